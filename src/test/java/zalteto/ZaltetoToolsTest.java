/*
 * Exercises the zalteto tools against an embedded database that is created for each test from
 * hit.sql and seeded in setUp with one birth and one TIERBETR row. Programs that open their own
 * database run through sintRun() in a child JVM, with stdout and stderr captured into strThisOut
 * and strThisErr. sintRun() first calls voidClose(), and objCon() reopens the test connection
 * lazily when results are queried afterwards. I_am_the_Talvarel and PerfTest run in this JVM with
 * System.err captured. TalvaRelGateway is driven directly on the test connection to show that it
 * leaves commit and rollback to the caller.
 */
package zalteto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import junit.framework.TestCase;

import zalteto.core.meldungen.Tiermeldung;

/**
 * Die zalteto-Werkzeuge ueber ihr main bzw. das TalvaRelGateway gegen den DB2-Stand-in (Derby).
 * Programme mit eigener Datenbank laufen in einer eigenen JVM: AlternierendeVorgaenge endet mit
 * System.exit, und Database erlaubt je JVM nur eine selbst verwaltete Instanz.
 */
public class ZaltetoToolsTest extends TestCase
{
	/**
	 * Keys shared by the seed rows and the assertions.
	 */
	private static final BigDecimal scobjLom = new BigDecimal("276000912345678");
	private static final BigDecimal scobjBnr = new BigDecimal("276091234567890");
	private static final BigDecimal scobjDummyLom = new BigDecimal("999000000000001");
	/**
	 * A 2020 DATA_VON for the extra TIERBETR rows some tests add.
	 */
	private static final Timestamp scobjAlt = Timestamp.valueOf("2020-01-01 00:00:00");

	/** Temp-Ordner = derby.system.home der Kind-JVMs, Datenbank HITDB2 darin */
	private File objThisDir;
	/**
	 * Absolute path of HITDB2, used in the db2 connection URL, in the derby shutdown URL and as
	 * the DSN argument of I_am_the_Talvarel.
	 */
	private String strThisDbPfad;
	/**
	 * Null while a child JVM uses the database; objCon() reopens it on demand.
	 */
	private Connection objThisCon;
	/**
	 * Output of the last sintRun() call, overwritten by each run.
	 */
	private String strThisOut;
	private String strThisErr;

	protected void setUp() throws Exception
	{
		objThisDir = Files.createTempDirectory("zalteto").toFile();
		// Matches the -Dderby.system.home option given to every child JVM.
		System.setProperty("derby.system.home", objThisDir.getPath());
		strThisDbPfad = new File(objThisDir, "HITDB2").getAbsolutePath();
		// Loads the class named for the jdbc:db2 connections that objCon() opens.
		Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
		objThisCon = objCon();
		Statement objStmt = objThisCon.createStatement();
		String strSchema = new String(Files.readAllBytes(new File("src/main/sql/hit.sql").toPath()), StandardCharsets.UTF_8);
		// Whole lines starting with -- are removed before splitting at semicolons; blank pieces
		// are skipped.
		for (String strSql : strSchema.replaceAll("(?m)^--.*$", "").split(";"))
			if (strSql.trim().length() > 0)
				objStmt.execute(strSql);
		objStmt.close();
		// Birth of scobjLom on scobjBnr, 2024-04-01; testTalvaRelGateway expects it first in the
		// sorted life history.
		voidSql("INSERT INTO HIT.GEBURT (LOM,BNR15,GEB_DATR,MELD_BNR,MELD_MBN,MELD_DAT,RASSE,GESCHL_R,LOM_MUT,SYS_VON) VALUES (?,?,?,?,?,?,?,?,?,?)",
			scobjLom, scobjBnr, Date.valueOf("2024-04-01"), scobjBnr, 0, Date.valueOf("2024-04-02"), 1, 2, 276000911111111L,
			Timestamp.valueOf("2024-04-02 09:00:00"));
		// This seed link counts toward DE 09 in the statistics and toward the five rows in the
		// dummy test.
		voidTierbetr(scobjBnr.longValue(), scobjLom.longValue(), Timestamp.valueOf("2024-04-02 09:00:00"));
		// CommitSteps 100 by default; only testTierbetrDeleteDummies rewrites it.
		voidIni(100);
	}

	protected void tearDown() throws Exception
	{
		// The database is released before its files are deleted.
		voidClose();
		// Reverse order visits children before their parent, so each directory is empty when
		// deleted.
		for (File objFile : Files.walk(objThisDir.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).toArray(File[]::new))
			objFile.delete();
	}

