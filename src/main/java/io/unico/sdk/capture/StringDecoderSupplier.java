/*
 * Produces a capture component on demand and builds an error message when it can't. invoke
 * delegates to createResult, which asks ServiceRegistry for a CaptureDependency and wraps it in a
 * DefaultCaptureComponent. If none is registered, it throws IllegalStateException with the
 * dependency class name plus a suffix from decode. decode turns the static keyChars into text in
 * stages: a per-character reflective mapping, a slice, a mask-driven chained mapping, then an
 * optional rotation, reversal and subtraction. Each reflective method is found once and cached in
 * ReflectionCache.methods, and the static initializer fills keyChars before INSTANCE exists.
 */
package io.unico.sdk.capture;


import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;


/**
 * Extends the Kotlin Lambda base and implements Function0, so callers that expect a no-argument
 * Kotlin function can call invoke on the shared INSTANCE.
 */
final class StringDecoderSupplier extends Lambda implements Function0 {
    // Counters only used to vary control flow; their values never affect the result
    private static int guardCounter;
    private static int guardState = 1;
    /**
     * Source characters for decode; decode reads it but never writes it, so every call starts from
     * the same data.
     */
    private static char[] keyChars;
    private static int stateCounter = 1;
    public static final StringDecoderSupplier INSTANCE;
    private static int lastGuard;

    static {
        // initKeys runs before INSTANCE is built, so keyChars is set before any call can reach
        // decode.
        initKeys();
        INSTANCE = new StringDecoderSupplier();
        int next = stateCounter + 85;
        lastGuard = next % 128;
        int parity = next % 2;
    }

    public StringDecoderSupplier() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    /**
     * Entry point for Function0 callers; the component it returns comes from createResult.
     */
    @Override
    public Object invoke() {
        int next = lastGuard + 39;
        stateCounter = next % 128;
        boolean z = (next % 2 == 0);
        if (z) {
            createResult();
            throw null;
        }
        return createResult();
    }

