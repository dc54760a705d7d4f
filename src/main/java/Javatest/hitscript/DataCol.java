/*
 * Describes one result column by a name and a Java type, taken either from the caller or from a
 * column name read off a HitConnection. In the second case a name like
 * "Betrag[dec,7,2,0,9,<NEIN>]" is cut at the bracket: _splitHitType parses the bracketed part into
 * a HitType of six comma fields, and getTypeForHit maps those fields to a Java class. Equality
 * looks only at the name, against another DataCol or a plain String.
 */
package Javatest.hitscript;

import PrisaRio.HitConnection;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

final class DataCol
{
	private String strThisName;
	private Class  objThisType;

	/**
	 * Raw HIT type information of the column, if given.
	 */
	private String objThisData;

	public DataCol( String pstrName )
	{
		this( pstrName, String.class );
	}

	public DataCol( String pstrName, Class pobjType )
	{
		if( pstrName == null ) throw new IllegalArgumentException( "Null Name?!" );
		if( pobjType == null ) throw new IllegalArgumentException( "Null Type?!" );
		strThisName = pstrName;
		objThisType = pobjType;
	}

	/**
	 * Set up a host column object by getting its details from the connection.
	 */
	public DataCol( int pintCol, HitConnection pobjDatabase )
	{
		String strTemp = pobjDatabase.strGetColName( pintCol );
		// Without a '[' or a closing ']', the whole text becomes the name and the type stays
		// String.
		int intPos = strTemp.indexOf( '[' );
		if( (intPos < 0) || !strTemp.endsWith( "]" ) )
		{
			strThisName = strTemp;
			objThisType = String.class; // Good 'ol default.
			return; // No explicit type information?
		}
		// For "Betrag[dec,7,2,0,9,<NEIN>]" the name is "Betrag" and the raw data is
		// "dec,7,2,0,9,<NEIN>", with both brackets dropped.
		strThisName = strTemp.substring( 0, intPos );
		objThisData = strTemp.substring( intPos + 1, strTemp.length() - 1 );
		objThisType = getTypeForHit( objThisData, strThisName );
	}

	public String Name()
	{
		return strThisName;
	}

	public Class Type()
	{
		return objThisType;
	}

	public String toString()
	{
		String strMyType = (objThisType == null) ? "unbekannt" : objThisType.getName();
		// Ten characters remove the "java.lang." prefix, so "java.lang.String" prints as
		// "Betrag[String]"; types in other packages keep their full name.
		if( strMyType.startsWith( "java.lang." ) ) strMyType = strMyType.substring( 10 );
		return strThisName + "[" + strMyType + "]";
	}

	public boolean equals( Object pobjTarget )
	{
		// The type is ignored, so two columns with the same name but different types compare
		// equal.
		if( pobjTarget instanceof DataCol ) return ((DataCol) pobjTarget).strThisName.equals( strThisName );
		if( pobjTarget instanceof String ) return ((String) pobjTarget).equals( strThisName );
		return false;
	}


	// ----------------------------------------
	// Static Hooks for connection import etc:
	// ----------------------------------------

	public static Class getTypeForHit( String pstrDatatype, String pstrColName )
	{
		Class objCurType = String.class;

		// Switch by type, which is in the first substring:
		HitType objDetails = _splitHitType( pstrDatatype );
		// Length picks the integer width: "int" below 5 gives Short, otherwise Integer; "lng"
		// below 9 gives Integer, otherwise Long. Any unlisted format throws.
		if( "vchar".equals( objDetails.strFormat ) || ("char".equals( objDetails.strFormat )) ) objCurType = String.class;
		else if( "int".equals( objDetails.strFormat ) ) objCurType = (objDetails.intLaenge < 5) ? Short.class : Integer.class;
		else if( "lng".equals( objDetails.strFormat ) ) objCurType = (objDetails.intLaenge < 9) ? Integer.class : Long.class;
		else if( "dec".equals( objDetails.strFormat ) )
		{
			if( "<BNR>".equals( objDetails.strCodeset ) ) objCurType = BigDecimal.class;
			else if( "<LOM>".equals( objDetails.strCodeset ) ) objCurType = BigDecimal.class;
			else
			{
				// Codesets "<BNR>" and "<LOM>" always give BigDecimal; otherwise decimal places
				// decide, so "dec,7,2,…" becomes Double and "dec,7,0,…" becomes Integer.
				if( objDetails.intNK > 0 ) objCurType = Double.class; // Decimal places given.
				else objCurType = (objDetails.intLaenge < 9) ? Integer.class : Long.class;
			}
		}
		else if( "ts".equals( objDetails.strFormat ) ) objCurType = Timestamp.class;
		else if( "date".equals( objDetails.strFormat ) ) objCurType = Date.class;
		else if( "time".equals( objDetails.strFormat ) ) objCurType = Time.class;
		else throw new IllegalArgumentException( "Hit-Typ \"" + pstrDatatype + "\" konnte nicht erkannt werden?!" );
		return objCurType;
	} // getTypeForHit()
	// ------------------------------------------------------------


	/**
	 * Split up a HIT type information into values.
	 */
	private static HitType _splitHitType( String hitType )
	{
		String[] types = HitScript.getSplitted( hitType, "," );
		// Exactly six fields are required, even when min, max or codeset are unused.
		if( types.length != 6 ) throw new IllegalArgumentException( '\"' + hitType + "\" ist keine korrekte Typenangabe von HIT!? (len=" + types.length + ")" );
		HitType result = new HitType();
		result.strFormat = types[ 0];
		try
		{
			// A length that does not parse stays 0, so such an "int" or "lng" falls to the
			// narrower type.
			result.intLaenge = Integer.parseInt( types[ 1] );
		}
		catch( NumberFormatException someException )
		{
			// Be silent and give it a chance!
		}
		try
		{
			result.intNK = Integer.parseInt( types[ 2] );
		}
		catch( NumberFormatException someException )
		{
			// Be silent and give it a chance!
		}
		result.objMin = types[ 3];
		result.objMax = types[ 4];
		// "<NEIN>" is stored as a null codeset, which no dec branch matches.
		result.strCodeset = "<NEIN>".equals( types[ 5] ) ? null : types[ 5];
		return result;
	} // _splitHitType()
	// ------------------------------------------------------------

} // Class DataCol
