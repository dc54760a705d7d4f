package Javatest.hitscript.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Helper-Class: HttpKeyValue kann key-value-Paare verwalten, wobei jeder
 * Key 0..n Values haben kann.
 */
public final class HttpKeyValue {

	/** Value: String */
	public static final int STRING = 0;
	/** Value: File */
	public static final int FILE = 1;

	/** Typ und Werte eines Keys */
	private final class Values {
		/**
		 * Fixed by the first value stored under the key; later adds must use the same type.
		 */
		public int type;
		/**
		 * Values in insertion order; the list is never null.
		 */
		public ArrayList list;
		private Values() {
		}
		public Values( int type) {
			this.type = type;
			this.list = new ArrayList();
		}
	}


	/** Internes Datenfeld: Values */
	private HashMap data;
	/** Internes Datenfeld: Keys */
	private ArrayList keys;

	/**
	 * Konstruktor
	 */
	public HttpKeyValue() {
		// Map keys are lower-cased; the key list keeps each key's first spelling in insertion
		// order.
		this.data = new HashMap();
		this.keys = new ArrayList();
	}

	/** wie setString, aber es kann mehr als ein Wert pro Key existieren */
	public HttpKeyValue addString( String key, String value) { return add( key, value, HttpKeyValue.STRING); }
	/** private add-Funktion */
	private HttpKeyValue add( String key, String value, int type) {
		if( key==null) throw new IllegalArgumentException( "Null key!");
		// A null value is dropped silently and does not create the key.
		if( value==null) return this;

		// Values besorgen:
		Values values = (Values)data.get( key.toLowerCase());

		// Instanz NICHT vorhanden:
		if( values==null ) {
			values = new Values( type);

			// Lower-casing makes keys case-insensitive: adding "Host" and then "host" gives one
			// entry listed as "Host" with two values.
			data.put( key.toLowerCase(), values);
			keys.add( key);

		// Instanz SCHON vorhanden:
		} else {
			// type stimmen ueberein?
			if( values.type!= type)
				throw new IllegalArgumentException( "The type of the value does not match!");
		}

		// Element hinzufuegen:
		values.list.add( value);
		return this;
	}

	/** Einen Key hinzufuegen,
	  * alle bisherigen Werte des Keys werden ueberschrieben */
	public HttpKeyValue setString( String key, String value) { return set( key, value, HttpKeyValue.STRING); }
	/** Einen File-Key hinzufuegen,
	  * alle bisherigen Werte des Keys werden ueberschrieben */
	public HttpKeyValue setFile  ( String key, String value) { return set( key, value, HttpKeyValue.FILE  ); }
	/** private set-Funktion */
	private HttpKeyValue set( String key, String value, int type) {
		if( key==null) throw new IllegalArgumentException( "Null key!");
		// A null value removes the key, so set(key, null) matches remove(key).
		if( value==null) return remove( key);

		// Values besorgen:
		Values values = (Values)data.get( key.toLowerCase());

		// Instanz NICHT vorhanden:
		if( values==null ) {
			// A new key takes the given type, while an existing key keeps its original type and
			// only its values are replaced.
			values = new Values( type);

			data.put( key.toLowerCase(), values);
			keys.add( key);
		}

		// entleeren:
		values.list.clear();
		// Element hinzufuegen:
		values.list.add( value);
		return this;
	}

	/** Einen Key entfernen */
	public HttpKeyValue remove( String key) {
		if( key==null) throw new IllegalArgumentException( "Null key!");

		// Values entfernen:
		if( data.remove( key.toLowerCase())!=null) {
			// Every spelling that lower-cases to the key is removed from the key list, but only if
			// the map held the key.
			Iterator it = keys.iterator();
			while( it.hasNext()) {
				if( ((String)it.next()).toLowerCase().equals( key.toLowerCase())) it.remove();
			}
		}
		return this;
	}


	/** Den ersten Wert mit dem Key key holen */
	public String get( String key) { return get( key, 0); }
	/** Hole den index-ten Wert fuer den Schluessel key */
	public String get( String key, int index) {
		// An unknown key returns null, while a known key with too high an index throws.
		if( key==null) throw new IllegalArgumentException( "Null key!");

		// Values besorgen:
		Values values = (Values)data.get( key.toLowerCase());
		// Values ist nicht vorhanden?
		if( values==null) return null;

		// Werte-Index ueber das dimensionierte Array hinaus?
		if( index>= values.list.size()) throw new ArrayIndexOutOfBoundsException();

		// Wert zurueckgeben:
		return (String)values.list.get( index);
	}

	/** Ist der angegebene Key ein File-Key? */
	public boolean isFile( String key) {
		if( key==null) throw new IllegalArgumentException( "Null key!");

		// Values besorgen:
		Values values = (Values)data.get( key.toLowerCase());
		// Key nicht vorhanden?
		if( values==null) return false;
		// Wert zurueckgeben:
		return values.type==HttpKeyValue.FILE;
	}

	/** Enthaelt irgendein Key ein File? */
	public boolean containsFile() {
		// Checks each key's type only, so a FILE key counts whether or not it holds values.
		Iterator it = data.values().iterator();
		while( it.hasNext()) {
			if( ((Values)it.next()).type==HttpKeyValue.FILE) return true;
		}
		return false;
	}

	/** Anzahl der Key-Value-Paare zurueckgeben, auf Wunsch [true] nur die Anzahl der Keys */
	public int size( boolean keysOnly) {
		// Nur Keys?
		if( keysOnly) return keys.size();
		else {
			// Sums the values over all keys: "a" with 2 values and "b" with 1 give 3, while
			// size(true) gives 2. Every key in the list must have a map entry.
			int size = 0;
			Iterator it = keys.iterator();
			while( it.hasNext()) {
				size += ((Values)data.get( ((String)it.next()).toLowerCase() )).list.size();
			}
			return size;
		}
	}

	/** Key-Iterator liefern */
	public Iterator keyIterator( ) {
		// Yields keys in their stored spelling and insertion order.
		return keys.iterator();
	}

	/** Values-Iterator liefern */
	public Iterator valuesIterator( String key) {
		if( key==null) throw new IllegalArgumentException( "Null key!");
		// Unlike get, an unknown key throws here instead of returning null.
		if( !data.containsKey( key.toLowerCase())) throw new IllegalArgumentException( "Unknown key!");
		return ((Values)data.get( key.toLowerCase() )).list.iterator();
	}


	/** Beschreibt das Objekt */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append( getClass().getName()).append( "[").append( data.size()).append( data.size()==1 ? " entry" : " entries").append( data.size()==0 ? "" : ":\n");
		Iterator keyIt = keys.iterator();
		String key, value;
		while( keyIt.hasNext()) {
			key = (String)keyIt.next();
			out.append( "\t").append( key).append( " => ");

			Values values = (Values)data.get( key.toLowerCase());
			out.append( values.list.size()).append( values.list.size()==1 ? " value" : " values").append( values.list.size()==0 ? "" : ":\t");
			boolean first = true;
			Iterator valuesIt = values.list.iterator();
			while( valuesIt.hasNext()) {
				// A separator goes before every value except the first.
				if( !first) out.append( ", "); first = false;

				value = (String)valuesIt.next();
				// Placeholders keep missing and empty values visible in the output.
				if( value==null) value = "<null>";
				if( value.length()==0) value = "<empty>";
				out.append( value);
			}

			out.append( "\n");
		}
		out.append( "]\n");
		return out.toString();
	}

}
