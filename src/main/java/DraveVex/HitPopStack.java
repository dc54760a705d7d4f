package DraveVex;

import OblaLor.CsvTokenizer;
import OblaLor.HitAlpha;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;
import OblaLor.HitSimpleDecimal;
import OblaLor.LomCoder2;
import OblaLor.LomCoderErrors;
import OblaLor.LomNumber;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

public class HitPopStack
{
	protected Vector objThisCommands = null;
	protected PrintWriter objThisWriter = null;
	
	// Minimale Befehlslänge
	private final static int MIN_LENGTH = 6;
	// Standard-Trennzeichen der Parameter und Spalten
	private final static char DEFAULT_SEPARATOR = ';';
	// Liste aller bekannten POP_-Befehle
	private static Vector sobjCommandList = null;
	private static void initCommands()
	{
		// Lazy one-time build of the command table; the order of entries decides which command a
		// six-character prefix resolves to.
		if (sobjCommandList != null)
			return; 

		sobjCommandList = new Vector(99);
		sobjCommandList.addElement(Command.forStack("POP_CLEAR", 0));	// Liste löschen
		sobjCommandList.addElement(Command.forStack("POP_POP"  , 1));	// Mehrere Befehle löschen
		sobjCommandList.addElement(Command.forRows("POP_RDROP" , 1));	// Zeilen ohne Suchtext weglassen
		sobjCommandList.addElement(Command.forColumns("POP_CDROP" , 2));	// Zeilen wg. Spaltenvergleich weglassen
		sobjCommandList.addElement(Command.forRows("POP_RCHNG" , 2));	// Textübersetzung der Zeile (zu suchend, zu ersetzend)
		sobjCommandList.addElement(Command.forColumns("POP_CCHNG" , 3));// Textübersetzung der Spalte (Spalte, zu suchend, zu ersetzend)
		sobjCommandList.addElement(Command.forColumns("POP_TSTAMP", 2));// Zeitstempel formatieren
		sobjCommandList.addElement(Command.forColumns("POP_DATE" , 2));	// Datum formatieren
		sobjCommandList.addElement(Command.forColumns("POP_TIME" , 2));	// Uhrzeit formatieren
		sobjCommandList.addElement(Command.forColumns("POP_NUM"  , 2));	// Zahl formatieren
		sobjCommandList.addElement(Command.forColumns("POP_UCASE",  1));	// In Großbuchstaben umwandeln
		sobjCommandList.addElement(Command.forColumns("POP_LCASE",  1));	// In Kleinbuchstaben umwandeln
		sobjCommandList.addElement(Command.forColumns("POP_LOM"   , 1));// Dekodiert als LOM (Fehler: Nichts tun)		
		sobjCommandList.addElement(Command.forColumns("POP_BNR"   , 1));// Übersetzt Betriebsnummer nach Alpha
		sobjCommandList.addElement(Command.forColumns("POP_CEXCL" , 1));// Spaltenliste löschen, Parameter mit Bis (-)
		sobjCommandList.addElement(Command.forColumns("POP_CONST" , 2));// Konstante einsetzen
		sobjCommandList.addElement(Command.forColumns("POP_SUBSTR", 3));// Teilstring (Start ab 1, Länge)
		sobjCommandList.addElement(Command.forColumns("POP_LEFT"  , 2));// Linken X Zeichen in Spalte lassen
		sobjCommandList.addElement(Command.forColumns("POP_RIGHT" , 2));// Rechten X Zeichen in Spalte lassen
		sobjCommandList.addElement(Command.forColumns("POP_HK"    , 3));// Hochkommas vorne (1), hinten (2) oder beidseitig anfügen
		sobjCommandList.addElement(Command.forColumns("POP_DEFAULT",2));// Standardinhalt, nur wenn Spalte leer ist.
		sobjCommandList.addElement(Command.forColumns("POP_DLEFT" , 2));// Linken X Zeichen in Spalte lassen
		sobjCommandList.addElement(Command.forColumns("POP_DRIGHT" , 2));// Ersten X Zeichen der Spalte entfernen
		sobjCommandList.addElement(Command.forColumns("POP_CIF"   , 3));// Einsetzen, wenn gleich
		sobjCommandList.addElement(Command.forColumns("POP_CNIF"  , 3));// Einsetzen, wenn ungleich
    }

