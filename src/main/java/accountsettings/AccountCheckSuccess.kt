package accountsettings

import app.fragments.postSuccess

/** Posts the account check's result to the account check state. */
class AccountCheckSuccess(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        postSuccess(viewModel.accountCheckState, result)
    }
}
