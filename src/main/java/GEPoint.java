/*
 * Holds a point of the figure whose integer code chooses how its coordinates come from its
 * antecedents. The constructor records the name, antecedents and code, creates a GEDessinPoint and
 * applies default drawing settings. miseAJour first marks the point hidden if any antecedent is
 * hidden, otherwise sets modifie when any antecedent changed, and then recomputes x, y, z only for
 * the Milieu code; every other code leaves the coordinates as they were assigned from outside.
 * prepareDessin passes the current coordinates to the drawing object, unless the point is hidden.
 */
import java.awt.Color;

/**
 * Point geometrique de la figure ; son code indique son mode de construction.
 */

class GEPoint extends GEObjetDessinable {

 /**
  * Construction codes 0 to 48, matched in miseAJour; each value must stay distinct or two cases
  * would collide in the switch.
  */
 public static final int PointLibre=0;
 public static final int PointMobileDansPlan=1;
 public static final int PointMobileSurSegment=2;
 public static final int PointMobileSurDroite=3;
 public static final int PointMobileSurCercle=4;
 public static final int PointACoordEntieres=5;
 public static final int PointMobileSurDemiDroite=6;
 public static final int PointMobileSurArc=7;
 public static final int PointaAbscisseEntiere=8;
 public static final int PointLibreDansPolygone=9;
 public static final int PointLibreSurSphere=10;
 public static final int PointRepereDroiteUL=11;
 public static final int PointRepereDroite=12;
 public static final int PointReperePlanUL=13;
 public static final int PointReperePlan=14;
 public static final int PointRepereEspaceUL=15;
 public static final int PointRepereEspace=16;
 public static final int PointSurDemiDroite=17;
 public static final int Milieu=18;
 public static final int InterDroitePlan=19;
 public static final int PointInterDroites=20;
 public static final int UnPointInterDroiteCercle=21;
 public static final int UnPointInterDeuxCercles=22;
 public static final int PointInterDroiteCercleAutre=23;
 public static final int PointInterDeuxCerclesAutre=24; 
 public static final int InterDroiteSphere2pts=25;
 public static final int InterDroiteSphere1pt=26;
 public static final int CentreDeGravite=27;
 public static final int CentreDuCercleCirconscrit=28;
 public static final int CentreDuCercleInscrit=29;
 public static final int Orthocentre=30;
 public static final int CentreCercle=31;

 // Barycentres.
 public static final int BarycentreUL=32;
 public static final int Barycentre=33;

 public static final int PointImageParTransformationPredefinie=34;
 public static final int PointImageParTranslationUL=35;
 public static final int PointImageParTranslation=36;
 public static final int PointImageParSymetrieCentrale=37;
 public static final int PointImageParSymetrieAxiale=38;
 public static final int PointImageParProjectionOrthogonaleSurDroite=39;
 public static final int PointImageParHomothetieDeRapportDonneUL=40;
 public static final int PointImageParHomothetieDeRapportDonne=41;
 public static final int PointImageParHomothetieDonneePar2Points=42;
 public static final int PointImageParRotationAxeAngleUL=43;
 public static final int PointImageParRotationAxeAngle=44;

 /**
  * Codes 45 to 48 have no case in miseAJour, so such points skip every branch and keep their
  * coordinates.
  */
 public static final int PointImageParSymetriePlane=45;
 public static final int PointImageParProjectionOrthogonaleSurPlan=46;
 public static final int ParTranslationPointImage=47;
 public static final int PointImageParProjectionSurPlanParallelementADroite=48;

 /**
  * Coordinates in the figure's own frame; the screen transform is applied only in the drawing
  * object.
  */
 double x,y,z;
 String alias;

 /**
  * Construction du Point a partir de son nom, de ses antecedents et de son code de construction.
  */

 GEPoint(String nom,GEObjet antecedent[],int code) {
  super();
  this.nom=nom;
  this.antecedent=antecedent;
  this.code=code;
  // The drawing object must exist before particularitesParDefaut runs, because that method writes
  // straight through dessin.
  dessin=new GEDessinPoint(nom);
  particularitesParDefaut();
  return;
 }


 void particularitesParDefaut() {
  dessin.couleur=Color.black;
  dessin.typeDeDessin=2;
  ((GEDessinPoint)dessin).positionDuNom=1;
  return;
  }
 
 
 void miseAJour() {
  // Hiding spreads from any hidden antecedent and returns before anything is recomputed; this
  // method never sets hS back to false.
  for(int i=0;i<antecedent.length;i++) if(antecedent[i].hS) { hS=true;return; }
  // modifie is only ever set to true here and never reset, so a point stays flagged as changed
  // after one update.
  for(int i=0;i<antecedent.length;i++) if(antecedent[i].modifie) { modifie=true; break; }
  switch(code) {
    case PointLibre: break;
    case PointMobileDansPlan: break;
    case PointMobileSurSegment: break;
    case PointMobileSurDroite: break;
    case PointMobileSurCercle: break;
    case PointACoordEntieres: break;
    case PointMobileSurDemiDroite: break;
    case PointMobileSurArc: break;
    case PointaAbscisseEntiere: break;
    case PointLibreDansPolygone: break;
    case PointLibreSurSphere: break;
    case PointRepereDroiteUL: break;
    case PointRepereDroite: break;
    case PointReperePlanUL: break;
    case PointReperePlan: break;
    case PointRepereEspaceUL: break;
    case PointRepereEspace: break;
    case PointSurDemiDroite: break;
    // Both antecedents must be GEPoint instances or the casts throw. For example, A(-2,-2,-2) and
    // B(2,2,2) give I(0,0,0). The midpoint is recomputed on every call, whatever the modifie flags
    // say.
    case Milieu:
     x=(((GEPoint)antecedent[0]).x+((GEPoint)antecedent[1]).x)/2.;
     y=(((GEPoint)antecedent[0]).y+((GEPoint)antecedent[1]).y)/2.;
     z=(((GEPoint)antecedent[0]).z+((GEPoint)antecedent[1]).z)/2.;
     break;
    case InterDroitePlan: break;
    case PointInterDroites: break;
    case UnPointInterDroiteCercle: break;
    case UnPointInterDeuxCercles: break;
    case PointInterDroiteCercleAutre: break;
    case PointInterDeuxCerclesAutre: break;
    case InterDroiteSphere2pts: break;
    case InterDroiteSphere1pt: break;
    case CentreDeGravite: break;
    case CentreDuCercleCirconscrit: break;
    case CentreDuCercleInscrit: break;
    case Orthocentre: break;
    case CentreCercle: break;
    case BarycentreUL: break;
    case Barycentre: break;
    case PointImageParTransformationPredefinie: break;
    case PointImageParTranslationUL: break;
    case PointImageParTranslation: break;
    case PointImageParSymetrieCentrale: break;
    case PointImageParSymetrieAxiale: break;
    case PointImageParProjectionOrthogonaleSurDroite: break;
    case PointImageParHomothetieDeRapportDonneUL: break;
    case PointImageParHomothetieDeRapportDonne: break;
    case PointImageParHomothetieDonneePar2Points: break;
    case PointImageParRotationAxeAngleUL: break;
    case PointImageParRotationAxeAngle: break;
  }
  return;
 }
 

 GEDessinObjet prepareDessin(double mt[],boolean modifie) {
  if(hS) return null;
  // The screen position is recomputed when either the matrix is new or the point itself changed.
  return this.dessin.prepareDessin(mt,x,y,z,modifie||this.modifie);
  }

}
