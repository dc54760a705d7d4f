package Javatest.hitscript;

import Javatest.hitscript.loop.LoopList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Columns and values are parallel lists; every public index is 1-based, internal list positions
 * are 0-based.
 */
public final class DataRow implements VarExt
{
	private HitScript objThisScript;

	private String strThisVarName;

	/**
	 * These are the real headers/Col-Names to
	 * get the data by.
	 */
	private ArrayList objThisCols;
	/**
	 * These are the values, in column order.
	 */
	private ArrayList objThisData;


	public DataRow( HitScript pobjScript, ArrayList pobjCols )
	{
		this( null, pobjScript, pobjCols );
	}

	public DataRow( String pstrVarName, HitScript pobjScript )
	{
		this( pstrVarName, pobjScript, null );
	}

	public DataRow( String pstrVarName, HitScript pobjScript, ArrayList pobjCols )
	{
		if( pobjScript == null ) throw new IllegalArgumentException( "Null script?" );
		strThisVarName = pstrVarName;
		objThisScript = pobjScript;
		objThisData = new ArrayList();
		objThisCols = (pobjCols == null) ? new ArrayList() : pobjCols;
	}


	public String toString()
	{
		return "DataRow[" + getCSV() + ']';
	}

	/**
	 * Allows to change a value of a Var/"col".<br>
	 * Parameter is the column's name or index, or the name of a
	 * user variable holding the index.
	 * @param pstrParams
	 * @param pobjCallback
	 */
	public void changeValue( String[] pstrParams, ModifyCallback pobjCallback )
	{
		if( pobjCallback == null ) return; // Undefined call!
		if( pstrParams == null ) pstrParams = new String[ 0]; // No Param given at all!
		if( pstrParams.length != 1 )
		{
			// No or wrong parameters (name or index).
			objThisScript.failCmd( "DataRow" + (strThisVarName == null ? "" : " $" + strThisVarName + '$') + ": Die Variable erwartet einen Parameter für Spaltenname/-index!" );
		}

		// Within a list loop the parameter names the index variable.
		int intColIndex = -1;
		String strColName = null;
		// Inside a list loop the parameter always names an index variable, never a column.
		if( objThisScript.isWithinLoop( LoopList.class ) )
		{
			strColName = LoopList.getIndexName( pstrParams[ 0] );
		}
		else
		{
			// User passed in some known column name or even an index?
			intColIndex = this.indexOf( pstrParams[ 0] );
			// Neither a column name nor a valid 1-based number: treat it as a user variable
			// holding the index.
			if( intColIndex < 0 ) strColName = pstrParams[ 0];
		}
		if( intColIndex < 0 )
		{
			// No index yet, try to look up the named var from script/useVar repository:
			String strValue = null;
			try
			{
				strValue = objThisScript.getUserVars().getStr( strColName );
				intColIndex = Integer.parseInt( strValue );
			}
			catch( Exception someException )
			{
				objThisScript.failCmd( "DataRow" + (strThisVarName == null ? "" : " $" + strThisVarName + '$') + ": Der Index in/aus " + strColName + " ist keine Ganzzahl (war: \"" + strValue + "\")!" );
			}
		}

		// get(int) yields null for any out-of-range index, so a bad index ends the call without
		// change.
		Object objCurColValue = get( intColIndex);
		if( objCurColValue == null ) return; // Can't change anything from non-existance.
		if( objCurColValue instanceof VarExt )
		{
			objThisScript.failCmd( "DataRow" + (strThisVarName == null ? "" : " $" + strThisVarName + '$') + ": Der Wert der Spalte " + strColName + " ist kein primitiver Datentyp (sondern " + objCurColValue.getClass().getName() + ")!" );
		}

		// The callback sees the string form; the result is stored by index with no name, so the
		// column keeps its slot.
		String strModifiedVal = pobjCallback.getModified( "" + objCurColValue );
		set( intColIndex, null, strModifiedVal );
	} // changeValue()

	public Object getDirectReplacementFor( VarAccess pobjRef )
	{
		String[] strParams = pobjRef.getArguments();

		switch( strParams.length )
		{
		case 0: // Nur $Row$: Alle Spalten als CSV ausgeben.
			return getCSV();

		case 1: // Nur $Row[Col]$: Diese Spalte holen.
			// Anzahl der Spalten verlangt ("#")?
			if( "#".equals( strParams[ 0] ) ) return "" + objThisCols.size();

			int intIndex = indexOf( strParams[ 0] );
			// indexOf is 1-based, hence the -1 for the list.
			if( intIndex >= 0 ) return objThisData.get( intIndex - 1 );
			// Not a known column: use the user variable of that name as column name/index.
			Object objTarget = objThisScript.getUserVars().get( strParams[ 0] );
			if( (objTarget instanceof String) || (objTarget instanceof Integer) ) return get( objTarget.toString() );
			break;
		} // switch
		return null; // Not implemented.
	} // getDirectReplacementFor()


