package OblaLor;

import java.util.Vector;

/**
 *	Erweiterte Eingabe einer Suchbedingung fuer eine Spalte: Liste (durch Komma getrennt) von Einzelwerten,
 *	Grenzen und Bereichen. Liefert die normierte Eingabe, die SQL-Bedingung mit ? und deren Werte sowie den Umfang.
 */
public class ExtendedInput
{
	public String strThisFldName;
	public int intThisFormat;
	private String strThisLabel;
	private String strThisCodeset;
	/** RangePart je Listenelement der letzten Normierung */
	private Vector objThisTeile = new Vector();

	/** 
	 *	@param strFldName Spaltenname
	 *	@param strLabel Name fuer Fehlermeldungen, null = Spaltenname
	 *	@param intFormat Typ wie bei InputCooking.sobjGetRangePart
	 *	@param strCodeset Codeset bzw. "&lt;BNR&gt;", "&lt;LOM&gt;", null ohne
	 */
	public ExtendedInput(String strFldName, String strLabel, int intFormat, String strCodeset)
	{
		strThisFldName = strFldName;
		strThisLabel = strLabel;
		intThisFormat = intFormat;
		strThisCodeset = strCodeset;
	}

	/** 
	 *	Zerlegt die Eingabe an Kommas ausserhalb von Anfuehrungszeichen; nicht bei Dezimalzahlen (Dezimalkomma)
	 */
	private String[] astrListe(String strInput)
	{
		boolean blnDezimal = ( intThisFormat == 1 || intThisFormat == 8 || intThisFormat == 9 )
			&& ! "<BNR>".equalsIgnoreCase(strThisCodeset) && ! "<LOM>".equalsIgnoreCase(strThisCodeset);
		if ( strInput == null || blnDezimal ) return new String[] { strInput };
		
		Vector objListe = new Vector();
		char charQuote = '\0';
		int intStart = 0;
		for ( int i=0; i <= strInput.length(); i++ ) 
		{
			char charAkt = ( i < strInput.length() ? strInput.charAt(i) : ',' );
			if ( charQuote != '\0' && i < strInput.length() ) 
			{
				if ( charAkt == charQuote ) charQuote = '\0';
			}
			else if ( charAkt == '\'' || charAkt == '"' ) 
			{
				charQuote = charAkt;
			}
			else if ( charAkt == ',' ) 
			{
				objListe.addElement(HitHelpers.sstrTrimOnlyBlanks(strInput.substring(intStart, i)));
				intStart = i + 1;
			}
		}
		String[] astrListe = new String[objListe.size()];
		objListe.copyInto(astrListe);
		return astrListe;
	}

	/** 
	 *	Normiert die Eingabe, z.B. "ab 1 bis kleiner 9" zu "&gt;= 1 - &lt; 9"; leer, NULL, LEER, %-- zu "\u0000" (IS NULL)
	 *	@param blnKurz Kurzform (BNR-Nummernanfang als "09 177 *" statt als Bereich)
	 *	@param blnNd6 ohne Wirkung
	 *	@throws HitException bei falscher Eingabe
	 */
	public String strGetNormiert(String strInput, boolean blnKurz, boolean blnNd6) throws HitException
	{
		objThisTeile = new Vector();
		String[] astrListe = astrListe(strInput);
		StringBuffer sbNorm = new StringBuffer();
		for ( int i=0; i < astrListe.length; i++ ) 
		{
			RangePart objTeil = InputCooking.sobjGetRangePart(intThisFormat, astrListe[i], strThisFldName, strThisLabel, strThisCodeset, '\'');
			objThisTeile.addElement(objTeil);
			if ( i > 0 ) sbNorm.append(" , ");
			sbNorm.append(objTeil.strToString(blnKurz, blnNd6));
		}
		return sbNorm.toString();
	}

	/** SQL-Bedingung der letzten Normierung mit ? fuer die Werte aus objGetVectParmVal */
	public String strGetSqlPartWithMarker()
	{
		if ( objThisTeile.size() == 1 ) return ((RangePart) objThisTeile.elementAt(0)).strGetSqlPartWithMarker();
		StringBuffer sbSql = new StringBuffer("(");
		for ( int i=0; i < objThisTeile.size(); i++ ) 
		{
			if ( i > 0 ) sbSql.append(" or ");
			sbSql.append(((RangePart) objThisTeile.elementAt(i)).strGetSqlPartWithMarker());
		}
		return sbSql.append(")").toString();
	}

	/** Werte (String) zu den ? der SQL-Bedingung */
	public Vector objGetVectParmVal()
	{
		Vector objVect = new Vector();
		for ( int i=0; i < objThisTeile.size(); i++ ) 
		{
			((RangePart) objThisTeile.elementAt(i)).voidAddParmVal(objVect);
		}
		return objVect;
	}

	/** Anzahl der Listenelemente */
	public int intGetComplexity()
	{
		return objThisTeile.size();
	}

	/** Anzahl der moeglichen Werte (Summe der Listenelemente), -1 wenn eine Grenze offen ist oder bei Text-Bereichen */
	public long lngGetUmfang()
	{
		long lngUmfang = 0;
		for ( int i=0; i < objThisTeile.size(); i++ ) 
		{
			long lngTeil = ((RangePart) objThisTeile.elementAt(i)).lngGetUmfang();
			if ( lngTeil < 0 ) return -1;
			lngUmfang += lngTeil;
		}
		return lngUmfang;
	}

	/** 
	 *	[0] kleinste Untergrenze, [1] groesste Obergrenze (Werte wie objGetVectParmVal, null wenn offen)
	 *	@return null ohne Listenelemente
	 */
	public Vector objGetVectKompMinUgMaxOg()
	{
		if ( objThisTeile.size() == 0 ) return null;
		String strMinUg = null, strMaxOg = null;
		for ( int i=0; i < objThisTeile.size(); i++ ) 
		{
			RangePart objTeil = (RangePart) objThisTeile.elementAt(i);
			String strUg = objTeil.strGetUg(), strOg = objTeil.strGetOg();
			if ( i == 0 || ( strMinUg != null && ( strUg == null || objTeil.intVergleiche(strUg, strMinUg) < 0 ) ) ) strMinUg = strUg;
			if ( i == 0 || ( strMaxOg != null && ( strOg == null || objTeil.intVergleiche(strOg, strMaxOg) > 0 ) ) ) strMaxOg = strOg;
		}
		Vector objVect = new Vector();
		objVect.addElement(strMinUg);
		objVect.addElement(strMaxOg);
		return objVect;
	}
}
