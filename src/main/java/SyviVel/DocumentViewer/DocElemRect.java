/*
 * Draws an outline of the stored rectangle's size at the current position, then advances x by its
 * width.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;
import java.awt.Rectangle;

class DocElemRect extends DocumentElement
  {
    Rectangle rect;
    public DocElemRect(Rectangle r)
      {
        rect = r;
        deType = DERect;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        g.drawRect(dw.currX,dw.currY,rect.width,rect.height);
        dw.currX += rect.width;
      }
  }
