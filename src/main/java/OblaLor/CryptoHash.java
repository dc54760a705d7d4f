package OblaLor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *	Basis der Hash-Funktionen (MD5, SHA-1) über java.security.MessageDigest.
 */
public abstract class CryptoHash
{
	private MessageDigest objThisDigest;

	protected CryptoHash(String strpAlgorithmus)
	{
		try
		{
			objThisDigest = MessageDigest.getInstance(strpAlgorithmus);
		}
		catch (NoSuchAlgorithmException e)
		{
			// An unavailable algorithm fails at construction, as an unchecked exception.
			throw new IllegalStateException(e.toString());
		}
	}

	/** Nimmt weitere Bytes in den Hash auf. */
	public void update(byte[] abypIn, int intpOffset, int intpLen)
	{
		objThisDigest.update(abypIn, intpOffset, intpLen);
	}

	/** Liefert den Hash und setzt zurück. */
	public byte[] digest()
	{
		// Resetting lets the same object hash the next message.
		return objThisDigest.digest();
	}
}
