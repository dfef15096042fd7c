/*
 * Collects capture settings through setters and turns them into one CaptureConfiguration when
 * commit is called. Each setter only overwrites a private field, so later calls replace earlier
 * ones and nothing is validated. Commit reads the fields as they stand at that moment and hands
 * the result to ConfigurationTracker. Settings that were never set reach the configuration as
 * null, except enabled, which stays false until enable is called. All setters must run before
 * commit, since later changes are not seen until commit runs again.
 */
package io.unico.sdk.capture

import com.privora.acessobio_android.onboarding.IAcessoBioTheme

class DefaultCaptureConfigurationBuilder : CaptureConfigurationBuilder {

    private var mode: CaptureMode? = null
    private var theme: IAcessoBioTheme? = null
    private var primaryText: String? = null
    private var enabled: Boolean = false
    private var timeout: Int? = null
    private var thirdTimeout: Int? = null
    private var secondTimeout: Int? = null
    private var firstTimeout: Int? = null
    private var style: CaptureStyle? = null
    private var environment: CaptureEnvironment? = null
    private var duration: DurationValue? = null
    private var secondaryText: String? = null

    override fun enable() {
        this.enabled = true
    }

    override fun setSecondaryText(text: String) {
        this.secondaryText = text
    }

    override fun setPrimaryText(text: String) {
        this.primaryText = text
    }

    /**
     * Each Long is narrowed with toInt, which keeps only the low 32 bits, so values above
     * Int.MAX_VALUE wrap; for example, 4294967297 becomes 1.
     */
    override fun setTimeouts(first: Long, second: Long, third: Long) {
        this.firstTimeout = first.toInt()
        this.secondTimeout = second.toInt()
        this.thirdTimeout = third.toInt()
    }

    override fun setTimeout(timeout: Long) {
        this.timeout = timeout.toInt()
    }

    /**
     * This setter and the other two Boolean setters always return true, because there is no path
     * that rejects a value.
     */
    override fun setTheme(theme: IAcessoBioTheme): Boolean {
        this.theme = theme
        return true
    }

    override fun setStyle(style: CaptureStyle): Boolean {
        this.style = style
        return true
    }

    override fun setEnvironment(environment: CaptureEnvironment): Boolean {
        this.environment = environment
        return true
    }

    /**
     * Fields left unsupported by this builder are passed as null or as empty auxiliary and extra
     * settings. The timeouts go in as the single timeout, then third, second and first, which is
     * the reverse of the setTimeouts argument order.
     */
    override fun commit() {
        ConfigurationTracker.setConfiguration(
            CaptureConfiguration(
                mode,
                null,
                primaryText,
                null,
                secondaryText,
                null,
                null,
                AuxiliarySettings(null, null),
                ExtraSettings(null, null, null),
                null,
                enabled,
                TimeoutSettings(
                    timeout,
                    thirdTimeout,
                    secondTimeout,
                    firstTimeout
                ),
                duration?.value(),
                theme?.name(),
                style,
                environment,
                null
            )
        )
    }

    /**
     * The value is widened to Long inside DurationValue. Commit unwraps it with value(), or passes
     * null if setDuration was never called.
     */
    override fun setDuration(duration: Int) {
        this.duration = DurationValue(duration.toLong())
    }

    override fun setMode(mode: CaptureMode) {
        this.mode = mode
    }
}
