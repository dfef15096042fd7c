/*
 * Keeps a fragment and a level captured at creation and, when invoked in composition, renders that
 * fragment's field rows for the level.
 */
package updatedata.ui

import androidx.compose.runtime.Composable
import app.registration.model.ValidationLevel
import br.com.garnovel.feature_card.update_data.UpdateYourDataFragment

class UpdateYourDataSectionRenderer(
    private val updateFragment: UpdateYourDataFragment,
    private val zenreRix: ValidationLevel,
) {
    /**
     * The restart uses the draw level captured at creation.
     */
    @Composable
    operator fun invoke() {
        updateFragment.renderFieldRows(zenreRix)
    }
}
