package dueDate.ui

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.change_due_date.DueDateConfirmChangeFragment

/**
 * Composable lambda that renders one date column with the captured text and enabled state.
 */
class ConfirmChangeComposable(
    private val fragment: DueDateConfirmChangeFragment,
    private val text: String,
    private val enabled: Boolean,
    private val flags: Int,
    private val index: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of the captured flags is always set, so 4 becomes 5.
        fragment.renderDateColumn(flags or 0b1, index, composer, text, enabled)
    }

}
