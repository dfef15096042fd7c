package app.cardregister.phonenumber

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel

class DismissErrorAction(private val viewModel: PhoneNumberViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // throwable is ignored. This ends loading, then re-enables Next through the
        // CepRegisterFlowView cast.
        viewModel.setState(viewModel.state.copy(isLoading = false))
        (viewModel.navigation as CepRegisterFlowView).setNextEnabled(true)
    }
}
