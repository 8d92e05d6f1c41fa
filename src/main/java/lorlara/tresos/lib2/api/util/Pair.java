/*
 * Holds an immutable pair of two values of any type, either of which may be null, with equality
 * and hashing based on the values and a "first:last" text form.
 */
package lorlara.tresos.lib2.api.util;

public class Pair<F, L>
{
  /**
   * One instance serves every type pairing, which works because its fields are final and both
   * null.
   */
  private static final Pair<?, ?> NULL_PAIR = new Pair<Object, Object>(null, null);
  
  /**
   * Returns the shared pair whose both members are null
   */
  @SuppressWarnings("unchecked")
  public static <F, L> Pair<F, L> nullPair()
  {
    return (Pair<F, L>)NULL_PAIR;
  }
  
  private final F m_first;
  private final L m_last;
  
  public Pair(F first, L last)
  {
    m_first = first;
    m_last = last;
  }
  
  public Pair(Pair<F, L> pair)
  {
    m_first = pair.getFirst();
    m_last = pair.getLast();
  }
  
  public F getFirst()
  {
    return m_first;
  }
  
  public L getLast()
  {
    return m_last;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object obj)
  {
    if( !(obj instanceof Pair))
      return false;

    Pair<?, ?> o = (Pair)obj;
    // Returns false when only this member is null; the final test then counts two nulls as equal.
    if (m_first == null && o.m_first != null)
      return false;
    if (m_last == null && o.m_last != null)
      return false;

    return (m_first == null || m_first.equals(o.m_first)) && (m_last == null || m_last.equals(o.m_last));
  }
  
  @Override
  public int hashCode()
  {
    // XOR is symmetric, so swapping first and last gives the same hash.
    return (m_first != null ? m_first.hashCode() : 0) ^ (m_last != null ? m_last.hashCode() : 0);
  }
  
  @Override
  protected Object clone() throws CloneNotSupportedException
  {
    return new Pair<F, L>(this);
  }
  
  @Override
  public String toString()
  {
    StringBuffer b = new StringBuffer();
    // Null members print as "null", so nullPair gives "null:null".
    b.append(m_first != null ? m_first.toString() : "null");
    b.append(":");
    b.append(m_last != null ? m_last.toString() : "null");
    
    return b.toString();
  }
}
