/*
 * Publishes the received string into validationState, then looks the user up by the loaded
 * account's cpf. When that lookup returns a non-blank result, it runs the fetch use case with the
 * same cpf.
 */
package app.account

import app.auth2.FetchUserUseCase
import app.auth2.LookupUserUseCase
import app.fragments.postSuccess

class UsernameChangedHandler(private val viewModel: AccountViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.getValidationState().postSuccess(p1)
        // The cpf comes from accountState's current data, so nothing beyond the validation post
        // runs until an account has been loaded into it.
        val cpf = viewModel.getAccountState().value.data?.userData?.cpf
        cpf?.let {
            viewModel.dialogRouter.execute(
                LookupUserUseCase.Params(it)
            ) { result ->
                // Only fetch the user when the lookup returned something
                if (result != null && !result.isBlank()) {
                    val params = FetchUserUseCase.Params(it)
                    viewModel.errorRouter.execute(params)
                }
            }
        }
    }
}
