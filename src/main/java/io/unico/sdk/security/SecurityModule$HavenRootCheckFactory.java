/*
 * Supplies a HavenRootCheck on demand through the singleton INSTANCE, a zero-argument Kotlin
 * lambda. invoke calls create, which wraps the HavenAppOrigin held by SecurityCallback in a
 * HavenRootCheckImpl. If no origin is found, create throws IllegalStateException, whose message is
 * the origin class's full name plus text from decode. decode draws its characters from the static
 * encodedChars table, which the static initializer fills before INSTANCE is built. Any exception
 * inside decode, checked or not, is rethrown unchanged through sneakyThrow.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.ByteDecodeState;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;



import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class SecurityModule$HavenRootCheckFactory extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static char[] encodedChars;
    private static int invokeState;
    public static final SecurityModule$HavenRootCheckFactory INSTANCE;
    private static int invokeCounter;

    static {
        invokeCounter = 1;
        initEncodedChars();
        INSTANCE = new SecurityModule$HavenRootCheckFactory();
        int next = invokeState + 119;
        invokeCounter = next % 128;
        int parity = next % 2;
    }

    public SecurityModule$HavenRootCheckFactory() {
        super(0);
    }

    // Builds the root check from the registered app origin, or fails if none is registered.
    @NotNull
    private static HavenRootCheck create() {
        SecurityCallback locator = SecurityCallback.INSTANCE;
        Object instance = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (instance != null) {
            HavenAppOrigin origin = (HavenAppOrigin) instance;
            return new HavenRootCheckImpl(origin);
        }
        Class<HavenAppOrigin> originClass = HavenAppOrigin.class;
        StringBuilder builder = new StringBuilder();
        builder.append(originClass.getName());
        int[] params = {};
        Object[] decoded = new Object[1];
        decode("",
                false, params, decoded);
        String message = builder.append((String) decoded[0]).toString();
        throw new IllegalStateException(message);
    }

    public static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    @Override
    public Object invoke() {
        int next = invokeCounter + 3;
        invokeState = next % 128;
        int parity = next % 2;
        HavenRootCheck check = create();
        int after = invokeCounter + 33;
        invokeState = after % 128;
        int afterParity = after % 2;
        return check;
    }

    // Decodes a slice of the masked char table into out[0]; params holds offset, length, delta and rotation.
    private static void decode(String encoded, boolean reverse, int[] params, Object[] out) {
        try {
            Object source = encoded;
            int entry = decodeCounter + 43;
            decodeState = entry % 128;
            if (entry % 2 == 0) {
                int unused = 65 / 0;
                if (encoded != null) {
                    source = encoded.getBytes("ISO-8859-1");
                }
            } else if ((encoded != null ? 0 : 1) != 1) {
                // The encoded string is read as ISO-8859-1 bytes, one byte per char, and is used
                // only as per-position flags below; a null string leaves flags null and skips that
                // stage.
                source = encoded.getBytes("ISO-8859-1");
            }
            byte[] flags = (byte[]) source;
            ByteDecodeState state = new ByteDecodeState();
            int offset = params[0];
            int length = params[1];
            int delta = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            if (table != null) {
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    // Unmasks every table entry: the char is widened to long, XORed with the
                    // constant and cut back to its low 16 bits.
                    unmasked[j] = (char) (int) (table[j] ^ 0xc8b7f46697853addL);
                }
                table = unmasked;
            }
            char[] slice = new char[length];
            // Copies params[1] chars starting at index params[0]; an offset plus length past the
            // end of the table throws IndexOutOfBoundsException.
            System.arraycopy(table, offset, slice, 0, length);
            char[] result;
            if (flags != null) {
                result = new char[length];
                state.index = 0;
                char previous = '\0';
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        break;
                    }
                    int step = decodeState + 87;
                    int stepMod = step % 128;
                    decodeCounter = stepMod;
                    int parity = step % 2;
                    // Each char doubles its table value, adds 1 when the flag byte is 1, then
                    // subtracts the previous decoded char, so every position depends on the one
                    // before: slice {3, 5} with flags {1, 0} gives 3*2+1-0 = 7, then 5*2-7 = 3.
                    if (flags[index] == 1) {
                        stepMod += 15;
                        decodeState = stepMod % 128;
                        int flagParity = stepMod % 2;
                        result[index] = (char) (slice[index] * 2 + 1 - previous);
                    } else {
                        result[index] = (char) (slice[index] * 2 - previous);
                    }
                    previous = result[index];
                    index++;
                    state.index = index;
                }
                int step = decodeCounter + 69;
                decodeState = step % 128;
                int parity = step % 2;
            } else {
                // Without flags the slice is used as it is, so the later stages modify it in
                // place.
                result = slice;
            }
            if (rotation > 0) {
                int step = decodeCounter + 89;
                decodeState = step % 128;
                if ((step % 2 == 0 ? 0 : 1) != 1) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    System.arraycopy(copy, 0, result, length >>> rotation, rotation);
                    System.arraycopy(copy, rotation, result, 1, length * rotation);
                } else {
                    // Left rotation by rotation places, the same as in the char-based decoders:
                    // "abcde" with rotation 2 becomes "cdeab".
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length); System.arraycopy(copy, 0, result, length - rotation, rotation); System.arraycopy(copy, rotation, result, 0, length - rotation);
                }
            }
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    // The loop ends once index reaches length, and only then does reversed replace
                    // result.
                    if ((index < length ? 64 : 74) != 64) {
                        result = reversed;
                        break;
                    }
                    reversed[index] = result[length - index - 1];
                    index++;
                    state.index = index;
                }
            }
            // The delta stage runs last, after rotation and reversal, and subtracts params[2] from
            // every char with char wraparound.
            if ((delta > 0 ? 1 : 0) == 1) {
                state.index = 0;
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        break;
                    }
                    result[index] -= params[2];
                    index++;
                    state.index = index;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable itself is thrown. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...) and
        // satisfy the compiler.
        throw (T) thrown;
    }
}
