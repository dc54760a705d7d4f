package PrisaRio;

import OblaLor.Base64;
import OblaLor.ColDataDict;
import OblaLor.CryptoCipher;
import OblaLor.CryptoCipherARCfour;
import OblaLor.CryptoCipherBlowfish;
import OblaLor.CryptoHash;
import OblaLor.CryptoHashMD5;
import OblaLor.CryptoHashSha160;
import OblaLor.CryptoHelpers;
import OblaLor.CryptoKeyPrivateRSA;
import OblaLor.CryptoKeyPublicRSA;
import OblaLor.CryptoKeygenRSA;
import OblaLor.CryptoRandomPRNG;
import OblaLor.CsvTokenizer;
import OblaLor.ExtendedInput;
import OblaLor.HashFormatLookup;
import OblaLor.HitAlpha;
import OblaLor.HitAntwort;
import OblaLor.HitAntwortListe;
import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitPlausi;
import OblaLor.HitSecurity;
import OblaLor.HitSecurityKey;
import OblaLor.HitSecurityUtil;
import OblaLor.HitSimpleDTS;
import OblaLor.LomCoder2;
import OblaLor.LomNumber;
import OblaLor.LomSchafeZiegen;
import OblaLor.LomSchweine;
import OblaLor.NormName;

import ZiDaten.ZaIntervall;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyPair;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * HitConnection ist <b>die</b> Klasse für die API-Nutzung in Java.
 * Klassenname, Methoden-Namen (soweit nicht explizit definiert) und soweit
 * diese übergeben werden auch die String-Parameter sind CaSe-SeNsIvE.
 * Fehler werden in einem Method-Result Int wiedergegeben.
 * Alle öffentlichen Methoden haben - soweit in den Zusatzdeklarationen nicht anders angegeben 
 * - kein throws.  
 * Genauere Fehlerinformationen sind direkt in einer Lokal-Member-Variable abholbar.
 *
 */
public class HitConnection {

  /**
  * Version als Int<br />
  * siehe intVersion und strVersion
  */
  public static final int cintVersion = 275;

  /**
  * Version als String<br />
  * siehe strVersion und intVersion 
  */
  public static final String cstrVersion = "PrisaRio 2.75";

/*********************************************************************************/

  /**
   * Fehler-Nr
   * ("0": korrekt ausgeführt,"-1":Fehler bei Senden zur HIT-Zentrale,"-2":sonstiger Fehler,
   *  "1" bis "4": maximale Fehlerschwere der Antworten)
  */
  private int intThisError = 0;

  /**
   * Fehlermeldung (leer bei keinem Fehler,
   * oder null wenn der Fehler aus der Antwortliste der HIT-Zentrale stammt)
  */
  private String strThisError = "";
  /**
   * Antwortliste der letzten Anfrage
   */
  private HitAntwortListe objThisHitAntwortListe = null;

/*********************************************************************************/


  /**
   * Die verwendete Verbindungsspezifikation als (meist einzige) Instanz der Connection-Funktionalität
   */
  public PrisaRioSocket objThisPrisaRioSocket = null;

  /**
  * Index des aktuellen Datensatzes im "Gelieferten Rücksatz" bezogen auf 0 ersten Datensatz<br />
  * zB für Zugriffsfunktionen gebraucht wie intMoveNext<br />
  * -1 initial<br />
  * intGetRowAnz() -1 letzter Datensatz (nur falls intGetRowAnz()>0)
  */
  private int intThisDatenIndex = -1;


  /**
  * Indikator ob der zuletzte intMoveNext ein Objektwechsel war
  */
  private boolean blnThisCurrObjChanged = true;

  /**
  * aus aktueller Zeilen-Kopf erstellter Map zwischen Feldname und Feldnummer
  */
  private Hashtable objThisCurrNameToColnr = null;

  /**
  * zuletzt currRow übergebene EntityID
  */
  private String strThisCurrRowEntity = null;

  /**
  * zuletzt currRow übergebener Hierarchie-Level
  */
  private int intThisCurrRowEntLevel = 0;

  /**
  * zuletzt currRow übergebene Spaltennamen
  */
  private String[] astrThisCurrRowFelder = null;

  /**
  * zuletzt currRow übergebene Spaltenwerte
  */
  private String[] astrThisCurrRowDaten = null;

  /**
  * Hashtable je Codeset mit den Einträgen, einmal über die Codenr. und einmal über den Code abgelegt
  */
  private Hashtable objThisHashCodesetTable = null;

  /**
  * Anzahl der gesammelten Block-Requests
  */
  private int intThisBlockMax = 0;

  /**
  * je Block-Request die Aktion
  */
  private String[] astrThisBlockAktion = null;

  /**
  * je Block-Request das Objekt
  */
  private String[] astrThisBlockObjekt = null;

  /**
  * je Block-Request der Datensatz
  */
  private String[] astrThisBlockDaten = null;

  /**
  * je Block-Request der Rowkey
  */
  private String[] astrThisBlockRowkey = null;

  /**
  * Formatinformationen aus den Spaltenköpfen
  */
  private ColDataDict objThisColDataDict = new ColDataDict();

  /**
  * Formatinformationen aus den Spaltenköpfen entfernen
  */
  private boolean blnThisStripDDInfo = false;

  /**
  * HTML-Codierung der Spaltenwerte (0=keine, 1 oder 2)
  */
  private int intThisGetColDataAsHTML = 0;

  /**
  * maximale Größe des Zeilenpuffers
  */
  private int intThisLineBufferMax = 32000;

/*********************************************************************************/
   /**
    * Standard-Konstruktor.
    */
   public HitConnection() {
     // Field initializers run before the constructor body, so intThisSizeFIFO already holds
     // EXEC_FIFO_SIZE (100) here, even though it is declared further down.
     objThisExecuteFIFO = new Vector(intThisSizeFIFO);
   }

/*********************************************************************************/
   /**
    * "Klonen" einer Verbindung, es gibt nur 1 Fifo für alle.
    */
   public HitConnection(HitConnection objHc) {
     objThisPrisaRioSocket = new PrisaRioSocket(objHc.objThisPrisaRioSocket);
     // The request history is the same Vector instance for both connections. The size limit
     // intThisSizeFIFO stays per instance, and the clone starts at 100.
     objThisExecuteFIFO = objHc.objThisExecuteFIFO;
   }

/*********************************************************************************/
   /**
    * "Klonen" einer Verbindung, es gibt nur 1 Fifo für alle.
    */
   public void voidHitConnectionClone(HitConnection objHc) {
     // The current connection is closed before it is replaced. This instance keeps its own request
     // history.
     intClose();
     objThisPrisaRioSocket = new PrisaRioSocket(objHc.objThisPrisaRioSocket);
   }

/*********************************************************************************/
   /**
    * Gibt Int-Version der PrisaRio lib zurück.
    * @return Int-Version der Libary
   */
  public final int intVersion() {
    try {
     //OblaLor mit passender Version gestartet? (zum Abtesten des korrekten CLASSPATH)
     if ( 32767 != HitPlausi.sintGetPlausiNrForConst( 17191 ) ) {
       intThisError = -99;
       strThisError = "Achtung! Falsche Version von OblaLor aktiv, bitte CLASSPATH auf zur Version "+cstrVersion+" passendes OblaLor.jar setzen!";
       objThisHitAntwortListe = null;
     }
     else {
       intThisError = cintVersion;
       strThisError = cstrVersion;
       objThisHitAntwortListe = null;
     }
   }
   catch (Exception e) {
     // The previous error number is negated. After a version mismatch, -99 becomes 99.
     intThisError = 0 - intThisError;
     strThisError = e.toString();
     objThisHitAntwortListe = null;
   }

   return intThisError;
  }

/*********************************************************************************/
   /**
    * Gibt String-Version der PrisaRio lib zurück, incl. dem heutigen Datum.
    * @return String-Version der Libary
   */
  public final String strVersion() {
    try {
     Date objSysDatTim = HitSimpleDTS.sobjSqlDateHeute();
     intThisError = cintVersion;
     strThisError = cstrVersion+" (heute: "+HitSimpleDTS.sstrToString(objSysDatTim)+")";
     objThisHitAntwortListe = null;
   }
   catch (Exception e) {
     intThisError = 0 - intThisError;
     strThisError = e.toString();
     objThisHitAntwortListe = null;
   }

   return strThisError;
  }

/*********************************************************************************/
   /**
    * Methode zum Erstellen einer Socket-Verbindung zum HIT, ohne Timeouts.
    * URL ist ggf. auch die IP-Adresse
    * @param strHostUrl  String URL zum HIT
    * @param intHostPort int Port zum HIT
    * @param strBackupUrl  String URL der Backup-Verbindung
    * @param intBackupPort int Port der Backup-Verbindung
    * @return intError int 1 bzw. 2 = Verbindung über Host bzw. Backup aufgebaut, -1/-2 = Fehler
   */
  public final int intOpen4( String strHostUrl, int intHostPort, String strBackupUrl, int intBackupPort ) {
    return intOpen(strHostUrl,intHostPort,strBackupUrl,intBackupPort, -1,-1);
  }


/*********************************************************************************/
   /**
    * Methode zum Erstellen einer Socket-Verbindung zum HIT.
    * URL ist ggf. auch die IP-Adresse
    * @param strHostUrl  String URL zum HIT
    * @param intHostPort int Port zum HIT
    * @param strBackupUrl  String URL der Backup-Verbindung
    * @param intBackupPort int Port der Backup-Verbindung
    * @param intSoTimeout int Timeout bei der Socket-Aktion.
    * @param intSkCnTo int Timeout bei Verbindungsaufnahme
    * @return intError int 1 bzw. 2 = Verbindung über Host bzw. Backup aufgebaut, -1/-2 = Fehler
   */
  public final int intOpen4x( String strHostUrl, int intHostPort, String strBackupUrl, int intBackupPort, int intSoTimeout, int intSkCnTo ) {
    return intOpen(strHostUrl,intHostPort,strBackupUrl,intBackupPort, intSoTimeout,intSkCnTo);
  }


/*********************************************************************************/
   /**
    * Methode zum Erstellen einer reinen Socket-Verbindung ohne Backup-Verbindung.
    * URL ist ggf. auch die IP-Adresse
    * @param strHostUrl  String URL zum HIT
    * @param intHostPort int Port zum HIT
    * @param intSoTimeout int Timeout bei der Socket-Aktion.
    * @param intSkCn int Timeout bei Verbindungsaufnahme
    * @return intError int 1=korrekt, sonst Fehlerindex (-1 oder -2)
   */
  public final int intOpenRaw( String strHostUrl, int intHostPort, int intSoTimeout, int intSkCn ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;

    // The backup uses the same host and port. A successful connection returns 1.
    objThisPrisaRioSocket = new PrisaRioSocket(strHostUrl,intHostPort,strHostUrl,intHostPort);

    try {
      intThisError = 1;
      intThisDatenIndex = -1;
      objThisPrisaRioSocket.voidOpenConnectionRaw(intSoTimeout,intSkCn);
    }
    catch (HitException e) {
      intThisError = -1;
      strThisError = e.toString();
      objThisHitAntwortListe = null;
    }
    catch (Exception f){
      intThisError = -2;
      strThisError = "Fehler bei Verbindungsaufbau mit HIT-Zentrale:"+f.toString();
      objThisHitAntwortListe = null;
    }

    return intThisError;
  }


/*********************************************************************************/
   /**
    * Methode zum Erstellen einer Socket-Verbindung zum HIT.
    * URL ist ggf. auch die IP-Adresse
    * @param strHostUrl  String URL zum HIT
    * @param intHostPort int Port zum HIT
    * @param strBackupUrl  String URL der Backup-Verbindung
    * @param intBackupPort int Port der Backup-Verbindung
    * @param intSoTimeout int Timeout bei der Socket-Aktion.
    * @param intSkCn int Timeout bei Verbindungsaufnahme
    * @return intError int 1 bzw. 2 = Verbindung über Host bzw. Backup aufgebaut, -1/-2 = Fehler
   */
  public final int intOpen( String strHostUrl, int intHostPort, String strBackupUrl, int intBackupPort, int intSoTimeout, int intSkCn ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;

    objThisPrisaRioSocket = new PrisaRioSocket(strHostUrl,intHostPort,strBackupUrl,intBackupPort);

    int intMaxSchwere = -1;
    try {
      try {
        intThisError = 1;
        intThisDatenIndex = -1;
        // First try the primary host (1). An exception or a severity of 4 or more falls through to
        // the backup host (2). intThisError holds 1 or 2 so the caller knows which host answered.
        objThisHitAntwortListe = objThisPrisaRioSocket.objOpenConnection(1,intSoTimeout,intSkCn);
        intMaxSchwere = objThisHitAntwortListe.intGetMaxSchwere();
      }
      catch( Exception f ) {
        intMaxSchwere = 4;  //bei Fehler die Backup-Verbindung versuchen
      }
      if( intMaxSchwere >= 4 ) {
        intThisError = 2;
        intThisDatenIndex = -1;
        // An exception on the backup attempt is not caught here. It reaches the outer handlers and
        // gives -1 or -2.
        objThisHitAntwortListe = objThisPrisaRioSocket.objOpenConnection(2,intSoTimeout,intSkCn);
        intMaxSchwere = objThisHitAntwortListe.intGetMaxSchwere();
      }
      // A negative severity means the answer list is empty. It is dropped, and the text message is
      // used instead.
      if( intMaxSchwere < 0 ) {
        intThisError = -1;
        strThisError = "HIT-Zentrale gibt keine Antwort";
        objThisHitAntwortListe = null;
      }
      else
        if( intMaxSchwere > 1 ) {
          // A null strThisError marks the answer list as the error source. From then on
          // intGetError returns the list's maximum severity instead of the stored number.
          intThisError = -1;  //Fehlermeldungen stehen in der Antwortliste
          strThisError = null;
        }
        else  //nur Infos oder keine Meldungen
          strThisError = null;
    }
    catch (HitException e) {
      intThisError = -1;
      strThisError = e.toString();
      objThisHitAntwortListe = null;
    }
    catch (Exception f){
      intThisError = -2;
      strThisError = "Fehler bei Verbindungsaufbau mit HIT-Zentrale:"+f.toString();
      objThisHitAntwortListe = null;
    }

    return intThisError;
  }

/*********************************************************************************/
  /**
   * Methode zum ORDNUNGSGEMÄßEN Beenden der Verbindung des Clienten zum Server.
   * @return intError int immer 0
  */
  public final int intClose( ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;

    // isConnected only checks whether a socket object exists. Without one, nothing is closed and 0
    // is still returned.
    if( isConnected() ) {
      objThisPrisaRioSocket.voidCloseConnection();
      objThisPrisaRioSocket = null;
    }

    return intThisError;
  }


/*********************************************************************************/
  /**
   * Methode fuer Sonderzwecke zur direkten Abfrage, ob die Verbindung als NICHT GETRENNT gelten kann.
   * @return true, solange eine Verbindung besteht
  */
  public final boolean isConnected( ) {
    return (objThisPrisaRioSocket!=null);
  }

/*********************************************************************************/
  /**
   * Methode fuer Sonderzwecke zur direkten Abfrage, wie viel Nutzdaten an den Hit gesendet wurden.
   * @return bytesSent long Gibt Anzahl gesendeter Bytes zurück, -1 bei nicht (mehr) verbunden
  */
  public final long longBytesSent( ) {
    if( !isConnected() )
      return -1l;
    return objThisPrisaRioSocket.bytesSent();
  }

/*********************************************************************************/
  /**
   * Methode fuer Sonderzwecke zur direkten Abfrage, wie viel Nutzdaten vom Hit gelesen wurden.
   * @return bytesRead long Gibt Anzahl gelesener Bytes zurück, -1 bei nicht (mehr) verbunden
  */
  public final long longBytesRead( ) {
    if( !isConnected() )
      return -1l;
    return objThisPrisaRioSocket.bytesRead();
  }


/*********************************************************************************/
/********************************************************************************/

