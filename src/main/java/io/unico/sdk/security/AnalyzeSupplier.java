/*
 * Supplies an analyze object through a shared singleton lambda: invoke calls resolveAnalyze, which
 * wraps the HavenAppOrigin object returned by SecurityCallback.values in a getClass. When nothing
 * comes back it throws IllegalStateException, with a message made of the HavenAppOrigin simple
 * name and a suffix that decodeString builds from key0 to key3. initStrings sets those keys and
 * must run before any decode, which the static initializer guarantees.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class AnalyzeSupplier extends Lambda implements Function0 {
    public static final AnalyzeSupplier INSTANCE;
    /**
     * The four 16-bit keys mixed into every decodeString round, unset until initStrings runs.
     */
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int baseValue;
    private static int tempCounter = 1;

    static {
        // Runs before INSTANCE exists, so the keys are ready before invoke can reach decodeString.
        initStrings();
        INSTANCE = new AnalyzeSupplier();
        // baseValue is still 0 here, so i is 73, which is odd; the ternary gives 48 and the throw
        // is skipped.
        int i = baseValue + 73;
        tempCounter = i % 128;
        if ((i % 2 != 0 ? 48 : 73) != 48) {
            throw null;
        }
    }

    public AnalyzeSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int i = baseValue + 15;
        tempCounter = i % 128;
        int i1 = i % 2;
        analyze resolveAnalyze = resolveAnalyze();
        int i2 = tempCounter + 123;
        baseValue = i2 % 128;
        int i3 = i2 % 2;
        return resolveAnalyze;
    }

    @NotNull
    private static analyze resolveAnalyze() {
        SecurityCallback callback = SecurityCallback.getViewModel;
        Object values2 = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (values2 != null) {
            return new getClass((HavenAppOrigin) values2);
        }
        StringBuilder b = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        long realtime = SystemClock.elapsedRealtime();
        // The sign of the uptime picks the kept length: positive gives 28, zero 29 and negative
        // 30.
        int elapsedRealtime = 29 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
        Object[] objArr = new Object[1];
        decodeString("", elapsedRealtime, objArr);
        throw new IllegalStateException(b.append((String) objArr[0]).toString());
    }

    public static void initStrings() {
        key1 = '\u213c';
        key2 = '\ub584';
        key0 = '\uf0ab';
        key3 = '\u7795';
    }

    // Decodes str in pairs of chars with 16 rounds each and stores the first i chars in objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        // Its getSecurityResult field serves as the shared read and write position, advanced by
        // two per pair.
        AppSecResultException$NetworkFailed appSecResultException$NetworkFailed = new AppSecResultException$NetworkFailed();
        char[] cArr = new char[charArray.length];
        appSecResultException$NetworkFailed.getSecurityResult = 0;
        char[] cArr2 = new char[2];
        while (true) {
            int i2 = appSecResultException$NetworkFailed.getSecurityResult;
            if ((i2 < charArray.length ? 'X' : '+') == '+') {
                objArr[0] = new String(cArr, 0, i);
                return;
            }
            int i3 = decodeState + 41;
            decodeCounter = i3 % 128;
            int i4 = i3 % 2;
            cArr2[0] = charArray[i2];
            i2++;
            cArr2[1] = charArray[i2];
            // Round constant: 58224 in round 0 and 17721 in round 1, then it keeps dropping by
            // 40503 and is negative from round 2 on.
            int i6 = 58224;
            for (int i5 = 0; i5 < 16; i5++) {
                int i7 = decodeCounter + 95;
                decodeState = i7 % 128;
                int i8 = i7 % 2;
                char c = cArr2[1];
                char c1 = cArr2[0];
                // The second char becomes c minus ((c1 + i6) XOR ((c1 << 4) + key2) XOR ((c1 >>>
                // 5) + key3)), cut to 16 bits; the long XOR followed by the int and char casts
                // keeps only the low 16 bits of each key term.
                char c2 = (char) (c - (c1 + i6 ^ (c1 << 4) + (char) (int) (key2 ^ 0xed5e2099c2cc9d88L)
                        ^ (c1 >>> 5) + (char) (int) (key3 ^ 0xed5e2099c2cc9d88L)));
                cArr2[1] = c2;
                // The first char is updated from the new second char with key0 and key1, so
                // swapping these two steps changes the output.
                int i9 = c2 + i6 ^ (c2 << 4) + (char) (int) (key0 ^ 0xed5e2099c2cc9d88L);
                cArr2[0] = (char) (c1
                        - ((c2 >>> 5) + (char) (int) (key1 ^ 0xed5e2099c2cc9d88L) ^ i9));
                i6 -= 40503;
            }
            // The decoded pair is written back at the same positions it was read from.
            int position = appSecResultException$NetworkFailed.getSecurityResult;
            cArr[position] = cArr2[0];
            cArr[position + 1] = cArr2[1];
            appSecResultException$NetworkFailed.getSecurityResult = position + 2;
            int i10 = decodeState + 85;
            decodeCounter = i10 % 128;
            int i11 = i10 % 2;
        }
    }
}
