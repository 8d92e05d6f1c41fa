package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.api.internal.Internal;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.OperationStatusPrinter;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Severity values are used as bit flags: 1, 2 and 4 OR together into masks, while 0 means ok. The
 * OPT_ values are also distinct bits for formatMessage.
 */
public class APIOperationStatus extends OperationStatus  {

  public static final int SEVERITY_ERROR       = 4;
  public static final int SEVERITY_INFO        = 1;
  public static final int SEVERITY_WARNING     = 2;
  public static final int SEVERITY_OK          = 0;
  
  public static final int OPT_NONLOCALIZED     = 1;
  public static final int OPT_INCLUDE_CODE     = 2;
  public static final int OPT_INCLUDE_TIME     = 4;
  public static final int OPT_INCLUDE_SEVERITY = 8;
  public static final int OPT_STACK            = 16;
  public static final int OPT_BRIEF            = 32;
  public static final int OPT_REMOVE_MESSAGES  = 64;  
  
  /**
   * Creates APIOperationStatus.
   * Used by internal resources bundles classes.
   * 
   * @param code
   * @param severity
   * @param parameters
   * @param userStatus
   * @deprecated Use APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) instead.
   */
  @Deprecated
  protected APIOperationStatus(int code, int severity, Object[] parameters,
      boolean userStatus) {
    // The integer code is stored in its decimal string form, so the code 26001 is stored as
    // "26001".
    super(Integer.toString(code), severity, parameters, userStatus);
  }

  /**
   * Creates APIOperationStatus.
   * Used by internal resources bundles classes.
   * 
   * @param code
   * @param severity
   * @param parameters
   * @param userStatus
   * @param timestamp
   * @deprecated Use APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) instead.
   */
  @Deprecated
  protected APIOperationStatus(int code, int severity, Object[] parameters,
      boolean userStatus, Date timestamp) {
    super(Integer.toString(code), severity, parameters, userStatus, timestamp);
  }
  
  /**
   * Returns an APIOperationStatus with severity OK and no message.
   * @return instance of ok status
   */
  public static APIOperationStatus getOkStatus() {
    // Returns a new instance on each call, using code "0" and no parameters.
    return new APIOperationStatus("0", SEVERITY_OK, new Object[] {}, false);
  }
  
  /**
   * Creates APIOperationStatus.
   * Used by internal resources bundles classes.
   * 
   * @param code
   * @param severity
   * @param parameters
   * @param userStatus
   */
  protected APIOperationStatus(String code, int severity, Object[] parameters,
      boolean userStatus) {
    super(code, severity, parameters, userStatus);
  }

  /**
   * Creates APIOperationStatus.
   * Used by internal resources bundles classes.
   * 
   * @param code
   * @param severity
   * @param parameters
   * @param userStatus
   * @param timestamp
   */
  protected APIOperationStatus(String code, int severity, Object[] parameters,
      boolean userStatus, Date timestamp) {
    super(code, severity, parameters, userStatus, timestamp);
  }
  
  public OperationStatus addStatus(APIOperationStatus status) {
    return super.addStatus(status);
  }
  
  public OperationStatus addStatus(APIOperationStatus status, Throwable throwable) {
    return super.addStatus(status, throwable);
  }
  
  /**
   * Adds status as a sub-status, not through addStatus.
   */
  public OperationStatus addChildren(APIOperationStatus status) {
    return super.addSubStati(status);
  }
  
  @Override
  public boolean isOk() {
    return super.isOk();
  }
  
  @Override
  public String getDetailedMessage(boolean localized) {
    return super.getDetailedMessage(localized);
  }
  
  @Override
  public String getCode() {
    return super.getCode();
  }
  
  @Override
  public int getSeverity() {
    return super.getSeverity();
  }
  
  @Override
  public int getSeverity(boolean recursive) {
    return super.getSeverity(recursive);
  }
  
  @Override
  public int getMaxSeverity() {
    return super.getMaxSeverity();
  }
  
  /**
   * Prints the status entries to the console streams.
   */
  public void print() {
    // The mask 4|2|1 = 7 covers error, warning and info entries; errors go to the console error
    // stream and the rest to the console output stream.
    OperationStatusPrinter.printErrors(this, SEVERITY_ERROR | SEVERITY_WARNING | SEVERITY_INFO, 
        new PrintStream(Log.getConsoleErrorStream()), new PrintStream(Log.getConsoleOutputStream()));
  }
  
