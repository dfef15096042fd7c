/*
 * Ignores the throwable, even null, and always returns ComponentStyle.FocusedStyle.
 */
package feature.selection

import app.forms.ComponentStyle

internal object EmptyErrorHandler : Function1<Throwable?, Any?> {
    override fun invoke(error: Throwable?): Any? = ComponentStyle.FocusedStyle
}
