/*
 * Stands for one animal given by connection, LOM and timestamp. Every method here returns null or
 * 0, or does nothing, and both Vector fields stay null.
 */
package zalteto.core.hitwrapper;

import OblaLor.HitException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Rind; die Methoden liefern hier nur Platzhalterwerte.
 * */

public class Rind
{
	public Rind(HitDbConnection objDbConnect
						,BigDecimal objTheirLOM
						,Timestamp tstmZeitpunkt) throws HitException
	{

	}

	public Date objGetGeburtsdatum() throws HitException
	{
	    return null ;
	}

	public int intGetGeschlecht() throws HitException
	{
	    return 0 ;
	}	

	/**
	 * Stays null because voidLeseStationen does not fill it, so callers must check for null before
	 * iterating.
	 */
	public Vector objThisVectStationenPaar = null;

	public void voidSortiereStationen(int intSortierDatum) throws SQLException
	{

	}

	public void voidLeseStationen(boolean blnMitAbgang
																 ,int intSortierDatum) throws SQLException
	{

	}

	/**
	 * Stays null after voidLeseRindKalbung, and objGetKalbungLom returns null for any index.
	 */
	public Vector objThisVectRindKalbung = null;

	public void voidLeseRindKalbung(Date objVonDatum, Date objBisDatum, BigDecimal objLom) throws HitException
	{

	}

	public BigDecimal objGetKalbungLom(int intIndex)
	{
		return null;
	}

  public Date objGetTodesdatum() throws HitException {
    return null ;
  } 

  public BigDecimal objGetLom_Mut(boolean blnWithToDelete) throws HitException
  {
    return null ;
  }
}
