package updatedata.ui

import androidx.compose.runtime.Composer
import app.registration.model.RegistrationData
import app.registration.model.ValidationLevel
import br.com.garnovel.feature_card.update_data.UpdateYourDataFragment

class UpdateYourDataContentRenderer(
    private val changed: Int,
    private val zenreRix: ValidationLevel,
    private val prize: RegistrationData?,
    private val updateFragment: UpdateYourDataFragment,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. Prize may be null and is passed to renderSubmitButton
     * unchanged, with the captured flags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Restarts the composable with the captured change flags marked as forced.
        UpdateYourDataFragment.renderSubmitButton(updateFragment, prize, zenreRix, composer, changed or 1)
    }
}
