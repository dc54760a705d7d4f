package Javatest.hitscript.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.oro.text.perl.Perl5Util;

/**
 * Some helpers for HTTP constants, escaping, splitting, etc.
 */
public class HttpHelpers {
    //-----
    // Main constants
    public static final String SP = " ";
    public static final String HT = "\t";
    public static final String QT = "\"";
    public static final String CRLF = "\r\n";

    //-----
    // Helpers
    public static final String PROTOCOL_HTTP_1_0 = "HTTP/1.0";
    public static final String PROTOCOL_HTTP_1_1 = "HTTP/1.1";
    private static final boolean DEFAULT_ENCODING_UTF8 = true;
    protected static final String BASE64_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static void main(String[] strArgs) throws Exception {
        Date datEpoche = new Date(0l);
        System.out.println("epoqueDate = "+HttpHelpers.getDate(datEpoche));

        Date datMin = new Date(Integer.MIN_VALUE);
        System.out.println("minIntDate = "+HttpHelpers.getDate(datMin));

        Date datMax = new Date(Integer.MAX_VALUE);
        System.out.println("maxIntDate = "+HttpHelpers.getDate(datMax));


        Date datLongMin = new Date(Long.MIN_VALUE);
        System.out.println("minLongDate = "+HttpHelpers.getDate(datLongMin));

        Date datLongMax = new Date((Long.MAX_VALUE)>>32);
        System.out.println("maxLongDate>>32 = "+HttpHelpers.getDate(datLongMax));

        Date datLongSecsMin = new Date((long)Integer.MIN_VALUE*1000);
        System.out.println("minSecsDate = "+HttpHelpers.getDate(datLongSecsMin));

        Date datLongSecsMax = new Date((long)Integer.MAX_VALUE*1000);
        System.out.println("maxSecsDate = "+HttpHelpers.getDate(datLongSecsMax));

        Date datLongHoursMin = new Date((long)Integer.MIN_VALUE*60*60*1000);
        System.out.println("minHoursDate = "+HttpHelpers.getDate(datLongHoursMin));

        Date datLongHoursMax = new Date((long)Integer.MAX_VALUE*60*60*1000);
        System.out.println("maxHoursDate = "+HttpHelpers.getDate(datLongHoursMax));

        // Uses years before 1900 and near zero to show how getDate formats extreme and negative
        // years.
        Date datNull = new Date(-2000, 0, 1);
        System.out.println("nullDay = "+HttpHelpers.getDate(datNull)+" (Millis: "+datNull.getTime()+")");

        datNull = new Date(-1901, 0, 1);
        System.out.println("nullDay = "+HttpHelpers.getDate(datNull)+" (Millis: "+datNull.getTime()+")");
        datNull = new Date(-1900, 0, 1);
        System.out.println("nullDay = "+HttpHelpers.getDate(datNull)+" (Millis: "+datNull.getTime()+")");
        datNull = new Date(-1899, 0, 1);
        System.out.println("nullDay = "+HttpHelpers.getDate(datNull)+" (Millis: "+datNull.getTime()+")");
    }

    private static String getDate(Date datIoDate) {
        int iYear = datIoDate.getYear()+1900;
        // Adding 100 and then keeping characters 1..2 pads to two digits: month index 2 gives 103,
        // which becomes "03".
        int iMonth = 100+datIoDate.getMonth()+1;
        // Same padding for the day, e.g. 5 gives 105, which becomes "05".
        int iDay = 100+datIoDate.getDate();
        return iYear+"-"+("" + iMonth).substring(1,3)+"-"+("" + iDay).substring(1,3);
    }

    private static void printProperties() {
        System.err.println("TEMP="+System.getenv("TEMP"));
        System.err.println(); System.err.println(); System.err.println();
        Enumeration objKeys = System.getProperties().propertyNames();
        while(objKeys.hasMoreElements()) {
            String  strName = (String)objKeys.nextElement();
            System.out.println(strName + "=\t"+ System.getProperty(strName));
        }
    }

