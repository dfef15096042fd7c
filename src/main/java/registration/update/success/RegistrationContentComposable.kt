/*
 * Keeps the fragment, index and argument so that the fragment's success body can be called later;
 * invoke is @Composable, so it only runs inside a composition.
 */
package registration.update.success

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.registration_update.UpdateRegistrationItemSuccessFragment

class RegistrationContentComposable(
    private val fragment: UpdateRegistrationItemSuccessFragment,
    private val index: Int,
    private val argument: String
) {

    /**
     * Re-runs the success body with the captured inputs.
     */
    @Composable
    operator fun invoke() {
        fragment.renderSuccessBody(index, argument)
    }
}
