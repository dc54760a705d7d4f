package Javatest.tests;
import OblaLor.ExtendedInput;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.InputCooking;

import Javatest.ServerTestCase;
import java.util.Vector;

/**
 * Tests input normalisation and SQL value cooking of ExtendedInput and InputCooking; the
 * strThisLast* fields carry expected values from one voidExtendedInput call to the next, so call
 * order within one test matters.
 */
public class HitHelpersTest extends ServerTestCase {

  private String strThisLastInput = "";
  private String strThisLastNormKurz = "";
  private String strThisLastNormLang = "";
  private String strThisLastHitQL = "";
  private String strThisLastSQL = "";

  private void voidExtendedInputSome(String pstrSpName,  // welche Spalte (→ Member)
                                     String[] parstrInputsToTest) {
    ExtendedInput objEingabe;
    String strSqlPart1,strNorm;
    String strMarkers;
    long lngUmf;
    try {
      objEingabe = objInputFactory(pstrSpName);

      for (int i=0; i<parstrInputsToTest.length; i++) {
        System.err.println("Test ="+parstrInputsToTest[i]+";");
        strNorm = objEingabe.strGetNormiert(parstrInputsToTest[i], true
                                            , false /* nicht ND6*/);
        System.err.println("L1="+strNorm.length());
        strMarkers = objEingabe.strGetSqlPartWithMarker();
        System.err.println("M1="+strMarkers+";");
        strSqlPart1 = strCookParameterString(strMarkers, objEingabe);
        System.err.println("V1="+strSqlPart1+";");
        lngUmf = objEingabe.lngGetUmfang();
        System.err.println("Umf="+lngUmf+";");
      } // end of for ()
    }
    catch (Exception ex) {
      ex.printStackTrace();    }

  }
///////////////////////////////////////////////////////////////////////////////////////////////////
  private void voidExtendedInput(long plngEW,        // erwartete Anz. Resultate
                                 String pstrSpName,  // welche Spalte (→ Member)
                                 String pstrInput,   // die zu testende Eingabe
                                 String pstrNormKurzEW, // die nachzuweisende Normierung
                                 String pstrNormLangEW,
                                 String pstrHitQLEW,
                                 String pstrSqlEW) throws Exception
  {
    // Nachfolgende Tests können Eingabe-spezifische Beispiele propagieren
    if (pstrNormKurzEW==null) pstrNormKurzEW=strThisLastNormKurz;
    else strThisLastNormKurz = pstrNormKurzEW;
    // A null expectation reuses the last non-null one, so a run of inputs that must normalise
    // alike only needs the first call to spell it out; a non-null value replaces it for later
    // calls.
    if (pstrNormLangEW==null) pstrNormLangEW=strThisLastNormLang;
    else strThisLastNormLang = pstrNormLangEW;
    if (pstrHitQLEW==null) pstrHitQLEW=strThisLastHitQL;
    else strThisLastHitQL = pstrHitQLEW;
    if (pstrSqlEW==null) pstrSqlEW=strThisLastSQL;
    else strThisLastSQL = pstrSqlEW;
    ExtendedInput objEingabe = objInputFactory(pstrSpName);
    // Set when any of the four normalisations throws; the SQL and result count checks below are
    // then skipped, since objEingabe may hold state from a failed run.
    boolean blnAbbruch = false; // wird geänd. falls schon die erste Norm. kracht
    String strSqlPart1, strNorm,strNormNorm;
    try {
      // Als-Ob "erste" Normierung basiert auf der User-Eingabe
      strNorm = objEingabe.strGetNormiert(pstrInput, true /*Kurz*/, false /*ND6*/);
      try {
        // Normalising the already normalised text must give the same result, so the normalisation
        // is checked to be idempotent.
        strNormNorm = objEingabe.strGetNormiert(strNorm, true, false); // zweite Norm. der ersten Normierung
      } catch (HitException hx) {
        // An exception is turned into "{...}" text so it can be compared with an expected string;
        // a test can thus expect a specific failure.
        strNormNorm = "{" + hx.toString() + "}";
        blnAbbruch = true;
      } // end of try-catch

    } catch (HitException hx) {
      strNorm = "{" + hx.toString() + "}";
      // With no first result there is nothing to normalise again, so null marks the idempotency
      // check as skipped below.
      strNormNorm = null; // Gar kein Vergleich
      blnAbbruch = true;
    } // end of try-catch

    // Jetzt die "L A N G E" Variante
    String strNormLangNorm, strNormLang;
    try {
      // Same pair of checks for the long form (second argument false instead of true).
      strNormLang = objEingabe.strGetNormiert(pstrInput, false /*Kurz*/, false /*ND6*/);
      try {
        strNormLangNorm = objEingabe.strGetNormiert(strNormLang, false, false); // zweite Norm. der ersten Normierung
      } catch (HitException hx) {
        strNormLangNorm = "{" + hx.toString() + "}";
        blnAbbruch = true;
      } // end of try-catch

    } catch (HitException hx) {
      strNormLang = "{" + hx.toString() + "}";
      strNormLangNorm = null; // Gar kein Vergleich
      blnAbbruch = true;
    } // end of try-catch

    // Normierung und Normierung der Normierung müssen gleich dem Erwarteten sein
    assertEquals(pstrNormKurzEW, strNorm);
    // Both the first and the second normalisation are compared with the same expected value.
    if (strNormNorm != null) assertEquals(pstrNormKurzEW, strNormNorm);
    assertEquals(pstrNormLangEW, strNormLang);
    if (strNormLangNorm != null) assertEquals(pstrNormLangEW, strNormLangNorm);
    // Der Test hat nur Sinn bei valider Norm. (wg. Member in objEingabe!)
    if (!blnAbbruch) {
      // This relies on the markers and parameters left in objEingabe by the last strGetNormiert
      // call, which was the long normalisation.
      strSqlPart1 = strCookParameterString(objEingabe.strGetSqlPartWithMarker(), objEingabe);
      // A null SQL expectation here means none was ever set; an empty string, the initial value,
      // is still compared.
      if (pstrSqlEW != null) assertEquals(pstrSqlEW, strSqlPart1);
      int intKomp = objEingabe.intGetComplexity();
      System.err.println("Komplexität:" + intKomp + ", ParmVal:" + HitHelpers.sstrToString(objEingabe.objGetVectParmVal()));
      java.util.Vector vectUgOg = objEingabe.objGetVectKompMinUgMaxOg();
      // The bounds are only printed, for complexity 4 or less; elements 0 and 1 are cast to String
      // and would fail if the vector held other types.
      if (vectUgOg != null && intKomp <= 4) {
        String strUG = (String) vectUgOg.elementAt(0);
        String strOG = (String) vectUgOg.elementAt(1);
        System.err.println("Kompe - UG:" + vectUgOg.elementAt(0) + "/" + strUG + ", OG:" + vectUgOg.elementAt(1) + "/" + strOG);
      }
      assertEquals(plngEW, objEingabe.lngGetUmfang());
    }
  }
////////////////////////////////////////////////////////////////////////////////////////////////////
  // <Input> kommt als "Label" für verschiedene Spalten (→ Member)
  private ExtendedInput objInputFactory(String pstrInput) throws Exception {
    ExtendedInput objRet=null;
    // Maps a test label to an ExtendedInput with a fixed field name; the third argument is the
    // format number used by InputCooking (0 text, 1 and 2 coded, 4 time, 5 date, 6 timestamp, as
    // the tests below use them), the fourth the code set or null.
    if (pstrInput.equals("BNR15")) objRet = new ExtendedInput("FELD_BEZ", null, 1, "<BNR>");
    else if (pstrInput.equals("LOM")) objRet = new ExtendedInput("FELD_BEZ", null, 1, "<LOM>");
    else if (pstrInput.equals("BVD_ERG")) objRet = new ExtendedInput("FELD_BEZ", null, 2, "BVD_ERG");
    else if (pstrInput.equals("RASSE")) objRet = new ExtendedInput("FELD_BEZ", null, 2, "RASSE");
    else if (pstrInput.equals("NOCODE")) objRet = new ExtendedInput("FELD_BEZ", null, 2, null);
    else if (pstrInput.equals("TEXT")) objRet = new ExtendedInput("FELD_BEZ", null, 0, null);
    else if (pstrInput.equals("DATUM")) objRet = new ExtendedInput("FELD_BEZ", null, 5, null);
    else if (pstrInput.equals("ZEIT")) objRet = new ExtendedInput("FELD_BEZ", null, 4, null);
    else if (pstrInput.equals("TIMEST")) objRet = new ExtendedInput("FELD_BEZ", null, 6, null);
    else throw new Exception("objInputFactory - falsche Spalte:" + pstrInput + ";");
    // Unknown labels throw, so a mistyped label fails the test instead of yielding null.
    return objRet;
  }
///////////////////////////////////////////////////////////////////////////////////////////////
  public final String strCookParameterString(String pstrMarkers, ExtendedInput objThisInput) {
    // Replaces each '?' in pstrMarkers, in order, with the cooked value of the next parameter from
    // objGetVectParmVal. Example: markers "X = ?" with parameter "09 123" becomes "X = " followed
    // by the cooked value for that field's format.
    Vector objVectParms = objThisInput.objGetVectParmVal();
    int intParmLen, intMarkerCount=objVectParms.size();
    // Without parameters the markers are returned unchanged.
    if (intMarkerCount==0) return pstrMarkers.toString();
    intParmLen = pstrMarkers.length();
    // Sicherheitshalber erstmal alle Parm in StringBuffer zusammenbauen
    StringBuffer objRet = new StringBuffer(intParmLen + intMarkerCount*20);
    char chrThis;
    String strThisParmVal;
    for (int i=0, intMarkers=0; i<intParmLen; i++) {
      chrThis = pstrMarkers.charAt(i);
      if (chrThis=='?') {
        // More '?' than parameters makes elementAt throw; fewer leaves trailing parameters unused.
        // A '?' inside a literal in the markers is replaced too.
        strThisParmVal = (String) objVectParms.elementAt(intMarkers++);
        // A null result from cooking is appended as the text "null".
        objRet.append(InputCooking.sstrCookSqlAlleNachCodesetUndName(objThisInput.intThisFormat
                                                       , strThisParmVal
                                                       , objThisInput.strThisFldName
                                                       , null));
      } // end of if ()
      else objRet.append(chrThis);
    } // end of for ()
    return objRet.toString();
  }

