/*
 * Computes MD5 digests through the shared CryptoHash code.
 */
package OblaLor;

/**
 *	MD5-Hash.
 */
public class CryptoHashMD5 extends CryptoHash
{
	public CryptoHashMD5()
	{
		super("MD5");
	}
}
