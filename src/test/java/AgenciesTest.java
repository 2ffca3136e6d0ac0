/*
 * Checks the movie and contract agencies. Each test enters the room and presses fire on the first
 * offer. The first press buys or signs it, the second gives it back, and the money, lists and
 * owner code are compared before and after.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class AgenciesTest {
	@Test
	public void aMovieBoughtIsPaidAndYoursAndGivenBackIsRefunded() throws Exception {
		Harness game = new Harness();
		game.enter(6);
		Monster movie = (Monster) game.controller.movieOffers.elementAt(0);
		int money = game.me.money;
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.movies.contains(movie));
		assertEquals(money - movie.price, game.me.money);
		assertEquals(game.me.tileCode, movie.owner);
		game.press(GameCanvas.FIRE_PRESSED);
		assertFalse(game.me.movies.contains(movie));
		assertEquals(money, game.me.money);
	}

	@Test
	public void aContractIsSignedAfreshAfterItsLastRunAndGivenBack() throws Exception {
		Harness game = new Harness();
		game.enter(7);
		StatEntry contract = (StatEntry) game.controller.contractOffers.elementAt(0);
		// With every spot aired and no days left, the contract looks used up, so signing it again
		// must reset aired to 0 and daysLeft to days.
		contract.aired = contract.spots;
		contract.daysLeft = 0;
		game.press(GameCanvas.FIRE_PRESSED);
		assertEquals(game.me.tileCode, contract.owner);
		assertEquals(0, contract.aired);
		assertEquals(contract.days, contract.daysLeft);
		game.press(GameCanvas.FIRE_PRESSED);
		assertFalse(game.me.contracts.contains(contract));
		assertEquals(0, contract.owner);
	}
}
