package OblaLor;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 *	Verschlüsselung der HIT-Verbindung: RSA für Texte und die erste ("Dollar"-)Zeile,
 *	der Sitzungsschlüssel für alle weiteren Zeilen.
 *	<p>
 *	Format einer verschlüsselten Zeile (nur hier festgelegt): '$' und danach Hex in Großbuchstaben.
 *	Dollar-Zeile: RSA/ECB/PKCS1Padding über die UTF-8-Bytes der Zeile, in Blöcken zu höchstens
 *	117 Bytes (1024 Bit). Weitere Zeilen: 12 Zufallsbytes (IV) und danach AES/GCM (mit Prüfsumme)
 *	mit dem Sitzungsschlüssel über die UTF-8-Bytes; jede Zeile steht für sich.
 */
public class HitSecurity
{
	/** Kennzeichen einer verschlüsselten Zeile */
	private static final char scchrVerschluesselt = '$';
	private static final String scstrSitzung = "AES/GCM/NoPadding";

	/** intpLen Zufallsbytes */
	public static byte[] getRandomArray(int intpLen)
	{
		byte[] abyOut = new byte[intpLen];
		CryptoRandomPRNG.nextBytes(abyOut);
		return abyOut;
	}

	/** Verschlüsselt Text mit einem öffentlichen RSA-Schlüssel; liefert Hex. */
	public static String encodeAsymmetric(String strpText, HitSecurityKey objpPublicKey) throws GeneralSecurityException
	{
		if (objpPublicKey.objGetPublic() == null)
			throw new InvalidKeyException("Kein öffentlicher RSA-Schlüssel");
		return HitSecurityUtil.hexEncode(objpPublicKey.objGetPublic().encrypt(strpText.getBytes(StandardCharsets.UTF_8)));
	}

	/** Entschlüsselt Hex von encodeAsymmetric mit dem privaten RSA-Schlüssel. */
	public static String decodeAsymmetric(String strpHex, HitSecurityKey objpPrivateKey) throws GeneralSecurityException
	{
		if (objpPrivateKey.objGetPrivate() == null)
			throw new InvalidKeyException("Kein privater RSA-Schlüssel");
		return new String(objpPrivateKey.objGetPrivate().decrypt(HitSecurityUtil.hexDecode(strpHex)), StandardCharsets.UTF_8);
	}

	/** Verschlüsselt eine Zeile: mit öffentlichem RSA-Schlüssel als Dollar-Zeile, sonst mit dem Sitzungsschlüssel. */
	static String sstrEncodeLine(String strpLine, HitSecurityKey objpKey) throws GeneralSecurityException
	{
		if (objpKey.objGetPublic() != null)
			return scchrVerschluesselt + encodeAsymmetric(strpLine, objpKey);
		byte[] abyIv = getRandomArray(12);
		byte[] abyCrypt = objGetSitzungsCipher(Cipher.ENCRYPT_MODE, objpKey, abyIv).doFinal(strpLine.getBytes(StandardCharsets.UTF_8));
		return scchrVerschluesselt + HitSecurityUtil.hexEncode(abyIv) + HitSecurityUtil.hexEncode(abyCrypt);
	}

	/** Entschlüsselt eine mit '$' gekennzeichnete Zeile (privater RSA-Schlüssel oder Sitzungsschlüssel); andere Zeilen bleiben. */
	static String sstrDecodeLine(String strpLine, HitSecurityKey objpKey) throws GeneralSecurityException
	{
		if (strpLine.length() == 0 || strpLine.charAt(0) != scchrVerschluesselt)
			return strpLine;
		if (objpKey.objGetPrivate() != null)
			return decodeAsymmetric(strpLine.substring(1), objpKey);
		byte[] abyIn = HitSecurityUtil.hexDecode(strpLine.substring(1));
		Cipher objCipher = objGetSitzungsCipher(Cipher.DECRYPT_MODE, objpKey, Arrays.copyOf(abyIn, 12));
		return new String(objCipher.doFinal(abyIn, 12, abyIn.length - 12), StandardCharsets.UTF_8);
	}

	private static Cipher objGetSitzungsCipher(int intpMode, HitSecurityKey objpKey, byte[] abypIv) throws GeneralSecurityException
	{
		if (objpKey.abyGetRaw() == null)
			throw new InvalidKeyException("Kein Sitzungsschlüssel");
		Cipher objCipher = Cipher.getInstance(scstrSitzung);
		objCipher.init(intpMode, new SecretKeySpec(objpKey.abyGetRaw(), "AES"), new GCMParameterSpec(128, abypIv));
		return objCipher;
	}
}
