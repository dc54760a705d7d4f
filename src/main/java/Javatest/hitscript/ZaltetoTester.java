package Javatest.hitscript;

import OblaLor.HitSimpleDTS;

import zalteto.TalvaRelGateway;
import zalteto.core.ZaltetoException;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Die Klasse ZaltetoTester bietet Unterstützung bei der Automatisierung der
 * Prüfung von Meldungen. Dabei werden verschiedene Hilfsfunktionen angeboten,
 * z.B. für den Abgleich der erwarteten Plausinummern mit denen, die nach der
 * Prüfung erzeugt wurden und in der DB2 stehen.
 */
public final class ZaltetoTester {
	/**
	 * Selector for the VVVO list, used by printPlausiVorgs, comparePlausiVorgs and
	 * getPlausinummern; any other value is rejected or yields null there.
	 */
	private static final int VORGAENGE_VVVO = 0;
	private static final int VORGAENGE_VETERINAERE = 1;
	/** Quellscript */
	private HitScript objThisScript;
	/** Connection für Datenbankzugriff */
	private Connection objThisConnection;
	/** Datenschicht */
	private TalvaRelGateway objThisZalteto = null;
	/** LOM, die zuletzt geprüft wurde */
	private BigDecimal objThisLom = null;
	/** VVVO-Vorgangsnummern des zuletzt geprüften LOM */
	private int[] aintThisVorgaengeVVVO = null;
	/** Veterinärvorgänge des letzten LOM */
	private int[] aintThisVorgaengeVet = null;

	/**
	 * ZaltetoTester erzeugen und Quellscript und die notwendige
	 * Datenbankconnection übergeben.
	 */
	public ZaltetoTester(Connection conn, HitScript script) {
		if (conn == null)
			throw new IllegalArgumentException("Null connection?!");
		if (script == null)
			throw new IllegalArgumentException("Null script?!");
		objThisConnection = conn;
		objThisScript = script;
	} // ZaltetoTester

	/**
	 * Die Datenschicht für Apostiprüfungen vorbereiten.
	 */
	public void initZaltetoHandle() throws ZaltetoException {
		// Calling this a second time keeps the existing gateway, so config changes made after the
		// first call have no effect until cleanup() has run.
		if (objThisZalteto != null)
			return;
		objThisZalteto = new TalvaRelGateway(objThisConnection,
				objThisScript.getConfig().strThisSqlQualifier,
				objThisScript.getConfig().intThisMinVorgNr,
				objThisScript.getConfig().intThisMaxVorgNr,
				objThisScript.getConfig().intThisStartVorgNr,
				objThisScript.getConfig().objThisConfirmStartTS,
				objThisScript.getConfig().objThisVetMeldStart);
	} // initZaltetoHandle

	/**
	 * Das Apostihandle wieder freigeben und Ressourcen aufräumen.
	 */
	public void cleanup() {
		// Errors from the gateway's cleanup are swallowed and the handle is reset anyway, so
		// cleanup() can be called repeatedly and never throws.
		if (objThisZalteto != null) {
			try {
				objThisZalteto.cleanup();
			} catch (ZaltetoException objCurrEx) {
				// Egal
			}
			objThisZalteto = null;
		}
	} // cleanup

	/**
	 * Die Prüfung für LOM starten und warten, bis sie abgeschlossen ist. Bei
	 * DB-Fehlern wird eine ZaltetoException geworfen.
	 */
	public void verify(BigDecimal lom) throws ZaltetoException {
		// initZaltetoHandle() must have run first; otherwise processLom is called on a null handle.
		try {
			// Vorgang durchführen
			objThisZalteto.processLom(lom);
			// Falls noch nicht automatisch committed wurde
			if (!objThisConnection.getAutoCommit())
				objThisConnection.commit();
			// Neue Vorgänge abfragen und internen Speicher aktualisieren
			aintThisVorgaengeVVVO = getVVVOPlausinummern(lom);
			// The cached lists and objThisLom are set only after both queries succeed, so a failed
			// verify leaves the results of the previous LOM in place.
			aintThisVorgaengeVet = getVeterinaerePlausinummern(lom);
			objThisLom = lom;
		} catch (SQLException objCurrEx) {
			throw new ZaltetoException("SQL-Fehler bei Apostiprüfung von '" + lom
					+ "': " + objCurrEx.getMessage(), 0);
		} // catch
	} // verify

