/*
 * Reads and checks the HitPop settings from an ini file, filling file-name and append-flag fields
 * declared in DraveVexParms. voidReadGlobal reads section Global, voidReadSet reads one Set-n
 * section, and toString prints the values back in ini form. Either reader reloads the ini file
 * when asked; otherwise it relies on an IniParameter already held from earlier.
 */
package DraveVex;

import OblaLor.HitException;
import OblaLor.IniParameter;

public class HitPopParms extends DraveVexParms
{
	public static final int scintTestClientVersion = 1;
	public static final String scstrTestClientVersion = scintTestClientVersion+", 04.07.2003 10:00";
	
	/**
	 * Field separator from Sep_In, default ';'.
	 */
	public char		chrThisSepIn = ';';

	public HitPopParms(String strIniFile)
		throws HitException
	{
		super(strIniFile);
	
	}

	@Override
	public void voidReadGlobal(boolean boolReadIni)
		throws HitException
	{ 

		// parm holds the key being read so a failure names it, as in "Global/LogAppend".
		String parm = "";
		if(boolReadIni)	// read and init Inifile
		{
			try
			{
				sobjIniParameter= new IniParameter(sstrIniFile); 
			}
			catch(Exception ex)
			{
				throw new HitException(ex.toString());
			}	
		}

		try
		{
			parm="Sep_In";
			// Only the first character of Sep_In is kept; an empty value makes charAt throw, which
			// is reported as an error for Sep_In.
			chrThisSepIn=sobjIniParameter.strGetVar("Global", parm, ";").charAt(0);

			parm="LogAppend";
			intThisLogAppend=sobjIniParameter.intGetVar("Global", parm, 0);

			parm="OutAppend";
			intThisOutAppend=sobjIniParameter.intGetVar("Global", parm, 0);
		}
		catch(Exception ex)
		{
			throw new HitException(2,"Fehler bei Read Parameter:Global/"+parm);
		}

		//Check
		StringBuffer sstrCheck = new StringBuffer(500);
		// All out-of-range flags are collected before throwing, so LogAppend 2 and OutAppend -1
		// yield one message listing both.
		if( !(intThisLogAppend >= 0 && intThisLogAppend <= 1)) sstrCheck.append("LogAppend").append(';');

		if( !(intThisOutAppend >= 0 && intThisOutAppend <= 1)) sstrCheck.append("OutAppend").append(';');

		if(sstrCheck.length()>0) throw new HitException(2, "Ungültiger Parameter:Global/"+sstrCheck.toString());
	}// voidReadGlobal
	
	@Override
	public void voidReadSet(int intGetSet, boolean boolReadIni)
		throws HitException
	{
		if(boolReadIni)	// read and init Inifile
		{
			try
			{
				sobjIniParameter= new IniParameter(sstrIniFile);
			}
			catch(Exception ex)
			{
			  throw new HitException(ex.toString());
			}	
		}

		String parm = "";
		// Set number 1 reads section "Set-1".
		String sstrSection= "Set-"+intGetSet;
		try
		{
			parm="InFile";
			strThisFileNameIn =sobjIniParameter.strGetVar(sstrSection, parm, null);

			parm="OuFile";
			strThisFileNameOut =sobjIniParameter.strGetVar(sstrSection, parm, null);

			parm="LogFile";
			strThisFileNameLog =sobjIniParameter.strGetVar(sstrSection, parm, null);

			parm="PopFile";
			strThisFileNamePop =sobjIniParameter.strGetVar(sstrSection, parm, null);
		}
		catch(Exception ex)
		{
			throw new HitException(2, "Fehler bei Read Parameter:"+sstrSection+"/"+parm);
		}

		StringBuffer sstrCheck = new StringBuffer(500);
		// LogFile may be absent; InFile, OuFile and PopFile are required, and all missing ones are
		// listed in one message with code 2.
		if(strThisFileNameIn			== null) sstrCheck.append("InFile").append(';');
		if(strThisFileNameOut			== null) sstrCheck.append("OuFile").append(';');
		if(strThisFileNamePop 	== null) sstrCheck.append("PopFile").append(';');
		if(sstrCheck.length()>0) throw new HitException(2, "Ungültiger Parameter:"+sstrSection+"/"+sstrCheck.toString());

	} //voidReadSet(

	@Override
	public String toString()
	{ 
		StringBuffer str= new StringBuffer(1000);
		String strSec = "Global";
		str.append('[').append(strSec).append(']').append("\r\n");
		str.append("SepIn="				+	chrThisSepIn						+";").append("\r\n");
		str.append("LogAppend="			+	intThisLogAppend		+";").append("\r\n");
		str.append("OutAppend="			+	intThisOutAppend		+";").append("\r\n");

		// The set header is printed with a literal x as "[Set-x]"; the closing bracket is part of
		// strSec, so no extra bracket is appended.
		strSec = "Set-"+"x]";
		str.append('[').append(strSec).append("\r\n");
		if(strThisFileNameIn 		!= null)	str.append("FileNameIn="		+	strThisFileNameIn 		+";").append("\r\n");
		if(strThisFileNameOut		!= null)	str.append("FileNameOut="		+	strThisFileNameOut 		+";").append("\r\n");
		if(strThisFileNameLog 	!= null)	str.append("FileNameLog="		+	strThisFileNameLog 		+";").append("\r\n");
		if(strThisFileNamePop 	!= null)	str.append("FileNamePop="		+	strThisFileNamePop 		+";").append("\r\n");
		return str.toString();
	}
}// class
