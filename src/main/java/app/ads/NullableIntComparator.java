/*
 * Shared through INSTANCE. Both arguments are unboxed, so a null argument throws. For example,
 * compare(-1, 5) is -1, compare(5, -1) is 1 and compare(3, 7) is -4.
 */
package app.ads;

import java.util.Comparator;

/** Orders integers ascending, placing -1 before every other value. */
public final class NullableIntComparator implements Comparator {
  public static final Comparator INSTANCE = new NullableIntComparator();

  @Override
  public final int compare(Object obj1, Object obj2) {
    Integer first = (Integer) obj1;
    Integer second = (Integer) obj2;
    int firstValue = first;
    if (firstValue == -1) {
      if (second.intValue() == -1) {
        return 0;
      }
      return -1;
    }
    if (second.intValue() != -1) {
      return first.intValue() - second.intValue();
    }
    return 1;
  }
}
