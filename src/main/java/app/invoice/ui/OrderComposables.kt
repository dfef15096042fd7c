/*
 * Builds an order's detail screen in Jetpack Compose, choosing the layout by how many items the
 * order has. showOrderDetails sends a single-item order to showDeliveryTimeline, which stacks the
 * order card, a step timeline built from the item's latest history status, and a rating card once
 * the order is delivered. Every other item count goes to showFaqSection, which shows the order
 * card and a help card. Both layouts reuse showOrderCard, which draws the request-number row and
 * one showOrderStatus row per item. The isSelectable flag is passed down every path and switches
 * the step titles, icons and status labels to withdrawal wording. Nothing here holds state: the
 * copied flag, navigation and all actions come from the caller as parameters and callbacks.
 */
package app.invoice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.addresses.RequestNumberRow
import app.addresses.StepList
import app.addresses.TrackingStepModel
import app.addresses.infoCard
import app.format.capitalizeWords
import app.image.NetworkImage
import app.nav.callbacks.Navigator
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.getAppColors as appColors
import app.theme2.getAppTypography as appTypography
import com.artech.eaplic.garnovel.R
import order.OrderItemDetail
import order.OrderStatus
import app.ui3.ActionButton
import ui.scaffold.Scaffold

/**
 * Timeline layout for one order. Only the first entry of items drives the status, the timeline and
 * the rating card, but showOrderCard still receives the whole list and draws a row for every
 * entry.
 */
