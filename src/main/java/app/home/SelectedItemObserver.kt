/*
 * Keeps the latest received user's data as the view model's selectedItem.
 */
package app.home

import app.userdata.UserModel

class SelectedItemObserver(
    private val viewModel: MainViewModel
) : (UserModel) -> Unit {
    override fun invoke(response: UserModel) {
        viewModel.selectedItem = response.userData
    }

}