	/**
	 * Anzahl der beim letzten Verify erzeugten VVVO-Vorgänge abfragen.
	 */
	public int getAnzahlVvvoVorgs() {
		// -1 means verify() has not completed yet, which is distinct from 0 vorgaenge found for
		// the LOM.
		return (aintThisVorgaengeVVVO == null) ? -1 : aintThisVorgaengeVVVO.length;
	} // getAnzahlVvvoVorgs

	/**
	 * Anzahl der beim letzten Verify erzeugten Veterinärvorgänge abfragen.
	 */
	public int getAnzahlVetVorgs() {
		return (aintThisVorgaengeVet == null) ? -1 : aintThisVorgaengeVet.length;
	} // getAnzahlVetVorgs

	/**
	 * Die zuletzt angelegten VVVO-Vorgänge protokollieren.
	 */
	public void printVvvoVorgs() throws ZaltetoException {
		printPlausiVorgs(VORGAENGE_VVVO);
	} // printVvvoVorgs

	/**
	 * Die zuletzt angelegten Veterinärvorgänge protokollieren.
	 */
	public void printVetVorgs() throws ZaltetoException {
		printPlausiVorgs(VORGAENGE_VETERINAERE);
	} // printVetVorgs

	/**
	 * Die erzeugten Plausivorgänge protokollieren.
	 */
	public void printPlausiVorgs(int intPVorgType) throws ZaltetoException {
		// Before the first successful verify() the selected array is null, and the loop below then
		// fails on its length.
		int[] aintLocVorgaenge = null;
		String strLocVorgType = null;
		switch (intPVorgType) {
		case VORGAENGE_VVVO:
			aintLocVorgaenge = aintThisVorgaengeVVVO;
			strLocVorgType = "VVVO";
			break;
		case VORGAENGE_VETERINAERE:
			aintLocVorgaenge = aintThisVorgaengeVet;
			strLocVorgType = "Veterinär";
			break;
		default:
			throw new ZaltetoException("Programmierfehler: "
					+ "Illegale Verwendung der Plausiausgabe.",
					0);
		} // switch
		StringBuffer bufCurrVorgs = new StringBuffer();
		bufCurrVorgs.append("Zuletzt errechnete " + strLocVorgType + "-Plausis: ");
		for (int k = 0; k < aintLocVorgaenge.length; k++) {
			if (k > 0)
				bufCurrVorgs.append(", ");
			bufCurrVorgs.append(aintLocVorgaenge[k]);
		} // for
		// Aufbereitete String ausgeben
		objThisScript.logImportant(bufCurrVorgs.toString());
	} // printPlausiVorgs

	/**
	 * Die zuletzt angelegten VVVO-Vorgänge mit den im Array angegebenen
	 * Vorgaengen vergleichen. Sollten die übergebenen Vorgänge nicht denen
	 * entsprechen, die beim letzten Verify ermittelt wurden, wird eine
	 * ZaltetoException geworfen.
	 */
	public void compareVvvoVorgs(int[] aintPVgl) throws ZaltetoException {
		comparePlausiVorgs(aintPVgl, VORGAENGE_VVVO);
	} // compareVvvoVorgs

	/**
	 * Die zuletzt angelegten Veterinärvorgänge mit den im Array angegebenen
	 * Vorgaengen vergleichen. Sollten die übergebenen Vorgänge nicht denen
	 * entsprechen, die beim letzten Verify ermittelt wurden, wird eine
	 * ZaltetoException geworfen.
	 */
	public void compareVetVorgs(int[] aintPVgl) throws ZaltetoException {
		comparePlausiVorgs(aintPVgl, VORGAENGE_VETERINAERE);
	} // compareVetVorgs

