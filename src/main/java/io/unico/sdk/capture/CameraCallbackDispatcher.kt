/*
 * Routes camera capture outcomes to callbacks. reportError and notifySuccess call a
 * CaptureCallback directly, while notifyError and dispatch call named public methods on a
 * LifecycleOwner through reflection. Each reflective path reads a Method from
 * ReflectionCache.methodCache under an integer key. Only when that slot is empty does it resolve
 * the target class, call getMethod and store the result; then it invokes the Method on the owner.
 * Cases that call the same method name with the same parameter list share a key, so the first one
 * to run fills the slot and later ones skip the lookup. Failures are rethrown with the invocation
 * wrapper removed.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.lifecycle.LifecycleOwner

import java.lang.reflect.Method

import com.privora.acessobio_android.services.dto.Error
import com.privora.acessobio_android.services.dto.ErrorBio

/**
 * Target classes are resolved through [ReflectionRegistry]; each looked-up method is cached
 * under a fixed key so the lookup runs only once.
 */
object CameraCallbackDispatcher {

    /**
     * Builds an Error from the listener's code and message and passes it to callback.onError once.
     * Nothing here touches the method cache or reflection, so this path works without any
     * LifecycleOwner.
     */
    @JvmStatic
    fun reportError(
        callback: CaptureCallback,
        cameraListener: DocumentCameraListener,
    ) {
        // The code and message are read from the listener when the method is called, so the
        // callback always gets the values current at that moment.
        val error = Error(
            cameraListener.errorCode(),
            cameraListener.errorMessage(),
        )
        callback.onError(error)
    }

    /**
     * Calls onErrorAcessoBio(DocumentCameraOpener) on owner. The owner must be an instance of the
     * resolved class. Otherwise Method.invoke throws IllegalArgumentException.
     */
    @JvmStatic
    fun notifyError(owner: LifecycleOwner, component: DocumentCameraOpener) {
        // A failure in resolveClass, the cast, getMethod or invoke lands in the catch below. The
        // cache is written only after getMethod succeeds, so a failed lookup leaves the slot empty
        // and the next call retries it.
        try {
            val cache = ReflectionCache.methodCache
            // Key 262576981 is used only here. It holds the one-argument overload taking
            // DocumentCameraOpener. The no-argument onErrorAcessoBio that dispatch stores under
            // -1814228401 is kept apart, so the two Method objects never overwrite each other.
            var method: Any? = cache[262576981]
            if (method == null) {
                // Read only to help form the resolveClass arguments below; it is taken on each
                // cache miss and never kept.
                val threadTime = SystemClock.currentThreadTimeMillis()
                // This lookup runs only on a cache miss. getMethod finds public methods only,
                // inherited ones included. It matches the parameter type exactly.
                method = (ReflectionCache.resolveClass(
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 59,
                    376 - Drawable.resolveOpacity(0, 0),
                ) as Class<*>).getMethod("onErrorAcessoBio", DocumentCameraOpener::class.java)
                // Storing the Method lets later calls skip both resolveClass and getMethod. The
                // cast to Class<*> above throws ClassCastException if resolveClass returns
                // anything else, and that exception also reaches the catch.
                cache[262576981] = method
            }
            (method as Method).invoke(owner, component)
        } catch (e: Throwable) {
            // Method.invoke wraps an exception thrown inside the target method in
            // InvocationTargetException, so rethrowing its cause gives the caller the target's own
            // exception. Exceptions without a cause, such as NoSuchMethodException from getMethod,
            // are rethrown unchanged. Any other Throwable that carries a cause is unwrapped the
            // same way.
            throw e.cause ?: e
        }
    }

    /**
     * Forwards success to the callback with no arguments. Unlike the reflective paths, it needs no
     * owner and never reads or writes the method cache.
     */
    @JvmStatic
    fun notifySuccess(callback: CaptureCallback) {
        callback.onSuccess()
    }

