/*
 * Turns no-break mode on or off: rendering passes the stored flag to the window's setNoBR.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemNOBR extends DocumentElement
  {
    boolean noBRflag;

    public DocElemNOBR(boolean nobr)
      {
        noBRflag = nobr;
        deType = DENoBR;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setNoBR(noBRflag);
      }
  }
