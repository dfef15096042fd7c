package br.com.garnovel.feature_my_account.product.detail.product.rating

import a60.l_2

/**
 * Forwards each action to dispatcherViewAction on b, which must be a RatingViewModel or the cast
 * throws.
 */
class RatingViewModelDispatchReference(
    receiver: Any
): l_2(
    1,
    receiver,
    RatingViewModel::class.java,
    "dispatcherViewAction",
    "dispatcherViewAction(Lbr/com/garnovel/feature_my_account/product/detail/product/rating/ProductRatingAction;)V",
    0
), Function1<ProductRatingAction, Unit> {
    override fun invoke(action: ProductRatingAction) {
        (b as RatingViewModel).dispatcherViewAction(action)
    }
}
