package Javatest.hitscript.http;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Encapsuliert die Antwort eines Servers in Header und Content.
 * Der Konstruktor erwartet den gesamten Response-String, inkl. Headers.
 */
public class HttpResponse {

	/** 0.- status type: undefined */
	public static final int STATUS_UNDEFINED = 0;
	/** 1.- informational */
	public static final int STATUS_INFORMATIONAL = 1;
	/** 2.- successful */
	public static final int STATUS_SUCCESSFUL = 2;
	/** 3.- redirection */
	public static final int STATUS_REDIRECTION = 3;
	/** 4.- client error */
	public static final int STATUS_CLIENT_ERROR = 4;
	/** 5.- server error */
	public static final int STATUS_SERVER_ERROR = 5;

	/** Internes Datenfeld: Status-Code */
	private int statusCode;
	/** Internes Datenfeld: Status-Text */
	private String statusText;
	/** Internes Datenfeld: Headers */
	private HttpHeaders headers;
	/** Internes Datenfeld: Unverarbeiteter Content-String */
	private String rawContent;
	/** Internes Datenfeld: Content */
	private HttpContent content;
	/** Internes Datenfeld: der HttpRequest, wird benoetigt zum Verarbeiten von relativen URLs aus Location */
	private HttpRequest request;



	/**
	 * Standard-Konstruktor.
	 */
	public HttpResponse( String response, HttpRequest request) {
		splitResponse( response, request);
	}

	/**
	 * Zerschneidet den uebergebenen String nach der Leerzeile in Headers und Content.
	 */
	private void splitResponse( String response, HttpRequest request) {
		if( response==null) throw new IllegalArgumentException( "Null response?!");
		if( request==null) throw new IllegalArgumentException( "Null request?!");

		this.request = request;

		// Headers end at the first blank line with CRLF endings, so a response that uses only LF
		// is rejected.
		String separator = "\r\n\r\n";
		int index = response.indexOf( separator);
		if( index<0) throw new IllegalArgumentException( "Invalid response: no headers found?!");
		headers = HttpHeaders.parseResponse( response.substring( 0, index));
		rawContent = response.substring( index + separator.length());

		// HtmlContent (je nach MIME-Type) erzeugen:
		parseContent();

		// Statuscode ermitteln:
		int to = response.indexOf( "\r\n");
		// The status is taken from the first line, e.g. "HTTP/1.1 404 Not Found" gives code 404
		// and text "Not Found".
		if( to<0) throw new IllegalArgumentException( "Invalid response: no status found?!");
		String[] status = HttpHelpers.split( response.substring( 0, to), " ", 3, 0);
		// A status line with no reason phrase, such as "HTTP/1.1 200", is rejected.
		if( status.length!=3) throw new IllegalArgumentException( "Invalid response: invalid status string?!");
		if( !status[0].startsWith( "HTTP/")) throw new IllegalArgumentException( "Invalid response: invalid status string?!");
		// A code that is not a number throws NumberFormatException.
		statusCode = Integer.parseInt( status[1]);
		statusText = status[2];
	}

	/** Erzeugt den Content (je nach MIME-Type): */
	private void parseContent() {
		String contentType = getContentType();
		// With no Content-Type header, content stays null.
		if( contentType==null) return;

		content = null;
		// Accepts "text/html" alone or with parameters, e.g. "text/html; charset=UTF-8"; the check
		// is case-sensitive and every other type is binary.
		if( contentType.equals( "text/html")) content = new HttpContentHtml( rawContent);
		else if( contentType.startsWith( "text/html;")) content = new HttpContentHtml( rawContent);
		else content = new HttpContentBinary( rawContent);
	}

	/** Transferiert die Cookies aus den Headers in cookies. */
	public void fillCookiesInto( HttpCookies cookies) {
		// Cookies are matched against the request URL without its query.
		headers.fillCookiesInto( cookies, request.getURL());
	}


