package io.unico.sdk.security;

import app.camera.c_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.text.TextUtils;
import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class SecurityExceptionSupplier extends Lambda implements Function0 {
    // Control-flow counters updated while decoding.
    private static int decodePhase;
    private static int decodeRound = 1;
    private static int keyInt;
    private static char keyChar;
    // Control-flow counters updated on class init and invoke.
    private static int flowPhase;
    private static long keyLong;
    public static final SecurityExceptionSupplier INSTANCE;
    private static int flowRound;

    static {
        flowRound = 1;
        initKeys();
        INSTANCE = new SecurityExceptionSupplier();
        int step = flowPhase + 69;
        flowRound = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public SecurityExceptionSupplier() {
        super(0);
    }

    // Resolves the app origin, or throws with a decoded message naming the missing type.
    @NotNull
    private static SecurityComponent buildSecurityException() {
        Object value = SecurityCallback.INSTANCE.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (value != null) {
            return new SecurityComponentImpl((HavenAppOrigin) value);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        Object[] objArr = new Object[1];
        decrypt(TextUtils.indexOf("", '0', 0) + 1, "", (char) (59532 - (ViewConfiguration.getFadingEdgeLength() >> 16)), "\u0000\u0000\u0000\u0000", "", objArr);
        throw new IllegalStateException(builder.append((String) objArr[0]).toString());
    }

    // Decodes an obfuscated string and stores it in objArr[0].
    private static void decrypt(int i, String str, char c, String addSeedText, String xorSeedText, Object[] objArr) {
        Object xorSource;
        if (xorSeedText != null) {
            int tick = decodeRound + 81;
            decodePhase = tick % 128;
            int tickParity = tick % 2;
            xorSource = xorSeedText.toCharArray();
            int tock = decodeRound + 59;
            decodePhase = tock % 128;
            int tockParity = tock % 2;
        } else {
            xorSource = xorSeedText;
        }
        char[] xorSeed = (char[]) xorSource;
        char[] addSeed = (char[]) (addSeedText != null ? addSeedText.toCharArray() : addSeedText);
        Object source;
        if (str == null) {
            source = str;
        } else {
            int tick = decodePhase + 77;
            decodeRound = tick % 128;
            int tickParity = tick % 2;
            source = str.toCharArray();
        }
        char[] chars = (char[]) source;
        AppSecResultException$AuthenticationFailed state = new AppSecResultException$AuthenticationFailed();
        int xorLength = xorSeed.length;
        char[] xorState = new char[xorLength];
        int addLength = addSeed.length;
        char[] addState = new char[addLength];
        System.arraycopy(xorSeed, 0, xorState, 0, xorLength);
        System.arraycopy(addSeed, 0, addState, 0, addLength);
        xorState[0] ^= c;
        addState[2] += (char) i;
        char[] cArr = new char[chars.length];
        state.index = 0;
        int tick = decodePhase + 75;
        decodeRound = tick % 128;
        int tickParity = tick % 2;
        while (true) {
            int position = state.index;
            if (position >= chars.length) {
                objArr[0] = new String(cArr);
                return;
            }
            int loopTick = decodePhase + 49;
            decodeRound = loopTick % 128;
            int loopParity = loopTick % 2;
            int target = (position + 3) % 4;
            char addKey = addState[(position + 2) % 4];
            char affineDivide = (char) (((xorState[position % 4] * 32718) + addKey) % 65535);
            state.key = affineDivide;
            addState[target] = (char) c_2.d(xorState[target], 32718, addKey, 65535);
            xorState[target] = affineDivide;
            cArr[position] = (char) (int) (chars[position] ^ affineDivide ^ (keyLong ^ 0xba37e854af67b3d7L)
                    ^ (int) (keyInt ^ 0xba37e854af67b3d7L)
                    ^ (char) (int) (keyChar ^ 0xba37e854af67b3d7L));
            state.index++;
        }
    }

    public static void initKeys() {
        keyLong = -5028295008518163497L;
        keyChar = '\u5ed9';
        keyInt = -1352158249;
    }

    @Override
    public Object invoke() {
        int step = flowRound + 117;
        flowPhase = step % 128;
        SecurityComponent component;
        if (step % 2 == 0) {
            component = buildSecurityException();
        } else {
            component = buildSecurityException();
            int trap = 4 / 0;
        }
        int next = flowPhase + 25;
        flowRound = next % 128;
        int nextParity = next % 2;
        return component;
    }
}
