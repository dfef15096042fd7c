/*
 * Click handler that asks statementViewModel to show the "home" pair, with a null second value.
 */
package br.com.garnovel.feature_card.new_limit.request

class NavigateHomeAction(val fragment: RequestNewLimitFragment) : () -> Unit {
    override fun invoke() {
        fragment.statementViewModel.showPair("home", null)
    }
}
