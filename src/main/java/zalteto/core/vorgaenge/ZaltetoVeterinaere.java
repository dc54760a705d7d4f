package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitPlausi;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.LomExchange;
import zalteto.core.meldungen.Schlachtimport;
import zalteto.core.meldungen.Schlachtung;
import zalteto.core.meldungen.Tierdaten;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.meldungen.Tod;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.StopWatch;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

public class ZaltetoVeterinaere extends ClientStatic
{
  public final static int PLAUSI_START = HitPlausi
          .sintGetPlausiNrForConst(5944);

  public final static int PLAUSI_ENDE = HitPlausi
          .sintGetPlausiNrForConst(6029);

  // Stichtage, ab denen die jeweiligen Pruefungen gelten:
  private final static Date EURECHT_UEBER30MON_DATE = HitConsts.scobjData27062006;
  private final static Date BSE_2008_908_EG_48MON_DATE = HitConsts.scobjData01012009;
  private final static Date BSETSLK_START_DATE = HitConsts.scobjData01012006;
  private final static Date LOMEX_START_DATE = HitConsts.scobjData01012007;
  private final static Date BSETSLK_30MON_DATE = HitConsts.scobjData01012007;
  private final static Date TPNACHB_SPERRE_START_DATE = HitConsts.scobjData01012007;
  private final static Date GEBIET_SPERRE_START_DATE = HitConsts.scobjData01012010;
  private final static Date BVDTEST_START_DATE = HitConsts.scobjData01012010;
  private final static Date ZO_TBC_RIND_START_DATE = HitConsts.scobjData01012010;
  private final static Date BSETEST_SLK_ABGL_START_DATE = HitConsts.scobjData01042010;
  private final static Date BVDTEST_START_DATE_v2 = HitConsts.scobjData01052010;
  private final static Date BVDTEST_PI_START_DATE = HitConsts.scobjData01012011;
  private final static Date BVDTEST_P9_9696_RESTART_DATE = HitConsts.scobjData15042011;
  private final static Date BVDTEST_9698_9699_START_DATE = HitConsts.scobjData01012012;
  private final static Date BVDTEST_HALTER_RELOADED_START_DATE = HitConsts.scobjData01012012;
  private final static Date BVDTEST_TSN_SPERR_VET_START_DATE = HitConsts.scobjData01012012;

   // ###### Members ######

  private String strThisDatabasePrefix;

  private Timestamp objThisZaltetoStartTS = null;
  private Date objThisZaltetoStartDate = null;

  private Lebenslaufsortierung objThisLebenslaufSortierer;

  private MeldefristVeterinaere objThisMeldefristen;
  private LomProcessor objThisProcessor = null;
  private short shortThisNewLfdNr = -1;

  private SperrgebieteBHV1 objThisSperrgebiete;
  private SperrgebieteALT objThisSperrgebieteALT;

  /** Anzahl noch uebrig, bis pb.commit() erfolgen muss. */
  private int intThisRemainingCommitSteps = 0;

  /** Zeit (ms), bis zu der pb.commit() erfolgen muss. */
  private long longThisNextCommitTime = 0;

  private int intThisChangeCounter = 0;