@Composable
fun showDeliveryTimeline(
    items: List<OrderItemDetail>,
    title: String,
    onClick:()->Unit,
    isExpanded: Boolean,
    isSelectable: Boolean,
    onInvoiceButtonClick: (invoiceNumber: String) -> Unit,
    onTrackingButtonClick: (shippingNumber: String) -> Unit,
    onSeeWithdrawalCode: () -> Unit,
    onRatingButtonNavigate: () -> Unit,
) {

    // Modifier order matters here: background is applied before padding, so the colour also fills
    // the 16dp side gutters. Scrolling wraps everything else.
    Scaffold(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(AppColorsLocal.current.neutral.background)
            .padding(horizontal = 16.dp),
    ) {

        // status is the newest (last) history entry of the first item. It is null when items is
        // empty or that item has no history, and a null status leaves every step unchecked except
        // payment.
        val item = items.getOrNull(0)
        val status = item?.historicStatus?.lastOrNull()?.historicStatus


        // With no item, the order card and timeline are skipped entirely, but the 8dp spacer below
        // is still emitted.
        if (item != null) {
            Spacer(modifier = Modifier.size(32.dp))

            // Titulo, Numero Pedido y div
            showOrderCard(
                items = items,
                title = title,
                onClick = onClick,
                isExpanded = isExpanded,
                showDivider = false,
                isSelectable = isSelectable,
            )

            Spacer(modifier = Modifier.height(24.dp))
            // Card de pedido cancelado
            val steps = if (status == OrderStatus.CANCELED) {
                listOf(
                    TrackingStepModel(
                        title = stringResource(R.string.product_detail_order_canceled),
                        hasChecked = true,
                        image = R.drawable.icon_outline_close_circle
                    )
                )

            } else {
                // Five steps in order: payment, separation, on the way, then two final steps whose
                // titles and icons depend on isSelectable. Payment is always checked, even for a
                // null or PROCESSING status.
                listOf(
                    TrackingStepModel(
                        title = stringResource(R.string.product_detail_payment_pending),
                        hasChecked = true,
                        image = R.drawable.icon_outline_money
                    ),
                    TrackingStepModel(
                        title = stringResource(R.string.product_detail_product_in_separation),
                        hasChecked = when (status) {
                            // Each later step lights for its own status and every status after it.
                            // For example, INVOICED lights payment, separation and on-the-way,
                            // but not the last two steps.
                            OrderStatus.SEPARATION, OrderStatus.INVOICED, OrderStatus.SHIPPED,
                            OrderStatus.WAITING_WITHDRAWAL, OrderStatus.DELIVERED -> true
                            else -> false
                        },
                        image = R.drawable.icon_outline_box_check
                    ),
                    TrackingStepModel(
                        title = stringResource(R.string.product_detail_product_on_the_way),
                        hasChecked = when (status) {
                            OrderStatus.INVOICED, OrderStatus.SHIPPED,
                            OrderStatus.WAITING_WITHDRAWAL, OrderStatus.DELIVERED -> true
                            else -> false
                        },
                        image = R.drawable.icon_outline_document
                    ),
                    if (isSelectable) {
                        // In withdrawal mode the fourth step lights for WAITING_WITHDRAWAL or
                        // DELIVERED. So a SHIPPED order in this mode lights the first three steps
                        // only.
                        TrackingStepModel(
                            title = stringResource(R.string.orders_card_withdrawal),
                            hasChecked = when (status) {
                                // In withdrawal mode, SHIPPED does not light this step. In
                                // delivery mode (below), WAITING_WITHDRAWAL does not light it.
                                OrderStatus.WAITING_WITHDRAWAL, OrderStatus.DELIVERED -> true
                                else -> false
                            },
                            image = R.drawable.icon_outline_waiting
                        )
                    } else {
                        TrackingStepModel(
                            title = stringResource(R.string.product_detail_product_delivered),
                            hasChecked = when (status) {
                                OrderStatus.SHIPPED, OrderStatus.DELIVERED -> true
                                else -> false
                            },
                            image = R.drawable.icon_outline_truck
                        )
                    },
                    if (isSelectable) {
                        // Whichever mode is used, the final step lights only when the status is
                        // DELIVERED.
                        TrackingStepModel(
                            title = stringResource(R.string.orders_card_withdrawn),
                            hasChecked = status == OrderStatus.DELIVERED,
                            image = R.drawable.icon_outline_check_circle_02
                        )
                    } else {
                        TrackingStepModel(
                            title = stringResource(R.string.orders_card_delivered),
                            hasChecked = status == OrderStatus.DELIVERED,
                            image = R.drawable.icon_outline_home_check
                        )
                    }
                )
            }

            val historicStatus = item.historicStatus
            // Reads the invoice key from the third history entry (index 2). With two entries,
            // getOrNull(2) is null and the value becomes "". With three or more entries, it uses
            // that entry's invoiceKey, or "" when the detail or key is null. Lists of size 0 or 1
            // skip the lookup and also give "".
            val invoiceNumber = if (historicStatus.size > 1) {
                historicStatus.getOrNull(2)?.historicDetail?.invoiceKey ?: ""
            } else {
                ""
            }
            // The tracking link comes from the fourth history entry (index 3). It is "" when the
            // history has fewer than four entries or the link is null.
            val shippingNumber = historicStatus.getOrNull(3)?.historicDetail?.trackingLink ?: ""

            // isOrderCompleted is true only for CANCELED. The tracking callback maps a nullable
            // value to "" through orEmpty(), so callers of onTrackingButtonClick never receive
            // null.
            StepList(
                steps = steps,
                isOrderCompleted = status == OrderStatus.CANCELED,
                shouldShowSeeWithdrawal = isSelectable,
                invoice = invoiceNumber,
                tracking = shippingNumber,
                onInvoiceButtonClick = onInvoiceButtonClick,
                onTrackingButtonClick = { onTrackingButtonClick(it.orEmpty()) },
                onSeeWithdrawalCode = onSeeWithdrawalCode
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        // card de calificar pedido
        if (status == OrderStatus.DELIVERED && item?.isRatingAvailable == true) {
            showRatingCard(onRatingButtonNavigate)
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * Rating prompt: a centered title, a subtitle and an action button, all inside a bordered column.
 * The button's only effect is to call onRatingButtonNavigate.
 */
@Composable
fun showRatingCard(
    onRatingButtonNavigate: () -> Unit,
) {
    val colors = AppColorsLocal.current
    // The background is drawn without a shape while the border uses an 8dp rounded shape. The
    // padding comes last, so the 16dp inset sits inside both of them.
    Column(
        modifier = Modifier
            .background(colors.neutral.surface)
            .border(1.5.dp, colors.brand.primaryLight, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
         Text(text=stringResource(R.string.product_rating_card_title),
             modifier=Modifier.fillMaxWidth(),
             style = AppTypographyLocal.current.heading.small.copy(
                 color = colors.brand.primaryDark,
                 textAlign = TextAlign.Center
             ))
         Spacer(modifier = Modifier.height(8.dp))
         Text(text = stringResource(R.string.product_rating_card_subtitle)
             ,modifier= Modifier.fillMaxWidth(),
             style = AppTypographyLocal.current.body.medium.copy(
                 color = colors.neutral.textSecondary,
                 textAlign = TextAlign.Center
             ))

        Spacer(modifier = Modifier.height(24.dp))
                // remember keyed on onRatingButtonNavigate keeps the same wrapper lambda across
                // recompositions. A new wrapper is made only when the caller passes a different
                // callback.
                ActionButton(
                    text = stringResource(R.string.product_rating_card_button_text),
                    onClick = remember(onRatingButtonNavigate) { { onRatingButtonNavigate() } },
                    startIcon = R.drawable.outline_like_blue,
                )
    }

}

/**
 * Layout for orders with several items, or none. It shows the order card with every item as a
 * clickable row, followed by a single help card that calls onFaqClick.
 */
@Composable
fun showFaqSection(
    items: List<OrderItemDetail>,
    title: String,
    onClick: () -> Unit,
    isExpanded: Boolean,
    isSelectable: Boolean,
    onItemClick: (productCode: Int) -> Unit,
    onFaqClick: () -> Unit
) {
    Scaffold(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(AppColorsLocal.current.neutral.background)
            .padding(horizontal = 16.dp),
    ) {

            // Unlike the timeline layout, showDivider keeps its default of true here, so rows are
            // separated by dividers.
            Spacer(modifier = Modifier.size(24.dp))
            // Numero Pedido y Chevron
           showOrderCard(
               items = items,
               title = title,
               onClick = onClick,
               isExpanded = isExpanded,
               isSelectable = isSelectable,
               onItemClick = onItemClick
           )

        // The help card's click goes through a remembered wrapper of onFaqClick, keyed the same
        // way as the other wrappers in this file.
        Spacer(modifier = Modifier.height(24.dp))

        // Card de Duda
        infoCard(
                modifier = Modifier.padding(bottom = 16.dp),
                title =  stringResource(R.string.product_detail_faq_question) ,
            icon = R.drawable.square_icon_cards_doubt,
                onClick = remember(onFaqClick) { { onFaqClick() } } ,

        )

    }
}

/**
 * Entry point for the order detail screen. Exactly one item selects the timeline layout, and zero
 * or several items select the help layout. Depending on the branch, some callbacks are never used:
 * the help layout ignores the invoice, tracking, withdrawal and navigator arguments, and the
 * timeline ignores goToSingleProduct and onItemClick.
 */
@Composable
fun showOrderDetails(
    items: List<OrderItemDetail>,
    requestNumber: String,
    onCopyPress: () -> Unit,
    isExpanded: Boolean,
    isSelectable: Boolean,
    onInvoiceButtonClick: (invoiceNumber: String) -> Unit,
    onTrackingButtonClick: (shippingNumber: String) -> Unit,
    onSeeWithdrawalCode: () -> Unit,
    goToSingleProduct: (productCode: Int) -> Unit,
    onItemClick: () -> Unit = {},
    navigator: Navigator? = null,
) {
    // Example: a list of 1 takes this branch, while a list of 0 or 3 falls to showFaqSection. For
    // 0 items that layout shows the card header with no rows.
    if (items.size == 1) {
        val item = items.getOrNull(0)

        // The same remembered copy wrapper becomes the request-number row's copy action in either
        // layout.
        val copyAction = remember(onCopyPress) { { onCopyPress() } }

        showDeliveryTimeline(
            items = items,
            title =requestNumber ,
            onClick = copyAction,
            isExpanded = isExpanded,
            isSelectable = isSelectable,
            onInvoiceButtonClick = onInvoiceButtonClick,
            onTrackingButtonClick = onTrackingButtonClick,
            onSeeWithdrawalCode = onSeeWithdrawalCode,
            onRatingButtonNavigate = {
               // Opens the product rating: name, picture, the product's code, not a physical store.
               navigator?.openLinkWithFlag(item?.productName, item?.image, item?.productCode?.toString(), false)
            },
        )
    } else {
        // This remember is a separate call site from the one in the other branch, so switching
        // branches creates a new wrapper.
        val copyAction = remember(onCopyPress) { { onCopyPress() } }

        showFaqSection(
            items = items,
            title =requestNumber,
            onClick = copyAction,
            isExpanded = isExpanded,
            isSelectable = isSelectable,
            onItemClick = goToSingleProduct,
            onFaqClick = onItemClick
        )
    }
}

/**
 * Card with the request-number row on top and one status row per item below it. Each row's status
 * falls back to PROCESSING when the item has no history. When onItemClick is null, clicks on the
 * rows are replaced by a no-op.
 */
@Composable
fun showOrderCard(
    items: List<OrderItemDetail>,
    title: String,
    onClick: () -> Unit,
    isExpanded: Boolean,
    showDivider: Boolean = true,
    isSelectable: Boolean,
    onItemClick: ((productCode: Int) -> Unit)? = null
) {

    // The background and the border share the same 16dp rounded shape, so the fill and the outline
    // line up at the corners.
    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColorsLocal.current.neutral.surface, RoundedCornerShape(16.dp))
            .border(1.5.dp, AppColorsLocal.current.brand.primaryLight, RoundedCornerShape(16.dp)),
    ) {
        // isExpanded is the copied state of the request number.
        RequestNumberRow(requestNumber = title, onCopyPress = onClick, copied = isExpanded)


        Spacer(modifier = Modifier.height(8.dp))

        // One row per item, with dividers only between rows; the row's status is its last history
        // entry.
        items.forEachIndexed { index, orderItem ->
            showOrderStatus(
                imageUrl = orderItem.image,
                subtitle = orderItem.productName,
                status = orderItem.historicStatus.lastOrNull()?.historicStatus ?: OrderStatus.PROCESSING,
                isCancelable = isSelectable,
                iconIndex = index,
                onClick = onItemClick ?: {}
            )
            // Example: with three items and showDivider true, dividers appear after rows 0 and 1
            // but not after row 2. A single item never gets a divider.
            if (showDivider && index != items.lastIndex) {
                Divider(modifier = Modifier.padding(horizontal = 16.dp), color = AppColorsLocal.current.primary.dark, thickness = 1.dp)
            }
        }
    }
}

/**
 * One item row: an image, the capitalized product name, a status icon and label, and a trailing
 * arrow. isCancelable only changes the icon and label shown for DELIVERED.
 */
@Composable
fun showOrderStatus(
    imageUrl: String,
    subtitle: String,
    status: OrderStatus,
    isSelected: Boolean = true,
    isCancelable: Boolean,
    iconIndex: Int,
    onClick: (productCode: Int) -> Unit
) {
    // With the default isSelected = true, the name is held to a width of 168dp, so long names wrap
    // to two lines and then end in an ellipsis. With false, the name takes its natural width.
    val subtitleModifier = if (isSelected) Modifier.width(168.dp) else Modifier

    // The whole row is the click target, and it reports iconIndex, the row's position in the list,
    // to onClick.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth()
            .composed { Modifier.clickable { onClick(iconIndex) } },
        verticalAlignment = Alignment.CenterVertically
    ) {

        NetworkImage(
            imageUrl,
            null,
            Modifier.size(88.dp),
            null,
            painterResource(R.drawable.medium_shopping_box)
        )

        Column {
            Text(
                text = subtitle.capitalizeWords(),
                modifier = subtitleModifier.padding(horizontal = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = appTypography().title.medium.copy(color = appColors().neutral.textPrimary)
            )

            // Status with icon
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There is no else branch, so this when must cover every OrderStatus value. Adding
                // a status needs a new branch here and in statusText.
                val icon = when (status) {
                    OrderStatus.SEPARATION -> R.drawable.icon_outline_box_check
                    OrderStatus.CANCELED -> R.drawable.icon_outline_close_circle
                    OrderStatus.INVOICED -> R.drawable.icon_outline_document
                    OrderStatus.SHIPPED -> R.drawable.icon_outline_truck
                    OrderStatus.PROCESSING -> R.drawable.icon_outline_money
                    OrderStatus.WAITING_WITHDRAWAL -> R.drawable.icon_outline_waiting
                    OrderStatus.DELIVERED -> if (isCancelable) R.drawable.icon_outline_check_circle_02 else R.drawable.icon_outline_home
                }

                // Only CANCELED is tinted with the error colour. Every other status uses the
                // secondary text colour, and the label below follows the same rule.
                val iconTint = when (status) {
                    OrderStatus.CANCELED -> appColors().error.main
                    else -> appColors().neutral.textSecondary
                }
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = iconTint
                )
                // The labels match the timeline: INVOICED shows the on-the-way text, which is the
                // step INVOICED lights, and SHIPPED shows the delivered text. DELIVERED uses the
                // withdrawn wording when isCancelable is true.
                val statusText = when (status) {
                    OrderStatus.SEPARATION -> R.string.orders_card_status_separation
                    OrderStatus.CANCELED -> R.string.orders_card_status_cancelled
                    OrderStatus.INVOICED -> R.string.orders_card_status_on_the_way
                    OrderStatus.SHIPPED -> R.string.orders_card_order_delivered
                    OrderStatus.PROCESSING -> R.string.orders_card_pending_payment
                    OrderStatus.WAITING_WITHDRAWAL -> R.string.orders_card_withdrawal
                    OrderStatus.DELIVERED -> if (isCancelable) R.string.orders_card_withdrawn else R.string.orders_card_delivered
                }
                Text(
                    text = stringResource(statusText),
                    style = appTypography().body.medium.copy(
                        color = when (status) {
                            OrderStatus.CANCELED -> appColors().error.main
                            else -> appColors().neutral.textSecondary
                        }
                    )
                )
            }
        }

        // The weighted spacer takes all the remaining row width, which pushes the arrow icon to
        // the far end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.icon_outline_arrow_right_medium),
            contentDescription = null,
            tint = appColors().brand.primary
        )
    }
}
