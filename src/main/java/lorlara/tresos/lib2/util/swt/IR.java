package lorlara.tresos.lib2.util.swt;

/**
 * A body of code to run on the UI thread.
 */
public interface IR {

  /**
   * Runs the body.
   */
  void r() throws Exception;
}
