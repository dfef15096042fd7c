/*
 * Asks the fragment's home view model to fetch its data when invoked.
 */
package app.session3

import br.com.garnovel.feature_card.card_management.HomeFragment

class FetchLambda(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.homeViewModel.fetch()
    }

}
