/*
 * Applet that shows a GEFigure rendered by GEDessin into pixel buffers. A background thread
 * repaints every 50 ms, mouse drags rotate the projection, and keys switch the drawing mode or
 * toggle the last object's hidden flag. paint sizes the buffers when needed and shows a loading
 * message once. After that, each paint redraws the figure into bufferEcran, pushes those pixels to
 * two memory images, composites them on an offscreen image and copies that to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.MemoryImageSource;


public class GeospaceJ extends Applet implements Runnable, MouseListener, MouseMotionListener, ActionListener, KeyListener, ComponentListener {

	/**
	 * The repaint thread now in charge; run keeps looping only while this field still refers to
	 * it.
	 */
	Thread fil;

	int h;
	int m;
	int s;
	int ms;
	
	GEFigure figure;
	GEDessin dessin;

	int xSouris;
	int ySouris;
	int modifSouris;

	GEObjet objetAttrape;
	
	int largeur = 0;
	int hauteur = 0;
	
	boolean chargementEnCours = true;
	Image offscreen;
	Graphics offgraph;



	
	public void init()
	{

		figure = new GEFigure();
		dessin = new GEDessin();

		dessin.fm = getFontMetrics(new Font("New", Font.PLAIN, 12));
		dessin.imageFigure1 = createImage(300, 300);
		dessin.graphicFigure1 = dessin.imageFigure1.getGraphics();

		dessin.initialisationCoefficientsPourDessin();

		setBackground(dessin.couleurDeFond);

		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		addComponentListener(this);
	}

	
	
	public void destroy()
	{
	}

	
	
	public void run()
	{
		Thread thread = Thread.currentThread();
		// The loop ends once stop() clears fil or start() replaces it, so at most one timer keeps
		// repainting.
		while(fil == thread)
		{
			try {
				Thread.sleep(50L);
			}
			catch(Exception exception)
			{
				System.out.println(exception.getMessage());
			}
			repaint();
		}
	}

	
	
	public void start()
	{
		// Each call starts a fresh thread, and replacing fil makes any earlier thread leave its
		// loop at its next check.
		fil = new Thread(this);
		fil.start();
	}

	
	
	public void stop()
	{
		fil = null;
	}

	
	
	public void mouseClicked(MouseEvent mouseevent)
	{
	}

	
	
	public void mousePressed(MouseEvent mouseevent)
	{
		// Pausing the timer during a press leaves redrawing to the drag events until mouseReleased
		// restarts it.
		stop();
		xSouris = mouseevent.getX();
		ySouris = mouseevent.getY();
		modifSouris = mouseevent.getModifiers();
		// right button, or left button with Meta held, grabs the figure for rotation
		if ((modifSouris & InputEvent.BUTTON3_MASK) != 0 || ((modifSouris & InputEvent.BUTTON1_MASK) != 0) && mouseevent.isMetaDown()) {
			// mouseDragged only tests this field against null to decide whether to rotate.
			objetAttrape = figure.premierObjet;
		}
	}


	
	public void mouseReleased(MouseEvent mouseevent)
	{
		objetAttrape = null;
		start();
	}

	
	
	public void mouseEntered(MouseEvent mouseevent)
	{
	}

	
	
	public void mouseExited(MouseEvent mouseevent)
	{
	}


	
	public void mouseDragged(MouseEvent mouseevent)
	{
		int x = mouseevent.getX();
		int y = mouseevent.getY();
		if (objetAttrape != null) {
			// The delta is taken from the previous event and the stored position is then advanced,
			// so each event rotates by its own small step.
			double dx = x - xSouris;
			double dy = y - ySouris;
			xSouris = x;
			ySouris = y;
			double abs = Math.sqrt(dx * dx + dy * dy);
			// The angle grows with the drag length relative to the window diagonal, raised to 1.3.
			// For example, a 300x400 window has a diagonal of 500, so a 50-pixel move gives 3 ×
			// 0.1^1.3 ≈ 0.150.
			double angle = 3.0 * Math.pow(abs / Math.sqrt(dessin.largeur * dessin.largeur + dessin.hauteur * dessin.hauteur), 1.3);
			// The normalised drag components go as the axis with the negated angle; a zero-length
			// move is skipped because dividing by abs would yield NaN.
			if (abs != 0.0)
				dessin.tourneMatriceProjection(0.0, dy / abs, dx / abs, -angle);
		}

		repaint();
	}

	
	
	public void mouseMoved(MouseEvent mouseevent)
	{
	}

	
	
	public void keyPressed(KeyEvent keyevent)
	{
	}
	
	
	
	public void keyReleased(KeyEvent keyevent)
	{
	}
	
	
	
	public void keyTyped(KeyEvent keyevent) {
		switch (keyevent.getKeyChar()) {
			case 'h':
				figure.dernierObjet.hS = !figure.dernierObjet.hS;
				break;
			// Each of z, r and e sets a white background, rebuilds the offscreen image and picks a
			// mode; only mode 1 makes paint overlay the second image.
			case 'z':
				dessin.couleurDeFond = Color.white;
				setBackground(dessin.couleurDeFond);
				offscreen = createImage(dessin.largeur, dessin.hauteur);
				offgraph = offscreen.getGraphics();
				dessin.typeDeDessin = 1;
				break;
			case 'r':
				dessin.couleurDeFond = Color.white;
				setBackground(dessin.couleurDeFond);
				offscreen = createImage(dessin.largeur, dessin.hauteur);
				offgraph = offscreen.getGraphics();
				dessin.typeDeDessin = 3;
				break;
			case 'e':
				dessin.couleurDeFond = Color.white;
				setBackground(dessin.couleurDeFond);
				offscreen = createImage(dessin.largeur, dessin.hauteur);
				offgraph = offscreen.getGraphics();
				dessin.typeDeDessin = 2;
				break;
		}
	}

	
	
	public void actionPerformed(ActionEvent actionevent)
	{
	}

	
	
	public void componentResized(ComponentEvent componentevent)
	{
		dimensionne();
	}

	
	
	public void componentMoved(ComponentEvent componentevent)
	{
	}

	
	
	public void componentShown(ComponentEvent componentevent)
	{
		dimensionne();
	}

	
	
	public void componentHidden(ComponentEvent componentevent)
	{
	}

	
	
	private void dimensionne()
	{
		dessin.largeur = getSize().width;
		dessin.hauteur = getSize().height;

		// Clamping keeps buffers and images at least 10x10. A 0x0 component gives tailleBuffer
		// 100.
		if(dessin.largeur < 10)
			dessin.largeur = 10;
		if(dessin.hauteur < 10)
			dessin.hauteur = 10;
		dessin.tailleBuffer = dessin.largeur * dessin.hauteur;
		// The screen buffer holds three frames of tailleBuffer pixels, and the two image sources
		// below read the first two.
		dessin.bufferEcran = new int[dessin.tailleBuffer * 3];
		dessin.bufferProfondeur = new double[dessin.tailleBuffer * 2];
		// two images share the screen buffer: the first at offset 0, the second at offset tailleBuffer
		dessin.imageSource1 = new MemoryImageSource(dessin.largeur, dessin.hauteur, dessin.bufferEcran, 0, dessin.largeur);
		// Animated sources let the newPixels calls in paint push fresh buffer contents into the
		// images.
		dessin.imageSource1.setAnimated(true);
		dessin.imageFigure1 = createImage(dessin.imageSource1);
		dessin.imageSource2 = new MemoryImageSource(dessin.largeur, dessin.hauteur, dessin.bufferEcran, dessin.tailleBuffer, dessin.largeur);
		dessin.imageSource2.setAnimated(true);
		dessin.imageFigure2 = createImage(dessin.imageSource2);
		offscreen = createImage(dessin.largeur, dessin.hauteur);
		offgraph = offscreen.getGraphics();
	}

	
	
	public void update(Graphics g)
	{
		// Calling paint directly skips the default clearing of the background before each frame.
		paint(g);
	}

	
	
	public void paint(Graphics g)
	{
		// A zero width means the buffers have not been sized yet, which can happen before any
		// component event.
		if(dessin.largeur == 0)
			dimensionne();

		// The first paint only shows the message; the timer's next repaint, within about 50 ms,
		// draws the figure.
		if(chargementEnCours) {
			g.clearRect(0, 0, dessin.largeur, dessin.hauteur);
			g.drawString("Chargement en cours", (dessin.largeur - dessin.fm.stringWidth("Chargement en cours")) / 2, dessin.hauteur / 2 - dessin.fm.getAscent());
			chargementEnCours = false;
		}
		else {
		dessin.initialisationCoefficientsPourDessin();
		dessin.redessineBrutal(figure);
		dessin.imageSource1.newPixels(0, 0, dessin.largeur, dessin.hauteur);
		dessin.imageSource2.newPixels(0, 0, dessin.largeur, dessin.hauteur);
		offgraph.drawImage(dessin.imageFigure1, 0, 0, null);
		// In mode 1 the second buffer frame is drawn over the first.
		if (dessin.typeDeDessin == 1) offgraph.drawImage(dessin.imageFigure2, 0, 0, null);
		g.drawImage(offscreen, 0, 0, null);
		}
	}

	
	
	public String getAppletInfo()
	{
		return "Geospace pour JAVA\nVersion 0.0.2\nAtelier Exemple\nAuteur : Jean DUPONT";
	}

	
	
	public String[][] getParameterInfo()
	{
		// Each row gives a parameter name, its type description and its meaning.
		return new String[][] {
			{ "fichier", "nom du fichier", "Le nom du fichier ainsi que le chemin." }
		};
	}



}
