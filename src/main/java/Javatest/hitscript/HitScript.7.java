package Javatest.hitscript;

import PrisaRio.HitConnection;
import OblaLor.CsvTokenizer;
import OblaLor.HitHelpers;
import OblaLor.HitPinIni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;


/** Verarbeitet Hit-Script-Anweisungen.
 */
public final class HitScript {

//----- Attribute Beginn --------------

  private HitConnection objThisHitConn=null;                      // gebundenes HitConnection Objekt


  /* Benutzervariablen, u.a. die Ergebnisse des letzten regulaeren Ausdrucks
   * (MATCH_COUNT, MATCH_0 ... MATCH_n)
   */
  private Variables objThisUserVars;

  private int intThisLetzteSchwere;                           // Schweregrad des zuletzt ausgefuehrten Makros

  private boolean boolThisRegexExactMatch = false;            // ob RegEx jetzt auf ganze Zelle matchen sollen (f)

  private boolean boolThisUseLinenumbers;                     // true, um Eingabezeilen zu nummerieren

//----- Attribute Ende ---



  // NEUE Funktion, Daten innerhalb der Tabelle (über alle Spalten) mit RegEx matchen
  private void svoidAssertDataRegex(char pcharRowOrCol, int pintRowCol, boolean pboolMatch, String pstrPattern) {
    // Checks a regular expression against table data. 'R' matches each row as one joined string,
    // 'C' matches each cell on its own. A row or column number below 1 searches all rows;
    // otherwise only that one row is checked.
    boolean boolFound = false;
    boolean boolLocalRowNull = false;
    boolean boolRowData = (pcharRowOrCol == 'R');
    int intColAnz;

// look for mode
    if (pcharRowOrCol != 'R' && pcharRowOrCol != 'C')
      failCmd("System-Fehler:"+pcharRowOrCol);

// ensure caller wants one or all rows..
    if(pintRowCol<1) 
      objThisHitConn.intSetPosition(-1);   // assure to start from beginning
    else
      objThisHitConn.intSetPosition(pintRowCol-1);

// loop through and match values..
    while (!boolFound && !boolLocalRowNull && objThisHitConn.intMoveNext() == 0) {
      intColAnz = objThisHitConn.intGetColAnz();
      // The row is tested as a whole, so a pattern can span cell boundaries.
      if (boolRowData) {                              // am Stueck pruefen
        StringBuffer objSbuf = new StringBuffer();
        // Collects every cell of the current row before the single regex call. boolFound is still
        // false inside this loop, so the condition never cuts it short.
        for (int spalte = 1; !boolFound && spalte <= intColAnz; spalte++)
          objSbuf.append(objThisHitConn.strGetColData(spalte)).append(';');
        // In row mode the pattern sees all cells joined with a trailing ';'. For example, cells
        // "a", "b" give "a;b;", so patterns anchored at the end must allow for the last ';'.
        boolFound = sboolPerformRegex(pstrPattern,objSbuf.toString(),boolThisRegexExactMatch);
      }
      else                                            // einzeln pruefen
        for (int spalte = 1; !boolFound && spalte <= intColAnz; spalte++)
          boolFound = sboolPerformRegex(pstrPattern,objThisHitConn.strGetColData(spalte),boolThisRegexExactMatch);

      // With a fixed row number, only one row is examined and the loop ends after it.
      if (pintRowCol > 0 )
        boolLocalRowNull = true;  // triggers end of loop
    }
        
    // Resets the cursor so later commands do not depend on where this search stopped.
    objThisHitConn.intSetPosition(-1);   // leave in known (init) state, not matter what was before

// fail depending on match and mode..
    if (pboolMatch) {   // verlange match
      if (!boolFound) {
        if (boolRowData) {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck nicht in Zeile " + pintRowCol + " gefunden: " + pstrPattern);
          } else {
            failCmd("regulärer Ausdruck nicht in Zeilen gefunden: " + pstrPattern);
          }
        } else {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck nicht in Zeile "+pintRowCol+" in Spalte gefunden: "+pstrPattern);
          } else {
            failCmd("regulärer Ausdruck nicht in Zeilen in Spalte gefunden: " + pstrPattern);
          }
        }
      }
    } else {            // verlange match-fail
      if (boolFound) {
        if (boolRowData) {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck fälschlich in Zeile " + pintRowCol + " gefunden: " + pstrPattern);
          } else {
            failCmd("regulärer Ausdruck fälschlich in Zeilen gefunden: " + pstrPattern);
          }
        } else {
          if (pintRowCol > 0) {
            failCmd("regulärer Ausdruck fälschlich in Zeile "+pintRowCol+" in Spalte gefunden: "+pstrPattern);
          } else {
            failCmd("regulärer Ausdruck fälschlich in Zeilen in Spalte gefunden: " + pstrPattern);
          }
        }
      }
    }
  }

