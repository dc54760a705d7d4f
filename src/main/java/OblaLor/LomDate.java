package OblaLor;

import java.sql.Date;

/**
  * Relevanzdatum der Lombard-Codierung.
  */
public class LomDate {

    /** kein Relevanzdatum gesetzt */
    public static final Date NOT_SET = null;
}
