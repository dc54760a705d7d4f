/*
 * Holds one BVD test: examination date, sampling date, and type, method and result codes, all set
 * together by fill. getDate prefers the inherited sample date and falls back to the examination
 * date. isBlutTest and isOhrstanzeTest sort the method code into two groups. DataBVDTEST compares
 * against the type and result constants defined here.
 */
package zalteto.core.meldungen;

import OblaLor.HitConsts;

import zalteto.core.ClientData;

import java.sql.Date;

/**
 * Beschreibt einen BVD-Test.
 * */

public class BvdTest extends SonstigeMeldung
{
private Date objThisUntsDatum;
/**
 * Stored by fill and read only through getEntnahmeDatum; getDate does not use it.
 */
private Date objThisEntnDatum;
private short shortThisUntsArt;
private short shortThisUntsMeth;
private short shortThisUntsErgeb;

public final static short BVD_UART_SER = 1;
public final static short BVD_UART_VIR = 2;
public final static short BVD_UART_JTF = 11;

public final static short BVD_METH_V01 = 101;
public final static short BVD_METH_V02 = 102;
public final static short BVD_METH_V03 = 103;
public final static short BVD_METH_V04 = 104;
public final static short BVD_METH_V05 = 105;
public final static short BVD_METH_V06 = 106;
public final static short BVD_METH_V07 = 107;
public final static short BVD_METH_V11 = 111;
public final static short BVD_METH_V12 = 112;
public final static short BVD_METH_S01 = 201;
public final static short BVD_METH_S02 = 202;
public final static short BVD_METH_S03 = 203;
public final static short BVD_METH_A00 = 300;
public final static short BVD_METH_NNU = 998;
public final static short BVD_METH_KPM = 999;

public final static short UNTS_ERG2_INV = 0;
public final static short UNTS_ERG2_NEG = 1;
public final static short UNTS_ERG2_POS = 2;
public final static short UNTS_ERG2_GRE = 3;
public final static short UNTS_ERG2_UNG = 4;
public final static short UNTS_ERG2_IN1 = 5;
public final static short UNTS_ERG2_IP1 = 6;
public final static short UNTS_ERG2_IVV = 7;

public static final String ENTITYNAME = "BVDTEST";
	public BvdTest(ClientData objParam)
	{
		super("BVDTEST"
		, 4718
		,objParam
		);
	}

	/**
	 * The parameter order is examination date, sampling date, type, method, result. Swapping the
	 * two dates or the three shorts still compiles.
	 */
	public void fill(Date thisUntsDatum, Date thisEntnDatum, short unsUntsArt, short unsUntsMeth, short unsUntsErgeb)
	{
		objThisUntsDatum = thisUntsDatum; objThisEntnDatum = thisEntnDatum; shortThisUntsArt = unsUntsArt;
		shortThisUntsMeth  = unsUntsMeth; shortThisUntsErgeb = unsUntsErgeb;
	}

	public short getUntsArt()
	{
		return shortThisUntsArt;
	}

	public short getUntsMethode()
	{
		return shortThisUntsMeth;
	}

	public short getUntsErgeb()
	{
		return shortThisUntsErgeb;
	}

	public Date getDate()
	{ // bevorzugt das Probedatum, fehlt es oder ist es der 01.01.1990, dann das Untersuchungsdatum

	  Date thisRet222Probedatum = getProbeDatum();
	  // The examination date is returned even when it is null, so getDate gives null if neither
	  // date is set.
	  if (thisRet222Probedatum == null || thisRet222Probedatum.equals(HitConsts.scobjData01011990))
	    return getUntsDatum();
	  return thisRet222Probedatum;
	}

	public Date getProbeDatum()
	{
		return super.getDate();
	}

	public Date getUntsDatum()
	{
		return objThisUntsDatum;
	}	
	
	public Date getEntnahmeDatum()
	{
		return objThisEntnDatum;
	}
	
	public boolean isBlutTest()
	{
	  // isBlutTest is true for 101 to 106 and isOhrstanzeTest for 107, 111 and 112. Codes such as
	  // 201, 300, 998 and 999 give false from both.
	  switch(shortThisUntsMeth)
	  {
		  case BvdTest.BVD_METH_V01:
		  case BvdTest.BVD_METH_V02:
		  case BvdTest.BVD_METH_V03:
		  case BvdTest.BVD_METH_V04:
		  case BvdTest.BVD_METH_V05:
		  case BvdTest.BVD_METH_V06:
		    return true;

		  default:
		    return false;
	  }
	}

	public boolean isOhrstanzeTest()
	{
	  switch(shortThisUntsMeth)
	  {
		  case BvdTest.BVD_METH_V07:
		  case BvdTest.BVD_METH_V11:
		  case BvdTest.BVD_METH_V12:
		    return true;

		  default:
		    return false;
	  }
	}

	protected String toStringAdditional()
	{
		// Only the examination date and the three codes appear here; the sampling date is left
		// out.
		return "UNTS_UDAT=" + getUntsDatum() + ";" + "BVD_METH=" + getUntsMethode() + ";"
					+ "BVD_UART=" + getUntsArt() + ";" + "UNTS_ERG2=" + getUntsErgeb() + ";";
	}

}
