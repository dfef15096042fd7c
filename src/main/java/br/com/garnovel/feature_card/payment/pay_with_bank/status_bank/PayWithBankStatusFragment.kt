/*
 * Shows the outcome of a pay-with-bank payment as a dialog screen whose header, body and buttons
 * all follow one integer status code. renderBody starts the load by notification key, then on
 * every composition reads the view model's payment and loading state. The payment's situation is
 * turned into statusCode, which renderHeader and renderStatusContent both read to pick a toolbar
 * title and a PaymentStatus layout. The main button either ends the flow in final states or polls
 * again after a 15-second countdown. Three dialogs are created on first use and dismissed and
 * cleared in onDestroyView.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank.status_bank

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.permission.DialogScaffold
import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment
import buttons.ButtonWithStates
import buttonstyle.ButtonType
import app.payment5.PaymentCancelBottomSheet
import com.artech.eaplic.garnovel.R
import dates.formatAsBrazilianDate
import dates.formatInputDate
import app.maintenance.MessageDialog
import extensions.formatAsBrazilianCurrency
import extensions.reset
import extensions.showSafely
import effects.shimmer
import card.callbacks.FormActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.toCustomState
import app.bankid.BankIdCountdownTimer
import app.bankid.BankIdViewModel
import app.bankid.BankStatusBottomSheet
import app.bankid.PaymentStatus
import app.bankid.ErrorStatusContent
import app.bankid.ProcessingPaymentStatusContent
import app.theme2.AppTheme
import theme.BodyTypography
import theme.HeadingTypography
import theme.LabelTypography
import theme.OverlineTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import utils.setOrientation
import utils.toStatusCode

/**
 * The content is drawn through DialogScaffold's renderHeader and renderBody hooks. Both hooks
 * share the statusCode state, so a new payment situation redraws the header and the body together.
 */
class PayWithBankStatusFragment: DialogScaffold() {

    /**
     * These three dialogs are each created only when first shown and then reused. onDestroyView
     * sets them back to null, so the next view builds fresh instances.
     */
    internal var cancelDialog: PaymentCancelBottomSheet? = null
    internal var pendingDialog: BankStatusBottomSheet? = null
    internal var errorDialog: MessageDialog? = null
    /**
     * The view model is supplied by Koin. The status, loading, auth and timer streams read by this
     * screen all come from it and are cleared in onDestroyView.
     */
    internal val statusViewModel2: BankIdViewModel by viewModel()
    /**
     * The fragment itself is passed as the injection parameter. Final-state buttons and the
     * pending dialog call back through this object.
     */
    internal val presenter: FormActions by inject { parametersOf(this) }
    /**
     * This class never writes timerActive, so it stays true. The LaunchedEffect keyed on it
     * therefore runs each time the action button enters composition, not on later changes.
     */
    private var timerActive = mutableStateOf(true)
    /**
     * Starts at 0, which renderStatusContent maps to PROCESSING_PAYMENT. The processing layout is
     * therefore shown until the first payment answer arrives.
     */
    private var statusCode = mutableStateOf(0)

    @Composable
    override fun renderHeader() {
        // Codes 0, 10 and 11 get the confirmed toolbar title, and codes 2 to 4 get the pending
        // one. Every other code, such as 1 or 6, draws no header at all. Both header variants open
        // the pending bottom sheet on confirm.
        if (statusCode.value == 0 || statusCode.value == 10 || statusCode.value == 11) {
            ShowDialog(title = stringResource(id = R.string.pay_with_bank_status_toolbar_title_confirmed),
                showDivider = false,
                onConfirm = {
                    showPendingDialog()
                })
        } else if(statusCode.value == 2 || statusCode.value == 3 || statusCode.value == 4) {
            ShowDialog(
                title = stringResource(id = R.string.pay_with_bank_status_toolbar_title_pending),
                showDivider = false,
                onConfirm = {
                    showPendingDialog()
                }
            )
        }

    }

    @Composable
    override fun renderBody() {
        // The payment id comes from the fragment arguments. When the key is absent or empty, the
        // flow restarts from the summary screen's transaction instead.
        val idPayment = arguments?.getString("notificationKeyArgument")
        applyNotificationKey(idPayment)

        activity?.let { setOrientation(it) }
        // The status is observed before the loading state, so statusCode is updated in the same
        // pass. renderStatusContent then reads the new value during that pass.
        observeStatusCode()
        observePaymentStatus()
        renderStatusContent()
    }

