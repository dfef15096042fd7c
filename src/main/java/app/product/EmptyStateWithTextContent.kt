/*
 * Composable wrapper that renders a SectionHeader from the given text and icon resource id, passed
 * by position.
 */
package app.product

import androidx.compose.runtime.Composable

class EmptyStateWithTextContent(
    val text: String,
    val iconRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SectionHeader(
            text,
            iconRes
        )
    }
}