  public void testSstrCookSqlAlleNachCodesetUnde() {

  }
  ////////////////////////////////////////////////////////////////////////////////////////////////
  private String strProcess(int pintMode, String pstrValue, String pstrSpName, String pstrID) {
    // Turns a range part into text; a HitException becomes "{...}" text like in voidExtendedInput.
    try{return InputCooking.sobjGetRangePart(pintMode
                                            , pstrValue
                                            , pstrSpName
                                            , null
                                            , pstrID
                                            , '\0'
                                            ).strToString(true, false
                                            );} catch (HitException ex){return "{"+ex.toString()+"}";} 
  }
  ////////////////////////////////////////////////////////////////////////////////////////
  public void testSstrCookSqlAlleNachCodesetUndName() {
    try{
      // Belegnr (mit und ohne am Ende weggenomm. Zeichen)
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 7890", "pstrFldName", "<BNR>"));
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   123 456 7890", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   123 456 7890", "pstrFldName", "<BNR>"));
      // Die selben wie oben, nun aber als Begriffe mit passendem Code und Label
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 7890", "BNR15", null));
      assertEquals("276091234567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   123 456 7890", "BNR15_P", null));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   123 456 7890", "UNTS_BNR", null));
      // Dropping trailing digits from the full form is rejected: the long form must be complete.
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 789", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 78", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 7", "pstrFldName", "<BNR>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   123 456 ", "pstrFldName", "<BNR>"));
      // Mit führ. Blanks
      assertEquals("9123456789", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  09123456789   ", "pstrFldName", "<BNR>"));
      assertEquals("912345678", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  0912345678   ", "pstrFldName", "<BNR>"));
      assertEquals("91234567", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  091234567   ", "pstrFldName", "<BNR>"));
      assertEquals("9123456", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"  09123456   ", "pstrFldName", "<BNR>"));
      // Test für LOM, jeweils lang mit und ohne am Ende weggenomm. Zeichen
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 7890", "pstrFldName", "<LOM>"));
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   1 456 7890", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   1 456 7890", "pstrFldName", "<LOM>"));
      // Gegen Begriff
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 7890", "LOM", null));
      assertEquals("276000914567890", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"27609   1 456 7890", "LOM_MUTT", null));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"DE609   1 456 7890", "UNTS_LOM", null));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 789", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 78", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 7", "pstrFldName", "<LOM>"));
      assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"09   1 456 ", "pstrFldName", "<LOM>"));
      // Mit führ. Blanks
      assertEquals("91456789", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"     091456789", "pstrFldName", "<LOM>"));
      assertEquals("9145678", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"     09145678", "pstrFldName", "<LOM>"));
      assertEquals("914567", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"     0914567", "pstrFldName", "<LOM>"));
      assertEquals("91456", InputCooking.sstrCookSqlAlleNachCodesetUndName(1,"    091456 ", "pstrFldName", "<LOM>"));
      // Drei numerische Formate, jeweils ohne und mit Code

      int intMode;
      // Formats 9, 8 and 1 without a code set take plain decimals; 1 only treats BNR/LOM specially
      // when it has a code set or matching name.
      for (int i=0; i<3; i++) {
          if (i==0) intMode = 9 ;
          else if (i==1) intMode = 8 ;
          else intMode = 1 ;
          for (int j=0; j<2; j++) {
            String strCodeN=null;
            if (j != 0)   strCodeN="JA";
            System.out.println("Format-Idx:" + i + ", Format-Hash:" + intMode + ", Code:" + strCodeN);
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"09   1 456 7890", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"27609   1 456 7890", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"DE609   1 456 7890", "pstrFldName", strCodeN));
           // Reale Dezimalzahlen werden zugelassen
           assertEquals("12345.67890", InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  12345.67890     ", "pstrFldName", strCodeN));
           // The comma is taken as decimal separator and dots as thousands separators, so
           // "1.234.5678,90" gives "12345678.90", while the English style "1,234,5678.90" and
           // inner blanks are rejected.
           assertEquals("12345.67890", InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  12345,67890     ", "pstrFldName", strCodeN));
           assertEquals("12345678.90", InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  1.234.5678,90   ", "pstrFldName", strCodeN));
           assertEquals(null,  InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  1,234,5678.90   ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  12 345.678 90   ", "pstrFldName", strCodeN));
// (wissenschaftliche) Exponentialdarstellung geht natürlich überhaupt nicht mehr.
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  15.67E2  ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( intMode, "  ABK  ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"  ABK  ", "pstrFldName", strCodeN));
          } // end of for ()
      } // end of for ()
      for (int j=0; j<2; j++) {
        String strCodeN=null;
        if (j != 0)   strCodeN="JA";
        System.out.println("Code:" + strCodeN);

        // Format 2 without a code set accepts only values that fit the check it makes: "032767"
        // gives "32767", but "03276722" only passes with a code set, and then keeps its leading
        // zero.
        assertEquals(j==0?null:"03276722", InputCooking.sstrCookSqlAlleNachCodesetUndName(2,"    03276722   ", "pstrFldName", strCodeN));
        assertEquals("32767", InputCooking.sstrCookSqlAlleNachCodesetUndName(2,"    032767     ", "pstrFldName", strCodeN));

        assertEquals( j==0?null:"02012345678", InputCooking.sstrCookSqlAlleNachCodesetUndName(2,"  02012345678", "pstrFldName", strCodeN));
        // Format 3 accepts "02012345678" without a code set and drops the leading 0; the 16-digit
        // value needs a code set.
        assertEquals("2012345678", InputCooking.sstrCookSqlAlleNachCodesetUndName(3,"  02012345678", "pstrFldName", strCodeN));
         assertEquals(j==0?null:"4760914567890123", InputCooking.sstrCookSqlAlleNachCodesetUndName(3,"4760914567890123", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "DE609   1 456 7890", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  12345.67890     ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  12345,67890     ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  1.234.5678,90   ", "pstrFldName", strCodeN));
           assertEquals(null,  InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  1,234,5678.90   ", "pstrFldName", strCodeN));
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  12 345 678 90   ", "pstrFldName", strCodeN));
// (wissenschaftliche) Exponentialdarstellung geht natürlich überhaupt nicht mehr.
           assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 2, "  15.67E2  ", "pstrFldName", strCodeN));
           // Letters only pass format 2 with a code set.
           assertEquals( j==0?null:"ABK", InputCooking.sstrCookSqlAlleNachCodesetUndName( 2,"  ABK  ", "pstrFldName", strCodeN));
      
      
      } // end of for (int j=0; )
   // Date
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.2010", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31/12/2010", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31 12 2010", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31-12-2010", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "2010-12-31", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "20101231", "pstrFldName", null));
        assertEquals("'2010-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.10", "pstrFldName", null));
        assertEquals("'2090-12-31'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.90", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.12.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "31.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 5, "1", "pstrFldName", null));
      // Und nun Zeitstempel
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010", "pstrFldName", null));
        assertEquals("'2010-12-31-12.45.59.123456'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010.12.45.59.123456", "pstrFldName", null));
        assertEquals("'2010-12-31-12.45.59.123456'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010/12:45.59.123456", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.2010.12.45.60.123456", "pstrFldName", null));
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31/12/2010", "pstrFldName", null));
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31 12 2010", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31-12-2010", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "2010-12-31", "pstrFldName", null));
        assertEquals(null,            InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "20101231", "pstrFldName", null));
        assertEquals("'2010-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.10", "pstrFldName", null));
        assertEquals("'2090-12-31-00.00.00.000000'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.90", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.12.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "31.", "pstrFldName", null));
        assertEquals(null, InputCooking.sstrCookSqlAlleNachCodesetUndName( 6, "1", "pstrFldName", null));
      // Und schließlich noch Zeit
        assertEquals("'12.45.00'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45", "pstrFldName", null));
        assertEquals("'12.45.00'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12/45", "pstrFldName", null));
        assertEquals("'12.45.00'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12:45", "pstrFldName", null));
        assertEquals(null,         InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12-45", "pstrFldName", null));
        assertEquals("'12.45.59'", InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45.59", "pstrFldName", null));
        assertEquals(null,         InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45.59.123456", "pstrFldName", null));
        assertEquals(null,         InputCooking.sstrCookSqlAlleNachCodesetUndName( 4, "12.45.60", "pstrFldName", null));
      
      
        int intMax = 2; // Zwei Text-Formate
        for (int i=0; i<intMax; i++) {
          // Text formats 0 and 10 quote the value; one enclosing pair of ' or " with no leading
          // blank is stripped, otherwise quotes are kept and a ' is doubled: "  '09'" becomes "'
          // ''09'''".
          intMode = (i==0) ? 0 : 10 ;
          assertEquals("'09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"09   1 456 7890", "pstrFldName", null));
          // alles darf mit führ. Zeichen beginnen ...
          assertEquals("' 09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode," 09   1 456 7890", "pstrFldName", null));
          assertEquals("'09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"'09   1 456 7890'", "pstrFldName", null));
          assertEquals("'  ''09   1 456 7890'''", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"  '09   1 456 7890'", "pstrFldName", null));
          assertEquals("'  \"09   1 456 7890\"'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"  \"09   1 456 7890\"", "pstrFldName", null));
          assertEquals("'09   1 456 7890'", InputCooking.sstrCookSqlAlleNachCodesetUndName(intMode,"\"09   1 456 7890\"", "pstrFldName", null));
        } // end of for ()

      }
    catch (Exception ex) { 
      ex.printStackTrace(System.err); 
      // Any unexpected exception fails the test instead of passing silently.
      fail("Warum Exception: " + ex.toString());  
    }
  }
///////////////////////////////////////////////////////////////////////////////////////////////////


}// end of class HitHelpersTest
