/*
 * Builds a status tree of an info and a warning under an ok root, with an error nested under the
 * warning, then prints the tree and logs it. It then calls Debug.error with an exception class
 * while both options are on, so the last step runs in the catch block.
 */
import lorlara.tresos.lib2.api.internal.Debug;
import lorlara.tresos.lib2.api.internal.generated.operationstatus.Lib2APIOperationStatus;
import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.log.Log;
import lorlara.tresos.lib2.api.options.Options;

/**
 * Example: sets the options, builds and prints a status tree, logs it, and catches the exception
 * that Debug.error throws.
 */
public class Lib2Example {

  public static void main(String[] args) {
    // The flags are separate bits, so OR-ing them turns on error logging and exception throwing
    // together.
    Options.setOptions(Options.OPT_LOG_ERRORS | Options.OPT_THROW_EXCEPTIONS);

    APIOperationStatus root = APIOperationStatus.getOkStatus();
    root.addStatus(Lib2APIOperationStatus.API_INFO("configuration read"));
    APIOperationStatus warning = Lib2APIOperationStatus.API_WARNING("module 'Can' uses a deprecated parameter");
    // The error becomes a child of the warning, so the tree has three levels: root, the info and
    // warning below it, and the error below the warning.
    warning.addChildren(Lib2APIOperationStatus.API_ERROR("baud rate 0 is out of range"));
    root.addChildren(warning);
    System.out.println("Status tree:");
    System.out.println(root.formatMessage(APIOperationStatus.OPT_INCLUDE_SEVERITY | APIOperationStatus.OPT_INCLUDE_CODE));

    System.out.println("Logged:");
    Log.log(root);

    try {
      // With OPT_THROW_EXCEPTIONS set, DebugTest expects this call to throw an APIException whose
      // cause is an IllegalStateException carrying the message.
      Debug.error("no generator configured", IllegalStateException.class);
    }
    catch (APIException e) {
      System.out.println("Caught " + e.getClass().getSimpleName() + ", caused by " + e.getCause());
    }
  }
}
