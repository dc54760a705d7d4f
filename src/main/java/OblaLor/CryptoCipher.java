/*
 * Wraps two JCE ciphers built from the same raw key, one for encryption and one for decryption;
 * subclasses only supply algorithm, transformation and default block size. initKey must run before
 * encryptBlock or decryptBlock. Each block call pushes exactly currentBlockSize bytes through
 * update, so a stream transformation with block size 1 carries its keystream across successive
 * calls on the same object.
 */
package OblaLor;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *	Basis der symmetrischen Verschlüsselungen: jeder Block wird für sich verarbeitet (ECB),
 *	ein Strom-Verfahren (Blockgröße 1) behält seinen Zustand über die Blöcke eines Objekts.
 */
public abstract class CryptoCipher
{
	private String strThisAlgorithmus;
	private String strThisTransformation;
	private int intThisDefaultBlockSize;
	private int intThisBlockSize;
	private Cipher objThisEncrypt;
	private Cipher objThisDecrypt;

	protected CryptoCipher(String strpAlgorithmus, String strpTransformation, int intpDefaultBlockSize)
	{
		strThisAlgorithmus = strpAlgorithmus;
		strThisTransformation = strpTransformation;
		intThisDefaultBlockSize = intpDefaultBlockSize;
		intThisBlockSize = intpDefaultBlockSize;
	}

	/** Setzt den Schlüssel (rohe Bytes, ohne Ableitung). */
	public void initKey(byte[] abypKey) throws GeneralSecurityException
	{
		SecretKeySpec objKey = new SecretKeySpec(abypKey, strThisAlgorithmus);
		// Separate instances are needed because a Cipher is bound to one mode. Calling initKey
		// again replaces both and restarts any stream state.
		objThisEncrypt = Cipher.getInstance(strThisTransformation);
		objThisEncrypt.init(Cipher.ENCRYPT_MODE, objKey);
		objThisDecrypt = Cipher.getInstance(strThisTransformation);
		objThisDecrypt.init(Cipher.DECRYPT_MODE, objKey);
	}

	public int defaultBlockSize()
	{
		return intThisDefaultBlockSize;
	}

	public void initBlockSize(Integer objpBlockSize)
	{
		intThisBlockSize = objpBlockSize.intValue();
	}

	public int currentBlockSize()
	{
		return intThisBlockSize;
	}

	public void encryptBlock(byte[] abypIn, int intpInOffset, byte[] abypOut, int intpOutOffset)
	{
		voidUpdate(objThisEncrypt, abypIn, intpInOffset, abypOut, intpOutOffset);
	}

	public void decryptBlock(byte[] abypIn, int intpInOffset, byte[] abypOut, int intpOutOffset)
	{
		voidUpdate(objThisDecrypt, abypIn, intpInOffset, abypOut, intpOutOffset);
	}

	private void voidUpdate(Cipher objpCipher, byte[] abypIn, int intpInOffset, byte[] abypOut, int intpOutOffset)
	{
		try
		{
			// The caller must provide intThisBlockSize bytes from the input offset and room for
			// the output. No padding is added here.
			objpCipher.update(abypIn, intpInOffset, intThisBlockSize, abypOut, intpOutOffset);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}
}
