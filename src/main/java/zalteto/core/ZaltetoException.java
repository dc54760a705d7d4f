package zalteto.core;

import zalteto.core.util.ArrayBuffer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

/**
 * Collects one or more message lines plus stack trace text together with an exit code. getMessage
 * returns all of them joined, each ending in a newline.
 */
public class ZaltetoException extends Exception {
    
    private ArrayBuffer objThisMessages  = new ArrayBuffer();

    /**
     * Exit code
     */
    private int            intThisExitCode;

    public final static String TEMPLATE_KEYWORD = "$MESSAGE$";
    
    
    // ===========================================================================================================
    // Standard constructors
    // ===========================================================================================================

    /**
     * Constructor without message text
     */
    public ZaltetoException(int pdExitCode) {
        // A null message is passed on to addMessage as it stands and is kept in the list, so
        // getMessages prints it as "null".
        this(null, pdExitCode);
    }

    public ZaltetoException(String pdMessage, int pdExitCode) {
        addMessage(pdMessage);
        setExitCode(pdExitCode);
        // The trace of this exception is taken at construction time, so it shows where it was
        // created.
        addStackTraceAsMessage(this);
    }

    /**
     * For this message construct an additional, more detailled, message by exception
     */
    public ZaltetoException(String pdMessage, Exception innerException, int pdExitCode) {
        addMessage(pdMessage, innerException);
        setExitCode(pdExitCode);
        // Here the inner exception's trace is recorded, not this one's, so the log shows the
        // original failure site.
        addStackTraceAsMessage(innerException);

    }

    // ==================
    // Message building
    // ==================

    /**
     * Returns our messages
     */
    @Override
    public String getMessage() {
        return getMessages();
    }
    
    /**
     * Add a whole stack trace as message
     */
    private void addStackTraceAsMessage(Exception externalCaller) {
        // Construct stack trace:
        StringWriter oTmpStringWriter = new StringWriter();
        // printStackTrace also prints the cause chain of the exception.
        externalCaller.printStackTrace(new PrintWriter(oTmpStringWriter));
        oTmpStringWriter.flush();
        
        StringBuffer sbStackTraceDump = new StringBuffer();
        sbStackTraceDump.append(oTmpStringWriter.toString());
        try {
            oTmpStringWriter.close();
        } catch (IOException ex) {
        }
        oTmpStringWriter = null;
        
        // Append end
        sbStackTraceDump.append("\nEND STACK TRACE.");
        
        // Attach to existing messages
        addMessage("STACK TRACE of " + externalCaller.getClass().getName() + ":\n" + sbStackTraceDump.toString());        
    }
    
    /**
     * Adds a message
     */
    public void addMessage(String pdMessage) {
        objThisMessages.add(pdMessage);
    }

    /**
     * This adds a message that is an alternative to the message in the exception
     * <ul>
     * <li>a template as hint to what we were doing
     * <li>TEMPLATE_KEYWORD becomes substituted with the message of the exception
     * <li>in an SQLException the whole chain is listed
     * </ul> 
     */
    public void addMessage(String pdTemplate, Exception pdCause) {
        addMessage(pdTemplate, pdCause, TEMPLATE_KEYWORD);
    }

    /**
     * Like before, but you may customize the keyword
     */
    public void addMessage(String pdTemplate, Exception pdCause, String pdKeyword) {
        // An SQLException can carry a chain of further exceptions through getNextException, and
        // each one gets its own message line from the same template.
        if (pdCause instanceof SQLException) {
            SQLException oIterator = (SQLException) pdCause;
            while (oIterator != null) {
                String sMessage = processTemplate(pdTemplate, oIterator, pdKeyword);
                oIterator = oIterator.getNextException();
                objThisMessages.add(sMessage);
            }
        } else {
            String sMessage = processTemplate(pdTemplate, pdCause, pdKeyword);
            objThisMessages.add(sMessage);
        }
    }

    /**
     * Substitutes the keyword
     */
    private String processTemplate(String pdTemplate, Exception pcCause, String pdKeyword) {
        // The keyword match ignores case, so "$message$" is found too. If the keyword is absent,
        // the template is dropped and only the cause's message is used. A null template or keyword
        // throws NullPointerException.
        if (!pdTemplate.toUpperCase().contains(pdKeyword.toUpperCase())) {
            // Hold it easy...I can add a message without template, too
            return pcCause.getMessage();
        }
        // Only the first occurrence of the keyword is replaced. Upper-casing keeps string lengths
        // the same for ordinary text, so the positions still fit the original template.
        int iPos = pdTemplate.toUpperCase().indexOf(pdKeyword.toUpperCase());
        String sBeginn = pdTemplate.substring(0, iPos);
        String sEnd = pdTemplate.substring(iPos + pdKeyword.length());
        String sMessage = sBeginn + pcCause.getMessage() + sEnd;
        return sMessage;
    }

    /**
     * Set the exit code
     */
    public void setExitCode(int pdExitCode) {
        intThisExitCode = pdExitCode;
    }

    /**
     * Returns the exit code
     */
    public int getExitCode() {
        return intThisExitCode;
    }

    /**
     * Is exit code fatal?
     */
    public boolean isFatal() {
        // True for TERMINATED (3) and FATAL (4), and for any code above them.
        return (intThisExitCode >= ZaltetoConst.EXITCODE_EXITLIMIT) ? true : false;
    }

    /**
     * Returns all messages
     */
    public String getMessages() {
        StringBuffer sbTmp = new StringBuffer("");
        for (int iCnt = 0; iCnt < objThisMessages.size(); iCnt++) {
            sbTmp.append(objThisMessages.get(iCnt)).append("\n");
        }
        return sbTmp.toString();
    }

    /**
     * Prints all messages
     */
    public void printMessages(boolean plPrintToStdErr, ClientData pcClientData) {
        // Nothing is logged or printed when parameters are present and logging is off. With no
        // parameters set, the messages are logged.
        if (pcClientData.getParams() != null) {
            if (!pcClientData.getParams().isLogActive()) {
                return;
            }
        }
        int iLogLevel = getLogLevel();
        for (int iCnt = 0; iCnt < objThisMessages.size(); iCnt++) {
            pcClientData.getLogManager().logAndPrint(iLogLevel, (String) objThisMessages.get(iCnt));
            if (plPrintToStdErr) {
                System.err.println((String) objThisMessages.get(iCnt));
            }
        }
    }

    public void printMessages(ClientData pcClientData) {
        printMessages(false, pcClientData);
    }

    /**
     * Determine LogLevel
     */
    public int getLogLevel() {
        // Codes outside 0..3, including FATAL, log at ALWAYS so they are never filtered out.
        switch (intThisExitCode) {
            case ZaltetoConst.EXITCODE_OKAY:
                return ZaltetoConst.LOGLEVEL_INFO;
            case ZaltetoConst.EXITCODE_WARNING:
                return ZaltetoConst.LOGLEVEL_WARNING;
            case ZaltetoConst.EXITCODE_FAILED:
                return ZaltetoConst.LOGLEVEL_ERROR;
            case ZaltetoConst.EXITCODE_TERMINATED:
                return ZaltetoConst.LOGLEVEL_ERROR;
            default:
                return ZaltetoConst.LOGLEVEL_ALWAYS;
        }
    }

}
