/*
 * Keeps a numbered group of TierMeldRef entries in an ArrayBuffer and offers ways to add, remove,
 * count, split and compare them. The add overload that takes a plausi number stamps each new
 * reference with a validity window, a running number one above the current count, and a cluster
 * value of 1. The int overload first maps one constant to both plausi number and severity through
 * HitPlausi and HitPlausiSch. Counting and splitting depend on the forced and uncollectible flags
 * of each reference's Tiermeldung. equals and hashCode ignore both the order of references and the
 * Vorgang number.
 */
package zalteto.core.vorgaenge;

import OblaLor.HitPlausi;
import OblaLor.HitPlausiSch;

import zalteto.core.ZaltetoConst;
import zalteto.core.ClientData;
import zalteto.core.ClientStatic;
import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Klasse Vorgang.
 *
 * Ein Vorgang ist durch eine Menge von TierMeldReferenzen bestimmt.
 */
public class Vorgang extends ClientStatic {

    /**
     * Speichert die Nummer des Vorgangs
     */
    private int intThisVorgNr = -1;

    /**
     * Die Tiermeldungreferenzen
     */
    private ArrayBuffer objThisTierMeldRefs = new ArrayBuffer();

    public Vorgang(final ClientData pClientData) {
        super(pClientData, false);
    }

    public void setNr(final int pVorgNr) {
        this.intThisVorgNr = pVorgNr;
    }

    public int getNr() {
        return this.intThisVorgNr;
    }

    @Override
    public boolean equals(final Object o) {
        boolean blnResult = false;
        if (this == o) {
            blnResult = true;
        } else if (o == null || getClass() != o.getClass()) {
            blnResult = false;
        } else {
            // Two instances are equal when their lists have the same size and each reference of
            // this one is found in the other by contains; the loop stops at the first miss.
            final Vorgang that = (Vorgang) o;
            if (that != null && this.objThisTierMeldRefs.size() == that.objThisTierMeldRefs.size()) {
                blnResult = true;
                for (int i = 0; i < this.objThisTierMeldRefs.size(); i++) {
                    final TierMeldRef objRefThis = (TierMeldRef) this.objThisTierMeldRefs.get(i);
                    blnResult = blnResult && that.objThisTierMeldRefs.contains(objRefThis);
                    if (!blnResult) {
                        break;
                    }
                }
            }
        }

        return blnResult;
    }

    /**
     * Fügt dem Vorgang eine Tiermeldung über eine Referenz hinzu
     */
    public TierMeldRef addTierMeldRef(final short pPlausiNr, final short pPlausiSchwere,
                                      final Tiermeldung pTierMeld) {
        // The new reference's lfd number is the size plus one, so with three references it gets 4;
        // after remTierMeldRef(0) on refs numbered 1,2,3, the next add gets 3 again.
        final TierMeldRef objRef = new TierMeldRef(pPlausiNr, pPlausiSchwere, pTierMeld);
        objRef.setSysBis(ZaltetoConst.SYS_BIS_GUELTIG_TIMESTAMP);
        // SysVon is the current time in milliseconds, and SysBis is the constant validity end from
        // ZaltetoConst.
        objRef.setSysVon(new Timestamp(Calendar.getInstance().getTime().getTime()));
        objRef.setLfdNr((short) (this.objThisTierMeldRefs.size() + 1));
        objRef.setSysClust((short) 1);

        this.objThisTierMeldRefs.add(objRef);
        return objRef;
    }

    /**
     * Fügt dem Vorgang eine Tiermeldung über eine Referenz hinzu
     */
    public TierMeldRef addTierMeldRef(final int intBkzTyp, final Tiermeldung pTierMeld) {
        // Plausi number and severity both come from the same constant and are narrowed to short by
        // the casts.
        return addTierMeldRef((short) HitPlausi.sintGetPlausiNrForConst(intBkzTyp),
                (short) HitPlausiSch.sintGetPlausiSchwereForConst(intBkzTyp),
                pTierMeld);
    }

    /**
     * Fügt dem Vorgang eine Tiermeldung über eine Referenz hinzu
     */
    public void addTierMeldRef(final TierMeldRef pTierMeldRef) {
        // The reference is stored as given, with no lfd number, timestamps or cluster set here.
        this.objThisTierMeldRefs.add(pTierMeldRef);
    }