  public ZaltetoVeterinaere(ClientData cdat, Timestamp tsZaltetoStart)
  {
    super(cdat, false);

    strThisDatabasePrefix = getDatabase().getQualifier();
    objThisLebenslaufSortierer = new Lebenslaufsortierung();

    objThisSperrgebiete = new SperrgebieteBHV1(cdat);

    // Commit-Steuerung initialisieren:
    intThisRemainingCommitSteps = getParams().getCommitSteps() - 1;
    // The deadline is measured from construction, not from the first change: with a CommitMaxDelay
    // of 30 the first commit falls due 30000 ms after this object is created.
    longThisNextCommitTime = StopWatch.now()
            + 1000L * getParams().getCommitMaxDelay();
    intThisChangeCounter = 0;

    // Meldefristen je Bundesland fuer Plausi 5960; ungueltige Eintraege
    // erhalten die Default-Meldefrist:
    objThisMeldefristen = new MeldefristVeterinaere(cdat);
    ArrayBuffer baentries = getParams()
            .getMeldefristBnrliste_SchlachtungOhneBSEtest();
    if (baentries != null)
    {
      int intDefaultDays = objThisMeldefristen.getDefaultMeldefrist(5960);
      for (int i = 0; i < 16; ++i)
      {
        // The list must hold at least 16 Integer entries, one per index 0..15; a shorter list
        // throws here and a non-Integer entry fails the cast. Each entry is added in order, so the
        // position in the list is the only link to the Bundesland.
        int intThisDays = ((Integer) baentries.get(i)).intValue();
        // -9999: kein gueltiger Wert hinterlegt
        if (intThisDays == -9999)
        {
          cdat.getLogManager().logWarning(
                  "Meldefrist bei "
                          + "MELDEFRIST_BNRLISTE_SCHLACHTUNG_OHNE_BSETEST für Bundesland "
                          + i + "hat ungültigen Wert, also Default annehmen.");
          intThisDays = intDefaultDays;
        }
        objThisMeldefristen.addMeldefrist(5960, intThisDays, 0);
      }
    }

    // Und der eigentliche Startzeitpunkt (wichtig fuer Meldefrist):
    reinit(tsZaltetoStart);
  }

  /**
   * Resets only the start time and the end timestamp of the deadline table; the commit counters
   * set up in the constructor stay as they are.
   */
  public void reinit(Timestamp tsStart)
  {
    objThisZaltetoStartTS = tsStart;
    objThisZaltetoStartDate = new Date(tsStart.getTime());
    objThisMeldefristen.setEndTimestamp(objThisZaltetoStartTS);
  }

  /**
   * Commits any outstanding work without waiting for the step or time limit; call this once after
   * the last animal.
   */
  public void cleanup() throws ZaltetoException
  {
    // Spaetestens jetzt committen!!!
    commitVorgang(null, false, true);
  }

  /** LomProcessor muss nachgereicht werden per Zugangsmethode */
  public void forPushbackLoms(LomProcessor lp)
  {
    objThisProcessor = lp;
  }

  /** Reicht die LOM zur erneuten Berechnung an den LomProcessor weiter. */
  private void pushbackLom(BigDecimal decPushbackLOMnr)
  {
    // Without a processor set through forPushbackLoms the LOM is only logged and is not
    // recalculated.
    if (objThisProcessor == null)
    {
      // Abbruch, weil Pushback gar nicht aktiv:
      getLogManager().logWarning(
              decPushbackLOMnr + " wird somit nicht nachgerechnet, "
                      + "weil Pushback von LOMs nicht aktiv!!!");
      return;
    }
    getLogManager().logInfo(
            "Pushback der LOM: " + decPushbackLOMnr);
    objThisProcessor.addPushbackLOM(decPushbackLOMnr);
  }

  private Date getMeldefrist(int intPlausiNeeded)
  {
    Date dat;
    // Vom Meldefristtabellenobjekt:
    dat = objThisMeldefristen.getMeldefristDate(null, intPlausiNeeded);
    if (dat == null)
    {
      getLogManager().logWarning(
              "Plausi " + HitPlausi.sintGetPlausiNrForConst(intPlausiNeeded)
                      + " hat keinen Meldefristeintrag! Nehme 0 Tage.");
      // Subtracting 0 days makes the deadline the run's start date itself, so every report older
      // than the start of the run counts as overdue for this Plausi.
      dat = Util.getDateFromTS(Util.subDays(objThisZaltetoStartTS, 0));
    }
    return (dat);
  }

  // ###### Organisation, Zwischenschritte der Vet-Pruefungen ######

