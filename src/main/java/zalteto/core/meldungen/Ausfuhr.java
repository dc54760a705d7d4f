/*
 * Report with entity AUSFUHR and code 7 that carries one destination country code and appends it
 * to the string form.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

/**
 * Ausfuhr in ein Zielland.
 * */

public class Ausfuhr extends Tiermeldung
{
public static final String ENTITYNAME = "AUSFUHR";
	public Ausfuhr(ClientData objParam)
	{
		super(objParam);
		strThisEntity = ENTITYNAME; intThisEntityCode = 7;
	}
	
	/**
	 * Stays 0 until setLandZiel is called, so toString then shows Zielland=0;.
	 */
	private short shortThisLandZiel;


	public void setLandZiel(short shortParam)
	{ shortThisLandZiel = shortParam; }

	public short getLandZiel()
	{ return shortThisLandZiel; }

	protected String toStringAdditional()
	{
		return "Zielland=" + getLandZiel() + ";";
	}


}
