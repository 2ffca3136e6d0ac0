import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet mtv headless once, then drives a game as its loop and its keys do. */
public class Harness {
	static mtv midlet;
	GameScreen screen;
	Battlefield[] players;
	Battlefield me;
	StudioCanvas controller;

	/**
	 * The emulator starts once per JVM and every test shares this MIDlet, so options and record
	 * stores carry over between tests.
	 */
	static synchronized mtv midlet() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "--usesystemclassloader", "mtv" });
			midlet = (mtv) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	/** What the phone shows once it has shown something of this kind, which it does a moment after it is asked. */
	static Object current(Class kind) throws Exception {
		// Polls up to 50 times at 100 ms, five seconds, then returns whatever is shown, even of
		// another kind.
		for (int i = 0; i < 50 && !kind.isInstance(current()); i++) Thread.sleep(100);
		return current();
	}

	static Object current() throws Exception {
		return Display.getDisplay(midlet()).getCurrent();
	}

	Harness() throws Exception {
		this(0);
	}

	/** A new game on this channel, its loop stopped so that each step is the test's own. */
	Harness(int channel) throws Exception {
		// Set before startNewGame so that this channel becomes playerIndex in the new game.
		midlet().playerChannel = channel;
		midlet.startNewGame();
		screen = (GameScreen) get(midlet, "gameScreen");
		Thread loop = (Thread) get(screen, "gameThread");
		// The loop is stopped and joined so that no other thread moves the game while the test
		// steps it.
		screen.stopGame();
		loop.join();
		players = (Battlefield[]) get(screen, "players");
		me = players[screen.playerIndex];
		controller = (StudioCanvas) get(screen, "gameController");
	}

	/** The figure walks into the lowest room with this id in the building's layout, as fire on it does. */
	void enter(int room) throws Exception {
		screen.setCursorMode(true);
		for (int r = 0; r < screen.layout.length; r++) {
			for (int c = 0; c < 11; c++) {
				// A later match replaces an earlier target, so the last hit in row order wins.
				if (screen.layout[r][c] == room) me.setTarget(c, r);
			}
		}
		walk();
		// One more pass draws the room; a room that opens with a picture needs a fire to get past
		// it.
		tick(false);
		if (controller.showImage) press(GameCanvas.FIRE_PRESSED);
	}

	/** One pass of the game loop without its keys; the clock moves a minute when minutes is true. */
	void tick(boolean minutes) throws Exception {
		// A negative interval lets the clock move this pass; Integer.MAX_VALUE holds it.
		screen.tickInterval = minutes ? -1 : Integer.MAX_VALUE;
		((MovingSprite) get(screen, "elevator")).update();
		call(screen, "updateNpcs");
		for (int i = 0; i < players.length; i++) {
			players[i].update();
		}
		call(screen, "updateClock");
		call(screen, "render");
	}

	/** Passes of the loop until the clock shows this time, at the default pace: 2000 ms a minute, 150 ms a pass. */
	void until(int hour, int minute) throws Exception {
		// One minute every 13 passes, as 2000 / 150 rounds to 13; a time the clock never shows
		// keeps this loop running forever.
		for (int pass = 1; (Integer) get(screen, "hour") != hour || (Integer) get(screen, "minute") != minute; pass++) {
			tick(pass % 13 == 0);
		}
	}

	/** Passes of the loop until the figure stands inside a room. */
	void walk() throws Exception {
		// Gives up after 2000 passes, and stops early when a message, such as an occupied room,
		// halts the walk.
		for (int i = 0; i < 2000 && !me.inside && !me.messagePending; i++) {
			tick(false);
		}
	}

	/** The keys held in one pass of the loop, GameCanvas.FIRE_PRESSED and the others, then one pass. */
	void press(int keys) throws Exception {
		// Keys go straight into the canvas's latched state, so handleKeys sees them as held in
		// this one pass.
		Field latched = GameCanvas.class.getDeclaredField("latchedKeyState");
		latched.setAccessible(true);
		latched.setInt(screen, keys);
		call(screen, "handleKeys");
		tick(false);
	}

	/** The game screen's command with this label, as the soft keys offer it, chosen. */
	void command(String label) throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		for (Object c : (Vector) m.invoke(screen)) {
			if (((Command) c).getLabel().equals(label)) {
				midlet.commandAction((Command) c, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	static Object get(Object o, String name) throws Exception {
		// Climbs the superclasses so fields of GameCanvas and above are found; set and call look
		// only in the object's own class.
		for (Class c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// With no class left to search, the last NoSuchFieldException is thrown.
				if (c.getSuperclass() == null) throw e;
			}
		}
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	static Object call(Object o, String name) throws Exception {
		Method m = o.getClass().getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(o);
	}
}