	// Prüft, ob Befehl acommand POP_-Funktion ist.
	public static boolean isPopCommand(String acommand)
    {
		return getCommandFor(acommand) != null; 
    }

	
	// Liefert Command für acommand zurück
	// oder null, wenn kein entsprechender Befehl existiert.
	private static Command getCommandFor(String acommand)
	{
		if (acommand == null)
			return null;
		
		if (acommand.length() < MIN_LENGTH)
			return null;

		initCommands();

		for (int i=0;i<sobjCommandList.size();i++)
		{
			Command cur = (Command) sobjCommandList.get(i);
			// Only the first six characters are compared, case-insensitively, so "pop_rdropX"
			// matches POP_RDROP; the first match in list order wins.
			if (cur.equals(acommand))
				return cur;
		}
		
		return null;
	} // getCommandFor

	// Konstruktor
	public HitPopStack(FileOutputStream outs, boolean aauto_flush)
	{
		objThisCommands = new Vector();
		reopen(outs, aauto_flush);
    } // HitPopStack
	
	
	// Fügt Eintrag mit Default-Separator hinzu
	public void add (String strCommand)
		throws HitException
	{
		add(strCommand, DEFAULT_SEPARATOR);
	}
	
	
	// fügt eine POP_-Funktion hinzu.
	// Stack-Befehle werden sofort ausgeführt, alle anderen kommen auf den Stack.
	public void add (String strCommand, char sep) 
		throws HitException
	{
		Command myCommand = getCommandFor(strCommand);
		if (myCommand == null)
			throw new IllegalArgumentException("Ist kein POP-Befehl: " + strCommand);
		
		// Prüft auch die Parameter von Stack-Befehlen
		Action myPop = new Action(myCommand, sstrLineSplitted(strCommand)[1], sep);

		if (myCommand.isStackCommand())
		{
			// POP_CLEAR: Liste leeren
			if (myCommand.equals("POP_CLEAR"))
				objThisCommands.removeAllElements();
			else if (myCommand.equals("POP_POP"))
			{
				// Parameters are split with the default separator here, not with sep, so POP_POP
				// always expects its count after ';'-style splitting.
				String anum[] = myCommand.getParams(sstrLineSplitted(strCommand)[1]);
				try
				{
					int cnt = HitHelpers.sobjInteger(anum[0]).intValue();
					for (int i=0;i<cnt;i++)
					{
						// Removes from the end, so the most recently added commands go first. Each
						// iteration removes before it checks the size, so popping from an already
						// empty stack throws and is reported as a HitException.
						objThisCommands.removeElementAt(objThisCommands.size()-1);
						// wir sind durch.
						if (objThisCommands.size() == 0)
							break;
					}
				}
				catch(Exception e)
				{
					throw new HitException("Löschen der letzten " + anum[0] + " Befehle fehlgeschlagen.");
				}
			}
		}
		else
		{
			objThisCommands.addElement(myPop);
		}
	} // add

	
	// Liefert Stackgröße zurück
	public int size() { return objThisCommands.size(); }


	// strString durchläuft den Stack, Default ist ";" als Trennzeichen
	public void println(String strString)
	{
		println(strString, DEFAULT_SEPARATOR);
	}

	// strString durchläuft den Stack mit Trennzeichen sep
	public void println(String strString, char sep)
	{
		if (strString == null)
			return;

		if (objThisWriter == null)
			return;
		
		// schneller
		int xmax = objThisCommands.size();	
		if (xmax == 0)
		{
			objThisWriter.println(strString);
			return;
		}

		try
		{
			// Stack durchlaufen
			for (int i=0;i<xmax;i++)
			{
				// der einzelnen POP_-Befehle
				strString = ((Action)objThisCommands.get(i)).strCook(strString, sep);
				if (strString == null)
					return;
			} // for 
			
			objThisWriter.println(strString);
		}	
		catch(HitException e)
		{
			// A failing command writes the error text in place of the line, so output continues
			// with the next line.
			objThisWriter.println(e.toString());
		}
	} // HitPopStack.println


