package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitPlausi;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Tierdaten;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.StopWatch;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Diese Klasse führt die Verarbeitung von einzelnen LOMs durch,
 * also auch die Ruefen der ZaltetoVVVOs.
 */
public class LomProcessor
	extends ClientStatic {

    /** Zalteto-Version im Lauf */
    private int intThisZaltetoVersion;

    /** StartTimestamp Zalteto */
    private Timestamp objThisZaltetoStartTS = null;

    /**
     * StartZeit des Programms
     * (System.currentTimeMillis).
     */
    private long longProgramStartTS;
    
	/**
	 * Der Algorithmus-Core berechnet Zalteto-VVVOs,
	 * hat also eine Referenz auf ein Zalteto-VVVO.
	 */
	private ZaltetoVVVO objThisVVVO = null;
    /**
     * Der Algorithmus-Core berechnet Zalteto-Veterinaere,
     * hat also eine Referenz auf ein Zalteto-Veterinaere.
     */
    private ZaltetoVeterinaere objThisVet = null;
    
    /**
	 * Flag, ob gerade Pushback-LOMs verarbeitet werden. Dient dem Schutz
	 * gegen rekursive Mehrfach-Verarbeitung.
	 */
	private boolean boolThisPushbackProcessing;
	/**
	 * Buffer der nachzurechnenden LOMs.
	 */
	private ArrayBuffer objThisPushbackLoms;

    
    /**
     * Konstruktor.
     * Mit den Parametern werden die benötigten Klassen und Variablen gefüllt.
     * @param objClientData Client-Daten
     * @throws ZaltetoException bei allen Problemen.
     */
    public LomProcessor(ClientData objClientData)
        throws ZaltetoException {
        // Must run first because everything below uses the client data (log, parameters,
        // database).
        super(objClientData);
        
        // prüfen, ob OblaLor stimmt.
        // Sollte hier nicht festgestellt werden, würden die
        // Meldefristen-Konstanten die Meldefristen nicht korrekt
        // angeben!
        try {
            // Checks that the OblaLor constants map to the expected Plausi numbers. If the
            // mapping differs, the hard-coded constants in MeldefristVeterinaere would point to
            // the wrong Plausi, so startup is aborted.
            if (HitPlausi.sintGetPlausiNrForConst(5797) != 9000) throw new Exception();
            if (HitPlausi.sintGetPlausiNrForConst(5951) != 9601) throw new Exception();
            if (HitPlausi.sintGetPlausiNrForConst(17191) != 32767) throw new Exception();

        } catch (Exception e) {
            // Any exception, including one thrown by HitPlausi itself, is reported as a version
            // mismatch.
            throw new ZaltetoException(
                "OblaLor-Version stimmt nicht! Plausi-Konstanten wären falsch!",
                4);
        }
        
        this.createDatabase(); // Datenbank anlegen bzw. verbinden
        // The start timestamp has to be set before the two applications are built, because they
        // receive it in their constructors.
        reinit();

        // Verbinden mit Applikationen
        this.objThisVVVO = new ZaltetoVVVO(getClientData(), this.objThisZaltetoStartTS);
        this.objThisVet = new ZaltetoVeterinaere(getClientData(), this.objThisZaltetoStartTS);

        // Pushback-Loms initialisieren
		this.boolThisPushbackProcessing = false;
		// Created before forPushbackLoms, so the veterinary part can add pushback LOMs right away.
		this.objThisPushbackLoms = new ArrayBuffer();
		// Referenz an Vet zum Nachmelden von LOMs
		this.objThisVet.forPushbackLoms(this);

        // Nur Zalteto-Versionen 1 und 2 werden unterstützt.
        this.intThisZaltetoVersion = getParams().getZaltetoVersion();
        // Only versions 1 and 2 pass. Any other value aborts the constructor, even though the
        // database and the applications have already been created.
        switch (this.intThisZaltetoVersion) {
            case 1 :
            case 2 :
                getLogManager().logImportant("LomProcessor arbeitet mit Zalteto v" + this.intThisZaltetoVersion + ".");
                getDatabase().setProfiling(getParams().hasToProfileDatabase());
                
                // Output für ApplikationsFlags
                if (!getParams().hasToProcessVorgaenge()) {
                    getLogManager().logAndPrint(6, "Es wird KEIN ZaltetoVVVO gerechnet!!!");
                }
                if (!getParams().hasToProcessVetVorgs()) {
                    getLogManager().logAndPrint(6, "Es wird KEIN ZaltetoVeterinäre gerechnet!!!");
                }
                
                // Timing starten
                StopWatch.start();

                // Log schreiben
                getLogManager().flush();

                break;
            default :
                throw new ZaltetoException(
                    "Zalteto-Version " + this.intThisZaltetoVersion + " unbekannt!",
                    4);
        }
    }

    /**
     * Startzeitpunkt neu holen und Applikationen zurücksetzen.
     * @throws ZaltetoException
     */
    public void reinit()
        throws ZaltetoException {
        // Zeitinformation updaten
        this.objThisZaltetoStartTS = Util.getStartTimestamp(getDatabase());

        getLogManager().logImportant(
            "Zalteto-Start: " + this.objThisZaltetoStartTS);

        // Programm-Startzeit nun auf jeden Fall setzen
        this.longProgramStartTS = System.currentTimeMillis();

        // ZalteToVVVO resetten
        if( this.objThisVVVO != null ){
        	// Null checks are needed because the constructor calls reinit() before the
        	// applications exist.
        	this.objThisVVVO.reinit(this.objThisZaltetoStartTS);
        }
        
        // ZaltetoVeterinaere resetten
        if( this.objThisVet != null ){
        	this.objThisVet.reinit(this.objThisZaltetoStartTS);
        }
    }
    
    
     /**
     * Aufräumen und alle Statistiken ausgeben.
     */
    public void cleanup()
        throws ZaltetoException {

		// AposiVVVO aufräumen
		if( this.objThisVVVO != null ){
			// The applications are cleaned up before the database connection is closed.
			this.objThisVVVO.cleanup();
		}
        
        // ZaltetoVeterinaere aufräumen
        if( this.objThisVet != null ){
        	this.objThisVet.cleanup();
        }
        
        // Verbindungen trennen
        if( getDatabase() != null ){
        	getDatabase().cleanup();
        }
        
        // Statistiken zeigen, so diese nicht abgeschaltet wurden.
		if (getParams().hasToProcessVorgaenge()) {
			getStatistik().printStatistikVvvoFull();
		}
        if (getParams().hasToProcessVetVorgs()) {
        	getStatistik().printStatistikVetFull();
        }
        
        // Gesamtstatistik mit Laufzeit auf Konsole ausgeben.
        String strStatOutput = getStatistik().toStringFinal(this.intThisZaltetoVersion);
        getScreenDump().println("\n" + strStatOutput + "\n");
        getLogManager().logImportant(strStatOutput);

        // Verbleibende Meldungen übertragen
        getLogManager().flush();

        // update Laufzeit in DB
        getStatistik().fillAndWriteBatchstatistik(
            this.intThisZaltetoVersion,
        	this.longProgramStartTS);
            
        // Objekte freigeben
		getTierbetrFailedLog().cleanup();
		getVorgangLog().cleanup();		
        getVetVorgLog().cleanup();
    }


    /**
     * Fasse Aktionen per LOM zusammen.
     * Lade die Grunddaten einer LOM und rufe anschließend die
     * zugehörigen ZaltetoVorgänge für die LOM auf.
     * Achtung: Diese Methode erwartet LOM-Formate als BigDecimal.
     * @param lom Tier-LOM
     */
    public void process(BigDecimal lom)
        throws ZaltetoException {
    	// Delegates with null, so the LOM's animal data is loaded inside the two-argument method.
    	process(lom, null);
    }

    /**
     * Verarbeitung.
     * @param lom Tier-LOM
     * @param objTiermeldungen wenn die Tierdaten schon geladen sind, dann hier reinstopfen
     * @throws ZaltetoException
     */
    public void process(BigDecimal lom, Tierdaten objTiermeldungen)
        throws ZaltetoException {

        // LOM muss eine Rinder-LOM sein
        if (!Util.isRindLom(lom)) {
            getLogManager().logWarning(
                "LOM " + lom
                    + " wird nicht geprüft, da keine Rinder-LOM!");
            // Non-cattle LOMs return before anything is counted or timed, so they do not appear in
            // any statistic.
            return;
        }

        // Nun mit Timing.
        Timestamp lsv = null;
        long startZeitLom = StopWatch.now();
        getStatistik().incLom(lom);
        
		// DB-Statistik für einen LOM zurücksetzen
        getDatabase().resetStat();
        
        // Meldungen holen
        getLogManager().logInfo("--------------------------------------------------");
		if( objTiermeldungen == null ){
			// lsv is passed as null here.
			objTiermeldungen = new Tierdaten(lom,getClientData(), lsv);
			objTiermeldungen.getTiermeldungen();
            getLogManager().logInfo(objTiermeldungen.getAnzahlTiermeldungen() + " Tiermeldungen geholt für LOM " + lom);
		}

		int intAnzahlTiermeldungen = objTiermeldungen.getAnzahlTiermeldungen();
		// The dummy-LOM branch returns early. It skips the LOM banner, the timing statistics and
		// the pushback processing.
		if (Util.isDummyLom(lom)) {
			getLogManager().logInfo(
				"LomProcessor: Dummy-LOM " + lom + " wird verarbeitet.");
            // Dummy-LOMs werden nur dann für VVVO gerechnet,
            // wenn sie keine Tiermeldungen haben.
            if (getParams().hasToProcessVorgaenge()) {
                // A dummy LOM is processed for VVVO only when it has no animal reports at all,
                // that is when the count is 0.
                if (intAnzahlTiermeldungen < 1)
                    this.objThisVVVO.process(objTiermeldungen);
                else
					getLogManager().logImportant("Tier mit Dummy-LOM " + lom + " hat " + intAnzahlTiermeldungen + " Meldungen, wird daher NICHT für VVVO gerechnet!!!");
            }
			if (getParams().hasToProcessVetVorgs()) {
				this.objThisVet.process(objTiermeldungen);
			} else {
				getLogManager().logImportant("KEIN LomEx-Check für " + lom + " gerechnet, da ZaltetoVeterinäre deaktiviert!!!");
			}
            // Dummy LOMs end here, so pushback LOMs that were added during this call wait until
            // the next regular LOM.
            return;
        }

		// vorn auf 15 auffüllen
		String strLomOut = lom.toString();
		// Left-pads to a width of 15 characters: "12345" becomes 10 spaces followed by "12345". A
		// string that is already 15 characters or longer stays as it is.
		if( strLomOut != null && strLomOut.length() < 15 ){
			strLomOut = "               " + strLomOut;
			strLomOut = strLomOut.substring(strLomOut.length()-15);
		}
        getLogManager().logAlways("=====" + "{ LOM " + strLomOut + " }=====");


        /* VVVO-Aktionen rechnen, abhängig von Konfiguration
         */
        if (getParams().hasToProcessVorgaenge()) {
            this.objThisVVVO.process(objTiermeldungen);
        } else {
			getLogManager().logImportant("KEIN ZaltetoVVVO für " + lom + " gerechnet!!!");
        }
        
        /* Veterinär-Aktionen rechnen,
         * abhängig von Konfiguration
         */
        if (getParams().hasToProcessVetVorgs()) {
			this.objThisVet.process(objTiermeldungen);
        } else {
			getLogManager().logImportant("KEIN ZaltetoVeterinäre für " + lom + " gerechnet!!!");
        }

        // Jetzt auch gleich mit DB-Statistik
        getLogManager().logImportant("LOM-DB-Statistik " + lom + ": " + getDatabase().getStat());

		// LOM-Zeit nun nehmen und an Statistik binden.
        long laufzeitLom = StopWatch.now() - startZeitLom;

        // LOM-Laufzeit o. DB-Statistik setzen
		getStatistik().setLomTime(laufzeitLom, lom);
        getStatistik().setAverageLomTime(StopWatch.getMillis(0));

		// Momentum ausgeben.
		getStatistik().printMomentum(getScreenDump().getWriter());

		// Pushback-LOMs abarbeiten
		processPushback();
    }
    
	/**
	 * Hole Statistik-Text der Datenbank fuer aktuelle/letzte LOM.
	 * @return String Text.
	 */
	public String getStatLatestLom(){
		return getDatabase().getStat();		
	}


    /**
	 * Versuche nochmals, die Pushback-LOMs durchzurechnen.
	 */
	private void processPushback() throws ZaltetoException {
		// Schutz gegen Doppel-Aufruf
		if (this.boolThisPushbackProcessing)
			return;
		
		// Nichts zu tun
		if (this.objThisPushbackLoms.size() == 0)
			return;
			
		// Ausführen der Pushback-LOMs
		this.boolThisPushbackProcessing = true;
		BigDecimal lom;
		int i = 0;
		// The size is re-read on every pass, so LOMs that are added while a pushback LOM is being
		// processed are also processed in this same loop.
		while (i < this.objThisPushbackLoms.size()) {
			// The index only moves forward and the buffer is not cleared until the end, so each
			// buffered LOM is processed once per run. addPushbackLOM rejects duplicates, so a LOM
			// that is already buffered cannot be added again and the loop ends.
			lom = (BigDecimal)this.objThisPushbackLoms.get(i++);
			
			getLogManager().logImportant("Berechne Pushback LOM " + lom);
			
			// This process() call ends by calling processPushback() again. The flag set above
			// makes that nested call return at once, so no recursion happens.
			process(lom);
		}
		
		// Ergebnis loggen
		getLogManager().logImportant(
			"Pushback LOM beendet (" + this.objThisPushbackLoms.size() + " Tier" + (this.objThisPushbackLoms.size()==1?"":"e") + " gerechnet)");

		// Buffer leeren
		this.objThisPushbackLoms.clear();
		// The buffer is cleared first and then the flag is reset. A LOM added after this point
		// will only be processed after the next normal process() call.
		this.boolThisPushbackProcessing = false;
	}


    /**
	 * Eine LOM in den Buffer der Pushback-LOMs hinzufügen.
	 * @param lom LOM, die verarbeitet werden soll.
	 */
	public void addPushbackLOM(BigDecimal lom) {
		// Null and LOM 0 are never buffered, and neither is a LOM that is already in the buffer.
		// This keeps the pushback loop finite.
		if (lom == null)
			return;
        if (HitConsts.scobjDec0.equals(lom)) // LOM 0 wird ignoriert
            return;
		if (this.objThisPushbackLoms.contains(lom))
			return;
		
		this.objThisPushbackLoms.add(lom);
	}


    /**
     * Hole Zalteto-Startzeitpunkt.
     * @return Timestamp Apostistart
     */
    public Timestamp getStartTimestamp() {
        // Returns the value set by the most recent reinit().
        return this.objThisZaltetoStartTS;
    }


    /**
     * Lade die Grunddaten einer LOM und sortiere diese in den
     * Lebenslauf.
     * Gibt eine Liste von Meldungen zurück.
     * @param lom BigDecimal
     * @return ArrayBuffer sortierter Lebenslauf, Vektor aus Tiermeldungsobjekten
     */
    public ArrayBuffer getLebenslaufSortiert(BigDecimal lom)
        throws ZaltetoException {

        // Tierdaten-Objekt zur LOM erzeugen
        Tierdaten objTiermeldungen =
            new Tierdaten(lom, getClientData(), null);

        // Tiermeldungen sortieren lassen
        return new Lebenslaufsortierung().getSortiert(objTiermeldungen.getTiermeldungen());
    }


}
