/*
 * Checks that the Fast and Slow Speed commands set tickInterval to 200 and 6000.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SpeedTest {
	@Test
	public void theSpeedCommandsSetTheClocksPace() throws Exception {
		Harness game = new Harness();
		game.command("Fast Speed");
		assertEquals(200, game.screen.tickInterval);
		game.command("Slow Speed");
		assertEquals(6000, game.screen.tickInterval);
	}
}
