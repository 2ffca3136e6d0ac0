/*
 * Moves figures through the building. A figure takes the elevator into a room and leaves with
 * Back, is turned away from a room another channel holds, also after a save and load on day two,
 * and walks to a room picked on the elevator panel.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class WalkTest {
	@Test
	public void theElevatorTakesTheFigureToAnotherFloorAndBackLeavesTheRoom() throws Exception {
		Harness game = new Harness();
		game.enter(7);
		assertTrue(game.me.inside);
		assertEquals(3, game.me.row);
		assertEquals(3, ((MovingSprite) Harness.get(game.screen, "elevator")).row);
		game.command("Back");
		assertFalse(game.me.inside);
	}

	@Test
	public void anOccupiedRoomSaysSo() throws Exception {
		Harness game = new Harness(1);
		Battlefield other = game.players[2];
		other.setTarget(1, 6);
		// Ticks until the third channel stands in the room at column 1, row 6, before the player
		// tries it.
		for (int i = 0; i < 2000 && !other.inside; i++) game.tick(false);
		game.enter(6);
		assertFalse(game.me.inside);
		assertTrue(game.me.messagePending);
		assertEquals("This room is occupied", game.me.message);
	}

	@Test
	public void aRoomTakenInASaveFromASecondDayIsStillTakenAfterLoading() throws Exception {
		Harness game = new Harness(1);
		Harness.call(game.screen, "runNextDay");
		Battlefield other = game.players[2];
		other.setTarget(1, 6);
		for (int i = 0; i < 2000 && !other.inside; i++) game.tick(false);
		// Both channels are released around the save, so only loadState can mark the room taken
		// again.
		game.me.release();
		byte[] saved = game.screen.saveState(1);
		other.release();
		game.screen.loadState(saved, 1);
		game.enter(6);
		assertFalse(game.me.inside);
		assertEquals("This room is occupied", game.me.message);
	}

	@Test
	public void theElevatorPanelWalksToTheRoomPicked() throws Exception {
		Harness game = new Harness();
		game.enter(23);
		// The fourth panel entry leads to room 7.
		for (int i = 0; i < 3; i++) game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.walk();
		assertEquals(7, game.screen.layout[game.me.row][game.me.column]);
	}
}
