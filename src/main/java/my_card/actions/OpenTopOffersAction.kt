package my_card.actions

import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Stores the top offers path and opens the offers. */
class OpenTopOffersAction(
    private val fragment: MyCardFragment
) : Function0<Unit> {
    override fun invoke() {
        // The path is written before openOffers is called, so it is already stored when the offers
        // open.
        fragment.viewModel.preferences.putString("br.com.garnovel.TopOffersUrl", "top-ofertas/")
        fragment.cardSheetViewModel.openOffers()
    }
}
