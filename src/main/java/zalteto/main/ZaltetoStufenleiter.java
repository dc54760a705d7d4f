/*
 * Merges eleven DB2 queries, one per table, each limited to the configured LOM range and ordered
 * by LOM first, into one stream of LOMs. After the queries are built, every cursor is opened and
 * its first row is read into a per-query slot. Each following step takes the smallest LOM among
 * those slots, collects every row with that LOM from all cursors and sorts them by date, entity
 * code and BNR. Each sorted group is handed as Tierdaten to one LomProcessor. A throttled dummy
 * query is sent on every query index at most once per interval while the merge runs.
 */
package zalteto.main;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Tierdaten;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungFactory;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.meldungen.Tod;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.vorgaenge.LomProcessor;
import zalteto.core.vorgaenge.LomProcessorInterface;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ZaltetoStufenleiter extends ClientStatic implements LomProcessorInterface {

	/**
	 * Interval between dummy queries in seconds, turned into milliseconds where the next due time
	 * is computed.
	 */
	private static final int __DUMMY_LIMIT = 1800; // 1800s = 30min
	private String            strThisDatabasePrefix;
	/**
	 * Time in milliseconds when the next dummy query is due; the starting value 0 makes the first
	 * check run it at once.
	 */
	private long              longThisNextDummy   = 0;

	/**
	 * One open cursor per query index; a slot becomes null when its cursor is exhausted and
	 * closed.
	 */
	private ResultSet[]       aobjThisRS         = null;
	/**
	 * The current unconsumed row of each cursor, or null once exhausted; the merge compares only
	 * these slots.
	 */
	private Tiermeldung[]     aobjThisMeldung    = null;

	/**
	 * SQL text per query index; the index also becomes the suffix of the prepared-statement key in
	 * doQuery.
	 */
	private ArrayBuffer      objThisStufenleiterAbfragen;

	private int               intThisNumAbfragen;

	/**
	 * Column positions shared by every select string; getNextMeldung reads these same positions by
	 * literal index.
	 */
	protected static final int STUFENLEITER_COL_LOM     = 1;
	protected static final int STUFENLEITER_COL_ENTITY  = 2;
	protected static final int STUFENLEITER_COL_DATUM   = 3;
	protected static final int STUFENLEITER_COL_BNR15   = 4;
	protected static final int STUFENLEITER_COL_MELDBNR = 5;
	protected static final int STUFENLEITER_COL_SYSVON  = 6;
	protected static final int STUFENLEITER_COL_SYSBIS  = 7;
	protected static final int STUFENLEITER_COL_SYSSTAT = 8;
	protected static final int STUFENLEITER_COL_EINDAT  = 9;
	protected static final int STUFENLEITER_COL_RASSE   = 10;
	protected static final int STUFENLEITER_COL_GESCHL  = 11;
	protected static final int STUFENLEITER_COL_TODART  = 12;
	
	public ZaltetoStufenleiter(ClientData objParamClientData) throws ZaltetoException {
		super(objParamClientData);
		createDatabase();
		// The qualifier is fetched once, because initStufenleiter puts it in front of every table
		// name.
		strThisDatabasePrefix = getDatabase().getQualifier();
	}

	public void cleanup() throws ZaltetoException {
		getDatabase().cleanup();
		discardDatabase();
	}

	
	public void go() throws ZaltetoException {
		ZaltetoException    objRememberError    = null;
		BigDecimal      objMinLom           = null;
		
		try {
			getLogManager().logAndPrint(6, "Setzt Stufenleiter auf ...");
			// initStufenleiter must run before start, since start reads the query list and fills
			// the arrays that it creates.
			initStufenleiter();
			start();

			getLogManager().logAndPrint(6, "Verarbeite Stufenleiter zwischen " + getParams().getMinLom() + " und " + getParams().getMaxLom());
			LomProcessor            objProcessor = new LomProcessor(getClientData());
			
			ArrayBuffer        listTiermeldungen;
			while ((listTiermeldungen = getNextTiermeldungen()) != null) {
				// Every entry in the list has the same LOM, so after sorting the first entry, the
				// earliest report, gives that LOM.
				objMinLom = ((Tiermeldung)listTiermeldungen.get(0)).getLom();
				getLogManager().logDebug("Verarbeite Lom " + objMinLom + " aus Stufenleiter mit " + listTiermeldungen.size() + " Meldungen:");
				
				objProcessor.process(objMinLom, new Tierdaten(objMinLom, getClientData(), listTiermeldungen, null));
			}
			
			cleanupStufenleiter();
			objProcessor.cleanup();
		} catch (SQLException e) {
			objRememberError = new ZaltetoException("ZaltetoStufenleiter.go(): Lom '" + objMinLom + "' konnte nicht verarbeitet werden: $MESSAGE$", e, 2);
		} catch (ZaltetoException e) {
			objRememberError = e;
		} catch (Exception e) {
			objRememberError = new ZaltetoException("ZaltetoStufenleiter.go(): " + e.getClass().getName() + ": $MESSAGE$", e, 2);
		} finally {
			if (objRememberError != null) {
				throw objRememberError;
			}
		}
	}

	private void initStufenleiter() throws ZaltetoException {
        objThisStufenleiterAbfragen  = new ArrayBuffer();

		StringBuffer objLom = new StringBuffer("");
		// SQL BETWEEN includes both ends, so rows with exactly the minimum or the maximum LOM are
		// selected.
		objLom.append("LOM between ").append(getParams().getMinLom().toString()).append(" and ").append(getParams().getMaxLom().toString());
		
		// Sorting on column 1 (LOM) first is required by the merge; within one query column 2 is a
		// constant, so the rest orders by date and then BNR15.
		String E_SORTIERUNG = "order by 1,3,2,4";             // Order for all select statements
        //                    1  2  3       4      5         6        7        8        9        10     11        12
        objThisStufenleiterAbfragen.add(
			"select LOM,3,GEB_DATR,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,     -1 from "
			+ strThisDatabasePrefix + "ERSTERF"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        // Every query returns the same twelve columns; column 2 is a literal entity code, and
        // tables lacking RASSE, GESCHL_R or TOD_ART put -1 there and repeat the event date in
        // column 9.
        objThisStufenleiterAbfragen.add(
			"select LOM,1,GEB_DATR,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,     -1 from "
			+ strThisDatabasePrefix + "GEBURT"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        objThisStufenleiterAbfragen.add(
			"select LOM,2,MARK_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,     -1 from "
			+ strThisDatabasePrefix + "IMPMARK"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        objThisStufenleiterAbfragen.add(
			"select LOM,4,EINF_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,     -1 from "
			+ strThisDatabasePrefix + "EUEIN"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        objThisStufenleiterAbfragen.add(
			"select LOM,6,ABGA_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,ABGA_DAT,   -1,      -1,     -1 from "
			+ strThisDatabasePrefix + "ABGANG"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        objThisStufenleiterAbfragen.add(
			"select LOM,5,ZUGA_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,ZUGA_DAT,   -1,      -1,     -1 from "
			+ strThisDatabasePrefix + "ZUGANG"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        objThisStufenleiterAbfragen.add(
			"select LOM,7,AUSF_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,AUSF_DAT,   -1,      -1,     -1 from "
			+ strThisDatabasePrefix + "AUSFUHR"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        objThisStufenleiterAbfragen.add(
			"select LOM,9,TOD_DAT, BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,TOD_DAT ,   -1,      -1,TOD_ART from "
			+ strThisDatabasePrefix + "TOD"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
        objThisStufenleiterAbfragen.add(
			"select LOM,8,SCHL_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,SCHL_DAT,   -1,      -1,     -1 from "
			+ strThisDatabasePrefix + "SCHLACHTUN"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
		objThisStufenleiterAbfragen.add(
			"select LOM,10,SCHL_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,     -1 from "
			+ strThisDatabasePrefix + "SCHL_IMP"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
		objThisStufenleiterAbfragen.add(
			"select LOM,11,ZUGA_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,     -1 from "
			+ strThisDatabasePrefix + "TRANSIT"
			+ " where " + objLom
			+ " AND SYS_BIS = '" + "2100-12-31-00.00.00.00000" + "' "
			+ E_SORTIERUNG
			+ " for fetch only");
		
		// The arrays are sized from the list here, so any query has to be added above this point
		// to get a slot.
		intThisNumAbfragen = objThisStufenleiterAbfragen.size();
		aobjThisRS         = new ResultSet[intThisNumAbfragen];
		aobjThisMeldung    = new Tiermeldung[intThisNumAbfragen];
	}

	private void cleanupStufenleiter() throws SQLException {
		for (int i=0; i < intThisNumAbfragen; i++) {
			if (aobjThisRS[i] != null) {
				aobjThisRS[i].close(); aobjThisRS[i] = null;
			}
		}
	}

	/**
	 * Opens every query in index order and reads its first row, so each slot holds a row or null
	 * before the merge begins.
	 */
	private void start() throws SQLException, ZaltetoException {
        String             strSql;
		for (int i=0; i < intThisNumAbfragen; i++) {
			strSql = (String)objThisStufenleiterAbfragen.get(i);
			getLogManager().logImportant("Stufenleiter #" + i + ": " + strSql);
			getLogManager().flush();
			aobjThisRS[i] = doQuery(i, strSql);
			getNextMeldung(i);
		}
	}

	public ArrayBuffer getNextTiermeldungen() throws SQLException, ZaltetoException {
		// A null minimum means every slot is empty, so all cursors are used up.
		BigDecimal aktuellesMinLom = getCurrentMinLom();
		if (aktuellesMinLom == null) {
			// kein naechstes Tier mehr 
			return null;
		}
		ArrayBuffer listTiermeldungen = new ArrayBuffer();
		int i = 0;
		// i does not advance while query i still has a row for this LOM, so several rows of one
		// query are all taken; example: query 0 holds 5,5,7 and query 3 holds 5,6, so LOM 5
		// collects three rows and leaves the slots at 7 and 6.
		while (i < intThisNumAbfragen) {
			// stay on the same query while it delivers further Meldungen for this LOM
			if ((aobjThisMeldung[i] != null)
			&&  (aktuellesMinLom.compareTo(aobjThisMeldung[i].getLom()) == 0)) {
				listTiermeldungen.add(aobjThisMeldung[i]);
				getNextMeldung(i);
			} else {
				i++;
			}
		}

		// Called once per group, so a dummy query can only be sent between two groups.
		doDummyActionIfNeeded();
		sort(listTiermeldungen);
		return listTiermeldungen;
	}

	private void getNextMeldung(int intParamAbfrage) throws SQLException, ZaltetoException {
		// Cursor and slot are cleared together, so a non-null slot always means an open cursor
		// behind it, and later calls are made only for non-null slots.
		if (aobjThisRS[intParamAbfrage].next() == false) {
			aobjThisRS[intParamAbfrage].close(); aobjThisRS[intParamAbfrage] = null;
			aobjThisMeldung[intParamAbfrage] = null;
		} else {
			int entity  = aobjThisRS[intParamAbfrage].getInt(2);
			BigDecimal lom     = aobjThisRS[intParamAbfrage].getBigDecimal(1);

			// The numbers are the column positions from the shared select layout: BNR15 4, date 3,
			// MELD_BNR 5, and the SYS columns 6 to 8.
			aobjThisMeldung[intParamAbfrage] = TiermeldungFactory.createFromResultSet(entity, aobjThisRS[intParamAbfrage], lom, 4, 3, 5, 6, 7, 8, getClientData());

			if (aobjThisMeldung[intParamAbfrage] instanceof TiermeldungMitStammdaten) {
				((TiermeldungMitStammdaten)aobjThisMeldung[intParamAbfrage]).setGeburtsdatum(aobjThisRS[intParamAbfrage].getDate(9));
				((TiermeldungMitStammdaten)aobjThisMeldung[intParamAbfrage]).setRasse(aobjThisRS[intParamAbfrage].getShort(10));
				// getShort returns 0 for SQL NULL, so a missing RASSE is stored as -1 instead;
				// GESCHL_R has no such check and a NULL there arrives as 0.
				if (aobjThisRS[intParamAbfrage].wasNull()) {
					((TiermeldungMitStammdaten)aobjThisMeldung[intParamAbfrage]).setRasse((short) -1);
				}
				((TiermeldungMitStammdaten)aobjThisMeldung[intParamAbfrage]).setGeschlecht(aobjThisRS[intParamAbfrage].getShort(11));
				((TiermeldungMitStammdaten)aobjThisMeldung[intParamAbfrage]).setStammVorhanden(true);
			}
			
			// Only the TOD query selects a real TOD_ART in column 12; all others return -1 there.
			if (aobjThisMeldung[intParamAbfrage] instanceof Tod) {
				((Tod)aobjThisMeldung[intParamAbfrage]).setTodArt(aobjThisRS[intParamAbfrage].getShort(12));
			}
		}
	}

	// Works on global aobjThisMeldung
	private BigDecimal getCurrentMinLom() {
		// Linear scan over all slots; compareTo ignores scale, so 5 and 5.0 count as the same LOM.
		BigDecimal aktuellesMinLom = null;
		BigDecimal objTemp;
		for (int i=0; i < intThisNumAbfragen; i++) {
			if (aobjThisMeldung[i] != null) {
				objTemp = aobjThisMeldung[i].getLom();
				if (aktuellesMinLom == null) {
					aktuellesMinLom = objTemp;
				} else if (aktuellesMinLom.compareTo(objTemp) > 0) {
					aktuellesMinLom = objTemp;
				}
			}
		}
		return aktuellesMinLom;
	}

	private void doDummyActionIfNeeded() throws SQLException {
		long nowMillisLong = System.currentTimeMillis();
		// Returns at once until the due time is reached; with a 1800 s interval the next run is
		// 1,800,000 ms later.
		if (longThisNextDummy > nowMillisLong) {
			return;
		} 
		longThisNextDummy = nowMillisLong + __DUMMY_LIMIT * 1000L;
		
		ResultSet rs;
		// The query runs once per index, using the same statement key as that index's merge query
		// in doQuery.
		for (int i=0; i < intThisNumAbfragen; i++) {
			rs = doQuery(i, "select CURRENT DATE from SYSIBM.SYSDUMMY1");
			// The rows are read only to complete the query and are then discarded.
			while (rs.next()) {
				// nur testweise anfassen
			}
			rs.close(); rs = null;
		}
	}

	private ResultSet doQuery(int intParamAbfrage, String strParamSql) throws SQLException {
		// The statement key is the class name plus the query index, for example
		// "ZaltetoStufenleiter3".
		PreparedStatement objPreparedStatement = getDatabase().getPreparedStatement(ZaltetoStufenleiter.class.getSimpleName() + intParamAbfrage, strParamSql);
		return getDatabase().executeProfiledQuery(objPreparedStatement, strParamSql);
	}

	/******************************************************************************************************************************************
	 ******************************************************************************************************************************************
	 ** Sorts the Tiermeldungen by the date. If dates are equal by the entity code.
	 ** If this is also equal by the BNR.
	 ******************************************************************************************************************************************/
	private void sort(ArrayBuffer listTiermeldungen) {
		// For a single-entry list the upper bound equals the lower bound, so nothing is sorted.
		sort(listTiermeldungen, 0, listTiermeldungen.size()-1);
	}

	/**
	 * Quicksort with the middle entry as pivot; it is not stable, so entries that compare equal on
	 * date, entity code and BNR may swap places.
	 */
	private void sort(ArrayBuffer arrayBuffer, int intParamMinIndex, int intParamMaxIndex) {
        int     i        = intParamMinIndex;
        int     j        = intParamMaxIndex;
        Object  objDummy;

        if (intParamMaxIndex > intParamMinIndex) {
            Object  objValue = arrayBuffer.get((intParamMinIndex+intParamMaxIndex)/2);
            while (i <= j) {
                // The bounds i < max and j > min keep both scans inside the range even when no
                // entry compares past the pivot.
                while ((i < intParamMaxIndex) && (sortCompare(arrayBuffer.get(i),objValue) < 0)) {
                    i++;
                }
                while ((j > intParamMinIndex) && (sortCompare(arrayBuffer.get(j),objValue) > 0)) {
                    j--;
                }
                if (i<=j) {
                    objDummy = arrayBuffer.get(i);
                    arrayBuffer.set(i,arrayBuffer.get(j));
                    arrayBuffer.set(j,objDummy);
                    i++;
                    j--;
                }
            }
            // Each side is sorted recursively, and only when it holds at least two entries.
            if (intParamMinIndex < j) {
                sort (arrayBuffer,intParamMinIndex,j);
            }
            if (i < intParamMaxIndex) {
                sort (arrayBuffer,i,intParamMaxIndex);
            }
        }
    }
	
    /**
     * Orders by date first, then by entity code, then by BNR; example: same date, entity 1 against
     * 9 gives -1, so entity 1 comes first.
     */
    private int sortCompare(Object objParamObj1, Object objParamObj2) {
        int retValue = 0;
        Tiermeldung objTier1 = (Tiermeldung)objParamObj1;
        Tiermeldung objTier2 = (Tiermeldung)objParamObj2;

        if (objTier1.getDate().after(objTier2.getDate())) {
			retValue = 1;
		} else if (objTier1.getDate().before(objTier2.getDate())) {
			retValue = -1;
		} else if (objTier1.getEntityCode() > objTier2.getEntityCode()) {
			retValue = 1;
		} else if (objTier1.getEntityCode() < objTier2.getEntityCode()) {
			retValue = -1;
        } else {
        	retValue = objTier1.getBnr().compareTo(objTier2.getBnr());
        }
        return retValue;
    }
}
