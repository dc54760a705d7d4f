package Javatest.hitscript.http;

import Javatest.hitscript.HitScript;

import java.net.URL;
import java.text.MessageFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Enthält eine COOKIE-Response-Value-Definition.
 */
class HttpCookie
{
	/**
	 * Der Cookie ist eine Netscape-Cookie (Standard).
	 */
	public static final int COOKIE_NETSCAPE = 0;

	/**
	 * Der Cookie ist ein RFC2109-Cookie.
	 */
	public static final int COOKIE_RFC2109 = 1;

	/**
	 * Der Cookie läuft erst nach Ende der Sitzung ab.
	 * @see #setMaxAge
	 */
	public static final int EXPIRES_AFTER_SESSION = -1;

	/**
	 * Läßt einen Cookie sofort ablaufen.
	 * <p>Löscht einen Cookie.
	 * @see #setMaxAge
	 */
	public static final int EXPIRE_IMMEDIATELY = 0;

	/** Übergabe = Cookie nur über SSL senden. */
	public static final boolean SECURE_THE_COOKIE = true;
	/** Übergabe = Cookie ist ungeschützt und kann immer gesendet werden. */
	public static final boolean INSECURE_COOKIE = false;

	/** Der Parameter wurde nicht gesetzt. */
	public static final String NOT_SET = null;

	/** Trennzeichen in einem Cookie. */
	private static final String COOKIE_FIELD_DELIMITER = ";";

	// Monatsnamen ab Index 1, Index 0 ist leer...
	private static final String[] EXPIRES_MONTHS 	= { null, "Jan","Feb","Mar",
														"Apr","May","Jun",
														"Jul","Aug","Sep",
														"Oct","Nov","Dec"};
	
	// Interne Variablen
	private String  			strThisName;
	private String				strThisValue;
	private boolean				boolThisHasLifetime = false;
	private long				longThisExpiresAt = 0;
	private String 				strThisDomain = NOT_SET;
	private String 				strThisPath = NOT_SET;
	private boolean 			boolThisSecure = INSECURE_COOKIE;
	private String 				strThisComment = NOT_SET;
	private int					intThisVersion = COOKIE_NETSCAPE;
	private URL		 			objThisSenderURL;
	
