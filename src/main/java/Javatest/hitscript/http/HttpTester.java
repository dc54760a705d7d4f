package Javatest.hitscript.http;

import Javatest.hitscript.HitScript;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Klasse, die HttpAgent verwaltet und dessen Funktionalitäten bereit stellt
 */
public final class HttpTester {

  /**
   * The agent holds the last request and response, the redirect data, the cookie store and the
   * proxy settings that all the query methods below read.
   */
  private HttpAgent objThisUA;
  /**
   * Pending form data for the next request. Null means there is none, and every requestGET or
   * requestPOST consumes it.
   */
  private HttpFormData objThisQS;

   /* -----[ Konstanten, lokal ]------------------------------------------ */

  // Statuswerte für FieldContent:

  private static final int NOT_SET              = 0; // NICHT ändern!!!
  /**
   * The values 0 to 3 are ordered. FieldContent compares against NOT_SET and DIRECT_SET, and the
   * lexer also uses NOT_SET as its state 0.
   */
  private static final int FIRST_ELEMENT        = 1;
  private static final int SELECTED_ELEMENT     = 2;
  private static final int DIRECT_SET           = 3;


   /* -----[ Konstruktoren ]---------------------------------------------- */

  /**
   * Erzeugt einen FormularTester
   */
  public HttpTester(HitScript tHS) {

    // Each tester owns one agent, so its cookies and last response persist across requests until
    // flushCookies is called.
    objThisUA = new HttpAgent();

    // The proxy host and port come from the script config and are stored now, but they take effect
    // only after enableProxy(true). Without ProxyHost there is no proxy.
    if (tHS.getConfig().strThisHttpProxyHost != null)
      objThisUA.setProxy(tHS.getConfig().strThisHttpProxyHost,
                 tHS.getConfig().intThisHttpProxyPort);
    // The proxy stays off after construction even when a proxy host is configured.
    objThisUA.enableProxy(false); // Muss zunächst ausgeschaltet sei
    objThisQS = null;
  }


   /* -----[ Öffentliche Methoden ]--------------------------------------- */

  /**
   * Ausführen einer HTTP-GET-Abfrage
   */
  public void requestGET ( String strGetURL )
      throws IOException,
        		 MalformedURLException  {

    // ------------------- [ QS nicht leer ]-------------------------------

    if (objThisQS != null
        && objThisQS.size(true) == 0) {
      // Form data with zero entries is passed on as null, so the request is built as if no data
      // had been collected.
      objThisQS = null;
    }

    // If the URL is malformed, the constructor throws here and the collected form data is kept for
    // a later call.
    HttpRequest tRequest =
       HttpRequest.GET (new URL (strGetURL),
                        objThisQS);

    // The form data is cleared before sending, so it is discarded even when the request itself
    // fails.
    objThisQS = null;  // in jedem Fall leeren

    // After this call, the last request and response seen by the getters below refer to this
    // request.
    objThisUA.request (tRequest);
  }

  /**
   * Ausführen einer HTTP-POST-Abfrage
   */
  public void requestPOST ( String strPostURL )
      throws IOException,
        		 MalformedURLException  {

    // ------------------- [ QS nicht leer ]-------------------------------

    if (objThisQS != null
        && objThisQS.size(true) == 0) {
      // Empty form data is sent as null, the same as in requestGET.
      objThisQS = null;
    }

    HttpRequest tRequest =
       HttpRequest.POST (new URL (strPostURL),
                                  objThisQS);

    // The form data is dropped before sending whether or not the request succeeds.
    objThisQS = null;  // in jedem Fall leeren

    objThisUA.request (tRequest);
  }


  /**
   * Ermittelt die URL der letzten Abfrage
   */

  public String getLastRequestURL () throws MalformedURLException {

    // This returns null until a request has been made.
    if (objThisUA.getLastRequest() == null) {
      return null;
    }

    URL tURL = objThisUA.getLastRequest().getURL (true);

    if (tURL == null) { // sollte nie passieren
      return null;
    }

    return tURL.toString();
  }


