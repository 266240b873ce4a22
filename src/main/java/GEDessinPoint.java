	// -------------------------------------------------------------------------
	// Classe du point
	// -------------------------------------------------------------------------

	class GEDessinPoint extends GEDessinObjet {

		double x; // Coordonnees camera après matrice de projection.
		double y;
		double z;

		int positionDuNom;

		// String qui contient le nom du Point
		String nom;

		GEDessinPoint(String n) {
			// Rempli le nom
			nom = n;
		}

		public GEDessinObjet prepareDessin(double[] matProjection, double x,
				double y, double z, boolean newPosition) {
			// projette le point de coordonnees x, y, z
			if ( typeDeDessin == 0) {
				return null;
			}

			// With newPosition false the last projection is reused and x, y, z are ignored.
			if ( newPosition) {
				// si x,y et z sont les nouvelles coordonnes,
				// il faut recalculer la projection
				this.x = matProjection[0] * x + matProjection[1] * y
						+ matProjection[2] * z + matProjection[3];
				this.y = matProjection[4] * x + matProjection[5] * y
						+ matProjection[6] * z + matProjection[7];
				// Entries 11 and 12 are not read and there is no division by depth, so the
				// projection is parallel.
				this.z = matProjection[8] * x + matProjection[9] * y
						+ matProjection[10] * z;
			}
			return this;
		}

		public void dessine(GEDessin dessin) {
			// Dessine un carré de 3x3 pixels
			int i = (int) (x + .5);
			int j = (int) (y + .5);

			int couleurFull = 0xff000000; // opaque, ceci en RGB

			// Red lands in bits 16-23, green 8-15, blue 0-7; the low 24 bits of 0xff000000 are
			// zero, so += acts as OR. Red (255, 0, 0) gives 0xffff0000. couleur must be set before
			// drawing.
			couleurFull += ((couleur.getRed() << 8 | couleur.getGreen())) << 8
					| (couleur.getBlue());

			// Each of the nine pixels is clipped on its own, so a point at the border is partly
			// drawn; all share the point's z.
			GEDessinObjet.dessinePixel(i - 1, j - 1, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i - 1, j, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i - 1, j + 1, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i, j - 1, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i, j, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i, j + 1, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i + 1, j - 1, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i + 1, j, z, couleurFull, dessin, 0);

			GEDessinObjet.dessinePixel(i + 1, j + 1, z, couleurFull, dessin, 0);
		}
	}
