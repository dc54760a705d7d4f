package zalteto.core.vorgaenge;

import OblaLor.HitPlausi;

import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.HashBuffer;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Diese Klasse enthält eine Verwaltung der
 * Meldefristen für Veterinäre Vorgänge.
 * Aus den Meldefristen ergibt sich ggf. ein
 * spezielles Datum, bis zu welchem keine
 * Folgemeldungen vorganggen dürfen.
 */
public class MeldefristVeterinaere extends ClientStatic {
	
	/**
	 * Konstanten für Meldefrist-Art
	 */
	public static final int FRIST_KALENDERTAGE = 0;
	public static final int FRIST_ARBEITSTAGE = 1;
	
	/**
	 * The bounds stand in for a missing BNR range start or end. 15 nines cover every BNR of up to
	 * 15 digits.
	 */
	private BigDecimal SMALLEST_BNR = new BigDecimal(0);
	private BigDecimal LARGEST_BNR = new BigDecimal(999999999999999L);
	
	/**
	 * Buffer der Meldefristen
	 * (Typ: HashBuffer, Index: Integer, Plausi-Einträge)
	 */
	private HashBuffer objThisMeldefristen = null;
	
	/**
	 * Ende-Datum, von dem ausgehend die Meldefrist ermittelt werden soll.
	 */
	private Timestamp objThisEndTS = null;
	
	
	/**
	 * Konstruktor der Klasse.
	 * Bereitet Objekt vor, zunächst noch ohne Endezeitpunkt
	 * @param objClientData ClientData
	 */
	public MeldefristVeterinaere(ClientData objClientData) {
		super(objClientData, false);
		
		// Ermittle Meldefristen
		initMeldefristen();
		
		getLogManager().logAlways("MeldefristVeterinäre angelegt, " + this.objThisMeldefristen.size() + " Einträge.");
	}


	/**
	 * Ende-Datum, von dem ausgehend die Meldefrist ermittelt werden soll, setzen
	 * @param objEndTS Timestamp
	 */
	public void setEndTimestamp(Timestamp objEndTS) {
		this.objThisEndTS = objEndTS;
	}
	/**
	 * Hole Default-Meldefrist für eine Plausi-Nr als Anzahl der Tage.
	 * @param nPlausiNr VORGANG_... (PLAUSI_...), Meldefrist held for
	 * @return int Anzahl Tage/0
	 */
	public int getDefaultMeldefrist(int nPlausiNr) {
		// Hole Element für nPlausiNr
		Integer i = new Integer(nPlausiNr);
		Object objPlausi = this.objThisMeldefristen.get(i);
		if (this.objThisMeldefristen.isNotFound(objPlausi)) {
			// Returns 0 both for an unknown Plausi and for a Plausi without a range-free entry.
			// Because working-day entries always carry a BNR range, they never yield a default, so
			// for example 5960 gives 0.
			return 0;
		} else {
			Data data = ((Plausi)objPlausi).getDefaultMeldefrist();
			if (data == null) {
				return 0;
			} else {
				return data.intFrist;
			}
		}
	}
	/**
	 * Hole Meldefrist für eine bestimmte BNR und Plausi-Nr als Datum.
	 * Parameter sind BNR und Plausi-Nr.
	 * Wenn kein Ende-Datum gesetzt ist oder die Plausi-Nr nicht existiert, so wird null geliefert.
	 * Wenn zur BNR kein Meldefrist-Eintrag besteht, so wird der Default-Eintrag gesucht.
	 * @param bnr Betriebs-Lfd-Nr (Wirkungsstelle)
	 * @param nPlausiNr VORGANG_... (PLAUSI_...), Meldefrist held for
	 * @return Date Datum der Meldefrist-Gültigkeit oder null
	 */
	public Date getMeldefristDate(BigDecimal bnr, int nPlausiNr) {
		Date objRes = null;
		
		// Hole Element für nPlausiNr
		if (this.objThisEndTS == null) {
			// Without an end date there is no reference point for counting backwards.
			return null;
		}
		Integer i = new Integer(nPlausiNr);
		Object objPlausi = this.objThisMeldefristen.get(i);
		if (this.objThisMeldefristen.isNotFound(objPlausi)) {
			return null;
		} else {
            Plausi plausi = (Plausi) objPlausi;
            
            // Ermittle konkreten Eintrag
            Data data = null;
            // A null BNR selects the range-free default entry. A BNR that no range covers gives
            // null.
            if ((data = plausi.getMeldefrist(bnr)) != null) {
                // Erzeuge Datum (ohne Uhrzeit)
                Date objJetzt = Util.getDateFromTS(this.objThisEndTS);
                getLogManager().logInfo("Meldefrist: Plausi " + HitPlausi.sintGetPlausiNrForConst(nPlausiNr)
                        + "/BNR=" + bnr + ": " + data);

                // Berechne Datum
                switch (data.intArt) {
                    case FRIST_KALENDERTAGE :
                        // Counts backwards from the end date. With an end date of the 10th and 7
                        // calendar days, the result is the 3rd. A period of 0 returns the end date
                        // itself.
                        objRes =
                            Util.addKalendertage(
                                objJetzt,
                                -data.intFrist);
                        break;
                    case FRIST_ARBEITSTAGE :
                        // Working days are counted per BNR, which is why working-day entries need
                        // a BNR range.
                        objRes =
                            Util.addArbeitstage(
                                objJetzt,
                                -data.intFrist,
                                bnr);
                        break;
                }
            }
		}
		
		// Stays null when no entry matches or when intArt is neither of the two known kinds.
		return objRes;
	}


