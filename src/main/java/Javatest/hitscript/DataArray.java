package Javatest.hitscript;

import PrisaRio.HitConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.AssertionFailedError;

//==============================================
// DATA ARRAY

/**
 * Ein Array hält mehrere Zeilen mit jeweils den gleichen Spalten.
 * Bezugnahme auf den Wert in Spalten kann über den Namen oder 
 * den Index (1, 2, 3, ...) erfolgen.
 * <BR>
 * Bsp: nach $#ARRAY_HIT:DA1$
 * <BR><PRE>
         | A01  | A02
$DA1$[1] | 123  | das ist ein text
$DA1$[2] | asdf | asdf
</PRE>
 * Anzahl Zeilen und Spalten:
 * <PRE>
$DA1$[#] : 2
$DA1$[#][#] : 2
</PRE>
 * Spaltennamen:
 * <PRE>
$DA1$[0] : A01;A02
$DA1$[0][1] : A01 
$DA1$[0][2] : A02
</PRE>
 * Zugriff auf Zeilen und Zellen:
 * <PRE>
$DA1$[2] : asdf;asdf
$DA1$[1][A01] : 123 
</PRE>
 */
public final class DataArray implements VarExt
{
  //==============================
  // MEMBERS
  
  /** Das hier definierte Array braucht immer einen Bezug auf das
   * Script, damit Fehler gemäß dem Script geworfen werden.
   */
  private HitScript objThisScript;
  
  /** Name dieser Variablen.
   */
  private String strThisVarName;
  
  /** Die Spalten dieses Arrays. Eine Spalte hält neben dem Namen auch
   * den Typ.
   * @see DataCol
   */
  private ArrayList objThisCols;
  
  /** Die Zeilen dieses Arrays mit den Daten.
   * Jede Zeile in diesem Array wird als {@link DataRow}
   * repräsentiert, und hält Datum mit zugehörigem Spaltennamen.
   * @see DataRow
   */
  private ArrayList objThisRows;
  
  //--------------------  
  /** Zurückgegebener Wert repräsentiert ungültige (null) neue Spalten.
   * Diese Konstante ist {@link #COLS_NEW_WRONG}.
   */
  private static final int COLS_NEW_WRONG = -1;
  
  /** Zurückgegebener Wert repräsentiert eine andere Anzahl Spalten
   * bei den neuen Spalten zu den vorhandenen.
   * Diese Konstante ist {@link #COLS_SIZE_DIFFERS}.
   */
  private static final int COLS_SIZE_DIFFERS = -2;
  
  /** Zurückgegebener Wert repräsentiert ungültigen Spaltentyp.
   * Diese Konstante ist {@link #COLS_INVALID_TYPE}.
   */
  private static final int COLS_INVALID_TYPE = -3;
  
  /** Zurückgegebener Wert repräsentiert Spaltendefinition
   * unterscheidet sich zu den bereits gespeicherten Definitionen
   * (anderer Name oder Typ).
   * Diese Konstante ist {@link #COLS_INVALID_DATACOL}.
   */
  private static final int COLS_INVALID_DATACOL = -4;
  
  
  /** Zurückgegebener Wert repräsentiert komplette Übereinstimmung
   * (kein Update nötig).
   * Diese Konstante ist {@link #COLS_IDENTICAL}.
   */
  private static final int COLS_IDENTICAL = 1;
  
  /** Zurückgegebener Wert repräsentiert nicht vorhandene Spalten,
   * und somit zugewiesene Spalten können gesetzt werden.
   * Diese Konstante ist {@link #COLS_MAYSET}.
   */
  private static final int COLS_MAYSET = 2;
  
  //==============================
  // CONSTRUCTORS
  
  /** Neues Array mit nur dem Namen erzeugen. Damit hat man eine
   * wohldefinierte Variable vorliegen.
   */
  public DataArray(String strKey, HitScript objScript)
  {
    this(strKey, (String[])null, objScript);
  } //eo constructor
  
  /** Neues Array erstellen, wobei die Spalten angegeben werden können.
   * @param strKey Key dieser Variablen, darf nie <B>null</B> sein.
   * @param saObjCols Liste mit den Spaltennamen, <BR>
   * <B>null</B> -> {} -> leerem Array (ohne Spaltennamen) erzeugen
   * @param objScript {@link HitScript}-Objekt, welches
   * die Ausführung kontrolliert (z.B. fürs Loggen und Fehleranzeige).
   * Darf nie <B>null</B> sein.
   */
  public DataArray(String strKey, String[] saObjCols, HitScript objScript)
  {
    if (strKey == null)
    { throw new IllegalArgumentException("Null name?"); }
    if (objScript == null)
    { throw new IllegalArgumentException("Null script?"); }
    
    // A null column list is treated as empty, giving an array without columns whose columns the
    // first added row defines.
    if (saObjCols == null)
    { saObjCols = new String[0]; }
    
    this.strThisVarName = strKey;
    this.objThisScript = objScript;
    // The lists must exist before addCols, which appends to objThisCols.
    clear();
    addCols(saObjCols);
  } //eo constructor
  
  //==============================
  // METHODS
  
