/*
 * Supplies random values from the calling thread's own generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by [java.util.concurrent.ThreadLocalRandom.current].
 */
public class ThreadLocalRandomSource : e60.a_2() {
  override val e: Random
    get() = ThreadLocalRandom.current()

  /**
   * Returns a value from 0 to bound minus one, and throws for a bound of zero or less.
   */
  override fun d(bound: Int): Int = ThreadLocalRandom.current().nextInt(0, bound)
}
