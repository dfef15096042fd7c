package app.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R

/**
 * Composable function for displaying a card visualization of an existing order.
 *
 * @param modifier [Modifier] - Modifier to be applied to the view.
 * @param date [String] - Date of the order.
 * @param orderNumber [String] - Identification number of the order.
 * @param orders [List] - List of orders to be displayed.
 * @param onClick [lambda [String]] - Method to respond to click events. */
@Composable
fun OrderCard(
    modifier: Modifier = Modifier,
    date: String,
    orderNumber: String,
    orders: List<OrderDetails>,
    onClick: (String) -> Unit
) {

    // The whole card reports the order number on click. The interaction source is created with
    // remember inside composed, so the same instance is kept across recompositions.
    Box (modifier.padding(8.dp).background(LocalAppColors.current.neutral.gray5, shape = RoundedCornerShape(8.dp))
        .border(width= 1.5.dp, color= LocalAppColors.current.primary.dark, shape = RoundedCornerShape(8.dp))
        .composed {
            // Clickable without a ripple indication
            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onClick(orderNumber) }
        }) {

            Column(modifier = Modifier.background(LocalAppColors.current.neutral.gray5, shape = RoundedCornerShape(8.dp))) {
            OrderHeader(date = date, orderNumber = orderNumber)

            // Only indexes 0 to 2 are drawn, so the card never shows more than three items. With 5
            // orders, items 0, 1 and 2 appear and the remaining 2 are counted by the button below.
            orders.forEachIndexed { index, order ->
                if (index <= 2) OrderItem(order = order)

                // A divider follows items 0 and 1 only, never the third or the final item. With 2
                // orders there is one divider and with 1 order there is none.
                if (index != orders.lastIndex && index < 2) {
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = LocalAppColors.current.primary.dark
                    )
                }
            }

            // The count is the number of orders not drawn above, e.g. 5 orders give 2. It stays
            // null for 3 or fewer orders, so the extra-quantity icon and text are left out. An
            // empty list still shows the header and this button.
            SeeAllButton(count = if (orders.size > 3) orders.size - 3 else null)
        }
    }
}

/** Composable function for displaying the header information of a card visualization
 * of an existing order.
 *
 * @param date [String] - Date of the order.
 * @param orderNumber [String] - Identification number of the order. */
@Composable
fun OrderHeader(date: String, orderNumber: String) {
    // Only the top corners are rounded so the header matches the card's 8.dp corners. The button
    // below rounds only the bottom corners.
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.background(LocalAppColors.current.primary.light,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)).fillMaxWidth()) {
        Box(modifier = Modifier.padding(horizontal = 8.dp)
            .background(LocalAppColors.current.neutral.gray5, shape = RoundedCornerShape(8.dp))) {
            Text(text = date,
                modifier = Modifier.padding(horizontal = 4.dp),
                style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2))
        }
        // The spacer takes the remaining width, pushing the order number to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = stringResource(id = R.string.order_string, orderNumber),
            modifier = Modifier.padding(8.dp),
            style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.primary.main)
        )
    }
}

/** Composable function for displaying a single item of a card visualization of an
 * existing order.
 *
 * @param order [OrderDetails] - Details of the order. */
@Composable
fun OrderItem(order: OrderDetails) {
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).fillMaxWidth()) {
        // The shopping-box drawable is shown when the image fails to load.
        AsyncImage(
            model = order.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(88.dp),
            error = painterResource(id = R.drawable.medium_shopping_box)
        )

        Column {
            Text(text = order.productName,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.neutral.gray1))
            Row(verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                // The icon tint and the label colour below use the same Cancelled check and should
                // be changed together.
                Icon(
                    painter = painterResource(id = order.status.iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = if (order.status == OrderStatus.Cancelled) LocalAppColors.current.two.tone1 else LocalAppColors.current.neutral.gray2
                )
                Text(text = stringResource(id = order.status.labelRes),
                    style = LocalAppTypography.current.semiBold.size14.copy(
                        color = if (order.status == OrderStatus.Cancelled) LocalAppColors.current.two.tone1 else LocalAppColors.current.neutral.gray2))
            }
        }
    }
}

/** Composable function for displaying the call-to-action "See all" button and extra
 * orders quantity when relevant.
 *
 * @param count [Int?] - Extra order quantity, shown only when it is not null (the card
 * displays up to 3 orders). */
@Composable
fun SeeAllButton(count: Int? = null) {
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.background(LocalAppColors.current.primary.light,
            shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)).fillMaxWidth()) {
        if (count != null) {
            Icon(modifier = Modifier.padding(start = 16.dp, end = 4.dp),
                painter = painterResource(id = R.drawable.icon_outline_box),
                contentDescription = null,
                tint = LocalAppColors.current.neutral.gray5
            )
            Text(text = stringResource(id = R.string.orders_card_plus, count.toString()),
                style = LocalAppTypography.current.bold.size18.copy(color = LocalAppColors.current.neutral.gray5))
        }

        // The "See all" text and arrow are always shown and are pushed to the end whether or not a
        // count appears.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = stringResource(id = R.string.orders_card_see_all),
            style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.neutral.gray5))
        Icon(modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            painter = painterResource(id = R.drawable.icon_outline_arrow_right_medium),
            contentDescription = null,
            tint = LocalAppColors.current.neutral.gray5
        )
    }
}
