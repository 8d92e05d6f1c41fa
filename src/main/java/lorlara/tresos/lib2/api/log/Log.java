/*
 * Static logging entry points. info, warning and error wrap a message in a Lib2APIOperationStatus
 * of matching severity and hand it to ErrorLog.INSTANCE. The console streams are chosen once, when
 * the class loads.
 */
package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.api.internal.generated.operationstatus.Lib2APIOperationStatus;
import lorlara.tresos.lib2.console.ConsoleService;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.io.OutputStream;

/**
 * Logging service.
 *
 */
public class Log {
  
  /**
   * These start as System.out and System.err and are replaced by the "Console" streams when
   * ConsoleService returns non-null ones. Because this runs only in static init, streams opened
   * later are not picked up.
   */
  private static OutputStream s_outStream;
  private static OutputStream s_errStream;
  static {
    s_outStream = System.out;
    s_errStream = System.err;
    OutputStream os = ConsoleService.INSTANCE.getOutputStream("Console");
    if(os != null) {
      s_outStream = os;
    }
    os = ConsoleService.INSTANCE.getErrorStream("Console");
    if(os != null) {
      s_errStream = os;
    }
  }
  
  public static void info(String message) {
    ErrorLog.INSTANCE.log(Lib2APIOperationStatus.API_INFO(message));
  }
  
  public static void warning(String message) {
    ErrorLog.INSTANCE.log(Lib2APIOperationStatus.API_WARNING(message));
  }
  
  public static void error(String message) {
    ErrorLog.INSTANCE.log(Lib2APIOperationStatus.API_ERROR(message));
  }
  
  public static void log(Throwable exception) {
    ErrorLog.INSTANCE.log(exception);
  }
  
  /**
   * Java picks this overload over log(Throwable) by the argument's static type. When the cause is
   * an InvalidOperationException, its status is logged in place of the exception itself.
   */
  public static void log(APIException exception) {
    if(exception.getCause() instanceof InvalidOperationException) {
      ErrorLog.INSTANCE.log(((InvalidOperationException)exception.getCause()).getStatus());
    }
    else {
      ErrorLog.INSTANCE.log(exception);  
    }
  }
  
  public static void log(APIOperationStatus status) {
    ErrorLog.INSTANCE.log(status);
  }
  
  public static OutputStream getConsoleOutputStream() {
    return s_outStream;
  }
  
  public static OutputStream getConsoleErrorStream() {
    return s_errStream;
  }
}
