/*
 * Provides a zero-argument function that resolves SdkDependencies from ServiceRegistry and wraps
 * it in a TimeoutSessionServiceImpl. When nothing is registered, buildError throws an
 * IllegalStateException whose message ends with text built by decode. decode shifts each input
 * char, passes it with a static key through a reflected helper and advances a ShiftCursor through
 * another helper. It then rotates the result left by seed and can reverse it. Helper Methods are
 * looked up once and cached in ReflectionCache.methods, and the static counters are rewritten
 * modulo 128 along the way.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Map;


/**
 * Kotlin lambda of arity zero: super(0) records the arity, and invoke takes no arguments and
 * returns the built service.
 */
final class TimeoutSessionFunction extends Lambda implements kotlin.jvm.functions.Function0 {

    private static int decodeOffset;

    private static int stateIndex;

    private static int state;

    /**
     * Passed alongside each shifted char to the per-char reflected helper; set once by
     * initStatics.
     */
    private static int key;

    private static int decodeIndex;

    public static final TimeoutSessionFunction INSTANCE;

    static {
        // Counters start at 1 before initStatics assigns key.
        decodeOffset = 1;
        state = 1;
        initStatics();
        INSTANCE = new TimeoutSessionFunction();
        // stateIndex is still its default 0, so next is 29 and state becomes 29.
        int next = stateIndex + 29;
        state = next % 128;
        int parity = next % 2;
    }

    public TimeoutSessionFunction() {
        super(0);
    }

