package lorlara.tresos.lib2.api.options;

import lorlara.tresos.lib2.api.log.Log;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * API-Options
 * 
 */
public class Options
{
	/** Options: No options */
	public static final int OPT_NONE              = 0;
  /** Options: Error logging */
	public static final int OPT_LOG_ERRORS        = 1;
  /** Default: Log errors */
	public static final int DEF_LOG_ERRORS        = OPT_NONE;
  /** Options: Throw exceptions */
	public static final int OPT_THROW_EXCEPTIONS  = 2;
  /** Default: Throw exceptions */
	public static final int DEF_THROW_EXCEPTIONS  = OPT_NONE;

	/** Default-Options */
  public static final int DEF_OPT = DEF_LOG_ERRORS | DEF_THROW_EXCEPTIONS;

  /** Stores the current options */
  private static int s_options = DEF_OPT;

  /** Stream for logging */
  private static PrintStream s_loggingStream = System.out;

	/**
	 * Runs once on class load, so a console stream from Log replaces the System.out default before
	 * any caller reads it; a later setLoggingStream call overrides it.
	 */
	static
	{
    OutputStream os = Log.getConsoleOutputStream();
    // A null console stream leaves logging on System.out. An existing PrintStream is reused rather
    // than wrapped a second time.
    if (os != null)
      s_loggingStream = os instanceof PrintStream ? (PrintStream)os : new PrintStream(os);
	}


  /**
   * Private constructor because this class has only static members
   */
  private Options() { }

  /**
   * Sets all options
   *
   * @param[in] options   options
   */
  public static void setOptions(int options)
  {
    // Replaces every flag at once, so callers who want to change one flag must combine it with the
    // result of getOptions().
    s_options = options;
  }

  /**
   * Returns the current options
   */
  public static int getOptions()
  {
    return s_options;
  }
  
  /**
   * Enables or disables the logging of errors
   * 
   * @deprecated Use {@link Options#setOptions(int)} instead.
   * 
   * @param[in] logErrors true, if errors should be logged, false otherwise
   */
  @Deprecated
  public static void setLogErrors(boolean logErrors)
  {
    // Sets or clears only the OPT_LOG_ERRORS bit and keeps all other bits, e.g. options 2 with
    // true gives 3, and 3 with false gives 2.
    s_options = logErrors ? s_options | OPT_LOG_ERRORS : s_options & ~OPT_LOG_ERRORS;
  }

  /**
   * Returns true, if errors should be logged, false otherwise
   */
  public static boolean getLogErrors()
  {
    // Tests the single bit, so this stays correct when other flags are set as well.
    return (s_options & OPT_LOG_ERRORS) == OPT_LOG_ERRORS;
  }

  /**
   * Enables or disables the throwing of exceptions.
   * 
   * @deprecated Use {@link Options#setOptions(int)} instead.
   * 
   * @param[in] throwExceptions true, if exceptions should be thrown, false otherwise
   */
  @Deprecated
  public static void setThrowExceptions(boolean throwExceptions)
  {
    // Sets or clears only the OPT_THROW_EXCEPTIONS bit, e.g. options 1 with true gives 3.
    s_options = throwExceptions ? s_options | OPT_THROW_EXCEPTIONS : s_options & ~OPT_THROW_EXCEPTIONS;
  }

  /**
   * Returns true, if an exception should be thrown, false otherwise
   */
  public static boolean getThrowExceptions()
  {
    return (s_options & OPT_THROW_EXCEPTIONS) == OPT_THROW_EXCEPTIONS;
  }

  /**
   * Configure a stream for logging
   *
   * @param[in] os    the logging stream or null to log to System.out
   */
  public static void setLoggingStream(OutputStream os)
  {
    // Unlike the static initializer, a non-null stream is always wrapped in a new PrintStream,
    // even when it already is one.
    s_loggingStream = os != null ? new PrintStream(os) : System.out;
  }
  
  /**
   * Returns the PrintStream for logging 
   */
  public static PrintStream getLoggingStream()
  {
    return s_loggingStream;
  }
}
