/*
 * Builds a Compose card summarising a purchased product: image, name and price on top, then a
 * protection banner, insurance tags or a plain gap, then an optional rating row.
 * drawProductRatingCard is the entry point. It calls drawProductSummary and picks
 * drawProtectionBanner or drawInsuranceBadges. It then hands the rating state to
 * drawRatingSection, which uses drawStarRow for the unrated look. drawProtectionBanner reuses
 * drawTitledSection for its boxed text. No state is held here: colours and text styles come from
 * the current LocalAppColors and LocalAppTypography, and the only interaction is the onRatingClick
 * callback passed down unchanged.
 */
package app.purchases

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.util.formatCurrency
import coil.compose.AsyncImage
import ui.tag.TagModel
import ui.tag.TagModelView
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * ProductSummaryScreen
 *
 * Composable functions that present a summary of a product,
 * including promotional elements such as insurance badges, protection banners, and rating sections.
 *
 * This component includes:
 * - Product image, name and price
 * - Insurance highlights (Premium Guarantee, Multi Insurance)
 * - Protection banner with descriptive text
 * - Rating section with star indicators and interactive arrow
 *
 * Dependencies:
 * - Material components (Surface, Divider, Text, Icon)
 * - Custom insurance tags and spacers
 * - Theme-aware colors via LocalAppTypography and LocalAppColors
 */

@Composable
fun drawTitledSection(modifier: Modifier = Modifier, title: String, subTitle: String, @DrawableRes iconResId: Int){
    // The caller's modifier applies to the outer Surface only, while the 16dp inner padding around
    // IconTextRow is fixed, so callers can change placement but not the inner spacing.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = LocalAppColors.current.primary.darkest,
        border = BorderStroke(1.dp, LocalAppColors.current.primary.medium),
        elevation = 0.dp
    ) {
        IconTextRow(iconResId, Modifier.padding(16.dp), title, subTitle)
    }
}

/**
 * The middle section follows a fixed precedence. Either banner flag wins over the badge flags,
 * badges show only when neither banner flag is set, and otherwise a 24dp gap is left. For example,
 * showProtectionBannerAlt = true with isPremiumGuaranteed = true shows the banner and no badges. A
 * null isCalification hides both the divider and the rating row, true shows the rated state, and
 * false shows the rating prompt.
 */
@Composable
fun drawProductRatingCard(
    modifier: Modifier = Modifier,
    image: String,
    productName: String,
    productPrice: Double,
    isPremiumGuaranteed: Boolean = false,
    isMultipleInsurable: Boolean = false,
    showProtectionBanner: Boolean = false,
    showProtectionBannerAlt: Boolean = false,
    isCalification: Boolean? = null,
    onRatingClick: () -> Unit
) {

    // No color is passed here, unlike drawTitledSection, so this Surface keeps Material's default
    // surface colour.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.5.dp, LocalAppColors.current.primary.medium),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // drawProductSummary adds no bottom padding, so the spacing below it comes from
            // whichever branch follows: the banner's padded divider, the badges' 16dp row padding,
            // or the 24dp spacer.
            Spacer(modifier = Modifier.height(24.dp))

            drawProductSummary(image, productName, productPrice)

            // Tarjetas superiores
            if (showProtectionBannerAlt || showProtectionBanner) {
                // Both banner flags lead to the same banner here; nothing in this function
                // distinguishes them.
                drawProtectionBanner()
            } else if (isPremiumGuaranteed || isMultipleInsurable) {
                drawInsuranceBadges(isPremiumGuaranteed, isMultipleInsurable)
            }else
                Spacer(modifier = Modifier.height(24.dp))

            // Calificación
            isCalification?.let {
                // The divider is inside the let block, so it only appears when a rating row
                // follows it.
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = LocalAppColors.current.primary.medium
                )
                // it is the non-null isCalification, so the rating row receives a plain Boolean.
                drawRatingSection(it, onRatingClick)
            }
        }
    }
}

