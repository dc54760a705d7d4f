package OblaLor;

import java.math.BigDecimal;

/**
 *	Zerspaltet Eingabevektoren. Die ermittelten Teile haben das korrekte Format aber sind noch nicht auf Codes gemappt, das erfolgt spaeter!
 */
public class InputCooking {

/** 
 *	Codiert einen String in RangePart Objekte. Dies betrifft i.a. die Datenbank Spalten ALLE [SDILNTX].
 *	@param	sintScopeIndicator	Typ: Text = 0 bzw. 10, Dezimal = 1, 8, 9, Ganzzahl = 2, 3, 7, Zeit = 4, Datum = 5, Zeitstempel = 6
 *	@param	strWert Einzel-Wert oder Bereich
 *	@param	strName Name
 *	@param	strLabel Name zur Ausgabe, arbeitet nur mit Eingaben zusammen
 *	@param	strFormat Zusatz-Information: LOM, BNR
 *	@param	charDefaultQuote Vorgegebenes Anfuehrungszeichen; nur bei '\0' wird ein Operand direkt vor einem Operator abgetrennt
 *	@return RangePart Objekt
 */
	public static final RangePart sobjGetRangePart(int sintScopeIndicator, 
						String strWert, String strName, String strLabel, String strFormat, char charDefaultQuote)
			throws HitException
	{
		RangePart theRangePart = null;		// return value
		int sintWertLen = (strWert == null ? -1 : strWert.length());
		StringBuffer sbTemp = null;			// workspace for each token
		int sintPart = -1;
		int sintCharClass = -1;
		char charActual;
		int sintQuoting = 1;
		boolean blnLom=false, blnBnr=false;
		char charTokenQuote = '\0';
		
		// nix zu tun
		if ( sintWertLen == 0 && ( sintScopeIndicator == 0 || sintScopeIndicator == 10 ) ) 
		{
			// Empty text yields an operand holding the empty string: it is coded as '' and
			// displayed as ''. This differs from the null element below.
			theRangePart = sobjRangePartProcessToken(new StringBuffer(0), sintScopeIndicator, strWert, strName, strLabel, null, theRangePart, sintQuoting, false, '\0');
		}
		// Eingabe fehlt oder nur "LEER", "NULL", "%--" --> Objekt mit einem Element liefern
		else if ( sintWertLen == -1 || sintWertLen == 0 || (sintWertLen==1 && strWert.charAt(0)=='\0') || // <- falls hex 00 als Eingabe
			(sintWertLen==4 && (strWert.equalsIgnoreCase("LEER") || strWert.equalsIgnoreCase("NULL"))) ||
			(sintWertLen==3 && strWert.equalsIgnoreCase("%--")) ) 
		{
			// A null buffer makes the element's value and display form null for any scope. The
			// same applies to empty input for non-text scopes.
			theRangePart = sobjRangePartProcessToken (null, sintScopeIndicator, strWert, strName, strLabel, null, theRangePart, sintQuoting, false, '\0');						
		}
		else 
		{
			// One buffer serves every token, and sobjRangePartProcessToken empties it after each
			// stored token.
			sbTemp = new StringBuffer(sintWertLen);
			switch ( sintScopeIndicator ) 
			{
				case  0 :
				case 10 : 
				{
					// letzte Anfuehrungszeichen: danach beginnt kein Operand mehr in Quotes
					int sintLastAphostroph = strWert.lastIndexOf('\'');
					// Only an unquoted character after both last quotes can start an unquoted
					// operand (see the test below).
					int sintLastDquote = strWert.lastIndexOf('"');
					
					for ( int sintWert=0; sintWert < sintWertLen; sintWert ++ ) 
					{
						charActual = strWert.charAt(sintWert);
						int sintOpKurz = RangeOperatorLookup.sintGetOpKurz(charActual);
						
						// Operator direkt nach dem ersten Operanden
						if ( sintOpKurz > 0 && theRangePart == null && sbTemp.length() > 0
							&& RangeOperatorLookup.sintGetOpKurz(sbTemp.toString()) == 0 && charDefaultQuote == '\0' && charTokenQuote == '\0' )
						{
							// This applies only before the first token is stored, only without a
							// default quote, and only while the buffer holds no operator. The
							// buffered operand is stored trimmed as kv 1, and the operator
							// character starts a new operator part.
							if ( sbTemp.length() > 0 )
								theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, 1, true, charTokenQuote);
							
							sintPart = 0;
							sbTemp.append(charActual);
						}
						else 
						{
							switch ( sintPart ) 
							{
								// Operator
								case -1 :
								case 0 :
									if ( charActual != '\'' && charActual != '"' ) 
									{
										if ( sintOpKurz == 0 && RangeOperatorLookup.sintGetOpKurz(sbTemp.toString()) > 0 ) 
										{
											// The operator is complete once a non-operator
											// character follows. A non-blank character stores it
											// as kv 0 and starts an unquoted operand. Blanks
											// between operator and operand are dropped.
											if ( charActual != ' ' ) 
											{
												// close old part
												if ( sbTemp.length() > 0 )
													theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, 0, true, charTokenQuote);
												
												charTokenQuote = '\0';
												sintPart = 1;
												sbTemp.append(charActual);
											}
											break;
										}
										
										if ( charActual != ' ' && sintOpKurz <= 0 && sintLastAphostroph < sintWert && sintLastDquote < sintWert ) 
										{
											charTokenQuote = '\0';
											sintPart = 1;
										}
										else 
										{
											sintPart = 0;
										}
										sbTemp.append(charActual);
										break;
									}
									
									// Beginn eines Operanden in Quotes
									if ( sbTemp.length() > 0 )
										theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, 0, true, charTokenQuote);
									
									// An opening quote stores any pending operator. Only the same
									// quote character can end this operand, so the other quote
									// kind is kept as text.
									charTokenQuote = charActual;
									sintPart = 1;
									break;
								
								// Operand
								case 1 :
									if ( charActual == charTokenQuote ) 
									{
										// verdoppeltes Anfuehrungszeichen
										if ( sintWert + 1 < sintWertLen && strWert.charAt(sintWert + 1) == charTokenQuote ) 
										{
											// A doubled quote inside a quoted operand yields one
											// literal quote, and the second one is skipped.
											// Example: 'O''Hara' stores O'Hara.
											sbTemp.append(charActual);
											sintWert++;
											break;
										}
										
										// Ende des Operanden in Quotes
										if ( sbTemp != null )
											theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, 1, false, charTokenQuote);
										
										sintPart = 0;
										break;
									}
									
									if ( charTokenQuote == '\0' && sintOpKurz > 0 ) 
									{
										// close old part
										if ( sbTemp.length() > 0 )
											theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, 1, true, charTokenQuote);
										
										sbTemp.append(charActual);
										sintPart = 0;
										break;
									}
									
									sbTemp.append(charActual);
									break;
								
								default :
									throw new HitException("sobjGetVectRangePart: wrong state");
							}
						}
					}	// for -- chars Schleife
					
					// close final part
					if ( sbTemp.length() > 0 )
						theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, sintPart, true, charTokenQuote);
					
					break;
				}
				
				case  1 :
				case  2 :
				case  3 :
				case  7 :
					if ( strFormat != null && strFormat.length() > 0 ) 
					{
						// The format is read only for scopes 1, 2, 3 and 7. It must match "<BNR>"
						// or "<LOM>" including the brackets, ignoring case.
						blnBnr = strFormat.equalsIgnoreCase("<BNR>");
						blnLom = strFormat.equalsIgnoreCase("<LOM>");
					}
					// kein break
				case  4 :		// Zeit
				case  5 :		// Datum
				case  6 :		// Zeitstempel
					switch ( sintScopeIndicator ) 
					{
						case 4 :
						case 5 :
						case 6 :
							// ersetze Konstanten
							strWert = HitReplaceMakros.sstrReplaceConstants(strWert, sintScopeIndicator);
							// Constant replacement can change the length, and the loop below uses
							// sintWertLen.
							sintWertLen = strWert.length();
							break;
						default :
							break;
					}
					// kein break
				case  8 :
				case  9 :
					// Codierung der einzelnen Objekte
					for ( int sintWert=0; sintWert < sintWertLen; sintWert ++ ) 
					{
						charActual = strWert.charAt(sintWert);
						int sintUseChar;		// 1 = Zeichen wird uebernommen
						// sintCharClass ergibt, ob der ACTUAL-Teil zum OPERATOR oder OPERAND gehört
						// sowie, ob ACTUAL Char verwendet wird (es handelt sich ja idR um eine Art Tokenizer)
						switch ( charActual ) 
						{
							case ' ' :
							case '*' :
								if ( ! blnLom && ! blnBnr ) 
								{
									sintCharClass = 0;		// prueft: ACTUAL X.
									sintUseChar = 1;
									break;
								}
								// bei LOM/BNR nur innerhalb eines Operators uebernehmen
								sintUseChar = ( sintCharClass == 0 ? 1 : 0 );
								break;
							
							case ',' :
							case '.' :
								switch ( sintScopeIndicator ) 
								{
									case 2:
									case 3:
									case 7:
										// A comma or point ends the number for integer scopes 2, 3
										// and 7. For the other scopes it belongs to the number.
										sintCharClass = 0;		// prueft: ACTUAL X.
										break;
									
									default :
										sintCharClass = 1;		// prueft: Z.9
										break;
								}
								sintUseChar = 1;
								break;
							
							case '/' :
							case ':' :
								switch ( sintScopeIndicator ) 
								{
									case 4: 				// Zeit
									case 5: 				// Datum
									case 6: 				// Zeitstempel
										// Only time, date and timestamp take '/' and ':' inside an
										// operand.
										sintCharClass = 1;		// prueft: Z.9
										break;
									
									default :
										sintCharClass = 0;		// prueft: ACTUAL X.
										break;
								}
								sintUseChar = 1;
								break;
							
							case '<' :
							case '=' :
							case '>' :
							case '[' :
							case ']' :
							case '\u00c4' :
							case '\u00d6' :
							case '\u00dc' :
							case '\u00df' :
							case '\u00e4' :
							case '\u00f6' :
							case '\u00fc' :
								sintCharClass = 0;		// prueft: ACTUAL X.
								sintUseChar = 1;
								break;
							
							default :
								if ( HitAlpha.sblnIsChar26(charActual) ) 
								{
									sintCharClass = 0;	// = Spezialzeichen
									sintUseChar = 1;
					
									// ist LOM, Zzls Z,E mit Daten?
									if ( blnLom 
									&& sintWert < sintWertLen - 5
									&& ( 
											// START: ohne vorangegangenes Zeichen
											(
												sintPart != 1 
												&&	
												( sintWert==0 || ! HitAlpha.sblnIsChar30( strWert.charAt(sintWert-1) ) )				
												&& 	( HitAlpha.sstrLomStaatAlpha2Num( charActual, strWert.charAt(sintWert+1) ) != null )	
												&&	( ! HitAlpha.sblnIsChar30( strWert.charAt(sintWert+2) ) )					
											)
			
											||	
											// INMITTEN: mit vorangegangenem Zeichen
											(
												// INMITTEN: schon verwendetes Zeichen
												sintPart == 1 
												&&	( sbTemp.length() > 0 )			
												&& 	(sintWert > 0 ) 	
												&& 	( sbTemp.charAt(sbTemp.length()-1) == strWert.charAt(sintWert-1) )				
												// nun auch nur, wenn Rest gueltiges LOM ist
												&&	( HitAlpha.sstrLomStaatAlpha2Num ( strWert.charAt(sintWert-1), charActual) != null )	
												&&	( ! HitAlpha.sblnIsChar30( strWert.charAt(sintWert+1) ) )					
											)
									) 
									)
									{
										// Letters are operator class by default. For LOM, a letter
										// pair accepted by sstrLomStaatAlpha2Num becomes operand
										// class. The pair must not be glued to sblnIsChar30
										// characters on either side. It must also be followed by
										// more than four characters, so an index of sintWertLen-6
										// is the last allowed start.
										sintCharClass = 1;	// = Operanden Zeichen
										sintUseChar = 1;
									}
								}
								else if ( '0' <= charActual && charActual <= '9' ) 
								{
									// Without LOM, a digit becomes operator class when a run of
									// digits and sblnIsChar30 characters connects it to an
									// sblnIsChar30 character. Each scan stops at the first such
									// character or at any other character. With LOM, digits are
									// always operand class.
									boolean blnIsAlphaNum = false;
									
									// check for LOM
									if ( ! blnLom )
									{
										// check if alphanumeric
										int sintI;

										// back
										for ( sintI=sintWert-1; 
													sintI >= 0 
													&& ! blnIsAlphaNum 
													&& 	(
															HitAlpha.sblnIsChar30(strWert.charAt(sintI)) 
															||
															(
																('0' <= strWert.charAt(sintI)) 
																&&
																(strWert.charAt(sintI) <= '9')
															)
													);
												sintI--
										) 
										{
											blnIsAlphaNum = HitAlpha.sblnIsChar30(strWert.charAt(sintI));
										}

										// front
										for ( sintI=sintWert+1; 
													sintI < sintWertLen 
													&& ! blnIsAlphaNum 
													&& 	(
															HitAlpha.sblnIsChar30(strWert.charAt(sintI)) 
															||
															(
																('0' <= strWert.charAt(sintI)) 
																&&
																(strWert.charAt(sintI) <= '9')
															)
													);
												sintI++
										) 
										{
											blnIsAlphaNum = HitAlpha.sblnIsChar30(strWert.charAt(sintI));
										}
									}	// if ( ! blnLom )

									if ( blnIsAlphaNum )
									{
										sintCharClass = 0;		// prueft: ACTUAL X.
									} 
									else 
									{
										sintCharClass = 1;		// prueft: Z.9
									}
									sintUseChar = 1;
								}
								else 
								{
									sintCharClass = 0;		// prueft: ACTUAL X.
									sintUseChar = 1;
								}
								break;
							}	// switch ( charActual )
					
						// Jetzt: 
						//	a) code charActual
						//	b) ermittle Teil
						switch ( sintPart ) 
						{
							// Operator
							case 0 :
							case -1 :
								// Operator state: an operand character stores the buffered
								// operator as kv 0 and starts an operand. State -1 (nothing stored
								// yet) behaves like an operator.
								if ( sintCharClass == 1 ) 		// ACTUAL Z.9
								{
									// close old part
									if ( sbTemp.length() > 0 )
										theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, 0, true, charTokenQuote);
									
									sintPart = 1;
									if ( sintUseChar != 0 )
										sbTemp.append(charActual);
									break;
								}
								if ( sintCharClass == 0 ) 		// ACTUAL X.
								{
									sintPart = 0;
									if ( sintUseChar != 0 )
										sbTemp.append(charActual);
								}
								break;
							
							// Operand
							case 1 :
								// Operand state: an operator character stores the operand trimmed
								// as kv 1 and switches back.
								if ( sintCharClass == 0 ) 		// ACTUAL X.
								{
									// close old part
									if ( sbTemp.length() > 0 )
										theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, 1, true, charTokenQuote);

									sintPart = 0;
									if ( sintUseChar != 0 )
										sbTemp.append(charActual);
									break;
								}
								if ( sintCharClass == 1 && sintUseChar != 0 ) 		// ACTUAL Z.9
								{
									sbTemp.append(charActual);
								}
								break;
							
							default :
								throw new HitException("sobjGetVectRangePart: wrong state");
						}																													
					}	// for -- chars Schleife

					// close final part
					if ( sbTemp.length() > 0 )
						theRangePart = sobjRangePartProcessToken(sbTemp, sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart, sintPart, true, charTokenQuote);
				
					break;
			
				default :
						// Any other scope indicator stores nothing, so the exception below is
						// thrown.
						break;
			}	// switch ( sintScopeIndicator ) 
		}
		if ( theRangePart != null ) 
		{
			try {
				svoidRangePartProcessFinal (sintScopeIndicator, strWert, strName, strLabel, strFormat, theRangePart);
			}
			catch (HitException hidException) {
				throw hidException;
			}
		}
		if ( theRangePart == null ) 
		{
			// A null result means no token was stored. A lone "'" is one example: the quote is
			// never appended, so the buffer stays empty.
			throw new HitException("Fehler bei "+strLabel+", falsche Syntax Wert="+strWert);
		}
		return theRangePart;
	}

	/** 
	 *	Hilfsfunktion: codiert Wert, speichert ihn im RangePart und reset der String Variable sbTemp
	 *	@param	sbTemp	String buffer containing one token
	 *	@param	sintScopeIndicator	Typ-Indikator wie bei sobjGetRangePart
	 *	@param	allWerte Source for sbTemp
	 *	@param	strSpaltenName Name
	 *	@param	strSpaltenNameLabel Name zur Ausgabe
	 *	@param	strFormat Zusatz-Information: LOM, BNR
	 *	@param	theRangePart Ergebnis, wird bei null angelegt
	 *	@param	kv Indikator, was verwendet wird: 0 Operator, 1 Operand
	 *	@param	blnDoTrim
	 *	@param	charTokenQuote
	 *	@return rangePart Objekt
	 */
	private static RangePart sobjRangePartProcessToken (
			StringBuffer sbTemp, int sintScopeIndicator, 
			String allWerte, String strSpaltenName, String strSpaltenNameLabel, String strFormat, 
			RangePart theRangePart, int kv, boolean blnDoTrim, char charTokenQuote
	)
		throws HitException
	{
		String strTemp = null;
		if ( sbTemp != null ) 
		{
			strTemp = sbTemp.toString();
			if ( blnDoTrim ) strTemp = strTemp.trim();
		}
		
		if ( strSpaltenNameLabel == null ) strSpaltenNameLabel = strSpaltenName;
		
		// allokiere RangePart
		if ( theRangePart == null ) 
		{
			// The RangePart is created on the first stored token, together with the whole input.
			theRangePart = new RangePart(sintScopeIndicator, allWerte, strSpaltenName, strSpaltenNameLabel, strFormat);
		}
		
		int[] kvs = new int[1];
		kvs[0] = kv;
		
		String[] aTemps = new String [1];
		aTemps[0] = null;
		String[] aTemps2 = new String [1];
		aTemps2[0] = null;
		
		// special processing for LEER, NULL
		if ( strTemp == null ) 
		{
			aTemps[0] = strTemp;
			aTemps2[0] = strTemp;
		}
		else 
		{
			// Z --> 9.9
			if ( kv == 1 ) 
			{
				// codiere Operand
				String strOperand = sstrCookSqlAlleNachCodesetUndName(sintScopeIndicator, strTemp, strSpaltenName, strFormat);
				
				// A null coding result rejects the operand. Operators (kv 0) bypass coding and are
				// stored as given.
				if ( strOperand == null ) 
				{
					throw new HitException("Fehler bei "+strSpaltenNameLabel+", falsche Syntax Wert="+strTemp);
				}
				
				else 
				{
					if ( strFormat != null && strFormat.equalsIgnoreCase("<LOM>"))
					{
						try {
							// Any exception falls back to the raw token for both forms.
							aTemps[0] = HitAlpha.strLomAlpha2Num(strTemp);
							aTemps2[0] = HitAlpha.strLomNum2Alpha(aTemps[0]);
						}
						catch (Exception hod) {
							aTemps[0] = strTemp;
							aTemps2[0] = strTemp;
						}
					}
					// BNR: x-Teil
					else if ( strFormat != null && strFormat.equalsIgnoreCase("<BNR>"))
					{
						try {
							aTemps[0] = HitAlpha.strBnrAlpha2Num(strTemp);
							aTemps2[0] = HitAlpha.strBnrNum2Alpha(aTemps[0]);
						}
						catch (HitException hod) {
							// forme um --> erzeuge Zusammensetzung aus min und max Bereich
							//	xxx/yy/000000000
							// --> xxx/yy/000000000 - xxx/yy/999999999
							
							// bnr bis Bereichgrenze (range) + padding 15 Stellen oben
							StringBuffer sbTemp2;
							String strUpper, strLower;
							
							// On a HitException, the prefix is padded to 15 characters into a
							// range "lower - upper". Example: a 5-character prefix P gives P plus
							// ten '0' as lower and P plus ten '9' as upper. A prefix of 15 or more
							// gets no padding.
							sbTemp2 = new StringBuffer(HitAlpha.strBnrAlpha2NumX(strTemp, true));
							int sintLen = sbTemp2.length();

							for ( int sintTemp = sintLen; 
									sintTemp < 15; 
									sintTemp++ 
							) 
							{
								sbTemp2.append('0');
							}
							strLower = sbTemp2.toString();
							
							// This cuts back to the unpadded prefix before padding with '9'.
							sbTemp2.setLength(sintLen);
							for ( int sintTemp = sintLen; 
									sintTemp < 15; 
									sintTemp++
							) 
							{
								sbTemp2.append('9');
							}
							strUpper = sbTemp2.toString();
							
							// The single element is replaced by three: operand, operator "-",
							// operand. They are passed in this order below.
							kvs = new int [3];
							kvs[0] = 1;
							kvs[1] = 0;
							kvs[2] = 1;

							aTemps = new String [3];
							aTemps[0] = strLower;
							aTemps[1] = "-";
							aTemps[2] = strUpper;

							aTemps2 = new String [3];
							aTemps2[0] = HitAlpha.strBnrNum2Alpha(strLower);
							aTemps2[1] = "-";
							aTemps2[2] = HitAlpha.strBnrNum2Alpha(strUpper);
						}
					}
					else 
					{
						aTemps[0] = strTemp;
						switch ( sintScopeIndicator ) 
						{
							case 0 :
							case 10:
								aTemps2[0] = sstrEnquoteIfNecessary(strTemp, charTokenQuote);
								break;
								
							case 4 : 		// Time
								aTemps2[0] = sstrCookExternTime(strTemp);
								break;
			
							case 5 : 		// Date
								aTemps2[0] = sstrCookExternDate(strTemp);
								break;
								
							case 6 : 		// Timestamp
								aTemps2[0] = sstrCookExternTimestamp(strTemp);
								break;
								
							default :
								aTemps2[0] = strTemp;
								break;
						}
					}
				}
			} 
			else 
			{
				aTemps[0] = strTemp;
				aTemps2[0] = strTemp;
			}
		}
		
		// add the token
		try {
			for ( int sintTemp=0; sintTemp < kvs.length; sintTemp++ ) 
			{
				// A HitException from a token is rethrown with the column label in front.
				theRangePart.voidProcessToken (aTemps[sintTemp], aTemps2[sintTemp], kvs[sintTemp]);
			}
		}
		catch (HitException hod) {
			throw new HitException("Fehler bei "+strSpaltenNameLabel+", "+hod.toString());
		}
		
		// clean workspace
		if ( sbTemp != null ) 
		{
			// The buffer is emptied only after the token was stored without an exception.
			sbTemp.setLength(0);
		}
		
		return theRangePart;
	}

	/** 
	 *	Hilfsfunktion: schliesst den RangePart ab
	 */
	private static void svoidRangePartProcessFinal (int sintScopeIndicator, 
						String allWerte, String strSpaltenName, String strSpaltenNameLabel, String strFormat, RangePart theRangePart)
			throws HitException
	{
		if ( strSpaltenNameLabel == null ) strSpaltenNameLabel = strSpaltenName;
					
		// save the token
		try {
			theRangePart.voidProcessFinal ();
		}
		catch (HitException hod) {
			throw new HitException("Fehler bei "+strSpaltenNameLabel+", "+hod.toString());
		}
	}
	
	/** 
	 * This method codes an String-Value to be processed via SQL.
	 * <p>
	 * The following matters are of interest:
	 * <ul>
	 * <li>"'"s are doubled</li>
	 * <li>automatic date conversion</li>
	 * <li>Number-Checks via sstrTestNumberSyntax()</li>
	 * <li>LOM and BNR normalization</li>
	 * <li>Codeset Checks (for Buchstaben,Ziffern und "_")</li>
	 * </ul>
	 *
	 * @param sintScopeIndicator Typ-Indikator wie bei sobjGetRangePart
	 * @param aStrToken           zu pruefender Wert
	 * @param strSpaltenName codiere fuer Spalte mit Name
	 * @param strFormat              zusätzliches Mapping
	 * @return codierter Wert oder null bei Fehler
	 */
	public static final String sstrCookSqlAlleNachCodesetUndName (
			int sintScopeIndicator, 
			String aStrToken, 
			String strSpaltenName, 
			String strFormat
		) 
	{
		if ( aStrToken == null ) return null;
		
		String strCookedValue = null;
		
		switch ( sintScopeIndicator ) 
		{
			// exact text match
			case 10 :
			case 0 :
						if ( (strSpaltenName != null) && strSpaltenName.equalsIgnoreCase("LOM_E3") )
						{
							strCookedValue= sstrCookLomE3(aStrToken);
						}
						else if ( strSpaltenName != null && strSpaltenName.indexOf("SYS_NAME") > -1 )
						{
							strCookedValue= sstrCookNormName (aStrToken);
						}
						else if ( (strSpaltenName != null) && strSpaltenName.equalsIgnoreCase("S_LOM_KRS") )
						{
							strCookedValue= sstrCookLomBetriebSx (aStrToken, 1);
						}
						else if ( (strSpaltenName != null) && strSpaltenName.equalsIgnoreCase("SZ_LOM_KRS") )
						{
							strCookedValue= sstrCookLomBetriebSx (aStrToken, 2);
						}
						// keine Selektion ueber ZA_IV_EXT
						else if ( (strSpaltenName != null) && strSpaltenName.indexOf("ZA_IV_EXT") > -1 ) 
						{
							strCookedValue= null;
						}
						else strCookedValue= sstrCookSqlString (aStrToken, true);
						break;

			case  1 :
						// LOM zahlen
						if ( strFormat != null && strFormat.equalsIgnoreCase("<LOM>")) 
						{
							strCookedValue= sstrCookLomNumber (aStrToken);
						}
						
						// BNR zahlen
						else if ( strFormat != null && strFormat.equalsIgnoreCase("<BNR>")) 
						{
							strCookedValue= sstrCookBnrNumber (aStrToken);
						}
						else if ( strSpaltenName != null ) 
						{
							// The "SZ_LOMS_" prefix test must come before the "LOM" substring
							// test, which would match too. The column-name tests are
							// case-sensitive.
							if ( strSpaltenName.indexOf("SZ_LOMS_") == 0 ) 
							{
								strCookedValue= sstrCookLomIndividualSz(aStrToken);
							}
							else if ( strSpaltenName.indexOf("LOM") > -1 )
							{
								strCookedValue= sstrCookLomNumber (aStrToken);
							}
							else if ( strSpaltenName.indexOf("BNR15") > -1 )
							{
								strCookedValue= sstrCookBnrNumber (aStrToken);
							}
							else if ( strSpaltenName.indexOf("_BNR") > -1 )
							{
								strCookedValue= sstrCookBnrNumber (aStrToken);
							}
						}
						// If the specialised coding returns null, plain number coding is tried.
						if ( strCookedValue == null )
						{
							strCookedValue= sstrCookSqlNumber (sintScopeIndicator, aStrToken);
						}
						
						break;
			case  2 :
			case  3 :
			case  7 :
						if ( strSpaltenName != null && strSpaltenName.indexOf("ZA_SERIE") > -1 )
						{
							strCookedValue= sstrCookZaSerieNumber (aStrToken);
						}
						if ( strCookedValue == null )
						{
							strCookedValue= sstrCookSqlNumber (sintScopeIndicator, aStrToken);
						}
						// The code form is tried last, and only if a format is given.
						if ( strCookedValue == null )
						{
							strCookedValue= sstrCookSqlCode(aStrToken, strSpaltenName, strFormat);
						}
						break;
			case  4 :
						// Zeit
						strCookedValue= sstrCookSqlTime (aStrToken);
						break;
			case  5 :
						// Date
						strCookedValue= sstrCookSqlDate (aStrToken);
						break;
			case  6 :
						// Timestamp
						strCookedValue= sstrCookSqlTimestamp (aStrToken);
						break;
			case  8 :
			case  9 :
						strCookedValue= sstrCookSqlNumber (sintScopeIndicator, aStrToken);
						break;
			
			default :;
		}
		
		return strCookedValue; 
	}

	/** 
	 *	codiere Text als SQL-String in einfachen Anfuehrungszeichen
	 */
	public static final String sstrCookSqlString (String strToken, boolean blnDoubleQuotes)
	{
		int sintLen = strToken.length();
		
		// special processing for ""
		if ( sintLen == 0 ) 
		{
			return "\'\'";
		}
		// Beginnt: "' 
		else if ( strToken.charAt(0) == '\'' || strToken.charAt(0) == '"' ) 
		{
			// A token opening with a quote needs the same quote at its end. The quotes are
			// stripped and ' is doubled. Example: "a'b" becomes 'a''b'. A lone quote or a
			// mismatched end returns null.
			if ( (sintLen > 1) && (strToken.charAt(sintLen-1) == strToken.charAt(0)) ) 
			{
				String strToken2 = strToken.substring(1, sintLen-1);
				// Spezialbehandlung SINGLE QUOTE
				return "'" + HitHelpers.sstrTranslate(strToken2, "'", "''") + "'"; 
			} 
			else 
			{
				return null;
			}
		}
		else
		// Spezialbehandlung SINGLE QUOTE
		if ( blnDoubleQuotes ) 
		{
			return "'" + HitHelpers.sstrTranslate(strToken, "'", "''") + "'";
		}
		else // kein Double Quote
		{
			// No doubling here: the token is wrapped as it is.
			return "'" + strToken + "'";
		}
	}

	/** 
	 *	codiere LOM-E3 Objekt
	 */
	public static final String sstrCookLomE3 (String strToken)
	{
		// special processing for ""
		if ( strToken.length() == 0 || strToken.charAt(0) == '"' || strToken.charAt(0) == '\'' ) 
		{
			return sstrCookSqlString (strToken, false);
		}
		else 
		{
			String strCookedValue;

			try {
				if ( strToken.length() > 0 ) 
				{
					LomNumber x = new LomNumber();
					
					// A severity below 2 from LomCoder2 accepts the LOM. Otherwise, or on any
					// exception, LomE3 normalisation is tried.
					if (
						LomCoderErrors.sintGetFehlerSchwere(LomCoder2.sintEncodeLom (strToken, x, LomCoder2.scobjDateNoSerCheck)) 
							< 2
					) {
						strCookedValue = "'" + LomCoder2.sstrToString(x) + "'";
						return strCookedValue;
					}
				}
			} catch (Exception e) { }
			
			// try to create e3
			try {
					strCookedValue = "'" + 
							LomE3.sstrNormiereLomE3 (strToken) + "'";
			} catch (Exception hod) { 
				strCookedValue = null; 
			}

			return strCookedValue;
		}
	}

	/** 
	 *	codiere betriebsSx
	 */
	public static final String sstrCookLomBetriebSx (String strToken, int sintBetrieb)
	{
			// special processing for ""
			if ( strToken.length() == 0 ) 
			{
					return "\'\'";
			}
			else 
			{
				String strCookedValue= null;
				
				// Only 1 and 2 select a class; any other value returns null.
				if ( sintBetrieb == 1 ) 
				{
					LomSchweine tmp = LomSchweine.fuerBetrieb (strToken);

					if (tmp.istBetriebsLom ()) {
						strCookedValue = "'" +
							tmp.getNormalizedBetrieb () + "'";
						}
				}
				else if ( sintBetrieb == 2 ) 
				{
					LomSchafeZiegen tmp = LomSchafeZiegen.fuerBetrieb (strToken);

					if (tmp.istBetriebsLom ()) 
					{
						strCookedValue= "'" 
												+ tmp.getNormalizedBetrieb()
												+ "'";
					}
				}

				return strCookedValue;
			}
	}

	/** 
	 *	codiere Einzeltier-LOM Schafe/Ziegen
	 */
	public static final String sstrCookLomIndividualSz (String strToken)
	{
			// special processing for ""
			if ( strToken.length() == 0 ) return "''";
			else 
			{
				String strCookedValue = null;
				LomSchafeZiegen tmp = LomSchafeZiegen.fuerEinzeltier (strToken);

				if (tmp.istIndividualLom ()) {
					// Unlike the other LOM codings, this result is not wrapped in quotes.
					strCookedValue= tmp.getNormalizedIndividual();
				}

				return strCookedValue;
			}
	}

	/** 
	 *	codiere normierten Namen
	 */
	public static final String sstrCookNormName (String strToken)
	{
			// special processing for ""
			if ( strToken.length() == 0 ) return "''";
			else 
			{
				return "'" + NormName.sstrNamen2Norm("","", strToken, "") + "'";
			}
	}

	/** 
	 *	codiere Operand als Zahl entsprechend dem Typ
	 */
	public static final String sstrCookSqlNumber (int sintMode, String aStrToken) 
	{
		String strCookedValue = null; // if test fails
		
		try {
			if ( aStrToken.length() == 0 ) return null;
			
			// pruefe Syntax kommaminus oder exception
			String strValue = HitHelpers.sstrTestNumberSyntax (aStrToken, true, 0, 15, null);
			BigDecimal aBigDecimal = new BigDecimal (strValue);		// strips off any leading zeros
			// Values above scobj999999999999999 are rejected before any range check.
			if ( aBigDecimal.compareTo(HitConsts.scobj999999999999999) > 0 ) return null;
			
			// synthetisiere
			strCookedValue = aBigDecimal.toString();
			Long aLong;
			switch ( sintMode ) 
			{
				case 1 : // Dezimal
				case 8 :
						aBigDecimal.doubleValue();
						break;
		
				case 2 :
						// check for short range
						aLong= new Long(strCookedValue);
						if ( aLong.longValue() != aLong.shortValue() ) strCookedValue = null;
						break;
				
				case 3 :
						// check for int range
						aLong= new Long(strCookedValue);
						if ( aLong.longValue() != aLong.intValue() ) 
						{
							strCookedValue = null;
						}
						break;
				
				case 7 : // BOOLEAN
						aLong= new Long(strCookedValue);
						if ( (aLong.longValue() < 0L) || (aLong.longValue() > 1L) ) 
						{
							strCookedValue = null;
						}
						break;
				
				case 9 :
						aBigDecimal.floatValue();
						break;
				
				default :
						break;
			}
		} 
		catch (Exception e) 
		{
			strCookedValue= null;
		}
		
		return strCookedValue;
	}

	/** 
	 *	codiere Operand als Code, falls ein Format angegeben ist
	 */
	public static final String sstrCookSqlCode (String strToken, String strSpaltenName, String strFormat) 
	{
		String strCookedValue= null; // if test fails
		try {
			if ( strToken.length() == 0 ) 
			{
				return null;
			}
			
			// The token is trimmed after the empty test, so an all-blank token trims to "" and
			// fails the codeset check.
			strToken = strToken.trim();
			
			// zulaessig: A-Z, a-z, 0-9, _ und Umlaute
			if ( strFormat != null && strFormat.length() > 0 && blnMatchesEveryChar (strToken, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_\u00e4\u00f6\u00fc\u00df\u00c4\u00d6\u00dc") )
			{
				strCookedValue= strToken;
			} 
			else 
			{
				strCookedValue= null;
			}
		} 
		catch (Exception e) 
		{
			strCookedValue= null;
		}
		
		return strCookedValue;
	}

	/** 
	 *	LOM kuerzeln, gueltige LOM erzeugen
	 */
	public static final String sstrCookLomNumber (String strToken) 
	{
		String strCookedValue = null;
		
		// version mit String parsing
		try {
			if ( strToken.length() <= 0 ) return null;
			LomNumber x = new LomNumber();
			
			int sintRet= LomCoderErrors.sintGetFehlerSchwere(LomCoder2.sintEncodeLom (strToken, x, LomCoder2.scobjDateNoSerCheck));
			if ( sintRet >= 2 ) return null;
			strCookedValue= LomCoder2.sstrToString(x);
		} 
		catch (Exception e) 
		{
			strCookedValue= null;
		}
		
		return strCookedValue;
	}

	/** 
	 *	BNR kuerzeln, gueltige BNR erzeugen
	 */
	public static final String sstrCookBnrNumber (String strToken) 
	{
		String strCookedValue= null;
		
		// version mit String parsing
		try {
			if ( strToken.length() <= 0 ) return null;
			strCookedValue= HitHelpers.sstrTestBnrSyntax (strToken);
		} 
		catch (Exception e) 
		{
			strCookedValue= null;
		}
		
		return strCookedValue;
	}

	/** 
	 *	codiere ZA-Serie
	 */
	public static final String sstrCookZaSerieNumber (String strToken)
	{
		// only consonants BCDF GHJKL MNPQ RTVWXYZ
		return blnMatchesEveryChar (strToken, "BCDFGHJKLMNPQRTVWXYZbcdfghjklmnpqrtvwxyz") ? strToken : null;
	}

	/** 
	 *	Codiere Datum: Code's fuer <DATUM>
	 */
	public static final String sstrCookSqlDate (String strToken)
	{
			try 
			{
				// On any exception this returns null and the operand is rejected. The Extern
				// variants give the display form instead of the Db2 form.
				return HitSimpleDTS.sstrToDb2String(RangePart.sobjToDate(strToken));
			}
			catch (Exception e) 
			{
					return null;
			}
	}

	/** 
	 *	Codiere Datum: Code's fuer <DATUM>
	 */
	public static final String sstrCookExternDate (String strToken)
	{
			try 
			{
				return HitSimpleDTS.sstrToString(RangePart.sobjToDate(strToken));
			}
			catch (Exception e) 
			{
					return null;
			}
	}

	/** 
	 *	Codiere Zeit: Code's fuer <ZEITWERT>
	 */
	public static final String sstrCookSqlTime (String strToken)
	{
			try 
			{
				return HitSimpleDTS.sstrToDb2String (RangePart.sobjToTime(strToken));
			}
			catch (Exception e) 
			{
					return null;
			}
	}

	/** 
	 *	Codiere Zeit: Code's fuer <ZEITWERT>
	 */
	public static final String sstrCookExternTime (String strToken)
	{
			try 
			{
				return HitSimpleDTS.sstrToString (RangePart.sobjToTime(strToken));
			}
			catch (Exception e) 
			{
					return null;
			}
	}

	/** 
	 *	Codiere Zeitstempel
	 */
	public static final String sstrCookSqlTimestamp (String strToken)
	{
			try 
			{
				return HitSimpleDTS.sstrToDb2String (RangePart.sobjToTimestamp(strToken));
			}
			catch (Exception e) 
			{
					return null;
			}
	}

	/** 
	 *	Codiere Zeitstempel
	 */
	public static final String sstrCookExternTimestamp (String strToken)
	{
			try 
			{
				return HitSimpleDTS.sstrToString (RangePart.sobjToTimestamp(strToken));
			}
			catch (Exception e) 
			{
					return null;
			}
	}

	/**
	 *	Prueft, ob alle Zeichen des zu pruefenden Strings in einem Codeset enthalten sind. 
	 *	<br>
	 *	Es wird vorausgesetzt,
	 *	<li>dass codeset gesetzt ist.</li>
	 *	<li>dass toCheck gesetzt und > 0 ist, sonst false.</li>
	 *	<p>
	 *	Test: <code>"hallo" mit codeset "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_äöüßÄÖÜ"</code>
	 *
	 *	@param toCheck zu pruefender String
	 *	@param codeset zu pruefende Zeichen
	 *	@return true bei Uebereinstimmung
	 */
	public static boolean blnMatchesEveryChar (String toCheck, String codeset)
	{
		if ( codeset == null) 
			throw new IllegalArgumentException ("Zeichenkette mit zul\u00e4ssigen Zeichen fehlt.");
		
		if ( toCheck == null ) 
			return false;
		
		// An empty string never matches, even though every one of its characters is in the
		// codeset.
		if ( toCheck.length() == 0 ) 
			return false;

		for ( int i=0; i < toCheck.length(); i++ ) 
		{
			if ( codeset.indexOf(toCheck.charAt(i)) < 0 )
				return false;
		}
		
		return true;
	}

	/**
	 * This function quotes an SQL-Token if necessary:
	 * <ul>
	 *   <li>explicit quote character given: token is enclosed in it, contained quote characters are doubled</li>
	 *   <li>token contains both ' and ": token unchanged</li>
	 *   <li>token contains ': enclosed in "</li>
	 *   <li>token contains ": enclosed in '</li>
	 *   <li>leading or trailing blank: enclosed in '</li>
	 *   <li>else token unchanged</li>
	 * </ul>
	 *
	 * @param aStrToken Quellstring
	 * @param charDefaultQuote explizites Quote Zeichen, <code>'\0'</code> fuer keines
	 * @return codierter SQL Wert
	 */
	public static final String sstrEnquoteIfNecessary (String aStrToken, char charDefaultQuote) 
	{
		if ( aStrToken == null ) return null;
		
		int aLen = aStrToken.length();
		if ( aLen == 0 ) return "''";
		
		if ( charDefaultQuote != ((char) 0) ) 
		{
			// Occurrences of an explicit quote are doubled. Example with ': a'b gives 'a''b'.
			if ( aStrToken.indexOf(charDefaultQuote) >= 0 )
				return charDefaultQuote + HitHelpers.sstrTranslate(aStrToken, ""+charDefaultQuote, ""+charDefaultQuote+charDefaultQuote) + charDefaultQuote;
			else
				return charDefaultQuote + aStrToken + charDefaultQuote;
				
		} 
		else 
		{
			int indexOf1= aStrToken.indexOf ('\'');
			int indexOf2= aStrToken.indexOf ('"');
			
			// case 1:
			if ( indexOf1 >= 0 && indexOf2 >= 0 )
				return aStrToken;
			else if ( indexOf1 >= 0 )
				return "\"" + aStrToken + "\"";
			else if ( indexOf2 >= 0 )
				return "'" + aStrToken + "'";
				
			// case 3:
			else if ( aStrToken.charAt(0)==' ' || aStrToken.charAt(aLen-1)==' ' )
				return "'" + aStrToken + "'";
			else // keine Blanks am Anfang und Ende
				return aStrToken;
		}
	}
}
