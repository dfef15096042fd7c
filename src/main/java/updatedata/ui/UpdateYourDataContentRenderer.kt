/*
 * Wraps the fragment's submit-button rendering in an object that keeps the level and registration
 * data captured at creation, so each call to invoke renders with those same values.
 */
package updatedata.ui

import androidx.compose.runtime.Composable
import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import br.com.garnovel.feature_card.update_data.UpdateYourDataFragment

class UpdateYourDataContentRenderer(
    private val zenreRix: ValidationLevel,
    private val prize: RegistrationData?,
    private val updateFragment: UpdateYourDataFragment,
) {
    /**
     * Prize may be null and is passed to renderSubmitButton unchanged.
     */
    @Composable
    operator fun invoke() {
        updateFragment.renderSubmitButton(prize, zenreRix)
    }
}
