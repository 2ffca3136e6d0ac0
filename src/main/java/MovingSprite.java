/*
 * Runs a lift-like sprite that carries figures up and down one column of a tiled board. Figures
 * place bids (a target row plus the bidder) in a queue. Each call to update advances a state
 * machine that takes the head bid, slides the sprite toward its row, plays a door animation on the
 * layer's animated tile -2, offers the bidder a move, plays the door back and drops the bid.
 * readState and writeState save and restore that state, the queue and the sprite position in the
 * same field order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class MovingSprite {

  /**
   * row is the cell the sprite last lined up with; column is not changed anywhere in this class
   * after construction.
   */
  public int row, column;
  private int targetRow;
  /**
   * 0 idle, 1 moving, 2 opening door, 3 offering the move to the bidder, 4 closing door.
   */
  private int state = 0;
  /**
   * Pixels moved per update.
   */
  private int speed;
  /**
   * Pending Bid objects; the head is the bid being served and stays queued until the door has
   * closed.
   */
  private Vector queue;
  private Sprite sprite;
  private TiledLayer layer;
  private int baseTile;
  /**
   * Door animation step, counting up to 5 while opening and back to 0 while closing.
   */
  private int frame;

  public MovingSprite(int row, int column, int alphaTile, int baseTile,
                      int speed, Sprite sprite, TiledLayer layer) {
    this.row = targetRow = row;
    this.speed = speed;
    this.column = column;
    this.sprite = sprite;
    this.layer = layer;
    this.queue = new Vector();
    this.baseTile = baseTile;
    this.frame = 0;
    // Puts the sprite on the pixel cell that matches its grid row and column.
    this.sprite.setPosition(column * this.sprite.getWidth(),
                            row * this.sprite.getHeight());
    this.sprite.setFrame(0);
  }

  public final void enqueue(int targetRow, BoardSprite bidder,
                            boolean exclusive) {

    boolean assigned = false;

    // A bid from the same bidder for the same row is already queued, so the new one is ignored.
    for (int i = 0; i < queue.size(); i++) {
      Bid bid = ( (Bid) queue.elementAt(i));
      if (bid.figure == bidder && bid.row == targetRow) {
        assigned = true;
      }
    }

    if (!assigned) {

      if (exclusive) {
        // Exclusive bids go to index 1, right behind the bid in service, so they are served next
        // without displacing the head; this index needs at least one bid already queued.
        queue.insertElementAt(new Bid(targetRow, bidder), 1);
      }
      else {
        queue.addElement(new Bid(targetRow, bidder));
      }
    }
  }

  public final void update() {
    // The state blocks run in sequence within one call, so a state change can carry into the next
    // block in the same tick.
    if (state == 0 && !queue.isEmpty()) {
      targetRow = ( (Bid) queue.firstElement()).row;
      state = 1;
    }

    if (state == 1) { // Moving to the target row.
      if (row == targetRow) { // Target row reached.
        state = 2;
      }
      else { // Update progress.
        Bid bid = (Bid) queue.firstElement();
        sprite.move(0,
                    ( (bid.row < row) ? -speed : +speed));

        // row only follows when y lands on an exact multiple of the sprite height: with height 16
        // and speed 4, moving down from row 2 (y 32) takes four updates to reach y 48 and row 3.
        if (sprite.getY() % sprite.getHeight() == 0) {
          row = sprite.getY() / sprite.getHeight();
        }
      }
    }

    if (state == 2) { // Show the animated tile (-2) and play it forward.
      layer.setCell(column, row, -2);
      if (openDoor()) {
        state = 3;
      }
    }

    if (state == 3) {
      Bid winner = (Bid) queue.firstElement();
      // Only a figure standing in this column is offered the move; otherwise the bid is simply
      // closed out.
      if (winner.figure.column == column) {
        if (winner.figure.requestMove()) {
          // A negative tileCode falls back to frame 4.
          int targetFrame =
              (winner.figure.tileCode < 0 ? 4 : winner.figure.tileCode);

          sprite.setFrame(targetFrame);
          winner.figure.sprite.setVisible(false);
        }
        else {
          winner.figure.sprite.setVisible(true);
          sprite.setFrame(0);
        }
      }
      // Goes on to closing whether or not the figure moved.
      state = 4;
    }

    if (state == 4) { // Clean up.
      if (closeDoor()) {
        layer.setCell(column, row, -1);
        state = 0;
        // The served bid leaves the queue only after the door is fully shut.
        queue.removeElementAt(0);
      }
    }
  }

  private boolean openDoor() {
    // Shows baseTile+0 through baseTile+4 on successive calls and returns true after the fifth.
    layer.setAnimatedTile(-2, baseTile + frame++);
    return frame == 5;
  }

  private boolean closeDoor() {
    // Steps back from baseTile+4 to baseTile+0, returning true once frame reaches 0.
    layer.setAnimatedTile(-2, baseTile + --frame);
    return frame == 0;
  }

  public final void readState(DataInputStream dis,
                              Battlefield[] players,
                              Vector visitors) throws IOException {

    // Clears the cell at the old position before row is overwritten.
    layer.setCell(column, row, -1);
    state = dis.readInt();
    row = dis.readInt();
    targetRow = dis.readInt();

    // Read the queued bids.
    int bidCount = dis.readInt();
    queue.removeAllElements();

    // Runs bidCount times. Each bidder is looked up by tileCode among players first, then
    // visitors, and a code that matches nothing drops that bid.
    for (int i = bidCount; i-- > 0; ) {
      int targetRow = dis.readInt();
      int bidderIndex = dis.readInt();
      boolean visitor = true;
      for (int j = 0; j < players.length; j++) {
        if (players[j].tileCode == bidderIndex) {
          Bid bid = new Bid(targetRow, players[j]);
          queue.addElement(bid);
          visitor = false;
        }
      }
      if (visitor) {
        for (Enumeration e = visitors.elements(); e.hasMoreElements(); ) {
          BoardSprite bidder = (BoardSprite) (e.nextElement());
          if (bidder.tileCode == bidderIndex) {
            Bid bid = new Bid(targetRow, bidder);
            queue.addElement(bid);
          }
        }
      }
    }

    frame = dis.readInt();

    // Restore sprite.
    int x = dis.readInt();
    int y = dis.readInt();
    int spriteFrame = dis.readInt();

    sprite.setPosition(x, y);
    sprite.setFrame(spriteFrame);
  }

  public final void writeState(DataOutputStream dos) throws IOException {
    // Field order must match readState exactly.
    dos.writeInt(state);
    dos.writeInt(row);
    dos.writeInt(targetRow);

    // Write the queued bids.
    dos.writeInt(queue.size());
    if (queue.size() > 0) {
      for (Enumeration e = queue.elements(); e.hasMoreElements(); ) {
        Bid bid = (Bid) e.nextElement();
        dos.writeInt(bid.row);
        // Bidders are stored by tileCode, so they need distinct codes to be matched correctly on
        // load.
        dos.writeInt(bid.figure.tileCode);
      }
    }

    dos.writeInt(frame);

    // Write sprite.
    dos.writeInt(sprite.getX());
    dos.writeInt(sprite.getY());
    dos.writeInt(sprite.getFrame());
  }
}
