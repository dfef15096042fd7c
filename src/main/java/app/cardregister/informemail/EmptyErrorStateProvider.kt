/*
 * Takes no input and always supplies ComponentStyle.FocusedStyle.
 */
package app.cardregister.informemail

import app.forms.ComponentStyle

object EmptyErrorStateProvider : () -> ComponentStyle {
    override fun invoke(): ComponentStyle = ComponentStyle.FocusedStyle
}
