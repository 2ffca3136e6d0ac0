/*
 * Checks that the menu is the first screen shown after startup.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void theHostShowsTheMenu() throws Exception {
		assertTrue(Harness.current(MenuCanvas.class) instanceof MenuCanvas);
	}
}
