package updatedata.ui

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.update_data.UpdateYourDataFragment

class UpdateYourDataTitleRenderer(
    private val updateFragment: UpdateYourDataFragment,
    private val text: String,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The captured caption text is rendered again.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Restarts the composable with the captured change flags marked as forced.
        updateFragment.renderCaption(changed or 1, composer, text)
    }
}
