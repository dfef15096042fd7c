package solnevio.onboarding

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.consult_price.onboarding.OnboardingConsultProductViewAction

/** Recomposition callback that re-runs the screen's consult button with the stored arguments. */
@Suppress("ktlint:standard:function-naming")
class OnboardingConsultProductButtonLambda(
    val screen: br.com.garnovel.feature_my_account.consult_price.onboarding.OnboardingConsultProductScreen,
    val onEvent: (OnboardingConsultProductViewAction) -> Unit,
    val storesInfo: String,
    val showCard: Boolean,
) {
    /**
     * Re-runs the consult button with the stored arguments.
     */
    @Composable
    operator fun invoke() {
        screen.RenderConsultButton(onEvent, storesInfo, showCard)
    }
}
