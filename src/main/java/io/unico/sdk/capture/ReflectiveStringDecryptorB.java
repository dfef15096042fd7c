/*
 * Supplies, through the shared INSTANCE as a zero-argument Kotlin function, a TaskRefImpl wrapping
 * the ReflectTarget registered in ServiceRegistry. If none is registered, resolveBlock throws an
 * IllegalStateException whose message is the fully qualified class name plus text produced by
 * decryptBlocks. decryptBlocks builds round keys by passing each entry of keyWords through a
 * reflectively loaded helper. It then reads its input as pairs of ints, each pair forming a left
 * and right 32-bit half. It runs each pair through a 16-round Feistel network, swaps and XORs the
 * halves with roundKeys[16] and roundKeys[17], and writes four chars per pair. As in the companion
 * class, reflected methods are cached in ReflectionCache.methodCache under fixed keys.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class ReflectiveStringDecryptorB extends Lambda implements Function0 {
    public static final ReflectiveStringDecryptorB INSTANCE;
    private static int flowCounterB = 1;
    private static int flowCounterC;
    /**
     * Set by initKeyWords and read twice by decryptBlocks: once to size the round-key array and
     * once as the source of its contents.
     */
    private static int[] keyWords;
    private static int flowCounterD;
    private static int flowCounterA;

    static {
        flowCounterD = 1;
        // Must precede any decryptBlocks call, which reads keyWords.
        initKeyWords();
        INSTANCE = new ReflectiveStringDecryptorB();
        // With flowCounterC at its default of 0, i is 59, so flowCounterD becomes 59.
        int i = flowCounterC + 59;
        flowCounterD = i % 128;
        if ((i % 2 == 0 ? 56 : 9) != 56) {
        } else {
            int trap = 36 / 0;
        }
    }

    public ReflectiveStringDecryptorB() {
        // Arity 0 matches Function0.
        super(0);
    }

    public static void initKeyWords() {
        keyWords = new int[]{};
    }

    // Wraps the registered ReflectTarget; fails with a decoded message when none is registered.
    @NotNull
    private static TaskRef resolveBlock() {
        ServiceRegistry callbacks = ServiceRegistry.INSTANCE;
        Object instance = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(ReflectTarget.class));
        if (instance != null) {
            ReflectTarget configurations = (ReflectTarget) instance;
            return new TaskRefImpl(configurations);
        }
        Class<ReflectTarget> targetClass = ReflectTarget.class;
        StringBuilder builder = new StringBuilder();
        // Uses getName, the fully qualified name, where the companion class uses the simple name.
        builder.append(targetClass.getName());
        int[] data = new int[]{};
        // getTouchSlop() is far below 256, so shifting it right by 8 gives 0 and length is 28;
        // this bounds how many decoded chars form the message suffix.
        int length = (ViewConfiguration.getTouchSlop() >> 8) + 28;
        Object[] result = new Object[1];
        decryptBlocks(data, length, result);
        String message = builder.append((String) result[0]).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke() {
        int i = flowCounterD + 105;
        flowCounterC = i % 128;
        int parity = i % 2;
        TaskRef id = resolveBlock();
        int next = flowCounterD + 3;
        flowCounterC = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        // Returns the wrapper; resolveBlock throws IllegalStateException instead when no
        // ReflectTarget is registered.
        return id;
    }

    // Decodes data block by block with the key schedule derived from keyWords; the text goes to result[0].
    private static void decryptBlocks(int[] data, int byteLength, Object[] result) {
        try {
            // view holds the block index and the left and right halves; the reflected helpers
            // receive it and read or update these fields.
            CipherState view = new CipherState();
            char[] block = new char[4];
            // Each input int yields two chars, so out holds twice as many chars as data has ints.
            char[] out = new char[data.length * 2];
            int[] keys = keyWords;
            int length;
            // This first pass transforms each key word through the helper cached under 689957258,
            // but only the length of the resulting array is used afterwards.
            if (keys != null) {
                length = keys.length;
                int[] roundKeys = new int[length];
                for (int k = 0; k < length; ++k) {
                    int v = keys[k];
                    int intValue;
                    try {
                        Object[] args = new Object[]{v};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object cached = cache.get(689957258);
                        if (cached == null) {
                            char c = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            cached = ((Class) ReflectionCache.loadClass(c,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 68,
                                    437 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                    .getMethod("", int.class);
                            cache.put(689957258, cached);
                        }
                        intValue = (Integer) ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    roundKeys[k] = intValue;
                }
                keys = roundKeys;
            }
            // If keyWords is null, keys is still null here and keys.length throws
            // NullPointerException.
            length = keys.length;
            int[] roundKeys = new int[length];
            int[] sourceKeys = keyWords;
            // A second pass transforms keyWords again with the same helper into tmp, whose
            // contents become the round keys.
            if ((sourceKeys != null ? 42 : 3) == 42) {
                int sourceLength = sourceKeys.length;
                int[] tmp = new int[sourceLength];
                int loopCounter =
                   flowCounterB + 43;
                flowCounterA = loopCounter % 128;
                int loopParity = loopCounter % 2;
                int slot = 0;
                while (slot < sourceLength) {
                    int stepCounter = flowCounterB + 29;
                    flowCounterA = stepCounter % 128;
                    if ((stepCounter % 2 != 0 ? 1 : 0) != 0) {
                        int word = sourceKeys[slot];
                        int intValue;
                        try {
                            Object[] args = new Object[]{word};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object cached = cache.get(689957258);
                            if (cached == null) {
                                cached = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout()
                                        >> 16), 68 - View.resolveSize(0, 0), 435 - TextUtils.lastIndexOf("", '0', 0)))
                                        .getMethod("", int.class);
                                cache.put(689957258, cached);
                            }
                            intValue = (Integer) ((Method) cached).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        tmp[slot] = intValue;
                        slot /= 0;
                    } else {
                        // Each word is passed through the cached single-int helper, and the result
                        // is stored at the same slot in tmp.
                        int word = sourceKeys[slot];
                        int intValue;
                        try {
                            Object[] args = new Object[]{word};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object cached = cache.get(689957258);
                            if (cached == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                cached = ((Class) ReflectionCache.loadClass((char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 68, (ViewConfiguration.getJumpTapTimeout() >> 16) + 436)).getMethod("", int.class);
                                cache.put(689957258, cached);
                            }
                            intValue = (Integer) ((Method) cached).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        tmp[slot] = intValue;
                        slot++;
                    }
                }
                sourceKeys = tmp;
            }
            // Both arrays come from keyWords, so their lengths match and the copy fills roundKeys
            // completely.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, length);
            view.index = 0;
            while (true) {
                int index = view.index;
                // The loop ends once view.index reaches data.length; new String then takes the
                // first byteLength chars of out, and throws StringIndexOutOfBoundsException if
                // byteLength exceeds out.length.
                if ((index < data.length ? 29 : 95) != 29) {
                    result[0] = new String(out, 0, byteLength);
                    return;
                }
                int first = data[index];
                // Each int splits into a high and a low 16-bit char; for example, 0x12345678 gives
                // 0x1234 and 0x5678. data needs an even length, or data[index + 1] throws
                // ArrayIndexOutOfBoundsException.
                char high0 = block[0] = (char) (first >> 16);
                char low0 = block[1] = (char) first;
                char high1 = block[2] = (char) (data[index + 1] >> 16);
                // Only the local index advances here; view.index is left for the helper called at
                // the end of the block.
                index = index + 1;
                char low1 = block[3] = (char) data[index];
                // Reassembles each half: (0x1234 << 16) + 0x5678 gives back 0x12345678, because a
                // char is never negative or above 0xFFFF.
                view.left = (high0 << 16) + low0;
                view.right = (high1 << 16) + low1;
                // reverseKey is applied to roundKeys here and again after the output swap, so
                // every block sees the same pair of calls.
                io.unico.sdk.security.CipherState.reverseKey(roundKeys);
                int round = 0;
                while ((round < 16 ? 1 : 0) != 0) {
                    // Each round XORs the left half in place with roundKeys[round] and passes
                    // roundFunction of that new left to the helper; the helper's int becomes the
                    // new right half.
                    int mixed = io.unico.sdk.security.CipherState.roundFunction(view.left ^= roundKeys[round]);
                    int intValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = view;
                        args[2] = view;
                        args[1] = mixed;
                        args[0] = view;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object cached = cache.get(-2079943880);
                        if (cached == null) {
                            char selector = (char) (43018 - View.MeasureSpec.getSize(0));
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            cached = ((Class) ReflectionCache.loadClass(selector,
                                    (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 89,
                                    73 - View.resolveSizeAndState(0, 0, 0)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            cache.put(-2079943880, cached);
                        }
                        intValue = (Integer) ((Method) cached).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The standard Feistel swap: the old right becomes the left before the new
                    // right is stored.
                    view.left = view.right;
                    view.right = intValue;
                    round++;
                    int roundCounter = flowCounterA + 101;
                    flowCounterB = roundCounter % 128;
                    int roundParity = roundCounter % 2;
                }
                // After 16 rounds, the last swap is undone and the halves are XORed with
                // roundKeys[16] and roundKeys[17], so roundKeys needs at least 18 entries.
                int oldLeft = view.left;
                int oldRight = view.right;
                int newRight = oldLeft ^ roundKeys[16];
                view.right = newRight;
                int newLeft = oldRight ^ roundKeys[17];
                view.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                io.unico.sdk.security.CipherState.reverseKey(roundKeys);
                // Chars are written at view.index * 2; blocks land contiguously at 0, 4, 8 and
                // onward only if the helper below advances view.index by two per block.
                int position = view.index;
                out[position * 2] = block[0];
                out[position * 2 + 1] = block[1];
                out[position * 2 + 2] = block[2];
                out[position * 2 + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = view;
                    args[0] = view;
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    // This helper receives view and is the only step in the loop that can advance
                    // view.index; without it the loop would not end.
                    Object cached = cache.get(-1232811109);
                    if (cached == null) {
                        cached = ((Class) ReflectionCache.loadClass((char) (43018
                                - (android.os.Process.myTid() >> 22)), 89 - TextUtils.lastIndexOf("", '0'),
                                73 - TextUtils.getOffsetBefore("", 0))).getMethod("", Object.class, Object.class);
                        cache.put(-1232811109, cached);
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // Checked Throwables from the helpers are rethrown unchanged through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable without wrapping it.
        throw (T) thrown;
    }
}
