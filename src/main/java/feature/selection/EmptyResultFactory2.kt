/*
 * Lambda with no arguments that returns ComponentStyle.FocusedStyle each time.
 */
package feature.selection

import app.forms.ComponentStyle

val EmptyResultFactory2 = {
        ComponentStyle.FocusedStyle
    }
