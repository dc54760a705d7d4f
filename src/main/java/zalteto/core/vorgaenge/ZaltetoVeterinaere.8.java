package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitPlausi;
import OblaLor.HitSimpleDTS;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.BvdTest;
import zalteto.core.meldungen.Geburt;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;
import java.sql.Date;

public class ZaltetoVeterinaere extends ClientStatic {
  // ----------------------------------------------------------------------------
  // Konstanten
  // ----------------------------------------------------------------------------
  private static final Date BVDTEST_PI_START_DATE = HitConsts.scobjData01012011;
  private static final Date BVDTEST_9698_9699_START_DATE = HitConsts.scobjData01012012;

  // ----------------------------------------------------------------------------
  // interne Hilfsklasse zur Kapselung von Ergebnissen bei der Bearbeitung von Ohrstanzen
  // ----------------------------------------------------------------------------
  class BvdProbenahme {
    /**
     * -1 means not yet checked, 0 means correct, and any positive value is the plausi number of
     * the error.
     */
    public static final int PLAUSI_UNCHECKED = -1;
    public static final int PLAUSI_NONE = 0;

    public BvdTest objBvdTest = null;
    private int intPlausiIndex = PLAUSI_UNCHECKED;
    public String strFehlertext = null;

    public void setKorrekt(String strFehlertext) {
      this.intPlausiIndex = PLAUSI_NONE;
      this.strFehlertext = strFehlertext;
    }

    public void setFehlerhaft(int intPlausiIndex, String strFehlertext) {
      // Only positive plausi numbers are accepted, so an error can never be mistaken for the
      // unchecked or correct state.
      if (intPlausiIndex <= PLAUSI_NONE)
        throw new IllegalArgumentException();
      this.intPlausiIndex = intPlausiIndex;
      this.strFehlertext = strFehlertext;
    }

    public boolean istUngeprueft() {
      return (intPlausiIndex == PLAUSI_UNCHECKED);
    }

    public boolean istKorrekt() {
      return (intPlausiIndex == PLAUSI_NONE);
    }

    public boolean istFehlerhaft() {
      return (intPlausiIndex > PLAUSI_NONE);
    }

