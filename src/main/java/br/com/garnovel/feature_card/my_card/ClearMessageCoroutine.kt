/*
 * Waits six seconds, then clears the fragment's card type state and reloads cart and order.
 */
package br.com.garnovel.feature_card.my_card

import kotlinx.coroutines.delay

class ClearMessageCoroutine(
    private val fragment: MyCardFragment
) {
    suspend fun run() {
        delay(6000L)
        with(fragment) {
            cardTypeState.value = null
            viewModel.loadCart()
            viewModel.loadOrder()
        }
    }
}
