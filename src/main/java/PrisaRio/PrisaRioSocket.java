package PrisaRio;

import OblaLor.HitAntwort;
import OblaLor.HitAntwortListe;
import OblaLor.HitBefehl;
import OblaLor.HitException;
import OblaLor.HitSecurity;
import OblaLor.HitSecurityKey;
import OblaLor.HitSecurityUtil;
import OblaLor.StreamHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketException;
import java.security.InvalidKeyException;
import java.util.Vector;

//Klasse dient der Verbindung zur HIT-Zentrale
//Beinhaltet einen Socket und empfängt die Antwort von der Zentrale, sofern diese in HIT-Error-Code
//übertragen wird. Bei anderen Sprachen muß die spezifische Socket-Klasse verwendet werden.

public class PrisaRioSocket
{
    class Counter
    {
      long longThisSendCounter = 0; //gesendete Bytes über Socket
      long longThisRecvCounter = 0; //empfangene Bytes über Socket
    } //class Counter

    /**
     * When true, neither open method creates a socket: they take their streams from whatever
     * objThisSocket already holds, and no timeout is set.
     */
    private static boolean NEW_SOCKET_CONNECT = false;               //bei true wird kein neuer Socket angelegt

//------------------------------------------------------------
    public static final int cintVersion   = 275;                     //Versionsnummer
    public static final String cstrVersion = "PrisaRio 2.75";

    public static final int scintPrimary   = 1;  //gewünschte Verbindung zu Primärzentrale
    public static final int scintSecundary = 2;  //gewünschte Verbindung zu Sekundärzentrale

//------------------------------------------------------------

    private String strThisPrimIP   = null;       //IP des Primärservers der HIT-Zentrale
    private int    intThisPrimPort = 0;          //Port des Primärservers der HIT-Zentrale

    private String strThisSecIP   = null;       //IP des Sekundärservers der HIT-Zentrale
    private int    intThisSecPort = 0;          //Port des Sekundärservers der HIT-Zentrale

    private HitBefehl objThisHitBefehl = null;   //Parser des Sendebefehls an den HIT-zentralen-Server
    private int intThisBefehlsNr = 0;            //Eindeutige Befehlsnummer

    private HitAntwortListe objThisHitAntwortListe = null; //Rückgabe an den Aufrufer 

    private Socket objThisSocket = null;

    //gepufferter und roher Eingabestrom vom Server
    private BufferedReader objThisServerIn    = null;
    private InputStream    objThisServerInRaw = null;

    private PrintStream  objThisServerOut   = null;
    private OutputStream objThisServerOutRaw= null;

    private Counter objThisTransferCounter = null;   //Counter-Object für die empfangenen/gesendeten Bytes

    //für parsen der Antwort bei mehrzeiliger Result-Liste verwende ich Vectoren
    private int    intThisResultComplexity = 0;   //-1:Einzel, 0:leer, sonst Mehrfach
    private String strThisResultEntity    = null; //evtl. Unter-Entity zur Haupt-Entity
    private String[] astrThisResultFelder = null; //evtl. Unter-Felder zur Haupt-Felder
    private String[] astrThisResultDaten  = null; //evtl. Unter-Daten  zur Haupt-Daten

    private Vector objThisEntityVector = null;    //Haupt-Entity
    private Vector objThisFelderVector = null;    //Haupt-Felder
    private Vector objThisDatenVector = null;     //Haupt-Daten

    private Vector objThisEntLevelVector = null; 	//Haupt-Entity-Level

    /**
     * Set from the first answer of objOpenConnection; objTransferSecureLogin only builds a session
     * key when this is non-null.
     */
    private String strThisServerHELO   = null;
    private HitSecurityKey objThisSessionKey = null;
    /**
     * Counts lines sent with a session key; the line that makes it 1 is sent flagged as the first
     * secured line.
     */
    private int intThisAnzDollarLine = 0;        //Anzahl dollar-lines für diese HTR-Verbindung

