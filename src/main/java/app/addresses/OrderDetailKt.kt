/*
 * Renders an order's tracking timeline as a Compose card. StepList draws the bordered card with a
 * heading and passes each shown step, with its index in the full list, to StepListItem.
 * StepListItem decides whether that step is current and which action button it carries, then calls
 * StepActions for the row and draws a connector to the next step. StepActions draws the step's
 * icon circle, its title and any invoice, tracking or withdrawal-code button. The invoice and
 * tracking strings and the callbacks pass unchanged from StepList down to these buttons.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.button2.TextButton
import com.artech.eaplic.garnovel.R
import androidx.compose.foundation.layout.Column

/**
 * Draws a section heading with a 6 by 25 dp rounded accent bar, an 8 dp gap and bold 16 sp text.
 */
@Composable
fun StepLabel(text: String) {
    Row {
        Box(
            modifier = Modifier
                .size(width = 6.dp, height = 25.dp)
                .background(
                    color = LocalAppColors.current.brandPrimary.medium,
                    shape = RoundedCornerShape(20.dp)
                )
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = text,
            style = LocalAppTypography.current.extraBold.size16.copy(
                color = LocalAppColors.current.neutral.gray1
            )
        )
    }
}

/**
 * Draws one timeline row: a 40 dp icon circle, the step title, then up to three optional buttons.
 * StepListItem decides which buttons are shown, and each one forwards to the matching callback.
 */
