package HitStub;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import OblaLor.CryptoKeygenRSA;
import OblaLor.HitAntwort;
import OblaLor.HitBefehl;
import OblaLor.HitHelpers;
import OblaLor.HitPlausi;
import OblaLor.HitSecurity;
import OblaLor.HitSecurityKey;
import OblaLor.HitSecurityUtil;
import OblaLor.StreamHelper;

/**
 *	Stand-in für den HIT-Server (die HIT-Zentrale), der hier nicht zu haben ist: ein kleiner
 *	Server auf 127.0.0.1, der das Zeilenprotokoll der Clients (PrisaRio, DraveVex) spricht.
 *	Aufruf: HitStub.HitStubServer [port (2223)] [Datenordner (target/hitstub)].
 *	<p>
 *	Befehle werden mit OblaLor.HitBefehl zerlegt, Antworten mit OblaLor.HitAntwort geprüft und
 *	über OblaLor.StreamHelper (Verschlüsselung mit HitSecurity) geschrieben; die Antwortcodes
 *	kommen aus HitPlausi.sintGetPlausiNrForConst. Im Datenordner liegen:
 *	users.txt (je Zeile BNR15;MBN;PIN[;1], 1 = PIN muss geändert werden), eine Datei &lt;ENTITÄT&gt;.csv
 *	je Entität (Kopfzeile mit den Feldnamen, dann die Werte in strikter Form), serverkey.txt
 *	(privater;öffentlicher Schlüssel in Hex wie HitConnection.strGenerateKeyPair) und
 *	serverpub.txt (der öffentliche Schlüssel für SvrPubKey=@datei).
 */
public class HitStubServer implements Runnable
{
	/** Plausi-Konstanten (Index der Texttabelle) der Antworten */
	private static final int scintKonstPinAendern = 75;
	private static final int scintKonstInfo = 125;
	private static final int scintKonstSpalte = 5933;
	private static final int scintKonstFehler = 5934;
	private static final int scintServerVersion = 6;

	private static final Pattern scobjDatum = Pattern.compile("(\\d\\d)\\.(\\d\\d)\\.(\\d{4})(.*)");
	private static final Object scobjSperre = new Object();
	private static File sobjThisOrdner;
	private static HitSecurityKey sobjThisPrivaterSchluessel;

	private Socket objThisSocket;
	private InputStream objThisIn;
	private PrintStream objThisOut;
	private HitSecurityKey objThisSitzungsSchluessel = null;
	private String strThisHelo;
	private boolean blnThisAngemeldet = false;
	private final HitBefehl objThisBefehl = new HitBefehl();
	/** Antworten (ohne Kenner) bis zum nächsten '*'-Befehl */
	private final Vector objThisAntworten = new Vector();
	/** laufende Nummer der Datenzeilen einer Antwortfolge */
	private int intThisZeilenNr = 0;
	/** BF-Felder je Tabelle bis BF/E */
	private final Hashtable objThisFeldSammlung = new Hashtable();

