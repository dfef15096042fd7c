/*
 * Builds the installment picker. QuantitySection keeps the selected index in one remembered state:
 * the arrow buttons step it through DecrementAction and IncrementAction, and the quantity row sets
 * it through SelectedIndexUpdater. The chosen installment's price is shown in PriceLabel, which
 * shrinks its font to fit. Each click writes the same MutableState, so Compose recomposes the
 * section and the function returns the new index.
 */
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import format.formatAmount

@Composable
fun QuantitySelector(
    modifier: Modifier = Modifier,
    items: List<Int> = emptyList(),
    onSelect: (Int) -> Unit = {}
) {
    LazyRow(modifier = modifier) {
        // Always lays out three cells, whatever the list size; with items [1, 2] the third cell
        // reads "-" and a tap on it reports quantity 1.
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
    // Remembered so the shrunken size survives the recompositions that each overflow triggers;
    // initialStyle is used only on the first composition.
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
            // Skipping drawContent leaves the text laid out and sized but invisible.
            if (readyToDraw) drawContent()
        },
        color = textColor,
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // Each overflow cuts the size by 10% and, by changing state, forces another
                // layout; for example 20sp becomes 18sp, then 16.2sp, until the width fits.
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

/**
 * A titled installment picker: back and forward arrows around the chosen installment's price, and
 * the quantity cells below it. Returns the index of the chosen installment in items (0 at first).
 */
@Composable
fun QuantitySection(
    modifier: Modifier = Modifier,
    text: String,
    items: List<Installment>,
    active: Boolean
): Int {
    // The selected installment index, starting at 0, is remembered across recompositions and
    // shared by all three click handlers.
    val pageState = remember { mutableStateOf(0) }
    // Null when items is empty or the index is out of range.
    val item = items.getOrNull(readCount(pageState))
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.textPrimary)
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back is enabled only while active and past the first installment, forward only
            // before the last one.
            IconButton(
                onClick = remember(pageState) { DecrementAction(pageState) },
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = active && readCount(pageState) > 0
            ) {
                Icon(painterResource(R.drawable.icon_outline_arrow_left_medium), contentDescription = null)
            }
            // When inactive, a fixed placeholder replaces the amount; e.g. 3 installments of 100
            // read "3x de R$ 100,00".
            PriceLabel(
                modifier = Modifier.weight(1f),
                value = if (active) "${item?.quantity}x de ${item?.let { formatAmount(it.value) }}" else "---",
                selected = active
            )
            // With 4 installments, forward is enabled only for indices 0 to 2, so IncrementAction
            // never moves past index 3.
            IconButton(
                onClick = remember(pageState) { IncrementAction(pageState) },
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = active && readCount(pageState) < items.size - 1
            ) {
                Icon(painterResource(R.drawable.icon_outline_arrow_right_medium), contentDescription = null)
            }
        }
        // Maps installments to their quantities for the cells; a tap moves pageState to the first
        // installment with that quantity, or to 0 if none has it.
        QuantitySelector(
            modifier = Modifier.padding(bottom = 24.dp),
            items = items.map { it.quantity },
            onSelect = SelectedIndexUpdater(pageState, items)
        )
    }
    // Read after the children are composed, this returns the index for this composition; a later
    // click recomposes the section and returns the updated index.
    return readCount(pageState)
}
