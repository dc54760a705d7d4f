package OblaLor;

/**
 *	Hilfen zu den Verschlüsselungen: Auffüllen auf volle Blöcke und Zufallszahlen.
 *	Auffüllung nach PKCS#5: 1 bis Blockgröße Bytes, jedes mit dem Wert ihrer Anzahl.
 */
public class CryptoHelpers
{
	/** Füllt auf ein Vielfaches der Blockgröße auf (immer mindestens ein Byte). */
	public static byte[] padData(byte[] abypIn, int intpBlockSize)
	{
		// Aligned input gets a full block: 16 bytes with block size 8 gain 8 bytes of value 8. 13
		// bytes gain 3 bytes of value 3.
		int intPad = intpBlockSize - abypIn.length % intpBlockSize;
		byte[] abypOut = new byte[abypIn.length + intPad];
		System.arraycopy(abypIn, 0, abypOut, 0, abypIn.length);
		for (int i = abypIn.length; i < abypOut.length; i++)
			abypOut[i] = (byte) intPad;
		return abypOut;
	}

	/** Entfernt die Auffüllung von padData. */
	public static byte[] unpadData(byte[] abypIn, int intpBlockSize)
	{
		// Empty input throws an index exception before the check.
		int intPad = abypIn[abypIn.length - 1] & 0xFF;
		if (intPad < 1 || intPad > intpBlockSize || intPad > abypIn.length)
			throw new IllegalArgumentException("Ungültige Auffüllung");
		byte[] abypOut = new byte[abypIn.length - intPad];
		System.arraycopy(abypIn, 0, abypOut, 0, abypOut.length);
		return abypOut;
	}

	/** Zufallszahl von 0 bis intpBound-1. */
	public static int getRandomInt(int intpBound)
	{
		// intpBound must be positive, or nextInt throws.
		return CryptoRandomPRNG.scobjRandom.nextInt(intpBound);
	}
}
