/*
 * Named anchor: rendering records the name in the window with the point (0, current y); getName
 * returns the name.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;
import java.awt.Point;

class DocElemRegisterLoc extends DocumentElement
  {
    String loc;
    public DocElemRegisterLoc(String l)
      {
        loc=l;
        deType = DERegisterLoc;
      }

    public String getName()
      {
        return loc;
      }

    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        // Anchors always jump to the left margin.
        dw.setAnchor(loc,new Point(0, dw.currY));
      }
  }
