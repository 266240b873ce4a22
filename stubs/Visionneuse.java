import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stand-in for an applet host (a browser's Java plug-in or appletviewer), none of which runs on
 * Java 17. It does the host's part and no more: it loads GeospaceJ in a window, starts it, and
 * stops and destroys it when the window closes.
 */

public class Visionneuse {

	public static void main(String[] args)
	{
		final GeospaceJ applet = new GeospaceJ();
		final Frame cadre = new Frame("GeospaceJ");
		cadre.add(applet);
		cadre.setSize(400, 400);
		// init() calls createImage, which needs a displayable frame.
		cadre.addNotify();
		applet.init();
		cadre.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowevent)
			{
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		cadre.setVisible(true);
		// Keys go to the applet without a click first.
		applet.requestFocus();
		applet.start();
	}

}