   /**
   * Ermittelt die URL der letzten (=erfolgreichen) Redirektion
   */
  public String getLastRedirectURL() throws MalformedURLException {

    // This returns null when there was no redirect.
    if (objThisUA.getLastRedirURL() == null) {
    	return null;
    }
    URL tURL = objThisUA.getLastRedirURL();
    if (tURL == null) { // keine Redirektion, also gleiche Adresse wie Request
      return getLastRequestURL();
    }
    return tURL.toString();

  }


  /**
   * Ermittelt die Anzahl der Redirektionen
   */
  public int getRedirectCount() throws MalformedURLException {
    // The count is whatever the agent recorded for the last request.
    return objThisUA.getRedirCount ();
  }


  /**
   * Ermittelt den Request der letzten Abfrage (debug!!!)
   */
  public String getLastRequest() {

    if (objThisUA.getLastRequest() == null) {
    	return null;
    }

    // The agent is passed in so the request text can be rendered with its current settings.
    return objThisUA.getLastRequest().getRequest(objThisUA);
  }


    /**
   * Ermittelt die Headers der letzten Abfrage (debug!!!)
   */
  public String getLastHeaders() {

    if (objThisUA.getLastResponse() == null) {
    	return null;
    }

    return objThisUA.getLastResponse().headersToString();
  }


   /**
   * Ermittelt den Rohtext der letzten Abfrage (debug!!!), gekürzt auf 2048 Zeichen
   */
  public String getLastRawContent() {

    // The default limit of 2048 characters includes the trailing "...".
    return getLastRawContent(2048);
  }


  /**
   * Ermittelt den Rohtext der letzten Abfrage (debug!!!)
   */
  public String getLastRawContent(int intThisMaxLen) {

    if (objThisUA.getLastResponse() == null) {
    	return null;
    }
    String strContent = objThisUA.getLastResponse().getRawContent();
    if (strContent == null) {
    	return null;
    }
    if (strContent.length() > intThisMaxLen) {
    	// With a limit of 10 and 20 characters of content, the result is 7 characters plus "...",
    	// 10 in total. A limit below 3 fails here when the content is longer than the limit.
    	strContent = strContent.substring(0, intThisMaxLen-3) + "...";
    }
    return strContent;
  }


  /**
   * Überprüft, ob dieser Aufruf redirektiert wurde and die angegebene URL
   */
  public boolean testRedirectURL(String strThisURL) throws MalformedURLException {

    // Without any response, no redirect can match, not even null.
    if (objThisUA.getLastResponse() == null) return false;

    // Leerer String gilt wie null
    if ("".equals(strThisURL)) {
      // An empty string and null both mean that no redirect is expected.
      strThisURL = null;
    }

    URL tURL = objThisUA.getLastRedirURL();
    if (tURL == null) { // keine Redirektion
      // With no redirect, only an expected null or empty URL matches.
      return (strThisURL == null) ? true : false;
    }
    // The comparison is exact and case-sensitive against the full URL string.
    return (tURL.toString().equals(strThisURL)) ? true : false;
  }


  /**
   * Trennt den Content des HttpResponse in sinnvolle Tokens
   */
  public HttpContentHtml getHtmlContent() {

    if (objThisUA.getLastResponse() == null) {
    	return null;
    }

    return objThisUA.getLastResponse().getHtmlContent();
  }


  /**
   * Liefert einen numerischen Fehlercode, der anhand von HTTP-Status errechnet wird
   */
  public int getLastErrorCode() {

    if (objThisUA.getLastResponse() == null) {
    	return -1;
    }

    // Status value 2 maps to 0, values 1 and 3 map to 1, values 4 and 5 map to 3, and anything
    // else maps to 4. Without a response, the result is -1.
    switch (objThisUA.getLastResponse().getStatus()) {

      case 1:
        return 1;

      case 2:
        return 0;

      case 3:
        return 1;

      case 4:
      case 5:
         return 3;

      default:
        return 4;
    }
  }


  /**
   * Liefert den Statuscode von HTTP
   */
  public int getLastHttpStatus() {

    if (objThisUA.getLastResponse() == null) {
      // -1 marks that no response exists, so it never collides with a real status code.
      return -1;
    }

    return objThisUA.getLastResponse().getStatusCode();
  }

