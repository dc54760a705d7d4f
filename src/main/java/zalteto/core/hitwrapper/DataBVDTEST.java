/*
 * Holds one BVD test as public Integer and Date fields copied from a BvdTest, and derives from its
 * type and result codes whether it is serological and which event category it falls in. The
 * constructor fills the fields that blnIsSer and intGetEreignis read with intValue(), so setting
 * BVD_UART or UNTS_ERG2 to null later makes those calls throw NullPointerException.
 */
package zalteto.core.hitwrapper;

import zalteto.core.meldungen.BvdTest;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Überträgt die Daten eines BVD-Tests.
 */

public class DataBVDTEST
{
	/**
	 * The short getters are boxed into Integer; the date is whatever BvdTest.getDate picks, the
	 * sample date or the examination date.
	 */
	public DataBVDTEST(BvdTest objParam)
	{
		BVD_METH = new Integer(objParam.getUntsMethode());
		BVD_UART = new Integer(objParam.getUntsArt());
		UNTS_ERG2 = new Integer(objParam.getUntsErgeb());
		UNTS_NDAT = objParam.getDate();
	}

	/**
	 * Returns null for any arguments, so callers get null rather than an empty Vector.
	 */
	public static Vector sobjGetVectBVDTESTForLom(BigDecimal objThisLom, Date objThisDatum, Timestamp tstmZeitpunkt, HitDbConnection objDbConnect)
	{
		return null;
	}

	public boolean blnIsSer()
	{
		// SER (1) and JTF (11) give true; VIR (2) and any other type give false.
		switch (BVD_UART.intValue())
		{
		case BvdTest.BVD_UART_SER:
		case BvdTest.BVD_UART_JTF:
			return true;

		default:
			return false;
		}
	}

	// Kategorie eines BVD-Tests aus Untersuchungsart und Ergebnis
	public static final int scintEreignisSonst   =  0; // keine der folgenden Kategorien
	public static final int scintEreignisSerNeg  = 11; // SER/JTF: negativ
	public static final int scintEreignisSerPos  = 12; // SER/JTF: positiv
	public static final int scintEreignisVirNeg  = 21; // VIR: negativ
	public static final int scintEreignisVirPos  = 22; // VIR: positiv
	public static final int scintEreignisNonKpm  =  4; // Untersuchungsart 0 mit Ergebnis UNG

	public int intGetEreignis()
	{
		int intEreignis = scintEreignisSonst;
		
		// Type 0 with result UNG (4) is checked before the switch and yields 4. Type 0 with result
		// NEG gives 0, because the switch has no case 0.
		if (BVD_UART.intValue() == 0
		&&  UNTS_ERG2.intValue() == BvdTest.UNTS_ERG2_UNG)
			intEreignis = scintEreignisNonKpm;
		else
		{
		switch (BVD_UART.intValue())
		{
		case BvdTest.BVD_UART_SER:
		case BvdTest.BVD_UART_JTF:
			// Results other than NEG (1) and POS (2), such as GRE (3), leave the category at 0.
			if (UNTS_ERG2.intValue() == BvdTest.UNTS_ERG2_NEG)
				intEreignis = scintEreignisSerNeg;
			else
			if (UNTS_ERG2.intValue() == BvdTest.UNTS_ERG2_POS)
				intEreignis = scintEreignisSerPos;
			break;
		case BvdTest.BVD_UART_VIR:
			if (UNTS_ERG2.intValue() == BvdTest.UNTS_ERG2_NEG)
				intEreignis = scintEreignisVirNeg;
			else
			if (UNTS_ERG2.intValue() == BvdTest.UNTS_ERG2_POS)
				intEreignis = scintEreignisVirPos;
			break;

		default:
			break;
		}
		}
		
		return intEreignis;
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public Integer    BVD_METH;
	public Integer    BVD_UART;
	public Integer    UNTS_ERG2;
	public Date       UNTS_NDAT;

}
