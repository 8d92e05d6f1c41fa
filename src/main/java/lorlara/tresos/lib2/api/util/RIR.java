package lorlara.tresos.lib2.api.util;

/**
 * RIR (ExecRun) : Klasse zum Ausführen von Code im UI-Thread, kann ausserhalb der UI-Klasse
 * implementiert werden, auf keinen Fall aber innerhalb.
 */
public abstract class RIR<T> extends lorlara.tresos.lib2.util.swt.RIR<T>
{
  /**
   * Returns the result of {@link #rr()}
   */
  @Override
  @SuppressWarnings("unchecked")
  public T getResult()
  {
    // The cast is unchecked; the stored result is assumed to come from rr() and therefore to be of
    // type T.
    return (T)super.getResult();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void r() throws Exception
  {
    // This override only widens visibility to this API package; the behaviour is that of the
    // superclass.
    super.r();
  }  
  
  /**
   * Führt die Aktion des Runnables aus und liefert das Ergebnis.
   */
  public abstract T rr() throws Exception;

  /**
   * {@inheritDoc}
   */
  @Override
  public void setThrowableWhileExecution(Throwable t)
  {
    // This records a throwable raised while executing, so it can be retrieved afterwards through
    // getOccurredThrowable.
    super.setThrowableWhileExecution(t);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Throwable getOccurredThrowable()
  {
    return super.getOccurredThrowable();
  }
}
