/*
 * Shows a payment-method screen for a set of chosen monthly extracts, with a card holding the
 * total and buttons for billet, bank and Pix payment. renderHeader reads the fragment arguments,
 * fires a one-time realtime config request and registers every view-model observer. Each observer
 * copies its result into Compose state (pixStatus, openFinanceEnabled) or hands it to the injected
 * presenter. Flag changes pushed through report() re-run the bank flag and Pix status loads after
 * a one-second delay. onDestroyView cancels pending work, drops the sheet, unregisters the flag
 * keys and resets each state the observers read.
 */
package br.com.garnovel.feature_card.payment.statement.advanced_pay_statement

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.permission.AuthCardFragment
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.documents.DocumentRequestModel
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import extensions.reset
import app.fragments.showDialogOnce
import anticipate.summary.MonthExtractModel
import invoice.GetBilletModel
import invoice.GetPixInformationModel
import extensions.orDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.format.ErrorReporter
import card.callbacks.FormActions
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import paymentmethod.PaymentMethodBottomSheet
import options.PaymentOptionModel
import paymentoption.PaymentIcon
import paymentoption.PaymentOptionButton
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.serviceavailability.ServiceAvailabilityDataModel
import app.serviceavailability.ServiceStatus
import app.main.DismissSheetAction
import app.main.EnabledChangeHandler
import app.main.ErrorCodeAction
import app.main.RealtimeConfigErrorAction
import app.main.RemoteConfigSuccessAction
import app.main.PresenterErrorAction
import app.main.SyncFailureHandler
import app.main.RealtimeConfigSuccessAction
import app.main.SessionViewModel
import app.main.StatementLoadAction
import app.main.StatementRefreshAction
import invoicecard.InvoiceCard
import invoicecard.InvoiceCardType
import theme.AppFonts
import app.theme2.AppTheme
import app.theme2.AppColorsLocal.LocalAppColors
import app.userbar.Toolbar

class AdvancedPayStatementFragment : AuthCardFragment(), ErrorReporter {
    /**
     * Injected with this fragment as its parameter; the invoice card calls submit(), and the
     * billet and Pix results are handed to fillForm and showSelection.
     */
    internal val presenter : FormActions by inject { parametersOf(this) }
    internal val viewModel: SessionViewModel by viewModels()
    /**
     * Compose state, so a change redraws the Pix option, its icon and the disabled notice. It
     * starts ACTIVE until a status arrives.
     */
    private var pixStatus by mutableStateOf(ServiceStatus.ACTIVE)
    /**
     * Starts true, so the bank option shows until paymentWithBankState says otherwise.
     */
    private var openFinanceEnabled by mutableStateOf(true)
    internal var bottomSheet : PaymentMethodBottomSheet? = null
    internal var monthExtractList by mutableStateOf<List<MonthExtractModel>>(emptyList())
    /**
     * A plain String, not Compose state, so writing it does not trigger recomposition. It is set
     * in renderHeader and read by the invoice card and by fillForm.
     */
    private var billetsTotalValue : String = ""
    /**
     * Runs on the main dispatcher because report() touches the keyboard and view-model calls from
     * its coroutine. onDestroyView cancels only its children, so the scope can be reused by a new
     * view.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The same keys are used to register the flag listener and to unregister it in onDestroyView.
     * report() matches updates against these two strings.
     */
    private val flagKeys = listOf(
        "flag_pix",
        "flag_payment_with_bank",
    )

    @Composable
    override fun renderHeader() {

        // A missing argument and a JSON string Gson cannot parse both end as an empty list,
        // because the exception becomes null and the elvis supplies emptyList().
        monthExtractList = arguments
            ?.getString("monthExtractModelChosenList")
            ?.let { json ->
                val models = try {
                    Gson().getAdapter(TypeToken.get(Array<MonthExtractModel>::class.java)).fromJson(json)
                } catch (e: Exception) {
                    null
                }
                models?.toList()
            } ?: emptyList()

        billetsTotalValue = arguments
            ?.getString("billetsTotalValue")
            ?: ""


        // With a constant key the effect runs once when this composable enters the composition,
        // not on each recomposition. Its result lands in realtimeConfigState, which
        // observeFlagState reacts to.
        LaunchedEffect(key1 = true) {
            viewModel.realtimeConfigState.value.postLoading()
            viewModel.getRealtimeRemoteConfigFlag.value.execute(
                onSuccess = RealtimeConfigSuccessAction(viewModel),
                onError = RealtimeConfigErrorAction(viewModel)
            )
        }

        // The observers are registered from inside composition, so they are called on every
        // recomposition of the header.
        observeAll()
        renderPaymentOptions()


    }

