package accountsettings

import app.fragments.postSuccess

/** Posts the validation's result to the login state. */
class CardValidationSuccess(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        postSuccess(viewModel.loginState, result)
    }
}
