package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding

class OnBackClickLambda(
    private val onboarding: CardFacialBiometricsOnboarding
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onboarding.trackButtonClick("facial_biometrics_information", "back")
        // New callbacks are built on every click: dismissing goes back, and the primary button
        // goes through OnStartLambda.
        onboarding.flowView.showDialog(
            onPrimaryButtonClick = OnStartLambda(onboarding),
            onDismiss = { onboarding.flowView.navigateBack() }
        )
    }
}
