package OblaLor;

import java.util.Vector;

/**
  * Eine ADIS-Abfrage: "QN" + Entität + Items (wie eine Definitionszeile), optional gefolgt
  * von einer V-Zeile mit Bedingungswerten je Item (leer = keine Bedingung). Sie wird als
  * Retrieve "RS" gesendet. In einem Abfrageblock stehen die Teile der Abfragen durch ','
  * getrennt hintereinander.
  */
public class HitAdisQuery {

    private HitAdisLine	objThisZeile;
    /**
     * Stays false unless a V line with conditions follows the Q line.
     */
    private boolean	blnThisMitWerten = false;

    HitAdisQuery (HitAdisLine objpZeile) {
	objThisZeile = objpZeile;
    }

    /** Übernimmt die Bedingungswerte aus einer V-Zeile */
    void voidSetBedingungen (String strpWertezeile) throws HitException {
	objThisZeile.voidSetWerte (strpWertezeile);
	blnThisMitWerten = true;
    }

    public String strGetAction () {
	// Retrieve is always "RS", for a single query and for a block alike.
	return "RS";
    }

    public String strGetAction (Vector objpBlock) {
	return "RS";
    }

    /** Die Entität als HIT-Meldung */
    public String strGetDDE () {
	return objThisZeile.strGetDDE ();
    }

    /** Die Entitäten des Blocks, durch ',' getrennt */
    public String strGetDDE (Vector objpBlock) {
	StringBuffer objBuf = new StringBuffer ();
	for (int i = 0; i < objpBlock.size (); i++)
	    objBuf.append (i > 0 ? "," : "").append (((HitAdisQuery) objpBlock.elementAt (i)).strGetDDE ());
	return objBuf.toString ();
    }

    /** Die Entität so, wie die HIT-Zentrale sie in der Antwort nennt (ohne führende Nullen, wie strGetDDE) */
    public String strGetDDEcompressed () {
	return strGetDDE ();
    }

    /** Die abgefragten Items als HIT-Feldnamen (';'-getrennt) */
    public String strBuildHitObjects () {
	return objThisZeile.strBuildHitObjectOhneMeldung ();
    }

    /** Die Items aller Abfragen des Blocks, je Abfrage durch ',' getrennt */
    public String strBuildHitObjects (Vector objpBlock) {
	StringBuffer objBuf = new StringBuffer ();
	for (int i = 0; i < objpBlock.size (); i++)
	    objBuf.append (i > 0 ? "," : "").append (((HitAdisQuery) objpBlock.elementAt (i)).strBuildHitObjects ());
	return objBuf.toString ();
    }

    /**
      * Die Bedingungen als Tripel "Item;EQ;Wert" für jeden nicht leeren Wert der V-Zeile,
      * mit ";AND;" verbunden; leer ohne Bedingung.
      */
    public String strBuildHitData () {
	// Items and values come from the same definition line, so index j matches in both.
	String[] astrItems = strBuildHitObjects ().split (";");
	String[] astrWerte = objThisZeile.astrGetWerte ();
	StringBuffer objBuf = new StringBuffer ();
	for (int j = 0; j < astrItems.length; j++)
	    if (astrWerte[j].length () > 0)
		objBuf.append (objBuf.length () > 0 ? ";AND;" : "").append (astrItems[j]).append (";EQ;").append (HitHelpers.sstrHexQuote (astrWerte[j]));
	return objBuf.toString ();
    }

    /** Die Bedingungen aller Abfragen des Blocks (wie strBuildHitData), je Abfrage durch ',' getrennt */
    public String strBuildHitData3 (Vector objpBlock) {
	StringBuffer objBuf = new StringBuffer ();
	for (int i = 0; i < objpBlock.size (); i++)
	    objBuf.append (i > 0 ? "," : "").append (((HitAdisQuery) objpBlock.elementAt (i)).strBuildHitData ());
	return objBuf.toString ();
    }

    /** Die Abfrage als Zeile mit Art 'Q' und Status chrpStatus */
    public String strBuildAdisRetrieve (char chrpStatus) {
	return objThisZeile.strBuildAdisLine ('Q', chrpStatus);
    }

    /** Die Bedingungszeile (V), null ohne */
    String strBuildAdisWerte () {
	// Returns null when the query had no V line, so nothing extra is written for it.
	return blnThisMitWerten ? objThisZeile.strBuildAdisLine () : null;
    }

    /** Ein leerer Eintrag mit der Definition der Abfrage, zum Füllen mit einer Antwortzeile */
    public HitAdisLine objCloneRetrieve () throws HitException {
	return objThisZeile.objCloneDefinition ();
    }
}
