/*
 * Ties an InvalidOperationException to an APIOperationStatus. Both constructors take one, and
 * getStatus casts the inherited status back to that type.
 */
package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.util.InvalidOperationException;

public class APIInvalidOperationException extends InvalidOperationException {

  public APIInvalidOperationException(APIOperationStatus status) {
    super(status);
  }
  
  public APIInvalidOperationException(APIOperationStatus status, Throwable t) {
    super(status, t);
  }
  
  @Override
  public APIOperationStatus getStatus() {
    return (APIOperationStatus) super.getStatus();
  }
}
