/*
 * Lets other code reach the Eclipse plugin instance statically: the constructor stores itself, so
 * getDefault returns null until the platform creates the plugin.
 */
package lorlara.tresos.lib2.api.plugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Plugin.
 */
public class PlugInLib2API extends Plugin
{
  public static final String ID = "lorlara.tresos.lib2.api.plugin";
  
  /** Plugin instance */
  private static PlugInLib2API s_plugin;

  /**
   * Constructor
   */
  public PlugInLib2API()
  {
    super();

    s_plugin = this;
  }

  /**
   * Returns the plugin instance
   */
  public static PlugInLib2API getDefault()
  {
    return s_plugin;
  }
}
