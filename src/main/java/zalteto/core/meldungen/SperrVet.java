/*
 * Veterinary blocking report. It carries a measure code, a blocking period, an animal type, a
 * special number with its reason, and eight tristate Vorgang flags. Callers fill it in two steps:
 * fill for the core values and fillVorgangBools for the flags. The getters then replace missing
 * dates with HitConsts constants and reduce each flag to a boolean, and toStringAdditional prints
 * all of it, including the three-way flag state.
 */
package zalteto.core.meldungen;

import OblaLor.HitConsts;

import zalteto.core.ClientData;

import java.sql.Date;

public class SperrVet extends SonstigeMeldung
{
	/* Attribut-Werte ----------------------------------------------- */
	private short shortThisMassnahme;

	private Date objThisSperrVon;
	private Date objThisSperrBis;

	private short shortThisTIERART_VS;
	private String strThisTSN_SO_NR;
	private short shortThisTSN_SP_GRN;

	/**
	 * Until fillVorgangBools runs, these hold 0. In the is-getters 0 reads as not set, but
	 * anyVorgangSet still counts it as present.
	 */
	private short shortThisV_OUT_HA_A;
	private short shortThisV_OUT_HA_Z;
	private short shortThisV_OUT_SO_A;
	private short shortThisV_OUT_SO_Z;
	private short shortThisV_OUT_SC_A;
	private short shortThisV_OUT_SC_Z;
	private short shortThisV_IN_A;
	private short shortThisV_IN_Z;


	/* Konstanten --------------------------------------------------- */
	public static final String ENTITYNAME = "SPERR_VET";

	public static final short TIERART_VS_ALLE = 0;
	public static final short TIERART_VS_RINDER = 1;
	public static final short TIERART_VS_SCHWEINE = 2;
	public static final short TIERART_VS_SCHAFE = 3;
	public static final short TIERART_VS_ZIEGEN = 4;
	public static final short TIERART_VS_GEFLUEGEL = 6;

	public static final short VET_MASSN_TIERSPERRE_GEM_VO = 3;
	public static final short VET_MASSN_BETRIEBSSPERRE_GEM_VO = 4;

	public static final short VET_MASSN_TIERBEOBACHTUNG = 9;
	public static final short VET_MASSN_TIERSPERRE_SONST = 13;
	public static final short VET_MASSN_BETRIEBSSPERRE_SONST = 14;

	
	/* Konstruktor --------------------------------------------------- */
	public SperrVet(ClientData clientdata)
	{
		// Entity code 4712 matches no case in Tiermeldung's blnMeld methods, so all four return
		// false for this report.
		super(ENTITYNAME, 4712, clientdata);
	}

	/* Essentielle Mutatoren ----------------------------------------- */
	/**
	* Setzt Massnahme, Sperrzeitraum, Tierart und Sonder-Nr.; die Sonder-Nr. wird getrimmt, null wird zu "".
	*/
	public void fill(
		short shortThisMassnahme, 
		Date objThisSperrVon,
		Date objThisSperrBis, 
		short shortThisTIERART_VS, 
		String strTsnSoNr, 
		short shortThisTSN_SP_GRN
	) 
	{
		this.shortThisMassnahme = shortThisMassnahme;
		
		this.objThisSperrVon = objThisSperrVon;
		this.objThisSperrBis = objThisSperrBis;
		this.shortThisTIERART_VS = shortThisTIERART_VS;
		// A whitespace-only number also becomes "" here, so isSO_NRset later reports false for it.
		this.strThisTSN_SO_NR = (strTsnSoNr == null) ? "" : strTsnSoNr.trim();
		this.shortThisTSN_SP_GRN = shortThisTSN_SP_GRN;
	}
	
	/** Vorgangs-Flags als Tristate: -1 = n.a., > 0 = gesetzt, sonst nicht gesetzt */
	public void fillVorgangBools(
		short shortThisV_OUT_HA_A,
		short shortThisV_OUT_HA_Z,
		short shortThisV_OUT_SO_A,
		short shortThisV_OUT_SO_Z,
		short shortThisV_OUT_SC_A,
		short shortThisV_OUT_SC_Z,
		short shortThisV_IN_A,
		short shortThisV_IN_Z)
	{
		this.shortThisV_OUT_HA_A = shortThisV_OUT_HA_A;
		this.shortThisV_OUT_HA_Z = shortThisV_OUT_HA_Z;
		this.shortThisV_OUT_SO_A = shortThisV_OUT_SO_A;
		this.shortThisV_OUT_SO_Z = shortThisV_OUT_SO_Z;
		this.shortThisV_OUT_SC_A = shortThisV_OUT_SC_A;
		this.shortThisV_OUT_SC_Z = shortThisV_OUT_SC_Z;
		this.shortThisV_IN_A = shortThisV_IN_A;
		this.shortThisV_IN_Z = shortThisV_IN_Z;
	}

