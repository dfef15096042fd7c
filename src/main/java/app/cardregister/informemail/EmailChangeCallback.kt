/*
 * Stores each new value in emailState first, then forwards it to onValueChange, which therefore
 * sees the updated state.
 */
package app.cardregister.informemail

import androidx.compose.runtime.MutableState

class EmailChangeCallback(
    private val emailState: MutableState<String>,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        emailState.value = value
        onValueChange(value)
    }
}
