/**
 * Classe mere de tous les objets de la figure (dessinables ou non).
 */

class GEObjet {

 public static final int basePrototype=1000;

 int code; // Index du code associe a l-objet
 String nom;
 boolean hS=false;
 /**
  * Starts true so the first update and the first prepareDessin compute everything.
  */
 boolean modifie=true;

 GEObjet suivant=null;
 GEObjet antecedent[]=new GEObjet[0];


 /**
  * Mise a jour de l-objet a partir de ses antecedents, cf. classes derivees.
  */

 void miseAJour() { }

}
