/*
 * Extends TiermeldungMitStammdaten with entity ERSTERF and code 3. isEchteEntstehung always
 * returns true, and toStringAdditional2 adds no text.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public class Ersterfassung extends TiermeldungMitStammdaten
{
public static final String ENTITYNAME = "ERSTERF";
	public Ersterfassung(ClientData objParam)
	{
		super(objParam);
		strThisEntity = ENTITYNAME; intThisEntityCode = 3;
	}

	public boolean isEchteEntstehung()
	{
		return true;
	}	

	protected String toStringAdditional2()
	{
		return ""; // keine zusätzlichen Attribute
	}

}
