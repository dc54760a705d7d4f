/*
 * Extends TiermeldungMitStammdaten, sets entity EUEIN and code 4 after the superclass constructor,
 * and adds no text in toStringAdditional2.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public class EU_Einfuhr extends TiermeldungMitStammdaten
{
public static final String ENTITYNAME = "EUEIN";
	public EU_Einfuhr(ClientData objParam)
	{
		super(objParam);
		strThisEntity = ENTITYNAME; intThisEntityCode = 4;
	}

	protected String toStringAdditional2()
	{
		return ""; // keine zusätzlichen Attribute
	}

}
