public final class ItemSpec {
	public String	name;
	public int		price;
	public int		range;
	public int		damage;
	public int		speed;
	public int		cooldown;
	public int		durability;
	public boolean	ready;

	public ItemSpec( String n, int p, int r, int d, int s, int c, int m ) {
		name = n;
		price = p;
		range = r;
		damage = d;
		speed = s;
		cooldown = c;
		durability = m;
		ready = true;
	}

}
