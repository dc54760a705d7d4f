/*
 * Encodes text into a LomNumber through LomCoder2 and, for country 276, also checks that the value
 * lies in a fixed range for region codes 3, 8 and 9 as reported by Lom_DE. A failed range check
 * gives -13, and error codes from LomCoder2 or Lom_DE are passed through.
 */
package TalvaRel;

import OblaLor.LomCoder2;
import OblaLor.LomCoderErrors;
import OblaLor.LomDate;
import OblaLor.LomNumber;
import OblaLor.Lom_DE;

import java.math.BigInteger;
import java.sql.Date;

public class ServerLomCoder
{
	public static int sintEncodeLom(String strFrom,LomNumber onewLom)
	{
		return sintEncodeLom(strFrom,onewLom,LomDate.NOT_SET);
	}
	/**
	 * Input starting with "#", or a country-276 number passing the range check, returns 0; other
	 * countries keep LomCoder2's non-negative result.
	 */
	public static int sintEncodeLom(String strFrom,LomNumber onewLom,Date pobjJahr)
	{
		int intRet=LomCoder2.sintEncodeLom(strFrom,onewLom,pobjJahr);
		if(intRet<0)
		{
			return intRet;
		}
		else if(strFrom.startsWith("#"))
		{
			return 0;
		}
		else if(onewLom.getCountry()==276)
		{
			intRet=pruefeLomBereich(onewLom,pobjJahr); return intRet;
		}
		else
		{

			return intRet;
		}
	}

	public static String sstrToString(LomNumber pnowLom)
	{
		return LomCoder2.sstrToString(pnowLom);
	}

	public static String sstrDecodeLom(LomNumber pnowLom)
	{
		return LomCoder2.sstrToFormattedString(pnowLom);
	}

	private static int pruefeLomBereich(LomNumber onewLom,Date pobjJahr)
	{
		if((pobjJahr!=LomDate.NOT_SET)&&pobjJahr.equals(LomCoder2.scobjDateNoSerCheck))
		{

			return 0;
		}

		int intBundesland=Lom_DE.intBundesland(onewLom,pobjJahr);
		if(LomCoderErrors.isError(intBundesland))
		{
			return intBundesland;
		}

		BigInteger nowWert=onewLom.get();
		// Pairs are inclusive: for code 3, 276000350000000 passes as the first pair's upper end;
		// other codes always pass.
		switch(intBundesland)
		{
			case 3 :
				if(
				(boolIstInSerie(nowWert,"276000340000001","276000350000000"))
				||(boolIstInSerie(nowWert,"276000350000001","276000353000000"))
				||(boolIstInSerie(nowWert,"276000353000001","276000354000000"))
				||(boolIstInSerie(nowWert,"276000354000001","276000355000000"))
				||(boolIstInSerie(nowWert,"276000355000001","276000356000000"))
				||(boolIstInSerie(nowWert,"276000356000001","276000357000000"))
				||(boolIstInSerie(nowWert,"276000357000001","276000360000000"))
				||(boolIstInSerie(nowWert,"276001000000000","276001040000000"))
				) { }
				else { return -13; }
				break;
			case 8 :
				if(
				 (boolIstInSerie(nowWert,"276000801000001","276000816000000"))
				||(boolIstInSerie(nowWert,"276000890000001","276000893500000"))
				) { }
				else { return -13; }
				break;
			case 9 :
				if(
				 (boolIstInSerie(nowWert,"276000910000001","276000919999999"))
				 ||(boolIstInSerie(nowWert,"276000920000001","276000929999999"))
				 ||(boolIstInSerie(nowWert,"276000930000001","276000949999999"))
				 ||(boolIstInSerie(nowWert,"276000971000001","276000974365000"))
				 ||(boolIstInSerie(nowWert,"276000974370001","276000976184000"))
				 ||(boolIstInSerie(nowWert,"276000980000001","276000989999999"))
				) { }
				else { return -13; }
				break;
			default :
				break;
		}

		return 0;
	}

	/**
	 * BigInteger.compareTo returns only -1, 0 or 1, so this tests strVon <= nowWert <= strBis;
	 * bounds are reparsed each call.
	 */
	private static boolean boolIstInSerie(BigInteger nowWert,String strVon,String strBis)
	{
		BigInteger nowVon=new BigInteger(strVon);
		BigInteger nowBis=new BigInteger(strBis);

		if(nowWert.compareTo(nowVon)==0) { return true;}
		if(nowWert.compareTo(nowBis)==0) { return true;}
		if(nowWert.compareTo(nowVon)==1)
		{
			if(nowWert.compareTo(nowBis)==-1)
			{
				return true;
			}
		}

		return false;
	}
}
