/*
 * Base for reports whose entity name and code come from the caller rather than being fixed by the
 * subclass.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public abstract class SonstigeMeldung extends Tiermeldung
{

	public SonstigeMeldung(
		String strThisEntity,
		int intThisEntityCode,
		ClientData clientdata)
	{
		super(clientdata);
		this.strThisEntity = strThisEntity;
		this.intThisEntityCode = intThisEntityCode;
	}

}
