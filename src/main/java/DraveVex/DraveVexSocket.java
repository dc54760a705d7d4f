package DraveVex;

import OblaLor.Base64;
import OblaLor.HashFormatLookup;
import OblaLor.HitAdisQuery;
import OblaLor.HitAdisWriter;
import OblaLor.HitAntwort;
import OblaLor.HitAntwortListe;
import OblaLor.HitBefehl;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitSecurity;
import OblaLor.HitSecurityKey;
import OblaLor.HitSecurityUtil;
import OblaLor.StreamHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.security.InvalidKeyException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.Vector;

/**
 * Der Socket zum Server wird hier verwaltet.
 * Befehle werden mit fortlaufender oder vorgegebener BefehlsNr
 * gesendet und die Antworten dazu gelesen.
 */
public class DraveVexSocket
{
  /**
   * Verbindung zum Primary-Server
   */
  public static final int scintPrimary = 1;
  /**
   * Verbindung zum Backup-Server
   */
  public static final int scintSecundary = 2;
  /**
   * Loopback-Verbindung<br>
   * zum Testen, veranstaltet eine Loopback-Verbindung
   */
  public static final int scintLoopback = 3;


  /**
   * Die allgemeinen Parameter.
   */
  private DraveVexParms objThisDraveVexParms = null;

  /**
   * Zum senden Befehl.
   */
  private HitBefehl objThisHitBefehl = null;

  /**
   * Die Befehlsnummer.
   */
  private int intThisBefehlsNr = 0;

  /**
   * Eben die Antwortliste.
   */
  private HitAntwortListe objThisHitAntwortListe = null;

  /**
   * Fuer die Verbindung.
   */
  private Socket objThisSocket = null;
  /**
   * Fuer Antworten.
   */
  private BufferedReader objThisServerIn = null;
  /**
   * Roher Eingabestrom fuer Antworten.
   */
  private InputStream objThisServerInRaw = null;
  /**
   * Fuer Befehle.
   */
  private PrintStream objThisServerOut = null;
  /**
   * Roher Ausgabestrom fuer Befehle.
   */
  private OutputStream objThisServerOutRaw = null;

  /**
   * In welches Writerobjekt geschrieben wird.
   */
  private HitPopWriter objThisWriterOut = null;

  /**
   * ADIS-Abfrage fuer Ergebnis-Interpretation und Rueckregelung
   */
  private HitAdisQuery objThisAdisQuery = null;
  /**
   * ADIS-Vektor von Abfragen fuer Interpretation und Rueckregelung
   */
  private Vector objThisAdisQueries = null;

  /**
   * In welches ADIS-Writerobjekt geschrieben wird.
   */
  private HitAdisWriter objThisAdisWriterOut = null;

  /**
   * Ist die Ausgabe noch leer (noch kein Header geschrieben)?
   */
  private boolean blnThisOutIsEmpty = false;

  /**
   * Name der Output-Datei
   */
  private String strThisOutFilename = null;

  /**
   * Feldliste der Datei
   */
  private Vector objThisFeldliste = null;

  /**
   * Indexliste nach Feldvereinigung
   */
  private Vector objThisIndex = null;

  /**
   * Vorherige Abfrage (fuer Rueckregelung)
   */
  private int intThisPrevIndex = -1;

  /**
   * Der Merksatz zum neuanlegen von Writern
   */
  private Vector objThisPopVect = null;

  /*
   * Der Chiffrierschluessel fuer die Verbindung
   */
  private HitSecurityKey objThisSessKey = null;

  /*
   * Anzahl der gesendeten Zeilen; die erste Zeile wird gesondert verschluesselt
   */
  private int intThisAnzDollarLine = 0;

  /**
   * Konstruktor.
   * Parameter kommen in seperaten Methoden.
   *
   * @param objDraveVexParms die Parameterliste.
   */
  public DraveVexSocket(DraveVexParms objDraveVexParms)
  {
    objThisDraveVexParms = objDraveVexParms;
    objThisHitBefehl = new HitBefehl();
  }

  /**
   * Konstruktor mit Output und Übergabe der Parameter.
   *
   */
  public DraveVexSocket(DraveVexParms objDraveVexParms, HitPopWriter objWriterOut, boolean out)
  {
    objThisDraveVexParms = objDraveVexParms;
    objThisWriterOut = objWriterOut;
    blnThisOutIsEmpty = out;
    objThisHitBefehl = new HitBefehl();
  }

  /**
   * Hier wird der OutputFile gesetzt.
   *
   */
  public final void voidInitOutFile(HitPopWriter objWriterOut, String strFilename, boolean out, Vector objPopVect)
  {
    objThisWriterOut = objWriterOut;
    strThisOutFilename = strFilename;
    blnThisOutIsEmpty = out;
    objThisFeldliste = null;
    objThisIndex = null;
    objThisPopVect = objPopVect;
  } /* void voidInitOutFile(HitPopWriter, String, boolean, Vector) */

  /**
   * Hier wird der OutputFile uebergeben.
   *
   */
  public final HitPopWriter getInitOutFile()
  {
    return (objThisWriterOut);
  } /* HitPopWriter getInitOutFile() */

  /**
   * Hier wird der OutputFile gesetzt.
   */
  public final void voidInitOutFile(HitAdisWriter objWriterOut, boolean out)
  {
    objThisAdisWriterOut = objWriterOut;
    blnThisOutIsEmpty = out;
  } /* void voidInitOutFile(HitAdisWriter, boolean) */

  /**
   * Ist die Ausgabe noch leer?
   */
  public final boolean blnIsEmpty()
  {
    return (blnThisOutIsEmpty);
  } /* blnIsEmpty() */

  /**
   * Abfrage initialisieren im Singlefall
   */
  public final void voidInitAdisQuery(HitAdisQuery obj)
  {
    // plain assign
    objThisAdisQuery = obj;
    objThisAdisQueries = null;
  } /* void voidInitAdisQuery(HitAdisQuery) */

  /**
   * Abfrage initialisieren im Vektorfall
   */
  public final void voidInitAdisQuery(Vector obj)
  {
    //plain assign
    objThisAdisQueries = obj;
    intThisPrevIndex = -1;
  } /* void voidInitAdisQuery(Vector) */


