package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitHelpers;
import OblaLor.HitPlausi;
import OblaLor.HitSimpleDTS;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.BseTest;
import zalteto.core.meldungen.Schlachtimport;
import zalteto.core.meldungen.Schlachtung;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.meldungen.Tod;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.Util;
import java.sql.Date;

public class ZaltetoVeterinaere extends ClientStatic {
  /**
   * Cut-off date: end messages from this date on are checked by processBSETEST_fehltAb2009.
   */
  private static final java.sql.Date BSE_2008_908_EG_48MON_DATE = HitConsts.scobjData01012009;
  /**
   * Cut-off date: tests from this date on are cross-checked against BSETSLK via their PID.
   */
  private static final java.sql.Date BSETEST_SLK_ABGL_START_DATE = HitConsts.scobjData01042010;
  /**
   * Must be set before processBSETestpruefung runs the no-test branch, since both methods call it
   * without a null check.
   */
  private Lebenslaufsortierung objThisLebenslaufSortierer;

  /**
   * Pr&uuml;fen der Zusammenh&auml;nge aller BSETEST eines Tiers und Anlegen
   * der dazu passenden Vorg&auml;nge.
   * @param daten Daten des Rindes.
   * @param buffer ArrayBuffer: Alle Tiermeldungen des Rindes.
   * @throws ZaltetoException falls Fehler beim Anlegen von Vorgängen.
   */
  public void processBSETestpruefung(ZaltetoVetDaten daten, ArrayBuffer buffer) throws ZaltetoException {
    getLogManager().logInfo("BSETEST-Prüfung für LOM "+daten.objThisTier.getLom()+" ...");

    ArrayBuffer buBSETESTs = daten.objThisTier.getBSETESTs();
    ArrayBuffer relevanteTests = new ArrayBuffer(0);
    {
      for (int i=0; i<buBSETESTs.size(); ++i) {
        BseTest obj = (BseTest)buBSETESTs.get(i);
        short shrtUntsTgnd = obj.getUntsGrund();
        // Tests with UNTS_GRND 98 or 99 are left out before counting. They never affect which of
        // the branches below (several, none, exactly one test) is taken.
        if ( (shrtUntsTgnd==98) || (shrtUntsTgnd==99) ) {
          // BSETESTs mit UNTS_GRND=98/99 werden nicht berücksichtigt
          getLogManager().logInfo("BSETEST ignoriert (UNTS_GRND="+shrtUntsTgnd+"): "+obj.toString());
          continue;
        }

        relevanteTests.add(obj);
      }
      for (int i=0; i<relevanteTests.size(); ++i) {
        getLogManager().logInfo("BSETEST: "+relevanteTests.get(i).toString());
      }
    }

    // Hole die Meldungen
    ArrayBuffer buEntstehungen = daten.objThisTier.getEchteEntstehungen();
    ArrayBuffer buEnden = daten.objThisTier.getEnden();

    // With more than one relevant test, every test left in the list gets its own 5972 Vorgang. At
    // most one test is removed first, and only under the single-slaughter rule below.
    if (relevanteTests.size() > 1) { // Es gibt mehr als 1 relevanten Test
      int intSchlASum = 0;
      Schlachtung objSchlA = null;
      int k = 0;
      while (k < buffer.size())
      {
        if (buffer.get(k) instanceof Schlachtung) {
          objSchlA = (Schlachtung) buffer.get(k);
          intSchlASum++;
        }
        k++;
      }
      // The matching test is removed only when the buffer holds exactly one Schlachtung. With none
      // or with several, no test is removed and all of them raise 5972.
      if (intSchlASum == 1) { // Genau eine Schlachtung vorhanden
        // Suche die BSETESTs, die zwischen der Schlachtung und zwei Arbeitstagen danach liegen
        int bnr = 0;
        BseTest objBseTestToDelete = null;
        java.sql.Date datPastUntersuchung = objSchlA.getDate();
        java.sql.Date datKrit = Util.addArbeitstage(datPastUntersuchung, 2, objSchlA.getBnr());
        int j = 0;
        while (j < relevanteTests.size())
        {
          BseTest objBseTest = (BseTest)relevanteTests.get(j);
          // Date.after and Date.before are strict, so the window includes both ends. A test dated
          // on the slaughter day itself, or exactly on datKrit, counts as matching.
          if (!((objBseTest.getDate()).after(datKrit))) { // Date.after()
                                                         // are not inclusive!
            if (!((objBseTest.getDate()).before(datPastUntersuchung))) { // Date.before()
                                                                        // are not
                                                       // inclusive either!
              bnr++;
              objBseTestToDelete = objBseTest;
            }
          }
          j++;
        }
        // Only a single matching test is dropped. If two tests fall into the window, neither is
        // removed, because the one belonging to the slaughter cannot be identified.
        if (bnr == 1) {
            relevanteTests.remove(objBseTestToDelete);
            getLogManager().logImportant("Mehrere BSETESTs gefunden, aber genau einer der " +
                    "BSETESTs hat genau passende Schlachtung. Wird ignoriert. BSETEST="+objBseTestToDelete);
            getLogManager().logDebug("... dazupassende Schlachtung="+objSchlA);
        }
      }

      for (int i=0; i<relevanteTests.size(); ++i) {
        BseTest objTest = (BseTest)relevanteTests.get(i);
        java.sql.Date datTestdateDtStatmento = objTest.getDate();
        neuerVorgang(daten, 5972, datTestdateDtStatmento, objTest);
      }
    }
    else if (relevanteTests.size() == 0) { // Kein relevanter Test
      // With no relevant test and an Endestatus of 0, no Vorgang is created at all.
      if (daten.objThisTier.getEndestatus() != 0) {
        if (daten.objThisTier.getEntstehungsstatus() == 0) {
          for (int i=0; i<buEnden.size(); ++i) {
            Tiermeldung objEnde = (Tiermeldung)buEnden.get(i);
            // Death types flagged as to be ignored produce no 5957 Vorgang. All other end messages
            // produce one each.
            if (objEnde instanceof Tod && ((Tod)objEnde).isZuIgnorierendeTodArt())
              continue; // Ignoriere -> Kein Vorgang
            neuerVorgang(daten, 5957, objEnde.getDate(), objEnde);
          }
        }
        else {
          // Hole das Datum der letzten Endemeldung
          ArrayBuffer buThisTier_Endemeldungen = getEndemeldungen(buffer);
          Date maxenddate = null;
          // maxenddate stays null when there is no end message, and is passed on as null.
          if (buThisTier_Endemeldungen.size() > 0)
            maxenddate = ((Tiermeldung)buThisTier_Endemeldungen.getLast()).getDate();

          // This builds the holding list that intGetHaltungBseAk reads in
          // processBSETEST_fehltAb2009, so it must run before the loops below.
          objThisLebenslaufSortierer.voidErstelleVectHaltung(maxenddate);

          // Es sind nur die echten Entstehungen zu prüfen:
          for (int i=0; i<buEntstehungen.size(); ++i) {
            TiermeldungMitStammdaten objTiermStammdaten = (TiermeldungMitStammdaten)buEntstehungen.get(i);
            for (int idx=0; idx<buEnden.size(); ++idx) {
              Tiermeldung objEnde = (Tiermeldung)buEnden.get(idx);

              // Process either post or pre 2009 test obligations
              boolean isProcessed = false;

              // isProcessed starts as false, so the pre-2009 check always runs. The 2009 check
              // runs only if the pre-2009 check did not take the end message.
              // processBSETEST_fehltAb2009 returns false only for end dates before
              // BSE_2008_908_EG_48MON_DATE.
              if (!isProcessed)
                isProcessed |= processBSETEST_fehltVor2009(objTiermStammdaten, objEnde, daten);

              if (!isProcessed)
                isProcessed |= processBSETEST_fehltAb2009(objTiermStammdaten, objEnde, daten);

              // Reached when neither rule accepted the end message, so no Vorgang is created for
              // it.
              if (!isProcessed) {
                getLogManager().logError("PROGRAMMFEHLER: Tierende="+objEnde.getDate()+" wird NICHT BERÜCKSICHTIGT!");
              }
            }
          }
        }
      }
    }
    else { // Genau ein relevanter Test
      BseTest objTest = (BseTest)relevanteTests.get(0);
      java.sql.Date datTestdate = objTest.getDate();
      switch (daten.objThisTier.getEntstehungsstatus()) {
        case 0:
          switch (daten.objThisTier.getEndestatus()) {
            case 0:
              // Ab Stichtag: Quercheck des BSETEST mit BSETSLK über die PID
              Tiermeldung objEndeTemp = objTest;
              // Before the cut-off date, and whenever the PID lookup does not find exactly one
              // entry, the test itself stays the reference message of the Vorgang.
              if ( objTest.getDate().before(BSETEST_SLK_ABGL_START_DATE) ) {
                  getLogManager().logInfo("BSETEST: BSETEST fand vor Stichtag statt, d.h. kein kein Quercheck mit BSETSLK.");
              }
              else if ( (objTest.getPID_BNR() != null) && (objTest.getPID_SUB() != null) ) {
                // A PID counts only with a BNR greater than zero and a non-empty SUB.
                if ( (objTest.getPID_BNR().compareTo(HitConsts.scobjDec0) > 0) && (objTest.getPID_SUB().length() > 0) ) {
                  // Ermittle die BSETSLKs der PID
                  ArrayBuffer buBSETSLKs = getBSETSLKsViaPID(objTest.getPID_BNR(), objTest.getPID_SUB());
                  switch(buBSETSLKs.size()) {
                    case 0:
                      getLogManager().logInfo(
                              "BSETEST: In BSETSLK existiert kein Eintrag zur PID (" +
                                      objTest.getPID_BNR() + "/" + objTest.getPID_SUB() + ").");
                      break;
                    case 1:
                      Tiermeldung objBseTestSlacht = (Tiermeldung)buBSETSLKs.get(0);
                      // With exactly one BSETSLK entry, the slaughter record replaces the test as
                      // the Vorgang's reference. Its LOM is overwritten with this animal's LOM so
                      // that the Vorgang belongs to the animal being checked.
                      objEndeTemp = objBseTestSlacht;
                      if (!daten.objThisTier.getLom().equals(objBseTestSlacht.getLom())) {
                        // LOM des Tiers übernehmen
                        getLogManager().logWarning(
                                "BSETEST: In BSETSLK zur PID steht andere LOM ("+objBseTestSlacht.getLom() +
                                ") als im BSETEST ("+objTest.getLom()+")!");
                        objBseTestSlacht.setLOM(daten.objThisTier.getLom());
                      }
                      break;
                    default:
                      getLogManager().logError(
                              "BSETEST: Mehr als ein Eintrag zur PID ("+objTest.getPID_BNR()+
                              "/"+objTest.getPID_SUB()+") in BSETSLK gefunden!");
                      break;
                  }
                }
              }
              else { // wenn keine PID, dann BSETEST ohne SLK-Abgleich behandeln
                getLogManager().logInfo("BSETEST: In BSETEST existiert keine " +
                        "(vollständige) PID, daher kein Quercheck mit BSETSLK.");
              }

              if (objTest.isKategorieSchlachtung()) {
                neuerVorgang(daten, 5961, datTestdate, objEndeTemp);
              }
              else {
                neuerVorgang(daten, 5962, datTestdate, objEndeTemp);
              }
              break;
            case 1:
            case 2:
              for (int i=0; i<buEnden.size(); ++i) {
                Tiermeldung objEnde = (Tiermeldung)buEnden.get(i);
                // The Vorgang date is always the later of the test date and the end date.
                neuerVorgang(daten, 5963, Util.getMaxDate(datTestdate, objEnde.getDate()), objEnde);
              }
              break;
          }
          break;
        case 1:
        case 2:
          switch (daten.objThisTier.getEndestatus()) {
            case 0:
              if (objTest.isKategorieSchlachtung()) {
                // buffer.getLast() requires a non-empty buffer. The last message serves both as
                // the date candidate and as the reference message.
                neuerVorgang(daten, 5964, Util.getMaxDate(datTestdate, ((Tiermeldung)buffer.getLast()).getDate()), (Tiermeldung)buffer.getLast());
              }
              else {
                neuerVorgang(daten, 5965, Util.getMaxDate(datTestdate, ((Tiermeldung)buffer.getLast()).getDate()), (Tiermeldung)buffer.getLast());
              }
              break;
            case 1:
            case 2:
              // Windows around the test date. For a death that is not a home slaughter, an end
              // more than 3 days after the test gives 5966, and an end more than 21 days before it
              // gives 5969. For a home slaughter, more than 3 days after gives 5967, and more than
              // 2 working days before gives 5970. For codes 8 and 10, more than 1 day after gives
              // 5968, and more than 2 working days before gives 5971. Ends inside a window create
              // no Vorgang.
              java.sql.Date datEnde1DaysForAnuBv = Util.addKalendertage(datTestdate, 3);
              java.sql.Date datEnde3DaysForHaus = Util.addKalendertage(datTestdate, 3);
              java.sql.Date datEnde1DaysForExport = Util.addKalendertage(datTestdate, 1);
              java.sql.Date datEnde21DaysForVerenden = Util.addKalendertage(datTestdate, -21);
              // Working days are counted relative to the test's BNR. Calendar days are counted
              // without it.
              java.sql.Date datEnde2DaysForVerenden = Util.addArbeitstage(datTestdate, -2, objTest.getBnr());
              java.sql.Date datEnde2DaysForSchlacht = Util.addArbeitstage(datTestdate, -2, objTest.getBnr());
              for (int i=0; i<buEnden.size(); ++i) {
                Tiermeldung objEnde = (Tiermeldung)buEnden.get(i);
                java.sql.Date datEndeTemp = objEnde.getDate();
                switch(objEnde.getEntityCode()) {
                  case 9: // Tod
                      if ( ((Tod)objEnde).isHausschlachtung() ) {
                          if (datEndeTemp.after(datEnde3DaysForHaus)) {
                              neuerVorgang(daten, 5967, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                          }
                          else if (datEndeTemp.before(datEnde2DaysForVerenden)) {
                              neuerVorgang(daten, 5970, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                          }
                      }
                      else {
                          if (datEndeTemp.after(datEnde1DaysForAnuBv)) {
                              neuerVorgang(daten, 5966, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                          }
                          else if (datEndeTemp.before(datEnde21DaysForVerenden)) {
                              neuerVorgang(daten, 5969, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                          }
                      }
                      break;
                  case 8:
                  case 10:
                      if (datEndeTemp.after(datEnde1DaysForExport)) {
                          neuerVorgang(daten, 5968, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                      }
                      else if (datEndeTemp.before(datEnde2DaysForSchlacht)) {
                          neuerVorgang(daten, 5971, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                      }
                      break;
                  default: // uninteressante Arten werden ignoriert
                      break;
                }
              }
              break;
          }
          break;
      }
    }
  }

  /**
   * Prüft eine Endemeldung nach der Regelung ab BSE_2008_908_EG_48MON_DATE
   * und legt ggf. den passenden Vorgang an.
   * @param stammdaten TiermeldungMitStammdaten: Entstehung mit Geburtsdatum.
   * @param tiermeldung Tiermeldung: Relevante Endemeldung.
   * @param daten Daten des Rindes.
   * @return false, wenn die Endemeldung vor dem Stichtag liegt, sonst true.
   * @throws ZaltetoException
   */
  protected boolean processBSETEST_fehltAb2009(TiermeldungMitStammdaten stammdaten,
                                               Tiermeldung tiermeldung,
                                               ZaltetoVetDaten daten)
                                                throws ZaltetoException {
    getLogManager().logInfo("BSETEST(2009): Prüfe Ende="+tiermeldung.getDate()+", ob >= "+BSE_2008_908_EG_48MON_DATE);
    // Returning false hands the end message back to the caller for the other rule. Returning true
    // means handled, even when no Vorgang was created.
    if (tiermeldung.getDate().before(BSE_2008_908_EG_48MON_DATE))
      return false;
    getLogManager().logInfo("BSETEST(2009): Ok, ist NEUE Regelung.");

      java.sql.Date objMaxDate = tiermeldung.getDate();
      if (objMaxDate == null) {
        getLogManager().logAlways("BSETEST(2009): Ende-Datum der Endemeldung unbekannt - heute angenommen.");
        objMaxDate = new java.sql.Date(System.currentTimeMillis());
      }

      int intAK = HitHelpers.sintGetAKX(stammdaten.getGeburtsdatum(), objMaxDate);
      getLogManager().logInfo("BSETEST(2009): Tier ist in AK="+intAK+" (Geburt="+stammdaten.getGeburtsdatum()+",Ende="+objMaxDate+")");
      // AK 0 or 1 creates no Vorgang but still counts as processed.
      if (intAK <= 1) {
        getLogManager().logInfo("BSETEST(2009): Tier wurde nicht älter als 24 Monate. Überspringen.");
        return true;
      }

      // Maximale Alterskategorie muss 3 sein.
      if (intAK > 3)
        intAK = 3;
      int intAKHJ = HitHelpers.sintGetAKHJ(stammdaten.getGeburtsdatum(), objMaxDate);
      int intUntsAK;
      // For AKHJ of 9 and above, the end date selects the rule set. Before scobjDataBseX_005 the
      // result is always 48. Before scobjDataBseX_007 it is 72 from AKHJ 13 on. After that it is
      // 96 from AKHJ 17 on. Below those thresholds the holdings decide.
      if (intAKHJ >= 9) {
        if (HitSimpleDTS.sblnBefore(objMaxDate, HitConsts.scobjDataBseX_005)) {
          intUntsAK = 48;
        }
        else if (HitSimpleDTS.sblnBefore(objMaxDate, HitConsts.scobjDataBseX_007)) {
          if (intAKHJ >= 13) {
            intUntsAK = 72;
          }
          else {
            int imageIntAK = 4;
            getLogManager().logInfo("BSETEST(2009): Berechne UntsAK  aus Haltungen ...");
            intUntsAK = objThisLebenslaufSortierer.intGetHaltungBseAk(imageIntAK, objMaxDate);
          }
        }
        else {
          if (intAKHJ >= 17) {
            intUntsAK = 96;
          }
          else {
            int imageIntAK = 4;
            getLogManager().logInfo("BSETEST(2009): Berechne UntsAK  aus Haltungen ...");
            intUntsAK = objThisLebenslaufSortierer.intGetHaltungBseAk(imageIntAK, objMaxDate);
          }
        }
      }
      else {
        getLogManager().logInfo("BSETEST(2009): Berechne UntsAK aus Haltungen ...");
        intUntsAK = objThisLebenslaufSortierer.intGetHaltungBseAk(intAK, objMaxDate);
      }
      getLogManager().logInfo("BSETEST(2009): AKX="+intAK+" und AKHJ="+intAKHJ+" => UntsAK="+intUntsAK);

      // Art des Tests aus der Endemeldung ermitteln
      boolean boolIsTod = false;
      boolean boolIsNormaltest;
      boolean boolIsMonitoring;
      // Entity codes other than 8, 9 and 10 set both flags to false, so nothing further is checked
      // for them.
      switch (tiermeldung.getEntityCode()) {
        case 8: // Schlachtung
          boolIsNormaltest = ((Schlachtung)tiermeldung).isNormaltest2009();
          boolIsMonitoring = ((Schlachtung)tiermeldung).isMonitoringtest2009();
          break;
        case 9: // Tod
          boolIsNormaltest = ((Tod)tiermeldung).isNormaltest2009();
          boolIsMonitoring = ((Tod)tiermeldung).isMonitoringtest2009();
          boolIsTod = true;
          break;
        case 10: // Schlachtimport
          boolIsNormaltest = ((Schlachtimport)tiermeldung).isNormaltest2009();
          boolIsMonitoring = ((Schlachtimport)tiermeldung).isMonitoringtest2009();
          break;
        default:
          boolIsNormaltest = false;
          boolIsMonitoring = false;
          break;
      }
      getLogManager().logInfo("BSETEST(2009): IsNormaltest="+boolIsNormaltest+", IsMonitoring="+boolIsMonitoring);

      if ( (boolIsNormaltest || boolIsMonitoring) ) {
          // The two test types exclude each other. A message flagged as both aborts processing of
          // this animal.
          if (boolIsNormaltest && boolIsMonitoring) {
              throw new ZaltetoException("Programmierfehler: Endemeldung "+tiermeldung+" kann nicht gleichzeitig Normal und Monitoring sein!!!", 2);
          }

          // Passes 1 for a normal test and 2 for monitoring. A result of 2 means the test is
          // voluntary, so no Vorgang is created.
          boolean boolIsPflicht = (Lebenslaufsortierung.sintGetUntsPfFr(intUntsAK, boolIsNormaltest ? 1 : 2, objMaxDate) != 2);
          getLogManager().logInfo("BSETEST(2009): boolIsPflicht="+boolIsPflicht);
          if (boolIsPflicht) {

        int intPlausiNr = -1;

        // UntsAK 0, 1, 20, 30 and 31 deliberately leave intPlausiNr at -1. Values 2 and 3, as well
        // as any value not listed, abort with an exception. Each listed value picks the death or
        // non-death variant of its pair.
        switch(intUntsAK) {
          case 0:
          case 1:
          case 20:
          case 30:
          case 31:
            break;
          case 2:
          case 3:
            throw new ZaltetoException("intUntsAK="+intUntsAK+" darf hier nicht auftreten!!!", 2);
          case 21:
          case 22:
            if (boolIsMonitoring)
              intPlausiNr = boolIsTod ? 6010 : 6011;
            break;
          case 23:
          case 24:
          case 25:
          case 26:
          case 27:
          case 28:
          case 29:
            if (boolIsMonitoring)
              intPlausiNr = boolIsTod ? 6012 : 6013;
            break;
          case 32:
          case 33:
          case 34:
            if (boolIsNormaltest)
              intPlausiNr = boolIsTod ? 6004 : 6005;
            else
              intPlausiNr = boolIsTod ? 6014 : 6015;
            break;
          case 35:
          case 36:
          case 37:
          case 38:
          case 39:
          case 40:
          case 41:
          case 42:
          case 43:
          case 44:
            if (boolIsNormaltest)
              intPlausiNr = boolIsTod ? 6006 : 6007;
            else
              intPlausiNr = boolIsTod ? 6016 : 6017;
            break;
          case 48:
            if (boolIsNormaltest)
              intPlausiNr = boolIsTod ? 6008 : 6009;
            else
              intPlausiNr = boolIsTod ? 6018 : 6019;
            break;
          case 50:
          case 55:
            if (boolIsMonitoring)
              intPlausiNr = boolIsTod ? 6016 : 6017;
            break;
          case 59:
          case 62:
          case 64:
            if (boolIsNormaltest)
              intPlausiNr = boolIsTod ? 6006 : 6007;
            else
              intPlausiNr = boolIsTod ? 6016 : 6017;
            break;
          case 72:
            if (boolIsNormaltest)
              intPlausiNr = boolIsTod ? 6008 : 6009;
            else
              intPlausiNr = boolIsTod ? 6018 : 6019;
            break;
          case 80:
          case 85:
            if (boolIsMonitoring)
              intPlausiNr = boolIsTod ? 6016 : 6017;
            break;
          case 89:
          case 92:
          case 94:
            if (boolIsNormaltest)
              intPlausiNr = boolIsTod ? 6006 : 6007;
            else
              intPlausiNr = boolIsTod ? 6016 : 6017;
            break;
          case 96:
            if (boolIsNormaltest)
              intPlausiNr = boolIsTod ? 6008 : 6009;
            else
              intPlausiNr = boolIsTod ? 6018 : 6019;
            break;
          default:
            throw new ZaltetoException("Unbekannte intUntsAK="+intUntsAK+"!!!", 2);
        }
        // A value of -1 means this combination of test type and UntsAK has no Vorgang. This
        // happens, for example, with a normal test in UntsAK 21 or 22.
        if (intPlausiNr < 0) {
          getLogManager().logWarning("BSETEST(2009): kein Vorgang für "+(boolIsNormaltest? "Normalschl.":"Monitoring")+" in UNTS_AK="+intUntsAK);
          return true;
        }

        getLogManager().logWarning("BSETEST(2009): Vorgang für "+(boolIsNormaltest? "Normalschl.":"Monitoring")+" in UNTS_AK="+intUntsAK+": Plausi "+HitPlausi.sintGetPlausiNrForConst(intPlausiNr));
        // Unlike the single-test rules above, the Vorgang is dated on the end message, not on the
        // later of the two dates.
        neuerVorgang(daten, intPlausiNr, tiermeldung.getDate(), tiermeldung);
          }
          else {
              getLogManager().logWarning("BSETEST(2009): kein Vorgang für "+(boolIsNormaltest? "Normalschl.":"Monitoring")+" in UNTS_AK="+intUntsAK+", da freiwillig");
          }
      }

      return true;
  }
}
