public final class StatEntry {

	public String key;
	public String label;
	public int x, y, speed;
	public int flags;
	public int width;
	public int maxValue, value, vdest;

	

	public StatEntry(String key, String label, int width, int maxValue, int x, int y, int speed) {
		this.key = key;
		this.label = label;
		this.width = width;
		this.maxValue = maxValue;
		this.value = 0;
		this.vdest = this.maxValue;
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.flags = 0;
	}

}
