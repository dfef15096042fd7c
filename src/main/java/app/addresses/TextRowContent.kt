/*
 * Holds the header arguments and, when invoked in a composition, passes them to ServiceHeader,
 * with label going in as icon and value as amount.
 */
package app.addresses

import androidx.compose.runtime.Composable

/**
 * Calls [ServiceHeader] again with the captured arguments.
 */
class TextRowContent(
    val label: String,
    val iconRes: Int,
    val changedFlags: Int,
    val subtitle: String,
    val value: String,
) {
    @Composable
    operator fun invoke() {
        ServiceHeader(iconRes = iconRes, icon = label, subtitle = subtitle, amount = value)
    }
}
