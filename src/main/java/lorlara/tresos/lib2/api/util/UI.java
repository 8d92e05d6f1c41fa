package lorlara.tresos.lib2.api.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Von jedem Ort aufrufbare UI-Methoden.
 */
public class UI
{
  /**
   * Retruns the shell of the active workbench window, returns only null if the method was <strong>not</strong>
   * called from the UI thread
   */
  public static Shell getShell()
  {
    // The return value is null when this is called off the UI thread.
    return lorlara.tresos.lib2.util.swt.UI.getShell();
  }
  
  /**
   * Returns the currently active modal shell or active shell, returns only null if the method was <strong>not</strong>
   * called from the UI thread
   */
  public static Shell getModalShell()
  {
    return lorlara.tresos.lib2.util.swt.UI.getModalShell();
  }
  
  /**
   * Returns the running display
   */
  public static Display getDisplay()
  {
    return lorlara.tresos.lib2.util.swt.UI.getDisplay();
  }
  
  /**
   * Executes the action of a runnable within the UI thread
   * 
   * @param[in] runnable
   *              the runnable
   */
  public static void run(lorlara.tresos.lib2.util.swt.IR runnable)
  {
    // This delegates to the internal UI helper, so the threading behaviour is defined there.
    lorlara.tresos.lib2.util.swt.UI.run(runnable);
  }
  
  /**
   * Executes the action of a runnable within the UI thread
   *
   * @param[in] runnable
   *              the runnable
   * @param[in] defaultValue
   *              the default value for this runnable
   *              
   * @return the result of the runnable or the default value
   */
  @SuppressWarnings("unchecked")
  public static <T> T run(lorlara.tresos.lib2.util.swt.RIR<T> runnable, T defaultValue)
  {
    // The defaultValue is passed through to the internal helper, and the result is cast back to T
    // unchecked.
    return (T)lorlara.tresos.lib2.util.swt.UI.run(runnable, defaultValue);
  }
}
