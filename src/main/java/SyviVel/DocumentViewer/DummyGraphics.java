/*
 * A Graphics whose drawing operations do nothing, so getSpecs() in DocumentWindowImpl can run the
 * full display pass only to advance layout totals. Queries return null, and image draws return
 * true as if the image were complete. Composite shapes such as rectangles and polygons are built
 * from primitive calls that are themselves no-ops. It supplies no font metrics, so the measuring
 * window is given its own before layout.
 */
package SyviVel.DocumentViewer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;

public class DummyGraphics extends Graphics
{
	protected DummyGraphics()
	{
	}
	public Graphics create()
	{
		return null;
	}
	public Graphics create(int x, int y, int width, int height)
	{
		Graphics g = create();
		g.translate(x,y);
		g.clipRect(0,0,width,height);
		return g;
	}
	public void translate(int x, int y)
	{
	}
	public Color getColor()
	{
		return null;
	}
	public void setColor(Color c)
	{
	}
	public void setPaintMode()
	{
	}
	public void setXORMode(Color c1)
	{
	}
	public Font getFont()
	{
		return null;
	}
	public void setFont(Font font)
	{
	}
	public FontMetrics getFontMetrics()
	{
		// Passes the null font from getFont() on, and the result here is null as well.
		return getFontMetrics(getFont());
	}
	public FontMetrics getFontMetrics(Font f)
	{
		return null;
	}
	public Rectangle getClipBounds()
	{
		return null;
	}
	public void clipRect(int x, int y, int width, int height)
	{
	}
	public void setClip(int x, int y, int width, int height)
	{
	}
	public Shape getClip()   {
		return null;
	}
	public void setClip(Shape clip)   {
	}
	public void drawLine(int x1, int y1, int x2, int y2)
	{
	}
	public void fillRect(int x, int y, int width, int height)
	{
	}
	public void drawRect(int x, int y, int width, int height)
	{
		//checking erroneous case of height or width = 0 first.
		if((width < 0) || (height < 0)) {
			return;
		}
		if((height == 0) || (width == 0)) {
			drawLine(x, y, x + width, y + height);
		}
		else
		{
			drawLine(x, y, x + width - 1, y);
			drawLine(x + width, y, x + width, y + height - 1);
			drawLine(x + width, y + height, x + 1, y + height);
			drawLine(x, y + height, x, y + 1);
		}
	}
	public void clearRect(int x, int y, int width, int height)
	{
	}
	public void copyArea(int x, int y, int width, int height, int dx, int dy)
	{
	}
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
	}
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
	}
	public void draw3DRect(int x, int y, int width, int height, boolean raised)
	{
		// Lighter and darker shades of the current color form the lit and shaded edges, and the
		// original color is set back at the end.
		Color c = getColor();
		Color brighter = c.brighter();
		Color darker = c.darker();

		setColor(raised ? brighter : darker);
		drawLine(x, y, x, y + height);
		drawLine(x + 1, y, x + width - 1, y);
		setColor(raised ? darker : brighter);
		drawLine(x + 1, y + height, x + width, y + height);
		drawLine(x + width, y, x + width, y + height - 1);
		setColor(c);
	}
	public void fill3DRect(int x, int y, int width, int height, boolean raised)
	{
		Color c = getColor();
		Color brighter = c.brighter();
		Color darker = c.darker();

		if (!raised) {
			setColor(darker);
		}
		// The interior is filled inset by one pixel on each side, then the two lit and two shaded
		// edges are drawn around it.
		fillRect(x+1, y+1, width-2, height-2);
		setColor(raised ? brighter : darker);
		drawLine(x, y, x, y + height - 1);
		drawLine(x + 1, y, x + width - 2, y);
		setColor(raised ? darker : brighter);
		drawLine(x + 1, y + height - 1, x + width - 1, y + height - 1);
		drawLine(x + width - 1, y, x + width - 1, y + height - 2);
		setColor(c);
	}
	public void drawOval(int x, int y, int width, int height)
	{
	}
	public void fillOval(int x, int y, int width, int height)
	{
	}
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
	}
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
	}
	public void drawPolyline(int xPoints[], int yPoints[], int nPoints)
	{
	}
	public void drawPolygon(int xPoints[], int yPoints[], int nPoints)
	{
	}
	public void drawPolygon(Polygon p)
	{
		drawPolygon(p.xpoints, p.ypoints, p.npoints);
	}
	public void fillPolygon(int xPoints[], int yPoints[], int nPoints)
	{
	}
	public void fillPolygon(Polygon p)
	{
		fillPolygon(p.xpoints, p.ypoints, p.npoints);
	}
	public boolean drawImage(Image img, int x, int y, ImageObserver observer)
	{
		// Returning true tells the caller the image is fully drawn, so no observer updates are
		// expected.
		return true;
	}
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
	{
		return true;
	}
	public void drawChars(char data[], int offset, int length, int x, int y)
	{
		drawString(new String(data,offset,length),x,y);
	}
	public void drawBytes(byte data[], int offset, int length, int x, int y)
	{
		// The String(byte[],int,int) constructor decodes the bytes with the platform default
		// charset before delegating.
		drawString(new String(data,offset,length),x,y);
	}
	public void drawString(String str, int x, int y)
	{
	}
	public void drawString(AttributedCharacterIterator iterator, int x, int y)
	{
	}
	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
	{
		return true;
	}
	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
	{
		return true;
	}
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
	{
		return true;
	}
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer)
	{
		return true;
	}
	public void dispose()
	{
	}
	public void finalize()
	{
		// dispose() does nothing here, so finalization releases nothing.
		dispose();
	}
	public String toString()
	{
		return "Dummy Graphics";
	}
	public Rectangle getClipRect()
	{
		// Older name for getClipBounds(), and it also yields null here.
		return getClipBounds();
	}
}
