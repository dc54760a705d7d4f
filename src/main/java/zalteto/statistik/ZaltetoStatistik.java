/*
 * Runs five counting queries against the configured database at the same time and prints per-label
 * statistics as CSV-style text to standard output, with progress notes on standard error. main
 * loads parameters from an INI file, creates the database and calls go. main's finally block then
 * terminates any query thread still alive and releases the database. go starts all five
 * QueryThread objects at once, then waits for and consumes their results one after another,
 * folding each row into three HashTree objects keyed by the label from the static aobjLaender
 * table. Errors from the threads are collected and thrown together only after all output has been
 * written.
 */
package zalteto.statistik;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.db.Database;
import zalteto.core.param.ZaltetoParameters;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.HashTree;
import zalteto.core.util.StopWatch;
import zalteto.ini.IniDataManager;
import zalteto.ini.IniFileManager;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Das Hauptprogramm (main) der Zalteto-Statistik.<br>
 */
public class ZaltetoStatistik {

    // Globale Ressourcen:
    private static ClientData sobjThisClientData;

    // Konstanten:
    private static final String SPUFI_NEWLINE = " ";

    /**
     * Connection names, one per QueryThread. The TIERBETR name is also used to read the current
     * timestamp before that query's thread is started.
     */
    private static final String TIERBETR_CONNAME = "TIERBETR!";
    private static final String VORGANG_LOM_CONNAME = "VORGANG counting LOMs";
    private static final String VORGANG_PLAUSI_CONNAME = "VORGANG counting PLAUSI";
    private static final String VETVORG_LOM_CONNAME = "VET_VORG counting LOMs";
    private static final String VETVORG_PLAUSI_CONNAME = "VET_VORG counting PLAUSI";

    // Datenfelder:
    private static final int NUM_THREADS = 5;
    /**
     * go fills this in the order the threads are started. main's finally block reads it to stop
     * any thread still alive, so slots stay null if go fails before reaching them.
     */
    private QueryThread[] aobjThisThread = new QueryThread[NUM_THREADS];
    /**
     * Range table built by go and read by every row-processing loop; it is null until go has run
     * that far.
     */
    public static Bundeslaender[] aobjLaender;

    // Ausgabebezeichnungen:
    private static final int SYSBIS_GUELTIG = 0;
    /**
     * Index into SYSBIS_STRING, matching the 0/1 value that the VET_VORG PLAUSI query computes as
     * GUELTIG, where 0 means SYS_BIS equals the fixed end timestamp.
     */
    private static final int SYSBIS_STORNIERT = 1;
    private static final String[] SYSBIS_STRING = { "GUELTIG", "STORNIERT" };

    private static final int BEAGRUP_UNKNOWN = 0;
    private static final int BEAGRUP_NEU = 1;
    private static final int BEAGRUP_WIEDERVORLAGE = 2;
    private static final int BEAGRUP_BEARBEITET = 3;
    /**
     * Indexed by the group number go derives from VBEA_STAT: 1 for 0 to 99, 2 for 100 to 199, 3
     * for 200 and above, and 0 ("???") for negative values.
     */
    private static final String[] BEAGRUP_STRING = { "???", "NEU", "WIEDERVORLAGE", "ERLEDIGT" };

