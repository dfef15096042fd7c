package dueDate.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.change_due_date.DueDateConfirmChangeFragment

/**
 * One date column of the due-date change confirmation; enabled tells whether it is the end date.
 */
class ConfirmChangeComposable(
    private val fragment: DueDateConfirmChangeFragment,
    private val text: String,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        fragment.renderDateColumn(text, enabled)
    }
}
