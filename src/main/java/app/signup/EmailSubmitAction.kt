/*
 * Action that passes the email fixed when it was built to the view model's checkEmail on each
 * invoke.
 */
package app.signup

import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

internal class EmailSubmitAction(
    private val fragment: BasicDataFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.checkEmail(email)
    }
}
