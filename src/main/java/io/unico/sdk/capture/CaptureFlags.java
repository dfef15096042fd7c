package io.unico.sdk.capture;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class CaptureFlags {
    private static int decodeIndex;
    private static int decodeIndexNext = 1;
    private static char charKey = '\uadc4';
    private static int intKey = -582760426;
    private static long longKey = -8158794042441421372L;
    private static int stepIndex = 1;
    private static int stepIndexNext;
    private final boolean firstFlag;
    private final boolean secondFlag;
    private final boolean thirdFlag;

    public final boolean getFirstFlag() {
        int i = stepIndex + 83;
        int next = i % 128;
        stepIndexNext = next;
        if (i % 2 != 0) {
            throw null;
        }
        boolean firstFlag = this.firstFlag;
        next += 47;
        stepIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 93 / 0;
        }
        return firstFlag;
    }

    public final boolean getSecondFlag() {
        int i = stepIndex + 83;
        stepIndexNext = i % 128;
        if (!(i % 2 != 0)) {
            return this.secondFlag;
        }
        throw null;
    }

    public final boolean getThirdFlag() {
        int i = stepIndex + 89;
        stepIndexNext = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        boolean z = this.thirdFlag;
        int i2 = stepIndex + 91;
        stepIndexNext = i2 % 128;
        if (i2 % 2 == 0) {
            return z;
        }
        throw null;
    }

    public CaptureFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureFlags)) {
            int i = stepIndex + 31;
            stepIndexNext = i % 128;
            int parity = i % 2;
            int i2 = stepIndex + 61;
            stepIndexNext = i2 % 128;
            int nextParity = i2 % 2;
            return false;
        }
        CaptureFlags other = (CaptureFlags) obj;
        if (!(this.firstFlag == other.firstFlag)) {
            int i = stepIndex + 111;
            stepIndexNext = i % 128;
            return (i % 2 != 0 ? 0 : 1) == 0;
        } else if ((this.secondFlag != other.secondFlag ? 'O' : 9) != 9) {
            return false;
        } else {
            if ((this.thirdFlag != other.thirdFlag ? '3' : 'Z') == '3') {
                return false;
            }
            return true;
        }
    }

    // Decodes an obfuscated string into out[0], using helper methods resolved through reflection.
    private static void decode(String input, int shift, char mask, String key, String table, Object[] out) {
        try {
            char[] tableChars;
            if (table != null) {
                int i = decodeIndex + 91;
                decodeIndexNext = i % 128;
                if (i % 2 == 0) {
                    table.toCharArray();
                    throw null;
                }
                tableChars = table.toCharArray();
            } else {
                tableChars = null;
            }
            char[] keyChars;
            if (key != null) {
                int i = decodeIndex + 115;
                decodeIndexNext = i % 128;
                int parity = i % 2;
                keyChars = key.toCharArray();
            } else {
                keyChars = null;
            }
            char[] inputChars = input != null ? input.toCharArray() : null;
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) shift;
            int inputLength = inputChars.length;
            char[] result = new char[inputLength];
            state.index = 0;
            while (true) {
                if (state.index >= inputLength) {
                    out[0] = new String(result);
                    return;
                }
                int i = decodeIndexNext + 119;
                decodeIndex = i % 128;
                int parity = i % 2;
                Map<Integer, Object> methodCache;
                int firstIndex;
                try {
                    Object[] args = {state};
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(-1824025794);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (TextUtils.getOffsetBefore("",
                                0) + 43018), (ViewConfiguration.getWindowTouchSlop() >> 8) + 90,
                                73 - TextUtils.getOffsetBefore("", 0))).getMethod("", Object.class);
                        methodCache.put(-1824025794, method);
                    }
                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int secondIndex;
                try {
                    Object[] args = {state};
                    Object method = methodCache.get(-979517245);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) Drawable.resolveOpacity(0,
                                0), ExpandableListView.getPackedPositionChild(0L) + 69, View.resolveSize(0, 0) + 436))
                                .getMethod("", Object.class);
                        methodCache.put(-979517245, method);
                    }
                    secondIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int scrambledKey = keyCopy[state.index % 4] * 32718;
                char tableChar = tableCopy[firstIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = scrambledKey;
                    args[0] = state;
                    Object method = methodCache.get(-1939484447);
                    if (method == null) {
                        Class resolved = (Class) ReflectionCache.resolveClass((char) (View.MeasureSpec.makeMeasureSpec(0,
                                0) + 43018), TextUtils.lastIndexOf("", '0', 0) + 91,
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 73);
                        Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        method = resolved.getMethod("", types);
                        methodCache.put(-1939484447, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int scrambledSecond = keyCopy[secondIndex] * 32718;
                char tableCharAgain = tableCopy[firstIndex];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) tableCharAgain;
                    args[0] = scrambledSecond;
                    Object method = methodCache.get(1146979569);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int classOffset = 68 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class resolved = (Class) ReflectionCache.resolveClass(classKey, classOffset,
                                437 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = resolved.getMethod("", types);
                        methodCache.put(1146979569, method);
                    }
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                tableCopy[secondIndex] = mixed;
                char stateValue = keyCopy[secondIndex] = state.value;
                int index = state.index;
                long value = stateValue ^ inputChars[index] ^ (longKey ^ 0x8ec6240ba8b4adc4L);
                result[index] = (char) (int) ((int) (intKey
                        ^ 0x8ec6240ba8b4adc4L) ^ value ^ (char) (int) (charKey ^ 0x8ec6240ba8b4adc4L));
                state.index = index + 1;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        int firstHash = this.firstFlag ? 1 : 0;
        int thirdHash = 1;
        if (firstHash != 0) {
            int i = stepIndex + 27;
            stepIndexNext = i % 128;
            int parity = i % 2;
            firstHash = 1;
        }
        int partial = firstHash * 31;
        int secondHash = this.secondFlag ? 1 : 0;
        int combined = (partial + ((secondHash != 0 ? 56 : 73) == 56 ? 1 : secondHash)) * 31;
        int thirdValue = this.thirdFlag ? 1 : 0;
        if ((thirdValue != 0 ? 74 : 70) != 70) {
            int i = stepIndex + 89;
            stepIndexNext = i % 128;
            int parity = i % 2;
        } else {
            thirdHash = thirdValue;
        }
        return combined + thirdHash;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char firstMask = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
        Object[] decodedFirst = new Object[1];
        decode("", normalizeMetaState, firstMask, "", "\u0000\u0000\u0000\u0000", decodedFirst);
        String firstLabel = ((String) decodedFirst[0]).intern();
        StringBuilder withFirst = sb.append(firstLabel).append(this.firstFlag);
        int secondShift = -1724965879 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        char secondMask = (char) (62513 - (ViewConfiguration.getPressedStateDuration() >> 16));
        Object[] decodedSecond = new Object[1];
        decode("", secondShift, secondMask, "", "\u0000\u0000\u0000\u0000", decodedSecond);
        String secondLabel = ((String) decodedSecond[0]).intern();
        StringBuilder withSecond = withFirst.append(secondLabel).append(this.secondFlag);
        float length = PointF.length(0.0F, 0.0F);
        int thirdShift = 1153901417 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        char thirdMask = (char) (android.os.Process.getGidForName("") + 48774);
        Object[] decodedThird = new Object[1];
        decode("", thirdShift, thirdMask, "", "\u0000\u0000\u0000\u0000", decodedThird);
        String thirdLabel = ((String) decodedThird[0]).intern();
        String result = (withSecond.append(thirdLabel)).append(this.thirdFlag).append(')').toString();
        int i = stepIndexNext + 49;
        stepIndex = i % 128;
        int parity = i % 2;
        return result;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
