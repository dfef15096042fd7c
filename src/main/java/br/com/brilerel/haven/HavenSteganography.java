/*
 * Hides a string inside a Bitmap and reads it back by calling static methods on a class resolved
 * at runtime through ReflectionCache, together with a reference string. Each public method first
 * advances the two static state counters. It then looks up its target Method in
 * ReflectionCache.cache under a fixed integer id, resolving and storing it on the first call, and
 * invokes it with the arguments packed into an Object array. Exceptions from the reflective call
 * are unwrapped to their cause and rethrown unchecked through rethrow. The counters are static, so
 * every instance shares them.
 */
package br.com.brilerel.haven;

import io.unico.sdk.capture.ReflectionCache;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public class HavenSteganography {
    // Control-flow state; the parity of each update picks the branch taken.
    private static int cipherStateHigh = 1;
    /**
     * Starts at 0. Like cipherStateHigh, it only ever holds 0 to 127, because every update stores
     * a nonnegative sum modulo 128.
     */
    private static int cipherStateLow;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The carry arithmetic below adds 0x3d to the state. carry is (state | 0x3d) << 1 and
        // negated is -(state ^ 0x3d), and their sum equals state + 0x3d. From the initial
        // cipherStateHigh of 1, cipherStateLow becomes 62.
        int state = cipherStateHigh;
        int common = state & 0x3d;
        int carry = (state ^ 0x3d | common) << 1;
        int negated = -((state | 0x3d) & ~common);
        int next = (carry ^ negated) + ((negated & carry) << 1);
        cipherStateLow = next % 128;
        int parity = next % 2;
        Object copy = super.clone();
        int exitState = cipherStateLow;
        // The same addition with 0x63: from 62 the sum is 161, and 161 % 128 leaves 33 in
        // cipherStateHigh.
        int exitCarry = (exitState ^ 0x63 | exitState & 0x63) << 1;
        int exitNegated = -(~exitState & 0x63 | exitState & ~0x63);
        int exitNext = (exitCarry ^ exitNegated) + ((exitNegated & exitCarry) << 1);
        cipherStateHigh = exitNext % 128;
        if ((exitNext % 2 != 0 ? 0 : 1) != 0) {
            throw null;
        }
        return copy;
    }

    public Bitmap concealStringInImage(Bitmap imgBmp, String secret, String referenceUuid) {
        try {
            int state = cipherStateLow;
            // diff plus carry equals state + 0x13. An odd result takes the first block, which
            // returns the resulting bitmap; an even result takes the other path.
            int diff = state ^ 0x13;
            int carry = (state & 0x13) << 1;
            int next = (diff & carry) + (carry | diff);
            cipherStateHigh = next % 128;
            if ((next % 2 == 0 ? 84 : 73) != 84) {
                Bitmap result;
                try {
                    Object[] args = new Object[3];
                    args[2] = referenceUuid;
                    args[1] = secret;
                    args[0] = imgBmp;
                    // The implementation class is decoded at runtime; the resolved member is cached by id.
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    // Id -1073616070 names the concealing method. It is resolved once and reused
                    // by later calls and by the other path.
                    Object member = cache.get(-1073616070);
                    if (member == null) {
                        // Resolves a public method named NPOYNLYB taking (Bitmap, String, String)
                        // on the class that ReflectionCache.loadClass returns for these three
                        // computed arguments.
                        member = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                466 - Color.green(0), 23 - TextUtils.indexOf("", "")))
                                .getMethod("NPOYNLYB", Bitmap.class, String.class, String.class);
                        cache.put(-1073616070, member);
                    }
                    // The method is static, so the receiver is null. The args order matches the
                    // parameters: image, secret, then reference.
                    result = (Bitmap) ((Method) member).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException, and rethrowing its cause gives the caller the
                    // original exception. A failure with no cause, such as a missing method,
                    // propagates as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int exitState = cipherStateHigh;
                // exitCommon << 1 is the carry and exitDiff holds the bits without carries, so
                // exitNext is cipherStateHigh + 0x4b, stored modulo 128 in cipherStateLow.
                int exitCommon = exitState & 0x4b;
                int exitDiff = (exitState | 0x4b) & ~exitCommon;
                int exitCarry = exitCommon << 1;
                int exitNext = (exitDiff ^ exitCarry) + ((exitDiff & exitCarry) << 1);
                cipherStateLow = exitNext % 128;
                int exitParity = exitNext % 2;
                return result;
            }
            try {
                Object[] args = new Object[3];
                args[2] = referenceUuid;
                args[1] = secret;
                args[0] = imgBmp;
                Map<Integer, Object> cache = ReflectionCache.cache;
                // This path uses the same cache id, so whichever path runs first fills the entry
                // for both.
                Object member = cache.get(-1073616070);
                if (member == null) {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    member = ((Class) ReflectionCache.loadClass((char) ((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1), View.MeasureSpec.getMode(0) + 466,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 23))
                            .getMethod("NPOYNLYB", Bitmap.class, String.class, String.class);
                    cache.put(-1073616070, member);
                }
                Bitmap result = (Bitmap) ((Method) member).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public String revealStringFromImage(Bitmap imgBmp, String referenceUuid) {
        try {
            int state = cipherStateLow;
            // (state ^ 0x55) is the sum without carries and (state & 0x55) << 1 holds the carries,
            // so next is state + 0x55.
            int next = (state ^ 0x55) + ((state & 0x55) << 1);
            cipherStateHigh = next % 128;
            int parity = next % 2;
            String secret;
            try {
                Object[] args = new Object[2];
                args[1] = referenceUuid;
                args[0] = imgBmp;
                Map<Integer, Object> cache = ReflectionCache.cache;
                // Id -2066313651 caches the OIYTTSDN(Bitmap, String) lookup.
                Object member = cache.get(-2066313651);
                if (member == null) {
                    member = ((Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0), TextUtils.getTrimmedLength("") + 466,
                            22 - (byte) KeyEvent.getModifierMetaStateMask()))
                            .getMethod("OIYTTSDN", Bitmap.class, String.class);
                    cache.put(-2066313651, member);
                }
                // The static method receives the image and the reference string, and its result is
                // cast to String.
                secret = (String) ((Method) member).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This reads cipherStateLow, which this method did not change. ((d | c) << 1) minus (c
            // ^ d) equals d + c, so cipherStateHigh receives cipherStateLow + 0x25.
            int exitState = cipherStateLow;
            int exitDiff = exitState ^ 0x25;
            int exitCarry = (exitState & 0x25) << 1;
            int exitNext = ((exitDiff | exitCarry) << 1) - (exitCarry ^ exitDiff);
            cipherStateHigh = exitNext % 128;
            int exitParity = exitNext % 2;
            return secret;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the object is thrown unchanged. The RuntimeException return
        // type only lets callers write throw rethrow(...), so the compiler sees that path end.
        throw (T) thrown;
    }
}
