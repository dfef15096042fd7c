/*
 * Forwards its constructor flag to setOptionsEnabled on the flow view, enabling or disabling the
 * contact options as a whole.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class HasEmailToggle(private val presenter: GarveZaViewModel, private val flag: Boolean) : Function0<Unit> {

    override fun invoke() {
        val navigation = presenter.getNavigation() as CepRegisterFlowView
        navigation.setOptionsEnabled(flag)
    }
}