  /**
   *  Einstiegsmethode fuer die Tier-bezogene Verarbeitung.
   */
  public void process(Tierdaten theDaten) throws ZaltetoException
  {
    getLogManager().logInfo("=====> Verarbeite Zalteto Veteri" + "näre für "
            + theDaten.getLom());
    getLogManager().flush();
    
    // Zuvor noch Datenstrukturen herstellen:
    ZaltetoVetDaten daten = new ZaltetoVetDaten(theDaten);

    // Extraktion der Tiermeldungen:
    ArrayBuffer ba1 = theDaten.getTiermeldungen();
    ArrayBuffer baRelevant = new ArrayBuffer();
    int ii, iLen;

    iLen = 0;
    for (ii = 0; ii < ba1.size(); ii++)
    {
      Tiermeldung obj = (Tiermeldung) ba1.get(ii);
      // Meldungen mit Entity-Code 12 bleiben unberuecksichtigt:
      if (obj.intThisEntityCode != 12)
      {
        baRelevant.add(obj);
        iLen++;
      }
    }
    // From here on only baRelevant is used; reports with entity code 12 are excluded from every
    // later check.
    ba1 = null;

    // Konsistenzabfragen:
    if (iLen != baRelevant.size())
    {
      throw (new ZaltetoException("[ZaltetoVeterinaere] process("
              + theDaten.getLom() + "): Die Anzahl eingelesener "
              + "Tiermeldungen stimmt nicht! Soll: " + iLen + ", Ist: "
              + baRelevant.size(), 4));
    }
    // Tiermeldungen sortieren:
    ArrayBuffer baSortiert = new ArrayBuffer();
    ArrayBuffer baMeldungenPaare = new ArrayBuffer();
    ArrayBuffer baHaltungen = new ArrayBuffer();

    Date dateLetzteMeldung = null;
    Date dateStichtag = LOMEX_START_DATE;

    // Sortieren und dabei Kopie anlegen:
    if (baRelevant.isEmpty())
    {
      // With no relevant reports the current system time is taken as the last report date, so the
      // LOMEX cut-off check below has a date to compare against.
      dateLetzteMeldung = new Date(System.currentTimeMillis());
      getLogManager().logImportant(
              "ZaltetoVeteri" + 
              "näre: Keine relevanten Meldungen zum Tier LOM '"
                      + theDaten.getLom() + "' vorhanden.");
      if (iLen > 0)
      {
        // Zaehler und Liste widersprechen sich:
        throw (new ZaltetoException("[ZaltetoVeterinaere] process("
                + theDaten.getLom() + "): Die Tiermeldungen-Liste ist leer! "
                + "Sollten " + iLen + " Einträge vorhanden sein.",
                4));
      }
    }
    else
    {
      // The sorter works on a copy so baRelevant itself stays unchanged; the pairs and Haltungen
      // read next come from this same sorting run and must be fetched before the sorter is used
      // again.
      ArrayBuffer baRelevantKopie = baRelevant.duplicate();
      if (iLen != baRelevantKopie.size())
      {
        throw (new ZaltetoException("[ZaltetoVeterinaere] process("
                + theDaten.getLom() + "): Die Anzahl kopierter "
                + "Tiermeldungen stimmt nicht! Soll: " + iLen + ", Ist: "
                + baRelevantKopie.size(), 4));
      }
      baSortiert = objThisLebenslaufSortierer.getSortiert(baRelevantKopie);
      baMeldungenPaare = objThisLebenslaufSortierer
              .getTiermeldungenPaare_vonLetzterSortierung();
      if (iLen != baSortiert.size())
      {
        throw (new ZaltetoException("[ZaltetoVeterinaere] process("
                + theDaten.getLom() + "): Die Anzahl sortierter "
                + "Tiermeldungen stimmt nicht! Soll: " + iLen + ", Ist: "
                + baSortiert.size(), 4));
      }

      // Haltungen bis zum Datum der letzten Endemeldung erstellen:
      ArrayBuffer endenMeldungenEbenfalls = getEndemeldungen(baSortiert);
      Date dateToAppendUntil = null;
      if (endenMeldungenEbenfalls.size() > 0)
      {
        dateToAppendUntil = ((Tiermeldung) endenMeldungenEbenfalls.getLast())
                .getDate();
      }
      objThisLebenslaufSortierer
              .voidErstelleVectHaltung(dateToAppendUntil);
      baHaltungen = objThisLebenslaufSortierer
              .getHaltungen_vonLetzterErstellung();

      for (int i = 0; i < baSortiert.size(); i++)
      {
        getLogManager().logInfo(baSortiert.get(i).toString());
      }
      getLogManager().flush();

      // The list is non-empty here, so its last element, the latest report after sorting, is
      // always present.
      dateLetzteMeldung = ((Tiermeldung) baSortiert.get(baSortiert.size() - 1))
              .getDate();
    }
    
    // Dummy LOMs are handled purely by their exchange records, and only if the latest report is on
    // or after the LOMEX start date; older dummy LOMs still go through the full check chain. With
    // no relevant reports the date is "now", so an empty dummy LOM takes the LOMEX branch.
    if (Util.isDummyLom(theDaten.getLom()) && 
       !dateLetzteMeldung.before(dateStichtag))
    {
      processLomex(daten);
    }
    else
    {
      // ## Ende- und Entstehungspruefung:
      processEndepruefung(daten);
      processEntstehungspruefung(daten);

      getLogManager().logImportant(
              "=> " + daten.objThisTier.getAnzahlTiermeldungen()
                      + " Meldungen mit "
                      + daten.objThisTier.getAlleEntstehungen().size()
                      + " Entstehungsmeldungen / "
                      + daten.objThisTier.getEnden().size()
                      + " Endemeldungen");
      
      // ## BSE-Test Pruefung:
      processBSETestpruefung(daten, baSortiert);

      // ## TSN Pruefung:
      processVeterinaersperrepruefungTSN(daten, baSortiert, baHaltungen);

      // ## Nachbestellungspruefung:
      processNachbestellungspruefung(daten, baMeldungenPaare);

      // The check order is fixed: end and Entstehung checks run first and fill daten, which the
      // log line and later checks read.
      processVokVVet(daten, baSortiert);

      // ## Schlachtgrund/Untersuchungsgrund:
      processSchlachtgrundUntersuchungsgrund(daten, baSortiert);

      // ## Tierpassnachbestellungssperre:
      processTierpassnachbestellungSperre(daten, baSortiert);

      // ===== Sperrgebiete:
      processSperrgebiete(daten, baHaltungen);
      
      // ===== BVD-Test:
      processBVDTestpruefung(daten, baHaltungen);
      
      // ===== ZO_TB_RIND:
      processZO_TB_RIND(daten, baHaltungen);
    }

    // The follow-up is scheduled before verarbeiteVorgaenge, so it is in place before the
    // collected Vorgaenge are handled.
    if (daten.objThisWiedervorlageTier != null)
    {
      processWiedervorlage(daten.objThisWiedervorlageTier,
              daten.intThisWiedervorlageInNTagen);
    }

    verarbeiteVorgaenge(theDaten.getLom(), daten.objThisVorgangsliste);
  }