    /**
     * Entfernt die Tiermeldungreferenz aus dem Vorgang
     */
    public void remTierMeldRef(final int pRefIdx) {
        // Takes the list position, not the lfd number; later entries shift down by one.
        this.objThisTierMeldRefs.remove(pRefIdx);
    }

    /**
     * Gibt es zu dem Vorgang zumindest eine Tiermeldung,
     * die tatsächlich als "forced" gilt?
     */
    public boolean hasForcedTiermeld() {
        return getNumOfForcedTiermeld() > 0;
    }

    /**
     * Anzahl der Forced Meldungen in dem Vorgang
     */
    public int getNumOfForcedTiermeld() {
        // A reference counts only when its Tiermeldung is forced and the reference itself also
        // reports isReallyForced.
        int intAnzForcedTierMeld = 0;
        for (int i = 0; i < this.objThisTierMeldRefs.size(); i++) {
            final TierMeldRef objRef = (TierMeldRef) this.objThisTierMeldRefs.get(i);
            if (objRef.getTiermeldung().isForced()) // Habe die TierMeldung den Status "forced?"
            {

                if (objRef.isReallyForced()) {
                    intAnzForcedTierMeld++;
                }
            }
        }
        return intAnzForcedTierMeld;
    }

    /**
     * Gibt es zu dem Vorgang zumindest eine Tiermeldung
     * mit dem Status "uncollectible"?
     */
    public boolean hasUncollectibles() {
        return getNumOfUncollectibles() > 0;
    }

    /**
     * Anzahl der Uncollectible Meldungen in dem Vorgang
     */
    public int getNumOfUncollectibles() {
        int intAnzUncollectibles = 0;
        for (int i = 0; i < this.objThisTierMeldRefs.size(); i++) {
            final TierMeldRef objRef = (TierMeldRef) this.objThisTierMeldRefs.get(i);
            if (objRef.getTiermeldung().isUncollectible()) // Habe die TierMeldung den Status "uncollectible?"
            {
                intAnzUncollectibles++;
            }
        }
        return intAnzUncollectibles;
    }

    /**
     * Moves every reference whose Tiermeldung is forced into a new Vorgang with the same number,
     * so this instance keeps only the rest. Unlike getNumOfForcedTiermeld, it does not check
     * isReallyForced. Lfd numbers are left unchanged in both parts.
     */
    public Vorgang removeForcedTiermeld() {
        final Vorgang tmpReturn = new Vorgang(getClientData());
        tmpReturn.setNr(this.getNr());

        int i = 0;
        while (i < this.objThisTierMeldRefs.size()) {
            final TierMeldRef objRef = (TierMeldRef) this.objThisTierMeldRefs.get(i);
            if (objRef.getTiermeldung().isForced()) {
                tmpReturn.objThisTierMeldRefs.add(objRef);
                this.objThisTierMeldRefs.remove(objRef);
            } else {
                // The index advances only when nothing was removed, because a removal shifts the
                // next element into slot i.
                i++;
            }
        }
        return tmpReturn;
    }

    /**
     * Leaves this instance unchanged; the result shares the same reference objects rather than
     * copies. Together with getVorgangMitForced, it splits the references by the forced flag.
     */
    public Vorgang getVorgangOhneForced() {
        final Vorgang tmpReturn = new Vorgang(getClientData());
        tmpReturn.setNr(this.getNr());

        for (int i = 0; i < this.objThisTierMeldRefs.size(); i++) {
            final TierMeldRef objRef = (TierMeldRef) this.objThisTierMeldRefs.get(i);
            if (!objRef.getTiermeldung().isForced()) {
                tmpReturn.objThisTierMeldRefs.add(objRef);
            }
        }
        return tmpReturn;
    }

    public Vorgang getVorgangMitForced() {
        final Vorgang tmpReturn = new Vorgang(getClientData());
        tmpReturn.setNr(this.getNr());

        for (int i = 0; i < this.objThisTierMeldRefs.size(); i++) {
            final TierMeldRef objRef = (TierMeldRef) this.objThisTierMeldRefs.get(i);
            if (objRef.getTiermeldung().isForced()) {
                tmpReturn.objThisTierMeldRefs.add(objRef);
            }
        }
        return tmpReturn;
    }

