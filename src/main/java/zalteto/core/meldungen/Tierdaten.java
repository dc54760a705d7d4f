/*
 * Gathers everything recorded for one animal number: its event messages from a dozen message
 * tables, plus tests, locks, reorders, inspections, exchange records and number series from
 * further tables. Each public getter fills a private field on first use and returns that cached
 * buffer afterwards, so later calls reflect the first read. The event messages flow through one
 * chain: getTiermeldungen reads or filters them, getLebenslauf sorts them with
 * Lebenslaufsortierung, and findEntstehungen and findEnden classify the sorted history. That
 * classification yields the origin and end status, birth and end dates, the mother, the calves and
 * a holder message. An optional query time restricts every query, through getZeitpunktSQL, to rows
 * valid at that instant.
 */
package zalteto.core.meldungen;

import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitSimpleDTS;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.hitwrapper.DataBVDTEST;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.HashBuffer;
import zalteto.core.vorgaenge.Haltung;
import zalteto.core.vorgaenge.Lebenslaufsortierung;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Extends ClientStatic, which receives the ClientData in the constructor; getDatabase,
 * getLogManager and getClientData used throughout are not declared here and so come from that
 * superclass.
 */
public class Tierdaten extends ClientStatic
  {
    /**
     * Shared scale for the origin and end status. KEINE means no matching message, EINDEUTIG one
     * accepted result, MEHRFACH more than one message that could not be resolved to a single one.
     */
    public static final short KEINE     = 0;
    public static final short EINDEUTIG = 1;
    public static final short MEHRFACH  = 2;

    /**
     * Aliases so the origin status reads naturally; they hold exactly the same values as the
     * shared scale above.
     */
    public static final short KEINE_ENTSTEHUNG     = KEINE;
    public static final short EINDEUTIGE_ENTSTEHUNG = EINDEUTIG;
    public static final short MEHRFACHE_ENTSTEHUNG  = MEHRFACH;

    /**
     * Aliases for the end status, again identical to the shared scale, so origin and end status
     * can be compared with the same numbers.
     */
    public static final short KEIN_ENDE            = KEINE;
    public static final short EINDEUTIGES_ENDE     = EINDEUTIG;
    public static final short MEHRFACHES_ENDE      = MEHRFACH;

    /**
     * Never null once constructed, because the constructor rejects a null number; it is bound into
     * every query and compared against result rows.
     */
    private BigDecimal    objThisLom;
    /**
     * Null means no time restriction; otherwise every query keeps only rows whose SYS_VON to
     * SYS_BIS interval contains this instant.
     */
    private Timestamp     objThisAbfrageZeitpunkt  = null;
    /**
     * Non-cancelled messages; either preset by the caller or filled on demand by getTiermeldungen,
     * and the source for the life history.
     */
    private ArrayBuffer   objThisTiermeldungen;
    /**
     * Messages including cancelled ones; only filled by the private getTiermeldungen(true) path,
     * from which the non-cancelled list can be derived without a second query.
     */
    private ArrayBuffer   objThisTiermeldungenMitStornierte;

    /**
     * The VVVO and Vet lists and their Haltungen counterparts are always filled together in one
     * pass of getLebenslauf, so a non-null objThisLebenslaufVVVO implies the other three are set
     * too.
     */
    private ArrayBuffer   objThisLebenslaufVVVO;            // mit allen Meldungen
    private ArrayBuffer   objThisLebenslaufVet;             // ohne TBA-Meldung
    private ArrayBuffer   objThisHaltungenVVVO;             // mit allen Meldungen
    private ArrayBuffer   objThisHaltungenVet;              // ohne TBA-Meldung
    /**
     * Cached only when a mother number was found; otherwise it stays null and getMuttertier looks
     * again on the next call.
     */
    private Tierdaten     objThisMuttertier;                // Ermittelt aus der ersten echten Entstehung

    /**
     * Only meaningful after findEntstehungen has run; until then it keeps the constructor value
     * KEINE_ENTSTEHUNG.
     */
    private short         shortThisEntstehung;
    /**
     * Set together with objThisEntstehungsmeldungen by findEntstehungen; a null value marks that
     * the classification has not run yet.
     */
    private ArrayBuffer   objThisAlleEntstehungen;
    private ArrayBuffer   objThisEntstehungsmeldungen;      // Nach-gepruefte Entstehungsmeldungen

    /**
     * Only meaningful after findEnden; callers reach it through getEndestatus, which triggers the
     * classification first.
     */
    private short         shortThisEnde;
    private ArrayBuffer   objThisEndemeldungen;

    /**
     * Not reset in the constructor, so it starts as the Java default null, which getKalbungen uses
     * as its "not yet read" marker.
     */
    private ArrayBuffer   objThisLOMsKalbungen;             // LOMs der Kälber dieses Muttertiers

    /**
     * Each of these caches is null until its getter runs; because the read methods return an empty
     * buffer rather than null when nothing is found, an empty result is cached too and does not
     * trigger another query.
     */
    private ArrayBuffer   objThisBSETESTs;
    private ArrayBuffer   objThisAlleSPERRVETs;
    private ArrayBuffer   objThisSPERRVETs;                 // Nur Sperren mit bestimmten Maßnahmen
    private ArrayBuffer   objThisLOMNACHBs;                 // Lomnachbestellungen
    private ArrayBuffer   objThisTPNACHBs;
    private ArrayBuffer   objThisVOKVVETs;
    private ArrayBuffer   objThisBSETSLKs;
    private ArrayBuffer   objThisLOMEXs;
    private ArrayBuffer   objThisBVDTESTs;
    /**
     * Converted view of objThisBVDTESTs built by getBVDTESTsAsVector; it is filled independently
     * and so has its own null check.
     */
    private Vector        objThisBVDTESTsVector;
    private ArrayBuffer   objThisZOTBRINDs;
    private ArrayBuffer   objThisLOMS;

    /**
     * Tierdaten zur angegebenen LOM; die Tiermeldungen werden erst bei Bedarf gelesen.
     * @param pLom
     * @param pdata
     * @param pAbfrageZeitpunkt
     */
    public Tierdaten(BigDecimal pLom, ClientData pdata, Timestamp pAbfrageZeitpunkt)
      {
        // Passes null as the preset message list, so the messages are only read from the database
        // when first needed.
        this(pLom, pdata, null, pAbfrageZeitpunkt);
      }

    /**
     * Versucht - falls Tiermeldungen nicht vorbelegt werden - selbst ermittelte Tiermeldungen
     * erst bei Bedarf zu erzeugen. Falls alle Daten schon aus einer Schnittstelle gelesen
     * wurden, wird für das Ermitteln spezieller Informationen Overhead vermieden.
     * (Und spezielle Informationen sind: Endedatum, LOM der Kalbungen, Muttertier)
     * @param pLom
     * @param pdata
     * @param pobjThisTiermeldungen
     * @param pobjThisAbfrageZeitpunkt
     */
    public Tierdaten(BigDecimal         pLom,
                     ClientData         pdata,
                     ArrayBuffer        pobjThisTiermeldungen,
                     Timestamp          pobjThisAbfrageZeitpunkt)
      {
        // The null check runs after the superclass constructor, so a null number still fails with
        // IllegalArgumentException before any field or query uses it.
        super(pdata, false);
        if (pLom == null)  throw new IllegalArgumentException("LOM muß angegeben werden!");
        objThisLom                       = pLom;
        objThisAbfrageZeitpunkt          = pobjThisAbfrageZeitpunkt;
        // The caller's buffer reference is stored as given; when it is non-null no message query
        // is issued, and all derived data such as life history, end date, calves and mother is
        // computed from it.
        objThisTiermeldungen             = pobjThisTiermeldungen;
        objThisTiermeldungenMitStornierte = null;
        objThisLebenslaufVVVO            = null;
        objThisLebenslaufVet             = null;
        objThisHaltungenVVVO             = null;
        objThisHaltungenVet              = null;
        objThisMuttertier                = null;
        shortThisEntstehung              = KEINE_ENTSTEHUNG;
        objThisAlleEntstehungen          = null;
        objThisEntstehungsmeldungen      = null;
        shortThisEnde                    = KEIN_ENDE;
        objThisEndemeldungen             = null;

        objThisBSETESTs                  = null;
        objThisAlleSPERRVETs             = null;
        objThisSPERRVETs                 = null;
        objThisLOMNACHBs                 = null;
        objThisTPNACHBs                  = null;
        objThisVOKVVETs                  = null;
        objThisBSETSLKs                  = null;
        objThisLOMEXs                    = null;
        objThisBVDTESTs                  = null;
        objThisZOTBRINDs                 = null;
      }

    /**
     * Liefert eine SQL-Bedingung in der Form
     * <code>" and SPALTE_VON <= ZEITPUNKT and ZEITPUNKT < SPALTE_BIS "</code>,
     * um zum Abfragezeitpunkt gültige Daten zu ermitteln.
     *
     * @param spaltVon  Spaltenname, Anfang der Gültigkeit
     * @param spaltBis  Spaltenname, Ende der Gültigkeit
     * @return Bei gesetztem Abfragezeitpunkt die Bedingung, sonst einen leeren String.
     */
    private String getZeitpunktSQL(String spaltVon, String spaltBis)
      {
        // Without a query time the method contributes nothing, so callers can always append its
        // result between other clauses.
        if (objThisAbfrageZeitpunkt == null)  return "";
        // Converts the query time into a DB2 literal via HitSimpleDTS so it can be written
        // straight into the SQL text.
        String sstrAbfrageSQL = HitSimpleDTS.sstrToDb2String(objThisAbfrageZeitpunkt);
        StringBuffer bufSQL = new StringBuffer();
        bufSQL.append(" and ");
        // Builds a half-open interval: with spaltVon SYS_VON, spaltBis SYS_BIS and time T, the
        // result is " and SYS_VON <= T and T < SYS_BIS ". A row valid from T onward is included,
        // and a row ending exactly at T is not. The leading and trailing blanks let it sit between
        // other clauses without gluing words together.
        bufSQL.append(spaltVon).append(" <= ").append(sstrAbfrageSQL);
        bufSQL.append(" and ");
        bufSQL.append(sstrAbfrageSQL).append(" < ").append(spaltBis);
        bufSQL.append(" ");
        return bufSQL.toString();
      }


    public BigDecimal getLom()
      {
        return objThisLom;
      }

    /**
     * @return Das aus der ersten echten Entstehung ermittelte Muttertier, oder null.
     */
    public Tierdaten getMuttertier() throws ZaltetoException
      {
        // Only a found mother is cached; when no origin or no mother number exists, each call
        // repeats the lookup, which is cheap once the origin lists are cached.
        if (objThisMuttertier == null)
          {
            // Uses the accepted origin messages from findEntstehungen, whose first entry is always
            // the first origin in the sorted life history.
            ArrayBuffer objEntstehungen = getEchteEntstehungen();
            TiermeldungMitStammdaten objMeld = null;
            if (objEntstehungen.size() > 0)
              {
                objMeld = (TiermeldungMitStammdaten)objEntstehungen.get(0);
                // The mother number comes from the LOM_MUT column; branches of the message query
                // that have no mother column fill it with
                // TiermeldungMitStammdaten.LOM_MUT_INVALID, and a SQL NULL is turned into null by
                // readTiermeldungen.
                BigDecimal lomMutter = objMeld.getLomMut();
                if (lomMutter != null)
                  {
                    // The mother is built with the same query time, so her data is seen as of the
                    // same instant; her own messages are only read when something on her is
                    // requested.
                    objThisMuttertier = new Tierdaten(lomMutter, getClientData(), objThisAbfrageZeitpunkt);
                  }
              }
          }
        return objThisMuttertier;
      }

    public ArrayBuffer getTiermeldungen() throws ZaltetoException
      {
        return getTiermeldungen(false);
      }

    public int getAnzahlTiermeldungen()
      {
        // Returns -1 while the non-cancelled list has not been read or preset, so callers can tell
        // "not loaded" apart from "loaded but empty" (0). The method never triggers a read itself.
        if (objThisTiermeldungen == null)
          return -1;
        return objThisTiermeldungen.size();
      }

    private ArrayBuffer getTiermeldungen(boolean pmitStornierter) throws ZaltetoException
      {
        // Two caches serve the two variants; whichever is read first lets the other be derived
        // without a second query where possible.
        if (pmitStornierter)
          {
            if (objThisTiermeldungenMitStornierte == null)
              {
                // A fresh read including cancelled messages is issued even if the non-cancelled
                // list already exists, because cancelled rows cannot be recovered from that list.
                objThisTiermeldungenMitStornierte = readTiermeldungen(true);
                objThisTiermeldungenMitStornierte.trimToSize();
                // After that read the existing non-cancelled list is rebuilt from the new full
                // list, so both caches come from the same query. A preset list from the
                // constructor is replaced at this point.
                if (objThisTiermeldungen != null)
                  objThisTiermeldungen = filterTiermeldungenOhneStornierte();
              }
            return objThisTiermeldungenMitStornierte;
          }
        else
          {
            if (objThisTiermeldungen == null)
              {
                // If the full list is already known, the non-cancelled subset is derived in memory
                // instead of running the query again.
                if (objThisTiermeldungenMitStornierte != null)
                  {
                    objThisTiermeldungen = filterTiermeldungenOhneStornierte();
                  }
                else
                  {
                    // Otherwise a query restricted to current, non-cancelled rows is issued
                    // directly.
                    objThisTiermeldungen = readTiermeldungen(false);
                  }
                // Trimmed because the buffer is kept for the object's lifetime and only read from
                // now on.
                objThisTiermeldungen.trimToSize();
              }
            return objThisTiermeldungen;
          }
      }

    private ArrayBuffer filterTiermeldungenOhneStornierte()
      {
        // Returns null when the full list has not been read; callers only invoke it after checking
        // or filling that list.
        if (objThisTiermeldungenMitStornierte == null)  return null;
        ArrayBuffer objTmp = new ArrayBuffer(0);
        // Keeps every message whose isStorniert() is false, in the original order, so the sort
        // order of the query is preserved.
        for (int i=0; i<objThisTiermeldungenMitStornierte.size(); i++)
          {
            if (!((Tiermeldung)objThisTiermeldungenMitStornierte.get(i)).isStorniert())
              objTmp.add(objThisTiermeldungenMitStornierte.get(i));
          }
        return objTmp;
      }

    /**
     * @return Die sortierten Tiermeldungen, mit oder ohne TBA-Meldungen
     * @throws ZaltetoException
     */
    public ArrayBuffer getLebenslauf(boolean pohneTBA_Meldung) throws ZaltetoException
      {
        // Both variants are built on the first call, whatever the flag says, so later calls with
        // either flag cost nothing.
        if (objThisLebenslaufVVVO == null)
          {
            ArrayBuffer objTmp = null;
            Lebenslaufsortierung lsLebenslaufsortierer = new Lebenslaufsortierung();
            // Works on the non-cancelled messages only, which triggers the message query on first
            // use if no list was preset.
            ArrayBuffer objTiermeldungen = getTiermeldungen();

            objThisLebenslaufVVVO = lsLebenslaufsortierer.getSortiert(objTiermeldungen);
            // The holdings are fetched right after each getSortiert call, because
            // getHaltungen_vonLetzterErstellung reports the result of the most recent sort;
            // swapping the order of these steps would pair the wrong holdings with a list.
            objThisHaltungenVVVO  = lsLebenslaufsortierer.getHaltungen_vonLetzterErstellung();

            // Nun Lebenslauf ohne TBA-Meldungen
            objTmp = new ArrayBuffer();
            // Builds the Vet variant by dropping every TBA_Meldung before sorting again with the
            // same sorter instance.
            Iterator iterTiermeldungen = objTiermeldungen.iterator();
            while (iterTiermeldungen.hasNext())
              {
                Tiermeldung tm = (Tiermeldung)iterTiermeldungen.next();
                if (tm instanceof TBA_Meldung)  continue;
                objTmp.add(tm);
              }
            objThisLebenslaufVet = lsLebenslaufsortierer.getSortiert(objTmp);
            objThisHaltungenVet = lsLebenslaufsortierer.getHaltungen_vonLetzterErstellung();
          }
        // The same cached buffers are returned to every caller, so callers must not modify them
        // without affecting all later users.
        return pohneTBA_Meldung ? objThisLebenslaufVet : objThisLebenslaufVVVO;
      }

    public ArrayBuffer getHaltungen(boolean pohneTBA_Meldung) throws ZaltetoException
      {
        // Called only for its side effect of filling the holding caches; its return value is not
        // needed.
        getLebenslauf(pohneTBA_Meldung);
        return pohneTBA_Meldung ? objThisHaltungenVet : objThisHaltungenVVVO;
      }

    public Haltung getLetzteHaltung(boolean pohneTBA_Meldung) throws ZaltetoException
      {
        ArrayBuffer objHaltungen = getHaltungen(pohneTBA_Meldung);
        // Returns null both when no holdings were produced and when the list is empty; otherwise
        // the last holding in the order produced by Lebenslaufsortierung.
        if (objHaltungen == null)  return null;
        if (objHaltungen.size() == 0)  return null;
        return (Haltung)objHaltungen.getLast();
      }

    /**
     * @return Entstehungsstatus.<br />
     *         <code>KEINE_ENTSTEHUNG</code> gibt es gar nicht,<br />
     *         <code>EINDEUTIGE_ENTSTEHUNG</code> gibt es eindeutig,<br />
     *         <code>MEHRFACHE_ENTSTEHUNG</code> gibt es mehrfach!
     *         Also bei 0 oder mehr als 1 ist etwas faul!
     */
    public short getEntstehungsstatus() throws ZaltetoException
      {
        // Runs or reuses the origin classification, then reports the status field it set.
        getAlleEntstehungen();
        return shortThisEntstehung;
      }

    /**
     * @return Liste aller Meldungen mit Stammdaten aus dem Lebenslauf
     *         (Ersterfassungen, Geburten, Importmarkenerstellungen usw.).
     */
    public ArrayBuffer getAlleEntstehungen() throws ZaltetoException
      {
        // getAlleEntstehungen and getEchteEntstehungen share this check, because findEntstehungen
        // fills both lists in one pass.
        if (objThisAlleEntstehungen == null)
          {
            findEntstehungen();
          }
        return objThisAlleEntstehungen;
      }

    public ArrayBuffer getEchteEntstehungen() throws ZaltetoException
      {
        if (objThisAlleEntstehungen == null)
          {
            findEntstehungen();
          }
        // Returns the accepted subset: the first origin plus later origins that match it in birth
        // date, sex and breed and count as real origins.
        return objThisEntstehungsmeldungen;
      }

    /**
     * @return Endestatus.<br />
     *         <code>KEIN_ENDE</code> gibt es gar nicht,<br />
     *         <code>EINDEUTIGES_ENDE</code> gibt es eindeutig,<br />
     *         <code>MEHRFACHES_ENDE</code> gibt es mehrfach!<br />
     *         Also bei 0 oder mehr als 1 ist etwas faul!
     */
    public short getEndestatus() throws ZaltetoException
      {
        // Runs or reuses the end classification, then reports the status field it set.
        getEnden();
        return shortThisEnde;
      }

    /**
     * @return Liste der Tierabgaenge (Tod, Schlachtung, Schlachtimport).<br />
     *         Es ist was faul, wenn ein Tier 2x abgemeldet wurde.
     */
    public ArrayBuffer getEnden() throws ZaltetoException
      {
        // A null list triggers findEnden, which always assigns a new buffer once the messages are
        // available.
        if (objThisEndemeldungen == null)
          {
            findEnden();
          }
        return objThisEndemeldungen;
      }

    /**
     * Kommt vor, wenn ein Tier mehrfach abgemeldet wird oder wurde.
     * @return Die Endemeldung, die als erste stattfand.
     * @throws ZaltetoException
     */
    public Tiermeldung getKleinstesTierende() throws ZaltetoException
      {
        // Ensures the end list is filled; with an empty list the loop does not run and the method
        // returns null.
        getEnden();
        Tiermeldung objAeltestes = null;
        for (int i=0; i<objThisEndemeldungen.size(); i++)
          {
            Tiermeldung objNeu = ((Tiermeldung)objThisEndemeldungen.get(i));
            if (objAeltestes == null)
              objAeltestes = objNeu;
            else
              {
                // Keeps the message with the earliest date; because the comparison is strictly
                // after, a tie keeps the one earlier in the life history. Example: end messages on
                // day 10 and day 3 yield the day 3 message.
                if (objAeltestes.getDate().after(objNeu.getDate()))
                  objAeltestes = objNeu;
              }
          }
        return objAeltestes;
      }

    public boolean lebt() throws ZaltetoException

     {
        // An animal counts as alive only with no end message at all; two or more end messages
        // (MEHRFACHES_ENDE) also count as not alive.
        getEndestatus();
        return (shortThisEnde == KEIN_ENDE);
     }

    public Date getGeburtsdatum()
      {
        // A failure during classification is swallowed; the status field then keeps its current
        // value, so without a completed classification the method returns null instead of
        // throwing.
        try {  getEntstehungsstatus();  } catch (ZaltetoException ignore) { }
        if (shortThisEntstehung != EINDEUTIGE_ENTSTEHUNG)
          return null;
        // For EINDEUTIGE_ENTSTEHUNG the accepted list may hold several matching messages; the date
        // of the first one, the earliest origin in the life history, is returned.
        Tiermeldung meld = (Tiermeldung)objThisEntstehungsmeldungen.get(0);
        return meld.getDate();
      }

    public Geburt getGeburt()
      {
        try {  getEntstehungsstatus();  } catch (ZaltetoException ignore) { }
        if (shortThisEntstehung != EINDEUTIGE_ENTSTEHUNG)
          return null;
        Tiermeldung meld = (Tiermeldung)objThisEntstehungsmeldungen.get(0);
        // Returns null when the first accepted origin is of another kind, for example an
        // Ersterfassung, even if the origin status is unique.
        if (!(meld instanceof Geburt))  return null;
        return (Geburt)meld;
      }

    public Date getEndedatum()
      {
        try {  getEndestatus();  } catch (ZaltetoException ignore) { }
        // Returns null both with no end and with several ends; getHalterLMON falls back to
        // getKleinstesTierende for the latter case.
        if (shortThisEnde != EINDEUTIGES_ENDE)
          return null;
        Tiermeldung meld = (Tiermeldung)objThisEndemeldungen.get(0);
        return meld.getDate();
      }

    /**
     * Ermittelt die Meldung des Halters aus dem Lebenslauf ohne TBA-Meldungen:
     * bei lebenden Tieren die letzte Meldung, sonst die letzte Meldung des Betriebs
     * mit der längsten Aufenthaltsdauer vor dem Tierende.
     */
    public Tiermeldung getHalterLMON() throws ZaltetoException
      {
        Tiermeldung objReturn = null;
        // Fills the life-history caches first so objThisLebenslaufVet can be read directly below.
        getLebenslauf(true);

        if (objThisLebenslaufVet == null)  return null;
        // With no messages nothing can be chosen, so the method logs this and ends with a null
        // result.
        if (getLebenslauf(true).size() == 0)
          {
            getLogManager().logInfo("\tLMON: keine Meldungen vorhanden");
          }
        else if (lebt())
          {
            // For a living animal the last entry of the sorted history without TBA messages is
            // taken as the holder message.
            objReturn = (Tiermeldung)objThisLebenslaufVet.getLast();
            getLogManager().logInfo("\tLMON: Tier lebt, letzte Meldung:" + objReturn);
          }
        else
          {
            // With several end messages the end date is unknown, so the earliest end date is used
            // as the end of the observation window.
            Date dat = getEndedatum();
            if (dat == null)  dat = getKleinstesTierende().getDate();
            // Derives the start of the look-back window from the end date via HitSimpleDTS; only
            // days between this start and the end date are counted below.
            Date datLetzteMonate = HitSimpleDTS.sobjDateAddMonthsAndYears(
                                                   dat,
                                                   -1,
                                                   0,
                                                   -1
                                                 );
            // Both maps are keyed by the holding number as a string. The first holds the
            // accumulated stay length per holding, the second the incoming messages that opened
            // those stays.
            HashMap mapBetriebeNachBNR15 = new HashMap();  // Zähler für die Aufenthaltstage
            HashMap arrbufBetriebeNachBNR15 = new HashMap();  // Zugehörige Meldungen je Betrieb

            // Wir suchen den Betrieb, wo das Tier im Zeitraum vor dem Ende insgesamt am längsten war.
            String  strBNR15Groesster        = null;  // BNR15 als String für die Map
            // Converts both window limits into day numbers so stays can be measured by simple
            // subtraction.
            long    lngDaySinceDatLetzteMonate  = HitSimpleDTS.slngDaySinceBegin(datLetzteMonate);
            long    lngDaySinceDatEnde          = HitSimpleDTS.slngDaySinceBegin(dat);
            long    lngThisDatum;
            int     intAnzahlTage;
            int     intAnzahlMeldungen = objThisLebenslaufVet.size();
            int     intAnzahlLetzteTageGroesster = 0;
            for (int idxMeldung = 0; idxMeldung < intAnzahlMeldungen; idxMeldung++)
              {
                Tiermeldung objMeldungen = (Tiermeldung)objThisLebenslaufVet.get(idxMeldung);
                lngThisDatum = objMeldungen.longThisDatum;
                // A stay that began before the window is counted only from the window start, so
                // earlier time at a holding does not add days.
                if (lngThisDatum < lngDaySinceDatLetzteMonate)  lngThisDatum = lngDaySinceDatLetzteMonate;
                // Only incoming messages open a stay; other messages just serve as the end of the
                // preceding stay.
                if (objMeldungen.blnMeldZugehend())
                  {
                    // The stay ends at the date of the next message in the life history, or at the
                    // end date for the last message.
                    long lngForwardDayAdditionTemp = (idxMeldung < (intAnzahlMeldungen - 1)) ? ((Tiermeldung)objThisLebenslaufVet.get(idxMeldung + 1)).longThisDatum : lngDaySinceDatEnde;  // Datum der nächsten Meldung, höchstens das Endedatum
                    if (lngForwardDayAdditionTemp > lngDaySinceDatEnde)  lngForwardDayAdditionTemp = lngDaySinceDatEnde;
                    // Days are counted exclusive of both limits. Example: an incoming message at
                    // holding A on day 10, next at holding B on day 50, end on day 60 gives A
                    // 50-10-1 = 39 days and B 60-50-1 = 9 days, so A is chosen. Stays of zero or
                    // fewer days are ignored.
                    intAnzahlTage = (int)(lngForwardDayAdditionTemp - lngThisDatum) - 1;
                    if (intAnzahlTage > 0)
                      {
                        // The holding number is converted to a string here, so a null holding
                        // number raises an exception that is not caught here.
                        String meldungBNR15 = objMeldungen.getBnr().toString();
                        try
                          {
                            // Adds the days already recorded for this holding; when there is no
                            // entry, unboxing null throws, the catch leaves intAnzahlTage
                            // unchanged and the stay starts a new total.
                            intAnzahlTage += ((Integer)mapBetriebeNachBNR15.get(meldungBNR15)).intValue();
                          }
                        catch (Exception objE)
                          {
                            // noch kein Eintrag für diesen Betrieb
                          }
                        // The running total of the current holding is compared with the best total
                        // so far, so a holding can overtake another as soon as its accumulated
                        // days reach the best total.
                        if (intAnzahlLetzteTageGroesster <= intAnzahlTage)
                          {
                            // Bei Gleichstand gewinnt der spätere Betrieb
                            intAnzahlLetzteTageGroesster = intAnzahlTage;
                            strBNR15Groesster = meldungBNR15;
                            getLogManager().logInfo("\tLMON: neuer Betrieb " + strBNR15Groesster
                                           + " mit Gesamtdauer " + intAnzahlLetzteTageGroesster + " Tag(e)");
                          }
                        // Stores the new total, so repeated stays at the same holding are summed
                        // across the window.
                        mapBetriebeNachBNR15.put(meldungBNR15, new Integer(intAnzahlTage));
                        ArrayBuffer arrbufTmp = (ArrayBuffer)arrbufBetriebeNachBNR15.get(meldungBNR15);
                        if (arrbufTmp == null)
                          {
                            arrbufTmp = new ArrayBuffer();
                            arrbufBetriebeNachBNR15.put(meldungBNR15, arrbufTmp);
                          }
                        // Every incoming message of a counted stay is collected per holding; the
                        // last one added, belonging to the latest stay there, becomes the result.
                        arrbufTmp.add(objMeldungen);
                      }
                  }
              }
            // Any exception while picking the result is ignored; objReturn then keeps its previous
            // value and the final log records that no holder message was determined.
            try
              {
                // Kein Betrieb gefunden: dann die letzte Endemeldung
                if (strBNR15Groesster == null)
                  {
                    // Without a counted stay, for example when every stay lies outside the window,
                    // the last end message in life-history order is used instead.
                    objReturn = (Tiermeldung)getEnden().getLast();
                    getLogManager().logInfo("\tLMON: kein Betrieb gefunden -> Endemeldung");
                  }
                else
                  {
                    ArrayBuffer bufMeldungenSO = (ArrayBuffer)arrbufBetriebeNachBNR15.get(strBNR15Groesster);
                    objReturn = (Tiermeldung)bufMeldungenSO.getLast();
                    getLogManager().logInfo("\tLMON: " + bufMeldungenSO.size() + " Meldung(en) dazu - nimm letzte");
                  }
              }
            catch (Exception objE)
              {
              }
          }
        // Logs the outcome either way; callers must handle a null result.
        if (objReturn == null)  getLogManager().logInfo("\tKein LMON ermittelt!");
        else  getLogManager().logInfo("\tLMON = " + objReturn.toString());
        return objReturn;
      }

  /**
   * Gibt die LOMs aller Kälber zurück, deren Mutter dieses Tier ist und die in einem
   * Betrieb aus dem Lebenslauf geboren wurden.
   *
   * @return Die Menge BigDecimal.LOM der gefundenen Kälber, null ohne Lebenslauf.
   * @throws ZaltetoException
   */
   public ArrayBuffer getKalbungen() throws ZaltetoException
      {
        // Gecachte Werte zurückgeben
        if (objThisLOMsKalbungen != null)  return objThisLOMsKalbungen;

        // Fills the life-history cache; the calves are searched only at holdings where this animal
        // has messages.
        getLebenslauf(true);
        if (objThisLebenslaufVet == null)  return null;

        StringBuffer bufSQL = null;
        // The cache is assigned before the query, so a result without calves is also kept and the
        // query is not repeated.
        objThisLOMsKalbungen = new ArrayBuffer();

        // Betriebe aus dem Lebenslauf sammeln
        int            intAnzahlMeldungen = objThisLebenslaufVet.size();
        Tiermeldung objMeldungen;
        // bnrNull is HitHelpers.scobjBig0; messages whose holding number is null or equal to it
        // are skipped below.
        BigDecimal         bnr, bnrNull = HitHelpers.scobjBig0;
        // HashBuffer keyed by holding number removes duplicates, so each holding appears once in
        // the IN list however many messages it has.
        HashBuffer     arrbufBNR15 = new HashBuffer();
        for (int idxMeldung = 0; idxMeldung < intAnzahlMeldungen; idxMeldung++)
          {
            objMeldungen = ((Tiermeldung)objThisLebenslaufVet.get(idxMeldung));
            bnr  = objMeldungen.getBnr();
            if (bnr == null)  continue;
            if (bnr.equals(bnrNull))  continue;
            arrbufBNR15.put(bnr, bnr);
          }
        // With no usable holding number an IN list would be empty, so the query is skipped and the
        // empty cache returned.
        if (arrbufBNR15.size() == 0)  return objThisLOMsKalbungen;

        bufSQL = new StringBuffer();
        // Selects current birth records whose mother is this animal and whose holding is in the
        // collected set. The animal number and the holding numbers are written into the SQL text
        // as literals, not bound as parameters.
        bufSQL.append("select LOM ").
               append("from ").append(getDatabase().getQualifier()).append("GEBURT ").
               append("where SYS_BIS = '2100-12-31-00.00.00.000000' ").
               append(this.getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append("and LOM_MUT = ").append(objThisLom).append(" ").
               append("and BNR15 in (");
        // Joins the keys with commas, for example "(a,b,c)"; a comma is only written when another
        // key follows, so there is no trailing comma. The key order depends on the HashBuffer.
        Enumeration enumBNRs = arrbufBNR15.keys();
        while (enumBNRs.hasMoreElements())
          {
            bufSQL.append(enumBNRs.nextElement());
            if (enumBNRs.hasMoreElements())  bufSQL.append(",");
          }
        bufSQL.append(") ").
               append("for fetch only");

        getLogManager().logImportant("Hole Kalbungen mit: " + bufSQL.toString());
        
        try
          {
            // Uses a plain Statement from the CON_TIERMELD connection, since the SQL text already
            // contains all values.
            Statement                objStatement  = getDatabase().getStatement("CON_TIERMELD");
            ResultSet               objResultSet  = getDatabase().executeProfiledQuery(objStatement, bufSQL.toString());
            BigDecimal                  bdcmLOM;
            while (getDatabase().getProfiledNextResult(objResultSet, "Tierdaten.getKalbungen()"))
              {
                // Each row gives one calf number; they are added in result order without removing
                // duplicates.
                bdcmLOM = (BigDecimal)objResultSet.getBigDecimal(1);
                objThisLOMsKalbungen.add(bdcmLOM);
              }
            objResultSet.close();   objResultSet = null;
            objStatement.close();   objStatement = null;
          }
        catch (SQLException objE)
          {
            // Both failure paths wrap the cause in ZaltetoException, so callers deal with a single
            // exception type.
            throw new ZaltetoException("[Tierdaten] getKalbungen() SQLException: $MESSAGE$", objE, 2);
          }
        catch (Exception objE)
          {
            throw new ZaltetoException("[Tierdaten] getKalbungen() Exception: $MESSAGE$", objE, 2);
          }

        return objThisLOMsKalbungen;
      }

    public ArrayBuffer getBSETESTs() throws ZaltetoException
      {
        // Only non-null means "already read"; readBSETESTs returns an empty buffer when nothing is
        // found, so that result is cached too.
        if (objThisBSETESTs != null)  return objThisBSETESTs;
        objThisBSETESTs = readBSETESTs();
        return objThisBSETESTs;
      }

    /**
     * @return Alle gelesenen Tier- und Betriebssperren.
     */
    public ArrayBuffer getAlleSPERRVETs() throws  ZaltetoException
      {
        // Both lock getters go through checkSPERRVETs, which fills the full list and the filtered
        // list together.
        checkSPERRVETs();
        return objThisAlleSPERRVETs;
      }

    /**
     * @return Die Sperren mit den Maßnahmen 3, 4, 9, 13 oder 14.
     */
    public ArrayBuffer getSPERRVETs() throws ZaltetoException
      {
        checkSPERRVETs();
        return objThisSPERRVETs;
      }

    private void checkSPERRVETs() throws  ZaltetoException
      {
        // The full list doubles as the "already read" marker; the filtered list is only built in
        // the same pass, so both are set together.
        if (objThisAlleSPERRVETs != null)
          return;
        objThisAlleSPERRVETs = readAlleSPERRVETs();

        // The filtered list keeps the order of the full list: animal locks first, then holding
        // locks.
        objThisSPERRVETs = new ArrayBuffer();
        Iterator iter = objThisAlleSPERRVETs.iterator();
        while (iter.hasNext())
          {
            SperrVet vetsperr = (SperrVet)iter.next();
            boolean gesperrt = false;
            // A lock is kept when its measure code equals any of the five values tested here;
            // every other code, including unknown ones, is dropped.
            gesperrt |= (vetsperr.getMassnahme() == 3);
            gesperrt |= (vetsperr.getMassnahme() == 4);
            gesperrt |= (vetsperr.getMassnahme() == 9);
            gesperrt |= (vetsperr.getMassnahme() == 13);
            gesperrt |= (vetsperr.getMassnahme() == 14);

            if (gesperrt)
              objThisSPERRVETs.add(vetsperr);
         }
      }


    public ArrayBuffer getLOMNACHBs() throws ZaltetoException
      {
        // Read once and cached, including an empty result.
        if (objThisLOMNACHBs != null)  return objThisLOMNACHBs;
        objThisLOMNACHBs = readLOMNACHBs();
        return objThisLOMNACHBs;
      }

    public ArrayBuffer getTPNACHBs() throws ZaltetoException
      {
        // Read once and cached, including an empty result.
        if (objThisTPNACHBs != null)  return objThisTPNACHBs;
        objThisTPNACHBs = readTPNACHBs();
        return objThisTPNACHBs;
      }

    public ArrayBuffer getVOKVVETs() throws ZaltetoException
      {
        // Read once and cached; the query behind it already limits the rows to two VOK_A1S14
        // values.
        if (objThisVOKVVETs != null)  return objThisVOKVVETs;
        objThisVOKVVETs = readVOKVVETs();
        return objThisVOKVVETs;
      }

    public ArrayBuffer getBSETSLKs() throws ZaltetoException
      {
        // Reads all test couplings of this animal without date or holding filter, once.
        if (objThisBSETSLKs == null)
          objThisBSETSLKs = readBSETSLKs();
        return objThisBSETSLKs;
      }

    public ArrayBuffer getLOMEXs() throws ZaltetoException
      {
        // Read once and cached; readLOMEXs returns an empty buffer when nothing matches.
        if (objThisLOMEXs != null)  return objThisLOMEXs;
        objThisLOMEXs = readLOMEXs();
        return objThisLOMEXs;
      }

    public ArrayBuffer getBVDTESTs() throws ZaltetoException
      {
        // Read once and cached; the list comes back in the order set by the query in readBVDTESTs.
        if (objThisBVDTESTs == null)
          objThisBVDTESTs = readBVDTESTs();
        return objThisBVDTESTs;
      }

    /**
     * @return Die BVD-Tests als Vector von <code>DataBVDTEST</code>.
     */
    public Vector getBVDTESTsAsVector() throws HitException
      {
        // Built once from the cached BVD tests by wrapping each BvdTest in a DataBVDTEST, keeping
        // their order.
        if (objThisBVDTESTsVector == null)
          {
            objThisBVDTESTsVector = new Vector();
            try
              {
                ArrayBuffer bufBVDTEST = getBVDTESTs();
                for (int i=0; i<bufBVDTEST.size(); i++)
                    objThisBVDTESTsVector.addElement(new DataBVDTEST((BvdTest)bufBVDTEST.get(i)));
              }
            catch (ZaltetoException E)
              {
                // A ZaltetoException from the read is passed on as HitException carrying only its
                // message text.
                throw new HitException(E.getMessage());
              }
          }

        return objThisBVDTESTsVector;
      }

    public ArrayBuffer getZOTBRINDs() throws ZaltetoException
      {
        if (objThisZOTBRINDs != null)  return objThisZOTBRINDs;
        objThisZOTBRINDs = readZOTBRINDs();
        return objThisZOTBRINDs;
      }

    public ArrayBuffer getLOMS() throws ZaltetoException
      {
        // Read once and cached; the unfiltered list is the base for the filtering overload.
        if (objThisLOMS != null)  return objThisLOMS;
        objThisLOMS = readLOMSn();
        return objThisLOMS;
      }

    public ArrayBuffer getLOMS(BigDecimal pbnr, Date pdatFilter) throws ZaltetoException
      {
        // Filters the cached series without a new query and returns a new buffer each call, so the
        // cache itself is not changed.
        ArrayBuffer objTheLOMS = getLOMS();
        ArrayBuffer objFilteredLOMS = new ArrayBuffer();
        Iterator i = objTheLOMS.iterator();
        while (i.hasNext())
          {
            LOMSerie loms = (LOMSerie)i.next();

            // A null holding number disables this filter; otherwise only series whose holding
            // number equals it are kept.
            if (pbnr != null && !pbnr.equals(loms.getBnr()))
              continue;
            // A null date disables this filter; otherwise a series is kept when its LOMS_DAT is on
            // or before the filter date. Example: a series dated day 5 passes a filter of day 5 or
            // later and is dropped for a filter of day 4.
            if (pdatFilter != null && pdatFilter.before(loms.getLOMS_DAT()))
              continue;
            objFilteredLOMS.add(loms);
          }
        return objFilteredLOMS;
      }


  /**
   * Liest alle Tiermeldungen dieser LOM aus den Meldungstabellen.
   * @param pmitStornierte true: auch stornierte Meldungen lesen
   * @return Die gelesenen Tiermeldungen
   * @throws ZaltetoException
   */
    private ArrayBuffer readTiermeldungen(boolean pmitStornierte) throws ZaltetoException
      {
        // One UNION over twelve message tables. Every branch produces the same seventeen columns:
        // source code, event date, BNR15, MELD_BNR, SYS_VON, SYS_BIS, SYS_STAT, birth date, breed,
        // sex, death or slaughter detail, last holder, mother, origin country, birth holding,
        // birth country and contact country. Branches lacking a column fill it with -1, a literal
        // or an INVALID constant. The leading literal tells TiermeldungFactory which message type
        // to build. Because UNION without ALL removes duplicates, identical rows from the tables
        // appear only once.
        String sqlSELECT = new StringBuilder().
               append("select 3,GEB_DATR,BNR15,-1,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",LOM_MUT,LAND_URS,BNR15_GEB,-1,LAND_URS ").
               append("from ").append(getDatabase().getQualifier()).append("ERSTERF ER where ER.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 1,GEB_DATR,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",LOM_MUT,276,276,276,276 ").
               append("from ").append(getDatabase().getQualifier()).append("GEBURT GE where GE.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 2,MARK_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",LAND_URS,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",LAND_GEB,LAND_URS ").
               append("from ").append(getDatabase().getQualifier()).append("IMPMARK IM where IM.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 4,EINF_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",LAND_URS,BNR15_EU,LAND_GEB,LAND_URS ").
               append("from ").append(getDatabase().getQualifier()).append("EUEIN EU where EU.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 6,ABGA_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,ABGA_DAT,-1,-1,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",-1,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",-1,276 ").
               append("from ").append(getDatabase().getQualifier()).append("ABGANG AB where AB.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 5,ZUGA_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,ZUGA_DAT,-1,-1,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",-1,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",-1,276 ").
               append("from ").append(getDatabase().getQualifier()).append("ZUGANG ZU where ZU.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 7,AUSF_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,AUSF_DAT,-1,-1,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",-1,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",-1,LAND_ZIE ").
               append("from ").append(getDatabase().getQualifier()).append("AUSFUHR AU where AU.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 9,TOD_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,TOD_DAT,-1,-1,TOD_ART,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",-1,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",-1,276 ").
               append("from ").append(getDatabase().getQualifier()).append("TOD TD where TD.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 8,SCHL_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,SCHL_DAT,-1,-1,SCHL_GRND,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",-1,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",-1,276 ").
               append("from ").append(getDatabase().getQualifier()).append("SCHLACHTUN SC where SC.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 10,SCHL_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,SCHL_GRND,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",LAND_URS,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",LAND_GEB,LAND_URS ").
               append("from ").append(getDatabase().getQualifier()).append("SCHL_IMP SI where SI.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 11,ZUGA_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,GEB_DATR,RASSE,GESCHL_R,-1,").
               append(TBA_Meldung.BNR15_LAST_INVALID).append(",").append(TiermeldungMitStammdaten.LOM_MUT_INVALID).
               append(",LAND_URS,").append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",-1,LAND_URS ").
               append("from ").append(getDatabase().getQualifier()).append("TRANSIT TR where TR.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" union ").append("select 12,TBA_AH_DAT,BNR15,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,TBA_AH_DAT,-1,-1,-1,BNR15_LAST,").
               append(TiermeldungMitStammdaten.LOM_MUT_INVALID).append(",-1,").
               append(TiermeldungMitStammdaten.BNR15_GEB_INVALID).append(",-1,0 ").
               append("from ").append(getDatabase().getQualifier()).append("TBA_MELD TB where TB.LOM = ?").
               append(pmitStornierte ? "" : " and SYS_BIS = '2100-12-31-00.00.00.00000'").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append(" order by 2, 1, 3 ").  // Datum, Meldungsart, BNR
               append(" for fetch only").
               toString();

        // Logs the full statement at debug level, including the clauses added for cancelled rows
        // and the query time.
        getLogManager().logDebug("Tierdaten.readTiermeldungen(" + objThisLom + ") SELECT: " + sqlSELECT);

        try {

            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            // There are exactly twelve placeholders, one per UNION branch, and all are bound to
            // this animal's number; adding or removing a branch requires changing this count.
            for (int i=1; i<=12; i++)  stmtMyself.setBigDecimal(i, objThisLom);

            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            ArrayBuffer arrbufResult= new ArrayBuffer();
            int newMeldungenAnzahl=0;
            int stornierteAnzahl=0;

            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readTiermeldungen(" + objThisLom + ")"))
              {
                // Column 1 is the source literal of the branch that produced the row.
                int iArt       = rSet.getInt(1);
                // The positions handed to the factory are those of BNR15 (3), event date (2),
                // MELD_BNR (4), SYS_VON (5), SYS_BIS (6) and SYS_STAT (7) in the select list.
                Tiermeldung meldungNeu
                     = TiermeldungFactory.createFromResultSet(iArt,
                                                              rSet, objThisLom,
                                                              3,
                                                              2,
                                                              4,
                                                              5,
                                                              6,
                                                              7,
                                                              getClientData()
                                                             );
                // Column 17 is the contact country; a SQL NULL is stored as -1. wasNull must be
                // checked directly after the matching getter, which is why every optional column
                // is read and tested in pairs.
                meldungNeu.setKontaktland(rSet.getShort(17));
                if (rSet.wasNull())
                  meldungNeu.setKontaktland((short)-1);
                // A missing event date is only logged; the message is still kept, and later date
                // comparisons such as in getKleinstesTierende rely on a date being present.
                if (meldungNeu.getDate() == null)
                  getLogManager().logWarning("Ereignisdatum von LOM=" + objThisLom + " (Meldung "  + iArt + ") ist NULL!");

                // Meldungsspezifische Felder
                if (meldungNeu instanceof TiermeldungMitStammdaten)
                  {
                    ((TiermeldungMitStammdaten)meldungNeu).setGeburtsdatum(rSet.getDate(8));
                    ((TiermeldungMitStammdaten)meldungNeu).setRasse(rSet.getShort(9));
                    if (rSet.wasNull())  ((TiermeldungMitStammdaten)meldungNeu).setRasse((short)-1);
                    ((TiermeldungMitStammdaten)meldungNeu).setGeschlecht(rSet.getShort(10));
                    ((TiermeldungMitStammdaten)meldungNeu).setStammVorhanden(true);

                    ((TiermeldungMitStammdaten)meldungNeu).setLomMut(rSet.getBigDecimal(13));
                    // A NULL mother number becomes null, which getMuttertier treats as "no mother
                    // known".
                    if (rSet.wasNull())  ((TiermeldungMitStammdaten)meldungNeu).setLomMut(null);
                    ((TiermeldungMitStammdaten)meldungNeu).setUrsprungsland(rSet.getShort(14));
                    if (rSet.wasNull())  ((TiermeldungMitStammdaten)meldungNeu).setUrsprungsland((short)-1);
                    ((TiermeldungMitStammdaten)meldungNeu).setGeburtsbetrieb(rSet.getBigDecimal(15));
                    if (rSet.wasNull())
                      ((TiermeldungMitStammdaten)meldungNeu).setGeburtsbetrieb(null);
                    ((TiermeldungMitStammdaten)meldungNeu).setGeburtsland(rSet.getShort(16));
                    if (rSet.wasNull())  ((TiermeldungMitStammdaten)meldungNeu).setGeburtsland((short)-1);
                  }
                // For exports, column 17 holds the branch's LAND_ZIE value, so the same column is
                // also stored as target country.
                if (meldungNeu instanceof Ausfuhr)
                  {
                    ((Ausfuhr)meldungNeu).setLandZiel(rSet.getShort(17));
                  }
                // Column 11 holds the branch's TOD_ART value for deaths and SCHL_GRND for
                // slaughter and slaughter imports.
                if (meldungNeu instanceof Tod)
                  {
                    ((Tod)meldungNeu).setTodArt(rSet.getShort(11));
                  }
                // Column 12 is BNR15_LAST only in the TBA_MELD branch; every other branch fills it
                // with TBA_Meldung.BNR15_LAST_INVALID.
                if (meldungNeu instanceof TBA_Meldung)
                  {
                    ((TBA_Meldung)meldungNeu).setLetzterHalter(rSet.getBigDecimal(12));
                  }
                if (meldungNeu instanceof Schlachtung)
                  {
                    ((Schlachtung)meldungNeu).setSchlachtgrund(rSet.getShort(11));
                  }
                if (meldungNeu instanceof Schlachtimport)
                  {
                    ((Schlachtimport)meldungNeu).setSchlachtgrund(rSet.getShort(11));
                  }

                // Counts cancelled and current messages separately; the counts go into the
                // database statistics and into the size check below.
                if (meldungNeu.isStorniert())
                  {
                    stornierteAnzahl++;
                  }
                else
                  {
                    newMeldungenAnzahl++;
                  }
                arrbufResult.add(meldungNeu);
              }

              rSet.close(); rSet = null;

              // The statistics slots 1 and 2 receive the current and the cancelled messages of
              // this read.
              getDatabase().addstat(1, newMeldungenAnzahl);
              getDatabase().addstat(2, stornierteAnzahl);
              
              // Each row increments exactly one of the two counters and adds one message, so a
              // mismatch means the buffer changed outside this loop; in that case the read fails
              // instead of returning an inconsistent list.
              if (arrbufResult.size() != newMeldungenAnzahl+stornierteAnzahl)
                  throw new ZaltetoException("[Tierdaten] readTiermeldungen("   + objThisLom + "): Die Anzahl eingelesener Tiermeldungen stimmt nicht (mehr)! Soll: "+ (newMeldungenAnzahl+stornierteAnzahl) +", Ist: "+ arrbufResult.size(),4);

          return arrbufResult;
        }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readTiermeldungen("   + objThisLom + ") SQLException: " + "$MESSAGE$" + " [" + sqlSELECT + "]", SQLE, 4);
        }
      catch (ZaltetoException ex)
        {
          // Caught ahead of the generic handler so an exception of our own type is passed on
          // unwrapped, with a refreshed stack trace.
          throw (ZaltetoException)ex.fillInStackTrace();
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readTiermeldungen("   + objThisLom + ") failed: " + "$MESSAGE$", Ex, 4);
        }

      }

    /**
     * Ermittelt aus dem Lebenslauf alle Entstehungen (Meldungen mit Stammdaten) sowie die
     * echten Entstehungsmeldungen und setzt den Entstehungsstatus.
     */
    private void findEntstehungen() throws ZaltetoException
      {
        // Loads the messages on first access. Returns without doing anything if none are
        // available; the entstehungen fields then stay null.
        if (getTiermeldungen() == null)
          return;

        // Works on the history without TBA messages, so a TBA message can never count as an
        // origin.
        ArrayBuffer objLebenslauf = getLebenslauf(true);
        objThisAlleEntstehungen = new ArrayBuffer();
        objThisEntstehungsmeldungen = new ArrayBuffer();

        // With an empty history both origin lists stay empty and the status is KEINE_ENTSTEHUNG.
        if (objLebenslauf.size() == 0)
          {
            shortThisEntstehung = KEINE_ENTSTEHUNG;
            return;
          }

        for (int i=0; i<objLebenslauf.size(); i++)
          {
            getLogManager().logInfo("LEBENSLAUF: " + objLebenslauf.get(i).toString());
            // Every message with master data counts as an origin candidate, in life-history order.
            if (!(objLebenslauf.get(i) instanceof TiermeldungMitStammdaten))  continue;
            objThisAlleEntstehungen.add(objLebenslauf.get(i));
          }

        for (int i=0; i<objThisAlleEntstehungen.size(); i++)
          getLogManager().logInfo("ENTSTEHUNG: " + objThisAlleEntstehungen.get(i).toString());

        getLogManager().logInfo("Tierdaten.findEntstehungen(): " + objThisAlleEntstehungen.size() + " Entstehungen aus " + objLebenslauf.size() + " Lebenlaufeinträgen.");

        // A single candidate is accepted without further checks and makes the origin unique.
        if (objThisAlleEntstehungen.size() == 1)
          {
            shortThisEntstehung = EINDEUTIGE_ENTSTEHUNG;
            objThisEntstehungsmeldungen.add(objThisAlleEntstehungen.get(0));
          }
        else if (objThisAlleEntstehungen.size() == 0 && objLebenslauf.size() > 0)
          {
            shortThisEntstehung = KEINE_ENTSTEHUNG;
          }
        else
          {
            // Ausgehend von der ersten Entstehung werden weitere echte Entstehungen
            // übernommen, wenn sie passen:
            //  - Selbes Geburtsdatum?
            //  - Selbe Rasse oder Rasse unbekannt (-1)?
            //  - Dasselbe Geschlecht?
            
            TiermeldungMitStammdaten objMeldung = (TiermeldungMitStammdaten)objThisAlleEntstehungen.get(0);
            // The first candidate is always accepted and becomes the reference for birth date, sex
            // and breed.
            objThisEntstehungsmeldungen.add(objMeldung);

            // Starts as MEHRFACHE_ENTSTEHUNG and is only upgraded below if a birth or first
            // registration is involved.
            shortThisEntstehung = MEHRFACHE_ENTSTEHUNG;
            boolean blngGeburtBzwErerstErf = false;

            Date datErsteEntstehung         = objMeldung.getGeburtsdatum();
            short shortErsteEntstehungGe    = objMeldung.getGeschlecht();
            short shortErsteEntstehungRasse = objMeldung.getRasse();

            for (int i=1; i<objThisAlleEntstehungen.size(); i++)
              {
                objMeldung = (TiermeldungMitStammdaten)objThisAlleEntstehungen.get(i);
                // If the reference breed is unknown, the first known breed of a later candidate
                // becomes the reference for it and for all following candidates.
                if (shortErsteEntstehungRasse == -1 && objMeldung.getRasse() != -1)
                  shortErsteEntstehungRasse = objMeldung.getRasse();
                // Breeds match when equal or when either side is unknown (-1).
                boolean blngRasse = (objMeldung.getRasse() == shortErsteEntstehungRasse || objMeldung.getRasse() == -1 || shortErsteEntstehungRasse == -1);
                boolean blngDatum   = (objMeldung.getGeburtsdatum().equals(datErsteEntstehung));
                boolean blngGe      = (objMeldung.getGeschlecht() == shortErsteEntstehungGe);

                // A later candidate is accepted only if date, sex and breed all match and it
                // reports itself as a real origin; otherwise it stays only in the full list.
                if (blngDatum && blngGe && blngRasse && objMeldung.isEchteEntstehung()  )
                  objThisEntstehungsmeldungen.add(objThisAlleEntstehungen.get(i));
              }

            // Eindeutig, wenn die erste Entstehung eine Geburt oder Ersterfassung ist
            blngGeburtBzwErerstErf
             = (objThisAlleEntstehungen.get(0) instanceof Geburt ||
                objThisAlleEntstehungen.get(0) instanceof Ersterfassung);
            // If the first origin is of another kind, an accepted later Geburt or Ersterfassung is
            // enough. Example: an import tagging followed by a matching birth gives
            // EINDEUTIGE_ENTSTEHUNG. The accepted list then holds two messages, and
            // getGeburtsdatum uses the first.
            if (blngGeburtBzwErerstErf == false)
              {
                for (int i=1; i<objThisEntstehungsmeldungen.size(); i++)
                  {
                    objMeldung = (TiermeldungMitStammdaten)objThisEntstehungsmeldungen.get(i);
                    if (objMeldung instanceof Geburt ||
                        objMeldung instanceof Ersterfassung)
                      {
                        blngGeburtBzwErerstErf = true;
                        break;
                      }
                  }
              }
            // Otherwise the status stays MEHRFACHE_ENTSTEHUNG, even if the accepted list holds
            // only the first origin.
            if (blngGeburtBzwErerstErf)  shortThisEntstehung = EINDEUTIGE_ENTSTEHUNG;
          }
      }

    private void findEnden() throws ZaltetoException
      {
        // Like findEntstehungen, this loads the messages first and returns without changes if none
        // are available. The end list then stays null.
        if (getTiermeldungen() == null)
          return;

        // Like the origins, ends are taken from the history without TBA messages.
        ArrayBuffer objLebenslauf = getLebenslauf(true);
        objThisEndemeldungen = new ArrayBuffer();

        // With an empty history the end list stays empty and the animal counts as alive.
        if (objLebenslauf.size() == 0)
          {
            shortThisEnde = KEIN_ENDE;
            return;
          }

        // Deaths, slaughters and slaughter imports count as ends, in life-history order; exports
        // and other departures do not.
        for (int idxLebenslauf=0; idxLebenslauf<objLebenslauf.size(); idxLebenslauf++)
          {
            if (objLebenslauf.get(idxLebenslauf) instanceof Tod
                || objLebenslauf.get(idxLebenslauf) instanceof Schlachtung
                || objLebenslauf.get(idxLebenslauf) instanceof Schlachtimport)
              {
                objThisEndemeldungen.add(objLebenslauf.get(idxLebenslauf));
              }
          }

        for (int i=0; i<objThisEndemeldungen.size(); i++)
          {
            getLogManager().logInfo("ENDE: " + objThisEndemeldungen.get(i).toString());
          }

        // Exactly one end message makes the end unique; getEndedatum can only return a date in
        // this case.
        if (objThisEndemeldungen.size() == 1)
          {
            shortThisEnde = EINDEUTIGES_ENDE;
            getLogManager().logInfo("Nur ein Ende, also ok: " + objThisEndemeldungen.get(0));
          }
        else if (objThisEndemeldungen.size() == 0 && objLebenslauf.size() > 0)
          {
            shortThisEnde = KEIN_ENDE;
            getLogManager().logInfo("Tier lebt noch: " + getLom());
          }
        else
          {
            // Two or more end messages end up here; getKleinstesTierende then picks the earliest.
            shortThisEnde = MEHRFACHES_ENDE;
          }
      }

    private ArrayBuffer readBSETESTs() throws ZaltetoException
      {
        // Reads only the current rows of this animal's tests, optionally limited to the query
        // time.
        String sqlSELECT = new StringBuilder().
        append("select LOM,UNTS_BNR15,UNTS_MET,UNTS_UDAT,UNTS_NDAT,UNTS_GRND,MELD_BNR,SYS_VON,SYS_BIS,BSEPID_BNR,BSEPID_SUB from ").
        append(getDatabase().getQualifier()).append("BSETEST ").
               append("where LOM = ? ").
               append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
               append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
               append("for fetch only").
               toString()
        ;
        getLogManager().logDebug("Tierdaten.readBSETESTs(" + objThisLom + ") SELECT: " + sqlSELECT);
        ArrayBuffer arrbufResult;
        BseTest meldungNeu;
        arrbufResult = new ArrayBuffer(0);
        try {
            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readBSETESTs()"))
              {
                // The factory receives a fixed type code for this table and the positions of
                // UNTS_BNR15 (2), UNTS_NDAT (5), MELD_BNR (7), SYS_VON (8) and SYS_BIS (9); -1
                // marks that the select list has no SYS_STAT column.
                meldungNeu = (BseTest)TiermeldungFactory.createFromResultSet(4711,
                                                                rSet, objThisLom,
                                                                2,
                                                                5,
                                                                7,
                                                                8,
                                                                9,
                                                                -1,
                                                                getClientData());
                // The remaining fields come from UNTS_MET (3), UNTS_GRND (6) and UNTS_UDAT (4);
                // the PID fields come from columns 10 and 11.
                meldungNeu.fill(rSet.getShort(3), rSet.getShort(6), rSet.getDate(4));
                meldungNeu.fillPID(rSet.getBigDecimal(10), rSet.getString(11));
                arrbufResult.add(meldungNeu);
              }
            // Statistics slot 3 receives the number of tests read.
            getDatabase().addstat(3,arrbufResult.size());
            rSet.close(); rSet = null;
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readBSETESTs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readBSETESTs() Exception: $MESSAGE$", Ex, 2);
        }
      return arrbufResult;
      }

    /**
     * Liest die Tiersperren dieser LOM und die Sperren aller Betriebe aus den Tiermeldungen.
     */
    private ArrayBuffer readAlleSPERRVETs() throws ZaltetoException
      {
        ArrayBuffer arrbufResult = new ArrayBuffer(0);
        // First query: locks recorded directly for this animal number.
        String sqlSelectTierSperre = new StringBuilder().
        append("select LOM,BNR15,VET_MA_DAT,VET_MASSN,SPERR_VON,SPERR_BIS,MELD_BNR,SYS_VON,SYS_BIS,TIERART_VS,TSN_SO_NR,TSN_SP_GRN, V_OUT_HA_A,V_OUT_HA_Z,V_OUT_SO_A,V_OUT_SO_Z,V_OUT_SC_A,V_OUT_SC_Z,V_IN_A,V_IN_Z from ").
        append(getDatabase().getQualifier()).append("SPERR_VET ").
        append("where LOM = ? ").
        append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
        append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
        append("for fetch only").
        toString();


        // Second query: locks for up to ten holding numbers at once; every placeholder must be
        // bound on each run.
        String sqlSelectBetriebsSperre = new StringBuilder().
        append("select LOM,BNR15,VET_MA_DAT,VET_MASSN,SPERR_VON,SPERR_BIS,MELD_BNR,SYS_VON,SYS_BIS,TIERART_VS,TSN_SO_NR,TSN_SP_GRN, V_OUT_HA_A,V_OUT_HA_Z,V_OUT_SO_A,V_OUT_SO_Z,V_OUT_SC_A,V_OUT_SC_Z,V_IN_A,V_IN_Z from ").
        append(getDatabase().getQualifier()).append("SPERR_VET ").
        append("where BNR15 IN (?,?,?,?,?,?,?,?,?,?) ").
        append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
        append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
        append("for fetch only").
        toString();

        try
          {
            getLogManager().logDebug("Tierdaten.readAlleSPERRVETs(" + objThisLom + ") SELECT Tiersperre: " + sqlSelectTierSperre);
            PreparedStatement stmtTierSperre  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSelectTierSperre);
            stmtTierSperre.setBigDecimal(1, objThisLom);

            SperrVet  meldungNeu;
            ResultSet rSetTierSperre  = getDatabase().executeProfiledQuery(stmtTierSperre, sqlSelectTierSperre);

            while (getDatabase().getProfiledNextResult(rSetTierSperre, "Tierdaten.readAlleSPERRVETs() Tiersperre"))
              {
                // Type code for this table and the positions of BNR15 (2), VET_MA_DAT (3),
                // MELD_BNR (7), SYS_VON (8) and SYS_BIS (9); -1 because the select list has no
                // SYS_STAT column.
                meldungNeu = (SperrVet)TiermeldungFactory.createFromResultSet(4712,
                                                                 rSetTierSperre, objThisLom,
                                                                 2,
                                                                 3,
                                                                 7,
                                                                 8,
                                                                 9,
                                                                 -1,
                                                                 getClientData());
                // Takes measure (4), lock start and end (5, 6) and columns 10 to 12 of the select
                // list.
                meldungNeu.fill(rSetTierSperre.getShort(4),
                                rSetTierSperre.getDate(5),
                                rSetTierSperre.getDate(6),
                                rSetTierSperre.getShort(10),
                                rSetTierSperre.getString(11),
                                rSetTierSperre.getShort(12));

                // The eight columns 13 to 20 are read as flags; a SQL NULL becomes -1 so
                // fillVorgangBools can tell "not set" apart from 0.
                short intOVA = rSetTierSperre.getShort(13);
                if (rSetTierSperre.wasNull()) intOVA = -1;
                short intOVZ = rSetTierSperre.getShort(14);
                if (rSetTierSperre.wasNull()) intOVZ = -1;
                short intOSA = rSetTierSperre.getShort(15);
                if (rSetTierSperre.wasNull()) intOSA = -1;
                short intOSZ = rSetTierSperre.getShort(16);
                if (rSetTierSperre.wasNull()) intOSZ = -1;
                short intOCA = rSetTierSperre.getShort(17);
                if (rSetTierSperre.wasNull()) intOCA = -1;
                short intOCZ = rSetTierSperre.getShort(18);
                if (rSetTierSperre.wasNull()) intOCZ = -1;
                short intIA  = rSetTierSperre.getShort(19);
                if (rSetTierSperre.wasNull()) intIA  = -1;
                short intIZ  = rSetTierSperre.getShort(20);
                if (rSetTierSperre.wasNull()) intIZ  = -1;
                meldungNeu.fillVorgangBools(intOVA, intOVZ, intOSA, intOSZ, intOCA, intOCZ, intIA, intIZ);

                arrbufResult.add(meldungNeu);
              }

            rSetTierSperre.close(); rSetTierSperre = null;
            // The number of animal locks, kept so the holding locks added later can be counted by
            // difference.
            int intTIN = arrbufResult.size();

            getDatabase().addstat(4,intTIN);

            // Betriebssperren: BNRs aus den Tiermeldungen sammeln
            ArrayBuffer abuffBNRs = new ArrayBuffer(0);
            // Loads the messages first if they have not been read yet.
            for (int idx=0; idx<getTiermeldungen().size(); idx++)
              {
                Tiermeldung theTM = (Tiermeldung)getTiermeldungen().get(idx);
                BigDecimal theBNR15 = theTM.getBnr();

                if (abuffBNRs.indexOf(theBNR15) == -1)  abuffBNRs.add(theBNR15);
              }

            PreparedStatement stmtBetriebSperre  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSelectBetriebsSperre);
            // Je 10 BNRs abfragen; übrige Platzhalter behalten die zuletzt gesetzte BNR
            BigDecimal bNr = new BigDecimal(0);
            // Example: 23 holding numbers give runs starting at 0, 10 and 20. The third run binds
            // numbers 21 to 23 and repeats the 23rd in the seven remaining placeholders; since
            // each row matches the IN list only once, the repeats add no rows. With no holding
            // numbers the loop does not run.
            for (int bnrIdx=0; bnrIdx<abuffBNRs.size(); bnrIdx += 10)
              {
                for (int lokBNROffset=0; lokBNROffset<10; lokBNROffset++)
                  {
                    if ((bnrIdx + lokBNROffset) < abuffBNRs.size())
                      {
                        bNr   = (BigDecimal)abuffBNRs.get(bnrIdx + lokBNROffset);
                      }
                    stmtBetriebSperre.setBigDecimal(lokBNROffset + 1, bNr);
                  }
                ResultSet         rSetBetriebSperre        = getDatabase().executeProfiledQuery(stmtBetriebSperre, sqlSelectBetriebsSperre);
                while (getDatabase().getProfiledNextResult(rSetBetriebSperre, "Tierdaten.readAlleSPERRVETs() Betriebssperre"))
                    {
                        BigDecimal lomBetriebsSperre = (BigDecimal)rSetBetriebSperre.getBigDecimal(1);
                        // Rows for this animal are skipped because the first query already
                        // returned them; rows for other animals at these holdings are kept as
                        // holding locks.
                        if (lomBetriebsSperre.equals(objThisLom))  continue;  // Einzeltiersperren schon bearbeitet
                        // Each holding lock is built with the lock's own animal number rather than
                        // this animal's, so callers can tell the two kinds apart.
                        meldungNeu = (SperrVet)TiermeldungFactory.createFromResultSet(4712,
                                                                 rSetBetriebSperre, lomBetriebsSperre,
                                                                 2,
                                                                 3,
                                                                 7,
                                                                 8,
                                                                 9,
                                                                 -1,
                                                                 getClientData());
                        meldungNeu.fill(rSetBetriebSperre.getShort(4),
                                rSetBetriebSperre.getDate(5),
                                rSetBetriebSperre.getDate(6),
                                rSetBetriebSperre.getShort(10),
                                rSetBetriebSperre.getString(11),
                                rSetBetriebSperre.getShort(12));

                        short intOVA = rSetBetriebSperre.getShort(13);
                        if (rSetBetriebSperre.wasNull()) intOVA = -1;
                        short intOVZ = rSetBetriebSperre.getShort(14);
                        if (rSetBetriebSperre.wasNull()) intOVZ = -1;
                        short intOSA = rSetBetriebSperre.getShort(15);
                        if (rSetBetriebSperre.wasNull()) intOSA = -1;
                        short intOSZ = rSetBetriebSperre.getShort(16);
                        if (rSetBetriebSperre.wasNull()) intOSZ = -1;
                        short intOCA = rSetBetriebSperre.getShort(17);
                        if (rSetBetriebSperre.wasNull()) intOCA = -1;
                        short intOCZ = rSetBetriebSperre.getShort(18);
                        if (rSetBetriebSperre.wasNull()) intOCZ = -1;
                        short intIA  = rSetBetriebSperre.getShort(19);
                        if (rSetBetriebSperre.wasNull()) intIA  = -1;
                        short intIZ  = rSetBetriebSperre.getShort(20);
                        if (rSetBetriebSperre.wasNull()) intIZ  = -1;
                        meldungNeu.fillVorgangBools(intOVA, intOVZ, intOSA, intOSZ, intOCA, intOCZ, intIA, intIZ);
                        arrbufResult.add(meldungNeu);
                      }
               rSetBetriebSperre.close();
               rSetBetriebSperre = null;

               // The holding locks are counted by subtracting the animal-lock count from the
               // buffer size.
               int neueTIN = arrbufResult.size() - intTIN;
               getDatabase().addstat(5, neueTIN);
              }
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readAlleSPERRVETs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readAlleSPERRVETs() Exception: $MESSAGE$", Ex, 2);
        }
      return arrbufResult;
      }

    private ArrayBuffer readLOMNACHBs() throws ZaltetoException
      {
        // Reads the current reorders of this animal from a fixed NACH_DAT onward; older rows are
        // never loaded.
        String sqlSELECT = new StringBuilder().
        append("select LOM,BNR15,NACH_DAT,BESTZAHL,BESTGRND,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT from ").
        append(getDatabase().getQualifier()).append("LOMNACHB ").
        append("where LOM = ? ").
        append("and NACH_DAT >= '1999-09-26' ").
        append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
        append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
        append("for fetch only").
        toString()
        ;
        ArrayBuffer arrbufResult;
        Lomnachbestellung meldungNeu;
        arrbufResult = new ArrayBuffer(0);
        try {
            getLogManager().logDebug("Tierdaten.readLOMNACHBs(" + objThisLom + ") SELECT: " + sqlSELECT);
            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readLOMNACHBs()"))
              {
                // Positions for BNR15 (2), NACH_DAT (3), MELD_BNR (6), SYS_VON (7), SYS_BIS (8)
                // and SYS_STAT (9); the select list carries all six.
                meldungNeu = (Lomnachbestellung)TiermeldungFactory.createFromResultSet(4713,
                                                                 rSet, objThisLom,
                                                                 2,
                                                                 3,
                                                                 6,
                                                                 7,
                                                                 8,
                                                                 9,
                                                                 getClientData()
                                                                 );
                // BESTZAHL and BESTGRND from columns 4 and 5.
                meldungNeu.fill(rSet.getShort(4), rSet.getShort(5));
                arrbufResult.add(meldungNeu);
              }
            rSet.close(); rSet = null;
            getDatabase().addstat(6,arrbufResult.size());
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readLOMNACHBs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readLOMNACHBs() Exception: $MESSAGE$", Ex, 2);
        }
      return arrbufResult;
      }

    private ArrayBuffer readTPNACHBs() throws ZaltetoException
      {
        // Same pattern as the reorders above, on TPNACHB, with the same NACH_DAT lower limit.
        String sqlSELECT = new StringBuilder().
        append("select LOM,BNR15,NACH_DAT,TPNBGRND,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT from ").
        append(getDatabase().getQualifier()).append("TPNACHB ").
        append("where LOM = ? ").
        append("and NACH_DAT >= '1999-09-26' ").
        append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
        append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
        append("for fetch only").
        toString();
        ArrayBuffer arrbufResult;
        Tierpassnachbestellung meldungNeu;
        arrbufResult = new ArrayBuffer(0);
        try {
            getLogManager().logDebug("Tierdaten.readTPNACHBs(" + objThisLom + ") SELECT: " + sqlSELECT);
            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readTPNACHBs()"))
              {
                // Positions for BNR15 (2), NACH_DAT (3), MELD_BNR (5), SYS_VON (6), SYS_BIS (7)
                // and SYS_STAT (8); TPNBGRND from column 4 fills the message.
                meldungNeu = (Tierpassnachbestellung)TiermeldungFactory.createFromResultSet(4714,
                                                                 rSet, objThisLom,
                                                                 2,
                                                                 3,
                                                                 5,
                                                                 6,
                                                                 7,
                                                                 8,
                                                                 getClientData()
                                                                 );
                meldungNeu.fill(rSet.getShort(4));
                arrbufResult.add(meldungNeu);
              }
            rSet.close(); rSet = null;
            getDatabase().addstat(7,arrbufResult.size());
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readTPNACHBs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readTPNACHBs() Exception: $MESSAGE$", Ex, 2);
        }
      return arrbufResult;
      }

    private ArrayBuffer readVOKVVETs() throws ZaltetoException
      {
        // Only rows whose VOK_A1S14 is one of the two values written into the IN list are read;
        // the values are literals in the SQL text.
        String sqlSELECT = new StringBuilder().
        append("select LOM,BNR15,VOK_DAT,VOK_A1S14,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT from ").
        append(getDatabase().getQualifier()).append("VOK_VVET ").
        append("where LOM = ? ").
        append("and VOK_A1S14 IN (").
               append(3).append(",").
               append(7).
               append(") ").
        append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
        append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
        append("for fetch only").
        toString();
        ArrayBuffer arrbufResult;
        VorortkontrolleAnlage1 meldungNeu;
        arrbufResult = new ArrayBuffer(0);
        try {
            getLogManager().logDebug("Tierdaten.readVOKVVETs(" + objThisLom + ") SELECT: " + sqlSELECT);
            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readVOKVVETs()"))
              {
                // Positions for BNR15 (2), VOK_DAT (3), MELD_BNR (5), SYS_VON (6), SYS_BIS (7) and
                // SYS_STAT (8); column 4 fills the message.
                meldungNeu = (VorortkontrolleAnlage1)TiermeldungFactory.createFromResultSet(4715,
                                                                 rSet, objThisLom,
                                                                 2,
                                                                 3,
                                                                 5,
                                                                 6,
                                                                 7,
                                                                 8,
                                                                 getClientData()
                                                                 );
                meldungNeu.fill(rSet.getShort(4));
                arrbufResult.add(meldungNeu);
              }
            rSet.close(); rSet = null;
            getDatabase().addstat(8,arrbufResult.size());
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readVOKVVETs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readVOKVVETs() Exception: $MESSAGE$", Ex, 2);
        }
      return arrbufResult;
      }

    /**
     * @return Alle BSE-Testkopplungen zu dieser LOM.
     */
    private ArrayBuffer readBSETSLKs() throws ZaltetoException
      {
        ArrayBuffer arrbufResult  = new ArrayBuffer(0);
        // Passing null for both date and holding selects the unfiltered query in addBSETSLKs.
        addBSETSLKs(arrbufResult, null, null);
        return arrbufResult;
      }

    /**
     * Fügt die BSE-Testkopplungen dieser LOM dem Puffer hinzu; sind Datum und BNR angegeben,
     * nur die mit diesem Untersuchungsdatum und dieser BNR15_TSLK.
     */
    private void addBSETSLKs(ArrayBuffer pArrbufResult, Date pDate, BigDecimal pBigDecimalStallNummer) throws ZaltetoException
      {
        // Both statements are always built, although only one of them runs.
        String sqlSELECT1 = new StringBuilder().   // ohne Datum und BNR
        append("select LOM,BSEPID_BNR,BNR15_TSLK,UNTS_NDAT,UNTS_GRND,UNTS_STOER,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT from ").
        append(getDatabase().getQualifier()).append("BSETSLK ").
        append("where LOM = ? ").
        append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
        append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
        append("for fetch only").
        toString();

        String sqlSELECT2 = new StringBuilder(). // mit Datum und BNR
        append("select LOM,BSEPID_BNR,BNR15_TSLK,UNTS_NDAT,UNTS_GRND,UNTS_STOER,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT from ").
        append(getDatabase().getQualifier()).append("BSETSLK ").
        append("where LOM = ? ").
        append("and UNTS_NDAT = ? ").
        append("and BNR15_TSLK = ? ").
        append("and SYS_BIS = '2100-12-31-00.00.00.000000' ").
        append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
        append("for fetch only").
        toString();

        PreparedStatement stmtMyself;
        String sqlSELECT ;
        // The filtered query is used only when both date and holding are given; with just one of
        // them the unfiltered query runs and the given value is ignored.
        if (pDate != null && pBigDecimalStallNummer != null)
          {
            sqlSELECT = sqlSELECT2;
          }
        else
          {
            sqlSELECT = sqlSELECT1;
          }
        try {

            getLogManager().logDebug("Tierdaten.addBSETSLKs(" + objThisLom + ") SELECT: " + sqlSELECT);
            stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            // Parameters 2 and 3 exist only in the filtered statement, so they are bound under the
            // same condition that chose it.
            if (pDate != null && pBigDecimalStallNummer != null)
              {
                stmtMyself.setDate(2, pDate);
                stmtMyself.setBigDecimal(3, pBigDecimalStallNummer);
              }

            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            SchlachtBSETestKopplung meldungNeu;
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.addBSETSLKs()"))
              {
                // Positions for BNR15_TSLK (3), UNTS_NDAT (4), MELD_BNR (7), SYS_VON (8), SYS_BIS
                // (9) and SYS_STAT (10); the message is filled from UNTS_GRND (5) and UNTS_STOER
                // (6).
                meldungNeu = (SchlachtBSETestKopplung)TiermeldungFactory.createFromResultSet(4716,
                                                                 rSet, objThisLom,
                                                                 3,
                                                                 4,
                                                                 7,
                                                                 8,
                                                                 9,
                                                                 10,
                                                                 getClientData()
                                                                 );
                meldungNeu.fill(rSet.getShort(5), rSet.getShort(6));
                getLogManager().logDebug("Found BSETSLK: " + meldungNeu.toString());
                // Rows are appended to the caller's buffer, which may already hold entries from
                // earlier calls.
                pArrbufResult.add(meldungNeu);
              }
            rSet.close(); rSet = null;
            // The statistics slot depends on the query variant and receives the size of the whole
            // buffer after adding.
            if (pDate != null && pBigDecimalStallNummer != null)
              getDatabase().addstat(10,pArrbufResult.size());
            else
              getDatabase().addstat(9,pArrbufResult.size());
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] addBSETSLKs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] addBSETSLKs() Exception: $MESSAGE$", Ex, 2);
        }
      }

    private ArrayBuffer readLOMEXs() throws ZaltetoException
      {
        // LOMEX-Einträge, deren LOM in BSETSLK, BSETEST oder TBA_MELD vorkommt
        String sqlSELECT = new StringBuilder().
         append("select LOM,BNR15,ENTITY,DATUM,DATA_VON,EX_BEMERK,LOM_E   from ").
         append(getDatabase().getQualifier()).append("LOMEX ").
         append(" where (   lom in (select lom from ").
         append(getDatabase().getQualifier()).
         append("bsetslk  where sys_bis = '2100-12-31-00.00.00.000000' ").
         append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
         append("and lom = ?) ").

         append("        or lom in (select lom from ").
         append(getDatabase().getQualifier()).
         append("bsetest  where sys_bis = '2100-12-31-00.00.00.000000' ").
         append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
         append("and lom = ?) ").

         append("        or lom in (select lom from ").
         append(getDatabase().getQualifier()).
         append("tba_meld where sys_bis = '2100-12-31-00.00.00.000000' ").
         append(getZeitpunktSQL("SYS_VON", "SYS_BIS")).
         append("and lom = ?) ").

              append("       ) ").
              append("order by LOM ").
              toString();

        ArrayBuffer arrbufResult  = new ArrayBuffer(0);
        LomExchange meldungNeu;
        try {
            getLogManager().logDebug("Tierdaten.readLOMEXs(" + objThisLom + ") SELECT: " + sqlSELECT);
            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            // The three placeholders belong to the three subqueries, in the order they appear in
            // the SQL.
            stmtMyself.setBigDecimal(1, objThisLom);
            stmtMyself.setBigDecimal(2, objThisLom);
            stmtMyself.setBigDecimal(3, objThisLom);
            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readLOMEXs()"))
              {
                // Positions for BNR15 (2), DATUM (4) and DATA_VON (5); -1 marks the fields that
                // LOMEX has no column for.
                meldungNeu = (LomExchange)TiermeldungFactory.createFromResultSet(4717,
                                                                 rSet, objThisLom,
                                                                 2,
                                                                 4,
                                                                 -1,
                                                                 5,
                                                                 -1,
                                                                 -1
                                                                 ,
                                                                 getClientData()
                                                                 );
                // ENTITY (3), EX_BEMERK (6) and LOM_E (7) are read by the message itself from the
                // result set.
                meldungNeu.fill(rSet, 3, 6, 7);
                getLogManager().logInfo("Found DummyLom " + meldungNeu.toString());
                arrbufResult.add(meldungNeu);
              }
            rSet.close(); rSet = null;
            return arrbufResult;
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readLOMEXs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readLOMEXs() Exception: $MESSAGE$", Ex, 2);
        }
      }



    /**
     * Liest die BVD-Tests dieser LOM, sortiert nach Untersuchungsdatum, Untersuchungsart
     * (absteigend) und Ergebnis.
     * @return Die gelesenen BVD-Tests
     */

    protected ArrayBuffer readBVDTESTs() throws ZaltetoException
      {
        // Current tests of this animal, sorted by UNTS_NDAT, then BVD_UART descending, then
        // UNTS_ERG2; the cached list and its Vector view keep this order.
        String sqlSELECT=
"select LOM,BNR15,UNTS_NDAT,UNTS_UDAT,BVD_UART,BVD_METH,UNTS_ERG2,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT,UNTS_EDAT" +
" from "       + getDatabase().getQualifier() + "BVDTEST "                       +
"where LOM = ? "           +
"and SYS_BIS = '2100-12-31-00.00.00.000000' " +
getZeitpunktSQL("SYS_VON", "SYS_BIS")    +
"order by UNTS_NDAT, BVD_UART DESC, UNTS_ERG2 " +
"for fetch only"
;
        getLogManager().logDebug("Tierdaten.readBVDTESTs(" + objThisLom + ") SELECT: " + sqlSELECT);
        ArrayBuffer abufResult = new ArrayBuffer(0);
        try
          {
            PreparedStatement stmtMyself = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            ResultSet         rsBVDTEST        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            BvdTest    testNeu;
            while (getDatabase().getProfiledNextResult(rsBVDTEST, "Tierdaten.readBVDTESTs()"))
              {
                // Positions for BNR15 (2), UNTS_NDAT (3), MELD_BNR (8), SYS_VON (9), SYS_BIS (10)
                // and SYS_STAT (11).
                testNeu = (BvdTest)TiermeldungFactory.createFromResultSet(4718,
                                                                             rsBVDTEST, objThisLom,
                                                                             2,
                                                                             3,
                                                                             8,
                                                                             9,
                                                                             10,
                                                                             11,
                                                                             getClientData()
                                                                            );
                // UNTS_UDAT (4) and UNTS_EDAT (12) as dates, BVD_UART, BVD_METH and UNTS_ERG2 (5
                // to 7) as codes.
                testNeu.fill(rsBVDTEST.getDate(4), rsBVDTEST.getDate(12),
                             rsBVDTEST.getShort(5), rsBVDTEST.getShort(6), rsBVDTEST.getShort(7));
                abufResult.add(testNeu);
              }
            rsBVDTEST.close(); rsBVDTEST = null;
            getDatabase().addstat(11, abufResult.size());
            return abufResult;
          }
        catch (SQLException SQLE)
          {
            throw new ZaltetoException("[Tierdaten] readBVDTESTs() SQLException: $MESSAGE$", SQLE, 2);
          }
        catch (Exception Ex)
          {
            throw new ZaltetoException("[Tierdaten] readBVDTESTs() Exception: $MESSAGE$", Ex, 2);
          }



      }

    private ArrayBuffer readZOTBRINDs() throws ZaltetoException
      {
        // Current rows of this animal, sorted by UNTS_NDAT and then SYS_VON.
        String sqlSELECT =
"select LOM,BNR15,BNR15_TA,UNTS_NDAT,UNTS_UDAT,ZO_TB_PMAT,ZO_TB_METH,ZO_TB_MBO,ZO_TB_MCA,ZO_TB_MTU,ZO_TB_MAF,UNTS_ETB,MELD_BNR,SYS_VON,SYS_BIS,SYS_STAT" +
" from " + getDatabase().getQualifier()  + "ZO_TB_RIND " +
"where LOM = ? " +
"and SYS_BIS = '2100-12-31-00.00.00.000000' " +
getZeitpunktSQL("SYS_VON", "SYS_BIS") +
"order by UNTS_NDAT,SYS_VON " +
"for fetch only";

        getLogManager().logDebug("Tierdaten.readZOTBRINDs(" + objThisLom + ") SELECT: " + sqlSELECT);
        ArrayBuffer arrbufResult;
        ZoonoseTbcRind     meldungNeu;
        arrbufResult = new ArrayBuffer(0);
        try {
            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readZOTBRINDs()"))
              {
                // Positions for BNR15 (2), UNTS_NDAT (4), MELD_BNR (13), SYS_VON (14), SYS_BIS
                // (15) and SYS_STAT (16); BNR15_TA (3) is not used.
                meldungNeu = (ZoonoseTbcRind)TiermeldungFactory.createFromResultSet(4719,
                                                                 rSet, objThisLom,
                                                                 2,
                                                                 4,
                                                                 13,
                                                                 14,
                                                                 15,
                                                                 16,
                                                                 getClientData()
                                                                 );
                // Columns 8 to 11 become booleans that are true only for the value 1; any other
                // value, including a NULL read as 0, gives false.
                meldungNeu.fill(rSet.getDate(5),
                                rSet.getShort(6),
                                rSet.getShort(7),
                                rSet.getShort(8) == 1,
                                rSet.getShort(9) == 1,
                                rSet.getShort(10) == 1,
                                rSet.getShort(11) == 1,
                                rSet.getShort(12)
                                );
                arrbufResult.add(meldungNeu);
              }
            rSet.close(); rSet = null;
            getDatabase().addstat(12,arrbufResult.size());
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readZOTBRINDs() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readZOTBRINDs() Exception: $MESSAGE$", Ex, 2);
        }
      return arrbufResult;
      }
    
    private ArrayBuffer readLOMSn() throws ZaltetoException
      {
        // Im Testsystem nur LOM-Serien mit höchstens 10000 Nummern
        String testFilter = "";
        // In a test system only series spanning at most the limit written into testFilter are
        // read; the filter is empty otherwise.
        if (getDatabase().isTestSystem())
            testFilter = "and (LOMS_OG - LOMS_UG) between 0 and 10000 ";

        // A series matches when this animal number lies inside its bounds. Example: LOMS_UG 100,
        // LOMS_OG 199 and animal number 150 gives 100 <= 150 and 150 <= 199, so the series is
        // read. Both placeholders are bound to the same number.
        String sqlSELECT =
"select BNR15,LOMS_UG,LOMS_OG,LOMS_DAT,LOMS_IMP,LOMS_UN,SYS_VON,SYS_BIS,SYS_STAT" +
" from " + getDatabase().getQualifier()  + "LOMS " +
"where LOMS_UG <= ? AND ? <= LOMS_OG " +
testFilter + "and SYS_BIS = '2100-12-31-00.00.00.000000' " +
getZeitpunktSQL("SYS_VON", "SYS_BIS") +
"for fetch only";

        getLogManager().logDebug("Tierdaten.readLOMSn(" + objThisLom + ") SELECT: " + sqlSELECT);
        ArrayBuffer arrbufResult;
        LOMSerie     meldungNeu;
        arrbufResult = new ArrayBuffer(0);
        try {
            PreparedStatement stmtMyself  = getDatabase().getPreparedStatement("CON_TIERMELD", sqlSELECT);
            stmtMyself.setBigDecimal(1, objThisLom);
            stmtMyself.setBigDecimal(2, objThisLom);
            ResultSet         rSet        = getDatabase().executeProfiledQuery(stmtMyself, sqlSELECT);
            while (getDatabase().getProfiledNextResult(rSet, "Tierdaten.readLOMSn()"))
              {
                // The factory gets null instead of an animal number; the number is supplied
                // afterwards through fill. Positions given are BNR15 (1), LOMS_DAT (4), SYS_VON
                // (7), SYS_BIS (8) and SYS_STAT (9).
                meldungNeu = (LOMSerie)TiermeldungFactory.createFromResultSet(4720,
                                                                 rSet, null,
                                                                 1,
                                                                 4,
                                                                 0,
                                                                 7,
                                                                 8,
                                                                 9,
                                                                 getClientData()
                                                                 );
                // Stores this animal number with the series bounds LOMS_UG and LOMS_OG and the
                // codes LOMS_IMP and LOMS_UN.
                meldungNeu.fill(objThisLom,rSet.getBigDecimal(2),
                    rSet.getBigDecimal(3),
                    rSet.getShort(5),
                    rSet.getShort(6));
                arrbufResult.add(meldungNeu);
              }
            rSet.close(); rSet = null;
            // The count goes into statistics slot 12, the same slot readZOTBRINDs uses.
            getDatabase().addstat(12,arrbufResult.size());
          }
      catch (SQLException SQLE)
        {
          throw new ZaltetoException("[Tierdaten] readLOMSn() SQLException: $MESSAGE$", SQLE, 2);
        }
      catch (Exception Ex)
        {
          throw new ZaltetoException("[Tierdaten] readLOMSn() Exception: $MESSAGE$", Ex, 2);
        }
      return arrbufResult;
      }


  }
