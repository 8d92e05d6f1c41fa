/*
 * Reports API usage problems to ErrorLog.INSTANCE, but only while Options.getLogErrors() is true.
 * The variants taking an exception class may also throw when Options.getThrowExceptions() is true.
 * They build that exception reflectively from a constructor matching the message, exception or
 * status type. The OperationStatus variants skip absolutely-ok statuses entirely.
 */
package lorlara.tresos.lib2.api.internal;

import lorlara.tresos.lib2.api.internal.generated.operationstatus.Lib2APIOperationStatus;
import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

public class Debug {
  
  public static void warning(String message) {
    if (Options.getLogErrors()) {
      ErrorLog.INSTANCE.log(Lib2APIOperationStatus.USAGE_WARNING(message));
    }
  }
  
  public static void error(String message) {
    if (Options.getLogErrors()) {
      ErrorLog.INSTANCE.log(Lib2APIOperationStatus.USAGE_ERROR(message));
    }
  }
  
  /**
   * apiException needs a public constructor taking a single String. APIException must be
   * unchecked, because this method declares no throws clause.
   */
  public static void error(String message, Class apiException) {
    if (Options.getLogErrors()) {
      ErrorLog.INSTANCE.log(Lib2APIOperationStatus.USAGE_ERROR(message));
    }
    if (Options.getThrowExceptions()) {
      try {
        // The exception thrown here is caught by the catch just below. Callers therefore receive
        // an APIException whose cause is either the constructed exception or the reflection
        // failure.
        throw (Exception) apiException.getConstructor(String.class).newInstance(message);
      }
      catch (Exception ee) {
        throw new APIException(message, ee);
      } 
    }
  }
  
  public static void error(Exception e) {
    if (Options.getLogErrors()) {
      ErrorLog.INSTANCE.log(e);
    }
  }
  
  public static void error(Exception e, Class apiException) {
    if (Options.getLogErrors()) {
      ErrorLog.INSTANCE.log(e);
    }
    if (Options.getThrowExceptions()) {
      try {
        // As above, whatever ends up in the catch is discarded, and the APIException wraps the
        // original e instead.
        throw (Exception) apiException.getConstructor(Exception.class).newInstance(e);
      }
      catch (Exception ee) {
        throw new APIException(e);
      } 
    }
  }
  
  /** 
   * @return true if no errors
   */
  public static boolean error(OperationStatus status) {
    if (status.isAbsolutelyOk()) {
      return true;
    }
    if (Options.getLogErrors()) {
      ErrorLog.INSTANCE.log(status);
    }
    // A status that is not absolutely ok is logged, and it still yields true as long as isOk()
    // holds.
    return status.isOk();
  }
  
  public static void error(OperationStatus status, Class apiException) {
    if (status.isAbsolutelyOk()) {
      return;
    }
    if (Options.getLogErrors()) {
      ErrorLog.INSTANCE.log(status);
    }
    // Only a status that fails isOk() can lead to a throw. A status that merely is not absolutely
    // ok is logged and nothing more.
    if (!status.isOk()) {
      if (Options.getThrowExceptions()) {
        try {
          throw (Exception) apiException.getConstructor(OperationStatus.class).newInstance(status);
        }
        catch (Exception e) {
          throw new APIException(status, e);
        } 
      }
    } 
  }
  
  
  
}