  /**
   * Hier wird eine der drei ueblichen Verbindungen
   * aufgenommen und die erste Antwort gelesen.
   *
   * @return Die Antwortliste.
   */
  public final HitAntwortListe objOpenConnection(int intWelcheVerbindung)
    throws HitException
  {
    int intSaved = -1;

    try
    {
      // Socket oeffnen
      switch(intWelcheVerbindung)
      {
        case scintPrimary:
          objThisSocket = new Socket(objThisDraveVexParms.strThisPrimaryServer,
                                     objThisDraveVexParms.intThisPrimaryPort);
          break;
        case scintSecundary:
          objThisSocket = new Socket(objThisDraveVexParms.strThisBackupServer,
                                     objThisDraveVexParms.intThisBackupPort);
          break;
        case scintLoopback:
          objThisSocket = new LoopBackSocket(objThisDraveVexParms.strThisLoopbackSchwere,
                                             objThisDraveVexParms.intThisLoopbackMin,
                                             objThisDraveVexParms.intThisLoopbackMax);
          break;
        default:
          throw(new HitException(4, "Wrong Param in DraveVexSocket.objOpenConnection"));
      }

      objThisServerInRaw = objThisSocket.getInputStream();
      objThisServerIn = new BufferedReader(new InputStreamReader(objThisServerInRaw));

      objThisServerOutRaw = objThisSocket.getOutputStream();
      objThisServerOut = new PrintStream(objThisServerOutRaw);

      // Die Antwortliste anlegen
      objThisHitAntwortListe = new HitAntwortListe(0, null);

      // TimeOut
      if ((objThisDraveVexParms.intThisConnTimeOut>-1) && ((intWelcheVerbindung==scintPrimary)||(intWelcheVerbindung==scintSecundary)))
      {
        // The connect timeout applies only to the greeting read and only to real servers. The
        // previous socket timeout is saved so it can be restored afterwards if no server timeout
        // is configured.
        intSaved = objThisSocket.getSoTimeout() / 1000;
        // Timeouts are configured in seconds. For example, 30 becomes 30000 ms for setSoTimeout.
        objThisSocket.setSoTimeout(objThisDraveVexParms.intThisConnTimeOut*1000);
      }

      // Die erste Antwortzeile von ZSG einhaengen.
      // Hier wird auch implizit der Loopback ausgetestet.
      intThisBefehlsNr = 0;
      voidReadAntworten(intThisBefehlsNr,0);

      // TimeOut
      if (objThisDraveVexParms.intThisServTimeOut>-1)
        intSaved = objThisDraveVexParms.intThisServTimeOut;
      if ((intSaved>-1) && ((intWelcheVerbindung==scintPrimary)||(intWelcheVerbindung==scintSecundary)))
        objThisSocket.setSoTimeout(intSaved*1000);
    } /* try */
    catch (java.io.IOException objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException (4,"HIT-Zentrale nicht erreichbar ("+
                                 objThisDraveVexParms.strThisPrimaryServer+
                                 "/"+
                                 Integer.toString(objThisDraveVexParms.intThisPrimaryPort)+
                                 ", "+
                                 objThisDraveVexParms.strThisBackupServer+
                                 "/"+
                                 Integer.toString(objThisDraveVexParms.intThisBackupPort)+
                                 ") - Fehler: "+
                                 objEx));
    } /* catch */
    catch (Exception objE)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objE.printStackTrace(System.out);
      throw(new HitException (4,"Fehler bei Verbindungsaufbau mit HIT-Zentrale ("+
                                            objThisDraveVexParms.strThisPrimaryServer+
                                            "/"+
                                            Integer.toString(objThisDraveVexParms.intThisPrimaryPort)+
                                            ", "+
                                            objThisDraveVexParms.strThisBackupServer+
                                            "/"+
                                            Integer.toString(objThisDraveVexParms.intThisBackupPort)+
                                            ") Problem:"+objE.toString()));
    } /* catch */

    // bedient Antwortliste
    return (objThisHitAntwortListe);
  } /* END objOpenConnection */

  /**
   * Hier wird die Verbindung geschlossen.
   */
  public final void voidCloseConnection()
  {
    try
    {
      if (objThisSocket != null)
      {
        objThisSocket.close();
        objThisSocket=null;
      }
    }
    catch (IOException e)
    {
    }
  } /* END voidCloseConnection */


  /**
   * Hier wird die BearbeitungsKennung uebertragen.
   * Ist gleich zu behandeln, wie ein Transfer-String.
   *
   * @param strSvrHelo Wert fuer SVR_HELO
   * @return Die Antwortliste.
   */
  public final HitAntwortListe objTransferIdentity(String strSvrHelo) throws HitException
  {
    // Field names and values are built in step, separated by ';'. Every optional field appends to
    // both buffers, so the nth name always matches the nth value.
    StringBuffer strbufFeldnamen = new StringBuffer("LOGON/BNR15;MBN;PIN;MELD_WG;TIMEOUT;VERBOSE;VERSIONC;VHWRONGFLD");
    StringBuffer strbufWerte = new StringBuffer(256);
    // Das Logon wird noch mit dem bisherigen Schluessel gesendet
    HitSecurityKey objSessKeyThis = objThisSessKey;

    strbufWerte.append(objThisDraveVexParms.strThisUserid);strbufWerte.append(';');
    strbufWerte.append(objThisDraveVexParms.strThisMBN);strbufWerte.append(';');
    strbufWerte.append(objThisDraveVexParms.strGetPIN());strbufWerte.append(';');
    strbufWerte.append(objThisDraveVexParms.intThisMeldeweg);strbufWerte.append(';');
    strbufWerte.append(objThisDraveVexParms.intThisTimeOut);strbufWerte.append(';');
    strbufWerte.append(objThisDraveVexParms.intThisAntwortVerbose);strbufWerte.append(';');
    // This is a fixed client version number sent in VERSIONC.
    strbufWerte.append(45);strbufWerte.append(';');
    strbufWerte.append(objThisDraveVexParms.intThisVhWrongFld);
    if(objThisDraveVexParms.intThisVHMXLINE_F>-1)
    {
      strbufFeldnamen.append(";VHMXLINE_F");
      strbufWerte.append(';');
      strbufWerte.append(objThisDraveVexParms.intThisVHMXLINE_F);
    } /* if */
    if(objThisDraveVexParms.intThisVH_BLOB>-1)
    {
      strbufFeldnamen.append(";VH_BLOB");
      strbufWerte.append(';');
      strbufWerte.append(objThisDraveVexParms.intThisVH_BLOB);
    } /* if */
    // Mandant "0" counts as no mandant, so BNR15_MAN is left out.
    if( (objThisDraveVexParms.strThisMandant!=null) && (objThisDraveVexParms.strThisMandant.equals("0")!=true) )
    {
      strbufFeldnamen.append(";BNR15_MAN");
      strbufWerte.append(';');
      strbufWerte.append(objThisDraveVexParms.strThisMandant);
    } /* if */
    if(objThisDraveVexParms.intThisMaxConsecutiveErrors>=0)
    {
      strbufFeldnamen.append(";MAXCERR");
      strbufWerte.append(';');
      strbufWerte.append(objThisDraveVexParms.intThisMaxConsecutiveErrors);
    } /* if */
    if(objThisDraveVexParms.intThisChannel>=0)
    {
      strbufFeldnamen.append(";CHA");
      strbufWerte.append(';');
      strbufWerte.append(objThisDraveVexParms.intThisChannel);
    } /* if */


    // Feld RS_V_DEF hat zwei Semantiken!
    if (objThisDraveVexParms.intThisCsvOut != 2)
    {
      if ((objThisDraveVexParms.intThisCsvOut != 5)&&(objThisDraveVexParms.intThisCsvOut != 6))
      {
        if(objThisDraveVexParms.intThisRsVerboseDefault>=0)
        {
          strbufFeldnamen.append(";RS_V_DEF");
          strbufWerte.append(';');
          strbufWerte.append(objThisDraveVexParms.intThisRsVerboseDefault);
        } /* if */
      }
      else
      {
        // CsvOut 5 und 6 bekommen immer Verbose=1
        strbufFeldnamen.append(";RS_V_DEF");
        strbufWerte.append(";1");
      }
    }


    // Handling der Cipherlevels und ggf. des HELO
    if( (objThisDraveVexParms.intThisCipherLevel>=1) && (objThisDraveVexParms.strThisSvrPubKey!=null) && (strSvrHelo!=null) )
    {
      if(objThisDraveVexParms.intThisCipherLevel==1)
      {
        // At level 1 only the first line is encrypted, so no session key is kept. Replies are read
        // without one.
        this.objThisSessKey = null;
        strbufFeldnamen.append(";SVR_HELO;RAND_CLI");
        strbufWerte.append(';');
        strbufWerte.append(strSvrHelo);
        strbufWerte.append(';');
        strbufWerte.append(HitSecurityUtil.hexEncode(HitSecurity.getRandomArray(64)));
      } /* if */
      else
      {
        /*
         * Neuen Sitzungsschluessel erzeugen und mitsenden
         */
        this.objThisSessKey = new HitSecurityKey(HitSecurity.getRandomArray(32));
        strbufFeldnamen.append(";SVR_HELO;RAND_CLI;SESS_KEY");
        strbufWerte.append(';');
        strbufWerte.append(strSvrHelo);
        strbufWerte.append(';');
        strbufWerte.append(HitSecurityUtil.hexEncode(HitSecurity.getRandomArray(64)));
        strbufWerte.append(';');
        strbufWerte.append(this.objThisSessKey.getAsHex());
      }
    }
    else
    {
      /*
       * Hier muss eine unverschluesselte Kommunikation gestattet werden!
       */
      this.objThisSessKey = null;
    }

    // Befehl generieren
    objThisHitBefehl.voidReInit(++intThisBefehlsNr,"XS/T",strbufFeldnamen.toString(),strbufWerte.toString(),null);
    // Befehl an Socket uebergeben
    try
    {
      // The key saved before the new session key was built is used here, not objThisSessKey.
      voidPrintToSocket(objThisHitBefehl.toString(),objThisDraveVexParms.intThisCipherLevel,objSessKeyThis);
    }
    catch (NullPointerException objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException(4,"Fehler beim Transfer-Identity : Socket not open"));
    }
    catch (Exception objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException(4,"Fehler beim Transfer-Identity zur HIT-Zentrale:"+objEx.toString()));
    }
    // Antworten sammeln UND Antwortliste bedienen
    voidReadAntworten(intThisBefehlsNr,0);
    // bedient Antwortliste
    return (objThisHitAntwortListe);
  } /* END objTransferIdentity */


  /**
   * Hier wird der DraveVex-String uebergeben.
   *
   * @param strDraveVexString
   * @param intLineNr
   * @return Die Antwortliste.
   */
  public final HitAntwortListe objTransferNative(String strDraveVexString, int intLineNr)
  throws HitException
  {
    String strParseProblem = null;

    // Befehl parsen
    strParseProblem = objThisHitBefehl.strParseString(strDraveVexString);
    if (strParseProblem!=null)
      throw(new HitException(strParseProblem+" im Transfer-String:"+strDraveVexString));
    // In native mode the command number comes from the parsed string, not from the running
    // counter.
    intThisBefehlsNr = objThisHitBefehl.intGetHauptNummer();
    // Befehl an Socket uebergeben
    try
    {
      voidPrintToSocket(objThisHitBefehl.toString(),objThisDraveVexParms.intThisCipherLevel,objThisSessKey);
    }
    catch (NullPointerException objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException(4,"Fehler (1) beim Transfer-String : Socket not open"));
    }
    catch (Exception objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException(4,"Fehler (1) beim Transfer-String zur HIT-Zentrale:"+objEx.toString()));
    }
    // The first character decides whether replies are awaited. '*' reads them and '+' sends
    // without reading. Any other character is rejected, but only after the line has already been
    // sent. An empty string fails here with an exception from charAt.
    switch (strDraveVexString.charAt(0))
    {
      case '*':
        voidReadAntworten(intThisBefehlsNr,intLineNr);
        break;
      case '+':
        // hier werden keine Antworten gelesen
        break;
      default	:
        throw(new HitException(4,"Falsche Einleitung im Transfer-String:"+strDraveVexString));
    } /* switch */
    // bedient die Antwortliste
    return (objThisHitAntwortListe);
  } /* END objTransferNative */

  /*
   * Hilfsroutine zum Abschicken an Socket.
   */
  private void voidPrintToSocket (String strInput, int intCipherLevelThis, HitSecurityKey objThisSessKeyOfSerivce) throws InvalidKeyException,IOException,HitException
  {
    boolean blnDollar;

    // Only the first line sent on a connection counts as the dollar line. From then on, the
    // counter stays above 1 for the rest of the socket's life.
    blnDollar = (++intThisAnzDollarLine == 1);

    // Check ob überhaupt verschluesseln
    if(blnDollar && (intCipherLevelThis<1) )
      objThisSessKeyOfSerivce = null;
    else if(!blnDollar && (intCipherLevelThis<2) )
      objThisSessKeyOfSerivce = null;

    // The public server key is passed along with the dollar flag, so the stream helper can treat
    // the first line differently from the rest.
    StreamHelper.sintWriteLineToSocket(objThisDraveVexParms.intThisVH_BLOB,objThisServerOut,objThisServerOutRaw,objThisSessKeyOfSerivce, blnDollar, objThisDraveVexParms.objThisSvrPubKey,strInput, null);


    if( (objThisDraveVexParms.intThisProtoLevel>=4) || (objThisDraveVexParms.intThisProtoScreen>=4) )
    {
      strInput = HitHelpers.sstrKuerzen(strInput,512,1);
      DraveVexMain.svoidProtokoll("SEND<"+strInput+">",4);
      if( (objThisDraveVexParms.intThisProtoLevel>=6) || (objThisDraveVexParms.intThisProtoScreen>=6) )
        DraveVexMain.svoidProtokoll(" hex<"+HitHelpers.sstrHexDump(strInput)+">",6);
    }
  } /* voidPrintToSocket */


  /**
   * Hier wird der Transfer-String uebergeben.<br>
   *
   * @param intThisBefehlsNrExt zur Parallelisierung sinnvoll.<br>
   *                            Falls eine Befehlsnummer &gt;0 ist,<br>
   *                            wird diese uebernommen, sonst<br>
   *                            fortlaufend vergeben.<br>
   * @param strBefehl der Befehl.
   * @param strFeldNamen Liste der Feldnamen.
   * @param strWerte Liste der Werte.
   * @param strZusatz1 Zusatz fuer den Befehl.
   * @return Die Antwortliste.
   */
  public final HitAntwortListe objTransferString(int intThisBefehlsNrExt,
                                                 String strBefehl,
                                                 String strFeldNamen,
                                                 String strWerte,
                                                 String strZusatz1)
  throws HitException
  {
    // Befehlsnr. von aussen uebernehmen?
    if (intThisBefehlsNrExt>0)
      intThisBefehlsNr = intThisBefehlsNrExt;
    else
      intThisBefehlsNr++;
    // Befehl aufbauen
    objThisHitBefehl.voidReInit(intThisBefehlsNr,
                                strBefehl,
                                strFeldNamen,
                                strWerte,
                                strZusatz1);
    // Befehl an Socket uebergeben
    try
    {
      voidPrintToSocket(objThisHitBefehl.toString(),objThisDraveVexParms.intThisCipherLevel,objThisSessKey);
    }
    catch (NullPointerException objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException(4,"Fehler (2) beim Transfer-String : Socket not open"));
    }
    catch (Exception objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException(4,"Fehler (3) beim Transfer-String zur HIT-Zentrale:"+objEx.toString()));
    }
    // lese die Antworten
    voidReadAntworten(intThisBefehlsNr,intThisBefehlsNrExt);
    // bedient die Antwortliste
    return (objThisHitAntwortListe);
  } /* END objTransferString */


  /**
   * Hier wird ein Transfer-String-Array uebergeben.<br>
   * Ist der Befehl bzw. sind die Feldnamen gleich denen der Vorzeile,<br>
   * werden sie weggelassen.<br>
   *
   * @param intThisBefehlsNrExt zur Parallelisierung sinnvoll.<br>
   *                            Falls eine Befehlsnummer &gt;0 ist,<br>
   *                            wird diese uebernommen, sonst<br>
   *                            fortlaufend vergeben.<br>
   * @param intAnzReihen Anzahl der zu sendenden Zeilen.
   * @param strBefehlListe Liste der Befehle.
   * @param strFeldNamenListe Liste der Feldnamen.
   * @param strWerteListe Liste der Werte.
   * @param intBatchLineNrListe Zeilennummern; die erste wird fuer die Ausgabe verwendet.
   * @param strZusatz1Liste Liste der Zusaetze.
   * @return Die Antwortliste.
   */
  public final HitAntwortListe objTransferStringArray(int intThisBefehlsNrExt,
                                                      int intAnzReihen,
                                                      String strBefehlListe[],
                                                      String strFeldNamenListe[],
                                                      String strWerteListe[],
                                                      int intBatchLineNrListe[],
                                                      String strZusatz1Liste[])
  throws HitException
  {
    // Befehlsnr. von aussen uebernehmen?
    if (intThisBefehlsNrExt>0)
      intThisBefehlsNr = intThisBefehlsNrExt;
    else
      intThisBefehlsNr++;
    // jeden Befehl uebergeben
    for (int i = 0; i < intAnzReihen; i++)
    {
      // Information ins Befehlsobjekt geben
      objThisHitBefehl.voidReInit(intThisBefehlsNr,
                                  i+1,intAnzReihen,
                                  ((i>0)&&(strBefehlListe[i].equals(strBefehlListe[i-1])))?"":strBefehlListe[i],
                                  ((i>0)&&(strFeldNamenListe[i].equals(strFeldNamenListe[i-1])))?"":strFeldNamenListe[i],
                                  strWerteListe[i],
                                  strZusatz1Liste[i]);
      // Befehl an Socket uebergeben
      try
      {
        voidPrintToSocket(objThisHitBefehl.toString(),objThisDraveVexParms.intThisCipherLevel,objThisSessKey);
      }
      catch (NullPointerException objEx)
      {
        if (objThisDraveVexParms.intThisStackTrace > 0)
          objEx.printStackTrace(System.out);
        throw(new HitException(4,"Fehler (3) beim Transfer-String : Socket not open"));
      }
      catch (Exception objEx)
      {
        if (objThisDraveVexParms.intThisStackTrace > 0)
          objEx.printStackTrace(System.out);
        throw(new HitException(4,"Fehler (3) beim Transfer-String zur HIT-Zentrale:"+objEx.toString()));
      }
    }
    // Antworten sammeln UND Antwortliste bedienen
    voidReadAntworten(intThisBefehlsNr,intBatchLineNrListe[0]);
    // bedient die Antwortliste
    return (objThisHitAntwortListe);
  } /* objTransferStringArray */


  /**
   * Hier werden die Antworten unter der BefehlsNr gelesen.
   *
   * @param intThisBefehlsNr die BefehlsNr
   * @param intLineNr Zeilennummer in der Batch-Datei.
   */
  private final void voidReadAntworten(int intThisBefehlsNr, int intLineNr)
  throws HitException
  {
    try
    {
      // Feldnamen des letzten Headers
      String strFelder[] = null;
      // Muss bei der einzelnen ADIS-Abfrage noch die D-Zeile geschrieben werden?
      boolean blnAdisDZeileFehlt = true;

      // LfNr Spalte mitschreiben?
      boolean blnUseRow = ((objThisDraveVexParms.intThisOutInline==1) || (objThisDraveVexParms.intThisCsvOut==3) || (objThisDraveVexParms.intThisCsvOut==4) || (objThisDraveVexParms.intThisCsvOut==6));

      // Zeilennamenspalte mitschreiben?
      boolean blnUseRowName = (objThisDraveVexParms.intThisOutObjekt==1);

      // want verbose
      boolean blnVerbose = ((objThisDraveVexParms.intThisCsvOut != 2) &&
                            ((objThisDraveVexParms.intThisCsvOut == 5) || (objThisDraveVexParms.intThisCsvOut == 6)) &&
                            (objThisDraveVexParms.intThisRsVerboseDefault != 1));

      objThisHitAntwortListe.voidReInit(intThisBefehlsNr,null);

      // Anzahl ausgegebener Datenzeilen, -1 solange keine
      int intCandidatesForNonemptyOutput = -1;
      // Anzahl gelesener Antwortzeilen
      int intAntwortNr = 0;
      // Zeilenanzahl laut Server
      int intServerAnzahl = 0;
      String strLine;

      // The loop ends on a reply marked '=' or when the stream ends. Reading uses the current
      // session key, which may have been replaced by the logon.
      while ((strLine = StreamHelper.sstrReadLineFromSocket(objThisDraveVexParms.intThisVH_BLOB,objThisServerIn, objThisServerInRaw, objThisSessKey)) != null)
      {
        intAntwortNr++;

        // fuer jede Antwort ein neues Objekt, da es in die Antwortliste kommen kann
        HitAntwort objAntwortThis = new HitAntwort();
        String strErrorMessage;

        if ( (strErrorMessage = objAntwortThis.strParseString(strLine)) != null)
        {
          /*
           * hier misslang schon mal das Parsen
           */
          throw(new HitException(4,"HIT-Zentrale meldet:" + strErrorMessage));
        } /* if */

        /*
         * Das Minimal-Level zum Speichern ermitteln
         */
        int intAntwortLevel = 0;

        if (intAntwortLevel > objThisDraveVexParms.intThisSchwere)
          intAntwortLevel = objThisDraveVexParms.intThisSchwere;

        if (objAntwortThis.intGetAntwortSchwere() >= intAntwortLevel)
        {
          objThisHitAntwortListe.voidAddAntwort(objAntwortThis, false);
        } /* if */
        /*
         * ADIS-Ausgabe
         */
        else if (objThisDraveVexParms.intThisCsvOut == 2)
        {
          if (objThisDraveVexParms.intThisCsvIn != 2)
          {
            throw(new HitException(3, "ADIS-Antwort nur m\u00f6glich, wenn Abfrage in ADIS formuliert wurde!"));
          } /* if */

          // Für Inline Funktionen keine Adis-Ausgabe!
          if ((objThisAdisQueries != null) && (objThisAdisQueries.size() > 1) && (objAntwortThis.intGetAntwortSchwere()==-1))
          {
            throw(new HitException(3, "ADIS-Abfragen mit Inline-Funktionen nicht m\u00f6glich!"));
          }

          if (objAntwortThis.intGetAntwortSchwere() == -1)
          {
            String strThisLine;

            // Wenn noch kein Header
            if (blnThisOutIsEmpty==true)
            {
              // kommt der Adis-Header
              if (objThisAdisWriterOut==null)
                System.out.println("ADIS Header");
              else
                objThisAdisWriterOut.voidWriteHeader();
              blnThisOutIsEmpty = false;
            } /* if */
            else
            {
              // nur vermerken, dass der Header schon geschrieben ist
              if (objThisAdisWriterOut!=null)
                objThisAdisWriterOut.voidSetHeaderWritten(true);
            } /* else */

            // The D line comes from the retrieve, with its first character replaced by 'D'. It is
            // written only once per call, before the first data row.
            if (blnAdisDZeileFehlt)
            {
              // aus Retrieve die D-Zeile bilden
              strThisLine = ("D"+objThisAdisQuery.strBuildAdisRetrieve('N').substring(1));

              if (objThisAdisWriterOut==null)
              {
                System.out.println(strThisLine);
              } /* if */
              else
              {
                objThisAdisWriterOut.voidWriteAdisLine("TN");
                objThisAdisWriterOut.voidWriteAdisLine(strThisLine);
              } /* else */
              blnAdisDZeileFehlt = false;
            } /* if */
            // Ruebermapping!
            strThisLine = objAntwortThis.strFillAdisLine(objThisAdisQuery.objCloneRetrieve());

            if (objThisAdisWriterOut==null)
              System.out.println(strThisLine);
            else
              objThisAdisWriterOut.voidWriteAdisLine(strThisLine);

            if (intCandidatesForNonemptyOutput<0)
              intCandidatesForNonemptyOutput = 0;
            intCandidatesForNonemptyOutput++;
          } /* if */
          else if (objAntwortThis.intGetAntwortSchwere()==-2)
          {
            String strThisLine;

            // Wenn noch kein Header
            if (blnThisOutIsEmpty==true)
            {
              // kommt der Adis-Header
              if (objThisAdisWriterOut==null)
                System.out.println("ADIS Header");
              else
                objThisAdisWriterOut.voidWriteHeader();
              blnThisOutIsEmpty = false;
            } /* if */
            else
            {
              // nur vermerken, dass der Header schon geschrieben ist
              if (objThisAdisWriterOut!=null)
                objThisAdisWriterOut.voidSetHeaderWritten(true);
            } /* else */

            int intIndex = 0;

            // Finde den richtigen Index anhand der Meldung!
            if (objAntwortThis.astrGetFeldname(false) != null)
            {
              Enumeration objEnum = objThisAdisQueries.elements();

              while (objEnum.hasMoreElements())
              {
                HitAdisQuery objAdis = ((HitAdisQuery) objEnum.nextElement());

                StringBuffer strbufMeldung = new StringBuffer("");
                strbufMeldung.append(objAdis.strGetDDEcompressed());
                strbufMeldung.append("/").append(objAdis.strBuildHitObjects());
                StringBuffer strbufMeldungAntw = new StringBuffer("");
                strbufMeldungAntw.append(objAntwortThis.strGetMeldung());
                strbufMeldungAntw.append("/").append(objAntwortThis.strGetFeldnameCsvOhneFunktionen(false));

                if (strbufMeldung.toString().equals(strbufMeldungAntw.toString()))
                  break;
                else
                {
                  intIndex++;
                }
              } /* while */
            } /* if */
            else
            {
              // ohne Feldnamen gilt die vorige Abfrage
              intIndex = intThisPrevIndex;
            } /* else */

            if (intIndex >= objThisAdisQueries.size())
            {
              throw(new HitException(3, "Antwort stimmt mit Abfrage(n) nicht \u00fcberein?!?"));
            } /* if */

            HitAdisQuery objAdis = ((HitAdisQuery) objThisAdisQueries.elementAt(intIndex));

            // A new D line is written only when the query changes. intThisPrevIndex survives
            // across calls, so a repeated query does not write its D line again.
            if (intThisPrevIndex!=intIndex)
            {
              // aus Retrieve die D-Zeile bilden
              strThisLine = ("D"+objAdis.strBuildAdisRetrieve('N').substring(1));

              if (objThisAdisWriterOut==null)
              {
                System.out.println(strThisLine);
              } /* if */
              else
              {
                objThisAdisWriterOut.voidWriteAdisLine("TN");
                objThisAdisWriterOut.voidWriteAdisLine(strThisLine);
              } /* else */

              intThisPrevIndex = intIndex;
            } /* if */

            // Ruebermapping!
            strThisLine = objAntwortThis.strFillAdisLine(objAdis.objCloneRetrieve());

            if (objThisAdisWriterOut==null)
              System.out.println(strThisLine);
            else
              objThisAdisWriterOut.voidWriteAdisLine(strThisLine);

            if (intCandidatesForNonemptyOutput<0)
              intCandidatesForNonemptyOutput = 0;
            intCandidatesForNonemptyOutput++;
          } /* if */
          else if (objAntwortThis.intGetAntwortSchwere()==-3)
          {
            throw(new HitException(4,"Diese Version des DraveVex-Clients kann keine ADIS-Antworten mit Komplexen Datenstrukturen verarbeiten."));
          } /* else if */
          else
          {
            throw(new HitException(4,"HIT-Zentrale meldet unbekannte Schwere:" + objAntwortThis.intGetAntwortSchwere()));
          } /* else */
        } /* if (...#2) */
        /*
         * Datenzeile ohne Spaltenvereinigung
         */
        else if ((objAntwortThis.intGetAntwortSchwere() == -1)&&(objThisDraveVexParms.intThisTestDoppelteHeader < 2))
        {
          String strMeldung = objAntwortThis.strGetMeldung();
          String strArrayFeldName[] = objAntwortThis.astrGetFeldname(false);
          // The dictionary is filled before the null check. Without field names, it receives null.
          objThisDraveVexParms.objThisColDataDict.voidExtractFromHeader(strArrayFeldName, blnVerbose);

          // ohne Feldnamen gelten die vorigen
          if(strArrayFeldName==null)
            strArrayFeldName = strFelder;
          else
          {
            strFelder = strArrayFeldName;
            int intFeldAnzahlThis = strArrayFeldName.length;
            /*
             * Header nur, falls noch leer
             */
            if (blnThisOutIsEmpty==true)
            {
              if (objThisWriterOut==null)
              {
                // LfNr Spalte muss mit
                if (blnUseRow)
                  System.out.print("*;");

                // Zeilennamenspalte muss mit
                if (blnUseRowName)
                  System.out.print("[Objekt];");

                for (int i = 0; i < intFeldAnzahlThis; i++)
                {
                  if (i<intFeldAnzahlThis-1)
                  {
                    System.out.print(strArrayFeldName[i]);
                    System.out.print(';');
                  } /* if */
                  else
                    System.out.println(strArrayFeldName[i]);
                } /* for */
              } /* if */
              else
              {
                // LfNr Spalte muss mit
                if (blnUseRow)
                  objThisWriterOut.print("*;");

                // Zeilennamenspalte muss mit
                if (blnUseRowName)
                  objThisWriterOut.print("[Objekt];");

                for (int i = 0; i < intFeldAnzahlThis; i++)
                {
                  if (i<intFeldAnzahlThis-1)
                  {
                    objThisWriterOut.print(strArrayFeldName[i]);
                    objThisWriterOut.print(';');
                  } /* if */
                  else
                    objThisWriterOut.println(strArrayFeldName[i]);
                } /* for */
                objThisWriterOut.flush();
              } /* else */
              blnThisOutIsEmpty = false;
            } /* if */
          } /* else */

          boolean blnProtokollOderFunktionWerte = ((objThisDraveVexParms.intThisCsvOut == 0)||
                                                   (objThisDraveVexParms.intThisCsvOut == 3));
          // Protocol and function modes (CsvOut 0 and 3) do not quote values. Otherwise the first
          // character of CsvOutHK is used as the quote, with '"' as the default.
          char chrHK = '\0';
          if (!blnProtokollOderFunktionWerte)
            chrHK = ((objThisDraveVexParms.strThisCsvOutHK == null) ? '"' : objThisDraveVexParms.strThisCsvOutHK.charAt(0));
          String[] strArrayFeldWerte;
          if ( (objThisDraveVexParms.intThisCsvOut != 5) && (objThisDraveVexParms.intThisCsvOut != 6) )
          {
            strArrayFeldWerte = objAntwortThis.astrGetAntwortTextHK(blnProtokollOderFunktionWerte, chrHK);
          }
          else
          {
            // Werte fuer Excel aufbereiten
            strArrayFeldWerte = objAntwortThis.astrGetAntwortTextHK(true, '\0');
            voidCsvOptimize4Excel(strArrayFeldWerte,strArrayFeldName,chrHK);
          }

          // A row without values gets -1, so neither the BLOB step nor the value loop runs.
          int intWerteAnzahl = ((strArrayFeldWerte==null) ? -1 : strArrayFeldWerte.length);

          // ggf. BLOB-Inhalt in Datei schreiben
          if ((intWerteAnzahl>0) && (objThisDraveVexParms.intThisBlobOutContCol>0))
            voidWriteBlob(strArrayFeldWerte);

          if (objThisWriterOut==null)
          {
            // LfNr Spalte muss mit
            if (blnUseRow)
            {
              System.out.print(intLineNr);
              System.out.print(';');
            }

            // Zeilennamenspalte muss mit
            if (blnUseRowName)
            {
              System.out.print(strMeldung);
              System.out.print(';');
            }

            for (int i = 0; i < intWerteAnzahl; i++)
            {
              if (i<intWerteAnzahl-1)
              {
                System.out.print(strArrayFeldWerte[i]);
                System.out.print(';');
              } /* if */
              else
                System.out.println(strArrayFeldWerte[i]);
            } /* for */
          } /* if */
          else
          {
            // LfNr Spalte muss mit
            if (blnUseRow)
            {
              objThisWriterOut.print(intLineNr);
              objThisWriterOut.print(';');
            }

            // Zeilennamenspalte muss mit
            if (blnUseRowName)
            {
              objThisWriterOut.print(strMeldung);
              objThisWriterOut.print(';');
            }

            for (int i = 0; i < intWerteAnzahl; i++)
            {
              if (i<intWerteAnzahl-1)
              {
                objThisWriterOut.print(strArrayFeldWerte[i]);
                objThisWriterOut.print(';');
              } /* if */
              else
                objThisWriterOut.println(strArrayFeldWerte[i]);
            } /* for */
          } /* else */

          if (intCandidatesForNonemptyOutput<0)
            intCandidatesForNonemptyOutput = 0;
          intCandidatesForNonemptyOutput++;
        } /* else if */
        else
        {
          if ((objAntwortThis.intGetAntwortSchwere() != -2)&&
              (objAntwortThis.intGetAntwortSchwere() != -1))
          {
            if (objAntwortThis.intGetAntwortSchwere()==-3)
            {
              throw(new HitException(4,"Diese Version des DraveVex-Clients kann keine Antworten mit Komplexen Datenstrukturen verarbeiten."));
            } /* if */
            throw(new HitException(4,"HIT-Zentrale meldet unbekannte Schwere:" + objAntwortThis.intGetAntwortSchwere()));
          } /* if */

          // ggf. nur Funktionen: dann keine Ausgabe
          boolean blnFktOnly = false;
          if (objThisDraveVexParms.intThisFuncOnly==1)
          {
            blnFktOnly = true;

            String strMeldWert[] = objAntwortThis.astrGetFeldname(blnVerbose);
            if (strMeldWert==null)
            {
              // ohne Feldnamen die Werte pruefen
              String strWerte[] = objAntwortThis.astrGetAntwortTextHK(true,'\0');

              for (int i = 0; (blnFktOnly==true)&&(i<strWerte.length); i++)
              {
                if (strWerte[i].equals("*) s.u.")==false)
                  blnFktOnly = false;
              } /* for */
            } /* if */
            else
            {
              // pruefe jeden Feldnamen
              for (int i = 0; (i<strMeldWert.length)&&(blnFktOnly==true); i++)
              {
                if (strMeldWert[i].charAt(0) != '#')
                  blnFktOnly = false;
              } /* for */
            } /* else */
          } /* if */

          if (blnFktOnly==false)
          {
            // Wenn noch kein Header
            if (blnThisOutIsEmpty==true)
            {
              String strHeader = objAntwortThis.strGetFeldnameCsv(blnVerbose);

              if (objThisWriterOut==null)
              {
                // LfNr Spalte muss mit
                if (blnUseRow)
                  System.out.print("*;");

                // Zeilennamenspalte muss mit
                if (blnUseRowName)
                  System.out.print("[Objekt];");

                System.out.println(strHeader);
              } /* if */
              else
              {
                // LfNr Spalte muss mit
                if (blnUseRow)
                  objThisWriterOut.print("*;");

                // Zeilennamenspalte muss mit
                if (blnUseRowName)
                  objThisWriterOut.print("[Objekt];");

                objThisWriterOut.println(strHeader);
                objThisWriterOut.flush();
              } /* else */
              blnThisOutIsEmpty = false;
            } /* if */

            if (objThisIndex==null)
            {
              // The column index lives across calls until voidInitOutFile resets it. It maps each
              // output column to a value position in the current row, where -1 means the column is
              // missing.
              objThisIndex = new Vector<>();
            } /* if */

            boolean blnProtokollOderFunktionWerte = ((objThisDraveVexParms.intThisCsvOut == 0) ||
                                                     (objThisDraveVexParms.intThisCsvOut == 3));

            String strObjQualifier = objAntwortThis.strGetMeldung();
            String strArrayFeldName[] = objAntwortThis.astrGetFeldname(false);
            objThisDraveVexParms.objThisColDataDict.voidExtractFromHeader(strArrayFeldName,blnVerbose);

            // ohne Feldnamen gelten die vorigen
            if (strArrayFeldName==null)
              strArrayFeldName = strFelder;
            else
            {
              strFelder = strArrayFeldName;
              if (objThisWriterOut==null)
              {
                // Konsole: Feldliste und Index direkt aus dem Header
                objThisFeldliste = new Vector<>();
                for (int i = 0; i < strArrayFeldName.length; i++)
                  objThisFeldliste.addElement(strArrayFeldName[i]);
                objThisFeldliste.trimToSize();
                objThisIndex = new Vector<>();
                for (int i = 0; i < strArrayFeldName.length; i++)
                  objThisIndex.addElement(new Integer(i));
                System.out.println("-----\n" + objAntwortThis.strGetFeldnameCsv(blnVerbose));
              } /* if */
              else
              {
                // Datei muss ggf. geschlossen und neu geoeffnet werden
                boolean blnNeuOeffnen = false;
                // On the first header after opening the file, the writer is closed and the
                // existing column list is read from the file. This lets appending continue with
                // the same column order.
                if (objThisFeldliste==null)
                {
                  if (!blnNeuOeffnen)
                  {
                    objThisWriterOut.flush();
                    objThisWriterOut.close();
                    objThisWriterOut = null;
                    blnNeuOeffnen = true;
                  } /* if */
                  // Feldliste aus der vorhandenen Datei lesen
                  String strDateiFelder[] = CsvOut.getFieldnames(strThisOutFilename);
                  objThisFeldliste = new Vector<>();
                  if (strDateiFelder!=null)
                  {
                    // Leading management columns are checked and skipped. With both enabled, "*"
                    // is at 0 and "[Objekt]" at 1. With only the object column, "[Objekt]" is at
                    // 0.
                    int intRowSpalte = (blnUseRow ? 0 : -1);
                    int intRowNameSpalte = (blnUseRowName ? (blnUseRow ? 1 : 0) : -1);
                    for (int i = 0; i < strDateiFelder.length; i++)
                    {
                      String strDateiFeld = strDateiFelder[i];
                      if (i==intRowSpalte)
                      {
                        if (!strDateiFeld.equals("*"))
                          throw(new HitException(3,"Kann Datei <"+strThisOutFilename+"> nicht anh\u00e4ngen, da Linenr-Spalte nicht in Datei"));
                      } /* if */
                      else if (i==intRowNameSpalte)
                      {
                        if (!strDateiFeld.equals("[Objekt]"))
                          throw(new HitException(3,"Kann Datei <"+strThisOutFilename+"> nicht anh\u00e4ngen, da Objekt-Spalte nicht in Datei als Spalte "+(intRowNameSpalte+1)));
                      } /* else if */
                      else
                        objThisFeldliste.addElement(strDateiFeld);
                    } /* for */
                  } /* if */
                  objThisFeldliste.trimToSize();
                } /* if */

                Vector vectFeldnamen = new Vector<>();
                for (int i = 0; i < strArrayFeldName.length; i++)
                  vectFeldnamen.addElement(strArrayFeldName[i]);
                // New field names are appended to the file column list, and the index is rebuilt.
                // If new columns arise, the existing file is widened while the writer is closed.
                Vector vectNeueSpalten = CsvOut.addFieldnames(objThisFeldliste, objThisIndex, vectFeldnamen);
                if (vectNeueSpalten!=null)
                {
                  if (!blnNeuOeffnen)
                  {
                    objThisWriterOut.flush();
                    objThisWriterOut.close();
                    objThisWriterOut = null;
                    blnNeuOeffnen = true;
                  } /* if */
                  CsvOut.addColumns(strThisOutFilename, vectNeueSpalten, blnProtokollOderFunktionWerte);
                } /* if */
                if (blnNeuOeffnen)
                {
                  try
                  {
                    // The file is reopened in append mode, so rows already written stay in place.
                    objThisWriterOut = new HitPopWriter(objThisPopVect, new FileOutputStream(strThisOutFilename, true), true);
                  }
                  catch (Exception objEx)
                  {
                    if (objThisDraveVexParms.intThisStackTrace > 0)
                      objEx.printStackTrace(System.out);
                    throw(new HitException(3,"Kann Datei <"+strThisOutFilename+"> nicht erneut \u00f6ffnen: "+objEx.toString()));
                  }
                } /* if */
              } /* else */
            } /* else */

            StringBuffer strBuf = new StringBuffer();
            char chrSpecialHK = '\0';
            if (!blnProtokollOderFunktionWerte)
              chrSpecialHK = ((objThisDraveVexParms.strThisCsvOutHK == null) ? '"' : objThisDraveVexParms.strThisCsvOutHK.charAt(0));

            String strArrayFeldWerte[];
            if ( (objThisDraveVexParms.intThisCsvOut != 5) && (objThisDraveVexParms.intThisCsvOut != 6) )
            {
              strArrayFeldWerte = objAntwortThis.astrGetAntwortTextHK(blnProtokollOderFunktionWerte, chrSpecialHK);
            }
            else
            {
              // Werte fuer Excel aufbereiten
              strArrayFeldWerte = objAntwortThis.astrGetAntwortTextHK(true, '\0');
              voidCsvOptimize4Excel(strArrayFeldWerte,strArrayFeldName,chrSpecialHK);
            }

            try
            {
              int intFeldGroesse = objThisIndex.size();
              int intWerteAnzahl = strArrayFeldWerte.length;
              for (int i = 0; i < intFeldGroesse; i++)
              {
                int intIndex = ((Integer) objThisIndex.elementAt(i)).intValue();
                // Spalte fehlt in dieser Antwort
                if (intIndex < 0)
                  strBuf.append(blnProtokollOderFunktionWerte ? "%--" : "");
                else
                  strBuf.append(strArrayFeldWerte[intIndex]);

                if (i != intFeldGroesse - 1)
                  strBuf.append(";");
              } /* for(mit Index) */
            }
            catch (ArrayIndexOutOfBoundsException objEx)
            {
              if (objThisDraveVexParms.intThisStackTrace > 0)
                objEx.printStackTrace(System.err);
              if ((objThisDraveVexParms.intThisProtoLevel >= 0) || (objThisDraveVexParms.intThisProtoScreen >= 0))
              {
                int intFeldnamenAnzahl = -1;
                int intSpaltenAnzahl = -1;
                try
                {
                  intFeldnamenAnzahl = objAntwortThis.astrGetFeldname(false).length;
                }
                catch (Exception objEx1)
                {
                }
                try
                {
                  intSpaltenAnzahl = strArrayFeldWerte.length;
                }
                catch (Exception objEx1)
                {
                }
                DraveVexMain.svoidProtokoll("FATAL ERROR: TalvaRel lieferte Diskrepanz zwischen Feldnamenanzahl("
                                            + intFeldnamenAnzahl + ") und Datenspaltenanzahl(" + intSpaltenAnzahl + ")!", 0);
              } /* if */
              objThisHitAntwortListe.voidAddAntwort(objAntwortThis, false);
            }

            if (objThisWriterOut==null)
            {
              // LfNr Spalte muss mit
              if (blnUseRow)
              {
                System.out.print(intLineNr);
                System.out.print(';');
              }

              // Zeilennamenspalte muss mit
              if (blnUseRowName)
              {
                System.out.print(strObjQualifier);
                System.out.print(';');
              }

              System.out.println(strBuf.toString());
            } /* if */
            else
            {
              // LfNr Spalte muss mit
              if (blnUseRow)
              {
                objThisWriterOut.print(intLineNr);
                objThisWriterOut.print(';');
              }

              // Zeilennamenspalte muss mit
              if (blnUseRowName)
              {
                objThisWriterOut.print(strObjQualifier);
                objThisWriterOut.print(';');
              }

              objThisWriterOut.println(strBuf.toString());
              objThisWriterOut.flush();
            } /* else */
          } /* if */
        } // END else (Objekt-Output)

        // Zeilenanzahl laut Server merken
        switch (objAntwortThis.intGetAntwortSchwere())
        {
          case -3:
          case -2:
          case -1:
            intServerAnzahl = objAntwortThis.intGetAntwortNummer();
            break;
          default:
            break;
        } /* switch */

        // letzte Antwort
        if (objAntwortThis.chrGetAntwortKenner() == '=')
        {
          break;
        } /* if */
        else if (((objThisDraveVexParms.intThisProtoLevel >= 2)||(objThisDraveVexParms.intThisProtoScreen >= 2))&&
                 (objThisDraveVexParms.intThisSatzIntervall >= 0))
        {
          // The progress display shows every SatzIntervall-th reply, or every reply when the
          // interval is 0. For example, with interval 100, replies 100, 200 and so on are shown.
          if (
               (objThisDraveVexParms.intThisSatzIntervall == 0) ||
               ( (intAntwortNr % objThisDraveVexParms.intThisSatzIntervall) == 0) ||
               (strLine.charAt(0)=='=')
             )
          {
            System.out.print("Antwort #"+Integer.toString(intAntwortNr)+"...\r");
            System.out.flush();
          } /* if(...) */
        } /* if */
      } /* while */

      // The count check is done only when the option is on and at least one data row came in. ADIS
      // and CSV rows count the same way.
      if ((intCandidatesForNonemptyOutput>=0) && (objThisDraveVexParms.intThisTestRowCounter>0))
      {
        if (intCandidatesForNonemptyOutput!=intServerAnzahl)
        {
          throw (new HitException(4,"Empfangene Zeilen ("+Integer.toString(intCandidatesForNonemptyOutput)+") stimmen nicht mit Serverangabe ("+Integer.toString(intServerAnzahl)+") \u00fcberein"));
        } /* if */
      } /* if */
    } /* try */
    catch (HitException objEx)
    {
      // HitException is passed on unchanged. Only foreign exceptions are wrapped with error code
      // 4.
      throw(objEx);
    }
    catch (Exception objEx)
    {
      if (objThisDraveVexParms.intThisStackTrace > 0)
        objEx.printStackTrace(System.out);
      throw(new HitException(4,"Fehler beim Lesen der Antworten von HIT-Zentrale:"+objEx.toString()));
    } /* catch */
  } /* END voidReadAntworten */


  /**
   * Hier wird der BLOB-Inhalt einer Zeile in eine Datei geschrieben
   * und in der Zeile durch Marker und Dateinamen ersetzt.
   *
   * @param strFeldWerte Die Werte der Zeile
   */
  private void voidWriteBlob(String strFeldWerte[])
  throws HitException
  {
    Base64 objBase64 = new Base64();
    int intAnzahl = strFeldWerte.length;
    // Column numbers are counted from 1. A value equal to the column count is still allowed.
    if (objThisDraveVexParms.intThisBlobOutContCol > intAnzahl)
    {
      throw(new HitException(3,"Spaltennummer f\u00fcr BLOB-Content zu gro\u00df BlobOutContCol="
                                 + objThisDraveVexParms.intThisBlobOutContCol + ", Spalten im Output=" + intAnzahl));
    } /* if */
    if (objThisDraveVexParms.intThisBlobOutNameCol > intAnzahl)
    {
      throw(new HitException(3,"Spaltennummer f\u00fcr BLOB-Nammen zu gro\u00df BlobOutNameCol="
                                 + objThisDraveVexParms.intThisBlobOutNameCol + ", Spalten im Output=" + intAnzahl));
    } /* if */

    // Dateiname aus Spalte oder zufaellig
    String strName;
    if (objThisDraveVexParms.intThisBlobOutNameCol > 0)
      strName = strFeldWerte[objThisDraveVexParms.intThisBlobOutNameCol - 1];
    else
      strName = UUID.randomUUID().toString();

    String strPfad = objThisDraveVexParms.strThisBlobOutPath;
    // The file separator is appended to the path. An empty path means the current directory.
    if ((strPfad.length() > 0) && !strPfad.endsWith(File.separator))
      strPfad = strPfad + File.separator;
    String strDatei = strPfad + strName;
    if (!blnLiegtImPfad(strPfad, strDatei))
    {
      throw(new HitException(3,"Ung\u00fcltiger Dateiname f\u00fcr BLOB-Daten: Spalte=" + objThisDraveVexParms.intThisBlobOutNameCol
                                 + ", Zieldatei=" + strDatei));
    } /* if */
    try
    {
      objBase64.decodeFile(strDatei, strFeldWerte[objThisDraveVexParms.intThisBlobOutContCol - 1]);
    }
    catch (Exception objEx)
    {
      throw(new HitException(3,"Problem bei Schreiben BLOB-Daten: Spalte=" + objThisDraveVexParms.intThisBlobOutContCol
                                 + ", Zieldatei=" + strDatei + ", Fehler=" + objEx.toString()));
    }
    // The base64 content in the row is replaced with the marker and the target path, so the output
    // does not contain the raw data.
    strFeldWerte[objThisDraveVexParms.intThisBlobOutContCol - 1] = objThisDraveVexParms.strThisBlobMarker + strDatei;
  } /* END voidWriteBlob */


  /**
   * Prueft, ob die Datei innerhalb des Ausgabepfads liegt.
   *
   * @param strPfad Der Ausgabepfad (leer fuer aktuelles Verzeichnis)
   * @param strDatei Die Zieldatei
   */
  private static boolean blnLiegtImPfad(String strPfad, String strDatei)
  {
    try
    {
      String strBasis = new File((strPfad.length() > 0) ? strPfad : ".").getCanonicalPath();
      String strZiel = new File(strDatei).getCanonicalPath();
      // The target must lie below the base, strictly longer than it. The character after the
      // prefix must be a separator, so that "/a/bx" does not count as inside "/a/b".
      if (!strZiel.startsWith(strBasis) || (strZiel.length() <= strBasis.length()))
        return false;
      return strBasis.endsWith(File.separator) || strBasis.endsWith("\\")
             || (strZiel.charAt(strBasis.length()) == File.separatorChar);
    }
    catch (IOException objEx)
    {
      return false;
    }
  } /* END blnLiegtImPfad */


  /**
   * Hier werden die Werte fuer Excel aufbereitet.
   *
   * @param strFeldWerte Die Werte (werden ersetzt)
   * @param strFeldNamen Die zugehoerigen Feldnamen
   * @param chrHK Hochkomma
   */
  private void voidCsvOptimize4Excel(String strFeldWerte[], String strFeldNamen[], char chrHK)
  throws Exception
  {
    int intAnzahl = strFeldWerte.length;
    for (int i = 0; i < intAnzahl; i++)
    {
      // The format comes from the dictionary, which was filled from the header. The name array
      // must be at least as long as the value array.
      int intFormat = objThisDraveVexParms.objThisColDataDict.intGetFormat(strFeldNamen[i]);
      strFeldWerte[i] = HashFormatLookup.sstrCsvOptimize(strFeldWerte[i], intFormat, chrHK);
    } /* for */
  } /* END voidCsvOptimize4Excel */


  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      if (objThisSocket != null)
      {
        objThisSocket.close();
        objThisSocket = null;
        // If the socket is still open here, voidCloseConnection was not called. This is reported
        // on the error output.
        System.err.println("(*) DraveVexSocket: Unsauberer Ablauf");
      }
    }
    catch (Exception e)
    {
      return;
    }
    finally
    {
      super.finalize();
    }
  } /* END finalize */
} /* END class DraveVexSocket */
