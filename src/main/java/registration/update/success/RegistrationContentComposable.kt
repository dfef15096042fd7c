package registration.update.success

import kotlin.jvm.internal.Lambda
import br.com.garnovel.feature_card.registration_update.UpdateRegistrationItemSuccessFragment
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

/**
 * Holds the values the composable was first called with, so a recomposition calls
 * renderSuccessBody again with the same inputs.
 */
class RegistrationContentComposable(
    private val fragment: UpdateRegistrationItemSuccessFragment,
    private val index: Int,
    private val argument: String,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored; only the captured flags are passed on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda: re-runs the composable with the captured flags and the force bit set
        fragment.renderSuccessBody(index, argument, composer, flags or 1)
    }
}
