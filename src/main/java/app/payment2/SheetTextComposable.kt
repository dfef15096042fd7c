/*
 * Holds one payment row's index, title, subtitle, enabled and selected flags and click handler.
 * When invoked as a composable with a composer and change flags, it draws the row through
 * paymentDetailRow.
 */
package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class SheetTextComposable(
    private val index: Int,
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val DEFAULT_FLAGS: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags go in as changed with the lowest bit set, together with the stored
        // defaults value.
        paymentDetailRow(
            index = index,
            title = title,
            subtitle = subtitle,
            onClick = onClick,
            enabled = enabled,
            selected = selected,
            composer = composer,
            changed = DEFAULT_FLAGS or 1,
            defaults = defaults
        )
    }
}
