/*
 * Style supplier with no input that always returns FocusedStyle.
 */
package app.signup

import app.forms.ComponentStyle

internal object DefaultStateProviderA : () -> ComponentStyle {
    override fun invoke(): ComponentStyle = ComponentStyle.FocusedStyle
}
