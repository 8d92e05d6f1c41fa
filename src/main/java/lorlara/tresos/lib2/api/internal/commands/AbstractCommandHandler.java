/*
 * Lets a handler read command parameters outside execute, for example while its enablement is
 * being computed. initializeEnablement wraps the parameters in an ExecutionEvent and stores it as
 * a variable in the parent of the handler service's current evaluation context. It then calls
 * setEnabled, which picks that variable up. getParameter reads from whichever event was stored
 * last, by setEnabled or by setExecutionEvent.
 */
package lorlara.tresos.lib2.api.internal.commands;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler2;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

public abstract class AbstractCommandHandler extends AbstractHandler {
  
  private static final String s_executionEventVariable = "lorlara.tresos.lib2.commands.executionevent";
  private ExecutionEvent m_executionEvent = null;

  protected void setExecutionEvent(ExecutionEvent executionEvent) {
    this.m_executionEvent = executionEvent;
  }
  
  public static void initializeEnablement(IHandler2 handler, Map<String, String> parameters) {
    // The event carries only the parameters. Its command, trigger and application context are
    // null.
    ExecutionEvent event = new ExecutionEvent(null, parameters, null, null);
    IHandlerService hService = PlatformUI.getWorkbench().getService(IHandlerService.class);
    // The variable is placed in the parent context, not in the current state itself.
    IEvaluationContext currentStateParent = hService.getCurrentState().getParent();
    currentStateParent.addVariable(s_executionEventVariable, event);
    handler.setEnabled(currentStateParent);
  }
  
  @Override
  public void setEnabled(Object evaluationContext) {
    IEvaluationContext evalCtxt;
    
    // Contexts of another type, or ones without the variable, leave any previously stored event in
    // place.
    if (!(evaluationContext instanceof IEvaluationContext)) {
      return;
    }
    evalCtxt = (IEvaluationContext) evaluationContext;
    Object variable = evalCtxt.getVariable(s_executionEventVariable);
    if (!(variable instanceof ExecutionEvent)) {
      return;
    }
    m_executionEvent = (ExecutionEvent) variable;
  }
  
  protected String getParameter(String id) {
    // Without a prior initializeEnablement/setEnabled or setExecutionEvent call, no event exists
    // to read from.
    if (this.m_executionEvent == null) {
      throw new IllegalStateException("No execution event set!");
    }
    return this.m_executionEvent.getParameter(id);
  }
  

}
