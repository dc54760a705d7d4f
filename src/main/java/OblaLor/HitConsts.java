/*
 * Shared constants: BigDecimal zero and the largest 15-digit number, fixed key dates as
 * java.sql.Date and timestamps as java.sql.Timestamp. All are created once when the class loads.
 * Since java.sql.Date extends java.util.Date, the dates can be passed where HitHelpers expects a
 * java.util.Date, as in sintGetAKHJ.
 */
package OblaLor;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
  * Konstanten der HIT-Bibliotheken (Zahlen, Stichtage, Zeitstempel).
  */
public class HitConsts {

    public static final BigDecimal scobjDec0			= new BigDecimal (0);
    /**
     * Built from a string so the value is exact; it equals 10^15 - 1, one below the bound at which
     * HitHelpers.sintGetILand returns -1.
     */
    public static final BigDecimal scobj999999999999999		= new BigDecimal ("999999999999999");

    /**
     * Date.valueOf needs the yyyy-mm-dd form; a malformed string throws IllegalArgumentException
     * during class initialization, and then every use of this class fails.
     */
    public static final Date scobjData01011990			= Date.valueOf ("1990-01-01");
    public static final Date scobjData01011998			= Date.valueOf ("1998-01-01");
    public static final Date scobjData26091999			= Date.valueOf ("1999-09-26");
    public static final Date scobjData01012006			= Date.valueOf ("2006-01-01");
    public static final Date scobjData27062006			= Date.valueOf ("2006-06-27");
    public static final Date scobjData01012007			= Date.valueOf ("2007-01-01");
    public static final Date scobjData01012009			= Date.valueOf ("2009-01-01");
    public static final Date scobjData01012010			= Date.valueOf ("2010-01-01");
    public static final Date scobjData01042010			= Date.valueOf ("2010-04-01");
    public static final Date scobjData01052010			= Date.valueOf ("2010-05-01");
    public static final Date scobjData01012011			= Date.valueOf ("2011-01-01");
    public static final Date scobjData15042011			= Date.valueOf ("2011-04-15");
    public static final Date scobjData01012012			= Date.valueOf ("2012-01-01");
    public static final Date scobjData01012013			= Date.valueOf ("2013-01-01");
    public static final Date scobjData31122100			= Date.valueOf ("2100-12-31");

    // BSE-Stichtage je Ländergruppe: der Code nennt keine Werte, nur die Reihenfolge
    // (BseX_005 vor BseX_007); gewählt sind aufsteigende Jahresanfänge.
    public static final Date scobjDataBseX_002			= Date.valueOf ("2009-01-01");
    public static final Date scobjDataBseX_003			= Date.valueOf ("2010-01-01");
    public static final Date scobjDataBseX_004			= Date.valueOf ("2011-01-01");
    public static final Date scobjDataBseX_005			= Date.valueOf ("2012-01-01");
    public static final Date scobjDataBseX_006			= Date.valueOf ("2013-01-01");
    public static final Date scobjDataBseX_007			= Date.valueOf ("2014-01-01");

    /**
     * Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with optional fractional seconds and reads the
     * value in the local time zone, so these timestamps fall at local midnight.
     */
    public static final Timestamp scobjTs1900			= Timestamp.valueOf ("1900-01-01 00:00:00");
    // Ende-Zeitstempel: der Code nennt keinen Wert; gewählt ist der 31.12.2100 (wie ZaltetoConst),
    // EndeMinusX einen Tag davor (Bedingung: scobjTs1900 <= EndeMinusX < Ende).
    public static final Timestamp scobjTsEnde			= Timestamp.valueOf ("2100-12-31 00:00:00");
    public static final Timestamp scobjTsEndeMinusX		= Timestamp.valueOf ("2100-12-30 00:00:00");
}
