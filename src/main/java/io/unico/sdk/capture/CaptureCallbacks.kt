/*
 * Routes static calls from Java or Kotlin callers to one registered capture host, held through a
 * weak reference so that registering does not keep the activity alive. register must run first.
 * Until then, or once the host has been collected, every forwarder does nothing: isReady and
 * resolveValue return null, and validate and isActive return false. Loading the object runs
 * CaptureInitializer.initialize once, before any call is served.
 */
package io.unico.sdk.capture

import com.privora.acessobio_android.onboarding.IAcessoBioTheme
import java.lang.ref.WeakReference

object CaptureCallbacks {

    /**
     * Only the weak reference is stored. The provider property wraps and unwraps it, so assigning
     * null clears the reference.
     */
    private var providerReference: WeakReference<CaptureHost>? = null
    private var provider: CaptureHost?
        get() = providerReference?.get()
        set(value) { providerReference = value?.let { WeakReference(it) } }

    init {
        CaptureInitializer.initialize()
    }

    /**
     * Replaces any earlier host and returns the object, so calls can be chained after registering.
     */
    fun register(activity: CameraXBaseActivity): CaptureCallbacks {

        provider = activity

        return this
    }


    @JvmStatic
    fun notifyEvent() {
        provider?.notifyEvent()
    }

    @JvmStatic
    fun setListener(listener: CaptureListener) {
        provider?.setListener(listener)
    }

    @JvmStatic
    fun isReady(): Boolean? = provider?.isReady()

    @JvmStatic
    fun applyTheme(theme: IAcessoBioTheme) {
        provider?.applyTheme(theme)
    }


    @JvmStatic
    fun applyOptions(flag: Boolean?, options: CaptureOptions) {
        provider?.applyOptions(flag, options)
    }

    @JvmStatic
    fun validate(
        id: SessionId,
        hash: String
    ): Boolean = provider?.validate(id, hash) ?: false

    @JvmStatic
    fun resolveValue(
        flag: Boolean,
        value: String?
    ): String? = provider?.resolveValue(flag, value)

    @JvmStatic
    fun isActive(): Boolean = provider?.isActive() ?: false


    @JvmStatic
    fun setStartTime(startTime: Long) {
        provider?.setStartTime(startTime)
    }


    @JvmStatic
    fun setUrls(urlApi: String, urlHash: String){
        provider?.setUrls(urlApi, urlHash)
    }

    @JvmStatic
    fun report(code: Int, message: String) {
        provider?.report(code, message)
    }

    @JvmStatic
    fun recordTimings(first: Long, second: Long, third: Long) {
        provider?.recordTimings(first, second, third)
    }



    @JvmStatic
    fun setType(type: Int) {
        provider?.setType(type)
    }

}