    /**
     * Passed unchanged to every StreamHelper read and write of this instance.
     */
    private int intThisVH_BLOB = 0;

//--lies die Parameter und starte den Socket zur HIT-Zentrale
//  Es wird nur die Initialisierung vorgenommen
    public PrisaRioSocket(String strThisPrimIP, int intThisPrimPort, String strThisSecIP, int intThisSecPort)
    {
    super();

    this.strThisPrimIP   = strThisPrimIP;
    this.intThisPrimPort = intThisPrimPort;
    this.strThisSecIP   = strThisSecIP;
    this.intThisSecPort = intThisSecPort;

    objThisHitBefehl = new HitBefehl();

    objThisTransferCounter = new Counter(); //initialisieren
    } //public PrisaRioSocket(

//----- Konstruktor entsprechend eines anderen Objektes dieser Klasse
//      Übernimmt die Ströme eines bestehenden Sockets, damit dieser
//      nicht erneut aufgemacht wird.
//----------------------
    public PrisaRioSocket(PrisaRioSocket objOtherPrisaRioSocket)
    {
    this.objThisSocket = objOtherPrisaRioSocket.objThisSocket;     //für SO_TIMEOUT, geschlossen wird er nur vom Original
    this.intThisBefehlsNr = objOtherPrisaRioSocket.intThisBefehlsNr; //Befehlsnummern laufen auf demselben Socket weiter

    this.objThisServerIn    = objOtherPrisaRioSocket.objThisServerIn;
    this.objThisServerInRaw = objOtherPrisaRioSocket.objThisServerInRaw;

    this.objThisServerOut    = objOtherPrisaRioSocket.objThisServerOut;
    this.objThisServerOutRaw = objOtherPrisaRioSocket.objThisServerOutRaw;

    this.objThisTransferCounter = objOtherPrisaRioSocket.objThisTransferCounter;

    this.objThisHitBefehl = new HitBefehl();
    // Needs its own answer list, because voidReadAntworten reinitialises this list instead of
    // creating one.
    this.objThisHitAntwortListe = new HitAntwortListe(0,null);

    this.strThisServerHELO    = objOtherPrisaRioSocket.strThisServerHELO;
    this.objThisSessionKey    = objOtherPrisaRioSocket.objThisSessionKey;
    this.intThisAnzDollarLine = objOtherPrisaRioSocket.intThisAnzDollarLine;

    } //public PrisaRioSocket(PrisaRioSocket objOtherPrisaRioSocket)

//------------------------------------------------------------