	/**
	 * Hinzufügen einer Meldfrist.
	 * @param nPlausiNr VORGANG_... (PLAUSI_...), Meldefrist held for
	 * @param nDauer Länge der Meldefrist
	 * @param nArt Meldefrist-Art: Kalendertage oder Arbeitstage?
	 */
	public void addMeldefrist(int nPlausiNr, int nDauer, int nArt) {
		addMeldefrist(nPlausiNr, nDauer, nArt, null, null);
	}
	/**
	 * Hinzufügen einer Meldfrist.
	 * @param nPlausiNr VORGANG_... (PLAUSI_...), Meldefrist held for
	 * @param nDauer Länge der Meldefrist
	 * @param nArt Meldefrist-Art: Kalendertage oder Arbeitstage?
	 * @param bnrStart BNR-Startbereich: erster Wert für den die Meldefrist gilt
	 * @param bnrEnd BNR-Endbereich: letzter Wert für den die Meldefrist gilt
	 */
	public void addMeldefrist(int nPlausiNr, int nDauer,
			int nArt, BigDecimal bnrStart, BigDecimal bnrEnd) {
		// Hole Element für nPlausiNr
		Integer i = new Integer(nPlausiNr);
		Object objRes = this.objThisMeldefristen.get(i);
		// The first call for a Plausi creates its container. Later calls with another BNR range
		// only add a further entry to it.
		if (this.objThisMeldefristen.isNotFound(objRes)) {
			Plausi plausi = new Plausi(nPlausiNr, nDauer, nArt, bnrStart, bnrEnd);
			this.objThisMeldefristen.put(i, plausi);
		} else {
            // Füge bei bestehender Meldefrist nur zusätzliche Strecke an
            ((Plausi)objRes).add(nPlausiNr, nDauer, nArt, bnrStart, bnrEnd);
		}
	}

	
// ***********************************************************************************
	
