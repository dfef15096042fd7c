/*
 * A callback that calls reload on the fragment's card ViewModel.
 */
package br.com.garnovel.feature_card.card_management

class ReloadAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke(): Unit {
        fragment.cardViewModel.reload()
    }
}