    // Decodes an obfuscated string into out[0]: shifts each char, rotates by seed and optionally reverses.
    private static void decode(String text, int seed, int length, int shift, boolean reverse, Object[] out) {
        // Any failure leaves through rethrow at the bottom, unwrapped.
        try {
            Object obj = text;
            if (!(obj != null)) {
            } else {
                obj = text.toCharArray();
                int next = decodeOffset + 69;
                decodeIndex = next % 128;
                int parity = next % 2;
            }
            // A null text leaves textChars null. The loop reads textChars[position] for every
            // position below length, so text needs at least length chars.
            char[] textChars = (char[]) obj;
            ShiftCursor maskView = new ShiftCursor();
            // The length argument, not the text's length, sizes the output and bounds every loop.
            char[] buf = new char[length];
            maskView.position = 0;
            while (true) {
                if (maskView.position >= length) {
                    break;
                }
                // Each char is raised by shift and then replaced by the helper's char result for
                // the pair (shifted value, key).
                maskView.current = textChars[maskView.position];
                int keyValue = key;
                buf[maskView.position] = (char) (shift + maskView.current);
                Map<Integer, Object> map;
                try {
                    Object[] args = new Object[2];
                    args[0] = (int) buf[maskView.position];
                    args[1] = keyValue;
                    map = ReflectionCache.methods;
                    // On a cache miss the class is loaded from three platform-derived arguments
                    // and its (int, int) method is stored under this key for later calls.
                    Object entry = map.get(116924779);
                    Object current = entry;
                    if (entry == null) {
                        int colorValue = Color.green(0);
                        char c1 = (char) colorValue;
                        int timeout = android.view.ViewConfiguration.getTapTimeout();
                        int code = 68 + (timeout >> 16);
                        int indexOf = android.text.TextUtils.indexOf("", "");
                        int code2 = 436 + indexOf;
                        Class cls = (Class) ReflectionCache.loadClass(c1, code, code2);
                        Class[] paramTypes = new Class[2];
                        paramTypes[0] = Integer.TYPE;
                        paramTypes[1] = Integer.TYPE;
                        Method method = cls.getMethod("", paramTypes);
                        map.put(116924779, method);
                        current = method;
                    }
                    current = ((Method) current).invoke(null, args);
                    buf[maskView.position] = ((Character) current).charValue();
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The cursor advances only through this second cached helper, called with maskView
                // as both arguments; the loop has no increment of its own.
                try {
                    Object[] argsInc = new Object[2];
                    argsInc[0] = maskView;
                    argsInc[1] = maskView;
                    Object entry = map.get(-2138604629);
                    Object current = entry;
                    if (entry == null) {
                        double magnitude = android.telephony.cdma.CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int code = 90 + (android.view.ViewConfiguration.getJumpTapTimeout() >> 16);
                        int code2 = 73 + (android.view.ViewConfiguration.getLongPressTimeout() >> 16);
                        Class cls2 = (Class) ReflectionCache.loadClass((char) (43018 - (magnitude > 0 ? 1 : (magnitude == 0 ? 0 : -1))), code, code2);
                        Method method2 = cls2.getMethod("", Object.class, Object.class);
                        map.put(-2138604629, method2);
                        current = method2;
                    }
                    ((Method) current).invoke(null, argsInc);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int next = decodeOffset + 57;
                decodeIndex = next % 128;
                int parity = next % 2;
            }
            // A positive seed rotates left, producing temp[seed..] followed by temp[0..seed): with
            // length 5 and seed 2, abcde becomes cdeab. A seed above length makes arraycopy throw,
            // and a seed of 0 or less skips the step.
            if (seed > 0) {
                int offset = seed;
                maskView.rotation = offset;
                char[] temp = new char[length];
                System.arraycopy(buf, 0, temp, 0, length);
                System.arraycopy(temp, 0, buf, length - maskView.rotation, maskView.rotation);
                System.arraycopy(temp, maskView.rotation, buf, 0, length - maskView.rotation);
            }
            // Copies back to front, so cdeab becomes baedc, again stepping the cursor only through
            // the cached helper.
            if (reverse) {
                char[] temp = new char[length];
                maskView.position = 0;
                int next = decodeIndex + 55;
                decodeOffset = next % 128;
                int parity2 = next % 2;
                while (true) {
                    if (maskView.position >= length) {
                        break;
                    }
                    temp[maskView.position] = buf[length - maskView.position - 1];
                    try {
                        Object[] args2 = new Object[2];
                        args2[0] = maskView;
                        args2[1] = maskView;
                        Map<Integer, Object> map2 = ReflectionCache.methods;
                        Object entry2 = map2.get(-2138604629);
                        Object current2 = entry2;
                        if (entry2 == null) {
                            int group = android.widget.ExpandableListView.getPackedPositionGroup(0L);
                            char c2 = (char) (43018 + group);
                            long zoom = android.view.ViewConfiguration.getZoomControlsTimeout();
                            int code3 = 89 + (zoom < 0L ? -1 : zoom == 0L ? 0 : 1);
                            int defSize = View.getDefaultSize(0, 0);
                            int code4 = 73 - defSize;
                            Class clsZoom = (Class) ReflectionCache.loadClass(c2, code3, code4);
                            Method methodZoom = clsZoom.getMethod("", Object.class, Object.class);
                            map2.put(-2138604629, methodZoom);
                            current2 = methodZoom;
                        }
                        ((Method) current2).invoke(null, args2);
                    } catch (Throwable t) {
                        Throwable cause2 = t.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw t;
                    }
                }
                buf = temp;
            }
            out[0] = new String(buf);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Resolves the registered dependencies and wraps them, or throws when none are registered.
    @org.jetbrains.annotations.NotNull
    private static TimeoutSessionService buildError() {
        ServiceRegistry lifecycle = ServiceRegistry.INSTANCE;
        Class cls = SdkDependencies.class;
        // A non-null result is cast and wrapped in a TimeoutSessionServiceImpl, so a registration
        // must exist before invoke runs.
        Object eventBus = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(cls));
        if (eventBus != null) {
            eventBus = (SdkDependencies) eventBus;
            SdkDependencies isChanging = (SdkDependencies) eventBus;
            return new TimeoutSessionServiceImpl(isChanging);
        }
        // With nothing resolved, the simple class name is followed by the decoded suffix and an
        // IllegalStateException is thrown.
        String name = Reflection.getOrCreateKotlinClass(cls).getSimpleName();
        StringBuilder builder = new StringBuilder();
        builder = builder.append(name);
        int pid = android.os.Process.myPid();
        // Each decode argument is a fixed base combined with a platform value: the process id
        // shifted right by 22, an ARGB value or a TextUtils index.
        int seed = 22 + (pid >> 22);
        int length = 28 - android.graphics.Color.argb(0, 0, 0, 0);
        int shift = 206 - android.text.TextUtils.indexOf("", "", 0, 0);
        Object[] localArgs = new Object[1];
        // reverse is true, so the decoded text is rotated first and then reversed.
        decode("", seed, length, shift, true, localArgs);
        String message = (String) localArgs[0];
        message = builder.append(message).toString();
        String decoded = message;
        throw new IllegalStateException(decoded);
    }

    public static void initStatics() {
        key = 684662532;
    }

    @Override public Object invoke() {
        // After static init state is 29, so next is 108, stateIndex becomes 108, parity is 0 and
        // buildError's result is returned. An odd next would call buildError and then throw null.
        int next = state + 79;
        stateIndex = next % 128;
        int parity = next % 2;
        boolean cond = parity != 0;
        if (cond) {
            buildError();
            throw null;
        } else {
            return buildError();
        }
    }

    /**
     * The unchecked cast to T hides the checked type from the compiler, and the RuntimeException
     * return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