    /**
     * Setzt zwischen allen identischen TierMeldRef-Objekten des Vorgang-Objekts
     * pVorgang und allen TierMeldRef-Objekten dieses Objekts (this)
     * die Lfd-Nummer aus pVorgang.
     */
    public void setLfdNrAusVorgang(final Vorgang pVorgang) {
        // For each reference in pVorgang that has an equal entry here, this copies that entry's
        // lfd number onto it; references with no match are skipped. For example, a match numbered
        // 2 there and 5 here becomes 2 and is logged as ANGEPASST.
        for (short iRefVon = 0; iRefVon < pVorgang.getAnzTierMeldRef(); iRefVon++) {
            final TierMeldRef objRefVon = pVorgang.getTierMeldRef(iRefVon);

            final int iZu = this.indexOf(objRefVon);

            if (iZu != -1) {
                final TierMeldRef objRefZu = getTierMeldRef(iZu);
                final short iRefVonLfdNr = objRefVon.getLfdNr();
                final short iRefZuLfdNr = objRefZu.getLfdNr();

                if (iRefVonLfdNr == iRefZuLfdNr) {
                    getLogManager().logDebug("UNVERÄNDERT: Vorgang #" + this.getNr() + "/" + iRefZuLfdNr);
                } else {
                    objRefZu.setLfdNr(iRefVonLfdNr);
                    getLogManager().logDebug("ANGEPASST: Vorgang #" + this.getNr() + "/" + iRefVonLfdNr);
                }
            }
        }
    }

    public TierMeldRef getTierMeldRef(final int pRefIdx) {
        return (TierMeldRef) this.objThisTierMeldRefs.get(pRefIdx);
    }

    /**
     * @param pLfdNr die lfd NR
     * @return Liefert die Referenz mit der lfd Nr aus
     * dem Vorgang, falls die lfd Nr nicht einmalig ist,
     * wird die erste Referenz genommen. Ist die pLfdNr im
     * Vorgang nicht vorhanden, wird <code>null</code> geliefert
     */
    public TierMeldRef getTierMeldRefForLfdNr(final short pLfdNr) {
        // A linear search from the start, so the earliest reference with that number wins.
        for (int iRef = 0; iRef < this.objThisTierMeldRefs.size(); iRef++) {
            final TierMeldRef tmpRef = (TierMeldRef) objThisTierMeldRefs.get(iRef);
            if (tmpRef.getLfdNr() == pLfdNr) {
                return tmpRef;
            }
        }

        return null;
    }

    public int getAnzTierMeldRef() {
        return this.objThisTierMeldRefs.size();
    }

    public int indexOf(final TierMeldRef pObj) {
        return this.objThisTierMeldRefs.indexOf(pObj);
    }

    /**
     * Shows only the LOM of the first reference, and an empty Vorgang yields just the number with
     * empty brackets.
     */
    public String toStringCompact() {
        StringBuffer stbReturn = new StringBuffer();

        stbReturn.append("Vorgang #").append(this.intThisVorgNr).append("[");

        if (this.objThisTierMeldRefs.size() > 0) {
            final TierMeldRef objRef0 = (TierMeldRef) this.objThisTierMeldRefs.get(0);
            stbReturn.append("LOM=").append(objRef0.getTiermeldung().getLom());
        }
        stbReturn.append("]");
        return stbReturn.toString();
    }

    public String toString() {
        StringBuffer stbReturn = new StringBuffer();

        // The Confirmed value is hasForcedTiermeld, so it is true only if some reference is both
        // forced and really forced.
        stbReturn.append("Vorgang #").append(this.intThisVorgNr).append(";")
                .append("Confirmed=").append(this.hasForcedTiermeld()).append(";")
                .append("[\n");

        for (int i = 0; i < this.objThisTierMeldRefs.size(); i++) {
            TierMeldRef objRef = (TierMeldRef) objThisTierMeldRefs.get(i);
            stbReturn.append("\t").append(objRef).append("\n");
        }
        stbReturn.append("\n]");

        return stbReturn.toString();
    }

    public int hashCode() {
        // Summe der Hashcodes aller Referenzen, unabhängig von der Reihenfolge
        int tmpHashCode = 0;
        for (int i = 0; i < this.objThisTierMeldRefs.size(); i++) {
            tmpHashCode += this.objThisTierMeldRefs.get(i).hashCode();
        }

        // The mask clears the sign bit so the result is never negative; for example, a sum of -5
        // becomes 2147483643.
        return tmpHashCode & 0x7fffffff;
    }
}
