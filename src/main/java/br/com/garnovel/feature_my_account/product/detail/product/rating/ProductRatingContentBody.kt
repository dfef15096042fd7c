/*
 * Lays out the rating form top to bottom in one centred column. It reads the item image and name
 * from the view state and hands the star bar and fields to the screen. The same callback reaches
 * both of those sections, so every star or text edit flows back as a ProductRatingAction. A null
 * state still renders, with an empty name and the fallback image.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import product.rating.ProductRatingViewState

/**
 * The body of the rating form: the item's picture and name, the star bar and the text fields.
 * Call it with invoke() inside a composition.
 */
class ProductRatingContentBody(
    private val state: ProductRatingViewState?,
    private val screen: ProductRatingScreen,
    private val callback: (ProductRatingAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        // This padding is used by both the column and the name text, so the name sits 32 dp in
        // from each edge (16 + 16).
        val horizontalPadding = 16.dp
        val largeSpace = 24.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null state gives a null image; the shopping box drawable stands in when it fails.
            AsyncImage(
                model = state?.itemImage,
                contentDescription = null,
                modifier = Modifier
                    .size(140.dp)
                    .padding(top = largeSpace),
                error = painterResource(R.drawable.medium_shopping_box)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Setting maxLines and minLines both to 2 keeps the name at exactly two lines, so
            // short and long names place the star bar at the same height.
            Text(
                text = state?.itemName.orEmpty(),
                modifier = Modifier.padding(horizontal = horizontalPadding),
                textAlign = TextAlign.Center,
                maxLines = 2,
                minLines = 2,
                style = AppTypographyLocal.current.regular.size14.copy(
                    color = AppColorsLocal.current.neutral.gray1
                )
            )
            Spacer(modifier = Modifier.height(largeSpace))
            screen.RatingBarSection(callback)
            Spacer(modifier = Modifier.height(largeSpace))
            // RatingFields receives the state as given, which may be null.
            screen.RatingFields(state, callback)
        }
    }
}
