/*
 * Shows the screen where a card invoice is paid: a header card with the invoice's status and
 * amount, then option cards for billet, bank and pix, each opening one shared payment bottom
 * sheet. Data moves through state holders on DashboardViewModel. renderBody starts the config and
 * home fetches, and the observers in renderSections react to each success by starting further use
 * cases that fill other states. Two Compose states, pixStatus and bankFlagEnabled, decide how the
 * options look. onDestroyView cancels pending report work, closes the sheet, stops flag
 * observation and resets the view model's states.
 */
package br.com.garnovel.feature_card.payment.statement.pay_statement

import app.dashboard.RetryPaymentAction
import app.dashboard.SubmitPaymentAction
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.permission.AuthCardFragment
import base.ResourceObserver
import card.callbacks.FormActions
import com.artech.eaplic.garnovel.R
import app.dashboard.DashboardViewModel
import app.session3.SessionViewModel
import extensions.reset
import extensions.setError
import extensions.setLoading
import extensions.setSuccess
import app.fragments.showDialogOnce
import extensions.toCurrency
import app.format.ErrorReporter
import invoice.GetBilletModel
import invoice.InvoiceMonth
import invoice.InvoiceStatus
import invoicecard.InvoiceCard
import invoicecard.InvoiceCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import extensions.orFalse
import options.PaymentOptionModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import paymentmethod.PaymentMethodBottomSheet
import paymentoption.PaymentOptionCard
import paymentoption.PaymentOptionIcon
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.home.isLoading
import app.serviceavailability.ServiceStatus
import theme.AppFontWeights
import app.theme2.AppTheme
import app.userbar.Toolbar

/**
 * The fragment passes itself as the second value of GetBooleanFlagUseCase.Params in observeFlags,
 * next to the flag keys.
 */
class PayStatementFragment : AuthCardFragment(), ErrorReporter {
    /**
     * Scoped to this fragment through viewModels(), so the states outlive the view; onDestroyView
     * resets them so a recreated view starts empty.
     */
    internal val viewModel: DashboardViewModel by viewModels()

    /**
     * Runs on the main dispatcher and is not bound to the lifecycle, so onDestroyView cancels its
     * children by hand.
     */
    private val reportScope = CoroutineScope(Dispatchers.Main)

    override fun getScreenName() = ARG_SCREEN_NAME

    /**
     * Reacts to a list of changed flag keys. For example, ["flag_payment_with_bank"] refetches the
     * bank flag and then dismisses loading, while ["flag_pix"] calls observeUpdates and leaves the
     * loading dialog open.
     */
    override fun report(updatedFlags: List<String>) {
        // Once the fragment is detached the call does nothing, since the work below reads the view
        // model and dismisses the loading dialog.
        if (!isAdded) return
        reportScope.launch {
            // The one-second wait comes before both checks; if the view is destroyed in the
            // meantime, cancelChildren in onDestroyView stops the job.
            delay(1000)
            if (updatedFlags.contains(FLAG_PAYMENT_WITH_BANK)) {
                viewModel.paymentWithBankFlagUseCase.execute(
                    onSuccess = { viewModel.bankFlagState.setSuccess(it) },
                    onError = { viewModel.bankFlagState.setError(it) }
                )
            }
            // dismissLoading is called only when the pix key is absent.
            if (updatedFlags.contains(FLAG_PIX)) {
                viewModel.observeUpdates()
            } else {
                dismissLoading()
            }
        }
    }

