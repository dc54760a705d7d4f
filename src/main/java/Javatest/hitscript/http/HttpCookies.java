package Javatest.hitscript.http;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Cookie-Containerklasse.
 * <p>Verarbeitet einfache Cookie-Facts.
 */
final class HttpCookies
{
	
	//
	// Interne Variablen
	//
	private HashMap objThisCookies;

	/**
	 *  Konstruiert ein HttpCookies-Objekt. 
	 */
	public HttpCookies()
	{
	   // Cookies-Container für Modul
	   objThisCookies = new HashMap();
	}
	
	
	//
	// Methode ------------------------------------------------------------------------------
	//
	
	/**
	 * Löst ein Cookie aus einem Response.
	 * @param strCookie Ein COOKIE-Response-String.
	 * @param objSenderURL URL für Domain/Pfad-Cookies.
	 * @throws IllegalArgumentException bei Fehlern, wie fehlendem Cookie-Namen.
	 * @return Der abgelegte Cookie.
	 */
	public HttpCookie addResponseCookie(String strCookie, URL objSenderURL)
	{
	   HttpCookie objCookie = HttpCookie.parse( strCookie, objSenderURL );
	   	
	   // Ablage immer mit Host und Namen
	   String strKey = objSenderURL.getHost().toLowerCase(Locale.ENGLISH)
	   						+ "/" + objCookie.getCookieName().toLowerCase(Locale.ENGLISH);
	   objThisCookies.put( strKey, objCookie );
	   
	   return objCookie;
	}
	
	/** Fuellt Cookies in einen Request. */
	public void fillCookiesInRequest(HttpRequest r)
	{
	 	// Sets the header to null when no cookie matches.
	 	r.getHeaders().set("Cookie", getCookieForRequest( r.getURL() ) );
	}

	/**
	 * Analysiert alle Komponenten, ob sie auf eine URL passen,
	 * und gibt eine gültige Cookie-Liste für die COOKIE-Contentzeile eines 
	 * Request aus. Abgelaufene Cookies werden dabei entfernt.
	 * 
	 * @return Cookie-Zeile, = null, falls kein Cookie passt.
	 */
	public String getCookieForRequest(URL JavaURL)
	{
		StringBuffer objRet = new StringBuffer();
		
		for( Iterator it = objThisCookies.keySet().iterator(); it.hasNext(); )
	    {
			Object objKey = it.next();
			HttpCookie v = (HttpCookie)objThisCookies.get( objKey );
	      
	        // Regeln nachprüfen...
	        if( v.isExpired() == true )
	        	// abgelaufen, lösche.
	           	it.remove();

	        else if( v.matchWithURL(JavaURL) )
	        {
	   		   // Paßt auf unsere Daten; zurückgeben.
		       if( objRet.length() > 0 )
		    	   objRet.append("; ");
		       // Order of cookies in the line follows HashMap order and is not defined.
		       objRet.append( v.getCookieForRequest() );
	        }
	    }
		
		// Und ausgeben...
		return (objRet.length()==0) ? null : objRet.toString();
	}
	
	/**
	 * Kompletten Cookie-Cache löschen.
	 */
	public void flushCookieCache()
	{
		objThisCookies.clear();
	}
	
	/**
	 * Zählt die Cookies.
	 *
	 * @return Anzahl der Cookiezeilen, die im Cache liegen.
	 */
	public int size()
	{
		return objThisCookies.size();
	}
	
	/**
	 * Text-Dump aller Cookies.
	 *
	 * @return DebugString über Cookies.
	 */
	public String toString()
	{
	   StringBuffer objDebug = new StringBuffer("HttpCookies[");
	   if( objThisCookies.size() > 0 )
		   objDebug.append("#").append( objThisCookies.size() ).append(":");
	   		
	   for( Iterator it = objThisCookies.keySet().iterator(); it.hasNext(); )
	   {
		  HttpCookie objCookie = (HttpCookie)objThisCookies.get( it.next() );
	      objDebug.append("\n");
	      objDebug.append("Cookie " + objCookie);
	   }
	   
	   if( objThisCookies.size() > 0 )
		   objDebug.append("\n");
	   objDebug.append("]");
	   return objDebug.toString();
	}
}