	// Gibt String ohne POP-Bearbeitung aus
	public void printlnNative(String astr)
	{
		if (astr == null)
			return;

		if (objThisWriter == null)
			return;
		
		objThisWriter.println(astr);
	} // printlnNative


	// Leert Puffer, schließt und öffnet neu
	public void reopen(FileOutputStream outs, boolean aauto_flush)
	{
		// Schließt bzw. leert
		close();

		// The writer is recreated after close(), so any previous stream is flushed and closed
		// first.
		objThisWriter = new PrintWriter(outs, aauto_flush);		
	} // HitPopStack.reopen

	// Leert immer
	public void flush()
	{
		if (objThisWriter != null)
			objThisWriter.flush();
	}


	// Leert Puffer und schließt
	public void close()
	{
		// Schließt bzw. leert
		if (objThisWriter == null)
			return;

		// Redundant, close leert ohnehin
		objThisWriter.flush();
		objThisWriter.close();
		objThisWriter = null;
	} // HitPopStack.close
	
	
	/**
	 * Zerteilt aEntry in einem 2-String-Array: <Befehl, Parameter als ein String>
	 * 1234 1234 (ohne Anführungszeichen) -> "1234" + "1234"
	 * 1234 zzz -> "1234" + "zzz"
	 * zzz  -> "zzz" + ""
	 * " "  -> "" + ""
	 * null -> null
	 */
	public static String[] sstrLineSplitted(String aEntry)
	{
		if (aEntry == null)
			return null;
		
		aEntry = aEntry.trim();

		// Befehl und Parameter am ersten Leerzeichen trennen
		int pos = aEntry.indexOf(" ");

		String aleft  = pos < 0 ? aEntry : aEntry.substring(0, pos);
		String aright = pos < 0 ? ""     : aEntry.substring(pos).trim();

		return new String[] { aleft, aright };
	} // HitPopStack.sstrLineSplitted
	
	
	// Filterbefehl Nr. intpNr (POP_RDROP = 0) als Aktion, für OblaLor.HitPop
	public static Action sobjGetAction(int intpNr, String strpParams, char sep)
		throws HitException
	{
		initCommands();
		return new Action((Command) sobjCommandList.elementAt(intpNr + 2), strpParams, sep);
	}

	// Nummer des Filterbefehls (POP_RDROP = 0), < 0 wenn kein Filterbefehl, für OblaLor.HitPop
	public static int sintGetFilterNr(String acommand)
	{
		initCommands();
		return sobjCommandList.indexOf(getCommandFor(acommand)) - 2;
	}

	// Konkrete Aktion eines Command mit genau
	// intThisNumParams Parametern
	public static class Action
	{
		private Command objThisCmd;
		private String[] astrThisParams;
		private int intThisColumn;	// ab null, oder -1, wenn irrelevant
		
		public Action(Command cmd, String strParams)
			throws HitException
		{
			this(cmd, strParams, DEFAULT_SEPARATOR);
		}
		
		public Action(Command cmd, String strParams, char sep)
			throws HitException
		{
			if (cmd == null)
				throw new HitException(2, "Interner Fehler: Befehl muß angegeben werden.");
			
			objThisCmd = cmd;
			
			try 
			{
				// Die zu verarbeitenden Parameter in astrThisParams ab Index 0 
				astrThisParams = cmd.getParams(strParams, sep);

				intThisColumn = -1;
				if (cmd.isColumnCommand())
					intThisColumn = HitHelpers.sobjInteger(astrThisParams[0]).intValue() - 1;
			}
			catch (HitException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw new HitException(2, "Fehler beim Zerlegen der Parameter von " + strParams.trim() + ": " + e.toString());
			}
		}
		
		
		// Verarbeitet aString
		// Liefert null zurück, wenn Befehl zu Löschen der Zeile führt.
		public String strCook(String aString)
	    	throws HitException
		{
			return strCook(aString, DEFAULT_SEPARATOR);
		}
		
