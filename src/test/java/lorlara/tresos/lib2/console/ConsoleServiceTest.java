/*
 * Fakes the console plugin's static default to check how ConsoleService obtains streams. It finds
 * a console by name, creates and adds a MessageConsole when none matches, and reuses that console
 * afterwards.
 */
package lorlara.tresos.lib2.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

class ConsoleServiceTest {

  @Test
  void streamsComeFromTheNamedConsoleWhichIsAddedWhenMissing() {
    // With no console plugin in this plain test run, the service returns no stream.
    assertNull(ConsoleService.INSTANCE.getOutputStream("Console"));
    ConsolePlugin plugin = mock(ConsolePlugin.class);
    IConsoleManager manager = mock(IConsoleManager.class);
    when(plugin.getConsoleManager()).thenReturn(manager);
    // An empty console list forces the service to create a console.
    when(manager.getConsoles()).thenReturn(new IConsole[0]);
    try (MockedStatic<ConsolePlugin> console = mockStatic(ConsolePlugin.class)) {
      console.when(ConsolePlugin::getDefault).thenReturn(plugin);
      assertNotNull(ConsoleService.INSTANCE.getOutputStream("Console"));
      // The captor recovers the console the service handed to the manager.
      ArgumentCaptor<IConsole[]> added = ArgumentCaptor.forClass(IConsole[].class);
      verify(manager).addConsoles(added.capture());
      MessageConsole created = (MessageConsole) added.getValue()[0];
      assertEquals("Console", created.getName());

      // A differently named console comes first, so the lookup must match by name.
      IConsole[] consoles = {new MessageConsole("Other", null), created};
      when(manager.getConsoles()).thenReturn(consoles);
      assertNotNull(ConsoleService.INSTANCE.getErrorStream("Console"));
      // There is still only one add call in total, so the error stream came from the existing
      // console.
      verify(manager, times(1)).addConsoles(any());
    }
  }
}
