package io.unico.sdk.capture

/**
 * Keeps the host platform and its settings (AcessoBio.setOrigin) for the camera that the builder
 * builds next.
 */
object OriginCache {
    var origin: Origin = Origin.ANDROID
        private set
    var originSettings: String? = null
        private set
    var building: Boolean = false
        private set

    @JvmStatic
    fun setOrigin(origin: Origin, settings: String) {
        this.origin = origin
        originSettings = settings
    }

    @JvmStatic
    fun prepareBuild() {
        building = true
    }

    @JvmStatic
    fun finishBuild() {
        building = false
    }
}
