/*
 * Maps a BNR and a point in time to a colour-coded area (green, yellow, red, or rest when none
 * matches) for a given measure, and supplies plausibility matrix entries per measure keyed by a
 * from/to colour pair. The constructor fills three colour-specific lists of Bereich objects and
 * then builds the matrix, so both are ready before any query. The colour queries check the green
 * list first, then yellow, then red, and the first hit wins. The nested classes are non-static
 * inner classes, so creating one needs an enclosing SperrgebieteALT instance.
 */
package zalteto.core.vorgaenge;

import zalteto.core.ZaltetoConst;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.HashBuffer;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Dieses Objekt verwaltet alle Sperrgebiete und andere Perimeter, für die
 * Vorschriften zu Tierverkehr existieren.
 * Im Moment ist die Datenquelle noch eine Konstantentabelle.
 */
public class SperrgebieteALT extends ClientStatic {




  /**
   * Never returned by the colour queries below; getFarbe gives it a label, and getMatrixEintrag
   * treats it the same as GEBIET_REST.
   */
  public static final short GEBIET_AUSLAND = -1;  // NUR ZUM MATRIX_FINDEN!
  /**
   * Default result of every colour query when no green, yellow or red area matches.
   */
  public static final short GEBIET_REST    = 0;   // WENN EIN BETRIEB NIRGENDS IST!
  public static final short GEBIET_GRUEN   = 1;
  public static final short GEBIET_GELB    = 2;
  public static final short GEBIET_ROT     = 3;


  public static final int MASSNAHME_ARTIKEL10_BHV1 = 1;
  /**
   * Returned by getTageMindestens for MASSNAHME_ARTIKEL10_BHV1.
   */
  public static final int MIND_TAGE_ARTIKEL10_BHV1 = 3;


  /**
   * Builds a new array on each call, so a caller can modify it without affecting later calls.
   */
  public static int[] getMassnahmen() {
    return new int[] {
        MASSNAHME_ARTIKEL10_BHV1
    };
  }


  /**
   * Unknown measure codes give the text "?!?", not null.
   */
  public static String getMassnahme(int iMassnahme) {
    String ret = null;
    switch (iMassnahme) {
      case MASSNAHME_ARTIKEL10_BHV1:
        ret = "Artikel 10 Gebiet (BHV1)";
        break;
      default:
        ret = "?!?";
        break;
    }
    return ret;
  }


  public static String getFarbe(short shortFarbe) {
    return SperrgebieteALT.getFarbe(shortFarbe, false);
  }


  /**
   * With fuerGUI set, each known colour becomes a single symbol, for example GEBIET_ROT gives "X"
   * instead of "ROT". Unknown codes give "?!?" in both modes.
   */
  public static String getFarbe(short shortFarbe, boolean fuerGUI) {
    String ret = "";
    switch (shortFarbe) {
      case GEBIET_REST:
        ret = (fuerGUI ? "-" : "Rest");
        break;
      case GEBIET_GRUEN:
        ret = (fuerGUI ? "O" : "GRÜN");
        break;
      case GEBIET_GELB:
        ret = (fuerGUI ? "?" : "GELB");
        break;
      case GEBIET_ROT:
        ret = (fuerGUI ? "X" : "ROT");
        break;
      case GEBIET_AUSLAND:
        ret = (fuerGUI ? "A" : "Ausland");
        break;
      default:
        ret = "?!?";
        break;
    }
    return ret;
  }


  /**
   * Unknown measures give 0, not an exception.
   */
  public static int getTageMindestens(int iMassnahme) {
    int ret = 0;
    switch (iMassnahme) {
      case MASSNAHME_ARTIKEL10_BHV1:
        ret = MIND_TAGE_ARTIKEL10_BHV1;
        break;
      default:
        break;
    }
    return ret;
  }


  //////////////////////////////////////////////////////////////////////////////
  ////////////////////////// INNERCLASSES //////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////////

