import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

//
// Classe GEDessin : Classe gérant les interactions entre Figure et Dessin.
//

class GEDessin {

    Image imageFigure1, imageFigure2, imageAffichage;
    Graphics graphicFigure1, graphicFigure2, graphicAffichage;
    MemoryImageSource imageSource1, imageSource2;
    /**
     * bufferEcran holds three slices of tailleBuffer pixels each: the image, then two layers that
     * redessineBrutal clears to 0.
     */
    int[] bufferEcran;
    /**
     * Depths for the first two slices of bufferEcran; a pixel is written only when its z is
     * strictly greater than the stored one.
     */
    double[] bufferProfondeur;

    //---------Autres ----------------------------------------------
    int hauteurDesAffichages = 0;
    FontMetrics fm; //Les metriques courantes
    Color couleurDeFond = Color.white; // C'est la couleur du fond
    int largeur = 0; // La largeur en pixels
    int hauteur = 0; // La hauteur en pixels
    int tailleBuffer = 0;

    //---------Matrice de 3D ---------------------------------------
    // elle est appliquée à chaque dessin
    double[] matriceProjection =
    {1., 0., 0., 150.,
     0., 1., 0., 150.,
     0., 0., 1., 0.,
     1.
    };

	double coefHx;
	double coefHy;
	double coefHz;
	double coefVx;
	double coefVy;
	double coefVz;

	double rotVerticale = 0.;
	double rotHorizontale = 0.;
	double rotFrontale = 0.;


	// Ecran virtuel mis en place
	double uxyzParRapportAFenetre = 0.1;

	double coefDeVisibilite = 10.;

	double coordMax;
	double coordMin;
	double coefReelsEntiers;
	double coefReelsPixels;
	double espacementStandard;

	double xOrigineEcran;
	double yOrigineEcran;
	double xOrigRel = 0.5;
	double yOrigRel = 0.5;

	double abscisseProjete; //de direction
	double ordonneeProjete; //de direction
	boolean projectionOblique = false;


		// Table des objets à dessiner, terminée par null
		GEDessinObjet[] tableDesObjetsADessiner;
		/**
		 * One slot is needed for the null terminator, so at most 999 objects can be drawn.
		 */
		int nombreDObjetsADessiner = 1000;

		int typeDeDessin = 1;

		// Le constructeur

		GEDessin() { // constructeur qui ne fait que créer la table
				tableDesObjetsADessiner = new GEDessinObjet[nombreDObjetsADessiner];
		}
		// FIN Le constructeur



	public void initialisationCoefficientsPourDessin() {
		// Place les coefficients de la projection

		coordMax = coefDeVisibilite / 2. / uxyzParRapportAFenetre;
		// With the defaults coordMax is 10 / 2 / 0.1 = 50, so coordinates span -50 to 50.
		coordMin = -coordMax;
		// With the default 0.1 this gives 0.35.
		espacementStandard = 0.035 / uxyzParRapportAFenetre;

		// places les coefficients d'ecran
		xOrigineEcran = largeur * xOrigRel;
		// With an 800 x 600 window and the 0.5 defaults, the origin is the center (400, 300).
		yOrigineEcran = hauteur * yOrigRel;

		// puis on réajuste le zoom !
		if (largeur > hauteur) {
			// The smaller side sets the scale: 800 x 600 gives 600 * 0.1 = 60 pixels per unit.
			coefReelsPixels = hauteur * uxyzParRapportAFenetre;
		} else {
			coefReelsPixels = largeur * uxyzParRapportAFenetre;
		}

		// Recalcule la matrice d'après les angles
		matriceProjectionDApresAngles();

	}


