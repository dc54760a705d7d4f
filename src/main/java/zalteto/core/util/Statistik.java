/*
 * Collects the counters of a batch run and turns them into console, log and file output. The
 * counters are the LOMs handled and how many were bad, one counter per plausi number for each VVVO
 * and Vet outcome, and the fastest, slowest and average LOM times. The inc methods fill these
 * counters while the run goes on. printMomentum and printSinglePlausiStat use the current LOM
 * count to decide whether to write anything, so callers should call incLom before them. At the
 * end, printStatistik, the two full tables and fillAndWriteBatchstatistik read the same counters
 * and sum each plausi map with sumHash. Rates come from StopWatch entry 0 and the LOM count.
 */
package zalteto.core.util;

import OblaLor.Batchstatistik;
import OblaLor.HitHelpers;

import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.vorgaenge.ZaltetoVVVO;
import zalteto.core.vorgaenge.ZaltetoVeterinaere;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Ein kleiner Emulator der Hit-Heinzelmänner: hier werden die diversen Statistiken und Countdowns
 * bei großen Programmen angezeigt.
 * 
 *
 */
public class Statistik
 extends ClientStatic
{
	// Konstruktor
	public Statistik(ClientData paraRunTime) { super(paraRunTime, false); }
	
	// ALLGEMEINES
	// -----------
	// Es werden drei Bereiche unterschieden:
	// - allgemein
	// - bei Vorgängen
	// - bei Veterinärvorgängen
	
	// DIESE KONSTANTEN
	// ----------------
	// Schrittweiten für das Logging: im Bildschirm wird öfter geloggt,
	// daher ist der LogLogging-Faktor größer
	public static final int MOMENTUM_LOMSTEPS  =  25;
	/**
	 * Is a multiple of MOMENTUM_LOMSTEPS, so every count that allows logfile output also allows
	 * screen output.
	 */
	public static final int LOGGING_LOMSTEPS   = 250;
	
	// Zeit in Millis, die als Bezugswerte für Hochrechnungen herhalten sollen
	private static final long      MILLIS_PER_HOUR = 1*60*60*1000;
	
	// ++++++++++
	// ALLGEMEINES
	// ++++++++++
	
	// LOMs zählen - Quotenbasis
	private BigDecimal objThisLastLom     = null;
	/**
	 * Counts every LOM passed to incLom, including bad ones; the good count and the quota are
	 * derived from it.
	 */
	private int        intThisCountLom    = 0;
	/**
	 * Raised separately by incBadLom; it is a subset of intThisCountLom only if callers also call
	 * incLom for each bad LOM.
	 */
	private int        intThisCountLomBad = 0;
	
	// Add&Lese: LOMs
	public void incLom   (BigDecimal newLom)     { intThisCountLom++; objThisLastLom = newLom; }
	public void incBadLom()                      { intThisCountLomBad++;     }
	public int  getLomCount()                    { return intThisCountLom;   }
	public BigDecimal getLastLom()               { return objThisLastLom;    }
	public int  getBadLomCount()                 { return intThisCountLomBad;}
	/**
	 * Good LOMs are total minus bad, e.g. 40 total with 3 bad gives 37.
	 */
	public int  getGoodLomCount()                { return intThisCountLom - intThisCountLomBad; }

	// Zähler je Plausi
	// ----------------
	private HashBuffer objThisVvvoPlausisCalculated = new HashBuffer();
	/**
	 * Each of these maps is keyed by an Integer plausi number and holds an Integer count, as
	 * written by incHash.
	 */
	private HashBuffer objThisVvvoPlausisOld        = new HashBuffer();
	private HashBuffer objThisVvvoPlausisInsert     = new HashBuffer();
	private HashBuffer objThisVvvoPlausisStornoV1   = new HashBuffer();
	private HashBuffer objThisVvvoPlausisZombie     = new HashBuffer();
	private HashBuffer objThisVvvoPlausisStornoEcht = new HashBuffer();
	private HashBuffer objThisVvvoPlausisStornoZombie = new HashBuffer();
	
	// Vetfälle
	private HashBuffer objThisVetPlausisCalculated  = new HashBuffer();
	/**
	 * Vet counterparts of the VVVO maps, with a single storno map instead of the three VVVO
	 * storno/zombie variants.
	 */
	private HashBuffer objThisVetPlausisOld         = new HashBuffer();
	private HashBuffer objThisVetPlausisInsert      = new HashBuffer();
	private HashBuffer objThisVetPlausisStorno      = new HashBuffer();
	
	// ++++++++++++++++++++
	// VVVO: ADDs und SUMMEN
	// ++++++++++++++++++++
	
	public void incVvvoCalculated  (int plausi) { incHash(objThisVvvoPlausisCalculated  , plausi); }
	/**
	 * Each call adds one to the counter of that plausi in the matching map, creating it at 1 on
	 * first use.
	 */
	public void incVvvoOld         (int plausi) { incHash(objThisVvvoPlausisOld         , plausi); }
	public void incVvvoInsert      (int plausi) { incHash(objThisVvvoPlausisInsert      , plausi); }
	public void incVvvoStornoV1    (int plausi) { incHash(objThisVvvoPlausisStornoV1    , plausi); }
	public void incVvvoZombie      (int plausi) { incHash(objThisVvvoPlausisZombie      , plausi); }
	public void incVvvoStornoEcht  (int plausi) { incHash(objThisVvvoPlausisStornoEcht  , plausi); }
	public void incVvvoStornoZombie(int plausi) { incHash(objThisVvvoPlausisStornoZombie, plausi); }

	/**
	 * Each total sums the counters of all plausis in one map; an empty map gives 0.
	 */
	public int getAlleVvvoCalculated  () { return sumHash(objThisVvvoPlausisCalculated); }
	public int getAlleVvvoOld         () { return sumHash(objThisVvvoPlausisOld       ); }
	public int getAlleVvvoInsert      () { return sumHash(objThisVvvoPlausisInsert    ); }
	public int getAlleVvvoStornoV1    () { return sumHash(objThisVvvoPlausisStornoV1  ); }
	public int getAlleVvvoZombie      () { return sumHash(objThisVvvoPlausisZombie    ); }
	public int getAlleVvvoStornoEcht  () { return sumHash(objThisVvvoPlausisStornoEcht); }
	public int getAlleVvvoStornoZombie() { return sumHash(objThisVvvoPlausisStornoZombie); }

	
	// +++++++++++
	// VET: ADDs und SUMMEN 
	// +++++++++++
	
	public void incVetCalculated(int plausi) { incHash(objThisVetPlausisCalculated,      plausi); }
	public void incVetOld       (int plausi) { incHash(objThisVetPlausisOld,             plausi); }
	public void incVetInsert    (int plausi) { incHash(objThisVetPlausisInsert,          plausi); }
	public void incVetStorno    (int plausi) { incHash(objThisVetPlausisStorno,          plausi); }
	
	public int getAlleVetCalculated() { return sumHash(objThisVetPlausisCalculated); }
	public int getAlleVetOld       () { return sumHash(objThisVetPlausisOld       ); }
	public int getAlleVetInsert    () { return sumHash(objThisVetPlausisInsert    ); }
	public int getAlleVetStorno    () { return sumHash(objThisVetPlausisStorno    ); }

	// +++++++++++
	// Quotenkrams
	// +++++++++++
	
	// Anteil fehlerhafter LOMs
	public double getLomQuota() {
		 // Avoids a division by zero before any LOM has been counted; the quota is then reported
		 // as 0.
		 if (intThisCountLom == 0) {
			 return 0.0;
		 } else {
			 // Gives a fraction between 0 and 1, e.g. 3 bad of 12 gives 0.25.
			 return (double) intThisCountLomBad / (double) intThisCountLom;
		 }
	}
	 
	public String getLomQuotaInPercent() {
		// Keeps two decimals by truncating rather than rounding: 3 of 7 gives 0.428571…, times
		// 10000 is 4285.71, cast to 4285, divided by 100.0 gives "42.85%".
		return "" + ( (int) (100d*100d*getLomQuota()) ) / 100.0 + "%";
	}
	
	// ++++++++++++++
	// Zeitgeschichte
	// ++++++++++++++
	 private BigDecimal objThisMostLameLom      = null;
	 /**
	  * Starts at Long.MAX_VALUE so that the first reported time is always smaller and replaces it.
	  */
	 private long       longThisFastestLomTime  = Long.MAX_VALUE;
	 /**
	  * Starts at Long.MIN_VALUE so that the first reported time always replaces it and also sets
	  * objThisMostLameLom.
	  */
	 private long       longThisMostLameLomTime = Long.MIN_VALUE;
	 private long       longThisAverageTime     = 0;
	 
	 // Updates kommen sowohl für Quickest als auch für Slowest
	 public void setLomTime(long paraMSeconds, BigDecimal paraLom) {
		 
		 // Strict comparison: on equal times the LOM recorded first stays as the slowest.
		 if (paraMSeconds > longThisMostLameLomTime) {
			 longThisMostLameLomTime = paraMSeconds;
			 objThisMostLameLom = paraLom;
		 }
		 if (paraMSeconds < longThisFastestLomTime) {
			 longThisFastestLomTime = paraMSeconds;
		 }
	 }
	 
	 // Und der Durchschnitt
	 public void setAverageLomTime(long paraMSecondsSum) {
		 // With no LOMs counted the average is set to 0 rather than dividing by zero.
		 if (getLomCount() == 0) {
			 longThisAverageTime = 0;
			 return;
		 }
		 // Integer division truncates, e.g. a sum of 1000 ms over 3 LOMs gives 333 ms.
		 longThisAverageTime = paraMSecondsSum / getLomCount();
	 }

	 // Getter (tricky: wenn noch keine gesetzt wurden, wäre die Favorite übel, also liefern
	 // wir einen Default)
	 public BigDecimal getMostLameLom     ()            { return objThisMostLameLom; } 
	 /**
	  * The sentinel values mean that no time was reported yet; 0 is returned instead so the time
	  * formatting in toStringFinal does not get an extreme value.
	  */
	 public long       getFastestLomTime  ()            { return (longThisFastestLomTime  == Long.MAX_VALUE ? 0 : longThisFastestLomTime ); } 
	 public long       getMostLameLomTime ()            { return (longThisMostLameLomTime == Long.MIN_VALUE ? 0 : longThisMostLameLomTime); }
	 public long       getAverageLomTime  ()            { return longThisAverageTime; } 
	 
	 // +++++++++++++
	 // Logging-Logik
	 // +++++++++++++
	 public boolean logToScreenPermitted   ()            { return (getLomCount() % MOMENTUM_LOMSTEPS  ) == 0; }
	 /**
	  * At count 0 both checks are true, because 0 is a multiple of any step.
	  */
	 public boolean logToLogfilePermitted  ()            { return (getLomCount() % LOGGING_LOMSTEPS   ) == 0; }
	 
	 /**
	  * Builds one line made of the runtime from StopWatch entry 0, the projected LOMs per hour,
	  * the LOM count and the last LOM passed to incLom, which is null before the first call.
	  */
	 public String toStringMomentum() {
		 StringBuffer objThisMomentum = new StringBuffer(""); // nur die reine Info auf den Schirm dumpen
		 
		    objThisMomentum
		    	.append("Runtime ")
		    		.append( StopWatch.getTimeString(0) )
		    	.append(" (" )
		    		.append( Util.getExpectedNumSteps(
		    				StopWatch.getMillis(0)
		    			  , getLomCount()
		    			  , MILLIS_PER_HOUR) )
		    	.append(" LOMs/Stunde):")
		    	.append(" #").append(getLomCount())
		    	.append(" [").append(getLastLom())
		    	.append("]")
		        ; //eol

		    //Ende der Vorbereitung
		    return objThisMomentum.toString();
	 }
	 
	 public void printMomentum(PrintStream paraStream) {
		 // Wraps the stream so that both overloads share one implementation; output reaches the
		 // stream through the flush in the screen branch.
		 printMomentum(new PrintWriter(paraStream));
	 }
	 
	 public void printMomentum(PrintWriter paraWriter) {
		 
		 // Womit will ich denn schreiben?
		 if (paraWriter == null) return;
		 // Does nothing at all unless statistics are switched on in the run parameters.
		 if (getParams().isStatistikActive() == false) return;
		 
		 // Nur loggen, wenn das unbedingt notwendig ist
		 boolean boolLogScreen = logToScreenPermitted();
		 boolean boolLogFile   = logToLogfilePermitted();
		 // Returns before building the string on most calls, since only every 25th count produces
		 // output.
		 if ( (boolLogScreen == false) && (boolLogFile == false) ) return;
		 
		 String objThisMomentum = toStringMomentum();
		 
		 // Nun ausgeben
		 if (boolLogScreen == true) {

			// The leading carriage return moves back to the start of the console line, so each
			// momentum overwrites the previous one, and the two trailing spaces cover characters
			// left over from a longer earlier line.
			paraWriter.print("\r" + objThisMomentum + "  ");
			paraWriter.flush();
		 }

		 // Logfile output needs both the 250-step count and active logging in the parameters.
		 if ( (boolLogFile == true) && (getParams().isLogActive() == true) ) {
		    	// Logsystem!
	    	 getLogManager().logImportant(objThisMomentum);
		 }
	 }
	 
	 // ++++++++
	 // STATISTK
	 // ++++++++
	 
	 // Statistik einer einzelnen Plausi
	 public String getSinglePlausiStat(int plausi) {
		 
		 // Default
		 String objReturnValue = "Unbekannte Zalteto-Plausi \"" + plausi + "\" für Statistik.";
		 
		 // VVVO?
		 if ( (ZaltetoVVVO.PLAUSI_START <= plausi)
			&&(plausi <= ZaltetoVVVO.PLAUSI_ENDE) ) {
			 // The VVVO range is checked first and returns at once, so a number that lies in both
			 // ranges is reported as VVVO.
			 StringBuffer objThisResult = new StringBuffer();
			 // For VVVO the "storniert" column shows the StornoV1 counter; counts of plausis never
			 // incremented show as 0 through getHash.
			 objThisResult.append( "\tStatistik für Plausi ").append(plausi).append(": ")
			 			  .append("berechnet: ").append( getHash(objThisVvvoPlausisCalculated, plausi) )
			 			  .append(", alt: "    ).append( getHash(objThisVvvoPlausisOld       , plausi) )
			 			  .append(", neu: "    ).append( getHash(objThisVvvoPlausisInsert    , plausi) )
			 			  .append(", storniert: ").append( getHash(objThisVvvoPlausisStornoV1  , plausi) )
			 			  ; // eol
			 return objThisResult.toString();
		 }

		 // Vet?
		 if ( (ZaltetoVeterinaere.PLAUSI_START <= plausi)
			&&(plausi <= ZaltetoVeterinaere.PLAUSI_ENDE) ) {
			 StringBuffer objThisResult = new StringBuffer();
			 objThisResult.append( "\tStatistik für Plausi ").append(plausi).append(": ")
			 			  .append("berechnet: ").append( getHash(objThisVetPlausisCalculated, plausi) )
			 			  .append(", alt: "    ).append( getHash(objThisVetPlausisOld       , plausi) )
			 			  .append(", neu: "    ).append( getHash(objThisVetPlausisInsert    , plausi) )
			 			  .append(", storniert: ").append( getHash(objThisVetPlausisStorno    , plausi) )
			 			  ; // eol
			 // Overwrites the default text only for a Vet plausi; a number outside both ranges
			 // keeps the "unknown" message.
			 objReturnValue = objThisResult.toString();
		 }

         // Auswurf
		 return objReturnValue;
	 }
	 
	 public void printSinglePlausiStat(PrintStream paraStream, int plausi) {
		 // Wraps the stream and delegates; the text goes to the log manager, not to the given
		 // stream.
		 printSinglePlausiStat(new PrintWriter(paraStream), plausi);
	 }
	 
	 public void printSinglePlausiStat(PrintWriter paraWriter, int plausi) {
		 
		 // Womit will ich denn schreiben?
		 if (paraWriter == null) return;
		 if (getParams().isStatistikActive() == false) return;
		 
		 // Nur loggen, wenn das unbedingt notwendig ist
		 boolean boolLogFile   = logToLogfilePermitted();
		 // Output only happens on counts that are multiples of LOGGING_LOMSTEPS, the same gate as
		 // logfile momentum.
		 if (boolLogFile == false) return;
		 
		 // Raustragen 
		 String objThisStatistik = getSinglePlausiStat(plausi);
		 
		 // Nun ausgeben
		 if ( (boolLogFile == true) && (getParams().isLogActive() == true) ) {
		    	// Logsystem!
	    	 getLogManager().logImportant(objThisStatistik);
		 }
	 }
	
	 /**
	  * Die namensgebende Methode :-)
	  * 
	  * @param progMode, vom Start bereitgestellt
	  */
	 public String toStringFinal(int progMode) {
		 // Always starts with the LOM total, the bad count and the truncated percentage from
		 // getLomQuotaInPercent.
		 StringBuffer objThisFinalStatistik = new StringBuffer(""); // nur die reine Info auf den Schirm dumpen
		 
		    objThisFinalStatistik
		    	.append("Statistik").append("\n")
		    	.append("---------").append("\n")
		    	.append("LOMs:        ").append(getLomCount()).append(" - davon ")
		    	           .append(getBadLomCount())
		    	 		   .append(" [").append( getLomQuotaInPercent() ).append("]")
		    	 	   	   .append(" fehlerhaft").append("\n");
		    
            // Statistik nach ProgMode
		    switch (progMode) {
		    // Mode 1 reports the four basic VVVO totals.
		    case 1:
		    	objThisFinalStatistik
		       		.append("Vorgänge:    ").append( getAlleVvvoCalculated()  )
		    		.append(" berechnet, ")
		    			.append( getAlleVvvoOld() )
		    			.append(" zuvor gespeichert")
		    		.append("\n")
		    		.append("             ").append( getAlleVvvoInsert()       )
		    			.append(" eingefügt, ")
		    			.append( getAlleVvvoStornoV1()     )
		    			.append(" storniert\n")
		    		;//eof
		    	break;
                
		    // Mode 2 adds the split of storno into real and zombie and the count of records turned
		    // into zombies.
		    case 2:
		    	objThisFinalStatistik
		       		.append("Vorgänge:    ").append( getAlleVvvoCalculated()  )
		    		.append(" berechnet, ")
		    			.append( getAlleVvvoOld() )
		    			.append(" zuvor gespeichert")
		    		.append("\n")
		    		.append("             ").append( getAlleVvvoInsert()       )
		    			.append(" eingefügt, ")
		    			.append( getAlleVvvoStornoV1()     )
		    			.append(" storniert [echt ")
		    			.append( getAlleVvvoStornoEcht()   )
		    			.append("/Zombies ")
		    			.append( getAlleVvvoStornoZombie() )
		    			.append("]")
		    		.append(", ")
		    			.append( getAlleVvvoZombie()       )
		    			.append(" zu Zombies")
		    		.append("\n")
		    		;//eof
		    	break;
		    	
		    // Any other mode leaves out the VVVO block; the Vet block and the times follow in
		    // every mode.
		    default:
		    	// nichts
		    	break;
		    }
		    
		    // für Vet bleibt es beim gleichen Text
		    objThisFinalStatistik
		       		.append("Vet_Vorgs:   ").append( getAlleVetCalculated()  )
		    		.append(" berechnet, ")
		    			.append( getAlleVetOld() )
		    			.append(" zuvor gespeichert")
		    		.append("\n")
		    		.append("             ").append( getAlleVetInsert()       )
		    			.append(" eingefügt, ")
		    			.append( getAlleVetStorno()     )
		    			.append(" storniert\n")
		    		;//eof
		    
		    // Statistik Zeiten
		    objThisFinalStatistik.append("LOM-Zeiten:  ")
		                              	 .append("Durchschnitt: ")
		                              		 .append( Util.getCompactTimeString( getAverageLomTime() ) )
		                              	 .append(" [").append(
		    		                         Util.getExpectedNumSteps(
		    		    		    				StopWatch.getMillis(0)
		    		    		    			  , getLomCount()
		    		    		    			  , MILLIS_PER_HOUR)
		    		                              )
		    		                             .append(" pro Stunde]")
		    		                          .append("\n")
		    		                     .append("             ")
		    		    	                 .append("min: ")
		    		                              .append( Util.getCompactTimeString( getFastestLomTime() ) )
		    		                         .append(", max: ")
		    		                              .append( Util.getCompactTimeString( getMostLameLomTime() ) )
		    		                          .append(" [LOM ").append(getMostLameLom()).append("]")
		    		                          .append("\n")
		                              .append("Gesamtdauer: ")
		                                .append( StopWatch.getTimeString(0) )
		                                .append("\n")
		    		                  ;
		    
		    // Fertig
		    return objThisFinalStatistik.toString();
	 }
	 
	 /**
	  * Writes the same final text twice: once to the log manager and once to the screen dump.
	  */
	 public void printStatistik(int progMode) {

		 // Generic?
		 String objThisFinalStatistik = toStringFinal(progMode);
		 
		 // Log-Level
		 getLogManager().logImportant(objThisFinalStatistik);
		 
		    // Auf den Bildschirm dumpen
		    getScreenDump().println(objThisFinalStatistik);
	 }
	 
	 public String toStringVvvoFull() {
		 
		 // Collects each plausi number that has a counter in at least one of the seven maps, each
		 // number once.
		 ArrayBuffer objThisPlausis = new ArrayBuffer();
		 // a) Alle Plausis zusammentragen
		    HashBuffer[] objThisBuffersToRead = {
		    		  objThisVvvoPlausisCalculated
		    		, objThisVvvoPlausisOld
		    		, objThisVvvoPlausisInsert
		    		, objThisVvvoPlausisZombie
		    		, objThisVvvoPlausisStornoV1
		    		, objThisVvvoPlausisStornoEcht
		    		, objThisVvvoPlausisStornoZombie
		    		}; // eoa
		    
		    // The array order fixes the column order of the table and must match the header text
		    // below: calculated, old, insert, zombie, stornoV1, real storno, zombie storno.
		    for (int i=0; i<objThisBuffersToRead.length; i++) {
		    	ArrayBuffer objThisKeys = objThisBuffersToRead[i].getKeys();
		    	for (int j=0; j<objThisKeys.size(); j++) {
		    		Integer objThisInt = (Integer) objThisKeys.get(j);
		    		// indexOf keeps the list free of duplicates, since the same plausi usually
		    		// occurs in several maps.
		    		if ( objThisPlausis.indexOf(objThisInt) == -1 ) {
		    			objThisPlausis.add(objThisInt); // noch nicht belegt
		    		}
		    	}
		    }
		    
		    // b) Vor dem Dump sortieren
		    objThisPlausis = objThisPlausis.sort(2);

		    // c) Nun ausgeben
		    String strLinie = "-------+-------+-------+-------+-------+-------+-------+-------";
		    // Tab-separated header in two lines per column, matching the seven maps in array
		    // order.
		    String objThisGesamtAusgabe = "\t"
		    							+ "\n"
		    							+ "\tDetaillierte Änderungen des VVVO-Zalteto-Laufs"
		    							+ "\n"
		    							+ "\t---------------------------------------------"
		    							+ "\n"
		    							+ "\tPlausi\tberech\talt\tein   \tzom  \tstor \tdavon\tdavon  "
		    							+ "\n"
		    							+ "\tnummer\tnet   \t   \tgefügt\tbiert\tniert\techt \tZombies"
		    							+ "\n"
		    							+ "\t"
		    							+ strLinie
		    							+ "\n"
		    							;
		    
		    int i = 0;
		    int j = 0;
		    for (i=0; i<objThisPlausis.size(); i++) {
		    	// The cast holds because incHash only ever stores Integer keys.
		    	Integer objThisInt = (Integer) objThisPlausis.get(i);
    			
	    		// Nun Zeile hinschreiben 
	    		objThisGesamtAusgabe += "\t" + objThisInt;

	    		// nun alle klassischen Statistikdaten holen - machen wir hier generisch,
	    		// die Reihenfolge gilt auf jeden Fall
	    		for (j=0; j<objThisBuffersToRead.length; j++) {
	    			// A plausi with no counter in this map prints an empty cell through the ""
	    			// default instead of 0.
	    			objThisGesamtAusgabe += "\t"
	    								  + objThisBuffersToRead[j].get(objThisInt, "");
	    		}

	    		// EOL
	    		objThisGesamtAusgabe += "\n";
		    }
		    
	    	// EOB
	    	objThisGesamtAusgabe += "\t" + strLinie + "\n";
		    
		    // Fertig
		    return objThisGesamtAusgabe;
	 }
	 
	 public void printStatistikVvvoFull() {
		 // The full table goes only to the log, not to the screen.
		 getLogManager().logImportant(toStringVvvoFull());
	 }

	 public String toStringVetFull() {

		 // Same procedure as toStringVvvoFull, with only the four Vet maps and therefore four data
		 // columns.
		 ArrayBuffer objThisPlausis = new ArrayBuffer();
		 // a) Alle Plausis zusammentragen
		    HashBuffer[] objThisBuffersToRead = {
		    		  objThisVetPlausisCalculated
		    		, objThisVetPlausisOld
		    		, objThisVetPlausisInsert
		    		, objThisVetPlausisStorno
		    		}; // eoa
		    
		    for (int i=0; i<objThisBuffersToRead.length; i++) {
		    	ArrayBuffer objThisKeys = objThisBuffersToRead[i].getKeys();
		    	for (int j=0; j<objThisKeys.size(); j++) {
		    		Integer objThisInt = (Integer) objThisKeys.get(j);
		    		if ( objThisPlausis.indexOf(objThisInt) == -1 ) {
		    			objThisPlausis.add(objThisInt); // noch nicht belegt
		    		}
		    	}
		    }
		    
		    // b) Vor dem Dump sortieren
		    objThisPlausis = objThisPlausis.sort(2);

		    // c) Nun ausgeben
		    String strLinie = "-------+-------+-------+-------+-------";
		    // Header columns match the Vet array order: calculated, old, insert, storno.
		    String objThisGesamtAusgabe = "\t"
		    							+ "\n"
		    							+ "\tDetaillierte Änderungen des VeterinärZalteto"
		    							+ "-Laufs"
		    							+ "\n"
		    							+ "\t-------------------------------------------------"
		    							+ "\n"
		    							+ "\tPlausi\tberech\talt\tein   \tstor "
		    							+ "\n"
		    							+ "\tnummer\tnet   \t   \tgefügt\tniert"
		    							+ "\n"
		    							+ "\t"
		    							+ strLinie
		    							+ "\n"
		    							;
		    
		    int i = 0;
		    int j = 0;
		    for (i=0; i<objThisPlausis.size(); i++) {
		    	Integer objThisInt = (Integer) objThisPlausis.get(i);
    			
	    		// Nun Zeile hinschreiben 
	    		objThisGesamtAusgabe += "\t" + objThisInt;

	    		// nun alle klassischen Statistikdaten holen - machen wir hier generisch,
	    		// die Reihenfolge gilt auf jeden Fall
	    		for (j=0; j<objThisBuffersToRead.length; j++) {
	    			// Missing counters print as empty cells, as in the VVVO table.
	    			objThisGesamtAusgabe += "\t"
	    								  + objThisBuffersToRead[j].get(objThisInt, "");
	    		}

	    		// EOL
	    		objThisGesamtAusgabe += "\n";
		    }
		    
	    	// EOB
	    	objThisGesamtAusgabe += "\t" + strLinie + "\n";
		    
		    // Fertig
		    return objThisGesamtAusgabe;
	 }
	 
	 public void printStatistikVetFull() {
		 // Like the VVVO table, this is written to the log only.
		 getLogManager().logImportant(toStringVetFull());
	 }

	 /**
	  * Eben das absolute Finale!
	  * 
	  * @param intThisProgMode
	  * @param longThisTotalStartTS
	  */
	 public void fillAndWriteBatchstatistik(int intThisProgMode, long longThisTotalStartTS) {
		 
			// Fetching params
			String statFilename = getParams().getStatFilename();
			
			// Some info
			if (null == statFilename) {
				// Without a file name in the parameters the run only logs a note and writes no
				// statistics line.
				getLogManager().logImportant("No entry for statistics written: no filename provided.");
				return;
			}
			
			// Vorgänge und Vets
			Batchstatistik dbb = new Batchstatistik();
			
			// Startzeit und Zählung
			dbb.longThisTotalStartTS = longThisTotalStartTS;
			// The Batchstatistik record takes the start timestamp, the LOM count, the program name
			// with the SQL qualifier and the mode, then one value per label.
			dbb.intThisCount = getLomCount();
			
			// Appname
			dbb.setProgramm("Zalteto", getParams().getSqlQualifier(null));
			// Vorgangstyp
			dbb.intThisProgMode = intThisProgMode;
			
			// Nun die quantifizierenden Daten
			dbb.set(getBadLomCount()       , "fehlerhaft");
			// The basic VVVO totals are written in every mode; mode 2 adds three more labels
			// below.
			dbb.set(getAlleVvvoCalculated(), "VVVO_calc");
	    	dbb.set(getAlleVvvoOld()       , "VVVO_exist");
	    	dbb.set(getAlleVvvoInsert()    , "VVVO_insert");
	    	dbb.set(getAlleVvvoStornoV1()  , "VVVO_storno");
	    	switch (intThisProgMode) {
	    	case 1:
	    		// nix
		    	break;
	    	case 2:
	    		// mehr
		    	dbb.set(getAlleVvvoStornoEcht()  , "VVVO_storno_real");
		    	dbb.set(getAlleVvvoStornoZombie(), "VVVO_storno_zombie");
		    	// und noch
		    	dbb.set(getAlleVvvoZombie()      , "VVVO_zombie");
		    	break;
	    	default:
	    		// nix
		    	break;
	    	}

	    	// Und für Vet das gleiche Spiel
	    	dbb.set(getAlleVetCalculated()  , "VET_calc");
	    	// The Vet totals are written in every mode, as in toStringFinal.
	    	dbb.set(getAlleVetOld()       , "VET_exist");
	    	dbb.set(getAlleVetInsert()    , "VET_insert");
	    	dbb.set(getAlleVetStorno(), "VET_storno");
			
			// Here we go!
			String filename = HitHelpers.getReplacedTimeTokens(statFilename, new Date());

			try {
				PrintStream fileStream;
				// The second argument true opens the file for appending, so each run adds a line.
				// If the file cannot be opened, the FileNotFoundException is an IOException and is
				// caught below.
				fileStream = new PrintStream( new FileOutputStream(filename, true) );
				if (fileStream == null) {
					throw new IOException("Statistics file stream failed (to \"" + filename + "\")?!");
				}
				// Kopfzeile nur bei leerer Datei
				dbb.println(fileStream, (new File(filename).length() == 0 ? true : false));
				fileStream.close();
				fileStream= null;
				getLogManager().logImportant("Statistik in \"" + filename + "\" geschrieben.");
			} catch (IOException e) {
				// A failed write is only logged; the run goes on without the statistics line.
				getLogManager().logImportant("Datei \"" + filename + "\": " + e.getMessage());
			}
	 }
	 
	 // ================
	 // Private Funktiönchen
	 // ================
	 
	 private void incHash(HashBuffer paraHash, int plausi)         { incHash(paraHash, plausi, 1);}
	 /**
	  * A plausi seen for the first time is stored as 1; after that, what is added to the stored
	  * count. The only caller passes 1.
	  */
	 private void incHash(HashBuffer paraHash, int plausi, int what) {
		 
		 // Keys are boxed as Integer so that lookups from getHash and the table code find the same
		 // entries.
		 Integer objThisKey = new Integer(plausi);
		 
		 // Den vorhandenen Wert lesen
		 Object objThisValue = paraHash.get(objThisKey);
		 
		 // Prüfen
		 if ( paraHash.isNotFound(objThisValue) ) {
			 paraHash.put(objThisKey, new Integer(1) );
		 } else {
			 paraHash.put(objThisKey, new Integer(( (Integer)objThisValue).intValue() + what ));
		 }
	 }
	 
	 /**
	  * Sums the values of all keys; relies on every value being an Integer, as incHash stores
	  * them.
	  */
	 private int sumHash(HashBuffer paraHash) {
		 
		 // Schlüssel eines HashBuffers holen und sie dann durchrollen lassen
		 ArrayBuffer objThisKeys = paraHash.getKeys();

		 // Wir bauen hier ein int statt Integer
		 int intThisSum = 0;

		 // Schleife
		 for (int i=0; i<objThisKeys.size(); i++) {
			 // Wert sind Integer: Erst casten
			 intThisSum += ( (Integer) paraHash.get(objThisKeys.get(i)) ).intValue();
		 }
		 
		 // Wert liefern
		 return intThisSum;
	 }
	 
	 private int getHash(HashBuffer paraHash, int plausi) {
		 
		 // Holen
		 Object objHelp = paraHash.get( new Integer(plausi) );
		 
		 // prüfen
		 if (paraHash.isNotFound(objHelp)) {
			 // A plausi that was never counted reports 0 instead of the buffer's not-found marker.
			 return 0;
		 } else {
			 return ( (Integer) objHelp ).intValue();
		 }
	 }
	 
}
