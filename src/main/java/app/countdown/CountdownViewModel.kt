/*
 * Runs a one-second countdown and exposes its progress as Compose state holders created by
 * initialStateDelegate. startTimer replaces any running timer, posts each tick's formatted text
 * through getRemainingState and keeps remainingMillis in step with it. onRegisterFlowLoaded passes
 * a non-null user to UserMatchLambda, which posts true or false into booleanState. The use cases
 * resolve lazily from Koin, and this package's callback classes post their results into
 * removeFlagState, saveFlagState and didExpire.
 */
package app.countdown

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postSuccess
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.SetFlagValueUseCase
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.userdata.UserModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CountdownViewModel : ViewModel(), KoinComponent {
    var timer: CountDownTimer? = null
    /**
     * Holds the remaining milliseconds from the latest tick, or null once less than a whole second
     * remains; onFinish leaves it unchanged.
     */
    var remainingMillis: Long? = null

    /**
     * Each service resolves from Koin on first read, with this view model's scope as parameter.
     */
    val removeFlagUseCase: RemoveFlagUseCase by inject { parametersOf(viewModelScope) }

    val setLongFlagUseCase: SetLongFlagUseCase by inject { parametersOf(viewModelScope) }

    val longFlagUseCase: LongFlagUseCase by inject { parametersOf(viewModelScope) }

    val markRequestApprovedUseCase: SetFlagValueUseCase by inject { parametersOf(viewModelScope) }

    val registerFlowUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }

    val removeFlagState by initialStateDelegate<Unit>()

    val saveFlagState by initialStateDelegate<Unit>()

    /**
     * The stored countdown flag: the remaining milliseconds, or the expired mark.
     */
    val didExpire by initialStateDelegate<Long?>()

    internal val booleanState by initialStateDelegate<Boolean>()

    internal val stringState by initialStateDelegate<String>()

    /**
     * Counts down [millis] (three minutes when null) and publishes the remaining time as text.
     */
    fun startTimer(millis: Long?) {
        // Stops any earlier timer first, so two timers never post into the same state.
        timer?.cancel()

        val totalMillis = millis ?: 180_000L

        timer = object : CountDownTimer(totalMillis, 1_000L) {
            override fun onTick(remaining: Long) {
                // Example: 125 400 ms gives 125 s, which splits into 5 seconds and 2 minutes;
                // minutes wrap at 60.
                val totalSeconds = (remaining / 1_000).toInt()
                val seconds = totalSeconds % 60
                val minutes = (totalSeconds / 60) % 60

                // So 125 s reads "2m e 5s", 120 s reads "2m" and 45 s reads "45s".
                val timeText = if (minutes <= 0) {
                    "${seconds}s"
                } else if (seconds <= 0) {
                    "${minutes}m"
                } else {
                    "${minutes}m e ${seconds}s"
                }

                getRemainingState().postSuccess(timeText)
                // Below 1 000 ms, totalSeconds is 0, so null is stored.
                remainingMillis = if (totalSeconds > 0) remaining else null
            }

            override fun onFinish() {
                // The final text is "0", not the "0s" that a tick would format.
                getRemainingState().postSuccess("0")
            }
        }.start()
    }

    /**
     * Posts whether the registered user is the one this screen was opened for.
     */
    fun onRegisterFlowLoaded(cpf: String, userModel: UserModel?) {
        userModel?.let { UserMatchLambda(cpf, this).invoke(it) }
    }

    fun getRemainingState(): MutableState<Resource<String>> {
        return stringState
    }

    fun getStateChooser(): MutableState<Resource<Boolean>> {
        return booleanState
    }

    /**
     * Returns didExpire, the state that PostTimeLambda and ReportErrorToRemainingStateLambda post
     * into.
     */
    fun getRemainingMillisState(): MutableState<Resource<Long?>> {
        return didExpire
    }
}
