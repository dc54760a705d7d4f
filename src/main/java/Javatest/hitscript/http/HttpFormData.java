package Javatest.hitscript.http;

import java.net.URL;
import java.util.Iterator;

/**
 * <p>Diese Klasse enthält eine HTML-Formulardaten-Spezifikation,
 * welche z.B. für das Absenden von Formulardaten verwendet werden kann.
 */
public class HttpFormData {
//
// Interne Variablen.
//

    /**
     * Das Nutzdatenobjekt.
     */
    private HttpKeyValue objThisData;

    /**
     * Konstrukor für ein neues Formulardatenobjekt.
     */
    public HttpFormData() {
        objThisData = new HttpKeyValue();
    }

    /**
     * Konstruiert ein Formulardatenobjekt aus einem
     * Query-String wie (z.B.) "first_name=Vorname&name=Nachname".
     *
     * @param strQueryString Enthält eine aufgeklappte
     *                       Form-Request-Definition,
     *                       z.B. aus GET-Aufruf.
     *
     * @return Neues Formulardatenobjekt, oder null bei null-Eingabe.
     */
    public static HttpFormData parseQueryString(String strQueryString) {
        if (strQueryString == null)
            return null;
        // Alles bis einschließlich "?" entfernen, ebenso ein Fragment ab "#".
        int intIndex = strQueryString.indexOf("?");
        // Fragment is only cut when a '?' exists; input without '?' is parsed whole, including any
        // "#...".
        if (intIndex >= 0) {
            // ! ? gefunden, Intro wegmachen.
            strQueryString = strQueryString.substring(intIndex + 1);
            intIndex = strQueryString.indexOf("#");
            if (intIndex >= 0) {
                strQueryString = strQueryString.substring(0, intIndex);
            }
        }

        HttpFormData objFormData = new HttpFormData();

        // key-value paare splitten und in den
        // Datencontainer einsortieren...
        String[] objPairs = HttpHelpers.split(strQueryString, "&", -1, 1);
        for (int i = 0; i < objPairs.length; i++) {
            // Splitten
            String[] objPair = HttpHelpers.split(objPairs[i], "=", 2, 0);
            if (objPair.length != 2)
                // Syntaxfehler im Key-Value-Paar.
                continue;
            // Decoding uses the default UTF-8 setting, since the new object cannot have had
            // enableUtf8 called yet.
            objFormData.addString(HttpHelpers.urldecode(objPair[0], objFormData.boolThisEncodeUTF8),
                                  HttpHelpers.urldecode(objPair[1], objFormData.boolThisEncodeUTF8));
        }

        return objFormData;
    }

    /**
     * Liest die Daten eines Query-Strings aus einer URL.
     *
     * @param objURL Query-String-URL, z.B. "http://www.host.example/file.asp?key1=value&key2=value"
     *
     * @return Formulardaten.
     */
    public static HttpFormData parseQueryString(URL objURL) {
        // getFile includes the path and the query, so the "?" split above removes the path.
        return parseQueryString(objURL.getFile());
    }

    /**
     * Liefert Wahr, wenn das Objekt einen File-Upload enthält.
     *
     * @return true = enthält einen File-Upload. false = die Daten liegen im String-Format vor.
     */
    public boolean containsFile() {
        return objThisData.containsFile();
    }

    /**
     * Fügt einem Feld einen String-Wert hinzu.
     *
     * @param strKey   Parameter-Schlüsselname.
     * @param strValue Parameter-Wert als Text
     */
    public HttpFormData addString(String strKey, String strValue) {
        objThisData.addString(strKey, strValue);
        return this;
    }

    /**
     * Füllt ein Feld mit Daten. Diese Form ersetzt ggf. bestehende Inhalte...
     * Also vorsicht.
     *
     * @param strKey   Parameter-Schlüsselname.
     * @param strVal   Parameter-Wert.
     */
    public HttpFormData setString(String strKey, String strVal) {
        objThisData.setString(strKey, strVal);
        return this;
    }


    /**
     * Setzt ein Feld mit Verweis auf eine Datei.
     *
     * @param strKey   Parameter-Schlüsselname.
     * @param strFile  Parameter-Wert als Dateipfadname
     */
    public HttpFormData setFile(String strKey, String strFile) {
        objThisData.setFile(strKey, strFile);
        return this;
    }

