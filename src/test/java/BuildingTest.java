import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class BuildingTest {
	@Test
	public void theRealEstateListsEveryFloorAndRentsNoRoomThatIsNotFree() throws Exception {
		Harness game = new Harness();
		game.enter(11);
		assertEquals(game.screen.occupancy.length - 1, game.controller.maxRow);
		int gold = game.me.gold;
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals(gold, game.me.gold);
		assertEquals(10, game.screen.layout[0][1]);
	}

	@Test
	public void theInfoboardSwapsTwoRoomsSigns() throws Exception {
		Harness game = new Harness();
		game.enter(22);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.RIGHT_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.command("Back");
		assertEquals(11, game.screen.occupancy[0][1]);
		assertEquals(10, game.screen.occupancy[1][3]);
	}
}
