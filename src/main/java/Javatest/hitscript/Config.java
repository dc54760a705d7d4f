package Javatest.hitscript;

import OblaLor.HitException;
import OblaLor.HitHelpers;
import OblaLor.HitPinIni;
import OblaLor.HitSecurityKey;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Diese Klasse beinhaltet die Konfiguration der Verbindung, bspw. Parameter für
 * HITP, DB2, Apostiprüfungen und HTTP. Die öffentlichen Klassenvariablen können
 * direkt von anderen Objekten gesetzt werden, ohne dass vorher Prüfungen
 * stattfinden; die Prüfung erfolgt über verify(). Der Zugriff auf SqlPassword,
 * SecureLogonPin und PubKey erfolgt mittels der Get- und Set-Methoden.
 */

public class Config {
	/** Maximale Anzahl Log-Zeilen */
	public int intThisLogLineMax = 1000;
	/** HITP-Protokoll aktiv */
	private boolean boolThisActiveHITP = false;
	public String strThisPrimaryServer = null;
	public int intThisPrimaryPort = 0;
	public String strThisBackupServer = null;
	public int intThisBackupPort = 0;
	public int intThisConnTimeOut = -1;
	public int intThisServTimeOut = -1;
	// Server-PubKey als String und als daraus erzeugter HitSecurityKey
	private String strThisSvrPubKey = null;
	private HitSecurityKey objThisSvrPubKey = null;
	public String strThisSecureLogonBnr = null;
	private HitPinIni objThisSecureLogonPin = null;
	public int intThisVH_BLOB = 0;
	/** DB2-Zugriff aktiv */
	private boolean boolThisActiveDB2 = false;
	public String strThisJdbcClass = null;
	public String strThisJdbcService = null;
	public String strThisSqlDsn = null;
	public String strThisSqlUserid = null;
	public String strThisSqlQualifier = null;
	private HitPinIni objThisSqlPassword = null;
	/** SqlQualifier "HIT." erlauben */
	public boolean boolThisAllowHIT = false;
	/** Freischalten von Apostiprüfungen, setzt DB2 voraus */
	private boolean boolThisActiveZalteto = false;
	/** Minimal erlaubte VVVO-Vorgangsnr. */
	public int intThisMinVorgNr = -1;
	/** Maximal erlaubte VVVO-Vorgangsnr. */
	public int intThisMaxVorgNr = -1;
	/** Erste zu beachtende Vorgangsnr. */
	public int intThisStartVorgNr = -1;
	/** Erster zu beachtender Confirm */
	public Timestamp objThisConfirmStartTS = null;
	/** Erste zu beachtende Veterinärmeldung */
	public Date objThisVetMeldStart = null;
	/** HTTP-Zugriff aktiv */
	private boolean boolThisActiveHTTP = false;
	public String strThisHttpProxyHost = null;
	public int intThisHttpProxyPort = -1;
	/*
	 * Wird gesetzt, wenn die Config geprüft wurde.
	 */
	private boolean boolThisIsValidated = false;

	/**
	 * HITP aktivieren (true) oder deaktivieren (false).
	 */
	public void activateHITP(boolean boolPActiveHITP) {
		boolThisActiveHITP = boolPActiveHITP;
		boolThisIsValidated = false; // Prüfstatus zurücksetzen
	}

	/**
	 * Zurückgeben, ob HITP aktiviert ist oder nicht.
	 */
	public boolean isActiveHITP() {
		return boolThisActiveHITP;
	}

	/**
	 * DB2 aktivieren (true) oder deaktivieren (false).
	 */
	public void activateDB2(boolean boolPActiveDB2) {
		boolThisActiveDB2 = boolPActiveDB2;
		// Eine Apostiprüfung erfordert den DB2-Zugriff,
		// d.h. ohne DB2 gibt es keinen Zalteto.
		if (boolPActiveDB2 == false)
			boolThisActiveZalteto = boolPActiveDB2;
	}

	/**
	 * Zurückgeben, ob DB2 aktiviert ist oder nicht.
	 */
	public boolean isActiveDB2() {
		return boolThisActiveDB2;
	}

