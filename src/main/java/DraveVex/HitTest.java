/*
 * Runs a test script against a server: each script line is either a six-character directive or a
 * record that is sent over a DraveVexSocket, with the answers written to the log. main first reads
 * the parameter file (HitTest.ini when no argument is given), opens the output and log streams,
 * connects through svoidOpenTest and only then reads the script named in the parameters. Loop
 * directives push IteratorSet entries onto a stack, and LOOPNE moves the line index back so that a
 * block of lines repeats once per row. Before each line is dispatched, sstrCookWithIterator fills
 * its #[n] placeholders from the current loop row. All of these static fields are shared state
 * that the directives change while the script runs, and svoidClose plus the final flush and close
 * end the run.
 */
package DraveVex;

import OblaLor.HitAntwortListe;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitPop;
import OblaLor.InputIteratorAsk;
import OblaLor.InputIteratorFile;
import OblaLor.InputIteratorList;
import OblaLor.IteratorSet;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;

/**
  * In dieser Klasse werden per 'main' die HIT-Kommandos in der Reihenfolge des "ini-Files" (HitTest.ini) abgearbeitet
  *
  */

class HitTest 
{ 
    /**
     * Holds the settings in force right now; ECHOLE, SCHWER, SEP_IN, LOGF* and OUTF* overwrite its
     * fields during the run, while main keeps local copies of the starting values to fall back on.
     */
    public static HitTestParms    sobjHitTestParms    = null; ///< param-Objekt

    /**
     * Created in svoidOpenTest and used by svoidTransferRecordNative and the OUTF* directives;
     * svoidClose sets it back to null.
     */
    private static DraveVexSocket sobjThisDraveVexSocket = null;
    /**
     * Starts as System.err and is replaced by a file stream when a log file name is configured or
     * set by LOGFIL, LOGFAP or LOGFNE; main closes whatever it points to when the run ends.
     */
    public static PrintStream	  sobjPrintLog				= System.err;		///< LOG-file: PrintStream
    public static BufferedReader  sobjReaderIn				= null;				///< Buffered-Input-Reader 
    /**
     * Stays null when no output file name is configured; OUTF* directives replace it and
     * svoidClose takes it back from the socket.
     */
    public static HitPopWriter    sobjWriterOut			= null;				///< Buffered-Output-Writer 

