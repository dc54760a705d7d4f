package zalteto.core.output;

import zalteto.core.ClientData;
import zalteto.core.ZaltetoException;

/********************************************************<p>
 * Satzdatei statt Datenbank fuer VET_VORG (auch TIERBETR), wenn VetVorgFilename gesetzt ist;
 * Verhalten wie {@link VorgangLog}. Spalten: 0 Aktion, 1 LOM, 2 VORGLFN, 3 PLAUSINR,
 * 4 ENTITY bzw. Tabelle, 5 BNR15, 6 DATUM, 7 DATA_VON, 8 VBEA_STAT, 9 VBEA_KOMM, 10 VORGDAT,
 * 11 MELD_BNR, 12 MELD_MBN, 13 MELD_DAT, 14 MELD_WG.
 ********************************************************/

public class VetVorgLog extends VorgangLog
{
public VetVorgLog(ClientData objpClientData) throws ZaltetoException
{
	// With no VetVorgFilename set, the parent gets null, so isLogging() is false and flush()
	// writes nothing. The 15 matches columns 0 to 14 listed above.
	super(objpClientData.getParams().hasVetVorgFilename() ? objpClientData.getParams().getVetVorgFilename() : null, 15);
}

}	//public class VetVorgLog
