/*
 * Ignores the string, even null, and always returns ComponentStyle.ErrorStyle.
 */
package feature.selection

import app.forms.ComponentStyle

internal object EmptyStringHandler : Function1<String?, Any?> {
    override fun invoke(value: String?): Any? = ComponentStyle.ErrorStyle
}
