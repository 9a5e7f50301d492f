/*
 * Ends a centered run; rendering it only forces the window onto a new line.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemEndCenter extends DocumentElement
  {
    public DocElemEndCenter()
      {
        deType = DEEndCenter;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setNewLine();
      }
  }