	    // Verarbeitet aString
		// Liefert null zurück, wenn Befehl zu Löschen der Zeile führt.
	    public String strCook(String strString, char sep)
	    	throws HitException
		{
	    	try
	    	{
	    		// Zeile in Spalten zerlegen (getrennt durch sep)
	    		CsvTokenizer tt = new CsvTokenizer(strString, sep);
	    		
	    		String aCol[] = tt.astrGetStringArray();
					
				// Zeile weglassen, wenn sie den Suchtext nicht enthält
				if (objThisCmd.equals("POP_RDROP"))
				{
					// Searches the whole raw line, not a column; the line is kept only if the text
					// occurs somewhere in it.
					int pos = strString.indexOf(astrThisParams[0]);
					if (pos < 0)
						return null;
				}
				
				// Zeile weglassen, wenn Spalte gleich dem Vergleichswert ist
				else if (objThisCmd.equals("POP_CDROP"))
				{
					if (aCol[intThisColumn].equals(astrThisParams[1]))
						return null;
				}

				// Textübersetzung der Zeile
				else if (objThisCmd.equals("POP_RCHNG"))
				{
					// Returns directly, so the line is not rebuilt from its columns.
					return HitHelpers.sstrTranslate(strString, astrThisParams[0], astrThisParams[1]);
				} // RCHNG
				else if (objThisCmd.equals("POP_CCHNG"))
				{
					// kommt der Suchtext nicht vor, Zeile unverändert
					if (aCol[intThisColumn].indexOf(astrThisParams[1]) < 0)
						return strString;

					// Suche x <-> ersetze y
					aCol[intThisColumn] = HitHelpers.sstrTranslate(aCol[intThisColumn], astrThisParams[1], astrThisParams[2]);
				}				
				else if (objThisCmd.equals("POP_TSTAMP"))
				{
					String cook = HitSimpleDTS.sstrFormatHitTS(aCol[intThisColumn], astrThisParams[1]);
					// A null result from the formatter leaves the whole line untouched instead of
					// blanking the column.
					if (cook == null)
						return strString;

					aCol[intThisColumn] = cook;
				} 
				else if (objThisCmd.equals("POP_DATE"))
				{
					String cook = HitSimpleDTS.sstrFormatHitDate(aCol[intThisColumn], astrThisParams[1]);
					if (cook == null)
						return strString;

					aCol[intThisColumn] = cook;
				} 
				
				else if (objThisCmd.equals("POP_TIME"))
				{
					String cook = HitSimpleDTS.sstrFormatHitTime(aCol[intThisColumn], astrThisParams[1]);
					if (cook == null)
						return strString;

					aCol[intThisColumn] = cook;
				} 
				else if (objThisCmd.equals("POP_NUM"))
				{
					String cook = HitSimpleDecimal.sstrFormatHitNum(aCol[intThisColumn], astrThisParams[1]);
					if (cook == null)
						return strString;

					aCol[intThisColumn] = cook;
				}
				// Wandelt den Inhalt in Großbuchstaben um
				else if (objThisCmd.equals("POP_UCASE"))
				{
					aCol[intThisColumn] = aCol[intThisColumn].toUpperCase();					
				}
				else if (objThisCmd.equals("POP_LCASE"))
				{
					aCol[intThisColumn] = aCol[intThisColumn].toLowerCase();					
				}
				else if (objThisCmd.equals("POP_LOM"))
				{
					LomNumber lom = new LomNumber(); 
					int fehler = LomCoder2.sintEncodeLom(aCol[intThisColumn], lom, LomCoder2.scobjDateNoSerCheck);
					// Bei schwerem Fehler Zeile unverändert lassen
					if (LomCoderErrors.sintGetFehlerSchwere(fehler) > 1)
						return strString;														
					
					aCol[intThisColumn] = LomCoder2.sstrToFormattedString(lom);					
				}
				else if (objThisCmd.equals("POP_BNR"))
				{
					// Nur übernehmen, wenn's klappt
					try
					{
						String prueforig = HitHelpers.sstrTestBnrSyntax(aCol[intThisColumn]);
						aCol[intThisColumn] = HitAlpha.strBnrNum2Alpha(prueforig);
					}
					catch(Exception e)
					{
						return strString;
					}
				} // BNR
				else if (objThisCmd.equals("POP_CEXCL"))
				{
					// Angegebene Spalten löschen, "-" steht für BIS
					int astart = intThisColumn;	// prev
					// The first listed column is removed unconditionally; each later parameter is
					// either a single column or "-" followed by an upper bound. For example,
					// "2;-;4;7" removes columns 2, 3, 4 and 7.
					aCol[astart] = null;
					int aend, xmax = astrThisParams.length;
					for (int i=1;i<xmax && astrThisParams[i] != null;i++)
					{
						// A "-" is read as the range marker, which means "to": the loop then
						// clears every column from the last removed one up to the following bound.
						if (astrThisParams[i].trim().charAt(0) == '-')
						{
							// Obergrenze folgt nach BIS
							if (++i >= xmax)
								throw new HitException(2, "Fehler beim Anwenden von " + objThisCmd.strThisName + " auf Zeile " + strString + ". Keine Obergrenze nach BIS (-)");

							aend = HitHelpers.sobjInteger(astrThisParams[i]).intValue() - 1;
							// If the bound is not above the last removed column, nothing more is
							// cleared.
							while (astart < aend)
								aCol[++astart] = null;
						} // bis
						else
						{
							// eine einzelne Spalte
							aend = HitHelpers.sobjInteger(astrThisParams[i]).intValue() - 1;
							// previous
							astart = aend;
							aCol[astart] = null;							
						} // einzeln
					} // for i
				} // CEXCL
				else if (objThisCmd.equals("POP_CONST"))
				{
					aCol[intThisColumn] = astrThisParams[1];
				} // CONST
				else if (objThisCmd.equals("POP_SUBSTR"))
				{				
					try
					{
						int istart = HitHelpers.sobjInteger(astrThisParams[1]).intValue() - 1;
						// The length is added to the start index: start 2 and length 3 yield
						// substring(1, 4); any position outside the column leaves the line
						// unchanged.
						int ie = istart + HitHelpers.sobjInteger(astrThisParams[2]).intValue();
						aCol[intThisColumn] = aCol[intThisColumn].substring(istart, ie);
					}
					catch(Exception e)
					{
						// Zeile unverändert lassen
						return strString;
					}					
				} // SUBSTR
				else if (objThisCmd.equals("POP_LEFT"))
				{
					try
					{
						int cnt = HitHelpers.sobjInteger(astrThisParams[1]).intValue();
						aCol[intThisColumn] = aCol[intThisColumn].substring(0, cnt);
					}
					catch(Exception e)
					{
						// Zeile unverändert lassen
						return strString;
					}					
				} // LEFT
				else if (objThisCmd.equals("POP_RIGHT"))
				{
					try
					{
						int cnt = HitHelpers.sobjInteger(astrThisParams[1]).intValue();
						// Keeps the last cnt characters, e.g. cnt 2 on "abcde" gives substring(3)
						// = "de".
						int ie = aCol[intThisColumn].length() - cnt;
						aCol[intThisColumn] = aCol[intThisColumn].substring(ie);
					}
					catch(Exception e)
					{
						// Zeile unverändert lassen
						return strString;
					}					
				} // RIGHT
				else if (objThisCmd.equals("POP_HK"))
				{
					int mode = 0;
					try
					{
						mode = HitHelpers.sobjInteger(astrThisParams[2]).intValue();
					}
					catch (Exception e)
					{
						// A non-numeric mode may be "b", "l" or "r"; any other text stays 0, which
						// adds the quote on both sides. Numeric modes 1 and 2 select front and
						// back.
						if (astrThisParams[2].equals("b")) mode = 0;						
						if (astrThisParams[2].equals("l")) mode = 1;						
						if (astrThisParams[2].equals("r")) mode = 2;						
					}
					switch(mode)
					{
						case 1	:
							aCol[intThisColumn] = astrThisParams[1] + aCol[intThisColumn];
						break;
						case 2	:
							aCol[intThisColumn] = aCol[intThisColumn] + astrThisParams[1];
						break;
						default	:
							aCol[intThisColumn] = astrThisParams[1] + aCol[intThisColumn] + astrThisParams[1];
					}
				} // HK
				else if (objThisCmd.equals("POP_DEFAULT"))
				{
					if (aCol[intThisColumn].length() > 0)
						return strString;

					aCol[intThisColumn] = astrThisParams[1];					
				} // Default
				else if (objThisCmd.equals("POP_DLEFT"))
				{
					try
					{
						int cnt = HitHelpers.sobjInteger(astrThisParams[1]).intValue();
						aCol[intThisColumn] = aCol[intThisColumn].substring(0, cnt);
					}
					catch(Exception e)
					{
						// Zeile unverändert lassen
						return strString;
					}					
				} // DLEFT
				else if (objThisCmd.equals("POP_DRIGHT"))
				{
					try
					{
						int cnt = HitHelpers.sobjInteger(astrThisParams[1]).intValue();
						// Drops the first cnt characters; a cnt larger than the length leaves the
						// line unchanged.
						aCol[intThisColumn] = aCol[intThisColumn].substring(cnt);
					}
					catch(Exception e)
					{
						// Zeile unverändert lassen
						return strString;
					}					
				} // DRIGHT
				else if (objThisCmd.equals("POP_CIF"))
				{
					if (!aCol[intThisColumn].equals(astrThisParams[2]))
						return strString;

					aCol[intThisColumn] = astrThisParams[1];
				} // CIF
				else if (objThisCmd.equals("POP_CNIF"))
				{
					if (aCol[intThisColumn].equals(astrThisParams[2]))
						return strString;

					aCol[intThisColumn] = astrThisParams[1];
				} // CNIF

				// Baut Zeile aus den Spalten neu auf, gelöschte Spalten werden ausgelassen
				StringBuffer result = new StringBuffer();
				// Columns set to null are skipped, and sep is only inserted after a column that
				// was output, including an empty one.
				boolean first = true;
				for (int i=0;i<aCol.length;i++)
				{
					// Weggelassene Spalten (z.B. von POP_CEXCL)
					if (aCol[i] == null) continue; 

					// Ab der zweiten ausgegebenen Spalte mit Trennzeichen absetzen
					if (!first)
						result.append(sep);
					first = false;
					result.append(aCol[i]);
				}

				// Wenn Zeile leer, ganze Zeile löschen
				if (result.length() == 0)
					return null;
		    	
		    	return result.toString();
	    	}
	    	catch(Exception e)
	    	{
				throw new HitException(2, "Fehler beim Anwenden von " + objThisCmd.strThisName + " auf Zeile " + strString + ": " + e.toString());	    		
	    	}
		} // Action.strCook
	} // Action

	
	// Ein Befehl, nur einmal je Programm (als Konstanten) zu erzeugen
	static class Command
	{
		private static final int STACK_COMMAND = 0;
		private static final int ROW_COMMAND = 1;
		private static final int COLUMN_COMMAND = 2;

