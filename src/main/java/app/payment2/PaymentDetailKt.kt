/*
 * Lays out the payment detail cards in Jetpack Compose and keeps no state of its own. Every
 * function reads colors and typography from AppColorsLocal and AppTypographyLocal and passes
 * callbacks straight down. paymentSummary and paymentMethodSection each wrap their rows in
 * paymentColumnSection, which draws the bordered card and its titled header. Each row ends in
 * paymentMethodItem, called either directly or through paymentDetailRow, which adds a divider
 * above it. For PIX with a code, paymentMethodItem appends pixPaymentInfo, which shows the code in
 * summaryNote with see and copy buttons.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import order.PaymentMethod
import app.layout.AppColumn
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import qualalin.CopyCodeButton
import secondarybutton.SecondaryActionButton

/**
 * Draws one row and, under it, the PIX block when paymentMethod is PIX and iconTextDefaultColor
 * holds a non-blank code. Both are emitted into the caller's layout, so in a column they stack.
 * selected switches the icon and title to the primary color and changes the subtitle style.
 * onClick is the only action, and it fires only when the subtitle is tapped.
 */
@Composable
fun paymentMethodItem(
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    iconRes: Int?,
    title: String,
    subtitle: String,
    subtitleIconRes: Int? = null,
    iconTextDefaultColor: String? = null,
    paymentMethod: PaymentMethod? = null,
    onCopyCode: (String) -> Unit = {},
    onSeeCode: () -> Unit = {},
    showPixCodeActions: Boolean = false,
    showDividerBetweenItems: Boolean = false
) {
    val appColors = AppColorsLocal.current
    val typography = AppTypographyLocal.current

    // The row is full width with 16dp above and below. Its children are centred vertically, so a
    // 24dp icon lines up with text of other heights.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon, neither the icon nor its 8dp end padding is drawn, so the title starts at
        // the row's left edge, as in the invoice row.
        iconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                tint = if (selected) appColors.primary.main else appColors.neutral.medium
            )
        }

        // Two-digit badge, e.g. the product quantity
        subtitleIconRes?.let {
            Box(
                modifier = Modifier
                    .background(appColors.primary.surface, RoundedCornerShape(4.dp))
                    .border(1.5.dp, appColors.primary.border, RoundedCornerShape(4.dp))
            ) {
                // %02d pads to at least two digits: 3 shows as "03", 12 as "12", and 123 stays
                // "123".
                Text(
                    text = String.format("%02d", it),
                    modifier = Modifier.padding(4.dp),
                    style = typography.bold.body.copy(color = appColors.primary.main)
                )
            }
            Spacer(Modifier.size(8.dp))
        }

        // The title is bold primary when selected and regular neutral otherwise; it never reacts
        // to taps.
        Text(
            text = title,
            style = if (selected) {
                typography.bold.body.copy(color = appColors.primary.main)
            } else {
                typography.regular.body.copy(color = appColors.neutral.medium)
            }
        )

        // Takes all the width left over, which pushes the subtitle to the row's right end.
        Spacer(Modifier.weight(1f))

        if (showDividerBetweenItems) {
            // The material Divider fills the width it is given. Bounding the Box to the text's max
            // intrinsic width keeps the line as wide as the subtitle instead of the whole row.
            Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                Text(
                    text = subtitle,
                    modifier = Modifier.composed {
                        // composed lets remember run inside this modifier, so one
                        // MutableInteractionSource lives across recompositions, and indication
                        // null removes the ripple. With onClick null, the text still takes taps
                        // but does nothing.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onClick?.invoke() }
                    },
                    style = typography.regular.body.copy(color = appColors.neutral.medium)
                )
                // Line drawn across the middle of the text
                Divider(
                    modifier = Modifier.align(Alignment.Center),
                    color = appColors.neutral.medium,
                    thickness = 1.dp
                )
            }
        } else {
            Text(
                text = subtitle,
                modifier = Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick?.invoke() }
                },
                style = when {
                    // The first matching case wins, so a selected row gets the large extra-bold
                    // style even if it has onClick. Only unselected rows with onClick get the link
                    // style, such as the invoice download row.
                    selected -> typography.extraBold.title.copy(color = appColors.primary.main)
                    onClick != null -> typography.bold.body.copy(color = appColors.primary.link)
                    else -> typography.regular.body.copy(color = appColors.neutral.medium)
                }
            )
        }
    }

    // PIX details are shown only when a payment code is available
    if (paymentMethod == PaymentMethod.PIX && !iconTextDefaultColor.isNullOrBlank()) {
        // This runs only after the non-blank check, so code is never null or blank here.
        // showPixCodeActions becomes enabled.
        pixPaymentInfo(
            code = iconTextDefaultColor,
            onCopyCode = onCopyCode,
            onSeeCode = onSeeCode,
            enabled = showPixCodeActions
        )
    }
}

/**
 * Builds a card titled with the payment method. It holds one row chosen by the method's ordinal
 * and, when showInvoice is true, a divider plus a tappable invoice download row. paymentCode and
 * copyCodeEnabled reach only the ordinal 12 branch.
 */
