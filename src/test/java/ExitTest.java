/*
 * Picks the fourth menu item and checks that the MIDlet is gone and the options store holds one
 * record.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitGameSavesTheOptionsAndEndsTheMidlet() throws Exception {
		MenuTest.choose(MenuTest.menu(), 3);
		assertNotSame(Harness.midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(1, RecordStore.openRecordStore("mtvOptions", false).getNumRecords());
	}
}
