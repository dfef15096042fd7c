package app.session3

import android.content.Context
import app.home.model.HomeDataModel

class ForwardResultLambda(
    private val viewModel: SessionViewModel,
    private val context: Context
) : (HomeDataModel?) -> Unit {

    override fun invoke(it: HomeDataModel?) {
        // Only the logged user is used; the other home data fields are ignored.
        viewModel.applyUserData(context, it?.loggedUserModel)
    }

}
