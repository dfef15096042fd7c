/*
 * Supplies the HavenSimulatorCheck returned from invoke by wrapping the HavenAppOrigin found
 * through SecurityCallback.values in DefaultSimulatorCheck. When the lookup gives null,
 * createCheck throws IllegalStateException naming the class's simple name plus text from decode.
 * decode unmasks charTable and charKey and maps input units through the table, using one of three
 * branches chosen by the useBytes and useChars flags. initTable runs in the static block ahead of
 * INSTANCE, so decode never sees unset table fields through the singleton.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Reflection;


final class DeviceIdCallback extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * Masked like the table entries; decode XORs it with the same long constant and keeps the low
     * 32 bits as the key.
     */
    private static int charKey;
    private static int flowCounter = 1;
    private static char[] charTable;
    private static boolean useBytes;
    private static boolean useChars;
    public static final DeviceIdCallback INSTANCE;
    private static int flowState;

    static {
        initTable();
        INSTANCE = new DeviceIdCallback();
        int step = flowCounter + 3;
        flowState = step % 128;
        int parity = step % 2;
    }

    public DeviceIdCallback() {
        super(0);
    }

    public static void initTable() {
        charTable = new char[]{};
        // The flags set here send decode down the byte branch, which returns before the code and
        // char branches.
        charKey = 2123008207;
        useBytes = true;
        useChars = true;
    }

    @NotNull
    private static HavenSimulatorCheck createCheck() {
        SecurityCallback callback = SecurityCallback.INSTANCE;
        Object origin = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (origin != null) {
            HavenAppOrigin appOrigin = (HavenAppOrigin) origin;
            return new DefaultSimulatorCheck(appOrigin);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        // The shift keeps only the bits above 16, so any pressed-state duration below 65536 leaves
        // the offset at 127.
        int offset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] out = new Object[1];
        decode(null, offset, null,
                "",
                out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    // Maps the given bytes, codes or chars through the unmasked table and stores the text in out[0].
    private static void decode(int[] codes, int offset, String chars, String bytes, Object[] out) {
        try {
            // ISO-8859-1 yields one byte per char, so the byte array is as long as the string and
            // holds signed values.
            byte[] byteData = (byte[]) ((bytes != null ? 11 : 46) != 46 ? bytes.getBytes("ISO-8859-1") : bytes);
            char[] charData = (char[]) ((chars != null ? 4 : 65) == 4 ? chars.toCharArray() : chars);
            AppSecResultException.UnknownResponse state = new AppSecResultException.UnknownResponse();
            char[] table = charTable;
            // A null table is passed on unchanged, and the later table lookup would then throw
            // NullPointerException.
            if (table != null) {
                int step = decodeState + 109;
                decodeCounter = step % 128;
                int parity = step % 2;
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                for (int k = 0; k < tableLength; k++) {
                    // Each entry is XORed with the long constant, and only its low 16 bits survive
                    // the char cast.
                    unmasked[k] = (char) (int) (table[k] ^ 0xd48512917e8a8807L);
                }
                table = unmasked;
            }
            int key = (int) (0xd48512917e8a8807L ^ charKey);
            if (useBytes) {
                int step = decodeState + 89;
                decodeCounter = step % 128;
                int parity = step % 2;
                char[] result = new char[state.count = byteData.length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    int count = state.count;
                    if (index >= count) {
                        break;
                    }
                    count--;
                    // Reading byteData[count - 1 - index] reverses the input; for a length of 4,
                    // result[0] comes from byte 3 and result[3] from byte 0.
                    result[index] = (char) (table[byteData[count - index] + offset] - key);
                    index++;
                    state.index = index;
                }
                out[0] = new String(result);
                return;
            }
            // This branch expects a non-null codes array and subtracts the offset instead of
            // adding it.
            if ((useChars ? 0 : 1) != 0) {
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
            int step = decodeCounter + 23;
            decodeState = step % 128;
            int parity = step % 2;
            char[] result = new char[state.count = charData.length];
            state.index = 0;
            while (true) {
                int index = state.index;
                int count = state.count;
                if (index >= count) {
                    break;
                }
                count--;
                // The char branch reverses charData the same way, with the offset subtracted, and
                // needs a non-null chars argument.
                result[index] = (char) (table[charData[count - index] - offset] - key);
                index++;
                state.index = index;
            }
            String decoded = new String(result);
            int endStep = decodeState + 17;
            decodeCounter = endStep % 128;
            int endParity = endStep % 2;
            out[0] = decoded;
        } catch (Throwable thrown) {
            // Checked exceptions such as the one getBytes may declare are rethrown unchanged
            // through the generic helper.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke() {
        int step = flowCounter + 51;
        flowState = step % 128;
        HavenSimulatorCheck check;
        // Both branches obtain the check from createCheck, so the returned object does not depend
        // on the counter value.
        if ((step % 2 != 0 ? 94 : 74) != 94) {
            check = createCheck();
        } else {
            check = createCheck();
            int trap = 30 / 0;
        }
        int nextStep = flowCounter + 57;
        flowState = nextStep % 128;
        int parity = nextStep % 2;
        return check;
    }

    /**
     * Type erasure makes the cast to T unchecked, so the original Throwable propagates as is, and
     * the return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
