/*
 * A shared no-argument Kotlin lambda whose invoke returns an SdkProvider wrapping the
 * HavenAppOrigin registered in SecurityCallback. createProvider looks up the origin and wraps it
 * in a HavenSdkProvider. When nothing is registered, it throws IllegalStateException naming the
 * type and adding text from decode. decode mixes chars from keyChars with keyLong and a mask, then
 * narrows each result to a char. initKeys fills both key fields and runs in the static initializer
 * before INSTANCE is built.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.LongDecodeState;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.view.View;
import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class component7$UnicoSecuritySDK extends Lambda implements Function0 {
   private static int flowTemp;
   private static int flowIndex = 1;
   private static long keyLong;
   /**
    * decode reads indexes start through start+length-1, so this array must be at least that long.
    */
   private static char[] keyChars;
   private static int flowState;
   public static final component7$UnicoSecuritySDK INSTANCE;
   private static int flowCounter;

   static {
      flowCounter = 1;
      initKeys();
      INSTANCE = new component7$UnicoSecuritySDK();
      int flow = flowState + 27;
      flowCounter = flow % 128;
      int parity = flow % 2;
   }

   public component7$UnicoSecuritySDK() {
      super(0);
   }

   public static void initKeys() {
      keyChars = new char[]{};
      keyLong = -8531652579484075311L;
   }

   // Wraps the registered app origin, or fails with a decoded message naming the missing type.
   @NotNull
   private static SdkProvider createProvider() {
      SecurityCallback container = SecurityCallback.INSTANCE;
      // A non-null lookup result is cast to HavenAppOrigin, and null leads to the exception.
      Object registered = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
      if (registered != null) {
         HavenAppOrigin origin = (HavenAppOrigin) registered;
         return new HavenSdkProvider(origin);
      }
      StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
      // A measure spec of size 0 in mode 0 packs to 0, so the mask is 0.
      char mask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
      int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 28;
      // resolveSize with size 0 and spec 0 returns 0, so start is 92. The length on the line above
      // is 28 for any fling velocity below 65536.
      int start = View.resolveSize(0, 0) + 92;
      Object[] out = new Object[1];
      decode(mask, length, start, out);
      String message = builder.append((String) out[0]).toString();
      throw new IllegalStateException(message);
   }

   // Decodes length chars of keyChars from start with the long key and stores the string in out[0].
   private static void decode(char mask, int length, int start, Object[] out) {
      LongDecodeState state = new LongDecodeState();
      long[] mixed = new long[length];
      state.index = 0;
      while (true) {
         int index = state.index;
         if ((index < length ? 0 : 1) == 1) {
            break;
         }
         int flow = flowIndex + 5;
         flowTemp = flow % 128;
         int parity = flow % 2;
         // Mixes the 16-bit key char, i times a factor derived from keyLong, and the mask. Only
         // the low 16 bits survive the later char cast.
         mixed[index] = (char) (int) (keyChars[start + index] ^ 0xdb778fd2453c4aaeL)
               ^ index * (0xdb778fd2453c4aaeL ^ keyLong) ^ mask;
         index++;
         state.index = index;
      }
      char[] chars = new char[length];
      state.index = 0;
      while (true) {
         int index = state.index;
         // The result is stored in out[0] once every position has been narrowed to a char.
         if ((index < length ? 0 : 1) != 0) {
            out[0] = new String(chars);
            return;
         }
         chars[index] = (char) (int) mixed[index];
         index++;
         state.index = index;
         int flow = flowTemp + 81;
         flowIndex = flow % 128;
         int parity = flow % 2;
      }
   }

   @Override
   public Object invoke() {
      int flow = flowCounter + 31;
      flowState = flow % 128;
      if ((flow % 2 != 0 ? 1 : 0) != 0) {
         createProvider();
         throw null;
      }
      // createProvider either returns a non-null provider or throws, so the counter update after
      // it only runs on success.
      SdkProvider provider = createProvider();
      int next = flowState + 15;
      flowCounter = next % 128;
      int parity = next % 2;
      return provider;
   }
}
