/*
 * Draws a grey menu screen and turns key presses into menu actions. One selection index runs
 * through three groups in order: the centred menu entries, then one host-name field per channel,
 * then one picture per channel. Both the highlight and the FIRE action read it as an offset into
 * those groups. Picking a host field opens the shared form with an editable text field. Picking a
 * picture sets the player's channel and saves the options; the first four entries call the midlet
 * directly.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public final class MenuCanvas extends Canvas implements Runnable
{
	private final mtv midlet;
	private String[] menuItems;
	private Form pform;
	private int selected = 0;
	
	public MenuCanvas(mtv pmidlet,  Form pform)
	{
		midlet = pmidlet;
		this.pform = pform;
		menuItems = GameCatalog.menuItems;

		new Thread(this).start();
	}
	
	public final void run(){}
	
	public final void paint(Graphics g)
	{
		Font font;
		int w;
		int h;
		
		w = getWidth();
		h = getHeight();
		
		g.setColor(0x888888);
		g.fillRect(0, 0, w, h);
		
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
						Font.SIZE_SMALL);
		h = font.getHeight();
		
		for(int i = 0; i < menuItems.length; i++)
		{
			final String buttonTitle = menuItems[i];
			int wl = font.stringWidth(buttonTitle);
			
			g.setColor(i == selected ? 0xA01010 : 0x000000);
			g.drawString(buttonTitle, (w - wl) / 2, 5 + h * i, 
							Graphics.TOP | Graphics.LEFT);
		}
		
		// Channel columns sit at three fixed x positions, so hostNames and channelNames may hold
		// at most three entries here; a fourth would index past this array.
		int pos[] = new int[3];
		pos[0] = 30;
		pos[1] = w / 2;
		pos[2] = w - 30;
		
		for(int i = 0; i < midlet.hostNames.length; i++)
		{
			g.setColor(0x000000);
			g.drawString(midlet.channelNames[i], pos[i], 
										10 + h * menuItems.length,
										Graphics.TOP | Graphics.HCENTER);
			// Host fields follow the menu entries in the selection order: with four entries and
			// three hosts, selected values 4 to 6 highlight hosts 0 to 2.
			g.setColor(i == selected - menuItems.length ? 0xA01010 : 0x000000);
			g.drawString(midlet.hostNames[i], pos[i], 10 + h * (menuItems.length + 1),
										Graphics.TOP | Graphics.HCENTER);
			try
			{
				Image img = i == midlet.playerChannel ?
										Image.createImage("/a0.png"):
										Image.createImage("/a6.png");
				// Pictures come after the host fields, so with four entries and three hosts,
				// selected values 7 to 9 frame pictures 0 to 2. If an image fails to load, that
				// channel's frame and picture are skipped, but its names are already drawn.
				if(selected ==
								i + menuItems.length + midlet.hostNames.length)
				{
					g.setColor(0xA01010);
					g.drawRect(pos[i] - 2 - img.getWidth() / 2, 
								18 + (menuItems.length + 2) * h,
								img.getWidth() + 3, img.getHeight() + 3);
				}
				
				g.drawImage(img, pos[i], 20+ (menuItems.length + 2) * h,
								Graphics.TOP | Graphics.HCENTER);
			} catch(IOException ioe)
			{}
		}
	}

    public final synchronized void keyPressed(int keyCode)
	{
		int action;
		
		action = getGameAction(keyCode);
		
		if(action == Canvas.UP)
		{
			if(selected > 0)
			{
				selected--;
				repaint();
			}
		}
		
		if(action == Canvas.DOWN)
		{
			// The last reachable index is the final picture, menuItems.length + 2 *
			// hostNames.length - 1.
			if(selected <
				menuItems.length + 2 * midlet.hostNames.length - 1)
			{
				selected++;
				repaint();
			}
		}
		
		if(action == Canvas.FIRE)
		{
			switch(selected)
			{
				case 0:
					midlet.startNewGame();
				break;
				case 1:
					midlet.loadGame();
				break;
				case 2:
					midlet.saveOptions();
					midlet.showAbout();
				break;
				case 3:
					midlet.saveOptions();
					midlet.destroyApp(true);
				break;
				default:
					if(selected >= menuItems.length && selected <
									menuItems.length + midlet.hostNames.length)
					{
						promptInput(midlet.channelNames[selected - menuItems.length],
															midlet.hostNames[selected - menuItems.length]);
					} else
					{
						midlet.playerChannel = selected - menuItems.length - midlet.hostNames.length;
						midlet.saveOptions();
					}
				break;
			}
			
			repaint();
		}
	}
	
	private void promptInput(String psubject, String pbody)
	{
		// Each call appends one more field, limited to ten characters, to the same form before
		// showing it.
		pform.append(new TextField(psubject, pbody, 10, TextField.ANY));
		
		Display.getDisplay(midlet).setCurrent(pform);
	}
}
