package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitSimpleDTS;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Ausfuhr;
import zalteto.core.meldungen.Schlachtimport;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.TiermeldungMitStammdaten;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.HashMap;
import java.util.Iterator;

public class ZaltetoVeterinaere extends ClientStatic{
	/**
	 * Objekt fuer Sperrgebiets-Pruefungen.
	 */
	private SperrgebieteBHV1 objThisSperrgebiete;
	private Date objThisZaltetoStartDate=null;

	//Startdatum für die Prüfung auf Sperrgebiete
	private static final Date GEBIET_SPERRE_START_DATE = HitConsts.scobjData01012010;

	/**
	 * Checks the animal's holdings for movements between restricted areas and records a Vorgang
	 * (5948) for each incoming movement that is flagged and not cleared. Nothing is checked when
	 * no holding has an incoming movement after GEBIET_SPERRE_START_DATE.
	 */
	private void processSperrgebiete(ZaltetoVetDaten pobjTiervet, ArrayBuffer pobjHaltungen)
	throws ZaltetoException {
		this.getLogManager().logInfo("Sperrgebiete prüfen (nach 07.12.2010) für LOM " +
				pobjTiervet.objThisTier.getLom() + " ...");
		//Prüfung auf das Datum des Sperrgebiet
		Date objEnde = GEBIET_SPERRE_START_DATE;
		boolean blnAktuell = false;
		this.getLogManager().logInfo(pobjHaltungen.size() + " Haltungen:");
		for(int i=0;i<pobjHaltungen.size();i++) {
			Haltung objH = (Haltung)pobjHaltungen.get(i);
			if (null == objH.objThisTiermeldungZugang){
				this.getLogManager().logInfo("<null> - kein Zugang in Haltung!");
			}else{
				this.getLogManager().logInfo(objH.objThisTiermeldungZugang.toString());
				// One incoming movement strictly after the start date is enough, so the loop stops
				// at the first one found.
				blnAktuell |= objEnde.before(objH.objThisTiermeldungZugang.getDate());
			}
			if (blnAktuell) {break;}
		}
		if (!blnAktuell) {
			this.getLogManager().logWarning("Prüfung für Sperrgebiete " +
					"ignoriert, da keine" +
					" zugehende" +
					" Meldung" +
					" ab " + 
					objEnde + ".");
			return;
		}

		//Haltungen kopieren
		ArrayBuffer objBufAufgeräumtesHaltungen = new ArrayBuffer(); 
		for(int i=0;i<pobjHaltungen.size();i++) {
			Haltung objThisHaltung = (Haltung)pobjHaltungen.get(i);
			// Each holding is rebuilt with 0 as the third argument. The rest of the method works
			// on these copies, not on the caller's buffer.
			Haltung objForHk = new Haltung(
					objThisHaltung.intThisEtikTyp,
					objThisHaltung.intThisHaltTyp,
					0,
					objThisHaltung.objThisTiermeldungZugang,
					objThisHaltung.objThisTiermeldungAbgang,
					objThisHaltung.intThisILand,
					objThisHaltung.intThisBLand
			);
			objBufAufgeräumtesHaltungen.add(objForHk);
		}

		//Haltungen mit Zugang bestimmen und zugehörige Zonen-Farben hinzufügen
		ArrayBuffer objBufHaltungenUndFarben = new ArrayBuffer();
		this.getLogManager().logInfo("HALTUNGEN:");
		for(int i=0;i<objBufAufgeräumtesHaltungen.size();i++) {
			Haltung objThisHaltung = (Haltung)objBufAufgeräumtesHaltungen.get(i);

			// Only holdings with EtikTyp 2, HaltTyp 5 and an incoming movement get a transition.
			// All others are just logged and skipped.
			if (!(((objThisHaltung.intThisEtikTyp == 2) && (objThisHaltung.intThisHaltTyp == 5)) &&
					objThisHaltung.objThisTiermeldungZugang != null)) {
				if (objThisHaltung.intThisEtikTyp == 3) {
					this.getLogManager().logInfo(" ENDED: " + objThisHaltung.toString());
				}else {
					this.getLogManager().logInfo("IGNORE: " + objThisHaltung.toString());
				}

				continue;
			}

			Tiermeldung objThisTmeldZugang = objThisHaltung.objThisTiermeldungZugang;
			Tiermeldung objThisTmeldAbgang = objThisHaltung.objThisTiermeldungAbgang;

			this.getLogManager().logInfo("ACCEPT: " + objThisHaltung.toString());

			/*Tiermeldungs-Assoziierung von Auslands-Bewegungen prüfen(Zugangs-Bewegung)*/
			boolean blnAddAuslandFarbe4Zugang = false;
			if (null != objThisTmeldZugang) {
				// Entity codes 4, 2 and 10 on the incoming movement mean the animal came from
				// abroad, so a foreign color may be put in front of this holding.
				blnAddAuslandFarbe4Zugang |= (objThisTmeldZugang.getEntityCode() == 4) ||
				(objThisTmeldZugang.getEntityCode() == 2) ||
				(objThisTmeldZugang.getEntityCode() == 10)
				;
				if (objThisTmeldZugang.getEntityCode() == 10) {
					this.getLogManager().logInfo(" ENDED: " + "-\"-");
				}
			}

			/*Tiermeldungs-Assoziierung von Auslands-Bewegungen prüfen(Abgang)*/
			boolean blnAddAuslandFarbe4Abgang = false;
			if (null != objThisTmeldAbgang) {
				// Entity code 7 on the outgoing movement is an Ausfuhr, so a foreign color is
				// added after this holding.
				blnAddAuslandFarbe4Abgang |= (objThisTmeldAbgang.getEntityCode() == 7); //Ausfuhr
				if (objThisTmeldAbgang.getEntityCode() == 9) {
					this.getLogManager().logInfo(" ENDED: " + "-\"-");
				}
			}

			/*Wenn IMPORT -> ggf. zunächst Ausland-Farbe einfügen*/
			if (objBufHaltungenUndFarben.size() == 0) {//noch kein Übergang vorhanden
				if (blnAddAuslandFarbe4Zugang) {
					this.addHaltungUndFarbenAusland(objBufHaltungenUndFarben, objThisTmeldZugang);
				}
			}

			/*Farben ermitteln*/
			short farbeThisEin = objThisSperrgebiete.getFarbeZuZeitpunkt(objThisTmeldZugang);			

			short farbeThisAus;
			// A holding without an outgoing movement is still open, so its exit color is its entry
			// color.
			if (objThisTmeldAbgang == null) {			
				farbeThisAus = farbeThisEin;
			}else {		
				farbeThisAus = objThisSperrgebiete.getFarbeZuZeitpunkt(objThisTmeldAbgang);			
			}
			this.addHaltungUndFarben(objBufHaltungenUndFarben,objThisHaltung,farbeThisEin,farbeThisAus);
			this.getLogManager().logInfo("=> FARBE: "+
					"Ein " + SperrgebieteBHV1.getFarbe(farbeThisEin) + " <--> " +
					"Aus " + SperrgebieteBHV1.getFarbe(farbeThisAus)
			);

			/*Wenn EXPORT -> ggf. Ausland-Farbe anhängen*/
			if (blnAddAuslandFarbe4Abgang) {
				this.addHaltungUndFarbenAusland(objBufHaltungenUndFarben, objThisTmeldAbgang);
			}
		}

		//Ausgabe
		this.dumpHaltungUndFarben(objBufHaltungenUndFarben, pobjTiervet.objThisTier.getLom());

		//Vorgänge anlegen
		HashMap objHMMecker = new HashMap();
		HashMap objHMFrei = new HashMap();

		if (objBufHaltungenUndFarben.size() == 0) {
			this.getLogManager().logWarning("Keinerlei Farbübergang" +
					" bei " + objBufAufgeräumtesHaltungen.size() + " Haltungen" +
					" gefunden!");
			for(int i=0;i<objBufAufgeräumtesHaltungen.size();i++) {
				this.getLogManager().logWarning(objBufAufgeräumtesHaltungen.get(i).toString());
			}

		}else {
			SperrgebieteBHV1.HaltungUndFarben objThisUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(0);

			//Beginn im ersten Gebiet setzen
			Date dtThisDatAnfangSpr = objThisUebergang.objThisHaltung.getMinDate();

			//Korrektur f. Auslandsbew.
			if (objThisUebergang.objThisHaltung.objThisTiermeldungZugang instanceof AuslandBewegung) {
				AuslandBewegung objThisAusBew = (AuslandBewegung)objThisUebergang.objThisHaltung.objThisTiermeldungZugang;
				if (objThisAusBew.intThisEntityCode != 10) {
					if (objThisAusBew.getGeburtsdatum() != null) {
						dtThisDatAnfangSpr = objThisAusBew.getGeburtsdatum();
					}
				}
			}

			this.getLogManager().logInfo(
					"	Zeitpunkt Gebiets\"beginn\": " + dtThisDatAnfangSpr);

			/*Iterieren über Übergänge ab Zweitem*/
			for(int i=1;i<objBufHaltungenUndFarben.size();i++) {

				SperrgebieteBHV1.HaltungUndFarben objNextUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(i);

				// Each pass compares the current transition's exit (its outgoing date) with the
				// next transition's entry (its incoming date).
				Date dtThisDatAnfangZone=null;
				if (objThisUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
					dtThisDatAnfangZone = objThisUebergang.objThisHaltung.objThisTiermeldungAbgang.getDate();
				}
				Date dtThisDatEndeZone = null;
				if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
					dtThisDatEndeZone = objNextUebergang.objThisHaltung.objThisTiermeldungZugang.getDate();
				}
				Date dtThisDatEnde = null;
				if (objNextUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
					dtThisDatEnde = objNextUebergang.objThisHaltung.objThisTiermeldungAbgang.getDate();
				}
				
				this.getLogManager().logInfo(
						"#" + i + "->" + ((i+1)) + " - Farb-Übergang " + 
						SperrgebieteBHV1.getFarbe(objThisUebergang.shortThisFarbeAustritt) + " -> " +				
						SperrgebieteBHV1.getFarbe(objNextUebergang.shortThisFarbeEintritt) +
				":");

				//Folgebewegung ist vor dem Startdatum der Prüfung
				if (dtThisDatEndeZone.before(objEnde)) {
					this.getLogManager().logInfo("	ignoriert, da zugehende Meldung vor " +  objEnde);
					objThisUebergang = objNextUebergang;
					continue;
				}
				Tiermeldung objAnzumeckern = null; 
				switch(objThisSperrgebiete.getGebietswechsel(objThisUebergang.shortThisFarbeAustritt,objNextUebergang.shortThisFarbeEintritt)) {
				case 0: //kein Wechsel
					// Same area, and the next entry color is 1. It is flagged when the outgoing
					// date is not after the next incoming date minus 3 days. Example: out on the
					// 1st, in on the 5th, 5 − 3 = 2nd, and the 1st is not after it, so it is
					// flagged. Out on the 3rd would pass.
					if ((dtThisDatAnfangZone != null) && (objNextUebergang.shortThisFarbeEintritt == 1)) {
						boolean blnFromAuslandFrei = false;
						boolean blnToAuslandRot = false;

						blnFromAuslandFrei |= objThisUebergang.objThisHaltung.blnIsAbgangVonMeldeart(7);
						blnToAuslandRot |= (objNextUebergang.objThisHaltung.blnIsZugangVonMeldeart(4) |
								objNextUebergang.objThisHaltung.blnIsZugangVonMeldeart(2) |
								objNextUebergang.objThisHaltung.blnIsZugangVonMeldeart(10)
						);
						// An export followed by an import from abroad counts as the same foreign
						// area, so the gap does not matter there.
						if (blnFromAuslandFrei && blnToAuslandRot) {
							this.getLogManager().logInfo("	Gleiches Gebiet im Ausland " +
							"-> Abstand egal");
						}else if (!dtThisDatAnfangZone.after(
								HitSimpleDTS.sobjDateAddDays(
										dtThisDatEndeZone,
										-3 // - 3 Tage
								)
						)
						) {
							//zu grosser Abstand -> Meckereintrag
							this.getLogManager().logInfo("	Gleiches Gebiet, aber" +
							" zu großer Abstand" +
							" -> anmeckern");
							objHMMecker.put(objNextUebergang.objThisHaltung.objThisTiermeldungZugang, /*nix*/null);
						}

					}else {
						this.getLogManager().logInfo("	ignoriert, da kein Gebietswechsel");
					}
					break;
				case 1: //zu prüfender Gebietswechsel
					this.getLogManager().logInfo("	zu prüfen (Auslösezeitpunkt " + dtThisDatEndeZone + ")...");

					// A change whose next entry is a foreign dummy or a Schlachtimport is not
					// judged.
					if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang instanceof AuslandBewegung) {
						this.getLogManager().logInfo("	wechselt" +
								" ins \"freie\" Ausland (BNR " + objNextUebergang.objThisHaltung.objThisTiermeldungZugang.getBnr() + ")" +
						" -> ignorieren");
						break;
					}else if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang instanceof Schlachtimport) {
						this.getLogManager().logInfo("	Schlachtimport" +
								" (BNR " + objNextUebergang.objThisHaltung.objThisTiermeldungZugang.getBnr() + ")" +
						" -> ignorieren");
						break;
					}

					Date dtThisDatAuslösezeitpunkt = objNextUebergang.objThisHaltung.getMinDate();
					int intVondauer = HitSimpleDTS.sintTagesDiffenenz(/*Vorgaengerzeitpunkt*/dtThisDatAnfangSpr,dtThisDatAuslösezeitpunkt);
					// The start of the stay moves to the trigger date before the duration check.
					// Later changes are therefore measured from here even when this one is
					// ignored.
					dtThisDatAnfangSpr = dtThisDatAuslösezeitpunkt;
					this.getLogManager().logInfo("	Zeitpunkt Gebietswechsel: " + dtThisDatAnfangSpr + ", " +
					"Verweildauer war: " + intVondauer + " Tag" + (intVondauer == 1 ? "" : "e"));

					//zu kurze Verweildauer im vorherigen Gebiet
					if (intVondauer <= 1) {
						this.getLogManager().logInfo("	vorherige Haltung im Gebiet" +
						" <= 1 Tag" +
						" -> ignorieren");
						break;
					}

					//Pruefzeitpunkt: Zugang + 4 Tage
					Date dtThisDatPruefzeitpunkt = HitSimpleDTS.sobjDateAddDays(dtThisDatEndeZone,4);

					this.getLogManager().logInfo("	#" + i + " - " +
							"Prüfe \"Auslöser\" auf Fensterbeginn " + dtThisDatPruefzeitpunkt + " ..."
					);

					//Prüfzeitpunkt liegt in der Haltung selbst
					if (Util.between(
							objNextUebergang.objThisHaltung.objThisTiermeldungZugang,  
							dtThisDatPruefzeitpunkt,
							objNextUebergang.objThisHaltung.objThisTiermeldungAbgang
					)
					) 
					{
						this.getLogManager().logInfo("	#" + i + " - " +
								dtThisDatPruefzeitpunkt + " in Haltung" +
						" -> anmeckern");

						objAnzumeckern = objNextUebergang.objThisHaltung.objThisTiermeldungZugang;
					}else {
						// If the check date is outside the triggering holding, later transitions
						// with the same entry color are searched. The first one containing the
						// check date is flagged.
						mainLoop:
						for(int j=i+1;j<objBufHaltungenUndFarben.size();j++) {
							SperrgebieteBHV1.HaltungUndFarben objNextNextUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(j);

							this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
									"Prüfe " +
									SperrgebieteBHV1.getFarbe(objNextNextUebergang.shortThisFarbeEintritt) + 
									" @ " + 
									objNextNextUebergang
							);

							//uninteressante Farbe:
							if (objNextUebergang.shortThisFarbeEintritt != objNextNextUebergang.shortThisFarbeEintritt) {
								this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
								"Farbe unpassend" +
								" -> ignorieren");
								continue mainLoop;
							}

							//Prüfzeitpunkt liegt in dieser Haltung
							if (Util.between(
									objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang,  
									dtThisDatPruefzeitpunkt,
									objNextNextUebergang.objThisHaltung.objThisTiermeldungAbgang
							)
							) 
							{							
								this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
										dtThisDatPruefzeitpunkt + " in Haltung" +
								" -> anmeckern");

								objAnzumeckern = objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang;
								break;
							}
							//Haltung beginnt erst ab dem Prüfzeitpunkt
							if (!objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang.
									getDate().before(dtThisDatPruefzeitpunkt)) {
								//Test: lange genug in der Haltung?
								this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
										"Haltung folgt " + dtThisDatPruefzeitpunkt + "; lang genug?"
								);							
								int intHD = objNextNextUebergang.getHaltedauerInTagen(objThisZaltetoStartDate);
								if (intHD > 3) {
									
									this.getLogManager().logInfo("	#" + i + "/" + j + " -> ja: " + intHD + " Tage");
									objAnzumeckern = objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang;
								}else {
									this.getLogManager().logInfo("	#" + i + "/" + j + " -> nein (" + intHD + " Tag(e))");
								}
								break;
							}
						}
						// No trigger was found, so the incoming movement is marked free. Free
						// entries cancel flags collected from other transitions.
						if (objAnzumeckern == null) {
							this.getLogManager().logInfo("	#" + i + " - " +
							"Kein \"Auslöser\" gefunden.");

							/*keine Mecker*/
							if (objNextUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
								objHMFrei.put(objNextUebergang.objThisHaltung.objThisTiermeldungZugang, /*nix*/null);
							}
						}
					}
					break;
				// A change into the "rest" area is allowed. It still resets the start of the stay
				// and reuses variables declared in case 1, which share the switch scope.
				case 2: //Wechsel nach Rest
					this.getLogManager().logInfo("	Wechsel nach Rest ignoriert, da zulässig");

					dtThisDatAuslösezeitpunkt = objNextUebergang.objThisHaltung.getMinDate();
					intVondauer =
						HitSimpleDTS.sintTagesDiffenenz(
								dtThisDatAnfangSpr,dtThisDatAuslösezeitpunkt
						);
					dtThisDatAnfangSpr = dtThisDatAuslösezeitpunkt;
					this.getLogManager().logInfo("	Zeitpunkt Gebietswechsel: " + dtThisDatAnfangSpr + ", " +
					"Verweildauer war: " + intVondauer + " Tag" + (intVondauer == 1 ? "" : "e"));

					//zu kurze Verweildauer im vorherigen Gebiet
					if (intVondauer <= 3) {
						this.getLogManager().logInfo("	vorherige Haltung im Gebiet" +
						" <= 3 Tage" +
						" -> ignorieren");
						break;
					}

					//Pruefzeitpunkt: Zugang + 1 Tag
					dtThisDatPruefzeitpunkt = HitSimpleDTS.sobjDateAddDays(dtThisDatEndeZone,1);			

					mainLoop:
					for(int j=i+1;j<objBufHaltungenUndFarben.size();j++) {
						SperrgebieteBHV1.HaltungUndFarben objNextNextUebergang = (SperrgebieteBHV1.HaltungUndFarben)objBufHaltungenUndFarben.get(j);

						this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
								"Prüfe " +
								SperrgebieteBHV1.getFarbe(objNextNextUebergang.shortThisFarbeEintritt) + 
								" @ " + 
								objNextNextUebergang
						);


						//uninteressante Farbe:
						if (objNextNextUebergang.shortThisFarbeEintritt != 1) {
							this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
							"Farbe unpassend" +
							" -> ignorieren");
							continue mainLoop;
						}

						// The first color 1 entry on or before the check date is marked free, and
						// the search stops.
						if (!objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang.
								getDate().after(dtThisDatPruefzeitpunkt)) {
							this.getLogManager().logInfo("	#" + i + "/" + j + " - " +
									"folgendes Frei ist ab " + dtThisDatPruefzeitpunkt + " -> merken als \"nicht anmeckern\"");
							objHMFrei.put(objNextNextUebergang.objThisHaltung.objThisTiermeldungZugang,/*nix*/null);
							break;
						}
					}
					break;
				}

				/*Eventuellen anzumeckernden Eintrag einsortieren*/
				if (objAnzumeckern != null) {
					// Foreign dummy movements are never turned into Vorgaenge.
					if (objAnzumeckern instanceof AuslandBewegung) {
						this.getLogManager().logInfo("	Anzumeckernde Meldung" +
								" ignorieren, da Dummy-Auslandsbewegung.");
					}else {
						objHMMecker.put(objAnzumeckern, null);
					}
				}

				// Whatever the outcome, the next transition becomes the reference for the
				// following pass.
				objThisUebergang = objNextUebergang;
				continue;
			}

			/*Erzeugen der Vorgänge*/

			//Mecker-HashMap filtern, die Tierbewegungen, die als nicht anzumeckern gefunden worden sind, entfernen
			HashMap objHMMecker2 = new HashMap();			
			// A movement marked free anywhere wins over any flag for it.
			for(Iterator i = objHMMecker.keySet().iterator();i.hasNext();) {
				Tiermeldung objThisTmeldungAnzumecken = (Tiermeldung)i.next();

				if (objHMFrei.containsKey(objThisTmeldungAnzumecken)) {
					continue;
				}

				objHMMecker2.put(objThisTmeldungAnzumecken,null);
			}
			objHMMecker = objHMMecker2;

			/*Vorgänge schreiben*/
			for(Iterator i = objHMMecker.keySet().iterator();i.hasNext();) {
				Tiermeldung objThisTmeldungAnzumecken = (Tiermeldung)i.next();
				
				this.neuerVorgang(pobjTiervet, 5948, objThisTmeldungAnzumecken.getDate(), objThisTmeldungAnzumecken);
			}


		}//if (objBufHaltungenUndFarben.size() == 0) ... else
	}

	/**
	 * HaltungUndFarbe HInzufuegen.
	 * @param pobjBufHaltungenUndFarben
	 * @param pobjHaltung Haltung; bei null wird eine leere Haltung verwendet
	 * @param pshortFarbeEin Eingangsfarbe
	 * @param pshortFarbeAus AusgangsFarbe
	 */
	private void addHaltungUndFarben(
			ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
			Haltung pobjHaltung,
			short pshortFarbeEin, short pshortFarbeAus
	) {
		// A null holding is replaced by an all-zero Haltung with no movements.
		if (pobjHaltung == null) {
			pobjHaltung = new Haltung(0,0,0,null,null,0,0);
		}
		// HaltungUndFarben is an inner class of SperrgebieteBHV1 and is bound to
		// objThisSperrgebiete.
		SperrgebieteBHV1.HaltungUndFarben objHaltungUndFarben = objThisSperrgebiete.new HaltungUndFarben(
				pobjHaltung,
				pshortFarbeEin,
				pshortFarbeAus
		);
		this.getLogManager().logInfo(
				"	NEUER Übergang angelegt: " + 
				SperrgebieteBHV1.getFarbe(pshortFarbeEin) +  
				" --> " +
				SperrgebieteBHV1.getFarbe(pshortFarbeAus)
		);
		pobjBufHaltungenUndFarben.add(objHaltungUndFarben);		
	}

