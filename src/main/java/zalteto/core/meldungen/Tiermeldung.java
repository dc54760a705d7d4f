/*
 * Abstract base of the animal reports. It holds the shared keys BNR, LOM, date and reporting BNR,
 * the SysVon/SysBis validity timestamps and a status, and classifies a report by its numeric
 * entity code. Subclasses set strThisEntity and intThisEntityCode in their constructors and supply
 * toStringAdditional, which the final toString inserts into the common layout. The BNR, date and
 * reporting-BNR setters also fill the public long fields longThisBnr15, longThisDatum and
 * longThisMeldBnr15, so those stay in step only when the setters are used.
 */
package zalteto.core.meldungen;

import OblaLor.HitSimpleDTS;

import zalteto.core.ZaltetoConst;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

public abstract class Tiermeldung  extends ClientStatic
{
	protected int intThisSysStat = -1;
	protected String strThisEntity = "";
	/**
	 * Defaults to -1, which no classification method accepts. setDate reads this field, so
	 * subclasses assign it before any date is set.
	 */
	public int intThisEntityCode = -1;
	private BigDecimal objThisBnr;
	private BigDecimal objThisLom;
	private Date objThisDate;
	
	private BigDecimal objThisMeldBnr;
	
	public short shortThisILandKontakt = 0;
	public long longThisBnr15;
	
	private Timestamp objThisSysVon;
	private Timestamp objThisSysBis;
	
	public long longThisDatum;
	
	public long longThisMeldBnr15;
	

	/* Konstruktor*/
	public Tiermeldung(ClientData clientdatax)
	{
		super(clientdatax, true);
	}

	/* universelle Hilfsmethoden*/
	@Override
	public int hashCode()
	{
		// All five fields are dereferenced, so each must be set before the report is hashed.
		return
			objThisBnr.hashCode()
				+ objThisLom.hashCode()
				+ objThisSysVon.hashCode()
				+ objThisDate.hashCode()
				+ strThisEntity.hashCode();
	}

	@Override
	public boolean equals(Object objMeldung)
	{
		if (!(objMeldung instanceof Tiermeldung))
		{
			return false;
		}
		if (objMeldung == null)
		{
			return false;
		}
		Tiermeldung tm = (Tiermeldung) objMeldung;
		// Equality needs the same concrete class plus equal BNR, LOM, date and SysVon; SysBis,
		// status, country and subclass fields are ignored.
		return (tm != null
			&& getClass().equals(tm.getClass())
			&& getBnr().equals(tm.getBnr())
			&& getLom().equals(tm.getLom())
			&& getDate().equals(tm.getDate())
			&& getSysVon().equals(tm.getSysVon()));

	}
	public boolean equalsFEHLERHAFT(Object objMeldung)
	{
		if (!(objMeldung instanceof Tiermeldung))
		{
			return false;
		}
		Tiermeldung tm = (Tiermeldung) objMeldung;
		return (tm != null
			&& tm.getClass().equals(tm.getClass())
			&& objThisBnr.equals(tm.objThisBnr)
			&& objThisLom.equals(tm.objThisLom)
			&& objThisDate.equals(tm.objThisDate)
			&& objThisSysVon.equals(tm.objThisSysVon));

	}

	/* Identifizierung (intern) */
	public String getEntity()
	{
		return strThisEntity;
	}
	public int getEntityCode()
	{
		return intThisEntityCode;
	}
	
	/* Standard-Mutatoren */
	public BigDecimal getLom()
	{
		return objThisLom;
	}
	public String getAlphaLom()
	{
		return Util.getAlphaLom(objThisLom);
	}
	public void setLOM(BigDecimal objThisLom)
	{
		this.objThisLom = objThisLom;
	}
	
	public BigDecimal getBnr()
	{
		return objThisBnr;
	}
	public void setBnr(BigDecimal objThisBnr) 
	{
		this.objThisBnr = objThisBnr;
		// The long copy is derived here, so the BNR passed in must not be null.
		this.longThisBnr15 = objThisBnr.longValue();
	}
	
	/* Bundeslandschluessel (01-16) aus der BNR15, sonst 0 */
	public int intGetBLand() {
		int blnl = 0;
		if (this.longThisBnr15 >= 276010000000000L 
				&& this.longThisBnr15 <= 276169999999999L) {
		// For example, BNR15 276051234567890 minus 276000000000000 is 51234567890, and dividing
		// that by 10000000000 gives 5.
		blnl = (int) ((this.longThisBnr15 - 276000000000000L) / 10000000000L);
		}
		return blnl;
	}
	
