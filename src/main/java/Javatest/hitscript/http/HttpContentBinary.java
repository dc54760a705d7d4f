package Javatest.hitscript.http;

/**
 * Binäre bzw. unbekannte Daten.
 */
public class HttpContentBinary extends HttpContent {

	public static final String CONTENT_TYPE = "application/octets";

	public HttpContentBinary(String strContent) {
		super(strContent);
	} // HttpContentBinary

	/* (non-Javadoc)
	 * @see Javatest.hitscript.http.HttpContent#getDescription()
	 */
	public String getDescription() {
		return "Binäre bzw. unbekannte Daten";
	} // getDescription

	/* (non-Javadoc)
	 * @see Javatest.hitscript.http.HttpContent#getContentType()
	 */
	public String getContentType() {
		return HttpContentBinary.CONTENT_TYPE;
	} // getContentType

	/* (non-Javadoc)
	 * @see Javatest.hitscript.http.HttpContent#isOfContentType(String)
	 */
	public boolean isOfContentType(String strType) {
		// The match is exact and case-sensitive; a null strType throws NullPointerException.
		return strType.equals(HttpContentBinary.CONTENT_TYPE);
	} // isOfContentType

}
