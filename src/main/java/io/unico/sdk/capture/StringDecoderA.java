/*
 * Supplies a capture module lazily through a singleton zero-argument Kotlin lambda: invoke asks
 * ServiceRegistry for the CaptureDependency instance and wraps it in a DefaultCaptureModule. When
 * nothing is registered, the error message is the dependency's simple class name followed by text
 * produced by decode. decode builds its output one char at a time, mutating copies of two key
 * arrays through methods that are looked up reflectively once and then kept in the shared
 * ReflectionCache.methodCache. The static counters are rewritten with modulo arithmetic during
 * calls but only steer which branch runs.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Arity-0 Lambda, so it fits wherever a Kotlin () -> Any? is expected; callers share INSTANCE.
 */
final class StringDecoderA extends Lambda implements Function0 {

    /**
     * savedCounter, counterA and counterB are updated modulo 128 during calls and feed only branch
     * selection, never the decoded characters.
     */
    private static int savedCounter = 0;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * These keys are read by decode's output step, so initKeys must run before any decode; the
     * static block guarantees this by calling it before INSTANCE exists.
     */
    private static long keyLong;
    private static char keyChar;
    private static int keyA;
    /**
     * Written only in the static block, where it becomes 11 (savedCounter 0 plus 11, modulo 128),
     * so invoke sees the same value on every call.
     */
    private static int seed = 1;

    public static final StringDecoderA INSTANCE;

    static {
        initKeys();
        INSTANCE = new StringDecoderA();
        int mod = savedCounter + 11;
        seed = mod % 128;
        int mod2 = mod % 2;
    }

    public StringDecoderA() {
        super(0);
    }

    public static void initKeys() {
        keyLong = -8158794042441421372L;
        keyChar = (char) 44484;
        keyA = 986468517;
    }