	/**
	 * Apostiprüfungen aktivieren (true) oder deaktivieren (false). Ohne DB2
	 * bleiben sie deaktiviert.
	 */
	public void activateZalteto(boolean boolPActiveZalteto) {
		// Zalteto stays off unless DB2 is already active, so DB2 has to be activated first.
		// activateDB2(false) also switches Zalteto off again.
		boolThisActiveZalteto = boolThisActiveDB2 && boolPActiveZalteto;
	}

	/**
	 * Zurückgeben, ob Apostiprüfungen aktiviert sind oder nicht.
	 */
	public boolean isActiveZalteto() {
		return boolThisActiveZalteto;
	}

	/**
	 * HTTP aktivieren (true) oder deaktivieren (false).
	 */
	public void activateHTTP(boolean boolPActiveHTTP) {
		boolThisActiveHTTP = boolPActiveHTTP;
	}

	/**
	 * Zurückgeben, ob HTTP aktiviert ist oder nicht.
	 */
	public boolean isActiveHTTP() {
		return boolThisActiveHTTP;
	}

	/**
	 * null clears the PIN without resetting the validation flag and without calling verify(). A
	 * "?" keeps an already loaded PIN rather than reading it again.
	 */
	public void setSecureLogonPin(String pPin) throws HitException {
		if (pPin == null) {
			objThisSecureLogonPin = null;
			return;
		}
		// Any change forces a full re-check in the verify() call at the end.
		boolThisIsValidated = false; // Prüfstatus zurücksetzen
		try {
			if (pPin != null) {
				if ((objThisSecureLogonPin == null)
						|| (!pPin.trim().equals("?")))
					objThisSecureLogonPin = HitPinIni.fromParam(pPin,
							"Bitte PIN für " + strThisSecureLogonBnr
									+ " eingeben: ");
				// Prüfen, ob der PIN existiert
				if (strGetSecureLogonPin() == null)
					throw new NullPointerException();
			} // if
		} catch (Exception objCurrEx) {
			// Den PIN nicht in die Meldung übernehmen
			throw new HitException(2,
					"setSecureLogonPin(\"***\"): "
							+ objCurrEx.getMessage());
		}
		// Config neu testen
		verify();
	} // setSecureLogonPin

	public String strGetSecureLogonPin() {
		if (objThisSecureLogonPin == null)
			return null;
		return objThisSecureLogonPin.getPinOriginal();
	} // strGetSecureLogonPin

	/**
	 * null clears both key forms without re-validation. An empty string is stored as null and then
	 * passes verify() as "no key".
	 */
	public void setServerPubKey(String pPubKey) throws HitException {
		if (pPubKey == null) {
			strThisSvrPubKey = null;
			objThisSvrPubKey = null;
			return;
		}
		boolThisIsValidated = false; // Prüfstatus zurücksetzen
		// Ein leerer Schlüssel wird wie kein Schlüssel behandelt
		strThisSvrPubKey = (pPubKey.length() > 0) ? pPubKey : null;
		try {
			if (strThisSvrPubKey != null) {
				// String mit @ am Anfang ist ein Dateiname
				if (strThisSvrPubKey.charAt(0) == '@') {
					strThisSvrPubKey = HitHelpers.sstrReadFile(strThisSvrPubKey
							.substring(1), null);
					if (strThisSvrPubKey == null)
						throw new Exception();
				} // if
				// hier wird auch geprüft, ob der übergebene Schlüssel gültig ist
				objThisSvrPubKey = new HitSecurityKey(strThisSvrPubKey);
			} // if
		} catch (Exception objCurrEx) {
			// Unlike the PIN and password setters, the raw argument is included in the message.
			throw new HitException(2,
					"setServerPubKey(\"" + pPubKey + "\"): "
							+ objCurrEx.getMessage());
		}
		// Config neu testen
		verify();
	} // setServerPubKey

	/**
	 * Den Server-PubKey als String zurückgeben.
	 */
	public String getServerPubKey() {
		return strThisSvrPubKey;
	} // getServerPubKey

