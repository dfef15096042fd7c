/*
 * Composable wrapper that passes the stored string to EmbeddedWebView on every composition.
 */
package app.product

import androidx.compose.runtime.Composable

class TitleContentWithChanges(
    val item: String
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        EmbeddedWebView(item)
    }
}
