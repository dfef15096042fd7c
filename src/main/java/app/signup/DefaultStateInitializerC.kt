/*
 * Style mapper that ignores its string and always returns ErrorStyle.
 */
package app.signup

import app.forms.ComponentStyle

internal object DefaultStateInitializerC : (String) -> ComponentStyle {
    override fun invoke(it: String): ComponentStyle = ComponentStyle.ErrorStyle
}