    /**
     * The one POP list, shared by every out writer and the socket. POP_CL empties it.
     */
    private static Vector         sobjPopVect			= new Vector(99);
    /**
     * Stack of open loops with the newest last; sobjIteratorSetAkt is the last element, or null
     * once the stack is empty.
     */
    private static Vector         sobjIteratorSetVect	= new Vector();
    /**
     * The innermost open loop; sstrCookWithIterator reads its row count and columns, and LOOPNE
     * and LOOPEN act only on it.
     */
    private static IteratorSet    sobjIteratorSetAkt	= null;

/**
  * main-ablauf des HitTest
  *
--------------------------------------------------------------------------*/
    public static void main(String[] astrArg) throws Exception 
    {
        // Millisecond timestamps: Starttransfer stays at program start, and Lasttransfer and
        // Nowtransfer bracket the gap between two consecutive records for the timing lines printed
        // at echo level 3.
        long llngStartTime       = 0;
        long llngStarttransfer   = 0;
        long llngLasttransfer    = 0;
        long llngNowtransfer     = 0;
        long llngGesamttransfer  = 0;

        llngStartTime           = new Date().getTime();
        llngStarttransfer       = llngStartTime;
        llngNowtransfer         = llngStartTime;

        try 
        {
            // Without an argument the parameter file defaults to HitTest.ini in the working
            // directory.
            if (astrArg == null || astrArg.length == 0)
            {
                astrArg = new String[1];
                astrArg[0] = "HitTest.ini";
            }

            sobjHitTestParms = new HitTestParms( astrArg[0] );  /* Parm-Objekt laden */
            sobjHitTestParms.voidReadGlobal(true);				/* globale Parameter lesen, parm-Objekt bereitstellen */
            // Only the first parameter group is read; no directive in the script switches to
            // another group.
            sobjHitTestParms.voidReadSet(1, false);				/* die 1-te HitTest-Parameter-Gruppe lesen, parm-Objekt bereitstellen */

                				/* Parameter "surrogat-halten" als Defaults */
                char    chrThisSepIn    = sobjHitTestParms.chrThisSepIn;       
                // These copies of the starting values are what a directive falls back to when its
                // argument can't be parsed, and what LOGFIL and OUTFIL use as their append flag.
                int     intThisEcholev  = sobjHitTestParms.intThisEcholev;     
                int     intThisSchwere  = sobjHitTestParms.intThisSchwere;     
                int     intThisLogAppend= sobjHitTestParms.intThisLogAppend;   
                int     intThisOutAppend= sobjHitTestParms.intThisOutAppend;   
                String  strThisFileNameOut = sobjHitTestParms.strThisFileNameOut;
                String  strThisFileNameLog = sobjHitTestParms.strThisFileNameLog;

            // The output file is opened before svoidOpenTest so the socket receives the writer; it
            // is appended to only when intThisOutAppend is 1 and is truncated otherwise.
            if (sobjHitTestParms.strThisFileNameOut != null)		/* Output Datei-Name vorhanden */
                sobjWriterOut = new HitPopWriter(sobjPopVect, new FileOutputStream(sobjHitTestParms.strThisFileNameOut, (sobjHitTestParms.intThisOutAppend == 1)), true ); 
            							/* Output-Datei el. drucken ohne Fehlerermittlung */
            if (sobjHitTestParms.strThisFileNameLog != null)		/* LOG  Datei-Name vorhanden */
                sobjPrintLog = new PrintStream(              new FileOutputStream(sobjHitTestParms.strThisFileNameLog, (sobjHitTestParms.intThisLogAppend == 1)), true ); 
            							/* LOG-Datei el. drucken ohne Fehlerermittlung */

            if ( sobjHitTestParms.intThisEcholev >= 1 )
            {
                // The banner lines are written only at echo level 1 or higher, after the log
                // stream has been switched to its file.
                sobjPrintLog.println("HitTest Version 4, 10.12.2003 9:00");
                sobjPrintLog.println("Parmfile=<" + astrArg[0] + ">");
                sobjPrintLog.println("Infile=<"   + sobjHitTestParms.strThisFileNameIn + ">");
                sobjPrintLog.println("Outfile=<"  + ( sobjHitTestParms.strThisFileNameOut == null ? "STDOUT" : sobjHitTestParms.strThisFileNameOut) + ">");
                sobjPrintLog.println("Logfile=<"  + ( sobjHitTestParms.strThisFileNameLog == null ? "STDERR" : sobjHitTestParms.strThisFileNameLog) + ">");
            }  

            String  strRecord           = null;
            int     intCommand          = 0;
            String  strCommand          = null;
            
            // If the server gives no answer or reports a severity above 1, the HitException skips
            // the whole script and svoidClose, and the handlers at the end of main take over.
            svoidOpenTest();
            
            // The vector holds only trimmed lines that are neither blank nor comments; if the file
            // can't be read, it can be empty and the loop below then does nothing.
            Vector objVect = objVectRead(sobjHitTestParms.strThisFileNameIn);
            
            // The index i is shared with the loop directives: LOOPNE sets it back to a loop's
            // start index, and the for-increment then resumes at the line after the loop opener.
            for( int i = 0; i < objVect.size(); i++)
            {
                strRecord = (String)objVect.elementAt(i);
                strRecord = strRecord.trim();			/* Leerzeichen vorne entfernen */

                // The try for each line logs any exception from that line and carries on with the
                // next one, so one bad line does not end the run.
                try  /* statische und dynamische Systemausnahme */
                {
							/* Initialisierungen werden hier allg. vorgenommen */
                    intCommand  = 0;
                    strCommand	= null;

							/* HitTest-commando ? */
                    try          
                    { strCommand = strRecord.substring(0,6).toUpperCase(); } 
                    catch (Exception e)
                    { strCommand = "";                            }

                    // Only the first six characters are compared, upper-cased, so "loopnext" and
                    // "LOOPNE" both match; a line shorter than six characters gets "" and keeps
                    // -1, which sends it to the server through the default case.
                    intCommand = -1;	/* nicht erkannt */

					// The codes from 120 to 142 are consecutive because the POP case computes the
					// HitPop kind as intCommand-120.
					if	   (strCommand.equals("LOOPLI"))  intCommand   = 4;		/* LOOP mit Wertelisten eroeffnen nun vom InputIteratorList-Objekt angestossen */
					else if(strCommand.equals("LOOPLR"))  intCommand   = 41;		/* LOOP (zeilenorientiert) mit Wertelisten eroeffnen nun vom InputIteratorList-Objekt angestossen */
					else if(strCommand.equals("LOOPAS"))  intCommand   = 42;		/* LOOP (dialogorientiert) mit Wertelisten eroeffnen nun vom InputIteratorAsk-Objekt angestossen */
					else if(strCommand.equals("LOOPFN"))  intCommand   = 5;		/* LOOP mit Wertelisten aus File oeffnen nun vom InputIteratorFile-Objekt angestossen */
					else if(strCommand.equals("LOOPFH"))  intCommand   = 51;		/* LOOP mit Wertelisten (zeilenorientiert) aus File oeffnen nun vom InputIteratorFile-Objekt angestossen */
					else if(strCommand.equals("LOOPNE"))  intCommand   = 7;		/* LOOP-NEXT setzen nun vom InputIteratorXXXXX-Objekt angestossen */
					else if(strCommand.equals("LOOPEN"))  intCommand   = 8;		/* LOOP-END  setzen nun vom InputIteratorXXXXX-Objekt angestossen */
					else if(strCommand.equals("ECHOLE"))  intCommand   = 10;      /* Echo-Level ab jetzt setzen */
					else if(strCommand.equals("SCHWER"))  intCommand   = 11;      /* Meldeschwelle ab jetzt setzen */
					else if(strCommand.equals("LOGFIL"))  intCommand   = 12;      /* LOG File ueberschreiben */
					else if(strCommand.equals("LOGFAP"))  intCommand   = 13;      /* LOG File anhaengen */
					else if(strCommand.equals("LOGFNE"))  intCommand   = 14;      /* LOG File aus Parm-Datei */
					else if(strCommand.equals("OUTFIL"))  intCommand   = 15;      /* OUT File ueberschreiben */
					else if(strCommand.equals("OUTFAP"))  intCommand   = 16;      /* OUT File anhaengen */
					else if(strCommand.equals("OUTFNE"))  intCommand   = 17;      /* OUT File aus Parm-Datei */
					else if(strCommand.equals("SEP_IN"))  intCommand   = 18;      /* Separator fuer LOOPLIST ab sofort setzen */

					else if(strCommand.equals("ECHOOU"))  intCommand   = 99;      /* OUT mit 'echo' beschreiben */

					else if(strCommand.equals("POP_CL"))  intCommand   = 118;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_PO"))  intCommand   = 119;		/* POP Stack (pop<n>) */
					else if(strCommand.equals("POP_RD"))  intCommand   = 120;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_CD"))  intCommand   = 121;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_RC"))  intCommand   = 122;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_CC"))  intCommand   = 123;		/* POP Filter/Sort */            
					else if(strCommand.equals("POP_TS"))  intCommand   = 124;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_DA"))  intCommand   = 125;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_TI"))  intCommand   = 126;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_NU"))  intCommand   = 127;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_UC"))  intCommand   = 128;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_LC"))  intCommand   = 129;		/* POP Filter/Sort */
					else if(strCommand.equals("POP_LO"))  intCommand   = 130;		/* POP Transformieren */
					else if(strCommand.equals("POP_BN"))  intCommand   = 131;		/* POP Transformieren */
					else if(strCommand.equals("POP_CE"))  intCommand   = 132;		/* POP Transformieren */
					else if(strCommand.equals("POP_CO"))  intCommand   = 133;		/* POP Transformieren */
					else if(strCommand.equals("POP_SU"))  intCommand   = 134;		/* POP Transformieren */
					else if(strCommand.equals("POP_LE"))  intCommand   = 135;		/* POP Transformieren */
					else if(strCommand.equals("POP_RI"))  intCommand   = 136;		/* POP Transformieren */
					else if(strCommand.equals("POP_HK"))  intCommand   = 137;		/* POP Substring-Operationen */
					else if(strCommand.equals("POP_DE"))  intCommand   = 138;		/* POP Lookup */
					else if(strCommand.equals("POP_DL"))  intCommand   = 139;		/* POP Lookup */
					else if(strCommand.equals("POP_DR"))  intCommand   = 140;		/* POP Lookup */
					else if(strCommand.equals("POP_CI"))  intCommand   = 141;		/* POP Interface-Aufrufe */
					else if(strCommand.equals("POP_CN"))  intCommand   = 142;		/* POP Interface-Aufrufe */

                            /* Beginn-Eigentliche Verarbeitung */
                    strRecord = sstrCookWithIterator( strRecord );

                    // The command code was taken from the raw line, but the switch sees the line
                    // after placeholder substitution, so directive arguments such as a loop's
                    // value list or an ECHOOU text can use #[n] from an enclosing loop.
                    switch( intCommand )	/* siehe unten unter "intCommand" */
                    {
                        // Opens a value-list loop: a new set is pushed, and its first row is
                        // fetched at once so that the lines after the opener already see row 1,
                        // with the opener's index kept as the return point for LOOPNE.
                        case 4 :	/* LOOP mit Wertelisten eroeffnen */
						{
							sobjIteratorSetAkt = new IteratorSet();     /* neues Iterator-Set in Liste */
							sobjIteratorSetVect.addElement(sobjIteratorSetAkt);

							// Takes everything after the first blank, trimmed; a line with no
							// blank gives indexOf -1, so the whole record is taken, for example
							// "LOOPLI" alone yields "LOOPLI".
							String strParm  = strRecord.substring( strRecord.indexOf(' ')+1 ).trim();	/* hinter Leerzeichen */			

							sobjIteratorSetAkt.objThisIterator = new InputIteratorList( strParm, sobjHitTestParms.chrThisSepIn );
							sobjIteratorSetAkt.objThisIterator.voidOpen();

							sobjIteratorSetAkt.astrThisIteratorCols = sobjIteratorSetAkt.objThisIterator.astrNext();

							// When the first fetch yields no row, the set still stays on the stack
							// as the current loop, with no columns, and only a log line reports
							// it.
							if ( sobjIteratorSetAkt.astrThisIteratorCols != null )
							{
								sobjIteratorSetAkt.intThisIteratorRows  = 1;  
								sobjIteratorSetAkt.intThisIteratorStart = i; 
							}
							else
							{
								if ( sobjHitTestParms.intThisEcholev >= 1 )
								{
									sobjPrintLog.println("Fehler: LOOPLIST ohne Ergebnis:" + strRecord);
								}
							}

						}
                        break;

                        // Same as LOOPLI except that the InputIteratorList is built with the extra
                        // argument 1.
                        case 41:	/* LOOP (zeilenorientiert) mit Wertelisten eroeffnen */
						{
							sobjIteratorSetAkt = new IteratorSet();     /* neues Iterator-Set in Liste */
							sobjIteratorSetVect.addElement(sobjIteratorSetAkt);

							String strParm  = strRecord.substring( strRecord.indexOf(' ')+1 ).trim();	/* hinter Leerzeichen */			

							sobjIteratorSetAkt.objThisIterator = new InputIteratorList( strParm, sobjHitTestParms.chrThisSepIn, 1 );
							sobjIteratorSetAkt.objThisIterator.voidOpen();

							sobjIteratorSetAkt.astrThisIteratorCols = sobjIteratorSetAkt.objThisIterator.astrNext();

							if ( sobjIteratorSetAkt.astrThisIteratorCols != null )
							{
								sobjIteratorSetAkt.intThisIteratorRows  = 1;  
								sobjIteratorSetAkt.intThisIteratorStart = i; 
							}
							else
							{
								if ( sobjHitTestParms.intThisEcholev >= 1 )
								{
									sobjPrintLog.println("Fehler: LOOPLROW ohne Ergebnis:" + strRecord);
								}
							}

						}
                        break;

                        // Same flow as LOOPLI, but the rows come from an InputIteratorAsk built
                        // from the argument and the current separator.
                        case 42:	/* LOOP (dialogorientiert) mit Wertelisten eroeffnen */
						{
							sobjIteratorSetAkt = new IteratorSet();     /* neues Iterator-Set in Liste */
							sobjIteratorSetVect.addElement(sobjIteratorSetAkt);

							String strParm  = strRecord.substring( strRecord.indexOf(' ')+1 ).trim();	/* hinter Leerzeichen */			

							sobjIteratorSetAkt.objThisIterator = new InputIteratorAsk( strParm, sobjHitTestParms.chrThisSepIn );
							sobjIteratorSetAkt.objThisIterator.voidOpen();

							sobjIteratorSetAkt.astrThisIteratorCols = sobjIteratorSetAkt.objThisIterator.astrNext();

							if ( sobjIteratorSetAkt.astrThisIteratorCols != null )
							{
								sobjIteratorSetAkt.intThisIteratorRows  = 1;  
								sobjIteratorSetAkt.intThisIteratorStart = i; 
							}
							else
							{
								if ( sobjHitTestParms.intThisEcholev >= 1 )
								{
									sobjPrintLog.println("Fehler: LOOPSK ohne Ergebnis:" + strRecord);
								}
							}

						}
                        break;

                        // Opens a loop over rows read from the named file; opening and the first
                        // read are wrapped in a try so that a file that can't be read is logged as
                        // "ohne Ergebnis" instead of raising the line's exception.
                        case 5 :	/* LOOP mit Wertelisten aus File oeffnen */
						{
							sobjIteratorSetAkt = new IteratorSet();     /* neues Iterator-Set in Liste */
							sobjIteratorSetVect.addElement(sobjIteratorSetAkt);

							String strParm  = strRecord.substring(strRecord.indexOf(' ')+1,strRecord.length()).trim();	/* hinter Leerzeichen */			

							sobjIteratorSetAkt.objThisIterator = new InputIteratorFile( strParm );
							try
							{
								sobjIteratorSetAkt.objThisIterator.voidOpen();
								sobjIteratorSetAkt.astrThisIteratorCols = sobjIteratorSetAkt.objThisIterator.astrNext();
							}
							catch (Exception e)
							{
								sobjIteratorSetAkt.astrThisIteratorCols = null;
							}
							if ( sobjIteratorSetAkt.astrThisIteratorCols != null )
							{
								sobjIteratorSetAkt.intThisIteratorRows  = 1;  
								sobjIteratorSetAkt.intThisIteratorStart = i; 
							}
							else
							{
								if ( sobjHitTestParms.intThisEcholev >= 1 )
								{
									sobjPrintLog.println("Fehler: LOOPFN ohne Ergebnis:" + strRecord);
								}
							}

						}
                        break;

                        // Same as LOOPFN except that the InputIteratorFile is built with the extra
                        // argument 1.
                        case 51:	/* LOOP mit Wertelisten (zeilenorientiert) aus File oeffnen */
						{
							sobjIteratorSetAkt = new IteratorSet();     /* neues Iterator-Set in Liste */
							sobjIteratorSetVect.addElement(sobjIteratorSetAkt);

							String strParm  = strRecord.substring(strRecord.indexOf(' ')+1,strRecord.length()).trim();	/* hinter Leerzeichen */			

							sobjIteratorSetAkt.objThisIterator = new InputIteratorFile( strParm , 1 );
							try
							{
								sobjIteratorSetAkt.objThisIterator.voidOpen();
								sobjIteratorSetAkt.astrThisIteratorCols = sobjIteratorSetAkt.objThisIterator.astrNext();
							}
							catch (Exception e)
							{
								sobjIteratorSetAkt.astrThisIteratorCols = null;
							}
							if ( sobjIteratorSetAkt.astrThisIteratorCols != null )
							{
								sobjIteratorSetAkt.intThisIteratorRows  = 1;  
								sobjIteratorSetAkt.intThisIteratorStart = i; 
							}
							else
							{
								if ( sobjHitTestParms.intThisEcholev >= 1 )
								{
									sobjPrintLog.println("Fehler: LOOPFH ohne Ergebnis:" + strRecord);
								}
							}

						}
                        break;

                        case 7 :	/* LOOP-NEXT setzen */
						{
							if ( sobjIteratorSetAkt == null || sobjIteratorSetAkt.objThisIterator == null )
							{
								if ( sobjHitTestParms.intThisEcholev >= 1 )
								{
									sobjPrintLog.println("Fehler: LOOPNEXT ohne offene LOOP:" + strRecord);
								}
							}
							else
							{
								sobjIteratorSetAkt.astrThisIteratorCols = sobjIteratorSetAkt.objThisIterator.astrNext();

								if (sobjIteratorSetAkt.astrThisIteratorCols != null)		/* String gefunden' */
								{
									++sobjIteratorSetAkt.intThisIteratorRows; 
									i = sobjIteratorSetAkt.intThisIteratorStart;       /* naechste Zeile Ende-lesen */
								}
								else /* loop-ende */
								{
									sobjIteratorSetAkt.objThisIterator.voidClose();
									sobjIteratorSetAkt.objThisIterator = null;	/* freigeben */

									sobjIteratorSetVect.removeElement(sobjIteratorSetAkt);
									try
									{
										// On an empty stack elementAt(-1) throws, and the catch
										// sets the current loop to null, meaning no loop is open.
										sobjIteratorSetAkt = (IteratorSet)sobjIteratorSetVect.elementAt(sobjIteratorSetVect.size()-1);
									}
									catch (Exception e)
									{
										sobjIteratorSetAkt = null;
									}

								} /* naechste Zeile lesen */
							}
						}
                        break;

                        // Closes the current loop at once, without fetching more rows or jumping
                        // back, and makes the enclosing loop current.
                        case 8 :	/* LOOP-END setzen */
						{
							if ( sobjIteratorSetAkt == null || sobjIteratorSetAkt.objThisIterator == null )
							{
								if ( sobjHitTestParms.intThisEcholev >= 1 )
								{
									sobjPrintLog.println("Fehler: LOOPEND ohne offene LOOP:" + strRecord);
								}
							}
							else
							{
								sobjIteratorSetAkt.objThisIterator.voidClose();
								sobjIteratorSetAkt.objThisIterator = null;	/* freigeben */

								sobjIteratorSetVect.removeElement(sobjIteratorSetAkt);
								try
								{
									sobjIteratorSetAkt = (IteratorSet)sobjIteratorSetVect.elementAt(sobjIteratorSetVect.size()-1);
								}
								catch (Exception e)
								{
									sobjIteratorSetAkt = null;
								}
							}
						}
                        break;

                        // Sets the echo level from the number after the first blank; "ECHOLEV x",
                        // or "ECHOLEV" with no argument (where the whole record is parsed), fails
                        // to parse and restores the level the run started with.
                        case 10 :	/* Echo-Level ab jetzt setzen */
						{
							try
							{
								String strParm  = strRecord.substring( strRecord.indexOf(' ')+1 ).trim();	/* hinter Leerzeichen */			
								sobjHitTestParms.intThisEcholev = new Integer(strParm).intValue();
							}
							catch (Exception e)
							{
								sobjPrintLog.println("Fehler: ECHOLEV reset oder nicht richtig angegeben, gehe auf Default:" + strRecord);
								sobjHitTestParms.intThisEcholev = intThisEcholev;
							}
						}
                        break;

                        // Same parse-or-restore rule as ECHOLE, applied to the severity threshold
                        // intThisSchwere.
                        case 11 :	/* Meldeschwelle ab jetzt setzen */
						{
							try
							{
								String strParm  = strRecord.substring( strRecord.indexOf(' ')+1 ).trim();	/* hinter Leerzeichen */			
								sobjHitTestParms.intThisSchwere = new Integer(strParm).intValue();
							}
							catch (Exception e)
							{
								sobjPrintLog.println("Fehler: SCHWERE reset oder nicht richtig angegeben, gehe auf Default:" + strRecord);
								sobjHitTestParms.intThisSchwere = intThisSchwere;
							}
						}
                        break;

                        // The three log directives share one body: LOGFIL uses the starting append
                        // flag, LOGFAP forces append and LOGFNE forces overwrite.
                        case 12 :	/* LOG-File */
                        case 13 :	/* LOG-File append */                   
                        case 14 :	/* LOG-File default */
						{
                            switch (intCommand)
                            {
                                case 12 : sobjHitTestParms.intThisLogAppend   = intThisLogAppend;     break;
                                case 13 : sobjHitTestParms.intThisLogAppend   = 1;                    break;
                                case 14 : sobjHitTestParms.intThisLogAppend   = 0;                    break;
                            }

							/* Vorbedingung: alte 'LOG-file' muss geschlossen werden = flush */
                            if (sobjPrintLog != null)
                            {
								// The current stream is flushed and closed before the new one is
								// chosen; this happens even when the log is still System.err.
								sobjPrintLog.flush();  sobjPrintLog.close();
                            }

                            try         /* Logfile-Name erkennen */
                            {
                                // A line with no blank raises the IllegalArgumentException and
                                // restores the starting log name; a name that is empty after
                                // trimming becomes null, which makes the log System.err. For
                                // example "LOGFAP run.log" appends to run.log.
                                int intPos = strRecord.indexOf(' ');        /* vor dem Filenamen */
                                if (intPos < 0) throw new IllegalArgumentException(strRecord);
                                sobjHitTestParms.strThisFileNameLog = strRecord.substring(intPos+1).trim(); 
        
                                if (sobjHitTestParms.strThisFileNameLog.length() == 0) 
                                     sobjHitTestParms.strThisFileNameLog = null;
                            }
                            catch (Exception e)     /* bei einer Ausnahme */
                            {
								sobjPrintLog.println("Fehler: LOGFILE reset oder nicht richtig angegeben, gehe auf Default:" + strRecord);
                                sobjHitTestParms.strThisFileNameLog = strThisFileNameLog;
                            }

                            if (sobjHitTestParms.strThisFileNameLog != null)        /* LOG File aufbauen */
                            {
                                sobjPrintLog = new PrintStream(new FileOutputStream( sobjHitTestParms.strThisFileNameLog, (sobjHitTestParms.intThisLogAppend == 1) ), true ); 
								/* mit autoflush true ohne Fehlerermittlung */
                            }
                            else
                            {
								sobjPrintLog = System.err;
                            }
						}
                        break;

                        // The three output directives share one body: OUTFIL uses the starting
                        // append flag, OUTFAP forces append and OUTFNE forces overwrite.
                        case 15 :	/* OUT-File */
                        case 16 :	/* OUT-File append */                   
                        case 17 :	/* OUT-File default */
						{
                            switch (intCommand)
                            {
                                case 15 : sobjHitTestParms.intThisOutAppend   = intThisOutAppend;     break;
                                case 16 : sobjHitTestParms.intThisOutAppend   = 1;                    break;
                                case 17 : sobjHitTestParms.intThisOutAppend   = 0;                    break;
                            }

                            try         /* Outfile-Name erkennen */
                            {
								/* Vorbedingung: alte 'OUT-file' muss geschlossen werden = flush */
                                if (sobjWriterOut != null)
                                {
                                    // The old writer is flushed, closed and set to null first, so
                                    // when the new name is empty no writer is left open and
                                    // sobjWriterOut stays null.
                                    sobjWriterOut.flush();
									sobjWriterOut.close();
									sobjWriterOut= null;
                                }

                                // Unlike LOGF*, a missing blank is not rejected: indexOf gives -1,
                                // so a bare "OUTFIL" uses "OUTFIL" itself as the file name.
                                int intPos = strRecord.indexOf(' ');         /* vor dem Filenamen */
                                sobjHitTestParms.strThisFileNameOut = strRecord.substring(intPos+1).trim(); 
        
                                if (sobjHitTestParms.strThisFileNameOut.length() == 0) 
                                     sobjHitTestParms.strThisFileNameOut = null;
                            }
                            catch (Exception e)     /* bei einer Ausnahme */
                            {
								sobjPrintLog.println("Fehler: OUTFILE reset oder nicht richtig angegeben, gehe auf Default:" + strRecord);
                                sobjHitTestParms.strThisFileNameOut = strThisFileNameOut;
                            }

                            if (sobjHitTestParms.strThisFileNameOut != null)        /* OUT File aufbauen */
                            {
                                sobjWriterOut = new HitPopWriter( sobjPopVect, new FileOutputStream( sobjHitTestParms.strThisFileNameOut, (sobjHitTestParms.intThisOutAppend == 1) ), true ); 
								/* mit autoflush true ohne Fehlerermittlung */
                            }

                            // The socket is told the new writer, its file name, the overwrite flag
                            // (true unless appending) and the shared POP list, so records
                            // transferred after this line use the new output.
                            sobjThisDraveVexSocket.voidInitOutFile( sobjWriterOut, sobjHitTestParms.strThisFileNameOut, (sobjHitTestParms.intThisOutAppend != 1), sobjPopVect );
						}
                        break;

                        // Only the first character after the first blank counts; with no blank the
                        // whole record is used, so a bare "SEP_IN" sets 'S'. The new separator
                        // reaches loops and POP entries created afterwards, because each one
                        // receives the char when it is built.
                        case 18 :	/* SEP_IN ab jetzt setzen */
						{
							try
							{
								String strParm  = strRecord.substring( strRecord.indexOf(' ')+1 ).trim();	/* hinter Leerzeichen */			
								sobjHitTestParms.chrThisSepIn = strParm.charAt(0);
							}
							catch (Exception e)
							{
								sobjPrintLog.println("Fehler: SEP_IN reset oder nicht richtig angegeben, gehe auf Default:" + strRecord);
								sobjHitTestParms.chrThisSepIn = chrThisSepIn;
							}
						}
                        break;

                        // Writes the text after the first blank, already placeholder-substituted
                        // and trimmed, as one line of output.
                        case 99:	/* OUT mit 'echo' beschreiben */
                            sobjWriterOut.println( strRecord.substring(strRecord.indexOf(' ')+1).trim() );
						break;

					// POP_CL empties the shared POP list; an already empty list only produces a
					// log line at echo level 1 or higher.
					case 118:	/* POP_CL-Werte loeschen 'clear' */
					{
						if ( sobjPopVect.isEmpty() )
						{
							if ( sobjHitTestParms.intThisEcholev >= 1 )
							{
								sobjPrintLog.println("Fehler: POP_CLEAR ohne offene Befehlsliste:" + strRecord);
							}
						}
						else
						{
							sobjPopVect.removeAllElements();
						}
					}
							break;

					// Removes the newest n entries and stops early when the list runs empty; with
					// three entries "POP_PO 5" removes all three, and n of 0 or less removes none.
					case 119:	/* POP_PO-Werte halten pop */
					{
						if ( sobjPopVect.isEmpty() )
						{
							if ( sobjHitTestParms.intThisEcholev >= 1 )
							{
								sobjPrintLog.println("Fehler: POP_POP ohne offene Befehlsliste:" + strRecord);
							}
						}
						else
						{
							int intrepeat = HitHelpers.sobjInteger( strRecord.substring( strRecord.indexOf(' ')+1 ).trim() ).intValue();	/* hinter Leerzeichen */			
							for( int intindex = 0; intindex < intrepeat; ++intindex )
							{
								sobjPopVect.removeElementAt(sobjPopVect.size()-1);
								if( sobjPopVect.size() == 0 ) break;
							}
						}
					}
							break;

					// All of these append one HitPop to the shared list, and its kind is the code
					// minus 120, so POP_RD gives 0 and POP_CN gives 22. Entries build up in script
					// order until POP_CL clears them or POP_PO removes the newest.
					case 120:	/* POP_RD-Reduce nicht lesende Datenbankzugriffe */
					case 121:	/* POP_CD-Client-Daten lesen */
					case 122:	/* POP_RC-Reduce nicht lesende Cobol-Program-Aufrufe */
					case 123:	/* POP_CC-Cobol-Internal-Call-Parameter ersetzen */
					case 124:	/* POP_TS-Timestamp erzeugen */
					case 125:	/* POP_DA-aktuelles Datum erzeugen */
					case 126:	/* POP_TI-aktuelle Zeit erzeugen */
					case 127:	/* POP_NU-numerisches Datum erzeugen */
					case 128:	/* POP_UC-uppercase */
					case 129:	/* POP_LC-lowercase */
							
					case 130:	/* POP_LO-Löschen von Blankkommazahlen, Prozentzeichen */
					case 131:	/* POP_BN-Blanksretten */
					case 132:	/* POP_CE-Kommaersetzung */
					case 133:	/* POP_CO-Zusatzoperationen */
					case 134:	/* POP_SU-Substring */
					case 135:	/* POP_LE-Blanks links löschen */
					case 136:	/* POP_RI-Blanks rechts löschen */
							
					case 137:	/* POP_HK-LH-Datum: Druckort/druckort */
					case 138:	/* POP_DE-entschluesseln NN str */
					case 139:	/* POP_DL-entschluesseln LH str */
					case 140:	/* POP_DR-entschluesseln RH str */
							
					case 141:	/* POP_CI-Call-internal-Parameter ersetzen */
					case 142:	/* POP_CN-Cobol-neu-Call-Parameter ersetzen */

					{
						try
						{
							// Unlike the other directives, the argument is not trimmed, so blanks
							// beyond the first one are passed to HitPop.
							String strPopParm = strRecord.substring( strRecord.indexOf(' ')+1 );				/* hinter Leerzeichen */			
							HitPop objHitPop = new HitPop( intCommand-120, strPopParm, sobjHitTestParms.chrThisSepIn );

							sobjPopVect.addElement( objHitPop );
						}
						catch (HitException e)
						{
							sobjPrintLog.println("Fehler: POP_xx nicht richtig angegeben:" + e.toString());
						}
						catch (Exception e)
						{
							sobjPrintLog.println("Fehler: POP_xx nicht richtig angegeben:" + e.toString());
						}
					}
						break;

						/* sonstiges , dann bleibt der Record in Verarbeitung */                    
						default:
						{
							// Any line that is not a directive, including one shorter than six
							// characters, is a record for the server. If the previous record went
							// at 1200 ms and this one at 3700 ms after start, echo level 3 logs
							// "---------- 2.5s (Gesamt: 3.7s)", and echo level 2 also logs the
							// record itself.
							llngLasttransfer = llngNowtransfer;
							llngNowtransfer = new Date().getTime();

							llngGesamttransfer = llngNowtransfer  -  llngStarttransfer;
							long llngDifftransfer = llngNowtransfer  -  llngLasttransfer;	/* seit dem letzten Transfer */

							if ( sobjHitTestParms.intThisEcholev >= 3 )
							{
								sobjPrintLog.println("---------- " + (llngDifftransfer)/1000.0 + "s" + " (Gesamt: " + (llngGesamttransfer)/1000.0 + "s)");
							}

							if ( sobjHitTestParms.intThisEcholev >= 2 )
								sobjPrintLog.println(strRecord);							/* in das Log */

							svoidTransferRecordNative( strRecord, 0 );

						}
						break;

                    }   /* ende switch */

                    // Flushing after every line keeps the output and the log current even if a
                    // later line fails or the run aborts.
                    if ( sobjWriterOut != null ) sobjWriterOut.flush();			/* nach jedem Komman */
                    if ( sobjPrintLog  != null ) sobjPrintLog. flush();			/* nach jedem Komman */

                }					/* dynamische Systemausnahme */
                                    
                catch (Exception e) 
                {
					e.printStackTrace( sobjPrintLog );					/* LOG-Datei */
					sobjPrintLog.println("Exception (1):" + e.toString());
                }

			}					/* Ende Instruktionsliste */
		// Reached only when the script loop finishes; it takes the writer back from the socket, so
		// the final flush and close below act on the writer the socket last used.
		svoidClose();
          
        } /* statische Systemausnahme */

        catch (HitException e) 
        {
			// A HitException thrown by svoidOpenTest lands here, so the run ends without
			// processing any script line.
			sobjPrintLog.println("HitException" + e.toString());
        }

        catch (Exception e)          /*  statische Systemausnahme */
        {
			e.printStackTrace( sobjPrintLog );					/* LOG-Datei */
			sobjPrintLog.println("Exception (2):" + e.toString());
        }

        llngLasttransfer = llngNowtransfer ;
        llngNowtransfer  = new Date().getTime();

        llngGesamttransfer = llngNowtransfer  -  llngStarttransfer;
        // Nowtransfer is reused here to hold the time since the last record, printed next to the
        // total since start.
        llngNowtransfer    = llngNowtransfer  -  llngLasttransfer;					

        if ( sobjHitTestParms.intThisEcholev >= 3 )
        {
            sobjPrintLog.println("END======= " + (llngNowtransfer)/1000.0 + "s" + " (Gesamt: " + (llngGesamttransfer)/1000.0 + "s)");
        }           

		// Both streams are closed and set to null, so nothing is written to them after main
		// returns.
		if ( sobjWriterOut != null ) { sobjWriterOut.flush();  sobjWriterOut.close();  sobjWriterOut= null; }
		if ( sobjPrintLog  != null ) { sobjPrintLog. flush();  sobjPrintLog. close();  sobjPrintLog = null; }
    }

