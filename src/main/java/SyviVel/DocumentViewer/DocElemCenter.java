/*
 * Marks the start of a centered run by its type tag only; rendering it draws and moves nothing.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemCenter extends DocumentElement
  {
    public DocElemCenter()
      {
        deType = DECenter;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
      }
  }
