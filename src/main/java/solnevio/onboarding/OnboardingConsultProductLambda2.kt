package solnevio.onboarding

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.consult_price.onboarding.OnboardingConsultProductViewAction

/** Recomposition callback that re-runs the screen's content with the stored arguments. */
@Suppress("ktlint:standard:function-naming")
class OnboardingConsultProductLambda2(
    val screen: br.com.garnovel.feature_my_account.consult_price.onboarding.OnboardingConsultProductScreen,
    val onEvent: (OnboardingConsultProductViewAction) -> Unit,
    val storesInfo: String,
    val showCard: Boolean,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force argument is ignored; only the stored changed flags are passed on.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit marks the call as forced, so Compose re-runs the content without
        // skipping.
        screen.renderContent(storesInfo, onEvent, showCard, composer, changed or 1)
    }
}
