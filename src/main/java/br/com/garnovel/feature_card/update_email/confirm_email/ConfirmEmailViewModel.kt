package br.com.garnovel.feature_card.update_email.confirm_email

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.artech.eaplic.garnovel.R
import app.biometric.sheet.ValidationDialog
import app.account.usecase.AccountEmailUseCase
import extensions.orFalse
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.userdata.UserFlow
import app.nav.callbacks.Navigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import renegotiation.data.RenegotiationDetailsUseCase
import slip.fetch.GetSlipUseCase
import app.fragments.showDialogOnce
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.verification2.VerifyCodeUseCase

class ConfirmEmailViewModel : BaseViewModel<ConfirmEmailViewState, Navigator>() {
    private val codeSender: GetSlipUseCase by inject { parametersOf(viewModelScope) }
    private val emailChange: RenegotiationDetailsUseCase by inject { parametersOf(viewModelScope) }
    private val resend: VerifyCodeUseCase by inject { parametersOf(viewModelScope) }
    internal val verify: AccountEmailUseCase by inject { parametersOf(viewModelScope) }
    private val emailCodeSender: RemoveFlagUseCase by inject { parametersOf(viewModelScope) }
    private val timerSave: SetLongFlagUseCase by inject { parametersOf(viewModelScope) }
    private val timerLoad: LongFlagUseCase by inject { parametersOf(viewModelScope) }
    private val account: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    internal val accountState: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }

    /**
     * The same instance is returned by createInitialState, so both start from identical defaults.
     */
    private val initialState = ConfirmEmailViewState()

    init {
        setState(initialState)
        // isSeller keeps its default until this call returns; navigate sends whatever value is
        // current at that moment.
        account.execute(
            GetRegisterFlowUseCase.Params(flow = UserFlow.ACCOUNT, update = true)
        ) { result ->
            setState(currentState.copy(isSeller = result.userData.accountType.code == 7))
        }
    }

    override fun createInitialState(): ConfirmEmailViewState {
        return initialState
    }

    internal fun requestCode(email: String) {
        setState(currentState.copy(hasIndicatorLoad = true))

        // The loader is cleared whether the request fails or succeeds.
        codeSender.execute(GetSlipUseCase.Params(email), {
            setState(currentState.copy(hasIndicatorLoad = false))
        }, {
            setState(currentState.copy(hasIndicatorLoad = false))
        })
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
                            remainingTimeSeconds = seconds,
                            remainingTime = if (seconds > 0) remainingMillis else null
                        )
                    )
                }

                override fun onFinish() {
                    setState(currentState.copy(remainingTimeSeconds = 0))
                }
            }.start()
    }

    fun sendEmailCode(email: String?) {
        emailCodeSender.execute(RemoveFlagUseCase.Params(email))
    }

    fun onAction(action: ConfirmEmailAction) {
        when (action) {
            ConfirmEmailAction.ContinueClicked -> {
                if (currentState.hasChangePhone) {
                    startTimer(null)
                } else {
                    // When the phone is being changed, the saved time is ignored and a full minute
                    // runs. Otherwise the stored remaining time is restored; a failed load, zero
                    // or a negative value falls back to a full minute. This key must match the one
                    // written in SaveRemainingTime.
                    timerLoad.execute(LongFlagUseCase.Params("br.com.garnovel.CurrentEmailTimerTime"), {
                        startTimer(null)
                    }, { time ->
                        startTimer(if (time > 0L) time else null)
                    })
                }
            }

            is ConfirmEmailAction.ShowBottomSheet -> {
                val screen = action.screen
                // The sheet is built once and reused; its onDismiss clears it so the next show
                // builds a fresh one.
                if (currentState.smallBottomSheetWithDivider == null) {
                    val title = screen.getString(R.string.change_email_text)
                    val description = screen.getString(R.string.confirm_email_wrong_information_instruction)
                    val descriptionButton = screen.getString(R.string.confirm_email_wrong_information_button_instruction)
                    setState(
                        currentState.copy(
                            smallBottomSheetWithDivider = ValidationDialog.newInstance(
                                description,
                                descriptionButton,
                                "another_email",
                                title,
                                { screen.requireActivity().onBackPressedDispatcher.onBackPressed() },
                                onDismiss = { setState(currentState.copy(smallBottomSheetWithDivider = null)) }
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
                    val mHasChangePhone = arguments?.getBoolean("hasChangePhone").orFalse()

                    setState(
                        currentState.copy(
                            email = email,
                            hasChangePhone = mHasChangePhone,
                            guidEmail = guid,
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
                setState(currentState.copy(error = null))
            }

            is ConfirmEmailAction.RegisterEmail -> {
                val email = action.email
                val guid = action.biometricGuid

                setState(currentState.copy(hasIndicatorLoad = true, biometricGuid = guid))

                emailChange.execute(
                    RenegotiationDetailsUseCase.DetailsParams(email, guid), {
                        setState(currentState.copy(hasIndicatorLoad = false))
                    }, {
                        setState(currentState.copy(hasIndicatorLoad = false))
                    })
            }

            is ConfirmEmailAction.InitEmailConfirmation -> {
                val screen = action.screen
                val showErrorDialog = action.showErrorDialog
                val email = action.email
                // Set only inside the onValid callback. The onError handler below reads it to
                // clear the loader only when no code request was started, since requestCode clears
                // its own loader.
                var requestedEmail: String? = null

                navigator.withSession(onValid = {
                    requestedEmail = email ?: screen.arguments?.getString("argEmail")
                    requestedEmail?.let { requestCode(it) }
                })
                navigator.withSession(onInvalid = {
                    if (showErrorDialog) onAction(ConfirmEmailAction.ShowBottomSheet(screen))
                }, onError = {
                    if (requestedEmail == null) setState(currentState.copy(hasIndicatorLoad = false))
                })
            }

            ConfirmEmailAction.RequestCode -> {
                navigator.withSession(onValid = {
                    currentState.email?.let { requestCode(it) }
                })
            }

            ConfirmEmailAction.ResendCode -> {
                // The first callback shows the failure message; the second restarts the countdown
                // at a full minute.
                resend.execute(VerifyCodeUseCase.CodeParams(currentState.pinInputText), {
                    setState(currentState.copy(error = it.message))
                }, {
                    startTimer(null)
                })
            }

            ConfirmEmailAction.ResendEmail -> {
                val guidEmail = currentState.guidEmail
                // Without a guid nothing is sent. On session error the guid is kept and the loader
                // cleared.
                if (guidEmail != null) {
                    navigator.withSession(onValid = {
                        sendEmailCode(guidEmail)
                    }, onError = {
                        setState(currentState.copy(guidEmail = guidEmail, hasIndicatorLoad = false))
                    })
                }
            }

            ConfirmEmailAction.CloseClicked -> {
                navigator.navigateToTab("Cart\u00e3o", null)
            }

            is ConfirmEmailAction.ValidCodeEmail -> {
                navigate(action.screen, action.code)
            }

            ConfirmEmailAction.SaveRemainingTime -> {
                val remainingTime = currentState.remainingTime
                // Saves only while at least one whole second was left on the last tick, so the
                // next ContinueClicked can resume from it.
                if (remainingTime != null) {
                    timerSave.execute(SetLongFlagUseCase.Params(remainingTime, "br.com.garnovel.CurrentEmailTimerTime"))
                }
            }
        }
    }

    fun navigate(screen: ConfirmEmailScreen, action: String) {
        setState(currentState.copy(hasIndicatorLoad = true))

        verify.execute(
            AccountEmailUseCase.Params(currentState.email ?: "", action, currentState.isSeller, false), {
                setState(currentState.copy(hasIndicatorLoad = false))
            }, {
                setState(currentState.copy(hasIndicatorLoad = false))
                // The activity is finished only on the success callback; on failure the user stays
                // on this screen with the loader off.
                screen.requireActivity().finish()
            }
        )
    }
}
