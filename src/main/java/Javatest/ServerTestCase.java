/*
 * A JUnit base class that prepares a script engine before each test and releases it afterwards.
 * setUp takes the runner arguments that LaeuferProperties stored as system properties and builds a
 * ServerTestCaseParms from them. It reads the ini file, can switch logging to an appended protocol
 * file, and then creates and initialises a HitScript that gets this object as its
 * IScriptInterface. Test methods run script files through voidProcessFile, where a script error
 * fails the test. tearDown cleans up in reverse order. Errors during setup or cleanup end the
 * whole JVM with code 8 instead of failing a single test.
 */
package Javatest;

import Javatest.hitscript.HitScript;
import Javatest.hitscript.HitScriptException;
import Javatest.hitscript.IScriptInterface;

import java.io.FileOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

/**
* Basis-Implementation fuer alle Server-Test-Faelle.
*/
public class ServerTestCase extends TestCase 
    implements IScriptInterface
{
    /**
     * Set by voidInit for each test; voidClose clears the script and, for a protocol file, the
     * stream.
     */
    private ServerTestCaseParms objThisParms = null;
    private PrintStream objThisLogStream = null;
    private HitScript objThisHitScript = null;

    //---------------------------------------------------------------------------------------------
    // Attribute Getter
    public final HitScript getScript() { return objThisHitScript; }
    /**
     * Holds whatever the last voidInit built; it stays null before the first setUp.
     */
    public final ServerTestCaseParms getParms() { return objThisParms; }

    //---------------------------------------------------------------------------------------------
    // setUp() reads special and common parms
    protected void setUp() throws java.lang.Exception {
        // The JUnit base setUp runs first, then voidInit, so each test method gets its own fresh
        // HitScript.
        super.setUp();
        voidInit();
    } // ==> setUp()

    //---------------------------------------------------------------------------------------------
    protected void tearDown() throws java.lang.Exception {
        // The script and log are released before the JUnit base tearDown, the reverse of the order
        // in setUp.
        voidClose();
        super.tearDown();
    } // ==> tearDown()

    //---------------------------------------------------------------------------------------------
    // Init of script things
    public void voidInit() 
    {
        // System.out is assigned before the try so the catch block always has a stream to write
        // to, even when reading parameters fails.
        objThisLogStream = System.out;
        try {
            // getParameters returns null when no runner arguments were stored; the constructor
            // then falls back to its default ini path.
            objThisParms = new ServerTestCaseParms(LaeuferProperties.getParameters());
            objThisParms.voidReadGlobal();
            if (objThisParms.strThisProtoFile!=null)
                objThisLogStream = new PrintStream(new FileOutputStream(objThisParms.strThisProtoFile, true));
            objThisHitScript = new HitScript(objThisParms.getConfig(), this);
            objThisHitScript.init();
        } catch (Exception ex) {
            objThisLogStream.println("Exception in ServerTestCase.svoidInit():"+ex.toString());
            ex.printStackTrace(objThisLogStream);
            // exit calls System.exit, so the whole test run stops with code 8 rather than just
            // this test.
            exit(8);
        } // ==> try
    } // ==> voidInit()

    //---------------------------------------------------------------------------------------------
    // Cleanup of script things
    public void voidClose() 
    {
        try {
            // Cleanup runs while the log stream is still open, because the script logs through
            // this object.
            objThisHitScript.cleanup();
            objThisHitScript = null;
            // System.out is never closed; only a protocol file that voidInit opened is closed.
            if (objThisLogStream != System.out) {
                objThisLogStream.close();
                objThisLogStream = null;
            } // ==> if
        } catch (Exception ex) {
            // Writes to System.out because the protocol stream may already be closed or broken.
            System.out.println("Exception in ServerTestCase.voidClose():"+ex.toString());
            ex.printStackTrace(System.out);
            exit(8);
        } // ==> try
    } // ==> voidClose()

    //---------------------------------------------------------------------------------------------
    // run a script file, a script error fails the test
    protected void voidProcessFile(String strFileName) {
        try {
            objThisHitScript.runScript(strFileName, false);
        } catch (HitScriptException hex) {
            // fail throws, which ends the test method. Only HitScriptException is turned into a
            // failure; unchecked exceptions reach JUnit as errors.
            fail(hex.toString());
        } // ==> try
    } // ==> voidProcessFile
    
    protected void voidProcessFileRel(String strFileName) {
        // Prefixes a fixed relative folder, for example "a.hit" becomes "Javatest\tests\a.hit".
        voidProcessFile("Javatest\\tests\\"+strFileName);
    } // ==> voidProcessFileRel
    
    //
    // IScriptInterface 
    //
    // log string
    public final void log(String s) {
        // Output goes to the protocol file when one is configured, otherwise to System.out.
        objThisLogStream.println(s); 
    } 
    public final void log(Throwable t) {
        // A null throwable is ignored.
        if (t == null)
            return;
        t.printStackTrace(objThisLogStream); 
    } 

    // abort script
    public final void exit(int ret) {
        // Ends the whole JVM, including the test runner that called this test.
        System.exit(ret); 
    } 

} // ==> ServerTestCase
