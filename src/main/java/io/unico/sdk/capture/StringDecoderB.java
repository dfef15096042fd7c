/*
 * Supplies a capture service lazily through a singleton zero-argument Kotlin lambda: invoke
 * resolves the registered CaptureDependency and wraps it in a DefaultCaptureService. When nothing
 * is registered, the error message is the dependency's simple class name followed by text from
 * decode. decode maps every char of the static table through a reflected helper, derives a base
 * from keyInt the same way, then walks its input backwards, turning each code into a table entry
 * minus base. Reflected methods are looked up once per integer key in the shared
 * ReflectionCache.methodCache.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Arity-0 Lambda usable as a Kotlin () -> Any?; callers share INSTANCE.
 */
final class StringDecoderB extends Lambda implements Function0 {

    /**
     * counterA, counterB, seed and seedCounter are updated modulo 128 and only steer branches,
     * never the decoded text.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    private static int seedCounter = 1;

    /**
     * keyInt, the two mode flags and table are set only by initState, which the static block calls
     * before creating INSTANCE.
     */
    private static int keyInt;
    /**
     * initState sets reverseMode, so decode takes the byte branch; the payload branch runs only
     * when reverseMode is false, and the int-array branch only when both flags are false.
     */
    private static boolean reverseMode;
    private static boolean forwardMode;
    private static char[] table;
    private static int seed;

    public static final StringDecoderB INSTANCE;

    static {
        initState();
        INSTANCE = new StringDecoderB();
        int mod = seed + 51;
        seedCounter = mod % 128;
        // seed is still 0 here, so mod is 51, which is odd, and the guarded statement is skipped.
        if ((mod % 2 == 0 ? 0 : 1) != 1) {
            int unused = 32 / 0;
        }
    }

    public StringDecoderB() {
        super(0);
    }

