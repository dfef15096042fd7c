/*
 * A function object that flips the shared Boolean state each time it is invoked.
 */
package app.ui.identity

import androidx.compose.runtime.MutableState

class ToggleAction(private val checkedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        checkedState.value = !checkedState.value
    }
}
