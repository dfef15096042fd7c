/*
 * Shows the jump banner drawable as a lazy-list item and opens the fragment's error dialog when it
 * is tapped. The class is a composable function object holding the fragment, so it can be passed
 * wherever a LazyItemScope content lambda is expected.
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

internal class HomeBannerJumpItem(
    val fragment: MyAccountHomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val painter =
            painterResource(
                R.drawable.img_banner_jump_jump
            )

        // A new HomeShowPopupAction is built on each recomposition, but it holds only the
        // fragment, so every instance does the same thing. Clickable comes before padding, so the
        // 16 dp start padding is part of the tap area.
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    onClick =
                        HomeShowPopupAction(
                            fragment
                        )
                )
                .padding(
                    start = 16.dp
                )
        )
    }
}
