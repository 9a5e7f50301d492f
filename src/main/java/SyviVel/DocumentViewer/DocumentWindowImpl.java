/*
 * Displays a Document inside the ShowDocument scroll pane and handles navigation through its
 * hyperlinks. paint() lays the document out through the inherited displayDoc(), which refills the
 * hyperlink areas in hlMonitors that the mouse listeners test on each click and move. getSpecs()
 * measures the needed size by running the same layout on a throwaway window that draws into
 * DummyGraphics. Local-anchor jumps push the current scroll position on prevLoc, jumps to another
 * document push it on prevDoc and park its location stack on prevPrevLoc, and goBack() unwinds
 * these in reverse, calling back into ShowDocument to scroll, reload topics and enable the back
 * button.
 */
package SyviVel.DocumentViewer;

import SyviVel.ShowMsgBox;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Stack;

/**
 * The concrete DocumentWindow used by ShowDocument.
 * It paints the document inside the ShowDocument scroll pane, works out the size the
 * document needs, follows hyperlinks (local anchors and other documents) and keeps
 * stacks of previous locations and documents for going back.
 */


public final class DocumentWindowImpl extends DocumentWindow
{
	ShowDocument sd;
	/**
	 * Scroll positions inside the current document; goBack() pops these before any earlier
	 * document is restored.
	 */
	Stack prevLoc = new Stack();
	Stack prevDoc = new Stack();
	/**
	 * Holds the prevLoc stack that was active when each prevDoc entry was pushed, so the two
	 * stacks are pushed and popped together.
	 */
	Stack prevPrevLoc = new Stack();	// for each entry in prevDoc
	Cursor handCsr =  Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	Cursor defaultCsr =  Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	private Cursor currCsr =  defaultCsr;
	/**
	 * Where the last button press happened; null when no press is pending, so a release without a
	 * recorded press is ignored.
	 */
	Point mePressPt  = null;

