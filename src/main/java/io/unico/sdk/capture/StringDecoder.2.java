/*
 * Supplies a CaptureTarget on demand as a zero-argument Kotlin function: invoke calls
 * resolveTarget, which asks ServiceRegistry for a CaptureDependency and wraps it in a
 * DefaultCaptureTarget. When the registry returns null, resolveTarget builds an
 * IllegalStateException message from the dependency class name plus a string produced by
 * decodeInto. decodeInto maps the static encodedChars table through methods looked up by
 * reflection and cached in ReflectionCache.methodCache, slices the result, then rotates,
 * optionally reverses and shifts it. The static counters seed, counter, currentState and nextState
 * are shared by every method here and are advanced modulo 128 as calls go by.
 */
package io.unico.sdk.capture;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * A Lambda of arity zero; the static initializer creates the shared INSTANCE, so callers use that
 * object rather than building their own.
 */
final class StringDecoder extends Lambda implements Function0<CaptureTarget> {
    public static final StringDecoder INSTANCE;
    /**
     * Character table that decodeInto reads; initEncodedChars fills it during class
     * initialization, before INSTANCE exists.
     */
    private static char[] encodedChars;
    /**
     * seed, counter, currentState and nextState are each updated as (some state + constant) % 128,
     * so from non-negative starts they stay in 0..127; for example seed 1 gives 1 + 69 = 70 in
     * decodeInto.
     */
    private static int seed;
    private static int counter;
    private static int currentState;
    private static int nextState;

    static {
        // The state fields are set first and the table is filled next, so INSTANCE is only created
        // once decodeInto has data to read.
        currentState = 1;
        seed = 1;
        initEncodedChars();
        INSTANCE = new StringDecoder();
        // counter still holds its default 0 here, so next13 is 91 and currentState becomes 91; 91
        // is odd, the '+' branch is taken and initialization finishes without throwing.
        int next13 = counter + 91;
        currentState = next13 % 128;
        if ((next13 % 2 == 0 ? 'J' : '+') == 'J') {
            throw null;
        }
    }

    public StringDecoder() {
        // Arity 0 matches the Function0 interface this class implements.
        super(0);
    }