// NEUE Funktion, error text at plausi-position matches string
// Vergleicht globale Plausis, sucht an Position pintPlausiNo oder bei pintPlausiNo=0: über alle Meldungen
  private void svoidAssertPlsText(int pintPlausiNo,
      boolean  pboolMatch,
      String   pstrMatch        ){

    // Checks whether a plain substring occurs in the global plausibility messages. Message
    // positions count from 1. pintPlausiNo 0 or below searches all messages, and a positive number
    // searches exactly that one.
    boolean boolFound = false;
    int intStart = 1;
    // With no messages the loop never runs. A "must not match" check then passes and a "must
    // match" check fails.
    int intEnde  = objThisHitConn.intGetErrorAnzahl(); // Anzahl der Plausis
    
    if (pintPlausiNo > 0) { // es gibt eine gültige Suchadresse
      // A position beyond the message count fails the command before any lookup is made.
      if (pintPlausiNo > intEnde) {  // Bsp: 3 Pls gefordert, nur 2 vorhanden
        failCmd("Suche "+pintPlausiNo+". Plausi nicht möglich, nur "+intEnde+" vorhanden");
      }
      intStart = pintPlausiNo;
      intEnde  = pintPlausiNo;
    }
    int i = intStart;

// loop through all relevant messages and match texts...
    while (!boolFound && i <= intEnde) {
      // Uses a plain substring test, not a regex. An empty pstrMatch is found in any message, but
      // with zero messages nothing is found at all.
      boolFound = (objThisHitConn.strGetErrorText(i++).indexOf(pstrMatch) >= 0);
    }

// fail depending on match and mode..
    if (pboolMatch) {   // verlange match
      if(!boolFound) {
        if(pintPlausiNo > 0)
          failCmd("Text nicht an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrMatch);
        else
          failCmd("Text nicht an Plausi-Position gefunden: " + pstrMatch);
      }
    } else {            // verlange match-fail
      if (boolFound) {
        if (pintPlausiNo > 0)
          failCmd("Text fälschlich an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrMatch);
        else
         failCmd("Text fälschlich an Plausi-Position gefunden: " + pstrMatch);
      }
    }
  }

// NEUE Funktion, error-text matches regex.
// Vergleicht globale Plausis
  private void svoidAssertPlsRegex(int pintPlausiNo,
      boolean  pboolMatch,
      String   pstrPattern         ){

    // Same as the substring check above, except the texts are matched with sboolPerformRegex. Each
    // call therefore also replaces the MATCH_ variables.
    boolean boolFound = false;
    int intStart = 1;
    int intEnde  = objThisHitConn.intGetErrorAnzahl(); // Anzahl der Plausis
    
    if (pintPlausiNo > 0) {     // es gibt eine gültige Suchadresse
      if (pintPlausiNo > intEnde) { // Bsp: 3 Pls gefordert, nur 2 vorhanden
        failCmd("Suche "+pintPlausiNo+". Plausi nicht möglich, nur "+intEnde+" vorhanden");
      }
      intStart = pintPlausiNo;
      intEnde  = pintPlausiNo;
    }
    int i = intStart;
    
// loop through all relevant messages and match texts...
    while (!boolFound && i <= intEnde) {
      // The search stops at the first matching message, so MATCH_ variables describe that message.
      boolFound = sboolPerformRegex(pstrPattern,objThisHitConn.strGetErrorText(i++),boolThisRegexExactMatch);
    }
    
// fail depending on match and mode..
    if (pboolMatch) {    // verlange match
      if (!boolFound) {
        if (pintPlausiNo > 0)
          failCmd("regulärer Ausdruck nicht an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrPattern);
        else
          failCmd("regulärer Ausdruck nicht an Plausi-Position gefunden: " + pstrPattern);
      }
    } else {                 // verlange match-fail
      if (boolFound) {
        if (pintPlausiNo > 0) 
          failCmd("regulärer Ausdruck fälschlich an Plausi-Position " + pintPlausiNo + " gefunden: " + pstrPattern);
        else
          failCmd("regulärer Ausdruck fälschlich an Plausi-Position gefunden: " + pstrPattern);
      }
    }
  }
  
// NEUE Funktion, error text matches regex.                        
// Vergleicht errormessages für eine spezielle Plausinummer
  private void svoidAssertErrorRegex(int pintPlausiNo,
                                     boolean  pboolMatch,
                                     String   pstrPattern         ) {
    
    // Checks every message that carries the given plausibility number. In match mode all of them
    // must match, and in no-match mode none of them may match.
    boolean boolMessageFound = false;
    boolean boolFail = false;
    
    int intIdxEnde = objThisHitConn.intGetErrorAnzahl(); // Anzahl der Plausis
    
    // Scans all messages rather than stopping early. A single mismatching message sets boolFail
    // whatever the others did.
    for (int i = 1; i <= intIdxEnde; i++) {
      if (pintPlausiNo == objThisHitConn.intGetPlausinummer(i)){
        boolMessageFound = true;
        if (sboolPerformRegex(pstrPattern,objThisHitConn.strGetErrorText(i),boolThisRegexExactMatch)) {
          if(!pboolMatch)
            boolFail=true;
        } else {
          if(pboolMatch)
            boolFail=true; 
        }
      }
    }
    // show failure for this object if found...
    if (boolFail){
      if (pboolMatch) { // verlange match
        failCmd("regulärer Ausdruck nicht bei den Fehlermeldungen gefunden: " + pstrPattern);
      } else {   // verlange match-fail
        failCmd("regulärer Ausdruck fälschlich bei den Fehlermeldungen gefunden: " + pstrPattern);
      }
    }
    // A number that occurs in no message fails independently of the match mode.
    if (!boolMessageFound)   // es wurde keine Fehlermeldung mit dieser PlausiNr gefunden
      failCmd("gesuchte Plausinummer "+pintPlausiNo+" nicht in den Fehlermeldungen gefunden: "+pstrPattern);
  }

//---------------------- sonstige Helfer --------

  /**
   * Splits a string in fragment by delimiter.
   * If no delimiter is found then an array will be returned with
   * the string as single element.
   * If delimiter directly follows delimiter, then the array contains
   * an empty string in this place/index position.
   * If the string starts with delimiter, then first index will be empty string, also.
   * An empty string results in an empty array.
   * To get only a number of fragments, use limit (> 1) to set maximal number.
   * @param pstrString string to split in parts
   * @param pstrDelimiter string which delimits the parts
   * @return all fragments of this string
   */
  public static String[] getSplitted(String pstrString, String pstrDelimiter) {
    return getSplitted(pstrString, pstrDelimiter, -1);
  }

/** Splitts strings in fragments
 * Identical to {@link #getSplitted(String, String)} but contains another parameter to use only
 * a limit number of splittings.<br><br>
 * E.g. ("A,B,C,D,E,F,", ",", 3) results in ["A", "B", "C,D,E,F,"] while
 * (",", ",", 3) results in ["", ""].
 * @param pstrString string to split in parts
 * @param pstrDelimiter string which delimits the parts
 * @param pintLimit delimited only by first limit-1 fragments
 * @return member of parts as array
 */
  public static String[] getSplitted(String pstrString,
                                     String pstrDelimiter,
                                     int    pintLimit) {
    // Splits on a whole delimiter string, not on single characters. A limit of 0 or below means no
    // limit, and a limit of 1 returns the input unchanged as one element.
    int start;
    int i;
    // directly return null or empty list
    if (pstrString == null) return null;
    if (pstrString.length() == 0)
      return new String[0];
    if (pintLimit == 1)
      return new String[] { pstrString } ;
    boolean boolLimit=(pintLimit > 1);

    ArrayList list = new ArrayList();
    // z counts delimiters found. When it reaches the limit, the piece just added is dropped and
    // the remainder from that piece's start becomes the last element. For example, with limit 3,
    // "A,B,C,D" gives ["A","B","C,D"].
    start = 0; i = 0;
    int z = 0;
    // skip delimiter, once per char only
    while ((i = pstrString.indexOf(pstrDelimiter, start)) != -1) {
      list.add(pstrString.substring(start, i));
      if (boolLimit) {
        z++; if (z >= pintLimit) {
          // remove last substring and quit splitting, the rest starts with the removed substring
          list.remove(list.size() - 1);
          break;
        }
      }
      // Continues after the full delimiter. A delimiter at the very end therefore yields a
      // trailing empty element: "A," gives ["A",""].
      start = i + pstrDelimiter.length();
    }
    // add last string
    list.add(pstrString.substring(start));
    // convert into array
    String arr[] = new String[list.size()];
    list.toArray(arr);
    return (arr);
  }

/** Splitts strings in fragments
 * Identical to {@link #getSplitted(String, String)} but returns a list instead of an array.
 * @param pstrString string to split in parts
 * @param pstrDelimiter string which delimits the parts
 * @return member of parts as ArrayList
 */
  public static ArrayList getSplittedAsList(String pstrString,
                                            String pstrDelimiter      ) {
    return getSplittedAsList(pstrString, pstrDelimiter, -1);
  }

/** Splitts strings in fragments
 * Identical to {@link #getSplitted(String, String,int)} but returns a list instead of an array.
 * @param pstrString string to split in parts
 * @param pstrDelimiter string which delimits the parts
 * @param pintLimit delimited only by first limit-1 fragments
 * @return member of parts as ArrayList
 */
  public static ArrayList getSplittedAsList(String pstrString,
                                            String pstrDelimiter, 
                                            int    pintLimit      ) {
    // Passes null input through as null rather than an empty list.
    String arr[] = getSplitted(pstrString, pstrDelimiter, pintLimit);
    if (arr == null) 
      return null;
    else
      return new ArrayList(Arrays.asList(arr));
  }

  /** Zerlegt eine Parameterzeile in Fragmente.
   * Standard: Params durch Space oder Tabs getrennt, Anführungszeichen
   * gruppieren zusammengehörigen Text; die Anführungszeichen selbst werden entfernt.<br>
   * Leere Fragmente zwischen zwei Delimitern werden übergangen.
   * @param pstrLine Zeile, die in Teile zerlegt werden soll
   * @return Array aller Teile
   */
  protected String[] getArgsArray(String pstrLine) {
    return getArgsArray(pstrLine, " \t", -1, false);
  }

  protected String[] getArgsArray(String pstrLine,
                                  int    pintLimit) {
    return getArgsArray(pstrLine, " \t", pintLimit, false);
  }

  protected String[] getArgsArray(String  pstrLine,
                                  String  pstrDelimiter,
                                  int     pintLimit,
                                  boolean pboolDeleteQuotes) {
    ArrayList list = getArgsList(pstrLine, pstrDelimiter, pintLimit, pboolDeleteQuotes);
    return((String[]) list.toArray(new String[0]));
  }

  protected ArrayList getArgsList(String pstrLine) {
    return getArgsList(pstrLine, " \t", -1, false);
  }

  protected ArrayList getArgsList(String  pstrLine,
                                  String  pstrDelimiter,
                                  int     pintLimit,
                                  boolean pboolDeleteQuotes) {
    // Tokenises a line on any of the delimiter characters. A double quote also acts as a
    // delimiter, and text between two quotes is joined, delimiters included, into a single token
    // without the quotes.
    final int mode = 1;                   // ab jetzt als int darstellen
    if (pstrLine == null) {
      return null;
    }
    // A quote inside the delimiter set would clash with the quote handling added below, so it is
    // rejected.
    if (mode != 0 && pstrDelimiter != null && pstrDelimiter.indexOf('"') >= 0)
      throw new IllegalArgumentException("Cannot use quotes as delimiter!");
    // Anfaengliche Token durch Space oder TAB getrennt auffinden
    ArrayList list=new ArrayList();
    // A null delimiter returns the whole line as a single token.
    if (pstrDelimiter == null) {
      list.add(pstrLine); 
    } else {
      if (mode != 0)
        pstrDelimiter = "\""+pstrDelimiter;
      int position = 0;
      int nextdel = 0;
      String partial = null;   // > null in quoted mode, remember second part of quoted string
      int limited = 0;
      while (position < pstrLine.length()) {
        nextdel = HitScript.indexOfOne(pstrLine, pstrDelimiter, position);
        if (nextdel < 0)
          nextdel = pstrLine.length();      // kompletten Rest in ein Token nehmen
        boolean isquote = (mode != 0 && nextdel < pstrLine.length()
                           && pstrLine.charAt(nextdel)=='"');
        boolean quoted = (isquote || (partial != null));
        // Skips empty tokens between adjacent delimiters. Inside quotes, empty pieces are kept so
        // the delimiters between them survive.
        if (position != nextdel || quoted) {            // nur wenn das Token nicht ohnehin nur aus dem Delimiter besteht...
          if (partial==null) {
            limited++;
            // Once the limit count is reached, the rest of the line becomes the last token. This
            // does not happen when the token is inside or starts a quote.
            if (pintLimit > 0 && limited >= pintLimit && !quoted) {
              nextdel = pstrLine.length();      // kompletten Rest in ein Token nehmen
            }
          }
          String nextstring = pstrLine.substring(position, nextdel);
          if (isquote) {                     // Anfuehrungszeichen gefunden
            if (partial == null) {          // ...startet hier ein QuotedString?
              // An empty string, not null, marks that an opening quote was seen and collection has
              // begun.
              partial = "";
              nextstring = null;
            } else {                        // ...endet hier ein QuotedString?
              // The closing quote ends the token, so the text collected so far plus the last piece
              // becomes one element.
              nextstring = partial + nextstring;
              partial = null;           // naechstes Wort ist nicht mehr gequotet!
            }
          } else {
            if (partial != null) {
              // innerhalb des gequoteten Bereichs auch das Trennzeichen anfuegen
              partial += nextstring + (nextdel < pstrLine.length() ? "" + pstrLine.charAt(nextdel): "");
              nextstring = null;
            }
          }
          if (nextstring != null) {
            list.add(nextstring);
          }
        }
        // Steps over the single delimiter character just found.
        position = nextdel+1;
      }
      // A quote that is never closed still yields its collected text as the last token.
      if (partial != null) 
        list.add(partial);    // add incomplete sub-string if end-quoting is missing
    }

    return(list);
  }

  /** Finds the first position of any character of a delimiter string in a given string.
   * @param pstrString string to find delimiters in
   * @param pstrDelimiterChars string of delimiter characters
   * @param pintStart start searching from this position
   * @return the position of the first character found, or -1 if none is found
   */
    public static int indexOfOne(String pstrString,
                                 String pstrDelimiterChars,
                                 int pintStart            ) {
    // The start value lies past the end of the string, so any real hit is smaller and "no hit" is
    // detectable afterwards.
    int posFound = 1 + pstrString.length();    // found position: outside the string!
    int posCurrent;     // new found position
    for (int i = 0; i < pstrDelimiterChars.length(); i++) {
      // Takes the earliest position of any delimiter character at or after pintStart.
      posCurrent=pstrString.indexOf(pstrDelimiterChars.charAt(i), pintStart);
      if (posCurrent >= 0 && posFound > posCurrent)
        posFound = posCurrent;
    }
    if(posFound>pstrString.length())
      posFound = -1;    // not found
    return posFound;
  }
  
  /** Shift (first or more) element from an array of strings.
   * @param pstrArray array to remove element from
   * @param pintShift shift size (>0: discard first n elements, 0: discard nothing, <0: prepend n empty elements)
   * @return new array without first n elements
   */
  public static String[] shiftArray(String[] pstrArray) { return shiftArray(pstrArray,1); }
  /**
   * A positive shift drops leading elements and a negative one prepends null slots. For example,
   * ["a","b"] with -1 gives [null,"a","b"]. A shift larger than the length is rejected.
   */
  public static String[] shiftArray(String[] pstrArray, int pintShift) {
    String newArray[] = null;           // output: new array
    if(pstrArray == null) return null;  // protect from upcoming null exception
    if(pintShift > pstrArray.length)
      throw new IllegalArgumentException("Es können nicht mehr Elemente entfernt werden, als das Array hat.");
    int newSize = pstrArray.length-pintShift;
    newArray = new String[newSize];
    // Covers shifting away every element, and also an empty input with shift 0.
    if(newSize==0) {
      return newArray;
    }
    if(pintShift>=0)
      System.arraycopy(pstrArray, pintShift, newArray, 0, newSize);
    // negative shift: leading elements stay null
    else {
      System.arraycopy(pstrArray, 0, newArray, -pintShift, pstrArray.length);
    }
    return newArray;
  }

  /**
   * Liest Zahlen als BigDecimals aus dem String ein.
   * Enthaelt der String ein ';', dann ist dieses der Trenner,
   * sonst gilt das Blank als Trenner.
   * 
   * @param pstrText String mit den eingelesenen Zahlen.
   * @return Liefert einen BigDecimal-Array mit den "geparsten" Zahlen, oder null bei Fehlern.
   */
  private BigDecimal[] saobjGetBigDecimals(String pstrText) {
	  // Uses ';' as the separator if it occurs anywhere in the text, otherwise a blank. Mixed
	  // input such as "1 2;3" is therefore split only at ';'.
	  char delimiter = (pstrText.indexOf(';') >= 0 ? ';' : ' ');
	  CsvTokenizer objToken = new CsvTokenizer(pstrText, delimiter);
	  String strValues[] = objToken.astrGetStringArray();
	  BigDecimal[] value = new BigDecimal[strValues.length];
	  int j = 0;
	  try {
		  for (int i = 0; i < strValues.length; i++) {
			  // ignore empty values...
			  if (strValues[i].length() > 0) {
				  // only digits and spaces allowed
				  for (int k = 0; k < strValues[i].length(); k++) {
					  char c = strValues[i].charAt(k);
					  // Only digits and space characters are accepted, so a sign, decimal point or
					  // exponent makes the whole result null.
					  if (Character.isDigit(c) || Character.isSpaceChar(c))
						  ;
					  else
						  throw (new Exception());
				  }
				  // j counts only non-empty values, so empty fields leave no gaps in the array.
				  value[j++] = new BigDecimal(strValues[i]);
			  }
		  }
		  // if empty values were given, shrink the resulting array
		  if (j != strValues.length) {
			  BigDecimal tmp[] = new BigDecimal[j];
			  System.arraycopy(value, 0, tmp, 0, j);
			  value = tmp;
		  }
	  } catch (Exception objExcept) {
		  value = null;
	  }
	  return (value);
  }

  /**
   * Liest Zahlen aus dem String ein. Enthaelt der String ein ';', dann ist
   * dieses der Trenner, sonst gilt das Blank als Trenner.
   * 
   * @param pstrText String mit den eingelesenen Zahlen.
   * @return Liefert einen int-Array mit den "geparsten" Zahlen, oder null bei Fehlern.
   */
  private int[] saintGetParameter(String pstrText) {
	  // Uses the same separator rule as saobjGetBigDecimals. Any value that HitHelpers.sobjInteger
	  // rejects by throwing turns the whole result into null.
	  char delimiter = (pstrText.indexOf(';') >= 0 ? ';' : ' ');
	  CsvTokenizer objToken = new CsvTokenizer(pstrText, delimiter);
	  String strValues[] = objToken.astrGetStringArray();
	  int value[] = new int[strValues.length];
	  int j = 0;
	  try {
		  for (int i = 0; i < strValues.length; i++) {
			  // ignore empty values...
			  if (strValues[i].length() > 0) {
				  value[j++] = HitHelpers.sobjInteger(strValues[i]);
			  }
		  }
		  // if empty values were given, shrink the resulting array
		  if (j != strValues.length) {
			  int tmp[] = new int[j];
			  System.arraycopy(value, 0, tmp, 0, j);
			  value = tmp;
		  }
	  } catch (Exception objExcept) {
		  value = null;
	  }
	  return (value);
  }

  protected String getDuration(long plngDuration) {
    return getDuration(plngDuration, true);
  }

  /**
   * Formats milliseconds as days, hours, minutes and seconds, leaving out leading zero units. For
   * example, 3723456 gives "1h02m03.456s", and 45000 gives "45.0s".
   */
  protected String getDuration(long plngDuration, boolean pboolMillis) {
    String strOut = "";
    long msec = plngDuration % 1000;
    plngDuration /= 1000;
    strOut += (pboolMillis ? "."+msec : "") + "s";
    // Durations under one second show only the fraction, for example 250 gives "0.250s".
    if(plngDuration==0) return "0" + strOut;
    long sec = plngDuration % 60;
    plngDuration /= 60;
    strOut = sec + strOut;
    // Seconds and minutes are padded to two digits only when a larger unit follows, so "2m05.0s"
    // but "5.0s". Hours are never padded.
    if(plngDuration > 0 && sec < 10)    // fill-up with leading "0"?
      strOut = "0" + strOut;
    if(plngDuration==0) return strOut;
    long min = plngDuration % 60;
    plngDuration /= 60;
    strOut = min+"m" + strOut;
    if(plngDuration > 0 && min < 10)    // fill-up with leading "0"?
      strOut = "0" + strOut;
    if(plngDuration==0) return strOut;
    long h = plngDuration % 24;
    plngDuration /= 24;
    strOut = h+"h" + strOut;
    if(plngDuration==0) return strOut;
    strOut = plngDuration+"d " + strOut;
    return strOut;
  }

  
  /**
   * Treats a line equal to the wildcard string as matching anything. A line starting with the
   * wildcard matches if the rest of it occurs anywhere in the other line. For example, with "*",
   * "*abc" matches "x abc y". A null wildcard never matches.
   */
  protected boolean blnEqualsWild(String pstrWildCardString, String pstrString1, String pstrString2){
    boolean boolWildMatch=false;
    int intWildLen;
    
    if(pstrWildCardString != null){
      if(pstrString1.equals(pstrWildCardString) || pstrString2.equals(pstrWildCardString)){
        // a line consisting only of the wildcard string matches anything
        boolWildMatch=true;
      }
      else{
        intWildLen=pstrWildCardString.length();
        if(pstrString1.startsWith(pstrWildCardString)){
          // check rest of Source
          if(pstrString2.indexOf(pstrString1.substring(intWildLen)) >= 0) {
            boolWildMatch=true;
          }
        }
        
        if(!boolWildMatch){
          if(pstrString2.startsWith(pstrWildCardString)){
            // check rest of Target
            if(pstrString1.indexOf(pstrString2.substring(intWildLen)) >= 0){
              boolWildMatch=true;
            }
          }
        }
      }
    }
    
    return(boolWildMatch);
  }

  /** Searches for a text in a string using a regular expression..
   * @param pstrRegExPattern pattern containing the regular expression
   * @param pstrSearchInString string which is matched by the pattern
   * @param boolExactMatch true, if pattern must match entire string
   * @return true if string contains/matches the pattern, or false otherwise
   */
  protected boolean sboolPerformRegex(String pstrRegExPattern,
                                      String pstrSearchInString,
                                      boolean boolExactMatch) {
    // Compiles pstrRegExPattern with Perl 5 syntax and tests it against pstrSearchInString. With
    // boolExactMatch the whole string must match; otherwise any occurrence is enough.
    Pattern expTmp = null;
    PatternMatcher xmatch = null;
    
    // compile regex (regular expression) in Pattern class
    PatternCompiler compiler = new Perl5Compiler();
    xmatch = new Perl5Matcher();
    try {
      expTmp = compiler.compile(pstrRegExPattern);
    }
    catch (MalformedPatternException e) {
      failCmd("Fehler in regulärem Ausdruck /" + pstrRegExPattern + "/: Regex exception" + e.getMessage());
    }
    // Pattern found, perform search
    boolean resultContains;
    if (boolExactMatch)
      resultContains = xmatch.matches(pstrSearchInString, expTmp);
    else
      resultContains = xmatch.contains(pstrSearchInString, expTmp);

    // Bisherige store-Variablen loeschen!
    try {
      // Removes the MATCH_ variables of the previous match first, so a failed match leaves none
      // behind. If MATCH_COUNT is absent or not a number, the exception skips the removal.
      int groups=Integer.parseInt((String)objThisUserVars.get("MATCH_COUNT"));
      for(int i=0; i<groups; i++)
        objThisUserVars.remove("MATCH_"+i,true);
      objThisUserVars.remove("MATCH_COUNT",true);
      
    } catch (Exception e) {
    }
    // store the groups of this match
    if(resultContains){
      MatchResult matchres=xmatch.getMatch();
      // groups() includes group 0, the whole match. For example, "(a)(b)" on "ab" stores
      // MATCH_COUNT 3 and MATCH_0 to MATCH_2.
      int groups = matchres.groups();
      objThisUserVars.put("MATCH_COUNT", ""+groups,true);
      for(int i=0; i<groups; i++){
        objThisUserVars.put("MATCH_"+i, matchres.group(i),true);
      }
    }
    
    return resultContains;
  }
  
  /** Converts bytes and returns them as formatted MB-String.
   * Formatiert immer mit einer Nachkommastelle.
   */
  protected String getMB(long lngByte) {
    // Fixed English symbols make the output always use '.' for decimals and ',' for grouping,
    // whatever the default locale. For example, 1572864 bytes gives "1.5 MB".
    Locale locEnglish=Locale.ENGLISH;       // work with English strings since floats are used
    NumberFormat nf = new DecimalFormat("#,##0.0", new DecimalFormatSymbols(locEnglish));
    return nf.format(lngByte/1024./1024.)+" MB";
  }

  protected String strGgfFromFile(String pstrFile) throws Exception{
    // check whether the entry-string is an expression containing a reference to an expression file ?
    // if the first character is "#" or "@", read the specified pin-value(s)
    if (pstrFile.startsWith("#") || pstrFile.startsWith("@")) {
      HitPinIni objPinIni = HitPinIni.fromParam(pstrFile);
      pstrFile = objPinIni.getPinOriginal();
    }
    return pstrFile;
  }

    
    
  /**
   * Compares two files line by line. The optional third argument is a wildcard string. The
   * severity becomes the number of differing lines; lines accepted by the wildcard are logged but
   * not counted.
   */
  public void svoidFileCompare(String args){
    String[] liste=(new CsvTokenizer(args," ")).astrGetStringArray();
    
    int anzListval=(liste==null ? 0 : liste.length);
    
    String strZeile1=null;
    String strZeile2=null;
    String strOptWildCardString=null;
    
    int lineOutside=0;
    int lineMismatch=0;
    
    BufferedReader reader1=null, reader2=null;
    
    try{
      if(anzListval==2 || anzListval==3){
        String fileName1=liste[0];
        String fileName2=liste[1];
        
        try{
          reader1=new BufferedReader(new FileReader(fileName1));
        }
        catch(Exception e){
          failCmd("Kann Source nicht lesen, Filename:"+fileName1+";");
        }
        try{
          reader2=new BufferedReader(new FileReader(fileName2));
        }
        catch(Exception e){
          failCmd("Kann Target nicht lesen, Filename:"+fileName2+";");
        }
        
        if(anzListval==3){
          strOptWildCardString=liste[2];
        }
        
        strZeile1=reader1.readLine();
        strZeile2=reader2.readLine();
        // Runs until both files are exhausted. A line present in only one file fails the command
        // with its line number.
        while(strZeile1 != null || strZeile2 != null){
          lineOutside++;
          
          
          if(strZeile1 == null){
            failCmd("Zeile "+lineOutside+" in Source nicht gefunden");
          }
          else if(strZeile2 == null){
            failCmd("Zeile "+lineOutside+" in Target nicht gefunden");
          }
          else if (!strZeile1.equals(strZeile2)){
            if(blnEqualsWild(strOptWildCardString, strZeile1, strZeile2)){
              log("Zeile "+lineOutside+" entspricht Wildcard, Source=<" + strZeile1 + ">, Target=<" + strZeile2 + ">");
            }
            else{
              log("Zeile "+lineOutside+" unterschiedlich, Source=<" + strZeile1 + ">, Target=<" + strZeile2 + ">");
              lineMismatch++;
            }
          }
            
            strZeile1=reader1.readLine();
            strZeile2=reader2.readLine();
          }
          reader1.close();
          reader1=null;
          reader2.close();
          reader2=null;
        }
        else{
          failCmd("falsche Anzahl Makro-Argumente");
        }
    }
    catch(Exception e){
      failCmd("Exception:"+e.toString());
    }
    // always close the readers, also when an exception occurred before the regular close
    finally{
      if(reader1 != null){
        try {
          reader1.close();
        }
        catch (IOException e) {
          // ignore, if readers are closed already
        }
        reader1 = null;
      }
      if(reader2 != null){
        try {
          reader2.close();
        }
        catch (IOException e) {
          // ignore, if readers are closed already
        }
        reader2 = null;
      }
    }
    
    if(lineMismatch==0)
      log("ausgeführt. Dateien identisch, Zeilen="+lineOutside+", SCHWERE=0");
    else
      log("ausgeführt. Dateien unterschiedlich, Zeilen="+lineOutside+", SCHWERE="+lineMismatch);
    // Severity is the mismatch count, so 0 means the files were equal apart from wildcard lines.
    intThisLetzteSchwere=lineMismatch;
  }
  
  
  protected void svoidPrintFile(String args){
    String[] liste=(new CsvTokenizer(args," ")).astrGetStringArray();
        
    int anzListval=(liste==null ? 0 : liste.length);
    
    BufferedReader reader=null;
    
    int lineOutside=0;
    String strZeile=null;
    
    // Line numbering is switched off while the file is printed and the saved setting is restored
    // afterwards. The restore is repeated after the finally block so it also happens after an
    // exception.
    boolean boolUseLinenumbers2=boolThisUseLinenumbers;
    try{
      if(anzListval==1){
        String fileName=liste[0];
        
        try{
          reader=new BufferedReader(new FileReader(fileName));
        }
        catch(Exception e){
          failCmd("Kann Datei nicht lesen, Filename:"+fileName+";");
        }
        log("############### START: " + fileName);
        // inhibit "useLinenumber" for print
        boolThisUseLinenumbers=false;
        
        strZeile=reader.readLine();
        while(strZeile != null){
          lineOutside++;
          
          // Each file line is logged as it is; lineOutside only counts the lines for the summary.
          log(strZeile);
          
          strZeile=reader.readLine();
        }
        // reset "useLinenumber" from print
        boolThisUseLinenumbers=boolUseLinenumbers2;
        
        reader.close();
        reader=null;
        log("############### ENDE: " + fileName);
      }
      else{
        failCmd("falsche Anzahl Makro-Argumente");
      }
    }
    catch(Exception e){
      failCmd("Exception:"+e.toString());
    }
    // always close the reader, also when an exception occurred before the regular close
    finally{
      if(reader != null){
        try {
          reader.close();
        }
        catch (IOException e) {
          // ignore, if readers are closed already
        }
        reader = null;
      }
    }
    boolThisUseLinenumbers=boolUseLinenumbers2;
    
    log("ausgeführt. Zeilen="+lineOutside);
    intThisLetzteSchwere=0;
  }

  
  
  protected void svoidDeleteFile(String args){
    String[] liste=(new CsvTokenizer(args," ")).astrGetStringArray();
        
    int anzListval=(liste==null ? 0 : liste.length);
    
    File myFile=null;
    
    // Severity starts at 0 and becomes 1 only when File.delete reports false, for example because
    // the file is missing. A failed delete is logged, not failed.
    intThisLetzteSchwere=0;
    
    try{
      if(anzListval==1){
        String fileName=liste[0];
        
        try{
          myFile=new File(fileName);
          if(!myFile.delete())
            intThisLetzteSchwere=1;
        }
        catch(Exception e){
          failCmd("Kann Datei nicht lesen, Filename:"+fileName+";");
        }
      }
      else{
        failCmd("falsche Anzahl Makro-Argumente");
      }
    }
    catch(Exception e){
      failCmd("Exception:"+e.toString());
    }
    if(intThisLetzteSchwere==0)
      log("ausgeführt. Delete erfolgreich, SCHWERE=0");
    else
      log("ausgeführt. Delete fehlgeschlagen, SCHWERE=1");
  }
} // class
