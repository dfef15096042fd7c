package app.balance

import app.fragments.postSuccess
import app.home.model.HomeDataModel

class UserInfoHandler(private val viewModel: StoreViewModel) : (HomeDataModel?) -> Unit {
    override fun invoke(userInfo: HomeDataModel?) {
        // The loaded HomeDataModel, null when none is stored, is posted as success on userErrorState.
        viewModel.userErrorState.postSuccess(userInfo)
    }
}
