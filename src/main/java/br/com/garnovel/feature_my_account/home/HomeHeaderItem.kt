/*
 * Shows the header icon as a lazy-list item with no click handling. The icon's resource id comes
 * from fragment state, and the modifier comes from a shared factory.
 */
package br.com.garnovel.feature_my_account.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.home2.HomeModifierLambda

internal class HomeHeaderItem(
    val fragment: MyAccountHomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The by delegate reads iconResState during composition, so a new resource id recomposes
        // this item and painterResource loads the new drawable.
        val iconResId by
            fragment.iconResState

        // Composed runs HomeModifierLambda's factory for each composition, and then the 16 dp
        // start padding is added.
        Image(
            painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .composed(
                    factory = HomeModifierLambda(
                        fragment
                    )
                )
                .padding(
                    start = 16.dp
                )
        )
    }
}
