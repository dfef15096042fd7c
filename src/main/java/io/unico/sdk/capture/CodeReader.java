/*
 * Reads one converted value from parsed byte data and, when the class loads, builds the interned
 * decodedString through decode. decode turns its input into characters, passes them through
 * CipherState.prepare with a key derived from the static key, then rewrites each character after
 * the first four using two methods fetched by reflection and kept in ReflectionCache.methodCache.
 * The public readCode feeds bytes to a MetadataParser and returns its converted target tag value.
 * Most methods also rewrite the shared static counters stateA, stateB, counterA and counterB.
 */
package io.unico.sdk.capture;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Decodes a string when the class loads and reads a converted tag value from parsed byte data.
 */
public class CodeReader {

    private static final String decodedString;
    private static long key;
    /**
     * stateA and stateB are set from each other, each new value being a positive sum taken modulo
     * 128, so both stay within 0 to 127.
     */
    private static int stateA;

    private static int stateB = 1;
    private static int counterA;
    private static int counterB = 1;

    static {
        // initKey has to run before decode, which reads key both for the seed given to
        // CipherState.prepare and for every per-character call.
        initKey();
        // Window touch slop shifted right by 8, plus one, becomes the offset given to decode; any
        // slop from 0 to 255 gives an offset of 1.
        int seed = (1 + (ViewConfiguration.getWindowTouchSlop() >> 8)) | 0;
        Object[] arr = new Object[1];
        decode("", seed, arr);
        String str = (String) arr[0];
        decodedString = str.intern();
        int next = (stateA + 95) | 0;
        stateB = next % 128;
        int i = next % 2;
    }

    /**
     * Called from the static block before decode; calling it again only restores the same
     * constant.
     */
    public static void initKey() {
        key = -4655890525425149548L;
    }

    /**
     * Decodes {@code s} into {@code out[0]}, resolving the per-character transform and the
     * state increment through reflectively loaded methods.
     */
    private static void decode(String s, int offset, Object[] out) {
        try {
            int step = counterA + 0x47;
            counterB = step % 128;
            int i = step % 2;
            Object source;
            // A non-null s is split into its characters; a null s is passed on as is, so chars
            // below is null.
            if (!((s != null ? 0x3d : 0x53) == 0x53)) {
                source = s.toCharArray();
                int step2 = counterB + 0x5d;
                counterA = step2 % 128;
                int i2 = step2 % 2;
            } else {
                source = s;
            }
            char[] chars = (char[]) source;
            DecodeState state = new DecodeState();
            // prepare gets the key XORed with a fixed mask, while the per-character calls below
            // get the unmasked key.
            long seed = key ^ 0x27afa5817d7ba9bL;
            char[] chars2 = io.unico.sdk.capture.CipherState.prepare(seed, chars, offset);
            // Positions 0 to 3 of the prepared array act as a repeating XOR pad and are left out
            // of the result, so decoding starts at 4.
            state.position = 4;
            while (true) {
                int position = state.position;
                // Once position reaches the end, characters from 4 onward form the result; a
                // prepared array of 10 chars yields a 6-char string.
                if ((position < chars2.length ? 0 : 1) != 0) {
                    out[0] = new String(chars2, 4, chars2.length - 4);
                    return;
                }
                // index counts output characters from zero, so position 4 maps to index 0.
                int index = state.index = position - 4;
                // Each character is first XORed with pad slot position % 4: positions 4, 5, 6, 7
                // and 8 use slots 0, 1, 2, 3 and 0.
                long value = chars2[position] ^ chars2[position % 4];
                long indexValue = index;
                long currentKey = CodeReader.key;
                Map<Integer, Object> cache;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = currentKey;
                    args[1] = indexValue;
                    args[0] = value;
                    cache = ReflectionCache.methodCache;
                    // The method is looked up under a fixed integer key and stored, so class
                    // loading and getMethod run only when the cache has no entry yet.
                    Object method = cache.get(308283771);
                    if (method == null) {
                        char c = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int nameLength = TextUtils.getOffsetBefore("", 0) + 68;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class target = (Class) ReflectionCache.loadClass(c, nameLength,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 207);
                        Class[] types = new Class[3];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        method = target.getMethod("", types);
                        cache.put(308283771, method);
                    }
                    // The reflected method takes the XORed value, the index and the key as longs
                    // and returns the decoded Character, which is written back in place.
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the target's exception, so the cause is rethrown to surface
                    // the original failure rather than the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                chars2[position] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    // Nothing else in this loop changes state.position, so this call, given the
                    // same DecodeState twice, has to move it forward for the loop to end.
                    args[0] = state;
                    Object method = cache.get(220702380);
                    if (method == null) {
                        char c = (char) (43017 - TextUtils.indexOf("", '0', 0));
                        int nameLength = 90 - TextUtils.indexOf("", "");
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(c, nameLength,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 73))
                                .getMethod("", Object.class, Object.class);
                        cache.put(220702380, method);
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
        } catch (Throwable th) {
            // Any failure, checked ones from reflection included, leaves decode unchanged through
            // rethrow.
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
     * return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static int readCode(MetadataParser parser) {
        // A null result means the target tag was not found in the parsed data.
        Integer value = parser.getTagValue(MetadataParser.targetTag);
        if ((value == null ? 45 : 30) != 30) {
            int step = stateB + 37;
            stateA = step % 128;
            // With no tag the result is 1 when stateB + 37 is odd and 0 when it is even; for
            // example stateB 1 gives 38, so 0.
            return step % 2 != 0 ? 1 : 0;
        }
        // The tag value is narrowed to short before convertValue, so values outside -32768 to
        // 32767 wrap around.
        int result = MetadataParser.convertValue(value.shortValue());
        int step = stateB + 15;
        stateA = step % 128;
        int i2 = step % 2;
        return result;
    }

    private static MetadataParser parseType(byte[] data) {
        MetadataParser enableLogo = new MetadataParser();
        try {
            // An IOException is swallowed and the parser is returned anyway, so readCode works on
            // whatever state parse left behind.
            enableLogo.parse(data);
        } catch (IOException e) {
            TextUtils.getOffsetAfter("", 0);
            View.combineMeasuredStates(0, 0);
            int step = stateB + 43;
            stateA = step % 128;
            int i = step % 2;
            return enableLogo;
        }
        int step = stateA + 75;
        stateB = step % 128;
        int i2 = step % 2;
        int step2 = stateB + 43;
        stateA = step2 % 128;
        int i3 = step2 % 2;
        return enableLogo;
    }

    public static int readCode(byte[] data) {
        int step = stateA + 67;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Null data yields 0 without creating or running a parser.
        if ((data == null ? 1 : 0) != 1) {
            int result = readCode(parseType(data));
            int step2 = stateA + 117;
            stateB = step2 % 128;
            int i = step2 % 2;
            return result;
        }
        return 0;
    }
}