/**
  * Eine Datei wird gelesen und in den Vector gepackt.
  *
--------------------------------------------------------------------------*/
	public static Vector objVectRead( String strFileName ) /* Stringvector aus einem File einlesen */
	{
		// Reads the script into memory; skips blank lines and lines that, after trimming, start
		// with "--" or ";", so "  -- note" and "; x" are skipped while "-x" is kept.
		Vector vectReturn = new Vector(); 
		try
		{
			BufferedReader reader  = new BufferedReader ( new FileReader (strFileName) ); 
			String     strRecord = null;
			while ( (strRecord = reader.readLine()) != null ) 
			{
				strRecord = strRecord.trim();
				// Because && binds tighter than ||, this reads as three alternatives: a "--"
				// prefix, a ";" prefix, or an empty line.
				if ( strRecord.length() >= 2	&&
					 strRecord.charAt(0) == '-' &&
					 strRecord.charAt(1) == '-'
					 
					||	 
					 strRecord.length() >= 1	&&
					 strRecord.charAt(0) == ';' 

					||
					 strRecord.length() == 0 
					)
					{	  /* Kommentarzeile oder Leerzeile wird uebergangen */
					}
				else	{ vectReturn.addElement(strRecord); }
            }
      
			reader.close();  reader = null;
		}

		catch (Exception e) 
		{
			// A read error is reported on System.err rather than on the log, and the lines read so
			// far are still returned.
			System.err.println("Read  <" + strFileName + ">");
			System.err.println("Error <" + e.toString() + ">");
		}

		return ( vectReturn );
	}

