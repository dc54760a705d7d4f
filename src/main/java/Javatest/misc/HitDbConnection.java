package Javatest.misc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC-Verbindung zur HIT-Datenbank mit Abfragen auf die Betriebsdaten (Nachfolger aus BTR_N).
 */
public class HitDbConnection
   {
   private Connection objThisConnection;
   private String strThisQualifier;

   /**
    * Öffnet die Verbindung; strpQualifier ist der Tabellen-Präfix mit Punkt (z.B. "HIT.").
    */
   public HitDbConnection(String strpJdbcClass, String strpUrl, String strpUser, String strpPassword, String strpQualifier) throws Exception
      {
      // Instantiating the driver class registers it with DriverManager before getConnection.
      Class.forName(strpJdbcClass).newInstance();
      objThisConnection = DriverManager.getConnection(strpUrl, strpUser, strpPassword);
      strThisQualifier = strpQualifier;
      }

   public void voidCloseConnection() throws SQLException
      {
      objThisConnection.close();
      }

   /**
    * wie intBetrdExistSysAkt(bnr, datum, 1, null)
    */
   public int intBetrdExistSysAkt(BigDecimal objpBnr, Date objpDatum) throws SQLException
      {
      return intBetrdExistSysAkt(objpBnr, objpDatum, 1, null);
      }

   /**
    * Prüft im aktuellen Systemstand (SYS_BIS 2100-12-31), ob der Betrieb zum Datum (null = heute)
    * unter seiner Nummer geführt wird: 0 = ja, 1 = er hat einen Nachfolger (BTR_N ab DNAC_VON).
    * Die Nachfolger werden bis zu intpTiefe Stufen verfolgt, die letzte Nummer kommt in
    * sbupBnrNeu (falls nicht null; ohne Nachfolger bleibt der Puffer leer).
    */
   public int intBetrdExistSysAkt(BigDecimal objpBnr, Date objpDatum, int intpTiefe, StringBuffer sbupBnrNeu) throws SQLException
      {
      // Null means the date at the moment of the call.
      Date objDatum = objpDatum != null ? objpDatum : new Date(System.currentTimeMillis());
      // Prepared once and reused for every step of the chain. Descending DNAC_VON puts the most
      // recently valid successor on or before the date in the first row.
      PreparedStatement objStmt = objThisConnection.prepareStatement(
            "select BNR15_N from " + strThisQualifier + "BTR_N"
            + " where SYS_BIS = '2100-12-31-00.00.00.000000' and BNR15_V = ? and DNAC_VON <= ?"
            + " order by DNAC_VON desc");
      try
         {
         BigDecimal objBnr = objpBnr;
         // A depth of 0 or less runs no query and returns 0.
         for (int i = 0; i < intpTiefe; i++)
            {
            objStmt.setBigDecimal(1, objBnr);
            objStmt.setDate(2, objDatum);
            ResultSet objRs = objStmt.executeQuery();
            BigDecimal objNachfolger = objRs.next() ? objRs.getBigDecimal(1) : null;
            objRs.close();
            // Missing successors end the chain early: depth 3 with only A to B found returns 1 and
            // puts B in the buffer.
            if (objNachfolger == null)
               break;
            objBnr = objNachfolger;
            }
         // BigDecimal.equals also compares scale. A chain that leads back to the starting number
         // also returns 0.
         if (objBnr.equals(objpBnr))
            return 0;
         if (sbupBnrNeu != null)
            sbupBnrNeu.append(objBnr);
         return 1;
         }
      finally
         {
         // Closed even when a query throws.
         objStmt.close();
         }
      }
   }
