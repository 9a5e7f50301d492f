/*
 * Drives a real ShowDocument window through its fields and listener methods. Tests write an HTML
 * file to a temporary folder, open it and wait for the window to paint, then click links by
 * dispatching mouse events onto the rectangles registered in hlMonitors. They choose topics in
 * indexCh and press returnB by calling actionPerformed. Each touch of the window goes through
 * EventQueue.invokeAndWait so it runs on the AWT event thread, and waits are polled in 25 ms
 * steps. Calls that raise a modal ShowMsgBox run in a background FutureTask while answerMsgBox
 * reads and dismisses the box, and the @After hook disposes whichever window sd holds.
 */
package SyviVel.DocumentViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import SyviVel.MessageArea;
import SyviVel.ShowMsgBox;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.NotSerializableException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The viewer's jobs, through a real ShowDocument window (run under Xvfb where there is no display). */
public class ShowDocumentTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Tests that replace the window dispose the old one first, so close() only has the last one to
	 * dispose.
	 */
	private ShowDocument sd;

	@After
	public void close()
	{
		if (sd != null)
			sd.dispose();
	}

	@Test
	public void opensDocumentWithItsTitleAndSortedTopics() throws Exception
	{
		// Anchor names are added out of order, and the topic list must come back sorted.
		open(write("a.html", page("My Doc", "Some text.<A NAME=\"mike\"></A>m<A NAME=\"zulu\"></A>z<A NAME=\"alpha\"></A>a")));
		assertEquals("My Doc", sd.getTitle());
		assertEquals(Arrays.asList("alpha", "mike", "zulu"), topics());
	}

	@Test
	public void noArgumentShowsHelpPageFromClasspath() throws Exception
	{
		// No ShowDocument.html in the working folder can stand in, so the title and topics must
		// come from the copy on the classpath.
		assertFalse(new File("ShowDocument.html").exists());
		sd = new ShowDocument();
		assertEquals("Document Viewer Help", sd.getTitle());
		assertEquals(Arrays.asList("Links", "Starting", "Topics"), topics());
	}

	@Test
	public void anchorLinkScrollsAndGoBackReturns() throws Exception
	{
		// Sixty lines before the anchor put it below the top, so scrolling to it gives a y above
		// 0.
		open(write("a.html", page("A", "<A HREF=\"#deep\">Jump</A>" + lines(60) + "<A NAME=\"deep\"></A>deep" + lines(40))));
		click("#deep");
		assertTrue(anchorY("deep") > 0);
		assertEquals(anchorY("deep"), scrollY());
		// After the jump there is somewhere to return to; Go back then restores the top of the
		// same document and disables the button again.
		assertTrue(sd.returnB.isEnabled());
		goBack();
		assertEquals(0, scrollY());
		assertFalse(sd.returnB.isEnabled());
	}

	@Test
	public void topicsFollowTheDocumentALinkOpensAndGoBack() throws Exception
	{
		String b = write("b.html", page("B", "<A NAME=\"ant\"></A>ant" + lines(30) + "<A NAME=\"bee\"></A>bee"
			+ lines(30) + "<A NAME=\"zed\"></A>zed" + lines(40)));
		open(write("a.html", page("A", "<A NAME=\"apex\"></A><A HREF=\"" + b + "\">Other doc</A>" + lines(60)
			+ "<A NAME=\"deep\"></A>deep" + lines(40))));
		// Moving over a link switches the window's cursor to a hand before any click.
		mouse(b, MouseEvent.MOUSE_MOVED);
		assertEquals(Cursor.HAND_CURSOR, sd.dw.getCursor().getType());
		click(b);
		// Opening b replaces the document, so the test waits for a fresh paint before b's topics
		// and anchors can be read.
		painted();
		assertEquals(Arrays.asList("ant", "bee", "zed"), topics());
		assertTrue(sd.returnB.isEnabled());
		choose("zed");
		assertTrue(anchorY("zed") > 0);
		assertEquals(anchorY("zed"), scrollY());

		goBack();	// to b's top, then to a
		assertEquals(0, scrollY());
		goBack();
		// Back in a, another paint is needed before a's topics and anchor positions are in place
		// again.
		painted();
		assertEquals(Arrays.asList("apex", "deep"), topics());
		assertFalse(sd.returnB.isEnabled());
		choose("deep");
		// anchorY now reads from a, so this checks that positions were rebuilt for a after
		// returning from b.
		assertTrue(anchorY("deep") > 0);
		assertEquals(anchorY("deep"), scrollY());
	}

	@Test
	public void topicChosenBeforeTheDocumentIsLaidOutDoesNothing() throws Exception
	{
		open(write("a.html", page("A", lines(60) + "<A NAME=\"deep\"></A>deep")));
		// A selection made after loadChoices but before the next paint must leave the scroll at 0,
		// since the anchor has no place yet.
		EventQueue.invokeAndWait(() -> {
			sd.loadChoices(sd.doc);	// as a link to another document, or Go back, does before the repaint
			sd.itemStateChanged(new ItemEvent(sd.indexCh, ItemEvent.ITEM_STATE_CHANGED, "deep", ItemEvent.SELECTED));
		});
		assertEquals(0, scrollY());
	}

	@Test
	public void internetLinkShowsMessageBox() throws Exception
	{
		open(write("a.html", page("A", "<A HREF=\"http://example.com/x\">Web</A>")));
		// The click runs off this thread because the message box it opens blocks until it is
		// answered.
		FutureTask<Object> clicked = background(() -> { click("http://example.com/x"); return null; });
		// Expected as the box's title and message, joined by answerMsgBox.
		assertEquals("Internet reference.: Unable to connect to internet for http://example.com/x", answerMsgBox());
		// Once the box is closed the click must finish; the timeout turns a hang into a failure.
		clicked.get(5, TimeUnit.SECONDS);
	}

	@Test
	public void wrtNPHWritesTheParsedDocument() throws Exception
	{
		// The dotted folder name checks that the .nph name replaces the file's own extension,
		// giving my.docs/w.nph rather than a name cut at the folder's dot.
		tmp.newFolder("my.docs");
		String html = write("my.docs/w.html", page("W", "<B>text</B><A NAME=\"one\"></A>1<A NAME=\"two\"></A>2"));
		sd = new ShowDocument(new String[] {"-wrtNPH", html});
		// -wrtNPH makes the viewer save its parsed Document beside the HTML file; reading it back
		// must give the same title and the same element types and names.
		Document saved = Document.getDocument(new File(tmp.getRoot(), "my.docs/w.nph").getPath());
		assertEquals("W", saved.title);
		assertEquals(describe(sd.doc), describe(saved));
		List<String> names = Arrays.asList(saved.getLocNames());
		// The test does not rely on the order getLocNames returns, so the names are sorted first.
		names.sort(null);
		assertEquals(Arrays.asList("one", "two"), names);

		File oneChar = new File("w.html");	// a one-character name in the working folder
		assertFalse(oneChar.exists());
		Files.copy(new File(html).toPath(), oneChar.toPath());
		try
		{
			sd.dispose();
			sd = new ShowDocument(new String[] {"-wrtNPH", "w.html"});
			assertEquals("W", Document.getDocument("w.nph").title);
		}
		finally
		{
			// Both candidate output names are removed so nothing is left behind in the working
			// folder.
			oneChar.delete();
			new File("w.nph").delete();
			new File("w.html.nph").delete();
		}
	}

	@Test
	public void failedWriteIsThrownAndClosesTheFile() throws Exception
	{
		File out = new File(tmp.getRoot(), "x.nph");
		// One element holds a plain Object field, which Java serialization rejects with
		// NotSerializableException.
		Document d = new Document(new DocumentElement[] {new DocumentElement()
		{
			Object notSerializable = new Object();
			public void doYourThing(DocumentWindow dw, Graphics g) {}
		}});
		try
		{
			d.serialize(out.getPath());
			fail("no exception");
		}
		catch (NotSerializableException e)
		{
			// Even when writing fails, serialize must have closed its output file.
			assertFalse(isOpen(out));
		}
	}

	@Test
	public void missingFileShowsErrorBoxAndThrows() throws Exception
	{
		String missing = new File(tmp.getRoot(), "none.html").getPath();
		// The constructor shows an error box before throwing, so it runs in the background while
		// this thread answers the box.
		FutureTask<ShowDocument> opened = background(() -> new ShowDocument(missing));
		assertEquals("Error reading file: Unable to read file: " + missing, answerMsgBox());
		try
		{
			// The FutureTask wraps the constructor's exception in an ExecutionException, so sd
			// stays unassigned when it throws.
			sd = opened.get(5, TimeUnit.SECONDS);
			fail("no exception");
		}
		catch (ExecutionException e)
		{
			// thrown, as the caller expects
		}
		try
		{
			// Reading a missing .nph must throw FileNotFoundException.
			Document.getDocument(new File(tmp.getRoot(), "none.nph").getPath());
			fail("no exception");
		}
		catch (FileNotFoundException e)
		{
			// thrown, not a null document
		}
	}

	private String write(String name, String html) throws Exception
	{
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), html.getBytes("ISO-8859-1"));
		return f.getPath();
	}

	private static String page(String title, String body)
	{
		return "<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD><BODY>" + body + "</BODY></HTML>";
	}

	private static String lines(int n)
	{
		// Each line ends with BR, so n lines stack vertically and push any anchor after them
		// further down the page.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append("line ").append(i).append("<BR>");
		return sb.toString();
	}

	private void open(String path) throws Exception
	{
		sd = new ShowDocument(path);
		// Anchor positions and link rectangles exist only after a paint, so open waits for one.
		painted();
	}

	/** Waits until the document window has painted (anchors placed, links registered). */
	private void painted() throws Exception
	{
		// Polls at most 400 times at 25 ms, about 10 s. Each check on the event thread reads
		// whether a paint has set currGraphics and then clears it, so a later call waits for a new
		// paint instead of seeing an old one.
		boolean[] done = {false};
		for (int i = 0; i < 400 && !done[0]; i++)
		{
			Thread.sleep(25);
			EventQueue.invokeAndWait(() -> {
				done[0] = sd.dw.currGraphics != null;
				sd.dw.currGraphics = null;
			});
		}
		assertTrue("painted", done[0]);
	}

	private void click(String link) throws Exception
	{
		mouse(link, MouseEvent.MOUSE_CLICKED);
	}

	private void mouse(String link, int id) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			// Picks the rectangle registered for this link target and dispatches the event one
			// pixel inside its top-left corner. With no match, r stays null and the lambda throws,
			// which invokeAndWait reports as a failure.
			DocElemSetRect r = null;
			for (Object m : sd.dw.hlMonitors)
				if (((DocElemSetRect) m).getHyperLink().equals(link))
					r = (DocElemSetRect) m;
			sd.dw.dispatchEvent(new MouseEvent(sd.dw, id, 0, 0,
				r.rect.x + 1, r.rect.y + 1, 1, false));
		});
	}

	/** True while this process holds the file open (read from /proc, as on Linux). */
	static boolean isOpen(File f) throws Exception
	{
		// Compares the file's canonical path with that of each descriptor entry, since each entry
		// resolves to the file it has open.
		for (File fd : new File("/proc/self/fd").listFiles())
			if (f.getCanonicalPath().equals(fd.getCanonicalPath()))
				return true;
		return false;
	}

	private void choose(String topic) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			// Selecting an item from code fires no ItemEvent, so the listener is called by hand
			// with the same item.
			sd.indexCh.select(topic);
			sd.itemStateChanged(new ItemEvent(sd.indexCh, ItemEvent.ITEM_STATE_CHANGED, topic, ItemEvent.SELECTED));
		});
	}

	private void goBack() throws Exception
	{
		// Calls the listener directly, as pressing returnB would.
		EventQueue.invokeAndWait(() -> sd.actionPerformed(new ActionEvent(sd.returnB, ActionEvent.ACTION_PERFORMED, "")));
	}

	private List<String> topics()
	{
		List<String> l = new ArrayList<>();
		for (int i = 0; i < sd.indexCh.getItemCount(); i++)
			l.add(sd.indexCh.getItem(i));
		return l;
	}

	private int anchorY(String name)
	{
		return sd.dw.doc.getAnchorLoc(name).y;
	}

	private int scrollY()
	{
		return sd.sp.getScrollPosition().y;
	}

	private static List<String> describe(Document d)
	{
		List<String> l = new ArrayList<>();
		// One type-and-name entry per element, in order, so two documents compare equal only if
		// their element sequences match.
		for (DocumentElement e : d.getDocumentElements())
			l.add(e.getType() + ":" + e.getName());
		return l;
	}

	private static <T> FutureTask<T> background(Callable<T> c)
	{
		FutureTask<T> t = new FutureTask<>(c);
		// get() later returns the callable's result or wraps whatever it threw.
		new Thread(t).start();
		return t;
	}

	/** Waits for the modal message box, returns "title: message" and closes it with Enter on its Ok button. */
	private static String answerMsgBox() throws Exception
	{
		for (int i = 0; i < 400; i++)
		{
			for (Window w : Window.getWindows())
				if (w instanceof ShowMsgBox && w.isShowing())
				{
					ShowMsgBox box = (ShowMsgBox) w;
					// The text comes from MessageArea's private msg field, read by reflection.
					// Component 0 of the box is that area, and component 1 is the panel whose
					// first child is the Ok button.
					Field msg = MessageArea.class.getDeclaredField("msg");
					msg.setAccessible(true);
					String text = box.getTitle() + ": " + msg.get(box.getComponent(0));
					Button ok = (Button) ((Panel) box.getComponent(1)).getComponent(0);
					KeyEvent enter = new KeyEvent(ok, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
					// The Ok button's key listeners are called directly with an Enter press rather
					// than posting the event.
					for (KeyListener l : ok.getKeyListeners())
						l.keyPressed(enter);
					// Waits up to about 10 s for the box to close.
					for (int j = 0; j < 400 && box.isShowing(); j++)
						Thread.sleep(25);
					assertFalse("closed", box.isShowing());
					return text;
				}
			Thread.sleep(25);
		}
		// Fails when no box has shown after about 10 s; the return after fail is only there so the
		// method compiles.
		fail("no message box");
		return null;
	}
}
