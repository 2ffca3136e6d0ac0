import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void theHostShowsTheMenu() throws Exception {
		Harness.midlet();
		for (int i = 0; i < 50 && !(Harness.current() instanceof MenuCanvas); i++) Thread.sleep(100);
		assertTrue(Harness.current() instanceof MenuCanvas);
	}
}