  public class Bereich {
    /**
     * findMassnahmen and getBereichNachZeitpunkt treat the BNR range as inclusive at both ends.
     * The fields are public and mutable.
     */
    public int intThisMassnahme;
    public BigDecimal objThisBnrVon;
    public BigDecimal objThisBnrBis;
    public Timestamp objThisGueltigVon;
    public Timestamp objThisGueltigBis;
    public short shortThisFarbe;
    public Bereich(int massnahme, BigDecimal bnrVon, BigDecimal bnrBis,
                   Timestamp von, Timestamp bis, short farbe) {
      intThisMassnahme = massnahme;
      objThisBnrVon = bnrVon;
      objThisBnrBis = bnrBis;
      objThisGueltigVon = von;
      objThisGueltigBis = bis;
      shortThisFarbe = farbe;
    }
    public String toString() {
      return "Bereich[Farbe " + SperrgebieteALT.getFarbe(shortThisFarbe) +
                   ": Maßnahme " + intThisMassnahme +
                   "; BNR " + objThisBnrVon + "-" + objThisBnrBis +
                   "; Zeitraum " + objThisGueltigVon + "-" + objThisGueltigBis + "]";
    }
  }

  /**
   * Result element of getMassnahmeFarbe: one measure paired with the colour shared by the whole
   * result.
   */
  public class MassnahmeUndFarbe {
    public int intThisMassnahme;
    public short shortThisFarbe;
    public MassnahmeUndFarbe(int massnahme, short farbe) {
      intThisMassnahme = massnahme;
      shortThisFarbe = farbe;
    }
  }

  /**
   * hatFarbwechsel is true exactly when the colour at entry differs from the colour at exit.
   */
  public class HaltungUndFarben {
    public short shortThisFarbeEintritt;
    public short shortThisFarbeAustritt;
    public Haltung objThisHaltung;
    public HaltungUndFarben(Haltung h, short farbeEintritt, short farbeAustritt) {
      objThisHaltung = h;
      shortThisFarbeEintritt = farbeEintritt;
      shortThisFarbeAustritt = farbeAustritt;
    }
    public boolean hatFarbwechsel() {
      return (shortThisFarbeEintritt != shortThisFarbeAustritt);
    }
  }




  public class MatrixEintrag {
    public int intThisPlausiVon;
    public int intThisPlausiBis;
    public int intThisPlausiVonKurz;
    public int intThisPlausiBisKurz;
    public MatrixEintrag(int plausiVon, int plausiBis, int plausiVonKurz, int plausiBisKurz) {
      intThisPlausiVon = plausiVon;
      intThisPlausiBis = plausiBis;
      intThisPlausiVonKurz = plausiVonKurz;
      intThisPlausiBisKurz = plausiBisKurz;
    }
  }

  /**
   * Holds one entry per ordered pair of distinct colours among rest, green, yellow and red, which
   * makes twelve. There are no same-colour fields and no GEBIET_AUSLAND fields, because
   * getMatrixEintrag maps foreign to rest.
   */
  public class Matrix {
    public MatrixEintrag objThisRotGelb;
    public MatrixEintrag objThisRotGruen;
    public MatrixEintrag objThisRotRest;
    public MatrixEintrag objThisGelbRot;
    public MatrixEintrag objThisGelbGruen;
    public MatrixEintrag objThisGelbRest;
    public MatrixEintrag objThisGruenRot;
    public MatrixEintrag objThisGruenGelb;
    public MatrixEintrag objThisGruenRest;
    public MatrixEintrag objThisRestRot;
    public MatrixEintrag objThisRestGelb;
    public MatrixEintrag objThisRestGruen;
  }



  //////////////////////////////////////////////////////////////////////////////
  ////////////////////////// MEMBER VARIABLES //////////////////////////////////
  //////////////////////////////////////////////////////////////////////////////

