/*
 * Runs a set of device and app integrity checks by calling static methods that are found through
 * reflection and cached in ReflectionCache, then either returns each boolean result or routes it
 * to a small callback interface. Each query method looks up a cached Method by a fixed integer
 * key, resolves and stores it on first use, and invokes it. Each callback method calls the
 * matching query and fires one of its interface's two methods. Every method also advances two
 * shared static counters, savedState and pendingState, and the parity of each new value picks
 * branches, so how a call ends depends on the calls made before it.
 */
package br.com.brilerel.haven;

import io.unico.sdk.capture.ReflectionCache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the Context; the counters are static, so every instance shares them and the order of
 * calls across instances matters.
 */
public class HavenInfo {

    /**
     * Passed as the sole argument to the checks that take a Context; the no-argument checks never
     * read it.
     */
    Context appContext;

    /**
     * Keeps the given Context for the Context-taking checks; nothing checks it here, so a null is
     * handed straight to those checks.
     */
    public HavenInfo(Context context) {
        super();
        appContext=context;
    }

    /* Opaque counters mixed on every call; some parities lead to deliberate exceptions. */
    private static int savedState = 1;
    /**
     * Together with savedState, this always stays in 0..127, because each update adds a positive
     * constant to a value in that range and keeps the remainder by 128; the start is savedState 1,
     * pendingState 0.
     */
    private static int pendingState = 0;

