/*
 * Supplies a HavenHookCheckImpl around the HavenAppOrigin that SecurityCallback.INSTANCE returns
 * for that class. When the lookup gives null, it throws an IllegalStateException whose message is
 * the type's simple name plus a decoded suffix. decodeString XORs each input character with its
 * position times a multiplier and with key64 after unmasking. The counters in invoke and
 * decodeString are shared static state and have no effect on the returned value.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.os.Process;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class SecurityResultSupplier extends Lambda implements Function0 {
    // Control-flow counters updated while decoding.
    private static int decodePhase;
    private static int decodeRound = 1;
    /**
     * Set only by initKeys; every read XORs it with a long constant.
     */
    private static long key64;
    // Control-flow counters updated on class init and invoke.
    private static int flowPhase;
    public static final SecurityResultSupplier INSTANCE;
    private static int flowRound;

    static {
        // flowRound is set before initKeys; flowPhase starts at 0, so step is 101 and odd, and the
        // initializer finishes normally.
        flowRound = 1;
        initKeys();
        INSTANCE = new SecurityResultSupplier();
        int step = flowPhase + 101;
        flowRound = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public SecurityResultSupplier() {
        super(0);
    }

    public static void initKeys() {
        key64 = 7920436344152459629L;
    }

    // Resolves the app origin, or throws with a decoded message naming the missing type.
    @NotNull
    private static HavenHookCheck buildException() {
        Object value = SecurityCallback.INSTANCE.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (value != null) {
            return new HavenHookCheckImpl((HavenAppOrigin) value);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        Object[] objArr = new Object[1];
        // The second argument becomes the per-position multiplier in decodeString.
        decodeString("", 38723 - (Process.myTid() >> 22), objArr);
        throw new IllegalStateException(builder.append((String) objArr[0]).toString());
    }

    @Override
    public Object invoke() {
        // Both parities are computed and discarded; every call returns what buildException
        // returns.
        int step = flowRound + 117;
        flowPhase = step % 128;
        int stepParity = step % 2;
        HavenHookCheck check = buildException();
        int next = flowRound + 29;
        flowPhase = next % 128;
        int nextParity = next % 2;
        return check;
    }

    // Decodes an obfuscated string with a position-based XOR key and stores it in objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        Object source = str;
        int tick = decodePhase;
        int step = tick + 87;
        decodeRound = step % 128;
        int stepParity = step % 2;
        if (str != null) {
            tick += 113;
            decodeRound = tick % 128;
            int tickParity = tick % 2;
            source = str.toCharArray();
        }
        char[] chars = (char[]) source;
        AppSecResultException state = new AppSecResultException();
        // Kept on the state object so the loop below multiplies each position by it.
        state.multiplier = i;
        int length = chars.length;
        long[] jArr = new long[length];
        state.index = 0;
        int loopTick = decodeRound + 11;
        decodePhase = loopTick % 128;
        int loopParity = loopTick % 2;
        while (state.index < chars.length) {
            int position = state.index;
            int innerTick = decodePhase + 103;
            decodeRound = innerTick % 128;
            int innerParity = innerTick % 2;
            // Multiplication binds tighter than XOR, so this is chars[p] ^ (p * multiplier) ^
            // unmaskedKey. At position 0 the product is 0, so only the key changes the first
            // character.
            jArr[position] = chars[position] ^ (long) position * state.multiplier ^ (key64 ^ 0xb408a8956c60d538L);
            state.index = position + 1;
        }
        char[] cArr = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            // Narrowing to char keeps the low 16 bits, so only the low 16 bits of the key and of
            // each product affect the output.
            cArr[state.index] = (char) (int) jArr[state.index];
            state.index++;
        }
        objArr[0] = new String(cArr);
    }
}
