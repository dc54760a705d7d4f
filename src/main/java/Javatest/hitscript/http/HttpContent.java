package Javatest.hitscript.http;

/**
 * Stellt Content dar. Content kann HTML, Binärdaten, Text o.ä. sein. Auf allen Inhalten lassen sich grundsätzliche einheitliche Operationen abbilden. Die Implementation der
 * Methoden muss aber in den abgeleiteten Klassen erfolgen.
 */
abstract class HttpContent {
	protected String strThisContent = null;

	/**
	 * This is where the next search starts; after a hit it sits just past the found text.
	 */
	protected int intThisSearchPos = 0;

	/**
	 * This is the start of the last hit, or -1 after a reset or a failed search has not yet been
	 * preceded by a hit.
	 */
	protected int intThisFindPos = -1;

	public HttpContent(String strContent) {
		super();

		this.strThisContent = strContent;
	} // HttpContent

	/**
	 * Gibt den Inhalt zurück.
	 * @return Content
	 */
	public String getContent() {
		return this.strThisContent;
	} // getContent

	/**
	 * Gibt die Größe zurück (len(content))
	 * @return int oder -1 wenn kein Inhalt vorhanden ist
	 */
	public int size() {
		if (this.strThisContent == null) {
			return -1;
		} // if

		return this.strThisContent.length();
	} // size

	/**
	 * Inhalts-Typ des Inhaltes abrufen.
	 * @return Inhalts-Typ
	 */
	public abstract String getContentType();

	/**
	 * Inhalts-Typ des Inhaltes mit anderem Typ vergleichen.
	 * @param strType
	 * @return boolean
	 */
	public abstract boolean isOfContentType(String strType);

	/**
	 * Gibt eine kurze textuelle Beschreibung zum Inhalt.
	 * @return Beschreibung
	 */
	public abstract String getDescription();

	/**
	 * Setzt die aktuelle Suchposition zurück.
	 */
	public void resetSearch() {
		this.intThisSearchPos = 0;
		this.intThisFindPos = -1;
	} // resetSearch

	/**
	 * Gibt die aktuelle Suchposition zurück.
	 */
	public int getSearchPos() {
		return this.intThisSearchPos;
	} // getSearchPos

	/**
	 * Setzt die aktuelle Suchposition.
	 */
	public void setSearchPos(int intPos) {
		// Zero is always accepted, even for empty content; any other position must satisfy 0 <=
		// pos < length.
		if (intPos != 0 && ((intPos < 0) || (intPos >= this.strThisContent.length()))) {
			throw new IllegalArgumentException("Position out of range. 0 <= x < " + this.strThisContent.length());
		} // if

		this.intThisSearchPos = intPos;
		this.intThisFindPos = -1;
	} // setSearchPos

	/**
	 * Sucht eine Zeichenkette ausgehend von der aktuellen Suchposition. Die Suchposition wird initial am Anfang des Inhaltes gesetzt; die Suche ist erfolgreich, sofern die
	 * Zeichenkette in den Content eingebettet ist (siehe strstr in PHP).
	 * @param strText zeichenkette nach der gesucht werden soll
	 * @return true wenn gefunden ansonsten false
	 * @throws NullPointerException wenn strText null ist
	 */
	public boolean searchFor(String strText) {
		// Beispiel: "bla ist ein text..." und getSearchPos() liefert Wert von 4
		// dann würde ab Position 4 nach "ist" gesucht werden.

		// Argumente prüfen
		if (strText == null) {
			throw new NullPointerException("Text darf nicht null sein.");
		} // if

		// Kandidaten erzeugen
		String strCandidate = this.strThisContent.substring(this.intThisSearchPos);

		// Suche ausführen
		int intPos = strCandidate.indexOf(strText);

		// Auswertung
		if (intPos == -1) {
			return false;
		} // if

		// Example: in "bla ist ein text" with search position 4, "ist" is found at 4 and the next
		// search starts at 7. An empty strText matches at the current position without moving it.
		this.intThisFindPos = this.intThisSearchPos + intPos; // Fundposition (nur informativ)
		this.intThisSearchPos += intPos + strText.length(); // Suchposition aktualisieren

		// Suchtext wurde gefunden ...
		return true;
	} // searchFor

	/**
	 * Gibt die letzte Fundposition zurück.
	 * @return int (index) oder -1 wenn keine erfolgreiche Suche durchgeführt wurde
	 */
	public int getFindPos() {
		return this.intThisFindPos;
	} // getFindPos

} // HttpContent
