/*
 * Runs the MIDlet: it shows a menu until a game exists, then owns the GameScreen, stops and
 * restarts its loop with the MIDlet lifecycle, and handles the commands of that screen and of the
 * options form. Player options (sound flag, player channel, channel count, host and channel names)
 * and one saved game live in two record stores, each as a single record with id 1. Each load or
 * save opens the shared store field, reads or writes that record and closes it again.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class mtv extends MIDlet
  implements CommandListener {

  /**
   * Host and channel names are parallel arrays indexed by channel number; loadOptions replaces
   * both with arrays sized by the stored channel count.
   */
  public String[] hostNames = new String[]{"Archie",
      "Brian", "Churchill"};
  public String[] channelNames = new String[]{"MadTV",
      "FunTV",
      "SunTV"};
  public int playerChannel = 0;
  private Command okCommand = new Command("OK", Command.OK, 0),
      backCommand = new Command("Back", Command.BACK, 1),
      quitCommand = new Command("Quit Game", Command.ITEM, 1),
      pauseCommand = new Command("Pause Game", Command.ITEM, 2),
      continueCommand = new Command("Continue Game", Command.ITEM, 2),
      fastCommand = new Command("Fast Speed", Command.ITEM, 3),
      mediumCommand = new Command("Medium Speed", Command.ITEM, 3),
      slowCommand = new Command("Slow Speed", Command.ITEM, 3),
      loadCommand = new Command("Load Game", Command.ITEM, 4),
      saveCommand = new Command("Save Game", Command.ITEM, 4),
      aboutCommand = new Command("About mobileTV", Command.ITEM, 5);
  private Form optionsForm = new Form("mobileTV");
  /**
   * Reused by every load and save method; closeStore closes whichever store was opened last.
   */
  private RecordStore store;
  private Display display = null;
  /**
   * Carried through the options record.
   */
  private boolean soundEnabled;
  private int channelCount = 3;
  private GameScreen gameScreen;

  public mtv() {
    this.display = Display.getDisplay(this);
    optionsForm.addCommand(okCommand);
    optionsForm.setCommandListener(this);
  }

  public final void startApp() {
    // No current displayable means a fresh start: options are loaded first, then resumeGame shows
    // the menu because no game exists yet.
    if (this.display.getCurrent() == null) {
      this.loadOptions();
      this.resumeGame();
    }
    else {

      // Coming back from pauseApp, the game loop restarts only if the game screen was showing.
      if (display.getCurrent() == gameScreen) {
        gameScreen.startGame();
      }

      this.display.setCurrent(this.display.getCurrent());
    }
  }

  public final void pauseApp() {

    // Only the game screen has a loop to stop; other screens are left as they are.
    if (display.getCurrent() == gameScreen) {
      gameScreen.stopGame();
    }
  }

  public final void destroyApp(boolean unconditional) {
    if (gameScreen != null) {
      gameScreen.stopGame();
    }

    notifyDestroyed();
  }

  public final void commandAction(Command command,
                                  Displayable displayable) {
    // Commands are matched by identity against the fields above, and each handled branch returns.
    if (command == quitCommand) {
      destroyApp(true);
      return;
    }

    if (command == pauseCommand) {
      gameScreen.stopGame();
      gameScreen.addCommand(continueCommand);
      gameScreen.removeCommand(pauseCommand);
      return;
    }

    if (command == continueCommand) {
      gameScreen.startGame();
      gameScreen.addCommand(pauseCommand);
      gameScreen.removeCommand(continueCommand);
      return;
    }

    if (command == fastCommand) {
      // Interval between game ticks; a larger value means slower game time.
      gameScreen.tickInterval = 200;
      return;
    }

    if (command == mediumCommand) {
      gameScreen.tickInterval = 3000;
      return;
    }

    if (command == slowCommand) {
      gameScreen.tickInterval = 6000;
      return;
    }

    if (command == backCommand) {
      // Back only cancels a pending cursor selection; outside cursor mode it does nothing.
      if (gameScreen.cursorMode) {
        gameScreen.cancelSelection();
        return;
      }
    }
    else {
      if (command == loadCommand) {
        this.loadGame();
        return;
      }

      if (command == saveCommand) {
        this.saveGame();
        return;
      }

      if (command == aboutCommand) {
        gameScreen.stopGame();
        display.setCurrent(new SplashCanvas(this));
        return;
      }

      if (command == okCommand) {
        // The options form's first item is read as a text field labelled with a channel name; the
        // entered text becomes that channel's host name.
        TextField input = (TextField) optionsForm.get(0);
        String title = input.getLabel();
        String name = input.getString();

        for (int i = 0; i < channelNames.length; i++) {
          if (channelNames[i].equals(title)) {
            hostNames[i] = name;
          }
        }
        // Clears the form, then stores the new names and returns to the menu.
        optionsForm.deleteAll();
        saveOptions();
        showMainMenu();
      }
    }
  }

  public final void showAbout() {
    this.display.setCurrent(new SplashCanvas(this));
  }

  public final void resumeGame() {
    // Without a game, resuming falls back to the main menu.
    if (gameScreen == null) {
      showMainMenu();
      return;
    }

    this.display.setCurrent(gameScreen);
    gameScreen.startGame();
  }

  private void showMainMenu() {
    this.display.setCurrent(new MenuCanvas(this, optionsForm));
  }

  public final void startNewGame() {
    try {
      // An IOException from construction is swallowed, so gameScreen keeps its previous value and
      // that is what gets displayed.
      gameScreen = new GameScreen(display, this.channelCount,
                                  playerChannel, hostNames, channelNames);
      gameScreen.startGame();
      gameScreen.addCommand(quitCommand);
      gameScreen.addCommand(pauseCommand);
      gameScreen.addCommand(backCommand);
      gameScreen.addCommand(loadCommand);
      gameScreen.addCommand(saveCommand);
      gameScreen.addCommand(fastCommand);
      gameScreen.addCommand(mediumCommand);
      gameScreen.addCommand(slowCommand);
      gameScreen.addCommand(aboutCommand);
      // Every game command comes back to commandAction.
      gameScreen.setCommandListener(this);
    }
    catch (IOException e) {
    }

    this.display.setCurrent(gameScreen);
  }

  public final void loadGame() {
    // A game screen must exist before its state can be loaded, so a new game is started first.
    if (gameScreen == null) {
      startNewGame();
    }

    try {
      store = RecordStore.openRecordStore("mtvGames", true);

      byte[] data;

      if (store.getNumRecords() > 0) {
        data = store.getRecord(1);
        // Record 1 holds the only saved game.
        gameScreen.loadState(data, 1);
      }

      this.closeStore();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }

  }

  private void saveGame() {
    try {
      store = RecordStore.openRecordStore("mtvGames", true);
      byte[] data;

      // Nothing is stored when saveState returns one byte or less.
      if ( (data = gameScreen.saveState(1)).length > 1) {
        if (store.getNumRecords() != 0) {
          // A store that already has records is overwritten at record 1; an empty one gets its
          // first record, which the record store numbers 1.
          store.setRecord(1, data, 0, data.length);
        }
        else {
          store.addRecord(data, 0, data.length);
        }
      }

      this.closeStore();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public final void loadOptions() {
    try {
      store = RecordStore.openRecordStore("mtvOptions", true);

      byte[] data;

      // With no stored record the field defaults stay in place; a RecordStoreException is ignored
      // with the same result.
      if (store.getNumRecords() > 0) {
        data = store.getRecord(1);
        ByteArrayInputStream bais = new
            ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        // Read order is sound flag, player channel, channel count, then one host and channel name
        // pair per channel; saveOptions writes the same order.
        soundEnabled = dis.readBoolean();
        playerChannel = dis.readInt();
        channelCount = dis.readInt();

        hostNames = new String[channelCount];
        channelNames = new String[channelCount];
        for (int i = 0; i < channelCount; i++) {
          hostNames[i] = dis.readUTF();
          channelNames[i] = dis.readUTF();
        }
      }
      this.closeStore();
    }
    catch (RecordStoreException e) {
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public final void saveOptions() {
    try {
      store = RecordStore.openRecordStore("mtvOptions", true);

      ByteArrayOutputStream baos =
          new ByteArrayOutputStream();
      DataOutputStream dos = new
          DataOutputStream(baos);

      dos.writeBoolean(soundEnabled);
      dos.writeInt(playerChannel);
      dos.writeInt(channelCount);

      // Writes channelCount pairs, so both name arrays must hold at least that many entries.
      for (int i = 0; i < channelCount; i++) {
        dos.writeUTF(hostNames[i]);
        dos.writeUTF(channelNames[i]);
      }

      byte[] data = baos.toByteArray();

      if (store.getNumRecords() != 0) {
        store.setRecord(1, data, 0, data.length);
      }
      else {
        store.addRecord(data, 0, data.length);
      }

      this.closeStore();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void closeStore() throws RecordStoreException {
    // The field still refers to the closed store until the next open replaces it.
    if (store != null) {
      store.closeRecordStore();
    }
  }
}