    public final HitAntwortListe objOpenConnection(int intWillConnect, int intNewSoTimeout, int intOldSoTimeOut) throws HitException
    {
    // Only the copy constructor leaves the primary IP null, so this check refuses to open a copied
    // connection.
    if(strThisPrimIP==null)
      throw new HitException(4,"Verbindung wurde bereits geöffnet.");

    int intSoTimeout = -1;

// versuche die Verbindung aufzubauen
    try
    {
    String strToServerIP;
    int intToServerPort;

    switch (intWillConnect)
      {
      case scintPrimary:
    	strToServerIP = strThisPrimIP;
    	intToServerPort = intThisPrimPort;
    	break;
      case scintSecundary:
      	strToServerIP = strThisSecIP;
    	intToServerPort = intThisSecPort;
        break;
      default:
      	// Caught by the generic catch below and rethrown with the connection-failure prefix.
      	throw new HitException(4,"Wrong Param in PrisaRioSocket.objOpenConnection");
      } //switch

	if (!NEW_SOCKET_CONNECT)
	    {
    	objThisSocket = new Socket(strToServerIP, intToServerPort);

    	if(intNewSoTimeout>-1) //setze SO_TIMEOUT auf neuen Wert
    		{
			intSoTimeout = objThisSocket.getSoTimeout();
		    // Applied before the HELO is read, so a silent server fails within intNewSoTimeout
		    // seconds.
		    objThisSocket.setSoTimeout(intNewSoTimeout*1000);
		    } //if(intNewSoTimeout>-1)
	    }

    objThisServerInRaw = objThisSocket.getInputStream();
    objThisServerIn = new BufferedReader(new InputStreamReader(objThisServerInRaw));

    objThisServerOutRaw = objThisSocket.getOutputStream();
    objThisServerOut = new PrintStream(objThisServerOutRaw);

//Lese direkt das Server-HELO ein
    objThisHitAntwortListe = new HitAntwortListe(0,null);

    intThisBefehlsNr = 0;

    // Number 0 is reset here on every open, so the HELO is read under 0 and the next command gets
    // 1.
    voidReadAntworten(intThisBefehlsNr);

    try
    	{
    	// Any failure (empty list, wrong type, parse error) is turned into the missing-HELO
    	// message.
    	strThisServerHELO = ((HitAntwort)objThisHitAntwortListe.elementAt(0)).strGetAntwortTextHK(true,(char)0);
        } //try
    catch(Exception exHITE)
    	{
        throw new HitException("Kein Server-HELO empfangen!?");
        }

// Aktiviere anschließend wieder den alten SO_TIMEOUT Wert.
    if(intOldSoTimeOut>-1)
      intSoTimeout = intOldSoTimeOut;

    if(intSoTimeout>-1)
      objThisSocket.setSoTimeout(intSoTimeout*1000);

//Fehlerbehandlung
    } //try
    catch (IOException exIO)
      {
      throw new HitException(4,"HIT-Zentrale nicht erreichbar - Fehler: " + exIO);
      }
    catch (Exception ex)
      {
      throw new HitException(4,"Fehler bei Verbindungsaufbau mit HIT-Zentrale:" + ex.toString());
      }

    return(objThisHitAntwortListe);
    } //public final HitAntwortListe objOpenConnection

//--öffnet die Verbindung zum Primärserver ohne Server-HELO zu lesen
    public final void voidOpenConnectionRaw(int intNewSoTimeout,int intOldSoTimeOut) throws HitException
    {
    int intSoTimeout = -1;

// versuche die Verbindung aufzubauen
    try
    {
	if (!NEW_SOCKET_CONNECT)
	    {
    	objThisSocket = new Socket(strThisPrimIP, intThisPrimPort);

    	if(intNewSoTimeout>-1) //setze SO_TIMEOUT auf neuen Wert
    		{
			intSoTimeout = objThisSocket.getSoTimeout();
		    objThisSocket.setSoTimeout(intNewSoTimeout*1000);
		    } //if(intNewSoTimeout>-1)
	    }

    objThisServerInRaw = objThisSocket.getInputStream();
    objThisServerIn = new BufferedReader(new InputStreamReader(objThisServerInRaw));

    objThisServerOutRaw = objThisSocket.getOutputStream();
    objThisServerOut = new PrintStream(objThisServerOutRaw);


    objThisHitAntwortListe = new HitAntwortListe(0,null);

    // Aktiviere anschließend wieder den alten SO_TIMEOUT Wert.
    if(intOldSoTimeOut>-1)
      intSoTimeout = intOldSoTimeOut;

    if(intSoTimeout>-1)
      objThisSocket.setSoTimeout(intSoTimeout*1000);

//Fehlerbehandlung
    } //try
    catch (IOException exIO)
      {
      throw new HitException(4,"HIT-Zentrale nicht erreichbar - Fehler: " + exIO.getMessage());
      }
    catch (Exception ex)
      {
      throw new HitException(4,"Fehler bei Verbindungsaufbau mit HIT-Zentrale:" + ex.getMessage());
      }

    } //public final void voidOpenConnectionRaw(int intNewSoTimeout,int intOldSoTimeOut)

//---Beendet den Socket zur Hit-Zentrale bzw. resettet die Variable
    public final void voidCloseConnection()
    {
    try
    {
    if(objThisSocket!=null)
      {
      if(strThisPrimIP!=null) //eine Kopie schließt den geteilten Socket nicht
        objThisSocket.close();
      objThisSocket=null;
      }
    }
    catch(IOException ioex)
      {
      ; //nix zu tun
      }
    } //public final void voidCloseConnection()

//--setzt den SO_TIMEOUT des Sockets in Sekunden

	public final void setSoTimeout(int seconds)  throws SocketException 
		{
		objThisSocket.setSoTimeout(seconds*1000);
		} //public final void setSoTimeout(int seconds)
	
//--setzt den VH_BLOB-Modus für das Lesen und Schreiben über den StreamHelper

