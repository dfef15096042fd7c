/*
 * Shows the premium truck banner as a fixed-size card in the lazy list. Taps go through
 * HomePremiumAction to the presenter's onSeltaDorBannerClicked.
 */
package br.com.garnovel.feature_my_account.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R

internal class HomeTruckBannerItem(
    val fragment: MyAccountHomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val painter =
            painterResource(
                R.drawable.img_banner_premium_truck
            )

        // Order matters here. The horizontal padding comes first, so it lies outside the click
        // area. For example, 8 + 280 + 8 gives 296 dp of width by 120 dp of height, and only the
        // inner 280 by 120 responds to taps. Clip comes after clickable, so the 8 dp rounded
        // corners shape the drawn image but not the click bounds.
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    horizontal = 8.dp
                )
                .clickable(
                    onClick =
                        HomePremiumAction(
                            fragment
                        )
                )
                .size(
                    width = 280.dp,
                    height = 120.dp
                )
                .clip(
                    RoundedCornerShape(
                        8.dp
                    )
                )
        )
    }
}
