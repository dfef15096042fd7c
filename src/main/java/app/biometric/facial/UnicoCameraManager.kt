/*
 * Shared state for one face capture at a time: the SDK reports to LivenessCallbacks, which looks
 * up onSuccess and onError here only when a report arrives. A screen must therefore set both
 * before the camera reports, and a later assignment replaces the earlier one for every capture.
 * CameraListener gives the SDK the project configuration, read from string resources through the
 * Context that Koin provides.
 */
package app.biometric.facial

import android.content.Context
import com.artech.eaplic.garnovel.R
import com.privora.acessobio_android.onboarding.AcessoBioConfigDataSource
import com.privora.acessobio_android.onboarding.IAcessoBioTheme
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCamera
import com.privora.acessobio_android.services.dto.ResultCamera
import io.unico.sdk.capture.DefaultAcessoBioTheme
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Holds the camera of the current capture and the callbacks its result goes to.
 */
object UnicoCameraManager {
    /**
     * Gets the SDK's result, which may be null; while this is unset, a successful capture is
     * dropped.
     */
    var onSuccess: ((ResultCamera?) -> Unit)? = null
    /**
     * Gets direct SDK errors and selfie errors, which arrive wrapped in an Exception carrying the
     * SDK's description; while unset, they are dropped.
     */
    var onError: ((Throwable) -> Unit)? = null
    var camera: UnicoCheckCamera? = null
    /**
     * Built once when the object is first used and shared by every capture.
     */
    val theme: IAcessoBioTheme = DefaultAcessoBioTheme()

    /**
     * The project configuration the camera is prepared with, read from the app's resources.
     */
    class CameraListener : AcessoBioConfigDataSource, KoinComponent {
        // Looks up the Context in Koin on each call, so Koin must already hold a Context when the
        // SDK asks for any value.
        private fun string(id: Int): String = get<Context>().getString(id)

        override fun getProjectNumber(): String = string(R.string.unico_project_number)

        override fun getProjectId(): String = string(R.string.project_id)

        override fun getMobileSdkAppId(): String = string(R.string.unico_mobile_sdk_app_id)

        // Taken from the running app's package name rather than from a resource.
        override fun getBundleIdentifier(): String = get<Context>().packageName

        override fun getHostInfo(): String = string(R.string.unico_host_info)

        override fun getHostKey(): String = string(R.string.unico_host_key)
    }
}
