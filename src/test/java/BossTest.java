/*
 * Drives the boss room. The first test presses fire until cursor mode returns, moves the cursor
 * five columns left and walks to the room there. The second picks menu rows with down and fire and
 * checks money, daily costs and reach.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class BossTest {
	@Test
	public void afterTheBossTheCursorIsYoursAndTakesTheFigure() throws Exception {
		Harness game = new Harness();
		game.walk();
		assertEquals(game.me.firstRoomId + 2, game.screen.layout[game.me.row][game.me.column]);
		assertFalse(game.screen.cursorMode);
		for (int i = 0; i < 10 && !game.screen.cursorMode; i++) game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.screen.cursorMode);
		game.press(GameCanvas.FIRE_PRESSED);
		assertFalse(game.me.inside);
		Sprite cursor = (Sprite) Harness.get(game.screen, "cursorSprite");
		assertTrue(cursor.isVisible());
		// The cursor starts over the figure, 15 pixels per column, so column 3 would put it at x
		// 45.
		assertEquals(game.me.column * 15, cursor.getX());
		for (int i = 0; i < 5; i++) game.press(GameCanvas.LEFT_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.walk();
		assertTrue(game.me.inside);
		assertEquals(game.me.firstRoomId, game.screen.layout[game.me.row][game.me.column]);
	}

	@Test
	public void theBossRefusesALoanToAWeakChannelAndSellsMoreReach() throws Exception {
		Harness game = new Harness();
		game.enter(game.me.firstRoomId + 2);
		int money = game.me.money, dailyCosts = game.me.dailyCosts, reach = game.me.reach;
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		// The loan is refused to this channel, so its money does not change.
		assertEquals(money, game.me.money);
		game.press(GameCanvas.FIRE_PRESSED);
		game.enter(game.me.firstRoomId + 2);
		for (int i = 0; i < 3; i++) game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.DOWN_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		// The row three steps down costs 60 at once and adds 50 to the daily costs and 2 to the
		// reach.
		assertEquals(money - 60, game.me.money);
		assertEquals(dailyCosts + 50, game.me.dailyCosts);
		assertEquals(reach + 2, game.me.reach);
	}
}
