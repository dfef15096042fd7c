/*
 * A composable wrapper that renders the stored text through showMaskedCode each time it is
 * invoked.
 */
package app.withdrawal

import androidx.compose.runtime.Composable

class ComposableTextContent(private val text: String) {
    @Composable
    operator fun invoke() {
        showMaskedCode(text)
    }
}