    public final void setVH_BLOB(int intThisVH_BLOB)
    {
    this.intThisVH_BLOB = intThisVH_BLOB;
    }

//---schreibt Daten auf den Socket
    public final void printToSocket(String strOut)
    {
     if(strOut==null)
        strOut="null";

    objThisServerOut.print(strOut);
    objThisServerOut.flush();

    objThisTransferCounter.longThisSendCounter += strOut.length();
    } //public final void printToSocket(String strOut)

//---fügt einen Satz-Trenner dran
    public final void printlnToSocket(String strOut)
    {
    // Uses the local platform separator, so the line ending sent depends on the client's OS.
    String strEOL = System.getProperty("line.separator");
    printToSocket(strOut+strEOL);
    } //public final void printlnToSocket(String strOut)

//---liest Daten vom Socket
    public final String readLineFromSocket() throws IOException, InvalidKeyException, HitException
    { String strIn = StreamHelper.sstrReadLineFromSocket(intThisVH_BLOB,objThisServerIn,objThisServerInRaw,objThisSessionKey);
      if (strIn != null)
          objThisTransferCounter.longThisRecvCounter += strIn.length();
      return strIn;
    } //public final String readLineFromSocket() throws IOException

//---Füllt die Instanz der HitRawConnection mit den Socket-relevanten Daten
   public final void fillSocketDataInto(HitRawConnection objHitRawConnection)
    	{
	    // Hands over the live socket and streams; both objects then use the same connection.
	    objHitRawConnection.fillSocketData(objThisSocket,
    	                                   objThisServerIn,objThisServerInRaw,
        	                               objThisServerOut,objThisServerOutRaw);
        } //public final void fillSocketDataInto

//--sendet den Befehl über den Socket zur HIT-Zentrale
//  wandelt abschließend den Befehl in einen String um.
    private final void sendBefehlViaSocket(String strSocketParam,HitSecurityKey objParamSessionKey,HitSecurityKey objASCIISessionKey) throws InvalidKeyException,IOException,HitException
        {
        if(strSocketParam==null)
          strSocketParam="null";

     if(objParamSessionKey == null)
  	    objParamSessionKey = objThisSessionKey;

    //erste verschlüsselte Zeile dieser Verbindung?
     boolean blnThisFirstSecurity = false;
     if(objParamSessionKey!=null)
        blnThisFirstSecurity = ++intThisAnzDollarLine == 1;

     int intOutByte = StreamHelper.sintWriteLineToSocket(intThisVH_BLOB,
     													 objThisServerOut,objThisServerOutRaw,objParamSessionKey,
     													 blnThisFirstSecurity,objASCIISessionKey,
                                                         strSocketParam,null);
    // The byte count comes from StreamHelper, unlike printToSocket, which counts characters.
    objThisTransferCounter.longThisSendCounter += intOutByte;
    } //private final void sendBefehlViaSocket(String strSocketParam) throws InvalidKeyException,IOException,HitException

//-----------------------------
    public final long bytesRead()
    {
    return(objThisTransferCounter.longThisRecvCounter);
    } //public final long bytesRead()

//-----------------------------
    public final long bytesSent()
    {
    return(objThisTransferCounter.longThisSendCounter);
    } //public final long bytesSent()


//------------------------------------------------ speziell für die Function Log_Transfer-Identity

