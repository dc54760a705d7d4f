package zalteto.core.vorgaenge;

import OblaLor.HitSimpleDTS;

import zalteto.core.ZaltetoConst;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Hilfsklasse zum Definieren von Farben.
 * Enthält die Bereiche, die frei von Restriktionen sind. Alles andere gilt als
 * Restriktionsgebiet.
 */
public class SperrgebieteBHV1 extends ClientStatic {
  /**
   * "Farbe" für Gebiete, die Restriktionen unterliegen
   */
  public static final short GEBIET_REST = 0;

  /**
   * "Farbe" für Gebiete, die frei von Restriktionen sind
   */
  public static final short GEBIET_FREI = 1;

  /**
   * Flag, das anzeigt, dass beim Ortswechsel kein Gebietswechsel stattgefunden hat.
   */
  public static final short KEIN_WECHSEL = 0;

  /**
   * Flag, das anzeigt, dass beim Ortswechsel von einem Gebiet mit Restriktionen in ein
   * freies Gebiet gewechselt wurde.
   */
  public static final short WECHSEL_REST_NACH_FREI = 1;

  /**
   * Flag, das anzeigt, dass beim Ortswechsel von einem freien in ein Gebiet mit Restriktionen
   * gewechselt wurde.
   */
  public static final short WECHSEL_FREI_NACH_REST = 2;

  /**
   * Die Mindesthaltedauer von Artikel 10-Verbringungen
   */
  public static final int MIND_TAGE_ARTIKEL10_BHV1 = 3;

  /**
   * Die maximale Haltedauer außerhalb von Artikel 10-Verbringungen
   */
  public static final int MAX_TAGE_AUSSERHALB_ARTIKEL10_BHV1 = 1;

  /**
   * Freie Gebiete
   */
  private ArrayBuffer objThisGebieteFrei = new ArrayBuffer();

  /**
   * Haltung mit den Gebietsfarben bei Ein- und Austritt
   */
  public class HaltungUndFarben {
    /**
     * Das Gebiet zum Eintrittszeitpunkt (d.h. Haltungsbeginn)
     */
    public short shortThisFarbeEintritt;

    /**
     * Das Gebiet zum Austrittszeitpunkt (d.h. Haltungsende)
     */
    public short shortThisFarbeAustritt;

    /**
     * Die konkrete Haltung
     */
    public Haltung objThisHaltung;

    public HaltungUndFarben(Haltung objThisHaltung, short shortThisFarbeEintritt, short shortThisFarbeAustritt) {
      this.objThisHaltung = objThisHaltung;
      this.shortThisFarbeEintritt = shortThisFarbeEintritt;
      this.shortThisFarbeAustritt = shortThisFarbeAustritt;
    }

    /**
     * Bei Clients nur zum Debuggen!
     */
    @Override
    public String toString() {
      return "HaltungUndFarben[" + objThisHaltung + ": " + getFarbe(shortThisFarbeEintritt) + " --- " + getFarbe(shortThisFarbeAustritt) + "]";
    }

    /**
     * Liegt zwischen der Farbe zum Zeitpunkt des Eintritts und der Farbe zum Zeitpunkt des
     * Austritts ein Farbwechsel?
     *
     * @return true - wenn Farbwechsel
     */
    public boolean hatFarbwechsel() {
      // Only the colours at entry and exit are compared; a change back and forth within the
      // holding is not seen.
      return shortThisFarbeEintritt != shortThisFarbeAustritt;
    }

    /**
     * Rückgabe der Tage, die das Tier in dieser Haltung verbracht hat.
     *
     * @param objDatStichtag Stichtag, der verwendet wird, wenn die Haltung keinen Abgang hat
     * @return Anzahl Tage vom Zugang bis Haltungsende bzw. Stichtag
     */
    public int getHaltedauerInTagen(Date objDatStichtag) {
      // Datum bei Haltungsende, ohne Abgang der Stichtag
      Date objDatBis = objThisHaltung.objThisTiermeldungAbgang == null ? objDatStichtag : objThisHaltung.objThisTiermeldungAbgang.getDate();
      // Needs a Zugang report; without one this throws. The end is the Abgang date, or the given
      // reference date when no Abgang exists.
      return HitSimpleDTS.sintTagesDiffenenz(objThisHaltung.objThisTiermeldungZugang.getDate(), objDatBis);
    }
  }

  /**
   * Betriebsnummernbereich mit Gültigkeitszeitraum und Farbe
   */
  public class Bereich {
    /**
     * Die untere Grenze
     */
    public BigDecimal objThisBnrVon;

    /**
     * die obere Grenze
     */
    public BigDecimal objThisBnrBis;

    /**
     * Definitionsbereich (von)
     */
    public Timestamp objThisGueltigVon;

    /**
     * Definitionsbereich (bis)
     */
    public Timestamp objThisGueltigBis;

    /**
     * Farbe des Bereichs
     */
    public short shortThisFarbe;

