/*
 * Collects a card pin and completes a payment through the view model, reacting to two observed
 * states. renderHeader reads the pre-sale id from the arguments, then composes both observers and
 * the pin screen, while renderBody draws the top bar with back navigation. paymentStates hides the
 * keyboard, sets the pin field's normal or error look, and enables the finish button only on
 * success. booleanStates carries the submit result, which either calls the presenter's onLaunched
 * or shows the generic sheet. The pin text lives in remembered Compose state and changes only
 * through PayWithCardPinHandler.
 */
package br.com.garnovel.feature_my_account.premium_truck

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.layout.AppColumn
import app.permission.AuthCardFragment
import base.KeyboardState
import base.ResourceObserver
import app.home.isSuccess
import extensions.orFalse
import app.nav.callbacks.ListCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui.textfield.OtpTextField
import app.viewmodel3.SeltaDorPaymentViewModel
import app.viewmodel3.SubmitPaymentAction
import pin.PinMask
import pin.PinState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header

/**
 * Asks for the card password and finishes the Premium Truck purchase.
 */
class SeltaDorPayWithCardFragment : AuthCardFragment() {

    /**
     * Injected through Koin with this fragment as its parameter; its onLaunched runs only after a
     * submit result of true.
     */
    internal val paymentPresenter: ListCallbacks by inject { parametersOf(this) }
    /**
     * Scoped to this fragment by viewModels(), so both observed states survive recomposition and
     * configuration changes.
     */
    val viewModel: SeltaDorPaymentViewModel by viewModels()
    /**
     * Overwritten on each composition of renderHeader and stays empty when the argument or the
     * arguments bundle is missing.
     */
    var preSaleGuid: String = ""

    @Composable
    override fun renderHeader() {
        preSaleGuid = arguments?.getString("argGuidPreSale") ?: ""
        renderCheckoutState()
        renderSubmitState()
        renderContent()
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.pay_with_garnovel_card),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    fun renderFinishButton(isEnabled: Boolean = false) {
        ActionButton(
            text = stringResource(R.string.finish_purchase),
            enabled = isEnabled,
            onClick = SubmitPaymentAction(this)
        )
        // Leaves fixed space below the button at the bottom of the scrolling column.
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    fun renderCheckoutState() {
        // Here paymentStates only hides the keyboard on either outcome, with no loading indicator;
        // renderContent and renderFooter read the same state for the field look and the button.
        ResourceObserver.Observe(
            this,
            resource = viewModel.paymentStates.value,
            onSuccess = { hideKeyboard() },
            onError = { hideKeyboard() },
            showLoading = false
        )
    }

    @Composable
    fun renderSubmitState() {
        // showLoading is not passed, so the observer's own default applies to the submit request.
        ResourceObserver.Observe(
            this,
            resource = viewModel.booleanStates.value,
            onSuccess = { isSuccess: Boolean? ->
                hideKeyboard()
                // A confirmed payment moves on; anything else shows the generic error sheet
                if (isSuccess == true) paymentPresenter.onLaunched()
                else showGenericSheet()
            },
            onError = { hideKeyboard() }
        )
    }

    @Composable
    fun renderContent() {
        val localContext = LocalContext.current
        // Kept by remember across recompositions and starting empty; PayWithCardPinHandler
        // receives this state to update it.
        val pinState = remember { mutableStateOf("") }
        AppColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            renderPasswordFields()
            val pin = pinState.value
            // A failed password check marks the pin field as wrong
            val inputState = ResourceObserver.Observe(
                this@SeltaDorPayWithCardFragment,
                resource = viewModel.paymentStates.value,
                onSuccess = { PinState.DEFAULT },
                onError = { PinState.Error },
                showLoading = false
            ) ?: PinState.DEFAULT
            // The field displays pinState's text; edits go to the handler built with the context,
            // the pin state and this fragment. inputState switches it between DEFAULT and Error.
            OtpTextField(
                otpText = pin,
                onOtpTextChange = PayWithCardPinHandler(localContext, pinState, this@SeltaDorPayWithCardFragment),
                pinState = inputState,
                visibility = PinMask.Char(4)
            )
            Spacer(modifier = Modifier.weight(1f))
            renderFooter()
        }
    }

    @Composable
    internal fun renderPasswordFields() {
        // Null when keyboardState or its value is null; any state other than Opened counts as
        // closed, and orFalse turns null into false.
        val isKeyboardClosed = keyboardState?.value?.let { it != KeyboardState.Opened }
        AnimatedVisibility(visible = isKeyboardClosed.orFalse()) { }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.inform_card_password),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.heading.extraBold.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.access_password_description),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.body.regular.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    internal fun renderFooter() {
        // The button stays disabled until paymentStates reports success, so the payment check must
        // pass before the purchase can be finished.
        val isEnabled = viewModel.paymentStates.value.isSuccess()
        renderFinishButton(isEnabled = isEnabled)
    }
}
