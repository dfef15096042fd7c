package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding

/**
 * Passed as onRetry from OnCloseClickLambda; it forwards to the flow's retry.
 */
class OnRetryLambda(private val onboarding: CardFacialBiometricsOnboarding) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onboarding.flowView.retry()
    }
}
