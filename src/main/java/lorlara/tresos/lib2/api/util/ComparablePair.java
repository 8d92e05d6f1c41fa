package lorlara.tresos.lib2.api.util;

/**
 * Comparabale pair, contains a tupel of two arbitrary objects and implements interfaces for
 * comparison, hashing, etc. .
 * 
 * @param <F> the first typename, must inplement the Comparable interface
 * @param <L> the last typename, must inplement the Comparable interface
 */
public class ComparablePair<F extends Comparable<F>, L extends Comparable<L>> implements Comparable<ComparablePair<F, L>>
{
  /** stored first object */
  private F   m_first;

  /** stored last object */
  private L   m_last;

  /**
   * Constructs a pair
   * 
   * @param[in] first the stored first object, must inplement the Comparable interface
   * @param[in] last  the stored last object, must inplement the Comparable interface
   */
  public ComparablePair(F first, L last)
  {
    m_first = first;
    m_last = last;
  }

  /**
   * Constructs a pair
   * 
   * @param[in] pair  the pair that is cloned
   */
  public ComparablePair(ComparablePair<F, L> pair)
  {
    m_first = pair.getFirst();
    m_last = pair.getLast();
  }

  /**
   * Returns the stored first object
   */
  public F getFirst()
  {
    return m_first;
  }

  /**
   * Returns the stored last object
   */
  public L getLast()
  {
    return m_last;
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object obj)
  {
    // Pairs compare equal across type arguments, because only the raw class is checked.
    if( !(obj instanceof ComparablePair))
      return false;

    ComparablePair<?, ?> o = (ComparablePair)obj;
    // These two checks reject the case where this member is null but the other is not. When this
    // member is non-null, its equals decides against the other member, which may itself be null.
    if (m_first == null && o.m_first != null)
      return false;
    if (m_last == null && o.m_last != null)
      return false;

    return (m_first == null || m_first.equals(o.m_first)) && (m_last == null || m_last.equals(o.m_last));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    // XOR makes the hash symmetric, so (a, b) and (b, a) collide when both types hash alike. A
    // member equal to zero or null contributes nothing.
    return (m_first != null ? m_first.hashCode() : 0) ^ (m_last != null ? m_last.hashCode() : 0);
  }

  /**
   * {@inheritDoc}
   */
  public int compareTo(ComparablePair<F, L> o)
  {
    // Only the members of this pair are checked for null, so if an inheriter from this class
    // allows null members in the compared pair it must override this method again.

    int i = m_first != null ? m_first.compareTo(o.m_first) : 0;  // m_first may be null if this pair is empty
    // The order is lexicographic: the first member decides, and the last member is compared only
    // on a tie.
    if (i != 0)
      return i;

    return m_last != null ? m_last.compareTo(o.m_last) : 0;      // m_last may be null if this pair is empty
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object clone() throws CloneNotSupportedException
  {
    // This is a shallow copy; the new pair shares the same member objects.
    return new ComparablePair<F, L>(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    // A null first member also drops the separator, so (null, "x") prints "x" and ("a", null)
    // prints "a:".
    StringBuffer b = m_first != null ? new StringBuffer(m_first.toString()) : new StringBuffer();
    if (m_first != null) b.append(":");
    if (m_last != null) b.append(m_last.toString());
    
    return b.toString();
  }
}
