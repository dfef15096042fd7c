/*
 * Opens the create-account dialog by setting showDialog, the action label resource and dialog code
 * 85 in one state copy.
 */
package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel

class ShowCreateAccountDialogLambda(
    private val viewModel: CardAddressViewModel
) : () -> Unit {
    override fun invoke() {
        // The dialog's action is a CreateAccountLambda, so pressing it opens the account creation
        // flow.
        viewModel.setState(
            viewModel.getState().copy(
                showDialog = true,
                dialogActionTextRes = com.artech.eaplic.garnovel.R.string.create_garnovel_account,
                dialogCode = 85,
                onDialogAction = CreateAccountLambda(viewModel)
            )
        )
    }
}
