/*
 * Empty subclass of NLS, adding no members of its own.
 */
package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.nls.NLS;

public class APINLS extends NLS {

}