	/** Doppelte VET_VORG-Zeilen: Exit 1 mit Treffer, Delta-Datei bekommt die Startzeit, danach Exit 0; nodelta beginnt 2009; Ueberlappung ist ein Treffer */
	public void testAlternierendeVorgaenge() throws Exception
	{
		// Row 1 runs from 10:00 to 12:00 and row 2 is open from 15:00, a gap of three hours
		// between them.
		voidVetVorg(1, 0, "2024-05-01 10:00:00", "2024-05-01 12:00:00");
		voidVetVorg(2, 0, "2024-05-01 15:00:00", "2100-12-31 00:00:00");
		File objDelta = new File(objThisDir, "alt.delta");
		// Clock readings before and after the run give the window the stored delta start must fall
		// into.
		long lngVorher = System.currentTimeMillis();
		assertEquals(1, sintRun("zalteto.AlternierendeVorgaenge", "zalteto.ini", "alt.delta"));
		long lngNachher = System.currentTimeMillis();
		assertTrue(strThisErr, strThisErr.contains("Delta-TS-Datei \"alt.delta\" existiert nicht - Delta beginnt ab 2009-09-30 00:00:00.0"));
		assertTrue(strThisOut, strThisOut.contains("<td class=\"cn\">VORGLFN_1</td>\n<td class=\"cn\">VORGLFN_2</td>"));
		assertTrue(strThisOut, strThisOut.contains("<td class=\"cn\">(extern) neu angelegt</td>"));
		assertTrue(strThisOut, strThisOut.contains("<p>1 Kandidaten gepr&#252;ft.</p>\n</body>\n</html>"));
		List<String> lstDelta = Files.readAllLines(objDelta.toPath());
		assertEquals(1, lstDelta.size());
		// Each delta line is epoch millis, a tab, and the same instant as Timestamp text.
		long lngStart = Long.parseLong(lstDelta.get(0).split("\t")[0]);
		assertTrue(lstDelta.get(0), lngVorher <= lngStart && lngStart <= lngNachher);
		assertEquals(new Timestamp(lngStart).toString(), lstDelta.get(0).split("\t")[1]);

		// The second run starts at the stored time; both rows have a SYS_VON in 2024, earlier, so
		// there are no candidates, and a second delta line is appended.
		assertEquals(0, sintRun("zalteto.AlternierendeVorgaenge", "zalteto.ini", "alt.delta"));
		assertTrue(strThisOut, strThisOut.contains("Delta-Abfrage ab " + new Timestamp(lngStart)));
		assertTrue(strThisOut, strThisOut.contains("0 Kandidaten gepr"));
		assertEquals(2, Files.readAllLines(objDelta.toPath()).size());

		// bearbeitet (VBEA_STAT >= 100): nur Protokoll, kein Treffer
		voidSql("UPDATE HIT.VET_VORG SET VBEA_STAT = ? WHERE VORGLFN = ?", 150, 2);
		// NoDelta starts at the 2009 time again and leaves the delta file untouched, still at two
		// lines.
		assertEquals(0, sintRun("zalteto.AlternierendeVorgaenge", "zalteto.ini", "NoDelta"));
		assertTrue(strThisOut, strThisOut.contains("Delta-Abfrage ab 2009-09-30 00:00:00.0"));
		assertTrue(strThisOut, strThisOut.contains("1 Kandidaten gepr"));
		assertEquals(2, Files.readAllLines(objDelta.toPath()).size());

		// ueberlappende Zeilen (negativer Abstand): Treffer, Exit 1
		voidVetVorg(3, 0, "2024-05-01 11:00:00", "2024-05-01 13:00:00");
		assertEquals(1, sintRun("zalteto.AlternierendeVorgaenge", "zalteto.ini", "NoDelta"));
		assertTrue(strThisOut, strThisOut.contains("Abstand ist NEGATIV!?!"));
	}