  private HitSecurityKey objThisPublicKey = null;
  public int intSetPublicKey( String strPublicKey ) {
    intThisError = 0;
    strThisError = "";

    try {
      // Null or empty clears the key. An invalid key leaves the previous key in place and gives
      // -2.
      if( strPublicKey==null || strPublicKey.length()==0 )
        objThisPublicKey = null;
      else
        objThisPublicKey = new HitSecurityKey( strPublicKey );
    }
    catch (Exception e) {
      intThisError = -2;
      strThisError = "Ungültiger PublicKey: "+e.toString();
    }
    return intThisError;
  }

/*********************************************************************************/
  public int intLogon( String strBnr, String strUser, String strPassword, String strEqipmentName )
                                    { return intLogon11( strBnr,strUser,strPassword,strEqipmentName,null, -1,1200, -1,-1,-1,-1); }
  public int intLogon5( String strBnr, String strUser, String strPassword, String strEqipmentName, int intTimeoutSec )
                                    { return intLogon11( strBnr,strUser,strPassword,strEqipmentName,null, -1,intTimeoutSec, -1,-1,-1,-1); }
  public int intLogon11( String strBnr, String strUser, String strPassword, String strEqipmentName, String strBnrMan, int intVerbose, int intTimeoutSec, int intCsvHeadAll, int intVersionC, int intMaxCErr, int intVhWrongFld )
                                    { return intLogon12( strBnr,strUser,strPassword,strEqipmentName,strBnrMan, intVerbose,intTimeoutSec, intCsvHeadAll, intVersionC, intMaxCErr, intVhWrongFld, -1); }
  public int intLogon12( String strBnr, String strUser, String strPassword, String strEqipmentName, String strBnrMan, int intVerbose, int intTimeoutSec, int intCsvHeadAll, int intVersionC, int intMaxCErr, int intVhWrongFld, int intBlobSupport ) {
    StringBuffer objKeys = new StringBuffer();
    StringBuffer objValues = new StringBuffer();
    // Keys and values are built as two parallel ';'-separated lists. The n-th key belongs to the
    // n-th value.
    objKeys.append("BNR15");    objValues.append(strBnr);
    objKeys.append(';').append("MBN_ID");   objValues.append(';').append(strUser);
    objKeys.append(';').append("PIN");   objValues.append(';').append(strPassword);
    objKeys.append(';').append("MELD_WG");  objValues.append(';').append(strEqipmentName);
    // Optional logon entries are added only for a non-empty manager number or a non-negative
    // value. Negative means "not sent".
    if( (strBnrMan!=null) && (strBnrMan.length()>0) ) {
      objKeys.append(';').append("BNR15_MAN");  objValues.append(';').append(strBnrMan);
    }
    if( intVerbose>=0 ) {
      objKeys.append(';').append("VERBOSE");  objValues.append(';').append(intVerbose);
    }
    if( intTimeoutSec>=0 ) {
      objKeys.append(';').append("TIMEOUT");  objValues.append(';').append(intTimeoutSec);
    }
    if( intCsvHeadAll>=0 ) {
      objKeys.append(';').append("CHA");      objValues.append(';').append(intCsvHeadAll);
    }
    if( intVersionC>=0 ) {
      objKeys.append(';').append("VERSIONC"); objValues.append(';').append(intVersionC);
    }
    if( intMaxCErr>=0 ) {
      objKeys.append(';').append("MAXCERR");  objValues.append(';').append(intMaxCErr);
    }
    if( intVhWrongFld>=0 ) {
      objKeys.append(';').append("VHWRONGFLD");  objValues.append(';').append(intVhWrongFld);
    }
    if( intVhWrongFld>=0 ) {
      objKeys.append(';').append("VHWRONGFLD");  objValues.append(';').append(intVhWrongFld);
    }
    if( intBlobSupport>=0 ) {
      objKeys.append(';').append("VH_BLOB");  objValues.append(';').append(intBlobSupport);
    }
    return intExcecuteLogon( objKeys.toString(),objValues.toString() );
  }

/*********************************************************************************/
  public final int intExcecuteLogon( String strFeldCsv, String strWertCsv ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;
    int intMaxSchwere = -99;

    try {
      if( objThisPrisaRioSocket == null )
        throw new HitException("Keine Verbindung zum TalvaRel vorhanden (1).");
      HitConnection.FifoEntry e = addRequestToFIFO("XS/T","LOGON/"+strFeldCsv,strWertCsv);
      // objThisPublicKey is the key set last by intSetPublicKey, or null.
      objThisHitAntwortListe = objThisPrisaRioSocket.objTransferSecureLogin( strFeldCsv,strWertCsv, objThisPublicKey );
      intMaxSchwere = objThisHitAntwortListe.intGetMaxSchwere();
      if( e != null ) e.setResponse(intMaxSchwere,objThisHitAntwortListe.intGetAnzahl(),intGetRowAnz());
      if( (intMaxSchwere==-99)||(intMaxSchwere>4) ) {
        intThisError = 5;
        try {
          strThisError = "HIT-Zentrale gibt keine Antwort auf Transfer-String RC:"+intMaxSchwere+", TX:"+objThisHitAntwortListe.toStringWithNewline(true);
        }
        catch( Exception f ){
          strThisError = "HIT-Zentrale gibt keine Antwort auf Transfer-String RC!";
        }
        objThisHitAntwortListe = null;
      }
      else {
        intThisError = intMaxSchwere;
        strThisError = null;
      }
    }
    catch (HitException e) {
       intThisError = -1;
       strThisError = "Fehler bei Senden zur HIT-Zentrale. "+e.toString();
       objThisHitAntwortListe = null;
    }
    catch( Exception f ) {
       intThisError = -2;
       strThisError = "Fehler bei Senden zur HIT-Zentrale. "+f.toString();
       objThisHitAntwortListe = null;
    }

    return( intThisError );
  }

/*********************************************************************************/

  /**
   * Methode zum senden einer Anfrage und warten auf Antwort.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strObjektRes String Zusatz zum Nutzobjekt (wird mit "/" angehängt)
   * @param strDaten String Nutzdaten
   * @return intError int Fehlerindex ("0" korrekt ausgeführt,"-1" Fehler bei Senden zur HIT-Zentrale,"-2" sonstiger Fehler),
   *                      sonst maximale Schwere der gemeldeten Fehler (5 falls keine gültige Antwort)
  */
  public final int intExcecute( String strAktion, String strObjekt, String strObjektRes, String strDaten ) {
    return intExcecute3Rowkey(strAktion, strObjekt+"/"+strObjektRes,strDaten,null);
  }

/*********************************************************************************/
  /**
   * Methode zum senden einer Anfrage und warten auf Antwort.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strObjektRes String Zusatz zum Nutzobjekt (wird mit "/" angehängt)
   * @param strDaten String Nutzdaten
   * @param strRowkey String Rowkey
   * @return intError int Fehlerindex ("0" korrekt ausgeführt,"-1" Fehler bei Senden zur HIT-Zentrale,"-2" sonstiger Fehler),
   *                      sonst maximale Schwere der gemeldeten Fehler (5 falls keine gültige Antwort)
  */
  public final int intExcecuteRowkey( String strAktion, String strObjekt, String strObjektRes, String strDaten, String strRowkey ) {
    return intExcecute3Rowkey(strAktion, strObjekt+"/"+strObjektRes,strDaten,strRowkey);
  }

/*********************************************************************************/
  /**
   * Methode zum senden einer Anfrage und warten auf Antwort.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strDaten String Nutzdaten
   * @return intError int Fehlerindex ("0" korrekt ausgeführt,"-1" Fehler bei Senden zur HIT-Zentrale,"-2" sonstiger Fehler),
   *                      sonst maximale Schwere der gemeldeten Fehler (5 falls keine gültige Antwort)
  */
  public final int intExcecute3( String strAktion, String strObjekt, String strDaten ) {
    return intExcecute3Rowkey(strAktion, strObjekt,strDaten,null);
  }

/*********************************************************************************/
  /**
   * Methode zum senden einer Anfrage und warten auf Antwort.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strDaten String Nutzdaten
   * @param strRowkey String Rowkey
   * @return intError int Fehlerindex ("0" korrekt ausgeführt,"-1" Fehler bei Senden zur HIT-Zentrale,"-2" sonstiger Fehler),
   *                      sonst maximale Schwere der gemeldeten Fehler (5 falls keine gültige Antwort)
  */
  public final int intExcecute3Rowkey( String strAktion, String strObjekt, String strDaten, String strRowkey ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;
    int intMaxSchwere = -99;

    try {
      if( objThisPrisaRioSocket == null )
        throw new HitException("Keine Verbindung zum TalvaRel vorhanden (2).");
      // Null arguments give -2 without sending anything, and the history stays unchanged.
      if( strAktion==null ) {
        intThisError = -2;
        strThisError = "Fehler bei Senden zur HIT-Zentrale. Excecute Aktion==Null";
        objThisHitAntwortListe = null;
      }
      else
        if( strObjekt==null ) {
          intThisError = -2;
          strThisError = "Fehler bei Senden zur HIT-Zentrale. Excecute Objekt==Null";
          objThisHitAntwortListe = null;
        }
        else
          if( strDaten==null ) {
            intThisError = -2;
            strThisError = "Fehler bei Senden zur HIT-Zentrale. Excecute Dataline==Null";
            objThisHitAntwortListe = null;
          }
          else {
             intThisDatenIndex = -1;
             // The history entry is created before sending, so its duration covers the full round
             // trip.
             HitConnection.FifoEntry e = addRequestToFIFO(strAktion,strObjekt,strDaten);
             objThisHitAntwortListe = objThisPrisaRioSocket.objTransferString(strAktion,strObjekt,strDaten,strRowkey);
             intMaxSchwere = objThisHitAntwortListe.intGetMaxSchwere();
             if( e != null ) e.setResponse(intMaxSchwere,objThisHitAntwortListe.intGetAnzahl(),intGetRowAnz());
             // A severity of -99 (nothing set) or above 4 counts as no valid answer. The result
             // becomes 5 and the answer list is dropped after its text has been copied into the
             // message.
             if( (intMaxSchwere==-99)||(intMaxSchwere>4) ) {
               intThisError = 5;
               try {
                 strThisError = "HIT-Zentrale gibt keine Antwort auf Transfer-String RC:"+intMaxSchwere+", TX:"+objThisHitAntwortListe.toStringWithNewline(true);
               }
               catch( Exception f ){
                 strThisError = "HIT-Zentrale gibt keine Antwort auf Transfer-String RC!";
               }
               objThisHitAntwortListe = null;
             }
             else {
               // Otherwise the maximum severity is the result. strThisError is null, so the
               // detailed messages are read from the answer list.
               intThisError = intMaxSchwere;
               strThisError = null;
             }
           }
    }
    catch (HitException e) {
       intThisError = -1;
       strThisError = "Fehler bei Senden zur HIT-Zentrale. "+e.toString();
       objThisHitAntwortListe = null;
    }
    catch( Exception f ) {
       intThisError = -2;
       strThisError = "Fehler bei Senden zur HIT-Zentrale. "+f.toString();
       objThisHitAntwortListe = null;
    }

    return intThisError;
  }

/*********************************************************************************/

  /**
   * Methode zum Sammeln vieler Anfragen, um sie danach gemeinsam zu versenden.
   * Falls keine Verbindung besteht, wird der Fehler erst beim Versenden gemeldet.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strDaten String Nutzdaten
   * @return immer 0
  */
  public final int intExcecuteBlockMid( String strAktion, String strDaten ) {
    return intExcecuteBlockMidRowkey(strAktion, strDaten,null);
  }

/*********************************************************************************/
  /**
   * Methode zum Sammeln vieler Anfragen, um sie danach gemeinsam zu versenden.
   * Falls keine Verbindung besteht, wird der Fehler erst beim Versenden gemeldet.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strDaten String Nutzdaten
   * @param strRowkey String Rowkey
   * @return immer 0
  */
  public final int intExcecuteBlockMidRowkey( String strAktion, String strDaten, String strRowkey) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;

    // The first request of a batch allocates arrays for 100 entries. This variant leaves the
    // object array null, so a batch started here has to be sent with intExcecuteBlockEnd.
    if( intThisBlockMax == 0 ) {
      astrThisBlockAktion = new String[100];
      astrThisBlockObjekt = null;
      astrThisBlockDaten = new String[100];
      astrThisBlockRowkey = new String[100];
    }
    else {
      int intThisBlockWas = astrThisBlockAktion.length;

      // A full array grows by 100. The copy length intThisBlockWas-100 equals the old length; for
      // example, at 100 entries the arrays grow to 200 and 100 entries are copied.
      if( intThisBlockMax == intThisBlockWas ) {  //Feld vergrößern ...
        Object objOldStrList = null;
        intThisBlockWas += 100;
        objOldStrList  = astrThisBlockAktion;
        astrThisBlockAktion = new String[intThisBlockWas];
        System.arraycopy(objOldStrList, 0, astrThisBlockAktion, 0, intThisBlockWas-100);
        objOldStrList = astrThisBlockDaten;
        astrThisBlockDaten = new String[intThisBlockWas];
        System.arraycopy(objOldStrList, 0, astrThisBlockDaten, 0, intThisBlockWas-100);
        objOldStrList = astrThisBlockRowkey;
        astrThisBlockRowkey = new String[intThisBlockWas];
        System.arraycopy(objOldStrList, 0, astrThisBlockRowkey, 0, intThisBlockWas-100);
      }
     }
    astrThisBlockAktion[intThisBlockMax] = strAktion;
    astrThisBlockDaten[intThisBlockMax] = strDaten;
    astrThisBlockRowkey[intThisBlockMax] = strRowkey;

    intThisBlockMax++;

    return 0;
  }

/*********************************************************************************/
  /**
   * Methode zum Versenden der gesammelten Anfragen für ein gemeinsames Objekt.
   * @param strObjekt String Nutzobjekt
   * @param strObjektRes String Zusatz zum Nutzobjekt (wird mit "/" angehängt)
   * @return intError int Fehlerindex ("0" korrekt ausgeführt,"-1" Fehler bei Senden zur HIT-Zentrale,"-2" sonstiger Fehler)
  */
  public final int intExcecuteBlockEnd( String strObjekt, String strObjektRes ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;

    try {
      if( objThisPrisaRioSocket == null )
        throw new HitException("Keine Verbindung zum TalvaRel vorhanden (3).");
      intThisDatenIndex = -1;
      HitConnection.FifoEntry e = addRequestToFIFO(intThisBlockMax,astrThisBlockAktion,strObjekt+"/"+strObjektRes,astrThisBlockDaten);
      objThisHitAntwortListe = objThisPrisaRioSocket.objTransferStringArray(intThisBlockMax,astrThisBlockAktion,strObjekt+"/"+strObjektRes,astrThisBlockDaten,astrThisBlockRowkey);
      if( e != null ) e.setResponse(objThisHitAntwortListe.intGetMaxSchwere(),objThisHitAntwortListe.intGetAnzahl(),intGetRowAnz());
      // The result is 0 whenever the transfer itself succeeded, whatever severities the answers
      // carry. These are only available through the answer list.
      intThisError = 0;
      strThisError = null;
    }
    catch (HitException e) {
       intThisError = -1;
       strThisError = "Fehler bei Senden Block zur HIT-Zentrale. (1) "+e.toString();
       objThisHitAntwortListe = null;
    }
    catch( Exception f ) {
       intThisError = -2;
       strThisError = "Fehler bei Senden Block zur HIT-Zentrale. (2) "+f.toString();
       objThisHitAntwortListe = null;
    }

    // The batch is always discarded after sending, on failure too. A failed batch has to be
    // collected again.
    intThisBlockMax = 0;
    astrThisBlockAktion = null;
    astrThisBlockObjekt = null;
    astrThisBlockDaten = null;
    astrThisBlockRowkey = null;

    return intThisError;
  }

