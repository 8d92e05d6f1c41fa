package lorlara.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the severity registered for each code of a status class.
 */
public class OperationStatusRegistry {

  private static final Map<Class<?>, Map<String, Integer>> s_severities = new ConcurrentHashMap<Class<?>, Map<String, Integer>>();

  private OperationStatusRegistry() {
  }

  /**
   * Registers the code named name with its severity for the status class.
   * 
   * @return the registered code
   */
  public static String register(Class<?> statusClass, String name, String code, int severity) {
    // name is not stored. Registering the same code again for a class overwrites its severity.
    // computeIfAbsent is atomic here, so concurrent first registrations share one inner map.
    s_severities.computeIfAbsent(statusClass, c -> new ConcurrentHashMap<String, Integer>()).put(code, severity);
    return code;
  }

  /**
   * Returns the severity registered for the code of the status class.
   * 
   * @throws IllegalArgumentException if the code was never registered for that class
   */
  public static int getSeverity(Class<?> statusClass, String code) {
    // An unknown class falls through to an empty map and gets the same exception as an unknown
    // code.
    Integer severity = s_severities.getOrDefault(statusClass, Map.of()).get(code);
    // Check for null before unboxing, which would otherwise throw NullPointerException.
    if (severity == null) {
      throw new IllegalArgumentException("code " + code + " is not registered for " + statusClass.getName());
    }
    return severity;
  }
}
