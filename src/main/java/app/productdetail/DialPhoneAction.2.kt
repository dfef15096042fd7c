package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

internal class DialPhoneAction(
    private val fragment: BaseProductDetailFragment,
    private val phoneNumber: String,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // The number gets the tel: scheme prefix to form a dialer link.
            navigator.value.openLinkWithFlag("tel:${phoneNumber}", "", "", false)
        }
    }
}
