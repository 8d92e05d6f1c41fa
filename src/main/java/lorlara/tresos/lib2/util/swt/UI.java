package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Runs code on the UI thread and finds its shells.
 */
public class UI {

  /**
   * A shell counts as modal if it has any one of these three style bits.
   */
  private static final int MODAL = SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL | SWT.PRIMARY_MODAL;

  private UI() {
  }

  /**
   * Returns the default display.
   */
  public static Display getDisplay() {
    return Display.getDefault();
  }

  /**
   * Returns null off the UI thread, else the shell of the active workbench window when the
   * workbench runs, else the active shell, else the first shell of the display.
   */
  public static Shell getShell() {
    // Display.getCurrent() is null off the UI thread, where SWT shells must not be touched.
    Display display = Display.getCurrent();
    if (display == null) {
      return null;
    }
    if (PlatformUI.isWorkbenchRunning()) {
      IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
      if (window != null) {
        return window.getShell();
      }
    }
    if (display.getActiveShell() != null) {
      return display.getActiveShell();
    }
    Shell[] shells = display.getShells();
    // A display without shells gives null.
    return shells.length > 0 ? shells[0] : null;
  }

  /**
   * Returns null off the UI thread, else the open modal shell, else the active shell, else
   * getShell().
   */
  public static Shell getModalShell() {
    Display display = Display.getCurrent();
    if (display == null) {
      return null;
    }
    for (Shell shell : display.getShells()) {
      // The first visible modal shell, in getShells() order, wins.
      if (shell.isVisible() && (shell.getStyle() & MODAL) != 0) {
        return shell;
      }
    }
    return display.getActiveShell() != null ? display.getActiveShell() : getShell();
  }

  /**
   * Runs the runnable on the UI thread; an exception from it is logged.
   */
  public static void run(IR runnable) {
    exec(() -> {
      try {
        runnable.r();
      }
      catch (Exception e) {
        // Only Exception is caught, so an Error from the runnable reaches the caller.
        ErrorLog.INSTANCE.log(e);
      }
    });
  }

  /**
   * Runs the runnable on the UI thread and returns its result, or the default value after
   * recording the throwable that it raised.
   */
  public static Object run(RIR<?> runnable, Object defaultValue) {
    // A one-element array lets the lambda set the result, since captured locals must be
    // effectively final.
    Object[] result = {defaultValue};
    exec(() -> {
      try {
        runnable.r();
        result[0] = runnable.getResult();
      }
      catch (Throwable t) {
        runnable.setThrowableWhileExecution(t);
        ErrorLog.INSTANCE.log(t);
      }
    });
    return result[0];
  }

  private static void exec(Runnable runnable) {
    // On the UI thread, run inline. Elsewhere syncExec blocks until the display thread has run it.
    if (Display.getCurrent() != null) {
      runnable.run();
    }
    else {
      getDisplay().syncExec(runnable);
    }
  }
}