    /**
     * With no notification key, the status of the transaction from the summary screen is loaded.
     * A key (the bank's redirect to the app) hands the bank's answer on, or loads the payment
     * when it holds no state.
     */
    @Composable
    fun applyNotificationKey(idPayment: String?) {
        // Without a notification key the status is loaded for the transaction from the summary screen
        // Loaded once per view: the status posted back recomposes this content.
        LaunchedEffect(idPayment) {
            // Both null and "" count as no key and take the startPayment path.
            if (idPayment.isNullOrEmpty()) {
                statusViewModel2.startPayment(PayWithBankSummaryFragment.placeholderText)
            } else {
                // A non-empty key is handed to the auth callback with false as the second
                // argument.
                statusViewModel2.handleAuthCallback(idPayment, false)
            }
        }
    }

    @Composable
    private fun observePaymentStatus() {
        // This runs on every recomposition. An error result shows the shared error dialog, and a
        // success asks the presenter to show its spinner.
        statusViewModel2.loadingLiveData.value.toCustomState(
            error = {
                showErrorDialog()
            },
            success = { presenter.showSpinner() }
        )
    }

    @Composable
    private fun observeStatusCode() {
       // On success, the payment's situation is converted to an integer. Writing it to statusCode
       // recomposes the header and body with the matching layout. An error shows the same error
       // dialog as the loading stream.
       statusViewModel2.paymentLiveData.value.toCustomState(
            error = {
                showErrorDialog()
            },
            success = { statusCode.value = it.situation.toStatusCode() }
        )
    }

