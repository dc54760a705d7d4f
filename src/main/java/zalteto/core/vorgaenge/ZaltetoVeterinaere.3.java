package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitHelpers;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Ersterfassung;
import zalteto.core.meldungen.Geburt;
import zalteto.core.meldungen.Schlachtimport;
import zalteto.core.meldungen.Schlachtung;
import zalteto.core.meldungen.SperrVet;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.meldungen.Tod;
import zalteto.core.util.ArrayBuffer;
import java.sql.Date;
import java.sql.Timestamp;

public class ZaltetoVeterinaere extends ClientStatic {
	
	// from this date on, a missing BSE test below 30 months is only reported in special cases
	private static final java.sql.Date EURECHT_UEBER30MON_DATE = HitConsts.scobjData27062006;
	
	// end of the old BSE regulation
	private static final java.sql.Date BSE_2008_908_EG_48MON_DATE = HitConsts.scobjData01012009;
	
	private static final java.sql.Date BVDTEST_TSN_SPERR_VET_START_DATE = HitConsts.scobjData01012012;
	
	protected boolean processBSETEST_fehltVor2009(TiermeldungMitStammdaten stammdaten, Tiermeldung tm, ZaltetoVetDaten daten) throws ZaltetoException {
		getLogManager().logInfo("BSETEST(ALT): Prüfe Ende="+tm.getDate()+", ob vor "+BSE_2008_908_EG_48MON_DATE);
		// Returns false only when the message date is on or after the end of the old regulation;
		// every other path returns true, even when nothing is recorded.
		if (!tm.getDate().before(BSE_2008_908_EG_48MON_DATE)) {
			// old regulation does not apply
			return false;
		}
		getLogManager().logInfo("BSETEST(ALT): Ok, ist alte Regelung.");
		
		int iAK = HitHelpers.sintGetAKX(stammdaten.getGeburtsdatum(), tm.getDate());
		getLogManager().logInfo("BSETEST fehlt: Tier ist in AK="+iAK+" (Geburt="+stammdaten.getGeburtsdatum()+",Ende="+tm.getDate()+")");
		// AK 0 or 1 means the animal was not older than 24 months, as the log says, so there is
		// nothing to report.
		if(iAK <= 1) {
			getLogManager().logInfo("BSETEST fehlt: Tier wurde nicht älter als 24 Monate. Überspringen.");
			return true;
		}
		
		boolean bAKP30MON = (iAK == 2);
		boolean bAKU30MON = (iAK > 2);
		
		// iAfter is 1 from EURECHT_UEBER30MON_DATE on. From then on, a missing test in age class 2
		// is flagged only for Notschlachtung (5976); slaughter at 30 months or more still raises
		// 5975.
		int iAfter = (tm.getDate().before(EURECHT_UEBER30MON_DATE)) ? 0 : 1;
		
		switch (tm.getEntityCode()) {
		
		case 8: { // Schlachtung
			if ((iAfter != 0) && bAKP30MON && ((Schlachtung)tm).isNotschlachtung()) {
				neuerVorgang(daten, 5976, tm.getDate(), tm);
			}
			else if ((iAfter != 0) && !bAKU30MON) {
				getLogManager().logImportant("Fehlender BSETEST bei Schlachtung < 30 Mon. wird seit 27.06.2006 nicht mehr bemängelt. Seit 27.06.2007 wieder die Notschlachtung.");
			}
			else {
				neuerVorgang(daten, bAKP30MON ? 5960 : 5975, tm.getDate(), tm);
			}
			break; }
		
		case 9: { // Tod
			if(((Tod) tm).isHausschlachtung()){
				if ((iAfter != 0) && !bAKU30MON) {
					getLogManager().logImportant("Fehlender BSETEST bei Hausschlachtung < 30 Mon. wird seit 27.06.2006 nicht mehr bemängelt.");
				}
				else {
					neuerVorgang(daten, bAKP30MON ? 5959 : 5974, tm.getDate(), tm);
				}
			} else
			if(!((Tod) tm).isZuIgnorierendeTodArt()){
				// Outside Hausschlachtung, every Tod that is not an ignored type is reported
				// regardless of iAfter.
				neuerVorgang(daten, bAKP30MON ? 5958 : 5973, tm.getDate(), tm);
			}
			break; }
		
		case 10: { // Schlachtimport
			if ((iAfter != 0) && bAKP30MON && ((Schlachtimport)tm).isNotschlachtung()) {
				neuerVorgang(daten, 5976, tm.getDate(), tm);
			}
			else if ((iAfter != 0) && !bAKU30MON) {
				getLogManager().logImportant("Fehlender BSETEST bei Schlachtimport < 30 Mon. wird seit 27.06.2006 nicht mehr bemängelt. Seit 27.06.2007 wieder die Notschlachtung.");
			}
			else {
				neuerVorgang(daten, bAKP30MON ? 5960 : 5975, tm.getDate(), tm);
			}
			break; }
		
		default:
			break;
		} // end switch
		
		return true;
	}
	
