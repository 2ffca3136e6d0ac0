import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

public final class Battlefield extends BoardSprite {
	public Vector	units;
	public Vector	activeUnits;
	public Vector	effects;
	public Vector	traps;
	public Vector	tokens;

	public int		gold;
	public int		score;
	public int		stage;
	public int		lives;
	public int		upkeep;
	public int		timeLimit;
	public int		maxGold;
	public int		cellWidth;
	public String	mapName;
	public int[][]	levelTable;
	public int[][]	unitGrid;
	public int[][]	extraTable;
	public int[][]	kindGrid;
	public int[]	counters	= { 0, 0, 0 };
	public int[]	slotUnit;
	public String[][] labels;
	public static final int[] powerCosts =
	{
			1, 10, 10
	};
	public boolean[] powerOn = new boolean[3];
	private AutoPlayer aiPlayer;

	public Battlefield( int col, int row, Sprite s, int w, int h, int level, String name, MovingSprite b, int[][] g,
			String map, int id, boolean auto, int off, int[][] auto_pos, StudioCanvas canv, Scheduler sched,
			String[] text ) {
		super( col, row, id, s, w, h, b, g, off, text );
		gold = 225;
		score = 0;
		maxGold = 500;
		cellWidth = 33;
		upkeep = 26;
		timeLimit = 200;
		mapName = map;
		stage = level;
		units = new Vector();
		activeUnits = new Vector();
		effects = new Vector();
		traps = new Vector();
		tokens = new Vector();
		unitGrid = new int[1][7];
		kindGrid = new int[1][7];
		slotUnit = new int[3];
		labels = new String[1][7];
		levelTable = new int[1][7];
		extraTable = new int[1][7];

		for ( int i = 0; i < 3; ++i ) {
			slotUnit[i] = -1;
			powerOn[i] = false;
		}

		for ( int m = 0; m < 1; ++m ) {
			for ( int n = 0; n < 7; ++n ) {
				unitGrid[m][n] = -1;
			}
		}

		for ( int i = 0; i < 1; ++i ) {
			for ( int j = 0; j < 7; ++j ) {
				kindGrid[i][j] = -1;
				labels[i][j] = "";
				levelTable[i][j] = -1;
				extraTable[i][j] = -1;
			}
		}

		if ( auto ) {
			aiPlayer = new AutoPlayer( this, auto_pos, canv, sched );
		}
	}

	public final void placeUnit( Monster m, boolean contain ) {
		if ( contain ) {
			if ( gold >= m.cost && units.size() < 10 ) {
				gold -= m.cost;
				m.owner = tileCode;
				units.addElement( m );
			}
		}
		else {
			m.owner = 0;
			gold += m.cost;
			dropIndex( unitGrid[0], units.indexOf( m ) );
			units.removeElement( m );
		}

		refreshActiveUnits();
	}

	public final void refreshActiveUnits() {
		activeUnits.removeAllElements();
		Enumeration e = units.elements();

		for ( ; e.hasMoreElements(); ) {
			Monster m;

			if ( !(m = (Monster) e.nextElement()).usedUp && (m.genre != 8 || countOccupied( m, 7 ) == 0) ) {
				activeUnits.addElement( m );
			}
		}
	}

	public final int countUnits( int level ) {
		if ( 0 == activeUnits.size() ) {
			return 0;
		}
		int count = 0;
		Enumeration e = activeUnits.elements();

		for ( ; e.hasMoreElements(); ) {
			Monster m;

			if ( (m = (Monster) e.nextElement()).genre != level && level != -1 ) {
				continue;
			}
			++count;
		}

		return count;
	}

	public final int countOccupied( Monster m, int col ) {
		int i = 0;
		int j = col < unitGrid[0].length ? col : unitGrid[0].length;

		for ( int k = 0; k < j; ++k ) {
			if ( unitGrid[0][k] == units.indexOf( m ) ) {
				++i;
			}
		}

		return i;
	}

	public final void setTrap( Show s, boolean contain ) {
		if ( contain ) {
			if ( gold < s.baseScore ) {
				return;
			}

			gold -= s.baseScore;
			s.sortKey = tileCode;
			traps.addElement( s );
		}
		else {
			s.sortKey = 0;
			gold += s.baseScore;
			traps.removeElement( s );
		}
	}

