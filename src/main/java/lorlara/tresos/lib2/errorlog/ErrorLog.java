package lorlara.tresos.lib2.errorlog;

import lorlara.tresos.lib2.console.ConsoleService;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.OperationStatusPrinter;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Prints statuses and throwables to the "Console" streams, or else to System.err and System.out.
 */
public class ErrorLog {

  /** The error log */
  public static final ErrorLog INSTANCE = new ErrorLog();

  private ErrorLog() {
  }

  /**
   * Prints the info, warning and error entries of the status.
   */
  public void log(OperationStatus status) {
    // The mask is non-zero, so ok entries (severity 0) are never printed.
    OperationStatusPrinter.printErrors(status, OperationStatus.SEVERITY_ERROR | OperationStatus.SEVERITY_WARNING
        | OperationStatus.SEVERITY_INFO, errorStream(), outputStream());
  }

  /**
   * Prints the stack trace of the throwable to the error stream.
   */
  public void log(Throwable throwable) {
    PrintStream err = errorStream();
    throwable.printStackTrace(err);
    // new PrintStream(os) does not flush automatically, so flush here for the trace to reach the
    // console now.
    err.flush();
  }

  private static PrintStream errorStream() {
    OutputStream os = ConsoleService.INSTANCE.getErrorStream("Console");
    // Each call wraps a new stream. System.err is read at call time, so a replaced System.err is
    // the one used.
    return os != null ? new PrintStream(os) : System.err;
  }

  private static PrintStream outputStream() {
    OutputStream os = ConsoleService.INSTANCE.getOutputStream("Console");
    return os != null ? new PrintStream(os) : System.out;
  }
}
