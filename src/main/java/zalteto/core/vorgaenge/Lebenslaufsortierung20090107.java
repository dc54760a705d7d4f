/*
 * Reorders a list of Tiermeldung objects into a life-course sequence. getSortiert first splits the
 * input into Zugang messages (each wrapped as an open pair), TBA messages and other Abgang
 * messages. It then pairs each Zugang with an Abgang of the same Bnr15, wraps the leftover
 * Abgaenge as pairs without a Zugang, and insertion-sorts all pairs with intComparePaar. After
 * that it swaps certain same-day neighbours and flattens the pairs back into messages. Finally it
 * places each TBA message behind a matching death message. The sorted pair list of the latest call
 * is kept in a field for getTiermeldungenPaare_vonLetzterSortierung, so that getter reflects only
 * the most recent getSortiert.
 */
package zalteto.core.vorgaenge;

import zalteto.core.meldungen.Tiermeldung;
import zalteto.core.util.ArrayBuffer;

public class Lebenslaufsortierung20090107
{
	/**
	 * Null before the first sort. It is reset at the start of each getSortiert, so a call that
	 * throws leaves it null rather than stale.
	 */
	private ArrayBuffer objThisVectTiermeldungenPaarNew = null;
	public ArrayBuffer getTiermeldungenPaare_vonLetzterSortierung()
	{
		return objThisVectTiermeldungenPaarNew;
	}

