package app.session3

import android.content.Context
import app.home.model.HomeDataModel

class ForwardResultLambda(
    private val viewModel: SessionViewModel,
    private val context: Context
) : (HomeDataModel?) -> Unit {

    override fun invoke(it: HomeDataModel?) {
        // Only the logged user is used; the other home data fields are ignored. Until one is stored
        // (the first home after the card sign-in), the signed-in user comes from the account
        // service, as when the stored data can't be read, and applyUserData stores it.
        val user = it?.loggedUserModel ?: return LoadErrorLambda(viewModel, context)(NoSuchElementException())
        viewModel.applyUserData(context, user)
    }

}