    public final HitAntwortListe objTransferSecureLogin(String strMask, String strValues, HitSecurityKey objASCIISessionKey) throws HitException
    {
    StringBuffer theHitBefehl  = new StringBuffer(strMask);     //Befehl - T-ID/LOGON
    StringBuffer theHitBParams = new StringBuffer(strValues);

    HitSecurityKey objParamSessionKey = objThisSessionKey;

    if(strThisServerHELO!=null && objASCIISessionKey!=null)
    	{
        objThisSessionKey = new HitSecurityKey(HitSecurity.getRandomArray(32));

    	theHitBefehl.append(';').append("SVR_HELO;RAND_CLI;SESS_KEY");

        theHitBParams.append(';').append(strThisServerHELO);
        theHitBParams.append(';').append(HitSecurityUtil.hexEncode(HitSecurity.getRandomArray(64)));
    	theHitBParams.append(';').append(objThisSessionKey.getAsHex());
        }
    else
        objThisSessionKey = null;

    // Each logon takes the next command number, so the answers of this call are matched to it.
    objThisHitBefehl.voidReInit(++intThisBefehlsNr,"XS/T",
                                "LOGON/" + theHitBefehl.toString(),theHitBParams.toString(),null);

    try
    {
    sendBefehlViaSocket(objThisHitBefehl.toString(),objParamSessionKey,objASCIISessionKey);

//abfangen spezifischer Fehler
    }
    catch (NullPointerException ex)
      {
      throw new HitException(4,"Fehler beim Transfer-Identity : Socket not open");
      }
    catch(Exception ex)
      {
      throw new HitException(4,"Fehler beim Transfer-Identity zur HIT-Zentrale: " + ex.toString());
      }

    /*
     * Bei einer Fehlermeldung der Login-Befehls muss die $-Linie zurückgenommen werden
     */
    voidReadAntworten(intThisBefehlsNr);
    // When the logon failed with severity above 1 on the first secured line, the count goes back
    // to 0, so the next secured line is sent as first again.
    if ((objThisHitAntwortListe.intGetMaxSchwere()>1)&&(intThisAnzDollarLine==1))
         intThisAnzDollarLine--;

    return(objThisHitAntwortListe);

    } //public final HitAntwortListe objTransferSecureLogin(String strMask, String strValues, HitSecurityKey objASCIISessionKey) throws HitException

//---------------------------
//---übertragen des Native-Befehls zur Hit-Zentrale

    public final HitAntwortListe objTransferNative(String strNative) throws HitException
    {
    objThisHitBefehl.strParseString(strNative);
    intThisBefehlsNr = objThisHitBefehl.intGetHauptNummer();

    try
    {
    sendBefehlViaSocket(objThisHitBefehl.toString(),null,null); //Vorbelegung für Verschlüsselung
//abfangen spezifischer Fehler
    }
    catch (NullPointerException ex)
      {
      throw new HitException(4,"Fehler (1) beim Transfer-String: Socket not open");
      }
    catch(Exception ex)
      {
      throw new HitException(4,"Fehler (1) beim Transfer-String zur HIT-Zentrale:" + ex.toString());
      }

//bei '+' wird das Lesen der Antworten übersprungen
    switch(strNative.charAt(0))
      {
      case '*':
     	voidReadAntworten(intThisBefehlsNr);
     	break;
      case '+':
        break; //nix zu tun
      default:
       	throw new HitException(4,"Falsche Einleitung im Transfer-String:" + strNative);
      } //switch

    return(objThisHitAntwortListe);
    } //public final HitAntwortListe objTransferNative(String strNative)

//---------------------------
//---übertragen des String-Befehls und Parsen der Antwort

    public final HitAntwortListe objTransferString(String strFunct, String strMask, String strKeys, String strValues) throws HitException
    {
    // Each single command takes the next command number.
    objThisHitBefehl.voidReInit(++intThisBefehlsNr,strFunct,strMask,strKeys,strValues);

    try
    {
    sendBefehlViaSocket(objThisHitBefehl.toString(),null,null); //Vorbelegung für Verschlüsselung
//abfangen spezifischer Fehler
    }
    catch (NullPointerException ex)
      {
      throw new HitException(4,"Fehler (2) beim Transfer-String : Socket not open");
      }
    catch(Exception ex)
      {
      throw new HitException(4,"Fehler (3) beim Transfer-String zur HIT-Zentrale:" + ex.toString());
      }

    voidReadAntworten(intThisBefehlsNr);

    return(objThisHitAntwortListe);
    } //public final HitAntwortListe objTransferString(String strFunct, String strMask, String strKeys, String strValues) throws HitException


//---------------------------
//---übertragen der String-Befehle und Parsen der Antwort

