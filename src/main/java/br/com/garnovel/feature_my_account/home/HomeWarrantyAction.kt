/*
 * Click handler that sends a warranty banner tap to the presenter's onWarrantyBannerClicked.
 */
package br.com.garnovel.feature_my_account.home

internal class HomeWarrantyAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val presenter =
            fragment.presenter

        presenter.onWarrantyBannerClicked()
    }
}
