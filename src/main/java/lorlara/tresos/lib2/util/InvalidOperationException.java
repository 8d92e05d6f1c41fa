package lorlara.tresos.lib2.util;

/**
 * Thrown for an operation whose status is not ok; the message is the status's message.
 */
public class InvalidOperationException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final OperationStatus m_status;

  /**
   * Creates the exception for the status.
   */
  public InvalidOperationException(OperationStatus status) {
    // The cause is null.
    this(status, null);
  }

  /**
   * Creates the exception for the status, caused by t.
   */
  public InvalidOperationException(OperationStatus status, Throwable t) {
    // The message is fixed at construction in Locale.ROOT. Later changes to the status do not
    // change it.
    super(status.getErrorMessage(false), t);
    m_status = status;
  }

  /**
   * Returns the status of this exception.
   */
  public OperationStatus getStatus() {
    return m_status;
  }
}