  protected void processLomex(ZaltetoVetDaten daten)
          throws ZaltetoException
  {
    ArrayBuffer ba = daten.objThisTier.getLOMEXs();
    
    for(int i = 0; i < ba.size(); i++)
      getLogManager().logInfo("LOMEX: " + ba.get(i).toString());

    for(int i = 0; i < ba.size(); i++)
    {
      LomExchange curLom = (LomExchange)ba.get(i);
        
      // Only BSETSLK exchanges yield a Vorgang; exchange records of other entities are just logged
      // above. The remark must match exactly, and any unrecognised remark falls through to 6022.
      if(curLom.getDummyEntity().equals("BSETSLK"))
      {
        if(curLom.getBemerkung().equals("umgesetzt weil nicht numerisch speicherbar"))
          neuerVorgang(daten, 6020, curLom.getDate(), curLom);
        else if(curLom.getBemerkung().equals("umgesetzt wg. doppeltem BSE-TEst"))
          neuerVorgang(daten, 6021, curLom.getDate(), curLom);
        else if(curLom.getBemerkung().equals("umgesetzt wg. doppelter Schlacht-Test-Kopplung (nah)") ||
                curLom.getBemerkung().equals("umgesetzt wg. doppelter Schlacht-Test-Kopplung (tag)"))
          neuerVorgang(daten, 6023, curLom.getDate(), curLom);
        else
          neuerVorgang(daten, 6022, curLom.getDate(), curLom);
      }
    }
  }
  
