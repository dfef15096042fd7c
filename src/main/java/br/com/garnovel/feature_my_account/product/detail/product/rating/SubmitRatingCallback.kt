package br.com.garnovel.feature_my_account.product.detail.product.rating

/**
 * Click handler that forwards SubmitRating to the shared action callback.
 */
class SubmitRatingCallback(
    private val callback: (ProductRatingViewAction) -> Unit
): () -> Unit {
    override fun invoke() {
        callback(ProductRatingViewAction.SubmitRating)
    }
}
