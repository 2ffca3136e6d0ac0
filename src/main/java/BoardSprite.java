import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public class BoardSprite {
	public int		column;				// current x grid position
	public int		row;				// current y grid position
	public boolean	arrived;			// unit was placed on grid position
	public boolean	blocked;
	public int		tileCode;			// unit/trap id
	public String	message;
	public int[][]	grid;
	public int		rangeBase;
	public Sprite	sprite;				// animation sprite

	private boolean		moving			= false;
	public boolean		waiting			= false;
	private boolean		atTarget		= false;
	private int			targetRow;
	private int			targetCol;
	private int			stepCount;
	private String[]	messages;
	private MovingSprite	board;

	public BoardSprite( int col, int row, int id, Sprite s, int w, int h, MovingSprite b, int[][] g, int offset,
			String[] text ) {
		column = col;
		this.row = row;
		board = b;
		grid = g;
		sprite = s;
		tileCode = id;
		rangeBase = offset;
		messages = text;

		targetRow = -1;
		targetCol = -1;
		stepCount = 0;
		arrived = false;

		sprite.setPosition( col * w, row * h );
		sprite.setFrame( 0 );
		sprite.defineReferencePixel( 7, 9 );
	}

	public final void setTarget( int h, int col ) {
		sprite.setVisible( true );
		arrived = false;

		if ( grid[row][column] == tileCode ) {
			grid[row][column] = 0;
		}

		if ( moving ) {
			if ( h == targetCol && col == targetRow ) {
				return;
			}

			atTarget = false;
		}

		targetCol = h;
		targetRow = col;
		moving = true;
	}

	public final void update() {
		if ( waiting ) {
			return;
		}

		if ( (column != targetCol || row != targetRow) && (targetCol != -1 || targetRow != -1) ) {
			if ( moving ) {
				if ( row == targetRow && column != targetCol ) {
					stepToward( targetCol, targetRow );
					return;
				}

				if ( column == board.column ) {
					sprite.setFrame( 1 );
					if ( !atTarget ) {
						board.enqueue( row, this, false );
						atTarget = true;
					}

					return;
				}

				stepToward( board.column, row );
			}
		}
		else if ( moving ) {
			sprite.setFrame( 0 );
			applyTile();
			atTarget = false;
			moving = false;
			targetRow = -1;
			targetCol = -1;
		}
	}

	private void stepToward( int h, int i ) {
		if ( h >= column ) {
			sprite.setTransform( 2 );
		}
		else {
			sprite.setTransform( 0 );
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
				sprite.move( h < column ? -15 : 15, 0 );

				if ( h < column ) {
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

	private void applyTile() {

		if ( tileCode < 0 ) {
			sprite.setVisible( false );
			arrived = true;
			return;
		}

		if ( grid[row][column] == 0 ) {
			grid[row][column] = tileCode;
			sprite.setVisible( false );
			arrived = true;
		}
		else if ( grid[row][column] >= rangeBase && grid[row][column] <= rangeBase + 5 ) {
			sprite.setVisible( false );
			arrived = true;
		}
		else if ( grid[row][column] > 0 ) {
			blocked = true;
			message = messages[0];
			arrived = false;
		}
		else if ( grid[row][column] == -1 ) {
			blocked = true;
			message = messages[1];
			arrived = false;
		}
	}

	public final void release() {
		arrived = false;
		sprite.setVisible( true );
		grid[row][column] = 0;
	}

	public final boolean requestMove() {
		if ( board.row != targetRow ) {
			waiting = true;
			atTarget = false;
			sprite.setFrame( 0 );
			board.enqueue( targetRow, this, true );
		}
		else {
			waiting = false;
			row = board.row;
			sprite.setFrame( 0 );
			sprite.setVisible( true );
			sprite.setPosition( column * sprite.getWidth(), row * sprite.getHeight() );
		}

		return waiting;
	}

	public final void snapTo( int col, int row ) {
		if ( grid[this.row][column] == tileCode ) {
			grid[this.row][column] = 0;
		}

		targetCol = targetRow = -1;
		column = col;
		this.row = row;
		sprite.setPosition( column * sprite.getWidth(), this.row * sprite.getHeight() );

		stepCount = 0;
		arrived = false;
		waiting = false;
		moving = false;
	}

	public final void readState( DataInputStream dis ) throws IOException {
		column = dis.readInt();
		row = dis.readInt();
		int j = dis.readInt();
		int k = dis.readInt();
		int i = dis.readInt();
		sprite.setPosition( j, k );
		sprite.setFrame( i );

		tileCode = dis.readInt();
		targetCol = dis.readInt();
		targetRow = dis.readInt();

		stepCount = dis.readInt();
		arrived = dis.readBoolean();
		moving = dis.readBoolean();
		waiting = dis.readBoolean();
		atTarget = dis.readBoolean();

		if ( waiting || arrived ) {
			sprite.setVisible( false );
		}
	}

	public final void writeState( DataOutputStream dos ) throws IOException {
		dos.writeInt( column );
		dos.writeInt( row );

		int k = sprite.getX();
		int i = sprite.getY();
		dos.writeInt( k );
		dos.writeInt( i );
		int j = sprite.getFrame();
		dos.writeInt( j );

		dos.writeInt( tileCode );
		dos.writeInt( targetCol );
		dos.writeInt( targetRow );

		dos.writeInt( stepCount );
		dos.writeBoolean( arrived );
		dos.writeBoolean( moving );
		dos.writeBoolean( waiting );
		dos.writeBoolean( atTarget );
	}

}