    public final HitAntwortListe objTransferStringArray(int intLen, 
												        String[] strFunctA, String[] strMaskA, 
												        String[] strKeysA, String[] strValuesA) throws HitException
	{
	// All intLen parts share one command number and are numbered 1..intLen. The answers are read
	// once, after the last part. intLen 0 sends nothing but still waits for answers.
	intThisBefehlsNr++;
	for(int i=0; i<intLen; i++)
    	{
		// A function or mask equal to the one before is sent empty, so ["A","A","B"] goes out as
		// "A","","B". The arrays need intLen non-null entries.
		objThisHitBefehl.voidReInit(intThisBefehlsNr,i+1,intLen,
									(i>0 && strFunctA[i].equals(strFunctA[i-1]) ? "" : strFunctA[i]), 
									(i>0 && strMaskA[i].equals(strMaskA[i-1]) ? "" : strMaskA[i]),
									strKeysA[i], strValuesA[i]);
    
	    try
			{
			sendBefehlViaSocket(objThisHitBefehl.toString(),null,null); //Vorbelegung für Verschlüsselung
			//abfangen spezifischer Fehler
			}
	    catch (NullPointerException ex)
    		{
	    	throw new HitException(4,"Fehler (3) beim Transfer-String : Socket not open");
		    }
	    catch(Exception ex)
    		{
	    	throw new HitException(4,"Fehler (3) beim Transfer-String zur HIT-Zentrale:" + ex.toString());
		    }
	    }

    voidReadAntworten(intThisBefehlsNr);

	return(objThisHitAntwortListe);
	} //public final HitAntwortListe objTransferStringArray(int intLen, 