@Composable
fun StepActions(
    step: TrackingStepModel,
    isCurrentStep: Boolean,
    shouldShowSeeWithdrawal: Boolean,
    shouldShowTracking: Boolean,
    shouldShowInvoice: Boolean,
    invoice: String? = null,
    tracking: String? = null,
    onInvoiceButtonClick: (String) -> Unit,
    onTrackingButtonClick: (String?) -> Unit,
    onSeeWithdrawalCode: () -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = when {
                        // isCurrentStep is tested before hasChecked, so a current step that is
                        // also checked gets the tone2 colour, not the secondary one.
                        isCurrentStep -> LocalAppColors.current.two.tone2
                        step.hasChecked -> LocalAppColors.current.brandSecondary.medium
                        else -> LocalAppColors.current.brandPrimary.dark
                    },
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(step.image),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(
                    when {
                        // The icon tint depends only on hasChecked, so a current step is tinted
                        // the same as any other checked step.
                        step.hasChecked -> LocalAppColors.current.neutral.gray5
                        else -> LocalAppColors.current.neutral.gray2
                    }
                )
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column {
            Text(
                text = step.title,
                style = if (isCurrentStep) {
                    // Only the current step's title is bold. All other titles use the regular
                    // weight.
                    LocalAppTypography.current.bold.size14
                } else {
                    LocalAppTypography.current.regular.size14
                }
            )
        }

        // Pushes the action buttons to the end of the row
        Spacer(modifier = Modifier.weight(1f))

        if (shouldShowInvoice) {
            // remember keeps the same lambda across recompositions until the callback or the
            // invoice value changes. A null invoice is passed on as an empty string.
            val onClick = remember(onInvoiceButtonClick, invoice) {
                { onInvoiceButtonClick(invoice.orEmpty()) }
            }

            // The button is disabled when the invoice is null or empty. This means the empty
            // string from orEmpty is never sent while the button is disabled.
            TextButton(
                text = stringResource(R.string.invoice),
                onClick = onClick,
                enabled = invoice.isNullOrEmpty().not(),
                textStyle = LocalAppTypography.current.bold.size14
            )
        }

        if (shouldShowTracking) {
            // Even though the callback accepts String?, orEmpty means it always receives a
            // non-null string here.
            val onClick = remember(onTrackingButtonClick, tracking) {
                { onTrackingButtonClick(tracking.orEmpty()) }
            }

            TextButton(
                text = stringResource(R.string.tracking),
                onClick = onClick,
                enabled = tracking.isNullOrEmpty().not(),
                textStyle = LocalAppTypography.current.bold.size14
            )
        }

        if (shouldShowSeeWithdrawal) {
            // The lambda only depends on the callback, so it is rebuilt only when a different
            // callback is passed in.
            val onClick = remember(onSeeWithdrawalCode) { { onSeeWithdrawalCode() } }
            // The withdrawal code button is enabled only after this step has been checked.
            TextButton(
                text = stringResource(R.string.see_withdrawal_code),
                onClick = onClick,
                enabled = step.hasChecked,
                textStyle = LocalAppTypography.current.bold.size14
            )
        }

        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * Hides the separation step when a withdrawal code applies. Otherwise it shows every step,
 * followed by a delivery hint for open orders.
 */
@Composable
fun StepList(
    steps: List<TrackingStepModel>,
    isOrderCompleted: Boolean,
    shouldShowSeeWithdrawal: Boolean,
    invoice: String? = null,
    tracking: String? = null,
    onInvoiceButtonClick: (String) -> Unit,
    onTrackingButtonClick: (String?) -> Unit,
    onSeeWithdrawalCode: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(
                color = LocalAppColors.current.neutral.gray5,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.5.dp,
                color = LocalAppColors.current.brandPrimary.dark,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        StepLabel(
            text = stringResource(R.string.follow)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The index passed on is the position in the full list, so skipping a step does not change
        // which index gets the invoice or tracking button.
        steps.forEachIndexed { index, item ->
            // The separation step is skipped when the withdrawal code is shown
            if (item.title != stringResource(R.string.orders_card_status_separation) || !shouldShowSeeWithdrawal) {
                Column {
                    StepListItem(
                        index = index,
                        steps = steps,
                        shouldShowSeeWithdrawal = shouldShowSeeWithdrawal,
                        step = item,
                        isOrderCompleted = isOrderCompleted,
                        invoice = invoice,
                        tracking = tracking,
                        onInvoiceButtonClick = onInvoiceButtonClick,
                        onTrackingButtonClick = onTrackingButtonClick,
                        onSeeWithdrawalCode = onSeeWithdrawalCode
                    )
                }
            }
        }

        // The hint appears only for orders that are not completed and have no withdrawal code.
        if (shouldShowSeeWithdrawal.not() && isOrderCompleted.not()) {
            val trackDelivery = stringResource(R.string.product_detail_track_delivery)
            Text(
                text = trackDelivery,
                modifier = Modifier.padding(16.dp),
                style = LocalAppTypography.current.regular.size14
                    .copy(
                        color = LocalAppColors.current.neutral.gray2,
                        textAlign = TextAlign.Center
                    )
            )
        }
    }
}

/**
 * Reads the whole steps list as well as its own step, so it can find the current step and colour
 * the connector line.
 */
@Composable
fun StepListItem(
    index: Int,
    steps: List<TrackingStepModel>,
    shouldShowSeeWithdrawal: Boolean,
    step: TrackingStepModel,
    isOrderCompleted: Boolean,
    invoice: String? = null,
    tracking: String? = null,
    onInvoiceButtonClick: (String) -> Unit,
    onTrackingButtonClick: (String?) -> Unit,
    onSeeWithdrawalCode: () -> Unit,
) {
    // The current step is the last checked one, unless the order is closed (cancelled).
    val isCurrentStep = isOrderCompleted.not() && index == steps.indexOfLast { it.hasChecked }
    // A full list holds payment, separation, on the way, delivery (or withdrawal) and delivered
    // (or withdrawn): the invoice belongs to the on-the-way step, tracking or the withdrawal code
    // to the fourth step.
    val isFullList = steps.size > 1
    // Only one of the withdrawal and tracking flags can be true at index 3, because they test
    // shouldShowSeeWithdrawal in opposite ways.
    StepActions(
        step = step,
        isCurrentStep = isCurrentStep,
        shouldShowSeeWithdrawal = isFullList && shouldShowSeeWithdrawal && index == 3,
        shouldShowTracking = isFullList && shouldShowSeeWithdrawal.not() && index == 3,
        shouldShowInvoice = isFullList && index == 2,
        invoice = invoice,
        tracking = tracking,
        onInvoiceButtonClick = onInvoiceButtonClick,
        onTrackingButtonClick = onTrackingButtonClick,
        onSeeWithdrawalCode = onSeeWithdrawalCode
    )

    // A short line joins this step's circle to the next one; it is lit when the next step is
    // checked.
    if (index < steps.lastIndex) {
        // The 19 dp start padding plus half of the 2 dp width puts the line at 20 dp, which is the
        // centre of the 40 dp icon circle above it.
        Box(
            modifier = Modifier
                .padding(start = 19.dp)
                .size(width = 2.dp, height = 24.dp)
                .background(
                    color = if (steps[index + 1].hasChecked) {
                        LocalAppColors.current.brandSecondary.medium
                    } else {
                        LocalAppColors.current.neutral.gray3
                    }
                )
        )
    }
}
