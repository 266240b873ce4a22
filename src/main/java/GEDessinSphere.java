/**
 * Passage du dessin d-une sphere en coordonnees ecran.
 */

class GEDessinSphere extends GEDessinObjet {

	// Centre et rayon en coordonnees ecran.
	double x, y, z, rayon;

	int remplissage;

	public GEDessinSphere() {
		return;
	}

	/**
	 * Returns null when typeDeDessin is 0. Otherwise the centre is mapped like a segment end, with
	 * no translation on z, and the radius is scaled by mt[12] alone.
	 */
	public GEDessinObjet prepareDessin(double mt[], double x, double y, double z,
			double rayon, boolean modifie) {
		if (this.typeDeDessin == 0)
			return null;
		if (modifie) {
			/* Passage en coordonnees ecran */
			this.x = mt[0] * x + mt[1] * y + mt[2] * z + mt[3];
			this.y = mt[4] * x + mt[5] * y + mt[6] * z + mt[7];
			this.z = mt[8] * x + mt[9] * y + mt[10] * z;
			this.rayon = mt[12] * rayon; // Ne s'applique que sur un reperage
			// orthonorme.
		}
		return this;
	}

	/**
	 * Fills the disc in the style chosen by the drawing's typeDeDessin, then always draws a dashed
	 * outline at the centre depth, even for other types.
	 */
	public void dessine(GEDessin unDessin) {
		double rayonCarre = rayon * rayon;

		switch (unDessin.typeDeDessin) {
		case 1:
		case 2: {
			// c1 is kept by finite differences: for row offset m and column offset k from the box
			// corner, c1 = 1 - ((k-r)^2 + (m-r)^2)/r^2, the squared normalised height of the
			// sphere surface. With r=2 at k=m=2 it is 1 (top of the sphere); at k=0, m=2 it is 0,
			// which the strict test skips.
			double dIn = 2. / rayonCarre;
			double dOut = (1. - 2. * rayon) / rayonCarre;
			double c = -1.;
			for (int b1 = (int) (y - rayon); b1 <= y + rayon + 1.; b1++) {
				double dLigne = (1. - 2. * rayon) / rayonCarre;
				double c1 = c;
				for (int a1 = (int) (x - rayon); a1 <= x + rayon + 1.; a1++) {
					if (c1 > 0.) {
						double racine = Math.sqrt(c1);
						double opacite;
						// Couleur de la sphere pres du bord, couleur de fond a l-interieur.
						if (c1 * rayon < 3.5)
							opacite = 1.;
						else
							opacite = 0.;
						// Minus binds tighter than <<, so the whole interpolated channel is
						// shifted.
						int r = unDessin.couleurDeFond.getRed()
								- (int) ((unDessin.couleurDeFond.getRed() - couleur.getRed()) * opacite) << 16;
						int v = unDessin.couleurDeFond.getGreen()
								- (int) ((unDessin.couleurDeFond.getGreen() - couleur.getGreen()) * opacite) << 8;
						int b = unDessin.couleurDeFond.getBlue()
								- (int) ((unDessin.couleurDeFond.getBlue() - couleur.getBlue()) * opacite);
						// rayon*racine is the height of the surface above the centre, so the depth
						// passed is the front of the sphere.
						GEDessinObjet.dessinePixel(a1, b1, z + rayon * racine, 0xff000000 | r | v | b,
								unDessin, 0);
					}
					c1 -= dLigne;
					dLigne += dIn;
				}
				c -= dOut;
				dOut += dIn;
			}
			break;
		}
		case 3:
		case 4: {
			double dIn = 2. / rayonCarre;
			double dOut = (1. - 2. * rayon) / rayonCarre;
			double c = -1.;
			for (int b1 = (int) (y - rayon); b1 <= y + rayon + 1.; b1++) {
				double dLigne = (1. - 2. * rayon) / rayonCarre;
				double c1 = c;
				for (int a1 = (int) (x - rayon); a1 <= x + rayon + 1.; a1++) {
					if (c1 > 0.) {
						double racine = Math.sqrt(c1);
						// Brightness mixes c1 and its square root, e.g. c1=0.25 gives (0.25+0.5)/2
						// = 0.375; the cap keeps it at most 1 against rounding near the centre.
						double eclairage = (c1 + racine) / 2.;
						if (eclairage > 1.)
							eclairage = 1.;
						int r = (int) (couleur.getRed() * eclairage) << 16;
						int v = (int) (couleur.getGreen() * eclairage) << 8;
						int b = (int) (couleur.getBlue() * eclairage);
						GEDessinObjet.dessinePixel(a1, b1, z + rayon * racine, 0xff000000 | r | v | b,
								unDessin, 0);
					}
					c1 -= dLigne;
					dLigne += dIn;
				}
				c -= dOut;
				dOut += dIn;
			}
			break;
		}
		default:
			break;
		}
		// + Tracer le contour en tirets.
		int rayonEntier = (int) rayon;
		// Circle walk in one octant: D tracks X^2 + Y^2, since B runs through decreasing odd
		// numbers (2|X|-1) and i through increasing ones (2Y+1). Points are plotted while D < r^2,
		// and the outer loop stops once Y passes |X|.
		int A = rayonEntier * rayonEntier, D = A;
		int xCentre = (int) x, yCentre = (int) y;
		int X = -rayonEntier, Y = 0;
		int B = 2 * rayonEntier - 1;
		int i = 1;
		int couleurContour = 0xff000000 | couleur.getRed() << 16 | couleur.getGreen() << 8 | couleur.getBlue();
		initPixelTiret(4);
		// The four axis points at distance rayonEntier are drawn here because the octant loop
		// starts one step inside them.
		dessinePixelTiret(xCentre + X, yCentre, z, couleurContour, unDessin); // Les 4 points sur les axes.
		dessinePixelTiret(xCentre - X, yCentre, z, couleurContour, unDessin);
		dessinePixelTiret(xCentre, yCentre + X, z, couleurContour, unDessin);
		dessinePixelTiret(xCentre, yCentre - X, z, couleurContour, unDessin);
		// The dash state is set again before the octants, with 8*(int)(rayon/2), e.g. 8 for rayon
		// 2.5.
		initPixelTiret(8 * (int) (rayon / 2.));
		// For r=2 the loop plots (±1,0) and (±1,±1) with their mirrored swaps, then stops because
		// i=5 exceeds B=1.
		while (i <= B) {
			D = D - B;
			B = B - 2;
			X = X + 1;
			while (D < A) {
				dessinePixelTiret(xCentre + X, yCentre + Y, z, couleurContour, unDessin); // Les 8 octants.
				dessinePixelTiret(xCentre + X, yCentre - Y, z, couleurContour, unDessin);
				dessinePixelTiret(xCentre - X, yCentre + Y, z, couleurContour, unDessin);
				dessinePixelTiret(xCentre - X, yCentre - Y, z, couleurContour, unDessin);
				dessinePixelTiret(xCentre + Y, yCentre + X, z, couleurContour, unDessin);
				dessinePixelTiret(xCentre + Y, yCentre - X, z, couleurContour, unDessin);
				dessinePixelTiret(xCentre - Y, yCentre + X, z, couleurContour, unDessin);
				dessinePixelTiret(xCentre - Y, yCentre - X, z, couleurContour, unDessin);
				D = D + i;
				i = i + 2;
				Y = Y + 1;
			}
		}
		return;
	}

}
