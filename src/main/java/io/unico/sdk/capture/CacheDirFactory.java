/*
 * Supplies the CacheDirectory binding for the shared ServiceRegistry. invoke calls createCacheDir,
 * which resolves the ObbDirectory binding and wraps it in a new CacheDirectory. If that lookup
 * returns null, it throws IllegalStateException. The message starts with the ObbDirectory simple
 * name, followed by text that resolveText builds. resolveText decodes one char per pass over a
 * CipherState, calling helper methods found through ReflectionCache and cached in its shared map.
 * The key fields it reads are set by initKeys, which the static initializer runs before creating
 * INSTANCE.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Zero-argument Kotlin function (arity 0 is passed to Lambda). DirectoryRegistry registers the
 * shared INSTANCE as the provider for CacheDirectory.
 */
final class CacheDirFactory extends Lambda implements Function0 {
   public static final CacheDirFactory INSTANCE;
   /**
    * The three key fields are set by initKeys. In resolveText each one is XORed with the same long
    * constant, and all three results are folded into every output char.
    */
   private static long xorKeyLong;
   private static char xorKeyChar;
   private static int xorKeyInt;
   /**
    * invoke and the static initializer step these two counters modulo 128.
    */
   private static int rotatingIndexA;
   private static int rotatingIndexB;
   /**
    * resolveText steps these two counters modulo 128 as it runs.
    */
   private static int decodeCounter;
   private static int decodeToggle = 1;

   public CacheDirFactory() {
      super(0);
   }

