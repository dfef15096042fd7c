/*
 * Callback that opens the create-account step through the view model's navigation;
 * RetrySubmitLambda does the same.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class RequestCodeLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigation.openCreateAccount()
    }
}
