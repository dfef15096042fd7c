/*
 * Declares device-description getters and fixed strings, and nests StringDecoder, which decrypts
 * seven packed int arrays into interned static strings once, at class initialization. Each int
 * carries two chars; decode pairs ints into 64-bit blocks, runs sixteen Feistel rounds using a key
 * table and the CipherState helpers, and trims the chars to a given length. Reading DECODER forces
 * StringDecoder's static block, so all seven strings are set before INSTANCE is visible.
 */
package io.unico.sdk.security;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.jetbrains.annotations.NotNull;

public interface SecurityConstants {
    /**
     * These strings are compile-time constants, so callers inline them; changing one means
     * recompiling the callers.
     */
    @NotNull
    public static final String EMPTY_TEXT = "";
    @NotNull
    public static final String EMPTY_NAME = "";
    @NotNull
    public static final String EMPTY_VALUE = "";
    @NotNull
    public static final String UNKNOWN_ID = "unknown";
    @NotNull
    public static final String EMPTY_HINT = "";
    @NotNull
    public static final String MOBILE_TYPE = "mobile";
    @NotNull
    public static final String WIFI_TYPE = "wifi";
    /**
     * Evaluating this constant loads StringDecoder and runs its static block first.
     */
    @NotNull
    public static final StringDecoder DECODER = StringDecoder.INSTANCE;

    public String getDeviceName();

    public String getDeviceModel();

    public String getOsVersion();

    public String getNetworkType();

    static final class StringDecoder {
        private static int cursorA;
        private static int cursorB = 1;
        /**
         * Each decoded string is assigned once in the static block and interned, so it is the same
         * object as any equal literal.
         */
        @NotNull
        private static String decoded1;
        @NotNull
        private static String decoded2;
        @NotNull
        private static String decoded3;
        @NotNull
        private static String decoded4;
        @NotNull
        private static String decoded5;
        @NotNull
        private static String decoded6;
        @NotNull
        private static String decoded7;
        static final StringDecoder INSTANCE;
        /**
         * Masked key words; decode unmasks each by XOR with a 64-bit constant, keeps the low 32
         * bits, and reads 18 of them per block.
         */
        private static int[] keyTable;
        private static int seedCounter = 1;
        private static int counterIndex = 0;

        /**
         * Must run before any decode call, as the static block does first, because decode reads
         * keyTable.
         */
        public static void initKeys() {
            keyTable = new int[]{};
        }

