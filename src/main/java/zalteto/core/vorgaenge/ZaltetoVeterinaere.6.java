package zalteto.core.vorgaenge;

import OblaLor.HitConsts;
import OblaLor.HitException;
import OblaLor.HitSimpleDTS;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.BvdTest;
import zalteto.core.meldungen.Geburt;
import zalteto.core.meldungen.LOMSerie;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Calendar;

public class ZaltetoVeterinaere extends ClientStatic
{

    // static initializers:
    private static final Date GEBIET_SPERRE_START_DATE; // Datum ab dem (einschliesslich) Sperrgebiete ausgewertet werden
    private static final Date BVDTEST_START_DATE;
    private static final Date BVDTEST_START_DATE_v2;
    private static final Date BVDTEST_PI_START_DATE;
    private static final Date BVDTEST_P9_9696_RESTART_DATE;
    private static final Date BVDTEST_HALTER_RELOADED_START_DATE = HitConsts.scobjData01012012;
    static
    {
        GEBIET_SPERRE_START_DATE = HitConsts.scobjData01012010;

        BVDTEST_START_DATE = HitConsts.scobjData01012010;
        BVDTEST_START_DATE_v2 = HitConsts.scobjData01052010;
        BVDTEST_PI_START_DATE = HitConsts.scobjData01012011;
        BVDTEST_P9_9696_RESTART_DATE = HitConsts.scobjData15042011;
    }
    // private members:
    private SperrgebieteALT objThisSperrgebieteALT;
    private Date objThisZaltetoStartDate = null;