	public Date getDate()
	{
		return objThisDate;
	}
	//Bei Zugaengen mit begrenzter Ersterfassung wird fuer longThisDatum der 26.09.1999 verwendet.
	public void setDate(Date objThisDate)
	{
		this.objThisDate = objThisDate;
		Date xdate = objThisDate;
		boolean hasErsterfLimited = getParams().hasErsterfLimited();
		// This reads intThisEntityCode, so it relies on the constructor having set the code. For
		// code 3 with limited first entry, only longThisDatum uses the constant, while getDate
		// still returns the given date.
		if (intThisEntityCode == 3 && hasErsterfLimited)
		{
			xdate = ZaltetoConst.DATE_26091999;
		}
		this.longThisDatum = HitSimpleDTS.slngDaySinceBegin(xdate);
	}
	
	public BigDecimal getMeldBnr()
	{
		return objThisMeldBnr;
	}
	public void setMeldBnr(BigDecimal objThisMeldBnr)
	{
		this.objThisMeldBnr = objThisMeldBnr;
		// A null reporting BNR resets the long copy to 0 instead of keeping the old value.
		this.longThisMeldBnr15 = 0;
		if (objThisMeldBnr != null)
		{
			this.longThisMeldBnr15 = objThisMeldBnr.longValue();
		}
	}

	/* Tabellenmutatoren */
	public Timestamp getSysVon()  
	{
		return objThisSysVon;
	}
	public void setSysVon(Timestamp objThisSysVon) 
	{
		this.objThisSysVon = objThisSysVon;
	}
	
	public Timestamp getSysBis() 
	{
		return objThisSysBis;
	}
	public void setSysBis(Timestamp objThisSysBis) 
	{
		this.objThisSysBis = objThisSysBis;
	}
	
	public boolean isStorniert() 
	{
		if (objThisSysBis==null) 
		{
			return false;
		}
		// No end timestamp means open. An end before SYS_BIS_GUELTIG_TIMESTAMP counts as
		// cancelled, and an end equal to it counts as open because before is strict.
		return (objThisSysBis.before(ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP));
	}

	public void setSysStat(int intSysStat) 
	{
		this.intThisSysStat = intSysStat;
	}
	public int getSysStat() 
	{
		return this.intThisSysStat;
	}

	public boolean isForced() {
		// Status 8 and 9 both count as forced, while isUncollectible accepts only 8.
		switch (this.intThisSysStat) {
		case 8:
		case 9:
			return true;
		default:
			return false;
		}
	}
	public boolean isUncollectible() {
		switch (this.intThisSysStat) {
		case 8:
			return true;
		default:
			return false;
		}
	}
	
	public void setKontaktland(short kontaktland) 
	{
		// Negative country codes are stored as 0, the same value the field starts with.
		if (kontaktland < 0) 
		{
			kontaktland = 0;
		}
		this.shortThisILandKontakt = kontaktland;
	}
	public short getKontaktland() 
	{
		return this.shortThisILandKontakt;
	}

	@Override
	public final String toString()
	{ 
		
		// Final so every subclass keeps this layout. Each subclass's text goes between Datum and
		// SYS_VON, and the shown implementations end it with their own ';'.
		return "Meldung[" +
			"Entity=" + getEntity() + "(" + getEntityCode()+ ");" +
			"LOM=" + getLom() + ";" + "BNR15=" + getBnr() + ";" +
			"Datum=" + getDate() + ";" + toStringAdditional() +
			"SYS_VON=" + getSysVon() + ";" + "SYS_BIS=" + getSysBis() + "(" + ((isStorniert())?"storniert":"offen") + ");" +
			"SYS_STAT=" + getSysStat() + ";" +
			"Kontaktland=" + getKontaktland() + "]";
	}

	/* Von der Kindsklasse zu implementieren: ----------------- */
	protected abstract String toStringAdditional();

	/** Umfassende Konvenienzmethoden */
	public boolean blnMeldZugehend()
	{
		boolean zug = false;
		// Codes 1 to 5 plus 10 and 11 count as incoming. 10 and 11 also appear in blnMeldAbgehend,
		// so such a report is both.
		switch (intThisEntityCode)
		{
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :

			case 10 :
			case 11 :
				zug = true;
				break;
			default :
				break;
		}
		return zug;
	}
	public boolean blnMeldAbgehend()
	{
		boolean zug = false;
		// Outgoing codes are 6 to 9, 60 to 67, and 10 and 11.
		switch (intThisEntityCode)
		{
			case 6:
			case 7:
			case 8:
			case 9:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:

			case 10:
			case 11:
				zug = true;
				break;
			default :
				break;
		}
		return zug;
	}
	public boolean blnMeldTba()
	{
		return (intThisEntityCode == 12);
	}
	
	public boolean blnMeldTot()
	{
		boolean bln = false;
		// Death codes are 8, 9, 10 and 60 to 67. Code 12 is not included and is checked separately
		// by blnMeldTba.
		switch (intThisEntityCode)
		{
			case 8 :
			case 9 :
			case 10 :
			case 60 :
			case 61 :
			case 62 :
			case 63 :
			case 64 :
			case 65 :
			case 66 :
			case 67 :
				bln = true;
				break;

			default :
				break;
		}
		return bln;
	}

	
}