    @Composable
    override fun renderBody() {
        Box {
            Toolbar(
                title = stringResource(R.string.payment_detail_payment_method_title),
                onBackClick = {
                    trackButtonClick("Cartão | Escolha sua forma de pagamento", "back")
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
            Column {
                // The 88 dp top padding pushes the card below the Toolbar, which shares the Box
                // and would otherwise overlap it.
                InvoiceCard(
                    modifier = Modifier.padding(start = 16.dp, top = 88.dp, end = 16.dp),
                    type = InvoiceCardType.Open,
                    value = billetsTotalValue,
                    onClick = {
                        presenter.submit()
                    }
                )
            }
        }
    }

    @Composable
    fun observeAll() {
        observePixStatus()
        observePaymentDetails()
        observeCardDetails()
        observeFlagState()
        observePixStatusId()
        observeOpenFinanceEnabled()
        observeOpenFinanceResult()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("Cartão | Escolha sua forma de pagamento")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a report() coroutine still waiting out its delay, so it cannot call into the
        // view model after the view is gone.
        scope.coroutineContext.cancelChildren()
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
        // Removes the listener registered in observeFlagState for the same flagKeys, so report()
        // is not called for this view any more.
        viewModel.unregisterFlagsListener.value
            .execute(
                SetFlagUseCase.Params(flagKeys, null)
            )
        // The view model is scoped to the fragment and outlives the view, so every state the
        // observers read is reset here before a new view would observe it again.
        viewModel.pixInformationState.reset()
        viewModel.billetState.reset()
        viewModel.pixStatusState.reset()
        viewModel.realtimeConfigState.value.reset()
        viewModel.pixStatusIdState.reset()
        viewModel.paymentWithBankState.reset()
        viewModel.remoteConfigState.value.reset()
    }

    @Composable
    fun renderPaymentOptions() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.statement_choose_payment_option),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bold.heading.copy(color = AppTheme.colors.neutral.darkest),
            )

            val boldFontFamily = AppFonts.bold
            val billetDescription = buildAnnotatedString {
                append(stringResource(R.string.statement_pay_with_pix_billet_description))
                withStyle(style = SpanStyle(fontFamily = boldFontFamily)) {
                    append(stringResource(R.string.statement_pay_with_payment_slip_description_bold))
                }
                append(stringResource(R.string.statement_pay_with_payment_slip_description_complement))
            }
            val billetOption = PaymentOptionModel(
                R.drawable.small_payment_bill_mobile,
                R.string.statement_pay_with_payment_slip,
                billetDescription,
                false,
            )
            val optionColor = AppTheme.colors.primary.main
            // The billet button opens the sheet with payment method 2; the Pix button below uses
            // 1.
            PaymentOptionButton(
                option = billetOption,
                color = optionColor,
                onClick = {
                    logEvent(bundle = bundleOf("nome" to "Pagar com Boleto"), event = "click_botao")
                    showPaymentBottomSheet(2)
                },
                isLoading = false,
            )

            // Shown only while openFinanceEnabled is true; its click is handled by
            // AdvancedPayStatementPayClick, which gets this fragment.
            AnimatedVisibility(visible = openFinanceEnabled) {
                val bankDescription = buildAnnotatedString {
                    append(stringResource(R.string.statement_pay_with_yor_bank_description))
                }
                val bankOption = PaymentOptionModel(
                    R.drawable.small_payment_open_finance,
                    R.string.statement_pay_with_your_bank,
                    bankDescription,
                    true,
                    R.string.statement_pay_with_yor_bank_tag,
                )
                PaymentOptionButton(
                    option = bankOption,
                    color = LocalAppColors.current.primary.main,
                    onClick = AdvancedPayStatementPayClick(this@AdvancedPayStatementFragment),
                    isLoading = false,
                )
            }