  /**
   * Liefert den Statustext von HTTP
   */
  public String getLastHttpStatusText() {

    if (objThisUA.getLastResponse() == null) {
      return null;
    }

    return objThisUA.getLastResponse().getStatusText();
  }


  /**
   * Statistikinformationen zur letzten Abfrage
   */
  public String getStatistics () throws MalformedURLException {

    // Without a response the text is a single placeholder line. Otherwise there is one "key:
    // value" line per statistic.
    StringBuffer objThisStr =
      new StringBuffer();

    if (objThisUA.getLastResponse() == null) {

      objThisStr.append ("<keine Abfrage ausgeführt>");

    } else {


      // This assumes a last request exists whenever a last response exists.
      objThisStr.append ("URL          : ").append (
        objThisUA.getLastRequest().getURL (true).toString())
        .append ("\n");

      objThisStr.append ("Method       : ").append (RequestMethod.toString(
                        objThisUA.getLastRequest().getRequestMethod()) )
        .append ("\n");

      objThisStr.append ("Num Redirects: ").append
        (objThisUA.getRedirCount ())
        .append ("\n");

      // The redirect line appears only when at least one redirect happened.
      if (objThisUA.getRedirCount() > 0) {

        objThisStr.append ("Last Redirect: ").append
          (objThisUA.getLastRedirURL())
          .append ("\n");
      }

      // The count with false gives the number of values and the count with true gives the number
      // of keys. Example: 5 keys with 1 value prints "Wert", and 6 values prints "Werten".
      int intThisNumHdrs = objThisUA.getLastResponse().getNumHeaders(false);

      objThisStr.append ("HTTP Headers : ").append (
        objThisUA.getLastResponse().getNumHeaders(true)
      )
      .append (" Schlüssel mit ")
      .append (intThisNumHdrs)
      .append (" Wert" + ((intThisNumHdrs == 1) ? "" : "en"))
      .append ("\n");


      objThisStr.append ("Content-Type : ")
        .append (objThisUA.getLastResponse().getContentType ())
        .append ("\n");

      // The length is the number of characters in the raw content string, even though the label
      // says bytes.
      objThisStr.append ("Content      : ")
        .append ((objThisUA.getLastResponse().getRawContent() == null)
                 ? 0 : objThisUA.getLastResponse().getRawContent().length())
        .append (" bytes\n");

    }

    return objThisStr.toString();
  }


  /**
   * Setzt den Proxy ein oder aus
   */
  public void enableProxy(boolean blnThisEnable) {

    objThisUA.enableProxy (blnThisEnable);
  }

  /**
   * Liefert den Proxy als String
   */
  public String getProxyAsString() {

    return objThisUA.getProxy();
  }


  /**
   * löscht alte Session-Cookies
   */
  public void flushCookies() {

    // This empties the agent's cookie cache, so later requests start without the cookies collected
    // so far.
    objThisUA.getCookieStore().flushCookieCache();
  }


  /**
   * Liefert den aktuellen Inhalt des CookieCache
   */
  public String getCookiesCache() {

    return objThisUA.getCookieStore().toString();
  }


 /* -----[ QueryString-Funktionen ]------------------------------------- */


    /**
   * Allokiert eine neue QueryString-Instanz und leert die bestehende
   */
  public void createQS() {

    // This replaces any existing form data, so entries added earlier are lost.
    objThisQS = new HttpFormData();
  }


  /**
   * Fügt einen neuen Wert zum QueryString hinzu
   */
  public void addToQS(String strThisName, String strThisValue) {

    // A null name list disables filtering, so the value is always added.
    addToQSif (strThisName, strThisValue, null);
  }


