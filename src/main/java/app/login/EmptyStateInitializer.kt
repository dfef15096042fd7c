/*
 * Supplies the empty-string starting value for saveable text state, passed as an initializer
 * wherever the login screen remembers text.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EmptyStateInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
