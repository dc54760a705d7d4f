/*
 * Runs ZaltetoMain end to end in a child JVM against an embedded Derby database that is built for
 * each test from hit.sql, then checks exit codes, screen and log text and the rows left behind.
 * Each test seeds tables through sql() and the insert helpers, writes an ini through zalteto() and
 * starts the program. start() first shuts down the test's own connection so the child can open the
 * same database, and con() reopens it lazily when results are queried. The exit codes seen here
 * are 0 on success, 2 for an SQL error in select mode, 3 for a semaphore stop, and 4 for a missing
 * LOM file, a missing ini or a bad ini value.
 */
package zalteto;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import OblaLor.HitPlausi;

import junit.framework.TestCase;

/**
 * ZaltetoMain so, wie es startet: je Lauf eine eigene JVM (das Programm liefert seinen ExitCode nur
 * ueber System.exit), mit eigener Ini-Datei als Argument (IniFileManager.INIFILENAME) und einer
 * frischen Derby-Datenbank HITDB2 im Temp-Ordner (derby.system.home), geladen aus src/main/sql/hit.sql.
 */
public class ZaltetoMainTest extends TestCase
{
	/**
	 * LOMs and the BNR are passed as BigDecimal on insert; GUELTIG is the SYS_BIS of live rows and
	 * shows up as 2100-12-31 00:00:00.0 in query results.
	 */
	private static final String LOM = "276000912345678";
	private static final String LOM_ABGANG = "276000922222222";
	private static final String BNR = "276091234567890";
	private static final String GUELTIG = "2100-12-31-00.00.00.000000";

	/**
	 * Default sections appended after each test's own sections; StartVorgNr=1 is why the first
	 * VORGANG row gets VORGNR 1, and RealCommit=1 is what testDeltaSinceLastRun overrides.
	 */
	private static final String INI =
		"[Global]\nLogActive=1\nLogFile=zalteto.log\nLogLevel=1\nScreenActive=1\nSemaphoreFilename=zalteto.stop\n" +
		"[Database]\nSqlQualifier=HIT.\nRealCommit=1\nCommitSteps=100\nCommitMaxDelay=60\n" +
		"[Zalteto]\nZaltetoVersion=2\nProcessVorgaenge=1\nProcessVetVorgs=1\nReadVorgaenge=1\nReadVetVorgs=1\n" +
		"MinVorgNr=1\nMaxVorgNr=989999999\nStartVorgNr=1\nConfirmStartTimestamp=2001-01-01-00.00.00.000000\n" +
		"VetMeldStartDate=2003-01-01\nErsterfLimited=1\n";

	/**
	 * Fresh folder per test: the child's working directory and derby.system.home, home of HITDB2,
	 * zalteto.ini, zalteto.log and screen.txt.
	 */
	private File objThisDir;
	/**
	 * Opened by con() on demand and reset to null by shutdown(), so the next query after a child
	 * run opens a new connection.
	 */
	private Connection objThisCon;

	protected void setUp() throws Exception
	{
		objThisDir = Files.createTempDirectory("zaltetomain").toFile();
		// die Derby-Engine dieser JVM startet nur einmal; ihr derby.log in den Temp-Ordner des ersten Tests
		System.setProperty("derby.stream.error.file", new File(objThisDir, "derby.log").getPath());
		// Whole lines starting with -- are removed before the split at semicolons; blank pieces,
		// such as the one after the last semicolon, are skipped.
		String strDdl = new String(Files.readAllBytes(new File("src/main/sql/hit.sql").toPath()), "UTF-8");
		Statement objStmt = con().createStatement();
		for (String strSql : strDdl.replaceAll("(?m)^--.*$", "").split(";"))
			if (strSql.trim().length() > 0)
				objStmt.execute(strSql);
		objStmt.close();
	}

