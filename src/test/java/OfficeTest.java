/*
 * Walks the office menus with key presses to plan a movie, move it, remove it and place a
 * commercial. After each step it checks the first row of slots, where -1 marks an empty hour.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class OfficeTest {
	@Test
	public void moviesAndCommercialsArePlannedMovedAndRemoved() throws Exception {
		Harness game = new Harness();
		Monster rebel = (Monster) ((Vector) Harness.get(game.screen, "movies")).elementAt(5);
		// The expected rows show that this movie takes three hours.
		game.me.setMovie(rebel, true);
		game.me.setContract((StatEntry) ((Vector) Harness.get(game.screen, "contracts")).elementAt(1), true);
		int m = game.me.movies.indexOf(rebel);
		game.enter(game.me.firstRoomId);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertArrayEquals(new int[] { m, m, m, -1, -1, -1, -1 }, game.me.movieSlots[0]);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		// The move shifts all three hours from 0 to 2 through 2 to 4.
		assertArrayEquals(new int[] { -1, -1, m, m, m, -1, -1 }, game.me.movieSlots[0]);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.RIGHT_PRESSED);
		// Fire and then right clear every hour of the movie.
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1 }, game.me.movieSlots[0]);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		// The commercial lands in hour 2 and refers to contract 0.
		assertArrayEquals(new int[] { -1, -1, 0, -1, -1, -1, -1 }, game.me.commercialSlots[0]);
	}

	@Test
	public void theRightKeyOpensTheHighlightedGenreOnlyWhenItHasMovies() throws Exception {
		Harness game = new Harness();
		game.me.setMovie((Monster) ((Vector) Harness.get(game.screen, "movies")).elementAt(5), true);
		game.enter(game.me.firstRoomId);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		// The first right is on a genre with no movies and must not open it; up and then right
		// open the genre that has the movie.
		game.press(GameCanvas.RIGHT_PRESSED);
		game.press(GameCanvas.UP_PRESSED);
		game.press(GameCanvas.RIGHT_PRESSED);
		game.tick(false);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertArrayEquals(new int[] { 0, -1, -1, -1, -1, -1, -1 }, game.me.movieSlots[0]);
	}
}
