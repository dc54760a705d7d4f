/*
 * Wraps a JCE RSA private key read from PKCS#8 bytes and decrypts data produced by
 * CryptoKeyPublicRSA.encrypt. The key accessors delegate to the wrapped key, and equality compares
 * encoded bytes with any Key.
 */
package OblaLor;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import javax.crypto.Cipher;

/**
 *	Privater RSA-Schlüssel (kodiert als PKCS#8); entschlüsselt blockweise.
 */
public class CryptoKeyPrivateRSA implements PrivateKey
{
	private PrivateKey objThisKey;

	CryptoKeyPrivateRSA(PrivateKey objpKey)
	{
		objThisKey = objpKey;
	}

	/** Liest den Schlüssel aus seiner PKCS#8-Kodierung. */
	public static CryptoKeyPrivateRSA decodeKey(byte[] abypEncoded)
	{
		try
		{
			return new CryptoKeyPrivateRSA(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(abypEncoded)));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException(e.toString());
		}
	}

	/** Entschlüsselt die Blöcke von CryptoKeyPublicRSA.encrypt. */
	public byte[] decrypt(byte[] abypIn) throws GeneralSecurityException
	{
		Cipher objCipher = Cipher.getInstance(CryptoKeygenRSA.scstrTransformation);
		objCipher.init(Cipher.DECRYPT_MODE, objThisKey);
		// Input is cut into chunks the size of the cipher's output block, which for RSA is the
		// modulus length, e.g. 128 bytes for a 1024-bit key. Each chunk decrypts to one plaintext
		// piece.
		return CryptoKeygenRSA.sabyBlockweise(objCipher, abypIn, objCipher.getOutputSize(0));
	}

	public String getAlgorithm()
	{
		return objThisKey.getAlgorithm();
	}

	public String getFormat()
	{
		return objThisKey.getFormat();
	}

	public byte[] getEncoded()
	{
		return objThisKey.getEncoded();
	}

	public boolean equals(Object objpOther)
	{
		return (objpOther instanceof Key) && Arrays.equals(getEncoded(), ((Key) objpOther).getEncoded());
	}
}