            // The Pix description is only shown while the service is active
            val pixDescription = if (pixStatus == ServiceStatus.ACTIVE) {
                buildAnnotatedString {
                    append(stringResource(R.string.statement_pay_with_pix_billet_description))
                    withStyle(style = SpanStyle(fontFamily = boldFontFamily)) {
                        append(stringResource(R.string.statement_pay_with_pix_description_bold))
                    }
                    append(stringResource(R.string.statement_pay_with_pix_description_complement))
                }
            } else {
                null
            }
            // The fourth argument is whether Pix is ACTIVE. When it is not, the description is
            // null as well.
            val pixOption = PaymentOptionModel(
                R.drawable.small_payment_pix_mobile,
                R.string.statement_pay_with_pix,
                pixDescription,
                pixStatus == ServiceStatus.ACTIVE,
                R.string.statement_pay_with_pix_tag,
            )
            // Any status other than ACTIVE swaps in the disabled Pix drawable.
            val pixIcon = if (pixStatus == ServiceStatus.ACTIVE) {
                PaymentIcon.Default
            } else {
                PaymentIcon.Drawable(R.drawable.small_pix_mobile_disable)
            }
            PaymentOptionButton(
                option = pixOption,
                color = AppTheme.colors.primary.main,
                onClick = {
                    logEvent(bundle = bundleOf("nome" to "Pagar com Pix"), event = "click_botao")
                    showPaymentBottomSheet(1)
                },
                isLoading = false,
                icon = pixIcon,
            )

