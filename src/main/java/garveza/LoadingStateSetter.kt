/*
 * Sets the flow view's loading state to the fixed boolean, re-reading navigation from the
 * presenter on every invoke.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class LoadingStateSetter(private val presenter: GarveZaViewModel, private val loading: Boolean) :
    Function0<Unit> {

    override fun invoke() {
        val navigation = presenter.getNavigation() as CepRegisterFlowView
        navigation.setLoading(loading)
    }
}
