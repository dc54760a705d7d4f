package OblaLor;

/**
 *	RC4 (ARCFOUR) als Strom-Verfahren mit Blockgröße 1.
 */
public class CryptoCipherARCfour extends CryptoCipher
{
	public CryptoCipherARCfour()
	{
		// Block size 1 lets each call handle one byte while the key stream continues.
		super("ARCFOUR", "ARCFOUR", 1);
	}
}
