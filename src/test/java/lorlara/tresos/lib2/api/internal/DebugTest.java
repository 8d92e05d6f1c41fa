/*
 * Checks how Debug behaves under each Options setting, reading its printed output through
 * ConsoleCapture. With OPT_LOG_ERRORS, warnings go to the output stream and errors to the error
 * stream. With OPT_THROW_EXCEPTIONS, an error call that names an exception class throws
 * APIException, and its cause is the given exception or one of that class. The status variants
 * return whether the status holds no error.
 */
package lorlara.tresos.lib2.api.internal;

import static lorlara.tresos.lib2.api.ConsoleCapture.capture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import lorlara.tresos.lib2.api.internal.generated.operationstatus.Lib2APIOperationStatus;
import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.util.InvalidOperationException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DebugTest {

  @AfterEach
  void reset() {
    // The options are global state, so each test restores DEF_OPT to keep its settings out of the
    // next test.
    Options.setOptions(Options.DEF_OPT);
  }

  @Test
  void usageMessagesReachTheErrorLogOnlyWithLogErrors() {
    Options.setOptions(Options.OPT_LOG_ERRORS);
    String[] printed = capture(() -> {
      Debug.warning("careful");
      Debug.error("broken");
    });
    // The expected lines have the printErrors form of severity, code and message; the warning
    // lands in printed[0] (output) and the error in printed[1] (error stream).
    assertEquals("WARNING 26002 careful", printed[0].trim());
    assertEquals("ERROR 26001 broken", printed[1].trim());

    Options.setOptions(Options.OPT_NONE);
    printed = capture(() -> {
      Debug.warning("careful");
      Debug.error("broken");
      Debug.error(new IOException("io"));
    });
    // With OPT_NONE nothing is printed on either stream, not even for an exception.
    assertEquals("", printed[0] + printed[1]);
  }

  @Test
  void errorWithClassThrowsOnlyWithThrowExceptions() {
    // Under the default options this call is expected not to throw; capture only discards what it
    // prints.
    capture(() -> Debug.error("quiet", IllegalStateException.class));
    Options.setOptions(Options.OPT_THROW_EXCEPTIONS);
    APIException e = assertThrows(APIException.class, () -> Debug.error("bad", IllegalStateException.class));
    assertTrue(e.getCause() instanceof IllegalStateException);
    assertEquals("bad", e.getCause().getMessage());

    IOException io = new IOException("io");
    // A given exception becomes the cause as it is, not wrapped in the named class.
    assertSame(io, assertThrows(APIException.class, () -> Debug.error(io, IllegalStateException.class)).getCause());
  }

  @Test
  void errorWithStatusTellsWhetherItHoldsAnError() {
    Options.setOptions(Options.OPT_LOG_ERRORS);
    APIOperationStatus warnings = APIOperationStatus.getOkStatus();
    warnings.addStatus(Lib2APIOperationStatus.API_WARNING("w"));
    APIOperationStatus errors = APIOperationStatus.getOkStatus();
    errors.addStatus(Lib2APIOperationStatus.API_ERROR("e"));
    String[] printed = capture(() -> {
      // true means no error: an ok status and a status with only warnings both give true, but the
      // warning is still printed.
      assertTrue(Debug.error(APIOperationStatus.getOkStatus()));
      assertTrue(Debug.error(warnings));
      assertFalse(Debug.error(errors));
    });
    assertEquals("WARNING 26006 w", printed[0].trim());
    assertEquals("ERROR 26005 e", printed[1].trim());
  }

  @Test
  void errorWithStatusThrowsAnExceptionCarryingTheStatus() {
    Options.setOptions(Options.OPT_THROW_EXCEPTIONS);
    APIOperationStatus status = Lib2APIOperationStatus.USAGE_ERROR("no");
    APIException e = assertThrows(APIException.class, () -> Debug.error(status, InvalidOperationException.class));
    // The APIException takes the status's text as its message, and its cause is an
    // InvalidOperationException holding the very same status object.
    assertEquals("no", e.getMessage());
    assertSame(status, ((InvalidOperationException) e.getCause()).getStatus());
    // A status with only a warning does not throw, even with OPT_THROW_EXCEPTIONS set.
    Debug.error(Lib2APIOperationStatus.USAGE_WARNING("only a warning"), InvalidOperationException.class);
  }
}
