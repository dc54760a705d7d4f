/*
 * Pins the expected output of NormName.sstrNamen2Norm for German personal and firm names spread
 * over its four text arguments; any exception becomes a test failure.
 */
package Javatest.tests;

import OblaLor.NormName;

import Javatest.ServerTestCase;

/**
 * Test-Cases für die Namensnorm-Funktion
 */
public class NormNameTest extends ServerTestCase
{
    /**
     * testcases zu {@link NormName}.
     */
    public void testSstrNamen2Norm()
    {
        try {
            // The expected texts show upper-casing, ü written as UE and "&" dropped. A dot after
            // the first word decides whether the rest stays: "Bayer K.&..." expects only "BAYER",
            // while "Bayer. K.&..." keeps every word.
            assertEquals(NormName.sstrNamen2Norm("", "", "Bayer K.& Geschw. Erbengem.", ""), 
                         "BAYER");
            assertEquals(NormName.sstrNamen2Norm("", "", "Bayer. K.& Geschw. Erbengem.", ""), 
                         "BAYER. K. GESCHW. ERBENGEM.");
            assertEquals(NormName.sstrNamen2Norm("", "", "Bayer.", ""), 
                         "BAYER.");
            assertEquals(NormName.sstrNamen2Norm("", "", "graf jürgen", ""), 
                         "GRAF JUERGEN");
            // Names in the first two arguments come out second word first ("jürgen", "graf" gives
            // "GRAF JUERGEN"), and names in the last two come out in the given order. The expected
            // texts drop "von", "und zu" and a "ha." prefix.
            assertEquals(NormName.sstrNamen2Norm("jürgen", "graf", "", ""), 
                         "GRAF JUERGEN");
            assertEquals(NormName.sstrNamen2Norm("jürgen", "graf von Ecksberg", "", ""), 
                         "ECKSBERG JUERGEN");
            assertEquals(NormName.sstrNamen2Norm("ha.jürgen graf von und zu", "Ecksberg", "", ""), 
                         "ECKSBERG JUERGEN");
            assertEquals(NormName.sstrNamen2Norm("", "", "graf jürgen von ecksberg", ""), 
                         "JUERGEN ECKSBERG");
            assertEquals(NormName.sstrNamen2Norm("", "", "jürgen", "graf von Ecksberg"), 
                         "JUERGEN ECKSBERG");
            assertEquals(NormName.sstrNamen2Norm("", "", "jürgen graf von", "Ecksberg"), 
                         "JUERGEN ECKSBERG");
            assertEquals(NormName.sstrNamen2Norm("", "", "ha.jürgen graf von und zu", "Ecksberg"), 
                         "JUERGEN ECKSBERG");
        } catch (Exception e) {
            e.printStackTrace(System.err);
            fail("Unerwartete Exception:" + e.toString());
        }
    } // testSstrNamen2Norm
    
} // class NormNameTest