    public int getPlausiIndex() {
      return intPlausiIndex;
    }
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - UN/BS&LOMS-Plausi für die Meldung ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_LOMS_UN_BS(BvdProbenahme tmp, Haltung haltung) throws ZaltetoException {
    // Nun aber gleich mal nur für Geburten...
    if (!(haltung.objThisTiermeldungZugang instanceof Geburt))
      return tmp.istKorrekt();

    Geburt geburt = (Geburt) haltung.objThisTiermeldungZugang;

    getLogManager().logInfo("\tPrüfe UN/BS & LOMS ...");
    if (existsLOMSinUN(geburt)) {
      getLogManager().logInfo("\tUN/BS & LOMS existiert!");
      // Without a matching UN/BS & LOMS the holder keeps its earlier state, and the return value
      // shows that state.
      tmp.setKorrekt("Test paßt nicht direkt zur Haltung, aber passendes UN/BS & LOMS zur Geburt existiert");
    }
    return tmp.istKorrekt();
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - BTR_N auf Probenahme ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_BTRN(BvdProbenahme tmp, Haltung haltung) throws ZaltetoException {
    getLogManager().logInfo("\tPrüfe BTR_Ns ...");
    int existsBTRNfuerBVD = existsBTRNfuerBVD(haltung, tmp.objBvdTest);
    // A nonzero value means a BTR_N exists. A positive value means it lies in the future and a
    // negative one in the past.
    if (existsBTRNfuerBVD != 0) {
      getLogManager().logInfo("\tEin BTR_N zur Probenahme existiert!");
      tmp.setKorrekt("Test paßt nicht direkt zur Haltung, aber BTR_N auf Haltung zu Probenahme existiert (in der "
        + (existsBTRNfuerBVD > 0 ? "Zukunft" : "Vergangenheit") + ")");
    }
    return tmp.istKorrekt();
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - UN/BS auf Haltung zu Probenahmen ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_UN_BS_Haltung(BvdProbenahme tmp, Haltung haltung) throws ZaltetoException {
    getLogManager().logInfo("\tPrüfe UN/BS auf Haltung zu Probenahme ...");
    if (existsHaltungInUN(haltung, tmp.objBvdTest)) {
      getLogManager().logInfo("\tUN/BS auf Haltung zu Probenahme existiert!");
      tmp.setKorrekt("Test paßt nicht direkt zur Haltung, aber passendes UN/BS auf Haltung zu Probenahme existiert");
    }
    return tmp.istKorrekt();
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - Zahlendreher in BNR ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_Zahlendreher(BvdProbenahme tmp, Haltung haltung) {
    BvdTest test = tmp.objBvdTest;
    Tiermeldung thisTiermeldungZugang = haltung.objThisTiermeldungZugang;

    if (!testBvdHaltung_NurZeitraum(tmp.objBvdTest.getDate(), haltung))
      return false;

    int[] intDifference = new int[15];

    // Teste ZAHLENdreher in den Haltern!
    String strBnrHaltung = thisTiermeldungZugang.getBnr().toString().trim();
    // A holder number of -1 skips the digit comparison, and the result stays whatever the holder
    // already had.
    if ("-1".equals(strBnrHaltung))
      return tmp.istKorrekt();
    // Left-pads with zeros and keeps the last 15 characters, so both numbers line up digit by
    // digit. A number longer than 15 characters loses its leading digits.
    strBnrHaltung = "000000000000000" + strBnrHaltung;
    strBnrHaltung = strBnrHaltung.substring(strBnrHaltung.length() - 15);
    String strBnrTest = test.getBnr().toString().trim();
    if ("-1".equals(strBnrTest))
      return tmp.istKorrekt();
    strBnrTest = "000000000000000" + strBnrTest;
    strBnrTest = strBnrTest.substring(strBnrTest.length() - 15);

    // mögliche Zahlendreher
    int intDifferenzen = 0;
    // Digits are compared position by position on the zero-padded 15-character numbers. Example:
    // holding 276091234 against test 276092134 gives differences +1 at one position and -1 at the
    // next, so two positions differ.
    for (int counter = 0; counter < 15; counter++) {
      // Integer.parseInt throws NumberFormatException if either number holds a non-digit character
      // after padding.
      intDifference[counter] = Integer.parseInt(strBnrHaltung.substring(counter, counter + 1))
        - Integer.parseInt(strBnrTest.substring(counter, counter + 1));
      if (intDifference[counter] != 0)
        ++intDifferenzen;
    }

    getLogManager().logInfo("\tZahlendreher zwischen M:" + strBnrHaltung + " und B:" + strBnrTest + ": " + intDifferenzen);

    // Counts other than 0, 1 or 2 leave the holder unchanged. A count of 2 without an adjacent
    // swap that cancels out also leaves it unchanged.
    switch (intDifferenzen) {
    case 0:
      tmp.setKorrekt("Halter- und BVDTEST-BNR unterscheiden sich gar nicht (Progammfehler an dieser Stelle?!)");
      break;

    case 1:
      tmp.setKorrekt("Halter- und BVDTEST-BNR unterscheiden sich nur in einer Ziffer");
      break;

    case 2:
      // With exactly two differing positions, a swap of neighbours shows as two adjacent nonzero
      // differences that add up to zero. Example: digits 12 against 21 give -1 and +1. The loop
      // stops at 14 because it reads the position after the current one.
      for (int counter = 0; counter < 14; counter++) {
        if (intDifference[counter] == 0)
          continue;

        if (intDifference[counter + 1] == 0)
          continue;

        if ((intDifference[counter] + intDifference[counter + 1]) == 0) {
          tmp.setKorrekt("Halter- und BVDTEST-BNR haben einen Zahlendreher (an Position " + counter + "+" + (counter + 1) + ")");
          break;
        }
      }
    }

    return tmp.istKorrekt();
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - alles andere gut, aber Zugang/Abgang ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_WeitereDati(BvdProbenahme tmp, Haltung haltung) {
    BvdTest test = tmp.objBvdTest;
    Tiermeldung thisTiermeldungZugang = haltung.objThisTiermeldungZugang;
    // The sample date is tried first, then UDAT, then EDAT. The first date that fits decides which
    // note is stored.
    boolean blnStimmt = testBvdHaltung_NurZeitraum(test.getProbeDatum(), haltung);

    boolean blnHalterGleich = thisTiermeldungZugang.getBnr().equals(test.getBnr());

    String strHinweis = null;
    if (!blnStimmt) {
      blnStimmt = testBvdHaltung_NurZeitraum(test.getUntsDatum(), haltung);
      if (blnStimmt)
        strHinweis = "Test paßt zur Haltung, jedoch mit UDAT";
    }

    if (!blnStimmt) {
      blnStimmt = testBvdHaltung_NurZeitraum(test.getEntnahmeDatum(), haltung);
      if (blnStimmt)
        strHinweis = "Test paßt zur Haltung, jedoch mit EDAT";
    }

    // A fitting date alone is not enough; the holder number must be equal too. If the sample date
    // already fits, the note stays null.
    if (blnStimmt && blnHalterGleich)
      tmp.setKorrekt(strHinweis);

    return tmp.istKorrekt();
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - LOMS = BNR + UNDA(T) ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_LOMS_keineHaltung(ZaltetoVetDaten daten, BvdProbenahme tmp)
    throws ZaltetoException {

    // With no test attached there is nothing to match, so the holder's current state is returned
    // unchanged.
    if (tmp.objBvdTest == null)
      return tmp.istKorrekt();

    ArrayBuffer objLOMS = daten.objThisTier.getLOMS(tmp.objBvdTest.getBnr(), tmp.objBvdTest.getDate());
    // Only a non-empty LOM series marks the test as correct. A null or empty result leaves the
    // state unchanged.
    if (objLOMS != null)
      if (objLOMS.size() > 0)
        tmp.setKorrekt("Keine VVVO-Meldungen vorhanden, aber LOM-Serie paßt zu Betrieb und LOM.");

    return tmp.istKorrekt();
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - LOMS = BNR + UNDA(T)?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_LOMS_keineHaltung_v1(BvdProbenahme tmp)
    throws ZaltetoException {

    if (existsLOMSzuBVD_v1(tmp.objBvdTest))
      tmp.setKorrekt("Keine VVVO-Meldungen vorhanden, aber LOM-Serie paßt zu Betrieb und LOM.");

    return tmp.istKorrekt();
  }

  // ----------------------------------------------------------------------------
  // Probenahme BVDTEST_9698_9699_START_DATE...
  // ----------------------------------------------------------------------------
  private void processBVDTestpruefung_ProbenahmeBis20110927(
    ZaltetoVetDaten daten,
    ArrayBuffer objClientHaltung,
    ArrayBuffer objBVDTest)
    throws ZaltetoException {

    // The test system uses the earlier start date, so it checks more tests than production does.
    Date dat = BVDTEST_9698_9699_START_DATE;
    if (getDatabase().isTestSystem())
      dat = BVDTEST_PI_START_DATE;

    // zuerst: eliminiere alles, was älter ist und die Methoden 900 - 999
    ArrayBuffer vTmp = new ArrayBuffer();
    for (int count = 0; count < objBVDTest.size(); count++) {
      BvdTest test = (BvdTest) objBVDTest.get(count);
      // Tests dated before the start date are dropped, and so are those with methods 900 to 999
      // (both inclusive). Only the local reference is replaced, so the caller's list stays as it
      // was.
      if (test.getDate().before(dat))
        continue;
      if ((test.getUntsMethode() >= 900) && (test.getUntsMethode() <= 999))
        continue;
      vTmp.add(test);
    }
    objBVDTest = vTmp;

    getLogManager().logInfo(objBVDTest.size() + " zu betrachtende BVDTESTs...");
    if (objBVDTest.size() == 0)
      return;

    // Das Testziel: finde eine Haltung, in die der Test paßt.
    for (int counterTests = 0; counterTests < objBVDTest.size(); counterTests++) {
      BvdTest objTest = (BvdTest) objBVDTest.get(counterTests);

      Geburt thisGeburt = null;
      boolean bFound = false;
      boolean bStehtNirgendwo = true;
      boolean bBVDTestZuWeitError = false;
      boolean bBVDTestOhrstanzeVorGeburt = false;
      boolean bBVDTestBlutVorGeburt = false;

      // vergleiche Haltungen in die aktuelle Probenahme/Untersuchung
      for (int counterHaltungen = 0; counterHaltungen < objClientHaltung.size(); counterHaltungen++) {
        Haltung thisHaltung = (Haltung) objClientHaltung.get(counterHaltungen);
        // Only holdings with label type 2 and holding type 5 that have an entry report are
        // compared.
        if (thisHaltung.intThisEtikTyp != 2)
          continue;

        if (thisHaltung.intThisHaltTyp != 5)
          continue;

        if (thisHaltung.objThisTiermeldungZugang == null)
          continue;

        Tiermeldung thisTiermeldungZugang = thisHaltung.objThisTiermeldungZugang;
        Tiermeldung thisTiermeldungAbgang = thisHaltung.objThisTiermeldungAbgang;

        boolean bLast = false;
        if (objClientHaltung.size() == counterHaltungen + 1)
          bLast = true;

        boolean bGeburt = thisTiermeldungZugang instanceof Geburt;
        if (bGeburt)
          thisGeburt = (Geburt) thisTiermeldungZugang;

        getLogManager().logInfo(
          "Vergleiche "
            + objTest
            + "\n\tmit "
            + (bLast ? "letzter " : "")
            + "Haltung: "
            + thisHaltung.toString());

        // A holding with no exit uses the entry of the next list entry as its end. So the list has
        // to be in time order for the period to make sense. The last holding has no successor and
        // keeps an open end.
        if (thisTiermeldungAbgang == null && !bLast) {
          // ohne Abgang gilt der Zugang des NÄCHSTEN Eintrages als Ende
          thisTiermeldungAbgang =
            ((Haltung) objClientHaltung.get(counterHaltungen + 1)).objThisTiermeldungZugang;

          getLogManager().logInfo("\tKein Abgang vorhanden, nehme nachfolgenden Zugang");
        }

        if (thisTiermeldungZugang == null || (thisTiermeldungAbgang == null && !bLast))
          continue;

        getLogManager().logInfo(
          "\tBNR-Vergleich: "
            + thisTiermeldungZugang.getBnr()
            + " mit "
            + objTest.getBnr());
        if (!thisTiermeldungZugang.getBnr().equals(objTest.getBnr()))
          continue;

        getLogManager().logInfo("\tBNR gleich");

        bStehtNirgendwo = false;

        // Test gegen (Zugang <= NDAT <= Abgang)
        Date dteEnde = null;
        if (thisTiermeldungAbgang != null)
          dteEnde = thisTiermeldungAbgang.getDate();
        // An open end, or an exit report without a date, counts as today. The holding then stays
        // valid up to the current date.
        if (dteEnde == null)
          dteEnde = new Date(System.currentTimeMillis());

        Date dteAnfang = thisTiermeldungZugang.getDate();
        Date dteTest = objTest.getDate();

        // Both bounds are inclusive, so a sample date equal to entry or exit lies inside the
        // holding.
        if (!dteTest.before(dteAnfang) && !dteTest.after(dteEnde)) {
          bFound = true;
          break;
        }

        // Nun finde heraus, ob es sich maximal um 14 Tage verschrieb...
        int intAbstand = HitSimpleDTS.sintTagesDiffenenz(dteTest, dteAnfang);
        getLogManager().logInfo(
          "\tZugang [" + dteAnfang + "] " + intAbstand + " Tag(e) nach Test [" + dteTest + "]");
        // This flag is set across all holdings with a matching number, so one distant holding can
        // set it even when another was close.
        if (intAbstand > 14)
          bBVDTestZuWeitError = true;

        intAbstand = HitSimpleDTS.sintTagesDiffenenz(dteEnde, dteTest);
        getLogManager()
          .logInfo(
            "\tAbgang [" + dteEnde + "] " + intAbstand + " Tag(e) vor Test [" + dteTest + "]");
        if (intAbstand > 14)
          bBVDTestZuWeitError = true;

        if (bGeburt) {
          intAbstand = HitSimpleDTS.sintTagesDiffenenz(dteTest, dteAnfang);
          getLogManager().logInfo(
            "\tGeburt [" + dteAnfang + "] " + intAbstand + " Tag(e) nach Test [" + dteTest + "]");

          // Ohrstanze höchstens 28 Tage vor der Geburt, Bluttest gar nicht vor der Geburt
          if (objTest.isOhrstanzeTest() && intAbstand > 28)
            bBVDTestOhrstanzeVorGeburt = true;

          if (objTest.isBlutTest() && intAbstand > 0)
            bBVDTestBlutVorGeburt = true;
        }
      }

      if (!bFound && thisGeburt != null) {
        getLogManager().logInfo("\tPrüfe UN/BS & LOMS ...");
        if (existsLOMSinUN(thisGeburt)) {
          getLogManager().logInfo("\tUN/BS & LOMS existiert!");
          bStehtNirgendwo = false;
        }
      }

      if (!bFound) {
        int intPlausiNr = 0;
        String strGrund = null;
        // Later checks overwrite earlier ones, so the priority rises from distance to blood test
        // to ear punch to "fits nowhere". Only the last reason that applies is reported.
        if (bBVDTestZuWeitError) {
          intPlausiNr = 6028;
          strGrund = "NDAT weit vor/nach Haltung";
        }
        if (bBVDTestBlutVorGeburt) {
          intPlausiNr = 6029;
          strGrund = "NDAT vor GEBURT (Bluttest)";
        }
        if (bBVDTestOhrstanzeVorGeburt) {
          intPlausiNr = 6029;
          strGrund = "NDAT weit vor GEBURT (Ohrstanze)";
        }
        if (bStehtNirgendwo) {
          intPlausiNr = 6029;
          strGrund = "Haltung paßt nirgends";
        }

        // A test with no match but no flag set, for example because the UN/BS & LOMS check cleared
        // bStehtNirgendwo, creates no case.
        if (intPlausiNr != 0) {
          int intPlausiNrExtern = HitPlausi.sintGetPlausiNrForConst(intPlausiNr);
          getLogManager().logWarning(
            "\tBVDTEST Plausi " + intPlausiNrExtern + " für " + strGrund
              + ": LOM=" + objTest.getLom()
              + ": Halter=" + objTest.getBnr()
              + ": Methode=" + objTest.getUntsMethode()
              + ": NDAT=" + objTest.getDate()
              + ": Melder=" + objTest.getMeldBnr());
          neuerVorgang(daten, intPlausiNr, objTest.getDate(), objTest);
        }
      }
    }
  }

  // ----------------------------------------------------------------------------
  // Probenahme alt...
  // ----------------------------------------------------------------------------
  private void processBVDTestpruefung_ProbenahmeAlt(
    ZaltetoVetDaten daten,
    ArrayBuffer haltungen,
    ArrayBuffer objBVDTest)
    throws ZaltetoException {
    Date dat = BVDTEST_PI_START_DATE;

    // zuerst: eliminiere alles, was älter ist und die Methoden 900 - 999
    ArrayBuffer vTmp = new ArrayBuffer();
    for (int count = 0; count < objBVDTest.size(); count++) {
      BvdTest test = (BvdTest) objBVDTest.get(count);
      if (test.getDate().before(dat))
        continue;
      if ((test.getUntsMethode() >= 900) && (test.getUntsMethode() <= 999))
        continue;
      vTmp.add(test);
    }
    objBVDTest = vTmp;

    getLogManager().logInfo(objBVDTest.size() + " zu betrachtende BVDTESTs...");
    if (objBVDTest.size() == 0)
      return;

    // Das Testziel: finde eine Haltung, in die der Test passt.
    for (int counterTests = 0; counterTests < objBVDTest.size(); counterTests++) {
      BvdTest test = (BvdTest) objBVDTest.get(counterTests);

      boolean bZuFrueh = false;

      // vergleiche Haltungen in die aktuelle Probenahme/Untersuchung
      boolean bFound = false;
      for (int counterHaltungen = 0; counterHaltungen < haltungen.size(); counterHaltungen++) {
        Haltung thisHaltung = (Haltung) haltungen.get(counterHaltungen);
        if (thisHaltung.intThisEtikTyp != 2)
          continue;

        if (thisHaltung.intThisHaltTyp != 5)
          continue;

        if (thisHaltung.objThisTiermeldungZugang == null)
          continue;

        Tiermeldung thisTiermeldungZugang = thisHaltung.objThisTiermeldungZugang;
        Tiermeldung thisTiermeldungAbgang = thisHaltung.objThisTiermeldungAbgang;

        boolean bLast = false;
        if (haltungen.size() == counterHaltungen + 1)
          bLast = true;

        getLogManager().logInfo(
          "Vergleiche "
            + test
            + "\n\tmit "
            + (bLast ? "letzter " : "")
            + "Haltung: "
            + thisHaltung.toString());

        if (thisTiermeldungAbgang == null && !bLast) {
          // ohne Abgang gilt der Zugang des NÄCHSTEN Eintrages als Ende
          thisTiermeldungAbgang =
            ((Haltung) haltungen.get(counterHaltungen + 1)).objThisTiermeldungZugang;

          getLogManager().logInfo("\tKein Abgang vorhanden, nehme nachfolgenden Zugang");
        }

        if (thisTiermeldungZugang == null || (thisTiermeldungAbgang == null && !bLast))
          continue;

        getLogManager().logInfo(
          "\tBNR-Vergleich: "
            + thisTiermeldungZugang.getBnr()
            + " mit "
            + test.getBnr());
        if (!thisTiermeldungZugang.getBnr().equals(test.getBnr()))
          continue;

        getLogManager().logInfo("\tBNR gleich");

        Date dteEnde = null;
        if (thisTiermeldungAbgang != null)
          dteEnde = thisTiermeldungAbgang.getDate();
        if (dteEnde == null)
          dteEnde = new Date(System.currentTimeMillis());

        // A sample before entry only counts as too early when the entry is a birth and the gap is
        // over 14 days. In every other case the test is reported with 6028.
        if (test.getDate().before(thisTiermeldungZugang.getDate())) {
          int intAbstand = HitSimpleDTS.sintTagesDiffenenz(test.getDate(), thisTiermeldungZugang.getDate());
          getLogManager().logInfo(
            "\tZugang (Geburt? " + (thisTiermeldungZugang instanceof Geburt) + ") "
              + intAbstand
              + " Tag(e) nach Test");

          if (thisTiermeldungZugang instanceof Geburt && intAbstand > 14)
            bZuFrueh = true;
        } else {
          getLogManager().logInfo("\tBVDTEST vor Zugang");

          // The sample is on or after entry, so it fits when the end is not before the sample
          // date. The end itself still counts.
          if (!dteEnde.before(test.getDate())) {
            getLogManager().logInfo("\tAbgang vor BVDTEST -> ok");
            bFound = true;
            break;
          }
        }
      }

      // ?? Stand etwas vorhin NIRGENDS ???
      if (!bFound) {
        // bZuFrueh stays set once any matching birth holding marked the test as too early.
        int intPlausiNr = bZuFrueh ? 6029 : 6028;
        getLogManager().logInfo("\tKeine Haltung gefunden für BVDTEST: " + test);
        neuerVorgang(daten, intPlausiNr, test.getDate(), test);
      }
    }
  }

  // ----------------------------------------------------------------------------
  // PI - Tiere bis 20110111...
  // ----------------------------------------------------------------------------
  private void processBVDTestpruefung_PI_Tiere_bis20110111(
    ZaltetoVetDaten daten,
    ArrayBuffer probenahmen,
    BvdprueferErgebnis err)
    throws ZaltetoException {
  }

  // ----------------------------------------------------------------------------
  // BVD-Tests Version 1
  // ----------------------------------------------------------------------------
  private void processBVDTestpruefung_Version1(ZaltetoVetDaten daten, Date dteBVDTestPruefungStart, ArrayBuffer objBVDTest) throws ZaltetoException {
    // Teste alle mit Untsmethode = 111,
    // Untersuchungsart = 2,
    // Untersuchungsergebnis = 2
    for (int counterNachweise = 0; counterNachweise < objBVDTest.size(); counterNachweise++) {
      BvdTest objTest = (BvdTest) objBVDTest.get(counterNachweise);
      if (objTest.getDate().before(dteBVDTestPruefungStart))
        continue;

      // Only tests with method 111, type 2 and result 2 are checked.
      if (objTest.getUntsMethode() != 111 || objTest.getUntsArt() != 2 || objTest.getUntsErgeb() != 2)
        continue;

      // Test nach dem Tierende (oder kein Tierende bekannt) ergibt einen Vorgang
      Tiermeldung tierende = daten.objThisTier.getKleinstesTierende();
      // With no known end of the animal, every such test creates a case. Otherwise only a test
      // dated strictly after that end does.
      if (tierende == null)
        neuerVorgang(daten, 6026, objTest.getDate(), objTest);
      else if (objTest.getDate().after(tierende.getDate()))
        neuerVorgang(daten, 6026, objTest.getDate(), objTest);
    }
  }
}
