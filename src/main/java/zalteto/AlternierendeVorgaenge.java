/*
 * Finds groups of VET_VORG rows that share LOM, PLAUSINR, ENTITY, BNR15, DATUM and DATA_VON and
 * have more than one row whose SYS_VON is at or after the delta bound or whose SYS_BIS lies
 * between that bound and now. It then reports suspicious successions within each group as
 * candidates. The grouped query runs on one named connection, and each group's rows are fetched on
 * a second one and turned into VetVorgang objects. checkCase pairs neighbouring rows in SYS_VON
 * order, classifies the gap between them, and sends each flagged pair to printCandidate, which
 * writes an HTML table plus a printMeldungen timeline of that LOM across two dozen tables. After
 * the scan the database is released, the batch start time is appended to the delta file when
 * deltas are active, and main turns the outcome into the process exit code.
 */
package zalteto;

import zalteto.core.ZaltetoException;
import zalteto.core.ClientData;
import zalteto.core.param.ZaltetoParameters;
import zalteto.core.util.ArrayBuffer;
import zalteto.core.util.HashBuffer;
import zalteto.core.util.Util;
import zalteto.ini.IniDataManager;
import zalteto.ini.IniFileManager;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Suche nach alternierenden (doppelten) Vorgänge im Entitätstyp VorgangVET.
 */
@SuppressWarnings("unchecked")
public class AlternierendeVorgaenge
{
	// -----------------------------------------------
	// **
	//   *** Konstanten
	// **
	// -----------------------------------------------

	private static final String CONNAME_LOOP = "OutterConnection";

	/**
	 * Named connection for the per-group detail query and for every timeline statement.
	 * CONNAME_LOOP carries the batch start lookup and the grouped outer query, so the outer result
	 * set stays open on its own connection while these statements run.
	 */
	private static final String CONNAME_DATA = "InnerConnection";

	/**
	 * Schalter für HTML-Ausgabe.
	 */
	public static final boolean USE_HTML = true;

	/**
	 * Beschriftungszeile der Kandidaten (tabulatorgetrennt).
	 */
	private static final String strHeader = "LOM\tVORGLFN_1\tVORGLFN_1\tDIFF\tSYS_BIS_1\tSYS_VON_2\tPLAUSINR\tUrsache";

	// -----------------------------------------------
	// **
	//   *** Attribute
	// **
	// -----------------------------------------------

	private String strThisDeltaFile;

	/**
	 * Delta bookkeeping loaded from strThisDeltaFile. Its getDelta value is the lower time bound
	 * of the scan, and go appends objThisBatchStart to it at the end, but only when isActive
	 * reports true.
	 */
	private Deltas objThisDeltas;

	/**
	 * Database CURRENT TIMESTAMP read before the scan starts. It is the value recorded as the next
	 * delta, and it is also the reference moment passed to istStorniert in checkCase.
	 */
	private Timestamp objThisBatchStart;

	/**
	 * Holds the parameters and the database handle from go's configuration step until the release
	 * step sets it back to null. printMeldungen and prepMeldungenStatements reach the database
	 * through it, so they only work while go's scan is running.
	 */
	private ClientData objThisClientData = null;

	
	// -----------------------------------------------
	// **
	//   *** Hauptprogramm.
	// **
	// -----------------------------------------------

	/**
	 * @param args
	 */
	public static void main(String[] args)
	{
		// Exit codes: 0 means no hits, 1 means at least one candidate was found, 4 is an SQL
		// error, 5 is an ZaltetoException and 6 is any other exception.
		final AlternierendeVorgaenge objThisMain = new AlternierendeVorgaenge();

		// nRC stays 0 unless go returns 1 or one of the handlers below replaces it. Every
		// Exception is caught here, so the System.exit call at the end is reached with the code
		// chosen on that path.
		int nRC = 0;
		try
		{
			// Output.finish is only reached when go returns normally. If go or finish throws, a
			// handler sets the exit code and the closing output is skipped.
			nRC = objThisMain.go(args);

			// alles abschliessende ausgeben
			Output.finish();
		}
		catch (SQLException e)
		{
			// SQLExceptions can be chained. The loop prints the message of each link via
			// getNextException, and then only the first exception's stack trace is printed, so the
			// trace is not repeated for every link.
			SQLException eTmp = e;
			final SQLException eFirst = e;
			while (eTmp != null)
			{
				System.err.println(eTmp.getMessage());
				eTmp = eTmp.getNextException();
			}

			eFirst.printStackTrace(System.err);
			nRC = 4;
		}
		catch (ZaltetoException e)
		{
			// getMessages is ZaltetoException's own accessor; its result is printed before the
			// stack trace.
			System.err.println(e.getMessages());
			e.printStackTrace(System.err);
			nRC = 5;
		}
		catch (Exception e)
		{
			// Anything else derived from Exception gets code 6. The SQL and Zalteto handlers are
			// matched first because catch clauses are tried in order.
			e.printStackTrace(System.err);
			nRC = 6;
		}

		// **
		// ** Exit with specified return code.
		// *
		{
			// The process ends here with nRC. A run in which the grouped query matched no rows at
			// all also ends with 0.
			System.exit(nRC);
		}
	}

	
	/**
	 * Hauptprogramm: Arbeite mit Parametern aus Kommandozeile, siehe {@link #main(String[])}.
	 * 
	 * @param args
	 * @return 1, falls Kandidaten gefunden wurden, sonst 0
	 * @throws ZaltetoException Fehler in diesem Programm
	 * @throws SQLException Fehler in den SQL-Funktionen
	 */
	private int go(final String[] args) throws ZaltetoException, SQLException
	{
		// nRC is the return value: 1 when checkCase reported at least one candidate, else 0.
		// nTreffer counts groups with a hit, not flagged pairs, because each checkCase call adds
		// at most one however many of its pairs are flagged.
		int nRC = 0;
		int nTreffer = 0;

		// **
		// ** Ermittle Programmparameter.
		// *
		{
			// The default name is derived from the runtime class name and reduced to the part
			// after the last dot. A second command-line argument replaces it below.
			this.strThisDeltaFile = this.getClass().getName();

			// ...zb. "....vets.BestandscheckiFileTxt" reduzieren auf "BestandscheckiFileTxt"
			this.strThisDeltaFile = this.strThisDeltaFile.substring(1 + strThisDeltaFile.lastIndexOf("."));
			// With no arguments the delta file is named after the class without its package, e.g.
			// "zalteto.AlternierendeVorgaenge" gives "AlternierendeVorgaenge.delta".
			this.strThisDeltaFile = strThisDeltaFile + ".delta";

			// args[0] names the INI file and args[1] the delta file. Case 2 falls through into
			// case 1, so two arguments set both, and "nodelta" in any letter case sets the delta
			// file name to null. With one argument only the INI file changes. Three or more
			// arguments match default and are ignored entirely, so even the INI name stays
			// unchanged.
			switch (args.length)
			{
				case 2:
					strThisDeltaFile = args[1];
					if (strThisDeltaFile.toLowerCase().equals("nodelta"))
						strThisDeltaFile = null;
				case 1:
					// INIFILENAME is a static field, so it has to be assigned before
					// IniDataManager reads the configuration in the next block.
					IniFileManager.INIFILENAME = args[0];
					//$FALL-THROUGH$
				case 0:
				default:
					break;
			}
		}

		// **
		// ** Read configuration from INI-file.
		// *
		{
			// Log and screen output are switched off on the parameter object before ClientData is
			// built from it. The INI values are then filled into that same object, and
			// createDatabase is called only after that.
			final ZaltetoParameters theParameters = new ZaltetoParameters();
			theParameters.setLogInactive();
			theParameters.setScreenInactive();

			this.objThisClientData = new ClientData(theParameters);

			IniDataManager objINIManager = new IniDataManager(objThisClientData);

			objINIManager.fillZaltetoParameters(theParameters);
			this.objThisClientData.createDatabase();
		}

		// **
		// ** Preparations
		// *
		{
			// The qualifier is concatenated directly in front of every table name in this method
			// and in prepMeldungenStatements, with no separator added.
			final String strQualifier = this.objThisClientData.getDatabase().getQualifier();

			// Read on the outer connection before any scanning. This value, not the time the run
			// ends, becomes the next delta, so rows stamped while the run is in progress fall at
			// or after it.
			this.objThisBatchStart = this.objThisClientData.getDatabase().getCurrentTimestamp(CONNAME_LOOP);

			// Read (another) existing DeltaFile:
			this.objThisDeltas = new Deltas(strThisDeltaFile);

			// Lower bound of the scan, bound to both placeholders of the grouped query.
			final Timestamp objBegin = objThisDeltas.getDelta();

			// **
			// ** Prepare Statements
			// *
			String strSelect = "select LOM,PLAUSINR,ENTITY,BNR15,DATUM,DATA_VON,count(*) as ANZAHL  "
					+ " from " + strQualifier + "VET_VORG "
					+ " where (SYS_VON >= ? or SYS_BIS between ? and current timestamp) "
					+ "group by LOM,PLAUSINR,ENTITY,BNR15,DATUM,DATA_VON " + "having count(*) > 1 "
					+ "for fetch only";

			// strSelect returns one row per key combination. Its HAVING count applies to the rows
			// left by the time filter, so a key with only one recently touched row is not reported
			// even if older rows share it. strSelectOne then reads every row of that key without
			// any time filter, ordered by SYS_VON and then SYS_BIS, which is the order checkCase
			// relies on when pairing neighbours.
			final String strSelectOne = "select *  "
					+ " from " + strQualifier + "VET_VORG "
					+ " where LOM = ? "
					+ "   and PLAUSINR = ? "
					+ "   and ENTITY = ? "
					+ "   and BNR15 = ? "
					+ "   and DATUM = ? "
					+ "   and DATA_VON = ? "
					+ "order by SYS_VON,SYS_BIS "
					+ "for fetch only";

			// The outer statement goes to CONNAME_LOOP and the detail statement to CONNAME_DATA.
			// This keeps the grouped cursor open while a detail query runs for each of its rows.
			final PreparedStatement objSel = objThisClientData.getDatabase().getPreparedStatement(CONNAME_LOOP, strSelect);
			final PreparedStatement objSub = objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strSelectOne);

			// Logs the bound twice: as text and as milliseconds since the epoch via getTime.
			Output.textAndProto("Delta-Abfrage ab " + objBegin + " [=" + objBegin.getTime() + "] ...");

			objSel.setTimestamp(1, objBegin);
			objSel.setTimestamp(2, objBegin);

			// **
			// ** Process result set
			// *
			int nCount = 0;

			// executeProfiledQuery receives the SQL text next to the statement; here it is the
			// grouped query.
			final ResultSet objResult = objThisClientData.getDatabase().executeProfiledQuery(objSel, strSelect);
			{
				// From here on, each iteration handles one group: it reads the key, fetches the
				// group's rows, and lets checkCase judge them.
				Output.protocol("Prüfe Kandidaten ...");

				// nCount counts groups, not VET_VORG rows. It is passed to checkCase as the
				// running number shown in its protocol header.
				while (objResult.next())
				{
					nCount++;

					// Key columns are read once per group and copied into every VetVorgang built
					// from the detail rows, so the detail loop only reads the columns that differ
					// between rows.
					final BigDecimal objLom = objResult.getBigDecimal("LOM");
					final int nPlausi = objResult.getInt("PLAUSINR");
					String strEntity = objResult.getString("ENTITY");
					{
						// ENTITY may come back null. Only a non-null value is trimmed, and the
						// same value is then bound to the detail query and stored in each
						// VetVorgang.
						if (strEntity != null) strEntity = strEntity.trim();
					}
					final BigDecimal objBnr = objResult.getBigDecimal("BNR15");
					final Date objDatum = objResult.getDate("DATUM");
					final Timestamp objDataVon = objResult.getTimestamp("DATA_VON");

					{
						// Parameters are rebound for every group in the placeholder order of
						// strSelectOne, while the statement object itself is reused across groups.
						objSub.setBigDecimal(1, objLom);
						objSub.setInt(2, nPlausi);
						objSub.setString(3, strEntity);
						objSub.setBigDecimal(4, objBnr);
						objSub.setDate(5, objDatum);
						objSub.setTimestamp(6, objDataVon);
					}

					// objFolge is rebuilt for each group, so pairs never span two groups. It keeps
					// the rows in query order, that is, ascending SYS_VON and then SYS_BIS.
					final ArrayBuffer objFolge = new ArrayBuffer();
					{
						// The result set is closed after its loop and before checkCase runs, so at
						// most one detail cursor of this statement is open at a time.
						final ResultSet objDetails = objThisClientData.getDatabase().executeProfiledQuery(objSub, strSelect);
						{
							while (objDetails.next())
							{
								// One fresh VetVorgang per detail row. Only VORGLFN, the status,
								// the reporter and the SYS_* columns come from the row itself.
								VetVorgang vet = new VetVorgang();

								vet.objLom = objLom;
								vet.intLfdNr = objDetails.getInt("VORGLFN");

								vet.intPlausi = nPlausi;
								vet.strEntity = strEntity;
								vet.objBnr = objBnr;
								vet.objDatum = objDatum;
								vet.objDataVon = objDataVon;

								// VBEA_STAT and the SYS_* timestamps drive checkCase's decisions.
								// getInt yields 0 for a NULL status, which checkCase treats as a
								// status below 100.
								vet.intVbeaStat = objDetails.getInt("VBEA_STAT");
								vet.objMeldDat = objDetails.getDate("MELD_DAT");
								vet.objMeldBnr = objDetails.getBigDecimal("MELD_BNR");
								vet.intMeldMbn = objDetails.getInt("MELD_MBN");
								vet.objSysVon = objDetails.getTimestamp("SYS_VON");
								vet.objSysBis = objDetails.getTimestamp("SYS_BIS");

								objFolge.add(vet);
							}
						}
						objDetails.close();
					}

					// **
					// ** Suche nach Alternierungen
					// *
					boolean boolXYZ = this.checkCase(nCount, objFolge);
					{
						// One hit per group, whatever the number of flagged pairs inside it.
						if (boolXYZ)
						{
							nTreffer++;
						}
					}
				}
			}
			// The outer cursor is closed after the last group; then the number of checked groups
			// is logged.
			objResult.close();

			Output.textAndProto(nCount + " Kandidaten geprüft.");
		}

