/*
 * Supplies, through the shared INSTANCE as a zero-argument Kotlin function, a wrapper around the
 * ReflectTarget registered in ServiceRegistry. invoke calls resolveSecret, which wraps a
 * registered object in an InstanceWrapper; if none is registered, it throws an
 * IllegalStateException whose message is the class's simple name plus text built by decryptString.
 * decryptString makes two passes over its input. The first turns each char into a long through a
 * reflectively loaded helper and XORs it with a mask derived from keyMask; the second narrows each
 * long to a char. Reflected Method objects are stored in ReflectionCache.methodCache under fixed
 * integer keys, so each lookup happens at most once per key.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class ReflectiveStringDecryptorA extends Lambda implements Function0 {
    /**
     * Created in the static initializer after initKey, so keyMask is already set before any call
     * goes through this instance.
     */
    public static final ReflectiveStringDecryptorA INSTANCE;
    private static int flowCounterB = 1;
    private static int flowCounterC;
    private static int flowCounterD;
    private static int flowCounterA;
    /**
     * Set by initKey and combined with a fixed constant to form the XOR mask applied to every
     * char.
     */
    private static long keyMask;

    static {
        flowCounterD = 1;
        // Must run before decryptString is first used, because the XOR step reads keyMask.
        initKey();
        INSTANCE = new ReflectiveStringDecryptorA();
        // Advances flowCounterD from flowCounterC modulo 128; with flowCounterC at its default of
        // 0, i is 29, so flowCounterD becomes 29.
        int i = flowCounterC + 29;
        flowCounterD = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            int trap = 43 / 0;
        }
    }

    public ReflectiveStringDecryptorA() {
        // Arity 0 passed to the Lambda base matches the Function0 interface.
        super(0);
    }

    // Decodes an obfuscated string; the decoded text is stored in result[0].
    private static void decryptString(String s, int index, Object[] result) {
        try {
            int counter = flowCounterA + 17;
            int next = counter % 128;
            flowCounterB = next;
            int parity = counter % 2;
            Object source;
            // A null input takes the else branch, so chars.length throws NullPointerException,
            // which the outer catch rethrows unchanged.
            if (s != null) {
                next += 115;
                flowCounterA = next % 128;
                int branchParity = next % 2;
                source = s.toCharArray();
            } else {
                source = s;
            }
            char[] chars = (char[]) source;
            // state carries the index argument and the loop position pos; pos is never incremented
            // here, so both loops end only because the reflected helper that receives state
            // advances it.
            ReflectiveState state = new ReflectiveState();
            state.index = index;
            int length = chars.length;
            long[] masked = new long[length];
            state.pos = 0;
            while (true) {
                int position = state.pos;
                // When pos reaches chars.length, the first pass is done and the narrowing pass
                // begins; an input of length 0 skips straight to it.
                if ((position < chars.length ? 1 : 0) != 1) {
                    char[] decoded = new char[length];
                    // pos is reset so the second pass walks the same positions from the start.
                    state.pos = 0;
                    int loopCounter = flowCounterA + 63;
                    flowCounterB = loopCounter % 128;
                    int loopParity = loopCounter % 2;
                    while (true) {
                        int outPosition = state.pos;
                        if ((outPosition < chars.length ? 0 : 1) != 1) {
                            // The cast keeps only the low 16 bits of each masked long.
                            decoded[outPosition] = (char) (int) masked[outPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object cached = cache.get(714703773);
                                if (cached == null) {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    cached = ((Class) ReflectionCache.loadClass((char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                            MotionEvent.axisFromString("") + 69,
                                            436 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(714703773, cached);
                                }
                                ((Method) cached).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                // Method.invoke wraps the helper's exception in
                                // InvocationTargetException, so its cause is rethrown to surface
                                // the original failure; with no cause, the reflection error itself
                                // is thrown.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // Reached once the second pass covers every position.
                        result[0] = new String(decoded);
                        return;
                    }
                }
                char c = chars[position];
                Map<Integer, Object> cache;
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    cache = ReflectionCache.methodCache;
                    Object cached = cache.get(-326547833);
                    if (cached == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        cached = ((Class) ReflectionCache.loadClass((char) (43018
                                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                90 - TextUtils.getCapsMode("", 0, 0), TextUtils.indexOf("", "", 0) + 73))
                                .getMethod("", int.class, Object.class, Object.class);
                        cache.put(-326547833, cached);
                    }
                    // The helper must return a Long, or this unboxing cast throws
                    // ClassCastException.
                    longValue = (Long) ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // keyMask and the constant are both fixed, so every char is XORed with the same
                // 64-bit mask.
                masked[position] = longValue
                   ^ (keyMask ^ 0x306d9873b0f795e0L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // Reuses the cache entry that the second pass may already have filled; both
                    // sites compute their loadClass arguments from platform calls, and here
                    // TextUtils.indexOf("", '0', 0) returns -1, so the char argument is 0.
                    Object cached = cache.get(714703773);
                    if (cached == null) {
                        cached = ((Class) ReflectionCache.loadClass((char) (-1
                                - TextUtils.indexOf("", '0', 0)), (ViewConfiguration.getLongPressTimeout() >> 16) + 68,
                                436 - ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(714703773, cached);
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // rethrowUnchecked lets checked Throwables from the helpers leave a method that
            // declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    public static void initKey() {
        keyMask = -6039933497433577135L;
    }

    // Wraps the registered ReflectTarget; fails with a decoded message when none is registered.
    @NotNull
    private static ReflectedInstance resolveSecret() {
        ServiceRegistry callbacks = ServiceRegistry.INSTANCE;
        Object instance = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(ReflectTarget.class));
        if (instance != null) {
            ReflectTarget configurations = (ReflectTarget) instance;
            return new InstanceWrapper(configurations);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(ReflectTarget.class).getSimpleName());
        // Gravity.getAbsoluteGravity(0, 0) returns 0, so index is 7229.
        int index = 7229 - Gravity.getAbsoluteGravity(0, 0);
        Object[] args = new Object[1];
        decryptString("", index, args);
        // The decoded suffix follows the simple class name in the exception message.
        String message = builder.append((String) args[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        int i = flowCounterD + 111;
        flowCounterC = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 0) {
            resolveSecret();
            throw null;
        }
        // Returns the wrapper; resolveSecret throws IllegalStateException instead when no
        // ReflectTarget is registered.
        return resolveSecret();
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown without wrapping; the
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
