/*
 * Converts a star-bar value of any numeric type to Float for ChangeRatingViewValue; a non-number
 * throws ClassCastException.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

class RatingChangeCallback(
    private val callback: (ProductRatingAction) -> Unit
): (Any) -> Unit {
    override fun invoke(value: Any) {
        callback(
            ProductRatingAction.ChangeRatingViewValue((value as Number).toFloat())
        )
    }
}