	/**
	 * Every element of vectGiven must be a Tiermeldung, and vectGiven is only read. Input order
	 * matters: Zugaenge are paired in list order, and "next Zugang" means the next one by list
	 * position, not by date.
	 */
	public ArrayBuffer getSortiert(ArrayBuffer vectGiven)
	{
		objThisVectTiermeldungenPaarNew = null;

		ArrayBuffer vectTiermeldungenPaare = new ArrayBuffer();
		
		ArrayBuffer vectTiermeldungenAbgaenge = new ArrayBuffer();
		
		ArrayBuffer vectTiermeldungenTba = new ArrayBuffer();
	
		// split into Zugaenge (as open pairs), TBA messages and other Abgaenge
		for (int i = 0; i<vectGiven.size(); i++)
		{
			Tiermeldung objTiermeldung = (Tiermeldung) vectGiven.get(i);
			if (objTiermeldung.blnMeldZugehend())
				vectTiermeldungenPaare.add(new TiermeldungenPaar(objTiermeldung,null));
			else
			{
				if (objTiermeldung.blnMeldTba())
					vectTiermeldungenTba.add(objTiermeldung);
				else
					vectTiermeldungenAbgaenge.add(objTiermeldung);
			}
		}

		// match each Zugang with an Abgang of the same holding before the next Zugang there
		int intAnzZugaenge = vectTiermeldungenPaare.size();
		for (int i = 0; i<intAnzZugaenge; i++)
		{
			TiermeldungenPaar objTiermeldungenPaar = (TiermeldungenPaar) vectTiermeldungenPaare.get(i);
			Tiermeldung objTiermeldungZugang = objTiermeldungenPaar.objThisTiermeldungZugang;

			// 0 stands for "no later Zugang at this Bnr15", which relies on no real message date
			// being 0.
			long longThisNextZugangDatum = 0;
			for (int j=i+1; j<intAnzZugaenge && longThisNextZugangDatum == 0; j++)
			{
				Tiermeldung objTiermeldungZugangNext = ((TiermeldungenPaar) vectTiermeldungenPaare.get(j)).objThisTiermeldungZugang;
				if (objTiermeldungZugangNext.longThisBnr15 == objTiermeldungZugang.longThisBnr15)
					longThisNextZugangDatum = objTiermeldungZugangNext.longThisDatum;
			}

			boolean blnThisAddGangAnNext = true;
			// Candidates are scanned in input order. The first match is removed from the pool, so
			// each Abgang joins at most one pair. The flag then ends the loop, so removing during
			// the scan skips nothing.
			for (int j=0; j<vectTiermeldungenAbgaenge.size() && blnThisAddGangAnNext; j++)
			{
				Tiermeldung objTiermeldungAbgang = (Tiermeldung) vectTiermeldungenAbgaenge.get(j);
				
				// The Abgang must be at the same Bnr15 and on or after the Zugang, and it must
				// fall before the next Zugang there. Landing on exactly the next Zugang's day is
				// allowed only if no message lies strictly between the two dates and its entity
				// code is not 8, 9 or 10. Example: Zugang on day 100, next Zugang on day 120: an
				// Abgang on day 110 matches, one on day 120 needs that extra check, and one on day
				// 125 does not match.
				if ((objTiermeldungZugang.longThisBnr15 == objTiermeldungAbgang.longThisBnr15)
						&& (objTiermeldungAbgang.longThisDatum >= objTiermeldungZugang.longThisDatum)
						&& ((longThisNextZugangDatum == 0) 
								|| (objTiermeldungAbgang.longThisDatum < longThisNextZugangDatum)
								||
							((objTiermeldungAbgang.longThisDatum == longThisNextZugangDatum) 
								&& (!blnMeldungZwischen(vectGiven,
												objTiermeldungZugang.longThisDatum,
												objTiermeldungAbgang.longThisDatum)
										&& (objTiermeldungAbgang.intThisEntityCode != 9)
										&& (objTiermeldungAbgang.intThisEntityCode != 8)
										&& (objTiermeldungAbgang.intThisEntityCode != 10)))
						)
				)
				{
					vectTiermeldungenAbgaenge.remove(objTiermeldungAbgang);
					objTiermeldungenPaar.objThisTiermeldungAbgang = objTiermeldungAbgang;
					blnThisAddGangAnNext = false;
				}
			}
		}

		// pairs still open take the first remaining Abgang of the same holding
		for (int i = 0; i<intAnzZugaenge; i++)
		{
			// This fallback ignores dates, so an open pair takes the first unused Abgang of its
			// Bnr15 in input order, even one dated before its Zugang.
			TiermeldungenPaar objTiermeldungenPaar = (TiermeldungenPaar) vectTiermeldungenPaare.get(i);
			Tiermeldung objTiermeldungZugang = objTiermeldungenPaar.objThisTiermeldungZugang;
			if (objTiermeldungenPaar.objThisTiermeldungAbgang == null)
			{
				boolean blnThisAddGangAnNext = true;
				for (int j=0; j<vectTiermeldungenAbgaenge.size() && blnThisAddGangAnNext; j++)
				{
					Tiermeldung objTiermeldungAbgang = (Tiermeldung) vectTiermeldungenAbgaenge.get(j);
					if (objTiermeldungZugang.longThisBnr15 == objTiermeldungAbgang.longThisBnr15)
					{
						vectTiermeldungenAbgaenge.remove(objTiermeldungAbgang);
						objTiermeldungenPaar.objThisTiermeldungAbgang = objTiermeldungAbgang;
						blnThisAddGangAnNext = false;
					}
				}
			}
		}
			
		// Abgaenge still unused become pairs with a null Zugang, so every non-TBA message ends up
		// in exactly one pair.
		for (int i = 0; i<vectTiermeldungenAbgaenge.size(); i++)
			vectTiermeldungenPaare.add(new TiermeldungenPaar(null,(Tiermeldung) vectTiermeldungenAbgaenge.get(i)));
	
		// complete pairs are sorted in first, then the incomplete ones
		objThisVectTiermeldungenPaarNew = new ArrayBuffer();
		int intAnzPaare = vectTiermeldungenPaare.size();
		// Insertion sort: a pair goes before the first result element it compares <= 0 to, so a
		// later pair with an equal key lands ahead of an earlier one. The decrements of i and
		// intAnzPaare undo the index shift from removal, so the next pair is not skipped.
		for (int i = 0; i<intAnzPaare; i++)
		{
			TiermeldungenPaar objTiermeldungenPaar = (TiermeldungenPaar) vectTiermeldungenPaare.get(i);
			if ((objTiermeldungenPaar.objThisTiermeldungZugang != null) 
				&& (objTiermeldungenPaar.objThisTiermeldungAbgang != null))
			{
				int intAnzErg = objThisVectTiermeldungenPaarNew.size();
				int j; 
				for (j=0; j<intAnzErg; j++)
				{
					TiermeldungenPaar objTiermeldungenPaarErg = (TiermeldungenPaar) objThisVectTiermeldungenPaarNew.get(j);
					if (intComparePaar(objTiermeldungenPaar, objTiermeldungenPaarErg) <= 0)
						break;
				}
				if (j < intAnzErg)
					objThisVectTiermeldungenPaarNew.insertElementAt(objTiermeldungenPaar, j);
				else
					objThisVectTiermeldungenPaarNew.add(objTiermeldungenPaar);

				vectTiermeldungenPaare.remove(objTiermeldungenPaar);
				i--;
				intAnzPaare--;
			}
		}
		
		int intAnzPaareRest = vectTiermeldungenPaare.size();
		// Incomplete pairs are inserted into the same result with the same comparator, so they can
		// end up between complete pairs rather than strictly after them.
		for (int i = 0; i<intAnzPaareRest; i++)
		{
			TiermeldungenPaar objTiermeldungenPaar = (TiermeldungenPaar) vectTiermeldungenPaare.get(i);
			int intAnzErg = objThisVectTiermeldungenPaarNew.size();
			int j; 
			for (j=0; j<intAnzErg; j++)
			{
				TiermeldungenPaar objTiermeldungenPaarErg = (TiermeldungenPaar) objThisVectTiermeldungenPaarNew.get(j);
				if (intComparePaar(objTiermeldungenPaar, objTiermeldungenPaarErg) <= 0)
					break;
			}
			if (j < intAnzErg)
				objThisVectTiermeldungenPaarNew.insertElementAt(objTiermeldungenPaar, j);
			else
				objThisVectTiermeldungenPaarNew.add(objTiermeldungenPaar);
		}
		
		
		// swap neighbouring pairs so that same-day moves between holdings follow on each other
		for (int i=0; i<objThisVectTiermeldungenPaarNew.size()-2; i++)
		{
			TiermeldungenPaar objTiermeldungenPaar[] = new TiermeldungenPaar[3];
			objTiermeldungenPaar[0] = (TiermeldungenPaar) objThisVectTiermeldungenPaarNew.get(i+0);
			objTiermeldungenPaar[1] = (TiermeldungenPaar) objThisVectTiermeldungenPaarNew.get(i+1);
			objTiermeldungenPaar[2] = (TiermeldungenPaar) objThisVectTiermeldungenPaarNew.get(i+2);
			long longThisBnr15TPaar[] = new long[3];
			longThisBnr15TPaar[0] = objTiermeldungenPaar[0].getBnrAsLong();
			longThisBnr15TPaar[1] = objTiermeldungenPaar[1].getBnrAsLong();
			longThisBnr15TPaar[2] = objTiermeldungenPaar[2].getBnrAsLong();
	
			if ((longThisBnr15TPaar[0] > 0)
					&& (longThisBnr15TPaar[1] > 0)
						&& (longThisBnr15TPaar[2] > 0))
			{
				// Example: A leaves day 50, A 51–60, B 51–60, with both later pairs of Meldeart
				// 5/6, becomes A 50, B 51–60, A 51–60. The second check needs pairs 0 and 1 to
				// differ, so both checks never fire in the same step.
				if ((longThisBnr15TPaar[0] == longThisBnr15TPaar[1]) && (longThisBnr15TPaar[1] != longThisBnr15TPaar[2]))
				{
					long longThisDiff = objTiermeldungenPaar[1].getZugangDatumAsLong() - objTiermeldungenPaar[0].getAbgangDatumAsLong();
					if ((longThisDiff >= 0) && (longThisDiff <= 1) 
							&& (objTiermeldungenPaar[1].getZugangDatumAsLong() == objTiermeldungenPaar[2].getZugangDatumAsLong())
								&& (objTiermeldungenPaar[1].getAbgangDatumAsLong() == objTiermeldungenPaar[2].getAbgangDatumAsLong())
							&& (objTiermeldungenPaar[1].blnIsZugangVonMeldeart(5))
								&& (objTiermeldungenPaar[1].blnIsAbgangVonMeldeart(6))
							&& (objTiermeldungenPaar[2].blnIsZugangVonMeldeart(5))
								&& (objTiermeldungenPaar[2].blnIsAbgangVonMeldeart(6)))
					{
						objThisVectTiermeldungenPaarNew.setElementAt(objTiermeldungenPaar[2],i+1);
						objThisVectTiermeldungenPaarNew.setElementAt(objTiermeldungenPaar[1],i+2);
					}
				}
				if ((longThisBnr15TPaar[0] != longThisBnr15TPaar[1]) && (longThisBnr15TPaar[1] == longThisBnr15TPaar[2]))
				{
					// Mirror case: pair 2 arrives 0 or 1 day after pair 1 leaves at the same
					// Bnr15, and pairs 0 and 1 have identical dates and Meldearten 5/6, so pairs 0
					// and 1 trade places.
					long longThisDiff = objTiermeldungenPaar[2].getZugangDatumAsLong() - objTiermeldungenPaar[1].getAbgangDatumAsLong();
					if ((longThisDiff >= 0) && (longThisDiff <= 1)
							&& (objTiermeldungenPaar[0].getZugangDatumAsLong() == objTiermeldungenPaar[1].getZugangDatumAsLong())
								&& (objTiermeldungenPaar[0].getAbgangDatumAsLong() == objTiermeldungenPaar[1].getAbgangDatumAsLong())
							&& (objTiermeldungenPaar[0].blnIsZugangVonMeldeart(5))
								&& (objTiermeldungenPaar[0].blnIsAbgangVonMeldeart(6))
							&& (objTiermeldungenPaar[1].blnIsZugangVonMeldeart(5))
								&& (objTiermeldungenPaar[1].blnIsAbgangVonMeldeart(6)))
					{
						objThisVectTiermeldungenPaarNew.setElementAt(objTiermeldungenPaar[1],i+0);
						objThisVectTiermeldungenPaarNew.setElementAt(objTiermeldungenPaar[0],i+1);
					}
				}
			}
		}

		// Each pair contributes its Zugang and then its Abgang, so the flat list follows the pair
		// order. The capacity of vectGiven.size() covers every message.
		ArrayBuffer vectTiermeldungenRueckbuch = new ArrayBuffer(vectGiven.size());
		for (int i = 0; i<objThisVectTiermeldungenPaarNew.size(); i++)
		{
			TiermeldungenPaar objTiermeldungenPaar = (TiermeldungenPaar) objThisVectTiermeldungenPaarNew.get(i);
			if (objTiermeldungenPaar.objThisTiermeldungZugang != null)
				vectTiermeldungenRueckbuch.add(objTiermeldungenPaar.objThisTiermeldungZugang);
			if (objTiermeldungenPaar.objThisTiermeldungAbgang != null)
				vectTiermeldungenRueckbuch.add(objTiermeldungenPaar.objThisTiermeldungAbgang);
		}
		
		// TBA messages go behind the last death message at most 7 days earlier, otherwise at the end
		for (int i = 0; i<vectTiermeldungenTba.size(); i++)
		{
			Tiermeldung objTiermeldungenTba = (Tiermeldung) vectTiermeldungenTba.get(i);
			boolean boolThisRueckPass = true;
			// The list is scanned backwards for the last death message dated no more than 7 days
			// before the TBA. Example: a death on day 200 takes a TBA from day 205 but not one
			// from day 210. Earlier TBA dates always qualify, since only an upper bound is
			// checked.
			for (int j = vectTiermeldungenRueckbuch.size()-1; (boolThisRueckPass && j >= 0); j--)
			{
				Tiermeldung objTiermeldungenRueckbuch = (Tiermeldung) vectTiermeldungenRueckbuch.get(j);
				if (objTiermeldungenRueckbuch.blnMeldTot())
				{
					if ((objTiermeldungenTba.longThisDatum <= (objTiermeldungenRueckbuch.longThisDatum+7)))
					{
						// Skips TBA messages already placed behind this death message, so several
						// TBAs keep their input order. Setting the flag then ends the backward
						// scan.
						for (j++; (j < vectTiermeldungenRueckbuch.size() 
										&& ((Tiermeldung) vectTiermeldungenRueckbuch.get(j)).blnMeldTba()); j++);
						vectTiermeldungenRueckbuch.insertElementAt(objTiermeldungenTba,j);
						boolThisRueckPass = false;
					}
				}
			}
			// Without a qualifying death message, the TBA is appended at the very end.
			if (boolThisRueckPass)
				vectTiermeldungenRueckbuch.add(objTiermeldungenTba);
		}


		return vectTiermeldungenRueckbuch;
	}
	
	
	/**
	 * Inserts before the first pair whose Zugang date is the same or later. The argument and every
	 * listed pair must have a non-null Zugang.
	 */
	public final void voidAddPaar(ArrayBuffer vect, TiermeldungenPaar objTiermeldungenPaarIn)
	{
		long longThisDatum = objTiermeldungenPaarIn.objThisTiermeldungZugang.longThisDatum;
		int intAnzErg = vect.size();
		int j; for(j=0; j<intAnzErg; j++)
		{
			long longThisDatumT = ((TiermeldungenPaar) vect.get(j)).objThisTiermeldungZugang.longThisDatum;
			if (longThisDatum <= longThisDatumT)
				break;
		}
		if (j < intAnzErg)
			vect.insertElementAt(objTiermeldungenPaarIn, j);
		else
			vect.add(objTiermeldungenPaarIn);
	}
	
