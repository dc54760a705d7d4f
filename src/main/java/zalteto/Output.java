package zalteto;

/**
 ** Statische Ausgabe-Routinen: Protokoll nach STDERR, Text als XHTML nach STDOUT.
 **/
class Output
{
    /**
     * Neither USE_HTML nor TEXT_DELIM is read anywhere in this class.
     */
    private static final boolean USE_HTML = true;
    private static final String TEXT_DELIM = "\t";

    private static boolean boolStartPrinted = false;
    private static boolean boolInCell = false;

    private Output()
    {
        throw new RuntimeException( "Only use it statically." );
    }

/**
 ** Text nach STDOUT und Protokoll ausgeben.
 **
 ** @param    strMessage      Text für Protokoll
 **/
    public static void textAndProto( String strMessage )
    {
        protocol( strMessage );
        text( strMessage );
    }

/**
 ** Text ins Protokoll (STDERR) ausgeben.
 **
 ** @param    strMessage      Text für Protokoll
 **/
    public static void protocol( String strMessage )
    {
        errln( strMessage );
    }

/**
 ** Ausgabe nach STDOUT als XHTML; innerhalb einer Zelle ohne Absatz.
 **
 ** @param    strText         Text
 **/
    public static void text( String strText )
    {
        // Surrounding whitespace is removed before encoding; null is passed on to encodeXHTML as
        // it is.
        String strTrimmed = strText == null ? null : strText.trim();

        _htmlHeader();
        strTrimmed = AlternierendeVorgaenge.encodeXHTML( strTrimmed );
        // Inside a cell, text is printed with no <p> and no line break, so several texts in one
        // cell run together.
        if ( boolInCell == true ) out( strTrimmed );
        else outln( "<p>" + strTrimmed + "</p>" );
    }

/**
 ** Leitet eine neue Tabelle im Textstream ein.
 **/
    public static void startTable()
    {
        startTable( 1, 0, 2 );
    }

/**
 ** Leitet eine neue Tabelle im Textstream ein.
 **
 ** @param    intBorder       Border der Tabelle
 ** @param    intSpacing      Spacing durch die Zellen
 ** @param    intPadding      Polsterung der Zellen
 **/
    public static void startTable( int intBorder, int intSpacing, int intPadding )
    {
        // Every output path that can come first writes the header once, so the document always
        // starts with the DOCTYPE.
        _htmlHeader();
        outln( "<table border=\"" + intBorder + "\" cellspacing=\"" + intSpacing + "\" cellpadding=\"" + intPadding + "\">" );
    }

/**
 ** Leitet eine neue Zeile im Textstream ein.
 **
 ** @param    strHorzAlign    Horizontale Ausrichtung der Zelle; ignoriert, wenn null oder "" (left/center/right)
 ** @param    strVertAlign    Vertikale Ausrichtung der Zelle; ignoriert, wenn null oder "" (top/middle/bottom/baseline)
 **/
    public static void startRow( String strHorzAlign, String strVertAlign )
    {
        String strParams = "";
        if ( strHorzAlign != null && strHorzAlign.length() > 0 )
        {
            strParams += " align=\"" + AlternierendeVorgaenge.encodeXHTML( strHorzAlign ) + "\"";
        }
        if ( strVertAlign != null && strVertAlign.length() > 0 )
        {
            strParams += " valign=\"" + AlternierendeVorgaenge.encodeXHTML( strVertAlign ) + "\"";
        }

        // startRow does not write the header itself; it relies on startTable having been called
        // earlier.
        outln( "<tr" + strParams + ">" );
    }

/**
 ** Leitet eine neue Zelle im Textstream ein.
 **/
    public static void startCell()
    {
        startCell( 1, 1, null );
    }

/**
 ** Leitet eine neue Zelle im Textstream ein.
 **
 ** @param    strCssClass     CSS-Klasse der Zelle
 **/
    public static void startCell( String strCssClass )
    {
        startCell( 1, 1, strCssClass );
    }

/**
 ** Leitet eine neue Zelle im Textstream ein.
 **
 ** @param    intColspan      Anzahl von ausgedehnten Spalten in der Zeile
 ** @param    intRowspan      Anzahl von ausgedehnten Zeilen in der Spalte
 ** @param    strCssClass     CSS-Klasse der Zelle
 **/
    public static void startCell( int intColspan, int intRowspan, String strCssClass )
    {
        String strParams = "";
        if ( intColspan > 1 )
        {
            strParams += " colspan=\"" + intColspan + "\"";
        }
        if ( intRowspan > 1 )
        {
            strParams += " rowspan=\"" + intRowspan + "\"";
        }
        if ( strCssClass != null && strCssClass.length() > 0 )
        {
            strParams += " class=\"" + AlternierendeVorgaenge.encodeXHTML( strCssClass ) + "\"";
        }

        // boolInCell is a single flag, so nested cells are not tracked; the first endCell clears
        // it.
        out( "<td" + strParams + ">" );

        boolInCell = true;
    }

/**
 ** Beendet eine im Textstream begonnene Zelle.
 **/
    public static void endCell()
    {
        boolInCell = false;
        outln( "</td>" );
    }

/**
 ** Beendet eine begonnene Zeile im Textstream.
 **/
    public static void endRow()
    {
        outln( "</tr>" );
    }

/**
 ** Beendet eine begonnene Tabelle im Textstream.
 **/
    public static void endTable()
    {
        _htmlHeader();
        outln( "</table>" );
    }

/**
 ** Schließt das HTML-Dokument ab.
 **/
    public static void finish()
    {
        _htmlFooter();
    }

    private static void _htmlHeader()
    {
        // The header is written only once per JVM, because the flag is never reset.
        if ( boolStartPrinted == true ) return;

        outln( "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">" );
        outln( "<html xmlns=\"http://www.w3.org/1999/xhtml\">" );
        outln( "<head>" );
        outln( "<title>Alternierende Vorg\u00e4nge</title>" );
        // The charset is declared as ISO-8859-15; whether this matches depends on the platform
        // encoding of System.out.
        outln( "<meta http-equiv=\"content-type\" content=\"text/html; charset=ISO-8859-15\" />" );
        outln( "<style type=\"text/css\">" );
        outln( "table { border-collapse:collapse; }" );
        outln( "td { white-space:nowrap; }" );
        outln( ".c { text-align:center; }" );
        outln( ".s { font-size:x-small; }" );
        outln( ".g { color:grey; }" );
        outln( ".cn { width:1%; }" );
        outln( ".cw { width:99%; }" );
        outln( ".bc { background-color:#aaffaa; }" );
        outln( ".bs { background-color:#ffaaaa; }" );
        outln( "</style>" );
        outln( "</head>" );
        outln( "<body>" );

        boolStartPrinted = true;
    }

    private static void _htmlFooter()
    {
        // Without any earlier output, finish writes nothing, so no lone closing tags appear.
        if ( boolStartPrinted == false ) return;

        outln( "</body>" );
        outln( "</html>" );
    }

    private static void bothln( String strText )
    {
        errln( strText );
        outln( strText );
    }

    private static void errln( String strText )
    {
        System.err.println( strText );
        // Flushing after every write keeps STDERR and STDOUT in order when both are sent to the
        // same place.
        System.err.flush();
    }

    private static void outln( String strText )
    {
        System.out.println( strText );
        System.out.flush();
    }

    private static void both( String strText )
    {
        err( strText );
        out( strText );
    }

    private static void err( String strText )
    {
        System.err.print( strText );
        System.err.flush();
    }

    private static void out( String strText )
    {
        System.out.print( strText );
        System.out.flush();
    }


}
