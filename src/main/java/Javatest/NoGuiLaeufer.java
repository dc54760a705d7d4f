package Javatest;

import junit.textui.TestRunner;

/**
 * Main fuer Test-Laeufer.
 * 
 */
public class NoGuiLaeufer extends TestRunner {

    /**
     * Haupt-Aktivierung von Main-Thread. Rufe Default Main-Code, suche zuvor Laeufer-Argumente aus
     */
    public static void main(String args[]) {
        // Text-mode runner. The first argument goes to junit; the rest are kept as system
        // properties for the test cases.
        TestRunner.main(LaeuferProperties.init_main(args));
    }

    //---------------------------------------------------------------------------------------------
    // try to return system property arg[i] or null in case of 'out of range'
    public static String getParameter(int i) {
        // Delegates, so every runner reads the same args.N properties.
        return LaeuferProperties.getParameter(i);
    }

    //---------------------------------------------------------------------------------------------
    // gibt ein Array mit all Laeufer Argumenten zurueck
    public static String[] getParameters() {
        return LaeuferProperties.getParameters();
    }

    //---------------------------------------------------------------------------------------------
    // gibt einen String zurueck mit allen Laeufer Argumenten,
    // die sind durch EofS getrennt
    public static String getArgs() {
        // Same output as LaeuferProperties.getArgs(false): space-separated with a leading space.
        return LaeuferProperties.getArgs(false);
    }

    //---------------------------------------------------------------------------------------------
    // gibt einen String zurueck mit allen Laeufer Argumenten,
    // die sind durch EofS getrennt
    // dependent on numbered the result is
    // !numbered: p1 p2 ... pN
    //  numbered: \n%0: p1 \n%1: p2 ... \n%(N-1): pN
    public static String getArgs(boolean numbered) {
        // Delegates; the format is defined in LaeuferProperties.getArgs(boolean).
        return LaeuferProperties.getArgs(numbered);
    } // ==> getargs ()

} // ==> NoGuiLaeufer