   // Decodes an obfuscated string into result[0], using reflectively resolved helpers.
   private static void resolveText(String encoded, int keyShift, char keyMask, String keySource, String tableSource,
         Object[] result) {
      try {
         Object tableChars;
         // A null tableSource or keySource stays null, so the length reads below throw
         // NullPointerException, which leaves through rethrow unchanged.
         if (tableSource != null) {
            int step = decodeCounter + 7;
            decodeToggle = step % 128;
            if (step % 2 == 0) {
               tableChars = tableSource.toCharArray();
               int trap = 81 / 0;
            } else {
               tableChars = tableSource.toCharArray();
            }
         } else {
            tableChars = tableSource;
         }
         char[] table = (char[]) tableChars;
         char[] key = (char[]) (keySource != null ? keySource.toCharArray() : keySource);
         Object encodedChars;
         if (encoded != null) {
            encodedChars = encoded.toCharArray();
            int step = decodeToggle + 85;
            decodeCounter = step % 128;
            int parity = step % 2;
         } else {
            encodedChars = encoded;
         }
         char[] input = (char[]) encodedChars;
         // The key and table are copied before they are tweaked: the first key char is XORed with
         // keyMask, and keyShift is added to the third table char. So the table needs at least
         // three chars. The key is indexed by position % 4, so for inputs of four or more chars a
         // key shorter than four chars throws ArrayIndexOutOfBoundsException.
         CipherState state = new CipherState();
         int keyLength = key.length;
         char[] keyCopy = new char[keyLength];
         int tableLength = table.length;
         char[] tableCopy = new char[tableLength];
         System.arraycopy(key, 0, keyCopy, 0, keyLength);
         System.arraycopy(table, 0, tableCopy, 0, tableLength);
         keyCopy[0] ^= keyMask;
         tableCopy[2] += (char) keyShift;
         int inputLength = input.length;
         char[] output = new char[inputLength];
         state.position = 0;
         // Each pass writes output[position] and then advances state.position by one, so the
         // output length always equals the input length. An empty input skips the loop.
         while ((state.position < inputLength ? 1 : 0) != 0) {
            Map<Integer, Object> methodCache;
            int tableIndex;
            try {
               Object[] args = {state};
               methodCache = ReflectionCache.cache;
               // Resolved Method objects are kept in ReflectionCache.cache under fixed integer
               // keys. The class lookup and getMethod run only when the entry is absent, and later
               // passes reuse the cached Method.
               Object method = methodCache.get(-1824025794);
               if (method == null) {
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  method = ((Class) ReflectionCache.loadClass((char) ((packedPositionForChild
                        < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 43019),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 90,
                        MotionEvent.axisFromString("") + 74)).getMethod("", Object.class);
                  methodCache.put(-1824025794, method);
               }
               // The Integer this helper returns is used as an index into tableCopy, both here and
               // in the second mix step.
               tableIndex = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            int keyIndex;
            try {
               Object[] args = {state};
               Object method = methodCache.get(-979517245);
               if (method == null) {
                  float minVolume = AudioTrack.getMinVolume();
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  method = ((Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1
                        : minVolume == 0.0F ? 0 : -1),
                        69 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        ImageFormat.getBitsPerPixel(0) + 437)).getMethod("", Object.class);
                  methodCache.put(-979517245, method);
               }
               // The Integer returned here indexes keyCopy and tableCopy in the steps that follow.
               keyIndex = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // The key char at position % 4, times 32718, goes to a three-argument helper together
            // with the state and the table char. Its return value is discarded; state.current is
            // read afterwards.
            int mixedKey = keyCopy[state.position % 4] * 32718;
            char tableChar = tableCopy[tableIndex];
            try {
               Object[] args = new Object[3];
               args[2] = (int) tableChar;
               args[1] = mixedKey;
               args[0] = state;
               Object method = methodCache.get(-1939484447);
               if (method == null) {
                  Class lookupClass = (Class) ReflectionCache.loadClass((char) (43018
                        - Color.blue(0)), TextUtils.lastIndexOf("", '0', 0, 0) + 91,
                        73 - TextUtils.getTrimmedLength(""));
                  Class[] parameterTypes = new Class[3];
                  parameterTypes[0] = Object.class;
                  parameterTypes[2] = parameterTypes[1] = int.class;
                  method = lookupClass.getMethod("", parameterTypes);
                  methodCache.put(-1939484447, method);
               }
               ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // The second mix uses the key char at keyIndex times 32718 and the table char. The
            // two-int helper's Character result is written back into tableCopy at keyIndex, so the
            // table changes as decoding proceeds.
            int mixedTable = keyCopy[keyIndex] * 32718;
            char currentChar = tableCopy[tableIndex];
            char mixed;
            try {
               Object[] args = new Object[2];
               args[1] = (int) currentChar;
               args[0] = mixedTable;
               Object method = methodCache.get(1146979569);
               if (method == null) {
                  Class lookupClass = (Class) ReflectionCache.loadClass((char) View.resolveSize(0,
                        0), TextUtils.indexOf("", "", 0) + 68, (byte) KeyEvent.getModifierMetaStateMask() + 437);
                  Class[] parameterTypes = new Class[2];
                  parameterTypes[1] = parameterTypes[0] = int.class;
                  method = lookupClass.getMethod("", parameterTypes);
                  methodCache.put(1146979569, method);
               }
               mixed = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            tableCopy[keyIndex] = mixed;
            // state.current becomes both the new key char at keyIndex and the value XORed into
            // this output char.
            char keyChar = keyCopy[keyIndex] = state.current;
            int position = state.position;
            // The expression is evaluated as a long. The (int) and (char) casts narrow the
            // xorKeyInt and xorKeyChar terms first, and the outer (char) cast keeps only the low
            // 16 bits of the result.
            output[position] = (char) (int) (keyChar ^ input[position]
                  ^ (xorKeyLong ^ 0x8ec6240ba8b4adc4L)
                  ^ (int) (xorKeyInt ^ 0x8ec6240ba8b4adc4L)
                  ^ (char) (int) (xorKeyChar ^ 0x8ec6240ba8b4adc4L));
            state.position = position + 1;
            int step = decodeCounter + 75;
            decodeToggle = step % 128;
            int parity = step % 2;
         }
         // result is an out-parameter: the caller reads result[0] after this returns.
         result[0] = new String(output);
      } catch (Throwable thrown) {
         // rethrow lets any Throwable, checked ones included, leave without wrapping.
         throw rethrow(thrown);
      }
   }

   /**
    * Returns a new CacheDirectory that wraps the registry's ObbDirectory binding. A null resolve
    * leads to IllegalStateException instead of a null return.
    */
   @NotNull
   private static CacheDirectory createCacheDir() {
      final ServiceRegistry registry = ServiceRegistry.INSTANCE;
      Object cacheDirDelegate = registry.resolve(Reflection.getOrCreateKotlinClass(ObbDirectory.class));
      if (cacheDirDelegate != null) {
         return new CacheDirectory((ObbDirectory) cacheDirDelegate);
      }
      StringBuilder message = new StringBuilder().append(Reflection.getOrCreateKotlinClass(ObbDirectory.class).getSimpleName());
      int keyShift = ViewConfiguration.getScrollDefaultDelay() >> 16;
      float length = PointF.length(0.0F, 0.0F);
      // PointF.length(0, 0) is 0, so the sign term is 0 and keyMask equals 48950.
      char keyMask = (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 48950);
      Object[] result = new Object[1];
      // The call fills result[0], which is appended after the type name to form the exception
      // message.
      resolveText("",
            keyShift, keyMask, "", "\0\0\0\0", result);
      String text = message.append((String) result[0]).toString();
      throw new IllegalStateException(text);
   }

   /**
    * Assigns the three key fields read by resolveText. The static initializer calls it before
    * INSTANCE exists, so the keys are set before any decoding.
    */
   public static void initKeys() {
      xorKeyLong = -8158794042441421372L;
      xorKeyChar = '\u86c8';
      xorKeyInt = -1464554044;
   }

   /**
    * Each call builds a fresh CacheDirectory through createCacheDir, or throws
    * IllegalStateException when ObbDirectory resolves to null.
    */
   @Override
   public Object invoke() {
      int step = rotatingIndexA + 85;
      rotatingIndexB = step % 128;
      int parity = step % 2;
      CacheDirectory cacheDir = createCacheDir();
      int next = rotatingIndexB + 87;
      rotatingIndexA = next % 128;
      if ((next % 2 != 0 ? 0 : 1) != 1) {
         int trap = 85 / 0;
      }
      return cacheDir;
   }

   /**
    * Casting to the type parameter lets a checked Throwable escape without a throws clause. The
    * RuntimeException return type lets callers write throw rethrow(...) so the compiler sees that
    * path end.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Runs once at class load: the keys are set first, then the shared INSTANCE is created.
      rotatingIndexB = 1;
      initKeys();
      INSTANCE = new CacheDirFactory();
      int step = rotatingIndexA + 87;
      rotatingIndexB = step % 128;
      if ((step % 2 == 0 ? 0 : 1) == 0) {
         throw null;
      }
   }
}
