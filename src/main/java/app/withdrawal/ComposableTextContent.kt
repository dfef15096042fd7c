package app.withdrawal

import androidx.compose.runtime.Composable

class ComposableTextContent(private val text: String, private val changed: Int) {
    @Composable
    operator fun invoke() {
        showMaskedCode(text)
    }
}
