/**
 * Passage du dessin d-un segment en coordonnees ecran.
 */

class GEDessinSegment extends GEDessinObjet {

 // Coordonnees ecran des extremites.
 double x1,x2,y1,y2,z1,z2;


 /**
  * Nothing is set up here; the endpoint fields stay at zero until a first prepareDessin call with
  * modifie true.
  */
 public GEDessinSegment() {
  return;
 }


 /**
  * Returns null when typeDeDessin is 0, so the segment is skipped; otherwise it returns itself,
  * with the endpoints left untouched when modifie is false.
  */
 public GEDessinObjet prepareDessin(double mt[],double x1,double y1,double z1,double x2,double y2,double z2,boolean modifie) {
  if(typeDeDessin==0) return null;
  // mt is read row-major: x and y add the translation mt[3] and mt[7], but z uses mt[8..10] with
  // no translation term.
  if(modifie) {
   /* Passage en coordonnees ecran */
   this.x1=mt[0]*x1+mt[1]*y1+mt[2]*z1+mt[3]; this.y1=mt[4]*x1+mt[5]*y1+mt[6]*z1+mt[7]; this.z1=mt[8]*x1+mt[9]*y1+mt[10]*z1;
   this.x2=mt[0]*x2+mt[1]*y2+mt[2]*z2+mt[3]; this.y2=mt[4]*x2+mt[5]*y2+mt[6]*z2+mt[7]; this.z2=mt[8]*x2+mt[9]*y2+mt[10]*z2;
  }
  return this;
 }


 public void dessine(GEDessin unDessin) {
  // The colour is packed as opaque ARGB, with red shifted left 16, green 8 and blue 0.
  dessineSegment(x1,y1,z1,x2,y2,z2,0xff000000|(((couleur.getRed()<<8)|couleur.getGreen())<<8)|couleur.getBlue(),unDessin);
  return;
 }

}
