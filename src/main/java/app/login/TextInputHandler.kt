/*
 * Writes each new text into the held state first, then forwards that same value to onValueChange.
 */
package app.login

import androidx.compose.runtime.MutableState

internal class TextInputHandler(
    private val state: MutableState<String>,
    private val onValueChange: (String) -> Unit,
) : Function1<String, Unit> {

    override fun invoke(newValue: String) {
        state.value = newValue
        onValueChange(newValue)
    }
}