	protected void processVeterinaersperrepruefungTSN(ZaltetoVetDaten daten, ArrayBuffer vSpE, ArrayBuffer vTM) throws ZaltetoException {
		getLogManager().logInfo("Veterinärsperr-Prüfung (inkl.TSN) für LOM "+daten.objThisTier.getLom()+" ...");
		
		ArrayBuffer vSPERRE = daten.objThisTier.getAlleSPERRVETs();
		for(int i=0;i<vSPERRE.size();i++) {
			getLogManager().logInfo("SPERR_VET (TSN): "+vSPERRE.get(i).toString());
		}
		ArrayBuffer vTSN = new ArrayBuffer(); // for later processing
		
		SperrVet sVet;
		for (int iSVet = 0; iSVet < vSPERRE.size(); iSVet++) {
			if (((SperrVet) vSPERRE.get(iSVet)).isSO_NRset()) {
				sVet = (SperrVet) vSPERRE.get(iSVet);
				vTSN.add(sVet);
				getLogManager().logWarning("Für TSN: \t"+sVet.toString());
			}
			else {
				sVet = (SperrVet) vSPERRE.get(iSVet);
				processSperrVet_AltAberReloaded(sVet,daten,vSpE);
			}
		}
		// TSN Sperren are collected on every system but evaluated only on the test system; Sperren
		// without an SO number are always handled by the older path.
		if(getDatabase().isTestSystem()) // only on the test system
			processSperrVet_TSN(vTSN,daten,vTM);
		return;
	}
	