    // Resolves the registered dependency; when it is missing, fails with a decoded message.
    @NotNull
    private static CaptureModule buildResult() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // resolve is keyed by the Kotlin class of CaptureDependency; a null return means no
        // instance has been registered.
        Object result = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureDependency.class));
        if (result != null) {
            CaptureDependency dependency = (CaptureDependency) result;
            return new DefaultCaptureModule(dependency);
        }
        // The message starts with the simple name so the failure names the missing type.
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureDependency.class).getSimpleName());
        int shift = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        char mask = (char) (TextUtils.indexOf("", "", 0) + 0xFFE0);
        Object[] out = new Object[1];
        // The two values computed just above become decode's param and param2, which adjust the
        // key copies before decoding starts; the result comes back through the one-slot out array.
        decode("", shift, mask, "", "\0\0\0\0", out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        // With seed fixed at 11, mod is 54, so the even path runs buildResult once; below, 11 plus
        // 33 gives 44, also even, so result is returned directly.
        int mod = seed + 43;
        savedCounter = mod % 128;
        if (mod % 2 != 0) {
            buildResult();
            throw null;
        }
        CaptureModule result = buildResult();
        int mod2 = seed + 33;
        savedCounter = mod2 % 128;
        if ((mod2 % 2 != 0 ? 1 : 0) != 1) {
            return result;
        }
        int unused = 88 / 0;
        return result;
    }

    // Decodes the payload into out[0].
    private static void decode(String payload, int param, char param2, String keyTwo, String keyOne, Object[] out) {
        try {
            Object keyOneValue;
            // keyOne, keyTwo and payload are converted to char arrays only when non-null; their
            // lengths are read further down, so callers must pass all three.
            if ((keyOne != null ? 27 : 28) != 28) {
                int mod = counterB + 109;
                counterA = mod % 128;
                if ((mod % 2 != 0 ? 55 : 68) != 68) {
                    keyOne.toCharArray();
                    throw null;
                }
                keyOneValue = keyOne.toCharArray();
                int mod2 = counterB + 23;
                counterA = mod2 % 128;
                int mod3 = mod2 % 2;
            } else {
                keyOneValue = keyOne;
            }
            char[] keysOne = (char[]) keyOneValue;
            char[] keysTwo = (char[]) (keyTwo != null ? keyTwo.toCharArray() : keyTwo);
            Object payloadValue;
            if (payload != null) {
                payloadValue = payload.toCharArray();
                int mod = counterA + 109;
                counterB = mod % 128;
                int mod2 = mod % 2;
            } else {
                payloadValue = payload;
            }
            char[] payloadChars = (char[]) payloadValue;

            // wrapper holds the loop index and a value that is read back after the reflected
            // helpers, which each receive it as an argument.
            ExpandWithCounter wrapper = new ExpandWithCounter();
            int twoLength = keysTwo.length;
            char[] arrTwo = new char[twoLength];
            int oneLength = keysOne.length;
            char[] arrOneg = new char[oneLength];
            // Decoding mutates these working copies, never the arrays made from the arguments.
            System.arraycopy(keysTwo, 0, arrTwo, 0, twoLength);
            System.arraycopy(keysOne, 0, arrOneg, 0, oneLength);

            // Requires keyTwo to have at least one char and keyOne at least three; with a
            // non-empty payload keyTwo also needs four, because of the index modulo 4 below.
            arrTwo[0] ^= param2;
            arrOneg[2] += (char) param;

            int payloadLength = payloadChars.length;
            char[] arrTres = new char[payloadLength];

            wrapper.index = 0;
            while (true) {
                if ((wrapper.index < payloadLength ? 60 : 82) != 60) {
                    out[0] = new String(arrTres);
                    return;
                }
                Map<Integer, Object> cache;
                int oneIndex;
                try {
                    Object[] args = {wrapper};
                    cache = ReflectionCache.methodCache;
                    // Each reflected method is fetched by a fixed integer key; class loading and
                    // getMethod happen only on a cache miss, after which the Method is reused for
                    // every later step and call.
                    Object method = cache.get(-1824025794);
                    if (method == null) {
                        char loaderKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 43018);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(loaderKey,
                                90 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                ExpandableListView.getPackedPositionType(0L) + 73)).getMethod("", Object.class);
                        cache.put(-1824025794, method);
                    }
                    // Static invocation with wrapper yields the arrOneg index used for this step.
                    oneIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int twoIndex;
                try {
                    Object[] args = {wrapper};
                    Object method = cache.get(-979517245);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", ""),
                                68 - (android.os.Process.myTid() >> 22),
                                436 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("", Object.class);
                        cache.put(-979517245, method);
                    }
                    twoIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // ia is a key char at index modulo 4 times 32718, e.g. index 5 reads arrTwo[1]; it
                // goes with ib and wrapper to the third helper.
                int ia = arrTwo[wrapper.index % 4] * 32718;
                char ib = arrOneg[oneIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) ib;
                    args[1] = ia;
                    args[0] = wrapper;
                    Object method = cache.get(-1939484447);
                    if (method == null) {
                        Class loaded = (Class) ReflectionCache.loadClass((char) (Color.green(0) + 43018),
                                90 - View.getDefaultSize(0, 0), 73 - Color.blue(0));
                        Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        method = loaded.getMethod("", types);
                        cache.put(-1939484447, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fourth helper's char replaces arrOneg[twoIndex], so later steps read keys
                // altered by earlier ones and the order of steps matters.
                int ic = arrTwo[twoIndex] * 32718;
                char id = arrOneg[oneIndex];
                char encoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) id;
                    args[0] = ic;
                    Object method = cache.get(1146979569);
                    if (method == null) {
                        Class loaded = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                                (android.os.Process.myPid() >> 22) + 68,
                                436 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = loaded.getMethod("", types);
                        cache.put(1146979569, method);
                    }
                    encoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                arrOneg[twoIndex] = encoded;
                // wrapper.value, as left after the helper calls, is stored back into arrTwo and
                // also used as this step's key char.
                char value = arrTwo[twoIndex] = wrapper.value;
                int index = wrapper.index;
                // XOR of the step value, the payload char and three terms from the static keys;
                // the final char cast keeps the low 16 bits.
                arrTres[index] = (char) (int) (value
                        ^ payloadChars[index]
                        ^ (keyLong ^ 0x8ec6240ba8b4adc4L)
                        ^ (int) (keyA ^ 0x8ec6240ba8b4adc4L)
                        ^ (char) (int) (keyChar ^ 0x8ec6240ba8b4adc4L));
                // Advancing the index here is what lets the loop reach its end.
                wrapper.index = index + 1;
            }
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, leaves decode unwrapped through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...), since it never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
