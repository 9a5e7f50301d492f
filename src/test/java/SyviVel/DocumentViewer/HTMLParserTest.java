/*
 * Checks HTMLParser by writing each case to a file in a temporary folder and parsing it. Most
 * tests wrap a body fragment in HTML and BODY tags, then inspect the DocumentElement array,
 * joining its DocElemString names with text(). Layout tests hand the parsed elements to a
 * DocumentWindow 300 wide and paint it onto a DummyGraphics whose drawString records each string
 * and its position in the drawn list. Tests that lay out twice clear that list in between. One
 * test starts a separate JVM running the parser's main through ClosingMessageBoxes, so that run's
 * message boxes are dismissed and its exit code and output can be checked.
 */
package SyviVel.DocumentViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import SyviVel.ShowMsgBox;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The parser's rules, and the layout of what it makes, as DocumentWindowImpl.getSpecs lays it out. */
public class HTMLParserTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Filled by layOut's drawString override, one entry per call, with x and y boxed as Integers,
	 * so tests compare them with equals or cast them back.
	 */
	private final List<Object[]> drawn = new ArrayList<>();	// {string, x, y}
	/**
	 * The wrap test relies on this string being wider than one line at width 300.
	 */
	private static final String LONG = "the quick brown fox jumps over the lazy dog again and again until the line is full";

	@Test(expected = HTMLParser.InvalidHTMLException.class)
	public void fileNotStartingWithHTMLIsRejected() throws Exception
	{
		// The file starts with BODY rather than HTML, so parseHTMLFile must throw before any
		// Document is produced.
		parseFile("<BODY>text</BODY>");
	}

	@Test
	public void doctypeBeforeHTMLIsSkipped() throws Exception
	{
		// The DOCTYPE declaration and the newline after it must leave no text behind; only the
		// body's string survives.
		assertEquals("text", text(parseFile("<!DOCTYPE html>\n<HTML><BODY>text</BODY></HTML>").getDocumentElements()));
	}

	@Test
	public void listClosedWithItemOpenEndsTheItem() throws Exception
	{
		DocumentElement[] des = parse("<UL><LI>one<LI>two</UL><B>after</B>");
		// Each DocElemSetInset carries a signed amount, so summing them over the whole document
		// checks that every indent opened by UL and LI is undone, even though the second LI is
		// never closed before the UL end tag.
		int inset = 0;
		for (DocumentElement e : des)
			if (e instanceof DocElemSetInset)
				inset += ((DocElemSetInset) e).amt;
		assertEquals(0, inset);
		// ULIdx is the bullet string emitted per item, and text() adds no separator, so the
		// expected value runs the items and the text after the list together.
		assertEquals(HTMLParser.ULIdx + "one" + HTMLParser.ULIdx + "twoafter", text(des));
	}

	@Test
	public void listItemEndedByNextItemKeepsTheIndent() throws Exception
	{
		// Three items, the first two ended only by the next LI; an indent left open by an unclosed
		// LI would push each later bullet further right.
		layOut("<UL><LI>one<LI>two<LI>three</LI></UL>After the list.");
		List<Object> bulletX = new ArrayList<>();
		for (Object[] d : drawn)
			if (d[0].equals(HTMLParser.ULIdx))
				bulletX.add(d[1]);
		assertEquals(3, bulletX.size());
		// All three bullet x positions must be one value, so a set of them has a single member.
		assertEquals(1, new HashSet<>(bulletX).size());
	}

	@Test
	public void skippedTagsAreEatenThroughTheirEndTag() throws Exception
	{
		// The nested DIVs and the unknown FOO tag must both vanish, along with everything up to
		// their matching end tags.
		assertEquals("beforeafter", text(parse("before<DIV><DIV>x</DIV></DIV>after")));
		assertEquals("beforeafter", text(parse("before<FOO>hidden</FOO>after")));
	}

	@Test
	public void tagsWithoutEndTagAreEatenAlone() throws Exception
	{
		// IMG has no end tag and the stray SPAN end tag has no start tag; each is dropped alone,
		// and the spaces around them are kept.
		assertEquals("a b c", text(parse("a <IMG SRC=\"x.png\">b</SPAN> c")));
		// LINK inside HEAD has no end tag, so it must not swallow the TITLE that follows it.
		assertEquals("T", parseFile("<HTML><HEAD><LINK REL=\"icon\"><TITLE>T</TITLE></HEAD><BODY></BODY></HTML>").title);
	}

	@Test
	public void longStringWrapsWithinWidthButNotInNOBR() throws Exception
	{
		// At width 300 plain text must wrap: every piece must end within getMaxLineLen, more than
		// one y must appear, and the pieces must give back every word in order.
		DocumentWindow dw = layOut(LONG);
		HashSet<Object> ys = new HashSet<>();
		StringBuilder words = new StringBuilder();
		for (Object[] d : drawn)
		{
			ys.add(d[2]);
			// The piece's x plus its width in the window's current font metrics is where it ends
			// on the line.
			assertTrue((Integer) d[1] + dw.currFM.stringWidth((String) d[0]) <= dw.getMaxLineLen());
			words.append(" ").append(d[0]);
		}
		assertTrue(ys.size() > 1);
		// Collapsing runs of spaces lets the check ignore how the spaces at line breaks were split
		// between pieces.
		assertEquals(LONG, words.toString().trim().replaceAll(" +", " "));

		drawn.clear();
		// Inside NOBR the same text comes back from a single drawString call holding the whole
		// string, although it is wider than the line.
		layOut("<NOBR>" + LONG + "</NOBR>");
		assertEquals(1, drawn.size());
		assertEquals(LONG, drawn.get(0)[0]);
	}

	@Test
	public void centerCentresItsLine() throws Exception
	{
		DocumentWindow dw = layOut("<CENTER>Centered</CENTER>");
		assertEquals("Centered", drawn.get(0)[0]);
		// A centered line starts at half the leftover width: with currVPsize 300 and a word 60
		// wide, x is (300 - 60) / 2 = 120.
		assertEquals((dw.currVPsize - dw.currFM.stringWidth("Centered")) / 2, drawn.get(0)[1]);

		drawn.clear();
		layOut("<CENTER>" + LONG + "<BR>short</CENTER>after");	// a centered line that wraps
		StringBuilder words = new StringBuilder();
		for (Object[] d : drawn)
			words.append(" ").append(d[0]);
		// Only word order is checked here, so wrapping inside CENTER and the BR must neither lose
		// nor repeat text, and the text after the CENTER end tag still follows.
		assertEquals(LONG + " short after", words.toString().trim().replaceAll(" +", " "));
	}

	@Test
	public void quoteMarksInTextAreKept() throws Exception
	{
		// Both a paired and a lone double quote in running text are kept as characters, and the B
		// element after them still parses.
		assertEquals("He said \"hi\", a lone \" and bold after", text(parse("He said \"hi\", a lone \" and <B>bold</B> after")));
	}

	@Test
	public void parseClosesTheFile() throws Exception
	{
		File f = tmp.newFile();
		Files.write(f.toPath(), "<HTML><BODY>text</BODY></HTML>".getBytes());
		new HTMLParser().parseHTMLFile(f.getPath());
		// isOpen scans this process's open descriptors, so after a successful parse the file must
		// not be among them.
		assertFalse(ShowDocumentTest.isOpen(f));
		// Rewritten so that parsing fails with InvalidHTMLException; the file must be closed on
		// that path too.
		Files.write(f.toPath(), "<BODY>text</BODY>".getBytes());
		try
		{
			new HTMLParser().parseHTMLFile(f.getPath());
			fail("no exception");
		}
		catch (HTMLParser.InvalidHTMLException e)
		{
			assertFalse(ShowDocumentTest.isOpen(f));
		}
	}

	@Test
	public void mainWithUnreadableFileExitsWithError() throws Exception
	{
		// Receives the child's stdout and stderr merged, so the error printed by main can be
		// searched.
		File out = tmp.newFile();
		// The child runs the same java binary and classpath as this test, given a path that does
		// not exist in the temporary folder.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), ClosingMessageBoxes.class.getName(),
			new File(tmp.getRoot(), "none.html").getPath()).redirectErrorStream(true).redirectOutput(out).start();
		// The bounded wait makes a hung child fail the test instead of blocking it, and
		// destroyForcibly ensures no process outlives the test.
		boolean ended = p.waitFor(30, TimeUnit.SECONDS);
		p.destroyForcibly();
		assertTrue("ended", ended);
		// Exit status 1 and the printed exception text are what main must produce for an
		// unreadable file.
		assertEquals(1, p.exitValue());
		assertTrue(new String(Files.readAllBytes(out.toPath())).contains("main() got java.lang.Exception: parseHTMLFile() unable to read file"));
	}

	/** HTMLParser's start in its own process, closing its message boxes as a user would. */
	public static class ClosingMessageBoxes
	{
		/**
		 * Starts a thread that sends WINDOW_CLOSING to each showing ShowMsgBox every 50 ms, then
		 * runs HTMLParser.main with the same arguments on this thread.
		 */
		public static void main(String[] args) throws Exception
		{
			Thread closer = new Thread(() -> {
				while (true)
				{
					for (Window w : Window.getWindows())
						if (w instanceof ShowMsgBox && w.isShowing())
							w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
					try
					{
						Thread.sleep(50);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			});
			// A daemon thread, so its endless polling loop does not keep the JVM alive once the
			// main thread is done.
			closer.setDaemon(true);
			closer.start();
			HTMLParser.main(args);
		}
	}

	@Test
	public void entitiesAndCommentsParse() throws Exception
	{
		// Named entities decode to their characters, with &nbsp; expected as a plain space and
		// &copy; as U+00A9. The comment vanishes and adds no text of its own.
		assertEquals("a <b> & \"q\" \u00a9z", text(parse("a &lt;b&gt; &amp; &quot;q&quot;&nbsp;&copy;<!-- hidden -->z")));
		// Decimal and hex references decode (&#65; and &#x41; are both A, &#233; is é), a literal
		// é in the file survives, and a comment without spaces still vanishes.
		assertEquals("A\u00e9A caf\u00e9 onetwo", text(parse("&#65;&#233;&#x41; caf\u00e9 one<!--hidden-->two")));
	}

	@Test
	public void fontSizesAndColor() throws Exception
	{
		List<Integer> sizes = new ArrayList<>();
		List<Color> colors = new ArrayList<>();
		for (DocumentElement e : parse("<FONT SIZE=+2>a</FONT><FONT SIZE=-3>b</FONT><FONT SIZE=20 COLOR=#102030>c</FONT>"))
			if (e instanceof DocElemFont)
				sizes.add(((DocElemFont) e).fnt.getSize());
			else if (e instanceof DocElemColor)
				colors.add(((DocElemColor) e).theColor);
		// The list begins at 14 before the first FONT, and each FONT end tag puts 14 back. Signed
		// sizes add to the base: +2 gives 14 + 2 = 16 and -3 gives 14 - 3 = 11. An unsigned 20 is
		// used as is.
		assertEquals(Arrays.asList(14, 16, 14, 11, 14, 20, 14), sizes);
		// Only the FONT with COLOR emits color elements: its own color on opening, then black when
		// it closes.
		assertEquals(Arrays.asList(new Color(0x10, 0x20, 0x30), Color.black), colors);
	}

	@Test
	public void nestedFontsRestoreTheirOwnColors() throws Exception
	{
		// Tracks the color in force while the elements are walked, starting from black, so each
		// string is tagged with the color it would be drawn in.
		Color color = Color.black;
		List<String> seen = new ArrayList<>();
		for (DocumentElement e : parse("<FONT COLOR=#FF0000>r<FONT COLOR=#0000FF>b</FONT>r</FONT>k"
				+ "<FONT COLOR=#FF0000>r<FONT SIZE=+1>r</FONT>r</FONT>k"))
			if (e instanceof DocElemColor)
				color = ((DocElemColor) e).theColor;
			else if (e instanceof DocElemString)
				seen.add(e.getName() + "=" + Integer.toHexString(color.getRGB() & 0xffffff));
		// Closing the inner blue FONT must restore the outer red, not black, and closing the outer
		// one restores black (printed as 0). A nested FONT with only SIZE must leave the outer red
		// in force.
		assertEquals(Arrays.asList("r=ff0000", "b=ff", "r=ff0000", "k=0", "r=ff0000", "r=ff0000", "r=ff0000", "k=0"), seen);
	}

	private Document parseFile(String html) throws Exception
	{
		File f = tmp.newFile();
		Files.write(f.toPath(), html.getBytes());	// the charset the parser's FileReader reads
		return new HTMLParser().parseHTMLFile(f.getPath());
	}

	private DocumentElement[] parse(String body) throws Exception
	{
		// The wrapper lets every fragment pass the check, covered above, that a file must start
		// with HTML.
		return parseFile("<HTML><BODY>" + body + "</BODY></HTML>").getDocumentElements();
	}

	private static String text(DocumentElement[] des)
	{
		StringBuilder sb = new StringBuilder();
		for (DocumentElement e : des)
			if (e instanceof DocElemString)
				sb.append(e.getName());
		return sb.toString();
	}

	/** Lays the body out at the narrowest width that getSpecs uses, recording each string drawn. */
	private DocumentWindow layOut(String body) throws Exception
	{
		DocumentWindow dw = new DocumentWindow();
		// Set before displayDoc; centerCentresItsLine computes its expected x from this same
		// field.
		dw.currVPsize = 300;
		dw.des = parse(body);
		// Only drawString is overridden to record; every other drawing call goes to DummyGraphics.
		dw.displayDoc(new DummyGraphics()
		{
			public void drawString(String s, int x, int y)
			{
				drawn.add(new Object[] {s, x, y});
			}
		});
		return dw;
	}
}
