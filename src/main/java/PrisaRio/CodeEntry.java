package PrisaRio;

//Eine einzelner Eintrag im Cache
class CodeEntry
{
    /**
     * Kind of entry (client, device type, aggregation group and so on); the string fields below
     * carry its number, code and display text.
     */
    public int intThisCodeNr = 0;         //Handelt es sich um einen Clienten, Type oder Verdichtungsgruppe etc.
    public String strThisCodeNr = null;   //Die ID Nr des EInlogzeichens, des Gerätetyps etc.
    public String strThisCode = null;     //Der Vergabecode des Einlogzeichens, Schlüsselwert des Geräetetypes etc.
    public String strThisCodeText = null; //Der Name für das Einlogzeichen, das Gerätetyp etc.

    /**
     * Stores the four values as given; null strings are accepted, and all fields stay public and
     * mutable afterwards.
     */
    public CodeEntry(int intThisCodeNr, String strThisCodeNr, String strThisCode, String strThisCodeText)
    {
    this.intThisCodeNr = intThisCodeNr;
    this.strThisCodeNr = strThisCodeNr;
    this.strThisCode = strThisCode;
    this.strThisCodeText = strThisCodeText;
    }
} //class CodeEntry