    @Composable
    private fun renderPaymentContent(status: PaymentStatus) {
        // The outer column spreads its children with SpaceBetween. The weighted scrolling column
        // takes the free height, which keeps the divider and the action buttons pinned at the
        // bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
                    .weight(1f, fill = true)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                renderStatusHeader(status)
                if (status != PaymentStatus.ERROR) {
                    // In the IDE preview, fixed sample amount and date strings are used instead of
                    // view model data.
                    val value = if (LocalInspectionMode.current) {
                        "R$ 1.000,00"
                    } else {
                        // If there is no payment data yet, the value falls back to an empty
                        // string. An empty value turns on the shimmer placeholder in
                        // renderPaymentValue and renderSummaryItem.
                        statusViewModel2.paymentLiveData.value.data?.amount?.formatAsBrazilianCurrency() ?: ""
                    }
                    val date = if (LocalInspectionMode.current) {
                        "12 de agosto de 2021"
                    } else {
                        // The raw date is parsed with formatInputDate and then formatted for
                        // display. A missing payment or date gives an empty string and a
                        // shimmering row.
                        statusViewModel2.paymentLiveData.value.data?.date?.let {
                            it.formatInputDate().formatAsBrazilianDate()
                        } ?: ""
                    }
                    renderSummaryCard(value, date, status)
                }else{
                        // The ERROR state replaces the summary card with a bordered card of four
                        // fixed hint lines. That card uses the same background, border and corner
                        // radius as the summary card.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp)
                                .background(
                                    LocalAppColors.current.neutral.lightest,
                                    RoundedCornerShape(8.dp)
                                )
                                .border(
                                    1.5.dp,
                                    LocalAppColors.current.primary.light,
                                    RoundedCornerShape(8.dp)
                                ),
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            renderErrorItem(R.string.pay_with_bank_status_text_error_one)
                            renderErrorItem(R.string.pay_with_bank_status_text_error_two)
                            renderErrorItem(R.string.pay_with_bank_status_text_error_three)
                            renderErrorItem(R.string.pay_with_bank_status_text_error_four)
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                // Exactly one of these two extra blocks can be visible, because each one is tied
                // to a single status. Changing status animates the block in or out, rather than
                // swapping it instantly.
                AnimatedVisibility(
                    visible = status == PaymentStatus.PROCESSING_PAYMENT,
                    content = { with(ProcessingPaymentStatusContent) { invoke() } },
                )
                AnimatedVisibility(
                    visible = status == PaymentStatus.ERROR,
                    content = { with(ErrorStatusContent) { invoke() } },
                )
            }
            Divider(
                modifier = Modifier.padding(bottom = 16.dp),
                color = LocalAppColors.current.primary.light,
            )
            renderActionButton(status)
        }
    }

    @Composable
    private fun renderErrorItem(stringId: Int) {
        // Each hint line is an info icon followed by the given string resource, centred vertically
        // in one row.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_circle_information),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.primary.dark,
            )
        Text(
            text = stringResource(id = stringId),
            modifier = Modifier.padding(start = 8.dp),
            style = BodyTypography.body2.copy(
                color = LocalAppColors.current.neutral.dark,

            ),
        )
        }
    }

    @Composable
    private fun renderSummaryCard(value: String, date: String, status: PaymentStatus) {
        // The card holds, from top to bottom: the amount, the beneficiary section, the payment
        // date and the fixed payment method. Each of these is separated by 16dp gaps.
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .background(LocalAppColors.current.neutral.lightest, RoundedCornerShape(8.dp))
                .border(1.5.dp, LocalAppColors.current.primary.light, RoundedCornerShape(8.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            renderPaymentValue(value = value, status = status)
            renderSummarySection()
            Spacer(modifier = Modifier.size(16.dp))
            renderSummaryItem(
                title = stringResource(id = R.string.pay_with_bank_summary_payment_date),
                value = date,
            )
            Spacer(modifier = Modifier.size(16.dp))
            renderSummaryItem(
                title = stringResource(id = R.string.pay_with_bank_summary_payment_method),
                value = stringResource(id = R.string.pay_with_bank_summary_payment_method_value),
            )
            Spacer(modifier = Modifier.size(16.dp))
        }
    }

    @Composable
    private fun renderSummaryItem(title: String, value: String) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = OverlineTypography.overlineStrong.copy(
                color = LocalAppColors.current.neutral.darkest,
            ),
        )
        // An empty value shows a shimmer instead of text. For example, the date row shimmers until
        // the payment data has a date.
        Text(
            text = value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .shimmer(value.isEmpty()),
            style = BodyTypography.body2.copy(
                color = LocalAppColors.current.neutral.darkest,
            ),
        )
    }

    @Composable
    private fun renderActionButton(status: PaymentStatus) {
        // A cancel button is offered only for PENDING and SCHEDULED. Tapping it opens the cancel
        // bottom sheet.
        if (status == PaymentStatus.PENDING || status == PaymentStatus.SCHEDULED) {
            ButtonWithStates(
                text = stringResource(id = R.string.pay_with_bank_status_cancel_payment_button),
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                action = { showCancelDialog() },
                type = ButtonType.Secondary,
            )
        }
        // Because the key never changes, a 15-second countdown starts each time this composable
        // enters composition. The timer is given the view model, and the button below reads the
        // countdown from timerLiveData.
        LaunchedEffect(key1 = timerActive.value) {

            val timer = BankIdCountdownTimer(15_000L, statusViewModel2)
            timer.start()
        }

        // The label depends on the state. In preview it is empty. In CONFIRMED, SCHEDULED and
        // ERROR it is the confirm text. When the timer data is "0" it is the zero-timer text.
        // Otherwise it is the countdown text with the current timer value filled in. For example,
        // a timer value of "7" shows the countdown text with 7, and the button stays disabled
        // until the value becomes "0".
        ButtonWithStates(
            text = if (LocalInspectionMode.current) "" else if (status == PaymentStatus.CONFIRMED || status == PaymentStatus.SCHEDULED || status == PaymentStatus.ERROR) stringResource(
                id = R.string.pay_with_bank_status_confirmed_button
            ) else if (statusViewModel2.timerLiveData.value.data == "0") {
                stringResource(
                    id = R.string.pay_with_bank_status_timer_zero_button,
                    statusViewModel2.timerLiveData.value.data ?: ""
                )
            } else
                stringResource(
                    id = R.string.pay_with_bank_status_timer_button,
                    statusViewModel2.timerLiveData.value.data ?: ""
                ),
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            action = {
                if (status == PaymentStatus.CONFIRMED ||
                    status == PaymentStatus.SCHEDULED ||
                    status == PaymentStatus.ERROR
                ) {
                    // Final states close the whole flow instead of polling again; the card home under it loads again.
                    presenter.focusFirst()
                    presenter.hideError()
                } else {
                    // In non-final states, tapping loads the summary transaction again and starts
                    // a new 15-second countdown. The button is then disabled again until that
                    // countdown's data reaches "0".
                    statusViewModel2.startPayment(PayWithBankSummaryFragment.placeholderText)
                    BankIdCountdownTimer(15_000L, statusViewModel2).start()
                }
            },
            enabled = status == PaymentStatus.ERROR ||
                    status == PaymentStatus.CONFIRMED ||
                    status == PaymentStatus.SCHEDULED ||
                    (LocalInspectionMode.current ||
                            statusViewModel2.timerLiveData.value.data == "0"
                            )
        )
    }

    @Composable
    private fun renderSummarySection() {
        Text(
            text = stringResource(id = R.string.pay_with_bank_summary_data_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = OverlineTypography.overlineStrong.copy(
                color = LocalAppColors.current.neutral.darkest,
            ),
        )

        // height(IntrinsicSize.Min) sizes the row to the height of its tallest child. This lets
        // the 4dp accent bar, which uses fillMaxHeight, stretch to the full height of the three
        // text rows beside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(4.dp)
                    .background(LocalAppColors.current.primary.medium, RoundedCornerShape(2.dp))
            )
            Spacer(modifier = Modifier.size(4.dp))
            Column {
                // Each pair is a title and value resource, and each pair becomes one line below.
                // Adding a line means adding a pair here.
                val summarySections = listOf(
                    Pair(
                        stringResource(id = R.string.pay_with_bank_summary_name_title),
                        stringResource(id = R.string.pay_with_bank_summary_name_value)
                    ),
                    Pair(
                        stringResource(id = R.string.pay_with_bank_summary_cnpj_title),
                        stringResource(id = R.string.pay_with_bank_summary_cnpj_value)
                    ),
                    Pair(
                        stringResource(id = R.string.pay_with_bank_summary_pix_title),
                        stringResource(id = R.string.pay_with_bank_summary_pix_value)
                    )
                )

                summarySections.forEach { row ->
                    renderSummaryRow(
                        title = row.first,
                        value = row.second,
                    )
                }
            }
        }
    }

    @Composable
    private fun renderSummaryRow(title: String, value: String) {
        val textStyle = LabelTypography.button.copy(
            color = LocalAppColors.current.neutral.darkest,
        )
        // The title and the value are joined into one text with no separator added here. Only the
        // value is given body2's font weight; the rest uses the button label style.
        Text(text = buildAnnotatedString {
            append(title)
            withStyle(style = SpanStyle(fontWeight = BodyTypography.body2.fontWeight)) {
                append(value)
            }
        }, style = textStyle)
    }

    @Composable
    private fun renderStatusContent() {
        // The code is mapped to a layout as follows. Codes 0, 10 and 11 become PROCESSING_PAYMENT.
        // Code 1 becomes SCHEDULED. Codes 2 to 4 become PENDING. Codes 5, 7 and 9 become ERROR.
        // Code 6 becomes CONFIRMED. Any other code, such as 8, matches no branch, so the body
        // draws nothing.
        when (statusCode.value) {
            0 -> {
                renderPaymentContent(PaymentStatus.PROCESSING_PAYMENT)
            }

            1 -> {
                renderPaymentContent(PaymentStatus.SCHEDULED)
            }

            2, 3, 4 -> {
                renderPaymentContent(PaymentStatus.PENDING)
            }

            5, 7, 9 -> {
                renderPaymentContent(PaymentStatus.ERROR)
            }

            6 -> {
                renderPaymentContent(PaymentStatus.CONFIRMED)
            }

            10, 11 -> {
                renderPaymentContent(PaymentStatus.PROCESSING_PAYMENT)
            }
        }
    }

    @Composable
    private fun renderPaymentValue(value: String, status: PaymentStatus) {
        Text(
            text = stringResource(id = R.string.pay_with_bank_status_payment_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
            style = BodyTypography.body2.copy(color = AppTheme.colors.neutral.darkest),
        )
        Text(
            text = value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .shimmer(value.isEmpty()),
            style = HeadingTypography.h5.copy(color = AppTheme.colors.primary.medium),
        )
        // The extra confirmation line appears only for CONFIRMED. The divider below is drawn in
        // every state that reaches this card.
        if (status == PaymentStatus.CONFIRMED) {
            Text(
                text = stringResource(id = R.string.pay_with_bank_status_payment_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                style = OverlineTypography.overlineStrong.copy(
                    color = AppTheme.colors.neutral.darkest
                ),
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = AppTheme.colors.primary.light,
        )
    }

    @Composable
    private fun renderStatusHeader(status: PaymentStatus) {
        // PROCESSING_PAYMENT shows no illustration, only the title and subtitle. PENDING and
        // SCHEDULED share the waiting image.
        if (status != PaymentStatus.PROCESSING_PAYMENT) {
            Image(
                painter = painterResource(
                    id = when (status) {
                        PaymentStatus.CONFIRMED -> R.drawable.medium_success_bill_mobile
                        PaymentStatus.PENDING -> R.drawable.medium_waiting_bill_mobile_waiting
                        PaymentStatus.SCHEDULED -> R.drawable.medium_waiting_bill_mobile_waiting
                        PaymentStatus.ERROR -> R.drawable.medium_negative_bill_mobile
                        else -> R.drawable.medium_waiting_bill_mobile_waiting
                    }
                ),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 0.dp, top = 56.dp, end = 0.dp, bottom = 0.dp
                )
            )
        }
        // The title is chosen from a when over all five statuses with no else branch. A new
        // PaymentStatus value would therefore need a title here before this compiles.
        Text(
            text = stringResource(id = when (status) {
                PaymentStatus.CONFIRMED -> R.string.pay_with_bank_status_title_confirmed
                PaymentStatus.PENDING -> R.string.pay_with_bank_status_title_pending
                PaymentStatus.SCHEDULED -> R.string.pay_with_bank_status_title_scheduled
                PaymentStatus.ERROR -> R.string.pay_with_bank_status_title_payment_not_made
                PaymentStatus.PROCESSING_PAYMENT -> R.string.pay_with_bank_status_title_processing_payment
            }),
            modifier = Modifier.padding(
                start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp
            ),
            style = HeadingTypography.h4.copy(
                color = LocalAppColors.current.primary.darkest,
                textAlign = TextAlign.Center,
            ),
        )
        // ERROR shows no subtitle, only a 16dp gap (its description is shown below). All other
        // states pick a subtitle from the table below.
        if (status != PaymentStatus.ERROR) {
            Text(
                text = stringResource(id = when (status) {
                    PaymentStatus.PENDING -> R.string.pay_with_bank_status_subtitle_pending
                    PaymentStatus.SCHEDULED -> R.string.pay_with_bank_status_subtitle_scheduled
                    PaymentStatus.CONFIRMED -> R.string.pay_with_bank_status_subtitle_confirmed
                    PaymentStatus.PROCESSING_PAYMENT -> R.string.pay_with_bank_status_subtitle_processing_payment
                    PaymentStatus.ERROR -> R.string.pay_with_bank_status_subtitle_scheduled
                }),
                modifier = Modifier.padding(
                    start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp
                ),
                style = BodyTypography.body2.copy(
                    color = (LocalAppColors.current.neutral.dark),
                    textAlign = TextAlign.Center,
                ),
            )
        }
        else {
            Spacer(modifier = Modifier.size(16.dp))
        }
    }

    private fun showErrorDialog() {
        // The dialog is built once and reused by every later error. Both of its actions only
        // dismiss it, so the user stays on this screen.
        if (errorDialog == null) {
            errorDialog = MessageDialog.newInstance(
                primaryAction = { errorDialog?.dismiss() },
                onDismissEvent = { errorDialog?.dismiss() })
        }
        errorDialog?.showSafely(this)
    }

    private fun showCancelDialog(){
        if(this.cancelDialog == null)
            this.cancelDialog =
                PaymentCancelBottomSheet().apply {
                    // The cancel listener gets a loader that is built around this fragment.
                    // Dismissing the sheet only closes it.
                    onCancelListener = PayWithBankStatusLoader(this@PayWithBankStatusFragment)
                    onDismissListener = { cancelDialog?.dismiss() }
                }
        cancelDialog?.showSafely(this)
    }
    private fun showPendingDialog() {
        // The first button of the pending sheet only closes it. The second calls the presenter's
        // hideError, the same call that final-state buttons make.
        if (this.pendingDialog == null)
            this.pendingDialog =
                BankStatusBottomSheet().apply {
                    firstButtonAction = { pendingDialog?.dismiss() }
                    secondButtonAction = { presenter.hideError() }
                }
        this.pendingDialog?.showSafely(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each of the four view model streams this screen reads is passed to reset when the view
        // is torn down. The view model itself may outlive the view.
        statusViewModel2.apply {
            paymentLiveData.reset()
            loadingLiveData.reset()
            authRequestState.reset()
            timerLiveData.reset()
        }

        // The dialogs are dismissed with state loss allowed, because the view is already going.
        // The fields are then cleared so that later show calls create new sheets.
        cancelDialog?.dismissAllowingStateLoss()
        cancelDialog = null
        pendingDialog?.dismissAllowingStateLoss()
        pendingDialog = null
        errorDialog?.dismissAllowingStateLoss()
        errorDialog = null
    }
}