  protected void processEntstehungspruefung(ZaltetoVetDaten daten)
          throws ZaltetoException
  {
    getLogManager().logInfo(
            "Entstehungspr" + "üfung für LOM "
                    + daten.objThisTier.getLom() + " ...");

    // Lebenslauf holen:
    ArrayBuffer baLebenslauf = daten.objThisTier.getLebenslauf(true);

    // An empty life course means there is nothing to check, so no Vorgang is raised.
    if (baLebenslauf.size() == 0)
    {
      return;
    }
    // ### Entstehungspruefung:
    ArrayBuffer baEntstehungen = daten.objThisTier.getAlleEntstehungen();
    switch (baEntstehungen.size())
    {
    case 0:
      // Tier hat keine Entstehung:
      getLogManager().logInfo("Keine Entstehung vorhanden.");
      // The date comes from the last life-course entry, while the first entry is the attached
      // report.
      neuerVorgang(daten, 5951, (
              (Tiermeldung) baLebenslauf.getLast()).getDate(),
              (Tiermeldung) baLebenslauf.get(0));
      break;
    case 1:
      getLogManager().logInfo("Nur eine Entstehung, also ok: "
              + baEntstehungen.get(0));
      break;
    // Spezialfall:
    default:
      // Zunaechst: Stammdaten identisch?
      // Verglichen werden Geburtsdatum, Geschlecht und Rasse:
      TiermeldungMitStammdaten stdat0;
      stdat0 = (TiermeldungMitStammdaten) baEntstehungen.get(0);
      Date gbDat = stdat0.getGeburtsdatum();
      short sex = stdat0.getGeschlecht();
      short breed = stdat0.getRasse();

      boolean bStammdatenIdentisch = true;
      boolean[] bbIdentischMitErstem = new boolean[baEntstehungen.size()];
      // Index 0 starts false and is set only when some later record differs from it in breed
      // alone.
      bbIdentischMitErstem[0] = false;

      for (int ii = 1; ii < baEntstehungen.size(); ii++)
      {
        TiermeldungMitStammdaten stdat1;
        stdat1 = (TiermeldungMitStammdaten) baEntstehungen.get(ii);

        // A breed of -1 in the first Entstehung is replaced by the first known breed found later,
        // so later records are compared against that breed from then on.
        if (breed == -1 && stdat1.getRasse() != -1)
        {
          breed = stdat1.getRasse();
        }

        boolean bBreedIdentisch = false;

        // Unbekannte Rasse (-1) gilt als passend:
        if (stdat1.getRasse() == breed
                || stdat1.getRasse() == -1
                || breed == -1)
        {
          bBreedIdentisch = true;
        }
        boolean bDateIdentisch = stdat1.getGeburtsdatum().equals(
                gbDat);
        boolean bSexIdentisch = (stdat1.getGeschlecht() == sex);
        if (!bDateIdentisch || !bSexIdentisch || !bBreedIdentisch)
        {
          bStammdatenIdentisch = false;

          // Only a difference in breed alone marks the pair, and it always marks the first record
          // too; that pair then gets 5956 below instead of 5952.
          if (bDateIdentisch && bSexIdentisch && !bBreedIdentisch)
          {
            bbIdentischMitErstem[0] = true;
            bbIdentischMitErstem[ii] = true;
          }
        }
      }

      // A: Falls Stammdaten einheitlich, nur Mehrfachmeldungen protokollieren:
      if (bStammdatenIdentisch)
      {
        ArrayBuffer uniqueE = daten.objThisTier.getEchteEntstehungen();

        if (uniqueE.size() > 1)
        {
          for (int i = 0; i < uniqueE.size(); i++)
          {
            neuerVorgang(daten,
                    5953, (
                            (Tiermeldung) uniqueE.get(i)).getDate(),
                    (Tiermeldung) uniqueE.get(i));
          }
        }
        getLogManager().logInfo(
                "Identische Stammdaten (bei " + uniqueE.size()
                        + " Entstehungen)");
      }
      else
      {
        // B: Sonst fuer jede Entstehung einen Vorgang; bei Abweichung
        // nur in der Rasse als Rasseverstoss:
        for (int i = 0; i < baEntstehungen.size(); i++)
        {
          int intErrid;
          if (bbIdentischMitErstem[i])
          {
            intErrid = 5956;
          }
          else
          {
            intErrid = 5952;
          }
          neuerVorgang(daten, intErrid,
                  (
                  (Tiermeldung) baEntstehungen.get(i)).getDate(),
                  (Tiermeldung) baEntstehungen.get(i));
        }
        getLogManager().logInfo(
                "Keine gemeinsame Stammdaten (bei "
                        + baEntstehungen.size() + " Entstehungen)");
      }
    }
  }

