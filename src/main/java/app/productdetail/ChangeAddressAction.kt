/*
 * Click handler for the change-address button on the delivery page. Its only effect is a
 * button-click event logged under the delivery_detail screen.
 */
package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

internal class ChangeAddressAction(private val fragment: BaseProductDetailFragment) :
    () -> Unit {
    override fun invoke() {
        with(fragment) {
            trackButtonClick("delivery_detail", "change_address")
        }
    }
}
