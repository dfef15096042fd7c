/*
 * Supplies the focused style as the default component state.
 */
package app.installment

import app.forms.ComponentStyle

val DefaultStateProvider: () -> ComponentStyle = {
    ComponentStyle.FocusedStyle
}
