package Javatest.hitscript;

import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;

import Javatest.hitscript.subst.Substitutor;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Variables
{
	private HitScript script = null;

	private HashMap symbols = null;

	/**
	 * A list of reserved variable names. Keys are the variable names.
	 */
	private HashMap reserved = null;

	/**
	 * Inits list of symbols.
	 * @param script HitScript
	 */
	public Variables( HitScript script )
	{
		if( script == null )
		{
			throw new IllegalArgumentException( "Null script?!" );
		}
		this.script = script;
		this.symbols = new HashMap();
		this.reserved = new HashMap();
	}

	/**
	 * Registriert eine Variable als reserviert. Damit kann die
	 * Variable noch gesetzt bzw. geloescht werden (da sie noch nicht belegt ist),
	 * aber nicht mehr per Script. Insbesondere loeschen kann man sie dann nicht mehr.
	 * @param name String
	 */
	public void registerReserved( String name )
	{
		if( name == null )
		{
			return;
		}
		if( isReserved( name ) )
		{
			return;
		}
		// Registering only stops script-level changes; put and remove with force=true still set or
		// delete the variable.
		this.reserved.put( name, name );
	}

	/**
	 * Checks whether a variable name is reserved.
	 * @param name String
	 * @return boolean
	 */
	public boolean isReserved( String name )
	{
		if( name == null )
		{
			return false;
		}
		// Names are trimmed before lookup, so " x " counts as reserved when "x" was registered.
		// registerReserved stores the untrimmed name, so a name registered with spaces never
		// matches.
		name = name.trim();
		return this.reserved.containsKey( name );
	}

	/**
	 * May be null.
	 * @param value Object
	 * @return boolean
	 */
	public static boolean isOfValidType( Object value )
	{
		if( value == null )
		{
			return true;
		}
		// A null value is always accepted, so a variable may exist while holding null.
		return isOfValidType( value.getClass() );
	}

	public static boolean isOfValidType( Class value_class )
	{
		if( value_class == null )
		{
			return false;
		}

		// Only these types may be stored. tryGet also checks its requested type against this list
		// before creating a new instance.
		if( String.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Integer.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Long.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Double.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Float.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Timestamp.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Date.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Time.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( BigDecimal.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( DataArray.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( DataRow.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		if( Substitutor.class.isAssignableFrom( value_class ) )
		{
			return true;
		}
		return false;
	}

	/**
	 * Setzt eine Variable auf einen neuen Wert.
	 * @param name String Der Name der Variable ($ nicht mitanhaengen).
	 * @param value Object Der neue Wert der Variable.
	 * @return Object Der alte Wert der Variable (oder null, wenn sie nicht existierte).
	 */
	public Object put( String name, Object value )
	{
		return put( name, value, false );
	}

	public Object put( String name, Object value, boolean force )
	{
		if( name == null )
		{
			throw new IllegalArgumentException( "Null Name?!" );
		}
		// The type is checked before the reserved check, so a bad value is rejected even with
		// force=true.
		if( ! isOfValidType( value ) )
		{
			throw new IllegalArgumentException( "Unknown type of value?!" );
		}
		if( ! force )
		{
			if( isReserved( name ) )
			{
				// After failCmd this method goes on to store the value, so a reserved variable is
				// rejected only if failCmd itself stops execution.
				this.script.failCmd( "Die reservierte Variable \"" + name + "\" kann nicht gesetzt werden." );
			}
		}
		return this.symbols.put( name, value );
	}

	/**
	 * Gibt den Inhalt einer Variable zurueck, oder null, wenn sie nicht existiert.
	 * @param name String
	 * @return Object
	 */
	public Object get( String name )
	{
		if( name == null )
		{
			throw new IllegalArgumentException( "Null Name?!" );
		}
		return this.symbols.get( name );
	}

	/**
	 * Zeigt den Inhalt einer Variable als String an.
	 * Kleiner Zwang: Zahlen werden immer in ihre String-Form gewandelt.
	 * @param name String
	 * @return String
	 */
	public String getStr( String name )
	{
		// An Integer is returned as its decimal text, for example 42 becomes "42". Any other type
		// that is not a String makes the second lookup throw.
		Object result = this.getForType( name, Integer.class, false );
		if( result != null )
		{
			return "" + result;
		} else
		{
			result = this.getForType( name, String.class, true );
			return ( String ) result;
		}
	}

	private Object getForType( String name, Class type, boolean fail )
	{
		if( name == null )
		{
			throw new IllegalArgumentException( "Null Name?!" );
		}
		// A missing variable and a variable set to null both return null here, even when fail is
		// true.
		if( ! contains( name ) )
		{
			return null;
		}
		Object value = get( name );
		if( value == null )
		{
			return null;
		}
		if( type.isInstance( value ) )
		{
			return value;
		}
		if( fail )
		{
			throw new IllegalArgumentException( "Variable $" + name + "$ ist nicht vom Typ " + type.getName() + ", sondern "
					+ value.getClass().getName() + "!" );
		}
		return null;
	}

	/**
	 * Gibt den Parameter zurueck.
	 * Faengt der Parameter allerdings mit & an, wird der Inhalt der Variable
	 * zurueckgegeben, deren Name nach dem & folgt.
	 * @param param String
	 * @return Object Ist null, wenn der Parameter null ist oder mit & beginnt und die folgende Variable nicht existiert oder null hat.
	 */
	public Object getValOrRef( String param )
	{
		if( param == null )
		{
			return null;
		}
		if( param.startsWith( "&" ) )
		{
			// For "&x" this looks up variable "x". A lone "&" looks up the empty name.
			return get( param.substring( 1 ) );
		} else
		{
			return param;
		}
	}

	/**
	 * Loescht eine Variable.
	 * @param name String
	 * @return Object Der Inhalt der Variable, insofern sie gesetzt war und nicht null hatte. Oder null.
	 */
	public Object remove( String name )
	{
		return remove( name, false );
	}

	public Object remove( String name, boolean force )
	{
		if( ! force )
		{
			if( isReserved( name ) )
			{
				// As in put, the removal still goes ahead after failCmd unless failCmd stops
				// execution.
				this.script.failCmd( "Die reservierte Variable \"" + name + "\" kann nicht gelöscht werden." );
			}
		}
		return this.symbols.remove( name );
	}

	/**
	 * Checks whether a variable exists (regardless of its contents' type or contents itself).
	 * @param name String
	 * @return boolean
	 */
	public boolean contains( String name )
	{
		if( name == null )
		{
			return false;
		}
		return this.symbols.containsKey( name );
	}

	/**
	 * Versucht, eine Variable zu holen und macht dabei gewisse Tests auf inhaltlichen Typ etc.
	 * Meldet per failCmd einen Fehler, wenn eine Variable nicht existiert und auch nicht erzeugt werden soll.
	 * @param name String
	 * @param type Class
	 * @param create boolean
	 * @return Object
	 */
	public Object tryGet( String name, Class type, boolean create )
	{
		if( name == null )
		{
			throw new IllegalArgumentException( "Null Name?!" );
		}
		if( type == null )
		{
			throw new IllegalArgumentException( "Null type?!" );
		}
		if( ! isOfValidType( type ) )
		{
			throw new IllegalArgumentException( "Invalid type!" );
		}

		Object result = null;

		if( this.contains( name ) )
		{
			result = this.get( name );
			if( ( result != null ) && ( ! type.isInstance( result ) ) )
			{
				this.script.failCmd( "Variable $" + name + "$ ist nicht vom Typ " + type.getName() + " (sondern " + result.getClass().getName() + ")!" );
			}
		} else
		{
			if( create )
			{
				try
				{
					result = type.newInstance();
				}catch( Exception e )
				{
					this.script.log( "Variable $" + name + "$ vom Typ " + type.getName() + " konnte nicht implizit neu angelegt werden! " + e );
				}
				this.put( name, result );
				this.script.log( "Variable $" + name + "$ vom Typ " + type.getName() + " implizit neu angelegt." );
			} else
			{
				this.script.failCmd( "Variable $" + name + "$ existiert nicht!" );
			}
		}
		return result;
	}

	/**
	 * Speichert den alten (aktuellen) Zustand einer Variablen in ein HashMap.
	 * Dabei wird, falls der Variablenname bereits existiert, nichts gemacht.
	 * Dadurch kann ein Rekursionen abgesichert werden (nur der erste Rekursionsschritt darf speichern).
	 * @param name String
	 * @param buffer HashMap
	 */
	public void keepOldVarContentsIn( HashMap buffer, String name )
	{
		if( buffer == null )
		{
			throw new IllegalArgumentException( "Null Storage?!" );
		}
		// Only the first save for a name counts. Later nested calls keep the outermost value, so a
		// restore returns to the state before the first save.
		if( buffer.containsKey( name ) )
		{
			return;
		}
		Object value = null;
		if( this.symbols.containsKey( name ) )
		{
			// A missing variable is saved as null, the same as a variable holding null. On
			// restore, both cases are removed.
			value = this.symbols.get( name );
		}
		buffer.put( name, value );
	}

	/**
	 * Loads contents previously saved by keepOldVarContentsIn into the live variables and clears the given buffer.
	 * @param buffer HashMap
	 */
	public void restoreVarContentsFrom( HashMap buffer )
	{
		if( buffer == null )
		{
			throw new IllegalArgumentException( "Null Storage?!" );
		}
		Object key = null;
		Object value = null;
		Iterator iark = buffer.keySet().iterator();
		while( iark.hasNext() )
		{
			key = iark.next();
			value = buffer.get( key );
			if( value == null )
			{
				// A variable that held null before the save is deleted on restore, not set back to
				// null.
				this.symbols.remove( key );
			} else
			{
				this.symbols.put( key, value );
			}
		}
		buffer.clear();
	}

	/**
	 * Replaces in a String all variable accesses with the respective variable's contents.
	 * @param str String
	 * @return String
	 */
	public String replaceAll( String str )
	{
		// Throws NullPointerException on null input.
		if( str.indexOf( '$' ) < 0 )
		{
			return str;
		}
		VarAccess[] vas = Variables.grabVariables( str );
		if( vas.length == 0 )
		{
			return str;
		}
		Object value = null;
		String vstr = null;
		VarAccess var = null;

		for( int i = 0; i < vas.length; i++ )
		{
			var = vas[ i ];
			value = null;

			// key name first, flanked name thereafter
			vstr = this.getPrepared( var, false );
			// The key-name lookup is tried first. The plain name is used only when the key name
			// gives nothing, and then only for a VarExt value.
			if( vstr == null )
			{
				vstr = this.getPrepared( var, true );
			}
			if( vstr != null )
			{
				// Every occurrence of the full access text is replaced. grabVariables returns no
				// duplicates, so each access is handled once.
				str = HitHelpers.sstrTranslate( str, var.getFullString(), vstr );
			}
		}

		return str;
	}

	/**
	 * Returns the contents of this variable - prepared according to format key.
	 * @param variable VarAccess
	 * @param not_container boolean If true: flanked name access, else: normal key access.
	 * @return String Null when variable is not present for this name access in symbols at all,
	 * or when it doesn't contain VarExt and the name access is flanked or
	 * when it does contain VarExt and this VarExt cannot give any contents.
	 */
	private String getPrepared( VarAccess variable, boolean not_container )
	{
		if( variable == null )
		{
			return null;
		}
		String accessName = not_container ? variable.getName() : variable.getKeyName();
		String result = null;

		if( this.symbols.containsKey( accessName ) )
		{
			Object value = this.symbols.get( accessName );
			// The condition reads (not_container && VarExt) || !not_container. For a key lookup,
			// any value is formatted, null included.
			if( not_container && value instanceof VarExt
					|| ( ! not_container )
			)
			{
				result = this.prepareValue( variable, value );
			}
		}

		return result;
	}

	/**
	 * Converts value of current variable into String using the given VarAccess format.
	 * @param variable VarAccess
	 * @param value Object
	 * @return String
	 */
	private String prepareValue( VarAccess variable, Object value )
	{
		String strValue = null;
		if( value == null )
		{
			// A stored null is written into the text as the word "null".
			strValue = "null";
		} else
		{
			if( value instanceof VarExt )
			{
				value = ( ( VarExt ) value ).getDirectReplacementFor( variable );
				if( value == null )
				{
					// A VarExt that gives no replacement makes the whole lookup return null, so
					// the caller tries the next name form or leaves the text as it is.
					return null;
				}
			}
			// Each format is tried in its own try block, so a failed cast, for example DATE on a
			// String, leaves strValue null, and the plain toString fallback below is used.
			try
			{
				if( variable.isFormat( "DATE" ) )
				{
					strValue = HitSimpleDTS.sstrToString( ( Date ) value );
				}
			} catch( Exception e )
			{
			}
			try
			{
				if( variable.isFormat( "TIME" ) )
				{
					strValue = HitSimpleDTS.sstrToString( ( Time ) value );
				}
			} catch( Exception e )
			{
			}
			try
			{
				if( variable.isFormat( "TS" ) )
				{
					strValue = HitSimpleDTS.sstrToString( ( Timestamp ) value );
				}
			} catch( Exception e )
			{
			}
			try
			{
				if( variable.isFormat( "SQLDATE" ) )
				{
					strValue = HitSimpleDTS.sstrToDb2String( ( Date ) value );
				}
			} catch( Exception e )
			{
			}
			try
			{
				if( variable.isFormat( "SQLTIME" ) )
				{
					strValue = HitSimpleDTS.sstrToDb2String( ( Time ) value );
				}
			} catch( Exception e )
			{
			}
			try
			{
				if( variable.isFormat( "SQLTS" ) )
				{
					strValue = HitSimpleDTS.sstrToDb2String( ( Timestamp ) value );
				}
			} catch( Exception e )
			{
			}
			try
			{
				if( variable.isFormat( "SQLSTR" ) )
				{
					if( value instanceof String )
					{
						strValue = value.toString();
						// Single quotes are doubled and the value is wrapped in quotes. For
						// example, O'Neil becomes 'O''Neil'. Values that are not Strings fall
						// through to toString without quotes.
						strValue = HitHelpers.sstrTranslate( strValue, "'", "''" );
						strValue = "'" + strValue + "'";
					}
				}
			} catch( Exception e )
			{
			}
			if( strValue == null )
			{
				strValue = "" + value;
			}
		}
		return strValue;
	}

	/**
	 * Takes out all variables in inserted text. The array cannot contain any duplicate names.
	 * Escaped "\$" are not treated as variable delimiters.
	 * @param str String
	 * @return VarAccess[]
	 */
	public static VarAccess[] grabVariables( String str )
	{
		if( str == null )
		{
			return null;
		}
		if( str.trim().length() == 0 )
		{
			return new VarAccess[ 0 ];
		}
		// Escaped "\$" is hidden behind a placeholder while the text is scanned, then turned back
		// into "$" inside each name. This lets a variable name contain a literal $.
		str = HitHelpers.sstrTranslate( str, "\\$", "§lassmichdeindummysein§" );
		int pos1 = 0;
		int pos = -1;
		String varname = null;
		ArrayList vars = new ArrayList();
		VarAccess var = null;
		while( true )
		{
			pos1 = str.indexOf( "$", pos1 );
			if( pos1 < 0 )
			{
				break;
			}
			pos = pos1;
			// Dollar signs are paired in order. In "$a$b$c$" the names are "a" and "c"; "b" is
			// text between the pairs. A final unpaired $ is ignored.
			pos1 = str.indexOf( "$", pos + 1 );
			if( pos1 < 0 )
			{
				break;
			}
			varname = str.substring( pos + 1, pos1 );
			varname = HitHelpers.sstrTranslate( varname, "§lassmichdeindummysein§", "$" );
			if( varname == null )
			{
				continue;
			}
			// "$$" or "$ $" is skipped without its position being re-paired. The scan resumes at
			// the closing $, which then opens the next pair.
			if( varname.trim().length() == 0 )
			{
				continue;
			}
			pos1 = pos1 + 1;
			var = new VarAccess( varname );
			// This relies on VarAccess equality to drop repeated accesses.
			if( vars.contains( var ) )
			{
				continue;
			}
			vars.add( var );
		}
		return ( VarAccess[] ) vars.toArray( new VarAccess[ 0 ] );
	}

	public void printAll()
	{
		List keys = new ArrayList( this.symbols.keySet() );
		// Names are sorted case-insensitively for the dump.
		Collections.sort( keys, new Comparator()
		{
			public int compare( Object a, Object b )
			{
				a = ( ( String ) a ).toLowerCase();
				b = ( ( String ) b ).toLowerCase();
				return ( ( String ) a ).compareTo( ( ( String ) b ) );
			}
		}
		);

		String name = null;

		// The first pass finds the widest name, type and value, so the second pass can pad each
		// column to that width.
		int[] maxes = new int[ 3 ];
		String[] collect = null;

		Iterator iary = keys.iterator();
		while( iary.hasNext() )
		{
			name = ( String ) iary.next();
			collect = this.getRow_PrintAll( name );
			if( maxes[ 0 ] < collect[ 0 ].length() )
			{
				maxes[ 0 ] = collect[ 0 ].length();
			}
			if( maxes[ 1 ] < collect[ 1 ].length() )
			{
				maxes[ 1 ] = collect[ 1 ].length();
			}
			if( maxes[ 2 ] < collect[ 2 ].length() )
			{
				maxes[ 2 ] = collect[ 2 ].length();
			}
		}

		this.script.logImportant( "VARIABLE DUMP" );
		this.script.logImportant( "-------------" );
		int count = 0;
		StringBuffer line = null;
		iary = keys.iterator();
		while( iary.hasNext() )
		{
			name = ( String ) iary.next();
			collect = this.getRow_PrintAll( name );
			line = new StringBuffer();
			// Columns are written as type, name and value. The trim removes the padding from the
			// last column.
			line.append( this.getFixed_PrintAll( collect[ 1 ], maxes[ 1 ] ) );
			line.append( "\t" );
			line.append( this.getFixed_PrintAll( collect[ 0 ], maxes[ 0 ] ) );
			line.append( "\t" );
			line.append( this.getFixed_PrintAll( collect[ 2 ], maxes[ 2 ] ).trim() );
			this.script.logImportant( line.toString() );
			count = count + 1;
		}
		this.script.logImportant( count + " " + "Variable" + ( count == 1 ? "" : "s" ) + " " + "dumped." );
		this.script.logImportant( "-------------" );
	}

	/**
	 * Returns an array of String for the given variable.
	 * One entry in the array can be treated as field in e. g. a table.
	 * Each field contains variable's name, class name (without "java.lang."), value.toString().
	 */
	private String[] getRow_PrintAll( String name )
	{
		String[] collect = new String[ 3 ];
		Object value = this.symbols.get( name );
		collect[ 0 ] = name;
		// This yields the text "null".
		String classname = "" + ( ( Object ) null );
		if( value != null )
		{
			classname = value.getClass().getName();
			if( classname.startsWith( "java.lang." ) )
			{
				classname = classname.substring( 10 );
			}
		}
		collect[ 1 ] = classname;
		collect[ 2 ] = value == null ? "" + ( ( Object ) null ) : value.toString();
		return collect;
	}

	private String getFixed_PrintAll( String data, int length )
	{
		if( data == null )
		{
			data = "" + ( ( Object ) null );
		}
		// Pads with spaces, then cuts to exactly length characters, so longer data is truncated.
		return ( data + this.getRepeat( length, " " ) ).substring( 0, length );
	}

	private String getRepeat( int length, String base )
	{
		if( length < 0 )
		{
			throw new IllegalArgumentException( "Negative Länge?!" );
		}
		if( base == null )
		{
			return null;
		}
		if( length == 0 )
		{
			return "";
		}
		StringBuffer result = new StringBuffer( base );
		while( result.length() < length )
		{
			// The buffer doubles each round, for example 1, 2, 4, 8 for length 5, then it is cut
			// to length.
			result.append( result );
		}
		result.setLength( length );
		return result.toString();
	}

}