		// **
		// ** Datenbank freigeben
		// *
		{
			// The database is released before the deltas are written. If anything above throws, go
			// exits without reaching the delta update, so the next run starts from the same bound
			// and rechecks the same window.
			objThisClientData.getDatabase().cleanup();

			objThisClientData.discardDatabase();

			// From here on objThisClientData is null, so printMeldungen and
			// prepMeldungenStatements must not be called after this point.
			objThisClientData = null;
		}

		// **
		// ** Fortschreiben
		// *
		{
			// The appended value is the start of this run. It is recorded only after the whole
			// scan and the database release completed without an exception.
			if (this.objThisDeltas.isActive())
			{
				this.objThisDeltas.addDelta(objThisBatchStart);
				this.objThisDeltas.writeDeltas();
			}
		}

		// **
		// ** Fehler?
		// *
		{
			// Candidates turn into return code 1, which main passes to System.exit. Zero groups,
			// or groups without a flagged pair, leave 0.
			if (nTreffer > 0)
			{
				nRC = 1;
			}
		}

		return nRC;
	}

	
	// -----------------------------------------------
	// **
	//   *** Ausgabe-Funktionen.
	// **
	// -----------------------------------------------

	/**
	 * Untersuche eine Reihenfolge von VetVorgang-Meldungen.
	 * 
	 * @param intDBNr DB-Lfd.Nr.
	 * @param objVorgaenge Ergebnis eines Query aus der DB
	 * @return true, falls ein Kandidat gefunden wurde
	 * @throws SQLException
	 */
	private boolean checkCase(final int intDBNr, final ArrayBuffer objVorgaenge) throws SQLException
	{
		// Returns false for a null or empty list. Otherwise it builds one VorgangPaar per pair of
		// neighbours, so n rows give n-1 pairs and a single row gives no pair and no hit. Each
		// pair is classified by its gap, and every flagged pair is printed with printCandidate.
		// The result turns true with the first flagged pair, but all remaining pairs are still
		// examined and logged.
		boolean boolTreffer = false;

		// **
		// ** Prepare args
		// *
		if (objVorgaenge == null)
		{
			return boolTreffer;
		}
		if (objVorgaenge.size() == 0)
		{
			return boolTreffer;
		}

		// **
		// ** Datenbereichsquery abgeschlossen, wir planen nun eine Auswertung.
		// *
		{
			// objBasis is only used for the protocol header, since all rows of a group share its
			// LOM and plausi number.
			final VetVorgang objBasis = (VetVorgang) objVorgaenge.get(0);

			Output.protocol("=====> #" + intDBNr + ": check LOM " + objBasis.objLom + " w/ plausi " + objBasis.intPlausi + " using " + objVorgaenge.size() + " VET_VORG ...");

			// **
			// ** Baue Paarbeziehungen
			// *
			{
				// Rows A, B, C in SYS_VON order give pairs (A,B) and (B,C). The middle row appears
				// in both, so it is judged once against its predecessor and once against its
				// successor.
				final ArrayBuffer objPaare = new ArrayBuffer();
				{
					VetVorgang objPrevious = null;
					for (int i = 0; i < objVorgaenge.size(); i++)
					{
						final VetVorgang objCurrent = (VetVorgang) objVorgaenge.get(i);

						if (objPrevious != null)
						{
							final VorgangPaar objPaar = new VorgangPaar(objPrevious, objCurrent);
							objPaare.add(objPaar);
						}

						objPrevious = objCurrent;
					}
				}

				// **
				// ** Untersuche Paare auf zeitliche Nähe und Kenndaten.
				// *
				{
					for (int i = 0; i < objPaare.size(); i++)
					{
						final VorgangPaar objPaar = (VorgangPaar)objPaare.get(i);

						final VetVorgang objVorg1 = objPaar.objVorg1;
						final VetVorgang objVorg2 = objPaar.objVorg2;

						// lDiff comes from VorgangPaar. The branches below treat 0 as seamless and
						// a negative value as an error. Values from 1 up to just below DAY_MILLIS
						// (86,400,000 ms) are suspicious, and one day or more is fine.
						final long lDiff = objPaar.getDiffBetween();
						// Util.getCompactTimeString gives the text form of the gap, used in
						// protocol lines.
						final String strTimeOfDiff = Util.getCompactTimeString(lDiff);

						// strPair labels the two rows by getLomLfn for the protocol messages of
						// the branches that accept the pair.
						final String strPair = objVorg1.getLomLfn() + " -> " + objVorg2.getLomLfn();

						// **
						// ** Formatiere Werte für Ausgabe
						// *
						final StringBuffer strTemp = new StringBuffer();
						{
							strTemp.append("\"").append(objVorg1.objLom).append("\"" + "\t");
							strTemp.append(objVorg1.intLfdNr).append("\t" + objVorg2.intLfdNr).append("\t");
							strTemp.append("\"").append(strTimeOfDiff).append("\"").append("\t");

							strTemp.append("\"").append(objVorg1.objSysBis).append("\"").append("\t");
							strTemp.append("\"").append(objVorg2.objSysVon).append("\"").append("\t");
							strTemp.append(objVorg1.intPlausi);
						}

						// ..
						Output.protocol("Vergleiche\n" + "\t" + objVorg1 + "\n" + "mit\n" + "\t" + objVorg2 + "");

						// **
						// ** Nahtloser Übergang
						// *
						if (lDiff == 0)
						{
							// **
							// ** Normale Änderung?
							// *
							if ((objVorg1.getAlter() < DAY_MILLIS) && objVorg2.intVbeaStat >= 100)
							{
								// Reached when the gap is 0, the first row's getAlter is below
								// DAY_MILLIS and the second row's VBEA_STAT is at least 100. Like
								// the else branch it only logs, so a seamless succession is never
								// counted as a hit.
								Output.protocol("Manuell geändert von " + objVorg2.objMeldBnr + "/" + objVorg2.intMeldMbn + ": " + objVorg1.intVbeaStat + " -> " + objVorg2.intVbeaStat + "");
							}
							else
							{
								Output.protocol("Nahtlos (=Änderung hat stattgefunden) - ist ok");
							}
						}
						else if (lDiff < 0)
						{
							// A negative gap is always flagged, whatever the statuses. For
							// example, lDiff = -1000 prints a candidate with this message and sets
							// the result to true.
							final String strMessage = "Abstand ist NEGATIV!?!";
							printCandidate(objPaar, strMessage);

							boolTreffer = true;
						}
						else if (lDiff < DAY_MILLIS)
						{
							// For a gap between 1 ms and just under a day, istStorniert is asked
							// relative to the batch start. The decision therefore uses the moment
							// the run began, not the clock while this group is processed.
							if (objVorg1.istStorniert(this.objThisBatchStart))
							{
								// A cancelled predecessor followed by a row with VBEA_STAT of 100
								// or more is accepted and only logged. A status below 100, such as
								// the 0 that a NULL status reads as, flags the pair as newly
								// created externally.
								if (objVorg2.intVbeaStat >= 100)
								{
									Output.protocol(strPair + ": angelegt nach bereits " + strTimeOfDiff + " - ist aber ok (Statusänderung auf " + objVorg2.intVbeaStat + ").");
								}
								else
								{
									final String strMessage = "(extern) neu angelegt";
									printCandidate(objPaar, strMessage);

									boolTreffer = true;
								}
							}
							else
							{
								// A gap under one day after a predecessor that istStorniert does
								// not report as cancelled is always flagged. For example, lDiff =
								// 3,600,000 (one hour) ends here.
								final String strMessage = "Neuer Sachverhalt?!";
								printCandidate(objPaar, strMessage);

								boolTreffer = true;
							}
						}
						else
						{
							// Gaps of DAY_MILLIS or more, for example 90,000,000 ms, are only
							// logged.
							Output.protocol(strPair + ": Abstand ist größer 1 Tag - ist ok (" + strTimeOfDiff + ")");
						}
					}

					// An empty protocol line separates the output of one group from the next.
					Output.protocol("\n");
				}
			}
		}

		return boolTreffer;
	}

	private boolean boolHeaderWritten = false;

	/**
	 * Writes one three-row HTML table per flagged pair: a header row, a row with the pair's key
	 * values, gap and message, and a row spanning all columns that holds the printMeldungen
	 * timeline. USE_HTML is a compile-time true, so the body always runs. SQLException comes from
	 * printMeldungen's queries.
	 */
	private void printCandidate(final VorgangPaar objVorgangPaar, final String strMessage)
			throws SQLException
	{
		// **
		// ** Preparations, retrieve "meldungen"
		// *
		final VetVorgang objVorg1 = objVorgangPaar.objVorg1;
		final VetVorgang objVorg2 = objVorgangPaar.objVorg2;

		// Werte für Ausgabe
		final long lDiff = objVorgangPaar.getDiffBetween();
		// The gap is recomputed from the pair for the DIFF cell.
		final String strTimeOfDiff = Util.getCompactTimeString(lDiff);

		// ..
		if (USE_HTML)
		{
			// The Output calls must stay balanced and nested: every startTable, startRow and
			// startCell is closed by its matching end call in reverse order.
			Output.startTable();

			// **
			// ** Beschriftungszeile
			// *
			{
				// Eight labelled cells use class "cn", and their order must match the value row
				// below cell for cell.
				Output.startRow(null, "bottom");
				
				Output.startCell("cn");
				{
					Output.text("LOM");
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("VORGLFN_1");
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("VORGLFN_2");
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("DIFF");
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("SYS_BIS_1");
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("SYS_VON_2");
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("PLAUSINR");
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("Ursache");
				}
				Output.endCell();

				// add one column to "eat up"
				Output.startCell("cw");
				{
					// The ninth cell, class "cw", is empty in both rows and pads the table to nine
					// columns; the 9 passed to startCell in the timeline row equals this count.
					Output.text("");
				}
				Output.endCell();

				Output.endRow();
			}

			// **
			// ** Zeile mit den Werten des Paars
			// *
			{
				Output.startRow(null, "bottom");

				Output.startCell("cn");
				{
					// Values are concatenated with "", so a null field prints as "null" instead of
					// throwing.
					Output.text("" + objVorg1.objLom);
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("" + objVorg1.intLfdNr);
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("" + objVorg2.intLfdNr);
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text(strTimeOfDiff);
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("" + objVorg1.objSysBis);
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("" + objVorg2.objSysVon);
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text("" + objVorg1.intPlausi);
				}
				Output.endCell();
				Output.startCell("cn");
				{
					Output.text(strMessage);
				}
				Output.endCell();

				// add one column to "eat up"
				Output.startCell("cw");
				{
					Output.text("");
				}
				Output.endCell();

				Output.endRow();
			}

			// **
			// ** Zeile mit den Meldungen
			// *
			{
				Output.startRow(null, "top");
				
				// "fill up"
				Output.startCell(9, 1, null);
				{
					// The last row holds the full event timeline for the pair's LOM, taken from
					// the first row of the pair. Each candidate therefore costs one timestamp
					// query plus two dozen table queries.
					this.printMeldungen(objVorgangPaar);
				}
				Output.endCell();

				Output.endRow();
			}

			// **
			// ** Finished table
			// *
			{
				// The table is closed before the trailing empty text is written.
				Output.endTable();
			}
			// ..
			Output.text("");
		}
	}

	
	/**
	 * Drucke den Inhalt des Objekt-Paars aus Entitäten etwas stilvoller.
	 * 
	 * @param objVorgangPaar
	 * @throws SQLException
	 */
	private void printMeldungen(final VorgangPaar objVorgangPaar)
		throws SQLException
	{	
		// ..
		this.prepMeldungenStatements();

		// ..
		final BigDecimal objLom = objVorgangPaar.objVorg1.objLom;

		// For preparations
		Meldung objMeldung;

		// For results
		final ArrayBuffer objEreignisse = new ArrayBuffer();

		// For SQL processing
		ResultSet objResult;

		// **
		// ** Ermittle CURRENT TIMESTAMP (allen Entitäten gemeinsam)
		// *
		Timestamp objCurrentTimestamp = null;
		{
			// Builds the timeline for one LOM. The statements are readied on first use, and the
			// database's CURRENT TIMESTAMP is read once as the cutoff shared by all tables. Each
			// table's rows then become Meldung objects, and createEreignis splits their SYS_VON
			// and SYS_BIS into Ereignis entries, which are sorted and printed as one HTML table. A
			// missing timestamp row aborts with an SQLException before any table is queried.
			objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisCurrentTimestamp, strThisCurrentTimestamp);
			{
				if (objResult.next())
				{
					objCurrentTimestamp = objResult.getTimestamp(1);
				}
			}
			objResult.close();
			objResult = null;

			if (objCurrentTimestamp == null)
			{
				throw new SQLException("Could get CURRENT TIMESTAMP!?");
			}
		}

		// **
		// ** Query per Entity (=Table or ViewDefinition)...
		// *
		{
			// **
			// ** Vorgang
			// *
			{
				// Every block follows the same pattern: clear and bind the LOM, and run the
				// statement. Common columns (BNR, the table's own date, SYS_VON, SYS_BIS and
				// reporter data) go into Meldung fields and table-specific ones into
				// objExtraColumns, and then the result set is closed. VORGANG supplies no reporter
				// columns, so its MELD_* cells stay empty.
				this.objThisSelectVORGANG.clearParameters();
				this.objThisSelectVORGANG.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectVORGANG, strThisSelectVORGANG);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("VORGANG");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("DATUM");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						// getLong and getInt return 0 for SQL NULL, so numeric extras show 0
						// rather than null. getString, getDate, getBigDecimal and getTimestamp
						// keep null, which getValues prints as "null".
						objMeldung.objExtraColumns.put("VORGNR", new Long(objResult.getLong("VORGNR")));
						objMeldung.objExtraColumns.put("VORGLFN", new Integer(objResult.getInt("VORGLFN")));
						objMeldung.objExtraColumns.put("PLAUSINR", new Integer(objResult.getInt("PLAUSINR")));
						objMeldung.objExtraColumns.put("SCHWERE", new Integer(objResult.getInt("SCHWERE")));
						objMeldung.objExtraColumns.put("ENTITY", objResult.getString("ENTITY"));
						objMeldung.objExtraColumns.put("DATA_VON", objResult.getTimestamp("DATA_VON"));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** VET_VORG
			// *
			{
				this.objThisSelectVETVORG.clearParameters();
				this.objThisSelectVETVORG.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectVETVORG, strThisSelectVETVORG);
				{
					while (objResult.next())
					{
						// VET_VORG rows appear in the timeline as well, including VBEA_STAT,
						// VBEA_KOMM and VORGDAT as extras, so the flagged pair itself can be found
						// among the entries.
						objMeldung = new Meldung("VET_VORG");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("DATUM");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objExtraColumns.put("VORGLFN", new Integer(objResult.getInt("VORGLFN")));
						objMeldung.objExtraColumns.put("PLAUSINR", new Integer(objResult.getInt("PLAUSINR")));
						objMeldung.objExtraColumns.put("SCHWERE", new Integer(objResult.getInt("SCHWERE")));
						objMeldung.objExtraColumns.put("ENTITY", objResult.getString("ENTITY"));

						objMeldung.objExtraColumns.put("VBEA_STAT", new Integer(objResult.getInt("VBEA_STAT")));
						objMeldung.objExtraColumns.put("VBEA_KOMM", objResult.getString("VBEA_KOMM"));
						objMeldung.objExtraColumns.put("DATA_VON", objResult.getTimestamp("DATA_VON"));
						objMeldung.objExtraColumns.put("VORGDAT", objResult.getDate("VORGDAT"));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** ERSTERF
			// *
			{
				this.objThisSelectERSTERF.clearParameters();
				this.objThisSelectERSTERF.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectERSTERF, strThisSelectERSTERF);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("ERSTERF");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// ERSTERF maps no reporter columns, and its DATUM cell shows GEB_DATR.
						objMeldung.objDatum = objResult.getDate("GEB_DATR");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objExtraColumns.put("RASSE", new Integer(objResult.getInt("RASSE")));
						objMeldung.objExtraColumns.put("GESCHL_R", new Integer(objResult.getInt("GESCHL_R")));
						objMeldung.objExtraColumns.put("LOM_A", objResult.getString("LOM_A"));
						objMeldung.objExtraColumns.put("LOM_MUT", objResult.getBigDecimal("LOM_MUT"));
						objMeldung.objExtraColumns.put("LOM_MUTA", objResult.getString("LOM_MUTA"));
						objMeldung.objExtraColumns.put("BNR15_GEB", objResult.getBigDecimal("BNR15_GEB"));
						objMeldung.objExtraColumns.put("LAND_URS", new Integer(objResult.getInt("LAND_URS")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** GEBURT
			// *
			{
				this.objThisSelectGEBURT.clearParameters();
				this.objThisSelectGEBURT.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectGEBURT, strThisSelectGEBURT);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("GEBURT");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("GEB_DATR");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						// Even a NULL MELD_MBN is stored as Integer 0, so the MELD_MBN cell of
						// every table that maps it shows a number.
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("RASSE", new Integer(objResult.getInt("RASSE")));
						objMeldung.objExtraColumns.put("GESCHL_R", new Integer(objResult.getInt("GESCHL_R")));

						objMeldung.objExtraColumns.put("GEB_VERL", new Integer(objResult.getInt("GEB_VERL")));
						objMeldung.objExtraColumns.put("VERBLEIB", new Integer(objResult.getInt("VERBLEIB")));
						objMeldung.objExtraColumns.put("MEHRLING", new Integer(objResult.getInt("MEHRLING")));
						objMeldung.objExtraColumns.put("ET_KALB", new Integer(objResult.getInt("ET_KALB")));
						objMeldung.objExtraColumns.put("KENZ_ART", new Integer(objResult.getInt("KENZ_ART")));
						objMeldung.objExtraColumns.put("LOM_MUT", objResult.getBigDecimal("LOM_MUT"));
						objMeldung.objExtraColumns.put("TIERNAMENR", new Integer(objResult.getInt("TIERNAMENR")));
						objMeldung.objExtraColumns.put("TIERNAME", objResult.getString("TIERNAME"));

						objMeldung.objExtraColumns.put("GEB_FEST", new Integer(objResult.getInt("GEB_FEST")));
						objMeldung.objExtraColumns.put("GEB_NABBR", new Integer(objResult.getInt("GEB_NABBR")));
						objMeldung.objExtraColumns.put("GEB_NAGEBV", new Integer(objResult.getInt("GEB_NAGEBV")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** EUEIN
			// *
			{
				this.objThisSelectEUEIN.clearParameters();
				this.objThisSelectEUEIN.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectEUEIN, strThisSelectEUEIN);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("EUEIN");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// EUEIN shows EINF_DAT as its date and keeps GEB_DATR among the extras.
						objMeldung.objDatum = objResult.getDate("EINF_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("GEB_DATR", objResult.getDate("GEB_DATR"));
						objMeldung.objExtraColumns.put("RASSE", new Integer(objResult.getInt("RASSE")));
						objMeldung.objExtraColumns.put("GESCHL_R", new Integer(objResult.getInt("GESCHL_R")));

						objMeldung.objExtraColumns.put("BNR15_EU", objResult.getBigDecimal("BNR15_EU"));
						objMeldung.objExtraColumns.put("LAND_GEB", new Integer(objResult.getInt("LAND_GEB")));
						objMeldung.objExtraColumns.put("LAND_URS", new Integer(objResult.getInt("LAND_URS")));
						objMeldung.objExtraColumns.put("PRAESTAT", new Integer(objResult.getInt("PRAESTAT")));
						objMeldung.objExtraColumns.put("LOM_MUTE", objResult.getString("LOM_MUTE"));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** IMPMARK
			// *
			{
				this.objThisSelectIMPMARK.clearParameters();
				this.objThisSelectIMPMARK.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectIMPMARK, strThisSelectIMPMARK);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("IMPMARK");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// IMPMARK uses MARK_DAT as its date.
						objMeldung.objDatum = objResult.getDate("MARK_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("LOM_A", objResult.getString("LOM_A"));
						objMeldung.objExtraColumns.put("GEB_DATR", objResult.getDate("GEB_DATR"));
						objMeldung.objExtraColumns.put("RASSE", new Integer(objResult.getInt("RASSE")));

						objMeldung.objExtraColumns.put("GESCHL_R", new Integer(objResult.getInt("GESCHL_R")));
						objMeldung.objExtraColumns.put("LAND_GEB", new Integer(objResult.getInt("LAND_GEB")));
						objMeldung.objExtraColumns.put("LAND_URS", new Integer(objResult.getInt("LAND_URS")));
						objMeldung.objExtraColumns.put("GRENZ_KS", objResult.getString("GRENZ_KS"));
						objMeldung.objExtraColumns.put("GRENZ_UE", objResult.getString("GRENZ_UE"));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** ABGANG
			// *
			{
				this.objThisSelectABGANG.clearParameters();
				this.objThisSelectABGANG.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectABGANG, strThisSelectABGANG);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("ABGANG");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// ABGANG and ZUGANG map only the common fields and reporter data, with
						// ABGA_DAT and ZUGA_DAT as their dates, so their rows carry no extra
						// columns.
						objMeldung.objDatum = objResult.getDate("ABGA_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** ZUGANG
			// *
			{
				this.objThisSelectZUGANG.clearParameters();
				this.objThisSelectZUGANG.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectZUGANG, strThisSelectZUGANG);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("ZUGANG");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("ZUGA_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** TOD
			// *
			{
				this.objThisSelectTOD.clearParameters();
				this.objThisSelectTOD.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectTOD, strThisSelectTOD);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("TOD");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// TOD uses TOD_DAT as its date; TOD_ART is its only extra column.
						objMeldung.objDatum = objResult.getDate("TOD_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");

						objMeldung.objExtraColumns.put("TOD_ART", new Integer(objResult.getInt("TOD_ART")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** SCHLACHTUN
			// *
			{
				this.objThisSelectSCHLACHTUNG.clearParameters();
				this.objThisSelectSCHLACHTUNG.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectSCHLACHTUNG, strThisSelectSCHLACHTUNG);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("SCHLACHTUN");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// The entity label is "SCHLACHTUN", the table name, and SCHL_DAT is the
						// date. Weights are read with getFloat, so a NULL weight shows as 0.0.
						objMeldung.objDatum = objResult.getDate("SCHL_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");

						objMeldung.objExtraColumns.put("SCHL_NR", objResult.getBigDecimal("SCHL_NR"));
						objMeldung.objExtraColumns.put("SCHL_GEW", new Float(objResult.getFloat("SCHL_GEW")));
						objMeldung.objExtraColumns.put("SCHL_LEB", new Float(objResult.getFloat("SCHL_LEB")));
						objMeldung.objExtraColumns.put("SCHL_HK", new Integer(objResult.getInt("SCHL_HK")));
						objMeldung.objExtraColumns.put("SCHL_FK", new Integer(objResult.getInt("SCHL_FK")));

						objMeldung.objExtraColumns.put("SCHL_KAT", new Integer(objResult.getInt("SCHL_KAT")));
						objMeldung.objExtraColumns.put("SCHL_GRND", new Integer(objResult.getInt("SCHL_GRND")));
						objMeldung.objExtraColumns.put("SCHL_VERW", new Float(objResult.getFloat("SCHL_VERW")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** AUSFUHR
			// *
			{
				this.objThisSelectAUSFUHR.clearParameters();
				this.objThisSelectAUSFUHR.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectAUSFUHR, strThisSelectAUSFUHR);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("AUSFUHR");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("AUSF_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("LAND_ZIE", new Integer(objResult.getInt("LAND_ZIE")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** TRANSIT
			// *
			{
				this.objThisSelectTRANSIT.clearParameters();
				this.objThisSelectTRANSIT.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectTRANSIT, strThisSelectTRANSIT);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("TRANSIT");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// TRANSIT uses ZUGA_DAT as its date and carries AUSF_DAT as an extra, so
						// both moments are visible in one row.
						objMeldung.objDatum = objResult.getDate("ZUGA_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("LOM_E3", objResult.getString("LOM_E3"));
						objMeldung.objExtraColumns.put("AUSF_DAT", objResult.getDate("AUSF_DAT"));

						objMeldung.objExtraColumns.put("LAND_URS", new Integer(objResult.getInt("LAND_URS")));
						objMeldung.objExtraColumns.put("LAND_ZIE", new Integer(objResult.getInt("LAND_ZIE")));
						objMeldung.objExtraColumns.put("GEB_DATR", objResult.getDate("GEB_DATR"));
						objMeldung.objExtraColumns.put("RASSE", new Integer(objResult.getInt("RASSE")));
						objMeldung.objExtraColumns.put("GESCHL_R", new Integer(objResult.getInt("GESCHL_R")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** SCHL_IMP
			// *
			{
				this.objThisSelectSCHLIMP.clearParameters();
				this.objThisSelectSCHLIMP.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectSCHLIMP, strThisSelectSCHLIMP);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("SCHL_IMP");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("SCHL_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("LOM_E3", objResult.getString("LOM_E3"));
						objMeldung.objExtraColumns.put("SCHL_NR", objResult.getBigDecimal("SCHL_NR"));

						objMeldung.objExtraColumns.put("SCHL_GEW", new Float(objResult.getFloat("SCHL_GEW")));
						objMeldung.objExtraColumns.put("SCHL_LEB", new Float(objResult.getFloat("SCHL_LEB")));
						objMeldung.objExtraColumns.put("SCHL_VERW", new Float(objResult.getFloat("SCHL_VERW")));
						objMeldung.objExtraColumns.put("SCHL_HK", new Integer(objResult.getInt("SCHL_HK")));
						objMeldung.objExtraColumns.put("SCHL_FK", new Integer(objResult.getInt("SCHL_FK")));

						objMeldung.objExtraColumns.put("SCHL_KAT", new Integer(objResult.getInt("SCHL_KAT")));
						objMeldung.objExtraColumns.put("GEB_DATR", objResult.getDate("GEB_DATR"));
						objMeldung.objExtraColumns.put("RASSE", new Integer(objResult.getInt("RASSE")));
						objMeldung.objExtraColumns.put("GESCHL_R", new Integer(objResult.getInt("GESCHL_R")));
						objMeldung.objExtraColumns.put("LAND_URS", new Integer(objResult.getInt("LAND_URS")));

						objMeldung.objExtraColumns.put("SCHL_GRND", new Integer(objResult.getInt("SCHL_GRND")));
						objMeldung.objExtraColumns.put("LAND_GEB", new Integer(objResult.getInt("LAND_GEB")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** TBA_MELD 
			// *
			{
				this.objThisSelectTBAMELD.clearParameters();
				this.objThisSelectTBAMELD.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectTBAMELD, strThisSelectTBAMELD);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("TBA_MELD");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// TBA_MELD uses TBA_AH_DAT as its date.
						objMeldung.objDatum = objResult.getDate("TBA_AH_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("BNR15_LAST", objResult.getBigDecimal("BNR15_LAST"));
						objMeldung.objExtraColumns.put("BEMERKUNG", objResult.getString("BEMERKUNG"));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** LOMS
			// *
			{
				this.objThisSelectLOMS.clearParameters();
				this.objThisSelectLOMS.setBigDecimal(1, objLom);
				// LOMS rows describe ranges. The LOM is bound to both placeholders, so every row
				// with LOMS_UG <= LOM <= LOMS_OG matches, and each match is attributed to this
				// LOM.
				this.objThisSelectLOMS.setBigDecimal(2, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectLOMS, strThisSelectLOMS);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("LOMS");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("LOMS_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objExtraColumns.put("LOMS_UG", objResult.getBigDecimal("LOMS_UG"));
						objMeldung.objExtraColumns.put("LOMS_OG", objResult.getBigDecimal("LOMS_OG"));
						objMeldung.objExtraColumns.put("LOMS_IMP", new Integer(objResult.getInt("LOMS_IMP")));
						objMeldung.objExtraColumns.put("LOMS_UN", new Integer(objResult.getInt("LOMS_UN")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** LOMNACHB
			// *
			{
				this.objThisSelectLOMNACHB.clearParameters();
				this.objThisSelectLOMNACHB.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectLOMNACHB, strThisSelectLOMNACHB);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("LOMNACHB");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// LOMNACHB and TPNACHB both use NACH_DAT as their date.
						objMeldung.objDatum = objResult.getDate("NACH_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("BESTZAHL", new Integer(objResult.getInt("BESTZAHL")));
						objMeldung.objExtraColumns.put("BESTGRND", new Integer(objResult.getInt("BESTGRND")));
						objMeldung.objExtraColumns.put("LOM_ART_NB", new Integer(objResult.getInt("LOM_ART_NB")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** TPNACHB
			// *
			{
				this.objThisSelectTPNACHB.clearParameters();
				this.objThisSelectTPNACHB.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectTPNACHB, strThisSelectTPNACHB);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("TPNACHB");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("NACH_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");
						objMeldung.objExtraColumns.put("TPNBGRND", new Integer(objResult.getInt("TPNBGRND")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** BSETEST
			// *
			{
				this.objThisSelectBSETEST.clearParameters();
				this.objThisSelectBSETEST.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectBSETEST, strThisSelectBSETEST);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("BSETEST");
						objMeldung.objLom = objLom;
						// BSETEST takes its BNR from UNTS_BNR15 rather than BNR15, and UNTS_NDAT
						// serves as its date.
						objMeldung.objBnr = objResult.getBigDecimal("UNTS_BNR15");
						objMeldung.objDatum = objResult.getDate("UNTS_NDAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");

						objMeldung.objExtraColumns.put("UNTS_MET", new Integer(objResult.getInt("UNTS_MET")));
						objMeldung.objExtraColumns.put("UNTS_EDAT", objResult.getDate("UNTS_EDAT"));
						objMeldung.objExtraColumns.put("UNTS_UDAT", objResult.getDate("UNTS_UDAT"));
						objMeldung.objExtraColumns.put("UNTS_ERG", new Integer(objResult.getInt("UNTS_ERG")));

						objMeldung.objExtraColumns.put("UNTS_PF_FR", new Integer(objResult.getInt("UNTS_PF_FR")));
						objMeldung.objExtraColumns.put("UNTS_GRND", new Integer(objResult.getInt("UNTS_GRND")));
						objMeldung.objExtraColumns.put("UNTS_STOER", new Integer(objResult.getInt("UNTS_STOER")));
						objMeldung.objExtraColumns.put("BNR15_FROM", objResult.getBigDecimal("BNR15_FROM"));
						objMeldung.objExtraColumns.put("UNTS_BEM", objResult.getString("UNTS_BEM"));

						objMeldung.objExtraColumns.put("RASSE", new Integer(objResult.getInt("RASSE")));
						objMeldung.objExtraColumns.put("GESCHL_R", new Integer(objResult.getInt("GESCHL_R")));
						objMeldung.objExtraColumns.put("GEB_DATR", objResult.getDate("GEB_DATR"));
						objMeldung.objExtraColumns.put("TIER_END", new Integer(objResult.getInt("TIER_END")));
						objMeldung.objExtraColumns.put("DAT_END", objResult.getDate("DAT_END"));

						objMeldung.objExtraColumns.put("SCHL_NR", objResult.getBigDecimal("SCHL_NR"));
						objMeldung.objExtraColumns.put("UNTS_AK", new Integer(objResult.getInt("UNTS_AK")));
						objMeldung.objExtraColumns.put("BNR15_LMON", objResult.getBigDecimal("BNR15_LMON"));
						objMeldung.objExtraColumns.put("BSEUPD_TS", objResult.getTimestamp("BSEUPD_TS"));
						objMeldung.objExtraColumns.put("UNTS_AKX", new Integer(objResult.getInt("UNTS_AKX")));

						objMeldung.objExtraColumns.put("END_ALTER", new Float(objResult.getFloat("END_ALTER")));
						objMeldung.objExtraColumns.put("BSEPID_BNR", objResult.getBigDecimal("BSEPID_BNR"));
						objMeldung.objExtraColumns.put("BSEPID_SUB", objResult.getString("BSEPID_SUB"));
						objMeldung.objExtraColumns.put("SCHWERE", new Integer(objResult.getInt("SCHWERE")));
						objMeldung.objExtraColumns.put("BEMERKUNG", objResult.getString("BEMERKUNG"));

						objMeldung.objExtraColumns.put("UNTS_AKHJ", new Integer(objResult.getInt("UNTS_AKHJ")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** BVDTEST
			// *
			{
				this.objThisSelectBVDTEST.clearParameters();
				this.objThisSelectBVDTEST.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectBVDTEST, strThisSelectBVDTEST);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("BVDTEST");
						objMeldung.objLom = objLom;
						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("UNTS_NDAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						// BVDTEST maps reporter BNR and MBN but no MELD_DAT, so that cell stays
						// empty for it.
						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objExtraColumns.put("BSEPID_BNR", objResult.getBigDecimal("BSEPID_BNR"));
						objMeldung.objExtraColumns.put("BSEPID_SUB", objResult.getString("BSEPID_SUB"));
						objMeldung.objExtraColumns.put("UNTS_BNR15", objResult.getBigDecimal("UNTS_BNR15"));

						objMeldung.objExtraColumns.put("UNTS_EDAT", objResult.getDate("UNTS_EDAT"));
						objMeldung.objExtraColumns.put("UNTS_UDAT", objResult.getDate("UNTS_UDAT"));
						objMeldung.objExtraColumns.put("BVD_UART", new Integer(objResult.getInt("BVD_UART")));
						objMeldung.objExtraColumns.put("BVD_METH", new Integer(objResult.getInt("BVD_METH")));
						objMeldung.objExtraColumns.put("UNTS_ERG2", new Integer(objResult.getInt("UNTS_ERG2")));
						objMeldung.objExtraColumns.put("CT_WERT", new Float(objResult.getFloat("CT_WERT")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** BSETSLK
			// *
			{
				this.objThisSelectBSETSLK.clearParameters();
				this.objThisSelectBSETSLK.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectBSETSLK, strThisSelectBSETSLK);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("BSETSLK");
						objMeldung.objLom = objLom;

						// BSETSLK takes its BNR from BNR15_FROM and, like BVDTEST, leaves MELD_DAT
						// empty.
						objMeldung.objBnr = objResult.getBigDecimal("BNR15_FROM");
						objMeldung.objDatum = objResult.getDate("UNTS_NDAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objExtraColumns.put("BSEPID_BNR", objResult.getBigDecimal("BSEPID_BNR"));
						objMeldung.objExtraColumns.put("BSEPID_SUB", objResult.getString("BSEPID_SUB"));

						objMeldung.objExtraColumns.put("BNR15_TSLK", objResult.getBigDecimal("BNR15_TSLK"));
						objMeldung.objExtraColumns.put("SCHL_DAT", objResult.getDate("SCHL_DAT"));
						objMeldung.objExtraColumns.put("SCHL_NR", objResult.getBigDecimal("SCHL_NR"));
						objMeldung.objExtraColumns.put("UNTS_GRND", new Integer(objResult.getInt("UNTS_GRND")));
						objMeldung.objExtraColumns.put("UNTS_STOER", new Integer(objResult.getInt("UNTS_STOER")));

						objMeldung.objExtraColumns.put("CHARGE_NR", objResult.getString("CHARGE_NR"));
						objMeldung.objExtraColumns.put("CHARGE_UMF", new Integer(objResult.getInt("CHARGE_UMF")));
						objMeldung.objExtraColumns.put("CHARGE_LFN", new Integer(objResult.getInt("CHARGE_LFN")));

						objMeldung.objExtraColumns.put("BEMERKUNG", objResult.getString("BEMERKUNG"));
						objMeldung.objExtraColumns.put("TSE_T_ART", new Integer(objResult.getInt("TSE_T_ART")));
						objMeldung.objExtraColumns.put("TSE_LOM_IB", objResult.getString("TSE_LOM_IB"));
						objMeldung.objExtraColumns.put("TSE_IDENT", objResult.getString("TSE_IDENT"));

						objMeldung.objExtraColumns.put("TSE_ALTER", new Integer(objResult.getInt("TSE_ALTER")));
						objMeldung.objExtraColumns.put("TSE_AK", new Integer(objResult.getInt("TSE_AK")));
						objMeldung.objExtraColumns.put("TSE_GESCHL", new Integer(objResult.getInt("TSE_GESCHL")));
						objMeldung.objExtraColumns.put("TSE_HALTER", objResult.getBigDecimal("TSE_HALTER"));
						objMeldung.objExtraColumns.put("TSE_HA_ADR", objResult.getString("TSE_HA_ADR"));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** ZO_TB_RIND
			// *
			{
				this.objThisSelectZO_TB_RIND.clearParameters();
				this.objThisSelectZO_TB_RIND.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectZO_TB_RIND, strThisSelectZO_TB_RIND);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("ZO_TB_RIND");
						objMeldung.objLom = objLom;

						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("UNTS_NDAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));

						// ZO_TB_RIND is the only table that fills STO_BNR and STO_MBN; STO_DAT
						// stays empty for every table.
						objMeldung.objStoBnr = objResult.getBigDecimal("STRN_BNR");
						objMeldung.objStoMbn = new Integer(objResult.getInt("STRN_MBN"));

						objMeldung.objExtraColumns.put("BSEPID_BNR", objResult.getBigDecimal("BSEPID_BNR"));
						objMeldung.objExtraColumns.put("BSEPID_SUB", objResult.getString("BSEPID_SUB"));
						objMeldung.objExtraColumns.put("UNTS_BNR15", objResult.getBigDecimal("UNTS_BNR15"));
						objMeldung.objExtraColumns.put("BNR15_TA", objResult.getBigDecimal("BNR15_TA"));

						objMeldung.objExtraColumns.put("UNTS_EDAT", objResult.getDate("UNTS_EDAT"));
						objMeldung.objExtraColumns.put("UNTS_UDAT", objResult.getDate("UNTS_UDAT"));
						objMeldung.objExtraColumns.put("ZO_TB_PMAT", new Integer(objResult.getInt("ZO_TB_PMAT")));

						objMeldung.objExtraColumns.put("ZO_TB_METH", new Integer(objResult.getInt("ZO_TB_METH")));
						objMeldung.objExtraColumns.put("ZO_TB_MBO", new Integer(objResult.getInt("ZO_TB_MBO")));
						objMeldung.objExtraColumns.put("ZO_TB_MCA", new Integer(objResult.getInt("ZO_TB_MCA")));
						objMeldung.objExtraColumns.put("ZO_TB_MTU", new Integer(objResult.getInt("ZO_TB_MTU")));
						objMeldung.objExtraColumns.put("ZO_TB_MAF", new Integer(objResult.getInt("ZO_TB_MAF")));

						objMeldung.objExtraColumns.put("UNTS_ETB", new Integer(objResult.getInt("UNTS_ETB")));
						objMeldung.objExtraColumns.put("ZO_TB_COMP", new Integer(objResult.getInt("ZO_TB_COMP")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** SPERR_VET 
			// *
			{
				// The SPERR_VET query also requires LOM ^= 0, the DB2 not-equal, so rows whose LOM
				// is 0 are excluded; VET_MA_DAT is its date.
				this.objThisSelectSPERR_VET.clearParameters();
				this.objThisSelectSPERR_VET.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectSPERR_VET, strThisSelectSPERR_VET);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("SPERR_VET");
						objMeldung.objLom = objLom;

						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("VET_MA_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");

						objMeldung.objExtraColumns.put("TIERART_VS", new Integer(objResult.getInt("TIERART_VS")));
						objMeldung.objExtraColumns.put("VET_MASSN", new Integer(objResult.getInt("VET_MASSN")));
						objMeldung.objExtraColumns.put("TSN_SO_NR", objResult.getString("TSN_SO_NR"));
						objMeldung.objExtraColumns.put("TSN_SP_GRN", new Integer(objResult.getInt("TSN_SP_GRN")));
						objMeldung.objExtraColumns.put("SPERR_KOST", new Integer(objResult.getInt("SPERR_KOST")));

						objMeldung.objExtraColumns.put("SPERR_VON", objResult.getDate("SPERR_VON"));
						objMeldung.objExtraColumns.put("SPERR_BIS", objResult.getDate("SPERR_BIS"));
						objMeldung.objExtraColumns.put("V_OUT_HA", new Integer(objResult.getInt("V_OUT_HA")));
						objMeldung.objExtraColumns.put("V_OUT_HA", new Integer(objResult.getInt("V_OUT_HA")));
						objMeldung.objExtraColumns.put("V_OUT_SO", new Integer(objResult.getInt("V_OUT_SO")));

						objMeldung.objExtraColumns.put("V_OUT_SO", new Integer(objResult.getInt("V_OUT_SO")));
						objMeldung.objExtraColumns.put("V_OUT_SC", new Integer(objResult.getInt("V_OUT_SC")));
						objMeldung.objExtraColumns.put("V_OUT_SC", new Integer(objResult.getInt("V_OUT_SC")));
						objMeldung.objExtraColumns.put("V_IN_A", new Integer(objResult.getInt("V_IN_A")));
						objMeldung.objExtraColumns.put("V_IN_Z", new Integer(objResult.getInt("V_IN_Z")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** VOK_VVET
			// *
			{
				this.objThisSelectVOK_VVET.clearParameters();
				this.objThisSelectVOK_VVET.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectVOK_VVET, strThisSelectVOK_VVET);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("VOK_VVET");
						objMeldung.objLom = objLom;

						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						// VOK_VVET uses VOK_DAT as its date.
						objMeldung.objDatum = objResult.getDate("VOK_DAT");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");
						objMeldung.objSysBis = objResult.getTimestamp("SYS_BIS");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));
						objMeldung.objMeldDat = objResult.getDate("MELD_DAT");

						objMeldung.objExtraColumns.put("RIS_JAHR", new Integer(objResult.getInt("RIS_JAHR")));
						objMeldung.objExtraColumns.put("VOK_A1S7", new Integer(objResult.getInt("VOK_A1S7")));
						objMeldung.objExtraColumns.put("VOK_A1S8", new Integer(objResult.getInt("VOK_A1S8")));
						objMeldung.objExtraColumns.put("VOK_A1S9", new Integer(objResult.getInt("VOK_A1S9")));
						objMeldung.objExtraColumns.put("VOK_A1S10", new Integer(objResult.getInt("VOK_A1S10")));

						objMeldung.objExtraColumns.put("VOK_A1S11", new Integer(objResult.getInt("VOK_A1S11")));
						objMeldung.objExtraColumns.put("VOK_A1S12", new Integer(objResult.getInt("VOK_A1S12")));
						objMeldung.objExtraColumns.put("VOK_A1S13", new Integer(objResult.getInt("VOK_A1S13")));
						objMeldung.objExtraColumns.put("VOK_A1S14", new Integer(objResult.getInt("VOK_A1S14")));
						objMeldung.objExtraColumns.put("VOK_A1S16", new Integer(objResult.getInt("VOK_A1S16")));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

			// **
			// ** CONFIRM (ohne SYS_BIS)
			// *
			{
				// CONFIRM reads no SYS_BIS, so objSysBis stays null and createEreignis logs a
				// missing SYS_BIS for every row. Only its SYS_VON yields an event, and its query
				// sorts by SYS_VON alone.
				this.objThisSelectCONFIRM.clearParameters();
				this.objThisSelectCONFIRM.setBigDecimal(1, objLom);

				objResult = this.objThisClientData.getDatabase().executeProfiledQuery(this.objThisSelectCONFIRM, strThisSelectCONFIRM);
				{
					while (objResult.next())
					{
						objMeldung = new Meldung("CONFIRM");
						objMeldung.objLom = objLom;

						objMeldung.objBnr = objResult.getBigDecimal("BNR15");
						objMeldung.objDatum = objResult.getDate("DATUM");
						objMeldung.objSysVon = objResult.getTimestamp("SYS_VON");

						objMeldung.objMeldBnr = objResult.getBigDecimal("MELD_BNR");
						objMeldung.objMeldMbn = new Integer(objResult.getInt("MELD_MBN"));

						objMeldung.objExtraColumns.put("ENTITY", objResult.getString("ENTITY"));

						this.createEreignis(objMeldung, objCurrentTimestamp, objEreignisse);
					}
				}
				objResult.close();
				objResult = null;
			}

		} // per entity

		// **
		// ** Sortiere nun alle Einträge nach: Zeitpunkt, SYS_VON, Entität
		// *
		{
			// The sort key is the event timestamp, then the Meldung's SYS_VON, then the entity
			// name ignoring case. A SYS_BIS event of one row and a SYS_VON event of another at the
			// same instant are ordered by their Meldungs' SYS_VON. Entries tied on all three keep
			// the order in which the tables were queried, because Collections.sort is stable.
			final Comparator objComparator = new Comparator()
			{
				public int compare(final Object o1, final Object o2)
				{
					int nCompare;

					final Ereignis e1 = (Ereignis) o1;
					final Ereignis e2 = (Ereignis) o2;

					nCompare = e1.objEventTS.compareTo(e2.objEventTS);
					{
						if (nCompare != 0) return nCompare;
					}

					nCompare = e1.objMeldung.objSysVon.compareTo(e2.objMeldung.objSysVon);
					{
						if (nCompare != 0) return nCompare;
					}

					nCompare = e1.objMeldung.strEntity.toLowerCase().compareTo(e2.objMeldung.strEntity.toLowerCase());
					{
						if (nCompare != 0) return nCompare;
					}

					return nCompare;
				}
			};
			Collections.sort(objEreignisse, objComparator);
		}

		// **
		// ** Ausgabe
		// *
		{
			// A header row is written before the first entry and whenever the entity differs from
			// the previous entry, because each entity has its own set of extra columns. For
			// example, the sequence VORGANG, VORGANG, GEBURT, VORGANG prints three header rows.
			Output.startTable();

			Ereignis objLast = null;
			{
				final Iterator objE = objEreignisse.iterator();
				{
					while (objE.hasNext())
					{
						final Ereignis objEreignis = (Ereignis) objE.next();

						boolean boolIsNewTypeName = false;
						{
							if (objLast == null) boolIsNewTypeName = true;
							else if (!objLast.objMeldung.strEntity.equals(objEreignis.objMeldung.strEntity)) boolIsNewTypeName = true;
						}
						if (boolIsNewTypeName)
						{
							Output.startRow(null, "bottom");

							// ..
							Output.startCell("s g");
							{
								Output.text("Zeitpunkt");
							}
							Output.endCell();

							// Headers come from the current entry's Meldung: twelve fixed names
							// followed by its extra column keys, after a leading "Zeitpunkt" cell.
							final Iterator objHeaders = objEreignis.objMeldung.getHeaders().iterator();
							while (objHeaders.hasNext())
							{
								Output.startCell("s g");
								{
									final String strHeader = (String) objHeaders.next();
									Output.text(strHeader);
								}
								Output.endCell();
							}
							Output.endRow();
						}

						// .. values...
						Output.startRow(null, "top");

						// -- Timestamp

						Output.startCell(objEreignis.boolIsVon ? "bc" : "bs");
						{
							// The first cell is the event moment. Its class is "bc" for a SYS_VON
							// event and "bs" for a SYS_BIS event, so the start and end of a record
							// can be told apart.
							Output.text(objEreignis.objEventTS + "");
						}
						Output.endCell();

						// ..

						final Iterator objValues = objEreignis.objMeldung.getValues().iterator();
						{
							// One plain cell per value from getValues, in the same order as the
							// header cells.
							while (objValues.hasNext())
							{
								Output.startCell();
								{
									final String strValue = (String) objValues.next();
									Output.text(strValue);
								}
								Output.endCell();
							}
						}

						// ..
						Output.endRow();

						// **
						// ** Aktuelle Meldung nun als Last bezeichnen.
						// *
						{
							// objLast only feeds the entity-change test for the next header row.
							objLast = objEreignis;
						}
					}
				}
			}
			Output.endTable();
		}
	}

	/**
	 * Packe ent by SYS_VON und SYS_BIS in ein gemeinsames Array
	 * @param objMeldung
	 * @param objCurrentTimestamp
	 * @param objErreignisse ArrayBuffer of Ereignis objects
	 */
	private void createEreignis(final Meldung objMeldung, final Timestamp objCurrentTimestamp, final ArrayBuffer objErreignisse)
	{
		// **
		// ** Create way SYS_VON
		// *
		{
			// Each Meldung adds up to two entries: one for SYS_VON and one for SYS_BIS, each only
			// if non-null and not after the cutoff. A timestamp equal to the cutoff is kept
			// because after is strict. A SYS_VON after the cutoff is logged and dropped, a SYS_BIS
			// after it is dropped silently, and null in either is logged. Both entries share one
			// Meldung, so its whole row appears twice in the timeline.
			if (objMeldung.objSysVon != null)
			{
				if (objMeldung.objSysVon.after(objCurrentTimestamp))
				{
					Output.protocol(objMeldung.strEntity + "(" + objMeldung.objLom + "): SYS_VON in der Zukunft - ignoriert");
				}
				else
				{
					final Ereignis objEreignis = new Ereignis();

					objErreignisse.add(objEreignis);

					objEreignis.objEventTS = objMeldung.objSysVon;
					objEreignis.boolIsVon = true;
					objEreignis.objMeldung = objMeldung;
				}
			}
			else
			{
				Output.protocol(objMeldung.strEntity + "(" + objMeldung.objLom + "): kein SYS_VON gefunden!?");
			}
		}
		// **
		// ** Create way SYS_BIS
		// *
		{
			if (objMeldung.objSysBis != null)
			{
				if (objMeldung.objSysBis.after(objCurrentTimestamp))
				{
					// SYS_BIS in der Zukunft: stillschweigend ignoriert
				}
				else
				{
					final Ereignis objEreignis = new Ereignis();

					objErreignisse.add(objEreignis);

					objEreignis.objEventTS = objMeldung.objSysBis;
					objEreignis.boolIsVon = false;
					objEreignis.objMeldung = objMeldung;
				}
			}
			else
			{
				Output.protocol(objMeldung.strEntity + "(" + objMeldung.objLom + "): kein SYS_BIS gefunden!?");
			}
		}
	}

	/**
	 * One row of any timeline table in a common shape: fixed fields for the columns most tables
	 * share, plus objExtraColumns for table-specific values keyed by column name. Unset fields
	 * stay null and print as empty cells. getHeaders and getValues must stay parallel, using the
	 * same twelve fixed entries in the same order and then the extras walked by the same key
	 * enumeration.
	 */
	class Meldung
	{
		public String strEntity;

		public BigDecimal objLom;

		public BigDecimal objBnr;

		public Date objDatum;

		public Timestamp objSysVon;

		public Timestamp objSysBis;

		public BigDecimal objMeldBnr;

		public Integer objMeldMbn;

		public Date objMeldDat;

		public BigDecimal objStoBnr;

		public Integer objStoMbn;

		public Date objStoDat;

		/**
		 * Keys of this buffer become extra headers and its values extra cells, so the column count
		 * of a timeline row depends on the table it came from.
		 */
		public HashBuffer objExtraColumns;

		public Meldung(String strEntity)
		{
			super();

			this.strEntity = strEntity;

			this.objExtraColumns = new HashBuffer();
		}

		/**
		 * Twelve fixed names come first, then every extra key converted to a String in the
		 * buffer's enumeration order.
		 */
		public ArrayBuffer getHeaders()
		{
			final ArrayBuffer objHeaders = new ArrayBuffer();

			objHeaders.add("ENTITY");
			objHeaders.add("LOM");
			objHeaders.add("BNR");
			objHeaders.add("DATUM");

			objHeaders.add("SYS_VON");
			objHeaders.add("SYS_BIS");

			objHeaders.add("MELD_BNR");
			objHeaders.add("MELD_MBN");
			objHeaders.add("MELD_DAT");

			objHeaders.add("STO_BNR");
			objHeaders.add("STO_MBN");
			objHeaders.add("STO_DAT");

			// ..
			final Enumeration objKeys = this.objExtraColumns.keys();
			while (objKeys.hasMoreElements())
			{
				final String strKey = "" + objKeys.nextElement();

				objHeaders.add(strKey);
			}

			return objHeaders;
		}

		/**
		 * Null fixed fields become empty strings. Extras are appended as "" + value, so a null
		 * extra prints as "null" and numbers use their toString. The entity name is added
		 * unchanged.
		 */
		public ArrayBuffer getValues()
		{
			final ArrayBuffer objValues = new ArrayBuffer();

			objValues.add(this.strEntity);
			objValues.add((this.objLom == null) ? ("") : ("" + this.objLom));
			objValues.add((this.objBnr == null) ? ("") : ("" + this.objBnr));
			objValues.add((this.objDatum == null) ? ("") : ("" + this.objDatum));

			objValues.add((this.objSysVon == null) ? ("") : ("" + this.objSysVon));
			objValues.add((this.objSysBis == null) ? ("") : ("" + this.objSysBis));

			objValues.add((this.objMeldBnr == null) ? ("") : ("" + this.objMeldBnr));
			objValues.add((this.objMeldMbn == null) ? ("") : ("" + this.objMeldMbn));
			objValues.add((this.objMeldDat == null) ? ("") : ("" + this.objMeldDat));

			objValues.add((this.objStoBnr == null) ? ("") : ("" + this.objStoBnr));
			objValues.add((this.objStoMbn == null) ? ("") : ("" + this.objStoMbn));
			objValues.add((this.objStoDat == null) ? ("") : ("" + this.objStoDat));

			// ..
			final Enumeration objKeys = this.objExtraColumns.keys();
			while (objKeys.hasMoreElements())
			{
				final Object objKey = objKeys.nextElement();
				final String strValue = "" + this.objExtraColumns.get(objKey);

				objValues.add(strValue);
			}

			return objValues;
		}
	}

	// ------------------------------------------------------------------------

	class Ereignis
	{
		/**
		 * One moment in the timeline. objEventTS is either the SYS_VON or the SYS_BIS of
		 * objMeldung, boolIsVon tells which, and it selects the style of the timestamp cell.
		 */
		public Timestamp objEventTS;
		
		public boolean boolIsVon;

		public Meldung objMeldung;
	}

	// ------------------------------------------------------------------------

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisCurrentTimestamp = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectVORGANG = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectVETVORG = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectERSTERF = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectGEBURT = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectEUEIN = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectIMPMARK = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectABGANG = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectZUGANG = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectTOD = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectSCHLACHTUNG = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectAUSFUHR = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectTRANSIT = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectSCHLIMP = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectTBAMELD = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectLOMS = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectLOMNACHB = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectTPNACHB = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectBSETEST = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectBVDTEST = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectBSETSLK = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectZO_TB_RIND = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectSPERR_VET = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectVOK_VVET = null;

	/**
	 * Statische Konstante = einmal im Speicher für alle Objekte. SQL-Statement.
	 */
	private static String strThisSelectCONFIRM = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisCurrentTimestamp = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectVORGANG = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectVETVORG = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectERSTERF = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectGEBURT = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectEUEIN = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectIMPMARK = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectABGANG = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectZUGANG = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectTOD = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectSCHLACHTUNG = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectAUSFUHR = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectTRANSIT = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectSCHLIMP = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectTBAMELD = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectLOMS = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectLOMNACHB = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectTPNACHB = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectBSETEST = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectBVDTEST = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectBSETSLK = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectZO_TB_RIND = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectSPERR_VET = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectVOK_VVET = null;

	/**
	 * Cursore im Objekt.
	 */
	private PreparedStatement objThisSelectCONFIRM = null;

	/**
	 * @throws SQLException
	 */
	private void prepMeldungenStatements() throws SQLException
	{
		// **
		// ** Statements nur einmal vorbereiten
		// *
		if (objThisSelectZUGANG != null) return;

		// The body runs once per instance, and the ZUGANG statement is the marker tested at the
		// start. The SQL texts go into static fields and the prepared statements into instance
		// fields, all on CONNAME_DATA. Every select binds the LOM once, except LOMS, which binds
		// it twice for its range test.
		final String strQualifier = this.objThisClientData.getDatabase().getQualifier();

		// ..
		strThisCurrentTimestamp = "select current timestamp from sysibm.sysdummy1 fetch first 1 rows only for fetch only";

		// ..
		strThisSelectVORGANG = "select * from " + strQualifier + "VORGANG     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		// Each statement orders by SYS_VON and SYS_BIS, but printMeldungen re-sorts all entries
		// afterwards. This query order therefore only decides the sequence among entries that tie
		// on all three sort keys.
		strThisSelectVETVORG = "select * from " + strQualifier + "VET_VORG    where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectERSTERF = "select * from " + strQualifier + "ERSTERF     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectGEBURT = "select * from " + strQualifier + "GEBURT      where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectEUEIN = "select * from " + strQualifier + "EUEIN       where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectIMPMARK = "select * from " + strQualifier + "IMPMARK     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectABGANG = "select * from " + strQualifier + "ABGANG      where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectZUGANG = "select * from " + strQualifier + "ZUGANG      where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectTOD = "select * from " + strQualifier + "TOD         where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectSCHLACHTUNG = "select * from " + strQualifier + "SCHLACHTUN  where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectAUSFUHR = "select * from " + strQualifier + "AUSFUHR     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectTRANSIT = "select * from " + strQualifier + "TRANSIT     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectSCHLIMP = "select * from " + strQualifier + "SCHL_IMP    where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectTBAMELD = "select * from " + strQualifier + "TBA_MELD    where LOM = ? order by SYS_VON,SYS_BIS for fetch only";

		strThisSelectLOMS = "select * from " + strQualifier + "LOMS        where LOMS_UG <= ? and ? <= LOMS_OG order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectLOMNACHB = "select * from " + strQualifier + "LOMNACHB    where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectTPNACHB = "select * from " + strQualifier + "TPNACHB     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		
		strThisSelectBSETEST = "select * from " + strQualifier + "BSETEST     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectBVDTEST = "select * from " + strQualifier + "BVDTEST     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectBSETSLK = "select * from " + strQualifier + "BSETSLK     where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectZO_TB_RIND = "select * from " + strQualifier + "ZO_TB_RIND  where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		
		strThisSelectSPERR_VET = "select * from " + strQualifier + "SPERR_VET   where LOM = ? and LOM ^= 0 order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectVOK_VVET = "select * from " + strQualifier + "VOK_VVET    where LOM = ? order by SYS_VON,SYS_BIS for fetch only";
		strThisSelectCONFIRM = "select * from " + strQualifier + "CONFIRM     where LOM = ? order by SYS_VON for fetch only";

		// ..
		this.objThisCurrentTimestamp = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisCurrentTimestamp);

		// ..
		this.objThisSelectVORGANG = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectVORGANG);
		this.objThisSelectVETVORG = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectVETVORG);
		this.objThisSelectERSTERF = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectERSTERF);
		this.objThisSelectGEBURT = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectGEBURT);
		this.objThisSelectEUEIN = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectEUEIN);
		this.objThisSelectIMPMARK = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectIMPMARK);
		this.objThisSelectABGANG = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectABGANG);
		this.objThisSelectZUGANG = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectZUGANG);
		this.objThisSelectTOD = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectTOD);
		this.objThisSelectSCHLACHTUNG = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectSCHLACHTUNG);
		this.objThisSelectAUSFUHR = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectAUSFUHR);
		this.objThisSelectTRANSIT = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectTRANSIT);
		this.objThisSelectSCHLIMP = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectSCHLIMP);
		this.objThisSelectTBAMELD = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectTBAMELD);
		this.objThisSelectLOMS = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectLOMS);
		this.objThisSelectLOMNACHB = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectLOMNACHB);
		this.objThisSelectTPNACHB = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectTPNACHB);
		this.objThisSelectBSETEST = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectBSETEST);
		this.objThisSelectBVDTEST = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectBVDTEST);
		this.objThisSelectBSETSLK = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectBSETSLK);
		this.objThisSelectZO_TB_RIND = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectZO_TB_RIND);

		this.objThisSelectSPERR_VET = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectSPERR_VET);
		this.objThisSelectVOK_VVET = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectVOK_VVET);
		this.objThisSelectCONFIRM = this.objThisClientData.getDatabase().getPreparedStatement(CONNAME_DATA, strThisSelectCONFIRM);

	}
	
	// -----------------------------------------------------------------------------------------
	// **
	//   *** Time constants für einfachere Lesbarkeit
	// **
	// -----------------------------------------------------------------------------------------

	public static final long MINUTE_MILLIS	= 60 /* sek */*

													1000 /* millis */;

	/**
	 * 60,000 ms per minute times 60 gives 3,600,000 ms.
	 */
	public static final long HOUR_MILLIS = MINUTE_MILLIS * 60 /*
																* min
																*/;

	/**
	 * 3,600,000 × 24 = 86,400,000 ms. checkCase compares both pair gaps and record age against
	 * this value.
	 */
	public static final long DAY_MILLIS	= HOUR_MILLIS * 24 /*
															* h
															*/;

	/**
	 * 3,600,000 × 12 = 43,200,000 ms.
	 */
	public static final long TWELVE_HOURS_MILLIS	= HOUR_MILLIS * 12 /*
																	* h
																	*/;

	/**
	 * 3,600,000 × 18 = 64,800,000 ms.
	 */
	public static final long EIGHTEEN_HOURS_MILLIS	= HOUR_MILLIS * 18 /*
																		* h
																		*/;

	/**
	 * 3,600,000 × 24 = 86,400,000 ms, the same value as DAY_MILLIS.
	 */
	public static final long TWENTYFOUR_HOURS_MILLIS	= HOUR_MILLIS * 24 /*
																			* h
																			*/;

	// -----------------------------------------------------------------------------------------
	// **
	//   *** Ausnahmezeiträume
	// **
	// -----------------------------------------------------------------------------------------

	/**
	 * Liste der Ausnahmezeiträume, wird bei Bedarf geladen.
	 */
	private static ArrayBuffer sobjAusnahmezeitraeume = null;

	/**
	 * Bestimme, ob der Zeitstempel in einem Zeitraum einer "Ausnahme" liegt.
	 * 
	 * @param objTimestamp
	 * @return boolean
	 */
	private boolean isInAusnahmezeitraum(final Timestamp objTimestamp)
	{
		{
			// The window list is static and loaded on the first call, so every instance shares it
			// afterwards.
			if (sobjAusnahmezeitraeume == null)
			{
				loadAusnahmezeitraeume();
			}
		}

		boolean boolInZeitraum = false;

		// The loop stops at the first window containing the timestamp. A null timestamp matches
		// none, because isInZeitraum returns false for it.
		for (int i = 0; !boolInZeitraum && (i < sobjAusnahmezeitraeume.size()); i++)
		{
			final Ausnahmezeitraum objAusnahmezeitraum = (Ausnahmezeitraum)sobjAusnahmezeitraeume.get(i);
			{
				if (objAusnahmezeitraum.isInZeitraum(objTimestamp))
				{
					boolInZeitraum = true;
				}
			}
		}

		return boolInZeitraum;
	}

	/**
	 * Fills the static list with four fixed windows, each given as inclusive start and exclusive
	 * end. They use the deprecated Timestamp(year, month, day, hour, minute, second, nanos)
	 * constructor, whose year counts from 1900 and whose month is zero-based, as the inline notes
	 * say.
	 */
	private void loadAusnahmezeitraeume()
	{
		sobjAusnahmezeitraeume = new ArrayBuffer();

		sobjAusnahmezeitraeume.add(new Ausnahmezeitraum(new Timestamp(109, 11, 28, 21, 0, 0, 0), new Timestamp(109, 11, 29, 5, 0, 0, 0)));
		sobjAusnahmezeitraeume.add(new Ausnahmezeitraum(new Timestamp(109, 11, 29, 21, 0, 0, 0), new Timestamp(109, 11, 30, 5, 0, 0, 0)));
		
		// ..
		sobjAusnahmezeitraeume.add(new Ausnahmezeitraum(new Timestamp(111, 0 /*jan=0!!*/, 24, 8, 0, 0, 0), new Timestamp(111, 0 /*jan=0!!*/, 24, 14, 0, 0, 0)));
		sobjAusnahmezeitraeume.add(new Ausnahmezeitraum(new Timestamp(111, 3 /*apr=3!!*/, 19, 17, 0, 0, 0), new Timestamp(111, 3 /*apr=3!!*/, 19, 19, 0, 0, 0)));
	}

	/**
	 * Verwalte einen Ausnahme-Zeitraum (inkl..excl).
	 */
	class Ausnahmezeitraum
	{
		/**
		 * Start of the window, which is included; objBisExcl is the end, which is excluded.
		 */
		private Timestamp objVonIncl;

		private Timestamp objBisExcl;

		/**
		 * Null bounds are rejected with a NullPointerException at construction, so isInZeitraum
		 * can dereference both without checks. The order of the two bounds is not checked.
		 */
		public Ausnahmezeitraum(final Timestamp objVon, final Timestamp objBis)
		{
			super();

			if (objVon == null) throw new NullPointerException();
			if (objBis == null) throw new NullPointerException();

			this.objVonIncl = objVon;
			this.objBisExcl = objBis;
		}

		public boolean isInZeitraum(final Timestamp objTimestamp)
		{
			if (objTimestamp == null) return false;

			// Half-open test: false when the start is after the timestamp, otherwise true only if
			// the timestamp is before the end. With a 10:00 start and a 12:00 end, 10:00 and 11:59
			// are inside, while 09:59 and 12:00 are outside. A window whose start lies after its
			// end contains nothing.
			return (this.objVonIncl.after(objTimestamp) ? (false) : ((objTimestamp.before(this.objBisExcl) ? (true) : (false))));
		}
	}

	// -----------------------------------------------------------------------------------------
	// **
	//   *** HTML-Funktionen.
	// **
	// -----------------------------------------------------------------------------------------

	public static String encodeXHTML(final String strValue){

		// The two public wrappers differ only in the flag passed on, which decides how the single
		// quote is written.
		return encodeAsEntities(strValue,true);
	}

	public static String encodeHTML(final String strValue){
		return encodeAsEntities(strValue,false);
	}

	/**
	 * Escapes the markup characters. The single quote becomes &apos; for XHTML and &#39; for HTML.
	 * Every char above 0x7F becomes a decimal reference, e.g. 'ä' gives "&#228;". Null input
	 * returns null.
	 */
	private static String encodeAsEntities(final String strValue, final boolean boolAsXhtml) {
		if (strValue == null) return null;

		final StringBuffer sbOut = new StringBuffer ();
		// Works per UTF-16 char, so a character outside the Basic Multilingual Plane is written as
		// two decimal references, one per surrogate. Chars up to 0x7F other than the five markup
		// characters, control characters included, pass through unchanged. For example, "a<b & ü"
		// gives "a&lt;b &amp; &#252;".
		for (int i = 0; i < strValue.length(); i++) {
			char cTmp = strValue.charAt (i);
			switch (cTmp) {
			case '<':// XHTML and HTML
				sbOut.append ("&lt;");
				break;
			case '>':// XHTML and HTML
				sbOut.append ("&gt;");
				break;
			case '&':// XHTML and HTML
				sbOut.append ("&amp;");
				break;
			case '"':// XHTML and HTML
				sbOut.append ("&quot;");
				break;
			case '\'':// XHTML, but not in HTML
				String strReplacement;
				if (boolAsXhtml)
					strReplacement = "&apos;";
				else
					strReplacement = "&#39;";
				sbOut.append (strReplacement);
				break;
			default:
				String strStaight;
				if (cTmp > 0x7f)
					strStaight = "&#" + ((int) cTmp) + ";";
				else
					strStaight = "" + cTmp;
				sbOut.append (strStaight);
			}
		}
		return sbOut.toString ();
	}
}
