/*
 * Supplies ObbDirectory for the shared ServiceRegistry. createObbDir resolves
 * ExternalCacheDirectory and ExternalFilesDirectory and combines them into a DefaultObbDirectory.
 * If either lookup returns null, it throws IllegalStateException with the missing type's simple
 * name followed by text from resolveText. resolveText expands its input through
 * CipherState.prepare and rewrites each char from index 4 on through reflectively found helpers
 * kept in ReflectionCache. It then returns only the chars after the first four. The static
 * initializer calls initKeys to set xorKeyLong before INSTANCE is created.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class ObbDirFactory extends Lambda implements Function0 {
   public static final ObbDirFactory INSTANCE;
   /**
    * Set by initKeys. resolveText uses it XORed with a constant to seed CipherState.prepare, and
    * unchanged as the per-char key argument.
    */
   private static long xorKeyLong;
   /**
    * invoke and the static initializer step these two counters modulo 128.
    */
   private static int rotatingIndexA = 1;
   private static int rotatingIndexB;
   /**
    * resolveText steps these two counters modulo 128 as it runs.
    */
   private static int decodeCounter;
   private static int decodeToggle = 1;

   public ObbDirFactory() {
      super(0);
   }

   @NotNull
   private static ObbDirectory createObbDir() {
      final ServiceRegistry registry = ServiceRegistry.INSTANCE;
      // The cache binding is checked first, so when both bindings are missing the message names
      // ExternalCacheDirectory.
      Object cacheDependency = registry.resolve(Reflection.getOrCreateKotlinClass(ExternalCacheDirectory.class));
      if (cacheDependency != null) {
         ExternalCacheDirectory cacheDirDelegate = (ExternalCacheDirectory) cacheDependency;
         Object filesDependency = registry.resolve(Reflection.getOrCreateKotlinClass(ExternalFilesDirectory.class));
         if (filesDependency != null) {
            ExternalFilesDirectory obbDirDelegate = (ExternalFilesDirectory) filesDependency;
            // The cache directory is passed first and the files directory second.
            return new DefaultObbDirectory(cacheDirDelegate, obbDirDelegate);
         }
         StringBuilder message = new StringBuilder().append(Reflection.getOrCreateKotlinClass(ExternalFilesDirectory.class).getSimpleName());
         long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
         // The sign of the packed position is -1, 0 or 1, so keyShift lies between 0 and 2.
         int keyShift = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1;
         Object[] result = new Object[1];
         resolveText("",
               keyShift, result);
         String text = message.append((String) result[0]).toString();
         throw new IllegalStateException(text);
      }
      StringBuilder message = new StringBuilder().append(Reflection.getOrCreateKotlinClass(ExternalCacheDirectory.class).getSimpleName());
      int keyShift = 1 - TextUtils.getCapsMode("", 0, 0);
      Object[] result = new Object[1];
      resolveText("",
            keyShift, result);
      String text = message.append((String) result[0]).toString();
      throw new IllegalStateException(text);
   }

   /**
    * Sets the single key field that resolveText reads. The static initializer runs it before
    * INSTANCE is created.
    */
   public static void initKeys() {
      xorKeyLong = 4330680307294148354L;
   }

   /**
    * Delegates to createObbDir, so each call yields a new DefaultObbDirectory or throws
    * IllegalStateException for a missing binding.
    */
   @Override
   public Object invoke() {
      int step = rotatingIndexB + 111;
      rotatingIndexA = step % 128;
      if ((step % 2 == 0 ? 1 : 0) != 0) {
         createObbDir();
         throw null;
      }
      return createObbDir();
   }

   // Decodes an obfuscated string into result[0], skipping the four leading key characters.
   private static void resolveText(String encoded, int keyShift, Object[] result) {
      try {
         Object encodedChars;
         // A null encoded string is passed on as null to CipherState.prepare.
         if ((encoded != null ? 92 : 10) != 92) {
            encodedChars = encoded;
         } else {
            int step = decodeToggle + 19;
            decodeCounter = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
               encoded.toCharArray();
               throw null;
            }
            encodedChars = encoded.toCharArray();
         }
         char[] input = (char[]) encodedChars;
         KeyedCipherState state = new KeyedCipherState();
         // prepare receives the adjusted key, the input chars and keyShift. The array it returns
         // is rewritten in place below.
         char[] decoded = io.unico.sdk.capture.CipherState.prepare(xorKeyLong
               ^ 0x27afa5817d7ba9bL, input, keyShift);
         // Indexes 0 to 3 of the prepared array act as a four-char key: decoding starts at 4, and
         // each char is XORed with decoded[position % 4]. For example, at position 9 the offset is
         // 5 and the key char is decoded[1].
         state.position = 4;
         while (true) {
            int position = state.position;
            if (position < decoded.length) {
               int step = decodeToggle + 37;
               decodeCounter = step % 128;
               int parity = step % 2;
               // offset stores the zero-based output index in the state so later helper calls can
               // read it.
               int offset = state.offset = position - 4;
               long mixed = decoded[position] ^ decoded[position % 4];
               long offsetValue = offset;
               long key = xorKeyLong;
               Map<Integer, Object> methodCache;
               char decodedChar;
               try {
                  Object[] args = new Object[3];
                  // The helper is called with mixed, offset and xorKeyLong as three longs. Its
                  // Character result replaces decoded[position].
                  args[2] = key;
                  args[1] = offsetValue;
                  args[0] = mixed;
                  methodCache = ReflectionCache.cache;
                  Object method = methodCache.get(308283771);
                  if (method == null) {
                     Class lookupClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout()
                           >> 16), 68 - (ViewConfiguration.getWindowTouchSlop() >> 8), Color.red(0) + 207);
                     Class[] parameterTypes = new Class[3];
                     Class<Long> longType = long.class;
                     parameterTypes[0] = longType;
                     parameterTypes[1] = longType;
                     parameterTypes[2] = longType;
                     method = lookupClass.getMethod("", parameterTypes);
                     methodCache.put(308283771, method);
                  }
                  decodedChar = (Character) ((Method) method).invoke(null, args);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               decoded[position] = decodedChar;
               // Nothing else in this loop changes state.position, so the loop relies on this
               // two-argument helper to move it forward. Otherwise the next pass would reread the
               // same position.
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Object method = methodCache.get(220702380);
                  if (method == null) {
                     method = ((Class) ReflectionCache.loadClass((char) (43018
                           - TextUtils.indexOf("", "")), (ViewConfiguration.getJumpTapTimeout() >> 16) + 90,
                           View.resolveSizeAndState(0, 0, 0) + 73)).getMethod("", Object.class, Object.class);
                     methodCache.put(220702380, method);
                  }
                  ((Method) method).invoke(null, args);
                  continue;
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
            }
            // Only the chars after the four key positions are returned. A prepared array shorter
            // than four chars makes this constructor throw.
            result[0] = new String(decoded, 4, decoded.length - 4);
            return;
         }
      } catch (Throwable thrown) {
         // Exceptions unwrapped from the helpers leave through rethrow without being wrapped.
         throw rethrow(thrown);
      }
   }

   /**
    * Lets a checked Throwable escape unchecked. The return type allows callers to write throw
    * rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // xorKeyLong must be set before any decode, so initKeys runs before INSTANCE is created.
      initKeys();
      INSTANCE = new ObbDirFactory();
      int step = rotatingIndexA + 111;
      rotatingIndexB = step % 128;
      int parity = step % 2;
   }
}
