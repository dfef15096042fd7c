/*
 * Picks a style from the email field. A non-empty email gives DisabledStyle, with errorMessage set
 * to the throwable's message or an empty string when either is null. An empty email gives
 * FocusedStyle.
 */
package app.cardregister.informemail

import androidx.compose.runtime.MutableState
import app.forms.ComponentStyle

class ErrorStateMapper(private val emailState: MutableState<String>) : (Throwable?) -> ComponentStyle {
    override fun invoke(e: Throwable?): ComponentStyle =
        if (emailState.value.isNotEmpty()) ComponentStyle.DisabledStyle.apply { errorMessage = e?.message ?: "" } else ComponentStyle.FocusedStyle
}
