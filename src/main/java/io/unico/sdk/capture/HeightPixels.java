/*
 * Supplies a HeightPixelsService on demand through INSTANCE, a no-argument Kotlin function whose
 * invoke wraps the CaptureDependency from ServiceRegistry in a HeightPixelsServiceImpl. createRoot
 * throws IllegalStateException when that lookup returns null, with the dependency's simple name
 * plus text from decodeChars. decodeChars reads chars from keyChars and turns each into a long. It
 * mixes that long with its position, keyLong and a seed through reflectively loaded helpers cached
 * in ReflectionCache.methodCache, then narrows the results back to chars. initKeys sets keyChars
 * and keyLong in the static initializer, and static counters carry branch state between calls.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class HeightPixels extends Lambda implements Function0 {
    /**
     * stateIndex is 117 after class load and invoke never changes it, so invoke always computes
     * flow = 178.
     */
    private static int stateA;
    private static int stateIndex;
    private static int flowState;
    /**
     * flowCounter starts odd and decodeChars only ever stores odd values in it, which keeps
     * flowState even at the final check.
     */
    private static int flowCounter = 1;
    /**
     * Read by decodeChars: keyChars supplies the input chars and keyLong goes into every mixing
     * call.
     */
    private static long keyLong;
    private static char[] keyChars;
    public static final HeightPixels INSTANCE;

    public HeightPixels() {
        super(0);
    }

    public static void initKeys() {
        keyChars = new char[]{};
        keyLong = 3078296453810732130L;
    }

    // Decodes inbufLen characters of keyChars starting at offset, each through reflectively loaded helpers.
    private static void decodeChars(int inbufLen, int offset, char seed, Object[] outArray) {
        // Works in two passes over one cursor. The first fills decodedValues with one long per
        // position and the second narrows each to a char. Both loops end only when the helper that
        // receives the cursor moves its position to inbufLen.
        try {
            DecodeCursor cursor = new DecodeCursor();
            // Mixing stays in 64 bits; only the narrowing in the second pass drops each value to
            // 16.
            long[] decodedValues = new long[inbufLen];
            cursor.position = 0;
            int flow = flowCounter + 19;
            flowState = flow % 128;
            int flowParity = flow % 2;
            while (true) {
                int index = cursor.position;
                if (index >= inbufLen) {
                    char[] outChars = new char[inbufLen];
                    // Resetting the cursor makes the second pass walk the same positions from 0.
                    cursor.position = 0;
                    while (true) {
                        int outIndex = cursor.position;
                        if (outIndex < inbufLen) {
                            int innerFlow = flowCounter + 65;
                            flowState = innerFlow % 128;
                            int innerParity = innerFlow % 2;
                            // The cast keeps the low 16 bits, so for example 0x10041L becomes
                            // 0x0041.
                            outChars[outIndex] = (char) (int) decodedValues[outIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(-1897531230);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (43018
                                            - (ViewConfiguration.getScrollBarSize() >> 8)), Color.blue(0) + 90,
                                            72 - android.os.Process.getGidForName("")))
                                            .getMethod("", Object.class, Object.class);
                                    methodCache.put(-1897531230, method);
                                }
                                ((Method) method).invoke(null, args);
                                // continue re-reads the cursor position, so this loop relies on
                                // the helper call just made to advance it.
                                continue;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        String result = new String(outChars);
                        // flowState is even here (odd flowCounter plus 65, or plus 19 when
                        // inbufLen is 0), so endFlow is odd and the first branch returns. On the
                        // first call, flowCounter 1 gives flowState 66 and endFlow 109, which
                        // becomes the new odd flowCounter.
                        int endFlow = flowState + 43;
                        flowCounter = endFlow % 128;
                        if (endFlow % 2 != 0) {
                            outArray[0] = result;
                            return;
                        }
                        // Deliberate trap on an unexpected flow state.
                        int trap = 63 / 0;
                        outArray[0] = result;
                        return;
                    }
                }
                // Input chars are taken from keyChars starting at offset, not at 0.
                char encoded = keyChars[offset + index];
                Map<Integer, Object> methodCache;
                long encodedValue;
                try {
                    // The first helper maps each char, passed as an int, to a long. Its Method is
                    // cached under its own key.
                    Object[] args = {(int) encoded};
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(690106213);
                    if (method == null) {
                        // complexToFraction(0, 0, 0) is 0.0, so its sign makes the class key char
                        // 0.
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass((char) (complexToFraction
                                > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (android.os.Process.myPid() >> 22) + 68,
                                436 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("", int.class);
                        methodCache.put(690106213, method);
                    }
                    encodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The mix takes the encoded long, the cursor position widened to long, keyLong,
                // and the seed as an int, so each call sees where its char sits.
                long position = cursor.position;
                long key = keyLong;
                long mixedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = key;
                    args[1] = position;
                    args[0] = encodedValue;
                    Object method = methodCache.get(1806816163);
                    if (method == null) {
                        // makeMeasureSpec(0, 0) is 0 and elapsedRealtime is positive on a running
                        // device, so the lookup arguments come to (0, 68, 436).
                        char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        int classOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 68;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class target = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                437 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = target.getMethod("", parameterTypes);
                        methodCache.put(1806816163, method);
                    }
                    mixedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decodedValues[index] = mixedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // The first pass stores this cursor helper under the key the second pass
                    // reads, so the second pass finds it cached.
                    Object method = methodCache.get(-1897531230);
                    if (method == null) {
                        char classKey = (char) (ExpandableListView.getPackedPositionType(0L) + 43018);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 90,
                                73 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(-1897531230, method);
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
            // sneakyThrow lets checked throwables rethrown above leave without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each successful call builds a new HeightPixelsServiceImpl around the resolved dependency.
     */
    @NotNull
    private static HeightPixelsService createRoot() {
        Object role = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureDependency.class));
        if (role != null) {
            return new HeightPixelsServiceImpl((CaptureDependency) role);
        } else {
            StringBuilder message = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureDependency.class).getSimpleName());
            // resolveSizeAndState(0, 0, 0) and argb(0, 0, 0, 0) are both 0, so decodeChars is
            // asked for 28 chars read from keyChars at index 92.
            int length = View.resolveSizeAndState(0, 0, 0) + 28;
            int offset = Color.argb(0, 0, 0, 0) + 92;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // The sign of complexToFraction(0, 0, 0) is 0, so the seed is 19402.
            char seed = (char) (19402 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            Object[] decoded = new Object[1];
            decodeChars(length, offset, seed, decoded);
            String text = message.append((String) decoded[0]).toString();
            throw new IllegalStateException(text);
        }
    }

    @Override
    public Object invoke() {
        // With stateIndex fixed at 117, flow is 178 and even, so invoke returns the service from
        // the createRoot call in the final statement.
        int flow = stateIndex + 61;
        stateA = flow % 128;
        if (flow % 2 != 0) {
            createRoot();
            throw null;
        }
        return createRoot();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // stateA is still 0 when the flow step below runs, so stateIndex ends class load at 117
        // rather than 1.
        stateIndex = 1;
        initKeys();
        INSTANCE = new HeightPixels();
        int flow = stateA + 117;
        stateIndex = flow % 128;
        int flowParity = flow % 2;
    }
}
