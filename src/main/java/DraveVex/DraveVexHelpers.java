package DraveVex;

import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;
import OblaLor.HitXnMatcher;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * Globale gespeicherte Helpers, vor allem für das Ersetzen von %-Konstanten.
 *
 */
public class DraveVexHelpers {
  static java.sql.Date sobjHeute = null;
  static java.sql.Date sobjGestern;
  static java.sql.Date sobjVorgestern;
  static java.sql.Date sobjMorgen;
  static String sstrHeute;
  static String sstrHeuer;
  static String sstrGestern;
  static String sstrVorgestern;
  static String sstrMorgen;
  static String sstrHeuteX;
  static String sstrGesternX;
  static String sstrVorgesternX;
  static String sstrMorgenX;

  /**
   * Ersetzt (dynamische) Konstanten.
   * <ul>
   * <li><b>%heute<i>t</i>t<i>m</i>m<i>j</i>j%</b>: liefert das heutige Datum,
   *     verschoben um die angegebenen Tage, Monate und Jahre.
   * </ul>
   * @param strDst String Zieltext.
   * @return String Der Text mit den ersetzten Konstanten.
   * @throws Exception bei falschen Parametern in den Konstanten.
   */
  public static String sstrReplaceConstants (String strDst) throws Exception {
    if (sobjHeute == null) {
      sobjHeute = HitSimpleDTS.sobjSqlDateHeute();
      sobjGestern = HitSimpleDTS.sobjDateAddDays(sobjHeute, -1);
      sobjVorgestern = HitSimpleDTS.sobjDateAddDays(sobjHeute, -2);
      sobjMorgen = HitSimpleDTS.sobjDateAddDays(sobjHeute, 1);
      sstrHeute = HitSimpleDTS.sstrToString(sobjHeute);
      sstrHeuer = "" + (1900 +sobjHeute.getYear());
      sstrGestern = HitSimpleDTS.sstrToString(sobjGestern);
      sstrVorgestern = HitSimpleDTS.sstrToString(sobjVorgestern);
      sstrMorgen = HitSimpleDTS.sstrToString(sobjMorgen);
      sstrHeuteX = HitSimpleDTS.sstrFormatHitDate(sobjHeute, "yyyy-MM-dd");
      sstrGesternX = HitSimpleDTS.sstrFormatHitDate(sobjGestern, "yyyy-MM-dd");
      sstrVorgesternX = HitSimpleDTS.sstrFormatHitDate(sobjVorgestern, "yyyy-MM-dd");
      sstrMorgenX = HitSimpleDTS.sstrFormatHitDate(sobjMorgen, "yyyy-MM-dd");
    }
    strDst = HitHelpers.sstrTranslate(strDst, "\\n", "\n");
    strDst = HitHelpers.sstrTranslate(strDst, "\\r", "\r");
    strDst = HitHelpers.sstrTranslate(strDst, "\\t", "\t");
    strDst = HitHelpers.sstrTranslate(strDst, "\\\\", "\\");
    if (strDst.indexOf('%') == -1) return strDst;
    try {
      String[] astrWpar = null;
      int[] aintWpar = null;
      String[] astrMatch = null;
      java.sql.Date objD = null;
      String strRepl = null;
      HitXnMatcher objXnm = new HitXnMatcher();
      for (int intPhase = 0; intPhase <= 6; intPhase++) {
        switch (intPhase) {
          case 0: astrWpar = new String[] {"%heute", "t", "m", "j%"}; break;
          case 1: astrWpar = new String[] {"%format", "t", "m", "j%"}; break;
          case 2: astrWpar = new String[] {"%heutemin", "tage%"}; break;
          case 3: astrWpar = new String[] {"%heutemin", "monaterounddown%"}; break;
          case 4: astrWpar = new String[] {"%env", "%"}; break;
          case 5: astrWpar = new String[] {"%heuer", "jahre%"}; break;
          case 6: astrWpar = new String[] {"%heutex", "t", "m", "j%"}; break;
        }
        while (intPhase == 4 ? objXnm.blnContainsString(strDst, astrWpar, '\u0000', true) : objXnm.blnContainsInt(strDst, astrWpar, '\u0000', true)) {
          if (intPhase != 4) // bei ENV wird der Variablenname als Text geliefert
            aintWpar = objXnm.aintGetMatch();
          else
            astrMatch = objXnm.astrGetMatch();
          switch (intPhase) {
            case 0: case 1: case 6: {
              objD = sobjHeute;
              if (aintWpar[0] != 0) objD = HitSimpleDTS.sobjDateAddDays(objD, aintWpar[0]);
              if (aintWpar[1] != 0 || aintWpar[2] != 0) objD = HitSimpleDTS.sobjDateAddMonthsAndYears(objD, aintWpar[1], aintWpar[2], -1);
              break;
            } case 2: {
              objD = HitSimpleDTS.sobjDateAddDays(sobjHeute, aintWpar[0]);
              break;
            } case 3: {
              objD = HitSimpleDTS.sobjDateAddMonthsAndYears(sobjHeute, aintWpar[0], 0, -1);
              break;
            } case 4: {
              strRepl = System.getenv(astrMatch[0]);
              strRepl = (strRepl == null) ? "" : strRepl.replace('\\', '/');
              break;
            } case 5: {
              int intJahr = 1900 + sobjHeute.getYear() + aintWpar[0];
              strRepl = "" + intJahr;
              break;
            }
          }
          if (intPhase == 6) // ISO-Variante
            strRepl = HitSimpleDTS.sstrFormatHitDate (objD, "yyyy-MM-dd");
          else if (intPhase != 4 && intPhase != 5) // nicht bei ENV und HEUER
            strRepl = HitSimpleDTS.sstrToString (objD);
          if (strRepl != null)
            strDst = HitHelpers.sstrTranslate(strDst, objXnm.strGetSource(), strRepl);
        }
      }
    } catch (Exception objEx) {
      throw new Exception("Falscher Parameter, exception:" + objEx.getMessage());
    }
    strDst = HitHelpers.sstrTranslateIC(strDst, "%Morgen%", sstrMorgen);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%Vorgestern%", sstrVorgestern);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%Gestern%", sstrGestern);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%Heute%", sstrHeute);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%Heuer%", sstrHeuer);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%MorgenX%", sstrMorgenX);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%VorgesternX%", sstrVorgesternX);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%GesternX%", sstrGesternX);
    strDst = HitHelpers.sstrTranslateIC(strDst, "%HeuteX%", sstrHeuteX);

    Runtime objRt = Runtime.getRuntime();
    long longMemUsed = objRt.totalMemory() - objRt.freeMemory();
    strDst = HitHelpers.sstrTranslateIC (strDst, "%MemUsed%", "" + longMemUsed);

    SimpleDateFormat objSdf = new SimpleDateFormat ("dd.MM.yyyy HH:mm:ss.SSS");
    strDst = HitHelpers.sstrTranslateIC (strDst, "%Jetzt%", objSdf.format(new java.util.Date()));
    return strDst;
  } // sstrReplaceConstants()

}