  // Alle Bereiche werden nach Farbe in 3 Arrays abgelegt.
  // Die Arrays enthalten Objekte vom Typ Bereich
  ArrayBuffer objThisGebieteGruen = new ArrayBuffer();
  /**
   * Filled only by addGebiet, which routes each area by its colour. Queries then read the lists in
   * green, yellow, red order.
   */
  ArrayBuffer objThisGebieteGelb = new ArrayBuffer();
  ArrayBuffer objThisGebieteRot = new ArrayBuffer();

  // Fuer jede Massnahme gibt es eine Matrix mit Plausibilitaetswerten
  private Matrix objThisMatrixArt10BHV1;




  //////////////////////////////////////////////////////////////////////////////
  ///////////////////////////// CONSTRUCTOR ////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////////


  public SperrgebieteALT(ClientData clientData
  ) {
    // addGebiet logs through getLogManager, so loading must run after the superclass constructor.
    // Loading and matrix setup happen once, here.
    super(clientData, false);

    loadGebiete();
    prepareMatrix();
  }



  ///////////////////////////////////////////////////////////////////////////////
  //////////////////////////// PUBLIC METHODS ///////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////


  /** Farbe eines Sperrgebiets zu einem Zeitpunkt */
  public short getFarbeZuZeitpunkt(BigDecimal bnr, Timestamp zeitpunkt, int massnahme) {
    // Because the green list is checked first, a BNR covered by a green area and a red area for
    // the same measure at the same time yields GEBIET_GRUEN.
    short ret = GEBIET_REST;
    if (bereichExists(objThisGebieteGruen, bnr, zeitpunkt, massnahme))
      ret = GEBIET_GRUEN;
    else if (bereichExists(objThisGebieteGelb, bnr, zeitpunkt, massnahme))
      ret = GEBIET_GELB;
    else if (bereichExists(objThisGebieteRot, bnr, zeitpunkt, massnahme))
      ret = GEBIET_ROT;
    return ret;
  }


  /**
   * A null message gives GEBIET_REST. The message date is copied into a new Timestamp with the
   * same millisecond value.
   */
  public short getFarbeZuZeitpunkt(Tiermeldung tm, int massnahme) {
    short ret = GEBIET_REST;
    if (tm == null)
      return ret;
    return getFarbeZuZeitpunkt(tm.getBnr(), new Timestamp(tm.getDate().getTime()), massnahme);
  }


  /** Farbe eines Bereichs, der nach dem Zeitpunkt von und vor bis gültig wird.
      * Achtung: Hiermit ist nur eine einzige Farbe abfragbar, nicht mehrere. */
  public short getFarbeNachZeitpunkt(BigDecimal bnr, Timestamp von, Timestamp bis, int massnahme) {
    // Same green-before-yellow-before-red precedence as getFarbeZuZeitpunkt. Only the first colour
    // with any qualifying area is reported, even when several colours have areas starting in the
    // window.
    short ret = GEBIET_REST;
    if (getBereichNachZeitpunkt(objThisGebieteGruen, bnr, von, bis, massnahme) != null)
      ret = GEBIET_GRUEN;
    else if (getBereichNachZeitpunkt(objThisGebieteGelb, bnr, von, bis, massnahme) != null)
      ret = GEBIET_GELB;
    else if (getBereichNachZeitpunkt(objThisGebieteRot, bnr, von, bis, massnahme) != null)
      ret = GEBIET_ROT;
    return ret;
  }


  public short getFarbeNachZeitpunkt(Tiermeldung tm,
                                     Tiermeldung succ,
                                     int massnahme
  ) {
    short ret = GEBIET_REST;
    if (tm == null)
      return ret;

    // Obergrenze: ohne Nachfolgemeldung jetzt, sonst das Ende des Tages der Nachfolgemeldung
    Timestamp bis = new Timestamp(System.currentTimeMillis());
    if (succ != null) {
      // Adds one day minus one second. For a successor dated at midnight at time t, this gives t
      // plus 86,399,000 ms, which is 23:59:59 of that day. setNanos then replaces the fractional
      // second, giving 23:59:59.999999.
      long lgBis = succ.getDate().getTime() + 1000 * 60 * 60 * 24 - 1000;
      bis = new Timestamp(lgBis);
      bis.setNanos(999999000);
    }
    // The message date becomes the lower bound, which getBereichNachZeitpunkt treats as exclusive.
    return getFarbeNachZeitpunkt(tm.getBnr(), new Timestamp(tm.getDate().getTime()), bis, massnahme);
  }

