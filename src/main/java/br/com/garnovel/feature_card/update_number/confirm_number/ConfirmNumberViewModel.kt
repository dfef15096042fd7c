/*
 * Runs the screen that confirms a new phone number with an SMS code, keeping everything it shows
 * in one ConfirmPhoneNumberViewState that each step replaces through setState. The screen sends
 * actions to onAction, which either updates the state directly or starts a use case whose
 * callbacks write the result back. A resend countdown runs in the state, and its remaining time is
 * saved, read and cleared as a long flag under a string key so it can carry over to a later visit.
 * GetArguments must run before ResendSms and UpdatePhoneNumber, because both do nothing while
 * guidSms or phone is null.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.biometric.sheet.ValidationDialog
import app.cardpassword.guid.CardGuidUseCase
import app.format.stripPhoneMask
import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdatePhoneNumberModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.userdata.UserFlow
import app.verification2.VerifyCodeUseCase
import card.callbacks.StatementView
import app.fragments.showDialogOnce
import app.sms.ValidateCodeSmsModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import base.BaseViewModel
import renegotiation.data.RenegotiationSummaryUseCase
import terms.usecase.UpdateTermsUseCase

/**
 * Confirms the new phone number with the code sent by SMS, then updates it in the account.
 */
class ConfirmNumberViewModel : BaseViewModel<ConfirmPhoneNumberViewState, StatementView>() {
    /** Checks the typed code's format. */
    private val guidUseCase: VerifyCodeUseCase by inject { parametersOf(viewModelScope) }
    /** Checks the code against the SMS guid. */
    private val saveNumberUseCase: RenegotiationSummaryUseCase by inject { parametersOf(viewModelScope) }
    /** Sends the SMS again for the guid. */
    private val sendSmsUseCase: CardGuidUseCase by inject { parametersOf(viewModelScope) }
    /** Updates the phone number once the code is confirmed. */
    private val confirmCodeUseCase: UpdateTermsUseCase by inject { parametersOf(viewModelScope) }
    /**
     * These three share the string keys used in onAction: Confirm writes the remaining time,
     * SetTimer reads it and Dismiss removes it.
     */
    private val removePreferenceUseCase: RemoveFlagUseCase by inject { parametersOf(viewModelScope) }
    private val savePreferenceUseCase: SetLongFlagUseCase by inject { parametersOf(viewModelScope) }
    private val readPreferenceUseCase: LongFlagUseCase by inject { parametersOf(viewModelScope) }
    /** Loads the account, whose user situation and phone the update uses. */
    internal val accountRequest: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    /** Stores the account with its new phone. */
    internal val accountRepository: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    /**
     * Kept in a field so that createInitialState and init return the same instance.
     */
    private val initialState = ConfirmPhoneNumberViewState()

    override fun createInitialState(): ConfirmPhoneNumberViewState = initialState