/**
  * String von Aufrufparmeter-Iteratoren ersetzen.
  * Dabeii gelten die Aufrufparameter aus dem Iterator-Object.
  *
--------------------------------------------------------------------------*/
    public static String sstrCookWithIterator(String strSelect)
    {
        // Replaces each "#[n]" with column n (counting from 1) of the current loop row and "#[0]"
        // with the loop's row count; with columns {"A","B"} on row 2, "X #[2] #[0]" becomes "X B
        // 2". Errors are returned as text, which then stands in for the record, for example when
        // no loop is open and the null current loop raises a NullPointerException.
        try
        {
            String strPattern = "#[";                        
			int intAnfang     = 0;								
            int intEnde       = 0;   
			int intKopie      = 0;		/* ab hier wird noch nicht uebertragen */
			int introwcol     = 0;

            StringBuffer strbufReturn  = new StringBuffer(strSelect.length()+20);

            intAnfang = strSelect.indexOf(strPattern);			/* wird keine Ersetzung vorgenommen, dann unveraendert zurueck */
			if ( intAnfang < 0 )
            {
                return ( strSelect );
            }

            // The loop stops when indexOf returns -1, which is below intKopie. For "a#[1]b": the
            // pattern starts at 1 and ends at 4, "a" plus the column is appended, intKopie becomes
            // 5, no further pattern is found and the trailing "b" is appended.
            while ( intAnfang >= intKopie )					/* Pattern getroffen */
            {
                intEnde = strSelect.indexOf("]", intAnfang);  /* Ende der Iteratorposition */

                if ( intEnde < 0 )           /* Fehler mit die "]" */
                {
                    return ( "Fehler in Stringersetzung: Klammer-Zu fehlt in: <" + strSelect + ">");
                }

                // The text between "#[" and "]" is taken as the position; a "]" is searched only
                // from the pattern start onward.
                introwcol = HitHelpers.sobjInteger( strSelect.substring( intAnfang+2, intEnde ) ).intValue(); /* Rowcol-Position */
 
				int ipatlengh = intEnde - intAnfang + 1;	/* Laenge des Patterns selbst */

				String strSub = null;
				if ( 0 == introwcol ) /* rows */				
				{
					strSub = HitHelpers.sstrToString(sobjIteratorSetAkt.intThisIteratorRows);
				}
				else
				{
					// Positions count from 1; a position beyond the row's length throws and ends
					// in the error text returned by the catch.
					strSub = sobjIteratorSetAkt.astrThisIteratorCols[introwcol-1];
				}

                strbufReturn.append( strSelect.substring(intKopie, intAnfang) ).append(strSub);	/* bis vor dem '#' uebertragen */			
                intKopie  = intAnfang + ipatlengh;
                intAnfang = strSelect.indexOf(strPattern, intKopie);
            }
                                                                	/*  bis zum Ende kopieren  */
            strbufReturn.append( strSelect.substring(intKopie) );
            return ( strbufReturn.toString() );
        }
        catch (Exception e) 
        {
            return ( "Fehler in Stringersetzung: " + e + " in: <" + strSelect + ">" );
        }
    }

