/*
 * Shows the premium protection banner drawable as a lazy-list item. Each tap builds a
 * HomeProtectionAction, which calls onProtectionBannerClicked(1) on the fragment's presenter.
 * Padding comes after clickable, so the 8 dp end padding is part of the tappable region, and the
 * null content description marks the image as decorative for accessibility.
 */
package br.com.garnovel.feature_my_account.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R

internal class HomeProtectionItem(
    val fragment: MyAccountHomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val painter =
            painterResource(
                R.drawable.img_banner_premium_protection
            )

        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    onClick =
                        HomeProtectionAction(
                            fragment
                        )
                )
                .padding(
                    end = 8.dp
                )
        )
    }
}
