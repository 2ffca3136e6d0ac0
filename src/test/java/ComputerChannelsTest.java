import static org.junit.Assert.*;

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
}
