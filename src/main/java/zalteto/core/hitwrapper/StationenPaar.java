/*
 * Pairs an entry Station and an exit Station, both null at first. lngMinDatum returns 0 and
 * objGetBnr15 returns null whatever they hold.
 */
package zalteto.core.hitwrapper;

import java.math.BigDecimal;

/**
 * Paar aus Zugangs- und Abgangsstation.
 */

public class StationenPaar
{
	public StationenPaar()
	{
	}

	public Station objThisStationZugang = null;
	public Station objThisStationAbgang = null;

	public long lngMinDatum()
	{
		return 0;
	}

	public BigDecimal objGetBnr15()
	{
		return null;
	}

}