	/**
	 * Same date-ordered insertion as voidAddPaar, applied to single messages by their own date;
	 * equal dates go ahead of existing entries.
	 */
	public final void voidAddAbgang(ArrayBuffer vect, Tiermeldung objTiermeldungenIn)
	{
		long longThisDatum = objTiermeldungenIn.longThisDatum;
		int intAnzErg = vect.size();
		int j; for(j=0; j<intAnzErg; j++)
		{
			long longThisDatumT = ((Tiermeldung) vect.get(j)).longThisDatum;
			if (longThisDatum <= longThisDatumT)
				break;
		}
		if (j < intAnzErg)
			vect.insertElementAt(objTiermeldungenIn, j);
		else
			vect.add(objTiermeldungenIn);
	}

	
	/**
	 * Both bounds are strict. Getsortiert passes the Zugang date as Lo and the Abgang date as Hi.
	 */
	public boolean blnMeldungZwischen(ArrayBuffer vect, long longThisDatumLo, long longThisDatumHi)
	{
		// Returns on the first message strictly inside the range. When Hi is at most Lo+1 no whole
		// number fits, so the result is false; for example, 100 and 101 give false.
		for (int k=0; k<vect.size(); k++)
		{
			Tiermeldung objTiermeldungBetween = (Tiermeldung) vect.get(k);
			if (longThisDatumLo < objTiermeldungBetween.longThisDatum)
				if (longThisDatumHi > objTiermeldungBetween.longThisDatum)
					return true;
		}
		return false;
	}