    /**
     * Picks a callback on owner by the integer type. Types 8, 9, 10, 11, 20 and 21 pass an
     * ErrorBio to AcessoBioListener. Types 30 to 38 pass one to
     * onSystemChangedTypeCameraTimeoutFaceInference. Types 40, 41, 42 and 70 call onErrorAcessoBio
     * with no argument. Type 50 calls onSystemClosedCameraTimeoutSession, and type 61 calls
     * AcessoBioListener with no argument. Any other value does nothing and reports nothing to the
     * caller.
     */
    @JvmStatic
    fun dispatch(owner: LifecycleOwner, type: Int) {
        // The when is used as a statement. Each .also block returns its listener, but that value
        // is discarded, so every branch acts only through the call it makes on owner.
        when (type) {
            // Type 8 takes the code and message from DocumentCameraListener.ERROR_8, wraps them in
            // an ErrorBio and passes that single object to the owner's
            // AcessoBioListener(ErrorBio).
            8 -> DocumentCameraListener.ERROR_8.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                // The ErrorBio is built before the try, so an exception while reading the listener
                // propagates unchanged and does not go through the cause-unwrapping catch.
                try {
                    val cache = ReflectionCache.methodCache
                    // Key 524309970 is shared by types 8, 9, 10, 11, 20 and 21. Whichever of them
                    // runs first stores the Method, and the others reuse it without evaluating
                    // their own resolveClass arguments.
                    var method: Any? = cache[524309970]
                    if (method == null) {
                        // Used only to form a resolveClass argument, and only on a cache miss.
                        val maxVolume = AudioTrack.getMaxVolume()
                        // The resolveClass arguments are computed from platform calls each time
                        // the slot is empty. getMethod then needs a public method, inherited or
                        // declared, whose only parameter is exactly ErrorBio.
                        method = (ReflectionCache.resolveClass(
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                            59 - TextUtils.indexOf("", '0', 0, 0),
                            View.resolveSizeAndState(0, 0, 0) + 376,
                        ) as Class<*>).getMethod("AcessoBioListener", ErrorBio::class.java)
                        // Written only after getMethod returns, so the slot holds either nothing
                        // or a finished Method.
                        cache[524309970] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    // Gives the caller the owner's own exception instead of
                    // InvocationTargetException, in the same way as notifyError.
                    throw e.cause ?: e
                }
            }

            // Type 50 builds no ErrorBio and reads no listener. It calls a method that takes no
            // parameters.
            50 -> {
                try {
                    val cache = ReflectionCache.methodCache
                    // Key -521471536 is used by this branch alone, so only type 50 fills it.
                    var method: Any? = cache[-521471536]
                    if (method == null) {
                        // With no parameter types given, getMethod matches only the zero-argument
                        // public overload of that name.
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            60 - KeyEvent.keyCodeFromString(""),
                            ImageFormat.getBitsPerPixel(0) + 377,
                        ) as Class<*>).getMethod("onSystemClosedCameraTimeoutSession")
                        // After this write, later type-50 calls go straight to invoke, as long as
                        // the entry stays in the cache.
                        cache[-521471536] = method
                    }
                    (method as Method).invoke(owner)
                } catch (e: Throwable) {
                    // An exception from the owner's method reaches the caller unwrapped. A missing
                    // method surfaces as NoSuchMethodException.
                    throw e.cause ?: e
                }
            }

