import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Ce que fait l-utilisateur de GeospaceJ, l-applet etant placee dans un Frame comme le ferait un hote.
 * Les tests agissent sur le fil des evenements, pour que les repaint() de l-applet ne peignent
 * qu-apres eux ; le fil de l-applet reste arrete.
 */

class GeospaceJTest {

	static final int VERT = 0xff00ff00;
	static final int ROUGE = 0xffff0000;
	static final int BLEU = 0xff0000ff;

	Frame cadre;
	GeospaceJ applet;


	interface Action {
		void execute() throws Exception;
	}


	static void surFilDesEvenements(Action action) throws Throwable {
		try {
			EventQueue.invokeAndWait(() -> {
				try {
					action.execute();
				}
				catch(Exception exception) {
					throw new RuntimeException(exception);
				}
			});
		}
		catch(InvocationTargetException exception) {
			throw exception.getCause();
		}
	}


	// L-applet dans un Frame rendu affichable avant init(), qui appelle createImage ; init() part
	// du fil principal, comme chez l-hote.
	@BeforeEach
	void chargeApplet() {
		applet = new GeospaceJ();
		cadre = new Frame();
		cadre.add(applet);
		cadre.addNotify();
		applet.init();
		applet.setSize(300, 200);
	}


	@AfterEach
	void fermeCadre() throws Throwable {
		surFilDesEvenements(() -> cadre.dispose());
	}


	static int compte(int[] buffer, int debut, int fin, int couleur) {
		int n = 0;
		for (int i = debut; i < fin; i++)
			if (buffer[i] == couleur)
				n++;
		return n;
	}


	static GEDessinPoint projete(GEObjet point) {
		return (GEDessinPoint) ((GEPoint) point).dessin;
	}


	BufferedImage peint() {
		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		applet.paint(image.getGraphics());
		return image;
	}


	int pixel(GEObjet point, int dx, int dy) {
		return applet.dessin.bufferEcran[(int) (projete(point).x + .5) + dx + ((int) (projete(point).y + .5) + dy) * applet.dessin.largeur];
	}


	void souris(int type, int modificateurs, int bouton, int x, int y) {
		applet.dispatchEvent(new MouseEvent(applet, type, 0L, modificateurs, x, y, 1, false, bouton));
	}


