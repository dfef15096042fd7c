/*
 * Forwards isLoading, fixed at construction, to setLoading on the presenter's navigation, which
 * must be a CepRegisterFlowView or the cast throws.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class LoadingStateUpdate(private val presenter: GarveZaViewModel, private val isLoading: Boolean) :
    Function0<Unit> {

    override fun invoke() {
        val navigation = presenter.getNavigation() as CepRegisterFlowView
        navigation.setLoading(isLoading)
    }
}
