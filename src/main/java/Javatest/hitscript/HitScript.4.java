package Javatest.hitscript;

import PrisaRio.HitConnection;

import TalvaRel.ServerLomCoder;
import OblaLor.HitHelpers;
import OblaLor.LomCoderErrors;
import OblaLor.LomNumber;
import OblaLor.LomSchafeZiegen;
import OblaLor.LomSchweine;

import Javatest.hitscript.http.HttpTester;

import zalteto.core.ZaltetoException;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Testscript-Verarbeiter für HIT-Erweiterung
 */
public final class HitScript
{
	private Config																		objThisConfig;

	// Fehler/Verfügbarkeit
	private int																			intThisSchwereUG;					// Ab welcher Schwere gelten Fehler?
	private int																			intThisSchwereOG;					// Ab welcher Schwere gelten Fehler nicht mehr?

	// Start-LOM für #START_LOM, -1 wenn nicht gesetzt
	private long																		longThisLomForIncrement;

	// Connection-Handling 
        private HitConnection                                                              objThisHitConn              = null;
	private String																		strThisPrimaryServer;				// Hostname des zuerst versuchten Servers
	private int																			intThisPrimaryPort;					// ...und dessen Port
	private String																		strThisBackupServer;				// Hostname und Port Backup-Server 
	private int																			intThisBackupPort;					// dto.
	private int																			intThisConnTimeOut;					// für Verbinden/Öffnen
	private int																			intThisServTimeOut;					// für Lesen/Schreiben
	private ZaltetoTester																objThisZalteto				= null;
	private HttpTester                                                                  objThisWebpage = null;

	// Test-Daten und -Schalter
	
	/** RegEx-Match: Flag steht auf false für live-Matching auf einen Teilstring, auf true für kompletten String. */
	private boolean	boolThisRegexExactMatch			= false;
	/** Aktuell zu ausführendes Kommando */
	private String strThisCurrentCommand;

	//*********************************************************************************************
	// Dispatcher-Funktionalitäten
	//*********************************************************************************************
	protected void doCommandSCHWERE_EQ (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);

		// #SCHWERE_EQ takes exactly one severity and checks it as both lower and upper bound.
		if (aArgs == null || aArgs.length != 1)
			this.failCmd("falsche Anzahl Makro-Argumente");

