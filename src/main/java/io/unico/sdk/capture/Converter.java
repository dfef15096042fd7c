/*
 * Defines a one-method conversion contract and a Helpers class that calls it.
 * Helpers.invokeOrThrow passes a parameter to convert, or null in its place, and builds an
 * exception message through decode only when its result argument is non-null. decode turns input
 * chars into a string: it shifts each char, passes it with shiftKey to a method loaded by
 * reflection, then may rotate and reverse the output. Each reflected method is looked up once and
 * kept in the shared ReflectionCache.cache map under a fixed integer key, so later calls skip the
 * lookup. The counters nextState, currentState, tempIndex and counterState are rewritten on every
 * call, but no returned value depends on them.
 */
package io.unico.sdk.capture;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Generic converter.
 *
 * @param <P> parameter type.
 * @param <R> result type.
 */
public interface Converter<P, R> {

    /**
     * Convert given value to result.
     *
     * @param x value to process.
     * @return result
     */
    R convert(P x);

    /**
     * Converter helpers.
     */
    final class Helpers {
        /**
         * Rolling counter kept in 0..127 by the % 128 updates in decode; the decoded text does not
         * depend on it.
         */
        private static int nextState;
        /**
         * Updated together with nextState, each being set from the other modulo 128.
         */
        private static int currentState = 1;
        /**
         * Set by invokeOrThrow to (counterState + 13) % 128 on each call.
         */
        private static int tempIndex;
        /**
         * Fixed second argument passed with each shifted char to the per-character method in
         * decode, so changing it changes every decoded string.
         */
        private static int shiftKey = 684662705;
        /**
         * Counter advanced by invokeOrThrow; it affects neither the branch taken nor the value
         * returned.
         */
        private static int counterState = 1;