    private static void mainMimeMessage(String[] strArgs) throws Exception {
        MimeMessage objMime = new MimeMessage();
        objMime.add(new MimeContent(1, "fieldOne", "Muster"));
        objMime.add(new MimeContent(1, "Marke", "Alfa"));
        objMime.add(new MimeContent(1, "Typ", "159"));
        objMime.add(new MimeContent(2, "Wallpaper", "C:\\Nutzer\\Bilder\\Wallpapers\\Alfa159_Grey_1920.jpg"));
        objMime.add(new MimeContent(1, "Webseite", "http://www.alfaromeo.de/159"));
        objMime.remove("Wallpaper");

        MimeMessage objMime2 = new MimeMessage();
        objMime2.add(new MimeContent(1, "Marke", "Alfa"));
        objMime2.add(new MimeContent(1, "Typ", "159"));
        objMime2.add(new MimeContent(2, "Wallpaper", "C:\\Nutzer\\Bilder\\Wallpapers\\Alfa159_Grey_1920.jpg"));
        objMime2.add(new MimeContent(1, "Webseite", "http://www.alfaromeo.de/159"));
        objMime2.add(new MimeContent(2, "Rind", "C:\\Nutzer\\Bilder\\Projekt\\muuuuh.jpg"));
        objMime.add("Innendrin", objMime2);

        System.out.println("Another message embedded:\n-----\n" + objMime.getHeaders() + HttpHelpers.CRLF + objMime.getMessage());
    }

    private static void mainMimeTypes(String[] strArgs) throws Exception {
        String strIo = "VetVorgs.xls";
        System.out.println(strIo+" \u00bb "+MimeTypes.getFor(new File(strIo)));
        strIo = "VetVorgs.xml";
        System.out.println(strIo+" \u00bb "+MimeTypes.getFor(new File(strIo)));
        strIo = "VetVorgs.png";
        System.out.println(strIo+" \u00bb "+MimeTypes.getFor(new File(strIo)));
        strIo = "VetVorgs.uml";
        System.out.println(strIo+" \u00bb "+MimeTypes.getFor(new File(strIo))+" \u00bb "+MimeTypes.getLastError());
        strIo = "VetVorgs";
        System.out.println(strIo+" \u00bb "+MimeTypes.getFor(new File(strIo)));
        System.out.println(); System.out.println(); System.out.println();
    }

    private static void mainUriSplit(String[] strArgs) throws Exception {
        URL objUrl = new URL("http://www-dev.intranet.example");
        System.out.println("Scheme\t"+objUrl.getProtocol());
        System.out.println("Host\t"+objUrl.getHost());
        System.out.println("Port\t"+objUrl.getPort()+" (Default: "+objUrl.getDefaultPort()+")");
        System.out.println("User\t"+objUrl.getUserInfo());
        System.out.println("File\t"+objUrl.getFile());
        System.out.println("Anchor\t"+objUrl.getRef());
    }

    private static void mainReplaceTest(String[] strArgs) throws Exception {
        String  strIo = "Ich bin ein Berliner!";
        System.out.println(strIo+":");
        System.out.println("\t"+HttpHelpers.replace(strIo, "i", "!"));
        System.out.println("\t"+HttpHelpers.replace(strIo, "I", "!"));
        System.out.println("\t"+HttpHelpers.replace(strIo, new String[]{"i","n"}, new String[]{"!",""}));
        String[]    strLines = HttpHelpers.split(strIo, "i", -1, HttpHelpers.SPLIT_NO_EMPTY);
        System.out.println("\tsplitted:");
        for(int i=0; i<strLines.length; i++) {
            System.out.println("\t\t#"+(i+1)+": "+strLines[i]);
        }
    }

    private static void mainRequestTest(String[] strArgs) throws Exception {
        HttpAgent   objAgent = new HttpAgent();
        HttpFormData    objData = new HttpFormData();
        objData.addString("Keks", "Butter").
                addString("q", "H\u00b2O");
        objData.enableUtf8(false);
        HttpRequest objRequest = HttpRequest.GET(new URL("http://www.google.de/#eingabe"), objData);
        System.out.println("Connect to "+objAgent.getConnectHost(objRequest.getURL())+" -----\n"+objRequest.getRequest(objAgent));
        objAgent.setProxy("www-proxy.intranet.example", 80);
        System.out.println("Connect to "+objAgent.getConnectHost(objRequest.getURL())+" -----\n"+objRequest.getRequest(objAgent));
        objRequest = HttpRequest.POST(new URL("http://www.google.de/#eingabe"), objData);
        objAgent.enableProxy(false);
        System.out.println("Connect to "+objAgent.getConnectHost(objRequest.getURL())+" -----\n"+objRequest.getRequest(objAgent));
        objAgent.enableProxy(true);
        System.out.println("Connect to "+objAgent.getConnectHost(objRequest.getURL())+" -----\n"+objRequest.getRequest(objAgent));
        objAgent.enableProxy(false);
        objData.setFile("Rind", "C:\\Nutzer\\Bilder\\Projekt\\muuuuh.jpg");
        objData.setFile("ASCII", "C:\\Nutzer\\ASCII.txt");
        objData.setFile("Unicode", "C:\\Nutzer\\Texte\\unicode.html");
        System.out.println("Connect to "+objAgent.getConnectHost(objRequest.getURL())+" -----\n"+objRequest.getRequest(objAgent));
    }

