/**
 * A movie or serial: price stays fixed while cost starts equal to it, topicality starts at 100 and
 * recovers by 10 up to 100, and currentEpisode counts showings. findPosition finds the schedule
 * cells it covers in a Battlefield.
 */
public final class Monster {
	public String	name;
	public String[]	episodes;
	public int		genre;
	public int		blocks;
	public int		year;
	public int		price;
	public int		cost;
	public int		critique;
	public int		boxOffice;
	public int		topicality;
	public int		owner;
	public boolean	adult;
	public boolean	usedUp;
	public int		currentEpisode;

	public Monster( String n, String[] e, int g, int b, int y, int p, int c, int o, int a ) {
		name = n;
		episodes = e;
		genre = g;
		blocks = b;
		year = y;
		price = p;
		critique = c;
		boxOffice = o;
		owner = 0;
		topicality = 100;
		cost = price;
		adult = 1 == a;
		currentEpisode = 0;
		usedUp = false;
	}

	// returns { start column, end column } of the cells this unit covers at the given column
	public final int[] findPosition( Battlefield grid, int center ) {
		// Empty cells advance by one and occupied cells by that movie's blocks; the end stays -1
		// if this movie does not cover center. Example: blocks 2 starting at cell 3 with center 4
		// gives {3, 4}.
		int[] i = { 0, -1 };

		for ( ; i[0] < 7; ) {
			if ( grid.movieSlots[0][i[0]] == -1 ) {
				++i[0];
				continue;
			}

			Monster k = (Monster) grid.movies.elementAt( grid.movieSlots[0][i[0]] );

			if ( k != this ) {
				i[0] += k.blocks;
				continue;
			}

			if ( i[0] <= center && i[0] + blocks - 1 >= center ) {
				i[1] = i[0] + blocks - 1;
				break;
			}

			i[0] += k.blocks;
		}

		return i;
	}

	public final boolean isSerial() {
		return 1 < episodes.length;
	}

	public final void advanceEpisode() {
		if ( ++currentEpisode > episodes.length ) {
			currentEpisode = 0;
			if ( isSerial() ) {
				topicality = 0;
			}
		}
	}

	public final void recoverTopicality() {
		topicality += 10;

		if ( topicality > 100 ) {
			topicality = 100;
		}
	}

	public final String episodeAt( int k ) {
		// Wraps k into range, e.g. 3 episodes and k 7 gives 1.
		for ( ; k >= episodes.length; k -= episodes.length ) {
			;
		}

		return episodes[k];
	}

}
