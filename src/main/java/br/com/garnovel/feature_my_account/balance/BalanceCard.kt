/*
 * Draws a centred balance block with two rows: a mirrored wallet icon next to the "my balance"
 * label, and below them the amount formatted as currency. The two constructor values fix what is
 * shown. Rendering happens when a composable calls the instance like a function, for example
 * `BalanceCard(isLoading, balance)()`, which runs invoke inside the caller's composition.
 */
package br.com.garnovel.feature_my_account.balance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.format.asCurrency
import app.shimmer.shimmerModifier
import androidx.compose.ui.unit.sp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * showLoader switches the shimmer effect on the amount text, and balance is the amount to show; a
 * null balance shows no amount at all.
 */
class BalanceCard(
    private val showLoader: Boolean,
    private val balance: Double?
) {
    /**
     * Must be called from a composable context; it reads the theme colours and typography from
     * their composition locals.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_outline_wallet),
                    contentDescription = stringResource(R.string.garnovel_balance),
                    // Mirrored horizontally
                    modifier = Modifier.scale(scaleX = -1f, scaleY = 1f),
                    tint = AppColorsLocal.LocalAppColors.current.primary.medium
                )
                Spacer(
                    Modifier
                        .width(4.dp)
                )
                Text(
                    text = stringResource(R.string.my_balance),
                    style = AppTypographyLocal.LocalAppTypography.current.semiBold.size14.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                    )
                )
            }

            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )
            // A null balance becomes an empty string, and the 180dp minimum width keeps the
            // shimmer area visible while loading with no text yet. The style starts from extraBold
            // size22, but fontSize replaces that size with 24sp.
            Text(
                text = balance?.asCurrency() ?: "",
                modifier = Modifier
                    .defaultMinSize(minWidth = 180.dp)
                    .shimmerModifier(showLoader),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(
                    fontSize = 24.sp,
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                )
            )
        }
    }
}
