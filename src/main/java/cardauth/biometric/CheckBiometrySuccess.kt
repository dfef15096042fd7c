/*
 * Posts each user model it receives as success to the view model's login result state.
 */
package cardauth.biometric

import app.fragments.postSuccess
import app.userdata.UserModel

class CheckBiometrySuccess(
    private val viewModel: CardAuthViewModel
) : (UserModel) -> Unit {

    override fun invoke(value: UserModel) {
        postSuccess(viewModel.loginResults, value)
    }
}
