package OblaLor;

/**
 *	Blowfish, Blockgröße 8, jeder Block für sich (ECB, ohne Auffüllung; die macht CryptoHelpers).
 */
public class CryptoCipherBlowfish extends CryptoCipher
{
	public CryptoCipherBlowfish()
	{
		// NoPadding needs input in multiples of 8 bytes, e.g. from CryptoHelpers.padData.
		super("Blowfish", "Blowfish/ECB/NoPadding", 8);
	}
}