	// Formatter für Anzeige
	private static SimpleDateFormat objThisExpiresFormatter = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.UK);
	private static MessageFormat    objThisExpiresParser    = new MessageFormat("{0}, {1,number}-{2}-{3,number} {4,number}:{5,number}:{6,number} GMT");
	
	/**
	 * Konstruiert ein hitScript-HTTPCookie-Objekt.
	 * Löst eine Exception aus, falls Key oder Value
	 * null sind.
	 * 
	 * @param strKey Name des Cookies.
	 * @param strValue Wert des Cookies.
	 */
	public HttpCookie(String strKey, String strValue)
	{
		setCookie( strKey, strValue );
	}
	
	/** Setzt Name und Wert des Cookies. */
	public void setCookie(String strKey, String strValue)
	{
		if( strKey == null || strValue == null )
			throw new IllegalArgumentException("Key and/or value of a cookie may not be null.");
		this.strThisName  = strKey;
		this.strThisValue = strValue;
	}

	/**
	 * Gibt den Inhalt als COOKIE= Sender-String zurück.
	 *
	 * @return Cookie als "name=wert".
	 */
	public String getCookieForRequest()
	{
		return strThisName + "=" + strThisValue; 
	}

	/**
	 * Gibt den COOKIE-Namen zurück.
	 *
	 * @return Cookie-Name.
	 */
	public String getCookieName()
	{
		return strThisName; 
	}
	
	/**
	 * Parst einen Set-Cookie-Header.
	 *
	 * @param strNew Inhalt des Headers, optional mit "Set-Cookie:" davor.
	 * @param objSenderURL URL des Senders.
	 * @return Neuer Cookie.
	 */
	public static HttpCookie parse(String strNew, URL objSenderURL)
	{
		// 11 is the length of "set-cookie:", so the prefix is stripped without regard to case.
		int intPos = strNew.toLowerCase().startsWith("set-cookie:") ? 11 : 0;  
		String[] objParts = HitScript.getSplitted( strNew.substring(intPos).trim(), COOKIE_FIELD_DELIMITER );
		// Placeholder name and value; setCookie replaces them with the first attribute whose key
		// is not a known cookie attribute.
		HttpCookie objNew = new HttpCookie("", "");
		
		boolean boolSet = false;
		for( int i=0; i<objParts.length; i++ )
		{
			// Einzelnes Teil splitten.
			String[] objSubs = HitScript.getSplitted( objParts[i].trim(), "=", 2 );
			String	 strKey = objSubs[0].trim();
			int		 intSubL = objSubs.length;
			
			// Wert vorhanden?
			switch( intSubL )
			{
				case 1:
					strKey = strKey.toLowerCase();
					if( strKey.equals("secure") )
					{
						objNew.setSecure( SECURE_THE_COOKIE );
					}
					else if( strKey.equals("httponly") )
					{
						// Irrelevant fuer uns.
					}
					else
						throw new IllegalArgumentException("Invalid Set-Cookie header: Unknown flag '"+ objSubs[0].trim() +"'.");
					break;
					
				case 2:
					String strValue = objSubs[1].trim();
					strKey = strKey.toLowerCase();
					
					if( strKey.equals("comment") )
					{
						objNew.setComment( strValue );	
					}
					
					else if( strKey.equals("domain") )
					{
						objNew.setDomain( strValue );
					}
					
					else if( strKey.equals("max-age") )
					{
						// A non-numeric Max-Age throws NumberFormatException. Attributes apply in
						// header order, so a Version after Max-Age or Domain does not affect their
						// checks.
						objNew.setMaxAge( Integer.parseInt(strValue) );
					}
					
					else if( strKey.equals("expires") )
					{
						objNew.setExpires( strValue );
					}
					
					else if( strKey.equals("path") )
					{
						objNew.setPath( strValue );
					}
					
					else if( strKey.equals("version") )
					{
						objNew.setVersion( Integer.parseInt(strValue) );
					}
					else
					{
						if( boolSet == true )
							throw new IllegalArgumentException("Invalid Set-Cookie header: name=value already set!");
						objNew.setCookie( objSubs[0].trim(), strValue );
						boolSet = true;
					}
					
					break;
					
				default:
					throw new IllegalArgumentException("Invalid Set-Cookie header: bad field [" + objSubs.length +" pieces]'"+ objParts[i].trim() +"'.");
			}
		}
		
		if( boolSet == false )
			throw new IllegalArgumentException("Invalid Set-Cookie header: name=value did NOT exist!");
		if( objNew.getDomain() != NOT_SET && objSenderURL != null
				&& !domainMatches( objSenderURL.getHost(), objNew.getDomain() ) )
			throw new IllegalArgumentException("Invalid Set-Cookie header: domain '"+ objNew.getDomain() +"' does not match sender host '"+ objSenderURL.getHost() +"'.");
		// The sender URL supplies host and path defaults in matchWithURL when Domain or Path is
		// unset.
		objNew.objThisSenderURL = objSenderURL;
		return objNew;
	}

	/**
	 * Gibt zurück, ob der COOKIE auf eine bestimmte URL paßt: 
	 * Letztendlich wird sichergestellt, daß die Hostnamen passen
	 * und der Pfad im Cookie-Versender den Pfad der URL überdeckt.
	 *   
	 * @param objSendToURL URL des Versende-Targets.
	 * @return true = paßt, false = paßt nicht.
	 */
	public boolean matchWithURL(URL objSendToURL)
	{
		// Cookie prüfen, aktuell?
		if( isExpired() == true )
			return false;
		// Secure cookies are only sent over SSL.
		if( getSecure() && !"https".equalsIgnoreCase(objSendToURL.getProtocol()) )
			return false;
		
		// Domain holen: Host oder Domain-Attribute?
		String strDomain = objSendToURL.getHost();
		// Without a Domain attribute the cookie matches the sender host and its subhosts, not just
		// that exact host.
		if( !domainMatches(strDomain, getDomain()==NOT_SET?objThisSenderURL.getHost():getDomain()) )
			return false;
		// Pfad holen
		if( !objSendToURL.getPath().startsWith(getPath()==NOT_SET?objThisSenderURL.getPath():getPath()) )
			return false;
		
		// OK.
		return true;
	}
	
	/**
	 * Prüft, ob ein Hostname gleich der Domain ist oder ein Unterhost von ihr.
	 */
	private static boolean domainMatches(String strHost, String strDomain)
	{
		if( strHost == null || strDomain == null )
			return false;
		String strH = strHost.toLowerCase(Locale.ENGLISH);
		String strD = strDomain.toLowerCase(Locale.ENGLISH);
		// A leading dot is ignored; "example.org" matches "example.org" and "x.example.org" but
		// not "badexample.org".
		if( strD.startsWith(".") )
			strD = strD.substring(1);
		if( strD.length() == 0 )
			return false;
		return strH.equals(strD) || strH.endsWith("." + strD);
	}

	/**
	 * Setzt den Gültigkeitswert des COOKIES.
	 * Der Wert wird in ein Ablaufdatum umgewandelt,
	 * das von "isExpired" beachtet wird.
	 *
	 *@param intValue erlaubte Sekunden der Erhaltung.
	 * Oder: Wert EXPIRES_AFTER_SESSION für expire nach Beendigung,
	 * EXPIRE_IMMEDIATELY für sofortigen Ablauf.
	 */
	public void setMaxAge(int intValue)
	{
		// -1 means a session cookie with no expiry; any other value, 0 included, sets an absolute
		// expiry time.
		boolThisHasLifetime = (intValue!=EXPIRES_AFTER_SESSION);
		if( boolThisHasLifetime == false )
			return;
		
		switch( intThisVersion )
		{
			case COOKIE_RFC2109:
				if( intValue < 1 && intValue != 0 && intValue != -1 )
					throw new IllegalArgumentException("Invalid value for MaxAge (" + intValue + ").");
				if( intValue == 0 )
					intValue = 0;
				// intValue * 1000L is long arithmetic, so long lifetimes do not overflow.
				longThisExpiresAt = System.currentTimeMillis() + intValue * 1000L;
				break;
				
			default:
				longThisExpiresAt = System.currentTimeMillis() + intValue * 1000L;
				break;
		}
	}
	
	/**
	 * Liefert Gültigkeit des COOKIES in Sekunden.
	 * Liefert EXPIRES_AFTER_SESSION, falls keine Lebensdauer gesetzt ist.
	 * @return Lebensdauer des Cookies
	 */
	public int getMaxAge()
	{
		if( !boolThisHasLifetime )	// kein Lebensalter
			return EXPIRES_AFTER_SESSION;
		long lngNow = System.currentTimeMillis();
		// Seconds left, negative once expired.
		return (int)((longThisExpiresAt - lngNow) / 1000);
	}
	
	/**
	 * Hier wird das Cookie-Ablaufdatum gesetzt.
	 * Format: Wdy, DD-Mon-YYYY HH:MM:SS GMT
	 * 
	 * @param strExpires Ablaufdatum, String.
	 */
	public void setExpires(String strExpires)
	{
		// {0} - Wochentag
		// {1,number} - Tag
		// {2} - Monat
		// {3,number} - Jahr
		// {4,number} - Stunde
		// {5,number} - Minute
		// {6,number} - Sekunde
		// Wichtig: in Greenwich-Time!

		ParsePosition objPP = new ParsePosition(0);
		Object[] objParams = objThisExpiresParser.parse(strExpires, objPP);
		if( objParams == null )
			throw new IllegalArgumentException("Invalid Expires value '"+ strExpires +"' for parsing [position "+ objPP.getErrorIndex() +"]...");
		
		// Monat suchen
		int intMonthIdx = 0;
        for( int i=1; i<EXPIRES_MONTHS.length; i++ ) {
        	if( ((String)objParams[2]).equals( EXPIRES_MONTHS[i] ) ) {
        		intMonthIdx = i;
        		break;
        	}
        }
		if( intMonthIdx == 0 )
			throw new IllegalArgumentException("Invalid Expires value '"+ strExpires +"': unknown month '"+ objParams[2] +"'");
		
        // Date.UTC takes the year minus 1900 and a 0-based month, e.g. "Dec" at index 12 becomes
        // 11.
        longThisExpiresAt = Date.UTC(
        			((Long)objParams[3]).intValue() - 1900,	// Year
        			intMonthIdx - 1,						// Month.
        			((Long)objParams[1]).intValue(),		// Day
        			((Long)objParams[4]).intValue(),		// Hour
        			((Long)objParams[5]).intValue(),		// Minute
        			((Long)objParams[6]).intValue()			// Second
        		);
        
    	// RFC2109 cookies refuse past dates; Netscape cookies accept them and count as expired
    	// immediately.
    	if( intThisVersion == COOKIE_RFC2109 && longThisExpiresAt < System.currentTimeMillis() )
    		throw new IllegalArgumentException("Invalid expire date - cookies due to RFC2109 do not support dates in the past.");
    	boolThisHasLifetime = true;
	}
	
	
	/**
	 * Liefert das Datum des Cookie-Verfalls in Greenwich-Time:
	 * 
	 * Format: Wdy, DD-Mon-YYYY HH:MM:SS GMT
	 * 
	 * @return Ablaufdatum, oder null ohne Lebensdauer.
	 */
	public String getExpires()
	{
		if( !boolThisHasLifetime )	// kein Lebensalter
			return null;
		// Datum + Offset / Greenwich-Time.
		Date objTime = new Date();
		// Shifts the UTC instant by the local zone offset so formatting in local time prints GMT
		// wall-clock time.
		objTime.setTime( longThisExpiresAt + 60000 * objTime.getTimezoneOffset() );
		return objThisExpiresFormatter.format( objTime );
	}
	
	/**
	 * Gibt zurück, ob der COOKIE abgelaufen ist. 
	 *   
	 * @return true = abgelaufen > Verwendung blockieren, false = (noch) gültig.
	 */
	public boolean isExpired()
	{
		if( !boolThisHasLifetime )
			return false;	// immer gueltig.
		return System.currentTimeMillis() >= longThisExpiresAt;
	}
	
	/**
	 * Hier wird der Cookie-Kommentar gesetzt.
	 *
	 * @param strComment Neuer Kommentar (oder null = entfernen)
	 */
	public void setComment(String strComment)
	{
		strThisComment = strComment;
	}
	
	/**
	 * Liefert Cookie-Kommentar zurück.
	 *
	 * @return Kommentar-String, oder null.
	 */
	public String getComment()
	{
		return strThisComment;
	}
	
	/**
	 * Hier wird die Domainzuteilung des COOKIES gesetzt.
	 *
	 * @param strDomain Domain des COOKIES:
	 * String, muß bei Version-1-Cookies mit DOT beginnen;
	 * oder NOT_SET zum Löschen.
	 */
	public void setDomain(String strDomain)
	{
		// Only checked for a version already set to RFC2109; a null domain throws
		// NullPointerException here.
		if( intThisVersion == COOKIE_RFC2109 && !strDomain.startsWith(".") )
			throw new IllegalArgumentException("A version 1 cookie domain must start with a dot '.'.");
			
		strThisDomain = strDomain;
	}
	
	/**
	 * Liefert Domain-Filter des COOKIES.
	 *
	 * @return String-Domain, or NOT_SET.
	 */
	public String getDomain()
	{
		return strThisDomain;
	}
	
	/**
	 * Hier wird der Pfad des COOKIES gesetzt.
	 *
	 * @param strPath Pfad des COOKIES:
	 * String Pfad innerhalb der Domain des Senders.
	 */
	public void setPath(String strPath)
	{
		strThisPath = strPath;
	}
	
	/**
	 * Liefert Pfad-Filter des COOKIES.
	 *
	 * @return String-Pfad oder NOT_SET.
	 */
	public String getPath()
	{
		return strThisPath;
	}
	
	/**
	 * Hier wird die Secure-Bit-Einstellung des COOKIES gesetzt.
	 *
	 * @param boolSecure false = nicht nur über SSL, oder bit-gelöscht.
	 *  true = nur über SSL, oder bit-gesetzt.
	 * @see #SECURE_THE_COOKIE
	 * @see #INSECURE_COOKIE
	 */
	public void setSecure(boolean boolSecure)
	{
		boolThisSecure = boolSecure;
	}
	
	/**
	 * Liefert Secure-Bit des COOKIES.
	 *
	 * @return true = secure (SSL only), false = insecure.
	 * (classconst SECURE_THE_COOKIE/INSECURE_COOKIE).
	 */
	public boolean getSecure()
	{
		return boolThisSecure;
	}
	
	/**
	 * Hier wird die Versionseinstellung des COOKIES gesetzt.
	 *
	 *@param intVersion COOKIE_NETSCAPE oder COOKIE_RFC2109.
	 */
	public void setVersion(int intVersion)
	{
		intThisVersion = intVersion;
	}
	/**
	 * Liefert die Version des Cookies aus.
	 *
	 * @return Cookie-Version (COOKIE_NETSCAPE oder COOKIE_RFC2109)
	 */
	public int getVersion()
	{
		return intThisVersion;
	}

	public String toString()
	{
		String ret = strThisName + "=" + strThisValue;
		switch( intThisVersion )
		{
			case COOKIE_RFC2109:
				ret += "\n\tVersion=" + intThisVersion;
				if( boolThisHasLifetime )
					ret += "\n\tMax-Age=" + getMaxAge();
				// Reference comparison against the null NOT_SET, i.e. a null check.
				if( strThisDomain != NOT_SET )
					ret += "\n\tDomain=" + getDomain();
				if( strThisPath != NOT_SET )
					ret += "\n\tPath=" + getPath();
				if( boolThisSecure )
					ret += "\n\tSecure";
				if( strThisComment != NOT_SET )
					ret += "\n\tComment=" + getComment();
				break;
				
			default:
				if( boolThisHasLifetime )
					ret += "\n\tExpires=" + getExpires() + " [lifetime="+ getMaxAge() +"s]";
				if( strThisDomain != NOT_SET )
					ret += "\n\tDomain=" + getDomain();
				if( strThisPath != NOT_SET )
					ret += "\n\tPath=" + getPath();
				if( boolThisSecure )
					ret += "\n\tSecure";
		}
		
		return ret;
	}
}