	/**
	 * Ermittelt aus dem Status-Code den Status-Type.
	 */
	public int getStatus() {
		// Maps a code to its hundreds class, e.g. 302 to REDIRECTION; codes below 100 or at 600
		// and above give UNDEFINED.
		if( 100<=statusCode && statusCode<200) return STATUS_INFORMATIONAL;
		if( 200<=statusCode && statusCode<300) return STATUS_SUCCESSFUL;
		if( 300<=statusCode && statusCode<400) return STATUS_REDIRECTION;
		if( 400<=statusCode && statusCode<500) return STATUS_CLIENT_ERROR;
		if( 500<=statusCode && statusCode<600) return STATUS_SERVER_ERROR;
		return STATUS_UNDEFINED;
	}

	/**
	 * Statuscode.
	 */
	public int getStatusCode() { return statusCode; }
	/**
	 * Statustext.
	 */
	public String getStatusText() { return statusText; }

	/** If a redirect is necessary, according to the response we got */
	public boolean mustRedirect() { return getLocation()!=null; }
	/** Returns the "Location"-Header, if status==redirect; else returns null */
	public String getLocation() {
		// A Location header is ignored unless the status is 3xx, so e.g. 201 with Location does
		// not redirect.
		if( getStatus()!=HttpResponse.STATUS_REDIRECTION) return null;
		return headers.get( "Location");
	}
	/** The Location as URL */
	public URL getLocationURL() throws MalformedURLException {
		String urlString = getLocation();
		if( urlString==null) return null;

		if( urlString.startsWith( "//")) urlString = request.getURL().getProtocol() + ":" + urlString;

		// Try naive creation of url:
		URL url = null;
		try {
			url = new URL( urlString);
		} catch( MalformedURLException e) {
			// A relative file is resolved against the request's folder: path "/a/b.html" and
			// Location "c.html" give "/a/c.html".
			if( !urlString.startsWith( "/")) {
				// The server only gave the file or relative file,
				// we have to add the current folder
				String path = request.getURL().getPath();
				int index = path.lastIndexOf( "/");
				// A path with no slash makes the location root-relative.
				if( index==-1) urlString = "/" + urlString;
				else urlString = path.substring( 0, index) + "/" + urlString;
			}

			// Retry:
			url = new URL( request.getURL().getProtocol(), request.getURL().getHost(), request.getURL().getPort(), urlString);
		}

		return url;
	}


	/**
	 * Der rohe Content.
	 */
	public String getRawContent() { return rawContent; }
	/**
	 * Der Content, je nach MIME-Type.
	 */
	public HttpContent getContent() { return content; }
	/** Content-Type */
	public String getContentType() { return headers.get( "Content-type"); }
	/** HTML-Content, if content is html */
	public HttpContentHtml getHtmlContent() { return content instanceof HttpContentHtml ? (HttpContentHtml)content : null; }


	/**
	 * Liefert eine Beschreibung der ServerResponse.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append( getClass().getName()).append( "[\n");
		buf.append( "Status :").append( statusCode).append( " - ").append( statusText).append( "\n");
		if( getStatus()==HttpResponse.STATUS_REDIRECTION) {
			String locationURL;
			try {
				// Ein Redirect-Status kann auch ohne Location-Header kommen:
				URL location = getLocationURL();
				locationURL = location!=null ? location.toExternalForm() : "<null>";
			} catch( MalformedURLException e) {
				locationURL = "<invalid URL>";
			}
			buf.append( "\t-> Redirect to: ").append( locationURL).append( " (Location: ").append( getLocation()).append( ")\n");
		}
		buf.append( "Headers:").append( headers.size( true)).append( " Header mit ").append( headers.size( false)).append( " Werten\n");
		buf.append( "Content:").append( rawContent.length()).append( " bytes").append( " (").append( getContentType()).append( ")\n");
		buf.append( "]");
		return buf.toString();
	}



	//------------------------------------------------------------
	// Helpers
	//------------------------------------------------------------

	/**
	 * Liefert die rohen Headers.
	 */
	public String headersToString() { return headers.getHeaders(); }

	/**
	 * Liefert die Anzahl der Headers [keysOnly=false], oder die Anzahl der Header-Keys [keysOnly=true].
	 */
	public int getNumHeaders( boolean keysOnly) { return headers.size( keysOnly); }

}
