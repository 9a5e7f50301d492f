package SyviVel.DocumentViewer;

import java.awt.Graphics;

/**
 * Rule drawn hrSize one-pixel lines thick, from currX to the max line length, starting at the
 * middle of the line height.
 */
class DocElemHorizLine extends DocumentElement
  {
    int hrSize = 2;

    /** Set size of hr line in pixels
     */
    public DocElemHorizLine(int s)
      {
        hrSize = s;
        deType = DEHorizLine;
      }
      
    /** Get default of 2 pixel size.
     */
    public DocElemHorizLine()
      {
        deType = DEHorizLine;
      }

    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        if (dw.atNewLine())
          {
            for (int i=0; i<hrSize; i++)
              g.drawLine(dw.currX, dw.currY+dw.currHFM/2+i,
                        dw.getMaxLineLen(), dw.currY+dw.currHFM/2+i);
          }
        else
          {
            // A rule never shares a line with earlier content; break first when the line is in
            // use. currX is not advanced.
            dw.setNewLine();
            // The line is drawn in the middle of the current line.
            for (int i=0; i<hrSize; i++)
              g.drawLine(dw.currX, dw.currY+dw.currHFM/2+i,
                        dw.getMaxLineLen(), dw.currY+dw.currHFM/2+i);
          }
      }
  } // End of DocElemHorizLine