	private void processSperrVet_TSN(ArrayBuffer vTSN, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (vTSN.size() == 0) {
			return;
		}
		
		// 1.) Strecken-Haltungen und Tierende raussuchen
		Haltung h = null;
		ArrayBuffer vHalt = new ArrayBuffer();
		Tiermeldung tTiermeldungTierende = null; // Zugang der Tierende-Haltung
		for (int iHaltungen = 0; iHaltungen < vTM.size(); iHaltungen++) {
			h = (Haltung) vTM.get(iHaltungen);
			// Only Haltungen with EtikTyp 2 and HaltTyp 5 take part in the transitions. EtikTyp 3
			// supplies the Tierende; if several appear, the last one wins.
			if((h.intThisEtikTyp == 2) && (h.intThisHaltTyp == 5)){
				vHalt.add(h);
			} else {
				if(h.intThisEtikTyp == 3){
					tTiermeldungTierende = h.objThisTiermeldungZugang;
				} else {
					getLogManager().logInfo("Ignorierte Haltung:\t"+h);
				}
			}
		}
		// 2.) hier die Sperren raussuchen, die für die Haltungsübergänge in Frage kommen (Datum und BNR prüfen)
		Date dRelevant = BVDTEST_TSN_SPERR_VET_START_DATE;
		// On the test system the cut-off date is moved back to an earlier date.
		if(getDatabase().isTestSystem()){
			dRelevant = HitConsts.scobjData01012010;
		}
		Haltung hBefore = null;
		// Haltungen are compared in consecutive pairs (previous, current); a single strecken
		// Haltung yields no comparison.
		for (int iHaltungen = 0; iHaltungen < vHalt.size(); iHaltungen++) {
			h = (Haltung) vHalt.get(iHaltungen);		
			
			if(hBefore == null){ // first
				hBefore = h;
				continue;
			}
			
			getLogManager().logInfo("Vergleiche Haltungsübergänge:\n"+hBefore+"\n\tmit\n"+h);
			Tiermeldung tmAbgang = hBefore.objThisTiermeldungAbgang, tmZugang = h.objThisTiermeldungZugang;
			// Without an Abgang the earlier Haltung's Zugang is used, and without a Zugang the
			// later one's Abgang. If both are missing on a side, that side finds no Sperren.
			if(tmAbgang == null)
				tmAbgang = hBefore.objThisTiermeldungZugang; // Fallback
			if(tmZugang == null)
				tmZugang = h.objThisTiermeldungAbgang; // Fallback
			boolean bTierende = false;
			if(tTiermeldungTierende != null){
				// Only a Haltung whose Abgang equals the Tierende Zugang counts as the animal's
				// end; this switches the Abgang-only case between codes 5945 and 5944.
				bTierende = tTiermeldungTierende.equals(h.objThisTiermeldungAbgang); // Abgang ist das Tierende
				getLogManager().logInfo("\tAbgang = Tierende? " + bTierende+" ("+h.objThisTiermeldungAbgang+" - "+tTiermeldungTierende+")");
			}
			
			ArrayBuffer vSPRELAbgang = new ArrayBuffer();
			StringBuffer sbSO_NRAbgang = new StringBuffer();
			ArrayBuffer vSPRELZugang = new ArrayBuffer();
			StringBuffer sbSO_NRZugang = new StringBuffer();
			for (int i = 0; i < vTSN.size(); i++) {
				SperrVet sVet = (SperrVet) vTSN.get(i);
				// Sperren vor dem Stichtag werden ignoriert
				if (!sVet.getDate().before(dRelevant)) {
					if (tmAbgang != null) {
						// must fit to BNR:
						if (!sVet.getBnr().equals(tmAbgang.getBnr())) {
							getLogManager().logInfo("\tSperre-Abgang: BNR passt nicht ("+sVet.getBnr()+" != "+tmAbgang.getBnr()+")");
						} else {
							// date must be within the Sperre:
							if (tmAbgang.getDate().after(sVet.getSperrBisDatum())) {
								getLogManager().logInfo("\tSperre-Abgang: hinter Ende ("+sVet.getSperrBisDatum()+" < ABG:"+tmAbgang.getDate()+")");
							}
							else
							if (tmAbgang.getDate().before(sVet.getSperrVonDatum())) {
								getLogManager().logInfo("\tSperre-Abgang: vor Anfang (ABG:"+tmAbgang.getDate()+" < "+sVet.getSperrVonDatum()+")");
							}
							else {
								vSPRELAbgang.add(sVet);
								if(sbSO_NRAbgang.length() > 0)
									sbSO_NRAbgang.append(",");
								sbSO_NRAbgang.append(sVet.getSO_NR());
								getLogManager().logInfo("\tSperre für Abgang: "+sVet);
							}
						}
					}
				
					if (tmZugang != null) {
						if (!sVet.getBnr().equals(tmZugang.getBnr())) {
							getLogManager().logInfo("\tSperre-Zugang: BNR passt nicht ("+sVet.getBnr()+" != "+tmZugang.getBnr()+")");
						} else {
							if (tmZugang.getDate().after(sVet.getSperrBisDatum())) {
								getLogManager().logInfo("\tSperre-Zugang: hinter Ende ("+sVet.getSperrBisDatum()+" < ZUG:"+tmZugang.getDate()+")");
							}
							else
							if (tmZugang.getDate().before(sVet.getSperrVonDatum())) {
								getLogManager().logInfo("\tSperre-Zugang: vor Anfang (ZUG:"+tmZugang.getDate()+" < "+sVet.getSperrVonDatum()+")");
							}
							else {
								vSPRELZugang.add(sVet);
								if(sbSO_NRZugang.length() > 0)
									sbSO_NRZugang.append(",");
								sbSO_NRZugang.append(sVet.getSO_NR());
								getLogManager().logInfo("\tSperre für Zugang: "+sVet);
							}
						}
					}
				}
			}
			boolean bSPRELAbgangEmpty = (vSPRELAbgang.size() == 0);
			boolean bSPRELZugangEmpty = (vSPRELZugang.size() == 0);
			if((!bSPRELAbgangEmpty) || (!bSPRELZugangEmpty)){
				if((!bSPRELAbgangEmpty) && (!bSPRELZugangEmpty)) { 
					// BEIDE NICHT LEER => CROSSCHECK: Zugang mit Abgang
					for(int iAbgang=0;iAbgang<vSPRELAbgang.size();iAbgang++) {
						for(int iZugang=0;iZugang<vSPRELZugang.size();iZugang++) {
							SperrVet sVet = (SperrVet) vSPRELAbgang.get(iAbgang);
							SperrVet sZet = (SperrVet) vSPRELZugang.get(iZugang);
								
							if (sVet.isOUT_SO_A()) {
								neuerVorgang(daten, 5946, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString());
							}
							if (sZet.isOUT_SO_Z())
							 	{ neuerVorgang(daten, 5946, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString()); }
						}
					}
				}
				else {
					if(bSPRELZugangEmpty) {
						// only Sperren for the Abgang
						if(bTierende)
							for(int iSprel=0;iSprel<vSPRELAbgang.size();iSprel++){
								SperrVet sVet = (SperrVet) vSPRELAbgang.get(iSprel);
								if (sVet.isOUT_SC_A()) 
									{ neuerVorgang(daten, 5945, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString()); }
								if (sVet.isOUT_SC_Z())
								 	{ neuerVorgang(daten, 5945, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString()); }
							}
						else
							for(int iSprel=0;iSprel<vSPRELAbgang.size();iSprel++){
								SperrVet sVet = (SperrVet) vSPRELAbgang.get(iSprel);
								if (sVet.isOUT_HA_A()) 
									{ neuerVorgang(daten, 5944, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString()); }
								if (sVet.isOUT_HA_Z())
								 	{ neuerVorgang(daten, 5944, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString()); }
							}
					} else {
						// only Sperren for the Zugang
						for(int iSprel=0;iSprel<vSPRELZugang.size();iSprel++){
							SperrVet sVet = (SperrVet) vSPRELZugang.get(iSprel);
							if (sVet.isIN_A())
								{ neuerVorgang(daten, 5947, tmAbgang.getDate(), tmAbgang, "geht zu Betrieb="+tmZugang.getBnr()+", SO "+sbSO_NRAbgang.toString()); }
							if (sVet.isIN_Z()) {
								neuerVorgang(daten, 5947, tmZugang.getDate(), tmZugang, "kommt von Betrieb="+tmAbgang.getBnr()+", SO "+sbSO_NRZugang.toString());
							}
						}
					}
				}
			}
			
			// next haltungen	
			hBefore = h;
		}
		
	}
	
