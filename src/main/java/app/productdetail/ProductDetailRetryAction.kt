/*
 * Retry callback given to the order details list. It reopens the splash screen through the
 * fragment's navigator.
 */
package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

internal class ProductDetailRetryAction(private val fragment: BaseProductDetailFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.navigator.openSplash()
    }
}
