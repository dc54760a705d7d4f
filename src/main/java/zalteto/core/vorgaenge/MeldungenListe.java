package zalteto.core.vorgaenge;

import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Abgang;
import zalteto.core.meldungen.Ausfuhr;
import zalteto.core.meldungen.EU_Einfuhr;
import zalteto.core.meldungen.Ersterfassung;
import zalteto.core.meldungen.Geburt;
import zalteto.core.meldungen.Importmarke;
import zalteto.core.meldungen.Schlachtung;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.meldungen.Tod;
import zalteto.core.meldungen.Zugang;
import zalteto.core.util.ArrayBuffer;

/**
 * Keeps a timeline of Tiermeldung objects and one cursor position into it; the cursor starts at
 * -1, meaning no position is set.
 */
public class MeldungenListe extends ClientStatic {

  // Tiermeldungen der Zeitachse
  protected ArrayBuffer objThisTimeline;
  // Bezogene Position auf Tiermeldung in Timeline
  private int intThisPos = -1;


  public MeldungenListe(ArrayBuffer timeline, ClientData clientData) {
    super(clientData, false);
    // The buffer is held by reference, so changes made to it from outside show up here and can
    // leave the cursor out of range.
    objThisTimeline = timeline;
  }

  protected ArrayBuffer getTimeLine() {
    return objThisTimeline;
  }

  public String toString() {
    StringBuffer ergebnis = new StringBuffer();
	  // Header row for a semicolon-separated dump; each following line gives one Tiermeldung with
	  // its fields in this column order.
	  ergebnis.append("ENTITY;LOM;BNR15;DATUM;SYS_VON;SYS_BIS;SYS_STAT");
	  Tiermeldung tm;
	  for (int intTiermeldung=0; intTiermeldung < objThisTimeline.size(); intTiermeldung++) {
	  	// Every element must be a Tiermeldung, otherwise this cast throws ClassCastException.
	  	tm = (Tiermeldung)objThisTimeline.get(intTiermeldung);
      ergebnis.append("\n").append(tm.getEntity()).append(';').append(tm.getLom()).append(';').append(tm.getBnr()).append(';').
	  			 append(tm.getDate()).append(';').append(tm.getSysVon()).append(';').append(tm.getSysBis()).append(';').append(tm.getSysStat());
	  }
		return ergebnis.toString();
  }

  protected int getPos() {
    return intThisPos;
  }

  protected void initPos() {
    intThisPos = -1;
  }

  /** Setzt die Position; bei ungültiger Position wird sie zurückgesetzt */
  public void setPos(int intSetPos) throws IndexOutOfBoundsException {
    try {
      // The value is stored before it is checked, so on failure it has to be reset to -1 before
      // the exception goes on.
      intThisPos = intSetPos;
      checkPos();
    }
    catch (IndexOutOfBoundsException ex) {
      initPos();
      throw ex;
    }
  }

  /** Prüfen, ob eine gesetzte Position innerhalb des Arrays liegt */
  protected void checkPos() throws IndexOutOfBoundsException {
    // With an empty timeline every position fails, including 0.
    if (intThisPos < 0 || intThisPos >= objThisTimeline.size())
      throw new IndexOutOfBoundsException("Keine g\u00fcltige Position f\u00fcr Tiermeldung gesetzt!");
  }

	/** Prüfen, ob succ eine abschließende Meldung (Abgang, Ausfuhr, Schlachtung, Tod)
	 * zur gleichen BNR wie pred ist */
	protected boolean isSuccMeldung(Tiermeldung pred, Tiermeldung succ) {
		boolean ret = true;
		// Both conditions are combined with AND: the type must be a closing one and the BNR must
		// match.
		ret &= (succ instanceof Abgang || succ instanceof Ausfuhr ||
				    succ instanceof Schlachtung || succ instanceof Tod);
		// Null on either side gives false rather than an exception; a null BNR on pred would still
		// throw here.
		ret &= (pred != null && succ != null && pred.getBnr().equals(succ.getBnr()));
		return ret;
	}

  /** Prüfen, ob eine Meldung ein gültiger Anfangspunkt für eine Tierbegleitung ist per
   * se ohne funktionale Prüfung */
  protected boolean isValidPred(Tiermeldung tiermeldung) {
    boolean ret = true;
    ret &= (tiermeldung instanceof Ersterfassung || tiermeldung instanceof Geburt ||
    	 tiermeldung instanceof EU_Einfuhr || tiermeldung instanceof Importmarke || tiermeldung instanceof Zugang);
    return ret;
  }

  /** Prüfen, ob eine Ausfuhrmeldung direkter Vorgänger von einer EU-Einfuhr oder Importmarke sein kann */
  protected boolean isAusfuhrSucc(Tiermeldung pred, Tiermeldung succ) {
  	boolean ret = true;
    ret &= (pred instanceof Ausfuhr && (succ instanceof EU_Einfuhr || succ instanceof Importmarke));
    return ret;
  }


  /** Vorgänger des Elements an der gesetzten Position ermitteln */
  protected Tiermeldung getPred() throws IndexOutOfBoundsException {
    Tiermeldung ret = null;
    checkPos();
    // At position 0 there is no predecessor and null is returned, so callers must handle null as
    // well as IndexOutOfBoundsException.
    if (intThisPos > 0)
      ret = (Tiermeldung)objThisTimeline.get(intThisPos - 1);
    return ret;
  }

  /** Nachfolger des Elements an der gesetzten Position ermitteln */
  protected Tiermeldung getSucc() throws IndexOutOfBoundsException {
    Tiermeldung ret = null;
    checkPos();
    // The last element has no successor; null is returned then.
    if (intThisPos < objThisTimeline.size() - 1)
      ret = (Tiermeldung)objThisTimeline.get(intThisPos + 1);
    return ret;
  }

}
