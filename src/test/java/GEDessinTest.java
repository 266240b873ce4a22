/*
 * Checks the drawing engine on a 30 by 20 view: composing view rotations, keeping the nearest
 * pixel in the depth buffer, dash patterns, and the depth a quadric surface writes. Each test
 * builds its own engine with the `dessin` helper, so no state is shared between tests.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Regles du moteur de dessin : rotation de la vue, z-buffer et tirets.
 */

class GEDessinTest {

	/**
	 * Screen and depth buffers are sized as multiples of tailleBuffer = 30 * 20 = 600: 1800 ints
	 * for three slices and 1200 doubles for two. Every depth starts at -100000, which stands for
	 * an empty pixel.
	 */
	static GEDessin dessin(double rotVerticale, double rotHorizontale, double rotFrontale) {
		GEDessin dessin = new GEDessin();
		dessin.largeur = 30;
		dessin.hauteur = 20;
		dessin.tailleBuffer = 600;
		dessin.bufferEcran = new int[1800];
		dessin.bufferProfondeur = new double[1200];
		Arrays.fill(dessin.bufferProfondeur, -100000.);
		dessin.rotVerticale = rotVerticale;
		dessin.rotHorizontale = rotHorizontale;
		dessin.rotFrontale = rotFrontale;
		// Called last, after the three angles are set.
		dessin.initialisationCoefficientsPourDessin();
		return dessin;
	}


	@Test
	void tourneMatriceProjectionSeDefaitEtSeCompose() {
		double[] depart = dessin(0.3, 0.2, 0.4).matriceProjection.clone();
		// Axe unitaire (0.48, 0.6, 0.64), loin des bornes de l-acos.
		GEDessin dessin = dessin(0.3, 0.2, 0.4);
		// Turning by 0.5 and then by -0.5 about the same axis must give back the starting matrix.
		dessin.tourneMatriceProjection(0.48, 0.6, 0.64, 0.5);
		dessin.tourneMatriceProjection(0.48, 0.6, 0.64, -0.5);
		assertArrayEquals(depart, dessin.matriceProjection, 1e-9);

		GEDessin enDeuxFois = dessin(0.3, 0.2, 0.4);
		enDeuxFois.tourneMatriceProjection(0.48, 0.6, 0.64, 0.25);
		enDeuxFois.tourneMatriceProjection(0.48, 0.6, 0.64, 0.25);
		// After the round trip, dessin is back at the start, so this single 0.5 turn should match
		// two 0.25 turns.
		dessin.tourneMatriceProjection(0.48, 0.6, 0.64, 0.5);
		assertArrayEquals(dessin.matriceProjection, enDeuxFois.matriceProjection, 1e-9);
	}


	@Test
	void dessinePixelGardeLePlusProcheEtIgnoreLeHorsDessin() {
		GEDessin dessin = dessin(0., 0., 0.);
		// Pixel (3, 2) lands at index 2 * 30 + 3 = 63. The larger depth wins, so 4 is refused
		// after 5, and 6 then replaces it.
		GEDessinObjet.dessinePixel(3, 2, 5., 11, dessin, 0);
		GEDessinObjet.dessinePixel(3, 2, 4., 22, dessin, 0);
		assertEquals(11, dessin.bufferEcran[63]);
		GEDessinObjet.dessinePixel(3, 2, 6., 33, dessin, 0);
		assertEquals(33, dessin.bufferEcran[63]);
		assertEquals(6., dessin.bufferProfondeur[63]);

		int[] avant = dessin.bufferEcran.clone();
		// Coordinates just outside 0..29 and 0..19 must change nothing.
		GEDessinObjet.dessinePixel(-1, 2, 9., 44, dessin, 0);
		GEDessinObjet.dessinePixel(30, 2, 9., 44, dessin, 0);
		GEDessinObjet.dessinePixel(3, -1, 9., 44, dessin, 0);
		GEDessinObjet.dessinePixel(3, 20, 9., 44, dessin, 0);
		assertArrayEquals(avant, dessin.bufferEcran);
	}


	@Test
	void tiretsBornesPuisVidePuisTrait() {
		GEDessin dessin = dessin(0., 0., 0.);
		GEDessinObjet objet = new GEDessinObjet();
		// The dash length is clamped: 0 gives 1 and 1000 gives 64.
		objet.initPixelTiret(0);
		assertEquals(1, objet.longueurTiret);
		objet.initPixelTiret(1000);
		assertEquals(64, objet.longueurTiret);

		objet.initPixelTiret(3);
		for (int i = 0; i < 9; i++)
			objet.dessinePixelTiret(i, 0, 1., 7, dessin);
		// Le motif commence par un vide, dans la seconde tranche du buffer.
		int[] attendu = { 0, 0, 0, 7, 7, 7, 0, 0, 0 };
		for (int i = 0; i < 9; i++)
			assertEquals(attendu[i], dessin.bufferEcran[600 + i], "pixel " + i);
	}


	@Test
	void quadriqueSuitLaRacineDeLEquationEnZ() {
		GEDessin dessin = dessin(0., 0., 0.);
		GEDessinQuadrique quadrique = new GEDessinQuadrique();
		// A=B=C=2, D=cos(1.2) non nul, E=F=cos(1.5), sans animation.
		double[] angles = { 0., 0., 0., 1.2, 1.5, 1.5 };
		// aStep is zeroed so the angles stay fixed while dessine runs.
		System.arraycopy(angles, 0, quadrique.angles, 0, 6);
		Arrays.fill(quadrique.aStep, 0.);
		quadrique.dessine(dessin);
		int touches = 0;
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 30; x++) {
				// The expected depth is the larger root of C z² + 2(Ex + Fy + I) z + q = 0, which
				// is sqrt(p² - q/C) - p with p = (Ex + Fy + I)/C. Pixels with no real root keep
				// -100000.
				double p = (quadrique.qE1 * x + quadrique.qF1 * y + quadrique.qI1) / quadrique.qC1;
				double q = quadrique.qA1 * x * x + quadrique.qB1 * y * y + 2 * quadrique.qD1 * x * y
						+ 2 * quadrique.qG1 * x + 2 * quadrique.qH1 * y + quadrique.qJ1;
				double discriminant = p * p - q / quadrique.qC1;
				double attendu = discriminant >= 0. ? Math.sqrt(discriminant) - p : -100000.;
				assertEquals(attendu, dessin.bufferProfondeur[y * 30 + x], 1e-6, "pixel " + x + "," + y);
				if (discriminant >= 0.)
					touches++;
			}
		// Asking for more than 20 hit pixels keeps the test from passing on a surface that misses
		// the view.
		assertTrue(touches > 20);
	}

}
