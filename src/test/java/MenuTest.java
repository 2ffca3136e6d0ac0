/*
 * Drives the main menu by sending key presses to the MenuCanvas and waiting, through the harness,
 * for the screen each choice shows: renaming a host, choosing a channel, and the About splash from
 * the menu and from a running game.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** In name order: About first hands back to the menu, as no game runs yet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	/**
	 * Calls the private showMainMenu and waits until the menu canvas is shown.
	 */
	static MenuCanvas menu() throws Exception {
		Harness.call(Harness.midlet(), "showMainMenu");
		return (MenuCanvas) Harness.current(MenuCanvas.class);
	}

	/**
	 * Presses down item times from where the highlight starts, then fire.
	 */
	static void choose(MenuCanvas menu, int item) {
		for (int i = 0; i < item; i++) menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
	}

	@Test
	public void aRenamedHostIsKeptInTheOptions() throws Exception {
		choose(menu(), 5);
		Form form = (Form) Harness.current(Form.class);
		((TextField) form.get(0)).setString("Zed");
		Harness.midlet.commandAction((Command) Harness.get(Harness.midlet, "okCommand"), form);
		assertTrue(Harness.current(MenuCanvas.class) instanceof MenuCanvas);
		// Overwrites the name in memory, so only loadOptions can bring "Zed" back.
		Harness.midlet.hostNames[1] = "Brian";
		Harness.midlet.loadOptions();
		assertEquals("Zed", Harness.midlet.hostNames[1]);
	}

	@Test
	public void theChosenChannelIsYoursInTheNewGame() throws Exception {
		choose(menu(), 9);
		assertEquals(2, Harness.midlet.playerChannel);
		Harness.midlet.startNewGame();
		GameScreen screen = (GameScreen) Harness.get(Harness.midlet, "gameScreen");
		screen.stopGame();
		assertEquals(2, screen.playerIndex);
	}

	@Test
	public void aboutShowsTheSplashUntilAKey() throws Exception {
		choose(menu(), 2);
		((SplashCanvas) Harness.current(SplashCanvas.class)).keyPressed(0);
		assertTrue(Harness.current(MenuCanvas.class) instanceof MenuCanvas);
		Harness game = new Harness();
		game.command("About mobileTV");
		((SplashCanvas) Harness.current(SplashCanvas.class)).keyPressed(0);
		assertSame(game.screen, Harness.current(GameScreen.class));
		// runState 1 shows the game resumed after the splash.
		assertEquals(1, Harness.get(game.screen, "runState"));
		game.screen.stopGame();
	}
}
