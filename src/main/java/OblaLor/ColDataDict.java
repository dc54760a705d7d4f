package OblaLor;

import java.util.Hashtable;

/**
 *	Formate der Spalten einer Retrieve-Antwort. Ein Feldname im Kopf kann sein Format als Data-Dictionary-Angabe
 *	tragen: NAME&lt;FORMATNAME&gt; (Formatname wie bei HashFormatLookup, z.B. "GEB_DATR&lt;DATE&gt;").
 */
public class ColDataDict
{
	private Hashtable objThisFormate = new Hashtable();

	/** 
	 *	Uebernimmt die Formate aus den Feldnamen des Kopfes; ohne Feldnamen (null) gelten die vorigen.
	 *	@param astrFeldnamen Feldnamen, bei blnStrip werden die Angaben &lt;...&gt; darin entfernt
	 */
	public void voidExtractFromHeader(String[] astrFeldnamen, boolean blnStrip)
	{
		// Null keeps the formats taken from earlier headers.
		if ( astrFeldnamen == null ) return;
		for ( int i=0; i < astrFeldnamen.length; i++ ) 
		{
			int intPos = astrFeldnamen[i].indexOf('<');
			// '<' at position 0, or a name not ending in '>', carries no format, e.g. "<DATE>" is
			// skipped.
			if ( intPos <= 0 || ! astrFeldnamen[i].endsWith(">") ) continue;
			Integer objFormat = HashFormatLookup.sobjGetFormat(astrFeldnamen[i].substring(intPos + 1, astrFeldnamen[i].length() - 1).toUpperCase());
			// Unknown format names are not stored, but they are still stripped when blnStrip is
			// set.
			if ( objFormat != null )
				objThisFormate.put(astrFeldnamen[i].substring(0, intPos), objFormat);
			if ( blnStrip )
				astrFeldnamen[i] = astrFeldnamen[i].substring(0, intPos);
		}
	}

	/** 
	 *	@param strFeldname Feldname (mit oder ohne Angabe &lt;...&gt;)
	 *	@return Formatnummer, 0 (Text) wenn unbekannt
	 */
	public int intGetFormat(String strFeldname)
	{
		int intPos = strFeldname.indexOf('<');
		// Any "<...>" is cut off, so "GEB_DATR" and "GEB_DATR<DATE>" find the same entry.
		Integer objFormat = (Integer) objThisFormate.get(intPos > 0 ? strFeldname.substring(0, intPos) : strFeldname);
		return ( objFormat == null ? 0 : objFormat.intValue() );
	}
}
