/*
 * Advances the register flow by casting the controller's navigation to CepRegisterFlowView; any
 * other navigation type throws ClassCastException.
 */
package app.jalvonor

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SubmitAction(private val controller: JalvoNorViewModel) : () -> Unit {
    override fun invoke() {
        (controller.navigation as CepRegisterFlowView).navigateToNextStep()
    }
}
