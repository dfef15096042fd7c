/*
 * Builds a camera capture object by collecting settings and forwarding each one, through
 * reflection, to the lifecycle owner held in core. Each forwarding setter looks up a Method in
 * ReflectionCache.methods under a fixed integer key, resolves and stores it on a miss, then
 * invokes it on core with the argument. When core is null, that forwarding is skipped. Reflection
 * errors are unwrapped to their cause before being rethrown. The theme is held locally until
 * build, which passes it on, runs the OriginCache steps and wraps core in UnicoCheckCameraImpl, so
 * settings are expected before build.
 */
package com.privora.acessobio_android.onboarding

import android.content.Context
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.lifecycle.LifecycleOwner

import com.privora.acessobio_android.AcessoBioListener
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCamera
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraImpl
import com.privora.acessobio_android.onboarding.types.OriginType

import io.unico.sdk.capture.CaptureError
import io.unico.sdk.capture.CaptureException
import io.unico.sdk.capture.DefaultAcessoBioTheme
import io.unico.sdk.capture.OriginCache
import io.unico.sdk.capture.mapOrigin
import io.unico.sdk.capture.ReflectionCache

import java.lang.reflect.Method

class AcessoBio : IAcessoBioBuilder {

    /**
     * Starts as a DefaultAcessoBioTheme; setTheme may replace it with null, which makes build fail
     * at its non-null assertion when core is set.
     */
    private var iAcessoBioTheme: IAcessoBioTheme? = DefaultAcessoBioTheme()

    /**
     * Receiver of every reflective call; when null, the setters skip forwarding and build fails at
     * core!!.
     */
    private var core: LifecycleOwner? = null

    constructor(context: Context?) {
        // Only a context that also implements AcessoBioListener is accepted; any other context,
        // including null, raises CaptureException.
        if (context !is AcessoBioListener) {
            throw CaptureException(CaptureError.INVALID_CONTEXT.message())
        }
        // Delegates to the two-argument constructor by building a temporary instance with the
        // context as both context and listener, and keeps only its core.
        core = AcessoBio(context, context).core
    }

    constructor(context: Context, listener: AcessoBioListener) {
        core = UnicoCheckLoader(context, listener).load()
    }

    constructor(core: LifecycleOwner?) {
        // Accepts a ready owner as is; a null owner means every setter skips forwarding.
        this.core = core
    }

    override fun setOrigin(originType: OriginType, json: String): IAcessoBioBuilder = try {
        val owner = core
        if (owner != null) {
            try {
                // Resolve the target method once and keep it in the shared cache
                val methods = ReflectionCache.methods
                // The key is fixed for this method, so only a cache miss resolves it, and later
                // calls from any instance reuse the stored Method.
                var method = methods[-2057861612]
                if (method == null) {
                    val c = (android.os.Process.myPid() shr 22).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    // The lookup takes an OriginType and a String, matching the invoke below.
                    method = (ReflectionCache.loadClass(
                        c,
                        61 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        TextUtils.indexOf("", '0', 0) + 377
                    ) as Class<*>).getMethod("onErrorAcessoBio", OriginType::class.java, String::class.java)
                    methods[-2057861612] = method
                }
                (method as Method).invoke(owner, originType, json)
            } catch (e: Throwable) {
                // Reflection wraps errors thrown by the target in InvocationTargetException, so
                // the cause is rethrown to surface the original error; a throwable without a cause
                // is rethrown itself.
                throw e.cause ?: e
            }
        }
        // Runs even when core is null, storing the mapped origin together with the json.
        OriginCache.setOrigin(mapOrigin(originType), json)
        this
    } catch (t: Throwable) {
        // Rethrows unchanged, so the outer try adds no handling of its own.
        throw t
    }

    override fun setAutoCapture(autoCapture: Boolean): IAcessoBioBuilder = try {
        val owner = core
        if (owner != null) {
            try {
                // Resolve the target method once and keep it in the shared cache
                val methods = ReflectionCache.methods
                // Same cache pattern under its own key; the method is looked up with a primitive
                // boolean parameter, so javaPrimitiveType is used rather than the boxed class.
                var method = methods[1608274806]
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    method = (ReflectionCache.loadClass(
                        (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 60,
                        (ViewConfiguration.getTapTimeout() shr 16) + 376
                    ) as Class<*>).getMethod("onUserClosedCameraManually", Boolean::class.javaPrimitiveType)
                    methods[1608274806] = method
                }
                (method as Method).invoke(owner, autoCapture)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        this
    } catch (t: Throwable) {
        throw t
    }

    override fun setSmartFrame(smartFrame: Boolean): IAcessoBioBuilder = try {
        val owner = core
        if (owner != null) {
            try {
                // Resolve the target method once and keep it in the shared cache
                val methods = ReflectionCache.methods
                // Own cache key, again resolved with a primitive boolean parameter to match the
                // invoke below.
                var method = methods[1014251568]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 60,
                        376 - View.MeasureSpec.getMode(0)
                    ) as Class<*>).getMethod("onSystemClosedCameraTimeoutSession", Boolean::class.javaPrimitiveType)
                    methods[1014251568] = method
                }
                (method as Method).invoke(owner, smartFrame)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        this
    } catch (t: Throwable) {
        throw t
    }

    override fun setTimeoutSession(seconds: Double): IAcessoBioBuilder = try {
        val owner = core
        if (owner != null) {
            // toLong truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1, and NaN becomes
            // 0.
            val timeout = seconds.toLong()
            try {
                // Resolve the target method once and keep it in the shared cache
                val methods = ReflectionCache.methods
                var method = methods[-683047864]
                if (method == null) {
                    val c = TextUtils.indexOf("", "", 0, 0).toChar()
                    val i = KeyEvent.getDeadChar(0, 0) + 60
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    // Resolved with a primitive long parameter to match the truncated timeout
                    // passed to invoke.
                    method = (ReflectionCache.loadClass(
                        c,
                        i,
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 375
                    ) as Class<*>).getMethod("onSystemChangedTypeCameraTimeoutFaceInference", Long::class.javaPrimitiveType)
                    methods[-683047864] = method
                }
                (method as Method).invoke(owner, timeout)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        this
    } catch (t: Throwable) {
        throw t
    }

    override fun setTheme(theme: IAcessoBioTheme?): IAcessoBioBuilder {
        // Only stores the theme; it reaches core later, in build.
        return this.apply { iAcessoBioTheme = theme }
    }

    override fun build(): UnicoCheckCamera = try {
        val owner = core
        if (owner != null) {
            // Throws if setTheme(null) was called, before any reflection happens.
            val theme = iAcessoBioTheme!!
            try {
                // Resolve the target method once and keep it in the shared cache
                val methods = ReflectionCache.methods
                var method = methods[-944857803]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        60 - TextUtils.indexOf("", "", 0),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 376
                    ) as Class<*>).getMethod("AcessoBioListener", IAcessoBioTheme::class.java)
                    methods[-944857803] = method
                }
                (method as Method).invoke(owner, theme)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // prepareBuild runs before finishBuild, and both run even when core is null.
        OriginCache.prepareBuild()
        OriginCache.finishBuild()
        // core!! throws NullPointerException when no owner was supplied, after the OriginCache
        // steps have already run.
        UnicoCheckCameraImpl(core!!)
    } catch (t: Throwable) {
        throw t
    }

}
