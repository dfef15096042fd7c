/*
 * Supplies FocusedStyle on every call, with no input or state.
 */
package account.birthday

import app.forms.ComponentStyle

object BirthdayStateSupplier : () -> ComponentStyle {

    override fun invoke() = ComponentStyle.FocusedStyle
}
