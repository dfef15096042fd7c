/*
 * Holds a lazily built ViewModelLoader and forwards fetchViewModelKey to its suspending load. The
 * constructor registers a SecurityModuleInjector with ServiceRegistry first, so the later lazy
 * lookup can resolve the loader. When the registry yields null, the lazy initializer throws an
 * IllegalStateException whose message is the class's simple name plus text from decode. The static
 * initializer sets the three key fields that decode reads before any instance exists.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.ServiceRegistry;

import kotlin.jvm.internal.Reflection;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class SecureSessionHolder {

    @NotNull
    private final kotlin.Lazy viewModelLazy;

    @NotNull
    private static ViewModelLoader createViewModelLoader() {
        Object obj = getViewModelLoader();
        if (obj != null) {
            return (ViewModelLoader) obj;
        }
        StringBuilder sb = new StringBuilder().append(Reflection.getOrCreateKotlinClass(ViewModelLoader.class).getSimpleName());
        float minVolume = AudioTrack.getMinVolume();
        // shift is the sign of the minimum volume, 1, 0 or -1; seed is 16442 minus the sign of
        // scroll friction, so a positive friction gives 16441.
        int shift = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char seed = (char) (16442 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        Object[] out = new Object[1];
        decode(shift,
                "",
                seed, "\0\0\0\0", "", out);
        String message = sb.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    /**
     * kotlin.lazy defaults to synchronized mode, so the first call runs createViewModelLoader once
     * and later calls reuse the cached loader.
     */
    private final ViewModelLoader loader() {
        return (ViewModelLoader) this.viewModelLazy.getValue();
    }

    // Keys for the string decoder below.
    private static long keyLong;
    private static char keyChar;
    private static int keyInt;

    static {
        initKeys();
    }

    public final Object fetchViewModelKey(@NotNull Continuation<? super ViewModelKey> continuation) {
        return loader().load(continuation);
    }

    public SecureSessionHolder() {
        // Registration must precede the first getValue, because resolution reads the registry only
        // at that moment.
        registerModules();
        this.viewModelLazy = kotlin.LazyKt.lazy(SecureSessionHolder::createViewModelLoader);
    }

    private static void initKeys() {
        keyLong = -5028295008518163497L;
        keyChar = '\u7ab3';
        keyInt = -1352158249;
    }

    // Runs a keyed stream over the data chars and stores the result in out[0].
    private static void decode(int shift, String data, char seed, String state, String key, Object[] out) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        AppSecResultException.AuthenticationFailed cursor = new AppSecResultException.AuthenticationFailed();
        int keyLength = keyChars.length;
        char[] keyCopy = new char[keyLength];
        int stateLength = stateChars.length;
        char[] stateCopy = new char[stateLength];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
        // Key and state are treated as four-char rings, so both need at least four chars; seed
        // perturbs key slot 0 and shift perturbs state slot 2.
        keyCopy[0] ^= seed;
        stateCopy[2] += (char) shift;
        int dataLength = dataChars.length;
        char[] result = new char[dataLength];
        cursor.index = 0;
        while (true) {
            int index = cursor.index;
            if (index >= dataLength) {
                break;
            }
            // At index 0 the step reads key[0] and state[2] and writes slot 3 of both arrays; at
            // index 1 it reads key[1] and state[3] and writes slot 0.
            int next = (index + 2) % 4;
            int target = (index + 3) % 4;
            int product = keyCopy[index % 4] * 32718;
            char addend = stateCopy[next];
            // mixed = (key char * 32718 + state char) mod 65535, so it always fits in a char.
            char mixed = (char) ((product + addend) % 65535);
            cursor.current = mixed;
            stateCopy[target] = (char) a0.c_2.d(keyCopy[target], 32718, addend, 65535);
            keyCopy[target] = mixed;
            // Each output char is the data char XORed with mixed and the three key fields, each
            // unmasked by the same long constant, and then cut to 16 bits.
            result[index] = (char) (int) (dataChars[index] ^ mixed ^ (keyLong ^ 0xba37e854af67b3d7L)
                    ^ (int) (keyInt ^ 0xba37e854af67b3d7L) ^ (char) (int) (keyChar ^ 0xba37e854af67b3d7L));
            index++;
            cursor.index = index;
        }
        out[0] = new String(result);
    }

    private static ViewModelLoader getViewModelLoader()
    {
        // A null from the registry passes through the cast unchanged, which lets
        // createViewModelLoader detect it and throw.
        return (ViewModelLoader) ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(ViewModelLoader.class));
    }

    private static void registerModules() {
        ServiceRegistry.register(kotlin.collections.CollectionsKt.listOf(new SecurityModuleInjector()));
    }
}
