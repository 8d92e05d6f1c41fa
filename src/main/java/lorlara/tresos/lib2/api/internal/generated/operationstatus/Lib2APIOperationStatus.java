/*
 * Status type for API usage and logging messages. Loading the class registers its resource bundle
 * and five status codes with OperationStatusRegistry. The registry's returned codes are stored in
 * the CODE_ constants. The nested factory rebuilds statuses from a code and parameters by looking
 * up the registered severity. The static helpers build one status per code, carrying the caller's
 * message as the only parameter.
 */
package lorlara.tresos.lib2.api.internal.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

/**
 * Each status code is registered with its severity, one of the APIOperationStatus SEVERITY_
 * constants, in the static block.
 */
public class Lib2APIOperationStatus extends APIOperationStatus {
    
    public static final String CODEPREFIX = "26000";
    /**
     * These are final but assigned in the static block rather than inline. Each one holds the
     * value returned by OperationStatusRegistry.register, not the literal passed to it.
     */
    public static final String CODE_USAGE_ERROR;
    public static final String CODE_USAGE_WARNING;
    public static final String CODE_API_ERROR;
    public static final String CODE_API_WARNING;
    public static final String CODE_API_INFO;
    
    static {
        // The bundle is registered under the same name that getResourceBundleName returns, which
        // ties the status's resources to that bundle.
        ResourceHandler.registerResourceBundle("Lib2APIOperationStatus", "lorlara.tresos.lib2.api.internal.generated.resources.OperationStatus", Lib2APIOperationStatus.class.getClassLoader());
        // Each registration pairs a code with a severity. For example, USAGE_ERROR is "26001" with
        // SEVERITY_ERROR. The helper methods below must use the same severity as their
        // registration.
        CODE_USAGE_ERROR = OperationStatusRegistry.register(Lib2APIOperationStatus.class, "USAGE_ERROR", "26001", SEVERITY_ERROR);
        CODE_USAGE_WARNING = OperationStatusRegistry.register(Lib2APIOperationStatus.class, "USAGE_WARNING", "26002", SEVERITY_WARNING);
        CODE_API_ERROR = OperationStatusRegistry.register(Lib2APIOperationStatus.class, "API_ERROR", "26005", SEVERITY_ERROR);
        CODE_API_WARNING = OperationStatusRegistry.register(Lib2APIOperationStatus.class, "API_WARNING", "26006", SEVERITY_WARNING);
        CODE_API_INFO = OperationStatusRegistry.register(Lib2APIOperationStatus.class, "API_INFO", "26007", SEVERITY_INFO);
    }
    
    /**
     * Unlike the static helpers, this factory does not hard-code a severity. It asks the registry
     * for the one stored for the code, and always creates non-user statuses.
     */
    public static class Lib2APIOperationStatusFactory implements IOperationStatusFactory<Lib2APIOperationStatus> {
        @Override
        public Lib2APIOperationStatus newStatus(String code, Object[] params) {
            return new Lib2APIOperationStatus(code, OperationStatusRegistry.getSeverity(Lib2APIOperationStatus.class, code), params, false);
        }
        
        @Override
        public Lib2APIOperationStatus newStatus(String code, Object[] params, Date timestamp) {
            return new Lib2APIOperationStatus(code, OperationStatusRegistry.getSeverity(Lib2APIOperationStatus.class, code), params, false, timestamp);
        }
        
        /**
         * Reports the concrete status class this factory produces.
         */
        public Class<Lib2APIOperationStatus> getOperationStatusClass() {
            return Lib2APIOperationStatus.class;
        }
    }
    
    /**
     * This constructor is protected while the timestamped one is public. Code outside the package
     * and hierarchy can therefore only build instances through the factory, the helpers, or by
     * supplying a timestamp.
     */
    protected Lib2APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
      super(code, severity, parameters, userStatus);
    }
    
    public Lib2APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
      super(code, severity, parameters, userStatus, timestamp);
    }
    
    public String getResourceBundleName() {
      return "Lib2APIOperationStatus";
   }
    
    /**
     * Wraps msg in a one-element parameter array, with userStatus false. This is the status that
     * Debug logs for usage errors.
     */
    public static final Lib2APIOperationStatus USAGE_ERROR(String msg) {
      return new Lib2APIOperationStatus(CODE_USAGE_ERROR, SEVERITY_ERROR, new Object[]{msg}, false);
    }
    
    public static final Lib2APIOperationStatus USAGE_WARNING(String msg) {
      return new Lib2APIOperationStatus(CODE_USAGE_WARNING, SEVERITY_WARNING, new Object[]{msg}, false);
    }
    
    public static final Lib2APIOperationStatus API_ERROR(String msg) {
      return new Lib2APIOperationStatus(CODE_API_ERROR, SEVERITY_ERROR, new Object[]{msg}, false);
    }
    
    /**
     * Log.warning logs this status, just as Log.info uses API_INFO and Log.error uses API_ERROR.
     */
    public static final Lib2APIOperationStatus API_WARNING(String msg) {
      return new Lib2APIOperationStatus(CODE_API_WARNING, SEVERITY_WARNING, new Object[]{msg}, false);
    }
    
    public static final Lib2APIOperationStatus API_INFO(String msg) {
      return new Lib2APIOperationStatus(CODE_API_INFO, SEVERITY_INFO, new Object[]{msg}, false);
    }
}
