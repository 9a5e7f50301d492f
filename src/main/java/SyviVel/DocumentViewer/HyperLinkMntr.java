package SyviVel.DocumentViewer;

import java.awt.Point;

/** A clickable hyperlink area recorded while the document is displayed:
 * the link it leads to and a contains() test to see if a mouse point is a hit.
 */

public interface HyperLinkMntr
{
	public boolean contains(Point pt);
	public String getHyperLink();
}
