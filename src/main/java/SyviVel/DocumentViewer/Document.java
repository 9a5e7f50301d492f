/*
 * Loads, holds and saves a document as an array of DocumentElement plus a table of named anchor
 * positions. A name ending in the serialized extension is read back with Java object
 * deserialization, looked up on the classpath first and then as a file path. Any other name is
 * passed by reflection to the HTML parser class, which must return a Document. Anchors start as
 * element indexes and become usable only after the layout stores a Point for them through
 * setAnchor.
 */
package SyviVel.DocumentViewer;

import java.awt.Point;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Document implements Serializable {

  final static boolean debug = false;

  public final static String NPHExt = ".nph";
  protected String fileName;
  protected String title = "";
  protected DocumentElement[] des;
  /**
   * Maps an anchor name to an Integer element index from setAnchors, later replaced by a Point
   * from setAnchor; it is serialized with the document.
   */
  private Hashtable anchorLocs = new Hashtable();

  /**
   * Requires des to be set; with a repeated name the later element's index wins.
   */
  protected void setAnchors() {
    for (int i = 0; i < des.length; i++)
      if (des[i].getType() == DocumentElement.DERegisterLoc)
        anchorLocs.put(des[i].getName(), new Integer(i));
  }


  public Document() {
  }


  public Document(DocumentElement[] d) {
    des = d;
    setAnchors();
  }

  /**
   * A name such as "Help.NPH" matches because the test lowercases it first.
   */
  public static Document getDocument(String fileName) throws Exception {

    final String parserMeth = "parseHTMLFile"; // HTML parser method
    Class[] argTypes;
    Method method;
    Object obj = null;
    Document doc;

    // Serialized Document. Assume classpath

    if (fileName.toLowerCase().endsWith(NPHExt))
      return getSerialized(fileName, true);

    // real document. Send it thru the HTML parser

    argTypes = new Class[1];
    argTypes[0] = String.class;

    // The parser is loaded by name at run time, so it must have a public no-argument constructor
    // and a public parseHTMLFile(String) method.
    Class cls = Class.forName("SyviVel.DocumentViewer.HTMLParser");
    obj = cls.newInstance();

    try {method = cls.getMethod(parserMeth, argTypes);}
    catch (Exception e) {
      System.err.println("getDocument() didn't find method:"+parserMeth+"()");
      throw e;}

    try {doc = (Document) method.invoke(obj, fileName);}

    catch (InvocationTargetException ite) {
      System.err.println("getDocument() got ite: "+ite.getMessage());
      throw ite;}
    catch (Exception ex) {
      System.err.println("getDocument() got ex:"+ex.getMessage());
      throw ex;}

    return doc;
  }

  public Point getAnchorLoc(String anchor) { // doc elem offset assoc'd with anchor

    // setAnchors() holds an element index until the layout registers the Point
    if (anchorLocs.get(anchor) instanceof Point) return (Point) anchorLocs.get(anchor);
    return null;
  }

  protected void setAnchor(String anchor, Point loc) {anchorLocs.put(anchor, loc);}

  public DocumentElement[] getDocumentElements() {

    return des;
  }

  /**
   * Writes the whole object graph, including elements and anchor table; try-with-resources closes
   * the file stream even if writeObject fails.
   */
  public void serialize(String fileName) throws IOException {

    try (FileOutputStream fStrm = new FileOutputStream(fileName)) {
      ObjectOutputStream oStrm = new ObjectOutputStream(fStrm);
      oStrm.writeObject(this);
      oStrm.close();
    }
    catch (Exception e) {
      System.err.println("serialize ex "+e);
      throw e;}
  }

  /**
   * Key order follows Hashtable enumeration, not document order.
   */
  protected String[] getLocNames() {
    Enumeration keys = anchorLocs.keys();
    Vector v = new Vector();
    while (keys.hasMoreElements()) v.addElement(keys.nextElement());
    String temp[] = new String[v.size()];
    v.copyInto(temp);
    return temp;
  }

  public static Document getSerialized(String fileName, boolean fromClasspath) throws Exception {

    InputStream is = null;

    try {
      if (fromClasspath) {
        // The leading slash makes the lookup absolute from the classpath root instead of relative
        // to this package.
        URL url = Document.class.getResource("/"+fileName);
        if (url == null) {
          System.err.println("getSer(): Error getting file: >"+fileName+"<");
        }
        else {
          System.out.println("getSer(): URL is "+url);
          is = url.openStream();
        }
      }

      // Reached when the classpath lookup failed or was not asked for, so the name is then tried
      // as a plain file path.
      if (is == null) is = new FileInputStream(fileName);
      ObjectInputStream iStrm = new ObjectInputStream(is);
      Document doc = (Document) iStrm.readObject();
      iStrm.close();
      return doc;
    }

    catch (Exception e) {
      if (is != null) is.close();
      System.err.println("getSerialized ex "+e);
      throw e;
    }
  }

  protected void setFileName(String f) {fileName = f;}

}