@Composable
fun paymentMethodSection(
    paymentMethod: PaymentMethod,
    onInvoiceClick: () -> Unit,
    showInvoice: Boolean = false,
    onCopyCode: (String) -> Unit = {},
    onSeeCode: () -> Unit = {},
    paymentCode: String = "",
    copyCodeEnabled: Boolean = false
) {
    val appColors = AppColorsLocal.current

    paymentColumnSection(
        title = stringResource(id = R.string.payment_detail_payment_method_title)
    ) {
        // Branches on PaymentMethod ordinals: 0 credit card, 12 PIX, 4 debit card, 3 and any other store card
        when (paymentMethod.ordinal) {
            // With an empty subtitle and no onClick, these rows show only an icon and a title; the
            // subtitle Text is still placed but draws nothing.
            0 -> {
                paymentMethodItem(
                    selected = false,
                    iconRes = R.drawable.nav_bar_outline_card,
                    title = stringResource(id = R.string.payment_detail_credit_card),
                    subtitle = "",
                    subtitleIconRes = null,
                    showDividerBetweenItems = false
                )
            }

            // This is the only branch that passes PaymentMethod.PIX, so it is the only one that
            // can show the code block. An empty paymentCode still hides that block.
            12 -> {
                paymentMethodItem(
                    iconRes = R.drawable.icon_solid_pix,
                    title = stringResource(id = R.string.payment_detail_pix),
                    subtitle = "",
                    iconTextDefaultColor = paymentCode,
                    paymentMethod = PaymentMethod.PIX,
                    onCopyCode = onCopyCode,
                    onSeeCode = onSeeCode,
                    showPixCodeActions = copyCodeEnabled
                )
            }

            3 -> {
                paymentMethodItem(
                    selected = false,
                    iconRes = R.drawable.icon_solid_brazil_flag,
                    title = stringResource(id = R.string.payment_detail_garnovel_card),
                    subtitle = "",
                    subtitleIconRes = null,
                    showDividerBetweenItems = false
                )
            }

            4 -> {
                paymentMethodItem(
                    selected = false,
                    iconRes = R.drawable.nav_bar_outline_card,
                    title = stringResource(id = R.string.payment_detail_debit_card),
                    subtitle = "",
                    subtitleIconRes = null,
                    showDividerBetweenItems = false
                )
            }

            else -> {
                // Uses the same arguments as case 3, so any ordinal not listed renders exactly
                // like case 3.
                paymentMethodItem(
                    selected = false,
                    iconRes = R.drawable.icon_solid_brazil_flag,
                    title = stringResource(id = R.string.payment_detail_garnovel_card),
                    subtitle = "",
                    subtitleIconRes = null,
                    showDividerBetweenItems = false
                )
            }
        }

        // The divider is added by hand here because paymentMethodItem, when called directly, draws
        // none above itself.
        if (showInvoice) {
            Divider(color = appColors.primary.border, thickness = 1.dp)

            // onClick is non-null, so the download subtitle gets the bold link style and calls
            // onInvoiceClick when tapped.
            paymentMethodItem(
                onClick = { onInvoiceClick() },
                iconRes = null,
                title = stringResource(id = R.string.payment_detail_invoice_title),
                subtitle = stringResource(id = R.string.payment_detail_invoice_download)
            )
        }
    }
}

/**
 * Shows a centred column: two info texts, the code in a tinted note, then the see-code and copy
 * buttons spaced 16dp apart. enabled goes only to CopyCodeButton; SecondaryActionButton always
 * receives onSeeCode.
 */
@Composable
fun pixPaymentInfo(
    code: String? = null,
    onCopyCode: (String) -> Unit = {},
    onSeeCode: () -> Unit = {},
    enabled: Boolean = false
) {
    val appColors = AppColorsLocal.current
    val typography = AppTypographyLocal.current

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.pix_info),
            modifier = Modifier.padding(bottom = 16.dp),
            style = typography.regular.body.copy(color = appColors.neutral.medium)
        )
        Text(
            text = stringResource(id = R.string.pix_payment_code_text),
            modifier = Modifier.padding(bottom = 8.dp),
            style = typography.regular.body.copy(color = appColors.neutral.medium)
        )
        // A null code shows as an empty note.
        summaryNote(text = code)

        Spacer(Modifier.height(16.dp))

        SecondaryActionButton(text = stringResource(id = R.string.see_code), onClick = onSeeCode)

        Spacer(Modifier.height(16.dp))

        // Receives code exactly as passed, which can be null when this is called from somewhere
        // other than paymentMethodItem.
        CopyCodeButton(enabled, onCopyCode, code)
    }
}

/**
 * Builds a card with the product row, then divider-separated rows in this order: installments
 * (only above one), gift card (only when non-empty), shipping and total. Values arrive as
 * ready-made strings; only shipping and the installment text go through string resources.
 */
