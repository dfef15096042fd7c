/*
 * Turns the flow view's loading indicator on or off with the flag given at construction.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class LoadingStateNotifier(private val presenter: GarveZaViewModel, private val flowIsLoading: Boolean) :
    Function0<Unit> {

    override fun invoke() {
        // Navigation is fetched per call, not cached.
        val cepRegisterFlowView = presenter.getNavigation() as CepRegisterFlowView
        cepRegisterFlowView.setLoading(flowIsLoading)
    }
}
