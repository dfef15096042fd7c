package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.biometric.facial.TutorialMode
import app.util.toLongOrZero
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding

class SelectOptionByIdLambda(
    private val onboarding: CardFacialBiometricsOnboarding
) : Lambda<Unit>(1), Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        // Loading is hidden before the lookup, so it is already gone if first() throws.
        onboarding.hideLoadingDialog()
        val code = value.toLongOrZero()
        // first() throws when no TutorialMode has this code, and captureMode then keeps its old
        // value.
        val option = TutorialMode.values().first { it.code == code }
        onboarding.captureMode = option
    }
}
