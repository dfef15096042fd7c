package tornelor.ui

import androidx.compose.runtime.Composable

// Re-runs the tip content with the captured tip text.
internal class ScreenContentLambda(private val sheet: AgreementAvailableSheet, private val tip: String) {
    @Composable
    operator fun invoke() {
        sheet.TipItem(tip)
    }
}