    private static void mainRequestReal(String[] strArgs) throws Exception {
        HttpAgent   objAgent = new HttpAgent();
        HttpCookies objCookies = new HttpCookies();
        HttpRequest objRequest = HttpRequest.GET(new URL("http://www-dev.intranet.example/Test/"), null);

        System.out.println("Connect to "+objAgent.getConnectHost(objRequest.getURL())+" -----\n"+objRequest.getRequest(objAgent));

        HttpResponse    objResponse = objAgent.request(objRequest);
        objResponse.fillCookiesInto(objCookies);
        System.out.println("\tResponse: "+objResponse.toString());
        System.out.println("\tHeaders: "+objResponse.headersToString());
        System.out.println("\tCookies: "+objCookies.toString());
        System.out.println("\tLast URL: "+objAgent.getLastURL()+" ("+objAgent.getRedirCount()+" redirects)");
    }

    /**
     * Return new URL without query (everything from "?" on); a fragment (#anchor) is kept.
     * @param objUrl Original URL with possible query and fragment
     * @return New URL with no query
     */
    public static URL getUrlWithoutQuery(URL objUrl) throws MalformedURLException {
        String  strBase = objUrl.toExternalForm();
        int iQueryPos = strBase.indexOf("?");
        if(iQueryPos >= 0) {
            // Cutting at "?" also drops the fragment, which is why the ref is added back next.
            // Without a "?" the URL is rebuilt unchanged.
            strBase = strBase.substring(0, iQueryPos);
            if(objUrl.getRef() != null) strBase += "#"+objUrl.getRef();
        }
        return new URL(strBase);
    }

    public static String urlencode(String strIo) {
        return HttpHelpers.urlencode(strIo, DEFAULT_ENCODING_UTF8);
    }

    public static String urlencode(String strIo, boolean bEncodeUtf8) {
        // Null passes through as null instead of reaching URLEncoder.
        if(strIo == null) return null;

        try {
            // UTF-8 and ISO-8859-1 are charsets every Java platform must support, so the catch
            // below is not expected to run. It is wrapped so callers need no checked exception.
            return URLEncoder.encode(strIo, (bEncodeUtf8 == true ? "UTF-8" : "ISO-8859-1"));
        } catch(UnsupportedEncodingException objExc) {
            throw new RuntimeException(objExc.toString());
        }
    }

    public static String urldecode(String strIo) {
        return HttpHelpers.urldecode(strIo, DEFAULT_ENCODING_UTF8);
    }

    public static String urldecode(String strIo, boolean bEncodeUtf8) {
        if(strIo == null) return null;

        try {
            return URLDecoder.decode(strIo, (bEncodeUtf8 == true ? "UTF-8" : "ISO-8859-1"));
        } catch(UnsupportedEncodingException objExc) {
            throw new RuntimeException(objExc.toString());
        }
    }

    public static String httpencode(String strIo) {
        if(strIo == null) return null;
        // The result is wrapped in quotes only when the input already contained a quote.
        boolean bHadQuotes = (strIo.indexOf(HttpHelpers.QT) >= 0);
        // replace scans the original text once, so the backslashes it inserts are not escaped a
        // second time and the order of the arrays does not matter.
        String  strEscaped = HttpHelpers.replace(strIo,
              new String[]{"\\", ":", "\""},
              new String[]{"\\\\", "\\:", "\\\""});
        if(bHadQuotes == true) strEscaped = "\""+strEscaped+"\"";
        return strEscaped;
    }

    public static ArrayList getAllMatches(String strIo, String strPattern) {
        return HttpHelpers.getAllMatches(strIo, strPattern, false);
    }