    public static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    @NotNull
    private static CaptureTarget resolveTarget() {
        @NotNull
        CaptureTarget targetBuilder;
        // A null result from the registry is the signal that no CaptureDependency is registered;
        // any non-null result is cast to that type below.
        Object at$iv = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureDependency.class));

        if (at$iv != null) {
            targetBuilder = new DefaultCaptureTarget((CaptureDependency) at$iv);
        } else {
            // Failure path: the message is the dependency class name followed by the text that
            // decodeInto writes into decodedMessage[0].
            Class<CaptureDependency> dependencyClass = CaptureDependency.class;
            StringBuilder builder = new StringBuilder();
            builder.append(dependencyClass.getName());
            int[] messageParams = {};
            Object[] decodedMessage = new Object[1];
            // noInline is false here, so decodeInto skips its reversal step; the empty crypted
            // string still gives a non-null byte array, so the per-character pass runs.
            decodeInto(false, messageParams, "", decodedMessage);
            String message = builder.append((String) decodedMessage[0]).toString();
            throw new IllegalStateException(message);
        }

        @NotNull CaptureTarget target = targetBuilder;

        return target;
    }

    // Decodes an obfuscated string out of encodedChars and stores it in stringToReturn[0].
    private static void decodeInto(boolean noInline, int[] params, String crypted, Object[] stringToReturn) {
        try {
            // With the starting seed of 1, step is 70, which is even, so decoding continues;
            // nextState keeps 70.
            int step = seed + 69;
            nextState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            // ISO-8859-1 turns each character into exactly one byte, so cryptedBytes[i] lines up
            // with chars[i] in the loop below; a null crypted skips that loop entirely.
            byte[] cryptedBytes = crypted != null ? crypted.getBytes("ISO-8859-1") : null;
            // IndexHolder is a mutable box, so the reflective helper at the end of each loop pass
            // can change the loop position.
            IndexHolder index = new IndexHolder();
            int position = 0;
            // params must hold at least four entries in this order: start index, slice length,
            // character offset and rotation count.
            int start = params[0];
            int length = params[1];
            int offset = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            if (source != null) {
                int sourceLength = source.length;
                char[] decoded = new char[sourceLength];
                // Each table character goes through a one-int reflective method cached under
                // -2120024150; the mapped array replaces source for this call only, and
                // encodedChars itself keeps its contents.
                while (position < sourceLength) {
                    char encodedChar = source[position];
                    char decodedChar;
                    try {
                        Object[] args = {(int) encodedChar};
                        Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-2120024150);
                        // The class lookup runs only on a cache miss; later calls reuse the stored
                        // Method from methodCache.
                        if (method == null) {
                            char classKey = (char) (43018 - View.getDefaultSize(0, 0));
                            int classOffset = 90 - View.resolveSize(0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class<?>) ReflectionCache.loadClass(classKey, classOffset,
                                    74 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("", int.class);
                            methodCache.put(-2120024150, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the target method, so the cause is
                        // rethrown to let callers see the original error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[position] = decodedChar;
                    position++;
                }
                source = decoded;
            }
            // Copies length characters beginning at start, which requires start + length to stay
            // within the mapped table.
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            // Each output character depends on its input character and on the previous output
            // character, starting from '\0', so the characters are decoded strictly in order.
            if (cryptedBytes != null) {
                int cryptedStep = nextState + 89;
                seed = cryptedStep % 128;
                char[] result = new char[length];
                char previous = '\0';
                index.value = 0;
                while (true) {
                    int current = index.value;
                    if (current >= length) {
                        chars = result;
                        break;
                    }
                    // A byte value of 1 selects the method cached under -1986193037; any other
                    // byte selects the one cached under 1967474200. Both take (current char,
                    // previous output char).
                    if (cryptedBytes[current] == 1) {
                        int markedStep = seed + 93;
                        nextState = markedStep % 128;
                        if (markedStep % 2 != 0) {
                            char currentChar = chars[current];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) currentChar;
                                Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(-1986193037);
                                if (method == null) {
                                    char classKey = (char) (43018 - View.getDefaultSize(0, 0));
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class<?> holder = (Class<?>) ReflectionCache.loadClass(classKey,
                                            91 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            73 - Gravity.getAbsoluteGravity(0, 0));
                                    Class<?>[] types = new Class<?>[2];
                                    types[1] = types[0] = int.class;
                                    method = holder.getMethod("", types);
                                    methodCache.put(-1986193037, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            result[current] = decodedChar;
                            throw null;
                        }
                        // Path taken when markedStep is even; the result goes into result[current]
                        // like the other branch.
                        char currentChar = chars[current];
                        char decodedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) currentChar;
                            Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(-1986193037);
                            if (method == null) {
                                Class<?> holder = (Class<?>) ReflectionCache.loadClass((char) (43018
                                        - View.getDefaultSize(0, 0)), (ViewConfiguration.getTouchSlop() >> 8) + 90,
                                        72 - ExpandableListView.getPackedPositionChild(0L));
                                Class<?>[] types = new Class<?>[2];
                                types[1] = types[0] = int.class;
                                method = holder.getMethod("", types);
                                methodCache.put(-1986193037, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        result[current] = decodedChar;
                    } else {
                        char currentChar = chars[current];
                        char decodedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) currentChar;
                            Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(1967474200);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int classOffset = 68 - ExpandableListView.getPackedPositionGroup(0L);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class<?> holder = (Class<?>) ReflectionCache.loadClass(classKey, classOffset,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 206);
                                Class<?>[] types = new Class<?>[2];
                                types[1] = types[0] = int.class;
                                method = holder.getMethod("", types);
                                methodCache.put(1967474200, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        result[current] = decodedChar;
                    }
                    // The character just produced becomes the previous input for the next
                    // position.
                    previous = result[index.value];
                    // Nothing else in this loop increments the position: the cached two-argument
                    // method receives the IndexHolder and must change index.value, otherwise the
                    // loop at 132 never reaches length.
                    try {
                        Object[] args = new Object[2];
                        args[1] = index;
                        args[0] = index;
                        Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-497736317);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
                                    0), (ViewConfiguration.getEdgeSlop() >> 16) + 68,
                                    435 - TextUtils.indexOf("", '0', 0))).getMethod("", Object.class, Object.class);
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
            // Rotates left by rotation places; for length 5 and rotation 2, "abcde" becomes
            // "cdeab", because the first two characters are moved to the end.
            if (rotation > 0) {
                char[] rotated = new char[length];
                System.arraycopy(chars, 0, rotated, 0, length); System.arraycopy(rotated, 0, chars, length - rotation, rotation); System.arraycopy(rotated, rotation, chars, 0, length - rotation);
            }
            // When noInline is true the characters are reversed, for example "abc" becomes "cba";
            // index.value is left equal to length afterwards.
            if (noInline) {
                char[] reversed = new char[length];
                int reverseIndex = 0;
                while (true) {
                    index.value = reverseIndex;
                    if (reverseIndex >= length) {
                        break;
                    }
                    reversed[reverseIndex] = chars[length - reverseIndex - 1];
                    reverseIndex++;
                }
                int reverseStep = seed + 99;
                nextState = reverseStep % 128;
                chars = reversed;
            }
            // Subtracts params[2], the same value as offset, from every character; for example 'd'
            // with offset 3 becomes 'a', and char arithmetic wraps modulo 65536.
            if (offset > 0) {
                index.value = 0;
                int offsetStep = seed + 73;
                nextState = offsetStep % 128;
                while (true) {
                    int current = index.value;
                    if (current >= length) {
                        break;
                    }
                    chars[current] -= params[2];
                    current++;
                    index.value = current;
                }
            }
            // The result is returned through slot 0 of the caller's array rather than as a return
            // value.
            stringToReturn[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves decodeInto unchanged; rethrow never returns,
            // and its return type only lets this line read as a throw statement.
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public CaptureTarget invoke() {
        // With currentState 91, step is 200 and counter becomes 72; because 200 is even the
        // expression yields 91, the branch is skipped and resolveTarget's result is returned.
        int step = currentState + 109;
        counter = step % 128;
        if ((step % 2 == 0 ? 91 : 2) != 91) {
            resolveTarget();
            throw null;
        }
        return resolveTarget();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T means a checked throwable can pass through callers that do not
        // declare it; no wrapping takes place.
        throw (T) thrown;
    }
}
