/*
 * Opens the document capture flow by calling, through reflection, a method named AcessoBioListener
 * that takes an int, a String and an iAcessoBioDocument, with the stored LifecycleOwner as the
 * receiver. Both open overloads build the same three-slot argument array and differ only in
 * whether the origin is null or supplied. Both look up the Method once and keep it in
 * ReflectionCache.methods under one shared key. Failures from the invoked method are unwrapped and
 * rethrown without any checked-exception declarations.
 */
package com.privora.acessobio_android.onboarding.camera.document;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.privora.acessobio_android.iAcessoBioDocument;
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraOpener;
import com.privora.acessobio_android.onboarding.types.DocumentType;

import io.unico.sdk.capture.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Classe responsável pela inicição do SDK biometria pelo lado do documento
 */
public class DocumentCameraOpener implements UnicoCheckCameraOpener.Document {

    /**
     * Receiver of every reflective call; it is fixed at construction, so one opener always targets
     * the same owner.
     */
    private final LifecycleOwner owner;

    public DocumentCameraOpener(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Método de abertura do SDK no lado da câmera de documento
     * @param documentType tipo do do documento
     * @param callback retorno
     */
    @Override
    public void open(@NonNull DocumentType documentType, @NonNull iAcessoBioDocument callback) {
        // The outer catch sends any Throwable, checked ones included, through rethrow, which is
        // why open needs no throws clause.
        try {
            LifecycleOwner lifecycleOwner = owner;
            int typeId = documentType.getId();
            try {
                // Slots follow the parameter order given to getMethod: type id, origin, callback;
                // this overload has no origin and passes null in its place.
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = null;
                args[0] = typeId;
                // o método de abertura é resolvido por reflexão e guardado em cache
                Map<Integer, Object> methods = ReflectionCache.methods;
                // The other overload uses the same key, so whichever runs first fills the cache
                // and the other reuses that Method.
                Object method = methods.get(2106138418);
                if (method == null) {
                    char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 60;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ReflectionCache.loadClass(key, offset,
                            377 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                            .getMethod("AcessoBioListener", int.class, String.class, iAcessoBioDocument.class);
                    methods.put(2106138418, method);
                }
                ((Method) method).invoke(lifecycleOwner, args);
                return;
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the target in an InvocationTargetException;
                // throwing its cause shows callers the original error, while a throwable without a
                // cause is rethrown unchanged.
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
     * Método de abertura do SDK no lado da câmera de documento
     * @param documentType tipo de documento
     * @param origin origem
     * @param callback retorno
     */
    @Override
    public void open(@NonNull DocumentType documentType, @NonNull String origin, @NonNull iAcessoBioDocument callback) {
        try {
            LifecycleOwner lifecycleOwner = owner;
            int typeId = documentType.getId();
            try {
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = origin;
                args[0] = typeId;
                Map<Integer, Object> methods = ReflectionCache.methods;
                Object method = methods.get(2106138418);
                if (method == null) {
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.loadClass((char) ((packedPosition
                            < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
                            60 - TextUtils.getCapsMode("", 0, 0), 376 - View.MeasureSpec.getSize(0)))
                            .getMethod("AcessoBioListener", int.class, String.class, iAcessoBioDocument.class);
                    methods.put(2106138418, method);
                }
                ((Method) method).invoke(lifecycleOwner, args);
                return;
            } catch (Throwable e) {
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
     * The cast to the type parameter T is erased at run time, so the original Throwable is thrown
     * as is while the compiler treats it as unchecked; the RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
