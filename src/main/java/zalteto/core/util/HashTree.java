package zalteto.core.util;

import java.util.Enumeration;

/**
 * Ermöglicht eine hierarchische Strukturierung der Daten. Eine Art Ministrukturdatenbank.
 *
 */
public class HashTree {
	
	
	
	
	// private Statuskram
	 private HashBuffer objThisRootLevel = new HashBuffer();
	 
	 /**
	  * Sentinel shared with HashBuffer, so a lookup result can be compared by identity against
	  * either constant.
	  */
	 public static final Object NOT_FOUND = HashBuffer.NOT_FOUND;
	 public Object get(Object[] paraKeySet) { return get(paraKeySet, NOT_FOUND                     ); }
	 public Object get(Object[] paraKeySet, Object paraIsNotFound) {

		 // nothing?
		 if (paraKeySet == null) return paraIsNotFound;

		 // For keys {a, b, c} this is 2: a and b select nested levels, c is looked up in the last
		 // level.
		 int intThisChain = paraKeySet.length - 1;
		 if (intThisChain < 0) return paraIsNotFound;

		 // Perhaps add some levels in between
		 prepareLevel(paraKeySet);
		 
		 // Nun Tiefe durchlaufen lassen
		 HashBuffer objThisLevel = objThisRootLevel;
		 // The intermediate levels exist after prepareLevel, so each step yields a HashBuffer; if
		 // a key on the path already holds a plain value, this cast throws ClassCastException.
		 for (int i=0; i<intThisChain; i++) {
			 objThisLevel = (HashBuffer) objThisLevel.get(paraKeySet[i]);
		 }
		 
		 // Letztes Objekt bearbeiten
		 Object objReturnValue = objThisLevel.get(paraKeySet[intThisChain]);
		 
		 // Ergebnis liefern
		 return (objReturnValue == HashBuffer.NOT_FOUND ? paraIsNotFound : objReturnValue);
	 }
	 
	 /**
	  * Hinterlegt einen Wert in einer Baumstruktur.
	  * Zur Vereinfachung wurde das Hinterlegen von HashBuffern im Wert ausgeschlossen.
	  * 
	  * @param paraValue
	  * @param paraKeySet
	  */
	 public void put(Object paraValue, Object[] paraKeySet) {

		 // nothing?
		 if (paraKeySet == null) throw new IllegalArgumentException("Schlüsselliste fehlt!");
		 // Values must never be HashBuffers, because a HashBuffer stored as a value would be read
		 // back as a subtree level by getSubTree and toArrayBuffer.
		 if (paraValue instanceof HashBuffer) throw new IllegalArgumentException("Ein HashBuffer kann hier leider nicht aufgenommen werden!");

		 // An empty key array stores nothing and is silently ignored.
		 int intThisChain = paraKeySet.length - 1;
		 if (intThisChain < 0) return;

		 // Perhaps add some levels in between
		 prepareLevel(paraKeySet);
		 
		 // Nun Tiefe durchlaufen lassen
		 HashBuffer objThisLevel = objThisRootLevel;
		 // Same descent as in get; a path through an existing plain value fails with
		 // ClassCastException here.
		 for (int i=0; i<intThisChain; i++) {
			 objThisLevel = (HashBuffer) objThisLevel.get(paraKeySet[i]);
		 }
		 
		 // Wert nun hinterlegen
		 objThisLevel.put(paraKeySet[intThisChain], paraValue);
	 }

	 public ArrayBuffer getRootKeys() { return getKeys(null); }

	 /**
	  * Liefert alle direkten Keys unterhalb einer Struktur.
	  * 
	  * @param paraKeySet
	  */
	 public ArrayBuffer getKeys(Object[] paraKeySet) {

		 // These keys
		 HashTree objThisHashTree = getSubTree(paraKeySet);
		 // Null when the path is unknown or ends at a plain value instead of a level.
		 if (objThisHashTree == null) {
			 return null;
		 } else {
			 return objThisHashTree.getRootTreeHash().getKeys();
		 }
	 }

