package OblaLor;

/**
 *	Schlüssel der HIT-Verbindung: entweder ein RSA-Schlüssel aus seiner Textform
 *	(Hex der Kodierung: öffentlich X.509, privat PKCS#8, wie HitConnection.strGenerateKeyPair
 *	sie liefert) oder ein roher Sitzungsschlüssel.
 */
public class HitSecurityKey
{
	private byte[] abyThisRaw = null;
	private CryptoKeyPublicRSA objThisPublic = null;
	private CryptoKeyPrivateRSA objThisPrivate = null;

	/** RSA-Schlüssel aus Hex-Text; IllegalArgumentException, wenn er keiner ist. */
	public HitSecurityKey(String strpKey)
	{
		// hexDecode throws IllegalArgumentException for odd length or non-hex characters.
		byte[] abyKey = HitSecurityUtil.hexDecode(strpKey.trim());
		try
		{
			// The public form is tried first. Only when it is rejected are the same bytes read as
			// a private key; if that also fails, the error reaches the caller.
			objThisPublic = CryptoKeyPublicRSA.decodeKey(abyKey);
		}
		catch (IllegalArgumentException e)
		{
			objThisPrivate = CryptoKeyPrivateRSA.decodeKey(abyKey);
		}
	}

	/** Symmetrischer Sitzungsschlüssel aus rohen Bytes. */
	public HitSecurityKey(byte[] abypRaw)
	{
		// The array is kept, not copied, so later changes by the caller change the key.
		abyThisRaw = abypRaw;
	}

	/** Sitzungsschlüssel als Hex (null bei RSA-Schlüsseln). */
	public String getAsHex()
	{
		return HitSecurityUtil.hexEncode(abyThisRaw);
	}

	byte[] abyGetRaw()
	{
		return abyThisRaw;
	}

	CryptoKeyPublicRSA objGetPublic()
	{
		return objThisPublic;
	}

	CryptoKeyPrivateRSA objGetPrivate()
	{
		return objThisPrivate;
	}
}