    /**
     * Reports through the callback whether the app was installed from the Play Store.
     */
    public void checkAppOrigin(HavenAppOrigin havenAppOrigin) {
        // The mixing expression reduces to savedState + 0x55; for example savedState 1 gives 86,
        // an even value, so the call goes on to the real check.
        int state = savedState;
        int common = state & 0x55;
        int next = ((state ^ 0x55 | common) << 1) - ~-((state | 0x55) & ~common) - 1;
        pendingState = next % 128;
        // An odd sum runs the query, drops its answer and raises a NullPointerException, so
        // neither callback fires on that path.
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            isAppFromPlayStore();
            throw null;
        }
        // The query moves both counters itself, so the values read in either branch already
        // include its updates; true picks 22, which differs from 25 and reaches fromPlayStore.
        if ((isAppFromPlayStore() ? 22 : 25) != 25) {
            havenAppOrigin.fromPlayStore();
            int current = pendingState;
            // Reduces to pendingState + 0x76 - 1, that is pendingState + 117, written to
            // savedState.
            int updated = (current ^ 0x76) + ((current & 0x76) << 1) - 0 - 1;
            savedState = updated % 128;
            int branchParity = updated % 2;
        } else {
            havenAppOrigin.notFromPlayStore();
            int current = savedState;
            // Reduces to savedState + 0x51 (81), written to pendingState.
            int updated = ((current | 0x51) << 1) - (current ^ 0x51);
            pendingState = updated % 128;
            int branchParity = updated % 2;
        }
        // Whichever branch ran, pendingState ends as savedState + 101.
        int last = savedState + 102 - 1;
        pendingState = last % 128;
        int exitParity = last % 2;
    }

    /**
     * -- DEBUGGING CHECK --
     * Returns the result of the reflectively loaded debugger detection.
     */
    public boolean debuggerDetected() {
        try {
            // Reduces to pendingState + 0x11 (17), stored in savedState.
            int state = pendingState;
            int common = state & 0x11;
            int next = ((state ^ 0x11 | common) << 1) - ((state | 0x11) & ~common);
            savedState = next % 128;
            int entryParity = next % 2;
            boolean booleanValue;
            try {
                // Shared cache keyed by fixed integers; the Method is resolved once per key and
                // reused by every later call, including calls from other instances.
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(-1874690319);
                if (method == null) {
                    // findClass receives three values built from platform calls and constants; its
                    // result is cast to Class and the no-argument static method OIYTTSDN is looked
                    // up on it.
                    method = ((Class) ReflectionCache.findClass((char) Color.blue(0), TextUtils.indexOf("", "", 0) + 356,
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22)).getMethod("OIYTTSDN", null);
                    map.put(-1874690319, method);
                }
                // Static invocation with no arguments; the returned Boolean is unboxed, so a null
                // return would raise a NullPointerException here.
                booleanValue = (Boolean) ((Method) method).invoke(null, null);
            } catch (Throwable th) {
                // Reflection wraps the target's own exception in InvocationTargetException;
                // throwing the cause surfaces the original error, and a throwable with no cause is
                // rethrown as is.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int current = savedState;
            // doubled is 2*(current|0x11) and negated is -(current^0x11); adding them with the
            // xor-plus-carry form gives current + 17, stored in pendingState.
            int doubled = (current ^ 0x11 | current & 0x11) << 1;
            int negated = -(~current & 0x11 | current & ~0x11);
            int updated = (doubled ^ negated) + ((negated & doubled) << 1);
            pendingState = updated % 128;
            int exitParity = updated % 2;
            return booleanValue;
        } catch (Throwable t) {
            // rethrow lets checked throwables leave the method without a throws clause.
            throw rethrow(t);
        }
    }

    /**
     * -- DEBUGGING CHECK --
     * Reports through the callback whether a debugger was detected.
     */
    public void debugCheck(HavenDegugCheck havenDegugCheck) {
        int state = savedState;
        // Reduces to savedState + 0x39 (57), written to pendingState.
        int next = ((state ^ 0x39 | state & 0x39) << 1) - ~-(~state & 0x39 | state & ~0x39) - 1;
        pendingState = next % 128;
        int entryParity = next % 2;
        // The query runs before any callback, so an exception from the reflective check propagates
        // and neither callback fires.
        boolean debuggerDetected = debuggerDetected();
        int zero = 0;
        // false maps to 0, which is not 1, so notDetected fires; true leads to detected.
        if ((debuggerDetected ? 1 : 0) != 1) {
            havenDegugCheck.notDetected();
            int current = pendingState;
            // Adds 0x1b (27) to pendingState and stores the sum in savedState.
            int updated = ((current | 0x1b) << 1) - (current ^ 0x1b);
            savedState = updated % 128;
            int branchParity = updated % 2;
        } else {
            int current = savedState;
            // merged is current|0xb, so the final expression equals current + 11; this update
            // happens before the detected callback fires.
            int common = current & 0xb;
            int merged = -(-(current ^ 0xb | common));
            int updated = ((common | merged) << 1) - (merged ^ common);
            pendingState = updated % 128;
            int branchParity = updated % 2;
            havenDegugCheck.detected();
            int after = pendingState;
            // toggled plus carry equals after + 0x4b (75).
            int toggled = after & ~0x4b | ~after & 0x4b;
            int carry = (after & 0x4b) << 1;
            int result = (toggled & carry) + (carry | toggled);
            savedState = result % 128;
            int resultParity = result % 2;
        }
        int last = savedState;
        // Reduces to savedState + 0x69 (105); an odd result raises a NullPointerException after a
        // callback has already fired.
        int toggled = last & ~0x69 | ~last & 0x69;
        int carry = -(-((last & 0x69) << 1));
        int result = ((toggled | carry) << 1) - (carry ^ toggled);
        pendingState = result % 128;
        if ((result % 2 != 0 ? 1 : zero) == 1) {
            throw null;
        }
    }

    /**
     * -- FRIDA INSTRUMENT CHECK --
     * Reports through the callback whether Frida was detected.
     */
    public void fridaCheck(HavenFridaCheck havenFridaCheck) {
        int state = pendingState;
        // toggled xor carry plus their shifted common bits equals pendingState + 0x1b (27), stored
        // in savedState.
        int toggled = state ^ 0x1b;
        int carry = -(-((state & 0x1b) << 1));
        int next = (toggled ^ carry) + ((carry & toggled) << 1);
        savedState = next % 128;
        // An even sum runs the query, drops its answer and raises a NullPointerException without a
        // callback.
        if ((next % 2 == 0 ? 40 : 28) == 40) {
            isFridaCheck();
            throw null;
        }
        // true maps to 39 and false to 56; only 56 reaches notDetected.
        if ((isFridaCheck() ? 39 : 56) != 56) {
            havenFridaCheck.isDetected();
            // savedState + 111, written to pendingState.
            int updated = savedState + 112 - 1;
            pendingState = updated % 128;
            int branchParity = updated % 2;
        } else {
            havenFridaCheck.notDetected();
            int current = pendingState;
            // current & k plus current | k equals current + 0x3b (59).
            int updated = (current & 0x3b) + (current | 0x3b);
            savedState = updated % 128;
            int branchParity = updated % 2;
        }
        int last = savedState;
        // pendingState becomes savedState + 0x57 (87).
        int result = (last & 0x57) + (last | 0x57);
        pendingState = result % 128;
        // Only an even result returns; an odd one ends in an ArithmeticException from the division
        // by zero after a callback has fired.
        if ((result % 2 != 0 ? 65 : 24) != 65) {
            return;
        }
        int trap = 28 / 0;
    }

    /**
     * -- FRIDA INSTRUMENT CHECK --
     * Returns the result of the reflectively loaded Frida detection.
     */
    public boolean isFridaCheck() {
        try {
            int state = savedState;
            // Reduces to savedState + 0x49 (73), stored in pendingState; its parity picks which of
            // the two lookups runs.
            int toggled = state ^ 0x49;
            int carry = -(-((state & 0x49) << 1));
            int next = ((toggled | carry) << 1) - (carry ^ toggled);
            pendingState = next % 128;
            boolean booleanValue;
            // Both branches resolve the no-argument MCJXFLTI under the same key and differ only in
            // the platform calls that feed findClass; once the key is cached, neither branch
            // resolves it again.
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                try {
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(-750975854);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass((char) ExpandableListView.getPackedPositionType(0L),
                                355 - (byte) KeyEvent.getModifierMetaStateMask(), 22 - Color.red(0)))
                                .getMethod("MCJXFLTI", null);
                        map.put(-750975854, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // On this parity the check still runs, but the division by zero raises an
                // ArithmeticException, so only the even path returns a value.
                int trap = 19 / 0;
            } else {
                try {
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(-750975854);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.findClass((char) (packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 356,
                                TextUtils.lastIndexOf("", '0', 0) + 23)).getMethod("MCJXFLTI", null);
                        map.put(-750975854, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * -- HOOK CHECK --
     * Reports through the callback whether a hook was detected.
     */
    public void hookCheck(HavenHookCheck havenHookCheck) {
        int state = pendingState;
        // Reduces to pendingState + 11, stored in savedState; an even sum runs the query and
        // raises a NullPointerException without a callback.
        int next = ((state | 0xb) << 1) - (state ^ 0xb);
        savedState = next % 128;
        if ((next % 2 == 0 ? 4 : 35) == 4) {
            possibleHookCheck();
            throw null;
        }
        // true maps to 0, which differs from 1, so the detected branch is entered.
        if ((possibleHookCheck() ? 0 : 1) != 1) {
            int current = pendingState;
            // doubled plus negated equals current + 3; an even sum fires detected and then raises
            // a NullPointerException, and an odd one fires detected and carries on.
            int doubled = (current ^ 3 | current & 3) << 1;
            int negated = -(~current & 3 | current & ~3);
            int updated = ((doubled | negated) << 1) - (negated ^ doubled);
            savedState = updated % 128;
            if ((updated % 2 == 0 ? 43 : 28) == 43) {
                havenHookCheck.detected();
                throw null;
            }
            havenHookCheck.detected();
            int after = pendingState;
            // Equals after + 0x7d (125), written to savedState.
            int afterDoubled = (after ^ 0x7d | after & 0x7d) << 1;
            int afterNegated = -(~after & 0x7d | after & ~0x7d);
            int result = (afterDoubled ^ afterNegated) + ((afterNegated & afterDoubled) << 1);
            savedState = result % 128;
            int resultParity = result % 2;
        } else {
            havenHookCheck.notDetected();
            int current = savedState;
            int common = current & 0x17;
            // common minus ~(current|0x17) minus 1 equals current + 0x17 (23).
            int updated = common - ~(current ^ 0x17 | common) - 1;
            pendingState = updated % 128;
            int branchParity = updated % 2;
        }
        int last = savedState;
        // sum is last + 82; sum|0xffffffff is -1, so the next line yields -2 - ~sum = sum - 1,
        // leaving pendingState at last + 81.
        int sum = (last & 0x52) + (last | 0x52);
        int result = ((sum | 0xffffffff) << 1) - ~sum;
        pendingState = result % 128;
        int exitParity = result % 2;
    }

    /**
     * -- HOOK CHECK --
     * Two tiered hook detection: true unless both reflectively loaded checks report false.
     */
    public boolean possibleHookCheck() {
        try {
            int state = pendingState;
            int common = state & 0x35;
            // Starts true, so every path that does not clear it reports a possible hook: a true
            // first check, or a false first check followed by a true second check.
            boolean detected = true;
            // Equals pendingState + 0x35 (53).
            int next = common - ~(state ^ 0x35 | common) - 1;
            savedState = next % 128;
            int entryParity = next % 2;
            Map<Integer, Object> map;
            int firstResult;
            try {
                map = ReflectionCache.cache;
                Object method = map.get(860959719);
                if (method == null) {
                    method = ((Class) ReflectionCache.findClass((char) Color.blue(0),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 356,
                            ExpandableListView.getPackedPositionType(0L) + 22)).getMethod("KMHANZUB", null);
                    map.put(860959719, method);
                }
                // Maps the first check to 4 when it returns false and to 59 when it returns true;
                // only 4 leads on to the second check.
                firstResult = !((Boolean) ((Method) method).invoke(null, null)).booleanValue() ? 4 : 59;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            if (firstResult == 4) {
                int current = pendingState;
                int mask = current & 0x41;
                int merged = current ^ 0x41 | mask;
                // mask|merged is current|0x41 and merged^mask is current^0x41, so the result is
                // current + 65.
                int updated = ((mask | merged) << 1) - (merged ^ mask);
                savedState = updated % 128;
                int branchParity = updated % 2;
                int secondResult;
                try {
                    // Reuses the map fetched for the first lookup; the second check is cached
                    // under its own key and method name, NPOYNLYB.
                    Object method = map.get(-1728764698);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                356 - KeyEvent.getDeadChar(0, 0), 70 - AndroidCharacter.getMirror('0')))
                                .getMethod("NPOYNLYB", null);
                        map.put(-1728764698, method);
                    }
                    // true maps to 80 and false to 89; only 89, meaning both checks returned
                    // false, clears detected. For example, first false and second true give 4 then
                    // 80, so the method still returns true.
                    secondResult = ((Boolean) ((Method) method).invoke(null, null)).booleanValue() ? 80 : 89;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                if (secondResult == 89) {
                    int after = pendingState;
                    // after + 21 goes to savedState, which two lines later is overwritten by
                    // pendingState + 17.
                    int afterUpdated = (after ^ 0x15) + ((after & 0x15) << 1);
                    savedState = afterUpdated % 128;
                    int afterParity = afterUpdated % 2;
                    detected = false;
                    int last = pendingState + 17;
                    savedState = last % 128;
                    int lastParity = last % 2;
                    return detected;
                }
            }
            // Reached when either check returned true; shifted is tail + 50, and adding shifted|-1
            // subtracts one, giving tail + 49.
            int tail = savedState;
            int shifted = ((tail | 0x32) << 1) - (tail ^ 0x32);
            int result = (shifted & ~0) + (shifted | 0xffffffff);
            pendingState = result % 128;
            int resultParity = result % 2;
            int last = pendingState + 17;
            savedState = last % 128;
            int lastParity = last % 2;
            return detected;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * -- APP SIGNATURE VERIFICATION --
     * Reports through the callback whether the app signature check passed.
     */
    public void checkAppSignature(HavenAppSignatureCheck havenAppSignatureCheck) {
        int state = savedState;
        // savedState + 0x23 (35), written to pendingState.
        int next = (state ^ 0x23) + ((state & 0x23) << 1);
        pendingState = next % 128;
        int entryParity = next % 2;
        // true maps to 11; any other value, which means a false result, calls notSigned.
        if ((isSigned() ? 11 : 60) != 11) {
            havenAppSignatureCheck.notSigned();
            int current = pendingState;
            // current + 0x63 (99), written to savedState.
            int updated = (current & 0x63) + (current | 0x63);
            savedState = updated % 128;
            int branchParity = updated % 2;
        } else {
            int current = savedState;
            // doubled is 2*(current|0x2b) and negated is -(current^0x2b); their sum is current +
            // 43, stored before the isSigned callback fires.
            int toggled = current ^ 0x2b;
            int doubled = (current & 0x2b | toggled) << 1;
            int negated = -toggled;
            int updated = (doubled & negated) + (doubled | negated);
            pendingState = updated % 128;
            int branchParity = updated % 2;
            havenAppSignatureCheck.isSigned();
            int after = pendingState;
            // Equals after + 0x3d (61).
            int common = after & 0x3d;
            int either = after | 0x3d;
            int result = ((common | either) << 1) - (either ^ common);
            savedState = result % 128;
            int resultParity = result % 2;
        }
        int last = pendingState;
        int common = last & 0x63;
        // Both branches end with savedState = pendingState + 99.
        int result = common + (last ^ 0x63 | common);
        savedState = result % 128;
        int exitParity = result % 2;
    }

    /**
     * -- APP SIGNATURE VERIFICATION --
     * Returns the result of the reflectively loaded signature check.
     */
    public boolean isSigned() {
        try {
            int state = pendingState;
            int either = state | 5;
            int one = 1;
            // Reduces to pendingState + 5, stored in savedState.
            int next = (either << 1) - ~-(~(state & 5) & either) - 1;
            savedState = next % 128;
            int entryParity = next % 2;
            Context context = appContext;
            boolean booleanValue;
            try {
                // Unlike the no-argument checks, this one takes the Context, so the lookup asks
                // for MCJXFLTI(Context) and passes appContext.
                Object[] args = {context};
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(250975611);
                if (method == null) {
                    method = ((Class) ReflectionCache.findClass((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            333 - (android.os.Process.myPid() >> 22), 71 - AndroidCharacter.getMirror('0')))
                            .getMethod("MCJXFLTI", Context.class);
                    map.put(250975611, method);
                }
                booleanValue = (Boolean) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int current = pendingState;
            // The double negation cancels and ~X is -X-1, so updated is current + 0x6f (111); only
            // an odd value returns, and an even one reaches the division by zero.
            int updated = (current & ~0x6f | ~current & 0x6f) - ~-(-((current & 0x6f) << 1)) - 1;
            savedState = updated % 128;
            if ((updated % 2 == 0 ? 0 : one) != 0) {
                return booleanValue;
            }
            int trap = 79 / 0;
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * -- APP SIGNATURE VERIFICATION --
     */
    public interface HavenAppSignatureCheck {

        /**
         * Called by checkAppSignature when isSigned returns false.
         */
        void notSigned();

        /**
         * Called by checkAppSignature when isSigned returns true, after the counter update in that
         * branch.
         */
        void isSigned();
    }

    /** -- CHECK FOR ROOT CLOAKING PACKAGES --
     * @return `boolean` result of the reflectively loaded cloaking package check
     */
    public boolean checkRootCloakingPackages()
    {
        try {
            int state = pendingState;
            // pendingState + 27, stored in savedState; only an odd sum, which gives selector 39,
            // can return a value.
            int next = (state & 0x1b) + (state | 0x1b);
            savedState = next % 128;
            int branch = next % 2 == 0 ? 88 : 39;
            int zero = 0;
            if (branch != 88) {
                Context context = appContext;
                boolean booleanValue;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(840142079);
                    if (method == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // Resolves KMHANZUB(Context), a different signature from the no-argument
                        // KMHANZUB used by possibleHookCheck, cached under its own key.
                        method = ((Class) ReflectionCache.findClass((char) (complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1),
                                ExpandableListView.getPackedPositionGroup(0L) + 400,
                                22 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("KMHANZUB", Context.class);
                        map.put(840142079, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int current = pendingState;
                int common = current & 0x49;
                // Equals current + 0x49 (73); the result is returned only when this is odd, and
                // otherwise a NullPointerException is raised.
                int updated = common - ~(current ^ 0x49 | common) - 1;
                savedState = updated % 128;
                if ((updated % 2 != 0 ? 1 : zero) != 1) {
                    throw null;
                }
                return booleanValue;
            }
            // Even path: the method is resolved and invoked and its answer is discarded, then a
            // NullPointerException ends the call.
            Context context = appContext;
            try {
                Object[] args = {context};
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(840142079);
                if (method == null) {
                    char seed = (char) View.resolveSize(0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.findClass(seed,
                            399 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            22 - TextUtils.getTrimmedLength(""))).getMethod("KMHANZUB", Context.class);
                    map.put(840142079, method);
                }
                ((Boolean) ((Method) method).invoke(null, args)).booleanValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** -- CHECK POTENTIAL ROOT APPS --
     * Returns the result of the reflectively loaded root app check.
     */
    public boolean checkPotentialRootApps() {
        try {
            // savedState + 25; an odd sum selects 9, which differs from 92, and takes the first
            // branch, whose result is lost to the division by zero.
            int state = savedState + 25;
            pendingState = state % 128;
            boolean booleanValue;
            if ((state % 2 != 0 ? 9 : 92) != 92) {
                Context context = appContext;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(-281581344);
                    if (method == null) {
                        // Both branches cache NPOYNLYB(Context) under the same key, so the lookup
                        // made by whichever branch runs first is the one reused.
                        method = ((Class) ReflectionCache.findClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                                TextUtils.indexOf("", '0', 0) + 401, (byte) KeyEvent.getModifierMetaStateMask() + 23))
                                .getMethod("NPOYNLYB", Context.class);
                        map.put(-281581344, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int trap = 17 / 0;
            } else {
                Context context = appContext;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(-281581344);
                    if (method == null) {
                        char seed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.findClass(seed, 401 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                22 - (ViewConfiguration.getTapTimeout() >> 16))).getMethod("NPOYNLYB", Context.class);
                        map.put(-281581344, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            int current = pendingState;
            // current + 0x41 (65); an even value reaches the division by zero after the check has
            // run.
            int updated = (current & 0x41) + (current | 0x41);
            savedState = updated % 128;
            if ((updated % 2 == 0 ? 14 : 31) != 31) {
                int trap = 20 / 0;
            }
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** -- CHECK FOR MAGISK --
     * Returns the result of the reflectively loaded Magisk check.
     */
    public boolean hasMagisk() {
        try {
            int state = savedState;
            // Reduces to savedState + 0x7d (125); for example savedState 1 gives 126, an even
            // value, which selects 41 and the branch that returns, while odd selects 78 and the
            // branch that divides by zero.
            int next = ((state ^ 0x7d | state & 0x7d) << 1) - ~-(~state & 0x7d | state & ~0x7d) - 1;
            pendingState = next % 128;
            boolean booleanValue;
            if ((next % 2 != 0 ? 78 : 41) != 41) {
                Context context = appContext;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(-1875098956);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char seed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                        int offset = 400 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        float frictionAgain = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.findClass(seed, offset,
                                (frictionAgain > 0.0F ? 1 : frictionAgain == 0.0F ? 0 : -1) + 21))
                                .getMethod("MCJXFLTI", Context.class);
                        // The same key is filled by either branch, so later calls skip findClass
                        // whichever parity came first.
                        map.put(-1875098956, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int trap = 11 / 0;
            } else {
                Context context = appContext;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(-1875098956);
                    if (method == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.findClass((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                400 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                TextUtils.indexOf("", "") + 22)).getMethod("MCJXFLTI", Context.class);
                        map.put(-1875098956, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Unlike most query methods, no counter update follows the call, so pendingState keeps
            // its entry value.
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * -- CHECK POTENTIAL ROOT MANAGER APPS --
     * Returns the result of the reflectively loaded root manager check.
     */
    public boolean checkRootManagerApps() {
        try {
            int state = pendingState;
            int one = 1;
            // doubled plus negated equals pendingState + 0x71 (113), stored in savedState; an odd
            // sum, which gives 14, takes the branch that can return.
            int doubled = (state ^ 0x71 | state & 0x71) << 1;
            int negated = -(~state & 0x71 | state & ~0x71);
            int next = (doubled & negated) + (negated | doubled);
            savedState = next % 128;
            if ((next % 2 == 0 ? 66 : 14) != 66) {
                Context context = appContext;
                boolean booleanValue;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(-1587819520);
                    if (method == null) {
                        char seed = (char) View.resolveSize(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.findClass(seed, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 400,
                                TextUtils.indexOf("", '0', 0, 0) + 23)).getMethod("SHZKWGZW", Context.class);
                        map.put(-1587819520, method);
                    }
                    booleanValue = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int current = pendingState;
                // 2*(current|0x25) minus (current^0x25) is current + 37; only an odd value
                // returns, and an even one divides by zero.
                int updated = ((current ^ 0x25 | current & 0x25) << 1) - (~current & 0x25 | current & ~0x25);
                savedState = updated % 128;
                if ((updated % 2 == 0 ? 0 : one) != 0) {
                    return booleanValue;
                }
                int trap = 67 / 0;
                return booleanValue;
            }
            // Even path: SHZKWGZW(Context) is invoked and its answer dropped, then a
            // NullPointerException is raised.
            Context context = appContext;
            try {
                Object[] args = {context};
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(-1587819520);
                if (method == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    method = ((Class) ReflectionCache.findClass((char) ((globalActionKeyTimeout < 0L ? -1
                            : globalActionKeyTimeout == 0L ? 0 : 1) - 1), KeyEvent.keyCodeFromString("") + 400,
                            22 - TextUtils.getOffsetAfter("", 0))).getMethod("SHZKWGZW", Context.class);
                    map.put(-1587819520, method);
                }
                ((Boolean) ((Method) method).invoke(null, args)).booleanValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Reduces to pendingState + 0x15 (21), stored in savedState before the clone attempt.
        int state = pendingState;
        int either = state | 0x15;
        int doubled = either << 1;
        int negated = -(~(state & 0x15) & either);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        savedState = next % 128;
        int even = next % 2 != 0 ? 0 : 1;
        // HavenInfo does not implement Cloneable, so Object.clone throws
        // CloneNotSupportedException at this point, after the counter update above.
        Object copy = super.clone();
        if (even != 0) {
            int trap = 35 / 0;
        }
        return copy;
    }

    /**
     * -- SIMULATOR CHECK --
     * Reports through the callback whether the device is a simulator.
     */
    public void simulatorCheck(HavenSimulatorCheck havenSimulatorCheck){
        int state = savedState;
        // savedState + 0x47 (71), written to pendingState.
        int next = ((state | 0x47) << 1) - (state ^ 0x47);
        pendingState = next % 128;
        int entryParity = next % 2;
        // true maps to 20; any other value means false and calls notSimulator.
        if ((isSimulator() ? 20 : 17) != 20) {
            havenSimulatorCheck.notSimulator();
            int current = savedState;
            // current + 0x71 (113), read from savedState and written to pendingState.
            int updated = (current & 0x71) + (current | 0x71);
            pendingState = updated % 128;
            int branchParity = updated % 2;
        } else {
            // savedState + 61; an odd sum fires isSimulator and then raises a
            // NullPointerException, and an even one carries on.
            int current = savedState + 61;
            pendingState = current % 128;
            int even = current % 2 != 0 ? 0 : 1;
            havenSimulatorCheck.isSimulator();
            if (even == 0) {
                throw null;
            }
            // shifted|0xffffffff is -1, so updated is savedState + 91.
            int shifted = savedState + 92;
            int updated = (shifted & ~0) + (shifted | 0xffffffff);
            pendingState = updated % 128;
            int branchParity = updated % 2;
        }
        int last = savedState;
        // doubled plus negated is last + 0x5f (95); an odd result ends in the division by zero
        // after the callback.
        int common = last & 0x5f;
        int doubled = (last ^ 0x5f | common) << 1;
        int negated = -((last | 0x5f) & ~common);
        int result = ((doubled | negated) << 1) - (negated ^ doubled);
        pendingState = result % 128;
        if ((result % 2 != 0 ? 79 : 85) != 85) {
            int trap = 64 / 0;
        }
    }

    /**
     * -- SIMULATOR CHECK --
     * Returns the result of the reflectively loaded simulator check.
     */
    public boolean isSimulator(){
        try {
            int state = pendingState;
            // pendingState + 0x71 (113), stored in savedState.
            int next = (state & 0x71) + (state | 0x71);
            savedState = next % 128;
            int entryParity = next % 2;
            boolean booleanValue;
            try {
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(-997323539);
                if (method == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // KCUZBQAO takes no arguments, so null is passed both as the parameter types
                    // and as the invoke arguments.
                    method = ((Class) ReflectionCache.findClass((char) (packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1),
                            356 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 22 - TextUtils.indexOf("", "", 0, 0)))
                            .getMethod("KCUZBQAO", null);
                    map.put(-997323539, method);
                }
                booleanValue = (Boolean) ((Method) method).invoke(null, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int current = pendingState;
            // current + 0x1f (31); an even value raises a NullPointerException after the check has
            // run, and an odd one returns its result.
            int updated = (current ^ 0x1f) + ((current & 0x1f) << 1);
            savedState = updated % 128;
            if ((updated % 2 == 0 ? 47 : 2) != 2) {
                throw null;
            }
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /*
     * -- APP FROM PLAY STORE CHECK --
     * Returns the result of the reflectively loaded installer check.
     */
    public boolean isAppFromPlayStore(){
        try {
            int state = savedState;
            // toggled xor carry plus their shifted common bits is savedState + 0x4b (75), written
            // to pendingState.
            int toggled = state ^ 0x4b;
            int carry = (state & 0x4b) << 1;
            int next = (toggled ^ carry) + ((carry & toggled) << 1);
            pendingState = next % 128;
            int entryParity = next % 2;
            Context context = appContext;
            boolean booleanValue;
            try {
                // Wraps appContext for KMHANZUB(Context), which is cached under its own key apart
                // from the other KMHANZUB lookups.
                Object[] args = {context};
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(-2063177595);
                if (method == null) {
                    char seed = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class) ReflectionCache.findClass(seed,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 356,
                            (android.os.Process.myPid() >> 22) + 22)).getMethod("KMHANZUB", Context.class);
                    map.put(-2063177595, method);
                }
                booleanValue = (Boolean) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // pendingState + 117; the result is returned only when this is odd.
            int updated = pendingState + 117;
            savedState = updated % 128;
            if ((updated % 2 == 0 ? 27 : 88) != 88) {
                throw null;
            }
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /*
     * -- APP FROM PLAY STORE CHECK --
     */
    public interface HavenAppOrigin {
        /**
         * Called by checkAppOrigin when isAppFromPlayStore returns true.
         */
        void fromPlayStore();

        /**
         * Called by checkAppOrigin when isAppFromPlayStore returns false.
         */
        void notFromPlayStore();
    }

    /**
     * -- ROOT CHECK --
     * Reports through the callback whether the device is rooted.
     */
    public void rootCheck(HavenRootCheck havenRootCheck) {
        int state = savedState;
        // savedState + 0x79 (121); odd maps to 28 and the branch that queries and then divides by
        // zero, even maps to 65.
        int next = (state & 0x79) + (state | 0x79);
        pendingState = next % 128;
        int branch = next % 2 != 0 ? 28 : 65;
        int zero = 0;
        // The labeled blocks act as a nested if/else: breaking out of rooted skips notRooted and
        // reaches the isRooted handling, while break done skips that handling.
        done: {
            rooted: {
                if (branch != 65) {
                    boolean deviceRooted = isDeviceRooted();
                    int trap = 46 / 0;
                    if ((deviceRooted ? 33 : 78) == 33) {
                        break rooted;
                    }
                } else if ((isDeviceRooted() ? 0 : 1) == 0) {
                    break rooted;
                }
                havenRootCheck.notRooted();
                int current = savedState;
                // merged is current|0x3d, so the sum equals current + 61.
                int common = current & 0x3d;
                int merged = -(-(current ^ 0x3d | common));
                int updated = (common ^ merged) + ((merged & common) << 1);
                pendingState = updated % 128;
                int branchParity = updated % 2;
                break done;
            }
            // savedState + 93 - 2 = savedState + 91; even fires isRooted normally, and odd fires
            // it and then raises a NullPointerException.
            int updated = savedState + 93 - 1 - 0 - 1;
            pendingState = updated % 128;
            if ((updated % 2 == 0 ? 1 : zero) == 0) {
                havenRootCheck.isRooted();
                throw null;
            }
            havenRootCheck.isRooted();
        }
        int last = pendingState;
        // Every path that completes ends with savedState = pendingState + 3.
        int result = ((last | 3) << 1) - (last ^ 3);
        savedState = result % 128;
        int exitParity = result % 2;
    }

    /**
     * -- ROOT CHECK --
     * Returns the result of the reflectively loaded root check.
     */
    public boolean isDeviceRooted() {
        try {
            int state = pendingState;
            // doubled is pendingState + 12, and adding doubled|-1 subtracts one, so savedState
            // becomes pendingState + 11.
            int doubled = ((state | 0xc) << 1) - (state ^ 0xc);
            int next = (doubled & ~0) + (doubled | 0xffffffff);
            savedState = next % 128;
            int entryParity = next % 2;
            int zero;
            boolean booleanValue;
            try {
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(1191795416);
                // zero is set inside the try; the catch always throws, so zero is definitely
                // assigned before the parity test below.
                zero = 0;
                if (method == null) {
                    char seed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    method = ((Class) ReflectionCache.findClass(seed,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 399,
                            (android.os.Process.myTid() >> 22) + 22)).getMethod("MCJXFLTI", null);
                    map.put(1191795416, method);
                }
                booleanValue = (Boolean) ((Method) method).invoke(null, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // savedState + 45; only an even value returns, and an odd one raises a
            // NullPointerException after the check has run.
            int updated = savedState + 45;
            pendingState = updated % 128;
            if ((updated % 2 == 0 ? 1 : zero) != 1) {
                throw null;
            }
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the result of the reflectively loaded Cyanogen check.
     */
    public boolean isCyanogen() {
        try {
            int state = pendingState;
            int common = state & 0x2b;
            // (state & k) + (state ^ k | state & k) is pendingState + 0x2b (43).
            int next = common + (state ^ 0x2b | common);
            savedState = next % 128;
            int entryParity = next % 2;
            boolean booleanValue;
            try {
                Map<Integer, Object> map = ReflectionCache.cache;
                Object method = map.get(-784804852);
                if (method == null) {
                    char seed = (char) TextUtils.getOffsetBefore("", 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class) ReflectionCache.findClass(seed,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 400,
                            (android.os.Process.myTid() >> 22) + 22)).getMethod("SHZKWGZW", null);
                    map.put(-784804852, method);
                }
                booleanValue = (Boolean) ((Method) method).invoke(null, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int current = pendingState;
            // mask + merged equals current + 0x33 (51); this method has no parity-gated exit, so
            // it returns whenever the invocation succeeds.
            int mask = current & 0x33;
            int merged = current ^ 0x33 | mask;
            int updated = (mask & merged) + (merged | mask);
            savedState = updated % 128;
            int exitParity = updated % 2;
            return booleanValue;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the package map produced by the reflectively loaded installed-package check.
     */
    public HashMap<String, Boolean> isPkgInstalledList() {
        try {
            int state = pendingState;
            // toggled plus carry is pendingState + 0x19 (25); an odd sum takes the first branch,
            // the only one that returns.
            int toggled = state & ~0x19 | ~state & 0x19;
            int carry = (state & 0x19) << 1;
            int next = (toggled & carry) + (carry | toggled);
            savedState = next % 128;
            HashMap installed;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                Context context = appContext;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(1410982197);
                    if (method == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char seed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int offset = TextUtils.getOffsetAfter("", 0) + 400;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.findClass(seed, offset,
                                23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("OIYTTSDN", Context.class);
                        map.put(1410982197, method);
                    }
                    // Raw HashMap cast: a non-map result raises ClassCastException here, but the
                    // key and value types promised by the return type are not checked until
                    // entries are read.
                    installed = (HashMap) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } else {
                Context context = appContext;
                try {
                    Object[] args = {context};
                    Map<Integer, Object> map = ReflectionCache.cache;
                    Object method = map.get(1410982197);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.findClass((char) (1
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                401 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                21 - TextUtils.indexOf("", '0'))).getMethod("OIYTTSDN", Context.class);
                        map.put(1410982197, method);
                    }
                    installed = (HashMap) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Even path: the map is fetched, then the division by zero raises an
                // ArithmeticException before it can be returned.
                int trap = 0 / 0;
            }
            int current = pendingState;
            int mask = current & 0x6b;
            // current + 0x6b (107), stored in savedState.
            int updated = mask + (current ^ 0x6b | mask);
            savedState = updated % 128;
            int exitParity = updated % 2;
            return installed;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /* Rethrows a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; callers write
        // throw rethrow(t) so the compiler treats the call as ending the method, though it never
        // returns normally.
        throw (T) thrown;
    }

    /*
     * -- HOOK CHECK --
     */
    public interface HavenHookCheck {
        /**
         * Called by hookCheck when possibleHookCheck returns true, that is, unless both underlying
         * checks returned false.
         */
        void detected();

        /**
         * Called by hookCheck only when possibleHookCheck returns false.
         */
        void notDetected();
    }

    /**
     * -- DEBUGGING CHECK --
     */
    public interface HavenDegugCheck {
        /**
         * Called by debugCheck when debuggerDetected returns false.
         */
        void notDetected();

        /**
         * Called by debugCheck when debuggerDetected returns true.
         */
        void detected();
    }

    /**
     * -- SIMULATOR CHECK --
     */
    public interface HavenSimulatorCheck {

        /**
         * Called by simulatorCheck when isSimulator returns false.
         */
        void notSimulator();

        /**
         * Called by simulatorCheck when isSimulator returns true, whichever parity follows.
         */
        void isSimulator();
    }

    /**
     * -- ROOT CHECK --
     */
    public interface HavenRootCheck {
        /**
         * Called by rootCheck when isDeviceRooted returns false on the even-parity path.
         */
        void notRooted();

        /**
         * Called by rootCheck when isDeviceRooted returns true on the even-parity path.
         */
        void isRooted();
    }

    /**
     * -- FRIDA CHECK --
     */
    public interface HavenFridaCheck {
        /**
         * Called by fridaCheck when isFridaCheck returns false.
         */
        void notDetected();

        /**
         * Called by fridaCheck when isFridaCheck returns true.
         */
        void isDetected();
    }
}
