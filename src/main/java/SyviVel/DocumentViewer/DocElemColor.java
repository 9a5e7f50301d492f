/*
 * Sets the drawing color during rendering, recording it on the window and applying it to the
 * current Graphics context.
 */
package SyviVel.DocumentViewer;

import java.awt.Color;
import java.awt.Graphics;

class DocElemColor extends DocumentElement
  {
    Color theColor;

    public DocElemColor(Color c)
      {
        theColor=c;
        deType = DEColor;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.currColor=theColor;
        g.setColor(theColor);
      }
  }
