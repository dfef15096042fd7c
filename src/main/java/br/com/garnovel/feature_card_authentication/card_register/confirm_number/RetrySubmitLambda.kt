/*
 * Close action installed by ShowAccountCreateLambda; opens the create-account step, the same as
 * RequestCodeLambda.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class RetrySubmitLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigation.openCreateAccount()
    }
}
