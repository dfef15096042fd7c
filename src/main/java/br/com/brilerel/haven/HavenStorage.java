/*
 * Wraps a SharedPreferences object that is created by reflection, and forwards reads, writes,
 * removal, clearing and commit to it through cached reflective handles. A constructor resolves a
 * constructor taking Context, or Context and String, on a class from ReflectionCache.loadClass. It
 * keeps the new instance in preferences alongside the context. Every other method looks its target
 * up in ReflectionCache.cache by a fixed id, resolving and storing it on first use, then invokes
 * it on preferences. Editor-returning methods hand back whatever the reflected call returns. All
 * methods also advance two static state counters shared by every instance.
 */
package br.com.brilerel.haven;

import io.unico.sdk.capture.ReflectionCache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class HavenStorage {
    // Control-flow state; the parity of each update picks the branch taken.
    private static int cipherStateLow;
    private static int cipherStateHigh = 1;
    /**
     * This is the context passed to a constructor. getStorageWithName reuses it to open another
     * store.
     */
    Context context;
    /**
     * Every accessor dispatches to this object, so it must be set before any other call. Both
     * constructors do that before returning.
     */
    SharedPreferences preferences;

    public HavenStorage(Context context, String name) {
        try {
            this.context = context;
            SharedPreferences created;
            try {
                Object[] args = new Object[2];
                args[1] = name;
                args[0] = context;
                // The implementation class is decoded at runtime; the resolved member is cached by id.
                Map<Integer, Object> cache = ReflectionCache.cache;
                // Id 831432385 caches the (Context, String) constructor. getDeclaredConstructor
                // finds it whether or not it is public.
                Object member = cache.get(831432385);
                if (member == null) {
                    float length = PointF.length(0.0F, 0.0F);
                    member = ((Class) ReflectionCache.loadClass((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 24886),
                            489 - KeyEvent.getDeadChar(0, 0), 22 - TextUtils.indexOf("", '0', 0)))
                            .getDeclaredConstructor(Context.class, String.class);
                    cache.put(831432385, member);
                }
                // args holds the context and then the name, matching the (Context, String)
                // parameter order.
                created = (SharedPreferences) ((Constructor) member).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // preferences is assigned only after the reflective construction succeeds. On failure
            // the exception leaves the constructor.
            preferences = created;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public SharedPreferences.Editor clear() {
        try {
            int state = cipherStateHigh;
            // (state & 0x21) + (state | 0x21) equals state + 0x21. With the initial
            // cipherStateHigh of 1, cipherStateLow becomes 34.
            int common = state & 0x21;
            int next = common + (state ^ 0x21 | common);
            cipherStateLow = next % 128;
            int parity = next % 2;
            SharedPreferences target = preferences;
            SharedPreferences.Editor editor;
            try {
                Map<Integer, Object> cache = ReflectionCache.cache;
                Object member = cache.get(20888822);
                if (member == null) {
                    // The null parameter array asks for a public clear method with no parameters
                    // on the loaded class.
                    member = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0) + 24887),
                            488 - android.os.Process.getGidForName(""),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23)).getMethod("clear", null);
                    cache.put(20888822, member);
                }
                // The call uses preferences as the receiver and passes no arguments. The result is
                // cast to SharedPreferences.Editor.
                editor = (SharedPreferences.Editor) ((Method) member).invoke(target, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // (x & ~0) is x and (x | 0xffffffff) is -1, so the total is cipherStateLow + 111. From
            // 34 that gives 145, stored as 17 in cipherStateHigh.
            int exitState = cipherStateLow + 113 - 1;
            int exitNext = (exitState & ~0) + (exitState | 0xffffffff);
            cipherStateHigh = exitNext % 128;
            int exitParity = exitNext % 2;
            return editor;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        int state = cipherStateLow;
        // common + merged is (state & 3) + (state | 3), which equals state + 3, written to
        // cipherStateHigh.
        int common = state & 3;
        int merged = state ^ 3 | common;
        int next = (common ^ merged) + ((merged & common) << 1);
        cipherStateHigh = next % 128;
        Object copy;
        if ((next % 2 == 0 ? 78 : 35) != 35) {
            copy = super.clone();
            int trap = 12 / 0;
        } else {
            copy = super.clone();
        }
        // (exitState | 0xffffffff) is -1, so -2 minus ~exitState gives exitState - 1. The net
        // update is cipherStateHigh + 47 modulo 128.
        int exitState = cipherStateHigh + 49 - 1;
        int exitNext = ((exitState | 0xffffffff) << 1) - ~exitState;
        cipherStateLow = exitNext % 128;
        int exitParity = exitNext % 2;
        return copy;
    }

    public boolean commit() {
        try {
            int state = cipherStateHigh;
            // next is state + 0x2d. An even value takes the first block, which returns the commit
            // result; an odd value takes the other path.
            int next = ((state ^ 0x2d | state & 0x2d) << 1) - (~state & 0x2d | state & ~0x2d);
            cipherStateLow = next % 128;
            if ((next % 2 != 0 ? 81 : 44) != 81) {
                SharedPreferences target = preferences;
                boolean booleanValue;
                try {
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    // Id -745031374 caches the no-argument commit lookup for both paths.
                    Object member = cache.get(-745031374);
                    if (member == null) {
                        member = ((Class) ReflectionCache.loadClass((char) (24886 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                KeyEvent.getDeadChar(0, 0) + 489,
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 23)).getMethod("commit", null);
                        cache.put(-745031374, member);
                    }
                    // Unboxing the returned Boolean throws NullPointerException if the reflected
                    // call returns null.
                    booleanValue = (Boolean) ((Method) member).invoke(target, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int exitState = cipherStateLow;
                // exitCarry plus exitNegated equals exitState + 0x7b, since (a & b) + (a | b) is a
                // + b.
                int exitCarry = (exitState ^ 0x7b | exitState & 0x7b) << 1;
                int exitNegated = -(~exitState & 0x7b | exitState & ~0x7b);
                int exitNext = (exitCarry & exitNegated) + (exitNegated | exitCarry);
                cipherStateHigh = exitNext % 128;
                int exitParity = exitNext % 2;
                return booleanValue;
            }
            SharedPreferences target = preferences;
            try {
                Map<Integer, Object> cache = ReflectionCache.cache;
                Object member = cache.get(-745031374);
                if (member == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    member = ((Class) ReflectionCache.loadClass((char) ((packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) + 24887),
                            488 - (byte) KeyEvent.getModifierMetaStateMask(), 23 - TextUtils.indexOf("", "", 0)))
                            .getMethod("commit", null);
                    cache.put(-745031374, member);
                }
                ((Boolean) ((Method) member).invoke(target, null)).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public Map<String, ?> getAll() {
        try {
            int state = cipherStateHigh;
            int one = 1;
            // ((state | 0x61) << 1) - (state ^ 0x61) equals state + 0x61, stored in
            // cipherStateLow.
            int next = ((state | 0x61) << 1) - (state ^ 0x61);
            cipherStateLow = next % 128;
            int parity = next % 2;
            SharedPreferences target = preferences;
            Map all;
            try {
                Map<Integer, Object> cache = ReflectionCache.cache;
                // Id 1805991270 caches the no-argument getAll lookup. The three loader arguments
                // are computed one by one just below.
                Object member = cache.get(1805991270);
                if (member == null) {
                    char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 24886);
                    int offset = 489 - (ViewConfiguration.getTouchSlop() >> 8);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    member = ((Class) ReflectionCache.loadClass(key, offset,
                            22 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                            .getMethod("getAll", null);
                    cache.put(1805991270, member);
                }
                // The map is returned exactly as the reflected getAll gives it, through a raw Map
                // cast.
                all = (Map) ((Method) member).invoke(target, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This exit step is a plain addition of 3 to cipherStateLow, stored modulo 128 in
            // cipherStateHigh.
            int exitState = cipherStateLow + 3;
            cipherStateHigh = exitState % 128;
            if ((exitState % 2 != 0 ? 0 : one) != 0) {
                throw null;
            }
            return all;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public HavenStorage getStorageWithName(String identifier) {
        // The new store shares this instance's context but opens preferences under identifier
        // through the two-argument constructor. Each call builds a separate wrapper and
        // preferences instance.
        HavenStorage storage = new HavenStorage(context, identifier);
        int state = cipherStateLow;
        // common is a subset of merged, and merged is state | 0x35, so (common & merged) + (merged
        // | common) equals state + 0x35.
        int common = state & 0x35;
        int merged = state ^ 0x35 | common;
        int next = (common & merged) + (merged | common);
        cipherStateHigh = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        return storage;
    }

    public String getString(String key, String defValue) {
        try {
            int state = cipherStateHigh;
            // (state & 0x55) + (state | 0x55) equals state + 0x55, stored in cipherStateLow.
            int next = (state & 0x55) + (state | 0x55);
            cipherStateLow = next % 128;
            int parity = next % 2;
            SharedPreferences target = preferences;
            String value;
            try {
                Object[] args = new Object[2];
                args[1] = defValue;
                // key then defValue matches the getString(String, String) parameter order looked
                // up below.
                args[0] = key;
                Map<Integer, Object> cache = ReflectionCache.cache;
                // Id 1313228008 caches the getString lookup. Its result is cast to String.
                Object member = cache.get(1313228008);
                if (member == null) {
                    char classKey = (char) (24886 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    member = ((Class) ReflectionCache.loadClass(classKey,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 489, Color.red(0) + 23))
                            .getMethod("getString", String.class, String.class);
                    cache.put(1313228008, member);
                }
                value = (String) ((Method) member).invoke(target, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This reads cipherStateHigh, which has not changed since entry here, and adds 99. The
            // sum modulo 128 goes to cipherStateLow.
            int exitState = cipherStateHigh + 100 - 1;
            cipherStateLow = exitState % 128;
            if ((exitState % 2 != 0 ? 77 : 48) != 48) {
                int trap = 41 / 0;
            }
            return value;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public SharedPreferences.Editor putString(String key, String value) {
        try {
            int state = cipherStateLow;
            // carry is (state | 0x7b) << 1 and negated is -(state ^ 0x7b), so next is state +
            // 0x7b. An even sum takes the first block and an odd sum takes the else block.
            int common = state & 0x7b;
            int one = 1;
            int carry = (state ^ 0x7b | common) << 1;
            int negated = -((state | 0x7b) & ~common);
            int next = (carry ^ negated) + ((negated & carry) << 1);
            cipherStateHigh = next % 128;
            SharedPreferences.Editor editor;
            if ((next % 2 == 0 ? 34 : 72) != 72) {
                SharedPreferences target = preferences;
                try {
                    Object[] args = new Object[2];
                    args[1] = value;
                    args[0] = key;
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    // Id -423179039 caches putString(String, String) for both blocks. Whichever
                    // block runs first fills it.
                    Object member = cache.get(-423179039);
                    if (member == null) {
                        member = ((Class) ReflectionCache.loadClass((char) (24885 - android.os.Process.getGidForName("")),
                                489 - View.MeasureSpec.getSize(0), (android.os.Process.myTid() >> 22) + 23))
                                .getMethod("putString", String.class, String.class);
                        cache.put(-423179039, member);
                    }
                    // key and value are passed in that order, and the editor the reflected
                    // putString returns becomes the result.
                    editor = (SharedPreferences.Editor) ((Method) member).invoke(target, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int trap = 17 / 0;
            } else {
                SharedPreferences target = preferences;
                try {
                    Object[] args = new Object[2];
                    args[1] = value;
                    args[0] = key;
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object member = cache.get(-423179039);
                    if (member == null) {
                        char classKey = (char) (24886 - Color.alpha(0));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        member = ((Class) ReflectionCache.loadClass(classKey,
                                490 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 23))
                                .getMethod("putString", String.class, String.class);
                        cache.put(-423179039, member);
                    }
                    editor = (SharedPreferences.Editor) ((Method) member).invoke(target, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int exitState = cipherStateHigh;
            // exitDiff is exitState ^ 0x43 written with and/not, so exitNext is exitState + 0x43,
            // stored in cipherStateLow. An odd sum returns the editor at once.
            int exitDiff = exitState & ~0x43 | ~exitState & 0x43;
            int exitCarry = (exitState & 0x43) << 1;
            int exitNext = (exitDiff & exitCarry) + (exitCarry | exitDiff);
            cipherStateLow = exitNext % 128;
            if ((exitNext % 2 != 0 ? 0 : one) != 0) {
                return editor;
            }
            int trap = 99 / 0;
            return editor;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public SharedPreferences.Editor remove(String key) {
        try {
            // This adds 29 to cipherStateHigh. An even sum takes the first block and an odd sum
            // takes the else block.
            int state = cipherStateHigh + 30 - 1;
            cipherStateLow = state % 128;
            SharedPreferences.Editor editor;
            if ((state % 2 != 0 ? 1 : 0) != 1) {
                SharedPreferences target = preferences;
                try {
                    // A one-element array carries the key to remove(String).
                    Object[] args = {key};
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    // Id -466703627 caches remove(String) for both blocks.
                    Object member = cache.get(-466703627);
                    if (member == null) {
                        char classKey = (char) (24886 - View.MeasureSpec.getMode(0));
                        int offset = 489 - TextUtils.indexOf("", "");
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        member = ((Class) ReflectionCache.loadClass(classKey, offset,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 23))
                                .getMethod("remove", String.class);
                        cache.put(-466703627, member);
                    }
                    editor = (SharedPreferences.Editor) ((Method) member).invoke(target, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                SharedPreferences target = preferences;
                try {
                    Object[] args = {key};
                    Map<Integer, Object> cache = ReflectionCache.cache;
                    Object member = cache.get(-466703627);
                    if (member == null) {
                        member = ((Class) ReflectionCache.loadClass((char) (TextUtils.getTrimmedLength("") + 24886),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 489,
                                -16777193 - Color.rgb(0, 0, 0))).getMethod("remove", String.class);
                        cache.put(-466703627, member);
                    }
                    editor = (SharedPreferences.Editor) ((Method) member).invoke(target, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int trap = 79 / 0;
            }
            int exitState = cipherStateHigh;
            int exitCommon = exitState & 0x41;
            // With m = (exitState ^ 0x41) | exitCommon, the double negation leaves m and ~m is -m
            // - 1. So exitCommon - ~m - 1 is exitCommon + m, which equals exitState + 0x41.
            int exitNext = exitCommon - ~-(-(exitState ^ 0x41 | exitCommon)) - 1;
            cipherStateLow = exitNext % 128;
            int exitParity = exitNext % 2;
            return editor;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * In this single-argument form, the reflected constructor takes only the Context, so no store
     * name is passed.
     */
    public HavenStorage(Context context) {
        try {
            this.context = context;
            SharedPreferences created;
            try {
                Object[] args = {context};
                Map<Integer, Object> cache = ReflectionCache.cache;
                // Id -1041688705 caches the (Context) constructor, apart from the two-argument one
                // under 831432385.
                Object member = cache.get(-1041688705);
                if (member == null) {
                    char classKey = (char) (KeyEvent.normalizeMetaState(0) + 24886);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    member = ((Class) ReflectionCache.loadClass(classKey,
                            490 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            22 - ImageFormat.getBitsPerPixel(0))).getDeclaredConstructor(Context.class);
                    cache.put(-1041688705, member);
                }
                // args holds just the context. The new object is cast to SharedPreferences and
                // kept only if construction succeeds.
                created = (SharedPreferences) ((Constructor) member).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            preferences = created;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This is the same unchecked rethrow as above: nothing is wrapped, and the return type
        // exists only for the throw expressions at call sites.
        throw (T) thrown;
    }
}