@Composable
fun paymentSummary(
    productValue: String,
    quantity: Int?,
    shippingValue: String,
    totalValue: String,
    installments: Int,
    installmentValue: String,
    onInstallmentsClick: () -> Unit,
    installmentsEnabled: Boolean,
    multipleProducts: Boolean = false,
    giftCard: String
) {
    paymentColumnSection(
        title = stringResource(id = R.string.payment_detail_product_value_title)
    ) {
        // Called directly, so this first row has no divider above it, while each later row, via
        // paymentDetailRow, has one. quantity goes in as subtitleIconRes, so any non-null quantity
        // shows as the padded badge and null shows none.
        paymentMethodItem(
            iconRes = R.drawable.icon_outline_shopping_cart,
            title = if (quantity != null && quantity > 1 || multipleProducts) {
                stringResource(id = R.string.product_detail_products)
            } else {
                stringResource(id = R.string.product_detail_product)
            },
            subtitle = productValue,
            subtitleIconRes = quantity
        )

        // Zero or one installment shows no installment row at all.
        if (installments > 1) {
            // With several products the row is never a link, even when installmentsEnabled is
            // true. It falls to the static text instead, which formats the count and
            // per-installment value, e.g. 3 and installmentValue.
            if (installmentsEnabled && !multipleProducts) {
                paymentDetailRow(
                    iconRes = R.drawable.icon_outline_portion,
                    title = stringResource(id = R.string.payment_detail_installment_title),
                    subtitle = stringResource(id = R.string.payment_detail_see_installments),
                    onClick = { onInstallmentsClick() }
                )
            } else {
                paymentDetailRow(
                    iconRes = R.drawable.icon_outline_portion,
                    title = stringResource(id = R.string.payment_detail_installment_title),
                    subtitle = stringResource(
                        id = R.string.payment_detail_installments_value,
                        installments,
                        installmentValue
                    )
                )
            }
        }

        if (giftCard.length > 0) {
            // showDividerBetweenItems strikes a line through the gift card value. onClick stays
            // null, so tapping it does nothing.
            paymentDetailRow(
                iconRes = R.drawable.icon_outline_wallet,
                title = stringResource(id = R.string.payment_gift_card),
                subtitle = giftCard,
                showDividerBetweenItems = true
            )
        }

        paymentDetailRow(
            iconRes = R.drawable.icon_outline_truck,
            title = stringResource(id = R.string.payment_detail_shipping_title),
            subtitle = stringResource(id = R.string.payment_detail_shipping_value, shippingValue)
        )

        // selected gives the total a primary-colored icon and title and the large extra-bold
        // subtitle.
        paymentDetailRow(
            iconRes = R.drawable.icon_outline_money,
            title = stringResource(id = R.string.payment_detail_total_value_title),
            subtitle = totalValue,
            selected = true
        )
    }
}

/**
 * Shows text centred and extra bold on a rounded tinted background with 24dp side and 8dp vertical
 * padding.
 */
@Composable
fun summaryNote(
    text: String?
) {
    val appColors = AppColorsLocal.current
    val typography = AppTypographyLocal.current

    Box(
        modifier = Modifier
            .background(appColors.primary.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {
        // A null text leaves only the padded tinted box.
        val noteText = text ?: ""
        Text(
            text = noteText,
            textAlign = TextAlign.Center,
            style = typography.extraBold.body.copy(color = appColors.neutral.dark)
        )
    }
}

/**
 * Both sections share this card: a title row with an accent bar, then the caller's content in the
 * same column.
 */
@Composable
fun paymentColumnSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    val appColors = AppColorsLocal.current
    val typography = AppTypographyLocal.current

    // Modifier order matters here. The border is drawn first, the background fills the same 8dp
    // shape, and padding comes last, so content sits 16dp inside both.
    AppColumn(
        Modifier
            .fillMaxWidth()
            .border(1.5.dp, appColors.primary.border, RoundedCornerShape(8.dp))
            .background(appColors.neutral.background, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Row {
            // Accent bar beside the title
            Box(
                Modifier
                    .height(25.dp)
                    .width(6.dp)
                    .background(appColors.primary.accent, RoundedCornerShape(4.dp))
                    .align(Alignment.CenterVertically)
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = title,
                modifier = Modifier.padding(vertical = 8.dp),
                style = typography.extraBold.title.copy(color = appColors.neutral.dark)
            )
        }

        // Runs after the title row, so the caller's rows appear beneath the title.
        content()
    }
}

/**
 * Each call emits a 1dp divider followed by the row, both into the caller's column. selected,
 * onClick and showDividerBetweenItems are forwarded unchanged. The badge and PIX arguments keep
 * paymentMethodItem's defaults, so these rows never show a badge or a PIX block.
 */
@Composable
fun paymentDetailRow(
    iconRes: Int,
    title: String,
    subtitle: String,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    showDividerBetweenItems: Boolean = false
) {
    val appColors = AppColorsLocal.current

    Divider(color = appColors.primary.border, thickness = 1.dp)

    paymentMethodItem(
        selected = selected,
        onClick = onClick,
        iconRes = iconRes,
        title = title,
        subtitle = subtitle,
        showDividerBetweenItems = showDividerBetweenItems
    )
}
