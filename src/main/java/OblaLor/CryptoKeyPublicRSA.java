/*
 * Wraps a JCE RSA public key read from X.509 bytes and encrypts data of any length for
 * CryptoKeyPrivateRSA.decrypt. The accessors delegate to the wrapped key, and equality compares
 * encoded bytes.
 */
package OblaLor;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import javax.crypto.Cipher;

/**
 *	Öffentlicher RSA-Schlüssel (kodiert als X.509); verschlüsselt beliebig lange Daten blockweise.
 */
public class CryptoKeyPublicRSA implements PublicKey
{
	private PublicKey objThisKey;

	CryptoKeyPublicRSA(PublicKey objpKey)
	{
		objThisKey = objpKey;
	}

	/** Liest den Schlüssel aus seiner X.509-Kodierung. */
	public static CryptoKeyPublicRSA decodeKey(byte[] abypEncoded)
	{
		try
		{
			return new CryptoKeyPublicRSA(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(abypEncoded)));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException(e.toString());
		}
	}

	/** Verschlüsselt in RSA-Blöcken (PKCS#1 v1.5). */
	public byte[] encrypt(byte[] abypIn) throws GeneralSecurityException
	{
		Cipher objCipher = Cipher.getInstance(CryptoKeygenRSA.scstrTransformation);
		objCipher.init(Cipher.ENCRYPT_MODE, objThisKey);
		// PKCS#1 v1.5 padding takes 11 bytes per block. With a 1024-bit key (128-byte blocks),
		// input is split into 117-byte chunks, each becoming one 128-byte block. Empty input
		// yields an empty result.
		return CryptoKeygenRSA.sabyBlockweise(objCipher, abypIn, objCipher.getOutputSize(0) - 11);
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