/**
 * Ergaenzung um Ausland-Haltung und -Farben; der letzte Parameter wird nicht ausgewertet.
 * @param pobjBufHaltungenUndFarben
 * @param pobjTmeld
 * @param pintUnbenutzt
 */
private void addHaltungUndFarbenAusland(
		ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
		Tiermeldung pobjTmeld, int pintUnbenutzt
){
	addHaltungUndFarbenAusland(pobjBufHaltungenUndFarben, pobjTmeld);
}

private void addHaltungUndFarbenAusland(
		ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
		Tiermeldung pobjTmeld
){
	AuslandBewegung objAB = null;
	// Only codes 2, 4, 10 and 7 build a dummy. Any other code leaves objAB null.
	switch(pobjTmeld.intThisEntityCode) {
	case 2:
	case 4:
	case 10:
		objAB = this.new AuslandBewegung((TiermeldungMitStammdaten)pobjTmeld);
		break;
	case 7: //Ausfuhr
		objAB = this.new AuslandBewegung((Ausfuhr)pobjTmeld);
	break;
	}
	short shortFarbe = objThisSperrgebiete.getFarbeZuZeitpunkt(objAB);		
	this.getLogManager().logInfo("addFarbeUndHaltungAusland: " + objAB);
	this.getLogManager().logInfo("         ermittelte Farbe: " + SperrgebieteBHV1.getFarbe(shortFarbe));

	//Ein- und Abgang: ausland
	this.addHaltungUndFarben(
			pobjBufHaltungenUndFarben,
			new Haltung(
					2,
					0,
					0, 
					objAB,
					objAB,
					0,
					0
			),
			shortFarbe,
			shortFarbe
	);
}

