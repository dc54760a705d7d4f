/*
 * Holds a range of LOM values with lower and upper bounds, a type code and a flag value. One fill
 * call sets all of them and also sets the report's own LOM. isBetween tests a LOM against both
 * bounds, and the date is the inherited report date.
 */
package zalteto.core.meldungen;

import zalteto.core.ClientData;

import java.math.BigDecimal;
import java.sql.Date;

/**
 * LOM-Serie mit Unter- und Obergrenze.
 * */

public class LOMSerie extends SonstigeMeldung
{

	public static final String ENTITYNAME = "LOMS";

  public final static short LOMS_IMP_NGE = 0;
  public final static short LOMS_IMP_NIM = 1;
  public final static short LOMS_IMP_AS  = 2;
  public final static short LOMS_IMP_RIM = 3;
  public final static short LOMS_IMP_SON = 4;
  public final static short LOMS_IMP_SGE = 5;

	private BigDecimal objThisLomUG;
	private BigDecimal objThisLomOG;
	/**
	 * Both stay -1 until fill runs, so an unfilled series prints LOMS_IMP=-1 and LOMS_UN=-1.
	 */
	private short shortThisLomsTyp = -1;
	private short shortThisLomsUN  = -1;

	public LOMSerie(ClientData objParam)
	{
		super("LOMS"
		, 4720
		,objParam
		);
	}

	public void fill(BigDecimal objThisLOM, BigDecimal objThisLomUG, BigDecimal objThisLomOG
	    , short shortThisLomsTyp, short shortThisLomsUN)
	{
	  this.setLOM(objThisLOM); this.objThisLomUG = objThisLomUG; this.objThisLomOG = objThisLomOG;
	  this.shortThisLomsTyp = shortThisLomsTyp; this.shortThisLomsUN = shortThisLomsUN;
	}
	
	public Date getLOMS_DAT()
	{
	  return getDate();
	}

	public BigDecimal getLOMS_UG()
	{
		return objThisLomUG;
	}

  public BigDecimal getLOMS_OG()
	{
		return objThisLomOG;
	}

   // true, wenn die LOM innerhalb der Grenzen liegt (Grenzen eingeschlossen)
  public boolean isBetween(BigDecimal objLOM)
	{
		// With bounds 100 and 200, the values 100 and 200 give true and 99 and 201 give false.
		// compareTo ignores scale, so 100.0 equals 100. Throws NullPointerException if a bound or
		// objLOM is null.
		if (objThisLomUG.compareTo(objLOM) > 0)
			return false;
		else
		if (objThisLomOG.compareTo(objLOM) < 0)
      return false;
    else
      return true;
  }

	public short getLOMS_Typ()
	{
		return shortThisLomsTyp;
	}

	public short getLOMS_UN()
	{
		return shortThisLomsUN;
	}

	public boolean isLOMSforUN()
	{
	  // Only 1 gives true; -1 from an unfilled object and every other value give false.
	  return shortThisLomsUN == 1 ;
	}

	protected String toStringAdditional()
	{
		return "LOMS_UG=" + getLOMS_UG() + ";" + "LOMS_OG=" + getLOMS_OG() + ";"
		     + "LOMS_IMP=" + getLOMS_Typ() + ";" + "LOMS_UN=" + getLOMS_UN() + ";";
	}


}
