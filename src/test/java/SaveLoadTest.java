/*
 * Uses the soft-key commands to pause and continue, refuse a save inside a room, save and load a
 * changed day, hour and movie list, and quit.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SaveLoadTest {
	@Test
	public void pauseContinueSaveLoadAndQuit() throws Exception {
		Harness game = new Harness();
		game.command("Pause Game");
		game.command("Continue Game");
		assertEquals(1, Harness.get(game.screen, "runState"));
		// Continue restarts the loop thread, so it is stopped again before the test drives the
		// game by hand.
		Thread loop = (Thread) Harness.get(game.screen, "gameThread");
		game.screen.stopGame();
		loop.join();

		game.enter(game.me.firstRoomId);
		game.command("Save Game");
		assertEquals("Can't save when inside room", game.me.message);
		// The refused save leaves the games store empty.
		assertEquals(0, RecordStore.openRecordStore("mtvGames", true).getNumRecords());
		game.command("Back");

		Monster movie = (Monster) ((Vector) Harness.get(game.screen, "movies")).elementAt(5);
		game.me.setMovie(movie, true);
		Harness.set(game.screen, "day", 3);
		Harness.set(game.screen, "hour", 20);
		int money = game.me.money;
		game.command("Save Game");
		// Undoes the changes after saving, so only loading can restore them.
		game.me.setMovie(movie, false);
		Harness.set(game.screen, "day", 1);
		Harness.set(game.screen, "hour", 17);
		game.command("Load Game");
		assertEquals(money, game.me.money);
		assertEquals(3, Harness.get(game.screen, "day"));
		assertEquals(20, Harness.get(game.screen, "hour"));
		assertTrue(game.me.movies.contains(movie));

		game.command("Quit Game");
		assertNotSame(Harness.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
