/*
 * Maps an error to DisabledStyle after writing into that style's errorMessage.
 */
package app.signup

import app.forms.ComponentStyle

internal object ErrorMessageSetterB : (Throwable?) -> ComponentStyle {
    override fun invoke(error: Throwable?): ComponentStyle = ComponentStyle.DisabledStyle.apply {
        // A null error or a null message both leave an empty message.
        errorMessage = error?.message.orEmpty()
    }
}
