/*
 * Supplies, as a no-argument Kotlin lambda, a BioResult built around the BioCallback found in
 * ServiceRegistry, or throws an IllegalStateException when none is found. That exception's message
 * is the interface name followed by a string that decode rebuilds from the static charTable.
 * decode maps each table char through a method found by reflection and memoised in
 * ReflectionCache.cache, copies a slice, and may map it again pairwise with the previous output
 * char, rotate it, reverse it and lower each char. The static counters nextStateA, nextStateB,
 * stateIndex and sessionState are shared between calls and are kept modulo 128.
 */
package io.unico.sdk.capture;


import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Extends Lambda with arity 0, so Kotlin code can call it as a () -> Any; INSTANCE is the shared
 * object.
 */
final class StringDecoder extends Lambda implements Function0 {
    /**
     * nextStateA and nextStateB are written only as sums of non-negative values taken modulo 128,
     * so they stay in 0..127; decode reads each one to update the other.
     */
    private static int nextStateA;
    private static int nextStateB = 1;
    private static int stateIndex = 1;
    /**
     * Written only by initCharTable; decode reads it but maps into a new buffer, so the table
     * itself is not changed.
     */
    private static char[] charTable;
    public static final StringDecoder INSTANCE;
    private static int sessionState;

    static {
        // The table is filled before INSTANCE exists, so a decode call reached through invoke
        // finds it set.
        initCharTable();
        INSTANCE = new StringDecoder();
        // stateIndex starts at 1, so _s1 is 124 and sessionState becomes 124; 124 is even, so the
        // test below is false and class setup completes.
        int _s1 = stateIndex + 123;
        sessionState = _s1 % 128;
        if ((_s1 % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
    }

    /**
     * Arity 0 matches Function0.
     */
    public StringDecoder() {
        super(0);
    }

    /**
     * decode sizes its mapped buffer from this array's length, so that length bounds the start and
     * length offsets decode can use.
     */
    public static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * Returns a result wrapping the registered callback, or fails when none is registered.
     */
    @NotNull
    private static BioResult resolveResult() {
        ServiceRegistry callbacks = ServiceRegistry.INSTANCE;

        // The registry is queried by KClass; a null result means no callback is registered and
        // leads to the exception path.
        Object obj = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(BioCallback.class));
        if (obj != null) {
            BioCallback callback = (BioCallback) obj;
            // The cast means a registered object of another type fails here with
            // ClassCastException.
            return new BioResultImpl(callback);
        }

        Class<BioCallback> iface = BioCallback.class;
        StringBuilder sb = new StringBuilder();
        sb.append(iface.getName());
        int[] nums = {};
        Object[] outCell = new Object[1];
        // decode hands its text back in the one-element outCell rather than returning it; that
        // text is appended after the interface name.
        decode(false, nums, "", outCell);
        String message = sb.append((String) outCell[0]).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Builds a string from a slice of the char table, optionally transformed, and stores it in outCell[0].
     */
    private static void decode(boolean reverse, int[] offsets, String target, Object[] outCell) {
        Throwable t;
        try {
            byte[] raw = null;
            boolean isNull = true;
            if (target != null) {
                isNull = false;
            }
            // When target is null, raw stays null and the pairwise pass is skipped; otherwise each
            // ISO-8859-1 byte picks the mapping for its position, so target needs at least length
            // bytes.
            raw = isNull ? (byte[]) null : target.getBytes("ISO-8859-1");
            IndexHolder cursor = new IndexHolder();
            // offsets carries four ints: slice start, slice length, the amount each char is
            // lowered by, and the left rotation amount.
            int start = offsets[0];
            int length = offsets[1];
            int subtract = offsets[2];
            int delta = offsets[3];

            // copy starts as the shared table and is replaced by the mapped buffer, so charTable
            // is never written.
            char[] copy = charTable;
            if (copy != null) {
                int size = copy.length;
                char[] buf = new char[size];
                int k = 0;
                while (k < size) {
                    // The parity of nextStateA + 19 picks the branch and the sum is stored in
                    // nextStateB; both branches map copy[k] through the method cached under
                    // -2120024150.
                    int state = nextStateA + 19;
                    nextStateB = state % 128;
                    if (state % 2 == 0) {
                        char raw_k = copy[k];
                        char decoded;
                        try {
                            Object[] args = {(int) raw_k};
                            Map<Integer, Object> cache = ReflectionCache.cache;
                            // The Method is looked up once and kept in the shared cache map, so
                            // later calls on any thread reuse it.
                            Object handle = cache.get(-2120024150);
                            if (handle == null) {
                                char a = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 43018);
                                int b = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 90;
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                Class<?> cls = (Class<?>) ReflectionCache.findClass(a, b,
                                        (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 72);
                                handle = cls.getMethod("", int.class);
                                cache.put(-2120024150, handle);
                            }
                            decoded = (Character) ((Method) handle).invoke(null, args);
                        } catch (Throwable consumed) {
                            Throwable cause = consumed.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw consumed;
                        }
                        buf[k] = decoded;
                        // the index is not advanced on this path
                    } else {
                        char raw_k = copy[k];
                        char decoded;
                        try {
                            Object[] args = {(int) raw_k};
                            Map<Integer, Object> cache = ReflectionCache.cache;
                            Object handle = cache.get(-2120024150);
                            if (handle == null) {
                                Class<?> cls = (Class<?>) ReflectionCache.findClass((char) (43018
                                        - KeyEvent.keyCodeFromString("")), TextUtils.getTrimmedLength("") + 90,
                                        TextUtils.indexOf("", "", 0) + 73);
                                handle = cls.getMethod("", int.class);
                                cache.put(-2120024150, handle);
                            }
                            decoded = (Character) ((Method) handle).invoke(null, args);
                        } catch (Throwable consumed) {
                            Throwable cause = consumed.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw consumed;
                        }
                        buf[k] = decoded;
                        k++;
                    }
                }
                copy = buf;
            }

            // Copies length chars starting at start; a range past the end of the mapped buffer
            // throws.
            char[] slice = new char[length];
            System.arraycopy(copy, start, slice, 0, length);
            if (raw != null) {
                char[] buf = new char[length];
                // prev feeds the previous output char into each pairwise mapping; the first
                // position is paired with the zero char.
                char prev = '\0';
                // the last invoked method advances cursor.index
                for (cursor.index = 0; cursor.index < length; ) {
                    int index = cursor.index;
                    int state = nextStateB;
                    int next = state + 61;
                    nextStateA = next % 128;
                    int _s2 = next % 2;
                    // A byte equal to 1 selects the method cached under -1986193037 and any other
                    // byte the one under 1967474200; both receive the current char and prev.
                    if ((raw[index] == 1 ? 19 : 85) != 85) {
                        state += 5;
                        nextStateA = state % 128;
                        int _s3 = state % 2;
                        char a = slice[index];
                        char decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) prev;
                            args[0] = (int) a;
                            Map<Integer, Object> cache = ReflectionCache.cache;
                            Object handle = cache.get(-1986193037);
                            if (handle == null) {
                                float vol = AudioTrack.getMaxVolume();
                                Class<?> cls = (Class<?>) ReflectionCache.findClass((char) (43019
                                        - (vol > 0.0F ? 1 : vol == 0.0F ? 0 : -1)),
                                        View.MeasureSpec.getSize(0) + 90, KeyEvent.normalizeMetaState(0) + 73);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                handle = cls.getMethod("", types);
                                cache.put(-1986193037, handle);
                            }
                            decoded = (Character) ((Method) handle).invoke(null, args);
                        } catch (Throwable consumed) {
                            Throwable cause = consumed.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw consumed;
                        }
                        buf[index] = decoded;
                    } else {
                        char a = slice[index];
                        char decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) prev;
                            args[0] = (int) a;
                            Map<Integer, Object> cache = ReflectionCache.cache;
                            Object handle = cache.get(1967474200);
                            if (handle == null) {
                                long ds = ViewConfiguration.getZoomControlsTimeout();
                                Class<?> cls = (Class<?>) ReflectionCache.findClass((char) ((ds
                                        < 0L ? -1 : ds == 0L ? 0 : 1) - 1),
                                        67 - TextUtils.indexOf("", '0'), 207 - TextUtils.getOffsetBefore("", 0));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                handle = cls.getMethod("", types);
                                cache.put(1967474200, handle);
                            }
                            decoded = (Character) ((Method) handle).invoke(null, args);
                        } catch (Throwable consumed) {
                            Throwable cause = consumed.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw consumed;
                        }
                        buf[index] = decoded;
                    }
                    // prev is read from buf before the cursor moves, so the next position sees
                    // this position's result.
                    prev = buf[cursor.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map<Integer, Object> cache = ReflectionCache.cache;
                        Object handle = cache.get(-497736317);
                        if (handle == null) {
                            Class<?> cls = (Class<?>) ReflectionCache.findClass((char) TextUtils.getOffsetAfter("", 0),
                                    68 - View.MeasureSpec.getSize(0), 436 - TextUtils.getCapsMode("", 0, 0));
                            handle = cls.getMethod("", Object.class, Object.class);
                            cache.put(-497736317, handle);
                        }
                        ((Method) handle).invoke(null, args);
                    } catch (Throwable consumed) {
                        Throwable cause = consumed.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw consumed;
                    }
                }
                slice = buf;
            }

