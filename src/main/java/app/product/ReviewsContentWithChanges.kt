/*
 * Composable wrapper that always renders ProductDetailsSheet with the given model, rating, title
 * and reviews, skipping the zero-rating check that ReviewsContent makes.
 */
package app.product

import product.model.AnalyzesModel
import product.model.EvaluationsByValueModel

class ReviewsContentWithChanges(
    val item: EvaluationsByValueModel,
    val ratingValue: String,
    val productTitle: String,
    val reviews: List<AnalyzesModel>
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        ProductDetailsSheet(item, ratingValue, productTitle, reviews)
    }
}
