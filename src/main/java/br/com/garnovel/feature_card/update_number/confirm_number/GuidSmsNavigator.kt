/*
 * Clears codeError, then, only when guidSms is set, sends ValidSms with guidFromApi, or with
 * guidSms when guidFromApi is null.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class GuidSmsNavigator(
    private val viewModel: ConfirmNumberViewModel
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        viewModel.setState(viewModel.getState().copy(codeError = null))
        val guidSms = viewModel.getState().guidSms
        guidSms?.let {
            viewModel.onAction(ConfirmPhoneNumberAction.ValidSms(viewModel.getState().guidFromApi ?: it))
        }
    }
}
