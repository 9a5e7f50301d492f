package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemEndCenter extends DocumentElement
  {
    public DocElemEndCenter()
      {
        deType = 13;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setNewLine();
      }
  }
