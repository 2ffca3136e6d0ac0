import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class SerialItemGroup {

	public String name;
	public int count;
	public int[] ids;
	public String[] labels;
	public int[] linkIds;

	public SerialItemGroup(String name, String[] labelData) {
		this.name = name;
		this.count = labelData.length;
		this.ids = new int[this.count];
		this.linkIds = new int[this.count];
		this.labels = new String[this.count];
		for (int i = 0; i < labelData.length; i++) {
			this.ids[i] = Integer.parseInt(labelData[i].substring(0, 2));
			this.labels[i] = labelData[i].substring(2);
			linkIds[i] = -1;
		}
	}

	/**
	 * Replace this group's state with one read from a data stream; every linked item is marked as not ready.
	 */
	public final void load(DataInputStream d, Vector itemBases) throws IOException {
		// Read name and count.
		this.name = d.readUTF();
		this.count = d.readInt();
		this.ids = new int[this.count];
		this.linkIds = new int[this.count];
		this.labels = new String[this.count];

		// Load individual items.
		ItemSpec theBase;

		for (int i = 0; i < count; i++) {
			this.ids[i] = d.readInt();
			this.labels[i] = d.readUTF();
			this.linkIds[i] = d.readInt();
			if (this.linkIds[i] != -1) {
				theBase = (ItemSpec)itemBases.elementAt(this.linkIds[i]);
				theBase.available = false;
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
			d.writeInt(this.ids[i]);
			d.writeUTF(this.labels[i]);
			d.writeInt(this.linkIds[i]);
		}
	}

}
