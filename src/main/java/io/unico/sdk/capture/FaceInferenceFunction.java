/*
 * Provides a zero-argument function that looks up the SdkDependencies registration in
 * ServiceRegistry and wraps it in a FaceInferenceServiceImpl. When nothing is registered,
 * buildError throws an IllegalStateException instead. Its message is the class's simple name
 * followed by a suffix that decode builds from a static char table, a reflectively computed shift
 * and per-position helpers cached in ReflectionCache.methods. The static counters are rewritten
 * modulo 128 as calls go through. initStatics must run before INSTANCE exists, because decode
 * reads the table, seed and mode flags it sets.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Map;


/**
 * Kotlin lambda of arity zero: super(0) records the arity, and invoke takes no arguments and
 * returns the built service.
 */
final class FaceInferenceFunction extends Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Starts at 1 and, like decodeIndex, is only ever rewritten as (other counter + constant) %
     * 128, so both stay within 0..127.
     */
    private static int decodeOffset = 1;

    /**
     * Source table for decode; initStatics sets it to an empty array, and decode maps its entries
     * into a local copy without writing this field back.
     */
    private static char[] charTable;

    private static boolean charMode;

    private static int decodeIndex;

    /**
     * While true, decode takes its byte branch and returns before the index and char branches;
     * initStatics sets it to true.
     */
    private static boolean bytesMode;

    /**
     * Input to the reflected helper whose int result is the shift subtracted from every decoded
     * char.
     */
    private static int seedValue;

    private static int stateIndex;

    /**
     * Set to 1 and then to 9 during static initialisation; invoke reads it to choose between
     * returning the service and throw null.
     */
    private static int state;

    public static final FaceInferenceFunction INSTANCE;

    static {
        state = 1;
        // initStatics must run before INSTANCE is built and before any decode call, since decode
        // reads the table, seed and mode flags it assigns.
        initStatics();
        INSTANCE = new FaceInferenceFunction();
        // stateIndex still holds its default 0 here, so next is 9, state becomes 9 and parity is
        // 1, which takes the empty branch rather than throw null.
        int next = stateIndex + 9;
        state = next % 128;
        int parity = next % 2;
        if (!(parity == 0)) {
        } else {
            throw null;
        }
    }

    public FaceInferenceFunction() {
        super(0);
    }

    // Decodes an obfuscated string from the given sources into out[0], using reflected helpers.
    private static void decode(int[] indices, int offset, String text, String byteText, Object[] out) {
        // Every failure, checked or not, leaves through rethrow at the bottom without being
        // wrapped.
        try {
            Object obj = byteText;
            // A null byteText leaves bytes null; otherwise ISO-8859-1 turns each char into one
            // signed byte, so chars above 127 become negative values when later added to offset as
            // table indices.
            if (!(obj != null)) {
            } else {
                obj = byteText.getBytes("ISO-8859-1");
                int next = decodeOffset + 75;
                decodeIndex = next % 128;
                int parity = next % 2;
            }
            byte[] bytes = (byte[]) obj;
            Object obj1 = text;
            if (!(obj1 != null)) {
            } else {
                int next = decodeIndex + 73;
                decodeOffset = next % 128;
                int parity = next % 2;
                obj1 = text.toCharArray();
            }
            char[] textChars = (char[]) obj1;
            DecodeCursor c = new DecodeCursor();
            char[] table = charTable;
            // Each table entry goes through a reflected int-to-char helper into a fresh buffer,
            // and only the local table is switched to that buffer.
            if (table != null) {
                int next = decodeOffset + 27;
                decodeIndex = next % 128;
                int parity = next % 2;
                char[] buf;
                int len;
                // Both branches allocate the same buffer; parity only feeds the counter update
                // above.
                if (parity != 0) {
                    len = table.length;
                    buf = new char[len];
                } else {
                    len = table.length;
                    buf = new char[len];
                }
                int i = 0;
                while (true) {
                    if (i >= len) {
                        break;
                    }
                    char value = table[i];
                    try {
                        Object[] args = new Object[1];
                        args[0] = (int) value;
                        Map<Integer, Object> map = ReflectionCache.methods;
                        // The Method is cached under a fixed key: on a miss the class is loaded
                        // with three platform-derived arguments, the method is looked up and
                        // stored, so later entries and later calls reuse it.
                        Object entry = map.get(-1493233087);
                        Object obj2 = entry;
                        if (entry == null) {
                            long delta = android.view.ViewConfiguration.getGlobalActionKeyTimeout();
                            char c1 = (char) (1 - (delta < 0L ? -1 : delta == 0L ? 0 : 1));
                            long deltaLong = android.os.SystemClock.elapsedRealtimeNanos();
                            int code = 69 - (deltaLong < 0L ? -1 : deltaLong == 0L ? 0 : 1);
                            int size = android.view.ViewConfiguration.getFadingEdgeLength() >> 16;
                            int code2 = 207 - size;
                            Class cls = (Class) ReflectionCache.loadClass(c1, code, code2);
                            Method method = cls.getMethod("", int.class);
                            map.put(-1493233087, method);
                            obj2 = method;
                        }
                        obj2 = ((Method) obj2).invoke(null, args);
                        buf[i] = ((Character) obj2).charValue();
                        i++;
                    } catch (Throwable t) {
                        // Reflection wraps the helper's own exception, so its cause is rethrown
                        // when present and the wrapper itself only when there is none.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                table = buf;
            }
            // The seed is passed to a second cached reflected helper, and its int result is the
            // shift subtracted in all three branches below.
            int seed = seedValue;
            int shift;
            try {
                Object[] args = new Object[1];
                args[0] = seed;
                Map<Integer, Object> map = ReflectionCache.methods;
                Object obj2 = map.get(690284959);
                Object entry = obj2;
                if (obj2 == null) {
                    int flags = View.getDefaultSize(0, 0);
                    char c1 = (char) flags;
                    int color = Color.blue(0);
                    int code = 68 + color;
                    int key = KeyEvent.getDeadChar(0, 0);
                    int code2 = 436 + key;
                    Class cls = (Class) ReflectionCache.loadClass(c1, code, code2);
                    Method method = cls.getMethod("", int.class);
                    map.put(690284959, method);
                    entry = method;
                }
                entry = ((Method) entry).invoke(null, args);
                shift = (Integer) entry;
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Byte branch: output position p reads bytes[length - 1 - p], so input order is
            // reversed; with three bytes, position 0 reads bytes[2]. Each byte plus offset indexes
            // the table, and the shift is subtracted from the entry.
            if (bytesMode) {
                int next = decodeOffset + 63;
                decodeIndex = next % 128;
                int parity = next % 2;
                char[] buf = new char[c.length = bytes.length];
                c.position = 0;
                // This loop never increments c.position itself; the cursor moves only through the
                // reflected two-argument helper that receives it as both arguments.
                while (true) {
                    if (c.position >= c.length) {
                        break;
                    }
                    buf[c.position] = (char) (table[bytes[c.length - 1 - c.position] + offset] - shift);
                    try {
                        Object[] args = new Object[2];
                        args[0] = c;
                        args[1] = c;
                        Map<Integer, Object> map = ReflectionCache.methods;
                        Object entry = map.get(-1050237786);
                        Object current = entry;
                        if (entry == null) {
                            int delta = android.view.ViewConfiguration.getScrollBarSize();
                            char c1 = (char) (43018 - (delta >> 8));
                            int size = android.view.ViewConfiguration.getFadingEdgeLength();
                            int code = 90 + (size >> 16);
                            int code2 = 73 - android.widget.ExpandableListView.getPackedPositionGroup(0L);
                            Class cls = (Class) ReflectionCache.loadClass(c1, code, code2);
                            Method method = cls.getMethod("", Object.class, Object.class);
                            map.put(-1050237786, method);
                            current = method;
                        }
                        ((Method) current).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                out[0] = new String(buf);
                return;
            }
            // Index branch: the same reversed walk over indices, except offset is subtracted from
            // each index and the position is incremented directly.
            if (!charMode) {
                char[] buf = new char[c.length = indices.length];
                c.position = 0;
                int next = decodeOffset + 35;
                decodeIndex = next % 128;
                int parity = next % 2;
                while (true) {
                    if (c.position >= c.length) {
                        break;
                    }
                    buf[c.position] = (char) (table[indices[c.length - 1 - c.position] - offset] - shift);
                    int idx = c.position + 1;
                    c.position = idx;
                }
                out[0] = new String(buf);
                return;
            } else {
                // Char branch: reversed walk over textChars with offset subtracted, again moving
                // the cursor only through the reflected helper.
                char[] buf = new char[c.length = textChars.length];
                c.position = 0;
                while (true) {
                    if (c.position >= c.length) {
                        break;
                    }
                    buf[c.position] = (char) (table[textChars[c.length - 1 - c.position] - offset] - shift);
                    try {
                        Object[] args = new Object[2];
                        args[0] = c;
                        args[1] = c;
                        Map<Integer, Object> map = ReflectionCache.methods;
                        Object entry = map.get(-1050237786);
                        Object current = entry;
                        if (entry == null) {
                            int delta = android.view.ViewConfiguration.getScrollDefaultDelay() >> 16;
                            char c1 = (char) (43018 - delta);
                            int offsetBefore = android.text.TextUtils.getOffsetBefore("", 0);
                            int code = 90 + offsetBefore;
                            int gid = android.os.Process.getGidForName("");
                            int code2 = 74 + gid;
                            Class cls = (Class) ReflectionCache.loadClass(c1, code, code2);
                            Method method = cls.getMethod("", Object.class, Object.class);
                            map.put(-1050237786, method);
                            current = method;
                        }
                        ((Method) current).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                out[0] = new String(buf);
                return;
            }
        } catch (Throwable t) {
            // rethrow lets any Throwable, including checked ones, escape this method without a
            // throws clause.
            throw rethrow(t);
        }
    }

    // Resolves the registered dependencies and wraps them, or throws when none are registered.
    @org.jetbrains.annotations.NotNull
    private static FaceInferenceService buildError() {
        ServiceRegistry lifecycle = ServiceRegistry.INSTANCE;
        Class cls = SdkDependencies.class;
        // resolve receives the Kotlin class of SdkDependencies; a non-null result is cast and
        // wrapped, so a registration must exist before invoke runs.
        Object eventBus = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(cls));
        if (eventBus != null) {
            eventBus = (SdkDependencies) eventBus;
            SdkDependencies isChanging = (SdkDependencies) eventBus;
            return new FaceInferenceServiceImpl(isChanging);
        }
        // With nothing resolved, the message is the simple class name followed by the decoded
        // suffix, and the method throws instead of returning.
        String name = Reflection.getOrCreateKotlinClass(cls).getSimpleName();
        StringBuilder builder = new StringBuilder();
        builder = builder.append(name);
        int timeout = android.view.ViewConfiguration.getDoubleTapTimeout();
        // The decode offset is a fixed base plus a platform timeout shifted right by 16.
        int code = 127 + (timeout >> 16);
        Object[] localArgs = new Object[1];
        decode(null, code, null, "", localArgs);
        String message = (String) localArgs[0];
        message = builder.append(message).toString();
        String decoded = message;
        throw new IllegalStateException(decoded);
    }

    public static void initStatics() {
        // Called from the static initialiser; with bytesMode set to true, decode takes its byte
        // branch for as long as that flag is not changed.
        charTable = new char[0];
        seedValue = -947164322;
        bytesMode = true;
        charMode = true;
    }

    @Override public Object invoke() {
        // After static init state is 9, so next is 82 and stateIndex becomes 82; next2 is 54,
        // parity2 is 0 and the service is returned rather than throw null.
        int next = state + 73;
        stateIndex = next % 128;
        int parity = next % 2;
        FaceInferenceService activity = buildError();
        int next2 = state + 45;
        stateIndex = next2 % 128;
        int parity2 = next2 % 2;
        if (!(parity2 != 0)) {
            return activity;
        } else {
            throw null;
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
