/*
 * Supplies the SecurityCheck returned from invoke by wrapping the HavenAppOrigin looked up through
 * SecurityCallback.values in DefaultSecurityCheck. When no origin is found, createCheck throws
 * IllegalStateException. Its message joins the fully qualified class name, not the simple name
 * used by the other factories, with text from decode. decode runs a 16-round Feistel network over
 * pairs of ints, using a schedule copied from the unmasked keyTable and CipherState's reverseKey
 * and roundFunction. initKeys must run, as the static block does first, before decode reads
 * keyTable.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import android.view.KeyEvent;



import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Reflection;


final class AppSecResultCheckUnknown extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * The stored ints are masked, and decode XORs each one with a long constant and keeps the low
     * 32 bits to recover the schedule.
     */
    private static int[] keyTable;
    private static int flowCounter = 1;
    public static final AppSecResultCheckUnknown INSTANCE;
    private static int flowState;

    static {
        initKeys();
        INSTANCE = new AppSecResultCheckUnknown();
        int step = flowCounter + 29;
        flowState = step % 128;
        if ((step % 2 != 0 ? 24 : 18) == 24) {
            throw null;
        }
    }

    public AppSecResultCheckUnknown() {
        super(0);
    }

    // Unmasks the key table, runs the block decoder over data and stores the text in out[0].
    private static void decode(int[] data, int length, Object[] out) {
        CipherState model = new CipherState();
        char[] block = new char[4];
        char[] result = new char[data.length * 2];
        int[] keys = keyTable;
        // This unmasked copy supplies only keyCount, and the schedule itself is built from a
        // second unmasked copy below.
        if ((keys != null ? 26 : 57) == 26) {
            int step = decodeCounter + 75;
            decodeState = step % 128;
            int parity = step % 2;
            int keyCount = keys.length;
            int[] unmasked = new int[keyCount];
            for (int k = 0; k < keyCount; k++) {
                unmasked[k] = (int) (keys[k] ^ 0x55c1e6c018d6b5b2L);
            }
            keys = unmasked;
        }
        // The rounds read schedule[0] through schedule[17], so the table needs at least 18
        // entries.
        int keyCount = keys.length;
        int[] schedule = new int[keyCount];
        int[] source = keyTable;
        if ((source != null ? 30 : 74) != 74) {
            int sourceLength = source.length;
            int[] unmasked = new int[sourceLength];
            for (int k = 0; (k < sourceLength ? 1 : 0) == 1; k++) {
                unmasked[k] = (int) (source[k] ^ 0x55c1e6c018d6b5b2L);
            }
            source = unmasked;
        }
        // Working on a copy keeps keyTable's own masked values unchanged, even though reverseKey
        // alters the schedule in place.
        System.arraycopy(source, 0, schedule, 0, keyCount);
        model.index = 0;
        while (true) {
            int index = model.index;
            if (index >= data.length) {
                break;
            }
            int step = decodeState + 115;
            decodeCounter = step % 128;
            int parity = step % 2;
            // Each int carries two chars, high 16 bits first, so one block consumes data[index]
            // and data[index + 1], and data needs an even length.
            int word = data[index];
            char first = block[0] = (char) (word >> 16);
            char second = block[1] = (char) word;
            char third = block[2] = (char) (data[index + 1] >> 16);
            index++;
            char fourth = block[3] = (char) data[index];
            model.left = (first << 16) + second;
            model.right = (third << 16) + fourth;
            // The schedule is reversed before the rounds and reversed back after them, so the next
            // block starts from the same order.
            io.unico.sdk.security.CipherState.reverseKey(schedule);
            for (int round = 0; round < 16; round++) {
                int roundStep = decodeCounter + 29;
                decodeState = roundStep % 128;
                int roundParity = roundStep % 2;
                // Each round XORs the subkey into left, passes it through roundFunction, XORs the
                // output with right, then swaps the two halves.
                int mixed = io.unico.sdk.security.CipherState.roundFunction(model.left ^= schedule[round]) ^ model.right;
                int previousLeft = model.left;
                model.left = mixed;
                model.right = previousLeft;
            }
            int left = model.left;
            int right = model.right;
            // After the rounds, the halves are swapped back and whitened with schedule[16] and
            // schedule[17].
            int newRight = left ^ schedule[16];
            model.right = newRight;
            int newLeft = right ^ schedule[17];
            model.left = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            io.unico.sdk.security.CipherState.reverseKey(schedule);
            int position = model.index;
            // Block position p fills result[2p] to result[2p + 3]; for example, the block read at
            // index 2 writes chars 4 to 7.
            result[position * 2] = block[0];
            result[position * 2 + 1] = block[1];
            result[position * 2 + 2] = block[2];
            result[position * 2 + 3] = block[3];
            // The index moves by two ints per block, matching the two words that the block
            // consumed.
            model.index = position + 2;
            int endStep = decodeState + 11;
            decodeCounter = endStep % 128;
            int endParity = endStep % 2;
        }
        // Only the first length chars are kept, which drops any padding left in the final block.
        out[0] = new String(result, 0, length);
    }

    public static void initKeys() {
        keyTable = new int[]{};
    }

    @NotNull
    private static SecurityCheck createCheck() {
        SecurityCallback callback = SecurityCallback.INSTANCE;
        Object origin = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        // On success the new check wraps the same origin object that the lookup returned.
        if (origin != null) {
            HavenAppOrigin appOrigin = (HavenAppOrigin) origin;
            return new DefaultSecurityCheck(appOrigin);
        }
        Class<HavenAppOrigin> originClass = HavenAppOrigin.class;
        StringBuilder builder = new StringBuilder();
        builder.append(originClass.getName());
        int[] data = {};
        int length = KeyEvent.keyCodeFromString("") + 28;
        Object[] out = new Object[1];
        decode(data, length, out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        // The counter steps only shuffle static fields, and the returned check is the result of
        // createCheck.
        int step = flowState + 61;
        flowCounter = step % 128;
        int parity = step % 2;
        SecurityCheck check = createCheck();
        int nextStep = flowCounter + 47;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 16 : 24) != 24) {
            int trap = 18 / 0;
        }
        return check;
    }
}
