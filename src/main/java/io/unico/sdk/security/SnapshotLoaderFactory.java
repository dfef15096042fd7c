/*
 * A Kotlin Function0 provider for SnapshotLoader: invoke resolves the registered RequestBuilder
 * from ServiceRegistry and returns a new SecurityTokenProvider around it. Without a
 * RequestBuilder, it throws IllegalStateException whose message is the RequestBuilder simple name
 * followed by a string built by decode. decode shifts each input char by an offset and a
 * key-derived amount, rotates the chars left by rotation places and can then reverse them.
 * decodeKey is set in the static initializer before INSTANCE exists.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import io.unico.sdk.capture.CharDecodeState;

import io.unico.sdk.capture.ServiceRegistry;

import kotlin.jvm.internal.Reflection;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class SnapshotLoaderFactory extends Lambda implements Function0 {
    private static int decodeSeed;
    private static int decodeState = 1;
    private static int callSeed = 1;
    private static int decodeKey;
    public static final SnapshotLoaderFactory INSTANCE;
    private static int callState;

    static {
        // decode reads decodeKey, so the key is set before anything else in the class runs.
        initDecodeKey();
        INSTANCE = new SnapshotLoaderFactory();
        int step = callSeed + 101;
        callState = step % 128;
        if ((step % 2 != 0 ? 18 : 67) != 67) {
            throw null;
        }
    }

    public SnapshotLoaderFactory() {
        super(0);
    }

    public static void initDecodeKey() {
        decodeKey = -101671132;
    }

    @NotNull
    private static SnapshotLoader createSnapshotLoader() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // A null result skips SecurityTokenProvider and falls through to the exception below.
        Object resolved = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(RequestBuilder.class));
        if (resolved != null) {
            RequestBuilder requestBuilder = (RequestBuilder) resolved;
            return new SecurityTokenProvider(requestBuilder);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(RequestBuilder.class).getSimpleName());
        // rotation, length and offset each combine a constant with a platform call result. decode
        // needs rotation to be at most length and the input to hold at least length chars.
        int rotation = 24 - android.os.Process.getGidForName("");
        float maxVolume = AudioTrack.getMaxVolume();
        int length = 29 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 123;
        Object[] out;
        Object[] result = out = new Object[1];
        // reverse is true here, so the rotated chars are reversed as the final step.
        decode(rotation,
                "",
                length, true, offset, out);
        String message = builder.append((String) result[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        int step = callState + 27;
        callSeed = step % 128;
        int parity = step % 2;
        // Each call builds a new SecurityTokenProvider, so callers never share one through this
        // factory.
        SnapshotLoader loader = createSnapshotLoader();
        int nextStep = callState + 15;
        callSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return loader;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decode(int rotation, String encoded, int length, boolean reverse, int offset, Object[] out) {
        Object source = encoded;
        int step = decodeState + 23;
        decodeSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // When encoded is null, source stays null and the cast yields a null array, so encoded
        // must be non-null whenever length is above zero.
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : source);
        CharDecodeState state = new CharDecodeState();
        char[] output = new char[length];
        state.index = 0;
        int loopStep = decodeState + 39;
        decodeSeed = loopStep % 128;
        int loopParity = loopStep % 2;
        while (true) {
            int index = state.index;
            if ((index < length ? 1 : 0) == 0) {
                break;
            }
            // Each output char is the input char plus offset, minus the int taken from decodeKey
            // XOR a constant; the outer store overwrites the inner one. Example: input 'a' (97)
            // with offset 10 and a derived value of 5 gives 102, which is 'f'. The char casts wrap
            // results modulo 65536.
            output[index] = (char) ((output[index] = (char) ((state.current = input[index]) + offset))
                    - (int) (decodeKey ^ 0x3d0aa26af9f09f04L));
            index++;
            state.index = index;
        }
        // This is a left rotation by shift. With length 5, shift 2 and "abcde", copy[0..1] lands
        // at the end and copy[2..4] at the front, giving "cdeab". A shift above length makes
        // arraycopy throw.
        if (rotation > 0) {
            int rotateStep = decodeSeed + 45;
            decodeState = rotateStep % 128;
            int rotateParity = rotateStep % 2;
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            int shift = state.shift;
            System.arraycopy(copy, 0, output, length - shift, shift);
            int shiftAgain = state.shift;
            System.arraycopy(copy, shiftAgain, output, 0, length - shiftAgain);
        }
        // Reversal writes into a separate array and swaps it in only after every index is filled,
        // so "cdeab" becomes "baedc".
        if (reverse) {
            int reverseStep = decodeSeed + 57;
            decodeState = reverseStep % 128;
            int reverseParity = reverseStep % 2;
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if ((index < length ? 83 : 9) != 83) {
                    output = reversed;
                    break;
                }
                reversed[index] = output[length - index - 1];
                index++;
                state.index = index;
            }
        }
        out[0] = new String(output);
    }
}
