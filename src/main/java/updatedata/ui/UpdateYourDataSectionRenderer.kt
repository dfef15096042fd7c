package updatedata.ui

import androidx.compose.runtime.Composer
import app.registration.model.ValidationLevel
import br.com.garnovel.feature_card.update_data.UpdateYourDataFragment

class UpdateYourDataSectionRenderer(
    private val updateFragment: UpdateYourDataFragment,
    private val zenreRix: ValidationLevel,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The restart uses the draw level and change flags captured at
     * creation.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Restarts the composable with the captured change flags marked as forced.
        UpdateYourDataFragment.renderFieldRows(updateFragment, zenreRix, composer, changed or 1)
    }
}
