/*
 * Covers the real estate and infoboard rooms, and sign text wrapping, which it reaches through
 * reflection on the controller's private wrapText and countLines methods.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class BuildingTest {
	@Test
	public void theRealEstateListsEveryFloorAndRentsNoRoomThatIsNotFree() throws Exception {
		Harness game = new Harness();
		game.enter(11);
		assertEquals(game.screen.signs.length - 1, game.controller.maxRow);
		int money = game.me.money;
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals(money, game.me.money);
		// Nothing is rented, so room 10 stays at row 0, column 1.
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
		// Signs 10 and 11 trade places: 11 now shows at row 0, column 1 and 10 at row 1, column 3.
		assertEquals(11, game.screen.signs[0][1]);
		assertEquals(10, game.screen.signs[1][3]);
	}

	@Test
	public void aSignWhoseFirstWordIsWiderThanItsCellKeepsThatWordOnItsFirstLine() throws Exception {
		Harness game = new Harness();
		Method wrap = StudioCanvas.class.getDeclaredMethod("wrapText", String.class, int.class, int.class, int.class, int.class, boolean.class);
		Method count = StudioCanvas.class.getDeclaredMethod("countLines", String.class, int.class);
		wrap.setAccessible(true);
		count.setAccessible(true);
		// One pixel narrower than "Tobacco", so that word alone overflows the cell; it must still
		// stay whole on the first line, and the text takes two lines.
		int narrow = ((Graphics) Harness.get(game.controller, "graphics")).getFont().stringWidth("Tobacco") - 1;
		assertEquals("Tobacco", wrap.invoke(game.controller, "Tobacco Lobby", 0, 0, narrow, 0, false));
		assertEquals(2, count.invoke(game.controller, "Tobacco Lobby", narrow));
	}
}