/*********************************************************************************/
  /**
   * Methode zum Sammeln vieler Anfragen mit eigenem Objekt, um sie danach gemeinsam zu versenden.
   * Falls keine Verbindung besteht, wird der Fehler erst beim Versenden gemeldet.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strObjektRes String Zusatz zum Nutzobjekt (wird mit "/" angehängt, falls nicht leer)
   * @param strDaten String Nutzdaten
   * @return immer 0
  */
  public final int intExcecuteBlockMidX( String strAktion, String strObjekt, String strObjektRes, String strDaten ) {
    String strSatz = null;
    // strObjektRes must not be null. An empty string sends the object without a "/" suffix.
    if( strObjektRes.length()>0 ) {
      strSatz = strObjekt+"/"+strObjektRes;
    }
    else {
      strSatz = strObjekt;
    }
    return intExcecuteBlockMidX3(strAktion, strSatz, strDaten);
  }

/*********************************************************************************/
  /**
   * Methode zum Sammeln vieler Anfragen mit eigenem Objekt, um sie danach gemeinsam zu versenden.
   * Falls keine Verbindung besteht, wird der Fehler erst beim Versenden gemeldet.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strObjektRes String Zusatz zum Nutzobjekt (wird mit "/" angehängt, falls nicht leer)
   * @param strDaten String Nutzdaten
   * @param strRowkey String Rowkey
   * @return immer 0
  */
  public final int intExcecuteBlockMidXRowkey( String strAktion, String strObjekt, String strObjektRes, String strDaten, String strRowkey ) {
    String strSatz = null;
    if( strObjektRes.length()>0 ) {
      strSatz = strObjekt+"/"+strObjektRes;
    }
    else {
      strSatz = strObjekt;
    }
    return intExcecuteBlockMidX3Rowkey(strAktion, strSatz, strDaten, strRowkey);
  }

/*********************************************************************************/
  /**
   * Methode zum Sammeln vieler Anfragen mit eigenem Objekt, um sie danach gemeinsam zu versenden.
   * Falls keine Verbindung besteht, wird der Fehler erst beim Versenden gemeldet.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strDaten String Nutzdaten
   * @return immer 0
  */
  public final int intExcecuteBlockMidX3( String strAktion, String strObjekt, String strDaten ) {
    return intExcecuteBlockMidX3Rowkey(strAktion, strObjekt, strDaten, null);
  }

/*********************************************************************************/
  /**
   * Methode zum Sammeln vieler Anfragen mit eigenem Objekt, um sie danach gemeinsam zu versenden.
   * Falls keine Verbindung besteht, wird der Fehler erst beim Versenden gemeldet.
   * @param strAktion String Aktion bzw HIT-Verb
   * @param strObjekt String Nutzobjekt
   * @param strDaten String Nutzdaten
   * @param strRowkey String Rowkey
   * @return immer 0
  */
  public final int intExcecuteBlockMidX3Rowkey( String strAktion, String strObjekt, String strDaten, String strRowkey) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;

    if( intThisBlockMax == 0 ) {
      astrThisBlockAktion = new String[100];
      astrThisBlockObjekt = new String[100];
      astrThisBlockDaten = new String[100];
      astrThisBlockRowkey = new String[100];
    }
    else {
      int intThisBlockWas = astrThisBlockAktion.length;

      if( intThisBlockMax == intThisBlockWas ) {  //Feld vergrößern ...
        Object objOldStrList = null;
        intThisBlockWas += 100;
        objOldStrList  = astrThisBlockAktion;
        astrThisBlockAktion = new String[intThisBlockWas];
        System.arraycopy(objOldStrList, 0, astrThisBlockAktion, 0, intThisBlockWas-100);
        objOldStrList = astrThisBlockObjekt;
        astrThisBlockObjekt = new String[intThisBlockWas];
        System.arraycopy(objOldStrList, 0, astrThisBlockObjekt, 0, intThisBlockWas-100);
        objOldStrList = astrThisBlockDaten;
        astrThisBlockDaten = new String[intThisBlockWas];
        System.arraycopy(objOldStrList, 0, astrThisBlockDaten, 0, intThisBlockWas-100);
        objOldStrList = astrThisBlockRowkey;
        astrThisBlockRowkey = new String[intThisBlockWas];
        System.arraycopy(objOldStrList, 0, astrThisBlockRowkey, 0, intThisBlockWas-100);
      }
     }
    astrThisBlockAktion[intThisBlockMax] = strAktion;
    astrThisBlockObjekt[intThisBlockMax] = strObjekt;
    astrThisBlockDaten[intThisBlockMax] = strDaten;
    astrThisBlockRowkey[intThisBlockMax] = strRowkey;

    intThisBlockMax++;

    return 0;
  }

/*********************************************************************************/
  /**
   * Methode zum Versenden der mit BlockMidX gesammelten Anfragen.
   * @return intError int Fehlerindex ("-1" Fehler bei Senden zur HIT-Zentrale,"-2" sonstiger Fehler), sonst maximale Fehlerschwere
  */
  public final int intExcecuteBlockEndX( ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;

    try {
      if( objThisPrisaRioSocket == null )
        throw new HitException("Keine Verbindung zum TalvaRel vorhanden (4).");
      intThisDatenIndex = -1;
      HitConnection.FifoEntry e = addRequestToFIFO(intThisBlockMax,astrThisBlockAktion,astrThisBlockObjekt,astrThisBlockDaten);
      objThisHitAntwortListe = objThisPrisaRioSocket.objTransferStringArray(intThisBlockMax,astrThisBlockAktion,astrThisBlockObjekt,astrThisBlockDaten,astrThisBlockRowkey);
      // Unlike intExcecuteBlockEnd, this returns the maximum severity of the answers.
      intThisError = objThisHitAntwortListe.intGetMaxSchwere();
      if( e != null ) e.setResponse(intThisError,objThisHitAntwortListe.intGetAnzahl(),intGetRowAnz());
      strThisError = null;
    }
    catch (HitException e) {
       intThisError = -1;
       strThisError = "Fehler bei Senden Block zur HIT-Zentrale. (3) "+e.toString();
       objThisHitAntwortListe = null;
    }
    catch( Exception f ) {
       intThisError = -2;
       strThisError = "Fehler bei Senden Block zur HIT-Zentrale. (4) "+f.toString();
       objThisHitAntwortListe = null;
    }

    intThisBlockMax = 0;
    astrThisBlockAktion = null;
    astrThisBlockObjekt = null;
    astrThisBlockDaten = null;
    astrThisBlockRowkey = null;

    return intThisError;
  }

/*********************************************************************************/
  /**
   * Methode fuer Sonderzwecke zur direkten Abfrage, ob das letzte intMoveNext einen Datenzeilen (Objekt-)Wechsel hatte.
   * @return true bei Objektwechsel, false nur wenn sich das Objekt nicht änderte.
  */
  public final boolean blnResultObjChanged( ) {
     return blnThisCurrObjChanged;
  }

  /**************************************************************************/
  //Bereich Positionierung im Zeilenpuffer
  /**************************************************************************/
  /**
   * Methode zur Abfrage der Anzahl gelieferter Zeilen.
   * @return Anzahl gelieferter Zeilen, -1 ohne Verbindung
  */
  public final int intGetRowAnz( ) {
     if( objThisPrisaRioSocket == null )
      return -1;
     return objThisPrisaRioSocket.intGetRowAnz();
   }

   /**
   * Verschiebefunktion zu einer festen Position im Resultset
   * @return  0 erfolgreich, 1 Position außerhalb, -2 Fehler
  */
  public final int intSetPosition(int intDatenIndexSet) {
      int intDatenIndexErr = -1;

      try {
        // With no connection, this throws into the catch so that the current row state is cleared
        // and -2 is returned.
        if( objThisPrisaRioSocket == null )
          throw new HitException(null);

        // Valid targets run from -1 to intGetRowAnz()-1. With 5 rows, -1 through 4 are accepted
        // and 5 returns 1 without moving.
        if( (intDatenIndexSet<-1) || (intDatenIndexSet>objThisPrisaRioSocket.intGetRowAnz()-1) ) {
          intDatenIndexErr = 1;
        }
        else {
          // This only moves the index. Entity, field names and values keep showing the previous
          // row until the next intMoveNext, which then reads row intDatenIndexSet+1. Setting -1
          // makes the next intMoveNext read row 0.
          intThisDatenIndex = intDatenIndexSet;
          intDatenIndexErr = 0;
        }
      }
      catch( Exception f ) {
        strThisCurrRowEntity = null;
        intThisCurrRowEntLevel = 0;
        // A failed positioning clears the whole current row, so later column reads return null.
        objThisCurrNameToColnr = null;
        astrThisCurrRowFelder = null;
        astrThisCurrRowDaten = null;
        intDatenIndexErr = -2;
      }

      return intDatenIndexErr;
  }


   /**
   * Verschiebefunktion relativ zur aktuellen Position im Resultset
   * @return  0 erfolgreich, 1 Position außerhalb, -2 Fehler
  */
  public final int intSetPositionRelativ(int intDatenIndexRela) {
    return intSetPosition(intThisDatenIndex+intDatenIndexRela);
  }


  /**
   * Methode zur Abfrage Postition im Resultset.
   * @return int positionswert -1=undefiniert, 0=erster Datensatz, n=Datenzeilenanzahl-1=Letzter Datensatz
  */
  public final int intGetPosition( ) {
    return intThisDatenIndex;
  }

   /**
   * Wechselt zur nächsten Datenzeile und übernimmt deren Entity, Spaltennamen und Werte.
   * @return 0 erfolgreich, 1 Ende erreicht, -2 Fehler
  */
  public final int intMoveNext( ) {
    int intDatenIndexErr = -1;

    try {
      if( objThisPrisaRioSocket == null )
        throw new HitException(null);
      // With no rows, intGetRowAnz()-1 is -1. The check fails from the initial index -1, so the
      // method returns 1 right away.
      if( intThisDatenIndex < (objThisPrisaRioSocket.intGetRowAnz()-1) ) {
        intThisDatenIndex++;

        String strThisRowEntity = objThisPrisaRioSocket.strGetEntity(intThisDatenIndex);
        int intThisRowEntLevel = objThisPrisaRioSocket.intGetEntLevel(intThisDatenIndex);
        String[] astrThisRowFelder = objThisPrisaRioSocket.astrGetRowFelder(intThisDatenIndex);
        // The column format dictionary is refreshed from the header of every row, before the
        // object-change check. It therefore follows the header of the row just read, even when the
        // object did not change.
        objThisColDataDict.voidExtractFromHeader( astrThisRowFelder,blnThisStripDDInfo );
        String[] astrThisRowDaten = objThisPrisaRioSocket.astrGetRowDaten(intThisDatenIndex);


        // The row counts as a new object on the first row, when no object is current yet, when the
        // entity changes, or when the number of fields differs. Otherwise the field names are
        // compared one by one. The current entity and the field names are always set and cleared
        // together, so the length check never sees a null array once the entity check has passed.
        if( intThisDatenIndex==0 || strThisCurrRowEntity==null || !strThisCurrRowEntity.equals(strThisRowEntity) || astrThisCurrRowFelder.length!=astrThisRowFelder.length ) {
          blnThisCurrObjChanged = true;
        }
        else {
          int intKreatz = 0;
          int intFeldAnz = astrThisCurrRowFelder.length;
          for(intKreatz=0; intKreatz<intFeldAnz; intKreatz++ ) {
            if( !astrThisCurrRowFelder[intKreatz].equals(astrThisRowFelder[intKreatz]) )
              break;
          }
          blnThisCurrObjChanged = (intKreatz<intFeldAnz);
         }

        // The name-to-column map is rebuilt only when the object changes. Rows of the same object
        // reuse the previous map and field array and swap in only the values.
        if( blnThisCurrObjChanged ) {
          strThisCurrRowEntity = strThisRowEntity;
          intThisCurrRowEntLevel = intThisRowEntLevel;
          astrThisCurrRowFelder = astrThisRowFelder;
          objThisCurrNameToColnr = new Hashtable();
          // The map holds 1-based column numbers so that it matches strGetColData. For example,
          // the fields {"A","B"} map to A=1 and B=2. If a name appears twice, the later column
          // wins.
          for( int intFractal=0; intFractal<astrThisCurrRowFelder.length; intFractal++ ) {
            //Wert ist die Spaltennummer ab 1
            objThisCurrNameToColnr.put(astrThisCurrRowFelder[intFractal],new Integer(intFractal+1));
          }
        }
        astrThisCurrRowDaten = astrThisRowDaten;

        intDatenIndexErr = 0;
      }
      else {
        intDatenIndexErr = 1;   //Ende erreicht
      }
    }
    catch( Exception f ) {
      // Any failure during the move clears the current row. The next successful move is then
      // treated as an object change.
      strThisCurrRowEntity = null;
      intThisCurrRowEntLevel = 0;
      objThisCurrNameToColnr = null;
      astrThisCurrRowFelder = null;
      astrThisCurrRowDaten = null;
      intDatenIndexErr = -2;
   }

    return intDatenIndexErr;
  }

   /**
   * Wechselt zur nächsten Datenzeile und liefert sie als String.
   * @return Datenzeile, null ohne Verbindung
  */
  public final String strMoveNext( ) {
    if( objThisPrisaRioSocket == null )
      return null;
    // The index moves forward before the read, and only the raw data line is returned. Entity,
    // field names and the column accessors are not updated.
    return objThisPrisaRioSocket.strGetRowDaten(++intThisDatenIndex);
  }

