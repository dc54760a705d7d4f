/*
 * Checks the messages of an animal's timeline one at a time against their neighbours and records
 * each inconsistency as a Vorgang. A Vorgang pairs one or two messages with numeric codes.
 * verifyTiermeldung picks the check by message type. Each check reads the preceding or following
 * message relative to the current timeline position and reports through the neuerVorgang
 * overloads, which append to one shared result list. pruefeLoms adds Vorgaenge for the whole
 * timeline when its LOM cannot be encoded. forgetDummies then prunes references to dummy Bnr
 * values from whatever the list holds when it runs. Tod messages whose TBA deadline is still open
 * are kept aside and handed out through dummyTierbetrSchreiben.
 */
package zalteto.core.vorgaenge;

import OblaLor.LomCoder2;
import OblaLor.LomCoderErrors;
import OblaLor.LomEU;
import OblaLor.LomNumber;

import zalteto.core.ZaltetoConst;
import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.meldungen.Abgang;
import zalteto.core.meldungen.Ausfuhr;
import zalteto.core.meldungen.EU_Einfuhr;
import zalteto.core.meldungen.Ersterfassung;
import zalteto.core.meldungen.Geburt;
import zalteto.core.meldungen.Importmarke;
import zalteto.core.meldungen.Schlachtimport;
import zalteto.core.meldungen.Schlachtung;
import zalteto.core.meldungen.TBA_Meldung;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.Tod;
import zalteto.core.meldungen.Transit;
import zalteto.core.meldungen.Zugang;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.Util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;

/**
 * Inherits the timeline, client data, logger and position handling (getPred, getSucc, getPos,
 * setPos) from MeldungenListe. The verify methods look up neighbours relative to the position that
 * is current when they are called.
 */
public class VorgangGenerator extends MeldungenListe
{
  /**
   * Collects the results of every verify call and of pruefeLoms. Only forgetDummies and
   * istKorrekteSchlachtung remove entries.
   */
  private ArrayBuffer objThisVorgaenge = new ArrayBuffer();
  /**
   * Holds Tod messages that end the timeline but whose seven-day TBA deadline has not passed yet.
   * Only verifyTod fills it.
   */
  private ArrayBuffer objThisNachrechnen = new ArrayBuffer();



  public VorgangGenerator( ArrayBuffer newTimeline, ClientData newClientData )
  {
    super( newTimeline, newClientData );
  }

  /**
   * Appends the deferred Tod messages to the caller's list and leaves the internal list as it is.
   * A null list is ignored without error.
   */
  public void dummyTierbetrSchreiben( ArrayBuffer aufrufer ) throws ZaltetoException
  {
    if ( aufrufer == null )
      return;
    aufrufer.addAll( objThisNachrechnen );
  }

  /**
   * Returns the internal list itself, so a later forgetDummies or verify call changes what the
   * caller already holds.
   */
  public ArrayBuffer getBerechneteVorgaenge() 
  {
    return objThisVorgaenge;
  }



  /**
   * The instanceof tests run in the order written, and only the first matching branch is used. An
   * unknown type, or an IndexOutOfBoundsException from a neighbour lookup, is turned into a
   * ZaltetoException with code 4. Any other exception passes through unchanged.
   */
  public void verifyTiermeldung( Tiermeldung objTiermeldung )
      throws ZaltetoException
  {
    String strLnDsc = null;
    try
    {
      if ( objTiermeldung instanceof Ersterfassung )
        verifyErsterfassung( (Ersterfassung) objTiermeldung );
      else if ( objTiermeldung instanceof Geburt )
        verifyGeburt( (Geburt) objTiermeldung );
      else if ( objTiermeldung instanceof Importmarke )
        verifyImportmarke( (Importmarke) objTiermeldung );
      else if ( objTiermeldung instanceof EU_Einfuhr )
        verifyEU_Einfuhr( (EU_Einfuhr) objTiermeldung );
      else if ( objTiermeldung instanceof Abgang )
        verifyAbgang( (Abgang) objTiermeldung );
      else if ( objTiermeldung instanceof Zugang )
        verifyZugang( (Zugang) objTiermeldung );
      else if ( objTiermeldung instanceof Ausfuhr )
        verifyAusfuhr( (Ausfuhr) objTiermeldung );
      else if ( objTiermeldung instanceof Schlachtung )
        verifySchlachtung( (Schlachtung) objTiermeldung );
      else if ( objTiermeldung instanceof Tod )
        verifyTod( (Tod) objTiermeldung );
      else if ( objTiermeldung instanceof Schlachtimport )
        verifySchlachtimport( (Schlachtimport) objTiermeldung );
      else if ( objTiermeldung instanceof Transit )
        verifyTransit( (Transit) objTiermeldung );
      else if ( objTiermeldung instanceof TBA_Meldung )
        verifyTBA_Meldung( (TBA_Meldung) objTiermeldung );
      else
        strLnDsc = "[VorgangGenerator] Unbekannte zu \u00fcberpr\u00fcfende Tiermeldung im Lebenslauf: " + objTiermeldung;
    }
    catch ( IndexOutOfBoundsException ioobx )
    {
      // Converted here so that callers only have to handle ZaltetoException for a lookup past
      // either end of the timeline.
      strLnDsc = "[VorgangGenerator] Index au\u00dferhalb g\u00fcltigem Bereich!";
    }
    // Both failure paths leave through this single throw after the try block.
    if ( strLnDsc != null )
      throw new ZaltetoException( strLnDsc, 4 );
  }

