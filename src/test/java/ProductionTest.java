/*
 * Follows a script from the agency to the screen. It buys the script, takes it into the studio to
 * get a shopping list, hires someone for every role in the supermarket, then produces it until the
 * show appears among the movies. Two more tests cover a studio refusal, the last episode and a
 * role nobody free can play.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class ProductionTest {
	@Test
	public void aScriptIsBoughtCastProducedAndTheShowReachesTheArchive() throws Exception {
		Harness game = new Harness();
		game.me.money = 5000;
		game.enter(8);
		int pick = 0;
		while (((Show) game.controller.scriptOffers.elementAt(pick)).studioSize > 2) pick++;
		Show script = (Show) game.controller.scriptOffers.elementAt(pick);
		for (int i = 0; i < pick; i++) game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.scripts.contains(script));
		game.command("Back");

		game.enter(game.me.firstRoomId + 4);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		SerialItemGroup list = game.me.findShoppingList(script.name);
		assertNotNull(list);
		assertNull(game.me.findShoppingList("No such script"));
		game.command("Back");

		game.enter(9);
		game.press(GameCanvas.FIRE_PRESSED);
		// Each role takes two fire presses and a down to the next role, and must end with a staff
		// id other than -1.
		for (int i = 0; i < list.count; i++) {
			game.press(GameCanvas.FIRE_PRESSED);
			game.press(GameCanvas.FIRE_PRESSED);
			game.press(GameCanvas.DOWN_PRESSED);
			assertNotEquals(-1, list.staffIds[i]);
		}
		game.command("Back");

		game.enter(game.me.firstRoomId + 4);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.message.startsWith("The result will be"));
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.message.startsWith("Production takes"));
		while ((Integer) Harness.get(game.screen, "day") < script.readyDay) Harness.call(game.screen, "runNextDay");
		Monster show = (Monster) game.me.movies.lastElement();
		assertEquals(script.name, show.name);
		assertTrue(game.me.availableMovies.contains(show));
	}

	@Test
	public void theStudioTakesOnlyAScriptThatFitsItAndNoEpisodeAfterTheLast() throws Exception {
		Harness game = new Harness();
		Vector scripts = (Vector) Harness.get(game.screen, "scripts");
		Show big = (Show) scripts.elementAt(8), serial = (Show) scripts.elementAt(0);
		game.me.money = 5000;
		game.me.setScript(big, true);
		game.enter(game.me.firstRoomId + 4);
		game.press(GameCanvas.FIRE_PRESSED);
		// Script 8 does not fit the studio, so its studioColumn stays -1.
		assertEquals(-1, big.studioColumn);
		game.me.setScript(serial, true);
		// Marks every episode produced, so the next production is refused.
		serial.producedCount = serial.episodes.length;
		game.tick(false);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals("All episodes produced", game.me.message);
	}

	@Test
	public void theSupermarketHiresNobodyForARoleThatNobodyFreeCanPlay() throws Exception {
		Harness game = new Harness();
		game.me.addShoppingList(((Show) ((Vector) Harness.get(game.screen, "scripts")).elementAt(0)).nextPart());
		SerialItemGroup list = (SerialItemGroup) game.me.shoppingLists.elementAt(0);
		// With every free person for the first role made unavailable, that role stays unfilled.
		for (Object person : game.controller.findItemsByState(list.roleIds[0], true)) ((ItemSpec) person).available = false;
		game.enter(9);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals(-1, list.staffIds[0]);
	}
}
