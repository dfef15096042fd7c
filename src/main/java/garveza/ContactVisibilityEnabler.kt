/*
 * Makes the flow view's account section visible, whatever myAccount holds in state.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class ContactVisibilityEnabler(private val presenter: GarveZaViewModel) : Function0<Unit> {

    override fun invoke() {
        // Throws ClassCastException if the navigation is not a CepRegisterFlowView.
        val navigation = presenter.getNavigation() as CepRegisterFlowView
        navigation.setAccountVisible(true)
    }
}
