/*
 * Checks the assertions of Assert. Good values pass without throwing, and each failing argument
 * check raises IllegalArgumentException. The messages are checked exactly for null, blank and
 * wrong-type parameters. assertState is the only check expected to raise IllegalStateException,
 * with the given text as its message.
 */
package lorlara.tresos.lib2.api.internal;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class AssertTest {

  @Test
  void argumentChecksPassGoodValuesAndRejectBadOnesWithIllegalArgument() {
    assertDoesNotThrow(() -> {
      Assert.assertNotNull("p", "x");
      // Surrounding spaces do not make a string empty, but the all-blank "  " below is rejected,
      // so emptiness is judged on the text without its whitespace.
      Assert.assertNotEmpty("p", " x ");
      Assert.assertNotEmpty("p", new String[] {"a", "b"});
      Assert.assertType("p", 1, Number.class);
      Assert.assertTrue("m", true);
      Assert.assertFalse("m", false);
      // Two nulls count as equal, and null against a value counts as not equal, so no null case
      // throws by itself.
      Assert.assertEquals("m", null, null);
      Assert.assertEquals("m", "a", "a");
      Assert.assertNotEquals("m", null, "a");
      Assert.assertNotEquals("m", "a", "b");
      Assert.assertState("m", true);
    });
    assertEquals("parameter p must not be null",
        assertThrows(IllegalArgumentException.class, () -> Assert.assertNotNull("p", null)).getMessage());
    assertEquals("parameter p must not be empty",
        assertThrows(IllegalArgumentException.class, () -> Assert.assertNotEmpty("p", "  ")).getMessage());
    // A null string is rejected by the emptiness check too; only its exception type is checked
    // here.
    assertThrows(IllegalArgumentException.class, () -> Assert.assertNotEmpty("p", (String) null));
    assertThrows(IllegalArgumentException.class, () -> Assert.assertNotEmpty("p", new String[0]));
    // An array is rejected when any element is blank, not only when the array itself is empty.
    assertThrows(IllegalArgumentException.class, () -> Assert.assertNotEmpty("p", new String[] {"a", " "}));
    assertThrows(IllegalArgumentException.class, () -> Assert.assertTrue("m", false));
    assertThrows(IllegalArgumentException.class, () -> Assert.assertFalse("m", true));
    assertThrows(IllegalArgumentException.class, () -> Assert.assertEquals("m", null, "a"));
    assertThrows(IllegalArgumentException.class, () -> Assert.assertEquals("m", "a", "b"));
    assertThrows(IllegalArgumentException.class, () -> Assert.assertNotEquals("m", null, null));
    assertThrows(IllegalArgumentException.class, () -> Assert.assertNotEquals("m", "a", "a"));
  }

  @Test
  void assertTypeNamesTheParameterAndClassForNullAndWrongType() {
    // A null value gets the same message as a wrong type, because null is not an instance of any
    // class.
    String expected = "parameter p must be an instance of java.lang.Number";
    assertEquals(expected, assertThrows(IllegalArgumentException.class,
        () -> Assert.assertType("p", null, Number.class)).getMessage());
    assertEquals(expected, assertThrows(IllegalArgumentException.class,
        () -> Assert.assertType("p", "x", Number.class)).getMessage());
  }

  @Test
  void assertStateThrowsIllegalState() {
    assertEquals("m", assertThrows(IllegalStateException.class, () -> Assert.assertState("m", false)).getMessage());
  }
}
