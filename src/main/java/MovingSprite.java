import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class MovingSprite {

  public int row, column;
  private int targetRow;
  private int state = 0;
  private int speed;
  private Vector queue;
  private Sprite sprite;
  private TiledLayer layer;
  private int baseTile;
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
    this.sprite.setPosition(column * this.sprite.getWidth(),
                            row * this.sprite.getHeight());
    this.sprite.setFrame(0);
  }

  public final void enqueue(int targetRow, BoardSprite bidder,
                            boolean exclusive) {

    boolean assigned = false;

    for (int i = 0; i < queue.size(); i++) {
      Bid bid = ( (Bid) queue.elementAt(i));
      if (bid.player == bidder && bid.score == targetRow) {
        assigned = true;
      }
    }

    if (!assigned) {

      if (exclusive) {
        queue.insertElementAt(new Bid(targetRow, bidder), 1);
      }
      else {
        queue.addElement(new Bid(targetRow, bidder));
      }
    }
  }

  public final void update() {
    if (state == 0 && !queue.isEmpty()) {
      targetRow = ( (Bid) queue.firstElement()).score;
      state = 1;
    }

    if (state == 1) { // Moving to the target row.
      if (row == targetRow) { // Target row reached.
        state = 2;
      }
      else { // Update progress.
        Bid bid = (Bid) queue.firstElement();
        sprite.move(0,
                    ( (bid.score < row) ? -speed : +speed));

        if (sprite.getY() % sprite.getHeight() == 0) {
          row = sprite.getY() / sprite.getHeight();
        }
      }
    }

    if (state == 2) { // Show the animated tile (-2) and play it forward.
      layer.setCell(column, row, -2);
      if (advanceFrame()) {
        state = 3;
      }
    }

    if (state == 3) {
      Bid winner = (Bid) queue.firstElement();
      if (winner.player.column == column) {
        if (winner.player.requestMove()) {
          int targetFrame =
              (winner.player.tileCode < 0 ? 4 : winner.player.tileCode);

          sprite.setFrame(targetFrame);
          winner.player.sprite.setVisible(false);
        }
        else {
          winner.player.sprite.setVisible(true);
          sprite.setFrame(0);
        }
      }
      state = 4;
    }

    if (state == 4) { // Clean up.
      if (retreatFrame()) {
        layer.setCell(column, row, -1);
        state = 0;
        queue.removeElementAt(0);
      }
    }
  }

  private boolean advanceFrame() {
    layer.setAnimatedTile(-2, baseTile + frame++);
    if (frame == 5) {
      return true;
    }
    else {
      return false;
    }
  }

  private boolean retreatFrame() {
    layer.setAnimatedTile(-2, baseTile + --frame);
    if (frame == 0) {
      return true;
    }
    else {
      return false;
    }
  }

  public final void readState(DataInputStream dis,
                              Battlefield[] negotiators,
                              Vector missiles) throws IOException {

    layer.setCell(column, row, -1);
    state = dis.readInt();
    row = dis.readInt();
    targetRow = dis.readInt();

    // Read the queued bids.
    int bidCount = dis.readInt();
    queue.removeAllElements();

    for (int i = bidCount; i-- > 0; ) {
      int targetRow = dis.readInt();
      int bidderIndex = dis.readInt();
      boolean surrogateUsed = true;
      for (int j = 0; j < negotiators.length; j++) {
        if (negotiators[j].tileCode == bidderIndex) {
          Bid bid = new Bid(targetRow, negotiators[j]);
          queue.addElement(bid);
          surrogateUsed = false;
        }
      }
      if (surrogateUsed) {
        for (Enumeration e = missiles.elements(); e.hasMoreElements(); ) {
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
    dos.writeInt(state);
    dos.writeInt(row);
    dos.writeInt(targetRow);

    // Write the queued bids.
    dos.writeInt(queue.size());
    if (queue.size() > 0) {
      for (Enumeration e = queue.elements(); e.hasMoreElements(); ) {
        Bid bid = (Bid) e.nextElement();
        dos.writeInt(bid.score);
        dos.writeInt(bid.player.tileCode);
      }
    }

    dos.writeInt(frame);

    // Write sprite.
    dos.writeInt(sprite.getX());
    dos.writeInt(sprite.getY());
    dos.writeInt(sprite.getFrame());
  }
}
