/*
 * Combines an incoming and an outgoing Tiermeldung into one holding period, and either message may
 * be null. The holding period is tagged with an ETIK type code, a HALT type code and two int land
 * codes. The constructor hands both messages to TiermeldungenPaar and leaves the seven VM fields
 * null for callers to assign. The date getters work out the period's bounds from whichever
 * messages exist, and fall back to caller-given limits or null when a side is missing. toString
 * renders both messages and the type labels as text.
 */
package zalteto.core.vorgaenge;

import zalteto.core.meldungen.Tiermeldung;

import java.math.BigDecimal;
import java.sql.Date;

public class Haltung extends TiermeldungenPaar
{
	public int intThisEtikTyp;
	public int intThisHaltTyp;
	public int intThisILand;
	public int intThisBLand;
	
	/**
	 * These stay null after construction, and nothing in this class reads or writes them again, so
	 * they hold only what callers assign.
	 */
	public BigDecimal objThisBnr15VM;
	public String strThisNameVM;
	public String strThisName2VM;
	public String strThisOrtsteilVM;
	public String strThisStrNrVM;
	public String strThisPlzVM;
	public String strThisOrtVM;

	/**
	 * Values for intThisEtikTyp; getETIK_TYP maps each one to its label and prints "?!?" for any
	 * other value.
	 */
	public final static int ETIK_TYP_GEBURT = 1;
	public final static int ETIK_TYP_HALTUNG = 2;
	public final static int ETIK_TYP_SCHLACHTUNG = 3;
	
	/**
	 * Values for intThisHaltTyp; GEBURT_DRITT1998 is numbered 12, after the rest, yet getHALT_TYP
	 * covers all twelve codes and prints "?!?" for anything else.
	 */
	public final static int HALT_TYP_GEBURT_D = 1;
	public final static int HALT_TYP_GEBURT_EU = 2;
	public final static int HALT_TYP_GEBURT_DRITT = 3;
	public final static int HALT_TYP_WIEDEREINFUHR = 4;
	public final static int HALT_TYP_HALTUNG_D = 5;
	public final static int HALT_TYP_HALTUNG_EU = 6;
	public final static int HALT_TYP_HALTUNG_DRITT = 7;
	public final static int HALT_TYP_TRANSPORT = 8;

	public final static int HALT_TYP_LUECKE = 9;

	public final static int HALT_TYP_SCHLACHTUNG = 10;
	public final static int HALT_TYP_AUSFUHR = 11;
	public final static int HALT_TYP_GEBURT_DRITT1998 = 12;

	/**
	 * The type and land codes are stored without checks, so values outside the constants above are
	 * kept and only show up as "?!?" in toString.
	 */
	public Haltung(
			int intThisEtikTyp,
			int intThisHaltTyp,
			int intRest,
			Tiermeldung objTiermeldungZugang, 
			Tiermeldung objTiermeldungAbgang, 
			int intThisILand,
			int intThisBLand)
	{
		super(objTiermeldungZugang,objTiermeldungAbgang);
		
		this.intThisEtikTyp = intThisEtikTyp;
		this.intThisHaltTyp = intThisHaltTyp;
		this.intThisILand = intThisILand;
		this.intThisBLand = intThisBLand;
		
		this.objThisBnr15VM = null;
		this.strThisNameVM = null;
		this.strThisName2VM = null;
		this.strThisOrtsteilVM = null;
		this.strThisStrNrVM = null;
		this.strThisPlzVM = null;
		this.strThisOrtVM = null;
	}

	/**
	 * Each side prints as [entity<TAB>]:bnr@date, or as [null] when the message is absent,
	 * followed by the textual ETIK and HALT labels.
	 */
	public String toString()
	{
		StringBuffer mB = new StringBuffer("Haltung {");
		
		mB.append("ZUGANG");
		if (objThisTiermeldungZugang == null)
			mB.append("[null]");
		else
			mB.append("[")
				.append(objThisTiermeldungZugang.getEntity())
				.append("\t]:")
				.append(objThisTiermeldungZugang.getBnr())
				.append("@")
				.append(objThisTiermeldungZugang.getDate());
		
		mB.append("] => ABGANG");
		if (objThisTiermeldungAbgang == null)
			mB.append("[null]");
		else
			mB.append("[")
				.append(objThisTiermeldungAbgang.getEntity())
				.append("\t]:")
				.append(objThisTiermeldungAbgang.getBnr())
				.append("@")
				.append(objThisTiermeldungAbgang.getDate());
	
		mB.append(": ").append("ETIK_TYP=")
							.append(getETIK_TYP())
							.append(", HALT_TYP=")
							.append(getHALT_TYP());
	
		return mB.append("}").toString();
	}
	

