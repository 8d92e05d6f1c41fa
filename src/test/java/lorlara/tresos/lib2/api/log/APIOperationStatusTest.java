/*
 * Exercises the status tree from several sides: statuses built by code from the generated
 * registry, severity combined over subtrees, entry lookup by severity mask, the flags of
 * formatMessage, and printing that splits entries by severity between two streams. One shared
 * factory builds statuses from a code, message arguments and an optional time. Printed text comes
 * from ConsoleCapture.capture, whose element 0 holds the output-stream text and element 1 the
 * error-stream text, as the explicit-stream comparison in the printing test confirms.
 */
package lorlara.tresos.lib2.api.log;

import static lorlara.tresos.lib2.api.ConsoleCapture.capture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lorlara.tresos.lib2.api.internal.generated.operationstatus.Lib2APIOperationStatus;
import lorlara.tresos.lib2.api.internal.generated.operationstatus.Lib2APIOperationStatus.Lib2APIOperationStatusFactory;
import lorlara.tresos.lib2.util.OperationStatus;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class APIOperationStatusTest {

  private static final Lib2APIOperationStatusFactory s_factory = new Lib2APIOperationStatusFactory();

  @Test
  void statusesTakeCodeSeverityAndMessageFromRegistryAndBundle() {
    APIOperationStatus[] statuses = {Lib2APIOperationStatus.USAGE_ERROR("a"), Lib2APIOperationStatus.USAGE_WARNING("b"),
        Lib2APIOperationStatus.API_ERROR("c"), Lib2APIOperationStatus.API_WARNING("d"), Lib2APIOperationStatus.API_INFO("e")};
    // Codes and severities run parallel to the statuses array: errors are 4, warnings 2 and infos
    // 1, the same bits the tree test combines.
    String[] codes = {"26001", "26002", "26005", "26006", "26007"};
    int[] severities = {4, 2, 4, 2, 1};
    for (int i = 0; i < codes.length; i++) {
      assertEquals(codes[i], statuses[i].getCode());
      assertEquals(severities[i], statuses[i].getSeverity());
      // Building by code must give the same severity as the named factory method, and the
      // apostrophe in the argument checks that it comes out of toString unchanged.
      APIOperationStatus made = s_factory.newStatus(codes[i], new Object[] {"it's " + i});
      assertEquals(severities[i], made.getSeverity());
      assertEquals("it's " + i, made.toString());
    }
    // Code 26003 has no status behind it, so the factory rejects it instead of building one.
    assertThrows(IllegalArgumentException.class, () -> s_factory.newStatus("26003", new Object[] {"x"}));
    // An OK status yields an empty error message.
    assertEquals("", APIOperationStatus.getOkStatus().getErrorMessage(true));
    // The exception keeps the very same status object and uses that status's message as its own.
    APIInvalidOperationException e = new APIInvalidOperationException(statuses[0]);
    assertSame(statuses[0], e.getStatus());
    assertEquals("a", e.getMessage());
  }

  @Test
  void treeAnswersSeveritiesAndEntries() {
    APIOperationStatus root = APIOperationStatus.getOkStatus();
    APIOperationStatus warning = Lib2APIOperationStatus.API_WARNING("w");
    root.addStatus(warning);
    // Recursive severity ORs the subtree: an OK root at 0 with a warning child at 2 gives 2.
    assertEquals(2, root.getSeverity(true));
    // A warning still counts as OK, but any non-zero severity in the tree rules out absolutely OK.
    assertTrue(root.isOk());
    assertFalse(root.isAbsolutelyOk());

    APIOperationStatus info = Lib2APIOperationStatus.API_INFO("i");
    APIOperationStatus error = Lib2APIOperationStatus.API_ERROR("e");
    // Nesting error under info gives three levels: root, then warning and info, then error.
    info.addChildren(error);
    root.addChildren(info);
    // Without recursion only the root's own 0 counts; recursively 0|2|1|4 gives 7, while the
    // maximum picks the single highest value, 4.
    assertEquals(0, root.getSeverity());
    assertEquals(7, root.getSeverity(true));
    assertEquals(4, root.getMaxSeverity());
    // One error anywhere in the subtree makes the root not OK.
    assertFalse(root.isOk());
    // A mask selects entries whose severity matches a set bit, in tree order; the OK root, at
    // severity 0, matches neither mask.
    assertEquals(List.of(error), root.getEntries(APIOperationStatus.SEVERITY_ERROR));
    assertEquals(List.of(warning, info), root.getEntries(APIOperationStatus.SEVERITY_WARNING | APIOperationStatus.SEVERITY_INFO));
    // Only the root has severity 0.
    assertEquals(List.of(root), root.getOks());
    // The entry stack runs from the root down to the entry itself.
    assertEquals(List.of(root, info, error), error.getEntryStack());

    // A clone has no parent yet keeps the whole subtree, so its recursive severity is still 7.
    OperationStatus copy = root.clone();
    assertEquals(null, copy.getParent());
    assertEquals(7, copy.getSeverity(true));
    // Removing info takes error with it, leaving only the warning's 2, and clears info's parent.
    root.removeChildStatus(info);
    assertEquals(2, root.getSeverity(true));
    assertEquals(null, info.getParent());
    // Moving sub-statuses re-parents info's children onto root and leaves info with none.
    root.moveSubStati(info);
    assertEquals(List.of(), info.getChilds());
    assertSame(root, error.getParent());
  }

  @Test
  void formatMessageHonoursEachFlag() {
    // Time zero is fixed, but the expected stamp is formatted in the local zone rather than
    // written as a literal.
    Date time = new Date(0);
    APIOperationStatus top = s_factory.newStatus("26005", new Object[] {"top"}, time);
    // The throwable is attached to the sub-status, and of the flags checked here only OPT_STACK
    // shows it.
    top.addStatus(s_factory.newStatus("26006", new Object[] {"sub"}, time), new IllegalStateException("cause"));
    // Each nesting level indents by two spaces.
    assertEquals("top\n  sub", top.formatMessage(0));
    assertEquals("ERROR 26005 top\n  WARNING 26006 sub",
        top.formatMessage(APIOperationStatus.OPT_INCLUDE_SEVERITY | APIOperationStatus.OPT_INCLUDE_CODE));
    String stamp = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    // Brief keeps only the top line, with the time in front.
    assertEquals(stamp + " top", top.formatMessage(APIOperationStatus.OPT_INCLUDE_TIME | APIOperationStatus.OPT_BRIEF));
    // Removing messages leaves just the codes, still indented.
    assertEquals("26005\n  26006", top.formatMessage(APIOperationStatus.OPT_INCLUDE_CODE | APIOperationStatus.OPT_REMOVE_MESSAGES));
    String stack = top.formatMessage(APIOperationStatus.OPT_STACK);
    // The stack trace sits one level under the status it belongs to, and its frames one level
    // deeper.
    assertTrue(stack.startsWith("top\n  sub\n    java.lang.IllegalStateException: cause\n      at "), stack);

    Locale locale = Locale.getDefault();
    // Severity prefixes follow the default locale, so it is switched to German here and restored
    // in finally for the other tests.
    Locale.setDefault(Locale.GERMAN);
    try {
      // Under German the brief form gains a localized severity prefix, which OPT_NONLOCALIZED
      // removes.
      assertEquals("Fehler: top", top.formatMessage(APIOperationStatus.OPT_BRIEF));
      assertEquals("top", top.formatMessage(APIOperationStatus.OPT_BRIEF | APIOperationStatus.OPT_NONLOCALIZED));
    }
    finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  void printingSendsErrorsToTheErrorStreamAndTheRestToTheOutputStream() {
    APIOperationStatus root = Lib2APIOperationStatus.API_ERROR("e");
    root.addStatus(Lib2APIOperationStatus.API_INFO("i"));
    String[] printed = capture(root::print);
    // The info line lands on the output stream and the error line on the error stream, each
    // written as severity, code and message.
    assertEquals("INFO 26007 i", printed[0].trim());
    assertEquals("ERROR 26005 e", printed[1].trim());

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // Passing the streams explicitly yields the same two texts.
    root.print(out, err);
    assertEquals(printed[0] + printed[1], out.toString() + err.toString());

    out.reset();
    err.reset();
    // With only the info bit set, only the info entry prints, and it goes to the stream passed
    // last; the stream passed first gets nothing.
    root.printErrors(APIOperationStatus.SEVERITY_INFO, new PrintStream(err), new PrintStream(out));
    assertEquals("INFO 26007 i", out.toString().trim());
    assertEquals("", err.toString());
    // Without arguments, printErrors prints both entries just like print.
    assertEquals(List.of(printed[0], printed[1]), List.of(capture(root::printErrors)));
  }
}