    // Resolves the registered dependency; when it is missing, fails with a decoded message.
    @NotNull
    private static CaptureService buildError() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // A null from resolve means no instance has been registered.
        Object error = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureDependency.class));
        if (error != null) {
            CaptureDependency dependency = (CaptureDependency) error;
            return new DefaultCaptureService(dependency);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureDependency.class).getSimpleName());
        int offset = TextUtils.lastIndexOf("", '0') + 128;
        Object[] out = new Object[1];
        // Only reversedPayload is non-null here, which matches the byte branch chosen by
        // reverseMode; offset shifts each byte before the table lookup.
        decode(null, offset, null, "", out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    public static void initState() {
        reverseMode = true;
        forwardMode = true;
        table = new char[]{};
        keyInt = -947164363;
    }

    @Override
    public Object invoke() {
        int mod = seedCounter + 99;
        seed = mod % 128;
        int mod2 = mod % 2;
        Object result = buildError();
        int mod3 = seedCounter + 65;
        seed = mod3 % 128;
        int mod4 = mod3 % 2;
        return result;
    }

    // Decodes one of the three inputs (bytes, chars or codes, picked by the mode flags) into out[0].
    private static void decode(int[] codes, int offset, String payload, String reversedPayload, Object[] out) {
        try {
            // ISO-8859-1 turns each char up to 0xFF into exactly one byte; Java bytes are signed,
            // so chars 128 to 255 arrive as -128 to -1, and adding offset is what makes them
            // usable indexes.
            byte[] rev = (byte[]) ((reversedPayload != null ? 1 : 0) == 1
                    ? reversedPayload.getBytes("ISO-8859-1") : reversedPayload);
            char[] pay = (char[]) ((payload != null ? 24 : 71) != 24 ? payload : payload.toCharArray());

            // holder carries the read position and the length; in both string branches the
            // position advances only through the reflected helper that receives holder, so those
            // loops end only if that call moves pos forward.
            DecodeCursor holder = new DecodeCursor();

            // The static table is never written; each call builds a converted copy, and a null
            // table skips conversion.
            char[] oldTable = table;
            if (oldTable != null) {
                int mod = counterA + 5;
                counterB = mod % 128;
                int mod2 = mod % 2;
                int l = oldTable.length;
                char[] shifted = new char[l];
                for (int i = 0; i < l; i++) {
                    char c = oldTable[i];
                    char converted;
                    try {
                        // Every table char passes through the same cached int-to-char helper, so
                        // the copy keeps the original length and order.
                        Object[] args = {(int) c};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1493233087);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    Color.argb(0, 0, 0, 0) + 68, 207 - View.MeasureSpec.getMode(0)))
                                    .getMethod("", int.class);
                            cache.put(-1493233087, method);
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    shifted[i] = converted;
                }
                oldTable = shifted;
            }

            // base is derived from keyInt by another reflected helper and is subtracted from every
            // looked-up entry, with char arithmetic wrapping.
            int key = keyInt;
            int base;
            try {
                Object[] args = {key};
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                Object method = cache.get(690284959);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((char) Color.blue(0),
                            68 - KeyEvent.normalizeMetaState(0),
                            436 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getMethod("", int.class);
                    cache.put(690284959, method);
                }
                base = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (reverseMode) {
                int mod = counterB + 103;
                counterA = mod % 128;
                int mod2 = mod % 2;
                // Reverse walk: after len--, index len - pos starts at the last element, so for 3
                // bytes positions 0, 1 and 2 read rev[2], rev[1] and rev[0].
                char[] resultChars = new char[holder.len = rev.length];
                holder.pos = 0;
                while (true) {
                    int pos = holder.pos;
                    int len = holder.len;
                    if (pos < len) {
                        len--;
                        // Each byte plus offset must land inside the converted table.
                        resultChars[pos] = (char) (oldTable[rev[len - pos] + offset] - base);
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1050237786);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (View.MeasureSpec.makeMeasureSpec(0,
                                        0) + 43018), TextUtils.indexOf("", '0', 0) + 91,
                                        TextUtils.lastIndexOf("", '0', 0) + 74))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1050237786, method);
                            }
                            ((Method) method).invoke(null, args);
                            // continue re-reads holder.pos, which the helper call has just
                            // updated.
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    out[0] = new String(resultChars);
                    return;
                }
            }

            // Same reverse walk over payload chars, but offset is subtracted rather than added
            // before indexing.
            if (forwardMode) {
                int mod = counterA + 75;
                counterB = mod % 128;
                int mod2 = mod % 2;
                char[] resultChars = new char[holder.len = pay.length];
                holder.pos = 0;
                while (true) {
                    int pos = holder.pos;
                    int len = holder.len;
                    if ((pos < len ? 0 : 1) != 0) {
                        out[0] = new String(resultChars);
                        return;
                    }
                    int mod3 = counterA + 121;
                    counterB = mod3 % 128;
                    int mod4 = mod3 % 2;
                    len--;
                    resultChars[pos] = (char) (oldTable[pay[len - pos] - offset] - base);
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1050237786);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass((char) (43017
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    ExpandableListView.getPackedPositionGroup(0L) + 90,
                                    73 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", Object.class, Object.class);
                            cache.put(-1050237786, method);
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

            // Int-array path: same reverse walk with offset subtracted, but the position advances
            // inline instead of through a helper; codes must be non-null when this runs.
            char[] resultChars = new char[holder.len = codes.length];
            holder.pos = 0;
            int mod = counterB + 105;
            counterA = mod % 128;
            int mod2 = mod % 2;
            while (true) {
                int pos = holder.pos;
                int len = holder.len;
                if ((pos < len ? 49 : 29) != 49) {
                    out[0] = new String(resultChars);
                    return;
                }
                len--;
                resultChars[pos] = (char) (oldTable[codes[len - pos] - offset] - base);
                pos++;
                holder.pos = pos;
            }
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, leaves decode unwrapped through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type exists only so callers can write throw sneakyThrow(...), since
     * it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
