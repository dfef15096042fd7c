/*
 * Posts the loaded user into the view model's accountState as a success result.
 */
package pn

import app.fragments.postSuccess
import app.userdata.UserModel

class OnDataCallback(private val viewModel: AccountCreatedViewModel):(UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        viewModel.getAccountState().postSuccess(user)
    }
}
