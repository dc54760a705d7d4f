package Javatest.hitscript.http;

/**
 * Namen der Request-Methoden zu den Codes von HttpRequest (0 GET, 1 POST, 2 PUT, 3 HEAD).
 */
class RequestMethod {

	/**
	 * Liefert den Namen der Request-Methode; ein unbekannter Code wirft eine Exception.
	 */
	public static String toString( int requestMethod) {
		// Codes follow the numbering of HttpRequest. Anything outside 0 to 3 throws instead of
		// returning a name.
		switch( requestMethod) {
			case 0: return "GET";
			case 1: return "POST";
			case 2: return "PUT";
			case 3: return "HEAD";
			default: throw new IllegalArgumentException( "Invalid RequestMethod #" + requestMethod + "!?");
		}
	}

}
