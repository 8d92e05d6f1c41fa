/*
 * Turns status trees into text. formatMessage starts one shared builder and lets the recursive
 * appendLines add one line per status, with each field switched on by a flag bit. printErrors
 * takes the matching entries from getEntries and formats each one alone. It sends errors to the
 * error stream and every other severity to the output stream.
 */
package lorlara.tresos.lib2.util;

import java.io.PrintStream;
import java.text.SimpleDateFormat;

/**
 * Formats and prints status trees. The flags have the values of APIOperationStatus.OPT_*.
 */
public class OperationStatusPrinter {

  /**
   * Each flag is a distinct power of two, so any set can be OR-ed; for example, printErrors uses
   * OPT_BRIEF | OPT_INCLUDE_SEVERITY | OPT_INCLUDE_CODE = 32 + 8 + 2 = 42.
   */
  static final int OPT_NONLOCALIZED     = 1;
  static final int OPT_INCLUDE_CODE     = 2;
  static final int OPT_INCLUDE_TIME     = 4;
  static final int OPT_INCLUDE_SEVERITY = 8;
  static final int OPT_STACK            = 16;
  static final int OPT_BRIEF            = 32;
  static final int OPT_REMOVE_MESSAGES  = 64;

  private OperationStatusPrinter() {
  }

  /**
   * Formats one line for the status and, unless OPT_BRIEF is set, one for each sub-status, depth
   * first, indented by two spaces a level.
   */
  public static String formatMessage(OperationStatus status, int flags) {
    StringBuilder b = new StringBuilder();
    appendLines(b, status, flags, "");
    return b.toString();
  }

  /**
   * Prints a line (severity, code, message) for each entry matching the mask: errors to err, the
   * rest to out.
   */
  public static void printErrors(OperationStatus status, int severityMask, PrintStream err, PrintStream out) {
    // getEntries already walks the whole tree, so each entry is formatted with OPT_BRIEF; without
    // it, sub-stati would be printed again under their parent.
    for (OperationStatus entry : status.getEntries(severityMask)) {
      ((entry.getSeverity() & OperationStatus.SEVERITY_ERROR) != 0 ? err : out)
          .println(formatMessage(entry, OPT_BRIEF | OPT_INCLUDE_SEVERITY | OPT_INCLUDE_CODE));
    }
    // Flushing both streams makes lines written through a stream without auto-flush appear at
    // once.
    err.flush();
    out.flush();
  }

  private static void appendLines(StringBuilder b, OperationStatus status, int flags, String indent) {
    StringBuilder line = new StringBuilder(indent);
    if ((flags & OPT_INCLUDE_TIME) != 0) {
      // A new SimpleDateFormat is made for each line because that class keeps mutable state, and
      // one instance should not be shared between threads.
      line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(status.getTimestamp())).append(' ');
    }
    if ((flags & OPT_INCLUDE_SEVERITY) != 0) {
      line.append(severityWord(status.getSeverity())).append(' ');
    }
    if ((flags & OPT_INCLUDE_CODE) != 0) {
      line.append(status.getCode()).append(' ');
    }
    if ((flags & OPT_REMOVE_MESSAGES) == 0) {
      // The message is localized unless OPT_NONLOCALIZED is set; getErrorMessage then looks up the
      // default locale instead of Locale.ROOT.
      line.append(status.getErrorMessage((flags & OPT_NONLOCALIZED) == 0));
    }
    // The newline goes only between lines, so a single status gives one line with no leading or
    // trailing newline.
    if (b.length() > 0) {
      b.append('\n');
    }
    // stripTrailing drops the space left after the last field; with OPT_REMOVE_MESSAGES, severity
    // and code give "ERROR code" rather than "ERROR code ".
    b.append(line.toString().stripTrailing());
    if ((flags & OPT_STACK) != 0) {
      // The throwable's trace takes precedence over the recorded one; when there is neither, stack
      // is null and the loop prints nothing.
      StackTraceElement[] stack = status.getThrowable() != null ? status.getThrowable().getStackTrace()
          : status.getStackTrace();
      if (status.getThrowable() != null) {
        b.append('\n').append(indent).append("  ").append(status.getThrowable());
      }
      for (int i = 0; stack != null && i < stack.length; i++) {
        b.append('\n').append(indent).append("    at ").append(stack[i]);
      }
    }
    if ((flags & OPT_BRIEF) == 0) {
      for (OperationStatus child : status.getChilds()) {
        // Each level adds two spaces; in the example, the info and the warning get "  " and the
        // nested error gets "    ".
        appendLines(b, child, flags, indent + "  ");
      }
    }
  }

  /**
   * Error is tested first, so a mixed severity such as 6 (warning and error) gives ERROR, and 0
   * gives OK.
   */
  private static String severityWord(int severity) {
    if ((severity & OperationStatus.SEVERITY_ERROR) != 0) {
      return "ERROR";
    }
    if ((severity & OperationStatus.SEVERITY_WARNING) != 0) {
      return "WARNING";
    }
    return (severity & OperationStatus.SEVERITY_INFO) != 0 ? "INFO" : "OK";
  }
}
