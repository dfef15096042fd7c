/*
 * Maps any string to ErrorStyle without reading the string.
 */
package account.birthday

import app.forms.ComponentStyle

object BirthdayResultMapper : (String) -> ComponentStyle {

    override fun invoke(it: String) = ComponentStyle.ErrorStyle
}
