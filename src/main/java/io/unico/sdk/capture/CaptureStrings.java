/*
 * Declares seven String constants, four String accessors for implementers, and a nested decoder
 * class that fills seven private strings when it is first initialized. Reading DECODER initializes
 * the interface, which in turn runs StringDecoder's static block. The block sets key state through
 * initKeys, then calls decode seven times, each with a value derived from a platform query and a
 * one-element holder that receives the result. decode builds each string by reversed table
 * lookups, resolving its helper methods reflectively and caching them in
 * ReflectionCache.methodCache.
 */
package io.unico.sdk.capture;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CaptureStrings {
    /**
     * Interface fields are implicitly public static final, so the explicit public modifier on some
     * of them changes nothing.
     */
    @NotNull
    String WIFI_VALUE = "wifi";
    @NotNull
    public String EMPTY_A = "";
    @NotNull
    String MOBILE_VALUE = "mobile";
    @NotNull
    public String EMPTY_B = "";
    @NotNull
    public String EMPTY_C = "";
    @NotNull
    public String EMPTY_D = "";
    @NotNull
    String UNKNOWN_VALUE = "unknown";
    /**
     * DECODER is not a compile-time constant, so reading it initializes this interface and forces
     * StringDecoder's static block to run first; the String constants above are inlined at use
     * sites, so reading them does not.
     */
    @NotNull
    StringDecoder DECODER = StringDecoder.decoder;


    final class StringDecoder {
        /**
         * Sole instance, assigned only after all seven strings are decoded, so any code that
         * obtains it sees the text fields already filled.
         */
        static final StringDecoder decoder;

        /**
         * Rolling counters that decode rewrites on every call, kept within 0..127 by modulo 128;
         * their initializers run before the static block because they appear above it.
         */
        private static int cursorA = 0;
        private static int cursorB = 1;
        /**
         * keyValue starts at 1 in the static block and is recomputed modulo 128 at the block's
         * end.
         */
        private static int keyValue;
        private static int keyOffset;

        static {
            // initKeys must run before any decode call, because decode reads keyChars, keyInt and
            // both flags.
            keyValue = 1;
            initKeys();

            // Each of the seven steps has the same shape: a platform query feeds the value
            // argument, decode writes into a fresh one-element array, and the result is interned
            // so equal contents share one String instance.
            int threadPriority = android.os.Process.getThreadPriority(0);
            Object[] objArr = new Object[1];
            decode(null, 127 - (threadPriority + 20 >> 6), null, "", objArr);
            textCamera = ((String) objArr[0]).intern();

            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            Object[] objArr2 = new Object[1];
            decode(null, (fadingEdgeLength >> 16) + 127, null, "", objArr2);
            textStart = ((String) objArr2[0]).intern();

            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            Object[] objArr3 = new Object[1];
            decode(null, 127 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), null, "", objArr3);
            textDefault = ((String) objArr3[0]).intern();

            int resolvedSize = View.resolveSize(0, 0);
            Object[] objArr4 = new Object[1];
            decode(null, resolvedSize + 127, null, "", objArr4);
            textWifi = ((String) objArr4[0]).intern();

            int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
            Object[] objArr5 = new Object[1];
            decode(null, 127 - (windowTouchSlop >> 8), null, "", objArr5);
            textCode = ((String) objArr5[0]).intern();

            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            Object[] objArr6 = new Object[1];
            decode(null, 127 - absoluteGravity, null, "", objArr6);
            textMobile = ((String) objArr6[0]).intern();

            int gid = android.os.Process.getGidForName("");
            Object[] objArr7 = new Object[1];
            decode(null, 126 - gid, null, "", objArr7);
            textEmpty = ((String) objArr7[0]).intern();

            decoder = new StringDecoder();
            int step = keyOffset + 23;
            keyValue = step % 128;
            if (step % 2 == 0) {
                int i = 1 / 0;
            }
        }

        /**
         * Declared after the static block without initializers, so the values the block wrote
         * survive; adding an initializer here would overwrite them, because static field
         * initializers and static blocks run in textual order.
         */
        private static String textCamera;
        private static String textStart;
        private static String textDefault;
        private static String textWifi;
        private static String textCode;
        private static String textMobile;
        private static String textEmpty;
        /**
         * Set by initKeys: keyChars is the table decode indexes into, keyInt is the seed
         * transformed on each call, and the two flags choose which of decode's three branches
         * runs.
         */
        private static char[] keyChars;
        private static int keyInt;
        private static boolean flagCamera;
        private static boolean flagStop;

        public static void initKeys() {
            keyChars = new char[]{};
            keyInt = -947164327;
            flagCamera = true;
            flagStop = true;
        }

        /**
         * Private constructor, so decoder stays the only instance.
         */
        private StringDecoder() {
        }

        // Decodes an obfuscated string and stores it in resultHolder[0].
        private static void decode(int[] indices, int value, String encodedText, String keyText, Object[] resultHolder) {
            try {
                // keySource starts as the String and is replaced by its ISO-8859-1 bytes, one byte
                // per char; Java bytes are signed, so a char such as 0xE9 becomes -23 when it is
                // later used as an offset.
                Object keySource = keyText;
                // Each call adds 121 to cursorB and stores the result modulo 128 in cursorA; for
                // example, cursorB = 1 gives cursorA = 122.
                int step = cursorB + 121;
                int counter = step % 128;
                cursorA = counter;
                if (keyText != null) {
                    counter += 15;
                    cursorB = counter % 128;
                    if (counter % 2 == 0) {
                        keyText.getBytes("ISO-8859-1");
                        throw null;
                    }
                    keySource = keyText.getBytes("ISO-8859-1");
                }
                byte[] keyBytes = (byte[]) keySource;

                // Only the flagStop branch reads textChars, which is null when encodedText is
                // null.
                char[] textChars = (char[]) (encodedText != null ? encodedText.toCharArray() : encodedText);
                // state carries the loop index and limit, and the reflective step method also
                // receives it, so both sides share one position.
                DecodeCursor state = new DecodeCursor();

                // Each key char is mapped through a reflectively found static int-parameter method
                // into a new array, and keyChars itself stays unchanged.
                char[] charArray = keyChars;

                if (charArray != null) {
                    int length = charArray.length;
                    char[] currentValues = new char[length];

                    for (int index = 0; index < length; index++) {
                        char currentChar = charArray[index];
                        try {
                            // Lookups are cached in ReflectionCache.methodCache under a fixed
                            // integer key, so class resolution and getMethod run only when the
                            // cache has no entry yet.
                            Map<Integer, Object> FromSourceFile = ReflectionCache.methodCache;
                            Object seenNodeStates = FromSourceFile.get(-1493233087);
                            if (seenNodeStates == null) {
                                char c = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                                seenNodeStates = ((Class) ReflectionCache.resolveClass(c, (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 68, View.resolveSizeAndState(0, 0, 0) + 207)).getMethod("", new Class[]{Integer.TYPE});
                                FromSourceFile.put(-1493233087, seenNodeStates);
                            }

                            // invoke with a null target works only for a static method; the
                            // returned Character is unboxed into the new table.
                            currentValues[index] = ((Character) ((Method) seenNodeStates).invoke(null, new Object[]{Integer.valueOf(currentChar)})).charValue();
                        } catch (Throwable th) {
                            // Method.invoke wraps exceptions thrown by the target in
                            // InvocationTargetException, so rethrowing getCause surfaces the
                            // original; throwables without a cause, such as a failed lookup, are
                            // rethrown unchanged.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    charArray = currentValues;
                }

                // keyInt passes through a second cached method, and the resulting keyValueResult
                // is subtracted from every output char below.
                int keyValueArg = keyInt;
                int keyValueResult;

                try {
                    Map<Integer, Object> FromSourceFile2 = ReflectionCache.methodCache;
                    Object method = FromSourceFile2.get(690284959);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (TextUtils.lastIndexOf("", '0', 0) + 1), TextUtils.indexOf("", "") + 68, (byte) KeyEvent.getModifierMetaStateMask() + 437)).getMethod("", new Class[]{Integer.TYPE});
                        FromSourceFile2.put(690284959, method);
                    }

                    keyValueResult = ((Integer) ((Method) method).invoke(null, new Object[]{Integer.valueOf(keyValueArg)})).intValue();
                } catch (Throwable th) {
                    Throwable cause4 = th.getCause();
                    if (cause4 != null) {
                        throw cause4;
                    }
                    throw th;
                }

                // Branch order: flagCamera uses the key bytes, otherwise flagStop uses the encoded
                // text chars, otherwise the indices array; initKeys sets flagCamera true, so the
                // first branch is the one taken.
                if (flagCamera) {
                    // Advances the counters again, for example cursorA 122 gives 245, which is
                    // stored in cursorB as 117.
                    int cameraStep = cursorA + 123;
                    cursorB = cameraStep % 128;

                    char[] indicesChars;
                    if (cameraStep % 2 == 0) {
                        indicesChars = new char[state.limit = keyBytes.length];
                        state.index = 1;
                    } else {
                        indicesChars = new char[state.limit = keyBytes.length];
                        state.index = 0;
                    }

                    while (state.index < state.limit) {
                        // Output is reversed and offset: with limit 3, slot 0 reads key byte 2,
                        // and a byte b yields charArray[b + value] - keyValueResult, so b = -23
                        // with value = 127 reads table entry 104.
                        indicesChars[state.index] = (char) (charArray[keyBytes[(state.limit - state.index) - 1] + value] - keyValueResult);

                        try {
                            // state is passed as both arguments of the step method; the loop body
                            // never changes state.index itself, so the loop advances only through
                            // this call.
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map<Integer, Object> fromSourceFile = ReflectionCache.methodCache;
                            Object removeTaskMethod = fromSourceFile.get(-1050237786);

                            if (removeTaskMethod == null) {
                                char charToMeasure2 = (char) (TextUtils.lastIndexOf("", '0', 0) + 43019);
                                int tapTimeoutResult = ViewConfiguration.getTapTimeout();

                                removeTaskMethod = ((Class) ReflectionCache.resolveClass(charToMeasure2, 90 - (tapTimeoutResult >> 16), 73 - Color.alpha(0))).getMethod("", new Class[]{Object.class, Object.class});
                                fromSourceFile.put(-1050237786, removeTaskMethod);
                            }

                            ((Method) removeTaskMethod).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause2 = th.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw th;
                        }
                    }


                    // The built chars become a new String in slot 0 of the caller's holder.
                    resultHolder[0] = new String(indicesChars);
                } else {
                    if (flagStop) {
                        char[] stopChars = new char[state.limit = textChars.length];
                        state.index = 0;

                        while (state.index < state.limit) {
                            // Same reversed walk as the first branch, but over the encoded text
                            // chars, and value is subtracted instead of added.
                            stopChars[state.index] = (char) (charArray[textChars[(state.limit - state.index) - 1] - value] - keyValueResult);

                            try {
                                Object[] args2 = new Object[2];
                                args2[1] = state;
                                args2[0] = state;
                                Map<Integer, Object> fromSourceFile2 = ReflectionCache.methodCache;
                                // Shares the cached step method with the first branch under the
                                // same cache key, so whichever branch runs first resolves it.
                                Object methodToMeasure2 = fromSourceFile2.get(-1050237786);

                                if (methodToMeasure2 == null) {
                                    char charToMeasure4 = (char) (TextUtils.indexOf("", '0', 0, 0) + 43019);

                                    long measurementTime = android.os.Process.getElapsedCpuTime();

                                    methodToMeasure2 = ((Class) ReflectionCache.resolveClass(charToMeasure4, 89 + (measurementTime >= 0 ? measurementTime == 0 ? 0 : 1 : -1), 73 - Color.argb(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT))).getMethod("", new Class[]{Object.class, Object.class});
                                    fromSourceFile2.put(-1050237786, methodToMeasure2);
                                }

                                ((Method) methodToMeasure2).invoke(null, args2);
                            } catch (Throwable th) {
                                Throwable cause3 = th.getCause();
                                if (cause3 != null) {
                                    throw cause3;
                                }
                                throw th;
                            }
                        }


                        resultHolder[0] = new String(stopChars);
                    } else {
                        // The only branch that advances state.index itself rather than through the
                        // reflective step.
                        char[] indexChars2 = new char[state.limit = indices.length];
                        state.index = 0;

                        while (state.index < state.limit) {
                            // Reads indices in reverse, subtracting value from each entry before
                            // the table lookup.
                            indexChars2[state.index] = (char) (charArray[indices[(state.limit - state.index) - 1] - value] - keyValueResult);
                            state.index++;

                        }

                        resultHolder[0] = new String(indexChars2);
                    }
                }
            } catch (Throwable th2) {
                // Any Throwable, checked ones included, leaves decode through rethrow without
                // being wrapped.
                throw rethrow(th2);
            }

        }

        /**
         * The unchecked cast to T lets a checked Throwable escape a method that declares none; the
         * RuntimeException return type only lets callers write throw rethrow(...), so the compiler
         * sees that path end.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

    }

    /**
     * Four accessors that implementers must supply; nothing in this interface ties them to the
     * constants above.
     */
    String wifiName();


    String mobileName();

    String unknownName();

    String emptyName();
}
