package br.com.garnovel.feature_card.update_number.confirm_number

import account.AccountRepository
import account.AccountRequest
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import card.callbacks.StatementView
import confirmation.ConfirmCodeUseCase
import format.PhoneFormatter
import app.fragments.showDialogOnce
import guid.GuidUseCase
import model.PhoneNumberModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import preferences.ReadPreferenceUseCase
import preferences.RemovePreferenceUseCase
import preferences.SavePreferenceUseCase
import base.BaseViewModel
import sheet.ConfirmationBottomSheet
import sms.SendSmsUseCase
import usecase.call
import userdata.AccountKind
import validation.SaveNumberUseCase

class ConfirmNumberViewModel : BaseViewModel<ConfirmPhoneNumberViewState, Any>() {
    private val guidUseCase: GuidUseCase by inject { parametersOf(viewModelScope) }
    private val saveNumberUseCase: SaveNumberUseCase by inject { parametersOf(viewModelScope) }
    private val sendSmsUseCase: SendSmsUseCase by inject { parametersOf(viewModelScope) }
    private val confirmCodeUseCase: ConfirmCodeUseCase by inject { parametersOf(viewModelScope) }
    private val removePreferenceUseCase: RemovePreferenceUseCase by inject { parametersOf(viewModelScope) }
    private val savePreferenceUseCase: SavePreferenceUseCase by inject { parametersOf(viewModelScope) }
    private val readPreferenceUseCase: ReadPreferenceUseCase by inject { parametersOf(viewModelScope) }
    internal val accountRequest: AccountRequest by inject { parametersOf(viewModelScope) }
    internal val accountRepository: AccountRepository by inject { parametersOf(viewModelScope) }
    /**
     * The same instance serves as both the initial value and the starting state.
     */
    private val initialState = ConfirmPhoneNumberViewState()

    override fun createInitialState(): ConfirmPhoneNumberViewState = initialState

    init {
        setState(initialState)
        accountRequest.call(
            AccountRequest.AccountRequestParams(AccountKind.ACCOUNT, hasCredit = true),
            onSuccess = UserTypeStateUpdater(this)
        )
    }

    fun removePreference(key: String) {
        removePreferenceUseCase.call(RemovePreferenceUseCase.RemovePreferenceParams(key))
    }

