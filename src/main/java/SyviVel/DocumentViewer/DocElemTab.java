package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemTab extends DocumentElement
  {
    int tabAmt;
    
    public DocElemTab(int tabAmt)
      {
        deType = 5;
        this.tabAmt=tabAmt;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.currX += dw.currTab * tabAmt;
      }
  }