	/** Zaehlungen je Land; Dummy-Betrieb nur mit gueltiger ERSTERF, Land 05 geteilt */
	public void testZaltetoStatistik() throws Exception
	{
		// Two LOMs on the same BNR, and only 276000955555555 gets an ERSTERF row; DE 09 counts 2,
		// the seed link plus this one, so the LOM without ERSTERF is left out.
		voidTierbetr(276090000000000L, 276000955555555L, scobjAlt);
		voidTierbetr(276090000000000L, 276000966666666L, scobjAlt);
		voidSql("INSERT INTO HIT.ERSTERF (LOM,BNR15) VALUES (?,?)", 276000955555555L, 276090000000000L);
		// The expected output lists this BNR under DE 055, not DE 05.
		voidTierbetr(276055000000001L, 276000977777777L, scobjAlt);
		voidVorgang();
		// Row 1 has ended with status 150 and row 2 is open with status 0; they land in the
		// STORNIERT/WIEDERVORLAGE and GUELTIG/NEU sections with one each.
		voidVetVorg(1, 150, "2024-05-01 10:00:00", "2024-05-01 12:00:00");
		voidVetVorg(2, 0, "2024-05-01 15:00:00", "2100-12-31 00:00:00");
		assertEquals(0, sintRun("zalteto.statistik.ZaltetoStatistik", "zalteto.ini"));
		assertTrue(strThisOut, strThisOut.contains("\nVET_VORG SYS_BIS=GUELTIG:\nVBEA_GRUP=NEU:\nPLAUSINR;LAND;ANZAHL\n9601;DE 09;1\n"
			+ "\nVET_VORG SYS_BIS=STORNIERT:\nVBEA_GRUP=WIEDERVORLAGE:\nPLAUSINR;LAND;ANZAHL\n9601;DE 09;1\n"
			+ "\nVORGANG SYS_CLUST=1:\nPLAUSINR;LAND;ANZAHL\n9001;DE 09;1\n"
			+ "\n\u00dcbersicht:\nLAND;TIERBETR;VORGLOMS;VORGOFFEN;VORSTORNO;VORGSYS8;VORGSYS9;VETVORGLOMS;VETVORGOFFEN;VETVORGSTORNO\n"
			+ "DE 055;1;0;0;0;0;0;0;0;0\nDE 09;2;1;1;0;0;0;1;1;1\n"));
	}

	/** Dummies vor der Grenze ohne gueltige ERSTERF werden geloescht, Commit nach CommitSteps */
	public void testTierbetrDeleteDummies() throws Exception
	{
		// Two 2020 links without ERSTERF on BNRs other than scobjBnr, then one link with ERSTERF
		// and one dated now.
		voidTierbetr(276090000000000L, 276000912345678L, scobjAlt);
		voidTierbetr(276010000000000L, 276000922222222L, scobjAlt);
		voidTierbetr(276090000000000L, 276000955555555L, scobjAlt);
		voidSql("INSERT INTO HIT.ERSTERF (LOM,BNR15) VALUES (?,?)", 276000955555555L, 276090000000000L);
		voidTierbetr(276090000000000L, 276000966666666L, new Timestamp(System.currentTimeMillis()));
		// Rewrites the ini with CommitSteps=1 before the runs.
		voidIni(1);
		// With the limit 2019-01-01 every added row is newer, so nothing is deleted and all five
		// rows remain.
		assertEquals(0, sintRun("zalteto.main.TierbetrDeleteDummies", "zalteto.ini", "2019-01-01-00.00.00.000000"));
		assertTrue(strThisErr, strThisErr.contains("#0 Eintr\u00e4ge"));
		assertEquals(5, sintCount("select count(*) from HIT.TIERBETR"));

		// Without an argument the two 2020 links without ERSTERF are deleted, while the ERSTERF
		// link and the one dated now stay; the default limit therefore lies between 2020 and now.
		assertEquals(0, sintRun("zalteto.main.TierbetrDeleteDummies", "zalteto.ini"));
		assertTrue(strThisErr, strThisErr.contains("#2 Eintr\u00e4ge"));
		assertTrue(strThisErr, strThisErr.contains("3 Commits durchgef\u00fchrt, 0 Eintr\u00e4ge mit NULL-Werten ignoriert"));
		assertEquals(3, sintCount("select count(*) from HIT.TIERBETR"));
		// Neither deleted LOM keeps a link other than the seed one to scobjBnr.
		assertEquals(0, sintCount("select count(*) from HIT.TIERBETR where LOM in (?,?) and BNR15 <> ?", 276000912345678L, 276000922222222L, scobjBnr));
	}

