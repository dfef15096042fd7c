/*
 * Only when flag_card_unlock is in the registry, it waits 1000 ms and then calls
 * observeOnlinePurchase on the home ViewModel.
 */
package br.com.garnovel.feature_card.card_management

import kotlinx.coroutines.delay

suspend fun unlockDelay(stringRegistry: List<String>, fragment: HomeFragment) {
    if ("flag_card_unlock" in stringRegistry) {
        delay(1000)

        fragment.homeViewModel.observeOnlinePurchase()
    }
}
