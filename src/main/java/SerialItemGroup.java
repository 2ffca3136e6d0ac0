import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class SerialItemGroup {

	public String name;
	public int count;
	public int[] roleIds;
	public String[] labels;
	public int[] staffIds;

	public SerialItemGroup(String name, String[] labelData) {
		this.name = name;
		this.count = labelData.length;
		this.roleIds = new int[this.count];
		this.staffIds = new int[this.count];
		this.labels = new String[this.count];
		for (int i = 0; i < labelData.length; i++) {
			// Each entry begins with a two-digit role id followed by the label, so "03Host" gives
			// role 3 and label "Host"; shorter entries throw.
			this.roleIds[i] = Integer.parseInt(labelData[i].substring(0, 2));
			this.labels[i] = labelData[i].substring(2);
			// -1 means no staff assigned, and load skips the pool lookup for it.
			staffIds[i] = -1;
		}
	}

	/**
	 * Replace this group's state with one read from a data stream; every hired item is marked as not available.
	 */
	public final void load(DataInputStream d, Vector staffPool) throws IOException {
		// Read name and count.
		this.name = d.readUTF();
		this.count = d.readInt();
		this.roleIds = new int[this.count];
		this.staffIds = new int[this.count];
		this.labels = new String[this.count];

		// Load individual items.
		ItemSpec staff;

		for (int i = 0; i < count; i++) {
			this.roleIds[i] = d.readInt();
			this.labels[i] = d.readUTF();
			this.staffIds[i] = d.readInt();
			if (this.staffIds[i] != -1) {
				// Staff ids are indexes into staffPool, so the pool must keep its saved order.
				staff = (ItemSpec)staffPool.elementAt(this.staffIds[i]);
				staff.available = false;
			}
		}
	}

	/**
	 * Save this group's state to a data stream.
	 */
	public final void save(DataOutputStream d) throws IOException {
		// Save name and count.
		d.writeUTF(this.name);
		d.writeInt(this.count);

		// Save individual items.
		for (int i = 0; i < count; i++) {
			// Field order must match load exactly.
			d.writeInt(this.roleIds[i]);
			d.writeUTF(this.labels[i]);
			d.writeInt(this.staffIds[i]);
		}
	}

}
