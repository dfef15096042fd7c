/*
 * A shared no-argument Kotlin lambda that yields a ResultProvider built around the HavenAppOrigin
 * registered in SecurityCallback. invoke delegates to createProvider, which wraps the origin in a
 * HavenResultProvider. When nothing is registered, createProvider throws IllegalStateException
 * whose message is the type's simple name followed by text from decrypt. decrypt builds a
 * keystream from two four-char key arrays and XORs it with each input char, together with three
 * key fields set by initKeys. The static initializer runs initKeys before creating INSTANCE.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.graphics.Color;
import android.view.ViewConfiguration;

import numeric.MathUtils;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class component7$ResultCallback extends Lambda implements Function0 {
   private static int flowTemp;
   private static int flowIndex = 1;
   private static int seedC;
   /**
    * keyChar, keyInt and keyLong are combined with the same long constant inside decrypt, and all
    * three are set by initKeys.
    */
   private static char keyChar;
   private static int keyInt;
   private static long keyLong;
   public static final component7$ResultCallback INSTANCE;
   private static int stateTemp;

   static {
      stateTemp = 1;
      initKeys();
      INSTANCE = new component7$ResultCallback();
      int flow = seedC + 55;
      stateTemp = flow % 128;
      int parity = flow % 2;
   }

   public component7$ResultCallback() {
      super(0);
   }

   // Wraps the registered app origin, or fails with a decoded message naming the missing type.
   @NotNull
   private static ResultProvider createProvider() {
      SecurityCallback container = SecurityCallback.INSTANCE;
      // A non-null lookup result is cast to HavenAppOrigin, and a null result leads to the
      // exception path.
      Object registered = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
      if (registered != null) {
         HavenAppOrigin origin = (HavenAppOrigin) registered;
         return new HavenResultProvider(origin);
      }
      StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
      // argb with every channel at 0 packs to 0, so adjust adds nothing to the second key.
      int adjust = Color.argb(0, 0, 0, 0);
      // With a touch slop below 256 the shifted term is 0, so the mask is 24769.
      char mask = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 24769);
      Object[] out = new Object[1];
      decrypt(adjust,
            "",
            mask, "\0\0\0\0", "", out);
      String message = builder.append((String) out[0]).toString();
      throw new IllegalStateException(message);
   }

   // Decodes an obfuscated string with a keystream built from two key arrays and stores it in out[0].
   private static void decrypt(
      int adjust, String encoded, char mask, String secondKey, String firstKey, Object[] out
   ) {
      // flowTemp and flowIndex are advanced here and in the loops, and stay in 0..127 because of
      // the mod 128.
      int flow = flowIndex + 77;
      int flowValue = flow % 128;
      flowTemp = flowValue;
      int parity = flow % 2;
      Object firstSource;
      if (firstKey != null) {
         flowValue += 55;
         flowIndex = flowValue % 128;
         if ((flowValue % 2 == 0 ? 1 : 0) != 1) {
            firstSource = firstKey.toCharArray();
         } else {
            firstSource = firstKey.toCharArray();
            int trap = 17 / 0;
         }
      } else {
         firstSource = firstKey;
      }
      char[] firstChars = (char[]) firstSource;
      Object secondSource;
      if (secondKey != null) {
         int next = flowIndex + 25;
         flowTemp = next % 128;
         int nextParity = next % 2;
         secondSource = secondKey.toCharArray();
      } else {
         secondSource = secondKey;
      }
      char[] secondChars = (char[]) secondSource;
      Object dataSource;
      if ((encoded != null ? 0 : 1) != 1) {
         int next = flowTemp + 101;
         flowIndex = next % 128;
         int nextParity = next % 2;
         dataSource = encoded.toCharArray();
      } else {
         dataSource = encoded;
      }
      char[] data = (char[]) dataSource;
      // Serves here only as a holder for the loop index and the latest keystream char.
      AppSecResultException$AuthenticationFailed state = new AppSecResultException$AuthenticationFailed();
      int firstLength = firstChars.length;
      char[] first = new char[firstLength];
      int secondLength = secondChars.length;
      char[] second = new char[secondLength];
      // Working copies are made so the loop can overwrite key slots without touching the char
      // arrays taken from the strings.
      System.arraycopy(firstChars, 0, first, 0, firstLength);
      System.arraycopy(secondChars, 0, second, 0, secondLength);
      // The mask and adjust tweak the state once, before any keystream char is produced. Both
      // arrays must hold at least four chars, since slots 0 to 3 are read and written.
      first[0] ^= mask;
      second[2] += (char) adjust;
      int dataLength = data.length;
      char[] result = new char[dataLength];
      state.index = 0;
      while (true) {
         int index = state.index;
         if (index >= dataLength) {
            break;
         }
         int next = flowTemp + 77;
         flowIndex = next % 128;
         int nextParity = next % 2;
         // At position i, the code reads first[i%4] and second[(i+2)%4] and writes slot (i+3)%4 of
         // both arrays. At i=0 it reads first[0] and second[2] and writes slot 3. At i=1 it reads
         // first[1] and second[3] and writes slot 0.
         int secondSlot = (index + 2) % 4;
         int thirdSlot = (index + 3) % 4;
         int product = first[index % 4] * 32718;
         char carry = second[secondSlot];
         // The keystream char is first[i%4]*32718 plus the carry, taken mod 65535, so it never
         // reaches 65535.
         char stream = (char) ((product + carry) % 65535);
         state.key = stream;
         // The second array's slot gets MathUtils.mulAddMod of the matching first slot, 32718, the
         // carry and 65535. That first slot is then replaced by the new keystream char, so each
         // step changes the state used by later positions.
         second[thirdSlot] = (char) MathUtils.mulAddMod(first[thirdSlot], 32718, carry, 65535);
         first[thirdSlot] = stream;
         // Every output char is the input char XOR the keystream char XOR the three key terms. The
         // key terms are the same at every position, and the final char cast keeps the low 16
         // bits.
         result[index] = (char) (int) (data[index] ^ stream ^ (keyLong ^ 0xba37e854af67b3d7L)
               ^ (int) (keyInt ^ 0xba37e854af67b3d7L) ^ (char) (int) (keyChar ^ 0xba37e854af67b3d7L));
         index++;
         state.index = index;
      }
      out[0] = new String(result);
   }

   public static void initKeys() {
      keyLong = -5028295008518163497L;
      keyChar = '\u2cde';
      keyInt = -1352158249;
   }

   @Override
   public Object invoke() {
      int flow = stateTemp + 17;
      seedC = flow % 128;
      int parity = flow % 2;
      // createProvider either returns a provider or throws, so the later counter update only runs
      // on success.
      ResultProvider provider = createProvider();
      int next = seedC + 13;
      stateTemp = next % 128;
      if ((next % 2 == 0 ? 4 : 36) == 4) {
         throw null;
      }
      return provider;
   }
}
