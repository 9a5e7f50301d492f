/*
 * Rendering passes its flag to the window, copies it into the deDebug field, and prints the
 * window's instance id.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;

class DocElemDebug extends DocumentElement
  {
    boolean setting;
    public DocElemDebug(boolean c)
      {
        setting = c;
        deType = DEdebug;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setDebug(setting);
        deDebug = setting;
System.out.println("DEDebug set flag to "+deDebug+"   DW obj: "+dw.getInstanceID());
        
      }
  }