/**
  * test-Verbindung (open-test) wird hochgezogen
  *
--------------------------------------------------------------------------*/
    public static void svoidOpenTest() throws Exception
    {
																/* live-socket-connected */
		sobjThisDraveVexSocket = new DraveVexSocket(sobjHitTestParms, sobjWriterOut, true);
		
		// The writer passed here may still be null. Here too the flag means
		// overwrite.
		sobjThisDraveVexSocket.voidInitOutFile( sobjWriterOut, sobjHitTestParms.strThisFileNameOut, (sobjHitTestParms.intThisOutAppend != 1), sobjPopVect );

		// The answer's maximum severity decides the result: a negative value means no answer and a
		// value above 1 means failure, both raised as HitException; 0 or 1 lets the run continue.
		HitAntwortListe objHitAntwortListe = sobjThisDraveVexSocket.objOpenConnection(1);

		int intGetMax = objHitAntwortListe.intGetMaxSchwere(); /* Transfer-String-Schwere */

		if ( intGetMax < 0 )
		{
			throw new HitException( 3, "Primary-HIT-Server gibt keine Antwort, Secondary wird hier nicht unterst\u00fctzt" );
		}
		else if ( intGetMax > 1 )
		{
			throw new HitException( 3, "Fehler bei Verbindungsaufbau mit Primary-HIT-Server.\r\n" + objHitAntwortListe.toStringWithNewline(false) );
		}
	}

