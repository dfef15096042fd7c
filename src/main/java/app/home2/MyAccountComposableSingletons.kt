/*
 * Stores composable lambdas as object fields so each is built once and reused. They cover a
 * product carousel, a toolbar titled "Preview", and lazy-list items that are either fixed-height
 * spacers or full banner images.
 */
package app.home2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.addresses.productCarousel
import app.userbar.Toolbar
import com.artech.eaplic.garnovel.R

object MyAccountComposableSingletons {
    val lambda247Singleton: @Composable () -> Unit = { productCarousel() }

    val previewTopBar: @Composable () -> Unit = { Toolbar("Preview") }

    val largeSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Banners pass a null content description, so accessibility services treat the image as
     * decorative.
     */
    val premiumWarrantyBannerItem: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.img_banner_premium_warranty),
            contentDescription = null
        )
    }

    /**
     * smallSpacerItem and bottomSpacerItem draw the same 8.dp gap, while largeSpacerItem draws
     * 16.dp.
     */
    val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    val multiInsuranceBannerItem: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.img_banner_multi_insurance),
            contentDescription = null
        )
    }

    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
