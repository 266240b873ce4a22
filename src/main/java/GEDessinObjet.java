/*
 * Base class for objects already projected to screen space, giving them depth-tested pixel writes
 * into the drawing's shared bufferEcran and bufferProfondeur arrays. dessinePixel writes into a
 * section chosen by its idx offset; dessinePixelTiret always writes into the second section,
 * starting at tailleBuffer, and skips pixels in alternating runs. dessineSegment rasterises a line
 * with integer error terms and sends each pixel both solid to the first section and dashed to the
 * second. initPixelTiret resets the dash state and must run before a dashed sequence.
 * GEDessinPoint overrides prepareDessin and dessine; the base versions only print a message.
 */
import java.awt.Color;

//-------------------------------------------------------------------------
// Classe super d'un objet en deux dimensions et Demi
//-------------------------------------------------------------------------

	class GEDessinObjet {
				/**
				 * The dash length is clamped to longueurMaxTiret*8, i.e. at most 64 pixels.
				 */
				protected static final int longueurMaxTiret = 8;
				// Pour les tirets à l'écran, état courant

	protected int tiret;
	protected int longueurTiret;

	/**
	 * When false, the current run is a gap; each run lasts longueurTiret calls.
	 */
	protected boolean pointille ;

						Color couleur; // couleur du pixel dessiné
						int typeDeDessin;

				// Fonction de réinitialisation du tracé par effet de tirets
				// Doit être appelée en début
				protected void initPixelTiret(int longTiret) {
					// Example: 0 becomes 1, 100 becomes 64, 8 stays 8.
					if (longTiret < 1) {
						longueurTiret = 1;
					} else if ( longTiret > longueurMaxTiret*8) {
						longueurTiret = longueurMaxTiret*8;
					} else {
						longueurTiret = longTiret;
					}

					// Starts every sequence on a gap run with a fresh counter.
					tiret = 0;
					pointille = false;
				}

				// dessine un pixel en pointillés dans le second buffer
				// en tenant compte du Zbuffer
				protected void dessinePixelTiret(int i, int j, double z, int couleur,
						GEDessin dessin) {
					// Rejecting off-screen coordinates first keeps a negative or too-large column
					// from wrapping into a neighbouring row.
					if ( i < 0 || i >= dessin.largeur || j < 0
							|| j >= dessin.hauteur) {
						return;
					}

					int Ix = i + j * dessin.largeur + dessin.tailleBuffer;

					// The counter below advances even for skipped pixels, so gaps have the same
					// length as dashes: with a length of 8, calls 1–8 are skipped and calls 9–16
					// are drawn.
					if ( pointille) {
						// A larger z is nearer; a pixel is replaced only by a strictly nearer one.
						if ( dessin.bufferProfondeur[Ix] < z) {
							dessin.bufferEcran[Ix] = couleur;
							dessin.bufferProfondeur[Ix] = z;
						}
					}

					tiret++;
					if ( tiret >= longueurTiret) {
						tiret = 0;
						pointille = !pointille;
					}

				}

				// dessine un pixel en tenant compte du Zbuffer
				protected static void dessinePixel(int i, int j, double z, int couleur,
						GEDessin dessin, int idx) {
					if ( i < 0 || i >= dessin.largeur || j < 0
							|| j >= dessin.hauteur) {
						return;
					}

					// idx selects the buffer section; the calls shown all pass 0, the solid layer.
					int Ix = i + j * dessin.largeur + idx;

						if ( dessin.bufferProfondeur[Ix] < z) {
						dessin.bufferEcran[Ix] = couleur;
						dessin.bufferProfondeur[Ix] = z;
					}
				}


				// Dessine un segment de droite avec effet de tirets
				protected void dessineSegment(double xd, double yd, double zd,
						double xf, double yf, double zf, int couleur, GEDessin dessin) {

						int xDebut, yDebut, xFin, yFin;
						double zDebut, zFin;

					// le début est toujours le point de plus petit y
					if ( yd < yf) {
						xDebut = (int) (xd + .5);
						yDebut = (int) (yd + .5);
						xFin = (int) (xf + .5);
						yFin = (int) (yf + .5);
						zDebut = zd;
						zFin = zf;
					} else {
						xDebut = (int) (xf + .5);
						yDebut = (int) (yf + .5);
						xFin = (int) (xd + .5);
						yFin = (int) (yd + .5);
						zDebut = zf;
						zFin = zd;
					}

					double zCourant;
					zCourant = zDebut;
					// From here zFin holds the total depth change, spread evenly over the
					// dominant-axis steps.
					zFin = zFin - zDebut;
					initPixelTiret(8);
					dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
					dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);

					// A vertical segment (xDebut equal to xFin) falls into the else branch with dx
					// of 0; a single point gives dx and dy of 0, so no loop runs and only the
					// start pixel is drawn.
					if ( xDebut < xFin) {// cas de descendre à droite
						int dx = xFin - xDebut;
						int dy = yFin - yDebut;

						// When dx equals dy, y is treated as dominant.
						if ( dx > dy) { // direction x
							double dz = zFin / dx;
							// Starting the error term at half the span centres the rounding of the
							// minor coordinate.
							int reste = dx / 2;

							for (int i = 0; i < dx; i++) {
								zCourant += dz;
								int resteParDefaut = reste + dy;
								// When the accumulated error reaches dx, the minor axis steps, and
								// an extra corner pixel is drawn so the line stays 4-connected.
								// Example with dx 4, dy 2: the first step gives 4, reduced to 0;
								// 0+2 is not above 4, so x steps first, then y.
								if ( resteParDefaut >= dx) {
									resteParDefaut -= dx;
									if (resteParDefaut + reste > dx) {
										yDebut++;
										dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
										xDebut++;
									} else {
										xDebut++;
										dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
										yDebut++;
									}
								} else {
									xDebut++;
								}

								reste = resteParDefaut;

								dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
								dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
							}
						} else { //direction Y
							double dz = zFin / dy;
							int reste = dy / 2;

							for (int i = 0; i < dy; i++) {
								zCourant += dz;
								int resteParDefaut = reste + dx;

								if ( resteParDefaut >= dy) {
									resteParDefaut -= dy;
									if ( resteParDefaut + reste > dy) {
									xDebut++;
									dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
										yDebut++;
									} else {
										yDebut++;
										dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
										xDebut++;
									}
								} else {
									yDebut++;
								}

								reste = resteParDefaut;

								dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
								dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
							}
						}
					// FIN du if ( xDebut < xFin)
					// DEBUT du cas xFin <= xDebut (descendre à gauche)
					} else {
						// The mirror of the branch above, with x decreasing at each step.
						int dx = xDebut - xFin;
						int dy = yFin - yDebut;

						if ( dx > dy) { // direction x
							double dz = zFin / dx;
							int reste = dx / 2;

							for (int i = 0; i < dx; i++) {
								zCourant += dz;
								int resteParDefaut = reste + dy;
								if ( resteParDefaut >= dx) {
									resteParDefaut -= dx;
									if (resteParDefaut + reste > dx) {
										yDebut++;
										dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
										xDebut--;
									} else {
										xDebut--;
										dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
										yDebut++;
									}
								} else {
									xDebut--;
								}

								reste = resteParDefaut;

								dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
								dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
							}
						} else { // direction Y
							double dz = zFin / dy;
							int reste = dy / 2;

							for (int i = 0; i < dy; i++) {
								zCourant += dz;

								int resteParDefaut = reste + dx;
								if ( resteParDefaut >= dy) {
									resteParDefaut -= dy;
									if ( resteParDefaut + reste > dy) {
										xDebut--;
										dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
										yDebut++;
									} else {
										yDebut++;
										dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
										dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);

										xDebut--;
									}
								} else {
									yDebut++;
								}

								reste = resteParDefaut;

								dessinePixel(xDebut, yDebut, zCourant, couleur, dessin,0);
								dessinePixelTiret(xDebut, yDebut, zCourant, couleur, dessin);
							}
						}
					}
				}

				/**
				 * The base version prints a message and returns null.
				 */
				public GEDessinObjet prepareDessin(double[] mp_projection, double x,
						double y, double z, boolean newPosition) {
					System.out
							.println("Erreur, la proc\ufffddure GEDessinObjet prepareDessin(double[] mat, double x, double y, double z, boolean modifie) de GEDessinObjet DOIT \ufffdtre surcharg\ufffde");
					return null;
				}

				/**
				 * The base version only prints a message and draws nothing.
				 */
				public void dessine(GEDessin dessin) {
					System.out
							.println("Erreur, la proc\ufffddure dessine(GEDessin dessin) de GEDessinObjet DOIT \ufffdtre surcharg\ufffde");
				}
			} // Fin classe GEDessinObjet
