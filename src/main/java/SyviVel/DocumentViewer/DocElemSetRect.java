package SyviVel.DocumentViewer;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Hot box for a link. Width and height come from the constructor; x and y are overwritten with the
 * drawing position each time it is played.
 */
class DocElemSetRect extends DocumentElement implements HyperLinkMntr
  {
    Rectangle rect;
    String hl; // hyper link - reg name.
    
    public DocElemSetRect(Rectangle r, String hl)
      {
        rect = r;
        this.hl = hl;
        deType = DESetRect;
      }

    public boolean contains(Point p)
      {
        return rect.contains(p.x, p.y);
      }
      
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        rect.x = dw.currX;
        // Current drawing pos is the top of the rect.
        rect.y = dw.currY;
        //Always register highlight box as HLMonitor
        dw.registerHLM(this);
      }
      
    public String getHyperLink()
      {
        return hl;
      }
  }
