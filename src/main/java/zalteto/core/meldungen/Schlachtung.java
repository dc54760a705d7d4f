/*
 * Slaughter report with entity code 8 that stores one slaughter-reason code. The code can be read
 * back raw, as a short label, or through predicates that group it into normal, monitoring and
 * emergency cases.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

public class Schlachtung extends Tiermeldung
{

	public static final String ENTITYNAME = "SCHLACHTUN";
	
	public static final short SCHLGRND_NORMAL = 0;
	public static final short SCHLGRND_BSE = 1;
	public static final short SCHLGRND_SALMOMELLEN = 2;
	public static final short SCHLGRND_TBC = 3;
	public static final short SCHLGRND_NOT = 4;
	public static final short SCHLGRND_KRANK = 5;



	public Schlachtung(ClientData clientdata)
	{
		super(clientdata);
		strThisEntity = ENTITYNAME;
		// Code 8 makes Tiermeldung's blnMeldAbgehend and blnMeldTot return true and
		// blnMeldZugehend return false.
		intThisEntityCode = 8;
	}



	private int intThisSCHL_GRND;
	

	public void setSchlachtgrund(int intThisSCHL_GRND)
	{
		this.intThisSCHL_GRND = intThisSCHL_GRND;
	}
	public int getSCHL_GRND()
	{
		return intThisSCHL_GRND;
	}
	public String getSchlachtgrundAsString()
	{
		return getSchlachtgrundAsString(intThisSCHL_GRND);
	}

	
	public String getSchlachtgrundAsString(int grund)
	{
		// Unknown codes, for example 6, fall through the switch and return "???".
		String strSchlgrund = "???";
		switch (grund)
		{
			case SCHLGRND_NORMAL:
				strSchlgrund = "normal";
				break;
			case SCHLGRND_BSE:
				strSchlgrund = "Tötung wg. BSE";
				break;
			case SCHLGRND_SALMOMELLEN:
				strSchlgrund = "Tötung wg. Salm.";
				break;
			case SCHLGRND_TBC:
				strSchlgrund = "Tötung wg. TBC";
				break;
			case SCHLGRND_NOT:
				strSchlgrund = "Notschl.";
				break;
			case SCHLGRND_KRANK:
				strSchlgrund = "Krankschl.";
				break;
		}
		return strSchlgrund;
	}

	public boolean isNotschlachtung()
	{
		return (intThisSCHL_GRND == 4);
	}
	public boolean isNormaltest2009()
	{
		return (intThisSCHL_GRND == 0);
	}
	/* Monitoring: BSE, Salmonellen, TBC und Notschlachtung */
	public boolean isMonitoringtest2009()
	{
		// Reason 5 is excluded here, and 0 is tested by isNormaltest2009, so a value of 5 makes
		// every predicate return false.
		return (
			intThisSCHL_GRND == 1 
			|| intThisSCHL_GRND == 2 
			|| intThisSCHL_GRND == 3 
			|| intThisSCHL_GRND == 4);			
	}

	
	@Override
	protected String toStringAdditional()
	{
		// Tiermeldung.toString inserts this text between the date and SYS_VON, for example
		// "SCHL_GRND=4(Notschl.);".
		return ("SCHL_GRND=" + getSCHL_GRND() + "(" + getSchlachtgrundAsString() + ");");
	}	
	
}
