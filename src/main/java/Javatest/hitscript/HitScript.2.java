package Javatest.hitscript;

import PrisaRio.HitConnection;
import OblaLor.HitHelpers;
import OblaLor.HitPlausi;
import OblaLor.HitSimpleDTS;
import Javatest.hitscript.loop.LoopCsvFile;
import Javatest.hitscript.loop.LoopDirs;
import Javatest.hitscript.loop.LoopIncremental;
import Javatest.hitscript.loop.LoopRetrieve;
import Javatest.hitscript.loop.LoopSqlSelect;
import Javatest.hitscript.loop.LoopVar;
import Javatest.hitscript.loop.Loops;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.apache.oro.text.perl.Perl5Util;

public final class HitScript
   {
   private ScriptReader        objThisScriptReader;
   private Stack               objThisReaderStack;
   private boolean             boolThisUseLinenumbers;
   private boolean             boolThisStopped;
   private boolean             boolThisIgnored;
   private Variables           objThisUserVars;
   private long                longThisLomForIncrement;
   private HitConnection       objThisHitConn = null;
   private HashMap             objThisHitVars;
   private Loops               objThisCurrentLoop = null;
   private Stack               objThisLoopStack = null;
   private String              strThisCurrentCommand;

   protected void doCommandPANIK(String strInput)
      {  doCommandEXIT(strInput);                                               }

   protected void doCommandSTOP(String strInput)
      {  doCommandEXIT(strInput);                                               }

   protected void doCommandPAUSE(String strInput)
      {  failCmd(strThisCurrentCommand + " wird nicht mehr unterstützt!");      }

   protected void doCommandPRINT_LINE(String strInput)
      {  doCommandPRINT(strInput);                                              }

   protected void doCommandPRINT(String strInput)
      {
      logImportant(strInput);
      }

   protected void doCommandSKIP(String strInput)
      {
      // SKIP and CONTINUE_HERE are refused inside loops, because skipping across a loop boundary
      // would separate its start from its NEXT.
      if (objThisCurrentLoop != null)
         failCmd("#SKIP kann nicht innerhalb einer Schleife angewandt werden.");
      // While this is set, later commands are skipped until a CONTINUE_HERE.
      boolThisIgnored = true;
      }

   protected void doCommandCONTINUE_HERE(String strInput)
      {
      if (objThisCurrentLoop != null)
         failCmd("#CONTINUE_HERE kann nicht innerhalb einer Schleife angewandt werden.");
      boolThisIgnored = false;
      }

   protected void doCommandEXIT(String strInput)
      {
      log("Mit " + strThisCurrentCommand + " abgebrochen.");
      boolThisStopped = true;
      }

   protected void doCommandINCLUDE(String strInput) throws IOException
      {
      String   strFullpath = ScriptReader.prepareFilename(strInput, objThisScriptReader.getFilename());
      File     objFile = new File(strFullpath);
      // refuse files that are already being processed further up the include chain
      for (int i=0; i<objThisReaderStack.size(); i++)
         if (objFile.equals(new File( ((ScriptReader)objThisReaderStack.get(i)).getFilename() )))
            failCmd(strThisCurrentCommand + ": Datei \"" + strFullpath + "\" wird bereits verarbeitet - Endlosschleife unterbunden.");

      if (objFile.canRead())
         {
         log(strThisCurrentCommand + " verarbeitet nun die Datei " + strFullpath);
         // runScript processes the included file fully before the next command of the current file
         // runs.
         runScript(strFullpath);
         }
      else
         failCmd(strThisCurrentCommand + ": Datei \"" + strFullpath + "\" kann nicht gelesen werden!");
      }

   protected void doCommandSLEEP(String strInput)
      {
      try   {
            int     intSec = Integer.parseInt(strInput);
            // Accepted range is 0 to 3600 seconds, one hour. Zero returns immediately without
            // logging.
            if (intSec < 0  ||  intSec > 60*60)
               {
               failCmd(strThisCurrentCommand + " erwartet 0.." + 60*60 + " Sekunden.");
               }
            if (intSec > 0)
               {
               log("Script pausiert für " + intSec + " Sekunden ...");
               Thread.sleep(1000L * intSec);
               }
            }
      catch (NumberFormatException bad)
         {  failCmd(strThisCurrentCommand + " erwartet Sekunden als Parameter.");   }
      catch (InterruptedException bad)
         {  log(strThisCurrentCommand + " wurde unterbrochen: " + bad);            }
      }

   protected void doCommandLINE_NUMBERS(String strInput)
      {
      try   {
            int   intWanted = Integer.parseInt(strInput.trim());
            if (intWanted < 0  || intWanted > 1)
               throw new NumberFormatException();
            if (intWanted == 1)
               {
               boolThisUseLinenumbers = true;
               log("Ausgabe Zeilennummern aktiviert.");
               }
            else
               {
               // The flag is switched on before logging so the message announcing the switch-off
               // still carries a line number. It is cleared only afterwards.
               boolThisUseLinenumbers = true;
               log("Ausgabe Zeilennummern deaktiviert.");
               boolThisUseLinenumbers = false;
               }
            }
      catch (NumberFormatException bad)
         {  failCmd(strThisCurrentCommand + " erwartet \"0\" oder \"1\".");        }
      }

   protected void doCommandPRINT_MEM_USAGE(String strInput)
      {
      Runtime  objRuntime = Runtime.getRuntime();
      // totalMemory is the heap currently reserved and maxMemory its upper limit. "benutzt"
      // therefore shows reserved memory, not memory in use.
      logImportant("Speicherverbrauch: benutzt " + getMB(objRuntime.totalMemory())
                  + ", frei " + getMB(objRuntime.freeMemory())
                  + ", gesamt " + getMB(objRuntime.maxMemory())
                  + " (=heap size)"
                  );
      }

   protected void doCommandSET_LOM_RANGE(String strInput)
      {
      BigDecimal[]   objArray = saobjGetBigDecimals(strInput);
      if (objArray == null)   failCmd("ungültige/nicht numerische LOMs.");
      if (objArray.length != 2)
         failCmd("Für #SET_LOM_RANGE sind nur 2 Parameter zulässig.");
      // Stored as an SQL fragment; for example, 100 200 gives "between 100 and 200".
      objThisUserVars.put("SqlLomRange", "between " + objArray[0] + " and " + objArray[1], true);
      }

   protected void doCommandSET_BNR_RANGE(String strInput)
      {
      BigDecimal[]   objArray = saobjGetBigDecimals(strInput);
      if (objArray == null)   failCmd("nicht numerische BNRs.");
      if (objArray.length != 2)
         failCmd("Für #SET_BNR_RANGE sind nur 2 Parameter zulässig.");
      objThisUserVars.put("SqlBnrRange", "between " + objArray[0] + " and " + objArray[1], true);
      }

   protected void doCommandSTART_LOM(String strInput)
      {
      // The LOM is converted to its numeric form first; an empty result means it could not be
      // converted.
      strInput = objThisHitConn.strLomAlpha2Num(strInput);
      if (strInput.equals(""))
         failCmd("ungültige LOM.");
      longThisLomForIncrement = Long.parseLong(strInput);
      objThisUserVars.put("LOM", "" + longThisLomForIncrement, true);
      }

   protected void doCommandNEXT_LOM(String strInput)
      {
      // -1 marks that no START_LOM has run yet. Each NEXT_LOM adds one, so START_LOM 5 then two
      // NEXT_LOM give LOM 7.
      if (longThisLomForIncrement == -1)
         failCmd("#START_LOM vor erstem #NEXT_LOM notwendig.");
      longThisLomForIncrement++;
      objThisUserVars.put("LOM", "" + longThisLomForIncrement, true);
      }

   protected void doCommandSETHITVAR(String strInput)
      {
      if (strInput.trim().length() == 0)
         failCmd("#SETHITVAR benötigt mind. ein <Schlüssel>=<Wert>-Paar.");
      // use Perl Reg. Expressions to find "key=value" pairs
      Perl5Util   objUtil = new Perl5Util();
      int         intCount = 0;
      String      strInputRest = strInput;
      String      strGoodChar = "\\x21\\x23-\\x7E\\x80-\\xFF";
      // Keys are runs of printable non-space characters except '"' (0x22). A value is either a
      // double-quoted string that may contain whitespace, or an unquoted run of the same
      // characters, possibly empty. For example, a=1 B="x y" sets A to "1" and B to "x y".
      while (objUtil.match("/([" + strGoodChar + "]+)=(\"[" + strGoodChar + "\\s]*\"|[" + strGoodChar + "]*)/is", strInputRest))
         {
         String strKey   = objUtil.group(1).toUpperCase();
         String strValue = objUtil.group(2);
         // Strip the surrounding quotes matched by the pattern; "\"x y\"" becomes "x y".
         if (strValue.startsWith("\""))
            strValue = strValue.substring(1, strValue.length() - 1);
         // A semicolon in a value is rejected before the key is stored.
         if (strValue.indexOf(';') >= 0)
            failCmd("#SETHITVAR: Der Wert von " + strKey + " darf kein Semikolon enthalten.");
         objThisHitVars.put(strKey, strValue);
         // Continue matching after the last pair; anything between pairs that does not match is
         // skipped silently.
         strInputRest = objUtil.postMatch();
         intCount++;
         }
      log(intCount + " HIT-Felder gesetzt.");
      // setHitVars runs even when no pair matched, so the current map is always pushed again.
      setHitVars();
      }

   protected void doCommandREMHITVAR(String strInput)
      {
      strInput = strInput.trim();
      if (strInput.length() == 0)
         failCmd("#REMHITVAR benötigt mind. einen Schlüssel.");
      // Only the exact lowercase word "all" clears everything; any other input is treated as a
      // list of keys.
      if (strInput.equals("all"))
         {
         objThisHitVars = new HashMap();
         log("Alle Hit-Felder gelöscht.");
         }
      else
         {
         // use Perl Reg. Expressions to find keys
         Perl5Util   objUtil = new Perl5Util();
         int         intCount = 0;
         String      strInputRest = strInput;
         // Each whitespace-separated token is taken as a key. Keys are upper-cased to match how
         // SETHITVAR stores them.
         while (objUtil.match("/([\\x21-\\xFF]+)/is", strInputRest))
            {
            String strExists = (String) objThisHitVars.remove( objUtil.group(1).toUpperCase() );
            strInputRest = objUtil.postMatch();
            // Only keys that were actually present are counted; unknown keys are ignored.
            if (strExists != null)
               intCount++;
            }
         log(intCount + " HIT-Felder gelöscht.");
         }
      setHitVars();
      }

   protected void doCommandSETVAR(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput, 2);
      if (astrParams.length < 1)
         failCmd("#SETVAR benötigt einen Schlüssel als ersten Parameter. Der Rest ist dann der Wert.");
      String   strKey = astrParams[0];
      // Any reference $key$ to the variable itself is removed from its new value. For example,
      // SETVAR A x$A$y stores "xy".
      String   strValue = HitHelpers.sstrTranslate(astrParams.length > 1 ? astrParams[1] : "", "$" + strKey + "$", "");
      try   {
            strValue = strGgfFromFile(strValue);
            }
      catch (Exception bad)   {  failCmd("#SETVAR: " + bad.getMessage());   }

      objThisUserVars.put(strKey, strValue);
      }

   protected void doCommandREMVAR(String strInput)
      {
      if (strInput.length() == 0)
         failCmd("#REMVAR benötigt nur einen Schlüssel als Parameter.");
      objThisUserVars.remove(strInput);
      }

   protected void doCommandUPDATEVAR(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput, 2);
      if (astrParams.length < 1)
         failCmd("#UPDATEVAR benötigt einen Schlüssel als ersten Parameter. Der Rest ist dann der Wert.");
      String   strKey = astrParams[0];

      // The whole input is passed on unchanged, so SETVAR parses it again. Nothing happens when
      // the variable does not exist yet.
      if (objThisUserVars.contains(strKey))
         doCommandSETVAR(strInput);
      }

   protected void doCommandCONCATVAR(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput, 3);
      if (astrParams.length < 2)
         {
         failCmd("#CONCATVAR benötigt <name> <delim> <wert>!");
         }
      String   strKey = astrParams[0];
      String   strDelim = astrParams[1];
      String   strValue = (astrParams.length == 3 ? astrParams[2] : "");
      try   {
            strValue = strGgfFromFile(strValue);
            }
      catch (Exception bad)   {  failCmd("#SETVAR: " + bad.getMessage());   }

      if (objThisUserVars.contains(strKey))
         {
         String   strOld = objThisUserVars.getStr(strKey);
         // For example, old "a", delimiter "," and value "b" give "a,b". A new variable gets only
         // the value, without the delimiter.
         strValue = strOld + strDelim + strValue;

         objThisUserVars.put(strKey, strValue);
         }
      else
         {
         log("$" + strKey + "$ neu angelegt.");
         objThisUserVars.put(strKey, strValue);
         }
      }

   public void printVars()
      {   doCommandPRINT_VARS(null);   }

   protected void doCommandPRINT_VARS(String strInput)
      {
      objThisUserVars.printAll();
      }

   protected void doCommandHITP_QUOTE(String strInput)
      {   doHITP_QUOTE_or_UNQUOTE(strInput, true);      }

   protected void doCommandHITP_UNQUOTE(String strInput)
      {   doHITP_QUOTE_or_UNQUOTE(strInput, false);     }

   private void doHITP_QUOTE_or_UNQUOTE(String strInput, final boolean boolQuote)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 1)
         failCmd(strThisCurrentCommand + " benötigt: <name> [params]");
      String   strKey = astrParams[0];

      String   strString = null;
      // Quoting may create or act on a missing variable. Unquoting requires an existing, non-null
      // variable.
      if (!objThisUserVars.contains(strKey)  &&  !boolQuote)
         {
         failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ existiert nicht?!");
         }
      Object objValue = objThisUserVars.get(strKey);
      if (objValue == null  &&  !boolQuote)
         {
         failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist leer?!");
         }
      if (objValue instanceof VarExt)
         {
         ((VarExt)objValue).changeValue(shiftArray(astrParams), new VarExt.ModifyCallback()
                     {
                     private boolean boolThisQuote;
                     public String getModified(String strInput)
                        {
                        if (boolThisQuote)   return HitHelpers.sstrHexQuote(strInput);
                        else                 return HitHelpers.sstrHexUnquote(strInput);
                        }
                     // The anonymous class cannot take a constructor argument, so init copies the
                     // final flag into a field and returns the instance.
                     private VarExt.ModifyCallback init(boolean boolQuote)
                        {
                        boolThisQuote = boolQuote;
                        return this;
                        }
                     }.init(boolQuote));
         }
      else
         {
         // A null value stays null instead of becoming the string "null".
         strString = (objValue == null? null : "" + objValue);

         if (boolQuote)
            strString = HitHelpers.sstrHexQuote(strString);
         else
            strString = HitHelpers.sstrHexUnquote(strString);

         // When unquoting yields null, the variable is removed rather than stored as null.
         if (!boolQuote  &&  strString == null)
            objThisUserVars.remove(strKey);
         else
            objThisUserVars.put(strKey, strString);
         }
      }

   protected void doCommandGETPUK(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 4)
         failCmd("#IF benötigt zwei Parameter: <Key> <Wert>.");

      String   strPuk = null;
      String   strRandomized = null;
      String   strReadVar = astrParams[0].trim();
      String   strWriteVar = astrParams[1].trim();
      String   strReadKey = astrParams[2].trim();
      String   strWriteKey = astrParams[3].trim();

      try   {
            strReadKey  =  strGgfFromFile(strReadKey);
            strWriteKey =  strGgfFromFile(strWriteKey);
            }
      catch (Exception bad)   {  failCmd("Lesen der Schlüssel mit #GETPUK fehlgeschlagen: " + bad);   }

      // Server messages are numbered from 1 to the error count, so the loop runs 1..intErrors
      // inclusive.
      int   intErrors = objThisHitConn.intGetErrorAnzahl();

      for (int ii=1; ii<=intErrors; ii++)
         {
         int   intErrorNumber = objThisHitConn.intGetPlausinummer(ii);
         // Only messages with this plausibility number are searched for credentials. If several
         // messages match, the last one wins.
         if (intErrorNumber == HitPlausi.sintGetPlausiNrForConst(5935))
            {
            String   strStart = "Credentials=";
            String   strPukStart = "SERVER_PUK=";
            String   strServerText = objThisHitConn.strGetErrorText(ii);
            int      intPos = strServerText.indexOf(strStart);
            if (intPos >= 0)
               {
               strServerText = strServerText.substring(intPos + strStart.length());

               // The text after "Credentials=" is decoded with the read key. Everything after
               // "SERVER_PUK=" in the clear text is taken as the PUK, to the end of the string.
               String   strClearText = objThisHitConn.strDecodeRSA(strServerText, strReadKey);

               intPos = strClearText.indexOf(strPukStart);
               if (intPos >= 0)
                  {
                  strServerText = strClearText.substring(intPos + strPukStart.length());
                  strPuk = strServerText;

                  Timestamp   objStamp = new Timestamp(System.currentTimeMillis());
                  // The reply combines the current client time with the received PUK and is
                  // encoded with the write key.
                  strClearText = "CLIENT_TIME=" + HitSimpleDTS.sstrToString(objStamp);
                  strClearText += ", CLIENT_PUK=" + strPuk;

                  strServerText = objThisHitConn.strEncodeRSA(strClearText, strWriteKey);

                  strRandomized = strServerText;
                  } // #endif puk=
               } // #endif cred=
            } // #endif error-nr.
         } // #endfor( counted errors)

      // The target variables are set only when a PUK was found, so earlier values survive a
      // missing or unreadable credential message.
      if (strRandomized != null)
         objThisUserVars.put(strWriteVar, strRandomized);
      if (strPuk != null)
         objThisUserVars.put(strReadVar, strPuk);

      }

   protected void doCommandFORALL_STEPS(String strInput)
      {   doCommandFOR(strInput);   }

   protected void doCommandFOR(String strInput)
      {
      // Save the enclosing loop first; the new loop also receives it as its parent, and NEXT pops
      // it back when this loop ends.
      objThisLoopStack.push(objThisCurrentLoop);
      LoopIncremental   objNewLoop = new LoopIncremental(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // init runs only after objThisCurrentLoop points at the new loop, so anything init does
      // through this script already sees itself as the current loop.
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }

   protected void doCommandFORALL_VAR(String strInput)
      {   doCommandFORALL(strInput);   }

   protected void doCommandFORALL(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopVar   objNewLoop = new LoopVar(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }

   protected void doCommandFORALL_HIT(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopRetrieve   objNewLoop = new LoopRetrieve(objThisHitConn, objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // The loop keeps the connection it was built with and iterates over it, so the script
      // continues on a copy. Commands inside the loop body then cannot disturb the retrieval the
      // loop is walking through.
      objThisHitConn = new HitConnection(objThisHitConn);   // don't harm the loop over the original conn
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }

   protected void doCommandFORALL_FILE(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopCsvFile     objNewLoop = new LoopCsvFile(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      objNewLoop.init(getArgsArray(strInput));
      objNewLoop.loopStart();
      }

   protected void doCommandFORALL_SELECT(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopSqlSelect     objNewLoop = new LoopSqlSelect(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // Limits the split to two parts so that the remainder, such as an SQL text, keeps its
      // spaces.
      objNewLoop.init(getArgsArray(strInput, 2));
      objNewLoop.loopStart();
      }

   protected void doCommandFORALL_DIRS(String strInput)
      {
      objThisLoopStack.push(objThisCurrentLoop);
      LoopDirs  objNewLoop = new LoopDirs(objThisCurrentLoop, this);
      objThisCurrentLoop = objNewLoop;
      // Directory arguments are split on space and tab only.
      objNewLoop.init(getArgsArray(strInput, " \t", 0, true));
      objNewLoop.loopStart();
      }

   protected void doCommandENDFORALL(String strInput) throws IOException
      {   doCommandNEXT(strInput);   }

   protected void doCommandNEXT(String strInput) throws IOException
      {
      if (objThisCurrentLoop == null)
         {
         failCmd(strThisCurrentCommand + " ohne vorherigen Schleifenbeginn (z.B. #FORALL_STEPS oder #FORALL_VAR).");
         }
      // loopEnd() returns null only when the loop is finished. Otherwise the loop has rewound for
      // another pass and the current loop must stay on top.
      if (objThisCurrentLoop.loopEnd() == null)
         {
         if (objThisCurrentLoop instanceof LoopRetrieve)
            {
            // On leaving a FORALL_HIT loop, the connection the loop held is restored in place of
            // the copy made at its start. Anything the body did to the copy is dropped.
            objThisHitConn = ((LoopRetrieve) objThisCurrentLoop).getConnection();
            }
         // Every loop start pushes the enclosing loop (possibly null), so this pop restores
         // exactly the loop that was current before this one began.
         objThisCurrentLoop = (Loops) objThisLoopStack.pop();
         }
      }

   public boolean isWithinLoop(Class objClass)
      {
      if (objClass == null)
         return false;
      if (objThisCurrentLoop == null)
         return false;
      return objClass.isInstance(objThisCurrentLoop);
      }

   protected void doCommandARRAY_CREATE(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 1)
         failCmd(strThisCurrentCommand + " erwartet mind. einen Variablennamen als Parameter!");
      String   strKey = astrParams[0];
      String   astrValues[] = shiftArray(astrParams);

      DataArray   objResult = new DataArray(strKey, astrValues, this);
      objThisUserVars.put(strKey, objResult);
      }

   protected void doCommandARRAY_ADD_HIT(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      if (astrParams.length < 1)
         failCmd(strThisCurrentCommand + " erwartet einen Variablennamen als Parameter!");
      String   strKey = astrParams[0];
      boolean  boolAppend = false;
      // The append flag is read only when exactly two parameters are given; any further parameters
      // are ignored.
      if (astrParams.length == 2)
         if (astrParams[1].equals("1")  ||  astrParams[1].toLowerCase().equals("append"))
            boolAppend = true;
         else if (astrParams[1].equals("0"))
            boolAppend = false;
         else
            failCmd(strThisCurrentCommand + ": ungültiger Wert für Parameter \"append\"!");

      DataArray   objResult = null;
      if (objThisUserVars.contains(strKey))
         {
         Object objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         // A missing array variable is created empty on first use instead of failing.
         objResult = new DataArray(strKey, this);
         objThisUserVars.put(strKey, objResult);
         log(strThisCurrentCommand + ": DataArray $" + strKey + "$ implizit neu angelegt.");
         }
      objResult.readHIT(objThisHitConn, boolAppend);
      }

   protected void doCommandARRAY_ADD(String strInput)
      {
      // The first parameter is the variable name, and it is removed so that only the column values
      // are added as the row.
      ArrayList   objParams = getArgsList(strInput);
      if (objParams.size() < 2)
         failCmd(strThisCurrentCommand + ": ungenügende Parameter: <variable> <spalte> [spalte...]!");
      String   strKey = (String) objParams.remove(0);

      DataArray   objResult = null;
      if (objThisUserVars.contains(strKey))
         {
         Object   objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         objResult = new DataArray(strKey, this);
         objThisUserVars.put(strKey, objResult);
         log(strThisCurrentCommand + ": DataArray $" + strKey + "$ implizit neu angelegt.");
         }
      objResult.addRow(objParams);
      }

   protected void doCommandPRINT_ARRAY(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);

      if (astrParams.length != 1)
         failCmd(strThisCurrentCommand + " benötigt nur einen Parameter <array>.");
      String   strKey = astrParams[0];
      DataArray   objResult = null;

      if (objThisUserVars.contains(strKey))
         {
         Object   objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         failCmd(strThisCurrentCommand + ": Array $" + strKey + "$ existiert nicht!");
         }

      objResult.printAll();
      }

   protected void doCommandARRAY_SAVE(String strInput)
      {
      String   astrParams[] = getArgsArray(strInput);
      boolean  boolAppend = false;
      String   strFilename = null;

      switch (astrParams.length)
         {
         case 3:
            // There is no break here on purpose: with three parameters the filename is still read
            // from case 2.
            if ("1".equals(astrParams[2]) || "append".equals(astrParams[2].toLowerCase()))
               boolAppend = true;
         case 2:
            strFilename = astrParams[1];
            break;
         // Any count other than 2 or 3, including 0 and 1, is rejected here before astrParams[0]
         // is read.
         default:
            failCmd(strThisCurrentCommand + ": ungenügende Parameter: <variable> <Dateiname> [append]!");
            break;
         }
      String   strKey = astrParams[0];
      DataArray   objResult = null;

      if (objThisUserVars.contains(strKey))
         {
         Object   objEntry = objThisUserVars.get(strKey);
         if (objEntry instanceof DataArray)
            objResult = (DataArray) objEntry;
         else
            failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ ist nicht vom Typ DataArray!");
         }
      else
         {
         failCmd(strThisCurrentCommand + ": Variable $" + strKey + "$ existiert nicht!");
         }

      objResult.save(strFilename, boolAppend);
      }
   }
