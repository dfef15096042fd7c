/*
 * Success callback for SMS code validation: ignores the returned model and sets both isLoading and
 * isSecurityContactSmsSuccess to true.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.sms.ValidateCodeSmsModel

class StateUpdateLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function1<ValidateCodeSmsModel, Unit> {
    override fun invoke(model: ValidateCodeSmsModel) {
        viewModel.setState(viewModel.state.copy(isLoading = true, isSecurityContactSmsSuccess = true))
    }
}
