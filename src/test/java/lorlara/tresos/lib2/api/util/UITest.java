/*
 * Runs the UI helpers from worker threads while the test thread, which owns the display, pumps SWT
 * events. It checks that bodies run on the UI thread and that results, defaults and throwables
 * come back. It also checks that shell lookups answer only on the UI thread.
 */
package lorlara.tresos.lib2.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import lorlara.tresos.lib2.api.ConsoleCapture;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * Needs a display: run under Xvfb. The test thread is the UI thread.
 */
class UITest {

  private static final Display s_display = Display.getDefault();

  /** Runs body on another thread while the UI thread dispatches, and returns its result. */
  private static <T> T offUIThread(Supplier<T> body) {
    // The body runs on the common pool, off the UI thread.
    CompletableFuture<T> future = CompletableFuture.supplyAsync(body);
    // The UI thread keeps dispatching until the worker finishes, because UI.run waits for work
    // handed to this thread, and joining straight away would leave that work stuck.
    while (!future.isDone()) {
      s_display.readAndDispatch();
    }
    return future.join();
  }

  @Test
  void runWithResultRunsOnTheUIThreadAndFallsBackToTheDefault() {
    RIR<Thread> thread = new RIR<Thread>() {
      @Override
      public Thread rr() {
        return Thread.currentThread();
      }
    };
    RIR<String> failing = new RIR<String>() {
      @Override
      public String rr() throws Exception {
        throw new IOException("failed");
      }
    };
    assertSame(s_display.getThread(), offUIThread(() -> UI.run(thread, null)));
    // When rr throws, the default comes back and the throwable is kept on the RIR.
    assertEquals("default", offUIThread(() -> UI.run(failing, "default")));
    assertEquals("failed", failing.getOccurredThrowable().getMessage());
  }

  @Test
  void runExecutesTheBodyOnTheUIThread() {
    Thread[] ranOn = new Thread[1];
    offUIThread(() -> {
      // The cast picks the IR overload, which returns nothing.
      UI.run((IR) () -> ranOn[0] = Thread.currentThread());
      return null;
    });
    assertSame(s_display.getThread(), ranOn[0]);
    assertSame(s_display, UI.getDisplay());
    // Called on the UI thread itself, a throwing body is printed to the error stream rather than
    // thrown.
    String err = ConsoleCapture.capture(() -> UI.run((IR) () -> {
      throw new IOException("in body");
    }))[1];
    assertTrue(err.startsWith("java.io.IOException: in body"), err);
  }

  @Test
  void shellsAreFoundOnlyOnTheUIThread() {
    Shell shell = new Shell(s_display);
    shell.open();
    try {
      // From a worker thread both lookups give null.
      assertNull(offUIThread(UI::getShell));
      assertNull(offUIThread(UI::getModalShell));
      assertSame(shell, UI.getShell());
      assertSame(shell, UI.getModalShell());

      Shell modal = new Shell(shell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
      modal.open();
      Shell later = new Shell(s_display);
      later.open();
      // Activating a later shell checks that the modal lookup still finds the application-modal
      // dialog rather than the active shell; dispatching lets the activation take effect.
      later.forceActive();
      s_display.readAndDispatch();
      assertSame(modal, UI.getModalShell());
      later.dispose();
    }
    finally {
      // Disposing the parent also disposes the modal dialog it owns.
      shell.dispose();
    }
  }
}
