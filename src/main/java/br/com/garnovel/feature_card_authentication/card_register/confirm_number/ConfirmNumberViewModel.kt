/*
 * Drives the phone-number confirmation screen: handleAction maps each ConfirmNumberIntent to a
 * setState copy, a set of per-flow lambdas handed to navigation, or a use-case run whose onSuccess
 * and onError callbacks write back into state. A single CountDownTimer feeds whole seconds into
 * state.timer, and TimerState offers resend options only after that value reaches zero. The bottom
 * sheet is kept in state.smallBottomSheetWithDivider, so it is built once and reused until
 * dismissAndReset or its dismiss callback clears the field. whatsappCount picks the resend sheet's
 * texts and, through canResend, whether the WhatsApp styling appears. Stored flags keyed by the
 * "br.com.garnovel." strings hold the temporary guid, the saved timer time and the entered phone.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.cardregister.view.CepRegisterFlowView
import android.content.Context
import android.os.CountDownTimer
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.biometric.sheet.ValidationDialog
import app.cardpassword.guid.CardGuidUseCase
import base.BaseViewModel
import app.fragments.showDialogOnce
import app.model2.GenericDataModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.payment.flow.StringFlagUseCase
import app.theme.ColorToken
import app.userdata.UserFlow
import app.verification2.VerifyCodeUseCase
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import renegotiation.data.RenegotiationSummaryUseCase
import sms.SendSmsDataModel
import terms.usecase.UpdateTermsUseCase

/**
 * Turns ConfirmNumberIntent actions into ConfirmNumberViewState updates, navigation calls and use-case
 * runs for the phone confirmation screen.
 */
class ConfirmNumberViewModel : BaseViewModel<ConfirmNumberViewState, CepRegisterFlowView>() {

    /**
     * Only one timer runs at a time: startCountdown cancels the previous one before replacing it,
     * and onCleared cancels whichever is left.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Each use case below is resolved lazily by Koin and is handed viewModelScope as its
     * parameter.
     */
    private val resendCode: RenegotiationSummaryUseCase by inject { parametersOf(viewModelScope) }
    private val validatePhone: CardGuidUseCase by inject { parametersOf(viewModelScope) }
    private val phoneValidation: VerifyCodeUseCase by inject { parametersOf(viewModelScope) }
    private val cardAccess: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val cardData: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    private val storageRemover: RemoveFlagUseCase by inject { parametersOf(viewModelScope) }
    private val timerSaver: SetLongFlagUseCase by inject { parametersOf(viewModelScope) }
    private val timerReader: LongFlagUseCase by inject { parametersOf(viewModelScope) }
    private val guidCleaner: StringFlagUseCase by inject { parametersOf(viewModelScope) }
    /** Sends the confirmed phone (ConfirmNumberSubmitAction). */
    internal val updatePhoneNumberUseCase: UpdateTermsUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Holds the last whole-second value pushed to state, so ticks within the same second do not
     * cause another setState.
     */
    private var secondsLeft = 0

    private val initialState = ConfirmNumberViewState()

    override fun createInitialState() = initialState

    init { setState(initialState) }

    /**
     * A null millis means a 60_000 ms countdown; ticks are requested every 1_000 ms.
     */
    internal fun startCountdown(millis: Long?) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis ?: 60_000L, 1_000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59_400 ms remaining gives 59 and 999 ms gives 0.
                val timeLeft = (millisUntilFinished / 1_000).toInt()

