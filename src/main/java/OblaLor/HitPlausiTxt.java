package OblaLor;

/*
 * Fills entries 5797 to 6121 of the inherited plausibility text table
 * scastrThisPlausiText with fixed German messages.
 */
public class HitPlausiTxt extends HitPlausi {

  /**
   * Writes 325 fixed strings into slots 5797 to 6121 of the inherited static array, so the array
   * must already exist with a length of at least 6122 (6121 + 1). A null array makes the first
   * store throw NullPointerException. A shorter array makes the first out-of-range store throw
   * ArrayIndexOutOfBoundsException, leaving every earlier slot in this method already written. The
   * method only stores and never reads, so running it again rewrites the same values. It has no
   * guard, and the order of the stores has no effect on the result.
   */
  public static void voidInit_3()
  {
    // The slot number is the only key to a text. Moving a string to another index, or filling a
    // gap by shifting later entries, changes the message that any caller using a given number
    // gets. Edit texts in place and keep their indices.
    scastrThisPlausiText[5797] = "Es gibt noch eine weitere Ersterfassungsmeldung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5798] = "Es gibt eine Geburtsmeldung zu Ihrer Ersterfassung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5799] = "Es gibt eine Ersterfassung zu Ihrer Geburtsmeldung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5800] = "Es gibt noch eine weitere Geburt zu Ihrer Meldung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    // Several texts in this block are shortened ("Importmark.", "Prüfen, ob") while their
    // neighbours are spelled out, so the length of a string is not kept uniform across entries.
    scastrThisPlausiText[5801] = "Einfuhr kollidiert mit Importmark. Prüfen, ob Meldung korrekt ist oder Ausfuhr fehlt.";
    scastrThisPlausiText[5802] = "Weitere EU-Einfuhr zu Ihrer EU-Einfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5803] = "Es gibt keine gültige frühere Ausfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5804] = "Spätere EU-Einfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist oder Ihre Ausfuhr fehlt.";
    scastrThisPlausiText[5805] = "EU-Einfuhr kollidiert mit Importmark. Prüfen, ob Ihre Meldung korrekt ist oder eine Ausfuhr fehlt.";
    scastrThisPlausiText[5806] = "Weitere Importmark. zu Ihrer Importmark. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    // Same text as 5803. The two stay separate entries because each index is its own key. Changing
    // one does not change the other, and merging them would remove an index.
    scastrThisPlausiText[5807] = "Es gibt keine gültige frühere Ausfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5808] = "Spätere Importmark. Prüfen Sie bitte, ob Ihre Meldung korrekt ist oder Ihre Ausfuhr fehlt.";
    // This text appears four times, at 5809, 5813, 5819 and 5823. An edit meant to apply to all of
    // them has to be made at each of the four indices.
    scastrThisPlausiText[5809] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    scastrThisPlausiText[5810] = "Spätere Ausfuhr zu diesem Tier. Prüfen Sie bitte, ob die beschriebene Meldung korrekt ist.";
    scastrThisPlausiText[5811] = "Spätere Ausfuhr zu diesem Tier. Prüfen, ob die Ihre Meldung korrekt ist oder Ihr Abgang fehlt";
    scastrThisPlausiText[5812] = "Keine gültiger Zugang. Prüfen Sie bitte, ob Ihre Meldung korrekt ist oder melden Sie den Zugang.";
    scastrThisPlausiText[5813] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    scastrThisPlausiText[5814] = "Späterer Abgang zu diesem Tier. Prüfen Sie bitte, ob die beschriebene Meldung korrekt ist";
    scastrThisPlausiText[5815] = "Späterer Abgang. Prüfen, ob die beschriebene Meldung korrekt ist oder der Abgang fehlt.";
    scastrThisPlausiText[5816] = "Kein späterer Zugang von einem anderen Betrieb. Überprüfen Sie bitte Ihre Abgangsmeldung.";
    scastrThisPlausiText[5817] = "Es gibt keine frühere Abgangsmeldung zu Ihrem Zugang. Prüfen Sie bitte, ob Ihr Zugang korrekt ist.";
    scastrThisPlausiText[5818] = "Es gibt einen späteren Zugang zu diesem Tier. Prüfen Sie bitte, ob Sie einen Abgang gemeldet haben.";
    scastrThisPlausiText[5819] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    scastrThisPlausiText[5820] = "Weitere Schlachtung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5821] = "Es gibt eine Todmeldung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5822] = "Es exist. Schlachtung zu diesem Tier. Prüfen, ob Ihre Meldung korrekt ist oder der Abgang fehlt.";
    scastrThisPlausiText[5823] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    scastrThisPlausiText[5824] = "Es gibt eine weitere Todmeldung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5825] = "Es gibt eine Schlachtungsmeldung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5826] = "Es existiert eine Todmeldung. Prüfen, ob Ihre Meldung korrekt ist oder der Abgang fehlt.";
    scastrThisPlausiText[5827] = "Zu Ihrer Ausfuhrmeldung gibt es eine Ausfuhr/Abgangsmeldung. Bitte überprüfen Sie ihre Meldung.";
    scastrThisPlausiText[5828] = "Es gibt schon Meldungen vor der Geburt. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5829] = "Es gibt eine Geburt nach Meldungen. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5830] = "Es gibt schon Meldungen vor der Ersterfassung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5831] = "Es gibt eine Ersterfassung nach Meldungen. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    // 5832 and 5833 are the same sentence with "Abgang"/"früheren" and "Zugang"/"späteren"
    // swapped. The pair at 5840 and 5841 adds a "größer 2 Tage" qualifier.
    scastrThisPlausiText[5832] = "Es gibt einen früheren Abgang vom selben Betrieb, gibt des dazwischen weitere Meldungen?";
    scastrThisPlausiText[5833] = "Es gibt einen späteren Zugang zum selben Betrieb, gibt des dazwischen weitere Meldungen?";
    scastrThisPlausiText[5834] = "Zugangsmeldung fehlt. Bitte melden Sie ihn nachträglich.";
    scastrThisPlausiText[5835] = "Die Tod-Meldung sollte eigentlich ein Abgang sein. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5836] = "Ihre Zugangsmeldung folgt einem Tod. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5837] = "Ihrer Tod-Meldung folgt ein Zugang. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5838] = "Ihre Zugangsmeldung folgt einer Schlachtung. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5839] = "Ihrer Schlachtmeldung folgt ein Zugang. Bitte überprüfen Sie Ihre Meldung.";
    // The "2 Tage" figure exists only inside this string. Nothing here ties it to a numeric limit,
    // so a change to such a limit does not change this text. The same holds for 5841 and 5872.
    scastrThisPlausiText[5840] = "Es gibt einen früheren Abgang vom selben Betrieb (größer 2 Tage), gibt des dazwischen Meldungen?";
    scastrThisPlausiText[5841] = "Es gibt einen späteren Zugang vom selben Betrieb (größer 2 Tage), gibt des dazwischen Meldungen?";
    scastrThisPlausiText[5842] = "Spätere EU-Einfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5843] = "Tier ist bereits eingeführt und geschlachtet. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5844] = "Es liegt eine Schlachtmeldung vor. Prüfen Sie, ob der Schlachtimport korrekt ist.";
    scastrThisPlausiText[5845] = "Das Tier ist bereits geschlachtet. Prüfen Sie, ob die Schlachtung korrekt ist.";
    scastrThisPlausiText[5846] = "Es liegt eine Todmeldung vor. Prüfen Sie, ob der Schlachtimport korrekt ist.";
    scastrThisPlausiText[5847] = "Das Tier ist bereits geschlachtet. Prüfen Sie, ob die Todmeldung korrekt ist.";
    scastrThisPlausiText[5848] = "Weiterer Schlachtimport zu diesem Tier. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5849] = "Es liegt zu Ihrem Schlachtimport keine frühere Ausfuhr vor. Prüfen Sie, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5850] = "Es folgt eine Schlachtimportmeldung. Prüfen Sie, ob die Ausfuhr fehlt.";
    scastrThisPlausiText[5851] = "Ihrer Importmarkierung folgt ein Schlachtimport. Prüfen Sie, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5852] = "Ihr Schlachtimport sollte eigentlich eine Schlachtung sein. Prüfen Sie, ob die Meldung korrekt ist.";
    // 5868 and 5876 carry identical text at different indices.
    scastrThisPlausiText[5853] = "Früherer Schlachtimport eines anderen Betriebs. Bitte überprüfen Sie das Datum Ihrer Ausfuhr.";
    scastrThisPlausiText[5854] = "Es gibt eine spätere Ausfuhr eines anderen Betriebs. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5855] = "Es existiert bereits eine Einfuhr. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5856] = "Es folgt ein Transit. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5857] = "Es fehlt möglicherweise eine Ausfuhr. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5858] = "Es liegen mehrere TBA-Meldungen vor. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5859] = "Es exisitiert eine TBA-Meldung zum Tier. Bitte überprüfen Sie, ob Ihre Tötung/Verendung fehlt.";
    scastrThisPlausiText[5860] = "Verendung/Tötung fehlt. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5861] = "Ist der Abgang eine Tötung/Verendung? Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5862] = "Ihre Todmeldung ist keine Tötung/Verendung. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5863] = "Ist Ihre Endemeldung eine Tötung/Verendung? Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5864] = "Ist Ihre Ausfuhrmeldung eine Tötung/Verendung? Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5865] = "Tier wurde von anderem Betrieb durch TBA abgeholt. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5866] = "Tier wurde an anderem Betrieb getötet/verendet. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5867] = "Es gibt eine frühere Nachfolgermeldung von Ihrem Betrieb. Überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5868] = "Frühere EUEinfuhr/ImpMark. von anderem Betrieb. Bitte überprüfen Sie das Datum Ihrer Ausfuhr.";
    scastrThisPlausiText[5869] = "Spätere Ausfuhr/Transit eines and. Betr. vorhanden. Bitte überprüfen Sie das Datum Ihrer Einfuhr.";
    scastrThisPlausiText[5870] = "Früherer Zugang an anderen Betrieb. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5871] = "Es gibt einen späteren Abgang vom Vorbesitzer. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5872] = "Zugang an anderen Betrieb außerhalb der Frist (2 Tage). Überprüfen des Datums Ihrer Meldung.";
    scastrThisPlausiText[5873] = "Ihr Zugang außerhalb der Frist zum früheren Abgang. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5874] = "Zugang an anderen Betrieb vor Abgang. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5875] = "Abgang von anderem Betrieb nach Zugang. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5876] = "Frühere EUEinfuhr/ImpMark. von anderem Betrieb. Bitte überprüfen Sie das Datum Ihrer Ausfuhr.";
    scastrThisPlausiText[5877] = "Es gibt eine spätere Ausfuhr. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5878] = "Es gibt einen früheren Transit. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    // 5879 to 5882 are two mirrored pairs: one of each pair asks the reader to check the death
    // date, the other the pickup date.
    scastrThisPlausiText[5879] = "Tötung/Verendung fand nach TBA-Abholung statt. Bitte überprüfen Sie Ihr Todesdatum.";
    scastrThisPlausiText[5880] = "TBA-Abholung fand vor Verendung/Tötung statt. Bitte überprüfen Sie Ihr Abholdatum.";
    scastrThisPlausiText[5881] = "Zeitraum zu groß zwischen Tötung/Verendung und TBA-Abholung. Bitte überprüfen Sie Ihr Todesdatum.";
    scastrThisPlausiText[5882] = "Zeitraum zu groß zwischen TBA-Abholung und Tötung/Verendung. Bitte überprüfen Sie Ihr Abholdatum.";
    scastrThisPlausiText[5883] = "TBA-Meldung kann keinem Tier zugeordnet werden. Bitte überprüfen Sie Ihre Meldung.";
    // The 7-day span here, like the 7 and 3 days in 6066 and 6067, is literal text with no link to
    // any value in code.
    scastrThisPlausiText[5884] = "TBA-Meldung innerhalb 7 Tagen fehlt. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5885] = "Pflichtangabe fehlt bei TSN Seuchenobjekt-Nummer.";
    scastrThisPlausiText[5886] = "Ungültige Angabe bei TSN Seuchenobjekt-Nummer.";
    scastrThisPlausiText[5887] = "Angabe für Halter-Betriebsnummer erforderlich.";
    // The digit counts in this text (12, or 15 including the country) are text only. Nothing in
    // this method checks any number against them.
    scastrThisPlausiText[5888] = "Halter-Betriebsnummer muss genau 12 oder inklusive Land 15 Ziffern haben.";
    // From here on the block holds field-validation messages. Several recur word for word at other
    // indices: 5889 and 5933, 5892 and 5934, 5894 and 5896, 5921 and 5922, 5925 and 5936, 5938 and
    // 5939.
    scastrThisPlausiText[5889] = "Falsche Spalte für Meldung.";
    scastrThisPlausiText[5890] = "Update mit unvollständigem Key fehlgeschlagen, mehr als einen aktuellen Datensatz gefunden.";
    scastrThisPlausiText[5891] = "Irgendein Datumsbereich muss angegeben werden.";
    scastrThisPlausiText[5892] = "Fehler bei Satzprüfung.";
    scastrThisPlausiText[5893] = "Pflichtangabe fehlt bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5894] = "Ungültige Angabe bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5895] = "Angabe nicht im zulässigen Bereich bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5896] = "Ungültige Angabe bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    // 5897 to 5904 form four pairs, each with an out-of-range message and an invalid-value
    // message. The pairs cover "von"/"bis" for "backward" and then "forward", with the English
    // words kept as they stand in the field names.
    scastrThisPlausiText[5897] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum von backward.";
    scastrThisPlausiText[5898] = "Ungültige Angabe bei Ermittlungsdatum von backward.";
    scastrThisPlausiText[5899] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum bis backward.";
    scastrThisPlausiText[5900] = "Ungültige Angabe bei Ermittlungsdatum bis backward.";
    scastrThisPlausiText[5901] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum von forward.";
    scastrThisPlausiText[5902] = "Ungültige Angabe bei Ermittlungsdatum von forward.";
    scastrThisPlausiText[5903] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum bis forward.";
    scastrThisPlausiText[5904] = "Ungültige Angabe bei Ermittlungsdatum bis forward.";
    scastrThisPlausiText[5905] = "Ungültige Angabe bei Berechnung für Tierart Rind (J/N).";
    scastrThisPlausiText[5906] = "Ungültige Angabe bei Berechnung für Tierart Schwein (J/N).";
    scastrThisPlausiText[5907] = "Ungültige Angabe bei Berechnung für Tierart Schaf/Ziege (J/N).";
    scastrThisPlausiText[5908] = "Angabe nicht im zulässigen Bereich bei Maximaler Betrachtungszeitraum.";
    scastrThisPlausiText[5909] = "Ungültige Angabe bei Maximaler Betrachtungszeitraum.";
    // 5910 and 5911 end with a space before the period. Any caller that compares or trims these
    // strings sees that space.
    scastrThisPlausiText[5910] = "Angabe nicht im zulässigen Bereich bei Tageshorizont für Halter .";
    scastrThisPlausiText[5911] = "Ungültige Angabe bei Tageshorizont für Halter .";
    scastrThisPlausiText[5912] = "Angabe nicht im zulässigen Bereich bei Tageshorizont für Händler.";
    scastrThisPlausiText[5913] = "Ungültige Angabe bei Tageshorizont für Händler.";
    scastrThisPlausiText[5914] = "Ungültige Angabe bei Key zur Verschlüsselung.";
    scastrThisPlausiText[5915] = "Ungültige Angabe bei E-Mail-Adressen.";
    scastrThisPlausiText[5916] = "Angabe vorbesetzt bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5917] = "Ungültige Angabe bei Status des Betriebs.";
    scastrThisPlausiText[5918] = "Angabe nicht im zulässigen Bereich bei Maximale Ebene bei der Berechnung.";
    scastrThisPlausiText[5919] = "Ungültige Angabe bei Maximale Ebene bei der Berechnung.";
    scastrThisPlausiText[5920] = "Ungültige Angabe bei Sollen indirekte Kontakte bei Rindern berücksichtigt werden.";
    // Identical to 5922. Both indices are kept.
    scastrThisPlausiText[5921] = "Alle Parameter zu einem Auftrag müssen identisch sein.";
    scastrThisPlausiText[5922] = "Alle Parameter zu einem Auftrag müssen identisch sein.";
    scastrThisPlausiText[5923] = "Angabe nicht im zulässigen Bereich bei Anzahl Seiten des Auftrags.";
    scastrThisPlausiText[5924] = "Ungültige Angabe bei Anzahl Seiten des Auftrags.";
    scastrThisPlausiText[5925] = "Ungültige Angabe bei Identifikation des Klienten für die PUK.";
    scastrThisPlausiText[5926] = "Angabe nicht im zulässigen Bereich bei Mitbenutzernummer.";
    scastrThisPlausiText[5927] = "Angabe nicht im zulässigen Bereich bei Angeforderte Gültigkeitsdauer in Sekunden.";
    scastrThisPlausiText[5928] = "Ungültige Angabe bei Betriebsnummer.";
    scastrThisPlausiText[5929] = "Ungültige Angabe bei Mitbenutzernummer.";
    scastrThisPlausiText[5930] = "Ungültige Angabe bei Angeforderte Gültigkeitsdauer in Sekunden.";
    scastrThisPlausiText[5931] = "Nur Betriebsnummer und Mitbenutzer des aktuell angemeldeten Benutzers zulässig.";
    scastrThisPlausiText[5932] = "Pflichtangabe fehlt bei Identifikation des Klienten für die PUK.";
    scastrThisPlausiText[5933] = "Falsche Spalte für Meldung.";
    scastrThisPlausiText[5934] = "Fehler bei Satzprüfung.";
    scastrThisPlausiText[5935] = "Ein temporärer Zugang wurde generiert";
    scastrThisPlausiText[5936] = "Ungültige Angabe bei Identifikation des Klienten für die PUK.";
    scastrThisPlausiText[5937] = "Ungültige Angabe bei PUK (Einmal-Passwort), vom Client verschlüsselt.";
    // Identical to 5939. Both indices are kept.
    scastrThisPlausiText[5938] = "Automatische Anmeldung mit PUK (Einmal-Passwort) fehlgeschlagen";
    scastrThisPlausiText[5939] = "Automatische Anmeldung mit PUK (Einmal-Passwort) fehlgeschlagen";
    scastrThisPlausiText[5940] = "Anmeldung erfolgt mit PUK (Einmal-Passwort).";
    scastrThisPlausiText[5941] = "Wieder-Anmeldung erfolgreich.";
    scastrThisPlausiText[5942] = "Die Lebensohrmarke ist möglicherweise fehlerhaft.";
    scastrThisPlausiText[5943] = "Die LOM des Kalbes ist identisch mit der der Mutter. Bitte überprüfen Sie die beiden Ohrmarken.";
    // Slots 5944 to 5947 hold the four-letter string "Null", not a Java null. A lookup on these
    // indices returns that word as text, so a check for null does not catch them.
    scastrThisPlausiText[5944] = "Null";
    scastrThisPlausiText[5945] = "Null";
    scastrThisPlausiText[5946] = "Null";
    scastrThisPlausiText[5947] = "Null";
    scastrThisPlausiText[5948] = "Tier wurde aus unbekanntem in nach Art.10 BHV1-freies Gebiet verbracht.";
    scastrThisPlausiText[5949] = "Tier mit persistent positiven BVD-Untersuchungsergebnis";
    scastrThisPlausiText[5950] = "Tier mit positivem Gamma-Interferon Test (IFN-y)";
    scastrThisPlausiText[5951] = "Der Lebenslauf enthält keine Entstehungsmeldung. Bitte überprüfen.";
    scastrThisPlausiText[5952] = "Der Lebenslauf enthält mehrere unterschiedliche Entstehungsmeldungen. Bitte überprüfen.";
    scastrThisPlausiText[5953] = "Der Lebenslauf enthält mehrere identische Entstehungsmeldungen. Bitte überprüfen.";
    scastrThisPlausiText[5954] = "Der Lebenslauf enthält mehrere Endemeldungen mit unterschiedlichem Endedatum. Bitte überprüfen.";
    scastrThisPlausiText[5955] = "Der Lebenslauf enthält mehrere Endemeldungen mit gleichem Endedatum. Bitte überprüfen.";
    scastrThisPlausiText[5956] = "Der Lebenslauf enthält mehrere unterschiedliche Rasseschlüssel. Bitte überprüfen.";
    scastrThisPlausiText[5957] = "Es fehlt eventuell ein BSETEST, da keine eindeutige Entstehung.";
    // The age bands ">= 24 und <=30" and ">30" months are written into the texts. Entries 5958 to
    // 5960 and 5973 to 5975 differ only in the kind of report named and in which band applies.
    scastrThisPlausiText[5958] = "Tod gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5959] = "Tod/Hausschlachtung gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5960] = "Schlachtung gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5961] = "BSETEST ist falsch, weil Tier unbekannt (Kategorie Schlachtung).";
    scastrThisPlausiText[5962] = "BSETEST ist falsch, weil Tier unbekannt (Kategorie Monitoring).";
    scastrThisPlausiText[5963] = "BSETEST und Tierende korrekt, aber Stammdaten fehlen.";
    scastrThisPlausiText[5964] = "BSETEST falsch, da Tier noch lebt (Kategorie Schlachtung).";
    scastrThisPlausiText[5965] = "BSETEST falsch, da Tier noch lebt (Kategorie Monitoring).";
    scastrThisPlausiText[5966] = "BSETEST vor TOD.";
    scastrThisPlausiText[5967] = "BSETEST vor TOD/Hausschlachtung.";
    scastrThisPlausiText[5968] = "BSETEST vor Schlachtung/Schlachtimport.";
    scastrThisPlausiText[5969] = "TOD und BSETEST liegen zu weit auseinander.";
    scastrThisPlausiText[5970] = "TOD/Hausschlachtung und BSETEST liegen zu weit auseinander.";
    scastrThisPlausiText[5971] = "Schlachtung/Schlachtimport und BSETEST liegen zu weit auseinander.";
    scastrThisPlausiText[5972] = "Mehrfache BSETESTs (ohne Nachuntersuchungen).";
    scastrThisPlausiText[5973] = "Tod gemeldet, Tier ist >30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5974] = "Tod/Hausschlachtung gemeldet, Tier ist >30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5975] = "Schlachtung gemeldet, Tier ist >30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5976] = "Notschlachtung gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    // 5977 to 5984 form a grid: lock type, then whether an incoming, an outgoing or no outgoing
    // report exists, then whether the animal is alive or dead.
    scastrThisPlausiText[5977] = "Tiersperre missachtet, Tier lebt.";
    scastrThisPlausiText[5978] = "Tiersperre missachtet, Tier tot.";
    scastrThisPlausiText[5979] = "Betriebssperre missachtet, zugehende Meldung vorhanden, Tier lebt.";
    scastrThisPlausiText[5980] = "Betriebssperre missachtet, abgehende Meldung vorhanden, Tier lebt.";
    scastrThisPlausiText[5981] = "Betriebssperre evtl. missachtet, keine abgehende Meldung vorhanden, Tier lebt.";
    scastrThisPlausiText[5982] = "Betriebssperre missachtet, zugehende Meldung vorhanden, Tier tot.";
    scastrThisPlausiText[5983] = "Betriebssperre missachtet, abgehende Meldung vorhanden, Tier tot.";
    scastrThisPlausiText[5984] = "Betriebssperre evtl. missachtet, keine abgehende Meldung vorhanden, Tier tot.";
    scastrThisPlausiText[5985] = "Tier unter Beobachtung und wurde bewegt.";
    // 5986 to 5994 come in pairs, with the same condition stated once for "Lom" and once for
    // "Tierpass" reorders.
    scastrThisPlausiText[5986] = "Lom-Nachbestellung, obwohl Tier nicht am Betrieb.";
    scastrThisPlausiText[5987] = "Lom-Nachbestellung, obwohl Tier möglicherweise nicht am Betrieb.";
    scastrThisPlausiText[5988] = "Tierpass-Nachbestellung, obwohl Tier nicht am Betrieb.";
    scastrThisPlausiText[5989] = "Tierpass-Nachbestellung, obwohl Tier möglicherweise nicht am Betrieb.";
    scastrThisPlausiText[5990] = "Lom-Nachbestellung wahrscheinlich korrekt, jedoch fehlt Abgang.";
    scastrThisPlausiText[5991] = "Tierpass-Nachbestellung wahrscheinlich korrekt, jedoch fehlt Abgang.";
    scastrThisPlausiText[5992] = "Lom-Nachbestellung fehlerhaft, weil Tier auf mehreren Betrieben.";
    scastrThisPlausiText[5993] = "Tierpass-Nachbestellung fehlerhaft, weil Tier auf mehreren Betrieben.";
    scastrThisPlausiText[5994] = "Tierpass-Nachbestellung fehlerhaft, da Tiersperre vorhanden.";
    scastrThisPlausiText[5995] = "Zum Zeitpunkt der Vorortkontrolle war Tier am Betrieb, ist aber nach wie vor nicht in HIT gemeldet.";
    scastrThisPlausiText[5996] = "Zum Zeitpunkt der Vorortkontrolle war Tier nicht am Betrieb, ist aber nach wie vor in HIT gemeldet.";
    scastrThisPlausiText[5997] = "Positive ZN-Störung liegt vor.";
    // 5998 to 6001 cover both ways of mismatching the slaughter reason and the examination reason,
    // each split by the age bands used above.
    scastrThisPlausiText[5998] = "Schlachtgrund Normalschl. und Untersuchungsgrund Notschl. paßt nicht, Tier ist 24 - 30 Mon alt.";
    scastrThisPlausiText[5999] = "Schlachtgrund Normalschl. und Untersuchungsgrund Notschl. paßt nicht, Tier ist älter als 30 Mon.";
    scastrThisPlausiText[6000] = "Schlachtgrund Notschl. und Untersuchungsgrund Normalschl. paßt nicht, Tier ist 24 - 30 Mon alt.";
    scastrThisPlausiText[6001] = "Schlachtgrund Notschl. und Untersuchungsgrund Normalschl. paßt nicht, Tier ist älter als 30 Mon.";
    scastrThisPlausiText[6002] = "Krankschlachtung und Untersuchungsgrund paßt nicht.";
    scastrThisPlausiText[6003] = "Schlachtgrund und Untersuchungsgrund Krankschlachtung paßt nicht.";
    // 6004 to 6019 name their own code ranges and validity periods inside the text. These are
    // fixed strings, so a change to such a range has to be typed into every affected entry by
    // hand.
    scastrThisPlausiText[6004] = "Hausschlachtung gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6005] = "Normalschlachtung gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6006] = "Hausschlachtung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 59-64 (ab 19.7.2011)";
    scastrThisPlausiText[6007] = "Normalschlachtung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 59-64 (ab 19.7.2011)";
    scastrThisPlausiText[6008] = "Hausschlachtung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    scastrThisPlausiText[6009] = "Normalschlachtung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    scastrThisPlausiText[6010] = "Verend. od. Töt. gemeldet, BSETEST fehlt, für AKs 21 - 22 (bis 3.3.2010)";
    scastrThisPlausiText[6011] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 21 - 22 (bis 3.3.2010)";
    scastrThisPlausiText[6012] = "Verend. od. Tötung gemeldet, BSETEST fehlt, für AKs 23 (bis 3.3.2010), 24-29";
    // The code range in this text is written as "AK 23s", unlike the "AKs 23" form in 6012 next to
    // it. A search for one form does not find the other.
    scastrThisPlausiText[6013] = "Notschlachtung gemeldet, BSETEST fehlt, für AK 23s (bis 3.3.2010), 24-29";
    scastrThisPlausiText[6014] = "Verend. od. Töt. gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6015] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6016] = "Verend. od. Tötung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 50-64 (ab 19.7.2011)";
    scastrThisPlausiText[6017] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 50-64 (ab 19.7.2011)";
    scastrThisPlausiText[6018] = "Verendung od. Tötung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    scastrThisPlausiText[6019] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    scastrThisPlausiText[6020] = "Schlacht-Test-Kopplung nicht numerisch speicherbar.";
    scastrThisPlausiText[6021] = "Schlacht-Test-Kopplung, obwohl BSETEST vorhanden.";
    scastrThisPlausiText[6022] = "Ggf. nicht zeitnahe doppelte Schlacht-Test-Kopplung.";
    scastrThisPlausiText[6023] = "Zeitnahe doppelte Schlacht-Test-Kopplung.";
    scastrThisPlausiText[6024] = "PI-Tier verbracht (Abgang gemeldet)";
    scastrThisPlausiText[6025] = "PI-Tier verbracht (Zugang/Wiedereinfuhr gemeldet)";
    scastrThisPlausiText[6026] = "Tier mit virologisch positiven BVD-Untersuchungsergebnis (BVD-Status U0-U2, früher auch P9-P11)";
    scastrThisPlausiText[6027] = "Tier mit positivem oder grenzwertigem TBC-Untersuchungsergebnis (Schlachtkörperuntersuchung)";
    scastrThisPlausiText[6028] = "BVD-Probenahme fand mehr als 14 Tage vor oder nach dem Haltungszeitraum statt";
    scastrThisPlausiText[6029] = "BVD-Probenahme vor der Geburt oder Halter im Befund, der nie Halter war";
    // From here the texts are short status results, including success texts such as "Korrekte
    // ...". They are not only error messages, so an index in this range does not imply that a
    // fault was found.
    scastrThisPlausiText[6030] = "Korrekte Entstehung.";
    scastrThisPlausiText[6031] = "Zugang als erste Meldung.";
    scastrThisPlausiText[6032] = "Kette beginn mit ABGANG, Entstehung oder Zugang am Betrieb fehlt.";
    scastrThisPlausiText[6033] = "Kette beginn mit AUSFUHR, Entstehung oder Zugang am Betrieb fehlt.";
    scastrThisPlausiText[6034] = "Kette beginn mit ENDE, Entstehung oder Zugang am Betrieb fehlt.";
    scastrThisPlausiText[6035] = "Entstehung obwohl schon an diesem Betrieb gemeldet.";
    scastrThisPlausiText[6036] = "Entstehung obwohl auf anderem Betrieb gemeldet.";
    scastrThisPlausiText[6037] = "Zugang obwohl schon an diesem Betrieb gemeldet.";
    scastrThisPlausiText[6038] = "Zugang obwohl auf anderem Betrieb gemeldet.";
    scastrThisPlausiText[6039] = "Korrektes Ende / Verlassen des Betriebs.";
    scastrThisPlausiText[6040] = "Falsches Ende / Verlassen von anderem Betrieb.";
    scastrThisPlausiText[6041] = "Entstehung obwohl von diesem Betrieb abgemeldet.";
    scastrThisPlausiText[6042] = "Entstehung obwohl auf anderem Betrieb abgemeldet.";
    // Identical to 6044. Both indices are kept.
    scastrThisPlausiText[6043] = "Zu großer Zwischenraum zwischen Ab- und Zugang.";
    scastrThisPlausiText[6044] = "Zu großer Zwischenraum zwischen Ab- und Zugang.";
    scastrThisPlausiText[6045] = "Ein Tag Zwischenraum zwischen Ab- und Zugang ist ok.";
    scastrThisPlausiText[6046] = "Negativer Zwischenraum zwischen Ab- und Zugang.";
    scastrThisPlausiText[6047] = "Ab- und Zugangsfolge am selben Betrieb.";
    scastrThisPlausiText[6048] = "Korrekte Ab- und Zugangsfolge.";
    scastrThisPlausiText[6049] = "Abgang und weiteres Verlassen.";
    scastrThisPlausiText[6050] = "Abgang und ohne Zugang sofort Schlachtung.";
    scastrThisPlausiText[6051] = "Entstehung obwohl ausgeführt.";
    scastrThisPlausiText[6052] = "Korrekte Wiedereinfuhr.";
    scastrThisPlausiText[6053] = "Zugang obwohl ausgeführt.";
    scastrThisPlausiText[6054] = "Abgehende Meldung obwohl ausgeführt.";
    scastrThisPlausiText[6055] = "Meldung nach Tierende.";
    scastrThisPlausiText[6056] = "Falscher Zustand.";
    scastrThisPlausiText[6057] = "Kleiner negativer Zwischenraum zwischen Ab- und Zugang.";
    scastrThisPlausiText[6058] = "Ende / Verlassen des Betriebs vor Entstehung / Zugang.";
    scastrThisPlausiText[6059] = "Kette beginn mit TBA-Meldung, möglicher Fehler bei Tierkörperbeseitigung.";
    scastrThisPlausiText[6060] = "TBA-Meldung obwohl keine Verendung gemeldet.";
    scastrThisPlausiText[6061] = "TBA-Meldung obwohl keine Verendung sondern Abgang gemeldet.";
    scastrThisPlausiText[6062] = "TBA-Meldung obwohl ausgeführt.";
    scastrThisPlausiText[6063] = "TBA-Meldung obwohl Schlachtmeldung vorliegt.";
    scastrThisPlausiText[6064] = "TBA-Meldung obwohl Todmeldung mit unpassender Todesart vorliegt.";
    scastrThisPlausiText[6065] = "TBA-Abholung vor Tod.";
    scastrThisPlausiText[6066] = "TBA-Abholung später als 7 Tage nach Tod.";
    scastrThisPlausiText[6067] = "TBA-Abholung später als 3 Tage nach Tod.";
    scastrThisPlausiText[6068] = "TBA-Meldung passend zur Todmeldung.";
    scastrThisPlausiText[6069] = "Meldung nach TBA-Meldung.";
    scastrThisPlausiText[6070] = "Korrektes Ende am Betrieb, keine TBA-Meldung erforderlich.";
    scastrThisPlausiText[6071] = "Korrektes Ende am Betrieb, unklar ob TBA-Meldung erforderlich.";
    scastrThisPlausiText[6072] = "Korrektes Ende am Betrieb, TBA-Meldung erforderlich.";
    scastrThisPlausiText[6073] = "Korrektes Ende am Betrieb, TBA-Meldung überfällig.";
    // 6074 and 6075 match 6084 and 6085 except for the missing final period. 6030 matches 6080 and
    // 6052 matches 6083 exactly. Each is a separate key.
    scastrThisPlausiText[6074] = "Korrekte Entstehung und Ausfuhr (Transit)";
    scastrThisPlausiText[6075] = "Korrekte Entstehung und Tierende";
    scastrThisPlausiText[6076] = "Korrektes Ende";
    scastrThisPlausiText[6077] = "Korrektes Verlassen des Betriebs";
    scastrThisPlausiText[6078] = "Verlassen des Betriebs, Verbleibt ungeklärt, ggf. Zugangs-Meldung überfällig";
    scastrThisPlausiText[6079] = "Aktuelle Haltung.";
    scastrThisPlausiText[6080] = "Korrekte Entstehung.";
    scastrThisPlausiText[6081] = "Korrekte Haltung.";
    scastrThisPlausiText[6082] = "Korrekte Schlachtung.";
    scastrThisPlausiText[6083] = "Korrekte Wiedereinfuhr.";
    scastrThisPlausiText[6084] = "Korrekte Entstehung und Ausfuhr (Transit).";
    scastrThisPlausiText[6085] = "Korrekte Entstehung und Tierende.";
    scastrThisPlausiText[6086] = "Doppelte Entstehung.";
    scastrThisPlausiText[6087] = "Doppelte Schlachtung.";
    scastrThisPlausiText[6088] = "Wiedereinfuhr ohne passende Ausfuhr.";
    scastrThisPlausiText[6089] = "Datum für Haltungszeitraum falsch.";
    scastrThisPlausiText[6090] = "Überschneidung durch einzelne Meldung.";
    scastrThisPlausiText[6091] = "Haltung teilweise unbekannt.";
    scastrThisPlausiText[6092] = "Überschneidung zum vorgehenden Zeitraum.";
    scastrThisPlausiText[6093] = "Fehler im Meldeablauf.";
    scastrThisPlausiText[6094] = "Ausfuhr ohne Wiederkehr.";
    scastrThisPlausiText[6095] = "Haltung im EU-Mitgliedsstaat.";
    scastrThisPlausiText[6096] = "Haltung im Drittland.";
    scastrThisPlausiText[6097] = "Ausfuhr fraglich, oder Fehler bei Wiederkehr.";
    scastrThisPlausiText[6098] = "Haltung unbekannt, ws. Transport.";
    scastrThisPlausiText[6099] = "Haltung unbekannt.";
    scastrThisPlausiText[6100] = "Ein Tag Zwischenraum.";
    scastrThisPlausiText[6101] = "Lücke zum vorgehenden Zeitraum.";
    scastrThisPlausiText[6102] = "Meldungen nach Tod oder Schlachtung.";
    scastrThisPlausiText[6103] = "Korrekte Todesmeldung.";
    scastrThisPlausiText[6104] = "Keine Stammdaten zur Ohrmarke vorhanden.";
    scastrThisPlausiText[6105] = "Widersprüchliche Stammdaten zur Ohrmarke vorhanden.";
    scastrThisPlausiText[6106] = "Mehrere Stammdaten zur Ohrmarke vorhanden, Grunddaten identisch.";
    scastrThisPlausiText[6107] = "Mehrere Stammdaten zur Ohrmarke vorhanden, alle Tierdaten identisch.";
    scastrThisPlausiText[6108] = "Eindeutige Stammdaten zur Ohrmarke vorhanden.";
    scastrThisPlausiText[6109] = "Geburtsbetrieb unbekannt, Halter zum Zeitpunkt der Ersterfassung ersatzweise verwendet.";
    scastrThisPlausiText[6110] = "Eine Abgangs- oder Endemeldung ohne zugehörige Zugangs- oder Entstehungsmeldung gefunden";
    scastrThisPlausiText[6111] = "Stammdaten zum Betrieb sind fehlerhaft.";
    scastrThisPlausiText[6112] = "Stammdaten zum Betrieb möglicherweise überholt.";
    scastrThisPlausiText[6113] = "Stammdaten zum Betrieb erst später angelegt.";
    scastrThisPlausiText[6114] = "Stammdaten des Betriebes zum Zugangsdatum ermittelt.";
    scastrThisPlausiText[6115] = "Geburtsbetrieb Adresse unbekannt, Halter zum Zeitpunkt der Ersterfassung ersatzweise verwendet.";
    // 6116 to 6119 state different outcomes when limits are exceeded: a plain limit hit, previous
    // and next owners not determined, and output left unsorted. Their indices distinguish these
    // cases, so they must not be merged.
    scastrThisPlausiText[6116] = "Zuviele Tiere-Umsätze insgesamt für Ermittlung des Bestandsregisters!";
    scastrThisPlausiText[6117] = "Zuviele Tiere im gewählten Bereich für Ermittlung des Bestandsregisters!";
    scastrThisPlausiText[6118] = "Zuviele Tiere im gewählten Bereich für Bestandsregister, Vor/Nachbesitzer wurden nicht ermittelt!";
    scastrThisPlausiText[6119] = "Zuviele Tiere im gewählten Bereich für Bestandsregister, Ausgabe konnte nicht mehr sortiert werden!";
    scastrThisPlausiText[6120] = "Ältere Tierbewegungen sind in diesem vereinfachten Bestandsregister nicht enthalten";
    // This is the last slot this method writes, so it sets the minimum array length of 6122.
    scastrThisPlausiText[6121] = "Gesamtregister";
  }
}
