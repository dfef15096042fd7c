/*
 * Exposes platform details: the Android SDK level as a number and as text, manufacturer, model,
 * security patch level and the value of one system property. Default reads them from
 * android.os.Build and System.getProperty. The property name is rebuilt by decode from
 * encodedChars and decodeKey, using methods fetched by reflection and cached in
 * ReflectionCache.methodCache. Each Default accessor also updates the static counters stateA and
 * stateB from each other, keeping both within 0 to 127.
 */
package io.unico.sdk.capture;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reports platform and device details.
 */
public interface DeviceInfo {
    /**
     * Final implementation whose fields are all static, so every instance reports the same values
     * and shares the same counters.
     */
    final class Default implements DeviceInfo {
        private static int counterA = 0;
        private static int counterB = 1;
        private static int stateB = 1;
        private static int stateA = 0;
        /**
         * decode reads entries offset through offset + length - 1 of this array.
         */
        private static char[] encodedChars = new char[0];
        /**
         * Passed unchanged to the per-character transform for every position.
         */
        private static long decodeKey = 5536400925788198668L;

        /**
         * Decodes {@code length} characters of {@code encodedChars}, starting at {@code offset},
         * into {@code out[0]} through reflectively loaded methods.
         */
        private static void decode(int length, int offset, char c, Object[] out) {
            try {
                LoopCounter counter = new LoopCounter();
                // A first pass stores one long per output character and a second pass narrows them
                // to chars, so every value is computed before any string is built.
                long[] values = new long[length];
                counter.index = 0;
                while (true) {
                    int position = counter.index;
                    // counter.index changes only through the reflected call at the end of each
                    // pass, so the loop depends on that call advancing it.
                    if (!(position < length)) {
                        break;
                    }
                    char encoded = encodedChars[offset + position];
                    Map<Integer, Object> cache;
                    long charValue;
                    try {
                        // The encoded char is widened to int and mapped by a reflected method to a
                        // long, which feeds the transform below.
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(690106213);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("")
                                    + 1), 68 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    View.getDefaultSize(0, 0) + 436)).getMethod("", int.class);
                            cache.put(690106213, method);
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // The cause inside the reflective wrapper is rethrown so callers see the
                        // target's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The transform gets the mapped value, the position, decodeKey and the char
                    // argument c, in that order, and returns the decoded long.
                    long indexValue = counter.index;
                    long key = decodeKey;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) c;
                        args[2] = key;
                        args[1] = indexValue;
                        args[0] = charValue;
                        // Each reflected method is fetched once under its own fixed key and reused
                        // afterwards; the counter-advancing method uses the same key in both
                        // passes.
                        Object method = cache.get(1806816163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 68,
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 436);
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = target.getMethod("", types);
                            cache.put(1806816163, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    values[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = cache.get(-1897531230);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass((char) ((scrollFriction
                                    > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 43017),
                                    90 - ExpandableListView.getPackedPositionGroup(0L),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 73))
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
                }
                char[] chars = new char[length];
                // counter is reset so the same object and the same advancing method can drive the
                // second pass from position 0.
                counter.index = 0;
                while (counter.index < length) {
                    int position = counter.index;
                    int step = counterA + 55;
                    counterB = step % 128;
                    int i3 = step % 2;
                    // Narrowing keeps the low 16 bits of each long; for example 0x10041 becomes
                    // 'A' (0x41).
                    chars[position] = (char) ((int) values[position]);
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1897531230);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (43018
                                    - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                    90 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    TextUtils.indexOf("", "") + 73))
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
                }
                String result = new String(chars);
                int step = counterA + 73;
                counterB = step % 128;
                if ((step % 2 == 0 ? 1 : 0) == 1) {
                    throw null;
                }
                out[0] = result;
            } catch (Throwable undeclared) {
                // Checked throwables from reflection leave decode unwrapped through rethrow.
                throw rethrow(undeclared);
            }
        }

        /**
         * The unchecked cast lets any Throwable escape without a throws clause; callers write
         * throw rethrow(...) so the compiler treats that branch as ending there.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        @Override
        public final String getSdkVersion() {
            int step = stateB + 103;
            stateA = step % 128;
            int i = step % 2;
            // The SDK level as decimal text; for example 33 becomes "33".
            String valueOf = String.valueOf(Build.VERSION.SDK_INT);
            int step2 = stateB + 73;
            stateA = step2 % 128;
            if ((step2 % 2 != 0 ? 0 : 1) != 1) {
                int fail = 44 / 0;
            }
            return valueOf;
        }

        @Override
        public final int getSdkInt() {
            int step = stateB + 45;
            stateA = step % 128;
            if ((step % 2 != 0 ? 74 : 11) == 74) {
                throw null;
            }
            // getSecurityPatch decides whether to read the patch field from this value.
            int i = Build.VERSION.SDK_INT;
            int step2 = stateB + 11;
            stateA = step2 % 128;
            if ((step2 % 2 != 0 ? 49 : 29) == 49) {
                throw null;
            }
            return i;
        }

        @Override
        public final String getSystemProperty() {
            int step = stateA + 39;
            stateB = step % 128;
            int i = step % 2;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The length is 11 minus the sign of the zoom controls timeout: a positive timeout
            // gives 10, zero gives 11 and a negative one gives 12.
            int length = 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            // Sizes below 2^24 and timeouts below 2^16 shift down to 0, which gives offset 0 and
            // leaves the base char unchanged.
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
            char keyRepeatTimeout = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 63413);
            Object[] out = new Object[1];
            decode(length, maximumDrawingCacheSize, keyRepeatTimeout, out);
            // The decoded name is interned and looked up with System.getProperty, which returns
            // null when no such property is set.
            String property = System.getProperty(((String) out[0]).intern());
            int step2 = stateA + 77;
            stateB = step2 % 128;
            int i2 = step2 % 2;
            return property;
        }

        @Override
        public final String getManufacturer() {
            int step = stateB + 107;
            stateA = step % 128;
            String str;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                str = Build.MANUFACTURER;
                int fail = 59 / 0;
            } else {
                str = Build.MANUFACTURER;
            }
            int step2 = stateB + 37;
            stateA = step2 % 128;
            if ((step2 % 2 != 0 ? 74 : 25) != 25) {
                int fail = 62 / 0;
            }
            return str;
        }

        @Override
        public final String getSecurityPatch() {
            int sdkInt = getSdkInt();
            String str;
            // Build.VERSION.SECURITY_PATCH exists from API 23 on, so lower levels return null
            // without touching it.
            if ((sdkInt >= 23 ? 0 : 1) != 1) {
                int step = stateB + 57;
                stateA = step % 128;
                int flag = step % 2 != 0 ? 0 : 1;
                str = Build.VERSION.SECURITY_PATCH;
                if (flag == 0) {
                    int fail = 86 / 0;
                }
            } else {
                str = null;
            }
            int step = stateB + 65;
            stateA = step % 128;
            int i2 = step % 2;
            return str;
        }

        @Override
        public final String getModel() {
            int step = stateB + 93;
            stateA = step % 128;
            int i = step % 2;
            String str = Build.MODEL;
            int step2 = stateB + 119;
            stateA = step2 % 128;
            if ((step2 % 2 != 0 ? 46 : 0) != 0) {
                int fail = 48 / 0;
            }
            return str;
        }
    }


    /**
     * Android SDK level as decimal text.
     */
    String getSdkVersion();

    /**
     * Android SDK level as an int.
     */
    int getSdkInt();

    /**
     * Value of one system property; Default returns null when it is not set.
     */
    String getSystemProperty();

    /**
     * Device manufacturer as reported by the platform build.
     */
    String getManufacturer();

    /**
     * Security patch string; Default returns null below API 23.
     */
    String getSecurityPatch();

    /**
     * Device model as reported by the platform build.
     */
    String getModel();
}
