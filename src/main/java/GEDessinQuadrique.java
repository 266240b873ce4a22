/**
 * Trace d-une quadrique animee dans le buffer de profondeur du dessin.
 */

class GEDessinQuadrique extends GEDessinObjet {

 /**
  * Three sets of quadric coefficients, rebuilt on every call to dessine. Only the set ending in 1
  * is used for drawing.
  */
 double qA1,qB1,qC1,qD1,qE1,qF1,qG1,qH1,qI1,qJ1,qA2,qB2,qC2,qD2,qE2,qF2,qG2,qH2,qI2,qJ2,qA3,qB3,qC3,qD3,qE3,qF3,qG3,qH3,qI3,qJ3;

 int remplissage;

 // Angles faisant varier les coefficients, et leurs increments a chaque trace.
 double angles[]=new double[18],aStep[]=new double[18];


 public GEDessinQuadrique() {
  // Angles start in [0,1) and steps in [0,0.1), so each coefficient drifts a little from one call
  // to the next.
  for(int i=0;i<18;i++) { angles[i]=Math.random(); aStep[i]=Math.random()/10.; }
  return;
 }


 public void dessine(GEDessin unDessin) {
  // Coefficients des trois quadriques, centrees au milieu du dessin (seule la premiere est tracee).
  qA1=1.+Math.cos(angles[0]); qB1=1.+Math.cos(angles[1]); qC1=1.+Math.cos(angles[2]); qD1=Math.cos(angles[3]); qE1=Math.cos(angles[4]); qF1=Math.cos(angles[5]);
  // These linear terms centre the quadric on (largeur/2, hauteur/2).
  qG1=-qA1*(unDessin.largeur/2)-qD1*(unDessin.hauteur/2); qH1=-qD1*(unDessin.largeur/2)-qB1*(unDessin.hauteur/2); qI1=-qE1*(unDessin.largeur/2)-qF1*(unDessin.hauteur/2);
  // Example: with largeur 400 and hauteur 300, the first term is -(200*150)/4 = -7500, added to
  // the centred quadratic part.
  qJ1=-(unDessin.largeur/2)*(unDessin.hauteur/2)/4+qA1*(unDessin.largeur/2)*(unDessin.largeur/2)+qB1*(unDessin.hauteur/2)*(unDessin.hauteur/2)
      +2*qD1*(unDessin.largeur/2)*(unDessin.hauteur/2);
  qA2=1.+Math.cos(angles[6]); qB2=1.+Math.cos(angles[7]); qC2=1.+Math.cos(angles[8]); qD2=Math.cos(angles[9]); qE2=Math.cos(angles[10]); qF2=Math.cos(angles[11]);
  qG2=-qA2*(unDessin.largeur/2)-qD2*(unDessin.hauteur/2); qH2=-qD2*(unDessin.largeur/2)-qB2*(unDessin.hauteur/2); qI2=-qE2*(unDessin.largeur/2)-qF2*(unDessin.hauteur/2);
  qJ2=-(unDessin.largeur/2)*(unDessin.hauteur/2)/4+qA2*(unDessin.largeur/2)*(unDessin.largeur/2)+qB2*(unDessin.hauteur/2)*(unDessin.hauteur/2)
      +2*qD2*(unDessin.largeur/2)*(unDessin.hauteur/2);
  qA3=1.+Math.cos(angles[12]); qB3=1.+Math.cos(angles[13]); qC3=1.+Math.cos(angles[14]); qD3=Math.cos(angles[15]); qE3=Math.cos(angles[16]); qF3=Math.cos(angles[17]);
  qG3=-qA3*(unDessin.largeur/2)-qD3*(unDessin.hauteur/2); qH3=-qD3*(unDessin.largeur/2)-qB3*(unDessin.hauteur/2); qI3=-qE3*(unDessin.largeur/2)-qF3*(unDessin.hauteur/2);
  qJ3=-(unDessin.largeur/2)*(unDessin.hauteur/2)/4+qA3*(unDessin.largeur/2)*(unDessin.largeur/2)+qB3*(unDessin.hauteur/2)*(unDessin.hauteur/2)
      +2*qD3*(unDessin.largeur/2)*(unDessin.hauteur/2);

  // The angles advance only after the coefficients are built, so the next call draws the next
  // animation step.
  for(int i=0;i<18;i++) angles[i]+=aStep[i];
  // Only drawing types 1 to 4 render anything; every other type draws nothing.
  switch(unDessin.typeDeDessin) {
   case 1: case 2: case 3: case 4:
    {
     // n walks both buffers row by row, so n = i*largeur + j.
     int n=0; // on commence dans le coin gauche du dessin, donc premier pixel en indice 0.
     // Every term below divides by qC1, so a zero coefficient skips the whole drawing.
     if(qC1!=0.) {
      // Discriminant de l-equation en z, evalue de proche en proche par differences finies.
      double x=qI1/qC1, t7=x*x-qJ1/qC1, t5=qE1/qC1, t6=qF1/qC1;
      double t1=t5*t5-qA1/qC1, t2=t6*t6-qB1/qC1;
      double t3=t2+2*(t6*x-qH1/qC1), t4=t1+2*(t5*x-qG1/qC1), t8=t5*t6-qD1/qC1;
      // u and v are constant second differences: along a row tl grows by dl and dl grows by u, so
      // no square is recomputed per pixel.
      double u=t1*2., v=t2*2.;
      double xl=x, tl=t7, dl=t4;
      // On traite ici les pixels du premier raster.
      for(int i=0;i<unDessin.largeur;i++) {
       // A negative discriminant means the quadric is not hit at this pixel.
       if(tl>=0.) {
        double racine=Math.sqrt(tl),d;
        // The first root below 2000 is kept; -50000 marks a pixel with no usable root.
        if(racine-xl<2000.) d=racine-xl;
        else if(-racine-xl<2000.) d=-racine-xl;
        else d=-50000.;
        // Opaque black. The first row gets no shading because it has no upper neighbour.
        if(d!=-50000. && unDessin.bufferProfondeur[n]<d) { unDessin.bufferEcran[n]=0xff000000; unDessin.bufferProfondeur[n]=d; }
       }
       n++;
       tl+=dl; dl+=u; xl+=t5;
      }
      // On traite ici la suite des rasters.
      for(int i=1;i<unDessin.hauteur;i++) {
       t7+=t3; t4+=2*t8; t3+=v; x+=t6;
       // Each row restarts from its own starting values, which are advanced once per row.
       xl=x; tl=t7; dl=t4;
       // Premier pixel de la ligne.
       if(tl>=0.) {
        double racine=Math.sqrt(tl),d;
        if(racine-xl<2000.) d=racine-xl;
        else if(-racine-xl<2000.) d=-racine-xl;
        else d=-50000.;
        if(d!=-50000. && unDessin.bufferProfondeur[n]<d) { unDessin.bufferEcran[n]=0xff000000; unDessin.bufferProfondeur[n]=d; }
       }
       n++;
       // On traite ici les pixels de la ligne suivante.
       for(int j=1;j<unDessin.largeur;j++) {
        tl+=dl; dl+=u; xl+=t5;
        if(tl>=0.) {
         double racine=Math.sqrt(tl),d;
         int r,vert,b;
         // The + root is drawn blue and the - root red.
         if(racine-xl<2000.) { d=racine-xl; r=0; vert=0; b=255; }
         else if(-racine-xl<2000.) { d=-racine-xl; r=255; vert=0; b=0; }
         else { d=-50000.; r=0; vert=0; b=0; }
         if(d!=-50000.) {
          // Ombrage selon l-ecart de profondeur avec les pixels voisins (gauche et dessus).
          double dx=d-unDessin.bufferProfondeur[n-1];
          double dy=d-unDessin.bufferProfondeur[n-unDessin.largeur];
          // Example: dx=1 and dy=0 give rgb 0.5, so blue 255 becomes 127; a flat area keeps its
          // full colour.
          double rgb=1./(1+dx*dx+dy*dy);
          if(unDessin.bufferProfondeur[n]<d) {
           r=(int)(r*rgb); vert=(int)(vert*rgb); b=(int)(b*rgb);
           unDessin.bufferEcran[n]=0xff000000|(((r<<8)|vert)<<8)|b;
           unDessin.bufferProfondeur[n]=d;
          }
         }
        }
        n++;
       }
      }
     }
    }
    break;
   default:
    break;
  }
  return;
 }

}