    /**
     * Löscht einen Key, so daß der Status auf "nicht belegt" zurückfällt.
     *
     * @param strKey Der Parameter, der gelöscht werden soll.
     */
    public HttpFormData remove(String strKey) {
        objThisData.remove(strKey);
        return this;
    }

    /**
     * Liefert den Inhalt eines Formularwerts eines Index zurück.
     *
     * @param strKey Parametername.
     * @param intIdx Value-Index.
     *
     * @return null oder unkodierter Wert.
     */
    public String get(String strKey, int intIdx) {
        return objThisData.get(strKey, intIdx);
    }

    /**
     * Liefert den Wert eines Feldes.
     *
     * @param strKey Formulardaten-Parameter.
     *
     * @return null, falls nicht gesetzt. Anderenfalls: unkodierter Wert.
     */
    public String get(String strKey) {
        return objThisData.get(strKey);
    }

    /**
     * Aktiviert oder deaktiviert UTF8 zum Codieren.
     * Wird der Wert nicht gesetzt, wird UTF8 verwendet.
     *
     * @param boolEncodeUTF8 = true, alles mit UTF8 encodieren.
     */
    public void enableUtf8(boolean boolEncodeUTF8) {
        this.boolThisEncodeUTF8 = boolEncodeUTF8;
    }

    /**
     * Default: UTF-8 on unless enableUtf8(false) is called.
     */
    private boolean boolThisEncodeUTF8 = true;

    /**
     *
     * @param boolAlsoFiles boolAlsoFiles
     * @return enthaltene Felder
     *
     */
    public int size(boolean boolAlsoFiles) {
        return objThisData.size(boolAlsoFiles);
    }

    /**
     * Liefert Formdata als Query-String zurück.
     * <p>
     * Query-Strings lassen keine Dateiuploads zu !
     *
     * @param asURLAppendix Wenn true, wird einem nicht leeren Ergebnis
     *                      ein ? vorangestellt.
     *
     */
    public String toQueryString(boolean asURLAppendix) {
        // Throws when any file field is present, because a file cannot be sent in a query string.
        if (objThisData.containsFile())
            throw new RuntimeException("Formulardaten mit Dateiuploads können nicht als Query-Strings abgebildet werden.");

        StringBuffer objRet = new StringBuffer();

        for (Iterator itKeys = objThisData.keyIterator(); itKeys.hasNext(); ) {
            String strKey = (String) itKeys.next();

            Iterator itValues = objThisData.valuesIterator(strKey);
            while (itValues.hasNext()) {
                String strValue = (String) itValues.next();
                // Each value of a multi-valued key becomes its own "key=value" pair, e.g. a=1&a=2.
                if (objRet.length() > 0)
                    objRet.append("&");
                objRet.append(HttpHelpers.urlencode(strKey, boolThisEncodeUTF8));
                objRet.append("=");
                objRet.append(HttpHelpers.urlencode(strValue, boolThisEncodeUTF8));
            }
        }

        // An empty result stays "" without "?", so it can be appended to a URL unconditionally.
        if (asURLAppendix == true && objRet.length() > 0)
            objRet.insert(0, "?");

        return objRet.toString();
    }

    /**
     * Stellt als MIME-Message dar.
     */
    public MimeMessage toMimeMessage() {
        MimeMessage objMsg = new MimeMessage();

        for (Iterator itK = objThisData.keyIterator(); itK.hasNext(); ) {
            String strKey = (String) itK.next();

            for (Iterator itV = objThisData.valuesIterator(strKey); itV.hasNext(); ) {
                String strValue = (String) itV.next();

                // Datentypen bestimmen: 1 = String, 2 = Datei.
                int intDataType = 1;
                // Type is decided per key, so every value of a file key becomes a file part.
                if (objThisData.isFile(strKey) == true) {
                    intDataType = 2;
                }

                // Neuen Parameter-Abschnitt hinzufügen.
                MimeContent objPart = new MimeContent(intDataType, strKey, strValue);
                objMsg.add(objPart);
            }
        }

        return objMsg;
    }

    /**
     * Konvertiert Inhalt als Text. Dieser dient zum Anzeigen.
     *
     * @return Debug-String des Objekts.
     */
    public String toString() {
        return objThisData.toString();
    }
}
