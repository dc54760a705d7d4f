/*
 * Abstract base that passes a subclass's entity name and code to SonstigeMeldung and stores one
 * reason code, which is 0 until fill is called.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public abstract class Nachbestellung extends SonstigeMeldung
{

	protected short shortThisGrund;

	public Nachbestellung(String strEntityParam, int intEntityCodeParam, ClientData objParam)
	{
		super(strEntityParam
		, intEntityCodeParam
		,objParam
		);
	}

	public void fill(short shortThisGrund)
	{
	  this.shortThisGrund = shortThisGrund;
	}

	public short getGrund()
	{
	  return shortThisGrund;
	}
	
	
}
