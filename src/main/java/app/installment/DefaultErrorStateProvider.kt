/*
 * Maps any message to the error style and ignores the text itself.
 */
package app.installment

import app.forms.ComponentStyle

val DefaultErrorStateProvider: (String) -> ComponentStyle = {
    ComponentStyle.ErrorStyle
}
