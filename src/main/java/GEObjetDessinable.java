/**
 * Objet de la figure possedant une representation dessinable.
 * Les classes derivees doivent surcharger particularitesParDefaut() et prepareDessin().
 */

class GEObjetDessinable extends GEObjet {
 /**
  * Subclass constructors create dessin before calling particularitesParDefaut, which writes
  * through it.
  */
 GEDessinObjet dessin;

 void particularitesParDefaut() { System.out.println("Erreur, la proc\ufffddure particularitesParDefaut() de GEObjetDessinable DOIT \ufffdtre surcharg\ufffde !!!"); return; }

 /**
  * The default returns null, the same as a hidden object, so nothing is drawn.
  */
 GEDessinObjet prepareDessin(double mt[],boolean modifie) { System.out.println("Erreur, la proc\ufffddure GEDessinObjet prepareDessin(double[] mat, boolean matriceNouvelle) de GEObjetDessinable DOIT \ufffdtre surcharg\ufffde !!!"); return null; }

}
