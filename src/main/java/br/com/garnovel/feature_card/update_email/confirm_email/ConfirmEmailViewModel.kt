package br.com.garnovel.feature_card.update_email.confirm_email

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.artech.eaplic.garnovel.R
import app.biometric.sheet.ValidationDialog
import app.account.usecase.AccountEmailUseCase
import app.model.CommunicationModel
import extensions.orFalse
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.userdata.UserFlow
import card.callbacks.StatementView
import data.register.RegisterEmailModel
import model.validation.ValidateCodeEmailModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import renegotiation.data.RenegotiationDetailsUseCase
import slip.fetch.GetSlipUseCase
import app.fragments.showDialogOnce
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2

/**
 * Confirms a new e-mail address with the code sent to it, then registers it for the account.
 */
class ConfirmEmailViewModel : BaseViewModel<ConfirmEmailViewState, StatementView>() {
    /** Sends the code to the e-mail again, for its guid. */
    private val codeSender: GetSlipUseCase by inject { parametersOf(viewModelScope) }
    /** Checks the typed code against the e-mail's guid. */
    private val emailChange: RenegotiationDetailsUseCase by inject { parametersOf(viewModelScope) }
    /** Registers the confirmed e-mail. */
    internal val verify = inject<AccountEmailUseCase> { parametersOf(viewModelScope) }
    private val emailCodeSender: RemoveFlagUseCase by inject { parametersOf(viewModelScope) }
    private val timerSave: SetLongFlagUseCase by inject { parametersOf(viewModelScope) }
    private val timerLoad: LongFlagUseCase by inject { parametersOf(viewModelScope) }
    internal val account = inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    internal val accountState = inject<UpdateUserUseCase2> { parametersOf(viewModelScope) }

    /**
     * The same instance is returned by createInitialState, so both start from identical defaults.
     */
    private val initialState = ConfirmEmailViewState()

    init {
        setState(initialState)
        // isSeller keeps its default until this call returns; navigate sends whatever value is
        // current at that moment.
        // The account tells whether the e-mail is the principal one (the account holder's).
        account.value.execute(
            GetRegisterFlowUseCase.Params(flow = UserFlow.ACCOUNT, shouldGetLoggedUser = true)
        ) { result ->
            setState(currentState.copy(isPrincipal = result.userData.userSituation.code == 7))
        }
    }

    override fun createInitialState(): ConfirmEmailViewState {
        return initialState
    }

