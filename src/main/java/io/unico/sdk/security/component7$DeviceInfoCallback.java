/*
 * A shared no-argument Kotlin lambda, reached through INSTANCE, that builds a DeviceInfoProvider
 * each time it is invoked. invoke calls createProvider, which asks SecurityCallback for the
 * HavenAppOrigin registered under its Kotlin class and wraps it in a HavenDeviceInfoProvider. When
 * no origin is registered, createProvider appends the text produced by decodeChars to the type's
 * simple name and throws IllegalStateException. decodeChars reads keyA, so initKeys has to run
 * before any invoke, and the static initializer calls it before INSTANCE is created.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.CharDecodeState;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.view.KeyEvent;
import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Arity-0 Lambda implementing Function0, so callers get the provider by calling invoke() on
 * INSTANCE.
 */
final class component7$DeviceInfoCallback extends Lambda implements Function0 {
   private static int flowTemp;
   private static int flowIndex = 1;
   /**
    * Integer key for decodeChars, set by initKeys.
    */
   private static int keyA;
   private static int seedA;
   public static final component7$DeviceInfoCallback INSTANCE;
   private static int seedB;

   static {
      seedB = 1;
      // Runs before INSTANCE is assigned, so keyA is in place before any call can reach
      // decodeChars.
      initKeys();
      INSTANCE = new component7$DeviceInfoCallback();
      int flow = seedA + 89;
      seedB = flow % 128;
      int parity = flow % 2;
   }

   public component7$DeviceInfoCallback() {
      // Passes arity 0 to Lambda to match Function0.
      super(0);
   }

   // Decodes an obfuscated string: shifts each char, optionally rotates and reverses, and stores it in out[0].
   private static void decodeChars(int rotation, String encoded, int length, boolean reverse, int offset, Object[] out) {
      Object source = encoded;
      if (encoded != null) {
         int flow = flowTemp + 23;
         flowIndex = flow % 128;
         if (flow % 2 == 0) {
            encoded.toCharArray();
            throw null;
         }
         // The character array is read at indexes 0 to length-1, so encoded must hold at least
         // length chars.
         source = encoded.toCharArray();
      }
      char[] encodedChars = (char[]) source;
      CharDecodeState state = new CharDecodeState();
      char[] decoded = new char[length];
      state.index = 0;
      while (true) {
         int index = state.index;
         if ((index < length ? 57 : 60) == 60) {
            break;
         }
         int flow = flowTemp + 17;
         flowIndex = flow % 128;
         int parity = flow % 2;
         // Each output char is the encoded char plus offset, minus the low 32 bits of keyA XOR the
         // long constant. The char cast keeps only 16 bits, so the sum wraps. For example, 'a'
         // (97) with offset 266 gives 363 before the key term is subtracted.
         decoded[index] = (char) ((decoded[index] = (char) ((state.current = encodedChars[index]) + offset))
               - (int) (keyA ^ 0x3d0aa26af9f09f04L));
         index++;
         state.index = index;
      }
      // A positive rotation turns the array left by that many places. With length 5 and rotation
      // 2, "abcde" becomes "cdeab", because buffer[0..1] is copied to the end and buffer[2..4] to
      // the front. A rotation larger than length makes arraycopy throw.
      if ((rotation > 0 ? 97 : 56) != 56) {
         state.shift = rotation;
         char[] buffer = new char[length];
         System.arraycopy(decoded, 0, buffer, 0, length);
         int shift = state.shift;
         System.arraycopy(buffer, 0, decoded, length - shift, shift);
         int shiftAgain = state.shift;
         System.arraycopy(buffer, shiftAgain, decoded, 0, length - shiftAgain);
      }
      // Reversal writes the char at length-1-i into slot i, after any rotation.
      if (reverse) {
         char[] buffer = new char[length];
         state.index = 0;
         while (true) {
            int index = state.index;
            if ((index < length ? 2 : 68) == 68) {
               break;
            }
            int flow = flowTemp + 55;
            flowIndex = flow % 128;
            int parity = flow % 2;
            buffer[index] = decoded[length - index - 1];
            index++;
            state.index = index;
         }
         decoded = buffer;
      }
      out[0] = new String(decoded);
   }

   // Wraps the registered app origin, or fails with a decoded message naming the missing type.
   @NotNull
   private static DeviceInfoProvider createProvider() {
      SecurityCallback container = SecurityCallback.INSTANCE;
      // The lookup result is nullable. A non-null result is cast to HavenAppOrigin, and a null
      // result falls through to the error path.
      Object registered = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
      if (registered != null) {
         HavenAppOrigin origin = (HavenAppOrigin) registered;
         return new HavenDeviceInfoProvider(origin);
      }
      StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
      // For any max key code below 65536 the shifted term is 0, so the rotation is 27. In the same
      // way the length on the next line is 28.
      int rotation = (KeyEvent.getMaxKeyCode() >> 16) + 27;
      int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 28;
      long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
      // Subtracts the sign of the action-key timeout from 267, so a positive timeout gives an
      // offset of 266 and a zero timeout gives 267.
      int offset = 267 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
      Object[] out = new Object[1];
      decodeChars(rotation,
            "",
            length, true, offset, out);
      String message = builder.append((String) out[0]).toString();
      // The message starts with HavenAppOrigin's simple name, followed by the decoded text.
      throw new IllegalStateException(message);
   }

   public static void initKeys() {
      keyA = -101670997;
   }

   @Override
   public Object invoke() {
      // The counters stay in 0..127 because of the mod 128, and the parity of the sum picks the
      // branch.
      int flow = seedB + 43;
      seedA = flow % 128;
      if ((flow % 2 != 0 ? 39 : 2) != 2) {
         createProvider();
         throw null;
      }
      // createProvider either returns a provider or throws, so no null reaches the caller.
      DeviceInfoProvider provider = createProvider();
      int next = seedA + 105;
      seedB = next % 128;
      int parity = next % 2;
      return provider;
   }
}
