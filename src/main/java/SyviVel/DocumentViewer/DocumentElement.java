/*
 * Abstract base for serializable document elements: each carries a one-byte type tag, read through
 * getType, and is drawn or applied against a DocumentWindow and Graphics via doYourThing.
 */
package SyviVel.DocumentViewer;

import java.awt.Graphics;
import java.io.Serializable;

public abstract class DocumentElement implements Serializable {

  /**
   * Type codes for deType, numbered 1 through 17 with no repeats.
   */
  protected static final byte DEColor = 1; protected static final byte DEString = 2;
  protected static final byte DEFont = 3; protected static final byte DENewLine = 4;
  protected static final byte DETab = 5; protected static final byte DEULString = 6;
  protected static final byte DERect = 7; protected static final byte DESetRect = 8;
  protected static final byte DEHLString = 9;  // hyperlink string
  protected static final byte DERegisterLoc = 10;
  protected static final byte DEHorizLine = 11;
  protected static final byte DECenter = 12;
  protected static final byte DEEndCenter = 13;
  protected static final byte DESetInset = 14;
  protected static final byte DEBGColor = 15;
  protected static final byte DENoBR = 16;
  protected static final byte DEdebug = 17;

  protected byte deType;
  /**
   * Static, so one flag is shared by every element, and it is not serialized with instances.
   */
  protected static boolean deDebug = false;

  public abstract void doYourThing(DocumentWindow dw, Graphics g);

  public byte getType() {return deType;}

  /**
   * The base returns the empty string.
   */
  public String getName() {return "";}
}
