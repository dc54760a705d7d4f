/*
 * Holds nine int counts, each starting at zero and set directly by code in the same package, and
 * renders them as one semicolon-separated line with no trailing separator; toString returns the
 * same text.
 */
package zalteto.statistik;

public class LandErgebnis {
  
  int intThisTierbetr = 0;
  
  int intThisVorgangLoms = 0;
  int intThisVorgangOffen = 0;
  int intThisVorgangStorno = 0;
  int intThisVorgangUneinbringbar = 0;
  int intThisVorgangBestaetigt = 0;
  
  int intThisVetVorgLoms = 0;
  int intThisVetVorgOffen = 0;
  int intThisVetVorgStorno = 0;
  
  public String toString() {
    return this.toCSV();
  } //toString
  
  public String toCSV() {
    // The order of fields here fixes the column order; with every count still at zero the result
    // is 0;0;0;0;0;0;0;0;0.
    return this.intThisTierbetr 
      + ";" + this.intThisVorgangLoms 
      + ";" + this.intThisVorgangOffen 
      + ";" + this.intThisVorgangStorno
      + ";" + this.intThisVorgangUneinbringbar
      + ";" + this.intThisVorgangBestaetigt
      + ";" + this.intThisVetVorgLoms 
      + ";" + this.intThisVetVorgOffen 
      + ";" + this.intThisVetVorgStorno
      ;
  } //toCSV
  
} // LandErgebnis
