/*
 * Holds two long values, compares and hashes them field by field, and renders them as text joined
 * by a string that decodeString produces at run time. decodeString turns encodedChars into
 * characters by invoking helper methods f, h and i, which are resolved by reflection through
 * ReflectionCache and cached in ReflectionCache.methods. Two pairs of static counters,
 * decoderSeed/decoderState and flowSeed/flowState, are shared by every instance and thread.
 * decodeString, equals, toString and both accessors step these counters, and some paths branch on
 * their parity.
 */
package io.unico.sdk.capture;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public class ResultCamera {

    // Counters stepped by the string decoder.
    private static int decoderState;
    private static int decoderSeed = 1;
    // Counters stepped by the parity checks in the accessors.
    private static int flowSeed = 1;
    /**
     * Passed unchanged to helper h as its third argument for every character.
     */
    private static long decodeKey = 1934472434755921454L;
    private static int flowState;
    /**
     * Characters that decodeString reads from offset onward; offset + length must fit within this
     * array.
     */
    private static char[] encodedChars = {'\u55dd'};

    private final long first;

    private final long second;

    public ResultCamera(final long first, final long second) {
        this.first = first;
        this.second = second;
    }

    // Decodes an obfuscated string through reflectively resolved helper methods.
    private static void decodeString(int length, int offset, char key, Object[] out) {
        // Works in two passes. First, each encoded char goes through helper f and then h, together
        // with its index, decodeKey and key, and the result is stored in codes. Then each code is
        // narrowed to a char and the string is written to out[0].
        try {
            IndexHolder cursor = new IndexHolder();
            long[] codes = new long[length];
            cursor.index = 0;
            // Each step adds a constant and keeps the counter within 0..127 through % 128.
            int step = decoderSeed + 79;
            decoderState = step % 128;
            int stepParity = step % 2;
            while (true) {
                // Nothing in this method changes cursor.index except the call to helper i, which
                // receives the cursor. The loop ends only once the index reaches length.
                int position = cursor.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    int nextStep = decoderState + 119;
                    decoderSeed = nextStep % 128;
                    int nextParity = nextStep % 2;
                    while (true) {
                        int charIndex = cursor.index;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The narrowing cast keeps the low 16 bits of each decoded code.
                        chars[charIndex] = (char) (int) codes[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map<Integer, Object> methods = ReflectionCache.methods;
                            // Resolved methods are cached under fixed integer keys, so each one is
                            // looked up only on a cache miss; helper i uses the same key in both
                            // passes.
                            Object method = methods.get(-1897531230);
                            if (method == null) {
                                // The class-lookup arguments are built from platform calls on
                                // fixed inputs combined with constants.
                                method = ((Class) ReflectionCache.resolveClass((char) (43018
                                        - (KeyEvent.getMaxKeyCode() >> 16)), TextUtils.lastIndexOf("", '0', 0, 0) + 91,
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 73))
                                        .getMethod("i", Object.class, Object.class);
                                methods.put(-1897531230, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps the helper's own exception in
                            // InvocationTargetException, so the cause is rethrown when present and
                            // the exception itself otherwise.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                char encoded = encodedChars[offset + position];
                Map<Integer, Object> methods;
                long charCode;
                try {
                    Object[] args = {(int) encoded};
                    methods = ReflectionCache.methods;
                    Object method = methods.get(690106213);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.resolveClass((char) (packedPosition
                                < 0L ? -1 : packedPosition == 0L ? 0 : 1), TextUtils.getOffsetAfter("", 0) + 68,
                                Color.blue(0) + 436)).getMethod("f", int.class);
                        methods.put(690106213, method);
                    }
                    charCode = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long index = cursor.index;
                long currentKey = decodeKey;
                long decodedCode;
                try {
                    // Arguments fill in the order charCode, index, decodeKey, key to match the
                    // parameter types long, long, long, int.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = currentKey;
                    args[1] = index;
                    args[0] = charCode;
                    Object method = methods.get(1806816163);
                    if (method == null) {
                        Class helperClass = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getEdgeSlop()
                                >> 16), 67 - TextUtils.indexOf("", '0', 0), android.os.Process.getGidForName("") + 437);
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = helperClass.getMethod("h", types);
                        methods.put(1806816163, method);
                    }
                    decodedCode = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                codes[position] = decodedCode;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = methods.get(-1897531230);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (TextUtils.getOffsetBefore("",
                                0) + 43018), 89 - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 73))
                                .getMethod("i", Object.class, Object.class);
                        methods.put(-1897531230, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any failure unwrapped and unchecked, so callers such as toString need no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Equal only to another ResultCamera with the same first and second; null gives false and the
     * same instance gives true.
     */
    @Override
    public boolean equals(final Object object) {
        boolean equal = false;
        if (object == null) {
            int step = flowState + 97;
            flowSeed = step % 128;
            int parity = step % 2;
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object instanceof ResultCamera) {
            int state = flowState;
            int step = state + 97;
            flowSeed = step % 128;
            int parity = step % 2;
            final ResultCamera other = (ResultCamera) object;
            if (this.first == other.first) {
                state += 123;
                flowSeed = state % 128;
                if (state % 2 == 0) {
                    throw null;
                }
                if (this.second == other.second) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    /**
     * Hashes each long as (int)(v ^ (v >>> 32)) and returns 31 * h(first) + h(second), so first =
     * 1 and second = 2 give 33; it uses the same fields as equals.
     */
    @Override
    public int hashCode() {
        int result = (int) (this.first ^ (this.first >>> 32));
        return 31 * result + (int) (this.second ^ (this.second >>> 32));
    }

    /**
     * Returns first, stepping flowState from flowSeed twice on the way.
     */
    public long firstValue() {
        int seed = flowSeed;
        int step = seed + 57;
        flowState = step % 128;
        int parity = step % 2;
        long value = this.first;
        int check = seed + 45;
        flowState = check % 128;
        if (check % 2 == 0) {
            return value;
        }
        int trap = 4 / 0;
        return value;
    }

    /**
     * Returns second after stepping flowSeed from flowState.
     */
    public long secondValue() {
        int step = flowState + 23;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.second;
    }

    /**
     * The text is first, then the decoded string (interned), then second, with nothing else
     * between; the length, offset and key passed to decodeString come from platform calls on fixed
     * inputs.
     */
    @Override
    public String toString() {
        long first = this.first;
        int length = 1 - TextUtils.getTrimmedLength("");
        int offset = KeyEvent.getDeadChar(0, 0);
        char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
        Object[] decoded = new Object[1];
        decodeString(length, offset, key, decoded);
        String text = first + ((String) decoded[0]).intern() + this.second;
        int step = flowSeed + 61;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return text;
    }

    /**
     * The cast to an erased type variable lets a checked Throwable escape without a throws clause.
     * The method never returns, and its RuntimeException return type lets callers write throw
     * sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