            // Only INACTIVE shows the information row. A status that is neither ACTIVE nor
            // INACTIVE would get the disabled icon but no notice.
            if (pixStatus == ServiceStatus.INACTIVE) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_solid_circle_information),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = AppTheme.colors.highlight.main,
                    )
                    Text(
                        text = stringResource(R.string.statement_disabled_pix_text),
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.regular.body.copy(color = AppTheme.colors.neutral.darkest),
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    @Composable
    fun observeOpenFinanceResult() {
        // Acts only when the loaded value is exactly true. It then loads the Pix status and the
        // bank flag, whose result feeds paymentWithBankState and so observeOpenFinanceEnabled.
        // False or null does nothing.
        ResourceObserver.observe(this, viewModel.remoteConfigState.value.value, { loaded: Boolean? ->
            if (loaded == true) {
                viewModel.loadPixStatus()
                viewModel.getPaymentWithBankFlag.value.execute(
                    onSuccess = EnabledChangeHandler(viewModel),
                    onError = { viewModel.paymentWithBankState.postException(it) }
                )
            }
        })
    }

    @Composable
    fun observePaymentDetails() {
        // A null billet is replaced by a GetBilletModel with an empty list, so fillForm always
        // gets a model together with the total read from the arguments. The keyboard is hidden on
        // both success and error.
        ResourceObserver.observe(this, viewModel.billetState.value, { billet: GetBilletModel? ->
            hideKeyboard()
            presenter.fillForm(
                billet ?: GetBilletModel(emptyList()),
                "",
                billetsTotalValue
            )
        }, { _: Throwable? ->
            hideKeyboard()
        })
    }

    @Composable
    fun observeOpenFinanceEnabled() {
        // An exception while applying the value is passed to reportError. The keyboard is hidden
        // either way, since that call sits outside the try.
        ResourceObserver.observe(this, viewModel.paymentWithBankState.value, { isEnabled: Boolean? ->
            try {
                openFinanceEnabled = isEnabled.orDefault()
            } catch (error: Exception) {
                reportError(error)
            }
            hideKeyboard()
        })
    }

    @Composable
    fun observePixStatusId() {
        ResourceObserver.observe(this, viewModel.pixStatusIdState.value, { status: Long? ->
            try {
                // A null id is treated as 1L. The id is matched against each ServiceStatus code;
                // when no code matches, first throws, runCatching catches it and the status
                // becomes INACTIVE. For example, status 7 with no entry coded 7 gives INACTIVE.
                val id = (status ?: 1L).toInt()
                pixStatus = runCatching {
                    ServiceStatus
                        .values()
                        .first { it.code == id }
                }.getOrElse {
                    ServiceStatus.INACTIVE
                }
            } catch (error: Exception) {
                reportError(error)
            }
            hideKeyboard()
        })
    }

    @Composable
    fun observeCardDetails() {
        // The Pix information is handed on as it arrives, null included, and showSelection gets it
        // unchanged.
        ResourceObserver.observe(this, viewModel.pixInformationState.value, { cardInformation: GetPixInformationModel? ->
            hideKeyboard()
            presenter.showSelection(cardInformation)
        }, { _: Throwable? ->
            hideKeyboard()
        })
    }

    /**
     * This fragment is the listener passed in GetBooleanFlagUseCase.Params in observeFlagState, so
     * this runs with the keys whose flags changed.
     */
    override fun report(updatedFlags: List<String>) {
        if (!isKeyboardVisible()) showKeyboard()

        scope.launch {
            // Each reload starts one second after the update.
            delay(timeMillis = 1000)
            // For ["flag_payment_with_bank"] only the bank flag is fetched and the keyboard is
            // then hidden. For ["flag_pix"] only loadPixStatus runs. For both keys, both reloads
            // run.
            if (updatedFlags.contains("flag_payment_with_bank")) {
                viewModel.getPaymentWithBankFlag.value.execute(
                    onSuccess = EnabledChangeHandler(viewModel),
                    onError = { viewModel.paymentWithBankState.postException(it) }
                )
            }
            if (updatedFlags.contains("flag_pix")) {
                viewModel.loadPixStatus()
            } else {
                hideKeyboard()
            }
        }
    }

    @Composable
    fun observeFlagState() {
        // True registers the flag listener for flagKeys. False or null falls back to the
        // syncManager request, whose non-null result is posted straight into pixStatusState for
        // observePixStatus.
        ResourceObserver.observe(this, viewModel.realtimeConfigState.value.value, { enabled: Boolean? ->
            if (enabled == true) {
                viewModel.registerFlagsListener.value.execute(
                    GetBooleanFlagUseCase.Params(flagKeys, this@AdvancedPayStatementFragment),
                    onSuccess = RemoteConfigSuccessAction(viewModel),
                    onError = SyncFailureHandler(viewModel)
                )
            } else {
                viewModel.syncManager.execute(
                    onSuccess = { model -> model?.let { viewModel.pixStatusState.postSuccess(it) } },
                    onError = PresenterErrorAction(viewModel)
                )
            }
        })
    }

    @Composable
    fun observePixStatus() {
        ResourceObserver.observe(this, viewModel.pixStatusState.value, { model: ServiceAvailabilityDataModel? ->
            pixStatus = model?.pixPayment ?: ServiceStatus.ACTIVE
            hideKeyboard()
        })
    }

    fun showPaymentBottomSheet(paymentMethod: Int) {
        // The sheet is built only on the first call and reused after that. On later calls the
        // apply block does not run, so the sheet keeps the paymentMethod, the infoAction and the
        // isPrimary value from when it was created, unless bottomSheet has been cleared.
        bottomSheet = bottomSheet ?: PaymentMethodBottomSheet().apply {
            primaryAction = StatementLoadAction(this@AdvancedPayStatementFragment)
            secondaryAction = StatementRefreshAction(this@AdvancedPayStatementFragment)
            infoAction = ErrorCodeAction(paymentMethod, this@AdvancedPayStatementFragment)
            // isPrimary takes the Pix status at creation time and does not follow later changes.
            isPrimary = pixStatus == ServiceStatus.ACTIVE
            this.paymentMethod = paymentMethod
            dismissCallback = DismissSheetAction(this@AdvancedPayStatementFragment)
        }
        // Uses showDialogOnce instead of a plain show, with this fragment as the host.
        bottomSheet?.showDialogOnce(this)
    }

    /**
     * Turns each chosen extract into a month and year request. distinct() then merges repeats as
     * judged by DocumentRequestModel's equals, so two extracts both with month 3 and the same year
     * give one request.
     */
    fun mapMonthExtracts(): List<DocumentRequestModel> = monthExtractList
        .map { DocumentRequestModel(month = it.monthNumber, year = it.yearNumber) }
        .distinct()

}
