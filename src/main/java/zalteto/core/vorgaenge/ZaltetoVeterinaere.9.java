package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.SchlachtBSETestKopplung;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungFactory;
import zalteto.core.meldungen.ZoonoseTbcRind;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Objects;

public class ZaltetoVeterinaere extends ClientStatic {
  private String strThisDatabasePrefix;
  private Timestamp objThisZaltetoStartTS = null;

  // ZO_TB_RIND-Tests werden erst ab diesem Datum berücksichtigt
  private static final Date ZO_TBC_RIND_START_DATE = HitConsts.scobjData01012010;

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

    // Bit flag set by the first test dated on or after the start date. Tests with no date never
    // set it. If no such test exists, the whole check is skipped.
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
      public Haltung objHaltung;
      public int intTage;
      public Date objEndeDat;
    }
    // Bestimme den Halter, mit dem zusätzlich verkettet wird:
    // die erste akzeptierte Haltung, ersetzt durch eine längere,
    // deren Ende höchstens 30 Tage zurückliegt

    Haltedauer objMaxHaltedauer = null;
    Haltedauer objHaltedauer;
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

        if (objHaltung.objThisTiermeldungAbgang == null) {
          // ohne Abgang: heute als Enddatum nehmen
          objHaltedauer.objEndeDat = objToday;
        } else
          objHaltedauer.objEndeDat = objHaltung.objThisTiermeldungAbgang.getDate();

        // nehme Haltedauer als Tage zwischen Zugang und Ende
        objHaltedauer.intTage =
            HitSimpleDTS.sintTagesDiffenenz(objHaltung.objThisTiermeldungZugang.getDate(), objHaltedauer.objEndeDat);

        // Days from the end of the holding to today. An open holding ends today, which gives 0.
        int intHeuteVon = HitSimpleDTS.sintTagesDiffenenz(objHaltedauer.objEndeDat, objToday);

        // The first accepted Haltung is taken whatever its end date. Later ones replace it only if
        // they end no more than 30 days before today and last longer. Example: holdings of 100
        // days ending 10 days ago and 200 days ending 40 days ago give the 100-day holding, unless
        // the 200-day one was the first accepted.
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
    if (objMaxHaltedauer != null) {
      // The Abgang is preferred as the message for the Halter. The Zugang is used only for an open
      // holding.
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
      // Uses the non-short-circuit & operator, so isPositiv and getMethodeVorgang are both
      // evaluated even when the first operand is already false.
      if (objFirst9697 == null && objZO_TB_RIND.isPositiv(true) &
          objZO_TB_RIND.getMethodeVorgang() == 1) {
        getLogManager().logInfo("Vorgang 9697 für ZO_TB_RIND: " + objZO_TB_RIND.toString());

        neuerVorgang(objZaltetoVetDaten, 6027, objZO_TB_RIND.getDate(), objZO_TB_RIND);
        // The Halter is linked only when its BNR differs from the BNR of the test, so the same
        // farm never gets the Vorgang twice. Objects.equals also covers a null BNR.
        if (objTiermeldungLetzterHalter != null && !Objects.equals(objTiermeldungLetzterHalter.getBnr(), objZO_TB_RIND.getBnr()))
          neuerVorgang(objZaltetoVetDaten, 6027, objZO_TB_RIND.getDate(), objTiermeldungLetzterHalter);

        objFirst9697 = objZO_TB_RIND; // Merker, daß 9697 bereits angelegt
      }

      // Method 2 checks isPositiv(false) and creates Vorgang 5950 for the test only, with no link
      // to the Halter.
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
    // Goes backwards so that the first match is the most recent accepted Haltung.
    for (int i = objHaltungen.size() - 1; i >= 0; i--) {
      Haltung objHaltung = (Haltung) objHaltungen.get(i);
      if (objHaltung.intThisEtikTyp == 2 &&
          objHaltung.intThisHaltTyp == 5 &&
          objHaltung.objThisTiermeldungZugang != null) {

        Tiermeldung objTiermeldungAbgang = objHaltung.objThisTiermeldungAbgang;
        Tiermeldung objTiermeldungZugang = objHaltung.objThisTiermeldungZugang;

        getLogManager().logInfo("ACCEPT: " + objHaltung.toString());

        // A Haltung whose Abgang has entity code 8 or 10 is skipped, and the search moves on to
        // the Haltung before it.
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
      // Every result of 2 or 3 from the start date on creates a Vorgang, not just the first one,
      // so several tests give several 6027 Vorgänge.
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
      // Only pairs that consist of nothing but an Abgang are filtered by BNR15. Pairs that have a
      // Zugang are always kept.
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
      if (objTiermeldungenPaar.objThisTiermeldungZugang != null && objTiermeldungenPaar.objThisTiermeldungAbgang != null) {
        // Both bounds are inclusive: Zugang <= event <= Abgang.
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

        // An open pair ends at the next pair. If the next pair holds both messages, the earlier of
        // its two dates is the end. If the next pair holds only an Abgang, that Abgang is the end
        // and the next pair is returned too.
        if (objTiermeldungenPaar.objThisTiermeldungAbgang == null) {
          // gucke nach Element danach!
          if (i == buffBestandsPaare.size() - 1) { // es gibt kein Element danach
            // The last open pair has no upper bound, so any event on or after its Zugang matches.
            if (!datEreignis.before(objTiermeldungenPaar.objThisTiermeldungZugang.getDate())) { // >=
              if (!buffReturn.contains(objTiermeldungenPaar))
                buffReturn.add(objTiermeldungenPaar);
            }
          } else { // es gibt noch ein Element
            // This relies on the pairs being in time order, since the next pair's date is used as
            // the end of the current one.
            TiermeldungenPaar objTiermeldungenPaarDanach = (TiermeldungenPaar) buffBestandsPaare.get(i + 1);
            Date datAbgang = null;
            boolean bUePaar = false;
            if (objTiermeldungenPaarDanach.objThisTiermeldungZugang != null) {
              if (objTiermeldungenPaarDanach.objThisTiermeldungAbgang != null) {
                if (objTiermeldungenPaarDanach.objThisTiermeldungAbgang.getDate().before(
                    objTiermeldungenPaarDanach.objThisTiermeldungZugang.getDate())) {
                  datAbgang = objTiermeldungenPaarDanach.objThisTiermeldungAbgang.getDate();
                } else {
                  datAbgang = objTiermeldungenPaarDanach.objThisTiermeldungZugang.getDate();
                }
              } else // normaler Zugang
                datAbgang = objTiermeldungenPaarDanach.objThisTiermeldungZugang.getDate();
            } else { // nur Abgang im nächsten Paar
              // This assumes a pair with no Zugang always has an Abgang. Empty pairs would throw
              // here, because they are only skipped when they are the current pair.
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
            // A leading pair with only an Abgang has no lower bound.
            if (!datEreignis.after(objTiermeldungenPaar.objThisTiermeldungAbgang.getDate())) { // <=
              if (!buffReturn.contains(objTiermeldungenPaar))
                buffReturn.add(objTiermeldungenPaar);
            }
          } else { // es gibt noch ein Element
            TiermeldungenPaar objTiermeldungenPaarDavor = (TiermeldungenPaar) buffBestandsPaare.get(i - 1);
            Date datZugang = null;
            boolean bUePaar = false;
            // Mirror of the open-end case: the start is the later date of the previous pair. A
            // previous pair with only a Zugang supplies that Zugang as the start and is returned
            // as well, ahead of the current pair.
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
              // Throws NullPointerException if the previous pair is empty.
              datZugang = objTiermeldungenPaarDavor.objThisTiermeldungZugang.getDate();
              bUePaar = true; // vorheriges Paar mit aufnehmen
            }

            if (!datEreignis.before(datZugang) &&
                !datEreignis.after(objTiermeldungenPaar.objThisTiermeldungAbgang.getDate())) { // <=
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
    // A null Tiermeldung is a silent no-op; no row is selected or written.
    if (objTiermeldung == null) {
      return;
    }

    // Zero or negative deltas are rejected, so the new date always lies after the start of the
    // run.
    if (intDeltaDays < 1) {
      throw new IllegalArgumentException("Nur positive Werte zulässig.");
    }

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
      BigDecimal bnrLom = objTiermeldung.getLom();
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
        rs = getDatabase().executeProfiledQuery(preSelect, strDebugSQL);
        strOperation = "BEREITS VORHANDEN";
      } catch (SQLException se) {
        seFailed = se;
        strOperation = "[FAILED] SELECT from";
      }
      if (seFailed == null) {
        // Der erste Treffer hat das größte DATA_VON.
        if (rs.next()) {
          // Only moves DATA_VON later, never earlier. If the stored date is the same or later,
          // nothing is written, no commit follows, and strOperation stays "BEREITS VORHANDEN".
          if (timeThen.after(rs.getTimestamp(1))) {
            // When the VetVorg log is active, the statement is written to the log file instead of
            // running against the database. bActionOnDb is still set, so a COMMIT line is logged
            // as well.
            if (!getVetVorgLog().isLogging()) {
              preUpdate.setTimestamp(1, timeThen);
              preUpdate.setBigDecimal(2, bnrLom);
              preUpdate.setBigDecimal(3, bnr15);
              strDebugSQL = strUpdateSQL;
              try {
                int intRowUp = getDatabase().executeProfiledUpdate(preUpdate, strDebugSQL);
                // The update matches on LOM and BNR15 only, so every row for that pair gets the
                // new date. More than one row is reported as an error but is not rolled back.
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

      // Both a failed SELECT and a failed INSERT or UPDATE end up here and do not throw. The
      // record goes to the failure file and processing continues. A failed SELECT means rs stays
      // null and no write is tried.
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
      // The commit runs only after an INSERT or UPDATE was tried, even if that attempt failed.
      if (bActionOnDb) { // INSERT oder UPDATE veranlasst
        if (!getVetVorgLog().isLogging()) {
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
      // Any error outside the inner try blocks rolls back CON_TIERBETR. An error from the rollback
      // itself is swallowed so that the original cause is the one rethrown.
      try {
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

  private ArrayBuffer getBSETSLKsViaPID(BigDecimal objPIDBNR, String strPIDSUB) throws ZaltetoException {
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
        // The factory reads BNR15_TSLK, UNTS_NDAT, MELD_BNR and the SYS columns by position. The
        // remaining columns are filled in by hand below, so the column order of the SELECT must
        // not change.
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

}