    @Composable
    override fun renderHeader() {
        Box {
            Toolbar(
                title = stringResource(R.string.pay_statement_toolbar_title),
                onBackClick = {
                    trackButtonClick(ARG_SCREEN_NAME, "back")
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
            Column {
                // A status rebuilt from the arguments wins over the home's current invoice status.
                val status = selectedInvoice?.status
                    ?: viewModel.homeState.value.data?.currentInvoiceModel?.invoiceStatus
                // LATE shows as Overdue; a null status or any unlisted one falls back to Open.
                val cardType = when (status) {
                    InvoiceStatus.CLOSED -> InvoiceCardType.Closed
                    InvoiceStatus.PAID -> InvoiceCardType.Paid
                    InvoiceStatus.OPEN -> InvoiceCardType.Open
                    InvoiceStatus.LATE -> InvoiceCardType.Overdue
                    else -> InvoiceCardType.Open
                }
                // Uses the same order as the status: the argument amount first, then the home
                // invoice total. If both are null, the card gets a null value.
                val formattedValue = paymentValue?.toCurrency()
                    ?: viewModel.homeState.value.data?.currentInvoiceModel?.invoiceTotal?.toCurrency()
                InvoiceCard(
                    modifier = Modifier.padding(start = 16.dp, top = 88.dp, end = 16.dp),
                    type = cardType,
                    value = formattedValue,
                    onClick = {
                        trackButtonClick(ARG_SCREEN_NAME, "Ver fatura")
                        val previousLabel = findNavController().previousBackStackEntry?.destination?.label
                        // Coming from the statement screen, going back is enough to show the invoice
                        if (previousLabel == "ExtractFragment") {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        } else {
                            // Any other previous screen sends the click to formActions.validate().
                            formActions.validate()
                        }
                    },
                    isOverdue = isOverdue.orFalse()
                )
            }
        }
    }

    /**
     * Koin builds this lazily on first use, with this fragment as its parameter.
     */
    internal val formActions: FormActions by inject { parametersOf(this) }

    /**
     * Starts ACTIVE, so the pix option looks enabled until serviceState or pixState says
     * otherwise.
     */
    private val pixStatus = mutableStateOf(ServiceStatus.ACTIVE)
    /**
     * Built in renderBody only when the amount, date and status arguments are all present.
     */
    internal var selectedInvoice: InvoiceMonth? = null
    private var paymentValue: Double? = null
    /**
     * Starts true, so the bank card is visible until bankFlagState succeeds with anything but
     * true.
     */
    private val bankFlagEnabled = mutableStateOf(true)
    /**
     * Holds at most one sheet; it is cleared by the sheet's dismiss callback and in onDestroyView.
     */
    internal var bottomSheet: PaymentMethodBottomSheet? = null
    /**
     * Stays null until renderBody reads the arguments; the header reads null as false.
     */
    private var isOverdue: Boolean? = null
    /**
     * The same keys are observed in observeFlags and removed in onDestroyView.
     */
    private val flagKeys = listOf(FLAG_PIX, FLAG_PAYMENT_WITH_BANK)


    @Composable
    override fun renderBody() {
        LaunchedEffect(true) {
            // flagsState is marked loading and then takes the config fetch's success or error;
            // observeFlags acts on the success.
            viewModel.flagsState.setLoading()
            viewModel.realtimeConfigUseCase.execute(
                onSuccess = { viewModel.flagsState.setSuccess(it) },
                onError = { viewModel.flagsState.setError(it) }
            )
        }
        // After a payment's status (PaymentRouter.focusFirst) the card home under this loads again, as its
        // RefreshOnTrue does; the stored invoice below is read again when that load ends.
        val sessionResult = remember {
            // getBackStackEntry throws when homeFragment is not on the back stack, so runCatching
            // turns that case into null. A session starts only when that entry's saved state has
            // updateHomeFragment set to true. remember keeps this from re-running on each
            // recomposition.
            runCatching { findNavController().getBackStackEntry(R.id.homeFragment) }.getOrNull()
                ?.takeIf { it.savedStateHandle.get<Boolean>("updateHomeFragment") == true }
                ?.let { ViewModelProvider(it)[SessionViewModel::class.java].apply { startSession(requireContext(), true) } }
        }?.result?.value
        // This runs when the effect first enters and again when the session result above changes.
        // The flags fetch above runs only once, when the effect first enters.
        LaunchedEffect(sessionResult) {
            // homeState is marked loading before the home data fetch writes its result.
            viewModel.homeState.setLoading()
            viewModel.homeDataUseCase.execute(
                onSuccess = { viewModel.homeState.setSuccess(it) },
                onError = { viewModel.homeState.setError(it) }
            )
        }
        renderSections()

        arguments?.let { arg ->
            // Arguments without a value (a link's, as the bank's return's) leave the home's invoice.
            arg.takeIf { it.containsKey(ARG_PAYMENT_VALUE) }?.getDouble(ARG_PAYMENT_VALUE).also { paymentValue = it }
            // The date counts only once an amount exists, and the status only when its key is
            // present. The status code is matched with first, which throws if no InvoiceStatus has
            // that code.
            getArguments()?.getString(ARG_PAYMENT_DATE)?.takeIf { paymentValue != null }?.also { paymentDate ->
                getArguments()?.takeIf { it.containsKey(ARG_PAYMENT_STATUS) }?.getInt(ARG_PAYMENT_STATUS)?.also { paymentStatus ->
                    selectedInvoice = InvoiceMonth(
                        amount = paymentValue!!,
                        expireDate = paymentDate,
                        status = InvoiceStatus.values().first { it.code == paymentStatus }
                    )
                }
            }
        }

        // Bundle.getBoolean returns false for a missing key, so orFalse only matters when there
        // are no arguments.
        isOverdue = getArguments()?.getBoolean(ARG_IS_OVERDUE).orFalse()

        renderContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels only the launched jobs, so no delayed report writes into the states after the
        // resets below; the scope itself stays usable.
        reportScope.coroutineContext.cancelChildren()
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host state
        // is saved.
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
        // Stops observing the same flag keys, passing null where observeFlags passed the fragment.
        viewModel.removeFlagsUseCase.execute(SetFlagUseCase.Params(flagKeys, null))
        // These resets leave serviceState as it is.
        viewModel.billState.reset()
        viewModel.pixDetails.reset()
        viewModel.homeState.reset()
        viewModel.flagsState.reset()
        viewModel.pixState.reset()
        viewModel.bankFlagState.reset()
        viewModel.flagState.reset()
    }

    /**
     * Composes every observer on each recomposition. The loading dialog comes from billState,
     * pixDetails and serviceState while any of them is loading.
     */
    @Composable
    private fun renderSections() {
        observeServiceStatus()
        renderBillingCard()
        renderPixDetails()
        observeBankFlag()
        observeFlags()
        observeFlagResult()
        observePixStatus()
    }

    @Composable
    private fun observeFlagResult() {
        // A true result does what report does for both keys, but with no delay; any other value
        // does nothing.
        ResourceObserver.Observe(this, viewModel.flagState.value, onSuccess = {
            if (it == true) {
                viewModel.observeUpdates()
                viewModel.paymentWithBankFlagUseCase.execute(
                    onSuccess = { result -> viewModel.bankFlagState.setSuccess(result) },
                    onError = { error -> viewModel.bankFlagState.setError(error) }
                )
            }
        })
    }

    @Composable
    private fun renderBillingCard() {
        if (viewModel.billState.value.isLoading()) renderLoadingDialog()
        ResourceObserver.Observe(this, viewModel.billState.value, onSuccess = {
            formActions.fillForm(
                model = it ?: GetBilletModel(emptyList()),
                name = viewModel.homeState.value.data?.loggedUserModel?.email
                    ?: "",
                totalValue = paymentValue?.toCurrency()
                    ?: viewModel.homeState.value.data?.currentInvoiceModel?.invoiceTotal?.toCurrency()
            )
        })
    }

    @Composable
    private fun observeBankFlag() {
        ResourceObserver.Observe(this, viewModel.bankFlagState.value, onSuccess = {
            try {
                // Anything other than true, null included, hides the bank card through the
                // AnimatedVisibility in renderPaymentOptionsList.
                bankFlagEnabled.value = it == true
            } catch (e: Exception) {
                reportError(e)
            }
            dismissLoading()
        })
    }

    @Composable
    private fun observePixStatus() {
        ResourceObserver.Observe(this, viewModel.pixState.value, onSuccess = {
            try {
                // A null result reads as 1L. For example, 3L becomes code 3; if no ServiceStatus
                // has that code, first throws and the catch below picks INACTIVE.
                val code = (it ?: 1L).toInt()
                val status = try {
                    ServiceStatus.values().first { entry -> entry.code == code }
                } catch (e: Throwable) {
                    // INACTIVE gives the pix card its disabled icon and shows the information row
                    // under it.
                    ServiceStatus.INACTIVE
                }
                pixStatus.value = status
            } catch (e: Exception) {
                reportError(e)
            }
            dismissLoading()
        })
    }

    @Composable
    private fun renderPixDetails() {
        if (viewModel.pixDetails.value.isLoading()) renderLoadingDialog()
        // A successful pixDetails result goes straight to formActions.showSelection.
        ResourceObserver.Observe(this, viewModel.pixDetails.value, onSuccess = {
            formActions.showSelection(it)
        })
    }

    @Composable
    private fun observeFlags() {
        // A true config result starts live flag observation that feeds flagState. False or null
        // instead runs a single service-availability fetch that feeds serviceState.
        ResourceObserver.Observe(this, viewModel.flagsState.value, onSuccess = {
            if (it == true) {
                viewModel.observeFlagsUseCase.execute(
                    GetBooleanFlagUseCase.Params(flagKeys, this@PayStatementFragment),
                    onSuccess = { result -> viewModel.flagState.setSuccess(result) },
                    onError = { error -> viewModel.flagState.setError(error) }
                )
            } else {
                viewModel.serviceAvailabilityUseCase.execute(
                    onSuccess = { result -> viewModel.serviceState.setSuccess(result) },
                    onError = { error -> viewModel.serviceState.setError(error) }
                )
            }
        })
    }

    @Composable
    private fun observeServiceStatus() {
        if (viewModel.serviceState.value.isLoading()) renderLoadingDialog()
        ResourceObserver.Observe(this, viewModel.serviceState.value, onSuccess = {
            pixStatus.value = it?.pixPayment ?: ServiceStatus.ACTIVE
        })
    }

    @Composable
    private fun renderContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                renderPaymentOptionsList()
            }
        }
    }

    @Composable
    private fun renderPaymentOptionsList() {
        Text(
            text = stringResource(R.string.statement_choose_payment_option),
            modifier = Modifier.padding(top = 40.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bold.heading.copy(color = AppTheme.colors.neutral.darkest)
        )

        // The billet text is the shared lead text, a bold middle part and a complement, joined
        // into one annotated string.
        val billetDescription = buildAnnotatedString {
            append(stringResource(R.string.statement_pay_with_pix_billet_description))
            withStyle(SpanStyle(fontWeight = AppFontWeights.bold)) {
                append(stringResource(R.string.statement_pay_with_payment_slip_description_bold))
            }
            append(stringResource(R.string.statement_pay_with_payment_slip_description_complement))
        }
        // A click logs a click_botao event with the button name and opens the sheet on tab 2; pix
        // opens it on tab 1.
        PaymentOptionCard(
            option = PaymentOptionModel(
                R.drawable.small_payment_bill_mobile,
                R.string.statement_pay_with_payment_slip,
                billetDescription,
                false
            ),
            backgroundColor = AppTheme.colors.primary.lightest,
            onClick = {
                Bundle().apply {
                    putString("nome", "Pagar com Boleto")
                }.also { trackEvent(it, "click_botao") }
                showPaymentSheet(2)
            },
            isSelected = false
        )

        // The bank card animates in and out as bankFlagEnabled changes.
        AnimatedVisibility(visible = bankFlagEnabled.value) {
            val bankDescription = buildAnnotatedString {
                append(stringResource(R.string.statement_pay_with_yor_bank_description))
            }
            PaymentOptionCard(
                option = PaymentOptionModel(
                    R.drawable.small_payment_open_finance,
                    R.string.statement_pay_with_your_bank,
                    bankDescription,
                    true,
                    R.string.statement_pay_with_yor_bank_tag
                ),
                backgroundColor = AppTheme.colors.primary.lightest,
                onClick = PayStatementPayClick(this@PayStatementFragment),
                isSelected = false
            )
        }

        // Only an active pix service gets the full description
        val pixDescription = if (pixStatus.value == ServiceStatus.ACTIVE) {
            buildAnnotatedString {
                append(stringResource(R.string.statement_pay_with_pix_billet_description))
                withStyle(SpanStyle(fontWeight = AppFontWeights.bold)) {
                    append(stringResource(R.string.statement_pay_with_pix_description_bold))
                }
                append(stringResource(R.string.statement_pay_with_pix_description_complement))
            }
        } else {
            null
        }
        // When pix is not ACTIVE, the option gets no description, and its fourth value is false.
        val pixOption = PaymentOptionModel(
            R.drawable.small_payment_pix_mobile,
            R.string.statement_pay_with_pix,
            pixDescription,
            pixStatus.value == ServiceStatus.ACTIVE,
            R.string.statement_pay_with_pix_tag
        )
        val pixIcon = if (pixStatus.value == ServiceStatus.ACTIVE) {
            PaymentOptionIcon.Default
        } else {
            PaymentOptionIcon.Custom(R.drawable.small_pix_mobile_disable)
        }
        PaymentOptionCard(
            option = pixOption,
            backgroundColor = AppTheme.colors.primary.lightest,
            onClick = {
                Bundle().apply {
                    putString("nome", "Pagar com Pix")
                }.also { trackEvent(it, "click_botao") }
                showPaymentSheet(1)
            },
            isSelected = false,
            icon = pixIcon
        )

        // Only INACTIVE shows this row. A status that is neither ACTIVE nor INACTIVE still gets
        // the disabled card and icon, but no row.
        if (pixStatus.value == ServiceStatus.INACTIVE) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_solid_circle_information),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = AppTheme.colors.highlight.main
                )
                Text(
                    text = stringResource(R.string.statement_disabled_pix_text),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.regular.body.copy(color = AppTheme.colors.neutral.darkest)
                )
            }
        }
    }

    /**
     * The sheet is built only when none exists. An existing sheet is shown as it is, so a new tab
     * and the current pix status are not applied to it.
     */
    private fun showPaymentSheet(tab: Int) {
        if (bottomSheet == null) {
            bottomSheet = PaymentMethodBottomSheet().apply {
                primaryAction = SubmitPaymentAction(this@PayStatementFragment)
                secondaryAction = RetryPaymentAction(this@PayStatementFragment)
                infoAction = { formActions.showWarning(getString(R.string.pay_statement_toolbar_title)) }
                // Read once, when the sheet is built, from the pix status at that moment.
                isPrimary = pixStatus.value == ServiceStatus.ACTIVE
                paymentMethod = tab
                // Clearing the field lets the next option click build a fresh sheet with its own
                // tab.
                dismissCallback = { bottomSheet = null }
            }
        }
        bottomSheet?.showDialogOnce(this)
    }

    companion object {

        /**
         * Used both as the screen name and as the screen in click tracking.
         */
        const val ARG_SCREEN_NAME = "Cartão | Escolha sua forma de pagamento"

        /**
         * Argument keys read in renderBody to rebuild the invoice being paid and whether it is
         * overdue.
         */
        private const val ARG_PAYMENT_VALUE = "argPaymentValue"
        private const val ARG_PAYMENT_DATE = "argPaymentDate"
        private const val ARG_PAYMENT_STATUS = "argPaymentStatus"
        private const val ARG_IS_OVERDUE = "isOverdueInvoice"

        /**
         * Keys checked in report and passed to flag observation and removal.
         */
        private const val FLAG_PIX = "flag_pix"
        private const val FLAG_PAYMENT_WITH_BANK = "flag_payment_with_bank"
    }
}
