package OblaLor;

import java.math.BigInteger;

/**
  * interner Lombard-Nummer-Datentyp mit Konversionsroutinen
  * für externe Darstellungsformen.
  */
public class LomNumber {

    public final static int COUNTRY_INTERNAL_IT			= 91;
    public final static int COUNTRY_INTERNAL_UK			= 92;
    public final static int COUNTRY_INTERNAL_IE			= 930;
    public final static int COUNTRY_INTERNAL_SIZE_USUAL		= 3;
    public final static int COUNTRY_INTERNAL_SIZE_IT		= 2;
    public final static int COUNTRY_INTERNAL_UK_SIZE		= 2;
    public final static int COUNTRY_INTERNAL_IE_SIZE		= 3;

    /** Angelegt über leeren Initialisierer (d.h. Lombard hat zunächst den Wert 0) */
    public LomNumber () {
	this ("0");
    }

    /**
      * Angelegt über String-Inititalisierer
      * @param strpNumericLom Interne Lombard-Nummer
      */
    public LomNumber (String strpNumericLom) {
	this (new BigInteger (strpNumericLom));
    }


    /**
      * Angelegt über BigInteger-Inititalisierer
      * @param intpNumericLom Interne Lombard-Nummer
      */
    public LomNumber (BigInteger intpNumericLom) {
	// BigInteger ist weitgehend immutable ... daher lokale Kopie
	this.objThisNumericLom = intpNumericLom.add(BigInteger.ZERO);
	this.strThisVersionString = null;
    }

    /**
      * Setzt Lombard-Nummer auf 0
      */
    public void setZero () {
	this.set (new BigInteger("0"));
    }

    /**
      * Setzt Lombard-Nummer
      */
    public void set (BigInteger intpLomNumeric) {
	 // Stores the reference directly, without the copy the constructor makes.
	 this.objThisNumericLom = intpLomNumeric;
    }

    /**
      * Liefert interne Lombard-Nummer
      */
    public BigInteger get () {
	 return this.objThisNumericLom;
    }

    /**
      * Addiert Zahl auf Lom.
      */
    public void add (BigInteger intpBigInt) {
	 this.objThisNumericLom = this.objThisNumericLom.add(intpBigInt);
    }

    /**
      * Subtrahiert Zahl von Lom.
      */
    public void subtract (BigInteger intpBigInt) {
	 this.objThisNumericLom = this.objThisNumericLom.subtract(intpBigInt);
    }

    /**
      * Liefert String-Darstellung der internen Lombard-Nummer
      */
    public final String toString() {
	return this.objThisNumericLom.toString();
    }

    /**
      * Prüft, ob 'objpFroLom' dieselbe Lombard-Nummer enthält.
      * @param objpFroLom Lombard-Nummer-Objekt
      * @return 'true', wenn Inhalte gleich sind, andernfalls 'false'
      */
    public boolean isEqual (LomNumber objpFroLom) {
	// Compares by value, so 0100 and 100 parsed from strings compare equal.
	return this.objThisNumericLom.compareTo(objpFroLom.get()) == 0;
    }

    /**
     * The country prefix length depends on the leading digits of the 15-digit form. "91..." and
     * "92..." take 2 digits, "930..." takes 3, and everything else also takes 3. For example,
     * 930000001234567 gives 930.
     */
    public int getCountry () {
	String strLom = this.getLom();
	int intGetLen = LomNumber.COUNTRY_INTERNAL_SIZE_USUAL;
	if (strLom.charAt(0) == '9') {
	    if (strLom.startsWith("91")) {
		intGetLen = LomNumber.COUNTRY_INTERNAL_SIZE_IT;
	    } else if (strLom.startsWith("92")) {
		intGetLen = LomNumber.COUNTRY_INTERNAL_UK_SIZE;
	    } else if (strLom.startsWith("930")) {
		intGetLen = LomNumber.COUNTRY_INTERNAL_IE_SIZE;
	    }
	}
	return Integer.parseInt(strLom.substring(0, intGetLen));
    }

    public String getLom () {
	// Left-pads to 15 digits. The result is wrong for values longer than 15 digits or for negative
	// values.
	String strHelp = new String ("00000000000000" + this.objThisNumericLom.toString());
	return strHelp.substring(strHelp.length() - 15);
    }

    public final void setVersion (String strpVersion) {
	this.strThisVersionString = strpVersion;
    }

    public final String strGetVersion () {
	return this.strThisVersionString;
    }

    private BigInteger objThisNumericLom;
    private String strThisVersionString;
}
