/*
 * Starts the card-flag service on the fragment's view model, sending errors to OnFailureReset and
 * the Boolean result to OnToggleCallback.
 */
package pn

import br.com.garnovel.feature_my_account.account_created.MyAccountCreatedFragment

class ReloadAccountAction(private val fragment: MyAccountCreatedFragment):() -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel

        viewModel.profileService.execute(
            onError = OnFailureReset(viewModel),
            onSuccess = OnToggleCallback(viewModel)
        )
    }
}