  /** Output text. */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("DataArray[");
    if (isEmpty())
    { sb.append("empty"); }
    else
    {
      // isEmpty looks only at the columns, so an array with columns and no rows prints "0 rows".
      sb.append(rows()).append(" row").append(rows() == 1 ? "" : "s");
      sb.append(" with ");
      sb.append(columns()).append(" column").append(columns() == 1 ? "" : "s");
      sb.append(": ");
      for (int i = 0; i < objThisCols.size(); i++)
      {
        DataCol dCol = (DataCol) objThisCols.get(i);
        if (i > 0)
        { sb.append(", "); }
        sb.append(dCol.toString());
      } //eo for all cols
    } //eo if NOT empty
    sb.append("]");
    return sb.toString();
  } //eo method
  
  //-------------------
  /** Hole das Script zu diesem Array.
   * @return Das gesetzte Script (darf nie <B>null</B> sein).
   */
  public HitScript getScript()
  {
    return objThisScript;
  } //eo method getScript
  
  //------------------
  /** Hole die Anzahl verfügbarere Zeilen.
   * @return Die Größe der Zeilen dieses Arrays (0 .. n).
   */
  public int rows()
  {
    return objThisRows.size();
  } //eo method rows

  //------------------
  /** Hole die Anzahl verfügbarere Spalten.
   * @return Die Größe der Spalten dieses Arrays (0 .. n),
   * -> %{@link #isEmpty()} kann entsprechend abgefragt werden.
   */
  public int columns()
  {
    return objThisCols.size();
  } //eo method columns

  //-------------------
  /** Test, ob dieses Array leere ist (ohne Spaltenelemente).
   * @return <B>true</B>, wenn dieses Array keine Einträge hat
   */
  private boolean isEmpty()
  {
    return (objThisCols.size() == 0);
  } //eo method isEmpty
  
  //------------------
  /** Hole das DataRow-Objekt, welches diese Zeile repräsentiert.
   * Beim Index muß natürlich der korrekte Wert von 0-#rows()-1 sein!
   * @param iRow Index der Daten-Zeile (0 .. n).
   * @return Das DataRow-Objekt, welches diese Zeile repräsentiert,
   * - oder <B>null</B>, wenn Index out of range.
   * @see #rows()
   */
  public DataRow getRow(int iRow)
  {
    if (iRow < 0 || iRow >= rows())
    { return null;  } //nicht vorhanden-> Kein Lesen möglich (o. Fehler)!
    
    return (DataRow) objThisRows.get(iRow);
  } //eo method getRow
  
  /** Lies den Inhalt der gewünschten Zelle.
   * @param iRow Der Zeilenindex (0 .. n).
   * @param strCol Der Spaltenname.
   * @return Der Inhalt der Zelle oder <B>null</B>, wenn nicht vorhanden.
   */
  public Object getCol(int iRow, String strCol)
  {
    if (strCol == null)
    { return null; }
    
    //Das DataRow-Objekt kann Null sein, wenn das Zeilenobjekt gar
    //nicht existiert.
    try
    { return getRow(iRow).get(strCol); }
    catch (Exception exc) 
    { return null;   }
  } //eo method getCol
  
   //----------------------------
  /** Lies alle Daten einer Zeile und gebe die Spalten durch CSV
   * getrennt als String zurück.
   * @param iRow Erzeugt die CSV-Zeile
   * @see #getRowCSV(DataRow)
   */
  public String getRowCSV(int iRow)
  {
    DataRow dRow = getRow(iRow);
    
    if (dRow == null)
    { return null; }
    
    return getRowCSV(dRow);
  } //eo method getRowCSV(row)
  
  //------------------
   /** Ändere den Wert der gewünschten Zelle.
   * @param objKey Die Mutator-Parameter: Zeilennummer (ab 1) und
   * Spaltenname/-index.
   * @param objMutator Das Objekt, welches den Mutator repräsentiert.
   */
  public void changeValue(String[] objKey, ModifyCallback objMutator)
  {
    if (objMutator == null)
    { return; }
    
    if (objKey == null)
    { objKey = new String[0]; }
    
    // failCmd is expected to abort; otherwise a key with fewer than two entries fails on the array
    // access below.
    if (objKey.length != 2)
    { objThisScript.failCmd("Die Variable vom Typ DataArray erwartet"
      + " zwei Parameter für Zeilenindex und Spaltenname/-index!"); }

    //Es ist eine Variable, die aufgelöst werden muß
    Object objRowKey = objThisScript.getUserVars().getValOrRef(objKey[0]);
    // A row key that resolves to another extended variable, such as an array, cannot stand for a
    // row number.
    if (objRowKey instanceof VarExt)
    { objThisScript.failCmd("DataArray $" + strThisVarName 
      + "$: Der Wert der Zeile \"" + objKey[0] + "\" ist kein primitiver Datentyp"
      + " (sondern " + objRowKey.getClass().getName() + ")!"); }
      
    //Es darf nur Number bleiben
    int iRowNr = -1;
    // The value is turned into text first, so a resolved Number and a numeric String are handled
    // alike.
    try
    { iRowNr = Integer.parseInt("" + objRowKey); }
    catch (NumberFormatException ex)
    { objThisScript.failCmd("Die Zeilenangabe beim DataArray ist"
      + " nicht numerisch (ist: " + objRowKey + ")!"); }
      
    //Zeilennummer beginnt bei 1, der Index bei 0
    DataRow dRow = getRow(iRowNr - 1);
    if (dRow == null)
    { objThisScript.failCmd("DataArray $" + strThisVarName 
      + "$: Die Zeile " + iRowNr + " existiert nicht (vorhanden: "
      + rows() + " Zeilen)!"); }
    dRow.changeValue
      (HitScript.shiftArray(objKey), objMutator);
  } //end method changeValue()
  
  
  
  //----------------------------
  /** Liefere einen entsprechenden Wert aus diesem {@link DataArray}
   * zurück, abhängig von dem {@link VarAccess}.
   * @param objVA Der {@link VarAccess}, welcher
   * UserVariable(n) repräsentiert.
   * <PRE>
$Var:#$    : Anzahl Zeilen
$Var:#:#$  : Anzahl Spalten
$Var:0$    : Spaltennamen als CSV
$Var:0:n$  : Name der n-ten Spalte
$Var:n$    : n-te Zeile als CSV
$Var:n:x$  : Zelle der n-ten Zeile in Spalte x
          </PRE>
   * @return Wert von dieser Zelle, oder <B>null</B>
   */
  public Object getDirectReplacementFor(VarAccess objVA)
  {
    if (objVA == null)
    { return null; }
    
    //Sollte nicht vorkommen, ein fataler Fehler, 
    //bitte nicht behandeln
    if (!objVA.getName().equals(strThisVarName))
    { throw new IllegalArgumentException("Übergebene Variable paßt"
    + " nicht zu diesem DataArray! (Soll: \"" + strThisVarName + "\","
    + " Ist: \"" + objVA.getName() + "\")"); }
    
    //Ist wirklich leer, daher null
    if (isEmpty())
    { return null; }
    
    String[] key = objVA.getArguments();
    int iKeyLen = key.length;
    Object oRet = null;
    int iTemp;
    //"#" liefert die Anzahl Zeilen, "#":"#" die Anzahl Spalten
    if (iKeyLen >= 1 && iKeyLen <= 2 && "#".equals(key[0]))
    { 
      //bei 2x "#" muß der "zweite" ebenfalls "#" sein
      oRet = new Integer(iKeyLen == 2 && "#".equals(key[1]) 
        ? columns() : rows());
    }
    else
    if (iKeyLen >= 1 && iKeyLen <= 2 && "0".equals(key[0]))
    { //Speziell bei key kann man die Spaltennamen bekommen
      // Column numbers after "0" are 1-based: "0:1" names the first column. A non-numeric or
      // out-of-range number leaves the result null.
      if (iKeyLen == 2)
      { //key[1] ist der Index der Spalte (ab 1)
        try
        {
          iTemp = Integer.parseInt(key[1]);
          oRet = ((DataCol) objThisCols.get(iTemp - 1)).Name();
        }
        catch (Exception exc)
        { 
          //IndexOutOfRange oder kein Index! Nicht weiter tragisch
        }
      }
      else
      { //Liefere alle Spaltennamen
        oRet = getNamesCSV();
      } //eo Zelle oder Zeile
    } //eo Spaltennamen
    else
    {
      //key[0] ist die Zeilennummer (ab 1)
      try
      {
        iTemp = Integer.parseInt(key[0]);
        if (iKeyLen < 2)
        { //alle Zellen dieser einen Zeile, durch ; getrennt
          oRet = getRowCSV(getRow(iTemp - 1));
        }
        else
        { //liefere die Zelle dieser Zeile und Spalte
          // getCol gets key[1] as given, so the cell is found by column name.
          oRet = getCol(iTemp - 1, key[1]);
        }
      }
      catch (Exception exc)
      { } //eo exc
    } //eo else key-
    
    
    return oRet;
  } //eo method getDirectReplacementFor
  
  //-----------------------------
  /** Anfügen von weiteren Spalten. Diese haben KEINEN Zugriff auf vorige
   * Zeilen, und somit ergibt es nur Sinn, wenn die Daten noch komplett 
   * fehlen!
   * @param args Spaltennamen, jeweils als "Name" oder "Name:Typ".
   */
  private void addCols(String[] args)
  {
    if (args == null)
    { return; }
    
    if (args.length == 0)
    { return; }
    
    String name, type;
    String[] split;
    for (int i = 0; i < args.length; i++)
    {
      // Each entry is "Name" or "Name:Typ"; getSplitted with limit 2 keeps any further ":" in the
      // type part.
      split = HitScript.getSplitted(args[i], ":", 2);
      
      name = split[0];
      type = split.length < 2?"String":split[1];
      
      // An empty name, as in ":Integer", is rejected with the 0-based column position in the
      // message.
      if (name.length() < 1)
      { throw new IllegalArgumentException("Kein Name für "
        + i + "te Spalte angegeben?!"); }
      
      Class classType = null;
      
      // A dot marks a full class name; without one, java.lang and then java.math are tried, so
      // "Integer" gives java.lang.Integer and "BigDecimal" gives java.math.BigDecimal.
      if (type.indexOf(".") >= 0)
      {
        //hier wurde wirklich der vollständige 
        //Klassenname angegeben, z.B. java.lang.Object
        try
        { classType = Class.forName(type); }
        catch (ClassNotFoundException cnfe)
        { }
      }
      else
      { 
        //hier wurde kein vollständiger Klassen-Name angegeben
        //gerate ein wenig
        try
        { classType = Class.forName("java.lang." + type); }
        catch (ClassNotFoundException cnfe)
        { }
        if (classType == null)
        {
          //versuche mit java.math.
          try
          { classType = Class.forName("java.math." + type); }
          catch (ClassNotFoundException cnfe)
          { }
        } //eo if classType not found
      } //eo if "." not in type
      
      if (classType == null)
      { throw new IllegalArgumentException("Unbekannter Typ \"" + type + "\" in "
        + i + "ter Spalte!?"); }
      
      //Und natürlich füge diese Spalte hinzu!!
      addCol(name, classType);
      
    } //eo for all
      
  } //eo method addCols
  
  //-------------------------
  /** Spaltentypen in {@link DataCol} erzeugen
   * @param name Name der Spalte
   * @param type Typ der Spalte
   */
  private void addCol(String name, Class type)
  {
    DataCol dc = new DataCol(name, type);
    objThisCols.add(dc);
  } //eo method addCol
  
  //-------------------------
  /** Hole das Spaltenobjekt der gewünschten Spalte.
   * @param iDataCol Index der Spalte, [0..n].
   * @return Das {@link DataCol}, oder <B>null</B>.
   */
  public DataCol getDataCol(int iDataCol)
  {
    if (iDataCol < 0)
    { return null; }
    if (objThisCols.size() <= iDataCol)
    { return null; }
    
    return (DataCol)objThisCols.get(iDataCol);
  } //eo method getDataCol
  
  //----------------------------
  /** Überprüfe die neuen Spaltendefintionen. Wenn es Spalten gibt,
   * so müssen diese mit den neuen passen! Anzahl, Namen und Typen 
   * müssen identisch sein. Zurückgegeben wird die jeweilige Definition,
   * wann die Daten OK sind!
   * @see #COLS_IDENTICAL
   * @see #COLS_MAYSET
   */
  private int _checkCols(ArrayList objNewCols)
  {
    if (objNewCols == null)
    { return COLS_NEW_WRONG; }
    
    //Wenn wir nicht leeren Array auffüllen, 
    //dann sollten die neuen Spalten hier passen
    if (!isEmpty() && objNewCols.size() != objThisCols.size())
    { return COLS_SIZE_DIFFERS; }
    
    //Spaltennamen als String werden in DataCol umgewandelt,
    //andere Typen als DataCol sind ungültig.
    Object obj;
    // This conversion runs before the emptiness check, so a String entry becomes a DataCol even if
    // the result is COLS_MAYSET.
    for (int i = 0; i < objNewCols.size(); i++)
    { 
      obj = objNewCols.get(i);
      if (obj instanceof String)
      { objNewCols.set(i, new DataCol((String) obj)); }
      else
      if (obj instanceof DataCol)
      { } //nix
      else
      { return COLS_INVALID_TYPE; }
    } //eo for all cols
      
    // An empty array accepts any number of new columns; only a filled array demands equal count,
    // names and types.
    if (isEmpty())
    { return COLS_MAYSET; }
    
    for (int i = 0; i < objNewCols.size(); i++)
    {
      //equals überprüft direkt den Spaltentyp
      if (! ((DataCol) objNewCols.get(i)).equals
        (objThisCols.get(i)))
      { return COLS_INVALID_DATACOL; }
    } //eo for all columns
              
    //Hat alles gepaßt
    return COLS_IDENTICAL;
  } //eo method _checkCols
  
  //---------------------------------
  public Object setCol(String strRow, String strCol, String strVal)
  {
    int iRow;
    
    // The text row number is 1-based and is turned into a 0-based index here; "1" selects the
    // first row.
    try
    { iRow = Integer.parseInt(strRow) - 1; }
    catch (Exception exc)
    { throw new IllegalArgumentException("Zeilenangabe ist keine Zahl?!"); }
    
    return setCol(iRow, strCol, strVal);
  } //eo method setCol(String, String, String)
  
  //------------------------------------
  /** Ersetzt den Text der gewünschten Zelle durch einen anderen.
   * Dabei wird der alte Wert zurückgegeben.
   * @param iRowIndex Zeilenindex-Nummer ohne Offset (0 - #rows()-1).
   * @param strCol Der Spaltenname.
   * @param strNewVal Der neue Wert der Zelle.
   * @return Der alte Wert dieser Zelle.
   * @throws IllegalArgumentException Wenn die Zelle nicht gesetzt werden darf,
   * auch bei einem IndexOutOfRange.
   */
  public Object setCol(int iRowIndex, String strCol, String strNewVal)
  {
    if (strCol == null)
    { throw new IllegalArgumentException("Null Spalte?!"); }
    
    if (strNewVal == null)
    { throw new IllegalArgumentException("Null Wert?!"); }
    
    try
    {
      DataRow dr = getRow(iRowIndex);
      
      //Prüfe direkt, ob es den Spaltennamen überhaupt gibt!
      if (dr.contains(strCol))
      {
        //Jetzt nur schauen, ob es ein String ist, oder 
        //ein fremder Datentyp, nicht daß wir die dann überschreiben!
        Object obj = dr.get(strCol);
        // Only cells that already hold a String are replaced; cells of another type, a missing
        // column or a bad index all end in the exception below.
        if (obj instanceof String)
        {
          dr.set(strCol, strNewVal);
          return obj;
        }
      } //eo if contains strCol
    }
    catch (Exception e)
    { } //nix
      
    throw new IllegalArgumentException("Setzen der Zelle[" + iRowIndex + "," 
    + strCol + "] nicht erlaubt! (OutOfRange, Typ paßt nicht, etc)");
  } //eo method setCol(int,String,String)
  
  //--------------------------
  /** Füge eine neue Zeile hinzu. Dabei kann nicht nur eine Spalte
   * angegeben werden, sondern es können auch die anderen Spalten
   * durch Semikolon getrennt sein.
   * @param args Liste von Spaltenwerten; ein Eintrag kann mehrere
   * durch ";" getrennte Werte enthalten.
   */
  public void addRow(ArrayList args)
  {
    if (args == null)
    { throw new IllegalArgumentException("Null columns list?!"); }
    
    ArrayList rowArr = new ArrayList();
    Iterator it;
    String temp;
    it = args.iterator();
    while (it.hasNext())
    { 
      temp = (String) it.next();
      // An argument that contains ";" is split into several cells, so "a;b" and two arguments "a"
      // and "b" give the same row.
      if (temp.indexOf(";") < 0)
      { //eine Spalte
        rowArr.add(temp);
      }
      else
      { 
        //Eine Zeile mit mehreren Spalten mit jeweils ";"
        rowArr.addAll(HitScript.getSplittedAsList(temp, ";"));
      }
    } //eo while all args
        
    // An array without columns gets them from the first row, named "1", "2", ... by position and
    // typed String.
    if (isEmpty())
    { //Da gibt es keine Spaltennamen, also durchnumerieren
      for (int i = 1; i <= rowArr.size(); i++)
      { this.addCol("" + i, String.class); }
    }
    else
    { 
      //Jetzt müssen wir aber auf jeden Fall mit vorhandenen Spalten
      //übereinstimmen
      if (columns() != rowArr.size())
      { this.objThisScript.failCmd("#ARRAY_ADD: Daten mit "
        + rowArr.size() + " Spalte" + (rowArr.size() == 1 ? "" : "n")
        + " können nicht an vorhandene Daten mit " 
        + columns() + " Spalte" + (columns() == 1 ? "" : "n") 
        + " angehängt werden!");  }
    } //eo already entries?
      
    DataCol dCol;
    DataRow dRow = new DataRow(objThisScript, objThisCols);
    String temp2;
    // Cell i goes to the column at index i-1; DataRow.set takes the 1-based position together with
    // the name.
    for (int i = 1; i <= columns(); i++)
    {
      dCol = (DataCol) objThisCols.get(i - 1);
      temp2 = (String) rowArr.get(i - 1);
      dRow.set(i, dCol.Name(), temp2);
    } //eo for all cols
    
    //Anhängen an das DataArray
    objThisRows.add(dRow);
    
    objThisScript.log("#ARRAY_ADD: Neue Datenzeile mit " 
    + rowArr.size() + " Spalte" + (rowArr.size() == 1 ? "" : "n")
    + " hinzugefügt.");
    
  } //eo method addRow
  
  //---------------------------
  /** Lies Daten vom HIT-Server.
   * @param prisaRio Die Verbindung zur Datenbank.
   * @param append true = Hänge die Daten an
   * @see HitConnection
   */
  public void readHIT(HitConnection prisaRio, boolean append)
  {
    if (prisaRio == null)
    { throw new IllegalArgumentException("Null PrisaRio?!"); }
      
    if (append)
    { objThisScript.log("#ARRAY_HIT: Daten werden an DataArray $"
    + strThisVarName + "$ angehängt"); }
    else
    {
      objThisScript.log("#ARRAY_HIT: Daten werden in DataArray $"
        + strThisVarName + "$ gelöscht und neu angelegt,"
        + " da kein APPEND!");
      //Wir wollen was, von Null starten
      clear();
    } //eo else no append
    
    //Zum Überprüfen, daß nur die gleiche Entität vorkommt:
    prisaRio.intSetPosition(-1);
    prisaRio.intMoveNext();
    String strFirstEntity = prisaRio.strGetEntity();
    
    // intMoveNext returns 0 while a record is available; any other value ends the loop.
    while (prisaRio.intMoveNext() == 0)
    {
      //Fehler: es kommen Entitäten verschieden zurück
      if (prisaRio.blnResultObjChanged())
      { objThisScript.failCmd("#ARRAY_HIT: Es darf kein "
      + "Entitätenwechsel in den Daten vorliegen ("
      + strFirstEntity + " > " + prisaRio.strGetEntity() + ")!"); }
    } //eo while change to next record
    
    //Typen einlesen ---------------
      
    prisaRio.intSetPosition(-1);
    // Column types are taken from the first record after the entity check, so all records are
    // known to share that structure.
    prisaRio.intMoveNext();
    
    //Erzeuge alle Typen am Anfang durch Anlegen der Spalten
    ArrayList newDataCols = new ArrayList();
	for (int i = 1; i <= prisaRio.intGetColAnz(); i++)
	{ 
	  newDataCols.add(new DataCol(i, prisaRio)); 
	} //eo for all cols
	// With append, the new columns must equal the existing ones in count, name and type, or
	// failCmd aborts before any row is added.
	checkAndSetCols("#ARRAY_HIT", newDataCols);
    //------
    
    //Daten einlesen ---------------
      
    prisaRio.intSetPosition(-1);
    
    //Spalte wurde geprüft, jetzt gucke ich nach dem Werte-----
    //der Datenzeilen (Spaltenzellen)
    DataRow newDr;
    DataCol dCol;
    String strData;
    int inserted = 0;
    while (prisaRio.intMoveNext() == 0)
    { 
      newDr = new DataRow(objThisScript, objThisCols);
      // Cells are read by position 1..intGetColAnz() and stored under the name of the column at
      // the same index.
      for (int i = 1; i <= prisaRio.intGetColAnz(); i++)
      {   
        dCol = (DataCol) objThisCols.get(i - 1);
        strData = prisaRio.strGetColData(i);
        newDr.set(i, dCol.Name(), strData);
      } //eo for all cols creation
      
      this.objThisRows.add(newDr);
      inserted++;
        
    } //eo while all records

    objThisScript.log("#ARRAY_HIT: " + inserted
      + " neue Datenzeile" + (inserted == 1 ? "":"n") 
      + " -> " + rows() + " gesamt");
    
  } //eo readHIT
  
  //================================
  // FILE STUFF
  
  //----------
  /** Liefere einen String zurück, der den Dateinamen repräsentiert,
   * in welchem die Daten gespeichert werden sollen. Entweder wird der
   * Text direkt so belassen, oder angehängt.
   * @param data Der Dateiname, welcher hier verwendet wird, z.B.
   * "/var/tmp/test".
   * @return Der jeweilige Dateiname für die Daten (durch Endung .csv),
   * wobei ggf. die Endung angehängt wurde.
   */
  private static String getDatafile(String data)
  {
    if (data == null)
    { return null; }
    
    String back = data.trim();
    
    // The ".csv" check ignores case, so "Test.CSV" is kept as it is while "test" becomes
    // "test.csv".
    if (!back.toLowerCase().endsWith(".csv"))
    { back += ".csv"; }
    
    return back;
  } //eo method getDatafile
  
  //----------
  /** Liefere einen String zurück, der den Dateinamen repräsentiert,
   * in welchem die Typen gespeichert werden sollen.
   * @param data Der Dateiname, welcher hier verwendet wird, z.B.
   * "/var/tmp/test".
   * @return Der jeweilige Dateiname für die Typendatei 
   * (Endung .types.csv).
   */
  private static String getTypesfile(String data)
  {
    if (data == null)
    { return null; }
    
    String back = data.trim();
    
    if (!back.toLowerCase().endsWith(".csv"))
    { back += ".csv"; }
    
    // The last four characters are ".csv" in any case, so "/var/tmp/test" becomes
    // "/var/tmp/test.types.csv" and "a.CSV" becomes "a.types.CSV".
    String rets = back.substring(0, back.length() - 4);
    back = rets + ".types" + back.substring(back.length() - 4);
    
    return back;
  } //eo method getTypesfile
  
  //----------------
  
  /** Gebe den Array komplett ins Log aus.
   * Es werden die Datentypen, dann die Spaltennamen und danach die Datenzeilen
   * mit Tabulator-Trenner ausgegeben.
   * Die alten Daten im DataArray bleiben erhalten.
   */
  public void printAll()
  {
    if (isEmpty())
    {
      objThisScript.logImportant("#PRINT_ARRAY: DataArray $" 
        + strThisVarName + "$ ist leer. Nichts weggeschrieben.");
      return;
    }
    
    objThisScript.logImportant("ARRAY DUMP of $" 
        + strThisVarName + "$");
    objThisScript.logImportant("----------------"); 
    
    objThisScript.logImportant("Column types:"); 
    for (Iterator it = objThisCols.iterator(); it.hasNext(); )
    { 
       DataCol dcTemp = (DataCol) it.next();
       objThisScript.logImportant("\t" + dcTemp.toString()); 
    }
    objThisScript.logImportant("----------------"); 
    
    objThisScript.logImportant(getColsCSV(true, "\t")); 
    for (Iterator it = objThisRows.iterator(); it.hasNext(); )
    { objThisScript.logImportant(getRowCSV((DataRow) it.next(), "\t")); }
    objThisScript.logImportant("----------------"); 
    int counter = rows();
    objThisScript.logImportant(counter + " row" 
      + (counter == 1?"":"s") + " dumped.");
    objThisScript.logImportant("-------------"); 

  } //eo method printAll

  //----------------
  
  /** Schreibe die Daten als feldgetrenntes CSV weg mit Semikolon-Trenner.
   * Die alte Daten im DataArray bleiben erhalten.
   * Es werden zwei Dateien automatisch erstellt
   * <Dateiname>.csv mit Kopfzeile und den Datenzeilen,
   * <Dateiname>.types.csv mit Kopfzeile und der Typenzeile.
   * Die Typbeschreibung wird beim Laden benutzt.
   * @param data Der Dateiname, welcher hier verwendet wird, z.B.
   * "/var/tmp/test" -> erstelle /var/tmp/test.csv und 
   * für den Typendefintionen "/var/tmp/test.types.csv"
   * @param append <B>true</B> = Hänge an die Dateien an, falls vorhanden.
   */
  public void save(String data, boolean append)
  {
    if (data == null)
    { return; }
    
    if (isEmpty())
    {
      objThisScript.log("#ARRAY_SAVE: DataArray ist leer. Nichts weggeschrieben.");
      return;
    }
    
    String datafile = getDatafile(data);
    String typesfile = getTypesfile(data);
    
    try
    {
      File out = new File(datafile);
      long sbefore = 0;
      // The size before writing is kept only when appending to an existing file, so the log line
      // shows the number of bytes added.
      if (append && out.isFile())
      sbefore = out.length();
      
      PrintWriter pw = new PrintWriter(new FileWriter(out, append));
      // Each save writes a header line, so with append the file then holds a header before every
      // saved block of rows.
      pw.println(getNamesCSV());
      
      //Die Daten
      for (Iterator it = objThisRows.iterator(); it.hasNext(); )
      { pw.println(getRowCSV((DataRow) it.next())); }
      
      pw.close();
      pw = null;
      long safter = 0;
      if (out.isFile())
      safter = out.length();
      
      objThisScript.log((safter - sbefore) + " bytes (total: " 
           + safter + ") > " + out.getAbsolutePath() 
          + (append?" (mit APPEND)":""));
      
    }
    catch (Exception e)
    {
       objThisScript.failCmd("#ARRAY_SAVE: DataArray konnte nicht weggeschrieben werden! " + e);
    }
    
    
    //
    //Datei für die Typen
    //
    try
    {
      File out = new File(typesfile);
      long sbefore = 0;
      if (append && out.isFile())
      sbefore = out.length();
      
      PrintWriter pw = new PrintWriter(new FileWriter(out, append));
      
      // The types file has two lines: names and full class names, in column order, matching what
      // load reads back.
      pw.println(getNamesCSV());
      pw.println(getTypesCSV());
      
      pw.close();
      pw = null;
      long safter = 0;
      if (out.isFile())
      safter = out.length();
      
      objThisScript.log((safter - sbefore) + " bytes (total: " 
           + safter + ") > " + out.getAbsolutePath() 
          + (append?" (mit APPEND)":""));
      
    }
    catch (Exception e)
    {
       objThisScript.failCmd("#ARRAY_SAVE: Die Typen des DataArray konnten nicht weggeschrieben werden! " + e);
    }
    
  } //eo method save
  
  //-------------
  /** Lade die Daten aus einer zum Speichern korrespondierenden Datei
   * (s. {@link #save(String, boolean)}. Es wird davon ausgegangen,
   * daß es zwei Dateien gibt:
   * <Dateiname>.csv mit Kopfzeile und den Datenzeilen,
   * <Dateiname>.types.csv mit Kopfzeile und der Typenzeile (optional).
   * Die Typbeschreibung wird beim Laden benutzt.
   * @param data Der Dateiname, welcher hier verwendet wird, z.B.
   * "/var/tmp/test" -> lade /var/tmp/test.csv und das korrespondierende
   * "/var/tmp/test.types.csv"
   * @param append <B>true</B> = Hänge die Daten an, 
   * wenn schon Daten da sind.
   */
  public void load(String data, boolean append)
  {
    if (data == null)
    { return; }
    
    if (append)
    { objThisScript.log("#ARRAY_LOAD: Daten werden an $"
    + strThisVarName + "$ angehängt"); }
    else
    {
      objThisScript.log("#ARRAY_LOAD: Daten von $"
        + strThisVarName + "$ gelöscht und neu angelegt,"
        + " da kein APPEND");
      //Wir wollen was, von Null laden
      clear();
    }
 
    //Name der Datendatei
    String datafile = getDatafile(data);
    //Name der Typendatei
    String typesfile = getTypesfile(data);
    
    //Die Datendatei muß existieren
    File in = new File(datafile);
    // failCmd is expected to abort here; the later branch at the data reader reports the same
    // missing file a second time otherwise.
    if (!in.isFile())
    { objThisScript.failCmd("#ARRAY_LOAD: Die Datei \"" 
      + datafile + "\" existiert nicht!"); }
     
    //
    //lade erst die Typen, falls es die Datei gibt
    //
    ArrayList typeCols = null;
    BufferedReader data_data = null;
    BufferedReader data_type = null;
    try
    {
      in = new File(typesfile);
      // The types file is optional; without it typeCols stays null and the data header defines
      // String columns.
      if (in.isFile())
      {
        data_type = new BufferedReader(new FileReader(in));
        ArrayList filenames;
        ArrayList filetypes;
        
        //Hole die Spaltennamen
        filenames = HitScript.getSplittedAsList(data_type.readLine(), ";");
        //es existiert nicht
        if (filenames == null)
        { throw new IllegalArgumentException("Keine Spaltenzeile gefunden, Datei leer?!"); }
        
        //Hole die Spaltentypen
        filetypes = HitScript.getSplittedAsList(data_type.readLine(), ";");
        if (filetypes == null)
        { throw new IllegalArgumentException("Keine Typenzeile gefunden?!"); }
        
        // The reader is closed before the size check, so a mismatch does not leave the types file
        // open.
        data_type.close();
        data_type = null;
        
        if (filenames.size() != filetypes.size())
        { throw new IllegalArgumentException("Anzahl Spaltennamen und Spaltentypen passen nicht!"); }
        
        typeCols = new ArrayList();
        for (int i = 0; i < filenames.size(); i++)
        { 
          String typeName = (String) filetypes.get(i);
          Class cl = null;
          
          try
          { cl = Class.forName(typeName); }
          catch (Exception e)
          { throw new IllegalArgumentException("Unbekannter Typ \"" 
            + typeName + "\" in Typendatei?!"); }
          
          typeCols.add(new DataCol((String) filenames.get(i), cl)); 
        }
        
        objThisScript.log(in.length() + " bytes" 
            + " < " + in.getAbsolutePath());

      } //eo if types are defined and existing
    }
    catch (Exception e)
    {
       objThisScript.failCmd("#ARRAY_LOAD: Die Typen des DataArray konnten nicht gelesen werden! " + e);
    }
    
    //typeCols ist entweder null, oder es gibt die zu erwartenden Typen
    //für die Spaltennamen
    
    //
    //lade die Daten
    //
    in = new File(datafile);
    data_data = null;
    try
    {
      if (in.isFile())
      {
        data_data = new BufferedReader(new FileReader(in));
        ArrayList filenames;
        
        //Hole die Spaltennamen der Daten
        filenames = HitScript.getSplittedAsList(data_data.readLine(), ";");
        
        //es existiert aber nicht
        if (filenames == null)
        { throw new IllegalArgumentException("Keine Spaltenzeile gefunden, Datei leer?!"); }
        
        //1. Wenn wir Spaltennamen haben, müssen die mit Typen korrespondieren
        if (typeCols != null)
        {
          // The comparisons here are by position: the types file header and the data header must
          // list the same names in the same order.
          if (filenames.size() != typeCols.size())
          { objThisScript.failCmd("#ARRAY_LOAD: Die Kopfzeilen der Typen und der"
            + " Daten exisiteren, sind aber unterschiedlich lang?!"); }
          
          for (int i = 0; i < filenames.size(); i++)
          {
            if (! ((DataCol) typeCols.get(i)).Name().equals(
              filenames.get(i)))
            { objThisScript.failCmd("#ARRAY_LOAD: Die Kopfzeilen"
              + " der Typen und der Daten exisiteren, sind aber"
              + " unterschiedlich (Spalte " + (i+1) + ")?!"); }
          }
        }
        else
        {
          //Keine Typenspalten, Daten sind definiert, sind aber trotzdem String 
          typeCols = new ArrayList();
          for (int i = 0; i < filenames.size(); i++)
          { typeCols.add(new DataCol((String) filenames.get(i), String.class)); }
        }
      } //eo if data file existing
      else
      { objThisScript.failCmd("#ARRAY_LOAD: Die Datendatei \"" + in.getAbsolutePath() 
        + "\" fehlt?!"); }
        
    }
    catch (Exception e)
    {
       objThisScript.failCmd("#ARRAY_LOAD: Die Kopfzeile konnte nicht gelesen werden! " + e);
    }
    
    //Setze nun die Spalten
    try
    { checkAndSetCols("#ARRAY_LOAD", typeCols); }
    catch (AssertionFailedError aff)
    {
      try
      { if (data_data != null) data_data.close(); }
      catch (Exception e) {}
      throw aff;
    }
    
    //
    //Datenzeilen einlesen
    //
    if (data_data != null)
    {
      try
      {
        // rNr starts at 1 for the header line, so it always counts file lines: a header plus 3
        // data lines gives rNr 4 in the error text and log.
        int rNr = 1;
        String zeile;
        ArrayList values;
        DataRow dr;
      
        //Die Kopfzeile wurde bereits gelesen
        while ((zeile = data_data.readLine()) != null)
        {
          rNr++;
          values = HitScript.getSplittedAsList(zeile, ";");
          //Unterscheidet sich die Anzahl der Spalten?
          if (values.size() != typeCols.size())
          { objThisScript.failCmd("#ARRAY_LOAD: Die Anzahl Spalten in Zeile "
          + rNr + " stimmt nicht mit Anzahl Spalten überein!"); }
          
          // Rows are built against objThisCols while the names come from typeCols; on append the
          // two lists hold matching names, which checkAndSetCols has checked.
          dr = new DataRow(objThisScript, objThisCols);
          for (int i = 1; i <= typeCols.size(); i++)
          {
            DataCol dc = (DataCol) typeCols.get(i - 1);
            String value = (String) values.get(i - 1);
            dr.set(i, dc.Name(), value);
          } //eo for all cols
          
          //Der Zeile selber ins Array
          this.objThisRows.add(dr);
        } //eo while bis EOF
        
        data_data.close();
        data_data = null;
        
        objThisScript.log(in.length() + " bytes"
         + " in " + rNr + " Zeile" + (rNr == 1 ? "" : "n")  
         + " (" + rows() + " Zeile" + (rows() == 1?"" : "n") 
         + " total) < " + in.getAbsolutePath());
      
      }
      catch (Exception exc)
      { objThisScript.failCmd("#ARRAY_LOAD: Die Datenzeilen konnten nicht gelesen werden! " + exc); }
      
    } //eo if data defined
    
    
  } //eo method load
  
  //================================
  // HELPER
  
  /** Liefere die komplette Zeile der Spaltennamen als CSV-Zeile.
   * @return CSV-Zeile der Spaltennamen.
   * @see #getColsCSV(boolean, String)
   */
  private String getNamesCSV()
  {
    return getColsCSV(true, ";");
  }
  //----------------------------
  /** Liefere die komplette Zeile der Datentypen der Spaltennamen
   * als CSV-Zeile.
   * @return CSV-Zeile derDatentyp der Spaltennamen.
   * @see #getColsCSV(boolean, String)
   */
  private String getTypesCSV()
  {
    return getColsCSV(false, ";");
  } //eo method getTypeCSV
  
    
  //---------------------------
  /** Mit Spaltennamen oder Typen durch CSV getrennt.
   * @param names Liefere Spaltennamen (true) oder Typen (false).
   * @param seperator Durch welchen String "getrennt"
   * @see #isEmpty()
   * @return if #isEmpty() return <B>null</B> else value or type of all
   * columns in seperated strings
   * @see #getNamesCSV()
   * @see #getTypesCSV()
   */
  private String getColsCSV(boolean names, String seperator)
  {
    // Callers rely on null for an empty array; save and printAll return earlier, so they never
    // write this null.
    if (isEmpty())
    { return null; }
    
    StringBuffer sw = new StringBuffer();
    DataCol dCol;
    boolean first = true;
    
    for (Iterator it = objThisCols.iterator(); it.hasNext(); )
    { 
       if (!first) sw.append(seperator);
       dCol = (DataCol) it.next();
       // Types are written with Class.getName(), the full class name that load passes to
       // Class.forName.
       sw.append(names?dCol.Name():dCol.Type().getName());
       first = false; 
    } //eo for all cols
    
    return sw.toString();
    
  } //eo method getNamesCSV / getTypesCSV
  
  //---------------
  /** Lies alle Daten einer Zeile und gebe die Spalten durch CSV
   * getrennt als String zurück.
   * @param dRow Das DataRow-Objekt, welches die Zeile repräsentiert.
   * @see #getRowCSV(DataRow, java.lang.String)
   */
  private String getRowCSV(DataRow dRow)
  {
    return getRowCSV(dRow, ";");
  } //eo getRowCSV(row)
  
  //---------------
  /** Lies alle Daten einer Zeile und gebe die Spalten durch den
   * Trenner getrennt als String zurück.
   * @param dRow Das DataRow-Objekt, welches die Zeile repräsentiert.
   * @param strSeperator Trenne Zellen durch ...
   */
  private String getRowCSV(DataRow dRow, String strSeperator)
  {
    if (dRow == null)
    { return null; }
    
    StringBuffer sw = new StringBuffer();
    
    String strNewVal;
    boolean first = true;
    for (Iterator it = objThisCols.iterator(); it.hasNext(); )
    {
      DataCol dCol = (DataCol) it.next();
      // Cells are written in column order; a cell with no value appears as "null" in the text.
      strNewVal = (String) dRow.get(dCol.Name());
      if (!first)
      { sw.append(strSeperator); }
      // Values are not escaped, so a value containing the separator ";" splits into extra cells on
      // load.
      sw.append(strNewVal);
      first = false;
    } //eo for all cols
    
    return sw.toString();
    
  } //eo method getRow(row, seperator)
  
  //--------------------------------------------
  /** Überprüfe und setze die neuen Spaltendefintionen. Wenn es Spalten gibt,
   * so müssen diese mit den neuen passen! Anzahl, Namen und Typen 
   * müssen identisch sein.
   * @param strThisCmd Austritsname für fehleranzeige vom Script
   * @param newCols Wird direkt durch {@link #_checkCols(java.util.ArrayList)} überprüft.
   * @see #_checkCols(java.util.ArrayList)
   * @see DataCol
   */
  private void checkAndSetCols(String strThisCmd, ArrayList newCols)
  {
    // _checkCols may replace String entries of newCols with DataCol objects in place, so the list
    // given here is changed even when the check fails.
    switch (_checkCols(newCols))
    {
      case COLS_NEW_WRONG:
      case COLS_INVALID_TYPE:
        objThisScript.failCmd(strThisCmd + ": Die neuen Spalten passen nicht zu den vorhandenen!");
        break;
      case COLS_SIZE_DIFFERS:
        objThisScript.failCmd(strThisCmd + ": Anzahl neuer Spalten paßt nicht zur Anzahl vorhandener!");
        break;
      case COLS_INVALID_DATACOL:
        objThisScript.failCmd(strThisCmd + ": Die neuen Spalten passen nicht zu den vorhandenen!");
        break;
      // The new list itself becomes the column list, not a copy; the caller must not reuse or
      // change it afterwards.
      case COLS_MAYSET:
        //Dann setzen wir natürlich direkt die Spalten
        objThisCols = newCols;
        break;
      // COLS_IDENTICAL leaves the existing columns in place, so rows appended later are built
      // against the old DataCol objects.
      default:
        //IDENTICAL
    } //eo switch
      
  } //eo method checkAndSetCols
  
  /**
   * Fresh lists are made instead of clearing the old ones, so a column list handed in via
   * checkAndSetCols is not emptied for other holders.
   */
  private void clear()
  {
    //Die Spaltenbeschreibungen werden entfernt
    objThisCols = new ArrayList();
    //das leere DataArray hat keine Zeilen
    objThisRows = new ArrayList();
  } //eo method clear
  
} //eo class DataArray

//eof
