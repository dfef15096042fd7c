/*
 * Renders the step that confirms a new phone number with a six-character SMS code, and connects
 * its input, buttons and lifecycle to ConfirmNumberViewModel. State flows from the view model into
 * renderContent and on to renderLayout and its helpers. Each user event goes back through onAction
 * as a ConfirmPhoneNumberAction. A code can be typed into the OTP field or delivered by the
 * SmsReceiver, and both paths send ChangeInputText, then Close once six characters are present.
 * The receiver is registered only between resume and pause.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import app.ui3.ActionButton
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.artech.eaplic.garnovel.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.permission.BasePermissionScreen
import extensions.isTrue
import card.callbacks.StatementView
import base.ScreenStateHandler
import payment.error.ApiException
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.textfield.OtpTextField
import pin.PinMask
import pin.PinState
import auth2.SmsReceiver
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.userbar.Header
import app.fragments.hideKeyboard

class ConfirmPhoneNumberScreen : BasePermissionScreen<ConfirmNumberViewModel>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tracked once per attach, under the same check_sms name that every button click on this
        // screen uses.
        trackScreenView(
            screenName = "check_sms"
        )
    }

    @Composable
    override fun renderContent(viewModel: ConfirmNumberViewModel) {
        // The base class supplies the view model, and renderScreen reads its current state and
        // passes onAction down as the single event sink.
        renderScreen(viewModel)
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(id = R.string.confirm_phone_number_toolbar_title),
            onBackClick = {
                trackButtonClick(
                    screenName = "check_sms",
                    buttonName = "back"
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    fun renderScreen(viewModel: ConfirmNumberViewModel) {
        val state = viewModel.state

        renderContent(state = state, action = viewModel::onAction)
    }

    @Composable
    fun renderContent(
        state: ConfirmPhoneNumberViewState?,
        action: (ConfirmPhoneNumberAction) -> Unit
    ) {
        // With no state yet nothing below runs, so the SMS receiver is not registered and no
        // layout is drawn until the first non-null state arrives.
        val event = state ?: return

        ScreenStateHandler.HandleState(
            screen = this,
            state = event,
            onBack = {
                if (event.isLoading.isTrue()) {
                    findNavController().popBackStack()
                }

            }
        )

        // This is called on every composition, but the DisposableEffect inside keeps one lifecycle
        // observer per lifecycle owner instead of adding one per recomposition.
        registerSmsReceiver(
            smsReceiver = event.smsReceiver,
            onAction = action
        )

        renderError(
            code = event.pinInputText,
            error = event.codeError
        )

        renderLayout(
            params = ConfirmPhoneNumberParams(
                pinInputText = event.pinInputText,
                codeError = event.codeError,
                phone = event.phone,
                error = event.error,
                timer = event.timer,
                smsReceiver = event.smsReceiver
            ),
            onAction = action
        )
    }

    @Composable
    private fun renderLayout(
        params: ConfirmPhoneNumberParams,
        onAction: (ConfirmPhoneNumberAction) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives this column the leftover height, which pushes the change-number and
            // continue buttons to the bottom.
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                renderHeader(params.phone)

                // The field is controlled: each edit goes to the view model as ChangeInputText and
                // returns as pinInputText, so the field shows only what the state holds.
                renderCodeInput(
                    code = params.pinInputText,
                    error = params.codeError,
                    onChange = {
                        onAction(ConfirmPhoneNumberAction.ChangeInputText(it))

                        // A complete code is checked at once.
                        if (it.length == 6) {
                            onAction(ConfirmPhoneNumberAction.Close)
                        }
                    }
                )

                renderResendCodeButton(
                    counter = params.timer,
                    onAction = onAction
                )
            }

            renderChangeNumberButton(onAction = onAction)

            // Continue is enabled only with exactly six characters and neither codeError nor error
            // set; for example, five digits, or six digits with a codeError, keep it disabled.
            renderContinueButton(
                enabled = params.codeError == null &&
                        params.pinInputText.length == 6 &&
                        params.error == null,
                onAction = onAction
            )
        }

        // Fills in the code read from the received SMS
        val handler: (String) -> Unit = {
            onAction(ConfirmPhoneNumberAction.ChangeInputText(it))

            if (it.length == 6) {
                onAction(ConfirmPhoneNumberAction.Close)
            }
        }

        // The listener is reassigned on each composition, so the receiver calls the onAction of
        // the latest composition. Like typed input, an SMS code sends Close only when it is six
        // characters long.
        params.smsReceiver.listener = SmsCodeListener(handler)
    }

    @Composable
    override fun createViewModel(): ConfirmNumberViewModel {
        val viewModel = koinViewModel<ConfirmNumberViewModel>()
        // Koin resolves this lazily with the screen as parameter, and it is attached before the
        // view model is returned.
        val navigation: StatementView by inject { parametersOf(this) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: ConfirmNumberViewModel) {
        // The arguments are read before SetTimer, and both receive this screen.
        viewModel.onAction(ConfirmPhoneNumberAction.GetArguments(this))
        viewModel.onAction(ConfirmPhoneNumberAction.SetTimer(this))
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Composable
    private fun registerSmsReceiver(
        smsReceiver: SmsReceiver,
        onAction: (ConfirmPhoneNumberAction) -> Unit
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current

        // The receiver is registered on every resume and unregistered on every pause, so it only
        // listens while the screen is in the foreground. The observer is removed, and a registered
        // receiver unregistered, when the effect leaves composition or the lifecycle owner changes.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Each ON_RESUME registers for the SMS Retriever broadcast, paired with
                        // the unregister on the next ON_PAUSE.
                        context?.registerReceiver(
                            smsReceiver,
                            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                        )

                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        context?.unregisterReceiver(smsReceiver)
                    }

                    Lifecycle.Event.ON_STOP -> {
                        // When the screen stops entirely, Close is sent to the view model.
                        onAction(ConfirmPhoneNumberAction.Close)
                    }

                    else -> Unit
                }
            }

            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // Only a RESUMED lifecycle still holds a registration from ON_RESUME that ON_PAUSE
                // has not undone. Unregistering a receiver that is not registered makes Android
                // throw IllegalArgumentException.
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    context?.unregisterReceiver(smsReceiver)
                }
            }
        }
    }

    @Composable
    internal fun renderHeader(phone: String?) {
        Text(
            text = stringResource(id = R.string.confirm_phone_number_title),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest)
        )

        phone?.let {
            Text(
                text = stringResource(
                    id = R.string.confirm_phone_number_text,
                    it.takeLast(4)
                ),
                modifier = Modifier.padding(top = 8.dp, bottom = 32.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.neutral.gray2)
            )
        }
    }

    @Composable
    private fun renderCodeInput(code: String, error: Throwable?, onChange: (String) -> Unit) {

        // Feedback needs a full six-character code. With no error it hides the keyboard and
        // reports Success; with an error it reports Error carrying error.message, or an empty
        // string when that is null. A shorter code is Idle.
        val state = when {
            code.length == 6 -> {
                if (error == null) {
                    hideKeyboard()
                    PinState.Success
                } else {
                    // apply mutates PinState.Error itself, so its message is overwritten on that
                    // same instance each time this branch runs.
                    PinState.Error.apply {
                        message = error.message ?: ""
                    }
                }
            }

            else -> PinState.Idle
        }

        OtpTextField(
            otpText = code,
            onOtpTextChange = { text, _ -> onChange(text) },
            pinState = state,
            visibility = PinMask.Default(6)
        )
    }

    @Composable
    private fun renderChangeNumberButton(onAction: (ConfirmPhoneNumberAction) -> Unit) {
        // The click is tracked first, then the view model is asked to show a bottom sheet bound to
        // this screen.
        TextButton(
            text = stringResource(id = R.string.use_other_number),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
            onClick = {
                trackButtonClick(
                    screenName = "check_sms",
                    buttonName = "change_number"
                )
                onAction(ConfirmPhoneNumberAction.ShowBottomSheet(screen = this, onButtonPressed = EmptyCallback))
            }
        )
    }

    @Composable
    private fun renderContinueButton(
        enabled: Boolean,
        onAction: (ConfirmPhoneNumberAction) -> Unit
    ) {
        ActionButton(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            text = stringResource(id = R.string.continue_button),
            enabled = enabled,
            onClick = {
                trackButtonClick(
                    screenName = "check_sms",
                    buttonName = "continue"
                )

                onAction(ConfirmPhoneNumberAction.Confirm)
                onAction(ConfirmPhoneNumberAction.UpdatePhoneNumber(getString(R.string.registered_number)))
            }
        )
    }

    @Composable
    private fun renderError(code: String, error: Throwable?) {
        // This runs on each composition, so the keyboard is hidden again whenever a full,
        // error-free code is shown.
        if (code.length == 6 && error == null) {
            hideKeyboard()
        }

        // A 400 response is shown inside the code field, other API errors are shown here
        if (error is ApiException && error.statusCode != "400") {
            showError(error)
        }
    }

    @Composable
    internal fun renderResendCodeButton(
        counter: Int,
        onAction: (ConfirmPhoneNumberAction) -> Unit
    ) {
        TextButton(
            text = if (counter > 0) {
                stringResource(R.string.confirm_email_resend_code, counter)
            } else {
                stringResource(R.string.resend_code)
            },
            modifier = Modifier.padding(top = 8.dp),
            onClick = ResendSmsAction(this, onAction),
            enabled = counter == 0
        )
    }

}
