/*
 * Runs the step where the user confirms a phone number with a six-digit SMS code, and turns every
 * user and lifecycle event into a ConfirmNumberIntent for ConfirmNumberViewModel. onViewModelReady
 * sends the setup intents in a fixed order. renderContent then draws the header and the layout
 * from viewModel.state. While the screen is resumed, the layout keeps an SMS receiver registered,
 * and it sends ValidateCode once a typed or received code reaches six characters. It maps the
 * state's validation, update and error fields back into PinState changes, sheets or navigation,
 * and several intents carry the screen itself along with them.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.BasePermissionScreen
import button.PrimaryButton
import com.artech.eaplic.garnovel.R
import extensions.orZero
import app.userbar.Header
import app.ui3.ArrowActionButton
import app.cardregister.view.CepRegisterFlowView
import payment.error.ApiException
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.ui.textfield.OtpTextField
import app.api.model.UpdatePersonDataResponse
import pin.PinMask
import base.ScreenStateHandler
import pin.PinState
import auth2.SmsReceiver
import theme.LocalColors
import theme.LocalTypography

/**
 * A screen built on BasePermissionScreen with its own context, activity and onAttach;
 * createViewModel attaches a navigation object to its view model.
 */
class ConfirmNumberScreen :
    BasePermissionScreen<ConfirmNumberViewModel>() {

    companion object {
        /**
         * Sends ContinueClick only when the state has an SMS data model with a guid, then sends
         * ConfirmNumberContinue outside the register-update flow. Example: guid present and
         * isRegisterUpdate false sends both, in that order. Guid present and isRegisterUpdate true
         * sends only ContinueClick. No guid and isRegisterUpdate true sends nothing.
         */
        private fun onContinueClick(
            screen: ConfirmNumberScreen,
            uiState: ConfirmNumberViewState,
            onAction: (ConfirmNumberIntent) -> Unit
        ) {
            screen.trackClick("continue")
            val dataModel = uiState.smsDataModel
            if (dataModel?.guid != null && dataModel != null) {
                onAction(
                    ConfirmNumberIntent.ContinueClick(
                        screen,
                        dataModel
                    )
                )
            }
            // In the register-update flow the step moves on through HandleUpdateResult, which
            // sends ConfirmNumberContinue once the update response reports success.
            if (uiState.isRegisterUpdate) return
            onAction(
                ConfirmNumberIntent.ConfirmNumberContinue(
                    screen
                )
            )
        }
    }

    /**
     * Setup intents go out in this order: top bar data (with the title already resolved from
     * resources), screen arguments, Resume, Start, and finally the timer.
     */
    override fun onViewModelReady(viewModel: ConfirmNumberViewModel) {
        val title =
            getString(R.string.confirm_number)
        viewModel.handleAction(
            ConfirmNumberIntent.GetTopBarData(
                statusViewModel, title
            )
        )
        viewModel.handleAction(
            ConfirmNumberIntent.GetArguments(
                this
            )
        )
        viewModel.handleAction(ConfirmNumberIntent.Resume)
        viewModel.handleAction(ConfirmNumberIntent.Start)
        viewModel.handleAction(
            ConfirmNumberIntent.InitTimer(
                this
            )
        )
    }

    @Composable
    override fun renderContent(viewModel: ConfirmNumberViewModel) {
        ConfirmNumberContent(viewModel)
    }

    @Composable
    fun ConfirmNumberContent(viewModel: ConfirmNumberViewModel) {
        val uiState = viewModel.state
        Column {
            ScreenHeader(
                title = uiState.toolbarTitle,
                subtitle = uiState.progressTitle,
                progress = uiState.progressPercent,
                onClose = uiState.toolbarCloseClick,
                showClose = uiState.showClosedButton
            )
            ConfirmNumberLayout(
                state = uiState,
                action = viewModel::handleAction
            )
        }
    }

    /**
     * Resolves the title and subtitle resource ids and always shows the progress bar. Back goes
     * through the activity's back dispatcher, so any registered back callbacks still run. Close
     * runs the lambda taken from the state.
     */
    @Composable
    fun ScreenHeader(
        title: Int,
        subtitle: Int,
        progress: Int,
        onClose: () -> Unit,
        showClose: Boolean
    ) {
        val titleText = stringResource(title)
        // A subtitle resource id of 0 means there is no subtitle
        val subtitleText = if (subtitle == 0) "" else stringResource(subtitle)
        Header(
            title = titleText,
            progress = progress,
            subtitle = subtitleText,
            showClose = showClose,
            showProgress = true,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
            onCloseClick = { onClose() }
        )
    }

    /**
     * Ties the SMS receiver to the screen lifecycle. On resume it is registered for the Play
     * services SMS Retriever action and guarded by that service's send permission, so only a
     * sender holding the permission can deliver to it. On pause it is unregistered, and on stop
     * the remaining countdown is saved.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Composable
    fun AddLifecycleEvents(
        viewModelOrReceiver: SmsReceiver,
        timerSeconds: Int,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // The observer is created once per lifecycle owner, so rememberUpdatedState is what lets
        // it read the latest timer value instead of the one from its first composition.
        val currentTimerSeconds = rememberUpdatedState(timerSeconds)
        // Keyed on the lifecycle owner only, so recomposition does not add a second observer;
        // onDispose removes it when the owner changes or this composable leaves.
        DisposableEffect(lifecycleOwner) {
            val observer =
                LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                    val smsReceiver = viewModelOrReceiver
                    val fragment = this@ConfirmNumberScreen
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            // Without an attached context the resume event is ignored and no
                            // receiver is registered.
                            val context = fragment.context
                            if (context != null) {
                                context.registerReceiver(
                                    smsReceiver,
                                    IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                                    "com.google.android.gms.auth.api.phone.permission.SEND",
                                    null
                                )
                            }
                        }

                        Lifecycle.Event.ON_PAUSE -> {
                            val context = fragment.context
                            if (context != null) {
                                // unregisterReceiver throws IllegalArgumentException for a
                                // receiver that is not registered, so this relies on the ON_RESUME
                                // branch having run with a context.
                                context.unregisterReceiver(smsReceiver)
                            }
                        }

                        Lifecycle.Event.ON_STOP -> {
                            // Seconds are converted to milliseconds, so a timer showing 45 sends
                            // SaveCurrentSmsTimerTime(45000).
                            onAction(
                                ConfirmNumberIntent.SaveCurrentSmsTimerTime(
                                    currentTimerSeconds.value * 1000L
                                )
                            )
                        }

                        else -> {}
                    }
                }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    /**
     * Each composition runs, in order: lifecycle wiring, timer colour, update result, error
     * display, the main view, and the code state check.
     */
    @Composable
    fun ConfirmNumberLayout(
        state: ConfirmNumberViewState?,
        action: (ConfirmNumberIntent) -> Unit
    ) {
        // The state handler runs only for a real state; the rest of the layout falls back to a
        // default ConfirmNumberViewState.
        state?.let { ScreenStateHandler.HandleState(this, it) }
        val uiState =
            state ?: ConfirmNumberViewState()
        // With a null state, the receiver and timer come from a default ConfirmNumberViewState.
        AddLifecycleEvents(uiState.smsReceiver, uiState.timer, action)
        context?.let {
            onTimerColor(it, action)
        }
        // The update result and the SMS error are read from the real state only, so a null state
        // shows neither a sheet nor an error.
        val updateResult = state?.updatePersonModel
        HandleUpdateResult(updateResult, action)
        HandleError(state?.securityContactSmsError)
        ConfirmNumberView(
            uiState,
            action
        )
        // Turns a successful SMS check or an SMS error in the state into a PinState intent.
        HandleCodeState(uiState, action)
    }

    /**
     * Sends TimerState with the screen, the context and the theme's gray5 colour; the colour is
     * read here because LocalColors can only be read inside a composable.
     */
    @Composable
    private fun onTimerColor(
        context: Context,
        action: (ConfirmNumberIntent) -> Unit
    ) {
        action(
            ConfirmNumberIntent.TimerState(
                this,
                context,
                LocalColors.current.neutral.gray5
            )
        )
    }

    /**
     * Only ApiException is handled, and its status is compared as a string. A 400 error opens no
     * error screen here; its message reaches the pin field through HandleCodeState instead. Any
     * other status is shown with showErrorWithAction, while other throwables and null show
     * nothing.
     */
    @Composable
    fun HandleError(error: Throwable?) {
        when (error) {
            is ApiException -> {
                if (error.statusCode != "400") {
                    showErrorWithAction(error, null)
                }
            }
        }
    }

    /**
     * A successful response sends ConfirmNumberContinue. Any other non-null response shows its
     * message in a generic sheet and resets the pin to Default. A null response does nothing.
     */
    @Composable
    fun HandleUpdateResult(
        updatePersonModel: UpdatePersonDataResponse?,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        when {
            updatePersonModel?.success == true -> {
                onAction(ConfirmNumberIntent.ConfirmNumberContinue(this))
            }

            updatePersonModel != null -> {
                showGenericSheet(
                    description = updatePersonModel.message
                )
                onAction(
                    ConfirmNumberIntent.ChangePinState(
                        PinState.Default
                    )
                )
            }
        }
    }

    /**
     * Continue is enabled only with a six-character code, no validation error, and either no SMS
     * error or isNextButton set. Example: six digits, an SMS error and isNextButton false leave
     * the button disabled.
     */
    @Composable
    fun ConfirmNumberBody(
        state: ConfirmNumberViewState,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        val isButtonEnable =
            (state.securityContactSmsError == null || state.isNextButton) && state.validateCodeError == null
        val isContinueEnable = state.pinInputText.length == 6
        ContinueButton(
            enabled = isButtonEnable && isContinueEnable,
            state = state,
            onAction = onAction
        )
    }

    @Composable
    fun ConfirmNumberView(
        state: ConfirmNumberViewState,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        val description = stringResource(R.string.send_code_sms_to_confirm)
        // The state keeps no change-number flag: the option is offered outside the
        // register-update flow.
        val showChangeNumber = !state.isRegisterUpdate
        // Outside the register-update flow, content starts at the top after a 24 dp gap. Inside
        // it, a weighted spacer plus Center arrangement push the block toward the middle.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = if (showChangeNumber) Arrangement.Top else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showChangeNumber) {
                Spacer(modifier = Modifier.size(24.dp))
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Only the last four digits of the phone number are shown
                        val cellphone = state.argCellphone?.takeLast(4)
                            ?: state.userModel?.userData?.phoneNumber?.value?.takeLast(4)
                            ?: ""
                        PhoneNumberSection(description, cellphone, showChangeNumber)
                    }
                }
                CodeInput(
                    pinInputText = state.pinInputText,
                    pinState = state.pinState,
                    onAction = onAction
                )
                Box(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = if (showChangeNumber) 24.dp else 0.dp
                    )
                ) {
                    onAction(ConfirmNumberIntent.Retry)
                    ResendSection(state.timer, state.isWhatsApp, onAction)
                }
            }
            // This weighted spacer pushes the continue area to the bottom of the scrolling column.
            Spacer(modifier = Modifier.weight(1f))
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                Column {
                    ConfirmNumberBody(state, onAction)
                }
            }
        }
        // Kept with remember for as long as onAction stays the same. A received code is stored as
        // input first. Six characters then start validation, and anything shorter resets the pin
        // to Default.
        val onSmsReceived = remember(onAction) {
            { pin: String ->
                onAction(
                    ConfirmNumberIntent.ChangePinInputText(
                        pin
                    )
                )
                if (pin.length == 6) {
                    onAction(ConfirmNumberIntent.ValidateCode(pin))
                } else {
                    onAction(
                        ConfirmNumberIntent.ChangePinState(
                            PinState.Default
                        )
                    )
                }
            }
        }
        // A null code from the receiver becomes an empty string, which goes down the Default
        // pin-state branch.
        state.smsReceiver.setOnOtpReceivedListener { pin -> onSmsReceived(pin.orEmpty()) }
    }

    /**
     * takeIf turns zero or negative seconds into null, and orZero maps that null before the value
     * reaches the resend button.
     */
    @Composable
    fun ResendSection(
        seconds: Int,
        isWhatsApp: Boolean,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        ResendButtonContent(
            seconds = seconds.takeIf { it > 0 }.orZero(),
            isWhatsApp = isWhatsApp,
            onAction = onAction
        )
    }

    @Composable
    fun ResendButtonContent(
        seconds: Int,
        isWhatsApp: Boolean,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Resending is only possible once the countdown has finished
        val enabled = seconds == 0
        TextButton(
            onClick = {
                onAction(ConfirmNumberIntent.ResendSms(this@ConfirmNumberScreen))
            },
            enabled = enabled
        ) {
            // The remaining seconds are formatted into resend_code, so the label shows 0 exactly
            // when the button is enabled.
            Text(text = stringResource(R.string.resend_code, seconds))
        }
    }

    @Composable
    override fun renderBody() {
        // This screen shows no placeholder content
    }

    /**
     * Outside the register-update flow, the change-number link is placed above the continue
     * button; both sit between two 24 dp spacers.
     */
    @Composable
    fun ContinueButton(
        enabled: Boolean,
        state: ConfirmNumberViewState,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        if (!state.isRegisterUpdate) {
            ActionLink(
                action = onAction
            )
        }
        PrimaryButton(
            text = stringResource(R.string.continue_button),
            enabled = enabled,
            onClick = { onContinueClick(this, state, onAction) }
        )
        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }

    /**
     * Tracks change_number and asks the view model to show a bottom sheet; its title, text and
     * button label are read from resources at click time.
     */
    @Composable
    fun ActionLink(
        action: (ConfirmNumberIntent) -> Unit
    ) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
        val text = stringResource(R.string.use_other_number)
        ArrowActionButton(
            text = text,
            modifier = modifier,
            enabled = true,
            onClick = {
                trackClick("change_number")
                val title = getString(R.string.change_number_text)
                val textInformation =
                    getString(R.string.wrong_phone_number_instruction)
                val buttonText = getString(R.string.wrong_phone_phone_register)
                val screen = this@ConfirmNumberScreen
                action(
                    ConfirmNumberIntent
                        .ShowChangeNumberBottomSheet(
                            screen = screen,
                            // Another number is typed on the previous (phone number) screen.
                            onButtonPressed = {
                                screen.activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                            title = title,
                            textInformation = textInformation,
                            buttonText = buttonText
                        )
                )
            }
        )
    }

    /**
     * ConfirmNumberView passes showChangeNumber as seconds. True gives 0 dp above the description
     * and 24 dp below it; false gives 32 dp and 48 dp.
     */
    @Composable
    fun PhoneNumberText(
        description: String,
        cellphone: String,
        seconds: Boolean
    ) {
        Spacer(
            modifier = Modifier.height(if (seconds) 0.dp else 32.dp)
        )
        Text(
            text = description,
            style = LocalTypography.current.title.medium,
            color = LocalColors.current.primary.main,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier.height(if (seconds) 24.dp else 48.dp)
        )
        Text(
            text = stringResource(R.string.to_number, cellphone),
            style = LocalTypography.current.body.regular,
            color = LocalColors.current.neutral.gray2,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun PhoneNumberSection(
        description: String,
        cellphone: String,
        seconds: Boolean
    ) {
        PhoneNumberText(description, cellphone, seconds)
    }

    /**
     * Success wins when both apply: six characters plus a successful SMS check set PinState.Valid.
     * Otherwise, an SMS error puts its message, or an empty string, into PinState.Error. With
     * neither, the pin state is left unchanged.
     */
    @Composable
    fun HandleCodeState(
        state: ConfirmNumberViewState,
        onAction:
            (ConfirmNumberIntent) -> Unit
    ) {
        when {
            state.pinInputText.length == 6 && state.isSecurityContactSmsSuccess -> {
                onAction(
                    ConfirmNumberIntent.ChangePinState(
                        PinState.Valid
                    )
                )
            }

            state.securityContactSmsError != null -> {
                val error = state.securityContactSmsError
                val errorMessage = error.message.orEmpty()
                onAction(
                    ConfirmNumberIntent.ChangePinState(
                        PinState.Error.apply { message = errorMessage }
                    )
                )
            }
        }
    }

    /**
     * On every edit, a six-character text sends ValidateCode and a shorter one resets the pin to
     * Default, and only then is the text stored. This is the reverse of the SMS listener, which
     * stores the text first. Input is masked with PinMask.Default(6).
     */
    @Composable
    fun CodeInput(
        pinInputText: String,
        pinState: PinState,
        onAction: (ConfirmNumberIntent) -> Unit
    ) {
        OtpTextField(
            otpText = pinInputText,
            onOtpTextChange = { text, _ ->
                if (text.length == 6) {
                    onAction(
                        ConfirmNumberIntent
                            .ValidateCode(text)
                    )
                } else {
                    onAction(
                        ConfirmNumberIntent
                            .ChangePinState(PinState.Default)
                    )
                }
                onAction(
                    ConfirmNumberIntent
                        .ChangePinInputText(text)
                )
            },
            pinState = pinState,
            visibility = PinMask.Default(6)
        )
    }

    /**
     * Every click on this screen is tracked under check_sms, the same name used for the screen
     * view in onAttach.
     */
    fun trackClick(action: String) {
        trackButtonClick("check_sms", action)
    }

    @Composable
    override fun createViewModel(): ConfirmNumberViewModel {
        val viewModel = getViewModel<ConfirmNumberViewModel>()
        // The view model gets a navigation object built with this screen as its parameter.
        val navigation: CepRegisterFlowView by inject { parametersOf(this@ConfirmNumberScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * The screen view is tracked each time the screen is attached to a context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("check_sms")
    }
}
