/*
 * Wraps one immutable boolean flag with value semantics: isEnabled exposes it, and equals and
 * hashCode compare only that flag. toString puts a text prefix before the flag. It gets that
 * prefix from decode, which turns a slice of the static encodedChars into a String. decode passes
 * each char through helper methods that it finds by reflection and caches in
 * ReflectionCache.methods. The public methods and decode also update static counters modulo 128,
 * which all instances and threads share.
 */
package io.unico.sdk.capture;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class SmartFrame {
    /**
     * decode advances decodeCounter and decodeRound in turn, and the % 128 keeps each in 0..127;
     * because they are static, every call from any instance changes them.
     */
    private static int decodeCounter;
    private static int decodeRound = 1;
    /**
     * The public methods update this pair in the same modulo-128 way.
     */
    private static int callCounter;
    private static int callRound = 1;
    /**
     * decode reads this array at offset + index, so offset + length must fit inside it.
     */
    private static char[] encodedChars = {};
    /**
     * Passed unchanged to the per-character transform helper as its third argument.
     */
    private static long decodeKey = 2295749710752129890L;
    /**
     * The only per-instance value that equals, hashCode, isEnabled and toString read.
     */
    private final boolean enabled;

    public SmartFrame(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    // Decodes a string from encodedChars through reflectively loaded helper methods and stores it in result[0].
    private static void decode(int length, int offset, char mask, Object[] result) {
        try {
            // cursor.position is the loop index for both passes; this method only ever sets it to
            // 0, so each loop ends only when the advance helper moves it to length.
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.position = 0;
            while (true) {
                int index = cursor.position;
                // True exactly when index has reached length; for example, length 24 and index 24
                // yields 83, which ends the first pass.
                if ((index < length ? 5 : 83) != 5) {
                    char[] chars = new char[length];
                    // Reset so that the second pass starts again from character 0.
                    cursor.position = 0;
                    int round = decodeRound + 61;
                    decodeCounter = round % 128;
                    int roundParity = round % 2;
                    while (true) {
                        int charIndex = cursor.position;
                        if ((charIndex < length ? 7 : 55) != 7) {
                            String decoded = new String(chars);
                            int nextRound = decodeCounter + 17;
                            decodeRound = nextRound % 128;
                            int nextParity = nextRound % 2;
                            result[0] = decoded;
                            return;
                        }
                        // The two casts keep only the low 16 bits of each transformed long.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // Helpers are cached under fixed int keys, so class loading and
                            // getMethod run only on the first lookup for each key.
                            Map<Integer, Object> cache = ReflectionCache.methods;
                            Object advance = cache.get(-1897531230);
                            if (advance == null) {
                                // TextUtils.indexOf misses on an empty string and returns -1, so
                                // classKey is 43018, the same key the first pass builds as 43018 +
                                // combineMeasuredStates(0, 0).
                                char classKey = (char) (43017 - TextUtils.indexOf("", '0', 0));
                                int classOffset = 90 - View.combineMeasuredStates(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // When uptime is positive the sign term is 1, giving 73, which
                                // matches Color.argb(0, 0, 0, 0) + 73 in the first pass; both
                                // paths then request the same class.
                                advance = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 72))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1897531230, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                }
                // Throws ArrayIndexOutOfBoundsException if offset + index falls outside
                // encodedChars.
                char encoded = encodedChars[offset + index];
                Map<Integer, Object> cache;
                long mixed;
                try {
                    Object[] mixArgs = {(int) encoded};
                    cache = ReflectionCache.methods;
                    Object mix = cache.get(690106213);
                    if (mix == null) {
                        mix = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("",
                                "", 0), 68 - TextUtils.getTrimmedLength(""),
                                436 - ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
                        cache.put(690106213, mix);
                    }
                    mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                long position = cursor.position;
                long decodeKey = SmartFrame.decodeKey;
                long transformed;
                try {
                    // The slots follow the declared parameter order long, long, long, int: the
                    // mixed value, the cursor position, decodeKey and then mask.
                    Object[] transformArgs = new Object[4];
                    transformArgs[3] = (int) mask;
                    transformArgs[2] = decodeKey;
                    transformArgs[1] = position;
                    transformArgs[0] = mixed;
                    Object transform = cache.get(1806816163);
                    if (transform == null) {
                        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the second
                        // argument is 68; getMaxKeyCode fits in 16 bits, so the third is 436.
                        Class transformClass = (Class) ReflectionCache.loadClass((char) Color.alpha(0),
                                Color.rgb(0, 0, 0) + 16777284, (KeyEvent.getMaxKeyCode() >> 16) + 436);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        transform = transformClass.getMethod("", parameterTypes);
                        cache.put(1806816163, transform);
                    }
                    transformed = (Long) ((Method) transform).invoke(null, transformArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                values[index] = transformed;
                // If this helper did not move cursor.position, the first pass would process the
                // same index forever.
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object advance = cache.get(-1897531230);
                    if (advance == null) {
                        char classKey = (char) (View.combineMeasuredStates(0, 0) + 43018);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        advance = ((Class) ReflectionCache.loadClass(classKey,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 89,
                                Color.argb(0, 0, 0, 0) + 73)).getMethod("", Object.class, Object.class);
                        cache.put(-1897531230, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public boolean equals(Object o) {
        // This holds only for the identical reference, which counts as equal with no further
        // checks.
        if ((this == o ? 68 : 69) != 69) {
            int i = callCounter + 117;
            callRound = i % 128;
            int parity = i % 2;
            return true;
        }
        if (!(o instanceof SmartFrame)) {
            int i = callRound + 65;
            callCounter = i % 128;
            return i % 2 != 0;
        }
        SmartFrame frame = (SmartFrame) o;
        // The 80/59 test is true only when the flags differ, so two SmartFrames are equal exactly
        // when their enabled flags match.
        if ((enabled != frame.enabled ? 80 : 59) != 59) {
            int i = callRound + 65;
            callCounter = i % 128;
            int parity = i % 2;
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = callRound + 3;
        int next = i % 128;
        callCounter = next;
        int parity = i % 2;
        // The hash is 1 when enabled and 0 otherwise, which agrees with equals comparing only the
        // flag; the counter updates do not enter it.
        int value = this.enabled ? 1 : 0;
        if ((value != 0 ? 1 : 0) != 0) {
            next += 67;
            callRound = next % 128;
            int nextParity = next % 2;
            value = 1;
        }
        return value;
    }

    public final boolean isEnabled() {
        int i = callCounter + 31;
        int next = i % 128;
        callRound = next;
        if ((i % 2 == 0 ? 84 : 49) == 84) {
            throw null;
        }
        // The field is final, so the value returned is always the one given to the constructor.
        boolean value = this.enabled;
        next += 83;
        callCounter = next % 128;
        int parity = next % 2;
        return value;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // getCapsMode with no requested modes returns 0, so length is 24; indexOf misses on the
        // empty string, so offset is -1 + 1 = 0; mask is 0.
        int length = 24 - TextUtils.getCapsMode("", 0, 0);
        int offset = TextUtils.indexOf("", '0') + 1;
        char mask = (char) TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        // decode writes its output into decoded[0], so the array needs at least one slot.
        decode(length, offset, mask, decoded);
        sb.append(((String) decoded[0]).intern());
        // The result is the 24-character decoded prefix, then true or false, then ')'.
        sb.append(this.enabled);
        sb.append(')');
        String text = sb.toString();
        int i = callCounter + 109;
        callRound = i % 128;
        int parity = i % 2;
        return text;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler lets any Throwable be
     * thrown unchecked; nothing is ever returned, and the return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
