package Javatest.hitscript;
import OblaLor.HitHelpers;
import Javatest.hitscript.loop.LoopArray;
import Javatest.hitscript.loop.LoopList;
import Javatest.hitscript.loop.Loops;
import Javatest.hitscript.subst.BnrSubst;
import Javatest.hitscript.subst.EmailSubst;
import Javatest.hitscript.subst.LomSubst;
import Javatest.hitscript.subst.Substitutor;
import Javatest.hitscript.subst.TextSubst;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Stack;

public final class HitScript {

	/**
	 * Aktuelle Variablenwerte des Benutzers
	 */
	private Variables	objThisUserVars;
	/**
	 * aktuelle Schleife wenn eine Schleife aktiv ist, sonst null
	 */
	private Loops		objThisCurrentLoop	= null;
	/**
	 * Stack wenn mehrere loops ineinanderverschachtelt sind
	 */
    private Stack		objThisLoopStack = null;
	/**
	 * Bedingungsvariablen (#DEFINE / #UNDEF)
	 */
	private HashMap		objThisCondVars;
	/**
	 * Stack der vorherigen Bedingungszustände bei verschachtelten #IF / #IFDEF
	 */
	private Stack		objThisCondStack;
	/**
	 * true, solange der aktuelle Bedingungszweig aktiv ist
	 */
	private boolean		boolThisCondActive;	
	/**
	 * Header- Template, null wenn nicht gesetzt
	 */
    private String strThisHeaderTemplate = null;
	/**
	 * Input- Template, null wenn nicht gesetzt
	 */
    private String strThisInputTemplate = null;
	/**
	 * BLOB- Marker, null wenn nicht gesetzt
	 */
    private String strThisBlobMarker = null;
    /**
     * Das aktuell abgearbeitete Kommando
     */
    private String strThisCurrentCommand;


	/**
	 * Lädt den Inhalt einer Datei in das DataArray &lt;variable&gt;; existiert es noch nicht, wird es angelegt.
	 * @param args 0: Name des DataArrays; 1: der Dateiname; 2 (optional): "1" oder "append" zum Anhängen
	 */
	protected void doCommandARRAY_LOAD(String args) 
	{
		String[]	objRest;
		boolean		boolAppend;
		String strName, strFile;

		objRest = getArgsArray(args);
		
		strFile = null;

		boolAppend = false;
		switch (objRest.length)
		{
		case 2:
			strFile= objRest[1];
			break;

		case 3:
			// The append flag accepts "1" or "append" in any case. Any other third argument is
			// accepted and ignored, and the file is loaded without appending.
			if ("1".equals(objRest[2]) || "append".equals(objRest[2].toLowerCase()))
			{
				boolAppend = true;
				strFile    = objRest[1];
				break;
			}
				
			strFile = objRest[1];
			break;
			
		default:
			failCmd(strThisCurrentCommand+": ungenügende Parameter: <variable> <Dateiname> [append]!");		
			break;
		}
		
		strName = objRest[0];
		
		DataArray objArray = null;
		Object objVar;
		
		// An existing variable of another type is not replaced. Only a missing name leads to a new
		// DataArray.
		if (objThisUserVars.contains(strName))
		{
			objVar = objThisUserVars.get(strName);
			if (objVar instanceof DataArray)
			{
				objArray = (DataArray) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strName+"$ ist nicht vom Typ DataArray!");		
			}
		}
		else
		{
			//
			// Variable existiert noch nicht: neues DataArray anlegen
			//
			objArray = new DataArray(strName, this);
			// A new array is registered before loading, so the name exists even if load() then
			// fails.
			objThisUserVars.put(strName, objArray);	
			log(strThisCurrentCommand+": DataArray $"+strName+"$ implizit neu angelegt.");		
		}
		
