/*
 * Click handler that sends an insurance banner tap to the presenter's onInsuranceBannerClicked.
 */
package br.com.garnovel.feature_my_account.home

internal class HomeInsuranceAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val presenter =
            fragment.presenter

        presenter.onInsuranceBannerClicked()
    }
}
