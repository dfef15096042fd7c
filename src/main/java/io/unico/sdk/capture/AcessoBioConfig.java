/*
 * Holds seven immutable float values and exposes them through getters, value-based equality and
 * hashing, and a textual form. Each getter, hashCode and toString also advance the static counters
 * startState and stopState modulo 128, and equals does so on some of its false paths. These
 * counters are shared by every instance and have no effect on the values returned. toString gets
 * its seven labels at runtime from decodeString, which rebuilds each label from the static tables
 * with the help of methods looked up by reflection and cached in ReflectionCache.methods.
 */
package io.unico.sdk.capture;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Instances carry no mutable state, but the static fields below are read and written by every
 * call, so calls on any instance change the same counters.
 */
public final class AcessoBioConfig {
    /**
     * Seed passed with stringCount to the reflective length lookup. It is also XORed with the
     * 64-bit constant and added when a length or position is derived from the tables.
     */
    private static int keySeed = 1884810084;
    private static int keyA = -1649537728;
    /**
     * Mixed into the table start index in decodeString and passed as the second argument when a
     * position is looked up from the offset.
     */
    private static int keyB = -1551114839;
    /**
     * startState and stopState are counters kept in 0..127 by the % 128 after each update. Methods
     * read one of them, add a fixed step, and store the reduced value in one of them.
     */
    private static int startState = 0;
    private static int stopState = 1;
    /**
     * Read as signed bytes and XORed with the 64-bit constant before use. The constant is cast
     * back to int and then byte, so only its low bits affect the result.
     */
    private static byte[] byteTable = {-71, -124, -91, 65, -86, 67, -72, 88, 81, -94, 94, -95, 26, -28, 80, 92, -96, 94, -87, 93, -66, 64, 64, -77, 88, 81, -94, 94, 65, -117, -104, 93, 80, -81, 85, 76, -117, 88, 81, -94, 94, -95, 2, -91, -80, -119, -66, 92, -92, 66, -92, 86, 66, -78, 87, -92, 66, 94, -113, 64, -81, -92, -84, 67, 16, -91, -80, -104, 95, 80, 72, -74, -90, 84, 76, -79, 90, -81, -85, -92, 83, 92, 94, -78, 85, -82, 1, -91, -77, -104, 93, 80, -81, 70, -68, -90, 84, 76, -79, 90, -81, -85, -92, 83, 92, 94, -78, 85, -82, 1, -91, -76, -127, -81, -86, 81, 84, 124, -116, -90, 84, 76, -79, 90, -68, 87, -82, -92, 64, -90, 82, 118, -124, 85, -82, 1, -91, -77, -100, 80, 74, -66, -90, 84, 76, -79, 90, -68, 87, -82, -92, 64, -90, 82, 118, -124, 85, -82, 1, -91};
    /**
     * Used by decodeString when the byte table path is not chosen. Nothing in this class assigns
     * it.
     */
    private static short[] shortTable;
    /**
     * tickA and tickB are a second pair of counters, updated only inside decodeString. In some
     * places they also decide which branch is taken.
     */
    private static int tickA = 1;
    private static int tickB = 0;
    
    /**
     * The seven values are set once in the constructor. equals, hashCode and toString all use them
     * in the same order, 1 through 7.
     */
    private final float value1;
    private final float value2;
    private final float value3;
    private final float value4;
    private final float value5;
    private final float value6;
    private final float value7;
    
