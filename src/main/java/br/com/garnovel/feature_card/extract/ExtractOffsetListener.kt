package br.com.garnovel.feature_card.extract

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize


/**
 * Lambda de offset da faixa de meses.
 */
class ExtractOffsetListener(
    private val state: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(position: IntSize) {
        val px = position
        // Only width and height are copied into a new IntSize before storing.
        val offsetPx = IntSize(px.width, px.height)
        state.value = offsetPx
    }
}
