package lorlara.tresos.lib2.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A tree of statuses. Severities are bit flags: 0 ok, 1 info, 2 warning, 4 error.
 */
public class OperationStatus implements Cloneable {

  /**
   * Severities are bits so they can be OR-ed. Error (4) is also the largest number, which
   * getMaxSeverity relies on.
   */
  public static final int SEVERITY_INFO = 1;
  public static final int SEVERITY_WARNING = 2;
  public static final int SEVERITY_ERROR = 4;

  private final String m_code;
  private final int m_severity;
  private final Object[] m_parameters;
  private final Date m_timestamp;
  private OperationStatus m_parent = null;
  /**
   * This is not final because clone gives the copy a list of its own.
   */
  private List<OperationStatus> m_childs = new ArrayList<OperationStatus>();
  private Throwable m_throwable = null;
  private StackTraceElement[] m_stackTrace = null;

  /**
   * Creates a status whose timestamp is now.
   */
  public OperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
    // userStatus is not stored.
    this(code, severity, parameters, userStatus, new Date());
  }

  /**
   * Creates a status with the given timestamp. This layer does not tell user statuses apart.
   */
  public OperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
    m_code = code;
    m_severity = severity;
    m_parameters = parameters;
    m_timestamp = timestamp;
  }

  /**
   * Returns the code of this status.
   */
  public String getCode() {
    return m_code;
  }

  /**
   * Returns the own severity of this status.
   */
  public int getSeverity() {
    return m_severity;
  }

  /**
   * Returns the own severity, recursively OR-ed with the severities of all sub-stati.
   */
  public int getSeverity(boolean recursive) {
    // Example: a warning child with an error grandchild gives 2 | 4 = 6.
    int severity = m_severity;
    if (recursive) {
      for (OperationStatus child : m_childs) {
        severity |= child.getSeverity(true);
      }
    }
    return severity;
  }

  /**
   * Returns the highest single severity in the tree.
   */
  public int getMaxSeverity() {
    // This compares numbers rather than OR-ing. For the tree above it gives 4, not 6.
    int max = m_severity;
    for (OperationStatus child : m_childs) {
      max = Math.max(max, child.getMaxSeverity());
    }
    return max;
  }

  /**
   * Returns true if there is no error anywhere in the tree.
   */
  public boolean isOk() {
    // This is true even when the tree holds warnings or infos.
    return (getSeverity(true) & SEVERITY_ERROR) == 0;
  }

  /**
   * Returns true if there is nothing but ok anywhere in the tree.
   */
  public boolean isAbsolutelyOk() {
    // This is true only when every own severity in the tree is 0.
    return getSeverity(true) == 0;
  }

  /**
   * Adds status as the last sub-status of this one.
   * 
   * @return this status
   */
  public OperationStatus addSubStati(OperationStatus status) {
    // Only the parent link is overwritten. A former parent's list is left as it is, which is why
    // moveSubStati removes each child before adding it.
    status.m_parent = this;
    m_childs.add(status);
    return this;
  }

  /**
   * Adds status as the last sub-status of this one.
   * 
   * @return this status
   */
  public OperationStatus addStatus(OperationStatus status) {
    return addSubStati(status);
  }

  /**
   * Adds status as the last sub-status of this one and records the throwable on it.
   * 
   * @return this status
   */
  public OperationStatus addStatus(OperationStatus status, Throwable throwable) {
    // The throwable is put on the added status, not on this one, and replaces any earlier
    // throwable there.
    status.m_throwable = throwable;
    return addSubStati(status);
  }

  /**
   * Moves the sub-stati of the given status under this one.
   */
  public void moveSubStati(OperationStatus status) {
    // Iterate over a copy, because removeChildStatus changes status.m_childs while looping. Moved
    // children go after the existing ones, in their old order.
    for (OperationStatus child : new ArrayList<OperationStatus>(status.m_childs)) {
      status.removeChildStatus(child);
      addSubStati(child);
    }
  }

  /**
   * Removes a direct sub-status.
   */
  public void removeChildStatus(OperationStatus status) {
    // The parent link is cleared only if the status was actually a child.
    if (m_childs.remove(status)) {
      status.m_parent = null;
    }
  }

  /**
   * Returns the direct sub-stati, in the order added.
   */
  public List<OperationStatus> getChilds() {
    // This is a read-only view that still follows later adds and removes.
    return Collections.unmodifiableList(m_childs);
  }

  /**
   * Returns the parent status, or null for a root.
   */
  public OperationStatus getParent() {
    return m_parent;
  }

  /**
   * Returns the statuses from the root down to this one.
   */
  public List<OperationStatus> getEntryStack() {
    LinkedList<OperationStatus> stack = new LinkedList<OperationStatus>();
    // Parents are prepended, so the list runs from the root down to this status.
    for (OperationStatus status = this; status != null; status = status.m_parent) {
      stack.addFirst(status);
    }
    return stack;
  }

  /**
   * Returns this status and all below it, depth first, whose own severity matches the mask; the
   * mask 0 matches ok statuses.
   */
  public List<OperationStatus> getEntries(int severityMask) {
    return getEntries(severityMask, new ArrayList<OperationStatus>(), new HashSet<OperationStatus>());
  }

  /**
   * Walks the tree depth first, visiting each status once, and collects the matching ones.
   */
  protected List<OperationStatus> getEntries(int severityMask, List<OperationStatus> collected,
      Set<OperationStatus> alreadyParsed) {
    // A status reached twice is collected and walked only once.
    if (!alreadyParsed.add(this)) {
      return collected;
    }
    // Mask 0 matches only ok statuses. Any other mask matches on a shared bit, e.g. mask 6 takes
    // warnings and errors.
    if (severityMask == 0 ? m_severity == 0 : (m_severity & severityMask) != 0) {
      collected.add(this);
    }
    for (OperationStatus child : m_childs) {
      child.getEntries(severityMask, collected, alreadyParsed);
    }
    return collected;
  }

  /**
   * Returns the error entries of the tree.
   */
  public List<OperationStatus> getErrors() {
    return getEntries(SEVERITY_ERROR);
  }

  /**
   * Returns the warning entries of the tree.
   */
  public List<OperationStatus> getWarnings() {
    return getEntries(SEVERITY_WARNING);
  }

  /**
   * Returns the info entries of the tree.
   */
  public List<OperationStatus> getInfos() {
    return getEntries(SEVERITY_INFO);
  }

  /**
   * Returns the ok entries of the tree.
   */
  public List<OperationStatus> getOks() {
    return getEntries(0);
  }

  /**
   * Returns the name under which ResourceHandler holds the bundle of the messages; null here.
   */
  public String getResourceBundleName() {
    // Null makes ResourceHandler return null, so messages fall back to the joined parameters.
    return null;
  }

  /**
   * Returns the own text of this status: the bundle's value for the code formatted with the
   * parameters, or else the parameters joined by ", ".
   */
  public String getErrorMessage(boolean localized) {
    // Unlocalized messages use Locale.ROOT, not the default locale.
    String pattern = ResourceHandler.getString(getResourceBundleName(), m_code,
        localized ? Locale.getDefault() : Locale.ROOT);
    if (pattern != null) {
      // Example: the pattern "value {0}" with parameters {"x"} gives "value x".
      return MessageFormat.format(pattern, m_parameters);
    }
    // Example: parameters {"a", 3} give "a, 3". On this path the parameters array must not be
    // null.
    return Arrays.stream(m_parameters).map(String::valueOf).collect(Collectors.joining(", "));
  }

  /**
   * Returns the formatted message of this status and its sub-stati.
   */
  public String getDetailedMessage(boolean localized) {
    return OperationStatusPrinter.formatMessage(this, localized ? 0 : OperationStatusPrinter.OPT_NONLOCALIZED);
  }

  /**
   * Sets the stack trace printed for this status when it holds no throwable.
   */
  public void setStackTrace(StackTraceElement[] stackTrace) {
    m_stackTrace = stackTrace;
  }

  /**
   * Returns a copy with copies of the sub-stati and no parent.
   */
  @Override
  public OperationStatus clone() {
    try {
      // Object.clone is shallow, so the parameters, timestamp, throwable and stack trace are
      // shared with the original.
      OperationStatus copy = (OperationStatus) super.clone();
      copy.m_parent = null;
      // A fresh list is needed; without it the copy would share the original's child list.
      copy.m_childs = new ArrayList<OperationStatus>();
      for (OperationStatus child : m_childs) {
        copy.addSubStati(child.clone());
      }
      return copy;
    }
    catch (CloneNotSupportedException e) {
      // This cannot happen, since the class implements Cloneable.
      throw new IllegalStateException(e);
    }
  }

  Date getTimestamp() {
    return m_timestamp;
  }

  Throwable getThrowable() {
    return m_throwable;
  }

  StackTraceElement[] getStackTrace() {
    return m_stackTrace;
  }
}
