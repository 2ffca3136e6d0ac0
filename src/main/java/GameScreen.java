/*
 * Runs a TV channel game's main screen on a GameCanvas: the thread started by startGame repeats,
 * about every 150 ms, key polling, elevator and visitor movement, player updates, the in-game
 * clock and a full redraw. The clock drives the rest: each tick advances computer players, each
 * hour refreshes news, and minutes 0, 5 and 55 of hours 18 to 24 air news, movies and commercials
 * into slot hour minus 18. Hour 25 rolls into runNextDay. The grids, catalog vectors and offer
 * vectors are shared with StudioCanvas and the Battlefield players, and saveState and loadState
 * must write and read them in the same order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class GameScreen extends GameCanvas implements Runnable {
   /**
    * When true, the arrow keys move cursorSprite one cell at a time outside rooms, and fire sends
    * the local player to the cell under it.
    */
   public boolean cursorMode = true;
   /**
    * Milliseconds of real time per in-game minute; updateClock compares it against lastTickTime.
    */
   public int tickInterval = 2000;
   public int playerIndex = 0;
   /**
    * Room codes per cell, 13 rows by 11 columns; setCell and loadState change it, and the
    * constructor and runNextDay search it for the local player's home room.
    */
   public int[][] layout;
   /**
    * Copy of the room grid that runNextDay rebuilds from the built-in layout each day, while
    * layout keeps its changes.
    */
   public int[][] signs;
   /**
    * Per-cell occupancy codes shared by reference with every Battlefield, visitor and room, so
    * buildLayout refills the existing array instead of replacing it.
    */
   public int[][] roomOccupants;
   /**
    * Volatile so that the game thread sees stopGame setting it to 0 and leaves its loop.
    */
   private volatile int runState;
   private LayerManager mainLayers;
   private LayerManager backLayers;
   private LayerManager overlayLayers;
   private TiledLayer buildingLayer;
   private Image iconLeft;
   private Image iconCenter;
   private Image iconRight;
   private Image tvImage;
   private Sprite cursorSprite;
   private Sprite programSprite;
   private Display display;
   private MovingSprite elevator;
   private StudioCanvas gameController;
   private Battlefield[] players;
   private Scheduler scheduler = new Scheduler();
   private Vector visitors = new Vector();
   private Vector runningStories;
   private Vector movies;
   private Vector contracts;
   private Vector scripts;
   private Vector stories;
   private Vector headlines;
   private Vector staff;
   private Vector movieOffers;
   private Vector contractOffers;
   private Vector scriptOffers;
   private Random random = new Random();
   private int playerCount = 3;
   private int averageAudience = 1;
   /**
    * Only when this is 0 does airNews count a news win.
    */
   private int sammyCategory = 0;
   /**
    * News wins per player, incremented by recordNewsWin and saved next to each player's state.
    */
   private int[] newsWins;
   private int sammyDay = 0;
   private int hour = 17;
   private int minute = 0;
   private int day = 1;
   private boolean dayRunning = true;
   private long lastTickTime = System.currentTimeMillis();
   /**
    * Starts at 45 and is recomputed in initMaps so that the HUD also takes the pixels left over
    * after rounding the building view to whole cells.
    */
   private int hudHeight = 45;
   private int viewX;
   private int viewWidth;
   private int viewHeight;
   private int visibleHeight;
   private int cameraRow;
   private volatile Thread gameThread = null;

   public GameScreen(Display display, int playerCount, int playerIndex, String[] hostNames, String[] channelNames) throws IOException {
      // Passing true makes GameCanvas suppress key events for the game keys, so input is read only
      // by polling getKeyStates in handleKeys.
      super(true);
      this.newsWins = new int[this.playerCount];
      this.setFullScreenMode(false);
      this.display = display;
      this.playerCount = playerCount;
      this.playerIndex = playerIndex;
      // The order matters: initElevator needs the layers and building layer from initMaps,
      // initPlayers needs the movies and StudioCanvas from initData, and initHud uses the
      // hudHeight that initMaps recomputed.
      this.initMaps();
      this.initElevator();
      this.initData();
      this.initPlayers(hostNames, channelNames);
      this.initHud();
      // find the local player's home tile
      int row = 0;
      // Scans layout row by row, 11 cells wide, for the local player's room code firstRoomId + 2;
      // player 0 has firstRoomId 1, so it looks for 3 and stops at column 6 of row 8. If the code
      // is absent, the row index runs past the grid and the scan throws.
      int col = 0;

      while(this.layout[row][col] != this.players[this.playerIndex].firstRoomId + 2) {
         if (++col == 11) {
            col = 0;
            ++row;
         }
      }

      this.players[this.playerIndex].setTarget(col, row);
      this.setCursorMode(false);
   }

   public final void startGame() {
      // Must be set before the thread starts, or run would find runState 0 and return at once.
      this.runState = 1;
      this.gameThread = new Thread(this);
      this.gameThread.start();
   }

   public final void stopGame() {
      this.runState = 0;
      // Only flags the loop to end; the running thread finishes its current frame and sleep before
      // it checks runState again.
      this.gameThread = null;
   }

   public final void run() {
      // One frame: input, then movement, then the clock, then drawing, so each frame shows the
      // positions and the time just computed.
      while(this.runState > 0) {
         try {
            this.handleKeys();
            this.elevator.update();
            this.updateNpcs();

            for(int i = 0; i < this.playerCount; ++i) {
               this.players[i].update();
            }

            this.updateClock();
            this.render();
         } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("OOPS");
            e.printStackTrace();
            this.players[this.playerIndex].messagePending = true;
            this.players[this.playerIndex].message = e.toString();
         } catch (NullPointerException e) {
            System.out.println("OOPS");
            e.printStackTrace();
            this.players[this.playerIndex].messagePending = true;
            this.players[this.playerIndex].message = e.toString();
         } catch (IndexOutOfBoundsException e) {
            System.out.println("OOPS");
            e.printStackTrace();
            this.players[this.playerIndex].messagePending = true;
            this.players[this.playerIndex].message = e.toString();
         }

         try {
            Thread.sleep(150L);
         } catch (InterruptedException e) {
            this.stopGame();
         }
      }

   }

   private void handleKeys() {
      int keyStates;
      // Each direction is tested on its own, so a diagonal press forwards the full key state to
      // the room controller once per direction.
      if (((keyStates = this.getKeyStates()) & GameCanvas.LEFT_PRESSED) != 0) {
         if (this.players[this.playerIndex].inside) {
            this.gameController.keyPressed(keyStates);
         } else if (this.cursorMode && this.cursorSprite.getX() > 15) {
            this.cursorSprite.move(-15, 0);
         }
      }

      if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0) {
         if (this.players[this.playerIndex].inside) {
            this.gameController.keyPressed(keyStates);
         } else if (this.cursorMode && this.cursorSprite.getX() < this.viewWidth - 30) {
            this.cursorSprite.move(15, 0);
         }
      }

      if ((keyStates & GameCanvas.UP_PRESSED) != 0) {
         if (this.players[this.playerIndex].inside) {
            this.gameController.keyPressed(keyStates);
         } else if (this.cursorMode && this.cursorSprite.getY() > 0) {
            // Vertical steps are one 18-pixel cell; the bounds keep the cursor in rows 0 to 12 of
            // the 234-pixel-high building.
            this.cursorSprite.move(0, -18);
         }
      }

      if ((keyStates & GameCanvas.DOWN_PRESSED) != 0) {
         if (this.players[this.playerIndex].inside) {
            this.gameController.keyPressed(keyStates);
         } else if (this.cursorMode && this.cursorSprite.getY() < this.viewHeight - 18) {
            this.cursorSprite.move(0, 18);
         }
      }

      if ((keyStates & GameCanvas.FIRE_PRESSED) != 0) {
         // Fire is handled in priority order: room action while inside, then dismissing a pending
         // message, and only then a move order to the cursor cell.
         if (this.players[this.playerIndex].inside) {
            this.gameController.handleAction(this.players, this.playerIndex, this);
         } else if (this.players[this.playerIndex].messagePending) {
            this.players[this.playerIndex].messagePending = false;
         } else if (this.cursorMode) {
            // Pixel position is turned into a cell by dividing by the tile size, so x 90 and y 144
            // become column 6, row 8.
            this.players[this.playerIndex].setTarget(this.cursorSprite.getX() / 15, this.cursorSprite.getY() / 18);
         }
      }

   }

   /**
    * Closes any open room menu and releases the local player, as runNextDay requires before it
    * moves everyone.
    */
   public final void cancelSelection() {
      this.gameController.resetMenu();
      this.players[this.playerIndex].release();
   }

   public final void setCursorMode(boolean enabled) {
      this.cursorMode = enabled;
      if (this.cursorMode) {
         // Places the cursor on the player's current cell, so turning cursor mode on starts from
         // where the player stands.
         this.cursorSprite.setPosition(this.players[this.playerIndex].column * this.cursorSprite.getWidth(), this.players[this.playerIndex].row * this.cursorSprite.getHeight());
         this.cursorSprite.setVisible(true);
      } else {
         this.cursorSprite.setVisible(false);
      }

   }

   private void updateClock() {
      // At most one in-game minute passes per frame, however late the frame is, and no minute
      // passes while dayRunning is false during the day change.
      if (System.currentTimeMillis() - this.lastTickTime > this.tickInterval && this.dayRunning) {
         this.lastTickTime = System.currentTimeMillis();
         ++this.minute;

         // Computer players are advanced before the minute wraps, so they see minutes 1 to 60
         // rather than 0 to 59.
         for(int i = 0; i < this.playerCount; ++i) {
            this.players[i].updateComputer(this.hour, this.minute);
         }

         if (this.minute == 60) {
            this.minute = 0;
            ++this.hour;
         }

         // Broadcast hours run from 18 to 24, so slot indices hour - 18 stay in 0 to 6; reaching
         // 25 ends the day before updateTimeSlot could use slot 7.
         if (this.hour == 25) {
            this.runNextDay();
            return;
         }

         this.spawnVisitorIfNeeded();
         this.updateTimeSlot();
      }

   }

   /**
    * Runs on the game thread and blocks it for about two seconds while the day number is shown, so
    * no input or movement is processed meanwhile.
    */
   private void runNextDay() {
      this.dayRunning = false;
      this.cancelSelection();
      this.gameController.clearStatus();
      int moneySum = 0;

      for(int i = 0; i < this.playerCount; ++i) {
         this.players[i].tickContracts();
         this.players[i].chargeSubscriptions();
         // Every player is placed back on column 1 of row 12, the same cell the constructor starts
         // them on.
         this.players[i].snapTo(1, 12);
         this.players[i].clearComputerTasks();
         moneySum += this.players[i].money;
      }

      // The new ceiling is the integer average of all players' money, e.g. 1000, 2000 and 2500
      // give 1833.
      this.gameController.priceCeiling = moneySum / this.playerCount;
      // Only signs and the shared roomOccupants array return to the built-in layout; layout keeps
      // the rooms changed through setCell.
      this.signs = this.buildLayout();
      ++this.day;
      this.minute = 0;
      this.hour = 17;

      // Removes headlines from earlier days whose pickedSlots sum to -playerCount or 4 *
      // playerCount, e.g. -3 with three players each at -1. Each player first drops that index
      // from its news slots, and index is then decremented so that the element shifted into its
      // place is checked.
      for(int index = 0; index < this.headlines.size(); ++index) {
         SlotInfo headline = (SlotInfo)this.headlines.elementAt(index);
         int pickedSum = 0;

         for(int i = 0; i < this.playerCount; ++i) {
            pickedSum += headline.pickedSlots[i];
         }

         if (headline.day < this.day && (pickedSum == this.playerCount * -1 || pickedSum == this.playerCount * 4)) {
            for(int i = 0; i < this.playerCount; ++i) {
               this.players[i].dropIndex(this.players[i].newsSlots, index);
            }

            this.headlines.removeElementAt(index--);
         }
      }

      // All catalog movies regain topicality once per day.
      Enumeration movieEnum = this.movies.elements();

      while(movieEnum.hasMoreElements()) {
         ((Monster)movieEnum.nextElement()).recoverTopicality();
      }

      Enumeration showEnum = this.scripts.elements();

      // A script whose readyDay is today is published into the movie catalog for its owner; owner
      // is 1-based, hence the - 1.
      while(showEnum.hasMoreElements()) {
         Show show;
         if ((show = (Show)showEnum.nextElement()).readyDay == this.day) {
            show.publish(this.movies, this.players[show.owner - 1]);
         }
      }

      Graphics graphics;
      (graphics = this.getGraphics()).setColor(8947848);
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      graphics.setColor(0);
      Font font = graphics.getFont();
      String dayText = "Day " + this.day;
      graphics.drawString("Day " + this.day, (this.getWidth() - font.stringWidth(dayText)) / 2, this.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      // Frame 0 of the program sprite is the one initHud uses before any broadcast, so the HUD
      // starts the day in that state.
      this.programSprite.setFrame(0);
      this.flushGraphics();

      try {
         Thread.sleep(2000L);
      } catch (InterruptedException e) {
         this.stopGame();
      }

      // After the pause the local player is sent home, using the same search and the same
      // cursor-off state as the constructor.
      this.dayRunning = true;
      int row = 0;
      int col = 0;

      while(this.layout[row][col] != this.players[this.playerIndex].firstRoomId + 2) {
         if (++col == 11) {
            col = 0;
            ++row;
         }
      }

      this.players[this.playerIndex].setTarget(col, row);
      this.setCursorMode(false);
   }

   private void spawnVisitorIfNeeded() {
      // Each minute tick tops the visitors up one at a time while there are fewer than 5;
      // nextRandom(2) + 2 gives type 2 or 3, never the type 1 handled in spawnNpc.
      if (this.visitors.size() < 5) {
         this.spawnNpc(this.nextRandom(2) + 2);
      }

   }

   private void updateTimeSlot() {
      // News stories advance every hour, including 17:00 and midnight, not only during broadcast
      // hours.
      if (this.minute == 0) {
         this.updateNews();
      }

      // Within broadcast hours 18 to 24, news airs at minute 0, the movie at minute 5 and
      // commercials at minute 55, so the commercial check uses the audience set by the movie.
      if (this.minute == 0 && this.hour > 17) {
         this.airNews();
         this.programSprite.setFrame(2);
      } else if (this.minute == 55 && this.hour > 17) {
         this.airCommercials();
         // Frame 3 is used whenever the slot is empty; otherwise frame 1.
         if (this.players[this.playerIndex].commercialSlots[0][this.hour - 18] == -1) {
            this.programSprite.setFrame(3);
         } else {
            this.programSprite.setFrame(1);
         }
      } else if (this.minute == 5 && this.hour > 17) {
         this.airMovies();
         if (this.players[this.playerIndex].movieSlots[0][this.hour - 18] == -1) {
            this.programSprite.setFrame(3);
            // counters[0] counts hours in which the local player aired no movie.
            ++this.players[this.playerIndex].counters[0];
         } else {
            Monster movie = (Monster)this.players[this.playerIndex].movies.elementAt(this.players[this.playerIndex].movieSlots[0][this.hour - 18]);
            // Frames from 4 upward are chosen by genre and capped at the last frame, so genre 10
            // on a 9-frame strip shows frame 8.
            int frame = Math.min(movie.genre + 4, this.programSprite.getFrameSequenceLength() - 1);
            this.programSprite.setFrame(frame);
            movie.advanceEpisode();
         }
      }

   }

   private void updateNews() {
      // Fills up to 5 running stories, each missing place having a 3 in 10 chance of a new story;
      // with 2 running, at most 3 are started.
      if (this.runningStories.size() < 5) {
         for(int size = this.runningStories.size(); size < 5; ++size) {
            if (this.nextRandom(10) < 3) {
               this.startNewStory();
            }
         }
      }

      for(int i = 0; i < this.runningStories.size(); ++i) {
         CardDealer story = (CardDealer)this.runningStories.elementAt(i);
         // Each running story has a 4 in 10 chance per hour to release its next headline; a null
         // result means it is used up, so it is removed and i is decremented so that the next
         // story is not skipped.
         if (this.nextRandom(10) < 4) {
            SlotInfo headline;
            if ((headline = story.nextHeadline(this.day, this.hour, this.playerCount)) != null) {
               this.headlines.addElement(headline);
            } else {
               this.runningStories.removeElement(story);
               --i;
            }
         }
      }

      // Every headline, old or new, is updated with the current hour and day.
      Enumeration headlineEnum = this.headlines.elements();

      while(headlineEnum.hasMoreElements()) {
         ((SlotInfo)headlineEnum.nextElement()).update(this.hour, this.day);
      }

   }

   private void startNewStory() {
      // Tries up to 10 random catalog stories and starts the first one that is neither running nor
      // spent; setting attempt to 10 ends the loop. With an empty stories vector, nextRandom(0)
      // divides by zero.
      for(int attempt = 0; attempt < 10; ++attempt) {
         int index = this.nextRandom(this.stories.size());
         CardDealer story;
         if (!this.runningStories.contains(story = (CardDealer)this.stories.elementAt(index)) && story.spent == 0) {
            this.runningStories.addElement(this.stories.elementAt(index));
            attempt = 10;
         }
      }

   }

   private void airNews() {
      int best = -1;
      int bestScore = 0;

      for(int i = 0; i < this.playerCount; ++i) {
         // Each player's audience is overwritten with its news audience, which stays until the
         // movie airs at minute 5.
         this.players[i].audience = this.scheduler.computeNewsAudience(this.players[i].newsSlots, this.players[i], this.hour - 18, this.headlines);
         // Because of >=, ties go to the later player, and best stays -1 only if every audience is
         // below 0.
         if (this.players[i].audience >= bestScore) {
            best = i;
            bestScore = this.players[i].audience;
         }
      }

      if (best != -1 && this.sammyCategory == 0) {
         this.recordNewsWin(best);
      }

   }

   private void airMovies() {
      // Movie audiences for the slot are computed for all players at once.
      int[] scores = this.scheduler.computeMovieAudiences(this.players, this.hour - 18, this.movies, this.scripts);
      int highest = -1;
      int lowScore = 9999;
      int lowest = -1;
      int highScore = 0;
      // Recomputed for each movie hour as the integer mean, e.g. 300, 500 and 100 give 300.
      this.averageAudience = 0;

      for(int i = 0; i < this.playerCount; ++i) {
         this.players[i].audience = scores[i];
         this.averageAudience += this.players[i].audience;
         if (this.players[i].audience < lowScore) {
            lowScore = this.players[i].audience;
            lowest = i;
         }

         if (this.players[i].audience > highScore) {
            highScore = this.players[i].audience;
            highest = i;
         }
      }

      this.averageAudience /= this.playerCount;
      // The top scorer gains one image point and the bottom scorer loses one; with the scores
      // above, player 1 gains and player 2 loses. If all scores are 0, nobody changes, and if all
      // are equal and above 0, player 0 is both and nets zero.
      if (highest != -1) {
         ++this.players[highest].image;
         --this.players[lowest].image;
      }

   }

   private void airCommercials() {
      for(int i = 0; i < this.playerCount; ++i) {
         // An empty commercial slot clears the local status line and counts in counters[1].
         if (this.players[i].commercialSlots[0][this.hour - 18] == -1) {
            if (i == this.playerIndex) {
               this.gameController.setStatus(this.hour - 18, "", -1, -1);
            }

            ++this.players[i].counters[1];
         } else {
            StatEntry entry = (StatEntry)this.players[i].contracts.elementAt(this.players[i].commercialSlots[0][this.hour - 18]);
            // A spot aired to fewer viewers than minAudience does not count and shows the company
            // with -1 progress.
            if (this.players[i].audience < entry.minAudience) {
               if (i == this.playerIndex) {
                  this.gameController.setStatus(this.hour - 18, entry.company, -1, -1);
               }
            } else {
               ++entry.aired;
               if (i == this.playerIndex) {
                  this.gameController.setStatus(this.hour - 18, entry.company, entry.aired, entry.spots);
               }

               // When the last spot airs the bonus is paid and the contract is given up through
               // setContract(entry, false).
               if (entry.aired == entry.spots) {
                  this.players[i].money += entry.bonus;
                  this.players[i].setContract(entry, false);
               }
            }
         }
      }

   }

   /**
    * Before minute 6 of a broadcast hour the movie has not aired, so the audience is not yet this
    * hour's and no warning is shown.
    */
   private boolean isBehindSchedule() {
      if (this.hour < 18 || this.minute < 6) {
         return false;
      } else if (this.players[this.playerIndex].commercialSlots[0][this.hour - 18] == -1) {
         return true;
      } else {
         StatEntry entry = (StatEntry)this.players[this.playerIndex].contracts.elementAt(this.players[this.playerIndex].commercialSlots[0][this.hour - 18]);
         return this.players[this.playerIndex].audience < entry.minAudience;
      }
   }

   private void recordNewsWin(int player) {
      ++this.newsWins[player];
   }

   private void render() {
      Graphics graphics;
      (graphics = this.getGraphics()).setColor(8947848);
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      // The HUD overlay is painted first; the room screen or building view is drawn over the area
      // below the top bar.
      this.overlayLayers.paint(graphics, 0, 0);
      int viewTop;
      if (this.players[this.playerIndex].inside) {
         // While the player is inside a room, the controller draws the room and its return value
         // sets cursor mode.
         this.setCursorMode(this.gameController.drawScreen(this.layout, this.signs, this.players, this.playerIndex, this.day, this.hour, this.minute, this.averageAudience, this.cursorMode, this.sammyCategory, this.sammyDay));
      } else {
         // The elevator shaft column uses animated tile -1; its frame is 16 plus the elevator's
         // row, so it follows the elevator floor by floor.
         this.buildingLayer.setAnimatedTile(-1, 16 + this.elevator.row);
         // The camera puts its top two rows above the cursor, the elevator or the player, in that
         // order of preference.
         this.cameraRow = this.cursorMode ? this.cursorSprite.getY() / 18 - 2 : (this.players[this.playerIndex].inElevator ? this.elevator.row - 2 : this.players[this.playerIndex].row - 2);
         // The view top is capped so the window never passes the bottom of the building; with 126
         // visible pixels out of 234, row 8 gives 108 for cameraRow 6, exactly the cap.
         viewTop = Math.min(this.cameraRow * this.buildingLayer.getCellHeight(), this.viewHeight - this.visibleHeight);
         this.mainLayers.setViewWindow(0, viewTop, this.viewWidth, this.visibleHeight);
         this.mainLayers.paint(graphics, this.viewX, 20);
         this.backLayers.setViewWindow(0, viewTop, this.viewWidth, this.visibleHeight);
         // Visitors are painted after the main layers, so they appear over the cursor, players and
         // building.
         this.backLayers.paint(graphics, this.viewX, 20);
      }

      if (this.players[this.playerIndex].messagePending) {
         this.gameController.drawText(this.players[this.playerIndex].message, -1, -1, -1, -1, 14540253, 1, true, true);
      }

      graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      graphics.setColor(0);
      graphics.drawImage(this.iconLeft, 0, 0, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(this.iconCenter, this.getWidth() / 2 - 10, 0, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(this.iconRight, this.getWidth() - 45, 0, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(this.tvImage, 5, this.getHeight() - this.hudHeight + 5, Graphics.TOP | Graphics.LEFT);
      String text = "";
      text = text + this.players[this.playerIndex].money;
      graphics.drawString(text, 15, 0, Graphics.TOP | Graphics.LEFT);
      text = "";
      // The audience is drawn in the warning color while isBehindSchedule holds, and black
      // afterwards.
      if (this.isBehindSchedule()) {
         graphics.setColor(14622752);
      }

      // The audience is held in hundredths and shown with two decimals: 1234 becomes 12.34 and
      // 1205 becomes 12.05.
      text = text + this.players[this.playerIndex].audience / 100;
      text = text + ".";
      text = text + (this.players[this.playerIndex].audience % 100 < 10 ? "0" : "");
      text = text + this.players[this.playerIndex].audience % 100;
      graphics.drawString(text, this.getWidth() / 2 + 10, 0, Graphics.TOP | Graphics.LEFT);
      graphics.setColor(0);
      text = "";
      text = text + this.hour;
      text = text + ":";
      // Hour 24 is shown as 00, e.g. 00:07.
      if (this.hour == 24) {
         text = "00:";
      }

      if (this.minute < 10) {
         text = text + "0";
      }

      text = text + this.minute;
      graphics.drawString(text, this.getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
      this.flushGraphics();
   }

   private void initMaps() throws IOException {
      // layout and signs are built as separate arrays; the second call refills the same
      // roomOccupants.
      this.layout = this.buildLayout();
      this.signs = this.buildLayout();
      this.cursorSprite = new Sprite(Image.createImage("/cursor.png"));
      this.buildingLayer = this.buildBuildingLayer();
      TiledLayer wallLayer = this.buildWallLayer();
      this.overlayLayers = new LayerManager();
      this.backLayers = new LayerManager();
      this.mainLayers = new LayerManager();
      // LayerManager paints index 0 on top, so the cursor is drawn over the building and wall;
      // later inserts place the elevator and players between these layers.
      this.mainLayers.append(this.cursorSprite);
      this.mainLayers.append(this.buildingLayer);
      this.mainLayers.append(wallLayer);
      this.viewWidth = this.buildingLayer.getColumns() * this.buildingLayer.getCellWidth();
      this.viewHeight = this.buildingLayer.getRows() * this.buildingLayer.getCellHeight();
      this.viewX = (this.getWidth() - this.viewWidth) / 2;
      // The visible height is rounded down to whole cells: a 208-pixel screen gives (208 - 20 -
      // 45) / 18 = 7 rows, or 126 pixels, and the HUD grows to 62.
      this.visibleHeight = (this.getHeight() - 20 - this.hudHeight) / this.buildingLayer.getCellHeight() * this.buildingLayer.getCellHeight();
      this.hudHeight = this.getHeight() - 20 - this.visibleHeight;
      // The cursor starts on column 1, row 11.
      this.cursorSprite.setPosition(1 * this.cursorSprite.getWidth(), 11 * this.cursorSprite.getHeight());
   }

   private void initElevator() throws IOException {
      Sprite sprite = new Sprite(Image.createImage("/elevator.png"), 15, 18);
      // Inserting at size - 1 puts the elevator sprite just before the wall layer, behind the
      // building tiles.
      this.mainLayers.insert(sprite, this.mainLayers.getSize() - 1);
      this.elevator = new MovingSprite(12, 5, 16, 29, 6, sprite, this.buildingLayer);
   }

   private void initData() {
      GameCatalog catalog = new GameCatalog();
      this.movies = catalog.loadMovies();
      this.contracts = catalog.loadContracts();
      this.scripts = catalog.loadScripts();
      this.stories = catalog.loadNews();
      this.staff = catalog.loadStaff();
      this.movieOffers = new Vector();
      this.contractOffers = new Vector();
      this.scriptOffers = new Vector();
      this.runningStories = new Vector();
      this.headlines = new Vector();

      // Three attempts to start stories, then one news update, so headlines can exist before the
      // first hour passes.
      for(int i = 0; i < 3; ++i) {
         this.startNewStory();
      }

      this.updateNews();
      // The controller receives the same vector objects this screen keeps, so offers it fills and
      // headlines added by updateNews are seen by both sides.
      this.gameController = new StudioCanvas(20, this.visibleHeight, this.averageAudience, this.getGraphics(), catalog, this.movies, this.contracts, this.scripts, this.staff, this.headlines, this.movieOffers, this.contractOffers, this.scriptOffers, 99);
      this.gameController.fillShows();
      this.gameController.fillContracts();
      this.gameController.fillScripts();
   }

   private void initPlayers(String[] hostNames, String[] channelNames) throws IOException {
      GameCatalog catalog = new GameCatalog();
      // The two room messages are looked up once and shared by all players.
      String[] roomMessages = new String[]{catalog.identity("This room is occupied"), catalog.identity("This room is empty")};
      this.players = new Battlefield[this.playerCount];
      int[] colors = new int[]{14622752, 4169535, 5279679};

      for(int i = 0; i < this.playerCount; ++i) {
         Sprite sprite = new Sprite(Image.createImage("/player" + i + ".png"), 15, 18);
         // Inserting at i + 1 puts player sprites just behind the cursor and over the building,
         // player 0 on top.
         this.mainLayers.insert(sprite, i + 1);
         // Every player except the one at playerIndex is computer controlled.
         boolean computerControlled = i != this.playerIndex;
         // Room codes are blocks of 30 per player: firstRoomId is 1, 31 and 61, and each owns
         // codes firstRoomId to firstRoomId + 4.
         this.players[i] = new Battlefield(1, 12, sprite, 15, 18, colors[i], channelNames[i], this.elevator, this.roomOccupants, hostNames[i], i + 1, computerControlled, i * 30 + 1, this.layout, this.gameController, this.scheduler, roomMessages);
         // Player i starts with catalog movie i.
         this.players[i].setMovie((Monster)this.movies.elementAt(i), true);
      }

   }

   private void initHud() throws IOException {
      this.programSprite = new Sprite(Image.createImage("/program.png"), 40, 30);
      this.overlayLayers.append(this.programSprite);
      // The program sprite sits in the HUD below the building view, 7 pixels under its top edge.
      this.programSprite.setPosition(11, this.getHeight() - this.hudHeight + 7);
      this.programSprite.setFrame(0);
      this.iconLeft = Image.createImage("/i1.png");
      this.iconCenter = Image.createImage("/i2.png");
      this.iconRight = Image.createImage("/i3.png");
      this.tvImage = Image.createImage("/TV.png");
   }

   /**
    * Writes the code into both grids and lets every player update occupancy, then recolors the
    * building tile one column to the right by owner.
    */
   public final void setCell(int col, int row, int value) {
      this.layout[row][col] = value;
      this.signs[row][col] = value;
      int owner = -1;

      for(int i = 0; i < this.playerCount; ++i) {
         this.players[i].setRoomOccupant(col, row, value);
         // For value 63, only player 2's range of 61 to 65 matches, so the tile becomes 2 + 12 =
         // 14; a value in no range gives tile 11.
         if (value >= this.players[i].firstRoomId && value <= this.players[i].firstRoomId + 4) {
            owner = i;
         }
      }

      this.buildingLayer.setCell(col + 1, row, owner + 12);
   }

   /**
    * Visitors of type 2 and 3 walk between two different room cells on one floor; type 1 starts at
    * the bottom-left cell and heads for a cell whose sign code is 14.
    */
   private void spawnNpc(int type) {
      try {
         Sprite sprite = new Sprite(Image.createImage("/npc" + type + ".png"), 15, 18);
         this.backLayers.append(sprite);
         int startCol = 0;
         int targetCol = 0;
         int targetRow = 0;
         int startRow;
         if (type != 1) {
            // pick a random floor holding at least three rooms
            int roomCount = 0;
            int floor = 0;

            // Draws random floors until one has at least 3 cells with building tiles 3 to 5, so
            // the start and target below can differ; if no floor has that many, this loop does not
            // end.
            while(roomCount < 3) {
               roomCount = 0;
               floor = this.nextRandom(this.layout.length);

               for(int col = 0; col < 11; ++col) {
                  if (this.buildingLayer.getCell(col, floor) > 2 && this.buildingLayer.getCell(col, floor) < 6) {
                     ++roomCount;
                  }
               }
            }

            targetRow = floor;
            startRow = floor;
            // Start and target are 1-based positions among those cells, drawn until they differ;
            // with 4 such cells, start 2 and target 4 pick the second and fourth cells of the row.
            int startIndex = this.nextRandom(roomCount) + 1;

            int targetIndex;
            for(targetIndex = 0; targetIndex == 0 || targetIndex == startIndex; targetIndex = this.nextRandom(roomCount) + 1) {
            }

            int index = 0;

            for(int col = 0; col < 11; ++col) {
               if (this.buildingLayer.getCell(col, startRow) > 2 && this.buildingLayer.getCell(col, startRow) < 6) {
                  ++index;
                  if (index == startIndex) {
                     startCol = col;
                  } else if (index == targetIndex) {
                     targetCol = col;
                  }
               }
            }
         } else {
            // A type 1 visitor starts on the bottom row at column 0; the last code 14 in row order
            // wins if there are several.
            startRow = this.signs.length - 1;

            for(int row = 0; row < this.signs.length; ++row) {
               for(int col = 0; col < 11; ++col) {
                  if (this.signs[row][col] == 14) {
                     targetCol = col;
                     targetRow = row;
                  }
               }
            }
         }

         BoardSprite npc;
         (npc = new BoardSprite(startCol, startRow, type * -1, sprite, 15, 18, this.elevator, this.roomOccupants, 0, new String[0])).setTarget(targetCol, targetRow);
         this.visitors.addElement(npc);
      } catch (IOException e) {
         // If the sprite image cannot be loaded, no visitor is added.
         return;
      }

   }

   private void updateNpcs() {
      // Visitors that have reached a room are removed, with i decremented so the next element is
      // not skipped.
      for(int i = 0; i < this.visitors.size(); ++i) {
         BoardSprite npc;
         (npc = (BoardSprite)this.visitors.elementAt(i)).update();
         if (npc.inside) {
            if (npc.tileCode == -1) {
               // A type 1 visitor is sent back to column 0 of row 12 after its room, and only
               // there is it removed, with a 50 ms vibration.
               if (npc.column == 0 && npc.row == 12) {
                  npc.sprite.setVisible(false);
                  this.backLayers.remove(npc.sprite);
                  this.visitors.removeElementAt(i--);
                  this.display.vibrate(50);
               } else {
                  npc.setTarget(0, 12);
               }
            } else {
               npc.sprite.setVisible(false);
               this.backLayers.remove(npc.sprite);
               this.visitors.removeElementAt(i--);
            }
         }
      }

   }

   private int[][] buildLayout() {
      int row = 0;
      int col = 0;
      // The built-in room layout: 13 floors of 11 cells, with code 0 for an empty cell.
      int[][] grid = new int[][]{{0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 11, 0, 0, 12, 0, 0, 0, 0}, {0, 61, 0, 62, 0, 0, 63, 0, 64, 0, 0}, {0, 7, 0, 65, 0, 0, 0, 0, 13, 0, 0}, {0, 0, 0, 35, 0, 0, 14, 0, 0, 0, 0}, {0, 31, 0, 32, 0, 0, 33, 0, 34, 0, 0}, {0, 6, 0, 0, 0, 0, 0, 0, 15, 0, 0}, {0, 0, 0, 5, 0, 0, 8, 0, 0, 0, 0}, {0, 1, 0, 2, 0, 0, 3, 0, 4, 0, 0}, {0, 0, 0, 0, 0, 0, 16, 0, 17, 0, 0}, {0, 0, 0, 18, 0, 0, 19, 0, 0, 0, 0}, {0, 20, 0, 0, 0, 0, 0, 0, 9, 0, 0}, {0, 21, 0, 0, 0, 0, 0, 0, 22, 0, 0}};
      if (this.roomOccupants == null) {
         // Allocated only on the first call, because players and visitors keep this array; later
         // calls refill it in place.
         this.roomOccupants = new int[13][11];
      }

      for(row = 0; row < 13; ++row) {
         // Column 5 of every floor is set to code 23, the elevator shaft column that the building
         // and wall layers also treat specially.
         grid[row][5] = 23;

         for(col = 0; col < 11; ++col) {
            // Occupancy rule: 99 gives -1, 0 gives -2, player room codes 1 to 5 and above 30 are
            // copied, and everything else, including shaft code 23, gives 0.
            if (grid[row][col] == 99) {
               this.roomOccupants[row][col] = -1;
            } else if (grid[row][col] == 0) {
               this.roomOccupants[row][col] = -2;
            } else if (grid[row][col] > 30) {
               this.roomOccupants[row][col] = grid[row][col];
            } else if (grid[row][col] < 6) {
               this.roomOccupants[row][col] = grid[row][col];
            } else {
               this.roomOccupants[row][col] = 0;
            }
         }
      }

      return grid;
   }

   private TiledLayer buildBuildingLayer() throws IOException {
      Image image = Image.createImage("/building.png");
      TiledLayer layer;
      (layer = new TiledLayer(11, 13, image, 15, 18)).createAnimatedTile(16);
      layer.createAnimatedTile(29);
      // 143 entries, one per cell of the 11 by 13 grid, in row order.
      int[] tiles = new int[]{1, 5, 0, 6, 0, 0, 0, 7, 0, 15, 2, 1, 0, 6, 5, 0, 0, 3, 0, 8, 0, 2, 1, 4, 14, 4, 14, 0, 4, 14, 4, 14, 2, 1, 5, 0, 3, 14, 0, 7, 0, 3, 0, 2, 1, 0, 6, 3, 13, 0, 3, 0, 0, 0, 2, 1, 4, 13, 4, 13, 0, 4, 13, 4, 13, 2, 1, 5, 0, 0, 0, 0, 6, 0, 3, 0, 2, 1, 0, 7, 3, 12, 0, 5, 0, 15, 0, 2, 1, 4, 12, 4, 12, 0, 4, 12, 4, 12, 2, 1, 0, 0, 7, 0, 0, 5, 0, 5, 0, 2, 1, 0, 0, 3, 0, 0, 3, 0, 0, 6, 2, 1, 3, 0, 7, 0, 0, 0, 8, 5, 0, 2, 1, 11, 0, 10, 0, 0, 0, 10, 9, 0, 2};

      for(int i = 0; i < tiles.length; ++i) {
         int col = i % 11;
         // Index i maps to column i % 11 and row i / 11; i = 24 is column 2 of row 2.
         layer.setCell(col, (i - col) / 11, tiles[i]);
      }

      for(int row = 0; row < 13; ++row) {
         // The whole shaft column uses animated tile -1, so a single setAnimatedTile call in
         // render changes all of it.
         layer.setCell(5, row, -1);
      }

      return layer;
   }

   private TiledLayer buildWallLayer() throws IOException {
      Image image = Image.createImage("/building_wall.png");
      TiledLayer layer = new TiledLayer(11, 13, image, 15, 18);
      // One wall tile per floor, used across the row except column 5, which always gets tile 5.
      int[] rowTiles = new int[]{2, 1, 3, 1, 2, 3, 2, 1, 3, 2, 1, 2, 3};

      for(int row = 0; row < 13; ++row) {
         for(int col = 0; col < 11; ++col) {
            layer.setCell(col, row, rowTiles[row]);
         }

         layer.setCell(5, row, 5);
      }

      return layer;
   }

   /**
    * Reads fields in exactly the order saveState writes them; a version mismatch is only printed,
    * and reading continues.
    */
   public final void loadState(byte[] data, int version) throws IOException {
      DataInputStream in;
      int savedVersion = (in = new DataInputStream(new ByteArrayInputStream(data))).readInt();
      if (savedVersion != version) {
         System.out.println("SAVEGAME VERSION DOES NOT MATCH");
      }

      this.cursorMode = in.readBoolean();
      this.dayRunning = in.readBoolean();
      this.runState = in.readInt();
      this.playerCount = in.readInt();
      this.playerIndex = in.readInt();
      this.hour = in.readInt();
      this.minute = in.readInt();
      this.day = in.readInt();
      this.tickInterval = in.readInt();
      this.averageAudience = in.readInt();
      this.sammyCategory = in.readInt();
      this.sammyDay = in.readInt();
      // Cursor visibility and position are restored from the loaded cursorMode.
      this.setCursorMode(this.cursorMode);
      this.programSprite.setFrame(in.readInt());
      Enumeration itemEnum = this.staff.elements();

      // All staff is marked available before each player's state is read.
      while(itemEnum.hasMoreElements()) {
         ((ItemSpec)itemEnum.nextElement()).available = true;
      }

      for(int i = 0; i < this.playerCount; ++i) {
         this.newsWins[i] = in.readInt();
         this.players[i].loadState(in, this.movies, this.contracts, this.scripts, this.staff, this.layout, this.gameController, this.scheduler);
      }

      // Rows 0 to 11 are read, matching the rows saveState writes.
      for(int row = 0; row < 12; ++row) {
         for(int col = 0; col < 11; ++col) {
            this.layout[row][col] = in.readInt();
            this.signs[row][col] = in.readInt();
            this.roomOccupants[row][col] = in.readInt();
         }
      }

      for(int i = 0; i < 7; ++i) {
         this.gameController.statusLines[i] = in.readUTF();
      }

      // Existing visitors are removed from the layer and the list before the saved ones are
      // recreated.
      int count = in.readInt();
      Enumeration visitorEnum = this.visitors.elements();

      while(visitorEnum.hasMoreElements()) {
         BoardSprite npc;
         (npc = (BoardSprite)visitorEnum.nextElement()).sprite.setVisible(false);
         this.backLayers.remove(npc.sprite);
      }

      this.visitors.removeAllElements();

      while(count-- > 0) {
         // Each saved visitor is respawned from its negated tileCode, and readState then
         // overwrites the random position spawnNpc picked.
         this.spawnNpc(in.readInt() * -1);
         ((BoardSprite)this.visitors.lastElement()).readState(in);
      }

      // The elevator is read after players and visitors exist again, since it receives both.
      this.elevator.readState(in, this.players, this.visitors);
      count = in.readInt();
      this.movieOffers.removeAllElements();

      // Offers and running stories are saved as indexes into the catalog vectors, so they resolve
      // to the same shared objects.
      while(count-- > 0) {
         int index = in.readInt();
         Monster movie = (Monster)this.movies.elementAt(index);
         this.movieOffers.addElement(movie);
      }

      count = in.readInt();
      this.contractOffers.removeAllElements();

      while(count-- > 0) {
         int index = in.readInt();
         StatEntry entry = (StatEntry)this.contracts.elementAt(index);
         this.contractOffers.addElement(entry);
      }

      count = in.readInt();
      this.scriptOffers.removeAllElements();

      while(count-- > 0) {
         int index = in.readInt();
         Show show = (Show)this.scripts.elementAt(index);
         this.scriptOffers.addElement(show);
      }

      count = in.readInt();
      this.runningStories.removeAllElements();

      while(count-- > 0) {
         int index = in.readInt();
         CardDealer story = (CardDealer)this.stories.elementAt(index);
         this.runningStories.addElement(story);
      }

      count = in.readInt();
      this.headlines.removeAllElements();

      while(count-- > 0) {
         String title = in.readUTF();
         int headlineDay = in.readInt();
         int headlineHour = in.readInt();
         int price = in.readInt();
         int category = in.readInt();
         // A headline is rebuilt from its title, day, hour, price and category, followed by a
         // count of picked-slot values.
         SlotInfo headline = new SlotInfo(title, headlineDay, headlineHour, price, category, this.playerCount);
         this.headlines.addElement(headline);
         int pickedCount = in.readInt();

         while(pickedCount-- > 0) {
            // Entries are filled from the highest index down, because pickedCount is decremented
            // before each read.
            headline.pickedSlots[pickedCount] = in.readInt();
         }
      }

   }

   public final byte[] saveState(int version) throws IOException {
      // Saving is refused inside a room: the player gets a message and the result is an empty
      // array.
      if (this.players[this.playerIndex].inside) {
         this.players[this.playerIndex].messagePending = true;
         GameCatalog catalog = new GameCatalog();
         this.players[this.playerIndex].message = catalog.identity("Can't save when inside room");
         return new byte[0];
      } else {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out;
         (out = new DataOutputStream(bytes)).writeInt(version);
         out.writeBoolean(this.cursorMode);
         out.writeBoolean(this.dayRunning);
         out.writeInt(this.runState);
         out.writeInt(this.playerCount);
         out.writeInt(this.playerIndex);
         out.writeInt(this.hour);
         out.writeInt(this.minute);
         out.writeInt(this.day);
         out.writeInt(this.tickInterval);
         out.writeInt(this.averageAudience);
         out.writeInt(this.sammyCategory);
         out.writeInt(this.sammyDay);
         out.writeInt(this.programSprite.getFrame());

         int i;
         for(i = 0; i < this.playerCount; ++i) {
            out.writeInt(this.newsWins[i]);
            this.players[i].saveState(out, this.movies, this.contracts, this.scripts);
         }

         int col;
         for(i = 0; i < 12; ++i) {
            for(col = 0; col < 11; ++col) {
               out.writeInt(this.layout[i][col]);
               out.writeInt(this.signs[i][col]);
               out.writeInt(this.roomOccupants[i][col]);
            }
         }

         for(i = 0; i < 7; ++i) {
            out.writeUTF(this.gameController.statusLines[i]);
         }

         i = this.visitors.size();
         out.writeInt(i);
         if (this.visitors.size() > 0) {
            Enumeration visitorEnum = this.visitors.elements();

            while(visitorEnum.hasMoreElements()) {
               BoardSprite npc = (BoardSprite)visitorEnum.nextElement();
               // tileCode is written before the visitor's own state, since loadState needs it to
               // respawn the visitor before calling readState.
               out.writeInt(npc.tileCode);
               npc.writeState(out);
            }
         }

         this.elevator.writeState(out);
         i = this.movieOffers.size();
         out.writeInt(i);
         if (this.movieOffers.size() > 0) {
            Enumeration movieEnum = this.movieOffers.elements();

            while(movieEnum.hasMoreElements()) {
               Monster movie = (Monster)movieEnum.nextElement();
               // Offers are stored as catalog positions from indexOf; loadState looks them up with
               // elementAt.
               out.writeInt(this.movies.indexOf(movie));
            }
         }

         i = this.contractOffers.size();
         out.writeInt(i);
         if (this.contractOffers.size() > 0) {
            Enumeration contractEnum = this.contractOffers.elements();

            while(contractEnum.hasMoreElements()) {
               StatEntry entry = (StatEntry)contractEnum.nextElement();
               out.writeInt(this.contracts.indexOf(entry));
            }
         }

         i = this.scriptOffers.size();
         out.writeInt(i);
         if (this.scriptOffers.size() > 0) {
            Enumeration showEnum = this.scriptOffers.elements();

            while(showEnum.hasMoreElements()) {
               Show show = (Show)showEnum.nextElement();
               out.writeInt(this.scripts.indexOf(show));
            }
         }

         i = this.runningStories.size();
         out.writeInt(i);
         if (this.runningStories.size() > 0) {
            Enumeration storyEnum = this.runningStories.elements();

            while(storyEnum.hasMoreElements()) {
               CardDealer story = (CardDealer)storyEnum.nextElement();
               out.writeInt(this.stories.indexOf(story));
            }
         }

         i = this.headlines.size();
         out.writeInt(i);
         if (this.headlines.size() > 0) {
            Enumeration headlineEnum = this.headlines.elements();

            while(headlineEnum.hasMoreElements()) {
               ((SlotInfo)headlineEnum.nextElement()).save(out);
            }
         }

         return bytes.toByteArray();
      }
   }

   private int nextRandom(int bound) {
      int value;
      // The remainder of a negative int is negative, so bound is added to keep the result in 0 to
      // bound - 1: -7 % 5 is -2, which becomes 3. A bound of 0 throws ArithmeticException.
      if ((value = this.random.nextInt() % bound) < 0) {
         value += bound;
      }

      return value;
   }
}
