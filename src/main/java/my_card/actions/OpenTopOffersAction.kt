package my_card.actions

import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Stores the top offers path and opens the offers. */
class OpenTopOffersAction(
    private val fragment: MyCardFragment
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val storeValue = viewModel.preferences
        val store = storeValue
        // The path is written before openOffers is called, so it is already stored when the offers
        // open.
        store.putString("br.com.garnovel.TopOffersUrl", "top-ofertas/")
        val viewModel2 = fragment.cardSheetViewModel
        viewModel2.openOffers()
    }
}
