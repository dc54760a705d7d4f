package OblaLor;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;

/**
  * Schreibt ADIS-Zeilen (Aufbau siehe HitAdisLine): Kopf "DH"/"VH" (Entität 000000, Item 1 =
  * Erstellungszeitpunkt), "TN" vor jedem Block, "ZN" am Dateiende. Als Protokoll wird jeder
  * Eintrag wiederholt, gefolgt von "CS<max. Schwere>" und je Antwort "CA<Schwere>/<Code>:<Text>".
  */
public class HitAdisWriter {

    private PrintWriter	objThisWriter;
    private boolean	blnThisHeader = false;
    private boolean	blnThisGeschrieben = false;
    private String	strThisDefinition = null;

    public HitAdisWriter (PrintWriter objpWriter) {
	objThisWriter = objpWriter;
    }

    /** Schreibt den Dateikopf, falls noch keiner geschrieben ist */
    public void voidWriteHeader () {
	if (blnThisHeader)
	    return;
	// Header definition: entity 000000, item 00000001, field length 14, 0 decimals. This fits the
	// 14-digit yyyyMMddHHmmss value on the VH line.
	voidWriteAdisLine ("DH000000" + "00000001" + "14" + "0");
	voidWriteAdisLine ("VH000000" + new SimpleDateFormat ("yyyyMMddHHmmss").format (new java.util.Date ()));
	blnThisHeader = true;
    }

    /** Vermerkt, dass der Kopf schon in der Datei steht (z.B. beim Anhängen) */
    public void voidSetHeaderWritten (boolean blnpGeschrieben) {
	blnThisHeader = blnpGeschrieben;
    }

    public void voidWriteAdisLine (String strpZeile) {
	objThisWriter.println (strpZeile);
	// Any written line, the header included, makes close() add "ZN".
	blnThisGeschrieben = true;
    }

    /** Wiederholt einen Dateneintrag (mit D-Zeile, wenn sich die Definition geändert hat) */
    public void voidWriteAdisLine (HitAdisLine objpZeile, int intpMaxSchwere) {
	String strDefinition = objpZeile.strBuildAdisLine ('D', 'N');
	// The D line is only written when the definition differs from the last one written since the
	// previous "TN".
	if (!strDefinition.equals (strThisDefinition))
	    voidWriteAdisLine (strDefinition);
	strThisDefinition = strDefinition;
	voidWriteAdisLine (objpZeile.strBuildAdisLine ());
	voidWriteAdisLine ("CS" + intpMaxSchwere);
    }

    /**
      * Wiederholt eine Abfrage.
      * @param blnpEinzeln true: einzelne Abfrage, mit "TN" davor (ein Block schreibt es vorab)
      */
    public void voidWriteAdisLine (HitAdisQuery objpQuery, int intpMaxSchwere, boolean blnpEinzeln) {
	if (blnpEinzeln)
	    voidWriteBlockTerminator ();
	voidWriteAdisLine (objpQuery.strBuildAdisRetrieve ('N'));
	if (objpQuery.strBuildAdisWerte () != null)
	    voidWriteAdisLine (objpQuery.strBuildAdisWerte ());
	voidWriteAdisLine ("CS" + intpMaxSchwere);
    }

    /** Eine Antwort der HIT-Zentrale */
    public void voidWriteAdisLine (int intpSchwere, int intpCode, String strpText) {
	voidWriteAdisLine ("CA" + intpSchwere + "/" + intpCode + ":" + strpText);
    }

    public void voidWriteBlockTerminator () {
	voidWriteAdisLine ("TN");
	// After "TN" the next data entry writes its D line again.
	strThisDefinition = null;
    }

    /** Schließt mit "ZN" ab, wenn etwas geschrieben wurde */
    public void close () {
	close (blnThisGeschrieben);
    }

    /** @param blnpMitEnde true: "ZN" schreiben. Der Writer selbst bleibt offen. */
    public void close (boolean blnpMitEnde) {
	if (blnpMitEnde)
	    voidWriteAdisLine ("ZN");
	// Only flushed, so the caller keeps ownership of the writer.
	objThisWriter.flush ();
    }
}