    /**
     * Same scheme: a key equal to the previous one is sent empty, and strCFunct goes only with
     * part 1.
     */
    public final HitAntwortListe objTransferStringArray(int intLen, 
													    String[] strKeysA, String strCFunct, String[] strValuesA1, String[] strValuesA2) throws HitException
	{
	intThisBefehlsNr++;
	for(int i=0; i<intLen; i++)
    	{
		objThisHitBefehl.voidReInit(intThisBefehlsNr,i+1,intLen,
									(i>0 && strKeysA[i].equals(strKeysA[i-1]) ? "" : strKeysA[i]), 
									(i>0 ? "" : strCFunct), 
									strValuesA1[i], strValuesA2[i]);
	    try
			{
			sendBefehlViaSocket(objThisHitBefehl.toString(),null,null); //Vorbelegung für Verschlüsselung
    	    //abfangen spezifischer Fehler
			}
	    catch (NullPointerException ex)
    		{
	    	throw new HitException(4,"Fehler (4) beim Transfer-String : Socket not open");
		    }
	    catch(Exception ex)
    		{
	    	throw new HitException(4,"Fehler (4) beim Transfer-String zur HIT-Zentrale:" + ex.toString());
		    }
	    }

    voidReadAntworten(intThisBefehlsNr);
	return(objThisHitAntwortListe);
	}

//---------------------------
//--Anzahl der Datenzeilen erfragen (nur wenn eine Mehrfach-Result gegeben ist)
    public final int intGetRowAnz()
    	{
    	try
    	    {
        	return(objThisDatenVector.size());
    	    }
        catch(Exception exRA)
            {
            return(0);
            }
        }

//--Entität für die angeforderte Zeile erfragen
    public final String strGetEntity(int intRowNr)
    	{
        String strThisEntity = null;
        try
	        {
    	    if(intThisResultComplexity==-1) //Einzel-Response
        	    strThisEntity = strThisResultEntity;
			else
	    	    strThisEntity = (String)objThisEntityVector.elementAt(intRowNr); //Mehrfach_response
	        }
    	catch(Exception exE)
    	    {
        	; //nix zu tun
    	    }

	    return(strThisEntity);
		}

//--Entitäts-Level für die angeforderte Zeile erfragen
    public final int intGetEntLevel(int intRowNr)
    	{
        int intThisEntLevel = 0;
        try
	        {
    	    if(intThisResultComplexity==-1) //Einzel-Response
        	    intThisEntLevel = 1;
			else
	    	    intThisEntLevel = ((Integer)objThisEntLevelVector.elementAt(intRowNr)).intValue(); //Mehrfach_response
	        }
    	catch(Exception exEL)
    	    {
        	; //nix zu tun
    	    }

	    return(intThisEntLevel);
		}

//--Felder für die angeforderte Zeile erfragen
    public final String[] astrGetRowFelder(int intRowNr)
    	{
        String[] astrThisFelder = null;
        try
	        {
    	    if(intThisResultComplexity==-1) //Einzel-Reponse (z.B. NEW_DATA)
        	    astrThisFelder = astrThisResultFelder;
			else
	    	    astrThisFelder = (String[])objThisFelderVector.elementAt(intRowNr); //Mehrfach_response
	        }
    	catch(Exception exFe)
    	    {
        	; //nix zu tun
    	    }

		return (astrThisFelder);
		}

//--übergibt die angeforderte Datenzeile der Liste
    public final String[] astrGetRowDaten(int intRowNr)
    	{
        String[] astrThisDaten  = null; //Daten der Liste

//Mehrfachzeilige Result-Liste
	    try
        	{
        	astrThisDaten  = (String[])objThisDatenVector.elementAt(intRowNr);
            }
	    catch(Exception exD)
	        {
        	; //keine Daten
	        }

		return (astrThisDaten);
        }

//--übergibt die angeforderte Datenzeile als String der Liste
    public final String strGetRowDaten(int intRowNr)
    {
    String astrThisDaten[] = null;
    StringBuffer strThisDaten = new StringBuffer();

	try
       	{
       	astrThisDaten  = (String[])objThisDatenVector.elementAt(intRowNr);
       	for(int i=0;i<astrThisDaten.length;i++)
       	    {
       	    if(i>0)
       	      strThisDaten.append(';');

       	    strThisDaten.append(astrThisDaten[i]);
       	    }
       	} //try
    catch(Exception exD)
       	{
       	return(null); //keine Daten
       	}

    return(strThisDaten.toString());
    } //public final String strGetRowDaten(int intRowNr)

//-----------------------------------------------------------------------------------------------------------
// READ_ANTWORTEN einlesen - nach dem Senden eines Befehls zur HIT-Zentrale werden die möglichen Antworten
// von der Erfassungseinheit eingelesen. Das Ende/Erfolg bisher standardisiert mit / bzw. \, also Gleich.
//-----------------------------------------------------------------------------------------------------------
    private final void voidReadAntworten(int intCallNr) throws HitException
    {
    try{

        HitAntwort theHitAntwort;
        String strThisServerData;

        // The list and all row state are reset on every read, so values from the last call are
        // lost.
        objThisHitAntwortListe.voidReInit(intCallNr,null);

//wird bei jeder Init-Liste resettet
    intThisResultComplexity = 0;   //-1:Einzel, 0:leer, sonst Mehrfach
    strThisResultEntity = null;    //evtl. Unter-Entity zur Haupt-Entity
    astrThisResultFelder = null;   //evtl. Unter-Felder zur Haupt-Felder
    astrThisResultDaten  = null;   //evtl. Unter-Daten  zur Haupt-Daten

    objThisEntityVector = new Vector();    //Haupt-Entity
    objThisFelderVector = new Vector();    //Haupt-Felder
    objThisDatenVector = new Vector();     //Haupt-Daten

    objThisEntLevelVector = new Vector(); // Haupt-Entitäts-Level

// Schleife über die empfangenen Daten
    do{

//Server-Antwort-Zeile einlesen
        strThisServerData = StreamHelper.sstrReadLineFromSocket(intThisVH_BLOB,objThisServerIn,objThisServerInRaw,objThisSessionKey);
        if(strThisServerData==null)
          break; //==null Fehler derVerbindung mit der HIT-Zentrale
        objThisTransferCounter.longThisRecvCounter += strThisServerData.length();

// und in eine Antworten-Klasse parsen
        theHitAntwort = new HitAntwort();
        String strThisError;

        // A line that does not parse aborts the read with code 4; lines read before it stay in the
        // list.
        if ((strThisError=theHitAntwort.strParseString(strThisServerData))!=null)
          throw new HitException(4,"HIT-Zentrale meldet:"+strThisError);

        if(theHitAntwort.intGetAntwortSchwere()>=0) //DES und Entity-level-Complexity-Nachricht überspringen
          objThisHitAntwortListe.voidAddAntwort(theHitAntwort,false);
        else
          {
          //Spezial Behandlung der Mehrfachresultzeilen
          intThisResultComplexity=theHitAntwort.intGetAntwortSchwere();

          if(intThisResultComplexity==-1)
            { //-- (Result_Mask_Entity) ACHTUNG: brauche unbedingt die verspringende For-Schleife zwischen den Arrays
            // The header for -1 is taken only once per read, from the first such line.
            if(strThisResultEntity==null) //nur als erste Antwort zulässig
              {
              strThisResultEntity = theHitAntwort.strGetMeldung();
              astrThisResultFelder = theHitAntwort.astrGetFeldname();
              } //if(strThisResultEntity==null)
            } //if(intThisResultComplexity==-1)
          else
            {
            //überprüfe, ob ich für die Haupt-Entity bereits ein Elemnt habe
            //WICHTIG für MultiResult auf demselben object_id oder Multiresult in Multiresult
            //hier erfolgt die Behandlung wenn WIEDER die Haupt-Entity
            //Aber nur überschreiben, wenn explizit ein Wert ungleich leer...
            String strNewResultEntity = theHitAntwort.strGetMeldung();
            // An empty or null new entity keeps the previous one, so sub-results on the same
            // object inherit the main entity.
            if(strThisResultEntity==null || (strNewResultEntity!=null && strNewResultEntity.length()>0))
                    strThisResultEntity = strNewResultEntity;
                    
            objThisEntityVector.addElement(strThisResultEntity); //Haupt-Entity

            //überprüfe, ob ich für die Haupt-Felder bereits ein Element habe
            //WICHTIG für MultiResult auf demselben object_id oder Multiresult in Multiresult
            //hier erfolgt die Behandlung wenn WIEDER die Haupt-Entity
            //Aber nur überschreiben, wenn explizit ein Wert ungleich leer...
            String[] strNewResultFelder = theHitAntwort.astrGetFeldname();
            if(astrThisResultFelder==null || (strNewResultFelder!=null && strNewResultFelder.length>0))
                    astrThisResultFelder = strNewResultFelder;
                    
            objThisFelderVector.addElement(astrThisResultFelder); //Haupt-Felder

//-- Entität-Level ermitteln

            int intThisEntLevel = 0;

            // Level 2 when the entity starts with '#'. Level 1 when any field starts with '#' or
            // '!'. Otherwise 3. Example: fields {"NAME","#ID"} give 1. An empty entity or field
            // name throws and aborts the read.
            if(strThisResultEntity.charAt(0)=='#')
            	intThisEntLevel=2; //immer nur Entität-Level 2
            else
            	{
// übers Feld
				boolean blnEntLevel1 = false;
	            int i=0;

    	        while(i<astrThisResultFelder.length && (!blnEntLevel1))
    	            {
        	        blnEntLevel1 = (astrThisResultFelder[i].charAt(0)=='#' || astrThisResultFelder[i].charAt(0)=='!');
        	        i++;
    	            }

            	intThisEntLevel = (blnEntLevel1 ? 1 : 3);
                }

            objThisEntLevelVector.addElement(new Integer(intThisEntLevel)); //Haupt-Entity-Level

            } //else

//Daten werden elementweise im String-Array versacht
          astrThisResultDaten = theHitAntwort.astrGetAntwortTextHK(true,(char)0); //VARS=yes!!: quasi DB_DET+VAR
          objThisDatenVector.addElement(astrThisResultDaten);

          }//if intThisResultComplexity!=-1

//solange es weiter geht, falls abgebrochen nix tun, nur Resultset = 0 machen
        } while(theHitAntwort.chrGetAntwortKenner()!='=');

// Fehlerbehandlung
      }
    catch (HitException he)
      {
      // Passed through unchanged, so the code and text of the parse error are kept.
      throw he;
      }
    catch(Exception ex)
      {
      throw new HitException(4,"Fehler beim Lesen der Antworten von HIT-Zentrale:" + ex.toString());
      }

    } //private final void voidReadAntworten()

//---------------------------------------------------------------
// behandelt das schließen der Verbindung bei Garbage-Collection
//---------------------------------------------------------------
    @Override
    protected void finalize() throws Throwable
    {
    // Closes the socket at garbage collection. A copy made with the copy constructor has no
    // socket, so it closes nothing.
    try
      {
      voidCloseConnection();
      }
    finally
      {
      super.finalize();
      }
    } //protected void finalize() throws Throwable

} //public class PrisaRioSocket
