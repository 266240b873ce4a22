/**
 * Nombre reel de la figure.
 */

class GENombre extends GEObjet {

 public static final int Constante=1;

 double valeur; // Valeurs double precision flottantes courantes.


 GENombre(String nom,GEObjet antecedent[],int code) {
  super();
  this.nom=nom;
  this.antecedent=antecedent;
  this.code=code;
  // Les nombres n-ont pas de representation dessinable.
  return;
 }
 
 
 /**
  * A hidden antecedent hides this number and stops the update. hS and modifie are only ever set
  * here, never cleared.
  */
 void miseAJour() {
  for(int i=0;i<antecedent.length;i++) if(antecedent[i].hS) { hS=true;return; }
  for(int i=0;i<antecedent.length;i++) if(antecedent[i].modifie) { modifie=true; break; }
  switch(code) {
    case Constante: break;
  }
  return;
 }

}
