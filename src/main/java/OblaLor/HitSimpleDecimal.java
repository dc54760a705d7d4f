package OblaLor;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 *	Hilfsfunktionen für Dezimalzahlen: Ausgabe im deutschen Format, Einlesen.
 */
public class HitSimpleDecimal {

	/**
	 *	Formatiert eine Zahl (Text mit Dezimalpunkt) nach einem DecimalFormat-Muster mit deutschen
	 *	Zeichen (Dezimalkomma), z.B. ("123.456", "000000.##") = "000123,46".
	 *	@return null, wenn strpWert null ist
	 *	@throws HitException bei fehlendem oder falschem Muster oder falscher Zahl
	 */
	public static String sstrFormatHitNum(String strpWert, String strpFormat) throws HitException
	{
		if (strpWert == null)
			return null;
		try
		{
			// BigDecimal keeps the decimal text exact, and DecimalFormat rounds half-even, so
			// "0.125" with "0.##" gives "0,12". German symbols use a comma as the decimal
			// separator and a dot for grouping.
			return new DecimalFormat(strpFormat, new DecimalFormatSymbols(Locale.GERMAN)).format(new BigDecimal(strpWert));
		}
		catch (RuntimeException e)
		{
			// This also catches NumberFormatException from BigDecimal and IllegalArgumentException
			// or NullPointerException from the pattern.
			throw new HitException(2, "Falsche Zahl oder falsches Format: " + strpWert + ", " + strpFormat);
		}
	}

	/**
	 *	Text (Dezimalpunkt, auch Exponent) in double.
	 *	@throws HitException wenn der Text keine Zahl ist (z.B. Dezimalkomma)
	 */
	public static double sdblToDouble(String strpWert) throws HitException
	{
		try
		{
			// parseDouble also accepts surrounding whitespace, "NaN", "Infinity" and a trailing d
			// or f. Null ends in the HitException as well.
			return Double.parseDouble(strpWert);
		}
		catch (RuntimeException e)
		{
			throw new HitException(2, "Falsche Zahl: " + strpWert);
		}
	}
}