		//
		// Ergebnis einsetzen
		//
		objArray.load(strFile, boolAppend);
	}

	/**
	 * Schleife zur Iteration über ein Array, selbsterklärend ;-)
	 * @param args array-Name
	 */
	protected void doCommandFORALL_ARRAY	(String args)
	{
		// The previous loop, which may be null at top level, is saved so it can be restored when
		// this loop ends. The new loop also receives it as its enclosing loop.
		objThisLoopStack.push(objThisCurrentLoop);
        LoopArray objLoop = new LoopArray(objThisCurrentLoop,this);
		objThisCurrentLoop = objLoop;
        
		// init runs only after this loop has become current, so arguments are parsed with the new
		// loop already in place.
		objLoop.init(getArgsArray(args));
		objLoop.loopStart();		
	}
	/**
	 * liest eine Datenliste direkt aus dem Command heraus
	 * und läßt diese direkt iterieren
	 * @param args die Listenparameter
	 */
	protected void doCommandFORALL_LIST	(String args)
	{
		// Same nesting rule as FORALL_ARRAY: save the enclosing loop first, then make the list
		// loop current.
		objThisLoopStack.push(objThisCurrentLoop);
        LoopList objLoop = new LoopList(objThisCurrentLoop,this);
		objThisCurrentLoop = objLoop;
        
		objLoop.init(getArgsArray(args));
		objLoop.loopStart();		
	}

	/**
	 * erzeugt einen BNR- Substitutor
	 * @param args <name> <start-bnr>
	 */
	protected void doCommandSUBST_CREATE_BNR	(String args)
	{
		String objRest[]	;
		String	strBnrVon	;
		String strName		;
		BigDecimal	objBnrVon = null;

		objRest   = getArgsArray(args);

		// Exactly two arguments are required, so extra arguments are rejected as well.
		if (objRest.length != 2)
		{
			failCmd (strThisCurrentCommand+" benötigt genau <name> <start-bnr>");
		}
		
		strName   = objRest[0];
		strBnrVon = objRest[1];
		
		try
		{
			// BigDecimal also accepts forms like "1.5" or "1E3". Whether those are valid is left
			// to BnrSubst.
			objBnrVon = new BigDecimal(strBnrVon);
		}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <start-bnr> läßt sich nicht als (numerische) BNR interpretieren?!");
		}
		
		BnrSubst objSubs = null;
		try
		{
			objSubs = new BnrSubst(strName, objBnrVon, this);
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}
		objThisUserVars.put(strName, objSubs);	
	}

	/**
	 * erzeugt einen LOM- Substitutor
	 * @param args <name> <startwert> [alnum]
	 */
	protected void doCommandSUBST_CREATE_LOM	(String args)
	{
		String objRest[]	;
		String	strLomStart	;
		String strName		;
		BigInteger	objLomStart = null;

		objRest     = getArgsArray(args);

		// At least two arguments are required. A third argument is only checked for "alnum", and
		// further ones are ignored.
		if (objRest.length < 2)
		{
			failCmd (strThisCurrentCommand+" benötigt <name> <startwert> [alnum]");
		}

		strName   = objRest[0];
		strLomStart= objRest[1];

		try
		{
			objLomStart = new BigInteger(strLomStart);
		}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <startwert> läßt sich nicht als numerischen Wert interpretieren?!");
		}

		boolean boolUseChars = false;
		// Only "alnum" in any case is rejected here. Any other third argument leaves boolUseChars
		// false.
		if ((objRest.length >= 3) && "alnum".equals(objRest[2].toLowerCase()))
		{
			failCmd (strThisCurrentCommand+": Argument \"alnum\" wird derzeit noch nicht unterstützt.");
		}

		LomSubst objSubs = null;
		try
		{
			objSubs = new LomSubst(strName, objLomStart, boolUseChars, this);	
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}
		objThisUserVars.put(strName, objSubs);	
	}

	/**
	 * erzeugt einen Substitutor für zufälligen Text
	 * @param args <name> <seed> <min> <max> [words] [charset [charsetLC]]
	 */
	protected void doCommandSUBST_CREATE_TEXT	(String args)
	{
		String objRest[]	;
		String strName		;
		String strCsUC = null;
		String strCsLC = null;

		int intMin   = -1;
		int intMax   = -1;
		int intWords =  1;

		long intSeed  = 0;

		objRest     = getArgsArray(args,7);

		// <name> <seed> <min> <max> are mandatory. [words] defaults to 1, and both charsets stay
		// null when omitted.
		if (objRest.length < 4)
		{
			failCmd (strThisCurrentCommand+" benötigt <name> <seed> <min> <max> [words] [charset [charsetLC]]");
		}

		strName  = objRest[0];
		try {intSeed  = Long.parseLong(objRest[1]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <seed> ist keine Zahl?!");
		}
		try {intMin   = Integer.parseInt(objRest[2]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <min> ist keine Zahl?!");
		}
		try {intMax   = Integer.parseInt(objRest[3]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <max> ist keine Zahl?!");
		}

		if (objRest.length >= 5)
		{
			try
			{
				intWords  = Integer.parseInt(objRest[4]);
			}
			catch (NumberFormatException e)
			{
				failCmd (strThisCurrentCommand+": [words] ist keine Zahl?!");
			}
		}
		
		if (objRest.length >= 6)
		{
			strCsUC = objRest[5];	
		}
		// charsetLC is read only at position 6, so it can only be given after charset.
		if (objRest.length >= 7)
		{
			strCsLC = objRest[6];	
		}

		TextSubst objSubs = null;
		try
		{
			objSubs = new TextSubst(strName, intSeed, intMin, intMax, intWords, strCsUC, strCsLC, this);
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}
		objThisUserVars.put(strName, objSubs);	
	}
	
	
	/**
	 * Kein Unterschied zu SUBST_CREATE_MAIL
	 */
	protected void doCommandSUBST_CREATE_EMAIL(String args)
	{
		// Alias, so scripts can use either command name with the same arguments.
		doCommandSUBST_CREATE_MAIL(args);
	}
	/**
	 * erzeugt einen Substitutor für zufällige E-Mail-Adressen
	 * @param args <name> <seed> <max (zufälliger Teil)> <domain-suffix>
	 */
	protected void doCommandSUBST_CREATE_MAIL	(String args)
	{
		String objRest[]	;
		String strName		;

		int intMax   = -1;

		long intSeed  = 0;

        Integer intMinWordBlockLenght = null;

		// Four parts are expected, and the fourth is taken as the domain suffix.
		objRest     = getArgsArray(args,4);

		if (objRest.length < 4)
		{
			failCmd (strThisCurrentCommand+" benötigt <name> <seed> <max> <domain-suffix>");
		}

		strName  = objRest[0];
		try {intSeed  = Long.parseLong(objRest[1]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <seed> ist keine Zahl?!");
		}
		try {intMax   = Integer.parseInt(objRest[2]);}
		catch (NumberFormatException e)
		{
			failCmd (strThisCurrentCommand+": <max> ist keine Zahl?!");
		}
		String strDomainSuffix = objRest[3];
		

		EmailSubst objSubs = null;
		try
		{
			objSubs = new EmailSubst(strName, intSeed, intMax, strDomainSuffix, this);				
		}
		catch (Exception e)
		{
			failCmd (strThisCurrentCommand+": "+e);
		}

		objThisUserVars.put(strName, objSubs);	
	}

	/**
	 * SUBST_REPLACE: Ersetzt eine <var>riable mit dem <sub>stitutor. Optional kann noch eine
	 *                 <rowvar> angegeben werden und danach noch eine <colvar>.
	 * @param args <sub> <var> [<rowvar> [<colvar>]]
	 */
	protected void doCommandSUBST_REPLACE	(String args)
	{
		doSUBST_REPLACE_or_REVERSE(args, false);
	}

	/**
	 * SUBST_REVERSE: Macht die Ersetzung einer <var>riable mit dem <sub>stitutor rückgängig. Optional kann
	 *                 noch eine <rowvar> angegeben werden und danach noch eine <colvar>.
	 * @param args <sub> <var> [<rowvar> [<colvar>]]
	 */
	protected void doCommandSUBST_REVERSE	(String args)
	{
		doSUBST_REPLACE_or_REVERSE(args, true);
	}

	/**
	 * gemeinsame Umsetzung von SUBST_REPLACE und SUBST_REVERSE
	 * @param args <sub> <var> [<rowvar> [<colvar>]]
	 * @param boolReverse true: Rückersetzung statt Ersetzung
	 */
	private void doSUBST_REPLACE_or_REVERSE	(String args, boolean boolReverse)
	{
		String[] objRest;
		String strSubstName, strVarName;

		objRest = getArgsArray(args);

		// At least <substitutor> and <variable> are required. Row and column parameters are
		// optional and are only used for VarExt variables.
		if (objRest.length < 2)
		{
			failCmd (strThisCurrentCommand+" benötigt mind. zwei Parameter: <substitutor> <variable> [row param [col param]].");
		}

		strSubstName = objRest[0];
		strVarName   = objRest[1];

		Substitutor objSubs = null;
		Object objVar;

		if (objThisUserVars.contains(strSubstName))
		{
			objVar = objThisUserVars.get(strSubstName);
			if (objVar instanceof Substitutor)
			{
				objSubs = (Substitutor) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strSubstName+"$ ist nicht vom Typ Substitutor!");		
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Substitutor $"+strSubstName+"$ existiert nicht!");		
		}

		if (objThisUserVars.contains(strVarName))
		{
			objVar = objThisUserVars.get(strVarName);
			// A variable may exist but hold null. contains() alone does not rule this out.
			if (objVar == null)
			{
				failCmd(strThisCurrentCommand+": Variable $"+strVarName+"$ ist leer?!");		
			}
			if (objVar instanceof VarExt)
			{
				// erweiterte Variable: die betroffenen Werte werden über den Callback ersetzt
				((VarExt) objVar).changeValue(shiftArray(objRest, 2), new VarExt.ModifyCallback()
				{
					private Substitutor	objThisSubst;
					private boolean		boolThisReverse;

					public String getModified(String strValue)
					{
						return boolThisReverse ? objThisSubst.getReverse(strValue) : objThisSubst.getReplacement(strValue);
					}

					// An anonymous class cannot declare a constructor, so init() sets the
					// substitutor and direction and returns this. That lets it be used inline as
					// the argument.
					private VarExt.ModifyCallback init(Substitutor objThisSubst, boolean boolThisReverse)
					{
						this.objThisSubst    = objThisSubst;
						this.boolThisReverse = boolThisReverse;
						return this;
					}
				}.init(objSubs, boolReverse));
			}
			else
			{
				// Any non-VarExt value is turned into its string form. Storing the result replaces
				// the original object under this name with a String.
				String strOld = "" + objVar;
				String strNew = boolReverse ? objSubs.getReverse(strOld) : objSubs.getReplacement(strOld);
				objThisUserVars.put(strVarName, strNew);
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Variable $"+strVarName+"$, dessen Inhalt ersetzt werden sollte, existiert nicht!");		
		}
	}
	
	/**
	 * Ausgabe von einem Substitutor Objekt (z.B. einem BnrSubst oder einem LomSubst)
	 * @param args <substName>
	 */
	protected void doCommandPRINT_SUBST	(String args)
	{
		String objRest[]	;
		String strName		;
		objRest   = getArgsArray(args);
		if (objRest.length != 1)
		{
			failCmd (strThisCurrentCommand+" benötigt nur einen Parameter <substitutor>.");
		}
		strName   = objRest[0];
		Substitutor objSubs = null;
		Object objVar;
		if (objThisUserVars.contains(strName))
		{
			objVar = objThisUserVars.get(strName);
			if (objVar instanceof Substitutor)
			{
				objSubs= (Substitutor) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strName+"$ ist nicht vom Typ Substitutor!");		
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Substitutor $"+strName+"$ existiert nicht!");		
		}
		
		//
		// Ergebnis ausgeben
		//
		objSubs.printAll();
	}
	
	/**
	 * schreibt eine substitution in eine Datei:
	 * @param args <name> <Dateiname>
	 */
	protected void doCommandSUBST_SAVE(String args) 
	{
		String[] objRest;
		String strName, strFile;

		objRest = getArgsArray(args);
		
		strFile = null;

		// Only exactly two arguments are accepted, so a missing or extra argument reaches the
		// error branch.
		switch (objRest.length)
		{
		case 2:
			strFile= objRest[1];
			break;
			
		default:
			failCmd(strThisCurrentCommand+": ungenügende Parameter: <variable> <Dateiname>!");		
			break;
		}
		
		strName = objRest[0];
		
		Substitutor objSubstutor = null;
		Object objVar;
		
		if (objThisUserVars.contains(strName))
		{
			objVar = objThisUserVars.get(strName);
			if (objVar instanceof Substitutor)
			{
				objSubstutor = (Substitutor) objVar; 
			}
			else 
			{
				failCmd(strThisCurrentCommand+": Variable $"+strName+"$ ist nicht vom Typ Substitutor!");		
			}
		}
		else
		{
			failCmd(strThisCurrentCommand+": Variable $"+strName+"$ existiert nicht!");		
		}
		
		//
		// Ergebnis speichern
		//
		objSubstutor.save(strFile);
	}

	/**
	 * Lädt eine substitution aus einer Datei:
	 * @param args <name> <Dateiname>
	 */
	protected void doCommandSUBST_LOAD(String args) 
	{
		String[] objRest;
		String strName, strFile;

		objRest = getArgsArray(args);
		
		strFile = null;

		switch (objRest.length)
		{
		case 2:
			strFile= objRest[1];
			break;
			
		default:
			failCmd(strThisCurrentCommand+": ungenügende Parameter: <variable> <Dateiname>!");		
			break;
		}
		
		strName = objRest[0];
		
		Substitutor objSubst = null;
		
		// The loaded substitutor is stored under the name given here and replaces any existing
		// variable of that name.
		objSubst = Substitutor.load (strName, strFile, this);
		
		objThisUserVars.put(strName, objSubst);	
	}

	/**
	 * definiert eine condition
	 * @param args name der Definition
	 */
	protected void doCommandDEFINE (String args)
	{
		String strName;
		
		// Names are trimmed and upper-cased, so "foo" and " FOO" refer to the same condition in
		// DEFINE, UNDEF and IFDEF.
		strName = args.trim().toUpperCase();
		
		if (strName.length() == 0) 
		{
			failCmd (strThisCurrentCommand+" benötigt eine Definition als Parameter.");
		}

		// Only the presence of the key matters. IFDEF tests containsKey, and the stored value is
		// never read.
		objThisCondVars.put (strName, strName);	
	}

	/**
	 * löscht eine condition
	 * @param args name der Definition
	 */
	protected void doCommandUNDEF (String args)
	{
		String strName;
		
		strName = args.trim().toUpperCase();
		
		if (strName.length() == 0) 
		{
			failCmd (strThisCurrentCommand+" benötigt eine Definition als Parameter.");
		}

		// Removing a name that was never defined leaves the map unchanged.
		objThisCondVars.remove (strName);	
	}

	/**
	 * geht in Bedingungsmodus
	 * @param args name der Definition
	 */
	protected void doCommandIFDEF (String args)
	{
		String strName;
		
		strName = args.trim().toUpperCase();
		
		if (strName.length() == 0) 
		{
			failCmd (strThisCurrentCommand+" benötigt eine Definition als Parameter.");
		}

		// aktiven Zustand sichern
		objThisCondStack.add (new Boolean(boolThisCondActive));

		// Inside an inactive block the nested IFDEF stays inactive, even when the name is defined.
		// The pushed entry still keeps ELSE and ENDIF balanced.
		if (boolThisCondActive)
		{
			//
			// derzeit noch aktiv: darf sich ändern:
			//
			boolThisCondActive = objThisCondVars.containsKey (strName);	
		}
	}

	/**
	 * beendet den aktuellen Bedingungsblock
	 * @param args wird nicht verwendet
	 */
	protected void doCommandENDIF (String args)
	{
		if (objThisCondStack.size() == 0) 
		{
			failCmd (strThisCurrentCommand+" ohne vorheriges #IFDEF!");
		}

		// gesicherten Zustand wieder runterholen
		boolThisCondActive = ((Boolean) objThisCondStack.pop()).booleanValue();
	}

	/**
	 * wechselt in den ELSE- Zweig des aktuellen Bedingungsblocks
	 * @param args wird nicht verwendet
	 */
	protected void doCommandELSE (String args)
	{
		if (objThisCondStack.size() == 0) 
		{
			failCmd (strThisCurrentCommand+" ohne vorheriges #IFDEF!");
		}

		// aktiv, wenn die äußere Ebene aktiv war und der IF- Zweig nicht aktiv war
		boolThisCondActive = ((Boolean)objThisCondStack.lastElement()).booleanValue()
							&& ! boolThisCondActive;
	}

	/**
	 * Geht in den Bedingungsmodus und vergleicht zwei Werte
	 * @param args <Wert1> <operator> <Wert2>
	 */
	protected void doCommandIF (String args)
	{
		String[] objRest = getArgsArray(args, 3);

		if (objRest.length != 3) 
		{
			failCmd (strThisCurrentCommand+" benötigt drei Parameter: <Wert1> <Operator> <Wert2>.");
		}

		// aktiven Zustand sichern
		objThisCondStack.add (new Boolean(boolThisCondActive));

		// nur testen, wenn die umgebende Ebene aktiv ist; sonst bleibt alles inaktiv
		if (boolThisCondActive)
		{
			String strVar  = objRest[0].trim();
			String strOper = objRest[1].trim().toUpperCase();
			String strVal  = objRest[2].trim();
			svoidTestValues("#IF", strVar, strOper, strVal);
		}
	}

	/**
	 * Geht in den Bedingungsmodus und vergleicht den Wert einer Variablen
	 * @param args <Variablenname> <operator> <Wert>
	 */
	protected void doCommandIFVAR (String args)
	{
		String[] objRest = getArgsArray(args, 3);

		if (objRest.length != 3) 
		{
			failCmd (strThisCurrentCommand+" benötigt drei Parameter: <Variablenname> <Operator> <Wert>.");
		}

		// aktiven Zustand sichern
		objThisCondStack.add (new Boolean(boolThisCondActive));

		// nur testen, wenn die umgebende Ebene aktiv ist; sonst bleibt alles inaktiv
		if (boolThisCondActive)
		{
			String strVarName  = objRest[0].trim();
			String strOper = objRest[1].trim().toUpperCase();
			String strIfVal  = objRest[2].trim();
			
			// The value is cast to String. A variable holding another type, such as a DataArray or
			// Substitutor, raises ClassCastException here instead of reaching the null check.
			String strCurVal = (String) objThisUserVars.get(strVarName);
			if (strCurVal == null)
			{
				failCmd ("Unbekannte Variable '"+strVarName+"' bei #IFVAR");
			}
			else
			{
				svoidTestValues(strThisCurrentCommand, strCurVal, strOper, strIfVal);
			}
		}
	}

	/**
	 * Vergleicht die übergebenen Werte
	 */
	private void svoidTestValues(String strCommand, String strVar, String strOper, String strVal)
	{
		// These are lexicographic String comparisons. So "10" LT "9" is true, because '1' sorts
		// before '9', and "abc" EQ "ABC" is false.
		if      (strOper.equals("=" ) || strOper.equals("EQ"))	{ boolThisCondActive = strVar.compareTo (strVal) == 0; }
		else if (strOper.equals("!=") || strOper.equals("<>") ||
				 strOper.equals("NE"))	{ boolThisCondActive = strVar.compareTo (strVal) != 0; }
		else if (strOper.equals("<" ) || strOper.equals("LT"))	{ boolThisCondActive = strVar.compareTo (strVal) < 0; }
		else if (strOper.equals("<=") || strOper.equals("LE"))	{ boolThisCondActive = strVar.compareTo (strVal) <= 0; }
		else if (strOper.equals(">" ) || strOper.equals("GT"))	{ boolThisCondActive = strVar.compareTo (strVal) > 0; }
		else if (strOper.equals(">=") || strOper.equals("GE"))	{ boolThisCondActive = strVar.compareTo (strVal) >= 0; }
		// ↑ Vergleich erfolgt nur als String, nicht numerisch
		
		else if (strOper.equals("IN"))
		{
			// IN is a substring test on the right-hand value. "b" IN "abc" is true, and an empty
			// left value always matches because indexOf("") returns 0.
			boolThisCondActive = strVal.indexOf (strVar) >= 0;
		}
		else if (strOper.equals("NI"))
		{
			// NI is the exact negation of IN. With an empty left value it is always false.
			boolThisCondActive = strVal.indexOf (strVar) < 0;
		}
		else
		{
			failCmd ("Unbekannter Operator '"+strOper+"' bei "+strCommand);
		}
		
	}

	/**
	 * Setzt das Header- Template
	 * @param args das Template. Wird es leer gelassen bzw. weggelassen, wird das Template gelöscht.
	 */
	protected void doCommandSET_HEADERTEMPLATE (String args)
	{
		String strTemplate;
		
		strTemplate = args.trim();
		
		// An empty or blank argument clears the template to null instead of storing an empty
		// string.
		if (strTemplate.length() == 0)
		{
			log("HEADERTEMPLATE gelöscht.");
			strThisHeaderTemplate = null;	
		}
		else
		{
			log("HEADERTEMPLATE festgelegt.");
			strThisHeaderTemplate = strTemplate;	
		}
	}

	/**
	 * Setzt das Input- Template
	 * @param args das Template. Wird es leer gelassen bzw. weggelassen, wird das Template gelöscht.
	 */
	protected void doCommandSET_INPUTTEMPLATE (String args)
	{
		String strTemplate;
		
		strTemplate = args.trim();
		
		if (strTemplate.length() == 0)
		{
			log("INPUTTEMPLATE gelöscht.");
			strThisInputTemplate = null;	
		}
		else
		{
			log("INPUTTEMPLATE festgelegt.");
			strThisInputTemplate = strTemplate;	
		}
	}

	/**
	 * Setzt den BLOB- Marker
	 * @param args der Marker. Wird nichts angegeben, wird der Marker gelöscht.
	 */
	protected void doCommandSET_BLOBMARKER (String args)
	{
		String strMarker;
		
		strMarker = args.trim();
		
		// As with the templates, a blank argument clears the marker.
		if (strMarker.length() == 0)
		{
			log("BLOBMARKER gelöscht.");
			strThisBlobMarker = null;	
		}
		else
		{
			log("BLOBMARKER festgelegt.");
			strThisBlobMarker = strMarker;	
		}
	}

	/**
	 * Gibt den aktuellen HitpStatus aus
	 */
	protected void doCommandPRINT_STATUS(String args) 
	{
		printHitpStatus (args);
	}
	
	/**
	 * Gibt die HitpDaten aus
	 */
	protected void doCommandPRINT_DATEN	(String args)
	{
		printHitpData (args);
	}
	
	/**
	 * Gibt die HitpDaten in erweiterter Form aus
	 */
	protected void doCommandPRINT_DATENX (String args)
	{
		printHitpDataExtended (args);
	}

	/**
	 * Schreibt die HitpDaten in eine Datei
	 */
	protected void doCommandWRITE_DATEN(String args) throws IOException 
	{
		writeHitpDataToFile(args);
	}
	
	/**
	 * Führt einen CSV- Upload aus und prüft danach die Schwere.
	 */
	protected void doCommandCSV_UPLOAD(String args) throws Exception
	{
		// The severity check runs only after the upload, so it judges the result of this upload.
		svoidDoCsvUpload (args);
		assertSchwere();
	}

	/**
	 * DraveVex ausführen und danach die Schwere prüfen
	 */
	protected void doCommandDRAVEVEX(String args)
	{
		// Same order as CSV_UPLOAD: run the batch first, then check severity.
		svoidDoDraveVex(args);
		assertSchwere();
	}

	protected void doCommandFILE_COMP(String args) 
	{
		svoidFileCompare(args);
	}

	protected void doCommandFILE_PRINT(String args) 
	{
		svoidPrintFile(args);
	}

	protected void doCommandFILE_DEL(String args) 
	{
		svoidDeleteFile(args);
	}

	protected void doCommandSPALTE_MIT_TEXT	(String args)
	{
		// 'C', 'R' and 'H' select the columns, rows or header of the data. Line 0 is passed for
		// the commands without a line number.
		svoidAssertDataText ('C', 0, true, args);
	}
	protected void doCommandSPALTE_OHNE_TEXT(String args)
	{
		svoidAssertDataText ('C', 0, false, args);
	}
	protected void doCommandSPALTE_MIT_REGEX	(String args)
	{
		svoidAssertDataRegex ('C', 0, true, args);
	}
	protected void doCommandSPALTE_OHNE_REGEX(String args)
	{
		svoidAssertDataRegex ('C', 0, false, args);
	}

	protected void doCommandZEILE_MIT_TEXT	(String args)
	{
		svoidAssertDataText ('R', 0, true, args);
	}
	protected void doCommandZEILE_OHNE_TEXT(String args)
	{
		svoidAssertDataText ('R', 0, false, args);
	}
	protected void doCommandZEILE_MIT_REGEX	(String args)
	{
		svoidAssertDataRegex ('R', 0, true, args);
	}
	protected void doCommandZEILE_OHNE_REGEX(String args)
	{
		svoidAssertDataRegex ('R', 0, false, args);
	}

	protected void doCommandHEAD_MIT_TEXT	(String args)
	{
		svoidAssertDataText ('H', 0, true, args);
	}
	protected void doCommandHEAD_OHNE_TEXT(String args)
	{
		svoidAssertDataText ('H', 0, false, args);
	}
	protected void doCommandHEAD_MIT_REGEX	(String args)
	{
		svoidAssertDataRegex ('H', 0, true, args);
	}
	protected void doCommandHEAD_OHNE_REGEX(String args)
	{
		svoidAssertDataRegex ('H', 0, false, args);
	}


	protected void doCommandZEI_N_MIT_TEXT	(String args)
	{
		// The two flags are boolRegex and boolMit, in that order. MIT_TEXT is (false, true) and
		// OHNE_REGEX is (true, false).
		_assertSessionDataZeileN (args, false, true);
	}
	protected void doCommandZEI_N_OHNE_TEXT(String args)
	{
		_assertSessionDataZeileN (args, false, false);
	}
	protected void doCommandZEI_N_MIT_REGEX	(String args)
	{
		_assertSessionDataZeileN (args, true, true);
	}
	protected void doCommandZEI_N_OHNE_REGEX(String args)
	{
		_assertSessionDataZeileN (args, true, false);
	}

	private void _assertSessionDataZeileN	(String args, boolean boolRegex, boolean boolMit)
	{
		int intZeile;
		// The first colon separates the line number from the text. "3:abc" gives line 3 and text
		// "abc", and "2:a:b" gives line 2 and text "a:b". Without a colon the whole argument is
		// the text and line 0 is used.
		int intSep = args.indexOf(':');

		intZeile = 0;
		if (intSep >= 0)
		{
			// <zeile>:<inhalt>
			try
			{
				intZeile = HitHelpers.sobjInteger (args.substring(0, intSep));
				// The text is shortened only after parsing succeeds. If parsing throws, for
				// example on "x:abc", the line stays 0 and the text keeps its colon.
				args     = args.substring(intSep+1);
			}
			catch (Exception e)
			{
				// keine gültige Zeilennummer: Zeile 0 und unveränderter Text
			}
		}

		if (boolRegex)
		{
			svoidAssertDataRegex ('R', intZeile, boolMit, args);
		}
		else
		{
			svoidAssertDataText ('R', intZeile, boolMit, args);
		}
	}

	protected void doCommandPLAUSI_MIT_TEXT	(String args)
	{
		// Line 0 is used for the PLAUSI commands without a line number. PLS_N_* commands take a
		// "<zeile>:" prefix instead.
		svoidAssertPlsText (0, true, args);
	}
	protected void doCommandPLAUSI_OHNE_TEXT(String args)
	{
		svoidAssertPlsText (0, false, args);
	}
	protected void doCommandPLAUSI_MIT_REGEX	(String args)
	{
		svoidAssertPlsRegex (0, true, args);
	}
	protected void doCommandPLAUSI_OHNE_REGEX(String args)
	{
		svoidAssertPlsRegex (0, false, args);
	}

	protected void doCommandPLS_N_MIT_TEXT	(String args)
	{
		_assertSessionPlausiZeileN (args, false, true);
	}
	protected void doCommandPLS_N_OHNE_TEXT(String args)
	{
		_assertSessionPlausiZeileN (args, false, false);
	}
	protected void doCommandPLS_N_MIT_REGEX	(String args)
	{
		_assertSessionPlausiZeileN (args, true, true);
	}
	protected void doCommandPLS_N_OHNE_REGEX(String args)
	{
		_assertSessionPlausiZeileN (args, true, false);
	}

	private void _assertSessionPlausiZeileN	(String args, boolean boolRegex, boolean boolMit)
	{
		int intZeile;
		// Same line-number parsing as _assertSessionDataZeileN: "<zeile>:<inhalt>", falling back
		// to line 0 with the unchanged text.
		int intSep = args.indexOf(':');

		intZeile = 0;
		if (intSep >= 0)
		{
			// <zeile>:<inhalt>
			try
			{
				intZeile = HitHelpers.sobjInteger (args.substring(0, intSep));
				args     = args.substring(intSep+1);
			}
			catch (Exception e)
			{
				// keine gültige Zeilennummer: Zeile 0 und unveränderter Text
			}
		}

		if (boolRegex)
		{
			svoidAssertPlsRegex (intZeile, boolMit, args);
		}
		else
		{
			svoidAssertPlsText (intZeile, boolMit, args);
		}
	}

}
