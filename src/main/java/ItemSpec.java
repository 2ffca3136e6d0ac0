/**
 * Record of a named entry with an id, role, fee and three scores, marked available when built.
 */
public final class ItemSpec {
	public String	name;
	public int		id;
	public int		role;
	public int		fee;
	public int		humor;
	public int		appearance;
	public int		skill;
	public boolean	available;

	public ItemSpec( String n, int i, int r, int f, int h, int a, int s ) {
		name = n;
		id = i;
		role = r;
		fee = f;
		humor = h;
		appearance = a;
		skill = s;
		available = true;
	}

}
