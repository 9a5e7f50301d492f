package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemNOBR extends DocumentElement
  {
    boolean noBRflag;

    public DocElemNOBR(boolean nobr)
      {
        noBRflag = nobr;
        deType = 16;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setNoBR(noBRflag);
      }
  }
