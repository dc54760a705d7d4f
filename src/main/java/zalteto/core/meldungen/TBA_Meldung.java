/*
 * Report with entity code 12 that also keeps an optional LetzterHalter number. The sentinel -1 is
 * stored as null, so hasLetzterHalter and the string output both treat it as unknown.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

import java.math.BigDecimal;

public class TBA_Meldung extends Tiermeldung
{
	/* Konstanten --------------------------------------------------- */
	public static final String ENTITYNAME = "TBA_MELD";
	public static final BigDecimal BNR15_LAST_INVALID = new BigDecimal(-1);
	
	/* Attribute --------------------------------------------------- */
	private BigDecimal objThisLetzterHalter;
	
	/* Konstruktor --------------------------------------------------- */
	public TBA_Meldung(ClientData clientdata)
	{
		super(clientdata);
		strThisEntity = ENTITYNAME;
		intThisEntityCode = 12;
	}

	/* Spezifische Mutatoren -----------------------------------------------------*/
	public void setLetzterHalter(BigDecimal objThisLetzterHalter) {
		// BigDecimal.equals also compares scale, so only a -1 with scale 0 becomes null; a null
		// argument is stored unchanged.
		if (BNR15_LAST_INVALID.equals(objThisLetzterHalter)) {  
			objThisLetzterHalter = null;
		}
		this.objThisLetzterHalter = objThisLetzterHalter;	
	}
	public BigDecimal getLetzterHalter() {
		return this.objThisLetzterHalter;
	}
	public boolean hasLetzterHalter() {
		return (this.objThisLetzterHalter != null);
	}

	
	/* Implementierungen ------------------------------------------------------ */
	@Override
	protected String toStringAdditional()
	{ 
		// A missing number prints as "BNR15_LAST=unbekannt;".
		return "BNR15_LAST=" + 
			((getLetzterHalter() == null) ? "unbekannt" : (""+getLetzterHalter())) + ";";
	}

}