	/**
	 * Fülle Meldefristen-Tabelle.
	 * Beinhaltet hard-codierte Meldefristen-Daten.
	 */
	private void initMeldefristen() {
		
		// anlegen
		this.objThisMeldefristen = new HashBuffer();
		
		// Plausi-Konstante, Frist, Art (bei Arbeitstagen mit BNR-Bereich)
        addMeldefrist(5944, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5945, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5946, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5947, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5948, 7, FRIST_KALENDERTAGE);
        addMeldefrist(5949, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5951, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5952, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5953, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5954, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5955, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5956, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5957, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5958, 28, FRIST_KALENDERTAGE);
        addMeldefrist(5959, 2, FRIST_KALENDERTAGE);
        // Working-day periods must come with a range, otherwise Data throws. Here the range covers
        // every BNR.
        addMeldefrist(5960, 2, FRIST_ARBEITSTAGE, SMALLEST_BNR, LARGEST_BNR);
        addMeldefrist(5961, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5962, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5963, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5964, 14, FRIST_KALENDERTAGE);
        addMeldefrist(5965, 28, FRIST_KALENDERTAGE);
        addMeldefrist(5966, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5967, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5968, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5969, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5970, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5971, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5972, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5973, 28, FRIST_KALENDERTAGE);
        addMeldefrist(5974, 2, FRIST_KALENDERTAGE);
        addMeldefrist(5975, 2, FRIST_ARBEITSTAGE, SMALLEST_BNR, LARGEST_BNR);
        addMeldefrist(5976, 2, FRIST_ARBEITSTAGE, SMALLEST_BNR, LARGEST_BNR);
        addMeldefrist(5977, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5978, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5980, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5979, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5981, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5983, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5982, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5984, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5985, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5986, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5987, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5988, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5989, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5990, 10, FRIST_KALENDERTAGE);
        addMeldefrist(5991, 10, FRIST_KALENDERTAGE);
        addMeldefrist(5992, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5993, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5994, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5995, 10, FRIST_KALENDERTAGE);
        addMeldefrist(5996, 10, FRIST_KALENDERTAGE);
        addMeldefrist(5997, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5998, 0, FRIST_KALENDERTAGE);
        addMeldefrist(5999, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6000, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6001, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6002, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6003, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6004, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6005, 2, FRIST_ARBEITSTAGE, SMALLEST_BNR, LARGEST_BNR);
        addMeldefrist(6006, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6007, 2, FRIST_ARBEITSTAGE, SMALLEST_BNR, LARGEST_BNR);
        addMeldefrist(6008, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6009, 2, FRIST_ARBEITSTAGE, SMALLEST_BNR, LARGEST_BNR);
        addMeldefrist(6010, 28, FRIST_KALENDERTAGE);
        addMeldefrist(6011, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6012, 28, FRIST_KALENDERTAGE);
        addMeldefrist(6013, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6014, 28, FRIST_KALENDERTAGE);
        addMeldefrist(6015, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6016, 28, FRIST_KALENDERTAGE);
        addMeldefrist(6017, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6018, 28, FRIST_KALENDERTAGE);
        addMeldefrist(6019, 2, FRIST_KALENDERTAGE);
        addMeldefrist(6020, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6021, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6022, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6023, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6024, 7, FRIST_KALENDERTAGE);
        addMeldefrist(6025, 7, FRIST_KALENDERTAGE);
        addMeldefrist(6026, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6027, 0, FRIST_KALENDERTAGE);
        addMeldefrist(6028, 7, FRIST_KALENDERTAGE);
        addMeldefrist(6029, 7, FRIST_KALENDERTAGE);

	}

	
	/**
	 * Hole alle Meldefristen als String-Darstellung.
	 * @return String Dump der Meldefristen
	 */
	public String dumpMeldefristen() {
		return this.toString();
	}

	/**
	 * String-Darstellung aller Meldefristen, nach Plausi sortiert.
	 * @return String
	 */
	public String toString() {
		// Returns null only when the table was never built. After the constructor has run this
		// cannot happen.
		if (this.objThisMeldefristen == null)
			return null;
		
		// Sortiere Keys
		ArrayBuffer a = this.objThisMeldefristen.getKeys();
		a = a.sort(2);
		
		String out = "Meldefristen:\n";
		Object o;
		for (int i = 0; i < a.size(); i++) {
			o = a.get(i);

            Integer ii = (Integer)o;
			out += "Plausi " + HitPlausi.sintGetPlausiNrForConst(ii.intValue()) + ":\n";
			out += this.objThisMeldefristen.get(ii).toString();
		}
		
		return out;
    }
	
	
// *******************************************************
// ************* Hilfsklassen ****************************
// *******************************************************

    /**
     * Ein Objekt, welches alle Meldefristen zu einer Plausi enthält.
     * Darin werden die Meldefrist-Daten gehalten.
     */
    class Plausi {
        /** Liste mit Meldefrist-Daten. */
        public ArrayBuffer objDatas = new ArrayBuffer();

        /* ===============================
         * Methoden
         * =============================== */
        public Plausi(int nPlausiNr, int nDauer, int nArt, BigDecimal bnrStart, BigDecimal bnrEnd) {
            this.add(nPlausiNr, nDauer, nArt, bnrStart, bnrEnd);
        }
        
        public void add(int nPlausiNr, int nDauer, int nArt, BigDecimal bnrStart, BigDecimal bnrEnd) {
            Data data = new Data(nPlausiNr, nDauer, nArt, bnrStart, bnrEnd);
            
            // Hinzufügen nur, wenn noch nicht vorhanden
            if (!this.objDatas.contains(data)) {
                this.objDatas.add(data);
            }
        }
        
        public Data getDefaultMeldefrist() {
            for (int i = 0; i < this.objDatas.size(); i++) {
                Data data = (Data)this.objDatas.get(i);
                // Only an entry without any range counts as the default. An entry whose range is 0
                // to LARGEST_BNR does not.
                if (data.objBnrStart == null && data.objBnrEnd == null) {
                    return data;
                }
            }
            
            return null;
        }
        