	protected void tearDown() throws Exception
	{
		shutdown();
		// Reverse order visits children before their parent, so each directory is already empty
		// when it is deleted.
		Files.walk(objThisDir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	/** Verbindung zur Datenbank im Temp-Ordner (absoluter Pfad, unabhaengig vom Start der Derby-Engine) */
	private Connection con() throws SQLException
	{
		if (objThisCon == null)
			objThisCon = DriverManager.getConnection("jdbc:derby:" + new File(objThisDir, "HITDB2").getAbsolutePath() + ";create=true");
		return objThisCon;
	}

	/** Datenbank freigeben, damit der Zalteto-Lauf sie oeffnen kann */
	private void shutdown() throws SQLException
	{
		if (objThisCon == null)
			return;
		objThisCon.close();
		objThisCon = null;
		try
		{
			// A shutdown=true URL stops only this database and releases its files for the child
			// JVM.
			DriverManager.getConnection("jdbc:derby:" + new File(objThisDir, "HITDB2").getAbsolutePath() + ";shutdown=true");
		}
		catch (SQLException e)
		{
			// Derby reports a successful single-database shutdown as an SQLException with state
			// 08006; any other state fails the test.
			assertEquals("08006", e.getSQLState());
		}
	}

	/** SQL mit Parametern; bei SELECT die Zeilen als Listen */
	private List<List<Object>> sql(String strpSql, Object... aobjpParams) throws SQLException
	{
		PreparedStatement objPs = con().prepareStatement(strpSql);
		for (int i = 0; i < aobjpParams.length; i++)
			objPs.setObject(i + 1, aobjpParams[i]);
		List<List<Object>> objRows = new ArrayList<List<Object>>();
		// execute() is true only when a result set is produced, so INSERT and UPDATE return an
		// empty list.
		if (objPs.execute())
		{
			ResultSet objRs = objPs.getResultSet();
			while (objRs.next())
			{
				List<Object> objRow = new ArrayList<Object>();
				for (int i = 1; i <= objRs.getMetaData().getColumnCount(); i++)
					objRow.add(objRs.getObject(i) instanceof String ? objRs.getString(i).trim() : objRs.getObject(i));
				objRows.add(objRow);
			}
		}
		objPs.close();
		return objRows;
	}

	/**
	 * Live birth of strpLom on BNR, born 2024-04-01 and reported 2024-04-02; date and timestamp
	 * columns are given as strings.
	 */
	private void geburt(String strpLom) throws SQLException
	{
		sql("INSERT INTO HIT.GEBURT (LOM,BNR15,GEB_DATR,MELD_BNR,MELD_MBN,MELD_DAT,RASSE,GESCHL_R,LOM_MUT,SYS_VON,SYS_BIS,SYS_STAT) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", new BigDecimal(strpLom), new BigDecimal(BNR), "2024-04-01", new BigDecimal(BNR), 0,
			"2024-04-02", 1, 2, new BigDecimal("276000911111111"), "2024-04-02-09.00.00.000000", GUELTIG, 0);
	}

	/**
	 * The departure date 2024-05-10 lies after the birth date from geburt(), which
	 * testStufenleiter relies on for the order of the life history.
	 */
	private void abgang(String strpLom) throws SQLException
	{
		sql("INSERT INTO HIT.ABGANG (LOM,BNR15,ABGA_DAT,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT) VALUES (?,?,?,?,?,?,?)",
			new BigDecimal(strpLom), new BigDecimal(BNR), "2024-05-10", new BigDecimal(BNR), "2024-05-10-12.00.00.000000", GUELTIG, 0);
	}

	/**
	 * DATA_VON 2024-04-02 must lie before the run start stored in RETRIEVE for the last delta run
	 * to skip this row.
	 */
	private void tierbetr(String strpLom) throws SQLException
	{
		sql("INSERT INTO HIT.TIERBETR (BNR15,LOM,DATA_VON,SYS_CLUST) VALUES (?,?,?,?)",
			new BigDecimal(BNR), new BigDecimal(strpLom), "2024-04-02-09.00.00.000000", 1);
	}

	private void write(String strpName, String strpText) throws Exception
	{
		Files.write(new File(objThisDir, strpName).toPath(), strpText.getBytes("UTF-8"));
	}

	private String read(String strpName) throws Exception
	{
		File objFile = new File(objThisDir, strpName);
		// A missing file yields an empty string rather than an exception.
		return objFile.exists() ? new String(Files.readAllBytes(objFile.toPath())) : "";
	}

	/**
	 * Startet ZaltetoMain in eigener JVM mit der Ini aus strpZusatz (eigene Abschnitte, die vor
	 * den Vorgaben stehen und daher gelten) und den Vorgaben; Bildschirm nach screen.txt.
	 * @return ExitCode des Prozesses
	 */
	private int zalteto(String strpZusatz) throws Exception
	{
		write("zalteto.ini", strpZusatz + "\n" + INI);
		return start("zalteto.ini");
	}

	private int start(String strpIni) throws Exception
	{
		// The test-side connection must be closed and the database shut down before the child
		// opens HITDB2.
		shutdown();
		// With the old log gone, read() afterwards sees only this run's log, or an empty string if
		// the run wrote none.
		new File(objThisDir, "zalteto.log").delete();
		StringBuilder objCp = new StringBuilder();
		// Class path entries are made absolute because the child's working directory is the temp
		// folder.
		for (String strEntry : System.getProperty("java.class.path").split(File.pathSeparator))
			objCp.append(objCp.length() > 0 ? File.pathSeparator : "").append(new File(strEntry).getAbsolutePath());
		// Stdout and stderr are merged into the file screen.txt, so the child cannot block on a
		// full pipe; the time zone is fixed for both runs and assertions.
		Process objP = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.timezone=Europe/Berlin",
			"-Dderby.system.home=" + objThisDir.getAbsolutePath(), "-cp", objCp.toString(), "zalteto.ZaltetoMain", strpIni)
			.directory(objThisDir).redirectErrorStream(true).redirectOutput(new File(objThisDir, "screen.txt")).start();
		return objP.waitFor();
	}

	private static int count(String strpText, String strpPart)
	{
		// Splitting at the quoted text with limit -1 keeps empty pieces: "xAyA" split at "A" gives
		// x, y and an empty tail, so the count is 3 - 1 = 2.
		return strpText.split(java.util.regex.Pattern.quote(strpPart), -1).length - 1;
	}

	/** SQL-Select-Modus; ExitCode 0 zeigt zugleich die bestandene OblaLor-Versionspruefung */
	public void testSqlSelectMode() throws Exception
	{
		geburt(LOM);
		tierbetr(LOM);
		assertEquals(0, zalteto("[Zalteto]\nSqlSelectLom=select LOM from HIT.TIERBETR where BNR15 = " + BNR + " order by LOM for fetch only"));
		assertTrue(read("screen.txt").contains("Hat SQL Select -> ZaltetoSelect()"));
		// Each processed LOM opens one such block in the log; a count of 1 shows it was handled
		// exactly once.
		assertEquals(1, count(read("zalteto.log"), "====={ LOM " + LOM + " }====="));
		// Spalte heisst nicht LOM: SQL-Fehler im Modus
		assertEquals(2, zalteto("[Zalteto]\nSqlSelectLom=select BNR15 from HIT.TIERBETR"));
	}

	/** LOM-Datei-Modus mit Kommentar, Kopfzeile, Nicht-Rinder-LOM, Dummy-LOM (Vet-Vorgang LOMEX in VET_VORG) und EXIT */
	public void testLomFileModeWithVetFinding() throws Exception
	{
		// The dummy LOM 999000000000001 has only a BSETSLK report and a LOMEX entry, from which
		// the VET_VORG row below is built.
		geburt(LOM);
		sql("INSERT INTO HIT.BSETSLK (LOM,BSEPID_BNR,BSEPID_SUB,BNR15_TSLK,UNTS_NDAT,UNTS_GRND,UNTS_STOER,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?)", new BigDecimal("999000000000001"), new BigDecimal(BNR), "A1", new BigDecimal(BNR),
			"2024-03-01", 1, 0, new BigDecimal(BNR), "2024-03-02-08.00.00.000000", GUELTIG, 0);
		sql("INSERT INTO HIT.LOMEX (LOM,BNR15,ENTITY,DATUM,DATA_VON,EX_BEMERK,LOM_E) VALUES (?,?,?,?,?,?,?)", new BigDecimal("999000000000001"),
			new BigDecimal(BNR), "BSETSLK", "2024-03-01", "2024-03-02-08.00.00.000000", "umgesetzt wg. doppeltem BSE-TEst", "DE0912345678");
		// Lines: a ; comment, the header LOM, the cattle LOM, a non-cattle LOM, the dummy LOM,
		// EXIT, and one LOM after EXIT.
		write("loms.txt", "; test file\nLOM\n" + LOM + "\n985000000000001\n999000000000001\nEXIT\n276000955555555\n");
		String strIni = "[Zalteto]\nLomInputFilename=loms.txt";
		assertEquals(0, zalteto(strIni));
		String strLog = read("zalteto.log");
		assertTrue(read("screen.txt").contains("Hat Lomfile -> ZaltetoLomFile()"));
		assertEquals(1, count(strLog, "====={ LOM " + LOM + " }====="));
		assertTrue(strLog.contains("LOM 985000000000001 wird nicht gepr") && strLog.contains("da keine Rinder-LOM!"));
		// The LOM after EXIT never appears, so reading stops at the EXIT line.
		assertFalse(strLog.contains("276000955555555"));
		assertFalse(strLog.contains("Zeile 1)") || strLog.contains("Zeile 2)"));
		List<List<Object>> objVet = sql("select LOM,VORGLFN,PLAUSINR,ENTITY,BNR15,DATUM,DATA_VON,VBEA_STAT,MELD_BNR,MELD_DAT,SYS_BIS,VORGDAT from HIT.VET_VORG");
		assertEquals(1, objVet.size());
		// Expected: the dummy LOM, VORGLFN 1, the plausi number for constant 6021, the LOMEX date
		// and DATA_VON, status 0, MELD_DAT as today's date in this JVM, SYS_BIS of GUELTIG and
		// VORGDAT equal to the LOMEX date.
		assertEquals("[999000000000001, 1, " + HitPlausi.sintGetPlausiNrForConst(6021) + ", LOMEX, " + BNR +
			", 2024-03-01, 2024-03-02 08:00:00.0, 0, 0, " + new java.sql.Date(System.currentTimeMillis()) +
			", 2100-12-31 00:00:00.0, 2024-03-01]", objVet.get(0).toString());
		// zweiter Lauf: Vorgang besteht schon, nichts Neues
		assertEquals(0, zalteto(strIni));
		assertTrue(read("zalteto.log").contains("VET_VORG EXISTIERT BEREITS"));
		assertEquals(1, sql("select * from HIT.VET_VORG").size());
		// fehlende LOM-Datei
		assertEquals(4, zalteto("[Zalteto]\nLomInputFilename=fehlt.txt"));
	}

	/** VVVO-Vorgang (Abgang ohne Entstehung) wird eingefuegt und storniert, sobald die Geburt gemeldet ist */
	public void testVvvoFindingInsertedAndCancelled() throws Exception
	{
		// Only a departure exists for LOM_ABGANG, with no birth.
		abgang(LOM_ABGANG);
		write("loms.txt", LOM_ABGANG + "\n");
		assertEquals(0, zalteto("[Zalteto]\nLomInputFilename=loms.txt"));
		String strVorgang = "select VORGNR,PLAUSINR,ENTITY,LOM,SYS_CLUST,SYS_BIS from HIT.VORGANG where PLAUSINR = ?";
		Object objPlausi = Integer.valueOf(HitPlausi.sintGetPlausiNrForConst(5813));
		// One row: VORGNR 1 from StartVorgNr, the plausi number for constant 5813, entity ABGANG,
		// SYS_CLUST 1 and the GUELTIG end.
		assertEquals("[[1, " + objPlausi + ", ABGANG, " + LOM_ABGANG + ", 1, 2100-12-31 00:00:00.0]]", sql(strVorgang, objPlausi).toString());
		// Adding the birth removes the cause before the second run.
		geburt(LOM_ABGANG);
		assertEquals(0, zalteto("[Zalteto]\nLomInputFilename=loms.txt"));
		List<List<Object>> objRows = sql(strVorgang, objPlausi);
		// Still a single row, so the finding is cancelled in place: SYS_CLUST becomes 2 and
		// SYS_BIS moves before 2100.
		assertEquals(1, objRows.size());
		assertEquals((short) 2, ((Number) objRows.get(0).get(4)).shortValue());
		assertTrue(((java.sql.Timestamp) objRows.get(0).get(5)).before(java.sql.Timestamp.valueOf("2100-01-01 00:00:00")));
	}

	/** LOM-Bereich ueber die 11 Meldungstabellen, Meldungen einer LOM zusammengefuehrt und nach Datum sortiert */
	public void testStufenleiter() throws Exception
	{
		geburt(LOM);
		abgang(LOM);
		geburt("276001000000001");
		// ReadLastRuntime=0 selects the range mode; 276001000000001 lies above MaxLom and must not
		// be processed.
		assertEquals(0, zalteto("[Zalteto]\nReadLastRuntime=0\nMinLom=276000900000000\nMaxLom=276000999999999"));
		String strLog = read("zalteto.log");
		assertTrue(read("screen.txt").contains("Kein LastRunTime -> ZaltetoStufenleiter()"));
		assertTrue(strLog.contains("Stufenleiter #10: select"));
		assertTrue(strLog.contains("Verarbeite Stufenleiter zwischen 276000900000000 und 276000999999999"));
		assertEquals(1, count(strLog, "====={ LOM " + LOM + " }====="));
		// The birth and departure of LOM make 2 reports, 1 of them a birth-type report.
		assertTrue(strLog.contains("=> 2 Meldungen mit 1 Entstehungsmeldungen"));
		// The birth of 2024-04-01 is logged before the departure of 2024-05-10.
		assertTrue(strLog.indexOf("LEBENSLAUF: Meldung[Entity=GEBURT(1);LOM=" + LOM) < strLog.indexOf("LEBENSLAUF: Meldung[Entity=ABGANG(6);LOM=" + LOM));
		assertFalse(strLog.contains("276001000000001"));
	}

	/** Delta seit dem letzten Lauf; RETRIEVE wird nur mit RealCommit geschrieben (sonst FAKED COMMIT) */
	public void testDeltaSinceLastRun() throws Exception
	{
		geburt(LOM);
		tierbetr(LOM);
		String strDelta = "[Zalteto]\nReadLastRuntime=1\nWriteLastRuntime=1\nLomCheck=0";
		// The [Database] section placed first turns RealCommit off for this run only.
		assertEquals(0, zalteto("[Database]\nRealCommit=0\n" + strDelta));
		assertTrue(read("zalteto.log").contains("FAKED COMMIT for CON_TIMESTAMP done."));
		assertEquals(0, sql("select * from HIT.RETRIEVE").size());

		// With the default RealCommit=1 and no RETRIEVE row yet, the run falls back to 1900-01-01
		// and so still reads the 2024 TIERBETR row.
		assertEquals(0, zalteto(strDelta));
		String strLog = read("zalteto.log");
		assertTrue(read("screen.txt").contains("Normaler Ablauf mit LastRunTime -> ZaltetoLastRun()"));
		assertTrue(strLog.contains("Kein passendes LastRunTimestamp in RETRIEVE (CONDHNR=-30)"));
		assertTrue(strLog.contains("LastRunTimestamp = 1900-01-01 00:00:00.0"));
		assertEquals(1, count(strLog, "====={ LOM " + LOM + " }====="));
		List<List<Object>> objRet = sql("select BNR15,ENTITY,BEREICH,CONDHNR,RET_CNT,RET_SEC,MELD_BNR,MELD_MBN,RET_TS from HIT.RETRIEVE");
		assertEquals(1, objRet.size());
		// The first eight columns are fixed; RET_TS at index 8 is the run's own start and is kept
		// for the next check.
		assertEquals("[0, SYSTEM, 0, -30, 0, 0, 0, 0]", objRet.get(0).subList(0, 8).toString());

		// naechster Lauf: ab dem gespeicherten Start, die alte TIERBETR-Zeile faellt heraus
		assertEquals(0, zalteto(strDelta));
		strLog = read("zalteto.log");
		// The logged start must equal the RET_TS just read, so it comes from RETRIEVE.
		assertTrue(strLog.contains("LastRunTimestamp = " + objRet.get(0).get(8)));
		assertFalse(strLog.contains("====={ LOM " + LOM + " }====="));
		// Each real-commit run adds one RETRIEVE row.
		assertEquals(2, sql("select * from HIT.RETRIEVE").size());
	}

	/** Mit VorgangFilename/VetVorgFilename gehen alle Schreibvorgaenge in die Dateien statt in die Datenbank */
	public void testVorgangLogFile() throws Exception
	{
		abgang(LOM_ABGANG);
		tierbetr(LOM_ABGANG);
		// With no RETRIEVE row the delta run starts at its fallback time, so the TIERBETR link is
		// read and the departure without birth yields findings.
		assertEquals(0, zalteto("[Zalteto]\nReadLastRuntime=1\nWriteLastRuntime=1\nVorgangFilename=vorgang.txt\nVetVorgFilename=vetvorg.txt"));
		String strVorgang = read("vorgang.txt");
		// Plausi number for constant 5813 in vorgang.txt and 5951 in vetvorg.txt; dates are quoted
		// and the VORGANG line ends with 1.
		assertTrue(strVorgang, strVorgang.contains("INSERT;0;1;" + HitPlausi.sintGetPlausiNrForConst(5813) + ";"));
		assertTrue(strVorgang, strVorgang.contains(";ABGANG;" + LOM_ABGANG + ";" + BNR + ";'2024-05-10';'2024-05-10-12.00.00.000000';1\n"));
		// The RETRIEVE entry with CONDHNR -30 also goes to vorgang.txt, which is why RETRIEVE
		// stays empty below.
		assertTrue(strVorgang, strVorgang.contains("INSERT;;;-30;;RETRIEVE;"));
		assertTrue(read("vetvorg.txt").startsWith("INSERT;" + LOM_ABGANG + ";1;" + HitPlausi.sintGetPlausiNrForConst(5951) + ";ABGANG;" + BNR + ";"));
		assertEquals(0, sql("select * from HIT.VORGANG").size());
		assertEquals(0, sql("select * from HIT.VET_VORG").size());
		assertEquals(0, sql("select * from HIT.RETRIEVE").size());
	}

	/** Semaphore mit abgelaufener Endezeit: ExitCode 3 ohne Verarbeitung, Datei geloescht */
	public void testSemaphoreStop() throws Exception
	{
		// Same name as SemaphoreFilename in the defaults; its end time in 2000 has passed.
		write("zalteto.stop", "01.01.2000 00:00:00.000000\n");
		// loms.txt is never written, yet the exit is 3 and not the 4 of a missing LOM file, so the
		// stop takes effect before file processing starts.
		assertEquals(3, zalteto("[Zalteto]\nLomInputFilename=loms.txt"));
		assertFalse(new File(objThisDir, "zalteto.stop").exists());
		assertFalse(read("screen.txt").contains("ZaltetoLomFile"));
	}

	/** Fehlende Ini-Datei und ungueltiger Wert: ExitCode 4 */
	public void testIniErrors() throws Exception
	{
		// No ini is written first; the fresh folder has no fehlt.ini.
		assertEquals(4, start("fehlt.ini"));
		assertTrue(read("screen.txt").contains("Ini-Datei 'fehlt.ini' nicht gefunden!"));
		// The test's own section comes first, so ZaltetoVersion=x is the value read, and the error
		// text names the key.
		assertEquals(4, zalteto("[Zalteto]\nZaltetoVersion=x"));
		assertTrue(read("screen.txt").contains("ZaltetoVersion"));
	}
}
