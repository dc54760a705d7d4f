package zalteto.core.output;

import zalteto.core.ClientData;
import zalteto.core.ZaltetoException;

/********************************************************<p>
 * Satzdatei fuer TIERBETR-Zeilen, die nicht geschrieben werden konnten, wenn
 * TierbetrFailedFilename gesetzt ist; Verhalten wie {@link VorgangLog}.
 * Spalten: 0 LOM, 1 BNR15, 2 SYS_CLUST, 3 DATA_VON.
 ********************************************************/

public class TierbetrFailedLog extends VorgangLog
{
public TierbetrFailedLog(ClientData objpClientData) throws ZaltetoException
{
	// Four columns in the order listed above; the file name comes from the parameters.
	super(objpClientData.getParams().getTierbetrFailedFilename(), 4);
}

}	//public class TierbetrFailedLog
