/*
 * Supplies a getRequestedOrientation on demand: invoke on the shared lambda resolves an
 * isChangingConfigurations from ServiceRegistry and wraps it in a getMediaController. If that
 * lookup returns null, the failure path builds an IllegalStateException message from the missing
 * class's simple name plus text made by the character routine. That routine maps each character
 * through a method found by reflection and cached in ReflectionCache.methods, then may rotate and
 * reverse the buffer. The static counters are updated on each pass through invoke and the routine,
 * and are shared across calls; the static initializer sets the key field before the singleton is
 * built.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Zero-argument Kotlin lambda (arity 0 passed to Lambda), used through one shared instance that
 * invalidateOptionsMenu registers for getRequestedOrientation.
 */
final class invalidateOptionsMenu$AcessoBioListener extends Lambda implements Function0 {
    private static int counterValue;
    private static int counterSeed = 1;
    private static int onErrorAcessoBio;
    /**
     * Key passed as the second int argument to the reflected per-character method; only
     * AcessoBioListener() assigns it.
     */
    private static int onSystemChangedTypeCameraTimeoutFaceInference;
    /**
     * Shared instance that invalidateOptionsMenu registers with ServiceRegistry under
     * getRequestedOrientation.
     */
    public static final invalidateOptionsMenu$AcessoBioListener onUserClosedCameraManually_2;
    private static int onSystemClosedCameraTimeoutSession;

    static {
        onSystemClosedCameraTimeoutSession = 1;
        // Runs before the instance is built, so the key field already holds its value when any
        // call reaches the character routine.
        AcessoBioListener();
        onUserClosedCameraManually_2 = new invalidateOptionsMenu$AcessoBioListener();
        int i = onErrorAcessoBio + 87;
        onSystemClosedCameraTimeoutSession = i % 128;
        if ((i % 2 == 0 ? 69 : 51) != 51) {
            throw null;
        }
    }

    public invalidateOptionsMenu$AcessoBioListener() {
        super(0);
    }

    // Sets the key used by the string decoder.
    public static void AcessoBioListener() {
        onSystemChangedTypeCameraTimeoutFaceInference = 684662550;
    }