	/**
	 * Die Plausis vergleichen. Bei Unstimmigkeiten ZaltetoException werfen.
	 */
	private void comparePlausiVorgs(int[] aintPVgl, int intPVorgType)
			throws ZaltetoException {
		// A null expectation counts as "no plausis expected", so any stored plausi is then
		// reported as surplus.
		if (aintPVgl == null)
			aintPVgl = new int[0];
		StringBuffer bufVglStatus = new StringBuffer();
		bufVglStatus.append("\nerwartete Plausis: ");
		for (int k = 0; k < aintPVgl.length; k++) {
			if (k > 0)
				bufVglStatus.append(", ");
			bufVglStatus.append(aintPVgl[k]);
		} // for
		// Marker for entries already matched. It must never occur as a real PLAUSINR, or such a
		// value would be skipped as matched. The caller's array is overwritten with this marker as
		// well.
		final int PLAUSI_DONE = -4321;
		int[] aintLocSrc = null;
		String strLocSrcInfo = null;
		// Daten kopieren, da die Einträge beim Abgleich markiert werden
		switch (intPVorgType) {
		case VORGAENGE_VVVO:
			// Matching writes markers into the source array, so it works on a copy to keep the
			// cached results usable for later compares.
			aintLocSrc = new int[aintThisVorgaengeVVVO.length];
			System.arraycopy(aintThisVorgaengeVVVO, 0, aintLocSrc, 0,
					aintThisVorgaengeVVVO.length);
			strLocSrcInfo = "VVVO-Vorgang";
			break;
		case VORGAENGE_VETERINAERE:
			aintLocSrc = new int[aintThisVorgaengeVet.length];
			System.arraycopy(aintThisVorgaengeVet, 0, aintLocSrc, 0,
					aintThisVorgaengeVet.length);
			strLocSrcInfo = "Veterinär-Vorgang";
			break;
		default:
			throw new ZaltetoException("Programmierfehler: "
					+ "Illegale Verwendung des Plausivergleichs.",
					0);
		} // switch
		StringBuffer bufCurrStatus = new StringBuffer();
		bufCurrStatus.append("\ntatsächliche Plausis: ");
		for (int k = 0; k < aintLocSrc.length; k++) {
			if (k > 0)
				bufCurrStatus.append(", ");
			bufCurrStatus.append(aintLocSrc[k]);
		} // for
		ArrayBuffer objVglMissing = new ArrayBuffer();
		ArrayBuffer objVglSurplus = new ArrayBuffer();
		// Vgl-Plausis, die nicht in SrcPlausis stehen, herausfiltern
		for (int i = 0; i < aintPVgl.length; i++) {
			if (aintPVgl[i] == PLAUSI_DONE)
				continue;
			boolean boolGefunden = false;
			int j = 0;
			while (j < aintLocSrc.length) {
				if ((aintLocSrc[j] != PLAUSI_DONE) && (aintPVgl[i] == aintLocSrc[j])) {
					// Beide Vorgänge abhaken (d.h. markieren)
					aintPVgl[i] = PLAUSI_DONE;
					aintLocSrc[j] = PLAUSI_DONE;
					boolGefunden = true;
					break;
				} // if
				j++;
			} // while
			if (boolGefunden == false)
				objVglMissing.add(new Integer(aintPVgl[i]));
		} // for
		// Src-Plausis, die nicht in vglPlausis stehen, herausfiltern
		for (int i = 0; i < aintLocSrc.length; i++) {
			if (aintLocSrc[i] == PLAUSI_DONE)
				continue;
			objVglSurplus.add(new Integer(aintLocSrc[i]));
		} // for
		StringBuffer bufMissing = new StringBuffer();
		// Fehlende Plausis zusammenbauen
		StringBuffer bufHeader = new StringBuffer();
		bufHeader.append(strLocSrcInfo + " für LOM " + objThisLom + ":");
		// The header and status texts are built before this check, so on a match they are
		// discarded unused.
		if ((objVglMissing.size() == 0) && (objVglSurplus.size() == 0))
			return; // Alles ok
		for (int k = 0; k < objVglMissing.size(); k++) {
			if (k == 0)
				bufMissing.append("\nfehlende Plausis: ");
			if (k > 0)
				bufMissing.append(", ");
			bufMissing.append(objVglMissing.get(k));
		} // for
		StringBuffer bufSurplus = new StringBuffer();
		for (int k = 0; k < objVglSurplus.size(); k++) {
			if (k == 0)
				bufSurplus.append("\nPlausis zuviel: ");
			if (k > 0)
				bufSurplus.append(", ");
			bufSurplus.append(objVglSurplus.get(k));
		} // for
		// Fehlermeldung ausgeben
		throw new ZaltetoException(bufHeader.toString() + bufVglStatus.toString()
				+ bufCurrStatus.toString() + bufMissing.toString() + bufSurplus.toString(),
				0);
	} // comparePlausiVorgs

