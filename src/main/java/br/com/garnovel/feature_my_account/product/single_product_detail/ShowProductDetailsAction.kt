package br.com.garnovel.feature_my_account.product.single_product_detail

class ShowProductDetailsAction(
    private val fragment: SingleProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        // Each field falls back to an empty string when there is no order item.
        fragment.dependencyLazy.value.openLinkWithFlag(
            title = fragment.getOrderItem()?.name ?: "",
            id = fragment.getOrderItem()?.ratingCode ?: "",
            image = fragment.getOrderItem()?.image ?: "",
            isPurchase = false
        )
    }
}