    public Bereich(BigDecimal p_objThisBnrVon, BigDecimal p_objThisBnrBis, Timestamp p_objThisGueltigVon, Timestamp p_objThisGueltigBis, short p_shortThisFarbe) {
      objThisBnrVon = p_objThisBnrVon;
      objThisBnrBis = p_objThisBnrBis;
      objThisGueltigVon = p_objThisGueltigVon;
      objThisGueltigBis = p_objThisGueltigBis;
      shortThisFarbe = p_shortThisFarbe;
    }

    /**
     * Bei Clients nur zum Debuggen!
     */
    @Override
    public String toString() {
      return "Bereich[Farbe " + getFarbe(shortThisFarbe) + ": BNR " + objThisBnrVon + "-" + objThisBnrBis + "; Zeitraum " + objThisGueltigVon + "-" + objThisGueltigBis + "]";
    }
  }

  /**
   * The free ranges are built and logged once for each instance, so every new instance repeats the
   * setup.
   */
  public SperrgebieteBHV1(ClientData p_objDat) {
    super(p_objDat, false);

    defineGebiete();
  }

  /**
   * Deutscher Text für Farbe
   *
   * @param p_shortFarbe GEBIET_xyz: die gewünschte Farbe als Konstante
   * @noinspection ConstantConditions
   */
  public static String getFarbe(short p_shortFarbe) {
    return getFarbe(p_shortFarbe, false);
  }

  /**
   * Deutscher Text für Farbe
   *
   * @param p_shortFarbe GEBIET_xyz: die gewünschte Farbe als Konstante
   * @param p_blnShort   false=lange Version, true=kurze Version (ein Zeichen)
   * @noinspection ConstantConditions
   */
  public static String getFarbe(short p_shortFarbe, boolean p_blnShort) {
    switch (p_shortFarbe) {
      case GEBIET_REST:
        // The short form of GEBIET_REST is "?"; unknown colours give "?!?" in both forms.
        return p_blnShort ? "?" : "Rest";

      case GEBIET_FREI:
        return p_blnShort ? "O" : "FREI";

      default:
        return "?!?";
    }
  }

  /**
   * Bestimmung der Farbe zum angegebenen Zeitpunkt
   *
   * @param p_objThisBnr       die Basisbetriebsnummer
   * @param p_objThisTimestamp der Zeitpunkt
   * @return GEBIET_FREI oder GEBIET_REST
   */
  public short getFarbeZuZeitpunkt(BigDecimal p_objThisBnr, Timestamp p_objThisTimestamp) {
    // A number is free only if a free range holds it at that time; everything else, including
    // unknown numbers, counts as restricted.
    if (bereichExists(objThisGebieteFrei, p_objThisBnr, p_objThisTimestamp))
      return GEBIET_FREI;
    else
      // ALLES außer "FREI" gilt als Restriktionsgebiet
      return GEBIET_REST;
  }

  /**
   * Bestimmung der Farbe zum Zeitpunkt der Meldung
   *
   * @param p_objThisTiermeldung Die Tiermeldung
   * @return GEBIET_FREI oder GEBIET_REST
   */
  public short getFarbeZuZeitpunkt(Tiermeldung p_objThisTiermeldung) {
    // A missing report counts as restricted, so callers never see GEBIET_FREI without a report
    // behind it.
    if (p_objThisTiermeldung == null) {
      // Hartkodiert Restriktionsgebiet
      return GEBIET_REST;
    }
    else {
      // The report date is widened to a Timestamp at its own millisecond value, so its time of day
      // takes part in the bound checks.
      return getFarbeZuZeitpunkt(p_objThisTiermeldung.getBnr(), new Timestamp(p_objThisTiermeldung.getDate().getTime()));
    }
  }

  /**
   * Was für ein Wechsel findet zwischen den beiden Gebieten statt?
   *
   * @param p_shortFarbeEintritt die Eintrittsgebiets-Farbe
   * @param p_shortFarbeAustritt die Austrittsgebiets-Farbe
   * @return KEIN_WECHSEL/WECHSEL_REST_NACH_FREI/WECHSEL_FREI_NACH_REST
   */
  public short getGebietswechsel(short p_shortFarbeEintritt, short p_shortFarbeAustritt) {
    short shortThisWechsel;
    // Any pair other than REST to FREI or FREI to REST, including unknown colours, gives
    // KEIN_WECHSEL.
    if (p_shortFarbeEintritt == SperrgebieteBHV1.GEBIET_REST && p_shortFarbeAustritt == SperrgebieteBHV1.GEBIET_FREI)
      shortThisWechsel = WECHSEL_REST_NACH_FREI;
    else if (p_shortFarbeEintritt == SperrgebieteBHV1.GEBIET_FREI && p_shortFarbeAustritt == SperrgebieteBHV1.GEBIET_REST)
      shortThisWechsel = WECHSEL_FREI_NACH_REST;
    else
      shortThisWechsel = KEIN_WECHSEL;
    return shortThisWechsel;
  }

