/*
 * Builds a fixed demonstration figure as a singly linked list chained through suivant, with
 * premierObjet as the head and dernierObjet as the tail. Each new object is appended by setting
 * dernierObjet.suivant and then moving dernierObjet onto it. Every object is created after the
 * objects in its antecedent array, so walking the list from the head meets antecedents before the
 * objects built from them. The figure holds A(-2,-2,-2), B(2,2,2), their midpoint I, the numbers 2
 * and 4, segment [AB] and three spheres, one each on A, B and I, with sI hidden.
 */
import java.awt.Color;

/**
 * Figure de demonstration : liste chainee des objets construits a l-initialisation.
 */

class GEFigure {

  GEObjet premierObjet=null,dernierObjet=null;


public GEFigure() {
  super();

 // One empty antecedent array is shared by both free points A and B.
 GEObjet antecedentsPoint[]=new GEObjet[0];
  premierObjet=new GEPoint("A",antecedentsPoint,GEPoint.PointLibre); ((GEPoint)premierObjet).x=-2; ((GEPoint)premierObjet).y=-2; ((GEPoint)premierObjet).z=-2;
  // pointB keeps a handle on B because dernierObjet moves on to later objects.
  dernierObjet=new GEPoint("B",antecedentsPoint,GEPoint.PointLibre); GEObjet pointB=dernierObjet; ((GEPoint)dernierObjet).x=2; ((GEPoint)dernierObjet).y=2; ((GEPoint)dernierObjet).z=2;
  premierObjet.suivant=dernierObjet;
  // Milieu I de [AB].
  GEObjet antecedentsMilieu[]={premierObjet,dernierObjet};
  dernierObjet=new GEPoint("I",antecedentsMilieu,GEPoint.Milieu); GEObjet pointI=dernierObjet;
  premierObjet.suivant.suivant=dernierObjet;

 // The numbers get an empty antecedent array and code 0, so their miseAJour finds nothing hidden
 // or modified.
 GEObjet antecedentsNombre[]=new GEObjet[0];
  GENombre nombre2=new GENombre("2",antecedentsNombre,0); nombre2.valeur=2;
  dernierObjet.suivant=nombre2;
  dernierObjet=nombre2;
  GENombre nombre4=new GENombre("4",antecedentsNombre,0); nombre4.valeur=4;
  dernierObjet.suivant=nombre4;
  dernierObjet=nombre4;
  GEObjet antecedentsSegmentDeDeuxPoints[]={premierObjet,pointB};
  GESegment segment=new GESegment("[AB]",antecedentsSegmentDeDeuxPoints,0);
  segment.dessin.couleur=Color.blue;
  dernierObjet.suivant=segment;
  dernierObjet=segment;

  // Each sphere takes its centre point first and its number second; sA and sB share nombre2, while
  // sI uses nombre4.
  GEObjet antecedentsSphereA[]={premierObjet,nombre2};
  GESphere sphereA=new GESphere("sA",antecedentsSphereA,0);
  sphereA.dessin.couleur=Color.green;
  dernierObjet.suivant=sphereA;
  dernierObjet=sphereA;
  GEObjet antecedentsSphereB[]={pointB,nombre2};
  GESphere sphereB=new GESphere("sB",antecedentsSphereB,0);
  sphereB.dessin.couleur=Color.red;
  dernierObjet.suivant=sphereB;
  dernierObjet=sphereB;
  GEObjet antecedentsSphereI[]={pointI,nombre4};
  GESphere sphereI=new GESphere("sI",antecedentsSphereI,0);
  sphereI.dessin.couleur=Color.blue;
  dernierObjet.suivant=sphereI;
  dernierObjet=sphereI;
  // La sphere sI est cachee.
  sphereI.hS=true;
  return;
  }

}
