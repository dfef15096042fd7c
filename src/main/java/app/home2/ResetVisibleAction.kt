package app.home2

import androidx.compose.runtime.MutableState
import dialog.ModalDialog

/**
 * Any dismiss action hides the dialog by clearing the shared visibility state.
 */
class ResetVisibleAction(private val visibleState: MutableState<Boolean>) : (ModalDialog.Action.Dismiss) -> Unit {
    override fun invoke(p1: ModalDialog.Action.Dismiss) {
        visibleState.value = false
    }
}
