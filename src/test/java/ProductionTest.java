import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class ProductionTest {
	@Test
	public void aScriptIsBoughtCastProducedAndTheShowReachesTheArchive() throws Exception {
		Harness game = new Harness();
		game.me.gold = 5000;
		game.enter(8);
		int pick = 0;
		while (((Show) game.controller.scripts.elementAt(pick)).duration > 2) pick++;
		Show script = (Show) game.controller.scripts.elementAt(pick);
		for (int i = 0; i < pick; i++) game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.traps.contains(script));
		game.command("Back");

		game.enter(game.me.firstRoomId + 4);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		SerialItemGroup list = game.me.findToken(script.name);
		assertNotNull(list);
		assertNull(game.me.findToken("No such script"));
		game.command("Back");

		game.enter(9);
		game.press(GameCanvas.FIRE_PRESSED);
		for (int i = 0; i < list.count; i++) {
			game.press(GameCanvas.FIRE_PRESSED);
			game.press(GameCanvas.FIRE_PRESSED);
			game.press(GameCanvas.DOWN_PRESSED);
			assertNotEquals(-1, list.linkIds[i]);
		}
		game.command("Back");

		game.enter(game.me.firstRoomId + 4);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.message.startsWith("The result will be"));
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.message.startsWith("Production takes"));
		while ((Integer) Harness.get(game.screen, "day") < script.nextTime) Harness.call(game.screen, "runNextDay");
		Monster show = (Monster) game.me.units.lastElement();
		assertEquals(script.name, show.name);
		assertTrue(game.me.activeUnits.contains(show));
	}

	@Test
	public void theStudioTakesOnlyAScriptThatFitsItAndNoEpisodeAfterTheLast() throws Exception {
		Harness game = new Harness();
		Vector scripts = (Vector) Harness.get(game.screen, "people");
		Show big = (Show) scripts.elementAt(8), serial = (Show) scripts.elementAt(0);
		game.me.gold = 5000;
		game.me.setTrap(big, true);
		game.enter(game.me.firstRoomId + 4);
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals(-1, big.lastSlot);
		game.me.setTrap(serial, true);
		serial.watchCount = serial.episodes.length;
		game.tick(false);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals("All episodes produced", game.me.message);
	}

	@Test
	public void theSupermarketHiresNobodyForARoleThatNobodyFreeCanPlay() throws Exception {
		Harness game = new Harness();
		game.me.addToken(((Show) ((Vector) Harness.get(game.screen, "people")).elementAt(0)).nextPart());
		SerialItemGroup list = (SerialItemGroup) game.me.tokens.elementAt(0);
		for (Object person : game.controller.findItemsByState(list.ids[0], true)) ((ItemSpec) person).available = false;
		game.enter(9);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals(-1, list.linkIds[0]);
	}
}