    /////////////////////////////////////////////////////////////////////
    private void processSperrgebieteVor20101207(ZaltetoVetDaten objAVDaten, ArrayBuffer objHaltungen) throws ZaltetoException
    {
        getLogManager().logInfo("Sperrgebiete prüfen für LOM " + objAVDaten.objThisTier.getLom() + " ...");

        Date objSperrBeteBis = GEBIET_SPERRE_START_DATE;

        // VORPRÜFUNG: nur wenn es überhaupt eine zugehende Meldung ab GEBIET_SPERRE_START_DATE gibt, ist zu prüfen:
        // INFO: Abgehende Meldungen werden nicht mit beachtet!
        int iPruefung = 0;
        for (int i = 0; i < objHaltungen.size(); i++)
        {
            Haltung objThisHaltung = (Haltung) objHaltungen.get(i);
            if (objThisHaltung.objThisTiermeldungZugang != null)
            {
                // Sets the flag once any Zugang falls on or after the cut-off; "before" is false
                // on the cut-off date itself, so that day counts as relevant.
                iPruefung |= objThisHaltung.objThisTiermeldungZugang.getDate().before(objSperrBeteBis) ? 0 : 1;
            }
            if (iPruefung != 0) break;
        }
        // Exits early when no Zugang is on or after GEBIET_SPERRE_START_DATE; Haltungen without a
        // Zugang never set the flag, so a list of only those is skipped too.
        if (iPruefung == 0)
        {
            getLogManager().logWarning("Prüfung für Sperrgebiete ignoriert, da keine zugehende Meldung ab " + objSperrBeteBis + ".");
            return;
        }

        // 1) Kopie der Haltungen anlegen:
        ArrayBuffer objALHaltungen = new ArrayBuffer();
        for (int i1 = 0; i1 < objHaltungen.size(); i1++)
        {
            Haltung objThisHaltung = (Haltung) objHaltungen.get(i1);
            objALHaltungen.add(new Haltung(objThisHaltung.intThisEtikTyp, objThisHaltung.intThisHaltTyp, 0,
                    objThisHaltung.objThisTiermeldungZugang, objThisHaltung.objThisTiermeldungAbgang,
                    objThisHaltung.intThisILand, objThisHaltung.intThisBLand));
        }

        // 2) Maßnahme NACH Maßnahme abarbeiten:
        int[] iMassnahmen = SperrgebieteALT.getMassnahmen();
        // Every Maßnahme is evaluated independently over the same copied Haltungen; transitions
        // and the Tierende found are rebuilt for each one.
        for (int iMassnahme2 = 0; iMassnahme2 < iMassnahmen.length; iMassnahme2++)
        {
            // a) DIESE Maßnahme aus dem Array pflücken:
            int iMassnahme = iMassnahmen[iMassnahme2];
            // b) Alle "Farb-Übergänge" für diese Maßnahme ermitteln:
            ArrayBuffer objUebergaenge = new ArrayBuffer();
            // Holds the last end-of-animal Tiermeldung seen in this pass; a later match overwrites
            // an earlier one, so the last Haltung in list order wins.
            Tiermeldung objLOMTiermeldungENDED = null; // Meldung zum Tierende
            getLogManager().logInfo("HALTUNGEN:");
            for (int iQ = 0; iQ < objALHaltungen.size(); iQ++)
            {
                Haltung objThisHaltung1 = (Haltung) objALHaltungen.get(iQ);

                // GÜLTIGE HALTUNG AUSWÄHLEN:
                if (objThisHaltung1.intThisEtikTyp == 2 &&
                        objThisHaltung1.intThisHaltTyp == 5 &&
                        objThisHaltung1.objThisTiermeldungZugang != null)
                {
                    Tiermeldung objAbgang = objThisHaltung1.objThisTiermeldungAbgang;
                    Tiermeldung objZugang = objThisHaltung1.objThisTiermeldungZugang;
                    getLogManager().logInfo("ACCEPT: " + objThisHaltung1.toString());
                    int bIsEinKommend = 0;
                    // Always true here, because the filter above already requires a Zugang.
                    if (objZugang != null)
                    {
                        // Zugang entity codes 4 and 2 mark an arrival from abroad; code 10 marks
                        // the end of the animal.
                        bIsEinKommend = objZugang.getEntityCode() != 4 && objZugang.getEntityCode() != 2 ? 0 : 1;
                        if (objZugang.getEntityCode() == 10)
                        {
                            getLogManager().logInfo(" ENDED: -\"-");
                            objLOMTiermeldungENDED = objZugang;
                        }
                    }
                    int bIsAusLeaving = 0;
                    if (objAbgang != null)
                    {
                        bIsAusLeaving = objAbgang.getEntityCode() == 7 ? 1 : 0;
                        if (objAbgang.getEntityCode() == 9)
                        {
                            getLogManager().logInfo(" ENDED: -\"-");
                            objLOMTiermeldungENDED = objAbgang;
                        }
                    }

                    // A foreign origin is added only in front of the first transition, so the
                    // chain starts abroad at most once.
                    if (objUebergaenge.size() == 0 && bIsEinKommend != 0)
                    {
                        addHaltungUndFarbenAusland(objUebergaenge, objZugang, iMassnahme);
                    }
                    // Farbe beim Eintritt (Zugang) und beim Austritt (Abgang, sonst wie Eintritt):
                    short intein = objSperrgebieteALT.getFarbeZuZeitpunkt(objZugang, iMassnahme);
                    // Without an Abgang the animal is still on this Haltung, so the exit colour
                    // equals the entry colour.
                    short intaus = objAbgang == null ? intein : objSperrgebieteALT.getFarbeZuZeitpunkt(objAbgang, iMassnahme);
                    addHaltungUndFarben(objUebergaenge, objThisHaltung1, intein, intaus);
                    getLogManager().logInfo("=> FARBE: Ein " + SperrgebieteALT.getFarbe(intein) + " <--> Aus " + SperrgebieteALT.getFarbe(intaus));
                    // Abgang code 7 adds a foreign destination after this Haltung, so a move
                    // abroad is also checked against the matrix.
                    if (bIsAusLeaving != 0)
                    {
                        addHaltungUndFarbenAusland(objUebergaenge, objAbgang, iMassnahme);
                    }
                }
                else if (objThisHaltung1.intThisEtikTyp == 3) //ENDE
                {
                    getLogManager().logInfo(" ENDED: " + objThisHaltung1.toString());
                    objLOMTiermeldungENDED = objThisHaltung1.objThisTiermeldungZugang;
                }
                else
                {
                    getLogManager().logInfo("IGNORE: " + objThisHaltung1.toString());
                }
            }
            if (objUebergaenge.size() == 0)
            {
                // FEHLER: KEINERLEI FARBÜBERGANG:
                getLogManager().logWarning("Keinerlei Farbübergang für Maßnahme '" + SperrgebieteALT.getMassnahme(iMassnahme)
                                           + "' bei " + objALHaltungen.size() + " Haltungen gefunden!");
                for (int q = 0; q < objALHaltungen.size(); q++)
                {
                    getLogManager().logWarning(objALHaltungen.get(q).toString());
                }
            }
            else
            {
                // Farbübergänge protokollieren:
                getLogManager().logInfo("----- DUMP -----");
                getLogManager().logInfo("FARB-ÜBERGANG für Maßnahme '" + SperrgebieteALT.getMassnahme(iMassnahme) + "':");
                for (int i = 0; i < objUebergaenge.size(); i++)
                {
                    SperrgebieteALT.HaltungUndFarben objThisHU = (SperrgebieteALT.HaltungUndFarben) objUebergaenge.get(i);
                    getLogManager().logInfo("#" + (i + 1) + ": --> EIN " + SperrgebieteALT.getFarbe(objThisHU.shortThisFarbeEintritt) +
                            " / --> AUS " + SperrgebieteALT.getFarbe(objThisHU.shortThisFarbeAustritt));
                    getLogManager().logInfo("\tZUGANG: " + objThisHU.objThisHaltung.objThisTiermeldungZugang);
                    if (objLOMTiermeldungENDED != null && objThisHU.objThisHaltung.objThisTiermeldungZugang != null)
                    {
                        getLogManager().logInfo("\t" + HitSimpleDTS.sintTagesDiffenenz(objThisHU.objThisHaltung.objThisTiermeldungZugang.getDate(),
                                                            objLOMTiermeldungENDED.getDate()) + " Tage bis Tierende");
                    }
                    getLogManager().logInfo("\tABGANG: " + objThisHU.objThisHaltung.objThisTiermeldungAbgang);
                }
                if (objLOMTiermeldungENDED != null)
                {
                    getLogManager().logInfo("Tierende am " + objLOMTiermeldungENDED.getDate() + " [per " + objLOMTiermeldungENDED.getEntity() + "]");
                }
                getLogManager().logInfo("----- ENDE -----");
                // Je zwei aufeinanderfolgende Übergänge gegen die Matrix prüfen:
                SperrgebieteALT.HaltungUndFarben objThisHU1 = (SperrgebieteALT.HaltungUndFarben) objUebergaenge.get(0);
                for (int i = 1; i < objUebergaenge.size(); i++)
                {
                    SperrgebieteALT.HaltungUndFarben objThisHU2 = (SperrgebieteALT.HaltungUndFarben) objUebergaenge.get(i);
                    getLogManager().logInfo("#" + i + "->" + (i + 1) + ": Farb-Übergang('" + SperrgebieteALT.getMassnahme(iMassnahme) + "'," + SperrgebieteALT.getFarbe(objThisHU1.shortThisFarbeAustritt) + " -> " + SperrgebieteALT.getFarbe(objThisHU2.shortThisFarbeEintritt) + ")");
                    if (objThisHU1.shortThisFarbeAustritt == objThisHU2.shortThisFarbeEintritt)
                    {
                        getLogManager().logWarning("\tMerkwürdig: Farbübergang ist identisch!!! Sollte nicht sein ...");
                    }
                    // A null entry means this colour change needs no action for this Maßnahme.
                    SperrgebieteALT.MatrixEintrag matrixEintrag = objSperrgebieteALT.getMatrixEintrag(iMassnahme, objThisHU1.shortThisFarbeAustritt, objThisHU2.shortThisFarbeEintritt);
                    if (matrixEintrag == null)
                    {
                        getLogManager().logInfo("\tignoriert");
                    }
                    else
                    {
                        getLogManager().logInfo("\tgefunden!");
                        // Pairs entering before the cut-off are skipped even though the pre-check
                        // passed, because it only needed one later Zugang anywhere. This
                        // dereference assumes the second transition has a Zugang.
                        if (objThisHU2.objThisHaltung.objThisTiermeldungZugang.getDate().before(objSperrBeteBis))
                        {
                            getLogManager().logInfo("\tignoriert, da zugehende Meldung vor " + objSperrBeteBis);
                        }
                        else
                        {
                            Tiermeldung objMeldung_HINAUS = objThisHU1.objThisHaltung.objThisTiermeldungZugang;
                            Tiermeldung objMeldung_HINAUS_ABGANG = objThisHU1.objThisHaltung.objThisTiermeldungAbgang;
                            Tiermeldung objMeldung_HINEIN = objThisHU2.objThisHaltung.objThisTiermeldungZugang;
                            Tiermeldung objMeldung_HINEIN_ABGANG = objThisHU2.objThisHaltung.objThisTiermeldungAbgang;
                            // MAX_VALUE is only a placeholder; it is read only when an animal end
                            // exists, and then it has been overwritten.
                            int iDaysBisTierende = Integer.MAX_VALUE;
                            int bVermerkenWiedervorlageTier = 1; //1=ja, 0=nein
                            int bVermerkenWarnungTierende = 0;
                            // An ended animal gets no resubmission; end codes 8 and 9 also set the
                            // end warning flag, which is not read further in this method.
                            if (objLOMTiermeldungENDED != null)
                            {
                                iDaysBisTierende = HitSimpleDTS.sintTagesDiffenenz(
                                        objMeldung_HINEIN.getDate(),
                                        objLOMTiermeldungENDED.getDate());
                                // Tier ist bereits beendet, keine Wiedervorlage:
                                bVermerkenWiedervorlageTier = 0;
                                bVermerkenWarnungTierende |=
                                        (objLOMTiermeldungENDED.getEntityCode() == 8) ? 1 : 0;
                                bVermerkenWarnungTierende |=
                                        (objLOMTiermeldungENDED.getEntityCode() == 9) ? 1 : 0;
                            }
                            // Without an Abgang the animal is still held, so the holding is
                            // measured up to objThisZaltetoStartDate. Example: arrival on 1.3. with
                            // a start date of 11.3. gives 10 days.
                            Date objDateApAus = objMeldung_HINEIN_ABGANG == null ? this.objThisZaltetoStartDate :
                                                objMeldung_HINEIN_ABGANG.getDate();
                            int daysInDeutschland = HitSimpleDTS.sintTagesDiffenenz(
                                    objMeldung_HINEIN.getDate(), objDateApAus);
                            // HIER ALTE MATRIX-KRITERIEN VERWENDEN:
                            int iMindTage = SperrgebieteALT.getTageMindestens(iMassnahme);
                            // Ended animals are judged by the days from arrival to the end, living
                            // animals by the days held so far; both must exceed getTageMindestens
                            // strictly, so exactly the minimum counts as too short.
                            if ((0 |
                                    (bVermerkenWiedervorlageTier == 0 && iDaysBisTierende > iMindTage ? 1 : 0) |
                                    (bVermerkenWiedervorlageTier != 0 && daysInDeutschland > iMindTage ? 1 : 0)) != 0)
                            {
                                getLogManager().logWarning("Sperrgebiete: Zu LANGE Haltung auf " +
                                                   (objMeldung_HINEIN == null ? "<null>" : objMeldung_HINEIN.getBnr() +
                                                    " ab " + objMeldung_HINEIN.getDate()) + " (kam von " +
                                                   (objMeldung_HINAUS == null ? "<null>" : "" + objMeldung_HINAUS.getBnr()) + ")" +
                                                   ", " +
                                                   (bVermerkenWiedervorlageTier != 0 ? "wird seit " + daysInDeutschland + " Tage(n) gehalten" :
                                                    ("lebte " + iDaysBisTierende + " Tag(e) bis Ende (Haltung " + daysInDeutschland + " Tag(e))")));
                                // Long holdings raise PlausiVon on the departure side and
                                // PlausiBis on the arrival side; a value of 0 or less disables
                                // that side.
                                if (matrixEintrag.intThisPlausiVon > 0 && objMeldung_HINAUS != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiVon, objMeldung_HINAUS.getDate(), objMeldung_HINAUS);
                                }
                                if (matrixEintrag.intThisPlausiBis > 0 && objMeldung_HINEIN != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiBis, objMeldung_HINEIN.getDate(), objMeldung_HINEIN);
                                }
                            }
                            else
                            {
                                getLogManager().logWarning("Sperrgebiete: Zu kurze Haltung auf " +
                                                   (objMeldung_HINEIN == null ? "<null>" : objMeldung_HINEIN.getBnr() +
                                                    " ab " + objMeldung_HINEIN.getDate()) + " (kam von " +
                                                   (objMeldung_HINAUS == null ? "<null>" : "" + objMeldung_HINAUS.getBnr()) + ")" +
                                                   ", " +
                                                   (bVermerkenWiedervorlageTier != 0 ? "wird seit " + daysInDeutschland + " Tage(n) gehalten" :
                                                    ("lebte " + iDaysBisTierende + " Tag(e) bis Ende (Haltung " + daysInDeutschland + " Tag(e))")));
                                // A living animal held too briefly can still exceed the minimum
                                // later, so it is resubmitted after one day.
                                if (bVermerkenWiedervorlageTier != 0)
                                {
                                    getLogManager().logWarning("Sperrgebiete: Tier lebt und wird erst seit " + daysInDeutschland + " Tage(n) gehalten - Wiedervorlage morgen!");
                                    objAVDaten.setWiedervorlageTier(objMeldung_HINAUS == null ? objMeldung_HINEIN : objMeldung_HINAUS,
                                            1);
                                }
                                // Short holdings use the separate Kurz plausibility numbers from
                                // the same matrix entry.
                                if (matrixEintrag.intThisPlausiVonKurz > 0 && objMeldung_HINAUS != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiVonKurz, objMeldung_HINAUS.getDate(), objMeldung_HINAUS);
                                }
                                if (matrixEintrag.intThisPlausiBisKurz > 0 && objMeldung_HINEIN != null)
                                {
                                    neuerVorgang(objAVDaten, matrixEintrag.intThisPlausiBisKurz, objMeldung_HINEIN.getDate(), objMeldung_HINEIN);
                                }
                            }
                        }
                    }
                    // The later transition becomes the left side of the next pair, so each
                    // neighbouring pair is checked exactly once.
                    objThisHU1 = objThisHU2; //fuer naechste Runde
                }
            }
        }
    }

    /////////////////////////////////////////////////////////////////////
    private void processBVDTestpruefung(ZaltetoVetDaten objAVDaten, ArrayBuffer objHaltungen) throws ZaltetoException
    {
        getLogManager().logInfo("BVDTEST-Prüfung für LOM " + objAVDaten.objThisTier.getLom() + " ...");

        // a) ERMITTLE DEN LETZTEN BVDTEST; GIBT ES KEINEN, GILT HEUTE ALS DATUM
        //    FÜR DIE ERMITTLUNG DES VERFAHRENS
        Date zaltetoStartBvdTest = BVDTEST_START_DATE;
        ArrayBuffer objBvds = objAVDaten.objThisTier.getBVDTESTs();
        Date objBvdLetzterDate = null;
        // Finds the newest test date regardless of list order; the first test only seeds the
        // comparison.
        for (int n = 0; n < objBvds.size(); n++)
        {
            BvdTest objThisBvdTest = (BvdTest) objBvds.get(n);
            if (objBvdLetzterDate == null) objBvdLetzterDate = objThisBvdTest.getDate();
            if (objBvdLetzterDate.before(objThisBvdTest.getDate()))
            {
                objBvdLetzterDate = objThisBvdTest.getDate();
            }
        }
        // Without any test, today decides the method, which is always after BVDTEST_START_DATE_v2,
        // so the new method is used.
        if (objBvdLetzterDate == null)
        {
            objBvdLetzterDate = new Date(System.currentTimeMillis());
        }
        // vor BVDTEST_START_DATE_v2: altes Verfahren
        if (objBvdLetzterDate.before(BVDTEST_START_DATE_v2))
        {
            getLogManager().logWarning("Prüfung für BVDTEST nach altem Verfahren (letzter BVDTEST vom " + objBvdLetzterDate + ")");
            processBVDTestpruefung_Version1(objAVDaten, zaltetoStartBvdTest, objBvds);
        }
        else
        {
            getLogManager().logWarning("Prüfung für BVDTEST nach neuem (korrekterem) Verfahren (letzter BVDTEST vom " + objBvdLetzterDate + ")");
            processBVDTestpruefung_Version2(objAVDaten, objHaltungen);
        }
    }

    /////////////////////////////////////////////////////////////////////
    private void processBVDTestpruefung_Version2(ZaltetoVetDaten objAVDaten, ArrayBuffer objHaltungen) throws ZaltetoException
    {
        ArrayBuffer objBvds = objAVDaten.objThisTier.getBVDTESTs();

        // GESAMTERGEBNIS VOM BVDPRUEFER ERMITTELN
        Bvdpruefer objBV = new Bvdpruefer(getClientData());
        BvdprueferErgebnis objBVE = new BvdprueferErgebnis();
        // A failing Bvdpruefer is only logged; the switch then runs on whatever the default result
        // object holds.
        try
        {
            objBV.voidGetBvdprueferErgebnisForLom(objBVE, objAVDaten, true);
            getLogManager().logWarning("Bvdpruefer lieferte Status " + objBVE.intThisBvdGesamtErgebnis + " für " +
                               objAVDaten.objThisTier.getLom() + " (Befunddatum " + objBVE.objThisBvdBefundDatum + ")");
        }
        catch (HitException e)
        {
            // Fehler nur protokollieren
            getLogManager().logError("Bvdpruefer.voidGetBvdprueferErgebnisForLom() lieferte einen Fehler: " + e.getMessage());
        }

        Date piStartDatum = BVDTEST_PI_START_DATE;
        BvdTest objU1 = null; //letzter BVDTEST
        if (objBvds.size() > 0)
        {
            // Takes the last list element as the latest test, which assumes the list is in date
            // order; the loop in processBVDTestpruefung does not assume that.
            objU1 = (BvdTest) objBvds.getLast();
        }
        Geburt objG1 = objAVDaten.objThisTier.getGeburt();
        getLogManager().logInfo("BVD: Geburt=" + objG1);

        // KEINE TIERMELDUNGEN VORHANDEN
        int bHABefundZumZwecke = objAVDaten.objThisTier.getAnzahlTiermeldungen() == 0 ? 1 : 0;

        switch (objBVE.intThisBvdGesamtErgebnis)
        {
            case 409:
            case 410:
            case 411:
            case 499:
            {
                getLogManager().logInfo("BVD: P9-P11/P99 = " + objU1);
                if (objU1 != null)
                {
                    // The branches are checked in order: findings before BVDTEST_PI_START_DATE
                    // keep case 6026 on the test, then the rules for animals without reports, then
                    // the P9 windows, then the new rule.
                    if (piStartDatum.after(objBVE.objThisBvdBefundDatum))
                    {
                        // HIER BLEIBT ALTES 9696 ERHALTEN
                        getLogManager().logInfo("\t-> altes 9696");
                        neuerVorgang(objAVDaten, 6026, objU1.getDate(), objU1);
                    }
                    else if (bHABefundZumZwecke != 0 &&
                            BVDTEST_HALTER_RELOADED_START_DATE.after(objBVE.objThisBvdBefundDatum))
                    {
                        // keine VVVO-Tiermeldungen: Vorgang je passender LOM-Serie
                        ArrayBuffer objLOMs = objAVDaten.objThisTier.getLOMS(null, objBVE.objThisBvdBefundDatum);
                        if (objLOMs != null)
                        {
                            for (int i1 = 0; i1 < objLOMs.size(); i1++)
                            {
                                LOMSerie objAL = (LOMSerie) objLOMs.get(i1);
                                neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objAL);
                                getLogManager().logWarning("\t-> Keine VVVO-Meldungen, aber LOM-Serie paßt -> Plausi 9596: " + objAL);
                            }
                        }
                    }
                    else if (objBVE.intThisBvdGesamtErgebnis == 409 &&
                            isInRange(piStartDatum, objBVE.objThisBvdBefundDatum, BVDTEST_P9_9696_RESTART_DATE))
                    {
                        getLogManager().logWarning("\t-> ignoriertes P9");
                    }
                    else if (objBVE.intThisBvdGesamtErgebnis == 409 &&
                            isInRange(BVDTEST_P9_9696_RESTART_DATE, objBVE.objThisBvdBefundDatum, BVDTEST_HALTER_RELOADED_START_DATE))
                    {
                        getLogManager().logWarning("\t-> wiederbelebtes P9 (als 9696)");
                        neuerVorgang(objAVDaten, 6026, objU1.getDate(), objU1);
                    }
                    else
                    {
                        getLogManager().logInfo("\t-> neues 9696/9596");
                        if (objG1 != null)
                        {
                            neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objG1);
                        }
                        Tiermeldung objLMON = objAVDaten.objThisTier.getHalterLMON();
                        // vor BVDTEST_HALTER_RELOADED_START_DATE muss der LMON-Halter zum Betrieb des BVDTESTs passen
                        boolean boolLMON;
                        // Tests after BVDTEST_HALTER_RELOADED_START_DATE only need an LMON Halter;
                        // earlier tests also need the LMON farm to match the test farm.
                        if (BVDTEST_HALTER_RELOADED_START_DATE.before(objU1.getDate()))
                        {
                            boolLMON = objLMON != null;
                        }
                        else
                        {
                            boolLMON = objLMON != null && objLMON.getBnr().compareTo(objU1.getBnr()) == 0;
                        }
                        // LMON-Halter ist der Geburtsbetrieb?
                        boolean boolGEB = (objLMON != null && objG1 != null) &&
                                (objLMON.getBnr().compareTo(objG1.getBnr()) == 0);
                        getLogManager().logInfo("\t-> boolLMON=" + (boolLMON) + " && !boolGEB=" + (!boolGEB));
                        if (boolLMON && !boolGEB)
                        {
                            neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objLMON);
                        }
                    }
                }
                // Kalbungen des Tieres zurückstellen
                ArrayBuffer objKalbungen = objAVDaten.objThisTier.getKalbungen();
                if (objKalbungen != null)
                {
                    for (int i2 = 0; i2 < objKalbungen.size(); i2++)
                    {
                        BigDecimal objAWKalb = (BigDecimal) objKalbungen.get(i2);
                        pushbackLom(objAWKalb);
                    }
                }
                break;
            }
            case 435:
                // P35 findings before BVDTEST_PI_START_DATE produce no case.
                if (piStartDatum.after(objBVE.objThisBvdBefundDatum))
                {
                    getLogManager().logInfo("P35 vor " + piStartDatum);
                }
                else
                {
                    getLogManager().logInfo("BVD: P35 = " + objG1);
                    if (objG1 != null)
                    {
                        neuerVorgang(objAVDaten, 5949, objBVE.objThisBvdBefundDatum, objG1);
                    }
                }
                break;
            case 300:
            case 301:
            case 302:
            case 303:
            {
                getLogManager().logInfo("BVD: Ux = " + objU1);
                if (objU1 != null)
                {
                    neuerVorgang(objAVDaten, 6026, objU1.getDate(), objU1);
                    // Ux wechselt spätestens 61 Tage nach dem BVDTEST in Px
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(objU1.getDate());
                    cal.add(Calendar.DATE, 61);
                    Date UxEndDate = new Date(cal.getTimeInMillis());

                    // Only still-open Ux windows are resubmitted; the delay runs from the start
                    // date through the Ux end plus one day, so the check falls after the switch to
                    // Px.
                    if (UxEndDate.after(objThisZaltetoStartDate))
                    {
                        objAVDaten.setWiedervorlageTier(objU1, 1 +
                                HitSimpleDTS.sintTagesDiffenenz(objThisZaltetoStartDate,
                                        UxEndDate));
                        getLogManager().logWarning("\t-> BVDTEST auf Wiedervorlage (Ux wechselt evtl. spätestens am " +
                                UxEndDate + " in Px): " + objU1);
                    }
                }
                break;
            }
            default:
                // Status vom Bvdpruefer wird ignoriert
                getLogManager().logInfo("Status vom Bvdpruefer (=" + objBVE.intThisBvdGesamtErgebnis + ") wird ignoriert, d.h. kein Vorgang.");
        }

        // The log is flushed before the two follow-up checks, which run for every status including
        // ignored ones.
        getLogManager().flush();

        processBVDTestpruefung_Probenahme(objAVDaten, objHaltungen, objBvds);
        processBVDTestpruefung_PI_Tiere(objAVDaten, objHaltungen, objBVE);
    }

}
