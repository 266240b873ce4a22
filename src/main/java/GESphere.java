/*
 * Holds a sphere whose centre is copied from a point antecedent and whose radius from a number
 * antecedent. miseAJour refreshes these once an antecedent changed and marks the sphere hidden
 * once any antecedent is hidden, and prepareDessin then draws them or returns null while hidden.
 */
import java.awt.Color;


class GESphere extends GEObjetDessinable {
	
	double x;
	double y;
	double z;
	double rayon;


	
	GESphere(String nom, GEObjet[] antecedent, int code) {
		super();
		this.nom = nom;
		this.antecedent = antecedent;
		this.code = code;
		dessin = new GEDessinSphere();
		particularitesParDefaut();
	}

	
	
	void particularitesParDefaut() {
		dessin.couleur = Color.black;
		dessin.typeDeDessin = 2;
	}


	
	void miseAJour() {
		for (int i = 0; i < antecedent.length; ++i) {
			if (antecedent[i].hS) {
				hS = true;
				return;
			}
		}

		for (int i = 0; i < antecedent.length; ++i) {
			if (antecedent[i].modifie) {
				modifie = true;
				break;
			}
		}
		if (!modifie) return;			
		
		// The casts require a GEPoint at index 0 and a GENombre at index 1.
		x = ((GEPoint) antecedent[0]).x;
		y = ((GEPoint) antecedent[0]).y;
		z = ((GEPoint) antecedent[0]).z;
		rayon = ((GENombre) antecedent[1]).valeur;
	}


	
	GEDessinObjet prepareDessin(double[] m, boolean ineluctableRedessin) {
		return (hS) ? null : ((GEDessinSphere) dessin).prepareDessin(m, x, y, z, rayon, ineluctableRedessin || modifie);
	}
}
