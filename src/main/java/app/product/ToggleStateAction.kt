/*
 * Flips the held Boolean state on each call, so composables reading it recompose.
 */
package app.product

import androidx.compose.runtime.MutableState

class ToggleStateAction(val item: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        item.value = !item.value
    }
}
