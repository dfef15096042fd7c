/*
 * Composes one bordered card from plain strings and a product count. The top row sets the date,
 * which takes all spare width, against the value at the right. The second row holds the product
 * name, with a count label when there is more than one product. Payment method and store follow as
 * captions, each only when not empty.
 */
package app.purchases

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * One purchase of the purchase history: date and value, the first product's name (with "+N" for
 * the other products), payment method and store. The whole row is clickable.
 */
@Composable
fun PurchaseItem(
    modifier: Modifier = Modifier,
    date: String,
    productName: String,
    value: String,
    paymentMethod: String,
    storeName: String,
    productsQuantity: Int,
    onClick: () -> Unit
) {
    val colors = AppColorsLocal.current
    val typography = AppTypographyLocal.current
    // Modifier order matters here: border and clickable come before padding, so the 16dp padding
    // lies inside the border and the whole card, padding included, takes the click.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, colors.neutral.border, RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = date,
                modifier = Modifier.weight(1f),
                style = typography.regular.size12.copy(color = colors.neutral.gray2)
            )
            Text(
                text = value,
                style = typography.bold.size16.copy(color = colors.primary.main)
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight and the single ellipsized line keep the count label fully visible,
            // however long the name is.
            Text(
                text = productName,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = typography.bold.size14.copy(color = colors.neutral.gray1)
            )
            // The first product is named; the others are counted.
            if (productsQuantity > 1) {
                // For example, productsQuantity 3 gives "+2", while 1 or 0 shows no label. The
                // text passed is empty, so the label holds only the count.
                ProductCountLabel(productsQuantity - 1, "")
            }
        }
        // Each caption carries its own 4dp top padding, so an empty field adds no gap.
        if (paymentMethod.isNotEmpty()) {
            PurchaseCaption(Modifier.padding(top = 4.dp), paymentMethod)
        }
        if (storeName.isNotEmpty()) {
            PurchaseCaption(Modifier.padding(top = 4.dp), storeName)
        }
    }
}