    fun onAction(action: ConfirmPhoneNumberAction) {
        when (action) {
            is ConfirmPhoneNumberAction.GetArguments -> {
                // Missing arguments leave phone and guidSms null, which makes ResendSms and
                // UpdatePhoneNumber do nothing.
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
                    action.titleRes,
                    action.textInfoRes,
                    action.buttonTextRes,
                    action.buttonEvent,
                    action.onButtonPressed
                )
            }
            is ConfirmPhoneNumberAction.SetTimer -> {
                // After a phone change the countdown always restarts at 60 seconds and ignores any
                // saved time.
                if (action.screen.arguments?.getBoolean("hasChangePhone") == true) {
                    startCountdown(null)
                } else {
                    // Otherwise resume from the saved remaining time; a failed read restarts the
                    // full countdown instead.
                    readPreferenceUseCase.execute(
                        ReadPreferenceUseCase.ReadPreferenceParams("br.com.garnovel.CurrentSmsTimerTime"),
                        RestartTimerOnError(this),
                        ResumeTimerCallback(this)
                    )
                }
            }
            is ConfirmPhoneNumberAction.ValidSms -> {
                // Keeps the code that is being validated
                setState(state.copy(isLoading = true, sentCode = state.pinInputText))
                // Validates the same text that was just stored in sentCode.
                saveNumberUseCase.execute(
                    SaveNumberUseCase.SaveNumberParams(action.guid, state.pinInputText),
                    CodeErrorUpdater(this),
                    ClearStateUpdater(this)
                )
            }
            is ConfirmPhoneNumberAction.ResendSms -> {
                // Without a guid, resending does nothing and loading is never set.
                state.guidSms?.let { guidSms ->
                    setState(state.copy(isLoading = true))
                    sendSmsUseCase.execute(
                        SendSmsUseCase.SendSmsParams(guidSms),
                        ErrorStateUpdater(this),
                        SmsResentHandler(this, action.screen)
                    )
                }
            }
            is ConfirmPhoneNumberAction.UpdatePhoneNumber -> {
                val value = action.successScreenTitle
                // Both guid and phone must be present; otherwise nothing is sent and loading stays
                // unchanged.
                state.guidSms?.let { guid ->
                    state.phone?.let { phone ->
                        val phoneNumber = PhoneFormatter.stripPhoneMask(phone)
                        setState(state.copy(isLoading = true))
                        confirmCodeUseCase.execute(
                            ConfirmCodeUseCase.ConfirmCodeParams(
                                PhoneNumberModel(
                                    guid = guid,
                                    areaCode = phoneNumber.dropLast(9),
                                    phone = phoneNumber.drop(2),
                                    isAccountList = state.isConfirmed
                                ),
                                changePhone = true
                            ),
                            PhoneUpdateErrorHandler(this),
                            PhoneUpdatedHandler(this, value)
                        )
                    }
                }
            }
            ConfirmPhoneNumberAction.Close -> {
                guidUseCase.execute(
                    GuidUseCase.GuidParams(state.pinInputText),
                    CodeErrorUpdaterWithoutLoading(this),
                    GuidSmsNavigator(this)
                )
            }
            ConfirmPhoneNumberAction.Dismiss -> {
                // Clears the saved guid, timer time and typed number, so a later SetTimer read
                // finds no saved timer time.
                removePreference("br.com.garnovel.TemporaryGuid")
                removePreference("br.com.garnovel.CurrentSmsTimerTime")
                removePreference("br.com.garnovel.InputPhoneNumber")
            }
            ConfirmPhoneNumberAction.Confirm -> {
                // Saves the remaining milliseconds so a later SetTimer can resume from there;
                // nothing is saved while remainingTime is null.
                state.remainingTime?.run {
                    savePreferenceUseCase.call(
                        SavePreferenceUseCase.SavePreferenceParams(this, "br.com.garnovel.CurrentSmsTimerTime")
                    )
                }
            }
        }
    }

    fun startCountdown(millis: Long?) {
        // Cancel any running timer first; otherwise the old one keeps ticking and both timers
        // overwrite timer and remainingTime in state.
        state.countDownTimer?.cancel()
        setState(state.copy(
            // Counts down from 60 seconds unless a remaining time is given, ticking every second
            countDownTimer = object : CountDownTimer(millis ?: 60000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds, rounded down: 59500 ms left shows 59.
                    val timer = (millisUntilFinished / 1000).toInt()
                    // remainingTime becomes null once less than a second remains, so Confirm then
                    // saves nothing.
                    setState(state.copy(
                        timer = timer,
                        remainingTime = millisUntilFinished.takeIf { timer > 0 }
                    ))
                }

                // Only timer is reset here; remainingTime keeps whatever the last tick stored.
                override fun onFinish() {
                    setState(state.copy(timer = 0))
                }
            }.apply { start() }
        ))
    }

    fun showInfoSheet(
        screen: ConfirmPhoneNumberScreen,
        titleText: Int,
        textInformation: Int,
        buttonText: Int,
        buttonEvent: String?,
        onButtonPressed: () -> Unit
    ) {
        // The sheet is built only once; dismissCallback clears it so the next call builds a new
        // one with the current texts.
        if (state.smallBottomSheetWithDivider == null) {
            setState(state.copy(
                smallBottomSheetWithDivider = ConfirmationBottomSheet.create(
                    textInformation = screen.getString(textInformation),
                    buttonText = screen.getString(buttonText),
                    buttonEvent = buttonEvent,
                    titleText = screen.getString(titleText),
                    buttonClickCallback = {
                        onButtonPressed()
                        if(buttonEvent == "another_phone")
                            (navigation as StatementView).showSuccess()
                    },
                    dismissCallback = {
                        state.smallBottomSheetWithDivider?.dismissAllowingStateLoss()
                        setState(state.copy(smallBottomSheetWithDivider = null))
                    }
                )
            ))
        }
        // Runs on every call, whether the sheet was just built or reused.
        state.smallBottomSheetWithDivider?.showDialogOnce(screen)
    }
}
