/*
 * Applies the fixed value to the flow view's setOptionsEnabled, so true enables the options and
 * false disables them.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class HasPhoneToggle (private val presenter: GarveZaViewModel, private val value: Boolean) : Function0<Unit> {

    override fun invoke() {
        val navigation = presenter.getNavigation() as CepRegisterFlowView
        navigation.setOptionsEnabled(value)
    }
}
