/*
 * Asks the fragment's home view model to refresh when invoked.
 */
package app.session3

import br.com.garnovel.feature_card.card_management.HomeFragment

class RefreshLambda(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.homeViewModel.refresh()
    }

}
