/*
 * Each call sends the SubmitRating action to the callback, carrying no arguments or state.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

class SubmitRatingCallback(
    private val callback: (ProductRatingAction) -> Unit
): () -> Unit {
    override fun invoke() {
        callback(ProductRatingAction.SubmitRating)
    }
}
