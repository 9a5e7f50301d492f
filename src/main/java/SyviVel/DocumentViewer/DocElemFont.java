/*
 * Changes the font mid-document: rendering passes the stored Font to the window's setCurrFont.
 */
package SyviVel.DocumentViewer;

import java.awt.Font;
import java.awt.Graphics;

class DocElemFont extends DocumentElement
  {
    Font fnt;

    public DocElemFont(Font f)
      {
        fnt=f;
        deType = DEFont;
      }
    
    public void doYourThing(DocumentWindow dw, Graphics g)
      {
        dw.setCurrFont(fnt);
      }
  }
