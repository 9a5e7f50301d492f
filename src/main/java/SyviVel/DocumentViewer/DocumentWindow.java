/*
 * Lays out and paints a document's elements on an AWT component, tracking a pen position, current
 * font, colours, an inset and a viewport width. displayDoc walks the elements in order and lets
 * each one draw itself through doYourThing, which calls back into this window to measure text,
 * break lines, change fonts or register anchors and link monitors. Elements pushed with
 * pushDocElem during that call are run right after it. Centered blocks are first measured by
 * running them on a scratch window with DummyGraphics, then drawn on this window at the computed
 * offset.
 */
package SyviVel.DocumentViewer;

import SyviVel.Queue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public class DocumentWindow extends Component {

  protected boolean testing = false;

  protected static final int MIN_WIDTH = 300;
  protected static final int MIN_HEIGHT = 300;
  final int YPAD = 3;
  final int XPAD = 5;
  /**
   * maxLineLen records the widest x reached by setNewLine; currVPsize is the viewport width that
   * bounds lines and centering.
   */
  protected int maxLineLen = 0, vpWidth = 0;
  /**
   * While set, testFit reports that every string fits, so no line breaking happens.
   */
  private boolean noBRflag = false;
  Dimension pSize;
  protected Vector hlMonitors = new Vector();
  final String LclAnchorPfx = "#";
  /**
   * Holds elements deferred by pushDocElem; displayDoc drains it after each element it runs.
   */
  protected Queue nextLineQ = new Queue();
  protected Document doc;
  protected DocumentElement[] des;
  protected Font currFont;
  protected FontMetrics currFM;
  protected Color currColor = Color.black, currBGColor = Color.white;
  protected Graphics currGraphics;
  protected int currX = XPAD, currY = YPAD, currTab = 0, currHFM = 0,
                currInset = XPAD, size1Char = 0, currVPsize = 0;

  protected String InstanceID = "<Base>";


  /**
   * Any exception ends painting for the rest of the document; the catch prints the failing index
   * and element type.
   */
  protected void displayDoc(Graphics g) {

    int i=0, dummyI=0, svdX;

    try {

      for (i=0; i<des.length; i++) {

        // A DECenter whose next element is a newline has that newline run first, so the centered
        // text starts on a fresh line.
        if (des[i].getType() == DocumentElement.DECenter) {
          if (testing) System.out.println(InstanceID+" >>> Center at "+i+", NextType="
                                            +des[i+1].getType()+",  currX="+currX);
          if (des[i+1].getType() == DocumentElement.DENewLine) {
            // center first line
            i++; // next elem
            des[i++].doYourThing(this, g); // newline
          }
          setNewLine();
          dummyI = i; // start of centered block
          svdX = currX;
          // The scratch window has no Document, so anchors set during measuring are dropped, and
          // its DummyGraphics keeps the measuring pass off the screen.
          DocumentWindow dummyDW = new DocumentWindow();
          dummyDW.setCurrFont(currFont);
          dummyDW.currVPsize = currVPsize;
          dummyDW.des = des;
          dummyDW.InstanceID = "<Dummy for displayDoc>";
          Graphics dummyG = new DummyGraphics();

          while (i < des.length) { // look ahead 2 determine length
            if (testing) System.out.println(InstanceID+" >>> "+i+", Type= "+des[i].getType()
                                            +",  svdX="+svdX+((des[i].getType() == DocumentElement.DEString) ?
                                                             ", String= '"+des[i].getName()+"'" : ""));
            des[i].doYourThing(dummyDW, dummyG);
            while (!nextLineQ.isEmpty())
              ((DocumentElement) nextLineQ.pop()).doYourThing(dummyDW, dummyG);

            if (des[i+1].getType() == DocumentElement.DEEndCenter) { // end of centering
              // The width is how far the scratch pen moved; with currVPsize 400 and llen 100,
              // currX becomes (400-100)/2 = 150.
              int llen = dummyDW.currX - svdX;
              currX = ((currVPsize - llen)/2);
              if (testing) System.out.println(InstanceID+" >>> "+(i+1)+" End. Centered at x="
                                                  +currX+", llen="+llen);
              break; // out of while loop
            }

            if (des[i+1].getType() == DocumentElement.DENewLine) { // end of line while centering
              int llen = dummyDW.currX - svdX;
              currX = ((currVPsize - llen)/2);
              // A line wider than the viewport would give a negative offset, so it starts at the
              // left pad instead.
              if (currX < 0) currX = XPAD;
              if (testing) System.out.println(InstanceID+" >>> "+(i+1)+" NL. Centered at x="
                                                  +currX+", llen="+llen+", svdI="+dummyI);
              // The measured line, including its closing newline, is now drawn for real at the
              // centered x.
              for (int m = dummyI; m <=(i+1); m++) { // redraw line
                des[m].doYourThing(this, g);
                while (!nextLineQ.isEmpty())
                  ((DocumentElement) nextLineQ.pop()).doYourThing(this, g);
              }
              svdX = currX; // update for look ahead
              dummyI = i + 2; // next DE after newline
            }
            i++;
          }
          // Elements from dummyI onward are drawn by the normal path, starting at the centered
          // currX set above.
          i = dummyI; // resume normal processing
        } // center

        des[i].doYourThing(this, g);

        while (!nextLineQ.isEmpty())
          ((DocumentElement) nextLineQ.pop()).doYourThing(this, g);

      } // end for

      return;
    }
    catch (Exception ex) {
      System.err.println(InstanceID+" displayDoc() ex "+ex+
                         "\n i="+i+", type="+des[i].getType()+" currFM="+currFM+
                         "\n   g="+g);
      ex.printStackTrace();}
  }

  /**
   * Example: with rem 50 and "hello world", if "hello wo" (i=7) is the first prefix wider than 50,
   * lastIndexOf(' ', 7) gives 5, so the string breaks at index 5. A blank at index 0 also gives
   * -1.
   */
  protected int testFit(String s) { // returns index for breaking string
    // 0 if it fits, -1 if no break fits
    if (noBRflag) return 0;

    int x = getMaxLineLen(), rem = x-currX, strWd, wdthSpc = size1Char;

    // line is too full (line is within 1 space len from max)

    if (wdthSpc > 0 && rem < wdthSpc) return -1;

    // easy case, string can fit on current line

    if ((strWd = currFM.stringWidth(s)) <= rem) {
      if (testing) System.out.println(InstanceID+" testFit() str fits "+strWd+"<"+rem+", currVPsize="+currVPsize+", currX="+currX);
      return 0;
    }

    // Ran out of room. Find blank space to break string

    FontMetrics lcFM = currFM;
    int blnk;
    // Prefixes start at two characters; a one-character string wider than rem falls through to the
    // final -1.
    for (int i = 1; i < s.length(); i++) {
      if (lcFM.stringWidth(s.substring(0, i+1)) > rem) {
        blnk = s.lastIndexOf(' ', i);
        if (testing) System.out.println(InstanceID+" testFit() blank at "+blnk+" ("
              +i+") for '"+s+"', rem="+rem+", currX="+currX);
        if (blnk > 0) return blnk;
        else return -1; // no room for word on line
      }
    }

    if (testing) System.out.println(InstanceID+" testFit() for '"+s+"', currVPsize:"
                                   +currVPsize+", str.length= "+s.length()+", StrWd:"
                                   +strWd+",  remLen="+rem+",  currX="+currX);
    return -1;
  }


  /**
   * Also stores the space width in size1Char, which testFit and the line-full check depend on.
   */
  protected void setCurrFont(Font f) {

    if (testing) System.out.println(InstanceID+" setCurrFont()  font "+f+"\n"+
                                    "   Graphics: "+currGraphics);

    currFont = f;
    setFont(f);
    if (currGraphics != null) currGraphics.setFont(f);
    currFM = getFontMetrics(f);
    size1Char = currFM.charWidth(' ');
    if (currFM == null) System.out.println("FM set to "+currFM);
  }


  public DocumentWindow() {

    super();
  }

  public DocumentWindow(Document d) {

    doc = d;
    des = doc.getDocumentElements();
  }

  protected void setBGColor(Color c) { currBGColor = c; setBackground(c);}

  /**
   * Needs currFM set, since the line advance is the current font's height.
   */
  protected void setNewLine() {

    if (currX > maxLineLen) maxLineLen = currX;
    currX = currInset;
    currY += currFM.getHeight();
    if (testing) System.out.println(InstanceID+" setNewLine() at ("+currX+","+currY+")");
  }

  /**
   * For currVPsize 400 and XPAD 5 this gives 390.
   */
  protected int getMaxLineLen() {return currVPsize-XPAD-XPAD;}

  /**
   * Anything at or left of the inset counts as the start of a row.
   */
  protected boolean atNewLine() { // true, if no prev elem on this row
    if (currX > currInset) return false;
    return true;
  }

  protected void pushDocElem(DocumentElement de) {nextLineQ.push(de);}

  protected void setNoBR(boolean b) {noBRflag = b;}

  /**
   * Does nothing on a window with no Document, such as the scratch window used for centering.
   */
  protected void setAnchor(String anchor, Point loc) {
    if (doc == null) return;
    doc.setAnchor(anchor, loc);
  }

  protected String getInstanceID() {return InstanceID;}

  protected void registerHLM(HyperLinkMntr hlm) {hlMonitors.addElement(hlm);}

  /**
   * The increment counts space widths of the current font: 2 with a 4-pixel space adds 8; a
   * negative value moves the inset back.
   */
  protected void setInset(int increment) {currInset += increment * currFM.charWidth(' ');}

  protected void setDebug(boolean b) { // force DW to debug given state, just for testing
    System.out.println(InstanceID+" setDebug() Setting testing to "+b);
    testing = b;
  }
}
