package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding

/**
 * Passed as onCapture from OnCloseClickLambda; it starts the capture as the start button does.
 */
class OnCaptureLambda(
    private val onboarding: CardFacialBiometricsOnboarding
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onboarding.onFlowStarted()
    }
}