	private void processSperrVet_Tiersperre(SperrVet sVet, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (sVet.getMassnahme() != 3) {
			return;
		}

		// only for LOM_0 or the same animal
		if (!sVet.getLom().equals(ZaltetoConst.LOM_0) && !sVet.getLom().equals(daten.objThisTier.getLom())) {
			return;
		}

		// use the first tiermeldung whose date lies within the Sperre
		Tiermeldung tm = null;
		for (int i = 0; i < vTM.size(); i++) {
			Tiermeldung tmToCheck = (Tiermeldung) vTM.get(i);
			// The Sperre bounds are inclusive, and vTM order decides which matching message is
			// used.
			if (tmToCheck.getDate().before(sVet.getSperrVonDatum())) {
				continue;
			}
			if (tmToCheck.getDate().after(sVet.getSperrBisDatum())) {
				continue;
			}

			// now found, so use it:
			tm = tmToCheck;
			break;
		}  
		if (tm != null) {
			// code depends on whether the animal is still alive
			if (daten.objThisTier.lebt()) {
				neuerVorgang(daten, 5977, tm.getDate(), tm);
			} else {
				neuerVorgang(daten, 5978, tm.getDate(), tm);
			}
		}
	}

	private void processSperrVet_Betriebssperre(SperrVet sVet, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (sVet.getMassnahme() != 4) {
			return;
		}
		// check the tiermeldungen on the blocked Betrieb against the Sperre period
		Tiermeldung tm = null;
		boolean bBeforeKillLikeTiermeldung = false,
				bIsKill = false,
				bNextIsKill = false
			;
		for (int i = 0; i < vTM.size(); i++) {
			tm = (Tiermeldung) vTM.get(i);
			bIsKill = false;
			bBeforeKillLikeTiermeldung = false;
			// Only messages on the blocked Betrieb are considered, but tmNext is taken from the
			// full list and may belong to another Betrieb.
			if (!tm.getBnr().equals(sVet.getBnr())) {
				continue;
			}

			switch (tm.getEntityCode()) {
			// Cases 1 and 3 fall through into 2, 4 and 5, so they also set bIsKill; only 1 and 3
			// additionally set bBeforeKillLikeTiermeldung, which later suppresses the 5979/5982
			// check for them.
			case 1:
			case 3:
				bBeforeKillLikeTiermeldung = true;
			case 2:
			case 4:
			case 5:
				bIsKill = true;
			}

			Tiermeldung tmNext = (i + 1 < vTM.size()) ? (Tiermeldung) vTM.get(i + 1) : null;
			bNextIsKill = false;
			if (tmNext != null) {
				switch (tmNext.getEntityCode()) {
				case 6:
				case 7:
				case 8:
				case 9:
					bNextIsKill = true;
				}
			}

			// stay on the Betrieb overlaps the Sperre
			if (bIsKill && tmNext != null && !bNextIsKill
					&& !(tm.getDate().after(sVet.getSperrBisDatum()))
					&& !(tmNext.getDate().before(sVet.getSperrVonDatum()))
				) {
				if (daten.objThisTier.lebt()) {
					// The date passed is that of the following message, while tm is the one
					// attached.
					neuerVorgang(daten, 5981, tmNext.getDate(), tm);
				} else {
					neuerVorgang(daten, 5984, tmNext.getDate(), tm);
				}
			}

			if (bIsKill) {
				if ((!bBeforeKillLikeTiermeldung) && !sVet.getSperrVonDatum().after(tm.getDate())
						&&
						!sVet.getSperrBisDatum().before(tm.getDate())) {
					if (daten.objThisTier.lebt()) {
						neuerVorgang(daten, 5979, tm.getDate(), tm);
					} else {
						neuerVorgang(daten, 5982, tm.getDate(), tm);
					}
				}
			}

			else {
				// Messages whose code is not 1 to 5 are checked only by their own date, inclusive
				// at both Sperre bounds.
				if (!sVet.getSperrVonDatum().after(tm.getDate())
						&&
						!sVet.getSperrBisDatum().before(tm.getDate())) {
					if (daten.objThisTier.lebt()) {
						neuerVorgang(daten, 5980, tm.getDate(), tm);
					} else {
						neuerVorgang(daten, 5983, tm.getDate(), tm);
					}
				}
			}
		}
	}

