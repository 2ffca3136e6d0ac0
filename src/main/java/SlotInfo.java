import java.io.DataOutputStream;
import java.io.IOException;

public final class SlotInfo {
	public String	name;
	public int		slot;
	public int		startTick;
	public int		strength;
	public int		cap;
	public int		history[];

	public SlotInfo( String n, int s, int t, int str, int m, int len ) {
		name = n;
		slot = s;
		startTick = t;
		strength = str;
		cap = m;
		history = new int[len];
		for ( int j = 0; j < len; ++j ) {
			history[j] = -1;
		}
	}

	public final void update( int tick, int s ) {
		if ( s != slot ) {
			strength = 1;
			return;
		}

		strength = Math.max( 1, strength - (tick - startTick) / 2 );
	}

	public final void save( DataOutputStream dos ) throws IOException {
		dos.writeUTF( name );
		dos.writeInt( slot );
		dos.writeInt( startTick );
		dos.writeInt( strength );
		dos.writeInt( cap );

		dos.writeInt( history.length );
		for ( int i = 0; i < history.length; ++i ) {
			dos.writeInt( history[i] );
		}
	}

}
