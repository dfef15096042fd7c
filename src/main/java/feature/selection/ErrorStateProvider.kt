/*
 * Needs no input and returns the same FocusedStyle constant on every call.
 */
package feature.selection

import app.forms.ComponentStyle

// Supplies ComponentStyle.FocusedStyle.
class ErrorStateProvider: Function0<ComponentStyle>{
    override fun invoke(): ComponentStyle {
        return ComponentStyle.FocusedStyle
    }
}