  /**
   * An Ersterfassung is accepted only when it has no predecessor. When it has one, a Vorgang is
   * always raised. The partner is the first timeline message if that is an Ersterfassung or a
   * Geburt, otherwise the direct predecessor. Example: for the timeline Geburt, Zugang,
   * Ersterfassung, the Geburt gets 5799 and this message 5798.
   */
  public void verifyErsterfassung( Ersterfassung objEinfuhr )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objTest;
    if ( ( objTest = getPred() ) != null )
    {
      Tiermeldung objFirst = (Tiermeldung) getTimeLine().getFirst();
      if ( objFirst instanceof Ersterfassung )
        neuerVorgang( 5797,
                      objFirst, 5797, objEinfuhr );
      else if ( objFirst instanceof Geburt )
        neuerVorgang( 5799,
                      objFirst, 5798, objEinfuhr );
      else
        neuerVorgang( 5830,
                      objTest, 5831, objEinfuhr );
    }
  }

  /**
   * Mirrors verifyErsterfassung, so the pair gets the same codes whichever message comes second.
   * With an Ersterfassung first and this Geburt later, the Ersterfassung gets 5798 and the Geburt
   * 5799, exactly as verifyErsterfassung assigns them in the reverse order.
   */
  public void verifyGeburt( Geburt objGeburt )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objTest;
    if ( ( objTest = getPred() ) != null )
    {
      Tiermeldung objFirst = (Tiermeldung) getTimeLine().getFirst();
      if ( objFirst instanceof Ersterfassung )
        neuerVorgang( 5798,
                      objFirst, 5799, objGeburt );
      else if ( objFirst instanceof Geburt )
        neuerVorgang( 5800,
                      objFirst, 5800, objGeburt );
      else
        neuerVorgang( 5828,
                      objTest, 5829, objGeburt );
    }
  }

  /**
   * An import is accepted with no predecessor, or after an Ausfuhr or Transit as long as it is not
   * dated before it. Any other predecessor raises a Vorgang.
   */
  public void verifyEU_Einfuhr( EU_Einfuhr objEinfuhr )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objTest;
    if ( ( objTest = getPred() ) != null )
    {
      boolean blnEinfuhrvor = true;
      if ( objTest instanceof Ausfuhr || objTest instanceof Transit )
        blnEinfuhrvor = false;
      if ( blnEinfuhrvor )
      {
        // With an Importmarke predecessor, the Einfuhr is passed first. That puts 5801 on the
        // EU_Einfuhr and 5805 on the Importmarke, the same assignment verifyImportmarke makes when
        // the two appear in the other order.
        if (objTest instanceof EU_Einfuhr )
          neuerVorgang( 5802,
                        objTest, 5802, objEinfuhr );
        else if ( objTest instanceof Importmarke )
          neuerVorgang( 5801,
                        objEinfuhr, 5805, objTest );
        else if ( objTest instanceof Schlachtimport )
          neuerVorgang( 5842,
                        objTest, 5843, objEinfuhr );
        else
          neuerVorgang( 5803,
                        objEinfuhr, 5804, objTest );
      }
      else if ( objEinfuhr.getDate().before( objTest.getDate() ) )
      {
        // re-import dated before the preceding export or transit
        if ( objTest instanceof Ausfuhr )
          neuerVorgang( 5868,
                        objTest, 5869, objEinfuhr );
        else
          neuerVorgang( 5876,
                        objTest, 5869, objEinfuhr );
      }
    }
  }

  /**
   * Follows verifyEU_Einfuhr step by step. The re-import codes 5868, 5876 and 5869 are shared, so
   * an early re-import gets the same codes whichever import type it is.
   */
  public void verifyImportmarke( Importmarke objImportmarke )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objTest;
    if ( ( objTest = getPred() ) != null )
    {
      boolean blnEinfuhrvor = true;
      if ( objTest instanceof Ausfuhr || objTest instanceof Transit )
        blnEinfuhrvor = false;
      if ( blnEinfuhrvor )
      {
        if (objTest instanceof Importmarke )
          neuerVorgang( 5806,
                        objTest, 5806, objImportmarke );
        else if ( objTest instanceof EU_Einfuhr )
          neuerVorgang( 5801,
                        objTest, 5805, objImportmarke );
        else
          neuerVorgang( 5808,
                        objTest, 5807, objImportmarke );
      }
      else if ( objImportmarke.getDate().before( objTest.getDate() ) )
      {
        // re-import dated before the preceding export or transit
        if ( objTest instanceof Ausfuhr )
          neuerVorgang( 5868,
                        objTest, 5869, objImportmarke );
        else
          neuerVorgang( 5876,
                        objTest, 5869, objImportmarke );
      }
    }
  }

  /**
   * An Abgang is accepted only when the predecessor passes isValidPred and carries the same Bnr,
   * meaning the animal leaves the holding where it was last reported.
   */
  public void verifyAbgang( Abgang objAbgang )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred;
    boolean blnPredOkay = false;
    if ( ( objPred = getPred() ) != null )
      if ( isValidPred( objPred ) )
        if ( objPred.getBnr().equals( objAbgang.getBnr() ) )
          blnPredOkay = true;
    // Without an accepted predecessor, the code on the predecessor depends on whether it was an
    // Ausfuhr or Transit. With no predecessor at all, the Abgang alone gets 5813.
    if ( !blnPredOkay )
    {
      if (objPred != null )
        if ( objPred instanceof Ausfuhr || objPred instanceof Transit )
          neuerVorgang( 5814,
                        objPred, 5813, objAbgang );
        else
          neuerVorgang( 5815,
                        objPred, 5813, objAbgang );
      else
        neuerVorgang( 5813,
                      objAbgang );
    }
    else
    {
      // An accepted Abgang that ends the timeline gets 5816 on its own. One that has a successor
      // is only checked for being dated before its predecessor.
      if ( getSucc() == null )
        neuerVorgang( 5816,
                      objAbgang );
      else if ( objPred != null && objAbgang.getDate().before( objPred.getDate() ) )
        neuerVorgang( 5867,
                      objPred, 5867, objAbgang );
    }

  }

  /**
   * A Zugang is accepted after an Abgang from a different Bnr. Every other predecessor raises a
   * Vorgang, and an accepted Zugang is still checked against the date window around the
   * predecessor.
   */
  public void verifyZugang( Zugang objZugang )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred, objSucc;
    boolean blnPredOkay = false;
    objSucc = getSucc();
    if ( ( objPred = getPred() ) != null )
      if ( objPred instanceof Abgang && !objPred.getBnr().equals( objZugang.getBnr() ) )
        blnPredOkay = true;
    // a Zugang is accepted from one day before up to two days after the preceding message
    Calendar calBnrValid = Calendar.getInstance();
    // In this branch the predecessor is missing, is not an Abgang, or is an Abgang from the same
    // Bnr.
    if ( !blnPredOkay )
    {
      if ( objPred != null )
      {
        // The window is built from the predecessor's date. Example: a predecessor on the 10th
        // gives a minimum on the 9th and a maximum on the 12th. Because before and after are
        // strict, a Zugang on the 9th or the 12th counts as inside.
        calBnrValid.setTime( objPred.getDate() );
        calBnrValid.add( Calendar.DAY_OF_MONTH, 2 );
        java.sql.Date datBnrValidMax = Util.getSQLDateFromDate( calBnrValid.getTime() );
        calBnrValid.setTime( objPred.getDate() );
        calBnrValid.add( Calendar.DAY_OF_MONTH, -1 );
        java.sql.Date datBnrValidMin = Util.getSQLDateFromDate( calBnrValid.getTime() );
        // An Abgang and a Zugang at the same Bnr get 5832/5833 inside the window and 5840/5841
        // outside it. The Tod-then-Schlachtung case ends with istKorrekteSchlachtung, so the trial
        // check of the succeeding Schlachtung only runs after the cheaper conditions hold. In that
        // case only the Tod gets 5835.
        if ( objPred.getBnr().equals( objZugang.getBnr() ) && objPred instanceof Abgang )
        {
          if ( objZugang.getDate().before( datBnrValidMin ) || objZugang.getDate().after( datBnrValidMax ) )
            neuerVorgang( 5840,
                          objZugang, 5841, objPred );
          else
            neuerVorgang( 5832,
                          objZugang, 5833, objPred );
        }
        else if ( objSucc != null
            && !objZugang.getDate().before( datBnrValidMin ) && !objZugang.getDate().after( datBnrValidMax )
            && objPred instanceof Tod && objSucc instanceof Schlachtung
            && istKorrekteSchlachtung( (Schlachtung) objSucc, getPos() + 1 ) )
          neuerVorgang( 5835,
                        objPred );
        else if ( objPred instanceof Tod )
          neuerVorgang( 5836,
                        objZugang, 5837, objPred );
        else if ( objPred instanceof Schlachtung || objPred instanceof Schlachtimport )
          neuerVorgang( 5838,
                        objZugang, 5839, objPred );
        else
          neuerVorgang( 5818,
                        objPred, 5817, objZugang );
      }
      else
        neuerVorgang( 5817,
                      objZugang );
    }
    else
    {
      // For an accepted Zugang, a date more than one day early gives 5870/5871 and more than two
      // days late gives 5872/5873. The remaining day, just before the Abgang, gives 5874/5875.
      if ( objPred != null )
      {
        calBnrValid.setTime( objPred.getDate() );
        calBnrValid.add( Calendar.DAY_OF_MONTH, 2 );
        java.sql.Date datBnrValidMax = Util.getSQLDateFromDate( calBnrValid.getTime() );
        calBnrValid.setTime( objPred.getDate() );
        calBnrValid.add( Calendar.DAY_OF_MONTH, -1 );
        java.sql.Date datBnrValidMin = Util.getSQLDateFromDate( calBnrValid.getTime() );
        if ( objZugang.getDate().before( datBnrValidMin ) )
          neuerVorgang( 5870,
                        objPred, 5871, objZugang );
        else if ( objZugang.getDate().after( datBnrValidMax ) )
          neuerVorgang( 5872,
                        objPred, 5873, objZugang );
        else if ( objZugang.getDate().before( objPred.getDate() ) )
          neuerVorgang( 5874,
                        objPred, 5875, objZugang );
      }
    }
  }
  
  /**
   * Tod uses the same predecessor test as Abgang. The TBA deadline check further down runs whether
   * or not that test passed.
   */
  public void verifyTod( Tod objTod )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred;
    boolean blnPredOkay = false;
    if ( ( objPred = getPred() ) != null )
      if ( isValidPred( objPred ) )
        if ( objPred.getBnr().equals( objTod.getBnr() ) )
          blnPredOkay = true;
    // Tod after Tod gets 5824 on both messages. Schlachtung and Schlachtimport predecessors get
    // the same code pairs that verifySchlachtung and verifySchlachtimport use when the Tod comes
    // first.
    if ( !blnPredOkay )
    {
      if ( objPred != null )
        if (objPred instanceof Tod )
          neuerVorgang( 5824,
                        objPred, 5824, objTod );
        else if (objPred instanceof Schlachtung )
          neuerVorgang( 5821,
                        objPred, 5825, objTod );
        else if (objPred instanceof Schlachtimport )
          neuerVorgang( 5846,
                        objPred, 5847, objTod );
        else
          neuerVorgang( 5826,
                        objPred, 5823, objTod );
      else
        neuerVorgang( 5823,
                      objTod );
    }
    else if ( objTod.getDate().before( objPred.getDate() ) )
      neuerVorgang( 5867,
                    objPred, 5867, objTod );

    // a TBA message is expected within seven days after the death
    if ( objTod.isToetungOderVerendung() && !objTod.getDate().before( TBA_START_DATE_OFFICIAL ) )
    {
      // The deadline only matters when the Tod is the last message, because a following message is
      // checked by its own verify method. Example: a Tod on the 1st gives a deadline on the 8th. A
      // run on the 8th defers the Tod, and a run on the 9th raises 5884.
      if ( getSucc() == null )
      {
        Calendar calTestTod = Calendar.getInstance();
        java.sql.Date datNow = Util.getSQLDateFromDate( calTestTod.getTime() );
        calTestTod.setTime( objTod.getDate() );
        calTestTod.add( Calendar.DAY_OF_MONTH, 7 );
        // after is strict, so on the deadline day itself the Tod is deferred rather than reported.
        if ( datNow.after( Util.getSQLDateFromDate( calTestTod.getTime() ) ) )
          neuerVorgang( 5884,
                        objTod );
        else
          objThisNachrechnen.add( objTod );
      }
    }
  }
  
  /**
   * Schlachtung uses the same predecessor test as Abgang and Tod: a valid predecessor at the same
   * Bnr.
   */
  public void verifySchlachtung( Schlachtung objSchlachtung )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred;
    boolean blnPredOkay = false;

    if ( ( objPred = getPred() ) != null )
      if ( isValidPred( objPred ) )
        if ( objPred.getBnr().equals( objSchlachtung.getBnr() ) )
          blnPredOkay = true;
    Calendar calBnrValid = Calendar.getInstance();
    if ( !blnPredOkay )
    {
      if ( objPred != null )
      {
        // Only the Abgang branch uses this maximum. Example: an Abgang on the 10th gives a maximum
        // on the 12th, and before is strict, so a Schlachtung up to the 11th counts as direct
        // slaughter from another Bnr and gets 5834 alone.
        calBnrValid.setTime( objPred.getDate() );
        calBnrValid.add( Calendar.DAY_OF_MONTH, 2 );
        java.sql.Date datBnrValidMax = Util.getSQLDateFromDate( calBnrValid.getTime() );
        if ( objPred instanceof Schlachtung )
          neuerVorgang( 5820,
                        objPred, 5820, objSchlachtung );
        else if ( objPred instanceof Schlachtimport )
          neuerVorgang( 5844,
                        objPred, 5845, objSchlachtung );
        else if ( objPred instanceof Tod )
          neuerVorgang( 5825,
                        objPred, 5821, objSchlachtung );
        else if ( objPred instanceof Abgang && objSchlachtung.getDate().before( datBnrValidMax )
            && !objPred.getBnr().equals( objSchlachtung.getBnr() ) )
          neuerVorgang( 5834,
                        objSchlachtung );
        else
          neuerVorgang( 5822,
                        objPred, 5819, objSchlachtung );
      }
      else
        neuerVorgang( 5819,
                      objSchlachtung );
    }
    else
    {
      // An accepted Schlachtung is only checked for being dated before its predecessor.
      if ( objPred != null )
        if ( objSchlachtung.getDate().before( objPred.getDate() ) )
          neuerVorgang( 5867,
                        objPred, 5867, objSchlachtung );
    }
  }

  // Checks the Schlachtung at the given position without keeping the Vorgaenge it produces
  private boolean istKorrekteSchlachtung( Schlachtung objSchlachtungTest, int intTestPos )
        throws IndexOutOfBoundsException
  {
    boolean blnKorrekt;
    // The list size and the current position are recorded so the trial check can be undone
    // afterwards.
    int intVorher = objThisVorgaenge.size(), intHier = getPos();
    // Moves the position so that getPred inside verifySchlachtung refers to the neighbour of the
    // tested message. The position is set back before the result is evaluated.
    setPos( intTestPos );
    verifySchlachtung( objSchlachtungTest );
    setPos( intHier );
    // An unchanged list size means the trial check of the Schlachtung raised no Vorgang.
    if ( intVorher == objThisVorgaenge.size() )
      blnKorrekt = true;
    else
    {
      for ( int i = 0; i < objThisVorgaenge.size() - intVorher; i++ )
        objThisVorgaenge.remove( intVorher );
      blnKorrekt = false;
    }
    return blnKorrekt;
  }

  /**
   * Ausfuhr uses the same predecessor test as Abgang. An Abgang, Ausfuhr or Transit at another Bnr
   * gets 5810/5827, and any other predecessor gets 5811/5812.
   */
  public void verifyAusfuhr( Ausfuhr objAusfuhr )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred;
    boolean blnPredOkay = false;

    if ( ( objPred = getPred() ) != null )
      if ( isValidPred( objPred ) )
        if ( objPred.getBnr().equals( objAusfuhr.getBnr() ) )
          blnPredOkay = true;
    if ( !blnPredOkay )
    {
      if ( objPred != null )
        if ( objPred instanceof Abgang|| objPred instanceof Ausfuhr || objPred instanceof Transit )
          neuerVorgang( 5810,
                        objPred, 5827, objAusfuhr );
        else
          neuerVorgang( 5811,
                        objPred, 5812, objAusfuhr );
      else
        neuerVorgang( 5809,
                      objAusfuhr );
    }
    else
    {
      if ( objPred != null )
        if ( objAusfuhr.getDate().before( objPred.getDate() ) )
          neuerVorgang( 5867,
                        objPred, 5867, objAusfuhr );
    }
  }

  /**
   * A Schlachtimport is accepted after an Ausfuhr or Transit, or when it is the only message. With
   * a successor but no predecessor, nothing is raised.
   */
  public void verifySchlachtimport( Schlachtimport objSchlEinfuhr )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred, objSucc;
    boolean blnPredOkay = false;

    objSucc = getSucc();
    if ( ( objPred = getPred() ) != null )
      if ( objPred instanceof Ausfuhr || objPred instanceof Transit )
        blnPredOkay = true;
    if ( objSucc == null && objPred == null )
    {
      getLogManager().logDebug(
          objSchlEinfuhr + " ist einzige Meldung. Korrekt." );
    }
    else if ( !blnPredOkay && objPred != null )
    {
      // Schlachtung and Tod predecessors get the same code pairs as verifySchlachtung and
      // verifyTod give the reverse order: 5844 stays on the Schlachtimport and 5846 on it against
      // a Tod.
      if ( objPred instanceof Importmarke )
        neuerVorgang( 5851,
                      objPred, 5852, objSchlEinfuhr );
      else if ( objPred instanceof Schlachtimport )
        neuerVorgang( 5848,
                      objSchlEinfuhr, 5848, objPred );
      else if ( objPred instanceof Schlachtung )
        neuerVorgang( 5845,
                      objPred, 5844, objSchlEinfuhr );
      else if ( objPred instanceof Tod )
        neuerVorgang( 5847,
                      objPred, 5846, objSchlEinfuhr );
      else
        neuerVorgang( 5849,
                      objSchlEinfuhr, 5850, objPred );
    }
    else
    {
      // An accepted Schlachtimport dated before its Ausfuhr or Transit gets 5853/5854.
      if ( objPred != null )
        if ( objSchlEinfuhr.getDate().before( objPred.getDate() ) )
          neuerVorgang( 5853,
                        objPred, 5854, objSchlEinfuhr );
    }
  }

  /**
   * A Transit has the same acceptance rule as Schlachtimport. A predecessor that is an EU_Einfuhr
   * or an Importmarke gets its own code 5855 on the Transit.
   */
  public void verifyTransit( Transit objTransit )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred, objSucc;
    boolean blnPredOkay = false;

    objSucc = getSucc();
    if ( ( objPred = getPred() ) != null )
      if ( objPred instanceof Ausfuhr || objPred instanceof Transit )
        blnPredOkay = true;
    if ( objSucc == null && objPred == null )
    {
      getLogManager().logDebug(
          objTransit + " ist einzige Meldung. Korrekt." );
    }
    else if ( objPred != null && !blnPredOkay )
    {
      if ( !( objPred instanceof EU_Einfuhr ) && !( objPred instanceof Importmarke ) )
        neuerVorgang( 5857,
                      objTransit, 5856, objPred );
      else
        neuerVorgang( 5855,
                      objTransit, 5856, objPred );
    }
    else
    {
      // Only an Ausfuhr predecessor is checked for date order. A Transit dated before a preceding
      // Transit raises nothing.
      if ( objPred != null && objTransit.getDate().before( objPred.getDate() ) )
        if ( objPred instanceof Ausfuhr )
          neuerVorgang( 5877,
                        objPred, 5878, objTransit );
    }
  }
  
  /**
   * The deprecated Date constructor takes the year minus 1900 and a zero-based month. This bound
   * limits the TBA deadline check in verifyTod and drops TBA-related messages dated before it from
   * a Vorgang.
   */
  private static final java.sql.Date TBA_START_DATE_OFFICIAL = new java.sql.Date( 105, 4, 1 );
  /**
   * Falls earlier in the same year than TBA_START_DATE_OFFICIAL. It serves as the lower bound for
   * predecessor messages in TBA Vorgaenge, so older predecessors are left out.
   */
  private static final java.sql.Date TBA_START_DATE_BEFORE = new java.sql.Date( 105, 0, 1 );

  /**
   * A TBA_Meldung is expected directly after a Tod from killing or perishing, at the same Bnr, on
   * or after the Tod date, and within seven days. Each breach has its own code.
   */
  public void verifyTBA_Meldung( TBA_Meldung objTBA )
      throws IndexOutOfBoundsException
  {
    Tiermeldung objPred;
    boolean blnPredTod = false;

    if ( ( objPred = getPred() ) != null )
      if ( objPred instanceof Tod )
        blnPredTod = true;
    // The conditions are tested in order and only the first breach is reported. Example: a Tod on
    // the 1st gives a limit on the 8th, so a TBA on the 8th passes and one on the 9th gets
    // 5881/5882.
    if ( blnPredTod )
    {
      Tod objTod = (Tod) objPred;
      Calendar calTestTBA = Calendar.getInstance();
      calTestTBA.setTime( objPred.getDate() );
      calTestTBA.add( Calendar.DAY_OF_MONTH, 7 );
      java.sql.Date datTestTBA = Util.getSQLDateFromDate( calTestTBA.getTime() );
      if ( !objTod.isToetungOderVerendung() )
        neuerVorgang( 5862,
                      objPred, TBA_START_DATE_BEFORE, 5860, objTBA, TBA_START_DATE_OFFICIAL );
      else if ( objTBA.getLetzterHalter() != null && !objTod.getBnr().equals( objTBA.getLetzterHalter() ) )
        neuerVorgang( 5866,
                      objTBA, TBA_START_DATE_OFFICIAL );
      else if ( objPred.getDate().after( objTBA.getDate() ) )
        neuerVorgang( 5879,
                      objPred, TBA_START_DATE_OFFICIAL, 5880, objTBA, TBA_START_DATE_OFFICIAL );
      else if ( objTBA.getDate().after( datTestTBA ) )
        neuerVorgang( 5881,
                      objPred, TBA_START_DATE_OFFICIAL, 5882, objTBA, TBA_START_DATE_OFFICIAL );
    }
    else if ( objPred == null )
      neuerVorgang( 5883,
                    objTBA, TBA_START_DATE_OFFICIAL );
    else
    {
      // Each predecessor type gets its own code, while the TBA gets 5860. A TBA after a TBA gets
      // 5858 on both, with the earlier lower bound for each.
      if ( objPred instanceof Abgang )
        neuerVorgang( 5861,
                      objPred, TBA_START_DATE_BEFORE, 5860, objTBA, TBA_START_DATE_OFFICIAL );
      else if ( objPred instanceof Schlachtung || objPred instanceof Schlachtimport )
        neuerVorgang( 5863,
                      objPred, TBA_START_DATE_BEFORE, 5860, objTBA, TBA_START_DATE_OFFICIAL );
      else if ( objPred instanceof Ausfuhr || objPred instanceof Transit )
        neuerVorgang( 5864,
                      objPred, TBA_START_DATE_BEFORE, 5860, objTBA, TBA_START_DATE_OFFICIAL );
      else if ( objPred instanceof TBA_Meldung )
        neuerVorgang( 5858,
                      objPred, TBA_START_DATE_BEFORE, 5858, objTBA, TBA_START_DATE_BEFORE );
      else
        neuerVorgang( 5859,
                      objPred, 5860, objTBA );
    }
  }

  /**
   * Reports a single message. The -1 reference code tells the four-argument overload to add no
   * second reference.
   */
  protected void neuerVorgang( int intVorgFehler,
      Tiermeldung objTiermeldung0 )
  {
    neuerVorgang( intVorgFehler,
        objTiermeldung0,
        -1, null );
  }
  /**
   * Passes -1 and null for the reference. The null bound is never read, because the reference
   * branch is skipped when the code is negative.
   */
  protected void neuerVorgang( int intVorgFehler,
      Tiermeldung objTiermeldung0, java.sql.Date datUntergrenze )
  {
    neuerVorgang( intVorgFehler,
        objTiermeldung0, datUntergrenze,
        -1, null, null );
  }

  /**
   * A Vorgang is always created here, with no date filtering. A second reference is added only for
   * a non-negative code.
   */
  protected void neuerVorgang( int intVorgFehler,
      Tiermeldung objTiermeldung0,
      int intVorgFehlerRef, Tiermeldung objTiermeldungRef )
  {
    Vorgang objVorgang = new Vorgang( getClientData() );
    objVorgang.addTierMeldRef( intVorgFehler, objTiermeldung0 );

    if ( intVorgFehlerRef >= 0 )
      objVorgang.addTierMeldRef( intVorgFehlerRef, objTiermeldungRef );
    
    getLogManager().logDebug( "Neuer Vorgang angelegt: "
        + objVorgang.toString() );
    objThisVorgaenge.add( objVorgang );
  }

  // Messages dated before their lower bound are left out; no Vorgang is created if none remain
  protected void neuerVorgang( int intVorgFehler,
      Tiermeldung objTiermeldung0, java.sql.Date datUntergrenze,
      int intVorgFehlerRef, Tiermeldung objTiermeldungRef,
      java.sql.Date datUntergrenzeRef )
  {
    // Example: in verifyTBA_Meldung, a predecessor dated before TBA_START_DATE_BEFORE is dropped,
    // so the Vorgang carries only the TBA with 5860.
    Vorgang objVorgang = new Vorgang( getClientData() );
    if ( !objTiermeldung0.getDate().before( datUntergrenze ) )
      objVorgang.addTierMeldRef( intVorgFehler, objTiermeldung0 );

    if ( intVorgFehlerRef >= 0 )
      if ( !objTiermeldungRef.getDate().before( datUntergrenzeRef ) )
        objVorgang.addTierMeldRef( intVorgFehlerRef, objTiermeldungRef );

    if ( objVorgang.getAnzTierMeldRef() == 0 )
      return;
    getLogManager().logDebug( "Neuer Vorgang angelegt: "
        + objVorgang.toString() );
    objThisVorgaenge.add( objVorgang );
  }

  /**
   * Walks the list from the end so that removing a Vorgang does not shift entries not yet visited.
   * The same backwards order is used inside each Vorgang when its references are removed.
   */
  public void forgetDummies() throws ZaltetoException
  {
    try
    {
      for ( int i=objThisVorgaenge.size()-1; i>=0; i-- )
      {
        Vorgang objVorgang = (Vorgang) objThisVorgaenge.get( i );
        for ( int j=objVorgang.getAnzTierMeldRef()-1; j>=0; j-- )
        {
          Tiermeldung objTiermeldung = objVorgang.getTierMeldRef( j ).getTiermeldung();
          // A reference is dropped only when its Bnr lies inside ZaltetoConst's range and also
          // passes the digit test. A Bnr outside the range is never treated as a dummy.
          BigDecimal bnr = objTiermeldung.getBnr();
          // dummy BNRs end in ten zeros
          if ( bnr.compareTo( ZaltetoConst.BNR_RANGE_LOWER ) > -1
              && bnr.compareTo( ZaltetoConst.BNR_RANGE_UPPER ) < 1
              && bnr.toString().substring( 5 ).equals( "0000000000" )  )
          {
            getLogManager().logDebug( "Zur LOM " + objTiermeldung.getLom() +
                " wird Vorgang mit lfd. Nr " + objVorgang.getTierMeldRef( j ).getLfdNr() +
                " wegen Dummy-BNR " + bnr +
                " bei " + objTiermeldung.getEntity() + " nicht generiert." );
            objVorgang.remTierMeldRef( j );
          }
        }
        // A Vorgang whose references were all dropped is removed, so no Vorgang without messages
        // stays in the result.
        if ( objVorgang.getAnzTierMeldRef() == 0 )
          objThisVorgaenge.remove( i );
      }
    }
    catch (NullPointerException nepx )
    {
      // A null Tiermeldung, Bnr or reference inside a Vorgang surfaces here as a ZaltetoException
      // with code 4.
      throw new ZaltetoException( "Inkonsistente Daten in erzeugter Vorgangsliste!",
          4 );
    }
  }

  /**
   * Only the LOM of the first timeline message is tested, and the result applies to the whole
   * timeline. An empty timeline, a zero LOM, LOMs in the given range and LOMs at or above
   * BI_LOM_AB are skipped.
   */
  public void pruefeLoms()
  {
    BigInteger BI_Null                    = new BigInteger( "0"                );
    BigInteger BI_LOM_HACKED_UNTERGRENZE  = new BigInteger( "250010000000000"  );
    BigInteger BI_LOM_HACKED_OBERGRENZE   = new BigInteger( "250999999999999"  );
    BigInteger BI_LOM_AB                  = new BigInteger( "990000000000000"  );

    if ( objThisTimeline.size() == 0 )
      return;
    
    BigInteger objLom = ((Tiermeldung) ((Tiermeldung) objThisTimeline.get( 0 )) ).getLom().toBigInteger();
    if ( objLom.equals( BI_Null ) )
      return;
    else if ( objLom.compareTo( BI_LOM_HACKED_UNTERGRENZE ) >= 0
        && objLom.compareTo( BI_LOM_HACKED_OBERGRENZE ) <= 0 )
      return;
    else if ( objLom.compareTo( BI_LOM_AB ) >= 0 )
      return;

    // Filled by sintEncodeLom. Only its returned code is evaluated afterwards.
    LomNumber objEncoded = new LomNumber();
    String strLom = objLom.toString();
    try
    {
      // If formatting throws, the plain digit string of the LOM is encoded instead.
      strLom = LomCoder2.sstrToFormattedString( new LomNumber( strLom ) );
    }
    catch ( Exception e )
    {}
    
    // A formatted value of sixteen characters with a leading "#" is cut to the fifteen characters
    // after the marker before encoding.
    if ( strLom.length() == 16 &&  strLom.startsWith( "#" ) )
      strLom = strLom.substring( 1 );
    int intResult = LomCoder2.sintEncodeLom( strLom, objEncoded, LomEU.scobjDateNoSerCheck );
    // The encoder's result code is mapped to a severity. Only a severity above 1 counts as a
    // failure.
    intResult = LomCoderErrors.sintGetFehlerSchwere( intResult );
    
    // every message of the timeline gets a Vorgang if the LOM cannot be encoded
    if ( intResult > 1 )
    {
      // Uses the single-message overload, so each message gets 5942 without date filtering.
      for ( int i=0; i<objThisTimeline.size(); i++ )
        neuerVorgang( 5942,
                      (Tiermeldung) objThisTimeline.get( i ) );
    }
    return;
  }
  
}
