package br.com.garnovel.feature_my_account.product.detail.product.rating

/**
 * Forwards each action to dispatch on the receiver, which must be a RatingViewModel or the cast
 * throws.
 */
class RatingViewModelDispatchReference(
    private val receiver: Any
) : (ProductRatingAction) -> Unit {
    override fun invoke(action: ProductRatingAction) {
        (receiver as RatingViewModel).dispatch(action)
    }
}
