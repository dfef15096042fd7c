/*
 * Builds a capture configuration from three feature flags. Face inference, document inference and
 * listener settings pass through, the other boolean slots are fixed to false, and both string
 * slots are empty text.
 */
package io.unico.sdk.capture

class FeatureFlagConfigurationProvider (
    private val flags: CaptureFeatureFlags
) : CaptureConfigurationProvider {
    override fun getConfiguration(): CaptureConfiguration {
        val faceInferenceEnabled = flags.isFaceInferenceEnabled()
        val documentInferenceEnabled = flags.isDocumentInferenceEnabled()
        val listenerEnabled = flags.isListenerEnabled()
        return CaptureConfiguration(
            false,
            listenerEnabled,
            false,
            documentInferenceEnabled,
            "",
            "",
            faceInferenceEnabled,
            false,
            false,
        )
    }
}
