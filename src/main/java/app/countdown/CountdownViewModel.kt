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
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Holds the countdown timer and its published states; services resolve from Koin on first access.
 */
class CountdownViewModel : ViewModel(), KoinComponent {
    var timer: CountDownTimer? = null
    var remainingMillis: Long? = null

    /**
     * Each service resolves from Koin on first read, with this view model's scope as parameter.
     */
    val firstService: RemoveFlagUseCase by inject { parametersOf(viewModelScope) }

    val secondService: SetLongFlagUseCase by inject { parametersOf(viewModelScope) }

    val thirdService: LongFlagUseCase by inject { parametersOf(viewModelScope) }

    val fourthService: SetFlagValueUseCase by inject { parametersOf(viewModelScope) }

    val fifthService: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }

    val unitState = initialStateDelegate<Unit>()

    val secondUnitState = initialStateDelegate<Unit>()

    private val remainingState = initialStateDelegate<Long>()

    internal val booleanState = initialStateDelegate<Boolean>()

    internal val stringState = initialStateDelegate<String>()

    /**
     * Counts down [millis] (three minutes when null) and publishes the remaining time as text.
     */
    fun startTimer(millis: Long?) {
        // Cancelling first keeps at most one timer running when startTimer is called again.
        timer?.cancel()

        // A null millis falls back to 180 000 ms.
        val totalMillis = millis ?: 180_000L

        timer = object : CountDownTimer(totalMillis, 1_000L) {
            override fun onTick(remaining: Long) {
                // Integer division drops partial seconds: 61 999 ms gives 61 s, shown as 1m e 1s.
                val totalSeconds = (remaining / 1_000).toInt()
                val seconds = totalSeconds % 60
                // Minutes wrap at 60, so hours never show: 3 661 000 ms displays 1m e 1s.
                val minutes = (totalSeconds / 60) % 60

                // Under a minute shows only seconds, 0s included; whole minutes drop the seconds,
                // so 120 000 ms shows 2m.
                val timeText = if (minutes <= 0) {
                    "${seconds}s"
                } else if (seconds <= 0) {
                    "${minutes}m"
                } else {
                    "${minutes}m e ${seconds}s"
                }

                getRemainingState().postSuccess(timeText)
                // Once fewer than 1 000 ms remain, null is stored instead of the sub-second
                // remainder.
                remainingMillis = if (totalSeconds > 0) remaining else null
            }

            override fun onFinish() {
                // Finish posts the literal "0", not "0s" as the tick text would.
                getRemainingState().postSuccess("0")
            }
        }.start()
    }

    fun getRemainingState(): MutableState<Resource<String>> {
        return stringState.value
    }

    fun getStateChooser(): MutableState<Resource<Boolean>> {
        return booleanState.value
    }

    fun getRemainingMillisState(): MutableState<Resource<Long>> {
        return remainingState.value
    }
}
