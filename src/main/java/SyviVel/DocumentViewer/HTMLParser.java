package SyviVel.DocumentViewer;

import SyviVel.ShowMsgBox;
import SyviVel.StackX;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

public final class HTMLParser {
    private boolean debug=false;
    private final String DebugON="DEBUGON";
    private final String DebugOFF="DEBUGOFF";

    StreamTokenizer st;
    Vector de=new Vector();
    Document doc;

    private String pushedTkn=null;
    final String leftBkt="<";
    final String rightBkt=">";
    final String startEnd="/";
    final String EOF="<EOF>";
    final String CMTStart="!";
    final String CMTEnd="-->";
    final int CMTStartC=33;
    final String DblDash="--";
    final String Amper="&";
    final String AmpVarEnd=";";
    final String StartHEX="#";
    final String SkipTag="X-";
    final String EmptyTags=";AREA;BASE;BR;COL;EMBED;HR;IMG;INPUT;LINK;META;PARAM;SOURCE;TRACK;WBR;";

    Color currBGColor=Color.white;
    Color currColor=Color.black;
    Color linkColor=new Color(0,0,255);
    Font  currFont=new Font("TimesRoman", Font.PLAIN, 14);

    /**
     * Offsets added to the current size by H1 to H6: with the 14-point default, H1 gives 14+13=27
     * and H6 gives 14-2=12.
     */
    private final int H1Size=14-1;
    private final int H2Size=14-5;
    private final int H3Size=14-9;
    private final int H4Size=14-12;
    private final int H5Size=14-15;
    private final int H6Size=14-16;

    static final int NoList=0;
    static final int OLtype=1;
    static final int ULtype=2;

    static final String ULIdx="\u00b0 ";
    static final String ULIdx2="\u00b7 ";
    static final String OLSfx="). ";
    private int currOLIdx=0;
    private int currListType=NoList;

    StackX saveFont=new StackX();
    StackX saveColor=new StackX();
    StackX saveListType=new StackX();
    StackX saveOLIdx=new StackX();

    private boolean returnSpaces=false;
    /**
     * Offsets inside a CCT entry; parseEngine steps by entrySizeCCT, so every table length must be
     * a multiple of 3.
     */
    final int elemIdxCCT=0;
    final int parserIdxCCT=1;
    final int cctIdxCCT=2;
    final int entrySizeCCT=3;
    final String LinkToCCT="<LINKTOCCT>";
    final String ExitCCT="<EXITCCT";
    Object[] currCCT=null;
    Stack saveCCT=new Stack();

    // The tag parsers, shared by the context control tables below
    ParseA parseA=new ParseA();
    ParseB parseB=new ParseB();
    ParseI parseI=new ParseI();
    ParseFONT parseFONT=new ParseFONT();
    ParseCENTER parseCENTER=new ParseCENTER();
    ParseHEAD parseHEAD=new ParseHEAD();
    ParseBODY parseBODY=new ParseBODY();
    ParseTITLE parseTITLE=new ParseTITLE();
    ParseMETA parseMETA=new ParseMETA();
    ParseBR parseBR=new ParseBR();
    ParseP parseP=new ParseP();
    ParseHR parseHR=new ParseHR();
    ParseOL parseOL=new ParseOL();
    ParseUL parseUL=new ParseUL();
    ParseLI parseLI=new ParseLI();
    ParseLI parseLIX=new ParseLI("X");
    ParseHTML parseHTML=new ParseHTML();
    ParsePRE parsePRE=new ParsePRE();
    ParseDIV parseDIV=new ParseDIV();
    ParseTT parseTT=new ParseTT();
    ParseNOBR parseNOBR=new ParseNOBR();
    ParseEATTAG parseEatTag=new ParseEATTAG();
    
    // Context Control Tables
    Object[] CharsHiLite_CCT={"B", parseB, null,
			      "I", parseI, null,
			      "TT", parseTT, null,
			      "FONT", parseFONT, null};
    /**
     * The null third field of "LI" is set to LI_CCT by the constructor.
     */
    Object[] UL_CCT={"LI", parseLI, null,
		     "/UL", parseUL, ExitCCT};

    Object[] OL_CCT={"LI", parseLI, null,
		     "/OL", parseOL, ExitCCT};

    Object[] LI_CCT={"B", parseB, null,
		     "I", parseI, null,
		     "TT", parseTT, null,
		     "A", parseA, null,
		     "P", parseP, null,
		     "BR", parseBR, null,
		     "H1", new ParseH1(), null,
		     "H2", new ParseH2(), null,
		     "H3", new ParseH3(), null,
		     "H4", new ParseH4(), null,
		     "H5", new ParseH5(), null,
		     "H6", new ParseH6(), null,
		     "FONT", parseFONT, null,
		     "NOBR", parseNOBR, null,
		     "OL", parseOL, OL_CCT,
		     "UL", parseUL, UL_CCT,
		     "/LI", parseLI, ExitCCT,
		     "LI", parseLIX, null  // LI ends LI tag
	};

    Object[] A_CCT={"B", parseB, null,
		    "I", parseI, null,
		    "TT", parseTT, null,
		    "FONT", parseFONT, null,
		    "/A", parseA, ExitCCT};

    Object[] HEAD_CCT={"TITLE", parseTITLE, null,
		       "META", parseMETA, null,
		       "SCRIPT", parseEatTag, null,
		       "/HEAD", parseHEAD, ExitCCT};

    Object[] BODY_CCT={"B", parseB, null,
		       "I", parseI, null,
		       "BR", parseBR, null,
		       "P", parseP, null,
		       "HR", parseHR, null,
		       "TT", parseTT, null,
		       "OL", parseOL, OL_CCT,
		       "UL", parseUL, UL_CCT,
		       "FONT", parseFONT, null,
		       "NOBR", parseNOBR, null,
		       "CENTER", parseCENTER, null,
		       "H1", new ParseH1(), null,
		       "H2", new ParseH2(), null,
		       "H3", new ParseH3(), null,
		       "H4", new ParseH4(), null,
		       "H5", new ParseH5(), null,
		       "H6", new ParseH6(), null,
		       "A", parseA, A_CCT,
		       "APPLET", parseEatTag, null,
		       "DL", parseEatTag, null,
		       "SCRIPT", parseEatTag, null,
		       "TABLE", parseEatTag, null,
		       "FORM", parseEatTag, null,
		       "OBJECT", parseEatTag, null,
		       "PRE", parsePRE, null,
		       "DIV", parseDIV, null,
		       "/BODY", parseBODY, ExitCCT};

