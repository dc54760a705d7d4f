/*
 * Computes veterinary cases (Vet_Vorg) for one animal per process() call and reconciles them with
 * the stored VET_VORG rows. process() filters the reports and sorts them through the shared
 * Lebenslaufsortierung, then builds holdings and reporting pairs. It then runs either the LOMEX
 * check or a fixed chain of checks, each reporting only through neuerVorgang. neuerVorgang drops
 * cases that are too old, defers cases still within their deadline as a Wiedervorlage, and
 * otherwise adds them to ZaltetoVetDaten. verarbeiteVorgaenge keeps matched cases, cancels the
 * rest via SYS_BIS, inserts new ones and leaves batching to commitVorgang. The start timestamp
 * from reinit drives deadlines and durations, and cleanup forces the final commit.
 */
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
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;
import zalteto.core.meldungen.BseTest;
import zalteto.core.ZaltetoConst;
import zalteto.core.meldungen.Ersterfassung;
import zalteto.core.meldungen.Geburt;
import zalteto.core.meldungen.SperrVet;
import zalteto.core.meldungen.Nachbestellung;
import zalteto.core.meldungen.SchlachtBSETestKopplung;
import zalteto.core.meldungen.Tierpassnachbestellung;
import zalteto.core.meldungen.VorortkontrolleAnlage1;
import zalteto.core.meldungen.Ausfuhr;
import java.util.HashMap;
import java.util.Iterator;
import OblaLor.HitException;
import zalteto.core.meldungen.BvdTest;
import zalteto.core.meldungen.LOMSerie;
import java.util.Calendar;
import zalteto.core.meldungen.TiermeldungFactory;
import zalteto.core.meldungen.ZoonoseTbcRind;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;
import zalteto.core.db.DataTable;

/**
 * Veterinäre Vorgänge.
 * Die Verarbeitung der "Veterinaere" besteht grundsaetzlich darin, die aktuell berechneten
 * AuswertungsVORGA"NGe mit den alten, bereits gespeicherten zu vergleichen, die neuen einzustellen
 * und veraltete alte zu stornieren.
 * (Die alten VORGA"NGe werden nicht physikalisch geloescht, sondern lediglich im Feld SYS_BIS beendet.)
 */
public class ZaltetoVeterinaere extends ClientStatic
{
  /** Beginn des Plausinummern-Bereichs der VET_VORG-Saetze */
  public final static int PLAUSI_START = HitPlausi
          .sintGetPlausiNrForConst(5944);

  /** Ende des Plausinummern-Bereichs der VET_VORG-Saetze */
  public final static int PLAUSI_ENDE = HitPlausi
          .sintGetPlausiNrForConst(6029);

  // Stichtage, ab denen die jeweiligen Pruefungen gelten:
  // from this date on, a missing BSE test below 30 months is only reported in special cases
  private final static Date EURECHT_UEBER30MON_DATE = HitConsts.scobjData27062006;
  // end of the old BSE regulation
  // Cut-off date: end messages from this date on are checked by processBSETEST_fehltAb2009.
  private final static Date BSE_2008_908_EG_48MON_DATE = HitConsts.scobjData01012009;
  /**
   * processSchlachtgrundUntersuchungsgrund skips the age and reason comparison for couplings dated
   * before this date.
   */
  private final static Date BSETSLK_START_DATE = HitConsts.scobjData01012006;
  /**
   * Used as dateStichtag in process(): a dummy LOM whose last report is on or after this date goes
   * only through processLomex.
   */
  private final static Date LOMEX_START_DATE = HitConsts.scobjData01012007;
  /**
   * In processSchlachtgrundUntersuchungsgrund, animals above age class 2 get 5999 and 6001 only
   * when the coupling is dated on or after this date.
   */
  private final static Date BSETSLK_30MON_DATE = HitConsts.scobjData01012007;
  //ab diesem Datum werden TPNachb in Sperren geprüft
  private final static Date TPNACHB_SPERRE_START_DATE = HitConsts.scobjData01012007;
  // Datum ab dem (einschliesslich) Sperrgebiete ausgewertet werden
  private final static Date GEBIET_SPERRE_START_DATE = HitConsts.scobjData01012010;
  /**
   * Passed as the start date to processBVDTestpruefung_Version1, which skips tests dated before
   * it.
   */
  private final static Date BVDTEST_START_DATE = HitConsts.scobjData01012010;
  // ZO_TB_RIND-Tests werden erst ab diesem Datum berücksichtigt
  private final static Date ZO_TBC_RIND_START_DATE = HitConsts.scobjData01012010;
  /**
   * A single BSE test dated before this is not cross-checked against BSETSLK through its PID.
   */
  private final static Date BSETEST_SLK_ABGL_START_DATE = HitConsts.scobjData01042010;
  /**
   * processBVDTestpruefung uses Version1 if the latest BVD test (or today, when there is none)
   * lies before this date, and Version2 otherwise.
   */
  private final static Date BVDTEST_START_DATE_v2 = HitConsts.scobjData01052010;
  /**
   * Marks the start of the PI window in Version2 and in PI_Tiere. On the test system it also
   * replaces BVDTEST_9698_9699_START_DATE as the Probenahme start.
   */
  private final static Date BVDTEST_PI_START_DATE = HitConsts.scobjData01012011; // 01.01.2011
  /**
   * Splits result 409 in Version2. From BVDTEST_PI_START_DATE up to this date the result is
   * ignored; from this date up to BVDTEST_HALTER_RELOADED_START_DATE it gives 6026 again.
   */
  private final static Date BVDTEST_P9_9696_RESTART_DATE = HitConsts.scobjData15042011;
  /**
   * On the production system, tests dated before this produce no Probenahme case.
   */
  private final static Date BVDTEST_9698_9699_START_DATE = HitConsts.scobjData01012012; // 01.01.2012
  /**
   * From this date on, Version2 accepts any LMON holder; before it, only one on the BVD test's BNR
   * qualifies. It also ends the window in which 409 gives 6026 again.
   */
  private final static Date BVDTEST_HALTER_RELOADED_START_DATE = HitConsts.scobjData01012012;
  /**
   * processSperrVet_TSN ignores blocks dated before this; on the test system
   * HitConsts.scobjData01012010 is used instead.
   */
  private final static Date BVDTEST_TSN_SPERR_VET_START_DATE = HitConsts.scobjData01012012;

   // ###### Members ######

  /** Praefix der Tabellennamen.
   * Prepended to every table name in the statements, so it must include any separator.
   */
  private String strThisDatabasePrefix;

  /**
   * Start of the run as set by reinit; processWiedervorlage counts its delay from this value, not
   * from the current time.
   */
  private Timestamp objThisZaltetoStartTS = null;
  /**
   * Date form of the run start. It serves as the open end of holdings without an exit and as the
   * reference for Ux deadlines and getHaltedauerInTagen.
   */
  private Date objThisZaltetoStartDate = null;

  /**
   * Keeps the result of its latest call. The pairs and holdings read in process() belong to the
   * latest getSortiert and voidErstelleVectHaltung, and processBSETEST_fehltAb2009 asks it for
   * holding-based age classes.
   */
  private Lebenslaufsortierung objThisLebenslaufSortierer;

  // Vet_vorg
  private MeldefristVeterinaere objThisMeldefristen;
  /**
   * Stays null until forPushbackLoms is called; until then pushbackLom only logs a warning.
   */
  private LomProcessor objThisProcessor = null;
  /**
   * Holds the last number computed by getNaechsteLfdNr.
   */
  private short shortThisNewLfdNr = -1;

  /**
   * Objekt fuer Sperrgebiets-Pruefungen.
   */
  private SperrgebieteBHV1 objThisSperrgebiete;
  /**
   * Consulted only by processSperrgebieteVor20101207, for colours and matrix entries per measure.
   */
  private SperrgebieteALT objThisSperrgebieteALT;

  /** Anzahl noch uebrig, bis pb.commit() erfolgen muss.
   * Anzahl der Aenderungen, die bis zum naechsten Commit noch verarbeitet werden duerfen */
  private int intThisRemainingCommitSteps = 0;

  /** Zeit (ms), bis zu der pb.commit() erfolgen muss.
   * Zeitpunkt (ms), zu dem spaetestens wieder committet werden soll */
  private long longThisNextCommitTime = 0;

  /** Zaehlt die Aenderungen seit dem letzten Commit */
  private int intThisChangeCounter = 0;

  /**
   * Reads settings from the client data, initialises commit control and loads the per-state
   * deadlines for constant 5960. It calls reinit last, so the deadline table has its end timestamp
   * before any check runs.
   */
  public ZaltetoVeterinaere(ClientData cdat, Timestamp tsZaltetoStart)
  {
    super(cdat, false);

    // The qualifier is written directly before every table name in the SQL of this class; for
    // example, qualifier "X." gives "X.VET_VORG".
    strThisDatabasePrefix = getDatabase().getQualifier();
    objThisLebenslaufSortierer = new Lebenslaufsortierung();

    // Colour lookups in processSperrgebiete come from this instance, and HaltungUndFarben objects
    // are created through it.
    objThisSperrgebiete = new SperrgebieteBHV1(cdat);

    // Commit-Steuerung initialisieren:
    intThisRemainingCommitSteps = getParams().getCommitSteps() - 1;
    // The step counter starts at getCommitSteps() - 1, but commitVorgang resets it to the full
    // value on the first change anyway. The delay is given in seconds: a delay of 30 puts the
    // first timed commit 30000 ms after construction.
    longThisNextCommitTime = StopWatch.now()
            + 1000L * getParams().getCommitMaxDelay();
    intThisChangeCounter = 0;

    // Meldefristen je Bundesland fuer Plausi 5960; ungueltige Eintraege
    // erhalten die Default-Meldefrist:
    objThisMeldefristen = new MeldefristVeterinaere(cdat);
    // Each entry is an Integer number of days. The loop reads indexes 0 to 15, so a present list
    // must hold at least 16 entries.
    ArrayBuffer baentries = getParams()
            .getMeldefristBnrliste_SchlachtungOhneBSEtest();
    if (baentries != null)
    {
      // Fallback number of days for entries marked invalid.
      int intDefaultDays = objThisMeldefristen.getDefaultMeldefrist(5960);
      for (int i = 0; i < 16; ++i)
      {
        int intThisDays = ((Integer) baentries.get(i)).intValue();
        // -9999: kein gueltiger Wert hinterlegt
        if (intThisDays == -9999)
        {
          cdat.getLogManager().logWarning(
                  "Meldefrist bei "
                          + "MELDEFRIST_BNRLISTE_SCHLACHTUNG_OHNE_BSETEST für Bundesland "
                          + i + "hat ungültigen Wert, also Default annehmen.");
          // An entry of -9999 is replaced by the default, so every index still adds a deadline.
          intThisDays = intDefaultDays;
        }
        // Adds one deadline per index for constant 5960, with 0 as the third argument. The index
        // is not passed, so MeldefristVeterinaere decides how the entries map to states.
        objThisMeldefristen.addMeldefrist(5960, intThisDays, 0);
      }
    }

    // Und der eigentliche Startzeitpunkt (wichtig fuer Meldefrist):
    reinit(tsZaltetoStart);
  }

  /**
   * Can be called again between runs. It resets the start timestamp, its date form and the
   * deadline table's end, so later deadlines, durations and Wiedervorlage dates all use the new
   * start.
   */
  public void reinit(Timestamp tsStart)
  {
    objThisZaltetoStartTS = tsStart;
    objThisZaltetoStartDate = new Date(tsStart.getTime());
    objThisMeldefristen.setEndTimestamp(objThisZaltetoStartTS);
  }

  /**
   * Forces a commit with a null LOM, so pending VET_VORG changes are written regardless of step
   * count and delay, and no termination check runs.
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
    // Without a processor, the LOM is only logged and is not recomputed in this run.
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
    // The processor queues the LOM; when it is recomputed is decided by LomProcessor.
    objThisProcessor.addPushbackLOM(decPushbackLOMnr);
  }

  /**
   * Looks up the general deadline for the constant by passing a null BNR. Without an entry, the
   * run's start date is used, which is what Util.subDays with 0 days yields.
   */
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
    // Entry point per animal. All checks add their cases to one ZaltetoVetDaten, and only after
    // the last check are those cases compared with the database and committed.
    getLogManager().logInfo("=====> Verarbeite Zalteto Veteri" + "näre für "
            + theDaten.getLom());
    getLogManager().flush();
    
    // Zuvor noch Datenstrukturen herstellen:
    ZaltetoVetDaten daten = new ZaltetoVetDaten(theDaten);

    // Extraktion der Tiermeldungen:
    ArrayBuffer ba1 = theDaten.getTiermeldungen();
    // Reports with entity code 12 are excluded from every check below, including the sorting and
    // the holdings.
    ArrayBuffer baRelevant = new ArrayBuffer();
    // iLen counts the kept reports. Each size check below throws a ZaltetoException with level 4
    // when a copy or sort returns a different count.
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
    // Stays empty when there are no relevant reports, so processNachbestellungspruefung then gets
    // no pairs.
    ArrayBuffer baMeldungenPaare = new ArrayBuffer();
    // Also stays empty without reports, so the restricted-area, BVD and ZO_TB_RIND checks then see
    // no holdings.
    ArrayBuffer baHaltungen = new ArrayBuffer();

    Date dateLetzteMeldung = null;
    // Together with dateLetzteMeldung, this decides whether a dummy LOM takes the LOMEX branch.
    Date dateStichtag = LOMEX_START_DATE;

    // Sortieren und dabei Kopie anlegen:
    if (baRelevant.isEmpty())
    {
      // With no relevant reports, the current time is used as the last report date.
      dateLetzteMeldung = new Date(System.currentTimeMillis());
      getLogManager().logImportant(
              "ZaltetoVeteri" + 
              "näre: Keine relevanten Meldungen zum Tier LOM '"
                      + theDaten.getLom() + "' vorhanden.");
      // Only reached with an empty list; a positive count would contradict it, so the run stops
      // with level 4.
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
      // The sorter gets a duplicate, so the list it works on is not baRelevant itself.
      ArrayBuffer baRelevantKopie = baRelevant.duplicate();
      if (iLen != baRelevantKopie.size())
      {
        throw (new ZaltetoException("[ZaltetoVeterinaere] process("
                + theDaten.getLom() + "): Die Anzahl kopierter "
                + "Tiermeldungen stimmt nicht! Soll: " + iLen + ", Ist: "
                + baRelevantKopie.size(), 4));
      }
      // Returns the life history in the sorter's order; its last element later supplies
      // dateLetzteMeldung.
      baSortiert = objThisLebenslaufSortierer.getSortiert(baRelevantKopie);
      // Must be read right after getSortiert, because the sorter only keeps the pairs of its
      // latest sort.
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
      // Holdings are built up to the date of the last end report (death, slaughter or slaughter
      // import). When there is no end, null is passed.
      if (endenMeldungenEbenfalls.size() > 0)
      {
        dateToAppendUntil = ((Tiermeldung) endenMeldungenEbenfalls.getLast())
                .getDate();
      }
      objThisLebenslaufSortierer
              .voidErstelleVectHaltung(dateToAppendUntil);
      // Read right after voidErstelleVectHaltung, because the sorter only holds the holdings of
      // its latest build and processBSETestpruefung builds them again later.
      baHaltungen = objThisLebenslaufSortierer
              .getHaltungen_vonLetzterErstellung();

      // Logs the sorted history before the checks, so the log shows the input behind every case.
      for (int i = 0; i < baSortiert.size(); i++)
      {
        getLogManager().logInfo(baSortiert.get(i).toString());
      }
      getLogManager().flush();

      // Takes the last element of the sorted list; its date decides the LOMEX branch below.
      dateLetzteMeldung = ((Tiermeldung) baSortiert.get(baSortiert.size() - 1))
              .getDate();
    }
    
    // Dummy LOMs with a recent enough last report only get the BSETSLK exchange cases; every other
    // check is skipped for them.
    if (Util.isDummyLom(theDaten.getLom()) && 
       !dateLetzteMeldung.before(dateStichtag))
    {
      processLomex(daten);
    }
    else
    {
      // ## Ende- und Entstehungspruefung:
      processEndepruefung(daten);
      // The origin check runs after the end check. Both only add cases and do not read each
      // other's results.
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

      // Compares on-site control records with the sorted reports.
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

    // daten holds a report and a day count only when neuerVorgang deferred a case or a BVD or
    // restricted-area check asked for resubmission. Only the values held at this point are
    // written.
    if (daten.objThisWiedervorlageTier != null)
    {
      processWiedervorlage(daten.objThisWiedervorlageTier,
              daten.intThisWiedervorlageInNTagen);
    }

    // Reconciliation runs once per animal with the complete list. When stored cases are read, a
    // check that no longer adds a case causes its stored counterpart to be cancelled.
    verarbeiteVorgaenge(theDaten.getLom(), daten.objThisVorgangsliste);
  }