    public static ArrayList getAllMatches(String strIo, String strPattern, boolean bUseOnlyMatch) {
        Perl5Util   strExtract = new Perl5Util();

        int iOffset = 0;
        ArrayList   strLinks = new ArrayList();
        // Each match searches only the text after the previous one, so overlapping matches are not
        // found.
        while(strExtract.match(strIo.substring(iOffset), strPattern) == true) {
            // offsets are relative to the searched substring
            iOffset += strExtract.endOffset(0);
            ArrayList   strLink = new ArrayList();
            // With bUseOnlyMatch the whole match (group 0) comes first in each entry, followed by
            // groups 1..n.
            if(bUseOnlyMatch == true) strLink.add(strExtract.group(0));
            for(int i=1; i<=strExtract.groups(); i++) {
                strLink.add(strExtract.group(i));
            }
            strLinks.add(strLink);
        }

        // Returns null, not an empty list, when nothing matched, so callers must check for null.
        return (strLinks.size() == 0 ? null : strLinks);
    }

    public static final int SPLIT_NO_OPTION = 0;
    public static final int SPLIT_NO_EMPTY = 1;
    public static final int SPLIT_WITH_DELIMITERS = 2;
    public static final int SPLIT_UNLIMITED = -1;
    public static String[] split(String strIo, String strDelim) {
        return split(strIo, strDelim, HttpHelpers.SPLIT_UNLIMITED, HttpHelpers.SPLIT_NO_OPTION);
    }

    public static String[] split(String strIo, String[] strDelim) {
        return split(strIo, strDelim, HttpHelpers.SPLIT_UNLIMITED, HttpHelpers.SPLIT_NO_OPTION);
    }

    public static String[] split(String strIo, String strDelim, int iMaxFields, int iOptions) {
        return split(strIo, new String[]{strDelim}, iMaxFields, iOptions);
    }
    
    /**
     * Split at the nearest of the given delimiters; the last allowed field takes the rest of the string.
     */
    public static String[] split(String strIo, String[] strDelims, int iMaxFields, int iOptions) {
        // A null input gives null; missing delimiters give the whole string as the single field.
        if(strIo == null) return null;
        if(strDelims == null || strDelims.length == 0) return new String[]{strIo};
        
        boolean bNoEmpty = (iOptions & SPLIT_NO_EMPTY) > 0;
        boolean bReturnDelims = (iOptions & SPLIT_WITH_DELIMITERS) > 0;
        ArrayList   strReturn = new ArrayList();
        int iPos = 0;
        int iFields = 0;
        int iPrevWhich = -1;
        // An empty input never enters the loop and gives an empty array.
        while(iPos<strIo.length()) {
            int iEndPos = strIo.length();
            int iWhich = -1;
            int iSkip = 0;
            for(int j=0; j<strDelims.length; j++) {
                int iVarEndPos = strIo.indexOf(strDelims[j], iPos);
                // The nearest delimiter wins. On a tie the earlier array entry is kept, because
                // the comparison is strict.
                if(iVarEndPos >= 0 && iEndPos > iVarEndPos) {
                    iEndPos = iVarEndPos;
                    iWhich = j;
                    // iSkip stays 0 when no delimiter is left, so iPos lands on the end and the
                    // loop stops.
                    iSkip = strDelims[iWhich].length();
                }
            }
            // Empty fields (adjacent delimiters, or a delimiter at the start) are kept unless
            // SPLIT_NO_EMPTY is set.
            if(bNoEmpty == false || iPos != iEndPos) {
                iFields++;
                // Once the limit is reached the field runs to the end: split("a,b,c", ",", 2, 0)
                // gives "a" and "b,c".
                if(iMaxFields > 0 && iFields >= iMaxFields) iEndPos = strIo.length();
                // With SPLIT_WITH_DELIMITERS the delimiter that ended the previous field is put
                // between fields, but never before the first field.
                if(bReturnDelims && strReturn.size() > 0) strReturn.add(strDelims[iPrevWhich]);
                strReturn.add(strIo.substring(iPos, iEndPos));
                iPrevWhich = iWhich;
            }
            iPos = iEndPos + iSkip;
        }
        return (String[])strReturn.toArray(new String[strReturn.size()]);
    }

    public static String replace(String strIo, String strOld, String strNew) {
        return HttpHelpers.replace(strIo, new String[]{strOld}, new String[]{strNew});
    }
    
