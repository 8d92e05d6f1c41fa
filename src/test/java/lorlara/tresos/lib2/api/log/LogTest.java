/*
 * Checks that the static Log helpers write severity-tagged lines, with errors on the error stream
 * and everything else on the output stream, and that they print plain throwables with their stack.
 * It also checks that outside a workbench the console streams are the System streams.
 */
package lorlara.tresos.lib2.api.log;

import static lorlara.tresos.lib2.api.ConsoleCapture.capture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import lorlara.tresos.lib2.api.internal.generated.operationstatus.Lib2APIOperationStatus;

import org.junit.jupiter.api.Test;

class LogTest {

  @Test
  void messagesAndStatusesReachTheErrorLog() {
    String[] printed = capture(() -> {
      Log.info("i");
      Log.warning("w");
      Log.error("e");
      Log.log(Lib2APIOperationStatus.API_INFO("status"));
    });
    // Output keeps call order, and carriage returns are stripped so the check holds with Windows
    // line endings.
    assertEquals("INFO 26007 i\nWARNING 26006 w\nINFO 26007 status", printed[0].trim().replace("\r", ""));
    assertEquals("ERROR 26005 e", printed[1].trim());
  }

  @Test
  void throwablesAreLoggedWithTheirStack() {
    String err = capture(() -> Log.log(new IllegalStateException("boom")))[1];
    assertTrue(err.startsWith("java.lang.IllegalStateException: boom"), err);
    assertTrue(err.contains("\tat "), err);
  }

  @Test
  void apiExceptionLogsTheStatusOfAnInvalidOperationCause() {
    // When the cause is an invalid-operation exception, its status is logged instead of a stack;
    // any other cause leaves the stack trace of the outer exception.
    APIException wrapped = new APIException(new APIInvalidOperationException(Lib2APIOperationStatus.API_ERROR("inner")));
    assertEquals("ERROR 26005 inner", capture(() -> Log.log(wrapped))[1].trim());

    String err = capture(() -> Log.log(new APIException("outer", new IOException("io"))))[1];
    assertTrue(err.startsWith(APIException.class.getName() + ": outer"), err);
  }

  @Test
  void consoleStreamsOutsideAWorkbenchAreTheSystemStreams() {
    assertSame(System.out, Log.getConsoleOutputStream());
    assertSame(System.err, Log.getConsoleErrorStream());
  }
}
