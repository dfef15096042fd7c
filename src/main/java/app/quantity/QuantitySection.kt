package app.quantity

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

@Composable
fun QuantitySelector(
    modifier: Modifier = Modifier,
    items: List<Int> = emptyList(),
    onSelect: (Int) -> Unit = {}
) {
    LazyRow(modifier = modifier) {
        // Always three cells. Indexes past the end of items show a dash, and items beyond the
        // third are never shown.
        items(3) { index -> QuantityItems(index, items = items, onSelect) }
    }
}

@Composable
fun PriceLabel(
    modifier: Modifier = Modifier,
    value: String,
    selected: Boolean = true
) {
    val initialStyle = LocalAppTypography.current.extraBold.size20
    // The style is remembered, so each shrink step survives the recomposition it triggers.
    var textStyle by remember { mutableStateOf(initialStyle) }
    var readyToDraw by remember { mutableStateOf(false) }

    val textColor = when (selected) {
        true -> LocalAppColors.current.brandPrimary.lightest
        false -> LocalAppColors.current.neutral.gray3
    }

    // Shrinks the font until the text fits on one line, drawing only once it does
    Text(
        text = value,
        modifier = modifier.drawWithContent {
            // Content stays hidden until a layout fits, so oversized intermediate sizes are never
            // drawn.
            if (readyToDraw) drawContent()
        },
        color = textColor,
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // Each overflow shrinks the font by 10% and lays the text out again, for example
                // 20sp, then 18sp, then 16.2sp.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
            } else {
                readyToDraw = true
            }
        },
        style = textStyle
    )
}

/**
 * Reads the current value of a counter state.
 */
fun readCount(count: MutableState<Int>): Int = count.value