/*********************************************************************************/
  /**
   * Methode fuer Sonderzwecke zur direkten Abfrage RowEntitiy.
   * @return   null oder Satzkennung der aktuellen Satzzeile
  */
  public final String strGetEntity( ) {
    return strThisCurrRowEntity;
  }
   /**
   * Methode fuer Sonderzwecke zur direkten Abfrage RowEntLevel.
   * @return  Hierarchielevel der aktuellen Satzzeile
  */
  public final int intGetEntLevel( ) {
    return intThisCurrRowEntLevel;
  }

  /**************************************************************************/
  //Bereich Datenaufbereitung der einzelnen Datenspalten Anzahl+Felder[+Werte]
  /**************************************************************************/
   /**
   * Methode zur Abfrage, wieviele Datenspalten geliefert wurden.
   * @return  Satzspaltenanzahl, 0 falls keine Datenzeile vorhanden
  */
  public final int intGetColAnz( ) {
    int intPhilipp = 0;

    try {
       // Counts values, not names. Returns 0 before the first intMoveNext and after a failed move.
       if( astrThisCurrRowDaten != null )
         intPhilipp = astrThisCurrRowDaten.length;
    }
    catch( Exception f ) {
      intPhilipp = 0;
   }

    return intPhilipp;
  }

   /**
   * Methode zur Abfrage vom Spaltennamen einer bestimmten Spalte
   * @return  Spaltenname an indizierter Stelle (ab 1) oder null
  */
  public final String strGetColName( int intFeldNr ) {
    String strPhilipp = null;

    try {
       if( astrThisCurrRowFelder != null )
         strPhilipp = astrThisCurrRowFelder[intFeldNr-1];
    }
    catch( Exception f ) {
    }

    return strPhilipp;
  }

   /**
   * Methode zur Abfrage von allen Spaltennamen in einem Satz
   * @return  Spaltennamen incl separatoren
  */
  public final String strGetColNameAll( char cSep ) {
    StringBuffer buf = new StringBuffer(512);

    try {
       if( astrThisCurrRowFelder != null ) {
         for(int intFeldNr=0; intFeldNr<astrThisCurrRowFelder.length; intFeldNr++ ) {
           if(intFeldNr>0) buf.append(cSep);
           buf.append(astrThisCurrRowFelder[intFeldNr]);
         }
       }
    }
    catch( Exception f ) {
     return null;
    }

    return buf.toString();
  }

   /**
   * Setzt die maximale Größe des Zeilenpuffers
  */
  public void voidSeLineBufferMax( int lngLineBufferMax ) {
    intThisLineBufferMax = lngLineBufferMax;
  }

   /**
   * Schaltet die HTML-Codierung der Spaltenwerte ein oder aus
  */
  public void voidSetColDataAsHTML( boolean blnSetColDataAsHTML ) {
    // true selects mode 1. Mode 2 is only available through voidSetColDataAsHTML2.
    intThisGetColDataAsHTML = (blnSetColDataAsHTML?1:0);
  }

   /**
   * Setzt die Art der HTML-Codierung der Spaltenwerte (0=keine, 1 oder 2)
  */
  public void voidSetColDataAsHTML2( int intSetColDataAsHTML2 ) {
    intThisGetColDataAsHTML = intSetColDataAsHTML2;
  }

   /**
   * Methode zur Abfrage vom Wert einer bestimmten Spalte
   * @return  Spaltenwert an indizierter Stelle (ab 1) oder null
  */
  public final String strGetColData( int intFeldNr )   {
    return strGetColData_intern(intFeldNr,intThisGetColDataAsHTML);
  }

   /**
   * Methode zur Abfrage von allen Spalten in einem Aktuellen Satz
   * @return separatorgetrennte Spalteninhalte incl separatoren
  */
  public final String strGetColData_All( char cSep )   {
    StringBuffer buf = new StringBuffer(512);

    try {
       if( astrThisCurrRowFelder != null ) {
         for(int intFeldNr=0; intFeldNr<astrThisCurrRowFelder.length; intFeldNr++ ) {
           if(intFeldNr>0) buf.append(cSep);
           buf.append(strGetColData(intFeldNr+1));
         }
       }
    }
    catch( Exception f ) {
     return null;
    }

    return buf.toString();
  }

   /**
   * Methode zur Abfrage vom Wert einer bestimmten Spalte
   * @return  Spaltenwert an indizierter Stelle (ab 1) oder null, ggf. HTML-codiert
   */
  public final String strGetColData_intern( int intFeldNr,int intAsHtml ) {
    String strPhilipp = null;

    try {
       if( astrThisCurrRowDaten != null ) {
         strPhilipp = astrThisCurrRowDaten[intFeldNr-1];
       }
    }
    catch( Exception f ) {
    }
    if( intAsHtml >= 1 )
      return HitHelpers.sstrHtmlEncode(strPhilipp,(intAsHtml==2));
    return strPhilipp;
  }

   /**
   * Methode zur Abfrage vom aufbereiteten Wert einer bestimmten Spalte (oder Ihrem Code)
   * @return  aufbereiteter Spaltenwert an indizierter Stelle (ab 1)
  */
  public final String strGetColDataX( int intFeldNr, int intSub, String strDefErr )   {
    return strGetColDataX_intern(intFeldNr,intSub,strDefErr,intThisGetColDataAsHTML);
  }

   /**
   * Methode zur Abfrage von allen aufbereiteten Spalten in einem Aktuellen Satz
   * @return separatorgetrennte Spalteninhalte incl separatoren
  */
  public final String strGetColDataX_All( char cSep, int intSub, String strDefErr )   {
    StringBuffer buf = new StringBuffer(512);

    try {
       if( astrThisCurrRowFelder != null ) {
         for(int intFeldNr=0; intFeldNr<astrThisCurrRowFelder.length; intFeldNr++ ) {
           if(intFeldNr>0) buf.append(cSep);
           buf.append(strGetColDataX(intFeldNr+1,intSub,strDefErr));
         }
       }
    }
    catch( Exception f ) {
     return null;
    }

    return buf.toString();
  }

  /**
   * Methode zur Abfrage vom aufbereiteten Wert einer bestimmten Spalte.
   * intSub 1 bis 4: bei Zahl- oder Datumswerten entscheidet der Spaltenname über die Aufbereitung
   * (DAT: 14, TS: 13, LOM: 11, BNR: 12, _VON/_BIS: 13)<br />
   * intSub 2 bis 4 bei Codeset-Spalten: 6=Codekurz, 7=Wert(Codekurz), 8=Codetext<br />
   * 11=LOM alphanumerisch, 12=BNR alphanumerisch, 13=nur die ersten 16 Zeichen
   * @return  aufbereiteter Spaltenwert, strDefErr falls der Wert nicht entquotet werden kann
   */
  public final String strGetColDataX_intern( int intFeldNr, int intSub, String strDefErr, int intAsHtml )   {
    String strPhilipp = null;
    String strTitle = null;

    try {
       if( astrThisCurrRowDaten != null ) {
         strPhilipp = astrThisCurrRowDaten[intFeldNr-1];
        // For intSub above 10 no column name is looked up. The name-based remapping and the
        // codeset remapping below both need intSub 1 to 4, so they are skipped.
        if( intSub > 10 )
          strTitle = null;
        else
          strTitle = strGetColName(intFeldNr);

        // For numeric or date values the column name picks the format. The tests run in this
        // order: DAT, TS, LOM, BNR, _VON/_BIS. A name containing both "_DAT" and "LOM" is
        // therefore treated as a date (14). Code 14 has no case below, so such values stay just
        // unquoted.
        if( (intSub>=1) && (intSub<=4) && HitHelpers.sblnIsZahlOrDate(strPhilipp) ) {
          if( ((strTitle.indexOf("_DAT") >= 0) || (strTitle.indexOf("DAT_") >= 0)) )
            intSub = 14;
          else if( ((strTitle.indexOf("TS_") >= 0) || (strTitle.indexOf("_TS") >= 0)) )
            intSub = 13;
          else if( strTitle.indexOf("LOM") >= 0 )
            intSub = 11;
          else if( strTitle.indexOf("BNR") >= 0 )
            intSub = 12;
          else if( (strTitle.indexOf("_VON") >= 0) || (strTitle.indexOf("_BIS") >= 0) )
            intSub = 13;
         }
        // Codeset columns map 2 to 6, 3 to 7 and 4 to 8. A value already remapped to 11 or more by
        // the name tests is no longer in range and is not treated as a codeset.
        if( (intSub>=2) && (intSub<=4) && blnIsCodeset(strTitle) )
          intSub = intSub+4;

        // The value is hex-unquoted before any formatting. A value that cannot be unquoted becomes
        // strDefErr. An empty value passes through unchanged because the switch is skipped.
        strPhilipp = HitHelpers.sstrHexUnquote(strPhilipp);
        if( strPhilipp==null )
          strPhilipp = strDefErr;
        else if( strPhilipp.length() > 0 )
          switch( intSub ) {
            case 6 : {
              String strHelp = strGetCodekurzFromSet(strPhilipp,strTitle);
              if( strHelp.length() > 0 )
                strPhilipp = strHelp;
              break;
            }
            case 7 : {
              String strHelp = strGetCodekurzFromSet(strPhilipp,strTitle);
              // This gives the value followed by the short code. For example, "3" with code "AB"
              // gives "3(AB)".
              if( strHelp.length() > 0 )
                strPhilipp = strPhilipp+"("+strHelp+")";
              break;
            }
            case 8 : {
              String strHelp = strGetCodetextFromSet(strPhilipp,strTitle);
              if( strHelp.length() > 0 )
                strPhilipp = strHelp;
              break;
            }
            case 11 : {
              // strLomNum2Alpha resets intThisError and strThisError. Formatting a LOM column
              // therefore replaces the error state of the last request. A failed BNR conversion
              // through strBnrNum2Alpha sets -1.
              String strHelp = strLomNum2Alpha(strPhilipp);
              if( strHelp.length() > 0 )
                strPhilipp = strHelp;
              break;
            }
            case 12 : {
              String strHelp = strBnrNum2Alpha(strPhilipp);
              if( strHelp.length() > 0 )
                strPhilipp = strHelp;
              break;
            }
            case 13 : {
              // A value shorter than 16 characters makes substring throw. The catch below then
              // keeps the full unquoted value.
              String strHelp = strPhilipp.substring(0,16);    //nur die ersten 16 Zeichen
              if( strHelp.length() > 0 )
                strPhilipp = strHelp;
              break;
            }
           }
       }
    }
    catch( Exception f ) {
    }
    if( intAsHtml >= 1 )
      return HitHelpers.sstrHtmlEncode(strPhilipp,(intAsHtml==2));

    return strPhilipp;
  }

   /**
   * Methode zur Abfrage vom Wert einer bestimmten Spalte
   * @return  Spaltenwert an benannter Stelle oder null
  */
  public final String strGetColDataByName( String colName )   {
    return strGetColDataByName_intern(colName,intThisGetColDataAsHTML);
  }

   /**
   * Methode zur Abfrage vom Wert einer bestimmten Spalte
   * @return  Spaltenwert an benannter Stelle oder null, ggf. HTML-codiert
   */
  public final String strGetColDataByName_intern( String strFeldName,int intAsHtml )   {
    String strPhilipp = null;
    
    try {
      if( objThisCurrNameToColnr!=null && astrThisCurrRowDaten!=null ) {
          // The map stores 1-based numbers, so one is subtracted. An unknown or differently cased
          // name finds no entry. The cast then fails and is swallowed, so the result is null.
          strPhilipp = astrThisCurrRowDaten[(((Integer)objThisCurrNameToColnr.get(strFeldName)).intValue())-1];
       }
    }
    catch( Exception f ) {
    }
    if( intAsHtml >= 1 )
      return HitHelpers.sstrHtmlEncode(strPhilipp,(intAsHtml==2));
    return strPhilipp;
  }

   /**
   * Methode zur Abfrage vom aufbereiteten Wert einer bestimmten Spalte (oder Ihrem Code)
   * @return  aufbereiteter Spaltenwert an benannter Stelle
  */
  public final String strGetColDataByNameX( String strFeldName,int intSub, String strDefErr )   {
    return strGetColDataByNameX_intern(strFeldName,intSub, strDefErr,intThisGetColDataAsHTML);
  }

   /**
   * Methode zur Abfrage vom aufbereiteten Wert einer bestimmten Spalte
   * @return  aufbereiteter Spaltenwert an benannter Stelle
   */
  public final String strGetColDataByNameX_intern( String strFeldName,int intSub, String strDefErr,int intAsHtml )   {
    String strPhilipp = null;

    try {
      if( objThisCurrNameToColnr!=null ) {
          strPhilipp = strGetColDataX_intern((((Integer)objThisCurrNameToColnr.get(strFeldName)).intValue()),intSub,strDefErr,intAsHtml);
       }
    }
    catch( Exception f ) {
    }

    return strPhilipp;
  }

   /**
   * Methode zur Abfrage vom optimierten Wert einer bestimmten Spalte
   * @return  optimierter Spaltenwert an indizierter Stelle
  */
  public final String strGetColDataOpt( int intLogicCharWrap, int intFeldNr )   {
    String strPhilipp = null;
    strPhilipp = strGetColData_intern(intFeldNr,0);
    return strGetOpt(intLogicCharWrap,strGetColName(intFeldNr),strPhilipp);
  }

   /**
   * Methode zur Abfrage von allen optimierten Spalten in einem Aktuellen Satz
   * @return separatorgetrennte Spalteninhalte incl separatoren
  */
  public final String strGetColDataOpt_All( int intLogicCharWrap, char cSep )   {
    StringBuffer buf = new StringBuffer(512);

    try {
       if( astrThisCurrRowFelder != null ) {
         for(int intFeldNr=0; intFeldNr<astrThisCurrRowFelder.length; intFeldNr++ ) {
           if(intFeldNr>0) buf.append(cSep);
           buf.append(strGetColDataOpt(intLogicCharWrap,intFeldNr+1));
         }
       }
    }
    catch( Exception f ) {
     return null;
    }

    return buf.toString();
  }

   /**
   * Methode zur Abfrage vom aufbereiteten und optimierten Wert einer bestimmten Spalte
   * @return  optimierter Spaltenwert an indizierter Stelle
  */
  public final String strGetColDataXOpt( int intLogicCharWrap, int intFeldNr, int intSub, String strDefErr )   {
    String strPhilipp = null;
    strPhilipp = strGetColDataX_intern(intFeldNr,intSub,strDefErr,0);
    return strGetOpt(intLogicCharWrap, strGetColName(intFeldNr), strPhilipp);
  }

   /**
   * Methode zur Abfrage vom optimierten Wert einer bestimmten Spalte
   * @return  optimierter Spaltenwert an benannter Stelle
  */
  public final String strGetColDataByNameOpt( int intLogicCharWrap, String strFeldName )   {
    return strGetOpt(intLogicCharWrap,strFeldName,strGetColDataByName_intern(strFeldName,0));
  }

   /**
   * Methode zur Abfrage vom aufbereiteten und optimierten Wert einer bestimmten Spalte
   * @return  optimierter Spaltenwert an benannter Stelle
  */
  public final String strGetColDataByNameXOpt( int intLogicCharWrap, String strFeldName, int intSub, String strDefErr )   {
    return strGetOpt(intLogicCharWrap,strFeldName,strGetColDataByNameX_intern(strFeldName,intSub,strDefErr,0));
  }


/**
  * Aufbereitung eines einzelnen Feldes: bei 2 oder Format 0/10 CSV-optimiert, ab 3 zusätzlich HTML-codiert
  */
private final String strGetOpt( int intLogicCharWrap, String strFeldName, String strPhilipp ) {
 // Mode 0 or a null value is returned unchanged. Mode 2 always applies CSV optimization. Modes 1,
 // 3 and 4 apply it only to columns of format 0 or 10. Modes 3 and 4 also HTML-encode, and 4
 // passes true to the encoder.
 if( (strPhilipp==null) || (intLogicCharWrap==0) )
  return strPhilipp;
 else {
  int intSub = objThisColDataDict.intGetFormat(strFeldName);
  try {
   if( (intLogicCharWrap==2) || (intSub==0) || (intSub==10) )
     strPhilipp = HashFormatLookup.sstrCsvOptimize(strPhilipp,intSub,'"');
  }
  catch( Exception f ) {
    // A failed optimization does not raise an error. The value is replaced by "?? " followed by
    // the exception text.
    strPhilipp = "?? "+f.toString();
  }
  if( intLogicCharWrap >= 3 )
    strPhilipp = HitHelpers.sstrHtmlEncode(strPhilipp,(intLogicCharWrap==4));
  return strPhilipp;
 }
}


  /**************************************************************************/
  //Bereich Formateigenschaften Metadaten
  /**************************************************************************/

public void voidSetHeaderStrip(boolean blnSetHeaderStrip) {
  blnThisStripDDInfo = blnSetHeaderStrip;
}

