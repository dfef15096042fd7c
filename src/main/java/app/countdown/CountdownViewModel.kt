package app.countdown

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import common.ParameterProvider
import app.fragments.initialStateDelegate
import common.postSuccess
import k1.h1_2
import app.home.Resource
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.SetFlagValueUseCase
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase

/**
 * Holds the countdown timer and its published states; services resolve from Koin on first access.
 */
class CountdownViewModel : ViewModel(), da0.a_2 {
    var timer: CountDownTimer? = null
    var remainingMillis: Long? = null

    /**
     * Resolves from this component's own scope when it has one, else through getKoin; synchronized
     * so concurrent first reads resolve once.
     */
    val firstService: RemoveFlagUseCase by ParameterProvider(this).let { parameters ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: da0.a_2 = this
            (if (component is da0.b_2) component.getScope() else component.getKoin().a.d)
                .a(parameters, RemoveFlagUseCase::class, null) as RemoveFlagUseCase
        }
    }

    val secondService: SetLongFlagUseCase by ParameterProvider(this).let { parameters ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: da0.a_2 = this
            (if (component is da0.b_2) component.getScope() else component.getKoin().a.d)
                .a(parameters, SetLongFlagUseCase::class, null) as SetLongFlagUseCase
        }
    }

    val thirdService: LongFlagUseCase by ParameterProvider(this).let { parameters ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: da0.a_2 = this
            (if (component is da0.b_2) component.getScope() else component.getKoin().a.d)
                .a(parameters, LongFlagUseCase::class, null) as LongFlagUseCase
        }
    }

    val fourthService: SetFlagValueUseCase by ParameterProvider(this).let { parameters ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: da0.a_2 = this
            (if (component is da0.b_2) component.getScope() else component.getKoin().a.d)
                .a(parameters, SetFlagValueUseCase::class, null) as SetFlagValueUseCase
        }
    }

    val fifthService: GetRegisterFlowUseCase by ParameterProvider(this).let { parameters ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: da0.a_2 = this
            (if (component is da0.b_2) component.getScope() else component.getKoin().a.d)
                .a(parameters, GetRegisterFlowUseCase::class, null) as GetRegisterFlowUseCase
        }
    }

    val unitState = initialStateDelegate<Unit>()

    val secondUnitState = initialStateDelegate<Unit>()

    private val remainingState = initialStateDelegate<Long>()

    private val booleanState = initialStateDelegate<Boolean>()

    private val stringState = initialStateDelegate<String>()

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

    fun getRemainingState(): h1_2<Resource<String>> {
        return stringState.value
    }

    fun getStateChooser(): h1_2<Resource<Boolean>> {
        return booleanState.value
    }

    fun getRemainingMillisState(): h1_2<Resource<Long>> {
        return remainingState.value
    }

    override fun getKoin(): ca0.a_2 {
        return da0.a_2.a_3.a()
    }
}
