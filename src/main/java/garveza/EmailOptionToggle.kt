/*
 * Passes the flag fixed at construction to the flow view's setOptionsEnabled; navigation is
 * fetched anew on each call.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class EmailOptionToggle(private val presenter: GarveZaViewModel, private val enabled: Boolean) :
    Function0<Unit> {

    override fun invoke() {
        val navigation = presenter.getNavigation() as CepRegisterFlowView
        navigation.setOptionsEnabled(enabled)
    }
}
