/*
 * Supplies a singleton and a static lookup that fetches the initLoggerPlugin registered for that
 * class's Kotlin class through sendStickyBroadcastAsUser.onErrorAcessoBio and returns it cast.
 * When the lookup yields null, the exception message is built by onUserClosedCameraManually, which
 * turns a slice of the encodedChars table into a string using three methods loaded by reflection
 * and cached in ReflectionCache.methods. The static initializer calls
 * onSystemClosedCameraTimeoutSession before anything else, because that call sets both the table
 * and the seed the decoder reads. Two pairs of static counters are stepped modulo 128 on each
 * call, and their parity selects branches.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;


public final class component6 {
    /**
     * Counter pair stepped by the decoder: each one is written as the other plus a constant,
     * modulo 128.
     */
    private static int decodeCounter;
    private static int decodeToggle = 1;
    /**
     * Seed passed as the third argument to the mixing method; assigned in
     * onSystemClosedCameraTimeoutSession.
     */
    private static long AcessoBioListener;
    /**
     * Counter pair stepped by the lookup method and the static initializer, always kept in 0..127
     * by the modulo.
     */
    private static int onSystemClosedCameraTimeoutSession;
    private static int onSystemChangedTypeCameraTimeoutFaceInference;

    /**
     * Single instance built in the static block; the private constructor prevents any other
     * instance.
     */
    @NotNull
    public static final component6 onErrorAcessoBio;
    /**
     * Character table the decoder reads at offset + index; assigned in
     * onSystemClosedCameraTimeoutSession.
     */
    private static char[] encodedChars;

    static {
        onSystemChangedTypeCameraTimeoutFaceInference = 1;
        // Must run before any decode so that encodedChars and the seed are set.
        onSystemClosedCameraTimeoutSession();
        onErrorAcessoBio = new component6();
        int next = onSystemClosedCameraTimeoutSession + 83;
        onSystemChangedTypeCameraTimeoutFaceInference = next % 128;
        int parity = next % 2;
    }

    private component6() {
    }

    /**
     * Returns the initLoggerPlugin found for its Kotlin class; when the lookup returns null it
     * throws IllegalStateException whose message is the class's simple name followed by a decoded
     * suffix.
     */
    @NotNull
    public static initLoggerPlugin AcessoBioListener() {
        // Worked step: if onSystemClosedCameraTimeoutSession is 0, next is 9, the other counter
        // becomes 9 and parity is 1, so the else branch runs.
        int next = onSystemClosedCameraTimeoutSession + 9;
        component6.onSystemChangedTypeCameraTimeoutFaceInference = next % 128;
        int parity = next % 2;
        int zero = 0;
        lookup: {
            Object plugin;
            if (parity == 0) {
                plugin = sendStickyBroadcastAsUser.onErrorAcessoBio(Reflection.getOrCreateKotlinClass(initLoggerPlugin.class));
                int trap = 88 / 0;
                if ((plugin != null ? 55 : 75) != 55) {
                    break lookup;
                }
            } else {
                // A null result leaves the labeled block and falls through to the
                // IllegalStateException at the end.
                plugin = sendStickyBroadcastAsUser.onErrorAcessoBio(Reflection.getOrCreateKotlinClass(initLoggerPlugin.class));
                if (plugin == null) {
                    break lookup;
                }
            }
            // Advances the opposite counter with the current value of this one, so the two
            // counters keep feeding each other.
            int counter = component6.onSystemChangedTypeCameraTimeoutFaceInference;
            int step = counter + 17;
            onSystemClosedCameraTimeoutSession = step % 128;
            int stepParity = step % 2;
            if (plugin != null) {
                // Throws ClassCastException if the registered object is not an initLoggerPlugin.
                initLoggerPlugin result = (initLoggerPlugin) plugin;
                counter += 63;
                onSystemClosedCameraTimeoutSession = counter % 128;
                if ((counter % 2 == 0 ? 1 : zero) != 1) {
                    throw null;
                }
                return result;
            }
            int length = 113 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int offset = View.MeasureSpec.getMode(0);
            char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 25276);
            Object[] out = new Object[1];
            onUserClosedCameraManually(length, offset, key, out);
            String message = ((String) out[0]).intern();
            throw new NullPointerException(message);
        }
        // The message begins with the simple class name, and the decoded text is appended after
        // it.
        StringBuilder stringBuilder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(initLoggerPlugin.class).getSimpleName());
        // Decode arguments come from platform values: offset is 114 minus the sign of the scroll
        // friction, so a positive friction gives 113.
        int length = 28 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int offset = 114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        char key = (char) ExpandableListView.getPackedPositionGroup(0L);
        Object[] out = new Object[1];
        onUserClosedCameraManually(length, offset, key, out);
        String message = stringBuilder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Resets the table and the seed; the decoder depends on both.
     */
    public static void onSystemClosedCameraTimeoutSession() {
        encodedChars = new char[] {};
        AcessoBioListener = -3493715983865708476L;
    }

    // Decodes `length` characters of the table starting at `offset` and stores the string in out[0].
    private static void onUserClosedCameraManually(int length, int offset, char key, Object[] out) {
        // Any throwable from either pass is rethrown through sneakyThrow, including a cause
        // unwrapped from a reflective call, so callers see no checked exception.
        try {
            // The index lives in the cursor's AcessoBioListener field and is moved on only by the
            // reflective method cached under -1897531230, which receives the cursor as both
            // arguments.
            setIntent cursor = new setIntent();
            // The first pass stores one long per output character; the second pass narrows these
            // to chars.
            long[] decoded = new long[length];
            cursor.AcessoBioListener = 0;
            while (true) {
                int index = cursor.AcessoBioListener;
                int expected = 1;
                if (index < length) {
                    int next = decodeCounter + 125;
                    decodeToggle = next % 128;
                    int parity = next % 2;
                    // offset + index must fall inside encodedChars; otherwise
                    // ArrayIndexOutOfBoundsException is thrown and then rethrown by the outer
                    // handler.
                    char encoded = encodedChars[offset + index];
                    Map<Integer, Object> methodCache;
                    long expanded;
                    try {
                        // The char is widened to int to match the int parameter of the first
                        // reflective method, which returns a boxed Long.
                        Object[] args = {(int) encoded};
                        methodCache = ReflectionCache.methods;
                        // Each method is resolved once per cache key through
                        // ReflectionCache.loadClass, using arguments computed from platform
                        // values, and is reused on later characters and calls.
                        Object method = methodCache.get(690106213);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            char classKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                            int classOffset = 68 - (KeyEvent.getMaxKeyCode() >> 16);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    435 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                                    .getMethod("", int.class);
                            methodCache.put(690106213, method);
                        }
                        expanded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Invoke wraps the callee's exception in InvocationTargetException;
                        // rethrowing the cause surfaces the original, and any reflection failure
                        // without a cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long position = cursor.AcessoBioListener;
                    long seed = AcessoBioListener;
                    long mixed;
                    try {
                        // The argument order is expanded value, position, seed, key, matching the
                        // long, long, long, int parameter types used for the lookup.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = expanded;
                        Object method = methodCache.get(1806816163);
                        if (method == null) {
                            char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            int classOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 68;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class mixerClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                    437 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = mixerClass.getMethod("", parameterTypes);
                            methodCache.put(1806816163, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The mixed value is stored at the same index that was read from the table.
                    decoded[index] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = methodCache.get(-1897531230);
                        if (method == null) {
                            char classKey = (char) (43018 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            int classOffset = 90 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    74 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(-1897531230, method);
                        }
                        // advances the cursor
                        ((Method) method).invoke(null, args);
                        // Jumping back re-reads the cursor, so the loop ends only once the
                        // advancing method has moved the index to length.
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // The second pass restarts the cursor at zero and keeps the low 16 bits of each
                // long as a char.
                char[] chars = new char[length];
                cursor.AcessoBioListener = 0;
                while (true) {
                    int position = cursor.AcessoBioListener;
                    if ((position < length ? 67 : 43) != 43) {
                        chars[position] = (char) (int) decoded[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map<Integer, Object> methodCache = ReflectionCache.methods;
                            Object method = methodCache.get(-1897531230);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (43018
                                        - View.MeasureSpec.makeMeasureSpec(0, 0)), KeyEvent.keyCodeFromString("") + 90,
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 73))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(-1897531230, method);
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
                    // The string holds exactly length characters, one per decoded long.
                    String result = new String(chars);
                    int next = decodeToggle + 29;
                    decodeCounter = next % 128;
                    if ((next % 2 != 0 ? 0 : expected) == 0) {
                        throw null;
                    }
                    // Callers read out[0] and cast it to String.
                    out[0] = result;
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so any Throwable passes; the
        // RuntimeException return type lets callers write throw sneakyThrow(...), although the
        // method itself never returns.
        throw (T) thrown;
    }
}