public ColDataDict objGetColDataDict() {
  return objThisColDataDict;
}


  /**************************************************************************/
  //Bereich HTML- und URL-Codierung der Spaltenwerte
  /**************************************************************************/

   /**
   * Methode zur Abfrage vom HTML-codierten Wert einer bestimmten Spalte
   * @return  HTML-codierter Spaltenwert an indizierter Stelle
  */
  public final String strGetColHtml( int intFeldNr )   {
    // Always HTML-encodes with true, whatever mode was set through voidSetColDataAsHTML.
    return HitHelpers.sstrHtmlEncode( strGetColData_intern(intFeldNr,0), true );
  }

   /**
   * Methode zur Abfrage vom HTML-codierten, aufbereiteten Wert einer bestimmten Spalte
   * @return  HTML-codierter Spaltenwert an indizierter Stelle
  */
  public final String strGetColHtmlX( int intFeldNr, int intSub, String strDefErr )   {
    return HitHelpers.sstrHtmlEncode( strGetColDataX_intern(intFeldNr,intSub,strDefErr,2), true );
  }

   /**
   * Methode zur Abfrage vom HTML-codierten Wert einer bestimmten Spalte
   * @return  HTML-codierter Spaltenwert an benannter Stelle
   */
  public final String strGetColHtmlByName( String strFeldName )   {
    return HitHelpers.sstrHtmlEncode( strGetColDataByName_intern(strFeldName,2), true );
  }

   /**
   * Methode zur Abfrage vom HTML-codierten, aufbereiteten Wert einer bestimmten Spalte
   * @return  HTML-codierter Spaltenwert an benannter Stelle
  */
  public final String strGetColHtmlByNameX( String strFeldName, int intSub, String strDefErr )   {
    return HitHelpers.sstrHtmlEncode( strGetColDataByNameX_intern(strFeldName,intSub,strDefErr,2), true );
  }

   /**
   * Methode zur Abfrage vom URL-codierten Wert einer bestimmten Spalte
   * @return  URL-codierter Spaltenwert an indizierter Stelle
  */
  public final String strGetColUrle( int intFeldNr )   {
    // Fetched without HTML encoding (0), so only URL encoding is applied.
    return HitHelpers.sstrUrlEncode( strGetColData_intern(intFeldNr,0) );
  }

   /**
   * Methode zur Abfrage vom URL-codierten, aufbereiteten Wert einer bestimmten Spalte
   * @return  URL-codierter Spaltenwert an indizierter Stelle
  */
  public final String strGetColUrleX( int intFeldNr, int intSub, String strDefErr )   {
    return HitHelpers.sstrUrlEncode( strGetColDataX_intern(intFeldNr,intSub,strDefErr,0) );
  }

   /**
   * Methode zur Abfrage vom URL-codierten Wert einer bestimmten Spalte
   * @return  URL-codierter Spaltenwert an benannter Stelle
   */
  public final String strGetColUrleByName( String strFeldName )   {
    return HitHelpers.sstrUrlEncode( strGetColDataByName_intern(strFeldName,0) );
  }

   /**
   * Methode zur Abfrage vom URL-codierten, aufbereiteten Wert einer bestimmten Spalte
   * @return  URL-codierter Spaltenwert an benannter Stelle
  */
  public final String strGetColUrleByNameX( String strFeldName, int intSub, String strDefErr )   {
    return HitHelpers.sstrUrlEncode( strGetColDataByNameX(strFeldName, intSub,strDefErr) );
  }


  /*******************************************************************************/
  //Bereich Fehlerverarbeitung

  /*
   * Setzt den Fehlerzustand zurück
   */
  public final void voidClearError( ) {
    intThisError = 0;
    strThisError = "";
    objThisHitAntwortListe = null;
  }

   /**
   * Gibt Fehlernummer zurück ("0"=korrekt ausgeführt,"-1"=Fehler bei Senden zur HIT-Zentrale,"-2"=sonstiger Fehler,
   *  "1" bis "4"=maximale Fehlerschwere der Antworten)
   * @return intError int Fehlerindex
  */
 public final int intGetError( ) {
    // A null message means the last answer list holds the error. The number is taken again from
    // the list's maximum severity.
    if( strThisError == null )  //Fehler stammt aus der Antwortliste
      intThisError = objThisHitAntwortListe.intGetMaxSchwere();

    return intThisError;
  }

   /**
   * Fehlermeldung als String, bei Fehlern aus der Antwortliste zeilenweise zusammengesetzt.
   * @return strError String Fehlermeldung, leer bei keinem Fehler
  */
 public final String strGetError( ) {
    if( strThisError != null )
      return( strThisError );
    else
      return objThisHitAntwortListe.toStringWithNewline(true);
  }

 /*
  * Plausinummern der Antworten als CSV-String.
  * @return CSV-String der Plausinummern bzw. die Fehlermeldung
  */
 public final String strGetPlausinummern( ) {
    return ( strThisError != null ) ? strThisError : objThisHitAntwortListe.strPlausinummer2CsvString();
 }

 /*
  * Plausinummern der Antworten als Vector.
  * @return Vector der Plausinummern bzw. null bei Fehler
  */
 public final Vector objGetPlausinummern( ) {
   return ( strThisError != null ) ? null : objThisHitAntwortListe.objPlausinummer2StringVector();
 }


 /*
  * Prüft, ob eine Plausinummer in den aktuellen Antworten enthalten ist.
  * @return true falls enthalten
  */
 public boolean blnExistPlausinummerAktuell( int intPlausiNr ) {
    // Without an answer list, the count is 0, and nothing is found.
    int intRC = objThisHitAntwortListe==null ? 0 : objThisHitAntwortListe.intGetAnzahl();
    for(int i=0; i<intRC; i++ ) {
       if( intPlausiNr == ((HitAntwort)objThisHitAntwortListe.elementAt(i)).intGetAntwortCode() ) {
          return true;
       }
    }
    return false;
 }

 /*
  * Zählt, wie oft eine Plausinummer in den aktuellen Antworten enthalten ist.
  * @return Anzahl
  */
 public int intCountPlausinummerAktuell( int intPlausiNr ) {
    int intCounter = 0;
    int intRC = objThisHitAntwortListe==null ? 0 : objThisHitAntwortListe.intGetAnzahl();
    for(int i=0; i<intRC; i++ ) {
       if( intPlausiNr == ((HitAntwort)objThisHitAntwortListe.elementAt(i)).intGetAntwortCode() )
          intCounter += 1;
    }
    return intCounter;
 }


/*********************************************************************************/

 /**
  * Methode fuer Fehlerauswertung: Anzahl der Meldungen.
  * @return Anzahl oder -1
  */
 public int intGetErrorAnzahl( ) {
    try {
      return objThisHitAntwortListe.intGetAnzahl();
    }
    catch( Exception f ){
     return -1;
    }
 }

/*********************************************************************************/

 /**
  * Methode fuer Fehlerauswertung: Meldung der x. Antwort.
  * @param intAutoIndex1     Index der x. Meldung (ab 1)
  * @return Meldung oder null
  */
 public String strGetErrorMeldung( int intAutoIndex1 ) {
   try {
     return ( (HitAntwort)(objThisHitAntwortListe.elementAt(intAutoIndex1-1)) ).strGetMeldung();
   }
   catch( Exception f ){
     return null;
   }
 }

/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Anzahl der Felder einer Meldung.
  * @param intAutoIndex1    Index der Meldung (ab 1)
  * @return Anzahl der Felder, -1 bei Fehler
  */
 public int intGetErrorFeldAnzahl( int intAutoIndex1 )
 {
   try {
     String[] astrFelder = ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).astrGetFeldname();
     return( astrFelder==null ? 0 : astrFelder.length );
   }
   catch( Exception f ){
     return -1;
   }
 }


/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Feldname einer Meldung.
  * @param intAutoIndex1    Index der Meldung (ab 1)
  * @param intFelderAutoIndex1    Index des Feldes (ab 1)
  * @return Feldname oder leer
  */
 public final String strGetErrorFeld( int intAutoIndex1, int intFelderAutoIndex1 )   {
   try {
     return( ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).astrGetFeldname()[intFelderAutoIndex1-1] );
   }
   catch( Exception f ){
     return( "" );
   }
 }


/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Fehlerschwere einer Meldung.
  * @param intAutoIndex1 Index der Meldung (ab 1)
  * @return Fehlerschwere, -1 bei Fehler
  */
 public int intGetFehlerschwere( int intAutoIndex1 )
 {
   try {
     return(  ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).intGetAntwortSchwere() );
   }
   catch( Exception f ){
     return( -1 );
   }
 }


/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Plausinummer einer Meldung.
  * @param intAutoIndex1 Index der Meldung (ab 1)
  * @return Plausinummer, -1 bei Fehler
  */
 public int intGetPlausinummer( int intAutoIndex1 )
 {
   try {
      return( ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).intGetAntwortCode() );
   }
   catch( Exception f ){
     return( -1 );
   }
 }


/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Antwortnummer.
  */
 public int intGetAntwortNummer( int intAutoIndex1 )
 {
   try {
      return( ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).intGetAntwortNummer() );
   }
   catch( Exception f ){
     return( -1 );
   }
 }

/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Hauptnummer.
  */
 public int intGetHauptNummer( int intAutoIndex1 )
 {
   try {
      return( ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).intGetHauptNummer() );
   }
   catch( Exception f ){
     return( -1 );
   }
 }

/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Unternummer.
  */
 public int intGetUnterNummer( int intAutoIndex1 )
 {
   try {
      return( ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).intGetUnterNummer() );
   }
   catch( Exception f ){
     return( -1 );
   }
 }

/*********************************************************************************/

 /**
  * Methode fuer Fehlerauswertung: Text einer Meldung.
  * @param intAutoIndex1     Index der Meldung (ab 1)
  * @return strText String Fehlertext oder leer
  */
 public final String strGetErrorText( int intAutoIndex1 ) {
   try {
     return( ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).strGetAntwortText(true) );
   }
   catch( Exception f ){
     return( "" );
   }
 }

/*********************************************************************************/

 /**
  * Methode fuer Fehlerauswertung: Text einer Meldung.
  * @param intAutoIndex1     Index der Meldung (ab 1)
  * @param intSub     1=ausführlicher Text, 3=ohne erstes und letztes Zeichen
  * @return strText String Fehlertext oder leer
  */
 public final String strGetErrorTextX( int intAutoIndex1, int intSub ) {
   try {
     String strTx = ((HitAntwort)objThisHitAntwortListe.elementAt(intAutoIndex1-1)).strGetAntwortText((intSub==1));
     // Mode 3 drops the first and last characters of the short text.
     if( intSub == 3 )
       strTx = strTx.substring(1,strTx.length()-1);
     return( strTx );
   }
   catch( Exception f ){
     return( "" );
   }
 }

/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Fehlerschweren der Meldungen als CSV-String.
  * @return strText String CSV-String bzw. die Fehlermeldung
  */
 public final String strGetFehlerschweren( ) {
   return ( strThisError != null ) ? strThisError : objThisHitAntwortListe.strFehlerschwere2CsvString();
 }

/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: alle Meldungstexte, jeweils mit vorangestelltem Separator.
  * @param strSeparator Separator, bei null "\r\n"
  * @return strText String Leerstring bei keinen Meldungen
  */
 public final String strGetErrorTexte( String strSeparator ) {
   if( strThisError != null )
     return( strThisError );

   int intMeldungAnz = objThisHitAntwortListe.intGetAnzahl();
   if( intMeldungAnz < 1 )
     return( "" );

   StringBuffer strBuf = new StringBuffer(512);

   for(int intMeldungIdx=0; intMeldungIdx<intMeldungAnz; intMeldungIdx++ ) {
     HitAntwort colHitAntwort = objThisHitAntwortListe.objGetAntwortAt(intMeldungIdx);
     // The separator comes before each text, so a non-empty result starts with it.
     strBuf.append(strSeparator==null?"\r\n":strSeparator).append(colHitAntwort.strGetAntwortText(true));
   }

   return( strBuf.toString() );
  }

  /*******************************************************************************/
  /**
   * Methode fuer Fehlerauswertung: Text einer Meldung als Html, nach Fehlerschwere eingefärbt
   * @param intAutoIndex1     Index der Meldung (ab 1)
   * @return strText String Html-Text oder leer
   */
  public final String strGetErrorTextHtml( int intAutoIndex1 ) {
    try {
      StringBuffer strBuf = new StringBuffer(512);
      HitAntwort colHitAntwort = (HitAntwort)(objThisHitAntwortListe.objGetAntwortAt(intAutoIndex1-1));
      String strAntwortText = colHitAntwort.strGetAntwortText(false);
      switch( colHitAntwort.intGetAntwortSchwere() ) {
        case 0 : strBuf.append("<font color=\"#000000\">");
                 break;
        case 1 : strBuf.append("<font color=\"#0000FF\">");
                 break;
        case 2 : strBuf.append("<font color=\"#800000\">");
                 break;
        default : strBuf.append("<font color=\"#FF0000\">");
                 break;
      }
      // The long text form is not used. The first and last characters are dropped, and only angle
      // brackets are escaped. Severity 0, 1, 2 and higher each get their own colour.
      strAntwortText=HitHelpers.sstrTranslate(strAntwortText.substring(1,strAntwortText.length()-1),">","&gt;");
      strAntwortText=HitHelpers.sstrTranslate(strAntwortText,"<","&lt;");
      strBuf.append(strAntwortText).append("</font>");
      return( strBuf.toString() );
    }
    catch( Exception f ){
      return( "" );
    }
  }

/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: alle Meldungstexte als Html, durch "<br>" getrennt.
  * @return strText String Leerstring bei keinen Meldungen
  */
 public final String strGetErrorTexteHtml( ) {
   if( strThisError != null )
     return( strThisError );

   int intMeldungAnz = objThisHitAntwortListe.intGetAnzahl();
   if( intMeldungAnz < 1 )
     return( "" );

   StringBuffer strBuf = new StringBuffer(512);

   for(int intMeldungIdx=1; intMeldungIdx<=intMeldungAnz; intMeldungIdx++ ) {
     if( intMeldungIdx > 1 )
       strBuf.append("<br>");
     strBuf.append(strGetErrorTextHtml(intMeldungIdx));
   }

   return( strBuf.toString() );
  }

/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: alle Meldungstexte als Html, ohne die angegebenen Plausinummern.
  * @param strSomPlausinummern durch ';' getrennte Plausinummern, die übergangen werden
  * @return strText String Leerstring bei keinen Meldungen
  */
 public final String strGetErrorTexteHtmlXsome( String strSomPlausinummern ) {
   HashSet setIgnoreNmr = new HashSet();
   CsvTokenizer objStk = new CsvTokenizer(strSomPlausinummern,';');
   while ( objStk.boolHasMoreTokens() )
     try {
      // Tokens that are not numbers are silently skipped. The set is built before the error check.
      setIgnoreNmr.add( HitHelpers.sobjInteger( objStk.strNextToken() ) );
     }
     catch( Exception e ){
     }

   if( strThisError != null )
     return( strThisError );

   int intMeldungAnz = objThisHitAntwortListe.intGetAnzahl();
   if( intMeldungAnz < 1 )
     return( "" );

   StringBuffer strBuf = new StringBuffer(512);

   for(int intMeldungIdx=1; intMeldungIdx<=intMeldungAnz; intMeldungIdx++ ) {
     if( !setIgnoreNmr.contains(new Integer(intGetPlausinummer(intMeldungIdx))) ) {
       // "<br>" goes only between messages that were kept, so excluded messages leave no empty
       // line.
       if( strBuf.length() > 0 )
         strBuf.append("<br>");
       strBuf.append(strGetErrorTextHtml(intMeldungIdx));
     }
   }

   return( strBuf.toString() );
  }