		public static Command forStack(String astrName, int aintThisNumParams)
		{
			return new Command(STACK_COMMAND, astrName, aintThisNumParams);
		}
		
		public static Command forRows(String astrName, int aintThisNumParams)
		{
			return new Command(ROW_COMMAND, astrName, aintThisNumParams);
		}
		
		public static Command forColumns(String astrName, int aintThisNumParams)
		{
			return new Command(COLUMN_COMMAND, astrName, aintThisNumParams);
		}
		
		private Command(int aintThisMode, String astrName, int aintThisNumParams)
		{
			if (astrName == null)
				throw new IllegalArgumentException("Funktionsname darf nicht null sein.");

			if (astrName.length() < MIN_LENGTH)
				throw new IllegalArgumentException("Funktionsname muß mindestens " + MIN_LENGTH + " Zeichen lang sein.");

			if (aintThisNumParams < 0)
				throw new IllegalArgumentException("Anzahl Parameter muß >= 0 sein.");

			switch (aintThisMode)
			{
				case STACK_COMMAND:
				case ROW_COMMAND:
					break;
				case COLUMN_COMMAND:
					if (aintThisNumParams < 1)
						throw new IllegalArgumentException("Anzahl Parameter muß mindestens 1 sein, da eine Spaltennummer erforderlich ist.");
					break;
				default:
					throw new IllegalArgumentException("Ungültiger Modus der Funktion!");
			}			

			// The IDs count up globally through every Command created; the count is not reset
			// between instances.
			intThisID = ++sintCountID;
			intThisMode = aintThisMode;
			strThisName = astrName;
			intThisNumParams = aintThisNumParams;			
		} // Command

