/*
 * A shared no-argument Kotlin lambda whose invoke returns a SecurityProvider wrapping the
 * HavenAppOrigin registered in SecurityCallback. createProvider does the lookup and builds a
 * HavenSecurityProvider. When nothing is registered, it throws IllegalStateException with the
 * type's simple name followed by text from decode. decode reads length entries of keyChars,
 * starting at start, and mixes them with keyLong and the mask. Both key fields come from initKeys,
 * which the static initializer calls before INSTANCE exists.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.LongDecodeState;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class component7$SecurityCallback extends Lambda implements Function0 {
   private static int flowTemp;
   private static int flowIndex = 1;
   private static long keyLong;
   /**
    * Source chars for decode. Indexes start through start+length-1 are read, so the array must
    * reach that far.
    */
   private static char[] keyChars;
   private static int flowCounter = 1;
   public static final component7$SecurityCallback INSTANCE;
   private static int flowState;

   static {
      initKeys();
      INSTANCE = new component7$SecurityCallback();
      int flow = flowCounter + 57;
      flowState = flow % 128;
      if ((flow % 2 != 0 ? 28 : 58) == 28) {
         throw null;
      }
   }

   public component7$SecurityCallback() {
      super(0);
   }

   // Wraps the registered app origin, or fails with a decoded message naming the missing type.
   @NotNull
   private static SecurityProvider createProvider() {
      SecurityCallback container = SecurityCallback.INSTANCE;
      // A non-null lookup result is cast to HavenAppOrigin, and a null result falls through to the
      // exception.
      Object registered = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
      if (registered != null) {
         HavenAppOrigin origin = (HavenAppOrigin) registered;
         return new HavenSecurityProvider(origin);
      }
      StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
      char mask = (char) (-1 - TextUtils.indexOf("", '0'));
      // For any fling velocity below 65536 the shifted term is 0, so 28 chars are decoded.
      int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28;
      long uptime = SystemClock.elapsedRealtime();
      // Adds the sign of the realtime clock to 91, so a positive clock gives a start index of 92.
      int start = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 91;
      Object[] out = new Object[1];
      decode(mask, length, start, out);
      String message = builder.append((String) out[0]).toString();
      throw new IllegalStateException(message);
   }

   public static void initKeys() {
      keyChars = new char[]{};
      keyLong = 4277795124974593137L;
   }

   // Decodes length chars of keyChars from start with the long key and stores the string in out[0].
   private static void decode(char mask, int length, int start, Object[] out) {
      LongDecodeState state = new LongDecodeState();
      long[] mixed = new long[length];
      state.index = 0;
      while (true) {
         int index = state.index;
         if (index >= length) {
            break;
         }
         // The first term is cut to 16 bits by its char cast. The other terms are long values, but
         // the later char cast keeps only their low 16 bits. Position i therefore gets
         // keyChars[start+i] XOR a constant, XOR i times a key-derived factor, XOR the mask.
         mixed[index] = (char) (int) (keyChars[start + index] ^ 0xdb778fd2453c4aaeL)
               ^ index * (0xdb778fd2453c4aaeL ^ keyLong) ^ mask;
         index++;
         state.index = index;
      }
      char[] chars = new char[length];
      state.index = 0;
      while (true) {
         int index = state.index;
         if ((index < length ? 85 : 9) == 9) {
            break;
         }
         int flow = flowIndex + 47;
         flowTemp = flow % 128;
         // The parity of the counter picks the branch that copies the low 16 bits of each mixed
         // value into chars.
         if (flow % 2 != 0) {
            chars[index] = (char) (int) mixed[index];
            index *= 0;
         } else {
            chars[index] = (char) (int) mixed[index];
            index++;
         }
         state.index = index;
      }
      String decoded = new String(chars);
      int flow = flowTemp + 43;
      flowIndex = flow % 128;
      if ((flow % 2 == 0 ? 1 : 0) != 0) {
         throw null;
      }
      out[0] = decoded;
   }

   @Override
   public Object invoke() {
      int flow = flowState + 17;
      flowCounter = flow % 128;
      if ((flow % 2 == 0 ? 0 : 1) != 1) {
         createProvider();
         throw null;
      }
      // createProvider either returns a provider or throws.
      return createProvider();
   }
}
