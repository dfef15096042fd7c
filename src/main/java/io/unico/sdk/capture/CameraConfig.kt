package io.unico.sdk.capture

/** The camera's configuration, handed on as a map by [CameraConfigProvider]. */
interface CameraConfig {
    fun toMap(): Map<String, Any>
}
