/*
 * Takes no input and always yields ComponentStyle.FocusedStyle.
 */
package feature.selection

import app.forms.ComponentStyle

internal object EmptyValueProvider : Function0<Any?> {
    override fun invoke(): Any? = ComponentStyle.FocusedStyle
}
