/*
 * Subscribes to category 0 in the news room, picks a headline for 5 and checks for an audience at
 * 18:01.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class NewsTest {
	@Test
	public void aSubscriptionCostsItsPriceAndPickedHeadlinesPayInTheNextHour() throws Exception {
		Harness game = new Harness();
		Vector headlines = (Vector) Harness.get(game.screen, "headlines");
		// Puts three category-0 scoops at the front of the list, so index 0 is one of them.
		for (int i = 0; i < 3; i++) headlines.insertElementAt(new SlotInfo("Scoop " + i, 1, 17, 5, 0, 3), 0);
		game.enter(game.me.firstRoomId + 1);
		int money = game.me.money, dailyCosts = game.me.dailyCosts;
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.subscribed[0]);
		assertEquals(money - Battlefield.subscriptionCosts[0], game.me.money);
		assertEquals(dailyCosts + Battlefield.subscriptionCosts[0], game.me.dailyCosts);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals(0, game.me.newsSlots[0]);
		assertEquals(money - Battlefield.subscriptionCosts[0] - 5, game.me.money);
		// Fills news slots 1 and 2 directly, without the menu.
		game.me.pickHeadline(1, 1, 5, headlines);
		game.me.pickHeadline(2, 2, 5, headlines);
		game.until(18, 1);
		assertTrue(game.me.audience > 0);
	}
}
