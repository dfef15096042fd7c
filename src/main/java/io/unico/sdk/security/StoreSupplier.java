/*
 * Supplies a fromPlayStore through a shared singleton lambda: invoke calls createStore, which
 * wraps the HavenAppOrigin object from SecurityCallback.values in a HavenStorage. Without one it
 * throws IllegalStateException, with the HavenAppOrigin simple name and a suffix that decode
 * builds from encodedChars and decodeKey. initDecoder sets both before INSTANCE is created.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class StoreSupplier extends Lambda implements Function0 {
    public static final StoreSupplier INSTANCE;
    private static char[] encodedChars;
    private static long decodeKey;
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int baseValue;
    private static int tempCounter = 1;

    static {
        initDecoder();
        INSTANCE = new StoreSupplier();
        // baseValue is never assigned in this class, so i is 79, which is odd; the ternary gives
        // 30 and the throw is skipped.
        int i = baseValue + 79;
        tempCounter = i % 128;
        if ((i % 2 == 0 ? 5 : 30) == 5) {
            throw null;
        }
    }

    public StoreSupplier() {
        super(0);
    }

    public static void initDecoder() {
        encodedChars = new char[]{};
        decodeKey = 1917834917352856459L;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = baseValue + 11;
        tempCounter = i % 128;
        int i1 = i % 2;
        fromPlayStore createStore = createStore();
        int i2 = baseValue + 109;
        tempCounter = i2 % 128;
        int i3 = i2 % 2;
        return createStore;
    }

    // Decodes i chars of encodedChars, starting at offset i2 and keyed with c, into objArr[0].
    private static void decode(char c, int i, int i2, Object[] objArr) {
        access$getViewModel access_getviewmodel = new access$getViewModel();
        long[] jArr = new long[i];
        access_getviewmodel.valueOf = 0;
        while (true) {
            int i3 = access_getviewmodel.valueOf;
            if ((i3 >= i ? 'T' : 'Y') == 'Y') {
                int i4 = decodeState + 9;
                decodeCounter = i4 % 128;
                int i5 = i4 % 2;
                // Each entry is the stored char at i2 + i3 XOR the constant, then XOR i3 times
                // (constant XOR decodeKey), then XOR c, so equal stored chars decode differently
                // at different positions.
                jArr[i3] = (char) (int) (encodedChars[i2 + i3] ^ 0xdb778fd2453c4aaeL)
                        ^ i3 * (0xdb778fd2453c4aaeL ^ decodeKey) ^ c;
                access_getviewmodel.valueOf = i3 + 1;
            } else {
                char[] cArr = new char[i];
                access_getviewmodel.valueOf = 0;
                while (true) {
                    int i6 = access_getviewmodel.valueOf;
                    if (i6 >= i) {
                        break;
                    }
                    int i7 = decodeState + 17;
                    int i8 = i7 % 128;
                    decodeCounter = i8;
                    // Only an even i7 advances i6, and i7 is even when decodeState is odd. An
                    // advancing pass sets decodeState to (i7 mod 128 + 121) mod 128, which is odd
                    // again, and decodeState starts at 1.
                    if (i7 % 2 != 0) {
                        // The char cast keeps only the low 16 bits of the long entry.
                        cArr[i6] = (char) jArr[i6];
                        i6 >>>= 0;
                    } else {
                        cArr[i6] = (char) jArr[i6];
                        i6++;
                    }
                    access_getviewmodel.valueOf = i6;
                    i8 += 121;
                    decodeState = i8 % 128;
                    int i9 = i8 % 2;
                }
                objArr[0] = new String(cArr);
                return;
            }
        }
    }

    @NotNull
    private static fromPlayStore createStore() {
        SecurityCallback callback = SecurityCallback.INSTANCE;
        Object values = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (values != null) {
            return new HavenStorage((HavenAppOrigin) values);
        }
        StringBuilder b = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        // makeMeasureSpec(0, 0) is 0, so the key char is 2288.
        char integerPosition = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 2288);
        // Process ids stay below 2^22, so the shift yields 0 and 28 chars are decoded;
        // getOffsetBefore at offset 0 returns 0, so reading starts at index 92.
        int makeMeasureSpec = 28 - (android.os.Process.myPid() >> 22);
        int getOffsetBefore = TextUtils.getOffsetBefore("", 0) + 92;
        Object[] objArr = new Object[1];
        decode(integerPosition, makeMeasureSpec, getOffsetBefore, objArr);
        throw new IllegalStateException(b.append((String) objArr[0]).toString());
    }
}
