package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information.CardFacialBiometricsOnboarding
import androidx.compose.runtime.Composer

class BiometricsContentComposable(
    private val onboarding: CardFacialBiometricsOnboarding,
    private val title: String,
    private val index: Int,
    private val canRetry: Boolean,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The changed argument is not used; canRetry goes last, after the composer and flags, matching
     * renderContent's parameter order.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda: re-runs the composable with the captured flags and the force bit set
        onboarding.renderContent(title, index, composer, flags or 1, canRetry)
    }
}
