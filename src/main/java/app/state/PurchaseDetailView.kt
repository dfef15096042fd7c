/*
 * Draws one purchase entry as a rounded, bordered card whose background, border, text colour,
 * icon, tint and tap enablement all come from the given PurchaseIcon. A left column stacks an
 * optional title over a row of icon, quantity badge and one-line description. A right column,
 * baseline-aligned with the left one, shows an optional parcel chip and, unless showIcon is set,
 * the formatted amount. The only local state is the measured amount size: the amount text writes
 * it during layout, and compact mode reads it to size a 2dp bar.
 */
package app.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.layout.AppColumn
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.util.formatCurrency
import com.artech.eaplic.garnovel.R

@Composable
fun DrawPurchaseDetail(
    modifier: Modifier = Modifier,
    title: String? = "",
    fallbackText: String? = "",
    isPurchased: Boolean = false,
    amount: Double = 0.0,
    quantity: Int = 1,
    parcel: Pair<Int, Int>? = null,
    detail: PurchaseIcon = PurchaseIcon.Default,
    onClick: () -> Unit = {},
    compact: Boolean = false,
    showIcon: Boolean = false,
) {
    // Measured size of the amount text; the underline below it takes its width
    var amountSize by remember { mutableStateOf(IntSize.Zero) }
    // Modifier order matters here. heightIn follows the 16dp padding, so the 52dp minimum applies
    // to the content and the card is at least 84dp tall. clickable also follows the padding, so
    // only the inner area reacts to taps, with no ripple, and only while detail.enabled is true.
    Box(
        modifier = modifier
            .background(detail.backgroundColor, RoundedCornerShape(8.dp))
            .border(1.5.dp, detail.borderColor, RoundedCornerShape(8.dp))
            .padding(16.dp)
            .heightIn(min = 52.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                enabled = detail.enabled,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Weight 1f gives this column whatever width is left after the right column and the
            // 8dp spacer are measured. alignByBaseline on both columns lines up their first text
            // baselines.
            AppColumn(Modifier.alignByBaseline().weight(1f), Arrangement.Center) {
                // isNullOrBlank treats null, empty and whitespace-only titles alike. The 2dp gap
                // belongs to the title, so no gap appears without one.
                if (!title.isNullOrBlank()) {
                    Text(
                        text = title,
                        style = AppTypographyLocal.current.extraBold.small
                            .copy(color = AppColorsLocal.current.secondary.main)
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val icon = detail.iconRes
                    // A null iconRes skips both the image and its 8dp spacer. A null iconTint
                    // leaves the image in its own colours.
                    if (icon != null) {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            colorFilter = detail.iconTint?.let { ColorFilter.tint(it) }
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // The badge and its spacer appear only for quantities of 2 or more; 1, 0 or
                    // negative values draw nothing.
                    if (quantity > 1) {
                        Box(
                            modifier = Modifier
                                .background(AppColorsLocal.current.neutral.lightest, RoundedCornerShape(2.dp))
                                .border(1.dp, AppColorsLocal.current.neutral.light, RoundedCornerShape(2.dp))
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = quantity.toString(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTypographyLocal.current.bold.medium
                                    .copy(color = AppColorsLocal.current.neutral.dark)
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // weight(1f) lets the description take the rest of the row after the icon and
                    // badge.
                    Box(modifier = Modifier.weight(1f)) {
                        // The first matching branch wins. An unpurchased entry with quantity 3
                        // gets the purchased-products string, even when detail is Renegotiated. An
                        // unpurchased entry with quantity 1 and a Renegotiated detail gets the
                        // renegotiated-service string. Any purchased entry falls back to
                        // fallbackText, and a null fallback becomes an empty string.
                        val text = when {
                            !isPurchased && quantity > 1 ->
                                stringResource(R.string.custom_product_detail_purchased_products)
                            !isPurchased && detail is PurchaseIcon.Renegotiated ->
                                stringResource(R.string.extract_renegotiated_service)
                            else -> fallbackText ?: ""
                        }
                        // With showIcon the amount is not drawn, so the width cap is lifted
                        // through Dp.Unspecified. Otherwise the text is held to 180dp and
                        // ellipsized on one line.
                        Text(
                            text = text,
                            modifier = Modifier.widthIn(
                                min = 1.dp,
                                max = if (showIcon) Dp.Unspecified else 180.dp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypographyLocal.current.regular.medium.copy(color = detail.textColor)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Alignment.End right-aligns the chip and the amount within this column, which takes
            // only the width of its content.
            AppColumn(Modifier.alignByBaseline(), Arrangement.Center, Alignment.End) {
                // The chip appears only when parcel is non-null. first and second are passed in
                // that order as the two format arguments, so Pair(2, 10) fills them with 2, then
                // 10.
                parcel?.let {
                    Box(
                        modifier = Modifier
                            .background(AppColorsLocal.current.neutral.light, RoundedCornerShape(8.dp))
                            .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.extract_parcel, it.first, it.second),
                            style = AppTypographyLocal.current.bold.medium
                                .copy(color = AppColorsLocal.current.secondary.main)
                        )
                    }
                }
                // showIcon hides the whole amount area, including the compact bar.
                if (!showIcon) {
                    Box(contentAlignment = Alignment.Center) {
                        // An amount of exactly 0.0 draws no text and so never updates amountSize.
                        if (!amount.equals(0.0)) {
                            Text(
                                text = amount.formatCurrency(),
                                modifier = Modifier
                                    .onSizeChanged { amountSize = it }
                                    .requiredSizeIn(minWidth = 1.dp, maxWidth = 200.dp),
                                maxLines = 1,
                                style = AppTypographyLocal.current.bold.medium
                                    .copy(color = AppColorsLocal.current.neutral.dark)
                            )
                        }
                        // The bar's width is amountSize converted from pixels to dp with the
                        // current density. Before any amount has been measured that width is zero,
                        // so nothing shows. The bar and the amount sit centered in the same Box.
                        if (compact) {
                            val density = LocalDensity.current
                            Box(
                                modifier = Modifier
                                    .height(2.dp)
                                    .width(with(density) { amountSize.width.toDp() })
                                    .background(AppColorsLocal.current.primary.main)
                            )
                        }
                    }
                }
            }
        }
    }
}
