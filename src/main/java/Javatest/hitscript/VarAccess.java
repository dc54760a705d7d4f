package Javatest.hitscript;

import java.util.ArrayList;

/**
 * Info-Object with details on a Var access like
 * $Name:Format$ or $Name[Param1,Param2]$.
 */
public class VarAccess
{
	private String strThisName;
	private String[] astrThisParameters;
	private String strThisVar;
	private String strThisFormat;


	public VarAccess( String pstrVar )
	{
		if( pstrVar == null ) throw new IllegalArgumentException( "Null variable spec?!" );
		strThisVar = pstrVar;
		// Now, check for additional stuff like "$NowPlus5min:MET$":
		int intFormatPos = pstrVar.lastIndexOf( ':' );
		if( intFormatPos >= 0 )
		{
			strThisFormat = pstrVar.substring( intFormatPos + 1 );
			if( strThisFormat.length() == 0 ) strThisFormat = null;
			pstrVar = pstrVar.substring( 0, intFormatPos ); // The rest is for us actually.
			// The key name, and so equals(), excludes the format.
			strThisVar = pstrVar; // And change for the parameters part!
		}
		// Now, check for parameters:
		ArrayList objPars = new ArrayList();
		// Trailing "[...]" blocks are peeled from the end; "A[1][2]" gives arguments {"1","2"} in
		// source order.
		while( pstrVar.endsWith( "]" ) )
		{
			int intStart = pstrVar.lastIndexOf( '[' );
			if( intStart < 0 ) break;
			// Store the front of the parameter:
			String strParam = pstrVar.substring( intStart + 1, pstrVar.length() - 1 );
			pstrVar = pstrVar.substring( 0, intStart );
			objPars.add( 0, strParam ); // ADD at beginning, to avoid any reversion ever!
		}
		this.astrThisParameters = (String[]) objPars.toArray( new String[ 0] );

		// A single parameter block may hold a comma separated list, e.g.:
		// Justify[10,Line].
		if( astrThisParameters.length == 1 )
		{
			astrThisParameters = HitScript.getSplitted( astrThisParameters[ 0], "," );
		} // if (1 parameter)
		this.strThisName = pstrVar;
	} // (con.)


	/**
	 * Name without parameters and without :Format.
	 */
	public String getName()
	{
		return strThisName;
	}

	public String[] getArguments()
	{
		return astrThisParameters;
	}

	/**
	 * Complex full name, including all parameters
	 * after initial name pointer, but _without_
	 * format (:format). To get the full string with
	 * format and dollar signs, use getFullString().
	 */
	public String getKeyName()
	{
		return strThisVar;
	}

	public String getFullString()
	{
		return toString( true, true );
	}

	/**
	 * Returns true if the object has the given format, false if
	 * not or also false if no format at all.
	 */
	public boolean isFormat( String pstrFormat )
	{
		if( pstrFormat == null ) return false;
		return pstrFormat.equals( strThisFormat );
	}

	public String toString()
	{
		return toString( false, false );
	}

	public String toString( boolean pbooWithFormat, boolean pbooWithDollars )
	{
		String strVar = strThisVar;
		if( pbooWithFormat && (strThisFormat != null) ) strVar += ":" + strThisFormat;
		if( pbooWithDollars ) strVar = '$' + strVar + '$';
		return strVar;
	}

	/**
	 * Compares the key name only, so the same variable with different formats is equal.
	 */
	public boolean equals( Object pobjCompare )
	{
		if( pobjCompare == null ) return false;
		if( pobjCompare instanceof VarAccess ) // We can _always_ compare to such!
		{
			return ((VarAccess) pobjCompare).strThisVar.equals( strThisVar );
		}
		return false;
	}

} // Class VarAccess
