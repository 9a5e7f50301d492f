package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemNewLine extends DocumentElement
  {
    public DocElemNewLine()
      {
        deType = 4;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setNewLine();
      }
  }
