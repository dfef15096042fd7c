/*
 * Opens the selfie camera: open hands the iAcessoBioSelfie to openCamera, which calls a
 * reflectively found method on the stored LifecycleOwner and reuses the Method from
 * ReflectionCache.methodCache on later calls.
 */
package com.privora.acessobio_android.onboarding.camera

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.privora.acessobio_android.iAcessoBioSelfie

import io.unico.sdk.capture.ReflectionCache

import java.lang.reflect.Method

class CameraOpener(private val owner: LifecycleOwner) : UnicoCheckCameraOpener.Camera {

    override fun open(selfie: iAcessoBioSelfie) {
        openCamera(selfie, owner)
    }
}

// Looks up the camera entry point by reflection, caches it and invokes it on the owner.
private fun openCamera(acessoBioSelfie: iAcessoBioSelfie, owner: LifecycleOwner) {
    try {
        val methodCache = ReflectionCache.methodCache
        var method: Any? = methodCache[1811460510]
        // On a cache miss, the class comes from ReflectionCache.resolveClass, and getMethod finds
        // a public method taking exactly one iAcessoBioSelfie.
        if (method == null) {
            method = (ReflectionCache.resolveClass(
                Color.green(0).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 61,
                View.MeasureSpec.getSize(0) + 376
            ) as Class<*>)
                .getMethod("onSystemChangedTypeCameraTimeoutFaceInference", iAcessoBioSelfie::class.java)
            methodCache[1811460510] = method
        }
        (method as Method).invoke(owner, acessoBioSelfie)
    } catch (e: Throwable) {
        // Reflection wraps errors thrown inside the invoked method, so the cause is rethrown;
        // errors without a cause, such as a missing method, are rethrown unchanged.
        throw e.cause ?: e
    }
}
