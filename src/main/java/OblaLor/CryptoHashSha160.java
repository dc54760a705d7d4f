/*
 * Computes SHA-1 digests (160 bits) through the shared CryptoHash code.
 */
package OblaLor;

/**
 *	SHA-1-Hash (160 Bit).
 */
public class CryptoHashSha160 extends CryptoHash
{
	public CryptoHashSha160()
	{
		super("SHA-1");
	}
}
