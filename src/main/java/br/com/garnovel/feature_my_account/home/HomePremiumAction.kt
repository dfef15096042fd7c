/*
 * Click handler that calls the presenter's onSeltaDorBannerClicked. The truck banner item uses it.
 */
package br.com.garnovel.feature_my_account.home

internal class HomePremiumAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val presenter =
            fragment.presenter

        presenter.onSeltaDorBannerClicked()
    }
}