	/**
	 * Layout: entries 0-3 give screen x, 4-7 screen y, 8-11 depth, and 12 holds the pixel scale.
	 * The rotation entries are scaled in place, so this must start from matriceDApresAngles, or
	 * the scale would be applied twice.
	 */
	private void matriceProjectionDApresAngles() {
		matriceDApresAngles();

		// The shift reads entries 8-10 before they are negated and scaled below; doing it later
		// would mix scaled and unscaled terms.
		if (projectionOblique) {
			// Décalage selon la direction de projection
			matriceProjection[0] = matriceProjection[0] + abscisseProjete * matriceProjection[8];
			matriceProjection[1] = matriceProjection[1] + abscisseProjete * matriceProjection[9];
			matriceProjection[2] = matriceProjection[2] + abscisseProjete * matriceProjection[10];
			matriceProjection[4] = matriceProjection[4] + ordonneeProjete * matriceProjection[8];
			matriceProjection[5] = matriceProjection[5] + ordonneeProjete * matriceProjection[9];
			matriceProjection[6] = matriceProjection[6] + ordonneeProjete * matriceProjection[10];
		}

		matriceProjection[0] = matriceProjection[0] * coefReelsPixels;
		matriceProjection[1] = matriceProjection[1] * coefReelsPixels;
		matriceProjection[2] = matriceProjection[2] * coefReelsPixels;

		matriceProjection[3] = xOrigineEcran;

		// les y de l'écran sont orientés vers le bas
		matriceProjection[4] = -matriceProjection[4] * coefReelsPixels;
		matriceProjection[5] = -matriceProjection[5] * coefReelsPixels;
		matriceProjection[6] = -matriceProjection[6] * coefReelsPixels;

		matriceProjection[7] = yOrigineEcran;

		// Inversion des z
		matriceProjection[8] = -matriceProjection[8] * coefReelsPixels;
		matriceProjection[9] = -matriceProjection[9] * coefReelsPixels;
		matriceProjection[10] = -matriceProjection[10] * coefReelsPixels;

		matriceProjection[11] = 0.;
		// Entry 12 records the pixel scale; entry 11 being 0 gives depth no offset.
		matriceProjection[12] = coefReelsPixels;

	}


	/**
	 * Fills only the unscaled rotation entries 0-2, 4-6 and 8-10; entries 3, 7, 11 and 12 are
	 * untouched. Entry 10 first holds sinH, which is also its final value.
	 */
	private void matriceDApresAngles() {
		// place les coefficients de la matrice de projection
		// directement d'après les angles
		double cosV = Math.cos(rotVerticale);
		double sinV = Math.sin(rotVerticale);
		double cosH = Math.cos(rotHorizontale);
		matriceProjection[10] = Math.sin(rotHorizontale);
		double cosF = Math.cos(rotFrontale);
		double sinF = Math.sin(rotFrontale);

		// deux coefficients réutilisés
		double SH_P_CV = cosV * matriceProjection[10];
		double SH_P_SV = sinV * matriceProjection[10];

		matriceProjection[8] = cosV * cosH;
		matriceProjection[0] = sinV * cosF + SH_P_CV * sinF;
		matriceProjection[4] = -SH_P_CV * cosF + sinV * sinF;
		matriceProjection[9] = -sinV * cosH;
		matriceProjection[1] = cosV * cosF - SH_P_SV * sinF;
		matriceProjection[5] = SH_P_SV * cosF + cosV * sinF;
		matriceProjection[2] = -cosH * sinF;
		matriceProjection[6] = cosH * cosF;
		//fin
	}


