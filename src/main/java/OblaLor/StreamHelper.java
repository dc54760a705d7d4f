package OblaLor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 *	Liest und schreibt eine Protokollzeile über den Socket, unverschlüsselt oder über HitSecurity
 *	verschlüsselt (Format siehe dort). Der VH_BLOB-Modus ändert hier nichts.
 */
public class StreamHelper
{
	/**
	 *	Liest eine Zeile; sie endet mit '\n' (ein '\r' davor fällt weg) oder mit dem Stromende.
	 *	Solange der BufferedReader noch Zeichen hat, wird aus ihm gelesen, sonst Byte für Byte
	 *	aus dem rohen Strom (so trennt auch ein Stromende ohne Zeilenende die Zeilen).
	 *	Eine mit '$' gekennzeichnete Zeile wird mit objpKey entschlüsselt.
	 *	@return die Zeile, null am Ende des Stroms
	 */
	public static String sstrReadLineFromSocket(int intpVhBlob, BufferedReader objpIn, InputStream objpInRaw, HitSecurityKey objpKey)
		throws IOException, InvalidKeyException, HitException
	{
		String strLine;
		// The reader is drained first; reading raw bytes while it still holds buffered characters
		// would take lines out of order.
		if (objpIn != null && objpIn.ready())
			strLine = objpIn.readLine();
		else
		{
			ByteArrayOutputStream objLine = new ByteArrayOutputStream();
			int intByte;
			while ((intByte = objpInRaw.read()) >= 0 && intByte != '\n')
				objLine.write(intByte);
			// A partial last line without '\n' is still returned. Only an empty read at end of
			// stream gives null, while a bare "\n" gives "".
			if (intByte < 0 && objLine.size() == 0)
				return null;
			// Bytes are decoded with the platform default charset.
			strLine = objLine.toString();
			if (strLine.endsWith("\r"))
				strLine = strLine.substring(0, strLine.length() - 1);
		}
		// Without a key, the line is returned as read, "$" lines included.
		if (strLine == null || objpKey == null)
			return strLine;
		try
		{
			return HitSecurity.sstrDecodeLine(strLine, objpKey);
		}
		catch (InvalidKeyException e)
		{
			// InvalidKeyException is a GeneralSecurityException, so it must be caught first to
			// pass through unwrapped.
			throw e;
		}
		catch (GeneralSecurityException e)
		{
			// All other crypto failures become HitException code 4.
			throw new HitException(4, "Zeile nicht entschlüsselbar: " + e);
		}
	}

	/**
	 *	Schreibt eine Zeile mit dem Zeilenende der Plattform. Erste gesicherte Zeile mit Server-Schlüssel:
	 *	RSA ("Dollar-Zeile"); sonst mit Sitzungsschlüssel verschlüsselt; ohne Schlüssel wie sie ist.
	 *	@return Anzahl gesendeter Bytes
	 */
	public static int sintWriteLineToSocket(int intpVhBlob, PrintStream objpOut, OutputStream objpOutRaw, HitSecurityKey objpSessKey,
			boolean blnpErsteGesichert, HitSecurityKey objpServerKey, String strpLine, Object objpFrei)
		throws InvalidKeyException, IOException, HitException
	{
		String strLine = strpLine;
		try
		{
			// The server key applies only to the first secured line; after that the session key is
			// used, and with neither key the line goes out plain.
			if (blnpErsteGesichert && objpServerKey != null)
				strLine = HitSecurity.sstrEncodeLine(strpLine, objpServerKey);
			else if (objpSessKey != null)
				strLine = HitSecurity.sstrEncodeLine(strpLine, objpSessKey);
		}
		catch (InvalidKeyException e)
		{
			// This is caught before GeneralSecurityException for the same subclass reason as on
			// reading.
			throw e;
		}
		catch (GeneralSecurityException e)
		{
			throw new HitException(4, "Zeile nicht verschlüsselbar: " + e);
		}
		// The reader strips a trailing "\r", so "\r\n" separators arrive intact. The byte count
		// includes the separator: "OK" with "\n" is 3.
		byte[] abyOut = (strLine + System.getProperty("line.separator")).getBytes();
		objpOut.write(abyOut, 0, abyOut.length);
		objpOut.flush();
		// PrintStream swallows IOExceptions; checkError flushes and reports the sticky error flag.
		if (objpOut.checkError())
			throw new IOException("Schreiben zum Socket fehlgeschlagen");
		return abyOut.length;
	}
}
