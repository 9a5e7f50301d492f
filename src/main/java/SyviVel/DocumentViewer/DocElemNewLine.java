/*
 * Forced line break; rendering it moves the window's drawing position to a new line.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemNewLine extends DocumentElement
  {
    public DocElemNewLine()
      {
        deType = DENewLine;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setNewLine();
      }
  }
