/*
 * Renders the due date change confirmation step of a card flow with Compose. The screen has a
 * header bar and a scrolling column. The column holds a title, a bordered card explaining the
 * effect on an open invoice and on a closed one, a warning, and a continue button. renderHeader
 * and renderBody override AuthCardFragment hooks: renderHeader builds the content through
 * ConfirmationColumn, which nests InvoiceSummary, InfoSection and the two info blocks, while
 * renderBody draws the Header. Two Koin-injected collaborators, each built with this fragment as
 * parameter, receive the user's choices, and every tap is also tracked under the
 * due_date_confirmation screen name.
 */
package br.com.garnovel.feature_card.change_due_date

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import card.callbacks.ExtendedStepListener
import card.callbacks.ScrollListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.artech.eaplic.garnovel.R
import app.invoice.status.InvoiceStatus
import app.invoice.status.StatusChip
import app.home.UpdateType
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import theme.appColors
import theme.appTypography
import app.userbar.Header
import app.sytarex.ui.WarningText

/**
 * Due date confirmation screen.
 */
class DueDateConfirmationFragment : AuthCardFragment() {

    /**
     * Koin resolves this by the ExtendedStepListener type, with this fragment as its parameter;
     * close finishes the flow through onFinish2.
     */
    private val viewModel: ExtendedStepListener by inject { parametersOf(this) }

    /**
     * Opens the card password step of a flow (here DUE_DATE) to confirm the change.
     */
    private val passwordStep: ScrollListener by inject { parametersOf(this) }

    /**
     * Closed invoice block: a compact status chip for the given status, then one gray explanatory
     * line. Its 8 dp bottom padding is the only gap before the spacer that InfoSection adds after
     * it.
     */
    @Composable
    internal fun showClosedInvoiceInfo(invoice: InvoiceStatus) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            StatusChip(invoice, true)
            Spacer(modifier = Modifier.height(8.dp))
            val description = stringResource(R.string.change_due_date_info_closed_invoice)
            Text(
                text = description,
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray1)
            )
        }
    }

    /**
     * Open invoice block: the chip, then two pairs of texts, each an extra-bold line followed by a
     * regular line. With margin = 8 dp, each regular line gets 8 dp above and 8 dp below, so the
     * pairs stay visually separated. The 16 dp vertical padding keeps the chip off the card's top
     * border.
     */
    @Composable
    internal fun showMinusTenDaysInfo(invoice: InvoiceStatus) {
        val margin = 8.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            StatusChip(invoice, true)
            Spacer(modifier = Modifier.height(margin))
            val infoOne = stringResource(R.string.change_due_date_info_minus_ten_days)
            Text(
                text = infoOne,
                style = appTypography().extraBold.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray1)
            )
            val infoTwo = stringResource(R.string.change_due_date_info_two_minus_ten_days)
            Text(
                text = infoTwo,
                modifier = Modifier.padding(top = margin, bottom = margin),
                style = appTypography().regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray1)
            )
            val infoThree = stringResource(R.string.change_due_date_info_ten_more_days)
            Text(
                text = infoThree,
                style = appTypography().extraBold.size14.copy(color = appColors().neutral.gray1)
            )
            val infoFour = stringResource(R.string.change_due_date_info_two_ten_more_days)
            Text(
                text = infoFour,
                modifier = Modifier.padding(top = margin, bottom = margin),
                style = appTypography().regular.size14.copy(color = appColors().neutral.gray1)
            )
        }
    }

    /**
     * Supplies the scrolling confirmation content; the title bar with back and close actions comes
     * from renderBody.
     */
    @Composable
    override fun renderHeader() {
        ConfirmationColumn()
    }

    @Composable
    override fun renderBody() {
        // Back goes through the activity's back dispatcher. Because activity is null-checked, a
        // tap while detached skips navigation but still records the tracking event. Close asks
        // viewModel.onFinish2 to end the flow before tracking.
        Header(
            title = stringResource(R.string.change_due_date_title_topbar),
            caption = stringResource(R.string.change_due_date_progress_title_topbar),
            showBack = true,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
                trackButtonClick("due_date_confirmation", "back")
            },
            onCloseClick = {
                viewModel.onFinish2()
                trackButtonClick("due_date_confirmation", "close")
            },
        )
    }

    /**
     * Always enabled, since this screen has no input to validate. The click hands off to
     * passwordStep with UpdateType.DUE_DATE and 0 as the second argument.
     */
    @Composable
    fun ContinueButton() {
        val label = stringResource(R.string.button_continue)
        ActionButton(
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            text = label, enabled = true,
            onClick = {
                trackButtonClick("due_date_confirmation", "continue")
                // Tracking is recorded before navigating, so the continue click is logged even
                // though the flow leaves this screen: the card password confirms the change.
                passwordStep.onScrollTo(UpdateType.DUE_DATE, 0)
            }
        )
    }

    /**
     * Stacks, centered: the bold primary-colored title 24 dp from the top, 16 dp gap, the info
     * card, another 16 dp gap, then the warning text.
     */
    @Composable
    fun InvoiceSummary() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val title = stringResource(R.string.change_due_date_confirmation)
            Text(
                text = title,
                modifier = Modifier.padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.bold.size16.copy(color = AppColorsLocal.LocalAppColors.current.primary.base)
            )
            Spacer(modifier = Modifier.height(16.dp))
            InfoSection()
            Spacer(modifier = Modifier.height(16.dp))
            WarningText(stringResource(R.string.change_due_date_info_invoice_summary))
        }
    }

    /**
     * Fills the available space and scrolls vertically, so the long info card and the continue
     * button stay reachable on short screens; 16 dp horizontal padding applies to everything
     * inside.
     */
    @Composable
    fun ConfirmationColumn() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Weighted spacers sit before and after the summary, and the continue button is placed
            // last, below the second spacer.
            Spacer(modifier = Modifier.weight(1f))
            InvoiceSummary()
            Spacer(modifier = Modifier.weight(1f))
            ContinueButton()
        }
    }

    @Composable
    fun InfoSection() {
        // White card with a 1.5 dp light primary border and zero elevation, so the outline comes
        // only from the border, not a shadow.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = AppColorsLocal.LocalAppColors.current.neutral.white,
            border = BorderStroke(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.light),
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // The open-invoice block comes first and the closed-invoice block second, each
                // with a fixed compact status rather than data from a specific invoice.
                showMinusTenDaysInfo(invoice = InvoiceStatus.PayStatementOpenCompact)
                showClosedInvoiceInfo(invoice = InvoiceStatus.PayStatementClosedCompact)
                // Adds 16 dp at the bottom of the card, on top of the closed block's own 8 dp
                // bottom padding.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
