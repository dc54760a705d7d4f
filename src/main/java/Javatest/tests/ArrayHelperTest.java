/*
 * Calls ArrayHelper.sintArrayLookup on three int arrays that hold the same five values in
 * ascending, descending and mixed order. It also prints a percentage table that has no assertions.
 */
package Javatest.tests;

import OblaLor.ArrayHelper;

import Javatest.ServerTestCase;

public class ArrayHelperTest extends ServerTestCase {
    //---Dummy zum Testen: Klassische int-Arrays
    int[] aintThisArrayAsc = new int[]{10, 20, 30, 100, 1000};
    /**
     * All three arrays hold the same values, so the expected index of 20 differs only by position:
     * 1 in the ascending array, and 3 in the descending and mixed ones.
     */
    int[] aintThisArrayDsc = new int[]{1000, 100, 30, 20, 10};
    int[] aintThisArrayNos = new int[]{1000, 10, 30, 20, 100};

    /**
     * @@NL_Beschreibung: OblaLor.ArrayHelper.sintArrayLookup
     */
    public void testSintArrayLookup() {

        //---A: aufwärts
        assertEquals(ArrayHelper.sintArrayLookup(1, aintThisArrayAsc, 1), -1);
        //---D: absteigend
        assertEquals(ArrayHelper.sintArrayLookup(1, aintThisArrayDsc, -1), -1);
        //---N: beliebig
        assertEquals(ArrayHelper.sintArrayLookup(1, aintThisArrayNos, 0), -1);
        //---A: aufwärts
        assertEquals(ArrayHelper.sintArrayLookup(20, aintThisArrayAsc, 1), 1);
        //---D: absteigend
        assertEquals(ArrayHelper.sintArrayLookup(20, aintThisArrayDsc, -1), 3);
        //---N: beliebig
        assertEquals(ArrayHelper.sintArrayLookup(20, aintThisArrayNos, 0), 3);
    }

    /**
     * @@NL_Beschreibung: Anteile in Prozent und als Bruch ausgeben
     */
    public void testVoidErrechneKuhanteil() {
        for (int intGesamt = 1; intGesamt <= 10; intGesamt++) {
            for (int intBerabeiter = 1; intBerabeiter <= intGesamt; intBerabeiter++) {
                // 100 * n / total is integer division and truncates, so "1 von 3" prints 33 Proz.
                // beside 0.333..., which keeps the fraction because it comes from the double
                // division.
                System.err.println("" + intBerabeiter + " von " + intGesamt + " = " + 100 * intBerabeiter / intGesamt + " Proz." + (1.0 * intBerabeiter) / intGesamt);
            }
        }
    }

}
