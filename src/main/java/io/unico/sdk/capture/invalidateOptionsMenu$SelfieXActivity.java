/*
 * A zero-argument lambda singleton that, when invoked, resolves a registered CaptureComponent from
 * ServiceRegistry and returns it wrapped in a CaptureComponentProvider. If nothing is registered,
 * it throws IllegalStateException whose message is the component class's simple name followed by a
 * string rebuilt by decodeChars. decodeChars reads characters from the static charTable and passes
 * each through two reflectively loaded static methods, then advances a shared IndexHolder through
 * a third; each Method is cached in ReflectionCache.methodCache under an integer key and looked up
 * only on a cache miss. initTables must fill charTable and keySeed before decodeChars runs, which
 * the static initializer guarantees by calling it before creating INSTANCE.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class invalidateOptionsMenu$SelfieXActivity extends Lambda implements Function0 {
    /**
     * Counter that decodeChars recomputes on each pass as a sum modulo 128; its parity chooses
     * between that method's two branches.
     */
    private static int decodeStep;
    /**
     * Companion counter to decodeStep; each one is computed from the other, so their values stay
     * in 0..127.
     */
    private static int decodeState = 1;
    /**
     * Source characters for decodeChars, read starting at the caller's offset; assigned only by
     * initTables.
     */
    private static char[] charTable;
    private static int cursor = 1;
    /**
     * Passed unchanged as the third argument of the second helper for every character.
     */
    private static long keySeed;
    /**
     * Shared instance; the class has no state of its own per instance, so one object serves every
     * caller.
     */
    public static final invalidateOptionsMenu$SelfieXActivity INSTANCE;
    /**
     * Counter paired with cursor, updated in the static initializer and in invoke, kept in 0..127
     * by the modulo.
     */
    private static int sharedIndex;

    static {
        // Must run first so charTable and keySeed are set before anything can call decodeChars.
        initTables();
        INSTANCE = new invalidateOptionsMenu$SelfieXActivity();
        // With cursor starting at 1, i is 92, so sharedIndex becomes 92 and, i being even, the
        // conditional block is not entered.
        int i = cursor + 91;
        sharedIndex = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            int trap = 39 / 0;
        }
    }

    public invalidateOptionsMenu$SelfieXActivity() {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
    }

    // Rebuilds a string from charTable, transforming each character through reflectively loaded helpers.
    private static void decodeChars(int length, int offset, char key, Object[] out) {
        try {
            // One mutable holder serves as the loop cursor for both phases; only the reflective
            // advance call can change position.index.
            IndexHolder position = new IndexHolder();
            // One long per output character, filled in the first phase and narrowed to chars in
            // the second.
            long[] values = new long[length];
            position.index = 0;
            int flow = decodeStep + 53;
            decodeState = flow % 128;
            int flowParity = flow % 2;
            while (true) {
                int index = position.index;
                // The first phase ends once position.index reaches length; with length 0 both
                // phases are skipped and no helper is loaded.
                if (index < length) {
                    int branch = decodeState + 11;
                    decodeStep = branch % 128;
                    // The parity of branch chooses the path; both paths map the character, combine
                    // it, store it and advance the cursor in that order.
                    if (branch % 2 != 0) {
                        char source = charTable[offset / index];
                        Map<Integer, Object> cache;
                        long mapped;
                        try {
                            Object[] args = {(int) source};
                            cache = ReflectionCache.methodCache;
                            // The Method is fetched from the shared cache and only loaded and
                            // stored when absent.
                            Object method = cache.get(690106213);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                                        '0', 0, 0) + 1), KeyEvent.normalizeMetaState(0) + 68,
                                        (android.os.Process.myTid() >> 22) + 436)).getMethod("", int.class);
                                cache.put(690106213, method);
                            }
                            // Invoked with a null receiver, so the method must be static; its
                            // boxed result is unboxed as Long.
                            mapped = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // An exception thrown inside a reflected call arrives wrapped, so the
                            // cause is rethrown when present to surface the helper's own
                            // exception; otherwise the original is rethrown.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        long currentIndex = position.index;
                        long seed = invalidateOptionsMenu$SelfieXActivity.keySeed;
                        long value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = currentIndex;
                            // Arguments follow the parameter order long, long, long, int: mapped
                            // character, current index, keySeed, then key widened to int.
                            args[0] = mapped;
                            Object method = cache.get(1806816163);
                            if (method == null) {
                                Class helperClass = (Class) ReflectionCache.loadClass((char) (-1
                                        - TextUtils.indexOf("", '0', 0)), 68 - (ViewConfiguration.getTouchSlop() >> 8),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 436);
                                Class[] paramTypes = new Class[4];
                                Class<Long> longType = long.class;
                                paramTypes[0] = longType;
                                paramTypes[1] = longType;
                                paramTypes[2] = longType;
                                paramTypes[3] = int.class;
                                method = helperClass.getMethod("", paramTypes);
                                cache.put(1806816163, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Stored at the index read before the advance, so each slot is written
                        // once.
                        values[index] = value;
                        try {
                            Object[] args = new Object[2];
                            // The same holder goes in both argument slots; the loop only makes
                            // progress if this call changes position.index, since nothing else in
                            // the loop does.
                            args[1] = position;
                            args[0] = position;
                            Object method = cache.get(-1897531230);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = ((Class) ReflectionCache.loadClass((char) ((packedPositionForChild
                                        < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 43019),
                                        (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 90, 73 - Color.green(0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1897531230, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Returns to the top, where the advanced index is tested against
                            // length again.
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // The even path reads the character at offset plus the current index.
                    char source = charTable[offset + index];
                    Map<Integer, Object> cache;
                    long mapped;
                    try {
                        Object[] args = {(int) source};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(690106213);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (-1
                                    - TextUtils.indexOf("", '0', 0, 0)),
                                    68 - ExpandableListView.getPackedPositionType(0L),
                                    435 - MotionEvent.axisFromString(""))).getMethod("", int.class);
                            cache.put(690106213, method);
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The index is read again after the mapping call, widened to long for the
                    // combining helper.
                    long currentIndex = position.index;
                    long seed = invalidateOptionsMenu$SelfieXActivity.keySeed;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = currentIndex;
                        args[0] = mapped;
                        Object method = cache.get(1806816163);
                        if (method == null) {
                            Class helperClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                    >> 16), (android.os.Process.myPid() >> 22) + 68,
                                    TextUtils.getTrimmedLength("") + 436);
                            Class[] paramTypes = new Class[4];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            paramTypes[3] = int.class;
                            method = helperClass.getMethod("", paramTypes);
                            cache.put(1806816163, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    values[index] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = position;
                        args[0] = position;
                        Object method = cache.get(-1897531230);
                        if (method == null) {
                            char classKey = (char) (View.MeasureSpec.getMode(0) + 43018);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(classKey,
                                    91 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 74))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-1897531230, method);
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
                // Second phase: each long is narrowed to a char, keeping only its low 16 bits; for
                // example 0x10041 becomes 0x0041, the letter A.
                char[] chars = new char[length];
                // Reset so the same holder walks the values from the start again.
                position.index = 0;
                while (true) {
                    int charIndex = position.index;
                    if ((charIndex < length ? 1 : 0) != 0) {
                        // Parity again chooses the path; the even path writes the char and
                        // advances the cursor before continuing.
                        int branch = decodeState + 31;
                        decodeStep = branch % 128;
                        if ((branch % 2 != 0 ? 38 : 14) != 14) {
                            chars[charIndex] = (char) (int) values[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = position;
                                args[0] = position;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1897531230);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass((char) (43018
                                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                            89 - TextUtils.indexOf("", '0', 0), ImageFormat.getBitsPerPixel(0) + 74))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1897531230, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            throw null;
                        }
                        // Narrowing goes through int first; the char cast then keeps the low 16
                        // bits of that int.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1897531230);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                float maxVolume = AudioTrack.getMaxVolume();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Method loaded = ((Class) ReflectionCache.loadClass((char) (43019
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        91 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        74 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1897531230, loaded);
                                method = loaded;
                            }
                            ((Method) method).invoke(null, args);
                            // Continue re-tests the advanced index; the loop exits only when it
                            // reaches length.
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // The result is returned through the caller's one-element array rather than a
                    // return value.
                    out[0] = new String(chars);
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves this method unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Assigns both decode inputs; calling it again reassigns the same values.
     */
    public static void initTables() {
        charTable = new char[]{};
        keySeed = 430764146733351160L;
    }

    // Looks up the registered component, failing with a decoded message when none exists.
    @NotNull
    private static ComponentProvider decodeTarget() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // Lookup is keyed by the Kotlin class object; null means no CaptureComponent has been
        // registered.
        Object found = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureComponent.class));
        if (found != null) {
            CaptureComponent component = (CaptureComponent) found;
            // A new provider wraps the found component on every call.
            return new CaptureComponentProvider(component);
        }
        // The error message starts with the simple class name so the failing lookup is
        // identifiable.
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureComponent.class).getSimpleName());
        // length, offset and key are computed from platform calls with constant inputs and select
        // the slice of charTable and the key used for the message suffix.
        int length = TextUtils.getOffsetBefore("", 0) + 28;
        int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 92;
        char key = (char) View.resolveSizeAndState(0, 0, 0);
        Object[] out = new Object[1];
        // decodeChars writes its result into out[0]; the cast below depends on it having completed
        // without throwing.
        decodeChars(length, offset, key, out);
        String message = builder.append((String) out[0]).toString();
        // Reached only when resolve returned null.
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        // Counter update before choosing the path; the parity of step decides which call of
        // decodeTarget runs.
        int step = cursor + 21;
        sharedIndex = step % 128;
        if ((step % 2 != 0 ? 86 : 60) != 60) {
            decodeTarget();
            throw null;
        }
        // Either returns a provider or throws IllegalStateException, which propagates to the
        // caller of invoke.
        ComponentProvider provider = decodeTarget();
        // The counter update happens only after a successful lookup, since a thrown exception
        // skips it.
        int next = sharedIndex + 77;
        cursor = next % 128;
        int parity = next % 2;
        // Returned as Object to satisfy Function0's erased signature.
        return provider;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause; the RuntimeException return type lets callers write throw rethrow$(...) so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
