/*
 * Sends the toolbar title string to statusViewModel.onMessage. OnCloseClickLambda passes it as the
 * dialog's onDismiss, so dismissing that dialog sets this message.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding
import com.artech.eaplic.garnovel.R

class SetToolbarTitleLambda(
    private val onboarding: CardFacialBiometricsOnboarding
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onboarding.statusViewModel
            .onMessage(onboarding.getString(R.string.facial_biometrics_information_toolbar_title))
    }
}
