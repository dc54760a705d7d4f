/*
 * The constructor sets entity ABGANG and code 6 after the superclass constructor has run, and
 * toStringAdditional adds no text.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public class Abgang extends Tiermeldung
{
public static final String ENTITYNAME = "ABGANG";
	public Abgang(ClientData objParam)
	{
		super(objParam);
		strThisEntity = ENTITYNAME; intThisEntityCode = 6;
	}

	protected String toStringAdditional()
	{
		return ""; // keine zusätzlichen Attribute
	}

	
}
