/*
 * Loads fixed German user messages for plausibility checks into the shared static string table
 * scastrThisPlausiText, one sentence per message number. voidInit_3 writes 325 consecutive slots,
 * 5797 through 6121, and voidInit_4 writes the next 784, 6122 through 6905, so the two ranges meet
 * without a gap or an overlap. Neither method reads the table or any other state, so they can run
 * in either order, and a second call rewrites the same literals. Both need the table to exist
 * already with at least 6906 slots; after they run, a lookup by number yields the stored sentence.
 */
package OblaLor;

/*
 * Fills entries 5797 to 6905 of the inherited plausibility text table
 * scastrThisPlausiText with fixed German messages.
 * HitPlausiTxt declares no fields of its own. It only writes texts into the static table
 * scastrThisPlausiText, which it inherits through HitPlausi. The array index is the message
 * number, so moving a text to another index changes which number yields it. The order of the
 * assignments in this file only helps reading.
 */
public class HitPlausiTxt extends HitPlausi {

  /**
   * Makes 325 straight-line assignments with no branching, so every call leaves the same texts in
   * 5797 to 6121. The table reference must not be null, or the first assignment throws
   * NullPointerException. It must also reach index 6121. With a shorter table, Java throws
   * ArrayIndexOutOfBoundsException at the first index past the end, and the earlier assignments
   * stay in place. For example, a table of length 6000 gets 5797 to 5999 filled, and the write to
   * 6000 throws. The umlauts here are typed directly, so the source must be compiled with the
   * encoding it was saved in.
   */
  public static void voidInit_3()
  {
    // 5797 to 5800 cover clashing origin reports: a second first registration, a birth report next
    // to a first registration, the reverse case, and a second birth. Each sentence sends the
    // reader back to their own report.
    scastrThisPlausiText[5797] = "Es gibt noch eine weitere Ersterfassungsmeldung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5798] = "Es gibt eine Geburtsmeldung zu Ihrer Ersterfassung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5799] = "Es gibt eine Ersterfassung zu Ihrer Geburtsmeldung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5800] = "Es gibt noch eine weitere Geburt zu Ihrer Meldung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    // 5801 to 5808 deal with an import that collides with an import marking, or with a second EU
    // import or import marking. 5803 and 5807 hold the same sentence about a missing valid earlier
    // export. They remain two separate entries, so editing one leaves the other unchanged.
    scastrThisPlausiText[5801] = "Einfuhr kollidiert mit Importmark. Prüfen, ob Meldung korrekt ist oder Ausfuhr fehlt.";
    scastrThisPlausiText[5802] = "Weitere EU-Einfuhr zu Ihrer EU-Einfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5803] = "Es gibt keine gültige frühere Ausfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5804] = "Spätere EU-Einfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist oder Ihre Ausfuhr fehlt.";
    scastrThisPlausiText[5805] = "EU-Einfuhr kollidiert mit Importmark. Prüfen, ob Ihre Meldung korrekt ist oder eine Ausfuhr fehlt.";
    scastrThisPlausiText[5806] = "Weitere Importmark. zu Ihrer Importmark. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5807] = "Es gibt keine gültige frühere Ausfuhr. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5808] = "Spätere Importmark. Prüfen Sie bitte, ob Ihre Meldung korrekt ist oder Ihre Ausfuhr fehlt.";
    // 5809, 5813, 5819 and 5823 repeat one sentence about a missing arrival or origin report at
    // the holding. They sit just before the export, departure, slaughter and death groups that
    // start at 5810, 5814, 5820 and 5824.
    scastrThisPlausiText[5809] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    scastrThisPlausiText[5810] = "Spätere Ausfuhr zu diesem Tier. Prüfen Sie bitte, ob die beschriebene Meldung korrekt ist.";
    scastrThisPlausiText[5811] = "Spätere Ausfuhr zu diesem Tier. Prüfen, ob die Ihre Meldung korrekt ist oder Ihr Abgang fehlt";
    scastrThisPlausiText[5812] = "Keine gültiger Zugang. Prüfen Sie bitte, ob Ihre Meldung korrekt ist oder melden Sie den Zugang.";
    scastrThisPlausiText[5813] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    scastrThisPlausiText[5814] = "Späterer Abgang zu diesem Tier. Prüfen Sie bitte, ob die beschriebene Meldung korrekt ist";
    scastrThisPlausiText[5815] = "Späterer Abgang. Prüfen, ob die beschriebene Meldung korrekt ist oder der Abgang fehlt.";
    // 5816 to 5818 match departures with arrivals between holdings. They cover a departure with no
    // later arrival elsewhere, an arrival with no earlier departure, and a later arrival that
    // raises the question of an unreported departure.
    scastrThisPlausiText[5816] = "Kein späterer Zugang von einem anderen Betrieb. Überprüfen Sie bitte Ihre Abgangsmeldung.";
    scastrThisPlausiText[5817] = "Es gibt keine frühere Abgangsmeldung zu Ihrem Zugang. Prüfen Sie bitte, ob Ihr Zugang korrekt ist.";
    scastrThisPlausiText[5818] = "Es gibt einen späteren Zugang zu diesem Tier. Prüfen Sie bitte, ob Sie einen Abgang gemeldet haben.";
    scastrThisPlausiText[5819] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    // 5820 to 5826 cover the end of an animal's life. They report a second slaughter or a second
    // death, a death report beside a slaughter report and the reverse, and an existing slaughter
    // or death that may mean a departure is missing.
    scastrThisPlausiText[5820] = "Weitere Schlachtung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5821] = "Es gibt eine Todmeldung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5822] = "Es exist. Schlachtung zu diesem Tier. Prüfen, ob Ihre Meldung korrekt ist oder der Abgang fehlt.";
    scastrThisPlausiText[5823] = "Es fehlt die Zugangs-/Entstehungsmeldung zum Betrieb oder diese Meldung ist nicht korrekt.";
    scastrThisPlausiText[5824] = "Es gibt eine weitere Todmeldung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5825] = "Es gibt eine Schlachtungsmeldung zu diesem Tier. Überprüfen Sie bitte, ob die Meldung korrekt ist.";
    scastrThisPlausiText[5826] = "Es existiert eine Todmeldung. Prüfen, ob Ihre Meldung korrekt ist oder der Abgang fehlt.";
    // 5827 reports an export that already has an export or departure report attached.
    scastrThisPlausiText[5827] = "Zu Ihrer Ausfuhrmeldung gibt es eine Ausfuhr/Abgangsmeldung. Bitte überprüfen Sie ihre Meldung.";
    // 5828 to 5831 come in mirrored pairs. 5828 and 5830 say that reports exist before a birth or
    // first registration. 5829 and 5831 state the same conflict from the other side: a birth or
    // first registration comes after existing reports.
    scastrThisPlausiText[5828] = "Es gibt schon Meldungen vor der Geburt. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5829] = "Es gibt eine Geburt nach Meldungen. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5830] = "Es gibt schon Meldungen vor der Ersterfassung. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    scastrThisPlausiText[5831] = "Es gibt eine Ersterfassung nach Meldungen. Prüfen Sie bitte, ob Ihre Meldung korrekt ist.";
    // 5832 and 5833 ask whether other reports lie between a departure and an arrival at the same
    // holding. 5840 and 5841 ask the same question with the gap given as more than 2 days, so the
    // two pairs differ only in the interval their text names.
    scastrThisPlausiText[5832] = "Es gibt einen früheren Abgang vom selben Betrieb, gibt des dazwischen weitere Meldungen?";
    scastrThisPlausiText[5833] = "Es gibt einen späteren Zugang zum selben Betrieb, gibt des dazwischen weitere Meldungen?";
    // 5834 to 5839 cover a missing arrival report and arrivals that collide with a death or a
    // slaughter. They come in pairs, so the message can start from either report. For example,
    // 5836 says the arrival follows a death, and 5837 says the death report is followed by an
    // arrival.
    scastrThisPlausiText[5834] = "Zugangsmeldung fehlt. Bitte melden Sie ihn nachträglich.";
    scastrThisPlausiText[5835] = "Die Tod-Meldung sollte eigentlich ein Abgang sein. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5836] = "Ihre Zugangsmeldung folgt einem Tod. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5837] = "Ihrer Tod-Meldung folgt ein Zugang. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5838] = "Ihre Zugangsmeldung folgt einer Schlachtung. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5839] = "Ihrer Schlachtmeldung folgt ein Zugang. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5840] = "Es gibt einen früheren Abgang vom selben Betrieb (größer 2 Tage), gibt des dazwischen Meldungen?";
    scastrThisPlausiText[5841] = "Es gibt einen späteren Zugang vom selben Betrieb (größer 2 Tage), gibt des dazwischen Meldungen?";
    // 5842 to 5852 concern slaughter imports. They report an animal already imported and
    // slaughtered, a slaughter or death report next to a slaughter import, a second slaughter
    // import, a slaughter import with no earlier export, and a slaughter import that should be an
    // ordinary slaughter.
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
    // 5853 and 5854 compare dates across holdings. One is an earlier slaughter import by another
    // holding measured against the reader's own export. The other is a later export by another
    // holding measured against the reader's own report.
    scastrThisPlausiText[5853] = "Früherer Schlachtimport eines anderen Betriebs. Bitte überprüfen Sie das Datum Ihrer Ausfuhr.";
    scastrThisPlausiText[5854] = "Es gibt eine spätere Ausfuhr eines anderen Betriebs. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    // 5855 to 5857 mention an existing import, a following transit and a possibly missing export.
    // Each refers the reader to their own report without naming the other party.
    scastrThisPlausiText[5855] = "Es existiert bereits eine Einfuhr. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5856] = "Es folgt ein Transit. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5857] = "Es fehlt möglicherweise eine Ausfuhr. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5858] = "Es liegen mehrere TBA-Meldungen vor. Bitte überprüfen Sie Ihre Meldung.";
    // 5858 to 5866 use the abbreviation TBA as the texts write it. They report several TBA
    // reports, a TBA report without a matching killing or fallen-stock report, and end, export or
    // departure reports that might really be such a case. They also cover animals picked up or
    // killed at another holding.
    scastrThisPlausiText[5859] = "Es exisitiert eine TBA-Meldung zum Tier. Bitte überprüfen Sie, ob Ihre Tötung/Verendung fehlt.";
    scastrThisPlausiText[5860] = "Verendung/Tötung fehlt. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5861] = "Ist der Abgang eine Tötung/Verendung? Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5862] = "Ihre Todmeldung ist keine Tötung/Verendung. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5863] = "Ist Ihre Endemeldung eine Tötung/Verendung? Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5864] = "Ist Ihre Ausfuhrmeldung eine Tötung/Verendung? Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5865] = "Tier wurde von anderem Betrieb durch TBA abgeholt. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5866] = "Tier wurde an anderem Betrieb getötet/verendet. Bitte überprüfen Sie Ihre Meldung.";
    // 5867 to 5878 question the date of the reader's report against a report from another party.
    // Examples are an earlier successor report, an earlier arrival elsewhere, or a later departure
    // by the previous owner. 5868 and 5876 hold the same sentence.
    scastrThisPlausiText[5867] = "Es gibt eine frühere Nachfolgermeldung von Ihrem Betrieb. Überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5868] = "Frühere EUEinfuhr/ImpMark. von anderem Betrieb. Bitte überprüfen Sie das Datum Ihrer Ausfuhr.";
    scastrThisPlausiText[5869] = "Spätere Ausfuhr/Transit eines and. Betr. vorhanden. Bitte überprüfen Sie das Datum Ihrer Einfuhr.";
    scastrThisPlausiText[5870] = "Früherer Zugang an anderen Betrieb. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5871] = "Es gibt einen späteren Abgang vom Vorbesitzer. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    // 5872 and 5873 name a limit of 2 days in their text. Going by that wording, an arrival three
    // days after the matching departure is the case they describe. The number is only part of the
    // sentence, and nothing in this method compares any dates.
    scastrThisPlausiText[5872] = "Zugang an anderen Betrieb außerhalb der Frist (2 Tage). Überprüfen des Datums Ihrer Meldung.";
    scastrThisPlausiText[5873] = "Ihr Zugang außerhalb der Frist zum früheren Abgang. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    // 5874 and 5875 describe the reversed order from each side: an arrival elsewhere before the
    // departure, and a departure from another holding after the arrival.
    scastrThisPlausiText[5874] = "Zugang an anderen Betrieb vor Abgang. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5875] = "Abgang von anderem Betrieb nach Zugang. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5876] = "Frühere EUEinfuhr/ImpMark. von anderem Betrieb. Bitte überprüfen Sie das Datum Ihrer Ausfuhr.";
    scastrThisPlausiText[5877] = "Es gibt eine spätere Ausfuhr. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    scastrThisPlausiText[5878] = "Es gibt einen früheren Transit. Bitte überprüfen Sie das Datum Ihrer Meldung.";
    // 5879 to 5884 relate a TBA pickup to the date of killing or death. 5879 and 5880 cover the
    // wrong order in each direction. 5881 and 5882 cover too long a gap in each direction. Each
    // points the reader at their own date field. 5884 names a 7-day window in its text.
    scastrThisPlausiText[5879] = "Tötung/Verendung fand nach TBA-Abholung statt. Bitte überprüfen Sie Ihr Todesdatum.";
    scastrThisPlausiText[5880] = "TBA-Abholung fand vor Verendung/Tötung statt. Bitte überprüfen Sie Ihr Abholdatum.";
    scastrThisPlausiText[5881] = "Zeitraum zu groß zwischen Tötung/Verendung und TBA-Abholung. Bitte überprüfen Sie Ihr Todesdatum.";
    scastrThisPlausiText[5882] = "Zeitraum zu groß zwischen TBA-Abholung und Tötung/Verendung. Bitte überprüfen Sie Ihr Abholdatum.";
    scastrThisPlausiText[5883] = "TBA-Meldung kann keinem Tier zugeordnet werden. Bitte überprüfen Sie Ihre Meldung.";
    scastrThisPlausiText[5884] = "TBA-Meldung innerhalb 7 Tagen fehlt. Bitte überprüfen Sie Ihre Meldung.";
    // From here on, field-check texts use a fixed wording. "Pflichtangabe fehlt" means a required
    // value is missing, "Ungültige Angabe" means the value is invalid, and "Angabe nicht im
    // zulässigen Bereich" means it is out of range. The field name follows "bei".
    scastrThisPlausiText[5885] = "Pflichtangabe fehlt bei TSN Seuchenobjekt-Nummer.";
    scastrThisPlausiText[5886] = "Ungültige Angabe bei TSN Seuchenobjekt-Nummer.";
    scastrThisPlausiText[5887] = "Angabe für Halter-Betriebsnummer erforderlich.";
    // 5888 states the length rule for a holder's holding number: exactly 12 digits, or 15 with the
    // country part. By that text, the country part adds 3 digits (15 minus 12).
    scastrThisPlausiText[5888] = "Halter-Betriebsnummer muss genau 12 oder inklusive Land 15 Ziffern haben.";
    // The wording of 5889 and 5892 returns at 5933 and 5934 and many times in voidInit_4. Each
    // copy is a separate entry under its own number, so changing one text leaves the others as
    // they are.
    scastrThisPlausiText[5889] = "Falsche Spalte für Meldung.";
    // 5890 says an update with an incomplete key failed because more than one current record
    // matched. The same sentence is stored again at 6393, 6475, 6517 and 6552.
    scastrThisPlausiText[5890] = "Update mit unvollständigem Key fehlgeschlagen, mehr als einen aktuellen Datensatz gefunden.";
    scastrThisPlausiText[5891] = "Irgendein Datumsbereich muss angegeben werden.";
    scastrThisPlausiText[5892] = "Fehler bei Satzprüfung.";
    // 5893 to 5896 check the order sequence number for a disease object, shortened to TSN in 5885.
    // 5894 and 5896 hold the same invalid-value sentence.
    scastrThisPlausiText[5893] = "Pflichtangabe fehlt bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5894] = "Ungültige Angabe bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5895] = "Angabe nicht im zulässigen Bereich bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5896] = "Ungültige Angabe bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    // 5897 to 5904 alternate between out-of-range and invalid-value texts for four dates. Odd
    // numbers from 5897 to 5903 are range errors, and even numbers from 5898 to 5904 are
    // invalid-value errors. The four dates are the from and to dates, each in a backward and a
    // forward direction.
    scastrThisPlausiText[5897] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum von backward.";
    scastrThisPlausiText[5898] = "Ungültige Angabe bei Ermittlungsdatum von backward.";
    scastrThisPlausiText[5899] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum bis backward.";
    scastrThisPlausiText[5900] = "Ungültige Angabe bei Ermittlungsdatum bis backward.";
    scastrThisPlausiText[5901] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum von forward.";
    scastrThisPlausiText[5902] = "Ungültige Angabe bei Ermittlungsdatum von forward.";
    scastrThisPlausiText[5903] = "Angabe nicht im zulässigen Bereich bei Ermittlungsdatum bis forward.";
    scastrThisPlausiText[5904] = "Ungültige Angabe bei Ermittlungsdatum bis forward.";
    // 5905 to 5907 reject the flags for cattle, pigs, and sheep or goats. Their text expects the
    // answer J or N.
    scastrThisPlausiText[5905] = "Ungültige Angabe bei Berechnung für Tierart Rind (J/N).";
    scastrThisPlausiText[5906] = "Ungültige Angabe bei Berechnung für Tierart Schwein (J/N).";
    scastrThisPlausiText[5907] = "Ungültige Angabe bei Berechnung für Tierart Schaf/Ziege (J/N).";
    // 5908 to 5913 pair a range text with an invalid-value text for the maximum period under
    // review and for the day horizons of holders and of traders.
    scastrThisPlausiText[5908] = "Angabe nicht im zulässigen Bereich bei Maximaler Betrachtungszeitraum.";
    scastrThisPlausiText[5909] = "Ungültige Angabe bei Maximaler Betrachtungszeitraum.";
    scastrThisPlausiText[5910] = "Angabe nicht im zulässigen Bereich bei Tageshorizont für Halter .";
    scastrThisPlausiText[5911] = "Ungültige Angabe bei Tageshorizont für Halter .";
    scastrThisPlausiText[5912] = "Angabe nicht im zulässigen Bereich bei Tageshorizont für Händler.";
    scastrThisPlausiText[5913] = "Ungültige Angabe bei Tageshorizont für Händler.";
    // 5914 to 5920 cover single fields: the encryption key, e-mail addresses, a pre-filled
    // sequence number, holding status, maximum calculation level, and whether indirect cattle
    // contacts count.
    scastrThisPlausiText[5914] = "Ungültige Angabe bei Key zur Verschlüsselung.";
    scastrThisPlausiText[5915] = "Ungültige Angabe bei E-Mail-Adressen.";
    scastrThisPlausiText[5916] = "Angabe vorbesetzt bei Laufende Nummer des Auftrags für das Seuchenobjekt.";
    scastrThisPlausiText[5917] = "Ungültige Angabe bei Status des Betriebs.";
    scastrThisPlausiText[5918] = "Angabe nicht im zulässigen Bereich bei Maximale Ebene bei der Berechnung.";
    scastrThisPlausiText[5919] = "Ungültige Angabe bei Maximale Ebene bei der Berechnung.";
    scastrThisPlausiText[5920] = "Ungültige Angabe bei Sollen indirekte Kontakte bei Rindern berücksichtigt werden.";
    // 5921 and 5922 store the same rule: all parameters within one order must be identical.
    scastrThisPlausiText[5921] = "Alle Parameter zu einem Auftrag müssen identisch sein.";
    scastrThisPlausiText[5922] = "Alle Parameter zu einem Auftrag müssen identisch sein.";
    // 5923 to 5932 validate page count, the client identification for the PUK, co-user number and
    // requested validity in seconds. Most fields get both a range text and an invalid-value text,
    // under numbers that are not next to each other.
    scastrThisPlausiText[5923] = "Angabe nicht im zulässigen Bereich bei Anzahl Seiten des Auftrags.";
    scastrThisPlausiText[5924] = "Ungültige Angabe bei Anzahl Seiten des Auftrags.";
    scastrThisPlausiText[5925] = "Ungültige Angabe bei Identifikation des Klienten für die PUK.";
    scastrThisPlausiText[5926] = "Angabe nicht im zulässigen Bereich bei Mitbenutzernummer.";
    scastrThisPlausiText[5927] = "Angabe nicht im zulässigen Bereich bei Angeforderte Gültigkeitsdauer in Sekunden.";
    scastrThisPlausiText[5928] = "Ungültige Angabe bei Betriebsnummer.";
    scastrThisPlausiText[5929] = "Ungültige Angabe bei Mitbenutzernummer.";
    scastrThisPlausiText[5930] = "Ungültige Angabe bei Angeforderte Gültigkeitsdauer in Sekunden.";
    // 5931 restricts the input to the holding number and co-user of the user who is currently
    // logged in.
    scastrThisPlausiText[5931] = "Nur Betriebsnummer und Mitbenutzer des aktuell angemeldeten Benutzers zulässig.";
    scastrThisPlausiText[5932] = "Pflichtangabe fehlt bei Identifikation des Klienten für die PUK.";
    // 5933 and 5934 are the second copies of the wrong-column and record-check texts, here heading
    // the PUK group that follows.
    scastrThisPlausiText[5933] = "Falsche Spalte für Meldung.";
    scastrThisPlausiText[5934] = "Fehler bei Satzprüfung.";
    // 5935 to 5941 are status notices, not field errors. They cover a generated temporary access,
    // a failed automatic PUK login (stored twice, at 5938 and 5939), a completed PUK login, and a
    // successful re-login.
    scastrThisPlausiText[5935] = "Ein temporärer Zugang wurde generiert";
    scastrThisPlausiText[5936] = "Ungültige Angabe bei Identifikation des Klienten für die PUK.";
    scastrThisPlausiText[5937] = "Ungültige Angabe bei PUK (Einmal-Passwort), vom Client verschlüsselt.";
    scastrThisPlausiText[5938] = "Automatische Anmeldung mit PUK (Einmal-Passwort) fehlgeschlagen";
    scastrThisPlausiText[5939] = "Automatische Anmeldung mit PUK (Einmal-Passwort) fehlgeschlagen";
    scastrThisPlausiText[5940] = "Anmeldung erfolgt mit PUK (Einmal-Passwort).";
    scastrThisPlausiText[5941] = "Wieder-Anmeldung erfolgreich.";
    // 5942 and 5943 question an ear tag. 5943 covers the case of a calf's LOM equal to its
    // mother's.
    scastrThisPlausiText[5942] = "Die Lebensohrmarke ist möglicherweise fehlerhaft.";
    scastrThisPlausiText[5943] = "Die LOM des Kalbes ist identisch mit der der Mutter. Bitte überprüfen Sie die beiden Ohrmarken.";
    scastrThisPlausiText[5944] = "Null";
    scastrThisPlausiText[5945] = "Null";
    scastrThisPlausiText[5946] = "Null";
    scastrThisPlausiText[5947] = "Null";
    // 5948 to 5950 describe an animal's status without asking for a correction: moved into a
    // protected area, persistent BVD-positive, or positive in a gamma interferon test.
    scastrThisPlausiText[5948] = "Tier wurde aus unbekanntem in nach Art.10 BHV1-freies Gebiet verbracht.";
    scastrThisPlausiText[5949] = "Tier mit persistent positiven BVD-Untersuchungsergebnis";
    scastrThisPlausiText[5950] = "Tier mit positivem Gamma-Interferon Test (IFN-y)";
    // 5951 to 5956 check an animal's life history. They cover no origin report, several differing
    // or identical origin reports, several end reports with differing or equal end dates, and
    // several different breed keys.
    scastrThisPlausiText[5951] = "Der Lebenslauf enthält keine Entstehungsmeldung. Bitte überprüfen.";
    scastrThisPlausiText[5952] = "Der Lebenslauf enthält mehrere unterschiedliche Entstehungsmeldungen. Bitte überprüfen.";
    scastrThisPlausiText[5953] = "Der Lebenslauf enthält mehrere identische Entstehungsmeldungen. Bitte überprüfen.";
    scastrThisPlausiText[5954] = "Der Lebenslauf enthält mehrere Endemeldungen mit unterschiedlichem Endedatum. Bitte überprüfen.";
    scastrThisPlausiText[5955] = "Der Lebenslauf enthält mehrere Endemeldungen mit gleichem Endedatum. Bitte überprüfen.";
    scastrThisPlausiText[5956] = "Der Lebenslauf enthält mehrere unterschiedliche Rasseschlüssel. Bitte überprüfen.";
    // 5957 to 5975 concern a missing or wrong BSETEST. The age bands in the text are inclusive at
    // both ends: 5958 to 5960 cover 24 to 30 months, and 5973 to 5975 cover more than 30. So a
    // 30-month animal matches the wording of 5958, and a 31-month animal matches that of 5973.
    scastrThisPlausiText[5957] = "Es fehlt eventuell ein BSETEST, da keine eindeutige Entstehung.";
    scastrThisPlausiText[5958] = "Tod gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5959] = "Tod/Hausschlachtung gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    scastrThisPlausiText[5960] = "Schlachtung gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    // 5961 to 5965 reject a BSETEST because the animal is unknown or still alive. The texts come
    // in pairs for the Schlachtung and Monitoring categories, and 5963 covers correct data with
    // missing master data.
    scastrThisPlausiText[5961] = "BSETEST ist falsch, weil Tier unbekannt (Kategorie Schlachtung).";
    scastrThisPlausiText[5962] = "BSETEST ist falsch, weil Tier unbekannt (Kategorie Monitoring).";
    scastrThisPlausiText[5963] = "BSETEST und Tierende korrekt, aber Stammdaten fehlen.";
    scastrThisPlausiText[5964] = "BSETEST falsch, da Tier noch lebt (Kategorie Schlachtung).";
    scastrThisPlausiText[5965] = "BSETEST falsch, da Tier noch lebt (Kategorie Monitoring).";
    // 5966 to 5971 pair "test before the end event" with "test too far from the end event". There
    // are three variants each: death, death or home slaughter, and slaughter or slaughter import.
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
    // 5976 extends the 24-to-30-month band of 5958 to 5960 to emergency slaughter, but sits after
    // the more-than-30 texts in numbering.
    scastrThisPlausiText[5976] = "Notschlachtung gemeldet, Tier ist >= 24 und <=30 Monate, d.h. BSETEST fehlt.";
    // 5977 to 5984 report ignored animal or holding locks. The holding-lock texts form three cases
    // for a live animal (5979 to 5981) and the same three for a dead one (5982 to 5984), three
    // numbers apart. The third case in each set says "evtl." because no outgoing report exists.
    scastrThisPlausiText[5977] = "Tiersperre missachtet, Tier lebt.";
    scastrThisPlausiText[5978] = "Tiersperre missachtet, Tier tot.";
    scastrThisPlausiText[5979] = "Betriebssperre missachtet, zugehende Meldung vorhanden, Tier lebt.";
    scastrThisPlausiText[5980] = "Betriebssperre missachtet, abgehende Meldung vorhanden, Tier lebt.";
    scastrThisPlausiText[5981] = "Betriebssperre evtl. missachtet, keine abgehende Meldung vorhanden, Tier lebt.";
    scastrThisPlausiText[5982] = "Betriebssperre missachtet, zugehende Meldung vorhanden, Tier tot.";
    scastrThisPlausiText[5983] = "Betriebssperre missachtet, abgehende Meldung vorhanden, Tier tot.";
    scastrThisPlausiText[5984] = "Betriebssperre evtl. missachtet, keine abgehende Meldung vorhanden, Tier tot.";
    scastrThisPlausiText[5985] = "Tier unter Beobachtung und wurde bewegt.";
    // 5986 to 5994 question reorders of an ear tag (LOM) or an animal passport (Tierpass). The
    // cases are: animal not at the holding, possibly not there, departure missing, animal on
    // several holdings, or an animal lock in place.
    scastrThisPlausiText[5986] = "Lom-Nachbestellung, obwohl Tier nicht am Betrieb.";
    scastrThisPlausiText[5987] = "Lom-Nachbestellung, obwohl Tier möglicherweise nicht am Betrieb.";
    scastrThisPlausiText[5988] = "Tierpass-Nachbestellung, obwohl Tier nicht am Betrieb.";
    scastrThisPlausiText[5989] = "Tierpass-Nachbestellung, obwohl Tier möglicherweise nicht am Betrieb.";
    scastrThisPlausiText[5990] = "Lom-Nachbestellung wahrscheinlich korrekt, jedoch fehlt Abgang.";
    scastrThisPlausiText[5991] = "Tierpass-Nachbestellung wahrscheinlich korrekt, jedoch fehlt Abgang.";
    scastrThisPlausiText[5992] = "Lom-Nachbestellung fehlerhaft, weil Tier auf mehreren Betrieben.";
    scastrThisPlausiText[5993] = "Tierpass-Nachbestellung fehlerhaft, weil Tier auf mehreren Betrieben.";
    scastrThisPlausiText[5994] = "Tierpass-Nachbestellung fehlerhaft, da Tiersperre vorhanden.";
    // 5995 and 5996 compare an on-site inspection with the register. One is for an animal present
    // but not reported, the other for an animal absent but still reported.
    scastrThisPlausiText[5995] = "Zum Zeitpunkt der Vorortkontrolle war Tier am Betrieb, ist aber nach wie vor nicht in HIT gemeldet.";
    scastrThisPlausiText[5996] = "Zum Zeitpunkt der Vorortkontrolle war Tier nicht am Betrieb, ist aber nach wie vor in HIT gemeldet.";
    scastrThisPlausiText[5997] = "Positive ZN-Störung liegt vor.";
    // 5998 to 6001 flag a mismatch between slaughter reason and examination reason, in both
    // directions between normal and emergency slaughter, each for the 24-to-30-month band and for
    // older animals. 6002 and 6003 cover sick slaughter.
    scastrThisPlausiText[5998] = "Schlachtgrund Normalschl. und Untersuchungsgrund Notschl. paßt nicht, Tier ist 24 - 30 Mon alt.";
    scastrThisPlausiText[5999] = "Schlachtgrund Normalschl. und Untersuchungsgrund Notschl. paßt nicht, Tier ist älter als 30 Mon.";
    scastrThisPlausiText[6000] = "Schlachtgrund Notschl. und Untersuchungsgrund Normalschl. paßt nicht, Tier ist 24 - 30 Mon alt.";
    scastrThisPlausiText[6001] = "Schlachtgrund Notschl. und Untersuchungsgrund Normalschl. paßt nicht, Tier ist älter als 30 Mon.";
    scastrThisPlausiText[6002] = "Krankschlachtung und Untersuchungsgrund paßt nicht.";
    scastrThisPlausiText[6003] = "Schlachtgrund und Untersuchungsgrund Krankschlachtung paßt nicht.";
    // 6004 to 6019 say a BSETEST is missing for groups written as AK plus numbers. Category ranges
    // and validity limits appear only as plain text, and this method evaluates none of them.
    // Hausschlachtung and Normalschlachtung pair up from 6004 to 6009, and Verendung and
    // Notschlachtung from 6010 to 6019.
    scastrThisPlausiText[6004] = "Hausschlachtung gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6005] = "Normalschlachtung gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6006] = "Hausschlachtung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 59-64 (ab 19.7.2011)";
    scastrThisPlausiText[6007] = "Normalschlachtung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 59-64 (ab 19.7.2011)";
    scastrThisPlausiText[6008] = "Hausschlachtung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    scastrThisPlausiText[6009] = "Normalschlachtung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    scastrThisPlausiText[6010] = "Verend. od. Töt. gemeldet, BSETEST fehlt, für AKs 21 - 22 (bis 3.3.2010)";
    scastrThisPlausiText[6011] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 21 - 22 (bis 3.3.2010)";
    scastrThisPlausiText[6012] = "Verend. od. Tötung gemeldet, BSETEST fehlt, für AKs 23 (bis 3.3.2010), 24-29";
    scastrThisPlausiText[6013] = "Notschlachtung gemeldet, BSETEST fehlt, für AK 23s (bis 3.3.2010), 24-29";
    scastrThisPlausiText[6014] = "Verend. od. Töt. gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6015] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 32-34 (bis 3.3.2010)";
    scastrThisPlausiText[6016] = "Verend. od. Tötung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 50-64 (ab 19.7.2011)";
    scastrThisPlausiText[6017] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 35 (bis 3.3.2010), 36-44, 50-64 (ab 19.7.2011)";
    scastrThisPlausiText[6018] = "Verendung od. Tötung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    scastrThisPlausiText[6019] = "Notschlachtung gemeldet, BSETEST fehlt, für AKs 48 (bis 18.7.2011), 72 (ab 19.7.2011)";
    // 6020 to 6023 cover the slaughter-test link: it cannot be stored as a number, it exists
    // although a BSETEST exists, or it is duplicated close in time or possibly not close in time.
    scastrThisPlausiText[6020] = "Schlacht-Test-Kopplung nicht numerisch speicherbar.";
    scastrThisPlausiText[6021] = "Schlacht-Test-Kopplung, obwohl BSETEST vorhanden.";
    scastrThisPlausiText[6022] = "Ggf. nicht zeitnahe doppelte Schlacht-Test-Kopplung.";
    scastrThisPlausiText[6023] = "Zeitnahe doppelte Schlacht-Test-Kopplung.";
    // 6024 to 6029 report a moved PI animal, positive BVD or TBC findings, and BVD sampling
    // outside the holding period. By the 14-day figure in 6028, a sample taken 15 days after the
    // holding ended fits its wording.
    scastrThisPlausiText[6024] = "PI-Tier verbracht (Abgang gemeldet)";
    scastrThisPlausiText[6025] = "PI-Tier verbracht (Zugang/Wiedereinfuhr gemeldet)";
    scastrThisPlausiText[6026] = "Tier mit virologisch positiven BVD-Untersuchungsergebnis (BVD-Status U0-U2, früher auch P9-P11)";
    scastrThisPlausiText[6027] = "Tier mit positivem oder grenzwertigem TBC-Untersuchungsergebnis (Schlachtkörperuntersuchung)";
    scastrThisPlausiText[6028] = "BVD-Probenahme fand mehr als 14 Tage vor oder nach dem Haltungszeitraum statt";
    scastrThisPlausiText[6029] = "BVD-Probenahme vor der Geburt oder Halter im Befund, der nie Halter war";
    // 6030 to 6078 are short labels for evaluating a chain of reports, many of them stating a
    // correct outcome. 6030 has the same text as 6080, and 6052 the same as 6083, but each still
    // needs its own entry.
    scastrThisPlausiText[6030] = "Korrekte Entstehung.";
    scastrThisPlausiText[6031] = "Zugang als erste Meldung.";
    // 6032 to 6034 mark a chain that starts with a departure, an export or an end report, when the
    // origin or the arrival at the holding is missing.
    scastrThisPlausiText[6032] = "Kette beginn mit ABGANG, Entstehung oder Zugang am Betrieb fehlt.";
    scastrThisPlausiText[6033] = "Kette beginn mit AUSFUHR, Entstehung oder Zugang am Betrieb fehlt.";
    scastrThisPlausiText[6034] = "Kette beginn mit ENDE, Entstehung oder Zugang am Betrieb fehlt.";
    // 6035 to 6042 flag an origin or an arrival although the animal is already reported here or
    // elsewhere, or already deregistered here or elsewhere. 6039 and 6040 separate a correct end
    // from a wrong end at another holding.
    scastrThisPlausiText[6035] = "Entstehung obwohl schon an diesem Betrieb gemeldet.";
    scastrThisPlausiText[6036] = "Entstehung obwohl auf anderem Betrieb gemeldet.";
    scastrThisPlausiText[6037] = "Zugang obwohl schon an diesem Betrieb gemeldet.";
    scastrThisPlausiText[6038] = "Zugang obwohl auf anderem Betrieb gemeldet.";
    scastrThisPlausiText[6039] = "Korrektes Ende / Verlassen des Betriebs.";
    scastrThisPlausiText[6040] = "Falsches Ende / Verlassen von anderem Betrieb.";
    scastrThisPlausiText[6041] = "Entstehung obwohl von diesem Betrieb abgemeldet.";
    scastrThisPlausiText[6042] = "Entstehung obwohl auf anderem Betrieb abgemeldet.";
    // 6043 and 6044 share a sentence for too large a gap between departure and arrival. Together
    // with 6045 (one day is fine), 6046 (negative gap) and 6057 (small negative gap), they grade
    // that gap.
    scastrThisPlausiText[6043] = "Zu großer Zwischenraum zwischen Ab- und Zugang.";
    scastrThisPlausiText[6044] = "Zu großer Zwischenraum zwischen Ab- und Zugang.";
    scastrThisPlausiText[6045] = "Ein Tag Zwischenraum zwischen Ab- und Zugang ist ok.";
    scastrThisPlausiText[6046] = "Negativer Zwischenraum zwischen Ab- und Zugang.";
    // 6047 to 6054 cover departure and arrival at the same holding, a correct sequence, a
    // departure followed by another exit or by an immediate slaughter, and origin, arrival or
    // outgoing reports after an export.
    scastrThisPlausiText[6047] = "Ab- und Zugangsfolge am selben Betrieb.";
    scastrThisPlausiText[6048] = "Korrekte Ab- und Zugangsfolge.";
    scastrThisPlausiText[6049] = "Abgang und weiteres Verlassen.";
    scastrThisPlausiText[6050] = "Abgang und ohne Zugang sofort Schlachtung.";
    scastrThisPlausiText[6051] = "Entstehung obwohl ausgeführt.";
    scastrThisPlausiText[6052] = "Korrekte Wiedereinfuhr.";
    scastrThisPlausiText[6053] = "Zugang obwohl ausgeführt.";
    scastrThisPlausiText[6054] = "Abgehende Meldung obwohl ausgeführt.";
    // 6055 to 6058 report a message after the animal's end, a wrong state, a small negative gap,
    // and an end or exit before origin or arrival.
    scastrThisPlausiText[6055] = "Meldung nach Tierende.";
    scastrThisPlausiText[6056] = "Falscher Zustand.";
    scastrThisPlausiText[6057] = "Kleiner negativer Zwischenraum zwischen Ab- und Zugang.";
    scastrThisPlausiText[6058] = "Ende / Verlassen des Betriebs vor Entstehung / Zugang.";
    // 6059 to 6069 evaluate TBA reports within a chain. The thresholds in 6066 and 6067 nest: a
    // pickup 5 days after death exceeds the 3 days of 6067 but not the 7 days of 6066.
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
    // 6070 to 6073 grade a correct end at the holding by what a TBA report needs: not needed,
    // unclear, needed, or overdue.
    scastrThisPlausiText[6070] = "Korrektes Ende am Betrieb, keine TBA-Meldung erforderlich.";
    scastrThisPlausiText[6071] = "Korrektes Ende am Betrieb, unklar ob TBA-Meldung erforderlich.";
    scastrThisPlausiText[6072] = "Korrektes Ende am Betrieb, TBA-Meldung erforderlich.";
    scastrThisPlausiText[6073] = "Korrektes Ende am Betrieb, TBA-Meldung überfällig.";
    // 6074 to 6078 label whole stays. 6078 leaves the animal's whereabouts open with an arrival
    // report possibly overdue. 6074 and 6075 lack the final period that their twins 6084 and 6085
    // carry, so an exact string comparison tells them apart.
    scastrThisPlausiText[6074] = "Korrekte Entstehung und Ausfuhr (Transit)";
    scastrThisPlausiText[6075] = "Korrekte Entstehung und Tierende";
    scastrThisPlausiText[6076] = "Korrektes Ende";
    scastrThisPlausiText[6077] = "Korrektes Verlassen des Betriebs";
    scastrThisPlausiText[6078] = "Verlassen des Betriebs, Verbleibt ungeklärt, ggf. Zugangs-Meldung überfällig";
    // 6079 to 6103 label holding periods. 6080 to 6085 repeat correct outcomes already stored
    // above, followed by error labels such as double origin, double slaughter, or re-import
    // without a matching export.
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
    // 6094 to 6099 describe stays outside the holding: an export with no return, a stay in an EU
    // member state or a third country, a doubtful export, or an unknown stay, with 6098 suggesting
    // transport.
    scastrThisPlausiText[6094] = "Ausfuhr ohne Wiederkehr.";
    scastrThisPlausiText[6095] = "Haltung im EU-Mitgliedsstaat.";
    scastrThisPlausiText[6096] = "Haltung im Drittland.";
    scastrThisPlausiText[6097] = "Ausfuhr fraglich, oder Fehler bei Wiederkehr.";
    scastrThisPlausiText[6098] = "Haltung unbekannt, ws. Transport.";
    scastrThisPlausiText[6099] = "Haltung unbekannt.";
    // 6100 to 6103 close the period labels with a one-day gap, a gap to the previous period,
    // reports after death or slaughter, and a correct death report.
    scastrThisPlausiText[6100] = "Ein Tag Zwischenraum.";
    scastrThisPlausiText[6101] = "Lücke zum vorgehenden Zeitraum.";
    scastrThisPlausiText[6102] = "Meldungen nach Tod oder Schlachtung.";
    scastrThisPlausiText[6103] = "Korrekte Todesmeldung.";
    // 6104 to 6108 grade the master data for an ear tag, from none, through conflicting and
    // several matching copies, to unique.
    scastrThisPlausiText[6104] = "Keine Stammdaten zur Ohrmarke vorhanden.";
    scastrThisPlausiText[6105] = "Widersprüchliche Stammdaten zur Ohrmarke vorhanden.";
    scastrThisPlausiText[6106] = "Mehrere Stammdaten zur Ohrmarke vorhanden, Grunddaten identisch.";
    scastrThisPlausiText[6107] = "Mehrere Stammdaten zur Ohrmarke vorhanden, alle Tierdaten identisch.";
    scastrThisPlausiText[6108] = "Eindeutige Stammdaten zur Ohrmarke vorhanden.";
    // 6109 to 6115 describe holding master data. 6109 and 6115 report using the keeper at first
    // registration when the birth holding or its address is unknown. 6111 to 6114 cover wrong,
    // possibly outdated, later-created, or arrival-date master data.
    scastrThisPlausiText[6109] = "Geburtsbetrieb unbekannt, Halter zum Zeitpunkt der Ersterfassung ersatzweise verwendet.";
    scastrThisPlausiText[6110] = "Eine Abgangs- oder Endemeldung ohne zugehörige Zugangs- oder Entstehungsmeldung gefunden";
    scastrThisPlausiText[6111] = "Stammdaten zum Betrieb sind fehlerhaft.";
    scastrThisPlausiText[6112] = "Stammdaten zum Betrieb möglicherweise überholt.";
    scastrThisPlausiText[6113] = "Stammdaten zum Betrieb erst später angelegt.";
    scastrThisPlausiText[6114] = "Stammdaten des Betriebes zum Zugangsdatum ermittelt.";
    scastrThisPlausiText[6115] = "Geburtsbetrieb Adresse unbekannt, Halter zum Zeitpunkt der Ersterfassung ersatzweise verwendet.";
    // 6116 to 6120 report limits for the stock register: too many animal movements overall, too
    // many animals in range, and outputs that skipped previous and next owners or sorting. 6120
    // notes that older movements are left out of the simplified register.
    scastrThisPlausiText[6116] = "Zuviele Tiere-Umsätze insgesamt für Ermittlung des Bestandsregisters!";
    scastrThisPlausiText[6117] = "Zuviele Tiere im gewählten Bereich für Ermittlung des Bestandsregisters!";
    scastrThisPlausiText[6118] = "Zuviele Tiere im gewählten Bereich für Bestandsregister, Vor/Nachbesitzer wurden nicht ermittelt!";
    scastrThisPlausiText[6119] = "Zuviele Tiere im gewählten Bereich für Bestandsregister, Ausgabe konnte nicht mehr sortiert werden!";
    scastrThisPlausiText[6120] = "Ältere Tierbewegungen sind in diesem vereinfachten Bestandsregister nicht enthalten";
    // 6121 is the last slot this method writes, and voidInit_4 continues at 6122.
    scastrThisPlausiText[6121] = "Gesamtregister";
  }

  public static  void voidInit_4() {
		// 6122 and 6123 open the transponder order group with the same wrong-column and
		// record-check sentences used at 5889 and 5892.
		scastrThisPlausiText[6122] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6123] = "Fehler bei Satzpr\u00FCfung.";
		// 6124 to 6140 validate a transponder order: orderer and issuer registration numbers, the
		// order's sequence number, and the date, size and type of the order. Most fields get
		// missing, range and invalid texts under adjacent numbers.
		scastrThisPlausiText[6124] = "Pflichtangabe fehlt bei Registriernummer Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6125] = "Ung\u00FCltige Angabe bei Registriernummer Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6126] = "Angabe nicht im zul\u00E4ssigen Bereich bei laufende Nummer der Bestellung.";
		scastrThisPlausiText[6127] = "Ung\u00FCltige Angabe bei laufende Nummer der Bestellung.";
		scastrThisPlausiText[6128] = "Pflichtangabe fehlt bei Bestelldatum Equiden-Transponder.";
		scastrThisPlausiText[6129] = "Angabe nicht im zul\u00E4ssigen Bereich bei Bestelldatum Equiden-Transponder.";
		scastrThisPlausiText[6130] = "Ung\u00FCltige Angabe bei Bestelldatum Equiden-Transponder.";
		scastrThisPlausiText[6131] = "Pflichtangabe fehlt bei Bestellumfang Equiden-Transponder.";
		scastrThisPlausiText[6132] = "Angabe nicht im zul\u00E4ssigen Bereich bei Bestellumfang Equiden-Transponder.";
		scastrThisPlausiText[6133] = "Ung\u00FCltige Angabe bei Bestellumfang Equiden-Transponder.";
		scastrThisPlausiText[6134] = "Pflichtangabe fehlt bei Bestellart Equiden-Transponder.";
		scastrThisPlausiText[6135] = "Ung\u00FCltige Angabe bei Bestellart Equiden-Transponder.";
		scastrThisPlausiText[6136] = "Pflichtangabe fehlt bei Registriernummer Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6137] = "Ung\u00FCltige Angabe bei Registriernummer Transponder-Ausgeber / zuteilende Stelle.";
		// 6138 uses the "Angabe vorbesetzt" wording, meaning the value was pre-filled. It appears
		// again at 6149, 6151, 6279 and 6389 to 6391, and earlier at 5916.
		scastrThisPlausiText[6138] = "Angabe vorbesetzt bei laufende Nummer der Bestellung.";
		scastrThisPlausiText[6139] = "Pflichtangabe fehlt bei laufende Nummer der Bestellung.";
		scastrThisPlausiText[6140] = "Pflichtangabe fehlt bei Betriebsnummer.";
		// The registration-status texts come in sets of four. In 6141 to 6144 and 6145 to 6148 the
		// order is ended, ended, not yet registered, not registered. Later sets such as 6170 to
		// 6177 start with "not yet registered" instead, so the same status sits at a different
		// offset within each set.
		scastrThisPlausiText[6141] = "Betriebsnummer beendet f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6142] = "Betriebsnummer beendet f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6143] = "Betriebsnummer noch nicht registriert f\u00FCr Transponder-Besteller / Empf\u00E4nger";
		scastrThisPlausiText[6144] = "Betriebsnummer nicht registriert f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6145] = "Betriebsnummer beendet f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6146] = "Betriebsnummer beendet f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6147] = "Betriebsnummer noch nicht registriert f\u00FCr Transponder-Ausgeber / zuteilende Stelle";
		scastrThisPlausiText[6148] = "Betriebsnummer nicht registriert f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		// 6149 to 6156 cover pre-filled order type and issuer, an order type that does not suit
		// the orderer's EPA type, an issuer missing from ETA or not matching it, the requested
		// maker, the equine status, and a notice that the order was checked against the
		// allocation.
		scastrThisPlausiText[6149] = "Angabe vorbesetzt bei Bestellart Equiden-Transponder";
		scastrThisPlausiText[6150] = "Angabe bei Bestellart Equiden-Transponder passt nicht zum Typ EPA des Bestellers.";
		scastrThisPlausiText[6151] = "Angabe vorbesetzt bei Registriernummer Transponder-Ausgeber / zuteilende Stelle";
		scastrThisPlausiText[6152] = "Kann Registriernummer Transponder-Ausgeber / zuteilende Stelle nicht f\u00FCllen, keine ETA in HIT.";
		scastrThisPlausiText[6153] = "Angabe zu Registriernummer Transponder-Ausgeber / zuteilende Stelle passt nicht zu ETA in HIT.";
		scastrThisPlausiText[6154] = "Ung\u00FCltige Angabe bei gew\u00FCnschter Hersteller.";
		scastrThisPlausiText[6155] = "Ung\u00FCltige Angabe bei Status der Equiden, f\u00FCr Bestellung.";
		scastrThisPlausiText[6156] = "Bestellung gegen Zuteilung gepr\u00FCft";
		// 6157 to 6161 report a missing holding type at the order date. 6157 and 6159 hold the
		// same sentence, as do 6160 and 6161 about an order with identical data.
		scastrThisPlausiText[6157] = "F\u00FCr Transponder-Besteller / Empf\u00E4nger ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6158] = "F\u00FCr Transponder-Ausgeber ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6159] = "F\u00FCr Transponder-Besteller / Empf\u00E4nger ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6160] = "Es liegt bereits eine Bestellung mit identischen Daten vor";
		scastrThisPlausiText[6161] = "Es liegt bereits eine Bestellung mit identischen Daten vor";
		// 6162 to 6177 repeat the issuer, orderer and sequence-number checks and the two status
		// sets for a second message group, opened by 6169.
		scastrThisPlausiText[6162] = "Pflichtangabe fehlt bei Registriernummer Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6163] = "Ung\u00FCltige Angabe bei Registriernummer Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6164] = "Pflichtangabe fehlt bei Registriernummer Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6165] = "Ung\u00FCltige Angabe bei Registriernummer Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6166] = "Pflichtangabe fehlt bei laufende Nummer der Bestellung.";
		scastrThisPlausiText[6167] = "Angabe nicht im zul\u00E4ssigen Bereich bei laufende Nummer der Bestellung.";
		scastrThisPlausiText[6168] = "Ung\u00FCltige Angabe bei laufende Nummer der Bestellung.";
		scastrThisPlausiText[6169] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6170] = "Betriebsnummer noch nicht registriert f\u00FCr Transponder-Ausgeber / zuteilende Stelle";
		scastrThisPlausiText[6171] = "Betriebsnummer beendet f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6172] = "Betriebsnummer beendet f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6173] = "Betriebsnummer nicht registriert f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6174] = "Betriebsnummer noch nicht registriert f\u00FCr Transponder-Besteller / Empf\u00E4nger";
		scastrThisPlausiText[6175] = "Betriebsnummer beendet f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6176] = "Betriebsnummer beendet f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6177] = "Betriebsnummer nicht registriert f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		// 6178 to 6190 open the transponder issue group. They check the lower and upper series
		// bounds, series size and issue date, each with missing, range and invalid texts.
		scastrThisPlausiText[6178] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6179] = "Pflichtangabe fehlt bei Transponder Serienuntergrenze.";
		scastrThisPlausiText[6180] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder Serienuntergrenze.";
		scastrThisPlausiText[6181] = "Ung\u00FCltige Angabe bei Transponder Serienuntergrenze.";
		scastrThisPlausiText[6182] = "Pflichtangabe fehlt bei Transponder Serienobergrenze.";
		scastrThisPlausiText[6183] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder Serienobergrenze.";
		scastrThisPlausiText[6184] = "Ung\u00FCltige Angabe bei Transponder Serienobergrenze.";
		scastrThisPlausiText[6185] = "Pflichtangabe fehlt bei Transponder Serienumfang.";
		scastrThisPlausiText[6186] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder Serienumfang.";
		scastrThisPlausiText[6187] = "Ung\u00FCltige Angabe bei Transponder Serienumfang.";
		scastrThisPlausiText[6188] = "Pflichtangabe fehlt bei Ausgabedatum Equiden-Transponder.";
		scastrThisPlausiText[6189] = "Angabe nicht im zul\u00E4ssigen Bereich bei Ausgabedatum Equiden-Transponder.";
		scastrThisPlausiText[6190] = "Ung\u00FCltige Angabe bei Ausgabedatum Equiden-Transponder.";
		scastrThisPlausiText[6191] = "Ung\u00FCltige Angabe bei Hersteller.";
		scastrThisPlausiText[6192] = "F\u00FCr Transponder-Besteller / Empf\u00E4nger ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6193] = "F\u00FCr Transponder-Ausgeber ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		// 6194 and 6195 store the same sentence: no order recorded for this orderer and order
		// number.
		scastrThisPlausiText[6194] = "F\u00FCr Transponder-Besteller und Bestellnummer keine Bestellung eingetragen.";
		scastrThisPlausiText[6195] = "F\u00FCr Transponder-Besteller und Bestellnummer keine Bestellung eingetragen.";
		// 6196 to 6198 describe the issuer's allocation for the number range: none, contradictory,
		// or recorded at a later date. The same three cases return for an equine holder at 6293 to
		// 6295.
		scastrThisPlausiText[6196] = "F\u00FCr Transponder-Ausgeber ist keine Zuteilung f\u00FCr diesen Nummernbereich eingetragen.";
		scastrThisPlausiText[6197] = "F\u00FCr Transponder-Ausgeber sind widerspr\u00FCchliche Zuteilungen f\u00FCr diesen Nummernbereich eingetragen.";
		scastrThisPlausiText[6198] = "F\u00FCr Transponder-Ausgeber ist die Zuteilung f\u00FCr diesen Nummernbereich zu sp\u00E4terem Datum eingetragen.";
		// 6199 reports that the target size computed from the lower and upper series bounds
		// differs from the stated size. Only the sentence is stored here, and no bounds are
		// compared.
		scastrThisPlausiText[6199] = "Errechneter Soll-Umfang aus Serienuntergrenze und Obergrenze passen nicht zum angegebenem Umfang";
		scastrThisPlausiText[6200] = "Diese Transponder-Ausgabe ist im Widerspruch zu anderen Ausgaben";
		scastrThisPlausiText[6201] = "F\u00FCr Transponder-Besteller / Empf\u00E4nger ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6202] = "Pflichtangabe fehlt bei Registriernummer Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6203] = "Ung\u00FCltige Angabe bei Registriernummer Transponder-Ausgeber / zuteilende Stelle.";
		// 6204 to 6209 hold the wrong-column text, the issuer status set of four, and a
		// holding-type text for a further group.
		scastrThisPlausiText[6204] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6205] = "Betriebsnummer noch nicht registriert f\u00FCr Transponder-Ausgeber / zuteilende Stelle";
		scastrThisPlausiText[6206] = "Betriebsnummer beendet f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6207] = "Betriebsnummer beendet f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6208] = "Betriebsnummer nicht registriert f\u00FCr Transponder-Ausgeber / zuteilende Stelle.";
		scastrThisPlausiText[6209] = "F\u00FCr Transponder-Ausgeber ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		// 6210 to 6226 check a transponder reorder: transponder number, reordering party, date and
		// reason, plus an orderer status set and two identical holding-type texts.
		scastrThisPlausiText[6210] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6211] = "Pflichtangabe fehlt bei Transponder-Nr.";
		scastrThisPlausiText[6212] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr.";
		scastrThisPlausiText[6213] = "Ung\u00FCltige Angabe bei Transponder-Nr.";
		scastrThisPlausiText[6214] = "Pflichtangabe fehlt bei Registriernummer Transponder-Nachbesteller.";
		scastrThisPlausiText[6215] = "Ung\u00FCltige Angabe bei Registriernummer Transponder-Nachbesteller.";
		scastrThisPlausiText[6216] = "Pflichtangabe fehlt bei Datum der Nachbestellung Equiden-Transponder.";
		scastrThisPlausiText[6217] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Nachbestellung Equiden-Transponder.";
		scastrThisPlausiText[6218] = "Ung\u00FCltige Angabe bei Datum der Nachbestellung Equiden-Transponder.";
		scastrThisPlausiText[6219] = "Pflichtangabe fehlt bei Grund der Nachbestellung Equiden-Transponder.";
		scastrThisPlausiText[6220] = "Ung\u00FCltige Angabe bei Grund der Nachbestellung Equiden-Transponder.";
		scastrThisPlausiText[6221] = "Betriebsnummer noch nicht registriert f\u00FCr Transponder-Besteller / Empf\u00E4nger";
		scastrThisPlausiText[6222] = "Betriebsnummer beendet f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6223] = "Betriebsnummer beendet f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6224] = "Betriebsnummer nicht registriert f\u00FCr Transponder-Besteller / Empf\u00E4nger.";
		scastrThisPlausiText[6225] = "F\u00FCr Transponder-Besteller / Empf\u00E4nger ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6226] = "F\u00FCr Transponder-Besteller / Empf\u00E4nger ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		// 6227 to 6231 state cross-field rules for equine documents. These include date order: the
		// import date is not before birth, and the pass issue date is not before birth or import.
		// For example, a pass issued a day before birth matches 6230.
		scastrThisPlausiText[6227] = "Bei dieser Dokumentenart ist die Angabe 'f\u00FCr den menschl. Verzehr bestimmt' nicht zul\u00E4ssig.";
		scastrThisPlausiText[6228] = "F\u00FCr registrierte Equiden fehlt Pflichtangabe bei Equidennummer (UELN).";
		scastrThisPlausiText[6229] = "Das Einfuhrdatum darf nicht vor dem Geburtssdatum des Equiden liegen.";
		scastrThisPlausiText[6230] = "Das Ausstellungsdatum des Equidenpasses darf nicht vor dem Geburtsdatum liegen.";
		scastrThisPlausiText[6231] = "Das Ausstellungsdatum des Equidenpasses darf nicht vor dem Einfuhrdatum liegen.";
		// 6232 to 6278 validate an equine document: transponder number, document number and type,
		// issuer and issue date, UELN, import and birth data, species, sex, colour, implant site,
		// status, food-chain suitability, and keeper, implanter and owner details.
		scastrThisPlausiText[6232] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6233] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6234] = "Pflichtangabe fehlt bei Transponder-Nr.";
		scastrThisPlausiText[6235] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr.";
		scastrThisPlausiText[6236] = "Ung\u00FCltige Angabe bei Transponder-Nr.";
		scastrThisPlausiText[6237] = "Angabe nicht im zul\u00E4ssigen Bereich bei Laufende Nummer des Equiden-Dokuments.";
		scastrThisPlausiText[6238] = "Ung\u00FCltige Angabe bei Laufende Nummer des Equiden-Dokuments.";
		scastrThisPlausiText[6239] = "Pflichtangabe fehlt bei Equidenpass Dokumentenart.";
		scastrThisPlausiText[6240] = "Ung\u00FCltige Angabe bei Equidenpass Dokumentenart.";
		scastrThisPlausiText[6241] = "Pflichtangabe fehlt bei Aussteller des Equidenpasses.";
		scastrThisPlausiText[6242] = "Ung\u00FCltige Angabe bei Aussteller des Equidenpasses.";
		scastrThisPlausiText[6243] = "Pflichtangabe fehlt bei Ausstellungsdatum des Equidenpasses.";
		scastrThisPlausiText[6244] = "Angabe nicht im zul\u00E4ssigen Bereich bei Ausstellungsdatum des Equidenpasses.";
		scastrThisPlausiText[6245] = "Ung\u00FCltige Angabe bei Ausstellungsdatum des Equidenpasses.";
		scastrThisPlausiText[6246] = "Angabe nicht im zul\u00E4ssigen Bereich bei Equidennummer UELN .";
		scastrThisPlausiText[6247] = "Ung\u00FCltige Angabe bei Equidennummer UELN .";
		scastrThisPlausiText[6248] = "Angabe nicht im zul\u00E4ssigen Bereich bei Einfuhrdatum Equide.";
		scastrThisPlausiText[6249] = "Ung\u00FCltige Angabe bei Einfuhrdatum Equide.";
		scastrThisPlausiText[6250] = "Pflichtangabe fehlt bei Geburtsdatum Equide.";
		scastrThisPlausiText[6251] = "Angabe nicht im zul\u00E4ssigen Bereich bei Geburtsdatum Equide.";
		scastrThisPlausiText[6252] = "Ung\u00FCltige Angabe bei Geburtsdatum Equide.";
		scastrThisPlausiText[6253] = "Pflichtangabe fehlt bei Geburtsstaat Equide.";
		scastrThisPlausiText[6254] = "Ung\u00FCltige Angabe bei Geburtsstaat Equide.";
		scastrThisPlausiText[6255] = "Ung\u00FCltige Angabe bei Herkunftsstaat Equide.";
		scastrThisPlausiText[6256] = "Pflichtangabe fehlt bei Art des Equiden.";
		scastrThisPlausiText[6257] = "Ung\u00FCltige Angabe bei Art des Equiden.";
		scastrThisPlausiText[6258] = "Pflichtangabe fehlt bei Geschlecht des Equiden.";
		scastrThisPlausiText[6259] = "Ung\u00FCltige Angabe bei Geschlecht des Equiden.";
		scastrThisPlausiText[6260] = "Pflichtangabe fehlt bei Farbe des Equiden.";
		scastrThisPlausiText[6261] = "Ung\u00FCltige Angabe bei Farbe des Equiden.";
		scastrThisPlausiText[6262] = "Ung\u00FCltige Angabe bei Implantationsstelle des Transponders.";
		scastrThisPlausiText[6263] = "Pflichtangabe fehlt bei Status des Equiden.";
		scastrThisPlausiText[6264] = "Ung\u00FCltige Angabe bei Status des Equiden.";
		scastrThisPlausiText[6265] = "Pflichtangabe fehlt bei Eignung f\u00FCr den menschlichen Verzehr.";
		scastrThisPlausiText[6266] = "Ung\u00FCltige Angabe bei Eignung f\u00FCr den menschlichen Verzehr.";
		scastrThisPlausiText[6267] = "Pflichtangabe fehlt bei Registriernummer des Equidenhalters.";
		scastrThisPlausiText[6268] = "Ung\u00FCltige Angabe bei Registriernummer des Equidenhalters.";
		scastrThisPlausiText[6269] = "Pflichtangabe fehlt bei Registriernummer des Transponder-Setzers.";
		scastrThisPlausiText[6270] = "Ung\u00FCltige Angabe bei Registriernummer des Transponder-Setzers.";
		scastrThisPlausiText[6271] = "Angabe nicht im zul\u00E4ssigen Bereich bei Mitbenutzerkennung des Transponder-Setzers.";
		scastrThisPlausiText[6272] = "Ung\u00FCltige Angabe bei Mitbenutzerkennung des Transponder-Setzers.";
		scastrThisPlausiText[6273] = "Ung\u00FCltige Angabe bei Name des Equiden.";
		scastrThisPlausiText[6274] = "Ung\u00FCltige Angabe bei Name des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6275] = "Ung\u00FCltige Angabe bei Staat des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6276] = "Ung\u00FCltige Angabe bei PLZ des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6277] = "Ung\u00FCltige Angabe bei Wohnort des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6278] = "Ung\u00FCltige Angabe bei Stra\u00DFe, Hausnummer des Equiden-Eigent\u00FCmers.";
		// 6279 to 6300 add pre-filled and missing document numbers, status sets for keeper, pass
		// issuer and implanter, and holding-type texts at the issue date. 6286 and 6300 share a
		// sentence.
		scastrThisPlausiText[6279] = "Angabe vorbesetzt bei laufende Nummer des Equiden-Dokuments";
		scastrThisPlausiText[6280] = "Pflichtangabe fehlt bei Laufende Nummer des Equiden-Dokuments.";
		scastrThisPlausiText[6281] = "Pflichtangabe fehlt bei Betriebsnummer.";
		scastrThisPlausiText[6282] = "Betriebsnummer noch nicht registriert f\u00FCr Equiden-Halter";
		scastrThisPlausiText[6283] = "Betriebsnummer beendet f\u00FCr Equiden-Halter.";
		scastrThisPlausiText[6284] = "Betriebsnummer beendet f\u00FCr Equiden-Halter.";
		scastrThisPlausiText[6285] = "Betriebsnummer nicht registriert f\u00FCr Equiden-Halter.";
		scastrThisPlausiText[6286] = "F\u00FCr Equiden-Halter ist zum Ausstellungsdatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6287] = "Betriebsnummer noch nicht registriert f\u00FCr Aussteller des Equidenpasses";
		scastrThisPlausiText[6288] = "Betriebsnummer beendet f\u00FCr Aussteller des Equidenpasses.";
		scastrThisPlausiText[6289] = "Betriebsnummer beendet f\u00FCr Aussteller des Equidenpasses.";
		scastrThisPlausiText[6290] = "Betriebsnummer nicht registriert f\u00FCr Aussteller des Equidenpasses.";
		scastrThisPlausiText[6291] = "F\u00FCr Aussteller des Equidenpasses ist zum Ausstellungsdatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6292] = "F\u00FCr Transponder-Setzers ist zum Ausstellungsdatum kein passender Betriebstyp eingetragen.";
		// 6293 to 6295 repeat the allocation triple of 6196 to 6198 for the equine keeper and a
		// single transponder.
		scastrThisPlausiText[6293] = "F\u00FCr Equidenhalter ist keine Zuteilung f\u00FCr diesen Transponder eingetragen.";
		scastrThisPlausiText[6294] = "F\u00FCr Equidenhalter sind widerspr\u00FCchliche Zuteilungen f\u00FCr diesen Transponder eingetragen.";
		scastrThisPlausiText[6295] = "F\u00FCr Equidenhalter ist die Zuteilung f\u00FCr diesen Transponder zu sp\u00E4terem Datum eingetragen.";
		scastrThisPlausiText[6296] = "Betriebsnummer noch nicht registriert f\u00FCr Transponder-Setzer";
		scastrThisPlausiText[6297] = "Betriebsnummer beendet f\u00FCr Transponder-Setzer.";
		scastrThisPlausiText[6298] = "Betriebsnummer beendet f\u00FCr Transponder-Setzer.";
		scastrThisPlausiText[6299] = "Betriebsnummer nicht registriert f\u00FCr Transponder-Setzer.";
		scastrThisPlausiText[6300] = "F\u00FCr Equiden-Halter ist zum Ausstellungsdatum kein passender Betriebstyp eingetragen.";
		// 6301 rules out an original pass for equines born before a date named in the text.
		scastrThisPlausiText[6301] = "F\u00FCr Equiden mit Geburtsdatum vor 1.7.2009 kann kein Originalpass eingetragen werden.";
		// 6302 to 6304 repeat the transponder-number texts of 6234 to 6236 under new numbers.
		scastrThisPlausiText[6302] = "Pflichtangabe fehlt bei Transponder-Nr.";
		scastrThisPlausiText[6303] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr.";
		scastrThisPlausiText[6304] = "Ung\u00FCltige Angabe bei Transponder-Nr.";
		// 6305 to 6321 check the return of an equine pass. They cover the return office, date and
		// kind of death, return date, and the office's status set and holding type. 6336 adds that
		// the return date must not come before the death.
		scastrThisPlausiText[6305] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6306] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6307] = "Pflichtangabe fehlt bei R\u00FCcknahmestelle des Equidenpasses.";
		scastrThisPlausiText[6308] = "Ung\u00FCltige Angabe bei R\u00FCcknahmestelle des Equidenpasses.";
		scastrThisPlausiText[6309] = "Pflichtangabe fehlt bei Todesdatum des Equiden.";
		scastrThisPlausiText[6310] = "Angabe nicht im zul\u00E4ssigen Bereich bei Todesdatum des Equiden.";
		scastrThisPlausiText[6311] = "Ung\u00FCltige Angabe bei Todesdatum des Equiden.";
		scastrThisPlausiText[6312] = "Pflichtangabe fehlt bei Todesart des Equiden.";
		scastrThisPlausiText[6313] = "Ung\u00FCltige Angabe bei Todesart des Equiden.";
		scastrThisPlausiText[6314] = "Pflichtangabe fehlt bei R\u00FCcklaufdatum des Equidenpasses.";
		scastrThisPlausiText[6315] = "Angabe nicht im zul\u00E4ssigen Bereich bei R\u00FCcklaufdatum des Equidenpasses.";
		scastrThisPlausiText[6316] = "Ung\u00FCltige Angabe bei R\u00FCcklaufdatum des Equidenpasses.";
		scastrThisPlausiText[6317] = "Betriebsnummer noch nicht registriert f\u00FCr R\u00FCcknahmestelle des Equidenpasses";
		scastrThisPlausiText[6318] = "Betriebsnummer beendet f\u00FCr R\u00FCcknahmestelle des Equidenpasses.";
		scastrThisPlausiText[6319] = "Betriebsnummer beendet f\u00FCr R\u00FCcknahmestelle des Equidenpasses.";
		scastrThisPlausiText[6320] = "Betriebsnummer nicht registriert f\u00FCr R\u00FCcknahmestelle des Equidenpasses.";
		scastrThisPlausiText[6321] = "F\u00FCr R\u00FCcknahmestelle des Equidenpasses ist zum Bestelldatum kein passender Betriebstyp eingetragen.";
		// 6322 to 6331 are headings ("Daten zum ...") rather than error sentences. 6326, 6328 and
		// 6330 have the same text, as do 6327, 6329 and 6331.
		scastrThisPlausiText[6322] = "Daten zur R\u00FCcknahmestelle";
		scastrThisPlausiText[6323] = "Daten zum Equiden-Halter";
		scastrThisPlausiText[6324] = "Daten zum Aussteller des Equidenpasses";
		scastrThisPlausiText[6325] = "Daten zum Transponder-Setzer";
		scastrThisPlausiText[6326] = "Daten zum Transponder-Besteller";
		scastrThisPlausiText[6327] = "Daten zum Transponder-Ausgeber";
		scastrThisPlausiText[6328] = "Daten zum Transponder-Besteller";
		scastrThisPlausiText[6329] = "Daten zum Transponder-Ausgeber";
		scastrThisPlausiText[6330] = "Daten zum Transponder-Besteller";
		scastrThisPlausiText[6331] = "Daten zum Transponder-Ausgeber";
		// 6332 to 6335 and 6339 to 6340 share one range text for old or foreign transponder
		// series, while 6341 is the version without that note.
		scastrThisPlausiText[6332] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr. (alte oder ausl\u00E4ndische Serie)";
		scastrThisPlausiText[6333] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr. (alte oder ausl\u00E4ndische Serie)";
		scastrThisPlausiText[6334] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr. (alte oder ausl\u00E4ndische Serie)";
		scastrThisPlausiText[6335] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr. (alte oder ausl\u00E4ndische Serie)";
		scastrThisPlausiText[6336] = "Das R\u00FCcklaufdatum darf nicht vor dem Todesdatum des Equiden liegen.";
		scastrThisPlausiText[6337] = "Pflichtangabe fehlt bei Transponder-Nr.";
		scastrThisPlausiText[6338] = "Ung\u00FCltige Angabe bei Transponder-Nr.";
		scastrThisPlausiText[6339] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr. (alte oder ausl\u00E4ndische Serie)";
		scastrThisPlausiText[6340] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr. (alte oder ausl\u00E4ndische Serie)";
		scastrThisPlausiText[6341] = "Angabe nicht im zul\u00E4ssigen Bereich bei Transponder-Nr.";
		// 6342 to 6357 check the keeper and owner details again, with a further wrong-column text,
		// the keeper status set, a heading, and two identical holding-type texts.
		scastrThisPlausiText[6342] = "Pflichtangabe fehlt bei Registriernummer des Equidenhalters.";
		scastrThisPlausiText[6343] = "Ung\u00FCltige Angabe bei Registriernummer des Equidenhalters.";
		scastrThisPlausiText[6344] = "Ung\u00FCltige Angabe bei Name des Equiden.";
		scastrThisPlausiText[6345] = "Ung\u00FCltige Angabe bei Name des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6346] = "Ung\u00FCltige Angabe bei Staat des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6347] = "Ung\u00FCltige Angabe bei PLZ des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6348] = "Ung\u00FCltige Angabe bei Wohnort des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6349] = "Ung\u00FCltige Angabe bei Stra\u00DFe, Hausnummer des Equiden-Eigent\u00FCmers.";
		scastrThisPlausiText[6350] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6351] = "Betriebsnummer noch nicht registriert f\u00FCr Equiden-Halter";
		scastrThisPlausiText[6352] = "Betriebsnummer beendet f\u00FCr Equiden-Halter.";
		scastrThisPlausiText[6353] = "Betriebsnummer beendet f\u00FCr Equiden-Halter.";
		scastrThisPlausiText[6354] = "Betriebsnummer nicht registriert f\u00FCr Equiden-Halter.";
		scastrThisPlausiText[6355] = "Daten zum Equiden-Halter";
		scastrThisPlausiText[6356] = "F\u00FCr Equiden-Halter ist zum Ausstellungsdatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6357] = "F\u00FCr Equiden-Halter ist zum Ausstellungsdatum kein passender Betriebstyp eingetragen.";
		// 6358 to 6378 cover a change of keeper or owner: identification number and its kind,
		// arrival date, kind of change, the responsible association, conflicts between transponder
		// and identification, and status texts for the association.
		scastrThisPlausiText[6358] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6359] = "Pflichtangabe fehlt bei Identifikationsnummer des Equiden.";
		scastrThisPlausiText[6360] = "Ung\u00FCltige Angabe bei Identifikationsnummer des Equiden.";
		scastrThisPlausiText[6361] = "Pflichtangabe fehlt bei Zugangsdatum.";
		scastrThisPlausiText[6362] = "Angabe nicht im zul\u00E4ssigen Bereich bei Zugangsdatum.";
		scastrThisPlausiText[6363] = "Ung\u00FCltige Angabe bei Zugangsdatum.";
		scastrThisPlausiText[6364] = "Ung\u00FCltige Angabe bei Art der Identifikationsnummer.";
		scastrThisPlausiText[6365] = "Ung\u00FCltige Angabe bei Art des Equidenwechsels.";
		scastrThisPlausiText[6366] = "Pflichtangabe fehlt bei Registriernummer des Verbandes/RS, f\u00FCr Equiden-Halter/Eigent\u00FCmerwechsel.";
		scastrThisPlausiText[6367] = "Ung\u00FCltige Angabe bei Registriernummer des Verbandes/RS, f\u00FCr Equiden-Halter/Eigent\u00FCmerwechsel.";
		// 6368 and 6377 are notices, not errors. They report that a missing identification number
		// or transponder value was filled in from the other field.
		scastrThisPlausiText[6368] = "Fehlende Angabe f\u00FCr Identifikationsnummer \u00FCbernommen aus Transponder.";
		scastrThisPlausiText[6369] = "Widerspruch zwischen Angabe bei Transponder und Identifikationsnummer";
		scastrThisPlausiText[6370] = "Betriebsnummer noch nicht registriert f\u00FCr Verband/RS zust\u00E4ndig f\u00FCr Equiden-Halter/Eigent\u00FCmerwechsel";
		scastrThisPlausiText[6371] = "Betriebsnummer beendet f\u00FCr Verband/RS zust\u00E4ndig f\u00FCr Equiden-Halter/Eigent\u00FCmerwechsel.";
		scastrThisPlausiText[6372] = "Betriebsnummer beendet f\u00FCr Verband/RS zust\u00E4ndig f\u00FCr Equiden-Halter/Eigent\u00FCmerwechsel.";
		scastrThisPlausiText[6373] = "Betriebsnummer nicht registriert f\u00FCr Verband/RS zust\u00E4ndig f\u00FCr Equiden-Halter/Eigent\u00FCmerwechsel.";
		scastrThisPlausiText[6374] = "Daten zum Verband/RS zust\u00E4ndig f\u00FCr Equiden-Halter/Eigent\u00FCmerwechsel.";
		scastrThisPlausiText[6375] = "F\u00FCr den Verband/RS ist zum Ausstellungsdatum kein passender Betriebstyp eingetragen.";
		scastrThisPlausiText[6376] = "Widerspruch zwischen Angabe bei Transponder und Art der Identifikation";
		scastrThisPlausiText[6377] = "Fehlende Angabe f\u00FCr Transponder gef\u00FCllt";
		scastrThisPlausiText[6378] = "Widerspruch zwischen Angabe bei Identifikationsnummer und Art der Identifikation";
		// 6379 to 6388 cover the pass change date, which must not precede the issue date,
		// allocations, the old pass, and a validity start before the issue date (stored twice, at
		// 6386 and 6387).
		scastrThisPlausiText[6379] = "Angabe nicht im zul\u00E4ssigen Bereich bei \u00C4nderungsdatum des Equidenpasses.";
		scastrThisPlausiText[6380] = "Ung\u00FCltige Angabe bei \u00C4nderungsdatum des Equidenpasses.";
		scastrThisPlausiText[6381] = "Das \u00C4nderungsdatum des Equidenpasses darf nicht vor dem Ausstellungsdatum liegen.";
		scastrThisPlausiText[6382] = "F\u00FCr Equidenhalter ist keine Zuteilung f\u00FCr diesen Transponder eingetragen.";
		scastrThisPlausiText[6383] = "F\u00FCr Equidenhalter ist keine Zuteilung f\u00FCr diesen Transponder eingetragen.";
		scastrThisPlausiText[6384] = "Ung\u00FCltige Angabe bei Angabe \u00FCber Verbleib von altem Equiden-Pass";
		scastrThisPlausiText[6385] = "Vorliegende Dokumente";
		scastrThisPlausiText[6386] = "Der G\u00FCltigkeitsbeginn des Passes ist vor dem Ausstellungsdatum.";
		scastrThisPlausiText[6387] = "Der G\u00FCltigkeitsbeginn des Passes ist vor dem Ausstellungsdatum.";
		// 6388 allows only the value 1 for the old pass field when the document type is ORIGINAL
		// and the number is above 1. So document number 2 of an ORIGINAL with any other value
		// matches this text, while number 1 does not.
		scastrThisPlausiText[6388] = "Bei Dok.Art ORIGINAL und Dok.Nr > 1 ist bei 'Verbleib' nur 1 (alter Pass eingezogen) zul\u00E4ssig.";
		scastrThisPlausiText[6389] = "Angabe vorbesetzt bei Registriernummer des Equidenhalters";
		scastrThisPlausiText[6390] = "Angabe vorbesetzt bei Registriernummer des Transponder-Setzers";
		scastrThisPlausiText[6391] = "Angabe vorbesetzt bei Mitbenutzerkennung des Transponder-Setzers";
		// 6392 to 6394 open the NawaRo contract group with the wrong-column, incomplete-key update
		// and record-check sentences.
		scastrThisPlausiText[6392] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6393] = "Update mit unvollst\u00E4ndigem Key fehlgeschlagen, mehr als einen aktuellen Datensatz gefunden.";
		scastrThisPlausiText[6394] = "Fehler bei Satzpr\u00FCfung.";
		// 6395 to 6438 validate NawaRo contract fields: year, type and kind of contract, BNR-ZD of
		// applicant and buyer, contract numbers and dates, federal state, region, contract areas
		// in ha, raw material, expected yield, final use, and the applicant's office and co-user.
		scastrThisPlausiText[6395] = "Pflichtangabe fehlt bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6396] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6397] = "Ung\u00FCltige Angabe bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6398] = "Pflichtangabe fehlt bei NawaRo Vertragstyp .";
		scastrThisPlausiText[6399] = "Ung\u00FCltige Angabe bei NawaRo Vertragstyp .";
		scastrThisPlausiText[6400] = "Pflichtangabe fehlt bei NawaRo Vertragsart.";
		scastrThisPlausiText[6401] = "Ung\u00FCltige Angabe bei NawaRo Vertragsart.";
		scastrThisPlausiText[6402] = "Pflichtangabe fehlt bei NawaRo BNR-ZD des Antragstellers.";
		scastrThisPlausiText[6403] = "Ung\u00FCltige Angabe bei NawaRo BNR-ZD des Antragstellers.";
		scastrThisPlausiText[6404] = "Pflichtangabe fehlt bei NawaRo BNR-ZD des Aufk\u00E4ufers.";
		scastrThisPlausiText[6405] = "Ung\u00FCltige Angabe bei NawaRo BNR-ZD des Aufk\u00E4ufers.";
		scastrThisPlausiText[6406] = "Pflichtangabe fehlt bei NawaRo Vertragsnummer.";
		scastrThisPlausiText[6407] = "Ung\u00FCltige Angabe bei NawaRo Vertragsnummer.";
		scastrThisPlausiText[6408] = "Pflichtangabe fehlt bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6409] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6410] = "Ung\u00FCltige Angabe bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6411] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Vertragsdatum.";
		scastrThisPlausiText[6412] = "Ung\u00FCltige Angabe bei NawaRo Vertragsdatum.";
		scastrThisPlausiText[6413] = "Pflichtangabe fehlt bei NawaRo Eingangsdatum.";
		scastrThisPlausiText[6414] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Eingangsdatum.";
		scastrThisPlausiText[6415] = "Ung\u00FCltige Angabe bei NawaRo Eingangsdatum.";
		scastrThisPlausiText[6416] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Eingangsdatum der letzten Vertrags\u00E4nderung.";
		scastrThisPlausiText[6417] = "Ung\u00FCltige Angabe bei NawaRo Eingangsdatum der letzten Vertrags\u00E4nderung.";
		scastrThisPlausiText[6418] = "Pflichtangabe fehlt bei Bundesland.";
		scastrThisPlausiText[6419] = "Ung\u00FCltige Angabe bei Bundesland.";
		scastrThisPlausiText[6420] = "Angegebene Endverwendung vor 2008 noch nicht erlaubt";
		scastrThisPlausiText[6421] = "Ung\u00FCltige Angabe bei NawaRo Region f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6422] = "Pflichtangabe fehlt bei NawaRo urspr\u00FCngliche Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6423] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo urspr\u00FCngliche Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6424] = "Ung\u00FCltige Angabe bei NawaRo urspr\u00FCngliche Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6425] = "Pflichtangabe fehlt bei NawaRo aktuelle Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6426] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo aktuelle Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6427] = "Ung\u00FCltige Angabe bei NawaRo aktuelle Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6428] = "Pflichtangabe fehlt bei NawaRo Rohstoff f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6429] = "Ung\u00FCltige Angabe bei NawaRo Rohstoff f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6430] = "Pflichtangabe fehlt bei NawaRo voraussichtlicher Ertrag in ha.";
		scastrThisPlausiText[6431] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo voraussichtlicher Ertrag in ha.";
		scastrThisPlausiText[6432] = "Ung\u00FCltige Angabe bei NawaRo voraussichtlicher Ertrag in ha.";
		scastrThisPlausiText[6433] = "Pflichtangabe fehlt bei NawaRo Endverwendung.";
		scastrThisPlausiText[6434] = "Ung\u00FCltige Angabe bei NawaRo Endverwendung.";
		scastrThisPlausiText[6435] = "Pflichtangabe fehlt bei Antragsteller-Amt.";
		scastrThisPlausiText[6436] = "Ung\u00FCltige Angabe bei Antragsteller-Amt.";
		scastrThisPlausiText[6437] = "Angabe nicht im zul\u00E4ssigen Bereich bei Antragsteller-Mitbenutzer.";
		scastrThisPlausiText[6438] = "Ung\u00FCltige Angabe bei Antragsteller-Mitbenutzer.";
		// 6439 requires the contract date to be no later than the receipt date; 6454 and 6455
		// repeat it. A contract dated one day after its receipt matches this text.
		scastrThisPlausiText[6439] = "Vetragsdatum darf nicht sp\u00E4ter als Eingangsdatum sein.";
		// 6440 to 6451 give the status of applicant and buyer holdings at the application date:
		// not yet registered, ended, or not found. Each case is stored twice in a row.
		scastrThisPlausiText[6440] = "Betrieb des Antragstellers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6441] = "Betrieb des Antragstellers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6442] = "Betrieb des Antragstellers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6443] = "Betrieb des Antragstellers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6444] = "Betrieb des Antragstellers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6445] = "Betrieb des Antragstellers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6446] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6447] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6448] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6449] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6450] = "Betrieb des Aufk\u00E4ufers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6451] = "Betrieb des Aufk\u00E4ufers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6452] = "Angabe nicht im zul\u00E4ssigen Bereich bei Lokaler Bearbeitungsstand.";
		scastrThisPlausiText[6453] = "Ung\u00FCltige Angabe bei Lokaler Bearbeitungsstand.";
		scastrThisPlausiText[6454] = "Vetragsdatum darf nicht sp\u00E4ter als Eingangsdatum sein.";
		scastrThisPlausiText[6455] = "Vetragsdatum darf nicht sp\u00E4ter als Eingangsdatum sein.";
		// 6456 to 6463 store the same sentence eight times: the office should belong to the
		// reader's own state. Each number is still a separate entry.
		scastrThisPlausiText[6456] = "Amt sollte aus eigenem Land sein";
		scastrThisPlausiText[6457] = "Amt sollte aus eigenem Land sein";
		scastrThisPlausiText[6458] = "Amt sollte aus eigenem Land sein";
		scastrThisPlausiText[6459] = "Amt sollte aus eigenem Land sein";
		scastrThisPlausiText[6460] = "Amt sollte aus eigenem Land sein";
		scastrThisPlausiText[6461] = "Amt sollte aus eigenem Land sein";
		scastrThisPlausiText[6462] = "Amt sollte aus eigenem Land sein";
		scastrThisPlausiText[6463] = "Amt sollte aus eigenem Land sein";
		// 6464 to 6481 start another NawaRo group. It has year, buyer, contract and sub-contract
		// texts, then wrong-column and update texts, then buyer status pairs like those at 6446 to
		// 6451.
		scastrThisPlausiText[6464] = "Pflichtangabe fehlt bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6465] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6466] = "Ung\u00FCltige Angabe bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6467] = "Pflichtangabe fehlt bei NawaRo BNR-ZD des Aufk\u00E4ufers.";
		scastrThisPlausiText[6468] = "Ung\u00FCltige Angabe bei NawaRo BNR-ZD des Aufk\u00E4ufers.";
		scastrThisPlausiText[6469] = "Pflichtangabe fehlt bei NawaRo Vertragsnummer.";
		scastrThisPlausiText[6470] = "Ung\u00FCltige Angabe bei NawaRo Vertragsnummer.";
		scastrThisPlausiText[6471] = "Pflichtangabe fehlt bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6472] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6473] = "Ung\u00FCltige Angabe bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6474] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6475] = "Update mit unvollst\u00E4ndigem Key fehlgeschlagen, mehr als einen aktuellen Datensatz gefunden.";
		scastrThisPlausiText[6476] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6477] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6478] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6479] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6480] = "Betrieb des Aufk\u00E4ufers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6481] = "Betrieb des Aufk\u00E4ufers nicht in den Betriebsstammdaten gefunden.";
		// 6482 to 6496 check the administrative control date, the contract area covered by a
		// deposit, local processing status, and applicant, contract type and contract kind.
		scastrThisPlausiText[6482] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6483] = "Pflichtangabe fehlt bei Pr\u00FCfdatum der Verwaltungskontrolle.";
		scastrThisPlausiText[6484] = "Angabe nicht im zul\u00E4ssigen Bereich bei Pr\u00FCfdatum der Verwaltungskontrolle.";
		scastrThisPlausiText[6485] = "Ung\u00FCltige Angabe bei Pr\u00FCfdatum der Verwaltungskontrolle.";
		scastrThisPlausiText[6486] = "Pflichtangabe fehlt bei durch Kaution abgedeckte Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6487] = "Angabe nicht im zul\u00E4ssigen Bereich bei durch Kaution abgedeckte Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6488] = "Ung\u00FCltige Angabe bei durch Kaution abgedeckte Vertragsfl\u00E4che in ha.";
		scastrThisPlausiText[6489] = "Angabe nicht im zul\u00E4ssigen Bereich bei Lokaler Bearbeitungsstand.";
		scastrThisPlausiText[6490] = "Ung\u00FCltige Angabe bei Lokaler Bearbeitungsstand.";
		scastrThisPlausiText[6491] = "Pflichtangabe fehlt bei NawaRo BNR-ZD des Antragstellers.";
		scastrThisPlausiText[6492] = "Ung\u00FCltige Angabe bei NawaRo BNR-ZD des Antragstellers.";
		scastrThisPlausiText[6493] = "Pflichtangabe fehlt bei NawaRo Vertragstyp .";
		scastrThisPlausiText[6494] = "Ung\u00FCltige Angabe bei NawaRo Vertragstyp .";
		scastrThisPlausiText[6495] = "Pflichtangabe fehlt bei NawaRo Vertragsart.";
		scastrThisPlausiText[6496] = "Ung\u00FCltige Angabe bei NawaRo Vertragsart.";
		// 6497 to 6500 give range and invalid texts for the processed quantity in two units, dt
		// and cbm. Range texts come first, then invalid texts, in the same unit order.
		scastrThisPlausiText[6497] = "Angabe nicht im zul\u00E4ssigen Bereich bei verarbeitete Menge, in dt.";
		scastrThisPlausiText[6498] = "Angabe nicht im zul\u00E4ssigen Bereich bei verarbeitete Menge, in cbm.";
		scastrThisPlausiText[6499] = "Ung\u00FCltige Angabe bei verarbeitete Menge, in dt.";
		scastrThisPlausiText[6500] = "Ung\u00FCltige Angabe bei verarbeitete Menge, in cbm.";
		scastrThisPlausiText[6501] = "Pflichtangabe fehlt bei NawaRo Vertragstyp .";
		// 6501 to 6529 repeat contract-type, year, applicant, contract, buyer and raw-material
		// texts for another group. That group also has its wrong-column, update and status-pair
		// texts.
		scastrThisPlausiText[6502] = "Pflichtangabe fehlt bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6503] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6504] = "Ung\u00FCltige Angabe bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6505] = "Pflichtangabe fehlt bei NawaRo BNR-ZD des Antragstellers.";
		scastrThisPlausiText[6506] = "Ung\u00FCltige Angabe bei NawaRo BNR-ZD des Antragstellers.";
		scastrThisPlausiText[6507] = "Pflichtangabe fehlt bei NawaRo Vertragsnummer.";
		scastrThisPlausiText[6508] = "Ung\u00FCltige Angabe bei NawaRo Vertragsnummer.";
		scastrThisPlausiText[6509] = "Pflichtangabe fehlt bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6510] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6511] = "Ung\u00FCltige Angabe bei NawaRo Untervertragsnummer.";
		scastrThisPlausiText[6512] = "Pflichtangabe fehlt bei NawaRo BNR-ZD des Aufk\u00E4ufers.";
		scastrThisPlausiText[6513] = "Ung\u00FCltige Angabe bei NawaRo BNR-ZD des Aufk\u00E4ufers.";
		scastrThisPlausiText[6514] = "Pflichtangabe fehlt bei NawaRo Rohstoff f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6515] = "Ung\u00FCltige Angabe bei NawaRo Rohstoff f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6516] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6517] = "Update mit unvollst\u00E4ndigem Key fehlgeschlagen, mehr als einen aktuellen Datensatz gefunden.";
		scastrThisPlausiText[6518] = "Betrieb des Antragstellers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6519] = "Betrieb des Antragstellers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6520] = "Betrieb des Antragstellers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6521] = "Betrieb des Antragstellers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6522] = "Betrieb des Antragstellers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6523] = "Betrieb des Antragstellers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6524] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6525] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum noch nicht registriert.";
		scastrThisPlausiText[6526] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6527] = "Betrieb des Aufk\u00E4ufers war zum Antragsdatum beendet.";
		scastrThisPlausiText[6528] = "Betrieb des Aufk\u00E4ufers nicht in den Betriebsstammdaten gefunden.";
		scastrThisPlausiText[6529] = "Betrieb des Aufk\u00E4ufers nicht in den Betriebsstammdaten gefunden.";
		// 6530 to 6541 check delivered quantities by raw weight, raw volume, standard weight and
		// standard volume. In 6538 to 6541 the literal itself ends in three periods, and callers
		// receive it exactly like that.
		scastrThisPlausiText[6530] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6531] = "Ung\u00FCltige Angabe bei NawaRo Vertragstyp .";
		scastrThisPlausiText[6532] = "Angabe nicht im zul\u00E4ssigen Bereich bei gelieferte Menge Rohgewicht in dt.";
		scastrThisPlausiText[6533] = "Ung\u00FCltige Angabe bei gelieferte Menge Rohgewicht in dt.";
		scastrThisPlausiText[6534] = "Pflichtangabe fehlt bei NawaRo Vertragsart.";
		scastrThisPlausiText[6535] = "Angabe nicht im zul\u00E4ssigen Bereich bei gelieferte Menge Rohvolumen in cbm.";
		scastrThisPlausiText[6536] = "Ung\u00FCltige Angabe bei gelieferte Menge Rohvolumen in cbm.";
		scastrThisPlausiText[6537] = "Ung\u00FCltige Angabe bei NawaRo Vertragsart.";
		scastrThisPlausiText[6538] = "Angabe nicht im zul\u00E4ssigen Bereich bei gelieferte Menge Standardgewicht in dt (um Feuchte und Fr...";
		scastrThisPlausiText[6539] = "Ung\u00FCltige Angabe bei gelieferte Menge Standardgewicht in dt (um Feuchte und Fremdbesatz bereinig...";
		scastrThisPlausiText[6540] = "Angabe nicht im zul\u00E4ssigen Bereich bei gelieferte Menge Standardvolumen in cbm (um Feuchte und F...";
		scastrThisPlausiText[6541] = "Ung\u00FCltige Angabe bei gelieferte Menge Standardvolumen in cbm (um Feuchte und Fremdbesatz bereini...";
		// 6542 to 6559 cover the representative yield: year, federal state, region, raw material,
		// scope of raw materials used, and yields in dt/ha and cbm/ha.
		scastrThisPlausiText[6542] = "Pflichtangabe fehlt bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6543] = "Angabe nicht im zul\u00E4ssigen Bereich bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6544] = "Ung\u00FCltige Angabe bei NawaRo Antragsjahr.";
		scastrThisPlausiText[6545] = "Pflichtangabe fehlt bei Bundesland.";
		scastrThisPlausiText[6546] = "Ung\u00FCltige Angabe bei Bundesland.";
		scastrThisPlausiText[6547] = "Pflichtangabe fehlt bei NawaRo Region f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6548] = "Ung\u00FCltige Angabe bei NawaRo Region f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6549] = "Pflichtangabe fehlt bei NawaRo Rohstoff f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6550] = "Ung\u00FCltige Angabe bei NawaRo Rohstoff f\u00FCr Meldung Repr\u00E4sentativer Ertrag.";
		scastrThisPlausiText[6551] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6552] = "Update mit unvollst\u00E4ndigem Key fehlgeschlagen, mehr als einen aktuellen Datensatz gefunden.";
		scastrThisPlausiText[6553] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6554] = "Pflichtangabe fehlt bei G\u00FCltigkeitsbereich eingesetzter Rohstoffe.";
		scastrThisPlausiText[6555] = "Ung\u00FCltige Angabe bei G\u00FCltigkeitsbereich eingesetzter Rohstoffe.";
		scastrThisPlausiText[6556] = "Angabe nicht im zul\u00E4ssigen Bereich bei Mengenangabe des Repr\u00E4sentativen Ertrages in dt/ha.";
		scastrThisPlausiText[6557] = "Ung\u00FCltige Angabe bei Mengenangabe des Repr\u00E4sentativen Ertrages in dt/ha.";
		scastrThisPlausiText[6558] = "Angabe nicht im zul\u00E4ssigen Bereich bei Mengenangabe des Repr\u00E4sentativen Ertrages in cbm/ha.";
		scastrThisPlausiText[6559] = "Ung\u00FCltige Angabe bei Mengenangabe des Repr\u00E4sentativen Ertrages in cbm/ha.";
		// 6560 to 6569 check an application: the number is missing, does not start with the state
		// code, or does not match the applicant's state; plus the applicant's holding number and
		// the calendar year range named in the text.
		scastrThisPlausiText[6560] = "Die Antragsnummer fehlt.";
		scastrThisPlausiText[6561] = "Antragsnummer nicht korrekt, beginnt nicht mit Landeskennung.";
		scastrThisPlausiText[6562] = "Angabe f\u00FCr Betriebsnummer des Antragstellers erforderlich.";
		scastrThisPlausiText[6563] = "Die Betriebsnummer des Antragstellers ist ung\u00FCltig.";
		scastrThisPlausiText[6564] = "Kalenderjahr liegt nicht im zul\u00E4ssigen Bereich von 2004 bis heuer.";
		scastrThisPlausiText[6565] = "Ung\u00FCltiger Wert bei Kalenderjahr.";
		scastrThisPlausiText[6566] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6567] = "Kalenderjahr darf bei Storno/Confirm nicht leer sein, es kann aber weggelassen werden.";
		// 6568 reports that a missing calendar year was set to a default. This method only stores
		// that sentence, and nothing in it sets any year.
		scastrThisPlausiText[6568] = "Das fehlende Kalenderjahr wurde standardm\u00E4\u00DFig auf 2004 gesetzt.";
		scastrThisPlausiText[6569] = "Antragsnummer nicht korrekt, pa\u00DFt nicht zum Land des Antragstellers.";
		// 6570 to 6580 cover local processing time, the premium measure, the responsible office's
		// holding and co-user numbers, the sync time, and the applicant's name and date of birth.
		// 6580 asks for 1 January when only the birth year is known.
		scastrThisPlausiText[6570] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6571] = "Unkorrekte Angabe f\u00FCr Zeitpunkt der lokalen Bearbeitung.";
		scastrThisPlausiText[6572] = "Pr\u00E4mienma\u00DFnahme ist nicht vorhanden.";
		scastrThisPlausiText[6573] = "Unzul\u00E4ssige Praemienma\u00DFnahme.";
		scastrThisPlausiText[6574] = "Betriebsnummer des zust\u00E4ndiges Amtes muss angegeben werden.";
		scastrThisPlausiText[6575] = "Aufbau der Betriebsnummer f\u00FCr zust\u00E4ndiges Amt falsch.";
		scastrThisPlausiText[6576] = "Mitbenutzernummer des zust\u00E4ndiges Amtes muss angegeben werden.";
		scastrThisPlausiText[6577] = "Aufbau der Mitbenutzernummer f\u00FCr zust\u00E4ndiges Amtes falsch.";
		scastrThisPlausiText[6578] = "Angabe f\u00FCr Datum oder Timestamp des Abgleichzeitpunktes nicht korrekt.";
		scastrThisPlausiText[6579] = "Angabe f\u00FCr Antragstellername \u00FCberschreitet zul\u00E4ssige L\u00E4nge.";
		scastrThisPlausiText[6580] = "Angabe f\u00FCr Geburtsdatum-Antragsteller nicht korrekt, wenn nur Jahr bekannt dann 1.1. angeben.";
		// 6581 limits the applicant's person number to between 1 and 99,999,999 (written with
		// German thousands dots). So 99,999,999, the largest 8-digit value, fits and 100,000,000
		// does not. 6582 requires the value to be numeric.
		scastrThisPlausiText[6581] = "Angabe f\u00FCr Person-Nummer des Antragstellers nur zwischen 1 und 99.999.999 erlaubt.";
		scastrThisPlausiText[6582] = "Angabe f\u00FCr Person-Nummer des Antragstellers muss numerisch sein.";
		scastrThisPlausiText[6583] = "Angabe f\u00FCr Geburtsort \u00FCberschreitet zul\u00E4ssige L\u00E4nge.";
		scastrThisPlausiText[6584] = "Antragstellertyp ist nicht vorhanden.";
		scastrThisPlausiText[6585] = "Unzul\u00E4ssiger Antragstellertyp.";
		scastrThisPlausiText[6586] = "Angabe f\u00FCr Betriebsnummer der Molkerei bzw. HZA erforderlich.";
		scastrThisPlausiText[6587] = "Die Betriebsnummer der Molkerei bzw. HZA ist ung\u00FCltig.";
		scastrThisPlausiText[6588] = "Kalenderjahr liegt nicht im zul\u00E4ssigen Bereich von 2004 bis heuer.";
		scastrThisPlausiText[6589] = "Ung\u00FCltiger Wert bei Kalenderjahr.";
		scastrThisPlausiText[6590] = "Die Nummer des Lieferanten muss angegeben werden.";
		// 6591 allows 1 to 15 digits for the supplier number, and 6592 allows 0 to 99 for the
		// successor's sequence number. A 16-digit supplier number or a successor number of 100
		// matches these texts.
		scastrThisPlausiText[6591] = "Ung\u00FCltiger Wert bei Nummer des Lieferanten, es sind 1-15 Ziffern m\u00F6glich.";
		scastrThisPlausiText[6592] = "Angabe f\u00FCr die laufende Nummer des Nachfolgers liegt nicht im zul\u00E4ssigen Bereich von 0 bis 99.";
		scastrThisPlausiText[6593] = "Ung\u00FCltiger Wert bei laufenden Nummer des Nachfolgers.";
		scastrThisPlausiText[6594] = "Angabe f\u00FCr beantragte Referenzmenge muss angegeben werden.";
		scastrThisPlausiText[6595] = "Angabe f\u00FCr beantragte Referenzmenge liegt nicht im zul\u00E4ssigen Bereich.";
		scastrThisPlausiText[6596] = "Ung\u00FCltiger Wert bei beantragter Referenzmenge.";
		scastrThisPlausiText[6597] = "Falsche Spalte f\u00FCr Meldung.";
		scastrThisPlausiText[6598] = "Kalenderjahr darf bei Storno/Confirm nicht leer sein, es kann aber weggelassen werden.";
		scastrThisPlausiText[6599] = "Das fehlende Kalenderjahr wurde standardm\u00E4\u00DFig auf 2004 gesetzt.";
		scastrThisPlausiText[6600] = "Fehler bei Satzpr\u00FCfung.";
		// 6601 to 6604 store two identical pairs about a missing application number or one without
		// the state code. They sit between 6600 and 6605, which open further groups.
		scastrThisPlausiText[6601] = "Die Antragsnummer fehlt.";
		scastrThisPlausiText[6602] = "Antragsnummer nicht korrekt, beginnt nicht mit Landeskennung.";
		scastrThisPlausiText[6603] = "Die Antragsnummer fehlt.";
		scastrThisPlausiText[6604] = "Antragsnummer nicht korrekt, beginnt nicht mit Landeskennung.";
		scastrThisPlausiText[6605] = "Falsche Spalte f\u00FCr Meldung.";
		// 6606 to 6621 check sequence, measure, PlausiNr, severity and year fields. 6613 to 6618
		// cover values 1 to 6, so value n maps to 6612 plus n; value 4 gives 6616.
		scastrThisPlausiText[6606] = "Fehler bei Satzpr\u00FCfung.";
		scastrThisPlausiText[6607] = "Angabe nicht im zul\u00E4ssigen Bereich bei VorgLfn.";
		scastrThisPlausiText[6608] = "Ung\u00FCltige Angabe bei VorgLfn.";
		scastrThisPlausiText[6609] = "Ung\u00FCltige Angabe bei Antragsma\u00DFnahme f\u00FCr Antragstellerabgleich.";
		scastrThisPlausiText[6610] = "Ung\u00FCltige Angabe bei PlausiNr.";
		scastrThisPlausiText[6611] = "Ung\u00FCltige Angabe bei Schwere.";
		scastrThisPlausiText[6612] = "Angabe nicht im zul\u00E4ssigen Bereich bei Jahr.";
		scastrThisPlausiText[6613] = "Angabe \u00FCberschreitet die zul\u00E4ssige L\u00E4nge von Zeichen bei Vorgang Wert 1.";
		scastrThisPlausiText[6614] = "Angabe \u00FCberschreitet die zul\u00E4ssige L\u00E4nge von Zeichen bei Vorgang Wert 2.";
		scastrThisPlausiText[6615] = "Angabe \u00FCberschreitet die zul\u00E4ssige L\u00E4nge von Zeichen bei Vorgang Wert 3.";
		scastrThisPlausiText[6616] = "Angabe \u00FCberschreitet die zul\u00E4ssige L\u00E4nge von Zeichen bei Vorgang Wert 4.";
		scastrThisPlausiText[6617] = "Angabe \u00FCberschreitet die zul\u00E4ssige L\u00E4nge von Zeichen bei Vorgang Wert 5.";
		scastrThisPlausiText[6618] = "Angabe \u00FCberschreitet die zul\u00E4ssige L\u00E4nge von Zeichen bei Vorgang Wert 6.";
		scastrThisPlausiText[6619] = "Ung\u00FCltige Angabe bei Jahr.";
		scastrThisPlausiText[6620] = "Pflichtangabe fehlt bei PlausiNr.";
		scastrThisPlausiText[6621] = "Pflichtangabe fehlt bei Pr\u00E4mienantragnummer.";
		// 6622 to 6644 validate on-site inspection (VOK) fields: notice of findings, signature,
		// dispatch date, advance-notice date, the person present, and the inspector. 6622 to 6629
		// and 6630 to 6637 are the same eight texts in the same order, and 6638 to 6644 reorder
		// seven of them.
		scastrThisPlausiText[6622] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6623] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6624] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6625] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6626] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6627] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6628] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6629] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6630] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6631] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6632] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6633] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6634] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6635] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6636] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6637] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6638] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6639] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6640] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6641] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6642] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6643] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6644] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		// 6645 to 6655 record inspection findings on holding registration and the cattle reporting
		// duty. They cover inspector rating, rule breach and intent for each of two breaches,
		// whole herd or sample, and the number of cattle checked.
		scastrThisPlausiText[6645] = "Ung\u00FCltige Angabe bei Betriebsregistrierung in Ordnung.";
		scastrThisPlausiText[6646] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6647] = "Ung\u00FCltige Angabe bei Regelversto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6648] = "Ung\u00FCltige Angabe bei Vorsatz beim Versto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6649] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6650] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6651] = "Ung\u00FCltige Angabe bei Vorsatz bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6652] = "Ung\u00FCltige Angabe bei Kontrolle bei Rindern auf Basis Gesamtbestand oder Stichprobe.";
		scastrThisPlausiText[6653] = "Ung\u00FCltige Angabe bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe im Kalenderjahr vorhanden.";
		scastrThisPlausiText[6654] = "Angabe nicht im zul\u00E4ssigen Bereich bei Anzahl Rinder kontrolliert.";
		scastrThisPlausiText[6655] = "Ung\u00FCltige Angabe bei Anzahl Rinder kontrolliert.";
		// 6656 to 6659 are notices that a computed value was added to or replaced a rule-breach
		// field. The addition texts come before the replacement texts for each of the two cattle
		// breaches.
		scastrThisPlausiText[6656] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6657] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6658] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6659] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldevers...";
		scastrThisPlausiText[6660] = "Angabe vorbesetzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6661] = "Angabe vorbesetzt bei Pr\u00FCfer-Bewertung bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		// 6662 to 6667 reject an inspector rating that does not fit the finding, whether a breach
		// exists or not, and reject intent when there is no breach. 6668 to 6673 then report the
		// same fields as missing.
		scastrThisPlausiText[6662] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6663] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6664] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6665] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6666] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Anzeigepflicht der Rinde...";
		scastrThisPlausiText[6667] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst...";
		scastrThisPlausiText[6668] = "Pflichtangabe fehlt bei Regelversto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6669] = "Pflichtangabe fehlt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6670] = "Pflichtangabe fehlt bei Regelversto\u00DF bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6671] = "Pflichtangabe fehlt bei Pr\u00FCfer-Bewertung bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6672] = "Pflichtangabe fehlt bei Vorsatz beim Versto\u00DF gegen Anzeigepflicht der Rinderhaltung.";
		scastrThisPlausiText[6673] = "Pflichtangabe fehlt bei Vorsatz bei \u00DCberm\u00E4\u00DFige Anzahl behobener Meldeverst\u00F6\u00DFe.";
		scastrThisPlausiText[6674] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6675] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6676] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6677] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6678] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6679] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6680] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6681] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		// 6682 to 6686 require counts of pigs, sheep and goats, and cattle checked, and flag a
		// conflict between the checked count and the total herd.
		scastrThisPlausiText[6682] = "Pflichtangabe fehlt bei Anzahl Schweine kontrolliert.";
		scastrThisPlausiText[6683] = "Pflichtangabe fehlt bei Anzahl Tiere (Schafe und Ziegen) kontrolliert.";
		scastrThisPlausiText[6684] = "Pflichtangabe fehlt bei Anzahl Rinder kontrolliert.";
		scastrThisPlausiText[6685] = "Widerspruch bei Anzahl Tiere kontrolliert mit Anzahl Gesamtbestand.";
		scastrThisPlausiText[6686] = "Angabe vorbesetzt bei Anzahl Rinder kontrolliert.";
		// 6687 to 6694 form the eight-text VOK block: inspector, person present, advance-notice
		// date range and validity, signature, notice of findings, and dispatch date range and
		// validity. The same order recurs at 6674, 6740, 6810, 6851, 6859, 6867 and 6875, and 6883
		// repeats it as well.
		scastrThisPlausiText[6687] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6688] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6689] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6690] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6691] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6692] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6693] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6694] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		// 6695 to 6706 take three bird-protection subjects and give each four fields in the order
		// finding, inspector rating, rule breach, intent. 6695 to 6698 is the first subject, 6699
		// to 6702 the second, and 6703 to 6706 the third.
		scastrThisPlausiText[6695] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpflan...";
		scastrThisPlausiText[6696] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortp...";
		scastrThisPlausiText[6697] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpflan...";
		scastrThisPlausiText[6698] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpflanzungs...";
		scastrThisPlausiText[6699] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutzgeb...";
		scastrThisPlausiText[6700] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schut...";
		scastrThisPlausiText[6701] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutzgeb...";
		scastrThisPlausiText[6702] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6703] = "Ung\u00FCltige Angabe bei Feststellung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fortp...";
		scastrThisPlausiText[6704] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als F...";
		scastrThisPlausiText[6705] = "Ung\u00FCltige Angabe bei Regelversto\u00DF zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fortp...";
		scastrThisPlausiText[6706] = "Ung\u00FCltige Angabe bei Vorsatz zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fortpflanz...";
		// 6707 to 6727 cover the three bird-protection subjects: missing findings, ratings not
		// allowed with or without a breach, intent without a breach, and computed values added or
		// replaced. The order of subjects is the same as in 6695 to 6706.
		scastrThisPlausiText[6707] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpf...";
		scastrThisPlausiText[6708] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutz...";
		scastrThisPlausiText[6709] = "Pflichtangabe fehlt bei Feststellung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fo...";
		scastrThisPlausiText[6710] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, ...";
		scastrThisPlausiText[6711] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in ...";
		scastrThisPlausiText[6712] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile ...";
		scastrThisPlausiText[6713] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, E...";
		scastrThisPlausiText[6714] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische Auflage...";
		scastrThisPlausiText[6715] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandt...";
		scastrThisPlausiText[6716] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelar...";
		scastrThisPlausiText[6717] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische A...";
		scastrThisPlausiText[6718] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbe...";
		scastrThisPlausiText[6719] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Voge...";
		scastrThisPlausiText[6720] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen Verbot zu europ. Vogelart...";
		scastrThisPlausiText[6721] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifisch...";
		scastrThisPlausiText[6722] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen vogelschutzspezifische Au...";
		scastrThisPlausiText[6723] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaft...";
		scastrThisPlausiText[6724] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF zu Beeintr\u00E4chtig./Zerst. von Landschaftsbes...";
		scastrThisPlausiText[6725] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen Verbot zu europ. Vogela...";
		scastrThisPlausiText[6726] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen vogelschutzspezifische ...";
		scastrThisPlausiText[6727] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF zu Beeintr\u00E4chtig./Zerst. von Landschaftsb...";
		// 6728 to 6739 repeat 6695 to 6706 text for text, 33 numbers higher. For example, 6702 and
		// 6735 hold the same intent sentence for protected areas.
		scastrThisPlausiText[6728] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpflan...";
		scastrThisPlausiText[6729] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortp...";
		scastrThisPlausiText[6730] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpflan...";
		scastrThisPlausiText[6731] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpflanzungs...";
		scastrThisPlausiText[6732] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutzgeb...";
		scastrThisPlausiText[6733] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schut...";
		scastrThisPlausiText[6734] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutzgeb...";
		scastrThisPlausiText[6735] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6736] = "Ung\u00FCltige Angabe bei Feststellung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fortp...";
		scastrThisPlausiText[6737] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als F...";
		scastrThisPlausiText[6738] = "Ung\u00FCltige Angabe bei Regelversto\u00DF zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fortp...";
		scastrThisPlausiText[6739] = "Ung\u00FCltige Angabe bei Vorsatz zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fortpflanz...";
		// 6740 to 6747 repeat the VOK block for the bird-protection group. 6748 to 6768 repeat the
		// missing-finding, computed-value and rating texts in a different grouping.
		scastrThisPlausiText[6740] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6741] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6742] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6743] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6744] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6745] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6746] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6747] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6748] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, Fortpf...";
		scastrThisPlausiText[6749] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in Schutz...";
		scastrThisPlausiText[6750] = "Pflichtangabe fehlt bei Feststellung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile als Fo...";
		scastrThisPlausiText[6751] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen Verbot zu europ. Vogelart...";
		scastrThisPlausiText[6752] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen Verbot zu europ. Vogela...";
		scastrThisPlausiText[6753] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen vogelschutzspezifische Au...";
		scastrThisPlausiText[6754] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen vogelschutzspezifische ...";
		scastrThisPlausiText[6755] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF zu Beeintr\u00E4chtig./Zerst. von Landschaftsbes...";
		scastrThisPlausiText[6756] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF zu Beeintr\u00E4chtig./Zerst. von Landschaftsb...";
		scastrThisPlausiText[6757] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Voge...";
		scastrThisPlausiText[6758] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, E...";
		scastrThisPlausiText[6759] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelarten, Eier, ...";
		scastrThisPlausiText[6760] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen Verbot zu europ. Vogelar...";
		scastrThisPlausiText[6761] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifisch...";
		scastrThisPlausiText[6762] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische Auflage...";
		scastrThisPlausiText[6763] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische Auflagen in ...";
		scastrThisPlausiText[6764] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen vogelschutzspezifische A...";
		scastrThisPlausiText[6765] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaft...";
		scastrThisPlausiText[6766] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandt...";
		scastrThisPlausiText[6767] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbestandteile ...";
		scastrThisPlausiText[6768] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung zu Beeintr\u00E4chtig./Zerst. von Landschaftsbe...";
		// 6769 to 6776 hold the same eight VOK checks as 6687 to 6694, but in a different order,
		// starting with the two range texts.
		scastrThisPlausiText[6769] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6770] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6771] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6772] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6773] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6774] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6775] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6776] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		// 6777 to 6788 apply the finding, rating, rule breach and intent pattern to three FFH
		// subjects: protected plants, changes in FFH areas, and FFH-relevant conditions in
		// protected areas.
		scastrThisPlausiText[6777] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanzen zu...";
		scastrThisPlausiText[6778] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanze...";
		scastrThisPlausiText[6779] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen gegen das Verbot der FFH-RL gesch\u00FCtzte Pflan...";
		scastrThisPlausiText[6780] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanzen z...";
		scastrThisPlausiText[6781] = "Ung\u00FCltige Angabe bei Feststellung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/Habi...";
		scastrThisPlausiText[6782] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/...";
		scastrThisPlausiText[6783] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/Habi...";
		scastrThisPlausiText[6784] = "Ung\u00FCltige Angabe bei Vorsatz bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/Habitate ...";
		scastrThisPlausiText[6785] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6786] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6787] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6788] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		// 6789 to 6809 follow the bird-protection layout for the FFH subjects: missing findings
		// first, then ratings not allowed, intent without a breach, and computed-value texts.
		scastrThisPlausiText[6789] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanzen...";
		scastrThisPlausiText[6790] = "Pflichtangabe fehlt bei Feststellung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/H...";
		scastrThisPlausiText[6791] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6792] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pf...";
		scastrThisPlausiText[6793] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumt...";
		scastrThisPlausiText[6794] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzge...";
		scastrThisPlausiText[6795] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtz...";
		scastrThisPlausiText[6796] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebens...";
		scastrThisPlausiText[6797] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen in Sch...";
		scastrThisPlausiText[6798] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL ge...";
		scastrThisPlausiText[6799] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-...";
		scastrThisPlausiText[6800] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen ...";
		scastrThisPlausiText[6801] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL...";
		scastrThisPlausiText[6802] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen gegen das Verbot der FFH-...";
		scastrThisPlausiText[6803] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh....";
		scastrThisPlausiText[6804] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-L...";
		scastrThisPlausiText[6805] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflag...";
		scastrThisPlausiText[6806] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen FFH-relevante  Auflagen i...";
		scastrThisPlausiText[6807] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen gegen das Verbot der FF...";
		scastrThisPlausiText[6808] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I...";
		scastrThisPlausiText[6809] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen FFH-relevante  Auflagen...";
		// 6810 to 6826 repeat the VOK block, the missing-finding texts and the add-or-replace
		// pairs for the FFH subjects in a second group.
		scastrThisPlausiText[6810] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6811] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6812] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6813] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6814] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6815] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6816] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6817] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6818] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanzen...";
		scastrThisPlausiText[6819] = "Pflichtangabe fehlt bei Feststellung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/H...";
		scastrThisPlausiText[6820] = "Pflichtangabe fehlt bei Feststellung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6821] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen gegen das Verbot der FFH-...";
		scastrThisPlausiText[6822] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen gegen das Verbot der FF...";
		scastrThisPlausiText[6823] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-L...";
		scastrThisPlausiText[6824] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I...";
		scastrThisPlausiText[6825] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Versto\u00DF gegen FFH-relevante  Auflagen i...";
		scastrThisPlausiText[6826] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Versto\u00DF gegen FFH-relevante  Auflagen...";
		// 6827 to 6838 repeat 6777 to 6788 text for text, 50 numbers higher. 6839 to 6850 then
		// give one subject at a time its computed-value, breach and intent texts.
		scastrThisPlausiText[6827] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanzen zu...";
		scastrThisPlausiText[6828] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanze...";
		scastrThisPlausiText[6829] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen gegen das Verbot der FFH-RL gesch\u00FCtzte Pflan...";
		scastrThisPlausiText[6830] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen gegen das Verbot der FFH-RL gesch\u00FCtzte Pflanzen z...";
		scastrThisPlausiText[6831] = "Ung\u00FCltige Angabe bei Feststellung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/Habi...";
		scastrThisPlausiText[6832] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/...";
		scastrThisPlausiText[6833] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/Habi...";
		scastrThisPlausiText[6834] = "Ung\u00FCltige Angabe bei Vorsatz bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumtypen/Habitate ...";
		scastrThisPlausiText[6835] = "Ung\u00FCltige Angabe bei Feststellung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6836] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6837] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6838] = "Ung\u00FCltige Angabe bei Vorsatz bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzgebieten.";
		scastrThisPlausiText[6839] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL...";
		scastrThisPlausiText[6840] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtz...";
		scastrThisPlausiText[6841] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL gesch\u00FCtzte Pf...";
		scastrThisPlausiText[6842] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen das Verbot der FFH-RL ge...";
		scastrThisPlausiText[6843] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh....";
		scastrThisPlausiText[6844] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebens...";
		scastrThisPlausiText[6845] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-Lebensraumt...";
		scastrThisPlausiText[6846] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Ver\u00E4nderungen in FFH-Gebieten, Anh. I-...";
		scastrThisPlausiText[6847] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflag...";
		scastrThisPlausiText[6848] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen in Sch...";
		scastrThisPlausiText[6849] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen in Schutzge...";
		scastrThisPlausiText[6850] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Versto\u00DF gegen FFH-relevante  Auflagen ...";
		// 6851 to 6890 are five back-to-back copies of the eight-text VOK block. Copy k starts at
		// 6851 plus 8 times k, so the copies begin at 6851, 6859, 6867, 6875 and 6883.
		scastrThisPlausiText[6851] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6852] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6853] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6854] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6855] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6856] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6857] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6858] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6859] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6860] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6861] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6862] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6863] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6864] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6865] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6866] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6867] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6868] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6869] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6870] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6871] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6872] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6873] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6874] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6875] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6876] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6877] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6878] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6879] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6880] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6881] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6882] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		scastrThisPlausiText[6883] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6884] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6885] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6886] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6887] = "Ung\u00FCltige Angabe bei Informtion bei VOK mit Unterschrift belegt.";
		scastrThisPlausiText[6888] = "Ung\u00FCltige Angabe bei Versto\u00DFfeststellungen an kontrollierten Betrieb versendet/\u00FCbergeben.";
		scastrThisPlausiText[6889] = "Angabe nicht im zul\u00E4ssigen Bereich bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen.";
		scastrThisPlausiText[6890] = "Ung\u00FCltige Angabe bei Versand/\u00DCbergabedatum der Versto\u00DFfeststellungen an kontrollierten Betrieb.";
		// 6891 to 6901 cover sewage-sludge pollutant limits with computed-value, invalid, missing
		// and rating texts. They break the block pattern, which would have put the next VOK copy
		// at 6891.
		scastrThisPlausiText[6891] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Pr\u00FCfer-Bewertung bei Schadstoffgehalte des Kl\u00E4rschlammge...";
		scastrThisPlausiText[6892] = "Angabe mit errechnetem Wert erg\u00E4nzt bei Regelversto\u00DF bei Schadstoffgehalte des Kl\u00E4rschlammgemisc...";
		scastrThisPlausiText[6893] = "Angabe durch errechneten Wert ersetzt bei Regelversto\u00DF bei Schadstoffgehalte des Kl\u00E4rschlammgemi...";
		scastrThisPlausiText[6894] = "Ung\u00FCltige Angabe bei Feststellung bei Schadstoffgehalte des Kl\u00E4rschlammgemischs \u00FCberschritten.";
		scastrThisPlausiText[6895] = "Ung\u00FCltige Angabe bei Pr\u00FCfer-Bewertung bei Schadstoffgehalte des Kl\u00E4rschlammgemischs \u00FCberschritten.";
		scastrThisPlausiText[6896] = "Ung\u00FCltige Angabe bei Regelversto\u00DF bei Schadstoffgehalte des Kl\u00E4rschlammgemischs \u00FCberschritten.";
		scastrThisPlausiText[6897] = "Ung\u00FCltige Angabe bei Vorsatz bei Schadstoffgehalte des Kl\u00E4rschlammgemischs \u00FCberschritten.";
		scastrThisPlausiText[6898] = "Pflichtangabe fehlt bei Feststellung bei Schadstoffgehalte des Kl\u00E4rschlammgemischs \u00FCberschritten.";
		scastrThisPlausiText[6899] = "Kein Versto\u00DF, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Schadstoffgehalte des Kl\u00E4rschlammgemischs \u00FCbersch...";
		scastrThisPlausiText[6900] = "Versto\u00DF liegt vor, unzul\u00E4ssige Pr\u00FCfer-Bewertung bei Schadstoffgehalte des Kl\u00E4rschlammgemischs \u00FCb...";
		scastrThisPlausiText[6901] = "Kein Versto\u00DF, Vorsatz unzul\u00E4ssig bei Pr\u00FCfer-Bewertung bei Schadstoffgehalte des Kl\u00E4rschlammgemis...";
		// 6902 to 6905 hold only the first four texts of the VOK block. 6905 is the highest index
		// any method here writes.
		scastrThisPlausiText[6902] = "Ung\u00FCltige Angabe bei VOK Pr\u00FCfer.";
		scastrThisPlausiText[6903] = "Ung\u00FCltige Angabe bei bei VOK anwesende Auskunftsperson.";
		scastrThisPlausiText[6904] = "Angabe nicht im zul\u00E4ssigen Bereich bei Datum der Vorank\u00FCndigung der Kontrolle.";
		scastrThisPlausiText[6905] = "Ung\u00FCltige Angabe bei Datum der Vorank\u00FCndigung der Kontrolle.";
	}
}
