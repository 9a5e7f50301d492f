package SyviVel.DocumentViewer;

import SyviVel.Sorter;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * ShowDocument displays a document, which you can specify on the command line,
 * in a scrolling window.
 * It uses the Document class and a DocumentWindowImpl to display it.
 * <p>
 * This window class handles closing the window and
 * responds to the "Go back" button and the topic choice at the top of the window.
 * <p>
 * @see Document
 * @see DocumentWindow
 */
public class ShowDocument extends Frame implements ActionListener, ItemListener
{
	private final int FrameWidth  =  400;
	private final int FrameHeight =  500;
	private static String ShowDocumentDefault = "ShowDocument.html";
	Panel topPnl  =  new Panel();
	Button returnB  =  new Button("Go back");
	Panel chsPnl = new Panel();
	Label choseLbl  = new Label("Go to topic:");
	Choice indexCh  = new Choice();
	ScrollPane sp  =  new ScrollPane();
	DocumentWindowImpl dw;
	Document doc;
	private boolean writeNPH  =  false;
	/**
	 * Static, so it is shared by every window; only main sets it to true.
	 */
	static boolean  exitPgmOnClosing  =  false;
	/**
	 * Rebuilds the topic list for a document and makes it the one that topic choices look up. The
	 * topic panel is shown only when there are anchors. setAnchors runs before getLocNames.
	 */
	protected void loadChoices(Document nwDoc)
	{
		indexCh.removeAll();
		doc  =  nwDoc;
		nwDoc.setAnchors();
		String anchNames[]  =  nwDoc.getLocNames();
		if (anchNames.length > 0)
		{
			Sorter.sort(anchNames);
			for (int i=0; i<anchNames.length; i++)
				indexCh.add(anchNames[i]);
			// Adding a panel already in topPnl moves it rather than adding a second copy.
			topPnl.add(chsPnl);
			topPnl.invalidate();
		}
		else
		{
			topPnl.remove(chsPnl);
			topPnl.invalidate();
		}
	}
	protected void setGoBack(boolean enaGoBack)
	{
		returnB.setEnabled(enaGoBack);
	}
	/**
	 * Constructs a ShowDocument Object, based on ShowDocumentDefault.
	 * This is the "No Parm" constructor.
	 */
	public ShowDocument() throws Exception
	{
		this(ShowDocumentDefault);
		System.out.println("ShowDocument Constructor without parms");
	}
	public void itemStateChanged(ItemEvent ie)
	{
		if (ie.getSource() == indexCh)
		{
			String anchName = indexCh.getSelectedItem();
			
			Point dstPnt = doc.getAnchorLoc(anchName); 
			if (dstPnt != null)
				dw.goToLocation(dstPnt);
		}
		else
			System.err.println("itemStateChanged unknown ie " + ie);
	}
	/**
	 * "-wrtNPH" matches in any case; other dash options are ignored; the last plain argument is
	 * the document name, empty if there is none.
	 */
	public ShowDocument(String[] args) throws Exception
	{
		String docName = "";
		if (args.length > 0)
			for (int i=0; i<args.length; i++)
				if (args[i].equalsIgnoreCase("-wrtNPH"))
					writeNPH = true;
				else if (args[i].startsWith("-"))
					System.err.println("ShowDocument ignoring: " + args[i]);
				else
					docName = args[i];
		try {
			doc = Document.getDocument(docName);
		}
		catch (Exception e)
		{
			throw e;
		}
		finishIt();
		if (writeNPH)
		{
			// The extension is cut only when the dot lies inside the file's own name and does not
			// start it. With '/' as separator: "docs/a.html" gives "docs/a.nph", "docs/.cfg" gives
			// "docs/.cfg.nph", "dir.v/readme" gives "dir.v/readme.nph".
			int ind  =  docName.lastIndexOf(".");
			String newName  =  docName;
			if (ind > docName.lastIndexOf(File.separatorChar) + 1)	// a dot in the file's own name, not leading it
				newName  =  docName.substring(0, ind);
			doc.serialize(newName + ".nph");
		}
	}
	/**
	 * Constructs a ShowDocument Object, based on docName passed as parm.
	 * @param docName - the String name of the file containing
	 * the document to be displayed here.
	 */
	public ShowDocument(String docName) throws Exception
	{
		try {
			doc = Document.getDocument(docName);
		}
		catch (Exception e)
		{
			throw e;
		}
		finishIt();
	}
	/**
	 * similar to above, but with the doc already parsed.
	 */
	public ShowDocument(Document doc)
	{
		this.doc = doc;
		finishIt();
	}
	protected Point getDocLocation()
	{
		return sp.getScrollPosition();
	}
	/**
	 * Creates a ShowDocument Object.
	 * @param args - any strings the user put on the command line when
	 * this class was invoked.  If user typed no args, call the
	 * "no parms" constructor.
	 */
	public static void main( String []args )
	{   
		exitPgmOnClosing  =  true;  // exit the program when the window closes
		try
		{
			if (args.length > 0)
				new ShowDocument(args);
			else
			{
				System.out.println("Must give a document filename as arg.");
				new ShowDocument();
			}
		}
		catch(Exception e)
		{
			System.err.println("ShowDocument() got ex : " + e);
			e.printStackTrace();
			// Waits 10 seconds before exiting so the error output stays visible.
			try {
				Thread.sleep(10000);
			}
			catch (Exception x) {}
			System.exit(0);
		}
	}

	/**
	 * Handles the button to go back.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == returnB)
			dw.goBack();
		else
			System.out.println("a..P.. unknown ae " + ae);
	}
	private void finishIt()
	{
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
				setVisible(false);
				if (exitPgmOnClosing)
					System.exit( 0 );
			}
		});
		setLayout(new BorderLayout());
		if (doc != null && !doc.title.equals(""))
			setTitle(doc.title);	// on title bar
		else
			setTitle("Norm's Document Viewer");
		topPnl.add(returnB);
		returnB.addActionListener(this);
		returnB.setEnabled(false);
		chsPnl.add(choseLbl);
		indexCh.addItemListener(this);
		chsPnl.add(indexCh);
		topPnl.add(chsPnl);
		// loadChoices uses doc directly, so a null doc fails here.
		loadChoices(doc);
		topPnl.setBackground(new Color(123, 123, 123));
		add(topPnl, "North");
		dw  =  new DocumentWindowImpl(doc, this);
		sp.add(dw);
		// One scroll step moves 18 pixels.
		sp.getVAdjustable().setUnitIncrement(18);
		add(sp, "Center");
		setSize(FrameWidth, FrameHeight);
		// Places the window at the top right edge of the screen.
		setLocation(Toolkit.getDefaultToolkit().getScreenSize().width - this.getBounds().width, 0);
		setVisible(true);
	}
	void setExitOnClose(boolean exitOnClose)
	{
		exitPgmOnClosing  =  exitOnClose;
	}
	protected void showLocation(Point dstPnt)
	{
		sp.setScrollPosition(dstPnt);
	}
}  // class ShowDocument
