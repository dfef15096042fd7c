/*
 * Loads the Sytarex banner drawable and shows it as a lazy-list item. A new HomeSytarexAction is
 * built on each composition, and on tap it calls the presenter's onSytarexBannerClicked. Clickable
 * comes before padding in the chain, so the 16 dp end padding belongs to the tap target, unlike
 * the 8 dp end padding of the other banners.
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

/**
 * Sytarex banner that forwards taps to HomeSytarexAction.
 */
internal class HomeSytarexItem(
    val fragment: MyAccountHomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val painter =
            painterResource(
                R.drawable.imc_banner_garnovel_sytarex
            )

        // A null contentDescription means accessibility services skip this image as decorative.
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    onClick =
                        HomeSytarexAction(
                            fragment
                        )
                )
                .padding(
                    end = 16.dp
                )
        )
    }
}
