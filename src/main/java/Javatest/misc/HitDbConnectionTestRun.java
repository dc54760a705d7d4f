package Javatest.misc;

import OblaLor.HitPinIni;
import OblaLor.IniParameter;

import java.io.File;

/**
 * Rahmen für HitDbConnectionTest: liest die Ini-Datei (Abschnitt Database wie bei
 * ServerTestCase) und öffnet damit objThisHitDbConnection.
 */
public class HitDbConnectionTestRun
   {
   public HitDbConnection objThisHitDbConnection = null;

   /**
    * astrpArgs[0] ist die Ini-Datei; '\' im Pfad gilt als Trennzeichen des Systems.
    */
   public void voidDoitSuper(String strpProgramm, String strpStand, String[] astrpArgs) throws Exception
      {
      System.out.println(strpProgramm + " (Stand " + strpStand + ")");
      // Lets Windows-style paths work where the separator is '/'.
      IniParameter objIni = new IniParameter(astrpArgs[0].replace('\\', File.separatorChar));
      String strPasswort = objIni.strGetVar("Database", "SqlPassword", null);
      if (strPasswort != null)
         strPasswort = HitPinIni.fromParam(strPasswort).getPinOriginal();
      // The JDBC URL is JdbcService followed directly by SqlDsn, with no separator added.
      objThisHitDbConnection = new HitDbConnection(
            objIni.strGetVar("Database", "JdbcClass", null),
            objIni.strGetVar("Database", "JdbcService", null) + objIni.strGetVar("Database", "SqlDsn", null),
            objIni.strGetVar("Database", "SqlUserid", null),
            strPasswort,
            objIni.strGetVar("Database", "SqlQualifier", null));
      }
   }
