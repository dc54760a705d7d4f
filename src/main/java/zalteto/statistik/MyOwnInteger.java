package zalteto.statistik;

// Integer ist immutable, daher ein veränderbarer int-Wert,
// z.B. um aus einem Lambda heraus einen Wert außerhalb ändern zu können.
public class MyOwnInteger {
  
  /** Der gekapselte int-Wert, änderbar über set, add und sub. */
  private int intThisInteger;
  
  /**
   * The starting value is stored as given; there is no range check, and add and sub wrap silently
   * on int overflow.
   */
  public MyOwnInteger(int intAnfangswert) {
    this.intThisInteger = intAnfangswert;
  } //konstruktor(int)
  
  public void set(int int2) {
    this.intThisInteger = int2;
  } //set
  
  public void add(int int2) {
    // No synchronization, so updates from several threads at once can be lost.
    this.intThisInteger += int2;
  } //add
  
  public void sub(int int2) {
    this.intThisInteger -= int2;
  } //sub
  
  public int intValue() {
    return this.intThisInteger;
  }
  
  public String toString() {
    return "" + this.intThisInteger;
  }
  
}
