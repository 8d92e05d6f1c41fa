package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Thrown by the API when Options.getThrowExceptions is set.
 */
public class APIException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception with a message and its cause.
   */
  public APIException(String message, Exception cause) {
    super(message, cause);
  }

  /**
   * Creates the exception for its cause.
   */
  public APIException(Exception cause) {
    super(cause);
  }

  /**
   * Creates the exception whose message is the status's message.
   */
  public APIException(OperationStatus status, Exception cause) {
    // The message is taken unlocalized (Locale.ROOT), so it does not depend on the default locale.
    // The status must not be null.
    super(status.getErrorMessage(false), cause);
  }
}