  /** Liefert zu einer BNR und diesem Zeitpunkt alle Maßnahmen, deren Gebiete
      gleichzeitig die gleiche höchstwertige Farbe haben (GRUEN vor GELB vor ROT)
  */
  public MassnahmeUndFarbe[] getMassnahmeFarbe(BigDecimal bnr, Timestamp zeitpunkt) {
    // Tries green, then yellow, then red, and keeps the first colour whose list holds any measure
    // valid for this BNR and time. The result is null, not an empty array, when no list matches.
    int iFarbe = SperrgebieteALT.GEBIET_GRUEN;
    ArrayBuffer liste = findMassnahmen(objThisGebieteGruen, bnr, zeitpunkt);
    if (liste.size() == 0) {
      iFarbe  = SperrgebieteALT.GEBIET_GELB;
      liste = findMassnahmen(objThisGebieteGelb, bnr, zeitpunkt);
      if (liste.size() == 0) {
        iFarbe  = SperrgebieteALT.GEBIET_ROT;
        liste = findMassnahmen(objThisGebieteRot, bnr, zeitpunkt);
        if (liste.size() == 0) {
          return null;
        }
      }
    }
    // Every element carries the same colour iFarbe. The measures keep the order in which
    // findMassnahmen first met them.
    MassnahmeUndFarbe[] ret = new MassnahmeUndFarbe[liste.size()];
    for (int ind=0; ind < liste.size(); ind++) {
      ret[ind] = new MassnahmeUndFarbe(((Integer)liste.get(ind)).intValue(), (short)iFarbe);
    }
    return ret;
  }


  //////////////////////////////////////////////////////////////////////////////
  ////////////////////////////// PRIVATE METHODS ///////////////////////////////
  //////////////////////////////////////////////////////////////////////////////


  private boolean bereichExists(ArrayBuffer alle, BigDecimal bnr, Timestamp zeitpunkt, int massnahme) {
    boolean ret = false;

    // Collects every distinct measure valid for the BNR and time in this list, then looks for the
    // requested one. For example, if the measures found are [1] and the request is 1, the result
    // is true.
    ArrayBuffer abMassn = findMassnahmen(alle, bnr, zeitpunkt);
    for (int i=0; i < abMassn.size(); i++) {
      if (((Integer)abMassn.get(i)).intValue() == massnahme) {
        ret = true;
        break;
      }
    }

    return ret;
  }


  /** Ermittelt alle Maßnahmen, die unter gg. Kriterien gelten. Eine Maßnahme ist nicht mehrfach enthalten.
      Liefert als ArrayBuffer von Integer
  */
  private ArrayBuffer findMassnahmen(ArrayBuffer alle, BigDecimal bnr, Timestamp zeitpunkt) {
    // ret keeps measures in first-seen order. hb is only there to skip duplicates when several
    // areas share one measure.
    ArrayBuffer ret = new ArrayBuffer();
    HashBuffer hb = new HashBuffer();
    for (int z=0; z < alle.size(); z++) {
      Bereich b = (Bereich)alle.get(z);
      // All four bounds are inclusive. A time equal to GueltigVon or GueltigBis matches, and so
      // does a BNR equal to BnrVon or BnrBis.
      if (b.objThisBnrVon.compareTo(bnr) <= 0 && b.objThisBnrBis.compareTo(bnr) >= 0 &&
          !b.objThisGueltigVon.after(zeitpunkt) && !b.objThisGueltigBis.before(zeitpunkt)) {
        Integer intMassnahme = new Integer(b.intThisMassnahme);
        if (!hb.exists(intMassnahme)) {
          ret.add(intMassnahme);
          hb.put(intMassnahme, intMassnahme);
        }
      }
    }
    return ret;
  }


