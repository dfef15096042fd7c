/*
 * Click handler that calls the presenter's onProtectionBannerClicked with the fixed argument 1.
 */
package br.com.garnovel.feature_my_account.home

internal class HomeProtectionAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val presenter =
            fragment.presenter

        presenter.onProtectionBannerClicked(1)
    }
}
