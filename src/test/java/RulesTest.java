/*
 * Calls game methods directly, private ones through the harness, to check single rules: the day
 * change, headline picks by the third channel, image after airing, slot renumbering on removal,
 * hiring from the supermarket, and the computer channel's tally.
 */
import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

/** The rules that a day's play rests on, each mended once. */
public class RulesTest {
	@Test
	public void theNextDayPublishesAShowToItsOwnerAndDropsOldHeadlinesFromEveryChannel() throws Exception {
		Harness game = new Harness();
		Battlefield third = game.players[2];
		Show show = (Show) ((Vector) Harness.get(game.screen, "scripts")).elementAt(0);
		third.money = 1000;
		third.setScript(show, true);
		// Ready on day 2, so one runNextDay finishes it.
		show.readyDay = 2;
		Vector headlines = (Vector) Harness.get(game.screen, "headlines");
		headlines.insertElementAt(new SlotInfo("old", 0, 18, 1, 0, 3), 0);
		headlines.insertElementAt(new SlotInfo("tomorrow", 2, 18, 1, 0, 3), 1);
		// Slot 0 points to "tomorrow" at index 1 and slot 1 to "old" at index 0; once the old
		// headline is dropped, tomorrow's moves to index 0 and slot 1 empties.
		third.newsSlots[0] = 1;
		third.newsSlots[1] = 0;
		Harness.call(game.screen, "runNextDay");
		Monster produced = (Monster) third.movies.lastElement();
		assertEquals(show.name, produced.name);
		assertEquals(third.tileCode, produced.owner);
		assertEquals(0, third.newsSlots[0]);
		assertEquals(-1, third.newsSlots[1]);
	}

	@Test
	public void theThirdChannelPicksAHeadlineForItself() throws Exception {
		Harness game = new Harness();
		Vector headlines = (Vector) Harness.get(game.screen, "headlines");
		headlines.insertElementAt(new SlotInfo("Scoop", 1, 17, 1, 0, 3), 0);
		game.players[2].pickHeadline(1, 0, 0, headlines);
		// The third channel's pick is stored at its own index, 2, in pickedSlots.
		assertArrayEquals(new int[] { -1, -1, 1 }, ((SlotInfo) headlines.elementAt(0)).pickedSlots);
	}

	@Test
	public void theChannelWithTheMostViewersGainsImageAndTheOneWithTheFewestLosesIt() throws Exception {
		Harness game = new Harness();
		game.players[2].movieSlots[0][0] = 0;
		Harness.set(game.screen, "hour", 18);
		Harness.call(game.screen, "airMovies");
		// First only the third channel airs a movie, so it rises to 34 and the first channel drops
		// to 32. Then only the first channel airs, rising back to 33, and the second drops to 32.
		assertEquals(32, game.players[0].image);
		assertEquals(33, game.players[1].image);
		assertEquals(34, game.players[2].image);
		game.players[2].movieSlots[0][0] = -1;
		game.players[0].movieSlots[0][0] = 0;
		Harness.call(game.screen, "airMovies");
		assertEquals(33, game.players[0].image);
		assertEquals(32, game.players[1].image);
		assertEquals(34, game.players[2].image);
	}

	@Test
	public void removingAContractOrAMovieClearsItsSlotsAndMovesTheLaterOnesDown() throws Exception {
		Harness game = new Harness();
		Vector contracts = (Vector) Harness.get(game.screen, "contracts");
		StatEntry first = (StatEntry) contracts.elementAt(0), second = (StatEntry) contracts.elementAt(1);
		game.me.setContract(first, true);
		game.me.setContract(second, true);
		// Contracts 0 and 1 fill four hours. Removing contract 0 clears its hours and renumbers
		// contract 1 as 0.
		game.me.commercialSlots[0] = new int[] { 0, 1, 1, 0, -1, -1, -1 };
		game.me.setContract(first, false);
		assertArrayEquals(new int[] { -1, 0, 0, -1, -1, -1, -1 }, game.me.commercialSlots[0]);
		Monster movie = (Monster) game.me.movies.elementAt(0);
		game.me.money = 1000;
		game.me.setMovie((Monster) ((Vector) Harness.get(game.screen, "movies")).elementAt(5), true);
		// The same holds for movies: removing movie 0 empties its hour and shifts the bought movie
		// from index 1 to 0.
		game.me.movieSlots[0] = new int[] { 0, 1, 1, -1, -1, -1, -1 };
		game.me.setMovie(movie, false);
		assertArrayEquals(new int[] { -1, 0, 0, -1, -1, -1, -1 }, game.me.movieSlots[0]);
	}

	@Test
	public void aHiredPersonLeavesTheSupermarket() throws Exception {
		Harness game = new Harness();
		Show show = (Show) ((Vector) Harness.get(game.screen, "scripts")).elementAt(0);
		game.me.addShoppingList(show.nextPart());
		game.enter(9);
		game.press(GameCanvas.FIRE_PRESSED);
		game.press(GameCanvas.FIRE_PRESSED);
		SerialItemGroup list = (SerialItemGroup) game.me.shoppingLists.elementAt(0);
		Vector free = game.controller.findItemsByState(list.roleIds[0], true);
		game.me.money = 1000;
		game.press(GameCanvas.FIRE_PRESSED);
		assertNotEquals(-1, list.staffIds[0]);
		// Hiring takes one person out of the free list for that role.
		assertEquals(free.size() - 1, game.controller.findItemsByState(list.roleIds[0], true).size());
	}

	@Test
	public void aComputerChannelCountsTheContractItReplaces() throws Exception {
		Harness game = new Harness();
		Battlefield other = game.players[1];
		StatEntry big = (StatEntry) ((Vector) Harness.get(game.screen, "contracts")).lastElement();
		other.setContract(big, true);
		other.movieSlots[0][0] = 0;
		other.commercialSlots[0][0] = 0;
		Hashtable counts = (Hashtable) Harness.call(Harness.get(other, "aiPlayer"), "tallyCounts");
		// The tally for this contract's minimum audience must come out as -1.
		assertEquals(new Integer(-1), counts.get(new Integer(big.minAudience)));
	}
}
