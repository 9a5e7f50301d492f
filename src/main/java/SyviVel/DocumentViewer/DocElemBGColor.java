/*
 * Document element that, when rendered, hands its stored color to the window as the new background
 * color.
 */
package SyviVel.DocumentViewer;

import java.awt.Color;
import java.awt.Graphics;

class DocElemBGColor extends DocumentElement
  {
    Color theColor;

    public DocElemBGColor(Color c)
      {
        theColor=c;
        deType = DEBGColor;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setBGColor(theColor);
      }
  }