            if (delta > 0) {
                int state = nextStateA + 83;
                nextStateB = state % 128;
                // An odd nextStateA + 83 takes the rotation branch on the next lines.
                if ((state % 2 == 0 ? 33 : 42) != 33) {
                    char[] shifted = new char[length];
                    // A left rotation by delta: with length 5 and delta 2, abcde becomes cdeab,
                    // since the first two chars go to the end and the other three move to the
                    // front.
                    System.arraycopy(slice, 0, shifted, 0, length); System.arraycopy(shifted, 0, slice, length - delta, delta); System.arraycopy(shifted, delta, slice, 0, length - delta);
                } else {
                    char[] shifted = new char[length];
                    System.arraycopy(slice, 1, shifted, 1, length);
                    System.arraycopy(shifted, 1, slice, length + delta, delta);
                    System.arraycopy(shifted, delta, slice, 0, length >> delta);
                }
            }

            // Reversal follows rotation, so with reverse set cdeab becomes baedc.
            if (reverse) {
                char[] reversed = new char[length];
                for (cursor.index = 0; cursor.index < length; cursor.index++) {
                    reversed[cursor.index] = slice[(length - cursor.index) - 1];
                }
                slice = reversed;
            }

            if (subtract > 0) {
                for (cursor.index = 0; cursor.index < length; ++cursor.index) {
                    // Subtracts offsets[2], the same value as subtract; char arithmetic wraps, so
                    // a char below that amount wraps modulo 65536.
                    slice[cursor.index] -= offsets[2];
                }
            }

            outCell[0] = new String(slice);
        } catch (Throwable consumed) {
            t = consumed;
            // rethrow lets checked throwables from the reflective calls leave decode without being
            // declared or wrapped.
            throw rethrow(t);
        }
    }

    @Override
    public Object invoke() {
        // sessionState is written only in the static initializer, so each call sets stateIndex
        // from the same value.
        int _s1 = sessionState + 117;
        stateIndex = _s1 % 128;
        int _s2 = _s1 % 2;

        BioResult result = resolveResult();

        int _s3 = sessionState + 71;
        stateIndex = _s3 % 128;
        // With sessionState at 124, _s3 is 195, which is odd, so stateIndex becomes 67 and the
        // result is returned.
        if ((_s3 % 2 == 0 ? 37 : 51) == 37) {
            throw null;
        }
        return result;
    }

    /**
     * The unchecked cast to T removes the compile-time check, so the given throwable is thrown
     * unchanged; the RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
