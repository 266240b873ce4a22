import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Les jobs de GeospaceJ, l-applet etant placee dans un Frame comme le ferait un hote.
 * Les tests agissent sur le fil des evenements, pour que les repaint() de l-applet ne peignent
 * qu-apres eux ; le fil de l-applet (start) n-est jamais lance.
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


	@Test
	void dessineLaFigureApresLeMessageDeChargement() throws Throwable {
		surFilDesEvenements(() -> {
			BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
			applet.paint(image.getGraphics());
			// Seul le message est peint : le buffer reste vide, l-image porte le texte.
			assertEquals(applet.dessin.bufferEcran.length, compte(applet.dessin.bufferEcran, 0, applet.dessin.bufferEcran.length, 0));
			boolean texte = false;
			for (int x = 0; x < 300; x++)
				for (int y = 0; y < 200; y++)
					texte |= image.getRGB(x, y) != image.getRGB(0, 0);
			assertTrue(texte);

			applet.paint(image.getGraphics());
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

}
