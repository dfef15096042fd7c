/*
 * Opens the selfie capture flow by reflectively calling a method named
 * onSystemChangedTypeCameraTimeoutFaceInference, which takes one iAcessoBioSelfie, on the
 * LifecycleOwner given at construction. The Method is looked up only on a cache miss and is then
 * stored in ReflectionCache.methods. Any failure is unwrapped and rethrown unchecked.
 */
package com.privora.acessobio_android.onboarding.camera.selfie;

import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.privora.acessobio_android.iAcessoBioSelfie;
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraOpener;

import io.unico.sdk.capture.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Classe responsável pela inicição do SDK biometria pelo lado da selfie
 */
public class SelfieCameraOpener implements UnicoCheckCameraOpener.Selfie {

    /**
     * Receiver of the reflective call; it is set once in the constructor.
     */
    private final LifecycleOwner owner;

    public SelfieCameraOpener(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Método de abertura do SDK no lado da camera selfie
     * @param callback retorno
     */
    @Override
    public void open(@NonNull iAcessoBioSelfie callback) {
        try {
            LifecycleOwner lifecycleOwner = owner;
            try {
                // The callback is the only argument, matching the single-parameter signature
                // requested from getMethod.
                Object[] args = {callback};
                // o método de abertura é resolvido por reflexão e guardado em cache
                Map<Integer, Object> methods = ReflectionCache.methods;
                Object method = methods.get(1811460510);
                if (method == null) {
                    char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    method = ((Class) ReflectionCache.loadClass(key,
                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 60,
                            TextUtils.indexOf("", '0') + 377))
                            .getMethod("onSystemChangedTypeCameraTimeoutFaceInference", iAcessoBioSelfie.class);
                    methods.put(1811460510, method);
                }
                ((Method) method).invoke(lifecycleOwner, args);
                return;
            } catch (Throwable e) {
                // Unwraps the InvocationTargetException from Method.invoke so the target's own
                // exception reaches the caller; other throwables pass through unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape open without being declared; this method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
