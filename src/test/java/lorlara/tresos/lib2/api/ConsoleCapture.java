package lorlara.tresos.lib2.api;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import lorlara.tresos.lib2.api.log.Log;

/**
 * Test helper: replaces System.out and System.err by buffers before Log reads them as its console
 * streams (each test class runs in a JVM of its own), so that what any path prints can be read.
 */
public final class ConsoleCapture {

  private static final ByteArrayOutputStream s_out = new ByteArrayOutputStream();
  private static final ByteArrayOutputStream s_err = new ByteArrayOutputStream();

  static {
    // Autoflush makes every println reach the buffer at once.
    System.setOut(new PrintStream(s_out, true));
    System.setErr(new PrintStream(s_err, true));
    // This must follow setOut and setErr, so that Log takes the buffers and not the original
    // streams.
    Log.getConsoleOutputStream();
  }

  private ConsoleCapture() {
  }

  /**
   * Runs body and returns what it printed to the output and to the error stream.
   */
  public static String[] capture(Runnable body) {
    // Reset before the body, so the result holds only what the body printed.
    s_out.reset();
    s_err.reset();
    body.run();
    return new String[] {s_out.toString(), s_err.toString()};
  }
}