    @NotNull
    private static CaptureComponent createResult() {
        ServiceRegistry locator = ServiceRegistry.INSTANCE;
        Object dependency = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureDependency.class));
        // A null result means nothing is registered for CaptureDependency, so there is nothing to
        // build the component from.
        if (dependency != null) {
            CaptureDependency captureDependency = (CaptureDependency) dependency;
            return new DefaultCaptureComponent(captureDependency);
        }
        // The error message starts with the fully qualified dependency name, and the text decode
        // writes into decoded[0] is appended after it.
        Class<CaptureDependency> className = CaptureDependency.class;
        StringBuilder classParameters = new StringBuilder();
        classParameters.append(className.getName());
        int[] params = {};
        Object[] decoded = new Object[1];
        String unformattedError = "";
        decode(false, params, unformattedError, decoded);
        String errorMessage = classParameters.append((String) decoded[0]).toString();
        throw new IllegalStateException(errorMessage);
    }

    public static void initKeys() {
        keyChars = new char[] {};
    }

    // Decodes an obfuscated string from keyChars and stores it in output[0]
    private static void decode(boolean reverse, int[] params, String input, Object[] output) {
        try {
            Object encoded = input;
            int counter = guardCounter;
            int step = counter + 9;
            guardState = step % 128;
            int parity = step % 2;
            int inputPosition = 0;
            encode: {
                if (parity == 0) {
                    int unused = 56 / 0;
                    if ((input != null ? 73 : 31) != 73) {
                        break encode;
                    }
                } else if (input == null) {
                    break encode;
                }
                // ISO-8859-1 maps each char to exactly one byte, so the mask has one byte per
                // input character and lines up with output positions by index.
                counter += 19;
                guardState = counter % 128;
                if (counter % 2 == 0) {
                    encoded = input.getBytes("ISO-8859-1");
                    int unused = 93 / 0;
                } else {
                    encoded = input.getBytes("ISO-8859-1");
                }
            }
            // If input was null, encoded is still null here, and the mask pass below is skipped.
            byte[] useCharacter = (byte[]) encoded;
            IndexHolder correctExerciseString = new IndexHolder();
            int positionPointer = params[0];
            int characterSet = params[1];
            int startState = params[2];
            int statePosition = params[3];
            char[] inputBuffer = keyChars;
            // First pass: every key character goes through a one-argument static method into a new
            // array, and that array replaces inputBuffer. keyChars itself is left as it was.
            if (inputBuffer != null) {
                int movementRamp = inputBuffer.length;
                char[] correctMovementLeft = new char[movementRamp];
                for (; inputPosition < movementRamp; inputPosition++) {
                    int next = guardState + 83;
                    guardCounter = next % 128;
                    int nextParity = next % 2;
                    char initFrame = inputBuffer[inputPosition];
                    char decoded;
                    try {
                        Object[] args = {(int) initFrame};
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        // Methods are cached under fixed integer keys, so the class load and
                        // getMethod lookup happen only on the first use of each key.
                        Object method = methods.get(-2120024150);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionChild(0L)
                                    + 43019), 89 - TextUtils.lastIndexOf("", '0', 0),
                                    72 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", int.class);
                            methods.put(-2120024150, method);
                        }
                        // A null receiver means the cached method is invoked as a static method.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps a failure inside the called method; rethrowing the
                        // cause makes the caller see the original exception rather than the
                        // wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    correctMovementLeft[inputPosition] = decoded;
                }
                inputBuffer = correctMovementLeft;
            }
            char[] confusionArray = new char[characterSet];
            // Takes params[1] characters from offset params[0]; arraycopy throws
            // IndexOutOfBoundsException unless offset plus length fits in the mapped array.
            System.arraycopy(inputBuffer, positionPointer, confusionArray, 0, characterSet);
            if ((useCharacter != null ? 1 : 0) == 1) {
                int next = guardCounter + 77;
                guardState = next % 128;
                int nextParity = next % 2;
                char[] return_xz = new char[characterSet];
                char previousCharacter = '\0';
                correctExerciseString.index = 0;
                // Second pass, chained: each output character depends on the current source
                // character and the previous output character, which starts as '\0' for index 0.
                while (true) {
                    int index = correctExerciseString.index;
                    if (index < characterSet) {
                        int loopCounter = guardCounter;
                        int loopStep = loopCounter + 113;
                        guardState = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // A mask byte of 1 selects one two-argument mapping, and any other byte
                        // value selects a different one; both take the current and previous
                        // characters.
                        if (useCharacter[index] == 1) {
                            loopCounter += 23;
                            guardState = loopCounter % 128;
                            int branchParity = loopCounter % 2;
                            char currentCharacter = confusionArray[index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previousCharacter;
                                args[0] = (int) currentCharacter;
                                Map<Integer, Object> methods = ReflectionCache.methods;
                                Object method = methods.get(-1986193037);
                                if (method == null) {
                                    Class decoderClass = (Class) ReflectionCache.loadClass((char) ((android.os.Process.myTid()
                                            >> 22) + 43018), 90 - View.MeasureSpec.getSize(0),
                                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 73);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = decoderClass.getMethod("", parameterTypes);
                                    methods.put(-1986193037, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            return_xz[index] = decoded;
                        } else {
                            char key = confusionArray[index];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previousCharacter;
                                args[0] = (int) key;
                                Map<Integer, Object> methods = ReflectionCache.methods;
                                Object method = methods.get(1967474200);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class decoderClass = (Class) ReflectionCache.loadClass((char) ((packedPositionForChild
                                            < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                                            68 - TextUtils.getOffsetBefore("", 0),
                                            View.combineMeasuredStates(0, 0) + 207);
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = decoderClass.getMethod("", parameterTypes);
                                    methods.put(1967474200, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            return_xz[index] = decoded;
                        }
                        // Feeds the character just produced into the next position's mapping, so
                        // changing one output alters every later one.
                        previousCharacter = return_xz[correctExerciseString.index];
                        try {
                            Object[] args = new Object[2];
                            // The loop advances only through this call, since nothing else in the
                            // loop changes correctExerciseString.index; the holder is passed as
                            // both arguments.
                            args[1] = correctExerciseString;
                            args[0] = correctExerciseString;
                            Map<Integer, Object> methods = ReflectionCache.methods;
                            Object method = methods.get(-497736317);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((char) (1
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        68 - ExpandableListView.getPackedPositionGroup(0L), Color.alpha(0) + 436))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-497736317, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int endStep = guardState + 107;
                    guardCounter = endStep % 128;
                    int endParity = endStep % 2;
                    // Once every position is done, the mapped array replaces the sliced one for
                    // the later stages.
                    confusionArray = return_xz;
                    break;
                }
            }
            if (statePosition > 0) {
                int next = guardState + 93;
                guardCounter = next % 128;
                if (next % 2 != 0) {
                    char[] return_xz = new char[characterSet];
                    System.arraycopy(confusionArray, 1, return_xz, 0, characterSet);
                    System.arraycopy(return_xz, 0, confusionArray, characterSet >> statePosition, statePosition);
                    System.arraycopy(return_xz, statePosition, confusionArray, 0, characterSet + statePosition);
                } else {
                    // Left rotation by statePosition: with length 5, distance 2 and "abcde", the
                    // last two slots get "ab" and the first three get "cde", giving "cdeab".
                    char[] return_xz = new char[characterSet];
                    System.arraycopy(confusionArray, 0, return_xz, 0, characterSet); System.arraycopy(return_xz, 0, confusionArray, characterSet - statePosition, statePosition); System.arraycopy(return_xz, statePosition, confusionArray, 0, characterSet - statePosition);
                }
            }
            int shiftFlag;
            if (reverse) {
                int next = guardState + 115;
                guardCounter = next % 128;
                char[] z;
                if ((next % 2 != 0 ? 2 : 82) != 82) {
                    char[] reversed = new char[characterSet];
                    correctExerciseString.index = 1;
                    z = confusionArray;
                    confusionArray = reversed;
                    shiftFlag = 1;
                } else {
                    // Reversal writes into a fresh array and reads from the old one held in z, so
                    // characters are not overwritten while they are still needed.
                    char[] reversed = new char[characterSet];
                    shiftFlag = 1;
                    z = confusionArray;
                    confusionArray = reversed;
                    correctExerciseString.index = 0;
                }
                while (true) {
                    int index = correctExerciseString.index;
                    if (index >= characterSet) {
                        break;
                    }
                    // Mirror copy: with length 3, "abc" becomes "cba".
                    confusionArray[index] = z[characterSet - index - 1];
                    index++;
                    correctExerciseString.index = index;
                }
                int endStep = guardCounter + 3;
                guardState = endStep % 128;
                int endParity = endStep % 2;
            } else {
                shiftFlag = 1;
            }
            // shiftFlag is 1 on every path that reaches here, so only startState > 0 decides
            // whether the subtraction runs.
            if ((startState <= 0 ? 0 : shiftFlag) != 0) {
                int index = 0;
                while (true) {
                    correctExerciseString.index = index;
                    index = correctExerciseString.index;
                    if ((index < characterSet ? 28 : 93) == 93) {
                        break;
                    }
                    // Subtracts params[2] from each character: 'd' (100) minus 3 gives 'a' (97).
                    // Char arithmetic wraps, so a value below zero wraps around to the top of the
                    // char range.
                    confusionArray[index] -= params[2];
                    index++;
                }
            }
            // The final array, after any rotation, reversal and subtraction, becomes the String
            // handed back through output[0].
            output[0] = new String(confusionArray);
        } catch (Throwable thrown) {
            // Any throwable, checked exceptions included, is passed on unchanged rather than
            // wrapped, so callers see the original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
