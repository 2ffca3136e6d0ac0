/*
 * Headline record with day, hour, price, category and one picked slot per channel, each -1 until
 * picked.
 */
import java.io.DataOutputStream;
import java.io.IOException;

public final class SlotInfo {
	public String	title;
	public int		day;
	public int		hour;
	public int		price;
	public int		category;
	public int		pickedSlots[];

	public SlotInfo( String n, int d, int h, int p, int c, int len ) {
		title = n;
		day = d;
		hour = h;
		price = p;
		category = c;
		pickedSlots = new int[len];
		for ( int j = 0; j < len; ++j ) {
			pickedSlots[j] = -1;
		}
	}

	/**
	 * On another day the price drops to 1; otherwise each call subtracts half the hours past hour
	 * from the current price, never below 1. Example: price 10, hour 8, h 12 gives 8.
	 */
	public final void update( int h, int d ) {
		if ( d != day ) {
			price = 1;
			return;
		}

		price = Math.max( 1, price - (h - hour) / 2 );
	}

	public final void save( DataOutputStream dos ) throws IOException {
		dos.writeUTF( title );
		dos.writeInt( day );
		dos.writeInt( hour );
		dos.writeInt( price );
		dos.writeInt( category );

		dos.writeInt( pickedSlots.length );
		for ( int i = 0; i < pickedSlots.length; ++i ) {
			dos.writeInt( pickedSlots[i] );
		}
	}

}