	// ------------------
	// Direct data access:
	// ------------------
	public int size()
	{
		return objThisData.size();
	}

	public String getCSV()
	{
		return getConcatenated( ";" );
	}

	public String getConcatenated( String pstrDelimiter )
	{
		if( pstrDelimiter == null ) throw new IllegalArgumentException( "Null delimiter?!" );
		StringBuffer sbResult = new StringBuffer();

		boolean booFirst = true;
		for( Iterator objWalk = objThisData.iterator(); objWalk.hasNext(); )
		{
			if( !booFirst ) sbResult.append( pstrDelimiter );
			// Values are stored as Strings by set(); a null value prints as "null".
			sbResult.append( (String) objWalk.next() );
			booFirst = false;
		}
		return sbResult.toString();
	}

	public void set( String strColName, String strColVal )
	{
		set( -1, strColName, strColVal );
	}

	public void set( int I, String strColName, String strColVal )
	{
		// Callers pass 1-based indices; 0 or less means "append", e.g. set(3,...) addresses list
		// slot 2.
		I--; // From Human-Index to internal.
		boolean booAppend = (I < 0);

		if( strColName != null )
		{
			// Attention:Find the col by name and see wether the index fits!
			DataCol objMyCol = new DataCol( strColName, strColVal == null ? String.class : strColVal.getClass() );
			int intIndex = _indexOfDataCol( strColName );
			if( intIndex < 0 )
			{
				// We need to append a new column, assure the given index/Append!
				if( !booAppend && (I != objThisCols.size()) )
				{
					throw new IllegalArgumentException( "Die Spalte \"" + strColName + "\" existiert nicht, würde angehängt bei Index " + objThisCols.size() + ". Der gegebene Index (=" + I + ") passt nicht dazu!" );
				}
				objThisCols.add( objMyCol);
				objThisData.add( strColVal);
			}
			else
			{
				// Column already exists, just make sure we don't adapt a wrong one!
				if( !booAppend && (intIndex != I) )
				{
					throw new IllegalArgumentException( "Die Spalte \"" + strColName + "\" existiert bereits, steht aber an anderer Stelle (ist: " + (intIndex + 1) + ", soll: " + (I + 1) + ")!" );
				}
				while( objThisData.size() <= intIndex ) objThisData.add( null);
				objThisData.set( intIndex, strColVal);
			}
		}
		else
		{
			// No col name, append at end/change by existing index:
			if( (I >= 0) && (I < objThisCols.size()) )
			{
				while( objThisData.size() <= I ) objThisData.add( null);
				objThisData.set( I, strColVal);
			}
			else
			{
				// Out-of-bound access is only allowed when appending.
				if( !booAppend ) throw new IllegalArgumentException( "Index " + (I + 1) + " liegt hinter dem Array. Nicht zulässig!" );
				set( I + 1, (objThisCols.size() + 1) + "", strColVal);
			}
		}
	} // set()

	public boolean contains( String strColName )
	{
		return indexOf( strColName ) >= 0;
	}

	public int indexOf( String strColName )
	{
		int intIndex = _indexOfDataCol( strColName );
		boolean booExists = intIndex >= 0;
		if( !booExists )
		{
			try
			{
				int temp = Integer.parseInt( strColName ); // temp, should be an valid index.
				// Column names win over numbers; a number counts only if it is a 1-based index
				// within the columns.
				if( (temp > 0) && (temp <= objThisCols.size()) ) return temp; // Return the number directly then.
			}
			catch( NumberFormatException someException )
			{
			}
		}

		return booExists ? (intIndex + 1) : -1;
	}

	private boolean _containsDataCol( String pstrName )
	{
		return _indexOfDataCol( pstrName ) >= 0;
	}

	private int _indexOfDataCol( String pstrName )
	{
		for( int I=0; I < objThisCols.size(); ++I )
		{
			// DataCol.equals accepts a plain String name.
			if( ((DataCol) objThisCols.get( I)).equals( pstrName ) ) return I;
		}
		return -1;
	}

	public Object get( String pstrName )
	{
		int intPos = this.indexOf( pstrName );
		if( intPos < 0 ) return null;
		return objThisData.get( intPos - 1);
	}

	public String getName( int I )
	{
		if( (I <= 0) || (I > objThisCols.size()) ) return null;
		return ((DataCol) objThisCols.get( I - 1)).Name();
	}

	public Object get( int I )
	{
		if( (I <= 0) || (I > objThisCols.size()) || (I > objThisData.size()) ) return null;
		return objThisData.get( I - 1);
	}

} // Class DataRow