/**
  * test-Verbindung (open-test) wird geschlossen
  *
--------------------------------------------------------------------------*/
    public static void svoidClose()
    {
		// Calling this a second time does nothing, since the socket field is null after the first
		// call; the writer is taken back before the connection is closed.
		if ( sobjThisDraveVexSocket != null )										/* Verbindung vorhanden */
		{
			sobjWriterOut = sobjThisDraveVexSocket.getInitOutFile();
			sobjThisDraveVexSocket.voidCloseConnection();
			sobjThisDraveVexSocket = null;
		}
	}

/**
  *  State untergeordnet verarbeiten: hier z.B. Executen
  *
--------------------------------------------------------------------------*/
	public static void svoidTransferRecordNative( String strRecord, int intMode )
        throws HitException
	{
		// Sends one record and logs the whole answer list; severities up to 3 are only logged, -99
		// means the server did not answer and anything above 3 aborts with a HitException. When
		// the socket returns no list, nothing is logged or thrown.
		HitAntwortListe objEandpiAntwortListe = sobjThisDraveVexSocket.objTransferNative(strRecord, intMode);		/* Nativ */

		if ( objEandpiAntwortListe != null )
		{
			int intGetMax = objEandpiAntwortListe.intGetMaxSchwere();	/* Transfer-String-Schwere */

			sobjPrintLog.println( objEandpiAntwortListe.toStringWithNewline(false) );

			if ( intGetMax == -99 )												/* String fehlt an HIT-Zentrale*/
			{
				throw new HitException( 4, "HIT-Zentrale gibt keine Antwort auf Transfer-String" );
			}
			else if ( intGetMax > 3 )											/* gravierender Transfer-Fehler */
			{
	            throw new HitException( 4, "Abbruch beim Transfer-String zur HIT-Zentrale." );
			}
		}
	}
}
