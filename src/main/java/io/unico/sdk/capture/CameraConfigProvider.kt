/*
 * Implements provide() by returning the wrapped CameraConfig as a Map, built fresh by toMap() on
 * each call.
 */
package io.unico.sdk.capture

class CameraConfigProvider constructor(private val config: CameraConfig): CameraPrepareCallback  {

     private fun buildParams(): Map<String, Any> {
          return config.toMap() }

     override fun provide(): Any {
          return buildParams() }

}
