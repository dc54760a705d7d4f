/*
 * Extends TiermeldungMitStammdaten with entity GEBURT and code 1. isEchteEntstehung always returns
 * true, and toStringAdditional2 adds no text.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public class Geburt extends TiermeldungMitStammdaten
{
  public static final String ENTITYNAME = "GEBURT";
	public Geburt(ClientData objParam)
	{
		super(objParam);
		strThisEntity = ENTITYNAME; intThisEntityCode = 1;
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
