/*
 * Checks that a movie in the archive can be returned for its price only while no slot plans it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class ArchiveTest {
	@Test
	public void aMovieGoesBackOnlyWhileItIsNotPlanned() throws Exception {
		Harness game = new Harness();
		Monster movie = (Monster) game.me.movies.elementAt(0);
		// Plans movie index 0 in the first hour, so the first return attempt must leave it in
		// place.
		game.me.movieSlots[0][0] = 0;
		game.enter(game.me.firstRoomId + 3);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.movies.contains(movie));
		game.press(GameCanvas.FIRE_PRESSED);
		game.me.movieSlots[0][0] = -1;
		int money = game.me.money;
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertFalse(game.me.movies.contains(movie));
		assertEquals(money + movie.price, game.me.money);
	}
}
