/*
 * Builds the orders card from an order count. It picks an icon, a description string and a button
 * label, then lays them out as a centred icon-and-text row above a full-width button. The same
 * count decides where the button leads inside OrdersNavigationLambda, so the label rule (more than
 * two) and the navigation rule must stay in step.
 */
package app.home2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorToken
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import app.ui3.ActionButton
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment
import com.artech.eaplic.garnovel.R

internal class MyAccountOrdersCardContent(
    private val ordersSize: Int,
    private val fragment: MyAccountHomeFragment
) {
    @Composable
    operator fun invoke() {
        // Any positive count shows the box icon, while zero, and any negative count, fall to the
        // shopping-cart icon.
        val icon: Painter = when {
            ordersSize > 0 -> painterResource(R.drawable.icon_outline_box)
            else -> painterResource(R.drawable.icon_outline_shopping_cart)
        }

        // Counts 0, 1 and 2 use fixed strings. From 3 up, the string gets ordersSize - 2 as its
        // argument: 3 takes its own string with an argument of 1, and 5 orders pass 3.
        val description = when (ordersSize) {
            0 -> stringResource(R.string.account_no_orders)
            1 -> stringResource(R.string.account_single_order)
            2 -> stringResource(R.string.account_last_orders)
            3 -> stringResource(R.string.account_more_orders_single, ordersSize - 2)
            else -> stringResource(R.string.account_more_orders, ordersSize - 2)
        }

        // Counts above two use see_all_orders, and counts up to two use account_to_shopping.
        val buttonText = when {
            ordersSize > 2 -> stringResource(R.string.see_all_orders)
            else -> stringResource(R.string.account_to_shopping)
        }

        Column(
            modifier = Modifier
                .background(LocalAppColors.current.primary.darkest)
                .widthIn(min = 280.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 21.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center
            ) {
                // The icon is tinted with the theme's darkest neutral colour, matching the
                // description text beside it.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.neutral.darkest)
                )
                Text(
                    text = description,
                    modifier = Modifier.padding(start = 16.dp),
                    style = LocalAppTypography.current.body.medium.copy(
                        color = LocalAppColors.current.neutral.darkest
                    )
                )
            }
            // A new OrdersNavigationLambda is created on every invoke with the current count and
            // fragment, so a click always acts on the count shown.
            ActionButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .widthIn(min = 248.dp),
                text = buttonText,
                enabled = true,
                onClick = OrdersNavigationLambda(ordersSize, fragment),
                backgroundColor = ColorToken.Background()
            )
        }
    }
}
