/*
 * Reports capture input as valid only when the settings, text and environment validators each
 * return a result that ValidationResults.isSuccess accepts, and combines the three booleans with a
 * logical and.
 */
package io.unico.sdk.capture

class CompositeCaptureInputValidator (
    private val settingsValidator: CaptureSettingsValidator,
    private val textValidator: TextValidator,
    private val environmentValidator: CaptureEnvironmentValidator
) : CaptureInputValidator{

    private fun isTextValid(text: String): Boolean {
        val result =
            textValidator.validate(text)
        return ValidationResults.isSuccess(result)
    }

    private fun areSettingsValid(settings: CaptureSettings): Boolean {
        val result =
            settingsValidator.validate(settings)
        return ValidationResults.isSuccess(result)
    }

    private fun isEnvironmentValid(environment: CaptureEnvironment): Boolean {
        val result =
            environmentValidator.validate(environment)
        return ValidationResults.isSuccess(result)
    }

    /**
     * All three validators run, in the order settings, text, environment, before the results are
     * combined, so a failed settings check still lets the text and environment validators run.
     */
    override fun isValid(text: String, settings: CaptureSettings, environment: CaptureEnvironment): Boolean {
        val settingsValid = areSettingsValid(settings)
        val textValid = isTextValid(text)
        val environmentValid = isEnvironmentValid(environment)
        return settingsValid && textValid && environmentValid
    }
}