  /**
   * Fügt einen neuen Wert zum QueryString hinzu, falls der Name (ggf. mit *-Notation)
   * auf einen der übergebenen Namen passt
   */
  public void addToQSif(String strThisName,
                        String strThisValue,
                        String[] strThisFieldNames) {

    // --------------- [ Name prüfen, ggf. ablehnen ]---------------------

    if (strThisFieldNames != null
        && strThisName != null) {

    // Name muss in der Liste gesucht werden

        boolean blnThisFound = true; // immer so lange true, bis anders

        // Patterns match case-insensitively. "id*" is a prefix match, "*id" a suffix match, "*id*"
        // a substring match, and "id" an exact match. Example: "user_ID" matches "*id".
        for (int i=0; i<strThisFieldNames.length; i++) {

          String strThisField = strThisFieldNames[i];

          boolean blnThisStar = false; // *-Name am Anfang
          if (strThisField.startsWith("*")) {
            blnThisStar = true;
            // A lone "*" becomes an empty suffix after stripping, and every name ends with "", so
            // it matches any name.
            strThisField = strThisField.substring(1); // Star abschneiden
          }

          boolean blnThisWild = false; // *-Name am Ende
          if (strThisField.endsWith("*")) {
            blnThisWild = true;
            strThisField = strThisField.substring(0, strThisField.length()-1); // Star abschneiden
          }

          strThisField = strThisField.toLowerCase();

          // The flag is reset for each pattern, so only the last pattern tested decides when none
          // matches. An empty array never enters the loop and therefore lets every name through.
          blnThisFound = true;

          if (blnThisStar && blnThisWild) {
            blnThisFound = strThisName.toLowerCase().indexOf (strThisField) >= 0;
          } else
          if (blnThisWild) {
            blnThisFound = strThisName.toLowerCase().startsWith (strThisField);
          } else
          if (blnThisStar) {
            blnThisFound = strThisName.toLowerCase().endsWith (strThisField);
          } else {
            // Normalfall
            blnThisFound = strThisName.toLowerCase().equals (strThisField);
          }

          // The first matching pattern is enough and the remaining patterns are not checked.
          if (blnThisFound) break; // sobald eine Regel angeschlagen hat

        }

        // A null name skips the filter entirely and is always added.
        if (!blnThisFound) {
          return; // keine Eintragung, Feld war nicht dabei
        }
        // ansonsten Fall-Through: Feld wird eingetragen
    }

    // QS noch nicht angelegt?

    if (objThisQS == null) {
    	// The form data is created lazily, so adding a value works without calling createQS first.
    	createQS();
    }

    // This uses addString, while setForQS uses setString. Repeated names here therefore go through
    // addString.
    objThisQS.addString (strThisName, strThisValue);
  }


  /**
   * Setzt einen Eintrag im QueryString explizit ohne Unterscheidung von Button etc
   */
  public void setForQS(String strThisName, String strThisValue) {

    // QS noch nicht angelegt? (notfalls)

    if (objThisQS == null) {
    	createQS();
    }

    // This goes through setString and ignores any name filter.
    objThisQS.setString (strThisName, strThisValue);
  }


  /**
   * Setzt einen Dateinamen im QueryString
   */
  public void setFileForQS(String strThisFieldName, String strThisFilepath) {

    // QS noch nicht angelegt?

    if (objThisQS == null) {
    	createQS();
    }

    // The file path is stored as given and is not read here.
    objThisQS.setFile (strThisFieldName, strThisFilepath);
  }


  /**
   * gibt Auskunft über die Anzahl der Elemente im QueryString
   */
  public int getQSSize() {

    // This returns 0 when no form data exists, matching the check that turns empty data into null.
    if (objThisQS == null) {
    	return 0;
    }

    return objThisQS.size(true);
  }


   /**
   * Hilfsklasse zum Speichern von Rohdateninhalten
   */
  private class FieldContent {

    /**
     * The mode rules are: setFirst acts only while NOT_SET; setSelected appends unless the mode is
     * DIRECT_SET; setDirect always replaces all values.
     */
    private int intThisMode;
    private String strThisKey;
    private ArrayList objThisValues;

    public FieldContent (String strThisKey) {
    	intThisMode = NOT_SET;
      this.strThisKey = strThisKey;
      this.objThisValues = new ArrayList();
    }

    public void setFirst (String strThisValue) {
      if (intThisMode != NOT_SET) {
    	// The first value seen is kept, so later first-candidates such as further options or
    	// radios do not overwrite it.
    	return; // Wert wurde bereits gesetzt
      }
      objThisValues.clear();
      objThisValues.add (strThisValue);
      intThisMode = FIRST_ELEMENT;
    }

    public void setSelected (String strThisValue) {
      if (intThisMode == DIRECT_SET) {
    	return; // Wert wurde bereits direkt gesetzt
      }

      // Selected values accumulate, so multiple checked boxes or selected options all remain.
      objThisValues.add (strThisValue);
      intThisMode = SELECTED_ELEMENT;
    }

