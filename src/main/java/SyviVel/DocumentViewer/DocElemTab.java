/*
 * Tab stop: rendering moves x right by tabAmt multiplied by the window's currTab.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemTab extends DocumentElement
  {
    int tabAmt;
    
    public DocElemTab(int tabAmt)
      {
        deType = DETab;
        this.tabAmt=tabAmt;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.currX += dw.currTab * tabAmt;
      }
  }