	/** LOM-Datei ueber das Gateway, danach Rollback; falsche Parameterzahl: nur Aufruf-Text */
	public void testIAmTheTalvarel() throws Exception
	{
		voidVorgang();
		voidLomex();
		File objLoms = new File(objThisDir, "loms.txt");
		// A cattle LOM, non-numeric text and the dummy LOM; the output numbers them 1 to 3.
		Files.write(objLoms.toPath(), "276000912345678\nabc\n999000000000001\n".getBytes(StandardCharsets.UTF_8));
		// Order as in the usage text: LOM file, DSN as database path, qualifier, user, password,
		// minimum, maximum and start VORGNR, confirm timestamp and vet report date.
		String[] astrArgs = { objLoms.getPath(), strThisDbPfad, "HIT.", "user", "pw", "990000000", "999999999", "990000000",
			"2001-01-01-00.00.00.000000", "2003-01-01" };
		String strErr = strMainErr(astrArgs);
		assertTrue(strErr, strErr.contains("1: 276000912345678\n2: Ung\u00fcltige numerische LOM: abc\n3: 999000000000001\n"));
		assertFalse(strErr, strErr.contains("I_am_the_Talvarel -----"));
		assertEquals(1, sintCount("select count(*) from HIT.VORGANG where SYS_BIS = ?", Timestamp.valueOf("2100-12-31 00:00:00")));
		// VET_VORG is empty afterwards, although the same LOMEX data gives a VET_VORG row in
		// testTalvaRelGateway.
		assertEquals(0, sintCount("select count(*) from HIT.VET_VORG"));

		// The first 9 of the 10 arguments are passed, which yields only the usage text.
		strErr = strMainErr(Arrays.copyOf(astrArgs, 9));
		assertTrue(strErr, strErr.startsWith("Parameterzahl pa\u00dft nicht!\n\nAufruf mit: <lomfile> <jdbc_dsn> <qualifier> <jdbc_user> <jdbc_passwd> "
			+ "<minvorgnum> <maxvorgnum> <startvorgnum> <confirm-ts> <vetmeld-ts>\n"));
	}

	/** Gateway als Bibliothek mit mehreren LOMs: schreibt in die offene Transaktion des Aufrufers, committet nicht */
	public void testTalvaRelGateway() throws Exception
	{
		// Departure of the seed LOM on 2024-05-10, after its birth, for the life history check.
		voidSql("INSERT INTO HIT.ABGANG (LOM,BNR15,ABGA_DAT,MELD_BNR,SYS_VON) VALUES (?,?,?,?,?)", scobjLom, scobjBnr, Date.valueOf("2024-05-10"), scobjBnr,
			Timestamp.valueOf("2024-05-10 12:00:00"));
		voidLomex();
		// With autocommit off, everything the gateway writes stays in this transaction until the
		// final rollback.
		objThisCon.setAutoCommit(false);
		// Same settings as on the command line, with VORGNR limited to 990000000 to 999999999.
		TalvaRelGateway objGateway = new TalvaRelGateway(objThisCon, "HIT.", 990000000, 999999999, 990000000,
			Timestamp.valueOf("2001-01-01 00:00:00"), Date.valueOf("2003-01-01"));
		Vector<BigDecimal> vecLoms = new Vector<BigDecimal>();
		vecLoms.add(scobjLom);
		vecLoms.add(scobjDummyLom);
		objGateway.processLom(vecLoms);
		// One status line per LOM, in the order the vector holds them.
		String[] astrStat = objGateway.getStatLatestLom().split("\n");
		assertEquals(2, astrStat.length);
		assertTrue(astrStat[0], astrStat[0].startsWith("LOM 276000912345678: "));
		assertTrue(astrStat[1], astrStat[1].startsWith("LOM 999000000000001: "));
		assertEquals(1, sintCount("select count(*) from HIT.VET_VORG where LOM = ? and ENTITY = ?", scobjDummyLom, "LOMEX"));
		assertEquals(1, sintCount("select count(*) from HIT.VORGANG where LOM = ? and VORGNR between ? and ?", scobjLom, 990000000, 999999999));

		// The birth of 2024-04-01 and the departure of 2024-05-10 come back in date order.
		Vector vecLauf = objGateway.getSortierterLebenslauf(scobjLom);
		assertEquals(2, vecLauf.size());
		assertEquals(Date.valueOf("2024-04-01"), ((Tiermeldung) vecLauf.get(0)).getDate());
		assertEquals(Date.valueOf("2024-05-10"), ((Tiermeldung) vecLauf.get(1)).getDate());

		objGateway.cleanup();
		objThisCon.rollback();
		// Both tables are empty after the rollback, so the gateway did not commit by itself.
		assertEquals(0, sintCount("select count(*) from HIT.VET_VORG") + sintCount("select count(*) from HIT.VORGANG"));
	}