	public static void main(String[] astrpArgs) throws Exception
	{
		int intPort = astrpArgs.length > 0 ? Integer.parseInt(astrpArgs[0]) : 2223;
		sobjThisOrdner = new File(astrpArgs.length > 1 ? astrpArgs[1] : "target/hitstub");
		sobjThisOrdner.mkdirs();
		File objBenutzer = new File(sobjThisOrdner, "users.txt");
		if (!objBenutzer.exists())
			Files.write(objBenutzer.toPath(), "276090000000098;0;900098\n".getBytes(StandardCharsets.UTF_8));
		File objSchluessel = new File(sobjThisOrdner, "serverkey.txt");
		if (!objSchluessel.exists())
		{
			KeyPair objPaar = new CryptoKeygenRSA().generate();
			Files.write(objSchluessel.toPath(), (HitSecurityUtil.hexEncode(objPaar.getPrivate().getEncoded()) + ";"
					+ HitSecurityUtil.hexEncode(objPaar.getPublic().getEncoded()) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		String[] astrSchluessel = new String(Files.readAllBytes(objSchluessel.toPath()), StandardCharsets.UTF_8).trim().split(";");
		sobjThisPrivaterSchluessel = new HitSecurityKey(astrSchluessel[0]);
		Files.write(new File(sobjThisOrdner, "serverpub.txt").toPath(), (astrSchluessel[1] + "\n").getBytes(StandardCharsets.UTF_8));

		ServerSocket objServer = new ServerSocket(intPort, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("HitStubServer auf 127.0.0.1:" + intPort + ", Daten in " + sobjThisOrdner.getAbsolutePath());
		while (true)
			new Thread(new HitStubServer(objServer.accept())).start();
	}

	private HitStubServer(Socket objpSocket)
	{
		objThisSocket = objpSocket;
	}

	/** Eine Verbindung: Begrüßung, dann Befehl für Befehl bis zum Ende des Stroms. */
	public void run()
	{
		try
		{
			objThisIn = new BufferedInputStream(objThisSocket.getInputStream());
			objThisOut = new PrintStream(objThisSocket.getOutputStream());
			strThisHelo = "HELO" + HitSecurityUtil.hexEncode(HitSecurity.getRandomArray(16));
			objThisAntworten.add("0:0/" + scintServerVersion + "::" + strThisHelo);
			voidSendeAntworten();
			while (true)
			{
				String strZeile;
				try
				{
					strZeile = StreamHelper.sstrReadLineFromSocket(0, null, objThisIn,
							objThisSitzungsSchluessel != null ? objThisSitzungsSchluessel : sobjThisPrivaterSchluessel);
				}
				catch (IOException e)
				{
					throw e;
				}
				catch (Exception e)
				{
					objThisAntworten.add("0:4/" + HitPlausi.sintGetPlausiNrForConst(scintKonstFehler) + "::" + HitHelpers.sstrHexQuote(e.toString()));
					voidSendeAntworten();
					continue;
				}
				if (strZeile == null)
					break;
				System.out.println("<< " + strZeile);
				String strFehler = objThisBefehl.strParseString(strZeile);
				if (strFehler != null)
					objThisAntworten.add("0:4/" + HitPlausi.sintGetPlausiNrForConst(scintKonstFehler) + "::" + HitHelpers.sstrHexQuote(strFehler));
				else
					voidBearbeite();
				if (!strZeile.startsWith("+"))
					voidSendeAntworten();
			}
		}
		catch (Exception e)
		{
			System.out.println("Verbindung beendet: " + e);
		}
		finally
		{
			try
			{
				objThisSocket.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/** Führt den zuletzt zerlegten Befehl aus und merkt seine Antworten vor. */
	private void voidBearbeite() throws Exception
	{
		String strAktion = objThisBefehl.strGetAktionTeil();
		String strObjekt = objThisBefehl.strGetObjektTeil();
		int intPos = strObjekt.indexOf('/');
		String strEntitaet = intPos < 0 ? strObjekt : strObjekt.substring(0, intPos);
		String[] astrFelder = (intPos < 0 || intPos == strObjekt.length() - 1) ? new String[0] : strObjekt.substring(intPos + 1).split(";", -1);
		String[] astrWerte = objThisBefehl.strGetDatenlisteTeil().split(";", -1);
		String strVerb = strAktion.indexOf('/') < 0 ? strAktion : strAktion.substring(0, strAktion.indexOf('/'));

		if (strVerb.equals("XS"))
		{
			if (strEntitaet.equals("LOGON"))
				voidAnmelden(astrFelder, astrWerte);
			else if (strEntitaet.equals("BTR_H"))
				voidPinAendern(astrFelder, astrWerte);
			else if (strEntitaet.equals("LOGOFF"))
			{
				blnThisAngemeldet = false;
				voidAntwort(0, scintKonstInfo, "LOGOFF", "Abmeldung ok");
			}
			else
				voidAntwort(3, scintKonstFehler, strObjekt, "Unbekannter Systembefehl");
		}
		else if (strVerb.equals("BS"))
			voidSpeichere(strEntitaet, objSatz(astrFelder, astrWerte), true);
		else if (strVerb.equals("BF") && (strAktion + "/").indexOf("/E/") < 0)
		{
			LinkedHashMap objSatz = (LinkedHashMap) objThisFeldSammlung.get(strEntitaet);
			if (objSatz == null)
				objThisFeldSammlung.put(strEntitaet, objSatz = new LinkedHashMap());
			objSatz.putAll(objSatz(astrFelder, astrWerte));
			voidAntwort(0, scintKonstInfo, strObjekt, "Feld vorgemerkt");
		}
		else if (strVerb.equals("BF"))
			voidSpeichere(strEntitaet, (LinkedHashMap) objThisFeldSammlung.remove(strEntitaet), true);
		else if (!blnThisAngemeldet)
			voidAntwort(3, scintKonstFehler, strObjekt, "Nicht angemeldet");
		else if (strVerb.startsWith("I"))
		{
			if (astrFelder.length == 0 || astrFelder.length != astrWerte.length)
				voidAntwort(3, scintKonstSpalte, strObjekt, astrWerte.length + " Werte zu " + astrFelder.length + " Feldern");
			else
				voidSpeichere(strEntitaet, objSatz(astrFelder, astrWerte), (strAktion + "/").indexOf("/S/") > 0);
		}
		else if (strVerb.startsWith("R") && strEntitaet.indexOf(',') >= 0)
			voidSucheBlock(strEntitaet, strObjekt.substring(intPos + 1), objThisBefehl.strGetDatenlisteTeil());
		else if (strVerb.startsWith("R"))
			voidSuche(strEntitaet, astrFelder, objThisBefehl.strGetDatenlisteTeil());
		else
			voidAntwort(3, scintKonstFehler, strObjekt, "Unbekannte Aktion " + strAktion);
	}

	/** Anmeldung: BNR15, MBN (oder MBN_ID) und PIN gegen users.txt; SVR_HELO und SESS_KEY bei gesicherter Sitzung. */
	private void voidAnmelden(String[] astrpFelder, String[] astrpWerte) throws Exception
	{
		LinkedHashMap objSatz = objSatz(astrpFelder, astrpWerte);
		String strMbn = strWert(objSatz, "MBN") != null ? strWert(objSatz, "MBN") : strWert(objSatz, "MBN_ID");
		String strHelo = strWert(objSatz, "SVR_HELO");
		blnThisAngemeldet = false;
		if (strHelo != null && !strHelo.equals(strThisHelo))
		{
			voidAntwort(4, scintKonstFehler, "LOGON/SVR_HELO", "SVR_HELO passt nicht zur Begrüßung");
			return;
		}
		synchronized (scobjSperre)
		{
			String[] astrBenutzer = astrSucheBenutzer(objLiesBenutzer(), strWert(objSatz, "BNR15"), strMbn == null ? "0" : strMbn);
			if (astrBenutzer == null || !astrBenutzer[2].equals(strWert(objSatz, "PIN")))
			{
				voidAntwort(3, scintKonstFehler, "LOGON/PIN", "Betriebsnummer, Mitbenutzer oder PIN falsch");
				return;
			}
			blnThisAngemeldet = true;
			if (strWert(objSatz, "SESS_KEY") != null)
				objThisSitzungsSchluessel = new HitSecurityKey(HitSecurityUtil.hexDecode(strWert(objSatz, "SESS_KEY")));
			if (astrBenutzer.length > 3 && astrBenutzer[3].equals("1"))
				voidAntwort(1, scintKonstPinAendern, "LOGON/PIN", "PIN muss geändert werden");
			else
				voidAntwort(0, scintKonstInfo, "LOGON", "Anmeldung ok");
		}
	}

	/** PIN-Wechsel: BTR_H/BNR15;MBN;PIN_AKT;PIN */
	private void voidPinAendern(String[] astrpFelder, String[] astrpWerte) throws Exception
	{
		LinkedHashMap objSatz = objSatz(astrpFelder, astrpWerte);
		String strMbn = strWert(objSatz, "MBN");
		synchronized (scobjSperre)
		{
			Vector objBenutzer = objLiesBenutzer();
			String[] astrBenutzer = astrSucheBenutzer(objBenutzer, strWert(objSatz, "BNR15"), strMbn == null ? "0" : strMbn);
			String strPin = strWert(objSatz, "PIN");
			if (astrBenutzer == null || !astrBenutzer[2].equals(strWert(objSatz, "PIN_AKT")) || strPin == null || strPin.length() == 0)
			{
				voidAntwort(3, scintKonstFehler, "BTR_H/PIN_AKT", "Betriebsnummer, Mitbenutzer oder bisherige PIN falsch");
				return;
			}
			StringBuffer objText = new StringBuffer();
			for (int i = 0; i < objBenutzer.size(); i++)
			{
				String[] astrZeile = (String[]) objBenutzer.elementAt(i);
				if (astrZeile == astrBenutzer)
					astrZeile = new String[] { astrZeile[0], astrZeile[1], strPin };
				objText.append(String.join(";", astrZeile)).append('\n');
			}
			Files.write(new File(sobjThisOrdner, "users.txt").toPath(), objText.toString().getBytes(StandardCharsets.UTF_8));
		}
		voidAntwort(0, scintKonstInfo, "BTR_H", "PIN geändert");
	}

	/** Speichert einen Satz; Schlüssel ist das erste Feld. Bekannter Schlüssel ohne Erzwingen: Nachfrage (Schwere 2). */
	private void voidSpeichere(String strpEntitaet, LinkedHashMap objpSatz, boolean blnpErzwingen) throws Exception
	{
		if (objpSatz == null || objpSatz.isEmpty())
		{
			voidAntwort(3, scintKonstSpalte, strpEntitaet, "Keine Felder");
			return;
		}
		String strSchluessel = (String) objpSatz.keySet().iterator().next();
		int intGefunden = -1;
		synchronized (scobjSperre)
		{
			Vector objSaetze = objLiesEntitaet(strpEntitaet);
			for (int i = 0; i < objSaetze.size() && intGefunden < 0; i++)
				if (objpSatz.get(strSchluessel).equals(((LinkedHashMap) objSaetze.elementAt(i)).get(strSchluessel)))
					intGefunden = i;
			if (intGefunden >= 0 && !blnpErzwingen)
			{
				voidAntwort(2, scintKonstFehler, strpEntitaet + "/" + strSchluessel, "Satz mit diesem Schlüssel existiert bereits (erzwingen mit /S)");
				return;
			}
			if (intGefunden >= 0)
				objSaetze.set(intGefunden, objpSatz);
			else
				objSaetze.add(objpSatz);
			voidSchreibeEntitaet(strpEntitaet, objSaetze);
		}
		voidAntwort(0, scintKonstInfo, strpEntitaet, intGefunden >= 0 ? "1 Satz ersetzt" : "1 Satz gespeichert");
	}

	/** Retrieve: Bedingungen filtern, ORDER sortiert; Datenzeilen mit Schwere -1, dann eine Statuszeile. */
	private void voidSuche(String strpEntitaet, String[] astrpFelder, String strpDaten) throws Exception
	{
		int intAnzahl = intSuche(strpEntitaet, astrpFelder, strpDaten, -1);
		if (intAnzahl > 0)
			voidAntwort(0, scintKonstInfo, strpEntitaet, intAnzahl + " Sätze gefunden");
		else if (intAnzahl == 0)
			voidAntwort(1, scintKonstInfo, strpEntitaet, "Keine Daten gefunden");
	}

	/**
	 *	Abfrageblock (ADIS, HitAdisQuery.strBuildHitData3): Entitäten, Feldlisten und Bedingungen der
	 *	Abfragen stehen durch ',' getrennt; Datenzeilen mit Schwere -2, dann eine Statuszeile.
	 */
	private void voidSucheBlock(String strpEntitaeten, String strpFelder, String strpDaten) throws Exception
	{
		String[] astrEntitaet = strpEntitaeten.split(",", -1);
		String[] astrFelder = strpFelder.split(",", -1);
		String[] astrDaten = strpDaten.split(",", -1);
		int intAnzahl = 0;
		for (int i = 0; i < astrEntitaet.length; i++)
		{
			int intTeil = intSuche(astrEntitaet[i], i < astrFelder.length ? astrFelder[i].split(";") : new String[0], i < astrDaten.length ? astrDaten[i] : "", -2);
			if (intTeil < 0)
				return;
			intAnzahl += intTeil;
		}
		voidAntwort(intAnzahl > 0 ? 0 : 1, scintKonstInfo, strpEntitaeten, intAnzahl > 0 ? intAnzahl + " Sätze gefunden" : "Keine Daten gefunden");
	}

	/** Merkt die Datenzeilen einer Abfrage mit Schwere intpSchwere vor; Anzahl, -1 bei fehlerhafter Bedingung (Antwort vorgemerkt). */
	private int intSuche(String strpEntitaet, String[] astrpFelder, String strpDaten, int intpSchwere) throws Exception
	{
		Vector objSaetze;
		Vector objKopf = new Vector();
		synchronized (scobjSperre)
		{
			objSaetze = objLiesEntitaet(strpEntitaet);
		}
		Bedingung objBedingung = new Bedingung(strpDaten);
		try
		{
			objBedingung.blnErfuellt(new LinkedHashMap());
			for (Iterator objIt = objSaetze.iterator(); objIt.hasNext(); )
			{
				LinkedHashMap objSatz = (LinkedHashMap) objIt.next();
				for (Iterator objFelder = objSatz.keySet().iterator(); objFelder.hasNext(); )
				{
					Object objFeld = objFelder.next();
					if (!objKopf.contains(objFeld))
						objKopf.add(objFeld);
				}
				if (!objBedingung.blnErfuellt(objSatz))
					objIt.remove();
			}
		}
		catch (IllegalArgumentException e)
		{
			voidAntwort(3, scintKonstFehler, strpEntitaet, "Bedingung fehlerhaft, " + e.getMessage());
			return -1;
		}
		final String[] astrOrder = objBedingung.astrGetOrder();
		Collections.sort(objSaetze, new Comparator()
		{
			public int compare(Object objpA, Object objpB)
			{
				int intErgebnis = 0;
				for (int i = 0; i < astrOrder.length && intErgebnis == 0; i++)
					intErgebnis = sintVergleiche((String) ((LinkedHashMap) objpA).get(astrOrder[i]), (String) ((LinkedHashMap) objpB).get(astrOrder[i]));
				return intErgebnis;
			}
		});
		String[] astrFelder = astrpFelder.length > 0 ? astrpFelder : (String[]) objKopf.toArray(new String[0]);
		for (int i = 0; i < objSaetze.size(); i++)
		{
			LinkedHashMap objSatz = (LinkedHashMap) objSaetze.elementAt(i);
			String[] astrWerte = new String[astrFelder.length];
			for (int j = 0; j < astrFelder.length; j++)
				astrWerte[j] = objSatz.get(astrFelder[j]) == null ? "%--" : (String) objSatz.get(astrFelder[j]);
			objThisAntworten.add(strPrefix() + "%" + (++intThisZeilenNr) + ":" + intpSchwere + "/0:"
					+ (i == 0 ? strpEntitaet + "/" + String.join(";", astrFelder) : "") + ":" + String.join(";", astrWerte));
		}
		return objSaetze.size();
	}

	/** Merkt eine Antwort auf den aktuellen Befehl vor (Nummer, Teil und Rowkey wie im Befehl). */
	private void voidAntwort(int intpSchwere, int intpKonst, String strpMeldung, String strpText)
	{
		objThisAntworten.add(strPrefix() + ":" + intpSchwere + "/" + HitPlausi.sintGetPlausiNrForConst(intpKonst) + ":" + strpMeldung
				+ ":" + HitHelpers.sstrHexQuote(strpText));
	}

	/** nr[+teil][#rowkey] des aktuellen Befehls */
	private String strPrefix()
	{
		String strBefehl = objThisBefehl.toString();
		return strBefehl.substring(1, strBefehl.indexOf(':'));
	}

	/** Schickt die vorgemerkten Antworten, die letzte mit '=', die anderen mit '%'. */
	private void voidSendeAntworten() throws Exception
	{
		for (int i = 0; i < objThisAntworten.size(); i++)
		{
			HitAntwort objAntwort = new HitAntwort();
			String strZeile = (i == objThisAntworten.size() - 1 ? "=" : "%") + objThisAntworten.elementAt(i);
			String strFehler = objAntwort.strParseString(strZeile);
			if (strFehler != null)
				throw new IllegalStateException(strFehler);
			System.out.println(">> " + objAntwort.toString());
			StreamHelper.sintWriteLineToSocket(0, objThisOut, objThisOut, objThisSitzungsSchluessel, false, null, objAntwort.toString(), null);
		}
		objThisAntworten.clear();
		intThisZeilenNr = 0;
	}

	/** Feldname -&gt; Wert (strikte Form); fehlende Werte bleiben weg. */
	private static LinkedHashMap objSatz(String[] astrpFelder, String[] astrpWerte)
	{
		LinkedHashMap objSatz = new LinkedHashMap();
		for (int i = 0; i < astrpFelder.length && i < astrpWerte.length; i++)
			objSatz.put(astrpFelder[i], astrpWerte[i]);
		return objSatz;
	}

	/** entquoteter Wert eines Feldes, null wenn es fehlt */
	private static String strWert(LinkedHashMap objpSatz, String strpFeld)
	{
		return objpSatz.get(strpFeld) == null ? null : HitHelpers.sstrHexUnquote((String) objpSatz.get(strpFeld));
	}

	private static Vector objLiesBenutzer() throws IOException
	{
		Vector objBenutzer = new Vector();
		for (Iterator objIt = Files.readAllLines(new File(sobjThisOrdner, "users.txt").toPath(), StandardCharsets.UTF_8).iterator(); objIt.hasNext(); )
		{
			String strZeile = ((String) objIt.next()).trim();
			if (strZeile.length() > 0)
				objBenutzer.add(strZeile.split(";", -1));
		}
		return objBenutzer;
	}

	private static String[] astrSucheBenutzer(Vector objpBenutzer, String strpBnr, String strpMbn)
	{
		for (int i = 0; i < objpBenutzer.size(); i++)
		{
			String[] astrZeile = (String[]) objpBenutzer.elementAt(i);
			if (astrZeile.length > 2 && astrZeile[0].equals(strpBnr) && astrZeile[1].equals(strpMbn))
				return astrZeile;
		}
		return null;
	}

	/** Sätze einer Entität aus &lt;ENTITÄT&gt;.csv (leer, wenn die Datei fehlt) */
	private static Vector objLiesEntitaet(String strpEntitaet) throws IOException
	{
		Vector objSaetze = new Vector();
		File objDatei = new File(sobjThisOrdner, strpEntitaet + ".csv");
		if (!objDatei.exists())
			return objSaetze;
		List objZeilen = Files.readAllLines(objDatei.toPath(), StandardCharsets.UTF_8);
		String[] astrKopf = ((String) objZeilen.get(0)).split(";", -1);
		for (int i = 1; i < objZeilen.size(); i++)
			objSaetze.add(objSatz(astrKopf, ((String) objZeilen.get(i)).split(";", -1)));
		return objSaetze;
	}

	/** Schreibt alle Sätze einer Entität; Kopf = alle vorkommenden Felder, fehlende Werte als %-- */
	private static void voidSchreibeEntitaet(String strpEntitaet, Vector objpSaetze) throws IOException
	{
		Vector objKopf = new Vector();
		for (int i = 0; i < objpSaetze.size(); i++)
			for (Iterator objIt = ((LinkedHashMap) objpSaetze.elementAt(i)).keySet().iterator(); objIt.hasNext(); )
			{
				Object objFeld = objIt.next();
				if (!objKopf.contains(objFeld))
					objKopf.add(objFeld);
			}
		StringBuffer objText = new StringBuffer(String.join(";", objKopf)).append('\n');
		for (int i = 0; i < objpSaetze.size(); i++)
		{
			LinkedHashMap objSatz = (LinkedHashMap) objpSaetze.elementAt(i);
			for (int j = 0; j < objKopf.size(); j++)
				objText.append(j > 0 ? ";" : "").append(objSatz.get(objKopf.elementAt(j)) == null ? "%--" : objSatz.get(objKopf.elementAt(j)));
			objText.append('\n');
		}
		Files.write(new File(sobjThisOrdner, strpEntitaet + ".csv").toPath(), objText.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Vergleicht zwei Werte (strikte Form): numerisch, wenn beide Zahlen sind, Datum dd.MM.yyyy als yyyy-MM-dd. */
	private static int sintVergleiche(String strpA, String strpB)
	{
		String strA = strNormiere(strpA);
		String strB = strNormiere(strpB);
		try
		{
			return new BigDecimal(strA).compareTo(new BigDecimal(strB));
		}
		catch (NumberFormatException e)
		{
			return strA.compareTo(strB);
		}
	}

	private static String strNormiere(String strpWert)
	{
		String strWert = strpWert == null ? null : HitHelpers.sstrHexUnquote(strpWert);
		if (strWert == null)
			return "";
		Matcher objMatcher = scobjDatum.matcher(strWert);
		return objMatcher.matches() ? objMatcher.group(3) + "-" + objMatcher.group(2) + "-" + objMatcher.group(1) + objMatcher.group(4) : strWert;
	}

	/**
	 *	Retrieve-Bedingung: &lt;feld&gt;;&lt;op&gt;;&lt;wert&gt;[;…] mit AND/OR, Klammern ( ) und
	 *	abschließend ORDER;&lt;feld&gt;[;…]. Operatoren EQ NE LT LE GT GE, BW (zwei Werte), IN (n Werte).
	 *	Fehler: IllegalArgumentException.
	 */
	private static class Bedingung
	{
		private final String[] astrThisToken;
		private final int intThisEnde;
		private int intThisPos;
		private LinkedHashMap objThisSatz;

		Bedingung(String strpDaten)
		{
			astrThisToken = strpDaten.length() == 0 ? new String[0] : strpDaten.split(";", -1);
			int intEnde = Arrays.asList(astrThisToken).indexOf("ORDER");
			intThisEnde = intEnde < 0 ? astrThisToken.length : intEnde;
		}

		String[] astrGetOrder()
		{
			return intThisEnde < astrThisToken.length ? Arrays.copyOfRange(astrThisToken, intThisEnde + 1, astrThisToken.length) : new String[0];
		}

		boolean blnErfuellt(LinkedHashMap objpSatz)
		{
			if (intThisEnde == 0)
				return true;
			objThisSatz = objpSatz;
			intThisPos = 0;
			boolean blnErgebnis = blnOder();
			if (intThisPos < intThisEnde)
				throw new IllegalArgumentException("unerwartet " + astrThisToken[intThisPos]);
			return blnErgebnis;
		}

		private boolean blnOder()
		{
			boolean blnErgebnis = blnUnd();
			while (intThisPos < intThisEnde && astrThisToken[intThisPos].equals("OR"))
			{
				intThisPos++;
				blnErgebnis = blnUnd() | blnErgebnis;
			}
			return blnErgebnis;
		}

		private boolean blnUnd()
		{
			boolean blnErgebnis = blnTerm();
			while (intThisPos < intThisEnde && astrThisToken[intThisPos].equals("AND"))
			{
				intThisPos++;
				blnErgebnis = blnTerm() & blnErgebnis;
			}
			return blnErgebnis;
		}

		private boolean blnTerm()
		{
			if (strNaechstes().equals("("))
			{
				boolean blnErgebnis = blnOder();
				if (!strNaechstes().equals(")"))
					throw new IllegalArgumentException(") fehlt");
				return blnErgebnis;
			}
			String strWert = (String) objThisSatz.get(astrThisToken[intThisPos - 1]);
			String strOp = strNaechstes();
			if (strOp.equals("EQ"))
				return sintVergleiche(strWert, strNaechstes()) == 0;
			if (strOp.equals("NE"))
				return sintVergleiche(strWert, strNaechstes()) != 0;
			if (strOp.equals("LT"))
				return sintVergleiche(strWert, strNaechstes()) < 0;
			if (strOp.equals("LE"))
				return sintVergleiche(strWert, strNaechstes()) <= 0;
			if (strOp.equals("GT"))
				return sintVergleiche(strWert, strNaechstes()) > 0;
			if (strOp.equals("GE"))
				return sintVergleiche(strWert, strNaechstes()) >= 0;
			if (strOp.equals("BW"))
				return sintVergleiche(strWert, strNaechstes()) >= 0 & sintVergleiche(strWert, strNaechstes()) <= 0;
			if (!strOp.equals("IN"))
				throw new IllegalArgumentException("unbekannter Operator " + strOp);
			boolean blnErgebnis = sintVergleiche(strWert, strNaechstes()) == 0;
			while (intThisPos < intThisEnde && !Arrays.asList("AND", "OR", ")").contains(astrThisToken[intThisPos]))
				blnErgebnis = sintVergleiche(strWert, strNaechstes()) == 0 | blnErgebnis;
			return blnErgebnis;
		}

		private String strNaechstes()
		{
			if (intThisPos >= intThisEnde)
				throw new IllegalArgumentException("unvollständig");
			return astrThisToken[intThisPos++];
		}
	}
}
