/*
 * Pins down equality, hashing, ordering and text of Pair and ComparablePair, especially when
 * members are null.
 */
package lorlara.tresos.lib2.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PairTest {

  @Test
  void pairComparesMembersAndPrintsNullsAsNull() {
    assertEquals(new Pair<String, Integer>("a", 1), new Pair<String, Integer>("a", 1));
    assertEquals(new Pair<String, Integer>("a", 1).hashCode(), new Pair<String, Integer>("a", 1).hashCode());
    assertNotEquals(new Pair<String, Integer>("a", 1), new Pair<String, Integer>("a", 2));
    assertNotEquals(new Pair<String, String>(null, "x"), new Pair<String, String>("a", "x"));
    assertNotEquals(new Pair<String, String>("a", "x"), new Pair<String, String>("a", null));
    // The shared null pair equals any pair of two nulls and hashes to 0.
    assertEquals(Pair.nullPair(), new Pair<Object, Object>(null, null));
    assertEquals(0, Pair.nullPair().hashCode());
    // Pair joins both members with a colon and writes a null member as the text null.
    assertEquals("null:x", new Pair<String, String>(null, "x").toString());
    assertEquals("a:null", new Pair<String, String>("a", null).toString());
  }

  @Test
  void comparablePairOrdersByFirstThenLastAndDropsNullsFromText() {
    ComparablePair<String, Integer> a1 = new ComparablePair<String, Integer>("a", 1);
    // The copy constructor yields an equal pair.
    assertEquals(a1, new ComparablePair<String, Integer>(a1));
    assertEquals(a1.hashCode(), new ComparablePair<String, Integer>("a", 1).hashCode());
    assertNotEquals(new ComparablePair<String, Integer>(null, 1), a1);
    assertNotEquals(a1, new ComparablePair<String, Integer>("a", null));
    // Order compares the first members, then the last: a comes before b, and with equal firsts 1
    // comes after 0.
    assertTrue(a1.compareTo(new ComparablePair<String, Integer>("b", 0)) < 0);
    assertTrue(a1.compareTo(new ComparablePair<String, Integer>("a", 0)) > 0);
    assertEquals(0, a1.compareTo(new ComparablePair<String, Integer>("a", 1)));
    // A pair of two nulls compares as 0 against a1.
    assertEquals(0, new ComparablePair<String, Integer>(null, null).compareTo(a1));
    assertEquals("a:1", a1.toString());
    // ComparablePair leaves null members out of its text: a null first drops the colon too, while
    // a null last keeps it.
    assertEquals("x", new ComparablePair<String, String>(null, "x").toString());
    assertEquals("a:", new ComparablePair<String, String>("a", null).toString());
  }
}
