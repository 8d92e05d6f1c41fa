/*
 * Checks how AbstractCommandHandler gets its command parameters. Handler returns
 * getParameter("name") from execute, so each test can read what the handler holds. One test mocks
 * the workbench and handler service so that initializeEnablement receives a parameter map. The
 * other passes evaluation contexts to setEnabled directly.
 */
package lorlara.tresos.lib2.api.internal.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

class AbstractCommandHandlerTest {

  static class Handler extends AbstractCommandHandler {
    @Override
    public Object execute(ExecutionEvent event) {
      return getParameter("name");
    }
  }

  @Test
  void initializeEnablementHandsTheParametersToTheHandler() throws Exception {
    EvaluationContext parent = new EvaluationContext(null, new Object());
    IWorkbench workbench = mock(IWorkbench.class);
    IHandlerService handlerService = mock(IHandlerService.class);
    when(workbench.getService(IHandlerService.class)).thenReturn(handlerService);
    when(handlerService.getCurrentState()).thenReturn(new EvaluationContext(parent, new Object()));
    Handler handler = new Handler();
    // The static mock of PlatformUI holds only inside this try block and is closed before the
    // assertion.
    try (MockedStatic<PlatformUI> platform = mockStatic(PlatformUI.class)) {
      platform.when(PlatformUI::getWorkbench).thenReturn(workbench);
      AbstractCommandHandler.initializeEnablement(handler, Map.of("name", "value"));
    }
    // execute gets a null event yet returns the value, so the parameter is held by the handler and
    // not read from the event argument.
    assertEquals("value", handler.execute(null));
  }

  @Test
  void setEnabledTakesTheEventOnlyFromAContextHoldingIt() throws Exception {
    Handler handler = new Handler();
    // Before any event has been set, reading a parameter raises IllegalStateException.
    assertThrows(IllegalStateException.class, () -> handler.execute(null));
    EvaluationContext context = new EvaluationContext(null, new Object());
    // The handler takes its event from this context variable; the event's parameter map supplies
    // "first".
    context.addVariable("lorlara.tresos.lib2.commands.executionevent", new ExecutionEvent(null, Map.of("name", "first"), null, null));
    handler.setEnabled(context);
    assertEquals("first", handler.execute(null));

    handler.setEnabled("not a context");
    handler.setEnabled(new EvaluationContext(null, new Object()));
    // Neither a non-context argument nor a context without the variable replaces the event set
    // earlier.
    assertEquals("first", handler.execute(null));
  }
}
