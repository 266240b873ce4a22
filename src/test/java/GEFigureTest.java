/*
 * Checks how the demo figure propagates updates: point coordinates and hidden state flow from the
 * points to the objects built on them. `miseAJour` walks the linked list from premierObjet through
 * suivant and updates each object once. `objet` finds an object by its name.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Mises a jour des objets de la figure de demonstration.
 */

class GEFigureTest {

	static void miseAJour(GEFigure figure) {
		for (GEObjet objet = figure.premierObjet; objet != null; objet = objet.suivant)
			objet.miseAJour();
	}


	static GEObjet objet(GEFigure figure, String nom) {
		GEObjet objet = figure.premierObjet;
		// The search has no null check, so an unknown name ends in a NullPointerException.
		while (!objet.nom.equals(nom))
			objet = objet.suivant;
		return objet;
	}


	@Test
	void unAntecedentCacheCacheLaSuiteEtMilieuDonneLeMilieu() {
		GEFigure figure = new GEFigure();
		GEPoint a = (GEPoint) objet(figure, "A"), b = (GEPoint) objet(figure, "B");
		a.x = 1; a.y = 2; a.z = 3;
		b.x = 3; b.y = 6; b.z = -1;
		miseAJour(figure);
		GEPoint i = (GEPoint) objet(figure, "I");
		assertEquals(2., i.x);
		assertEquals(4., i.y);
		assertEquals(1., i.z);

		// After A is hidden, a single pass hides I, [AB] and sA, but sB stays visible.
		a.hS = true;
		miseAJour(figure);
		assertTrue(i.hS);
		assertTrue(objet(figure, "[AB]").hS);
		assertTrue(objet(figure, "sA").hS);
		assertFalse(objet(figure, "sB").hS);
	}

}
