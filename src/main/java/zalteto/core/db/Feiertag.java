/*
 * Holds one labelled holiday date valid for an inclusive range of numbers, and tests whether a
 * date and number fall on it.
 */
package zalteto.core.db;

import java.math.BigDecimal;
import java.sql.Date;

/********************************************************<p>
 * Ein einzelner Feiertag, gueltig fuer einen Bereich von Betriebsnummern.
 ********************************************************/

final class Feiertag
{
public BigDecimal objThisBnrVon;
public BigDecimal objThisBnrBis;
public Date objThisDate;
public String strThisFeiertag;

public Feiertag(final BigDecimal buRaVon, final BigDecimal buRaBis, final Date date, final String strLabel)
{
	objThisBnrVon = buRaVon;
	objThisBnrBis = buRaBis;
	objThisDate = date;
	strThisFeiertag = strLabel;
}

public boolean isFeiertag(final Date date, final BigDecimal buRa)
{
	// Both ends count: with 100 to 200, 100 and 200 match but 201 does not; compareTo ignores
	// scale, so 100.0 matches.
	if (date.equals(objThisDate) && buRa.compareTo(objThisBnrVon) >= 0 &&
		buRa.compareTo(objThisBnrBis) <= 0)
		return true;

	return false;
}

}	//public class Feiertag
