/*
 * Composable wrapper that renders the stored string through LinkText on every composition.
 */
package app.product

import androidx.compose.runtime.Composable

class ProductTextContentWithChanges(
    val item: String
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        LinkText(item)
    }
}
