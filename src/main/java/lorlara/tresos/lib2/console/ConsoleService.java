package lorlara.tresos.lib2.console;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;

import java.io.OutputStream;

/**
 * Gives streams of the named consoles of a running workbench.
 */
public class ConsoleService {

  /** The console service */
  public static final ConsoleService INSTANCE = new ConsoleService();

  private ConsoleService() {
  }

  /**
   * Returns a new output stream of the named console, or null outside a running workbench.
   */
  public OutputStream getOutputStream(String name) {
    return newStream(name);
  }

  /**
   * Returns a new error stream of the named console, or null outside a running workbench.
   */
  public OutputStream getErrorStream(String name) {
    // This gives the same kind of message stream as getOutputStream, on the same named console.
    return newStream(name);
  }

  private static OutputStream newStream(String name) {
    ConsolePlugin plugin = ConsolePlugin.getDefault();
    if (plugin == null) {
      return null;
    }
    IConsoleManager manager = plugin.getConsoleManager();
    for (IConsole console : manager.getConsoles()) {
      // Only a MessageConsole matches. A console of another type with the same name is passed
      // over, and a new MessageConsole of that name is added.
      if (console instanceof MessageConsole && name.equals(console.getName())) {
        return ((MessageConsole) console).newMessageStream();
      }
    }
    // This is reached only when no console has the name. After that, later calls find and reuse
    // this console, so each name gets one console.
    MessageConsole console = new MessageConsole(name, null);
    manager.addConsoles(new IConsole[] {console});
    return console.newMessageStream();
  }
}
