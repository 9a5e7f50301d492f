/*
 * Rendering passes the stored inset amount to the window's setInset; nothing is drawn.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemSetInset extends DocumentElement
  {
    int amt;

    public DocElemSetInset(int inset)
      {
        amt = inset;
        deType = DESetInset;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setInset(amt);
      }
  }