	/** Mikro-Benchmark ohne Datenbank */
	public void testPerfTest() throws Exception
	{
		PrintStream objErr = System.err;
		ByteArrayOutputStream objBuf = new ByteArrayOutputStream();
		// System.err goes to a buffer and is restored in finally, even if main throws.
		System.setErr(new PrintStream(objBuf, true));
		try
		{
			zalteto.main.PerfTest.main(new String[0]);
		}
		finally
		{
			System.setErr(objErr);
		}
		// (?s) lets .* span the lines between the two sections; each timing must be digits
		// followed by millis.
		assertTrue(objBuf.toString().matches("(?s)Add 2000000 Integers:\n\tArrayBuffer: \\d+ millis\n.*Read 50000000 Integers:\n\tArrayBuffer: \\d+ millis\n"
			+ "\tVector     : \\d+ millis\n\tArrayList  : \\d+ millis\n"));
	}

	// ----- Hilfen -----

	private Connection objCon() throws SQLException
	{
		if (objThisCon == null)
			objThisCon = DriverManager.getConnection("jdbc:db2:" + strThisDbPfad);
		return objThisCon;
	}

	/** Verbindung schliessen und die Datenbank herunterfahren, damit eine andere JVM sie oeffnen kann */
	private void voidClose() throws SQLException
	{
		if (objThisCon == null)
			return;
		// An open transaction, as testTalvaRelGateway leaves one, is rolled back before closing.
		if (!objThisCon.getAutoCommit())
			objThisCon.rollback();
		objThisCon.close();
		objThisCon = null;
		try
		{
			// Shuts down only this database through the jdbc:derby URL of the same path; success
			// arrives as an SQLException with state 08006.
			DriverManager.getConnection("jdbc:derby:" + strThisDbPfad + ";shutdown=true");
		}
		catch (SQLException e)
		{
			assertEquals("08006", e.getSQLState());
		}
	}

	private void voidSql(String strpSql, Object... aobjpWerte) throws SQLException
	{
		// objCon() reopens the connection if a child run closed it.
		PreparedStatement objStmt = objCon().prepareStatement(strpSql);
		for (int i = 0; i < aobjpWerte.length; i++)
			objStmt.setObject(i + 1, aobjpWerte[i]);
		objStmt.executeUpdate();
		objStmt.close();
	}

	private int sintCount(String strpSql, Object... aobjpWerte) throws SQLException
	{
		PreparedStatement objStmt = objCon().prepareStatement(strpSql);
		for (int i = 0; i < aobjpWerte.length; i++)
			objStmt.setObject(i + 1, aobjpWerte[i]);
		ResultSet objRs = objStmt.executeQuery();
		// Only the first column of the first row is read, which suits a count(*) query.
		objRs.next();
		int intAnzahl = objRs.getInt(1);
		objStmt.close();
		return intAnzahl;
	}

	private void voidTierbetr(long lngpBnr, long lngpLom, Timestamp objpDataVon) throws SQLException
	{
		voidSql("INSERT INTO HIT.TIERBETR (BNR15,LOM,DATA_VON,SYS_CLUST) VALUES (?,?,?,?)", lngpBnr, lngpLom, objpDataVon, 1);
	}

	/** offener Vorgang 9001 zur Geburt der LOM */
	private void voidVorgang() throws SQLException
	{
		voidSql("INSERT INTO HIT.VORGANG (VORGNR,VORGLFN,PLAUSINR,SCHWERE,ENTITY,LOM,BNR15,DATUM,SYS_CLUST) VALUES (?,?,?,?,?,?,?,?,?)",
			1, 1, 9001, 2, "GEBURT", scobjLom, scobjBnr, Date.valueOf("2024-04-01"), 1);
	}

	private void voidVetVorg(int intpLfn, int intpVbeaStat, String strpSysVon, String strpSysBis) throws SQLException
	{
		// LOM, plausi 9601 and GEBURT are fixed; only VORGLFN, VBEA_STAT and the SYS_VON to
		// SYS_BIS span vary, with SYS_CLUST 0.
		voidSql("INSERT INTO HIT.VET_VORG (LOM,VORGLFN,PLAUSINR,SCHWERE,ENTITY,BNR15,DATUM,DATA_VON,VBEA_STAT,SYS_VON,SYS_BIS,SYS_CLUST) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
			scobjLom, intpLfn, 9601, 2, "GEBURT", scobjBnr, Date.valueOf("2024-04-01"), Timestamp.valueOf("2024-04-02 09:00:00"), intpVbeaStat,
			Timestamp.valueOf(strpSysVon), Timestamp.valueOf(strpSysBis), 0);
	}

