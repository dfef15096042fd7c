/*
 * Kotlin zero-argument function singleton that CameraController's lazy delegate calls to get the
 * CameraGroupRepository from ServiceRegistry. A lookup that returns null ends in an
 * IllegalStateException whose message is built from the class's simple name and a string produced
 * by decode. decode runs each character through two methods loaded by reflection and cached in
 * ReflectionCache.methodCache, using the shared decodeKey and a CipherState cursor. The static
 * counters are updated modulo 128 on each path.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class CameraGroupFactory extends Lambda implements Function0 {
   // Counters driving the opaque branches of the string decoder and the lookup.
   private static int decodeState;
   private static int decodeCounter = 1;
   private static int flowCounter = 1;
   /**
    * Set by initDecodeKey; decode XORs it with a constant for prepare and also passes it unchanged
    * to every per-character call.
    */
   private static long decodeKey;
   public static final CameraGroupFactory INSTANCE;
   private static int flowState;

   static {
      // Runs before INSTANCE is created, so decodeKey is set before any invoke can reach decode.
      initDecodeKey();
      INSTANCE = new CameraGroupFactory();
      // With flowCounter at its initial 1, step is 68 and flowState starts at 68; every counter
      // update reduces modulo 128, so these fields stay within 0 to 127.
      int step = flowCounter + 67;
      flowState = step % 128;
      int parity = step % 2;
   }

   public CameraGroupFactory() {
      super(0);
   }

   /**
    * Returns the repository from resolveGroup; any exception it raises reaches whoever first reads
    * the lazy value, here CameraController.fetch.
    */
   @NotNull
   @Override
   public final CameraGroupRepository invoke() {
      int step = flowCounter + 17;
      flowState = step % 128;
      CameraGroupRepository group;
      if ((step % 2 != 0 ? 87 : 19) != 19) {
         group = resolveGroup();
         int trap = 40 / 0;
      } else {
         group = resolveGroup();
      }

      return group;
   }

   /**
    * Looks the repository up by its Kotlin class; a non-null result is cast and returned, a null
    * one leads to IllegalStateException.
    */
   @NotNull
   private static CameraGroupRepository resolveGroup() {
      ServiceRegistry locator = ServiceRegistry.INSTANCE;
      Object resolved = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CameraGroupRepository.class));
      if ((resolved != null ? 0 : 1) == 0) {
         int step = flowCounter + 47;
         int state = step % 128;
         flowState = state;
         if (step % 2 != 0) {
            throw null;
         }

         if (resolved != null) {
            CameraGroupRepository group = (CameraGroupRepository)resolved;
            state += 55;
            flowCounter = state % 128;
            if ((state % 2 == 0 ? 74 : 10) == 74) {
               throw null;
            }

            return group;
         }

         int shift = ViewConfiguration.getPressedStateDuration() >> 16;
         Object[] out = new Object[1];
         decode("", shift, out);
         String message = ((String)out[0]).intern();
         throw new NullPointerException(message);
      }

      StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CameraGroupRepository.class).getSimpleName());
      int shift = ExpandableListView.getPackedPositionType(0L);
      Object[] out = new Object[1];
      decode("", shift, out);
      String message = builder.append((String)out[0]).toString();
      throw new IllegalStateException(message);
   }

   // Decodes an encoded string with the runtime key and stores the result in out[0].
   private static void decode(String encoded, int shift, Object[] out) {
      // Any Throwable, checked ones from the reflective calls included, leaves through rethrow
      // without being wrapped.
      try {
         int step = decodeCounter + 3;
         decodeState = step % 128;
         int parity = step % 2;
         Object source;
         if ((encoded != null ? 0 : 1) != 0) {
            source = encoded;
         } else {
            source = encoded.toCharArray();
            int innerStep = decodeCounter + 89;
            decodeState = innerStep % 128;
            int innerParity = innerStep % 2;
         }

         char[] chars = (char[])source;
         CipherState cipherState = new CipherState();
         // The first four chars of prepare's result form a header: they serve as the XOR mask
         // below and are left out of the returned string.
         char[] decoded = io.unico.sdk.capture.CipherState.prepare(decodeKey ^ 0x27afa5817d7ba9bL, chars, shift);
         cipherState.position = 4;

         while(true) {
            int position = cipherState.position;
            // The loop ends once position reaches decoded.length; this method never increments
            // position, it hands cipherState to the second reflective call each round.
            if ((position < decoded.length ? 65 : 0) != 65) {
               out[0] = new String(decoded, 4, decoded.length - 4);
               return;
            }

            int loopStep = decodeCounter + 75;
            decodeState = loopStep % 128;
            int loopParity = loopStep % 2;
            // For position 6, offset is 2 and mixed is decoded[6] XOR decoded[2]; these and
            // decodeKey go as three longs to the first call, whose char replaces decoded[6].
            int offset = cipherState.offset = position - 4;
            long mixed = decoded[position] ^ decoded[position % 4];
            long offsetValue = offset;
            long key = decodeKey;
            Map<Integer, Object> cache;
            char charValue;

            try {
               Object[] args = new Object[3];
               args[2] = key;
               args[1] = offsetValue;
               args[0] = mixed;
               cache = ReflectionCache.methodCache;
               // Each Method is looked up once and kept under a fixed integer id, so later
               // characters and later decodes skip the class load and getMethod.
               Object cached = cache.get(308283771);
               if (cached == null) {
                  Class type = (Class)ReflectionCache.loadClass((char)ExpandableListView.getPackedPositionType(0L), 68 - TextUtils.indexOf("", ""), (ViewConfiguration.getTouchSlop() >> 8) + 207);
                  Class[] parameterTypes = new Class[3];
                  Class<Long> longType = long.class;
                  parameterTypes[0] = longType;
                  parameterTypes[1] = longType;
                  parameterTypes[2] = longType;
                  cached = type.getMethod("", parameterTypes);
                  cache.put(308283771, cached);
               }

               charValue = (Character)((Method)cached).invoke(null, args);
            } catch (Throwable e) {
               // Method.invoke wraps failures in InvocationTargetException; throwing the cause
               // surfaces the invoked method's own exception.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw e;
            }

            decoded[position] = charValue;

            try {
               Object[] args = new Object[2];
               args[1] = cipherState;
               args[0] = cipherState;
               Object cached = cache.get(220702380);
               if (cached == null) {
                  float maxVolume = AudioTrack.getMaxVolume();
                  char seed = (char)((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 43017);
                  int length = 90 - View.resolveSizeAndState(0, 0, 0);
                  long threadTime = SystemClock.currentThreadTimeMillis();
                  cached = ((Class)ReflectionCache.loadClass(seed, length, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 72)).getMethod("", Object.class, Object.class);
                  cache.put(220702380, cached);
               }

               ((Method)cached).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw e;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The cast to a type variable lets a checked Throwable be thrown with no wrapping or throws
    * clause; the RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   public static void initDecodeKey() {
      decodeKey = -6867682111879425299L;
   }
}
