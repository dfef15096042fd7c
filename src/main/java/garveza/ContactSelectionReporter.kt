/*
 * Shows or hides the flow view's account section to match myAccount in the presenter's current
 * state.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class ContactSelectionReporter (private val presenter: GarveZaViewModel) : Function0<Unit> {

    override fun invoke() {
        // The cast throws if the navigation is another type.
        val navigation = presenter.getNavigation() as CepRegisterFlowView

        navigation.setAccountVisible((presenter.getState() as GarveZaViewState).myAccount)
    }
}