		// Vergleich mit einem String erlauben
		public boolean equals(Object acommand)
		{
			// Allows a Command to be compared directly to a command line; for all other types,
			// identity comparison applies.
			if (acommand instanceof String)
				return equals((String) acommand);

			return super.equals(acommand);
		}
		
		// prüft, ob eine übergebene Zeile mit diesem Befehl beginnt (keine Regexp).
		public boolean equals (String acommand)
		{
			if (acommand == null)
				return false;

			if (acommand.length() < MIN_LENGTH)
				return false;

			// Both sides are cut to MIN_LENGTH, so "POP_CDROP" and "POP_CCHNG" both reduce to
			// "POP_CC"/"POP_CD"; a new command whose first six characters equal an existing one's
			// can never be reached, because the earlier list entry matches first.
			String cur = strThisName.substring(0, MIN_LENGTH).toUpperCase();
			String ok  =  acommand.substring(0, MIN_LENGTH).toUpperCase();

			// Wenn mit gesuchter Funktionsname beginnt...
			return cur.equals(ok);			
		} // equals

		// Kurzform mit Standard-Trennzeichen
		public String[] getParams(String aentry)
			throws HitException
		{
			return getParams(aentry, DEFAULT_SEPARATOR);
		}
		
		
		// Zerlegt aentry mit Trennzeichen sep in genau intThisNumParams Parameter
		public String[] getParams(String aentry, char sep) 
			throws HitException
		{
			try 
			{
				String r[] = new CsvTokenizer(aentry, sep).astrGetStringArray();

				// The count must match exactly; extra or missing parameters are rejected with both
				// numbers in the message.
				if (intThisNumParams != r.length)
					throw new Exception("Falsche Parameteranzahl (Soll: " + intThisNumParams + ", Ist: " + r.length + ", Trennzeichen: '" + sep + "')"); 
				
				return r;
			} 
			catch (Exception e)
			{
				throw new HitException(2, "Fehler beim Zerlegen der Parameter von \"" + strThisName + " " + aentry + "\": " + e.toString());
			}
		} // getParams

		public boolean isColumnCommand() { return intThisMode == COLUMN_COMMAND; }
		public boolean isRowCommand() { return intThisMode == ROW_COMMAND; }
		public boolean isStackCommand() { return intThisMode == STACK_COMMAND; }
		
		private static int sintCountID = 0;
		
		private int intThisMode;
		public int intThisID;
		public String strThisName;
		
		// Anzahl Parameter, bei Spaltenbefehlen inkl. Spaltennummer
		public int intThisNumParams;

	} // Command
} // HitPopStack
