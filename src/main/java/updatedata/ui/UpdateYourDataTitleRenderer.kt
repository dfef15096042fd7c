/*
 * Holds a fragment and caption text; invoking it inside composition asks the fragment to render
 * that caption.
 */
package updatedata.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.update_data.UpdateYourDataFragment

class UpdateYourDataTitleRenderer(
    private val updateFragment: UpdateYourDataFragment,
    private val text: String,
) {
    /**
     * The captured caption text is rendered again.
     */
    @Composable
    operator fun invoke() {
        updateFragment.renderCaption(text)
    }
}