  /**
   * Aus baAllMeldungen wird der ArrayBuffer mit den konkreten Endemeldungen
   * erstellt. Es werden aufgenommen: Tod, Schlachtung und Schlachtimport.
   * Falls keine vorhanden sind: Leerer ArrayBuffer.
   */
  protected ArrayBuffer getEndemeldungen(ArrayBuffer baAllMeldungen)
  {
    ArrayBuffer rval = new ArrayBuffer(0);

    for (int ii = 0; ii < baAllMeldungen.size(); ii++)
    {
      // Only Tod, Schlachtung and Schlachtimport count as end reports; their sorted order is kept,
      // so the last element is the latest end.
      if (baAllMeldungen.get(ii) instanceof Tod
              || baAllMeldungen.get(ii) instanceof Schlachtung
              || baAllMeldungen.get(ii) instanceof Schlachtimport)
      {
        rval.add(baAllMeldungen.get(ii));
      }
    }
    return (rval);
  }

  protected void processEndepruefung(ZaltetoVetDaten daten)
          throws ZaltetoException
  {
    getLogManager().logInfo(
            "Endepr" + "üfung für LOM "
                    + daten.objThisTier.getLom() + " ...");

    // Lebenslauf holen:
    ArrayBuffer baLebenslauf = daten.objThisTier.getLebenslauf(true);

    // As in the Entstehung check, an empty life course yields no Vorgang.
    if (baLebenslauf.size() == 0)
    {
      return;
    }
    // ### Endepruefung:
    ArrayBuffer baEnden = daten.objThisTier.getEnden();
    switch (baEnden.size())
    {
    case 0:
      // Alles ok, Tier lebt noch
      getLogManager().logInfo(
              "Tier lebt noch: " + daten.objThisTier.getLom());
      break;
    case 1:
      // Alles ok
      getLogManager().logInfo(
              "Nur ein Ende, also ok: " + baEnden.get(0));
      break;
    // Spezialfall:
    default:
      Date d = ((Tiermeldung) baEnden.get(0)).getDate();
      // A single end date that differs from the first is enough to make every end report a 5954;
      // only when all dates match is each one reported as 5955.
      boolean bDateZugreichend = true;

      for (int ii = 1; ii < baEnden.size(); ii++)
      {
        if (!((Tiermeldung) baEnden.get(ii)).getDate().equals(d))
        {
          bDateZugreichend = false;
        }
      }
      if (!bDateZugreichend)
      {
        // Je Ende ein Vorgang (unterschiedliche Daten):
        for (int i = 0; i < baEnden.size(); i++)
        {
          neuerVorgang(daten,
                  5954,
                  ((Tiermeldung) baEnden.get(i)).getDate(),
                  (Tiermeldung) baEnden.get(i));
        }
        getLogManager().logInfo(
                "Keine identischen Ende-Dati " + "(bei "
                        + baEnden.size() + " Enden)");
      }
      else
      {
        // Je Ende ein Vorgang (alle am selben Tag):
        for (int i = 0; i < baEnden.size(); i++)
        {
          neuerVorgang(daten,
                  5955,
                  ((Tiermeldung) baEnden.get(i)).getDate(),
                  (Tiermeldung) baEnden.get(i));
        }
        getLogManager().logInfo(
                "Identische Ende-Dati (bei " + baEnden.size()
                        + " Enden)");
      }
    }
  }
}