class AuslandBewegung extends Tiermeldung {
	private Date objThisGebDat;
	public AuslandBewegung(TiermeldungMitStammdaten pobjTm)
	{
		this((Tiermeldung)pobjTm);
		/*BNR einsortieren,so dass mit den anderen Bewegungen vergleichbar wird.*/
		this.setBnr(new BigDecimal(pobjTm.getUrsprungsland()*1000000000000L));
		this.objThisGebDat = pobjTm.getGeburtsdatum();
	}
	public AuslandBewegung(Ausfuhr pobjA) {
		this((Tiermeldung)pobjA);
		/*BNR einsortieren,so dass mit den anderen Bewegungen vergleichbar wird.*/
		this.setBnr(new BigDecimal(pobjA.getLandZiel()*1000000000000L));
		this.objThisGebDat = null;
	}
	private AuslandBewegung(Tiermeldung pobjTm) {
		super(pobjTm.getClientData());
		this.setLOM(pobjTm.getLom());
		this.setDate(pobjTm.getDate());
		this.intThisEntityCode = pobjTm.intThisEntityCode;
		this.setSysVon(pobjTm.getSysVon());
	}
	
	protected String toStringAdditional() {
		return "";
	}
	
	public Date getGeburtsdatum() {
		return this.objThisGebDat;
	}
}
/**
 * Fuer Loggingzwecke.
 * @param pobjBufHaltungenUndFarben
 * @param popLOM
 */
