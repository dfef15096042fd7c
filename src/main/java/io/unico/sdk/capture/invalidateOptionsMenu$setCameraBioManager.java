/*
 * A no-argument Kotlin lambda whose invoke looks up a CaptureComponent in ServiceRegistry and
 * returns it wrapped in a new DefaultCaptureService. When the lookup yields null, buildReenter
 * builds an IllegalStateException message from the component's class name followed by a string
 * that decrypt writes into a one-element array. decrypt maps the characters of the static
 * encodedChars table through a reflectively loaded method, copies a window out of that table, and
 * then may transform, rotate, reverse and shift the window. The static counters are stepped modulo
 * 128 throughout, and only the parity of each step chooses a branch. The static initializer fills
 * the table before it creates INSTANCE.
 */
package io.unico.sdk.capture;


import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class invalidateOptionsMenu$setCameraBioManager
        extends Lambda implements Function0 {

    /**
     * counterPrimary and counterSecondary are stepped in turn inside decrypt. Each step adds a
     * constant to one of them and stores the sum modulo 128 in the other, so both stay in 0..127,
     * and the parity of the unreduced sum picks a branch.
     */
    private static int counterPrimary = 0;
    private static int counterSecondary = 1;
    /**
     * Source table for decrypt, set by initEncodedChars. decrypt reads it but never assigns it,
     * and it skips the per-character mapping when the field is null.
     */
    private static char[] encodedChars;
    /**
     * stateOne and stateTwo are stepped only in the static initializer and in invoke; the parities
     * computed from them are not used further.
     */
    private static int stateOne = 1;
    private static int stateTwo = 0;

    /**
     * Singleton lambda, created in the static initializer after initEncodedChars has run.
     */
    public static final invalidateOptionsMenu$setCameraBioManager INSTANCE;

    public invalidateOptionsMenu$setCameraBioManager() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }
    /**
     * Each call replaces the table with a new array; the static initializer calls it once, before
     * INSTANCE exists.
     */
    public static void initEncodedChars() {
        encodedChars = new char[]{};
    }
    /**
     * Nothing is cached: each call resolves the component again and builds a new
     * DefaultCaptureService, or throws.
     */
    @NotNull
    private static CaptureService buildReenter() {
        ServiceRegistry localFileCreator = ServiceRegistry.INSTANCE;

        // A null from resolve is the only case that leads to the exception branch.
        Object initializer = ServiceRegistry
                .resolve(Reflection.getOrCreateKotlinClass(CaptureComponent.class));

        if (initializer != null) {
            // The cast fails with ClassCastException if the registry returns an object of another
            // type for this class key.
            CaptureComponent deleter = (CaptureComponent) initializer;
            return new DefaultCaptureService(deleter);
        } else {
            Class localFileCreatorRef = CaptureComponent.class;

            StringBuilder errorMessage = new StringBuilder();
            // getName gives the fully qualified class name, which starts the error message.
            errorMessage.append(localFileCreatorRef.getName());

            int[] lookupTable = new int[]{};
            // result is an out-parameter: decrypt stores its string in result[0] instead of
            // returning it.
            Object[] result = new Object[1];
            String localErrorTrigger = "";

            decrypt(
                    false,
                    lookupTable,
                    localErrorTrigger,
                    result
            );

            String deobfuscatedErrorMessage = (String) result[0];

            // The class name and the decoded suffix are joined with no separator.
            String finalError = errorMessage.append(deobfuscatedErrorMessage).toString();

            // The exception leaves invoke unchecked, so Function0 callers get no declared failure.
            throw new IllegalStateException(finalError);
        }
    }

    static {
        initEncodedChars();
        INSTANCE = new invalidateOptionsMenu$setCameraBioManager();

        // With stateOne at 1, nextState is 90 and stateTwo becomes 90 % 128 = 90.
        int nextState = stateOne + 89;
        stateTwo = nextState % 128;
        int parity = nextState % 2;
    }

    @Override
    public Object invoke() {
        // On the first call stateOne is 1, so stateTwo becomes 68; 68 + 51 = 119 then sets
        // stateOne to 119 before the service is returned.
        int nextState = stateOne + 67;
        stateTwo = nextState % 128;
        int parity = nextState % 2;

        CaptureService localService = buildReenter();

        int nextStateTwo = stateTwo + 51;
        stateOne = nextStateTwo % 128;
        int parityTwo = nextStateTwo % 2;

        // Returned as Object because Function0.invoke is erased to that type.
        return localService;
    }

    /* Decodes a string from the character table into output[0]. */
    private static void decrypt(

            boolean reverse,
            int[] keys,
            String encoded,
            Object[] output
    ) {

        // keys holds, in order, the window start, window length, shift to subtract and rotation
        // count; encoded supplies one flag byte per window position. Any Throwable raised in the
        // body, checked or not, is rethrown unchecked by the outer catch.
        try {

            // ISO-8859-1 maps each char to a single byte, so the byte count equals the string
            // length; a null string skips the flag stage below.
            byte[] bytes = encoded != null
                    ? encoded.getBytes("ISO-8859-1")
                    : null;

            // config.index is the loop counter for every later stage, and the reflective advance
            // call reads and updates it.
            DecodeCursor config = new DecodeCursor();

            int referenceIndex = keys[0];
            int size = keys[1];
            int charShift = keys[2];
            int startIndex = keys[3];

            char[] charTable = encodedChars;

            // The per-character mapping runs only when the table is non-null.
            if (charTable != null) {

                int length = charTable.length;
                char[] resolvedChars = new char[length];

                int i = 0;
                while (i < length) {

                    // From the initial counterSecondary of 1 the sum is 44, which is even, so the
                    // first pass takes the branch at 196 and sets counterPrimary to 44.
                    int nextCounterSecondVal1 =
                            counterSecondary + 43;

                    counterPrimary =
                            nextCounterSecondVal1 % 128;

                    if (nextCounterSecondVal1 % 2 != 0) {

                        try {

                            char encodedChar = charTable[i];

                            Map signatureRegistry =
                                    ReflectionCache.methods;

                            // The resolved Method is cached in ReflectionCache.methods under this
                            // integer key, so the class load and getMethod lookup happen only on a
                            // cache miss.
                            Object signatureMethod =
                                    signatureRegistry
                                            .get(-2120024150);

                            if (signatureMethod == null) {

                                // These three values are computed only on a cache miss and passed
                                // to ReflectionCache.loadClass.
                                char x = (char) (TextUtils.lastIndexOf("", '0', 0) + 43019);
                                int y = View.resolveSize(0, 0) + 90;
                                int z = ImageFormat.getBitsPerPixel(0) + 74;

                                Class targetClass =
                                        (Class) ReflectionCache
                                                .loadClass(x, y, z);

                                // The target is looked up with one int parameter, and it is
                                // invoked with a null receiver, so it has to be static.
                                signatureMethod =
                                        targetClass.getMethod(
                                                "",
                                                int.class
                                        );

                                signatureRegistry.put(-2120024150, signatureMethod);
                            }

                            Object result =
                                    ((Method) signatureMethod).invoke(
                                            null,
                                            (int) encodedChar
                                    );

                            // The boxed Character result is unboxed into the mapped table.
                            resolvedChars[i] =
                                    (Character) result;

                        } catch (Throwable e) {

                            // Method.invoke wraps exceptions thrown by the target in
                            // InvocationTargetException; rethrowing the cause passes the target's
                            // own exception on, otherwise the throwable goes out unchanged.
                            Throwable realCause = e.getCause();

                            if (realCause != null) {
                                throw realCause;
                            }

                            throw e;
                        }

                        i %= 0;
                        continue;
                    }

                    try {

                        // Same mapping as the odd branch and the same cache key, so whichever
                        // branch runs first fills the cache entry for both.
                        char encodedChar = charTable[i];

                        Map signatureRegistry =
                                ReflectionCache.methods;

                        Object signatureMethod =
                                signatureRegistry
                                        .get(-2120024150);

                        if (signatureMethod == null) {

                            char x = (char) (Color.rgb(0, 0, 0) + 16820234);

                            int y = 90 -
                                    View.MeasureSpec.getSize(0);

                            int z = 73 -
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);

                            Class targetClass =
                                    (Class) ReflectionCache
                                            .loadClass(x, y, z);

                            signatureMethod =
                                    targetClass.getMethod(
                                            "",
                                            int.class
                                    );

                            signatureRegistry.put(-2120024150, signatureMethod);
                        }

                        Object result =
                                ((Method) signatureMethod).invoke(
                                        null,
                                        (int) encodedChar
                                );

                        resolvedChars[i] =
                                (Character) result;

                    } catch (Throwable e) {

                        Throwable realCause = e.getCause();

                        if (realCause != null) {
                            throw realCause;
                        }

                        throw e;
                    }

                    // The index moves forward by one on this path only.
                    i++;
                }

                // only the local table is replaced, the static field keeps its content
                charTable = resolvedChars;
            }

            // Copies size chars from referenceIndex, e.g. start 3 and size 4 take table positions
            // 3 to 6; arraycopy throws IndexOutOfBoundsException if start + size passes the table
            // length.
            char[] temp = new char[size];

            System.arraycopy(
                    charTable,
                    referenceIndex,
                    temp,
                    0,
                    size
            );

            char[] output2;

            // The flag stage runs only when an encoded string was given; bytes must have at least
            // size entries.
            if (bytes != null) {

                int nextCounterSecondVal2 =
                        counterPrimary + 125;

                counterSecondary =
                        nextCounterSecondVal2 % 128;

                int parityTwo = nextCounterSecondVal2 % 2;

                output2 = new char[size];

                // Holds the previous output char and starts at 0, so each position's result
                // depends on the one before it.
                char prevByte = 0;

                // Reset before the loop because config is also used by the later stages.
                config.index = 0;

                while (config.index < size) {

                    int position = config.index;

                    int nextCounterSecondVal5 =
                            counterSecondary + 97;

                    counterPrimary =
                            nextCounterSecondVal5 % 128;

                    // The counter parity decides which flag value selects the first method: an odd
                    // sum selects it for byte 0, an even sum for byte 1.
                    boolean useFirstMethod = nextCounterSecondVal5 % 2 != 0
                            ? bytes[position] == 0
                            : bytes[position] == 1;

                    if (useFirstMethod) {

                        try {

                            // Both methods take the window char and the previous output char.
                            char encodedChar = temp[position];

                            Map signatureRegistry =
                                    ReflectionCache.methods;

                            Object signatureMethod =
                                    signatureRegistry
                                            .get(-1986193037);

                            // Computed only when the two-argument method is not yet in the cache.
                            if (signatureMethod == null) {

                                char x = (char) (43017 -
                                        TextUtils.indexOf("", '0'));

                                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();

                                int y = 91 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);

                                int z = 73 -
                                        Color.red(0);

                                Class targetClass =
                                        (Class) ReflectionCache
                                                .loadClass(x, y, z);

                                signatureMethod =
                                        targetClass.getMethod(
                                                "",
                                                int.class,
                                                int.class
                                        );

                                signatureRegistry.put(-1986193037, signatureMethod);
                            }

                            Object result =
                                    ((Method) signatureMethod).invoke(
                                            null,

                                            (int) encodedChar,

                                            (int) prevByte
                                    );

                            output2[position] =

                                    (Character) result;

                        } catch (Throwable e) {

                            Throwable realCause = e.getCause();

                            if (realCause != null) {
                                throw realCause;
                            }

                            throw e;
                        }

                    } else {

                        try {

                            // Alternative transform under its own cache key, taking the same two
                            // arguments.
                            char encodedChar = temp[position];

                            Map signatureRegistry =
                                    ReflectionCache.methods;

                            Object signatureMethod =
                                    signatureRegistry
                                            .get(1967474200);

                            if (signatureMethod == null) {

                                float scrollFriction = ViewConfiguration.getScrollFriction();

                                char x = (char) ((scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1) - 1);
                                int y = ExpandableListView.getPackedPositionGroup(0L) + 68;
                                int z = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 207;

                                Class targetClass =
                                        (Class) ReflectionCache
                                                .loadClass(x, y, z);

                                signatureMethod =
                                        targetClass.getMethod(
                                                "",
                                                int.class,
                                                int.class
                                        );

                                signatureRegistry.put(1967474200, signatureMethod);
                            }

                            Object result =
                                    ((Method) signatureMethod).invoke(
                                            null,

                                            (int) encodedChar,

                                            (int) prevByte
                                    );

                            output2[position] =

                                    (Character) result;

                        } catch (Throwable e) {

                            Throwable realCause = e.getCause();

                            if (realCause != null) {
                                throw realCause;
                            }

                            throw e;
                        }

                    }

                    // The output just written, not the input char, becomes the chaining value for
                    // the next position.
                    prevByte =
                            output2[config.index];

                    // advances config.index
                    try {

                        // The loop has no increment of its own; it ends only after this reflective
                        // call, passed config twice, has moved config.index to size or beyond.
                        Map signatureRegistry =
                                ReflectionCache.methods;

                        Object signatureMethod =
                                signatureRegistry
                                        .get(-497736317);

                        if (signatureMethod == null) {

                            char x = (char) KeyEvent.normalizeMetaState(0);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            float minVolume = AudioTrack.getMinVolume();

                            int y = 67 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);

                            int z = 436 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);

                            Class targetClass =
                                    (Class) ReflectionCache
                                            .loadClass(x, y, z);

                            signatureMethod =
                                    targetClass.getMethod(
                                            "",
                                            Object.class,
                                            Object.class
                                    );

                            signatureRegistry.put(-497736317, signatureMethod);
                        }

                        ((Method) signatureMethod).invoke(
                                        null,

                                        config,

                                        config
                                );

                    } catch (Throwable e) {

                        Throwable realCause = e.getCause();

                        if (realCause != null) {
                            throw realCause;
                        }

                        throw e;
                    }
                }

                // From here on, the transformed chars replace the copied window.
                temp = output2;
            }

            // Rotates left by startIndex: for "abcde" and startIndex 2, output2[0..1] go to
            // temp[3..4] and output2[2..4] to temp[0..2], giving "cdeab".
            if (startIndex > 0) {

                int nextCounterSecondVal3 =
                        counterPrimary + 79;

                counterSecondary =
                        nextCounterSecondVal3 % 128;

                int parityThree = nextCounterSecondVal3 % 2;

                output2 = new char[size];

                System.arraycopy(temp, 0, output2, 0, size); System.arraycopy(output2, 0, temp, size - startIndex, startIndex); System.arraycopy(output2, startIndex, temp, 0, size - startIndex);
            }

            // Reverses the window in place of temp, for example "abc" becomes "cba", using
            // config.index as the counter.
            if (reverse) {

                output2 = new char[size];

                for (config.index = 0; config.index < size; config.index++) {
                    output2[config.index] = temp[size - config.index - 1];
                }

                temp = output2;
            }

            // Subtracts charShift from each char with char wraparound, for example 'd' (100) minus
            // 3 gives 'a' (97).
            if (charShift > 0) {

                int nextCounterSecondVal4 =
                        counterPrimary + 13;

                counterSecondary =
                        nextCounterSecondVal4 % 128;

                // on an even counter the first character is not shifted
                int firstIndex = nextCounterSecondVal4 % 2 == 0 ? 1 : 0;

                for (config.index = firstIndex; config.index < size; config.index++) {
                    temp[config.index] -= charShift;
                }
            }

            // The encoded parameter is reused to hold the result string, which goes to the caller
            // through output[0].
            encoded = new String(
                    temp
            );

            output[0] = encoded;

        } catch (Throwable deobfuscationFault) {

            // rethrowUnchecked throws and never returns; the throw keyword only tells the compiler
            // that the statement ends here.
            throw rethrowUnchecked(deobfuscationFault);
        }
    }

    /* Throws any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException
    rethrowUnchecked(Throwable throwable) throws T {

        // The cast to T is erased and checked nowhere, so a checked exception passes out without
        // being declared.
        throw (T) throwable;
    }
}