                if (timeLeft != secondsLeft) {
                    secondsLeft = timeLeft
                    setState(state.copy(timer = secondsLeft))
                }
            }

            override fun onFinish() {
                // onFinish writes 0 itself rather than relying on the last tick, because
                // TimerState needs state.timer to be exactly 0 before it offers resend.
                setState(state.copy(timer = 0))
            }
        }.start()
    }

    override fun onCleared() {
        // Cancelling before super.onCleared keeps the timer from calling setState once the view
        // model is cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * The removal runs with no callbacks, so nothing here knows whether it succeeded.
     */
    internal fun removeStoredValue(key: String) {
        storageRemover.execute(
            RemoveFlagUseCase.Params(key),
        )
    }

    fun handleAction(action: ConfirmNumberIntent) {
        when (action) {

            // The temporary guid flag is removed each time the screen reports Resume.
            ConfirmNumberIntent.Resume -> removeStoredValue("br.com.garnovel.TemporaryGuid")

            // Closing leaves the flow for the screen it was started from.
            ConfirmNumberIntent.Dismiss -> navigation.exitFlow()

            // In test state the per-flow callbacks are skipped and the ACCESS user is loaded
            // without a new request; the result reaches state.userModel through loadCardAccess.
            ConfirmNumberIntent.Retry -> when {
                state.isTest -> loadCardAccess(UserFlow.ACCESS, false)
                // Each flow reloads the user of its own UserFlow (see the Navigate* helpers).
                else -> navigation.setOptionalCallbacks(
                    onCardRegister = { navigateRegisterCard() },
                    onCardAccess = { navigateAccess() },
                    onForgotRenraVo = { navigateAccessEnabled() },
                    onCardDeviceRegister = { navigateAccessOnce() },
                    onCardResendRequest = { navigateRegisterCardOnce() },
                    onMyAccountCreation = AccountFlowStartAction(this),
                    onMyAccountUpdatePassword = AccountFlowRestartAction(this),
                    onUserRegistrationUpdate = { navigateAccount() },
                    onCardRequestAdapted = CardAdaptedFlowStartAction(this),
                    default = { navigateAccess() },
                )
            }

            is ConfirmNumberIntent.ConfirmNumberContinue -> {
                // 1 · cleanup temporary values
                removeStoredValue("br.com.garnovel.TemporaryGuid")
                // Together with the guid, the saved timer time and the entered phone are removed
                // before navigating, so the next visit does not start from these values.
                removeStoredValue("br.com.garnovel.CurrentSmsTimerTime")
                removeStoredValue("br.com.garnovel.InputPhoneNumber")

                // 2 · destination screen decision
                val guid = state.smsDataModel?.guid ?: ""
                val card = state.userModel?.userData

                // A missing arguments bundle turns into false through orFalse, so only an explicit
                // true for arg_update_password marks the update-password case.
                navigation.handleSmsConfirmation(guid, action.screen.arguments?.getBoolean("arg_update_password").orFalse())
            }

            is ConfirmNumberIntent.GetArguments -> {
                // The phone may be null; orEmpty turns that into empty input text while
                // SendSmsDataModel keeps the nullable value together with the guid argument.
                val phone = action.screen.arguments?.getString("cellPhone")

                setState(
                    state.copy(
                        smsDataModel = SendSmsDataModel(phone, action.screen.arguments?.getString("guid")),
                        pinInputText = phone.orEmpty(),
                    ),
                )
            }

            // The top bar's close runs the screen's callbacks; every update-password step closes
            // an open sheet first.
            is ConfirmNumberIntent.GetTopBarData -> {
                // dismissAndReset calls setState itself, so the title copy below is taken from the
                // state after the sheet field has been cleared.
                dismissAndReset()
                setState(state.copy(title = action.title))
            }

            is ConfirmNumberIntent.ChangePinInputText -> setState(state.copy(pinInputText = action.text))
            is ConfirmNumberIntent.ChangePinState -> setState(state.copy(pinState = action.state))

            is ConfirmNumberIntent.ChangeTitle -> setState(state.copy(title = action.title))

            is ConfirmNumberIntent.ValidateCode -> phoneValidation.execute(
                VerifyCodeUseCase.CodeParams(action.code),
                // The screen's HandleCodeState reads these two fields to mark the code field.
                onError = { failure -> setState(state.copy(securityContactSmsError = failure)) },
                onSuccess = {
                    setState(
                        state.copy(
                            securityContactSmsError = null,
                            isSecurityContactSmsSuccess = true,
                        ),
                    )
                    ContinueIfCodeCompleteAction(this).invoke(Unit)
                },
            )

            is ConfirmNumberIntent.ShowChangeNumberBottomSheet -> {
                // A sheet already in state is reused as it is, so texts or callbacks carried by a
                // later action are ignored until the field is cleared.
                if (state.smallBottomSheetWithDivider == null) {
                    // Build dialog
                    val bottomSheet = ValidationDialog.Factory.create(
                        textInformation = action.textInformation,
                        buttonText = action.buttonText,
                        buttonEvent = "another_phone",
                        titleText = action.title,
                        buttonClickCallback = {
                            action.onButtonPressed()
                            dismissAndReset()
                        },
                        dismissCallback = {
                            dismissAndReset()
                        },
                    )

                    setState(
                        state.copy(
                            smallBottomSheetWithDivider = bottomSheet,
                        ),
                    )
                }

                // The sheet is shown from state, so both a new sheet and a reused one go through
                // showDialogOnce.
                state.smallBottomSheetWithDivider?.showDialogOnce(action.screen)
            }

            is ConfirmNumberIntent.ContinueClick -> {
                val screen = action.screen
                val sms = action.smsModel

                // In the account-creation flow the card phone is updated and a new code is
                // requested; every other flow only updates the card phone.
                navigation.setOptionalCallbacks(
                    onMyAccountCreation = {
                        updateCardPhone(sms)
                        submitNewPhone(screen)
                    },
                    default = { updateCardPhone(sms) },
                )
            }

            is ConfirmNumberIntent.TimerState -> {
                // Resend options open only once the countdown has reached zero and stateButton is
                // false, and only in the flows that offer them on their own.
                if (state.timer == 0 && !state.stateButton) {
                    // One lambda is shared by the three flows passed to setCallbacks; no other
                    // flow is given it here.
                    val showOptions: () -> Unit = { showResendOptions(action.screen, action.context, action.color) }
                    navigation.setCallbacks(
                        onCardRegister = showOptions,
                        onCardDeviceRegister = showOptions,
                        onCardDataEdit = showOptions,
                    )
                }
            }

            is ConfirmNumberIntent.PostCommunicationValidSms -> {
                // isLoading is set before the request, and both callbacks set it back to false.
                setState(state.copy(isLoading = true))

                resendCode.execute(
                    RenegotiationSummaryUseCase.Params(action.guid, action.code),
                    onError = { error -> setState(state.copy(securityContactSmsError = error, isSecurityContactSmsSuccess = false, isLoading = false)) },
                    onSuccess = { setState(state.copy(validateCodeError = null, securityContactSmsError = null, isNextButton = true, isLoading = false)) },
                )
            }

            is ConfirmNumberIntent.InitTimer ->
                if (action.screen.arguments?.getBoolean("getTimeSaved") == false) {
                    // Only an explicit false skips the saved time; with no arguments bundle, null
                    // == false is false, so the stored timer time is read instead.
                    startCountdown(null)
                } else {
                    // A failed read clears error and falls back to the 60-second countdown; a
                    // successful read starts the countdown from the saved milliseconds.
                    timerReader.execute(
                        LongFlagUseCase.Params(
                            "br.com.garnovel.CurrentSmsTimerTime",
                        ),
                        onError = {
                            setState(state.copy(error = null))
                            startCountdown(null)
                        },
                        onSuccess = { valueSaved -> startCountdown(valueSaved) },
                    )
                }

            is ConfirmNumberIntent.ResendSms -> submitNewPhone(action.screen)

            is ConfirmNumberIntent.CountdownToResend -> startCountdown(action.valueSaved)

            is ConfirmNumberIntent.SaveCurrentSmsTimerTime ->
                timerSaver.execute(
                    SetLongFlagUseCase.Params(
                        action.currentTime,
                        "br.com.garnovel.CurrentSmsTimerTime",
                    ),
                )

            // The WhatsApp resend is offered only when canResend allows it at start.
            ConfirmNumberIntent.Start -> setState(state.copy(isWhatsApp = canResend()))
        }
    }

    /**
     * No onError is passed from here, so this call only ever writes userModel on success.
     */
    internal fun loadCardAccess(user: UserFlow, newRequest: Boolean) {
        cardAccess.execute(
            params = GetRegisterFlowUseCase.Params(user, newRequest),
            onSuccess = { userModel ->

                setState(state.copy(userModel = userModel))
            },
        )
    }

    private fun canResend(): Boolean {
        // Starts true only for a count of 1 or 2; for example, 0 or 3 gives false whatever the
        // flow.
        var canResend = state.whatsappCount in 1..2
        // Each listed flow's lambda sets the result to false, but the value is read right after
        // setCallbacks returns, so a lambda changes the result only if it runs during that call.
        navigation.setCallbacks(
            onCardRegister = { canResend = false },
            onForgotRenraVo = { canResend = false },
            onCardResendRequest = { canResend = false },
            onCardDeviceRegister = { canResend = false },
            onMyAccountCreation = { canResend = false },
            onMyAccountUpdatePassword = { canResend = false },
            onCardRequestAdapted = { canResend = false },
        )
        return canResend
    }

    internal fun submitNewPhone(screen: ConfirmNumberScreen) {
        // The guid comes from the screen arguments, not from state.smsDataModel.
        val guid = screen.arguments?.getString("guid") ?: ""

        // The countdown restarts before the request is sent, so the timer runs even if the request
        // fails.
        startCountdown(null)
        setState(state.copy(isLoading = true))

        validatePhone.execute(
            params = CardGuidUseCase.Params(guid),
            onError = { failure ->
                setState(state.copy(isLoading = false, error = failure))
            },
            onSuccess = { result ->
                val currentSms = state.smsDataModel

                if (currentSms != null) {
                    // The new guid is written into the existing SendSmsDataModel object, so the
                    // copy below carries that same instance; when smsDataModel is null it stays
                    // null.
                    currentSms.guid = result.guid
                }

                setState(
                    state.copy(
                        isLoading = false,
                        smsDataModel = currentSms,
                    ),
                )
            },
        )
    }

    internal fun dismissAndReset() {
        // dismissAllowingStateLoss closes the DialogFragment even after the host has saved its
        // state; clearing the field then lets the next show build a fresh sheet.
        state.smallBottomSheetWithDivider?.dismissAllowingStateLoss()
        setState(
            state.copy(
                smallBottomSheetWithDivider = null,
            ),
        )
    }

    /**
     * Texts depend on whatsappCount: 0 gives the default title with the SMS description, 1 and 2
     * give WhatsApp titles and descriptions, and 3 or more gives the default title with the
     * resend-SMS description.
     */
    internal fun showResendOptions(screen: ConfirmNumberScreen, context: Context, color: Color) = with(this) {
        if (state.smallBottomSheetWithDivider == null) {
            val bottomSheet = ValidationDialog.Factory.create(
                titleText = when (state.whatsappCount) {
                    1 -> context.getString(R.string.resend_phone_code_whatsapp_title)

                    2 -> context.getString(R.string.resend_phone_code_resend_whatsapp_title)

                    else -> context.getString(R.string.resend_phone_code_title)
                },
                textInformation = when (state.whatsappCount) {
                    0 -> context.getString(R.string.resend_phone_code_description)

                    1, 2 -> context.getString(R.string.resend_phone_code_whatsapp_description)

                    else -> context.getString(R.string.resend_phone_code_resend_sms_description)
                },
                // The main button resends (raising the count first).
                buttonText = when (state.whatsappCount) {
                    1 -> context.getString(R.string.resend_phone_code_whatsapp_second_button)

                    2 -> context.getString(R.string.resend_phone_code_resend_whatsapp_second_button)

                    else -> context.getString(R.string.resend_phone_code_second_button)
                },
                buttonEvent = "resend_code",
                buttonClickCallback = {
                    setState(
                        state.copy(
                            whatsappCount = state.whatsappCount + 1,
                        ),
                    )

                    submitNewPhone(screen)
                },
                buttonBackgroundColor = if (canResend()) ColorToken.Border else ColorToken.Background(),
                iconResId = if (canResend()) R.drawable.icon_outline_whatsapp else 0,
                buttonIcon = if (canResend()) color else null,
                // The ghost button ("another way") closes the sheet.
                ghostButtonText = context.getString(R.string.resend_phone_code_first_button),
                ghostButtonEvent = "another_way",
                ghostClickCallback = {
                    dismissAndReset()
                },
                dismissCallback = {
                    setState(
                        state.copy(
                            stateButton = false,
                            smallBottomSheetWithDivider = null,
                        ),
                    )
                },
            )

            // The stored sheet is cleared by the ghost button through dismissAndReset, or by
            // dismissCallback, which also sets stateButton to false so that TimerState can offer
            // the options again.
            setState(
                state.copy(
                    smallBottomSheetWithDivider = bottomSheet,
                ),
            )
        }

        state.smallBottomSheetWithDivider?.showDialogOnce(screen)
    }

    internal fun updateCardPhone(sms: SendSmsDataModel) {
        // Nothing happens until a user model has been loaded; the loaded userData is changed in
        // place before the whole user is sent.
        state.userModel?.let { user ->
            user.userData.apply {
                retryCount = 1
                // The new phone pairs the SMS contact with its guid, and retryCount is set to 1
                // next to it; the update runs without callbacks.
                phoneNumber = GenericDataModel(sms.contact, sms.guid)
            }
            cardData.execute(UpdateUserUseCase2.Params(user))
        }
    }
}
