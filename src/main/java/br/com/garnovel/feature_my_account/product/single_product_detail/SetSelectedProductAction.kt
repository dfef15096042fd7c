/*
 * Opens chat for the current order, passing its order number, or an empty string when there is no
 * order item.
 */
package br.com.garnovel.feature_my_account.product.single_product_detail

class SetSelectedProductAction(private val fragment: SingleProductDetailFragment) : () -> Unit{
    override fun invoke() {
        fragment.dependencyLazy.value.openChat(
            fragment.getOrderItem()?.orderNumber ?: ""
        )
    }
}
