/*
 * Extends TiermeldungMitStammdaten with entity IMPMARK and code 2. It has no override of
 * isEchteEntstehung and adds no text in toStringAdditional2.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public class Importmarke extends TiermeldungMitStammdaten
{
  public static final String ENTITYNAME = "IMPMARK";

	public Importmarke(ClientData objParam)
	{
		super(objParam);
		strThisEntity = ENTITYNAME; intThisEntityCode = 2;
	}

	protected String toStringAdditional2()
	{
		return ""; // keine zusätzlichen Attribute
	}

}
