/*
 * Each call flips the Compose boolean state, for example false to true, and composables reading it
 * then recompose.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary

import androidx.compose.runtime.MutableState

// Alterna o estado booleano
class SummaryToggleState(private val toggleState: MutableState<Boolean>) : Function0<Unit> {
    override operator fun invoke() {
        toggleState.value = !toggleState.value
    }
}