    public void setDirect (String strThisValue) {
    	// A direct value wins over everything before it, and setSelected cannot add to it
    	// afterwards.
    	objThisValues.clear();
      objThisValues.add (strThisValue);
      intThisMode = DIRECT_SET;
    }

    public String getKey() {
    	return strThisKey;
    }

    public ArrayList getValues() {
      return objThisValues;
    }

    public boolean isNotSelected() {
    	// This is true only when a default first value was recorded and nothing was explicitly
    	// selected or set.
    	return (intThisMode == FIRST_ELEMENT);
    }
  }



  /**
   * Befüllt das QueryString mit Values aus der gegebenen Seite
   * mittels Lexer.
   */
  public void fillQSfromResponse (String[] strThisFieldNames) {

    if (objThisUA.getLastResponse() == null) {
    	return;
    }

    HttpContentHtml tHtml = objThisUA.getLastResponse().getHtmlContent();
    if (tHtml == null) {
    	return;
    }

    // Only the first form on the page (index 0) is used.
    ArrayList objThisForm = tHtml.getFormElements(0);
    if (objThisForm == null) {
    	return;
    }

    // QS noch nicht angelegt?

    if (objThisQS == null) {
    	createQS();
    }

    // Nun eintragen, was wir an Value bekommen haben


    for (int i=0; i<objThisForm.size(); i++) {
      FormElement tFormElement = (FormElement) objThisForm.get(i);

      // Button values are never added by this variant.
      if (tFormElement.isButton()) {  // Buttons
    	continue;  // werden nicht eingetragen
      }

      // Alle anderen Formularelemente: addToQS Value,
      // Value immer ein Array...

      ArrayList objThisValues =
        tFormElement.getValue();
      if (objThisValues == null) {
    	continue; // sollte nie passieren
      }

      // Each value of a multi-valued element is added separately under the same name, after the
      // same name filter.
      for (Iterator it = objThisValues.iterator(); it.hasNext();) {

        addToQSif (tFormElement.getName(),
        					 (String) it.next(),
        					 strThisFieldNames);
      }
    }
  }


  /**
   * Befüllt das QueryString mit Values aus der gegebenen Seite
   * mittels Lexer.
   */

