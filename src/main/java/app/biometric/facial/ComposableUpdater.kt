package app.biometric.facial

import androidx.compose.runtime.Composable

/**
 * Draws one instruction row (image resource index, text) of the facial biometrics screen.
 */
internal class ComposableUpdater(
    private val f: FacialBiometricsFragment,
    private val text: String,
    private val index: Int,
    private val captured: Int,
) {
    @Composable
    operator fun invoke() {
        f.InstructionItem(imageRes = this.index, text = this.text)
    }
}
