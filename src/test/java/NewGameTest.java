/*
 * Checks a fresh game: three channels, only the player's without an aiPlayer, the clock at 17
 * moving a minute per clock tick, and one back layer for each visitor by 17:30.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void aNewGameHasThreeChannelsOneOfThemYoursAndARunningClock() throws Exception {
		Harness game = new Harness();
		assertSame(game.screen, Harness.current(GameScreen.class));
		assertEquals(3, game.players.length);
		for (int i = 0; i < 3; i++) {
			assertEquals(i == game.screen.playerIndex, Harness.get(game.players[i], "aiPlayer") == null);
		}
		assertEquals(17, Harness.get(game.screen, "hour"));
		game.tick(true);
		game.tick(true);
		assertEquals(2, Harness.get(game.screen, "minute"));
		game.until(17, 30);
		assertEquals(((Vector) Harness.get(game.screen, "visitors")).size(), ((LayerManager) Harness.get(game.screen, "backLayers")).getSize());
	}
}
