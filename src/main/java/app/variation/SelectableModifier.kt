/*
 * Makes a variation card clickable without a press ripple. Each click goes to a selection toggle,
 * which notifies the sheet and flips the card's selection state that is passed in here.
 */
package app.variation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.live.LiveVariationProductModel

class SelectableModifier(
    private val sheet: VariationSheet,
    private val item: LiveVariationProductModel,
    private val selection: MutableState<Boolean>
) {
    @Composable
    fun Modifier.modify(): Modifier {
        // Remembered so the same source object survives recomposition of the card.
        val interactionSource = remember { MutableInteractionSource() }

        return this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ToggleSelectionAction(sheet, item, selection)
        )
    }
}
