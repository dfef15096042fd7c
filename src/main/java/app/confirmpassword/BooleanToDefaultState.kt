/*
 * Style mapper that returns ComponentStyle.ErrorStyle for either Boolean value.
 */
package app.confirmpassword

import app.forms.ComponentStyle

internal class BooleanToDefaultState : Function1<Boolean, ComponentStyle> {
    override fun invoke(it: Boolean): ComponentStyle {
        return ComponentStyle.ErrorStyle
    }
}
