/*
 * Loads four small key tables into static memory and answers lookups from it: holidays per BNR
 * range, severity per plausibility check, severity texts and VET_VORG status texts. init reads
 * everything into fresh collections and assigns them only after all four queries succeed, so a
 * failed read leaves the previous contents in place. Before init the collections are empty, so
 * isFeiertag answers false, getSchwere returns the given default and the text lookups return null.
 */
package zalteto.core.db;

import zalteto.core.ClientData;
import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.param.ZaltetoParameters;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

/********************************************************<p>
 * Kleine Schluesseltabellen, einmal je Datenbank in init() gelesen:
 * Feiertage je BNR-Bereich (FEIERTAG), Schwere je Plausi (PLAUSI_SCHWERE),
 * Texte der Schweren (SCHWERE_TXT) und der Bearbeitungsstati von VET_VORG (VBEA_STAT_TXT).
 ********************************************************/

public class DataTable
{
/**
 * Each field is replaced as a whole by init rather than modified in place.
 */
private static Vector sobjThisFeiertage = new Vector();
private static HashMap sobjThisSchwere = new HashMap();
private static HashMap sobjThisSchwereText = new HashMap();
private static HashMap sobjThisStatusText = new HashMap();

/**
 * Liest die Tabellen ueber die externe Connection oder eine eigene, danach geschlossene.
 */
public static synchronized void init(ClientData clData) throws ZaltetoException
{
	ZaltetoParameters params = clData.getParams();
	Connection con = params.getExternalConnection();
	// "HIT." is offered as the default qualifier only when an external connection is used.
	String strQualifier = params.getSqlQualifier(con != null ? "HIT." : null);
	Vector objFeiertage = new Vector();
	HashMap objSchwere = new HashMap();
	HashMap objSchwereText = new HashMap();
	HashMap objStatusText = new HashMap();
	try
	{
		// Without an external connection a connection is opened from the service and DSN
		// parameters plus user and password.
		if (con == null)
			con = DriverManager.getConnection(params.getJdbcService("jdbc:db2:")+params.getSqlDsn("HITDB2"),
				params.getSqlUserid(null), params.getSqlPassword(null));
		// One statement serves all four queries; each result set is closed before the next query
		// runs.
		Statement stmt = con.createStatement();
		ResultSet rs = stmt.executeQuery("select BNR15_VON, BNR15_BIS, DATUM, BEZEICHNG from "+strQualifier+"FEIERTAG for fetch only");
		while (rs.next())
			objFeiertage.add(new Feiertag(rs.getBigDecimal(1), rs.getBigDecimal(2), rs.getDate(3), rs.getString(4)));
		rs.close();
		rs = stmt.executeQuery("select PLAUSINR, SCHWERE from "+strQualifier+"PLAUSI_SCHWERE for fetch only");
		while (rs.next())
			objSchwere.put(Short.valueOf(rs.getShort(1)), Short.valueOf(rs.getShort(2)));
		rs.close();
		rs = stmt.executeQuery("select SCHWERE, TEXT from "+strQualifier+"SCHWERE_TXT for fetch only");
		while (rs.next())
			objSchwereText.put(Short.valueOf(rs.getShort(1)), rs.getString(2).trim());
		rs.close();
		rs = stmt.executeQuery("select VBEA_STAT, TEXT from "+strQualifier+"VBEA_STAT_TXT for fetch only");
		while (rs.next())
			objStatusText.put(Short.valueOf(rs.getShort(1)), rs.getString(2).trim());
		rs.close();
		stmt.close();
		// Only a connection opened here is rolled back and closed; an external one stays open for
		// its owner.
		if (con != params.getExternalConnection())
		{
			con.rollback();
			con.close();
		}
	}
	catch (SQLException e)
	{
		// The new collections are dropped here, so the previously loaded tables stay active.
		throw new ZaltetoException("[DataTable] Schluesseltabellen nicht lesbar: $MESSAGE$", e, ZaltetoConst.EXITCODE_FATAL);
	}
	// Reached only after all four reads succeeded.
	sobjThisFeiertage = objFeiertage;
	sobjThisSchwere = objSchwere;
	sobjThisSchwereText = objSchwereText;
	sobjThisStatusText = objStatusText;
}

/**
 * Ist das Datum fuer diese Betriebsnummer ein Feiertag? Ohne Betriebsnummer: nein.
 */
public static boolean isFeiertag(Date dt, BigDecimal bnr)
{
	if (bnr == null)
		return false;
	// Linear scan over all holiday entries; the first match decides.
	for (int i = 0; i < sobjThisFeiertage.size(); i++)
	{
		if (((Feiertag) sobjThisFeiertage.get(i)).isFeiertag(dt, bnr))
			return true;
	}
	return false;
}

/**
 * Schwere der Plausi aus PLAUSI_SCHWERE, sonst die uebergebene.
 */
public static short getSchwere(short plausiNr, short defaultSchwere)
{
	Short objSchwere = (Short) sobjThisSchwere.get(Short.valueOf(plausiNr));
	return objSchwere != null ? objSchwere.shortValue() : defaultSchwere;
}

/**
 * Text zur Schwere, null wenn unbekannt.
 */
public static String getSchwereText(short schwere)
{
	return (String) sobjThisSchwereText.get(Short.valueOf(schwere));
}

/**
 * Text zum Bearbeitungsstatus (VBEA_STAT), null wenn unbekannt.
 */
public static String getVetVorgStatusText(short status)
{
	return (String) sobjThisStatusText.get(Short.valueOf(status));
}

}	//public class DataTable
