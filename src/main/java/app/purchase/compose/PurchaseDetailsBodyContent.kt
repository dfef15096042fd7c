/*
 * Lays out the body of a purchase-details screen as a full-size column with 16dp side padding,
 * reading the subtitle, secondary text and rows from the given viewModel. purchaseTypeId only
 * decides whether the gift-card pieces appear: an image at the top and a title under the subtitle
 * badge. After the optional secondary text, each enabled row is drawn by the viewModel's
 * renderPurchaseRow and followed by a divider.
 */
package app.purchase.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment
import com.artech.eaplic.garnovel.R
import theme.getAppColors
import theme.getAppTypography

@Composable
fun PurchaseDetailsBodyContent(
    purchaseTypeId: Int,
    viewModel: PurchaseDetailsFragment
) {
    // Type 8 shows the gift card image and title
    val isGiftCard = purchaseTypeId == 8

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // Only type 8 shows the image, with 32dp of top padding. For any other type the column
        // starts with the 16dp spacer, so the badge sits 16dp below the top.
        if (isGiftCard) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.medium_neutral_giftcard),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 32.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Background comes before padding in the chain, so the 8dp horizontal padding lies inside
        // the rounded tinted area, around the text.
        Box(
            modifier = Modifier
                .background(getAppColors().primary.Subtle, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = viewModel.subtitle,
                style = getAppTypography().bold.size14.copy(color = getAppColors().neutral.Neutral400)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // This checks the same flag again, so the title lands after the badge, giving the order
        // image, badge, title.
        if (isGiftCard) {
            Text(
                text = stringResource(id = R.string.bottom_sheet_product_gift_card_title),
                style = getAppTypography().bold.size14.copy(color = getAppColors().neutral.Strong),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // isBlank treats empty and whitespace-only text as absent, so neither the text nor its 8dp
        // spacer is emitted.
        if (!viewModel.secondaryText.isBlank()) {
            Text(
                text = viewModel.secondaryText,
                style = getAppTypography().bold.size14.copy(color = getAppColors().neutral.Strong),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Rows keep their list order, and disabled rows emit nothing, not even a divider. Every
        // enabled row, including the last, ends with a divider. For example, three rows with the
        // middle one disabled yield two rows and two dividers.
        viewModel.rows.forEach { row ->
            if (row.enabled) {
                viewModel.renderPurchaseRow(row.icon, row.description, row.value)
                Spacer(modifier = Modifier.height(8.dp))
                val color = getAppColors().primary.Subtle
                Divider(color = color)
            }
        }
    }
}
