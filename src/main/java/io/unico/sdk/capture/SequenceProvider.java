/*
 * Resolves a CaptureComponent from ServiceRegistry and returns it wrapped in a
 * CaptureComponentHolder, exposed as a Kotlin no-argument function through the shared INSTANCE. If
 * the registry has nothing for that class, createHolder builds an error message from the class's
 * simple name plus text produced by decode, then throws IllegalStateException. decode reads a
 * slice of encodedChars, passes each char through helper methods that ReflectionCache loads and
 * caches under integer keys, and writes the finished String into result[0]. encodedChars and
 * decodeKey must be set by initDecodeData before decode runs, and the static initializer does this
 * before INSTANCE exists.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Extends Lambda with arity zero and implements Function0, so INSTANCE can be handed to any code
 * that expects a Kotlin function taking no arguments.
 */
final class SequenceProvider extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeCounterMod = 1;
    private static int invokeCounter = 1;
    /**
     * Source table for decode, indexed at offset plus position, so it must hold at least offset +
     * length entries for a call to succeed.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of the per-char transform, so every character of a
     * decode call sees the same key.
     */
    private static long decodeKey;
    public static final SequenceProvider INSTANCE;
    private static int invokeCounterMod;

    static {
        // Runs before INSTANCE is created, so the decode table and key are in place before any
        // call can reach decode.
        initDecodeData();
        INSTANCE = new SequenceProvider();
        int next = invokeCounter + 13;
        invokeCounterMod = next % 128;
        int parity = next % 2;
    }

    public SequenceProvider() {
        // Arity 0 tells the Kotlin runtime this lambda takes no parameters, matching Function0.
        super(0);
    }

    /**
     * Public and unguarded, so calling it again resets encodedChars and decodeKey to these values
     * for all later decode calls.
     */
    public static void initDecodeData() {
        encodedChars = new char[]{};
        decodeKey = -5752909777261404736L;
    }

    @NotNull
    private static ComponentHolder createHolder() {
        ServiceRegistry container = ServiceRegistry.INSTANCE;
        // The registry is keyed by the Kotlin class, and a null result is treated as "not
        // registered".
        Object component = container.resolve(Reflection.getOrCreateKotlinClass(CaptureComponent.class));
        if (component != null) {
            CaptureComponent captureComponent = (CaptureComponent) component;
            // Only a non-null component reaches this point, so the holder never wraps null.
            return new CaptureComponentHolder(captureComponent);
        }
        StringBuilder message = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureComponent.class).getSimpleName());
        // The length, offset and key worked out here pick the slice of encodedChars that decode
        // turns into the message suffix.
        int length = 28 - TextUtils.indexOf("", "");
        float floatValue = TypedValue.complexToFloat(0);
        int offset = 92 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        char key = (char) Color.argb(0, 0, 0, 0);
        Object[] result = new Object[1];
        decode(length, offset, key, result);
        // The message is the component's simple class name followed by the decoded text from
        // result[0].
        String text = message.append((String) result[0]).toString();
        throw new IllegalStateException(text);
    }

    // Decodes an obfuscated string from encodedChars into result[0] via reflectively loaded helpers.
    private static void decode(int length, int offset, char key, Object[] result) {
        try {
            // DecodeState carries the loop index and is handed to the reflective helper. Nothing
            // in this method increments state.index, so each loop ends only because the helper
            // under key -1897531230 moves the index forward.
            DecodeState state = new DecodeState();
            // Holds one long per output character from the first pass until the second pass
            // narrows them to chars.
            long[] decoded = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index < length) {
                    char encoded = encodedChars[offset + index];
                    Map<Integer, Object> methods;
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        methods = ReflectionCache.methods;
                        // The first lookup misses, so the helper class is loaded and the method is
                        // stored. Later characters and later calls reuse the cached Method and
                        // skip reflection.
                        Object method = methods.get(690106213);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            char classKey = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                    + 1);
                            int classOffset = TextUtils.indexOf("", "", 0) + 68;
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    436 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class);
                            methods.put(690106213, method);
                        }
                        // A null receiver means the helper is static, and its boxed Long result is
                        // unboxed into charValue.
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps anything the helper throws in
                        // InvocationTargetException. Throwing the cause passes the helper's own
                        // exception up to the outer catch.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long position = state.index;
                    long currentKey = SequenceProvider.decodeKey;
                    long decodedValue;
                    try {
                        // Argument order is the transformed char value, the position, the shared
                        // key and the char key as int. This matches the parameter types long,
                        // long, long and int looked up below.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = currentKey;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = methods.get(1806816163);
                        if (method == null) {
                            char classKey = (char) Drawable.resolveOpacity(0, 0);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class helperClass = (Class) ReflectionCache.loadClass(classKey,
                                    67 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                    436 - TextUtils.getOffsetBefore("", 0));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = helperClass.getMethod("", parameterTypes);
                            methods.put(1806816163, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stored at index, the value read before the helper calls, so the slot matches
                    // the position that was transformed.
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // This helper receives state twice and is what moves state.index forward.
                        // The continue below then re-reads the index and stops the loop once it
                        // reaches length.
                        Object method = methods.get(-1897531230);
                        if (method == null) {
                            char classKey = (char) (43018 - (ViewConfiguration.getTouchSlop() >> 8));
                            int classOffset = Color.red(0) + 90;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    74 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(-1897531230, method);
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
                // Resets the shared index so the second pass walks the decoded values from
                // position 0 again.
                char[] chars = new char[length];
                state.index = 0;
                int next = decodeCounter + 3;
                decodeCounterMod = next % 128;
                int parity = next % 2;
                while (true) {
                    int charIndex = state.index;
                    if ((charIndex < length ? 1 : 0) != 0) {
                        int step = decodeCounter + 65;
                        decodeCounterMod = step % 128;
                        if ((step % 2 == 0 ? 1 : 0) != 0) {
                            chars[charIndex] = (char) (int) decoded[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map<Integer, Object> methods = ReflectionCache.methods;
                                Object method = methods.get(-1897531230);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) ((android.os.Process.myTid()
                                            >> 22) + 43018), Color.alpha(0) + 90,
                                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 73))
                                            .getMethod("", Object.class, Object.class);
                                    methods.put(-1897531230, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int unused = 10 / 0;
                            continue;
                        }
                        // Casting to char keeps only the low 16 bits of each long, so the helpers
                        // must produce values in the char range for the text to come out as
                        // intended.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map<Integer, Object> methods = ReflectionCache.methods;
                            Object method = methods.get(-1897531230);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char classKey = (char) (43019 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                int classOffset = 90 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 72))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-1897531230, method);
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
                    // The caller reads the result through result[0] because this method returns
                    // void.
                    result[0] = new String(chars);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones from reflection or the helpers, leaves decode
            // unchanged and undeclared through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke() {
        int next = invokeCounter + 109;
        invokeCounterMod = next % 128;
        int parity = next % 2;
        // Exceptions from createHolder, such as the IllegalStateException for a missing component,
        // propagate directly to whoever invokes the function.
        ComponentHolder holder = createHolder();
        int after = invokeCounter + 83;
        invokeCounterMod = after % 128;
        int afterParity = after % 2;
        return holder;
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(x), and this method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
