/*
 * Moves a character through a grid of rooms on floors: it walks along its row and rides a shared
 * elevator to change rows. setTarget starts a trip, then each update call advances one animation
 * step, walking toward the elevator column, queueing once there, and on arrival calling enterRoom.
 * requestMove either keeps the character aboard the elevator or places it on the elevator's row.
 * roomOccupants is a shared grid recording who holds each room; arriving claims a room, while
 * setTarget, snapTo and release free it. readState and writeState persist the position and trip
 * flags.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public class BoardSprite {
	public int		column;				// current x grid position
	public int		row;				// current y grid position
	public boolean	inside;			// inside the room at its position
	public boolean	messagePending;
	public int		tileCode;			// channel 1..3, a visitor below 0
	public String	message;
	public int[][]	roomOccupants;
	public int		firstRoomId;
	public Sprite	sprite;				// animation sprite

	private boolean		moving			= false;
	public boolean		inElevator			= false;
	private boolean		elevatorCalled		= false;
	private int			targetRow;
	private int			targetCol;
	private int			stepCount;
	private String[]	messages;
	private MovingSprite	elevator;

	public BoardSprite( int col, int row, int id, Sprite s, int w, int h, MovingSprite b, int[][] g, int offset,
			String[] text ) {
		column = col;
		this.row = row;
		elevator = b;
		roomOccupants = g;
		sprite = s;
		tileCode = id;
		firstRoomId = offset;
		messages = text;

		targetRow = -1;
		targetCol = -1;
		stepCount = 0;
		inside = false;

		sprite.setPosition( col * w, row * h );
		sprite.setFrame( 0 );
		sprite.defineReferencePixel( 7, 9 );
	}

	/**
	 * Frees the room this character held; a repeat of the current target keeps the trip, while a
	 * new one clears elevatorCalled so the elevator is queued again.
	 */
	public final void setTarget( int c, int r ) {
		sprite.setVisible( true );
		inside = false;

		if ( roomOccupants[row][column] == tileCode ) {
			roomOccupants[row][column] = 0;
		}

		if ( moving ) {
			if ( c == targetCol && r == targetRow ) {
				return;
			}

			elevatorCalled = false;
		}

		targetCol = c;
		targetRow = r;
		moving = true;
	}

	/**
	 * Called each tick; does nothing while aboard. Off target, it walks if on the target row,
	 * waits at the elevator column after queueing once, or walks toward that column. On target it
	 * enters the room and clears the trip.
	 */
	public final void update() {
		if ( inElevator ) {
			return;
		}

		if ( (column != targetCol || row != targetRow) && (targetCol != -1 || targetRow != -1) ) {
			if ( moving ) {
				if ( row == targetRow && column != targetCol ) {
					stepToward( targetCol, targetRow );
					return;
				}

				if ( column == elevator.column ) {
					sprite.setFrame( 1 );
					if ( !elevatorCalled ) {
						elevator.enqueue( row, this, false );
						elevatorCalled = true;
					}

					return;
				}

				stepToward( elevator.column, row );
			}
		}
		else if ( moving ) {
			sprite.setFrame( 0 );
			enterRoom();
			elevatorCalled = false;
			moving = false;
			targetRow = -1;
			targetCol = -1;
		}
	}

	/**
	 * A four-call cycle in which only the third call moves 15 pixels and one column, so crossing
	 * one column takes four calls.
	 */
	private void stepToward( int c, int r ) {
		if ( c >= column ) {
			sprite.setTransform( Sprite.TRANS_MIRROR );
		}
		else {
			sprite.setTransform( Sprite.TRANS_NONE );
		}

		switch ( stepCount++ ) {
			case 0:
				sprite.setFrame( 3 );
				break;
			case 1:
				sprite.setFrame( 2 );
				break;
			case 2:
				sprite.setFrame( 5 );
				sprite.move( c < column ? -15 : 15, 0 );

				if ( c < column ) {
					--column;
				}
				else {
					++column;
				}
				break;
			case 3:
				sprite.setFrame( 4 );
				stepCount = 0;
				break;
		}
	}

	/**
	 * Visitors, with negative tileCode, always go in; an empty room is claimed; values firstRoomId
	 * to firstRoomId plus 5 are entered without claiming. Example: firstRoomId 10 admits 10 to 15.
	 * Other positive values show messages[0], -1 shows messages[1].
	 */
	private void enterRoom() {

		if ( tileCode < 0 ) {
			sprite.setVisible( false );
			inside = true;
			return;
		}

		if ( roomOccupants[row][column] == 0 ) {
			roomOccupants[row][column] = tileCode;
			sprite.setVisible( false );
			inside = true;
		}
		else if ( roomOccupants[row][column] >= firstRoomId && roomOccupants[row][column] <= firstRoomId + 5 ) {
			sprite.setVisible( false );
			inside = true;
		}
		else if ( roomOccupants[row][column] > 0 ) {
			messagePending = true;
			message = messages[0];
			inside = false;
		}
		else if ( roomOccupants[row][column] == -1 ) {
			messagePending = true;
			message = messages[1];
			inside = false;
		}
	}

	public final void release() {
		inside = false;
		sprite.setVisible( true );
		roomOccupants[row][column] = 0;
	}

	/**
	 * If the elevator is not yet on the target row, the character stays aboard and requests that
	 * row; otherwise it steps off onto the elevator's row. Returns whether it is still aboard.
	 */
	public final boolean requestMove() {
		if ( elevator.row != targetRow ) {
			inElevator = true;
			elevatorCalled = false;
			sprite.setFrame( 0 );
			elevator.enqueue( targetRow, this, true );
		}
		else {
			inElevator = false;
			row = elevator.row;
			sprite.setFrame( 0 );
			sprite.setVisible( true );
			sprite.setPosition( column * sprite.getWidth(), row * sprite.getHeight() );
		}

		return inElevator;
	}

	/**
	 * Jumps straight to a cell, freeing any room held and cancelling trip and elevator state.
	 */
	public final void snapTo( int col, int row ) {
		if ( roomOccupants[this.row][column] == tileCode ) {
			roomOccupants[this.row][column] = 0;
		}

		targetCol = targetRow = -1;
		column = col;
		this.row = row;
		sprite.setPosition( column * sprite.getWidth(), this.row * sprite.getHeight() );

		stepCount = 0;
		inside = false;
		inElevator = false;
		moving = false;
	}

	public final void readState( DataInputStream dis ) throws IOException {
		column = dis.readInt();
		row = dis.readInt();
		int x = dis.readInt();
		int y = dis.readInt();
		int frame = dis.readInt();
		sprite.setPosition( x, y );
		sprite.setFrame( frame );

		tileCode = dis.readInt();
		targetCol = dis.readInt();
		targetRow = dis.readInt();

		stepCount = dis.readInt();
		inside = dis.readBoolean();
		moving = dis.readBoolean();
		inElevator = dis.readBoolean();
		elevatorCalled = dis.readBoolean();

		// Visibility is not stored, so it is hidden from the flags; nothing here makes it visible.
		if ( inElevator || inside ) {
			sprite.setVisible( false );
		}
	}

	public final void writeState( DataOutputStream dos ) throws IOException {
		dos.writeInt( column );
		dos.writeInt( row );

		int x = sprite.getX();
		int y = sprite.getY();
		dos.writeInt( x );
		dos.writeInt( y );
		int frame = sprite.getFrame();
		dos.writeInt( frame );

		dos.writeInt( tileCode );
		dos.writeInt( targetCol );
		dos.writeInt( targetRow );

		dos.writeInt( stepCount );
		dos.writeBoolean( inside );
		dos.writeBoolean( moving );
		dos.writeBoolean( inElevator );
		dos.writeBoolean( elevatorCalled );
	}

}