	public final void setEffect( StatEntry e, boolean contain ) {
		if ( contain ) {
			if ( effects.size() >= 10 ) {
				return;
			}

			e.owner = tileCode;
			e.aired = 0;
			e.daysLeft = e.days;
			effects.addElement( e );
		}
		else {
			e.owner = 0;
			dropIndex( kindGrid[0], effects.indexOf( e ) );
			effects.removeElement( e );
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

	public final void tickEffects() {
		for ( int i = 0; i < effects.size(); ++i ) {
			StatEntry e = (StatEntry) effects.elementAt( i );

			if ( --e.daysLeft == 0 ) {
				gold -= e.penalty;
				setEffect( e, false );
				--i;
			}
		}
	}

	public final void addToken( SerialItemGroup t ) {
		tokens.addElement( t );
	}

	public final void removeToken( SerialItemGroup t ) {
		tokens.removeElement( t );
	}

	public final boolean hasToken( String t ) {
		Enumeration e = tokens.elements();
		boolean exists = false;

		for ( ; e.hasMoreElements(); ) {
			SerialItemGroup tl;

			if ( (tl = (SerialItemGroup) e.nextElement()).name.equals( t ) ) {
				exists = true;
			}
		}

		return exists;
	}

	public final SerialItemGroup findToken( String t ) {
		Enumeration e = tokens.elements();
		SerialItemGroup tl = null;

		for ( ; e.hasMoreElements(); ) {
			if ( (tl = (SerialItemGroup) e.nextElement()).name.equals( t ) ) {
				return tl;
			}
		}

		return null;
	}

	public final boolean setPower( int k, boolean l ) {
		if ( l && !powerOn[k] && gold >= powerCosts[k] ) {
			gold -= powerCosts[k];
			upkeep += powerCosts[k];
			powerOn[k] = true;
		}
		else if ( !l && powerOn[k] ) {
			powerOn[k] = false;
			upkeep -= powerCosts[k];
		}

		return powerOn[k];
	}

	public final void assignSlot( int k, int l, int m, Vector s ) {
		if ( gold < m ) {
			return;
		}

		gold -= m;

		if ( k < slotUnit.length ) {
			slotUnit[k] = l;
		}

		SlotInfo si;
		(si = (SlotInfo) s.elementAt( l )).pickedSlots[tileCode - 1] = k;
	}

	// deducts the cost of every active power from the gold
	public final void refundPowers() {
		if ( powerOn[0] ) {
			gold -= powerCosts[0];
		}

		if ( powerOn[1] ) {
			gold -= powerCosts[1];
		}

		if ( powerOn[2] ) {
			gold -= powerCosts[2];
		}
	}

	public final void setGridCell( int col, int row, int gridValue ) {
		roomOccupants[row][col] = gridValue;
	}

	public final void handleTap( int col, int row ) {
		if ( aiPlayer != null ) {
			aiPlayer.update( col, row );
		}
	}

	public final void runAi() {
		if ( aiPlayer != null ) {
			aiPlayer.clearTasks();
		}
	}

	public final void loadLevel( DataInputStream dis, Vector u, Vector e, Vector t, Vector p, int[][] a,
			StudioCanvas c, Scheduler s ) throws IOException {
		super.readState( dis );
		mapName = dis.readUTF();
		gold = dis.readInt();
		score = dis.readInt();
		maxGold = dis.readInt();
		cellWidth = dis.readInt();
		lives = dis.readInt();
		upkeep = dis.readInt();
		timeLimit = dis.readInt();
		powerOn[0] = dis.readBoolean();
		powerOn[1] = dis.readBoolean();
		powerOn[2] = dis.readBoolean();

		for ( int i = 0; i < slotUnit.length; ++i ) {
			slotUnit[i] = dis.readInt();
		}

		for ( int i = 0; i < counters.length; ++i ) {
			counters[i] = dis.readInt();
		}

		for ( int i = 0; i < 1; ++i ) {
			for ( int j = 0; j < 7; ++j ) {
				unitGrid[i][j] = dis.readInt();
				kindGrid[i][j] = dis.readInt();
				labels[i][j] = dis.readUTF();
				levelTable[i][j] = dis.readInt();
				extraTable[i][j] = dis.readInt();
			}
		}

		boolean auto;

		if ( auto = dis.readBoolean() ) {
			aiPlayer = new AutoPlayer( this, a, c, s );
		}
		else if ( aiPlayer != null ) {
			aiPlayer = null;
		}

		if ( aiPlayer != null ) {
			aiPlayer.load( dis );
		}

		int j = dis.readInt();
		effects.removeAllElements();

		for ( ; j-- > 0; ) {
			StatEntry k = (StatEntry) e.elementAt( dis.readInt() );
			effects.addElement( k );
			k.owner = tileCode;
			k.aired = dis.readInt();
			k.daysLeft = dis.readInt();
		}

		j = dis.readInt();
		traps.removeAllElements();

		for ( ; j-- > 0; ) {
			Show k = (Show) t.elementAt( dis.readInt() );
			traps.addElement( k );
			k.sortKey = tileCode;
			k.readState( dis, u );
		}

		j = dis.readInt();
		tokens.removeAllElements();

		for ( ; j-- > 0; ) {
			SerialItemGroup k = new SerialItemGroup( "", new String[] { "00xx" } );
			tokens.addElement( k );
			k.load( dis, p );
		}

		j = dis.readInt();
		units.removeAllElements();

		for ( ; j-- > 0; ) {
			Monster k = (Monster) u.elementAt( dis.readInt() );
			units.addElement( k );
			k.owner = tileCode;
			k.topicality = dis.readInt();
			k.cost = dis.readInt();
			k.currentEpisode = dis.readInt();
		}

		refreshActiveUnits();
	}

	public final void saveLevel( DataOutputStream dos, Vector u, Vector e, Vector t ) throws IOException {
		super.writeState( dos );
		dos.writeUTF( mapName );
		dos.writeInt( gold );
		dos.writeInt( score );
		dos.writeInt( maxGold );
		dos.writeInt( cellWidth );
		dos.writeInt( lives );
		dos.writeInt( upkeep );
		dos.writeInt( timeLimit );
		dos.writeBoolean( powerOn[0] );
		dos.writeBoolean( powerOn[1] );
		dos.writeBoolean( powerOn[2] );

		int i;

		for ( i = 0; i < slotUnit.length; ++i ) {
			dos.writeInt( slotUnit[i] );
		}

		for ( i = 0; i < counters.length; ++i ) {
			dos.writeInt( counters[i] );
		}

		for ( i = 0; i < 1; ++i ) {
			for ( int j = 0; j < 7; ++j ) {
				dos.writeInt( unitGrid[i][j] );
				dos.writeInt( kindGrid[i][j] );
				dos.writeUTF( labels[i][j] );
				dos.writeInt( levelTable[i][j] );
				dos.writeInt( extraTable[i][j] );
			}
		}

		dos.writeBoolean( aiPlayer != null );

		if ( aiPlayer != null ) {
			aiPlayer.save( dos );
		}

		dos.writeInt( effects.size() );

		if ( effects.size() > 0 ) {
			for ( Enumeration j = effects.elements(); j.hasMoreElements(); ) {
				StatEntry k = (StatEntry) j.nextElement();
				dos.writeInt( e.indexOf( k ) );
				dos.writeInt( k.aired );
				dos.writeInt( k.daysLeft );
			}
		}

		dos.writeInt( traps.size() );

		if ( traps.size() > 0 ) {
			for ( Enumeration j = traps.elements(); j.hasMoreElements(); ) {
				Show k = (Show) j.nextElement();
				dos.writeInt( t.indexOf( k ) );
				k.writeState( dos, u );
			}
		}

		dos.writeInt( tokens.size() );

		if ( tokens.size() > 0 ) {
			for ( Enumeration j = tokens.elements(); j.hasMoreElements(); ) {
				SerialItemGroup k;
				(k = (SerialItemGroup) j.nextElement()).save( dos );
			}
		}

		dos.writeInt( units.size() );

		if ( units.size() > 0 ) {
			for ( Enumeration j = units.elements(); j.hasMoreElements(); ) {
				Monster k = (Monster) j.nextElement();
				dos.writeInt( u.indexOf( k ) );
				dos.writeInt( k.topicality );
				dos.writeInt( k.cost );
				dos.writeInt( k.currentEpisode );
			}
		}
	}

}
