/*
 * Starts camera preparation for general, document and selfie capture by calling a method on the
 * wrapped LifecycleOwner through reflection, on a background thread. Each prepare method builds a
 * new IPrepareCamera callback and stores it in iPrepareCamera, replacing the previous one. It then
 * looks up its target method in ReflectionHelper.methodCache and invokes it with the caller's
 * input, that callback and a Boolean flag. The callback posts the outcome to the main thread,
 * either as an opener built from the same owner or as an error description.
 */
package com.privora.acessobio_android.onboarding.camera

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import io.unico.sdk.capture.IPrepareCamera
import io.unico.sdk.capture.ReflectionHelper
import com.privora.acessobio_android.onboarding.AcessoBioConfigDataSource
import com.privora.acessobio_android.onboarding.camera.document.DocumentCameraListener
import com.privora.acessobio_android.onboarding.camera.document.DocumentCameraOpener
import com.privora.acessobio_android.onboarding.camera.selfie.SelfieCameraListener
import com.privora.acessobio_android.onboarding.camera.selfie.SelfieCameraOpener
import com.privora.acessobio_android.services.dto.Error
import java.lang.reflect.Method

/**
 * unicoCheck is the receiver of every reflective call and is also handed to each opener, so it
 * must be an instance of the class that ReflectionHelper.resolveClass returns. If it is not,
 * invoke throws.
 */
class UnicoCheckCameraImpl(internal val unicoCheck: LifecycleOwner) : UnicoCheckCamera {

    /**
     * Holds the callback from the most recent prepare call and stays null until the first one.
     * Outside code can read it but only this class assigns it.
     */
    var iPrepareCamera: IPrepareCamera? = null
        private set

