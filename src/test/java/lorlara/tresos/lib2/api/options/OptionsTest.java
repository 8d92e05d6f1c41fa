/*
 * Options holds static state, so after each test the default bits and the default logging stream
 * are restored, and no test depends on another's changes.
 */
package lorlara.tresos.lib2.api.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OptionsTest {

  @AfterEach
  void reset() {
    Options.setOptions(Options.DEF_OPT);
    Options.setLoggingStream(null);
  }

  @Test
  @SuppressWarnings("deprecation")
  void deprecatedSettersChangeOneBitAndKeepTheOthers() {
    // Bit values traced: throw exceptions is 2; setting log errors adds 1 for 3; clearing throw
    // leaves 1; clearing log leaves 0.
    Options.setOptions(Options.OPT_THROW_EXCEPTIONS);
    assertEquals(2, Options.getOptions());
    assertFalse(Options.getLogErrors());
    Options.setLogErrors(true);
    assertEquals(3, Options.getOptions());
    assertTrue(Options.getLogErrors() && Options.getThrowExceptions());
    Options.setThrowExceptions(false);
    assertEquals(1, Options.getOptions());
    Options.setLogErrors(false);
    assertEquals(0, Options.getOptions());
    assertFalse(Options.getThrowExceptions());
  }

  @Test
  void loggingStreamWrapsTheGivenStreamAndNullMeansSystemOut() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Options.setLoggingStream(bytes);
    // The wrapper may buffer, so it is flushed before the bytes are read.
    Options.getLoggingStream().print("log");
    Options.getLoggingStream().flush();
    assertEquals("log", bytes.toString("UTF-8"));
    // Null brings back System.out itself, not a wrapper around it.
    Options.setLoggingStream(null);
    assertSame(System.out, Options.getLoggingStream());
  }
}
