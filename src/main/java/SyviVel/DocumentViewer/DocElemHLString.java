/*
 * Draws an underlined link string: it breaks the line if needed, registers a hit rectangle with
 * the link name at the current position, then lets an inner DocElemULString draw the text and
 * advance x.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;
import java.awt.Rectangle;

class DocElemHLString extends DocumentElement
  {
    Rectangle rect;
    String str;
    String hl;
    
    DocElemULString uls;
    DocElemSetRect sr;

    public DocElemHLString(String s, String hl)
      {
        uls = new DocElemULString(s);
        deType = DEHLString;
        this.hl = hl;
        this.str = s;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        // Wraps when already past the line end, or when testFit reports the string doesn't fit and
        // the line is not empty.
        if (dw.currX > dw.getMaxLineLen())
          dw.setNewLine();
        else
          if ((dw.testFit(str) != 0)
                      && !dw.atNewLine())
            dw.setNewLine();
        
        int llen = dw.currFM.stringWidth(str);
        int lHt = (dw.currFM.getHeight()-dw.currFM.getDescent());

        Rectangle rect = new Rectangle(dw.currX,dw.currY,llen,lHt);
        sr = new DocElemSetRect(rect,hl);
        sr.doYourThing(dw, g);
        uls.doYourThing(dw, g);
      }
  }