            // Type 61 calls the zero-argument AcessoBioListener. Types such as 8 call the overload
            // that takes ErrorBio.
            61 -> {
                try {
                    val cache = ReflectionCache.methodCache
                    // Key -434660424 is separate from 524309970 because the two overloads are
                    // different Method objects. Invoking one with the other's argument count makes
                    // Method.invoke throw IllegalArgumentException.
                    var method: Any? = cache[-434660424]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            60 - KeyEvent.keyCodeFromString(""),
                            (KeyEvent.getMaxKeyCode() shr 16) + 376,
                        ) as Class<*>).getMethod("AcessoBioListener")
                        // Once stored, this Method serves every later type-61 call.
                        cache[-434660424] = method
                    }
                    (method as Method).invoke(owner)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 70 calls onErrorAcessoBio with no argument and passes no error data to the
            // owner.
            70 -> {
                try {
                    val cache = ReflectionCache.methodCache
                    // Key -1814228401 is shared by types 40, 41, 42 and 70. The first of them to
                    // run fills the slot, and the rest reuse that Method.
                    var method: Any? = cache[-1814228401]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            Color.argb(0, 0, 0, 0).toChar(),
                            60 - KeyEvent.keyCodeFromString(""),
                            Color.alpha(0) + 376,
                        ) as Class<*>).getMethod("onErrorAcessoBio")
                        // Stored here or by any of the other three sharing branches, whichever
                        // misses first.
                        cache[-1814228401] = method
                    }
                    (method as Method).invoke(owner)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Types 30 to 38 each wrap their own DocumentCameraListener constant in an ErrorBio
            // and pass it to onSystemChangedTypeCameraTimeoutFaceInference(ErrorBio). Only the
            // code and message differ between them.
            30 -> DocumentCameraListener.ERROR_30.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    // Key 1900487906 is shared by all nine branches from 30 to 38. After any one
                    // of them fills it, none of the nine runs its lookup again.
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        // Both timestamps are read only to form resolveClass arguments, and only
                        // on a cache miss.
                        val firstNanos = SystemClock.elapsedRealtimeNanos()
                        val secondNanos = SystemClock.elapsedRealtimeNanos()
                        // The name and ErrorBio are passed to getMethod separately, but a match
                        // still needs a public method with exactly that one parameter type.
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            (if (firstNanos < 0L) -1 else if (firstNanos == 0L) 0 else 1) + 59,
                            (if (secondNanos < 0L) -1 else if (secondNanos == 0L) 0 else 1) + 375,
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    // The owner's exception is unwrapped as in the other branches.
                    throw e.cause ?: e
                }
            }

            // Type 10 differs from type 8 only in its listener constant. The owner receives
            // ERROR_10's code and message through the same cached AcessoBioListener(ErrorBio).
            10 -> DocumentCameraListener.ERROR_10.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    // If type 8, 9, 11, 20 or 21 has already run, this slot is filled and the
                    // lookup below is skipped.
                    var method: Any? = cache[524309970]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            60 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 376,
                        ) as Class<*>).getMethod("AcessoBioListener", ErrorBio::class.java)
                        cache[524309970] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 20 follows the same path with ERROR_20's code and message.
            20 -> DocumentCameraListener.ERROR_20.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[524309970]
                    if (method == null) {
                        // Evaluated only when the shared slot is still empty.
                        val complexValue = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.resolveClass(
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                            60 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                            375 - TextUtils.indexOf("", '0'),
                        ) as Class<*>).getMethod("AcessoBioListener", ErrorBio::class.java)
                        cache[524309970] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 31 sends ERROR_31's code and message through the shared timeout-inference
            // method.
            31 -> DocumentCameraListener.ERROR_31.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    // Reuses the Method stored by any of types 30 to 38 that ran earlier.
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            KeyEvent.keyCodeFromString("") + 60,
                            ExpandableListView.getPackedPositionType(0L) + 376,
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 21 sends ERROR_21's code and message to AcessoBioListener(ErrorBio).
            21 -> DocumentCameraListener.ERROR_21.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[524309970]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 61,
                            TextUtils.indexOf("", '0', 0) + 377,
                        ) as Class<*>).getMethod("AcessoBioListener", ErrorBio::class.java)
                        cache[524309970] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 11 sends ERROR_11's code and message to AcessoBioListener(ErrorBio).
            11 -> DocumentCameraListener.ERROR_11.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[524309970]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            TextUtils.indexOf("", "", 0).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 61,
                            Color.rgb(0, 0, 0) + 16777592,
                        ) as Class<*>).getMethod("AcessoBioListener", ErrorBio::class.java)
                        cache[524309970] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 9 sends ERROR_9's code and message to AcessoBioListener(ErrorBio).
            9 -> DocumentCameraListener.ERROR_9.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[524309970]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (ReflectionCache.resolveClass(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            MotionEvent.axisFromString("") + 61,
                            376 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        ) as Class<*>).getMethod("AcessoBioListener", ErrorBio::class.java)
                        cache[524309970] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 32 sends ERROR_32's code and message to the shared timeout-inference method.
            32 -> DocumentCameraListener.ERROR_32.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 60,
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 376,
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 33 sends ERROR_33's code and message to the same method.
            33 -> DocumentCameraListener.ERROR_33.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        val uptime = SystemClock.uptimeMillis()
                        method = (ReflectionCache.resolveClass(
                            TextUtils.getTrimmedLength("").toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 60,
                            377 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 34 sends ERROR_34's code and message to the same method.
            34 -> DocumentCameraListener.ERROR_34.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (android.os.Process.myPid() shr 22).toChar(),
                            60 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 376,
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 35 sends ERROR_35's code and message to the same method.
            35 -> DocumentCameraListener.ERROR_35.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (ReflectionCache.resolveClass(
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 60,
                            376 - View.MeasureSpec.getMode(0),
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 36 sends ERROR_36's code and message to the same method.
            36 -> DocumentCameraListener.ERROR_36.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            60 - Color.blue(0),
                            376 - Gravity.getAbsoluteGravity(0, 0),
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 37 sends ERROR_37's code and message to the same method.
            37 -> DocumentCameraListener.ERROR_37.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        val uptime = SystemClock.uptimeMillis()
                        method = (ReflectionCache.resolveClass(
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 60,
                            377 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 38 sends ERROR_38's code and message to the same method.
            38 -> DocumentCameraListener.ERROR_38.also { listener ->
                val bio = ErrorBio(
                    listener.errorCode(),
                    listener.errorMessage(),
                )
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[1900487906]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            ExpandableListView.getPackedPositionType(0L).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 60,
                            View.MeasureSpec.getMode(0) + 376,
                        ) as Class<*>).getMethod(
                            "onSystemChangedTypeCameraTimeoutFaceInference",
                            ErrorBio::class.java
                        )
                        cache[1900487906] = method
                    }
                    (method as Method).invoke(owner, bio)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 40 calls the no-argument onErrorAcessoBio with no error data, so the owner
            // cannot tell it apart from types 41, 42 or 70 by its arguments.
            40 -> {
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[-1814228401]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (android.os.Process.myPid() shr 22).toChar(),
                            60 - Color.blue(0),
                            375 - TextUtils.indexOf("", '0'),
                        ) as Class<*>).getMethod("onErrorAcessoBio")
                        cache[-1814228401] = method
                    }
                    (method as Method).invoke(owner)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 41 follows the same no-argument path as type 40.
            41 -> {
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[-1814228401]
                    if (method == null) {
                        // Used only to form a resolveClass argument on a miss.
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (ReflectionCache.resolveClass(
                            Drawable.resolveOpacity(0, 0).toChar(),
                            60 - TextUtils.getTrimmedLength(""),
                            375 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                        ) as Class<*>).getMethod("onErrorAcessoBio")
                        cache[-1814228401] = method
                    }
                    (method as Method).invoke(owner)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Type 42 follows the same no-argument path, reusing the Method if 40, 41 or 70 cached
            // it first.
            42 -> {
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[-1814228401]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            60 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            376 - TextUtils.getCapsMode("", 0, 0),
                        ) as Class<*>).getMethod("onErrorAcessoBio")
                        cache[-1814228401] = method
                    }
                    (method as Method).invoke(owner)
                } catch (e: Throwable) {
                    // Unwraps the owner's exception, as every reflective branch here does.
                    throw e.cause ?: e
                }
            }

            else -> Unit
        }
    }
}
