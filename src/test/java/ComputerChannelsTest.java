/*
 * Checks the computer channels through their aiPlayer objects: buying and planning over a day, the
 * limits of fillRow, and headline picks restricted to subscribed categories.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class ComputerChannelsTest {
	@Test
	public void theComputerChannelsBuyMoviesAndPlanThemWithinADay() throws Exception {
		Harness game = new Harness();
		game.until(23, 0);
		// With the player on channel 0, indexes 1 and 2 are the computer channels.
		for (int i = 1; i < 3; i++) {
			assertTrue(game.players[i].movies.size() > 1);
			assertNotEquals(-1, game.players[i].movieSlots[0][6]);
		}
	}

	@Test
	public void aComputerChannelPlansNothingWithoutMoviesAndNothingPastMidnight() throws Exception {
		Harness game = new Harness();
		Battlefield other = game.players[1];
		Object ai = Harness.get(other, "aiPlayer");
		other.movies.removeAllElements();
		Harness.call(ai, "fillRow");
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1 }, other.movieSlots[0]);
		other.movies.addElement(((Vector) Harness.get(game.screen, "movies")).elementAt(5));
		// Only the seventh slot is free, and fillRow must put the one movie there.
		other.movieSlots[0] = new int[] { 0, 0, 0, 0, 0, 0, -1 };
		Harness.call(ai, "fillRow");
		assertEquals(0, other.movieSlots[0][6]);
	}

	@Test
	public void aComputerChannelPicksHeadlinesOnlyFromTheCategoriesItSubscribed() throws Exception {
		Harness game = new Harness();
		Battlefield other = game.players[1];
		Vector headlines = (Vector) Harness.get(game.screen, "headlines");
		headlines.removeAllElements();
		// Four scoops in category 0 and three in category 1; with only category 0 subscribed, all
		// three picks must be category 0.
		for (int i = 0; i < 7; i++) headlines.insertElementAt(new SlotInfo("Scoop " + i, 1, 17, 1, i < 4 ? 0 : 1, 3), 0);
		other.subscribed[0] = true;
		Harness.call(Harness.get(other, "aiPlayer"), "planNews");
		for (int i = 0; i < 3; i++) assertEquals(0, ((SlotInfo) headlines.elementAt(other.newsSlots[i])).category);
	}
}
