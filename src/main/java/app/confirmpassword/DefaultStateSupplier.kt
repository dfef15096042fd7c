/*
 * Style supplier that always returns ComponentStyle.FocusedStyle.
 */
package app.confirmpassword

import app.forms.ComponentStyle

internal class DefaultStateSupplier : () -> ComponentStyle {
    override fun invoke(): ComponentStyle {
        return ComponentStyle.FocusedStyle
    }
}