	/** Dummy-LOM mit LOM-Austausch: der Vet-Teil legt dazu einen VET_VORG an */
	private void voidLomex() throws SQLException
	{
		voidSql("INSERT INTO HIT.BSETSLK (LOM,BSEPID_BNR,BSEPID_SUB,BNR15_TSLK,UNTS_NDAT,UNTS_GRND,UNTS_STOER,MELD_BNR,SYS_VON) VALUES (?,?,?,?,?,?,?,?,?)",
			scobjDummyLom, scobjBnr, "A1", scobjBnr, Date.valueOf("2024-03-01"), 1, 0, scobjBnr, Timestamp.valueOf("2024-03-02 08:00:00"));
		voidSql("INSERT INTO HIT.LOMEX (LOM,BNR15,ENTITY,DATUM,DATA_VON,EX_BEMERK,LOM_E) VALUES (?,?,?,?,?,?,?)",
			scobjDummyLom, scobjBnr, "BSETSLK", Date.valueOf("2024-03-01"), Timestamp.valueOf("2024-03-02 08:00:00"),
			"umgesetzt wg. doppeltem BSE-TEst", "DE0912345678");
	}

	private void voidIni(int intpCommitSteps) throws Exception
	{
		// The file is rewritten in full on each call, with CommitSteps as its only varying value.
		Files.write(new File(objThisDir, "zalteto.ini").toPath(), ("[Global]\nLogActive=0\nScreenActive=0\n[Database]\nSqlDsn=HITDB2\nSqlQualifier=HIT.\n"
			+ "RealCommit=1\nCommitSteps=" + intpCommitSteps + "\nCommitMaxDelay=600\n").getBytes(StandardCharsets.UTF_8));
	}

	/** main in eigener JVM im Temp-Ordner starten; stdout nach strThisOut, stderr nach strThisErr; Rueckgabe Exit-Code */
	private int sintRun(String strpKlasse, String... astrpArgs) throws Exception
	{
		// The database is released before the child opens it; later queries reopen it through
		// objCon().
		voidClose();
		List<String> lstCmd = new ArrayList<String>(Arrays.asList(
			System.getProperty("java.home") + "/bin/java", "-Duser.timezone=Europe/Berlin", "-Dderby.system.home=" + objThisDir.getPath(),
			"-Dfile.encoding=UTF-8", "-cp", sstrClassPath(), strpKlasse));
		lstCmd.addAll(Arrays.asList(astrpArgs));
		File objOut = new File(objThisDir, "run.out");
		File objErr = new File(objThisDir, "run.err");
		// Output goes to files, so the child cannot block on a full pipe; each run replaces the
		// previous contents.
		int intRc = new ProcessBuilder(lstCmd).directory(objThisDir).redirectOutput(objOut).redirectError(objErr).start().waitFor();
		strThisOut = new String(Files.readAllBytes(objOut.toPath()), StandardCharsets.UTF_8);
		strThisErr = new String(Files.readAllBytes(objErr.toPath()), StandardCharsets.UTF_8);
		return intRc;
	}

	/** Klassenpfad dieser JVM mit absoluten Eintraegen (Kind-JVM laeuft im Temp-Ordner) */
	private static String sstrClassPath()
	{
		StringBuilder objCp = new StringBuilder();
		for (String strEintrag : System.getProperty("java.class.path").split(File.pathSeparator))
			objCp.append(objCp.length() > 0 ? File.pathSeparator : "").append(new File(strEintrag).getAbsolutePath());
		return objCp.toString();
	}

	/** main von I_am_the_Talvarel in dieser JVM, Rueckgabe stderr (stdout verworfen) */
	private String strMainErr(String[] astrpArgs)
	{
		PrintStream objOut = System.out;
		PrintStream objErr = System.err;
		ByteArrayOutputStream objBuf = new ByteArrayOutputStream();
		// Stdout goes to a throwaway buffer; only the stderr buffer is returned.
		System.setOut(new PrintStream(new ByteArrayOutputStream(), true));
		System.setErr(new PrintStream(objBuf, true));
		try
		{
			zalteto.main.I_am_the_Talvarel.main(astrpArgs);
		}
		finally
		{
			// Both streams are restored even if main throws.
			System.setOut(objOut);
			System.setErr(objErr);
		}
		return objBuf.toString();
	}
}
