/*
 * Builds the HavenRiskAnalysis that this Kotlin zero-argument lambda singleton returns from
 * invoke. createAnalysis asks SecurityCallback.values for an object keyed by the Kotlin class of
 * HavenAppOrigin and wraps a non-null result in DefaultRiskAnalysis. When the lookup yields null,
 * it throws IllegalStateException whose message joins the class's simple name with text produced
 * by decode. The static block runs initKey before INSTANCE is created, so decode has its key
 * before any call can reach it.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import android.view.View;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Reflection;


final class AppSecResultCheck extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * Set by initKey, then XORed with a second constant inside decode, so the mask applied to each
     * character comes from both values together, not from this field alone.
     */
    private static long xorKey;
    private static int flowCounter;
    public static final AppSecResultCheck INSTANCE;
    private static int flowState;

    static {
        flowState = 1;
        // Must run before decode can be called, because the key is read for every character;
        // static initialisation finishes this before INSTANCE is published.
        initKey();
        INSTANCE = new AppSecResultCheck();
        // Each counter step adds a constant and takes the result modulo 128, which keeps these
        // fields in 0..127.
        int step = flowCounter + 13;
        flowState = step % 128;
        int parity = step % 2;
    }

    public AppSecResultCheck() {
        // An arity of 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    public static void initKey() {
        xorKey = -4497578809509600490L;
    }

    // XORs each char with its scaled position and the key, storing the text in out[0].
    private static void decode(String text, int multiplier, Object[] out) {
        Object source = text;
        // A null text leaves source null, so the later chars.length throws NullPointerException.
        if ((text != null ? 1 : 0) == 1) {
            int step = decodeCounter + 53;
            decodeState = step % 128;
            if ((step % 2 == 0 ? 1 : 0) == 1) {
                text.toCharArray();
                throw null;
            }
            source = text.toCharArray();
        }
        char[] chars = (char[]) source;
        // The object is used only as a mutable holder, carrying the multiplier and the shared loop
        // index through both passes.
        AppSecResultException state = new AppSecResultException();
        state.multiplier = multiplier;
        int length = chars.length;
        // The first pass fills mixed with long values, and the second pass narrows each one to a
        // char.
        long[] mixed = new long[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if ((index < chars.length ? 3 : 28) != 3) {
                char[] result = new char[length];
                state.index = 0;
                int step = decodeCounter + 33;
                decodeState = step % 128;
                int parity = step % 2;
                while (true) {
                    int position = state.index;
                    if ((position < chars.length ? 1 : 0) != 1) {
                        String decoded = new String(result);
                        int endStep = decodeState + 13;
                        decodeCounter = endStep % 128;
                        int endParity = endStep % 2;
                        // The method returns void, so the caller reads the decoded text back from
                        // out[0] and casts it to String.
                        out[0] = decoded;
                        return;
                    }
                    int loopStep = decodeState + 73;
                    decodeCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // The char cast keeps only the low 16 bits of the long, so the high bits of
                    // the key combination drop out.
                    result[position] = (char) (int) mixed[position];
                    position++;
                    state.index = position;
                }
            }
            // The mask grows with the position: with multiplier 53171, index 2 contributes 2 *
            // 53171 = 106342, which is XORed with the character and the combined key.
            mixed[index] = chars[index] ^ (long) index * state.multiplier ^ (xorKey ^ 0xb408a8956c60d538L);
            index++;
            state.index = index;
        }
    }

    @NotNull
    private static HavenRiskAnalysis createAnalysis() {
        SecurityCallback callback = SecurityCallback.INSTANCE;
        // A non-null result is cast to HavenAppOrigin, so a result of any other type would throw
        // ClassCastException.
        Object origin = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (origin != null) {
            HavenAppOrigin appOrigin = (HavenAppOrigin) origin;
            return new DefaultRiskAnalysis(appOrigin);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        // MeasureSpec.getMode keeps only the mode bits, which are zero for a spec of 0, so the
        // multiplier works out to 53171.
        int multiplier = 53171 - View.MeasureSpec.getMode(0);
        Object[] out = new Object[1];
        decode("",
                multiplier, out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        // The counter update only changes static state, and the value returned is whatever
        // createAnalysis produces.
        int step = flowCounter + 31;
        flowState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            createAnalysis();
            throw null;
        }
        return createAnalysis();
    }
}
