package Javatest.hitscript.loop;

import Javatest.hitscript.HitScript;

import java.io.IOException;
import java.util.HashMap;

/**
 * Kapselt Schleifen für HitScript.
 * <p>
 * Beispiel Iterationschleife,
 * programmiert mittels
 * {@link Javatest.hitscript.HitScript}-Kommando
 * <CODE>#FORALL_VAR &lt;Variable&gt; &lt;Name_Index&gt;</CODE>.
 * Hierbei muss der Inhalt der Variable
 * ein semikolon-separierter String sein.
 * Mit jedem Durchlauf wird aus
 * der Liste das nächste Element geholt
 * und in der Umgebungsvariable <CODE>&lt;Name_Index&gt;</CODE>
 * abgelegt.
 * Sind alle Datenelemente
 * abgearbeitet,
 * wird die Schleife verlassen.
 * Leere Schleifen
 * (Variable enthält nichts)
 * sind möglich.
 * <p>
 * Die Basisklasse kapselt u.a. Anfang und Ende für Schleifenkommandos.
 */
public abstract class Loops {

	static final int INACTIVE = 0;

	static final int INCREMENTAL = 10;

	/** #FORALL_VAR */
	static final int CSV_VAR = 11;

	/** #FORALL_HIT */
	static final int HIT_RESULT = 12;

	static final int CSV_FILE = 13;

	/** #FORALL_SELECT */
	static final int SQL_SELECT = 14;

	static final int DIR_FILE = 15;

	static final int DATA_ARRAY = 16;

	static final int DATA_LIST = 17;

	private HitScript objThisScript;

	protected int intThisLoopMode = INACTIVE;

	/**
	 * Momentane Schleifenposition
	 * (0-basiert,
	 * d.h. der erste Durchgang
	 * hat den Index 0).
	 */
	private int intThisLoopIndex;

	/** Lesezeilennummer zum Rücksprung nach <CODE>#ENDLOOP</CODE>. */
	private int intThisLoopRestart;

	private boolean boolThisNoMoreLoops;

	private HashMap objThisOldVarContents;

	/** Übergeordnete Schleife, null auf Top-Level. */
	private Loops objThisParent;

	/**
	 * Konstruktor mit dem zugrundeliegenden
	 * HitScript-Objekt.
	 */
	public Loops(Loops objParent, HitScript objScript) {
		super();
		if (objScript == null)
			throw new IllegalArgumentException("Null script?!");
		objThisParent = objParent;
		objThisScript = objScript;
		intThisLoopRestart = 0;
		// Without a reader the restart line stays 0, and repeatLoop would then jump to line -1.
		if (getScript().getScriptReader() != null)
			intThisLoopRestart = getScript().getScriptReader().getNextLinenumber();
		objThisOldVarContents = new HashMap();
		boolThisNoMoreLoops = false;
	}

	protected HitScript getScript() {
		return objThisScript;
	}

	/**
	 * Startet die Schleife:
	 * Reset des Schleifenzählers.
	 * Erster Wert,
	 * gelesen vom Schleifendatentyp.
	 */
	public Object loopStart() {
		Object objRet = null;
		// A child of a finished parent never reads any data. It is marked as finished so that
		// loopEnd returns null without calling next().
		if (objThisParent != null && objThisParent.isInactive()) {
			intThisLoopMode = INACTIVE;
			// Wenn die Eltern keine Iteration mehr abarbeiten,
			// kann ich mir den Versuch sparen.
			boolThisNoMoreLoops = true;
		} else {
			rewind();
			objRet = next();
			// A null value means an empty loop. The script has to skip to #ENDLOOP without running
			// the body.
			boolThisNoMoreLoops = (objRet == null);
		}
		return objRet;
	}

	/**
	 * Beendet die Schleife (und springt ggf. zurück).
	 * @return Wenn Schleife nicht beendet (also weitergelaufen),
	 * 		dann den nächsten Wert,
	 * 		sonst null.
	 */
	public Object loopEnd()
			throws IOException {
		// After the end, no further next() calls are made. This matters for LoopSqlSelect, whose
		// result set is already closed at that point.
		if (boolThisNoMoreLoops)
			return null;
		Object objRet = next();
		boolThisNoMoreLoops = (objRet == null);
		if (!boolThisNoMoreLoops) {
			// The jump back happens only when there is a value, so the last call leaves the script
			// after #ENDLOOP.
			repeatLoop();
		}
		return objRet;
	}

	/**
	 * Initialisiert die Schleifenmetadaten aufgrund
	 * der Parameter des <CODE>#FORALL_XXXX</CODE>-Kommandos.
	 */
	public abstract void init(String[] astrParts);

	/**
	 * Liest den nächsten Wert des Schleifendatentyps
	 * und setzt die entsprechenden Umgebungsvariablen.
	 * @return Das nächste Schleifenelement,
	 * 		oder null, wenn es keines mehr gibt.
	 */
	protected abstract Object next();

	/**
	 * Springt das Skript
	 * zum Schleifenanfang zurück.
	 */
	protected final void repeatLoop()
			throws IOException {
		if (intThisLoopRestart < 0) {
			throw new IOException("LOOP kann nicht zurückspringen?!");
		}
		// The reader is set one line before the restart line, so the next line read is the first
		// line of the loop body.
		getScript().getScriptReader().gotoLine(intThisLoopRestart - 1);
	}

	protected final void stopLoop() {
		// Setting INACTIVE also ends nested child loops, which check isInactive on loopStart.
		intThisLoopMode = INACTIVE;
		freeLocalVars();
	}

	/** Flag, ob ich nicht mehr arbeite. */
	public final boolean isInactive() {
		boolean bRet = false;
		switch (intThisLoopMode) {
			case INACTIVE:
				bRet = true;
				break;
			default:
				// bRet bleibt false
		}
		return bRet;
	}

	/**
	 * Nächsten Index bekommen.
	 *
	 * @return Nächste
	 *            Position
	 *            0 ist der erste Durchlauf,
	 *            1 der zweite usw.
	 */
	protected int nextIndex() {
		// Pre-increment: after rewind (-1) the first call returns 0.
		return ++intThisLoopIndex;
	}

	/**
	 * Schleifenindex auf ungültige Indexposition (-1)
	 * zurückstellen, damit der nächste Schleifendurchlauf
	 * beim Indexposition 0 startet.
	 */
	protected void rewind() {
		intThisLoopIndex = -1;
	}

	/**
	 * Setzt Umgebungsvariable,
	 * merkt sich den vorigen Inhalt.
	 */
	protected void setLocalVar(String strName, Object objValue) {
		if (strName == null)
			throw new IllegalArgumentException("Null varname?");
		// The previous content is saved before the overwrite, so that stopLoop can restore it.
		getScript().getUserVars().keepOldVarContentsIn(objThisOldVarContents, strName);
		getScript().getUserVars().put(strName, objValue);
	}

	/** Stellt die vorigen Inhalte der lokalen (Schleifen-) Variablen wieder her. */
	private void freeLocalVars() {
		getScript().getUserVars().restoreVarContentsFrom(objThisOldVarContents);
	}

}
