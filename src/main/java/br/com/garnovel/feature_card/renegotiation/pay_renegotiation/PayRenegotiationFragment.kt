/*
 * Lets the user pay a renegotiation amount by choosing Pix or a billet. renderHeader builds
 * paymentData once from argPaymentValue, registers the two result observers and draws the payment
 * options. Tapping an option opens a PaymentMethodBottomSheet whose actions are lambdas bound to
 * this fragment. Results come back through the view model's fee and calculation states. Each state
 * is set back to neutral before the presenter acts on it, so a recomposition does not handle the
 * same result twice.
 */
package br.com.garnovel.feature_card.renegotiation.pay_renegotiation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.cardregister.events.DismissBottomSheetLambda
import app.cardregister.events.RenegotiationViewModel
import app.cardregister.events.ShowCardTypeLambda
import app.cardregister.events.SubmitPaymentLambda
import app.cardregister.events.SubmitSecondaryPaymentLambda
import app.fragments.postNeutral
import app.fragments.showDialogOnce
import app.permission.AuthCardFragment
import app.theme2.AppTheme
import app.userbar.Header
import base.ResourceObserver
import card.callbacks.FormActions
import com.artech.eaplic.garnovel.R
import extensions.toCurrency
import invoice.GetBilletModel
import invoice.InvoiceMonth
import invoice.InvoiceStatus
import options.PaymentOptionModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import paymentmethod.PaymentMethodBottomSheet
import paymentoption.PaymentOptionCard

/**
 * Pays the renegotiation agreement's entry (or its total, paid at once) with Pix or a billet; reached from the
 * summary when the renegotiation payment A/B test flag is on.
 */
class PayRenegotiationFragment : AuthCardFragment() {

    /**
     * Scoped to this fragment with viewModels(), so the states observed below survive the view
     * being rebuilt.
     */
    internal val viewModel: RenegotiationViewModel by viewModels()
    /**
     * This holds a Lazy of the Koin injection, not the value itself. presenter.value builds it on
     * first use, with this fragment as the parameter.
     */
    internal val presenter = inject<FormActions> { parametersOf(this) }

    /** The value to pay, handed on by the summary as argPaymentValue; it names no invoice month. */
    internal var paymentData: InvoiceMonth? = null
    /**
     * Built on the first tap on a payment option and reused after that.
     */
    internal var bottomSheet: PaymentMethodBottomSheet? = null

    @Composable
    override fun renderHeader() {
        // The elvis keeps the first value across recompositions. With no arguments, or no
        // argPaymentValue key, the amount is 0.0. Example: argPaymentValue 150.0 gives an
        // InvoiceMonth of 150.0 with an empty month text and status LATE.
        paymentData = paymentData ?: InvoiceMonth(arguments?.getDouble(ARG_PAYMENT_VALUE) ?: 0.0, "", InvoiceStatus.LATE)
        observePayment()
        Content()
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.renegotiate_debt),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
        )
    }

    /** The generated Pix opens the Pix payment, the billets open the billet screen. */
    @Composable
    private fun observePayment() {
        // On a fee result the state is set to neutral first, then the presenter shows the
        // selection. An error without a value is reset without showing any message.
        ResourceObserver.Observe(this, viewModel.getFeeState().value, onSuccess = {
            viewModel.getFeeState().postNeutral()
            presenter.value.showSelection(it)
        }, onError = { error ->
            viewModel.getFeeState().postNeutral()
            error?.let { showError(it) }
        })
        // A null billet result is replaced by a model with an empty list. The form gets the amount
        // formatted by toCurrency, or null if paymentData has no amount.
        ResourceObserver.Observe(this, viewModel.getCalculationState().value, onSuccess = {
            viewModel.getCalculationState().postNeutral()
            presenter.value.fillForm(it ?: GetBilletModel(emptyList()), "", paymentData?.amount?.toCurrency())
        }, onError = { error ->
            viewModel.getCalculationState().postNeutral()
            error?.let { showError(it) }
        })
    }

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.statement_choose_payment_option),
                modifier = Modifier.padding(top = 40.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bold.heading.copy(color = AppTheme.colors.neutral.darkest)
            )
            // The text is empty when paymentData or its amount is null.
            Text(
                text = paymentData?.amount?.toCurrency().orEmpty(),
                modifier = Modifier.padding(bottom = 16.dp),
                style = AppTheme.typography.bold.heading.copy(color = AppTheme.colors.primary.main)
            )
            // The Pix card passes tab 1 to showPaymentSheet. Neither card is ever drawn as
            // selected.
            PaymentOptionCard(
                option = PaymentOptionModel(R.drawable.small_payment_pix_mobile, R.string.statement_pay_with_pix, null, false),
                backgroundColor = AppTheme.colors.primary.lightest,
                onClick = { showPaymentSheet(1) },
                isSelected = false
            )
            // The billet card passes tab 2.
            PaymentOptionCard(
                option = PaymentOptionModel(R.drawable.small_payment_bill_mobile, R.string.statement_pay_with_payment_slip, null, false),
                backgroundColor = AppTheme.colors.primary.lightest,
                onClick = { showPaymentSheet(2) },
                isSelected = false
            )
        }
    }

    /** The sheet of the chosen way to pay (1 Pix, 2 billet): Pix is its primary action, the billet its other. */
    private fun showPaymentSheet(tab: Int) {
        // A new sheet is built only when none is held. Otherwise the held sheet is shown again,
        // with the tab it was first built with.
        if (bottomSheet == null) {
            bottomSheet = PaymentMethodBottomSheet().apply {
                primaryAction = SubmitPaymentLambda(this@PayRenegotiationFragment)
                secondaryAction = SubmitSecondaryPaymentLambda(this@PayRenegotiationFragment)
                infoAction = ShowCardTypeLambda(tab, this@PayRenegotiationFragment)
                // The same tab also goes to infoAction, so both refer to the same way to pay.
                paymentMethod = tab
                dismissCallback = DismissBottomSheetLambda(this@PayRenegotiationFragment)
            }
        }
        bottomSheet?.showDialogOnce(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the same lambda the sheet uses as its dismissCallback, once the view is gone.
        DismissBottomSheetLambda(this)()
    }

    companion object {
        private const val ARG_PAYMENT_VALUE = "argPaymentValue"
    }
}
