/*
 * Contributes an extension to a private in-memory Eclipse registry and checks that the instance
 * the registry creates receives the parameters nested in its class element and the contributor's
 * name. A directly constructed instance has neither.
 */
package lorlara.tresos.lib2.api.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.jupiter.api.Test;

class AbstractExecutableExtensionTest {

  /** Created by the registry. */
  public static class Extension extends AbstractExecutableExtension {
  }

  @Test
  void registryHandsParametersAndContributorToTheExtension() throws Exception {
    // Built without the registry: no names, null values and no contributor.
    Extension fresh = new Extension();
    assertArrayEquals(new String[0], fresh.getParameterNames());
    assertNull(fresh.getParameterValue("a"));
    assertNull(fresh.getContributor());

    Object token = new Object();
    // One token serves as both master and user key, and addContribution must present it again.
    IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
    // The extension point id p is qualified by the contributor name, giving test.contributor.p.
    String xml = "<plugin><extension-point id=\"p\" name=\"p\"/><extension point=\"test.contributor.p\">"
        + "<item><class class=\"" + Extension.class.getName() + "\">"
        + "<parameter name=\"a\" value=\"1\"/><parameter name=\"b\" value=\"2\"/></class></item></extension></plugin>";
    registry.addContribution(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
        ContributorFactorySimple.createContributor("test.contributor"), false, null, null, token);
    Extension extension = (Extension) registry.getConfigurationElementsFor("test.contributor.p")[0]
        .createExecutableExtension("class");

    String[] names = extension.getParameterNames();
    // Sorted so the check does not depend on the order the names come back in.
    Arrays.sort(names);
    assertArrayEquals(new String[] {"a", "b"}, names);
    assertEquals("2", extension.getParameterValue("b"));
    // A name that was never declared yields null.
    assertNull(extension.getParameterValue("c"));
    assertEquals("test.contributor", extension.getContributor());
  }
}