    /**
     * Einspringpunkt des Programmes.<br>
     * Optionaler Parameter in der CLI: Name der INI-Datei.
     */
    public static void main(String[] sargs) {
        // Created before the try so that the finally block can reach its thread array even when
        // setup throws.
        ZaltetoStatistik obj = new ZaltetoStatistik();
        try {
            ZaltetoParameters objParams = new ZaltetoParameters();
            // Logging and screen output are switched off before ClientData is built from these
            // parameters.
            objParams.setLogInactive();
            objParams.setScreenInactive();
            sobjThisClientData = new ClientData(objParams);
            // The first CLI argument replaces the INI file name. It has to be set before
            // IniDataManager fills the parameters on the next line, or the default file would be
            // read.
            if (sargs.length >= 1)
                IniFileManager.INIFILENAME = sargs[0];
            (new IniDataManager(sobjThisClientData)).fillZaltetoParameters(objParams);
            // The resulting parameters are echoed to standard error once the INI values are
            // applied.
            verbose(objParams.toString());
            // The database has to exist before go runs, because go fetches it from
            // sobjThisClientData.
            sobjThisClientData.createDatabase();
            obj.go(sargs);
        } catch (SQLException sqlx) {
            // Walks the SQLException chain so that every chained message is printed, not only the
            // first.
            for (SQLException sqlxNext = sqlx; sqlxNext != null; sqlxNext = sqlxNext.getNextException())
                System.err.println(sqlxNext.getMessage());
            sqlx.printStackTrace(System.err);
        } catch (ZaltetoException ax) {
            // getMessages also carries messages that go appended from further failed threads.
            System.err.println(ax.getMessages());
            ax.printStackTrace(System.err);
        } finally {
            try {
                // Stops threads that go started but has not yet terminated itself, for example
                // when go left through an exception before consuming every result.
                for (int i = 0; i < NUM_THREADS; i++) {
                    // Threads existieren erst, wenn go() sie angelegt hat
                    if (obj.aobjThisThread[i] != null && obj.aobjThisThread[i].isAlive())
                        obj.aobjThisThread[i].terminate();
                }
            } catch (ZaltetoException ax) {
                System.err.println("Thread termination failed: " + ax.getMessages());
            }
            try {
                // sobjThisClientData is null if the ZaltetoParameters or ClientData constructor
                // threw, and a NullPointerException would then escape the finally block.
                sobjThisClientData.getDatabase().cleanup();
                sobjThisClientData.discardDatabase();
            } catch (ZaltetoException ax) {
                System.err.println("Free Database failed: " + ax.getMessages());
            }
        }
    }

