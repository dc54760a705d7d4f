package Javatest.hitscript.http;

import java.net.URL;
import java.util.Iterator;

/**
 * Management for request and response headers.
 */
public final class HttpHeaders {
    //-----
    // Members
    private HttpKeyValue objThisData = new HttpKeyValue();


    //-----
    // Interface
    /**
     * Add one value to headers (same name for other values).
     * @param strName Name of header
     * @param strValue Value to add
     * @return this (for chaining)
     */
    public HttpHeaders add(String strName, String strValue) {
        this.objThisData.addString(strName, strValue);
        return this;
    }

    /**
     * Set value (replace others).
     * @param strName Name of header
     * @param strValue New value (for this header)
     * @return this (for chaining)
     */
    public HttpHeaders set(String strName, String strValue) {
        this.objThisData.setString(strName, strValue);
        return this;
    }

    /**
     * Set values (replace others).
     * @param objValue Other headers to set for this
     * @return this (for chaining)
     */
    public HttpHeaders set(HttpHeaders objValue) {
        // Every value of every header in objValue is copied into this object.
        Iterator strNameIt = objValue.objThisData.keyIterator();
        while(strNameIt.hasNext()) {
            String  strName = (String)strNameIt.next();
            Iterator strValueIt = objValue.objThisData.valuesIterator(strName);
            this.objThisData.remove(strName);
            while(strValueIt.hasNext()) {
                String strValue = (String)strValueIt.next();
                this.objThisData.addString(strName, strValue);
            }
        }
        return this;
    }

    /**
     * Remove all values with key.
     * @param strName Name of header
     * @return this (for chaining)
     */
    public HttpHeaders remove(String strName) {
        this.objThisData.remove(strName);
        return this;
    }

    public String get(String strName, int iIndex) {
        return this.objThisData.get(strName, iIndex);
    }

    public String get(String strName) {
        return this.objThisData.get(strName);
    }

    public void fillCookiesInto(HttpCookies objCookies, URL objUrl) {
        Iterator strNameIt = this.objThisData.keyIterator();
        while(strNameIt.hasNext()) {
            String  strName = (String)strNameIt.next();
            // Header names are matched case-insensitively, so "Set-Cookie" and "SET-COOKIE" are
            // both picked up.
            if(! "set-cookie".equals(strName.toLowerCase())) continue;
            Iterator strValueIt = this.objThisData.valuesIterator(strName);
            while(strValueIt.hasNext()) {
                String strValue = (String)strValueIt.next();
                // Each Set-Cookie value is handed over separately, with the URL giving the
                // cookie's origin.
                objCookies.addResponseCookie(strValue, objUrl);
            }
        }
    }

    /**
     * Convert to readable HTTP headers.
     * Can handle some responses.
     * Null strContent throws IllegalArgumentException
     * @param strContent Raw headers or response
     * @return Headers (if strContent is real Response: only headers)
     */
    public static HttpHeaders parseResponse(String strContent) {
        // Null is rejected up front so the indexOf below never throws a NullPointerException.
        if(strContent == null) throw new IllegalArgumentException("Null content!");
        // break off content
        int iBreakOff = strContent.indexOf(HttpHelpers.CRLF+HttpHelpers.CRLF);
        // Everything from the first blank line on is body, so only the header block is parsed.
        if(iBreakOff >= 0) strContent = strContent.substring(0, iBreakOff);
        // Empty lines are dropped, so a stray CRLF does not produce an empty field.
        String[]    strFields = HttpHelpers.split(strContent, HttpHelpers.CRLF, -1, HttpHelpers.SPLIT_NO_EMPTY);
        HttpHeaders objReturn = new HttpHeaders();
        // Starts at 1 because field 0 is the status line (e.g. "HTTP/1.1 200 OK"), which is not a
        // name/value pair.
        for(int iPos=1; iPos<strFields.length; iPos++) {
            String[]    strField = HttpHelpers.split(strFields[iPos], ":", 2, 0);
            // Lines without a colon are skipped, not rejected.
            if(strField.length != 2) continue;
            // add keeps repeated names, e.g. several Set-Cookie lines.
            objReturn.add(strField[0], strField[1].trim());
        }
        return objReturn;
    }

    public int size(boolean bUseHeaderLengths) {
        return this.objThisData.size(bUseHeaderLengths);
    }

    /**
     * One line per name; several values of one name are joined by commas, e.g. "Accept: a,b\r\n".
     * Each line ends with CRLF, and no blank line is added.
     */
    public String getHeaders() {
        StringBuffer    strReturn = new StringBuffer();
        Iterator strNameIt = this.objThisData.keyIterator();
        while(strNameIt.hasNext()) {
            String strName = (String)strNameIt.next();
            strReturn.append(strName).append(": ");
            Iterator strValueIt = this.objThisData.valuesIterator(strName);
            boolean bFirst = true;
            while(strValueIt.hasNext()) {
                String strValue = (String)strValueIt.next();
                if(bFirst == true) {
                    bFirst = false;
                } else {
                    strReturn.append(",");
                }
                strReturn.append(strValue);
            }
            strReturn.append(HttpHelpers.CRLF);
        }
        return strReturn.toString();
    }
}
