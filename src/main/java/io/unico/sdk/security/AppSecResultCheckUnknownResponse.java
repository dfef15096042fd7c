/*
 * Supplies the HavenDebugCheck returned from invoke by wrapping the HavenAppOrigin that
 * SecurityCallback.values yields in DefaultDebugCheck. When the lookup returns null, createCheck
 * throws IllegalStateException with the class's simple name followed by text from decode. decode
 * maps each input unit through charTable, after unmasking it, and subtracts an unmasked key. One
 * of three input forms is chosen by the useBytes and useChars flags that initTable sets. The
 * static block calls initTable before INSTANCE exists, so the table, key and flags are ready
 * first.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Reflection;


final class AppSecResultCheckUnknownResponse extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static char[] charTable;
    private static int flowState;
    /**
     * Together with useBytes, this picks the decode branch, and both flags are set to true only by
     * initTable.
     */
    private static boolean useChars;
    private static boolean useBytes;
    private static int charKey;
    public static final AppSecResultCheckUnknownResponse INSTANCE;
    private static int flowCounter;

    static {
        flowCounter = 1;
        initTable();
        INSTANCE = new AppSecResultCheckUnknownResponse();
        int step = flowState + 27;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    public AppSecResultCheckUnknownResponse() {
        super(0);
    }

    @NotNull
    private static HavenDebugCheck createCheck() {
        SecurityCallback callback = SecurityCallback.INSTANCE;
        Object origin = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (origin != null) {
            HavenAppOrigin appOrigin = (HavenAppOrigin) origin;
            return new DefaultDebugCheck(appOrigin);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The sign of the scroll friction adds 1, 0 or -1 to 126, giving an offset of 127, 126 or
        // 125.
        int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
        Object[] out = new Object[1];
        decode(null, offset, null,
                "",
                out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    public static void initTable() {
        charTable = new char[]{};
        // Stored masked, and decode XORs it with a long constant and keeps the low 32 bits as the
        // subtraction key.
        charKey = 2123008009;
        useBytes = true;
        useChars = true;
    }

    @Override
    public Object invoke() {
        int step = flowCounter + 43;
        flowState = step % 128;
        if ((step % 2 != 0 ? 18 : 52) == 18) {
            createCheck();
            throw null;
        }
        HavenDebugCheck check = createCheck();
        int nextStep = flowCounter + 77;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 46 : 74) != 74) {
            int trap = 28 / 0;
        }
        return check;
    }

    // Maps the given bytes, codes or chars through the unmasked table and stores the text in out[0].
    private static void decode(int[] codes, int offset, String chars, String bytes, Object[] out) {
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            // ISO-8859-1 maps each char to exactly one byte, so the byte count equals the string
            // length; Java bytes are signed, and chars above 0x7F come out negative.
            if ((bytes != null ? 54 : 36) == 54) {
                int step = decodeState + 57;
                decodeCounter = step % 128;
                int parity = step % 2;
                byteSource = bytes.getBytes("ISO-8859-1");
            }
            byte[] byteData = (byte[]) byteSource;
            char[] charData = (char[]) (chars != null ? chars.toCharArray() : charSource);
            AppSecResultException.UnknownResponse state = new AppSecResultException.UnknownResponse();
            char[] table = charTable;
            int fallback = 1;
            if ((table != null ? 16 : 88) == 16) {
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                for (int k = 0; (k < tableLength ? 0 : 1) != 1; k++) {
                    int step = decodeCounter + 41;
                    decodeState = step % 128;
                    int parity = step % 2;
                    // XORing with the long and casting to char keeps the low 16 bits of each
                    // masked entry.
                    unmasked[k] = (char) (int) (table[k] ^ 0xd48512917e8a8807L);
                }
                table = unmasked;
            }
            int key = (int) (charKey ^ 0xd48512917e8a8807L);
            // initTable sets useBytes, so this branch runs and returns before either of the other
            // branches is reached.
            if (useBytes) {
                char[] result = new char[state.count = byteData.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int count = state.count;
                    if (index >= count) {
                        break;
                    }
                    count--;
                    // The input is read backwards: with a count of 3, indexes 0, 1 and 2 read
                    // bytes 2, 1 and 0. Adding the offset lifts signed bytes toward non-negative
                    // table indexes, and subtracting the key wraps modulo 65536 when cast to char.
                    result[index] = (char) (table[byteData[count - index] + offset] - key);
                    index++;
                    state.index = index;
                }
                out[0] = new String(result);
                return;
            }
            // This code-array branch runs only when useChars is false, and it subtracts the offset
            // from each code instead of adding it.
            if ((useChars ? 0 : fallback) != 0) {
                char[] result = new char[state.count = codes.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int count = state.count;
                    if (index >= count) {
                        break;
                    }
                    count--;
                    result[index] = (char) (table[codes[count - index] - offset] - key);
                    index++;
                    state.index = index;
                }
                out[0] = new String(result);
                return;
            }
            // The final branch walks the chars of the chars argument, so it needs a non-null
            // chars.
            char[] result = new char[state.count = charData.length];
            state.index = 0;
            int step = decodeState + 65;
            decodeCounter = step % 128;
            int parity = step % 2;
            while (true) {
                int index = state.index;
                int count = state.count;
                if (index >= count) {
                    break;
                }
                int loopStep = decodeState + 21;
                decodeCounter = loopStep % 128;
                if (loopStep % 2 != 0) {
                    result[index] = (char) (table[charData[count >>> 1 << index] << offset] / key);
                    index >>= 1;
                } else {
                    count--;
                    result[index] = (char) (table[charData[count - index] - offset] - key);
                    index++;
                }
                state.index = index;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Because of rethrow, the checked exception that getBytes may declare can leave this
            // method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Generic erasure lets any Throwable be rethrown unchanged as if unchecked; the
     * RuntimeException return type lets callers write throw rethrow(...) so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