  private Bereich getBereichNachZeitpunkt(ArrayBuffer alle,
                                          BigDecimal bnr,
                                          Timestamp von,
                                          Timestamp bis,
                                          int massnahme
  ) {
    // Starting at epoch 0 means an area whose start is not after epoch 0 is never picked. Each
    // later match must start strictly after the best start found so far.
    Timestamp zPeriode = new Timestamp(0);
    Bereich b = null;

    for (int ind=0; ind < alle.size(); ind++) {
      Bereich bbb = (Bereich)alle.get(ind);
      // The area's start must lie strictly between von and bis. Among several such areas the one
      // with the latest start wins, and on equal starts the earlier list entry stays. For example,
      // with starts at days 5 and 8 in the window (3, 10), the area starting on day 8 is returned.
      if (bbb.intThisMassnahme == massnahme && bbb.objThisBnrVon.compareTo(bnr) <= 0 &&
          bbb.objThisBnrBis.compareTo(bnr) >= 0 && von.before(bbb.objThisGueltigVon) &&
          bbb.objThisGueltigVon.before(bis) &&
          bbb.objThisGueltigVon.after(zPeriode)) {
        zPeriode = bbb.objThisGueltigVon;
        b = bbb;
      }
    }

    return b;
  }


  /** Baut alle Bereiche auf */
  private void loadGebiete() {
    // The areas come only from loadGebiete_Test.
    loadGebiete_Test();
  }




  /** Noch ohne Implementierung */
  protected void loadGebiete_DB() {
  }