    @NotNull
    private static getRequestedOrientation onErrorAcessoBio() {
        // Looks up the registered isChangingConfigurations by its Kotlin class; a non-null result
        // is cast, so an object of another type here would throw ClassCastException.
        Object dependency = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(isChangingConfigurations.class));
        if (dependency != null) {
            return new getMediaController((isChangingConfigurations) dependency);
        }
        // Reached only when nothing is registered; the message starts with the simple name of the
        // missing class.
        StringBuilder sb = new StringBuilder().append(Reflection.getOrCreateKotlinClass(isChangingConfigurations.class).getSimpleName());
        int length = (KeyEvent.getMaxKeyCode() >> 16) + 12;
        int offset = (byte) KeyEvent.getModifierMetaStateMask() + 29;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int shift = 189 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] objArr = new Object[1];
        // Arguments bind by position to rotation, length and offset of the routine, so the local
        // named length is used as the rotation amount.
        onUserClosedCameraManually("", length, offset, shift, false, objArr);
        String message = sb.append((String) objArr[0]).toString();
        // Always throws here, so the caller gets no value when the dependency is absent.
        throw new IllegalStateException(message);
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void onUserClosedCameraManually(String encoded, int rotation, int length, int offset, boolean reverse,
            Object[] out) {
        try {
            // A null input is kept as a null array rather than converted.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeCursor state = new DecodeCursor();
            // The output buffer has length characters no matter how long the input is.
            char[] result = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index < length) {
                    int counter = counterSeed + 125;
                    counterValue = counter % 128;
                    int parity = counter % 2;
                    // Each slot first gets the input char plus offset, cut to 16 bits by the char
                    // cast; for example, offset 29 and input 65 give 94. The raw input char is
                    // also kept in state.
                    char shifted = result[index] = (char) (offset
                            + (state.onSystemChangedTypeCameraTimeoutFaceInference = source[index]));
                    int key = invalidateOptionsMenu$AcessoBioListener.onSystemChangedTypeCameraTimeoutFaceInference;
                    Map<Integer, Object> methodCache;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) shifted;
                        methodCache = ReflectionCache.methods;
                        // The per-character method is cached under a fixed integer key, so
                        // loadClass and getMethod run only on the first miss and later calls reuse
                        // it.
                        Object method = methodCache.get(116924779);
                        if (method == null) {
                            Class decoderClass = (Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0')
                                    - 48), (ViewConfiguration.getFadingEdgeLength() >> 16) + 68,
                                    436 - TextUtils.indexOf("", "", 0, 0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = decoderClass.getMethod("", parameterTypes);
                            methodCache.put(116924779, method);
                        }
                        // Static call with (shifted char, key); its Character result overwrites
                        // the slot written just above.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Unwraps the reflection wrapper so the caller sees the invoked method's
                        // own exception, or the original throwable when there is no cause.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    result[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // A second cached method receives the state object twice; nothing else in
                        // this loop changes state.index, so the loop only moves forward through
                        // this call.
                        Object method = methodCache.get(-2138604629);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (43017
                                    - android.os.Process.getGidForName("")),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 90,
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 73))
                                    .getMethod("", Object.class, Object.class);
                            methodCache.put(-2138604629, method);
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
                // Rotate the decoded characters.
                if ((rotation > 0 ? 79 : 65) != 65) {
                    state.onErrorAcessoBio = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int rotationStart = state.onErrorAcessoBio;
                    System.arraycopy(copy, 0, result, length - rotationStart, rotationStart);
                    int rotationEnd = state.onErrorAcessoBio;
                    System.arraycopy(copy, rotationEnd, result, 0, length - rotationEnd);
                }
                // Reverse the decoded characters.
                if ((reverse ? 0 : 1) == 0) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        int reverseIndex = state.index;
                        if (reverseIndex < length) {
                            int counter = counterSeed + 33;
                            counterValue = counter % 128;
                            if (counter % 2 != 0) {
                                reversed[reverseIndex] = result[length + reverseIndex << 0];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map<Integer, Object> methodCache = ReflectionCache.methods;
                                    Object method = methodCache.get(-2138604629);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (43017
                                                - TextUtils.lastIndexOf("", '0', 0)), 90 - View.MeasureSpec.getSize(0),
                                                ExpandableListView.getPackedPositionGroup(0L) + 73))
                                                .getMethod("", Object.class, Object.class);
                                        methodCache.put(-2138604629, method);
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
                            // Fills the new buffer back to front: with length 3, index 0 takes
                            // result[2] and index 2 takes result[0].
                            reversed[reverseIndex] = result[length - reverseIndex - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map<Integer, Object> methodCache = ReflectionCache.methods;
                                Object method = methodCache.get(-2138604629);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.loadClass((char) ((packedPositionForChild
                                            < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 43019),
                                            View.combineMeasuredStates(0, 0) + 90, 73 - Color.alpha(0)))
                                            .getMethod("", Object.class, Object.class);
                                    methodCache.put(-2138604629, method);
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
                        // The reversed buffer replaces the result before it becomes the string.
                        result = reversed;
                        break;
                    }
                }
                // The result goes into out[0], so callers pass an array of at least one element
                // and read that slot afterwards.
                out[0] = new String(result);
                return;
            }
        } catch (Throwable undeclared) {
            // Throws any caught throwable unchanged, checked or not, with no wrapping.
            throw rethrow(undeclared);
        }
    }

    @Override
    public Object invoke() {
        int i = onSystemClosedCameraTimeoutSession + 73;
        onErrorAcessoBio = i % 128;
        if ((i % 2 != 0 ? 83 : 95) != 95) {
            onErrorAcessoBio();
            throw null;
        }
        // Resolves again on every invoke instead of keeping an earlier result.
        getRequestedOrientation orientation = onErrorAcessoBio();
        int next = onSystemClosedCameraTimeoutSession + 27;
        onErrorAcessoBio = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return orientation;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same object is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
