/*
 * Draws a string with an underline below it, then advances x by the string's width.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemULString extends DocumentElement
  {
    String str;

    public DocElemULString(String str)
      {
        this.str=str;
        deType = DEULString;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        int llen = dw.currFM.stringWidth(str);
        // lHt is height minus descent, which equals ascent plus leading. With ascent 12, descent 3
        // and leading 1 it is 13, so the underline at currY+13 sits one pixel below the baseline
        // at currY+12.
        int lHt = (dw.currFM.getHeight()-dw.currFM.getDescent());

        if (deDebug)
          System.out.println("ULString: old pos= ("+dw.currX+","+dw.currY+
                ")  llen="+llen+", lHt="+lHt+" for '"+str+"'");

        g.drawString(str, dw.currX,
                          dw.currY+dw.currFM.getAscent());
        g.drawLine(dw.currX, dw.currY+lHt,
                              dw.currX+llen, dw.currY+lHt);
        dw.currX += llen;

        if (deDebug)
          System.out.println("ULString: New pos= ("+dw.currX+","+dw.currY+
                ") for '"+str+"'");
      }
  }
