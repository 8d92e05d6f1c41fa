/*
 * Static argument checks that throw IllegalArgumentException with a message naming the parameter
 * when a value breaks its rule. The exception is assertState, which throws IllegalStateException.
 * Each method returns normally when its check passes. Callers pass the parameter's name first so
 * the message reads, for example, "parameter id must not be null".
 */
package lorlara.tresos.lib2.api.internal;

public class Assert {

  private Assert() {
  }

  public static void assertNotNull(String parameter, Object o) {
    if (o == null) {
      throw new IllegalArgumentException("parameter " + parameter + " must not be null");
    }
  }

  public static void assertNotEmpty(String parameter, String s) {
    if (s == null) {
      throw new IllegalArgumentException("parameter " + parameter + " must not be null");
    }
    // A whitespace-only string such as "   " trims to length 0 and is rejected as empty.
    if (s.trim().length() == 0) {
      throw new IllegalArgumentException("parameter " + parameter + " must not be empty");
    }
  }
  
  public static void assertNotEmpty(String parameter, String[] strings) {
    // A null or zero-length array fails before any element is looked at. After that, each element
    // must be non-null and not blank.
    if (strings == null || strings.length == 0) {
      throw new IllegalArgumentException("parameter " + parameter + " must not be null");
    }
    for (String string : strings) {
    if (string == null || string.trim().length() == 0) {
        throw new IllegalArgumentException("parameter " + parameter + " must not be empty");
      }
    }
  }

  /**
   * A null object always fails, even though it has no runtime class to test. isAssignableFrom also
   * accepts subclasses and implementors of c.
   */
  public static void assertType(String parameter, Object o, Class<?> c) {
    if (o == null) {
      throw new IllegalArgumentException("parameter " + parameter + " must be an instance of " + c.getName());
    }
    if (!(c.isAssignableFrom(o.getClass()))) {
      throw new IllegalArgumentException("parameter " + parameter + " must be an instance of " + c.getName());
    }
  }

  public static void assertTrue(String message, boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void assertFalse(String message, boolean expression) {
    if (expression) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void assertEquals(String message, Object o1, Object o2) {
    // Two nulls, or the same reference, pass at once. A null o1 with a non-null o2 falls through
    // to the throw.
    if(o1 == o2) {
      return;
    }
    if(o1 != null && o1.equals(o2)) {
      return;
    }
    throw new IllegalArgumentException(message);
  }

  public static void assertNotEquals(String message, Object o1, Object o2) {
    if(o1 == o2) {
     throw new IllegalArgumentException(message);
    }
    // Once identity has been ruled out, a null o1 cannot equal o2, so it passes without calling
    // equals.
    if(o1 == null) {
      return;
    }
    if(o1.equals(o2)) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Uses IllegalStateException to signal a wrong object state rather than a bad argument.
   */
  public static void assertState(String message, boolean expression) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