	/**
	 * Rotates the columns (8,0,4), (9,1,5) and (10,2,6) by Rodrigues' formula v cos a + (u x v)
	 * sin a + u (u . v)(1 - cos a). It is a pure rotation only when (ux, uy, uz) has length 1. The
	 * result survives only through the three recovered angles.
	 */
	public void tourneMatriceProjection(double ux, double uy, double uz, double angle) {
		// Rotation d'angle 'angle' autour de l'axe (ux, uy, uz),
		// puis on recalcule les 3 angles

		matriceDApresAngles(); // met à jour la matrice depuis les angles

		// The stored matrix is scaled, so the unscaled rotation is rebuilt just before; rotating
		// the scaled one would compound the scale.
		double cosa = Math.cos(angle);
		double sina = Math.sin(angle);

		// Tourne chaque colonne de la matrice
		double calc0 = uy * matriceProjection[4] - uz * matriceProjection[0];
		double calc1 = matriceProjection[8] * uz - matriceProjection[4] * ux;
		double calc2 = ux * matriceProjection[0] - uy * matriceProjection[8];
		double lambda = (matriceProjection[8] * ux + matriceProjection[0] * uy + matriceProjection[4] * uz)
				* (1. - cosa);

		matriceProjection[8] = matriceProjection[8] * cosa + calc0 * sina + ux * lambda;
		matriceProjection[0] = matriceProjection[0] * cosa + calc1 * sina + uy * lambda;
		matriceProjection[4] = matriceProjection[4] * cosa + calc2 * sina + uz * lambda;

		double calc3 = uy * matriceProjection[5] - uz * matriceProjection[1];
		double calc4 = matriceProjection[9] * uz - matriceProjection[5] * ux;
		double calc5 = ux * matriceProjection[1] - uy * matriceProjection[9];

		lambda = (matriceProjection[9] * ux + matriceProjection[1] * uy + matriceProjection[5] * uz) * (1. - cosa);

		matriceProjection[9] = matriceProjection[9] * cosa + calc3 * sina + ux * lambda;
		matriceProjection[1] = matriceProjection[1] * cosa + calc4 * sina + uy * lambda;
		matriceProjection[5] = matriceProjection[5] * cosa + calc5 * sina + uz * lambda;

		double calc6 = uy * matriceProjection[6] - uz * matriceProjection[2];
		double calc7 = matriceProjection[10] * uz - matriceProjection[6] * ux;
		double calc8 = ux * matriceProjection[2] - uy * matriceProjection[10];

		lambda = (matriceProjection[10] * ux + matriceProjection[2] * uy + matriceProjection[6] * uz) * (1. - cosa);
		matriceProjection[10] = matriceProjection[10] * cosa + calc6 * sina + ux * lambda;
		matriceProjection[2] = matriceProjection[2] * cosa + calc7 * sina + uy * lambda;
		matriceProjection[6] = matriceProjection[6] * cosa + calc8 * sina + uz * lambda;

		// on retrouve les angles d'après la matrice
		rotHorizontale = Math.asin(matriceProjection[10]);
		// asin keeps rotHorizontale in [-pi/2, pi/2], so cosH is never negative and the signs of
		// entries 2 and 9 give the signs of sinF and sinV.
		double cosH = Math.cos(rotHorizontale);

		double calcul = matriceProjection[6] / cosH;
		// Rounding can push the ratio just past 1 or -1, where acos returns NaN; the clamps catch
		// that.
		if (calcul > 1.) {
			rotFrontale = 0.;
		} else if (calcul < -1.) {
			rotFrontale = Math.PI;
		} else {
			rotFrontale = Math.acos(calcul);
		}

		// acos only returns 0 to pi; entry 2 is -cosH * sinF, so a positive value means sinF is
		// negative.
		if (matriceProjection[2] > 0.) {
			rotFrontale = -rotFrontale;
		}

		calcul = matriceProjection[8] / cosH;
		if (calcul > 1.) {
			rotVerticale = 0.;

		} else if (calcul < -1.) {
			rotVerticale = Math.PI;

		} else {
			rotVerticale = Math.acos(calcul);
		}

		// Entry 9 is -sinV * cosH, so the same sign rule applies.
		if (matriceProjection[9] > 0.) {
			rotVerticale = -rotVerticale;
		}

		// Mets à jour les coefficients calcules
		matriceProjectionDApresAngles();
	}
	// Fin de Tourne matrice de projection

	// Refait tout le tracé de la figure
	public void redessineBrutal(GEFigure Figure) {
		// initialise les buffers
		for (int i = 0; i < tailleBuffer; i++) { // image
			bufferEcran[i] = -1; // blanc opaque
		}

		// Slices two and three start at 0, fully transparent in ARGB.
		for (int i = tailleBuffer; i < tailleBuffer * 2; i++) {
			bufferEcran[i] = 0;
		}

		for (int i = tailleBuffer * 2; i < tailleBuffer * 3; i++) {
			bufferEcran[i] = 0;
		}

		// Only the first two slices get depths; any z above -100000 passes the first test.
		for (int i = 0; i < tailleBuffer * 2; i++) {
			bufferProfondeur[i] = -100000.;
		}

		// The do-while expects at least one object; a null premierObjet throws
		// NullPointerException.
		GEObjet Objet = Figure.premierObjet;

		// Mettre à jour les objets
		do {
			Objet.miseAJour();
			Objet = Objet.suivant;
		} while (Objet != null);

		// On remplit la table des objets à dessiner
		GEDessinObjet objetDessiner;
		// Projection starts only after every object has run miseAJour.
		Objet = Figure.premierObjet;

		int nombreDObjet = 0;
		do {
			if (Objet instanceof GEObjetDessinable) {
				objetDessiner = ((GEObjetDessinable) Objet).prepareDessin(matriceProjection, true);
				if (objetDessiner != null) {
					// A null from prepareDessin leaves the object out of this drawing.
					tableDesObjetsADessiner[nombreDObjet++] = objetDessiner;
				}
			}

			Objet = Objet.suivant;
		} while (Objet != null);

		// marque fin de table
		tableDesObjetsADessiner[nombreDObjet] = null;

		dessineFigure();

	}


	private void dessineFigure() {
		// dessine tous les objets de la table
		int i = 0;
		// Stops at the null written by redessineBrutal; objects draw in table order, so among
		// equal depths the earlier one stays.
		while (tableDesObjetsADessiner[i] != null) {
			tableDesObjetsADessiner[i].dessine(this);
			i++;
		}
	}
}
