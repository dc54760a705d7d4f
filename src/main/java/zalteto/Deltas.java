package zalteto;

import zalteto.core.util.ArrayBuffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Iterator;

/**
 ** Liste von Delta-Timestamps.
 ** Ein Delta-Timestamp ist ein Zeitpunkt, der einem Zalteto2-Lauf als
 ** Start-Zeitpunkt für die Selektion zugrundeliegt.
 ** Die Datei enthält pro Zeile je einen Delta-TS als Millisekunden-Wert seit
 ** Beginn 1970, optional gefolgt von einem TAB-Zeichen und dem lesbaren
 ** Zeitpunkt. Ein neuer Delta-TS wird ganz vorne eingefügt.
 ** Ohne vorhandene Deltas gilt ein konstanter Start-Zeitpunkt.
 **/
class Deltas
{
    /** Datei mit bereits bekannten Timestamps; darf KEIN Verzeichnis sein. **/
    private File objThisFile;
    /** Merker für geänderte Daten z.B. durch Eingabe eines Neuwerts **/
    private boolean boolThisChanged;
    /**
     ** Objekt zur Verwaltung der Zeitpunkte.
     ** Jeder Eintrag in diesem Feld ist genau vom Typ Timestamp.
     **/
    private ArrayBuffer objThisDeltas;
    /** Delimiter für Datei = TAB **/
    private static final String DELIMITER = "\t";
    /** Erster Delta-TS, wenn noch keine Deltas vorhanden sind **/
    public static final Timestamp START_DELTA_TS = new Timestamp( 109, 8, 30, 0, 0, 0, 0 );  // "30.09.2009"

/**
 ** Liest alle Timestamps aus der Delta-Datei ein.
 **
 ** @param    strFilename     Kompletter Pfad und Name einer Datei; darf null
 **                           sein, dann sind die Delta-TS inaktiv.
 ** @see      Deltas
 **/
    public Deltas( String strFilename )
    {
        // A null name leaves the object inactive: the list is never created, and every read, add
        // and write call goes through isActive.
        if ( strFilename == null )
        {
            objThisFile = null;
        }
        else
        {
            try
            {
                objThisFile = new File( strFilename );
                // getCanonicalPath can throw an IOException, which is then reported as an invalid
                // path instead.
                if ( objThisFile.isDirectory() )
                {
                    throw new IllegalArgumentException( "Delta-TS-Datei ist ein Verzeichnis?! Pfad: " + objThisFile.getCanonicalPath() );
                }
            }
            catch ( IOException objEIO )
            {
                throw new IllegalArgumentException( "Ung\u00fcltige Angabe f\u00fcr Delta-TS-Datei?! Pfad: " + strFilename );
            }

            // If reading fails or the file does not exist, the flag stays true, so writeDeltas
            // creates the file even when the list is empty.
            boolThisChanged = true;  // bleibt gesetzt, wenn die Datei nicht gelesen werden kann
            readDeltas(); 
        }
    }

/**
 ** Ermittelt den aktuellsten der Timestamps.
 **
 ** @return   aktuellster Timestamp, oder START_DELTA_TS, wenn inaktiv oder noch keine Deltas da sind
 **/
    public Timestamp getDelta()
    {
        return getDelta( 0 );
    }

/**
 ** Ermittelt den n-ten aktuellsten Timestamp.
 **
 ** @param    intOldest       0=aktuellster, 1=vorletzter Timestamp, etc.
 ** @return   Ermittelter Timestamp, oder START_DELTA_TS wenn inaktiv oder bei Index 0 und leerer Liste
 **/
    public Timestamp getDelta( int intOldest )
    {
        if ( isActive() == false ) return START_DELTA_TS;
        else
        {
            // An empty list yields START_DELTA_TS only for index 0; any other index throws below.
            if ( intOldest == 0 && objThisDeltas.size() == 0 )
            {
              return START_DELTA_TS;
            }
            if ( intOldest < 0 || intOldest >= objThisDeltas.size() )
            {
                throw new IllegalArgumentException( "Falscher Index f\u00fcr n-ten Delta!" );
            }
            else return (Timestamp) objThisDeltas.get( intOldest );
        }
    }

/**
 ** Trägt einen neuen Delta-TS hinzu.
 ** Es wird jedoch gecheckt, daß der Zeitpunkt größer ist als der aktuelle Max-
 ** Timestamp.
 **
 ** @param    objTs           Timestamp zum Hinzufügen; null wird ignoriert
 ** @see      Deltas#getDelta(int)
 **/
    public void addDelta( Timestamp objTs )
    {
        if ( isActive() == false ) Output.protocol( "Kein Delta-TS hinzugef\u00fcgt, da inaktiv." );
        else
        {
            if ( objTs == null ) return;

            Timestamp objLast = getDelta();
            // The new value must be strictly later: a timestamp equal to the current newest one is
            // rejected with an exception.
            if ( objTs.after( objLast ) == true )
            {
        // Neuesten Delta-TS immer vorne einfügen
                objThisDeltas.add( 0, objTs );
                boolThisChanged = true;
            }
            else
            {
                throw new IllegalArgumentException( "Neuer Timestamp mu\u00df nach dem aktuellen Delta-TS liegen! (Soll: " + objTs + ", Ist: " + objLast + ")" );
            }
        }
    }

/**
 ** Ermittlung der Aktivierung der Delta-Timestamps.
 **
 ** @return   true, wenn eine Delta-Datei angegeben wurde; sonst false
 **/
    public boolean isActive()
    {
        return ( objThisFile != null );
    }

/**
 ** Liest die Delta-Timestamp-Datei ein.
 **/
    private void readDeltas()
    {
        if ( isActive() == false ) Output.protocol( "Kein Delta-TS gelesen, da inaktiv." );
        else
        {
            // The list is created even when the file cannot be read, so getDelta works on an empty
            // list.
            objThisDeltas = new ArrayBuffer();

            if ( objThisFile.canRead() == true )
            {
                int intZeile = 0;

                try
                {
                    BufferedReader objZeile = new BufferedReader( new FileReader( objThisFile ) );
                    for ( String strZeile; ( strZeile = objZeile.readLine() ) != null; )
                    {
                        intZeile++;

            /** Zeile am ersten evtl. Trennzeichen aufteilen **/
                        int intDelim = strZeile.indexOf( DELIMITER );
                        // With intDelim > 0, a TAB in the first column (index 0) does not count as
                        // a delimiter, so the whole line goes to parseLong and fails.
                        String strDelTstamp = intDelim > 0 ? strZeile.substring( 0, intDelim ) : strZeile;
                        String strComment = intDelim > 0 ? strZeile.substring( intDelim + 1 ) : null;

            /** Timestamp vorhanden? Dann in Liste einfügen **/
                        try
                        {
                            long lngLong = Long.parseLong( strDelTstamp );
                            // A negative value is treated like a parse error.
                            if ( lngLong < 0L ) throw new NumberFormatException();

                            objThisDeltas.add( new Timestamp( lngLong ) );
                        }
                        catch ( NumberFormatException objE )
                        {
                            Output.protocol( "Delta-TS Zeile " + intZeile + ": Ung\u00fcltiger Timestamp \"" + strDelTstamp + "\"?!" );
                            // The first invalid line stops the reading; later lines are dropped,
                            // yet the read still counts as successful.
                            break;
                        }
                    }

              /** Lesen abgeschlossen **/

                    objZeile.close();
                    objZeile = null;
                    Output.protocol( "Delta-Timestamps erfolgreich aus Datei \"" + objThisFile + "\" gelesen (" + intZeile + " Eintr\u00e4ge)" );
                    // Only a completely read file clears the change flag; an unchanged list is
                    // then not written back.
                    boolThisChanged = false;
                    return;
                }
                catch ( IOException objEIO )
                {
                    Output.protocol( "Delta-TS Zeile " + intZeile + ": " + objEIO.toString() );
                }
            }
            else
            {
                Output.protocol( "Delta-TS-Datei \"" + objThisFile + "\" existiert nicht - Delta beginnt ab " + START_DELTA_TS );
            }
        }
  }

/** Schreibt die Delta-Timestamps in die Datei. **/
  public void writeDeltas()
  {
      if ( isActive() == false ) Output.protocol( "Kein Delta-TS geschrieben, da inaktiv." );
      else
      {
          if ( boolThisChanged == false ) return;

          try
          {
              // Opening with false truncates the file, so the whole list is rewritten. Each line
              // is the ms value, TAB and the readable form, for example 1254261600000 TAB and the
              // Timestamp text.
              PrintWriter objZeile = new PrintWriter( new FileOutputStream( objThisFile, false ), true );
              for ( Iterator objIter = objThisDeltas.iterator(); objIter.hasNext(); )
              {
                  Timestamp objDelta = (Timestamp) objIter.next();
                  objZeile.println( objDelta.getTime() + DELIMITER + objDelta );
              }
              objZeile.close();

        // Cleanup
              objZeile = null;
          }
          catch ( IOException objEIO )
          {
              Output.protocol( "Delta-TS Datei kann nicht geschrieben werden: " + objEIO.toString() );
          }
      }
  }

}
