/*
 * Supplies the focused style on each call and takes no input.
 */
package app.changeaddress

import app.forms.ComponentStyle

object FocusedStyleProvider : () -> Any {
    override fun invoke(): Any = ComponentStyle.FocusedStyle
}