	/**
	 * Same rules as setSecureLogonPin: null clears without verify(), and "?" keeps a password
	 * already present.
	 */
	public void setSqlPassword(String pPwd) throws HitException {
		if (pPwd == null) {
			objThisSqlPassword = null;
			return;
		}
		boolThisIsValidated = false; // Prüfstatus zurücksetzen
		try {
			if (pPwd != null) {
				if ((objThisSqlPassword == null) || (!pPwd.trim().equals("?")))
					objThisSqlPassword = HitPinIni.fromParam(pPwd,
							"Bitte Passwort für " + strThisSqlUserid
									+ " eingeben: ");
				// Prüfen, ob das Passwort existiert
				if (strGetSqlPassword() == null)
					throw new NullPointerException();
			} // if
		} catch (Exception objCurrEx) {
			// Das Passwort nicht in die Meldung übernehmen
			throw new HitException(2,
					"setSqlPassword(\"***\"): "
							+ objCurrEx.getMessage());
		}
		// Config erneut testen
		verify();
	} // setSqlPassword

	public String strGetSqlPassword() {
		if (objThisSqlPassword == null)
			return null;
		return objThisSqlPassword.getPinOriginal();
	} // strGetSqlPassword

	/**
	 * Relevante Parameter verifizieren und bei ungültigen Werten eine
	 * HitException werfen.
	 */
	public void verify() throws HitException {
		// Wenn schon ok, dementsprechend nicht neu prüfen
		if (boolThisIsValidated)
			return;

		StringBuffer bufParams = new StringBuffer();
		if (boolThisActiveHITP) {
			if (strThisPrimaryServer == null)
				bufParams.append("PrimaryServer").append(';');
			// Ports must lie within 1024..32767 inclusive.
			if ((intThisPrimaryPort < 1024) || (intThisPrimaryPort > 32767))
				bufParams.append("PrimaryPort").append(';');
			if (strThisBackupServer == null)
				bufParams.append("BackupServer").append(';');
			else {
				// The literal "primaryserver", in any case, is replaced here by the primary server
				// name, so verify() may change this field.
				if (strThisBackupServer.toLowerCase().equals("primaryserver"))
					strThisBackupServer = strThisPrimaryServer;
			}
			if ((intThisBackupPort < 1024) || (intThisBackupPort > 32767))
				bufParams.append("BackupPort").append(';');
			// Timeouts dürfen auch den Wert -1 haben
			if ((intThisConnTimeOut < -1) || (intThisConnTimeOut > 10000))
				bufParams.append("ConnTimeOut").append(';');
			if ((intThisServTimeOut < -1) || (intThisServTimeOut > 10000))
				bufParams.append("ServTimeOut").append(';');
			// Ist ein PubKey gesetzt, SecureLogon-Daten überprüfen. Bei fehlender BNR
			// wird die PIN nicht separat geprüft.
			if (objThisSvrPubKey != null) {
				if (strThisSecureLogonBnr == null)
					bufParams.append("SvrPubKey gesetzt, SecureLogonBnr fehlt")
							.append(';');
				else if (objThisSecureLogonPin == null)
					bufParams.append("SvrPubKey gesetzt, SecureLogonPin fehlt")
							.append(';');
			} // if SvrPubKey gesetzt
		} // if ActiveHITP

		if (boolThisActiveDB2) {
			if (strThisSqlQualifier == null)
				bufParams.append("SqlQualifier").append(';');
			else {
				// Ohne boolThisAllowHIT ist der Qualifier HIT. verboten
				if ((boolThisAllowHIT == false)
						&& (strThisSqlQualifier.equalsIgnoreCase("HIT.")))
					bufParams.append("SqlQualifier \"HIT.\" verboten")
							.append(';');
			}
		} // if ActiveSQL

		// Every invalid parameter is collected with ';' as separator, so a single exception lists
		// all of them.
		if (bufParams.length() > 0)
			throw new HitException(2,
					"Ungültiger Parameter: " + bufParams.toString());
		// Ende Verifizierung, Config ist bis zur nächsten Änderung gültig
		boolThisIsValidated = true;
	} // verify
} // Config