        // Decrypts packed constant data with the key table; the cursor updates only obscure control flow.
        private static void decode(int[] data, int outLength, Object[] output) {
            // Two chars per input int, so n ints yield 2n chars before outLength trims them.
            char[] cs1 = new char[data.length * 2];
            block11:
            {
                CipherState model = new CipherState();
                char[] cs = new char[4];
                int[] is1 = keyTable;
                if (is1 != null) {
                    int i1 = cursorA + 43;
                    cursorB = i1 % 128;
                    int i2 = i1 % 2;
                    int length = is1.length;
                    int[] is2 = new int[length];
                    int i3 = 0;
                    while (i3 < length) {
                        int i4 = cursorA + 103;
                        cursorB = i4 % 128;
                        if (i4 % 2 == 0) {
                            is2[i3] = (int)(is1[i3] + 6179473876453864882L);
                            i3--;
                            continue;
                        }
                        is2[i3] = (int)(is1[i3] ^ 0x55C1E6C018D6B5B2L);
                        ++i3;
                    }
                    is1 = is2;
                }
                // Working key: the unmasked copy is copied in here, and the block loop reverses it
                // in place.
                int[] is2 = new int[is1.length];
                int i1 = keyTable != null ? 29 : 78;
                int[] is3 = keyTable;
                if (i1 != 78) {
                    is3 = new int[is3.length];
                    int i2 = 0;
                    while (i2 < is3.length) {
                        is3[i2] = (int)(keyTable[i2] ^ 0x55C1E6C018D6B5B2L);
                        ++i2;
                        int i3 = cursorB + 55;
                        cursorA = i3 % 128;
                        int i4 = i3 % 2;
                    }
                }
                System.arraycopy(is3, 0, is2, 0, is2.length);
                model.index = 0;
                while (true) {
                    // Blocks are two ints wide, so data.length must be even for data[model.index +
                    // 1] to stay in range.
                    if (model.index >= data.length) break block11;
                    int i6;
                    int i7;
                    int i8 = cursorB + 11;
                    cursorA = i8 % 128;
                    int i9 = i8 % 2;
                    cs[0] = (char)(data[model.index] >> 16);
                    cs[1] = (char) data[model.index];
                    cs[2] = (char)(data[model.index + 1] >> 16);
                    cs[3] = (char) data[model.index + 1];
                    // Packs each char pair back into a 32-bit half, high char in the top 16 bits.
                    model.leftHalf = (cs[0] << 16) + cs[1];
                    model.rightHalf = (cs[2] << 16) + cs[3];
                    // Reversing first makes the rounds run from the last key word down: with 18
                    // words, rounds use original words 17 to 2 and the final step words 1 and 0;
                    // the second reversal restores the order for the next block.
                    io.unico.sdk.security.CipherState.reverseKey(is2);
                    int i10 = 0;
                    while (i10 < 16) {
                        i8 = cursorA + 45;
                        cursorB = i8 % 128;
                        i9 = i8 % 2;
                        // One Feistel round: mix the left half with a key word, fold the round
                        // function of it into the right half, then swap halves.
                        model.leftHalf = is2[i10] ^ model.leftHalf;
                        i7 = model.rightHalf ^ io.unico.sdk.security.CipherState.roundFunction(model.leftHalf);
                        i6 = model.leftHalf;
                        model.leftHalf = i7;
                        model.rightHalf = i6;
                        ++i10;
                        int i11 = cursorB + 65;
                        cursorA = i11 % 128;
                        int i12 = i11 % 2;
                    }
                    model.leftHalf = is2[16] ^ model.leftHalf;
                    model.rightHalf ^= is2[17];
                    // Swaps the halves back, undoing the swap made by the last round.
                    i8 = model.rightHalf;
                    i6 = model.leftHalf;
                    model.rightHalf = i6;
                    model.leftHalf = i8;
                    cs[0] = (char)(model.leftHalf >>> 16);
                    cs[1] = (char) model.leftHalf;
                    cs[2] = (char)(model.rightHalf >>> 16);
                    cs[3] = (char) model.rightHalf;
                    io.unico.sdk.security.CipherState.reverseKey(is2);
                    // Writes at 2 × index because each consumed int produces two chars.
                    cs1[model.index * 2] = cs[0];
                    cs1[model.index * 2 + 1] = cs[1];
                    cs1[model.index * 2 + 2] = cs[2];
                    cs1[model.index * 2 + 3] = cs[3];
                    CipherState modelState = model;
                    modelState.index += 2;
                }
            }
            // outLength keeps the leading chars and must not exceed 2 × data.length.
            output[0] = new String(cs1, 0, outLength);
        }

        private StringDecoder() {
        }

        static {
            StringDecoder.initKeys();
            int[] is = new int[]{};
            int i = 7 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] object = new Object[]{null};
            StringDecoder.decode(is, i, object);
            decoded1 = ((String)object[0]).intern();
            int[] is1 = new int[]{-1243609140, 1681265842};
            // Gravity.getAbsoluteGravity(0, 0) returns 0, so this length is 2 and only the first
            // two of the four decoded chars are kept.
            i = 2 - Gravity.getAbsoluteGravity(0, 0);
            object = new Object[]{null};
            StringDecoder.decode(is1, i, object);
            decoded2 = ((String)object[0]).intern();
            int[] is2 = new int[]{1965539151, 533519524};
            // TextUtils.indexOf finds nothing in an empty string and returns -1, giving 3 - 1 = 2.
            i = 3 + TextUtils.indexOf((CharSequence)"", (char)'0');
            object = new Object[]{null};
            StringDecoder.decode(is2, i, object);
            decoded3 = ((String)object[0]).intern();
            int[] is3 = new int[]{-1773560783, 1529559889};
            i = 2 + (ViewConfiguration.getLongPressTimeout() >> 16);
            object = new Object[]{null};
            StringDecoder.decode(is3, i, object);
            decoded4 = ((String)object[0]).intern();
            int[] is4 = new int[]{550558693, -967433883};
            i = 2 + (20 + android.os.Process.getThreadPriority(0) >> 6);
            object = new Object[]{null};
            StringDecoder.decode(is4, i, object);
            decoded5 = ((String)object[0]).intern();
            int[] is5 = new int[]{-1455891101, -1419382192, 496023004, 1092323231};
            i = 6 + View.MeasureSpec.getSize(0);
            object = new Object[]{null};
            StringDecoder.decode(is5, i, object);
            decoded6 = ((String)object[0]).intern();
            int[] is6 = new int[]{-1058997329, 414587811};
            i = 4 - KeyEvent.getDeadChar((int)0, (int)0);
            object = new Object[]{null};
            StringDecoder.decode(is6, i, object);
            decoded7 = ((String)object[0]).intern();
            // Created only after all seven strings are decoded, so code reaching it through
            // DECODER sees them set.
            INSTANCE = new StringDecoder();
            int i2 = seedCounter + 71;
            counterIndex = i2 % 128;
            int i3 = i2 % 2;
        }
    }

}
