package OblaLor;

import java.io.PrintStream;

/**
  * Eine Zeile der Laufstatistik eines Batchprogramms.
  */
public class Batchstatistik {

    public long	longThisTotalStartTS;
    public int	intThisCount;
    public int	intThisProgMode;

    public void setProgramm (String strpProgramm, String strpQualifier) {
    }

    public void set (int intpValue, String strpName) {
    }

    public void println (PrintStream objpOut, boolean blnpHeader) {
    }
}
