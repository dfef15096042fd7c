package app.myaccount2

import app.fragments.postSuccess

class LoadingStateObserver(private val viewModel: AccessMyAccountViewModel) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // Only true is posted. A false value leaves closeResult unchanged.
        if (loading) {
            viewModel.closeResult.postSuccess(true)
        }
    }
}