    /**
     * Returns at once. The result arrives later through listener on the main thread. This method
     * passes true as the flag, the same as the dataSource selfie variant.
     */
    override fun prepareCamera(
        dataSource: AcessoBioConfigDataSource,
        listener: CameraListener
    ) {

        iPrepareCamera = object : IPrepareCamera {
            override fun onSuccess() {
                // Posting to the main looper means listener methods run on the UI thread,
                // whichever thread the reflected code uses to call onSuccess.
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraReady(CameraOpener(unicoCheck))
                }
            }

            // Only the error's description reaches the listener. Any other fields of Error are
            // dropped.
            override fun onError(error: Error) {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraFailed(error.description)
                }
            }
        }

        // Copies the callback into a local so the background task uses this call's callback even
        // if a later prepare call replaces iPrepareCamera before the task runs.
        val callback = iPrepareCamera!!
        // The static AsyncTask.execute runs the Runnable on the default serial executor. Prepare
        // requests therefore run one at a time, in the order they were queued.
        AsyncTask.execute {
            val owner = unicoCheck
            try {
                // The target method is resolved at runtime and cached by key
                val methodCache = ReflectionHelper.methodCache
                // The cache key identifies the target method. Every method that calls the
                // dataSource target uses this same key, so the first lookup serves all of them.
                var method: Any? = methodCache[-1410014883]
                if (method == null) {
                    // getMethod only finds public methods, and the last parameter must be the
                    // boxed java.lang.Boolean, not primitive boolean. A mismatch throws
                    // NoSuchMethodException, which lands in the catch below.
                    method = (ReflectionHelper.resolveClass('\u0000', 60, 376) as Class<*>).getMethod(
                        "AcessoBioListener",
                        AcessoBioConfigDataSource::class.java,
                        IPrepareCamera::class.java,
                        Boolean::class.javaObjectType
                    )
                    // Stores the resolved Method, so later calls skip class resolution and lookup.
                    methodCache[-1410014883] = method
                }
                (method as Method).invoke(owner, dataSource, callback, true)
            } catch (e: Throwable) {
                // When the target itself throws, invoke wraps the exception in
                // InvocationTargetException, and this rethrows the original. Lookup failures have
                // no cause and are rethrown unchanged. Either way the exception is thrown on the
                // worker thread, and the listener is not told.
                throw e.cause ?: e
            }
        }
    }

    /**
     * Uses the same reflected target and cache key as prepareCamera but passes false as the flag.
     * On success it hands the listener a DocumentCameraOpener.
     */
    override fun prepareDocumentCamera(
        dataSource: AcessoBioConfigDataSource,
        listener: DocumentCameraListener
    ) {
        iPrepareCamera = object : IPrepareCamera {
            override fun onSuccess() {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraReady(DocumentCameraOpener(unicoCheck))
                }
            }

            override fun onError(error: Error) {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraFailed(error.description)
                }
            }
        }

        val callback = iPrepareCamera!!
        AsyncTask.execute {
            val owner = unicoCheck
            try {
                // The target method is resolved at runtime and cached by key
                val methodCache = ReflectionHelper.methodCache
                var method: Any? = methodCache[-1410014883]
                if (method == null) {
                    method = (ReflectionHelper.resolveClass('\u0000', 60, 376) as Class<*>).getMethod(
                        "AcessoBioListener",
                        AcessoBioConfigDataSource::class.java,
                        IPrepareCamera::class.java,
                        Boolean::class.javaObjectType
                    )
                    methodCache[-1410014883] = method
                }
                (method as Method).invoke(owner, dataSource, callback, false)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /**
     * Uses the String target under its own cache key, passing docType and false as the flag.
     */
    override fun prepareDocumentCamera(
        docType: String,
        listener: DocumentCameraListener
    ) {
        iPrepareCamera = object : IPrepareCamera {
            override fun onSuccess() {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraReady(DocumentCameraOpener(unicoCheck))
                }
            }

            override fun onError(error: Error) {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraFailed(error.description)
                }
            }
        }

        val callback = iPrepareCamera!!
        AsyncTask.execute {
            val owner = unicoCheck
            try {
                // The target method is resolved at runtime and cached by key
                val methodCache = ReflectionHelper.methodCache
                var method: Any? = methodCache[-887305479]
                if (method == null) {
                    method = (ReflectionHelper.resolveClass('\u0000', 60, 376) as Class<*>).getMethod(
                        "onSystemChangedTypeCameraTimeoutFaceInference",
                        String::class.java,
                        IPrepareCamera::class.java,
                        Boolean::class.javaObjectType
                    )
                    methodCache[-887305479] = method
                }
                (method as Method).invoke(owner, docType, callback, false)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /**
     * Makes exactly the same reflective call as prepareCamera, including the true flag. It differs
     * only in the listener type and in handing over a SelfieCameraOpener.
     */
    override fun prepareSelfieCamera(
        dataSource: AcessoBioConfigDataSource,
        listener: SelfieCameraListener
    ) {
        iPrepareCamera = object : IPrepareCamera {
            override fun onSuccess() {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraReady(SelfieCameraOpener(unicoCheck))
                }
            }

            override fun onError(error: Error) {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraFailed(error.description)
                }
            }
        }

        val callback = iPrepareCamera!!
        AsyncTask.execute {
            val owner = unicoCheck
            try {
                // The target method is resolved at runtime and cached by key
                val methodCache = ReflectionHelper.methodCache
                var method: Any? = methodCache[-1410014883]
                if (method == null) {
                    method = (ReflectionHelper.resolveClass('\u0000', 60, 376) as Class<*>).getMethod(
                        "AcessoBioListener",
                        AcessoBioConfigDataSource::class.java,
                        IPrepareCamera::class.java,
                        Boolean::class.javaObjectType
                    )
                    methodCache[-1410014883] = method
                }
                (method as Method).invoke(owner, dataSource, callback, true)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /**
     * Uses the same String target and cache key as the docType variant but passes true. lifeness
     * is forwarded as given.
     */
    override fun prepareSelfieCamera(
        lifeness: String,
        listener: SelfieCameraListener
    ) {
        iPrepareCamera = object : IPrepareCamera {
            override fun onSuccess() {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraReady(SelfieCameraOpener(unicoCheck))
                }
            }

            override fun onError(error: Error) {
                Handler(Looper.getMainLooper()).post {
                    listener.onCameraFailed(error.description)
                }
            }
        }


        val callback = iPrepareCamera!!
        AsyncTask.execute {
            val owner = unicoCheck
            try {
                // The target method is resolved at runtime and cached by key
                val methodCache = ReflectionHelper.methodCache
                var method: Any? = methodCache[-887305479]
                if (method == null) {
                    method = (ReflectionHelper.resolveClass('\u0000', 60, 376) as Class<*>).getMethod(
                        "onSystemChangedTypeCameraTimeoutFaceInference",
                        String::class.java,
                        IPrepareCamera::class.java,
                        Boolean::class.javaObjectType
                    )
                    methodCache[-887305479] = method
                }
                (method as Method).invoke(owner, lifeness, callback, true)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