	 /**
	  * Liefert einen Teil-Hashbaum, der unter einem Key aufgebaut ist.
	  * 
	  * @param paraKeySet
	  */
	 public HashTree getSubTree(Object[] paraKeySet) {
		  
		 // Intermediate variables
		 Object objIntermediate = null;
		 
		 // Das ganze Level?
		 if ( (paraKeySet == null) || (paraKeySet.length == 0) ) {
			 // Null or empty keys select the whole root level.
			 objIntermediate = objThisRootLevel;
		 } else {
			 // This get call also creates the intermediate levels of the path as a side effect.
			 objIntermediate = get(paraKeySet);
		 }
		 
		 // Result is a level below or a found single value
		 if (objIntermediate == NOT_FOUND) {
			 return null;
		 } else if ( (objIntermediate instanceof HashBuffer) == false) {
			 return null;
		 } else {
			 // New tree
			 HashTree objThisNew = new HashTree();
			 // The new tree shares this level rather than a copy, so writes through the subtree
			 // are visible in this tree as well.
			 objThisNew.objThisRootLevel = (HashBuffer) objIntermediate;
			 return objThisNew;
		 }
	 }

	 
	 /**
	  * Gibt den Hashbuffer frei, auf dem das ganze basiert.
	  */
	 private HashBuffer getRootTreeHash() {
		 return objThisRootLevel;
	 }
	 
	 /**
	  * Erzeugt die durch den paraKeySet angegebene Kette  
	  * 
	  * @param paraKeySet
	  */
	 private void prepareLevel(Object[] paraKeySet) {
		 
		 // Only the first length-1 keys become levels; the last key is the leaf and is left to the
		 // caller.
		 int intThisChain = paraKeySet.length - 1;
		 if (intThisChain < 0) return;

		 // Nun Tiefe durchlaufen lassen
		 HashBuffer objThisLevel = objThisRootLevel;
		 for (int i=0; i<intThisChain; i++) {
			 
			 // Alten Eintrag holen
			 Object objHelp = objThisLevel.get(paraKeySet[i]);
			 
			 // prüfen: vorhanden?
			 HashBuffer objHelp2 = null;
			 if (objHelp == HashBuffer.NOT_FOUND) {
				 objHelp2 = new HashBuffer();
				 objThisLevel.put(paraKeySet[i], objHelp2);
			 } else {
				 // Throws ClassCastException when a plain value already sits where a level is
				 // needed.
				 objHelp2 = (HashBuffer) objHelp;					 
			 }
			 objThisLevel = objHelp2;
		 }			 
	 }


	 @Override
	 public String toString() {
		 return "";
	 }
	 
	 /**
	  * Liefert einen Arraybuffer, jedes Element entspricht einem Pfad durch die Baumstruktur.
	  */
	 public ArrayBuffer toArrayBuffer() {
		 // Order of paths follows the HashBuffer key enumeration and is not sorted.
		 return processLevelRecursive(new ArrayBuffer(), objThisRootLevel);
	 }
	 
	 /**
	  * CSV-Liste der Inhalte, ein Eintrag je Pfad durch die Baumstruktur.
	  */
	 public ArrayBuffer toCsvList() {
		 ArrayBuffer objThisResult = toArrayBuffer();
		 for (int i=0; i<objThisResult.size(); i++) {
			 // Pfad durch CSV ersetzen
			 objThisResult.set(i, ((ArrayBuffer) objThisResult.get(i)).toCSV());
		 }
		 return objThisResult;
	 }
	 
	 /**
	  * paraHere is the current path, used as a stack: each key is pushed before descending and
	  * popped afterwards, and every leaf emits a copy, so paths never share storage. A tree
	  * {a:{b:1}, c:2} yields [a,b,1] and [c,2].
	  */
	 private ArrayBuffer processLevelRecursive(ArrayBuffer paraHere, HashBuffer paraLevel) {
		 
		 // Für den neu analysierten level einen Rückgabebuffer anfordern
		 ArrayBuffer objReturnValue = new ArrayBuffer();
		 
		 // Alle Schlüssel dieses Levels durchlaufen
		 Object curKey;
		 Object curValue;
		 Enumeration enumLevel = paraLevel.keys();
		 while (enumLevel.hasMoreElements()) {
			 curKey   = enumLevel.nextElement();
			 curValue = paraLevel.get(curKey);
			 
			 // Den Pfad um den Schlüssel ergänzen
			 paraHere.add(curKey);
			 
			 // Weitermachen: HashBuffer? Noch einmal absteigen!
			 if (curValue instanceof HashBuffer) {
				 objReturnValue.addAll(processLevelRecursive(paraHere, (HashBuffer)curValue));
			 } else {
				 // Der Key hat den Pfad beendet
				 paraHere.add(curValue);
				 // Den kompletten Arraybuffer als Pfad hinzufügen
				 objReturnValue.add(paraHere.duplicate());
				 // und den Wert wieder abnehmen
				 paraHere.remove(paraHere.size()-1);
			 }

			 // Letztes Schlüsselelement rausnehmen um zum nächsten zu gelangen 
			 paraHere.remove(paraHere.size()-1);
		 }

		 // Das wars. Fertig!
		 return objReturnValue;
	 }

	 
}