    public AcessoBioConfig(float value1, float value2, float value3, float value4, float value5, float value6, float value7) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
    }
    
    /**
     * Returns value1 and steps the counters. For example, with startState at 0, tick is 39 and
     * stopState becomes 39. state then becomes 134, so startState ends as 134 % 128 = 6.
     */
    public final float getValue1() {
        int tick = startState + 39;
        int state = tick % 128;
        stopState = state;
        if (tick % 2 == 0) {
            throw null;
        }
        float result = value1;
        state += 95;
        startState = state % 128;
        int parity = state % 2;
        return result;
    }
    
    /**
     * Returns value2 and steps the counters. For example, with startState 0, tick is 83 and
     * stopState becomes 83. nextTick is 96, so startState ends as 96.
     */
    public final float getValue2() {
        int tick = startState + 83;
        int state = stopState = tick % 128;
        int parity = tick % 2;
        float result = value2;
        int nextTick = state + 13;
        startState = nextTick % 128;
        int nextParity = nextTick % 2;
        return result;
    }
    
    /**
     * Unlike getValue1 and getValue2, this reads stopState and writes only startState. stopState
     * is left unchanged.
     */
    public final float getValue3() {
        int tick = stopState + 117;
        startState = tick % 128;
        float result;
        if (tick % 2 != 0) {
            result = value3;
            int unused = 36 / 0;
        } else {
            result = value3;
        }
        return result;
    }
    
    /**
     * Reads stopState to set startState, then adds 35 and writes the result back to stopState.
     * Both counters change on the path that returns value4.
     */
    public final float getValue4() {
        int tick = stopState + 31;
        int state = tick % 128;
        startState = state;
        if (tick % 2 != 0) {
            throw null;
        }
        float result = value4;
        state += 35;
        stopState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }
    
    /**
     * Writes startState twice. The second write, based on stopState + 7, replaces the first one,
     * which was based on stopState + 83.
     */
    public final float getValue5() {
        int state = stopState;
        int tick = state + 83;
        startState = tick % 128;
        if (tick % 2 != 0) {
            throw null;
        }
        float result = value5;
        state += 7;
        startState = state % 128;
        int parity = state % 2;
        return result;
    }
    
    /**
     * Returns value6. startState becomes (stopState + 45) % 128, and then stopState becomes that
     * value plus 1, reduced modulo 128.
     */
    public final float getValue6() {
        int tick = stopState + 45;
        int state = startState = tick % 128;
        int parity = tick % 2;
        float result = value6;
        int nextTick = state + 1;
        stopState = nextTick % 128;
        if (nextTick % 2 != 0) {
            return result;
        }
        int unused = 62 / 0;
        return result;
    }
    
    /**
     * Returns value7 and steps the counters in the same pattern as getValue1, but with steps 93
     * and 123.
     */
    public final float getValue7() {
        int tick = startState + 93;
        int state = tick % 128;
        stopState = state;
        if (tick % 2 == 0) {
            throw null;
        }
        float result = this.value7;
        state += 123;
        startState = state % 128;
        int parity = state % 2;
        return result;
    }

    /**
     * Two configs are equal only when all seven floats match under Float.compare. This means NaN
     * equals NaN, while 0.0f and -0.0f are unequal. That matches hashCode, which hashes the raw
     * float bits.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null or foreign object lands here and returns false. The check does not throw.
        if (!(other instanceof AcessoBioConfig)) {
            int tick = startState + 121;
            stopState = tick % 128;
            int parity = tick % 2;
            return false;
        }

        AcessoBioConfig config = (AcessoBioConfig) other;

        // Fields are compared in declaration order, and the first mismatch returns false. The
        // counter updates in the nested branches do not change the outcome.
        if (Float.compare(value1, config.value1) != 0) {
            return false;
        }
        if (Float.compare(value2, config.value2) != 0) {
            return false;
        }
        // When value3 differs, the whole block is skipped and control reaches the final return
        // false.
        if (Float.compare(value3, config.value3) == 0) {
            if (Float.compare(value4, config.value4) != 0) {
                int tick = stopState + 71;
                startState = tick % 128;
                if (tick % 2 != 0) {
                    int unused = 68 / 0;
                }
                return false;
            }
            if (Float.compare(value5, config.value5) != 0) {
                return false;
            }
            // When value6 differs, only the counters are stepped below, and the method then falls
            // through to return false.
            if (Float.compare(value6, config.value6) == 0) {
                if (Float.compare(value7, config.value7) == 0) {
                    return true;
                }
                int tick = startState + 75;
                stopState = tick % 128;
                int parity = tick % 2;
                return false;
            }
            int tick = stopState + 123;
            startState = tick % 128;
            int parity = tick % 2;
        }
        return false;
    }

    /**
     * Combines the seven float bit patterns as a base-31 polynomial, with value1 as the highest
     * term. Equal configs under equals therefore produce equal hashes.
     */
    @Override
    public int hashCode() {
        int tick = stopState + 51;
        startState = tick % 128;
        int parity = tick % 2;
        // For example, if every value is 0.0f, every floatToIntBits is 0 and the hash is 0. If
        // only value7 is 1.0f, its bits are 1065353216 and the hash is exactly that, because
        // value7 is added last without a multiply.
        int hash = Float.floatToIntBits(value1) * 31;
        hash = (Float.floatToIntBits(value2) + hash) * 31;
        hash = (Float.floatToIntBits(value3) + hash) * 31;
        hash = (Float.floatToIntBits(value4) + hash) * 31;
        hash = (Float.floatToIntBits(value5) + hash) * 31;
        hash = (Float.floatToIntBits(value6) + hash) * 31;
        // The final term is added without multiplying by 31. Integer overflow in the earlier steps
        // wraps silently, as Java int arithmetic does.
        hash = Float.floatToIntBits(value7) + hash;
        int nextTick = startState + 37;
        stopState = nextTick % 128;
        if (nextTick % 2 == 0) {
            throw null;
        }
        return hash;
    }

    @Override
    @NotNull
    public String toString() {
        // Appends seven label/value pairs and a closing ')'. Each label is produced by one
        // decodeString call, and each call gets its own set of five integer arguments.
        StringBuilder builder = new StringBuilder();

        // offset selects the table position the label is read from, seedHigh and seedLow enter the
        // per-character arithmetic, and stringCount and stateTrigger are passed to the reflective
        // helpers. Each argument is a fixed number adjusted by a platform call's result.
        int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 740542728;
        byte seedHigh = (byte) (-1 - MotionEvent.axisFromString(""));
        short seedLow = (short) View.MeasureSpec.getSize(0);
        int stringCount = MotionEvent.axisFromString("") - 53;
        int stateTrigger = 302389826 + View.MeasureSpec.getMode(0);
        Object[] label1 = new Object[1];
        // decodeString returns its result through the one-element array. Element 0 must be cast to
        // String before use.
        AcessoBioConfig.decodeString(offset, seedHigh, seedLow, stringCount, stateTrigger, label1);
        builder.append(((String) label1[0]).intern()).append(value1);

        // The sign of this fraction adds -1, 0 or 1 to the offset base. The same three-way sign
        // pattern is used for other platform values further down.
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        offset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 740542757;
        seedHigh = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
        seedLow = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        stringCount = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 54;
        float minVolume = AudioTrack.getMinVolume();
        stateTrigger = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 302389787;
        Object[] label2 = new Object[1];
        AcessoBioConfig.decodeString(offset, seedHigh, seedLow, stringCount, stateTrigger, label2);
        builder.append(((String) label2[0]).intern()).append(value2);

        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Each label has its own offset base, so the seven calls read different sections of the
        // tables.
        offset = 740542773 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
        seedHigh = (byte) ExpandableListView.getPackedPositionGroup(0L);
        seedLow = (short) (android.os.Process.myPid() >> 22);
        stringCount = -54 - Color.green(0);
        stateTrigger = 302389786 - ExpandableListView.getPackedPositionChild(0L);
        Object[] label3 = new Object[1];
        AcessoBioConfig.decodeString(offset, seedHigh, seedLow, stringCount, stateTrigger, label3);
        builder.append(((String) label3[0]).intern()).append(value3);

        offset = ExpandableListView.getPackedPositionGroup(0L) + 740542794;
        seedHigh = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
        seedLow = (short) (ViewConfiguration.getScrollBarSize() >> 8);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        stringCount = -54 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        stateTrigger = 302389787 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] label4 = new Object[1];
        AcessoBioConfig.decodeString(offset, seedHigh, seedLow, stringCount, stateTrigger, label4);
        builder.append(((String) label4[0]).intern()).append(value4);

        offset = 740542816 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        seedHigh = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        seedLow = (short) (ImageFormat.getBitsPerPixel(0) + 1);
        stringCount = -54 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        stateTrigger = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 302389787;
        Object[] label5 = new Object[1];
        AcessoBioConfig.decodeString(offset, seedHigh, seedLow, stringCount, stateTrigger, label5);
        builder.append(((String) label5[0]).intern()).append(value5);

        offset = 740542839 - KeyEvent.keyCodeFromString("");
        seedHigh = (byte) KeyEvent.getDeadChar(0, 0);
        seedLow = (short) View.combineMeasuredStates(0, 0);
        stringCount = -54 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long threadTime = SystemClock.currentThreadTimeMillis();
        stateTrigger = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 302389786;
        Object[] label6 = new Object[1];
        AcessoBioConfig.decodeString(offset, seedHigh, seedLow, stringCount, stateTrigger, label6);
        builder.append(((String) label6[0]).intern()).append(value6);

        offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 740542865;
        seedHigh = (byte) Color.argb(0, 0, 0, 0);
        seedLow = (short) KeyEvent.normalizeMetaState(0);
        stringCount = -54 - View.combineMeasuredStates(0, 0);
        stateTrigger = TextUtils.indexOf("", '0', 0, 0) + 302389788;
        Object[] label7 = new Object[1];
        AcessoBioConfig.decodeString(offset, seedHigh, seedLow, stringCount, stateTrigger, label7);
        // value7 is followed by ')', which closes the text. No other separators are added, so any
        // punctuation between pairs comes from the decoded labels.
        String result = builder.append(((String) label7[0]).intern()).append(value7).append(')').toString();

        // The counters are stepped after the string is built, so this update has no effect on the
        // returned text.
        int tick = stopState + 103;
        startState = tick % 128;
        if (tick % 2 != 0) {
            throw null;
        }
        return result;
    }
    
    // Decodes one string from the encrypted tables and stores it in outArgs[0].
    private static void decodeString(int offset, byte seedHigh, short seedLow, int stringCount, int stateTrigger, Object[] outArgs) {
        // Every failure inside, including the unwrapped cause of a reflective call, is rethrown
        // unchanged through sneakyThrow, so callers receive it without a checked declaration.
        try {
            DecodeState st = new DecodeState();
            StringBuilder stringBuilder = new StringBuilder();
            int reservedKeySeed = keySeed;
            int length;
            boolean triggered;
            try {
                // The reflective call below gets stringCount and keySeed. Its int result is the
                // string length, or -1 when the length must be derived from the tables.
                Object[] paramsToInvoke = new Object[2];
                paramsToInvoke[1] = reservedKeySeed;
                paramsToInvoke[0] = stringCount;
                Map<Integer, Object> methodMap = ReflectionCache.methods;
                // Reflected methods are cached in ReflectionCache.methods under an int key, so each
                // lookup happens once. Key -14478325 is also used by the position lookup, so both
                // paths must resolve to the same method.
                Object cachedMethod = methodMap.get(-14478325);
                if (cachedMethod == null) {
                    Class clazz = (Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                            68 - TextUtils.getCapsMode("", 0, 0), 206 - TextUtils.indexOf("", '0', 0));
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    cachedMethod = clazz.getMethod("v", parameterTypes);
                    methodMap.put(-14478325, cachedMethod);
                }
                // Method.invoke wraps exceptions thrown by the target in an
                // InvocationTargetException. The catch below rethrows the cause, when there is
                // one, in its place.
                length = (Integer) ((Method) cachedMethod).invoke(null, paramsToInvoke);
                // This is true exactly when the looked-up length is -1.
                triggered = (length == -1 ? 41 : 63) == 41;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            
            // The length is not known yet: derive it from the tables
            if (triggered) {
                // Each byte of the table is passed through the reflective method "D" into a new
                // array of the same length. If byteTable were null, this step would be skipped.
                byte[] byteFormattedArray = byteTable;
                if (byteFormattedArray != null) {
                    int tableLength = byteFormattedArray.length;
                    byte[] decodedBytes = new byte[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        byte rawByte = byteFormattedArray[index];
                        byte decodedByte;
                        try {
                            Object[] paramsToInvoke = {(int) rawByte};
                            Map<Integer, Object> methodMap = ReflectionCache.methods;
                            Object cachedMethod = methodMap.get(-2119964568);
                            if (cachedMethod == null) {
                                cachedMethod = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 43019),
                                        90 - KeyEvent.normalizeMetaState(0),
                                        73 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                        .getMethod("D", int.class);
                                methodMap.put(-2119964568, cachedMethod);
                            }
                            decodedByte = (Byte) ((Method) cachedMethod).invoke(null, paramsToInvoke);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedBytes[index] = decodedByte;
                        index++;
                        int tick = tickA + 87;
                        tickB = tick % 128;
                        int parity = tick % 2;
                    }
                    byteFormattedArray = decodedBytes;
                }
                
                // When the table exists, the length is derived from it. Otherwise it comes from
                // shortTable at offset plus the XORed keyB.
                if (byteFormattedArray != null) {
                    // The byte used below is read from the static byteTable, not from the array
                    // produced by the loop above.
                    byte[] arr = byteTable;
                    int seed = keyB;
                    int position;
                    try {
                        Object[] paramsToInvoke = new Object[2];
                        paramsToInvoke[1] = seed;
                        paramsToInvoke[0] = offset;
                        Map<Integer, Object> methodMap = ReflectionCache.methods;
                        Object cachedMethod = methodMap.get(-14478325);
                        if (cachedMethod == null) {
                            char classKey = (char) (android.os.Process.myPid() >> 22);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class clazz = (Class) ReflectionCache.loadClass(classKey,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 67,
                                    206 - TextUtils.indexOf("", '0'));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            cachedMethod = clazz.getMethod("v", parameterTypes);
                            methodMap.put(-14478325, cachedMethod);
                        }
                        // The position is produced by the same cached "v" method, called with
                        // offset and keyB instead of stringCount and keySeed.
                        position = (Integer) ((Method) cachedMethod).invoke(null, paramsToInvoke);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The table byte and the XORed keySeed are added and cut to a signed byte, so
                    // a derived length lies between -128 and 127. If it is not positive, no
                    // characters are produced.
                    length = (byte) ((byte) (int) (arr[position] ^ 0x6d6934637057eb51L)
                            + (int) (keySeed ^ 0x6d6934637057eb51L));
                } else {
                    length = (short) ((short) (int) (shortTable[offset + (int) (keyB ^ 0x6d6934637057eb51L)]
                            ^ 0x6d6934637057eb51L) + (int) (keySeed ^ 0x6d6934637057eb51L));
                }
            }
            
            // If length is 0 or negative, the builder stays empty and outArgs[0] receives an empty
            // string.
            if (length > 0) {
                int tick = tickA + 101;
                tickB = tick % 128;
                int parity = tick % 2;
                
                // st.index is the index of the last encoded unit. The loop below reads backwards
                // from it, decrementing once per character.
                st.index = offset + length - 2 + (int) (keyB ^ 0x6d6934637057eb51L) + (triggered ? 1 : 0);
                
                // The reflective call "A" receives the decode state, stateTrigger, keyA and the
                // builder. Its return value is cast to StringBuilder and used for the first
                // append.
                int seed = keyA;
                Object appended;
                try {
                    Object[] paramsToInvoke = new Object[4];
                    paramsToInvoke[3] = stringBuilder;
                    paramsToInvoke[2] = seed;
                    paramsToInvoke[1] = stateTrigger;
                    // The call stores the first character in st.current and returns the builder it
                    // was given. It is appended separately, which is why the loop starts at 1.
                    paramsToInvoke[0] = st;
                    Map<Integer, Object> methodMap = ReflectionCache.methods;
                    Object cachedMethod = methodMap.get(716303990);
                    if (cachedMethod == null) {
                        Class clazz = (Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0, 0),
                                68 - View.resolveSize(0, 0), 207 - ExpandableListView.getPackedPositionGroup(0L));
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        cachedMethod = clazz.getMethod("A", parameterTypes);
                        methodMap.put(716303990, cachedMethod);
                    }
                    appended = ((Method) cachedMethod).invoke(null, paramsToInvoke);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                
                ((StringBuilder) appended).append(st.current);
                // st.previous always holds the previous character. Each new character is encoded as
                // a delta from it.
                st.previous = st.current;
                
                // This loop's counter parity decides how each entry is converted, so the counters
                // can change which branch runs per entry.
                byte[] tableCopy = byteTable;
                if (tableCopy != null) {
                    int copyTick = tickA + 1;
                    tickB = copyTick % 128;
                    int copyParity = copyTick % 2;
                    int tableLength = tableCopy.length;
                    byte[] decodedBytes = new byte[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int loopTick = tickB + 95;
                        tickA = loopTick % 128;
                        if (loopTick % 2 == 0) {
                            decodedBytes[index] = (byte) (int) (tableCopy[index] & 0x6d6934637057eb51L);
                            index >>>= 1;
                            continue;
                        }
                        decodedBytes[index] = (byte) (int) (tableCopy[index] ^ 0x6d6934637057eb51L);
                        index++;
                    }
                    tableCopy = decodedBytes;
                }
                
                // useByteTable is false whenever no byte table is available. When one is
                // available, it follows the parity of tickB + 89, which is taken modulo 128 into
                // tickA.
                boolean useByteTable;
                if (tableCopy != null) {
                    int selectTick = tickB + 89;
                    tickA = selectTick % 128;
                    useByteTable = selectTick % 2 != 0;
                } else {
                    useByteTable = false;
                }
                
                // The loop runs for positions 1 to length - 1. Together with the first character,
                // the string ends up with length characters; for example, length 3 gives one
                // character from "A" and two from this loop.
                st.position = 1;
                while (st.position < length) {
                    if (useByteTable) {
                        byte encoded = (byte) (int) (byteTable[st.index--] ^ 0x6d6934637057eb51L);
                        // Each character is the previous one plus ((encoded + seedLow) ^
                        // seedHigh). For example, with previous 97, encoded 2, seedLow 1 and
                        // seedHigh 0, the result is 97 + 3 = 100.
                        st.current = (char) (st.previous + ((byte) (encoded + seedLow) ^ seedHigh));
                    } else {
                        // The same delta rule is applied to 16-bit entries. st.index still moves
                        // backwards by one per character.
                        short encoded = (short) (int) (shortTable[st.index--] ^ 0x6d6934637057eb51L);
                        st.current = (char) (st.previous + ((short) (encoded + seedLow) ^ seedHigh));
                    }
                    stringBuilder.append(st.current);
                    st.previous = st.current;
                    st.position++;
                }
            }
            // Written only when no exception occurred. On failure, outArgs[0] is left untouched.
            outArgs[0] = stringBuilder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable escape without a throws clause. The method
        // never returns normally, and its RuntimeException return type only lets call sites write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
