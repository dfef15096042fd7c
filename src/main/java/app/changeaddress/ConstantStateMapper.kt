/*
 * Maps every input string to the error style, ignoring the text.
 */
package app.changeaddress

import app.forms.ComponentStyle

object ConstantStateMapper : (String) -> Any {
    override fun invoke(unused: String): Any = ComponentStyle.ErrorStyle
}
