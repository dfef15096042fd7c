/*
 * Lays out a product's ratings section in the caller's column. It shows a centred row with the
 * average rating text beside a star graphic and the total count, then one summary line for each
 * star level from five down to one. A divider, a reviews heading and one item per customer review
 * follow. All text styles and colours come from AppTypographyLocal and AppColorsLocal. In the
 * editor preview, fixed text replaces both string resources.
 */
package app.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import product.model.AnalyzesModel
import product.model.EvaluationsByValueModel
import app.rating.Rating
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

/**
 * Typed as a composable ColumnScope lambda, so an instance can be passed straight in as a Column's
 * content and its children stack there.
 */
class ProductDetailsColumn(
    val product: EvaluationsByValueModel,
    val averageRating: String,
    val totalEvaluations: String,
    val customerReviews: List<AnalyzesModel>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The full-width row centres the average and its stars horizontally and aligns them
        // vertically.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                averageRating,
                modifier = Modifier.padding(end = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.current.extraBold.large.copy(
                    color = AppColorsLocal.current.neutral.gray1
                )
            )
            Column {
                // An empty average shows zero stars; any other value must parse as a Float ("4.5"
                // gives 4.5), otherwise toFloat throws NumberFormatException.
                Rating(
                    value = if (averageRating.isEmpty()) 0.0f else averageRating.toFloat(),
                    size = 24.dp,
                    animated = false
                )
                // Texto fixo na pré-visualização do editor
                val totalRatingsText =
                    if (LocalInspectionMode.current) "25 avaliações" else stringResource(
                        R.string.assessmentss,
                        totalEvaluations
                    )

                Text(
                    totalRatingsText,
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.current.regular.small.copy(
                        color = AppColorsLocal.current.neutral.gray1
                    )
                )
            }
        }
        // The 24 dp vertical padding separates the star breakdown from the header row and the
        // divider.
        Column(
            modifier = Modifier.fillMaxWidth(1.0f).padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Each row gets its star count with that level's percentage and wishes fields from the
            // product model.
            RatingSummary(
                5,
                product.fiveStars.percentage,
                product.fiveStars.wishes
            )
            RatingSummary(
                4,
                product.fourStars.percentage,
                product.fourStars.wishes
            )
            RatingSummary(
                3,
                product.threeStars.percentage,
                product.threeStars.wishes
            )
            RatingSummary(
                2,
                product.twoStars.percentage,
                product.twoStars.wishes
            )
            RatingSummary(
                1,
                product.oneStar.percentage,
                product.oneStar.wishes
            )
        }
        Divider()
        // Same preview switch as the count text: the editor shows a fixed heading instead of the
        // resource.
        val reviewsTitle =
            if (LocalInspectionMode.current) "Últimas avaliações" else stringResource(
                R.string.customer_reviews
            )

        Text(
            reviewsTitle,
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.bold.medium.copy(
                color = AppColorsLocal.current.neutral.gray1
            )
        )
        // One ReviewItem per review in list order, given its date, customer name, comment and
        // vote; an empty list leaves only the heading.
        for (review in customerReviews) {
            ReviewItem(
                review.dateRegister,
                review.customername,
                review.comment,
                review.vote
            )
        }
    }
}