  /**
   * Only exchange records whose dummy entity is "BSETSLK" produce cases. The remark text picks the
   * constant: 6020, 6021, 6023 for either coupling remark, and 6022 for any other remark, each
   * dated on the exchange date.
   */
  protected void processLomex(ZaltetoVetDaten daten)
          throws ZaltetoException
  {
    ArrayBuffer ba = daten.objThisTier.getLOMEXs();
    
    for(int i = 0; i < ba.size(); i++)
      getLogManager().logInfo("LOMEX: " + ba.get(i).toString());

    for(int i = 0; i < ba.size(); i++)
    {
      LomExchange curLom = (LomExchange)ba.get(i);
        
      if(curLom.getDummyEntity().equals("BSETSLK"))
      {
        // Remarks are compared as exact strings, so any change in wording moves a record into the
        // 6022 fallback.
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
  
  /**
   * Flags animals with no origin report, or with several origins whose master data differ. Each
   * later origin is compared with the first one, and an unknown breed (-1) matches any breed.
   */
  protected void processEntstehungspruefung(ZaltetoVetDaten daten)
          throws ZaltetoException
  {
    getLogManager().logInfo(
            "Entstehungspr" + "üfung für LOM "
                    + daten.objThisTier.getLom() + " ...");

    // Lebenslauf holen:
    ArrayBuffer baLebenslauf = daten.objThisTier.getLebenslauf(true);

    // An empty life history yields no case, even without any origin.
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
      // Without an origin, the case is dated on the last report of the life history but attached
      // to its first report.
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
      // The first origin is the reference; its birth date, sex and breed are compared with every
      // later origin.
      stdat0 = (TiermeldungMitStammdaten) baEntstehungen.get(0);
      Date gbDat = stdat0.getGeburtsdatum();
      short sex = stdat0.getGeschlecht();
      short breed = stdat0.getRasse();

      // Cleared by any difference in birth date, sex or breed between the reference and a later
      // origin.
      boolean bStammdatenIdentisch = true;
      // Marks origins that differ from the first only in breed; index 0 is marked as soon as any
      // such origin exists.
      boolean[] bbIdentischMitErstem = new boolean[baEntstehungen.size()];
      bbIdentischMitErstem[0] = false;

      for (int ii = 1; ii < baEntstehungen.size(); ii++)
      {
        TiermeldungMitStammdaten stdat1;
        stdat1 = (TiermeldungMitStammdaten) baEntstehungen.get(ii);

        // If the reference breed is unknown, the first later origin with a known breed becomes the
        // reference for the remaining comparisons.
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
          // Breed counts as equal when either side is -1.
          bBreedIdentisch = true;
        }
        // java.sql.Date.equals compares milliseconds, so two birth dates with different time parts
        // count as different.
        boolean bDateIdentisch = stdat1.getGeburtsdatum().equals(
                gbDat);
        boolean bSexIdentisch = (stdat1.getGeschlecht() == sex);
        if (!bDateIdentisch || !bSexIdentisch || !bBreedIdentisch)
        {
          bStammdatenIdentisch = false;

          // Example: origins A (1.3., sex 1, breed 5), B (1.3., sex 1, breed 7) and C (2.3., sex
          // 1, breed 5). A and B are marked as breed-only differences and get 5956; C gets 5952.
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
        // With matching master data only real origins count. More than one real origin gives 5953
        // for each; a single real origin gives no case.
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
          // Breed-only differences give 5956 and all other origins 5952, each dated on its own
          // report.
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
    // Keeps the input order, so the last element is the last end in that order; an empty input
    // gives an empty buffer.
    ArrayBuffer rval = new ArrayBuffer(0);

    for (int ii = 0; ii < baAllMeldungen.size(); ii++)
    {
      if (baAllMeldungen.get(ii) instanceof Tod
              || baAllMeldungen.get(ii) instanceof Schlachtung
              || baAllMeldungen.get(ii) instanceof Schlachtimport)
      {
        rval.add(baAllMeldungen.get(ii));
      }
    }
    return (rval);
  }

  /**
   * Flags animals with more than one end report: 5955 for each when all ends share one date, 5954
   * for each otherwise. Example: ends on 3.5. and 3.5. give two 5955; ends on 3.5. and 4.5. give
   * two 5954.
   */
  protected void processEndepruefung(ZaltetoVetDaten daten)
          throws ZaltetoException
  {
    getLogManager().logInfo(
            "Endepr" + "üfung für LOM "
                    + daten.objThisTier.getLom() + " ...");

    // Lebenslauf holen:
    ArrayBuffer baLebenslauf = daten.objThisTier.getLebenslauf(true);

    // An empty life history yields no case.
    if (baLebenslauf.size() == 0)
    {
      return;
    }
    // ### Endepruefung:
    ArrayBuffer baEnden = daten.objThisTier.getEnden();
    // Zero or one end needs no case.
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
      boolean bDateZugreichend = true;

      for (int ii = 1; ii < baEnden.size(); ii++)
      {
        // Every end is compared with the first end's date; a single difference switches all ends
        // to 5954.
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

  /**
   * Pr&uuml;fen der Zusammenh&auml;nge aller BSETEST eines Tiers und Anlegen
   * der dazu passenden Vorg&auml;nge.
   * @param daten Daten des Rindes.
   * @param buffer ArrayBuffer: Alle Tiermeldungen des Rindes.
   * @throws ZaltetoException falls Fehler beim Anlegen von Vorgängen.
   */
  public void processBSETestpruefung(ZaltetoVetDaten daten, ArrayBuffer buffer) throws ZaltetoException {
    // Takes one of three paths by the number of relevant BSE tests. Several tests give 5972 each.
    // No test checks each end against the age-based duty. A single test is compared with the
    // animal's origin and end status and, when both exist, with date windows around each end.
    getLogManager().logInfo("BSETEST-Prüfung für LOM "+daten.objThisTier.getLom()+" ...");

    ArrayBuffer buBSETESTs = daten.objThisTier.getBSETESTs();
    ArrayBuffer relevanteTests = new ArrayBuffer(0);
    {
      for (int i=0; i<buBSETESTs.size(); ++i) {
        BseTest obj = (BseTest)buBSETESTs.get(i);
        short shrtUntsTgnd = obj.getUntsGrund();
        // Tests with examination reason 98 or 99 are left out and count as if they were absent.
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

    if (relevanteTests.size() > 1) { // Es gibt mehr als 1 relevanten Test
      // Counts slaughter reports across all reports of the animal, not only among its ends.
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
      // A test can only be explained by a slaughter when there is exactly one; with zero or
      // several slaughters all tests give 5972.
      if (intSchlASum == 1) { // Genau eine Schlachtung vorhanden
        // Suche die BSETESTs, die zwischen der Schlachtung und zwei Arbeitstagen danach liegen
        int bnr = 0;
        BseTest objBseTestToDelete = null;
        java.sql.Date datPastUntersuchung = objSchlA.getDate();
        // The window runs from the slaughter date to two working days later. Util.addArbeitstage
        // gets the slaughter's BNR, so which days count as working days may depend on it.
        java.sql.Date datKrit = Util.addArbeitstage(datPastUntersuchung, 2, objSchlA.getBnr());
        int j = 0;
        while (j < relevanteTests.size())
        {
          BseTest objBseTest = (BseTest)relevanteTests.get(j);
          // Both bounds are inclusive. Example: slaughter on a Monday gives a window up to
          // Wednesday; with tests on that Monday and the following Monday, only the first lies
          // inside.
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
        // Only a unique match is removed. The remaining tests still each get 5972, because this
        // branch was entered with more than one test.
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
      // Living animals (end status 0) get no case here.
      if (daten.objThisTier.getEndestatus() != 0) {
        // Without an origin, every end except a death of an ignored kind gets 5957, without
        // looking at age.
        if (daten.objThisTier.getEntstehungsstatus() == 0) {
          for (int i=0; i<buEnden.size(); ++i) {
            Tiermeldung objEnde = (Tiermeldung)buEnden.get(i);
            if (objEnde instanceof Tod && ((Tod)objEnde).isZuIgnorierendeTodArt())
              continue; // Ignoriere -> Kein Vorgang
            neuerVorgang(daten, 5957, objEnde.getDate(), objEnde);
          }
        }
        else {
          // Hole das Datum der letzten Endemeldung
          ArrayBuffer buThisTier_Endemeldungen = getEndemeldungen(buffer);
          Date maxenddate = null;
          if (buThisTier_Endemeldungen.size() > 0)
            maxenddate = ((Tiermeldung)buThisTier_Endemeldungen.getLast()).getDate();

          // Rebuilds the sorter's holdings up to the last end, so processBSETEST_fehltAb2009 can
          // derive an age class from them through intGetHaltungBseAk.
          objThisLebenslaufSortierer.voidErstelleVectHaltung(maxenddate);

          // Es sind nur die echten Entstehungen zu prüfen:
          for (int i=0; i<buEntstehungen.size(); ++i) {
            // Each real origin is paired with each end, so two origins and one end run the helpers
            // twice.
            TiermeldungMitStammdaten objTiermStammdaten = (TiermeldungMitStammdaten)buEntstehungen.get(i);
            for (int idx=0; idx<buEnden.size(); ++idx) {
              Tiermeldung objEnde = (Tiermeldung)buEnden.get(idx);

              // Process either post or pre 2009 test obligations
              boolean isProcessed = false;

              // Both helpers test the same end date against BSE_2008_908_EG_48MON_DATE, one for
              // before and one for on or after, so exactly one of them accepts a given end.
              if (!isProcessed)
                isProcessed |= processBSETEST_fehltVor2009(objTiermStammdaten, objEnde, daten);

              if (!isProcessed)
                isProcessed |= processBSETEST_fehltAb2009(objTiermStammdaten, objEnde, daten);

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
            // Single test, no origin and no end. The case is attached to the test, or to the
            // matching BSETSLK coupling after a successful PID lookup.
            case 0:
              // Ab Stichtag: Quercheck des BSETEST mit BSETSLK über die PID
              Tiermeldung objEndeTemp = objTest;
              if ( objTest.getDate().before(BSETEST_SLK_ABGL_START_DATE) ) {
                  getLogManager().logInfo("BSETEST: BSETEST fand vor Stichtag statt, d.h. kein kein Quercheck mit BSETSLK.");
              }
              else if ( (objTest.getPID_BNR() != null) && (objTest.getPID_SUB() != null) ) {
                // The PID counts as complete only with a BNR greater than zero and a non-empty
                // SUB; otherwise nothing is looked up and nothing is logged.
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
                      // With exactly one coupling, the coupling replaces the test as the case's
                      // report; with none or several, the test is kept.
                      Tiermeldung objBseTestSlacht = (Tiermeldung)buBSETSLKs.get(0);
                      objEndeTemp = objBseTestSlacht;
                      if (!daten.objThisTier.getLom().equals(objBseTestSlacht.getLom())) {
                        // LOM des Tiers übernehmen
                        getLogManager().logWarning(
                                "BSETEST: In BSETSLK zur PID steht andere LOM ("+objBseTestSlacht.getLom() +
                                ") als im BSETEST ("+objTest.getLom()+")!");
                        // The coupling's LOM is overwritten with the animal's LOM, so the case
                        // belongs to this animal even when BSETSLK names another one.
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

              // The test's category decides between 5961 and 5962; both are dated on the test
              // date.
              if (objTest.isKategorieSchlachtung()) {
                neuerVorgang(daten, 5961, datTestdate, objEndeTemp);
              }
              else {
                neuerVorgang(daten, 5962, datTestdate, objEndeTemp);
              }
              break;
            case 1:
            case 2:
              // With an end but no origin, every end gets 5963, dated on the later of the test and
              // end dates.
              for (int i=0; i<buEnden.size(); ++i) {
                Tiermeldung objEnde = (Tiermeldung)buEnden.get(i);
                neuerVorgang(daten, 5963, Util.getMaxDate(datTestdate, objEnde.getDate()), objEnde);
              }
              break;
          }
          break;
        case 1:
        case 2:
          switch (daten.objThisTier.getEndestatus()) {
            case 0:
              // With an origin but no end, the case goes to the last report of the whole sorted
              // list, dated on the later of the test date and that report's date.
              if (objTest.isKategorieSchlachtung()) {
                neuerVorgang(daten, 5964, Util.getMaxDate(datTestdate, ((Tiermeldung)buffer.getLast()).getDate()), (Tiermeldung)buffer.getLast());
              }
              else {
                neuerVorgang(daten, 5965, Util.getMaxDate(datTestdate, ((Tiermeldung)buffer.getLast()).getDate()), (Tiermeldung)buffer.getLast());
              }
              break;
            case 1:
            case 2:
              // All bounds are measured from the test date: plus 3 calendar days for
              // datEnde1DaysForAnuBv and datEnde3DaysForHaus, plus 1 for export, minus 21 calendar
              // days, and minus 2 working days for the test's BNR.
              java.sql.Date datEnde1DaysForAnuBv = Util.addKalendertage(datTestdate, 3);
              java.sql.Date datEnde3DaysForHaus = Util.addKalendertage(datTestdate, 3);
              java.sql.Date datEnde1DaysForExport = Util.addKalendertage(datTestdate, 1);
              java.sql.Date datEnde21DaysForVerenden = Util.addKalendertage(datTestdate, -21);
              java.sql.Date datEnde2DaysForVerenden = Util.addArbeitstage(datTestdate, -2, objTest.getBnr());
              java.sql.Date datEnde2DaysForSchlacht = Util.addArbeitstage(datTestdate, -2, objTest.getBnr());
              for (int i=0; i<buEnden.size(); ++i) {
                Tiermeldung objEnde = (Tiermeldung)buEnden.get(i);
                java.sql.Date datEndeTemp = objEnde.getDate();
                // Entity code 9 is handled as a death, and 8 and 10 as slaughter and slaughter
                // import. Other end kinds get no case.
                switch(objEnde.getEntityCode()) {
                  case 9: // Tod
                      if ( ((Tod)objEnde).isHausschlachtung() ) {
                          // A home slaughter more than 3 days after the test gives 5967, one more
                          // than 2 working days before it gives 5970; inside the window nothing
                          // happens.
                          if (datEndeTemp.after(datEnde3DaysForHaus)) {
                              neuerVorgang(daten, 5967, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                          }
                          else if (datEndeTemp.before(datEnde2DaysForVerenden)) {
                              neuerVorgang(daten, 5970, Util.getMaxDate(datTestdate, datEndeTemp), objEnde);
                          }
                      }
                      else {
                          // Other deaths use 3 days after (5966) and 21 calendar days before
                          // (5969). Example: test on 10.3. and death on 15.3. is after 13.3., so
                          // it gives 5966.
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
                      // Slaughter and slaughter import allow one day after the test (5968) and two
                      // working days before it (5971). Example: test on 10.3. and slaughter on
                      // 12.3. is after 11.3., so it gives 5968.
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
    // Ends before the cut-off are left to processBSETEST_fehltVor2009; returning false tells the
    // caller to try the other helper.
    if (tiermeldung.getDate().before(BSE_2008_908_EG_48MON_DATE))
      return false;
    getLogManager().logInfo("BSETEST(2009): Ok, ist NEUE Regelung.");

      // objMaxDate is the end date used for every age calculation below.
      java.sql.Date objMaxDate = tiermeldung.getDate();
      if (objMaxDate == null) {
        getLogManager().logAlways("BSETEST(2009): Ende-Datum der Endemeldung unbekannt - heute angenommen.");
        objMaxDate = new java.sql.Date(System.currentTimeMillis());
      }

      int intAK = HitHelpers.sintGetAKX(stammdaten.getGeburtsdatum(), objMaxDate);
      getLogManager().logInfo("BSETEST(2009): Tier ist in AK="+intAK+" (Geburt="+stammdaten.getGeburtsdatum()+",Ende="+objMaxDate+")");
      // Age class 1 or lower counts as not older than 24 months and is accepted without a case.
      if (intAK <= 1) {
        getLogManager().logInfo("BSETEST(2009): Tier wurde nicht älter als 24 Monate. Überspringen.");
        return true;
      }

      // Maximale Alterskategorie muss 3 sein.
      if (intAK > 3)
        intAK = 3;
      // The second age value (sintGetAKHJ) selects the examination age class. From 9 upwards the
      // class is fixed or holding-based, depending on where the end date lies relative to
      // HitConsts.scobjDataBseX_005 and scobjDataBseX_007. Below 9 the class comes from the
      // holdings, using intAK.
      int intAKHJ = HitHelpers.sintGetAKHJ(stammdaten.getGeburtsdatum(), objMaxDate);
      int intUntsAK;
      if (intAKHJ >= 9) {
        // Before scobjDataBseX_005, every animal with an AKHJ of 9 or more is put in class 48.
        if (HitSimpleDTS.sblnBefore(objMaxDate, HitConsts.scobjDataBseX_005)) {
          intUntsAK = 48;
        }
        else if (HitSimpleDTS.sblnBefore(objMaxDate, HitConsts.scobjDataBseX_007)) {
          // Before scobjDataBseX_007, an AKHJ of 13 or more gives 72; 9 to 12 asks the holdings
          // with age class 4.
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
          // From scobjDataBseX_007 on, an AKHJ of 17 or more gives 96; anything lower asks the
          // holdings with age class 4.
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
        // intAK is at most 3 here because of the cap above.
        intUntsAK = objThisLebenslaufSortierer.intGetHaltungBseAk(intAK, objMaxDate);
      }
      getLogManager().logInfo("BSETEST(2009): AKX="+intAK+" und AKHJ="+intAKHJ+" => UntsAK="+intUntsAK);

      // Art des Tests aus der Endemeldung ermitteln
      boolean boolIsTod = false;
      boolean boolIsNormaltest;
      boolean boolIsMonitoring;
      // Only slaughter (8), death (9) and slaughter import (10) can name a test type. Other end
      // kinds count as neither normal nor monitoring and get no case.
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

      // Without a normal or monitoring test type nothing is checked, and the end still counts as
      // handled.
      if ( (boolIsNormaltest || boolIsMonitoring) ) {
          if (boolIsNormaltest && boolIsMonitoring) {
              // Both flags at once are treated as an internal error and stop this animal with
              // level 2.
              throw new ZaltetoException("Programmierfehler: Endemeldung "+tiermeldung+" kann nicht gleichzeitig Normal und Monitoring sein!!!", 2);
          }

          // A test is mandatory unless sintGetUntsPfFr returns 2 for this class, test kind (1
          // normal, 2 monitoring) and end date.
          boolean boolIsPflicht = (Lebenslaufsortierung.sintGetUntsPfFr(intUntsAK, boolIsNormaltest ? 1 : 2, objMaxDate) != 2);
          getLogManager().logInfo("BSETEST(2009): boolIsPflicht="+boolIsPflicht);
          if (boolIsPflicht) {

        int intPlausiNr = -1;

        // Maps the class to a constant; deaths use the even and other ends the odd value of each
        // pair. Example: class 48 with a normal test on a slaughter gives 6009; class 22 with
        // monitoring on a death gives 6010.
        switch(intUntsAK) {
          // Classes 0, 1, 20, 30 and 31 leave intPlausiNr at -1 and get no case.
          case 0:
          case 1:
          case 20:
          case 30:
          case 31:
            break;
          // Classes 2 and 3 count as impossible here and stop with level 2.
          case 2:
          case 3:
            throw new ZaltetoException("intUntsAK="+intUntsAK+" darf hier nicht auftreten!!!", 2);
          // Classes 21 to 29, 50, 55, 80 and 85 give cases only for monitoring tests; a normal
          // test in these classes gets no case.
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
          // The other mapped classes give cases for both kinds: normal tests map to 6004 to 6009,
          // monitoring tests to 6014 to 6019.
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
          // Any class outside the listed values stops with level 2, so a new class returned by the
          // holdings must be added here.
          default:
            throw new ZaltetoException("Unbekannte intUntsAK="+intUntsAK+"!!!", 2);
        }
        // -1 here means a mapped class without a case for this test kind. It is logged as a
        // warning and still counts as handled.
        if (intPlausiNr < 0) {
          getLogManager().logWarning("BSETEST(2009): kein Vorgang für "+(boolIsNormaltest? "Normalschl.":"Monitoring")+" in UNTS_AK="+intUntsAK);
          return true;
        }

        getLogManager().logWarning("BSETEST(2009): Vorgang für "+(boolIsNormaltest? "Normalschl.":"Monitoring")+" in UNTS_AK="+intUntsAK+": Plausi "+HitPlausi.sintGetPlausiNrForConst(intPlausiNr));
        // Dated on the end report itself; neuerVorgang may still defer it because of its deadline.
        neuerVorgang(daten, intPlausiNr, tiermeldung.getDate(), tiermeldung);
          }
          else {
              getLogManager().logWarning("BSETEST(2009): kein Vorgang für "+(boolIsNormaltest? "Normalschl.":"Monitoring")+" in UNTS_AK="+intUntsAK+", da freiwillig");
          }
      }

      // Returns true for every end on or after the cut-off, whether or not a case was created.
      return true;
  }

	/**
	 * Checks an end before BSE_2008_908_EG_48MON_DATE for a missing BSE test, using the age class
	 * from sintGetAKX. Class 2 uses the lower constant of each pair and higher classes the other
	 * one. From EURECHT_UEBER30MON_DATE on, class 2 is reported only for emergency slaughter or
	 * not at all.
	 */
	protected boolean processBSETEST_fehltVor2009(TiermeldungMitStammdaten stammdaten, Tiermeldung tm, ZaltetoVetDaten daten) throws ZaltetoException {
		getLogManager().logInfo("BSETEST(ALT): Prüfe Ende="+tm.getDate()+", ob vor "+BSE_2008_908_EG_48MON_DATE);
		// Returning false hands ends on or after the cut-off to processBSETEST_fehltAb2009.
		if (!tm.getDate().before(BSE_2008_908_EG_48MON_DATE)) {
			// old regulation does not apply
			return false;
		}
		getLogManager().logInfo("BSETEST(ALT): Ok, ist alte Regelung.");
		
		int iAK = HitHelpers.sintGetAKX(stammdaten.getGeburtsdatum(), tm.getDate());
		getLogManager().logInfo("BSETEST fehlt: Tier ist in AK="+iAK+" (Geburt="+stammdaten.getGeburtsdatum()+",Ende="+tm.getDate()+")");
		// Age class 1 or lower is accepted without a case.
		if(iAK <= 1) {
			getLogManager().logInfo("BSETEST fehlt: Tier wurde nicht älter als 24 Monate. Überspringen.");
			return true;
		}
		
		// bAKP30MON is true for class 2 exactly and bAKU30MON for any higher class; after the
		// check above, exactly one of them is true.
		boolean bAKP30MON = (iAK == 2);
		boolean bAKU30MON = (iAK > 2);
		
		// iAfter is 1 for ends on or after EURECHT_UEBER30MON_DATE and 0 otherwise.
		int iAfter = (tm.getDate().before(EURECHT_UEBER30MON_DATE)) ? 0 : 1;
		
		switch (tm.getEntityCode()) {
		
		case 8: { // Schlachtung
			// From the cut-off on, a class 2 slaughter gets 5976 only as an emergency slaughter
			// and no case otherwise. Before it, class 2 gives 5960 and higher classes give 5975 at
			// any date. Example: a class 3 slaughter after the cut-off still gives 5975.
			if ((iAfter != 0) && bAKP30MON && ((Schlachtung)tm).isNotschlachtung()) {
				neuerVorgang(daten, 5976, tm.getDate(), tm);
			}
			else if ((iAfter != 0) && !bAKU30MON) {
				getLogManager().logImportant("Fehlender BSETEST bei Schlachtung < 30 Mon. wird seit 27.06.2006 nicht mehr bemängelt. Seit 27.06.2007 wieder die Notschlachtung.");
			}
			else {
				neuerVorgang(daten, bAKP30MON ? 5960 : 5975, tm.getDate(), tm);
			}
			break; }
		
		case 9: { // Tod
			// Home slaughter follows the same split with 5959 and 5974, but has no emergency case.
			if(((Tod) tm).isHausschlachtung()){
				if ((iAfter != 0) && !bAKU30MON) {
					getLogManager().logImportant("Fehlender BSETEST bei Hausschlachtung < 30 Mon. wird seit 27.06.2006 nicht mehr bemängelt.");
				}
				else {
					neuerVorgang(daten, bAKP30MON ? 5959 : 5974, tm.getDate(), tm);
				}
			} else
			if(!((Tod) tm).isZuIgnorierendeTodArt()){
				// Other deaths, except ignored kinds, give 5958 or 5973 regardless of the cut-off.
				neuerVorgang(daten, bAKP30MON ? 5958 : 5973, tm.getDate(), tm);
			}
			break; }
		
		// Slaughter import mirrors slaughter with the same constants.
		case 10: { // Schlachtimport
			if ((iAfter != 0) && bAKP30MON && ((Schlachtimport)tm).isNotschlachtung()) {
				neuerVorgang(daten, 5976, tm.getDate(), tm);
			}
			else if ((iAfter != 0) && !bAKU30MON) {
				getLogManager().logImportant("Fehlender BSETEST bei Schlachtimport < 30 Mon. wird seit 27.06.2006 nicht mehr bemängelt. Seit 27.06.2007 wieder die Notschlachtung.");
			}
			else {
				neuerVorgang(daten, bAKP30MON ? 5960 : 5975, tm.getDate(), tm);
			}
			break; }
		
		// Other entity codes are accepted without a case.
		default:
			break;
		} // end switch
		
		return true;
	}
	/**
	 * Splits the animal's veterinary blocks. Blocks with an SO number go to processSperrVet_TSN
	 * together with the holdings (vTM); all others go one by one to
	 * processSperrVet_AltAberReloaded with the sorted reports (vSpE). process() passes baSortiert
	 * and baHaltungen in that order.
	 */
	protected void processVeterinaersperrepruefungTSN(ZaltetoVetDaten daten, ArrayBuffer vSpE, ArrayBuffer vTM) throws ZaltetoException {
		getLogManager().logInfo("Veterinärsperr-Prüfung (inkl.TSN) für LOM "+daten.objThisTier.getLom()+" ...");
		
		ArrayBuffer vSPERRE = daten.objThisTier.getAlleSPERRVETs();
		for(int i=0;i<vSPERRE.size();i++) {
			getLogManager().logInfo("SPERR_VET (TSN): "+vSPERRE.get(i).toString());
		}
		// Collects the blocks with an SO number for the TSN check.
		ArrayBuffer vTSN = new ArrayBuffer(); // for later processing
		
		SperrVet sVet;
		for (int iSVet = 0; iSVet < vSPERRE.size(); iSVet++) {
			if (((SperrVet) vSPERRE.get(iSVet)).isSO_NRset()) {
				sVet = (SperrVet) vSPERRE.get(iSVet);
				vTSN.add(sVet);
				getLogManager().logWarning("Für TSN: \t"+sVet.toString());
			}
			else {
				sVet = (SperrVet) vSPERRE.get(iSVet);
				processSperrVet_AltAberReloaded(sVet,daten,vSpE);
			}
		}
		// The TSN check runs only when the database reports a test system; elsewhere, blocks with
		// an SO number create no case.
		if(getDatabase().isTestSystem()) // only on the test system
			processSperrVet_TSN(vTSN,daten,vTM);
		return;
	}
	/**
	 * Matches consecutive holdings of type 2/5 against blocks by date and BNR. The exit report of
	 * one holding and the entry report of the next are each compared with every block, and which
	 * sides match selects 5944 to 5947.
	 */
	private void processSperrVet_TSN(ArrayBuffer vTSN, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (vTSN.size() == 0) {
			return;
		}
		
		// 1.) Strecken-Haltungen und Tierende raussuchen
		Haltung h = null;
		ArrayBuffer vHalt = new ArrayBuffer();
		Tiermeldung tTiermeldungTierende = null; // Zugang der Tierende-Haltung
		// Collects holdings of type 2/5. A type 3 holding supplies the entry report that ended the
		// animal; all other holdings are only logged.
		for (int iHaltungen = 0; iHaltungen < vTM.size(); iHaltungen++) {
			h = (Haltung) vTM.get(iHaltungen);
			if((h.intThisEtikTyp == 2) && (h.intThisHaltTyp == 5)){
				vHalt.add(h);
			} else {
				if(h.intThisEtikTyp == 3){
					// With several type 3 holdings, the last one wins.
					tTiermeldungTierende = h.objThisTiermeldungZugang;
				} else {
					getLogManager().logInfo("Ignorierte Haltung:\t"+h);
				}
			}
		}
		// 2.) hier die Sperren raussuchen, die für die Haltungsübergänge in Frage kommen (Datum und BNR prüfen)
		Date dRelevant = BVDTEST_TSN_SPERR_VET_START_DATE;
		if(getDatabase().isTestSystem()){
			dRelevant = HitConsts.scobjData01012010;
		}
		Haltung hBefore = null;
		for (int iHaltungen = 0; iHaltungen < vHalt.size(); iHaltungen++) {
			h = (Haltung) vHalt.get(iHaltungen);		
			
			// The first holding only seeds hBefore and comparisons start with the second, so fewer
			// than two holdings give no case.
			if(hBefore == null){ // first
				hBefore = h;
				continue;
			}
			
			getLogManager().logInfo("Vergleiche Haltungsübergänge:\n"+hBefore+"\n\tmit\n"+h);
			// A missing exit falls back to the previous holding's entry, and a missing entry to
			// this holding's exit.
			Tiermeldung tmAbgang = hBefore.objThisTiermeldungAbgang, tmZugang = h.objThisTiermeldungZugang;
			if(tmAbgang == null)
				tmAbgang = hBefore.objThisTiermeldungZugang; // Fallback
			if(tmZugang == null)
				tmZugang = h.objThisTiermeldungAbgang; // Fallback
			boolean bTierende = false;
			if(tTiermeldungTierende != null){
				// True when this holding's exit is the report that ended the animal; it selects
				// 5945 over 5944 for exit-only matches.
				bTierende = tTiermeldungTierende.equals(h.objThisTiermeldungAbgang); // Abgang ist das Tierende
				getLogManager().logInfo("\tAbgang = Tierende? " + bTierende+" ("+h.objThisTiermeldungAbgang+" - "+tTiermeldungTierende+")");
			}
			
			// Collects the matches per side, plus a comma-separated list of their SO numbers for
			// the case comment.
			ArrayBuffer vSPRELAbgang = new ArrayBuffer();
			StringBuffer sbSO_NRAbgang = new StringBuffer();
			ArrayBuffer vSPRELZugang = new ArrayBuffer();
			StringBuffer sbSO_NRZugang = new StringBuffer();
			for (int i = 0; i < vTSN.size(); i++) {
				SperrVet sVet = (SperrVet) vTSN.get(i);
				// Sperren vor dem Stichtag werden ignoriert
				if (!sVet.getDate().before(dRelevant)) {
					// A block matches when its BNR equals the report's BNR and the report date
					// lies between SperrVon and SperrBis, both inclusive. Example: for a block
					// from 1.3. to 31.3., an exit on 31.3. matches and an exit on 1.4. does not.
					if (tmAbgang != null) {
						// must fit to BNR:
						if (!sVet.getBnr().equals(tmAbgang.getBnr())) {
							getLogManager().logInfo("\tSperre-Abgang: BNR passt nicht ("+sVet.getBnr()+" != "+tmAbgang.getBnr()+")");
						} else {
							// date must be within the Sperre:
							if (tmAbgang.getDate().after(sVet.getSperrBisDatum())) {
								getLogManager().logInfo("\tSperre-Abgang: hinter Ende ("+sVet.getSperrBisDatum()+" < ABG:"+tmAbgang.getDate()+")");
							}
							else
							if (tmAbgang.getDate().before(sVet.getSperrVonDatum())) {
								getLogManager().logInfo("\tSperre-Abgang: vor Anfang (ABG:"+tmAbgang.getDate()+" < "+sVet.getSperrVonDatum()+")");
							}
							else {
								vSPRELAbgang.add(sVet);
								if(sbSO_NRAbgang.length() > 0)
									sbSO_NRAbgang.append(",");
								sbSO_NRAbgang.append(sVet.getSO_NR());
								getLogManager().logInfo("\tSperre für Abgang: "+sVet);
							}
						}
					}
				
					if (tmZugang != null) {
						if (!sVet.getBnr().equals(tmZugang.getBnr())) {
							getLogManager().logInfo("\tSperre-Zugang: BNR passt nicht ("+sVet.getBnr()+" != "+tmZugang.getBnr()+")");
						} else {
							if (tmZugang.getDate().after(sVet.getSperrBisDatum())) {
								getLogManager().logInfo("\tSperre-Zugang: hinter Ende ("+sVet.getSperrBisDatum()+" < ZUG:"+tmZugang.getDate()+")");
							}
							else
							if (tmZugang.getDate().before(sVet.getSperrVonDatum())) {
								getLogManager().logInfo("\tSperre-Zugang: vor Anfang (ZUG:"+tmZugang.getDate()+" < "+sVet.getSperrVonDatum()+")");
							}
							else {
								vSPRELZugang.add(sVet);
								if(sbSO_NRZugang.length() > 0)
									sbSO_NRZugang.append(",");
								sbSO_NRZugang.append(sVet.getSO_NR());
								getLogManager().logInfo("\tSperre für Zugang: "+sVet);
							}
						}
					}
				}
			}
			boolean bSPRELAbgangEmpty = (vSPRELAbgang.size() == 0);
			boolean bSPRELZugangEmpty = (vSPRELZugang.size() == 0);
			if((!bSPRELAbgangEmpty) || (!bSPRELZugangEmpty)){
				// With matches on both sides, every exit block is crossed with every entry block,
				// so m exit and n entry blocks can add up to 2·m·n cases of 5946.
				if((!bSPRELAbgangEmpty) && (!bSPRELZugangEmpty)) { 
					// BEIDE NICHT LEER => CROSSCHECK: Zugang mit Abgang
					for(int iAbgang=0;iAbgang<vSPRELAbgang.size();iAbgang++) {
						for(int iZugang=0;iZugang<vSPRELZugang.size();iZugang++) {
							SperrVet sVet = (SperrVet) vSPRELAbgang.get(iAbgang);
							SperrVet sZet = (SperrVet) vSPRELZugang.get(iZugang);
								
							if (sVet.isOUT_SO_A()) {
								// The comment names the other side's BNR and the SO numbers of
								// this side.
								neuerVorgang(daten, 5946, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString());
							}
							if (sZet.isOUT_SO_Z())
							 	{ neuerVorgang(daten, 5946, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString()); }
						}
					}
				}
				else {
					if(bSPRELZugangEmpty) {
						// only Sperren for the Abgang
						if(bTierende)
							for(int iSprel=0;iSprel<vSPRELAbgang.size();iSprel++){
								// Exit-only matches at the animal's end use the SC flags (5945),
								// other exit-only matches the HA flags (5944). The A flag attaches
								// the case to the exit report, the Z flag to the entry report.
								SperrVet sVet = (SperrVet) vSPRELAbgang.get(iSprel);
								if (sVet.isOUT_SC_A()) 
									{ neuerVorgang(daten, 5945, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString()); }
								if (sVet.isOUT_SC_Z())
								 	{ neuerVorgang(daten, 5945, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString()); }
							}
						else
							for(int iSprel=0;iSprel<vSPRELAbgang.size();iSprel++){
								SperrVet sVet = (SperrVet) vSPRELAbgang.get(iSprel);
								if (sVet.isOUT_HA_A()) 
									{ neuerVorgang(daten, 5944, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString()); }
								if (sVet.isOUT_HA_Z())
								 	{ neuerVorgang(daten, 5944, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString()); }
							}
					} else {
						// only Sperren for the Zugang
						for(int iSprel=0;iSprel<vSPRELZugang.size();iSprel++){
							// Entry-only matches use IN_A and IN_Z for 5947; the IN_A case is
							// attached to the exit report and carries the exit side's SO list.
							SperrVet sVet = (SperrVet) vSPRELZugang.get(iSprel);
							if (sVet.isIN_A())
								{ neuerVorgang(daten, 5947, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString()); }
							if (sVet.isIN_Z()) {
								neuerVorgang(daten, 5947, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString());
							}
						}
					}
				}
			}
			
			// next haltungen	
			hBefore = h;
		}
		
	}
	/**
	 * Creates one case for a measure 3 block that names this animal or LOM_0. The case goes to the
	 * first report dated inside the block period: 5977 while the animal lives, 5978 otherwise.
	 */
	private void processSperrVet_Tiersperre(SperrVet sVet, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (sVet.getMassnahme() != 3) {
			return;
		}

		// only for LOM_0 or the same animal
		if (!sVet.getLom().equals(ZaltetoConst.LOM_0) && !sVet.getLom().equals(daten.objThisTier.getLom())) {
			return;
		}

		// use the first tiermeldung whose date lies within the Sperre
		Tiermeldung tm = null;
		for (int i = 0; i < vTM.size(); i++) {
			Tiermeldung tmToCheck = (Tiermeldung) vTM.get(i);
			// Both period bounds are inclusive; the list order decides which report counts as the
			// first.
			if (tmToCheck.getDate().before(sVet.getSperrVonDatum())) {
				continue;
			}
			if (tmToCheck.getDate().after(sVet.getSperrBisDatum())) {
				continue;
			}

			// now found, so use it:
			tm = tmToCheck;
			break;
		}  
		if (tm != null) {
			// code depends on whether the animal is still alive
			if (daten.objThisTier.lebt()) {
				neuerVorgang(daten, 5977, tm.getDate(), tm);
			} else {
				neuerVorgang(daten, 5978, tm.getDate(), tm);
			}
		}
	}
	/**
	 * For measure 4 blocks, checks every report on the blocked BNR. A stay that overlaps the block
	 * gives 5981 or 5984, a report coded 2, 4 or 5 inside the period gives 5979 or 5982, and any
	 * other code inside it gives 5980 or 5983. The first constant of each pair applies while the
	 * animal lives.
	 */
	private void processSperrVet_Betriebssperre(SperrVet sVet, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (sVet.getMassnahme() != 4) {
			return;
		}
		// check the tiermeldungen on the blocked Betrieb against the Sperre period
		Tiermeldung tm = null;
		boolean bBeforeKillLikeTiermeldung = false,
				bIsKill = false,
				bNextIsKill = false
			;
		for (int i = 0; i < vTM.size(); i++) {
			tm = (Tiermeldung) vTM.get(i);
			bIsKill = false;
			bBeforeKillLikeTiermeldung = false;
			if (!tm.getBnr().equals(sVet.getBnr())) {
				continue;
			}

			// Codes 1 and 3 fall through and set both flags, and codes 2, 4 and 5 set only
			// bIsKill. Any other code leaves both flags false and is handled by the last branch
			// below.
			switch (tm.getEntityCode()) {
			case 1:
			case 3:
				bBeforeKillLikeTiermeldung = true;
			case 2:
			case 4:
			case 5:
				bIsKill = true;
			}

			// The next report in the list, whatever its BNR; its date marks the end of the stay on
			// this farm.
			Tiermeldung tmNext = (i + 1 < vTM.size()) ? (Tiermeldung) vTM.get(i + 1) : null;
			bNextIsKill = false;
			if (tmNext != null) {
				// Codes 6 to 9 set bNextIsKill and suppress the overlap case.
				switch (tmNext.getEntityCode()) {
				case 6:
				case 7:
				case 8:
				case 9:
					bNextIsKill = true;
				}
			}

			// stay on the Betrieb overlaps the Sperre
			if (bIsKill && tmNext != null && !bNextIsKill
					&& !(tm.getDate().after(sVet.getSperrBisDatum()))
					&& !(tmNext.getDate().before(sVet.getSperrVonDatum()))
				) {
				// The stay overlaps when this report is not after SperrBis and the next one is not
				// before SperrVon. Example: entry 20.2., next report 10.3., block 1.3. to 31.3.
				// overlap; the case is dated on 10.3. but attached to the 20.2. report.
				if (daten.objThisTier.lebt()) {
					neuerVorgang(daten, 5981, tmNext.getDate(), tm);
				} else {
					neuerVorgang(daten, 5984, tmNext.getDate(), tm);
				}
			}

			if (bIsKill) {
				// Codes 1 and 3 get only the overlap case; codes 2, 4 and 5 inside the period also
				// get 5979 or 5982.
				if ((!bBeforeKillLikeTiermeldung) && !sVet.getSperrVonDatum().after(tm.getDate())
						&&
						!sVet.getSperrBisDatum().before(tm.getDate())) {
					if (daten.objThisTier.lebt()) {
						neuerVorgang(daten, 5979, tm.getDate(), tm);
					} else {
						neuerVorgang(daten, 5982, tm.getDate(), tm);
					}
				}
			}

			else {
				if (!sVet.getSperrVonDatum().after(tm.getDate())
						&&
						!sVet.getSperrBisDatum().before(tm.getDate())) {
					if (daten.objThisTier.lebt()) {
						neuerVorgang(daten, 5980, tm.getDate(), tm);
					} else {
						neuerVorgang(daten, 5983, tm.getDate(), tm);
					}
				}
			}
		}
	}
	/**
	 * For measure 9 blocks on this animal or LOM_0, picks one report and creates 5985 on it unless
	 * it is a birth or first registration.
	 */
	private void processSperrVet_Tierbeobachtung(SperrVet sVet, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (sVet.getMassnahme() != 9) {
			return;
		}

		// only for LOM_0 or the same animal
		if (!sVet.getLom().equals(ZaltetoConst.LOM_0) && !sVet.getLom().equals(daten.objThisTier.getLom())) {
			return;
		}

		// with a Sperre period: first tiermeldung within it,
		// otherwise: the most recently recorded tiermeldung
		Tiermeldung tm = null;
		// With both period dates set, the first report inside the inclusive period is used;
		// otherwise the report with the latest SysVon, the earlier one on ties.
		if ((sVet.getSperrVonDatum() != null) && (sVet.getSperrBisDatum() != null)) {
			for (int i = 0; i < vTM.size(); i++) {
				Tiermeldung tmToCheck = (Tiermeldung) vTM.get(i);
				if (tmToCheck.getDate().before(sVet.getSperrVonDatum())) {
					continue;
				}
				if (tmToCheck.getDate().after(sVet.getSperrBisDatum())) {
					continue;
				}

				// now found, so use it:
				tm = tmToCheck;
				// take FIRST
				break;
			}
		} else {
			// Without a period, vTM must hold at least one report.
			tm = (Tiermeldung) vTM.get(0);
			Timestamp tmp = tm.getSysVon();
			for (int i = 1; i < vTM.size(); i++) {
				Tiermeldung tmToCheck = (Tiermeldung) vTM.get(i);
				if (tmToCheck.getSysVon().after(tmp)) {
					tmp = tmToCheck.getSysVon();
					tm = tmToCheck;
				}
			}
		}
		// we don't want it at Geburt or Ersterfassung
		if (tm != null) {
			// A birth or first registration picked here gives no case; the search does not move on
			// to another report.
			if (tm instanceof Geburt) {
				tm = null;
			}
			if (tm instanceof Ersterfassung) {
				tm = null;
			}
		}

		if (tm != null) {
			neuerVorgang(daten, 5985, tm.getDate(), tm);
		}

	}

	/**
	 * Walks the sorted reports once for a block naming this animal or LOM_0, and creates cases for
	 * reports inside the block period according to its measure. oPrevMeldung carries the last
	 * report that was not after the period, so an entry without a preceding exit can be detected.
	 */
	private void processSperrVet_AltAberReloaded(SperrVet oSPERR_VET, ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		if (!(oSPERR_VET.getLom().equals(ZaltetoConst.LOM_0) 
			||oSPERR_VET.getLom().equals(oParentData.objThisTier.getLom())))
			return;

		//habe Daten, um Sperre/Meldungen zu vergleichen
		getLogManager().logDebug("»»» " + oSPERR_VET);
		Date objVon,objBis;
		objVon=oSPERR_VET.getSperrVonDatum();
		// A missing start or end date opens the period to the earliest or latest date in
		// ZaltetoConst.
		if (objVon==null)
			objVon=ZaltetoConst.DATE_01010001;
		objBis=oSPERR_VET.getSperrBisDatum();
		if (objBis==null)
			objBis=ZaltetoConst.DATE_31129999;
		
		Tiermeldung oPrevMeldung=null,oThisMeldung=null;
		int i;
		for (i=0;i<oThisAllMeldungen.size();i++){
			oThisMeldung=(Tiermeldung)oThisAllMeldungen.get(i);
			getLogManager().logDebug("\tMeldung: " + oThisMeldung);
			
			// BNR_0 in the block matches every farm.
			boolean blnMatchOnBNR = oSPERR_VET.getBnr().equals(ZaltetoConst.BNR_0) 
				|| oSPERR_VET.getBnr().equals(oThisMeldung.getBnr());
			
			boolean blnBeforeSperre, blnAfterSperre, blnWithinSperre;
			// Both bounds are inclusive, because only dates strictly before or strictly after
			// count as outside.
			blnBeforeSperre= oThisMeldung.getDate().before(objVon);
			blnAfterSperre = oThisMeldung.getDate().after(objBis);
			blnWithinSperre= !blnBeforeSperre && !blnAfterSperre;
			getLogManager().logDebug("\tSperre: vor=" + blnBeforeSperre + ", nach=" + blnAfterSperre + " -> drin=" + blnWithinSperre + "");			
			
			// Reports after the period are skipped and do not become the previous report.
			if(blnAfterSperre){
				//nach der Sperre: nicht bearbeiten
				continue;
			} 

			boolean blnZugang=false, blnAbgang=false, blnIgnorieren=false;
			// Codes 2, 4, 5 and 10 count as entries and 6 to 9 as exits. Codes 1 and 3 count as
			// entries but are skipped below, and any other code is neither.
			switch (oThisMeldung.getEntityCode()){
				//Codes 1 und 3 sind zugehend, werden aber nicht geprüft
				case 1:
				case 3:
					blnIgnorieren = true;
					//on purpose fall-through
				case 2:
				case 4:
				case 5:
				case 10:
					blnZugang=true;
					break;
				case 6:
				case 7:
				case 8:
				case 9:
					blnAbgang=true;
					break;
			}

			getLogManager().logDebug("\tMeldung: zugehend=" +blnZugang+", abgehend="+blnAbgang + "");
			
			// Skipped reports still become the previous report, so a later entry can detect the
			// missing exit.
			if (blnIgnorieren){
				//auch ignorierte Meldungen werden Vorgänger
				oPrevMeldung=oThisMeldung;
				continue;
			}
			
			// Reports before the period produce no case; they only become the previous report.
			if (blnBeforeSperre){
				if (blnMatchOnBNR){
					//Meldung vor der Sperre am selben Betrieb
					Tiermeldung oVorSperreMeldung=oThisMeldung;
				}
			} else {
				//während der Sperre
				boolean blnPrevZugang=false;
				// The previous report counts as an entry for codes 1 to 5 and 10, including the
				// skipped codes 1 and 3.
				if (oPrevMeldung!=null){
					switch (oPrevMeldung.getEntityCode()){
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 10:
							blnPrevZugang=true;
							break;
					}
				}

				// Two entries in a row mean the animal reached this farm without an exit report
				// from the earlier one.
				boolean blnAbgangVerpasst  = blnZugang && blnPrevZugang;

				getLogManager().logDebug("\t\tVorgänger zugehend=" + blnPrevZugang + " => Abgang fehlt=" + blnAbgangVerpasst);
				switch(oSPERR_VET.getMassnahme()){
					// Measures 3 and 13: a report on the blocked farm inside the period gives 5977
					// while the animal lives, 5978 otherwise.
					case 3:
					case 13:
						if (blnMatchOnBNR){
							if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5977, oThisMeldung.getDate(), oThisMeldung);
							else neuerVorgang(oParentData, 5978, oThisMeldung.getDate(), oThisMeldung);
						}
						break;
					// Measures 4 and 14: a missing exit gives 5981 or 5984 on the previous report,
					// regardless of farm. On the blocked farm an entry gives 5979 or 5982, any
					// other report 5980 or 5983. Example: block 1.3. to 31.3. on farm X, entry on
					// Y on 20.2., entry on X on 10.3.: for a living animal the 20.2. report gets
					// 5981 and the 10.3. report 5979.
					case 4:
					case 14:
						if (blnAbgangVerpasst){
							if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5981, oPrevMeldung.getDate(), oPrevMeldung);
							else neuerVorgang(oParentData, 5984, oPrevMeldung.getDate(), oPrevMeldung);
						}
						
						if (blnMatchOnBNR){
							if (blnZugang){
								if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5979, oThisMeldung.getDate(), oThisMeldung);
								else neuerVorgang(oParentData, 5982, oThisMeldung.getDate(), oThisMeldung);
							} else /*Abgang*/{
								if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5980, oThisMeldung.getDate(), oThisMeldung);
								else neuerVorgang(oParentData, 5983, oThisMeldung.getDate(), oThisMeldung);
							}
						}
						break;
					// Measure 9: any report on the blocked farm inside the period gives 5985;
					// other measures create nothing.
					case 9:
						if (blnMatchOnBNR)
							neuerVorgang(oParentData, 5985, oThisMeldung.getDate(), oThisMeldung);
						break;
				}
			}
			
			oPrevMeldung=oThisMeldung;
		}
	}	
	/**
	 * Runs the reorder check twice on the same reporting pairs. LOM reorders use 5986, 5990 and
	 * 5992, passport reorders 5988, 5991 and 5993, for no related pair, a single pair and several
	 * pairs.
	 */
	protected void processNachbestellungspruefung(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		//$b Nachbestellungen (beiden Sorten) nach Tiermeldungen durchsuchen
		getLogManager().logInfo("Nachbestellungs-Prüfung für LOM " + oParentData.objThisTier.getLom() + " ...");
		
		ArrayBuffer oAllLOMNACHBs = oParentData.objThisTier.getLOMNACHBs();
		for (int i=0;i<oAllLOMNACHBs.size();i++)
			getLogManager().logInfo("LOMNACHB: " + oAllLOMNACHBs.get(i).toString());
		
		ArrayBuffer oAllTPNACHBs = oParentData.objThisTier.getTPNACHBs();
		for (int i=0;i<oAllTPNACHBs.size();i++)
			getLogManager().logInfo("TPNACHB: " + oAllTPNACHBs.get(i).toString());

		processNachbestellungDetail(oParentData,oAllLOMNACHBs,oThisAllMeldungen,5986,5990,5992);
		processNachbestellungDetail(oParentData,oAllTPNACHBs,oThisAllMeldungen,5988,5991,5993);
	}
	/**
	 * For each reorder, finds the pairs whose period covers its date and decides by their farm and
	 * count. No pair on the reorder's BNR gives intVgaOhneBezug and several pairs give
	 * intVgaMehrfach. A single entry-only pair gives intVgaEinzeln, with the report date taken
	 * from the pair that follows it.
	 */
	private void processNachbestellungDetail(ZaltetoVetDaten oParentData, ArrayBuffer oAllNACHBs, ArrayBuffer oThisAllMeldungen, int intVgaOhneBezug, int intVgaEinzeln, int intVgaMehrfach) throws ZaltetoException {
		// Walks from the last reorder backwards, so cases are added in reverse order.
		for (int i=oAllNACHBs.size()-1;i>=0;i--){
			Nachbestellung oNACHB=(Nachbestellung)oAllNACHBs.get(i);

			//$b Meldungspaare zur Nachbestellung (Datum, BNR) ermitteln
			ArrayBuffer oMeldungenAmTag = getTiermeldungsPaareNachbestellung(oNACHB.getDate(), oNACHB.getBnr(), oThisAllMeldungen);
			
			for (int j=0;j<oMeldungenAmTag.size();j++)
				getLogManager().logInfo("TiermeldungenPaare nach " + oNACHB.getEntity() + ": " + oMeldungenAmTag.get(j));

			//verschiedene Fälle abklappern
			int intPaare = oMeldungenAmTag.size();
			boolean blnExactMatch=false;
			
			//$b BNR exakt gleich?
			for (int j=0;j<intPaare;j++){
				TiermeldungenPaar oBlaPaar=(TiermeldungenPaar)oMeldungenAmTag.get(j);
				
				BigDecimal bnr;
				// A pair's BNR is its entry's BNR, or its exit's when it has no entry.
				if (oBlaPaar.objThisTiermeldungZugang!=null) bnr=oBlaPaar.objThisTiermeldungZugang.getBnr();
				else bnr=oBlaPaar.objThisTiermeldungAbgang.getBnr();
				
				// Any pair on the reorder's own BNR counts as an exact match, and only then are
				// pair counts considered.
				if (oNACHB.getBnr().equals(bnr)){
					blnExactMatch=true;
					break;
				}	
			}
			
			//$ WENN MINDESTENS EINE MELDUNG MIT PASSENDER BNR
			if (blnExactMatch){
				// No case is created for a single pair with an exit, nor for a single entry-only
				// pair that is last in oThisAllMeldungen.
				if (intPaare==1){
					TiermeldungenPaar objTiermeldungenPaar=(TiermeldungenPaar)oMeldungenAmTag.get(0);
					if (objTiermeldungenPaar.objThisTiermeldungAbgang==null){
						//$_ NUR EIN PAAR, UND DAS HAT NUR EINEN ZUGANG

						//$b NÄCHSTES MELDUNGSPAAR ABHOLEN, dessen Datum dem Vorgang mitgegeben wird
						int intThisIndex=oThisAllMeldungen.indexOf(objTiermeldungenPaar);
						// indexOf finds the pair in the full list because
						// getTiermeldungsPaareNachbestellung returns the same objects.
						if (intThisIndex!=oThisAllMeldungen.size()-1){
							objTiermeldungenPaar=(TiermeldungenPaar)oThisAllMeldungen.get(intThisIndex+1);
							
							//$s -> es gibt eine nächste Meldung (kann Zu/Ab sein)
							java.sql.Date objVGADate;
							// The following pair's date is its entry date, its exit date, or the
							// earlier of the two when it has both.
							if (objTiermeldungenPaar.objThisTiermeldungAbgang==null){
								//$b nur Zugang
								objVGADate=objTiermeldungenPaar.objThisTiermeldungZugang.getDate();
							} else {
								if (objTiermeldungenPaar.objThisTiermeldungZugang==null){
									//$b nur Abgang
									objVGADate=objTiermeldungenPaar.objThisTiermeldungAbgang.getDate();
								} else {
									//$b schlimmer Fall: Meldung, aber sowohl Zugang als auch Abgang

									//$s das frühere der beiden Daten nehmen
									objVGADate=objTiermeldungenPaar.objThisTiermeldungZugang.getDate();
									if (objTiermeldungenPaar.objThisTiermeldungAbgang.getDate().before(objVGADate))
									//$s Abgang liegt vorher => früheres Datum anzugeben
									objVGADate=objTiermeldungenPaar.objThisTiermeldungAbgang.getDate();
								}
							}
							// The case is dated on the reorder, but the following pair's date is
							// passed as the report date, so neuerVorgang also defers it until that
							// date is within the deadline. Example: reorder 5.3., next entry
							// 20.3., deadline 15.3.: deferred.
							neuerVorgang(oParentData, intVgaEinzeln, oNACHB.getDate(), oNACHB, objVGADate, null);
						}
					}
				} else {
					//bei mehreren Meldungspaaren wird der Vorgang immer ausgelöst
					neuerVorgang(oParentData, intVgaMehrfach, oNACHB.getDate(), oNACHB);
				}
			} else {
				//keine Meldung mit passender BNR
				neuerVorgang(oParentData, intVgaOhneBezug, oNACHB.getDate(), oNACHB);
			}
		}	
	}
	/**
	 * Removes adjacent pairs where one pair's exit and the next pair's entry fall on the same day,
	 * which the log calls a correct reorder; both pairs of each such match are removed.
	 */
	protected void filterMeldungSelberTag(ArrayBuffer oMeldungen){
		// Indexes are marked first and removed afterwards from the end, so earlier removals do not
		// shift the ones still to come. Example: pairs A (exit 5.3.), B (entry 5.3.) and C leave
		// only C.
		int[] intToRemove=new int[oMeldungen.size()];
		
		for (int i=1;i<oMeldungen.size();i++){
			TiermeldungenPaar objThisPaar=(TiermeldungenPaar)oMeldungen.get(i);
			TiermeldungenPaar objPrevPaar=(TiermeldungenPaar)oMeldungen.get(i-1);
			
			if (objPrevPaar.objThisTiermeldungAbgang!=null
				&&objThisPaar.objThisTiermeldungZugang!=null
				&&objPrevPaar.objThisTiermeldungAbgang.getDate().equals(objThisPaar.objThisTiermeldungZugang.getDate())){
			 	//$s -> richtig nachbestellte Meldungen

				intToRemove[i]=1;
				intToRemove[i-1]=1;
				   
				getLogManager().logInfo("Korrekte Nachbestellung (" +
				objPrevPaar.objThisTiermeldungAbgang.getDate() + "=" + objThisPaar.objThisTiermeldungZugang.getDate() + 
				"): zwei Halter meldeten Tier an dem Tag ab (" + objPrevPaar.objThisTiermeldungAbgang.getBnr() + ") und an (" 
				+ objThisPaar.objThisTiermeldungZugang.getBnr() + ")");
			}			
		}
		
		//$b markierte Meldungen von hinten entfernen
		for (int i=oMeldungen.size()-1;i>=0;i--)
			if (intToRemove[i]==1)
				oMeldungen.remove(i);
	}
	/**
	 * Gives 5994 for every passport reorder that lies inside a measure 3 block on the same farm
	 * and naming the same animal.
	 */
	protected void processTierpassnachbestellungSperre(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		//$b während einer Tiersperre soll keine Tierpassnachbestellung erfolgen
		getLogManager().logInfo("Tierpaß-Nachbestellungen während Tiersperre prüfen für LOM " + oParentData.objThisTier.getLom() + " ...");

		ArrayBuffer oAllSPERR_VETs = oParentData.objThisTier.getSPERRVETs();
		for (int i=0;i<oAllSPERR_VETs.size();i++)
			getLogManager().logInfo("SPERR_VET: " + oAllSPERR_VETs.get(i).toString());
		
		ArrayBuffer oAllTPNACHBs = oParentData.objThisTier.getTPNACHBs();
		for (int i=0;i<oAllTPNACHBs.size();i++)
			getLogManager().logInfo("TPNACHB: " + oAllTPNACHBs.get(i).toString());
		
		for (int i=0;i<oAllSPERR_VETs.size();i++){
			SperrVet oThisSPERRVET=(SperrVet)oAllSPERR_VETs.get(i);
			// Only blocks naming exactly this animal count; LOM_0 and null LOMs are skipped.
			if (oThisSPERRVET.getLom()==null || !oThisSPERRVET.getLom().equals(oParentData.objThisTier.getLom()))
				continue;

			if (oThisSPERRVET.getMassnahme() != 3)
				//$ nur Maßnahme 3, nicht 13
				continue;

			//$b gibt es eine Tierpassnachbestellung, die in dieser Sperre am selben Betrieb liegt?
			for (int j=0;j<oAllTPNACHBs.size();j++){
				Tierpassnachbestellung oThisTPNACHBs=(Tierpassnachbestellung)oAllTPNACHBs.get(j);

				// Reorders before TPNACHB_SPERRE_START_DATE are skipped.
				if(oThisTPNACHBs.getDate().before(TPNACHB_SPERRE_START_DATE))
					continue;

				if(!oThisTPNACHBs.getBnr().equals(oThisSPERRVET.getBnr()))
					continue;
				
				getLogManager().logInfo("TPNACHB in SPERR_VET?  " + oThisSPERRVET.getSperrVonDatum() + " <= " + oThisTPNACHBs.getDate() + " <= " + oThisSPERRVET.getSperrBisDatum());
				// Both block bounds are inclusive. Example: a block from 1.3. to 31.3. and a
				// reorder on 31.3. give 5994.
				if (oThisSPERRVET.getSperrVonDatum().after(oThisTPNACHBs.getDate())
					||oThisTPNACHBs.getDate().after(oThisSPERRVET.getSperrBisDatum()))
					continue;

				//Problem
				neuerVorgang(oParentData,5994,oThisTPNACHBs.getDate(),oThisTPNACHBs);
			}
		}
	}
	/**
	 * For each on-site control, derives from the reports on its farm whether the animal was there
	 * on the control date, and compares that with the recorded A1S14 value.
	 */
	protected void processVokVVet(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		getLogManager().logInfo("Vok_VVet-Prüfung für LOM " + oParentData.objThisTier.getLom() + " ...");
		
		ArrayBuffer oAllVOK_VVETs = oParentData.objThisTier.getVOKVVETs();
		for (int i=0;i<oAllVOK_VVETs.size();i++){
			VorortkontrolleAnlage1 oThisVOK_VVET=(VorortkontrolleAnlage1)oAllVOK_VVETs.get(i);
			getLogManager().logInfo("VOK_VVET: " + oThisVOK_VVET.toString());
			
			/*
			 * 0 nicht am Betrieb
			 * 1 am Betrieb
			 * 2 Bewegung am Stichtag
			 */
			int intBetriebGefunden=0;

			// Only reports on the control's farm count. Any report on the control date itself sets
			// state 2; otherwise the last earlier report decides, 1 for an entry and 0 for
			// anything else.
			for (int j=0;j<oThisAllMeldungen.size();j++){
				Tiermeldung oThisMeldung=(Tiermeldung)oThisAllMeldungen.get(j);
				if (!oThisMeldung.getBnr().equals(oThisVOK_VVET.getBnr()))
					continue;
					
				if (oThisMeldung.getDate().equals(oThisVOK_VVET.getDate())){
					//Bewegung genau am Stichtag der Vorortkontrolle
					intBetriebGefunden=2;
					getLogManager().logInfo("VOK_VVET: Bewegung am Stichtag: " + oThisMeldung.toString());
				} else {
					// Reports after the control date leave the state unchanged.
					if (oThisMeldung.getDate().before(oThisVOK_VVET.getDate())){
						if (oThisMeldung.blnMeldZugehend()){
							intBetriebGefunden=1;
							getLogManager().logInfo("VOK_VVET: Tier am Betrieb wegen " + oThisMeldung.toString());
						} else {
							intBetriebGefunden=0;
							getLogManager().logInfo("VOK_VVET: Tier nicht am Betrieb wegen " + oThisMeldung.toString());
						}
					}
				}
			}
			
			switch (oThisVOK_VVET.getA1S14()){
				// Value 3 needs state 1 or 2, otherwise 5995; value 7 needs state 0 or 2,
				// otherwise 5996. A movement on the date satisfies both, and other values are not
				// checked. Example: entry on the farm on 1.3. and a control on 10.3. with value 7
				// gives 5996.
				case 3:
				// TIER MUSS AM BETRIEB SEIN
				if (intBetriebGefunden!=1 && intBetriebGefunden!=2){
					//FEHLER
					neuerVorgang(oParentData, 5995, oThisVOK_VVET.getDate(), oThisVOK_VVET);
				}
				break;

				case 7:
				// TIER DARF NICHT AM BETRIEB SEIN
				if (intBetriebGefunden!=0 && intBetriebGefunden!=2){
					//FEHLER
					neuerVorgang(oParentData, 5996, oThisVOK_VVET.getDate(), oThisVOK_VVET);
				}
				break;
			}
		}
	}
	/**
	 * Checks only animals with exactly one slaughter-test coupling. A disturbance value of 2 gives
	 * 5997. For every slaughter or slaughter import end of an animal above age class 1, the
	 * slaughter reason is compared with the coupling's examination reason.
	 */
	protected void processSchlachtgrundUntersuchungsgrund(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		getLogManager().logInfo("SCHLACHTUN- und BSETSLK-Prüfung für LOM " + oParentData.objThisTier.getLom() + " ...");

		ArrayBuffer oAllBSETSLKs = oParentData.objThisTier.getBSETSLKs();
		for (int i=0;i<oAllBSETSLKs.size();i++)
			getLogManager().logInfo("BSETSLK: " + oAllBSETSLKs.get(i).toString());
		
		switch (oAllBSETSLKs.size()){
			case 0:
				getLogManager().logInfo("BSETSLK: Keine Schlacht-Test-Kopplung vorhanden. Prüfung Wird übersprungen.");
				return;
			case 1:
				//genau eine Kopplung
				final SchlachtBSETestKopplung mySchlachtKopplung=(SchlachtBSETestKopplung)oAllBSETSLKs.get(0);

				// Created before the date check below, so it applies to couplings of any date.
				if (mySchlachtKopplung.getUntsStoer()==2)
					neuerVorgang(oParentData, 5997, mySchlachtKopplung.getDate(), mySchlachtKopplung);

				// Each real origin is crossed with each end, so two origins repeat the comparison
				// for every end.
				ArrayBuffer oAllEntstehungen = oParentData.objThisTier.getEchteEntstehungen();
				ArrayBuffer oAllEndenLocker = oParentData.objThisTier.getEnden();
				for (int i=0;i<oAllEntstehungen.size();i++){
					TiermeldungMitStammdaten objThisTierMeldungMitStammdaten=(TiermeldungMitStammdaten)oAllEntstehungen.get(i);
					
					for (int j=0;j<oAllEndenLocker.size();j++){
						Tiermeldung oThisMeldung=(Tiermeldung)oAllEndenLocker.get(j);
						// Only entity codes 8 and 10 pass; deaths are skipped.
						if (!(oThisMeldung.getEntityCode()==8
								||oThisMeldung.getEntityCode()==10))
							continue;
							
						final java.sql.Date objEndeDatum;
						final int intSchl_Grnd;
						switch(oThisMeldung.getEntityCode()){
							case 8:
								objEndeDatum=((Schlachtung)oThisMeldung).getDate();
								intSchl_Grnd=((Schlachtung)oThisMeldung).getSCHL_GRND();
								break;
							case 10:
								objEndeDatum=((Schlachtimport)oThisMeldung).getDate();
								intSchl_Grnd=((Schlachtimport)oThisMeldung).getSCHL_GRND();
								break;
							default:
								objEndeDatum=null;
								intSchl_Grnd=-1;
								break;
						}

						// Couplings dated before BSETSLK_START_DATE produce no comparison case.
						if (mySchlachtKopplung.getDate().before(BSETSLK_START_DATE))
							continue;
						
						// Age class from the origin's birth date to the end date; class 1 or less
						// is skipped.
						int intAKThisSchlachtung = HitHelpers.sintGetAKX(objThisTierMeldungMitStammdaten.getGeburtsdatum(),objEndeDatum);
						getLogManager().logInfo("BSETSLK: Tier ist in AK=" + intAKThisSchlachtung + " (Geburt="
								+ objThisTierMeldungMitStammdaten.getGeburtsdatum()
								+ ",Ende="
								+ objEndeDatum
								+ ")");
						if (intAKThisSchlachtung<=1) {
							getLogManager().logInfo("BSETSLK: Tier wurde nicht älter als 24 Monate bzw. widersprüchliche Stammdaten. Überspringen.");
							continue;
						}
						final boolean blnAK2 = intAKThisSchlachtung==2;
						//ältere Tiere werden erst ab BSETSLK_30MON_DATE abgeglichen
						final boolean blnWirdAbgeglichenDieNotschlachtung = !mySchlachtKopplung.getDate().before(BSETSLK_30MON_DATE);
						
						// Only the first matching rule applies. Reason 0 with examination reason 3
						// gives 5998 or 5999, reason 4 with 1 gives 6000 or 6001, reason 5 with
						// anything but 2 gives 6002, and any other reason with 2 gives 6003.
						// Example: reason 5 with examination reason 3 gives 6002.
						if (intSchl_Grnd==0
						&&mySchlachtKopplung.getUntsGrnd()==3){
							// Age class 2 always reports; older classes report only when the
							// coupling is on or after BSETSLK_30MON_DATE.
							if (blnAK2)
								neuerVorgang(oParentData, 5998, mySchlachtKopplung.getDate(), mySchlachtKopplung);
							else {
								if (blnWirdAbgeglichenDieNotschlachtung)
									neuerVorgang(oParentData, 5999, mySchlachtKopplung.getDate(), mySchlachtKopplung);
								else getLogManager().logInfo("Tier ist >30 Mon, d.h. Notschlachtung wird erst ab " + BSETSLK_30MON_DATE + " abgeglichen.");
							}
						} else
						if (intSchl_Grnd==4
						&&mySchlachtKopplung.getUntsGrnd()==1){
							if (blnAK2)
								neuerVorgang(oParentData, 6000, mySchlachtKopplung.getDate(), mySchlachtKopplung);
							else {
								if (blnWirdAbgeglichenDieNotschlachtung)
									neuerVorgang(oParentData, 6001, mySchlachtKopplung.getDate(), mySchlachtKopplung);
								else getLogManager().logInfo("Tier ist >30 Mon, d.h. Notschlachtung wird erst ab " + BSETSLK_30MON_DATE + " abgeglichen.");
							}
						} else
						if (intSchl_Grnd==5
						&&mySchlachtKopplung.getUntsGrnd()!=2){
							neuerVorgang(oParentData, 6002, mySchlachtKopplung.getDate(), mySchlachtKopplung);
						} else
						if (intSchl_Grnd!=5
						&&mySchlachtKopplung.getUntsGrnd()==2){
							neuerVorgang(oParentData, 6003, mySchlachtKopplung.getDate(), mySchlachtKopplung);
						}
					}//for enden

				}//for entstehungen
				
				break;
			// With several couplings the check is skipped entirely.
			default:
				//bei mehreren Kopplungen keine Prüfung
				break;
		}
	}

	/**
	 * Builds the animal's sequence of holdings with entry and exit colours from SperrgebieteBHV1,
	 * adding stays abroad for imports and exports, and then walks consecutive transitions. Suspect
	 * arrivals go into a complaint map and cleared ones into a free map; every complained report
	 * not also marked free gets one 5948.
	 */
	private void processSperrgebiete(ZaltetoVetDaten pobjTiervet, ArrayBuffer pobjHaltungen)
	throws ZaltetoException {
		this.getLogManager().logInfo("Sperrgebiete prüfen (nach 07.12.2010) für LOM " +
				pobjTiervet.objThisTier.getLom() + " ...");
		//Prüfung auf das Datum des Sperrgebiet
		Date objEnde = GEBIET_SPERRE_START_DATE;
		// Any holding whose entry is dated after GEBIET_SPERRE_START_DATE enables the check; an
		// entry on that very day does not.
		boolean blnAktuell = false;
		this.getLogManager().logInfo(pobjHaltungen.size() + " Haltungen:");
		for(int i=0;i<pobjHaltungen.size();i++) {
			Haltung objH = (Haltung)pobjHaltungen.get(i);
			if (null == objH.objThisTiermeldungZugang){
				this.getLogManager().logInfo("<null> - kein Zugang in Haltung!");
			}else{
				this.getLogManager().logInfo(objH.objThisTiermeldungZugang.toString());
				blnAktuell |= objEnde.before(objH.objThisTiermeldungZugang.getDate());
			}
			if (blnAktuell) {break;}
		}
		if (!blnAktuell) {
			this.getLogManager().logWarning("Prüfung für Sperrgebiete " +
					"ignoriert, da keine" +
					" zugehende" +
					" Meldung" +
					" ab " + 
					objEnde + ".");
			return;
		}

		//Haltungen kopieren
		ArrayBuffer objBufAufgeräumtesHaltungen = new ArrayBuffer(); 
		for(int i=0;i<pobjHaltungen.size();i++) {
			Haltung objThisHaltung = (Haltung)pobjHaltungen.get(i);
			// Each copy passes 0 as the third argument, while the entry and exit reports stay
			// shared with the input holdings.
			Haltung objForHk = new Haltung(
					objThisHaltung.intThisEtikTyp,
					objThisHaltung.intThisHaltTyp,
					0,
					objThisHaltung.objThisTiermeldungZugang,
					objThisHaltung.objThisTiermeldungAbgang,
					objThisHaltung.intThisILand,
					objThisHaltung.intThisBLand
			);
			objBufAufgeräumtesHaltungen.add(objForHk);
		}

		//Haltungen mit Zugang bestimmen und zugehörige Zonen-Farben hinzufügen
		ArrayBuffer objBufHaltungenUndFarben = new ArrayBuffer();
		this.getLogManager().logInfo("HALTUNGEN:");
		for(int i=0;i<objBufAufgeräumtesHaltungen.size();i++) {
			Haltung objThisHaltung = (Haltung)objBufAufgeräumtesHaltungen.get(i);

			// Only holdings of type 2/5 with an entry report take part.
			if (!(((objThisHaltung.intThisEtikTyp == 2) && (objThisHaltung.intThisHaltTyp == 5)) &&
					objThisHaltung.objThisTiermeldungZugang != null)) {
				if (objThisHaltung.intThisEtikTyp == 3) {
					this.getLogManager().logInfo(" ENDED: " + objThisHaltung.toString());
				}else {
					this.getLogManager().logInfo("IGNORE: " + objThisHaltung.toString());
				}

				continue;
			}

			Tiermeldung objThisTmeldZugang = objThisHaltung.objThisTiermeldungZugang;
			Tiermeldung objThisTmeldAbgang = objThisHaltung.objThisTiermeldungAbgang;

			this.getLogManager().logInfo("ACCEPT: " + objThisHaltung.toString());

			/*Tiermeldungs-Assoziierung von Auslands-Bewegungen prüfen(Zugangs-Bewegung)*/
			boolean blnAddAuslandFarbe4Zugang = false;
			if (null != objThisTmeldZugang) {
				// Entity codes 2, 4 and 10 on the entry mark a movement from abroad; code 7 on the
				// exit marks one to abroad.
				blnAddAuslandFarbe4Zugang |= (objThisTmeldZugang.getEntityCode() == 4) ||
				(objThisTmeldZugang.getEntityCode() == 2) ||
				(objThisTmeldZugang.getEntityCode() == 10)
				;
				if (objThisTmeldZugang.getEntityCode() == 10) {
					this.getLogManager().logInfo(" ENDED: " + "-\"-");
				}
			}

			/*Tiermeldungs-Assoziierung von Auslands-Bewegungen prüfen(Abgang)*/
			boolean blnAddAuslandFarbe4Abgang = false;
			if (null != objThisTmeldAbgang) {
				blnAddAuslandFarbe4Abgang |= (objThisTmeldAbgang.getEntityCode() == 7); //Ausfuhr
				if (objThisTmeldAbgang.getEntityCode() == 9) {
					this.getLogManager().logInfo(" ENDED: " + "-\"-");
				}
			}

			/*Wenn IMPORT -> ggf. zunächst Ausland-Farbe einfügen*/
			if (objBufHaltungenUndFarben.size() == 0) {//noch kein Übergang vorhanden
				// A stay abroad is only put in front when this is the first holding; later imports
				// get no such entry.
				if (blnAddAuslandFarbe4Zugang) {
					this.addHaltungUndFarbenAusland(objBufHaltungenUndFarben, objThisTmeldZugang);
				}
			}

			/*Farben ermitteln*/
			short farbeThisEin = objThisSperrgebiete.getFarbeZuZeitpunkt(objThisTmeldZugang);			

			short farbeThisAus;
			// Without an exit, the holding's exit colour equals its entry colour.
			if (objThisTmeldAbgang == null) {			
				farbeThisAus = farbeThisEin;
			}else {		
				farbeThisAus = objThisSperrgebiete.getFarbeZuZeitpunkt(objThisTmeldAbgang);			
			}
			this.addHaltungUndFarben(objBufHaltungenUndFarben,objThisHaltung,farbeThisEin,farbeThisAus);
			this.getLogManager().logInfo("=> FARBE: "+
					"Ein " + SperrgebieteBHV1.getFarbe(farbeThisEin) + " <--> " +
					"Aus " + SperrgebieteBHV1.getFarbe(farbeThisAus)
			);

			/*Wenn EXPORT -> ggf. Ausland-Farbe anhängen*/
			if (blnAddAuslandFarbe4Abgang) {
				// An export appends a stay abroad after the holding, so the next transition leads
				// into it.
				this.addHaltungUndFarbenAusland(objBufHaltungenUndFarben, objThisTmeldAbgang);
			}
		}

		//Ausgabe
		this.dumpHaltungUndFarben(objBufHaltungenUndFarben, pobjTiervet.objThisTier.getLom());

		//Vorgänge anlegen
		HashMap objHMMecker = new HashMap();
		// Keys are reports and values are unused, so each report counts once however often it is
		// marked.
		HashMap objHMFrei = new HashMap();

		if (objBufHaltungenUndFarben.size() == 0) {
			this.getLogManager().logWarning("Keinerlei Farbübergang" +
					" bei " + objBufAufgeräumtesHaltungen.size() + " Haltungen" +
					" gefunden!");
			for(int i=0;i<objBufAufgeräumtesHaltungen.size();i++) {
				this.getLogManager().logWarning(objBufAufgeräumtesHaltungen.get(i).toString());
			}

		}else {
			// objThisUebergang is the earlier transition of each pair and is advanced at the end
			// of each loop step.
			SperrgebieteBHV1.HaltungUndFarben objThisUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(0);

			//Beginn im ersten Gebiet setzen
			Date dtThisDatAnfangSpr = objThisUebergang.objThisHaltung.getMinDate();

			//Korrektur f. Auslandsbew.
			if (objThisUebergang.objThisHaltung.objThisTiermeldungZugang instanceof AuslandBewegung) {
				// For a stay abroad created from an import, the animal's birth date starts the
				// first stay, unless the movement is a slaughter import (10) or has no birth date.
				AuslandBewegung objThisAusBew = (AuslandBewegung)objThisUebergang.objThisHaltung.objThisTiermeldungZugang;
				if (objThisAusBew.intThisEntityCode != 10) {
					if (objThisAusBew.getGeburtsdatum() != null) {
						dtThisDatAnfangSpr = objThisAusBew.getGeburtsdatum();
					}
				}
			}

			this.getLogManager().logInfo(
					"	Zeitpunkt Gebiets\"beginn\": " + dtThisDatAnfangSpr);

			/*Iterieren über Übergänge ab Zweitem*/
			for(int i=1;i<objBufHaltungenUndFarben.size();i++) {

				SperrgebieteBHV1.HaltungUndFarben objNextUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(i);

				// anfangZone is the exit date of the earlier holding and endeZone the entry date
				// of the later one. endeZone is never null, because every list entry is built with
				// an entry report.
				Date dtThisDatAnfangZone=null;
				if (objThisUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
					dtThisDatAnfangZone = objThisUebergang.objThisHaltung.objThisTiermeldungAbgang.getDate();
				}
				Date dtThisDatEndeZone = null;
				if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
					dtThisDatEndeZone = objNextUebergang.objThisHaltung.objThisTiermeldungZugang.getDate();
				}
				Date dtThisDatEnde = null;
				if (objNextUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
					dtThisDatEnde = objNextUebergang.objThisHaltung.objThisTiermeldungAbgang.getDate();
				}
				
				this.getLogManager().logInfo(
						"#" + i + "->" + ((i+1)) + " - Farb-Übergang " + 
						SperrgebieteBHV1.getFarbe(objThisUebergang.shortThisFarbeAustritt) + " -> " +				
						SperrgebieteBHV1.getFarbe(objNextUebergang.shortThisFarbeEintritt) +
				":");

				//Folgebewegung ist vor dem Startdatum der Prüfung
				if (dtThisDatEndeZone.before(objEnde)) {
					// Arrivals before GEBIET_SPERRE_START_DATE are skipped but still advance
					// objThisUebergang.
					this.getLogManager().logInfo("	ignoriert, da zugehende Meldung vor " +  objEnde);
					objThisUebergang = objNextUebergang;
					continue;
				}
				Tiermeldung objAnzumeckern = null; 
				// getGebietswechsel classifies the exit and entry colours: 0 no change, 1 a change
				// to check, 2 a change to the remaining area, as the case labels state.
				switch(objThisSperrgebiete.getGebietswechsel(objThisUebergang.shortThisFarbeAustritt,objNextUebergang.shortThisFarbeEintritt)) {
				case 0: //kein Wechsel
					// Same area with arrival colour 1: a gap of at least 3 days between leaving
					// one holding and arriving at the next is complained about. Example: exit
					// 1.3., entry 5.3. (5.3. minus 3 days is 2.3., and 1.3. is not after it) is
					// complained about; entry 3.3. is not.
					if ((dtThisDatAnfangZone != null) && (objNextUebergang.shortThisFarbeEintritt == 1)) {
						boolean blnFromAuslandFrei = false;
						boolean blnToAuslandRot = false;

						// Leaving to abroad and arriving from abroad skips the gap rule.
						blnFromAuslandFrei |= objThisUebergang.objThisHaltung.blnIsAbgangVonMeldeart(7);
						blnToAuslandRot |= (objNextUebergang.objThisHaltung.blnIsZugangVonMeldeart(4) |
								objNextUebergang.objThisHaltung.blnIsZugangVonMeldeart(2) |
								objNextUebergang.objThisHaltung.blnIsZugangVonMeldeart(10)
						);
						if (blnFromAuslandFrei && blnToAuslandRot) {
							this.getLogManager().logInfo("	Gleiches Gebiet im Ausland " +
							"-> Abstand egal");
						}else if (!dtThisDatAnfangZone.after(
								HitSimpleDTS.sobjDateAddDays(
										dtThisDatEndeZone,
										-3 // - 3 Tage
								)
						)
						) {
							//zu grosser Abstand -> Meckereintrag
							this.getLogManager().logInfo("	Gleiches Gebiet, aber" +
							" zu großer Abstand" +
							" -> anmeckern");
							objHMMecker.put(objNextUebergang.objThisHaltung.objThisTiermeldungZugang, /*nix*/null);
						}

					}else {
						this.getLogManager().logInfo("	ignoriert, da kein Gebietswechsel");
					}
					break;
				case 1: //zu prüfender Gebietswechsel
					this.getLogManager().logInfo("	zu prüfen (Auslösezeitpunkt " + dtThisDatEndeZone + ")...");

					// Arrivals into a stay abroad or by slaughter import are ignored and do not
					// reset the stay start.
					if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang instanceof AuslandBewegung) {
						this.getLogManager().logInfo("	wechselt" +
								" ins \"freie\" Ausland (BNR " + objNextUebergang.objThisHaltung.objThisTiermeldungZugang.getBnr() + ")" +
						" -> ignorieren");
						break;
					}else if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang instanceof Schlachtimport) {
						this.getLogManager().logInfo("	Schlachtimport" +
								" (BNR " + objNextUebergang.objThisHaltung.objThisTiermeldungZugang.getBnr() + ")" +
						" -> ignorieren");
						break;
					}

					Date dtThisDatAuslösezeitpunkt = objNextUebergang.objThisHaltung.getMinDate();
					// Stay length in the previous area, from its start to this holding's earliest
					// date; the start then moves to this holding. Example: start 1.3. and arrival
					// 2.3. give 1 day, which is ignored.
					int intVondauer = HitSimpleDTS.sintTagesDiffenenz(/*Vorgaengerzeitpunkt*/dtThisDatAnfangSpr,dtThisDatAuslösezeitpunkt);
					dtThisDatAnfangSpr = dtThisDatAuslösezeitpunkt;
					this.getLogManager().logInfo("	Zeitpunkt Gebietswechsel: " + dtThisDatAnfangSpr + ", " +
					"Verweildauer war: " + intVondauer + " Tag" + (intVondauer == 1 ? "" : "e"));

					//zu kurze Verweildauer im vorherigen Gebiet
					if (intVondauer <= 1) {
						this.getLogManager().logInfo("	vorherige Haltung im Gebiet" +
						" <= 1 Tag" +
						" -> ignorieren");
						break;
					}

					//Pruefzeitpunkt: Zugang + 4 Tage
					Date dtThisDatPruefzeitpunkt = HitSimpleDTS.sobjDateAddDays(dtThisDatEndeZone,4);

					this.getLogManager().logInfo("	#" + i + " - " +
							"Prüfe \"Auslöser\" auf Fensterbeginn " + dtThisDatPruefzeitpunkt + " ..."
					);

					//Prüfzeitpunkt liegt in der Haltung selbst
					if (Util.between(
							objNextUebergang.objThisHaltung.objThisTiermeldungZugang,  
							dtThisDatPruefzeitpunkt,
							objNextUebergang.objThisHaltung.objThisTiermeldungAbgang
					)
					) 
					{
						this.getLogManager().logInfo("	#" + i + " - " +
								dtThisDatPruefzeitpunkt + " in Haltung" +
						" -> anmeckern");

						// If the entry date plus 4 days still lies inside the arrival holding, its
						// entry is complained about.
						objAnzumeckern = objNextUebergang.objThisHaltung.objThisTiermeldungZugang;
					}else {
						// Otherwise, later transitions with the same entry colour are searched.
						// One containing the check date is complained about. The first starting on
						// or after it is complained about only if it lasted more than 3 days up to
						// the run start, and the search stops there.
						mainLoop:
						for(int j=i+1;j<objBufHaltungenUndFarben.size();j++) {
							SperrgebieteBHV1.HaltungUndFarben objNextNextUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(j);

							this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
									"Prüfe " +
									SperrgebieteBHV1.getFarbe(objNextNextUebergang.shortThisFarbeEintritt) + 
									" @ " + 
									objNextNextUebergang
							);

							//uninteressante Farbe:
							if (objNextUebergang.shortThisFarbeEintritt != objNextNextUebergang.shortThisFarbeEintritt) {
								this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
								"Farbe unpassend" +
								" -> ignorieren");
								continue mainLoop;
							}

							//Prüfzeitpunkt liegt in dieser Haltung
							if (Util.between(
									objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang,  
									dtThisDatPruefzeitpunkt,
									objNextNextUebergang.objThisHaltung.objThisTiermeldungAbgang
							)
							) 
							{							
								this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
										dtThisDatPruefzeitpunkt + " in Haltung" +
								" -> anmeckern");

								objAnzumeckern = objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang;
								break;
							}
							//Haltung beginnt erst ab dem Prüfzeitpunkt
							if (!objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang.
									getDate().before(dtThisDatPruefzeitpunkt)) {
								//Test: lange genug in der Haltung?
								this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
										"Haltung folgt " + dtThisDatPruefzeitpunkt + "; lang genug?"
								);							
								// getHaltedauerInTagen counts up to objThisZaltetoStartDate for
								// holdings still open.
								int intHD = objNextNextUebergang.getHaltedauerInTagen(objThisZaltetoStartDate);
								if (intHD > 3) {
									
									this.getLogManager().logInfo("	#" + i + "/" + j + " -> ja: " + intHD + " Tage");
									objAnzumeckern = objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang;
								}else {
									this.getLogManager().logInfo("	#" + i + "/" + j + " -> nein (" + intHD + " Tag(e))");
								}
								break;
							}
						}
						if (objAnzumeckern == null) {
							this.getLogManager().logInfo("	#" + i + " - " +
							"Kein \"Auslöser\" gefunden.");

							/*keine Mecker*/
							if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
								// Without a complaint the arrival goes into the free map, which
								// also removes it from complaints found at other transitions.
								objHMFrei.put(objNextUebergang.objThisHaltung.objThisTiermeldungZugang, /*nix*/null);
							}
						}
					}
					break;
				// Change to the remaining area: ignored after a previous stay of 3 days or less.
				// Otherwise the first later colour-1 arrival not after the entry date plus 1 day
				// is marked free. Example: arrival in the remaining area on 10.3. and back in
				// colour 1 on 11.3. clears the 11.3. entry.
				case 2: //Wechsel nach Rest
					this.getLogManager().logInfo("	Wechsel nach Rest ignoriert, da zulässig");

					dtThisDatAuslösezeitpunkt = objNextUebergang.objThisHaltung.getMinDate();
					intVondauer =
						HitSimpleDTS.sintTagesDiffenenz(
								dtThisDatAnfangSpr,dtThisDatAuslösezeitpunkt
						);
					dtThisDatAnfangSpr = dtThisDatAuslösezeitpunkt;
					this.getLogManager().logInfo("	Zeitpunkt Gebietswechsel: " + dtThisDatAnfangSpr + ", " +
					"Verweildauer war: " + intVondauer + " Tag" + (intVondauer == 1 ? "" : "e"));

					//zu kurze Verweildauer im vorherigen Gebiet
					if (intVondauer <= 3) {
						this.getLogManager().logInfo("	vorherige Haltung im Gebiet" +
						" <= 3 Tage" +
						" -> ignorieren");
						break;
					}

					//Pruefzeitpunkt: Zugang + 1 Tag
					dtThisDatPruefzeitpunkt = HitSimpleDTS.sobjDateAddDays(dtThisDatEndeZone,1);			

					mainLoop:
					for(int j=i+1;j<objBufHaltungenUndFarben.size();j++) {
						SperrgebieteBHV1.HaltungUndFarben objNextNextUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(j);

						this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
								"Prüfe " +
								SperrgebieteBHV1.getFarbe(objNextNextUebergang.shortThisFarbeEintritt) + 
								" @ " + 
								objNextNextUebergang
						);


						//uninteressante Farbe:
						if (objNextNextUebergang.shortThisFarbeEintritt != 1) {
							this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
							"Farbe unpassend" +
							" -> ignorieren");
							continue mainLoop;
						}

						if (!objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang.
								getDate().after(dtThisDatPruefzeitpunkt)) {
							this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
									"folgendes Frei ist ab " + dtThisDatPruefzeitpunkt + " -> merken als \"nicht anmeckern\"");
							objHMFrei.put(objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang,/*nix*/null);
							break;
						}
					}
					break;
				}

				/*Eventuellen anzumeckernden Eintrag einsortieren*/
				if (objAnzumeckern != null) {
					// Complaints on stays abroad are dropped, because those entries are not real
					// reports.
					if (objAnzumeckern instanceof AuslandBewegung) {
						this.getLogManager().logInfo("	Anzumeckernde Meldung" +
								" ignorieren, da Dummy-Auslandsbewegung.");
					}else {
						objHMMecker.put(objAnzumeckern, null);
					}
				}

				objThisUebergang = objNextUebergang;
				continue;
			}

			/*Erzeugen der Vorgänge*/

			//Mecker-HashMap filtern, die Tierbewegungen, die als nicht anzumeckern gefunden worden sind, entfernen
			HashMap objHMMecker2 = new HashMap();			
			// Removes every report that any transition marked free, regardless of the order in
			// which the transitions came.
			for(Iterator i = objHMMecker.keySet().iterator();i.hasNext();) {
				Tiermeldung objThisTmeldungAnzumecken = (Tiermeldung)i.next();

				if (objHMFrei.containsKey(objThisTmeldungAnzumecken)) {
					continue;
				}

				objHMMecker2.put(objThisTmeldungAnzumecken,null);
			}
			objHMMecker = objHMMecker2;

			/*Vorgänge schreiben*/
			for(Iterator i = objHMMecker.keySet().iterator();i.hasNext();) {
				// HashMap iteration order is unspecified, so the order of the 5948 cases in the
				// computed list is too.
				Tiermeldung objThisTmeldungAnzumecken = (Tiermeldung)i.next();
				
				this.neuerVorgang(pobjTiervet, 5948, objThisTmeldungAnzumecken.getDate(), objThisTmeldungAnzumecken);
			}


		}//if (objBufHaltungenUndFarben.size() == 0) ... else
	}
	/**
	 * HaltungUndFarbe HInzufuegen.
	 * @param pobjBufHaltungenUndFarben
	 * @param pobjHaltung Haltung; bei null wird eine leere Haltung verwendet
	 * @param pshortFarbeEin Eingangsfarbe
	 * @param pshortFarbeAus AusgangsFarbe
	 */
	private void addHaltungUndFarben(
			ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
			Haltung pobjHaltung,
			short pshortFarbeEin, short pshortFarbeAus
	) {
		if (pobjHaltung == null) {
			pobjHaltung = new Haltung(0,0,0,null,null,0,0);
		}
		// HaltungUndFarben is an inner class of SperrgebieteBHV1, so it is created through
		// objThisSperrgebiete.
		SperrgebieteBHV1.HaltungUndFarben objHaltungUndFarben = objThisSperrgebiete.new HaltungUndFarben(
				pobjHaltung,
				pshortFarbeEin,
				pshortFarbeAus
		);
		this.getLogManager().logInfo(
				"	NEUER Übergang angelegt: " + 
				SperrgebieteBHV1.getFarbe(pshortFarbeEin) +  
				" --> " +
				SperrgebieteBHV1.getFarbe(pshortFarbeAus)
		);
		pobjBufHaltungenUndFarben.add(objHaltungUndFarben);		
	}
/**
 * Ergaenzung um Ausland-Haltung und -Farben; der letzte Parameter wird nicht ausgewertet.
 * @param pobjBufHaltungenUndFarben
 * @param pobjTmeld
 * @param pintUnbenutzt
 */
private void addHaltungUndFarbenAusland(
		ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
		Tiermeldung pobjTmeld, int pintUnbenutzt
){
	// The measure is dropped, so both variants add the same SperrgebieteBHV1 colour.
	addHaltungUndFarbenAusland(pobjBufHaltungenUndFarben, pobjTmeld);
}
/**
 * Adds a stay abroad for an import or export report, with one colour from SperrgebieteBHV1 used as
 * both entry and exit colour.
 */
private void addHaltungUndFarbenAusland(
		ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
		Tiermeldung pobjTmeld
){
	AuslandBewegung objAB = null;
	// Codes 2, 4 and 10 need a report with master data and use its origin country; code 7 needs an
	// Ausfuhr and uses its destination country. Any other code leaves objAB null.
	switch(pobjTmeld.intThisEntityCode) {
	case 2:
	case 4:
	case 10:
		objAB = this.new AuslandBewegung((TiermeldungMitStammdaten)pobjTmeld);
		break;
	case 7: //Ausfuhr
		objAB = this.new AuslandBewegung((Ausfuhr)pobjTmeld);
	break;
	}
	// The colour is looked up for the stay abroad, whose BNR is derived from the country code.
	short shortFarbe = objThisSperrgebiete.getFarbeZuZeitpunkt(objAB);		
	this.getLogManager().logInfo("addFarbeUndHaltungAusland: " + objAB);
	this.getLogManager().logInfo("         ermittelte Farbe: " + SperrgebieteBHV1.getFarbe(shortFarbe));

	//Ein- und Abgang: ausland
	this.addHaltungUndFarben(
			pobjBufHaltungenUndFarben,
			new Haltung(
					2,
					0,
					0, 
					objAB,
					objAB,
					0,
					0
			),
			shortFarbe,
			shortFarbe
	);
}
/**
 * A report for a stay abroad. It copies LOM, date, entity code and SysVon of the underlying report
 * and sets its BNR to the country code times 10^12, so it compares like a farm number; country 40
 * gives 40000000000000.
 */
class AuslandBewegung extends Tiermeldung {
	/**
	 * Birth date of the imported animal; null for exports.
	 */
	private Date objThisGebDat;
	public AuslandBewegung(TiermeldungMitStammdaten pobjTm)
	{
		this((Tiermeldung)pobjTm);
		/*BNR einsortieren,so dass mit den anderen Bewegungen vergleichbar wird.*/
		this.setBnr(new BigDecimal(pobjTm.getUrsprungsland()*1000000000000L));
		this.objThisGebDat = pobjTm.getGeburtsdatum();
	}
	public AuslandBewegung(Ausfuhr pobjA) {
		this((Tiermeldung)pobjA);
		/*BNR einsortieren,so dass mit den anderen Bewegungen vergleichbar wird.*/
		this.setBnr(new BigDecimal(pobjA.getLandZiel()*1000000000000L));
		this.objThisGebDat = null;
	}
	/**
	 * Copies only LOM, date, entity code and SysVon; BNR and birth date are set by the public
	 * constructors.
	 */
	private AuslandBewegung(Tiermeldung pobjTm) {
		super(pobjTm.getClientData());
		this.setLOM(pobjTm.getLom());
		this.setDate(pobjTm.getDate());
		this.intThisEntityCode = pobjTm.intThisEntityCode;
		this.setSysVon(pobjTm.getSysVon());
	}
	
	/**
	 * Adds nothing extra to the report's text form.
	 */
	protected String toStringAdditional() {
		return "";
	}
	
	public Date getGeburtsdatum() {
		return this.objThisGebDat;
	}
}
/**
 * Fuer Loggingzwecke.
 * @param pobjBufHaltungenUndFarben
 * @param popLOM
 */
private void dumpHaltungUndFarben(
		ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
		BigDecimal popLOM
) {
	// Logs each entry as [entry colour/entry date-[Z]BNR-exit date/exit colour], with [A] when
	// only an exit exists and question marks for missing values.
	StringBuffer objSbDummy = new StringBuffer();
	// Indentation grows by the full length of every logged entry that has an entry date, so
	// consecutive lines form a staircase.
	StringBuffer objSbSpace = new StringBuffer("");
	this.getLogManager().logInfo("----- VERLAUF LOM " + popLOM + ":");
	for(int i=0;i<pobjBufHaltungenUndFarben.size();i++) {
		SperrgebieteBHV1.HaltungUndFarben objThisUebergang = (SperrgebieteBHV1.HaltungUndFarben)pobjBufHaltungenUndFarben.get(i);			

		// The buffer is reused for each entry, so it is cleared first.
		objSbDummy.setLength(0);
		objSbDummy.append("[");
		
		objSbDummy.append(SperrgebieteBHV1.getFarbe(objThisUebergang.shortThisFarbeEintritt));
		objSbDummy.append("/");
		
		String strDat = "??.??.????";
		Date dtZu = null;
		if (objThisUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
			dtZu = objThisUebergang.objThisHaltung.objThisTiermeldungZugang.getDate();
			strDat = HitSimpleDTS.sstrToString(dtZu);
		}
		objSbDummy.append(strDat);
		objSbDummy.append("-");
		
		String strBNR = "???";
		if (objThisUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
			strBNR = "[Z]" + objThisUebergang.objThisHaltung.objThisTiermeldungZugang.getBnr().toString();			
		}else if (objThisUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
			strBNR = "[A]" + objThisUebergang.objThisHaltung.objThisTiermeldungAbgang.getBnr().toString();
		}

		objSbDummy.append(strBNR);
		
		objSbDummy.append("-");
		
		String strAus = "??.??.????";
		if (objThisUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
			strAus = HitSimpleDTS.sstrToString(objThisUebergang.objThisHaltung.objThisTiermeldungAbgang.getDate()); 
		}
		objSbDummy.append(strAus);
		
		objSbDummy.append("/");
		objSbDummy.append(SperrgebieteBHV1.getFarbe(objThisUebergang.shortThisFarbeAustritt));
		
		objSbDummy.append("]");
		
		final String strDummy = objSbDummy.toString();
		this.getLogManager().logInfo(
				"#" + (i+1) + ":" + 
				(dtZu == null ? "" : objSbSpace.toString()) + 
				strDummy
		);
		//Einrueckung fuer die naechste Zeile
		if (dtZu != null) {
			for(int j=0;j<strDummy.length();j++) {
				objSbSpace.append(" ");
			}
		}
	}
	this.getLogManager().logInfo("----- ENDE VERLAUF");
}

    /////////////////////////////////////////////////////////////////////
    private void processSperrgebieteVor20101207(ZaltetoVetDaten objAVDaten, ArrayBuffer objHaltungen) throws ZaltetoException
    {
        // For each measure from SperrgebieteALT, builds colour transitions as processSperrgebiete
        // does and checks each consecutive pair against the measure's matrix. A matrix entry plus
        // an arrival on or after GEBIET_SPERRE_START_DATE gives the entry's long or short
        // constants, depending on the stay length.
        getLogManager().logInfo("Sperrgebiete prüfen für LOM " + objAVDaten.objThisTier.getLom() + " ...");

        Date objSperrBeteBis = GEBIET_SPERRE_START_DATE;

        // VORPRÜFUNG: nur wenn es überhaupt eine zugehende Meldung ab GEBIET_SPERRE_START_DATE gibt, ist zu prüfen:
        // INFO: Abgehende Meldungen werden nicht mit beachtet!
        int iPruefung = 0;
        // Here an entry dated on GEBIET_SPERRE_START_DATE itself already enables the check.
        for (int i = 0; i < objHaltungen.size(); i++)
        {
            Haltung objThisHaltung = (Haltung) objHaltungen.get(i);
            if (objThisHaltung.objThisTiermeldungZugang != null)
            {
                iPruefung |= objThisHaltung.objThisTiermeldungZugang.getDate().before(objSperrBeteBis) ? 0 : 1;
            }
            if (iPruefung != 0) break;
        }
        if (iPruefung == 0)
        {
            getLogManager().logWarning("Prüfung für Sperrgebiete ignoriert, da keine zugehende Meldung ab " + objSperrBeteBis + ".");
            return;
        }

        // 1) Kopie der Haltungen anlegen:
        ArrayBuffer objALHaltungen = new ArrayBuffer();
        for (int i1 = 0; i1 < objHaltungen.size(); i1++)
        {
            Haltung objThisHaltung = (Haltung) objHaltungen.get(i1);
            objALHaltungen.add(new Haltung(objThisHaltung.intThisEtikTyp, objThisHaltung.intThisHaltTyp, 0,
                    objThisHaltung.objThisTiermeldungZugang, objThisHaltung.objThisTiermeldungAbgang,
                    objThisHaltung.intThisILand, objThisHaltung.intThisBLand));
        }

        // 2) Maßnahme NACH Maßnahme abarbeiten:
        int[] iMassnahmen = SperrgebieteALT.getMassnahmen();
        // The transition list is rebuilt for every measure, because colours depend on the measure.
        for (int iMassnahme2 = 0; iMassnahme2 < iMassnahmen.length; iMassnahme2++)
        {
            // a) DIESE Maßnahme aus dem Array pflücken:
            int iMassnahme = iMassnahmen[iMassnahme2];
            // b) Alle "Farb-Übergänge" für diese Maßnahme ermitteln:
            ArrayBuffer objUebergaenge = new ArrayBuffer();
            // The end comes from a slaughter import entry, a death exit or the entry of a type 3
            // holding; the last one found wins.
            Tiermeldung objLOMTiermeldungENDED = null; // Meldung zum Tierende
            getLogManager().logInfo("HALTUNGEN:");
            for (int iQ = 0; iQ < objALHaltungen.size(); iQ++)
            {
                Haltung objThisHaltung1 = (Haltung) objALHaltungen.get(iQ);

                // GÜLTIGE HALTUNG AUSWÄHLEN:
                if (objThisHaltung1.intThisEtikTyp == 2 &&
                        objThisHaltung1.intThisHaltTyp == 5 &&
                        objThisHaltung1.objThisTiermeldungZugang != null)
                {
                    Tiermeldung objAbgang = objThisHaltung1.objThisTiermeldungAbgang;
                    Tiermeldung objZugang = objThisHaltung1.objThisTiermeldungZugang;
                    getLogManager().logInfo("ACCEPT: " + objThisHaltung1.toString());
                    int bIsEinKommend = 0;
                    if (objZugang != null)
                    {
                        // Only codes 4 and 2 count as arrivals from abroad here; code 10 marks the
                        // end instead.
                        bIsEinKommend = objZugang.getEntityCode() != 4 && objZugang.getEntityCode() != 2 ? 0 : 1;
                        if (objZugang.getEntityCode() == 10)
                        {
                            getLogManager().logInfo(" ENDED: -\"-");
                            objLOMTiermeldungENDED = objZugang;
                        }
                    }
                    int bIsAusLeaving = 0;
                    if (objAbgang != null)
                    {
                        bIsAusLeaving = objAbgang.getEntityCode() == 7 ? 1 : 0;
                        if (objAbgang.getEntityCode() == 9)
                        {
                            getLogManager().logInfo(" ENDED: -\"-");
                            objLOMTiermeldungENDED = objAbgang;
                        }
                    }

                    if (objUebergaenge.size() == 0 && bIsEinKommend != 0)
                    {
                        addHaltungUndFarbenAusland(objUebergaenge, objZugang, iMassnahme);
                    }
                    // Farbe beim Eintritt (Zugang) und beim Austritt (Abgang, sonst wie Eintritt):
                    short intein = objThisSperrgebieteALT.getFarbeZuZeitpunkt(objZugang, iMassnahme);
                    short intaus = objAbgang == null ? intein : objThisSperrgebieteALT.getFarbeZuZeitpunkt(objAbgang, iMassnahme);
                    addHaltungUndFarben(objUebergaenge, objThisHaltung1, intein, intaus);
                    getLogManager().logInfo("=> FARBE: Ein " + SperrgebieteALT.getFarbe(intein) + " <--> Aus " + SperrgebieteALT.getFarbe(intaus));
                    if (bIsAusLeaving != 0)
                    {
                        addHaltungUndFarbenAusland(objUebergaenge, objAbgang, iMassnahme);
                    }
                }
                else if (objThisHaltung1.intThisEtikTyp == 3) //ENDE
                {
                    getLogManager().logInfo(" ENDED: " + objThisHaltung1.toString());
                    objLOMTiermeldungENDED = objThisHaltung1.objThisTiermeldungZugang;
                }
                else
                {
                    getLogManager().logInfo("IGNORE: " + objThisHaltung1.toString());
                }
            }
            if (objUebergaenge.size() == 0)
            {
                // FEHLER: KEINERLEI FARBÜBERGANG:
                getLogManager().logWarning("Keinerlei Farbübergang für Maßnahme '" + SperrgebieteALT.getMassnahme(iMassnahme)
                                           + "' bei " + objALHaltungen.size() + " Haltungen gefunden!");
                for (int q = 0; q < objALHaltungen.size(); q++)
                {
                    getLogManager().logWarning(objALHaltungen.get(q).toString());
                }
            }
            else
            {
                // Farbübergänge protokollieren:
                getLogManager().logInfo("----- DUMP -----");
                getLogManager().logInfo("FARB-ÜBERGANG für Maßnahme '" + SperrgebieteALT.getMassnahme(iMassnahme) + "':");
                for (int i = 0; i < objUebergaenge.size(); i++)
                {
                    SperrgebieteALT.HaltungUndFarben objThisHU = (SperrgebieteALT.HaltungUndFarben) objUebergaenge.get(i);
                    getLogManager().logInfo("#" + (i + 1) + ": --> EIN " + SperrgebieteALT.getFarbe(objThisHU.shortThisFarbeEintritt) +
                            " / --> AUS " + SperrgebieteALT.getFarbe(objThisHU.shortThisFarbeAustritt));
                    getLogManager().logInfo("\tZUGANG: " + objThisHU.objThisHaltung.objThisTiermeldungZugang);
                    if (objLOMTiermeldungENDED != null && objThisHU.objThisHaltung.objThisTiermeldungZugang != null)
                    {
                        getLogManager().logInfo("\t" + HitSimpleDTS.sintTagesDiffenenz(objThisHU.objThisHaltung.objThisTiermeldungZugang.getDate(),
                                                            objLOMTiermeldungENDED.getDate()) + " Tage bis Tierende");
                    }
                    getLogManager().logInfo("\tABGANG: " + objThisHU.objThisHaltung.objThisTiermeldungAbgang);
                }
                if (objLOMTiermeldungENDED != null)
                {
                    getLogManager().logInfo("Tierende am " + objLOMTiermeldungENDED.getDate() + " [per " + objLOMTiermeldungENDED.getEntity() + "]");
                }
                getLogManager().logInfo("----- ENDE -----");
                // Je zwei aufeinanderfolgende Übergänge gegen die Matrix prüfen:
                SperrgebieteALT.HaltungUndFarben objThisHU1 = (SperrgebieteALT.HaltungUndFarben) objUebergaenge.get(0);
                for (int i = 1; i < objUebergaenge.size(); i++)
                {
                    SperrgebieteALT.HaltungUndFarben objThisHU2 = (SperrgebieteALT.HaltungUndFarben) objUebergaenge.get(i);
                    getLogManager().logInfo("#" + i + "->" + (i + 1) + ": Farb-Übergang('" + SperrgebieteALT.getMassnahme(iMassnahme) + "'," + SperrgebieteALT.getFarbe(objThisHU1.shortThisFarbeAustritt) + " -> " + SperrgebieteALT.getFarbe(objThisHU2.shortThisFarbeEintritt) + ")");
                    // Equal colours on both sides are only logged; the matrix still decides.
                    if (objThisHU1.shortThisFarbeAustritt == objThisHU2.shortThisFarbeEintritt)
                    {
                        getLogManager().logWarning("\tMerkwürdig: Farbübergang ist identisch!!! Sollte nicht sein ...");
                    }
                    SperrgebieteALT.MatrixEintrag matrixEintrag = objThisSperrgebieteALT.getMatrixEintrag(iMassnahme, objThisHU1.shortThisFarbeAustritt, objThisHU2.shortThisFarbeEintritt);
                    // No matrix entry for this colour pair means the transition needs no case.
                    if (matrixEintrag == null)
                    {
                        getLogManager().logInfo("\tignoriert");
                    }
                    else
                    {
                        getLogManager().logInfo("\tgefunden!");
                        if (objThisHU2.objThisHaltung.objThisTiermeldungZugang.getDate().before(objSperrBeteBis))
                        {
                            getLogManager().logInfo("\tignoriert, da zugehende Meldung vor " + objSperrBeteBis);
                        }
                        else
                        {
                            Tiermeldung objMeldung_HINAUS = objThisHU1.objThisHaltung.objThisTiermeldungZugang;
                            Tiermeldung objMeldung_HINAUS_ABGANG = objThisHU1.objThisHaltung.objThisTiermeldungAbgang;
                            Tiermeldung objMeldung_HINEIN = objThisHU2.objThisHaltung.objThisTiermeldungZugang;
                            Tiermeldung objMeldung_HINEIN_ABGANG = objThisHU2.objThisHaltung.objThisTiermeldungAbgang;
                            int iDaysBisTierende = Integer.MAX_VALUE;
                            // Ended animals get no Wiedervorlage and are measured by days from
                            // arrival to end; living animals are measured by days in the arrival
                            // holding.
                            int bVermerkenWiedervorlageTier = 1; //1=ja, 0=nein
                            int bVermerkenWarnungTierende = 0;
                            if (objLOMTiermeldungENDED != null)
                            {
                                iDaysBisTierende = HitSimpleDTS.sintTagesDiffenenz(
                                        objMeldung_HINEIN.getDate(),
                                        objLOMTiermeldungENDED.getDate());
                                // Tier ist bereits beendet, keine Wiedervorlage:
                                bVermerkenWiedervorlageTier = 0;
                                bVermerkenWarnungTierende |=
                                        (objLOMTiermeldungENDED.getEntityCode() == 8) ? 1 : 0;
                                bVermerkenWarnungTierende |=
                                        (objLOMTiermeldungENDED.getEntityCode() == 9) ? 1 : 0;
                            }
                            // Without an Abgang the animal is still held, so the holding is
                            // measured up to objThisZaltetoStartDate. Example: arrival on 1.3. with
                            // a start date of 11.3. gives 10 days.
                            Date objDateApAus = objMeldung_HINEIN_ABGANG == null ? this.objThisZaltetoStartDate :
                                                objMeldung_HINEIN_ABGANG.getDate();
                            // Example for an ended animal: arrival 1.3., death 25.3., minimum 21
                            // days; 24 days exceed the minimum and give the long constants.
                            int daysInDeutschland = HitSimpleDTS.sintTagesDiffenenz(
                                    objMeldung_HINEIN.getDate(), objDateApAus);
                            // HIER ALTE MATRIX-KRITERIEN VERWENDEN:
                            int iMindTage = SperrgebieteALT.getTageMindestens(iMassnahme);
                            // The OR of 0/1 values picks exactly one of the two length tests,
                            // depending on whether the animal has ended.
                            if ((0 |
                                    (bVermerkenWiedervorlageTier == 0 && iDaysBisTierende > iMindTage ? 1 : 0) |
                                    (bVermerkenWiedervorlageTier != 0 && daysInDeutschland > iMindTage ? 1 : 0)) != 0)
                            {
                                getLogManager().logWarning("Sperrgebiete: Zu LANGE Haltung auf " +
                                                   (objMeldung_HINEIN == null ? "<null>" : objMeldung_HINEIN.getBnr() +
                                                    " ab " + objMeldung_HINEIN.getDate()) + " (kam von " +
                                                   (objMeldung_HINAUS == null ? "<null>" : "" + objMeldung_HINAUS.getBnr()) + ")" +
                                                   ", " +
                                                   (bVermerkenWiedervorlageTier != 0 ? "wird seit " + daysInDeutschland + " Tage(n) gehalten" :
                                                    ("lebte " + iDaysBisTierende + " Tag(e) bis Ende (Haltung " + daysInDeutschland + " Tag(e))")));
                                // A constant of 0 or less means no case for that side. The
                                // departure case attaches to the earlier holding's entry, the
                                // arrival case to the later holding's entry.
                                if (matrixEintrag.intThisPlausiVon > 0 && objMeldung_HINAUS != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiVon, objMeldung_HINAUS.getDate(), objMeldung_HINAUS);
                                }
                                if (matrixEintrag.intThisPlausiBis > 0 && objMeldung_HINEIN != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiBis, objMeldung_HINEIN.getDate(), objMeldung_HINEIN);
                                }
                            }
                            else
                            {
                                getLogManager().logWarning("Sperrgebiete: Zu kurze Haltung auf " +
                                                   (objMeldung_HINEIN == null ? "<null>" : objMeldung_HINEIN.getBnr() +
                                                    " ab " + objMeldung_HINEIN.getDate()) + " (kam von " +
                                                   (objMeldung_HINAUS == null ? "<null>" : "" + objMeldung_HINAUS.getBnr()) + ")" +
                                                   ", " +
                                                   (bVermerkenWiedervorlageTier != 0 ? "wird seit " + daysInDeutschland + " Tage(n) gehalten" :
                                                    ("lebte " + iDaysBisTierende + " Tag(e) bis Ende (Haltung " + daysInDeutschland + " Tag(e))")));
                                // A living animal with a short stay is checked again the next day,
                                // on the departure report if there is one, otherwise on the
                                // arrival report.
                                if (bVermerkenWiedervorlageTier != 0)
                                {
                                    getLogManager().logWarning("Sperrgebiete: Tier lebt und wird erst seit " + daysInDeutschland + " Tage(n) gehalten - Wiedervorlage morgen!");
                                    objAVDaten.setWiedervorlageTier(objMeldung_HINAUS == null ? objMeldung_HINEIN : objMeldung_HINAUS,
                                            1);
                                }
                                if (matrixEintrag.intThisPlausiVonKurz > 0 && objMeldung_HINAUS != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiVonKurz, objMeldung_HINAUS.getDate(), objMeldung_HINAUS);
                                }
                                if (matrixEintrag.intThisPlausiBisKurz > 0 && objMeldung_HINEIN != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiBisKurz, objMeldung_HINEIN.getDate(), objMeldung_HINEIN);
                                }
                            }
                        }
                    }
                    objThisHU1 = objThisHU2; //fuer naechste Runde
                }
            }
        }
    }
    /////////////////////////////////////////////////////////////////////
    private void processBVDTestpruefung(ZaltetoVetDaten objAVDaten, ArrayBuffer objHaltungen) throws ZaltetoException
    {
        getLogManager().logInfo("BVDTEST-Prüfung für LOM " + objAVDaten.objThisTier.getLom() + " ...");

        // a) ERMITTLE DEN LETZTEN BVDTEST; GIBT ES KEINEN, GILT HEUTE ALS DATUM
        //    FÜR DIE ERMITTLUNG DES VERFAHRENS
        Date zaltetoStartBvdTest = BVDTEST_START_DATE;
        ArrayBuffer objBvds = objAVDaten.objThisTier.getBVDTESTs();
        Date objBvdLetzterDate = null;
        // Finds the latest BVD test by date, with the first test seeding the comparison.
        for (int n = 0; n < objBvds.size(); n++)
        {
            BvdTest objThisBvdTest = (BvdTest) objBvds.get(n);
            if (objBvdLetzterDate == null) objBvdLetzterDate = objThisBvdTest.getDate();
            if (objBvdLetzterDate.before(objThisBvdTest.getDate()))
            {
                objBvdLetzterDate = objThisBvdTest.getDate();
            }
        }
        if (objBvdLetzterDate == null)
        {
            // Without tests today's date counts, so such animals use Version2 unless today is
            // before BVDTEST_START_DATE_v2.
            objBvdLetzterDate = new Date(System.currentTimeMillis());
        }
        // vor BVDTEST_START_DATE_v2: altes Verfahren
        if (objBvdLetzterDate.before(BVDTEST_START_DATE_v2))
        {
            getLogManager().logWarning("Prüfung für BVDTEST nach altem Verfahren (letzter BVDTEST vom " + objBvdLetzterDate + ")");
            // Version1 gets BVDTEST_START_DATE and the tests only; it does not use holdings.
            processBVDTestpruefung_Version1(objAVDaten, zaltetoStartBvdTest, objBvds);
        }
        else
        {
            getLogManager().logWarning("Prüfung für BVDTEST nach neuem (korrekterem) Verfahren (letzter BVDTEST vom " + objBvdLetzterDate + ")");
            processBVDTestpruefung_Version2(objAVDaten, objHaltungen);
        }
    }
    /////////////////////////////////////////////////////////////////////
    private void processBVDTestpruefung_Version2(ZaltetoVetDaten objAVDaten, ArrayBuffer objHaltungen) throws ZaltetoException
    {
        ArrayBuffer objBvds = objAVDaten.objThisTier.getBVDTESTs();

        // GESAMTERGEBNIS VOM BVDPRUEFER ERMITTELN
        Bvdpruefer objBV = new Bvdpruefer(getClientData());
        BvdprueferErgebnis objBVE = new BvdprueferErgebnis();
        try
        {
            // The checker fills objBVE with the overall result and the finding date. A
            // HitException is only logged, and the switch below then runs on whatever objBVE
            // holds.
            objBV.voidGetBvdprueferErgebnisForLom(objBVE, objAVDaten, true);
            getLogManager().logWarning("Bvdpruefer lieferte Status " + objBVE.intThisBvdGesamtErgebnis + " für " +
                               objAVDaten.objThisTier.getLom() + " (Befunddatum " + objBVE.objThisBvdBefundDatum + ")");
        }
        catch (HitException e)
        {
            // Fehler nur protokollieren
            getLogManager().logError("Bvdpruefer.voidGetBvdprueferErgebnisForLom() lieferte einen Fehler: " + e.getMessage());
        }

        Date piStartDatum = BVDTEST_PI_START_DATE;
        BvdTest objU1 = null; //letzter BVDTEST
        if (objBvds.size() > 0)
        {
            // The last test in list order is taken as the latest.
            objU1 = (BvdTest) objBvds.getLast();
        }
        Geburt objG1 = objAVDaten.objThisTier.getGeburt();
        getLogManager().logInfo("BVD: Geburt=" + objG1);

        // KEINE TIERMELDUNGEN VORHANDEN
        int bHABefundZumZwecke = objAVDaten.objThisTier.getAnzahlTiermeldungen() == 0 ? 1 : 0;

        // bHABefundZumZwecke is 1 when the animal has no reports at all. Results 409 to 411 and
        // 499 depend on the finding date, 435 gives 5949 on the birth from BVDTEST_PI_START_DATE
        // on, 300 to 303 give 6026 and a Wiedervorlage, and other results give no case here.
        switch (objBVE.intThisBvdGesamtErgebnis)
        {
            case 409:
            case 410:
            case 411:
            case 499:
            {
                getLogManager().logInfo("BVD: P9-P11/P99 = " + objU1);
                if (objU1 != null)
                {
                    // A finding date before BVDTEST_PI_START_DATE keeps 6026 on the last test.
                    if (piStartDatum.after(objBVE.objThisBvdBefundDatum))
                    {
                        // HIER BLEIBT ALTES 9696 ERHALTEN
                        getLogManager().logInfo("\t-> altes 9696");
                        neuerVorgang(objAVDaten, 6026, objU1.getDate(), objU1);
                    }
                    else if (bHABefundZumZwecke != 0 &&
                            BVDTEST_HALTER_RELOADED_START_DATE.after(objBVE.objThisBvdBefundDatum))
                    {
                        // keine VVVO-Tiermeldungen: Vorgang je passender LOM-Serie
                        ArrayBuffer objLOMs = objAVDaten.objThisTier.getLOMS(null, objBVE.objThisBvdBefundDatum);
                        if (objLOMs != null)
                        {
                            for (int i1 = 0; i1 < objLOMs.size(); i1++)
                            {
                                LOMSerie objAL = (LOMSerie) objLOMs.get(i1);
                                // Without reports and before BVDTEST_HALTER_RELOADED_START_DATE,
                                // each LOM series that getLOMS returns for the finding date gets
                                // 5949, dated on the finding date.
                                neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objAL);
                                getLogManager().logWarning("\t-> Keine VVVO-Meldungen, aber LOM-Serie paßt -> Plausi 9596: " + objAL);
                            }
                        }
                    }
                    else if (objBVE.intThisBvdGesamtErgebnis == 409 &&
                            isInRange(piStartDatum, objBVE.objThisBvdBefundDatum, BVDTEST_P9_9696_RESTART_DATE))
                    {
                        // isInRange includes the start and excludes the end of each window.
                        getLogManager().logWarning("\t-> ignoriertes P9");
                    }
                    else if (objBVE.intThisBvdGesamtErgebnis == 409 &&
                            isInRange(BVDTEST_P9_9696_RESTART_DATE, objBVE.objThisBvdBefundDatum, BVDTEST_HALTER_RELOADED_START_DATE))
                    {
                        getLogManager().logWarning("\t-> wiederbelebtes P9 (als 9696)");
                        neuerVorgang(objAVDaten, 6026, objU1.getDate(), objU1);
                    }
                    else
                    {
                        // Otherwise the birth report gets 5949, and so does the LMON holder if it
                        // qualifies and is not on the birth farm.
                        getLogManager().logInfo("\t-> neues 9696/9596");
                        if (objG1 != null)
                        {
                            neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objG1);
                        }
                        Tiermeldung objLMON = objAVDaten.objThisTier.getHalterLMON();
                        // vor BVDTEST_HALTER_RELOADED_START_DATE muss der LMON-Halter zum Betrieb des BVDTESTs passen
                        boolean boolLMON;
                        // Before the reloaded date, the LMON holder must be on the last test's
                        // BNR; from that date on, any LMON holder counts. Example: a test after
                        // the date, LMON on farm A and birth on farm B give 5949 on both the birth
                        // and the LMON report.
                        if (BVDTEST_HALTER_RELOADED_START_DATE.before(objU1.getDate()))
                        {
                            boolLMON = objLMON != null;
                        }
                        else
                        {
                            // compareTo ignores BigDecimal scale, unlike equals.
                            boolLMON = objLMON != null && objLMON.getBnr().compareTo(objU1.getBnr()) == 0;
                        }
                        // LMON-Halter ist der Geburtsbetrieb?
                        boolean boolGEB = (objLMON != null && objG1 != null) &&
                                (objLMON.getBnr().compareTo(objG1.getBnr()) == 0);
                        getLogManager().logInfo("\t-> boolLMON=" + (boolLMON) + " && !boolGEB=" + (!boolGEB));
                        if (boolLMON && !boolGEB)
                        {
                            neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objLMON);
                        }
                    }
                }
                // Kalbungen des Tieres zurückstellen
                ArrayBuffer objKalbungen = objAVDaten.objThisTier.getKalbungen();
                // Calf LOMs are handed to pushbackLom for these results, whether or not a test
                // exists.
                if (objKalbungen != null)
                {
                    for (int i2 = 0; i2 < objKalbungen.size(); i2++)
                    {
                        BigDecimal objAWKalb = (BigDecimal) objKalbungen.get(i2);
                        pushbackLom(objAWKalb);
                    }
                }
                break;
            }
            case 435:
                if (piStartDatum.after(objBVE.objThisBvdBefundDatum))
                {
                    getLogManager().logInfo("P35 vor " + piStartDatum);
                }
                else
                {
                    getLogManager().logInfo("BVD: P35 = " + objG1);
                    if (objG1 != null)
                    {
                        neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objG1);
                    }
                }
                break;
            case 300:
            case 301:
            case 302:
            case 303:
            {
                getLogManager().logInfo("BVD: Ux = " + objU1);
                if (objU1 != null)
                {
                    neuerVorgang(objAVDaten, 6026, objU1.getDate(), objU1);
                    // Ux wechselt spätestens 61 Tage nach dem BVDTEST in Px
                    Calendar cal = Calendar.getInstance();
                    // Ux deadline is the test date plus 61 days. Example: a test on 1.3. gives
                    // 1.5.
                    cal.setTime(objU1.getDate());
                    cal.add(Calendar.DATE, 61);
                    Date UxEndDate = new Date(cal.getTimeInMillis());

                    // If the deadline lies after the run start, the animal is resubmitted one day
                    // after it. Example: start 10.4. and deadline 1.5. are 21 days apart, giving
                    // 22 days.
                    if (UxEndDate.after(objThisZaltetoStartDate))
                    {
                        objAVDaten.setWiedervorlageTier(objU1, 1 +
                                HitSimpleDTS.sintTagesDiffenenz(objThisZaltetoStartDate,
                                        UxEndDate));
                        getLogManager().logWarning("\t-> BVDTEST auf Wiedervorlage (Ux wechselt evtl. spätestens am " +
                                UxEndDate + " in Px): " + objU1);
                    }
                }
                break;
            }
            default:
                // Status vom Bvdpruefer wird ignoriert
                getLogManager().logInfo("Status vom Bvdpruefer (=" + objBVE.intThisBvdGesamtErgebnis + ") wird ignoriert, d.h. kein Vorgang.");
        }

