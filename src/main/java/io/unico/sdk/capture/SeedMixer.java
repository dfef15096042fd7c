/*
 * Integer state mixing: initState expands two 32-bit halves into four longs, and advance updates
 * one slot modulo 2147483647 with a carry.
 */
package io.unico.sdk.capture;

public class SeedMixer {
   // Builds a four-word state from two 32-bit seed halves.
   public static long[] initState(int high, int low) {
      long[] state = new long[4];
      state[0] = (long)low & 4294967295L | ((long)high & 4294967295L) << 32;

      for(int index = 1; index < 4; ++index) {
         // Example: high 0 and low 5 give state[0] 5, then state[1] is 1 + 1812433253 * (5 ^ 0) =
         // 9062166266.
         state[index] = hash(state[index - 1], index);
      }

      return state;
   }

   private static long hash(long value, int index) {
      return mix(value, 1812433253L, 30, index);
   }

   private static long mix(long value, long multiplier, int shift, int addend) {
      return (long)addend + multiplier * (value ^ value >> shift);
   }

   public static void advance(long[] state, long[] carry, int step) {
      long product = state[step % 4] * 2147483085L;
      long carried = carry[(step + 2) % 4];
      // Reads slot step % 4 and carry (step + 2) % 4 but writes slot (step + 3) % 4, so a caller
      // must pass four-element arrays.
      long next = (product + carried) % 2147483647L;
      step = (step + 3) % 4;
      carry[step] = (state[step] * 2147483085L + carried) / 2147483647L;
      state[step] = next;
   }
}
