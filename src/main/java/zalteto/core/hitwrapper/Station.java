package zalteto.core.hitwrapper;

import java.sql.Date;

/**
 * Eine Station im Lebenslauf eines Rindes.
 * */

public class Station
{
	/**
	 * Holds the same date as objThisDatum26 in two forms. Keep both in step when either one is
	 * set.
	 */
	public long lngThisDatum26 = 0;
  public Date objThisDatum26 = null;

	public Station()
	{
	}
}
