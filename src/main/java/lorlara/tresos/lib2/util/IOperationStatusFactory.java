package lorlara.tresos.lib2.util;

import java.util.Date;

/**
 * Creates statuses of one status class from a code and its parameters.
 */
public interface IOperationStatusFactory<T extends OperationStatus> {

  /**
   * Creates a status for the code whose timestamp is now.
   */
  T newStatus(String code, Object[] params);

  /**
   * Creates a status for the code with the given timestamp.
   */
  T newStatus(String code, Object[] params, Date timestamp);
}
