/*
 * Click handler that sends the view model's registration data to the presenter's data-update
 * banner handler.
 */
package br.com.garnovel.feature_my_account.home

internal class HomeDataUpdateAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val response =
            fragment.getViewModel().registrationData

        // When registrationData is null, the tap does nothing.
        if (response != null) {
            val presenter =
                fragment.presenter

            presenter.onDataUpdateBannerClicked(response)
        }
    }
}