    /**
     * Hauptroutine der Statistik. Führt die benötigten SQL-Befehle nebenläufig aus, liest die Daten
     * ein und gibt die Ergebnisse aus.
     * 
     * @throws ZaltetoException Im Fehlerfall
     * @throws SQLException
     */
    private void go(String[] sargs) throws ZaltetoException, SQLException {
        // Repeats main's assignment of the INI file name; the parameters have already been read by
        // this point.
        if (sargs.length >= 1)
            IniFileManager.INIFILENAME = sargs[0];

        Database objDB = sobjThisClientData.getDatabase();
        String strQualifier = objDB.getQualifier();
        // This timestamp is printed as the "Stand" line before any query result.
        Timestamp tsThis = objDB.getCurrentTimestamp(TIERBETR_CONNAME);

        // Labels for the range table. The 15-digit ranges and their short counterparts share the
        // same labels, and the span 50 to 59 is split into two labels at 55.
        String SENSE_LAND1 = "DE 01";
        String SENSE_LAND2 = "DE 02";
        String SENSE_LAND3 = "DE 03";
        String SENSE_LAND4 = "DE 04";
        String SENSE_LAND5 = "DE 050";
        String SENSE_LAND6 = "DE 055";
        String SENSE_LAND7 = "DE 06";
        String SENSE_LAND8 = "DE 07";
        String SENSE_LAND9 = "DE 08";
        String SENSE_LAND10 = "DE 09";
        String SENSE_LAND11 = "DE 10";
        String SENSE_LAND12 = "DE 11";
        String SENSE_LAND13 = "DE 12";
        String SENSE_LAND14 = "DE 13";
        String SENSE_LAND15 = "DE 14";
        String SENSE_LAND16 = "DE 15";
        String SENSE_LAND17 = "DE 16";

        // Lookups always pass the short BNRTEIL taken from characters 4 to 6 of BNR15, so only the
        // second group of 17 ranges can match. For example, BNR15 276055123456789 gives BNRTEIL
        // 55, which falls in 55 to 59 and yields "DE 055". A BNRTEIL outside 10 to 169 would
        // become "???".
        aobjLaender = new Bundeslaender[] {
                // BNR15
                new Bundeslaender(276010000000000l, 276019999999999l, SENSE_LAND1),
                new Bundeslaender(276020000000000l, 276029999999999l, SENSE_LAND2),
                new Bundeslaender(276030000000000l, 276039999999999l, SENSE_LAND3),
                new Bundeslaender(276040000000000l, 276049999999999l, SENSE_LAND4),
                new Bundeslaender(276050000000000l, 276054999999999l, SENSE_LAND5),
                new Bundeslaender(276055000000000l, 276059999999999l, SENSE_LAND6),
                new Bundeslaender(276060000000000l, 276069999999999l, SENSE_LAND7),
                new Bundeslaender(276070000000000l, 276079999999999l, SENSE_LAND8),
                new Bundeslaender(276080000000000l, 276089999999999l, SENSE_LAND9),
                new Bundeslaender(276090000000000l, 276099999999999l, SENSE_LAND10),
                new Bundeslaender(276100000000000l, 276109999999999l, SENSE_LAND11),
                new Bundeslaender(276110000000000l, 276119999999999l, SENSE_LAND12),
                new Bundeslaender(276120000000000l, 276129999999999l, SENSE_LAND13),
                new Bundeslaender(276130000000000l, 276139999999999l, SENSE_LAND14),
                new Bundeslaender(276140000000000l, 276149999999999l, SENSE_LAND15),
                new Bundeslaender(276150000000000l, 276159999999999l, SENSE_LAND16),
                new Bundeslaender(276160000000000l, 276169999999999l, SENSE_LAND17),
                // BNR10
                new Bundeslaender(10l, 19l, SENSE_LAND1), new Bundeslaender(20l, 29l, SENSE_LAND2),
                new Bundeslaender(30l, 39l, SENSE_LAND3), new Bundeslaender(40l, 49l, SENSE_LAND4),
                new Bundeslaender(50l, 54l, SENSE_LAND5), new Bundeslaender(55l, 59l, SENSE_LAND6),
                new Bundeslaender(60l, 69l, SENSE_LAND7), new Bundeslaender(70l, 79l, SENSE_LAND8),
                new Bundeslaender(80l, 89l, SENSE_LAND9), new Bundeslaender(90l, 99l, SENSE_LAND10),
                new Bundeslaender(100l, 109l, SENSE_LAND11),
                new Bundeslaender(110l, 119l, SENSE_LAND12),
                new Bundeslaender(120l, 129l, SENSE_LAND13),
                new Bundeslaender(130l, 139l, SENSE_LAND14),
                new Bundeslaender(140l, 149l, SENSE_LAND15),
                new Bundeslaender(150l, 159l, SENSE_LAND16),
                new Bundeslaender(160l, 169l, SENSE_LAND17), };

        StopWatch.start();

        // LandErgebnis totals keyed by the label alone. Every query adds to it, and it is printed
        // last as the overview.
        HashTree objUebersicht = new HashTree();
        // VORGANG PLAUSI counts with the three-level key SYS_CLUST, PLAUSINR, label.
        HashTree objStopStats = new HashTree();
        // VET_VORG PLAUSI counts with the four-level key validity flag, derived group, PLAUSINR,
        // label.
        HashTree objImpStats = new HashTree();

        // Counts TIERBETR rows per BNRTEIL, the integer value of the three characters after the
        // first three of BNR15. The sixteen numbers listed in NOT IN are counted only when an
        // ERSTERF row with the same BNR15 and LOM has the fixed end SYS_BIS value.
        String strThisSqlCount_TIERBETR = "" //
                + "select BNRTEIL,count(*) as ANZAHL" + SPUFI_NEWLINE //
                + "from (" + SPUFI_NEWLINE + "select INT(SUBSTR(VARCHAR(BNR15),4,3)) as BNRTEIL" + SPUFI_NEWLINE //
                + "from " + strQualifier + "TIERBETR t" + SPUFI_NEWLINE //
                + "where BNR15 between 276010000000000 and 276169999999999" + SPUFI_NEWLINE //
                + "and (" + SPUFI_NEWLINE //
                // die Nummern ...0000000000 je Land nur mit gültiger Ersterfassung zählen:
                + " BNR15 not in (276010000000000,276020000000000,276030000000000,276040000000000,276050000000000,276060000000000,276070000000000,276080000000000,276090000000000,276100000000000,276110000000000,276120000000000,276130000000000,276140000000000,276150000000000,276160000000000)" //
                + SPUFI_NEWLINE //
                + " or exists (select * from hit.ERSTERF e where e.BNR15 = t.BNR15 and e.LOM = t.LOM and e.SYS_BIS = '2100-12-31-00.00.00.000000')" //
                + SPUFI_NEWLINE //
                + ")" + SPUFI_NEWLINE //
                + ") as sub(BNRTEIL)" + SPUFI_NEWLINE //
                + "group by BNRTEIL" + SPUFI_NEWLINE //
                + "for fetch only";

        // Counts distinct LOM values per BNRTEIL among VORGANG rows with SYS_CLUST 1.
        String strThisSqlCount_VORGANG = "" //
                + "select BNRTEIL,count(distinct lom) as ANZ_LOMS" + SPUFI_NEWLINE //
                + "from (" + SPUFI_NEWLINE + "select INT(SUBSTR(VARCHAR(BNR15),4,3)) as BNRTEIL,LOM" + SPUFI_NEWLINE //
                + "from " + strQualifier + "VORGANG" + SPUFI_NEWLINE //
                + "where sys_clust = 1" + SPUFI_NEWLINE //
                + "and BNR15 between 276010000000000 and 276169999999999" + SPUFI_NEWLINE //
                + ") as sub(BNRTEIL,LOM)" + SPUFI_NEWLINE //
                + "group by BNRTEIL" + SPUFI_NEWLINE //
                + "for fetch only";

        // Counts VORGANG rows per BNRTEIL, SYS_CLUST and PLAUSINR with no SYS_CLUST filter, so
        // every cluster value reaches the switch further down.
        String strThisSqlCount_VORGANG_PLAUSI = "" //
                + "select BNRTEIL,SYS_CLUST,PLAUSINR,count(*) as ANZAHL" + SPUFI_NEWLINE //
                + "from (" + SPUFI_NEWLINE + "select INT(SUBSTR(VARCHAR(BNR15),4,3)) as BNRTEIL,SYS_CLUST,PLAUSINR" + SPUFI_NEWLINE //
                + "from " + strQualifier + "VORGANG" + SPUFI_NEWLINE //
                + "where BNR15 between 276010000000000 and 276169999999999" + SPUFI_NEWLINE //
                + ") as sub(BNRTEIL,SYS_CLUST,PLAUSINR)" + SPUFI_NEWLINE //
                + "group by BNRTEIL,SYS_CLUST,PLAUSINR" + SPUFI_NEWLINE //
                + "for fetch only";

        // Counts distinct LOM values per BNRTEIL among VET_VORG rows whose SYS_BIS equals the
        // fixed end timestamp.
        String strThisSqlCount_VET_VORG = "" //
                + "select BNRTEIL,count(distinct lom) as ANZ_LOMS" + SPUFI_NEWLINE //
                + "from (" + SPUFI_NEWLINE + "select INT(SUBSTR(VARCHAR(BNR15),4,3)) as BNRTEIL,LOM" + SPUFI_NEWLINE //
                + "from " + strQualifier + "VET_VORG" + SPUFI_NEWLINE //
                + "where sys_bis = '2100-12-31-00.00.00.000000'" + SPUFI_NEWLINE //
                + "and BNR15 between 276010000000000 and 276169999999999" + SPUFI_NEWLINE //
                + ") as sub(BNRTEIL,LOM)" + SPUFI_NEWLINE //
                + "group by BNRTEIL" + SPUFI_NEWLINE //
                + "for fetch only";

        // Counts VET_VORG rows per BNRTEIL, validity flag (0 when SYS_BIS equals the fixed end
        // timestamp, otherwise 1), VBEA_STAT and PLAUSINR. The column order matches the indexes
        // read in the loop below.
        String strThisSqlCount_VETVORG_PLAUSI = "" //
                + "select BNRTEIL,GUELTIG,VBEA_STAT,PLAUSINR,count(*) as ANZAHL" + SPUFI_NEWLINE //
                + "from (" + SPUFI_NEWLINE + "select INT(SUBSTR(VARCHAR(BNR15),4,3)) as BNRTEIL,(CASE SYS_BIS WHEN '2100-12-31-00.00.00.000000' THEN 0 ELSE 1 END),VBEA_STAT,PLAUSINR" + SPUFI_NEWLINE //
                + "from " + strQualifier + "VET_VORG" + SPUFI_NEWLINE //
                + "where BNR15 between 276010000000000 and 276169999999999" + SPUFI_NEWLINE //
                + ") as sub(BNRTEIL,GUELTIG,VBEA_STAT,PLAUSINR)" + SPUFI_NEWLINE //
                + "group by BNRTEIL,GUELTIG,VBEA_STAT,PLAUSINR" + SPUFI_NEWLINE //
                + "for fetch only";

        output("Stand: " + tsThis);

        // Errors are collected here so that processing continues after a failed query. The first
        // error object receives the messages of later ones and is thrown at the end of go.
        ZaltetoException objThisPE = null;
        QueryThread objTierbetr, objVorgang, objVorgang2, objVetVorg, objVetVorg2;

        /*
         * Threads nebenläufig starten:
         */
        objTierbetr = aobjThisThread[0] = new QueryThread(objDB, TIERBETR_CONNAME,
                strThisSqlCount_TIERBETR, this);
        // All five queries are started before any result is read, so they run concurrently. Their
        // results are then consumed in an order that differs from the start order.
        objTierbetr.start();
        objVorgang = aobjThisThread[1] = new QueryThread(objDB, VORGANG_LOM_CONNAME,
                strThisSqlCount_VORGANG, this);
        objVorgang.start();
        objVorgang2 = aobjThisThread[2] = new QueryThread(objDB, VORGANG_PLAUSI_CONNAME,
                strThisSqlCount_VORGANG_PLAUSI, this);
        objVorgang2.start();
        objVetVorg = aobjThisThread[3] = new QueryThread(objDB, VETVORG_LOM_CONNAME,
                strThisSqlCount_VET_VORG, this);
        objVetVorg.start();
        objVetVorg2 = aobjThisThread[4] = new QueryThread(objDB, VETVORG_PLAUSI_CONNAME,
                strThisSqlCount_VETVORG_PLAUSI, this);
        objVetVorg2.start();

        /*
         * VETVORG_LOM:
         */
        ArrayBuffer absAnzAmt = objVetVorg.waitForResult(this);
        Object[] sobjKeys = new Object[1];
        // Each row holds BNRTEIL and ANZ_LOMS. Rows whose BNRTEIL values map to the same label are
        // summed into one LandErgebnis; for example, rows for 50 and 54 both add to "DE 050".
        for (int iRow = 0, nrows = absAnzAmt.size(); iRow < nrows; iRow++) {
            ArrayBuffer absRow = (ArrayBuffer) absAnzAmt.get(iRow);
            short sThisBnrTeil = ((Number) absRow.get(0)).shortValue(); // [0] BNRTEIL
            String strThisLand = Bundeslaender.getLand(aobjLaender, sThisBnrTeil, "???");
            int iThisAnzahl = ((Number) absRow.get(1)).intValue(); // [1] ANZ_LOMS
            LandErgebnis objLE;
            sobjKeys[0] = strThisLand;
            // Get-or-create: a missing label gets a new LandErgebnis, stored under the same key
            // before the count is added.
            objLE = (LandErgebnis) objUebersicht.get(sobjKeys, null);
            if (objLE == null) {
                objLE = new LandErgebnis();
                objUebersicht.put(objLE, sobjKeys);
            }
            objLE.intThisVetVorgLoms += iThisAnzahl;
        }
        // Releasing the reference lets this result buffer be collected before the next result is
        // loaded.
        absAnzAmt = null;
        // The error is checked only after the returned rows are processed, so those rows are
        // counted even when the thread failed.
        if (objVetVorg.hasError()) {
            if (objThisPE == null)
                objThisPE = objVetVorg.getError();
            else
                objThisPE.addMessage(objVetVorg.getError().getMessages());
        }
        objVetVorg.terminate();

        /*
         * VETVORG_PLAUSI:
         */
        absAnzAmt = objVetVorg2.waitForResult(this);
        sobjKeys = new Object[3];
        // Each row holds BNRTEIL, GUELTIG, VBEA_STAT, PLAUSINR and ANZAHL, in that order.
        for (int iRow = 0, nrows = absAnzAmt.size(); iRow < nrows; iRow++) {
            ArrayBuffer absRow = (ArrayBuffer) absAnzAmt.get(iRow);
            short sThisBnrTeil = ((Number) absRow.get(0)).shortValue(); // [0] BNRTEIL
            String strThisLand = Bundeslaender.getLand(aobjLaender, sThisBnrTeil, "???");
            Number iThisStorniert = ((Number) absRow.get(1)); // [1] GUELTIG
            Number iThisGruppe = ((Number) absRow.get(2)); // [2] VBEA_STAT
            Number iThisGrund = ((Number) absRow.get(3)); // [3] PLAUSINR
            int iThisAnzahl = ((Number) absRow.get(4)).intValue(); // [4] ANZAHL
            // Zero counts are skipped, so they create neither a LandErgebnis nor a HashTree entry.
            if (iThisAnzahl == 0)
                continue;

            Object[] sobjKey1 = new Object[] { strThisLand };
            LandErgebnis objLE = (LandErgebnis) objUebersicht.get(sobjKey1, null);
            if (objLE == null) {
                objLE = new LandErgebnis();
                objUebersicht.put(objLE, sobjKey1);
            }
            // Validity flag 0 adds to the open total and 1 adds to the cancelled total; any other
            // value changes neither.
            switch (iThisStorniert.intValue()) {
                case SYSBIS_GUELTIG -> {
                    objLE.intThisVetVorgOffen += iThisAnzahl;
                }
                case SYSBIS_STORNIERT -> {
                    objLE.intThisVetVorgStorno += iThisAnzahl;
                }
                default -> {
                }
            }

            // Bearbeitungsgruppe aus VBEA_STAT ableiten:
            int intGruppe = 0;
            // Example: VBEA_STAT 150 passes only the second test, so intGruppe is 2, printed as
            // "WIEDERVORLAGE". A negative value passes no test and stays 0.
            if (iThisGruppe.shortValue() >= 0 && iThisGruppe.shortValue() < 100)
                intGruppe = 1;
            if (iThisGruppe.shortValue() >= 100 && iThisGruppe.shortValue() < 200)
                intGruppe = 2;
            if (iThisGruppe.shortValue() >= 200)
                intGruppe = 3;

            // The key order sets the tree levels that the output below walks: validity flag first,
            // then group, then PLAUSINR, then label.
            Object[] sobjKey3 = new Object[] { iThisStorniert, Integer.valueOf(intGruppe), iThisGrund, strThisLand };
            // Counts are summed when BNRTEIL values share a label and the other keys are equal.
            // For example, 3 for BNRTEIL 50 and 4 for BNRTEIL 54 store 7.
            Integer intOldValue = (Integer) objImpStats.get(sobjKey3, null);
            if (intOldValue != null)
                iThisAnzahl += intOldValue.intValue();
            objImpStats.put(Integer.valueOf(iThisAnzahl), sobjKey3);
        }
        absAnzAmt = null;
        if (objVetVorg2.hasError()) {
            if (objThisPE == null)
                objThisPE = objVetVorg2.getError();
            else
                objThisPE.addMessage(objVetVorg2.getError().getMessages());
        }
        objVetVorg2.terminate();

        /*
         * Hier ist die VET_VORG-Verarbeitung beendet. Jetzt ausgeben, bevor es weitergeht ...
         */
        ArrayBuffer absSysBis = objImpStats.getRootKeys().sort(true);
        /*
         * [a] SYS_BIS -GUELTIG, STORNIERT- (1. Stufe):
         */
        for (int iRoot = 0, nroots = absSysBis.size(); iRoot < nroots; iRoot++) {
            // SYSBIS_STRING has entries only for 0 and 1, the two values the query computes for
            // this flag.
            Number iThisSysBis = (Number) absSysBis.get(iRoot);
            HashTree objSysBis = objImpStats.getSubTree(new Object[] { iThisSysBis });

            ArrayBuffer absPlausi = objSysBis.toArrayBuffer();
            absPlausi.sort();

            ArrayBuffer absGruppen = objSysBis.getRootKeys().sort(true);
            /*
             * [b] Bearbeitungsgruppe aus VBEA_STAT (2. Stufe):
             */
            for (int iSubRoot = 0, nsubroots = absGruppen.size(); iSubRoot < nsubroots; iSubRoot++) {
                Number iThisGruppe = (Number) absGruppen.get(iSubRoot);
                // Leaves under one validity flag and group are collected and sorted. The header
                // printed next names them PLAUSINR, LAND and ANZAHL: the remaining key levels plus
                // the stored count.
                ArrayBuffer absHdWithoutGruppe = objSysBis.getSubTree(new Object[] { iThisGruppe }).toArrayBuffer()
                        .sort();
                // One block is printed per validity flag and group, each headed by its text
                // labels.
                output("\nVET_VORG SYS_BIS=" + SYSBIS_STRING[(iThisSysBis.intValue())] + ":\n" + //
                        "VBEA_GRUP=" + BEAGRUP_STRING[(iThisGruppe.intValue())] + ":\n" + //
                        "PLAUSINR;LAND;ANZAHL");
                /*
                 * Ausgabe der Einzelzeilen (Blätter):
                 */
                for (int iLeaf = 0, nleaves = absHdWithoutGruppe.size(); iLeaf < nleaves; iLeaf++)
                    absHdWithoutGruppe.set(iLeaf, ((ArrayBuffer) absHdWithoutGruppe.get(iLeaf))
                            .toCSV());
                // Each row has already been replaced by its own CSV text; the rows are now joined
                // with newlines.
                output(absHdWithoutGruppe.toCSV("\n"));
            }
        }
        // A progress note goes to standard error after each printed section.
        verbose(">>>>> Ergebnis VET_VORG je Gültigkeit und Bearbeitungsgruppe ausgeben.");

        /*
         * VORGANG_LOM:
         */
        absAnzAmt = objVorgang.waitForResult(this);
        // Each row holds BNRTEIL and ANZ_LOMS, and is summed per label with the same get-or-create
        // step as for VET_VORG.
        for (int i = 0, n = absAnzAmt.size(); i < n; i++) {
            ArrayBuffer absRow = (ArrayBuffer) absAnzAmt.get(i);
            short sThisBnrTeil = ((Number) absRow.get(0)).shortValue(); // [0] BNRTEIL
            String strThisLand = Bundeslaender.getLand(aobjLaender, sThisBnrTeil, "???");
            int iThisAnzahl = ((Number) absRow.get(1)).intValue(); // [1] ANZ_LOMS
            Object[] sobjKey1 = new Object[] { strThisLand };
            LandErgebnis objLE = (LandErgebnis) objUebersicht.get(sobjKey1, null);
            if (objLE == null) {
                objLE = new LandErgebnis();
                objUebersicht.put(objLE, sobjKey1);
            }
            objLE.intThisVorgangLoms += iThisAnzahl;
        }
        absAnzAmt = null;
        if (objVorgang.hasError()) {
            if (objThisPE == null)
                objThisPE = objVorgang.getError();
            else
                objThisPE.addMessage(objVorgang.getError().getMessages());
        }
        objVorgang.terminate();

        /*
         * VORGANG_PLAUSI:
         */
        absAnzAmt = objVorgang2.waitForResult(this);
        sobjKeys = new Object[3];
        for (int i = 0, n = absAnzAmt.size(); i < n; i++) {
            // Each row holds BNRTEIL, SYS_CLUST, PLAUSINR and ANZAHL, in that order.
            ArrayBuffer absRow = (ArrayBuffer) absAnzAmt.get(i);
            short sThisBnrTeil = ((Number) absRow.get(0)).shortValue(); // [0] BNRTEIL
            String strThisLand = Bundeslaender.getLand(aobjLaender, sThisBnrTeil, "???");
            Number iThisStorniert = ((Number) absRow.get(1)); // [1] SYS_CLUST
            Number iThisGrund = ((Number) absRow.get(2)); // [2] PLAUSINR
            int iThisAnzahl = ((Number) absRow.get(3)).intValue(); // [3] ANZAHL
            if (iThisAnzahl == 0)
                continue;

            // A new one-element key array is created for each row, replacing the three-element
            // array allocated before the loop.
            sobjKeys = new Object[] { strThisLand };
            LandErgebnis objLE = (LandErgebnis) objUebersicht.get(sobjKeys, null);
            if (objLE == null) {
                objLE = new LandErgebnis();
                objUebersicht.put(objLE, sobjKeys);
            }
            // SYS_CLUST values 1, 2, 8 and 9 each feed their own LandErgebnis total. Other cluster
            // values appear only in the per-cluster listing below.
            switch (iThisStorniert.intValue()) {
                case 1 -> { // SYS_CLUST = 1
                    objLE.intThisVorgangOffen += iThisAnzahl;
                }
                case 2 -> { // SYS_CLUST = 2
                    objLE.intThisVorgangStorno += iThisAnzahl;
                }
                case 8 -> { // SYS_CLUST = 8
                    objLE.intThisVorgangUneinbringbar += iThisAnzahl;
                }
                case 9 -> { // SYS_CLUST = 9
                    objLE.intThisVorgangBestaetigt += iThisAnzahl;
                }
                default -> {
                }
            }

            // Three-level key SYS_CLUST, PLAUSINR, label. Counts for BNRTEIL values that share a
            // label are summed, as in the VET_VORG loop.
            Object[] sobjKey3 = new Object[] { iThisStorniert, iThisGrund, strThisLand };
            Integer intOldValue = (Integer) objStopStats.get(sobjKey3, null);
            if (intOldValue != null)
                iThisAnzahl += intOldValue.intValue();
            objStopStats.put(Integer.valueOf(iThisAnzahl), sobjKey3);
        }
        absAnzAmt = null;
        if (objVorgang2.hasError()) {
            if (objThisPE == null)
                objThisPE = objVorgang2.getError();
            else
                objThisPE.addMessage(objVorgang2.getError().getMessages());
        }
        objVorgang2.terminate();

        /*
         * Hier ist die VORGANG-Verarbeitung beendet. Jetzt ausgeben, bevor es weitergeht ...
         */
        ArrayBuffer absSysClust = objStopStats.getRootKeys().sort();
        /*
         * [a] SYS_CLUST:
         */
        for (int i = 0, n = absSysClust.size(); i < n; i++) {
            // SYS_CLUST is printed as its raw number, whereas the VET_VORG blocks map their keys
            // to text.
            Number iThisSysClust = (Number) absSysClust.get(i);
            ArrayBuffer absHdWithoutClust = objStopStats.getSubTree(new Object[] { iThisSysClust })//
                    .toArrayBuffer().sort();
            output("\nVORGANG SYS_CLUST=" + iThisSysClust + ":\n" + //
                    "PLAUSINR;LAND;ANZAHL");
            /*
             * Ausgabe der Einzelzeilen (Blätter):
             */
            for (int j = 0, cols = absHdWithoutClust.size(); j < cols; j++)
                absHdWithoutClust.set(j, ((ArrayBuffer) absHdWithoutClust.get(j)).toCSV());
            output(absHdWithoutClust.toCSV("\n"));
        }
        verbose(">>>>> Ergebnis VORGANG je SYS_CLUST ausgeben.");

        /*
         * TIERBETR:
         */
        absAnzAmt = objTierbetr.waitForResult(this);
        for (int i = 0, n = absAnzAmt.size(); i < n; i++) {
            ArrayBuffer absRow = (ArrayBuffer) absAnzAmt.get(i);
            // Each row holds BNRTEIL and the TIERBETR count. Only the TIERBETR total of each
            // LandErgebnis changes here.
            short sThisBnrTeil = ((Number) absRow.get(0)).shortValue(); // [0] BNRTEIL
            String strThisLand = Bundeslaender.getLand(aobjLaender, sThisBnrTeil, "???");
            int iThisAnzahl = ((Number) absRow.get(1)).intValue(); // [1] ANZAHL
            Object[] sobjKey1 = new Object[] { strThisLand };
            LandErgebnis objLE = (LandErgebnis) objUebersicht.get(sobjKey1, null);
            if (objLE == null) {
                objLE = new LandErgebnis();
                objUebersicht.put(objLE, sobjKey1);
            }
            objLE.intThisTierbetr += iThisAnzahl;
        }
        absAnzAmt = null;
        if (objTierbetr.hasError()) {
            if (objThisPE == null)
                objThisPE = objTierbetr.getError();
            else
                objThisPE.addMessage(objTierbetr.getError().getMessages());
        }
        objTierbetr.terminate();

        // Übersicht je Land:
        output("\nÜbersicht:\n"//
                + "LAND;TIERBETR;VORGLOMS;VORGOFFEN;VORSTORNO;VORGSYS8;VORGSYS9;VETVORGLOMS;VETVORGOFFEN;VETVORGSTORNO");
        // The overview is built only after all five results were consumed, so every label seen by
        // any query gets one row, sorted before conversion to CSV.
        absAnzAmt = objUebersicht.toArrayBuffer().sort();
        for (int i = 0, n = absAnzAmt.size(); i < n; i++)
            absAnzAmt.set(i, ((ArrayBuffer) absAnzAmt.get(i)).toCSV());
        output(absAnzAmt.toCSV("\n"));
        absAnzAmt = null;
        verbose(">>>>> Ergebnis Gesamtübersicht incl. LOM-Anzahl ausgeben.");

        // The collected error is thrown only now, after all output, so a failed query still leaves
        // the other sections printed. main then reports it and runs its cleanup.
        if (objThisPE != null)
            throw objThisPE;
    }

    private static void verbose(String s) {
        // Progress and diagnostics go to standard error with an immediate flush, keeping them
        // apart from the result text.
        System.err.println(s);
        System.err.flush();
    }

    private static void output(String s) {
        // Results go to standard output and are flushed after each call, so every section appears
        // as soon as it is complete.
        System.out.println(s);
        System.out.flush();
    }
}
