package Javatest.hitscript.http;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URL;

/**
 * Simple Http-Agent.
 */
public final class HttpAgent {
	/** read buffer size */
	private static final int READ_BUFFER_SIZE = 1024;

	/** maximum number of redirects followed per request */
	private static final int MAX_REDIRECTS = 20;

	private HttpCookies objThisCookies; // cookies

	private String strThisProxyHost = null;

	private int intThisProxyPort = -1;

	private boolean boolThisProxyActive = false;

	private HttpRequest objThisLastRequest = null;

	private HttpRequest objThisLastRedirRequest = null;

	private int intThisLastRedirCount = 0;

	private HttpResponse objThisLastResponse = null;

	private long longThisLastDuration = -1;

	public HttpAgent() {
		this.objThisCookies = new HttpCookies();
	} // HttpAgent

	/**
	 * Requests a HTTP-Response.
	 */
	public HttpResponse request(HttpRequest objThisRequest) throws IOException {
		// Per-request state is reset before sending, so the getters describe only this call; if
		// the request throws, the duration stays -1.
		this.objThisLastRequest = objThisRequest;
		this.objThisLastRedirRequest = null;
		this.intThisLastRedirCount = 0;
		this.longThisLastDuration = -1;
		long longStartTime = System.currentTimeMillis();
		objThisLastResponse = request2(objThisRequest); // RECURSION HAPPENS HERE
		this.longThisLastDuration = System.currentTimeMillis() - longStartTime;
		return objThisLastResponse;
	} // request

	/**
	 * Requests a HTTP-Response.
	 */
	private HttpResponse request2(HttpRequest objThisRequest) throws IOException {
		// determine destination host and port
		String strHost = getConnectHost(objThisRequest.getURL());
		// With a proxy active, the connection goes to the proxy and the URL host is not used for
		// the socket.
		int intPort = getConnectPort(objThisRequest.getURL());
		if (strHost == null) {
			throw new IOException("Connect host is null (either host in URL or proxy (if defined) is invalid).");
		} // if
		// Build request string
		String strRequest = objThisRequest.getRequest(this);
		// Open a connection
		Socket objThisSocket = new Socket(strHost, intPort);
		StringBuffer objThisOutputStream = new StringBuffer();
		try {
			// The response is decoded with the platform default charset.
			InputStreamReader objThisInput = new InputStreamReader(objThisSocket.getInputStream());
			PrintWriter objThisOutput = new PrintWriter(objThisSocket.getOutputStream());
			// Send request
			objThisOutput.print(strRequest);
			objThisOutput.flush();

			// Requesting finished. Read the whole answer until the stream ends.
			int intBytes;
			char[] chrData = new char[HttpAgent.READ_BUFFER_SIZE];
			objThisOutputStream.setLength(0);
			for (;;) {
				intBytes = objThisInput.read(chrData, 0, chrData.length);
				// read returns -1 at end of stream, so the whole response is buffered until the
				// server closes the connection.
				if (intBytes <= 0) {
					break;
				} // if
				objThisOutputStream.append(chrData, 0, intBytes);
			} // for
		} finally {
			// The socket is closed even when sending or reading fails.
			objThisSocket.close();
		}

		HttpResponse objThisResponse = null;
		// convert buffer
		String strResponse = objThisOutputStream.toString();
		objThisResponse = new HttpResponse(strResponse, objThisRequest);

		// fetch cookies from HttpResponse
		objThisResponse.fillCookiesInto(this.objThisCookies);

		// Check last request for redirection ...
		if (objThisResponse.mustRedirect() == true) {
			// At most MAX_REDIRECTS hops are followed; the next one throws, which also bounds the
			// recursion depth.
			if (this.intThisLastRedirCount >= HttpAgent.MAX_REDIRECTS) {
				throw new IOException("Too many redirects (more than " + HttpAgent.MAX_REDIRECTS + ").");
			} // if
			// set up new recall:
			HttpRequest objThisNextRequest = new HttpRequest(objThisResponse.getLocationURL(), objThisRequest.getRequestMethod(), null);
			this.objThisLastRedirRequest = objThisNextRequest;
			this.intThisLastRedirCount++;
			// RECURSION HAPPENS HERE
			objThisResponse = request2(objThisNextRequest);
		} // if

		return objThisResponse;
	} // request2

	/**
	 * Returns final URL.
	 * @return URL
	 */
	public URL getLastURL() {
		return (objThisLastRedirRequest == null) ? objThisLastRequest.getURL() : objThisLastRedirRequest.getURL();
	} // getLastURL

	/**
	 * Returns request URL.
	 * @return URL
	 */
	public URL getRequestURL() {
		return objThisLastRequest.getURL();
	} // getRequestURL

	/**
	 * Returnes redirect count.
	 * @return int
	 */
	public int getRedirCount() {
		return this.intThisLastRedirCount;
	} // getRedirCount

	/**
	 * Returns last redirect URL
	 * @return URL
	 * @see HttpAgent#getLastURL() getLastURL for the final URL
	 */
	public URL getLastRedirURL() {
		// Zero redirects means no redirect request exists.
		if (this.intThisLastRedirCount == 0) {
			return null;
		} // if
		return objThisLastRedirRequest.getURL();
	} // getLastRedirURL

	/**
	 * Returns last request
	 * @return HttpRequest
	 */
	public HttpRequest getLastRequest() {
		return objThisLastRequest;
	} // getLastRequest

	public HttpRequest getLastRedirRequest() {
		return objThisLastRedirRequest;
	} // getLastRedirRequest

	/**
	 * Returns last response
	 * @return HttpResponse or null (request not yet called)
	 */
	public HttpResponse getLastResponse() {
		return objThisLastResponse;
	} // getLastResponse

	/**
	 * Returns the last request's duration.
	 * @return long (millis)
	 */
	public long getLastDuration() {
		return this.longThisLastDuration;
	} // getLastDuration

	public String getConnectHost(URL objThisURL) {
		return (this.boolThisProxyActive) ? this.strThisProxyHost : objThisURL.getHost();
	} // getConnectHost

	public int getConnectPort(URL objThisURL) {
		int intPort = (this.boolThisProxyActive) ? this.intThisProxyPort : objThisURL.getPort();
		// A URL without an explicit port reports -1, which maps to 80.
		if (intPort == -1) {
			// port empty -> use 80
			intPort = 80;
		} // if
		return intPort;
	} // getConnectPort

	public void setProxy(String strHost, int intPort) {
		if (strHost == null) {
			throw new IllegalArgumentException("setProxy: Please specify host name.");
		} // if
		// Ports outside 1–65535 are rejected before anything is stored.
		if (intPort < 1 || intPort > 65535) {
			throw new IllegalArgumentException("setProxy: Invalid port number.");
		} // if
		this.strThisProxyHost = strHost;
		this.intThisProxyPort = intPort;
		enableProxy(true);
	} // setProxy

	public void enableProxy(boolean boolIsEnabled) {
		if (this.strThisProxyHost == null) {
			// Enabling is ignored until a host and port have been set.
			boolIsEnabled = false;
		} // if
		if (this.intThisProxyPort < 0) {
			boolIsEnabled = false;
		} // if
		this.boolThisProxyActive = boolIsEnabled;
	} // enableProxy

	public boolean isProxyActive() {
		return this.boolThisProxyActive;
	} // isProxyActive

	public String getProxy() {
		// Before setProxy, this gives "null:-1".
		return this.strThisProxyHost + ":" + this.intThisProxyPort;
	} // getProxy

	public HttpCookies getCookieStore() {
		return this.objThisCookies;
	} // getCookieStore

} // HttpAgent