	private void processSperrVet_Tierbeobachtung(SperrVet sVet, ZaltetoVetDaten daten, ArrayBuffer vTM) throws ZaltetoException {
		if (sVet.getMassnahme() != 9) {
			return;
		}

		// only for LOM_0 or the same animal
		if (!sVet.getLom().equals(ZaltetoConst.LOM_0) && !sVet.getLom().equals(daten.objThisTier.getLom())) {
			return;
		}

		// with a Sperre period: first tiermeldung within it,
		// otherwise: the most recently recorded tiermeldung
		Tiermeldung tm = null;
		// Both dates are required for the range search; if either is null, the fallback below is
		// used instead.
		if ((sVet.getSperrVonDatum() != null) && (sVet.getSperrBisDatum() != null)) {
			for (int i = 0; i < vTM.size(); i++) {
				Tiermeldung tmToCheck = (Tiermeldung) vTM.get(i);
				if (tmToCheck.getDate().before(sVet.getSperrVonDatum())) {
					continue;
				}
				if (tmToCheck.getDate().after(sVet.getSperrBisDatum())) {
					continue;
				}

				// now found, so use it:
				tm = tmToCheck;
				// take FIRST
				break;
			}
		} else {
			// Without a full Sperre period, the message with the latest getSysVon wins; on equal
			// timestamps the earlier list entry stays. vTM must not be empty here, or get(0)
			// fails.
			tm = (Tiermeldung) vTM.get(0);
			Timestamp tmp = tm.getSysVon();
			for (int i = 1; i < vTM.size(); i++) {
				Tiermeldung tmToCheck = (Tiermeldung) vTM.get(i);
				if (tmToCheck.getSysVon().after(tmp)) {
					tmp = tmToCheck.getSysVon();
					tm = tmToCheck;
				}
			}
		}
		// we don't want it at Geburt or Ersterfassung
		if (tm != null) {
			// Geburt and Ersterfassung are dropped after selection, so no other message is tried
			// in their place and no 5985 is raised.
			if (tm instanceof Geburt) {
				tm = null;
			}
			if (tm instanceof Ersterfassung) {
				tm = null;
			}
		}

		if (tm != null) {
			neuerVorgang(daten, 5985, tm.getDate(), tm);
		}

	}
	
}
