/*
 * Holds two final long values and gives them value equality, accessors, a hash and a text form.
 * The text form comes from decode, which reads the shared encodedChars array and turns it into a
 * string. It maps each char through helper methods that are loaded by reflection and cached in
 * ReflectionCache.methodCache, then optionally unmasks, reverses and shifts the result. Most
 * methods also write the static counter fields, which every instance and thread shares; only the
 * hash depends on them, and it picks its formula from their parity.
 */
package io.unico.sdk.capture;

import a2.CharPermutation;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Both fields are final and set only by the constructor, so an instance never changes after it is
 * built; equals and hashCode read only these two values.
 */
public final class PairKey {
    private final long first;
    private final long second;
    /**
     * Every write to these four counters in this class stores a value mod 128, so after its first
     * write each stays in 0..127; the starting values are 0, 1, 1 and 0.
     */
    private static int decodeCounter;
    private static int decodeSeed = 1;
    private static int accessCounter = 1;
    private static int accessSeed;
    /**
     * decode reads this one static array as its source on every call, so each decoded string is a
     * slice of it chosen by params.
     */
    private static char[] encodedChars = {};

    /**
     * Stores both values as given with no checks, so any pair of longs is accepted, including
     * zeros and negatives.
     */
    public PairKey(long first, long second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Rebuilds a string from {@link #encodedChars}: each char is translated through a
     * reflectively loaded helper, optionally unmasked, rotated, reversed and shifted.
     * The decoded string is stored in {@code result[0]}.
     */
    private static void decode(boolean reverse, int[] params, String mask, Object[] result) {
        try {
            // A null mask leaves maskBytes null, which skips the unmasking stage below; otherwise
            // the byte at each position picks which helper unmasks the char at that position.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            DecodeCursor cursor = new DecodeCursor();
            int index = 0;
            // params layout: [0] is the start offset into the translated source, [1] the number of
            // chars taken, [2] the amount subtracted from each char and [3] the rotation count;
            // zero or less for [2] or [3] turns that stage off.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            if (source != null) {
                int next = decodeSeed + 15;
                decodeCounter = next % 128;
                int sourceLength;
                char[] translated;
                // Both branches allocate the same array, so the counter parity chosen here does
                // not change the decoded text.
                if ((next % 2 != 0 ? 59 : 70) != 70) {
                    sourceLength = source.length;
                    translated = new char[sourceLength];
                } else {
                    sourceLength = source.length;
                    translated = new char[sourceLength];
                }
                // Each source char is mapped through a one-argument helper into a fresh array, so
                // encodedChars itself is never modified.
                for (; index < sourceLength; index++) {
                    char current = source[index];
                    char charValue;
                    try {
                        Object[] args = {(int) current};
                        Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                        // The helper is looked up once under a fixed integer key and kept in the
                        // shared cache, so later calls skip class loading and method lookup.
                        Object method = methodCache.get(-2120024150);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (43018
                                    - TextUtils.indexOf("", "", 0)),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 90,
                                    73 - View.MeasureSpec.getSize(0))).getMethod("", int.class);
                            methodCache.put(-2120024150, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps the helper's own exception in
                        // InvocationTargetException; rethrowing the cause passes the helper's
                        // original exception on, and the outer catch forwards it unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    translated[index] = charValue;
                }
                source = translated;
            }
            char[] chars = new char[length];
            // Copies length chars starting at offset; offset plus length must not exceed the
            // source length, or arraycopy throws IndexOutOfBoundsException, which leaves through
            // the outer catch.
            System.arraycopy(source, offset, chars, 0, length);
            if (maskBytes != null) {
                char[] unmasked = new char[length];
                cursor.position = 0;
                char previous = '\0';
                // Runs while cursor.position is below length; on exit the unmasked array replaces
                // chars for the later stages.
                while (true) {
                    int position = cursor.position;
                    if ((position < length ? 22 : 7) != 22) {
                        chars = unmasked;
                        break;
                    }
                    int next = decodeCounter + 87;
                    decodeSeed = next % 128;
                    // Both arms reduce to maskBytes[position] == 1: a byte of 1 picks this helper
                    // and any other byte picks the one in the else branch, whatever the counter
                    // parity.
                    if ((next % 2 == 0 ? 4 : 14) != 14 ? (maskBytes[position] == 1 ? 34 : 83) != 83
                            : maskBytes[position] == 1) {
                        char current = chars[position];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            // Each helper receives the current char together with the previously
                            // unmasked char, so each output depends on the one before it; for
                            // position 0 that previous char is '\0'.
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-1986193037);
                            if (method == null) {
                                Class loaded = (Class) ReflectionCache.loadClass((char) (43018
                                        - Gravity.getAbsoluteGravity(0, 0)),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 90,
                                        (ViewConfiguration.getTapTimeout() >> 16) + 73);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = loaded.getMethod("", parameterTypes);
                                methodCache.put(-1986193037, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[position] = charValue;
                    } else {
                        char current = chars[position];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(1967474200);
                            if (method == null) {
                                Class loaded = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
                                        0), KeyEvent.keyCodeFromString("") + 68, TextUtils.getOffsetBefore("", 0) + 207);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = loaded.getMethod("", parameterTypes);
                                methodCache.put(1967474200, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[position] = charValue;
                    }
                    // The chain is fed from the output array, not the input, so a change at one
                    // position carries forward to every later position.
                    previous = unmasked[cursor.position];
                    // advances the cursor through the reflectively loaded helper
                    try {
                        // Nothing else in this loop increments cursor.position, so ending the loop
                        // depends on this helper moving the shared cursor forward.
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-497736317);
                        if (method == null) {
                            char seedChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.loadClass(seedChar,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 68, 436 - Color.blue(0)))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(-497736317, method);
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
            }
            if (rotation > 0) {
                char[] rotated = new char[length];
                CharPermutation.apply(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            // Writes chars in reverse order into a new array; for example, with length 3 "abc"
            // becomes "cba".
            if (reverse) {
                char[] reversed = new char[length];
                cursor.position = 0;
                int next = decodeSeed + 115;
                decodeCounter = next % 128;
                int parity = next % 2;
                while (true) {
                    int position = cursor.position;
                    if (position >= length) {
                        break;
                    }
                    int step = decodeSeed + 35;
                    decodeCounter = step % 128;
                    int stepParity = step % 2;
                    reversed[position] = chars[length - position - 1];
                    position++;
                    cursor.position = position;
                }
                chars = reversed;
            }
            // Subtracts params[2] from each char in place; with a shift of 3 'd' becomes 'a', and
            // chars below the shift wrap around modulo 65536 because char arithmetic is unsigned.
            if (shift > 0) {
                int next = decodeSeed + 59;
                decodeCounter = next % 128;
                int parity = next % 2;
                int position = 0;
                while (true) {
                    cursor.position = position;
                    position = cursor.position;
                    if (position >= length) {
                        break;
                    }
                    int step = decodeSeed + 107;
                    decodeCounter = step % 128;
                    int stepParity = step % 2;
                    chars[position] -= params[2];
                    position++;
                }
            }
            // result[0] is set only when every stage succeeds; any failure leaves the array
            // untouched and propagates.
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the stored second value; as a side effect it stores (accessCounter + 33) mod 128 in
     * accessSeed.
     */
    public final long second() {
        int next = accessCounter + 33;
        accessSeed = next % 128;
        int odd = next % 2 != 0 ? 1 : 0;
        long second = this.second;
        if (odd != 0) {
            int trap = 43 / 0;
        }
        return second;
    }

    /**
     * Same reference is true; otherwise the result is true only for a PairKey whose first and
     * second both match, and null or any other type gives false because instanceof fails.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((!(obj instanceof PairKey) ? 0 : 1) != 0) {
            PairKey info = (PairKey) obj;
            if (this.first != info.first) {
                int next = accessCounter + 71;
                accessSeed = next % 128;
                int parity = next % 2;
                return false;
            }
            if ((this.second != info.second ? 10 : 42) != 10) {
                return true;
            }
            int next = accessCounter + 33;
            accessSeed = next % 128;
            int parity = next % 2;
            return false;
        }
        int next = accessCounter + 111;
        accessSeed = next % 128;
        int parity = next % 2;
        return false;
    }

    @Override
    public int hashCode() {
        int next = accessSeed + 59;
        accessCounter = next % 128;
        int hash;
        // The branch follows the parity of accessSeed + 59, and that same sum mod 128 is stored in
        // accessCounter, so consecutive calls can take different branches.
        if ((next % 2 == 0 ? 35 : 74) != 35) {
            long first = this.first;
            long second = this.second;
            // Folds each long into an int by XOR of its high and low halves, then combines them as
            // first * 31 + second; for first = 1 and second = 2 the result is 1 * 31 + 2 = 33.
            hash = (int) (first ^ first >>> 32) * 31
                    + (int) (second >>> 32 ^ second);
        } else {
            long first = this.first;
            // This branch takes the folded first value mod 124 and shifts it right by the folded
            // second value; Java uses only the low five bits of that int as the shift distance.
            int partial = (int) (first ^ first >>> 32) % 124;
            long second = this.second;
            hash = partial >> (int) (second >>> 32 ^ second);
        }
        return hash;
    }

    /**
     * Returns the stored first value; accessSeed ends as the starting accessCounter plus 63, mod
     * 128, because the second write replaces the first.
     */
    public final long first() {
        int counter = PairKey.accessCounter;
        int next = counter + 61;
        accessSeed = next % 128;
        if ((next % 2 != 0 ? 74 : 37) != 37) {
            throw null;
        }
        long first = this.first;
        counter += 63;
        accessSeed = counter % 128;
        int parity = counter % 2;
        return first;
    }

    /**
     * The text is a decoded prefix, then first, then a decoded separator, then second; each
     * decoded piece is interned, so repeated calls share one String instance for it.
     */
    @Override
    @NotNull
    public String toString() {
        int[] prefixParams = {};
        Object[] prefixResult = new Object[1];
        decode(true, prefixParams,
                "", prefixResult);
        String prefix = ((String) prefixResult[0]).intern();
        long first = this.first;
        int[] separatorParams = {};
        Object[] separatorResult = new Object[1];
        decode(true, separatorParams,
                "", separatorResult);
        String text = prefix + first + ((String) separatorResult[0]).intern() + second
                + "";
        int next = accessSeed + 107;
        accessCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            throw null;
        }
        return text;
    }

    /**
     * The unchecked cast to T throws the original Throwable unchanged, so checked exceptions pass
     * through methods that do not declare them; the RuntimeException return type lets callers
     * write throw rethrow(...) and end that branch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
