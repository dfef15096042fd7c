/*
 * Holds Compose-observable resource states for a verification screen and fills them from use cases
 * that Koin injects. Each request method calls a use case's execute with an error callback and a
 * success callback, which post an exception or a success to the matching state; some methods post
 * loading first. verifyCode relies on user state having been filled, as startUserFlow does, before
 * it runs: it reads the stored user, changes its phone data, saves it, and only then posts to
 * profile state. A single countdown timer is cancelled on restart and on clearing, and it posts
 * the whole seconds left to countdown state.
 */
package app.verification

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.fragments.ResourceDelegates
import app.fragments.ViewModelParameters
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.model.CommunicationModel
import app.model2.GenericDataModel
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.payment.flow.StringFlagUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import app.verification2.VerifyCodeUseCase
import model.validation.ValidateCodeEmailModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import payment.error.UnexpectedErrorException
import renegotiation.data.RenegotiationDetailsUseCase
import slip.fetch.GetSlipUseCase

class VerificationViewModel : ViewModel(), KoinComponent {

    /**
     * Each provider is built on first access, with this view model passed as a parameter;
     * SYNCHRONIZED means concurrent first reads share one instance.
     */
    val sessionProvider: VerifyCodeUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    val guidRequestProvider: GetSlipUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    val verifyCodeProvider: RenegotiationDetailsUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    /**
     * Each state holder's value is the MutableState the UI reads, and the getters unwrap it.
     */
    private val infoState = ResourceDelegates.initialState<CommunicationModel>()

    fun getInfoState(): MutableState<Resource<CommunicationModel>> {
        return infoState.value
    }

    private val enabledState = ResourceDelegates.initialState<Boolean>()

    fun getEnabledState(): MutableState<Resource<Boolean>> {
        return enabledState.value
    }

    private val profileState = ResourceDelegates.initialState<ValidateCodeEmailModel>()

    fun getProfileState(): MutableState<Resource<ValidateCodeEmailModel>> {
        return profileState.value
    }

    private val userState = ResourceDelegates.initialState<UserModel>()

    fun getUserState(): MutableState<Resource<UserModel>> {
        return userState.value
    }

    private val userFlowProvider: GetRegisterFlowUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    private val requestCodeProvider: RemoveFlagUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    /**
     * Kept so that a new countdown, or clearing, can cancel the running timer.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Last whole-second value posted; it starts at 0 and is not reset on restart, so a first tick
     * equal to it is skipped.
     */
    private var secondsLeft = 0

    /**
     * Filled by ActionCompleteHandler and ActionErrorHandler rather than by a method here.
     */
    val actionState = ResourceDelegates.initialState<Unit>()

    /**
     * Loads the user for the flow into user state, which verifyCode later reads; no loading state
     * is posted first.
     */
    fun startUserFlow(userFlow: UserFlow) {
        userFlowProvider.execute(
            GetRegisterFlowUseCase.Params(userFlow, true),
            UserErrorHandler(this),
            UserSuccessHandler(this)
        )
    }

    /**
     * Outcome of requestCode: Unit on success, the error otherwise.
     */
    val keyState = ResourceDelegates.initialState<Unit>()

    /**
     * Posts no loading state, so the UI sees only the final result.
     */
    fun requestCode(key: String) {
        requestCodeProvider.execute(
            RemoveFlagUseCase.Params(key),
            {
                keyState.value.postException(it)
            },
            {
                keyState.value.postSuccess(Unit)
            }
        )
    }

    val infoRequestProvider: SetLongFlagUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    /**
     * Posts loading, then fetches by guid; the success value is cast to CommunicationModel, which
     * throws if another type arrives.
     */
    fun requestInfo(guid: String) {
        getInfoState().postLoading()
        guidRequestProvider.execute(
            GetSlipUseCase.Params(guid),
            {
                getInfoState().postException(it)
            },
            { it ->
                getInfoState().postSuccess(it as CommunicationModel)
            }
        )
    }


    val profileProvider: LongFlagUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    val timerProvider: StringFlagUseCase by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    val verifyFlowProvider: UpdateUserUseCase2 by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = ViewModelParameters(this)
    )

    /**
     * Filled by the countdown handlers; startCountdown itself posts to countdownState instead.
     */
    private val timerState = ResourceDelegates.initialState<Long>()

    fun getTimerState(): MutableState<Resource<Long>> {
        return timerState.value
    }

    val countdownState = ResourceDelegates.initialState<Int>()

    /**
     * Filled by CodeSuccessHandler and CodeErrorHandler.
     */
    val codeState = ResourceDelegates.initialState<String>()

    /**
     * Profile state turns to success only after both the code check and the user save succeed; a
     * failure in either posts its exception there.
     */
    fun verifyCode(guid: String, code: String) {
        getProfileState().postLoading()
        verifyCodeProvider.execute(
            RenegotiationDetailsUseCase.Params(
                guid,
                code
            ),
            { e ->
                getProfileState().postException(e)
            },
            { value ->
                val user = getUserState().value.data
                // If user state holds no data yet, user is null and profile state gets an
                // UnexpectedErrorException instead of a save.
                val userData = user?.userData
                // Attach the guid to the user's data before saving the user
                userData?.apply {
                    // Keeps the existing phone value, or an empty string if there is none, and
                    // pairs it with the guid.
                    phoneNumber = GenericDataModel(phoneNumber?.value ?: "", guid)
                    retryCount = 1
                }
                user?.also {
                    // On success this posts the verification result captured from the first call,
                    // not anything the update returns.
                    verifyFlowProvider.execute(
                        UpdateUserUseCase2.Params(user),
                        ProfileErrorHandler(this),
                        ProfileSuccessHandler(this, value as ValidateCodeEmailModel)
                    )
                } ?: getProfileState().postException(UnexpectedErrorException())
            })
    }

    /**
     * A null timeout falls back to 60,000 ms, with a tick every 1,000 ms; any running timer is
     * cancelled first so two timers do not post at once.
     */
    fun startCountdown(timeoutMillis: Long?) {
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(timeoutMillis ?: 60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 59,400 ms left reads as 59, and each whole second is
                // posted once.
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds != secondsLeft) { // Only update state when seconds change
                    secondsLeft = seconds
                    countdownState.value.postSuccess(seconds)
                }
            }

            // Ends the countdown at 0 whether or not a tick reported 0.
            override fun onFinish() {
                countdownState.value.postSuccess(0)
            }
        }.start()
    }

    /**
     * Cancels the timer so its callbacks stop posting once the view model is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

}
