package lorlara.tresos.lib2.api.util;

/**
 * IR (ExecRun) : Interface zum Ausführen von Code im UI-Thread, kann ausserhalb der UI-Klasse
 * implementiert werden, auf keinen Fall aber innerhalb.
 */

public interface IR extends lorlara.tresos.lib2.util.swt.IR
{
  /**
   * The runnable body is meant to run on the UI thread when passed to UI.run. Thrown exceptions
   * propagate to the executor.
   */
  public void r() throws Exception;
}