	private String getETIK_TYP()
	{
		switch (intThisEtikTyp)
		{
			case ETIK_TYP_GEBURT:        return "G(eburt)";
			case ETIK_TYP_HALTUNG:       return "M(ast,Haltungen)";
			case ETIK_TYP_SCHLACHTUNG:   return "S(chlachtung,Tod)";
			default: return "?!?";
		}
	}
	
	private String getHALT_TYP()
	{
		switch (intThisHaltTyp)
		{
			case HALT_TYP_GEBURT_D:        return "Geburt D";
			case HALT_TYP_GEBURT_EU:       return "Geburt EU";
			case HALT_TYP_GEBURT_DRITT:    return "Geburt Drittland";
			case HALT_TYP_GEBURT_DRITT1998: return "Geburt n.b. < 1.1.1998";
			case HALT_TYP_WIEDEREINFUHR:   return "Wiedereinfuhr";
			case HALT_TYP_HALTUNG_D:       return "Haltung D";
			case HALT_TYP_HALTUNG_EU:      return "Haltung EU";
			case HALT_TYP_HALTUNG_DRITT:   return "Haltung Drittland";
			case HALT_TYP_TRANSPORT:       return "Transport";
			case HALT_TYP_LUECKE:          return "Lücke";
			case HALT_TYP_SCHLACHTUNG:     return "Schlachtung D";
			case HALT_TYP_AUSFUHR:         return "Ausfuhr";
			default: return "?!?";
		}
	}
	
	/**
	 * Without an Abgang, the caller's upper limit is returned, so an open-ended holding counts as
	 * lasting until datMaxCompDate.
	 */
	public Date getAbgangDate(Date datMaxCompDate)
	{
		if (objThisTiermeldungAbgang != null)
			return objThisTiermeldungAbgang.getDate();
		return datMaxCompDate;
	}

	/**
	 * Without a Zugang, the caller's lower limit is returned, so a holding with unknown start
	 * counts as beginning at datMinCompDate.
	 */
	public Date getZugangDate(Date datMinCompDate)
	{
		if (objThisTiermeldungZugang != null)
			return objThisTiermeldungZugang.getDate();
		return datMinCompDate;
	}

	/**
	 * Returns the earlier message date. On equal dates before() is false, so the Abgang date is
	 * taken. With one message it returns that message's date, and with none it returns null.
	 */
	public Date getMinDate()
	{
		Date datThisDateTmp = null;
		
		if ((objThisTiermeldungZugang != null) && (objThisTiermeldungAbgang != null))
		{
			if (objThisTiermeldungZugang.getDate().before(objThisTiermeldungAbgang.getDate()))
				datThisDateTmp = objThisTiermeldungZugang.getDate();
			else
				datThisDateTmp = objThisTiermeldungAbgang.getDate();
		}
		else if (objThisTiermeldungZugang != null)
		{
			datThisDateTmp = objThisTiermeldungZugang.getDate();
		}
		else if (objThisTiermeldungAbgang != null)
		{
			datThisDateTmp = objThisTiermeldungAbgang.getDate();
		}
	
		return datThisDateTmp;
	}

	/**
	 * Mirror of getMinDate using after(): ties also yield the Abgang date, and a pair holding no
	 * messages gives null, which callers have to handle.
	 */
	public Date getMaxDate()
	{
		Date datThisDateTmp = null;
		
		if ((objThisTiermeldungZugang != null) && (objThisTiermeldungAbgang != null))
		{
			if (objThisTiermeldungZugang.getDate().after(objThisTiermeldungAbgang.getDate()))
				datThisDateTmp = objThisTiermeldungZugang.getDate();
			else
				datThisDateTmp = objThisTiermeldungAbgang.getDate();
		}
		else if (objThisTiermeldungZugang != null)
		{
			datThisDateTmp = objThisTiermeldungZugang.getDate();
		}
		else if (objThisTiermeldungAbgang != null)
		{
			datThisDateTmp = objThisTiermeldungAbgang.getDate();
		}
	
		return datThisDateTmp;
	}

}
