/*
 * Supplies an isRooted object on demand. INSTANCE is a zero-argument Kotlin lambda whose invoke
 * returns what create builds: an IsRootedImpl around the HavenAppOrigin held by SecurityCallback.
 * When no origin is found, create throws IllegalStateException with the origin's simple name plus
 * decoded text. decode shifts each character, then optionally rotates and reverses, like the Frida
 * factory's decoder but with its own decodeKey. That key is set in the static initializer before
 * INSTANCE is created, and decode finishes and returns from inside its main loop.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.CharDecodeState;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class SecurityModule$IsRootedFactory extends Lambda implements Function0 {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int invokeState;
    private static int decodeKey;
    public static final SecurityModule$IsRootedFactory INSTANCE;
    private static int invokeCounter;

    static {
        invokeCounter = 1;
        initDecodeKey();
        INSTANCE = new SecurityModule$IsRootedFactory();
        int next = invokeState + 81;
        invokeCounter = next % 128;
        int parity = next % 2;
    }

    public SecurityModule$IsRootedFactory() {
        super(0);
    }

    // Builds the root check from the registered app origin, or fails if none is registered.
    @NotNull
    private static isRooted create() {
        SecurityCallback locator = SecurityCallback.INSTANCE;
        Object instance = SecurityCallback.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        // The cast assumes the stored object is a HavenAppOrigin; a different type throws
        // ClassCastException.
        if (instance != null) {
            HavenAppOrigin origin = (HavenAppOrigin) instance;
            return new IsRootedImpl(origin);
        }
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        int rotation = Color.alpha(0) + 12;
        int length = (android.os.Process.myPid() >> 22) + 28;
        int shift = 211 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] result;
        Object[] decoded = result = new Object[1];
        // reverse is false here, so the decoded text is shifted and rotated but not reversed.
        decode(rotation,
                "",
                length, false, shift, result);
        String message = builder.append((String) decoded[0]).toString();
        throw new IllegalStateException(message);
    }

    // Decodes an obfuscated string into out[0]: shifts each char, then optionally rotates and reverses.
    private static void decode(int rotation, String encoded, int length, boolean reverse, int shift, Object[] out) {
        // A null encoded string leaves chars null, and the first character read then throws
        // NullPointerException unless length is 0.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        CharDecodeState state = new CharDecodeState();
        char[] result = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            // Once index reaches length, the remaining stages run and the method returns from this
            // branch, so this outer loop never exits by break.
            if ((index < length ? 0 : 1) != 0) {
                if (rotation > 0) {
                    state.rotation = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int head = state.rotation;
                    System.arraycopy(copy, 0, result, length - head, head);
                    int tail = state.rotation;
                    // Left rotation: with length 4, rotation 1 and "wxyz", result becomes "xyzw".
                    System.arraycopy(copy, tail, result, 0, length - tail);
                }
                if (reverse) {
                    int reverseStep = decodeState + 25;
                    decodeCounter = reverseStep % 128;
                    if (reverseStep % 2 != 0) {}
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        int reverseIndex = state.index;
                        if ((reverseIndex < length ? 0 : 1) != 0) {
                            int done = decodeCounter + 85;
                            decodeState = done % 128;
                            int doneParity = done % 2;
                            result = reversed;
                            break;
                        }
                        // Mirrors positions, so "xyzw" becomes "zyxw" read backwards as "wzyx".
                        reversed[reverseIndex] = result[length - reverseIndex - 1];
                        reverseIndex++;
                        state.index = reverseIndex;
                        int loopStep = decodeState + 61;
                        decodeCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                    }
                }
                out[0] = new String(result);
                return;
            }
            int step = decodeState + 55;
            int stepMod = decodeCounter = step % 128;
            int parity = step % 2;
            // Uses the same arithmetic as the Frida factory's decoder, but this class's decodeKey
            // differs, so the same source and shift give different chars here.
            result[index] = (char) ((result[index] = (char) ((state.current = chars[index]) + shift))
                    - (int) (decodeKey ^ 0x3d0aa26af9f09f04L));
            index++;
            state.index = index;
            int next = stepMod + 37;
            decodeState = next % 128;
            int nextParity = next % 2;
        }
    }

    public static void initDecodeKey() {
        decodeKey = -101671044;
    }

    @Override
    public Object invoke() {
        int next = invokeCounter + 121;
        invokeState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            create();
            throw null;
        }
        // An IllegalStateException from create propagates to whoever invokes the lambda.
        isRooted rooted = create();
        int after = invokeCounter + 9;
        invokeState = after % 128;
        int afterParity = after % 2;
        return rooted;
    }
}
