package SyviVel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/** MessageArea class:
 * Implements a MessageArea Class for use in Dialog boxes 
 * that will contain varying length message strings.
 */
public class MessageArea extends Component
  {
    private boolean testing = false;
    //---------------------------------------------------------
    // Line width used while the component has no size yet.
    private static final int MIN_WIDTH = 200;
    // Spare entries for lines added by folding beyond the estimate.
    private final int ExtraLines = 100;
    //---------------------------------------------------------
    String msg;
    Font font;
    FontMetrics fm;
    int strLen;
    int maxWordLen = 0;
    int hFM;
    int YPAD = 3;
    
    Dimension pSize;

    /**
     * Folded text; only the first nbrLines entries are drawn.
     */
    private String[] lines;
    private int idx=0, nbrLines =0;

    /**
     * Dropping pSize makes the next size query or paint refold the message for the current width
     * and font.
     */
    public void invalidate()
      {
        pSize = null;
        if (testing)
          System.out.println("MA: invalidate");
        super.invalidate();
      }
    /**
     * A long string is given; break it out into it's pieces,
     * keeping each line under the max width required.
     *   Entry:
     *     msg - A (usually) long string.
     *     maxLL - The width to fold each line around.
     *     
     *   Exit:
     *     idx - points at the final line that contains text,
     *           ie current line# entry
     *     lines - string array with each line, lineNbr, being
     *             lines[lineNbr].
     */
    private void foldString(String msg, int maxLL)
      {
        // Words are split on whitespace. A word wider than maxLL still gets a line of its own,
        // unbroken. Lines are written from lines[idx], so callers set idx first.
        StringTokenizer st = new StringTokenizer(msg);
          // An empty or all-whitespace message yields one empty line.
          lines[idx] = st.hasMoreTokens() ? st.nextToken() : "";
          maxWordLen = fm.stringWidth(lines[idx]);
        while (st.hasMoreTokens())
          {
	    String tok = st.nextToken();
	    int wl = fm.stringWidth(tok);
	    maxWordLen = (wl > maxWordLen ? wl : maxWordLen);
            // Start a new line when adding the word would exceed maxLL pixels.
            if (fm.stringWidth(lines[idx]+" "+tok) > maxLL)
              lines[++idx] = tok;
            else
              lines[idx] += " "+tok;
          }
      }
     
    public MessageArea(String msg)
      {
        this.msg = msg;
      }
    public void paint(Graphics g)
      {
        if (testing)
          System.out.println("MA: paint");
        // Sizes are worked out on first paint if layout has not asked for them yet.
        if (pSize == null)
          getSpecs();
        int x = 0;
        int y;
        int ML=0;
        try
          {
            // The first baseline is at the ascent so the top line is not clipped; lines are hFM
            // apart.
            y = fm.getAscent();
            for (ML=0;ML<nbrLines;ML++)
              {
                g.drawString(lines[ML], x, y);
                y += hFM;
              }
          }
	 catch (Exception ex) 
         {
         System.out.println("paint ex "+ex+"\n i="+ML+", nbrLines ="+nbrLines);
         }
      }

    public void setTesting(boolean t)
      {
        testing = t;
      }

    /**
     * Recomputes fm, folds msg into lines and sets pSize; synchronized so two callers never fold
     * at once.
     */
    private synchronized void getSpecs()
      {
        if (testing)
          System.out.println("MA: getSpecs "+getFont()+
                             "\n   superSize="+super.getSize());
        fm = getFontMetrics(getFont());
        hFM = fm.getHeight();
        strLen = fm.stringWidth(msg);
        int lineLen = super.getSize().width;
        // Before layout the width is zero; fold to MIN_WIDTH instead, which also keeps the
        // division below from dividing by zero.
        if (lineLen == 0)
          {
            lineLen = MIN_WIDTH;
            if (testing)
              System.out.println("MA.getSpecs() width=0, set to "+lineLen);
          }
        // nbrlines we might need (assuming no word-splits):
        nbrLines = (strLen + lineLen-1) / lineLen;
        // Extra for folded Long messages;
        lines = new String[nbrLines + ExtraLines]; 
        // The array size above is ceil(strLen / lineLen) plus ExtraLines; e.g. 450 px at 200 px
        // wide gives 3 + 100 entries.
        idx = 0;
        // Does the msg contain line breaks?
        if (msg.indexOf("\n")>=0)
          {
            // Each segment starts on a new line. StringTokenizer drops the empty segments between
            // consecutive line breaks.
            StringTokenizer st = new StringTokenizer(msg, "\n");
            while (st.hasMoreTokens())
              {
                String m = st.nextToken();
                // if m is less than lineLen, dont fold.
                // otherwise, fold it. foldString leaves
                // idx at its last line, so step past it.
                if (fm.stringWidth(m) < lineLen)
                  lines[idx++] = m;
                else
                  {
                    foldString(m, lineLen);
                    idx++;
                  }
              }
            // The last pass incremented idx. Step back
            // to the last line with text (0 based idx).
            idx--; 
          }
        else
            foldString(msg, lineLen); // handle foldings.
        // Replaces the earlier estimate with the real count.
        nbrLines = idx+1; // Last entry in lines has text.
        // Width grows to the longest word so an unbreakable word is not cut. Height puts YPAD
        // between lines but not after the last; e.g. 3 lines with hFM 15 gives 3*18-3 = 51.
        pSize = new Dimension(Math.max(lineLen, maxWordLen),
                                    nbrLines * (hFM+YPAD)-YPAD);
        if (testing)
          System.out.println("MA.getSpecs(): new size "+pSize+
                             "\n   maxWL="+maxWordLen+", lL="+lineLen+
                             ", nbrL="+nbrLines+", hFM="+hFM);
      }
      
    public Dimension getMinimumSize() 
      {
        if (pSize == null)
          {
            if (testing)
              System.out.println("MA: getMinimumSize "+super.getSize());
            getSpecs();
          }
        if (testing)
          System.out.println("MA: getMinimumSize "+pSize);
        return pSize;
      }
    /**
     * An explicit size replaces the computed one until invalidate() clears it; the superclass size
     * is left unchanged.
     */
    public void setSize(Dimension dim)
      {
        if (testing)
          System.out.println("MA: setSize: "+dim);
        pSize = dim;
      }
    /**
     * Once pSize is known it is reported instead of the laid-out bounds.
     */
    public Dimension getSize()
      {
        if (testing)
          System.out.println("MA: getSize: "+pSize+" "+super.getSize());
        if (pSize == null)
          return super.getSize();
        else
         return pSize;
      }
    public Dimension getPreferredSize()
      {
        if (pSize == null)
          getSpecs();
        if (testing)
          System.out.println("MA: getPreferredSize "+pSize);
        return pSize;
      }
      
    /**
     * Display-only text; keyboard focus skips it.
     */
    public boolean isFocusTraversable()
      {
        return false;
      }
  } // class MessageArea
