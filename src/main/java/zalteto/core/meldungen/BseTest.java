/*
 * Holds one BSE test on top of the generic report: method code, reason code, examination date, and
 * a PID number with sub-part. fill sets the three test values and fillPID sets the PID pair, and
 * the getters and toStringAdditional read them back. getDate chooses between the inherited sample
 * date and the examination date. The reason code is grouped into slaughter or monitoring and
 * mapped to short labels.
 */
package zalteto.core.meldungen;

import OblaLor.HitConsts;

import zalteto.core.ClientData;

import java.math.BigDecimal;
import java.sql.Date;

/**
 * Beschreibt einen BSE-Test.
 * */

public class BseTest extends SonstigeMeldung
{

private Date objThisUntsDatum;
private short shortThisUntsMethode;
private short shortThisUntsGrund;

	protected BigDecimal objThisBSEPID_BNR = null;
	protected String     strThisBSEPID_SUB = null;

  public final static short UNTSGRND_NORMALSCHLACHTUNG   = 1;
  public final static short UNTSGRND_KRANKSCHLACHTUNG    = 2;
  public final static short UNTSGRND_NOTSCHLACHTUNG      = 3;
  public final static short UNTSGRND_VERENDUNG           = 4;
  public final static short UNTSGRND_TOETUNG             = 5;
  public final static short UNTSGRND_BESTANDSTOETUNG     = 6;
  public final static short UNTSGRND_KOHORTENTOETUNG     = 7;
  public final static short UNTSGRND_FALSCHE_OHRMARKE   = 98;
  public final static short UNTSGRND_NACHUNTERSUCHUNG   = 99;


public static final String ENTITYNAME = "BSETEST";

	public BseTest(ClientData objParam)
	{
		// The literal name matches ENTITYNAME, and 4711 is passed as the entity code.
		super("BSETEST"
		, 4711
		,objParam
		);
	}

	public void fill(short unsUntsMethode, short unsUntsGrund, Date thisUntsDatum)
	{
		shortThisUntsGrund      = unsUntsGrund;
		shortThisUntsMethode    = unsUntsMethode;
		objThisUntsDatum        = thisUntsDatum;
	}

	public void fillPID(BigDecimal objPID_BNR, String strPID_SUB)
	{
		objThisBSEPID_BNR = objPID_BNR;
		// A null sub-part becomes an empty string, so getPID_SUB returns null only before fillPID
		// is called.
		strThisBSEPID_SUB = strPID_SUB == null ? "" : strPID_SUB;
	}
	
	public short getUntsGrund()
	{
		return shortThisUntsGrund;
	}

	public short getUntsMethode()
	{
		return shortThisUntsMethode;
	}

	public Date getDate()
	{ // bevorzugt das Probedatum, fehlt es oder ist es der 01.01.1990, dann das Untersuchungsdatum

	  Date thisRet222Probedatum = getProbeDatum();
	  // The fallback returns the date from fill even if it is null, so getDate yields null when
	  // fill never ran and no sample date is set.
	  if (thisRet222Probedatum == null || thisRet222Probedatum.equals(HitConsts.scobjData01011990))
	    return getUntsDatum();
	  return thisRet222Probedatum;
	}

	protected Date getProbeDatum()
	{
	  return super.getDate();
	}

	protected Date getUntsDatum()
	{
		return objThisUntsDatum;
	}

	/**
	 * Only codes 1 and 3 count here. Code 2 belongs to monitoring instead, and 98, 99 and unknown
	 * codes fall in neither group.
	 */
	public boolean isKategorieSchlachtung()
	{
		switch(getUntsGrund())
		{
			case UNTSGRND_NORMALSCHLACHTUNG:
			case UNTSGRND_NOTSCHLACHTUNG:
				return true;

			default:
				return false;
		}
	}

	public boolean isKategorieMonitoring()
	{
		switch(getUntsGrund())
		{
			case UNTSGRND_KRANKSCHLACHTUNG:
			case UNTSGRND_VERENDUNG:
			case UNTSGRND_TOETUNG:
			case UNTSGRND_BESTANDSTOETUNG:
			case UNTSGRND_KOHORTENTOETUNG:
				return true;

			default:
				return false;
		}
	}

	public String getUntsGrundAsString()
	{ 
		return getUntsGrundAsString(shortThisUntsGrund);
	}

	/**
	 * Accepts any int, and values without a case, such as 0 or 8, give ???.
	 */
	public String getUntsGrundAsString(int intX)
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
		// Shows the reason as a number and a label, e.g. UNTS_GRND=3(Notschl.);.
		return "UNTS_UDAT=" + getUntsDatum() + ";"  + "UNTS_MET=" + getUntsMethode() + ";"
					+ "UNTS_GRND=" + getUntsGrund()     + "(" + getUntsGrundAsString() + ");"
					+ "BSEPID_BNR=" + getPID_BNR() + ";" + "BSEPID_SUB=" + getPID_SUB() + ";";
	}

}