	void touche(char c) {
		applet.keyTyped(new KeyEvent(applet, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
	}


	@Test
	void dessineLaFigureApresLeMessageDeChargement() throws Throwable {
		surFilDesEvenements(() -> {
			BufferedImage image = peint();
			// Seul le message est peint : le buffer reste vide, l-image porte le texte.
			assertEquals(applet.dessin.bufferEcran.length, compte(applet.dessin.bufferEcran, 0, applet.dessin.bufferEcran.length, 0));
			boolean texte = false;
			for (int x = 0; x < 300; x++)
				for (int y = 0; y < 200; y++)
					texte |= image.getRGB(x, y) != image.getRGB(0, 0);
			assertTrue(texte);

			peint();
			int[] buffer = applet.dessin.bufferEcran;
			int taille = applet.dessin.tailleBuffer;
			assertTrue(compte(buffer, 0, taille, VERT) > 0, "sphere sA");
			assertTrue(compte(buffer, 0, taille, ROUGE) > 0, "sphere sB");
			assertTrue(compte(buffer, 0, taille, BLEU) > 0, "segment [AB]");
			// Le bleu reste entre A et B : le bord de sI, cachee, passerait bien au-dela.
			GEDessinPoint a = projete(applet.figure.premierObjet);
			GEDessinPoint b = projete(applet.figure.premierObjet.suivant);
			for (int i = 0; i < taille; i++)
				if (buffer[i] == BLEU) {
					int x = i % applet.dessin.largeur, y = i / applet.dessin.largeur;
					assertTrue(x >= Math.min(a.x, b.x) - 1 && x <= Math.max(a.x, b.x) + 1
							&& y >= Math.min(a.y, b.y) - 1 && y <= Math.max(a.y, b.y) + 1, "sphere sI dessinee");
				}
		});
	}



	@Test
	void tourneLaVueEnGlissantLeBoutonDroitOuMeta() throws Throwable {
		surFilDesEvenements(() -> {
			peint();
			peint();
			GEDessinPoint a = projete(applet.figure.premierObjet);
			double x = a.x, y = a.y;
			souris(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3, 100, 100);
			souris(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.NOBUTTON, 100, 100);
			peint();
			assertEquals(x, a.x, "glisser de longueur nulle");
			assertEquals(y, a.y);
			souris(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.NOBUTTON, 140, 120);
			peint();
			assertNotEquals(x, a.x, "bouton droit");
			x = a.x;
			y = a.y;
			// Le relachement lache la figure et relance le fil, arrete aussitot.
			souris(MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3, 140, 120);
			applet.stop();
			souris(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1, 100, 100);
			souris(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON, 140, 120);
			peint();
			assertEquals(x, a.x, "bouton gauche seul");
			assertEquals(y, a.y);
			souris(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK | InputEvent.META_DOWN_MASK, MouseEvent.BUTTON1, 100, 100);
			souris(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK | InputEvent.META_DOWN_MASK, MouseEvent.NOBUTTON, 140, 120);
			peint();
			assertNotEquals(x, a.x, "bouton gauche et Meta");
		});
	}


	@Test
	void hMontrePuisCacheLaSphereSI() throws Throwable {
		surFilDesEvenements(() -> {
			peint();
			touche('r');
			GEObjet i = applet.figure.premierObjet.suivant.suivant;
			touche('h');
			peint();
			// Au-dessus de I, hors du segment et des spheres sA et sB : le bleu ombre de sI.
			assertEquals(0, pixel(i, 0, -10) & 0xffff00);
			assertTrue((pixel(i, 0, -10) & 0xff) > 0);
			touche('h');
			peint();
			assertEquals(-1, pixel(i, 0, -10));
		});
	}


	@Test
	void zERChangentLeModeDeDessin() throws Throwable {
		surFilDesEvenements(() -> {
			peint();
			GEObjet a = applet.figure.premierObjet;
			touche('e');
			BufferedImage image = peint();
			assertEquals(2, applet.dessin.typeDeDessin);
			// Le centre de sA garde la couleur du fond, son bord a la sienne.
			assertEquals(-1, pixel(a, 0, 0));
			assertTrue(compte(applet.dessin.bufferEcran, 0, applet.dessin.tailleBuffer, VERT) > 0);
			// Un tiret du segment, cache dans sA : hors du mode 1, l-image ne le montre pas.
			int[] buffer = applet.dessin.bufferEcran;
			int taille = applet.dessin.tailleBuffer;
			int tiret = -1;
			for (int n = 0; n < taille && tiret < 0; n++)
				if (buffer[n] == -1 && buffer[taille + n] == BLEU)
					tiret = n;
			assertTrue(tiret >= 0);
			int x = tiret % applet.dessin.largeur, y = tiret / applet.dessin.largeur;
			assertEquals(-1, image.getRGB(x, y));

			touche('z');
			image = peint();
			assertEquals(1, applet.dessin.typeDeDessin);
			assertEquals(BLEU, image.getRGB(x, y));

			touche('r');
			peint();
			assertEquals(3, applet.dessin.typeDeDessin);
			// Ombre : le vert de sA presque plein en son centre, aux arrondis pres.
			assertEquals(0xff000000, pixel(a, 0, 0) & 0xffff00ff);
			assertTrue((pixel(a, 0, 0) >> 8 & 0xff) > 250);
		});
	}


	@Test
	void leDessinSuitLaTailleDeLApplet() throws Throwable {
		applet.setSize(120, 5);
		surFilDesEvenements(() -> {
			assertEquals(120, applet.dessin.largeur);
			assertEquals(10, applet.dessin.hauteur);
			assertEquals(1200, applet.dessin.tailleBuffer);
			assertEquals(3600, applet.dessin.bufferEcran.length);
			assertEquals(2400, applet.dessin.bufferProfondeur.length);
		});
	}

}
