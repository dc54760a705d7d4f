package OblaLor;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;
import javax.crypto.Cipher;

/**
 *	Erzeugt RSA-Schlüsselpaare (CryptoKeyPublicRSA/CryptoKeyPrivateRSA).
 */
public class CryptoKeygenRSA
{
	/** RSA-Verfahren aller RSA-Blöcke */
	static final String scstrTransformation = "RSA/ECB/PKCS1Padding";

	/**
	 * Stays 1024 bits unless setup supplies another length.
	 */
	private int intThisBits = 1024;

	public CryptoKeygenRSA()
	{
	}

	/** Übernimmt die Schlüssellänge in Bit aus dem Attribut "gnu.crypto.rsa.L". */
	public void setup(Map objpAttribute)
	{
		Object objBits = objpAttribute.get("gnu.crypto.rsa.L");
		if (objBits != null)
			intThisBits = ((Integer) objBits).intValue();
	}

	public KeyPair generate()
	{
		try
		{
			KeyPairGenerator objGen = KeyPairGenerator.getInstance("RSA");
			objGen.initialize(intThisBits, CryptoRandomPRNG.scobjRandom);
			KeyPair objPair = objGen.generateKeyPair();
			// Wrapped so callers get the types that offer encrypt and decrypt.
			return new KeyPair(new CryptoKeyPublicRSA(objPair.getPublic()), new CryptoKeyPrivateRSA(objPair.getPrivate()));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}

	/** Schickt die Daten in Stücken von intpBlock Bytes durch den Cipher und hängt die Ergebnisse an. */
	static byte[] sabyBlockweise(Cipher objpCipher, byte[] abypIn, int intpBlock) throws GeneralSecurityException
	{
		ByteArrayOutputStream objOut = new ByteArrayOutputStream();
		// The last chunk may be shorter. Empty input gives empty output without calling the
		// cipher.
		for (int i = 0; i < abypIn.length; i += intpBlock)
		{
			// doFinal resets the cipher, so each chunk is processed on its own.
			byte[] abyBlock = objpCipher.doFinal(abypIn, i, Math.min(intpBlock, abypIn.length - i));
			objOut.write(abyBlock, 0, abyBlock.length);
		}
		return objOut.toByteArray();
	}
}