    /**
     * Inside HTML_CCT "/HTML" is consumed here and parsing runs on to EOF; from any other CCT it
     * is unmatched and the main loop ends the parse.
     */
    Object[] HTML_CCT={"HEAD", parseHEAD, HEAD_CCT,
		       "BODY", parseBODY, BODY_CCT,
		       "/HTML", parseHTML, null};

    // Context Control Table layout: entries of three fields
    //   1. the tag name to match (an end tag "/name" also matches
    //      the entry "name")
    //   2. the ParseTAG that handles the tag
    //   3. null, a nested CCT to switch to for the tag's contents,
    //      or ExitCCT to return to the enclosing CCT


    // Tag type of ParseB
    final int B_TAG=1;


    /**
     * LI_CCT names OL_CCT and UL_CCT, so those two must be built before it. Their "LI" entries can
     * point back to LI_CCT only after it exists, which field initializers in this order cannot do.
     */
    public HTMLParser(){
      UL_CCT[2]=LI_CCT;
      OL_CCT[2]=LI_CCT;
    }


    // entity names and the chars they stand for
    final String[] amperNms={";lt;gt;", ";amp;", ";copy;nbsp;quot;"};
    final String[][] amperVals={{"<", ">"}, {"&"}, {"\251", " ", "\""}};

    private boolean isAmpVarGT=false;
    private String lastCharGNT="";
    private String thisCharGNT="";

    private String HEX_CHARS="0123456789ABCDEF";

    private void showLocation(String msg){
	System.out.println("showLocation() "+msg+
			   " At line: "+st.lineno()+
			   "  currCCT= "+currCCT+
			   ", 1stEnt="+currCCT[0]);
    }

    /**
     * Looks tok up in cct, runs that entry's ParseTAG, then switches currCCT as the entry says.
     * Returns false with nothing consumed when no entry matches. Entries are tried in order and
     * the first match wins, so an explicit "/X" entry is reached only if it comes before the "X"
     * entry, as "/LI" does in LI_CCT.
     */
    private boolean parseEngine(String tok, Object[] cct)
    throws InvalidHTMLException{
      boolean peDebug=false;
      if (debug || peDebug)
        System.out.println("parseEng: tok="+tok);
        int i=0;
	// Both tests ignore case; an end tag such as "/UL" also matches the entry "UL" through the
	// second test.
	for (; i<cct.length; i+=entrySizeCCT){
          if (((String)cct[i]).equalsIgnoreCase(tok) ||
		      tok.equalsIgnoreCase("/"+cct[i]))
	    break;
	}

      // if we get here, none of the tokens in this CCT matched
      //   the token, return false
      if (i >= cct.length){
	if (debug || peDebug)
          System.out.println("parseEngine didn't find "+tok+
             " in "+cct);
	return false;
      }

      if (debug || peDebug)
        System.out.println("parseEng found "+tok+" in "+cct+
          "  i="+i);
      ((ParseTAG)cct[i+1]).parseTag(tok);
      // The handler has already consumed the tag, so the CCT switch follows any elements it
      // emitted.
      if (cct[i+2] != null){ // change the CCT as indicated

	// ExitCCT returns to the CCT saved when this one was entered; popping an empty saveCCT throws
	// EmptyStackException.
	if ((cct[i+2] instanceof String) &&
	   ((String)cct[i+2]).equals(ExitCCT)){
	  currCCT=(Object[])saveCCT.pop();
	  if (debug || peDebug)
	    System.out.println("parsEng ExitCCT: "+currCCT);

	} else if (tok.startsWith("/") ||
		  ((String)cct[i]).equalsIgnoreCase("/"+tok)){ // restore saved CCT

	  // Example: "</UL>" inside an open item matches LI_CCT's "UL" entry. The stack then holds
	  // UL_CCT, saved when the item opened, above the CCT that held the list, so the item's inset
	  // is undone and UL_CCT dropped before the real pop.
	  if (saveCCT.peek() == cct[i+2]){ // e.g. </UL> in an open <LI>: end the item too
	    saveCCT.pop();
	    de.addElement(new DocElemSetInset(-4));
	    de.addElement(new DocElemNewLine());
	  }
	  currCCT=(Object[])saveCCT.pop();
	  if (debug || peDebug)
	    System.out.println("parsEng restored CCT: "+currCCT);

	} else { // push the CCT and set the new one

	  // Each push here is undone by an ExitCCT entry or by the matching end tag.
	  saveCCT.push(currCCT);
	  currCCT=(Object[])cct[i+2];
	  if (debug || peDebug)
	    System.out.println("parsEng set new CCT: "+currCCT);
	}
      }
      return true;
    }

