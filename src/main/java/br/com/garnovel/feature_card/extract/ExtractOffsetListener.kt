package br.com.garnovel.feature_card.extract

import androidx.compose.runtime.MutableState
import k3.j_2


/**
 * Lambda de offset da faixa de meses.
 */
class ExtractOffsetListener(
    private val state: MutableState<j_2>
) : (j_2) -> Unit {
    override fun invoke(position: j_2) {
        val px = position.a
        // Only field a is copied into a new j_2 before storing.
        val offsetPx = j_2(px)
        state.value = offsetPx
    }
}