  public void fillQSfromResponse0 (String[] strThisFieldNames) {

    if (objThisUA.getLastResponse() == null) {
    	return;
    }

    HttpContentHtml tHtml = objThisUA.getLastResponse().getHtmlContent();
    if (tHtml == null) {
    	return;
    }

    // This variant walks the raw tag and text sequence of the first form and tracks tag context in
    // its own state machine.
    ArrayList objThisForm = tHtml.getFormElements0(0);
    if (objThisForm == null) {
    	return;
    }

    // QS noch nicht angelegt?

    if (objThisQS == null) {
    	createQS();
    }

    // Nun eintragen, was wir an Value bekommen haben

    // Key und Value müssen dynamisch aufgebaut werden

    String strThisKey = null;
    String strThisValue = null;
    // Keyed by field name, so repeated elements with the same name share one FieldContent.
    HashMap objThisMap = new HashMap();
    FieldContent tContent = null;

    // --------------- lexikalische Analyse ------------------------------------

    // Lexerstatus: 0 = neues Feld, 1 = in <button>, 2 = in <textarea>,
    // 3 = in <select>, 4 = Text einer gewählten <option> ohne value
    int intThisState = NOT_SET;

    for (int i=0; i<objThisForm.size(); i++) {

      HtmlElement tForm = (HtmlElement) objThisForm.get (i);

      // In state 0, every element, including end tags and text, starts a new field keyed by its
      // name attribute, which may be null.
      if (intThisState == NOT_SET) {
        strThisKey = tForm.getAttribute ("name");
        strThisValue = "";
        tContent = (FieldContent) objThisMap.get (strThisKey);
        if (tContent == null) { // nicht vorhanden
          tContent = new FieldContent (strThisKey);
          objThisMap.put (strThisKey, tContent);
        }
      }


      // -------------- Initial-Status ('neues' Feld) ---------------------

      if (intThisState == NOT_SET
          && tForm.equalsTag ("input")) {

        // Keine Sonderkonstellation, normale Behandlung, siehe unten

        strThisValue = tForm.getAttribute ("value");

        // Behandlung je nach Typ

        String strThisType = tForm.getAttribute ("type");
        if (strThisType != null) {
          strThisType = strThisType.toLowerCase(); // normieren für die Prüfung
        }


        // An input without a type attribute is treated like text.
        if ( strThisType == null
              || "text".equals (strThisType)
              || "hidden".equals (strThisType) // Passwörter checken ist immer des Programmierers eigene Sache
             ) {

           // ----- Text oder ohne Angabe von type ---------

           addToQSif (strThisKey, strThisValue, strThisFieldNames);

           // Es wird immer direkt gesetzt!

           tContent.setDirect (strThisValue);


        } else if ( "radio".equals (strThisType)
                    || "checkbox".equals (strThisType) ) {

          // ----- radio oder checkbox (wenn checked!) ----------

          tContent.setFirst (strThisValue); // falls der Einzige, der gesetzt wird...

          // Wird nur gesetzt, wenn "checked" steht

          String strThisChecked = tForm.getAttribute ("checked");
          // Only the attribute value "checked" counts, compared case-insensitively.
          if (strThisChecked != null) {
          	strThisChecked = strThisChecked.toLowerCase();
          }

          if ("checked".equals (strThisChecked)) {

            // A checked radio or checkbox goes into the form data immediately, in document order.
            addToQSif (strThisKey, strThisValue, strThisFieldNames);
            tContent.setSelected (strThisValue);
          }
        }

        // Any other input type, such as submit or password, leaves no form entry.
        intThisState = NOT_SET;

      } else if (intThisState == NOT_SET
                 && tForm.equalsTag ("button")
																// Das Starttag muss enthalten sein, da nur dieses Namen/Wert angibt
                 && tForm.isStartTag()) {


        strThisKey = tForm.getAttribute ("name");
        strThisValue = tForm.getAttribute ("value");

        addToQSif (strThisKey, strThisValue, strThisFieldNames);

        tContent.setDirect (strThisValue); // bei Buttons immer direkt

        // In state 1, everything is skipped until the matching button end tag.
        intThisState = 1; // bis endtag erreicht wird!

      } else if (intThisState == 1) {

        if   (tForm.equalsTag ("button")
              && tForm.isEndTag()) {

          intThisState = NOT_SET; // wieder Normalbetrieb

        }

      } else if (intThisState == NOT_SET
                 && tForm.equalsTag ("select")) {

        if (tForm.isStartTag()) {
          // --------- Man könnte jetzt die Auswahl der Option(en) machen... ----

          strThisKey = tForm.getAttribute ("name");
          // Options are accepted only in state 3, that is, after a select start tag.
          intThisState = 3;
        } else {
          intThisState = NOT_SET; // Endtag!
        }

      } else if (intThisState == 3
                 && tForm.equalsTag ("option")
                 && tForm.isStartTag()) {

        // A null value means the option has no value attribute.
        strThisValue = tForm.getAttribute ("value");

        // Behandlung je nach Erstwert

        tContent.setFirst (strThisValue);

        String strThisSelected = tForm.getAttribute ("selected");
        if (strThisSelected != null) {
        	strThisSelected = strThisSelected.toLowerCase();
        }

        // Only selected="selected" counts, compared case-insensitively.
        if ("selected".equals (strThisSelected)) {

          if (strThisValue == null) {

            // Leerer value="" Wert nicht gesetzt, muss also zwischen
            // Tag-Anfang und -Ende stehen!!!

            intThisState = 4; // wird über ein Data-Tag gelesen, wie in TEXTAREA!
            strThisValue = ""; // neu eintragen
          } else {

            addToQSif (strThisKey, strThisValue, strThisFieldNames);
            tContent.setSelected (strThisValue);
          }
        }

      } else if (intThisState == 4) {

        // Hierher gelangt man nur, wenn die vorangehende OPTION
        // ohne value-Wert auskommt

        if (tForm.isCDATA()) {

          strThisValue += tForm.getData();

        } else {

          addToQSif (strThisKey, strThisValue, strThisFieldNames);
          tContent.setSelected (strThisValue);
          intThisState = 3;  // der gelesene Text wird als Wert eingetragen
          i--; // dieses Element im Status 3 erneut auswerten
        }

      } else if (intThisState == 3) {

         if   (tForm.equalsTag ("select")
              && tForm.isEndTag()) {

          if (tContent.isNotSelected()) { // keine Option gewählt: erster Wert gilt
            addToQSif (strThisKey, (String) tContent.getValues().get (0), strThisFieldNames);
          }

          intThisState = NOT_SET; // wieder Normalbetrieb

        } else if (tForm.isCDATA()) {

          // alles ignorieren, z.B. Optiontexte
        }


      } else if (intThisState == NOT_SET
                 && tForm.equalsTag ("textarea")
                 && tForm.isStartTag()) {

        // <TextArea> abwarten bis Ende!

        // Umschalten auf Textblöcke

        strThisKey = tForm.getAttribute ("name");
        strThisValue = "";
        // In state 2, text elements are appended until the next non-text element returns to state
        // 0.
        intThisState = 2;


      } else {

            if (intThisState != 2) {
    	      // Reaching this point in state 0 means an element none of the branches above
    	      // handles, for example a stray end tag, and it aborts the whole fill.
    	      throw new RuntimeException ("Lexer steht im Status <> DONE (="
    				+ intThisState + ") - fehlt was?!?");
            }

            if   (tForm.isCDATA() ) {
                strThisValue += tForm.getData();
            } else {
            	addToQSif (strThisKey, strThisValue, strThisFieldNames);
            	tContent.setDirect (strThisValue);
            	intThisState = NOT_SET; // sonst sollte es das Endtag sein!!!
            }
      }
    } // end for i

    // The form ended inside an open button, select, option text or textarea.
    if (intThisState != NOT_SET) {
    	throw new RuntimeException ("Lexer beendete sich mit Status <> DONE (="
    				+ intThisState + ") - fehlt was?!?");
    }
  }



