package Javatest;

/**
 *
 * Zugriff auf die Laeufer Argumente bzw Properties.
 * 
 */
public class LaeuferProperties {

    /**
     * Initialisiere Main- bzw Run-Aufruf. Capture Argumente und liefere
     * resutlierende Laeufer-Argumente zurueck.
     */
    public static String[] init_main(String[] args) {
        // save parameters in system properties, convert args
        String[] LaeufArgs = new String[0];
        // Only with two or more arguments is anything split off: the first goes on to TestRunner,
        // the rest become runner arguments. Example: ["MyTest", "a.ini"] stores args.0=a.ini and
        // args.len=1, then returns ["MyTest"].
        if (args.length > 1) {
            LaeufArgs = new String[args.length-1];
            System.arraycopy(args, 1, LaeufArgs, 0, args.length-1);
            String[] firstArg = new String[1];
            System.arraycopy(args, 0, firstArg, 0, 1);
            args = firstArg;
        }
        // Runs even with one or no argument, so args.len is reset to 0 and an earlier call's
        // arguments are not seen again. A null args array fails before this, at args.length.
        setArgs(LaeufArgs);
        // Holds just the first argument when there were two or more; otherwise it is the array
        // that was passed in.
        return args; //rest of args for TestRunner
    }

    //---------------------------------------------------------------------------------------------
    // try to return system property arg[i] or null in case of 'out of range'
    public static String getParameter(int i) 
    {
        int j = getArgsLen();
        // Bounds come from args.len, not from which args.i keys exist.
        if (i<0 || i>=j)
            return null;
        return getArg(i);
    } // ==> getParameter()

    //---------------------------------------------------------------------------------------------
    // gibt ein Array mit all Laeufer Argumenten zurueck
    public static String[] getParameters() 
    {
        int i = getArgsLen();
        String result[] = null;
        // Returns null, not an empty array, when there are no arguments. ServerTestCaseParms
        // depends on this to pick its default ini file.
        if (i == 0)
            return result;
        result = new String[i];
        for (int j=0; j<i; j++)
            result[j] = getArg(j);
        return result;
    } // ==> getParameters()

    //---------------------------------------------------------------------------------------------
    // gibt einen String zurueck mit allen Laeufer Argumenten,
    // die sind durch EofS getrennt
    public static String getArgs() {
      return getArgs(false);
    }

    //---------------------------------------------------------------------------------------------
    // gibt einen String zurueck mit allen Laeufer Argumenten,
    // die sind durch EofS getrennt
    // dependent on numbered the result is
    // !numbered: p1 p2 ... pN
    //  numbered: \n%0: p1 \n%1: p2 ... \n%(N-1): pN
    public static String getArgs(boolean numbered) 
    {
        int i = getArgsLen();
        String result = "";
        if (i == 0)
            return result;
        // Each argument gets a separator in front of it, so the result starts with one. Example
        // with "x","y": unnumbered gives " x y"; numbered gives "\n%0: x\n%1: y".
        String eofs = numbered ? "\n%": " ";
        for (int j=0; j<i; j++)
            result += eofs + (numbered ? j+ ": " : "") + getArg(j);
        return result;
    } // ==> getargs ()

    //---------------------------------------------------------------------------------------------
    // liefere aktuelle Parameter zurueck. null, wenn es keinen gibt
    protected static String getArg(int i)
    {
        // Returns null when the key args.i was never set.
        return System.getProperty(getNameForArg(i));
    } // ==> getArg()

    //---------------------------------------------------------------------------------------------
    // return args length
    protected static int getArgsLen()
    {
        String S = System.getProperty(getNameForLength());
        if (S == null)
            return 0;
        // Throws NumberFormatException if args.len was set to something other than a number
        // outside setArgs.
        return Integer.parseInt(S);
    } // ==> getArgsLen()

    //---------------------------------------------------------------------------------------------
    // save parameters in system properties
    protected static void setArgs(String[] aS)
    {
        for (int i=0; i<aS.length; i++)
        {
            System.setProperty(getNameForArg(i), aS[i]);
        } // ==> for i
        // Written after the elements, so args.len never counts an element that has not been stored
        // yet.
        System.setProperty(getNameForLength(), ""+aS.length);
    } // ==> setArgs()

    //---------------------------------------------------------------------------------------------
    // liefere Key zurueck, im Wesentlichen "args.i"
    protected static String getNameForArg(int i)
    {
        return "args" + "." + i;
    } // ==> getNameForArg()

    //---------------------------------------------------------------------------------------------
    // liefere Key zurueck, im Wesentlichen "args.len"
    protected static String getNameForLength()
    {
        return "args.len";
    } // ==> getNameForLength()

} // ==> LaeuferProperties
