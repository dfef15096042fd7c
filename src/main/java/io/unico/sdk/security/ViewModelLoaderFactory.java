/*
 * A Kotlin Function0 provider for ViewModelLoader: invoke resolves the registered
 * SecurityDataSource from ServiceRegistry and wraps it in a new ViewModelLoader. When that resolve
 * yields null, it throws IllegalStateException whose message joins the SecurityDataSource simple
 * name with a string from decode. decode follows the same steps as the one in
 * SnapshotLoaderFactory: a per-char shift by offset minus a key-derived value, a left rotation,
 * then an optional reversal. It uses its own decodeKey, and this caller passes reverse as false.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import io.unico.sdk.capture.CharDecodeState;

import io.unico.sdk.capture.ServiceRegistry;

import kotlin.jvm.internal.Reflection;

import android.text.TextUtils;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ViewModelLoaderFactory extends Lambda implements Function0 {
    private static int decodeSeed;
    private static int decodeState = 1;
    private static int decodeKey;
    private static int callSeed = 1;
    public static final ViewModelLoaderFactory INSTANCE;
    private static int callState;

    static {
        // decodeKey has to be set before INSTANCE exists and before decode can run.
        initDecodeKey();
        INSTANCE = new ViewModelLoaderFactory();
        int step = callSeed + 95;
        callState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
    }

    public ViewModelLoaderFactory() {
        super(0);
    }

    public static void initDecodeKey() {
        decodeKey = -101670997;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decode(int rotation, String encoded, int length, boolean reverse, int offset, Object[] out) {
        Object source = encoded;
        // When encoded is null, input stays null, and any length above zero then fails on the
        // first read.
        if (encoded != null) {
            int step = decodeSeed + 111;
            decodeState = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                source = encoded.toCharArray();
            } else {
                source = encoded.toCharArray();
                int trap = 81 / 0;
            }
        }
        char[] input = (char[]) source;
        CharDecodeState state = new CharDecodeState();
        char[] output = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if ((index < length ? 67 : 22) == 22) {
                break;
            }
            int step = decodeSeed + 69;
            decodeState = step % 128;
            int parity = step % 2;
            // Output char = input char + offset - (int)(decodeKey ^ constant). Both char casts
            // keep the low 16 bits, so the arithmetic wraps modulo 65536. For example, input 'A'
            // (65) with offset 3 and a derived value of 1 gives 67, 'C'.
            output[index] = (char) ((output[index] = (char) ((state.current = input[index]) + offset))
                    - (int) (decodeKey ^ 0x3d0aa26af9f09f04L));
            index++;
            state.index = index;
        }
        // Left rotation moves the first rotation chars to the end, so "abcd" rotated by 1 becomes
        // "bcda". rotation must not exceed length or arraycopy throws.
        if ((rotation > 0 ? 1 : 0) == 1) {
            int step = decodeState + 25;
            decodeSeed = step % 128;
            int parity = step % 2;
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            int shift = state.shift;
            System.arraycopy(copy, 0, output, length - shift, shift);
            int shiftAgain = state.shift;
            System.arraycopy(copy, shiftAgain, output, 0, length - shiftAgain);
        }
        // Reversal reads from output while writing to a fresh array, so no char is overwritten
        // before it is read.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if ((index < length ? 1 : 0) == 0) {
                    break;
                }
                reversed[index] = output[length - index - 1];
                index++;
                state.index = index;
            }
            output = reversed;
        }
        out[0] = new String(output);
    }

    @NotNull
    private static ViewModelLoader resolveViewModelLoader() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // A null result skips ViewModelLoader creation and takes the failure path below.
        Object resolved = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(SecurityDataSource.class));
        if (resolved != null) {
            SecurityDataSource source = (SecurityDataSource) resolved;
            return new ViewModelLoader(source);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(SecurityDataSource.class).getSimpleName());
        // rotation, length and offset each combine a constant with a TextUtils lookup on an empty
        // string.
        int rotation = 5 - TextUtils.indexOf("", '0');
        int length = 27 - TextUtils.indexOf("", '0', 0, 0);
        int offset = 265 - TextUtils.lastIndexOf("", '0');
        Object[] out;
        Object[] result = out = new Object[1];
        // reverse is false, so decode applies only the per-char shift and the rotation.
        decode(rotation,
                "",
                length, false, offset, out);
        String message = builder.append((String) result[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        int step = callSeed + 51;
        callState = step % 128;
        int parity = step % 2;
        // Every call builds a new ViewModelLoader around the SecurityDataSource resolved at that
        // moment.
        ViewModelLoader loader = resolveViewModelLoader();
        int nextStep = callState + 121;
        callSeed = nextStep % 128;
        if ((nextStep % 2 == 0 ? 38 : 13) != 38) {
            return loader;
        }
        int trap = 69 / 0;
        return loader;
    }
}