	public void invalidate()
	{
		// Dropping the cached size makes the next getPreferredSize(), getMinimumSize() or paint()
		// rerun getSpecs().
		pSize  =  null;
		currX  =  currInset;			// add for left margin
		currY  =  YPAD;			// slight margin above
		if (testing)
			System.out.println("DW: invalidate() currX=" + currX);
		super.invalidate();
	}
	public boolean isValid()
	{
		if (testing)
			System.out.println("DW: isValid " + super.isValid());
		return super.isValid();
	}
	public DocumentWindowImpl(Document document, ShowDocument sd)
	{
		super(document);
		this.sd  =  sd;
		InstanceID  =  "<Derived Impl>";

		// mouse handler for hyperlinks
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me)
			{
				for (int i=0;  i < hlMonitors.size();  i++)
				{
					HyperLinkMntr hlm = (HyperLinkMntr)(hlMonitors.elementAt(i));
					if (hlm.contains(me.getPoint()))
					{
						String hyperLink = hlm.getHyperLink();
						if (testing)
							System.out.println("HyperLink: " + hyperLink);
						// For local anchors the first character is dropped to get the anchor name,
						// and an anchor with no location is ignored.
						if (hyperLink.startsWith(LclAnchorPfx))
						{
							Point dstPnt = doc.getAnchorLoc(hyperLink.substring(1));
							if (dstPnt != null)
								goToLocation(dstPnt);
						}
						else if (hyperLink.indexOf("://") >= 0)
						{
							new ShowMsgBox("Internet reference.",
								"Unable to connect to internet for " +
								hyperLink,
								sd, true);
							if (testing)
								System.out.println("External anchor: " +
									hyperLink);
						}
						else
						{
							// other doc: find it
							Document nextDoc  =  null;
							try {
								nextDoc  =  Document.getDocument(hyperLink);
								if (testing)
									System.out.println("Got doc for " + hyperLink + " at " + nextDoc);
							}
							catch (Exception e)
							{
								System.err.println("DW: mouseClicked() got " + e);
								if (testing)
									e.printStackTrace();
								// Breaking out stops the scan of the remaining hyperlink areas, so
								// a failed load leaves the current document and the stacks
								// untouched.
								break;
							}
							if (nextDoc == null)
								break;
							// The current scroll position goes on the old location stack before
							// that stack is parked on prevPrevLoc, so goBack() can pop it to
							// return to where the link was clicked.
							prevDoc.push(doc);
							prevLoc.push(sd.getDocLocation());
							prevPrevLoc.push(prevLoc);
							prevLoc = new Stack();	// for the new doc
							doc  =  nextDoc;
							des  =  doc.getDocumentElements();
							// Zero makes the next paint() see a viewport width change, so
							// getSpecs() is rerun for the new document's elements.
							currVPsize  =  0;
							sd.loadChoices(nextDoc);
							sd.setGoBack(true);
							repaint();
						}
					}
				}
			}
			public void mousePressed(MouseEvent me)
			{
				mePressPt  =  me.getPoint();
			}	
			public void mouseReleased(MouseEvent me)
			{
				if (mePressPt != null)
				{
					Point mr = me.getPoint();	
					// Moves with a Manhattan distance under 5 pixels but not zero count as clicks:
					// press (10,10) and release (12,11) give 3. Identical points are skipped
					// because AWT already delivers mouseClicked for those.
					if ((Math.abs(mePressPt.x - mr.x) + Math.abs(mePressPt.y - mr.y) < 5) &&
						(!mePressPt.equals(mr)) )
					{	// a slight drag is treated as a click
						mouseClicked(me);
					}
					mePressPt  =  null;
				}
			}	
			public void mouseEntered(MouseEvent me)
			{
				// do nothing
			}	
			public void mouseExited(MouseEvent me)
			{
				// do nothing
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent me)
			{
				for (int i=0;  i < hlMonitors.size();  i++)
				{
					HyperLinkMntr hlm = (HyperLinkMntr)(hlMonitors.elementAt(i));
					if (hlm.contains(me.getPoint()))
					{
						Point aloc;
						String hyperLink = hlm.getHyperLink();
						// Decides whether the link is active. Local anchors must resolve, and
						// links to other documents always count. Links containing :// count only
						// if the document has an anchor with that full name.
						if (hyperLink.startsWith(LclAnchorPfx))
							aloc = doc.getAnchorLoc(hyperLink.substring(1));
						else if (hyperLink.indexOf("://") < 0)
							aloc = new Point(0, 0);	// another document opens at its top
						else
							aloc = doc.getAnchorLoc(hyperLink);
						if (aloc != null)
						{	// must be an active hyperlink
							// change cursor appearance
							setCursor(handCsr);
							return;
						}
					}
				}
				setCursor(defaultCsr);
			}
		});
	}
	 public void paint(Graphics grph)
	 {
		if (testing)
			System.out.println("DW: paint() graphics:" + grph + ", font=" + grph.getFont());
		if (testing)
			System.out.println("DW: paint  pSize=" + pSize + "\n     parentSize=" + getParent().getSize() +
				"\n        sp.size=" + sd.sp.getSize() + "\n  ClipBnds=" + grph.getClipBounds());
		currGraphics  =  grph;
		if (pSize == null) {
			pSize  =  getSpecs();
		}
		// When the viewport width differs from the last painted width, the text wraps differently,
		// so the size is recomputed and pushed to the parent and scroll pane before drawing.
		if ( sd.sp.getViewportSize().width != currVPsize )  {
			if (testing)
				System.out.println("DW: paint() -> size changed from " + currVPsize +
				   " to " + sd.sp.getViewportSize().width);
			pSize = getSpecs();
			getParent().setSize(pSize);
			super.invalidate();
			sd.sp.validate();
		}
		
		currX  =  currInset;                    // add for left margin
		currY  =  YPAD;                  // add top margin here
		currFM  =  grph.getFontMetrics();
		currVPsize  =  sd.sp.getViewportSize().width;
		// displayDoc() records hyperlink areas and queued lines afresh on every paint, so old
		// entries are cleared first.
		hlMonitors.removeAllElements();
		nextLineQ.removeAllElements();
		// Only a non-white background is filled, and it is 10 pixels wider than the measured
		// widest line.
		if ( (currBGColor != Color.white) & (pSize != null))  {
			grph.setColor(currBGColor);
			grph.fillRect(0, 0, pSize.width + 10, pSize.height); // paint the Background
			grph.setColor(currColor);	// and restore the current drawing color
		}
		displayDoc(grph);
		if (testing)
			System.out.println("paint() end at " + System.currentTimeMillis());
	} // paint
	/**
	 * Measures the document by laying it out on a new DocumentWindow with the same elements and
	 * font metrics, drawing into DummyGraphics, and then reading the widest line and the final pen
	 * position from it. The wrap width is the scroll pane width minus 24. A result of exactly 0
	 * becomes MIN_WIDTH, and the width is never below MIN_WIDTH.
	 */
	private synchronized Dimension getSpecs()
	{
		int height, lineLen;
		DocumentWindow dw;
		if (testing)
			 System.out.println("DW: getSpecs " + getFont() +
				"\n superSize=" + super.getSize() +
				"\n   sp.size=" + sd.sp.getSize() +
				"\n sp.VPSize=" + sd.sp.getViewportSize() + " inset=" + sd.sp.getInsets());
		FontMetrics nfm =  getFontMetrics(getFont());
		if (nfm != currFM && currFM != null)
			System.err.println("getSpecs(): different fonts? \n  nfm=" + nfm +
			"\n     vs currFM=" + currFM);
		int hFM = nfm.getHeight();
		if (currFM != null && hFM != currFM.getHeight())
			System.err.println("getSpecs(): different fonts? \n  hFM=" + hFM +
			"\n     vs currHFM=" + currHFM);
		lineLen = sd.sp.getSize().width - 24;
		if ( lineLen == 0 )  {
			lineLen = MIN_WIDTH;
			if (testing)
				System.out.println("DW.getSpecs() width=0, set to " + lineLen);
		}
		dw  =  new DocumentWindow();
		dw.currFM  =  nfm;
		dw.currVPsize = Math.max(lineLen, MIN_WIDTH);
		dw.maxLineLen = 0;
		dw.des  =  des;
		dw.InstanceID  =  "<Dummy for getSpecs>";
		dw.displayDoc(new DummyGraphics());	// just adjusts totals
		// If layout ends mid-line, that line's height is added: currY 300 with currHFM 16 gives
		// 316, while at a line start 300 is used as is.
		height  =  dw.currX <= dw.currInset ? dw.currY : dw.currY + dw.currHFM;
			// at the start of a line the newline is already counted, so just use current ht
		Dimension size  =  new Dimension(dw.maxLineLen, height);
		if (testing)
			System.out.println("DW.getSpecs(): new size " + size +
								"\n  lL=" + lineLen + ", hFM=" + hFM + " vs " + dw.currHFM + ", currX=" + currX +
								"  " + System.currentTimeMillis());
		return size;
	}
	public void goBack()
	{
		// Locations within the current document are unwound first, and the previous document is
		// restored only when none remain.
		if (!prevLoc.isEmpty())
		{
			Point dstPnt = (Point)prevLoc.pop();
			// Back stays enabled while either stack still has entries.
			sd.setGoBack(!prevLoc.isEmpty() || !prevDoc.isEmpty());
			sd.showLocation(dstPnt);
			if (testing)
				System.out.println("goBack to " + dstPnt);
		}
		else if (!prevDoc.isEmpty())
		{	// restore prev doc
			doc  =  (Document)prevDoc.pop();
			des  =  doc.getDocumentElements();
			currVPsize  =  0;
			// Restores the earlier document's location stack. Its top entry is the position saved
			// when the link was followed, and it is popped next to scroll back there.
			prevLoc  =  (Stack)prevPrevLoc.pop();
			Point dstPnt = (Point)prevLoc.pop();
			sd.setGoBack(!prevLoc.isEmpty() || !prevDoc.isEmpty());
			sd.loadChoices(doc);
			sd.showLocation(dstPnt);
			repaint();
		}
		else
			System.err.println("goBack() with empty stacks");
	}
	/**
	 * Paints directly, without clearing the background first.
	 */
	public void update(Graphics g)
	{
		System.out.println("update()");
		paint(g);
	}
	protected void goToLocation(Point dstPnt)
	{
		if (testing)
			System.out.println("goToLocation " + dstPnt);
		// Each jump records the position it left so that goBack() can return to it.
		prevLoc.push(sd.getDocLocation());
		sd.setGoBack(true);		
		sd.showLocation(dstPnt);
	}
	public Dimension getPreferredSize()
	{
		if (pSize == null) {
			pSize  =  getSpecs();
		}
		if (testing)
			System.out.println("DW: getPreferredSize    " + pSize + "  " + System.currentTimeMillis());
		return pSize;
	}
	public void setSize(Dimension psSize)
	{		// sets size of theDocumentWindow
		if (testing)
			System.out.println("DW: setSize: " + psSize);
		// Only caches the size reported by getSize() and getPreferredSize(); the component bounds
		// are not changed here.
		pSize  =  psSize;
	}
	public Dimension getSize()
	{
		if (testing)
			System.out.println("DW.getSize: pSize=" + pSize + "\n      super.Size=" + super.getSize() +
			"\n         sp.size=" + sd.sp.getSize());
		// Until a size has been computed or set, the real component size is reported.
		if (pSize == null)
			return super.getSize();
		return pSize;
	}
	public Dimension getMinimumSize()
	{
		if (pSize == null)
		{
			if (testing)
				System.out.println("DW: getMinimumSize " + super.getSize());
			pSize  =  getSpecs();
		}
		if (testing)
			System.out.println("DW: getMinimumSize " + pSize);
		return pSize;
	}
	/** Not focus traversable, so tabbing skips this window.
	 **/
	public boolean isFocusTraversable()
	{
		return false;
	}
}
