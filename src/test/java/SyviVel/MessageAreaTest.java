/*
 * Paints MessageArea onto a DummyGraphics that records each drawn string as one line. It checks
 * that text breaks at newlines and folds to the component's width at spaces. It also checks that
 * an empty message still takes one line of height, while a leading newline draws nothing.
 */
package SyviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import SyviVel.DocumentViewer.DummyGraphics;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MessageAreaTest
{
	@Test
	public void foldsToItsWidthAndBreaksAtNewLine()
	{
		String longLine = "a message much longer than the width of the message area, so that it has to be folded";
		MessageArea ma = new MessageArea("First line\n" + longLine);
		ma.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Width 150 is narrower than longLine, forcing folds; each folded piece must then measure
		// at most 150.
		ma.setBounds(0, 0, 150, 20);
		List<String> lines = new ArrayList<>();
		ma.paint(new DummyGraphics()
		{
			public void drawString(String s, int x, int y)
			{
				lines.add(s);
			}
		});
		FontMetrics fm = ma.getFontMetrics(ma.getFont());
		assertEquals("First line", lines.get(0));
		assertTrue(lines.size() > 2);
		for (String l : lines)
			assertTrue(l, fm.stringWidth(l) <= 150);
		// Joining the folded pieces with single spaces must rebuild longLine, so folds happen only
		// at spaces and drop just that space.
		assertEquals(longLine, String.join(" ", lines.subList(1, lines.size())));
	}

	@Test
	public void emptyMessageAndLeadingLineBreak()
	{
		Font font = new Font("Dialog", Font.PLAIN, 12);
		MessageArea empty = new MessageArea("");
		empty.setFont(font);
		assertEquals(empty.getFontMetrics(font).getHeight(), empty.getPreferredSize().height);	// one empty line
		MessageArea ma = new MessageArea("\nFirst\nSecond");
		ma.setFont(font);
		List<String> lines = new ArrayList<>();
		ma.paint(new DummyGraphics()
		{
			public void drawString(String s, int x, int y)
			{
				lines.add(s);
			}
		});
		assertEquals(Arrays.asList("First", "Second"), lines);
	}
}