        getLogManager().flush();

        // The sample and PI checks run after every result, including ignored ones; PI_Tiere
        // filters by result itself.
        processBVDTestpruefung_Probenahme(objAVDaten, objHaltungen, objBvds);
        processBVDTestpruefung_PI_Tiere(objAVDaten, objHaltungen, objBVE);
    }

  /**
   * Excludes the end date. Example: start 1.1. and stop 1.3.: 1.1. is inside, 1.3. is outside.
   */
  private boolean isInRange(Date psThisStart, Date psThisCheckDate, Date psThisStop)
  { return isInRange(psThisStart, psThisCheckDate, psThisStop, false); }
  /**
   * With blIncludeBorderDates both bounds are inclusive; any null argument gives false.
   */
  private boolean isInRange(Date psThisStart, Date psThisCheckDate, Date psThisStop, boolean blIncludeBorderDates)
  {
    if (psThisStart == null || psThisStop == null || psThisCheckDate == null)
      return false;
    
    if (psThisCheckDate.before(psThisStart))
      return false;
    if (psThisCheckDate.after(psThisStop))
      return false;
    
    // Ohne Randdaten zaehlt nur das Enddatum als ausserhalb
    if (!blIncludeBorderDates)
    { if (psThisCheckDate.equals(psThisStop)) return false; }
    
    return true;
  }

  /**
   * Erzeugt bei BVD-Gesamtergebnis 409 bis 499 (PI-Tier) Vorgaenge fuer
   * zugehende (6025) und abgehende (6024) Haltungen.
   */
  private void processBVDTestpruefung_PI_Tiere(ZaltetoVetDaten psVetData, ArrayBuffer psThisHaltungen, BvdprueferErgebnis psThisBvdprueferErgebnis) throws ZaltetoException
  {
    // Results 409 to 499 inclusive pass, so 435 and 499 are handled here too.
    if (psThisBvdprueferErgebnis.intThisBvdGesamtErgebnis < 409 || psThisBvdprueferErgebnis.intThisBvdGesamtErgebnis > 499)
    {
      getLogManager().logInfo("BVD PI-Tier: BVD-Status ist " + psThisBvdprueferErgebnis.intThisBvdGesamtErgebnis + " - wird bzgl. PI-Tiere ignoriert");
      return;
    }
    
    Date objThisStart = BVDTEST_PI_START_DATE; // 01.01.2011
    ArrayBuffer aboPIHaltungen = new ArrayBuffer();


    Tiermeldung objThisTod = null;
    // Collects type 2/5 holdings with an entry and, on the way, the animal's end. Slaughter import
    // entries, death or slaughter exits and type 3 entries all count, and the last one found in
    // holding order wins.
    for (int i=0; i < psThisHaltungen.size(); i++)
    {
      Haltung objThisHaltung = (Haltung)psThisHaltungen.get(i);
      if (objThisHaltung.intThisEtikTyp == 2 && objThisHaltung.intThisHaltTyp == 5 && objThisHaltung.objThisTiermeldungZugang != null)
      {
        Tiermeldung objThisTiermeldungZugang = objThisHaltung.objThisTiermeldungZugang;
        Tiermeldung objThisTiermeldungAbgang = objThisHaltung.objThisTiermeldungAbgang;

        // Gibt es einen Tod bzw. eine Schlachtung?
        if (objThisTiermeldungZugang != null && objThisTiermeldungZugang.getEntityCode() == 10)
          objThisTod = objThisTiermeldungZugang;
        if (objThisTiermeldungAbgang != null && 
            (
             objThisTiermeldungAbgang.getEntityCode() == 9 ||
             objThisTiermeldungAbgang.getEntityCode() == 8
            )
           )
          objThisTod = objThisTiermeldungAbgang;
        
        aboPIHaltungen.add(objThisHaltung);
      }
      else
      {
        // Bei Etiktyp 3 gilt der Zugang als Ende des Tieres
        if (objThisHaltung.intThisEtikTyp == 3)
        {
          objThisTod = objThisHaltung.objThisTiermeldungZugang;
        }
      }
    }
    
    if (aboPIHaltungen.size() == 0)
    {
      getLogManager().logWarning("BVD PI-Tier: keine Haltung gefunden!");
      return;
    }

    // Gibt es einen Tod bzw. Schlachtung?
    boolean blToteVorhanden = (objThisTod != null);
    
    // Schlachtung, Hausschlachtung oder Toetung?
    boolean blSchlachtungEtcVorhanden = false;
    // Slaughter, slaughter import, home slaughter and killing count as slaughter-like; a plain
    // death does not.
    if (blToteVorhanden)
    {
      if (objThisTod.intThisEntityCode == 8 | objThisTod.intThisEntityCode == 10)
        blSchlachtungEtcVorhanden = true;
      if (objThisTod.intThisEntityCode == 9)
      {
        if (((Tod)objThisTod).isHausschlachtung() | ((Tod)objThisTod).isToetung())
          blSchlachtungEtcVorhanden = true;
      }
    }
    
    for (int i=0; i < aboPIHaltungen.size(); i++)
    {
      Haltung objThisHaltung = (Haltung)aboPIHaltungen.get(i);
      if (objThisHaltung.objThisTiermeldungZugang == null)
        getLogManager().logError("BVD PI-Tier: ALARM! Zugang in Haltung ist null!!!\nHaltung: " + objThisHaltung.toString());
      
      // The last collected holding may have no exit.
      boolean blLetzteHaltung = (aboPIHaltungen.size() == (i+1));
      
      getLogManager().logInfo((blLetzteHaltung ? "letzte " : "") + "Haltung: " + objThisHaltung.toString());
      
      Tiermeldung objThisTiermeldungAbgang = objThisHaltung.objThisTiermeldungAbgang;
      Tiermeldung objThisTiermeldungZugang = objThisHaltung.objThisTiermeldungZugang;
      
      // Hat die Haltung keinen Abgang, dient der Zugang der nachfolgenden
      // Haltung als Ende der Haltung.
      if (objThisTiermeldungAbgang == null && !blLetzteHaltung)
      {
        // Without an exit, the next holding's entry ends this holding.
        Haltung objNextHaltung = (Haltung)aboPIHaltungen.get(i+1);
        objThisTiermeldungAbgang = objNextHaltung.objThisTiermeldungZugang;
        getLogManager().logInfo("\tKein Abgang vorhanden, nehme nachfolgenden Zugang");
      }
      
      Date thisIncomeDate = objThisTiermeldungZugang.getDate();
      // The last Haltung without an Abgang is measured up to objThisZaltetoStartDate. Both the
      // duration and the outcome comparison below use that date, so it must not be null here.
      Date thisOutcomeDate = (objThisTiermeldungAbgang != null ? objThisTiermeldungAbgang.getDate() : objThisZaltetoStartDate);
      // Example: entry 1.3. and exit 10.3. give 9 days.
      int lngHaltedauerInTagen = HitSimpleDTS.sintTagesDiffenenz(thisIncomeDate, thisOutcomeDate);

      // Tage vom Ende der Haltung bis zum Tod, ohne Tod Integer.MAX_VALUE
      int lngNonEntfernungInTagen = Integer.MAX_VALUE;
      if (blToteVorhanden)
        lngNonEntfernungInTagen = HitSimpleDTS.sintTagesDiffenenz(thisOutcomeDate, objThisTod.getDate());

      getLogManager().logInfo("\tHaltedauer " + lngHaltedauerInTagen + " Tag(e), " + (lngNonEntfernungInTagen == Integer.MAX_VALUE ? "Tier lebt noch" : (lngNonEntfernungInTagen + " Tag(e) ab Abgang bis Ende")));

      // Zugaenge mit Entity-Code 1 oder 3 erzeugen keinen zugehenden Vorgang
      boolean blIgnoreIncome = false;
      // Entries with codes 1 and 3 never give 6025.
      blIgnoreIncome |= (objThisTiermeldungZugang.intThisEntityCode == 1);
      blIgnoreIncome |= (objThisTiermeldungZugang.intThisEntityCode == 3);

      
      // Abgehend: nur wenn das Ende der Haltung nicht vor dem BVD-Befund liegt
      boolean blDoOutcomePlausi = false;
      // Exits before the finding date give no case; an exit on the finding date itself does.
      if (!thisOutcomeDate.before(psThisBvdprueferErgebnis.objThisBvdBefundDatum))
      {
        if (objThisTiermeldungAbgang != null)
        {
          // Only exit code 6 gives 6024. An exit taken from the next holding's entry carries that
          // entry's code and so never gives it.
          if (objThisTiermeldungAbgang.intThisEntityCode != 6)
          {
            getLogManager().logInfo("\tabgehend: kein Vorgang, da keine echte Abgangsmeldung");
          }
          else
          {
            // The holding must last more than 3 days, and an exit followed within 3 days by a
            // slaughter-like end is excused. Example: a 9-day holding with exit on 10.3. and a
            // plain death on 12.3. still gives 6024.
            if (lngHaltedauerInTagen > 3)
            {
              // Nach dem Abgang innerhalb von 3 Tagen geschlachtet/getoetet?
              if (lngNonEntfernungInTagen <= 3 && blSchlachtungEtcVorhanden)
              {
                getLogManager().logInfo("\tabgehend: kein Vorgang, da nach Abgang innerhalb 3 Tagen geschlachtet/get\u00f6tet");
              }
              else
              {
                blDoOutcomePlausi = true;
                getLogManager().logInfo("\tabgehend: Vorgang, da Haltung l\u00e4nger als 3 Tage und es folgt keine Schlachtung");
              }
            }
            else
              getLogManager().logInfo("\tabgehend: kein Vorgang, da Haltung <= 3 Tage");
          }
        }
      }
      
      
      // Zugehend: nur wenn der Zugang nicht vor dem BVD-Befund liegt
      boolean blDoIncomePlausi = false;
      if (!blIgnoreIncome)
      {
        // Entries on or after the finding date into holdings of more than 3 days give 6025.
        // Shorter holdings give it only when their exit is a death that is neither a killing nor a
        // home slaughter, or a code not listed below.
        if (!thisIncomeDate.before(psThisBvdprueferErgebnis.objThisBvdBefundDatum))
        { 
          if (lngHaltedauerInTagen > 3)
          {
            blDoIncomePlausi = true;
            getLogManager().logInfo("\tzugehend: Vorgang, da Haltung l\u00e4nger als 3 Tage");
          }
          else
          {
            if (objThisTiermeldungAbgang == null)
            {
              getLogManager().logInfo("\tzugehend: kein Vorgang, da kein Abgang von Betrieb innerhalb 3 Tagen");
            }
            else
            {
              // Exit codes 6, 7, 8 and 10 excuse a short holding, and so does code 5, which comes
              // from the next holding's entry.
              if (objThisTiermeldungAbgang.intThisEntityCode == 6 ||
                  objThisTiermeldungAbgang.intThisEntityCode == 7 ||
                  objThisTiermeldungAbgang.intThisEntityCode == 8 ||
                  objThisTiermeldungAbgang.intThisEntityCode == 10
                  )
              {
                getLogManager().logInfo("\tzugehend: kein Vorgang, da Abgang von Betrieb bzw. Schlachtung innerhalb 3 Tagen");
              }
              else if (objThisTiermeldungAbgang.intThisEntityCode == 5)
              {
                // Abgang nur aus dem nachfolgenden Zugang abgeleitet
                getLogManager().logInfo("\tzugehend: kein Vorgang, da Abgang von Betrieb (durch nachfolgenden Zugang simuliert) innerhalb 3 Tagen");
              }
              else if (objThisTiermeldungAbgang.intThisEntityCode == 9 &&
                       (((Tod)objThisTiermeldungAbgang).isToetung() ||
                        ((Tod)objThisTiermeldungAbgang).isHausschlachtung())
                      )
              {
                getLogManager().logInfo("\tzugehend: kein Vorgang, da T\u00f6tung/Hausschlachtung innerhalb 3 Tagen");
              }
              else
              {
                blDoIncomePlausi = true;
                getLogManager().logInfo("\tzugehend: Vorgang, da Verendung innerhalb 3 Tagen");
              }
            }
          }
        }
      }
      
      
      // Plausi zugehend
      if (blDoIncomePlausi)
      {
        // Cases are written only for entries and exits on or after BVDTEST_PI_START_DATE.
        if (!objThisStart.after(objThisTiermeldungZugang.getDate()))
        {
          getLogManager().logInfo("\tPlausi 9695 (zugeh.)");
          neuerVorgang(psVetData, 6025, objThisTiermeldungZugang.getDate(), objThisTiermeldungZugang);          
        }
      }

      // Plausi abgehend
      if (blDoOutcomePlausi)
      {
        if (!objThisStart.after(objThisTiermeldungAbgang.getDate()))
        {
          getLogManager().logInfo("\tPlausi 9694 (abgeh.)");
          neuerVorgang(psVetData, 6024, objThisTiermeldungAbgang.getDate(), objThisTiermeldungAbgang);
        }
      }
      
      
      if (!blDoIncomePlausi && !blDoOutcomePlausi)
      {
        getLogManager().logInfo("\t-kein Vorgang-");
      }
    } // for Haltungen
  }

  /**
   * interne Hilfsklasse zur Kapselung von Ergebnissen bei der Bearbeitung von Ohrstanzen.
   * The state is encoded in intPlausiIndex: -1 means unchecked, 0 means correct, and any positive
   * value is the plausi code of the error found.
   */
  class BvdProbenahme
  {
    public static final int PLAUSI_UNCHECKED = -1;
    public static final int PLAUSI_NONE = 0;
    
    /**
     * The test this result belongs to.
     */
    public BvdTest objBvdTest = null;
    
    private int intPlausiIndex = BvdProbenahme.PLAUSI_UNCHECKED;
    public String strFehlertext = null;

    /**
     * Overrides any earlier state, including an error.
     */
    public void setKorrekt(String psFehlertext)
    {
      this.intPlausiIndex = BvdProbenahme.PLAUSI_NONE;
      this.strFehlertext = psFehlertext;
    }
    
    /**
     * Only positive constants are accepted, so errors never mix with the other two states; a
     * previous correct state is overwritten.
     */
    public void setFehlerhaft(int pintPlausiIndex, String psFehlertext)
    {
      if (pintPlausiIndex <= BvdProbenahme.PLAUSI_NONE)
        throw new IllegalArgumentException();
      
      this.intPlausiIndex = pintPlausiIndex;
      this.strFehlertext = psFehlertext;
    }
    
    public boolean istUngeprueft()
    { return (this.intPlausiIndex == BvdProbenahme.PLAUSI_UNCHECKED); }
    
    public boolean istKorrekt()
    { return (this.intPlausiIndex == BvdProbenahme.PLAUSI_NONE); }
    
    public boolean istFehlerhaft()
    { return (this.intPlausiIndex > BvdProbenahme.PLAUSI_NONE); }
    
    public int getPlausiIndex()
    { return (this.intPlausiIndex); }
  }

  /**
   * Prueft BVD-Tests gegen die Haltungen des Tieres und erzeugt fuer
   * fehlerhafte Tests Vorgaenge.
   * @param psVetData ZaltetoVetDaten
   * @param psThisHaltungen ArrayBuffer(Haltung)
   * @param apsBvdTests ArrayBuffer(BvdTest)
   * @throws ZaltetoException
   */
  private void processBVDTestpruefung_Probenahme(ZaltetoVetDaten psVetData, ArrayBuffer psThisHaltungen, ArrayBuffer apsBvdTests) throws ZaltetoException
  {
    // Cases are created only for tests on or after this date; earlier tests are still checked and
    // can make all other tests count as correct.
    Date objThisStart = BVDTEST_9698_9699_START_DATE; // 01.01.2012
    
    // Im Testsystem wird bereits ab 01.01.2011 geprueft
    if (getDatabase().isTestSystem())
      objThisStart = BVDTEST_PI_START_DATE;


    ArrayBuffer aboZuPruefendeBvdTests = new ArrayBuffer();
    for (int i=0; i < apsBvdTests.size(); i++)
    {
      // Tests with methods 900 to 999 are not wrapped and take no part in this check.
      BvdTest objTest = (BvdTest)apsBvdTests.get(i);
      // Untersuchungsmethoden 900 bis 999 werden nicht betrachtet
      if (objTest.getUntsMethode() < 900 || objTest.getUntsMethode() > 999)
      {
        BvdProbenahme objThisProb = new BvdProbenahme();
        objThisProb.objBvdTest = objTest;
        aboZuPruefendeBvdTests.add(objThisProb);
      }
    }
    getLogManager().logInfo(aboZuPruefendeBvdTests.size() + " zu betrachtende BVDTESTs...");
    if (aboZuPruefendeBvdTests.size() == 0)
      return;
    
    
    // Geeignete Haltungen ermitteln
    ArrayBuffer aboValidHaltungen = new ArrayBuffer();
    for (int i=0; i < psThisHaltungen.size(); i++)
    {
      Haltung objThisHaltung = (Haltung)psThisHaltungen.get(i);
      if (objThisHaltung.intThisEtikTyp == 2 && objThisHaltung.intThisHaltTyp == 5 && objThisHaltung.objThisTiermeldungZugang != null)
      {
        Tiermeldung objThisTiermeldungZugang = objThisHaltung.objThisTiermeldungZugang;
        Tiermeldung objThisTiermeldungAbgang = objThisHaltung.objThisTiermeldungAbgang;

        // Ohne Abgang dient der Zugang der nachfolgenden Haltung als Ende
        boolean blIsLastHaltung = (psThisHaltungen.size() == (i+1));
        // A holding without an exit is ended by the next holding's entry.
        if (objThisTiermeldungAbgang == null && !blIsLastHaltung)
        {
          Haltung objNextHaltung = (Haltung)psThisHaltungen.get(i+1);
          objThisTiermeldungAbgang = objNextHaltung.objThisTiermeldungZugang;
          getLogManager().logInfo("\tKein Abgang vorhanden, nehme nachfolgenden Zugang");
        }
        
        if (objThisTiermeldungZugang != null)
        {
          // Kept only when it now has an exit or is the last element of psThisHaltungen; an open
          // holding whose following element has no entry is dropped.
          if (objThisTiermeldungAbgang != null || blIsLastHaltung)
          {
            // Copies the holding with 0 as the third argument and the possibly substituted exit;
            // the input holdings stay unchanged.
            Haltung objHaltung = new Haltung(objThisHaltung.intThisEtikTyp,
                                             objThisHaltung.intThisHaltTyp,
                                             0, objThisTiermeldungZugang,
                                             objThisTiermeldungAbgang,
                                             objThisHaltung.intThisILand,
                                             objThisHaltung.intThisBLand);
            aboValidHaltungen.add(objHaltung);
            getLogManager().logInfo("Geeignete Haltung: " + objHaltung.toString());
          }
        }
      }
    }

    
    // Jeden noch nicht korrekten Test gegen die geeigneten Haltungen pruefen
    for (int i=0; i < aboZuPruefendeBvdTests.size(); i++)
    {
      BvdProbenahme objThisProbenahme = (BvdProbenahme)aboZuPruefendeBvdTests.get(i);
      if (!objThisProbenahme.istKorrekt())
      {
        // First round, per holding: direct fit, date plausibility, swapped digits, alternative
        // dates. The first holding that makes the test correct ends the round; errors set by
        // testBvdHaltung_Plausis can be overwritten by later holdings.
        for (int j=0; j < aboValidHaltungen.size(); j++)
        {
          Haltung objThisHaltung = (Haltung)aboValidHaltungen.get(j);
          if (testBvdHaltung_passend(objThisProbenahme, objThisHaltung))
            break;
          if (testBvdHaltung_Plausis(objThisProbenahme, objThisHaltung))
            break;
          if (testBvdHaltung_Zahlendreher(objThisProbenahme, objThisHaltung))
            break;
          if (testBvdHaltung_WeitereDati(objThisProbenahme, objThisHaltung))
            break;
        }
        
        // Second round: farm assignments and LOM series in the database.
        if (!objThisProbenahme.istKorrekt())
        {
          for (int j=0; j < aboValidHaltungen.size(); j++)
          {
            Haltung objThisHaltung = (Haltung)aboValidHaltungen.get(j);
            if (testBvdHaltung_UN_BS_Haltung(objThisProbenahme, objThisHaltung))
              break;
            if (testBvdHaltung_LOMS_UN_BS(objThisProbenahme, objThisHaltung))
              break;
          }
          
          if (!objThisProbenahme.istKorrekt())
          {
            // Third round: LOM series when there is no holding, otherwise BTR_N chains from each
            // holding.
            if (aboValidHaltungen.size() == 0)
              testBvdHaltung_LOMS_keineHaltung(psVetData, objThisProbenahme);
            else
            {
              for (int j=0; j < aboValidHaltungen.size(); j++)
              {
                Haltung objThisHaltung = (Haltung)aboValidHaltungen.get(j);
                if (testBvdHaltung_BTRN(objThisProbenahme, objThisHaltung))
                  break;
              }
              if (objThisProbenahme.istKorrekt())
                continue;
            }
            
            getLogManager().logInfo("\termittelter \"Zustand\" BVD: " + objThisProbenahme.getPlausiIndex());
          }
        }
      }
    }
    
    // Ungepruefte Tests als fehlerhaft markieren; gibt es mindestens einen korrekten Test?
    boolean blWasMinimumOneValidResult = false;
    // Tests still unchecked after all rounds become 6029.
    for (int i=0; i < aboZuPruefendeBvdTests.size(); i++)
    {
      BvdProbenahme objThisProbenahme = (BvdProbenahme)aboZuPruefendeBvdTests.get(i);

      switch (objThisProbenahme.getPlausiIndex())
      {
        case BvdProbenahme.PLAUSI_UNCHECKED:
        {
          objThisProbenahme.setFehlerhaft(6029, "Haltung pa\u00dft nirgends!");
          break;
        }
        
        case BvdProbenahme.PLAUSI_NONE:
        {
          // A single correct test makes every test correct and suppresses all cases of this check
          // for the animal.
          blWasMinimumOneValidResult = true;
          break;
        }
        
        default:
        {
          break;
        }
      }
    }    

    
    // Ergebnis auswerten und ggf. Vorgang erzeugen
    for (int i=0; i < aboZuPruefendeBvdTests.size(); i++)
    {
      BvdProbenahme objThisProbenahme = (BvdProbenahme)aboZuPruefendeBvdTests.get(i);
      BvdTest objThisTest = objThisProbenahme.objBvdTest;
      
      
      // Daten ausgeben
      String strOutputTest = "LOM=" + objThisTest.getLom() +
                                   "; Halter=" + objThisTest.getBnr() +
                                   "; Methode=" + objThisTest.getUntsMethode() +
                                   "; NDAT=" + objThisTest.getProbeDatum() +
                                   "; EDAT=" + objThisTest.getEntnahmeDatum() +
                                   "; UDAT=" + objThisTest.getUntsDatum() +
                                   "; Melder=" + objThisTest.getMeldBnr();
      
      // Zu alt?
      if (objThisTest.getDate().before(objThisStart))
      {
        // Tests before objThisStart, and tests with examination result 7 below, never give a case.
        getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung ignoriert, da zu alt: " + strOutputTest);
      }
      else
      {
        if (objThisTest.getUntsErgeb() == 7)
        {
          getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung ignoriert, da UNTS_ERG2=IVV: " + strOutputTest);
        }
        else
        {
          // Vorgang nur, wenn kein einziger Test korrekt war
          if (!objThisProbenahme.istKorrekt() && !blWasMinimumOneValidResult)
          {
            // The stored index is the constant; only its external number is shown in the log.
            int plsNr = HitPlausi.sintGetPlausiNrForConst(objThisProbenahme.getPlausiIndex());
            getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung mit Plausi " + plsNr + ": " + objThisProbenahme.strFehlertext + ": " + strOutputTest);
            
            neuerVorgang(psVetData, objThisProbenahme.getPlausiIndex(), objThisTest.getDate(), objThisTest);
          }
          else
          {
            // Ist ein anderer Test korrekt, gelten auch die fehlerhaften Tests als korrekt
            if (blWasMinimumOneValidResult)
            {
              // Marking these tests correct only changes the log text.
              if (!objThisProbenahme.istKorrekt())
                objThisProbenahme.setKorrekt("Test ist zwar fehlerhaft, aber ein anderer Test pa\u00dft (Fehler war: " + objThisProbenahme.strFehlertext + ")");
            }
            
            getLogManager().logWarning("\tVorgang f\u00fcr BVDTEST auf Haltung ignoriert, da korrekt: " + objThisProbenahme.strFehlertext + ": " + strOutputTest);
          }
        }
      }
    }
  }

  /**
   * Correct when the sample date (getProbeDatum) lies inside the holding and the test's BNR equals
   * the BNR of the holding's entry.
   */
  private boolean testBvdHaltung_passend(BvdProbenahme psThisProbenahme, Haltung pobjThisHaltung)
  {
    BvdTest objThisTest = psThisProbenahme.objBvdTest;
    Tiermeldung objThisTiermeldungZugang = pobjThisHaltung.objThisTiermeldungZugang;
    
    // Probedatum innerhalb der Haltung und gleiche Betriebsnummer?
    boolean blThisZeitraumPasst = testBvdHaltung_NurZeitraum(psThisProbenahme.objBvdTest.getProbeDatum(), pobjThisHaltung);
    
    boolean blThisBnrPasst      = (objThisTiermeldungZugang.getBnr().equals(objThisTest.getBnr()));
    
    if (blThisZeitraumPasst && blThisBnrPasst)
      psThisProbenahme.setKorrekt("Test pa\u00dft zur Haltung");
    
    return (psThisProbenahme.istKorrekt());
  }
  /**
   * A null date never fits. An open holding runs until now, and both ends are inclusive. Example:
   * for a holding from 1.3. to 10.3., 10.3. fits and 11.3. does not.
   */
  private boolean testBvdHaltung_NurZeitraum(Date pdatThisBvdTestroutineNDAT, Haltung pobjThisHaltung)
  {
    if (pdatThisBvdTestroutineNDAT == null)
      return (false);
    
    Tiermeldung objThisTiermeldungZugang = pobjThisHaltung.objThisTiermeldungZugang;
    Tiermeldung objThisTiermeldungAbgang = pobjThisHaltung.objThisTiermeldungAbgang;
    
    Date datThisStart = objThisTiermeldungZugang.getDate();
    // Ohne Abgang laeuft die Haltung bis heute
    Date datThisStop = null;
    if (objThisTiermeldungAbgang != null)
      datThisStop = objThisTiermeldungAbgang.getDate();
    if (datThisStop == null)
      datThisStop = new Date(System.currentTimeMillis());
    
    if (pdatThisBvdTestroutineNDAT.before(datThisStart))
      return (false);

    if (pdatThisBvdTestroutineNDAT.after(datThisStop))
      return (false);

    return (true);
  }
  /**
   * Judges only tests on the holding's farm, using the test date. A later rule overrides an
   * earlier one, because both setters replace the state.
   */
  private boolean testBvdHaltung_Plausis(BvdProbenahme psThisProbenahme, Haltung pobjThisHaltung)
  {
    BvdTest objThisTest = psThisProbenahme.objBvdTest;

    Tiermeldung objThisTiermeldungZugang = pobjThisHaltung.objThisTiermeldungZugang;
    Tiermeldung objThisTiermeldungAbgang = pobjThisHaltung.objThisTiermeldungAbgang;
    
    Date datThisStop = null;
    if (objThisTiermeldungAbgang != null)
      datThisStop = objThisTiermeldungAbgang.getDate();
    if (datThisStop == null)
      datThisStop = new Date(System.currentTimeMillis());
    Date datThisIncome = objThisTiermeldungZugang.getDate();
    Date datThisTest = objThisTest.getDate();
    
    
    // Bnr
    boolean blThisBnrPasst = objThisTiermeldungZugang.getBnr().equals(objThisTest.getBnr());
    if (!blThisBnrPasst)
    {
      if (psThisProbenahme.istKorrekt())
        return (true);
      else
        return (false);
    }
    
    
    boolean blIsGeburt = (objThisTiermeldungZugang instanceof Geburt);
    
    
    // Test vor Zugang
    int lngTageAbstandZugangTest = HitSimpleDTS.sintTagesDiffenenz(datThisTest, datThisIncome);
    getLogManager().logInfo("\tZugang [" + datThisIncome + "] " + lngTageAbstandZugangTest + " Tag(e) nach Test [" + datThisTest + "]; <= 14 Tage ist ok");
    // An entry on the test day or up to 14 days after it is correct; more than 14 days gives 6028.
    // Example: test 1.3. and entry 10.3. are 9 days apart and correct.
    if (lngTageAbstandZugangTest > 14)
    {
      psThisProbenahme.setFehlerhaft(6028, "NDAT weit vor Haltung");
    }
    else if (lngTageAbstandZugangTest >= 0)
    {
      psThisProbenahme.setKorrekt("NDAT vor Haltung, aber zeitlich ok");
    }
    
    
    // Test nach Abgang
    int lngTageAbstandTestAbgang = HitSimpleDTS.sintTagesDiffenenz(datThisStop, datThisTest);
    getLogManager().logInfo("\tAbgang [" + datThisStop + "] " + lngTageAbstandTestAbgang + " Tag(e) vor Test [" + datThisTest + "]; <= 14 Tage ist ok");
    // The same rule applies after the exit and replaces the first result. Example: holding 1.3. to
    // 20.3. with a test on 5.3. gives -4 and -15, so neither rule fires and the test stays
    // unchecked.
    if (lngTageAbstandTestAbgang > 14)
    {
      psThisProbenahme.setFehlerhaft(6028, "NDAT weit nach Haltung");
    }
    else if (lngTageAbstandTestAbgang >= 0)
    {
      psThisProbenahme.setKorrekt("NDAT nach Haltung, aber zeitlich ok");
    }

    // For births, ear notch samples may precede birth by up to 28 days (otherwise 6029); blood
    // samples may not precede it at all (6029).
    if (blIsGeburt)
    {
      // Same value as lngTageAbstandZugangTest, as both take the same dates.
      int lngLocalTageDaZugangGeburt = HitSimpleDTS.sintTagesDiffenenz(datThisTest, datThisIncome);
      getLogManager().logInfo("\tGeburt [" + datThisIncome + "] " + lngLocalTageDaZugangGeburt + " Tag(e) nach Test [" + datThisTest + "]");
      if (objThisTest.isOhrstanzeTest())
      {
        if (lngLocalTageDaZugangGeburt > 28)
        {
          psThisProbenahme.setFehlerhaft(6029, "NDAT weit vor GEBURT (Ohrstanze)");
        }
        else if (lngLocalTageDaZugangGeburt >= 0)
        {
          psThisProbenahme.setKorrekt("NDAT vor GEBURT, aber zeitlich ok (Ohrstanze)");
        }
      }
      if (objThisTest.isBlutTest())
      {
        if (lngLocalTageDaZugangGeburt > 0)
        {
          psThisProbenahme.setFehlerhaft(6029, "NDAT vor GEBURT (Bluttest)");
        }
      }
    }
    
    getLogManager().logInfo("\ttestBvdHaltung_Plausis() returns \"" + psThisProbenahme.strFehlertext + "\"");
    return (psThisProbenahme.istKorrekt());
  }

  // ----------------------------------------------------------------------------
  // BVD-Falle - UN/BS&LOMS-Plausi für die Meldung ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_LOMS_UN_BS(BvdProbenahme tmp, Haltung haltung) throws ZaltetoException {
    // Nun aber gleich mal nur für Geburten...
    if (!(haltung.objThisTiermeldungZugang instanceof Geburt))
      return tmp.istKorrekt();

    // Only holdings that start with a birth are checked.
    Geburt geburt = (Geburt) haltung.objThisTiermeldungZugang;

    getLogManager().logInfo("\tPrüfe UN/BS & LOMS ...");
    // Correct when a LOM series on a linked farm covered this LOM on the birth day.
    if (existsLOMSinUN(geburt)) {
      getLogManager().logInfo("\tUN/BS & LOMS existiert!");
      tmp.setKorrekt("Test paßt nicht direkt zur Haltung, aber passendes UN/BS & LOMS zur Geburt existiert");
    }
    return tmp.istKorrekt();
  }
  // ----------------------------------------------------------------------------
  // BVD-Falle - BTR_N auf Probenahme ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_BTRN(BvdProbenahme tmp, Haltung haltung) throws ZaltetoException {
    getLogManager().logInfo("\tPrüfe BTR_Ns ...");
    // Non-zero means the test's BNR lies in the predecessor (-1) or successor (1) chain of the
    // holding's farm.
    int existsBTRNfuerBVD = existsBTRNfuerBVD(haltung, tmp.objBvdTest);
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
    // Correct when the test date lies in the holding and the farm matches directly or through an
    // assignment.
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

    // Uses the test date, not the sample date, to check the period.
    if (!testBvdHaltung_NurZeitraum(tmp.objBvdTest.getDate(), haltung))
      return false;

    int[] intDifference = new int[15];

    // Teste ZAHLENdreher in den Haltern!
    String strBnrHaltung = thisTiermeldungZugang.getBnr().toString().trim();
    if ("-1".equals(strBnrHaltung))
      return tmp.istKorrekt();
    // Left-pads to 15 digits so that digits at the same position are compared. Example: 1234
    // becomes 000000000001234.
    strBnrHaltung = "000000000000000" + strBnrHaltung;
    strBnrHaltung = strBnrHaltung.substring(strBnrHaltung.length() - 15);
    String strBnrTest = test.getBnr().toString().trim();
    if ("-1".equals(strBnrTest))
      return tmp.istKorrekt();
    strBnrTest = "000000000000000" + strBnrTest;
    strBnrTest = strBnrTest.substring(strBnrTest.length() - 15);

    // mögliche Zahlendreher
    int intDifferenzen = 0;
    // Digit-wise differences, holding minus test, and a count of non-zero positions.
    for (int counter = 0; counter < 15; counter++) {
      intDifference[counter] = Integer.parseInt(strBnrHaltung.substring(counter, counter + 1))
        - Integer.parseInt(strBnrTest.substring(counter, counter + 1));
      if (intDifference[counter] != 0)
        ++intDifferenzen;
    }

    getLogManager().logInfo("\tZahlendreher zwischen M:" + strBnrHaltung + " und B:" + strBnrTest + ": " + intDifferenzen);

    // 0 or 1 differing digits count as correct. 2 differences count only when they are adjacent
    // and cancel out. Example: ...12345 against ...12354 gives -1 and +1 at the last two
    // positions. 3 or more leave the state unchanged.
    switch (intDifferenzen) {
    case 0:
      tmp.setKorrekt("Halter- und BVDTEST-BNR unterscheiden sich gar nicht (Progammfehler an dieser Stelle?!)");
      break;

    case 1:
      tmp.setKorrekt("Halter- und BVDTEST-BNR unterscheiden sich nur in einer Ziffer");
      break;

    case 2:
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
    // Tries the sample date, then the examination date, then the removal date against the period.
    // With a fit and an equal BNR the test is correct, with a hint naming the date used.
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

    if (blnStimmt && blnHalterGleich)
      tmp.setKorrekt(strHinweis);

    return tmp.istKorrekt();
  }
  // ----------------------------------------------------------------------------
  // BVD-Falle - LOMS = BNR + UNDA(T) ?
  // ----------------------------------------------------------------------------
  private boolean testBvdHaltung_LOMS_keineHaltung(ZaltetoVetDaten daten, BvdProbenahme tmp)
    throws ZaltetoException {

    // Without a test the state is unchanged.
    if (tmp.objBvdTest == null)
      return tmp.istKorrekt();

    // Correct when any LOM series for the test's farm and date exists.
    ArrayBuffer objLOMS = daten.objThisTier.getLOMS(tmp.objBvdTest.getBnr(), tmp.objBvdTest.getDate());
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

    // Correct when existsLOMSzuBVD_v1 finds a matching LOM series.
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

    // Same start date choice as processBVDTestpruefung_Probenahme, but here older tests are
    // removed before checking.
    Date dat = BVDTEST_9698_9699_START_DATE;
    if (getDatabase().isTestSystem())
      dat = BVDTEST_PI_START_DATE;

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
        // A birth is remembered as soon as its holding is visited, even if the BNRs turn out not
        // to match.
        if (bGeburt)
          thisGeburt = (Geburt) thisTiermeldungZugang;

        getLogManager().logInfo(
          "Vergleiche "
            + objTest
            + "\n\tmit "
            + (bLast ? "letzter " : "")
            + "Haltung: "
            + thisHaltung.toString());

        if (thisTiermeldungAbgang == null && !bLast) {
          // ohne Abgang gilt der Zugang des NÄCHSTEN Eintrages als Ende
          thisTiermeldungAbgang =
            ((Haltung) objClientHaltung.get(counterHaltungen + 1)).objThisTiermeldungZugang;

          getLogManager().logInfo("\tKein Abgang vorhanden, nehme nachfolgenden Zugang");
        }

        // A non-last holding that still has no end is skipped.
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

        // Any holding on the same farm clears bStehtNirgendwo.
        bStehtNirgendwo = false;

        // Test gegen (Zugang <= NDAT <= Abgang)
        Date dteEnde = null;
        if (thisTiermeldungAbgang != null)
          dteEnde = thisTiermeldungAbgang.getDate();
        if (dteEnde == null)
          dteEnde = new Date(System.currentTimeMillis());

        Date dteAnfang = thisTiermeldungZugang.getDate();
        Date dteTest = objTest.getDate();

        // Found when the test date lies within entry and end, both inclusive.
        if (!dteTest.before(dteAnfang) && !dteTest.after(dteEnde)) {
          bFound = true;
          break;
        }

        // Nun finde heraus, ob es sich maximal um 14 Tage verschrieb...
        int intAbstand = HitSimpleDTS.sintTagesDiffenenz(dteTest, dteAnfang);
        getLogManager().logInfo(
          "\tZugang [" + dteAnfang + "] " + intAbstand + " Tag(e) nach Test [" + dteTest + "]");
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

      // A remembered birth with a LOM series on a linked farm also clears bStehtNirgendwo.
      if (!bFound && thisGeburt != null) {
        getLogManager().logInfo("\tPrüfe UN/BS & LOMS ...");
        if (existsLOMSinUN(thisGeburt)) {
          getLogManager().logInfo("\tUN/BS & LOMS existiert!");
          bStehtNirgendwo = false;
        }
      }

      // Later assignments override earlier ones: no farm match beats ear notch, which beats blood,
      // which beats distance. Example: a test on 1.3. on farm X and a holding on X from 20.3. are
      // 19 days apart, giving 6028.
      if (!bFound) {
        int intPlausiNr = 0;
        String strGrund = null;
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
    // Only tests from BVDTEST_PI_START_DATE on, excluding methods 900 to 999, are checked.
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

        // A test before the entry is marked too early only for births more than 14 days later; the
        // holding is not considered any further.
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

          // A test on or after the entry fits when the holding's end is not before it.
          if (!dteEnde.before(test.getDate())) {
            getLogManager().logInfo("\tAbgang vor BVDTEST -> ok");
            bFound = true;
            break;
          }
        }
      }

      // ?? Stand etwas vorhin NIRGENDS ???
      if (!bFound) {
        // 6029 when the test was too early, otherwise 6028.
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

      // Only method 111, type 2 and result 2 are checked.
      if (objTest.getUntsMethode() != 111 || objTest.getUntsArt() != 2 || objTest.getUntsErgeb() != 2)
        continue;

      // Test nach dem Tierende (oder kein Tierende bekannt) ergibt einen Vorgang
      Tiermeldung tierende = daten.objThisTier.getKleinstesTierende();
      // A test after the animal's smallest end, or with no end known, gives 6026.
      if (tierende == null)
        neuerVorgang(daten, 6026, objTest.getDate(), objTest);
      else if (objTest.getDate().after(tierende.getDate()))
        neuerVorgang(daten, 6026, objTest.getDate(), objTest);
    }
  }

  /**
   * Verarbeitet ZO_TB_RIND-Daten für das übergebene Tier. Für den ersten
   * positiven Test je Methode wird ein Vorgang angelegt (6027 bzw. 5950).
   * @param objZaltetoVetDaten ZaltetoVetDaten
   * @param objHaltungen Buffer of Haltung
   * @throws ZaltetoException
   */
  private void processZO_TB_RIND(ZaltetoVetDaten objZaltetoVetDaten, ArrayBuffer objHaltungen) throws ZaltetoException {
    getLogManager().logInfo("ZO_TB_RIND-Prüfung für LOM " + objZaltetoVetDaten.objThisTier.getLom() + " ...");

    ArrayBuffer o_buffZO_TB_RIND = objZaltetoVetDaten.objThisTier.getZOTBRINDs();
    if (o_buffZO_TB_RIND.size() == 0)
      return;

    Date objStartDate = ZO_TBC_RIND_START_DATE;

    // The check runs only if some test is dated on or after the start; tests without a date are
    // ignored.
    int intFounded = 0;
    for (int i = 0; i < o_buffZO_TB_RIND.size(); i++) {
      ZoonoseTbcRind objZO_TB_RIND = (ZoonoseTbcRind) o_buffZO_TB_RIND.get(i);
      if (objZO_TB_RIND.getDate() != null)
        intFounded |= (objZO_TB_RIND.getDate().before(objStartDate)) ? 0 : 1;
      if (intFounded != 0)
        break;
    }
    if (intFounded == 0) {
      getLogManager().logWarning("Prüfung für ZO_TB_RIND ignoriert, da kein Test ab " + objStartDate + ".");
      return;
    }

    // Haltung mit ihrer Dauer in Tagen und ihrem Enddatum
    class Haltedauer {
      /**
       * A holding with its length in days and its end date.
       */
      public Haltung objHaltung;
      public int intTage;
      public Date objEndeDat;
    }
    // Bestimme den Halter, mit dem zusätzlich verkettet wird:
    // die erste akzeptierte Haltung, ersetzt durch eine längere,
    // deren Ende höchstens 30 Tage zurückliegt

    Haltedauer objMaxHaltedauer = null;
    Haltedauer objHaltedauer;
    // Today from HitSimpleDTS; unlike other checks, this one does not use the run start.
    Date objToday = HitSimpleDTS.sobjSqlDateHeute();

    getLogManager().logInfo("HALTUNGEN:");
    for (int i = 0; i < objHaltungen.size(); i++) {
      Haltung objHaltung = (Haltung) objHaltungen.get(i);
      if (objHaltung.intThisEtikTyp == 2 &&
          objHaltung.intThisHaltTyp == 5 &&
          objHaltung.objThisTiermeldungZugang != null) {
        getLogManager().logInfo("ACCEPT: " + objHaltung.toString());

        objHaltedauer = new Haltedauer();
        objHaltedauer.objHaltung = objHaltung;

        // An open holding ends today.
        if (objHaltung.objThisTiermeldungAbgang == null) {
          // ohne Abgang: heute als Enddatum nehmen
          objHaltedauer.objEndeDat = objToday;
        } else
          objHaltedauer.objEndeDat = objHaltung.objThisTiermeldungAbgang.getDate();

        // nehme Haltedauer als Tage zwischen Zugang und Ende
        objHaltedauer.intTage =
            HitSimpleDTS.sintTagesDiffenenz(objHaltung.objThisTiermeldungZugang.getDate(), objHaltedauer.objEndeDat);

        // Days from the holding's end to today.
        int intHeuteVon = HitSimpleDTS.sintTagesDiffenenz(objHaltedauer.objEndeDat, objToday);

        // The first accepted holding is the initial choice; a later one replaces it only if it
        // ended at most 30 days ago and lasted longer. Example: first holding 200 days, later one
        // 250 days ended 10 days ago: the later one wins; had it ended 40 days ago, the first
        // would stay.
        if (objMaxHaltedauer == null)
          objMaxHaltedauer = objHaltedauer;
        else {
          // 1. Ende höchstens 30 Tage vor heute
          // 2. Halte möglichst lange
          if (intHeuteVon <= 30)
            if (objMaxHaltedauer.intTage < objHaltedauer.intTage)
              objMaxHaltedauer = objHaltedauer;
        }
      } else if (objHaltung.intThisEtikTyp == 3) {
        getLogManager().logInfo(" ENDED: " + objHaltung.toString());
      } else {
        getLogManager().logInfo("IGNORE: " + objHaltung.toString());
      }
    }

    Tiermeldung objTiermeldungLetzterHalter = null;
    // The holder report is the chosen holding's exit, or its entry when there is no exit.
    if (objMaxHaltedauer != null) {
      objTiermeldungLetzterHalter = objMaxHaltedauer.objHaltung.objThisTiermeldungAbgang;
      if (objTiermeldungLetzterHalter == null)
        objTiermeldungLetzterHalter = objMaxHaltedauer.objHaltung.objThisTiermeldungZugang;
    }

    // je Methode wird nur für den ersten positiven Test ein Vorgang angelegt
    ZoonoseTbcRind objFirst9697 = null;
    ZoonoseTbcRind objFirst9597 = null;
    for (int i = 0; i < o_buffZO_TB_RIND.size(); i++) {
      ZoonoseTbcRind objZO_TB_RIND = (ZoonoseTbcRind) o_buffZO_TB_RIND.get(i);
      if (objZO_TB_RIND.getDate() == null || objZO_TB_RIND.getDate().before(objStartDate))
        continue;
      // Only the first positive method-1 test gives 6027, plus a second 6027 on the holder report
      // when its BNR differs; Objects.equals treats two null BNRs as equal.
      if (objFirst9697 == null && objZO_TB_RIND.isPositiv(true) &
          objZO_TB_RIND.getMethodeVorgang() == 1) {
        getLogManager().logInfo("Vorgang 9697 für ZO_TB_RIND: " + objZO_TB_RIND.toString());

        neuerVorgang(objZaltetoVetDaten, 6027, objZO_TB_RIND.getDate(), objZO_TB_RIND);
        if (objTiermeldungLetzterHalter != null && !Objects.equals(objTiermeldungLetzterHalter.getBnr(), objZO_TB_RIND.getBnr()))
          neuerVorgang(objZaltetoVetDaten, 6027, objZO_TB_RIND.getDate(), objTiermeldungLetzterHalter);

        objFirst9697 = objZO_TB_RIND; // Merker, daß 9697 bereits angelegt
      }

      // Only the first positive method-2 test gives 5950, without a holder case. The
      // non-short-circuit & evaluates isPositiv even when the method does not match.
      if (objFirst9597 == null && objZO_TB_RIND.isPositiv(false) &
          objZO_TB_RIND.getMethodeVorgang() == 2) {
        getLogManager().logInfo("Vorgang 9597 für ZO_TB_RIND: " + objZO_TB_RIND.toString());

        neuerVorgang(objZaltetoVetDaten, 5950, objZO_TB_RIND.getDate(), objZO_TB_RIND);

        objFirst9597 = objZO_TB_RIND; // Merker, daß 9597 bereits angelegt
      }
    }
  }
  /**
   * Verarbeitet ZO_TB_RIND-Daten für das übergebene Tier. Für jeden Test mit
   * Untersuchungsergebnis 2 oder 3 wird Vorgang 6027 angelegt.
   * @param objZaltetoVetDaten ZaltetoVetDaten
   * @param objHaltungen Buffer of Haltung
   * @throws ZaltetoException
   */
  private void processZO_TB_RIND_bis20100420(ZaltetoVetDaten objZaltetoVetDaten, ArrayBuffer objHaltungen) throws ZaltetoException {
    getLogManager().logInfo("ZO_TB_RIND-Prüfung für LOM " + objZaltetoVetDaten.objThisTier.getLom() + " ...");

    ArrayBuffer o_buffZO_TB_RIND = objZaltetoVetDaten.objThisTier.getZOTBRINDs();
    if (o_buffZO_TB_RIND.size() == 0)
      return;

    Date objStartDate = ZO_TBC_RIND_START_DATE;

    int intFounded = 0;
    for (int i = 0; i < o_buffZO_TB_RIND.size(); i++) {
      ZoonoseTbcRind objZO_TB_RIND = (ZoonoseTbcRind) o_buffZO_TB_RIND.get(i);
      if (objZO_TB_RIND.getDate() != null)
        intFounded |= (objZO_TB_RIND.getDate().before(objStartDate)) ? 0 : 1;
      if (intFounded != 0)
        break;
    }
    if (intFounded == 0) {
      getLogManager().logWarning("Prüfung für ZO_TB_RIND ignoriert, da kein Test ab " + objStartDate + ".");
      return;
    }

    // bestimme den letzten Halter, rückwärts über die Haltungen

    getLogManager().logInfo("HALTUNGEN:");
    Tiermeldung objTiermeldungLetzterHalter = null;
    // Walks backwards and skips holdings whose exit has code 8 or 10; the first remaining holding
    // supplies its exit, or its entry, as the holder.
    for (int i = objHaltungen.size() - 1; i >= 0; i--) {
      Haltung objHaltung = (Haltung) objHaltungen.get(i);
      if (objHaltung.intThisEtikTyp == 2 &&
          objHaltung.intThisHaltTyp == 5 &&
          objHaltung.objThisTiermeldungZugang != null) {

        Tiermeldung objTiermeldungAbgang = objHaltung.objThisTiermeldungAbgang;
        Tiermeldung objTiermeldungZugang = objHaltung.objThisTiermeldungZugang;

        getLogManager().logInfo("ACCEPT: " + objHaltung.toString());

        if (objTiermeldungAbgang != null && (objTiermeldungAbgang.getEntityCode() == 8 || objTiermeldungAbgang.getEntityCode() == 10)) {
          // Abgänge mit Entity-Code 8 oder 10 werden übersprungen
          continue;
        }

        objTiermeldungLetzterHalter = objTiermeldungAbgang;
        if (objTiermeldungLetzterHalter == null)
          objTiermeldungLetzterHalter = objTiermeldungZugang;

        if (objTiermeldungLetzterHalter != null) {
          getLogManager().logInfo("Letzter Halter: " + objTiermeldungLetzterHalter.toString());
          break;
        }
      }
    }

    for (int i = 0; i < o_buffZO_TB_RIND.size(); i++) {
      ZoonoseTbcRind objZO_TB_RIND = (ZoonoseTbcRind) o_buffZO_TB_RIND.get(i);
      if (objZO_TB_RIND.getDate() == null || objZO_TB_RIND.getDate().before(objStartDate))
        continue;

      short hxLabtestresult = objZO_TB_RIND.getUntsErgeb();
      // Every test with result 2 or 3 on or after the start gives 6027, plus one for the holder
      // when its BNR differs.
      if (hxLabtestresult == 2 || hxLabtestresult == 3) {
        neuerVorgang(objZaltetoVetDaten, 6027, objZO_TB_RIND.getDate(), objZO_TB_RIND);
        if (objTiermeldungLetzterHalter != null && !Objects.equals(objTiermeldungLetzterHalter.getBnr(), objZO_TB_RIND.getBnr()))
          neuerVorgang(objZaltetoVetDaten, 6027, objZO_TB_RIND.getDate(), objTiermeldungLetzterHalter);
      }
    }
  }
  /**
   * Liefert die Tiermeldungspaare, in deren Zeitraum das Ereignis liegt.
   * Paare nur mit Abgang aus einer anderen BNR15 werden ignoriert.
   * @param datEreignis Zeitpunkt, von dem aus nach den Bestandsmeldungen gesucht
   * werden soll
   * @param dbnr15 BNR15 des Bestands
   * @param buffPaare Buffer of TiermeldungenPaar
   * @return ArrayBuffer of TiermeldungenPaar
   */
  private ArrayBuffer getTiermeldungsPaareNachbestellung(Date datEreignis, BigDecimal dbnr15, ArrayBuffer buffPaare) {
    ArrayBuffer buffBestandsPaare = new ArrayBuffer();

    // nimm nur die Paare, die für diese BNR15 zuständig sind!
    for (int i = 0; i < buffPaare.size(); i++) {
      TiermeldungenPaar objTiermeldungenPaar = (TiermeldungenPaar) buffPaare.get(i);
      // Drops pairs that only have an exit on another farm; all other pairs stay, whatever their
      // farm.
      if (objTiermeldungenPaar.objThisTiermeldungZugang == null &&
          objTiermeldungenPaar.objThisTiermeldungAbgang != null &&
          !objTiermeldungenPaar.objThisTiermeldungAbgang.getBnr().equals(dbnr15)) {
        getLogManager().logInfo(objTiermeldungenPaar + " ignoriert (BNR15=" + dbnr15 + ")");
        continue;
      }

      buffBestandsPaare.add(objTiermeldungenPaar);
    }

    for (int i = 0; i < buffBestandsPaare.size(); i++)
      getLogManager().logInfo("TiermeldungenPaare vor Ereignis: " + buffBestandsPaare.get(i));

    ArrayBuffer buffReturn = new ArrayBuffer();
    for (int i = 0; i < buffBestandsPaare.size(); i++) {
      TiermeldungenPaar objTiermeldungenPaar = (TiermeldungenPaar) buffBestandsPaare.get(i);
      // A complete pair counts when the event lies between its entry and exit, both inclusive.
      if (objTiermeldungenPaar.objThisTiermeldungZugang != null && objTiermeldungenPaar.objThisTiermeldungAbgang != null) {
        if (!datEreignis.before(objTiermeldungenPaar.objThisTiermeldungZugang.getDate()) &&
            !datEreignis.after(objTiermeldungenPaar.objThisTiermeldungAbgang.getDate())) {
          // jedes Paar nur einmal aufnehmen
          if (!buffReturn.contains(objTiermeldungenPaar))
            buffReturn.add(objTiermeldungenPaar);
        }
      } else {
        if (objTiermeldungenPaar.objThisTiermeldungZugang == null &&
            objTiermeldungenPaar.objThisTiermeldungAbgang == null) // leeres Paar
          continue;

        // An entry-only pair that is last counts for events on or after its entry. Otherwise it
        // ends at the next pair's earlier date, and an exit-only next pair is returned as well.
        if (objTiermeldungenPaar.objThisTiermeldungAbgang == null) {
          // gucke nach Element danach!
          if (i == buffBestandsPaare.size() - 1) { // es gibt kein Element danach
            if (!datEreignis.before(objTiermeldungenPaar.objThisTiermeldungZugang.getDate())) { // >=
              if (!buffReturn.contains(objTiermeldungenPaar))
                buffReturn.add(objTiermeldungenPaar);
            }
          } else { // es gibt noch ein Element
            TiermeldungenPaar objTiermeldungenPaarDanach = (TiermeldungenPaar) buffBestandsPaare.get(i + 1);
            Date datAbgang = null;
            boolean bUePaar = false;
            if (objTiermeldungenPaarDanach.objThisTiermeldungZugang != null) {
              if (objTiermeldungenPaarDanach.objThisTiermeldungAbgang != null) {
                // Takes the earlier of the next pair's two dates.
                if (objTiermeldungenPaarDanach.objThisTiermeldungAbgang.getDate().before(
                    objTiermeldungenPaarDanach.objThisTiermeldungZugang.getDate())) {
                  datAbgang = objTiermeldungenPaarDanach.objThisTiermeldungAbgang.getDate();
                } else {
                  datAbgang = objTiermeldungenPaarDanach.objThisTiermeldungZugang.getDate();
                }
              } else // normaler Zugang
                datAbgang = objTiermeldungenPaarDanach.objThisTiermeldungZugang.getDate();
            } else { // nur Abgang im nächsten Paar
              datAbgang = objTiermeldungenPaarDanach.objThisTiermeldungAbgang.getDate();
              bUePaar = true; // nächstes Paar mit aufnehmen
            }

            if (!datEreignis.before(objTiermeldungenPaar.objThisTiermeldungZugang.getDate()) &&
                !datEreignis.after(datAbgang)) { // <=
              if (!buffReturn.contains(objTiermeldungenPaar))
                buffReturn.add(objTiermeldungenPaar);
              if (bUePaar) {
                if (!buffReturn.contains(objTiermeldungenPaarDanach))
                  buffReturn.add(objTiermeldungenPaarDanach);
              }
            }
          }
        } else { // objTiermeldungenPaar.objThisTiermeldungZugang == null
          // gucke nach Element davor!
          if (i == 0) { // es gibt kein Element davor
            // An exit-only pair that is first counts for events on or before its exit. Otherwise
            // it starts at the previous pair's later date, and an entry-only previous pair is
            // returned as well. Example: P1 (entry 1.3. only) and P2 (exit 10.3. only, same farm)
            // with a reorder on 5.3. return both pairs.
            if (!datEreignis.after(objTiermeldungenPaar.objThisTiermeldungAbgang.getDate())) { // <=
              if (!buffReturn.contains(objTiermeldungenPaar))
                buffReturn.add(objTiermeldungenPaar);
            }
          } else { // es gibt noch ein Element
            TiermeldungenPaar objTiermeldungenPaarDavor = (TiermeldungenPaar) buffBestandsPaare.get(i - 1);
            Date datZugang = null;
            boolean bUePaar = false;
            if (objTiermeldungenPaarDavor.objThisTiermeldungAbgang != null) {
              if (objTiermeldungenPaarDavor.objThisTiermeldungZugang != null) {
                if (objTiermeldungenPaarDavor.objThisTiermeldungZugang.getDate().after(
                    objTiermeldungenPaarDavor.objThisTiermeldungAbgang.getDate())) {
                  datZugang = objTiermeldungenPaarDavor.objThisTiermeldungZugang.getDate();
                } else {
                  datZugang = objTiermeldungenPaarDavor.objThisTiermeldungAbgang.getDate();
                }
              } else
                datZugang = objTiermeldungenPaarDavor.objThisTiermeldungAbgang.getDate();
            } else { // nur Zugang im Paar davor
              datZugang = objTiermeldungenPaarDavor.objThisTiermeldungZugang.getDate();
              bUePaar = true; // vorheriges Paar mit aufnehmen
            }

            if (!datEreignis.before(datZugang) &&
                !datEreignis.after(objTiermeldungenPaar.objThisTiermeldungAbgang.getDate())) { // <=
              // contains keeps each pair once, even when it qualifies twice.
              if (bUePaar && !buffReturn.contains(objTiermeldungenPaarDavor)) {
                buffReturn.add(objTiermeldungenPaarDavor);
              }
              if (!buffReturn.contains(objTiermeldungenPaar))
                buffReturn.add(objTiermeldungenPaar);
            }
          }
        }
      }
    }
    return buffReturn;
  }
  /**
   * Wiedervorlage über DATA_VON in TIERBETR: legt einen Satz in TIERBETR an
   * bzw. verschiebt DATA_VON, wenn das neue Datum später liegt.
   * Als Basis dient der Startzeitpunkt des Laufs.
   * Bei Fehlern der DB-Aktion wird der Satz in eine Datei protokolliert.
   * @param objTiermeldung Tiermeldung, aus der LOM und BNR15 bestimmt werden
   * @param intDeltaDays Anzahl Tage, um die das Datum verschoben wird (Anstoß Wiedervorlage)
   * @throws ZaltetoException
   */
  protected void processWiedervorlage(Tiermeldung objTiermeldung, int intDeltaDays) throws ZaltetoException {
    if (objTiermeldung == null) {
      return;
    }

    // Zero or negative day counts are rejected with IllegalArgumentException.
    if (intDeltaDays < 1) {
      throw new IllegalArgumentException("Nur positive Werte zulässig.");
    }

    // Orders the newest DATA_VON first, so the first row is the latest.
    final String strSelectSQL = "select DATA_VON from " + strThisDatabasePrefix + "TIERBETR where LOM = ? and BNR15 = ? order by DATA_VON desc";
    final String strInsertSQL =
        "insert into " + strThisDatabasePrefix + "TIERBETR(BNR15,LOM,DATA_VON,SYS_CLUST) VALUES (?,?,?,?)";
    final String strUpdateSQL =
        "update " + strThisDatabasePrefix + "TIERBETR set DATA_VON = ? where LOM = ? and BNR15 = ?";
    try {
      PreparedStatement preUpdate = getDatabase().getPreparedStatement("CON_TIERBETR", strUpdateSQL);
      PreparedStatement preInsert = getDatabase().getPreparedStatement("CON_TIERBETR", strInsertSQL);
      PreparedStatement preSelect = getDatabase().getPreparedStatement("CON_TIERBETR", strSelectSQL);

      // compute BNR15=f(BNR)
      BigDecimal bnr15 = new BigDecimal(objTiermeldung.getBnr().toString().substring(0, 5) + "0000000000");
      // BNR15 keeps the first five characters of the BNR and appends ten zeros. Example:
      // 276091234567890 gives 276090000000000.
      BigDecimal bnrLom = objTiermeldung.getLom();
      // SYS_CLUST for the insert, derived from the BNR.
      int intSysCluster = HitHelpers.sintSysClusterFromBnr(0, objTiermeldung.getBnr());
      // Counts from the start time of the run, not from the current time, so every Wiedervorlage
      // in one run shares the same base date. Throws NullPointerException if objThisZaltetoStartTS
      // has not been set.
      Timestamp timeThen = Util.addDays(Util.getTSfromDate(new Date(objThisZaltetoStartTS.getTime())), intDeltaDays);
      String strDebugSQL = "???";
      SQLException seFailed = null;
      ResultSet rs = null;
      String strOperation = "???";
      boolean bActionOnDb = false;

      preSelect.setBigDecimal(1, bnrLom);
      preSelect.setBigDecimal(2, bnr15);
      try {
        strDebugSQL = strSelectSQL;
        // A failing select is not thrown; it is kept in seFailed and written to the failure log
        // below.
        rs = getDatabase().executeProfiledQuery(preSelect, strDebugSQL);
        strOperation = "BEREITS VORHANDEN";
      } catch (SQLException se) {
        seFailed = se;
        strOperation = "[FAILED] SELECT from";
      }
      if (seFailed == null) {
        // Der erste Treffer hat das größte DATA_VON.
        if (rs.next()) {
          // An existing row is only moved to a later date. Example: stored 20.3. and new 15.3.
          // leave the row unchanged.
          if (timeThen.after(rs.getTimestamp(1))) {
            // In logging mode, statements go to the VET_VORG log file instead of the database.
            if (!getVetVorgLog().isLogging()) {
              preUpdate.setTimestamp(1, timeThen);
              preUpdate.setBigDecimal(2, bnrLom);
              preUpdate.setBigDecimal(3, bnr15);
              strDebugSQL = strUpdateSQL;
              try {
                int intRowUp = getDatabase().executeProfiledUpdate(preUpdate, strDebugSQL);
                // More than one updated row is logged as an error, but the update stands.
                if (intRowUp > 1) {
                  getLogManager().logError(
                      "ACHTUNG!!! Mehr als ein Eintrag aus TIERBETR zu LOM " + bnrLom +
                      " und BNR15 " + bnr15 + " aktualisiert.");
                }
                strOperation = "UPDATE of";
              } catch (SQLException se) {
                seFailed = se;
                strOperation = "[FAILED] UPDATE of";
              }
            } else {
              getVetVorgLog().fill(0, "UPDATE");
              getVetVorgLog().fill(4, "TIERBETR");
              getVetVorgLog().fill(1, bnrLom.toString());
              getVetVorgLog().fill(5, bnr15.toString());
              getVetVorgLog().fill(7, HitSimpleDTS.sstrToDb2String(timeThen));
              getVetVorgLog().flush();
            }
            // Set even when the update failed, so the commit below is still attempted.
            bActionOnDb = true;
          }
        } else {
          if (!getVetVorgLog().isLogging()) {
            preInsert.setBigDecimal(1, bnr15);
            preInsert.setBigDecimal(2, bnrLom);
            preInsert.setTimestamp(3, timeThen);
            preInsert.setShort(4, (short) intSysCluster);

            strDebugSQL = strInsertSQL;
            try {
              getDatabase().executeProfiledUpdate(preInsert, strDebugSQL);
              strOperation = "INSERT into";
            } catch (SQLException se) {
              seFailed = se;
              strOperation = "[FAILED] INSERT into";
            }
          } else {
            getVetVorgLog().fill(0, "INSERT");
            getVetVorgLog().fill(4, "TIERBETR");
            getVetVorgLog().fill(1, bnrLom.toString());
            getVetVorgLog().fill(5, bnr15.toString());
            getVetVorgLog().fill(7, HitSimpleDTS.sstrToDb2String(timeThen));
            getVetVorgLog().flush();
          }
          bActionOnDb = true;
        }
      }
      if (rs != null) {
        rs.close();
        rs = null;
      }

      // Failed statements are written to a separate failure file with LOM, BNR15, cluster and
      // date.
      if (seFailed != null) {
        // Fehler der DB-Aktion: in Datei protokollieren
        getTierbetrFailedLog().fill(0, bnrLom.toString());
        getTierbetrFailedLog().fill(1, bnr15.toString());
        getTierbetrFailedLog().fill(2, Integer.toString(intSysCluster));
        getTierbetrFailedLog().fill(3, HitSimpleDTS.sstrToDb2String(timeThen));
        getTierbetrFailedLog().flush();

        getLogManager().logWarning("TIERBETR LOM=" + bnrLom + ",BNR15=" +
                                   bnr15 + ",DATA_VON=" + HitSimpleDTS.sstrToDb2String(timeThen) +
                                   " in Datei wegen: " + seFailed.getMessage());
      }
      if (bActionOnDb) { // INSERT oder UPDATE veranlasst
        if (!getVetVorgLog().isLogging()) {
          // TIERBETR is committed on its own connection immediately, independent of commitVorgang.
          getDatabase().profiledCommit("CON_TIERBETR");
          getLogManager().logDebug("TIERBETR commited.");
        } else {
          getVetVorgLog().fill(0, "COMMIT");
          getVetVorgLog().fill(4, "TIERBETR");
          getVetVorgLog().flush();
        }
      }
      getLogManager().logImportant(strOperation + " TIERBETR: LOM=" + bnrLom + ",BNR15=" +
                                   bnr15 + ",DATA_VON=" + HitSimpleDTS.sstrToDb2String(timeThen));
    } catch (SQLException e) {
      try {
        // Any other error rolls back CON_TIERBETR and is rethrown with level 2; errors during
        // rollback are swallowed.
        getDatabase().profiledRollback("CON_TIERBETR");
      } catch (Exception e2) {
      }
      throw new ZaltetoException("[ZaltetoVeterinaere] processWiedervorlage() SQLException: $MESSAGE$", e, 2);
    } catch (Exception e) {
      try {
        getDatabase().profiledRollback("CON_TIERBETR");
      } catch (Exception e2) {
      }
      throw new ZaltetoException("[ZaltetoVeterinaere] processWiedervorlage() Exception: $MESSAGE$", e, 2);
    }
    return;
  }
  /**
   * Loads all currently valid BSETSLK couplings for a PID. The result may be empty or hold several
   * rows, which the caller treats differently.
   */
  private ArrayBuffer getBSETSLKsViaPID(BigDecimal objPIDBNR, String strPIDSUB) throws ZaltetoException {
    // SYS_BIS 2100-12-31 marks the currently valid rows, as in the other queries of this class.
    final String strSQL =
        "select LOM,BSEPID_BNR,BSEPID_SUB,BNR15_TSLK," +
        "UNTS_NDAT,UNTS_GRND,UNTS_STOER,MELD_BNR," +
        "SYS_VON,SYS_BIS,SYS_STAT from " + strThisDatabasePrefix + "BSETSLK " +
        "where BSEPID_BNR = ? " +
        "and BSEPID_SUB = ? " +
        "and SYS_BIS = '2100-12-31-00.00.00.000000' " +
        "for fetch only";

    ArrayBuffer objBSETSLKs = new ArrayBuffer();

    try {

      getLogManager().logDebug("ZaltetoVeterinaere.getBSETSLKsViaPID(" + objPIDBNR + "," + strPIDSUB + ") SELECT: " + strSQL);

      PreparedStatement objStmt = getDatabase().getPreparedStatement("CON_TIERMELD", strSQL);
      objStmt.setBigDecimal(1, objPIDBNR);
      objStmt.setString(2, strPIDSUB);

      ResultSet rs = getDatabase().executeProfiledQuery(objStmt, strSQL);
      while (getDatabase().getProfiledNextResult(rs, "ZaltetoVeterinaere.getBSETSLKsViaPID()")) {
        // The column indexes tell the factory where BNR15_TSLK, UNTS_NDAT, MELD_BNR and the SYS
        // columns are. The LOM is passed as null and set afterwards from column 1.
        SchlachtBSETestKopplung objBSETSLK =
            (SchlachtBSETestKopplung) TiermeldungFactory.createFromResultSet(4716,
                                                                             rs,
                                                                             null, 4 /* BNR15_TSLK */, 5 /* UNTS_NDAT */, 8 /* MELD_BNR */,
                                                                             9 /* SYS_VON */, 10 /* SYS_BIS */,
                                                                             11 /* SYS_STAT */, getClientData());
        objBSETSLK.fill(rs.getShort(6 /* UNTS_GRND */), rs.getShort(7 /* UNTS_STOER */));
        objBSETSLK.setLOM(rs.getBigDecimal(1));
        objBSETSLK.fillPID(rs.getBigDecimal(2), rs.getString(3));
        getLogManager().logDebug("Found BSETSLK: " + objBSETSLK);
        objBSETSLKs.add(objBSETSLK);
      }
      rs.close();
      rs = null;

    } catch (SQLException e) {
      throw new ZaltetoException("[ZaltetoVeterinaere] getBSETSLKsViaPID() SQLException: $MESSAGE$",
                                e, 2);
    } catch (Exception e) {
      throw new ZaltetoException("[ZaltetoVeterinaere] getBSETSLKsViaPID() Exception: $MESSAGE$",
                                e, 2);
    }
    return objBSETSLKs;
  }

	/**
	*<p>Stellt fest, ob LOM schon mal im UN gewesen ist</p>
	*/

	private boolean existsLOMSinUN(TiermeldungMitStammdaten myMeldung) throws ZaltetoException {
		if (myMeldung == null ) return false;

		// bigLOM holds the report's BNR and bigLOMS its LOM, as they are bound below.
		BigDecimal bigLOM = myMeldung.getBnr();
		BigDecimal bigLOMS = myMeldung.getLom();

		java.sql.Timestamp tsVon;
		java.sql.Timestamp tsBis;
		Calendar newDay = null;

		// One-day window: tsVon is the report date and tsBis one day later.
		newDay = Calendar.getInstance();
		newDay.setTimeInMillis(myMeldung.getDate().getTime());
		tsVon = new java.sql.Timestamp(newDay.getTimeInMillis());

		newDay.add(Calendar.DAY_OF_MONTH, 1);
		tsBis = new java.sql.Timestamp(newDay.getTimeInMillis());

		java.sql.Date dateMeldedat = myMeldung.getDate();
	
		// Counts LOM series with LOMS_UN = 1 on either farm of a valid type 1 assignment covering
		// the window. The series range must contain the LOM, and the series must have started on
		// or before the report date.
		String strSelectStatement =
			" select count(*) as ANZAHL "+
			"   from "+strThisDatabasePrefix+"BTR_Z z, "+strThisDatabasePrefix+"LOMS l "+
			" where z.SYS_BIS = '2100-12-31-00.00.00.000000' "+
			"   and z.TYP_ZUO = 1 "+
			"   and z.DZUO_VON <= ? and ? < z.DZUO_BIS "+
			"   and ( "+
			"       (l.BNR15 = z.BNR15_P and z.BNR15_P = ?) "+
			"    or (l.BNR15 = z.BNR15_C and z.BNR15_C = ?) "+
			"    or (l.BNR15 = z.BNR15_C and z.BNR15_P = ?) "+
			"    or (l.BNR15 = z.BNR15_P and z.BNR15_C = ?) "+
			"   ) "+
			"   and l.SYS_BIS = '2100-12-31-00.00.00.000000' "+
			"   and l.LOMS_UG <= ? and ? <= l.LOMS_OG "+
			"   and l.LOMS_UN = 1 "+
			"   and l.LOMS_DAT <= ? "+
			"for fetch only";
		try {
			getLogManager().logDebug("ZaltetoVeterinaere.existsLOMSinUN("+myMeldung+") SELECT: "+strSelectStatement);

			PreparedStatement stmtSelectStatement = getDatabase().getPreparedStatement("CON_TIERMELD", strSelectStatement);
			int i = 1;
			// Nine placeholders bound in statement order: two timestamps, four BNRs, two LOMs and
			// one date.
			stmtSelectStatement.setTimestamp(i++, tsVon);
			stmtSelectStatement.setTimestamp(i++, tsBis);
			stmtSelectStatement.setBigDecimal(i++, bigLOM);
			stmtSelectStatement.setBigDecimal(i++, bigLOM);
			stmtSelectStatement.setBigDecimal(i++, bigLOM);
			stmtSelectStatement.setBigDecimal(i++, bigLOM);
			stmtSelectStatement.setBigDecimal(i++, bigLOMS);
			stmtSelectStatement.setBigDecimal(i++, bigLOMS);
			stmtSelectStatement.setDate(i++, dateMeldedat);

			// ----------------- Datenbank-Zugriff ---------------------
			ResultSet rsSelectStatement = getDatabase().executeProfiledQuery(stmtSelectStatement, strSelectStatement);
			// ----------------------------------------------------------
			// Hat geklappt, ablegen
			int intAnzahl = 0;
			if (getDatabase().getProfiledNextResult(rsSelectStatement, "ZaltetoVeterinaere.existsLOMSinUN()") ) intAnzahl = rsSelectStatement.getInt(1);
			rsSelectStatement.close();
			rsSelectStatement = null;
			getLogManager().logDebug("ZaltetoVeterinaere.existsLOMSinUN() liefert "+intAnzahl+" Eintr"+(intAnzahl==1?"ag":"\u00e4ge"));
			return (intAnzahl > 0);

		} catch (SQLException ex) {
			// Both SQL and other errors are rethrown as ZaltetoException with level 2; $MESSAGE$ is
			// kept as a placeholder.
			throw new ZaltetoException("[ZaltetoVeterinaere] existsLOMSinUN() SQLException: $MESSAGE$", ex, 2);
		} catch (Exception ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] existsLOMSinUN() Exception: $MESSAGE$", ex, 2);
		}
	}

	/**
	 * <p>Stellt fest, ob der BVD-Test in die Haltung fällt, direkt am Betrieb
	 * der Haltung oder über eine Betriebszuordnung (BTR_Z)</p>
	 */

	private boolean existsHaltungInUN(Haltung hittHaltung, BvdTest mmBvdTest) throws ZaltetoException {
		if (hittHaltung == null) return false;
		if (mmBvdTest == null) return false;

		Tiermeldung mmMeldungZugang = hittHaltung.objThisTiermeldungZugang;
		Tiermeldung mmMeldungAbgang = hittHaltung.objThisTiermeldungAbgang;

		// Ohne Abgang läuft die Haltung bis heute
		Date datAbgang = null;
		// An open holding runs until now.
		if (mmMeldungAbgang != null) datAbgang = mmMeldungAbgang.getDate();
		if (datAbgang == null) datAbgang = new java.sql.Date(System.currentTimeMillis());

		Date datZugang = mmMeldungZugang.getDate();

		// Zeitraum: Tag des BVD-Tests
		Calendar newDay = null;
		java.sql.Timestamp tsVon;
		java.sql.Timestamp tsBis;
		newDay = Calendar.getInstance();
		newDay.setTimeInMillis(mmBvdTest.getDate().getTime());
		tsVon = new java.sql.Timestamp(newDay.getTimeInMillis());
		newDay.add(Calendar.DAY_OF_MONTH, 1);
		tsBis = new java.sql.Timestamp(newDay.getTimeInMillis());

		Date datUntersuch = null;
		datUntersuch = mmBvdTest.getDate();

		BigDecimal mmBnrBVD = null;
		BigDecimal mmBnrHaltung = null;

		mmBnrBVD = mmBvdTest.getBnr();
		mmBnrHaltung = mmMeldungZugang.getBnr();

		// Test vor dem Zugang
		if ( datUntersuch.before(datZugang) ) return false;

		// Test nach dem Abgang
		if ( datUntersuch.after(datAbgang) ) return false;

		// Returns true without a query when the test and the holding are on the same farm.
		if (mmBnrBVD.equals(mmBnrHaltung)) return true;

		// Otherwise, a valid type 1 assignment covering the test day must link the test's farm and
		// the holding's farm.
		String strSelectStatement =
			" select count(*) as ANZAHL "+
			"   from "+strThisDatabasePrefix+"BTR_Z z "+
			" where z.SYS_BIS = '2100-12-31-00.00.00.000000' "+
			"   and z.TYP_ZUO = 1 "+
			"   and z.DZUO_VON <= ? and ? < z.DZUO_BIS "+
			"   and ( "+
			"       (? = z.BNR15_P and z.BNR15_P = ?) "+
			"    or (? = z.BNR15_C and z.BNR15_C = ?) "+
			"    or (? = z.BNR15_C and z.BNR15_P = ?) "+
			"    or (? = z.BNR15_P and z.BNR15_C = ?) "+
			"   ) "+
			"for fetch only";

		try {
			getLogManager().logDebug("existsHaltungInUN("+hittHaltung+","+mmBvdTest+") SELECT: "+strSelectStatement);

			PreparedStatement stmtSelectStatement = getDatabase().getPreparedStatement("CON_TIERMELD", strSelectStatement);
			int i = 1;
			stmtSelectStatement.setTimestamp(i++, tsVon);
			stmtSelectStatement.setTimestamp(i++, tsBis);
			stmtSelectStatement.setBigDecimal(i++, mmBnrBVD);
			stmtSelectStatement.setBigDecimal(i++, mmBnrHaltung);
			stmtSelectStatement.setBigDecimal(i++, mmBnrBVD);
			stmtSelectStatement.setBigDecimal(i++, mmBnrHaltung);
			stmtSelectStatement.setBigDecimal(i++, mmBnrBVD);
			stmtSelectStatement.setBigDecimal(i++, mmBnrHaltung);
			stmtSelectStatement.setBigDecimal(i++, mmBnrBVD);
			stmtSelectStatement.setBigDecimal(i++, mmBnrHaltung);

			// ----------------- Datenbank-Zugriff ---------------------
			ResultSet rsSelectStatement = getDatabase().executeProfiledQuery(stmtSelectStatement, strSelectStatement);
			// ----------------------------------------------------------
			// Hat geklappt, ablegen
			int intAnzahl = 0;
			if (getDatabase().getProfiledNextResult(rsSelectStatement, "existsHaltungInUN()") ) intAnzahl = rsSelectStatement.getInt(1);
			rsSelectStatement.close();
			rsSelectStatement = null;
			getLogManager().logDebug("ZaltetoVeterinaere.existsHaltungInUN() liefert "+intAnzahl+" Eintr"+(intAnzahl==1?"ag":"\u00e4ge"));
			return (intAnzahl > 0);

		} catch (SQLException ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] existsHaltungInUN() SQLException: $MESSAGE$", ex, 2);
		} catch (Exception ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] existsHaltungInUN() Exception: $MESSAGE$", ex, 2);
		}

	}

	/**
	 * <p>Stellt fest, ob zu einem BVD-Test ein entsprechender Eintrag in BTR_N liegt</p>
	 * <p>Return-Values:
	 * 		-1	= Test liegt im "vorherigen" BTR von Haltung
	 *		 0	= kein Bezug zwischen Test und Haltung
	 *		 1	= Test liegt im "nachherigen" BTR von Haltung
	 */
	private int existsBTRNfuerBVD(Haltung ZaltetoHaltung, BvdTest mmBvdTest) throws ZaltetoException {
		if (ZaltetoHaltung==null) return 0;

		if (mmBvdTest==null) return 0;


		// BNR des Zugangs als Ausgangspunkt in BTR_N
		BigDecimal mmHaltung = ZaltetoHaltung.objThisTiermeldungZugang.getBnr();
		// The chains start from the BNR of the holding's entry and use the test date.
		Date hittDatTest = mmBvdTest.getDate();

		getLogManager().logDebug("existsBTRNfuerBVD("+mmBvdTest+") \"r\u00fcckw\u00e4rts\"");

		// Vorgänger rekursiv suchen
		ArrayBuffer arrMenschen = getBtrnList(mmHaltung, hittDatTest, false);
		// Predecessors are searched first, so a farm found in both directions yields -1.
		if (arrMenschen.contains(mmBvdTest.getBnr())) return -1;

		getLogManager().logDebug("existsBTRNfuerBVD("+mmBvdTest+") \"vorw\u00e4rts\"");

		// Nachfolger rekursiv suchen
		arrMenschen = getBtrnList(mmHaltung, hittDatTest, true);
		if (arrMenschen.contains(mmBvdTest.getBnr())) return 1;


		return 0;
	}

	/**
	 * Each direction starts with its own empty map of visited links.
	 */
	private ArrayBuffer getBtrnList(BigDecimal bigBnr, Date intDate, boolean boolForward) throws ZaltetoException {
		/*
		 * Startaufruf mit leerer Map der schon besuchten Einträge
		 */
		return getBtrnListRecursive(bigBnr, intDate, boolForward, new HashMap());
	}

	/**
	 * <p>Stellt über rekursive SQL-Abfragen fest,
	 * ob es eine Haltungshistorie zwischen Haltung und BVD-Test gibt</p>
	 * <p>Nimmt als weitere Variable ein HashMap mit, um Rekursions-Doppelgänger zu vermeiden</p>
	 */
	private ArrayBuffer getBtrnListRecursive(BigDecimal bigBnr, Date intDate, boolean boolForward, HashMap mmHash) throws ZaltetoException {

		// Neue Liste aufbauen
		ArrayBuffer arrAlle = new ArrayBuffer();

		// A null BNR or date gives an empty list.
		if (bigBnr==null) return arrAlle;
		if (intDate==null) return arrAlle;

		java.sql.Date datDate = null;
		BigDecimal bigBnrVorgaenger = null;
		BigDecimal bigBnrNachfolger = null;

		// Ermittle Nachfolger
		String strSelectNachfolger =
			" select distinct BNR15_N,DNAC_VON "+
			"   from "+strThisDatabasePrefix+"BTR_N "+
			" where SYS_BIS = '2100-12-31-00.00.00.000000' "+
			"   and BNR15_V = ? "+
			"   and DNAC_VON >= ? "+
			"order by DNAC_VON asc,BNR15_N "+
			"for fetch only";

		// Ermittle Vorgänger
		String strSelectVorgaenger =
			" select distinct BNR15_V,DNAC_VON,BNR15_N "+
			"   from "+strThisDatabasePrefix+"BTR_N "+
			" where SYS_BIS = '2100-12-31-00.00.00.000000' "+
			"   and BNR15_N = ? "+
			"   and DNAC_VON < ? "+
			"order by DNAC_VON desc,BNR15_N "+
			"for fetch only";


		// Forward finds successors with DNAC_VON on or after the date, in ascending order;
		// backward finds predecessors with DNAC_VON before it, in descending order.
		try {
			PreparedStatement stmtSelectVorB = null;
			ResultSet rsSelectVorB = null;
			String strSelectStatement = null;
			if (boolForward)
				strSelectStatement = strSelectNachfolger;
			else
				strSelectStatement = strSelectVorgaenger;

			getLogManager().logDebug("getBtrnList("+bigBnr+","+intDate+","+(boolForward?"vorw\u00e4rts":"r\u00fcckw\u00e4rts")+") - SELECT: "+strSelectStatement);

			stmtSelectVorB = getDatabase().getPreparedStatement("CON_TIERMELD", strSelectStatement);

			stmtSelectVorB.setBigDecimal(1, bigBnr);
			stmtSelectVorB.setDate(2, intDate);

			// ----------------- Datenbank-Zugriff ---------------------
			rsSelectVorB = getDatabase().executeProfiledQuery(stmtSelectVorB, strSelectStatement);
			// ----------------------------------------------------------
			// Ablegen
			ArrayBuffer arrBnrDatum = new ArrayBuffer();

			while (getDatabase().getProfiledNextResult(rsSelectVorB, "ZaltetoVeterinaere.getBtrnList()")) {
				// BNR ermittelt
				if (boolForward) {
					bigBnrNachfolger = rsSelectVorB.getBigDecimal(1);
					datDate = rsSelectVorB.getDate(2);
				} else {
					bigBnrVorgaenger = rsSelectVorB.getBigDecimal(1);
					datDate = rsSelectVorB.getDate(2);
				}
				// Schon mal drin?
				String strID = (boolForward ? bigBnrNachfolger : bigBnrVorgaenger)+"|"+datDate;
				// The key "BNR|date" is shared across all recursion levels, so each link is
				// followed only once, which also stops cycles.
				if (mmHash.containsKey(strID)) continue;

				// Hat geklappt, ablegen
				if (boolForward)
					arrBnrDatum.add(new Object[]
						{
							bigBnrNachfolger, datDate
						}
					);
				else
					arrBnrDatum.add(new Object[]
						{
							bigBnrVorgaenger, datDate
						}
					);
				mmHash.put(strID, strID);
			}
			rsSelectVorB.close();
			rsSelectVorB = null;

			// Rekursiv für jeden gefundenen Partner weitersuchen
			BigDecimal bigBnrPartner = null;
			Date mmDate = null;
			// Depth first: each partner is added, then everything found from it using its own
			// DNAC_VON date. Example: A→B from 1.3. and B→C from 5.3.; forward from A on 1.2.
			// returns [B, C].
			for (Object a: arrBnrDatum) {
				Object[] objValues = (Object[])a;
				bigBnrPartner = (BigDecimal)objValues[0];
				mmDate = (java.sql.Date)objValues[1];

				arrAlle.add(bigBnrPartner);
				arrAlle.addAll(getBtrnListRecursive(bigBnrPartner, mmDate, boolForward, mmHash) );
			}			
			arrBnrDatum.clear();
			arrBnrDatum = null;

			stmtSelectVorB = null;

			return arrAlle;

		} catch (SQLException ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] getBtrnList() SQLException: $MESSAGE$", ex, 2);
		} catch (Exception ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] getBtrnList() Exception: $MESSAGE$", ex, 2);
		}
	}

	/**
	<p>Stellt fest, ob es beim BVD-Test eine Ursprungs-LOM gibt</p>
	*/

	private boolean existsLOMSzuBVD_v1(BvdTest mmBvdTest) throws ZaltetoException {
		// Counts valid LOM series on the test's farm that contain the test's LOM and started on or
		// before the test date.
		if (mmBvdTest == null) return false;

		String strSelectStatement =
			" select count(*) as ANZAHL "+
			"   from "+strThisDatabasePrefix+"LOMS "+
			" where SYS_BIS = '2100-12-31-00.00.00.000000' "+
			"   and BNR15 = ? "+
			"   and LOMS_UG <= ? and ? <= LOMS_OG "+
			"   and LOMS_DAT <= ? "+
			"for fetch only";
		try {
			getLogManager().logDebug("existsLOMSzuBVD("+mmBvdTest+") SELECT: "+strSelectStatement);

			BigDecimal bigLOM = mmBvdTest.getBnr();
			BigDecimal bigLOMS = mmBvdTest.getLom();
			Date datMeldedat = mmBvdTest.getDate();

			// Anlegen
			PreparedStatement stmtSelectStatement = getDatabase().getPreparedStatement("CON_TIERMELD", strSelectStatement);
			int i = 1;
			stmtSelectStatement.setBigDecimal(i++, bigLOM);
			stmtSelectStatement.setBigDecimal(i++, bigLOMS);
			stmtSelectStatement.setBigDecimal(i++, bigLOMS);
			stmtSelectStatement.setDate(i++, datMeldedat);

			// ----------------- Datenbank-Zugriff ---------------------
			ResultSet rsSelectStatement = getDatabase().executeProfiledQuery(stmtSelectStatement, strSelectStatement);
			// ----------------------------------------------------------
			// Hat geklappt, ablegen
			int intAnzahl = 0;
			if (getDatabase().getProfiledNextResult(rsSelectStatement, "ZaltetoVeterinaere.existsLOMSzuBVD()") ) intAnzahl = rsSelectStatement.getInt(1);
			rsSelectStatement.close();
			rsSelectStatement = null;
			getLogManager().logDebug("ZaltetoVeterinaere.existsLOMSzuBVD() liefert "+intAnzahl+" Eintr"+(intAnzahl==1?"ag":"\u00e4ge"));

			return (intAnzahl > 0);

		} catch (SQLException ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] existsLOMSzuBVD() SQLException: $MESSAGE$", ex, 2);
		} catch (Exception ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] existsLOMSzuBVD() Exception: $MESSAGE$", ex, 2);
		}

	}

	/**
	 * Uses the case date as the report date too.
	 */
	protected void neuerVorgang(ZaltetoVetDaten vetDaten, int schwere, Date vorgDat, Tiermeldung myneTiermeldung) throws ZaltetoException {
		neuerVorgang(vetDaten, schwere, vorgDat, myneTiermeldung, vorgDat, null);
	}
	/**
	 * Same as above, with a comment that is stored trimmed.
	 */
	protected void neuerVorgang(ZaltetoVetDaten vetDaten, int schwere, Date vorgDat, Tiermeldung myneTiermeldung, String mykeKommentar) throws ZaltetoException {
		neuerVorgang(vetDaten, schwere, vorgDat, myneTiermeldung, vorgDat, mykeKommentar);
	}
	/**
	 * The single place where cases are created. It rejects a missing report, drops cases before
	 * getVetMeldStart and defers cases beyond their deadline; otherwise it builds a Vet_Vorg and
	 * adds it to vetDaten.
	 */
	protected void neuerVorgang(ZaltetoVetDaten vetDaten, int schwere, Date vorgDat, Tiermeldung myneTiermeldung, Date dateTiermeldDat, String mykeKommentar) throws ZaltetoException {
		// 1) Plausinummer zur Konstante
		int intPlausiNr = HitPlausi.sintGetPlausiNrForConst(schwere);

		// 2) ohne Tiermeldung kein Vorgang
		if (myneTiermeldung == null) throw new ZaltetoException("Ein neuer Vet_Vorg (Plausi "+intPlausiNr+") "+
					"zur LOM "+vetDaten.objThisTier.getLom()+" ohne Tiermeldung ist nicht m\u00f6glich!", 
					2);

		// 3) zu alte Vorgänge werden nicht angelegt
		if (vorgDat.before(getParams().getVetMeldStart())) {
			// A case that is too old gets neither a case nor a Wiedervorlage.
			getLogManager().logImportant("Vet_Vorg (Plausi "+intPlausiNr+") zu alt: Datum="+vorgDat+", Meldung="+myneTiermeldung);
			return;
		}

		// 3a) Meldefrist: für einzelne Plausis betriebsbezogen, sonst allgemein
		java.sql.Date datMeldefrist = null;
		// These constants have farm-specific deadlines; other constants, and farms without an
		// entry, use the general deadline.
		if (schwere == 5960 || schwere == 5975 || schwere == 5976
				|| schwere == 6005 || schwere == 6007 || schwere == 6009) {
			datMeldefrist = objThisMeldefristen.getMeldefristDate(myneTiermeldung.getBnr(), schwere);
		}
		if (datMeldefrist == null) datMeldefrist = getMeldefrist(schwere);

		// 3b) muss noch warten?
		if (Util.getMaxDate(vorgDat, dateTiermeldDat).getTime() > datMeldefrist.getTime()) {
			// A deferred case resubmits the animal after one day and adds no case now. When stored
			// cases are read, a matching stored case is then missing from the computed list and
			// gets cancelled. Example: case date 10.3. and deadline 8.3.: deferred.
			vetDaten.setWiedervorlageTier(myneTiermeldung, 1);
			getLogManager().logDebug("Wiedervorlage für LOM "+vetDaten.objThisTier.getLom()+" für Plausi "+intPlausiNr+" (Vorgang erst für Meldungen <= "+datMeldefrist+")");
			return;
		}

		// 4) neuer Vet_Vorg
		Vet_Vorg mmVetVorg = new Vet_Vorg(myneTiermeldung.getLom());
		// The severity comes from DataTable, using the external number and the constant's default
		// severity.
		mmVetVorg.setTiermeldung((short)intPlausiNr, DataTable.getSchwere((short)intPlausiNr, (short)(HitPlausi.sintGetPlausiSchwereForConst(schwere))), myneTiermeldung);
		mmVetVorg.setVetVorgDat(vorgDat);

		if (mykeKommentar!=null) mmVetVorg.setKommentar(mykeKommentar.trim());

		getLogManager().logDebug("Neuer Vet_Vorg angelegt: "+mmVetVorg.toString());

		// 5)
		vetDaten.addVorgang(mmVetVorg, getClientData() );
	}

	/**
	 * <p>Geht in der Datenbank nach der für die LOM nächsthöheren laufenden Nummer</p>
	 */

	protected short getNaechsteLfdNr() throws ZaltetoException {
		// Binds null as the LOM.
		return getNaechsteLfdNr(null);
	}

	protected short getNaechsteLfdNr(BigDecimal bigLOMin) throws ZaltetoException {
		// Takes the maximum over all rows, including cancelled ones, because there is no SYS_BIS
		// filter, so numbers are never reused. Example: a stored maximum of 7 gives 8; no rows
		// give 1.
		String strSelectStatement = 
			"select max(VORGLFN) "+
			"from "+strThisDatabasePrefix+"VET_VORG "+
			"where LOM = ? "+
			"for fetch only";

		try {
			// Anlegen
			PreparedStatement stmtSelectStatement = getDatabase().getPreparedStatement("CON_VETVORG", strSelectStatement);
 			stmtSelectStatement.setBigDecimal(1,bigLOMin);

			// ----------------- Datenbank-Zugriff ---------------------
			ResultSet rsSelectStatement = getDatabase().executeProfiledQuery(stmtSelectStatement, strSelectStatement);
			// ----------------------------------------------------------

			if ( getDatabase().getProfiledNextResult(rsSelectStatement, "ZaltetoVeterinaere.getNaechsteLfdNr()") ) {
				// A NULL maximum means the LOM has no rows yet.
				shortThisNewLfdNr = rsSelectStatement.getShort(1);
				// Noch kein Vorgang zur LOM: bei 0 beginnen
				if (rsSelectStatement.wasNull()) shortThisNewLfdNr = 0;
			} else {
				shortThisNewLfdNr = 0;
			}

			rsSelectStatement.close();
			rsSelectStatement = null;

		} catch(SQLException ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] getNaechsteLfdNr() SQLException: $MESSAGE$", ex, 2);
		} catch (Exception ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] getNaechsteLfdNr() Exception: $MESSAGE$", ex, 2);
		}

		shortThisNewLfdNr++;
		getLogManager().logDebug("Nächste neue LfdNr für LOM "+bigLOMin+": "+shortThisNewLfdNr);
		return shortThisNewLfdNr;
	}

    /**
     * Gleicht die berechneten Vorgaenge der uebergebenen LOM mit den gespeicherten ab:
     * bereits vorhandene bleiben, nicht mehr berechnete alte werden storniert, neue eingefuegt.
     */
    private void verarbeiteVorgaenge(BigDecimal lom, ArrayBuffer berechneteVorgaenge) throws ZaltetoException {
        try {
            ArrayBuffer otherLoms=new ArrayBuffer(0);
            getLogManager().logInfo(berechneteVorgaenge.size() + " Vorgänge zu verarbeiten.");
            for (int i=0; i < berechneteVorgaenge.size(); i++) {
                Vet_Vorg vorg=(Vet_Vorg)berechneteVorgaenge.get(i);
                // Computed entries may belong to other LOMs; their stored entries are read too, so
                // they take part in matching and cancelling. Each other LOM is collected only
                // once, so its stored entries are read only once.
                if (vorg.getLom().compareTo(lom)!=0 && !otherLoms.contains(vorg.getLom())) {
                    otherLoms.add(vorg.getLom());
                }
                getLogManager().logInfo("VET_VORG: "+vorg);
                getStatistik().incVetCalculated(vorg.getPlausiNr());
            }
            // Stored cases are read and matched when the parameter asks for it or when no VET_VORG
            // file name is configured; otherwise every computed case is inserted without
            // comparison.
            boolean vetIgnore=getParams().hasToReadVetVorgs();
            if (!getParams().hasVetVorgFilename()) {
                vetIgnore=true;
            }
            boolean vorgangChanged=false;
            if (vetIgnore) {
                // alle alten Vorgaenge einlesen
                ArrayBuffer alteVorgaenge=getVetVorgs(lom);
                for (int i=0; i < otherLoms.size(); i++) {
                    alteVorgaenge.addAll(getVetVorgs((BigDecimal)otherLoms.get(i)));
                }
                int intELEMENTZAHL_MELDUNGS_LIST=berechneteVorgaenge.size();
                int intELEMENT_ANZAHL_DB_VORG = alteVorgaenge.size();
                for (int i=0;i < intELEMENT_ANZAHL_DB_VORG;i++) {
                    Vet_Vorg alteVorg = (Vet_Vorg)alteVorgaenge.get(i);
                    getLogManager().logInfo("ALT: "+alteVorg);
                    getStatistik().incVetOld(alteVorg.getPlausiNr());
                }
                for (int i=0; i < intELEMENTZAHL_MELDUNGS_LIST; i++) {
                    Vet_Vorg newVorg=(Vet_Vorg)berechneteVorgaenge.get(i);
                    // indexOf relies on Vet_Vorg.equals to decide what counts as the same case.
                    int vorgPos=alteVorgaenge.indexOf(newVorg);
                    getLogManager().logDebug("Vergleich berechneter Vorgang '"+newVorg
                            +"' mit alten: "+((vorgPos==-1)?"nicht gefunden":("an Position "+vorgPos)));
                    if (vorgPos!=-1) {
                        Vet_Vorg oldVorg=(Vet_Vorg)alteVorgaenge.get(vorgPos);
                        // On a match the stored row is kept: the computed case takes its number
                        // and both leave their lists, so the case is neither cancelled nor
                        // inserted.
                        newVorg.setLfdNr(oldVorg.getLfdNr());
                        berechneteVorgaenge.remove(i);
                        alteVorgaenge.remove(vorgPos);
                        intELEMENTZAHL_MELDUNGS_LIST=berechneteVorgaenge.size();
                        // Restarts at 0 because the removal shifted the indexes. Example: with 3
                        // computed cases and a match at index 1, the scan restarts over the
                        // remaining 2.
                        i=-1; // Suche von vorn beginnen
                        getLogManager().logImportant("VET_VORG EXISTIERT BEREITS: "+oldVorg);
                    } else {
                        getLogManager().logInfo("NEUER VET_VORG: "+newVorg);
                    }
                }
                getLogManager().logInfo(alteVorgaenge.size()+" alte Vorgänge zum echten Stornieren.");
                for (int i=0;i<alteVorgaenge.size();i++) {
                    getLogManager().logInfo("ALT: "+alteVorgaenge.get(i).toString());
                }
                // Runs before cancelling, so statuses can be taken from old rows that are about to
                // be cancelled.
                uebertrageStatiGleichartigerVorgaenge(berechneteVorgaenge,alteVorgaenge);
                for (int i=0; i < alteVorgaenge.size(); i++) {
                    Vet_Vorg oldVorg=(Vet_Vorg)alteVorgaenge.get(i);
                    storniereVorgang(oldVorg);
                    vorgangChanged=true;
                    getStatistik().incVetStorno(oldVorg.getPlausiNr());
                }
            } else {
                getLogManager().logImportant("LOM "+lom+" ohne Abgleich mit alten Vet_Vorgs!");
            }
            getLogManager().logInfo(berechneteVorgaenge.size()+" berechnete Vorgänge zum Einfügen");
            for (int i=0;i<berechneteVorgaenge.size();i++) {
                getLogManager().logInfo("NEU: "+berechneteVorgaenge.get(i).toString());
            }
            for (int i=0; i < berechneteVorgaenge.size(); i++) {
                Vet_Vorg newVorg=(Vet_Vorg)berechneteVorgaenge.get(i);
                // Each remaining computed case gets a fresh number in fuegeVorgangEin.
                fuegeVorgangEin(newVorg);
                vorgangChanged=true;
                getStatistik().incVetInsert(newVorg.getPlausiNr());
            }
            // vorgangChanged makes this LOM count toward the commit batch.
            commitVorgang(lom, vorgangChanged,false);
        } catch (SQLException sqx) {
            throw new ZaltetoException("[ZaltetoVeterinaere] verarbeiteVorgaenge("+lom+", "+berechneteVorgaenge.size()+" Vorgänge) "+
                    "SQLException: $MESSAGE$",sqx,2);
        } catch (ClassNotFoundException cnf) {
            throw new ZaltetoException("[ZaltetoVeterinaere] verarbeiteVorgaenge("+lom+", "+berechneteVorgaenge.size()+" Vorgänge) "+
                    "ClassNotFoundException: $MESSAGE$",cnf,2);
        }
    }

    /** Übertrage die Status alter Vorgänge auf gleichartige neu berechnete Vorgänge der gleichen(!) LOM
     * und BNR. Derzeit nur 6026 zu 5949.
     */
    private void uebertrageStatiGleichartigerVorgaenge(ArrayBuffer calculatedVorgs, ArrayBuffer alteVorgs) {
        // Holds the external numbers of an old and a new constant.
        class Translate {
            public int intPlausiVon;
            public int intPlausiNach;
            public Translate(int from, int to) {
                intPlausiVon=HitPlausi.sintGetPlausiNrForConst(from);
                intPlausiNach=HitPlausi.sintGetPlausiNrForConst(to);
            }
        }
        // from 6026 to 5949

        Translate[] aTranslates=new Translate[]{
                new Translate(6026, 5949)
        };
        if (aTranslates.length==0) {
            return;
        }
        
        for (int i=0; i<alteVorgs.size(); i++) {
            for (int j=0; j<calculatedVorgs.size(); j++) {
                Vet_Vorg calcVorg=(Vet_Vorg)calculatedVorgs.get(j);
                Vet_Vorg oldVorg=(Vet_Vorg)alteVorgs.get(i);
                // Only rows with the same BNR and LOM are paired; old rows with status 0 are
                // skipped.
                if (calcVorg.getTiermeldung().getBnr().compareTo(oldVorg.getTiermeldung().getBnr())==0
                    && calcVorg.getLom().compareTo(oldVorg.getLom())==0) {
                        if (oldVorg.getStatus()==0) continue;

                    int iTranslate=-1;
                    for (int k=0; k<aTranslates.length; k++) {
                            // Only the pair old 6026 → new 5949 is translated.
                            if (aTranslates[k].intPlausiVon==oldVorg.getPlausiNr()
                                && aTranslates[k].intPlausiNach==calcVorg.getPlausiNr()) {
                                iTranslate=aTranslates[k].intPlausiNach;
                                break;
                            }
                        }

                        // A resubmitted old row gives 197 and a processed one gives 297; any other
                        // status sets 0. The first matching computed case takes the status and
                        // ends the search for this old row.
                        if (iTranslate!=-1) {
                            // Status des alten Vorgangs auf den neu berechneten uebertragen
                            if (oldVorg.isStatusWVL()) {
                            calcVorg.setStatus((short)197);
                            getLogManager().logImportant("Erhält 'war bereits wiedervorgelegt'-Status: "+calcVorg);
                            break;
                        } else if (oldVorg.isStatusBearbeitet()) {
                            calcVorg.setStatus((short)297);
                            getLogManager().logImportant("Erhält 'war bereits bearbeitet'-Status: "+calcVorg);
                            break;
                        }
                    calcVorg.setStatus((short)0);
                            break;
                }
                }
            }
        }
    }
    /**
     * Holt alle gueltigen VET_VORG-Saetze der übergebenen LOM aus der Datenbank.
     */
    private ArrayBuffer getVetVorgs(BigDecimal lom) throws SQLException, ClassNotFoundException, ZaltetoException {
        String statement="select LOM,VORGLFN,PLAUSINR,SCHWERE,ENTITY,BNR15,DATUM,DATA_VON,VBEA_STAT,VBEA_KOMM,"
                          +"MELD_BNR,MELD_MBN,MELD_DAT,MELD_WG,SYS_VON,SYS_BIS,SYS_CLUST,VORGDAT "
                +"from "+strThisDatabasePrefix+"VET_VORG "
                          +"where lom = ? "
                          +"and PLAUSINR between "+PLAUSI_START+" AND "+PLAUSI_ENDE+" "
                +"and SYS_BIS = '"+"2100-12-31-00.00.00.00000"+"' "
                +"order by VORGLFN for fetch only";
        getLogManager().logDebug("ZaltetoVeterinaere.getVetVorgs() SELECT: "+statement);
        PreparedStatement pstmtSelect=getDatabase().getPreparedStatement("CON_VETVORG",statement);
        pstmtSelect.setBigDecimal(1,lom);
        ResultSet rsSelect=getDatabase().executeProfiledQuery(pstmtSelect,statement);
        Tiermeldung tiermeldung=null;
        ArrayBuffer stack=new ArrayBuffer(0);
        int rowCount=0;
        while (getDatabase().getProfiledNextResult(rsSelect,"ZaltetoVeterinaere.getVetVorgs("+lom+")")) {
            getLogManager().logDebug(("ZaltetoVeterinaere.getVetVorgs() read LOM: "+rsSelect.getBigDecimal(1)+"/lfn="+rsSelect.getShort(2)));
            BigDecimal overlom=rsSelect.getBigDecimal(1);
            // The entity name in column 5 chooses the report type. Columns 6, 7, 11 and 8 supply
            // BNR15, DATUM, MELD_BNR and DATA_VON, and -1 marks columns that are not read.
            tiermeldung=TiermeldungFactory.createFromResultSet(TiermeldungFactory.getTypID(rsSelect.getString(5).trim()),
                                                               rsSelect,lom,6,7,11,8,-1,-1,getClientData());
            // The case takes its LOM from the row, while the report gets the requested LOM.
            Vet_Vorg vorg=new Vet_Vorg(overlom);
            vorg.setTiermeldung(rsSelect.getShort(3),rsSelect.getShort(4),tiermeldung);
            vorg.setLfdNr(rsSelect.getShort(2));
            vorg.setStatus(rsSelect.getShort(9));
            vorg.setKommentar(rsSelect.getString(10));
            vorg.setMeldBnr(rsSelect.getBigDecimal(11));
            vorg.setMeldMbn(rsSelect.getShort(12));
            vorg.setMeldDat(rsSelect.getDate(13));
            vorg.setMeldWeg(rsSelect.getShort(14));
            vorg.setSysVon(rsSelect.getTimestamp(15));
            vorg.setSysBis(rsSelect.getTimestamp(16));
            vorg.setSysClust(rsSelect.getShort(17));
            vorg.setVetVorgDat(rsSelect.getDate(18));
            stack.add(vorg);
            rowCount++;
        }
        rsSelect.close();
        rsSelect=null;
        getDatabase().addstat(14,stack.size());
        // Guards that every row read was also collected, with level 4.
        if (stack.size()!=rowCount) {
            throw new ZaltetoException("[ZaltetoVeterinaere] getVetVorgs("+lom+"): Die Anzahl eingelesener Vorgänge stimmt nicht (mehr)! "
                                      +"Soll: "+rowCount+", Ist: "+stack.size(),4);
        }
        getLogManager().logDebug("ZaltetoVeterinaere.getVetVorgs(): "+stack.size()+" Stück");
        return stack;
    }
    /**
     * Fuegt einen Vorgang in die Datenbank ein, sorgt dafuer, dass der Lfdnr eindeutig ist.
     */
    private void fuegeVorgangEin(Vet_Vorg vorg) throws ZaltetoException {
        // The MELD columns are fixed to 0, 0, CURRENT DATE and 0; thirteen placeholders remain.
        String statement="insert into "+strThisDatabasePrefix+"VET_VORG("
                +"LOM,VORGLFN,PLAUSINR,SCHWERE,ENTITY,BNR15,DATUM,DATA_VON,VBEA_STAT,"
                +"MELD_BNR,MELD_MBN,MELD_DAT,MELD_WG,SYS_BIS,SYS_CLUST,VORGDAT,VBEA_KOMM) "
                +"values(?,?,?,?,?,?,?,?,?,0,0,CURRENT DATE,0,?,?,?,?)";
        Tiermeldung tiermeldung=vorg.getTiermeldung();
        try {
            // Each insert gets a freshly read number.
            vorg.setLfdNr(getNaechsteLfdNr(tiermeldung.getLom()));
            if (!getVetVorgLog().isLogging()) {
                PreparedStatement pstmt=getDatabase().getPreparedStatement("CON_VETVORG",statement);
                pstmt.setBigDecimal(1,tiermeldung.getLom());
                pstmt.setShort(2,vorg.getLfdNr());
                pstmt.setShort(3,vorg.getPlausiNr());
                pstmt.setShort(4,vorg.getSchwere());
                pstmt.setBigDecimal(6,tiermeldung.getBnr());
                pstmt.setString(5,tiermeldung.getEntity());
                pstmt.setDate(7,tiermeldung.getDate());
                pstmt.setTimestamp(8,tiermeldung.getSysVon());
                pstmt.setShort(9,vorg.getStatus());
                pstmt.setTimestamp(10,ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
                pstmt.setInt(11,vorg.getSysClust());
                pstmt.setDate(12,vorg.getVetVorgDat());
                pstmt.setBigDecimal(1,tiermeldung.getLom());
                pstmt.setShort(2,vorg.getLfdNr());
                pstmt.setShort(3,vorg.getPlausiNr());
                pstmt.setShort(4,vorg.getSchwere());
                pstmt.setBigDecimal(6,tiermeldung.getBnr());
                pstmt.setString(5,tiermeldung.getEntity());
                pstmt.setDate(7,tiermeldung.getDate());
                pstmt.setTimestamp(8,tiermeldung.getSysVon());
                pstmt.setShort(9,vorg.getStatus());
                pstmt.setTimestamp(10,ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
                pstmt.setInt(11,vorg.getSysClust());
                pstmt.setDate(12,vorg.getVetVorgDat());
                // A null comment is stored as an empty string.
                pstmt.setString(13,vorg.getKommentar()==null ? "" : vorg.getKommentar());
                // The number is parameter 2, which the retry rewrites on a duplicate key.
                insertVorgnrDuplicateSafe(pstmt,statement,vorg,2);
                getDatabase().addstat(16,1);
            } else { 
                getVetVorgLog().fill(0,"INSERT");
                getVetVorgLog().fill(1,tiermeldung.getLom().toString());
                getVetVorgLog().fill(2,Short.toString(vorg.getLfdNr()));
                getVetVorgLog().fill(3,Short.toString(vorg.getPlausiNr()));
                getVetVorgLog().fill(5,tiermeldung.getBnr().toString());
                getVetVorgLog().fill(4,tiermeldung.getEntity());
                getVetVorgLog().fill(6,HitSimpleDTS.sstrToDb2String(tiermeldung.getDate()));
                getVetVorgLog().fill(7,HitSimpleDTS.sstrToDb2String(tiermeldung.getSysVon()));
                getVetVorgLog().fill(8,Short.toString(vorg.getStatus()));
                getVetVorgLog().fill(9,vorg.getKommentar());
                getVetVorgLog().fill(10,HitSimpleDTS.sstrToDb2String(vorg.getVetVorgDat()));
                getVetVorgLog().flush();
            }
            getLogManager().logImportant("DB2 VET_VORG EINGEFÜGT: "+vorg);
        } catch (SQLException sqx) {
                // Online runs stop with level 2; other runs log the failure and resubmit the
                // animal the next day.
                if ((getParams().isOnlineZalteto())) {
                throw new ZaltetoException("[ZaltetoVeterinaere] fuegeVorgangEin("+vorg.toString()+") SQLException: $MESSAGE$",sqx,2);
            } else {
                getLogManager().logWarning("DB2 VET_VORG INSERT fehlgeschlagen -> Wiedervorlage: "+vorg+" [" +sqx.getMessage()+ "]");
                processWiedervorlage(tiermeldung,1);
            }
        } catch (Exception x) {
            throw new ZaltetoException("[ZaltetoVeterinaere] fuegeVorgangEin("+vorg.toString()+") Exception: $MESSAGE$",x,2);
        }
    }

    /** Fuehrt das Insert aus; bei DUPLICATE KEY wird bis zu fuenfmal mit der naechsten
     * freien Vorgangsnummer wiederholt.
     */
    private void insertVorgnrDuplicateSafe(PreparedStatement stmtInsertVorg, String sql, Vet_Vorg vorg, int parameterIndex) throws SQLException, ZaltetoException {
        // -803 is the DB2 code for a duplicate key. There are up to five retries after the first
        // attempt, six attempts in all, each with a newly read next number.
        int tries=5;
        while (true) {
            try {
                getDatabase().executeProfiledUpdate(stmtInsertVorg,sql);
                return;
            } catch (SQLException sqx) {
                if (sqx.getErrorCode()==-803) { // DUPLICATE KEY
                    if (tries==0) {
                        throw sqx;
                    } else {
                        tries--;
                        BigDecimal lom=vorg.getTiermeldung().getLom();
                        StringBuffer remarks=new StringBuffer("DUPLICATE KEY: ");
                        remarks.append("Vorgang für LOM "+lom+" mit #"+vorg.getLfdNr()+" konnte nicht angelegt werden, ");
                        vorg.setLfdNr(getNaechsteLfdNr(lom));
                        // Writes the new number into the number parameter before retrying.
                        stmtInsertVorg.setInt(parameterIndex,vorg.getLfdNr());
                        remarks.append("neu versuchen mit #"+vorg.getLfdNr()+".");
                        getLogManager().logAlways(remarks.toString());
                        getLogManager().flush();
                    }
                } else {
                    throw sqx;
                }
            }
        }
    }
    /** Storniert den übergebenen Vorgang, indem SYS_BIS auf den aktuellen Zeitpunkt gesetzt wird.
     */
    private void storniereVorgang(Vet_Vorg vorg) throws ZaltetoException {
        // Cancels only the valid row with this LOM and number; the row stays as history with
        // SYS_BIS set to now.
        String statement="update "+strThisDatabasePrefix+"VET_VORG "
                +"set SYS_BIS = CURRENT TIMESTAMP "
                +"where LOM=? and VORGLFN=? and SYS_BIS='"+"2100-12-31-00.00.00.00000"+"'";
        Tiermeldung tiermeldung=vorg.getTiermeldung();
        try {
            if (!getVetVorgLog().isLogging()) {
                PreparedStatement pstmt=getDatabase().getPreparedStatement("CON_VETVORG",statement);
                pstmt.setBigDecimal(1,tiermeldung.getLom());
                pstmt.setShort(2,vorg.getLfdNr());
                int cnt=getDatabase().executeProfiledUpdate(pstmt,statement);
                // Zero or more than one affected row is logged as a warning, not thrown.
                if (cnt<1) {
                    getLogManager().logWarning("DB2 VET_VORG STORNO fehlgeschlagen -> nicht gefunden: "+vorg);
                } else if (cnt>1) {
                    getLogManager().logWarning("DB2 VET_VORG STORNO fehlgeschlagen -> zuviel(!) storniert für "+vorg);
                }
            getDatabase().addstat(18,cnt);
            } else {
                getVetVorgLog().fill(0,"STORNO");
                getVetVorgLog().fill(1,tiermeldung.getLom().toString());
                getVetVorgLog().fill(2,Short.toString(vorg.getLfdNr()));
                getVetVorgLog().fill(3,Short.toString(vorg.getPlausiNr()));
                getVetVorgLog().fill(5,tiermeldung.getBnr().toString());
                getVetVorgLog().fill(4,tiermeldung.getEntity());
                getVetVorgLog().fill(6,HitSimpleDTS.sstrToDb2String(tiermeldung.getDate()));
                getVetVorgLog().fill(7,HitSimpleDTS.sstrToDb2String(tiermeldung.getSysVon()));
                getVetVorgLog().fill(8,Short.toString(vorg.getStatus()));
                getVetVorgLog().fill(9,vorg.getKommentar());
                getVetVorgLog().fill(11,vorg.getMeldBnr().toString());
                getVetVorgLog().fill(12,Short.toString(vorg.getMeldMbn()));
                getVetVorgLog().fill(13,HitSimpleDTS.sstrToDb2String(vorg.getMeldDat()));
                getVetVorgLog().fill(14,Short.toString(vorg.getMeldWeg()));
                getVetVorgLog().flush();
            }
            getLogManager().logImportant("DB2 VET_VORG STORNIERT: "+vorg);
        } catch (SQLException sqx) {
                // Online runs throw; other runs resubmit the animal, and non-SQL errors roll back
                // CON_VETVORG.
                if ((getParams().isOnlineZalteto())) {
                    throw new ZaltetoException("[ZaltetoVVVO] storniereVorgang("+vorg+") SQLException: $MESSAGE$",sqx,2);
                } else {
                    getLogManager().logWarning("DB2 VET_VORG STORNO fehlgeschlagen -> Wiedervorlage: "+vorg+" [" +sqx.getMessage()+ "]");
                    processWiedervorlage(tiermeldung,1);
                }
        } catch (Exception x) {
            try {
                getDatabase().profiledRollback("CON_VETVORG");
            } catch (Exception nx) {}
            throw new ZaltetoException("[ZaltetoVVVO] storniereVorgang("+vorg+") Exception: $MESSAGE$",x,2);
        }
    }
    /** Committet die VET_VORG-Aenderungen, sobald die Anzahl der Commit-Schritte erreicht,
     * die maximale Verzoegerung abgelaufen oder ein Commit erzwungen ist.
     */
    private void commitVorgang(BigDecimal lom, boolean vorgangChanged, boolean forceCommit) throws ZaltetoException {
        long timeNow=StopWatch.now();
        // The first change after a commit restarts the step count and the deadline. Calls without
        // a change and without pending changes return at once.
        if (intThisChangeCounter==0 && !forceCommit) {
            if (!vorgangChanged) {
                return;
            }
            intThisRemainingCommitSteps=getParams().getCommitSteps();
            longThisNextCommitTime=timeNow+1000L*getParams().getCommitMaxDelay();
        }
        if (vorgangChanged) {
            intThisChangeCounter++;
        }
        // Example with getCommitSteps() = 3: changed LOMs 1 to 3 count the steps down from 3 to 0,
        // and the 4th changed LOM commits. Unchanged LOMs in between commit only once the delay
        // has passed.
        if (forceCommit || vorgangChanged || longThisNextCommitTime<timeNow) {
            // Commits when the steps reach 0, the deadline has passed or a commit is forced.
            if (intThisRemainingCommitSteps==0 || longThisNextCommitTime<timeNow || forceCommit) {
                if (!getVetVorgLog().isLogging()) {
                    try {
                        getDatabase().profiledCommit("CON_VETVORG");
                        getLogManager().logDebug("VET_VORG committed.");
                        getLogManager().flush();
                        getDatabase().addstat(20,1);
                    } catch (SQLException sqx) {
                        throw new ZaltetoException("[ZaltetoVeterinaere] Vorgangs-Commit fehlgeschlagen.", sqx, 4);
                    }
                } else {
                    getVetVorgLog().fill(0,"COMMIT");
                    getVetVorgLog().fill(4,"VET_VORG");
                    getVetVorgLog().flush();
                }
                intThisRemainingCommitSteps=getParams().getCommitSteps();
                longThisNextCommitTime=timeNow+1000L*getParams().getCommitMaxDelay();
                intThisChangeCounter=0;
                // After each commit, Util.shouldTerminate may stop the run with level 3; cleanup
                // skips this check by passing null.
                if (lom!=null && Util.shouldTerminate(lom, getClientData())) {
                    throw new ZaltetoException("Zalteto terminated.", 3);
                }
            }
            // Also decremented right after a commit, so the counter holds one less than the
            // configured steps until the next first change resets it.
            intThisRemainingCommitSteps--;
        }
    }
}