/*********************************************************************************/
 /**
  * Methode fuer Fehlerauswertung: Feldnamen aller Meldungen.
  * @return strRC String "" bei keinen Meldungen, sonst durch ';' getrennte Feldnamen
  */
 public final String strGetErrorFelder( ) {
   if( strThisError != null )
     return( "" );

   int intMeldungAnz = objThisHitAntwortListe.intGetAnzahl();
   if( intMeldungAnz < 1 )
     return( "" );

   String strFelder = null;
   StringBuffer strRetBuf = new StringBuffer();
   String strFeld = null;

   for(int intAutoIndex1=0; intAutoIndex1<intMeldungAnz; intAutoIndex1++ ) {
      // A separator is added only after a non-empty field list, so messages without fields add no
      // ";;".
      if( strFeld!=null&&strFeld.length()>0 )
        strRetBuf.append(';');
      strFeld = objThisHitAntwortListe.objGetAntwortAt(intAutoIndex1).strGetFeldnameCsv(false);
      if( strFeld!=null&&strFeld.length()>0 )
        strRetBuf.append(strFeld);
   }

   return strRetBuf.toString();
  }


/*******************************************************************************/
 /**
  * Methode fuer Datenwandlungen: alphanumerische BNR in numerische.
  * @return strBNr String numerische BNR, Leerstring bei Fehler
  */
 public final String strBnrAlpha2Num( String strAlphaBNr )
 {
  String strIntBNr = "";

  try {
    intThisError = 0;
    strThisError = "";
    strIntBNr = HitAlpha.strBnrAlpha2Num( strAlphaBNr );
  }
  catch( Exception f ){
    intThisError = -1;
    strThisError = f.toString();
  }

  return( strIntBNr );
 }

