/*
 * Supplies a no-argument lambda that always returns ComponentStyle.FocusedStyle.
 */
package feature.selection

import app.forms.ComponentStyle

val EmptyResultFactory = {
        ComponentStyle.FocusedStyle
    }
