/*
 * Report with entity LOMNACHB and code 4713 that adds a count to the reason code kept by
 * Nachbestellung.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public class Lomnachbestellung extends Nachbestellung
{
	public static final String ENTITYNAME = "LOMNACHB";

	protected short shortThisAnzahl;

	public Lomnachbestellung(ClientData objParam)
	{
		super("LOMNACHB"
		, 4713
		,objParam
		);
	}

	public void fill(short shortThisAnzahl, short shortThisGrund)
	{
	  // Hands the reason to the superclass fill, then stores the count. The parameters shadow the
	  // fields, which is why this is needed.
	  super.fill(shortThisGrund);
	  this.shortThisAnzahl = shortThisAnzahl;
	}

	public short getAnzahl()
	{
	  return shortThisAnzahl;
	}
	
	protected String toStringAdditional()
	{
		return "BESTZAHL=" + getAnzahl() + ";" + "BESTGRND=" + getGrund() + ";";
	}


}
