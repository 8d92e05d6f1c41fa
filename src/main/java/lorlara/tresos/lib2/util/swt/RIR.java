package lorlara.tresos.lib2.util.swt;

/**
 * A body of code to run on the UI thread that returns a result.
 */
public abstract class RIR<T> {

  /**
   * This keeps its previous value when rr() throws, since the assignment is then skipped.
   */
  private Object m_result = null;
  private Throwable m_throwable = null;

  /**
   * Runs the body and returns its result.
   */
  protected abstract T rr() throws Exception;

  /**
   * Runs rr() and stores its result.
   */
  protected void r() throws Exception {
    m_result = rr();
  }

  /**
   * Returns the stored result of rr().
   */
  protected Object getResult() {
    return m_result;
  }

  /**
   * Records a throwable raised while running.
   */
  protected void setThrowableWhileExecution(Throwable t) {
    // This is never cleared here, so a later successful run leaves an earlier throwable in place.
    m_throwable = t;
  }

  /**
   * Returns the recorded throwable, or null.
   */
  protected Throwable getOccurredThrowable() {
    return m_throwable;
  }
}