    override fun onCleared() {
        currentState.countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Sends the code again for the given e-mail guid; a sent code restarts the countdown.
     */
    internal fun requestCode(guid: String) {
        setState(currentState.copy(isLoading = true))

        // The loader is cleared whether the request fails or succeeds.
        codeSender.execute(GetSlipUseCase.Params(guid), ErrorStateUpdater(this)) {
            ResultStateHandler(this)(it as CommunicationModel)
        }
    }

    fun startTimer(targetTime: Long?) {
        // Cancels any running timer first so two timers never write the countdown into state at
        // the same time.
        currentState.countDownTimer?.cancel()

        // Falls back to one minute when no saved time is given
        val timeInMillis = targetTime ?: 60_000L

        currentState.countDownTimer =
            object : CountDownTimer(timeInMillis, 1000) {
                override fun onTick(remainingMillis: Long) {
                    // Integer division truncates, so 59_400 ms shows as 59 seconds. remainingTime
                    // becomes null once under one second is left, so SaveRemainingTime then stores
                    // nothing.
                    val seconds = (remainingMillis / 1000).toInt()
                    setState(
                        currentState.copy(
                            timer = seconds,
                            remainingTime = if (seconds > 0) remainingMillis else null
                        )
                    )
                }

                override fun onFinish() {
                    setState(currentState.copy(timer = 0))
                }
            }.start()
    }

    /**
     * Removes the stored value under the given key (the temporary guid, timer and e-mail).
     */
    fun sendEmailCode(key: String) {
        emailCodeSender.execute(RemoveFlagUseCase.Params(key))
    }

    fun onAction(action: ConfirmEmailAction) {
        when (action) {
            ConfirmEmailAction.ContinueClicked -> {
                if (currentState.hasChangedNumber) {
                    startTimer(null)
                } else {
                    // When the e-mail has just been changed, the saved time is ignored and a full
                    // minute runs. Otherwise the stored remaining time is restored; a failed load,
                    // zero or a negative value falls back to a full minute. This key must match the
                    // one written in ConfirmClicked.
                    timerLoad.execute(LongFlagUseCase.Params("br.com.garnovel.CurrentEmailTimerTime"), {
                        startTimer(null)
                    }, { time ->
                        startTimer(if (time > 0L) time else null)
                    })
                }
            }

            is ConfirmEmailAction.ShowBottomSheet -> {
                val screen = action.screen
                // The sheet is built once and reused; its dismiss clears it so the next show
                // builds a fresh one.
                if (currentState.smallBottomSheetWithDivider == null) {
                    val title = screen.getString(R.string.change_email_text)
                    val description = screen.getString(R.string.confirm_email_wrong_information_instruction)
                    val descriptionButton = screen.getString(R.string.confirm_email_wrong_information_button_instruction)
                    setState(
                        currentState.copy(
                            smallBottomSheetWithDivider = ValidationDialog.create(
                                textInformation = description,
                                buttonText = descriptionButton,
                                buttonEvent = "another_email",
                                titleText = title,
                                buttonClickCallback = { screen.requireActivity().onBackPressedDispatcher.onBackPressed() },
                                dismissCallback = DismissBottomSheetAction(this)
                            )
                        )
                    )
                }
                currentState.smallBottomSheetWithDivider?.showDialogOnce(screen)
            }

            is ConfirmEmailAction.GetArguments -> {
                action.screen.run {
                    val email = arguments?.getString("argEmail")
                    val guid = arguments?.getString("argGuidEmail")
                    // A missing or absent flag reads as false.
                    val hasChangedEmail = arguments?.getBoolean("hasChangePhone").orFalse()

                    setState(
                        currentState.copy(
                            email = email,
                            hasChangedNumber = hasChangedEmail,
                            guid = guid,
                        )
                    )
                }
            }

            is ConfirmEmailAction.ChangeInputText -> {
                setState(
                    currentState.copy(pinInputText = action.text)
                )
            }

            ConfirmEmailAction.ClearCodeError -> {
                setState(currentState.copy(codeError = null))
            }

            is ConfirmEmailAction.RegisterEmail -> {
                setState(currentState.copy(biometricGuid = action.biometricGuid))
                verifyCode(action.screen, currentState.email.orEmpty())
            }

            is ConfirmEmailAction.InitEmailConfirmation -> {
                // The guid of the biometric check made before this screen goes with the
                // registration.
                setState(currentState.copy(biometricGuid = action.biometricGuid))
            }

            ConfirmEmailAction.ResendCode -> {
                // Without a guid nothing is sent.
                currentState.guid?.let { requestCode(it) }
            }

            ConfirmEmailAction.CloseClicked -> {
                navigation.close()
            }

            ConfirmEmailAction.BackPressed -> {
                navigation.onBack()
            }

            ConfirmEmailAction.DismissDialog -> {
                DismissBottomSheetAction(this)()
            }

            is ConfirmEmailAction.ValidCodeEmail -> {
                setState(currentState.copy(isLoading = true, lastCodeValidated = action.code))
                emailChange.execute(
                    RenegotiationDetailsUseCase.Params(currentState.guid ?: action.guid, action.code),
                    CodeErrorHandler(this)
                ) {
                    EmailCheckResultHandler(this)(it as ValidateCodeEmailModel)
                }
            }

            ConfirmEmailAction.ConfirmClicked -> {
                val remainingTime = currentState.remainingTime
                // Saves only while at least one whole second was left on the last tick, so the
                // next ContinueClicked can resume from it.
                if (remainingTime != null) {
                    timerSave.execute(SetLongFlagUseCase.Params(remainingTime, "br.com.garnovel.CurrentEmailTimerTime"))
                }
            }
        }
    }

    /**
     * Registers the e-mail with the biometric guid; a registered e-mail reloads the account and
     * opens the success screen.
     */
    fun verifyCode(screen: ConfirmEmailScreen, key: String) {
        setState(currentState.copy(isLoading = true))

        verify.value.execute(
            AccountEmailUseCase.Params(
                email = key,
                isPrincipal = currentState.isPrincipal,
                guidBiometric = currentState.biometricGuid,
                isRegisterUpdate = false
            ),
            ErrorStateUpdater(this),
            SuccessResultHandler(this, screen)
        )
    }
}