  protected void loadGebiete_Test() {
    // The deprecated Timestamp constructor counts the year from 1900 and the month from zero.
    // These three values serve as validity start times below.
    Timestamp tsAb2000 = new Timestamp(100, 0, 1, 0, 0, 0, 0);
    Timestamp tsAb2009 = new Timestamp(109, 0, 1, 0, 0, 0, 0);
    Timestamp tsAb2010 = new Timestamp(110, 8, 1, 0, 0, 0, 0);

    // Each call registers one inclusive BNR range for MASSNAHME_ARTIKEL10_BHV1. The range is valid
    // from its start time up to ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, and all ranges here are
    // green.
    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 276093000000000L, 276093999999999L, tsAb2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);

    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 276094000000000L, 276094999999999L, tsAb2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);

    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 276095000000000L, 276095999999999L, tsAb2010, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);

    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 276096000000000L, 276096999999999L, tsAb2010, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);


    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 40000000000000L, 40999999999999L, tsAb2000, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);

    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 756000000000000L, 756999999999999L, tsAb2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);

    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 208000000000000L, 208999999999999L, tsAb2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);

    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 752000000000000L, 752999999999999L, tsAb2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);

    addGebiet(MASSNAHME_ARTIKEL10_BHV1, 246000000000000L, 246999999999999L, tsAb2009, ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP, GEBIET_GRUEN);
  }




  private void addGebiet(int massnahme, long von, long bis,
                         Timestamp tsVon, Timestamp tsBis, short farbe) {
    // Converting from long to BigDecimal is exact, so the range bounds compare precisely against
    // BNR values in findMassnahmen.
    BigDecimal dezVon = new BigDecimal(von);
    BigDecimal dezBis = new BigDecimal(bis);
    addGebiet(massnahme, dezVon, dezBis, tsVon, tsBis, farbe);
  }




  private void addGebiet(int massnahme, BigDecimal von, BigDecimal bis,
                         Timestamp tsVon, Timestamp tsBis, short farbe) {

    // An area is stored only for green, yellow or red. Any other colour, including GEBIET_REST and
    // GEBIET_AUSLAND, gets a warning and is dropped.
    Bereich b = new Bereich(massnahme, von, bis, tsVon, tsBis, farbe);
    switch (farbe) {
      case GEBIET_GRUEN:
        objThisGebieteGruen.add(b);
        break;
      case GEBIET_GELB:
        objThisGebieteGelb.add(b);
        break;
      case GEBIET_ROT:
        objThisGebieteRot.add(b);
        break;
      default:
        getLogManager().logWarning("Unbekannte Farbe " + farbe + ": Bereich " + von + "-" + bis + " wird ignoriert!");
        // Returning here skips the success log below, so only stored areas are reported.
        return;
    }
    // Logs every stored area at the always level, so each constructor run writes one line per
    // area.
    getLogManager().logAlways("Sperrgebiet: Farbe " + SperrgebieteALT.getFarbe(farbe) +
                                       " f\u00fcr Bereich " + von + "-" + bis + " hinzugef\u00fcgt.");
  }



  //////////// MATRIZEN BAUEN
  private void prepareMatrix() {
    // Only the matrix for MASSNAHME_ARTIKEL10_BHV1 is built here.
    prepareMatrixArt10BHV1();
  }




  private void prepareMatrixArt10BHV1() {
    objThisMatrixArt10BHV1 = new Matrix();
    // Only the rest-to-green cell is set. Every other field of this Matrix stays null, so
    // getMatrixEintrag returns null for those colour pairs.
    objThisMatrixArt10BHV1.objThisRestGruen = new MatrixEintrag(0, 5948, 0, 0);
  }




  /**
   * Lädt ein bestimmtes Matrix-Element
   */
  public MatrixEintrag getMatrixEintrag(
      int massnahme, short farbeVon, short farbeBis) {
    // The result stays null for an unknown measure, an unset cell, an unknown colour code, or a
    // pair where both colours are the same.
    MatrixEintrag ret = null;

    Matrix m = null;
    switch (massnahme) {
      case MASSNAHME_ARTIKEL10_BHV1:
        m = objThisMatrixArt10BHV1;
        break;
      default:
        break;
    }
    if (m == null) {
      return ret;
    }

    // Hier wird das Matrix-Element gesucht...
    switch (farbeVon) {
      // A foreign source colour shares the rest row. A foreign or rest target falls to default
      // here and yields null.
      case GEBIET_AUSLAND:
      case GEBIET_REST:
        switch (farbeBis) {
          case GEBIET_GRUEN:
            ret = m.objThisRestGruen;
            break;
          case GEBIET_GELB:
            ret = m.objThisRestGelb;
            break;
          case GEBIET_ROT:
            ret = m.objThisRestRot;
            break;
          default:
            break;
        }
        break;
      case GEBIET_GRUEN:
        switch (farbeBis) {
          case GEBIET_AUSLAND:
          case GEBIET_REST:
            ret = m.objThisGruenRest;
            break;
          case GEBIET_GELB:
            ret = m.objThisGruenGelb;
            break;
          case GEBIET_ROT:
            ret = m.objThisGruenRot;
            break;
          default:
            break;
        }
        break;
      case GEBIET_GELB:
        switch (farbeBis) {
          case GEBIET_AUSLAND:
          case GEBIET_REST:
            ret = m.objThisGelbRest;
            break;
          case GEBIET_GRUEN:
            ret = m.objThisGelbGruen;
            break;
          case GEBIET_ROT:
            ret = m.objThisGelbRot;
            break;
          default:
            break;
        }
        break;
      case GEBIET_ROT:
        switch (farbeBis) {
          case GEBIET_AUSLAND:
          case GEBIET_REST:
            ret = m.objThisRotRest;
            break;
          case GEBIET_GRUEN:
            ret = m.objThisRotGruen;
            break;
          case GEBIET_GELB:
            ret = m.objThisRotGelb;
            break;
          default:
            break;
        }
        break;
    }

    return ret;
  }

}
