package Javatest.hitscript.http;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Hilfsklasse mit allen fuer einen Request noetigen Informationen:<br><br>
 * - URL<br>
 * - Request-Method: GET, POST, PUT, HEAD<br>
 * - Headers<br>
 * - Form-Data<br>
 */
public class HttpRequest {

	/** Internes Datenfeld: URL */
	private URL url;
	/** Internes Datenfeld: Request-Method */
	private int requestMethod;
	/** Internes Datenfeld: Form-Data */
	private HttpFormData formData;
	/** Internes Datenfeld: Headers */
	private HttpHeaders headers;

	/** Request-Method: kein Request */
	private static final int NO_REQUEST = 0;
	/** Request-Method: GET/HEAD */
	private static final int GET_HEAD = 1;
	/** Request-Method: POST (application/x-www-form-urlencoded) */
	private static final int POST_URLENC = 2;
	/** Request-Method: POST (multipart-form-data) */
	private static final int POST_MULTIPART = 3;



	/**
	 * Standard-Konstruktor.
	 */
	public HttpRequest( URL url, int requestMethod, HttpFormData formData) throws MalformedURLException {
		// The result is discarded; the call runs before any field is set.
		RequestMethod.toString( requestMethod);

		this.url = url;
		this.requestMethod = requestMethod;

		this.headers = new HttpHeaders();

		this.formData = formData;

		// Nur http:// erlauben:
		if( !this.url.getProtocol().toLowerCase().equals( "http") ) {
			throw new MalformedURLException( "Only http:// is supported here.");
		}

		// GET-FormData prä-processen:
		if( this.url.getFile().indexOf( "?")>=0) {
			// A query in the URL is moved into formData and removed from the URL, so it can come
			// from only one source.
			if( formData!=null) throw new MalformedURLException( "Form data is provided in URL _and_ parameter container - only use one of them!");
			this.formData = HttpFormData.parseQueryString( this.url);
			this.url = HttpHelpers.getUrlWithoutQuery( this.url);
		}

		// FormData ist NULL, dann leere Instanz erzeugen:
		if( this.formData==null) this.formData = new HttpFormData();

	}



	/**
	 * Statischer Konstruktor - GET-Request.
	 * (Einfache Formulare: GET-Method-Parameter koennen in der URL angegeben sein, oder mit formData gesetzt werden; beides ist nicht kompatibel in derselben Klasseninstanz!)
	 */
	public static HttpRequest GET( URL url, HttpFormData formData) throws MalformedURLException {
		// The method codes are GET=0, POST=1, PUT=2 and HEAD=3, matching the cases in
		// getRealRequestMethod.
		return new HttpRequest( url, 0, formData);
	}

	/**
	 * Statischer Konstruktor - POST-Request.
	 * (Formulare mit Text und/oder Binary; Formulare ohne Binary werden als application/x-www-form-urlencoded dargestellt, Formulare mit Binary als multipart/formdata)
	 */
	public static HttpRequest POST( URL url, HttpFormData formData) throws MalformedURLException {
		return new HttpRequest( url, 1, formData);
	}

	/**
	 * Statischer Konstruktor - PUT-Request.
	 */
	public static HttpRequest PUT( URL url, HttpFormData formData) throws MalformedURLException {
		return new HttpRequest( url, 2, formData);
	}

	/**
	 * Statischer Konstruktor - HEAD-Request.
	 * (Kopf-Daten der Antwort)
	 */
	public static HttpRequest HEAD( URL url, HttpFormData formData) throws MalformedURLException {
		return new HttpRequest( url, 3, formData);
	}

	/**
	 * Setzt den Authorization-Header auf Basic-Authorization, oder ueberschreibt diesen. Wenn user oder password leere oder NULL-Strings sind, wird der header-Wert entfernt!
	 */
	public void setBasicAuth( String user, String password) {
		// Both parts must be non-empty, otherwise any existing Authorization header is removed.
		boolean hasUser = user!=null && user.length()>0;
		boolean hasPassword = password!=null && password.length()>0;
		if( !hasUser || !hasPassword) headers.remove( "Authorization");
		else {
			// Basic credentials are split at the first colon, so a colon may appear in the
			// password but not in the username.
			if( user.indexOf( ':')>=0) throw new IllegalArgumentException( "The character \":\" may not occur in the username!");
			headers.set( "Authorization", "Basic " + HttpHelpers.encodeBase64( user + ":" + password, 0));
		}
	}

