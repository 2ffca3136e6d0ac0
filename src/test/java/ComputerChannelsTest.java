import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class ComputerChannelsTest {
	@Test
	public void theComputerChannelsBuyMoviesAndPlanThemWithinADay() throws Exception {
		Harness game = new Harness();
		game.until(23, 0);
		for (int i = 1; i < 3; i++) {
			assertTrue(game.players[i].units.size() > 1);
			assertNotEquals(-1, game.players[i].unitGrid[0][6]);
		}
	}

	@Test
	public void aComputerChannelPlansNothingWithoutMoviesAndNothingPastMidnight() throws Exception {
		Harness game = new Harness();
		Battlefield other = game.players[1];
		Object ai = Harness.get(other, "aiPlayer");
		other.units.removeAllElements();
		Harness.call(ai, "fillRow");
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1 }, other.unitGrid[0]);
		other.units.addElement(((Vector) Harness.get(game.screen, "rooms")).elementAt(5));
		other.unitGrid[0] = new int[] { 0, 0, 0, 0, 0, 0, -1 };
		Harness.call(ai, "fillRow");
		assertEquals(0, other.unitGrid[0][6]);
	}

	@Test
	public void aComputerChannelPicksHeadlinesOnlyFromTheCategoriesItSubscribed() throws Exception {
		Harness game = new Harness();
		Battlefield other = game.players[1];
		Vector headlines = (Vector) Harness.get(game.screen, "headlines");
		headlines.removeAllElements();
		for (int i = 0; i < 7; i++) headlines.insertElementAt(new SlotInfo("Scoop " + i, 1, 17, 1, i < 4 ? 0 : 1, 3), 0);
		other.powerOn[0] = true;
		Harness.call(Harness.get(other, "aiPlayer"), "rebalance");
		for (int i = 0; i < 3; i++) assertEquals(0, ((SlotInfo) headlines.elementAt(other.slotUnit[i])).category);
	}
}
