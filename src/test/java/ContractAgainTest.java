import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class ContractAgainTest {
	@Test
	public void aContractSignedAgainStartsWithItsFullSpotsAndDays() throws Exception {
		Harness game = new Harness();
		game.enter(7);
		StatEntry contract = (StatEntry) game.controller.contracts.elementAt(0);
		contract.value = contract.width;
		contract.vdest = 0;
		game.press(GameCanvas.FIRE_PRESSED);
		assertTrue(game.me.effects.contains(contract));
		assertEquals(0, contract.value);
		assertEquals(contract.maxValue, contract.vdest);
	}
}