    public Document parseHTMLFile(String fn)throws InvalidHTMLException, Exception
    {
	String tkn;
	Reader rdr=null;
	if (debug) System.out.println("parseHTMLFile() trying to read "+fn);
	try{st=new StreamTokenizer(rdr=new FileReader(fn));}
	catch (Exception ex){
	   System.err.println("parseHTMLFile() ex trying to read "+fn+"\n"+ex);
	}

	if (st==null){
	  // A file not found on disk is looked up as a classpath resource from the root.
	  try{URL url=HTMLParser.class.getResource("/"+fn);
	      if (debug) System.out.println("Reading "+fn+" from "+url);
	      if (url != null)
		st=new StreamTokenizer(rdr=new InputStreamReader(url.openStream()));
	  }
	  catch(Exception ex){
	    System.err.println("error trying to get "+fn);
	  }
	  if (st==null){
	    new ShowMsgBox("Error reading file", "Unable to read file: "+fn,
		      new Frame(), true);
	    throw new Exception("parseHTMLFile() unable to read file: "+fn);
	  }
	}
	try{ // the reader is closed however the parse ends
	doc=new Document();
	doc.setFileName(fn);

	// de is replaced, so an earlier parse's elements are not kept; the first element sets the
	// starting font.
	de=new Vector();
	de.addElement(new DocElemFont(currFont));

	   // now parse the file as an HTML file

	st.resetSyntax();
	// Tabs, CR and other controls are skipped; space is made ordinary again below so text can keep
	// single spaces.
	st.whitespaceChars(0x00, 0x20);
	st.wordChars(97, 122);          // 'a'-'z'
	st.wordChars(65, 90);           // 'A'-'Z'
	st.wordChars(47, 47);           // '/'
	st.wordChars(39, 39);           // '''
	st.wordChars(48, 57);           // '0' - '9'
	st.wordChars(46, 46);           // '.'
	st.wordChars(45, 45);           // '-'
	st.wordChars(35, 35);           // '#'
	// '"' starts as a quote char; getNextT switches it between quote and ordinary as '<' and '>'
	// go by.
	st.quoteChar(34);               // '"'
	st.ordinaryChar(32);            // space
	st.eolIsSignificant(true);


  mainlp:
	while(true){
	  // The document must open with "<HTML>"; comments and declarations before it are swallowed by
	  // getToken.
	  tkn=getToken();
	  if (debug) System.out.println("Mainlp: Got token: "+tkn);
	  if (tkn.equals(EOF)) break; // good eofile
	  if (!tkn.equals(leftBkt))
	    throw new InvalidHTMLException(this, "Mainlp: expected '<', got '"+tkn+"'");

	  tkn=getToken();
	  if (!tkn.equalsIgnoreCase("HTML"))
	    throw new InvalidHTMLException(this, "Mainlp: expected 'HTML', got '"+tkn+"'");

	  getCkForRBkt(); // and thats ok
	  currCCT=HTML_CCT;

	while(true){
	  tkn=getToken();

	  if (tkn.equals(leftBkt)){ // a tag, parse it
	    tkn=getToken();

	    // Only an upper-case "X-" prefix is recognized; the tag is dropped through its '>'.
	    if (tkn.startsWith(SkipTag)){ // eat one of my own-x- tags
	      eatTag(tkn);
	      continue;
	    }

	    // Exact, case-sensitive match; the DocElemDebug element carries the same switch into the
	    // document.
	    if (tkn.equals(DebugON)){ // turn on debugging
	      debug=true;
	      de.addElement(new DocElemDebug(debug));
	      eatTag(tkn);
	      continue;
	    }

	    if (tkn.equals(DebugOFF)){ // turn off debugging
	      debug=false;
	      de.addElement(new DocElemDebug(debug));
	      eatTag(tkn);
	      continue;
	    }

	    if (parseEngine(tkn, currCCT)) continue;//do it

	    System.out.println("Mainlp: false from parseEng at "+st.lineno()+
	      ", tkn="+tkn+", cct="+currCCT+" 1stEnt="+currCCT[0]);

	    if (tkn.equals("/HTML")){ // end of file:
	      getCkForRBkt();
	      break mainlp;   // good end
	    }

	    System.err.println("mainlp(): ignoring '"+
			       tkn+"' at line "+st.lineno());
	    // Names are wrapped in ';' so only whole names match: ";B;" is not found in ";...;BR;...".
	    // End tags and empty elements have no content, so only the tag itself is eaten; other
	    // unknown tags lose everything through their end tag.
	    if (tkn.startsWith(startEnd) ||
		EmptyTags.indexOf(AmpVarEnd+tkn.toUpperCase()+AmpVarEnd) >= 0)
	      eatTag(tkn); // no end tag follows: eat just this tag
	    else
	      eatThruEndTag(tkn);

	  } else if (tkn.equals(EOF)){
	    break;   // the outer loop sees the EOF again and ends

	  } else { // plain string data
	    String str=getAString(tkn, leftBkt);
	    if (debug) System.out.println("mainlp adding str '"+str+"'"+
					  " at "+st.lineno());
	    de.addElement(new DocElemString(str));
	  }

	} // while true
	} // while(true)

	  de.addElement(new DocElemNewLine());
	  doc.des=new DocumentElement[de.size()];
	  de.copyInto(doc.des);
	  return doc;
	} finally {rdr.close();}
    }

    /**
     * Returns the next token with comments removed and, while returnSpaces is set, entities
     * decoded. isAmpVarGT is cleared on every call, so it describes only the token just returned.
     */
    private String getToken(){
	String tok;
	isAmpVarGT=false;

	// A pushed token is returned as is, except '&', which goes through entity decoding below;
	// getAString relies on this for text that starts with '&'.
	if (pushedTkn != null){
	  tok=pushedTkn;
	  pushedTkn=null;
	  if (!tok.equals(Amper))
	    return tok;
	} else
	  tok=getNextT();

	while (tok.equals(leftBkt)){
	  // got a "<" - check for an Excl, which marks a comment
	  tok=getNextT();
	  if (!tok.equals(CMTStart)) {
	    // StreamTokenizer.pushBack re-delivers only the token just read, so the token after '<'
	    // stays available and '<' itself is returned.
	    st.pushBack();
	    return leftBkt;
	  }
	  eatComment();
	  tok=getNextT();
	}

	// Entities are decoded only in text, while getAString has returnSpaces set; inside tags '&'
	// comes back as a plain token.
	if (tok.equals(Amper) && returnSpaces){ // must be a funny char (or error)
	  String tok2=getNextT();
	  String tok3=getNextT();
	  // Not "&name;": the caller gets '&' now, then tok2 from the push slot, then tok3 from the
	  // tokenizer, in that order.
	  if (!tok3.equals(AmpVarEnd)){
	    if (debug)
	      System.out.println("getToken pushing1 '"+tok2+"' "+tok3);
	    st.pushBack();
	    pushToken(tok2);
	    return tok;
	  }

	  // next item is (possibly) a variable - check-it
	  int ix=0;
	  // amperNms is indexed by name length minus 2: slot 0 holds the 2-letter names, 1 the
	  // 3-letter one, 2 the 4-letter ones; amperVals lines up with it.
	  int il=tok2.length()-2; // estimate number of chars
	  if (il >= 0 && il < amperNms.length &&
	      (ix=amperNms[il].indexOf(AmpVarEnd+tok2.toLowerCase())) >=0){

	    isAmpVarGT=true; // set indicator that the char is from the &GT/&LT vars
	    // The value index comes from the name's position: "&gt;" gives il=0, ix=3 in ";lt;gt;",
	    // 3/2=1, so ">"; "&quot;" gives il=2, ix=10 in ";copy;nbsp;quot;", 10/4=2, so "\"".
	    return amperVals[il][ix/(il+2)];

	  } else if (tok2.startsWith(StartHEX) && tok2.length()<5){

	    // Example: "&#65;" and "&#x41;" both give 65, then cast to char.
	    long val=0; // &#NNN; is decimal, &#xHH; hex
	    if (tok2.toUpperCase().startsWith(StartHEX+"X"))
	      val=HexStringToDec(tok2.substring(2));
	    else for (int i=1; i<tok2.length(); i++)
	      val=(val * 10) + Character.digit(tok2.charAt(i), 10);
	    return String.valueOf((char)val);

	  } else if (tok2.equals(DebugON)){ // turn on debugging
	      // These also work as entities, "&DEBUGON;", and yield an empty token, which getAString
	      // skips.
	      debug=true;
	      de.addElement(new DocElemDebug(true));
	      return "";

	  } else if (tok2.equals(DebugOFF)){ // turn off debugging
	      debug=false;
	      de.addElement(new DocElemDebug(false));
	      return "";

	  }

	  System.out.println("getToken pushing2 '"+tok2+"'");
	  st.pushBack();
	  pushToken(tok2);
	  return tok;

	}

	if (debug) System.out.println("getToken() returning '"+tok+"'"+
				      " at "+st.lineno());
	return tok;
    }

