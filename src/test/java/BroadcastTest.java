/*
 * Runs the clock through a planned hour and an empty one to check audience, commercial payment and
 * the missed-hour counter, and calls tickContracts directly to check the penalty.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class BroadcastTest {
	@Test
	public void aPlannedHourHasAnAudienceAndItsCommercialPaysAnEmptyHourIsMissed() throws Exception {
		Harness game = new Harness();
		StatEntry contract = (StatEntry) ((Vector) Harness.get(game.screen, "contracts")).elementAt(1);
		game.me.setContract(contract, true);
		game.controller.contractOffers.removeElement(contract);
		// Movie 0 and commercial 0 go in the first slot of the first row, which the test expects
		// to air at 18:00.
		game.me.movieSlots[0][0] = 0;
		game.me.commercialSlots[0][0] = 0;
		int money = game.me.money;
		game.until(18, 5);
		assertTrue(game.me.audience > 0);
		game.until(18, 56);
		assertEquals(1, contract.aired);
		assertEquals(money + contract.bonus, game.me.money);
		assertFalse(game.me.contracts.contains(contract));
		game.until(19, 6);
		// After 19:00 passes with nothing planned, counters[0] has counted one missed hour.
		assertEquals(1, game.me.counters[0]);
	}

	@Test
	public void aContractWhoseDaysRunOutCostsItsPenalty() throws Exception {
		Harness game = new Harness();
		StatEntry contract = (StatEntry) ((Vector) Harness.get(game.screen, "contracts")).elementAt(0);
		game.me.setContract(contract, true);
		// With one day left, a single tickContracts call runs the contract out.
		contract.daysLeft = 1;
		int money = game.me.money;
		game.me.tickContracts();
		assertEquals(money - contract.penalty, game.me.money);
		assertFalse(game.me.contracts.contains(contract));
	}
}
