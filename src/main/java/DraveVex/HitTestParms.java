/*
 * Reads the test client's settings from an ini file into fields inherited from DraveVexParms.
 * voidReadGlobal fills server, port, severity, echo level and append flags from section Global,
 * and voidReadSet fills the input, output and log file names from a section named Set-n. Both
 * methods use the inherited reader sobjIniParameter, so the first call must pass boolCreate true.
 * Each method wraps a read failure in a HitException naming the key being read, then checks values
 * and reports every invalid name in one exception.
 */
package DraveVex;

import OblaLor.HitException;
import OblaLor.IniParameter;

public class HitTestParms extends DraveVexParms
{public static final int scintTestClientVersion = 4;
 public static final java.lang.String scstrTestClientVersion = "4, 10.12.2003 9:00";

 /**
  * Keeps ';' until voidReadGlobal reads Sep_In, of which only the first character is used.
  */
 public char chrThisSepIn = ';';	// Zeichen zum verketten der Hit-Commands
 public int intThisEcholev = 1;

 public HitTestParms(String strParmFile)
   throws HitException
 {super(strParmFile);
 }
 public void voidReadGlobal(boolean boolCreate)
   throws HitException
 {try
  {if (boolCreate) sobjIniParameter =new IniParameter(sstrIniFile);
  }
  catch(Exception e)
  {throw new HitException(e.toString());
  }

  // Set before each read so the error message names the key whose read failed.
  String strKey = "";
  try
  {strKey="PrimaryServer";
   strThisPrimaryServer = sobjIniParameter.strGetVar( "Global","PrimaryServer",null);

   strKey="PrimaryPort";
   intThisPrimaryPort =      sobjIniParameter.intGetVar( "Global","PrimaryPort",0);

   // Backup server and port just mirror the primary, since no backup keys are read.
   strThisBackupServer  = strThisPrimaryServer;
   intThisBackupPort = intThisPrimaryPort;

   strKey="Schwere";
   intThisSchwere = sobjIniParameter.intGetVar( "Global","Schwere",1);

   strKey="Sep_In";
   // If Sep_In comes back empty, charAt throws and the failure is reported as a read error for key
   // Sep_In.
   chrThisSepIn      = sobjIniParameter.strGetVar( "Global","Sep_In",";").charAt(0);

   strKey="Echolev";
   intThisEcholev    = sobjIniParameter.intGetVar( "Global","Echolev",1);

   strKey="LogAppend";
   intThisLogAppend  = sobjIniParameter.intGetVar( "Global","LogAppend",0);

   strKey="OutAppend";
   intThisOutAppend  = sobjIniParameter.intGetVar( "Global","OutAppend",0);
  }
  catch(Exception e)
  {throw new HitException(2,"Fehler bei Read Parameter:Global/"+strKey);
  }

  // Gathers every invalid name followed by ';', e.g. port 3000 with Echolev 5 gives
  // PrimaryPort;Echolev; in a single exception.
  StringBuffer mstrError = new StringBuffer(500);
  if (null == strThisPrimaryServer) mstrError.append("PrimaryServer").append(';');

  // Ports must lie between 0 and 2999, and Schwere below between -99 and 4.
  if (intThisPrimaryPort  < 0 || intThisPrimaryPort   > 2999) mstrError.append("PrimaryPort" ).append(';');

  if (intThisSchwere      < -99 || intThisSchwere     > 4) mstrError.append("Schwere"      ).append(';');
  if (intThisEcholev      < 0 || intThisEcholev     > 4) mstrError.append("Echolev"      ).append(';');
  if (intThisLogAppend    < 0 || intThisLogAppend   > 1) mstrError.append("LogAppend"    ).append(';');
  if (intThisOutAppend    < 0 || intThisOutAppend   > 1) mstrError.append("OutAppend"    ).append(';');

  if (mstrError.length() > 0) throw new HitException(2,"Ungültiger Parameter:Global/"+mstrError.toString());
 }
 public void voidReadSet(int intSet, boolean boolCreate)
   throws HitException
 {try
  {if (boolCreate) sobjIniParameter =new IniParameter(sstrIniFile);
  }
  catch(Exception e)
  {throw new HitException(e.toString());
  }

  // intSet 1 selects section Set-1.
  String strSetName  = "Set-"+intSet;

  String strKey = "";
  try
  {strKey="InFile";
   strThisFileNameIn = sobjIniParameter.strGetVar( strSetName,"InFile",null);

   strKey="OuFile";
   strThisFileNameOut = sobjIniParameter.strGetVar( strSetName,"OuFile",null);

   strKey="LogFile";
   strThisFileNameLog = sobjIniParameter.strGetVar( strSetName,"LogFile",null);
  }
  catch(Exception e)
  {throw new HitException(2,"Fehler bei Read Parameter:"+strSetName+"/"+strKey);
  }

  // Only InFile is required; OuFile and LogFile may stay null.
  StringBuffer mstrError = new StringBuffer(500);
  if (null == strThisFileNameIn) mstrError.append("FileNameIn").append(';');

  if (mstrError.length() > 0) throw new HitException(2,"Ungültiger Parameter:"+strSetName+"/"+mstrError.toString());

 }
 /**
  * Writes server, port and file names in ini-like form with CRLF line ends; the set header is the
  * literal Set-x, null file names are left out, and the other settings are not shown.
  */
 public String toString()
 {StringBuffer mstrAusgabe = new StringBuffer(1000);
  mstrAusgabe.append('[').append("Global").append(']').append("\r\n");
  mstrAusgabe.append("PrimaryServer=").append(strThisPrimaryServer ).append(";").append("\r\n");
  mstrAusgabe.append("PrimaryPort="  ).append(intThisPrimaryPort   ).append(";").append("\r\n");

  mstrAusgabe.append('[').append("Set-").append("x]").append("\r\n");
  if (null != strThisFileNameIn  ) mstrAusgabe.append("FileNameIn="  ).append(strThisFileNameIn  ).append(";").append("\r\n");
  if (null != strThisFileNameOut ) mstrAusgabe.append("FileNameOut=" ).append(strThisFileNameOut ).append(";").append("\r\n");
  if (null != strThisFileNameLog ) mstrAusgabe.append("FileNameLog=" ).append(strThisFileNameLog ).append(";").append("\r\n");
  return mstrAusgabe.toString();
 }
}
