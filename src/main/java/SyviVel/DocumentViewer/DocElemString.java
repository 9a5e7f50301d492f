/*
 * Draws a text run with word wrapping, and testFit's result picks the path. A result of 0 draws
 * the whole string and advances x. A non-negative index splits the string: the head is drawn, and
 * a new-line element plus the remaining tail are pushed to the window as new elements. A negative
 * result either breaks the line and retries, or, when already at line start, draws the string
 * anyway.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemString extends DocumentElement
  {
    String str;

    public DocElemString(String str)
      {
        this.str=str;
        deType = DEString;
      }
    
    public String getName()
      {
        return str;
      }
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        int idx, off;
        String s=str;

        if (dw.currX > dw.getMaxLineLen())
          {
            dw.setNewLine();
          }
        // we are at Left margin, but don't want space right now!
        if (dw.atNewLine() && str.substring(0,1).equals(" "))
          s = str.substring(1);
          
        if ((idx = dw.testFit(s)) == 0)
          {
            g.drawString(s, dw.currX,
                          dw.currY+dw.currFM.getAscent());
            dw.currX += dw.currFM.stringWidth(s);
          }
        else
          if (idx >= 0)
            {
              // idx is where the string has to be split.
              // Print in current loc, (new line), push new elem with split:
              String newStr = s.substring(0, idx);
              g.drawString(newStr, dw.currX,
                            dw.currY+dw.currFM.getAscent());
              dw.currX += dw.currFM.stringWidth(newStr);
              // The tail is not drawn here; it is pushed as its own element after a line-break
              // element.
              dw.pushDocElem(new DocElemNewLine());

              // Skips the spaces after the split point. For example, "ab  cd" split at 2 starts
              // off at 3, steps past the space to 4, and pushes "cd".
              for (off=idx+1; off<str.length()-1 &&
                                      str.substring
                                      (off,off+1).equals(" "); off++);
              if (off < str.length())
                {
                  dw.pushDocElem(new DocElemString(str.substring(off)));
                }
              if (deDebug)
                System.out.println("DEString - Long str split at "+off);
            }
          else
            {
              if (deDebug)
                System.out.println("DEString ck NewLine: x=" +
                              dw.currX + "  vs inset="+dw.currInset);
              // When not at line start, break the line and render again from the margin. At line
              // start the string is drawn even though it overflows, which ends the recursion.
              if (!dw.atNewLine())
                {
                  dw.setNewLine();
                  doYourThing(dw, g);
                }
               else
                {
                  g.drawString(s, dw.currX, dw.currY+dw.currFM.getAscent());
                  dw.currX += dw.currFM.stringWidth(s);
                  if (deDebug)
                    System.out.println("DEString with too long str: '"+str+
                      "' at ("+dw.currX+","+dw.currY+")");
                }
            }
        if (deDebug)
          System.out.println("DEString: New pos= ("+dw.currX+","+dw.currY+
                              ") after '"+str+"'");
      }//doYourThing
  }//class
