/*
 * Supplies a CallSuccessService on demand through INSTANCE, a no-argument Kotlin function whose
 * invoke wraps the CaptureDependency resolved from ServiceRegistry in a CallSuccessServiceImpl.
 * When that lookup returns null, createRoot throws IllegalStateException with the dependency's
 * simple name followed by text from decode. decode takes its input two chars at a time and runs
 * each pair through sixteen rounds. Each half-step of a round calls a reflectively loaded helper
 * that is cached in ReflectionCache.methodCache and fed the cipherKey fields set by initKeys.
 * Static counters carry state from call to call, and their parity picks branches.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class CallSuccess extends Lambda implements Function0 {
    /**
     * Step counters kept modulo 128 by invoke and the static initializer. stateB starts at 0 and
     * is only ever given even values, which fixes the branch invoke takes.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Counters advanced by decode modulo 128. The parity of flowCounter after its update picks the
     * branch taken for a non-null input.
     */
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Round keys read by decode: A and C feed the right-half step, B and D the left-half step. The
     * static initializer sets them through initKeys before INSTANCE exists.
     */
    private static char cipherKeyA;
    private static char cipherKeyB;
    private static char cipherKeyC;
    private static char cipherKeyD;
    public static final CallSuccess INSTANCE;

    public CallSuccess() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @NotNull
    private static CallSuccessService createRoot() {
        // The dependency comes from the shared registry keyed by its Kotlin class. A null result
        // is the only path to the exception below.
        Object role = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureDependency.class));
        if (role != null) {
            return new CallSuccessServiceImpl((CaptureDependency) role);
        } else {
            StringBuilder message = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureDependency.class).getSimpleName());
            // Color.argb(0, 0, 0, 0) is 0, so length is 28, the number of chars decode keeps from
            // its buffer.
            int length = 28 - Color.argb(0, 0, 0, 0);
            Object[] decoded = new Object[1];
            // decode returns nothing and writes its String into decoded[0], an out parameter the
            // caller reads next.
            decode("", length, decoded);
            String text = message.append((String) decoded[0]).toString();
            throw new IllegalStateException(text);
        }
    }

    public static void initKeys() {
        cipherKeyD = '\u982c';
        cipherKeyA = '\uf0b0';
        cipherKeyB = '\u049e';
        cipherKeyC = '\ua6e6';
    }

    // Decodes the input pair by pair, each round running through reflectively loaded helpers.
    private static void decode(String input, int index, Object[] outArray) {
        try {
            int flow = flowCounter + 59;
            int flow1 = flow % 128;
            flowState = flow1;
            int flowParity = flow % 2;
            Object source;
            if (input != null) {
                flow1 += 51;
                flowCounter = flow1 % 128;
                if (flow1 % 2 == 0) {
                    input.toCharArray();
                    throw null;
                }
                source = input.toCharArray();
            } else {
                source = input;
            }
            char[] chars = (char[]) source;

            // The cursor position is the only loop index. This method sets it to 0 and never
            // increments it, so the loop ends only after the helper called at the end of each pass
            // moves it to chars.length or beyond.
            PairCursor unpackRound1 = new PairCursor();
            // The output buffer matches the input length, and the returned String is its first
            // index chars.
            char[] currPairClearTxtBuffer = new char[chars.length];
            unpackRound1.position = 0;
            char[] prevPairEcryptTxtBuffer = new char[2];

            while (true) {
                int pairTxtBufIdx = unpackRound1.position;
                if (pairTxtBufIdx >= chars.length) {
                    outArray[0] = new String(currPairClearTxtBuffer, 0, index);
                    return;
                }
                char[] sourceEncryptTxt = chars;
                // Two consecutive chars are copied from the cursor position, so the input is read
                // as pairs.
                prevPairEcryptTxtBuffer[0] = sourceEncryptTxt[pairTxtBufIdx];
                pairTxtBufIdx++;
                prevPairEcryptTxtBuffer[1] = sourceEncryptTxt[pairTxtBufIdx];

                // 16 rounds per pair. zRound starts at 0xE370 (58224) and drops by 0x9E37 (40503)
                // after each round, so it is 17721 after one round and -22782 after two; int
                // arithmetic lets it go negative.
                int nRound = 16;
                char[] pairEcryptTxt = prevPairEcryptTxtBuffer;
                int zRound = 0xE370;

                for (int stateProduct = 0; stateProduct < nRound; stateProduct++) {
                    char right = pairEcryptTxt[1];
                    char left = pairEcryptTxt[0];
                    // Precedence makes this (left + zRound) ^ ((left << 4) + k), where k is
                    // cipherKeyA XOR the long constant, cut to its low 16 bits by the char cast.
                    int mixedRight = left + zRound ^ (left << 4) + (char) (int) (cipherKeyA ^ 0x67d93d96a7bbf2dL);
                    int shiftedRight = left >>> 5;
                    char keyC = cipherKeyC;
                    Map<Integer, Object> methodCache;
                    char decodedRight;
                    try {
                        // The helper takes the right half, the mixed value, the shifted value and
                        // the key. It returns the new right half as a Character, unboxed here.
                        Object[] args = new Object[4];
                        args[3] = (int) keyC;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) right;
                        methodCache = ReflectionCache.methodCache;
                        // The Method is looked up once and cached under this integer key in the
                        // shared map, so later rounds and calls skip the class load and getMethod.
                        Object method = methodCache.get(-1041015389);
                        if (method == null) {
                            // Color.rgb(0, 0, 0) is -16777216, so the first argument is char 0;
                            // getSize(0) and getTrimmedLength("") are 0, giving 68 and 207.
                            Class target = (Class) ReflectionCache.loadClass((char) (Color.rgb(0,
                                    0, 0) + 16777216), 68 - View.MeasureSpec.getSize(0),
                                    207 - TextUtils.getTrimmedLength(""));
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = target.getMethod("", parameterTypes);
                            methodCache.put(-1041015389, method);
                        }
                        decodedRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pairEcryptTxt[1] = decodedRight;
                    char leftCurrent = pairEcryptTxt[0];
                    // The left half is mixed from the new right half, so this step must follow the
                    // right-half update.
                    int mixedLeft = decodedRight + zRound ^ (decodedRight << 4) + (char) (int) (cipherKeyB ^ 0x67d93d96a7bbf2dL);
                    int shiftedLeft = decodedRight >>> 5;
                    char keyD = cipherKeyD;
                    char decodedLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyD;
                        args[2] = shiftedLeft;
                        args[1] = mixedLeft;
                        args[0] = (int) leftCurrent;
                        // Reuses the Method cached under the same key as the first half-step. The
                        // lookup below runs only if that entry is absent.
                        Object method = methodCache.get(-1041015389);
                        if (method == null) {
                            // Each ViewConfiguration value shifted right by 16 is 0 for any value
                            // below 65536, giving the same (0, 68, 207) arguments as the first
                            // lookup.
                            Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength()
                                    >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 68,
                                    207 - (ViewConfiguration.getPressedStateDuration() >> 16));
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = target.getMethod("", parameterTypes);
                            methodCache.put(-1041015389, method);
                        }
                        decodedLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pairEcryptTxt[0] = decodedLeft;
                    zRound -= 0x9E37;
                }

                int writeIdx = unpackRound1.position;
                // Both processed halves go back to the positions they were read from.
                currPairClearTxtBuffer[writeIdx] = pairEcryptTxt[0];
                currPairClearTxtBuffer[writeIdx + 1] = pairEcryptTxt[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = unpackRound1;
                    args[0] = unpackRound1;
                    Map<Integer, Object> methodCache = ReflectionCache.methodCache;
                    // This helper receives the cursor in both argument slots. It is the only step
                    // that can move position on to the next pair.
                    Object method = methodCache.get(704718405);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int classOffset = 68 - TextUtils.getOffsetAfter("", 0);
                        // AudioTrack.getMinVolume() is 0.0, so its sign adds 0 to 207.
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 207))
                                .getMethod("", Object.class, Object.class);
                        methodCache.put(704718405, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int nextFlow = flowCounter + 11;
                flowState = nextFlow % 128;
                int nextParity = nextFlow % 2;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked throwables rethrown above leave decode without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke() {
        // Starting from stateB = 0, stateB + 113 is odd and stays odd modulo 128, so adding 45
        // makes flite even. stateB then takes that even value. For example, the first call gives
        // flow 113, stateA 113, flite 158 and stateB 30, and root is returned from the first
        // branch.
        int flow = stateB + 113;
        stateA = flow % 128;
        int flowParity = flow % 2;
        CallSuccessService root = createRoot();
        int flite = stateA + 45;
        stateB = flite % 128;
        if (flite % 2 == 0) {
            return root;
        }
        // Deliberate trap on an unexpected flow state.
        int trap = 79 / 0;
        return root;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site, so the unchecked cast lets any throwable escape as if
        // unchecked. The method never returns, and its RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        // stateA is replaced by 0 + 67 = 67 further down. That value is odd, so the check at the
        // end of this block is false on class load.
        stateA = 1;
        // initKeys runs before INSTANCE is built, so the round keys are set before invoke can
        // reach decode.
        initKeys();
        INSTANCE = new CallSuccess();
        int flow = stateB + 67;
        stateA = flow % 128;
        if (flow % 2 == 0) {
            // Deliberate trap on an unexpected flow state.
            int trap = 96 / 0;
        }
    }
}
