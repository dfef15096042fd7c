package tornelor.ui

import androidx.compose.runtime.Composer

// Re-runs the tip content with the caller's change flags marked as forced.
class ScreenContentLambda(private val sheet: AgreementAvailableSheet, private val tip: String, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are not used; only the captured changed value is passed on.
        sheet.tipItem(changed or 1, composer, tip)
    }
}
