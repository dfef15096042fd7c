/*
 * Ignores the given Throwable and yields ComponentStyle.FocusedStyle every time.
 */
package feature.selection

import app.forms.ComponentStyle

val NoOpErrorMapper2 = { _: Throwable ->
            ComponentStyle.FocusedStyle
        }