    init {
        setState(initialState)
        // Runs on every creation, before any action, and passes the loaded account to
        // UserTypeStateUpdater.
        accountRequest.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true),
            onSuccess = UserTypeStateUpdater(this)
        )
    }

    /**
     * Passes no callbacks, so neither a result nor a failure reaches the state.
     */
    fun removePreference(key: String) {
        removePreferenceUseCase.execute(RemoveFlagUseCase.Params(key))
    }

    fun onAction(action: ConfirmPhoneNumberAction) {
        when (action) {
            is ConfirmPhoneNumberAction.GetArguments -> {
                // When the screen has no arguments, both fields become null, and resending and
                // updating then stay inactive.
                setState(state.copy(
                    phone = action.screen.arguments?.getString("cellPhone"),
                    guidSms = action.screen.arguments?.getString("guid")
                ))
            }
            is ConfirmPhoneNumberAction.ChangeInputText -> {
                setState(state.copy(pinInputText = action.text))
            }
            is ConfirmPhoneNumberAction.ShowBottomSheet -> {
                showInfoSheet(
                    action.screen,
                    action.titleText,
                    action.textInformation,
                    action.buttonText,
                    action.buttonEvent,
                    action.onButtonPressed
                )
            }
            is ConfirmPhoneNumberAction.SetTimer -> {
                // A changed phone always gets a fresh 60-second countdown. Otherwise the saved
                // time is read: a failure restarts the full countdown, and a success resumes from
                // the stored value.
                if (action.screen.arguments?.getBoolean("hasChangePhone") == true) {
                    startCountdown(null)
                } else {
                    readPreferenceUseCase.execute(
                        LongFlagUseCase.Params("br.com.garnovel.CurrentSmsTimerTime"),
                        RestartTimerOnError(this),
                        ResumeTimerCallback(this)
                    )
                }
            }
            is ConfirmPhoneNumberAction.ValidSms -> {
                // Keeps the code that is being validated
                setState(state.copy(isLoading = true, lastCodeValidated = state.pinInputText))
                // Validates the same text that was just stored in lastCodeValidated.
                saveNumberUseCase.execute(
                    RenegotiationSummaryUseCase.Params(action.guid, state.pinInputText),
                    CodeErrorUpdater(this),
                    { ClearStateUpdater(this)(it as ValidateCodeSmsModel) }
                )
            }
            is ConfirmPhoneNumberAction.ResendSms -> {
                // Without a guid, nothing happens and loading is not turned on.
                state.guidSms?.let { guidSms ->
                    setState(state.copy(isLoading = true))
                    sendSmsUseCase.execute(
                        CardGuidUseCase.Params(guidSms),
                        ErrorStateUpdater(this),
                        CodeSentHandler(this, action.screen)
                    )
                }
            }
            is ConfirmPhoneNumberAction.UpdatePhoneNumber -> {
                // Read here so the success handler gets this title and not the state of a later
                // action.
                val value = action.successScreenTitle
                state.guidSms?.let { guid ->
                    state.phone?.let { phone ->
                        val phoneNumber = phone.stripPhoneMask()
                        setState(state.copy(isLoading = true))
                        // The success value is cast to UpdatePersonDataResponse, so any other type
                        // throws ClassCastException inside the callback.
                        confirmCodeUseCase.execute(
                            UpdateTermsUseCase.Params(
                                UpdatePhoneNumberModel(
                                    guidSms = guid,
                                    phoneNumberDDD = phoneNumber.dropLast(9),
                                    phoneNumber = phoneNumber.drop(2),
                                    isConfirmed = state.isConfirmed
                                ),
                                isRegisterUpdate = true
                            ),
                            PhoneUpdateErrorHandler(this),
                            { ConfirmSuccessHandler(this, value)(it as UpdatePersonDataResponse) }
                        )
                    }
                }
            }
            // The typed code is checked without turning on loading. Only a success moves on,
            // through GuidSmsNavigator.
            ConfirmPhoneNumberAction.Close -> {
                guidUseCase.execute(
                    VerifyCodeUseCase.CodeParams(state.pinInputText),
                    CodeErrorUpdaterWithoutLoading(this),
                    { GuidSmsNavigator(this)(Unit) }
                )
            }
            // Clears the saved guid, timer and typed number so the next visit starts fresh.
            ConfirmPhoneNumberAction.Dismiss -> {
                removePreference("br.com.garnovel.TemporaryGuid")
                removePreference("br.com.garnovel.CurrentSmsTimerTime")
                removePreference("br.com.garnovel.InputPhoneNumber")
            }
            // Saves nothing once remainingTime is null. For example, with 45300 ms left it stores
            // 45300, and a later SetTimer resumes from there.
            ConfirmPhoneNumberAction.Confirm -> {
                state.remainingTime?.run {
                    savePreferenceUseCase.execute(
                        SetLongFlagUseCase.Params(this, "br.com.garnovel.CurrentSmsTimerTime")
                    )
                }
            }
        }
    }

    fun startCountdown(millis: Long?) {
        // Cancelling first keeps a single timer writing to the state, even when SetTimer or a
        // resume calls this again.
        state.countDownTimer?.cancel()
        setState(state.copy(
            // Counts down from 60 seconds unless a remaining time is given, ticking every second
            countDownTimer = object : CountDownTimer(millis ?: 60000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59500 ms shows 59, and any value under 1000
                    // ms shows 0 and sets remainingTime to null.
                    val timer = (millisUntilFinished / 1000).toInt()
                    setState(state.copy(
                        timer = timer,
                        remainingTime = millisUntilFinished.takeIf { timer > 0 }
                    ))
                }

                override fun onFinish() {
                    // Only timer is reset here, and remainingTime keeps whatever the last tick
                    // left.
                    setState(state.copy(timer = 0))
                }
            }.apply { start() }
        ))
    }

    override fun onCleared() {
        // Stops the timer so its ticks no longer call setState after the ViewModel is gone.
        state.countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * The sheet is built once and then reused. While it exists, a later call with different texts
     * shows the old sheet, and dismissing it clears the field so the next call builds a new one. A
     * null buttonEvent becomes an empty string. Only "another_phone" also navigates to the success
     * screen after onButtonPressed runs.
     */
    fun showInfoSheet(
        screen: ConfirmPhoneNumberScreen,
        titleText: Int,
        textInformation: Int,
        buttonText: Int,
        buttonEvent: String?,
        onButtonPressed: () -> Unit
    ) {
        if (state.smallBottomSheetWithDivider == null) {
            setState(state.copy(
                smallBottomSheetWithDivider = ValidationDialog.create(
                    textInformation = screen.getString(textInformation),
                    buttonText = screen.getString(buttonText),
                    buttonEvent = buttonEvent.orEmpty(),
                    titleText = screen.getString(titleText),
                    buttonClickCallback = {
                        onButtonPressed()
                        if(buttonEvent == "another_phone")
                            navigation.showSuccess()
                    },
                    dismissCallback = {
                        state.smallBottomSheetWithDivider?.dismissAllowingStateLoss()
                        setState(state.copy(smallBottomSheetWithDivider = null))
                    }
                )
            ))
        }
        // Runs after the null check, so it shows either the new sheet or the one already stored.
        state.smallBottomSheetWithDivider?.showDialogOnce(screen)
    }
}
