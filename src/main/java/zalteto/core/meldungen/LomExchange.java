/*
 * Reads up to three optional text columns (dummy entity, remark, original LOM) from the current
 * ResultSet row, trims them, and returns them through getters and the string form.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

import java.sql.ResultSet;
import java.sql.SQLException;

public class LomExchange extends SonstigeMeldung
{
	public static final String ENTITYNAME = "LOMEX";

	public LomExchange(ClientData objParam)
	{
		// Entity code 4717 = TiermeldungFactory.LOMEX.
		super("LOMEX"
		, 4717
		,objParam
		);
	}

	protected String strThisDummyEntity;
	protected String strThisBemerkung;
	protected String strThisOriginalLom;
	// Spaltenindizes kleiner 1 bedeuten: Spalte nicht vorhanden
	public void fill(ResultSet rsDbx310b, int intCoDummy, int intCoBemerk, int intCoOriginal) throws SQLException
	{
	  // For ints, > 0 and >= 1 are the same test, so any index of 0 or less skips the read and
	  // leaves the field null.
	  strThisDummyEntity = intCoDummy > 0 ? sstrTrimOrNull(rsDbx310b.getString(intCoDummy)) : null;
	  strThisBemerkung   = intCoBemerk>=1 ? sstrTrimOrNull(rsDbx310b.getString(intCoBemerk)) : null;
    strThisOriginalLom = intCoOriginal> 0 ? sstrTrimOrNull(rsDbx310b.getString(intCoOriginal)) : null;
	}

	private static String sstrTrimOrNull(String strpValue)
	{
	  // SQL NULL stays null instead of becoming empty, while an all-blank value trims to an empty
	  // string.
	  return strpValue == null ? null : strpValue.trim();
	}
	
	public String getDummyEntity()
	{
	  return strThisDummyEntity;
	}
	
	public String getBemerkung()
	{
	  return strThisBemerkung;
	}

	public String getOriginalLom()
	{
	  return strThisOriginalLom;
	}

	protected String toStringAdditional()
	{
		return "Entity of Dummy='" + strThisDummyEntity + "';" + "Original LOM='" + strThisOriginalLom + "';"
		+ "Bemerkung='" + getBemerkung() + "';";
	}


}