/*********************************************************************************/

 /**
  * Methode fuer Datenwandlungen: numerische BNR in alphanumerische.
  * @return strAlphaBNr String alphanumerische BNR, Leerstring bei Fehler
  */
 public final String strBnrNum2Alpha( String strIntNum )
 {
  String strAlphaBNr = "";
   try {
     // Unlike strBnrAlpha2Num, this does not reset the error state first. A successful call leaves
     // an earlier error in place.
     strAlphaBNr = HitAlpha.strBnrNum2Alpha( strIntNum );

  }
  catch( Exception f ){
       intThisError = -1;
       strThisError = f.toString();
  }

  return( strAlphaBNr );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: alphanumerische LOM in numerische.
  * @return strIntLom String numerische LOM, Leerstring bei Fehler
  */
 public final String strLomAlpha2Num( String strAlphaLOM )
 {
   String strIntLom = "";
   try {
      strIntLom = HitAlpha.strLomAlpha2Num( strAlphaLOM );
   }
   catch( Exception f ){
        intThisError = -1;
        strThisError = f.toString();
   }

   return( strIntLom );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: numerische LOM in formatierte.
  * @return strAlphaNum String formatierte LOM, Leerstring bei Fehler
  */
 public final String strLomNum2Alpha( String strIntNum )
 {
   String strAlphaNum = "";
   try {
    intThisError = 0;
    strThisError = "";
    LomNumber objLomNumber = new LomNumber( strIntNum );
    strAlphaNum = LomCoder2.sstrToFormattedString( objLomNumber );
   }
   catch( Exception f ){
        intThisError = -1;
        strThisError = f.toString();
   }

   return( strAlphaNum );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: Betriebsnummer Schweine in formatierte Form.
  */
 public final String strLomSW2Alpha( String strRdbeBetriebNo )
 {
   LomSchweine lomsw = LomSchweine.fuerBetrieb( strRdbeBetriebNo );
   return( lomsw.getDenormalizedBetrieb() );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: Betriebsnummer Schafe/Ziegen in formatierte Form.
  */
 public final String strLomSZ2AlphaBetr( String strRdbeBetriebNo )
 {
   LomSchafeZiegen lomsz = LomSchafeZiegen.fuerBetrieb( strRdbeBetriebNo );
   return( lomsz.getDenormalizedBetrieb() );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: Einzeltiernummer Schafe/Ziegen in formatierte Form.
  */
 public final String strLomSZ2AlphaTier( String strRdbeEinzeltierNo )
 {
   LomSchafeZiegen lomsz = LomSchafeZiegen.fuerEinzeltier( strRdbeEinzeltierNo );
   return( lomsz.getDenormalizedIndividual() );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: String in Datum.
  * @return strDats String Datum, Leerstring bei Fehler
  */
 public final String strString2Datum( String strOutDat )
 {
   String strInDats = "";
   try {
     intThisError = 0;
     strThisError = "";
     // This uses the deprecated constructor, where year 98 means 1998, and creates the object that
     // the parser fills in.
     Date d = new Date( 98,0,1 );
     HitSimpleDTS.sintStrToSqlDateKurz( strOutDat,d,-3 );
     strInDats = HitSimpleDTS.sstrToString( d );
   }
   catch( Exception f ){
        intThisError = -1;
        strThisError = f.toString();
   }

   return( strInDats );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: String in Datum mit angegebenem Format.
  * @return strDats String Datum, Leerstring bei Fehler
  */
 public final String strString2DatumX( String strOutDat, int intFormat )
 {
  String strInDats = "";
  try {
    intThisError = 0;
    strThisError = "";
    Date d = new Date( 98,0,1 );
    HitSimpleDTS.sintStrToSqlDateKurz( strOutDat,d,intFormat );
    strInDats = HitSimpleDTS.sstrToString( d );
  }
  catch( Exception f ){
     intThisError = -1;
     strThisError = f.toString();
  }

  return( strInDats );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: String in Timestamp.
  * @return strTS String Timestamp, Leerstring bei Fehler
  */
 public final String strString2Ts( String strTsOut )
 {
  String strTSInts = "";
  try {
     intThisError = 0;
     strThisError = "";
     // A Timestamp starting at 1998-01-01 00:00, which the parser writes into.
     Timestamp ts = new Timestamp( 98,0,1,0,0,0,0 );
     HitSimpleDTS.sintStrToSqlTimeStamp( strTsOut,ts );
     strTSInts = HitSimpleDTS.sstrToStringMilliExact( ts );
  }
  catch( Exception f ){
     intThisError = -1;
     strThisError = f.toString();
  }

  return( strTSInts );
 }

/*********************************************************************************/
 /**
  * Methode fuer Datenwandlungen: String in Timestamp mit Ausgabeoptionen.
  * @param intOut 2=Mitternacht als 24 Uhr des Vortags ausgeben
  * @param intExact 1=ohne Sekunden falls möglich, 2=ohne Sekunden, 3=ohne Sekundenbruchteile falls möglich, 4=ohne Sekundenbruchteile
  * @return strTS String Timestamp, Leerstring bei Fehler
  */
 public final String strString2TsOut( String strTsOut, int intOut, int intExact )
 {
  String strTSInts = "";
  try {
    intThisError = 0;
    strThisError = "";
     Timestamp objTsNow = new Timestamp( 98,0,1,0,0,0,0 );
     HitSimpleDTS.sintStrToSqlTimeStamp( strTsOut,objTsNow );
     // When the hour is 0 and a second parse with mode 9 reports hour 23, the date is moved
     // forward one day before the midnight check below.
     if( (intOut==2) && (objTsNow.getHours()==0) ){
       try {
        Timestamp objTsTemp = new Timestamp( 98,0,1,0,0,0,0 );
        HitSimpleDTS.sintStrToSqlTimeStamp( strTsOut,objTsTemp,9);
        boolean blnJJJJ = (objTsTemp.getHours()==23);
        if( blnJJJJ )
          objTsNow.setDate(objTsNow.getDate()+1);
       }
       catch( Exception f ){
       }
     }
     if( (intOut==2) && (objTsNow.getHours()==0) && (objTsNow.getMinutes()==0) && (objTsNow.getSeconds()==0) &&  (objTsNow.getNanos()==0)  ) {
      objTsNow.setDate(objTsNow.getDate()-1);
      strTSInts = HitSimpleDTS.sstrToStringMilliExact( objTsNow );
      // The last 16 characters hold the time as /HH.MM.SS.ffffff. An exact midnight is shown as
      // 24.00.00.000000 of the previous day; for example, midnight on the 2nd becomes the 1st at
      // 24.00.
      strTSInts = strTSInts.substring(0,strTSInts.length()-16)+"/24.00.00.000000";
     }
     else {
      // intExact 1 keeps seconds whenever they are non-zero, and 3 keeps fractions whenever they
      // are non-zero. For example, 14.30.15.000000 with intExact 1 becomes "…/14.30.15", while
      // 14.30.00.000000 becomes "…/14.30".
      if( (intExact==1) && (objTsNow.getSeconds()>0) ){
        intExact=3;
      }
      if( (intExact==3) && (objTsNow.getNanos()>0) ){
        intExact=0;
      }
      strTSInts = HitSimpleDTS.sstrToStringMilliExact( objTsNow );
     }
     // Cutting 10 characters removes ".SS.ffffff". Cutting 7 removes only ".ffffff".
     if( (intExact==1) || (intExact==2) )
       strTSInts = strTSInts.substring(0,strTSInts.length()-10);
     if( (intExact==3) || (intExact==4) )
       strTSInts = strTSInts.substring(0,strTSInts.length()-7);
  }
  catch( Exception f ){
     intThisError = -1;
     strThisError = f.toString();
  }

  return( strTSInts );
 }



  /**************************************************************************/
  //Bereich Extended Input
  /**************************************************************************/
  private String strThisExtendedInputError = null;
  private ExtendedInput objThisExtendedInput = null;
  private String strThisExtendedInputInput = null;

 /**
  * Normiert eine erweiterte Eingabe.
  * @param strInput String Eingabe (ggf. hex-gequotet)
  * @param strArg_3 String Formatname
  * @return String normierte Eingabe, null bei Fehler (siehe strExtendedInputError)
**/
public final String strExtendedInput( String strInput, String strArg_1, String strArg_2, String strArg_3, String strArg_4, boolean blnArg_5, boolean blnArg_6 ) {
    String strOutput = null;
    strThisExtendedInputError = null;
    strThisExtendedInputInput = null;
    String strFormat = null;

    try {
      strThisExtendedInputInput = HitHelpers.sstrHexUnquote(strInput);
      // The format name is matched trimmed and upper-cased. Only HitException is caught here;
      // other exceptions, such as a null format name, reach the caller.
      Integer objFormat = HashFormatLookup.sobjGetFormat(strArg_3.trim().toUpperCase());
      if( objFormat==null ) {
        strThisExtendedInputError = "Ungültiges Format:"+strArg_3;
        throw new HitException(strThisExtendedInputError);
      }
      // The object and the unquoted input are kept so that strExtendedInputGetNormiert and the
      // other getters can work on them again.
      objThisExtendedInput = new ExtendedInput( strArg_1,strArg_2, objFormat.intValue(),strArg_4 );
      strOutput = objThisExtendedInput.strGetNormiert(strThisExtendedInputInput,blnArg_5,blnArg_6);
    }
    catch (HitException e) {
      strOutput = null;
      strThisExtendedInputError = e.toString();
    }

    return strOutput;
}

 /**
  * Normiert die zuletzt übergebene erweiterte Eingabe erneut.
  * @return String normierte Eingabe, null bei Fehler (siehe strExtendedInputError)
**/
public final String strExtendedInputGetNormiert( boolean blnArg_5, boolean blnArg_6 ){
  String strOutput = null;
  try {
    // Needs a prior call to strExtendedInput. Before that, objThisExtendedInput is null.
    strOutput = objThisExtendedInput.strGetNormiert(strThisExtendedInputInput,blnArg_5,blnArg_6);
  }
  catch (HitException e){
    strOutput = null;
    strThisExtendedInputError = e.toString();
  }
  return strOutput;
}

 /**
  * Fehlermeldung der letzten erweiterten Eingabe.
  * @return Fehlermeldung oder null
  */
 public final String strExtendedInputError(){
   return strThisExtendedInputError;
 }

 /**
  * Komplexität der letzten erweiterten Eingabe.
  */
 public final int intExtendedInputGetComplexity(){
   return objThisExtendedInput.intGetComplexity();
 }
 /**
  * Umfang der letzten erweiterten Eingabe, auf den int-Bereich begrenzt.
  */
 public final int intExtendedInputGetUmfang(){
    int   intAnzahl;
    long  lngAnzahl;
    lngAnzahl = objThisExtendedInput.lngGetUmfang();
    // Clamps the long size to the int range. For example, 3000000000 is returned as
    // Integer.MAX_VALUE.
    if( lngAnzahl > Integer.MAX_VALUE )  intAnzahl = Integer.MAX_VALUE;
    else if( lngAnzahl < Integer.MIN_VALUE )  intAnzahl = Integer.MIN_VALUE;
    else intAnzahl = (int)lngAnzahl;
    return intAnzahl;
 }

 /**
  * Untere Grenze der letzten erweiterten Eingabe.
  * @return untere Grenze oder null
  */
 public final String strExtendedInputGetMinUg(){
   String strUg = null;
   Vector objVector = objThisExtendedInput.objGetVectKompMinUgMaxOg();
   if( objVector != null )
     strUg = (String)objVector.elementAt(0);
   return strUg;
 }

 /**
  * Obere Grenze der letzten erweiterten Eingabe.
  * @return obere Grenze oder null
  */
 public final String strExtendedInputGetMaxOg(){
   String strOg = null;
   Vector objVector = objThisExtendedInput.objGetVectKompMinUgMaxOg();
   if( objVector != null )
     strOg = (String)objVector.elementAt(1);
   return strOg;
 }

/*********************************************************************************/
 /**
  * Wandelt eine aus Excel stammende CSV-Zeile feldweise in das HIT-Format.
  * @param strEingabe String CSV-Zeile
  * @return gewandelte CSV-Zeile
  */
 public final String strCsvXls2HitStrict( String strEingabe )  {
   if( strEingabe == null )
     return strEingabe;

   StringBuffer objBfLine = new StringBuffer();

   // Fields are split on ';' with the tokenizer's quote setting, converted one by one and joined
   // again with ';'.
   CsvTokenizer objStk = new CsvTokenizer(strEingabe,';',CsvTokenizer.scachrTrenn_D_HK,false,false);
   int intTk = 0;
   while ( objStk.boolHasMoreTokens() ) {
      String strToken = objStk.strNextToken();
      if( intTk++ > 0 )
        objBfLine.append(';');
      objBfLine.append(HitHelpers.sstrCsvXlsToHitBestGess(strToken));
   }
   return  objBfLine.toString();
 }

  /**************************************************************************/
  //Bereich Codesets
  /**************************************************************************/


  /**
   * Liest die Codesets vom Server, falls noch nicht vorhanden oder erzwungen
   */
  public void voidReadCodesets( boolean blnForce ) throws Exception {
    Hashtable  objThisHashCodes;
    String     strThisPakSchrei = null;
    String     strD_GRP    = null;
    String     strD_NAM    = null;
    String     strD_TXT    = null;
    String     strD_WERT1  = null;
    try {
    // The table is replaced before the query runs, and all exceptions are swallowed. A failed read
    // therefore leaves an empty table, which is not reloaded unless blnForce is set.
    if( objThisHashCodesetTable==null || blnForce ) {
      objThisHashCodesetTable = new Hashtable();
      strThisPakSchrei = null;
      objThisHashCodes = null;
      // This runs a normal request on this connection. It replaces the current result rows, the
      // cursor position and the error state of whatever the caller had fetched before.
      intExcecute("RS","CODES","CODESET;CODENR;CODE;CODETEXT",
                               "ORDER;CODESET;CODENR");
      while( intMoveNext()==0 ) {
        strD_GRP   =       strGetColData(1);
        // A new inner table starts whenever the codeset name changes. This relies on the
        // ORDER;CODESET clause delivering each set's rows together. A set that appeared again
        // later would replace its earlier table.
        if( !strD_GRP.equals(strThisPakSchrei) ) {
          strThisPakSchrei = strD_GRP;
          objThisHashCodes = new Hashtable();
          objThisHashCodesetTable.put(strD_GRP,objThisHashCodes);
        }
        strD_WERT1  =      strGetColData(2);
        int intCodenr = HitHelpers.sobjInteger(strD_WERT1).intValue();
        strD_NAM    =      strGetColData(3);
        strD_TXT    =      strGetColData(4);
        CodeEntry objCodeRec = new CodeEntry( intCodenr,strD_WERT1, strD_NAM, strD_TXT );
        // Each entry is stored twice, once under the code number string and once under the code.
        // The same inner table serves lookups by number and by code.
        objThisHashCodes.put( strD_WERT1,objCodeRec );
        objThisHashCodes.put( strD_NAM  ,objCodeRec );
       }
     }
    }
    catch( Exception e ){
    }
  }

  public boolean blnIsCodeset( String strCodesetName ){
    boolean blnExist = false;
    try {
    if( objThisHashCodesetTable != null )
      blnExist = objThisHashCodesetTable.get(strCodesetName) != null;
    }
    catch( Exception e ){
      blnExist = false;
    }
    return blnExist;
  }

  public Integer objIntGetCodeFromSet( String strCodesetItem, String strCodesetName ) throws HitException {
    // voidReadCodesets must have run first. After a read that failed, the table exists but is
    // empty, so every lookup reports CodeNotFound instead.
    if( objThisHashCodesetTable==null )
       throw new HitException("ReadCodesets missing");
    if( HitHelpers.sblnIsEmpty(strCodesetItem) )
      return null;
    try {
      Hashtable  objThisHashCodes = (Hashtable)objThisHashCodesetTable.get(strCodesetName);
      CodeEntry objCodeRec =null;
      try {
       // The item is first read as a number, and its canonical Integer string is used as the key.
       // Only when that parse throws is it looked up as a trimmed, upper-cased code. A missing set
       // or code gives a NullPointerException, which becomes CodeNotFound.
       objCodeRec = ((CodeEntry)objThisHashCodes.get( HitHelpers.sobjInteger(strCodesetItem).toString() ));
      }
      catch( Exception ein ) {
       objCodeRec = ((CodeEntry)objThisHashCodes.get( strCodesetItem.trim().toUpperCase() ));
      }
      return new Integer(objCodeRec.intThisCodeNr);
    }
    catch( Exception e ){
      throw new HitException("CodeNotFound");
    }
  }

  public String strGetCodetextFromSet( String strCodesetItem, String strCodesetName ) throws HitException {
    if( objThisHashCodesetTable==null )
       throw new HitException("ReadCodesets missing");
    if( HitHelpers.sblnIsEmpty(strCodesetItem) )
      return null;
    try {
      Hashtable  objThisHashCodes = (Hashtable)objThisHashCodesetTable.get(strCodesetName);
      CodeEntry objCodeRec =null;
      try {
       objCodeRec = ((CodeEntry)objThisHashCodes.get( HitHelpers.sobjInteger(strCodesetItem).toString() ));
      }
      catch( Exception ein ) {
       objCodeRec = ((CodeEntry)objThisHashCodes.get( strCodesetItem.trim().toUpperCase() ));
      }
      return objCodeRec.strThisCodeText;
    }
    catch( Exception e ){
      throw new HitException("CodeNotFound");
    }
  }

  public String strGetCodekurzFromSet( String strCodesetItem, String strCodesetName ) throws HitException {
    if( objThisHashCodesetTable==null )
       throw new HitException("ReadCodesets missing");
    if( HitHelpers.sblnIsEmpty(strCodesetItem) )
      return null;
    try {
      Hashtable  objThisHashCodes = (Hashtable)objThisHashCodesetTable.get(strCodesetName);
      CodeEntry objCodeRec = null;
      try {
       objCodeRec = ((CodeEntry)objThisHashCodes.get( HitHelpers.sobjInteger(strCodesetItem).toString() ));
      }
      catch( Exception ein ){
       objCodeRec = ((CodeEntry)objThisHashCodes.get( strCodesetItem.trim().toUpperCase() ));
      }
      return objCodeRec.strThisCode;
    }
    catch( Exception e ){
      throw new HitException("CodeNotFound");
    }
  }


  /**************************************************************************/
  //Bereich Namensnormierung
  /**************************************************************************/
 /**
  * Normiert die übergebenen Namensbestandteile.
  * @return normierter Name
**/
public final String strNamen2Norm( String strName1, String strName2, String strName3, String strName4 )
{
  return NormName.sstrNamen2Norm( strName1, strName2, strName3, strName4 );
}

  /**************************************************************************/
  //Bereich ZA-Intervalle
  /**************************************************************************/
  private String strThisZAfehler = null;

  public final String strZAint2ext( int intLand, long lngSerie, long lngNrVon, long lngNrBis )  {
    strThisZAfehler = null;
    return new ZaIntervall(intLand,lngSerie,lngNrVon,lngNrBis).strToStringExtern();
  }

  public final String strZAext2int( String strIntext )  {
    return strZAext2int2(strIntext, false);
  }

  public final String strZAext2int2( String strIntext, boolean fehlerTest_IgnoreError )  {
    strThisZAfehler = null;
    ZaIntervall objZaiFoo = new ZaIntervall();
    int intError = objZaiFoo.intParseString(strIntext);
    // Only error 106 gets a second parse, with " 1-999999" appended, and only when the flag is
    // set. Codes of 100 and above are failures; lower codes are accepted.
    if( (intError==106) && fehlerTest_IgnoreError )
      intError = objZaiFoo.intParseString(strIntext+" 1-999999");
    if( intError>=100 ) {
      strThisZAfehler = objZaiFoo.strParseString(strIntext);
      return null;
    }
    else
      return  objZaiFoo.intThisZA_LAND+";"+objZaiFoo.lngThisZA_SERIE+";"+objZaiFoo.lngThisZA_NR_VON+";"+objZaiFoo.lngThisZA_NR_BIS;
  }

  public final String strZAerror( )  {
    return  strThisZAfehler;
  }

  /**************************************************************************/
  //Bereich Crypto
  /**************************************************************************/
//Selbsttest der Hash-Funktionen
public int testCrypto() {
    // A self-check that compares fixed expected hex digests. It returns -1 when MD5 fails and -2
    // when SHA-160 fails.
    if (! "6CD3556DEB0DA54BCA060B4C39479839".equals(strEncodeMD5("Hello, world!")))
      return -1;
    if (! "943A702D06F34599AEE1F8DA8EF9F7296031D699".equals(strEncodeSHA160("Hello, world!")))
      return -2;
    return 0;
}

public String strEncodeMD5(String input) {
    strThisError = "";
    return encodeHash(input, CryptoHashMD5.class);
}

public String strEncodeSHA160(String input) {
    strThisError = "";
    return encodeHash(input, CryptoHashSha160.class);
}

public String strEncodeRC4(String input, String pk) {
    strThisError = "";
    return encodeCipher(input, pk, CryptoCipherARCfour.class);
}

public String strEncodeBlowfish(String input, String pk) {
    strThisError = "";
    return encodeCipher(input, pk, CryptoCipherBlowfish.class);
}

public String strEncodeRSA(String input, String pk) {
    strThisError = "";
    try {
        return HitSecurity.encodeAsymmetric(input, new HitSecurityKey(pk));
    }
    catch (Exception e) {
        strThisError = "Asymmetric encoding failed: "+e;
        return null;
    }
}

public String strDecodeRC4(String input, String password) {
    strThisError = "";
    return decodeCipher(input, password, CryptoCipherARCfour.class);
}

public String strDecodeBlowfish(String input, String password) {
    strThisError = "";
    return decodeCipher(input, password, CryptoCipherBlowfish.class);
}

public String strDecodeRSA(String input, String privateKey) {
    strThisError = "";
    try {
        return HitSecurity.decodeAsymmetric(input, new HitSecurityKey(privateKey));
    }
    catch (Exception e) {
        strThisError = "Asymmetric decoding failed: "+e;
        return null;
    }
}


private String encodeHash(String input, Class cRef) {
    CryptoHash crypt = getPreparedHasher(cRef);
    if (crypt == null) {
        strThisError = "No class for hasher "+cRef.getName()+" found.";
        return null;
    }
    // Uses the platform default charset. The same text can give a different digest on systems with
    // different default encodings.
    byte[] buf = input.getBytes();
    crypt.update(buf, 0, buf.length);
    return HitSecurityUtil.hexEncode(crypt.digest());
}

private CryptoHash getPreparedHasher(Class classRef) {
    try {
        if (! CryptoHash.class.isAssignableFrom(classRef)) {
            return null;
        }
        return (CryptoHash) classRef.newInstance();
    }
    catch (Exception e) {
        return null;
    }
}

private String encodeCipher(String input, String password, Class cRef) {
    if (input == null)
        return null;
    if (password == null)
        return null;
    CryptoCipher crypt = getPreparedCipher(cRef, password);
    if (crypt == null) {
        strThisError = "No cipher for "+cRef.getName()+" found.";
        return null;
    }
    int blockSize = crypt.currentBlockSize();
    // The input is padded to a whole number of blocks, and each encrypted block is hex-encoded
    // right away. The single output buffer can therefore be reused for every block.
    byte[] buf = CryptoHelpers.padData(input.getBytes(), blockSize);
    byte[] encrypted = new byte[blockSize];
    StringBuffer result = new StringBuffer();
    for (int i=0; i+blockSize<=buf.length; i+=blockSize) {
        crypt.encryptBlock(buf, i, encrypted, 0);
        result.append(HitSecurityUtil.hexEncode(encrypted));
    }
    return result.toString();
}

private String decodeCipher(String input, String password, Class cRef) {
    if (input == null)
        return null;
    if (cRef == null)
        return null;
    try {
        CryptoCipher crypt = getPreparedCipher(cRef, password);
        if (crypt == null) {
            strThisError = "No cipher for "+cRef.getName()+" found.";
            return null;
        }
        int blockSize = crypt.currentBlockSize();
        byte[] buf = HitSecurityUtil.hexDecode(input);
        byte[] result = new byte[buf.length];
        // Each block is decrypted into the same offset of the result, and the padding is then
        // removed. Input whose length is not a multiple of the block size leaves its tail bytes at
        // zero.
        for (int i=0; i+blockSize<=buf.length; i+=blockSize)
            crypt.decryptBlock(buf, i, result, i);
        return new String(CryptoHelpers.unpadData(result, blockSize));
    }
    catch (Exception e) {
        strThisError = "Symmetric decoding failed: "+e;
        return null;
    }
}

private CryptoCipher getPreparedCipher(Class classRef, String password) {
    if (classRef == null)
        return null;
    if (password == null)
        return null;
    try {
        if (! CryptoCipher.class.isAssignableFrom(classRef)) {
            return null;
        }
        CryptoCipher result = (CryptoCipher) classRef.newInstance();
        // The key is the password with CC_ENCRYPT_KEY_PREFIX put in front. Encoding and decoding
        // must both build the cipher here, or the keys will not match.
        result.initKey((CC_ENCRYPT_KEY_PREFIX + password).getBytes());
        Integer blockSize = new Integer(result.defaultBlockSize());
        result.initBlockSize(blockSize);
        return result;
    }
    catch (Exception e) {
        return null;
    }
}

private static final String CC_ENCRYPT_KEY_PREFIX = "HitZid";

/**
 * Bitlength of keys to be generated
**/
public static final int ASYM_KEY_LENGTH_IN_BIT = 1024;

/**
 * Generates a public and private key pair and checks it with a random test.
 * @return private and public key hex encoded, separated by ';', or null on failure
**/
public String strGenerateKeyPair() {
    strThisError = null;
    // Generate keys
    CryptoKeygenRSA generator = new CryptoKeygenRSA();
    Hashtable attrs = new Hashtable();
    // Asks the generator for ASYM_KEY_LENGTH_IN_BIT (1024) bit RSA keys through its attribute
    // table.
    attrs.put("gnu.crypto.rsa.L", new Integer(ASYM_KEY_LENGTH_IN_BIT));
    generator.setup(attrs);
    KeyPair pair = generator.generate();
    // Decompose data
    byte[] rawpub = pair.getPublic().getEncoded();
    byte[] rawpriv = pair.getPrivate().getEncoded();
    // The encoded keys are decoded again and must equal the generated ones. This ensures that the
    // hex strings returned can be turned back into keys.
    CryptoKeyPublicRSA keypub = CryptoKeyPublicRSA.decodeKey(rawpub);
    CryptoKeyPrivateRSA keypriv = CryptoKeyPrivateRSA.decodeKey(rawpriv);
    if (! keypub.equals(pair.getPublic())) {
        strThisError = "Gültigkeitsüberprüfung des PublicKey fehlgeschlagen.";
        return null;
    }
    if (! keypriv.equals(pair.getPrivate())) {
        strThisError = "Gültigkeitsüberprüfung des PrivateKey fehlgeschlagen.";
        return null;
    }
    // Do a simple random test
    byte[] plain = new byte[CryptoHelpers.getRandomInt(1000)];
    CryptoRandomPRNG.nextBytes(plain);
    byte[] crypted = null;
    byte[] test = null;
    String strKeys = null;
    try {
        crypted = ((CryptoKeyPublicRSA) pair.getPublic()).encrypt(plain);
        test = ((CryptoKeyPrivateRSA) pair.getPrivate()).decrypt(crypted);
    }
    catch (Exception e) {
        strThisError = "Test-Verschlüsselung fehlgeschlagen.";
    }
    finally {
        // Runs even when the test encryption threw. Keys are returned only when the decrypted
        // bytes equal the random plaintext. The result is the private key, then the public key,
        // separated by ';'.
        if (HitSecurityUtil.hexEncode(plain).equals(HitSecurityUtil.hexEncode(test))) {
            strKeys = HitSecurityUtil.hexEncode(rawpriv)+";"+HitSecurityUtil.hexEncode(rawpub);
        }
        else {
            strThisError = "Test-Verschlüsselung fehlgeschlagen.";
        }
    }
    return strKeys;
}

/**
 * Generates a salt string for later passwd use
 * @param maxLength maximum number of characters to generate (1 to 10).
**/
 public String strGenerateSalt(int maxLength) {
    strThisError = null;
    // Allows 1 to 10 characters. The byte count is 1+floor(log2(maxLength)); for example, 10 gives
    // 4 bytes and 1 gives 1 byte.
    if (maxLength >= 1 && maxLength <= 10) {
        // Calulate a random byte count
        int len = 1+(int) Math.floor(Math.log(maxLength) / Math.log(2));
        // Generate prepared bytes and generate a number string
        byte[] buffer = new byte[len];
        CryptoRandomPRNG.nextBytes(buffer);
        // BigInteger reads the bytes as a signed number, and abs() removes the sign. With 4 bytes,
        // at most 2147483648 results, which has 10 digits.
        String result = new BigInteger(buffer).abs().toString();
        // Correct length
        int offset = result.length() - maxLength;
        if (offset > 0)
            result = result.substring(offset);
        // Remove leading zeros
        while (result.startsWith("0"))
            result = result.substring(1);
        if (result.length() == 0)
            result = "0";
        // Return result
        return result;
    }
    else {
        strThisError = "Maximale Länge für Salt ungültig.";
        return null;
    }
}

public String strEncodeBase64(String pip, boolean blnMime) {
    try {
        Base64 encoder = blnMime ? Base64.forMail() : new Base64();
        return encoder.encodeStr( pip, "ISO-8859-1" );
    }
    catch (Exception e) {
        strThisError = "Base64-Codierung fehlgeschlagen: "+e.getMessage();
        return null;
    }
}

public String strDecodeBase64(String pop) {
    try {
        // Input containing CRLF is read as line-wrapped mail Base64. Both directions use
        // ISO-8859-1 for the text.
        Base64 decoder = pop.indexOf("\r\n") >= 0 ? Base64.forMail() : new Base64();
        return decoder.decodeStr( pop, "ISO-8859-1" );
    }
    catch (Exception e) {
        strThisError = "Base64-Decodierung fehlgeschlagen: "+e.getMessage();
        return null;
    }
}

public void setVH_BLOB(int intVH_BLOB) {
  // Needs an open connection.
  objThisPrisaRioSocket.setVH_BLOB(intVH_BLOB);
}


  /**************************************************************************/
  //Bereich direkter Socket-Zugriff
  /**************************************************************************/

    public final int intWrite( String strDaten ) {
      intThisError = 0;
      strThisError = "";

      try {
        if( objThisPrisaRioSocket == null )
          throw new HitException("Keine Verbindung zum TalvaRel vorhanden (5).");
        else
          objThisPrisaRioSocket.printToSocket(strDaten);
      }
      catch( Exception f ) {
        intThisError = -2;
        strThisError = "Exception beim Write:"+f.toString();
     }

     return( intThisError );
  }

    public final int intWriteln( String strDaten ) {
      intThisError = 0;
      strThisError = "";

      try {
        if( objThisPrisaRioSocket == null )
          throw new HitException("Keine Verbindung zum TalvaRel vorhanden (6).");
        else
          objThisPrisaRioSocket.printlnToSocket(strDaten);
      }
      catch( Exception f ) {
        intThisError = -2;
        strThisError = "Exception beim Writeln:"+f.toString();
     }

     return( intThisError );
  }

    public final String strReadln( int intSoTimeout ) {
      intThisError = 0;
      strThisError = "";
      String strZeile = null;

      try {
        if( objThisPrisaRioSocket == null )
          throw new HitException("Keine Verbindung zum TalvaRel vorhanden (7).");
        else {
          // A negative timeout keeps the socket's current timeout. A read timeout is an
          // IOException and gives -1. A missing connection gives -2.
          if( intSoTimeout >= 0 )
            objThisPrisaRioSocket.setSoTimeout( intSoTimeout );
          strZeile = objThisPrisaRioSocket.readLineFromSocket();
        }
      }
      catch ( IOException e ){
       intThisError = -1;
       strThisError = "IO-Exception beim Readln: "+e.toString();
      }
      catch( Exception f ) {
        intThisError = -2;
        strThisError = "Exception beim Readln:"+f.toString();
     }

     return( strZeile );
  }

    public final String strReadall( int intSoTimeout, String strSeparator ) {
      intThisError = 0;
      strThisError = "";
      String strZeile = null;
      StringBuffer objBuf = new StringBuffer();

      try {
        if( objThisPrisaRioSocket == null )
          throw new HitException("Keine Verbindung zum TalvaRel vorhanden (8).");
        else {
          if( intSoTimeout >= 0 )
            objThisPrisaRioSocket.setSoTimeout( intSoTimeout );

          boolean blnEof = false;
          while( !blnEof ) {
            strZeile = objThisPrisaRioSocket.readLineFromSocket();
            if( strZeile == null )
              blnEof = true;
            else {
              objBuf.append( strZeile );
              if( strSeparator != null )
                objBuf.append( strSeparator );
            }
          }
        }
      }
      catch ( IOException e ) {
       intThisError = -1;
       strThisError = "IO-Exception beim Readall: "+e.toString();
      }
      catch( Exception f ) {
        intThisError = -2;
        strThisError = "Exception beim Readall:"+f.toString();
     }

     // Lines read before an error are still returned. intThisError tells whether the read was
     // complete.
     return( objBuf.toString() );
  }

   public final String strReadall( int intSoTimeout, String strSeparator, String strSeparMode, int intCondMode ) {
     intThisError = 0;
     strThisError = "";
     String strZeile = null;
     StringBuffer objBuf = new StringBuffer();

     try {
       if( objThisPrisaRioSocket == null )
         throw new HitException("Keine Verbindung zum TalvaRel vorhanden (9).");
       else {
         if( intSoTimeout >= 0 )
           objThisPrisaRioSocket.setSoTimeout( intSoTimeout );

         boolean blnEof = false;
         while( !blnEof ) {
           strZeile = objThisPrisaRioSocket.readLineFromSocket();
           if( strZeile == null )
             blnEof = true;
           else {
             objBuf.append( strZeile );
             if( strSeparator != null )
               objBuf.append( strSeparator );
             // Mode 0 stops at a line containing strSeparMode, 1 at an equal line, 2 at a line
             // starting with it, and 3 at a line ending with it. The matching line is kept
             // together with its separator. Other modes read until end of stream.
             switch( intCondMode ) {
              case 0 : {
                        if( strZeile.indexOf(strSeparMode) >= 0 )
                          blnEof = true;
                        break;
              }
              case 1 : {
                        if( strZeile.equals(strSeparMode) )
                          blnEof = true;
                        break;
              }
              case 2 : {
                        if( strZeile.indexOf(strSeparMode) == 0 )
                          blnEof = true;
                        break;
              }
              case 3 : {
                        if( strZeile.endsWith(strSeparMode) )
                          blnEof = true;
                        break;
              }
             }
           }
         }
       }
     }
     catch ( IOException e ) {
      intThisError = -1;
      strThisError = "IO-Exception beim Readall: "+e.toString();
     }
     catch( Exception f ) {
       intThisError = -2;
       strThisError = "Exception beim Readall:"+f.toString();
    }

    return( objBuf.toString() );
 }

  /**************************************************************************/
  //Bereich FIFO der zuletzt ausgeführten Requests, gemeinsam für geklonte Verbindungen
  /**************************************************************************/
  /**
   * Standardgröße des FIFO
   */
  private static final int EXEC_FIFO_SIZE = 100;

  /**
   * Obergrenze der FIFO-Größe
   */
  private static final int MAX_EXEC_FIFO_SIZE = 999;

  /**
   * Maximale Länge der Daten je Zeile im FIFO
   */
  private static final int MAX_FIFO_LINE_SIZE = 256;

  /**
   * Liste der zuletzt ausgeführten Requests
   */
  private Vector objThisExecuteFIFO = null;

  /**
   * Aktuelle Größe des FIFO
   */
  private int intThisSizeFIFO = EXEC_FIFO_SIZE;

  /**
   * FIFO-Eintrag mit Request, Zeiten und Antwortdaten
   */
  class FifoEntry {
   long longReqTimestamp;
   String strRequest;
   long longRespTimestamp;
   int intAntworten;
   int intRows;
   int intMaxSchwere;

   public FifoEntry(String pRequest) {
     strRequest = pRequest;
     longReqTimestamp = System.currentTimeMillis();
     // A response time of -1 marks the request as still running. getDuration then reports the time
     // elapsed so far. If a transfer throws, its entry stays in this state.
     longRespTimestamp = -1;
     intRows = -1;
     intMaxSchwere = -99;
   }

   public void setResponse(int pMaxSchwere, int pAntworten, int pRows) {
     longRespTimestamp = System.currentTimeMillis();
     intAntworten = pAntworten;
     intRows = pRows;
     intMaxSchwere = pMaxSchwere;
   }

   public boolean isBusy() {
     return longRespTimestamp<0;
   }

   public long getDuration() {
     if( isBusy() )
       return System.currentTimeMillis()-longReqTimestamp;
     else
       return longRespTimestamp-longReqTimestamp;
   }
  }  //FifoEntry

 /**
  * Setzt die Größe des FIFO (höchstens 999), liefert die alte Größe.
  */
 public final int intSetMaxCacheSize( int intSizeOfQue ) {
    // Sizes below 1 are ignored and the old size is returned. Sizes above 999 are cut to 999.
    // Shrinking drops the oldest entries right away.
    int intAltSize = intThisSizeFIFO;
    if( intSizeOfQue < 1 )
      return intAltSize;
    if( intSizeOfQue > 999 )
      intSizeOfQue = 999;
    intThisSizeFIFO = intSizeOfQue;
    while( objThisExecuteFIFO.size() > intThisSizeFIFO )
      objThisExecuteFIFO.remove(0);
    return intAltSize;
 }

 /**
  * komplette FIFO Historie löschen.
  */
 public final void voidFlushCache() {
    objThisExecuteFIFO.clear();
 }

 /**
  * Gibt die zur Zeit vorhandene Anzahl der Cache Einträge zurück.
  */
 public final int intGetCacheSize() {
    return objThisExecuteFIFO.size();
 }

 /**
  * Request des Cache-Eintrags, null falls nicht vorhanden
  */
 public final String strGetCacheRequest(int index) {
    String result = null;
    FifoEntry fe = getFifoEntry(index);
    if (fe == null) {
      result = null;
    } else {
        result = fe.strRequest;
    }
    return result;
 }

 /**
  * Maximale Fehlerschwere des Cache-Eintrags, -1 falls nicht vorhanden
  */
 public final int intGetCacheMaxSchwere(int index) {
    int result = -1;
    FifoEntry fe = getFifoEntry(index);
    if (fe == null) {
      result = -1;
    } else {
        result = fe.intMaxSchwere;
    }
    return result;
 }

 /**
  * Dauer des Cache-Eintrags in Sekunden mit drei Nachkommastellen, null falls nicht vorhanden
  */
 public final String strGetCacheRequestDauer(int index) {
    String result = null;
    FifoEntry fe = getFifoEntry(index);
    if (fe == null) {
      result = null;
    } else {
      // The duration in milliseconds is padded to at least four digits, and a decimal comma is
      // placed before the last three. For example, 5 becomes "0005" and then "0,005", and 12345
      // becomes "12,345".
      StringBuffer help = new StringBuffer(""+fe.getDuration());
      while (help.length() < 4)
        help.insert(0,"0");
      help.insert(help.length()-3,",");
      result = help.toString();
    }
    return result;
 }

 /**
  * Anzahl der Antworten des Cache-Eintrags, -1 falls nicht vorhanden
  */
 public final int intGetCacheAntwortzeilen(int index) {
    int result = -1;
    FifoEntry fe = getFifoEntry(index);
    if (fe == null) {
      result = -1;
    } else {
        result = fe.intAntworten;
    }
    return result;
 }

 /**
  * Anzahl der Datenzeilen des Cache-Eintrags, -1 falls nicht vorhanden
  */
 public final int intGetCacheDatenzeilen(int index) {
    int result = -1;
    FifoEntry fe = getFifoEntry(index);
    if (fe == null) {
      result = -1;
    } else {
        result = fe.intRows;
    }
    return result;
 }

 /**
  * Cache-Eintrag am Index, null falls nicht vorhanden
  */
 private final FifoEntry getFifoEntry(int index) {
   if( ((index<0)||(index>=intGetCacheSize())) )
      return null;
    return (FifoEntry)objThisExecuteFIFO.get(index);
 }


 private final FifoEntry addRequestToFIFO(String strAktion, String strObjekt, String strDaten) {
    if( istNichtFuerCache(strAktion,strObjekt,strDaten) )
      return null;
    return addToFIFO(new FifoEntry(strAktion+":"+strObjekt+":"+strDaten));
 }

 private final FifoEntry addRequestToFIFO(int intRowcnt, String[] astrAktion, String strObjekt, String[] astrDaten) {
    StringBuffer objBuf = new StringBuffer("");
    for( int i=0; i<intRowcnt; i++ ) {
      if( objBuf.length() > 0 )
        objBuf.append("\n");
      if( istNichtFuerCache(astrAktion[i],strObjekt,astrDaten[i]))
        continue;
      // In a block, each data part is shortened to MAX_FIFO_LINE_SIZE (256) before storage, and
      // rows are joined by newlines. Single requests are stored without shortening.
      objBuf.append(astrAktion[i]).append(":").append(strObjekt).append(":").append(HitHelpers.sstrKuerzen(astrDaten[i],MAX_FIFO_LINE_SIZE,1));
    }
    // When every row of the block was excluded, no entry is added and null is returned.
    if( objBuf.length() == 0 )
      return null;
    return addToFIFO(new FifoEntry(objBuf.toString()));
 }

 private final FifoEntry addRequestToFIFO(int intRowcnt, String[] astrAktion, String[] astrObjekt, String[] astrDaten) {
    StringBuffer objBuf = new StringBuffer("");
    for( int i=0; i<intRowcnt; i++ ) {
      if( objBuf.length() > 0 )
        objBuf.append("\n");
      if( istNichtFuerCache(astrAktion[i],astrObjekt[i],astrDaten[i]))
        continue;
      objBuf.append(astrAktion[i]).append(":").append(astrObjekt[i]).append(":").append(HitHelpers.sstrKuerzen(astrDaten[i],MAX_FIFO_LINE_SIZE,1));
    }
    return addToFIFO(new FifoEntry(objBuf.toString()));
 }

 /**
  * The oldest entries are removed before appending, so the list never holds more than
  * intThisSizeFIFO entries. Index 0 is always the oldest request.
  */
 private final synchronized FifoEntry addToFIFO(FifoEntry obj) {
   while( objThisExecuteFIFO.size() >= intThisSizeFIFO )
     objThisExecuteFIFO.remove(0);
   objThisExecuteFIFO.addElement(obj);
   return obj;
 }

 private boolean istNichtFuerCache(String strAktion, String strObjekt, String strDaten) {
   // An object without "/" gets one appended, so that a plain "LOGON" or "BTR_H" matches the
   // prefixes below.
   if( strObjekt.indexOf("/") < 0 )
     strObjekt = strObjekt+"/";
   // Logon requests never enter the history. Their values include the PIN built in intLogon12, and
   // intExcecuteLogon then gets a null entry and skips setResponse.
   if( strObjekt.startsWith("LOGON/") ) {
     return true;
   }
   else if( strObjekt.startsWith("BTR_H/") ) {
     return true;
   }
   else
     return false;
 }

 public String strGetHostaddr() {
   try {
     return InetAddress.getLocalHost().getHostAddress();
   }
   catch (UnknownHostException e) {
     return null;
   }
 }

 public String strGetHostname() {
   try {
     return InetAddress.getLocalHost().getHostName();
   }
   catch (UnknownHostException e) {
     return null;
   }
 }

 public String strGetAllHostaddrs() {
   return strGetAllHostX(false);
 }

 public String strGetAllHostnames() {
   return strGetAllHostX(true);
 }


 private String strGetAllHostX(boolean retname) {
   try {
     String host = strGetHostname();
     if (host == null)
       return null;
     InetAddress[] address = InetAddress.getAllByName(host);
     ArrayList res = new ArrayList();
     // Duplicate names or addresses are dropped, and the order of first appearance is kept.
     for (int i=0; i<address.length; i++) {
       String entry = retname ? address[i].getHostName() : address[i].getHostAddress();
       if (res.indexOf(entry) < 0)
         res.add(entry);
     }
     return HitHelpers.sstrToString((String[])res.toArray(new String[0]));
   }
   catch (UnknownHostException e) {
     return null;
   }
 }


}  //end class HitConnection