  /**
   * Prints the status entries to the given streams.
   * 
   * @param out the output stream (or null = console default)
   * @param err the error stream (or null = console default)
   */
  public void print(OutputStream out, OutputStream err) {
    // Each new PrintStream wraps the given stream, or the Log console stream when the given one is
    // null.
    OperationStatusPrinter.printErrors(this, SEVERITY_ERROR | SEVERITY_WARNING | SEVERITY_INFO, 
        new PrintStream((err!=null)?err:Log.getConsoleErrorStream()), new PrintStream((out!=null)?out:Log.getConsoleOutputStream()));
  }
  
  /**
   * Prints the status entries to System.err and System.out.
   */
  public void printErrors() {
    // Unlike print, this writes straight to System.err and System.out and bypasses the console
    // streams.
    printErrors(SEVERITY_ERROR | SEVERITY_WARNING | SEVERITY_INFO,
        System.err, System.out);
  }
  
  /**
   * Goes through all childs and prints error messages depending on their severity.
   * 
   * @param severityMask The severity mask.
   * @param errStream the error stream
   * @param outStream the output stream
   */
  public void printErrors(int severityMask, PrintStream errStream, PrintStream outStream) {
    OperationStatusPrinter.printErrors(this, severityMask, errStream, outStream);
  }
  
  /**
   * Formats an error message for this status object including all childs and childs' childs.
   * @param flags The formatting flags. (see OPT_*)
   * @return The error message
   */  
  public String formatMessage(int flags) {
    return OperationStatusPrinter.formatMessage(this, flags);
  }
    
  @Override
  public String toString() {
    // Returns the non-localized error message.
    return getErrorMessage(false);
  }
  
  @Override
  @Deprecated
  public OperationStatus clone() {
    return super.clone();
  }
  
  @Override
  @Deprecated
  public OperationStatus addStatus(OperationStatus status, Throwable throwable) {
    return super.addStatus(status, throwable);
  }
  
  @Override
  @Deprecated
  public OperationStatus addStatus(OperationStatus status) {
    return super.addStatus(status);
  }
  
  @Override
  @Deprecated
  public OperationStatus addSubStati(OperationStatus status) {
    return super.addSubStati(status);
  }
  
  @Override
  @Deprecated
  public void moveSubStati(OperationStatus status) {
    super.moveSubStati(status);
  }
  
  @Override
  @Deprecated
  public List<OperationStatus> getChilds() {
    return super.getChilds();
  }
  
  @Override
  @Deprecated
  protected List<OperationStatus> getEntries(int severityMask, List<OperationStatus> collected,
      Set<OperationStatus> alreadyParsed) {
    return super.getEntries(severityMask, collected, alreadyParsed);
  }
  
  @Override
  @Deprecated
  public List<OperationStatus> getEntries(int severityMask) {
    return super.getEntries(severityMask);
  }
  
  /**
   * The useSystemProperties flag is ignored.
   */
  @Deprecated
  @Internal
  public List<OperationStatus> getEntries(int severityMask, boolean useSystemProperties) {
    // Behaves exactly like getEntries(int); the extra flag is not used.
    return super.getEntries(severityMask);
  }
  
  @Override
  @Deprecated
  public List<OperationStatus> getEntryStack() {
    return super.getEntryStack();
  }
  
  @Override
  @Deprecated
  public List<OperationStatus> getErrors() {
    return super.getErrors();
  }
  
  @Override
  @Deprecated
  public List<OperationStatus> getInfos() {
    return super.getInfos();
  }
  
  @Override
  @Deprecated
  public List<OperationStatus> getOks() {
    return super.getOks();
  }
  
  @Override
  @Deprecated
  public OperationStatus getParent() {
    return super.getParent();
  }
  
  @Override
  @Deprecated
  public List<OperationStatus> getWarnings() {
    return super.getWarnings();
  }
  
  /**
   * The removeEntries and useSystemProperties flags are ignored.
   */
  @Deprecated
  public void printErrors(int severityMask, PrintStream errStream, PrintStream outStream, boolean removeEntries,
      boolean useSystemProperties) {
    // Both trailing flags are ignored; the call is the same as printErrors with three arguments.
    OperationStatusPrinter.printErrors(this, severityMask, errStream, outStream);
  }
  
  @Override
  @Deprecated
  public void removeChildStatus(OperationStatus status) {
    super.removeChildStatus(status);
  }
  
  @Override
  @Deprecated
  public void setStackTrace(StackTraceElement[] stackTrace) {
    super.setStackTrace(stackTrace);
  }
}
