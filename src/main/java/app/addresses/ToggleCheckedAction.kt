/*
 * Runs the callback before flipping the boolean state, so the callback still reads the old value;
 * if it throws, the state stays unflipped.
 */
package app.addresses

import androidx.compose.runtime.MutableState

class ToggleCheckedAction(private val checkedState: MutableState<Boolean>, private val onToggle: () -> Unit) : () -> Unit {
    override fun invoke() {
        onToggle()
        checkedState.value = !checkedState.value
    }
}
