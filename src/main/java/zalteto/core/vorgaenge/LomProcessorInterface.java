package zalteto.core.vorgaenge;

import zalteto.core.ZaltetoException;

/**
 * Schnittstelle für Verarbeitungen auf Basis des LomProcessors.
 */
public interface LomProcessorInterface {
	
	/**
	 * Führt die Berechnung durch.
	 */
	public void go() throws ZaltetoException;
	
	/**
	 * Räumt am Ende der Bearbeitung auf.
	 */
	public void cleanup() throws ZaltetoException;

}
