/*
 * A click handler that calls onClick when useCallback is true; otherwise it flips the shared
 * Boolean state itself.
 */
package app.ui.identity

import androidx.compose.runtime.MutableState

class ToggleClick(private val useCallback: Boolean,
                  private val onClick: () -> Unit,
                  private val checkedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (useCallback) {
            onClick()
        } else {
            checkedState.value = !checkedState.value
        }
    }
}