private void dumpHaltungUndFarben(
		ArrayBuffer /*HaltungUndFarben*/ pobjBufHaltungenUndFarben, 
		BigDecimal popLOM
) {
	StringBuffer objSbDummy = new StringBuffer();
	StringBuffer objSbSpace = new StringBuffer("");
	this.getLogManager().logInfo("----- VERLAUF LOM " + popLOM + ":");
	for(int i=0;i<pobjBufHaltungenUndFarben.size();i++) {
		SperrgebieteBHV1.HaltungUndFarben objThisUebergang = (SperrgebieteBHV1.HaltungUndFarben)pobjBufHaltungenUndFarben.get(i);			

		objSbDummy.setLength(0);
		objSbDummy.append("[");
		
		objSbDummy.append(SperrgebieteBHV1.getFarbe(objThisUebergang.shortThisFarbeEintritt));
		objSbDummy.append("/");
		
		String strDat = "??.??.????";
		Date dtZu = null;
		if (objThisUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
			dtZu = objThisUebergang.objThisHaltung.objThisTiermeldungZugang.getDate();
			strDat = HitSimpleDTS.sstrToString(dtZu);
		}
		objSbDummy.append(strDat);
		objSbDummy.append("-");
		
		String strBNR = "???";
		if (objThisUebergang.objThisHaltung.objThisTiermeldungZugang != null) {
			// The incoming movement's BNR is used first, marked [Z]. Otherwise the outgoing one is
			// used, marked [A].
			strBNR = "[Z]" + objThisUebergang.objThisHaltung.objThisTiermeldungZugang.getBnr().toString();			
		}else if (objThisUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
			strBNR = "[A]" + objThisUebergang.objThisHaltung.objThisTiermeldungAbgang.getBnr().toString();
		}

		objSbDummy.append(strBNR);
		
		objSbDummy.append("-");
		
		String strAus = "??.??.????";
		if (objThisUebergang.objThisHaltung.objThisTiermeldungAbgang != null) {
			strAus = HitSimpleDTS.sstrToString(objThisUebergang.objThisHaltung.objThisTiermeldungAbgang.getDate()); 
		}
		objSbDummy.append(strAus);
		
		objSbDummy.append("/");
		objSbDummy.append(SperrgebieteBHV1.getFarbe(objThisUebergang.shortThisFarbeAustritt));
		
		objSbDummy.append("]");
		
		final String strDummy = objSbDummy.toString();
		this.getLogManager().logInfo(
				"#" + (i+1) + ":" + 
				(dtZu == null ? "" : objSbSpace.toString()) + 
				strDummy
		);
		//Einrueckung fuer die naechste Zeile
		if (dtZu != null) {
			for(int j=0;j<strDummy.length();j++) {
				objSbSpace.append(" ");
			}
		}
	}
	this.getLogManager().logInfo("----- ENDE VERLAUF");
}



}