    /**
     * One slot only: a second push before the first is read replaces it, and the lost token is
     * logged.
     */
    private void pushToken(String tok){
	if (pushedTkn != null)
	  System.err.println("pushToken() overlayed "+pushedTkn+" with "+tok+
			     " at "+st.lineno());
	pushedTkn=tok;
    }

    /**
     * Returns the raw next token: a word, a one-char string for any other char, EOF, or "" on a
     * read error.
     */
    private String getNextT(){
	// Keeps the previous token so getAString can tell that text followed a space.
	lastCharGNT=thisCharGNT;
	while(true){
	  try{st.nextToken();}
	  catch (IOException ex){
	    System.err.println(">*>*>*>StreamTokenizer error "+ex);
	    thisCharGNT="";
	    return "";
	  }

	  switch (st.ttype) {
	    case StreamTokenizer.TT_EOF:
	      thisCharGNT=EOF;
	      return EOF;

	    case StreamTokenizer.TT_WORD:
	      thisCharGNT=st.sval;
	      return thisCharGNT;

	    case StreamTokenizer.TT_NUMBER: // should never happen...
	      System.out.println("TT_NUMBER "+st.nval);
	      thisCharGNT=""+(int)st.nval; // return the number
	      return thisCharGNT;

	    case ' ':
	    // TT_EOL equals '\n' (0x0a), so line ends are handled like spaces.
	    case 0x0a:
	      thisCharGNT=" ";
	      // With returnSpaces a run of spaces and line ends yields one " "; without it they are
	      // dropped, so tag parsing never sees spaces.
	      if (returnSpaces && !lastCharGNT.equals(" "))
	        return " ";
	      lastCharGNT=" ";
	      continue;

	    case '"': // a quoted value in a tag, or a quote mark in the text
	      thisCharGNT=(st.sval != null) ? st.sval : "\"";
	      return thisCharGNT;

	    default:
	      // Inside a tag, "..." comes back as one token without the quotes; in text '"' is an
	      // ordinary char and is kept as is.
	      if (st.ttype == '<') st.quoteChar(34); // values are quoted only inside tags
	      else if (st.ttype == '>') st.ordinaryChar(34);
	      thisCharGNT=String.valueOf((char)st.ttype);
	      return thisCharGNT;
	  }
	}
    }

    /**
     * Joins text tokens into one string until a token whose first char is in terminators, or EOF;
     * that terminator is pushed back for the caller. A leading space is kept when the text
     * followed whitespace. returnSpaces is set only for this call.
     */
    private String getAString(String tkn, String terminators){
	returnSpaces=true;
	if (tkn.equals(Amper)){ // look for strings w/o spaces
	  pushToken(Amper);
	  tkn=getToken();
	}

	StringBuffer sb=new StringBuffer();
	if (lastCharGNT.equals(" "))
	  sb.append(" ");

	String str="";

	while (true) {

	  sb.append(tkn);
	  tkn=getToken();
	  // Empty tokens, from the debug entities or a read error, add nothing.
	  if (tkn.length() <1) continue;
	  if (tkn.equals(EOF)) break;
	  // if we get a terminator, push it & break
	  int ix=terminators.indexOf(tkn.substring(0, 1));

	  // if we get a "GT" or "LT" var at the end of a string, don't terminate
	  //   it, these are handled like a letter
	  if (ix>=0 & !isAmpVarGT){
	    pushToken(tkn);
	    break;
	  }
	}
	str=sb.toString();
	if (debug)
	  System.out.println("getAString() terminates '"+
			     str+"' with "+tkn+
			     " at "+st.lineno());
	returnSpaces=false;
	return str;
    }


    /**
     * Only "#RRGGBB" is understood: "#FF8000" gives (255,128,0). Anything else is logged and gives
     * white.
     */
    private Color getColor(String tkn){
	// only support hex notation
	// a color string starts with a '#" and then has 6 hex digits
	if (tkn.length()==7 & tkn.startsWith("#")){
	  int r=(int)HexStringToDec(tkn.substring(1,3));
	  int g=(int)HexStringToDec(tkn.substring(3,5));
	  int b=(int)HexStringToDec(tkn.substring(5));
	  return new Color(r,g,b);

	} else {

	  System.err.println("getColor() invalid color value: "+tkn);
	  return Color.white;
	}
    }


