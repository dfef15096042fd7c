/*
 * Pushes the boolean held in flow to the flow view's setLoading each time it is invoked.
 */
package garveza

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class LoadingStateUpdater(private val presenter: GarveZaViewModel, private val flow: Boolean) :
    Function0<Unit> {

    override fun invoke() {
        val navigation = presenter.getNavigation() as CepRegisterFlowView
        navigation.setLoading(flow)
    }
}
