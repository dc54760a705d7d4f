/*
 * Wraps a DraveVexSocket built from the shared HitTestAlt.sobjHitTestParms and sends records to
 * the server. Each send returns a HitAntwortListe whose highest Schwere decides the result: -99
 * means no answer, values above 3 abort, and anything else is printed and accepted.
 * voidTransferRecordByLine sends the content once, while voidTransferRecordByField sends one value
 * per column and then a closing command ending in /E. After voidClose the socket is null, so no
 * transfer may follow.
 */
package DraveVex;

import OblaLor.CsvTokenizer;
import OblaLor.HitAntwortListe;
import OblaLor.HitException;

/*	die privaten Elemente
 *	objThisDraveVexSocket	die Verbindung zur Hit-Zentralen Objekt
 */
class HzTestAlt
{	private DraveVexSocket objThisDraveVexSocket = null;
	/**
	 * Connects with argument 1; a negative maximum Schwere counts as no reply and anything above 1
	 * as a failed connect with the answers in the message, so only 0 or 1 lets construction
	 * finish.
	 */
	public HzTestAlt()
		throws Exception 
	{	objThisDraveVexSocket = new DraveVexSocket(HitTestAlt.sobjHitTestParms);

		HitAntwortListe objAntwortListe = objThisDraveVexSocket.objOpenConnection( 1);

		int intAntwortSchwere = objAntwortListe.intGetMaxSchwere();
		if (intAntwortSchwere < 0)
		{	throw new HitException(3, "Primary-HIT-Server gibt keine Antwort, Secondary wird hier nicht unterstützt");
		}
		if (intAntwortSchwere > 1)
		{	throw new HitException(3,"Fehler bei Verbindungsaufbau mit Primary-HIT-Server.\r\n"+objAntwortListe.toStringWithNewline(false));
		}
	}

	public final void voidClose()
	{	if (objThisDraveVexSocket != null) 
		{	objThisDraveVexSocket.voidCloseConnection();
			// Clearing the field makes a second voidClose do nothing.
			objThisDraveVexSocket = null;
		}
	}

	public final void voidTransferRecordByLine( String strBefehl, String strTabelle, String strSpalte, String strInhalt, String strExtra)
		throws HitException
	{
		// Table and columns are joined with '/', e.g. TAB and A give TAB/A, or TAB/ when the
		// columns are empty.
		HitAntwortListe objAntwortListe = objThisDraveVexSocket.objTransferString( 0,strBefehl, strTabelle+"/"+strSpalte, strInhalt, strExtra);
		int intAntwortSchwere = objAntwortListe.intGetMaxSchwere();

		System.out.println("ENDE - SCHWERE:"+intAntwortSchwere);
		// The answer details go to standard error and the severity to standard output.
		System.err.println(objAntwortListe.toStringWithNewline(false));
		if (intAntwortSchwere == -99)
		{	throw new HitException(4, "HIT-Zentrale gibt keine Antwort auf Transfer-String");
		}
		// Severities from 2 to 3 pass after printing; only values above 3 abort.
		if (intAntwortSchwere > 3)
		{	throw new HitException(4, "Abbruch beim Transfer-String zur HIT-Zentrale, Details siehe LOG-File.");
		}
	}

	public final void voidTransferRecordByField( String strBefehl, String strTabelle, String strSpalten,String strInhalt, String strExtra)
		throws HitException
	{
		int intIndex;
		// Columns and values are split with CsvTokenizer's default separator and paired by
		// position, and the column count alone decides how many values are read.
		CsvTokenizer objSpalten = new CsvTokenizer(strSpalten);
		CsvTokenizer objInhalt  = new CsvTokenizer(strInhalt);

		String strSpalte;
		String strWert;

		// Starts at -99, but every path overwrites it before it is checked.
		int intAntwortSchwere = -99;

		int intAnzahlSpalten = objSpalten.intCountTokens();
		for( intIndex = 0;intIndex<intAnzahlSpalten;intIndex++)
		{	
			strSpalte = objSpalten.strNextToken();
			strWert   = objInhalt.strNextToken();

			HitAntwortListe objAntwortListe = objThisDraveVexSocket.objTransferString( 0,strBefehl, strTabelle+"/"+strSpalte, strWert, strExtra);
			intAntwortSchwere = objAntwortListe.intGetMaxSchwere();

			System.out.println("SPALTE:"+intIndex+" SCHWERE:"+intAntwortSchwere);
			System.err.println(objAntwortListe.toStringWithNewline(false));
			if (intAntwortSchwere == -99)
			{	throw new HitException(4, "HIT-Zentrale gibt keine Antwort auf Transfer-String");
			}
			if (intAntwortSchwere > 3)
			{	throw new HitException(4, "Abbruch beim Transfer-String zur HIT-Zentrale, Details siehe LOG-File.");
			}
		}

		// Sent after all columns, even when there are none, e.g. BF/E with TAB/ and empty content.
		HitAntwortListe objEndeListe = objThisDraveVexSocket.objTransferString( 0,strBefehl+"/E", strTabelle+"/", "", strExtra);
		intAntwortSchwere = objEndeListe.intGetMaxSchwere();
		System.out.println("ENDE - SCHWERE:"+intAntwortSchwere);
		System.err.println(objEndeListe.toStringWithNewline(false));
		if (intAntwortSchwere == -99)
		{	throw new HitException(4, "HIT-Zentrale gibt keine Antwort auf Transfer-String");
		}
		if (intAntwortSchwere > 3)
		{	throw new HitException(4, "Abbruch beim Transfer-String zur HIT-Zentrale, Details siehe LOG-File.");
		}
	}
}
