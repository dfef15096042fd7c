/*
 * Builds the per-index lazy-list item lambda that draws one purchased product as a rating card. It
 * reads the product from the fragment's purchase detail each time the item composes, then hands
 * the derived values and a tap action to drawProductRatingCard.
 */
package br.com.garnovel.feature_my_account.purchase_historic.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.purchases.drawProductRatingCard
import app.util.toDoubleOrZero

fun productDetailItems(fragment: ProductPurchasedDetailFragment): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = fragment.purchaseProductDetail?.products?.getOrNull(index)
    val modifier = Modifier.padding(vertical = 8.dp)
    val image = item?.image ?: ""
    val name = item?.name ?: ""
    val totalValue = item?.totalValue.toDoubleOrZero()
    val hasMultiSafety = !item?.multiSafety.isNullOrEmpty()
    val hasPremiumWarranty = !item?.premiumWarranty.isNullOrEmpty()
    drawProductRatingCard(
        modifier,
        image,
        name,
        totalValue,
        hasPremiumWarranty,
        hasMultiSafety,
        isCalification = item?.isProductRated,
        onRatingClick = ProductDetailClickAction(fragment, item)
    )
}
