package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitHelpers;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Nachbestellung;
import zalteto.core.meldungen.SchlachtBSETestKopplung;
import zalteto.core.meldungen.Schlachtimport;
import zalteto.core.meldungen.Schlachtung;
import zalteto.core.meldungen.SperrVet;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.meldungen.Tierpassnachbestellung;
import zalteto.core.meldungen.VorortkontrolleAnlage1;
import zalteto.core.util.ArrayBuffer;

import java.math.BigDecimal;
import java.sql.Date;

public class ZaltetoVeterinaere extends ClientStatic {
	private final static java.sql.Date BSETSLK_START_DATE = HitConsts.scobjData01012006;
	private final static java.sql.Date BSETSLK_30MON_DATE = HitConsts.scobjData01012007;
	//ab diesem Datum werden TPNachb in Sperren geprüft
	private final static java.sql.Date TPNACHB_SPERRE_START_DATE = HitConsts.scobjData01012007;
	
	private void processSperrVet_AltAberReloaded(SperrVet oSPERR_VET, ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		// Only locks for LOM_0 or for this animal's LOM are compared; any other lock is skipped
		// without a case.
		if (!(oSPERR_VET.getLom().equals(ZaltetoConst.LOM_0) 
			||oSPERR_VET.getLom().equals(oParentData.objThisTier.getLom())))
			return;

		//habe Daten, um Sperre/Meldungen zu vergleichen
		getLogManager().logDebug("»»» " + oSPERR_VET);
		// Open lock bounds are widened to the min and max date constants, so a lock without Von or
		// Bis covers all reports on that side.
		Date objVon,objBis;
		objVon=oSPERR_VET.getSperrVonDatum();
		if (objVon==null)
			objVon=ZaltetoConst.DATE_01010001;
		objBis=oSPERR_VET.getSperrBisDatum();
		if (objBis==null)
			objBis=ZaltetoConst.DATE_31129999;
		
		Tiermeldung oPrevMeldung=null,oThisMeldung=null;
		int i;
		for (i=0;i<oThisAllMeldungen.size();i++){
			oThisMeldung=(Tiermeldung)oThisAllMeldungen.get(i);
			getLogManager().logDebug("\tMeldung: " + oThisMeldung);
			
			// BNR_0 on the lock matches every holding, so such a lock applies to reports from any
			// BNR.
			boolean blnMatchOnBNR = oSPERR_VET.getBnr().equals(ZaltetoConst.BNR_0) 
				|| oSPERR_VET.getBnr().equals(oThisMeldung.getBnr());
			
			boolean blnBeforeSperre, blnAfterSperre, blnWithinSperre;
			// Both bounds are inclusive: a report dated exactly on Von or Bis counts as within the
			// lock.
			blnBeforeSperre= oThisMeldung.getDate().before(objVon);
			blnAfterSperre = oThisMeldung.getDate().after(objBis);
			blnWithinSperre= !blnBeforeSperre && !blnAfterSperre;
			getLogManager().logDebug("\tSperre: vor=" + blnBeforeSperre + ", nach=" + blnAfterSperre + " -> drin=" + blnWithinSperre + "");			
			
			// Reports after the lock are skipped without becoming the predecessor, so a later
			// report's predecessor is the last report up to the lock end.
			if(blnAfterSperre){
				//nach der Sperre: nicht bearbeiten
				continue;
			} 

			boolean blnZugang=false, blnAbgang=false, blnIgnorieren=false;
			switch (oThisMeldung.getEntityCode()){
				//Codes 1 und 3 sind zugehend, werden aber nicht geprüft
				case 1:
				// Codes 1 and 3 set the ignore flag and then fall through, so they also count as
				// Zugang; the ignore branch below skips all checks for them but still makes them
				// the predecessor.
				case 3:
					blnIgnorieren = true;
					//on purpose fall-through
				case 2:
				case 4:
				case 5:
				case 10:
					blnZugang=true;
					break;
				case 6:
				case 7:
				case 8:
				case 9:
					blnAbgang=true;
					break;
			}

			getLogManager().logDebug("\tMeldung: zugehend=" +blnZugang+", abgehend="+blnAbgang + "");
			
			if (blnIgnorieren){
				//auch ignorierte Meldungen werden Vorgänger
				oPrevMeldung=oThisMeldung;
				continue;
			}
			
			// Reports before the lock raise no case but still become the predecessor, so a Zugang
			// right before the lock can lead to a missed Abgang at the first Zugang inside it.
			if (blnBeforeSperre){
				if (blnMatchOnBNR){
					//Meldung vor der Sperre am selben Betrieb
					Tiermeldung oVorSperreMeldung=oThisMeldung;
				}
			} else {
				//während der Sperre
				boolean blnPrevZugang=false;
				if (oPrevMeldung!=null){
					switch (oPrevMeldung.getEntityCode()){
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 10:
							blnPrevZugang=true;
							break;
					}
				}

				// An Abgang counts as missed when two Zugang reports follow each other inside the
				// lock; the predecessor may lie before the lock, since oPrevMeldung is also set
				// for earlier reports.
				boolean blnAbgangVerpasst  = blnZugang && blnPrevZugang;

				getLogManager().logDebug("\t\tVorgänger zugehend=" + blnPrevZugang + " => Abgang fehlt=" + blnAbgangVerpasst);
				// Measure 3/13 flags every matching report, 4/14 flags Zugang and Abgang
				// separately plus a missed Abgang, and 9 flags only matching reports; alive and
				// dead animals get different case numbers under 3/13 and 4/14.
				switch(oSPERR_VET.getMassnahme()){
					case 3:
					case 13:
						if (blnMatchOnBNR){
							if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5977, oThisMeldung.getDate(), oThisMeldung);
							else neuerVorgang(oParentData, 5978, oThisMeldung.getDate(), oThisMeldung);
						}
						break;
					case 4:
					case 14:
						if (blnAbgangVerpasst){
							// Here oPrevMeldung is never null, because blnPrevZugang is only true
							// when a predecessor exists; the case is raised on the predecessor's
							// date, not the current one.
							if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5981, oPrevMeldung.getDate(), oPrevMeldung);
							else neuerVorgang(oParentData, 5984, oPrevMeldung.getDate(), oPrevMeldung);
						}
						
						if (blnMatchOnBNR){
							if (blnZugang){
								if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5979, oThisMeldung.getDate(), oThisMeldung);
								else neuerVorgang(oParentData, 5982, oThisMeldung.getDate(), oThisMeldung);
							} else /*Abgang*/{
								if (oParentData.objThisTier.lebt()) neuerVorgang(oParentData, 5980, oThisMeldung.getDate(), oThisMeldung);
								else neuerVorgang(oParentData, 5983, oThisMeldung.getDate(), oThisMeldung);
							}
						}
						break;
					case 9:
						if (blnMatchOnBNR)
							neuerVorgang(oParentData, 5985, oThisMeldung.getDate(), oThisMeldung);
						break;
				}
			}
			
			oPrevMeldung=oThisMeldung;
		}
	}	

	protected void processNachbestellungspruefung(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		//$b Nachbestellungen (beiden Sorten) nach Tiermeldungen durchsuchen
		getLogManager().logInfo("Nachbestellungs-Prüfung für LOM " + oParentData.objThisTier.getLom() + " ...");
		
		ArrayBuffer oAllLOMNACHBs = oParentData.objThisTier.getLOMNACHBs();
		for (int i=0;i<oAllLOMNACHBs.size();i++)
			getLogManager().logInfo("LOMNACHB: " + oAllLOMNACHBs.get(i).toString());
		
		ArrayBuffer oAllTPNACHBs = oParentData.objThisTier.getTPNACHBs();
		for (int i=0;i<oAllTPNACHBs.size();i++)
			getLogManager().logInfo("TPNACHB: " + oAllTPNACHBs.get(i).toString());

		processNachbestellungDetail(oParentData,oAllLOMNACHBs,oThisAllMeldungen,5986,5990,5992);
		processNachbestellungDetail(oParentData,oAllTPNACHBs,oThisAllMeldungen,5988,5991,5993);
	}
	
	private void processNachbestellungDetail(ZaltetoVetDaten oParentData, ArrayBuffer oAllNACHBs, ArrayBuffer oThisAllMeldungen, int intVgaOhneBezug, int intVgaEinzeln, int intVgaMehrfach) throws ZaltetoException {
		// Orders are walked from last to first, so cases are raised in reverse order of the list.
		for (int i=oAllNACHBs.size()-1;i>=0;i--){
			Nachbestellung oNACHB=(Nachbestellung)oAllNACHBs.get(i);

			//$b Meldungspaare zur Nachbestellung (Datum, BNR) ermitteln
			ArrayBuffer oMeldungenAmTag = getTiermeldungsPaareNachbestellung(oNACHB.getDate(), oNACHB.getBnr(), oThisAllMeldungen);
			
			for (int j=0;j<oMeldungenAmTag.size();j++)
				getLogManager().logInfo("TiermeldungenPaare nach " + oNACHB.getEntity() + ": " + oMeldungenAmTag.get(j));

			//verschiedene Fälle abklappern
			int intPaare = oMeldungenAmTag.size();
			boolean blnExactMatch=false;
			
			//$b BNR exakt gleich?
			for (int j=0;j<intPaare;j++){
				TiermeldungenPaar oBlaPaar=(TiermeldungenPaar)oMeldungenAmTag.get(j);
				
				BigDecimal bnr;
				if (oBlaPaar.objThisTiermeldungZugang!=null) bnr=oBlaPaar.objThisTiermeldungZugang.getBnr();
				else bnr=oBlaPaar.objThisTiermeldungAbgang.getBnr();
				
				if (oNACHB.getBnr().equals(bnr)){
					blnExactMatch=true;
					break;
				}	
			}
			
			//$ WENN MINDESTENS EINE MELDUNG MIT PASSENDER BNR
			if (blnExactMatch){
				// With exactly one pair, a case is raised only if that pair has only a Zugang and
				// a next entry exists; a pair that has an Abgang raises nothing.
				if (intPaare==1){
					TiermeldungenPaar objTiermeldungenPaar=(TiermeldungenPaar)oMeldungenAmTag.get(0);
					if (objTiermeldungenPaar.objThisTiermeldungAbgang==null){
						//$_ NUR EIN PAAR, UND DAS HAT NUR EINEN ZUGANG

						//$b NÄCHSTES MELDUNGSPAAR ABHOLEN, dessen Datum dem Vorgang mitgegeben wird
						int intThisIndex=oThisAllMeldungen.indexOf(objTiermeldungenPaar);
						// If the pair is the last entry there is no next report, so no case is
						// raised.
						if (intThisIndex!=oThisAllMeldungen.size()-1){
							objTiermeldungenPaar=(TiermeldungenPaar)oThisAllMeldungen.get(intThisIndex+1);
							
							//$s -> es gibt eine nächste Meldung (kann Zu/Ab sein)
							java.sql.Date objVGADate;
							if (objTiermeldungenPaar.objThisTiermeldungAbgang==null){
								//$b nur Zugang
								objVGADate=objTiermeldungenPaar.objThisTiermeldungZugang.getDate();
							} else {
								if (objTiermeldungenPaar.objThisTiermeldungZugang==null){
									//$b nur Abgang
									objVGADate=objTiermeldungenPaar.objThisTiermeldungAbgang.getDate();
								} else {
									//$b schlimmer Fall: Meldung, aber sowohl Zugang als auch Abgang

									//$s das frühere der beiden Daten nehmen
									objVGADate=objTiermeldungenPaar.objThisTiermeldungZugang.getDate();
									// When the next pair has both reports, the earlier date is
									// used; on equal dates the Zugang date is kept.
									if (objTiermeldungenPaar.objThisTiermeldungAbgang.getDate().before(objVGADate))
									//$s Abgang liegt vorher => früheres Datum anzugeben
									objVGADate=objTiermeldungenPaar.objThisTiermeldungAbgang.getDate();
								}
							}
							neuerVorgang(oParentData, intVgaEinzeln, oNACHB.getDate(), oNACHB, objVGADate, null);
						}
					}
				} else {
					//bei mehreren Meldungspaaren wird der Vorgang immer ausgelöst
					neuerVorgang(oParentData, intVgaMehrfach, oNACHB.getDate(), oNACHB);
				}
			} else {
				//keine Meldung mit passender BNR
				neuerVorgang(oParentData, intVgaOhneBezug, oNACHB.getDate(), oNACHB);
			}
		}	
	}
	
	/**
	 * Removes adjacent pairs where the Abgang of one and the Zugang of the next have the same
	 * date, because such a handover on one day is a correct reorder; removal runs from the end so
	 * the marked indexes stay valid.
	 */
	protected void filterMeldungSelberTag(ArrayBuffer oMeldungen){
		int[] intToRemove=new int[oMeldungen.size()];
		
		// Starts at 1 because each pair is compared with the one before it; a pair may be marked
		// from both sides, so a chain of handovers removes every pair in it.
		for (int i=1;i<oMeldungen.size();i++){
			TiermeldungenPaar objThisPaar=(TiermeldungenPaar)oMeldungen.get(i);
			TiermeldungenPaar objPrevPaar=(TiermeldungenPaar)oMeldungen.get(i-1);
			
			if (objPrevPaar.objThisTiermeldungAbgang!=null
				&&objThisPaar.objThisTiermeldungZugang!=null
				&&objPrevPaar.objThisTiermeldungAbgang.getDate().equals(objThisPaar.objThisTiermeldungZugang.getDate())){
			 	//$s -> richtig nachbestellte Meldungen

				intToRemove[i]=1;
				intToRemove[i-1]=1;
				   
				getLogManager().logInfo("Korrekte Nachbestellung (" +
				objPrevPaar.objThisTiermeldungAbgang.getDate() + "=" + objThisPaar.objThisTiermeldungZugang.getDate() + 
				"): zwei Halter meldeten Tier an dem Tag ab (" + objPrevPaar.objThisTiermeldungAbgang.getBnr() + ") und an (" 
				+ objThisPaar.objThisTiermeldungZugang.getBnr() + ")");
			}			
		}
		
		//$b markierte Meldungen von hinten entfernen
		for (int i=oMeldungen.size()-1;i>=0;i--)
			if (intToRemove[i]==1)
				oMeldungen.remove(i);
	}
	
	protected void processTierpassnachbestellungSperre(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		//$b während einer Tiersperre soll keine Tierpassnachbestellung erfolgen
		getLogManager().logInfo("Tierpaß-Nachbestellungen während Tiersperre prüfen für LOM " + oParentData.objThisTier.getLom() + " ...");

		ArrayBuffer oAllSPERR_VETs = oParentData.objThisTier.getSPERRVETs();
		for (int i=0;i<oAllSPERR_VETs.size();i++)
			getLogManager().logInfo("SPERR_VET: " + oAllSPERR_VETs.get(i).toString());
		
		ArrayBuffer oAllTPNACHBs = oParentData.objThisTier.getTPNACHBs();
		for (int i=0;i<oAllTPNACHBs.size();i++)
			getLogManager().logInfo("TPNACHB: " + oAllTPNACHBs.get(i).toString());
		
		for (int i=0;i<oAllSPERR_VETs.size();i++){
			SperrVet oThisSPERRVET=(SperrVet)oAllSPERR_VETs.get(i);
			if (oThisSPERRVET.getLom()==null || !oThisSPERRVET.getLom().equals(oParentData.objThisTier.getLom()))
				continue;

			// Only measure 3 is checked; locks under 13 and other measures never raise case 5994.
			if (oThisSPERRVET.getMassnahme() != 3)
				//$ nur Maßnahme 3, nicht 13
				continue;

			//$b gibt es eine Tierpassnachbestellung, die in dieser Sperre am selben Betrieb liegt?
			for (int j=0;j<oAllTPNACHBs.size();j++){
				Tierpassnachbestellung oThisTPNACHBs=(Tierpassnachbestellung)oAllTPNACHBs.get(j);

				// Passport reorders dated before TPNACHB_SPERRE_START_DATE are never checked
				// against locks.
				if(oThisTPNACHBs.getDate().before(TPNACHB_SPERRE_START_DATE))
					continue;

				if(!oThisTPNACHBs.getBnr().equals(oThisSPERRVET.getBnr()))
					continue;
				
				getLogManager().logInfo("TPNACHB in SPERR_VET?  " + oThisSPERRVET.getSperrVonDatum() + " <= " + oThisTPNACHBs.getDate() + " <= " + oThisSPERRVET.getSperrBisDatum());
				// Both lock dates are inclusive here; unlike the lock check above, null Von or Bis
				// dates are not widened, so the lock must have both.
				if (oThisSPERRVET.getSperrVonDatum().after(oThisTPNACHBs.getDate())
					||oThisTPNACHBs.getDate().after(oThisSPERRVET.getSperrBisDatum()))
					continue;

				//Problem
				neuerVorgang(oParentData,5994,oThisTPNACHBs.getDate(),oThisTPNACHBs);
			}
		}
	}

	protected void processVokVVet(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		getLogManager().logInfo("Vok_VVet-Prüfung für LOM " + oParentData.objThisTier.getLom() + " ...");
		
		ArrayBuffer oAllVOK_VVETs = oParentData.objThisTier.getVOKVVETs();
		for (int i=0;i<oAllVOK_VVETs.size();i++){
			VorortkontrolleAnlage1 oThisVOK_VVET=(VorortkontrolleAnlage1)oAllVOK_VVETs.get(i);
			getLogManager().logInfo("VOK_VVET: " + oThisVOK_VVET.toString());
			
			/*
			 * 0 nicht am Betrieb
			 * 1 am Betrieb
			 * 2 Bewegung am Stichtag
			 */
			int intBetriebGefunden=0;

			// Reports are expected in time order: the last earlier report for the holding decides
			// whether the animal was present. A report on the key date sets 2, but a later
			// earlier-dated report can overwrite it again.
			for (int j=0;j<oThisAllMeldungen.size();j++){
				Tiermeldung oThisMeldung=(Tiermeldung)oThisAllMeldungen.get(j);
				if (!oThisMeldung.getBnr().equals(oThisVOK_VVET.getBnr()))
					continue;
					
				if (oThisMeldung.getDate().equals(oThisVOK_VVET.getDate())){
					//Bewegung genau am Stichtag der Vorortkontrolle
					intBetriebGefunden=2;
					getLogManager().logInfo("VOK_VVET: Bewegung am Stichtag: " + oThisMeldung.toString());
				} else {
					if (oThisMeldung.getDate().before(oThisVOK_VVET.getDate())){
						if (oThisMeldung.blnMeldZugehend()){
							intBetriebGefunden=1;
							getLogManager().logInfo("VOK_VVET: Tier am Betrieb wegen " + oThisMeldung.toString());
						} else {
							intBetriebGefunden=0;
							getLogManager().logInfo("VOK_VVET: Tier nicht am Betrieb wegen " + oThisMeldung.toString());
						}
					}
				}
			}
			
			switch (oThisVOK_VVET.getA1S14()){
				case 3:
				// TIER MUSS AM BETRIEB SEIN
				if (intBetriebGefunden!=1 && intBetriebGefunden!=2){
					//FEHLER
					neuerVorgang(oParentData, 5995, oThisVOK_VVET.getDate(), oThisVOK_VVET);
				}
				break;

				case 7:
				// TIER DARF NICHT AM BETRIEB SEIN
				if (intBetriebGefunden!=0 && intBetriebGefunden!=2){
					//FEHLER
					neuerVorgang(oParentData, 5996, oThisVOK_VVET.getDate(), oThisVOK_VVET);
				}
				break;
			}
		}
	}
	
	protected void processSchlachtgrundUntersuchungsgrund(ZaltetoVetDaten oParentData, ArrayBuffer oThisAllMeldungen) throws ZaltetoException{
		getLogManager().logInfo("SCHLACHTUN- und BSETSLK-Prüfung für LOM " + oParentData.objThisTier.getLom() + " ...");

		ArrayBuffer oAllBSETSLKs = oParentData.objThisTier.getBSETSLKs();
		for (int i=0;i<oAllBSETSLKs.size();i++)
			getLogManager().logInfo("BSETSLK: " + oAllBSETSLKs.get(i).toString());
		
		// The slaughter and test link check runs only when there is exactly one link; with none or
		// several nothing is checked.
		switch (oAllBSETSLKs.size()){
			case 0:
				getLogManager().logInfo("BSETSLK: Keine Schlacht-Test-Kopplung vorhanden. Prüfung Wird übersprungen.");
				return;
			case 1:
				//genau eine Kopplung
				final SchlachtBSETestKopplung mySchlachtKopplung=(SchlachtBSETestKopplung)oAllBSETSLKs.get(0);

				// UntsStoer 2 raises case 5997 once, before and apart from the reason checks
				// below.
				if (mySchlachtKopplung.getUntsStoer()==2)
					neuerVorgang(oParentData, 5997, mySchlachtKopplung.getDate(), mySchlachtKopplung);

				ArrayBuffer oAllEntstehungen = oParentData.objThisTier.getEchteEntstehungen();
				ArrayBuffer oAllEndenLocker = oParentData.objThisTier.getEnden();
				for (int i=0;i<oAllEntstehungen.size();i++){
					TiermeldungMitStammdaten objThisTierMeldungMitStammdaten=(TiermeldungMitStammdaten)oAllEntstehungen.get(i);
					
					for (int j=0;j<oAllEndenLocker.size();j++){
						Tiermeldung oThisMeldung=(Tiermeldung)oAllEndenLocker.get(j);
						// Only code 8 (Schlachtung) and 10 (Schlachtimport) ends give a slaughter
						// reason; the default branch is never reached.
						if (!(oThisMeldung.getEntityCode()==8
								||oThisMeldung.getEntityCode()==10))
							continue;
							
						final java.sql.Date objEndeDatum;
						final int intSchl_Grnd;
						switch(oThisMeldung.getEntityCode()){
							case 8:
								objEndeDatum=((Schlachtung)oThisMeldung).getDate();
								intSchl_Grnd=((Schlachtung)oThisMeldung).getSCHL_GRND();
								break;
							case 10:
								objEndeDatum=((Schlachtimport)oThisMeldung).getDate();
								intSchl_Grnd=((Schlachtimport)oThisMeldung).getSCHL_GRND();
								break;
							default:
								objEndeDatum=null;
								intSchl_Grnd=-1;
								break;
						}

						// Links before BSETSLK_START_DATE are skipped; since the check is inside
						// the loops, it drops all pairs of birth and end.
						if (mySchlachtKopplung.getDate().before(BSETSLK_START_DATE))
							continue;
						
						int intAKThisSchlachtung = HitHelpers.sintGetAKX(objThisTierMeldungMitStammdaten.getGeburtsdatum(),objEndeDatum);
						getLogManager().logInfo("BSETSLK: Tier ist in AK=" + intAKThisSchlachtung + " (Geburt="
								+ objThisTierMeldungMitStammdaten.getGeburtsdatum()
								+ ",Ende="
								+ objEndeDatum
								+ ")");
						// Age classes 0 and 1 are skipped; class 2 is always compared, while older
						// classes under reasons 0/3 and 4/1 only from BSETSLK_30MON_DATE on.
						if (intAKThisSchlachtung<=1) {
							getLogManager().logInfo("BSETSLK: Tier wurde nicht älter als 24 Monate bzw. widersprüchliche Stammdaten. Überspringen.");
							continue;
						}
						final boolean blnAK2 = intAKThisSchlachtung==2;
						//ältere Tiere werden erst ab BSETSLK_30MON_DATE abgeglichen
						final boolean blnWirdAbgeglichenDieNotschlachtung = !mySchlachtKopplung.getDate().before(BSETSLK_30MON_DATE);
						
						// The reason checks form one else-if chain, so each pair of birth and end
						// raises at most one of the cases 5998 to 6003.
						if (intSchl_Grnd==0
						&&mySchlachtKopplung.getUntsGrnd()==3){
							if (blnAK2)
								neuerVorgang(oParentData, 5998, mySchlachtKopplung.getDate(), mySchlachtKopplung);
							else {
								if (blnWirdAbgeglichenDieNotschlachtung)
									neuerVorgang(oParentData, 5999, mySchlachtKopplung.getDate(), mySchlachtKopplung);
								else getLogManager().logInfo("Tier ist >30 Mon, d.h. Notschlachtung wird erst ab " + BSETSLK_30MON_DATE + " abgeglichen.");
							}
						} else
						if (intSchl_Grnd==4
						&&mySchlachtKopplung.getUntsGrnd()==1){
							if (blnAK2)
								neuerVorgang(oParentData, 6000, mySchlachtKopplung.getDate(), mySchlachtKopplung);
							else {
								if (blnWirdAbgeglichenDieNotschlachtung)
									neuerVorgang(oParentData, 6001, mySchlachtKopplung.getDate(), mySchlachtKopplung);
								else getLogManager().logInfo("Tier ist >30 Mon, d.h. Notschlachtung wird erst ab " + BSETSLK_30MON_DATE + " abgeglichen.");
							}
						} else
						if (intSchl_Grnd==5
						&&mySchlachtKopplung.getUntsGrnd()!=2){
							neuerVorgang(oParentData, 6002, mySchlachtKopplung.getDate(), mySchlachtKopplung);
						} else
						if (intSchl_Grnd!=5
						&&mySchlachtKopplung.getUntsGrnd()==2){
							neuerVorgang(oParentData, 6003, mySchlachtKopplung.getDate(), mySchlachtKopplung);
						}
					}//for enden

				}//for entstehungen
				
				break;
			default:
				//bei mehreren Kopplungen keine Prüfung
				break;
		}
	}

}
