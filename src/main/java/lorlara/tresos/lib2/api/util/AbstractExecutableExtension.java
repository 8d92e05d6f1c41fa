package lorlara.tresos.lib2.api.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * This class defines a base implementation of a dynamically loaded object.
 */
public abstract class AbstractExecutableExtension implements IExecutableExtension
{
  /** Configuration element */
  private IConfigurationElement m_configElement = null;

  /** Hashtable with parameters */
  private Hashtable<String, String>  m_parameters = null;

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void setInitializationData(IConfigurationElement configElement, String propertyName, Object data) throws CoreException
  {
    // Parameters are taken only when the data is a Hashtable; any other data leaves m_parameters
    // as it was, which is null on first use.
    m_configElement = configElement;
    if (data instanceof Hashtable)
      m_parameters = (Hashtable)data;
  }

  /**
   * Returns the IConfigurationElement attribute of this object
   */
  public IConfigurationElement getConfigElement()
  {
    return m_configElement;
  }

  /**
   * Returns the name of the contributing module from the configuration element
   * 
   * @return The name of the contributing module of the configuration element
   * @see IConfigurationElement#getContributor()
   */
  public String getContributor()
  {
    // Returns null before setInitializationData has been called with a configuration element.
    return m_configElement != null ? m_configElement.getContributor().getName() : null;
  }

  /**
   * Returns an Array of all parameter names
   */
  public String[] getParameterNames()
  {
    // Returns an empty array rather than null when no parameters were supplied.
    return m_parameters == null ? new String[0] : m_parameters.keySet().toArray(new String[0]);
  }

  /**
   * Returns the value of a parameter
   * 
   * @param[in] name  the name of the parameter
   */
  public String getParameterValue(String name)
  {
    // Returns null both for an unknown name and when no parameters were supplied.
    return m_parameters == null ? null : m_parameters.get(name);
  }
}
