package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding

/**
 * Passed as onLoaded from OnBackClickLambda; it only forwards to the screen callbacks' onStart.
 */
class OnStartLambda(
    private val onboarding: CardFacialBiometricsOnboarding
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onboarding.statusViewModel.onStart()
    }
}