	/**
	 * Plausi-Array mit den in VVVO und Veterinär gespeicherten Vorgängen
	 * vergleichen. Bei Unstimmigkeiten ZaltetoException werfen.
	 */
	public void testStoredVorgs(BigDecimal lom, int[] aintVgl) throws ZaltetoException {
		// Reads the database afresh for the given LOM, independent of the last verify(), and does
		// not touch the cached lists.
		int[] aintPlausiVVVO = getVVVOPlausinummern(lom);
		int[] aintPlausiVet = getVeterinaerePlausinummern(lom);
		// Concatenating the two lists does not affect the result, because matching does not depend
		// on order.
		int[] aintPlausis = new int[aintPlausiVVVO.length + aintPlausiVet.length];
		// Das zusammengesetzte Array ist insgesamt nicht aufsteigend sortiert
		System.arraycopy(aintPlausiVVVO, 0, aintPlausis, 0, aintPlausiVVVO.length);
		System.arraycopy(aintPlausiVet, 0, aintPlausis, aintPlausiVVVO.length,
				aintPlausiVet.length);
		// Der Rest ist genauso wie oben
		final int PLAUSI_DONE = -4321;
		ArrayBuffer objVglMissing = new ArrayBuffer();
		ArrayBuffer objVglSurplus = new ArrayBuffer();
		// Vgl-Plausis, die nicht in SrcPlausis stehen, herausfiltern
		for (int i = 0; i < aintVgl.length; i++) {
			if (aintVgl[i] == PLAUSI_DONE)
				continue;
			boolean boolGefunden = false;
			int j = 0;
			while (j < aintPlausis.length) {
				if ((aintPlausis[j] != PLAUSI_DONE) && (aintVgl[i] == aintPlausis[j])) {
					// Beide Vorgänge abhaken (d.h. markieren)
					aintVgl[i] = PLAUSI_DONE;
					aintPlausis[j] = PLAUSI_DONE;
					boolGefunden = true;
					break;
				} // if
				j++;
			} // while
			if (boolGefunden == false)
				objVglMissing.add(new Integer(aintVgl[i]));
		} // for
		// Src-Plausis, die nicht in vglPlausis stehen, herausfiltern
		for (int i = 0; i < aintPlausis.length; i++) {
			if (aintPlausis[i] == PLAUSI_DONE)
				continue;
			objVglSurplus.add(new Integer(aintPlausis[i]));
		} // for
		StringBuffer bufMissing = new StringBuffer();
		// Fehlende Plausis zusammenbauen
		StringBuffer bufHeader = new StringBuffer();
		bufHeader.append("Plausivergleich" + " für LOM " + lom + ":");
		if ((objVglMissing.size() == 0) && (objVglSurplus.size() == 0))
			return; // Alles ok
		for (int k = 0; k < objVglMissing.size(); k++) {
			if (k == 0)
				bufMissing.append("\nfehlende Plausis in DB: ");
			if (k > 0)
				bufMissing.append(", ");
			bufMissing.append(objVglMissing.get(k));
		} // for
		StringBuffer bufSurplus = new StringBuffer();
		for (int k = 0; k < objVglSurplus.size(); k++) {
			if (k == 0)
				bufSurplus.append("\nin DB Plausis zuviel: ");
			if (k > 0)
				bufSurplus.append(", ");
			bufSurplus.append(objVglSurplus.get(k));
		} // for
		// Fehlermeldung ausgeben
		throw new ZaltetoException(bufHeader.toString() + bufMissing.toString()
				+ bufSurplus.toString(), 0);
	} // testStoredVorgs

	/**
	 * Ermittelt die aktuell gültigen VVVO-Plausinummern für eine LOM. Ein
	 * interner Cache wird nicht verwendet.
	 */
	private int[] getVVVOPlausinummern(BigDecimal lom) throws ZaltetoException {
		return getPlausinummern(lom, VORGAENGE_VVVO);
	} // getVVVOPlausinummern

	/**
	 * Ermittelt die aktuell gültigen Veterinär-Plausinummern für eine LOM. Siehe
	 * auch Anmerkungen bei getVVVOPlausinummern.
	 */
	private int[] getVeterinaerePlausinummern(BigDecimal lom) throws ZaltetoException {
		return getPlausinummern(lom, VORGAENGE_VETERINAERE);
	} // getVeterinaerePlausinummern

