/*
 * Defines a generic single-method check from P to R, with a static Decoder helper. checkDefault
 * forwards to check() and substitutes null for the argument when bit 0 of flags is set. When a
 * non-null marker is passed, it throws UnsupportedOperationException with a message built by
 * decodeString. decodeString produces that message by running a four-slot keyed recurrence over
 * the source chars. The Decoder's static counters are shared by all calls, and both methods
 * rewrite them.
 */
package io.unico.sdk.security;

import android.view.ViewConfiguration;

public interface Checker<P, R> {
   /**
    * Implementations map one input to one result; checkDefault routes calls that carry
    * default-argument flags here.
    */
   R check(P input);

   /**
    * Static-only helper whose counters persist across calls and are rewritten by both methods.
    */
   public static final class Decoder {
      private static int counterA = 0;
      private static int counterB = 1;
      private static int keyA = -1352158249;
      private static char keyChar = '\u4312';
      private static int slot = 0;
      private static int index = 1;
      private static long keyLong = -5028295008518163497L;

      // Calls check() on the receiver, passing null instead of the argument when bit 0 of flags is set.
      public static Object checkDefault(Checker checker, Object input, int flags, Object marker) {
         // A null marker is the normal call path; any other marker leads to the exception branch.
         if(marker == null) {
            boolean useDefault = false;
            // Only bit 0 is tested, so flags of 1 or 3 both replace the argument with null, while
            // 2 passes input through.
            if((flags & 1) != 0) {
               useDefault = true;
            }

            Object argument;
            if(useDefault) {
               int step = slot + 9;
               index = step % 128;
               int parity = step % 2;
               argument = null;
            } else {
               argument = input;
            }

            Object result = checker.check(argument);
            // slot is never written in this class and stays 0, so nextStep is 45, its parity is 1,
            // and the checker's result is returned.
            int nextStep = slot + 45;
            index = nextStep % 128;
            int nextParity = nextStep % 2;
            boolean odd = false;
            if(nextParity != 0) {
               odd = true;
            }

            if(odd) {
               return result;
            } else {
               throw null;
            }
         } else {
            // shift is the sign of the timeout minus 1: a positive timeout gives 0, zero gives -1
            // and a negative one gives -2.
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int shift = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) - 1;
            // mask is 14368 plus the upper 16 bits of the scroll delay, narrowed to a char.
            char mask = (char)((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14368);
            Object[] output = new Object[1];
            // decodeString writes its result into output[0], which is then interned and used as
            // the exception message.
            decodeString(shift,
                    "",
                    mask, "\0\0\0\0", "", output);
            String message = ((String)output[0]).intern();
            throw new UnsupportedOperationException(message);
         }
      }

      // Decodes the obfuscated text in source into out[0].
      private static void decodeString(int shift, String source, char mask, String keyText, String seedText, Object[] out) {
         int step = counterA + 27;
         counterB = step % 128;
         int parity = step % 2;
         if(parity == 0) {
            throw null;
         }

         // A null seed, key or source text yields a null array, and reading its length below then
         // throws NullPointerException.
         char[] seedChars;
         if(seedText != null) {
            seedChars = seedText.toCharArray();
         } else {
            seedChars = null;
         }

         char[] keyChars;
         if(keyText != null) {
            int keyStep = counterB + 35;
            counterA = keyStep % 128;
            if(keyStep % 2 != 0) {
               keyChars = keyText.toCharArray();
               int fault = 88 / 0;
            } else {
               keyChars = keyText.toCharArray();
            }
         } else {
            keyChars = null;
         }

         char[] sourceChars;
         if(source != null) {
            sourceChars = source.toCharArray();
         } else {
            sourceChars = null;
         }

         // state mirrors the loop position and the last generated value as the loop runs.
         AuthenticationFailed state = new AuthenticationFailed();
         int seedLength = seedChars.length;
         char[] seedState = new char[seedLength];
         int keyLength = keyChars.length;
         char[] keyState = new char[keyLength];
         // Working copies let the recurrence overwrite seed and key slots without changing
         // seedChars or keyChars.
         System.arraycopy(seedChars, 0, seedState, 0, seedLength);
         System.arraycopy(keyChars, 0, keyState, 0, keyLength);
         // Only the first seed char is mixed with mask and only the third key char is offset by
         // shift.
         seedState[0] ^= mask;
         keyState[2] += (char)shift;
         int sourceLength = sourceChars.length;
         char[] decoded = new char[sourceLength];
         state.index = 0;
         int loopStep = counterA + 45;
         counterB = loopStep % 128;
         int loopParity = loopStep % 2;

         while(true) {
            int position = state.index;
            if(position >= sourceLength) {
               break;
            }

            // Each step reads seed slot i%4 and key slot (i+2)%4, then overwrites slot (i+3)%4 of
            // both. At i=0 this is seed 0, key 2, target 3; at i=5 it is seed 1, key 3, target 0.
            // For any non-empty source, both seed and key texts must have at least four chars.
            int keyIndex = (position + 2) % 4;
            int targetIndex = (position + 3) % 4;
            int product = seedState[position % 4] * 32718;
            char keyValue = keyState[keyIndex];
            // The largest product plus key, 65535*32718+65535, is about 2.14e9, so it fits in an
            // int, and the mod keeps value within 0..65534.
            char value = (char)((product + keyValue) % 65535);
            state.lastValue = value;
            keyState[targetIndex] = (char)((seedState[targetIndex] * 32718 + keyValue) % 65535);
            seedState[targetIndex] = value;
            // Each output char is the source char XORed with value and with three constants
            // derived from the static keys, then narrowed to 16 bits.
            decoded[position] = (char)(int)(sourceChars[position] ^ value ^ (keyLong ^ 0xba37e854af67b3d7L)
                    ^ (int)(keyA ^ 0xba37e854af67b3d7L)
                    ^ (char)(int)(keyChar ^ 0xba37e854af67b3d7L));
            position++;
            state.index = position;
         }

         // out[0] receives a String of exactly sourceLength chars.
         out[0] = new String(decoded);
      }
   }
}