    /**
     * Called after "<!" has been read. '-' is a word char, so dashes and comment text run
     * together: "<!--x-->" reads as the word "--x--", then '>'.
     */
    private void eatComment(){
	if (debug) System.out.println("Eating a comment at "+
				      st.lineno());
	String tkn=getNextT();

	// Skips to the next '>', e.g. "<!DOCTYPE html>".
	if (!tkn.startsWith(DblDash)){ // a declaration, like <!DOCTYPE ...>
	  eatTag(tkn);
	  return;
	}

	if (tkn.length() >= 4 && tkn.endsWith(DblDash) && getNextT().equals(rightBkt))
	  return; // "<!--text-->": the comment ends in its first word

	while (true) {
	  tkn=getNextT();
	  if (tkn.equals(EOF)) return; // EOF

	  // some people have difficulty counting dashes...

	  if (tkn.equals(DblDash) || tkn.endsWith(DblDash)){
	      tkn=getNextT();
	      if (tkn.equals(rightBkt))
		return; // normal termination

	  } else if (tkn.endsWith(CMTEnd)){
	    return; // normal termination
	  }
	}
    }

    /**
     * Reads the raw next token, so in tags checked this way anything but whitespace between the
     * name and '>' throws.
     */
    private void getCkForRBkt() throws InvalidHTMLException{
	String tok=getNextT();
	if (tok.equals(rightBkt)) return;
	else throw new InvalidHTMLException(this, "Missing >");
    }


    /**
     * For "kw = value >": the value is text up to '>', and the '>' is consumed too, so the tag is
     * finished on return.
     */
    private String getCkValue(String kw) throws InvalidHTMLException{
	// these values generally look like  keyword = value >
	String tag=getToken();
	if (!tag.equals("=")){
	  throw new InvalidHTMLException(this, "Invalid keyword "+kw+
					 ", fnd:"+tag);
	}
	String str=getAString("", rightBkt);
	tag=getToken();
	return str;
    }


    /**
     * Like getCkValue, but the value stops at a space or '>', and that terminator is left pushed
     * back for the caller's next getToken; ParseFONT's " " branch skips such a space.
     */
    private String getAttributeValue(String kw) throws InvalidHTMLException{
	// these values generally look like  keyword = value >
	String tok=getToken();
	if (!tok.equals("=")){
	  throw new InvalidHTMLException(this, "Invalid keyword "+kw+
					 ", fnd:"+tok);
	}
	String str=getAString("", " >");
	return str;
    }


    /**
     * tkn is checked first, so passing '>' returns at once; any other start reads on through the
     * next '>' or EOF.
     */
    private void eatTag(String tkn){
	// eat up to a '>'
	while (true){
	  if (tkn.equals(rightBkt)){
	    return;
	  } else if (tkn.equals(EOF)) return;
	  tkn=getNextT();
	}
    }

    /**
     * Skips the rest of the opening tag, then everything through "</tag>", matched without case,
     * and the token after it, normally its '>'.
     */
    private void eatThruEndTag(String tag){
	if (debug) System.out.println("Eating tag "+tag);
	String tok=getToken();
	String endTag=startEnd+tag;

	while (true){
	  if (tok.equals(rightBkt)){
	    while (true){
	      if (tok.equals(leftBkt)){

		tok=getToken();
		if (tok.equalsIgnoreCase(endTag)){
		  tok=getToken();
		  return;
		}
	      }

	      if (tok.equals(EOF)) return;
	      tok=getToken();
	    }
	  } else if (tok.equals(EOF)) return;
	  tok=getToken();
	}
    }


    /**
     * Chars outside HEX_CHARS are logged and skipped without shifting the value: "FF" gives 255.
     */
    private long HexStringToDec(String xs){
      long val=0;

      for (int i=0; i<xs.length(); i++){
	int xv=HEX_CHARS.indexOf(xs.substring(i, i+1).toUpperCase());
	if (xv>=0)
	  val=(val * 16) + xv;
	else{
	  System.err.println("Invalid hex string '"+xs+
		    "' at "+st.lineno());
	}
      }

      return val;
    }



    /**
     * Parses the named file, "TestParser.html" by default, and shows it; any failure exits with
     * status 1.
     */
    public static void main(String[] args){

	String htmlFN="TestParser.html";
	if (args.length > 0)
	  htmlFN=args[0];

	HTMLParser hp = new HTMLParser();
	try{
	    Document dd=hp.parseHTMLFile(htmlFN);
	    ShowDocument sd=new ShowDocument(dd);
	    sd.setExitOnClose(true);
	}
	catch(Exception ex){
	  System.err.println("main() got "+ex+
               (hp.st == null ? "" : " at "+hp.st.lineno()));
	  ex.printStackTrace();
	  System.exit(1);
	}
    }



    static class InvalidHTMLException extends Exception {
	private final HTMLParser parser;

	public InvalidHTMLException(HTMLParser parser, String msg){
	    // Reads parser.st, so it may be built only after the tokenizer exists.
	    super("\n  "+msg+" at line:"+parser.st.lineno());
	    this.parser=parser;
	}

    } // end of InvalidHTMLException class


    /**
     * Base of all tag handlers. parseTag gets the name read just after '<', with a leading '/' for
     * an end tag, and must consume the rest of the tag through '>'.
     */
    class ParseTAG {
	int type;

	int getType(){return type;}
	void parseTag(String tag)throws InvalidHTMLException{}

    } // end of ParseTAG class


    class ParseB extends ParseTAG     {
	// bold starting tag

        int nest=0;
	ParseB(){type=B_TAG;}


	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // set hilite-bold