    public static String replace(String strIo, String[] strOlds, String[] strNews) {
        if(strIo == null) return null;
        // Both arrays null means nothing to replace. Mismatched arrays are rejected below.
        if(strOlds == null && strNews == null) return strIo;
        else if(strOlds.length == 0 && strNews.length == 0) return strIo;
        else if(strOlds == null || strNews == null) {
            throw new IllegalArgumentException("Beide Arrays m\u00fcssen gegeben sein!");
        } else if(strOlds.length != strNews.length) {
            throw new IllegalArgumentException("Beide Arrays m\u00fcssen gleich lang sein!");
        }

        StringBuffer   strReturn = new StringBuffer();

        for(int iPos=0; true;) {
            int iMinPos = strIo.length();
            int iWhich = -1;
            for(int i=0; i<strOlds.length; i++) {
                // Null or empty search strings are ignored. An empty one would match at every
                // position and the loop would never advance.
                if(strOlds[i] == null || strOlds[i].length() == 0) continue;
                int iNextPos = strIo.indexOf(strOlds[i], iPos);
                if(iNextPos >= 0) {
                    // The earliest match in the text wins; on a tie, the lower index in strOlds
                    // wins.
                    if(iMinPos > iNextPos) {
                        iMinPos = iNextPos;
                        iWhich = i;
                    }
                }
            }
            if(iWhich < 0) {
                strReturn.append(strIo.substring(iPos));
                return strReturn.toString();
            } else {
                strReturn.append(strIo.substring(iPos, iMinPos)).append(strNews[iWhich]);
                // Scanning resumes after the replaced text, so inserted text is never replaced
                // again: replace("aa", "a", "ab") gives "abab".
                iPos = iMinPos+strOlds[iWhich].length();
            }
        }
    }

    public static String encodeBase64forEmail(String strIo)
        { return encodeBase64(strIo, 72); }
    public static String encodeBase64(String strIo, int iCharsPerLine) {
        // A char above 255 does not fit one byte; such text is taken as its UTF-8 bytes.
        if (!strIo.matches("[\\u0000-\\u00ff]*"))
            strIo = new String(strIo.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        // Rough capacity: 8/6 of the input length plus room for a CRLF per 72 input chars. The
        // buffer still grows if this is too small.
        int iCapacity = strIo.length()*8/6+
                  (CRLF.length()*strIo.length()/72)+1;  // extra CRLFs
        StringBuffer    strReturn = new StringBuffer(iCapacity);
        int iLength = strIo.length();
        int iRowChars = 0;
        for(int i=0; i<iLength;) {
            // Each char is taken as one 8-bit byte. Every 3 bytes become 4 table characters: "Man"
            // gives "TWFu".
            char    cCode = strIo.charAt(i++);
            // One byte left: two characters plus "==" padding, e.g. "M" gives "TQ==".
            if (i == iLength) {
                strReturn.append(BASE64_TABLE.charAt(cCode >> 2));
                strReturn.append(BASE64_TABLE.charAt(((cCode & 0x03) << 4)));
                strReturn.append("==");
                break;
            }
            char    cCode2 = strIo.charAt(i++);
            // Two bytes left: three characters plus "=" padding, e.g. "Ma" gives "TWE=".
            if (i == iLength) {
                strReturn.append(BASE64_TABLE.charAt(cCode >> 2));
                strReturn.append(BASE64_TABLE.charAt(((cCode & 0x03) << 4) |
                                                        ((cCode2 & 0xf0) >> 4)));
                strReturn.append(BASE64_TABLE.charAt((cCode2 & 0x0f) << 2));
                strReturn.append("=");
                break;
            }
            char    cCode3 = strIo.charAt(i++);
            strReturn.append(BASE64_TABLE.charAt(cCode >> 2));
            strReturn.append(BASE64_TABLE.charAt(((cCode & 0x03) << 4) |
                                                    ((cCode2 & 0xf0) >> 4)));
            strReturn.append(BASE64_TABLE.charAt((cCode2 & 0x0f) << 2 |
                                                    ((cCode3 & 0xc0) >> 6)));
            strReturn.append(BASE64_TABLE.charAt(cCode3 & 0x3f));
            // iCharsPerLine/4 groups make one line: 72 gives 18 groups of 4, i.e. 72 characters.
            // No break is added after the last group, because the final CRLF below ends the text.
            if(iCharsPerLine > 0 && ++iRowChars >= (iCharsPerLine/4) && i != iLength) {
                strReturn.append(HttpHelpers.CRLF);
                iRowChars = 0;
            }
        }
        // With a positive line length the output always ends with CRLF. With 0 or less there are
        // no line breaks at all.
        if(iCharsPerLine > 0) {
            strReturn.append(HttpHelpers.CRLF);
        }
        return strReturn.toString();
    }

    private static void log(String strMsg) {
        System.err.println(strMsg);
    }
}
