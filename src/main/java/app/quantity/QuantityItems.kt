/*
 * Draws one quantity cell: "3x" for the quantity at index, or "-" past the list's end, with taps
 * reported through QuantityModifier.
 */
package app.quantity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feedback.StatusLabel
import app.theme2.AppTypographyLocal.LocalAppTypography

@Composable
fun LazyItemScope.QuantityItems(
    index: Int,
    items: List<Int>,
    onSelect: (Int) -> Unit
) {
    // getOrNull avoids throwing for indices beyond items; a tap on a null cell still reports
    // quantity 1.
    val quantity = items.getOrNull(index)

    StatusLabel(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .QuantityModifier(quantity, onSelect),
        text = quantity?.let { "${it}x" } ?: "-",
        textStyle = LocalAppTypography.current.regular.size14
    )
}
