package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemSetInset extends DocumentElement
  {
    int amt;

    public DocElemSetInset(int inset)
      {
        amt = inset;
        deType = 14;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setInset(amt);
      }
  }
