/*
 * On any error, posts false to the view model's selection state.
 */
package app.address2

import app.fragments.postSuccess

class HideLoadingOnError(
    private val viewModel: AddressViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getSelectionLiveData().postSuccess(false)
    }
}
