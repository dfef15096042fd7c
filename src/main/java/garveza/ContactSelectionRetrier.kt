/*
 * Sets account-section visibility on the flow view from the current state's myAccount flag, which
 * defaults to true.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class ContactSelectionRetrier(private val presenter: GarveZaViewModel) : Function0<Unit> {

    override fun invoke() {
        val navigation = presenter.getNavigation() as CepRegisterFlowView

        // State is read at call time, not at construction.
        navigation.setAccountVisible((presenter.getState() as GarveZaViewState).myAccount)
    }
}
