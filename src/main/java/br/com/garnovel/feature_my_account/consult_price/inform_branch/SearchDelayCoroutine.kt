/*
 * Chooses a search delay by query length, then requests nearby branches and hides the help tip.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

import kotlinx.coroutines.delay

class SearchDelayCoroutine(private val query: String, private val onEvent: (InformBranchEvent) -> Unit) {
    suspend fun run() {
        when {
            // Queries of 0 or 1 characters clear results at once, with no delay, and bring the
            // help tip back.
            query.length <= 1 -> {
                onEvent(InformBranchEvent.ChangeHelpTipScreen(true))
                onEvent(InformBranchEvent.ResetFilters)
            }

            // Two-character queries wait 500 ms, and longer ones wait 1350 ms before searching.
            query.length == 2 -> {
            delay(500)
            onEvent(InformBranchEvent.SearchNearbyBranches(query))
            // The help tip is hidden only after the search event has been sent.
            onEvent(InformBranchEvent.ChangeHelpTipScreen(false))

        }
            else -> {
            delay(1350)
            onEvent(InformBranchEvent.SearchNearbyBranches(query))
            onEvent(InformBranchEvent.ChangeHelpTipScreen(false))

        }
        }
    }
}