	private int intComparePaar(TiermeldungenPaar objTiermeldungenPaar1, TiermeldungenPaar objTiermeldungenPaar2)
	{
		Tiermeldung objTiermeldungenZugang1 = objTiermeldungenPaar1.objThisTiermeldungZugang;
		Tiermeldung objTiermeldungenAbgang1 = objTiermeldungenPaar1.objThisTiermeldungAbgang;
		Tiermeldung objTiermeldungenZugang2 = objTiermeldungenPaar2.objThisTiermeldungZugang;
		Tiermeldung objTiermeldungenAbgang2 = objTiermeldungenPaar2.objThisTiermeldungAbgang;
		
		// The four cross-comparisons vote by sign, and the majority decides. Example: pair 1 runs
		// days 10–20 and pair 2 runs days 15–25, giving differences −5, −15, +5 and −5, so the
		// vote is −2 and the result is −1. Comparisons with a missing side are skipped.
		int intMarginVorheriger = 0;
		long longThisDiffComplete = 0;
		if (objTiermeldungenZugang1 != null)
		{
			if (objTiermeldungenZugang2 != null)
			{
				long longThisDiff = objTiermeldungenZugang1.longThisDatum - objTiermeldungenZugang2.longThisDatum;
				if (longThisDiff < 0)
					intMarginVorheriger--;
				if (longThisDiff > 0)
					intMarginVorheriger++;
				longThisDiffComplete += longThisDiff;
			}
			if (objTiermeldungenAbgang2 != null)
			{
				long longThisDiff = objTiermeldungenZugang1.longThisDatum - objTiermeldungenAbgang2.longThisDatum;
				if (longThisDiff < 0)
					intMarginVorheriger--;
				if (longThisDiff > 0)
					intMarginVorheriger++;
				longThisDiffComplete += longThisDiff;
			}
		}
		if (objTiermeldungenAbgang1 != null)
		{
			if (objTiermeldungenZugang2 != null)
			{
				long longThisDiff = objTiermeldungenAbgang1.longThisDatum - objTiermeldungenZugang2.longThisDatum;
				if (longThisDiff < 0)
					intMarginVorheriger--;
				if (longThisDiff > 0)
					intMarginVorheriger++;
				longThisDiffComplete += longThisDiff;
			}
			if (objTiermeldungenAbgang2 != null)
			{
				long longThisDiff = objTiermeldungenAbgang1.longThisDatum - objTiermeldungenAbgang2.longThisDatum;
				if (longThisDiff < 0)
					intMarginVorheriger--;
				if (longThisDiff > 0)
					intMarginVorheriger++;
				longThisDiffComplete += longThisDiff;
			}
		}

		if (intMarginVorheriger < 0)
			return -1;
		else if (intMarginVorheriger > 0)
			return 1;

		// On a tied vote, the summed side weights decide. For example, Zugang code 1 with Abgang
		// code 6 gives −9+1=−8, against 0 for Zugang 5 with Abgang 6, so the first pair sorts
		// earlier.
		int intGewichtDifferenz = 
		intGetCompareGewicht(objTiermeldungenZugang1,-1)
					+ intGetCompareGewicht(objTiermeldungenAbgang1,1)
							- (intGetCompareGewicht(objTiermeldungenZugang2,-1)
								+ intGetCompareGewicht(objTiermeldungenAbgang2,1));

		if (intGewichtDifferenz < 0)
			return -1;
		if (intGewichtDifferenz > 0)
			return 1;
	
		// After that, the summed day differences decide, and finally the Bnr15 values, so the
		// result is 0 only when every step ties.
		if (longThisDiffComplete < 0)
			return -1;
		if (longThisDiffComplete > 0)
			return 1;

		// Takes each pair's Bnr15 from its Zugang, or from its Abgang when there is none, so each
		// pair must hold at least one message.
		long longThisBnr15Diff = 
			((objTiermeldungenZugang1 != null) 
				? objTiermeldungenZugang1.longThisBnr15 : objTiermeldungenAbgang1.longThisBnr15)
					- ((objTiermeldungenZugang2 != null) 
						? objTiermeldungenZugang2.longThisBnr15 : objTiermeldungenAbgang2.longThisBnr15);
		if (longThisBnr15Diff < 0)
			return -1;
		if (longThisBnr15Diff > 0)
			return 1;
		return 0;
	}
	
