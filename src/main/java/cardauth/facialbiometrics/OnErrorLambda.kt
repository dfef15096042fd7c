/*
 * Error callback that only hides the loading dialog; the throwable it receives may be null and is
 * neither reported nor rethrown.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding

class OnErrorLambda(
    private val onboarding: CardFacialBiometricsOnboarding
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        onboarding.hideLoadingDialog()
    }
}
