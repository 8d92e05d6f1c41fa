package lorlara.tresos.lib2.nls;

/**
 * The base of message classes; a subclass's initializeMessages and bind are those of the OSGi NLS.
 */
public class NLS extends org.eclipse.osgi.util.NLS {

}
