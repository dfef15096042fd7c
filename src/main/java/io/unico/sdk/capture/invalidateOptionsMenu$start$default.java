/*
 * A no-argument Kotlin lambda whose invoke resolves a CaptureComponent from ServiceRegistry and
 * returns it wrapped in a new DefaultCaptureController. When resolution yields null, buildName
 * throws an IllegalStateException whose message is the component's simple name plus text produced
 * by decode into a one-element array. decode reads its input two chars at a time and runs 16
 * rounds on each pair, updating the right char from the left and then the left from the new right
 * through one reflectively loaded method, using a falling round sum and the four static key chars.
 * The static initializer sets the keys before creating INSTANCE, and invoke steps two parity
 * counters around its call to buildName.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class invalidateOptionsMenu$start$default extends Lambda implements Function0 {
    /**
     * Stepped only inside decode, each step storing a sum modulo 128; the parities computed from
     * them are not used further.
     */
    private static int counterPrimary = 0;
    private static int counterSecondary = 1;
    private static int stateOne = 1;
    private static int stateTwo = 0;
    /**
     * The four key chars are set by initKeys. In each round, keyThree and keyTwo are XORed with a
     * long constant and cut to char, while keyFour and keyOne go unchanged to the reflective call.
     */
    private static char keyOne;
    private static char keyTwo;
    private static char keyThree;
    private static char keyFour;

    /**
     * Singleton lambda, created after initKeys so that decode always sees the keys set.
     */
    public static final invalidateOptionsMenu$start$default INSTANCE;

    public invalidateOptionsMenu$start$default() {
        super(0);
    }

    static {
        initKeys();
        INSTANCE = new invalidateOptionsMenu$start$default();

        // With stateOne at 1 the sum is 88, so stateTwo becomes 88; being even, the conditional
        // block is skipped.
        int nextState = stateOne + 87;

        stateTwo = nextState % 128;

        if (nextState % 2 != 0) {
            int b = 84 / 0;
        }
    }

    @NotNull
    private static CaptureController buildName() {
        {
            ServiceRegistry localFileCreator =
                    ServiceRegistry
                            .INSTANCE;

            Object initializer =
                    ServiceRegistry
                            .resolve(

                                    Reflection.getOrCreateKotlinClass(CaptureComponent.class));

            if (initializer != null) {
                CaptureComponent deleter =
                        (CaptureComponent) initializer;

                return new DefaultCaptureController(deleter);
            } else {
                // Unlike the sibling lambda, the message starts with the KClass simple name,
                // without the package.
                StringBuilder errorMessage =
                        new StringBuilder()
                                .append(Reflection.getOrCreateKotlinClass(CaptureComponent.class).getSimpleName());

                Object[] result = new Object[1];
                String localErrorTrigger =
                        "";

                {
                    // a is the number of decoded chars kept for the message; it is the length
                    // argument of decode.
                    int a = 28 -
                            (ViewConfiguration.getPressedStateDuration() >> 16);

                    // decode writes its string into result[0] instead of returning it.
                    decode(
                            localErrorTrigger,
                            a,
                            result
                    );
                }

                String deobfuscatedErrorMessage =
                        (String) result[0];

                // The simple name and the decoded text are joined with no separator.
                String finalError =
                        errorMessage.append(deobfuscatedErrorMessage).toString();

                throw new IllegalStateException(finalError);
            }
        }
    }

    @Override
    public Object invoke() {
        // From stateTwo 88, the first call computes (88 + 121) % 128 = 81, which is odd, so marker
        // is 71 and the direct path at 656 runs.
        int modulo = (stateTwo + 121) % 128;
        stateOne = modulo;

        int marker = (modulo % 2) == 0 ? 79 : 71;

        if (marker != 71) {
            buildName();
            throw null;
        }

        CaptureController localService = buildName();

        // Continuing the trace, (81 + 85) % 128 = 38, which is even, so failFlag stays 0 and the
        // controller is returned.
        int nextState = (stateOne + 85) % 128;
        stateTwo = nextState;

        int failFlag;
        if ((nextState % 2 != 0)) {
            failFlag = 1;
        } else {
            failFlag = 0;
        }

        if (failFlag == 1) {
            throw null;
        }

        // Returned as Object, matching the erased Function0 signature.
        return localService;
    }

    /**
     * Public and unguarded, so a later call resets the keys to these same values.
     */
    public static void initKeys() {
        keyOne = '\uf7be';
        keyThree = '\uf3b9';
        keyTwo = '\u3f59';
        keyFour = '\u26a4';
    }

    /* Decodes pairs of characters with 16 TEA-style rounds into output[0]. */
    private static void decode(
            String encoded,
            int length,
            Object[] output
    ) {
        // Any Throwable from the body, including failures from reflection, is rethrown unchecked
        // by the outer catch.
        try {
            int nextCounterSecondVal16 =
                    counterPrimary + 87;

            counterSecondary =
                    nextCounterSecondVal16 % 128;

            int parity16 = nextCounterSecondVal16 % 2;

            char[] encodedChars;

            if (encoded != null) {
                // toCharArray gives a fresh array, so the input string itself is never changed.
                encodedChars = encoded.toCharArray();

                int nextCounterSecondVal17 =
                        counterPrimary + 91;

                counterSecondary =
                        nextCounterSecondVal17 % 128;

                int parity17 = nextCounterSecondVal17 % 2;
            } else {
                encodedChars = null;
            }

            PairCursor cursor =
                    new PairCursor();

            // The decoded buffer has the same length as the input; the final string may use fewer
            // chars.
            char[] decoded = new char[encodedChars.length];

            cursor.position = 0;

            char[] pair = new char[2];

            // Each pass reads base and base + 1, so the input must have an even length, or an odd
            // length throws ArrayIndexOutOfBoundsException at the last char.
            while (cursor.position < encodedChars.length) {

                int base = cursor.position;
                pair[0] = encodedChars[base];

                pair[1] = encodedChars[base + 1];

                int nextCounterSecondVal1 =
                        counterPrimary + 57;

                counterSecondary =
                        nextCounterSecondVal1 % 128;

                int parity1 = nextCounterSecondVal1 % 2;

                // The round sum starts at 58224 and drops by 40503 each round as a plain int, for
                // example 17721 after round one and -22782 after round two.
                int sum = 58224;

                for (int round = 0; round < 16; round++) {

                    char right = pair[1];
                    char left = pair[0];

                    // Since + binds tighter than ^, this is (left + sum) ^ ((left << 4) +
                    // keyChar), where keyChar is the low 16 bits of keyThree XOR the constant.
                    int mixedLeft = left + sum
                            ^ (left << 4) + (char) (int) (keyThree ^ 0x67d93d96a7bbf2dL);

                    // The char is widened to a non-negative int first, so >>> 5 and >> 5 give the
                    // same result here.
                    int shiftedLeft = left >>> 5;

                    char roundKey = keyFour;

                    char newRight;
                    Map signatureRegistry;

                    try {

                        signatureRegistry =
                                ReflectionCache.methods;

                        Object signatureMethod =
                                signatureRegistry
                                        .get(-1041015389);

                        // The four-int method is loaded and cached only on a miss under this key.
                        if (signatureMethod == null) {

                            long uptimeMillis = SystemClock.uptimeMillis();
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);

                            char x = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);

                            int y = 68 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);

                            int z = View.MeasureSpec.getSize(0) + 207;

                            Class targetClass =
                                    (Class) ReflectionCache
                                            .loadClass(x, y, z);

                            signatureMethod =
                                    targetClass.getMethod(
                                            "" ,
                                            int.class,
                                            int.class,
                                            int.class,
                                            int.class
                                    );

                            signatureRegistry.put(-1041015389,

                                    signatureMethod);
                        }

                        // The reflective result, a boxed Character, combines the right char with
                        // the mixed value, the shifted value and the key char, and becomes the new
                        // right half.
                        newRight = (Character) ((Method) signatureMethod).invoke(
                                null ,

                                (int) right,

                                mixedLeft,
                                shiftedLeft,
                                (int) roundKey
                        );

                    } catch (Throwable e) {

                        Throwable realCause =
                                e.getCause();

                        if (realCause != null) {
                            throw realCause;
                        }

                        throw e;
                    }

                    pair[1] = newRight;

                    char leftAgain = pair[0];

                    // The same mixing is applied to the new right char with keyTwo, so the left
                    // update in this round uses the right value just computed.
                    int mixedRight = newRight + sum
                            ^ (newRight << 4) + (char) (int) (keyTwo ^ 0x67d93d96a7bbf2dL);

                    int shiftedRight = newRight >>> 5;

                    char roundKeyTwo = keyOne;

                    char newLeft;

                    try {

                        // The cache key is the same as in the first half, so this lookup finds the
                        // entry stored there, and its fallback load runs only if that entry is
                        // missing.
                        Object signatureMethod =
                                signatureRegistry
                                        .get(-1041015389);

                        if (signatureMethod == null) {

                            char x = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int y = (android.os.Process.myTid() >> 22) + 68;
                            int z = 207 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);

                            Class targetClass =
                                    (Class) ReflectionCache
                                            .loadClass(x, y, z);

                            signatureMethod =
                                    targetClass.getMethod(
                                            "" ,
                                            int.class,
                                            int.class,
                                            int.class,
                                            int.class
                                    );

                            signatureRegistry.put(-1041015389,

                                    signatureMethod);
                        }

                        newLeft = (Character) ((Method) signatureMethod).invoke(
                                null ,

                                (int) leftAgain,

                                mixedRight,
                                shiftedRight,
                                (int) roundKeyTwo
                        );

                    } catch (Throwable e) {

                        Throwable realCause =
                                e.getCause();

                        if (realCause != null) {
                            throw realCause;
                        }

                        throw e;
                    }

                    // Both halves are written back before the next round reads them.
                    pair[0] = newLeft;

                    sum -= 40503;
                }

                int position =
                        cursor.position;

                // The processed pair goes to the same two positions it was read from.
                decoded[position] =
                        pair[0];

                decoded[position + 1] =
                        pair[1];

                // advances cursor.position to the next pair
                try {

                    // The loop has no increment of its own; this reflective call, passed the
                    // cursor twice, has to move cursor.position on, and the loop stops once it
                    // reaches the input length.
                    Map signatureRegistry =
                            ReflectionCache.methods;

                    Object signatureMethod =
                            signatureRegistry
                                    .get(704718405);

                    if (signatureMethod == null) {

                        char x = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        int y = 67 - TextUtils.indexOf("", '0', 0, 0);
                        int z = KeyEvent.keyCodeFromString("") + 207;

                        Class targetClass =
                                (Class) ReflectionCache
                                        .loadClass(x, y, z);

                        signatureMethod =
                                targetClass.getMethod(
                                        "",
                                        Object.class,
                                        Object.class
                                );

                        signatureRegistry.put(704718405, signatureMethod);
                    }

                    ((Method) signatureMethod).invoke(
                            null,

                            cursor,

                            cursor
                    );

                } catch (Throwable e) {

                    Throwable realCause =
                            e.getCause();

                    if (realCause != null) {
                        throw realCause;
                    }

                    throw e;
                }
            }

            // Keeps the first length chars; a length above the decoded length throws
            // StringIndexOutOfBoundsException, and a shorter one drops the tail.
            output[0] = new String(

                    decoded,


                    0,


                    length
            );
        } catch (Throwable fault) {

            // rethrowUnchecked never returns; the throw only ends the statement for the compiler.
            throw rethrowUnchecked(fault);
        }
    }

    /* Throws any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException
    rethrowUnchecked(Throwable throwable) throws T {

        // With the cast to T erased, checked exceptions escape decode without being declared.
        throw (T) throwable;
    }
}
