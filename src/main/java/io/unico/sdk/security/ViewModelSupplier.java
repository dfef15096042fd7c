/*
 * Supplies an isSdkInitialized through a shared singleton lambda: invoke calls resolveSdk, which
 * wraps the HavenAppOrigin object from SecurityCallback.values in a wait. With no object it throws
 * IllegalStateException, with the HavenAppOrigin simple name and a suffix decoded from
 * encodedChars with decodeKey. initDecoder sets both during class initialization, before INSTANCE
 * exists.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import android.text.TextUtils;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ViewModelSupplier extends Lambda implements Function0 {
    public static final ViewModelSupplier INSTANCE;
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * Source chars and key read by decode; initDecoder must have set them before decode runs.
     */
    private static char[] encodedChars;
    private static long decodeKey;
    private static int tempCounter = 1;
    private static int baseValue;

    static {
        initDecoder();
        INSTANCE = new ViewModelSupplier();
        int i = baseValue + 19;
        tempCounter = i % 128;
        int i2 = i % 2;
    }

    public ViewModelSupplier() {
        super(0);
    }

    public static void initDecoder() {
        encodedChars = new char[]{};
        decodeKey = 2900357420348482690L;
    }

    @NotNull
    private static isSdkInitialized resolveSdk() {
        SecurityCallback callback = SecurityCallback.INSTANCE;
        Object values = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (values != null) {
            return new wait((HavenAppOrigin) values);
        }
        StringBuilder b = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        char length = (char) (5676 - TextUtils.indexOf("", ""));
        int keyCode = (byte) KeyEvent.getModifierMetaStateMask() + 29;
        // Thread priorities span -20 to 19, so adding 20 gives 0 to 39, the shift by 6 yields 0
        // and decoding starts at offset 92.
        int threadPriority = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 92;
        Object[] objArr = new Object[1];
        decode(length, keyCode, threadPriority, objArr);
        throw new IllegalStateException(b.append((String) objArr[0]).toString());
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = baseValue;
        int i3 = i2 + 69;
        tempCounter = i3 % 128;
        // baseValue is never assigned in this class, so i3 is 69, which is odd, and the first
        // return is taken.
        if ((i3 % 2 == 0 ? 'J' : 93) != 'J') {
            return resolveSdk();
        }
        isSdkInitialized resolveSdk = resolveSdk();
        int i = 53 / 0;
        return resolveSdk;
    }

    // Decodes i chars of encodedChars, starting at offset i2 and keyed with c, into objArr[0].
    private static void decode(char c, int i, int i2, Object[] objArr) {
        access$getViewModel access_getviewmodel = new access$getViewModel();
        long[] jArr = new long[i];
        access_getviewmodel.valueOf = 0;
        while (true) {
            int i3 = access_getviewmodel.valueOf;
            // Once all i entries of jArr are filled, control moves to copying them into chars;
            // until then each pass decodes one entry.
            if ((i3 < i ? (char) 0 : '[') != 0) {
                char[] cArr = new char[i];
                access_getviewmodel.valueOf = 0;
                while (true) {
                    int i4 = access_getviewmodel.valueOf;
                    if ((i4 < i ? 'c' : '^') == '^') {
                        objArr[0] = new String(cArr);
                        return;
                    } else {
                        // The char cast keeps the low 16 bits of each long entry.
                        cArr[i4] = (char) jArr[i4];
                        access_getviewmodel.valueOf = i4 + 1;
                    }
                }
            } else {
                int counter = decodeCounter;
                int i5 = counter + 55;
                decodeState = i5 % 128;
                int i6 = i5 % 2;
                // Mixes the stored char at i2 + i3 with the constant, with i3 times (constant XOR
                // decodeKey) and with c, so the output depends on both position and key char.
                jArr[i3] = (char) (int) (encodedChars[i2 + i3] ^ 0xdb778fd2453c4aaeL)
                        ^ i3 * (0xdb778fd2453c4aaeL ^ decodeKey) ^ c;
                access_getviewmodel.valueOf = i3 + 1;
                int i7 = counter + 97;
                decodeState = i7 % 128;
                int i8 = i7 % 2;
            }
        }
    }
}