@Composable
fun drawProductSummary(image: String, productName: String, productPrice: Double) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier.width(16.dp))
        // Coil loads the image string asynchronously. The same drawable serves as placeholder and
        // error image, so a slow or failed load still fills the 88dp slot.
        AsyncImage(
            model = image,
            contentDescription = productName,
            modifier = Modifier.size(88.dp),
            placeholder = painterResource(id = R.drawable.medium_shopping_box),
            error = painterResource(id = R.drawable.medium_shopping_box)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // The Row has no trailing spacer, so this end padding is what keeps a long name off
            // the card's right edge.
            Text(
                text = productName,
                modifier = Modifier.padding(end = 16.dp),
                style = LocalAppTypography.current.bold.medium.copy(color = LocalAppColors.current.neutral.white)
            )
            Text(
                text = productPrice.formatCurrency(),
                modifier = Modifier.padding(top = 4.dp),
                style = LocalAppTypography.current.extraBold.medium.copy(color = LocalAppColors.current.primary.base)
            )
        }
    }
}


@Composable
fun drawProtectionBanner() {
    // Padding is applied before fillMaxWidth, so the divider is inset 16dp from both sides and
    // gets 16dp of space above and below.
    Divider(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        color = LocalAppColors.current.primary.medium,
        thickness = 1.dp
    )
    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A 6x24dp rounded box drawn as a coloured accent bar beside the heading.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(LocalAppColors.current.primary.light)
                .size(6.dp, 24.dp)
        )
        Text(
            text = stringResource(id = R.string.protect_your_product),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = LocalAppTypography.current.extraBold.large.copy(color = LocalAppColors.current.neutral.white)
        )
    }
    // The banner body always shows the premium guarantee texts and icon, whatever flags the card
    // was given.
    drawTitledSection(Modifier.padding(16.dp),
        stringResource(id = R.string.premium_guarantee),
        stringResource(id = R.string.premium_guarantee_description),
        R.drawable.icon_outline_reward)
}

@Composable
fun drawInsuranceBadges(isPremiumGuaranteed: Boolean, isMultipleInsurable: Boolean) {
    // Each tag is shown on its own. The 8dp spacer follows only the premium tag, so it separates
    // the two tags when both are shown and is a trailing gap otherwise.
    Row(modifier = Modifier.padding(16.dp)) {
        if (isPremiumGuaranteed) {
            TagModelView(
                TagModel(
                    iconLeft = R.drawable.icon_outline_reward,
                    iconTint = LocalAppColors.current.secondary.medium,
                    text = stringResource(id = R.string.premium_guarantee),
                    textColor = LocalAppColors.current.secondary.medium
                )
            )
            Spacer(modifier = Modifier.padding(end = 8.dp))
        }
        if (isMultipleInsurable) {
            TagModelView(
                TagModel(
                    iconLeft = R.drawable.icon_outline_shield_multiple,
                    iconTint = LocalAppColors.current.secondary.medium,
                    text = stringResource(id = R.string.multi_insurance),
                    textColor = LocalAppColors.current.secondary.medium
                )
            )
        }
    }
}

@Composable
fun drawStarRow() {
    // Draws five identical gray outline stars with no link to any score, and contentDescription is
    // null.
    for (i in 1..5) {
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_star),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(end = 2.dp),
            tint = LocalAppColors.current.neutral.gray3
        )
    }
}

@Composable
fun drawRatingSection(isRated: Boolean, onRatingClick: () -> Unit) {
    // Padding comes before clickable, so the tap area excludes the 16dp margin. Because clickable
    // is disabled once isRated is true, onRatingClick can only fire from the unrated state.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .composed { clickable(enabled = !isRated, onClick = onRatingClick) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isRated) {
            // The weighted spacer takes all free width, pushing the check icon and "rated" text to
            // the right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(id = R.drawable.icon_solid_check_circle_02), contentDescription = null)
            Text(
                text = stringResource(R.string.rated),
                style = LocalAppTypography.current.bold.small.copy(
                    color = LocalAppColors.current.secondary.dark,
                    textAlign = TextAlign.End
                )
            )
        } else {
            drawStarRow()
            Spacer(modifier = Modifier.weight(1f))
            // The text and the arrow share one tint, so they always read as a single call to
            // action.
            val arrowTint = LocalAppColors.current.primary.dark
            Text(
                text = stringResource(R.string.rate_product),
                modifier = Modifier.padding(horizontal = 8.dp),
                style = LocalAppTypography.current.bold.small.copy(color = arrowTint)
            )
            Icon(painter =painterResource(id = (R.drawable.icon_outline_arrow_right_medium)), contentDescription = null,
                tint = arrowTint)
        }
    }

}
