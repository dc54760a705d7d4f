/*
 * Holds a reason code and a second code from the UNTSSTOER constants, plus a PID number and
 * sub-part set by fill and fillPID. Both codes are mapped to short labels for the string form. The
 * reason constants repeat BseTest's values 1 to 7, 98 and 99.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

import java.math.BigDecimal;

/**
 * Kopplung einer Schlachtung mit einem BSE-Test.
 */

	public class SchlachtBSETestKopplung extends SonstigeMeldung
{

public static final String ENTITYNAME = "BSETSLK";

  public final static short UNTSGRND_NORMALSCHLACHTUNG   = 1;
  public final static short UNTSGRND_KRANKSCHLACHTUNG    = 2;
  public final static short UNTSGRND_NOTSCHLACHTUNG      = 3;
  public final static short UNTSGRND_VERENDUNG           = 4;
  public final static short UNTSGRND_TOETUNG             = 5;
  public final static short UNTSGRND_BESTANDSTOETUNG     = 6;
  public final static short UNTSGRND_KOHORTENTOETUNG     = 7;
  public final static short UNTSGRND_FALSCHE_OHRMARKE   = 98;
  public final static short UNTSGRND_NACHUNTERSUCHUNG   = 99;

  public final static short UNTSSTOER_NICHT_MITGETEILT = 0;
  public final static short UNTSSTOER_NEGATIV      = 1;
  public final static short UNTSSTOER_POSITIV      = 2;

  /**
   * Both default to 0. An unfilled object therefore prints ??? for the reason but nicht mitget.
   * for the second code.
   */
  protected short shortThisUntsGrnd;
  protected short shortThisZnStoerung;

	protected BigDecimal objThisBSEPID_BNR;
	protected String     strThisBSEPID_SUB;

	public SchlachtBSETestKopplung(ClientData objParam)
	{
		// Uses code 4716 = TiermeldungFactory.BSETSLK.
		super("BSETSLK"
		, 4716
		,objParam
		);
	}

	public void fill(short unsUntsGrnd, short unsZnStoerung)
	{
		shortThisUntsGrnd      = unsUntsGrnd;
		shortThisZnStoerung    = unsZnStoerung;
	}

	public void fillPID(BigDecimal objPID_BNR, String strPID_SUB)
	{
		objThisBSEPID_BNR = objPID_BNR;
		// Unlike BseTest.fillPID, a null sub-part stays null, so toString shows BSEPID_SUB=null.
		strThisBSEPID_SUB = strPID_SUB;
	}
	

	public short getUntsGrnd()
	{
		return shortThisUntsGrnd;
	}

	public short getUntsStoer()
	{
		return shortThisZnStoerung;
	}

	public String getUntsGrndAsString()
	{ 
		return getUntsGrndAsString(shortThisUntsGrnd);
	}

	/**
	 * Matches BseTest.getUntsGrundAsString case for case, and values without a case, such as 8,
	 * give ???.
	 */
	public String getUntsGrndAsString(int intX)
	{
		String strReturn = "???";

		switch(intX)
		{
		  case UNTSGRND_NORMALSCHLACHTUNG:
		    strReturn = "Normalschl.";
		    break;
		    
		  case UNTSGRND_KRANKSCHLACHTUNG:
		    strReturn = "Krankschl.";
		    break;
		    
		  case UNTSGRND_NOTSCHLACHTUNG:
		    strReturn = "Notschl.";
		    break;
		    
		  case UNTSGRND_VERENDUNG:
		    strReturn = "Verendung";
		    break;
		    
		  case UNTSGRND_TOETUNG:
		    strReturn = "Tötung";
		    break;
		    
		  case UNTSGRND_BESTANDSTOETUNG:
		    strReturn = "Bestandstöt.";
		    break;
		    
		  case UNTSGRND_KOHORTENTOETUNG:
		    strReturn = "Kohortentöt.";
		    break;
		      
 		  case UNTSGRND_FALSCHE_OHRMARKE:
 		    strReturn = "falsche LOM";
 		    break;
 		      
 		  case UNTSGRND_NACHUNTERSUCHUNG:
 		    strReturn = "Nachunt.";
 		    break;

		  default:
		}

		return strReturn;
	}

	
	public String getUntsStoerAsString()
	{
		return getUntsStoerAsString(shortThisZnStoerung);
	}

	public String getUntsStoerAsString(int intX)
	{
		String strReturn = "???";

		// 0 gives nicht mitget., 1 gives negativ and 2 gives positiv; 3 or -1 give ???.
		switch(intX)
		{
		  case UNTSSTOER_NICHT_MITGETEILT:
		    strReturn = "nicht mitget.";
		    break;
		    
		  case UNTSSTOER_NEGATIV:
		    strReturn = "negativ";
		    break;
		    
		  case UNTSSTOER_POSITIV:
		    strReturn = "positiv";
		    break;

		  default:
		}

		return strReturn;
	}

	public BigDecimal getPID_BNR()
	{
		return objThisBSEPID_BNR;
	}

	public String getPID_SUB()
	{
		return strThisBSEPID_SUB;
	}

	

	protected String toStringAdditional()
	{
		// The fixed warning text comes first, then each code with its label, e.g.
		// UNTS_STOER=2(positiv);.
		return "ACHTUNG:BNR15 ist hier der Tierarzt, nicht das Labor!!!;"
		      + "UNTS_GRND=" + getUntsGrnd()     + "(" + getUntsGrndAsString() + ");"
		      + "UNTS_STOER=" + getUntsStoer()   + "(" + getUntsStoerAsString() + ");"
		      + "BSEPID_BNR=" + getPID_BNR() + ";" + "BSEPID_SUB=" + getPID_SUB() + ";";
	}


}
