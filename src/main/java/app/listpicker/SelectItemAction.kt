/*
 * Click action that writes its fixed row index into the shared selection state.
 */
package app.listpicker

import androidx.compose.runtime.MutableState

class SelectItemAction(
    private val index: Int,
    private val selectedState: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        selectedState.value = index
    }
}
