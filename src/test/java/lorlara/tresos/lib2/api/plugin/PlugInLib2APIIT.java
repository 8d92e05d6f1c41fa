/*
 * Reads the manifest of the built jar, named by the jarFile system property, and checks its
 * activator entries against the plug-in class.
 */
package lorlara.tresos.lib2.api.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;

/**
 * Runs after the jar is packaged.
 */
class PlugInLib2APIIT {

  @Test
  void platformCreatedActivatorIsTheDefault() throws Exception {
    // Instantiating the named activator, as the platform would, is enough to make it the default
    // instance.
    PlugInLib2API plugin = (PlugInLib2API) Class.forName(manifest().getValue("Bundle-Activator"))
        .getDeclaredConstructor().newInstance();
    assertSame(plugin, PlugInLib2API.getDefault());
  }

  @Test
  void jarManifestNamesTheActivatorUnderTheSymbolicName() throws Exception {
    Attributes manifest = manifest();
    // The symbolic name may carry directives after a semicolon, so only the part before it is
    // compared.
    assertEquals(PlugInLib2API.ID, manifest.getValue("Bundle-SymbolicName").split(";")[0]);
    assertEquals(PlugInLib2API.class.getName(), manifest.getValue("Bundle-Activator"));
  }

  private static Attributes manifest() throws Exception {
    try (JarFile jar = new JarFile(System.getProperty("jarFile"))) {
      return jar.getManifest().getMainAttributes();
    }
  }
}