        public Data getMeldefrist(BigDecimal bnr) {
            
            // Falls kein Parameter: Default-Fall raussuchen
            if (bnr == null) {
                return getDefaultMeldefrist();
            }
            
            Data dataspeciclast = null;
            // The start values are the widest possible range, so any matching entry is at least as
            // specific as they are.
            BigDecimal specificStart = MeldefristVeterinaere.this.SMALLEST_BNR;
            BigDecimal specificEnd = MeldefristVeterinaere.this.LARGEST_BNR;
            
            // Iteriere,
            for (int i = 0; i < this.objDatas.size(); i++) {
                Data data = (Data)this.objDatas.get(i);

                BigDecimal fromBnr = data.objBnrStart == null
                    ? MeldefristVeterinaere.this.SMALLEST_BNR
                    : data.objBnrStart;
                BigDecimal toBnr = data.objBnrEnd == null
                    ? MeldefristVeterinaere.this.LARGEST_BNR
                    : data.objBnrEnd;
                
                // Prüfe bnr auf Bereich
                if (fromBnr.compareTo(bnr) <= 0
				   && toBnr.compareTo(bnr) >= 0) {
					/* Der Bereich, in dem bnr liegen darf,
					 * trifft zu. Jetzt muss noch der spezifischste
					 * Eintrag genommen werden!
					 */
					if( dataspeciclast == null ){
						// Spezifischster Eintrag ist dieser.
						dataspeciclast = data;
					}
					
					/* Unabhängig von obiger Tatsache:
					 * Grenzen neu setzen, da aktueller Grenzen breiter.
					 */
					if( specificStart.compareTo(fromBnr)<0
						|| specificEnd.compareTo(toBnr)>0 ){
						// Dieser Bereich ist spezifischer!
						dataspeciclast = data;
						specificStart = fromBnr;
						specificEnd = toBnr;
					}                    
                }                    
            }
            
            return dataspeciclast;
        }
        
        public String toString() {
            String out = "";
            for (int i = 0; i < this.objDatas.size(); i++) {
                out += "\t" + this.objDatas.get(i).toString() + "\n";
            }
            return out;
        }
    } // class
    
	/**
	 * Ein Objekt hält ein Set an PlausiNr, Frist, Art, BnrStart, BnrEnd,
	 * so dass ermittelt werden kann, ob BNR in Bereich fällt
	 * und daher andere Meldefrist-Angaben notwendig sind.
	 */
	class Data {
		public int intPlausiId;
		public int intFrist;
		public int intArt;
		public BigDecimal objBnrStart;
		public BigDecimal objBnrEnd;
		
		public Data(int nPlausiNr, int nDauer, int nArt) {
			this(nPlausiNr, nDauer, nArt, null, null);
		}
		public Data(int nPlausiNr, int nDauer,
				int nArt, BigDecimal bnrStart, BigDecimal bnrEnd) {
			
			this.intPlausiId = nPlausiNr;
			this.intFrist = nDauer;
			this.intArt = nArt;
			this.objBnrStart = bnrStart;
			this.objBnrEnd = bnrEnd;
			
			// bei Arbeitstagen muss BNR-Bereich angegeben sein
			if (this.intArt == FRIST_ARBEITSTAGE
					&& (this.objBnrStart == null || this.objBnrStart == null)) {
				throw new IllegalArgumentException("Für Arbeitstage-Meldefristen ist ein BNR-Bereich notwendig.");
			}
		}
		
		public boolean equals(Object o) {
			if (!(o instanceof Data)) {
				return false;
			}
			
			Data dat = (Data)o;
			// Equality ignores intFrist and intArt, so contains() in Plausi.add sees entries as
			// equal whenever the Plausi and the range match.
			return (dat.intPlausiId == this.intPlausiId)
				&& (dat.objBnrStart == null
						? null==this.objBnrStart
						: dat.objBnrStart.equals(this.objBnrStart))
				&& (dat.objBnrEnd == null
						? null==this.objBnrEnd
						: dat.objBnrEnd.equals(this.objBnrEnd));
		}
		
		public String toString() {
			String art = "???";
			switch (this.intArt) {
				case (MeldefristVeterinaere.FRIST_KALENDERTAGE):
					art = "Kalendertage";
					break;
				case (MeldefristVeterinaere.FRIST_ARBEITSTAGE):
					art = "Arbeitstage";
					break;
			}
			
			String bereich = "";
			// The range is shown only when both bounds are set. A default entry is shown without a
			// range.
			if (this.objBnrStart != null && this.objBnrEnd != null) {
				bereich = " für " + this.objBnrStart + " - " + this.objBnrEnd;
			}
			
			return "Frist: " + this.intFrist + " " + art + bereich;
		}
	}
	
}
