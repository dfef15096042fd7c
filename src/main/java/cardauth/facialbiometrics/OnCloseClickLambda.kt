/*
 * Handles the close click on the facial biometrics information screen: it records the click, then
 * opens a dialog whose primary button starts capture, whose secondary button retries, and whose
 * dismissal resets the toolbar message.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding

class OnCloseClickLambda(
    private val onboarding: CardFacialBiometricsOnboarding
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onboarding.trackButtonClick("facial_biometrics_information", "close")
        onboarding.flowView.showDialog(
            onPrimaryButtonClick = OnCaptureLambda(onboarding),
            onSecondaryButtonClick = OnRetryLambda(onboarding),
            onDismiss = SetToolbarTitleLambda(onboarding)
        )
    }
}
