/*
 * A Kotlin Function0 provider for SecurityDataSource: invoke resolves a SnapshotLoader from
 * ServiceRegistry and wraps it in a new ViewModelRepository. If nothing comes back, it throws
 * IllegalStateException. The message is the SnapshotLoader simple name followed by a string that
 * decode builds from the static decodeTable and decodeKey. The static initializer fills those two
 * fields before INSTANCE is created, so decode can run from the first call. Resolution happens
 * inside invoke, so a SnapshotLoader provider has to be registered by the time this provider is
 * called.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import io.unico.sdk.capture.LongDecodeState;

import io.unico.sdk.capture.ServiceRegistry;

import kotlin.jvm.internal.Reflection;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class SecurityDataSourceFactory extends Lambda implements Function0 {
    private static int decodeSeed;
    private static int decodeState = 1;
    private static long decodeKey;
    private static int callState;
    private static char[] decodeTable;
    public static final SecurityDataSourceFactory INSTANCE;
    private static int callSeed;

    static {
        callSeed = 1;
        // This must run before INSTANCE is created and before any decode call, because decode
        // reads both decodeTable and decodeKey.
        initDecodeTable();
        INSTANCE = new SecurityDataSourceFactory();
        int step = callState + 123;
        callSeed = step % 128;
        int parity = step % 2;
    }

    public SecurityDataSourceFactory() {
        super(0);
    }

    public static void initDecodeTable() {
        decodeTable = new char[]{};
        decodeKey = 7737157457941513168L;
    }

    @NotNull
    private static SecurityDataSource createSecurityDataSource() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // A null result skips the ViewModelRepository and takes the failure path below.
        Object resolved = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(SnapshotLoader.class));
        if (resolved != null) {
            SnapshotLoader loader = (SnapshotLoader) resolved;
            return new ViewModelRepository(loader);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(SnapshotLoader.class).getSimpleName());
        // key, length and start each combine a constant with a platform call result. decode then
        // reads length chars of decodeTable beginning at start, so start plus length must stay
        // within the table.
        char key = (char) (2981 - View.MeasureSpec.makeMeasureSpec(0, 0));
        int length = 28 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int start = 103 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        // decode returns nothing and writes its String into out[0], the array's only slot.
        decode(key, length, start, out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        int step = callSeed + 123;
        callState = step % 128;
        if ((step % 2 != 0 ? 78 : 84) != 84) {
            createSecurityDataSource();
            throw null;
        }
        // Each successful call returns a new ViewModelRepository; nothing is cached between calls.
        SecurityDataSource source = createSecurityDataSource();
        int nextStep = callState + 37;
        callSeed = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return source;
        }
        int trap = 87 / 0;
        return source;
    }

    // Decodes length chars of the string table starting at start and stores the result in out[0].
    private static void decode(char key, int length, int start, Object[] out) {
        // This works in two passes: the first fills decoded with one long per index, and the
        // second narrows each value to a char and builds the String.
        LongDecodeState state = new LongDecodeState();
        long[] decoded = new long[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if ((index < length ? 6 : 16) != 6) {
                char[] chars = new char[length];
                state.index = 0;
                while (true) {
                    int charIndex = state.index;
                    if ((charIndex < length ? 84 : 19) != 84) {
                        // This is reached once every index has been copied, and out[0] is set only
                        // on this path.
                        String result = new String(chars);
                        int step = decodeState + 83;
                        decodeSeed = step % 128;
                        if ((step % 2 != 0 ? 1 : 0) != 0) {
                            throw null;
                        }
                        out[0] = result;
                        return;
                    }
                    int step = decodeState + 93;
                    decodeSeed = step % 128;
                    int parity = step % 2;
                    chars[charIndex] = (char) (int) decoded[charIndex];
                    charIndex++;
                    state.index = charIndex;
                }
            }
            int step = decodeState + 111;
            decodeSeed = step % 128;
            int parity = step % 2;
            // The table char is XORed with a constant, then with index times a key-derived
            // constant, then with key. Only the first XOR is narrowed to char here; the rest stays
            // a long until the second pass keeps its low 16 bits.
            decoded[index] = (char) (int) (decodeTable[start + index] ^ 0xdb778fd2453c4aaeL)
                    ^ index * (0xdb778fd2453c4aaeL ^ decodeKey) ^ key;
            index++;
            state.index = index;
        }
    }
}
