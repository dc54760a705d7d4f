package zalteto.core.vorgaenge;
import OblaLor.HitPlausi;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.db.DataTable;
import zalteto.core.meldungen.BvdTest;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;

/****************************************************************************
	Veterinäre Vorgänge
*****************************************************************************/

public class ZaltetoVeterinaere
	extends ClientStatic {

	/**
	 * Prepended to every table name in the statements, so it must include any separator.
	 */
	private String strThisDatabasePrefix = null;

	// Vet_vorg
	private MeldefristVeterinaere objThisMeldefristen = null;
	/**
	 * This holds the last number returned by getNaechsteLfdNr, or -1 before the first call.
	 */
	private short shortThisNewLfdNr = -1;

	/**
	*<p>Stellt fest, ob LOM schon mal im UN gewesen ist</p>
	*/

	private boolean existsLOMSinUN(TiermeldungMitStammdaten myMeldung) throws ZaltetoException {
		// A null meldung returns false without querying.
		if (myMeldung == null ) return false;

		BigDecimal bigLOM = myMeldung.getBnr();
		BigDecimal bigLOMS = myMeldung.getLom();

		java.sql.Timestamp tsVon;
		java.sql.Timestamp tsBis;
		Calendar newDay = null;

		newDay = Calendar.getInstance();
		newDay.setTimeInMillis(myMeldung.getDate().getTime());
		tsVon = new java.sql.Timestamp(newDay.getTimeInMillis());

		// The window runs from the report timestamp to one day later. An assignment counts only if
		// DZUO_VON is at or before the start and DZUO_BIS is strictly after the end. For example,
		// a report at day 10 needs DZUO_VON <= day 10 and DZUO_BIS > day 11.
		newDay.add(Calendar.DAY_OF_MONTH, 1);
		tsBis = new java.sql.Timestamp(newDay.getTimeInMillis());

		java.sql.Date dateMeldedat = myMeldung.getDate();
	
		// Only current rows are used (SYS_BIS at the open end value) with TYP_ZUO 1. The BNR may
		// sit on either side (P or C) of the assignment.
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
			// Bind order must match the placeholders: two timestamps, the four BNR comparisons,
			// the LOM twice for the LOMS_UG/LOMS_OG range, then the report date.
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
			// count(*) always returns one row. The check only guards against an empty result.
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
		if (mmMeldungAbgang != null) datAbgang = mmMeldungAbgang.getDate();
		// Without an Abgang the Haltung is treated as running until today.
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

		// If the test BNR equals the Haltung BNR, it matches directly and no query is run.
		if (mmBnrBVD.equals(mmBnrHaltung)) return true;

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
			// Every BNR pair is bound as (test BNR, Haltung BNR) in that order, matching the four
			// alternatives in the statement.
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
		Date hittDatTest = mmBvdTest.getDate();

		getLogManager().logDebug("existsBTRNfuerBVD("+mmBvdTest+") \"r\u00fcckw\u00e4rts\"");

		// Vorgänger rekursiv suchen
		ArrayBuffer arrMenschen = getBtrnList(mmHaltung, hittDatTest, false);
		// The backward search runs first, so a BNR found in both directions yields -1.
		if (arrMenschen.contains(mmBvdTest.getBnr())) return -1;

		getLogManager().logDebug("existsBTRNfuerBVD("+mmBvdTest+") \"vorw\u00e4rts\"");

		// Nachfolger rekursiv suchen
		arrMenschen = getBtrnList(mmHaltung, hittDatTest, true);
		if (arrMenschen.contains(mmBvdTest.getBnr())) return 1;


		return 0;
	}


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

		// Null BNR or date gives an empty list. This also ends a branch whose partner column was
		// null.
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

			// Column 1 is the partner BNR in both directions and column 2 is DNAC_VON. In the
			// backward query, column 3 (BNR15_N) is not read.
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
				// The key is BNR plus date, and the map is shared across the whole recursion, so a
				// pair already reached on any branch is never followed again. This stops cycles in
				// BTR_N. The same BNR with another date is still followed.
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
				// The key is marked only once the row is accepted. A duplicate row from the same
				// result is therefore skipped.
				mmHash.put(strID, strID);
			}
			rsSelectVorB.close();
			rsSelectVorB = null;

			// Rekursiv für jeden gefundenen Partner weitersuchen
			BigDecimal bigBnrPartner = null;
			Date mmDate = null;
			// Rows are buffered first and the recursion runs only after this result set is closed.
			// Nested queries therefore never run while this cursor is still open.
			for (Object a: arrBnrDatum) {
				Object[] objValues = (Object[])a;
				bigBnrPartner = (BigDecimal)objValues[0];
				mmDate = (java.sql.Date)objValues[1];

				arrAlle.add(bigBnrPartner);
				// The partner's own date becomes the bound for the next step, so each hop only
				// follows links further forward (DNAC_VON >= date) or further back (DNAC_VON <
				// date) in time than the previous one.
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
		if (mmBvdTest == null) return false;

		// Unlike existsLOMSinUN, this matches only LOMS rows on the test's own BNR and does not
		// check LOMS_UN.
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
	 * The Vorgangsdatum is also used as the Tiermeldedatum for the Meldefrist check.
	 */
	protected void neuerVorgang(ZaltetoVetDaten vetDaten, int schwere, Date vorgDat, Tiermeldung myneTiermeldung) throws ZaltetoException {
		neuerVorgang(vetDaten, schwere, vorgDat, myneTiermeldung, vorgDat, null);
	}

	/**
	 * Same as above, but with a comment.
	 */
	protected void neuerVorgang(ZaltetoVetDaten vetDaten, int schwere, Date vorgDat, Tiermeldung myneTiermeldung, String mykeKommentar) throws ZaltetoException {
		neuerVorgang(vetDaten, schwere, vorgDat, myneTiermeldung, vorgDat, mykeKommentar);
	}

	protected void neuerVorgang(ZaltetoVetDaten vetDaten, int schwere, Date vorgDat, Tiermeldung myneTiermeldung, Date dateTiermeldDat, String mykeKommentar) throws ZaltetoException {
		// 1) Plausinummer zur Konstante
		int intPlausiNr = HitPlausi.sintGetPlausiNrForConst(schwere);

		// 2) ohne Tiermeldung kein Vorgang
		if (myneTiermeldung == null) throw new ZaltetoException("Ein neuer Vet_Vorg (Plausi "+intPlausiNr+") "+
					"zur LOM "+vetDaten.objThisTier.getLom()+" ohne Tiermeldung ist nicht m\u00f6glich!", 
					2);

		// 3) zu alte Vorgänge werden nicht angelegt
		if (vorgDat.before(getParams().getVetMeldStart())) {
			getLogManager().logImportant("Vet_Vorg (Plausi "+intPlausiNr+") zu alt: Datum="+vorgDat+", Meldung="+myneTiermeldung);
			return;
		}

		// 3a) Meldefrist: für einzelne Plausis betriebsbezogen, sonst allgemein
		java.sql.Date datMeldefrist = null;
		// Only these Plausi constants look up a farm-specific Meldefrist. If none is found, or for
		// any other constant, the general Meldefrist applies.
		if (schwere == 5960 || schwere == 5975 || schwere == 5976
				|| schwere == 6005 || schwere == 6007 || schwere == 6009) {
			datMeldefrist = objThisMeldefristen.getMeldefristDate(myneTiermeldung.getBnr(), schwere);
		}
		if (datMeldefrist == null) datMeldefrist = getMeldefrist(schwere);

		// 3b) muss noch warten?
		if (Util.getMaxDate(vorgDat, dateTiermeldDat).getTime() > datMeldefrist.getTime()) {
			vetDaten.setWiedervorlageTier(myneTiermeldung, 1);
			getLogManager().logDebug("Wiedervorlage für LOM "+vetDaten.objThisTier.getLom()+" für Plausi "+intPlausiNr+" (Vorgang erst für Meldungen <= "+datMeldefrist+")");
			return;
		}

		// 4) neuer Vet_Vorg
		Vet_Vorg mmVetVorg = new Vet_Vorg(myneTiermeldung.getLom());
		// Both the Plausi number and the severity are narrowed to short for DataTable and
		// Vet_Vorg.
		mmVetVorg.setTiermeldung((short)intPlausiNr, DataTable.getSchwere((short)intPlausiNr, (short)(HitPlausi.sintGetPlausiSchwereForConst(schwere))), myneTiermeldung);
		mmVetVorg.setVetVorgDat(vorgDat);

		// The comment is stored trimmed. Null leaves it unset.
		if (mykeKommentar!=null) mmVetVorg.setKommentar(mykeKommentar.trim());

		getLogManager().logDebug("Neuer Vet_Vorg angelegt: "+mmVetVorg.toString());

		// 5)
		vetDaten.addVorgang(mmVetVorg, getClientData() );
	}


	/**
	 * <p>Geht in der Datenbank nach der für die LOM nächsthöheren laufenden Nummer</p>
	 */

	protected short getNaechsteLfdNr() throws ZaltetoException {
		// This passes null as the LOM into the WHERE comparison.
		return getNaechsteLfdNr(null);
	}


	protected short getNaechsteLfdNr(BigDecimal bigLOMin) throws ZaltetoException {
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
				// max() over no rows returns one row with NULL. wasNull maps that to 0, so the
				// first number for a LOM becomes 1.
				shortThisNewLfdNr = rsSelectStatement.getShort(1);
				// Noch kein Vorgang zur LOM: bei 0 beginnen
				if (rsSelectStatement.wasNull()) shortThisNewLfdNr = 0;
			} else {
				// No row at all is treated the same as no Vorgang.
				shortThisNewLfdNr = 0;
			}

			rsSelectStatement.close();
			rsSelectStatement = null;

		} catch(SQLException ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] getNaechsteLfdNr() SQLException: $MESSAGE$", ex, 2);
		} catch (Exception ex) {
			throw new ZaltetoException("[ZaltetoVeterinaere] getNaechsteLfdNr() Exception: $MESSAGE$", ex, 2);
		}

		// The increment happens on the field. The field keeps the last number handed out. Being a
		// short, 32767 becomes -32768.
		shortThisNewLfdNr++;
		getLogManager().logDebug("Nächste neue LfdNr für LOM "+bigLOMin+": "+shortThisNewLfdNr);
		return shortThisNewLfdNr;
	}

} // Ende Klasse
