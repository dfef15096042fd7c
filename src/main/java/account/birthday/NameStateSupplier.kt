package account.birthday

import app.forms.ComponentStyle

/**
 * Returns FocusedStyle on every call and takes no input.
 */
object NameStateSupplier : () -> ComponentStyle {

    override fun invoke() = ComponentStyle.FocusedStyle
}
