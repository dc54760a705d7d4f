package OblaLor;

import java.security.SecureRandom;

/**
 *	Zufallsbytes aus java.security.SecureRandom.
 */
public class CryptoRandomPRNG
{
	/**
	 * One shared instance feeds CryptoHelpers and CryptoKeygenRSA.
	 */
	static final SecureRandom scobjRandom = new SecureRandom();

	/** Füllt das Feld mit Zufallsbytes. */
	public static void nextBytes(byte[] abypOut)
	{
		scobjRandom.nextBytes(abypOut);
	}
}
