/*
 * Applies the logged user from the account service to the view model, passing the captured context
 * along.
 */
package app.session3

import android.content.Context
import app.home.model.LoggedUserModel

class ProcessResultLambda(
    private val viewModel: SessionViewModel,
    private val context: Context
) : (LoggedUserModel) -> Unit {

    override fun invoke(it: LoggedUserModel) {
        viewModel.applyUserData(context, it)
    }

}
