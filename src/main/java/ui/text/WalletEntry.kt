/*
 * Draws one wallet transaction as a rounded, bordered row. The row shows a type icon, an optional
 * title and subtitle stacked in a column, and an optional signed amount pushed to the right edge.
 * Tapping anywhere on the surface calls onClick with the subtitle, or with an empty string when
 * the subtitle is null. While loading, the icon is left out and the row gets a shimmer, but any
 * given texts still render. The icon tint and the amount colour are picked from the type.
 */
package ui.text

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.shimmer.shimmerModifier
import theme.LocalAppColors
import theme.LocalAppTypography
import com.artech.eaplic.garnovel.R

@Composable
fun WalletEntry(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    amount: String? = null,
    type: TransactionType = TransactionType.ENTRY,
    loading: Boolean = false,
    onClick: (String) -> Unit = {},
) {
    // composed gives this modifier its own composition scope, so remember keeps one
    // MutableInteractionSource per element across recompositions instead of creating a new one
    // each time.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 72.dp)
            .composed {
                // Clickable without ripple indication
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick(subtitle.orEmpty()) }
            },
        shape = RoundedCornerShape(8.dp),
        color = LocalAppColors.current.neutral.gray5,
        border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .shimmerModifier(loading)
                .padding(16.dp)
        ) {
            // Only the icon is hidden while loading; the 8dp spacer below still renders, so the
            // text column keeps its offset and the shimmer covers the whole padded row.
            if (!loading) {
                Icon(
                    painter = painterResource(
                        id = type.iconRes
                    ),
                    contentDescription = stringResource(
                        id = R.string.garnovel_balance
                    ),
                    tint = when (type) {
                        // Each type maps to its own tint, so adding a TransactionType value forces
                        // this exhaustive when to be extended.
                        TransactionType.ENTRY -> LocalAppColors.current.secondary.lightest
                        TransactionType.OUT -> LocalAppColors.current.two.tone1
                        TransactionType.LOCKED -> LocalAppColors.current.neutral.gray1
                    },
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                // Null title and subtitle are simply skipped, so the column may end up empty and
                // take no width.
                if (title != null) {
                    Text(
                        text = title,
                        style = LocalAppTypography.current.regular.size12.copy(
                            color = LocalAppColors.current.neutral.gray2
                        )
                    )
                }
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        style = LocalAppTypography.current.bold.size14.copy(
                            color = LocalAppColors.current.neutral.gray1
                        )
                    )
                }
            }

            // The weighted spacer absorbs all remaining row width, which pins the amount to the
            // trailing edge regardless of text length.
            Spacer(modifier = Modifier.weight(1f, fill = true))

            if (amount != null) {
                // The sign is prepended to the amount string as-is: OUT with "12,00" shows "-
                // 12,00", while ENTRY and LOCKED both show "+ 12,00". A sign already inside amount
                // would appear twice.
                Text(
                    text = when (type) {
                        TransactionType.OUT -> "- "
                        else -> "+ "
                    } + amount,
                    style = LocalAppTypography.current.bold.size14.copy(
                        color = when (type) {
                            TransactionType.ENTRY -> LocalAppColors.current.secondary.lightest
                            TransactionType.OUT -> LocalAppColors.current.two.tone1
                            // LOCKED amounts share the ENTRY colour, although the LOCKED icon is
                            // tinted gray1.
                            TransactionType.LOCKED -> LocalAppColors.current.secondary.lightest

                        }
                    )
                )
            }
        }
    }
}
