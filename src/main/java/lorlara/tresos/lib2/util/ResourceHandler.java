package lorlara.tresos.lib2.util;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the resource bundles of status messages under a name.
 */
public class ResourceHandler {

  private static final Map<String, String> s_baseNames = new ConcurrentHashMap<String, String>();
  private static final Map<String, ClassLoader> s_loaders = new ConcurrentHashMap<String, ClassLoader>();

  private ResourceHandler() {
  }

  /**
   * Registers the bundle baseName, loaded through loader, under name.
   */
  public static void registerResourceBundle(String name, String baseName, ClassLoader loader) {
    // ConcurrentHashMap rejects nulls, so name, baseName and loader must be non-null. Registering
    // a name again replaces both entries.
    s_baseNames.put(name, baseName);
    s_loaders.put(name, loader);
  }

  /**
   * Returns the value for key in the bundle registered under name, or null when there is no such
   * bundle or value.
   */
  static String getString(String name, String key, Locale locale) {
    // A null name is checked first, since ConcurrentHashMap.containsKey(null) throws.
    if (name == null || !s_baseNames.containsKey(name)) {
      return null;
    }
    // getBundle throws MissingResourceException if the registered bundle cannot be loaded.
    ResourceBundle bundle = ResourceBundle.getBundle(s_baseNames.get(name), locale, s_loaders.get(name));
    // getString would throw for an absent key, so check it first.
    return bundle.containsKey(key) ? bundle.getString(key) : null;
  }
}
