package Javatest;

import junit.awtui.TestRunner;

/**
 * Main fuer Test-Laeufer.
 * 
 */
public class TestLaeufer extends TestRunner
{
    /**
     * Haupt-Aktivierung von Main-Thread. Rufe Default Main-Code, suche zuvor Laeufer-Argumente aus
     */
    public static void main(String args[]) 
    {
        // AWT GUI runner. It splits the arguments the same way as NoGuiLaeufer, so the same
        // command line works with either. -noloading: JUnit's reloading class loader fails on
        // JDK 17, so the window starts without it and runs the named suite at once.
        String[] astrArgs = LaeuferProperties.init_main(args);
        String[] astrRunnerArgs = new String[astrArgs.length + 1];
        astrRunnerArgs[0] = "-noloading";
        System.arraycopy(astrArgs, 0, astrRunnerArgs, 1, astrArgs.length);
        TestRunner.main(astrRunnerArgs);
    } // ==> main

    //---------------------------------------------------------------------------------------------
    // try to return system property arg[i] or null in case of 'out of range'
    public static String getParameter(int i) 
    {
        // Delegates, so test cases get the same values whichever runner started them.
        return LaeuferProperties.getParameter(i);
    } // ==> getParameter()

    //---------------------------------------------------------------------------------------------
    // gibt ein Array mit all Laeufer Argumenten zurueck
    public static String[] getParameters() 
    {
        return LaeuferProperties.getParameters();
    } // ==> getParameters()

    //---------------------------------------------------------------------------------------------
    // gibt einen String zurueck mit allen Laeufer Argumenten,
    // die sind durch EofS getrennt
    public static String getArgs()
    {
        // Space-separated with a leading space, for example " x y".
        return LaeuferProperties.getArgs(false);
    } // ==> getargs ()

    //---------------------------------------------------------------------------------------------
    // gibt einen String zurueck mit allen Laeufer Argumenten,
    // die sind durch EofS getrennt
    // dependent on numbered the result is
    // !numbered: p1 p2 ... pN
    //  numbered: \n%0: p1 \n%1: p2 ... \n%(N-1): pN
    public static String getArgs(boolean numbered)
    {
        // Delegates; the format is defined in LaeuferProperties.getArgs(boolean).
        return LaeuferProperties.getArgs(numbered);
    } // ==> getargs ()

} // ==> TestLaeufer
