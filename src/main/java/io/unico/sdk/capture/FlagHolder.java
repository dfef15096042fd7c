/*
 * Wraps one immutable boolean with value equality, a hash of 1 or 0, and a text form built from a
 * decoded prefix, the flag and a closing parenthesis. The prefix comes from decode. decode gets a
 * char array from CipherState.prepare using decodeKey and an offset, then replaces each char after
 * a four-char header through a method loaded by reflection and cached in ReflectionCache.cache.
 * The static counters state, nextState, currentState and sessionCounter are shared by all
 * instances and rewritten by these calls.
 */
package io.unico.sdk.capture;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;


import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Common value flag holder.
 */
public final class FlagHolder {
    private static int state = 1;
    private static int nextState;
    private static int currentState = 1;
    private static int sessionCounter;
    /**
     * XORed with a fixed constant before it goes to CipherState.prepare, and passed unchanged as
     * the third argument of every per-character call, so changing it changes the decoded prefix.
     */
    private static long decodeKey = -8187211482586464284L;
    /**
     * The only instance state, deciding equals, hashCode and the value printed by toString.
     */
    private final boolean flag;

    /**
     * Constructor.
     *
     * @param flag value stored
     */
    public FlagHolder(final boolean flag) {
        this.flag = flag;
    }

    /**
     * Equal only to another FlagHolder with the same flag; the same reference short-circuits to
     * true.
     */
    @Override
    public boolean equals(final Object object) {
        int tempIndex = sessionCounter;
        int counter = tempIndex + 91;
        state = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        if (this == object) {
            tempIndex += 15;
            state = tempIndex % 128;
            int parity = tempIndex % 2;
            return true;
        }
        // instanceof is false for null, so a null argument falls through to the false return.
        if ((!(object instanceof FlagHolder) ? 1 : 0) != 1) {
            FlagHolder other = (FlagHolder) object;
            return flag == other.flag;
        }
        tempIndex += 43;
        state = tempIndex % 128;
        int parity = tempIndex % 2;
        return false;
    }

    /**
     * Consistent with equals: true hashes to 1 and false to 0, so equal holders share a hash.
     */
    @Override
    public int hashCode() {
        int tempIndex = sessionCounter;
        int counter = tempIndex + 107;
        state = counter % 128;
        int parity = counter % 2;
        int hash = flag ? 1 : 0;
        // hash is already 1 on this branch; setting it again and advancing counters leaves the
        // result unchanged.
        if ((hash != 0 ? 1 : 0) == 1) {
            tempIndex += 87;
            state = tempIndex % 128;
            int nextParity = tempIndex % 2;
            hash = 1;
        }
        int nextCounter = state + 91;
        sessionCounter = nextCounter % 128;
        int lastParity = nextCounter % 2;
        return hash;
    }

    /**
     * Builds the text in one pass: the decoded prefix, then the boolean as true or false, then
     * ')'.
     */
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The offset given to decode is 1 minus the key repeat delay shifted right by 16.
        int adjustment = ViewConfiguration.getKeyRepeatDelay() >> 16;
        Object[] objArr = new Object[1];
        decode("",
                1 - adjustment, objArr);
        // intern makes the decoded prefix the pooled instance before appending.
        String text = (sb.append(((String) objArr[0]).intern())).append(flag).append(')').toString();
        int counter = state + 79;
        sessionCounter = counter % 128;
        if ((counter % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return text;
    }

    /**
     * Decodes an encoded string into {@code result[0]}.
     */
    private static void decode(String source, int offset, Object[] result) {
        // Any failure, including exceptions raised inside reflected methods, is rethrown unchanged
        // through sneakyThrow.
        try {
            int counter = currentState + 17;
            nextState = counter % 128;
            int parity = counter % 2;
            Object chars;
            if ((source != null ? 0 : 1) != 0) {
                chars = source;
            } else {
                chars = source.toCharArray();
                int nextCounter = currentState + 43;
                nextState = nextCounter % 128;
                int nextParity = nextCounter % 2;
            }
            char[] input = (char[]) chars;
            CipherState cursor = new CipherState();
            // prepare takes the adjusted key, the source chars and the offset and returns the
            // working array; its first four chars are a header used for mixing and dropped from
            // the result.
            char[] output = io.unico.sdk.capture.CipherState.prepare(FlagHolder.decodeKey
                    ^ 0x27afa5817d7ba9bL, input, offset);
            cursor.index = 4;
            while (true) {
                int index = cursor.index;
                // The loop covers index 4 to the end; the stepping call at the bottom advances
                // cursor.index, since this method never increments it.
                if ((index < output.length ? 87 : 82) != 82) {
                    // position counts payload chars from 0; index 6 gives position 2 and mixes
                    // with header char output[2], while index 9 mixes with output[1].
                    int position = cursor.position = index - 4;
                    long mixed = output[index] ^ output[index % 4];
                    long positionValue = position;
                    long key = FlagHolder.decodeKey;
                    Map<Integer, Object> cache;
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = positionValue;
                        args[0] = mixed;
                        cache = ReflectionCache.cache;
                        // The three-long method is resolved once and cached under its key; from
                        // the mixed value, the position and decodeKey it returns the char written
                        // back at the same index.
                        Object method = cache.get(308283771);
                        if (method == null) {
                            char seed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class type = (Class) ReflectionCache.loadClass(seed,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 67,
                                    207 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = type.getMethod("", parameterTypes);
                            cache.put(308283771, method);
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
                        Object method = cache.get(220702380);
                        if (method == null) {
                            char seed = (char) (43018 - KeyEvent.normalizeMetaState(0));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(seed,
                                    91 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 73))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(220702380, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue returns to the top to read cursor.index as moved by the step.
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // The header is skipped, so an array of n chars yields a string of n - 4 chars.
                result[0] = new String(output, 4, output.length - 4);
                return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape undeclared; the return type only allows
     * throw sneakyThrow(e) at call sites.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
