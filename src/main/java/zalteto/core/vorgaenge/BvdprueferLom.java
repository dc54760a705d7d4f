/*
 * Bundles a Lebensnummer as BigDecimal with its BVD test objects, the check result, a
 * multi-purpose status, and vectors for data of serologically negative and positive tests. The
 * constructor sets the number and creates the three vectors empty, leaving the result null until a
 * check fills it.
 */
package zalteto.core.vorgaenge;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Helper-Repraesentation einer Lebensnummer inkl. der relevanten Daten fuer die BVD-Pruefung.
 */

public class BvdprueferLom
{

  //die Lebensnummer
  public BigDecimal objThisLom = null;
  
  /** Vector der BVD-Test-Objekte fuer diese LOM */
  public Vector objThisVectBVDTEST = null;
  
  //das Ergebnis der Pruefung
  public BvdprueferErgebnis objThisBvdprueferErgebnis = null;
  
  //Diverse Zwecke
  public int intThisStatus = 99;
  
  //Daten serologisch negativer Tests
  public java.util.Vector objThisVectSerNegDateFroJTF = null;

  //Daten serologisch positiver Tests
  public java.util.Vector objThisVectSerPosDateFroJTF = null;
  
  /**
   * R status codes run from -1 (idle) to 10, plus 99 for none; intThisStatus starts at 99, the
   * same value as scintStatus_R99_None.
   */
  public static final int       scintStatus_Rx_Idle  = -1;
  public static final int       scintStatus_R0_17xx_Error  = 0;
  public static final int       scintStatus_R1_1770_PIAmBetrieb  = 1;
  public static final int       scintStatus_R2_1771_PIWoanders  = 2;
  public static final int       scintStatus_R3_1772_PITot  = 3;
  public static final int       scintStatus_R4_1763_VirPosLeb  = 4;
  public static final int       scintStatus_R5_1777_PosVorher  = 5;
  public static final int       scintStatus_R6_1773_VirPosWeg  = 6;
  public static final int       scintStatus_R7_1764_VirNeg  = 7;
  public static final int       scintStatus_R8_1757_SerPos  = 8;
  public static final int       scintStatus_R9_1755_SerNeg  = 9;
  public static final int       scintStatus_R10_1758_VirNeg  = 10;
  public static final int       scintStatus_R99_None  = 99;

  public BvdprueferLom(BigDecimal objLomIn)
  {
    objThisLom = objLomIn;
    // The vectors are created empty rather than left null, so they can be appended to at once; 2
    // and 0 are only initial capacities.
    objThisVectBVDTEST = new Vector(2);
    objThisVectSerNegDateFroJTF  = new Vector(0);
    objThisVectSerPosDateFroJTF  = new Vector(0);
  }
}