	    getCkForRBkt();
	    nest++;
	    saveFont.push(currFont);
	    // The style is replaced, not combined with the current one.
	    currFont=new Font(currFont.getName(), Font.BOLD, currFont.getSize());
	    de.addElement(new DocElemFont(currFont));

	  } else { // unset hilite

	    getCkForRBkt(); // ok, we know its a bold tag
	    // nest counts open <B>s; one more </B> than <B> throws.
	    nest--;
	    if (nest < 0)
	      throw new InvalidHTMLException(HTMLParser.this, "</B> nest error");
	    currFont=saveFont.popFont();
	    de.addElement(new DocElemFont(currFont));

	  }
	}

    } // end of ParseB class



    class ParseI extends ParseTAG     {
	// italics starting tag

	ParseI(){type=2;}


	void parseTag(String tag)throws InvalidHTMLException {
	  if (!tag.startsWith(startEnd)) { // set hilite-italic

	    getCkForRBkt();
	    saveFont.push(currFont);
	    currFont=new Font(currFont.getName(), Font.ITALIC, currFont.getSize());
	    de.addElement(new DocElemFont(currFont));

	  } else { // reset format to what it was

	    getCkForRBkt();
	    currFont=saveFont.popFont();
	    de.addElement(new DocElemFont(currFont));

	  }
	}

    } // end of ParseI class


    class ParseFONT extends ParseTAG     {
	// font tag. This sets color and FONT values
	//
	// Attributes can be:
	//     Color=#RRGGBB hex value
	//     Size=integer, or +-integer relative to the current size
	//     Face=name
	//     Style=name NOT IMPLIMENTED

	ParseFONT(){type=3;}

        /**
         * One flag per open FONT, so </FONT> pops saveColor only when its <FONT> pushed a color;
         * ParseA shares saveColor and relies on this balance.
         */
        StackX popColor=new StackX(); // per open FONT: did it set a color
	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start new font

	    Color newColor=currColor;
	    int newSize=currFont.getSize();
	    int newStyle=currFont.getStyle();
	    String newName=currFont.getName();

	    // Attributes are read until the first token that is none of them; eatTag then skips from
	    // that token through '>'.
	    while (true){

	      tag=getToken();
	      if (tag.equalsIgnoreCase("COLOR")){
		String color=getAttributeValue(tag);
		newColor=getColor(color);

	      } else if (tag.equalsIgnoreCase("SIZE")){
		String size=getAttributeValue(tag);
		int sz=0;
		// "+2" and "-2" are relative, "12" absolute: with a 14-point font they give 16, 12 and 12.
		// A non-numeric value throws NumberFormatException.
		if (size.startsWith("+"))
		  sz=Integer.parseInt(size.substring(1));
		else if (size.startsWith("-"))
		  sz=Integer.parseInt(size);
		else
		  newSize=Integer.parseInt(size);
		newSize+=sz;

	      } else if (tag.equalsIgnoreCase("FACE")){
		String face=getAttributeValue(tag);
		newName=face;

	      } else if (tag.equalsIgnoreCase("STYLE")){
		String style=getAttributeValue(tag);
		System.out.println("Font style="+style+" NOT IMPLIMENTED");
		// ignored

	      } else if (tag.equals(" ")){
		continue;

	      } else break;
	    }

	    eatTag(tag);

	    // Reference comparison: a valid COLOR always yields a new Color object, so it counts as a
	    // change even if the value is the same.
	    popColor.push(newColor != currColor);
	    if (newColor != currColor){
	      saveColor.push(currColor);
	      currColor=newColor;
	      de.addElement(new DocElemColor(currColor));
	    }

	    saveFont.push(currFont);
	    currFont=new Font(newName, newStyle, newSize);
	    de.addElement(new DocElemFont(currFont));

	  } else { // a close font tag - reset saved font
	           //     and color, if they were changed

	    if (!popColor.isEmpty() && popColor.popBoolean()){
	      currColor=saveColor.popColor();
	      de.addElement(new DocElemColor(currColor));
	    }

	    getCkForRBkt();
	    currFont=saveFont.popFont();
	    de.addElement(new DocElemFont(currFont));
	  }
	}

    } // end of ParseFONT class



    class ParseCENTER extends ParseTAG     {
	// center tag
	//  start    <center>
	//  end      </center>

	ParseCENTER(){type=4;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start Center

	    getCkForRBkt();
	    de.addElement(new DocElemCenter());

	  } else { // end of center

	    getCkForRBkt();
	    de.addElement(new DocElemEndCenter());
	  }
	}

    } // end of ParseCENTER class



    class ParseH1 extends ParseTAG     {
	// heading tag
	//  start    <h1>
	//  end      </h1>

	ParseH1(){type=5;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start heading

	    getCkForRBkt();
	    de.addElement(new DocElemNewLine());
	    saveFont.push(currFont);
	    currFont=new Font(currFont.getName(), Font.BOLD,
			      currFont.getSize()+H1Size);
	    de.addElement(new DocElemFont(currFont));

	  } else { // end of heading

	    getCkForRBkt();
	    currFont=(Font)(saveFont.pop());
	    de.addElement(new DocElemFont(currFont));
	    de.addElement(new DocElemNewLine());
	  }
	}

    } // end of ParseH1 class



    class ParseH2 extends ParseTAG     {
	// heading tag
	//  start    <h2>
	//  end      </h2>

	ParseH2(){type=6;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start heading

	    getCkForRBkt();
	    de.addElement(new DocElemNewLine());
	    saveFont.push(currFont);
	    currFont=new Font(currFont.getName(), Font.BOLD,
			      currFont.getSize()+H2Size);
	    de.addElement(new DocElemFont(currFont));

	  } else { // end of heading

	    getCkForRBkt();
	    currFont=(Font)(saveFont.pop());
	    de.addElement(new DocElemFont(currFont));
	    de.addElement(new DocElemNewLine());
	  }
	}
    } // end of ParseH2 class


    class ParseH3 extends ParseTAG     {
	// heading tag
	//  start    <h3>
	//  end      </h3>

	ParseH3(){type=7;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start heading

	    getCkForRBkt();
	    de.addElement(new DocElemNewLine());
	    saveFont.push(currFont);
	    currFont=new Font(currFont.getName(), Font.BOLD,
			      currFont.getSize()+H3Size);
	    de.addElement(new DocElemFont(currFont));

	  } else { // end of heading

	    getCkForRBkt();
	    currFont=(Font)(saveFont.pop());
	    de.addElement(new DocElemFont(currFont));
	    de.addElement(new DocElemNewLine());
	  }
	}

    } // end of ParseH3 class


    class ParseH4 extends ParseTAG     {
	// heading tag
	//  start    <h4>
	//  end      </h4>

	ParseH4(){type=8;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start heading

	    getCkForRBkt();
	    de.addElement(new DocElemNewLine());
	    saveFont.push(currFont);
	    currFont=new Font(currFont.getName(), Font.BOLD,
			      currFont.getSize()+H4Size);
	    de.addElement(new DocElemFont(currFont));

	  } else { // end of heading

	    getCkForRBkt();
	    currFont=(Font)(saveFont.pop());
	    de.addElement(new DocElemFont(currFont));
	    de.addElement(new DocElemNewLine());
	  }
	}

    } // end of ParseH4 class


    class ParseH5 extends ParseTAG     {
	// heading tag
	//  start    <h5>
	//  end      </h5>

	ParseH5(){type=25;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start heading

	    getCkForRBkt();
	    de.addElement(new DocElemNewLine());
	    saveFont.push(currFont);
	    // H5 and H6 also switch to a monospaced face; the end tag restores the whole saved font.
	    currFont=new Font("Monospaced", Font.BOLD,
			      currFont.getSize()+H5Size);
	    de.addElement(new DocElemFont(currFont));

	  } else { // end of heading

	    getCkForRBkt();
	    currFont=(Font)(saveFont.pop());
	    de.addElement(new DocElemFont(currFont));
	    de.addElement(new DocElemNewLine());
	  }
	}

    } // end of ParseH5 class



    class ParseH6 extends ParseTAG     {
	// heading tag
	//  start    <h6>
	//  end      </h6>

	ParseH6(){type=8;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start heading

	    getCkForRBkt();
	    de.addElement(new DocElemNewLine());
	    saveFont.push(currFont);
	    currFont=new Font("Monospaced", Font.ITALIC,
			      currFont.getSize()+H6Size);
	    de.addElement(new DocElemFont(currFont));

	  } else { // end of heading

	    getCkForRBkt();
	    currFont=(Font)(saveFont.pop());
	    de.addElement(new DocElemFont(currFont));
	    de.addElement(new DocElemNewLine());
	  }
	}

    } // end of ParseH6 class


    class ParseTT extends ParseTAG     {
	// teletype (monospaced) text
	//  start    <tt>
	//  end      </tt>

	ParseTT(){type=23;}


	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // start monospaced

	    getCkForRBkt();
	    saveFont.push(currFont);
	    currFont=new Font("Monospaced", currFont.getStyle(),
			      currFont.getSize());
	    de.addElement(new DocElemFont(currFont));

	  } else { // end of monospaced

	    getCkForRBkt();
	    currFont=(Font)(saveFont.pop());
	    de.addElement(new DocElemFont(currFont));
	  }
	}

    } // end of tt class



    class ParseA extends ParseTAG     {
	// Anchor
	// The <a> tag has two modes -
	//   <A NAME="---"> - sets name of location
	//   <A HREF="...."> - sets link to name

	ParseA(){type=9;}

	void parseTag(String tag)throws InvalidHTMLException{

	  if (!tag.startsWith(startEnd)) { // new anchor

	    // The link color is pushed for every <A>, whatever its attribute, so each </A> has exactly
	    // one color to pop.
	    saveColor.push(currColor);
	    currColor=linkColor;
	    de.addElement(new DocElemColor(linkColor));
	    String keyWd=getToken();

	    if (keyWd.equalsIgnoreCase("HREF")){ // set-up a link
		// getCkValue consumes the '>', so the text up to the next '<' becomes the link label as
		// one element instead of plain text.
		String loc=getCkValue(keyWd);
		String str=getAString("", leftBkt).trim();
		de.addElement(new DocElemHLString(str, loc));

	    } else if (keyWd.equalsIgnoreCase("NAME")){ // set location name
		String loc=getCkValue(keyWd);
		de.addElement(new DocElemRegisterLoc(loc));

	    } else { // unrecognized
		// tag is "A", not '>', so eatTag reads on to the tag's '>'.
		eatTag(tag);
	    }

	  } else { // end the anchor
	    currColor=saveColor.popColor();
	    de.addElement(new DocElemColor(currColor));
	    getCkForRBkt();
	  }
	}

    } // end of ParseA class




    class ParseHEAD extends ParseTAG     {
	// HEAD

	ParseHEAD(){type=12;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start the head
	    getCkForRBkt();
	  } else { // end the head
	    getCkForRBkt();
	  }
	}

    } // end of ParseHEAD class


    class ParseBODY extends ParseTAG     {
	// Body
	// Only the "beginning" part is interesting
	//   <BODY BGCOLOR=#RRGGBB ...> - sets the background color;
	//     other attributes are skipped

	ParseBODY(){type=11;}

	/**
	 * Tokens are read up to '>' and only BGCOLOR=value is used; other attribute words and values
	 * are passed over one token at a time.
	 */
	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start the body
	    String keyWd=getToken();

	    while (!keyWd.equals(rightBkt)){
	      if (keyWd.equalsIgnoreCase("BGCOLOR")){
		keyWd=getToken();
		if (keyWd.equals("=")){
		  keyWd=getToken();
		  currBGColor=getColor(keyWd);
		  de.addElement(new DocElemBGColor(currBGColor));
		}
	      }

	      keyWd=getToken();
	    } // eo get attributes

	  } else { // end the body
	    getCkForRBkt();
	  }
	}

    } // end of ParseBODY class


    class ParseTITLE extends ParseTAG     {
	// Title of the document

	ParseTITLE(){type=10;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start the title
	    getCkForRBkt();
	    // The text up to the next '<' becomes the title and is not added to the elements.
	    String title=getAString("", leftBkt);
	    doc.title=title;
	  } else{ // end the title
	    getCkForRBkt();
	  }
	}

    } // end of ParseTITLE class


    class ParseMETA extends ParseTAG     {
	// meta - ignore it

	ParseMETA(){type=13;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // skip the meta tag
	    // "" is not '>', so eatTag reads through the META tag's '>'.
	    eatTag("");
	  } else { // end the meta
	    getCkForRBkt();
	  }
	}

    } // end of ParseMETA class


    class ParseBR extends ParseTAG     {
	// BReak - goes to the next line

	ParseBR(){type=14;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // line break
	    de.addElement(new DocElemNewLine());
	    getCkForRBkt();
	  } else { // end tag
	    getCkForRBkt();
	  }
	}

    } // end of ParseBR class



    class ParseP extends ParseTAG     {
	// Paragraph
	//  <p>  - goes to the next line

	ParseP(){type=15;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // new paragraph
	    de.addElement(new DocElemNewLine());
	    getCkForRBkt();
	  } else { // end tag
	    getCkForRBkt();
	  }
	}

    } // end of ParseP class


    class ParseHR extends ParseTAG     {
	// Horizontal Rule
	//  <hr>  - a simple line is drawn across the region

	ParseHR(){type=16;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // draw the rule
	    String keyWd=getToken();
	    int hrSz=1;

	    // Only SIZE as the first attribute is read; other content is skipped. The rule is drawn
	    // gray and currColor is restored after it.
	    if (keyWd.equalsIgnoreCase("SIZE")){ // line thickness
		String sz=getCkValue(keyWd);
		hrSz=Integer.parseInt(sz);
	    } else {
		eatTag(keyWd);
	    }
	    de.addElement(new DocElemColor(Color.gray));
	    de.addElement(new DocElemHorizLine(hrSz));
	    de.addElement(new DocElemColor(currColor));

	  } else { // end tag
	    getCkForRBkt();
	  }
	}

    } // end of ParseHR class


    class ParseOL extends ParseTAG     {
	// Ordered List

	ParseOL(){type=17;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start the list
	    // Each list adds 2 to the inset and each item 4; the matching ends undo them, so nested
	    // lists indent further.
	    de.addElement(new DocElemSetInset(2));
	    de.addElement(new DocElemNewLine());
	    // Only an enclosing list's state is saved, so the stacks hold one entry per outer list.
	    if (currListType != NoList){
	      saveListType.push(currListType);
	      saveOLIdx.push(currOLIdx);
	    }
	    currOLIdx=1;
	    currListType=OLtype;
	    getCkForRBkt();
	  } else { // end the list
	    de.addElement(new DocElemSetInset(-2));
	    if (!saveListType.isEmpty()){
	      currListType=saveListType.popInt();
	      currOLIdx=saveOLIdx.popInt();
	    }
	    getCkForRBkt();
	  }
	}

    } // end of ParseOL class

    class ParseUL extends ParseTAG     {
	// Unordered List - like ordered, but items get a bullet

	ParseUL(){type=18;}

	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start the list
	    de.addElement(new DocElemSetInset(2));
	    de.addElement(new DocElemNewLine());
	    if (currListType != NoList){
	      saveListType.push(currListType);
	      saveOLIdx.push(currOLIdx);
	    }
	    currListType=ULtype;
	    getCkForRBkt();
	  } else { // end the list
	    de.addElement(new DocElemSetInset(-2));
	    if (!saveListType.isEmpty()){
	      currListType=saveListType.popInt();
	      currOLIdx=saveOLIdx.popInt();
	    }
	    getCkForRBkt();
	  }
	}

    } // end of ParseUL class



    class ParseLI extends ParseTAG     {
	// List Item - prefixed with a bullet, or "n). " in an ordered list

	boolean doEndTag=false;
	ParseLI(){type=19;}
	/**
	 * Used for "LI" inside LI_CCT: a new <LI> while an item is open ends that item first, as </LI>
	 * would.
	 */
	ParseLI(String x){type=19; doEndTag=true;} // treat <li> as </li> <li>


	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start the item
	    if (doEndTag){
	      de.addElement(new DocElemSetInset(-4));
	      de.addElement(new DocElemNewLine());
	      showLocation("<LI> ends <LI>");
	    }
	    String pfx=ULIdx;
	    if (currListType == OLtype)
	      pfx=(currOLIdx++)+OLSfx;
	    de.addElement(new DocElemString(pfx));
	    de.addElement(new DocElemSetInset(4));
	    getCkForRBkt();
	  } else { // end the item
	    de.addElement(new DocElemSetInset(-4));
	    de.addElement(new DocElemNewLine());
	    getCkForRBkt();
	    if (doEndTag)
	      System.err.println("Got /LI for parseLIX??");
	  }
	}

    } // end of ParseLI class


    class ParseHTML extends ParseTAG     {
	// HTML - this class is here to allow a "/HTML" in the skeleton
	//   <HTML>
	//   <HEAD
	//   ..
	//   </HEAD>
	//   <BODY>
	//   .
	//
	//   </BODY>
	//   </HTML>

	ParseHTML(){type=20;}


	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start tag
	    getCkForRBkt();
	  } else { // end the html
	    getCkForRBkt();
	  }
	}

    } // end of ParseHTML class


    class ParseDIV extends ParseTAG     {
	// DIV

	ParseDIV(){type=21;}


	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // skip the whole DIV
	    eatThruEndTag(tag);
	  } else { // end the DIV
	    getCkForRBkt();
	  }
	}

    } // end of ParseDIV class



    class ParsePRE extends ParseTAG     {
	// PRE

	ParsePRE(){type=22;}


	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // skip the whole PRE
	    eatThruEndTag(tag);
	  } else { // end the PRE
	    getCkForRBkt();
	  }
	}

    } // end of ParsePRE class



    /**
     * Handles tags whose content is not shown, such as SCRIPT and TABLE: everything through the
     * end tag is skipped.
     */
    class ParseEATTAG extends ParseTAG     {
	// Eat the Tag

	ParseEATTAG(){type=-1;}


	void parseTag(String tag)throws InvalidHTMLException{
	  System.out.println("Eating tag: "+tag+" at line "+
			     st.lineno());
	  if (!tag.startsWith(startEnd)) { // skip through the end tag
	    eatThruEndTag(tag);
	  } else { // end tag
	    getCkForRBkt();
	  }
	}

    } // end of ParseEATTAG class


    class ParseNOBR extends ParseTAG     {
	// NOBR

	ParseNOBR(){type=25;}


	void parseTag(String tag)throws InvalidHTMLException{
	  if (!tag.startsWith(startEnd)) { // start the NOBR
	    de.addElement(new DocElemNOBR(true));
	    getCkForRBkt();
	  } else { // end the NOBR
	    de.addElement(new DocElemNOBR(false));
	    getCkForRBkt();
	  }
	}

    } // end of ParseNOBR class

} // end of HTMLParser class