	public short getMassnahme()
	{
		return shortThisMassnahme;
	}


	public Date getSperrVonDatum()
	{
		// A null start date is reported as the HitConsts fallback constant, so callers and
		// toStringAdditional never see null, while the stored field stays null.
		return (objThisSperrVon == null) ? HitConsts.scobjData26091999 : objThisSperrVon;
	}
	public Date getSperrBisDatum()
	{
		// Same rule for the end of the period, using its own HitConsts fallback constant.
		return (objThisSperrBis == null) ? HitConsts.scobjData31122100 : objThisSperrBis;
	}

	public short getTierart()
	{
		return shortThisTIERART_VS;
	}
	public String getSO_NR()
	{
		return strThisTSN_SO_NR;
	}
	public short getSO_GRN()
	{
		return shortThisTSN_SP_GRN;
	}

	/**
	 * Only strictly positive values count as set; both 0 and the n.a. marker -1 return false, so
	 * these getters cannot tell the two apart.
	 */
	public boolean isOUT_HA_A() { return (shortThisV_OUT_HA_A > 0); }
	public boolean isOUT_HA_Z() { return (shortThisV_OUT_HA_Z > 0); }
	public boolean isOUT_SO_A() { return (shortThisV_OUT_SO_A > 0); }
	public boolean isOUT_SO_Z() { return (shortThisV_OUT_SO_Z > 0); }
	public boolean isOUT_SC_A() { return (shortThisV_OUT_SC_A > 0); }
	public boolean isOUT_SC_Z() { return (shortThisV_OUT_SC_Z > 0); }
	public boolean isIN_A() { return (shortThisV_IN_A > 0); }
	public boolean isIN_Z() { return (shortThisV_IN_Z > 0); }
	
	/* true, sobald ein Vorgangs-Flag nicht n.a. (-1) ist */
	public boolean anyVorgangSet()
	{
		// Returns on the first flag that is 0 or more. The result is false only when all eight are
		// negative: all -1 gives false, and one 0 among seven -1 gives true.
		if (shortThisV_OUT_HA_A>=0)
		{
			return true;
		}
		if (shortThisV_OUT_HA_Z>=0)
		{
			return true;
		}
		if (shortThisV_OUT_SO_A>=0)
		{
			return true;
		}
		if (shortThisV_OUT_SO_Z>=0)
		{
			return true;
		}
		if (shortThisV_OUT_SC_A>=0)
		{
			return true;
		}
		if (shortThisV_OUT_SC_Z>=0)
		{
			return true;
		}
		if (shortThisV_IN_A>=0)
		{
			return true;
		}
		if (shortThisV_IN_Z>=0)
		{
			return true;
		}
		return false;
	}
	
	
	public boolean isSO_NRset()
	{
		// This check matters only before fill has run, because fill never stores null.
		if (strThisTSN_SO_NR == null)
		{
			return false;
		}
		if (strThisTSN_SO_NR.length() == 0)
		{
			return false;
		}
		return true;
	}

	private String getTristate(short value) {
		// Values that are neither -1 nor positive, for example 0 or -2, print as "false".
		if (value == -1) {
			return "n.a.";
		}
		else if (value > 0) {
			return "true";
		}
		return "false";
	}
	
	/* Implementierungen ------------------------------------------------------ */
	@Override
	protected String toStringAdditional()
	{ 
		// Dates go through the getters, so missing ones print as the fallback constants. Flags
		// print as A/Z pairs, for example V_OUT_HA_A=1 and V_OUT_HA_Z=-1 give "HA=true/n.a.".
		return "VET_MASSN=" + getMassnahme() + ";" +
		"SPERR_VON=" + getSperrVonDatum() + ";" + "SPERR_BIS=" + getSperrBisDatum() + ";" +
		"TIERART_VS=" + getTierart() + ";" +
		"TSN_SO_NR=" + getSO_NR() + ";" + "TSN_SO_GRN=" + getSO_GRN() + ";" +
		"HA=" + getTristate(shortThisV_OUT_HA_A) + "/" + getTristate(shortThisV_OUT_HA_Z) 
		+ 
		",SO=" + getTristate(shortThisV_OUT_SO_A) + "/" + getTristate(shortThisV_OUT_SO_Z) 
		+ 
		",SC=" + getTristate(shortThisV_OUT_SC_A) + "/" + getTristate(shortThisV_OUT_SC_Z) 
		+ 
		",IN=" + getTristate(shortThisV_IN_A) + "/" + getTristate(shortThisV_IN_Z) 
		+ ";";
	}

}
