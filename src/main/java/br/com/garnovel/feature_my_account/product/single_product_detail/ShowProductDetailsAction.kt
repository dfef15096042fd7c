package br.com.garnovel.feature_my_account.product.single_product_detail

class ShowProductDetailsAction(
    private val fragment: SingleProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        // Each field falls back to an empty string when there is no order item.
        // Opens the product rating: name, picture, rating code, not a physical store.
        fragment.dependencyLazy.value.openLinkWithFlag(
            fragment.getOrderItem()?.name ?: "",
            fragment.getOrderItem()?.image ?: "",
            fragment.getOrderItem()?.ratingCode ?: "",
            false
        )
    }
}
