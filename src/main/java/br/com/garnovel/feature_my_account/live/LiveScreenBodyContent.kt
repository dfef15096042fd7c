/*
 * Builds the more-offers panel: a bordered column with a header row holding an icon and a
 * subtitle, then one product card for each entry of the state's offers list, with dividers between
 * them. Each card's click goes through ProductSelectAction with the same onEvent and state. A null
 * state, a null list or an empty list shows only the header.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.variation.ProductCard
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.util.formatCurrency
import kotlin.Unit

/**
 * Takes a nullable state so the panel can be built before any state arrives; the offers list is
 * read each time the lambda composes.
 */
fun LiveScreenBodyContent(
    state: LiveViewState?,
    onEvent: (LiveIntention) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        Modifier
            .fillMaxWidth()
            .border(1.5.dp, Color(0xFF54B4F9), RoundedCornerShape(8.dp))
            .background(Color(0xFF020F36), RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp)
    ) {
        Row(
            Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.1 and 0.8 split the row width left after padding in a 1 to 8 ratio
            // among the weighted children, and sizeIn caps the icon at 32 dp in either case.
            Icon(
                painterResource(R.drawable.icon_outline_garnovel),
                contentDescription = null,
                modifier = Modifier
                    .sizeIn(maxWidth = 32.dp, maxHeight = 32.dp)
                    .weight(0.1f),
                tint = AppColorsLocal.LocalAppColors.current.one.main
            )

            // Previews show a fixed text instead of the string resource
            Text(
                if (LocalInspectionMode.current) "Mais ofertas" else stringResource(R.string.post_live_subtitle),
                Modifier.padding(start = 8.dp).weight(0.8f),
                style = AppTypographyLocal.LocalAppTypography.current.bold.title.copy(color = AppColorsLocal.LocalAppColors.current.neutral.medium)
            )
        }

        // Held in a local val so that, inside the loop, it is smart-cast to non-null and lastIndex
        // below can be read.
        val wishList = state?.moreOffersList
        wishList?.forEachIndexed { index, wishListProduct ->
            ProductCard(
                productName = wishListProduct.productTitle,
                originalPrice = wishListProduct.originalValue.formatCurrency(),
                promotionalPrice = wishListProduct.promotionalValue.formatCurrency(),
                sku = wishListProduct.productImage,
                // wishList is only non-null when state is, so state is set here.
                onClick = ProductSelectAction(wishListProduct, onEvent, checkNotNull(state))
            )
            // Draws a divider only between cards. With three products lastIndex is 2, so dividers
            // follow indexes 0 and 1 and none follows the last card.
            if (index < wishList.lastIndex) {
                Divider(
                    Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    color = Color(0xFF3E4361)
                )
            }
        }
    }
}