  /**
   * Definiert die freien Gebiete.
   */
  protected void defineGebiete() {

    // The deprecated Timestamp constructor counts years from 1900 and months from 0, so (111, 9,
    // 17) is 17 October 2011 at midnight local time.
    Timestamp objTimestamp_1_01_2000 = new Timestamp(100, 0, 1, 0, 0, 0, 0);
    Timestamp objTimestamp_1_01_2009 = new Timestamp(109, 0, 1, 0, 0, 0, 0);
    Timestamp objTimestamp_1_09_2010 = new Timestamp(110, 8, 1, 0, 0, 0, 0);
    Timestamp objTimestamp_17_10_2011 = new Timestamp(111, 9, 17, 0, 0, 0, 0);

    // Freie Gebiete:
    addGebiet(276091000000000L, 276091999999999L, objTimestamp_17_10_2011, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // BHV1
    addGebiet(276092000000000L, 276092999999999L, objTimestamp_17_10_2011, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // BHV1
    addGebiet(276093000000000L, 276093999999999L, objTimestamp_1_01_2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // BHV1
    addGebiet(276094000000000L, 276094999999999L, objTimestamp_1_01_2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // BHV1
    addGebiet(276095000000000L, 276095999999999L, objTimestamp_1_09_2010, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // BHV1
    addGebiet(276096000000000L, 276096999999999L, objTimestamp_1_09_2010, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // BHV1
    addGebiet(276097000000000L, 276097999999999L, objTimestamp_17_10_2011, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // BHV1

    // This block has 14 digits, so it covers 40000000000000 to 40999999999999 and not a 15-digit
    // prefix like the others.
    addGebiet(40000000000000L, 40999999999999L, objTimestamp_1_01_2000, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // AT
    addGebiet(756000000000000L, 756999999999999L, objTimestamp_1_01_2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // CH frei
    addGebiet(208000000000000L, 208999999999999L, objTimestamp_1_01_2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // DK frei
    addGebiet(752000000000000L, 752999999999999L, objTimestamp_1_01_2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // SE frei
    addGebiet(246000000000000L, 246999999999999L, objTimestamp_1_01_2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_FREI); // FI frei
  }

  private void addGebiet(long p_objLngBnrVon, long p_objLngBnrBis, Timestamp p_objTimestampGueltigVon, Timestamp p_objTimestampGueltigBis, short p_shortFarbe) {
    addGebiet(new BigDecimal(p_objLngBnrVon), new BigDecimal(p_objLngBnrBis), p_objTimestampGueltigVon, p_objTimestampGueltigBis, p_shortFarbe);
  }

  private void addGebiet(BigDecimal p_objThisBnrVon, BigDecimal p_objThisBnrBis, Timestamp p_objTimestampGueltigVon, Timestamp p_objTimestampGueltigBis, short p_shortThisFarbe) {
    Bereich objBereich = new Bereich(p_objThisBnrVon, p_objThisBnrBis, p_objTimestampGueltigVon, p_objTimestampGueltigBis, p_shortThisFarbe);
    // Only GEBIET_FREI ranges are kept; any other colour is logged as a warning and dropped,
    // because lookups only search the free list.
    switch (p_shortThisFarbe) {
      case GEBIET_FREI:
        objThisGebieteFrei.add(objBereich);
        getLogManager().logAlways("Sperrgebiet: Farbe " + getFarbe(p_shortThisFarbe) + " für Bereich " + p_objThisBnrVon + "-" + p_objThisBnrBis + " hinzugefügt.");
        break;

      default:
        getLogManager().logWarning("Unbekannte Farbe " + p_shortThisFarbe + ": Bereich " + p_objThisBnrVon + "-" + p_objThisBnrBis + " wird ignoriert!");
        break;
    }
  }

  private boolean bereichExists(ArrayBuffer p_objBereiche, BigDecimal p_objThisBnr, Timestamp p_objThisTimestamp) {
    // Alle Bereiche durchlaufen
    for (int i = 0; i < p_objBereiche.size(); i++) {
      Bereich objThisBereich = (Bereich) p_objBereiche.get(i);
      // Both number bounds are inclusive, and ranges may overlap; the first match wins and order
      // does not matter.
      if (objThisBereich.objThisBnrVon.compareTo(p_objThisBnr) <= 0 &&
              objThisBereich.objThisBnrBis.compareTo(p_objThisBnr) >= 0) {
        // Betriebsnummer stimmt, nun aber noch Datumsfilter!
        if (!objThisBereich.objThisGueltigVon.after(p_objThisTimestamp) &&
                !objThisBereich.objThisGueltigBis.before(p_objThisTimestamp)) {
          // Betriebsnummer und Datum stimmen
          return true;
        }
      }
    }
    return false;
  }
}
