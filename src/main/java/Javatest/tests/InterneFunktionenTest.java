/*
 * Checks two helpers without any server exchange: HitHelpers.sobjDouble must accept decimal text
 * with a dot and throw on a comma, and DbAdapterGEBURT.sstrGetNameForNr01 must turn a number into
 * a four-character name.
 */
package Javatest.tests;

import TalvaRel.DbAdapterGEBURT;

import OblaLor.HitHelpers;

import Javatest.ServerTestCase;

/**
 * Test-Cases für die internen Hilfsfunktionen...
 */
public class InterneFunktionenTest extends ServerTestCase
{
    public void testInterneFunktionen()
    {
        try {
            assertEquals(HitHelpers.sobjDouble("375").toString(), "375.0");
            String sstrTest = "375.123";
            assertEquals(HitHelpers.sobjDouble(sstrTest).toString(), "375.123");
            sstrTest = "375,123";
            // The empty inner catch absorbs the exception expected for the comma form "375,123";
            // control reaches the fail call only if sobjDouble accepts that text.
            try {
                assertEquals(HitHelpers.sobjDouble(sstrTest).toString(), "375.123");
                fail("Warum nicht (1): Invalid Format in HitHelpers.sobjDouble....");
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            fail("Unerwartete Exception:" + e.toString());
        }

    } // testInterneFunktionen
    
    public void testTiernamen()
    {
        // Each expected name keeps the last three digits of the number and replaces the leading
        // part with one character; 40011 expects "?011", and 44012 and 45012 both expect "N012".
        assertEquals("I011", DbAdapterGEBURT.sstrGetNameForNr01(39011));        
        assertEquals("?011", DbAdapterGEBURT.sstrGetNameForNr01(40011));        
        assertEquals("K012", DbAdapterGEBURT.sstrGetNameForNr01(41012));        
        assertEquals("L012", DbAdapterGEBURT.sstrGetNameForNr01(42012));        
        assertEquals("M012", DbAdapterGEBURT.sstrGetNameForNr01(43012));        
        assertEquals("N012", DbAdapterGEBURT.sstrGetNameForNr01(44012));        
        assertEquals("N012", DbAdapterGEBURT.sstrGetNameForNr01(45012));        
        assertEquals("O012", DbAdapterGEBURT.sstrGetNameForNr01(46012));        
        assertEquals("P012", DbAdapterGEBURT.sstrGetNameForNr01(47012));        
        assertEquals("Q012", DbAdapterGEBURT.sstrGetNameForNr01(48012));        
        assertEquals("R012", DbAdapterGEBURT.sstrGetNameForNr01(49012));        
    } // testTiernamen

} // class InterneFunktionenTest