	/**
	 * A missing Zugang weighs −2 and a missing Abgang weighs 8. Codes 10 and 11 weigh −3 as Zugang
	 * and 9 as Abgang, and unlisted codes weigh 0. Only −1 and 1 are handled for intFrontRear, so
	 * any other value gives 0 for a null message or for codes 10 and 11.
	 */
	private int intGetCompareGewicht(Tiermeldung objTiermeldungGiven, int intFrontRear)
	{
		int intGewichtResult = 0;
		if (objTiermeldungGiven == null)
		{
			switch (intFrontRear)
			{
				case -1:
					intGewichtResult = -2;
					break;
				case 1:
					intGewichtResult = 8;
					break;
			}
		}
		else
		{
			switch (objTiermeldungGiven.getEntityCode())
			{
				case 1:
					intGewichtResult = -9;
					break;
				case 2:
					intGewichtResult = -5;
					break;
				case 3:
					intGewichtResult = -8;
					break;
				case 4:
					intGewichtResult = -6;
					break;
				case 5:
					intGewichtResult = -1;
					break;
				case 6:
					intGewichtResult = 1;
					break;
				case 7: 
					intGewichtResult = 8;
					break;
				case 8:
				case 9:
				case 60:
				case 61:
				case 62:
				case 63:
					intGewichtResult = 10;
					break;
				case 10:
				case 11:
					switch (intFrontRear)
					{
						case -1:	
							intGewichtResult = -3;
							break;
						case 1:
							intGewichtResult = 9;
							break;
					}	
					break;
			}
		}
		return intGewichtResult;
	}	

}
