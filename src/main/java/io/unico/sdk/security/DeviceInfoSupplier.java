/*
 * Supplies a HavenSteganographyImpl around the HavenAppOrigin from SecurityCallback.INSTANCE, or
 * throws an IllegalStateException naming the missing type. The message suffix comes from
 * decodeString. It runs a 16-round two-character block transform keyed by four char fields, each
 * unmasked with a long constant, and keeps only the first i output characters. initKeys runs in
 * the static initializer before INSTANCE exists, so the keys are ready for any call.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.view.View;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class DeviceInfoSupplier extends Lambda implements Function0 {
    // Control-flow counters updated while decoding.
    private static int decodePhase;
    private static int decodeRound = 1;
    // Control-flow counters updated on class init and invoke.
    private static int flowRound = 1;
    /**
     * key0 to key3 are XORed with the long constant and narrowed to char at each use inside the
     * round loop.
     */
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;
    public static final DeviceInfoSupplier INSTANCE;
    private static int flowPhase;

    static {
        initKeys();
        INSTANCE = new DeviceInfoSupplier();
        // flowRound is 1, so step is 20; the parity is computed but never used.
        int step = flowRound + 19;
        flowPhase = step % 128;
        int stepParity = step % 2;
    }

    public DeviceInfoSupplier() {
        super(0);
    }

    public static void initKeys() {
        key1 = '\u730c';
        key2 = '\u52cf';
        key0 = '\u55f1';
        key3 = '\ue1d8';
    }

    // Resolves the app origin, or throws with a decoded message naming the missing type.
    @NotNull
    private static HavenSteganography buildException() {
        Object origin = SecurityCallback.INSTANCE.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (origin != null) {
            return new HavenSteganographyImpl((HavenAppOrigin) origin);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        Object[] objArr = new Object[1];
        // MeasureSpec.getSize(0) is 0, so decodeString keeps the first 28 characters.
        decodeString("", View.MeasureSpec.getSize(0) + 28, objArr);
        throw new IllegalStateException(builder.append((String) objArr[0]).toString());
    }

    @Override
    public Object invoke() {
        int step = flowRound + 107;
        flowPhase = step % 128;
        if (step % 2 != 0) {
            buildException();
            throw null;
        }
        return buildException();
    }

    // Decodes an obfuscated string with a 16-round block cipher and stores its first i chars in objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        Object source;
        if (str != null) {
            int tick = decodeRound + 21;
            decodePhase = tick % 128;
            if (tick % 2 == 0) {
                source = str.toCharArray();
            } else {
                source = str.toCharArray();
                int trap = 89 / 0;
            }
        } else {
            source = str;
        }
        char[] chars = (char[]) source;
        AppSecResultException$NetworkFailed state = new AppSecResultException$NetworkFailed();
        char[] cArr = new char[chars.length];
        state.index = 0;
        char[] pair = new char[2];
        while (state.index < chars.length) {
            int position = state.index;
            int tick = decodePhase + 25;
            decodeRound = tick % 128;
            int tickParity = tick % 2;
            pair[0] = chars[position];
            position++;
            pair[1] = chars[position];
            // sum starts at 58224 and drops by 40503 each round: 58224, 17721, -22782, and so on.
            // It is combined as an int and narrowed to char afterwards.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char c = pair[1];
                char first = pair[0];
                // The second character is updated first, from the first character's shifts; the
                // first is then updated from that new value. Swapping these two steps changes
                // every output.
                char updated = (char) (c - (((first + sum) ^ ((first << 4) + (char) (int) (key2 ^ 0xed5e2099c2cc9d88L)))
                        ^ ((first >>> 5) + (char) (int) (key3 ^ 0xed5e2099c2cc9d88L))));
                pair[1] = updated;
                int mix = (updated + sum) ^ ((updated << 4) + (char) (int) (key0 ^ 0xed5e2099c2cc9d88L));
                pair[0] = (char) (first - (((updated >>> 5)
                        + (char) (int) (key1 ^ 0xed5e2099c2cc9d88L)) ^ mix));
                sum -= 40503;
                int innerTick = decodeRound + 19;
                decodePhase = innerTick % 128;
                int innerParity = innerTick % 2;
            }
            // Each decoded pair goes into the same two slots it was read from.
            int index = state.index;
            cArr[index] = pair[0];
            cArr[index + 1] = pair[1];
            state.index = index + 2;
        }
        // i must not exceed the input length, or the String constructor throws
        // StringIndexOutOfBoundsException.
        objArr[0] = new String(cArr, 0, i);
    }
}
