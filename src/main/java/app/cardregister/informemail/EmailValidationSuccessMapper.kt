/*
 * Ignores its input and maps every value to ComponentStyle.ErrorStyle.
 */
package app.cardregister.informemail

import app.forms.ComponentStyle

object EmailValidationSuccessMapper : (String) -> ComponentStyle {
    override fun invoke(value: String): ComponentStyle = ComponentStyle.ErrorStyle
}
