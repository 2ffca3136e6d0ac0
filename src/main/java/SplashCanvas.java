/*
 * Shows a grey screen with a centred logo and two text lines, then hands control back to the
 * midlet after 3 seconds or at the first key press, whichever comes first. The dismissed flag
 * makes resumeGame run once. The timer thread starts in the constructor, so the wait begins as
 * soon as the canvas exists.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable {
	private final mtv	game;
	private Image					logo;
	private volatile boolean		dismissed	= false;

	public SplashCanvas( mtv midlet ) {
		game = midlet;

		try {
			logo = Image.createImage( "/codecat_logo.png" );
		}
		catch ( IOException e ) {
			;
		}
		Thread thread = new Thread( this );
		thread.start();
	}

	public final void run() {
		// wait releases this monitor, so the synchronized keyPressed can run meanwhile; both
		// dismiss calls run holding the same monitor, so the flag check cannot race.
		synchronized ( this ) {
			try {
				wait( 3000L );
			}
			catch ( InterruptedException e ) {
				;
			}
			dismiss();
		}
	}

	public final void paint( Graphics g ) {
		int width = getWidth();
		int height = getHeight();

		g.setColor( 0x888888 );
		g.fillRect( 0, 0, width, height );

		// draw logo
		if ( null != logo ) {
			g.drawImage( logo, width / 2, height / 3, Graphics.HCENTER | Graphics.VCENTER );
			// The logo is dropped after the first paint, so later repaints show only the
			// background and text.
			logo = null;
		}

		// draw copyright
		final String text = "(c) 2005 Bytefox Studio";
		final String url = "http://www.bytefox.example/";

		g.setColor( 0x000000 );
		Font font = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL );
		int textWidth = font.stringWidth( text );
		int lineHeight = font.getHeight();
		g.drawString( text, (width - textWidth) / 2, height / 3 + 55, Graphics.TOP | Graphics.LEFT );

		int urlWidth = font.stringWidth( url );
		g.drawString( url, (width - urlWidth) / 2, height / 3 + 55 + lineHeight, Graphics.TOP | Graphics.LEFT );
	}

	public final synchronized void keyPressed( int k ) {
		dismiss();
	}

	public final void dismiss() {
		if ( dismissed ) {
			return;
		}

		dismissed = true;
		game.resumeGame();
	}
}