        /**
         * Decodes an encoded string into {@code result[0]}.
         */
        private static void decode(String source, int rotation, int length, int shift, boolean reverse,
                Object[] result) {
            // Any failure, including exceptions thrown inside reflected methods, is rethrown
            // unchanged through sneakyThrow rather than wrapped.
            try {
                Object chars;
                if ((source != null ? 0 : 1) != 0) {
                    chars = source;
                } else {
                    chars = source.toCharArray();
                    int sourceCounter = nextState + 11;
                    currentState = sourceCounter % 128;
                    int sourceParity = sourceCounter % 2;
                }
                char[] input = (char[]) chars;
                // The cursor carries the loop index and the current char and is handed to the
                // reflective stepping method, which moves the index forward; this method only
                // resets it to 0.
                RotationCursor cursor = new RotationCursor();
                // The output size comes from the length argument, not from the source, so length
                // must not exceed the source length or input[index] throws.
                char[] output = new char[length];
                cursor.index = 0;
                int counter = nextState + 125;
                currentState = counter % 128;
                while (true) {
                    int parity = counter % 2;
                    int index = cursor.index;
                    // Once every position below length is filled, post-processing runs: an
                    // optional left rotation, an optional reversal, then the string is stored in
                    // result[0].
                    if ((index < length ? 51 : 20) != 51) {
                        // Left-rotates the output by rotation places, which must lie in 0..length
                        // for the array copies to succeed; with length 5, rotation 2 and abcde, ab
                        // goes to indices 3..4 and cde to 0..2, giving cdeab.
                        if (rotation > 0) {
                            int rotationCounter = currentState + 87;
                            nextState = rotationCounter % 128;
                            int rotationParity = rotationCounter % 2;
                            cursor.rotation = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(output, 0, copy, 0, length);
                            int amount = cursor.rotation;
                            System.arraycopy(copy, 0, output, length - amount, amount);
                            int remaining = cursor.rotation;
                            System.arraycopy(copy, remaining, output, 0, length - remaining);
                        }
                        // When reverse is true the chars are written back to front into a fresh
                        // array, so abc becomes cba; cursor.index is reset because the same
                        // reflective step advances it here.
                        if ((reverse ? 0 : 1) == 0) {
                            char[] reversed = new char[length];
                            cursor.index = 0;
                            while (true) {
                                int reverseIndex = cursor.index;
                                if ((reverseIndex < length ? 47 : 89) != 47) {
                                    output = reversed;
                                    break;
                                }
                                // Mirror index: for length 5, position 0 takes output[4] and
                                // position 4 takes output[0].
                                reversed[reverseIndex] = output[length - reverseIndex - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Map<Integer, Object> cache = ReflectionCache.cache;
                                    // The stepping method is read from the shared cache first and
                                    // resolved through ReflectionCache.loadClass and getMethod
                                    // only on a miss, then stored under the same key the main loop
                                    // uses.
                                    Object method = cache.get(-2138604629);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (43018
                                                - Gravity.getAbsoluteGravity(0, 0)),
                                                AndroidCharacter.getMirror('0') + 42,
                                                73 - (KeyEvent.getMaxKeyCode() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-2138604629, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    // Method.invoke wraps the target's exceptions in
                                    // InvocationTargetException; rethrowing the cause surfaces the
                                    // target's own exception instead.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                        }
                        result[0] = new String(output);
                        return;
                    }
                    // Each char is first offset by shift and remembered in cursor.current; with
                    // shift 3, input A (65) becomes 68, and the char cast wraps sums above 65535.
                    char shifted = output[index] = (char) (shift
                            + (cursor.current = input[index]));
                    int key = Helpers.shiftKey;
                    Map<Integer, Object> cache;
                    char decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) shifted;
                        cache = ReflectionCache.cache;
                        // This per-character method takes the shifted code and shiftKey as two
                        // ints and returns the Character that is stored at the same index.
                        Object method = cache.get(116924779);
                        if (method == null) {
                            char seed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) ReflectionCache.loadClass(seed,
                                    69 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    436 - ExpandableListView.getPackedPositionType(0L));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(116924779, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    output[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // Reuses the map fetched above; the key matches the one in the reversal
                        // loop, so whichever path resolves the method first fills the cache for
                        // both.
                        Object method = cache.get(-2138604629);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char seed = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                    + 43018);
                            int selector = ExpandableListView.getPackedPositionType(0L) + 90;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(seed, selector,
                                    74 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-2138604629, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Counter update only; whether the loop goes on depends on cursor.index as
                    // moved by the stepping call.
                    counter = currentState + 11;
                    nextState = counter % 128;
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Call specified converter and throw
         * {@link UnsupportedOperationException} if {@code result} is not null.
         *
         * @param converter converter to call.
         * @param param     converter parameter.
         * @param extraOp   when bit 0 is set, {@code null} is passed to the converter instead of {@code param}.
         * @param result    must be {@code null}.
         * @return converted value.
         * @throws UnsupportedOperationException if {@code result} is not null.
         */
        @SuppressWarnings("unchecked")
        public static Object invokeOrThrow(Converter converter, Object param, int extraOp, Object result) {
            // These counter updates only record state; the outcome depends solely on result and
            // extraOp.
            int counter = counterState + 13;
            int next = counter % 128;
            tempIndex = next;
            int parity = counter % 2;
            if (result == null) {
                // Only bit 0 of extraOp matters: a value of 1 or 3 passes null to convert, and 0
                // or 2 passes param unchanged.
                if (((extraOp & 1) != 0 ? 1 : 56) == 1) {
                    next += 39;
                    counterState = next % 128;
                    int nextParity = next % 2;
                    param = null;
                }
                return converter.convert(param);
            }
            // A non-null result never reaches convert; the exception message is produced by decode
            // with reversal turned off.
            int rotation = 73 - View.resolveSizeAndState(0, 0, 0);
            int length = AndroidCharacter.getMirror('0') + 34;
            int shift = 294 - TextUtils.indexOf("", "", 0, 0);
            Object[] objArr;
            Object[] holder = objArr = new Object[1];
            decode("",
                    rotation, length, shift, false, objArr);
            // intern returns the pooled canonical instance of the decoded message.
            String message = ((String) holder[0]).intern();
            throw new UnsupportedOperationException(message);
        }

        /**
         * The generic throws clause lets a checked Throwable escape without being declared or
         * wrapped; the RuntimeException return type lets callers write throw sneakyThrow(e).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
