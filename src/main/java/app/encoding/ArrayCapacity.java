/*
 * Computes a larger array capacity that covers a requested minimum, and returns Integer.MAX_VALUE
 * when the arithmetic overflows.
 */
package app.encoding;

public abstract class ArrayCapacity {
    public static int growCapacity(int oldCapacity, int minCapacity) {
        // Grows by about one and a half times plus one, so an old capacity of 10 becomes 10 + 5 +
        // 1 = 16.
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            // If that is still too small, the minimum is rounded up to a power of two: a minimum
            // of 20 gives highestOneBit(19) = 16, doubled to 32.
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            newCapacity = highestOneBit + highestOneBit;
        }
        // Large inputs wrap to a negative int, so the result is clamped instead of being returned
        // negative.
        if (newCapacity < 0) {
            return Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
