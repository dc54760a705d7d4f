package OblaLor;

import java.util.HexFormat;

/**
 *	Hex-Kodierung für Schlüssel und verschlüsselte Daten (Großbuchstaben).
 */
public class HitSecurityUtil
{
	/** Bytes als Hex in Großbuchstaben; null bleibt null. */
	public static String hexEncode(byte[] abypIn)
	{
		return abypIn == null ? null : HexFormat.of().withUpperCase().formatHex(abypIn);
	}

	/** Hex (Groß- oder Kleinbuchstaben) zurück in Bytes. */
	public static byte[] hexDecode(String strpHex)
	{
		// Odd length or non-hex characters throw IllegalArgumentException, and separators are not
		// accepted.
		return HexFormat.of().parseHex(strpHex);
	}
}
