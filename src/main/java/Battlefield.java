/*
 * Keeps one channel's state: money, owned movies, contracts, scripts and shopping lists, plus a
 * seven-column schedule whose cells hold positions in the movies and contracts Vectors. Buying
 * stamps the base class tileCode on an object as its owner and takes money; selling clears the
 * owner, refunds, and calls dropIndex so the slot positions still match the Vectors.
 * availableMovies is a derived list, rebuilt after every movie change and after loading. loadState
 * must read fields in exactly the order saveState writes them, with owned objects stored as
 * indices into the shared master Vectors passed to both.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

public final class Battlefield extends BoardSprite {
	/**
	 * Owned movies; movieSlots stores positions in this Vector, so removing one shifts the
	 * positions of every later movie.
	 */
	public Vector	movies;
	/**
	 * Only refreshAvailableMovies fills this list; other methods here only read it.
	 */
	public Vector	availableMovies;
	/**
	 * Capped at 10 by setContract; commercialSlots stores positions in this Vector.
	 */
	public Vector	contracts;
	public Vector	scripts;
	public Vector	shoppingLists;

	public int		money;
	public int		audience;
	public int		color;
	public int		lives;
	public int		dailyCosts;
	public int		loan;
	public int		reach;
	public int		image;
	public String	hostName;
	public int[][]	levelTable;
	/**
	 * One row of seven cells, each a position in movies or -1 when empty; a movie spanning several
	 * blocks occupies only its first cell, as Monster.findPosition shows.
	 */
	public int[][]	movieSlots;
	public int[][]	extraTable;
	/**
	 * Same seven-cell layout as movieSlots, holding positions in contracts instead.
	 */
	public int[][]	commercialSlots;
	public int[]	counters	= { 0, 0, 0 };
	/**
	 * Three news positions, each a headline index or -1.
	 */
	public int[]	newsSlots;
	public String[][] labels;
	/**
	 * Indexed like subscribed; paid once on subscribing and added to dailyCosts while active.
	 */
	public static final int[] subscriptionCosts =
	{
			1, 10, 10
	};
	public boolean[] subscribed = new boolean[3];
	/**
	 * Exists only when the constructor's auto flag or a loaded save asks for it; every call
	 * through it checks for null first.
	 */
	private AutoPlayer aiPlayer;

	public Battlefield( int col, int row, Sprite s, int w, int h, int rgb, String name, MovingSprite b, int[][] g,
			String host, int id, boolean auto, int off, int[][] auto_pos, StudioCanvas canv, Scheduler sched,
			String[] text ) {
		super( col, row, id, s, w, h, b, g, off, text );
		money = 225;
		audience = 0;
		reach = 500;
		image = 33;
		dailyCosts = 26;
		loan = 200;
		hostName = host;
		color = rgb;
		movies = new Vector();
		availableMovies = new Vector();
		contracts = new Vector();
		scripts = new Vector();
		shoppingLists = new Vector();
		movieSlots = new int[1][7];
		commercialSlots = new int[1][7];
		newsSlots = new int[3];
		labels = new String[1][7];
		levelTable = new int[1][7];
		extraTable = new int[1][7];

		// The bound 3 matches the length of both newsSlots and subscribed.
		for ( int i = 0; i < 3; ++i ) {
			newsSlots[i] = -1;
			subscribed[i] = false;
		}

		// Empty cells must be -1, not 0, because 0 is a valid movie position for dropIndex and
		// findPosition.
		for ( int m = 0; m < 1; ++m ) {
			for ( int n = 0; n < 7; ++n ) {
				movieSlots[m][n] = -1;
			}
		}

		for ( int i = 0; i < 1; ++i ) {
			for ( int j = 0; j < 7; ++j ) {
				commercialSlots[i][j] = -1;
				labels[i][j] = "";
				levelTable[i][j] = -1;
				extraTable[i][j] = -1;
			}
		}

		if ( auto ) {
			aiPlayer = new AutoPlayer( this, auto_pos, canv, sched );
		}
	}

	/**
	 * Buying needs money of at least m.cost and fewer than 10 movies, otherwise nothing changes;
	 * selling refunds m.cost and clears its schedule cells.
	 */
	public final void setMovie( Monster m, boolean contain ) {
		if ( contain ) {
			if ( money >= m.cost && movies.size() < 10 ) {
				money -= m.cost;
				m.owner = tileCode;
				movies.addElement( m );
			}
		}
		else {
			m.owner = 0;
			money += m.cost;
			// The position is read before removeElement, since afterwards later movies have moved
			// down. Example: movies [A,B,C], selling B gives 1; cells holding 1 become -1 and
			// cells holding 2 become 1, which is C's new position.
			dropIndex( movieSlots[0], movies.indexOf( m ) );
			movies.removeElement( m );
		}

		refreshAvailableMovies();
	}

	/**
	 * Keeps movies not usedUp; a genre 8 movie is kept only while none of the seven cells holds
	 * it.
	 */
	public final void refreshAvailableMovies() {
		availableMovies.removeAllElements();
		Enumeration e = movies.elements();

		for ( ; e.hasMoreElements(); ) {
			Monster m;

			if ( !(m = (Monster) e.nextElement()).usedUp && (m.genre != 8 || countPlanned( m, 7 ) == 0) ) {
				availableMovies.addElement( m );
			}
		}
	}

	/**
	 * A genre of -1 counts every available movie.
	 */
	public final int countMovies( int genre ) {
		if ( 0 == availableMovies.size() ) {
			return 0;
		}
		int count = 0;
		Enumeration e = availableMovies.elements();

		for ( ; e.hasMoreElements(); ) {
			Monster m;

			if ( (m = (Monster) e.nextElement()).genre != genre && genre != -1 ) {
				continue;
			}
			++count;
		}

		return count;
	}

	/**
	 * Counts cells among the first col that hold m's position; col larger than the row is cut to
	 * its length.
	 */
	public final int countPlanned( Monster m, int col ) {
		int i = 0;
		int j = col < movieSlots[0].length ? col : movieSlots[0].length;

		for ( int k = 0; k < j; ++k ) {
			if ( movieSlots[0][k] == movies.indexOf( m ) ) {
				++i;
			}
		}

		return i;
	}

	/**
	 * Unlike setMovie there is no cap on how many scripts are held.
	 */
	public final void setScript( Show s, boolean contain ) {
		if ( contain ) {
			if ( money < s.price ) {
				return;
			}

			money -= s.price;
			s.owner = tileCode;
			scripts.addElement( s );
		}
		else {
			s.owner = 0;
			money += s.price;
			scripts.removeElement( s );
		}
	}

	/**
	 * Adding costs nothing but is refused at 10 contracts; it restarts aired at 0 and daysLeft at
	 * the full term days.
	 */
	public final void setContract( StatEntry e, boolean contain ) {
		if ( contain ) {
			if ( contracts.size() >= 10 ) {
				return;
			}

			e.owner = tileCode;
			e.aired = 0;
			e.daysLeft = e.days;
			contracts.addElement( e );
		}
		else {
			e.owner = 0;
			dropIndex( commercialSlots[0], contracts.indexOf( e ) );
			contracts.removeElement( e );
		}
	}

	// clears the slots holding the removed position and moves the later positions down by one
	public final void dropIndex( int[] slots, int removed ) {
		for ( int i = 0; i < slots.length; ++i ) {
			if ( slots[i] == removed ) {
				slots[i] = -1;
			}
			else if ( slots[i] > removed ) {
				--slots[i];
			}
		}
	}

	/**
	 * Each call counts one day off every contract; one reaching exactly zero costs its penalty and
	 * is removed.
	 */
	public final void tickContracts() {
		for ( int i = 0; i < contracts.size(); ++i ) {
			StatEntry e = (StatEntry) contracts.elementAt( i );

			if ( --e.daysLeft == 0 ) {
				money -= e.penalty;
				setContract( e, false );
				// Removal moves the next contract into position i, so i steps back to visit it.
				// Example: [X,Y] with X expiring at i 0 leaves Y at 0, and --i then ++i checks it.
				--i;
			}
		}
	}

	public final void addShoppingList( SerialItemGroup t ) {
		shoppingLists.addElement( t );
	}

	public final void removeShoppingList( SerialItemGroup t ) {
		shoppingLists.removeElement( t );
	}

	/**
	 * Scans the whole list; true if any list's name equals t.
	 */
	public final boolean hasShoppingList( String t ) {
		Enumeration e = shoppingLists.elements();
		boolean exists = false;

		for ( ; e.hasMoreElements(); ) {
			SerialItemGroup tl;

			if ( (tl = (SerialItemGroup) e.nextElement()).name.equals( t ) ) {
				exists = true;
			}
		}

		return exists;
	}

	/**
	 * Returns the first list whose name equals t, or null.
	 */
	public final SerialItemGroup findShoppingList( String t ) {
		Enumeration e = shoppingLists.elements();
		SerialItemGroup tl = null;

		for ( ; e.hasMoreElements(); ) {
			if ( (tl = (SerialItemGroup) e.nextElement()).name.equals( t ) ) {
				return tl;
			}
		}

		return null;
	}

	/**
	 * Subscribing needs no current subscription and money at least the fee, which is paid at once
	 * and added to dailyCosts; unsubscribing lowers dailyCosts with no refund. The returned state
	 * shows whether a subscribe failed. Example: category 1 with money 15 leaves 5 and returns
	 * true; with money 5 it returns false.
	 */
	public final boolean setSubscription( int category, boolean on ) {
		if ( on && !subscribed[category] && money >= subscriptionCosts[category] ) {
			money -= subscriptionCosts[category];
			dailyCosts += subscriptionCosts[category];
			subscribed[category] = true;
		}
		else if ( !on && subscribed[category] ) {
			subscribed[category] = false;
			dailyCosts -= subscriptionCosts[category];
		}

		return subscribed[category];
	}

	public final void pickHeadline( int slot, int headline, int price, Vector headlines ) {
		if ( money < price ) {
			return;
		}

		// The price is taken even when slot is past newsSlots, in which case only the headline
		// records the pick.
		money -= price;

		if ( slot < newsSlots.length ) {
			newsSlots[slot] = headline;
		}

		((SlotInfo) headlines.elementAt( headline )).pickedSlots[tileCode - 1] = slot;
	}

	// deducts the cost of every subscription from the money
	public final void chargeSubscriptions() {
		if ( subscribed[0] ) {
			money -= subscriptionCosts[0];
		}

		if ( subscribed[1] ) {
			money -= subscriptionCosts[1];
		}

		if ( subscribed[2] ) {
			money -= subscriptionCosts[2];
		}
	}

	public final void setRoomOccupant( int col, int row, int gridValue ) {
		// The grid is indexed row first, the reverse of the argument order.
		roomOccupants[row][col] = gridValue;
	}

	public final void updateComputer( int hour, int minute ) {
		if ( aiPlayer != null ) {
			aiPlayer.update( hour, minute );
		}
	}

	public final void clearComputerTasks() {
		if ( aiPlayer != null ) {
			aiPlayer.clearTasks();
		}
	}

	/**
	 * Reads the base class state, scalars, slot grids, optional computer player, then four counted
	 * lists. Owned objects come back by index into the master Vectors and get this channel's
	 * tileCode as owner.
	 */
	public final void loadState( DataInputStream dis, Vector allMovies, Vector allContracts, Vector allScripts, Vector allStaff, int[][] layout,
			StudioCanvas controller, Scheduler scheduler ) throws IOException {
		super.readState( dis );
		hostName = dis.readUTF();
		money = dis.readInt();
		audience = dis.readInt();
		reach = dis.readInt();
		image = dis.readInt();
		lives = dis.readInt();
		dailyCosts = dis.readInt();
		loan = dis.readInt();
		subscribed[0] = dis.readBoolean();
		subscribed[1] = dis.readBoolean();
		subscribed[2] = dis.readBoolean();

		for ( int i = 0; i < newsSlots.length; ++i ) {
			newsSlots[i] = dis.readInt();
		}

		for ( int i = 0; i < counters.length; ++i ) {
			counters[i] = dis.readInt();
		}

		for ( int i = 0; i < 1; ++i ) {
			for ( int j = 0; j < 7; ++j ) {
				movieSlots[i][j] = dis.readInt();
				commercialSlots[i][j] = dis.readInt();
				labels[i][j] = dis.readUTF();
				levelTable[i][j] = dis.readInt();
				extraTable[i][j] = dis.readInt();
			}
		}

		// A true flag builds a new computer player from the given layout whose own state follows
		// in the stream; false drops any existing one.
		if ( dis.readBoolean() ) {
			aiPlayer = new AutoPlayer( this, layout, controller, scheduler );
		}
		else if ( aiPlayer != null ) {
			aiPlayer = null;
		}

		if ( aiPlayer != null ) {
			aiPlayer.load( dis );
		}

		int j = dis.readInt();
		// Clearing first makes a load replace the lists rather than append to them.
		contracts.removeAllElements();

		for ( ; j-- > 0; ) {
			StatEntry k = (StatEntry) allContracts.elementAt( dis.readInt() );
			contracts.addElement( k );
			k.owner = tileCode;
			k.aired = dis.readInt();
			k.daysLeft = dis.readInt();
		}

		j = dis.readInt();
		scripts.removeAllElements();

		for ( ; j-- > 0; ) {
			Show k = (Show) allScripts.elementAt( dis.readInt() );
			scripts.addElement( k );
			k.owner = tileCode;
			k.readState( dis, allMovies );
		}

		j = dis.readInt();
		shoppingLists.removeAllElements();

		for ( ; j-- > 0; ) {
			// The group is built with placeholder values and then filled by load.
			SerialItemGroup k = new SerialItemGroup( "", new String[] { "00xx" } );
			shoppingLists.addElement( k );
			k.load( dis, allStaff );
		}

		j = dis.readInt();
		movies.removeAllElements();

		for ( ; j-- > 0; ) {
			Monster k = (Monster) allMovies.elementAt( dis.readInt() );
			movies.addElement( k );
			k.owner = tileCode;
			k.topicality = dis.readInt();
			k.cost = dis.readInt();
			k.currentEpisode = dis.readInt();
		}

		// availableMovies is not stored, so it is rebuilt from the restored movies.
		refreshAvailableMovies();
	}

	/**
	 * Writes in the order loadState reads; shopping lists are written whole, other owned objects
	 * as their master Vector index followed by per-owner fields.
	 */
	public final void saveState( DataOutputStream dos, Vector allMovies, Vector allContracts, Vector allScripts ) throws IOException {
		super.writeState( dos );
		dos.writeUTF( hostName );
		dos.writeInt( money );
		dos.writeInt( audience );
		dos.writeInt( reach );
		dos.writeInt( image );
		dos.writeInt( lives );
		dos.writeInt( dailyCosts );
		dos.writeInt( loan );
		dos.writeBoolean( subscribed[0] );
		dos.writeBoolean( subscribed[1] );
		dos.writeBoolean( subscribed[2] );

		int i;

		for ( i = 0; i < newsSlots.length; ++i ) {
			dos.writeInt( newsSlots[i] );
		}

		for ( i = 0; i < counters.length; ++i ) {
			dos.writeInt( counters[i] );
		}

		for ( i = 0; i < 1; ++i ) {
			for ( int j = 0; j < 7; ++j ) {
				dos.writeInt( movieSlots[i][j] );
				dos.writeInt( commercialSlots[i][j] );
				dos.writeUTF( labels[i][j] );
				dos.writeInt( levelTable[i][j] );
				dos.writeInt( extraTable[i][j] );
			}
		}

		dos.writeBoolean( aiPlayer != null );

		if ( aiPlayer != null ) {
			aiPlayer.save( dos );
		}

		dos.writeInt( contracts.size() );

		if ( contracts.size() > 0 ) {
			for ( Enumeration j = contracts.elements(); j.hasMoreElements(); ) {
				StatEntry k = (StatEntry) j.nextElement();
				dos.writeInt( allContracts.indexOf( k ) );
				dos.writeInt( k.aired );
				dos.writeInt( k.daysLeft );
			}
		}

		dos.writeInt( scripts.size() );

		if ( scripts.size() > 0 ) {
			for ( Enumeration j = scripts.elements(); j.hasMoreElements(); ) {
				Show k = (Show) j.nextElement();
				dos.writeInt( allScripts.indexOf( k ) );
				k.writeState( dos, allMovies );
			}
		}

		dos.writeInt( shoppingLists.size() );

		if ( shoppingLists.size() > 0 ) {
			for ( Enumeration j = shoppingLists.elements(); j.hasMoreElements(); ) {
				((SerialItemGroup) j.nextElement()).save( dos );
			}
		}

		dos.writeInt( movies.size() );

		if ( movies.size() > 0 ) {
			for ( Enumeration j = movies.elements(); j.hasMoreElements(); ) {
				Monster k = (Monster) j.nextElement();
				dos.writeInt( allMovies.indexOf( k ) );
				dos.writeInt( k.topicality );
				dos.writeInt( k.cost );
				dos.writeInt( k.currentEpisode );
			}
		}
	}

}