  /**
   * Liefert Informationen über das QS zum Anzeigen
   */
  public String getQSforPrint() {

    // This returns a fixed message instead of null when no form data exists.
    if (objThisQS == null) { // noch nicht erzeugt
      return "No QueryString available.";
    }

    return objThisQS.toString();
  }


  /*-------------------------[ Suchfunktionen ]-----------------------------*/

  /**
   * holt den Content (inkl. der Sicherheitsbehandlungen)
   */
  private HttpContent getContent() {

    // The search methods require a response with content and throw an unchecked exception
    // otherwise.
    if (objThisUA.getLastResponse() == null) {
    	throw new RuntimeException ("Suche ohne vorherige Abfrage?");
    }

    HttpContent tContent =
      objThisUA.getLastResponse().getContent();

    if (tContent == null) {
    	throw new RuntimeException ("Keinen HttpContent gefunden?");
    }

    return tContent;
  }


  /**
   * Setzt die Suche auf den Anfang
   */
  public void resetSearch() {

    getContent().resetSearch();
  }

  /**
   * Liefert die aktuelle Suchposition
   */
  public int getSearchPosition() {

    return getContent().getSearchPos();
  }


  /**
   * Liefert die Position des letzten gefundenen Treffers
   */
  public int getFindPosition() {

    return getContent().getFindPos();
  }


  /**
   * Sucht ab der aktuellen Suchposition das n-te Vorkommen eines Strings
   */
  public boolean searchText(int intThisLine, String strThisPattern) {

    // Suchposition merken

    int intThisSeek = getContent().getSearchPos();

    // n-mal weitersuchen

    for (int i=0; i<intThisLine; i++) {

      // Each successful searchFor moves the search position forward, so the nth occurrence is
      // found after the current position.
      if (!getContent().searchFor(strThisPattern)) {

          // wenn nicht gefunden, Seek rücksetzen,
          // Rückgabewert
          getContent().setSearchPos(intThisSeek);
          // On failure the position is restored, so a partial match sequence leaves no trace. A
          // count of 0 or less returns true without moving.
          return false;
      }
    }

    // ansonsten gefunden

    return true;
  }

} // n HttpTester
