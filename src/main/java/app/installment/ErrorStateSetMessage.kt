/*
 * Sets the throwable's message on the disabled style, or an empty string if there is none, and
 * returns that style.
 */
package app.installment

import app.forms.ComponentStyle

val ErrorStateSetMessage: (Throwable?) -> ComponentStyle = {
    ComponentStyle.DisabledStyle.apply { errorMessage = it?.message ?: "" }
}
