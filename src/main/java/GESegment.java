/*
 * Holds a segment that copies its two endpoint coordinates from GEPoint antecedents during
 * miseAJour and hands them to GEDessinSegment in prepareDessin. A hidden endpoint hides the
 * segment, and the copy is skipped when nothing changed.
 */
import java.awt.Color;

/**
 * Segment de la figure defini par ses deux points extremites.
 */

class GESegment extends GEObjetDessinable {

 double x1,y1,z1,x2,y2,z2; // Coordonnees des extremites, recopiees des antecedents.


 GESegment(String nom,GEObjet antecedent[],int code) {
  super();
  this.nom=nom;
  this.antecedent=antecedent;
  this.code=code;
  dessin=new GEDessinSegment();
  particularitesParDefaut();
  return;
  }


 void particularitesParDefaut() {
  dessin.couleur=Color.black;
  dessin.typeDeDessin=2;
  return;
  }

 
 void miseAJour() {
  for(int i=0;i<antecedent.length;i++) if(antecedent[i].hS) { hS=true;return; }
  for(int i=0;i<antecedent.length;i++) if(antecedent[i].modifie) { modifie=true; break; }
  // modifie starts true from GEObjet, so the first call always copies the endpoints.
  if(!modifie) return;
  // Antecedents 0 and 1 must both be GEPoint instances or these casts throw.
  x1=((GEPoint)antecedent[0]).x; y1=((GEPoint)antecedent[0]).y; z1=((GEPoint)antecedent[0]).z;
  x2=((GEPoint)antecedent[1]).x; y2=((GEPoint)antecedent[1]).y; z2=((GEPoint)antecedent[1]).z;
  return;
 }
 

 GEDessinObjet prepareDessin(double mt[],boolean modifie) {
  if(hS) return null;
  // The cast reaches the segment-specific overload that takes both endpoints; OR-ing the flags
  // forces a transform when the matrix or the segment changed.
  return ((GEDessinSegment)this.dessin).prepareDessin(mt,x1,y1,z1,x2,y2,z2,modifie||this.modifie);
  }

}