		this.assertSchwere (aArgs[0], aArgs[0]);
	}


	protected void doCommandSCHWERE_BW (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		this.assertSchwere (aArgs[0], aArgs[1]);
	}


	/**
	 * Unlike #SCHWERE_BW, this does not check anything; it sets the severity range that later LOM
	 * checks use to decide whether an error counts.
	 */
	protected void doCommandALWAYS_BW (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		this.intThisSchwereUG = aArgs[0];
		this.intThisSchwereOG = aArgs[1];
	}


	protected void doCommandPLAUSI_EXIST_ALL (String strSW)
	{
		final int[]	aArgs = saintGetParameter (strSW);
		int		plsnr;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		for (int i = 0; i < aArgs.length; i++)
			{
				plsnr = aArgs[i];
				if (!objThisHitConn.blnExistPlausinummerAktuell(plsnr))
					this.failCmd("Plausi " + plsnr + " nicht gefunden");
			}
	}


	protected void doCommandPLAUSI_EXIST_ONE(String strSW)
	{
           		final int[]	aArgs = this.saintGetParameter (strSW);
		int				plsnr;
		boolean			blnFound	= false;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		// The loop stops at the first Plausi found, so at least one listed number must be present.
		for (int i = 0; i < aArgs.length && !blnFound; i++)
			{
				plsnr = aArgs[i];
				blnFound = objThisHitConn.blnExistPlausinummerAktuell(plsnr);
			}

		if (!blnFound)
			this.failCmd("keine der Plausis gefunden:" + strSW);
	}


	protected void doCommandPLAUSI_NOT_EXIST (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				plsnr;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		for(int i = 0; i < aArgs.length; i++)
			{
				plsnr = aArgs[i];
				if (objThisHitConn.blnExistPlausinummerAktuell(plsnr))
					this.failCmd("Plausi " + plsnr + " fälschlich gefunden");
			}
	}


	/**
	 * Every listed Plausi must appear in the current answer and no other may remain; matched
	 * entries are removed from the returned vector so that only unexpected ones are left at the
	 * end.
	 */
	protected void doCommandPLAUSI_EXIST_ONLY (String strSW)
	{
           		final int[]	aArgs = this.saintGetParameter (strSW);
		String			plsnr;
		int				i, m, n;
		boolean			blnFound;
		Vector 		allPlauRet = null;

		if (aArgs == null)
			this.failCmd("falsche Anzahl Makro-Argumente");

		allPlauRet  = objThisHitConn.objGetPlausinummern();

		for (m = 0; m < aArgs.length; m++)
			{
				// The vector is compared as strings, so each numeric argument is converted before
				// the equals test.
				plsnr = HitHelpers.sstrToString (aArgs[m]);
				blnFound = false;
				n = (allPlauRet == null ? 0 : allPlauRet.size());

				for (i = 0; i < n && !blnFound; i++) 
					if (plsnr.equals(allPlauRet.elementAt(i)))
						blnFound = true;

				// After the inner loop, i has advanced one past the match, so i - 1 is the matched
				// index; removing it means a plsnr listed twice needs two entries in the server
				// answer.
				if (blnFound)
					allPlauRet.remove(i - 1);
				else
					this.failCmd("Plausi " + aArgs[m] + " nicht gefunden");
			}

		// Whatever was not consumed by the arguments counts as unexpected, and all leftovers are
		// reported together in one comma-separated message.
		n = (allPlauRet == null ? 0 : allPlauRet.size());
		if (n > 0)
			{
				StringBuffer sbFail = new StringBuffer();

				for (m = 0; m < n; m++)
					{
						sbFail.append((String)allPlauRet.elementAt(m));
						if (m < n - 1) sbFail.append(',');
					}
				this.failCmd("Plausi(s) fälschlich gefunden: " + sbFail);
			}
	}


	/**
	 * Expects <plausi number> <expected count>; the exact number of occurrences in the current
	 * answer must match.
	 */
	protected void doCommandPLAUSI_COUNT(String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				real;

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		real = this.objThisHitConn.intCountPlausinummerAktuell(aArgs[0]);

		if (aArgs[1] != real)
			this.failCmd(aArgs[0] + " Plausi " + real + " mal gefunden, erwartet " + aArgs[1]);
	}


	protected void doCommandZEILEN_ZAHL_BW (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				anz;
		int				min;
		int				max;

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		anz = this.objThisHitConn.intGetRowAnz();
		min = aArgs[0];
		max = aArgs[1];
		// Both bounds are inclusive; for example, 3 rows with bounds 2 and 5 pass.
		if (anz < min || max < anz)
			this.failCmd("Zeilen-Zahl " + anz + " nicht zwischen " + min + " und " + max);
	}


	protected void doCommandPLAUSI_ZAHL_BW (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);
		int				anz;
		int				min;
		int				max;

		if (aArgs == null || aArgs.length != 2)
			this.failCmd("falsche Anzahl Makro-Argumente");

		anz = this.objThisHitConn.intGetErrorAnzahl();
		min = aArgs[0];
		max = aArgs[1];

		if (anz < min || max < anz)
			this.failCmd("PLAUSI-Anzahl " + anz + " nicht zwischen " + min + " und " + max);
	}


	protected void doCommandREGEX_EXACT_MATCH (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 1)
			this.failCmd("Exaktes RegEx-Match aktivieren mit 1, deaktivieren mit 0!");

		// Any non-zero value switches to full-text matching, zero to partial matching; the setting
		// applies to all later regex checks.
		this.boolThisRegexExactMatch = aArgs[0] != 0;
		if (this.boolThisRegexExactMatch)
			this.log("Nachfolgende Regenechsen müssen auf den kompletten Text passen.");
		else
			this.log("Nachfolgende Regenechsen müssen nur auf einen Teil des Textes passen.");
	}


	protected void doCommandPLSNR_MIT_REGEX (String strSW)
	{
		this.doPlausiErr (strSW, true);
	}


	protected void doCommandPLSNR_OHNE_REGEX (String strSW)
	{
		this.doPlausiErr (strSW, false);
	}



	private void doPlausiErr (String strSW, boolean blnWithRegex)
	{
		// The argument is split at the first ':' into at most two parts, so the regular expression
		// itself may contain ':'.
		final String[]	aArgs = this.getArgsArray (strSW, ":", 2, false);
		int					plsnr;

		if (aArgs.length != 2)
			this.failCmd("Falsche Argumente: erwartet <Plausinummer>:<RegEx>.");

		try
		{
			plsnr = HitHelpers.sobjInteger(aArgs[0]).intValue();
		}
		catch (Exception xcp)
		{
			// plsnr is given a value here so that it is definitely assigned for the compiler
			// before use.
			plsnr = -1;
			this.failCmd("Falsche Argumente: erwartet <Plausinummer>:<RegEx>.");
		}

		this.svoidAssertErrorRegex (plsnr, blnWithRegex, aArgs[1]);
	}



	protected void doCommandIS_VALID_LOM (String strSW)
	{
		final LomNumber	lom	= new LomNumber();
		final int		intRet;
		final String	strDeco;
		int				intP;

		// The encoder's return code is kept in intRet for the error text, while its severity
		// decides validity; severity below 2 counts as valid.
		intP	= LomCoderErrors.sintGetFehlerSchwere(intRet = ServerLomCoder.sintEncodeLom(strSW.trim(), lom));
		strDeco	= ServerLomCoder.sstrDecodeLom(lom);

		// Dekodierte LOM mit '#' gilt als Fehler
		if (intP < 2 && strDeco.charAt(0) == '#')
			intP = 3;


		// An invalid LOM only fails the test if its severity lies within the range set by
		// #ALWAYS_BW.
		if (intP < 2)
			this.log("LOM '" + strSW.trim() + "' »»» '"
						+ ServerLomCoder.sstrToString (lom) + "' bzw. '"
						+ strDeco + "'.");
		else
			this.svoidAssertBetween (this.intThisSchwereUG, this.intThisSchwereOG,
									intP,	"Die LOM ist ungültig (Schwere " + intP + ", Fehler: "
										+ LomCoderErrors.sstrGetError (intRet) + ").", true);
	}


	protected void doCommandIS_INVALID_LOM (String strSW)
	{
		final LomNumber	lom	= new LomNumber();
		final int		intRet;
		final String	strDeco;
		int				intP;

		intP	= LomCoderErrors.sintGetFehlerSchwere(intRet = ServerLomCoder.sintEncodeLom(strSW.trim(), lom));
		strDeco	= ServerLomCoder.sstrDecodeLom(lom);

		// Same rule as for #IS_VALID_LOM: a decoded LOM starting with '#' is forced to severity 3
		// even if the encoder reported no error.
		if (intP < 2 && strDeco.charAt(0) == '#')
			intP = 3;


		// An unexpectedly valid LOM is reported with fixed severity 3, so it only fails when 3
		// lies within the current ALWAYS_BW range.
		if (intP < 2)
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die LOM ist doch gültig [" + lom + "] und lautet "
										+ ServerLomCoder.sstrToString (lom) + " bzw. '"
										+ ServerLomCoder.sstrDecodeLom (lom) + "'.", true);
		else
			this.log("LOM '" + strSW.trim() + " ist tatsächlich ungültig ("
						+ LomCoderErrors.sstrGetError (intRet) + ").");
	}


	protected void doCommandIS_VALID_SW_LOMB (String strSW)
	{
		// A pig holding LOM that fails validation is reported with severity 3 and only counts as
		// an error within the current severity range.
		final LomSchweine	swb = LomSchweine.fuerBetrieb (strSW);

		if (!swb.istBetriebsLom())
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schweine-Betriebs-LOM '" + strSW.trim() + "' ist ungültig.", true);
		else
			this.log("Schweine-Betriebs-LOM '" + strSW.trim() + "' »»» '"
						+ swb.getDenormalizedBetrieb() + "'.");
	}


	protected void doCommandIS_INVALID_SW_LOMB (String strSW)
	{
		final LomSchweine	swb = LomSchweine.fuerBetrieb (strSW);

		if (!swb.istBetriebsLom())
			this.log("Schweine-Betriebs-LOM '" + strSW.trim() + "' ist zu recht ungültig.");
		else
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schweine-Betriebs-LOM ist doch gültig und lautet '"
										+ swb.getDenormalizedBetrieb() + "'.", true);
	}


	protected void doCommandIS_VALID_SZ_LOMB (String strSW)
	{
		final LomSchafeZiegen	szb = LomSchafeZiegen.fuerBetrieb (strSW);

		if (!szb.istBetriebsLom())
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Betriebs-LOM '" + strSW.trim() + "' ist ungültig.", true);
		else
			this.log("Schafe/Ziegen-Betriebs-LOM '" + strSW.trim() + "' »»» '"
						+ szb.getDenormalizedBetrieb() + "/" + szb.getNormalizedBetrieb() + "'.");
	}


	protected void doCommandIS_VALID_SZ_LOMS (String strSW)
	{
		final LomSchafeZiegen	szs = LomSchafeZiegen.fuerEinzeltier (strSW);

		if (!szs.istIndividualLom())
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Individual-LOM '" + strSW.trim() + "' ist ungültig.", true);
		else
			this.log("Schafe/Ziegen-Individual-LOM '" + strSW.trim() + "' »»» '"
						+ szs.getDenormalizedIndividual() + "/" + szs.getNormalizedIndividual() + "'.");
	}


	protected void doCommandIS_INVALID_SZ_LOMB (String strSW)
	{
		final LomSchafeZiegen	szb = LomSchafeZiegen.fuerBetrieb (strSW);

		if (!szb.istBetriebsLom())
			this.log("Schafe/Ziegen-Betriebs-LOM '" + strSW.trim() + "' ist zu recht ungültig.");
		else
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Betriebs-LOM ist doch gültig und lautet '"
										+ szb.getDenormalizedBetrieb() + "/" + szb.getNormalizedBetrieb()
										+ "'.", true);
	}


	protected void doCommandIS_INVALID_SZ_LOMS (String strSW)
	{
		final LomSchafeZiegen	szs = LomSchafeZiegen.fuerEinzeltier (strSW);

		if (!szs.istIndividualLom())
			this.log("Schafe/Ziegen-Individual-LOM '" + strSW.trim() + "' ist zu recht ungültig.");
		else
			this.svoidAssertBetween(this.intThisSchwereUG, this.intThisSchwereOG, 3,
									"Die Schafe/Ziegen-Individual-LOM ist doch gültig und lautet '"
										+ szs.getDenormalizedIndividual() + "/"
										+ szs.getNormalizedIndividual() + "'.", true);
	}




	protected void doCommandRECONNECT (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);

		// No arguments restore both timeouts from the configuration; exactly two set the connect
		// and the server timeout, any other count is rejected.
		if (aArgs == null || aArgs.length == 0)
			{
				this.intThisConnTimeOut = this.getConfig().intThisConnTimeOut;
				this.intThisServTimeOut = this.getConfig().intThisServTimeOut;
			}
		else if (aArgs.length == 2)
			{
				this.intThisConnTimeOut = aArgs[0];
				this.intThisServTimeOut = aArgs[1];
			}
		else
			this.failCmd("Falsche Anzahl Argumente für #RECONNECT. "
								+ "Erwartet <conn timeout> <serv timeout>");

		log("Reconnect mit Conn.Timeout:" + intThisConnTimeOut + ", Serv.Timeout:" + intThisServTimeOut);
		this.reconnect();
	}


	protected void doCommandSET_HITP_SERVER (String strSW)
	{
		final String[]	aArgs = this.getArgsArray (strSW.trim());
		int				intPort;

		// Without arguments all four connection values are reset from the configuration; in both
		// branches the connection is rebuilt afterwards.
		if (aArgs.length == 0)
			{
				this.strThisPrimaryServer   = this.getConfig().strThisPrimaryServer;
				this.intThisPrimaryPort     = this.getConfig().intThisPrimaryPort;
				this.strThisBackupServer    = this.getConfig().strThisBackupServer;
				this.intThisBackupPort      = this.getConfig().intThisBackupPort;
				this.log("Setzt Verbindung zurück auf INI-Parameter - Primary " + 
							this.strThisPrimaryServer + ":" + this.intThisPrimaryPort + " / " +
							"Backup " + this.strThisBackupServer + ":" + this.intThisBackupPort);
			}
		else
			{
				try
				{
					// A missing port argument or a non-numeric one lands in the catch; primary and
					// backup are set to the same host only after the port parses.
					intPort=Integer.parseInt(aArgs[1]);
					this.strThisPrimaryServer = aArgs[0];
					this.intThisPrimaryPort = intPort;
					this.strThisBackupServer = aArgs[0];
					this.intThisBackupPort = intPort;
				}
				catch ( Exception xcp )
				{
					this.failCmd("Erwartet zwei Parameter: <hostname> <port number>!");			
				}
				this.log("Setzt Verbindung auf neuen Server - Primary "
							+ this.strThisPrimaryServer + ":" + this.intThisPrimaryPort + " / "
							+ "Backup " + this.strThisBackupServer + ":"
							+ this.intThisBackupPort);
			}

		this.reconnect();
	}

	protected void doCommandEXEC_SQL (String strSW)
	{
		if (!objThisConfig.isActiveDB2())
			this.failCmd("Befehl #EXEC_SQL nicht zulässig, da keine DB2-Verbindung erlaubt.");

		this.executeUpdate (strSW);
	}

	protected void doCommandTEST_LOM (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		final String lom;
		
		// An empty argument uses the LOM set by #START_LOM, which is -1 while unset and must then
		// be rejected.
		if (strSW.equals(""))
			{
				if (this.longThisLomForIncrement == -1)
					this.failCmd("#START_LOM vor #TEST_LOM notwendig (wenn keine Parameter angegeben).");

				lom = "" + this.longThisLomForIncrement;
			}
		else
			{
				// An alphanumeric LOM is converted to its numeric form; an empty result means the
				// LOM could not be converted.
				lom = this.objThisHitConn.strLomAlpha2Num(strSW);

				if (lom.equals(""))
					this.failCmd(this.strThisCurrentCommand + ": Ungültige LOM.");
			}

		// The Zalteto handle is initialised on every call before the LOM is verified.
		this.objThisZalteto.initZaltetoHandle();

		try
		{
			this.objThisZalteto.verify(new BigDecimal(lom));

			// The counts refer to the processes computed by the verify call just above.
			this.log(this.objThisZalteto.getAnzahlVvvoVorgs() + " VVVO- und "
						+ (this.objThisZalteto .getAnzahlVetVorgs())
						+ " Veterinär-Vorgänge für LOM " + lom
						+ " wurden errechnet.");
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd("Zalteto-Berechnung für LOM '" + lom + "' fehlgeschlagen:\n"
							+ xcp.getMessages());
		}
	}

	protected void doCommandPRINT_VVVO_VORGAENGE (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		this.objThisZalteto.printVvvoVorgs();
	}

	protected void doCommandPRINT_VET_VORGAENGE (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		this.objThisZalteto.printVetVorgs();
	}


	protected void doCommandHAS_VVVO_VORGANG (String strSW)
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		try
		{
			this.objThisZalteto.compareVvvoVorgs(this.saintGetParameter(strSW));
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd(xcp.getMessages());
		}
	}


	protected void doCommandHAS_VET_VORGANG (String strSW)
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		try
		{
			this.objThisZalteto.compareVetVorgs(this.saintGetParameter(strSW));
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd(xcp.getMessages());
		}
	}


	protected void doCommandPRINT_LEBENSLAUF (String strSW) throws ZaltetoException
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		final String lom;
		
		// Same LOM selection as #TEST_LOM: empty argument falls back to the #START_LOM value.
		if (strSW.equals(""))
			{
				if (this.longThisLomForIncrement == -1)
					this.failCmd("#START_LOM vor #PRINT_LEBENSLAUF notwendig (wenn keine Parameter angegeben).");

				lom = "" + this.longThisLomForIncrement;
			}
		else
			{
				lom = this.objThisHitConn.strLomAlpha2Num(strSW);

				if (lom.equals(""))
					this.failCmd(this.strThisCurrentCommand + ": Ungültige LOM.");
			}

		this.objThisZalteto.initZaltetoHandle();

		try
		{
			this.logImportant("LEBENSLAUF für " + lom);
		
			final String[][] arrArrStrLebenslauf = this.objThisZalteto.getLebenslauf(lom);

			for (int i = 0; i < arrArrStrLebenslauf.length; ++i)
				{
					final String[] arrLbvi = arrArrStrLebenslauf[i];
					// Each row is expected to hold at least four fields; only the first four are
					// logged.
					this.logImportant(arrLbvi[0] + ";" + arrLbvi[1] + ";" + arrLbvi[2] + ";" +
											arrLbvi[3]);
				}
		}
		catch (ZaltetoException xcp)
		{
			this.failCmd("Lebenslauf für LOM '" + lom + "' fehlgeschlagen:\n"
							+ xcp.getMessages());
		}
	}


	protected void doCommandZALTETO_PLAUSIS_IN_DB (String strSW)
	{
		if (!objThisConfig.isActiveZalteto())
			this.failCmd("Befehl " + this.strThisCurrentCommand + " nicht zulässig, da keine DB2-Verbindung erlaubt.");

		// The argument is split into at most two parts: the LOM, then the rest of the line as
		// plausi numbers.
		final String[]	aParams		= this.getArgsArray (strSW, 2);
		String			strLom		= null;
		String			strPlsnr	= strSW;

		switch (aParams.length)
			{
				case 1:
					strLom		= aParams[0];
					// With only a LOM given, an empty plausi list is passed on.
					strPlsnr	= "";
					break;
				case 2:
					strLom		= aParams[0];
					strPlsnr	= aParams[1];
					break;
				default:
					this.failCmd (this.strThisCurrentCommand
									+ " erwartet eine LOM, gefolgt von 0..n Plausinummern"
									+ " (sowohl VVVO- und Veterinärvorgänge).");
			}

		final String lom = this.objThisHitConn.strLomAlpha2Num(strLom);

		if (lom.equals(""))
			this.failCmd(this.strThisCurrentCommand + ": Ungültige LOM.");

		try
		{
			final int[] arrIntPlsnr = this.saintGetParameter(strPlsnr);
			this.objThisZalteto.testStoredVorgs(new BigDecimal(lom), arrIntPlsnr);
			
			// The message is adjusted to singular or plural depending on how many plausi numbers
			// were given.
			this.log ("Die " + (arrIntPlsnr.length == 1 ? ""
													: arrIntPlsnr.length + " ") + "angegebene" +
										(arrIntPlsnr.length == 1 ? "" : "n")
										+ " Plausinummer"
										+ (arrIntPlsnr.length == 1 ? "" : "n")
										+ " für LOM " + lom + " "
										+ (arrIntPlsnr.length == 1
							? "ist" : "sind") + " vorhanden.");
		}
		catch (Exception xcp)
		{
			this.failCmd (xcp.getMessage());
		}
	}

	protected void doCommandUSE_PROXY (String strSW)
	{
		final int[]	aArgs = this.saintGetParameter (strSW);

		if (aArgs == null || aArgs.length != 1)
			this.failCmd("HTTP Proxy aktivieren mit 1, deaktivieren mit 0!");

		// Any non-zero value turns the proxy on; the log shows the proxy actually in use.
		final boolean useProxy = aArgs[0] != 0;
		objThisWebpage.enableProxy(useProxy);
		this.log("HTTP Proxy: " + (useProxy ? "aktiviert (" + objThisWebpage.getProxyAsString() + ")" : "deaktiviert"));
	}

	protected void doCommandFLUSH_COOKIES (String strSW)
	{
		objThisWebpage.flushCookies();
		this.log("Cookies gelöscht.");
	}

        protected void doCommandPRINT_COOKIES(String strSW)
        {
            this.logImportant (objThisWebpage.getCookiesCache());
        }

       protected void doCommandFORM_NEW (String strSW)
        {
           objThisWebpage.createQS();
        }

      }
