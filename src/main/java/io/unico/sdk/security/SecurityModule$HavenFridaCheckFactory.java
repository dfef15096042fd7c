/*
 * Supplies a HavenFridaCheck on demand. The singleton INSTANCE is a zero-argument Kotlin lambda
 * whose invoke delegates to create. create asks SecurityCallback for the object held under the
 * HavenAppOrigin class and wraps it in a HavenFridaCheckImpl. When that lookup yields null, create
 * builds an IllegalStateException message from the origin class's simple name followed by text
 * produced by decode. The static initializer sets decodeKey before INSTANCE exists, so decode
 * never runs before the key is in place.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.CharDecodeState;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class SecurityModule$HavenFridaCheckFactory extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int invokeCounter = 1;
    private static int decodeKey;
    public static final SecurityModule$HavenFridaCheckFactory INSTANCE;
    private static int invokeState;

    static {
        // Runs before INSTANCE is assigned, because decode reads decodeKey for every character it
        // produces.
        initDecodeKey();
        INSTANCE = new SecurityModule$HavenFridaCheckFactory();
        int next = invokeCounter + 85;
        invokeState = next % 128;
        int parity = next % 2;
    }

    public SecurityModule$HavenFridaCheckFactory() {
        super(0);
    }

    // Builds the Frida check from the registered app origin, or fails if none is registered.
    @NotNull
    private static HavenFridaCheck create() {
        SecurityCallback locator = SecurityCallback.INSTANCE;
        Object instance = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        // A null lookup result is the only path to the exception below; otherwise the cast assumes
        // the stored object is a HavenAppOrigin, and any other type throws ClassCastException.
        if (instance != null) {
            HavenAppOrigin origin = (HavenAppOrigin) instance;
            return new HavenFridaCheckImpl(origin);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        // The three decode arguments are computed from platform calls plus constants, then passed
        // as rotation, output length and per-character shift.
        int rotation = (ViewConfiguration.getEdgeSlop() >> 16) + 13;
        int length = ExpandableListView.getPackedPositionChild(0L) + 29;
        int shift = TextUtils.indexOf("", "", 0, 0) + 146;
        Object[] result;
        Object[] decoded = result = new Object[1];
        decode(rotation,
                "",
                length, true, shift, result);
        String message = builder.append((String) decoded[0]).toString();
        throw new IllegalStateException(message);
    }

    public static void initDecodeKey() {
        decodeKey = -101671117;
    }

    @Override
    public Object invoke() {
        int next = invokeCounter + 39;
        invokeState = next % 128;
        int parity = next % 2;
        HavenFridaCheck check = create();
        int after = invokeCounter + 91;
        invokeState = after % 128;
        int afterParity = after % 2;
        return check;
    }

    // Decodes an obfuscated string into out[0]: shifts each char, then optionally rotates and reverses.
    private static void decode(int rotation, String encoded, int length, boolean reverse, int shift, Object[] out) {
        Object source = encoded;
        if ((encoded != null ? 0 : 1) != 1) {
            source = encoded.toCharArray();
            int step = decodeCounter + 95;
            decodeState = step % 128;
            int parity = step % 2;
        }
        char[] chars = (char[]) source;
        CharDecodeState state = new CharDecodeState();
        char[] result = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= length) {
                break;
            }
            // Each output char is the source char plus shift, minus the low 32 bits of decodeKey
            // XOR the long constant; the char casts keep only the low 16 bits, so the arithmetic
            // wraps modulo 65536, and the source must hold at least length chars for the indexing
            // to succeed.
            result[index] = (char) ((result[index] = (char) ((state.current = chars[index]) + shift))
                    - (int) (decodeKey ^ 0x3d0aa26af9f09f04L));
            index++;
            state.index = index;
        }
        // Rotates left by rotation places: with length 5, rotation 2 and "abcde", the first two
        // chars move to the end, giving "cdeab"; a rotation above length makes arraycopy throw
        // IndexOutOfBoundsException.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int head = state.rotation;
            System.arraycopy(copy, 0, result, length - head, head);
            int tail = state.rotation;
            System.arraycopy(copy, tail, result, 0, length - tail);
            int step = decodeState + 77;
            decodeCounter = step % 128;
            int parity = step % 2;
        }
        // Reversal runs after rotation, so the example above ends as "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    break;
                }
                int step = decodeCounter + 77;
                decodeState = step % 128;
                int parity = step % 2;
                reversed[index] = result[length - index - 1];
                index++;
                state.index = index;
            }
            result = reversed;
        }
        out[0] = new String(result);
    }
}