	/**
	 * Liefert die aktuelle URL ohne Query-String.
	 */
	public URL getURL() { return getURL( false); }
	/**
	 * Liefert die aktuelle URL, optional mit Query-String.
	 */
	public URL getURL( boolean includeQuery) {
		URL url = this.url;

		// Form-Params:
		if( getRealRequestMethod()==GET_HEAD && includeQuery) {
			try {
				String ref = this.url.getRef();
				// The URL is rebuilt without its fragment, so the query goes after the path and
				// the fragment is added back at the end.
				String urlPart = new URL( this.url.getProtocol(), this.url.getHost(), this.url.getPort(), this.url.getFile()).toString();
				// Params noch anhaengen:
				if( formData.size( true)>0) {
					urlPart += formData.toQueryString( true);
				}
				// Referenz noch anhaengen:
				if( ref!=null) urlPart += "#" + ref;

				// Create url:
				url = new URL( urlPart);
			} catch( MalformedURLException ex) {
				// A URL that fails to rebuild gives null rather than an exception.
				url = null;
			}
		}

		return url;
	}

	/**
	 * Liefert die Headers.
	 */
	public HttpHeaders getHeaders() { return headers; }

	/**
	 * Liefert die Request-Method.
	 */
	public int getRequestMethod() { return requestMethod; }




	/**
	 * Baut den Request zusammen.
	 */
	public String getRequest( HttpAgent agent) {
		if( agent==null) throw new IllegalArgumentException( "Null agent!");

		boolean hasFormData = formData!=null;
		int realRequestMethod = getRealRequestMethod();
		String firstLine = "";

		// URL im Request uebergeben? (Bei Proxy noetig!)
		if( agent.isProxyActive()) firstLine = url.toExternalForm();
		else {
			// Pfad anhaengen:
			firstLine = url.getFile();
			// Sprungmarke anhaengen:
			firstLine += url.getRef()==null ? "" : "#" + url.getRef();
		}
		// An empty path becomes "/", because the request line needs a target.
		if( firstLine.length()==0) firstLine = "/";


		// Standard-Header:
		headers.set( "User-Agent", "Javatest/1.0");
		// Only the host name is sent, with no port.
		headers.set( "Host", url.getHost());
		
		// Query data anhaengen:
		if( hasFormData && realRequestMethod==GET_HEAD) firstLine += formData.toQueryString( true);


		// Content aufbauen und Header hinzufuegen:
		String content = null;
		// Only the two POST forms produce a body; GET_HEAD leaves content null, so no
		// Content-Length is sent.
		if( hasFormData) {
			switch( realRequestMethod) {
				case POST_URLENC: {
					headers.set( "Content-Type", "application/x-www-form-urlencoded");
					content = formData.toQueryString( false);
					break;
				}
				case POST_MULTIPART: {
					MimeMessage mime = formData.toMimeMessage();
					mime.fillHeadersInto( headers);
					content = mime.getMessage();
					break;
				}
			}
		}

		// Wenn Content existiert: Content-Length Header schreiben:
		if( content!=null) {
			// The value is the character count, which equals the byte count only when every
			// character goes out as one byte.
			headers.set( "Content-Length", "" + content.length());
		}

		// Buffer erzeugen:
		StringBuffer buf = new StringBuffer();

		// Erste Zeile erzeugen:
		buf.append( RequestMethod.toString( requestMethod)).append( " ").append( firstLine).append( " ").append( "HTTP/1.0").append( "\r\n");

		// Cookies hineinrufen (dieser Methodenaufruf muss vorher stattfinden):
		agent.getCookieStore().fillCookiesInRequest( this);

		// Header-Daten anhaengen:
		buf.append( headers.getHeaders());

		// Leerzeile einfuegen:
		buf.append( "\r\n");

		// Content noch anhaengen:
		if( content!=null) {
			buf.append( content);
		}

		// Buffer in String wandeln:
		return buf.toString();
	}

	/** Liefert den Request-Type, der anhand der Form-Data-Parameter ermittelt wird. */
	private int getRealRequestMethod() {
		int realRequestMethod = NO_REQUEST;
		boolean hasFile = formData!=null && formData.containsFile();

		// Weitere Einstellungen vornehmen:
		switch( requestMethod) {
			// GET, HEAD:
			case 0:
			// A file in the form data forces a multipart body even for GET or HEAD, since files
			// are only sent in a multipart body.
			case 3: {
				realRequestMethod = GET_HEAD;
				if( hasFile) realRequestMethod = POST_MULTIPART;
				break;
			}
			// POST, PUT:
			case 1:
			case 2: {
				realRequestMethod = POST_URLENC;
				if( hasFile) realRequestMethod = POST_MULTIPART;
				break;
			}
			// Unknown method codes fail here, so getURL(true) and getRequest both throw for them.
			default: throw new RuntimeException( "Invalid or unsupported RequestMethod #" + requestMethod + "!?");
		}

		return realRequestMethod;
	}

}
