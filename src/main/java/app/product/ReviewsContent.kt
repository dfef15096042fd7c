/*
 * Shows the reviews tab: an empty-review header with a like icon when the rating is zero,
 * otherwise ProductDetailsSheet with the model, rating, title and reviews.
 */
package app.product

import androidx.compose.ui.res.stringResource
import product.model.AnalyzesModel
import product.model.EvaluationsByValueModel
import com.artech.eaplic.garnovel.R

class ReviewsContent(
    val product: EvaluationsByValueModel,
    val ratingValue: String,
    val productTitle: String,
    val reviews: List<AnalyzesModel>
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        // Exact string match: only "0" counts as no rating, so "0.0" or an empty string still
        // reaches ProductDetailsSheet.
        if (ratingValue.equals("0", ignoreCase = false)) {
            SectionHeader(
                title = stringResource(R.string.empty_avaliation),
                image = R.drawable.icon_outline_like
            )
        } else {
            ProductDetailsSheet(product, ratingValue, productTitle, reviews)
        }
    }
}