	/**
	 * Ermittelt die aktuell gültigen Plausinummern für eine LOM. Bei unbekanntem
	 * Vorgangstyp wird null geliefert.
	 */
	private int[] getPlausinummern(BigDecimal lom, int intPVorgType) throws ZaltetoException {
		String strQuery = null;
		switch (intPVorgType) {
		case VORGAENGE_VVVO:
			// Only current rows count, meaning those whose sys_bis holds this fixed far-future
			// timestamp. The qualifier is placed in front of the table name as given, so it must
			// carry its trailing dot.
			strQuery = "select PLAUSINR from " + objThisScript.getConfig().strThisSqlQualifier
					+ "VORGANG " + " where LOM = " + lom + " and sys_bis = '2100-12-31-00.00.00.000000'"
					+ " order by plausinr" + ";";
			break;
		case VORGAENGE_VETERINAERE:
			strQuery = "select PLAUSINR from " + objThisScript.getConfig().strThisSqlQualifier
					+ "VET_VORG" + " where LOM = " + lom + " and sys_bis = '2100-12-31-00.00.00.000000'"
					+ " order by plausinr" + ";";
			break;
		default:
			return null;
		} // switch
		Statement objCurrStmt = null;
		// Vorgänge abfragen
		Object[] aObjVorgaenge = null;
		try {
			objCurrStmt = objThisConnection.createStatement();
			// If executeQuery or reading the rows throws, the statement is not closed on that
			// path.
			ResultSet rsltCurrStmt = objCurrStmt.executeQuery(strQuery);
			ArrayBuffer objOutbuf = new ArrayBuffer();
			while (rsltCurrStmt.next())
				objOutbuf.add(rsltCurrStmt.getObject(1));
			rsltCurrStmt.close();
			rsltCurrStmt = null;
			objCurrStmt.close();
			objCurrStmt = null;
			aObjVorgaenge = objOutbuf.toArray();
			objOutbuf = null;
		} catch (SQLException objCurrEx) {
			throw new ZaltetoException("Abfrage fehlgeschlagen (" + strQuery
					+ "): " + objCurrEx.getMessage(), 0);
		} // catch
		// Rohdaten in einen aufbereiteten Array zurückgeben
		int[] aintRet = new int[aObjVorgaenge.length];
		for (int k = 0; k < aObjVorgaenge.length; k++)
			aintRet[k] = ((Integer) aObjVorgaenge[k]).intValue();
		return aintRet;
	} // getPlausinummern

	/**
	 * Liest den Lebenslauf ein, wobei das Ergebnis um eine erste Zeile mit den
	 * Spaltenköpfen erweitert wird.
	 */
	public String[][] getLebenslauf(String strPLom) throws ZaltetoException {
		if (strPLom == null)
			throw new ZaltetoException("Keine LOM für Lebenslauf angegeben.",
					0);
		try {
			// Only checks that the value is a decimal number that fits in a long; the BigDecimal
			// is then built from the same string.
			Long.parseLong(strPLom); // Gültigkeit testen
		} catch (NumberFormatException objCurrEx) {
			throw new ZaltetoException("Ungültige LOM für Lebenslauf.",
					0);
		}
		Vector vecLebenslauf = objThisZalteto.getSortierterLebenslauf(new BigDecimal(
				strPLom));
		final int LEN_LEBENSLAUF = vecLebenslauf.size();
		// With no entries an empty array is returned, without the header row.
		if (LEN_LEBENSLAUF == 0)
			return new String[0][4];
		// Ziel-Array bauen, wobei die erste Zeile die Spaltenköpfe enthalten soll
		String[][] aFullLL = new String[LEN_LEBENSLAUF + 1][4];
		// The header row is row 0, so entry i of the sorted history ends up in row i+1.
		aFullLL[0] = new String[] { "ENTITY", "BEW_DAT", "BNR15", "SYS_STAT" };
		for (int i = 0; i < LEN_LEBENSLAUF; i++) {
			Tiermeldung objCurrMeld = (Tiermeldung) vecLebenslauf.get(i);
			// Die aufbereiteten Vectorinhalte übertragen
			String[] aStrErgebnis = { objCurrMeld.getEntity().trim(),
					HitSimpleDTS.sstrToString(objCurrMeld.getDate()),
					objCurrMeld.getBnr() + "", objCurrMeld.getSysStat() + "" };
			aFullLL[i + 1] = aStrErgebnis;
		} // for
		return aFullLL;
	} // getLebenslauf
} // Javatest.hitscript.ZaltetoTester
