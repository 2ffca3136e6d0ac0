public final class Monster {
	public String	name;
	public String[]	frames;
	public int		range;
	public int		speed;
	public int		damage;
	public int		price;
	public int		level;
	public int		x;
	public int		y;
	public int		health;
	public int		radius;
	public boolean	isFlying;
	public boolean	isDead;
	public int		currentFrame;

	public Monster( String n, String[] f, int l, int r, int i, int size, int h, int p, int trap ) {
		name = n;
		frames = f;
		range = l;
		speed = r;
		damage = i;
		price = size;
		x = h;
		y = p;
		radius = 0;
		health = 100;
		level = price;
		isFlying = 1 == trap;
		currentFrame = 0;
		isDead = false;
	}

	// returns { start column, end column } of the cells this unit covers at the given column
	public final int[] findPosition( Battlefield grid, int center ) {
		int[] i = { 0, -1 };
		grid.units.indexOf( this );

		for ( ; i[0] < 7; ) {
			if ( grid.unitGrid[0][i[0]] == -1 ) {
				++i[0];
				continue;
			}

			Monster k = (Monster) grid.units.elementAt( grid.unitGrid[0][i[0]] );

			if ( k != this ) {
				i[0] += k.speed;
				continue;
			}

			if ( i[0] <= center && i[0] + speed - 1 >= center ) {
				i[1] = i[0] + speed - 1;
				break;
			}

			i[0] += k.speed;
		}

		return i;
	}

	public final boolean isAnimated() {
		return 1 < frames.length;
	}

	public final void advanceFrame() {
		if ( ++currentFrame > frames.length ) {
			currentFrame = 0;
			if ( isAnimated() ) {
				health = 0;
			}
		}
	}

	public final void heal() {
		health += 10;

		if ( health > 100 ) {
			health = 100;
		}
	}

	public final String frameAt( int k ) {
		for ( ; k >= frames.length; k -= frames.length ) {
			;
		}

		return frames[k];
	}

}
